/*
 * Builds the script editor's Swing toolbar and sends every button click, sync-menu choice and
 * profile change to one actionPerformed, which dispatches on the action command string to
 * ScriptMain, its left pane or its event manager. createToolBar must run first, because it creates
 * the buttons, the sync popup and the profile combo that every other method here reads. The chosen
 * sync scope is kept in syncType between the popup click and syncSelectedLevel. Debugger continue
 * and step run on a SwingWorker, so the event thread stays free while the progress bar is shown.
 */
package syraBex;

import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import java.awt.Desktop;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.net.URL;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingWorker;

import pac1.Bean.NSColor;

import pacServletClient.ServletReport;

import vallaLio.ScriptUtils;

public class ScriptToolBar implements ActionListener
{

    /**
     * Stays null until createToolBar; profileDropDown adds components to it, so it must run after
     * the bar exists.
     */
    public JToolBar toolBar = null;
    ScriptLog scriptLog;
    ScriptMain scriptMain;
    private String className = "ScriptToolBar";
    JButton btnStart, btnStop, btnCancel, btnClose;
    /**
     * Public so other classes can toggle them; syncSelectedLevel reads an enabled Save or Save All
     * as a sign of unsaved files.
     */
    public JButton btnSave, btnSaveAll;
    JButton btnDel, btnDelFile, btnSnapShot, btnNew,
            btnCopy, btnRunLogic, btnTestScript, btnViewScript, btnDownLoadScript, btnUploadScript, btnComment,
            btnCommit, btnCVSLog, btnCompile, syncTree, btnPauseScript, btnResumeScript, btnUploadProjSubproj,
            btnDownloadProjSubproj, btnSaveAllBreakPoint;
    public JButton btnLogout, btnHelp;
    JButton btnSearchNode;
    JPopupMenu popupMenu;
    public JComboBox coboProfile;
    private JLabel profilelbl;
    /**
     * Scope codes handed to eventSyncSelectedNode by syncSelectedLevel.
     */
    final int SYNC_TYPE_NONE = 0;
    final int SYNC_TYPE_ALL = 1;
    final int SYNC_TYPE_PROJECT = 3;
    final int SYNC_TYPE_SUB_PROJECT = 4;
    final int SYNC_TYPE_SCRIPT = 5;
    /**
     * Written by the Sync_Project, Sync_SubProject and Sync_Script branches just before
     * syncSelectedLevel reads it; starts as SYNC_TYPE_NONE.
     */
    private int syncType = SYNC_TYPE_NONE;
    /**
     * Created disabled; enableDisableDebugToolBarView always sets these three opposite to the
     * editing buttons.
     */
    public JButton btnScriptdebugger, btnNextScriptDebugger, btnStopScriptDebug;
    private JTextField txtSearchNode;
    private JMenuItem syncScript, syncSubProject, syncProject, syncAll;
    
    Font plainFont = new java.awt.Font("Times New Roman", Font.PLAIN, 12);
    

    /**
     * Only keeps the references; no Swing component exists until createToolBar is called.
     */
    public ScriptToolBar(ScriptLog scriptLog, ScriptMain scriptMain)
    {
        this.scriptLog = scriptLog;
        this.scriptMain = scriptMain;
    }

