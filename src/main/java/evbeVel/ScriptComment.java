/*
 * Collects free text from the user in a modal dialog and routes it by dialog kind: recording or
 * editor comments, a fixed-file comment for Java RMI scripts, a `.script.libs` list, or a CVS or
 * GIT commit message. `showDialog` builds the window. Its OK button reaches `actionPerformed`,
 * which hands off to `eventOk`, or to `eventGITRevert` for a GIT revert. Commits run
 * `commitScript` on a background worker, and GIT results go through `showResultStatus` into a
 * collapsible error dialog. The GIT flag, operation type and commit id must be set through the
 * setters before the dialog or `callForGitOperation` is used.
 */
package evbeVel;

import com.cavisson.netstorm.gui.java.client.common.CustomOptionPane;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;
import com.netstorm.browser.NSBrowser;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import pac1.Bean.Log;
import pac1.Bean.rptUtilsBean;

import pacServletClient.ServletReport;

import syraBex.ScriptMain;

import vallaLio.ScriptUtils;

public class ScriptComment implements ActionListener
{
    private String className = "ScriptComment";
    private ScriptMain scriptMain;
    private JButton btnOk;
    private JButton btnCancel;
    private JDialog dialog;
    private JTextField pageNameTxt;
    private JTextArea area;
    private ScriptLog scriptLog;
    /**
     * Shared by `createGitErrorDialog` and the "Show Details" listener, which resizes this dialog
     * and toggles `msgPanel`; a second error dialog overwrites both references.
     */
    JDialog gitDialog;
    JPanel msgPanel;
    /**
     * Values for `guiType`; they pick the dialog title, the prefilled text and the branch
     * `eventOk` takes.
     */
    public static final int COMMENT_FILE = 1;
    public static final int COMMIT_FILE =  2;
    public static final int EXT_LIB =  3;
    /**
     * Stays -1 only if a caller passes it; then the title remains "Add comments" and `eventOk`
     * does nothing but close the dialog after the empty-text check.
     */
    private int guiType = -1;
    /**
     * Script location used in commit, library, clone and pull requests and in result messages; the
     * three-argument constructor leaves it empty.
     */
    private String scriptPath = "";
    private String scriptType = "";
    /**
     * When true, commits and clones go through the GIT servlet call instead of the `nsi_cvs`
     * command, and their results are shown through `showResultStatus`.
     */
    private boolean isRequestForGitOpration;
    /**
     * Operation name compared literally: "GIT REVERT" (case-sensitive) routes OK to
     * `eventGITRevert`, and "GIT Clone" (case-insensitive) selects the clone paths; any other
     * value is sent to the server as-is.
     */
    private String gitOperationType;
    /**
     * Sent in place of a path when reverting; empty until `setGitCommitId` is called.
     */
    private String gitCommitId = "";

    /**
     * For plain comment dialogs, where no script path or type is needed.
     */
    public ScriptComment(ScriptMain scriptMain, ScriptLog sLog, int guiType)
    {
        this.scriptMain = scriptMain;
        this.guiType = guiType;
        this.scriptLog = sLog;
    }

    /**
     * `scriptType` later picks the `-h` file list in `commitScript`: "Legacy" or a lowercase
     * extension.
     */
    public ScriptComment(ScriptMain scriptMain, ScriptLog sLog, int guiType, String scriptPath, String scriptType)
    {
        this.scriptMain = scriptMain;
        this.guiType = guiType;
        this.scriptLog = sLog;
        this.scriptPath = scriptPath;
        this.scriptType = scriptType;
    }

