package syraBex;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Vector;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import pac1.Bean.ScriptUrlInfo;

import evbeVel.ScriptComment;

import pacServletClient.ServletReport;

import vallaLio.FileAndDirChooser;
import vallaLio.ScriptUtils;

public class ScriptCommonGUI implements KeyListener, ActionListener{
  private ArrayList<JCheckBox> scriptLibJarList = new ArrayList<JCheckBox>();
  private String className = "ScriptCommonGUI";
  private ScriptMain scriptMain;
  private ScriptLog scriptLog;
  private JDialog dialog;
  private JTextField txtInput;
  private String projName; 
  private String subProjName; 
  private String scriptName;
  private ScriptUrlInfo pageData;
  private JLabel labelPassive;
  private JRadioButton radioYes;
  private JRadioButton radioNo;
  private JRadioButton radioTypeBinary;
  private JRadioButton radioTypeAscii;
  private JButton ftpServerFileBrowse;
  JRadioButton radioFileBody;
  JRadioButton radioFileBodyWithNoParam;
  JRadioButton radioFileBodySMTP;
  JRadioButton radioFileBodyWithNoParamSMTP;
  
  private JPanel popListOrGetOrStatActionPanel;
  private JPanel ftpGetActionPanel;
  
  private JPanel dnsQueryActionPanel;
  private JTextField dnsServerIPTextField;
  private JComboBox dnsQueryType;
  private JTextField dnsQueryNameTextField;
  private JTextField dnsQueryAssertRRTypeTextField;
  private JTextField dnsQueryAssertRRDataTextField;
  
  
  private JTextField ftpServerTextField;
  private JTextField ftpServerUserIDTextField;
  private JTextField ftpServerPasswordTextField;
  private JTextField ftpServerFileTextField;
  private JTextArea smtpServerBodyTextArea; 
  private JTextField smtpServerAttachementTextField;
  
  private JTextArea webUrlBODYTextArea;
  private JComboBox LDAPRequestComboBox;
  private JTextField LDAPUrlTextField;
  private JTextField popServerTextField;
  private JTextField popUserIDTextField;
  private JTextField popPasswordTextField;
  
  
  private void eventAddLDAPAPI() 
  {
    String LDAPArgumentStr = getLDAPArgumentStr();
    if(LDAPArgumentStr == null)
      return;

    scriptName = txtInput.getText();
    projName = scriptMain.scriptLeftPane.getOpenProjName();
    subProjName = scriptMain.scriptLeftPane.getOpenSubProjName();
    scriptName = scriptMain.scriptLeftPane.getOpenScriptName();
    String currentScriptName = scriptMain.scriptLeftPane.getOpenFileName();
    String scriptType = scriptMain.scriptData.getScriptType();
    scriptMain.getCurrentlyFocussedTab().getScriptRightPaneObj();
    scriptType = scriptMain.scriptData.getScriptType();  

    String pageUrl = LDAPUrlTextField.getText();
    String tool = "nsu_script_tool";
    String scriptPath = projName + "/" + subProjName + "/" + scriptName;
    String cmdArgs; 
    String dumpFlag = "";

    String LDAPOption = LDAPRequestComboBox.getSelectedItem().toString();
    String pageName = txtInput.getText();
    String fileName = currentScriptName.split("\\.")[0];

    String wdir = scriptMain.scriptConfig.getValue("NS_WDIR");
    // Fall back to the work path of the opened script when NS_WDIR is not set
    if(wdir == null || wdir.equals(""))
    {
      wdir = scriptMain.scriptData.getWorkPath();
      scriptLog.debugLog(className, "getPageArgumentStr", "", "", "Setting the wdir = " + wdir);
    }


    // Create ScriptUrlInfo data object and start setting the field one by one
    pageData = new ScriptUrlInfo();
    pageData.setPageName(pageName);
    pageData.setUrlType(true);            // This should be a main URL
    pageData.setInlineUrlId(0);        // Since this is a main URL
    pageData.setUrl(pageUrl);

    
    pageData.setMethod(("LDAP_" + LDAPOption));

    // Creating arguments string for nsu_script_tool
    cmdArgs = "-o UpdateDump -s " + scriptPath + " -f " + fileName + " -P \"" + pageData.toString(0) + "\"";

    ServletReport report;
    report = new ServletReport();
    StringBuffer errorMsg = new StringBuffer();

    /* Now call nsu_script_tool with the corresponding arguments, passing the user name
     * and null for the session id */
    report.runCmd(ScriptMain.urlCodeBase, "../NetstormServlet", tool, cmdArgs, "", 0, scriptMain.userName, null, errorMsg);

    scriptLog.debugLog(className, "eventAddLDAPAPI", "", "", "Creating the Script '" + scriptName + "'.");

    scriptMain.getScriptEditorEventManagerObj().eventOkLDAPAPI(LDAPArgumentStr + "\n\n");
    dialog.dispose();
  }
  