    public JToolBar createToolBar()
    {
        scriptLog.debugLog(className, "createToolBar", "", "", "Method Called");
        toolBar = new JToolBar();
        toolBar.setFloatable(false);
        toolBar.setRollover(true);
        toolBar.setBackground(NSColor.leftPanelcolor());
        // The second argument becomes the button's action command, which actionPerformed compares
        // by exact string, so renaming it means changing the matching branch too.
        btnStart = makeNavigationButton("start.png", "Start", "Start recording", true);
        toolBar.add(btnStart);

        // Stop, Cancel, Pause and Resume start disabled, so only Start is usable before recording
        // begins.
        btnStop = makeNavigationButton("stop.png", "Stop", "Stop recording", false);
        toolBar.add(btnStop);

        btnCancel = makeNavigationButton("cancel.png", "Cancel", "Cancel recording", false);
        toolBar.add(btnCancel);

        btnPauseScript = makeNavigationButton("pause.png", "pause", "Pause recording", false);
        toolBar.add(btnPauseScript);
        
        btnResumeScript = makeNavigationButton("resume.png", "resume", "Resume recording", false);
        toolBar.add(btnResumeScript);

        btnComment = makeNavigationButton("Comments.png", "Comment", "Add Comments", true);
        toolBar.add(btnComment);

        btnNew = makeNavigationButton("new_file.png", "New", "Create new file", true);
        toolBar.add(btnNew);

        // Save and Save All start disabled; while either is enabled, syncSelectedLevel refuses to
        // sync.
        btnSave = makeNavigationButton("save.png", "Save", "Save file", false);
        toolBar.add(btnSave);
 
        btnSaveAll = makeNavigationButton("save all.png", "SaveAll", "Save All", false);
        toolBar.add(btnSaveAll);
        
        btnCopy = makeNavigationButton("copy.png", "Copy", "Copy script", true);
        toolBar.add(btnCopy);

        btnDownLoadScript = makeNavigationButton("downloadScript.png", "download", "Download Script", true);
        toolBar.add(btnDownLoadScript);

        btnUploadScript = makeNavigationButton("uploadScript.png", "upload", "Upload Script", true);
        toolBar.add(btnUploadScript);

        btnRunLogic = makeNavigationButton("run.png", "Run", "View run logic", true);
        toolBar.add(btnRunLogic);

        btnDel = makeNavigationButton("delete.png", "Delete", "Delete script", true);
        toolBar.add(btnDel);

        btnDelFile = makeNavigationButton("deleteFile.png", "Delete File", "Delete File", true);
        toolBar.add(btnDelFile);

        btnSnapShot = makeNavigationButton("view_snap.png", "Snap", "View snap shots", true);
        toolBar.add(btnSnapShot);

        btnCompile = makeNavigationButton("compile.png", "compile", "Compile script", true);
        toolBar.add(btnCompile);

        btnTestScript = makeNavigationButton("test_script.png", "Test", "Test script", true);
        toolBar.add(btnTestScript);

        btnCommit = makeNavigationButton("commit.gif", "Commit script", "Commit Script Version", true);
        toolBar.add(btnCommit);
        
        btnCVSLog = makeNavigationButton("cvslog.gif", "CVS Log script", "Version Control History", true);
        toolBar.add(btnCVSLog);

        btnViewScript = makeNavigationButton("view_script.png", "view_script", "View script", true);
        toolBar.add(btnViewScript);

        // The popup must exist before the sync_tree branch shows it, so createMenuItemForSync runs
        // here, once per toolbar.
        syncTree = makeNavigationButton("sync.png", "sync_tree", "Synchronize user's scripts", true);
        createMenuItemForSync();
        toolBar.add(syncTree);

        btnClose = makeNavigationButton("close.png", "Close", "Close Window", true);
        toolBar.add(btnClose);

        btnDownloadProjSubproj = makeNavigationButton("Download-icon.png", "download ProjeSubproj", "Download Project/Subproject", true);
        toolBar.add(btnDownloadProjSubproj);

        btnUploadProjSubproj = makeNavigationButton("upload-icon.png", "upload ProjSubproj", "Upload Project/Subproject", true);
        // Only the "Admin" session role sees the project and subproject transfer buttons; any
        // other role hides both, though they are still created and added.
        if ((scriptMain.scriptConfig.getValue("sessRole").toString()).equals("Admin"))
        {
            btnUploadProjSubproj.setVisible(true);
            btnDownloadProjSubproj.setVisible(true);
        }
        else
        {
            btnUploadProjSubproj.setVisible(false);
            btnDownloadProjSubproj.setVisible(false);
        }

        toolBar.add(btnUploadProjSubproj);

        btnSaveAllBreakPoint = makeNavigationButton("saveBreakPoint.png", "saveBreakPoint", "Save All BreakPoints", true);
        toolBar.add(btnSaveAllBreakPoint);


        // The three debugger controls start disabled and are switched on through
        // enableDisableDebugToolBarView(false).
        btnScriptdebugger = makeNavigationButton("continuous-line.png", "start Debugger", "Continue", false);
        toolBar.add(btnScriptdebugger);
        btnNextScriptDebugger = makeNavigationButton("next.png", "Next Debugger", "Step by Step", false);
        toolBar.add(btnNextScriptDebugger);
        btnStopScriptDebug = makeNavigationButton("stopTest.png", "Stop Debug Test", "Stop Debug Test", false);
        toolBar.add(btnStopScriptDebug);

        txtSearchNode = new JTextField(10);
        // Capping the maximum size at the preferred size keeps the toolbar's box layout from
        // stretching the field over the spare width.
        txtSearchNode.setMaximumSize(txtSearchNode.getPreferredSize());
        txtSearchNode.setToolTipText("Enter Text");
        txtSearchNode.addKeyListener(new KeyAdapter()
        {
            @Override
            public void keyPressed(KeyEvent e)
            {
                // Enter in the field runs the same search as the search button.
                if (e.getKeyCode() == KeyEvent.VK_ENTER)
                {
                    String searchText = txtSearchNode.getText();
                    scriptMain.scriptLeftPane.getSearchNode(searchText);
                }
            }
        });
        toolBar.add(txtSearchNode);

        btnSearchNode = makeNavigationButton("search_img.png", "search", "Search script", true);
        toolBar.add(btnSearchNode);

        // The OS name check is case-sensitive; on other systems the glue pushes what follows
        // (profile combo, logout, help) to the right edge, while on a "LINUX" name they sit
        // directly after the search button.
        if (!scriptMain.scriptData.getOsName().contains("LINUX"))
        {
            toolBar.add(Box.createHorizontalGlue()); // Pushes the following items to the right
        }

        btnLogout = makeNavigationButton("logout.png", "logout", "Logout", true);

        // Appends the profile combo, logout and help after the glue.
        profileDropDown();
        // Pause and Resume stay hidden until setVisibleRecordingButtons(true).
        setVisibleRecordingButtons(false);
        return toolBar;
    }
    // this function set the images in each button of tool bar