    /**
     * Builds and shows the modal input dialog. Because `JOptionPane.createDialog` returns a modal
     * dialog, this call blocks until OK or Cancel disposes it. Each call replaces the `dialog`,
     * `area` and `pageNameTxt` fields read by the event handlers.
     */
    public void showDialog()
    {
        JOptionPane pane = new JOptionPane();
        pane.removeAll();
        String strTitle = "Add comments";
        StringBuffer strBuffer = new StringBuffer("");

        // Any other `guiType` keeps the default title and an empty text area.
        if(guiType == COMMIT_FILE)
            strTitle = "Commit comments";
        else if(guiType == COMMENT_FILE)
            strTitle = "Add comments";
        else if(guiType == EXT_LIB)
        {
            strTitle = "Add External Libraries";
            // Reads the current `.script.libs` from the server so the user edits the existing list
            // rather than starting from nothing.
            strBuffer = getExternalLib();
        }

        dialog = pane.createDialog(ScriptMain.getFrameObj(), ScriptMain.controllerSpecificInformation + strTitle);
        dialog.setResizable(true);

        pageNameTxt = new JTextField(15);

        area = new JTextArea();
        area.setText(strBuffer.toString());

        // Sizes the dialog to 650 by 300 before it is shown.
        ScriptUtils.calculateLocation(dialog, 650, 300);

        pane.setLayout(new BorderLayout());
        JPanel myPanel = new JPanel();
        BorderLayout b = new BorderLayout();
        b.setVgap(3);
        b.setHgap(3);
        myPanel.setLayout(b);
        pane.add(myPanel, BorderLayout.CENTER);

        JPanel jLabelTxtPanel = new JPanel();
        jLabelTxtPanel.add(new JLabel("Page Name"));
        jLabelTxtPanel.add(pageNameTxt);

        JPanel jAreaPanel = new JPanel();
        jAreaPanel.setLayout(new BorderLayout());
        myPanel.add(jAreaPanel, BorderLayout.CENTER);
        JScrollPane comment = new JScrollPane();
        jAreaPanel.add(comment);
        comment.setViewportView(area);

        // The page-name field is placed only for the "Java RMI(Java)" subtype, whose comment
        // branch writes it out as `STEP_NAME`; for every other subtype the field is built but
        // never shown.
        if(scriptMain.scriptData.getScriptSubType().trim().equals("Java RMI(Java)"))
            myPanel.add(jLabelTxtPanel, BorderLayout.NORTH);
        else
            myPanel.add(new JLabel(" "), BorderLayout.NORTH);
        myPanel.add(new JLabel(" "), BorderLayout.SOUTH);
        myPanel.add(new JLabel(" "), BorderLayout.WEST);
        myPanel.add(new JLabel(" "), BorderLayout.EAST);

        JPanel jpnl = new JPanel();
        GridBagLayout lay = new GridBagLayout();
        lay.columnWidths = new int[]{0, 7};
        lay.rowHeights = new int[]{0, 7};
        jpnl.setLayout(lay);

        pane.add(jpnl, BorderLayout.SOUTH);

        //OK
        btnOk = new JButton();
        btnOk.setText("OK");
        // `actionPerformed` matches this command string to tell OK from Cancel.
        btnOk.setActionCommand("ok");
        btnOk.addActionListener(this);

        GridBagConstraints gridBagConstraints_2 = new GridBagConstraints();
        gridBagConstraints_2.anchor = GridBagConstraints.WEST;
        gridBagConstraints_2.gridy = 0;
        gridBagConstraints_2.gridx = 0;
        gridBagConstraints_2.fill = GridBagConstraints.BOTH;
        gridBagConstraints_2.insets = new Insets(0, 0, 5, 0);
        gridBagConstraints_2.ipadx = 10;
        jpnl.add(btnOk, gridBagConstraints_2);

        //Cancel
        btnCancel = new JButton();
        btnCancel.setText("Cancel");
        // No action command is set, so the event carries the button text "Cancel", which is not
        // "ok" and therefore just disposes the dialog.
        btnCancel.addActionListener(this);

        GridBagConstraints gridBagConstraints_X3 = new GridBagConstraints();
        gridBagConstraints_X3.insets = new Insets(0, 15, 5, 0);
        gridBagConstraints_X3.gridy = 0;
        gridBagConstraints_X3.gridx = 1;
        jpnl.add(btnCancel, gridBagConstraints_X3);

        dialog.setVisible(true);
    }