  private void eventBrowseServer(String cmd)
  {
    StringBuffer selectedFile;

    String netstormDirString = scriptMain.scriptConfig.getValue("NETSTORM_ACCESS_PATH");
    
    if ("".equals(netstormDirString))
    {
      if (System.getProperty("os.name").trim().toLowerCase().startsWith("win"))
        netstormDirString = "C:/home/cavisson";
      else  
        netstormDirString = "/home/cavisson";
    	
    }

    selectedFile = new StringBuffer();
            
    new FileAndDirChooser (null, selectedFile, netstormDirString, "F");

    if(cmd.equals("BrowseFTPServer"))
    {
      ftpServerFileTextField.setText(selectedFile.toString());
    }
    else if(cmd.equals("BrowseSMTPServer"))
    { 
      smtpServerAttachementTextField.setText(selectedFile.toString());
    }
    else if(cmd.equals("BrowseBodyHTTP"))
    {
      String file = selectedFile.toString();
      if(!file.equals(""))
      {
        if(radioFileBody.isSelected())
          file="$CAVINCLUDE$="+ file;
        else if(radioFileBodyWithNoParam.isSelected())
          file="$CAVINCLUDE_NOPARAM$="+ file;

        webUrlBODYTextArea.setText(file);
      }
    }
    else if(cmd.equals("BrowseBodySMTP"))
    {
      String file = selectedFile.toString();
      if(!file.equals(""))
      {
        if(radioFileBodySMTP.isSelected()) 
          file="$CAVINCLUDE$="+ file;
        else if(radioFileBodyWithNoParamSMTP.isSelected())
          file="$CAVINCLUDE_NOPARAM$="+ file;

        smtpServerBodyTextArea.setText(file);
      }
    }
  }
  
  public void eventAddThirdPartyLibrary()
  {
  	
  	try
  	{
    scriptLog.debugLog(className, "eventAddThirdPartyLibrary", "", "", " Method called ");
    String jarName = "";
    for (int i = 0; i < scriptLibJarList.size(); i++) 
    {
      if (scriptLibJarList.get(i).isSelected()) 
      {
      	jarName += scriptLibJarList.get(i).getText()+";";
      }
    }
    scriptLog.debugLog(className, "eventAddThirdPartyLibrary", "Added Jar list"+scriptLibJarList, "", "");
    Vector leftPaneInfo = scriptMain.getScriptLeftPaneObj().getSelectedNodeName(true);
    if (leftPaneInfo == null) return;

    String nodeName = leftPaneInfo.get(4).toString();
    String subProjName1 = leftPaneInfo.get(2).toString();
    String scriptName1 = leftPaneInfo.get(3).toString();
    String projName1 = leftPaneInfo.get(1).toString();
    
    String workDir = scriptMain.getWorkspaceWithProfilePath(projName1);
    String scriptType = scriptMain.getScriptFlowData(workDir, subProjName1, scriptName1, nodeName).getScriptType();
    
    ScriptComment scriptComObj = new ScriptComment(scriptMain, scriptLog, 3, scriptMain.getRealtivePathToScript(projName1, subProjName1, scriptName1, nodeName), scriptType);
    //adding libraries
    if(jarName.length() > 0)
    {
    //to remove the trailing ';' from the jar libraries list
       jarName = jarName.substring(0, jarName.length()-1);
    }
    
    scriptComObj.eventAddLibraries(jarName);
    
    JOptionPane.showMessageDialog(scriptMain.mainFrame, "Libraries Added to " +nodeName);
    dialog.dispose();
    
  	} 
  	catch (Exception e) {
    scriptLog.stackTraceLog(className, "eventAddThirdPartyLibrary", "", "", "Exception occured:", e);
  }
  
  }