    protected JButton makeNavigationButton(String imageName, String actionCommand, String toolTipText, boolean enabled)
    {
        // Fallback location used only when the image is not on the classpath, for example
        // "start.png" becomes the code base followed by "images/start.png".
        String urlCode = ScriptMain.urlCodeBase.toString() + "images/";
        String imagePath = urlCode + imageName;
        URL imageURL = null;
        try
        {
            // A relative name is resolved against this class's package in the jar or classpath,
            // and the result is null when the image is not packaged.
            imageURL = this.getClass().getResource(imageName);  // For getting image from jar

            if (imageURL == null)
            {
                scriptLog.debugLog(className, "makeNavigationButton", "", "", "imageName = " + imageName + " not found in jar.");
                imageURL = new URL(imagePath);
            }
        }
        catch (Exception ex)
        {
            scriptLog.stackTraceLog(className, "makeNavigationButton", "", "", "Exception in getting the image", ex);
        }

        scriptLog.debugLog(className, "makeNavigationButton", "", "", "imagePath = " + imageURL);

        ImageIcon icon = new ImageIcon(imageURL);
        JButton button = new JButton();
        button.setActionCommand(actionCommand);
        button.setToolTipText(toolTipText);
        button.addActionListener(this);
        button.setIcon(icon);
        button.setEnabled(enabled);
        // Negative insets remove the button padding on Linux so the icons pack tighter.
        if (scriptMain.scriptData.getOsName().contains("LINUX"))
        {
            button.setMargin(new Insets(-2, -2, -2, -2));
        }
        button.setBackground(NSColor.leftPanelcolor());
        return button;
    }

