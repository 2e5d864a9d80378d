/*
 * Shows a modal dialog that renames a script, asks a servlet to rename the script's directory on
 * the server, and then brings the client in line with the new name. The constructor loads the
 * script's flow data, showDialog builds the dialog from the upper and lower panels, and the OK
 * button drives actionPerformed. On a successful rename, actionPerformed relabels the tree node,
 * closes and reopens the script's editor tabs and swaps the name in the per-sub-project script
 * list. The profile, project, sub-project and old script name set at construction are read by
 * every later step.
 */
package teldaVan;

import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.tree.TreePath;

import net.infonode.docking.View;
import net.infonode.docking.action.CloseWithAbortWindowAction;

import pac1.Bean.ScriptFlowData;
import pac1.Bean.ScriptNode;

import pacServletClient.ServletReport;

import syraBex.ScriptMain;
import syraBex.ScriptTabData;

import vallaLio.ScriptUtils;

public class ScriptRenameScript implements ActionListener {

  private ScriptMain scriptMain;
  /**
   * Loaded once in the constructor; its script type is sent with the rename request, and its first
   * used flow name picks the file reopened afterwards.
   */
  private ScriptFlowData scriptFlowData;
  private String projName = "";
  private String subProjName = "";
  private String className = "ScriptRenameScript";
  /**
   * Still holds the old name after a rename, which is what lets setFileToEditor find the old tabs
   * and changeScriptList find the old list entry.
   */
  private String scriptName = "";
  private JTextField txtFileName;
  private JButton btnOk, btnCancel;
  private JDialog parentDialog;
  /**
   * Overwritten by setFileToEditor with the first flow file name, so the constructor argument is
   * not what gets reopened.
   */
  private String openedFileName = "";
  private String profileName = "";
  private ScriptLog scriptLog;

  public ScriptRenameScript(String profileName, String projName, String subProjName, String scriptName, String openedFileName, ScriptMain scriptMain, ScriptLog scriptLog) {
    this.scriptMain = scriptMain;
    this.profileName = profileName;
    this.scriptLog = scriptLog;
    this.projName = projName;
    this.subProjName = subProjName;
    this.scriptName = scriptName;
    this.openedFileName = openedFileName;

    /* This method used to get the all flows for particular Script.
      The following method uses workspace, project, subProject and scriptName for getting all flows of script*/
    scriptFlowData = scriptMain.getScriptFlowData(scriptMain.getWorkspaceWithProfilePath(profileName), projName, subProjName, scriptName);
  }

  // this method is called for showing to dialog box
  public void showDialog() {
    scriptLog.debugLog(className, "showDialog", "", "", "Method called");

    // create the option pane
    JOptionPane op = new JOptionPane();
    // Strips the option pane's default message and button components so that only the two custom
    // panels are shown.
    op.removeAll();


    // then create dialog and get parent dialog
    parentDialog = op.createDialog(scriptMain.mainFrame, ScriptMain.controllerSpecificInformation + "Rename Script");
    op.setLayout(new FlowLayout());
    op.add(createUpperPanel());
    op.add(createLowerPanel());

    // A dialog from createDialog is modal, so this call blocks until actionPerformed disposes the
    // dialog.
    parentDialog.setVisible(true);
  }

  public JPanel createUpperPanel() {
    scriptLog.debugLog(className, "createUpperPanel", "", "", "Method called");

    // creating the upper panel
    JPanel contentPane = new JPanel(new BorderLayout());
    
    // Set the dialog box location
    int x = 370;
    int y = 150;
    ScriptUtils.calculateLocation(parentDialog, x, y);
    GridBagLayout gb = new GridBagLayout();
    // Minimum widths for the label column and the text-field column.
    gb.columnWidths = new int[]{0, 7};
    contentPane.setLayout(gb);

    JLabel lblName = new JLabel();
    lblName.setText("Rename Script");
    GridBagConstraints nameLbl = new GridBagConstraints();
    nameLbl.insets = new Insets(20, 0, 0, 10);
    nameLbl.gridy = 0;
    nameLbl.gridx = 0;

    contentPane.add(lblName, nameLbl);

    txtFileName = new JTextField();
    GridBagConstraints fileTxt = new GridBagConstraints();
    fileTxt.insets = new Insets(20, 0, 0, 15);
    // An empty text field has almost no preferred width, so 190 pixels of internal padding give it
    // a usable size.
    fileTxt.ipadx = 190;
    fileTxt.gridy = 0;
    fileTxt.gridx = 1;

    contentPane.add(txtFileName, fileTxt);

    return contentPane;
  }