    /**
     * Validates the text and dispatches it by `guiType`. A pipe anywhere rejects the input and
     * leaves the dialog open. Empty text is rejected for every kind except the library list.
     * Accepted input is applied and the dialog is disposed. The commit is only started here; it
     * finishes later on the worker.
     */
    private void eventOk()
    {
        String strTemp = area.getText();
        // Example: "fix | login" has a pipe at index 4, so an error is shown and nothing is saved.
        int pipePos = strTemp.indexOf("|");
        if(pipePos != -1)
        {
            JOptionPane.showMessageDialog(null, "Please enter valid comment. Do not add pipe(|) in comment.", "Error", JOptionPane.ERROR_MESSAGE);
            return; 
        }    
        // The library list is saved before the empty-text check, so an empty list is saved too. It
        // then passes the later checks without matching any branch and reaches `dispose`.
        if(guiType == EXT_LIB)
        {
            final String strTemp1 = strTemp;
            eventAddLibraries(strTemp1);
        }

        if(strTemp.trim().equals("") && guiType != EXT_LIB)
        {
            CustomOptionPane.showMessageDialog(null, "Enter Comments.", "ERROR", JOptionPane.ERROR_MESSAGE, area);
            return;
        }

        // Commit the script and submit the changes
        if(guiType == COMMIT_FILE)
        {
            // Newlines are flattened because the comment is embedded in a single command option
            // line.
            final String strTemp1 = strTemp.replaceAll("\n", " ");

            final String msg = isRequestForGitOpration ? "GIT Commit in progress....":"CVS Commit in progress....";

            scriptMain.progressBar.setLabelMsg(msg);
            scriptMain.progressBar.setAlwaysOnTop(true);
            scriptMain.progressBar.setVisible(true);

            // `doInBackground` runs off the event thread, so the servlet call does not freeze the
            // UI. `done` runs on the event thread after it finishes and is where the progress bar
            // is hidden and the result shown.
            new SwingWorker<Boolean, Void>() {

                String commitResults = "";

                @Override
                protected Boolean doInBackground() throws Exception {
                    commitResults = commitScript(scriptMain.userName, scriptPath, strTemp1);
                    return true;
                }

                @Override
                protected void done() {

                    scriptMain.progressBar.setVisible(false);
                    scriptMain.progressBar.setAlwaysOnTop(false);
                    // GIT results go to `showResultStatus`. CVS results count as success only when
                    // non-empty and free of "ERROR".
                    if(isRequestForGitOpration)
                        showResultStatus(commitResults); 
                    
                    else if(!commitResults.equals("") && !commitResults.contains("ERROR"))
                        JOptionPane.showMessageDialog(null, " Script '"+scriptPath.substring(scriptPath.lastIndexOf("/") + 1)+"' committed successfully with new version - '"+ commitResults.substring(commitResults.lastIndexOf(":") + 1) + "'." , "Commit comments - " + scriptPath, JOptionPane.INFORMATION_MESSAGE);
                    else
                        JOptionPane.showMessageDialog(null, " Script '"+scriptPath.substring(scriptPath.lastIndexOf("/") + 1)+"' is not committed successfully", "Error", JOptionPane.ERROR_MESSAGE);

                    scriptMain.progressBar.setAlwaysOnTop(false);
                }

            }.execute();

        }
        else if (guiType == COMMENT_FILE && !scriptMain.scriptData.getScriptSubType().trim().equalsIgnoreCase("Java RMI(Java)"))
        {
            // Turns the text into indented line comments. For example, "step one\nstep two"
            // becomes "\n    // step one\n    // step two\n\n".
            strTemp = strTemp.replaceAll("\n", "\n    // ");
            strTemp = "\n    // " + strTemp + "\n\n";

            // The state of the HTML recording thread is checked first; states 1 and 2 send the
            // comment to `NSBrowser` with the current time.
            if(scriptMain.threadHTMLStart != null && (scriptMain.threadHTMLStart.getThreadState() == 2 || scriptMain.threadHTMLStart.getThreadState() == 1)){
            	NSBrowser.createComments(strTemp, new Date().getTime());
            }
            else if((scriptMain.threadStart != null && (scriptMain.threadStart.getThreadState() == 2 || scriptMain.threadStart.getThreadState() == 1)) || scriptMain.scriptPcap != null)
            {
                String strTemp1 = strTemp;
                long currTime = (new Date()).getTime();
                scriptMain.scriptData.setRecordingComments(currTime, strTemp1);
            }else{
                scriptMain.getScriptEditorEventManagerObj().eventOkComment(strTemp);
            }
        }
        else if(guiType == COMMENT_FILE && scriptMain.scriptData.getScriptSubType().trim().equalsIgnoreCase("Java RMI(Java)"))
        {
            // Flattened to one line so that the `COMMENT=` entry stays on a single line of the
            // file.
            strTemp = strTemp.replaceAll("\n", " ");

            // The file is overwritten on each OK, so it only ever holds the latest step name and
            // comment; write failures are logged and the dialog still closes.
            File rmiComment = new File("C:\\NFVirtualization\\rmiComments.txt");
            try {

                PrintWriter rmiCommentsWriter = new PrintWriter(rmiComment);
                rmiCommentsWriter.println("STEP_NAME=" + pageNameTxt.getText().trim());
                rmiCommentsWriter.println("COMMENT=" + strTemp);
                rmiCommentsWriter.close();
            } catch (Exception e) {

                Log.stackTraceLog(className, "eventOk", "", "", "Exception", e);
            }
        }

        dialog.dispose();
    }