  private JPanel createPopListOrGetOrStatActionPanel() {
    popListOrGetOrStatActionPanel = new JPanel();
    GridBagLayout gblPanel = new GridBagLayout();
    gblPanel.rowHeights = new int[]{0};

    popListOrGetOrStatActionPanel.setLayout(gblPanel);
    
    //PopServer Label
    JLabel lblPopServer = new JLabel("POP Server");
    GridBagConstraints gbcPopServer = new GridBagConstraints();
    gbcPopServer.anchor = GridBagConstraints.WEST;
    gbcPopServer.insets = new Insets(0, 5, 5, 0);
    gbcPopServer.gridy = 0;
    gbcPopServer.gridx = 0;
    
    popListOrGetOrStatActionPanel.add(lblPopServer, gbcPopServer);
    
    //Pop server Text field
    popServerTextField = new JTextField();
    popServerTextField.setToolTipText("Enter Pop Server Name");
    
    GridBagConstraints gbcPopServerText = new GridBagConstraints();
    gbcPopServerText.insets = new Insets(0, 10, 5, 15);
    gbcPopServerText.anchor = GridBagConstraints.WEST;
    gbcPopServerText.gridy = 0;
    gbcPopServerText.gridx = 1;
    gbcPopServerText.weightx = 0.1;
    gbcPopServerText.fill = GridBagConstraints.HORIZONTAL;
    popListOrGetOrStatActionPanel.add(popServerTextField, gbcPopServerText);
    
    // User ID Label
    JLabel lblPopUserID = new JLabel("User ID");
    GridBagConstraints gbcPopUserID = new GridBagConstraints();
    gbcPopUserID.anchor = GridBagConstraints.WEST;
    gbcPopUserID.insets = new Insets(0, 5, 5, 0);
    gbcPopUserID.gridy = 1;
    gbcPopUserID.gridx = 0;
    popListOrGetOrStatActionPanel.add(lblPopUserID, gbcPopUserID);   
    
    //User ID Text Field
    popUserIDTextField = new JTextField();
    popUserIDTextField.setToolTipText("Enter User ID");
    
    GridBagConstraints gbcPopUserIDText = new GridBagConstraints();
    gbcPopUserIDText.insets = new Insets(0, 10, 5, 15);
    gbcPopUserIDText.anchor = GridBagConstraints.WEST;
    gbcPopUserIDText.gridy = 1;
    gbcPopUserIDText.gridx = 1;
    gbcPopUserIDText.weightx = 0.1;
    gbcPopUserIDText.fill = GridBagConstraints.HORIZONTAL;
    popListOrGetOrStatActionPanel.add(popUserIDTextField, gbcPopUserIDText); 
   
    //Password Label
    JLabel lblPopPassword = new JLabel("Password");
    GridBagConstraints gbcPopPassword = new GridBagConstraints();
    gbcPopPassword.anchor = GridBagConstraints.WEST;
    gbcPopPassword.insets = new Insets(0, 5, 5, 0);
    gbcPopPassword.gridy = 2;
    gbcPopPassword.gridx = 0;
    popListOrGetOrStatActionPanel.add(lblPopPassword, gbcPopPassword); 
        
    //Password Text Field
    popPasswordTextField = new JTextField();
    popPasswordTextField.setToolTipText("Enter password");
    
    GridBagConstraints gbcPopPasswordText = new GridBagConstraints();
    gbcPopPasswordText.insets = new Insets(0, 10, 5, 15);
    gbcPopPasswordText.anchor = GridBagConstraints.WEST;
    gbcPopPasswordText.gridy = 2;
    gbcPopPasswordText.gridx = 1;
    gbcPopPasswordText.weightx = 0.1;
    gbcPopPasswordText.fill = GridBagConstraints.HORIZONTAL;
    popListOrGetOrStatActionPanel.add(popPasswordTextField, gbcPopPasswordText); 
    
  	return popListOrGetOrStatActionPanel;
  }
  