    @Override
    public void actionPerformed(ActionEvent event)
    {
        // Each string compared below is an action command set in createToolBar,
        // createMenuItemForSync or profileDropDown.
        String cmdType = event.getActionCommand();
        if (cmdType.equals("Start"))
        {
            scriptMain.eventRecording();
        }

        if (cmdType.equals("Stop"))
        {
            scriptMain.eventStop();
        }
        else if (cmdType.equals("Close"))
        {
            scriptMain.eventClose();
        }
        else if (cmdType.equals("Cancel"))
        {
            scriptMain.eventCancel();
            // Cancelling also drops the comments gathered for the script.
            scriptMain.scriptData.scriptListForComment.clear();
        }
        else if (cmdType.equals("pause"))
        {
            // Pause and Resume swap enabled states, so only one of them can be clicked at a time.
            scriptMain.eventPause();
            btnPauseScript.setEnabled(false);
            btnResumeScript.setEnabled(true);
        }
        else if(cmdType.equals("resume"))
        {
            scriptMain.eventResume();
            btnPauseScript.setEnabled(true);
            btnResumeScript.setEnabled(false);
        }
        else if (cmdType.equals("Comment"))
        {
            scriptMain.eventComment();

        }
        else if (cmdType.equals("Commit script"))
        {
            scriptMain.getScriptEventManagerObj().eventCommitScript();
        }
        else if (cmdType.equals("CVS Log script"))
        {
            scriptMain.getScriptEventManagerObj().eventCvsLogScript();
        }
        else if (cmdType.equals("about"))
        {
            scriptMain.getScriptEventManagerObj().eventViewAbout();
        }
        else if (cmdType.equals("Save"))
        {
            scriptMain.eventSaveFile();
        }
        else if (cmdType.equals("New"))
        {
            scriptMain.getScriptEventManagerObj().eventNewFile();
        }
        else if (cmdType.equals("Delete"))
        {
            scriptMain.getScriptEventManagerObj().eventDeleteScript();
        }
        else if (cmdType.equals("Delete File"))
        {
            scriptMain.getScriptEventManagerObj().eventDeleteFile();
        }
        else if (cmdType.equals("Copy"))
        {
            scriptMain.getScriptEventManagerObj().eventCopyScript();
        }
        else if (cmdType.equals("download"))
        {
            scriptMain.getScriptEventManagerObj().eventDownloadScript(false);
        }
        else if (cmdType.equals("upload"))
        {
            scriptMain.getScriptEventManagerObj().eventUploadScript();
        }
        else if (cmdType.equals("download ProjeSubproj"))
        {
            scriptMain.getScriptEventManagerObj().eventDownloadProjSubProj(false);
        }
        else if (cmdType.equals("upload ProjSubproj"))
        {
            scriptMain.getScriptEventManagerObj().eventUploadProjSubProj();
        }
        else if (cmdType.equals("Run"))
        {
            scriptMain.scriptLeftPane.openDefaultRunlogic();
        }
        else if (cmdType.equals("Snap"))
        {
            scriptMain.getScriptEventManagerObj().eventViewSnapShot();
        }
        else if (cmdType.equals("view_script"))
        {
            scriptMain.getScriptEventManagerObj().eventViewScript();
        }
        else if (cmdType.equals("compile"))
        {
            scriptMain.getScriptEventManagerObj().eventCompile();
        }
        else if (cmdType.equals("Test"))
        {
            scriptMain.getScriptEventManagerObj().eventTestScript();
        }
        else if (cmdType.equals("sync_tree"))
        {
            // The scope items are disabled first and then enabled by the tree depth of the
            // selected node: depth 2 enables Project, depth 3 adds SubProject, and depth 4 or
            // deeper also adds Script; with no selection only All stays usable, since it is never
            // disabled.
            syncScript.setEnabled(false);
            syncSubProject.setEnabled(false);
            syncProject.setEnabled(false);
            if(scriptMain.scriptLeftPane.getSelectedNode() != null)
            {
                if (scriptMain.scriptLeftPane.getSelectedNode().getLevel() == 2)
                {
                    syncProject.setEnabled(true);
                }

                if (scriptMain.scriptLeftPane.getSelectedNode().getLevel() == 3)
                {
                    syncSubProject.setEnabled(true);
                    syncProject.setEnabled(true);
                }

                
                if (scriptMain.scriptLeftPane.getSelectedNode().getLevel() >= 4)
                {
                    syncScript.setEnabled(true);
                    syncSubProject.setEnabled(true);
                    syncProject.setEnabled(true);
                }
            }
            
            // Shows the popup directly under the button, at the button's height.
            popupMenu.show(syncTree, 0, syncTree.getSize().height);
        }
        else if (cmdType.equals("Sync_All"))
        {
            syncAll();
        }
        else if (cmdType.equals("Sync_Project"))
        {
            // The scope is stored first because syncSelectedLevel reads it from the field, not
            // from a parameter.
            syncType = SYNC_TYPE_PROJECT;
            syncSelectedLevel();
        }
        else if (cmdType.equals("Sync_SubProject"))
        {
            syncType = SYNC_TYPE_SUB_PROJECT;
            syncSelectedLevel();
        }
        else if (cmdType.equals("Sync_Script"))
        {
            syncType = SYNC_TYPE_SCRIPT;
            syncSelectedLevel();
        }
        else if (cmdType.equals("saveBreakPoint"))
        {
            // The boolean result of saveAllBreakPoints decides between the success and the error
            // dialog.
            if (scriptMain.getScriptEventManagerObj().saveAllBreakPoints())
            {
                JOptionPane.showMessageDialog(null, "BreakPoints Saved Successfully", "Save BreakPoint", JOptionPane.INFORMATION_MESSAGE);
            }
            else
            {
                JOptionPane.showMessageDialog(null, "Error Occured in saving BreakPoints.", "Save BreakPoint", JOptionPane.ERROR_MESSAGE);
            }
        }
        else if (cmdType.equals("logout"))
        {
            // A successful logout disposes the main frame and calls main again with null arguments
            // to start a fresh session; on failure the window stays open.
            ScriptLogin scLogin = new ScriptLogin(scriptLog, scriptMain);
            boolean logOut = scLogin.logout();
            if (logOut)
            {
                scriptMain.mainFrame.dispose();
                ScriptMain.main(null);
            }
            else
            {
                JOptionPane.showMessageDialog(null, "Error Occurred in log out.", "Logout", JOptionPane.ERROR_MESSAGE);
            }
        }
        else if (cmdType.equals("help"))
        {
             try {

                Desktop.getDesktop().browse(new URL("https://www.vendor.example/?s=script").toURI());
             }
             catch (Exception ex)
             {
                scriptLog.stackTraceLog(className, "HelpButton", "", "", "Exception in executing help button", ex);
             }
        }

        else if (cmdType.equals("start Debugger"))
        {
            // Both step buttons are disabled before the background run so it cannot be started
            // twice; done() only hides the progress bar and leaves them disabled.
            btnScriptdebugger.setEnabled(false);
            btnNextScriptDebugger.setEnabled(false);
            scriptMain.progressBar.setLabelMsg("Executing Script....");
            scriptMain.progressBar.setVisible(true);

            SwingWorker<Boolean, Void> swingWorker = new SwingWorker<Boolean, Void>()
            {
                @Override
                protected Boolean doInBackground() throws Exception
                {
                    // Runs off the event dispatch thread, so the UI keeps repainting during the
                    // step.
                    scriptMain.scriptEventManager.eventDebuggerContinue();
                    return true;
                }

                @Override
                protected void done()
                {
                    scriptMain.progressBar.setVisible(false);
                }
            };
            swingWorker.execute();
        }
        else if (cmdType.equals("Next Debugger"))
        {
            btnScriptdebugger.setEnabled(false);
            btnNextScriptDebugger.setEnabled(false);
            scriptMain.progressBar.setLabelMsg("Executing Script....");
            scriptMain.progressBar.setVisible(true);

            SwingWorker<Boolean, Void> swingWorker = new SwingWorker<Boolean, Void>()
            {
                @Override
                protected Boolean doInBackground() throws Exception
                {
                    scriptMain.scriptEventManager.eventDebuggerNext();
                    return true;
                }

                @Override
                protected void done()
                {
                    scriptMain.progressBar.setVisible(false);
                }

            };
            swingWorker.execute();
        }

        else if (cmdType.equals("Stop Debug Test"))
        {
            // In debug mode the editing buttons come back and the debugger controls are disabled
            // before the debugger test is stopped; otherwise only a normal test stop is sent.
            if (scriptMain.isTestInDebugMode)
            {
                enableDisableDebugToolBarView(true);

                scriptMain.getScriptEventManagerObj().eventStopDebuggerTest();
            }
            else
            {
                scriptMain.getScriptEventManagerObj().eventStopTest();
            }
        }
        else if (cmdType.equals("search"))
        {
            String searchText = txtSearchNode.getText();
            scriptMain.scriptLeftPane.getSearchNode(searchText);
        }
        else if (cmdType.equals("SaveAll"))
        {
            scriptMain.getScriptEventManagerObj().saveAllOpenedFiles();
        }
        else if (cmdType.equals("profile"))
        {
            // Fires whenever the combo selection changes, passing the chosen profile name.
            scriptMain.getScriptEventManagerObj().changeProfile(coboProfile.getSelectedItem().toString());
        }
    }