    /**
     * Runs a CVS commit or a GIT operation on the server and returns the server output as one
     * string. On an exception, or when no output is produced, it returns "". Callers tell success
     * from failure by looking for "ERROR" or "error" in this string, since both outcomes return
     * the output the same way.
     */
    private String commitScript(String userName, String path, String comment)
    {
        Log.debugLog(className, "commitScript", "", "", "path  = " + path);
        String successMsg = "";
        try
        {
            ArrayList listMsg = new ArrayList();
            Vector fileData;
            int status = 1;
            String cmdFullPath = "nsi_cvs";

            // The comment is wrapped in double quotes inside the option string. A quote in the
            // comment would therefore end that argument early.
            String options = "-o commit -u " + userName + " -m \"" + comment + "\"";

            // Example: `scriptType` "Java" appends " -h
            // .mirror.runlogic.java,.runlogic.java,.script.type,.script.libs"; "Legacy" appends "
            // -h .runlogic.c,.script.libs".
            if (scriptType.equalsIgnoreCase("Legacy"))
                options = options + " -h .runlogic.c,.script.libs ";
            else
            {
                String temp = scriptType.toLowerCase(); 
                options = options + " -h .mirror.runlogic." + temp + ",.runlogic." + temp +  ",.script.type,.script.libs";
            }
            ServletReport servletReportObj = new ServletReport();
            StringBuffer comboidBuffer = new StringBuffer();

            // The GIT branch ignores `options` and the passed user name, and uses the configured
            // "userName", `gitOperationType` and the comment instead.
            if (isRequestForGitOpration)
            {
                Log.debugLog(className, "commitScript", "", "", " in case of GIT operation path  = " + path);
                String productType = scriptMain.scriptConfig.getValue("product"); 
                String userName1 = scriptMain.scriptConfig.getValue("userName");
                Log.debugLog(className, "commitScript", "", "", " in case of GIT operation productType  = " + productType + " and userName = " + userName1);
                int sshKeyTypeToSEnd = Integer.parseInt(scriptMain.sshKeyStr);
                String passwdTxt = "";
                // With the menu-bar box checked, the stored password is chosen when `sshKeyStr` is
                // 0, and the stored passphrase otherwise. A non-numeric `sshKeyStr` throws here
                // and the method returns "".
                if(scriptMain.scriptMenuBar.isChecked)
                {
                    if(sshKeyTypeToSEnd == 0)
                        passwdTxt = scriptMain.getStoredPassword();
                    else
                        passwdTxt = scriptMain.getStoredPassphrase();
                }
                // If either stored value is empty, this overrides the choice above with a token
                // built by `ScriptUtils.getPassWordToken` from the public key and the text of the
                // password or passphrase field, again chosen by key type 0 or not.
                if (scriptMain.getStoredPassword().isEmpty() || scriptMain.getStoredPassphrase().isEmpty()) {
                                if (sshKeyTypeToSEnd == 0) {
                                    passwdTxt = ScriptUtils.getPassWordToken(scriptMain.publicMetaKey, scriptMain.scriptMenuBar.passwordTxt.getText());
                                } else {
                                    passwdTxt = ScriptUtils.getPassWordToken(scriptMain.publicMetaKey, scriptMain.scriptMenuBar.passphaseField.getText());
                                }
                            }
                fileData = servletReportObj.runGitOperationCmd(scriptMain.urlCodeBase, "../NetstormServlet", path, userName1, gitOperationType, comboidBuffer, comment, productType, ScriptMain.profile, sshKeyTypeToSEnd, passwdTxt);
            }
            else
            {
                // The path is prefixed with "/" for the CVS command; the `1` and
                // `scriptMain.userName` are passed through unchanged.
                fileData = servletReportObj.runCmdForCVSScript(scriptMain.urlCodeBase, "../NetstormServlet", cmdFullPath, options, "", "/" + path, 1, scriptMain.userName, null, comboidBuffer);
            }

                // Only the last output line is checked for the "ERROR" prefix; `status` decides
                // which label `listMsg` carries.
                if (fileData.size() > 0 && ((String) fileData.lastElement()).startsWith("ERROR")) {
                    status = 0;
                }

                    // Special case: a single output element spanning several lines whose last line
                    // starts with "ERROR" is returned directly, with its first and last characters
                    // removed.
                    if(fileData.size() == 1) {
                        String errMessage = (String)fileData.get(0);
                        if (errMessage.indexOf("\n") != -1) { // more than one line
                            String[] chkArr = errMessage.split("\n");
                            if(chkArr[chkArr.length - 1].startsWith("ERROR")) {
                                return errMessage.substring(1, errMessage.length() -1);
                            }
                        }
                    }

                // Both outcomes store the whole `fileData` Vector after the label, so the later
                // steps see the output in the same form either way.
                if (status == 0) {
                    Log.debugLog(className, "cvsCommitService", "", "", "nsi_cvs commit failed");
                    listMsg.add("Error");
                    listMsg.add(fileData);
                } else {
                    listMsg.add("Success");
                    listMsg.add(fileData);
                }
            if (listMsg.size() > 0) {
                if (listMsg.get(0).toString().equals("Error")) {
                    // `Vector.toString` wraps the elements in brackets with ", " between them, and
                    // the substring removes the outer brackets. For example, ["Committed", "rev:
                    // 1.4"] becomes "Committed, rev: 1.4".
                    String errorMsg = listMsg.get(1).toString().substring(1, listMsg.get(1).toString().length() - 1);
                    Log.debugLog(className, "commitScript", "", "", "errMassage= '" + rptUtilsBean.replaceSpecialCharacter(errorMsg) + "'");
                    successMsg = listMsg.get(1).toString().substring(1, listMsg.get(1).toString().length() - 1);
                } else {
                    successMsg = listMsg.get(1).toString().substring(1, listMsg.get(1).toString().length() - 1);
                    Log.debugLog(className, "commitScript", "", "", "successMsg = " + rptUtilsBean.replaceSpecialCharacter(successMsg));
                }
            }
        }
        catch(Exception e)
        {
            Log.stackTraceLog(className, "eventOk", "", "", "Exception", e);
        }

        // Stays "" if anything before the assignment throws, including a null `fileData`.
        return successMsg;
    }

    /**
     * Saves the edited text as `.script.libs` under the workspace path of the node selected in the
     * left pane, together with the script's work path.
     */
    public void eventAddLibraries(final String strTemp)
    {
        Log.debugLog(className, "eventAddLibraries", "", "", "buffer  = " + strTemp.toString());

        // Example: workspace "ws1" and node path "proj/s1" give "/webapps/workspace/ws1/proj/s1/".
        final String libPath = "/webapps/workspace/"+scriptMain.getWorkspace()+"/"+scriptMain.scriptLeftPane.getNodePath(true)+"/";
        final String workPath = scriptMain.scriptData.getWorkPath();
        
        scriptMain.scriptRightPane.saveFileData(strTemp, ".script.libs", libPath, workPath);
    }

