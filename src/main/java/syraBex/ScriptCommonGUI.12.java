package syraBex;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import evbeVel.ScriptComment;

import pacServletClient.ServletReport;

import vallaLio.FileAndDirChooser;
import vallaLio.ScriptUtils;

/**
 * Event handler for the script utility dialogs. Every combo box and button is told apart by its
 * action command string, so renaming a command means changing both where it is set and the
 * matching branch in actionPerformed.
 */
public class ScriptCommonGUI implements KeyListener, ActionListener 
{
  private ArrayList<JCheckBox> scriptLibJarList = new ArrayList();
  
  private String className = "ScriptCommonGUI";

  private JDialog dialog;
  JOptionPane optionPane;

  private ScriptLog scriptLog;
  private ScriptMain scriptMain;

  private String utilityName;

  private JTextField txtInput;
  private JComboBox profileCombo;
  
  private String profileName;
  private JComboBox projCombo;
  private String projName;
  
  private JComboBox subProjCombo;
  private String subProjName;
 
  private JPanel upperPanel;
  private ArrayList listPanel = new ArrayList();
  
  // SMTP ADvanced Panel
  private JPanel smtpSendAdvancePanel;

  //LDAP GUI
  private JPanel LDAPPanel,LDAPAddPanel,LDAPDeletePanel,LDAPModifyPanel,LDAPSearchPanel,LDAPRenamePanel;

  private JPanel webURLAdvancePanel;
  
  private int pageType = 0;
  private int WEB_URL_API = 0;
  private int SMTP_SEND_API = 1;
  private int POP_GET_API = 2;
  private int POP_STAT_API = 3;
  private int POP_LIST_API = 4;
  private int FTP_GET_API = 5;
  private int FTP_PUT_API = 6;
  private int DNS_QUERY_API = 7;
  
  //LDAP API
  private int LDAP_LOGIN_API = 7;
  private int LDAP_ADD_API = 8;
  private int LDAP_DELETE_API =9;
  private int LDAP_SEARCH_API = 10;
  private int LDAP_MODIFY_API = 11;
  private int LDAP_RENAME_API = 12;
  private int LDAP_LOGOUT_API = 13;

  
  private JButton SMTPServerFileBrowse;
  private JButton httpServerFileBrowse;
  private JComboBox webUrlTypeComboBox;
  
  private JRadioButton radioInlineFirst;
  private JRadioButton radioInlineMiddle;
  private JRadioButton radioInlineLast;  

  private ArrayList<File> fileArrayList = new ArrayList();
  
  private JTextField destPathTxtField;
  
  
  private JTextField txtInputFilePath;
  private JTextField txtOutputFilePath;

  private JRadioButton isDirRadioBtn;
  
  private JComboBox scriptCombo;
  
  /**
   * Every branch returns the same text. Types without a branch, such as FTP_PUT_API and the LDAP
   * values from 8 up, get an empty string.
   */
  private String getMsg(int typeAPI){
    String msg = "";
    
    if(typeAPI == WEB_URL_API)
      msg = "<Html>Syntax:<br>void * do_shmget(int size, char *msg)<br><br>Description: <br>This will create the"
          +"  shared memory.<br><br>Return Value: This will returns the shared memory start address.<br></Html>";
    else if(typeAPI == SMTP_SEND_API)
      msg = "<Html>Syntax:<br>void * do_shmget(int size, char *msg)<br><br>Description: <br>This will create the"
          +"  shared memory.<br><br>Return Value: This will returns the shared memory start address.<br></Html>";
    else if(typeAPI == POP_GET_API)
      msg = "<Html>Syntax:<br>void * do_shmget(int size, char *msg)<br><br>Description: <br>This will create the"
          +"  shared memory.<br><br>Return Value: This will returns the shared memory start address.<br></Html>";
    else if(typeAPI == POP_STAT_API)
      msg = "<Html>Syntax:<br>void * do_shmget(int size, char *msg)<br><br>Description: <br>This will create the"
          +"  shared memory.<br><br>Return Value: This will returns the shared memory start address.<br></Html>";
    else if(typeAPI == POP_LIST_API)
      msg = "<Html>Syntax:<br>void * do_shmget(int size, char *msg)<br><br>Description: <br>This will create the"
          +"  shared memory.<br><br>Return Value: This will returns the shared memory start address.<br></Html>";
    else if(typeAPI == FTP_GET_API)
      msg = "<Html>Syntax:<br>void * do_shmget(int size, char *msg)<br><br>Description: <br>This will create the"
          +"  shared memory.<br><br>Return Value: This will returns the shared memory start address.<br></Html>";
    else if(typeAPI == DNS_QUERY_API)
    {
      msg = "<Html>Syntax:<br>void * do_shmget(int size, char *msg)<br><br>Description: <br>This will create the"
          +"  shared memory.<br><br>Return Value: This will returns the shared memory start address.<br></Html>";
    }
    return msg;
  }

 
  public void keyPressed(KeyEvent e) { }