  public JPanel createLowerPanel() {
    scriptLog.debugLog(className, "createLowerPanel", "", "", "Method called");

    // creating the lower panel
    JPanel contentPane = new JPanel(new BorderLayout(1, 1));

    // centre panel holding the buttons
    JPanel centrePanel = new JPanel();
    contentPane.add(centrePanel);

    //buttons
    GridBagLayout layout = new GridBagLayout();
    layout.columnWidths = new int[]{0, 7};
    centrePanel.setLayout(layout);

    btnOk = new JButton("OK");
    // actionPerformed tests for "ok"; Cancel sets no command, so its command defaults to "Cancel"
    // and falls into the dispose-only branch.
    btnOk.setActionCommand("ok");
    btnOk.addActionListener(this);
    GridBagConstraints gbc_btnOk = new GridBagConstraints();
    // Negative internal padding makes the button 5 pixels shorter than its preferred height.
    gbc_btnOk.ipady = -5;
    gbc_btnOk.fill = GridBagConstraints.BOTH;
    gbc_btnOk.insets = new Insets(10, 0, 0, 10);
    centrePanel.add(btnOk, gbc_btnOk);

    btnCancel = new JButton("Cancel");
    btnCancel.addActionListener(this);
    GridBagConstraints gbc_btnReset = new GridBagConstraints();
    gbc_btnReset.insets = new Insets(10, 0, 0, 10);
    gbc_btnReset.fill = GridBagConstraints.BOTH;
    gbc_btnReset.ipady = -10;
    gbc_btnReset.gridy = 0;
    gbc_btnReset.gridx = 1;
    centrePanel.add(btnCancel, gbc_btnReset);

    // Blank labels pad the south, west and east edges around the buttons.
    contentPane.add(new JLabel(" "), BorderLayout.SOUTH);
    contentPane.add(new JLabel(" "), BorderLayout.WEST);
    contentPane.add(new JLabel(" "), BorderLayout.EAST);

    return contentPane;
  }

  // this method change the tree node name
  private void renameLeftPaneTree(String scriptNewName) {
    try {
      scriptLog.debugLog(className, "renameLeftPaneTree", "", "", "Method called");

      int n;
      ScriptNode node;
      // Get current selected node
      node = (ScriptNode) scriptMain.scriptLeftPane.getTree().getSelectionPath().getLastPathComponent();
      n = node.getLevel();
      // walk up to the script node
      for (int i = 4; i < n; i++) {
        node = (ScriptNode) node.getParent();
      }
      //retrieve node to be renamed
      node.setUserObject(scriptNewName);
      // Tells the tree model the label changed so the tree repaints it.
      scriptMain.scriptLeftPane.getTreeModel().nodeChanged(node);
      node.setName(scriptNewName);
      // The editor is reopened before the script list is updated, and both run only after the node
      // carries the new name.
      setFileToEditor(scriptNewName);
      changeScriptList(scriptNewName);
    } catch (Exception ex) {
      scriptLog.stackTraceLog(className, "renameLeftPaneTree", "", "", "Exception in renaming the left pane tree", ex);
    }
  }
 
    /*
    This method sets the opened Script with tab view
    */
  
    private void setFileToEditor(String scriptNewName) {
        // Assumes at least one used flow; for example a flow "flow1" with script type "C" becomes
        // "flow1.c", while a name already holding ".c" is kept.
        openedFileName = (String)scriptFlowData.getUsedFlowNames().get(0);
        if (!openedFileName.contains("." + scriptFlowData.getScriptType().toLowerCase())) {
        openedFileName = openedFileName + "." + scriptFlowData.getScriptType().toLowerCase();
        }
        scriptMain.scriptLeftPane.getType(openedFileName);
        String realtivePathToScript = scriptMain.getRealtivePathToScript(profileName, projName, subProjName, scriptNewName);
        // Builds the script's path two levels above the code base, the form getScriptsNode looks
        // scripts up by.
        String filePath = ScriptMain.urlCodeBase + "../../" + realtivePathToScript;
        ScriptNode scriptNode = scriptMain.scriptLeftPane.getScriptsNode(filePath);

        int childCount = scriptNode.getChildCount();
        ScriptNode childNode = null;

        //searching the childNode which is to be selected
        for(int i=0;i<childCount;i++) {
          if(scriptNode.getChildAt(i).toString().equals(openedFileName)) {
            childNode = (ScriptNode)scriptNode.getChildAt(i);
            break;
          }
        } 
 
     //**************** Check if File already exist in Edit Tab **********

    Iterator iterator = scriptMain.getViewObjBasedOnProjSubProj.keySet().iterator();
    ArrayList selectedViewList = new ArrayList();
    while (iterator.hasNext()) {
        String key = (String)iterator.next();
        // Remove the views from docking window and view object based on 
        //scriptName of selected viewName
        if(key.contains(profileName + "/" + projName + "/" + subProjName + "/" + scriptName + "/")) {
          // Keys are gathered first and the views are closed in a separate loop.
          selectedViewList.add(key);
        }
    }//end of while

    //Close the views
    for(int i = 0; i < selectedViewList.size(); i++) {
      View selectedView = ((View)scriptMain.getViewObjBasedOnProjSubProj.get(selectedViewList.get(i)));
      //creating object of lower pane content panel for setting save icon.
      int indexNo =  ((Integer)scriptMain.scriptDockingWindow.newTabListHashMap.get(selectedView)).intValue();
      ScriptTabData tabData =  (ScriptTabData)scriptMain.scriptDockingWindow.tabListHashMap.get(indexNo);
      // The tab is marked as saved just before it is closed by the abort-style close action.
      tabData.getScriptRightPaneObj().isSaved = true;
      CloseWithAbortWindowAction.INSTANCE.perform(selectedView);
    }
    // ********************************* End of Script Tab View Code *****************************************************

    ScriptNode rootNode = scriptMain.scriptLeftPane.getNodeByName((ScriptNode)scriptMain.scriptLeftPane.getTreeModel().getRoot(), profileName);
    ScriptNode subProjNode = scriptMain.scriptLeftPane.getNodeByName((ScriptNode)rootNode, projName);
    ScriptNode scriptServerNode = scriptMain.scriptLeftPane.getNodeByName((ScriptNode)subProjNode, subProjName);
    ScriptNode scriptNameNode = scriptMain.scriptLeftPane.getNodeByName((ScriptNode)scriptServerNode, scriptNewName);
    ScriptNode fileNode = scriptMain.scriptLeftPane.getNodeByName((ScriptNode)scriptNameNode, openedFileName);

    // Reopens the flow file in the editor under the new script name.
    scriptMain.scriptLeftPane.setFileToEditor(null, profileName, projName, subProjName, scriptNewName, openedFileName, false, fileNode);
  }