    /**
     * Returns the current `.script.libs` contents for `scriptPath`, or an empty buffer when the
     * file is absent, the server returns null, or any call throws, so `showDialog` can always call
     * `toString` on the result.
     */
    public StringBuffer getExternalLib()
    {
        Log.debugLog(className, "getExternalLib", "", "", "path  = " + scriptPath);
        StringBuffer content1 = new StringBuffer();
        ServletReport servletReportObj = new ServletReport();
        try
        {
            Log.debugLog(className, "getExternalLib", "", "", "path  = " + scriptPath);
            // `content1` is passed to both the existence check and the read.
            Boolean flag = servletReportObj.isFileAvailOnServer(scriptMain.urlCodeBase, "../NetstormServlet", scriptPath + "/.script.libs", false, content1);
            // A null answer from the server is treated as "file not present".
            if(flag == null)
                flag = new Boolean("false");
            if(!flag)
            {
                Log.debugLog(className, "getExternalLib", "", "", ".script.libs file does not exists on server.");
                return new StringBuffer("");
            }
            else
            {
                StringBuffer content = servletReportObj.readFile(scriptMain.urlCodeBase, "../NetstormServlet", scriptPath + "/.script.libs", content1);
                if(content == null)
                    content = new StringBuffer("");
                return content;
            }
        }
        catch(Exception e)
        {
            Log.stackTraceLog(className, "getExternalLib", "", "", "Exception", e);
        }
        return new StringBuffer("");
    }

    /**
     * OK goes to the revert handler only when the operation type is exactly "GIT REVERT";
     * otherwise `eventOk` handles it. Every other command, including Cancel, just closes the
     * dialog.
     */
    @Override
    public void actionPerformed(ActionEvent ae)
    {    	
        String command = ae.getActionCommand();

        if (command.equals("ok"))
        {
            if(this.gitOperationType != null && this.gitOperationType.equals("GIT REVERT")){
                eventGITRevert();
            }
            else{
                eventOk();
            }
        }    
        else
            dialog.dispose();
    }

    /**
     * Sends a GIT revert for `gitCommitId` with the entered comment as its message, then reports
     * the outcome in a message box. Empty text keeps the dialog open; otherwise the dialog is
     * closed before the server call, which runs on the event thread.
     */
    private void eventGITRevert() {
        String strTemp = area.getText();
        if (strTemp.trim().equals("")) {
            CustomOptionPane.showMessageDialog(null, "Enter Comments.", "ERROR", JOptionPane.ERROR_MESSAGE, area);
            return;
        }
        // Newlines are flattened so the message travels as one line.
        String strTemp1 = strTemp.replaceAll("\n", " ");
        dialog.dispose();
        ServletReport servletReportObj = new ServletReport();
        StringBuffer comboidBuffer = new StringBuffer();
        String productType = scriptMain.scriptConfig.getValue("product");

        // Chooses the secret the same way `commitScript` does: first by the menu-bar checkbox,
        // then overridden by a token when either stored value is empty.
        int sshKeyTypeToSEnd = Integer.parseInt(scriptMain.sshKeyStr);
                String passwdTxt = "";
                if(scriptMain.scriptMenuBar.isChecked)
                {
                    if(sshKeyTypeToSEnd == 0)
                        passwdTxt = scriptMain.getStoredPassword();
                    else
                        passwdTxt = scriptMain.getStoredPassphrase();
                }
                if (scriptMain.getStoredPassword().isEmpty() || scriptMain.getStoredPassphrase().isEmpty()) {
                                if (sshKeyTypeToSEnd == 0) {
                                    passwdTxt = ScriptUtils.getPassWordToken(scriptMain.publicMetaKey, scriptMain.scriptMenuBar.passwordTxt.getText());
                                } else {
                                    passwdTxt = ScriptUtils.getPassWordToken(scriptMain.publicMetaKey, scriptMain.scriptMenuBar.passphaseField.getText());
                                }
                            }

        // The commit id is passed where other GIT calls pass a script path.
        Vector fileData = servletReportObj.runGitOperationCmd(scriptMain.urlCodeBase, "../NetstormServlet", gitCommitId, scriptMain.scriptConfig.getValue("userName"), "GIT REVERT", comboidBuffer, strTemp1, productType, ScriptMain.profile, sshKeyTypeToSEnd, passwdTxt);
        StringBuffer errorScript = new StringBuffer();

        // Every output line is joined with "\n" so the full server output can be shown in the
        // error message.
        for(int i = 0;i < fileData.size();i++){
            errorScript = errorScript.append(fileData.elementAt(i) + "\n");
        }

        // The revert fails when the last output line starts with "ERROR" or "error". Other
        // casings, or an empty output, are reported as success.
        if (fileData.size() > 0 && (((String) fileData.lastElement()).startsWith("ERROR") || ((String) fileData.lastElement()).startsWith("error"))) {
            JOptionPane.showMessageDialog(null, "Error in reverting id - " + gitCommitId + "\n Error - " + errorScript.toString(), "", JOptionPane.ERROR_MESSAGE);
            return;
        }
        JOptionPane.showMessageDialog(null, gitCommitId + " reverted successfully." , "", JOptionPane.INFORMATION_MESSAGE);
    }