  public void keyReleased(KeyEvent e) { }

  public void keyTyped(KeyEvent e) { }
  
  public void actionPerformed(ActionEvent event)
  {
    Object obj;

    String cmd;
    boolean isCreateFlowEnv = false;
    cmd = event.getActionCommand();
    obj = event.getSource();

    // utilityName must be set before any event arrives, because equals is called on it here.
    if(utilityName.equals("Create Flow"))
      isCreateFlowEnv = true;


    if (obj instanceof JComboBox)
    {
      JComboBox evtCombo;

      evtCombo = (JComboBox)obj;
      cmd = evtCombo.getActionCommand();
      

      if (cmd.equals("protocol_combo"))
      {
        // The panel for the old page is removed before pageType changes, because listPanel is
        // indexed by pageType. listPanel must hold one panel per API constant, in the order of
        // their values.
        upperPanel.remove((JPanel)listPanel.get(pageType));
        pageType = getPageApiTypeFromApi(evtCombo.getSelectedItem().toString());
        upperPanel.revalidate();

        upperPanel.add((JPanel)listPanel.get(pageType), BorderLayout.CENTER);

        // The dialog gets different dimensions depending on the page and on whether its advanced
        // panel is showing. For example, SMTP uses 700 x 700 with the panel shown and 620 x 470
        // without it.
        if(pageType == SMTP_SEND_API)
        {
          if(smtpSendAdvancePanel.isVisible())
            ScriptUtils.calculateLocation(dialog, 700, 700);
          else
            ScriptUtils.calculateLocation(dialog, 620, 470);
        }
        else if(pageType == WEB_URL_API)
        {
          if(webURLAdvancePanel.isVisible())
            ScriptUtils.calculateLocation(dialog, 620, 700);
          else
            ScriptUtils.calculateLocation(dialog, 620, 550);
        }
        else if(pageType == FTP_PUT_API){
          // The FTP pages do not call calculateLocation. They only toggle their fields: true for
          // put, false for get.
          enableDisableForFtp(true);
        }
        else if(pageType == FTP_GET_API){
          enableDisableForFtp(false);
        }
        else
          ScriptUtils.calculateLocation(dialog, 620, 350);
        upperPanel.revalidate();
        upperPanel.repaint();
        optionPane.revalidate();
        optionPane.repaint();
      }

      if (cmd.equals("profile_combo"))
      {
        updateProjectList(isCreateFlowEnv);
      }

      if (cmd.equals("proj_combo"))
      {
        updateSubProjectList(isCreateFlowEnv);
      }

      if (cmd.equals("subProjCombo"))
      {
        try{
          updateScriptList();
        }catch (Exception ex) {
          scriptLog.stackTraceLog(className, "subProjCombo", "", "", "Exception Occurred", ex);
        }
      }
      
      if(cmd.equals("Url Type"))
      {
        // InLine disables the text input and enables the inline position radios. Any other type
        // does the reverse.
        if(webUrlTypeComboBox.getSelectedItem().equals("InLine")){
          txtInput.setEnabled(false);
          radioInlineFirst.setEnabled(true);
          radioInlineLast.setEnabled(true);
          radioInlineMiddle.setEnabled(true);
        }
        else{
          txtInput.setEnabled(true);
          radioInlineFirst.setEnabled(false);
          radioInlineLast.setEnabled(false);
          radioInlineMiddle.setEnabled(false);
          
          }
      }

      //HANDLE REQUEST TYPE COMBO FOR LDAP API
      if(cmd.equals("Request Type"))
      {
        // The LDAP request type is stored in pageType too, so after this event pageType holds an
        // LDAP value, not a listPanel page.
        pageType = getPageApiTypeFromApi(evtCombo.getSelectedItem().toString());
        
        
       // Login and logout have no field panel, so the current one is hidden rather than swapped.
       if(pageType == LDAP_LOGIN_API){
         LDAPPanel.setVisible(false);
        
       }
       else if (pageType == LDAP_ADD_API){
         
        
        // LDAPPanel always refers to the panel currently inside upperPanel. It is removed first
        // and then pointed at the chosen panel, so the next switch removes the right one.
        upperPanel.remove(LDAPPanel);
        LDAPPanel = LDAPAddPanel;
        upperPanel.add(LDAPPanel,BorderLayout.CENTER);
        upperPanel.revalidate();
        upperPanel.repaint();
        LDAPPanel.setVisible(true);
       }
       else if (pageType == LDAP_SEARCH_API){
      
        
        upperPanel.remove(LDAPPanel);
        LDAPPanel = LDAPSearchPanel;
        upperPanel.add(LDAPPanel,BorderLayout.CENTER);
        upperPanel.revalidate();
        upperPanel.repaint();
        LDAPPanel.setVisible(true);
      
       }
       else if (pageType == LDAP_DELETE_API){
        
        upperPanel.remove(LDAPPanel);
        LDAPPanel = LDAPDeletePanel;
        upperPanel.add(LDAPPanel,BorderLayout.CENTER);
        upperPanel.revalidate();
        upperPanel.repaint();
        LDAPPanel.setVisible(true);
       
       }
       else if (pageType == LDAP_RENAME_API){
        
        
        upperPanel.remove(LDAPPanel);
        LDAPPanel = LDAPRenamePanel;
        upperPanel.add(LDAPPanel,BorderLayout.CENTER);
        upperPanel.revalidate();
        upperPanel.repaint();
        LDAPPanel.setVisible(true);
       
       }
       else if (pageType == LDAP_MODIFY_API){
       
       
        upperPanel.remove(LDAPPanel);
        LDAPPanel = LDAPModifyPanel;
        upperPanel.add(LDAPPanel,BorderLayout.CENTER);
        upperPanel.revalidate();
        upperPanel.repaint();
        LDAPPanel.setVisible(true);
       
       }
       else if (pageType == LDAP_LOGOUT_API){
         LDAPPanel.setVisible(false);
       }
      
      
      
      }

    }
    else
    {
      String argStr = "";
      if (cmd.equals("ok")) {
          eventOk();
      }
      else if (cmd.equals("Preview")) {
          String swagString = "";

          if(utilityName.equals("LDAP API")){
            argStr = getLDAPArgumentStr();
          }
          else {
            argStr = getPageArgumentStr();
          }
          // A null argument string means building it failed, so no preview is shown.
          if(argStr == null)
            return;

          eventPreview(argStr);
      }
       else if (cmd.equals("Show_Advanced_Option_DNS"))
       {
         eventHideAdvancedOptionForDNSQuery();
       }
       else if (cmd.equals("Show_Advanced_Option_Web_Url"))
       {
         eventHideAdvancedOptionForWebUrl();
       }
       else if (cmd.equals("Show_Advanced_Option_SMTP"))
       {
         eventHideAdvancedOptionForSmtpServer();
       }
       else if (cmd.equals("BrowseFTPServer") || cmd.equals("BrowseSMTPServer")||cmd.equals("BrowseBodyHTTP")||cmd.equals("BrowseBodySMTP"))
       {
         eventBrowseServer(cmd);
       }
       else if (cmd.equals("Inline Body")){
         // The body source radios only switch whether the file browse button can be used.
         httpServerFileBrowse.setEnabled(false);
       }
       else if (cmd.equals("Body from file")){
         httpServerFileBrowse.setEnabled(true);
       }
       else if (cmd.equals("Body from file with no parameters")){
         httpServerFileBrowse.setEnabled(true);
       }
       
       else if (cmd.equals("Inline Body SMTP")){
         SMTPServerFileBrowse.setEnabled(false);
       }
       else if (cmd.equals("Body from file SMTP")){
         SMTPServerFileBrowse.setEnabled(true);
       }
       else if (cmd.equals("Body from file with no parameters SMTP")){
         SMTPServerFileBrowse.setEnabled(true);
       }
       else if (cmd.equals("Add")){
         eventAddThirdPartyLibrary();
       }
       else if(cmd.equals("Remove File"))
       {
         removeFileFromList();
       }
       else if(cmd.equals("Browse File"))
       {
         showFileChooser();       
       }
      else if(cmd.equals("Dest Browse"))
      {
        try{
          StringBuffer outputPath = new StringBuffer();
          FileAndDirChooser fileAndDirObj = new FileAndDirChooser(null, outputPath, "/home/appuser", "D");
          destPathTxtField.setText(outputPath.toString());
        }
        catch (Exception e) {
          scriptLog.stackTraceLog(className, "Event for Dest Browse button", "", "", "Exception Occurred", e);
        }
      }
      else if(cmd.equals("UPLOAD FILE"))
      {
        uploadOtherFile();
      }
      else if(cmd.equals("Browse Input Encode File"))
      {
        try {
          StringBuffer outputPath = new StringBuffer();
          // The default folder is built from controllerInfo and the current workspace under
          // /home/appuser.
          String defaultDir = "/home/appuser/"+scriptMain.scriptConfig.getValue("controllerInfo")+"/"+"workspace"+"/"+scriptMain.workspace;

          FileAndDirChooser fileAndDirObj = new FileAndDirChooser(null, outputPath, defaultDir, "F");
          // An empty chooser result leaves the existing path text unchanged.
          if(!outputPath.toString().equals(""))
            txtInputFilePath.setText(outputPath.toString());
        }
        catch (Exception e) {
          scriptLog.stackTraceLog(className, "Event for Browse Input Encode File button", "", "", "Exception Occurred", e);
        }
        
      }
      else if(cmd.equals("Browse Output Encode File"))
      {
        try {
          StringBuffer outputPath = new StringBuffer();
          String defaultDir = "/home/appuser/"+scriptMain.scriptConfig.getValue("controllerInfo")+"/"+"workspace"+"/"+scriptMain.workspace;
          String type="F";
          // With the directory radio selected, the chooser is opened with type "D" instead of "F".
          if(isDirRadioBtn.isSelected()){
            type="D";
          }
          FileAndDirChooser fileAndDirObj = new FileAndDirChooser(null, outputPath, defaultDir, type);
          if(!outputPath.toString().equals(""))
              txtOutputFilePath.setText(outputPath.toString());
         }
        catch (Exception e) {
          scriptLog.stackTraceLog(className, "Event for Browse Output Encode File button", "", "", "Exception Occurred", e);
        }
        
      }
      else if(cmd.equals("Encode File Command"))
      {
        encodeFile();
      }
      
      else
      {
        // Any command not matched above closes the dialog. This includes the Cancel button, whose
        // command is its label because none is set.
        dialog.dispose();
      }
    }
  }
  