    /**
     * true restores the editing buttons and disables the three debugger controls; false does the
     * reverse. Save, Save All, Delete File, the recording controls other than Start and the
     * breakpoint button are left as they are.
     */
    public void enableDisableDebugToolBarView(boolean enable)
    {
        btnStart.setEnabled(enable);
        btnClose.setEnabled(enable);
        btnDel.setEnabled(enable);
        btnSnapShot.setEnabled(enable);
        btnNew.setEnabled(enable);
        btnCopy.setEnabled(enable);
        btnRunLogic.setEnabled(enable);
        btnTestScript.setEnabled(enable);
        btnViewScript.setEnabled(enable);
        btnDownLoadScript.setEnabled(enable);
        btnUploadScript.setEnabled(enable);
        btnComment.setEnabled(enable);
        btnCommit.setEnabled(enable);
        btnCVSLog.setEnabled(enable);
        btnCompile.setEnabled(enable);
        syncTree.setEnabled(enable);
        btnUploadProjSubproj.setEnabled(enable);
        btnDownloadProjSubproj.setEnabled(enable); 
        btnScriptdebugger.setEnabled(!enable);
        btnNextScriptDebugger.setEnabled(!enable);
        btnStopScriptDebug.setEnabled(!enable);
    }
  
    /**
     * Changes only visibility; the enabled states set by pause and resume are kept.
     */
    public void setVisibleRecordingButtons(boolean enable)
    {
        btnPauseScript.setVisible(enable);
        btnResumeScript.setVisible(enable);
        
    }  