    public boolean isRequestForGitOpration() {
        return isRequestForGitOpration;
    }

    /**
     * Must be set before `showDialog` or `callForGitOperation` for GIT handling to apply; it
     * defaults to false.
     */
    public void setRequestForGitOpration(boolean isRequestForGitOpration) {
        this.isRequestForGitOpration = isRequestForGitOpration;
    }

    public String getGitOperationType() {
        return gitOperationType;
    }

    public void setGitOperationType(String gitOperationType) {
        this.gitOperationType = gitOperationType;
    }

    public void setGitCommitId(String gitCommitId){
        this.gitCommitId = gitCommitId;
    }

    public String getGitCommitId(){
        return this.gitCommitId;
    }

    /**
     * For GIT clone/refresh
     */
    public String callForGitOperation(){
        String result = null;
        Log.debugLog(className, "callForGitOperation", "", "", "callForGitOperation method called.");
        try{
            result = handleGitCloneRefreshEvt(scriptMain.userName, scriptPath);
        }catch(Exception e){
            Log.stackTraceLog(className, "callForGitOperation", "", "", "Exception", e);
        }
        return result;
    }

    /**
     * Clone reuses `commitScript` with an empty comment, which reaches the GIT call only when
     * `isRequestForGitOpration` is true. Any other operation calls the servlet directly, shows the
     * first output line, and returns it. Since `gitOperationType` is dereferenced here, a null
     * type throws, and the exception is logged with "" returned.
     */
    private String handleGitCloneRefreshEvt(String userName, String path) {
        String result = "";
        try {
            String productType = scriptMain.scriptConfig.getValue("product");
            String userName1 = scriptMain.scriptConfig.getValue("userName");
            ServletReport servletReportObj = new ServletReport();
            Log.debugLog(className, "callForGitOperation", "", "", "handleGitCloneRefreshEvt method called with productType = " + productType + " and userName1 = " + userName1);

            if (gitOperationType.equalsIgnoreCase("GIT Clone")) {
                showResultStatus(commitScript(userName, path, ""));
            } else {
                int sshKeyTypeToSEnd = Integer.parseInt(scriptMain.sshKeyStr);
                String passwdTxt = "";
                if(scriptMain.scriptMenuBar.isChecked)
                {
                    if(sshKeyTypeToSEnd == 0)
                        passwdTxt = scriptMain.getStoredPassword();
                    else
                        passwdTxt = scriptMain.getStoredPassphrase();
                }
                if (scriptMain.getStoredPassword().isEmpty() || scriptMain.getStoredPassphrase().isEmpty()) {
                                if (sshKeyTypeToSEnd == 0) {
                                    passwdTxt = ScriptUtils.getPassWordToken(scriptMain.publicMetaKey, scriptMain.scriptMenuBar.passwordTxt.getText());
                                } else {
                                    passwdTxt = ScriptUtils.getPassWordToken(scriptMain.publicMetaKey, scriptMain.scriptMenuBar.passphaseField.getText());
                                }
                            }
                StringBuffer comboidBuffer = new StringBuffer();
                // The path gets a "/webapps/scripts/" prefix, and the comment is a single space.
                Vector fileData = servletReportObj.runGitOperationCmd(scriptMain.urlCodeBase, "../NetstormServlet", "/webapps/scripts/" + scriptPath, userName1, gitOperationType, comboidBuffer, " ", productType, ScriptMain.profile, sshKeyTypeToSEnd, passwdTxt);
                // Only the first output element is used; an empty Vector throws here, so the
                // method logs the exception and returns "".
                result = (String) fileData.get(0);
                // Success means the text does not contain "error" in any case; a failure opens the
                // error dialog labelled "GIT Pull" whatever the operation was.
                if(result != null && !result.toLowerCase().contains("error")){
                    scriptMain.progressBar.setVisible(false);
                    JOptionPane.showMessageDialog(null, result , scriptPath, JOptionPane.INFORMATION_MESSAGE);
                }
                else{
                    createGitErrorDialog(result, "GIT Pull");
                }
            }
        } catch (Exception e) {
            Log.stackTraceLog(className, "handleGitCloneRefreshEvt", "", "", "Exception", e);
        }
        return result;
    }