  private void updateScriptList()
  {
    try{
      subProjName = subProjCombo.getSelectedItem().toString();
      Object[] scriptAarry;

      // The listener is detached while the combo is cleared and refilled, so removeAllItems and
      // addItem do not fire selection events back into this handler halfway through the rebuild.
      scriptCombo.removeActionListener(this);
      scriptCombo.removeAllItems();
      
      scriptAarry = scriptMain.getScriptNames(profileName + "/" + projName + "/" + subProjName);
      
      // Fewer than two entries counts as no scripts, so a one-element array also shows the error
      // and leaves the combo empty.
      if((scriptAarry == null) || (scriptAarry.length <= 1))
      {
        JOptionPane.showMessageDialog(null,"Script is not available in the Sub-project - " + profileName + "/" + projName + "/" + subProjName , "ERROR", JOptionPane.ERROR_MESSAGE);  
        return;
      }
      
      for(int i = 0; i < scriptAarry.length; i++)
      {
        scriptCombo.addItem(scriptAarry[i]);
      }
      
      scriptCombo.addActionListener(this);
    }catch (Exception e) {
      scriptLog.stackTraceLog(className, "updateScriptList", "", "", "Exception Occurred", e);
    }
  }
  
  private void updateSubProjectList(boolean isCreateFlowEnv)
  {
    try{
      projName = projCombo.getSelectedItem().toString();
      ArrayList subProjArrayList;

      subProjCombo.removeActionListener(this);
      subProjCombo.removeAllItems();

      // Two-level lookup: profile name gives a table of projects, and project name gives its list
      // of subprojects. A missing key throws here, and the catch below only logs it.
      subProjArrayList = (ArrayList)(((Hashtable<String, ArrayList>)scriptMain.hashProjSubproj.get(profileName)).get(projName));

      if((subProjArrayList.size()) <= 0)
      {
        if(isCreateFlowEnv)
          tempdisableActionListn(scriptCombo);

        JOptionPane.showMessageDialog(null,"Subprojects is not available in the project - " + projName , "ERROR", JOptionPane.ERROR_MESSAGE);
        return;
      }

      for(int i = 0; i < (subProjArrayList.size()); i++)
        subProjCombo.addItem((subProjArrayList.get(i)));

      subProjCombo.addActionListener(this);

      if(isCreateFlowEnv)
        updateScriptList();
      
    }catch (Exception e) {
      scriptLog.stackTraceLog(className, "updateSubProjectList", "", "", "Exception Occurred", e);
    }
  }
  