    /**
     * Full refresh: disposes the open static-variable frame, if any, and clears its reference,
     * rebuilds the whole tree, then reloads the user's project and subproject permission map; any
     * exception is only printed.
     */
    public void syncAll()
    {
        try
        {
            scriptMain.scriptLeftPane.setForDiff(false);
            if (scriptMain.scriptLeftPane.scriptStaticVar != null)
            {
                scriptMain.scriptLeftPane.scriptStaticVar.frame.dispose();
                scriptMain.scriptLeftPane.scriptStaticVar = null;
            }

            scriptMain.scriptLeftPane.eventSyncTree();
            ScriptUtils.getProjSubProjPermissionMap(scriptMain.scriptConfig.getValue("userName"));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Both checks show an alert and return before any sync, so a node is synced only when Save and
     * Save All are both disabled.
     */
    private void syncSelectedLevel()
    {
        if (scriptMain.scriptToolBar.btnSave.isEnabled())
        {
            JOptionPane.showMessageDialog(null, "Please Save All Unsaved Files first ", "Alert !!", JOptionPane.ERROR_MESSAGE);
            return;
        }

        else if (scriptMain.scriptToolBar.btnSaveAll.isEnabled())
        {
            JOptionPane.showMessageDialog(null, "Please Save All Unsaved Files", "Alert !!", JOptionPane.ERROR_MESSAGE);
            return;
        }
        scriptMain.scriptLeftPane.setForDiff(false);
        scriptMain.scriptLeftPane.eventSyncSelectedNode(syncType);
        // Permissions are reloaded after each sync so the refreshed tree matches them.
        ScriptUtils.getProjSubProjPermissionMap(scriptMain.scriptConfig.getValue("userName"));
    }

    /**
     * Menu order is All, Project, SubProject, Script; each item routes back to actionPerformed
     * through its Sync_ command.
     */
    private void createMenuItemForSync()
    {
        popupMenu = new JPopupMenu();

        syncAll = new JMenuItem("All");
        syncAll.addActionListener(this);
        syncAll.setActionCommand("Sync_All");

        syncProject = new JMenuItem("Project");
        syncProject.addActionListener(this);
        syncProject.setActionCommand("Sync_Project");

        syncSubProject = new JMenuItem("SubProject");
        syncSubProject.addActionListener(this);
        syncSubProject.setActionCommand("Sync_SubProject");
        
        syncScript = new JMenuItem("Script");
        syncScript.addActionListener(this);
        syncScript.setActionCommand("Sync_Script");

        popupMenu.add(syncAll);
        popupMenu.add(syncProject);
        popupMenu.add(syncSubProject);
        popupMenu.add(syncScript);

    }
    
     /**
      * Runs a workspace listing command through the servlet and keeps the first pipe-separated
      * field of each returned line as a profile name, for example "dev|a|b" gives "dev". On an
      * exception it logs and returns whatever has been built, which is null if the failure came
      * before the array was created.
      */
     public String[] fillProfileList() 
     {
        String profileList[] = null;

            try
            {
                String cmd = "nsu_wp_mgr";
                // "-u" is joined to the workspace with no space between them.
                String options = "-o list " + "-u" + scriptMain.getWorkspace();
                StringBuffer tmpFilePath = new StringBuffer();

                ServletReport servletReport = new ServletReport();
                Vector testVector = servletReport.runCmd(ScriptMain.urlCodeBase, "../NetstormServlet", cmd, options, "", 0, scriptMain.userName, null, tmpFilePath);

                // One entry per returned line, in the order received.
                profileList = new String[testVector.size()];
                for (int i = 0; i < testVector.size(); i++) 
                {
                    String eachLine = testVector.get(i).toString();
                    String[] fields = eachLine.split("\\|");
                    profileList[i] = fields[0];
                }
            }
            catch (Exception ex)
            {
                scriptLog.stackTraceLog(className, "fillProfileList", "", "", "Exception in getting profile list", ex);
            }
        return profileList;
     }
     
    public void profileDropDown()
    {
        profilelbl = new JLabel("Select profile ");
        String[] profiles = fillProfileList();
        // A null result becomes an empty combo.
        coboProfile = new JComboBox(profiles != null ? profiles : new String[0]);
        // For this non-editable combo, a saved profile that is not in the list leaves the
        // selection unchanged.
        coboProfile.setSelectedItem(ScriptMain.profile);
        coboProfile.setMaximumSize(coboProfile.getPreferredSize());
        coboProfile.setActionCommand("profile");
        // The listener is added after the initial selection, so preselecting the saved profile
        // does not call changeProfile.
        coboProfile.addActionListener(this);
        coboProfile.setEnabled(true);
        coboProfile.setToolTipText("Available workprofiles");
        toolBar.add(coboProfile);
        btnLogout = makeNavigationButton("logout.png", "logout", "Logout", true);
        // The logout button is added only when basicService is null; help is always added.
        if(scriptMain.basicService == null) {
           toolBar.add(btnLogout);
        }
        btnHelp = makeNavigationButton("question.png", "help", "Help", true);
        toolBar.add(btnHelp);
    }
}