    /**
     * Builds a dialog with the same layout as `showDialog`, sized 400 by 200, with the text area
     * prefilled from `scriptPath2`. It replaces the shared `dialog`, `area` and `pageNameTxt`, so
     * its OK button runs through `actionPerformed` like the main dialog.
     */
    private void showDialogForGITClone(String scriptPath2) {
        try {
            Log.debugLog(className, "callForGitOperation", "", "", "callForGitOperation method called with scriptPath2 = " + scriptPath2);
            JOptionPane pane = new JOptionPane();
            pane.removeAll();
            String strTitle = "Add Path to Clone";
            StringBuffer strBuffer = new StringBuffer(scriptPath2);
            dialog = pane.createDialog(scriptMain.mainFrame, ScriptMain.controllerSpecificInformation + strTitle);
            dialog.setResizable(true);
            pageNameTxt = new JTextField(15);
            area = new JTextArea();
            area.setText(strBuffer.toString());
            ScriptUtils.calculateLocation(dialog, 400, 200);
            pane.setLayout(new BorderLayout());
            JPanel myPanel = new JPanel();
            BorderLayout b = new BorderLayout();
            b.setVgap(3);
            b.setHgap(3);
            myPanel.setLayout(b);
            pane.add(myPanel, BorderLayout.CENTER);
            JPanel jLabelTxtPanel = new JPanel();
            jLabelTxtPanel.add(new JLabel("Page Name"));
            jLabelTxtPanel.add(pageNameTxt);
            JPanel jAreaPanel = new JPanel();
            jAreaPanel.setLayout(new BorderLayout());
            myPanel.add(jAreaPanel, BorderLayout.CENTER);
            JScrollPane comment = new JScrollPane();
            jAreaPanel.add(comment);
            comment.setViewportView(area);
            myPanel.add(new JLabel(" "), BorderLayout.NORTH);
            myPanel.add(new JLabel(" "), BorderLayout.SOUTH);
            myPanel.add(new JLabel(" "), BorderLayout.WEST);
            myPanel.add(new JLabel(" "), BorderLayout.EAST);
            JPanel jpnl = new JPanel();
            GridBagLayout lay = new GridBagLayout();
            lay.columnWidths = new int[]{0, 7};
            lay.rowHeights = new int[]{0, 7};
            jpnl.setLayout(lay);
            pane.add(jpnl, BorderLayout.SOUTH);
            //OK
            btnOk = new JButton();
            btnOk.setText("OK");
            btnOk.setActionCommand("ok");
            btnOk.addActionListener(this);
            GridBagConstraints gridBagConstraints_2 = new GridBagConstraints();
            gridBagConstraints_2.anchor = GridBagConstraints.WEST;
            gridBagConstraints_2.gridy = 0;
            gridBagConstraints_2.gridx = 0;
            gridBagConstraints_2.fill = GridBagConstraints.BOTH;
            gridBagConstraints_2.insets = new Insets(0, 0, 5, 0);
            gridBagConstraints_2.ipadx = 10;
            jpnl.add(btnOk, gridBagConstraints_2);
            //Cancel
            btnCancel = new JButton();
            btnCancel.setText("Cancel");
            btnCancel.addActionListener(this);
            GridBagConstraints gridBagConstraints_X3 = new GridBagConstraints();
            gridBagConstraints_X3.insets = new Insets(0, 15, 5, 0);
            gridBagConstraints_X3.gridy = 0;
            gridBagConstraints_X3.gridx = 1;
            jpnl.add(btnCancel, gridBagConstraints_X3);
            dialog.setVisible(true);
        } catch (Exception e) {
            Log.stackTraceLog(className, "showDialogForGITClone", "", "", "Exception", e);
        }
    }

    /**
     * Cleans the GIT output and shows it as an information box on success, or in the expandable
     * error dialog on failure. The dialog title and wording follow whether the operation is a
     * clone or a commit. A null result throws, and the exception is logged.
     */
    public void showResultStatus(String commitResults) { 
        try {
            // strip trailing escaped newlines ("\\n")
            if(commitResults.length() > 1 && commitResults.charAt(commitResults.length()-1) == 'n') {
                char last = commitResults.charAt(commitResults.length() - 1);
                char secondlast = commitResults.charAt(commitResults.length() - 2);
                // Removes literal backslash-n pairs from the end, stopping when fewer than two
                // characters remain. For example, the characters `done\n\n`, written with real
                // backslashes, reduce to "done".
                while(last == 'n' && secondlast == '\\') {
                    commitResults = commitResults.substring(0, commitResults.length() - 2);
                    if(commitResults.length() < 2)
                        break;
                    last = commitResults.charAt(commitResults.length()-1);
                    secondlast = commitResults.charAt(commitResults.length()-2);
                }
            }
            Log.debugLog(className, "showResultStatus", "", "", "showResultStatus method called with commitResults = " + commitResults);
            // Empty output, or output containing "error" in any case, counts as a failure.
            if (gitOperationType.equalsIgnoreCase("GIT Clone")) {  
                if(!commitResults.isEmpty() && !commitResults.toLowerCase().contains("error")){
                    scriptMain.progressBar.setVisible(false);
                    JOptionPane.showMessageDialog(null, commitResults, "GIT Clone", JOptionPane.INFORMATION_MESSAGE);
                }
                else{
                    createGitErrorDialog(commitResults, "GIT Clone");
                }
            } else {
                if(!commitResults.isEmpty() && !commitResults.toLowerCase().contains("error")){
                    scriptMain.progressBar.setVisible(false);
                    JOptionPane.showMessageDialog(null, commitResults, scriptPath, JOptionPane.INFORMATION_MESSAGE);
                }
                else{
                    createGitErrorDialog(commitResults, "GIT Commit");
                }
            }
        } catch (Exception e) {
            Log.stackTraceLog(className, "showResultStatus", "", "", "Exception", e);
        }
    }