  private void updateProjectList(boolean isCreateFlowEnv)
  {
    try{
      profileName = profileCombo.getSelectedItem().toString();
      Object[] projArray;

      projCombo.removeActionListener(this);
      projCombo.removeAllItems();

      projArray = scriptMain.getProjNames(profileName);

      if((projArray.length) <= 0)
      {
        tempdisableActionListn(subProjCombo);
        if(isCreateFlowEnv){
          tempdisableActionListn(scriptCombo);      
        }
        JOptionPane.showMessageDialog(null,"Subprojects is not available in the project - " + projName , "ERROR", JOptionPane.ERROR_MESSAGE);
        return;
      }

      for(int i = 0; i < projArray.length; i++)
      {
        projCombo.addItem(projArray[i]);
      }

      projCombo.addActionListener(this);

      // The refresh cascades. A new profile refills projects, which refills subprojects, and in
      // Create Flow that also refills scripts.
      updateSubProjectList(isCreateFlowEnv);
    }catch (Exception e) {
      scriptLog.stackTraceLog(className, "updateProjectList", "", "", "Exception Occurred", e);
    }
  }

  /**
   * Empties a combo without the emptying calling back into actionPerformed. The listener is
   * attached again afterwards, so later picks by the user are still handled.
   */
  private void tempdisableActionListn(JComboBox cbox)
  {
    cbox.removeActionListener(this);
    cbox.removeAllItems();
    cbox.addActionListener(this);
  }
  