  private JPanel createFtpGetActionPanel() {
    ftpGetActionPanel = new JPanel();
    GridBagLayout gblPanel = new GridBagLayout();
    gblPanel.rowHeights = new int[]{0};

    ftpGetActionPanel.setLayout(gblPanel);
    
    JLabel ftpServerLabel = new JLabel("FTP Server");
    GridBagConstraints gbcFtpServer = new GridBagConstraints();
    gbcFtpServer.anchor = GridBagConstraints.WEST;
    gbcFtpServer.insets = new Insets(0, 5, 5, 0);
    gbcFtpServer.gridy = 0;
    gbcFtpServer.gridx = 0;
    
    ftpGetActionPanel.add(ftpServerLabel, gbcFtpServer);
    
    //Ftp Server Text Field
    ftpServerTextField = new JTextField();
    ftpServerTextField.setToolTipText("Enter FTP Server");
    
    GridBagConstraints gbcFtpServerText = new GridBagConstraints();
    gbcFtpServerText.insets = new Insets(0, 10, 5, 15);
    gbcFtpServerText.anchor = GridBagConstraints.WEST;
    gbcFtpServerText.gridy = 0;
    gbcFtpServerText.gridx = 1;
    gbcFtpServerText.weightx = 0.1;
    gbcFtpServerText.gridwidth = 2;
    gbcFtpServerText.fill = GridBagConstraints.HORIZONTAL;
    ftpGetActionPanel.add(ftpServerTextField, gbcFtpServerText);
    
    
    JLabel ftpServerUserIDLabel = new JLabel("User ID");
    GridBagConstraints gbcftpServerUserID = new GridBagConstraints();
    gbcftpServerUserID.anchor = GridBagConstraints.WEST;
    gbcftpServerUserID.insets = new Insets(0, 5, 5, 0);
    gbcftpServerUserID.gridy = 1;
    gbcftpServerUserID.gridx = 0;
    ftpGetActionPanel.add(ftpServerUserIDLabel, gbcftpServerUserID);
    
    ftpServerUserIDTextField = new JTextField();
    ftpServerUserIDTextField.setToolTipText("Enter User ID");
    
    GridBagConstraints gbcftpServerUserIDTextField = new GridBagConstraints();
    gbcftpServerUserIDTextField.insets = new Insets(0, 10, 5, 15);
    gbcftpServerUserIDTextField.anchor = GridBagConstraints.WEST;
    gbcftpServerUserIDTextField.gridy = 1;
    gbcftpServerUserIDTextField.gridx = 1;
    gbcftpServerUserIDTextField.weightx = 0.1;
    gbcftpServerUserIDTextField.gridwidth = 2;
    gbcftpServerUserIDTextField.fill = GridBagConstraints.HORIZONTAL;
    ftpGetActionPanel.add(ftpServerUserIDTextField, gbcftpServerUserIDTextField);
    
    JLabel ftpServerPasswordLabel = new JLabel("Password");
    GridBagConstraints gbcftpServerPassword = new GridBagConstraints();
    gbcftpServerPassword.anchor = GridBagConstraints.WEST;
    gbcftpServerPassword.insets = new Insets(0, 5, 5, 0);
    gbcftpServerPassword.gridy = 2;
    gbcftpServerPassword.gridx = 0;
    ftpGetActionPanel.add(ftpServerPasswordLabel, gbcftpServerPassword);
    
    ftpServerPasswordTextField = new JTextField();
    ftpServerPasswordTextField.setToolTipText("Enter Password");
    GridBagConstraints gbcftpServerPasswordTextField = new GridBagConstraints();
    gbcftpServerPasswordTextField.insets = new Insets(0, 10, 5, 15);
    gbcftpServerPasswordTextField.anchor = GridBagConstraints.WEST;
    gbcftpServerPasswordTextField.gridy = 2;
    gbcftpServerPasswordTextField.gridx = 1;
    gbcftpServerPasswordTextField.weightx = 0.9;
    gbcftpServerPasswordTextField.gridwidth = 2;
    gbcftpServerPasswordTextField.fill = GridBagConstraints.HORIZONTAL;
    ftpGetActionPanel.add(ftpServerPasswordTextField, gbcftpServerPasswordTextField);
    
    
    JLabel ftpServerFileTypeLabel = new JLabel("Type");
    GridBagConstraints gbcftpServerFileTypeLabel = new GridBagConstraints();
    gbcftpServerFileTypeLabel.anchor = GridBagConstraints.WEST;
    gbcftpServerFileTypeLabel.insets = new Insets(0, 5, 5, 0);
    gbcftpServerFileTypeLabel.gridy = 3;
    gbcftpServerFileTypeLabel.gridx = 0;
    gbcftpServerFileTypeLabel.weightx = 0.1;
    ftpGetActionPanel.add(ftpServerFileTypeLabel, gbcftpServerFileTypeLabel);
    
    
    
    radioTypeBinary = new JRadioButton("Binary");
    GridBagConstraints gbcRadioButtonBinaryRadioFile = new GridBagConstraints();
    gbcRadioButtonBinaryRadioFile.anchor = GridBagConstraints.WEST;
    gbcRadioButtonBinaryRadioFile.gridy = 3;
    gbcRadioButtonBinaryRadioFile.gridx = 1;
    gbcRadioButtonBinaryRadioFile.weightx = 0.1;
    radioTypeBinary.setSelected(true);
    gbcRadioButtonBinaryRadioFile.fill = GridBagConstraints.HORIZONTAL;
    ftpGetActionPanel.add(radioTypeBinary, gbcRadioButtonBinaryRadioFile);
    
    radioTypeAscii = new JRadioButton("Ascii");
    GridBagConstraints gbcRadioButtonFileBody = new GridBagConstraints();
    gbcRadioButtonFileBody.insets = new Insets(0, 0, 0, 400);
    gbcRadioButtonFileBody.anchor = GridBagConstraints.WEST;
    gbcRadioButtonFileBody.gridy = 3;
    gbcRadioButtonFileBody.gridx = 2;
    gbcRadioButtonFileBody.weightx = 0.8;
    gbcRadioButtonFileBody.fill = GridBagConstraints.HORIZONTAL;
    ftpGetActionPanel.add(radioTypeAscii, gbcRadioButtonFileBody);
    
    ButtonGroup fileType = new ButtonGroup();
       
    fileType.add(radioTypeAscii);
    fileType.add(radioTypeBinary);
    
    
    labelPassive = new JLabel("Passive");
    GridBagConstraints gbcLabelPassive = new GridBagConstraints();
    gbcLabelPassive.anchor = GridBagConstraints.WEST;
    gbcLabelPassive.insets = new Insets(0, 5, 5, 0);
    gbcLabelPassive.gridy = 4;
    gbcLabelPassive.gridx = 0;
    gbcLabelPassive.weightx = 0.1;
    ftpGetActionPanel.add(labelPassive, gbcLabelPassive);
    
    
    radioYes = new JRadioButton("Yes");
    GridBagConstraints gbcRadioYes = new GridBagConstraints();
    gbcRadioYes.anchor = GridBagConstraints.WEST;
    gbcRadioYes.gridy = 4;
    gbcRadioYes.gridx = 1;
    gbcRadioYes.weightx = 0.1;
    radioTypeBinary.setSelected(true);
    gbcRadioYes.fill = GridBagConstraints.HORIZONTAL;
    ftpGetActionPanel.add(radioYes, gbcRadioYes);
    
    radioNo = new JRadioButton("No");
    radioNo.setSelected(true);
    GridBagConstraints gbcRadioNo = new GridBagConstraints();
    gbcRadioNo.insets = new Insets(0, 0, 0, 400);
    gbcRadioNo.anchor = GridBagConstraints.WEST;
    gbcRadioNo.gridy = 4;
    gbcRadioNo.gridx = 2;
    gbcRadioNo.weightx = 0.8;
    gbcRadioNo.fill = GridBagConstraints.HORIZONTAL;
    ftpGetActionPanel.add(radioNo, gbcRadioNo);
    
    ButtonGroup passive = new ButtonGroup();
       
    passive.add(radioYes);
    passive.add(radioNo);
    
    JLabel ftpServerFileLabel = new JLabel("Sever File");
    GridBagConstraints gbcftpServerFile = new GridBagConstraints();
    gbcftpServerFile.anchor = GridBagConstraints.WEST;
    gbcftpServerFile.insets = new Insets(0, 5, 5, 0);
    gbcftpServerFile.gridy = 5;
    gbcftpServerFile.gridx = 0;
    ftpGetActionPanel.add(ftpServerFileLabel, gbcftpServerFile);
    
    ftpServerFileTextField = new JTextField();
    ftpServerFileTextField.setToolTipText("Enter full file path");
    GridBagConstraints gbcftpServerFileTextField = new GridBagConstraints();
    gbcftpServerFileTextField.insets = new Insets(0, 10, 5, 15);
    gbcftpServerFileTextField.anchor = GridBagConstraints.WEST;
    gbcftpServerFileTextField.gridy = 5;
    gbcftpServerFileTextField.gridx = 1;
    gbcftpServerFileTextField.weightx = 0.1;
    gbcftpServerFileTextField.gridwidth = 2;
    gbcftpServerFileTextField.fill = GridBagConstraints.HORIZONTAL;
    ftpGetActionPanel.add(ftpServerFileTextField, gbcftpServerFileTextField);
    
    ftpServerFileBrowse = new JButton("Browse");
    ftpServerFileBrowse.setActionCommand("BrowseFTPServer");
    ftpServerFileBrowse.addActionListener(this);
    ftpServerFileBrowse.setToolTipText("Browse the file");
    GridBagConstraints gbcftpServerFileHttpBrowse = new GridBagConstraints();
    gbcftpServerFileHttpBrowse.insets = new Insets(0, 10, 5, 15);
    gbcftpServerFileHttpBrowse.anchor = GridBagConstraints.WEST;
    gbcftpServerFileHttpBrowse.gridy = 5;
    gbcftpServerFileHttpBrowse.gridx = 3;
    gbcftpServerFileHttpBrowse.fill = GridBagConstraints.HORIZONTAL;
    ftpGetActionPanel.add(ftpServerFileBrowse, gbcftpServerFileHttpBrowse);
    
    return ftpGetActionPanel;
  }
  
  
  private JPanel createDnsQueryActionPanel() {
    dnsQueryActionPanel = new JPanel();
    dnsQueryActionPanel.setLayout(new BorderLayout());
    JPanel dnsQueryActionFormPanel = new JPanel();
    GridBagLayout gblPanel = new GridBagLayout();
    gblPanel.rowHeights = new int[]{0};

    dnsQueryActionFormPanel.setLayout(gblPanel);
    
    JLabel dnsServerIPLabel = new JLabel("Server IP");
    GridBagConstraints gbcDnsServerIP = new GridBagConstraints();
    gbcDnsServerIP.anchor = GridBagConstraints.WEST;
    gbcDnsServerIP.insets = new Insets(0, 5, 5, 0);
    gbcDnsServerIP.gridy = 0;
    gbcDnsServerIP.gridx = 0;
    dnsQueryActionFormPanel.add(dnsServerIPLabel, gbcDnsServerIP);
    
    dnsServerIPTextField = new JTextField();
    dnsServerIPTextField.setToolTipText("Enter DNS Server IP");
    
    GridBagConstraints gbcDnsServerIPText = new GridBagConstraints();
    gbcDnsServerIPText.insets = new Insets(0, 10, 5, 15);
    gbcDnsServerIPText.anchor = GridBagConstraints.WEST;
    gbcDnsServerIPText.gridy = 0;
    gbcDnsServerIPText.gridx = 1;
    gbcDnsServerIPText.weightx = 0.1;
    gbcDnsServerIPText.fill = GridBagConstraints.HORIZONTAL;
    dnsQueryActionFormPanel.add(dnsServerIPTextField, gbcDnsServerIPText);
    
    
    JLabel dnsQueryTypeLabel = new JLabel("Query Type");
    GridBagConstraints gbcDnsQueryType = new GridBagConstraints();
    gbcDnsQueryType.anchor = GridBagConstraints.WEST;
    gbcDnsQueryType.insets = new Insets(0, 5, 5, 0);
    gbcDnsQueryType.gridy = 1;
    gbcDnsQueryType.gridx = 0;
    dnsQueryActionFormPanel.add(dnsQueryTypeLabel, gbcDnsQueryType);
    
    String dnsQueryTypeVals[] = {"A","AAAA","CNAME","MX", "NS", "PTR", "SOA"};
    dnsQueryType = new JComboBox(dnsQueryTypeVals);
    dnsQueryType.setToolTipText("Enter DNS query type such as A (Address) or PTR (pointer).");
    GridBagConstraints gbcDnsQueryTypeText = new GridBagConstraints();
    gbcDnsQueryTypeText.insets = new Insets(0, 10, 5, 15);
    gbcDnsQueryTypeText.anchor = GridBagConstraints.WEST;
    gbcDnsQueryTypeText.ipadx = ScriptUtils.getWidth(65);
    gbcDnsQueryTypeText.gridy = 1;
    gbcDnsQueryTypeText.gridx = 1;
    gbcDnsQueryTypeText.weightx = 0.1;
    dnsQueryActionFormPanel.add(dnsQueryType, gbcDnsQueryTypeText);
    
    JLabel dnsQueryNameLabel = new JLabel("Name");
    GridBagConstraints gbcDnsQueryName= new GridBagConstraints();
    gbcDnsQueryName.anchor = GridBagConstraints.WEST;
    gbcDnsQueryName.insets = new Insets(0, 5, 5, 0);
    gbcDnsQueryName.gridy = 2;
    gbcDnsQueryName.gridx = 0;
    dnsQueryActionFormPanel.add(dnsQueryNameLabel, gbcDnsQueryName);
    
    dnsQueryNameTextField = new JTextField();
    dnsQueryNameTextField.setToolTipText("Enter valid DNS resource name (e.g. www.mydomain.com)");
    GridBagConstraints gbcDnsQueryNameTextField = new GridBagConstraints();
    gbcDnsQueryNameTextField.insets = new Insets(0, 10, 5, 15);
    gbcDnsQueryNameTextField.anchor = GridBagConstraints.WEST;
    gbcDnsQueryNameTextField.gridy = 2;
    gbcDnsQueryNameTextField.gridx = 1;
    gbcDnsQueryNameTextField.weightx = 0.1;
    gbcDnsQueryNameTextField.fill = GridBagConstraints.HORIZONTAL;
    dnsQueryActionFormPanel.add(dnsQueryNameTextField, gbcDnsQueryNameTextField);
    
    JLabel dnsQueryAssertRRTypeLabel = new JLabel("Assert_RR_Type");
    GridBagConstraints gbcDnsQueryAssertRRType = new GridBagConstraints();
    gbcDnsQueryAssertRRType.insets = new Insets(0, 5, 5, 0);
    gbcDnsQueryAssertRRType.fill = GridBagConstraints.HORIZONTAL;
    gbcDnsQueryAssertRRType.gridy = 3;
    gbcDnsQueryAssertRRType.gridx = 0;
    dnsQueryActionFormPanel.add(dnsQueryAssertRRTypeLabel, gbcDnsQueryAssertRRType);
    
    dnsQueryAssertRRTypeTextField = new JTextField();
    dnsQueryAssertRRTypeTextField.setToolTipText("DNS Query Assert RR type allows the user to assert that atleast one RR of specified type is returned by the server.");
    GridBagConstraints gbcDnsQueryAssertRRTypeTextField = new GridBagConstraints();
    gbcDnsQueryAssertRRTypeTextField.insets = new Insets(0, 10, 5, 15);
    gbcDnsQueryAssertRRTypeTextField.anchor = GridBagConstraints.WEST;
    gbcDnsQueryAssertRRTypeTextField.gridy = 3;
    gbcDnsQueryAssertRRTypeTextField.gridx = 1;
    gbcDnsQueryAssertRRTypeTextField.weightx = 0.1;
    gbcDnsQueryAssertRRTypeTextField.fill = GridBagConstraints.HORIZONTAL;
    dnsQueryActionFormPanel.add(dnsQueryAssertRRTypeTextField, gbcDnsQueryAssertRRTypeTextField);
    
    JLabel dnsQueryRRDataLabel = new JLabel("Assert RR Data");
    GridBagConstraints gbcDnsQueryAssertRRData = new GridBagConstraints();
    gbcDnsQueryAssertRRData.anchor = GridBagConstraints.WEST;
    gbcDnsQueryAssertRRData.insets = new Insets(0, 5, 5, 0);
    gbcDnsQueryAssertRRData.gridy = 4;
    gbcDnsQueryAssertRRData.gridx = 0;
    dnsQueryActionFormPanel.add(dnsQueryRRDataLabel, gbcDnsQueryAssertRRData);
    
    dnsQueryAssertRRDataTextField = new JTextField();
    dnsQueryAssertRRDataTextField.setToolTipText("Dns Query Assert RR Data allows the user to assert contents of the response");
    GridBagConstraints gbcDnsQueryAssertRRDataTextField = new GridBagConstraints();
    gbcDnsQueryAssertRRDataTextField.insets = new Insets(0, 10, 5, 15);
    gbcDnsQueryAssertRRDataTextField.anchor = GridBagConstraints.WEST;
    gbcDnsQueryAssertRRDataTextField.gridy = 4;
    gbcDnsQueryAssertRRDataTextField.gridx = 1;
    gbcDnsQueryAssertRRDataTextField.weightx = 0.1;
    gbcDnsQueryAssertRRDataTextField.fill = GridBagConstraints.HORIZONTAL;
    dnsQueryActionFormPanel.add(dnsQueryAssertRRDataTextField, gbcDnsQueryAssertRRDataTextField);
    
    dnsQueryActionPanel.add(dnsQueryActionFormPanel, BorderLayout.NORTH);
    
    return dnsQueryActionPanel;
  }
}