    /**
     * Shows a fixed-size 500 by 135 error dialog: an icon and summary at the top, the Show Details
     * and Cancel buttons in the middle, and the full output in a hidden panel at the bottom. The
     * panel is stored in `msgPanel` so the Show Details listener can reveal it.
     */
    public void createGitErrorDialog(String commitResults, String op){
         try {
            scriptLog.debugLog(className, "createDialogForEncodeSelectedTextDialog", "", "", "Method called. operationName - "+op+", commitResults - "+commitResults);
            JOptionPane pane = new JOptionPane();
            pane.removeAll();
            pane.setLayout(new BorderLayout());
            gitDialog = pane.createDialog(scriptMain.mainFrame, scriptMain.controllerSpecificInformation + op + " Error");
            ScriptUtils.calculateLocation(gitDialog, 500, 135);
            // Built before the button panel because the button's listener reads `msgPanel` when
            // clicked.
            msgPanel = createLowerPanel(commitResults);
            pane.add(createUpperPanel(op), BorderLayout.NORTH);
            pane.add(createButtonPanelForGitError(), BorderLayout.CENTER);
            pane.add(msgPanel,BorderLayout.SOUTH);
            // Hides the progress bar first, since the modal dialog blocks on `setVisible` until it
            // is closed.
            scriptMain.progressBar.setVisible(false);
            
            gitDialog.setResizable(false);
            gitDialog.setVisible(true);
        } catch (Exception e) {
            Log.stackTraceLog(className, "showResultStatus", "", "", "Exception", e);
        }
    }
    
    /**
     * This is used to create upper panel in Error Message popup
     * @param operation - Specify the operation
     * @return The upper panel
     */
    private JPanel createUpperPanel(String operation)
    {
        JPanel upperPanel = new JPanel();
        upperPanel.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();

        // The icon is loaded from a resource named relative to the `ScriptMain` class.
        ImageIcon image = new ImageIcon(ScriptMain.class.getResource("cross.png"));
        JLabel imageLabel = new JLabel(image);

        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth =1;
        c.weightx = 0.1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(10, 0, 0, 3);
        upperPanel.add(imageLabel, c);

        String message = "";
        // Operation names are matched case-sensitively; any name not listed leaves the label text
        // empty.
        switch (operation) {
            case "GIT History":
                message = "Can not get Data of script - '"+scriptPath+"'";
                break;
            case "GIT Commit":
                message = " Script '"+scriptPath.substring(scriptPath.lastIndexOf("/") + 1)+"' is not committed successfully.";
                break;
            case "GIT Pull":
                message = " Script '"+scriptPath.substring(scriptPath.lastIndexOf("/") + 1)+"' is not refreshed successfully";
                break;
           case "GIT Clone":
                message = " Script '"+scriptPath.substring(scriptPath.lastIndexOf("/") + 1)+"'error while cloning script";
                break;
        }
        JLabel lblMsg = new JLabel(message);

        c.weightx = 0.9;
        c.gridx = 1;
        c.gridwidth = 2;
        Font font = new Font("+Body", Font.PLAIN, 12);
        c.fill = GridBagConstraints.HORIZONTAL;
        lblMsg.setFont(font);
        upperPanel.add(lblMsg, c);
        
        return upperPanel;
    }
    
    /**
     * Button panel to show in the GIT error popup
     * @return The button panel
     */
    private JPanel createButtonPanelForGitError()
    {
        scriptLog.debugLog(className, "createUpperPanelForGitError", "", "", "Method Started");
        JPanel buttonPanel = new JPanel(new FlowLayout());

        final JButton detail = new JButton("Show Details");
        detail.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent ae) {

                // Toggles the log panel and resizes the dialog between 500 by 135 when collapsed
                // and 500 by 360 when expanded, with the button text kept in step.
                if(msgPanel.isVisible())
                {
                    msgPanel.setVisible(false);
                    detail.setText("Show Details");
                    gitDialog.setSize(500, 135);
                    gitDialog.repaint();
                    gitDialog.revalidate();
                }
                else
                {
                    msgPanel.setVisible(true);
                    gitDialog.setSize(500, 360);
                    detail.setText("Hide Details");
                    gitDialog.repaint();
                    gitDialog.revalidate();
                }
            }            
        });
        buttonPanel.add(detail);
       
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent ae) {
                gitDialog.dispose();
            }

        });
        buttonPanel.add(cancel);

        return buttonPanel;
    }
    
    /**
     * Create the Lower panel in GIT log popup
     * @return The error log panel
     */
    private JPanel createLowerPanel(String msg)
    {
        JPanel fileHistoryPanel = new JPanel(new BorderLayout());
        fileHistoryPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), " GIT error log ", TitledBorder.CENTER, TitledBorder.TOP));

        JTextArea errMsg = new JTextArea(10,20);
        // Turns literal backslash-n sequences from the server output into real line breaks for
        // display.
        errMsg.setText(msg.replace("\\n", "\n"));
        errMsg.setCaretPosition(0);
        errMsg.setEditable(false);
        JScrollPane errorScroll=new JScrollPane(errMsg);
        errorScroll.getHorizontalScrollBar().setValue(1);
        fileHistoryPanel.add(errorScroll, BorderLayout.CENTER);
        // Starts hidden; only the Show Details button makes it visible.
        fileHistoryPanel.setVisible(false);

        return fileHistoryPanel; 
    }
}