  private void uploadOtherFile()
  {
    try{
      scriptLog.debugLog(className, "uploadOtherFile", "", "", "Method Started");
      ServletReport s = new ServletReport();
      boolean isUploadedFileFlag = false;
      String destPath;
      String fileName;
      // A trailing slash is added so each file name can be appended directly. For example,
      // "/home/appuser/x" plus "a.txt" gives "/home/appuser/x/a.txt".
      destPath = destPathTxtField.getText()+"/";

      if(fileArrayList.size() < 1)
      {
        JOptionPane.showMessageDialog(scriptMain.mainFrame, "Select atleast One File");
        return;
      }

      else if( destPathTxtField.getText().equals(""))
      {
        JOptionPane.showMessageDialog(scriptMain.mainFrame, "Select Destination File Path on Netstorm Server");
        return;            
      }
      else if(! destPathTxtField.getText().startsWith("/home/appuser"))
        return;
      else
      {
        int i=0;
        for(i=0;i<fileArrayList.size();i++)
        {
          fileName = destPath+fileArrayList.get(i).getName();
          // Each local file is uploaded under its own name into the destination, with mode "664".
          isUploadedFileFlag = s.FileUpload(ScriptMain.urlCodeBase, "../NetstormServlet", fileArrayList.get(i).getAbsolutePath(),fileName, scriptMain.userName, scriptMain.groupName, "664", "FILE", new StringBuffer());
          if( ! isUploadedFileFlag)
          {
             JOptionPane.showMessageDialog(scriptMain.mainFrame, "Error Occurred in Uploading File");
             // The first failed upload stops the loop, and files after it are not attempted.
             break;
          }
          scriptLog.debugLog(className, "uploadOtherFile", "file Name "+i+"::"+fileArrayList.get(i).getAbsolutePath(), "Upload flag :"+isUploadedFileFlag, "Inside Method");
        }
        
        // i equals the list size only when every upload succeeded, so the dialog closes only in
        // that case.
        if(i == fileArrayList.size())
        {
            JOptionPane.showMessageDialog(scriptMain.mainFrame, "Files Uploaded Successfully");
            dialog.dispose();
        }
      }
    }catch (Exception e) {
      scriptLog.stackTraceLog(className, "uploadOtherFile", "", "", "Exception Occurred", e);
    } 
  }
  
  
  //Lists all the library names as check boxes, with the ones already used by the selected script checked
  private JPanel createAddLibUpperPanel(String libNames[])
  {
    JPanel addLibUpperPanel = new JPanel(new BorderLayout());
    
    try
    {
      scriptLog.debugLog(className, "createAddLibUpperPanel", "", "", "method Started");
      List sciptCommentLibList;
      StringBuffer sciptCommentLib;
      ArrayList tempArrayList = new ArrayList();
      Vector scriptNodeNameVector;
      scriptNodeNameVector = scriptMain.getScriptLeftPaneObj().getSelectedNodeName(true);//profileName,projectName,subProjectName,scriptName at indices 1 to 4
      if(scriptNodeNameVector == null){
        JOptionPane.showMessageDialog(scriptMain.mainFrame,"Please Select script to add External library");
      }
      String sourceScriptName       = scriptNodeNameVector.get(4).toString();
      String projectName            = scriptNodeNameVector.get(2).toString();
      String subProjectName         = scriptNodeNameVector.get(3).toString();
      String profileName            = scriptNodeNameVector.get(1).toString();
      String scriptType             = scriptMain.getScriptFlowData(scriptMain.getWorkspaceWithProfilePath(profileName),projectName, subProjectName, sourceScriptName).getScriptType();
     scriptLog.debugLog(className, "createAddLibUpperPanel", "sourceScriptName"+sourceScriptName+"projectName"+projectName, "subProjectName"+subProjectName+"scriptType"+scriptType, "");
      sciptCommentLib = new ScriptComment(scriptMain,scriptLog, 3, scriptMain.getRealtivePathToScript(profileName,projectName, subProjectName, sourceScriptName), scriptType).getExternalLib();
      sciptCommentLibList = new ArrayList();   
      if(sciptCommentLib != null)
        sciptCommentLibList = Arrays.asList(sciptCommentLib.toString().trim().split(";"));
      
      scriptLog.debugLog(className, "createAddLibUpperPanel", "used Scriptlib size"+sciptCommentLibList.size(), "", "");
      
      GridBagLayout gridBagLayout = new GridBagLayout();
      gridBagLayout.rowHeights = new int[] {3};
      gridBagLayout.columnWidths = new int[] {0, 5};
      addLibUpperPanel.setLayout(gridBagLayout);
      
      JCheckBox scriptLibCheckBox[] = new JCheckBox[libNames.length];
      
      JPanel script_lib_Panel = new JPanel();
      script_lib_Panel.setLayout(new BoxLayout(script_lib_Panel, BoxLayout.Y_AXIS));
      for(int i= 0 ; i < libNames.length ; i++)
      {
        scriptLibCheckBox[i] = new JCheckBox(libNames[i]);  
        if(sciptCommentLibList.contains(libNames[i]))//if added already then select
          scriptLibCheckBox[i].setSelected(true);
      
        // Every check box is kept in scriptLibJarList so their states can be read after the dialog
        // is built. The list is never cleared here, so repeated calls add to it.
        scriptLibJarList.add(scriptLibCheckBox[i]);
        script_lib_Panel.add(scriptLibCheckBox[i]);
        scriptLog.debugLog(className, "createAddLibUpperPanel", "", "", "script_lib_"+libNames[i]);
      }
      
      JScrollPane scroll = new JScrollPane(script_lib_Panel);
      scroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
      scroll.setPreferredSize(new Dimension(200, 150));
      
      GridBagConstraints grid_constraints = new GridBagConstraints();
      grid_constraints.gridx = 0;
      grid_constraints.gridy = 0;
      grid_constraints.weightx = 1;
      grid_constraints.weighty = 0.8;
      grid_constraints.anchor = GridBagConstraints.NORTHEAST;
      grid_constraints.fill = GridBagConstraints.BOTH;
      addLibUpperPanel.add(scroll, grid_constraints);
    }catch (Exception ex) {
      scriptLog.debugLog(className, "createAddLibUpperPanel","","","Exception Occured");
    }
    return addLibUpperPanel;
  }
  