    private void changeScriptList(String scriptNewName) {

    String key = "";
    ArrayList listOfScripts = new ArrayList();
    Enumeration enumeration = scriptMain.hashProjSubProjToScript.keys();

    while (enumeration.hasMoreElements()) {
       key = (String)enumeration.nextElement();
       // The key is profile/project/sub-project, as addScriptNode makes it.
       if (key.trim().equals(profileName + "/" + projName + "/" + subProjName)) {
         listOfScripts = (ArrayList)scriptMain.hashProjSubProjToScript.get(key);
         // replace the old script name at its index
         int index = listOfScripts.indexOf(scriptName);
         listOfScripts.remove(index);
         listOfScripts.add(index, scriptNewName);

         scriptMain.hashProjSubProjToScript.remove(key);
         scriptMain.hashProjSubProjToScript.put(key, listOfScripts);
       }
    }

    }


  // action performed on the fly
  @Override
  public void actionPerformed(ActionEvent e) {
    String newName = "";
    // Every action other than "ok", Cancel included, only closes the dialog.
    if (e.getActionCommand().equals("ok")) {

      newName =txtFileName.getText();
      if(ScriptUtils.isValidName(newName, "script", txtFileName)) { 
        Object[] scriptList = scriptMain.getScriptNames(profileName + "/" + projName + "/" + subProjName);
        for(int i= 0; i < scriptList.length; i++) {
          // Exact, case-sensitive match against the sub-project's scripts; a clash clears the
          // field and returns, leaving the dialog open for another try.
          if(scriptList[i].toString().equals(newName)) {
            JOptionPane.showMessageDialog(null, "Script Name already Exist." + "Please specify another name", "ERROR", JOptionPane.ERROR_MESSAGE);
            txtFileName.setText("");
            txtFileName.setRequestFocusEnabled(true);
            return;
          }
        }//End of For Loop  
        
        StringBuffer buffer = new StringBuffer();  
        ServletReport servletReport = new ServletReport();
        String tempWorkspaceName = scriptMain.getWorkspaceWithProfilePath(profileName);
        // Server-side scripts folder of the sub-project, given as the rename source together with
        // the old and new names and the script type.
        String source = "/workspace/" + tempWorkspaceName + "/" + "cavisson" + "/" + projName + "/" + subProjName + "/" + "scripts/";
        String scriptType = scriptFlowData.getScriptType();
        if (servletReport.renameDirectory(ScriptMain.urlCodeBase, "../NetstormServlet", source, scriptName, newName, scriptType, buffer)) { 
          // The dialog is closed before the tree work, so errors in the tree update are only
          // logged and do not block it.
          parentDialog.dispose();
          renameLeftPaneTree(newName);
          // The audit entry records the old name.
          scriptMain.scriptEventManager.writeAuditLog("'" + scriptName + "' renamed successfully", "modify" );
        } else {
          parentDialog.dispose();
          // Any failed rename is reported as the script being open for editing by another user.
          JOptionPane.showMessageDialog(null, "Script file(s) are opened in Edit mode by other user. \nSo can not rename script.", "Error", JOptionPane.ERROR_MESSAGE);
          // Hide the progress bar
          scriptMain.progressBar.setVisible(false);
          // Puts the tree selection back on the path of the currently focused tab.
          TreePath scriptPath = scriptMain.getCurrentlyFocussedTab().getTreeSelectionPath();
          scriptMain.scriptLeftPane.getTree().setSelectionPath(scriptPath); //selecting tree path
          scriptMain.scriptLeftPane.getTree().scrollPathToVisible(scriptPath);//Scrolling Path
        }
      }
    } else {

      parentDialog.dispose();
    }
  }
}