  private JPanel createAddLibLowerPanel()
  {
    try{
      scriptLog.debugLog(className, "createAddLibLowerPanel","","","Method Started");
      JPanel panelOptions;
      JPanel panelButtonOptions = new JPanel(new BorderLayout(1,1));
      panelOptions = new JPanel();
      panelButtonOptions.add(panelOptions);

      GridBagLayout gbl = new GridBagLayout();
      gbl.columnWidths = new int[]{0, 7};
      panelOptions.setLayout(gbl);
      GridBagConstraints gcLocal = new GridBagConstraints();

      gcLocal.fill = GridBagConstraints.BOTH;
      gcLocal.insets = new Insets(0, 0, 0, 10);

      // This is the same object as gcLocal, not a copy. Changing gridx after adding Save does not
      // move Save, because GridBagLayout keeps its own copy of the constraints on add.
      GridBagConstraints gridBagConstraints1 = gcLocal;
      gridBagConstraints1.fill = GridBagConstraints.BOTH;
      gridBagConstraints1.gridy = 0;
      gridBagConstraints1.gridx = 1;
      {
        JButton button = new JButton("Save");
        // Save sends the "Add" command, which actionPerformed routes to eventAddThirdPartyLibrary.
        button.setActionCommand("Add");
        button.addActionListener(this);
        panelOptions.add(button, gridBagConstraints1);
      }

      {
        gridBagConstraints1.gridx = 2;
        JButton button = new JButton("Cancel");
        button.addActionListener(this);
        panelOptions.add(button, gridBagConstraints1);
      }
      return panelButtonOptions;
    }catch (Exception ex) {
      scriptLog.debugLog(className, "createAddLibLowerPanel","","","Exception Occured");
      }
    // Returns null on failure, so callers must handle a missing lower panel.
    return null;
  }
}
