package syraBex;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.io.File;
import java.util.ArrayList;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import pac1.Bean.ScriptUrlInfo;
import vallaLio.ScriptUtils;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.net.URI;
import java.net.URL;
import javax.swing.filechooser.FileFilter;
import java.awt.FlowLayout;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Vector;
import javax.swing.BorderFactory;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.tree.TreeNode;
import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import pac1.Bean.ScriptFlowUtils;
import pac1.Bean.ScriptHash;
import pac1.Bean.ScriptParsingData;
import pac1.Bean.ScriptUtilsBean;
import com.cavisson.netstorm.gui.java.client.common.CustomOptionPane;
import java.util.Enumeration;
import javax.swing.AbstractButton;
import pac1.Bean.Config;
import pac1.Bean.ScriptNode;
import lanbeTix.ScriptPcapParser;
import lanbeTix.ScriptWSDLParser;
import pacServletClient.ServletReport;
import evbeVel.ScriptComment;
import vallaLio.FileAndDirChooser;
import java.awt.Color;
import javax.swing.JSpinner.DefaultEditor;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.TitledBorder;
import java.util.regex.Pattern;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import javax.swing.BoxLayout;
import miriZo.ScriptEditorEventManager;

/**
 * The class listens to its own widgets: every addActionListener(this) call sends events to
 * actionPerformed, where the combo's action command or the button's command string picks the
 * handler. The three KeyListener methods near the end of the class are empty, so the
 * addKeyListener(this) calls on text fields have no effect of their own.
 */
public class ScriptCommonGUI implements KeyListener, ActionListener {
  /**
   * Check boxes created by createAddLibUpperPanel, one per library name, in the same order as the
   * names passed in. eventAddThirdPartyLibrary reads their selection, and showDialog(String[])
   * uses the list size to choose between opening the dialog and showing a hint message. Nothing
   * clears the list, so building the panel twice on one instance appends a second set.
   */
  private ArrayList<JCheckBox> scriptLibJarList=new ArrayList();
  private JTextField LDAPNewDNTxtFieldDelete = null;
  /**
   * Passed as the class tag to every scriptLog call in this class.
   */
  private String className = "ScriptCommonGUI";
  private ScriptMain scriptMain;
  private ScriptLog scriptLog;
  /**
   * Selects the dialog kind. createUpperPanel, createLowerBtnPanel, eventOk and actionPerformed
   * compare it with exact strings such as "Create Script", "Action API", "LDAP API", "Create Flow"
   * or "Encode File"; any other value makes createUpperPanel show an error and return null.
   */
  private String utilityName;
  /**
   * The dialog created by the showDialog variants and disposed by the event handlers; builders
   * also resize it through ScriptUtils.calculateLocation, so it must exist before createUpperPanel
   * runs. eventPreview uses a separate local dialog.
   */
  private JDialog dialog;
  /**
   * The single name field of the current dialog: script name, flow name, page name or LDAP step
   * name depending on the utility. Each upper-panel builder replaces it with a new field, so only
   * the most recently built panel's field is read.
   */
  private JTextField txtInput;
  private JTextField pathFile;
  private JTextField pcappathFile;
  /**
   * The profile, project and subproject combos form a chain: changing one rebuilds the lists of
   * the ones after it through updateProjectList, updateSubProjectList and updateScriptList, which
   * also refresh the cached name fields below.
   */
  private JComboBox profileCombo, projCombo, subProjCombo, scriptTypeCombo;
  private String profileName;
  private String projName;
  private String subProjName;
  private String scriptName;
  private JComboBox protocolCombo;
  /**
   * Built fresh by getPageArgumentStr and eventAddLDAPAPI, then serialised with toString(0) into
   * the -P argument that the script tool receives for an UpdateDump operation.
   */
  private ScriptUrlInfo pageData;
  private JLabel labelPassive;
  private JRadioButton radioYes, radioNo;
  private JRadioButton radioTypeBinary, radioTypeAscii;
  private JButton ftpServerFileBrowse;
  /**
   * Body-source radios for the Web URL panel; the two file variants enable the Browse button and
   * decide which include prefix eventBrowseServer puts before a chosen file path.
   */
  JRadioButton radioInlineBody;
  JRadioButton radioFileBody;
  JRadioButton radioFileBodyWithNoParam;
  /**
   * Same three choices for the SMTP body; their action commands carry an " SMTP" suffix so
   * actionPerformed can tell them apart from the Web URL radios with the same labels.
   */
  JRadioButton radioInlineBodySMTP;
  JRadioButton radioFileBodySMTP;
  JRadioButton radioFileBodyWithNoParamSMTP;
  private JTable dataTable;
  private ScriptUtilityGUI.MyTableModel tableModel;
  /**
   * The order is significant: position i of this array, the i-th entry of listPanel and the *_API
   * constant with value i all describe the same protocol, and getPageApiTypeFromApi maps each
   * label back to that number.
   */
  String[] protocolList = new String[]{"Web URL", "SMTP Send", "POP Get", "POP Stat", "POP List", "FTP Get", "FTP Put", "DNS Query"};
  private JPanel upperPanel;
  JOptionPane optionPane;
  /**
   * Indexed by pageType in the Action API dialog; initPanels adds one entry per protocolList
   * position, so listPanel.get(pageType) is the panel shown for the selected protocol.
   */
  private ArrayList listPanel = new ArrayList();
	// Panel Object
  //LDAP GUI
  private JPanel webURLActionPanel, LDAPPanel, LDAPAttributePanelAdd, LDAPAttributePanelDelete, LDAPAttributePanelModify, LDAPAttributePanelSearch;
  private JPanel LDAPAddPanel, LDAPDeletePanel, LDAPModifyPanel, LDAPSearchPanel, LDAPRenamePanel, LDAPHintPanel;
  private JPanel smtpSendActionPanel;
  private JPanel popListOrGetOrStatActionPanel;
  private JPanel ftpGetActionPanel;
  private JPanel dnsQueryActionPanel;
  private JPanel dnsQueryAdvancePanel;
  // SMTP ADvanced Panel
  private JPanel smtpSendAdvancePanel;
  private JPanel webURLAdvancePanel;
  /**
   * Kind of call currently being edited. In the Action API dialog it holds 0 to 7 from the
   * protocol combo; in the LDAP API dialog it starts at LDAP_ADD_API from initLDAPPanel and
   * follows the Operation combo. getLDAPArgumentStr, eventAddPage and actionPerformed branch on
   * it.
   */
  private int pageType = 0;
  private JLabel labelMsg;
  /**
   * Values 0 to 7 of the page constants match the positions of protocolList, from "Web URL" at 0
   * to "DNS Query" at 7.
   */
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
	// Attributes related with panels
  private int LDAP_ADD_API = 8;
  private int LDAP_DELETE_API = 9;
  private int LDAP_SEARCH_API = 10;
  private int LDAP_MODIFY_API = 11;
  private int LDAP_RENAME_API = 12;
  private int LDAP_LOGOUT_API = 13;
  private JTextField dnsServerIPTextField;
  private JComboBox dnsQueryType;
  private JTextField dnsQueryNameTextField;
  private JTextField dnsQueryAssertRRTypeTextField;
  private JTextField dnsQueryAssertRRDataTextField;
  private JButton btnDnsQueryAdvancedOption;
  private JTextField ftpServerTextField;
  private JTextField ftpServerUserIDTextField;
  private JTextField ftpServerPasswordTextField;
  private JTextField ftpServerFileTextField;
  private JTextField smtpServerTextField;
  private JTextField smtpServerUserIDTextField;
  private JTextField smtpServerPasswordTextField;
  private JTextField smtpServerFromEmailTextField;
  private JTextField smtpServerToEmailsTextField;
  private JTextField smtpServerCcEmailsTextField;
  private JTextField smtpServerBccEmailsTextField;
  private JTextField smtpServerSubjectTextField;
  private JTextArea smtpServerBodyTextArea;
  private JTextField smtpServerAttachementTextField;
  private JTextField smtpServerHeaderTextField;
  private JSpinner smtpServerMessageCountSpinner;
	// variables for showHideAdvancedOption
  private JButton btnSmtpServerAdvancedOption;
  private JButton SMTPServerFileBrowse;
  private JTextField webUrlTextField;
  private JComboBox webUrlMethodComboBox;
  private JComboBox webUrlVersionComboBox;
  private JTextField webUrlHeaderTextField;
  private JTextField webUrlPostUrlCallBackTextField;
  private JTextField webUrlPreUrlCallBackTextField;
  private JComboBox webUrlRedirectComboBox;
  private JTextField webUrlLocationTextField;
  private JTextField webUrlReferrerTextField;
  private JTextField webUrlSnapshotTextField;
  private JTextArea webUrlBODYTextArea;
  private JButton btnWebUrlAdvancedOption;
  private JButton httpServerFileBrowse;
  private JComboBox webUrlTypeComboBox;
  private JRadioButton radioInlineFirst, radioInlineMiddle, radioInlineLast;
  private JComboBox LDAPRequestComboBox, LDAPModeComboSearch;
  private JCheckBox LDAPDelOldCheckBoxRename;
	// LDAP Attributes
  private JTextField LDAPDNTxtFieldAdd, LDAPDNTxtFieldDelete, LDAPDNTxtFieldSearch;
  private JComboBox LDAPScopeComboSearch;
  private JTextField LDAPFilterTxtFieldSearch, LDAPTimeoutTxtFieldSearch, LDAPDNTxtFieldRename, LDAPDNTxtFieldModify, LDAPUrlTextField, LDAPNewDNTxtFieldRename;
	// All text box in add and modify related to Name and Values
  private ArrayList<JTextField> LDAPValueTxtListAdd = new ArrayList();
  private ArrayList<JTextField> LDAPValueTxtListModify = new ArrayList();
  private ArrayList<JTextField> LDAPNameTxtListAdd = new ArrayList();
  private ArrayList<JTextField> LDAPNameTxtListDelete = new ArrayList();
  private ArrayList<JTextField> LDAPNameTxtListSearch = new ArrayList();
  private ArrayList<JTextField> LDAPNameTxtListModify = new ArrayList();
  private ArrayList<JComboBox> LDAPOperationComboListModify = new ArrayList();
  /**
   * One shared label inside LDAPHintPanel; focus listeners on the LDAP fields swap its text
   * through getLDAPHintStr and revalidate the panel.
   */
  private JLabel LDAPHintLabel = new JLabel("");
  private JTextField popServerTextField;
  private JTextField popUserIDTextField;
  private JTextField popPasswordTextField;
  private JTextField txtHost;
  private JTextField txtPort;
  private JTextField txtUserName;
  private JTextField txtPassword;
  /**
   * Groups the No, System and Manual proxy radios of the WSDL dialog; eventCreateScript finds the
   * selected one by its text.
   */
  private ButtonGroup bgForProxy;
  private JCheckBox proxyCheckBox;
  private JFileChooser fileChooser;
  /**
   * The list model shows absolute paths while fileArrayList holds the File objects at the same
   * indices; showFileChooser appends to both and removeFileFromList removes the same index from
   * both, which keeps them aligned for uploadOtherFile.
   */
  private JList<String> fileList;
  private ArrayList<File> fileArrayList = new ArrayList<File>();
  private JTextField destPathTxtField;
  private JTextField txtInputFilePath, txtOutputFilePath, txtColIndex, txtColDelimiter, txtStartIndex;
  private JCheckBox chkCompleteFile, sameAsInpFileCheck;
  private JRadioButton isDirRadioBtn, isFileRadioBtn;
  private JComboBox scriptCombo;

  /**
   * Stores the collaborators only; no widget exists until one of the showDialog variants builds
   * the panels.
   */
  public ScriptCommonGUI(String utilityName, ScriptMain scriptMain, ScriptLog scriptLog) {
    this.scriptMain = scriptMain;
    this.scriptLog = scriptLog;
    this.utilityName = utilityName;
  }

  /**
   * Builds the five Action API panels and then fills listPanel. It must run before
   * createPageAPIUpperPanel, which adds webURLActionPanel directly and relies on listPanel for
   * later protocol switches.
   */
  private void initPanels() {
    createWebUrlActionPanel();
    createSmtpSendActionPanel();
    createPopListOrGetOrStatActionPanel();
    createDnsQueryActionPanel();
    createFtpGetActionPanel();

    // One entry per protocol in protocolList; POP and FTP variants share a panel
    listPanel.add(webURLActionPanel);
    listPanel.add(smtpSendActionPanel);
    listPanel.add(popListOrGetOrStatActionPanel);
    listPanel.add(popListOrGetOrStatActionPanel);
    listPanel.add(popListOrGetOrStatActionPanel);
    listPanel.add(ftpGetActionPanel);
    listPanel.add(ftpGetActionPanel);
    listPanel.add(dnsQueryActionPanel);
  }

  /**
   * Picks the upper panel for utilityName. Dialog-size changes here rely on dialog having been
   * created by showDialog first.
   */
  private JPanel createUpperPanel() {
    JPanel retPanel = null;
    // The three script-creation utilities share one builder, which shows or hides the pcap, WSDL
    // and proxy widgets according to utilityName.
    if (utilityName.equals("Create Script") || utilityName.equals("Create Script From Pcap") || utilityName.equals("Create Script with WSDL"))   {
      retPanel =  createScriptUpperPanel();
    } else if (utilityName.equals("Action API")) {
      // initPanels must come before createPageAPIUpperPanel so that webURLActionPanel and
      // listPanel exist when the panel is assembled.
      initPanels();
      ScriptUtils.calculateLocation(dialog, 620, 550);
      retPanel = createPageAPIUpperPanel();
    } else if (utilityName.equals("LDAP API")) {
      initLDAPPanel();
      ScriptUtils.calculateLocation(dialog, 650, 550);
      retPanel = createLDAPAPIUpperPanel();
    } else if (utilityName.equals("Create Flow")) {
      retPanel= createFlowUpperPanel();
    } else if (utilityName.equals("Delete Flow")) {
      retPanel= flowUpperPanel();
    } else if(utilityName.equals("Encode File")) {
        // Encode File sizes the dialog here because showDialog skips its default size for this
        // utility; Linux gets a wider dialog than Windows.
        String os = System.getProperty("os.name");

        if(os.toLowerCase().contains("windows"))
          ScriptUtils.calculateLocation(dialog, 680, 300);
        else if(os.toLowerCase().contains("linux"))
          ScriptUtils.calculateLocation(dialog, 980, 300);

        // Stays empty unless a leaf node is selected, so the Input File field starts blank for
        // folder selections.
        String uploadedFilePath = "";
        // Only a selected leaf can prefill the input path; its type decides whether encoding is
        // allowed at all.
        if(scriptMain.scriptLeftPane.getSelectedNode().isLeaf()) {
          try {
            uploadedFilePath = scriptMain.getScriptLeftPaneObj().getSelectedNode().getName();
            int selectedType = scriptMain.getScriptLeftPaneObj().getType(uploadedFilePath);

            // Folder node types cannot be encoded
            if(selectedType == 1 || 
               selectedType == 2 || 
               selectedType == 4 || 
               selectedType == 3 || 
               selectedType == 5 || 
               selectedType == 9 || 
               selectedType == 10 || 
               selectedType == 7 || 
               selectedType == 8) {

              JOptionPane.showMessageDialog(null,"Encode File - '"+uploadedFilePath+"' is not permitted.","ERROR", JOptionPane.ERROR_MESSAGE);
              return retPanel;
            }

            // Builds the absolute server path from the fixed home prefix, the controllerInfo
            // config value, "workspace", the workspace name and the node path. For controllerInfo
            // c1, workspace ws and node path a/f.csv the tail reads c1/workspace/ws/a/f.csv.
            uploadedFilePath = "/home/appuser/"+scriptMain.scriptConfig.getValue("controllerInfo") +
                                 "/"+"workspace"+"/"+scriptMain.workspace+"/"+
                                 scriptMain.getScriptLeftPaneObj().getNodePath(false);
          } catch (Exception e) {
            // If a step after reading the node name fails, uploadedFilePath keeps the plain node
            // name and the panel is still built with it.
            e.printStackTrace();
          }
        }
        retPanel= encodeFileUpperPanel(uploadedFilePath);
    }else {
      // Unknown utilities get an error message and a null panel.
      JOptionPane.showMessageDialog(null,"Invalid Operation - "+utilityName,"ERROR", JOptionPane.ERROR_MESSAGE);
    }
    return retPanel;
  }

  /**
   * Removes the selected file from the upload list. The Remove button is only enabled while a row
   * is selected, so getSelectedIndex normally returns a valid index; any failure is logged and
   * closes the dialog.
   */
  private void removeFileFromList()
  {
    try {
      scriptLog.debugLog(className, "removeFileFromList", "", "", "Method Started");

      int selectedIndex = fileList.getSelectedIndex();
      DefaultListModel dm = (DefaultListModel)fileList.getModel();
      // Removing the same index from fileArrayList and the list model keeps the two in step;
      // removing from only one would make uploadOtherFile send a different file than the one
      // shown.
      fileArrayList.remove(selectedIndex);
      dm.removeElementAt(selectedIndex);
      fileList.setModel(dm);

    } catch (Exception e) {
      scriptLog.stackTraceLog(className, "removeFileFromList", "", "", "Exception Occurred", e);
      dialog.dispose();
    }
  }
  /**
   * Lets the user pick several local files and appends each one to both fileArrayList and the list
   * model; the chooser starts in the user's home directory.
   */
  private void showFileChooser()
  {
    try {
      scriptLog.debugLog(className, "showFileChooser", "", "", "method Started");

      fileChooser = new JFileChooser();
      fileChooser.setCurrentDirectory(new File(System.getProperty("user.home")));

      fileChooser.setMultiSelectionEnabled(true);

      // showOpenDialog blocks until the user confirms or cancels; only APPROVE_OPTION changes the
      // list.
      int result = fileChooser.showOpenDialog(scriptMain.mainFrame);
      if (result == JFileChooser.APPROVE_OPTION) {
        File[] selectedFiles = fileChooser.getSelectedFiles();
        DefaultListModel dm = null;
        for (File selectedFile : selectedFiles) {
          fileArrayList.add(selectedFile);
          dm = (DefaultListModel) fileList.getModel();
          dm.addElement (selectedFile.getAbsolutePath());
        }
        fileList.setModel(dm);
      }

    } catch (Exception e) {
      scriptLog.stackTraceLog(className, "showFileChooser", "", "", "Exception Occurred", e);
    }
  }

  /**
   * Builds the Upload and Cancel buttons of the upload dialog. Upload sends "UPLOAD FILE" to
   * uploadOtherFile; Cancel has no explicit command, so its command is its label, which falls
   * through to dialog.dispose in actionPerformed.
   */
  private JPanel createFileUploadLowerPanel()
  {
    try {
      scriptLog.debugLog(className, "createAddLibLowerPanel", "", "", "Method Started");
      JPanel retPanel = new JPanel(new BorderLayout(1, 1));


      JPanel panel1 = new JPanel();
      retPanel.add(panel1);
      GridBagLayout grid = new GridBagLayout();
      grid.columnWidths = new int[] {0, 7};
      panel1.setLayout(grid);

      GridBagConstraints gridBag = new GridBagConstraints();

      gridBag.fill = GridBagConstraints.BOTH;
      gridBag.insets = new Insets(0, 0, 0, 10);

      // The same constraints object is reused for both buttons with only gridx changed;
      // GridBagLayout copies the constraints when a component is added, so later changes do not
      // move earlier buttons.
      new GridBagConstraints();
      gridBag.fill = GridBagConstraints.BOTH;
      gridBag.gridy = 0;// cursor is at this row
      gridBag.gridx = 1; // cursor is at this column
      JButton btnSave = new JButton("Upload");
      btnSave.setActionCommand("UPLOAD FILE");
      btnSave.addActionListener(this);
      panel1.add(btnSave, gridBag);
      gridBag.gridx = 2;
      JButton btnCancel = new JButton("Cancel");
      btnCancel.addActionListener(this);
      panel1.add(btnCancel, gridBag);

      return retPanel;
    } catch (Exception e) {
      scriptLog.stackTraceLog(className, "createFileUploadLowerPanel", "", "", "Exception Occurred", e);
    }
    return null;
  }

  /**
   * Builds the upload form: a file list spanning two columns and four rows, Browse and Remove
   * buttons beside it, and a read-only destination path with its own Browse button below.
   */
  private JPanel fileUploadPanel()
  {
    try {
      scriptLog.debugLog(className, "fileUploadPanel", "", "", "Method Started");

      JPanel retPanel = new JPanel(new BorderLayout());

      JLabel label = new JLabel("File Path On NetStorm Server");

      // Not editable, so the destination can only come from the "Dest Browse" chooser in
      // actionPerformed.
      destPathTxtField = new JTextField();
      destPathTxtField.setEditable(false);

      // Uses a DefaultListModel because showFileChooser and removeFileFromList cast the model to
      // that class when adding and removing paths.
      fileList = new JList<String>();
      DefaultListModel listModel = new DefaultListModel();

      fileList.setModel(listModel);
      fileList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

      JScrollPane jsp = new JScrollPane(fileList);

      // Both buttons read "Browse" but carry different commands: "Dest Browse" picks a server
      // directory, "Browse File" opens the local multi-file chooser.
      JButton newDirBtn  = new JButton("Browse");
      newDirBtn.setActionCommand("Dest Browse");
      newDirBtn.addActionListener(this);
      
      JButton browseBtn  = new JButton("Browse");
      browseBtn.setActionCommand("Browse File");
      browseBtn.addActionListener(this);
      
      JButton removeFileBtn  = new JButton("Remove");
      removeFileBtn.setEnabled(false);
      removeFileBtn.setActionCommand("Remove File");
      removeFileBtn.addActionListener(this);

      // Replaces the BorderLayout given at construction; every component below is placed with
      // GridBagConstraints.
      retPanel.setLayout(new GridBagLayout());

      GridBagConstraints gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.gridheight = 4;
      gbc.gridwidth = 2;
      gbc.weightx = 0.9;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.fill = GridBagConstraints.BOTH;

      gbc.insets = new Insets(0, 3, 10, 10);
      jsp.setVerticalScrollBarPolicy(
         JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
      retPanel.add(jsp, gbc);

      // Column 2 holds the buttons; weightx 0.9 on the list against 0.1 here gives the list almost
      // all extra width.
      gbc.gridx = 2;
      gbc.gridy = 0;
      gbc.gridheight = 1;
      gbc.gridwidth = 1;
      gbc.weightx = .1;
      gbc.anchor = GridBagConstraints.SOUTHWEST;
      retPanel.add(browseBtn, gbc);

      gbc.gridy = 1;
      gbc.weightx = .1;
      gbc.gridheight = 1;
      gbc.gridwidth = 1;
      retPanel.add(removeFileBtn, gbc);

      gbc.gridx = 0;
      gbc.gridy = 5;
      gbc.gridheight = 1;
      gbc.gridwidth = 1;
      gbc.weightx = .1;
      retPanel.add(label, gbc);

      gbc.gridx = 1;
      gbc.gridheight = 1;
      gbc.gridwidth = 1;
      destPathTxtField.setColumns(15);
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.weightx = .8;
      retPanel.add(destPathTxtField, gbc);

      gbc.gridx = 2;
      gbc.weightx = .1;
      gbc.gridheight = 1;
      gbc.gridwidth = 1;
      retPanel.add(newDirBtn, gbc);

      // Remove is only enabled while a file is selected
      fileList.addListSelectionListener(new ListSelectionListener () {
        @Override
        public void valueChanged(ListSelectionEvent e) {
            if (fileList.isSelectionEmpty()) {
                removeFileBtn.setEnabled(false);
            } else {
                removeFileBtn.setEnabled(true);
            }
        }
      });

      return retPanel;
    } catch (Exception e) {
      scriptLog.stackTraceLog(className, "fileUploadPanel", "", "", "Exception Occurred", e);
    }
    return null;
  }

/** This class defines GUI for the Create Script utilities, such as from Pcap or with WSDL */
	/** Creates Upper panel of the Panel to input details of script to be created */
	private JPanel createScriptUpperPanel(){
		//setting first panel		
		JPanel upperPanel = new JPanel(new BorderLayout());
		// Two-column grid: labels in column 0, inputs in column 1. Rows 0 to 3 are name, profile,
		// project and subproject, row 4 is the script type or pcap path, rows 5 to 7 are the WSDL
		// path, its Browse button and the proxy panel.
		GridBagLayout gblFirst = new GridBagLayout();
		gblFirst.rowHeights = new int[]{7};
		gblFirst.columnWidths = new int[]{0, 7};
		upperPanel.setLayout(gblFirst);

		JLabel nameLabel = new JLabel();
		nameLabel.setText("Script Name");
		GridBagConstraints nameLabelConstraint = new GridBagConstraints();
		nameLabelConstraint.anchor = GridBagConstraints.WEST;
		nameLabelConstraint.insets = new java.awt.Insets(0,0,0,10);
		nameLabelConstraint.gridy = 0;
		nameLabelConstraint.gridx = 0;
		upperPanel.add(nameLabel, nameLabelConstraint);

		// The script name field; eventCreateScript, checkUniqInstance and validatePcapFilePath all
		// read this same field.
		txtInput = new JTextField();
		txtInput.addKeyListener(this);
		GridBagConstraints txtInputConstraint = new GridBagConstraints();
		txtInputConstraint.insets = new java.awt.Insets(0,5,5,15);
		txtInputConstraint.ipadx = 190;
		txtInputConstraint.gridy = 0;
		txtInputConstraint.gridx = 1;
		txtInputConstraint.weightx = 0.1;
		txtInputConstraint.fill = GridBagConstraints.HORIZONTAL;
		txtInputConstraint.anchor = GridBagConstraints.WEST;
		upperPanel.add(txtInput, txtInputConstraint);

		JLabel profileNameLabel = new JLabel();
		profileNameLabel.setText("Profile Name");
		GridBagConstraints profNameLabelConstraint = new GridBagConstraints();
		profNameLabelConstraint.anchor = GridBagConstraints.WEST;
		profNameLabelConstraint.insets = new java.awt.Insets(0,0,0,10);
		profNameLabelConstraint.gridy = 1;
		profNameLabelConstraint.gridx = 0;
		upperPanel.add(profileNameLabel, profNameLabelConstraint);

		// getSelectedItem followed by toString expects getProfileNames to return at least one
		// entry, because an empty combo has no selected item.
		Object [] list_profile = scriptMain.getProfileNames();
		profileCombo = new JComboBox(list_profile);
		// Caching the first profile here is what lets getProjNames below fill the project combo
		// before any user choice.
		profileName = profileCombo.getSelectedItem().toString();
		// The listener is added after the initial selection, so building the combo does not
		// trigger updateProjectList; later selections do.
		profileCombo.addActionListener(this);
		profileCombo.setActionCommand("profile_combo");
		
		profileCombo.setPreferredSize(new Dimension(ScriptUtils.getWidth(220), 20));
		profileCombo.setMaximumSize(new Dimension(ScriptUtils.getWidth(220), 20));
		profileCombo.setMinimumSize(new Dimension(ScriptUtils.getWidth(220), 20));
		GridBagConstraints c22 = new GridBagConstraints();
		c22.insets = new java.awt.Insets(0,5,5,0);
		c22.anchor = GridBagConstraints.WEST;
		c22.gridy = 1;
		c22.gridx = 1;
		upperPanel.add(profileCombo, c22);

		JLabel projectNameLabel = new JLabel();
		projectNameLabel.setText("Project Name");
		GridBagConstraints c8 = new GridBagConstraints();
		c8.anchor = GridBagConstraints.WEST;
		c8.gridx = 0;
		c8.gridy = 2;
		upperPanel.add(projectNameLabel, c8);

		// The project list is built for the profile just cached, and the subproject list below for
		// that profile and the first project, so the three combos start consistent.
		Object [] list = scriptMain.getProjNames(profileName);
		projCombo = new JComboBox(list);
		projName = projCombo.getSelectedItem().toString();
		projCombo.addActionListener(this);
		projCombo.setActionCommand("proj_combo");
		
		projCombo.setPreferredSize(new Dimension(ScriptUtils.getWidth(220), 20));
		projCombo.setMaximumSize(new Dimension(ScriptUtils.getWidth(220), 20));
		projCombo.setMinimumSize(new Dimension(ScriptUtils.getWidth(220), 20));
		GridBagConstraints c23 = new GridBagConstraints();
		c23.insets = new java.awt.Insets(0,5,5,0);
		c23.anchor = GridBagConstraints.WEST;
		c23.gridy = 2;
		c23.gridx = 1;
		upperPanel.add(projCombo, c23);

		JLabel subProjectNameLabel = new JLabel();
		subProjectNameLabel.setText("Subproject Name");
		GridBagConstraints c18 = new GridBagConstraints();
		c18.anchor = GridBagConstraints.WEST;
		c18.gridx = 0;
		c18.gridy = 3;
		upperPanel.add(subProjectNameLabel, c18);

		Object [] list1 = scriptMain.getSubProjNames(profileName,projName);
		subProjCombo = new JComboBox(list1);
		GridBagConstraints c24 = new GridBagConstraints();
		c24.insets = new java.awt.Insets(0,5,5,0);
		c24.anchor = GridBagConstraints.WEST;
		c24.gridy = 3;
		c24.gridx = 1;
		subProjCombo.setPreferredSize(new Dimension(ScriptUtils.getWidth(220), 20));
		subProjCombo.setMaximumSize(new Dimension(ScriptUtils.getWidth(220), 20));
		subProjCombo.setMinimumSize(new Dimension(ScriptUtils.getWidth(220), 20));
		upperPanel.add(subProjCombo, c24);
		
		// Read once and reused to choose Linux or other-OS sizes for the proxy widgets below.
		String osName = System.getProperty("os.name");

		JLabel labelScriptType = new JLabel();
		labelScriptType.setText("Script Type");
		GridBagConstraints scriptTypeLabelConstraint = new GridBagConstraints();
		scriptTypeLabelConstraint.anchor = GridBagConstraints.WEST;
		scriptTypeLabelConstraint.gridx = 0;
		scriptTypeLabelConstraint.gridy = 4;
		upperPanel.add(labelScriptType, scriptTypeLabelConstraint);

		// Index 0 makes eventCreateScript pass -l WebC and add flow.c to the tree; index 1 passes
		// -l WebJava and adds flow.java.
		Object [] scriptTypes = new Object[] {"WebC(HTTP/HTML)", "WebJava(HTTP/HTML)"};
		scriptTypeCombo = new JComboBox(scriptTypes);
		GridBagConstraints c25 = new GridBagConstraints();
		c25.insets = new java.awt.Insets(0,5,5,0);
		c25.anchor = GridBagConstraints.WEST;
		c25.gridy = 4;
		c25.gridx = 1;
		
		scriptTypeCombo.setPreferredSize(new Dimension(ScriptUtils.getWidth(220), 20));
		scriptTypeCombo.setMaximumSize(new Dimension(ScriptUtils.getWidth(220), 20));
		scriptTypeCombo.setMinimumSize(new Dimension(ScriptUtils.getWidth(220), 20));
		
		// Pcap scripts hide the script type, and the pcap label and field occupy the same row-4
		// cells instead; GridBagLayout skips invisible components, so only one pair shows per
		// utility.
		if (utilityName.equals("Create Script From Pcap")){
			labelScriptType.setVisible(false);
			scriptTypeCombo.setVisible(false);
		}
		upperPanel.add(scriptTypeCombo, c25); 
		
		JLabel pcapPathLabel = new JLabel("Pcap Path");
		if (!utilityName.equals("Create Script From Pcap"))
			pcapPathLabel.setVisible(false);
		GridBagConstraints pcapPathLabelConstraint = new GridBagConstraints();
		pcapPathLabelConstraint.anchor = GridBagConstraints.WEST;
		pcapPathLabelConstraint.insets = new java.awt.Insets(0,0,0,10);
		pcapPathLabelConstraint.gridy = 4;
		pcapPathLabelConstraint.gridx = 0;
		upperPanel.add(pcapPathLabel, pcapPathLabelConstraint);

		pcappathFile = new JTextField();
		if (!utilityName.equals("Create Script From Pcap"))
			pcappathFile.setVisible(false);
		pcappathFile.addKeyListener(this);
		GridBagConstraints pcappathFileConstraint = new GridBagConstraints();
		pcappathFileConstraint.insets = new java.awt.Insets(0,5,5,15);
		pcappathFileConstraint.ipadx = 190;
		pcappathFileConstraint.gridy = 4;
		pcappathFileConstraint.gridx = 1;
		pcappathFileConstraint.weightx = 0.1;
		pcappathFileConstraint.fill = GridBagConstraints.HORIZONTAL;
		pcappathFileConstraint.anchor = GridBagConstraints.WEST;
		upperPanel.add(pcappathFile, pcappathFileConstraint);
		
		// Visible only for the WSDL utility, like the WSDL path field and its Browse button.
		JLabel pathLabel = new JLabel("WSDL Path");
		if (!utilityName.equals("Create Script with WSDL"))
			pathLabel.setVisible(false);
		GridBagConstraints pathLabelConstraint = new GridBagConstraints();
		pathLabelConstraint.anchor = GridBagConstraints.WEST;
		pathLabelConstraint.insets = new java.awt.Insets(0,0,0,10);
		pathLabelConstraint.gridy = 5;
		pathLabelConstraint.gridx = 0;
		upperPanel.add(pathLabel, pathLabelConstraint);
		
		//New panel for proxy settings
		
		JPanel proxypanel = new JPanel(new GridBagLayout());
		// "No Proxy" starts selected, so eventCreateScript uses no proxy unless another radio is
		// chosen.
		JRadioButton radioProxy1 = new JRadioButton("No Proxy");
		radioProxy1.setSelected(true);
		GridBagConstraints gbc1 = new GridBagConstraints();
		gbc1.anchor = GridBagConstraints.NORTHWEST;
		gbc1.gridx = 0;
		gbc1.gridy = 0;
		gbc1.weighty=0.5;
		gbc1.fill = GridBagConstraints.HORIZONTAL;

		proxypanel.add(radioProxy1, gbc1);
		
		JRadioButton radioProxy2 = new JRadioButton("System Proxy");
		GridBagConstraints gbc2 = new GridBagConstraints();
		gbc2.anchor = GridBagConstraints.NORTHWEST;
		gbc2.gridwidth = 2;
		gbc2.gridx = 1;
		gbc2.gridy = 0;
		gbc2.weighty=0.5;

		proxypanel.add(radioProxy2, gbc2);
		
		JRadioButton radioProxy3 = new JRadioButton("Manual Proxy");
		GridBagConstraints gbc3 = new GridBagConstraints();
		gbc3.anchor = GridBagConstraints.NORTHWEST;
		// The Manual Proxy radio is pushed right with a larger left inset on Linux than elsewhere
		// so it does not overlap the System Proxy radio in the same cell.
		if (osName.toLowerCase().contains("linux"))
			gbc3.insets = new java.awt.Insets(0,120,0,0);
		else
			gbc3.insets = new java.awt.Insets(0,90,0,0);
		gbc3.gridx = 1;
		gbc3.gridy = 0;
		gbc3.weightx=0.9;
		gbc3.weighty=0.5;

		proxypanel.add(radioProxy3, gbc3);
		
		bgForProxy = new ButtonGroup();
		bgForProxy.add(radioProxy1);
		bgForProxy.add(radioProxy2);
		bgForProxy.add(radioProxy3);
		
		// The host, port, credential check box and credential fields all start hidden; the Manual
		// Proxy listener shows them together.
		JLabel hostLabel = new JLabel("Host");
		hostLabel.setVisible(false);
		GridBagConstraints hostLabelConstraint = new GridBagConstraints();
		hostLabelConstraint.anchor = GridBagConstraints.WEST; 
		hostLabelConstraint.gridx = 0;
		hostLabelConstraint.gridy = 1;
		hostLabelConstraint.weightx=0.1;
		proxypanel.add(hostLabel, hostLabelConstraint);
		
		txtHost = new JTextField();
		txtHost.setVisible(false);
		if (osName.toLowerCase().contains("linux"))
			txtHost.setPreferredSize(new Dimension(160, 35));
		else
			txtHost.setPreferredSize(new Dimension(160, 20));
		GridBagConstraints txtHostConstraint = new GridBagConstraints();
		txtHostConstraint.gridx = 1;
		txtHostConstraint.gridy = 1;
		txtHostConstraint.weightx=0.1;
		txtHostConstraint.insets = new java.awt.Insets(0,5,5,15);
		txtHostConstraint.fill = GridBagConstraints.HORIZONTAL;
		txtHostConstraint.anchor = GridBagConstraints.WEST;
		proxypanel.add(txtHost,txtHostConstraint);
		
		JLabel portLabel = new JLabel("Port");
		portLabel.setVisible(false);
		GridBagConstraints portLabelConstraint = new GridBagConstraints();
		portLabelConstraint.anchor = GridBagConstraints.WEST;
		portLabelConstraint.gridx = 2;
		portLabelConstraint.gridy = 1;
		portLabelConstraint.weightx=0.1;
		portLabelConstraint.insets = new java.awt.Insets(0,0,0,40);
		proxypanel.add(portLabel, portLabelConstraint);
		
		txtPort = new JTextField();
		txtPort.setVisible(false);
		if (osName.toLowerCase().contains("linux"))
			txtPort.setPreferredSize(new Dimension(80, 35));
		else
			txtPort.setPreferredSize(new Dimension(80, 20));
		GridBagConstraints txtPortConstraint = new GridBagConstraints();
		txtPortConstraint.gridx = 3;
		txtPortConstraint.gridy = 1;
		txtPortConstraint.weightx=0.9;
		txtPortConstraint.fill = GridBagConstraints.HORIZONTAL;
		txtPortConstraint.anchor= GridBagConstraints.WEST;
		proxypanel.add(txtPort,txtPortConstraint);
		// Typed characters other than 0 to 9 and backspace are consumed, so keyboard input leaves
		// only digits in the port field and Integer.parseInt in eventCreateScript normally
		// succeeds.
		txtPort.addKeyListener(new KeyAdapter() {
			     public void keyTyped(KeyEvent e) {
			         if (((e.getKeyChar() < '0') || (e.getKeyChar() > '9')) && (e.getKeyChar() != KeyEvent.VK_BACK_SPACE)) {

			        	 e.consume();  // ignore event
					 }
			         else if(e.getKeyChar() == '%' || e.getKeyChar() == '\'' )
		        		 e.consume();
			      }
			    });
		
		GridBagConstraints proxyCheckBoxConstraint = new GridBagConstraints();
		// Hidden until Manual Proxy is chosen; when checked, validateProxyFields requires both
		// user name and password.
		proxyCheckBox = new JCheckBox("Proxy Authentication Credentials",false);
		
		proxyCheckBox.setVisible(false);
		proxyCheckBoxConstraint.insets = new java.awt.Insets(0,0,5,15);
		proxyCheckBoxConstraint.anchor = GridBagConstraints.WEST;
		proxyCheckBoxConstraint.gridy = 2;
		proxyCheckBoxConstraint.gridx = 0;
		proxyCheckBoxConstraint.gridwidth = 2;
		proxyCheckBoxConstraint.weightx = 0.1;
				
		proxypanel.add(proxyCheckBox, proxyCheckBoxConstraint);
		
		JLabel userNameLabel = new JLabel("User Name");
		userNameLabel.setVisible(false);
		GridBagConstraints userNameLabelConstraint = new GridBagConstraints();
		userNameLabelConstraint.anchor = GridBagConstraints.WEST;
		userNameLabelConstraint.gridx = 0; 
		userNameLabelConstraint.gridy = 3;
		proxypanel.add(userNameLabel, userNameLabelConstraint);
		
		
		txtUserName = new JTextField();
		txtUserName.setVisible(false);
		txtUserName.setEnabled(false);
		if (osName.toLowerCase().contains("linux"))
			txtUserName.setPreferredSize(new Dimension(160, 35));
		else
			txtUserName.setPreferredSize(new Dimension(160, 20));
		GridBagConstraints userNameTextConstraint = new GridBagConstraints();
		userNameTextConstraint.gridx = 1;
		userNameTextConstraint.gridy = 3;
		userNameTextConstraint.weightx=0.5;
		userNameTextConstraint.insets = new java.awt.Insets(0,5,5,15);
		userNameTextConstraint.fill = GridBagConstraints.HORIZONTAL;
		userNameTextConstraint.anchor = GridBagConstraints.WEST;
		proxypanel.add(txtUserName,userNameTextConstraint);
		
		JLabel passwordLabel = new JLabel("Password");
		passwordLabel.setVisible(false);
		GridBagConstraints passwordLabelConstraint = new GridBagConstraints();
		passwordLabelConstraint.anchor = GridBagConstraints.WEST;
		passwordLabelConstraint.gridx = 2;
		passwordLabelConstraint.gridy = 3;
		passwordLabelConstraint.insets = new java.awt.Insets(0,0,0,25);
		proxypanel.add(passwordLabel, passwordLabelConstraint);
		
		txtPassword = new JTextField();
		txtPassword.setVisible(false);
		txtPassword.setEnabled(false);
		if (osName.toLowerCase().contains("linux"))
			txtPassword.setPreferredSize(new Dimension(80, 35));
		else
			txtPassword.setPreferredSize(new Dimension(80, 20));
		GridBagConstraints passwordTextConstraint = new GridBagConstraints();
		passwordTextConstraint.gridx = 3;
		passwordTextConstraint.gridy = 3;
		passwordTextConstraint.weightx=0.5;
		passwordTextConstraint.fill = GridBagConstraints.HORIZONTAL;
		passwordTextConstraint.anchor = GridBagConstraints.WEST;
		proxypanel.add(txtPassword,passwordTextConstraint);
		
		// Credential fields are enabled only while the box is checked, matching the rule in
		// validateProxyFields.
		proxyCheckBox.addItemListener(new ItemListener()
		{
			@Override
			public void itemStateChanged(ItemEvent ie)
			{
				if(ie.getStateChange() == ItemEvent.SELECTED)
				{
					txtUserName.setEnabled(true);
					txtPassword.setEnabled(true);
				}
				else
				{
					txtUserName.setEnabled(false);
					txtPassword.setEnabled(false);
				}
				
			}
		});
		
		//proxy panel is only shown for the WSDL utility
		if (!utilityName.equals("Create Script with WSDL"))
			proxypanel.setVisible(false);
		
		// Row 7 spans three columns so the four-column proxy grid can sit under the two-column
		// form.
		GridBagConstraints proxypanelConstraint = new GridBagConstraints();
		proxypanelConstraint.anchor = GridBagConstraints.WEST; 
		proxypanelConstraint.fill = GridBagConstraints.BOTH;
		proxypanelConstraint.gridwidth = 3;
		proxypanelConstraint.weighty=0.5;
		proxypanelConstraint.gridx = 0;
		proxypanelConstraint.gridy = 7;
		upperPanel.add(proxypanel, proxypanelConstraint);
		
		// The anonymous listener below reaches these labels through final local copies; the text
		// fields are instance fields and need no copy.
		final JLabel tempLabelHost = hostLabel;
		final JLabel tempLabelPort = portLabel;
		final JLabel tempUserLabel = userNameLabel;
		final JLabel tempPasswordLabel = passwordLabel;
		final JCheckBox tempCheckBox = proxyCheckBox;
		// ItemListener fires on both selection and deselection of Manual Proxy, so the body checks
		// isSelected and either shows the proxy widgets and enlarges the dialog or hides them and
		// restores the 450 by 288 size set by showDialog.
		radioProxy3.addItemListener(new ItemListener()
		{
			@Override
			public void itemStateChanged(ItemEvent event)
			{
				if(radioProxy3.isSelected())
				{
					tempLabelHost.setVisible(true);
					txtHost.setVisible(true);
					tempLabelPort.setVisible(true);
					txtPort.setVisible(true);
					tempCheckBox.setVisible(true);
					tempUserLabel.setVisible(true);
					txtUserName.setVisible(true);
					tempPasswordLabel.setVisible(true);
					txtPassword.setVisible(true);
					// Linux gets 550 by 380 because its text fields were given a 35-pixel height
					// above; other systems use 450 by 370.
					String OS_name = System.getProperty("os.name");
					if(OS_name.toLowerCase().contains("linux")) {
		    			dialog.setSize(550, 380);
		    		}
					else 
						dialog.setSize(450, 370);
				}
				else {
					tempLabelHost.setVisible(false);
					txtHost.setVisible(false);
					tempLabelPort.setVisible(false);
					txtPort.setVisible(false);
					tempCheckBox.setVisible(false);
					tempUserLabel.setVisible(false);
					txtUserName.setVisible(false);
					tempPasswordLabel.setVisible(false);
					txtPassword.setVisible(false);
					dialog.setSize(450, 288);
				}
			}
			
		});

		// Holds either a local .wsdl path or a URL; eventCreateScript decides which by
		// ScriptUtils.isURL.
		pathFile = new JTextField();
		if (!utilityName.equals("Create Script with WSDL"))
			pathFile.setVisible(false);
		pathFile.addKeyListener(this);
		GridBagConstraints pathFileConstraint = new GridBagConstraints();
		pathFileConstraint.insets = new java.awt.Insets(0,5,5,15);
		pathFileConstraint.ipadx = 190;
		pathFileConstraint.gridy = 5;
		pathFileConstraint.gridx = 1;
		pathFileConstraint.gridwidth = 1;
		pathFileConstraint.weightx = 0.9;
		pathFileConstraint.fill = GridBagConstraints.HORIZONTAL;
		pathFileConstraint.anchor = GridBagConstraints.WEST;
		upperPanel.add(pathFile, pathFileConstraint);

		//Browse button: opens a URL in the browser, otherwise lets the user pick a .wsdl file
		JButton browse = new JButton("Browse");
		
		browse.setPreferredSize(new Dimension(-110, 20));
		// The button changes meaning with the field's content: for a URL it opens that address in
		// the desktop browser as a preview, otherwise it opens a chooser for a local .wsdl file
		// and writes the choice back into the field.
		browse.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				String bPath = null;
				// A URL is only previewed when the platform supports Desktop BROWSE; otherwise
				// nothing happens.
				if (ScriptUtils.isURL(pathFile.getText())) {
					Desktop desktop = Desktop.isDesktopSupported() ? Desktop.getDesktop() : null;
					if (desktop != null && desktop.isSupported(Desktop.Action.BROWSE))
					{
						try
						{
							URI uri = new URL(pathFile.getText()).toURI();
							desktop.browse(uri);
						} 
						catch (Exception e2)
						{
							JOptionPane.showMessageDialog(null, "WSDL Preview not available", "ERROR",
									JOptionPane.ERROR_MESSAGE);
							e2.printStackTrace();
						}
					}
				}
				
				else {
					// The chooser runs only when the field does not hold a URL.
					JFileChooser fc = new JFileChooser();
					fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
					// Removing the all-files filter leaves the .wsdl filter as the only choice.
					fc.setAcceptAllFileFilterUsed(false);
					// Directories are accepted so the user can navigate into folders; among files
					// only names ending in .wsdl are listed, and the test is case sensitive.
					fc.addChoosableFileFilter(new FileFilter() {
						
						@Override
						public boolean accept(File f) {
							if (f.isDirectory())
								return true;
							else
								return f.getName().endsWith(".wsdl");
						}
						
						@Override
						public String getDescription() {
							return "WSDL files";
						}
					});
					if (fc.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
						bPath = fc.getSelectedFile().toString();
						pathFile.setText(bPath);
					}
				}
			}
		});
		// Only the WSDL utility shows the Browse button.
		if (!utilityName.equals("Create Script with WSDL"))
			browse.setVisible(false);
		browse.addKeyListener(this);
		// Reuses pathFileConstraint for the button at row 6, anchored east without fill; the field
		// above keeps its own copy of the earlier settings.
		pathFileConstraint.anchor = GridBagConstraints.EAST;
		pathFileConstraint.fill = GridBagConstraints.NONE;
		pathFileConstraint.weightx = 0.9;
		pathFileConstraint.gridx = 1;
		pathFileConstraint.gridy = 6;
		pathFileConstraint.gridwidth = 1;
		pathFileConstraint.insets = new java.awt.Insets(0,5,0,15);
		upperPanel.add(browse, pathFileConstraint);

		// Preselects profile, project and subproject from the tree selection. Because JComboBox
		// fires an action event on setSelectedItem and the listeners are already attached, each
		// selection also rebuilds the dependent combos.
		setProjSubProj();

		return upperPanel;
	}

   /**
    * Builds the Create Flow form with flow name, profile, project, subproject and script combos,
    * preselected from the tree node when one is selected.
    */
   private JPanel createFlowUpperPanel() {
        // returns flow upper panel
        String selectedScriptName = "";
        String selectedProfileName = "";
        String selectedProjName = "";
        String selectedSubProjName = "";
        
        // Positions 1 to 4 of the vector are profile, project, subproject and script; a null
        // vector leaves all four empty so the first list entries are used.
        Vector nodeNames = scriptMain.getScriptLeftPaneObj().getSelectedNodeName(true);        
        if ( nodeNames != null ) {
            selectedScriptName  = nodeNames.get(4).toString();
            selectedProfileName = nodeNames.get(1).toString();
            selectedProjName    = nodeNames.get(2).toString();
            selectedSubProjName = nodeNames.get(3).toString();   
        }
        JPanel upperPanel = new JPanel(new BorderLayout());
       
       // upperPanel Content
       final GridBagLayout layout = new GridBagLayout();
       layout.rowHeights = new int[] {7};
       layout.columnWidths = new int[] {0, 7};
       upperPanel.setLayout(layout);
       
       
       // Flow Name Label
       JLabel lblName = new JLabel();
       lblName.setText("Flow Name");
       GridBagConstraints gridBagConstraints = new GridBagConstraints();
       gridBagConstraints.anchor = GridBagConstraints.WEST;
       gridBagConstraints.insets = new Insets(0, 0, 0, 10);
       gridBagConstraints.gridy = 0;
       gridBagConstraints.gridx = 0;
       upperPanel.add(lblName, gridBagConstraints);
       
       // Flow Name Text Input      
       txtInput = new JTextField();
       txtInput.setToolTipText("Enter flow name to be created");
       GridBagConstraints gridBagConstraints_1 = new GridBagConstraints();
       gridBagConstraints_1.insets = new Insets(0, 5, 5, 15);
       gridBagConstraints_1.ipadx = 190;
       gridBagConstraints_1.gridy = 0;
       gridBagConstraints_1.gridx = 1;
       gridBagConstraints_1.weightx = 0.1;
       gridBagConstraints_1.fill = GridBagConstraints.HORIZONTAL;
       gridBagConstraints_1.anchor = GridBagConstraints.WEST;       
       upperPanel.add(txtInput, gridBagConstraints_1);

       // Profile Name Label
       JLabel lblProfileName = new JLabel();
       lblProfileName.setText("Profile Name");
       GridBagConstraints gridBagConstraints_4 = new GridBagConstraints();
       gridBagConstraints_4.anchor = GridBagConstraints.WEST;
       gridBagConstraints_4.insets = new Insets(0, 0, 0, 10);
       gridBagConstraints_4.gridy = 1;
       gridBagConstraints_4.gridx = 0;
       upperPanel.add(lblProfileName, gridBagConstraints_4);
       
       // Profile Name Combo Box
       Object [] profiles = scriptMain.getProfileNames();       
       // Selections below are made before the listeners are attached, so they do not call
       // updateProjectList or updateSubProjectList during construction.
       profileCombo = new JComboBox(profiles);
       // A non-editable JComboBox ignores setSelectedItem for a value that is not in its list. An
       // empty profile array makes profiles[0] throw.
       if (!selectedProfileName.equals("")) {
           // The profileName field is cached here because updateScriptList builds its lookup path
           // from it.
           profileName = selectedProfileName;
           profileCombo.setSelectedItem(selectedProfileName);
       } else {
           profileCombo.setSelectedItem(profiles[0]);
           selectedProfileName = profiles[0].toString();
           profileName = selectedProfileName;
       }
       
       profileCombo.addActionListener(this);
       profileCombo.setActionCommand("profile_combo");       
       profileCombo.setPreferredSize(new Dimension(ScriptUtils.getWidth(220),20));
       profileCombo.setMaximumSize(new Dimension(ScriptUtils.getWidth(220),20));
       profileCombo.setMinimumSize(new Dimension(ScriptUtils.getWidth(220),20));
       GridBagConstraints gridBagConstraints_5 = new GridBagConstraints();
       gridBagConstraints_5.insets = new Insets(0, 5, 5, 0);
       gridBagConstraints_5.anchor = GridBagConstraints.WEST;
       gridBagConstraints_5.gridy = 1;
       gridBagConstraints_5.gridx = 1;
       upperPanel.add(profileCombo, gridBagConstraints_5);

       // Project Name Label
       JLabel lblProjectName = new JLabel();
       lblProjectName.setText("Project Name");
       GridBagConstraints gridBagConstraints_2 = new GridBagConstraints();
       gridBagConstraints_2.anchor = GridBagConstraints.WEST;
       gridBagConstraints_2.gridx = 0;
       gridBagConstraints_2.gridy = 2;
       upperPanel.add(lblProjectName, gridBagConstraints_2);
       
       // Project Name Combo Box
       Object [] projs = scriptMain.getProjNames(selectedProfileName);       
       // Built for selectedProfileName so it matches the profile just selected.
       projCombo = new JComboBox(projs);
       if (!selectedProjName.equals("")) {
           projCombo.setSelectedItem(selectedProjName);
       } else {
           // When no project came from the tree, the first project is taken so the subproject list
           // below has a definite project.
           projCombo.setSelectedItem(projs[0]);
           selectedProjName = projs[0].toString();
       }
       
       projCombo.addActionListener(this);
       projCombo.setActionCommand("proj_combo");       
       projCombo.setPreferredSize(new Dimension(ScriptUtils.getWidth(220),20));
       projCombo.setMaximumSize(new Dimension(ScriptUtils.getWidth(220),20));
       projCombo.setMinimumSize(new Dimension(ScriptUtils.getWidth(220),20));
       GridBagConstraints gridBagConstraints_21 = new GridBagConstraints();
       gridBagConstraints_21.insets = new Insets(0, 5, 5, 0);
       gridBagConstraints_21.anchor = GridBagConstraints.WEST;
       gridBagConstraints_21.gridy = 2;
       gridBagConstraints_21.gridx = 1;
       upperPanel.add(projCombo, gridBagConstraints_21);
       
       // Sub Project Name Label
       JLabel lblSubProjectName = new JLabel();
       lblSubProjectName.setText("Subproject Name");
       GridBagConstraints gridBagConstraints_2_1 = new GridBagConstraints();
       gridBagConstraints_2_1.anchor = GridBagConstraints.WEST;
       gridBagConstraints_2_1.gridx = 0;
       gridBagConstraints_2_1.gridy = 3;
       upperPanel.add(lblSubProjectName, gridBagConstraints_2_1);
       
       // Sub Project Name Combo Box
       Object [] subProjs = scriptMain.getSubProjNames(selectedProfileName, selectedProjName);

       // The subproject list is built from the chosen profile and project names.
       subProjCombo = new JComboBox(subProjs);
       if (!selectedSubProjName.equals("")) {
           subProjCombo.setSelectedItem(selectedSubProjName);                      
       } else {
           subProjCombo.setSelectedItem(subProjs[0]);
       }
       // "subProjCombo" is handled only by updateScriptList, which refreshes the script combo for
       // the new subproject.
       subProjCombo.addActionListener(this);
       subProjCombo.setActionCommand("subProjCombo");       

       GridBagConstraints gridBagConstraints_21_1 = new GridBagConstraints();
       gridBagConstraints_21_1.insets = new Insets(0, 5, 5, 0);
       gridBagConstraints_21_1.anchor = GridBagConstraints.WEST;
       gridBagConstraints_21_1.gridy = 3;
       gridBagConstraints_21_1.gridx = 1;
       subProjCombo.setPreferredSize(new Dimension(ScriptUtils.getWidth(220),20));
       subProjCombo.setMaximumSize(new Dimension(ScriptUtils.getWidth(220),20));
       subProjCombo.setMinimumSize(new Dimension(ScriptUtils.getWidth(220),20));
       upperPanel.add(subProjCombo, gridBagConstraints_21_1);
       
       // Script Name Label
       JLabel lblScriptName = new JLabel();
       lblScriptName.setText("Script Name");
       GridBagConstraints gridBagConstraints_2_2 = new GridBagConstraints();
       gridBagConstraints_2_2.anchor = GridBagConstraints.WEST;
       gridBagConstraints_2_2.gridx = 0;
       gridBagConstraints_2_2.gridy = 4;
       upperPanel.add(lblScriptName, gridBagConstraints_2_2);
       
       // Script Name Combo Box
       Object [] scripts = scriptMain.getScriptNames(selectedProfileName+"/"+selectedProjName+"/"+selectedSubProjName);               
       scriptCombo = new JComboBox(scripts);
       // Without a script from the tree the first list entry stays selected; eventCreateFlow
       // rejects the "-Select Script-" entry if that is what is chosen.
       if (!selectedScriptName.equals("")) {
           scriptCombo.setSelectedItem(selectedScriptName);
       }
       GridBagConstraints gridBagConstraints_21_2 = new GridBagConstraints();
       gridBagConstraints_21_2.insets = new Insets(0, 5, 5, 0);
       gridBagConstraints_21_2.anchor = GridBagConstraints.WEST;
       gridBagConstraints_21_2.gridy = 4;
       gridBagConstraints_21_2.gridx = 1;
       scriptCombo.setPreferredSize(new Dimension(ScriptUtils.getWidth(220),20));
       scriptCombo.setMaximumSize(new Dimension(ScriptUtils.getWidth(220),20));
       scriptCombo.setMinimumSize(new Dimension(ScriptUtils.getWidth(220),20));
       upperPanel.add(scriptCombo, gridBagConstraints_21_2);
       
       
       return upperPanel;
   }
   
    /**
     * getPath returns the tree nodes from the root down, so index 0 is the root, 1 the profile, 2
     * the project and 3 the subproject. A selected subproject gives length 4 and sets all three
     * combos; deeper nodes such as scripts also only use indices 1 to 3, and a root-only path
     * changes nothing.
     */
    private void setProjSubProj() {
        // Assumes a node is selected in the left pane.
        TreeNode[] nodes = scriptMain.scriptLeftPane.getSelectedNode().getPath();
        
        if (nodes.length < 2) {
            return;
        }
        
        if (nodes.length == 2) {
            profileCombo.setSelectedItem(nodes[1].toString());
            return;
        } 
        
        if (nodes.length == 3) {
            profileCombo.setSelectedItem(nodes[1].toString());
            projCombo.setSelectedItem(nodes[2].toString());
            return;
        }
        
        if (nodes.length > 3) {
            profileCombo.setSelectedItem(nodes[1].toString());
            projCombo.setSelectedItem(nodes[2].toString());
            subProjCombo.setSelectedItem(nodes[3].toString());
            return;
        }
    }
    
   private JPanel createPageAPIUpperPanel() {
       // returns action upper panel
       upperPanel = new JPanel(new BorderLayout());
       // Stored in the upperPanel field because actionPerformed later swaps the CENTER panel when
       // the protocol changes.
       upperPanel.setBorder( BorderFactory.createTitledBorder( BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), 
               "Action API"));
       
       // upperRow1Panel
       JPanel upperRow1Panel = new JPanel();       
       final GridBagLayout layout = new GridBagLayout();
       layout.rowHeights = new int[] {7};
       layout.columnWidths = new int[] {0, 7};
       upperRow1Panel.setLayout(layout);
       
       
       // Page Name Label
       JLabel lblName = new JLabel();
       lblName.setText("Page Name");
       GridBagConstraints gridBagConstraints = new GridBagConstraints();
       gridBagConstraints.anchor = GridBagConstraints.WEST;
       gridBagConstraints.insets = new Insets(0, 0, 0, 10);
       gridBagConstraints.gridy = 0;
       gridBagConstraints.gridx = 0;
       upperRow1Panel.add(lblName, gridBagConstraints);
       
       // Page Name Text Input      
       txtInput = new JTextField();
       // Registers the class's empty keyTyped, so typing here triggers nothing extra.
       txtInput.addKeyListener(this);
       txtInput.setToolTipText("Enter Action/Task name.");
       GridBagConstraints gridBagConstraints_1 = new GridBagConstraints();
       gridBagConstraints_1.insets = new Insets(0, 10, 5, 15);
       gridBagConstraints_1.ipadx = 190;
       gridBagConstraints_1.gridy = 0;
       gridBagConstraints_1.gridx = 1;
       gridBagConstraints_1.weightx = 0.1;
       gridBagConstraints_1.fill = GridBagConstraints.HORIZONTAL;
       gridBagConstraints_1.anchor = GridBagConstraints.WEST;       
       upperRow1Panel.add(txtInput, gridBagConstraints_1);

       // Protocol Combo Box Label       
       JLabel lblAction = new JLabel();
       lblAction.setText("Protocol");
       GridBagConstraints gridBagConstraints_2 = new GridBagConstraints();
       gridBagConstraints_2.anchor = GridBagConstraints.WEST;
       gridBagConstraints_2.gridx = 0;
       gridBagConstraints_2.gridy = 1;
       upperRow1Panel.add(lblAction, gridBagConstraints_2);
       
       // Protocol Combo Box
       protocolCombo = new JComboBox(protocolList);
       // The combo's command "protocol_combo" drives the panel switch in actionPerformed; the
       // first entry, "Web URL", matches pageType 0 and the webURLActionPanel added below.
       projName = protocolCombo.getSelectedItem().toString();
       protocolCombo.addActionListener(this);
       protocolCombo.setActionCommand("protocol_combo");       
       protocolCombo.setPreferredSize(new Dimension(ScriptUtils.getWidth(220),20));
       protocolCombo.setMaximumSize(new Dimension(ScriptUtils.getWidth(220),20));
       protocolCombo.setMinimumSize(new Dimension(ScriptUtils.getWidth(220),20));
       GridBagConstraints gridBagConstraints_21 = new GridBagConstraints();
       gridBagConstraints_21.insets = new Insets(0, 10, 5, 0);
       gridBagConstraints_21.anchor = GridBagConstraints.WEST;
       gridBagConstraints_21.gridy = 1;
       gridBagConstraints_21.gridx = 1;
       upperRow1Panel.add(protocolCombo, gridBagConstraints_21);
       
              
       // upperRow2Panel
       GridBagConstraints upperRow2PanelGrid = new GridBagConstraints();   
       upperRow2PanelGrid.insets = new Insets(0, 5, 5, 0);
       upperRow2PanelGrid.gridy = 2;
       upperRow2PanelGrid.gridx = 1;
       upperRow2PanelGrid.ipadx = 1;
       
        
       // upperRow3Panel - Preview Button
       JPanel upperRow3Panel = new JPanel();       
       // Holds only the Preview button, which calls getPageArgumentStr and shows the result
       // without inserting it.
       final GridBagLayout layout1 = new GridBagLayout();
       layout1.rowHeights = new int[] {7};
       layout1.columnWidths = new int[] {0, 7};
       upperRow3Panel.setLayout(layout1);
       JButton previewButton = new JButton("Preview");
       previewButton.setActionCommand("Preview");
       previewButton.addActionListener(this);
       previewButton.setHorizontalTextPosition(SwingConstants.RIGHT);
       GridBagConstraints gridBagConstraints_3 = new GridBagConstraints();
       gridBagConstraints_3.insets = new Insets(0, 5, 5, 0);
       gridBagConstraints_3.anchor = GridBagConstraints.WEST;
       gridBagConstraints_3.gridy = 0;
       gridBagConstraints_3.gridx = 0;
       upperRow3Panel.add(previewButton, gridBagConstraints_3);
       

       // The CENTER slot starts with the Web URL panel because pageType is 0 at this point.
       upperPanel.add(upperRow1Panel, BorderLayout.NORTH);
       upperPanel.add(webURLActionPanel, BorderLayout.CENTER);       
       upperPanel.add(upperRow3Panel, BorderLayout.SOUTH);
       
       // upperPanel stays the inner panel on both return paths, so actionPerformed changes the
       // same panel whether or not it is wrapped in the scroll pane.
       JScrollPane scrollPane = new JScrollPane(upperPanel);
       scrollPane.setVerticalScrollBarPolicy( ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
       
       // The wrapper lets the scroll pane fill all space in both directions with weight 1.0.
       JPanel scrollWrapper = new JPanel();
       scrollWrapper.setLayout(new GridBagLayout());
       GridBagConstraints gbc = new GridBagConstraints();
       gbc.gridx = 0;
       gbc.gridy = 0;
       gbc.weightx = 1.0;
       gbc.weighty = 1.0;
       gbc.fill = GridBagConstraints.BOTH;
       gbc.anchor = GridBagConstraints.NORTHWEST;
       gbc.insets = new Insets(0, 0, 0, 0);
       scrollWrapper.add(scrollPane, gbc);
       
       // on Linux the scrollable wrapper is returned instead of the bare panel
       if (System.getProperty ("os.name").toLowerCase().contains("linux"))
       {
           return scrollWrapper;
       }
       
       return upperPanel;
   }
   
   
   
    /**
     * Builds the LDAP form: step name, Operation combo and URL at the top, the operation's own
     * panel in the CENTER slot, and a Help panel at the bottom whose text follows focus and
     * operation changes.
     */
    private JPanel createLDAPAPIUpperPanel() {
       // returns LDAP upper panel
       upperPanel = new JPanel(new BorderLayout());
       upperPanel.setBorder( BorderFactory.createTitledBorder( BorderFactory.createEtchedBorder(EtchedBorder.LOWERED),
               "LDAP API"));
       JPanel panel = new JPanel();     
       
       final GridBagLayout layout = new GridBagLayout();
       layout.rowHeights = new int[] {7};
       layout.columnWidths = new int[] {0, 7};
       panel.setLayout(layout);
       
       // Step Name Label
       JLabel lblName = new JLabel();
       lblName.setText("Step Name");
       GridBagConstraints gridBagConstraints = new GridBagConstraints();
       gridBagConstraints.anchor = GridBagConstraints.WEST;
       gridBagConstraints.insets = new Insets(0, 10, 0, 10);
       gridBagConstraints.gridy = 0;
       gridBagConstraints.gridx = 0;
       panel.add(lblName, gridBagConstraints);
       
       // Step Name Text Input      
       txtInput = new JTextField();
       // The focus listener refers to LDAPHintPanel, which is created further down this method;
       // this works because focus events only arrive after the dialog is shown.
       txtInput.addKeyListener(this);
       txtInput.addFocusListener(new FocusListener() {

        public void focusGained(FocusEvent e) {
            LDAPHintLabel.setText(getLDAPHintStr("default"));
            LDAPHintPanel.revalidate();
         }

        public void focusLost(FocusEvent e) {
        }
       });
       txtInput.setToolTipText("Enter Action/Task name.");
       GridBagConstraints gridBagConstraints_1 = new GridBagConstraints();
       gridBagConstraints_1.insets = new Insets(0, 5, 5, 15);
       gridBagConstraints_1.ipadx = 190;
       gridBagConstraints_1.gridy = 0;
       gridBagConstraints_1.gridx = 1;
       gridBagConstraints_1.weightx = 0.1;
       gridBagConstraints_1.fill = GridBagConstraints.HORIZONTAL;
       gridBagConstraints_1.anchor = GridBagConstraints.WEST;       
       panel.add(txtInput, gridBagConstraints_1);
         
       // Request Type Label       
       JLabel lblRequestType = new JLabel();
       lblRequestType.setText("Operation");
       GridBagConstraints gridBagConstraints_2 = new GridBagConstraints();
       gridBagConstraints_2.anchor = GridBagConstraints.WEST;
       gridBagConstraints_2.insets = new Insets(0, 10, 0, 10);
       gridBagConstraints_2.gridy = 1;
       gridBagConstraints_2.gridx = 0;
       panel.add(lblRequestType, gridBagConstraints_2);
       
       // Request Type Box
       LDAPRequestComboBox = new JComboBox(new Object[]{                    
               "ADD",
               "DELETE",
               "SEARCH",
               "MODIFY",
               "RENAME",
               "LOGIN",
               "LOGOUT",
           });
       // Item order matches pageType: ADD is selected first, as initLDAPPanel already set
       // LDAP_ADD_API and put the add panel into LDAPPanel.
       LDAPRequestComboBox.setActionCommand("Request Type");
       LDAPRequestComboBox.addActionListener(this);
       // A second listener refreshes the help text; it reads the combo's item directly, so it does
       // not depend on whether the class listener has already updated pageType.
       LDAPRequestComboBox.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                LDAPHintLabel.setText(getLDAPHintStr("default"));
                LDAPHintPanel.revalidate();
            }
        });
       LDAPRequestComboBox.setToolTipText("Select LDAP Request Type");
       GridBagConstraints gridBagConstraints_3 = new GridBagConstraints();
       gridBagConstraints_3.insets = new Insets(0, 5, 5, 15);
       gridBagConstraints_3.ipadx = 100;
       gridBagConstraints_3.gridy = 1;
       gridBagConstraints_3.gridx = 1;
       gridBagConstraints_3.weightx = 0.1;
       gridBagConstraints_3.anchor = GridBagConstraints.WEST;       
       panel.add(LDAPRequestComboBox, gridBagConstraints_3);
       
       
       JLabel lblUrl = new JLabel();
       lblUrl.setText("URL");
       GridBagConstraints lblUrl_gridBagConstraints_2 = new GridBagConstraints();
       lblUrl_gridBagConstraints_2.anchor = GridBagConstraints.WEST;
       lblUrl_gridBagConstraints_2.insets = new Insets(0, 10, 0, 10);
       lblUrl_gridBagConstraints_2.gridy = 2;
       lblUrl_gridBagConstraints_2.gridx = 0;
       panel.add(lblUrl, lblUrl_gridBagConstraints_2);       
       
       // LDAP URL Text Input      
       LDAPUrlTextField = new JTextField();
       LDAPUrlTextField.setToolTipText("Enter Url");
       // Focus loss restores the operation's default hint.
       LDAPUrlTextField.addFocusListener(new FocusListener() {

           public void focusGained(FocusEvent e) {
            // pre-fill the scheme when the field is empty
            if (LDAPUrlTextField.getText().equals("")){
                LDAPUrlTextField.setText("ldap://");
            }
            LDAPHintLabel.setText(getLDAPHintStr("URL"));
            LDAPHintPanel.revalidate();
            
            }

           public void focusLost(FocusEvent e) {
               LDAPHintLabel.setText(getLDAPHintStr("default"));
               LDAPHintPanel.revalidate();
           }
          });

       GridBagConstraints Grid_lblUrl = new GridBagConstraints();
       Grid_lblUrl.insets = new Insets(0, 5, 5, 15);
       Grid_lblUrl.ipadx = 190;
       Grid_lblUrl.gridy = 2;
       Grid_lblUrl.gridx = 1;
       Grid_lblUrl.weightx = 0.1;
       Grid_lblUrl.fill = GridBagConstraints.HORIZONTAL;
       Grid_lblUrl.anchor = GridBagConstraints.WEST;       
       panel.add(LDAPUrlTextField, Grid_lblUrl);
       
              
        
       // Preview Button Panel
       GridBagConstraints gridBagConstraints_4 = new GridBagConstraints();
       gridBagConstraints_4.insets = new Insets(0, 5, 5, 0);
       gridBagConstraints_4.gridy = 3;
       gridBagConstraints_4.gridx = 0;
       gridBagConstraints_4.ipadx = 1;
       
       JPanel panel_1 = new JPanel();       
       final GridBagLayout layout_1 = new GridBagLayout();
       layout_1.rowHeights = new int[] {7};
       layout_1.columnWidths = new int[] {0, 7};
       panel_1.setLayout(layout_1);
       JButton previewButton = new JButton("Preview");
       previewButton.setActionCommand("Preview");
       previewButton.addActionListener(this);
       previewButton.setHorizontalTextPosition(SwingConstants.RIGHT);
       GridBagConstraints gridBagConstraints_5 = new GridBagConstraints();
       gridBagConstraints_5.insets = new Insets(0, 5, 5, 0);
       gridBagConstraints_5.anchor = GridBagConstraints.WEST;
       gridBagConstraints_5.gridy = 0;
       gridBagConstraints_5.gridx = 0;
       panel_1.add(previewButton, gridBagConstraints_5);
       
       // Created before being added so the earlier focus listeners have a panel to revalidate once
       // the dialog is shown.
       LDAPHintPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
       
       LDAPHintPanel.setBorder(BorderFactory.createTitledBorder
        (BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), "Help"));
       
       LDAPHintPanel.add(LDAPHintLabel);

       // LDAPPanel must already hold an operation panel from initLDAPPanel, or this add would
       // fail.
       upperPanel.add(panel, BorderLayout.NORTH);
       upperPanel.add(LDAPPanel, BorderLayout.CENTER);       
       upperPanel.add(LDAPHintPanel, BorderLayout.SOUTH);
       
       return upperPanel;
   }

   private String getPageArgumentStr()
   {
      String str = "";
      String urlArgument = "";
      String jniParam = "";
      // Only "JAVA" (any case) selects the nsApi form with a status assignment; any other script
      // type uses the bare C call.
      String scriptType = scriptMain.scriptData.getScriptType();
      String protocol = protocolCombo.getSelectedItem().toString();
      String API_NAME = txtInput.getText();

      // InLine skips the name check because the Url Type handler disables the name field for
      // inline URLs.
      if(protocol.equals("Web URL") && webUrlTypeComboBox.getSelectedItem().equals("InLine"))
      {
        scriptLog.debugLog(className, "getPageArgumentStr", "", "", "Inline API check for page name is not applied");
      }
      else if(!ScriptUtils.isValidName(API_NAME, "Action"))
        return null;

      // A new ScriptUrlInfo is built on every call, including previews, so eventAddPage always
      // serialises the values of the latest build.
      pageData = new ScriptUrlInfo();
      pageData.setPageName(API_NAME);
      pageData.setUrlType(true);
      pageData.setInlineUrlId(0);

      // Each protocol branch opens the call with the page name as first argument and leaves it
      // unclosed; arguments follow with a leading comma.
      if(protocol.equals("Web URL") && webUrlTypeComboBox.getSelectedItem().equals("Main")) {
        if(scriptType.equalsIgnoreCase("JAVA"))
          str += ("\n" + ScriptFlowUtils.appendIndent(4) + "status = nsApi.ns_web_url(\"" +  API_NAME + "\"");
        else str += "ns_web_url(\"" +  API_NAME + "\"";
      }
      else if(protocol.equals("Web URL") && webUrlTypeComboBox.getSelectedItem().equals("InLine") && radioInlineFirst.isSelected()) {
        if(scriptType.equalsIgnoreCase("C"))
          str += ScriptFlowUtils.appendIndent() + "INLINE_URLS,\n" +  ScriptFlowUtils.appendIndent(2 * ScriptFlowUtils.indent);
        else str += ScriptFlowUtils.appendIndent(4) + "INLINE_URLS,\n" +  ScriptFlowUtils.appendIndent(3 * ScriptFlowUtils.indent);
      }
      else if(protocol.equals("Web URL")  && webUrlTypeComboBox.getSelectedItem().equals("InLine") && (radioInlineMiddle.isSelected() || radioInlineLast.isSelected())){
        if(scriptType.equalsIgnoreCase("JAVA"))
          str += ScriptFlowUtils.appendIndent(2 * ScriptFlowUtils.indent);
        else str += ScriptFlowUtils.appendIndent(ScriptFlowUtils.indent);
      }
      else if (protocol.equals("SMTP Send")) {
        if(scriptType.equalsIgnoreCase("JAVA"))
          str += ("\n" + ScriptFlowUtils.appendIndent(4) + "status = nsApi.ns_smtp_send(\"" +  API_NAME + "\"");
        else str += "ns_smtp_send(\"" + API_NAME + "\"";
      }
      else if (protocol.equals("POP Get")) {
        if(scriptType.equalsIgnoreCase("JAVA"))
          str += ("\n" + ScriptFlowUtils.appendIndent(4) + "status = nsApi.ns_pop_get(\"" +  API_NAME + "\"");
        else str += "ns_pop_get(\"" +  API_NAME + "\"";
      }
      else if (protocol.equals("POP Stat")) {
        if(scriptType.equalsIgnoreCase("JAVA"))
          str += ("\n" + ScriptFlowUtils.appendIndent(4) + "status = nsApi.ns_pop_stat(\"" +  API_NAME + "\"");
        else str += "ns_pop_stat(\"" +  API_NAME + "\"";
      }
      else if (protocol.equals("POP List")) {
        if(scriptType.equalsIgnoreCase("JAVA"))
          str += ("\n" + ScriptFlowUtils.appendIndent(4) + "status = nsApi.ns_pop_list(\"" +  API_NAME + "\"");
        else str += "ns_pop_list(\"" +  API_NAME + "\"";
      }
      else if (protocol.equals("FTP Get")) {
        if(scriptType.equalsIgnoreCase("JAVA"))
          str += ("\n" + ScriptFlowUtils.appendIndent(4) + "status = nsApi.ns_ftp_get(\"" +  API_NAME + "\"");
        else str += "ns_ftp_get(\"" +  API_NAME + "\"";
      }
      else if (protocol.equals("FTP Put")) {
        if(scriptType.equalsIgnoreCase("JAVA"))
          str += ("\n" + ScriptFlowUtils.appendIndent(4) + "status = nsApi.ns_ftp_put(\"" +  API_NAME + "\"");
        else str += "ns_ftp_put(\"" +  API_NAME + "\"";
      }
      else if (protocol.equals("DNS Query")) {
        if(scriptType.equalsIgnoreCase("JAVA"))
          str += ("\n" + ScriptFlowUtils.appendIndent(4) + "status = nsApi.ns_dns_query(\"" +  API_NAME + "\"");
        else str += "ns_dns_query(\"" +  API_NAME + "\"";
      }

      String label = null;
      String value = null;
      // The empty map made here is replaced straight away by the call's result.
      LinkedHashMap allArguments = new LinkedHashMap();
      allArguments = getArgumentMapForPageAPI(protocol);
      // Null means getArgumentMapForPageAPI already showed an error. An empty map comes from a Web
      // URL whose URL failed validateWebUrlArgument, which also showed its own message.
      if (allArguments == null)
      {
        scriptLog.debugLog(className, "getPageArgumentStr", "", "", "Argument list is null, Hence returning.");
        return null;
      } else if (allArguments.isEmpty())
      {
        scriptLog.debugLog(className, "getPageArgumentStr", "", "", "Argument list is empty, Hence returning.");
        return null;
      }

      // LinkedHashMap iterates in insertion order, so arguments appear in the fixed order
      // getArgumentMapForPageAPI adds them.
      Iterator it = allArguments.entrySet().iterator();
      while (it.hasNext()) {
        Map.Entry pairs = (Map.Entry) it.next();
        value = (String) pairs.getValue();
        // Empty values are skipped, which is how the GET method, version 1.1, a zero message count
        // and blank optional fields stay out of the call.
        if ((value == null) || (value.equals("")))
          continue;
        label = (String) pairs.getKey();
        // Inline entries are written as "LABEL=value", separated by a comma and space on one line;
        // a BODY value gets its own BODY_BEGIN and BODY_END block.
        if(protocol.equals("Web URL") && webUrlTypeComboBox != null && webUrlTypeComboBox.getSelectedItem().equals("InLine")) {
           if(label.equals("BODY")) {
              if(scriptType.equals("C"))
                str += "\n" + ScriptFlowUtils.appendIndent(2 * ScriptFlowUtils.indent) + "BODY_BEGIN,"
                       + "\n" + ScriptFlowUtils.appendIndent(3 * ScriptFlowUtils.indent) + "\"" + value + "\",\n"
                       + ScriptFlowUtils.appendIndent(2 * ScriptFlowUtils.indent) + "BODY_END,\n" + ScriptFlowUtils.appendIndent(2 * ScriptFlowUtils.indent);
              else  
                str += "\n" +  ScriptFlowUtils.appendIndent(3 * ScriptFlowUtils.indent) + "BODY_BEGIN," 
                + "\n" +  ScriptFlowUtils.appendIndent(4 * ScriptFlowUtils.indent) + "\"" + value + "\",\n"
                +  ScriptFlowUtils.appendIndent(3 * ScriptFlowUtils.indent) + "BODY_END,\n" +  ScriptFlowUtils.appendIndent(3 * ScriptFlowUtils.indent);
           }
          else str += "\"" + label + "=" + value + "\", ";
        } else
        if(scriptType.equals("C"))
        {
          // For C, each argument goes on its own line with one indent; the Java form below uses
          // two indents to sit inside the method body.
          if(label.equals("BODY"))
          {
            str += ",\n" + ScriptFlowUtils.appendIndent(ScriptFlowUtils.indent)  + "BODY_BEGIN," + ScriptFlowUtils.appendIndent(2 * ScriptFlowUtils.indent) + "\n" + ScriptFlowUtils.appendIndent(2 * ScriptFlowUtils.indent) + "\"" + value + "\",\n" + ScriptFlowUtils.appendIndent(ScriptFlowUtils.indent) + "BODY_END";
          }
          else {
             str += ",\n" +  ScriptFlowUtils.appendIndent(ScriptFlowUtils.indent) + "\"" + label + "=" + value + "\"";
         }
      } else {
        if(label.equals("BODY"))
        {
            str += ",\n" + ScriptFlowUtils.appendIndent(2 * ScriptFlowUtils.indent)  + "BODY_BEGIN," + ScriptFlowUtils.appendIndent(2 * ScriptFlowUtils.indent) + "\n" + ScriptFlowUtils.appendIndent(3 * ScriptFlowUtils.indent) + "\"" + value + "\",\n" + ScriptFlowUtils.appendIndent(2 * ScriptFlowUtils.indent) + "BODY_END";
        }
        else {
           str += ",\n" + ScriptFlowUtils.appendIndent(2 * ScriptFlowUtils.indent) + "\"" + label + "=" + value + "\"";
        }
      }
    // Labels "URL" or any label containing "SERVER" (SMTP_SERVER, POP_SERVER, FTP_SERVER and
    // DNS_SERVER_IP) set pageData. A value without an http or https scheme is stored as both URL
    // and file path unchanged.
    if(label.equals("URL") || label.contains("SERVER")) {
        if (!(value.startsWith("http://") || value.startsWith("https://"))) {
          pageData.setUrl(value);
          pageData.setUrlFilePath(value);
        } else {
          // Web URL values reach this point after validateURL, so they already parsed as
          // java.net.URL once.
          URL url = null;
          try {
            url = new URL(value);

          } catch (MalformedURLException e) {
            scriptLog.stackTraceLog(className, "getPageArgumentStr", "", "", "Exception in the creating the URL:", e);
          }

          //Get the work directory
          String wdir = scriptMain.scriptConfig.getValue("NS_WDIR");
          //Check whether wdir is set if not get the wdir from path
          if (wdir == null || wdir.equals("")) {
            // Without an NS_WDIR config value the work path of the loaded script data is used
            // instead.
            wdir = scriptMain.scriptData.getWorkPath();
            scriptLog.debugLog(className, "getPageArgumentStr", "", "", "Setting the wdir = " + wdir);
          }

          //Parsing the url
          ScriptParsingData parsingData = ScriptUtilsBean.parseFileNameAndPath(url.toString(),
                                                                               wdir + "scripts/" + projName + "/" + subProjName + "/" +
                                                                               scriptName + "/dump/" +
                                                                               (scriptMain.scriptLeftPane.getOpenFileName()).substring(0,
                                                                                                                                       (scriptMain.scriptLeftPane.getOpenFileName()).lastIndexOf('.')) + "/",
                                                                               API_NAME, new HashMap(), false);
          // parsingData came from parsing the URL against the dump directory wdir + "scripts/" +
          // project/subproject/script + "/dump/" + the open file name without extension + "/".
          // With wdir "/w/", project p, subproject s, script sc and open file flow.c that is
          // /w/scripts/p/s/sc/dump/flow/. The project, subproject and script names come from
          // fields that eventAddPage sets before calling this method.
          ScriptHash scriptHash = new ScriptHash();
          scriptHash.setRootPath(parsingData.getUnParsedPath());
          pageData.setRootPath(scriptHash.getRootPath());
          pageData.setUrl(url.toString());
          // Adds a "/" between parsed path and file name only when the unparsed path is empty.
          pageData.setUrlFilePath(parsingData.getParsedPath() +
                                  (parsingData.getUnParsedPath().equals("") ? "/" : "") +
                                  parsingData.getParsedFileName());
          // An empty unparsed path becomes "/" so the dump path is never empty.
          pageData.setDumpPath(parsingData.getUnParsedPath().equals("") ? "/" : parsingData.getUnParsedPath());
          pageData.setHost(url.getHost().toString() + (url.getPort() > 0 ? (":" + url.getPort()) : ""));
        }
      }
    }
      // Checks the generated text rather than the map, so it sees only arguments that survived the
      // empty-value filter.
      boolean isValidateArg = validateArgs(protocol, str);

      if(isValidateArg == false) {
        JOptionPane.showMessageDialog(null, "Mendatory Arguments not found for \'" + protocolCombo.getSelectedItem().toString() +"\'.", "ERROR", JOptionPane.ERROR_MESSAGE);
        return null;
      }

      // Inline entries end with END_INLINE, and the Middle form adds a trailing comma; every other
      // call is closed with ");", indented one level for C and four spaces for Java.
      if(protocol.equals("Web URL") && webUrlTypeComboBox != null && webUrlTypeComboBox.getSelectedItem().equals("InLine") && radioInlineMiddle.isSelected())
      {
         str = str + "END_INLINE,";
      }else   if(protocol.equals("Web URL") && webUrlTypeComboBox != null && webUrlTypeComboBox.getSelectedItem().equals("InLine") && radioInlineFirst.isSelected())
      {
         if(scriptType.equalsIgnoreCase("c"))
           str = str + "END_INLINE";
         else
           str = str + "END_INLINE";
      }else  if(protocol.equals("Web URL") && webUrlTypeComboBox != null && webUrlTypeComboBox.getSelectedItem().equals("InLine") && radioInlineLast.isSelected())
      {
         str = str + "END_INLINE";
      }else
      if(scriptType.equalsIgnoreCase("c")){
        str = str + "\n" + ScriptFlowUtils.appendIndent() + ");";
      } else
        str = str + "\n" + ScriptFlowUtils.appendIndent(4) + ");";

      return str;
   }
   /**
    * Collects the argument labels and values for one protocol label, in the order they will appear
    * in the call; the parameter receives the protocol label, not the page name. Returns null after
    * showing an e-mail error, an empty map when the Web URL check fails or the label is unknown,
    * and otherwise the filled map.
    */
   private LinkedHashMap getArgumentMapForPageAPI(String API_NAME)
   {
    int argApiName = getPageApiTypeFromApi(API_NAME);
    LinkedHashMap allArguments = new LinkedHashMap();

    // validateWebUrlArgument shows its own error, and a failure leaves the map empty so
    // getPageArgumentStr stops.
    if (argApiName == WEB_URL_API)
    {
      boolean returnType = validateWebUrlArgument();

      if(returnType)
      {
      allArguments.put("URL", webUrlTextField.getText());

      // GET and version 1.1 are stored as empty strings so the caller omits them; other choices
      // are written out.
      if(webUrlMethodComboBox.getSelectedItem().toString().trim().equals("GET"))
        allArguments.put("METHOD", "");
      else
        allArguments.put("METHOD", webUrlMethodComboBox.getSelectedItem());

      if (webUrlVersionComboBox.getSelectedItem().toString().trim().equals("1.1"))
        allArguments.put("VERSION", "");
      else
        allArguments.put("VERSION", webUrlVersionComboBox.getSelectedItem());

      allArguments.put("HEADER", webUrlHeaderTextField.getText());
      allArguments.put("PREURLCALLBACK", webUrlPreUrlCallBackTextField.getText());
      allArguments.put("POSTURLCALLBACK", webUrlPostUrlCallBackTextField.getText());
      allArguments.put("BODY", webUrlBODYTextArea.getText());
    }
    } else if (argApiName == SMTP_SEND_API)
    {
      // isValidEmail is called with true for the comma-separated To, CC and BCC lists and with
      // false for the single From address.
      allArguments.put("SMTP_SERVER", smtpServerTextField.getText());
      if (scriptMain.scriptUtils.isValidEmail(smtpServerToEmailsTextField.getText(), true, ","))
        allArguments.put("TO_EMAILS", smtpServerToEmailsTextField.getText());
      else {
        JOptionPane.showMessageDialog(null, "To Email(s) are not in proper format. Please give proper format as per the syntax.\n<local-part>@<domain> e.g., abc@mail.example ", "ERROR", JOptionPane.ERROR_MESSAGE);
        return null;
      }

      if (scriptMain.scriptUtils.isValidEmail(smtpServerFromEmailTextField.getText(), false, ","))
        allArguments.put("FROM_EMAIL", smtpServerFromEmailTextField.getText());
      else {
        JOptionPane.showMessageDialog(null, "From Email is not in proper format. Please give proper format as per the syntax.\n<local-part>@<domain> e.g., abc@mail.example ", "ERROR", JOptionPane.ERROR_MESSAGE);
        return null;
      }
      allArguments.put("USER_ID", smtpServerUserIDTextField.getText());
      allArguments.put("PASSWORD", smtpServerPasswordTextField.getText());
      // CC and BCC are optional: an invalid non-empty list aborts with a message, while an empty
      // one is logged and left out.
      if (scriptMain.scriptUtils.isValidEmail(smtpServerCcEmailsTextField.getText(), true, ","))
        allArguments.put("CC_EMAILS", smtpServerCcEmailsTextField.getText());
      else {
        if (!smtpServerCcEmailsTextField.getText().equals(""))
          {
          JOptionPane.showMessageDialog(null, "CC Email(s) are not in proper format. Please give proper format as per the syntax.\n<local-part>@<domain> e.g., abc@mail.example ", "ERROR", JOptionPane.ERROR_MESSAGE);
          return null;
        }
        scriptLog.debugLog(className, "getArgumentMapForPageAPI", "", "", "CC Emails are empty.");
      }
      if (scriptMain.scriptUtils.isValidEmail(smtpServerBccEmailsTextField.getText(), true, ","))
        allArguments.put("BCC_EMAILS", smtpServerBccEmailsTextField.getText());
      else {
        if (!smtpServerBccEmailsTextField.getText().equals(""))
        {
          JOptionPane.showMessageDialog(null, "BCC Email(s) are not in proper format. Please give proper format as per the syntax.\n<local-part>@<domain> e.g., abc@mail.example ", "ERROR", JOptionPane.ERROR_MESSAGE);
          return null;
        }
        scriptLog.debugLog(className, "getArgumentMapForPageAPI", "", "", "BCC Emails are empty.");
      }
      allArguments.put("SUBJECT", smtpServerSubjectTextField.getText());
      allArguments.put("HEADER", smtpServerHeaderTextField.getText());
      allArguments.put("ATTACHMENT", smtpServerAttachementTextField.getText());
      // A spinner value of 0 is stored as empty so MESSAGE_COUNT is omitted; for example 5 becomes
      // "5".
      if (Integer.parseInt(smtpServerMessageCountSpinner.getValue().toString()) == 0) {
        allArguments.put("MESSAGE_COUNT", "");
      } else {
        allArguments.put("MESSAGE_COUNT", smtpServerMessageCountSpinner.getValue().toString());
      }
      allArguments.put("BODY", smtpServerBodyTextArea.getText());
    } else if ((argApiName == POP_GET_API) || (argApiName == POP_STAT_API) ||
               (argApiName == POP_LIST_API))
    {
      // The three POP variants share one panel, so they send the same server, user and password
      // fields.
      allArguments.put("POP_SERVER", popServerTextField.getText());
      allArguments.put("USER_ID", popUserIDTextField.getText());
      allArguments.put("PASSWORD", popPasswordTextField.getText());
    } else if (argApiName == FTP_GET_API)
    {
      allArguments.put("FTP_SERVER", ftpServerTextField.getText());
      allArguments.put("USER_ID", ftpServerUserIDTextField.getText());
      allArguments.put("PASSWORD", ftpServerPasswordTextField.getText());

      // TYPE is "I" when Binary is selected and "A" for Ascii.
      if (radioTypeBinary.isSelected())
        allArguments.put("TYPE", "I");
      else {
        allArguments.put("TYPE", "A");
      }

      allArguments.put("FILE", ftpServerFileTextField.getText());
    } else if (argApiName == FTP_PUT_API)
    {
      allArguments.put("FTP_SERVER", ftpServerTextField.getText());
      allArguments.put("USER_ID", ftpServerUserIDTextField.getText());
      allArguments.put("PASSWORD", ftpServerPasswordTextField.getText());

      if (radioTypeBinary.isSelected())
        allArguments.put("TYPE", "I");
      else {
        allArguments.put("TYPE", "A");
      }

      // Only FTP Put sends PASSIVE, as "Y" or "N"; FTP Get hides that row through
      // enableDisableForFtp.
      if (radioYes.isSelected())
        allArguments.put("PASSIVE", "Y");
      else {
        allArguments.put("PASSIVE", "N");
      }

      allArguments.put("FILE", ftpServerFileTextField.getText());
    } else if (argApiName == DNS_QUERY_API)
    {
      allArguments.put("DNS_SERVER_IP", dnsServerIPTextField.getText());
      // The combo's selected item is one of the strings from createDnsQueryActionPanel, so the
      // String cast in getPageArgumentStr holds.
      allArguments.put("TYPE", dnsQueryType.getSelectedItem());
      allArguments.put("ASSERT_RR_TYPE", dnsQueryAssertRRTypeTextField.getText());
      allArguments.put("NAME", dnsQueryNameTextField.getText());
      allArguments.put("ASSERT_RR_DATA", dnsQueryAssertRRDataTextField.getText());
    }

    return allArguments;
  }

  /*
   * Builds the ns_ldap_* call text for the selected LDAP page; returns null when validation fails.
   */
  private String getLDAPArgumentStr() {
    // Every branch builds the call from the step name and the normalised URL, adds the operation's
    // own fields, and returns null as soon as a check fails and its message is shown.
    String str = "";
    // The step name goes through ScriptUtils.isValidName with kind "LDAP" and gets focus back on
    // failure.
    String sessionName = txtInput.getText();
    String url = LDAPUrlTextField.getText();
    int count = 0;
    if (!ScriptUtils.isValidName(sessionName, "LDAP"))
    {
      txtInput.requestFocus();
      return null;
    }
    if(!url.startsWith("ldap://"))
    {  
      url = "ldap://" + url;
    }
    if(url.substring(7).equals(""))
    {
      LDAPUrlTextField.requestFocus();
      CustomOptionPane.showMessageDialog(null, "Enter valid URL \n Check at bottom for URL format", "error", JOptionPane.ERROR_MESSAGE);
      return null;
    }

    // LOGIN and LOGOUT need only the session name and URL.
    if(pageType ==  LDAP_LOGIN_API)
    {
      str += "ns_ldap_login(\"" + sessionName + "\",";
      str += "\n" + ScriptFlowUtils.appendIndent(ScriptFlowUtils.indent) + "\"URL="+url+"\"";
      str += "\n" + ScriptFlowUtils.appendIndent(0) + ");";
    }
    else if(pageType ==  LDAP_ADD_API)
    {
      str += "ns_ldap_add(\"" + sessionName + "\",";
      str += "\n" + ScriptFlowUtils.appendIndent(ScriptFlowUtils.indent) + "\"URL="+url+"\",";
      // The DN must pass validateDNLDAP before it is written.
      if(!validateDNLDAP(LDAPDNTxtFieldAdd)) return null;
      str+= "\n" + ScriptFlowUtils.appendIndent(ScriptFlowUtils.indent) +"\"DN="+LDAPDNTxtFieldAdd.getText()+"\",";
      str+= "\n" + ScriptFlowUtils.appendIndent(ScriptFlowUtils.indent) +"ATTR_LIST_BEGIN,";
      // Every row must have a name and a value; the first row breaking either rule gets focus and
      // aborts the build. Each valid row becomes an indented "NAME=..., VALUE=..." line and raises
      // count.
      for(int i = 0; i < LDAPNameTxtListAdd.size(); i++)
      {
        if(!LDAPNameTxtListAdd.get(i).getText().trim().equals(""))
        {
          if(LDAPValueTxtListAdd.get(i).getText().trim().equals(""))
          {
            LDAPValueTxtListAdd.get(i).requestFocus();
            CustomOptionPane.showMessageDialog(null, "Please specify attribute value","ERROR",JOptionPane.ERROR_MESSAGE);
            return null;
          }
          else
          {
            str += "\n" + ScriptFlowUtils.appendIndent(2*ScriptFlowUtils.indent) + "\"NAME="+LDAPNameTxtListAdd.get(i).getText()+", VALUE="+LDAPValueTxtListAdd.get(i).getText()+"\",";
            count++;
          }
        }
        else if(LDAPNameTxtListAdd.get(i).getText().trim().equals(""))
        {
          LDAPNameTxtListAdd.get(i).requestFocus();
          CustomOptionPane.showMessageDialog(null, "Please specify attribute name","ERROR",JOptionPane.ERROR_MESSAGE);
          return null;
        }
      }
      // The "Enter at least one attribute" message appears only when no row produced an entry.
      if(count == 0)
      {
        CustomOptionPane.showMessageDialog(null, "Enter at least one attribute ", "ERROR", JOptionPane.ERROR_MESSAGE);
        LDAPNameTxtListAdd.get(0).requestFocus();
        return null;
      }
      str+= "\n" + ScriptFlowUtils.appendIndent(ScriptFlowUtils.indent) +"ATTR_LIST_END";
      str += "\n" + ScriptFlowUtils.appendIndent(0) + ");";
    }
    else if(pageType ==  LDAP_DELETE_API)
    {
      // DELETE needs only the URL and a valid DN.
      str += "ns_ldap_delete(\"" + sessionName + "\",";
      str += "\n" + ScriptFlowUtils.appendIndent(ScriptFlowUtils.indent) + "\"URL="+url+"\",";
      if(!validateDNLDAP(LDAPDNTxtFieldDelete)) return null;
      str += "\n" + ScriptFlowUtils.appendIndent(ScriptFlowUtils.indent) + "\"DN="+LDAPDNTxtFieldDelete.getText()+"\"";
      str += "\n" + ScriptFlowUtils.appendIndent(0) + ");";      
    }
    else if(pageType ==  LDAP_SEARCH_API)
    {
      str += "ns_ldap_search(\"" + sessionName + "\",";
      str += "\n" + ScriptFlowUtils.appendIndent(ScriptFlowUtils.indent) + "\"URL="+url+"\",";
      if(!validateDNLDAP(LDAPDNTxtFieldSearch)) return null;
      str += "\n" + ScriptFlowUtils.appendIndent(ScriptFlowUtils.indent) + "\"BASE="+LDAPDNTxtFieldSearch.getText()+"\",";
      // SCOPE is written exactly as shown in the combo: Base, Onelevel or Subtree.
      str += "\n" + ScriptFlowUtils.appendIndent(ScriptFlowUtils.indent) + "\"SCOPE="+LDAPScopeComboSearch.getSelectedItem()+"\",";
      // The filter is wrapped in parentheses, so cn=a becomes FILTER=(cn=a).
      str += "\n" + ScriptFlowUtils.appendIndent(ScriptFlowUtils.indent) + "\"FILTER=("+LDAPFilterTxtFieldSearch.getText()+")\",";
      // An empty timeout becomes TIME_OUT=60; the field's key filter allows only digits otherwise.
      if(!LDAPTimeoutTxtFieldSearch.getText().trim().equals(""))
        str += "\n" + ScriptFlowUtils.appendIndent(ScriptFlowUtils.indent) + "\"TIME_OUT="+LDAPTimeoutTxtFieldSearch.getText()+"\",";  
      else
        str += "\n" + ScriptFlowUtils.appendIndent(ScriptFlowUtils.indent) + "\"TIME_OUT=60\",";
      
      // Mode is upper-cased, so "Sync" becomes SYNC.
      str += "\n" + ScriptFlowUtils.appendIndent(ScriptFlowUtils.indent) + "\"MODE="+LDAPModeComboSearch.getSelectedItem().toString().toUpperCase()+"\",";  
      // Blank attribute-name rows are skipped rather than rejected, since SEARCH attribute names
      // are optional.
      for(int i =0; i < LDAPNameTxtListSearch.size(); i++)
      {
        if(!LDAPNameTxtListSearch.get(i).getText().trim().equals(""))
        {  
          str += "\n" + ScriptFlowUtils.appendIndent(ScriptFlowUtils.indent) + "\"ATTR_NAME="+LDAPNameTxtListSearch.get(i).getText()+"\",";
          count++;
        }  
      }
      // drop the trailing comma of the last argument
      str = str.substring(0, str.length()-1);
      str += "\n" + ScriptFlowUtils.appendIndent(0) + ");";      
    }
    else if(pageType ==  LDAP_MODIFY_API)
    {
      str += "ns_ldap_modify(\"" + sessionName + "\",";
      str += "\n" + ScriptFlowUtils.appendIndent(ScriptFlowUtils.indent) + "\"URL="+url+"\",";
      if(!validateDNLDAP(LDAPDNTxtFieldModify)) return null;
      str+= "\n" + ScriptFlowUtils.appendIndent(ScriptFlowUtils.indent) +"\"DN="+LDAPDNTxtFieldModify.getText()+"\",";
      str+= "\n" + ScriptFlowUtils.appendIndent(ScriptFlowUtils.indent) +"ATTR_LIST_BEGIN,";
      // Unlike ADD, a row with a blank name aborts here even if it is the only row.
      for(int i = 0; i < LDAPNameTxtListModify.size(); i++)
      {
        if(LDAPNameTxtListModify.get(i).getText().trim().equals(""))
        {
          LDAPNameTxtListModify.get(i).requestFocus();
          CustomOptionPane.showMessageDialog(null, "Please specify attribute name","ERROR",JOptionPane.ERROR_MESSAGE);
          return null;
        }
        else if(LDAPValueTxtListModify.get(i).getText().trim().equals(""))
        {
          // An empty value is allowed only for DELETE once the user confirms; ADD and MODIFY
          // reject it.
          if(LDAPOperationComboListModify.get(i).getSelectedItem().equals("DELETE"))
          {
            int answer = CustomOptionPane.showConfirmDialog(null, "Value field empty!! \n All values will be deleted","WARNING",JOptionPane.OK_CANCEL_OPTION);
            // Only OK keeps the row with an empty value.
            if(answer == JOptionPane.CANCEL_OPTION || answer == JOptionPane.CLOSED_OPTION)
            {
              LDAPValueTxtListModify.get(i).requestFocus();
              return null;
            }
          }
          else if(LDAPOperationComboListModify.get(i).getSelectedItem().equals("ADD") || LDAPOperationComboListModify.get(i).getSelectedItem().equals("MODIFY"))
          {
            LDAPValueTxtListModify.get(i).requestFocus();
            CustomOptionPane.showMessageDialog(null, "Value should not be empty","ERROR",JOptionPane.ERROR_MESSAGE);
            return null;
          }
        }
        // Each row becomes "OPERATION=..., ATTR_NAME=..., VALUE=...", with an empty VALUE for a
        // confirmed DELETE.
        str += "\n" + ScriptFlowUtils.appendIndent(2*ScriptFlowUtils.indent) + "\"OPERATION="+LDAPOperationComboListModify.get(i).getSelectedItem()+", ATTR_NAME="+LDAPNameTxtListModify.get(i).getText()+", VALUE="+LDAPValueTxtListModify.get(i).getText()+"\",";
        count++;
      }
      
      if(count == 0)
      {
        CustomOptionPane.showMessageDialog(null, "Enter at least one attribute ", "ERROR", JOptionPane.ERROR_MESSAGE);
        LDAPNameTxtListModify.get(0).requestFocus();
        return null;
      }
      str+= "\n" + ScriptFlowUtils.appendIndent(ScriptFlowUtils.indent) +"ATTR_LIST_END";
      str += "\n" + ScriptFlowUtils.appendIndent(0) + ");";
    }
    else if(pageType ==  LDAP_RENAME_API)
    {
      str += "ns_ldap_rename(\"" + sessionName + "\",";
      str += "\n" + ScriptFlowUtils.appendIndent(ScriptFlowUtils.indent) + "\"URL="+url+"\",";
      // Both the old and the new DN must pass validateDNLDAP before anything is written.
      if(!validateDNLDAP(LDAPDNTxtFieldRename)) return null;
      if(!validateDNLDAP(LDAPNewDNTxtFieldRename)) return null;
      
      str += "\n" + ScriptFlowUtils.appendIndent(ScriptFlowUtils.indent) + "\"DN="+LDAPDNTxtFieldRename.getText()+"\",";
      str += "\n" + ScriptFlowUtils.appendIndent(ScriptFlowUtils.indent) + "\"NEW_RDN="+LDAPNewDNTxtFieldRename.getText()+"\",";
      // The Delete Old check box, selected by default, becomes DEL_OLD=1, or 0 when cleared.
      str += "\n" + ScriptFlowUtils.appendIndent(ScriptFlowUtils.indent) + "\"DEL_OLD="+(LDAPDelOldCheckBoxRename.isSelected()?1:0)+"\"";
      str += "\n" + ScriptFlowUtils.appendIndent(0) + ");";
    }
    else if(pageType ==  LDAP_LOGOUT_API)
    {
      str += "ns_ldap_logout(\"" + sessionName + "\",";
      str += "\n" + ScriptFlowUtils.appendIndent(ScriptFlowUtils.indent) + "\"URL="+url+"\"";
      str += "\n" + ScriptFlowUtils.appendIndent(0) + ");";
    }
    // Returns the complete call text; the caller treats only null as failure.
    return str;
  }

  /**
   * Checks that a DN is a comma-separated list of name=value pairs. "cn=a,dc=b" passes; "cn" and
   * "cn=a=b" fail because splitting on "=" gives 1 or 3 parts; "cn=" fails because trailing empty
   * strings are dropped by split. A passing DN with a trailing comma, such as "cn=a,", has that
   * comma removed from the field itself.
   */
  private boolean validateDNLDAP(JTextField objArr)
  {
    String[] DNValueArr = null;
    String DNValue = objArr.getText();
    // String.split drops trailing empty strings, which is why "cn=a," still splits into a single
    // valid pair.
    DNValueArr = DNValue.split(",");
    if(objArr.getText().trim().equals(""))
    {
      CustomOptionPane.showMessageDialog(null, "Please specify DN name","ERROR",JOptionPane.ERROR_MESSAGE);
      objArr.requestFocus();
      return false;
    }
    else
    {
      for(int i =0; i < DNValueArr.length; i++)
      {
        // Exactly two parts and no trailing "=" are required for every pair.
        if((DNValueArr[i].split("=").length != 2) || DNValueArr[i].endsWith("="))
        {
          CustomOptionPane.showMessageDialog(null, "Please specify DN name in correct format","ERROR",JOptionPane.ERROR_MESSAGE);
          objArr.requestFocus();
          return false;
        }
      }   
    }
    // Changes the text field, so the call built afterwards from the field's text has no trailing
    // comma.
    if(objArr.getText().endsWith(","))
    {
      objArr.setText(objArr.getText().substring(0,objArr.getText().length()-1));
    }
    return true;
  }

  /**
   * Returns false after showing a message when the URL is empty or does not parse;
   * getArgumentMapForPageAPI then returns an empty map.
   */
  private boolean validateWebUrlArgument() {
    if (webUrlTextField.getText().equals("")) {
      JOptionPane.showMessageDialog(null, "Url can not be empty.", "ERROR", JOptionPane.ERROR_MESSAGE);
      return false;
    }
    if (!validateURL(webUrlTextField.getText())) {
      JOptionPane
          .showMessageDialog(
              null,
              "Url is not in correct format. Please give correct format as per the syntax.\n"
                  + " protocol://domain:<port>/path<?query_string#fragment_id>" + " e.g., http://www.shop.example",
              "ERROR", JOptionPane.ERROR_MESSAGE);
      return false;
    }
    return true;
  }
  
  /**
   * True when the string parses as java.net.URL; only MalformedURLException is caught.
   */
  private boolean validateURL(String URL){
    try {
      new URL(URL);
      return true;
    } catch (MalformedURLException e) {
      return false;
    } 
  }
  
  /**
   * Decides whether the generated call text contains the labels a protocol needs, by plain
   * substring search anywhere in the text. Unknown protocol labels give false.
   */
  private boolean validateArgs(String type, String arguments) {
    if (type.equals("Web URL")) {
      return (arguments.contains("URL"));
    }
    if (type.equals("SMTP Send")) {
      // SMTP accepts either both USER_ID and PASSWORD or neither; only one of them fails, as does
      // a missing server, sender, recipient list or body.
      if (!arguments.contains("USER_ID") && !arguments.contains("PASSWORD") && arguments.contains("SMTP_SERVER")
          && arguments.contains("FROM_EMAIL") && arguments.contains("TO_EMAILS") && arguments.contains("BODY")) {
        return true;
      } else if (arguments.contains("USER_ID") && arguments.contains("PASSWORD") && arguments.contains("SMTP_SERVER")
          && arguments.contains("FROM_EMAIL") && arguments.contains("TO_EMAILS") && arguments.contains("BODY")) {
        return true;
      }
      return false;
    }
    // POP variants need server, user and password.
    if (type.equals("POP Get")||type.equals("POP Stat")||type.equals("POP List")) {
      return (arguments.contains("POP_SERVER") && arguments.contains("USER_ID") && arguments.contains("PASSWORD"));
    }
    if (type.equals("FTP Get")) {
      return (arguments.contains("FTP_SERVER") && arguments.contains("USER_ID") && arguments.contains("PASSWORD")&& arguments.contains("FILE") );
    }
    if (type.equals("FTP Put")) {
      return (arguments.contains("FTP_SERVER") && arguments.contains("USER_ID") && arguments.contains("PASSWORD") && arguments.contains("FILE"));
    }
    // DNS needs server IP, type and name; TYPE is always written because the query type combo is
    // never empty.
    if (type.equals("DNS Query")) {
      return (arguments.contains("DNS_SERVER_IP") && arguments.contains("TYPE")&& arguments.contains("NAME"));
    }
    return false;
  }
  
  /**
   * Upper panel for Delete Flow: only a flow name field, with no profile or script choice.
   */
  private JPanel flowUpperPanel() {
    JPanel upperJpnl = new JPanel(new BorderLayout());
    GridBagLayout gbLayout = new GridBagLayout();
    gbLayout.rowHeights = new int[] { 7 };
    gbLayout.columnWidths = new int[] { 0, 7 };

    upperJpnl.setLayout(gbLayout);

    JLabel lblTestcaseName = new JLabel();
    lblTestcaseName.setText("Flow Name");
    GridBagConstraints gbc_lblTestcaseName = new GridBagConstraints();
    gbc_lblTestcaseName.anchor = GridBagConstraints.WEST;
    gbc_lblTestcaseName.insets = new Insets(0, 0, 0, 10);
    gbc_lblTestcaseName.gridy = 0;
    gbc_lblTestcaseName.gridx = 0;
    upperJpnl.add(lblTestcaseName, gbc_lblTestcaseName);

    txtInput = new JTextField();
    txtInput.addKeyListener(this);

    GridBagConstraints gbc_txtInput = new GridBagConstraints();
    gbc_txtInput.insets = new Insets(0, 5, 5, 15);
    gbc_txtInput.ipadx = 190;
    gbc_txtInput.gridy = 0;
    gbc_txtInput.gridx = 1;
    gbc_txtInput.weightx = 0.1;
    gbc_txtInput.fill = GridBagConstraints.HORIZONTAL;
    gbc_txtInput.anchor = GridBagConstraints.WEST;
    upperJpnl.add(txtInput, gbc_txtInput);
    return upperJpnl;
  }
  
  /**
   * Builds the bottom buttons: OK, or Encode for Encode File; an extra Preview for LDAP API; and
   * Cancel, whose default command "Cancel" reaches the dispose fallback in actionPerformed.
   */
  private JPanel createLowerBtnPanel() {

    JPanel lowerJpnl = new JPanel(new BorderLayout(1, 1));
    JPanel lowerBtnJpnl = new JPanel();
    lowerJpnl.add(lowerBtnJpnl);
    GridBagLayout gbLayout = new GridBagLayout();
    gbLayout.columnWidths = new int[] { 0, 7 };
    lowerBtnJpnl.setLayout(gbLayout);
    JButton okBtn ;
    // Encode File gets its own command so actionPerformed calls encodeFile instead of eventOk.
    if(!utilityName.equals("Encode File")){
       okBtn = new JButton("OK");
      okBtn.addActionListener(this);
      okBtn.setActionCommand("ok");
    }else{
      okBtn = new JButton("Encode");
      okBtn.addActionListener(this);
      okBtn.setActionCommand("Encode File Command");
    }
    
    GridBagConstraints gbc_btnOk = new GridBagConstraints();
    gbc_btnOk.ipady = -5;
    gbc_btnOk.fill = GridBagConstraints.BOTH;    
    gbc_btnOk.insets = new Insets(0, 0, 0, 10);
    lowerBtnJpnl.add(okBtn, gbc_btnOk);

    // The result of this constructor is discarded; the next line aliases the OK constraints
    // instead.
    new GridBagConstraints();
    // the preview and cancel buttons reuse the OK button's constraints
    GridBagConstraints gbc_cancelBtn = gbc_btnOk;
    gbc_cancelBtn.fill = GridBagConstraints.BOTH;    
    // Changing ipady on the shared object does not affect the OK button, because GridBagLayout
    // copied its constraints when it was added.
    gbc_cancelBtn.ipady = -10;
    gbc_cancelBtn.gridy = 0;
    gbc_cancelBtn.gridx = 1;
    // LDAP API gets a second Preview button at column 1, next to the one in the upper panel, and
    // Cancel moves to column 2 in every case.
    if(utilityName.equals("LDAP API"))
    {
      JButton previewBtn = new JButton("Preview");
      previewBtn.setActionCommand("Preview");
      previewBtn.addActionListener(this);
      lowerBtnJpnl.add(previewBtn, gbc_cancelBtn);
    }
    gbc_cancelBtn.gridx = 2;
    JButton cancelBtn = new JButton("Cancel");
    cancelBtn.addActionListener(this);
    lowerBtnJpnl.add(cancelBtn, gbc_cancelBtn);
    lowerJpnl.add(new JLabel(" "), BorderLayout.SOUTH);
    lowerJpnl.add(new JLabel(" "), BorderLayout.WEST);
    lowerJpnl.add(new JLabel(" "), BorderLayout.EAST);

    return lowerJpnl;
  }
  
  /**
   * Creates the dialog first, because createUpperPanel and its helpers resize it, then replaces
   * the option pane's content with the upper and button panels. A dialog from
   * JOptionPane.createDialog is modal, so setVisible blocks until a handler disposes it.
   */
  public void showDialog() {
    // removeAll clears the default message and buttons of the JOptionPane so only the custom
    // panels show.
    optionPane = new JOptionPane();
    optionPane.removeAll();
    dialog = optionPane.createDialog(scriptMain.mainFrame, ScriptMain.controllerSpecificInformation + utilityName);
    dialog.setResizable(true);
    // Encode File sets its own size inside createUpperPanel, so the default 450 by 288 is skipped
    // for it.
    if(!utilityName.equals("Encode File")){
    ScriptUtils.calculateLocation(dialog, 450, 288);    
    }
    optionPane.setLayout(new BorderLayout(1, 1));
    optionPane.add(createUpperPanel(), BorderLayout.CENTER);
    optionPane.add(createLowerBtnPanel(), BorderLayout.SOUTH);
    dialog.setVisible(true);
  }
  
  /*
   * dialog for add jar files
   */
  
  public void showDialog(String[] jarList) {
    optionPane = new JOptionPane();
    optionPane.removeAll();
    dialog = optionPane.createDialog(scriptMain.mainFrame, ScriptMain.controllerSpecificInformation + "Add Third Party Library");
    dialog.setResizable(true);
    ScriptUtils.calculateLocation(dialog, 450, 265);
    optionPane.setLayout(new BorderLayout(1, 1));
    // Library panels are built only for the "Create Add Third Party Library" utility; for any
    // other name nothing is added and the list stays empty.
    if (utilityName.equals("Create Add Third Party Library")) {
      optionPane.add(createAddLibUpperPanel(jarList), BorderLayout.CENTER);
      optionPane.add(createAddLibLowerPanel(), BorderLayout.SOUTH);
    }
    // With no check boxes built, a message pointing to the upload action replaces the dialog,
    // which is never shown.
    if(scriptLibJarList.size()<1)
    {
      JOptionPane
      .showMessageDialog(
          scriptMain.mainFrame,
          "Add Libraries From Action Menu \n" + 
          "->"+" Upload \n"+
          "->"+"Third Party Library "
          );
    }else{
    dialog.setVisible(true);
    }
  }
  
  public void showUploadDialog() {
    try{
    scriptLog.debugLog(className, "showUploadDialog", "", "", "Method Started");
    optionPane = new JOptionPane();
    optionPane.removeAll();
    dialog = optionPane.createDialog(scriptMain.mainFrame, ScriptMain.controllerSpecificInformation + utilityName);
    dialog.setResizable(true);
    // Sizes the upload dialog at 600 by 280 before adding the panels.
    ScriptUtils.calculateLocation(dialog, 600, 280);
    optionPane.setLayout(new BorderLayout(1, 1));
    optionPane.add(fileUploadPanel(), BorderLayout.NORTH);
    optionPane.add(createFileUploadLowerPanel(), BorderLayout.SOUTH);
    dialog.setVisible(true);
    }catch(Exception e){
      scriptLog.stackTraceLog(className, "showUploadDialog", "", "", "Exception Occurred", e);
    }
  }

  /**
   * Shows the generated call text read-only in its own modal preview dialog; the main dialog and
   * its fields stay unchanged.
   */
  public void eventPreview(String flowPath)
  {
    JOptionPane optionPane = new JOptionPane();
    optionPane.removeAll();
    JDialog dialog = optionPane.createDialog(scriptMain.mainFrame, ScriptMain.controllerSpecificInformation + "Preview");
    optionPane.setLayout(new BorderLayout());
    dialog.setResizable(true);
    ScriptUtils.calculateLocation(dialog, 650, 300);
    JTextArea textAreaComment = new JTextArea();
    textAreaComment.setEditable(false);
    textAreaComment.setText(flowPath.toString());
    optionPane.add(new JScrollPane(textAreaComment));
    dialog.setVisible(true);
  }
  
  /**
   * The checks are independent ifs, and each utility name matches at most one of them; Delete Flow
   * and Encode File have no action here.
   */
  public void eventOk() {
    if (utilityName.equals("Create Script") || utilityName.equals("Create Script with WSDL")) {
      eventCreateScript();
    }
    if(utilityName.equals("Create Flow"))
    {
     eventCreateFlow(); 
    }
    if(utilityName.equals("Create Script From Pcap"))
    {
     eventCreateScriptFromPcap(); 
    }
    if(utilityName.equals("Action API"))
    {
     eventAddPage(); 
    }
    if(utilityName.equals("LDAP API"))
    {
     eventAddLDAPAPI();
    }
  }

	/**
	 * Creates an empty script through the server-side script tool, or, for the WSDL utility, hands
	 * generation to ScriptWSDLParser on a background thread. The progress bar is shown first and
	 * hidden on every exit path.
	 */
	private void eventCreateScript() //For Creating Script
	{
		scriptMain.progressBar.setLabelMsg("Creating Script.....");
		scriptMain.progressBar.setVisible(true);
		String fileName;
		String flowFile = "flow";
		// Reads the name and subproject from the current widgets; projName comes from the field
		// set when the panel was built or by the project combo handler.
		scriptName = txtInput.getText();
		subProjName = (String)subProjCombo.getSelectedItem();
		String errorMsg = "";
		String toolName = "nsu_script_tool";
		String scriptPath = null;
		// Uses the profileName field, because the local profileName declared a few lines below
		// shadows the field only from its declaration on.
		String workSpace = scriptMain.getWorkspaceWithProfilePath(profileName);
		// The script path has the form project/subproject/scripts/name, for example
		// p/s/scripts/login.
		scriptPath = projName + "/" + subProjName + "/" + "scripts" + "/" + scriptName;
		fileName = flowFile;
		String cmdArgs = "";
		// From here on profileName means this local copy of the profile combo's selection, passed
		// to the tree and the WSDL parser.
		String  profileName = "";

		profileName = (String)profileCombo.getSelectedItem();
		StringBuffer output = new StringBuffer();

		// An empty name is rejected before isValidName runs.
		if(scriptName.equals("")) 
		{
			scriptMain.progressBar.setVisible(false);
			JOptionPane.showMessageDialog(null, "Script name can not be empty.", "ERROR", JOptionPane.ERROR_MESSAGE);
			return;
		}

		if (ScriptUtils.isValidName(scriptName,"script",txtInput))
		{
			// With workspace ws, path p/s/scripts/login and user u, the arguments read "-w ws -o
			// CreateScript -l WebC -s p/s/scripts/login -f flow -U u"; index 1 uses WebJava.
			if(scriptTypeCombo.getSelectedIndex() == 0) 
			{
				cmdArgs = "-w " + workSpace + " -o CreateScript -l WebC -s " + scriptPath + " -f " + fileName + " -U " + scriptMain.userName;
			}
			else 
			{
				cmdArgs = "-w " + workSpace + " -o CreateScript -l WebJava -s " + scriptPath + " -f " + fileName + " -U " + scriptMain.userName;
			}

			if(utilityName.equals("Create Script with WSDL") )
			{
				// The existence check runs for WSDL only; it looks at the local script folder
				// first and then asks the server, clearing the name field on a conflict.
				if(!(checkUniqInstance(scriptMain.scriptData.getWorkPath() + "scripts/" + scriptMain.getRealtivePathToScript(profileName, projName, subProjName, txtInput.getText().trim())))) 
				{
					scriptMain.progressBar.setVisible(false);
					JOptionPane.showMessageDialog(null, "Script already exists.", "ERROR", JOptionPane.ERROR_MESSAGE);
					return;
				}
				if(pathFile.getText().trim().equals("")) 
				{
					scriptMain.progressBar.setVisible(false);
					JOptionPane.showMessageDialog(null, " WSDL file path/url cannot be empty.", "ERROR", JOptionPane.ERROR_MESSAGE);
					return;
				}

				// The parser reads its target script from scriptData, so these values must be set
				// before the parser is created.
				scriptMain.scriptData.setScriptName(scriptName);
				scriptMain.scriptData.setProjectName(projName);
				scriptMain.scriptData.setSubProjectName(subProjName);
				scriptMain.scriptData.setProtocol(scriptTypeCombo.getSelectedItem().toString());
				scriptMain.scriptData.setProfileName(profileName);
				scriptMain.scriptData.setRecordToExistedScript(false);

				boolean useProxy = false;
				String host  = "";
				// Port 80 stays in effect unless the proxy setting or the manual port field gives
				// another number.
				int port = 80;       //setup default port
				String userName = "";
				String password = "";
				String proxyCheck = "";

				// The selected proxy radio is found by walking the group and comparing its text
				// with the labels used below.
				Enumeration<AbstractButton> buttons = bgForProxy.getElements();
				while(buttons.hasMoreElements())
				{
					JRadioButton b = (JRadioButton)buttons.nextElement();  
					if(b.isSelected())
					{ 
						proxyCheck = b.getText();
						break;
					}  
				}

				if(proxyCheck.equals("System Proxy"))
				{
					/*Proxy handling of System proxy*/	
					String[] serverParams =  Config.getValue("netstorm.script.proxyServer.http").split(":");
					// The system proxy comes from config values of the form "host:port" and
					// "user/password"; for example "px:3128" gives host px and port 3128, while
					// "px" alone keeps port 80 and a single name gives an empty password.
					String[] authentication = Config.getValue("netstorm.script.proxyServer.http.authentication ").split("/");

					host = serverParams[0];
					if(serverParams.length > 1)
						port = Integer.parseInt(serverParams[1]);

					userName = authentication[0]; 
					if(authentication.length > 1)    
						password = authentication[1];   	

					useProxy = true;
				 }

				 else if(proxyCheck.equals("Manual Proxy"))
				 { 
					 // validateProxyFields checks the credentials only when the authentication box
					 // is ticked.
					 if(!validateProxyFields())
						return;

					host = txtHost.getText();
					userName = txtUserName.getText();
					password = txtPassword.getText();

					try 
					{
						// The key filter leaves only digits, so this mainly fails for an empty or
						// too-large number, which is logged while port stays 80.
						port = Integer.parseInt(txtPort.getText());
					} 
					catch (NumberFormatException e) 
					{
						scriptLog.errorLog(className, "eventCreateScript", "", "", "Exception:" + e);
					} 

					useProxy = true;
				 } 

				/* WSDL */
				final ScriptWSDLParser scriptWSDLParser;

				// A non-URL value is treated as a local file path and passed unchanged to the
				// parser.
				if(!ScriptUtils.isURL(pathFile.getText().trim()))
				{
					scriptWSDLParser = new ScriptWSDLParser(scriptLog, scriptMain.scriptData, scriptMain.scriptUtils, scriptMain.scriptConfig, scriptMain, host, port, userName, password, useProxy, profileName);
					// Generation runs on its own thread and the dialog is disposed at once, so the
					// user sees only the progress bar while the parser works.
					new Thread() 
					{
						public void run() 
						{
							scriptMain.progressBar.setVisible(true);
							String WSDLUrl = "";
							scriptWSDLParser.generateScript(pathFile.getText().trim());
							scriptMain.progressBar.setVisible(false);
						}
					}.start();

					dialog.dispose();   // The pop up of create script will get disposed and progress bar will be shown.

					return;
				}


				// Reached only when ScriptUtils.isURL accepted the text.
				try
				{
					String tempWSDLURL = "";
					final ScriptWSDLParser scriptWSDLParse1;
					// Text starting with "http" covers both http and https and is passed
					// unchanged.
					if(pathFile.getText().trim().startsWith("http"))
					{
						scriptWSDLParse1 = new ScriptWSDLParser(scriptLog, scriptMain.scriptData, scriptMain.scriptUtils, scriptMain.scriptConfig, scriptMain, host, port, userName, password, useProxy, profileName);
						new Thread() 
						{
							public void run() 
							{
								scriptMain.progressBar.setVisible(true);
								scriptWSDLParse1.generateScript(pathFile.getText().trim());
								scriptMain.progressBar.setVisible(false);
							}
						}.start();

						dialog.dispose();   // The pop up of create script will get disposed and progress bar will be shown.

						return;
					}

					scriptWSDLParse1 = new ScriptWSDLParser(scriptLog, scriptMain.scriptData, scriptMain.scriptUtils, scriptMain.scriptConfig, scriptMain, host, port, userName, password, useProxy, profileName);
					// No protocol given, so http is prefixed
					new Thread() 
					{
						public void run() 
						{
							scriptMain.progressBar.setVisible(true);
							scriptWSDLParse1.generateScript("http://" + pathFile.getText().trim());
							scriptMain.progressBar.setVisible(false);
						}
					}.start();

					dialog.dispose();   // The pop up of create script will get disposed and progress bar will be shown.

					return;
				}
				catch(Exception e)
				{
					// The servlet call below runs only for plain Create Script, or for WSDL after
					// this catch block has run.
					e.printStackTrace();
					JOptionPane.showMessageDialog(null, "Not able to get WSDL for given URL", "ERROR", JOptionPane.ERROR_MESSAGE);
				}
				/* WSDL */
			}

			// Runs the CreateScript operation through the servlet as the current user; output
			// collects the tool's message.
			try 
			{
				scriptLog.debugLog(className, "eventCreateScript", "","", "Creating the Script '" + scriptName + "'.");
			
				ServletReport newReport = new ServletReport();
				Vector retValue = newReport.runCmd(ScriptMain.urlCodeBase, "../NetstormServlet", toolName, cmdArgs, "", 0, scriptMain.userName, null, output);
		
				// chkErrorAndShowAlert shows the tool's error itself; on failure the dialog stays
				// open for correction.
				if(!ScriptUtils.chkErrorAndShowAlert(retValue, output))
				{
					scriptMain.progressBar.setVisible(false);
					return;
				}
				
				// The tree node's file is flow.c for WebC and flow.java for WebJava, matching the
				// -l option sent above.
				if(scriptTypeCombo.getSelectedIndex() == 0)
					scriptMain.scriptLeftPane.addScriptNode(projName, subProjName, scriptName, profileName, 0, true, flowFile + ".c", false);
				else
					scriptMain.scriptLeftPane.addScriptNode(projName, subProjName, scriptName, profileName, 0, true, flowFile + ".java", false);
				
				String msg = "Script '" +scriptName + "' created successfully";
				// Success is written to the audit log with the action "create".
				scriptMain.scriptEventManager.writeAuditLog(msg, "create");
			} 
			catch (Exception exception) 
			{
				exception.printStackTrace();
				scriptLog.stackTraceLog(className,"eventCreateScript","","", "Exception in the creating the file:", exception);
				scriptMain.scriptUtils.appendExceptionToTxtArea(exception, scriptMain.scriptData);
			}

			// Disposes the dialog after success and after an exception alike; only the
			// tool-failure path above keeps it open.
			scriptMain.progressBar.setVisible(false);
			dialog.dispose();
			return;
		}

		// Reached when isValidName rejected the name; the dialog stays open.
		scriptMain.progressBar.setVisible(false);
	}
	
	/**
	 * Creates a flow file in the chosen script through the server-side tool, then adds the flow
	 * node under that script in the tree.
	 */
	private void eventCreateFlow() //For Creating Flow
	{
		try
		{
			// The combos are the only source for the names; the tree selection only chose their
			// initial values.
			String flowFileName = txtInput.getText();
			profileName = (String)profileCombo.getSelectedItem();
			projName = (String)projCombo.getSelectedItem();    /* Get values from combo boxes */
			subProjName = (String)subProjCombo.getSelectedItem();
			scriptName = (String)scriptCombo.getSelectedItem();
			
			Vector retValue;
			String cmdArgs = "";
			String toolName = "nsu_script_tool";
			// Same project/subproject/scripts/name layout as eventCreateScript.
			String scriptPath = projName + "/" + subProjName + "/" + "scripts" + "/" + scriptName;
			StringBuffer output = new StringBuffer();
			String workSpace = scriptMain.getWorkspaceWithProfilePath(profileName);
			
			// Checks run in order of flow name, script and project or subproject, and each failure
			// keeps the dialog open.
			if(flowFileName == null || flowFileName.equals("")) 
			{
				JOptionPane.showMessageDialog(null, "Please provide a valid flow name.", "ERROR", JOptionPane.ERROR_MESSAGE);
				return;
			}

			// The "-Select Script-" entry counts as no choice.
			if(scriptName == null || scriptName.equals("-Select Script-") || scriptName.equals(""))  
			{
				JOptionPane.showMessageDialog(null, "Select valid Script Name.", "ERROR", JOptionPane.ERROR_MESSAGE);
				return;
			}
					
			if(projName == null || subProjName == null || projName.equals("") || subProjName.equals(""))
			{
				JOptionPane.showMessageDialog(null, "Please select from dropdown.", "ERROR", JOptionPane.ERROR_MESSAGE);
				return;
			}

			// isValidName gets the field so it can handle focus on a bad flow name.
			if (!ScriptUtils.isValidName(flowFileName,"flow",txtInput))
			{
				scriptMain.progressBar.setVisible(false);
				return;
			}
			
			// read only once a script is chosen: "-Select Script-" has no flow data
			String flowType = scriptMain.getScriptFlowData(workSpace, projName, subProjName, scriptName).getScriptType();
			
			// With path p/s/scripts/sc, flow name login and workspace ws: "-o CreateFlow -s
			// p/s/scripts/sc -f login -w ws".
			cmdArgs = "-o CreateFlow -s " + scriptPath + " -f " + flowFileName + " -w " + workSpace;
			ServletReport newReport = new ServletReport();
			retValue = newReport.runCmd(ScriptMain.urlCodeBase, "../NetstormServlet", toolName, cmdArgs, "", 0, scriptMain.userName, null, output);
			
			// A failed tool run returns without disposing the dialog.
			if(!ScriptUtils.chkErrorAndShowAlert(retValue, output))
			{
				scriptMain.progressBar.setVisible(false);
				return;
			}
			// Walks the tree by name from the root through profile, project and subproject to the
			// script node.
			ScriptNode rootNode = (ScriptNode) scriptMain.scriptLeftPane.getTreeModel().getRoot();
			ScriptNode profileNode    = scriptMain.scriptLeftPane.getNodeByName(rootNode, profileName);
			ScriptNode projectNode    = scriptMain.scriptLeftPane.getNodeByName(profileNode, projName);
			ScriptNode subProjectNode = scriptMain.scriptLeftPane.getNodeByName(projectNode, subProjName);
			ScriptNode scriptNode     = scriptMain.scriptLeftPane.getNodeByName(subProjectNode, scriptName);
			
			scriptMain.scriptData.setTempScriptNode(scriptNode); /* Temporary node is set so that methods working on the node get the correct path */
			// The extension is the lower-cased script type, so type "C" with flow name login adds
			// login.c.
			scriptMain.scriptLeftPane.addFlowNode(flowFileName +  "." + flowType.toLowerCase());
			
			scriptMain.progressBar.setLabelMsg("Creating Flow.....");
			scriptMain.progressBar.setVisible(true);
			
		} 
		catch (Exception exception)
		{
			scriptLog.stackTraceLog(className, "eventCreateFlow", "", "", "Exception in the creating the Flow file:", exception);
		}
		
		// Runs after success and after an exception, so the dialog closes in both cases.
		scriptMain.progressBar.setVisible(false);
		dialog.dispose();
	}
	
	/**
	 * Requires user name and password only when the authentication box is ticked; an untouched box
	 * always passes.
	 */
	private boolean validateProxyFields()           /* Validation For manual proxy */
	{
		if(proxyCheckBox.isSelected() && txtUserName.getText().trim().equals(""))
		{
			scriptMain.progressBar.setVisible(false);
			JOptionPane.showMessageDialog(null, "User Name can not be empty.", "ERROR", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		
		if(proxyCheckBox.isSelected() && txtPassword.getText().trim().equals(""))
		{
			scriptMain.progressBar.setVisible(false);
			JOptionPane.showMessageDialog(null, "Password can not be empty.", "ERROR", JOptionPane.ERROR_MESSAGE);
			return false;
		}

		return true;
	}
	
	/**
	 * Besides validating the pcap path, this checks that the script name is new, copies the target
	 * names into scriptData and starts ScriptPcapParser on a background thread, returning true as
	 * soon as that thread is started.
	 */
	private boolean validatePcapFilePath() //create SCript from Pcap ...
	{
		String fileString;

		// An empty path is rejected before the name check runs.
		if(pcappathFile.getText().trim().equals("")) 
		{
			JOptionPane.showMessageDialog(null, "Pcap file path can not be empty.", "ERROR", JOptionPane.ERROR_MESSAGE);
			return false;
		}

		// checkUniqInstance shows its own message on a conflict.
		if(!checkUniqInstance(scriptMain.scriptData.getWorkPath() + "scripts/" + scriptMain.getRealtivePathToScript(profileName, projName, subProjName, txtInput.getText().trim())))
			return false;

		// The path is escaped with escapeStr before the existence check, and that escaped string
		// is what the parser receives.
		fileString = scriptMain.scriptUtils.escapeStr(pcappathFile.getText().trim());
		File fileName = new File(fileString);

		// The file must exist on the machine running this dialog.
		if(!fileName.exists()) 
		{
			JOptionPane.showMessageDialog(null, "The Pcap does not exists.", "ERROR", JOptionPane.ERROR_MESSAGE);
			pathFile.setText("");
			pathFile.requestFocus(true);
			return false;
		}
		
		// scriptData tells the parser which script to generate, so it is filled before the thread
		// starts.
		scriptMain.scriptData.setProfileName((String)profileCombo.getSelectedItem());
		scriptMain.scriptData.setRecordToExistedScript(false);
		scriptMain.scriptData.setProjectName(projName);
		scriptMain.scriptData.setSubProjectName(subProjName);
		scriptMain.scriptData.setScriptName(txtInput.getText().trim());

		// The thread shows the progress bar, runs the parser, hides the bar and calls
		// enableDisable(0); an exception hides the bar and prints the trace.
		new Thread() 
		{
			public void run() 
			{
				ScriptPcapParser scriptPcapParser;
				scriptPcapParser = new ScriptPcapParser(scriptLog, scriptMain.scriptData, scriptMain.scriptUtils, scriptMain.scriptConfig, scriptMain, "Java Over HTTP");
				
				try 
				{
					scriptMain.progressBar.setLabelMsg("Stopping recording ...");
					scriptMain.progressBar.setVisible(true);
					scriptPcapParser.generateScript(fileString);
					scriptMain.progressBar.setVisible(false);
					
					scriptMain.enableDisable(0);
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
					scriptMain.progressBar.setVisible(false);
				}
			}
		}.start();
		
	return true;
	}
	
	/**
	 * Returns true only when the script exists neither in the local script folder given by
	 * fileName nor on the server; each conflict shows a message, clears the name field and focuses
	 * it.
	 */
	public boolean checkUniqInstance(String fileName) // to check instance
	{
		scriptLog.debugLog(className, "checkUniqInstance", "", "", "Method called. fileName = " + fileName);

		ServletReport newServletReport = null;

		File fileObj = null;
		Boolean exist = null;
		StringBuffer output = null;
		String path = null;
		String errorMsg = "";

		// The local check uses the path passed in, while the server check below builds its own
		// path from the cached names and the name field.
		fileObj = new File(fileName);

		if(fileObj.exists()) 
		{
			JOptionPane.showMessageDialog(null, "The script is already exist in client.", "ERROR", JOptionPane.ERROR_MESSAGE);
			txtInput.setText("");
			txtInput.requestFocus(true);
			return false;
		}
		else 
		{
			try 
			{
				newServletReport = new ServletReport();
				output = new StringBuffer();
				// The server path is "/webapps/" plus the script's relative path plus "/".
				path = "/webapps/" + scriptMain.getRealtivePathToScript(profileName, projName, subProjName, txtInput.getText()) + "/";
				exist = newServletReport.isFileAvailOnServer(ScriptMain.urlCodeBase, "../NetstormServlet", path, output);

				// A null answer means the server could not be asked; the tool's output is shown as
				// the error.
				if(exist == null)
				{	 
					JOptionPane.showMessageDialog(null, output.toString(), "ERROR", JOptionPane.ERROR_MESSAGE);
					return false;
				}

				// false from the server means the name is free.
				if(!exist) 
					return true;
				else 
				{
					JOptionPane.showMessageDialog(null, "Script already exist on the server.", "ERROR", JOptionPane.ERROR_MESSAGE);
					txtInput.setText("");
					txtInput.requestFocus(true);
					return false;
				}
			}
			catch(Exception e)
			{
				// Any exception counts as not unique, so creation stops.
				scriptLog.stackTraceLog(className, "onSessionStart", "", "", "Exception in checking the availabilty of script on the server", e);
				scriptLog.errorLog(className, "onSessionStart", "", "", "can not check for the same script on the server");
				return false;
			}
		}
	}

	/**
	 * Checks the name and then lets validatePcapFilePath start generation; the dialog closes only
	 * when that returns true.
	 */
	private void eventCreateScriptFromPcap() //create script from Pcap
	{
		String flowFile = "flow";
		scriptName = txtInput.getText();
		// Caches the subproject for validatePcapFilePath, which reads the subProjName field.
		subProjName = (String)subProjCombo.getSelectedItem();
		String errorMsg = "";
		String toolName = "nsu_script_tool";
		String scriptPath = null;
		scriptPath = projName + "/" + subProjName + "/" + scriptName;

		if(scriptName.equals("")) 
		{
			JOptionPane.showMessageDialog(null, "Script name can not be empty.", "ERROR", JOptionPane.ERROR_MESSAGE);
			return;
		}

		// isValidName shows its own message and keeps the dialog open on failure.
		if (ScriptUtils.isValidName(scriptName,"script",txtInput))
		{
			if(validatePcapFilePath())
				dialog.dispose();
		}
	}

	/**
	 * Inserts a protocol call into the open script and records its page data through the tool's
	 * UpdateDump operation. Inline URLs go into the surrounding ns_web_url call at the caret;
	 * every other call is appended with a zero think-time call after it.
	 */
	private void eventAddPage()
	{
		// The name read here is replaced two lines down by the open script's name.
		scriptName = txtInput.getText();
		
		// The target script is the file open in the editor, not a tree selection, and
		// getPageArgumentStr uses these fields for the dump path.
		projName = scriptMain.scriptLeftPane.getOpenProjName();
		subProjName = scriptMain.scriptLeftPane.getOpenSubProjName();
		scriptName = scriptMain.scriptLeftPane.getOpenScriptName();
		profileName = scriptMain.scriptLeftPane.getOpenWorkSpaceProfileName();
		String fileName = scriptMain.scriptLeftPane.getOpenFileName();
		String workSpace = scriptMain.getWorkspaceWithProfilePath(profileName);
		ScriptRightPane scriptRightPane = scriptMain.getCurrentlyFocussedTab().getScriptRightPaneObj();

		// The flow name is the open file name before its first dot: flow.c gives flow.
		String flowFile = fileName.split("\\.")[0];
		
		String scriptType = scriptMain.scriptData.getScriptType();
		Vector retValue;
		String toolName = "nsu_script_tool";
		String scriptPath = projName + "/" + subProjName + "/" + "scripts" + "/" + scriptName;

		StringBuffer cmdArgs = new StringBuffer();
		String argument = "";
		StringBuffer output = new StringBuffer(); 	// NetStorm error mesg.
		// The editor event manager performs the actual text insertion into the focused tab.
		ScriptEditorEventManager scriptEditorEventManager = scriptMain.getScriptEditorEventManagerObj();
		
		scriptLog.debugLog(className, "eventAddPage", "","", "Creating the Script '" + scriptName + "'.");

		try
		{
			// Null means an error was already shown; the dialog stays open.
			if((argument = getPageArgumentStr()) == null)
				return;
			
			if(scriptName.equals(""))
				return;
			
			// Only inline Web URLs use insertInlineUrlInWebUrlApi, with a position key matching
			// the selected radio; a false result keeps the dialog open.
			if (pageType == WEB_URL_API && webUrlTypeComboBox != null && webUrlTypeComboBox.getSelectedItem().equals("InLine"))
			{
				if(radioInlineFirst.isSelected()) // If first is select then insert inline API at first page
				{ 
					if(!scriptEditorEventManager.insertInlineUrlInWebUrlApi(argument, "First_URL"))
						return;
				} 
				else if(radioInlineMiddle.isSelected()) // If middle is select then insert inline API at middle page
				{ 
					if(!scriptEditorEventManager.insertInlineUrlInWebUrlApi(argument, "Middle_URL"))
						return;
				} 
				else if(radioInlineLast.isSelected()) // If last is select then insert inline API at end
				{
					if(!scriptEditorEventManager.insertInlineUrlInWebUrlApi(argument, "Last_URL"))
						return;
				}
			}
			else
			{	
				// Non-inline calls are followed by a zero think-time call in the matching C or
				// Java form.
				if(scriptType.equals("C"))
				{
					scriptEditorEventManager.eventOkCAPI(argument + "\n\n" + ScriptFlowUtils.appendIndent()
						+ "ns_page_think_time(0);" + "\n\n");
				}
				else
				{
					scriptEditorEventManager.eventOkCAPI(argument + "\n\n" + ScriptFlowUtils.appendIndent(4) 
						+ "status = nsApi.ns_page_think_time(0);" + "\n");
				}
			}

			// The condition reduces to Web URL with a type other than Main; the check inside then
			// returns early unless that type is InLine.
			if(pageType == WEB_URL_API && (pageType != WEB_URL_API || !webUrlTypeComboBox.getSelectedItem().equals("Main")))
			{
				// Other non-Main types leave without recording page data.
				if(webUrlTypeComboBox.getSelectedItem() == null || !webUrlTypeComboBox.getSelectedItem().equals("InLine")) // if not inline option then just return
					return;
				
				// Parses the editor text at the caret to find the enclosing page and its embedded
				// URL.
				ScriptInfo scriptInfo = new ScriptInfo(scriptRightPane.getText(),scriptMain.scriptLeftPane.getOpenFileType(),scriptRightPane.getEditor().getCaretPosition(),scriptLog);
				ScriptPageData pageDataObj=scriptInfo.getPageDataObj();
				ScriptEmbData embDataObj=scriptInfo.getEmbDataObj(pageDataObj);
				
				// Page type 0 is required; the inline record then takes the surrounding page's
				// name, is marked as not a main URL and takes the embedded URL number as inline
				// id.
				if(pageDataObj != null && pageDataObj.getPageType() == 0)
				{
					this.pageData.setPageName(pageDataObj.getPageName());
					this.pageData.setUrlType(false); 
					this.pageData.setInlineUrlId(embDataObj.getEmbURLNum()); // setting inline url name
					
					// The inline form omits the -w workspace option used by the main-URL form
					// below.
					cmdArgs.append("-o UpdateDump -s " + scriptPath + " -f " + flowFile + " -P \"" + this.pageData.toString(0) + "\"");
					scriptLog.debugLog(className, "eventAddPage", "", "", "Arguments for Script tool='" + cmdArgs.toString() + "'.");
				}
				else
				{
					// Anything else means the caret is not inside a Web URL call, so the user is
					// told where to click.
					JOptionPane.showMessageDialog(null, "Cursor is not in any Web URL action API block.\r\nPlease click on a line of the Web URL action API block to insert Inline.", "Error", JOptionPane.ERROR_MESSAGE);
					return;
				}
			} 
			else if(ScriptUtils.isValidName(scriptName,"script",txtInput)) 
			{
				// Main URLs and other protocols send the workspace, script path, flow name and the
				// serialised page data.
				cmdArgs.append("-w " + workSpace + " -o UpdateDump -s " + scriptPath + " -f " + flowFile + " -P \"" + this.pageData.toString(0) + "\"");
				scriptLog.debugLog(className, "eventAddPage", "", "", "Arguments for Script tool='" + cmdArgs.toString() + "'.");
			}
			scriptLog.debugLog(className, "eventAddPage", "", "", "Creating the Script '" + scriptName + "'.");

			ServletReport newReport = new ServletReport();
	
			// Runs the UpdateDump operation on the server; chkErrorAndShowAlert reports failures
			// and keeps the dialog open.
			retValue = newReport.runCmd(ScriptMain.urlCodeBase, "../NetstormServlet", toolName, cmdArgs.toString(), "", 0, scriptMain.userName, null, output);
		
			if(!ScriptUtils.chkErrorAndShowAlert(retValue, output))
			{
				return;
			}
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
			scriptLog.stackTraceLog(className, "eventAddPage", "", "", "Exception in the creating the file:", exception);
			scriptMain.scriptUtils.appendExceptionToTxtArea(exception, scriptMain.scriptData);
		}
		// Closes the dialog after success and after a caught exception.
		dialog.dispose();
	}

  /**
   * Builds the LDAP call first, then records it in the open script's dump through the tool's
   * UpdateDump operation and inserts the text into the editor.
   */
  private void eventAddLDAPAPI() 
  {
    // A null result means validation failed and its message was shown; the dialog stays open.
    String LDAPArgumentStr = getLDAPArgumentStr();
    if(LDAPArgumentStr == null)
      return;

    scriptName = txtInput.getText();
    // The target is the script open in the editor, as in eventAddPage.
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
    // The flow name is the open file name before its first dot.
    String fileName = currentScriptName.split("\\.")[0];

    // Falls back to the work path of the loaded script data when NS_WDIR is empty or missing.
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

    
    // The method records the operation, for example "LDAP_SEARCH" for the SEARCH item.
    pageData.setMethod(("LDAP_" + LDAPOption));

    // Creating arguments string for nsu_script_tool
    cmdArgs = "-o UpdateDump -s " + scriptPath + " -f " + fileName + " -P \"" + pageData.toString(0) + "\"";

    // The tool is called with the serialised page data; the process follows the same servlet path
    // as eventAddPage.
    ServletReport report;
    report = new ServletReport();
    StringBuffer errorMsg = new StringBuffer();

    /* Now call nsu_script_tool with the corresponding arguments, passing the user name
     * and null for the session id */
    report.runCmd(ScriptMain.urlCodeBase, "../NetstormServlet", tool, cmdArgs, "", 0, scriptMain.userName, null, errorMsg);

    scriptLog.debugLog(className, "eventAddLDAPAPI", "", "", "Creating the Script '" + scriptName + "'.");

    // The inserted text is the call followed by a blank line.
    scriptMain.getScriptEditorEventManagerObj().eventOkLDAPAPI(LDAPArgumentStr + "\n\n");
    dialog.dispose();
  }
  
  /**
   * Opens the server-side file chooser and writes the chosen path into the field named by the
   * command: FTP server file, SMTP attachment, or a Web URL or SMTP body.
   */
  private void eventBrowseServer(String cmd)
  {
    StringBuffer selectedFile;

    // The chooser's start directory comes from an access-path config value.
    String netstormDirString = scriptMain.scriptConfig.getValue("NETSTORM_ACCESS_PATH");
    
    // An empty config value falls back to a fixed home directory, with a C: drive prefix on
    // Windows.
    if ("".equals(netstormDirString))
    {
      if (System.getProperty("os.name").trim().toLowerCase().startsWith("win"))
        netstormDirString = "C:/home/cavisson";
      else  
        netstormDirString = "/home/cavisson";
    	
    }

    selectedFile = new StringBuffer();
            
    // The buffer is read right after the constructor returns and holds the chosen path, or stays
    // empty.
    new FileAndDirChooser (null, selectedFile, netstormDirString, "F");

    // For the FTP file and the SMTP attachment the field is overwritten even with an empty result.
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
      // Body paths are only applied when something was chosen, so cancelling keeps the current
      // body text.
      if(!file.equals(""))
      {
        // "Body from file" prefixes the path with the include marker and the no-parameter variant
        // with its own marker; a chosen /d/b.txt becomes the marker followed by /d/b.txt, while
        // Inline Body keeps the bare path.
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
  
  /**
   * Saves the checked library names for the script selected in the tree; names are joined with ";"
   * and passed to ScriptComment.eventAddLibraries.
   */
  public void eventAddThirdPartyLibrary()
  {
  	
  	try
  	{
    scriptLog.debugLog(className, "eventAddThirdPartyLibrary", "", "", " Method called ");
    String jarName = "";
    // Checks a.jar and c.jar give "a.jar;c.jar;", and the trailing ";" is cut further down.
    for (int i = 0; i < scriptLibJarList.size(); i++) 
    {
      if (scriptLibJarList.get(i).isSelected()) 
      {
      	jarName += scriptLibJarList.get(i).getText()+";";
      }
    }
    scriptLog.debugLog(className, "eventAddThirdPartyLibrary", "Added Jar list"+scriptLibJarList, "", "");
    // A null vector means no script is selected, so nothing is saved and the dialog stays open.
    Vector leftPaneInfo = scriptMain.getScriptLeftPaneObj().getSelectedNodeName(true);
    if (leftPaneInfo == null) return;

    // Local names differ from createAddLibUpperPanel, but both pass vector positions 1, 2, 3 and 4
    // in the same order to getWorkspaceWithProfilePath, getScriptFlowData and
    // getRealtivePathToScript.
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
    
    // Receives an empty string when no box is checked.
    scriptComObj.eventAddLibraries(jarName);
    
    JOptionPane.showMessageDialog(scriptMain.mainFrame, "Libraries Added to " +nodeName);
    dialog.dispose();
    
  	} 
  	catch (Exception e) {
    scriptLog.stackTraceLog(className, "eventAddThirdPartyLibrary", "", "", "Exception occured:", e);
  }
  
  }

  /**
   * One panel serves POP Get, POP Stat and POP List; listPanel holds it three times.
   */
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
  
  /**
   * One panel serves FTP Get and FTP Put; enableDisableForFtp shows the Passive row and Browse
   * button only for Put.
   */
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
    // Binary starts selected, so TYPE defaults to "I".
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
    
    // The group keeps Binary and Ascii mutually exclusive.
    ButtonGroup fileType = new ButtonGroup();
       
    fileType.add(radioTypeAscii);
    fileType.add(radioTypeBinary);
    
    
    // labelPassive is a field because enableDisableForFtp hides it for FTP Get.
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
    
    // "No" starts selected, so PASSIVE defaults to "N".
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
    
    // Sends "BrowseFTPServer", which fills ftpServerFileTextField from the server chooser.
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
  
  
  /**
   * Builds the DNS form: server IP, query type, name and the two assert fields, all read by
   * getArgumentMapForPageAPI.
   */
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
    
    // These strings become the TYPE value written into the call unchanged.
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
    
    // The form sits at NORTH so extra dialog height does not stretch its rows.
    dnsQueryActionPanel.add(dnsQueryActionFormPanel, BorderLayout.NORTH);
    
    return dnsQueryActionPanel;
  }

	/**
	 * Builds a titled panel with a second pair of assert fields; calling it reassigns
	 * dnsQueryAssertRRTypeTextField and dnsQueryAssertRRDataTextField, so getArgumentMapForPageAPI
	 * would then read the new fields instead of those on the DNS form.
	 */
	public JPanel createDnsQueryAdvancePanel() {
		JPanel rightpnl=new JPanel();
		rightpnl.setLayout(new BorderLayout());
		JPanel pnlTR = new JPanel();
		pnlTR.setLayout(new BorderLayout());
		TitledBorder titleTR;
		titleTR = BorderFactory.createTitledBorder(
				BorderFactory.createEtchedBorder(EtchedBorder.LOWERED),
				" Advanced Options ", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, null, Color.BLACK);
		pnlTR.setBorder(titleTR);
		JPanel inputPnl = new JPanel();
		GridBagLayout gridBagLayout_1 = new GridBagLayout();
		gridBagLayout_1.rowHeights = new int[] { 0, 7 };
		gridBagLayout_1.columnWidths = new int[] { 0, 7 };
		inputPnl.setLayout(gridBagLayout_1);
		JLabel label_1 = new JLabel("Assert_RR_Type");
		GridBagConstraints gbc_label_1 = new GridBagConstraints();
		gbc_label_1.insets = new Insets(0, 5, 5, 0);//top,left,bottom,right
		gbc_label_1.fill = GridBagConstraints.HORIZONTAL;
		gbc_label_1.gridy = 0;
		gbc_label_1.gridx = 0;
		inputPnl.add(label_1, gbc_label_1);
		dnsQueryAssertRRTypeTextField = new JTextField();
		dnsQueryAssertRRTypeTextField
		.setToolTipText("DNS Query Assert RR type allows the user to assert that atleast one RR of specified type is returned by the server.");
		GridBagConstraints gbc_textField_1 = new GridBagConstraints();
		gbc_textField_1.insets = new Insets(0, 10, 5, 15);
		gbc_textField_1.anchor = GridBagConstraints.WEST;
		gbc_textField_1.gridy = 0;
		gbc_textField_1.gridx = 1;
		gbc_textField_1.weightx = .1;
		gbc_textField_1.fill = GridBagConstraints.HORIZONTAL;
		inputPnl.add(dnsQueryAssertRRTypeTextField, gbc_textField_1);
		JLabel lblDNSQueryAssertRR_1 = new JLabel("DNS Query Assert RR Data");
		GridBagConstraints gbc_lblDnsQuery = new GridBagConstraints();
		gbc_lblDnsQuery.anchor = GridBagConstraints.WEST;
		gbc_lblDnsQuery.insets = new Insets(0, 5, 5, 0);
		gbc_lblDnsQuery.gridy = 1;
		gbc_lblDnsQuery.gridx = 0;
		dnsQueryAssertRRDataTextField = new JTextField();
		dnsQueryAssertRRDataTextField.setToolTipText("Enter Dns Query Assert RR Data");
		GridBagConstraints gbc_textField_2 = new GridBagConstraints();
		gbc_textField_2.insets = new Insets(0, 10, 5, 15);
		gbc_textField_2.anchor = GridBagConstraints.WEST;
		gbc_textField_2.gridy = 1;
		gbc_textField_2.gridx = 1;
		gbc_textField_2.weightx = .1;
		gbc_textField_2.fill = GridBagConstraints.HORIZONTAL;

		pnlTR.add(new JLabel(), BorderLayout.NORTH);
		pnlTR.add(inputPnl, BorderLayout.CENTER);
		pnlTR.add(new JLabel(), BorderLayout.SOUTH);

		rightpnl.add(pnlTR,BorderLayout.CENTER);
		return rightpnl;
	}
	
	/**
	 * True when either assert field has text; a NullPointerException, as when the fields were
	 * never built, counts as false.
	 */
	public boolean isAdvancedOptionUsedForDnsQuery() {
		try {
			     if (!dnsQueryAssertRRTypeTextField.getText().equals("")
					|| !dnsQueryAssertRRDataTextField.getText().equals("")) {
					return true;
				}
		} catch (NullPointerException e) {
			return false;
		}
		return false;
	}
	
	/**
	 * Toggles the DNS advanced panel and resizes the dialog to 620 by 350 when hiding or 700 by
	 * 450 when showing, updating the button text to match.
	 */
	private void eventHideAdvancedOptionForDNSQuery() { 
		if(dnsQueryAdvancePanel.isVisible()==true){
			optionPane.revalidate();
			upperPanel.revalidate();
			dialog.setResizable(true);
			dnsQueryActionPanel.revalidate();
			dnsQueryAdvancePanel.setVisible(false);
			ScriptUtils.calculateLocation(dialog, 620, 350);
			btnDnsQueryAdvancedOption.setText("Show Advanced Option");
		}else{
			optionPane.revalidate();
			upperPanel.revalidate();
			dialog.setResizable(true);
			dnsQueryActionPanel.revalidate();
			dnsQueryAdvancePanel.setVisible(true);
			ScriptUtils.calculateLocation(dialog, 700, 450);
			btnDnsQueryAdvancedOption.setText("Hide Advanced Option");
		}
	}
	
	/**
	 * Wraps the text from getMsg in a titled, scrollable help panel; labelMsg keeps a reference to
	 * the label.
	 */
	private JPanel createMsgPanel(int msgIndex) {
		JPanel inputPnl = new JPanel(new BorderLayout());
		inputPnl.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED),
				" Help "));
		labelMsg = new JLabel("");
		String msg = getMsg(msgIndex);
		labelMsg.setText(msg);
		JPanel msgPnl = new JPanel(new BorderLayout());
		msgPnl.add(labelMsg, BorderLayout.NORTH);
		JScrollPane scroll = new JScrollPane(msgPnl);
		inputPnl.setSize(50, 50);
		scroll.setBorder(null);
		inputPnl.add(scroll, BorderLayout.CENTER);
		return inputPnl;
	}
	
	/**
	 * Builds the SMTP form: server, To, From and body at the top, the advanced panel in the middle
	 * starting hidden, and the toggle button at the bottom.
	 */
	private JPanel createSmtpSendActionPanel() {
		   smtpSendActionPanel = new JPanel();
		smtpSendActionPanel.setLayout(new BorderLayout());
		JPanel inputPnl = new JPanel();
		GridBagLayout gridBagLayout_1 = new GridBagLayout();
		gridBagLayout_1.rowHeights = new int[] { 0};
		inputPnl.setLayout(gridBagLayout_1);
		JLabel lblSmtpServer_1 = new JLabel("Server");
		GridBagConstraints gbc_lblSmtpServer_1 = new GridBagConstraints();
		gbc_lblSmtpServer_1.anchor = GridBagConstraints.WEST;
		gbc_lblSmtpServer_1.insets = new Insets(0, 5, 5, 0);// top,left,bottom,right
		gbc_lblSmtpServer_1.gridy = 0;
		gbc_lblSmtpServer_1.gridx = 0;
		inputPnl.add(lblSmtpServer_1, gbc_lblSmtpServer_1);
		smtpServerTextField = new JTextField();
		smtpServerTextField.setToolTipText("Enter SMTP Server");
		GridBagConstraints gbc_textField_tf11 = new GridBagConstraints();
		gbc_textField_tf11.anchor = GridBagConstraints.WEST;
		gbc_textField_tf11.insets = new Insets(0, 10, 5, 15);
		smtpServerTextField.setPreferredSize(new Dimension(ScriptUtils.getWidth(220),20));
		gbc_textField_tf11.gridy = 0;
		gbc_textField_tf11.gridx = 1;
		gbc_textField_tf11.weightx = .1;
		gbc_textField_tf11.fill = GridBagConstraints.HORIZONTAL;
		inputPnl.add(smtpServerTextField, gbc_textField_tf11);
		JLabel lblSmtpToEmail = new JLabel("To Emails Address");
		GridBagConstraints gbc_lblSmtpToEmail = new GridBagConstraints();
		gbc_lblSmtpToEmail.anchor = GridBagConstraints.WEST;
		gbc_lblSmtpToEmail.insets = new Insets(0, 5, 5, 0);// top,left,bottom,right
		gbc_lblSmtpToEmail.gridy = 1;
		gbc_lblSmtpToEmail.gridx = 0;
		inputPnl.add(lblSmtpToEmail, gbc_lblSmtpToEmail);
		smtpServerToEmailsTextField = new JTextField();
		smtpServerToEmailsTextField.setToolTipText("Enter To Email address for SMTP Server");
		smtpServerToEmailsTextField.setText("");
		GridBagConstraints gbc_textField_tf22 = new GridBagConstraints();
		gbc_textField_tf22.insets = new Insets(0, 10, 5, 15);
		gbc_textField_tf22.anchor = GridBagConstraints.WEST;
		gbc_textField_tf22.gridy = 1;
		gbc_textField_tf22.gridx = 1;
		gbc_textField_tf22.weightx = .1;
		gbc_textField_tf22.fill = GridBagConstraints.HORIZONTAL;
		inputPnl.add(smtpServerToEmailsTextField, gbc_textField_tf22);
		JLabel lblSmtpFromEmail = new JLabel("From Emails Address");
		GridBagConstraints gbc_lblSmtpFromEmail = new GridBagConstraints();
		gbc_lblSmtpFromEmail.anchor = GridBagConstraints.WEST;
		gbc_lblSmtpFromEmail.insets = new Insets(0, 5, 5, 0);// top,left,bottom,right
		gbc_lblSmtpFromEmail.gridy = 2;
		gbc_lblSmtpFromEmail.gridx = 0;
		inputPnl.add(lblSmtpFromEmail, gbc_lblSmtpFromEmail);
		smtpServerFromEmailTextField = new JTextField();
		smtpServerFromEmailTextField.setToolTipText("Enter From Email address for SMTP Server");
		smtpServerFromEmailTextField.setText("");
		GridBagConstraints gbc_textField_tf33 = new GridBagConstraints();
		gbc_textField_tf33.insets = new Insets(0, 10, 5, 15);
		gbc_textField_tf33.anchor = GridBagConstraints.WEST;
		gbc_textField_tf33.gridy = 2;
		gbc_textField_tf33.gridx = 1;
		gbc_textField_tf33.weightx = .1;
		gbc_textField_tf33.fill = GridBagConstraints.HORIZONTAL;
		inputPnl.add(smtpServerFromEmailTextField, gbc_textField_tf33);
		JLabel lblSmtpBody = new JLabel("Body");
		GridBagConstraints gbc_lblSmtpBody = new GridBagConstraints();
		gbc_lblSmtpBody.anchor = GridBagConstraints.WEST;
		gbc_lblSmtpBody.insets = new Insets(0, 5, 5, 10);// top,left,bottom,right
		gbc_lblSmtpBody.gridy = 3;
		gbc_lblSmtpBody.gridx = 0;
		inputPnl.add(lblSmtpBody, gbc_lblSmtpBody);
		// The body text area sits in a 40-pixel-high scroll pane and holds either inline text or
		// an include-prefixed file path set by eventBrowseServer.
		smtpServerBodyTextArea = new JTextArea();
		smtpServerBodyTextArea.setToolTipText("Enter Body for SMTP");
		GridBagConstraints gbc_textArea_ta1 = new GridBagConstraints();
		gbc_textArea_ta1.insets = new Insets(0, 10, 5, 15);
		gbc_textArea_ta1.anchor = GridBagConstraints.WEST;
		gbc_textArea_ta1.gridy = 3;
		gbc_textArea_ta1.gridx = 1;
		gbc_textArea_ta1.weightx = .1;
		gbc_textArea_ta1.fill = GridBagConstraints.HORIZONTAL;
		JScrollPane scrollText = new JScrollPane(smtpServerBodyTextArea);
		scrollText.setPreferredSize(new Dimension(ScriptUtils.getWidth(220),40));
		inputPnl.add(scrollText, gbc_textArea_ta1);  //Inline 
		
		// Inline Body starts selected, which keeps the Browse button disabled until a file option
		// is chosen.
		ButtonGroup group = new ButtonGroup();
		radioInlineBodySMTP = new JRadioButton("Inline Body");
		radioInlineBodySMTP.setSelected(true);
		radioInlineBodySMTP.addActionListener(this);
		radioInlineBodySMTP.setActionCommand("Inline Body SMTP");
		
		radioFileBodySMTP = new JRadioButton( "Body from file");
		radioFileBodySMTP.addActionListener(this);
		radioFileBodySMTP.setActionCommand("Body from file SMTP");
		
		radioFileBodyWithNoParamSMTP = new JRadioButton("Body from file with no parameters");
		radioFileBodyWithNoParamSMTP.addActionListener(this);
		radioFileBodyWithNoParamSMTP.setActionCommand("Body from file with no parameters SMTP");
		
		group.add(radioInlineBodySMTP);
		group.add(radioFileBodySMTP);
		group.add(radioFileBodyWithNoParamSMTP);
		
		GridBagConstraints radiogbc11 = new GridBagConstraints();
		radiogbc11.insets = new Insets(0, 10, 5, 15);
		radiogbc11.anchor = GridBagConstraints.WEST;
		radiogbc11.gridy = 4;
		radiogbc11.gridx = 1;
		radiogbc11.fill = GridBagConstraints.HORIZONTAL;
		inputPnl.add(radioInlineBodySMTP, radiogbc11);
		
		GridBagConstraints radiogbc12 = new GridBagConstraints();
		radiogbc12.insets = new Insets(0, 10, 5, 15);
		radiogbc12.anchor = GridBagConstraints.WEST;
		radiogbc12.gridy = 5;
		radiogbc12.gridx = 1;
		radiogbc12.fill = GridBagConstraints.HORIZONTAL;
		inputPnl.add(radioFileBodySMTP, radiogbc12);
		
		GridBagConstraints radiogbc13 = new GridBagConstraints();
		radiogbc13.insets = new Insets(0, 10, 5, 15);
		radiogbc13.anchor = GridBagConstraints.WEST;
		radiogbc13.gridy = 6;
		radiogbc13.gridx = 1;
		radiogbc13.fill = GridBagConstraints.HORIZONTAL;
		inputPnl.add(radioFileBodyWithNoParamSMTP, radiogbc13);
		
        // Sends "BrowseBodySMTP", which writes the chosen file into the body with the prefix of
        // the selected radio.
        SMTPServerFileBrowse = new JButton("Browse");
		SMTPServerFileBrowse.setEnabled(false);
		SMTPServerFileBrowse.setActionCommand("BrowseBodySMTP");
		SMTPServerFileBrowse.addActionListener(this);
		SMTPServerFileBrowse.setToolTipText("Browse the file");
		GridBagConstraints SMTPServerBodyFileBrowsegbc = new GridBagConstraints();
		SMTPServerBodyFileBrowsegbc.insets = new Insets(0, 10, 5, 15);
		SMTPServerBodyFileBrowsegbc.anchor = GridBagConstraints.WEST;
		SMTPServerBodyFileBrowsegbc.gridy = 7;
		SMTPServerBodyFileBrowsegbc.gridx = 1;
		inputPnl.add(SMTPServerFileBrowse, SMTPServerBodyFileBrowsegbc);

		smtpSendActionPanel.add(inputPnl, BorderLayout.NORTH);
		// Created at once so its fields exist for getArgumentMapForPageAPI even while the panel is
		// hidden.
		smtpSendAdvancePanel = createSmtpSendAdvancePanel();
        smtpSendActionPanel.add(smtpSendAdvancePanel,BorderLayout.CENTER);
        smtpSendAdvancePanel.setVisible(false);
		JPanel buttonPnl = new JPanel();
		GridBagLayout gridBagLayoutBtn = new GridBagLayout();
		gridBagLayoutBtn.rowHeights = new int[] { 0 };
		gridBagLayoutBtn.columnWidths = new int[] {0,7,7,7};
		buttonPnl.setLayout(gridBagLayoutBtn);
		// Its command reaches eventHideAdvancedOptionForSmtpServer, which flips both visibility
		// and button text.
		btnSmtpServerAdvancedOption = new JButton("Show Advanced Option");
		btnSmtpServerAdvancedOption.addActionListener(this);
		btnSmtpServerAdvancedOption.setActionCommand("Show_Advanced_Option_SMTP");
		GridBagConstraints btngbc1 = new GridBagConstraints();
		btngbc1.anchor = GridBagConstraints.WEST;
		btngbc1.insets = new Insets(0, 0, 5, 0);
		btngbc1.gridy = 0;
		btngbc1.gridx = 0;
		btngbc1.weightx=1;
		buttonPnl.add(btnSmtpServerAdvancedOption, btngbc1);
		smtpSendActionPanel.add(buttonPnl, BorderLayout.SOUTH);
		return smtpSendActionPanel;
	}
	
	/**
	 * Builds the SMTP advanced options: user, password, CC, BCC, subject, headers, message count
	 * and attachment, all read into the argument map.
	 */
	public JPanel createSmtpSendAdvancePanel() {
		JPanel rightpnl=new JPanel();
		rightpnl.setLayout(new BorderLayout());
		JPanel pnlTR = new JPanel();
		pnlTR.setLayout(new BorderLayout());
		TitledBorder titleTR;
		titleTR = BorderFactory.createTitledBorder(
				BorderFactory.createEtchedBorder(EtchedBorder.LOWERED),
				" Advanced Options ", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, null, Color.BLACK);
		pnlTR.setBorder(titleTR);
		JPanel inputPnl = new JPanel();
		GridBagLayout gridBagLayout_1 = new GridBagLayout();
		gridBagLayout_1.rowHeights = new int[] { 0, 7 };
		gridBagLayout_1.columnWidths = new int[] { 0, 7 };
		inputPnl.setLayout(gridBagLayout_1);
		JLabel label_1 = new JLabel("User Id");
		GridBagConstraints gbc_label_1 = new GridBagConstraints();
		gbc_label_1.insets = new Insets(0, 5, 5, 0);//top,left,bottom,right
		gbc_label_1.fill = GridBagConstraints.HORIZONTAL;
		gbc_label_1.gridy = 0;
		gbc_label_1.gridx = 0;
		inputPnl.add(label_1, gbc_label_1);
		smtpServerUserIDTextField = new JTextField();
		smtpServerUserIDTextField.setToolTipText("Enter User ID");
		GridBagConstraints gbc_textField_1 = new GridBagConstraints();
		gbc_textField_1.insets = new Insets(0, 10, 5, 15);
		gbc_textField_1.anchor = GridBagConstraints.WEST;
		gbc_textField_1.gridy = 0;
		gbc_textField_1.gridx = 1;
		gbc_textField_1.weightx = .1;
		gbc_textField_1.fill = GridBagConstraints.HORIZONTAL;
		inputPnl.add(smtpServerUserIDTextField, gbc_textField_1);
		JLabel lblSmtpServerPassword_1 = new JLabel("Password");
		GridBagConstraints gbc_lblDnsQuery = new GridBagConstraints();
		gbc_lblDnsQuery.anchor = GridBagConstraints.WEST;
		gbc_lblDnsQuery.insets = new Insets(0, 5, 5, 0);
		gbc_lblDnsQuery.gridy = 1;
		gbc_lblDnsQuery.gridx = 0;
		inputPnl.add(lblSmtpServerPassword_1, gbc_lblDnsQuery);
		smtpServerPasswordTextField = new JTextField();
		smtpServerPasswordTextField.setToolTipText("Enter Password");
		GridBagConstraints gbc_textField_2 = new GridBagConstraints();
		gbc_textField_2.insets = new Insets(0, 10, 5, 15);
		gbc_textField_2.anchor = GridBagConstraints.WEST;
		gbc_textField_2.gridy = 1;
		gbc_textField_2.gridx = 1;
		gbc_textField_2.weightx = .1;
		gbc_textField_2.fill = GridBagConstraints.HORIZONTAL;
		inputPnl.add(smtpServerPasswordTextField, gbc_textField_2);
		JLabel lblSmtpCcEmails = new JLabel("Cc Mails");
		GridBagConstraints gbc_lblSmtpCcEmails = new GridBagConstraints();
		gbc_lblSmtpCcEmails.anchor = GridBagConstraints.WEST;
		gbc_lblSmtpCcEmails.insets = new Insets(0, 5, 5, 0);// top,left,bottom,right
		gbc_lblSmtpCcEmails.gridy = 2;
		gbc_lblSmtpCcEmails.gridx = 0;
		inputPnl.add(lblSmtpCcEmails, gbc_lblSmtpCcEmails);
		smtpServerCcEmailsTextField = new JTextField();
		smtpServerCcEmailsTextField.setToolTipText("Enter Cc Mails Address");
		GridBagConstraints gbc_textField_CcEmails = new GridBagConstraints();
		gbc_textField_CcEmails.insets = new Insets(0, 10, 5, 15);
		gbc_textField_CcEmails.anchor = GridBagConstraints.WEST;
		gbc_textField_CcEmails.gridy = 2;
		gbc_textField_CcEmails.gridx = 1;
		gbc_textField_CcEmails.weightx = .1;
		gbc_textField_CcEmails.fill = GridBagConstraints.HORIZONTAL;
		inputPnl.add(smtpServerCcEmailsTextField, gbc_textField_CcEmails);
		JLabel lblSmtpBccEmails = new JLabel("Bcc Mails");
		GridBagConstraints gbc_lblSmtpBccEmails = new GridBagConstraints();
		gbc_lblSmtpBccEmails.anchor = GridBagConstraints.WEST;
		gbc_lblSmtpBccEmails.insets = new Insets(0, 5, 5, 0);// top,left,bottom,right
		gbc_lblSmtpBccEmails.gridy = 3;
		gbc_lblSmtpBccEmails.gridx = 0;
		inputPnl.add(lblSmtpBccEmails, gbc_lblSmtpBccEmails);
		smtpServerBccEmailsTextField = new JTextField();
		smtpServerBccEmailsTextField.setToolTipText("Enter Bcc Mails Address");
		GridBagConstraints gbc_textField_BccEmails = new GridBagConstraints();
		gbc_textField_BccEmails.insets = new Insets(0, 10, 5, 15);
		gbc_textField_BccEmails.anchor = GridBagConstraints.WEST;
		gbc_textField_BccEmails.gridy = 3;
		gbc_textField_BccEmails.gridx = 1;
		gbc_textField_BccEmails.weightx = .1;
		gbc_textField_BccEmails.fill = GridBagConstraints.HORIZONTAL;
		inputPnl.add(smtpServerBccEmailsTextField, gbc_textField_BccEmails);
		JLabel lblSmtpSubject = new JLabel("Mails Subject");
		GridBagConstraints gbc_lblSmtpSubject = new GridBagConstraints();
		gbc_lblSmtpSubject.anchor = GridBagConstraints.WEST;
		gbc_lblSmtpSubject.insets = new Insets(0, 5, 5, 0);// top,left,bottom,right
		gbc_lblSmtpSubject.gridy = 4;
		gbc_lblSmtpSubject.gridx = 0;
		inputPnl.add(lblSmtpSubject, gbc_lblSmtpSubject);
		smtpServerSubjectTextField = new JTextField();
		smtpServerSubjectTextField.setToolTipText("Enter Mail subject");
		GridBagConstraints gbc_textField_Subject = new GridBagConstraints();
		gbc_textField_Subject.insets = new Insets(0, 10, 5, 15);
		gbc_textField_Subject.anchor = GridBagConstraints.WEST;
		gbc_textField_Subject.gridy = 4;
		gbc_textField_Subject.gridx = 1;
		gbc_textField_Subject.weightx = .1;
		gbc_textField_Subject.fill = GridBagConstraints.HORIZONTAL;
		inputPnl.add(smtpServerSubjectTextField, gbc_textField_Subject);
		JLabel lblSmtpHeader = new JLabel("Header(s)");
		GridBagConstraints gbc_lblSmtpHeader = new GridBagConstraints();		gbc_lblSmtpHeader.anchor = GridBagConstraints.WEST;
		gbc_lblSmtpHeader.insets = new Insets(0, 5, 5, 0);// top,left,bottom,right
		gbc_lblSmtpHeader.gridy = 5;
		gbc_lblSmtpHeader.gridx = 0;
		inputPnl.add(lblSmtpHeader, gbc_lblSmtpHeader);
		smtpServerHeaderTextField = new JTextField();
		smtpServerHeaderTextField.setToolTipText("Enter headers for SMTP");
		GridBagConstraints gbc_textField_smtpServerHeader = new GridBagConstraints();
		gbc_textField_smtpServerHeader.insets = new Insets(0, 10, 5, 15);
		gbc_textField_smtpServerHeader.anchor = GridBagConstraints.WEST;
		gbc_textField_smtpServerHeader.gridy = 5;
		gbc_textField_smtpServerHeader.gridx = 1;
		gbc_textField_smtpServerHeader.weightx = .1;
		gbc_textField_smtpServerHeader.fill = GridBagConstraints.HORIZONTAL;
		inputPnl.add(smtpServerHeaderTextField, gbc_textField_smtpServerHeader);
		JLabel lblSmtpMessageCnt = new JLabel("Message Count");
		GridBagConstraints gbc_lblSmtpMessageCnt = new GridBagConstraints();		gbc_lblSmtpMessageCnt.anchor = GridBagConstraints.WEST;
		gbc_lblSmtpMessageCnt.insets = new Insets(0, 5, 0, 0);// top,left,bottom,right
		gbc_lblSmtpMessageCnt.gridy = 6;
		gbc_lblSmtpMessageCnt.gridx = 0;
		inputPnl.add(lblSmtpMessageCnt, gbc_lblSmtpMessageCnt);
		// Range 0 to 10000 in steps of 1, starting at 0, which getArgumentMapForPageAPI leaves out
		// of the call.
		SpinnerNumberModel smtpModel= 
				new SpinnerNumberModel(0, 0, 10000, 1);  
		smtpServerMessageCountSpinner = new JSpinner(smtpModel);  
		smtpServerMessageCountSpinner.setToolTipText("Specify the Message count");
	   ((DefaultEditor) smtpServerMessageCountSpinner.getEditor()).getTextField().setEditable(true); 
		GridBagConstraints gbc_textField_smtpServerCnt = new GridBagConstraints();
		gbc_textField_smtpServerCnt.insets = new Insets(0, 10, 5, 15);
		gbc_textField_smtpServerCnt.anchor = GridBagConstraints.WEST;
		gbc_textField_smtpServerCnt.ipadx= 0;
		gbc_textField_smtpServerCnt.gridy = 6;
		gbc_textField_smtpServerCnt.gridx = 1;
		gbc_textField_smtpServerCnt.weightx = .1;
		gbc_textField_smtpServerHeader.fill = GridBagConstraints.HORIZONTAL;
		inputPnl.add(smtpServerMessageCountSpinner, gbc_textField_smtpServerCnt);
		JLabel lblAttachementFile = new JLabel("Attachement File");
		GridBagConstraints gbc_lblAttachementFile = new GridBagConstraints();
		gbc_lblAttachementFile.anchor = GridBagConstraints.WEST;
		gbc_lblAttachementFile.insets = new Insets(0, 5, 5, 0);// top,left,bottom,right
		gbc_lblAttachementFile.gridy = 7;
		gbc_lblAttachementFile.gridx = 0;
		inputPnl.add(lblAttachementFile, gbc_lblAttachementFile);
		// Filled by hand or by the Browse button with command "BrowseSMTPServer".
		smtpServerAttachementTextField = new JTextField();
		smtpServerAttachementTextField.setToolTipText("Enter full attachement file path");
		GridBagConstraints gbc_textField_2SmtpAttachementFile = new GridBagConstraints();
		gbc_textField_2SmtpAttachementFile.insets = new Insets(0, 10, 5, 15);
		gbc_textField_2SmtpAttachementFile.anchor = GridBagConstraints.WEST;
		gbc_textField_2SmtpAttachementFile.gridy = 7;
		gbc_textField_2SmtpAttachementFile.gridx = 1;
		gbc_textField_2SmtpAttachementFile.weightx = .1;
		gbc_textField_2SmtpAttachementFile.fill = GridBagConstraints.HORIZONTAL;
		inputPnl.add(smtpServerAttachementTextField, gbc_textField_2SmtpAttachementFile);		
		JButton btnBrowse = new JButton("Browse");
		btnBrowse.setActionCommand("BrowseSMTPServer");
		btnBrowse.addActionListener(this);
		btnBrowse.setToolTipText("Browse the file");
		GridBagConstraints browseGbc = new GridBagConstraints();
		browseGbc.insets = new Insets(0, 0, 5, 0);
		browseGbc.anchor = GridBagConstraints.WEST;
		browseGbc.ipadx = ScriptUtils.getWidth(65);
		browseGbc.gridy = 7;
		browseGbc.gridx = 2;
		browseGbc.fill = GridBagConstraints.HORIZONTAL;
		inputPnl.add(btnBrowse, browseGbc);
		pnlTR.add(new JLabel(), BorderLayout.NORTH);
		pnlTR.add(inputPnl, BorderLayout.CENTER);
		pnlTR.add(new JLabel(), BorderLayout.SOUTH);

		rightpnl.add(pnlTR,BorderLayout.CENTER);
		return rightpnl;
	}

	/**
	 * True when any advanced SMTP text field has text; the message count is not checked, and a
	 * NullPointerException counts as false.
	 */
	public boolean isAdvancedOptionUsedForSmtpServer() {
		try {
			if (!smtpServerUserIDTextField.getText().equals("")
					|| !smtpServerPasswordTextField.getText().equals(
							"")
							|| !smtpServerCcEmailsTextField.getText().equals(
									"")
									|| !smtpServerBccEmailsTextField.getText().equals(
											"")
											|| !smtpServerSubjectTextField.getText().equals(
													"")
													|| !smtpServerHeaderTextField.getText().equals(
															"")|| !smtpServerAttachementTextField.getText().equals(
																	"")) {
														return true;
													}
		} catch (NullPointerException e) {
			return false;
		}
		return false;
	}

	/***
	 * More options hide sender outgoing server information only show outgoing
	 * server
	 *****/
	private void eventHideAdvancedOptionForSmtpServer() {
		// Toggles the advanced SMTP panel; the sizes 620 by 470 and 700 by 700 match those
		// actionPerformed applies when switching to SMTP, so the dialog size stays consistent with
		// the panel's state.
		scriptLog.debugLog(className, "eventHideAdvancedOptionForSmtpServer", "", "", "Method called.");
		if (smtpSendAdvancePanel.isVisible()) {
			optionPane.revalidate();
			upperPanel.revalidate();
			dialog.setResizable(true);
			ScriptUtils.calculateLocation(dialog, 620, 470);
			smtpSendActionPanel.revalidate();
			smtpSendAdvancePanel.setVisible(false);
			btnSmtpServerAdvancedOption.setText("Show Advanced Option");
		} else {
			optionPane.revalidate();
			upperPanel.revalidate();
			dialog.setResizable(true);
			ScriptUtils.calculateLocation(dialog, 700, 700);
			smtpSendActionPanel.revalidate();
			smtpSendAdvancePanel.setVisible(true);
			btnSmtpServerAdvancedOption.setText("Hide Advanced Option");
		}

	}

	/******************************** LDAP PANEL ********************************/
	private void initLDAPPanel() {
		// Builds all five operation panels up front; the Operation combo then only swaps which one
		// sits in the CENTER slot.
		createLDAPAddPanel();
		createLDAPDeletePanel();
		createLDAPModifyPanel();
		createLDAPRenamePanel();
		createLDAPSearchPanel();

		// Starts on ADD so the shown panel, pageType and the combo's first item agree.
		LDAPPanel = LDAPAddPanel;
		pageType = LDAP_ADD_API;
	}

	/***
	 * Below method is used to build the panel for LDAP add
	 */
	private void createLDAPAddPanel() {
		// Builds the ADD panel: a DN field on top and an attribute grid whose first row is Name
		// label, name field, Value label, value field, More and Remove, making six components in
		// the grid before any row is added.
		try {
			LDAPAddPanel = new JPanel();
			LDAPAddPanel.setLayout(new BorderLayout());

			JPanel dnPanel = new JPanel();
			GridBagLayout gb = new GridBagLayout();
			dnPanel.setLayout(gb);
			final int[] columnWidths = { 0, 7 };
			gb.columnWidths = columnWidths;

			// dn attributes
			JLabel dnLabelAdd = new JLabel("DN");
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.insets = new Insets(0, 10, 0, 50);
			gc.gridy = 0;
			gc.gridx = 0;
			dnPanel.add(dnLabelAdd, gc);

			LDAPDNTxtFieldAdd = new JTextField();
			LDAPDNTxtFieldAdd.setToolTipText("Entry name");
			LDAPDNTxtFieldAdd.addFocusListener(new FocusListener() {
				public void focusGained(FocusEvent e) {
					LDAPHintLabel.setText(getLDAPHintStr("DN"));
					LDAPHintPanel.revalidate();
				}

				public void focusLost(FocusEvent e) {
					LDAPHintLabel.setText(getLDAPHintStr("default"));
					LDAPHintPanel.revalidate();
				}
			});
			gc.insets = new Insets(0, 5, 5, 15);
			gc.anchor = GridBagConstraints.WEST;
			gc.ipadx = 190;
			gc.gridy = 0;
			gc.gridx = 1;
			gc.weightx = 0.1;
			gc.fill = GridBagConstraints.HORIZONTAL;
			dnPanel.add(LDAPDNTxtFieldAdd, gc);

			// Attribute panel

			LDAPAttributePanelAdd = new JPanel();
			// A GridBagLayout grid whose component order the delete method relies on: six
			// components for row 0 and four per row added after it.
			LDAPAttributePanelAdd.setLayout(new GridBagLayout());

			JLabel attributeNameLabelAdd = new JLabel("Name");
			GridBagConstraints atrgc = new GridBagConstraints();
			atrgc.insets = new Insets(0, 5, 5, 10);
			atrgc.anchor = GridBagConstraints.NORTHWEST;
			// Tiny weighty values that grow tenfold per row give nearly all spare height to the
			// last row, which keeps the rows packed at the top of the scroll pane.
			atrgc.weighty = 0.000000001;
			atrgc.gridy = 0;
			atrgc.gridx = 0;
			LDAPAttributePanelAdd.add(attributeNameLabelAdd, atrgc);

			// Row 0 fills index 0 of both parallel lists.
			LDAPNameTxtListAdd.add(new JTextField(15));
			LDAPNameTxtListAdd.get(0).setToolTipText("Enter Name");
			atrgc.insets = new Insets(0, 5, 5, 15);
			atrgc.anchor = GridBagConstraints.NORTHWEST;
			atrgc.gridy = 0;
			atrgc.gridx = 1;
			LDAPAttributePanelAdd.add(LDAPNameTxtListAdd.get(0), atrgc);

			JLabel attributeValueLabelAdd = new JLabel("Value");
			atrgc.insets = new Insets(0, 5, 5, 10);
			atrgc.anchor = GridBagConstraints.NORTHWEST;
			atrgc.gridy = 0;
			atrgc.gridx = 2;
			LDAPAttributePanelAdd.add(attributeValueLabelAdd, atrgc);

			LDAPValueTxtListAdd.add(new JTextField(15));
			LDAPValueTxtListAdd.get(0).setToolTipText("Enter Value");
			atrgc.insets = new Insets(0, 5, 5, 15);
			atrgc.anchor = GridBagConstraints.NORTHWEST;
			atrgc.gridy = 0;
			atrgc.gridx = 3;
			LDAPAttributePanelAdd.add(LDAPValueTxtListAdd.get(0), atrgc);

			// Hidden until a second row exists; its listener removes the last row.
			final JButton remove = new JButton("Remove");
			JButton more = new JButton();
			more.setText("More");
			// Adds a row and revalidates both the grid and the current LDAP panel so the new row
			// appears.
			more.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					addMoreFieldsLDAPAdd(remove);
					LDAPAttributePanelAdd.validate();
					LDAPPanel.validate();
				}
			});

			atrgc.anchor = GridBagConstraints.NORTHWEST;
			atrgc.insets = new Insets(0, 5, 5, 5);
			atrgc.gridy = 0;
			atrgc.gridx = 4;
			atrgc.weightx = 0.1;
			LDAPAttributePanelAdd.add(more, atrgc);

			atrgc.anchor = GridBagConstraints.NORTHWEST;
			atrgc.insets = new Insets(0, 5, 5, 5);
			atrgc.gridy = 0;
			atrgc.gridx = 5;
			atrgc.weightx = 100;
			remove.setVisible(false);
			LDAPAttributePanelAdd.add(remove, atrgc);
			remove.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					JButton temp = (JButton) arg0.getSource();
					deleteAttributesLDAPAdd(temp);
				}
			});

			// Horizontal scrolling is off, so long rows are cut at the panel width rather than
			// scrolled.
			JScrollPane scrollPane_25 = new JScrollPane(LDAPAttributePanelAdd);
			scrollPane_25.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

			scrollPane_25.setBorder(
					BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), "Attributes"));

			LDAPAddPanel.add(scrollPane_25, BorderLayout.CENTER);
			LDAPAddPanel.add(dnPanel, BorderLayout.NORTH);

		} catch (Exception e) {
			scriptLog.stackTraceLog(className, "createLDAPAddPanel", "", "", "Exception in creating file:", e);
		}
	}

	/**
	 * Appends a Name label, name field, Value label and value field as a new grid row. The row
	 * index is the current list size, so with one existing row the new row is 1.
	 */
	private void addMoreFieldsLDAPAdd(JButton remove) {
		int i = LDAPValueTxtListAdd.size();
		GridBagConstraints atrgc;
		atrgc = new GridBagConstraints();
		atrgc.insets = new Insets(0, 5, 5, 10);
		atrgc.anchor = GridBagConstraints.NORTHWEST;
		atrgc.gridx = 0;
		atrgc.gridy = i;

		try {
			// Row i gets weighty 1e-9 times 10 to the i: row 1 gets 1e-8, row 2 gets 1e-7, so the
			// newest row takes the spare height.
			atrgc.weighty = 0.000000001 * java.lang.Math.pow(10, i);
		} catch (Exception e) {
			atrgc.weighty = 0.000000001;
		}

		JLabel Name = new JLabel("Name");

		LDAPAttributePanelAdd.add(Name, atrgc);
		atrgc.insets = new Insets(0, 5, 5, 15);
		atrgc.gridx = 1;
		atrgc.gridy = i;

		LDAPNameTxtListAdd.add(new JTextField(15));
		LDAPAttributePanelAdd.add(LDAPNameTxtListAdd.get(LDAPNameTxtListAdd.size() - 1), atrgc);

		atrgc.gridx = 2;
		atrgc.insets = new Insets(0, 5, 5, 10);
		atrgc.gridy = i;

		JLabel Values = new JLabel("Value");
		LDAPAttributePanelAdd.add(Values, atrgc);

		atrgc.insets = new Insets(0, 5, 5, 15);
		atrgc.gridx = 3;
		atrgc.gridy = i;

		LDAPValueTxtListAdd.add(new JTextField(15));
		LDAPAttributePanelAdd.add(LDAPValueTxtListAdd.get(LDAPValueTxtListAdd.size() - 1), atrgc);

		// i equals 1 only when the second row was just added, the point at which Remove becomes
		// useful.
		if (i == 1) {
			remove.setVisible(true);
		}
	}

	/**
	 * Removes the last row's four components by index, counting down from the end of the grid.
	 * With two rows the grid holds 10 components, so indices 9, 8, 7 and 6 go, which are exactly
	 * row 1's label, field, label and field.
	 */
	private void deleteAttributesLDAPAdd(JButton temp) {
		// the last row's four components end at index 4 * rows + 1
		int j = (LDAPValueTxtListAdd.size()) * 4 + 1;
		for (int i = 0; i < 4; i++) {
			LDAPAttributePanelAdd.remove(j);
			j = j - 1;
		}

		// The lists drop their last entries too, keeping them parallel with the rows still shown.
		LDAPNameTxtListAdd.remove(LDAPNameTxtListAdd.size() - 1);
		LDAPValueTxtListAdd.remove(LDAPValueTxtListAdd.size() - 1);

		// With one row left Remove is hidden, so row 0 and its More and Remove buttons can never
		// be removed.
		if (LDAPValueTxtListAdd.size() == 1) {
			temp.setVisible(false);
		}
		LDAPAttributePanelAdd.revalidate();
		LDAPPanel.revalidate();
		LDAPPanel.repaint();
	}

	/***
	 * Below method is used to add delete element to the editor For delete we
	 * have DN label only
	 */

	private void createLDAPDeletePanel() {
		// DELETE needs only a DN, so the panel has no attribute grid.
		try {
			LDAPDeletePanel = new JPanel();
			LDAPDeletePanel.setLayout(new BorderLayout());
			JPanel dnPanel = new JPanel();
			dnPanel.setLayout(new GridBagLayout());

			// dn attributes
			JLabel dnLabelDelete = new JLabel("DN");
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.insets = new Insets(0, 10, 0, 50);
			gc.gridy = 0;
			gc.gridx = 0;
			dnPanel.add(dnLabelDelete, gc);

			LDAPDNTxtFieldDelete = new JTextField();
			LDAPDNTxtFieldDelete.setToolTipText("Entry name");
			LDAPDNTxtFieldDelete.addFocusListener(new FocusListener() {
				public void focusGained(FocusEvent e) {
					LDAPHintLabel.setText(getLDAPHintStr("DN"));
					LDAPHintPanel.revalidate();
				}

				public void focusLost(FocusEvent e) {
					LDAPHintLabel.setText(getLDAPHintStr("default"));
					LDAPHintPanel.revalidate();
				}
			});
			gc.insets = new Insets(0, 5, 5, 15);
			gc.anchor = GridBagConstraints.WEST;
			gc.gridy = 0;
			gc.gridx = 1;
			gc.weightx = 0.9;
			gc.fill = GridBagConstraints.HORIZONTAL;
			dnPanel.add(LDAPDNTxtFieldDelete, gc);

			LDAPDeletePanel.add(dnPanel, BorderLayout.NORTH);

		} catch (Exception e) {
			scriptLog.stackTraceLog(className, "createLDAPDeletePanel", "", "",
					"Exception in the creating the file:", e);
		}
	}

	/***
	 * Below method is used To show Modify option in the editor In Modify we
	 * have |Operation | Name | Value | in attribute Besides this we have DN
	 */
	private void createLDAPModifyPanel() {
		// Builds the MODIFY panel: a DN field and an attribute grid whose first row is Operation
		// label, operation combo, Name label, name field, Value label, value field, More and
		// Remove, eight components in all.
		try {
			LDAPModifyPanel = new JPanel();
			LDAPModifyPanel.setLayout(new BorderLayout());
			JPanel dnPanel = new JPanel();
			dnPanel.setLayout(new GridBagLayout());

			// dn attributes
			JLabel dnLabelModify = new JLabel("DN");
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.insets = new Insets(0, 10, 0, 50);
			gc.gridy = 0;
			gc.gridx = 0;
			dnPanel.add(dnLabelModify, gc);

			LDAPDNTxtFieldModify = new JTextField();
			LDAPDNTxtFieldModify.setToolTipText("Entry name");
			LDAPDNTxtFieldModify.addFocusListener(new FocusListener() {
				public void focusGained(FocusEvent e) {
					LDAPHintLabel.setText(getLDAPHintStr("DN"));
					LDAPHintPanel.revalidate();
				}

				public void focusLost(FocusEvent e) {
					LDAPHintLabel.setText(getLDAPHintStr("default"));
					LDAPHintPanel.revalidate();
				}
			});
			gc.insets = new Insets(0, 5, 5, 15);
			gc.anchor = GridBagConstraints.WEST;
			gc.gridy = 0;
			gc.gridx = 1;
			gc.weightx = 0.1;
			gc.fill = GridBagConstraints.HORIZONTAL;
			dnPanel.add(LDAPDNTxtFieldModify, gc);

			// Later rows add six components each, which deleteAttributesLDAPModify relies on.
			LDAPAttributePanelModify = new JPanel();
			LDAPAttributePanelModify.setLayout(new GridBagLayout());

			JLabel OperationLabelModify = new JLabel("Operation");
			GridBagConstraints atrgc = new GridBagConstraints();
			atrgc.insets = new Insets(0, 0, 5, 10);
			atrgc.anchor = GridBagConstraints.NORTHWEST;
			atrgc.gridy = 0;
			atrgc.gridx = 0;
			// Same growing weighty scheme as the ADD grid.
			atrgc.weighty = 0.000000001;
			LDAPAttributePanelModify.add(OperationLabelModify, atrgc);

			// The operation string is written as OPERATION= in the call, and decides whether an
			// empty value is allowed.
			String[] operationItems = { "ADD", "DELETE", "MODIFY" };
			LDAPOperationComboListModify.add(new JComboBox(operationItems));
			LDAPOperationComboListModify.get(0).setToolTipText("Enter Name");
			atrgc.insets = new Insets(0, 0, 5, 10);
			atrgc.anchor = GridBagConstraints.NORTHWEST;
			atrgc.gridy = 0;
			atrgc.gridx = 1;
			LDAPAttributePanelModify.add(LDAPOperationComboListModify.get(0), atrgc);

			JLabel attributeNameLabelModify = new JLabel("Name");
			atrgc.insets = new Insets(0, 5, 5, 10);
			atrgc.anchor = GridBagConstraints.NORTHWEST;
			atrgc.gridy = 0;
			atrgc.gridx = 2;
			LDAPAttributePanelModify.add(attributeNameLabelModify, atrgc);

			LDAPNameTxtListModify.add(new JTextField(12));
			LDAPNameTxtListModify.get(0).setToolTipText("Enter Value");
			atrgc.insets = new Insets(0, 0, 5, 10);
			atrgc.anchor = GridBagConstraints.NORTHWEST;
			atrgc.gridy = 0;
			atrgc.gridx = 3;
			LDAPAttributePanelModify.add(LDAPNameTxtListModify.get(0), atrgc);

			JLabel attributeValueLabelModify = new JLabel("Value");
			atrgc.insets = new Insets(0, 5, 5, 10);
			atrgc.anchor = GridBagConstraints.NORTHWEST;
			atrgc.gridy = 0;
			atrgc.gridx = 4;
			LDAPAttributePanelModify.add(attributeValueLabelModify, atrgc);

			LDAPValueTxtListModify.add(new JTextField(12));
			LDAPValueTxtListModify.get(0).setToolTipText("Enter Name");
			atrgc.insets = new Insets(0, 0, 0, 10);
			atrgc.anchor = GridBagConstraints.NORTHWEST;
			atrgc.gridy = 0;
			atrgc.gridx = 5;
			LDAPAttributePanelModify.add(LDAPValueTxtListModify.get(0), atrgc);

			// Hidden until a second row exists.
			final JButton remove = new JButton("Remove");
			JButton more = new JButton();
			more.setText("More");
			more.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					addMoreFieldsLDAPModify(remove);
					LDAPAttributePanelModify.revalidate();
					LDAPPanel.validate();
				}
			});

			atrgc.anchor = GridBagConstraints.NORTHWEST;
			atrgc.insets = new Insets(0, 5, 0, 0);
			atrgc.gridy = 0;
			atrgc.gridx = 6;
			atrgc.weightx = 0.1;
			LDAPAttributePanelModify.add(more, atrgc);

			atrgc.anchor = GridBagConstraints.NORTHWEST;
			atrgc.insets = new Insets(0, 2, 0, 0);
			atrgc.gridy = 0;
			atrgc.gridx = 7;
			atrgc.weightx = 100;
			remove.setVisible(false);
			LDAPAttributePanelModify.add(remove, atrgc);
			remove.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					JButton temp = (JButton) arg0.getSource();
					deleteAttributesLDAPModify(temp);
				}
			});

			JScrollPane scrollPane_27 = new JScrollPane(LDAPAttributePanelModify);
			scrollPane_27.setBorder(BorderFactory
					.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), "Attributes"));
			scrollPane_27.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

			LDAPModifyPanel.add(scrollPane_27, BorderLayout.CENTER);
			LDAPModifyPanel.add(dnPanel, BorderLayout.NORTH);

		} catch (Exception e) {
			scriptLog.stackTraceLog(className, "createLDAPModifyPanel", "", "", "Exception in creating the panel - ",
					e);
		}

	}

	/**
	 * Appends Operation label, combo, Name label, name field, Value label and value field as row
	 * i, where i is the current row count.
	 */
	private void addMoreFieldsLDAPModify(JButton remove) {
		int i = LDAPValueTxtListModify.size();
		GridBagConstraints atrgc;
		atrgc = new GridBagConstraints();
		atrgc.insets = new Insets(0, 0, 5, 10);
		atrgc.anchor = GridBagConstraints.NORTHWEST;
		atrgc.gridx = 0;
		atrgc.gridy = i;
		try {
			atrgc.weighty = 0.000000001 * java.lang.Math.pow(10, i);
		} catch (Exception e) {
			atrgc.weighty = 0.000000001;
		}

		JLabel Operation = new JLabel("Operation");
		LDAPAttributePanelModify.add(Operation, atrgc);

		String[] operationItems = { "ADD", "DELETE", "MODIFY" };
		LDAPOperationComboListModify.add(new JComboBox((operationItems)));
		atrgc.insets = new Insets(0, 0, 5, 10);
		atrgc.gridx = 1;
		atrgc.gridy = i;
		LDAPAttributePanelModify.add(LDAPOperationComboListModify.get(LDAPOperationComboListModify.size() - 1), atrgc);

		atrgc.gridx = 2;
		atrgc.insets = new Insets(0, 5, 5, 10);
		atrgc.gridy = i;
		JLabel Name = new JLabel("Name");
		LDAPAttributePanelModify.add(Name, atrgc);

		LDAPNameTxtListModify.add(new JTextField(12));

		atrgc.insets = new Insets(0, 0, 5, 10);
		atrgc.gridx = 3;
		atrgc.gridy = i;
		LDAPAttributePanelModify.add(LDAPNameTxtListModify.get(LDAPNameTxtListModify.size() - 1), atrgc);

		JLabel Values = new JLabel("Value");
		atrgc.insets = new Insets(0, 5, 5, 10);
		atrgc.anchor = GridBagConstraints.NORTHWEST;
		atrgc.gridy = i;
		atrgc.gridx = 4;
		LDAPAttributePanelModify.add(Values, atrgc);

		LDAPValueTxtListModify.add(new JTextField(12));

		atrgc.insets = new Insets(0, 0, 0, 10);
		atrgc.anchor = GridBagConstraints.NORTHWEST;
		atrgc.gridy = i;
		atrgc.gridx = 5;
		LDAPAttributePanelModify.add(LDAPValueTxtListModify.get(LDAPNameTxtListModify.size() - 1), atrgc);

		// The second row makes Remove visible.
		if (i == 1) {
			remove.setVisible(true);
		}
	}

	/** Below method is used to delete the last attribute row from the GUI **/

	private void deleteAttributesLDAPModify(JButton temp) {
		// the last row's six components end at index 6 * rows + 1
		int j = (LDAPValueTxtListModify.size()) * 6 + 1;
		// With n rows the grid holds 6n + 2 components, so indices 6n + 1 down to 6n - 4 are the
		// last row. For two rows: 14 components, removing 13 to 8.
		for (int i = 0; i < 6; i++) {
			LDAPAttributePanelModify.remove(j);
			j = j - 1;
		}
		// All three parallel lists shrink together.
		LDAPNameTxtListModify.remove(LDAPNameTxtListModify.size() - 1);
		LDAPValueTxtListModify.remove(LDAPValueTxtListModify.size() - 1);

		LDAPOperationComboListModify.remove(LDAPOperationComboListModify.size() - 1);

		// Remove is hidden again once only row 0 is left.
		if (LDAPValueTxtListModify.size() == 1) {
			temp.setVisible(false);
		}
		LDAPAttributePanelModify.revalidate();
		LDAPPanel.revalidate();
		LDAPPanel.repaint();
	}

/**
 * Builds the RENAME panel: DN, New DN and the Delete Old check box, each showing its own hint on
 * focus.
 */
private void createLDAPRenamePanel()
{
  try
  {
    LDAPRenamePanel =  new JPanel();
    LDAPRenamePanel.setLayout(new BorderLayout());
    
    JPanel DNSubPanel = new JPanel();
    DNSubPanel.setLayout(new GridBagLayout());
    
    JLabel LDAPDNLabelRename = new JLabel("DN");
    GridBagConstraints gridbagconstraints = new GridBagConstraints();
    // Anchor 17 is GridBagConstraints.WEST, and fill 2 further down is HORIZONTAL.
    gridbagconstraints.anchor = 17;
    gridbagconstraints.insets = new Insets(0, 10, 0, 50);
    gridbagconstraints.gridy = 0;
    gridbagconstraints.gridx = 0;
    
    DNSubPanel.add(LDAPDNLabelRename, gridbagconstraints);
    
    LDAPDNTxtFieldRename = new JTextField();
    LDAPDNTxtFieldRename.setToolTipText("Entry name");
    LDAPDNTxtFieldRename.addFocusListener(new FocusListener()
    {
      public void focusGained(FocusEvent event)
      {
        ScriptCommonGUI.this.LDAPHintLabel.setText(ScriptCommonGUI.this.getLDAPHintStr("DN"));
        ScriptCommonGUI.this.LDAPHintPanel.revalidate();
      }
      
      public void focusLost(FocusEvent event)
      {
        ScriptCommonGUI.this.LDAPHintLabel.setText(ScriptCommonGUI.this.getLDAPHintStr("default"));
        ScriptCommonGUI.this.LDAPHintPanel.revalidate();
      }
    });
    gridbagconstraints.insets = new Insets(0, 5, 5, 15);
    gridbagconstraints.anchor = 17;
    gridbagconstraints.gridy = 0;
    gridbagconstraints.gridx = 1;
    gridbagconstraints.weightx = 0.1D;
    gridbagconstraints.fill = 2;
    DNSubPanel.add(LDAPDNTxtFieldRename, gridbagconstraints);
    
    JLabel LDAPNewDNLabelRename = new JLabel("New DN");
    gridbagconstraints.anchor = 17;
    gridbagconstraints.insets = new Insets(0, 10, 0, 25);
    gridbagconstraints.gridy = 1;
    gridbagconstraints.gridx = 0;
    gridbagconstraints.weightx = 0.0D;
    DNSubPanel.add(LDAPNewDNLabelRename, gridbagconstraints);
    
    LDAPNewDNTxtFieldRename = new JTextField();
    LDAPNewDNTxtFieldRename.setToolTipText("Entry name");
    LDAPNewDNTxtFieldRename.addFocusListener(new FocusListener()
    {
      public void focusGained(FocusEvent event)
      {
        ScriptCommonGUI.this.LDAPHintLabel.setText(ScriptCommonGUI.this.getLDAPHintStr("NewDN"));
        ScriptCommonGUI.this.LDAPHintPanel.revalidate();
      }
      
      public void focusLost(FocusEvent event)
      {
        ScriptCommonGUI.this.LDAPHintLabel.setText(ScriptCommonGUI.this.getLDAPHintStr("default"));
        ScriptCommonGUI.this.LDAPHintPanel.revalidate();
      }
    });
    gridbagconstraints.insets = new Insets(0, 5, 5, 15);
    gridbagconstraints.anchor = 17;
    gridbagconstraints.gridy = 1;
    gridbagconstraints.gridx = 1;
    gridbagconstraints.weightx = 0.1D;
    gridbagconstraints.fill = 2;
    DNSubPanel.add(LDAPNewDNTxtFieldRename, gridbagconstraints);
    
    JLabel LDAPDelOldLabelRename = new JLabel("Delete Old");
    gridbagconstraints.anchor = 17;
    gridbagconstraints.insets = new Insets(0, 10, 0, 10);
    gridbagconstraints.gridy = 2;
    gridbagconstraints.gridx = 0;
    gridbagconstraints.weightx = 0.0D;
    DNSubPanel.add(LDAPDelOldLabelRename, gridbagconstraints);
    
    LDAPDelOldCheckBoxRename = new JCheckBox();
    // Selected by default, so DEL_OLD is 1 unless cleared.
    LDAPDelOldCheckBoxRename.setSelected(true);
    LDAPDelOldCheckBoxRename.addFocusListener(new FocusListener()
    {
      public void focusGained(FocusEvent event)
      {
        ScriptCommonGUI.this.LDAPHintLabel.setText(ScriptCommonGUI.this.getLDAPHintStr("DelOld"));
        ScriptCommonGUI.this.LDAPHintPanel.revalidate();
      }
      
      public void focusLost(FocusEvent event)
      {
        ScriptCommonGUI.this.LDAPHintLabel.setText(ScriptCommonGUI.this.getLDAPHintStr("default"));
        ScriptCommonGUI.this.LDAPHintPanel.revalidate();
      }
    });
    gridbagconstraints.insets = new Insets(0, 5, 5, 15);
    gridbagconstraints.anchor = 17;
    gridbagconstraints.gridy = 2;
    gridbagconstraints.gridx = 1;
    gridbagconstraints.weightx = 0.1D;
    DNSubPanel.add(LDAPDelOldCheckBoxRename, gridbagconstraints);
    
    // "North" is the BorderLayout.NORTH string.
    LDAPRenamePanel.add(DNSubPanel, "North");
  }
  catch (Exception ex)
  {
    this.scriptLog.stackTraceLog(this.className, "createLDAPRenamePanel","", "", "Exception in the creating the file : ", ex);
  }
}

/**
 * Builds the SEARCH panel: base, scope, filter, timeout and mode fields on top, and a grid of
 * optional attribute names whose first row is label, field, More and Remove.
 */
private void createLDAPSearchPanel()
{
  try
  {
    this.LDAPSearchPanel = new JPanel();
    this.LDAPSearchPanel.setLayout(new BorderLayout());
    
    JPanel SubPanel = new JPanel();
    SubPanel.setLayout(new GridBagLayout());
    
    JLabel LDAPDNLabelSearch = new JLabel("Base");
    GridBagConstraints gridbagconstraints = new GridBagConstraints();
    gridbagconstraints.anchor = 17;
    gridbagconstraints.insets = new Insets(0, 10, 0, 10);
    gridbagconstraints.gridy = 0;
    gridbagconstraints.gridx = 0;
    SubPanel.add(LDAPDNLabelSearch, gridbagconstraints);
    
    this.LDAPDNTxtFieldSearch = new JTextField();
    this.LDAPDNTxtFieldSearch.setToolTipText("Entry name");
    this.LDAPDNTxtFieldSearch.addFocusListener(new FocusListener()
    {
      public void focusGained(FocusEvent event)
      {
        ScriptCommonGUI.this.LDAPHintLabel.setText(ScriptCommonGUI.this.getLDAPHintStr("DN"));
        ScriptCommonGUI.this.LDAPHintPanel.revalidate();
      }
      
      public void focusLost(FocusEvent event)
      {
        ScriptCommonGUI.this.LDAPHintLabel.setText(ScriptCommonGUI.this.getLDAPHintStr("default"));
        ScriptCommonGUI.this.LDAPHintPanel.revalidate();
      }
    });
    gridbagconstraints.insets = new Insets(0, 5, 5, 15);
    gridbagconstraints.anchor = 17;
    gridbagconstraints.gridy = 0;
    gridbagconstraints.gridx = 1;
    gridbagconstraints.weightx = 0.1D;
    gridbagconstraints.fill = 2;
    SubPanel.add(this.LDAPDNTxtFieldSearch, gridbagconstraints);
    
    JLabel LDAPScopeLabelSearch = new JLabel("Scope");
    gridbagconstraints.anchor = 17;
    gridbagconstraints.insets = new Insets(0, 10, 0, 10);
    gridbagconstraints.gridy = 1;
    gridbagconstraints.gridx = 0;
    gridbagconstraints.weightx = 0.0D;
    SubPanel.add(LDAPScopeLabelSearch, gridbagconstraints);
    
    // Scope labels are written unchanged as SCOPE=.
    this.LDAPScopeComboSearch = new JComboBox(new Object[] { "Base", "Onelevel", "Subtree" });
    this.LDAPScopeComboSearch.setToolTipText("Entry name");
    this.LDAPScopeComboSearch.addFocusListener(new FocusListener()
    {
      public void focusGained(FocusEvent event)
      {
        ScriptCommonGUI.this.LDAPHintLabel.setText(ScriptCommonGUI.this.getLDAPHintStr("Scope"));
        ScriptCommonGUI.this.LDAPHintPanel.revalidate();
      }
      
      public void focusLost(FocusEvent event)
      {
        ScriptCommonGUI.this.LDAPHintLabel.setText(ScriptCommonGUI.this.getLDAPHintStr("default"));
        ScriptCommonGUI.this.LDAPHintPanel.revalidate();
      }
    });
    gridbagconstraints.insets = new Insets(0, 5, 5, 15);
    gridbagconstraints.anchor = 17;
    // ipadx 100 widens the scope combo; it is reset to 0 for the next components.
    gridbagconstraints.ipadx = 100;
    gridbagconstraints.gridy = 1;
    gridbagconstraints.gridx = 1;
    gridbagconstraints.weightx = 0.1D;
    gridbagconstraints.fill =0;
    SubPanel.add(this.LDAPScopeComboSearch, gridbagconstraints);
    
    
    JLabel LDAPFilterLabelSearch = new JLabel("Filter");
    gridbagconstraints.anchor = 17;
    gridbagconstraints.insets = new Insets(0, 10, 0, 10);
    gridbagconstraints.ipadx = 0;
    gridbagconstraints.gridy = 2;
    gridbagconstraints.gridx = 0;
    gridbagconstraints.weightx = 0.0D;
    SubPanel.add(LDAPFilterLabelSearch, gridbagconstraints);
    
    this.LDAPFilterTxtFieldSearch = new JTextField();
    this.LDAPFilterTxtFieldSearch.setToolTipText("Entry name");
    this.LDAPFilterTxtFieldSearch.addFocusListener(new FocusListener()
    {
      public void focusGained(FocusEvent event)
      {
        ScriptCommonGUI.this.LDAPHintLabel.setText(ScriptCommonGUI.this.getLDAPHintStr("Filter"));
        ScriptCommonGUI.this.LDAPHintPanel.revalidate();
      }
      
      public void focusLost(FocusEvent event)
      {
        ScriptCommonGUI.this.LDAPHintLabel.setText(ScriptCommonGUI.this.getLDAPHintStr("default"));
        ScriptCommonGUI.this.LDAPHintPanel.revalidate();
      }
    });
    gridbagconstraints.insets = new Insets(0, 5, 5, 15);
    gridbagconstraints.anchor = 17;
    gridbagconstraints.gridy = 2;
    gridbagconstraints.gridx = 1;
    gridbagconstraints.weightx = 0.1D;
    gridbagconstraints.fill = 2;
    SubPanel.add(this.LDAPFilterTxtFieldSearch, gridbagconstraints);
    
    JLabel LDAPTimeoutLabelSearch = new JLabel("Timeout(sec)");
    gridbagconstraints.anchor = 17;
    gridbagconstraints.insets = new Insets(0, 10, 0, 2);
    gridbagconstraints.gridy = 3;
    gridbagconstraints.gridx = 0;
    gridbagconstraints.weightx = 0.0D;
    SubPanel.add(LDAPTimeoutLabelSearch, gridbagconstraints);
    
    //ALLOWS ONLY NUMERIC VALUE FOR LDAPTIMEOUTTXTFIELD
    this.LDAPTimeoutTxtFieldSearch = new JTextField();
    // Removing the transfer handler disables paste and drag into the field, so only typed
    // characters arrive.
    this.LDAPTimeoutTxtFieldSearch.setTransferHandler(null);
    this.LDAPTimeoutTxtFieldSearch.addKeyListener(new KeyListener()
    {
      public void keyPressed(KeyEvent event) {}
      
      public void keyTyped(KeyEvent event)
      {
        // A non-digit is replaced with a newline, a control character the text field's typing
        // action does not insert, so typing "12a" leaves "12".
        if (!Pattern.compile("[0-9]*").matcher(event.getKeyChar() + "").matches()) {
          event.setKeyChar('\n');
        }
      }
      
      public void keyReleased(KeyEvent event) {}
    });
    this.LDAPTimeoutTxtFieldSearch.addFocusListener(new FocusListener()
    {
      public void focusGained(FocusEvent event)
      {
        ScriptCommonGUI.this.LDAPHintLabel.setText(ScriptCommonGUI.this.getLDAPHintStr("Timeout"));
        ScriptCommonGUI.this.LDAPHintPanel.revalidate();
      }
      
      public void focusLost(FocusEvent event)
      {
        ScriptCommonGUI.this.LDAPHintLabel.setText(ScriptCommonGUI.this.getLDAPHintStr("default"));
        ScriptCommonGUI.this.LDAPHintPanel.revalidate();
      }
    });
    this.LDAPFilterTxtFieldSearch.setToolTipText("Entry name");
    gridbagconstraints.insets = new Insets(0, 5, 5, 15);
    gridbagconstraints.anchor = 17;
    gridbagconstraints.gridy = 3;
    gridbagconstraints.gridx = 1;
    gridbagconstraints.weightx = 0.1D;
    gridbagconstraints.fill = 2;
    SubPanel.add(this.LDAPTimeoutTxtFieldSearch, gridbagconstraints);
    
    
    JLabel LDAPModeLabelSearch = new JLabel("Mode");
    gridbagconstraints.anchor = 17;
    gridbagconstraints.insets = new Insets(0, 10, 0, 10);
    gridbagconstraints.gridy = 4;
    gridbagconstraints.gridx = 0;
    gridbagconstraints.weightx = 0.0D;
    SubPanel.add(LDAPModeLabelSearch, gridbagconstraints);
    
    
    // Mode is upper-cased when written, giving SYNC or ASYNC.
    this.LDAPModeComboSearch = new JComboBox(new Object[] { "Sync", "Async" });
    this.LDAPModeComboSearch.setToolTipText("Entry name");
    this.LDAPModeComboSearch.addFocusListener(new FocusListener()
    {
      public void focusGained(FocusEvent event)
      {
        ScriptCommonGUI.this.LDAPHintLabel.setText(ScriptCommonGUI.this.getLDAPHintStr("Mode"));
        ScriptCommonGUI.this.LDAPHintPanel.revalidate();
      }
      
      public void focusLost(FocusEvent event)
      {
        ScriptCommonGUI.this.LDAPHintLabel.setText(ScriptCommonGUI.this.getLDAPHintStr("default"));
        ScriptCommonGUI.this.LDAPHintPanel.revalidate();
      }
    });
    
    gridbagconstraints.insets = new Insets(0, 5, 5, 15);
    gridbagconstraints.anchor = 17;
    gridbagconstraints.ipadx = 115;
    gridbagconstraints.gridy = 4;
    gridbagconstraints.gridx = 1;
    gridbagconstraints.weightx = 0.1D;
    gridbagconstraints.fill = 0;
    SubPanel.add(LDAPModeComboSearch, gridbagconstraints);
    //*****************LDAP SEARCH PANEL BOTTOM PANEL FOR ATTRIBUTES******************************//
    this.LDAPAttributePanelSearch = new JPanel();
    GridBagLayout attribPanelLayoutSearch = new GridBagLayout();
    // The first three grid rows are at least 20 pixels high.
    attribPanelLayoutSearch.rowHeights = new int[] { 20, 20, 20 };
    this.LDAPAttributePanelSearch.setLayout(attribPanelLayoutSearch);
    
    GridBagConstraints searchGlobalGridBagConst = new GridBagConstraints();
    
    JLabel LDAPNameLabelSearch = new JLabel("Name");
    searchGlobalGridBagConst.insets = new Insets(0, 5, 5, 10);
    // Anchor 18 is GridBagConstraints.NORTHWEST.
    searchGlobalGridBagConst.anchor = 18;
    searchGlobalGridBagConst.gridy = 0;
    searchGlobalGridBagConst.gridx = 0;
    searchGlobalGridBagConst.weighty = 0.000000001D;
    this.LDAPAttributePanelSearch.add(LDAPNameLabelSearch, searchGlobalGridBagConst);
    
    this.LDAPNameTxtListSearch.add(new JTextField(20));
    this.LDAPNameTxtListSearch.get(0).setToolTipText("Enter Name");
    searchGlobalGridBagConst.insets = new Insets(0, 5, 5, 15);
    searchGlobalGridBagConst.anchor = 18;
    searchGlobalGridBagConst.gridy = 0;
    searchGlobalGridBagConst.gridx = 1;
    
    this.LDAPAttributePanelSearch.add(this.LDAPNameTxtListSearch.get(0), searchGlobalGridBagConst);
    
    
    // Hidden until a second name row exists.
    final JButton LDAPRemoveSearch = new JButton();
    LDAPRemoveSearch.setText("Remove");
    
    JButton LDAPMoreSearch = new JButton();
    LDAPMoreSearch.setText("More");
    // The More listener only revalidates the attribute grid.
    LDAPMoreSearch.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent event)
      {
        ScriptCommonGUI.this.addMoreFieldsLDAPSearch(LDAPRemoveSearch);
        ScriptCommonGUI.this.LDAPAttributePanelSearch.revalidate();
      }
    });
    searchGlobalGridBagConst.anchor = 18;
    searchGlobalGridBagConst.insets = new Insets(0, 5, 5, 5);
    searchGlobalGridBagConst.gridy = 0;
    searchGlobalGridBagConst.gridx = 2;
    searchGlobalGridBagConst.weightx = 0.1D;
    this.LDAPAttributePanelSearch.add(LDAPMoreSearch, searchGlobalGridBagConst);
    
    searchGlobalGridBagConst.anchor = 18;
    searchGlobalGridBagConst.insets = new Insets(0, 5, 5, 5);
    searchGlobalGridBagConst.gridy = 0;
    searchGlobalGridBagConst.gridx = 3;
    searchGlobalGridBagConst.weightx = 100;
    LDAPRemoveSearch.setVisible(false);
    this.LDAPAttributePanelSearch.add(LDAPRemoveSearch, searchGlobalGridBagConst);
    LDAPRemoveSearch.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent event)
      {
        ScriptCommonGUI.this.deleteAttributesLDAPSearch((JButton)event.getSource());
      }
    });
    
    JScrollPane attribScrollPane = new JScrollPane(this.LDAPAttributePanelSearch);
    // Policy 31 is HORIZONTAL_SCROLLBAR_NEVER.
    attribScrollPane.setHorizontalScrollBarPolicy(31);
    // Etched border type 1 is EtchedBorder.LOWERED.
    attribScrollPane.setBorder(BorderFactory.createTitledBorder(
        BorderFactory.createEtchedBorder(1), "Attributes"));
    
    
    this.LDAPSearchPanel.add(attribScrollPane, "Center");
    this.LDAPSearchPanel.add(SubPanel, "North");
    
  }
  catch (Exception ex)
  {
    this.scriptLog.stackTraceLog(this.className, "createLDAPSearchPanel", "","", "Exception in the creating the file:", ex);
  }
}

//ADD MORE BUTTON ACTION IS PERFORMED
private void addMoreFieldsLDAPSearch(JButton Remove)
{
  // The current count becomes the new row index; with one row the new label and field go in row 1.
  int currentNumOfNV = this.LDAPNameTxtListSearch.size();
  
  GridBagConstraints searchGlobalGridBagConst = new GridBagConstraints();
  searchGlobalGridBagConst.insets = new Insets(0, 5, 5, 10);
  searchGlobalGridBagConst.anchor = 18;
  searchGlobalGridBagConst.gridx = 0;
  searchGlobalGridBagConst.gridy = currentNumOfNV;
  try
  {
    // Same tenfold-growing weighty as the other attribute grids.
    searchGlobalGridBagConst.weighty = 0.000000001D * Math.pow(10.0D, currentNumOfNV);
  }
  catch (Exception e)
  {
    searchGlobalGridBagConst.weighty = 0.000000001D;
  }
  JLabel nameLabel = new JLabel("Name");
  
  this.LDAPAttributePanelSearch.add(nameLabel, searchGlobalGridBagConst);
  this.LDAPNameTxtListSearch.add(new JTextField(20));
  searchGlobalGridBagConst.insets = new Insets(0, 5, 5, 15);
  searchGlobalGridBagConst.gridx = 1;
  searchGlobalGridBagConst.gridy = currentNumOfNV;
  
  this.LDAPAttributePanelSearch.add(this.LDAPNameTxtListSearch.get(
      this.LDAPNameTxtListSearch.size() - 1), searchGlobalGridBagConst);
  // Remove becomes visible once the second row exists.
  if (currentNumOfNV == 1) {
    Remove.setVisible(true);
  }
}

//Removes the last name label and text field; the button is hidden again once only one name is left
private void deleteAttributesLDAPSearch(JButton button)
{
  //************************************WE ARE ASSUMING LDAP
  //SEARCH PANEL HAS ALWAYS 1 NAME ATTR BY DEFAULT*****************//
  int currentNumOfAttr = this.LDAPNameTxtListSearch.size();
  // With n rows the grid holds 2n + 2 components (four in row 0, two per added row), so the last
  // row is at 2n + 1 and 2n. For three rows: 8 components, removing 7 and 6.
  int i = currentNumOfAttr * 2 + 1;
  for (int count = 0; count < 2; count++) {
    {
      this.LDAPAttributePanelSearch.remove(i);
      i--;
    }
  }
  // The list shrinks with the grid so getLDAPArgumentStr reads only rows still shown.
  this.LDAPNameTxtListSearch.remove(this.LDAPNameTxtListSearch.size() - 1);
  if (this.LDAPNameTxtListSearch.size() == 1) {
    button.setVisible(false);
  }
  this.LDAPAttributePanelSearch.revalidate();
  this.LDAPPanel.revalidate();
  this.LDAPPanel.repaint();
}

/**
 * Returns HTML help for a field key; "default" or any key not listed gives the description of the
 * operation selected in the Operation combo.
 */
private String getLDAPHintStr(String key)
{
  String retStr = "";
  if (key.equals("URL"))
  {
    retStr = 
      
      "<html><pre><font size='4'><b>URL</b></font><br><font size='4'>URL of LDAP server</font><br><font size='3'>Format:  ldap://[username]:[password]@[server]:[port]</font></pre></html>";
  }
  else if (key.equals("DN"))
  {
    retStr = 
      "<html><pre><font size='4'><b>DN</b></font><br><font size='4'>A distinguished entry name</font><br><font size='3'>ex:  DN=CN=Peter Parker,OU=Accounting,DC=Fabricam,DC=COM</font></pre></html>";
  }
  else if (key.equals("NewDN"))
  {
    retStr = 
      "<html><pre><font size='4'><b>New DN</b></font><br><font size='4'>New distinguished entry Name </font><br><font size='3'>ex:  DN=CN=Peter Parker,OU=Accounting,DC=Fabricam,DC=COM</pre></html>";
  }
  else if (key.equals("DelOld"))
  {
    retStr = 
      "<html><pre><font size='4'><b>Delete Old</b></font><br><font size='4'>Whether to delete or keep old entry</font></pre></html>";
  }
  else if (key.equals("Scope"))
  {
    retStr = 
      "<html><pre><font size='4'><b>Search Scope</b></font><br><font size='4'>The scope of the search</font><br><font size='3'>The scope can be the base itlsef(Base),<br>one level beneath (OneLevel), or all levels beneath the base (Subtree)</font></pre></html>";
  }
  else if (key.equals("Filter"))
  {
    retStr = 
      "<html><pre><font size='4'><b>Search Filter</b></font><br><font size='4'>The name of attribute, by which to filter the search</font><br><font size='3'>Use following format : Attribute_name=value<br>indicate a specific value or a wildcard,*,to retreive<br> all values of that attribute</font></pre></html>";
  }
  else if (key.equals("Timeout"))
  {
    retStr = 
      "<html><pre><font size='4'><b>Search Timeout</b></font><br><font size='4'>The timeout in seconds</font><br><font size='3'>After the timeout is reached, the search is aborted</font></pre></html>";
  }
  else if (key.equals("Mode"))
  {
    retStr = 
      "<html><pre><font size='4'><b>Search Mode</b></font><br><font size='4'>Use synchronous(Sync) or asynchronous(Async)</font></pre></html>";
  }
  else
  {
    // Reads the combo directly, so the text is right even before pageType has been updated.
    String op = this.LDAPRequestComboBox.getSelectedItem().toString();
    if (op.equals("ADD"))
    {
      retStr = 
        "<html><pre><font size='4'><b>LDAP ADD Operation</b></font><br><font size='4'>Adds an entry to LDAP directory</font></pre></html>";
    }
    else if (op.equals("DELETE"))
    {
      retStr = 
        "<html><pre><font size='4'><b>LDAP DELETE Operation</b></font><br><font size='4'>Deletes an entry for specific session</font></pre></html>";
    }
    else if (op.equals("MODIFY"))
    {
      retStr = 
        "<html><pre><font size='4'><b>LDAP MODIFY Operation</b></font><br><font size='4'>Modifies an entry's attribute value for a specific session</font></pre></html>";
    }
    else if (op.equals("SEARCH"))
    {
      retStr = 
        "<html><pre><font size='4'><b>LDAP SEARCH Operation</b></font><br><font size='4'>Searches in LDAP directory </font></pre></html>";
    }
    else if (op.equals("RENAME"))
    {
      retStr = 
        "<html><pre><font size='4'><b>LDAP RENAME Operation</b></font><br><font size='4'>Renames an entry for specific session</font></pre></html>";
    }
    else if (op.equals("LOGIN"))
    {
      retStr = 
        "<html><pre><font size='4'><b>LDAP LOGIN Operation<b></font><br><font size='4'>Login to an LDAP server</font></pre></html>";
    }
    else if (op.equals("LOGOUT"))
    {
      retStr = 
        "<html><pre><font size='4'><b>LDAP LOGOUT Operation</b></font><br><font size='4'>Logout form an LDAP server</font></pre></html>";
    }
  }
  return retStr;
}

    /**
     * Builds the Web URL form: URL, method, body with its source radios and Browse, URL type, and
     * the First, Middle and Last inline radios, followed by the hidden advanced panel and its
     * toggle button.
     */
    private JPanel createWebUrlActionPanel() {
        webURLActionPanel = new JPanel();
        webURLActionPanel.setLayout(new BorderLayout());
        
        JPanel webUrlActionPanel = new JPanel();
        GridBagLayout layout = new GridBagLayout();
        layout.rowHeights = new int[] {0};
        webUrlActionPanel.setLayout(layout);
        
        JLabel webUrlURLLabel = new JLabel("URL");
        GridBagConstraints webUrlURLGbc = new GridBagConstraints();
    	 webUrlURLGbc.anchor = GridBagConstraints.WEST;
         webUrlURLGbc.insets = new Insets(0, 5, 5, 0);
         webUrlURLGbc.gridy = 0;
         webUrlURLGbc.gridx = 0;
         webUrlActionPanel.add(webUrlURLLabel,webUrlURLGbc);
  
         webUrlTextField = new JTextField();
         webUrlTextField.setToolTipText("Enter url");
         GridBagConstraints webUrlTextFieldGbc = new GridBagConstraints();
         webUrlTextFieldGbc.insets = new Insets(0, 12, 5, 25);
         webUrlTextFieldGbc.anchor = GridBagConstraints.WEST;
         webUrlTextFieldGbc.gridy = 0;
         webUrlTextFieldGbc.gridx = 1;
         webUrlTextFieldGbc.weightx = 0.1;
         webUrlTextFieldGbc.fill = GridBagConstraints.HORIZONTAL;
         webUrlActionPanel.add(webUrlTextField,webUrlTextFieldGbc);
         
         JLabel webUrlMethodLabel = new JLabel("Method");
         GridBagConstraints webUrlMethodLabelgbc = new GridBagConstraints();
         webUrlMethodLabelgbc.insets = new Insets(0, 5, 5, 10);
         webUrlMethodLabelgbc.fill = GridBagConstraints.HORIZONTAL;
         webUrlMethodLabelgbc.gridy = 1;
         webUrlMethodLabelgbc.gridx = 0;
         webUrlActionPanel.add(webUrlMethodLabel, webUrlMethodLabelgbc);
         
         // Only a non-GET method is written into the call.
         String[] webUrlMethodList = { "GET", "POST", "HEAD", "DELETE", "PUT", "PATCH" };
         webUrlMethodComboBox = new JComboBox<Object>(webUrlMethodList);
         webUrlMethodComboBox.setToolTipText("Select method for web url");
         GridBagConstraints webUrlMethodComboBoxgbc = new GridBagConstraints();
         webUrlMethodComboBoxgbc.anchor = GridBagConstraints.WEST;
         webUrlMethodComboBoxgbc.insets = new Insets(0, 12, 5, 25);
         webUrlMethodComboBoxgbc.ipadx = vallaLio.ScriptUtils.getWidth(65);
         webUrlMethodComboBoxgbc.gridy = 1;
         webUrlMethodComboBoxgbc.gridx = 1;
         webUrlMethodComboBoxgbc.weightx = 0.1;
         webUrlActionPanel.add(webUrlMethodComboBox, webUrlMethodComboBoxgbc);
         
         JLabel webUrlBodyLabel = new JLabel("Body");
         GridBagConstraints webUrlBodygbc = new GridBagConstraints();
         webUrlBodygbc.anchor = GridBagConstraints.WEST;
         webUrlBodygbc.insets = new Insets(0, 5, 5, 5);
         webUrlBodygbc.gridy = 2;
         webUrlBodygbc.gridx = 0;
         webUrlActionPanel.add(webUrlBodyLabel, webUrlBodygbc);
       
         // Holds inline body text or an include-prefixed path set by eventBrowseServer.
         webUrlBODYTextArea = new JTextArea(); 
         webUrlBODYTextArea.setToolTipText("Enter Body for url");
         GridBagConstraints reqbodygbc = new GridBagConstraints();
         reqbodygbc.insets = new Insets(0, 12, 5, 25);
         reqbodygbc.anchor = GridBagConstraints.WEST;
         reqbodygbc.gridy = 2;
         reqbodygbc.gridx = 1;
         reqbodygbc.weightx = 0.1;
         reqbodygbc.fill = GridBagConstraints.HORIZONTAL;
         JScrollPane bodyParamScrollpane = new JScrollPane(webUrlBODYTextArea);
         bodyParamScrollpane.setPreferredSize(new Dimension(vallaLio.ScriptUtils.getWidth(220), 40));	 
         webUrlActionPanel.add(bodyParamScrollpane, reqbodygbc); 
         
         // radio buttons for Body
         
         ButtonGroup groupbodytype = new ButtonGroup();
         // The radio commands are their labels, which actionPerformed matches to enable Browse for
         // the two file options.
         radioInlineBody = new JRadioButton("Inline Body");
         radioInlineBody.setSelected(true);
         radioInlineBody.addActionListener(this);
         radioInlineBody.setActionCommand(radioInlineBody.getText());
         radioFileBody = new JRadioButton("Body from file");
         radioFileBody.addActionListener(this);
         radioFileBody.setActionCommand(radioFileBody.getText());
         radioFileBodyWithNoParam = new JRadioButton("Body from file with no parameters"); 
         radioFileBodyWithNoParam.addActionListener(this);
         radioFileBodyWithNoParam.setActionCommand(radioFileBodyWithNoParam.getText()); 
         groupbodytype.add(radioInlineBody);
         groupbodytype.add(radioFileBody); 
         groupbodytype.add(radioFileBodyWithNoParam); 
         
         GridBagConstraints radioInlineBodygbc = new GridBagConstraints();
         radioInlineBodygbc.insets = new Insets(0, 10, 5, 15);
         radioInlineBodygbc.anchor = GridBagConstraints.WEST;
         radioInlineBodygbc.gridy = 3;
         radioInlineBodygbc.gridx = 1;
         radioInlineBodygbc.fill = GridBagConstraints.HORIZONTAL;
         webUrlActionPanel.add(radioInlineBody,radioInlineBodygbc);  
         
         GridBagConstraints radioFileBodygbc = new GridBagConstraints();
         radioFileBodygbc.insets = new Insets(0, 10, 5, 15);
         radioFileBodygbc.anchor = GridBagConstraints.WEST;
         radioFileBodygbc.gridy = 4;
         radioFileBodygbc.gridx = 1;
         radioFileBodygbc.fill = GridBagConstraints.HORIZONTAL;
         webUrlActionPanel.add(radioFileBody,radioFileBodygbc);  
         
         GridBagConstraints radioFileBodyNoParamgbc = new GridBagConstraints();
         radioFileBodyNoParamgbc.insets = new Insets(0, 10, 5, 15);
         radioFileBodyNoParamgbc.anchor = GridBagConstraints.WEST;
         radioFileBodyNoParamgbc.gridy = 5;
         radioFileBodyNoParamgbc.gridx = 1;
         radioFileBodyNoParamgbc.fill = GridBagConstraints.HORIZONTAL;
         webUrlActionPanel.add(radioFileBodyWithNoParam, radioFileBodyNoParamgbc);  
         
         // Disabled until a file body option is chosen; sends "BrowseBodyHTTP".
         httpServerFileBrowse = new JButton("Browse");
  	    httpServerFileBrowse.setEnabled(false);
  	    httpServerFileBrowse.setActionCommand("BrowseBodyHTTP");
  	    httpServerFileBrowse.addActionListener(this);
  	    httpServerFileBrowse.setToolTipText("Browse the file");
  	    
  	    GridBagConstraints httpBrowsegbc = new GridBagConstraints();
  	    httpBrowsegbc.insets = new Insets(0, 10, 5, 15);
  	    httpBrowsegbc.anchor = GridBagConstraints.WEST;
  	    httpBrowsegbc.gridy = 6;
  	    httpBrowsegbc.gridx = 1;
  	    webUrlActionPanel.add(httpServerFileBrowse, httpBrowsegbc);
  	    
  	    JLabel webUrlTypeLabel = new JLabel("URL Type"); 
  	    GridBagConstraints webUrlTypeLabelGbc = new GridBagConstraints();
  	  webUrlTypeLabelGbc.insets = new Insets(0, 5, 5, 10);
  	  webUrlTypeLabelGbc.fill = GridBagConstraints.HORIZONTAL;
  	  webUrlTypeLabelGbc.gridy = 7;
  	  webUrlTypeLabelGbc.gridx = 0;
  	  webUrlActionPanel.add(webUrlTypeLabel, webUrlTypeLabelGbc);
  	  
  	  String[] webUrlTypeList = { "Main", "InLine" };
        // "Main" builds a full ns_web_url call; "InLine" disables the name field and enables the
        // position radios through the "Url Type" command.
        webUrlTypeComboBox = new JComboBox(webUrlTypeList);
        webUrlTypeComboBox.setSelectedItem("Main");
        webUrlTypeComboBox.setToolTipText("Select type of web url");
        webUrlTypeComboBox.addActionListener(this);
        webUrlTypeComboBox.setActionCommand("Url Type");
        GridBagConstraints webUrlTypeComboBoxgbc = new GridBagConstraints();
        webUrlTypeComboBoxgbc.anchor = GridBagConstraints.WEST;
        webUrlTypeComboBoxgbc.insets = new Insets(0, 10, 5, 15);
        webUrlTypeComboBoxgbc.ipadx = vallaLio.ScriptUtils.getWidth(65);
        webUrlTypeComboBoxgbc.gridy = 7;
        webUrlTypeComboBoxgbc.gridx = 1;
        webUrlTypeComboBoxgbc.weightx = 0.1;
        webUrlActionPanel.add(webUrlTypeComboBox, webUrlTypeComboBoxgbc);
        
      //radio buttons for InLINE
        
       ButtonGroup groupinline = new ButtonGroup();
       // First Inline starts selected, so switching to InLine always has a position chosen.
       radioInlineFirst = new JRadioButton("First Inline");
       radioInlineFirst.setEnabled(false);
       radioInlineFirst.setSelected(true);
       radioInlineMiddle = new JRadioButton("Middle Inline");
       radioInlineMiddle.setEnabled(false);
       radioInlineLast = new JRadioButton("Last Inline"); 
       radioInlineLast.setEnabled(false);
       groupinline.add(radioInlineFirst);
       groupinline.add(radioInlineMiddle); 
       groupinline.add(radioInlineLast); 
       
       GridBagConstraints radioInlineFirstgbc = new GridBagConstraints();
       radioInlineFirstgbc.insets = new Insets(0, 10, 5, 15);
       radioInlineFirstgbc.anchor = GridBagConstraints.WEST;
       radioInlineFirstgbc.gridy = 8;
       radioInlineFirstgbc.gridx = 1;
       radioInlineFirstgbc.fill = GridBagConstraints.HORIZONTAL;
       webUrlActionPanel.add(radioInlineFirst, radioInlineFirstgbc);  
       
       GridBagConstraints radioInlineMiddlegbc = new GridBagConstraints();
       radioInlineMiddlegbc.insets = new Insets(0, 10, 5, 15);
       radioInlineMiddlegbc.anchor = GridBagConstraints.WEST;
       radioInlineMiddlegbc.gridy = 9;
       radioInlineMiddlegbc.gridx = 1;
       radioInlineMiddlegbc.fill = GridBagConstraints.HORIZONTAL;
       webUrlActionPanel.add(radioInlineMiddle, radioInlineMiddlegbc);  
       
       GridBagConstraints radioInlineLastgbc = new GridBagConstraints();
       radioInlineLastgbc.insets = new Insets(0, 10, 5, 15);
       radioInlineLastgbc.anchor = GridBagConstraints.WEST;
       radioInlineLastgbc.gridy = 10;
       radioInlineLastgbc.gridx = 1;
       radioInlineLastgbc.fill = GridBagConstraints.HORIZONTAL;
       webUrlActionPanel.add(radioInlineLast, radioInlineLastgbc); 
       
       webURLActionPanel.add(webUrlActionPanel, BorderLayout.NORTH);
       
       // Created at once so its fields exist for the argument map even while hidden.
       webURLAdvancePanel = createWebUrlAdvancePanel();
       webURLActionPanel.add(webURLAdvancePanel, BorderLayout.CENTER);
       webURLAdvancePanel.setVisible(false);
       
       JPanel panelWebUrlAdvancedOption = new JPanel();
       GridBagLayout layoutAdvOpt = new GridBagLayout();
       layoutAdvOpt.rowHeights = new int[]{0};
       layoutAdvOpt.columnWidths = new int[]{0,7,7,7};
       panelWebUrlAdvancedOption.setLayout(layoutAdvOpt);
       
       // Its command reaches eventHideAdvancedOptionForWebUrl.
       btnWebUrlAdvancedOption = new JButton("Show Advanced Option");
       btnWebUrlAdvancedOption.addActionListener(this);
       btnWebUrlAdvancedOption.setActionCommand("Show_Advanced_Option_Web_Url");
       GridBagConstraints advOption = new GridBagConstraints(); 
       advOption.anchor = GridBagConstraints.WEST;
       advOption.insets = new Insets(0, 0, 5, 0);
       advOption.gridy = 0;
       advOption.gridx = 0;
       advOption.weightx = 1.0;
       panelWebUrlAdvancedOption.add(btnWebUrlAdvancedOption, advOption);
       
       webURLActionPanel.add(panelWebUrlAdvancedOption, BorderLayout.SOUTH);
       
       return webURLActionPanel;
       
    }
    
    
    /**
     * Builds the titled advanced panel with version, headers and the pre- and post-URL callbacks;
     * row 2 of its grid stays empty.
     */
    private JPanel createWebUrlAdvancePanel() {
        JPanel panelWebUrlAdvanced = new JPanel();
        panelWebUrlAdvanced.setLayout(new BorderLayout());
        
        JPanel CenterWest = new JPanel();
        CenterWest.setLayout(new BorderLayout());
        CenterWest.setBorder(BorderFactory.createTitledBorder(
                BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), " Advanced Options ", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, Color.BLACK));
        
        JPanel panelWebUrlAdvancedOptionsTextField = new JPanel();
        GridBagLayout layAdvOptTextField = new GridBagLayout();
        layAdvOptTextField.rowHeights = new int[] {0, 7};
        layAdvOptTextField.columnWidths = new int[] {0, 7};
        panelWebUrlAdvancedOptionsTextField.setLayout(layAdvOptTextField);
        
        JLabel webUrlVersionLabel = new JLabel("Version"); 
        GridBagConstraints webUrlVersionLabelgbc = new GridBagConstraints();
        webUrlVersionLabelgbc.insets = new Insets(0, 5, 5, 0);
        webUrlVersionLabelgbc.fill = GridBagConstraints.HORIZONTAL;
        webUrlVersionLabelgbc.gridy = 0;
        webUrlVersionLabelgbc.gridx = 0;
        panelWebUrlAdvancedOptionsTextField.add(webUrlVersionLabel, webUrlVersionLabelgbc);
        
       String[] webUrlVersionList = { "1.0", "1.1" };
       webUrlVersionComboBox = new JComboBox(webUrlVersionList);
       // 1.1 is the default and is left out of the call.
       webUrlVersionComboBox.setSelectedItem("1.1");
       webUrlVersionComboBox.setToolTipText("Select version for web url");
       GridBagConstraints webUrlVersionComboBoxgbc = new GridBagConstraints();
       webUrlVersionComboBoxgbc.anchor = GridBagConstraints.WEST;
       webUrlVersionComboBoxgbc.insets = new Insets(0, 10, 5, 15);
       webUrlVersionComboBoxgbc.ipadx = vallaLio.ScriptUtils.getWidth(65);
       webUrlVersionComboBoxgbc.gridy = 0;
       webUrlVersionComboBoxgbc.gridx = 1;
       webUrlVersionComboBoxgbc.weightx = 0.1;
       panelWebUrlAdvancedOptionsTextField.add(webUrlVersionComboBox, webUrlVersionComboBoxgbc);
   
       JLabel webUrlHeaderLabel = new JLabel("Header(s)");
       GridBagConstraints webUrlHeaderLabelgbc = new GridBagConstraints();
       webUrlHeaderLabelgbc.anchor = GridBagConstraints.WEST;
       webUrlHeaderLabelgbc.insets = new Insets(0, 5, 5, 0);
       webUrlHeaderLabelgbc.gridy = 1;
       webUrlHeaderLabelgbc.gridx = 0;
       panelWebUrlAdvancedOptionsTextField.add(webUrlHeaderLabel,webUrlHeaderLabelgbc);
       
       webUrlHeaderTextField = new JTextField();	
       webUrlHeaderTextField.setToolTipText("Enter Header(s)");
       GridBagConstraints webUrlHeaderTextFieldGbc = new GridBagConstraints();
       webUrlHeaderTextFieldGbc.insets = new Insets(0, 10, 5, 15);
       webUrlHeaderTextFieldGbc.anchor = GridBagConstraints.WEST;
       webUrlHeaderTextFieldGbc.gridy = 1;
       webUrlHeaderTextFieldGbc.gridx = 1;
       webUrlHeaderTextFieldGbc.weightx = 0.1;
       webUrlHeaderTextFieldGbc.fill = GridBagConstraints.HORIZONTAL;
       panelWebUrlAdvancedOptionsTextField.add(webUrlHeaderTextField,webUrlHeaderTextFieldGbc);
       
       JLabel webUrlPreUrlCallBackLabel = new JLabel("PreUrlCallBack");
       GridBagConstraints webUrlPreUrlCallBackLabelgbc = new GridBagConstraints();
       webUrlPreUrlCallBackLabelgbc.anchor = GridBagConstraints.WEST;
       webUrlPreUrlCallBackLabelgbc.insets = new Insets(0, 5, 5, 0);
       // The callbacks are written as PREURLCALLBACK and POSTURLCALLBACK in the call when not
       // empty.
       webUrlPreUrlCallBackLabelgbc.gridy = 3;
       webUrlPreUrlCallBackLabelgbc.gridx = 0;
       panelWebUrlAdvancedOptionsTextField.add(webUrlPreUrlCallBackLabel,webUrlPreUrlCallBackLabelgbc);
       
       webUrlPreUrlCallBackTextField = new JTextField();	
       webUrlPreUrlCallBackTextField.setToolTipText("Enter PreUrlCallBack for web url");
       GridBagConstraints webUrlPreUrlCallBackTextFieldgbc = new GridBagConstraints();
       webUrlPreUrlCallBackTextFieldgbc.insets = new Insets(0, 10, 5, 15);
       webUrlPreUrlCallBackTextFieldgbc.anchor = GridBagConstraints.WEST;
       webUrlPreUrlCallBackTextFieldgbc.gridy = 3;
       webUrlPreUrlCallBackTextFieldgbc.gridx = 1;
       webUrlPreUrlCallBackTextFieldgbc.weightx = 0.1;
       webUrlPreUrlCallBackTextFieldgbc.fill = GridBagConstraints.HORIZONTAL;
       panelWebUrlAdvancedOptionsTextField.add(webUrlPreUrlCallBackTextField,webUrlPreUrlCallBackTextFieldgbc);
       
       JLabel webUrlPostUrlCallBackLabel = new JLabel("PostUrlCallBack");
       GridBagConstraints webUrlPostUrlCallBackLabelgbc = new GridBagConstraints();
       webUrlPostUrlCallBackLabelgbc.anchor = GridBagConstraints.WEST;
       webUrlPostUrlCallBackLabelgbc.insets = new Insets(0, 5, 5, 0);
       webUrlPostUrlCallBackLabelgbc.gridy = 4;
       webUrlPostUrlCallBackLabelgbc.gridx = 0;
       panelWebUrlAdvancedOptionsTextField.add(webUrlPostUrlCallBackLabel,webUrlPostUrlCallBackLabelgbc);
       
       webUrlPostUrlCallBackTextField = new JTextField();	
       webUrlPostUrlCallBackTextField.setToolTipText("Enter PostUrlCallBack for web url");
       GridBagConstraints webUrlPostUrlCallBackTextFieldgbc = new GridBagConstraints();
       webUrlPostUrlCallBackTextFieldgbc.insets = new Insets(0, 10, 5, 15);
       webUrlPostUrlCallBackTextFieldgbc.anchor = GridBagConstraints.WEST;
       webUrlPostUrlCallBackTextFieldgbc.gridy = 4;
       webUrlPostUrlCallBackTextFieldgbc.gridx = 1;
       webUrlPostUrlCallBackTextFieldgbc.weightx = 0.1;
       webUrlPostUrlCallBackTextFieldgbc.fill = GridBagConstraints.HORIZONTAL;
       panelWebUrlAdvancedOptionsTextField.add(webUrlPostUrlCallBackTextField,webUrlPostUrlCallBackTextFieldgbc);
       
       // The remaining options below are created but not added to the panel
       
       JLabel webUrlRedirectLabel = new JLabel("Redirect");
       GridBagConstraints webUrlRedirectLabelgbc = new GridBagConstraints();
       webUrlRedirectLabelgbc.anchor = GridBagConstraints.WEST;
       webUrlRedirectLabelgbc.insets = new Insets(0, 5, 5, 0);
       webUrlRedirectLabelgbc.gridy = 5;
       webUrlRedirectLabelgbc.gridx = 0;
      
       String[] webUrlRedirectList = { "YES", "NO" };
       webUrlRedirectComboBox = new JComboBox(webUrlRedirectList);
       webUrlRedirectComboBox.setSelectedItem("no");
       webUrlRedirectComboBox.setToolTipText("Enter YES or NO for redirection");
       GridBagConstraints webUrlRedirectComboBoxgbc = new GridBagConstraints();
       webUrlRedirectComboBoxgbc.insets = new Insets(0, 10, 5, 15);
       webUrlRedirectComboBoxgbc.anchor = GridBagConstraints.WEST;
       webUrlRedirectComboBoxgbc.ipadx = vallaLio.ScriptUtils.getWidth(65);
       webUrlRedirectComboBoxgbc.gridy = 5;
       webUrlRedirectComboBoxgbc.gridx = 1;
       webUrlRedirectComboBoxgbc.weightx = 0.1;
       
       JLabel webUrlLocationLabel = new JLabel("Location");
       GridBagConstraints webUrlLocationLabelgbc = new GridBagConstraints();
       webUrlLocationLabelgbc.anchor = GridBagConstraints.WEST;
       webUrlLocationLabelgbc.insets = new Insets(0, 5, 5, 0);
       webUrlLocationLabelgbc.gridy = 6;
       webUrlLocationLabelgbc.gridx = 0;
     
       webUrlLocationTextField = new JTextField();	
       webUrlLocationTextField.setToolTipText("Enter redirect location for web url");
       GridBagConstraints webUrlLocationTextFieldgbc = new GridBagConstraints();
       webUrlLocationTextFieldgbc.insets = new Insets(0, 10, 5, 15);
       webUrlLocationTextFieldgbc.anchor = GridBagConstraints.WEST;
       webUrlLocationTextFieldgbc.gridy = 6;
       webUrlLocationTextFieldgbc.gridx = 1;
       webUrlLocationTextFieldgbc.weightx = 0.1;
       webUrlLocationTextFieldgbc.fill = GridBagConstraints.HORIZONTAL;
       
       JLabel webUrlReferrerLabel = new JLabel("Referrer");
       GridBagConstraints webUrlReferrerLabelgbc = new GridBagConstraints();
       webUrlReferrerLabelgbc.anchor = GridBagConstraints.WEST;
       webUrlReferrerLabelgbc.insets = new Insets(0, 5, 5, 0);
       webUrlReferrerLabelgbc.gridy = 7;
       webUrlReferrerLabelgbc.gridx = 0;
       
       webUrlReferrerTextField = new JTextField();	
       webUrlReferrerTextField.setToolTipText("Enter referrer");
       GridBagConstraints webUrlReferrerTextFieldgbc = new GridBagConstraints();
       webUrlReferrerTextFieldgbc.insets = new Insets(0, 10, 5, 15);
       webUrlReferrerTextFieldgbc.anchor = GridBagConstraints.WEST;
       webUrlReferrerTextFieldgbc.gridy = 7;
       webUrlReferrerTextFieldgbc.gridx = 1;
       webUrlReferrerTextFieldgbc.weightx = 0.1;
       webUrlReferrerTextFieldgbc.fill = GridBagConstraints.HORIZONTAL;
       
       JLabel webUrlSnapshotLabel = new JLabel("Url Snapshot");
       GridBagConstraints webUrlSnapshotLabelgbc = new GridBagConstraints();
       webUrlSnapshotLabelgbc.anchor = GridBagConstraints.WEST;
       webUrlSnapshotLabelgbc.insets = new Insets(0, 5, 5, 0);
       webUrlSnapshotLabelgbc.gridy = 8;
       webUrlSnapshotLabelgbc.gridx = 0;
       
       webUrlSnapshotTextField = new JTextField();	
       webUrlSnapshotTextField.setToolTipText("Enter SnapShot");
       GridBagConstraints webUrlSnapshotTextFieldgbc = new GridBagConstraints();
       webUrlSnapshotTextFieldgbc.insets = new Insets(0, 10, 5, 15);
       webUrlSnapshotTextFieldgbc.anchor = GridBagConstraints.WEST;
       webUrlSnapshotTextFieldgbc.gridy = 8;
       webUrlSnapshotTextFieldgbc.gridx = 1;
       webUrlSnapshotTextFieldgbc.weightx = 0.1;
       webUrlSnapshotTextFieldgbc.fill = GridBagConstraints.HORIZONTAL;
       
       CenterWest.add(new JLabel(),BorderLayout.NORTH);
       CenterWest.add(panelWebUrlAdvancedOptionsTextField, BorderLayout.CENTER);
       CenterWest.add(new JLabel(),BorderLayout.SOUTH);
               
       panelWebUrlAdvanced.add(CenterWest, BorderLayout.CENTER);
       return panelWebUrlAdvanced;
    }
    
    /**
     * True when any listed field, including the body, has text; a NullPointerException leaves the
     * result false.
     */
    public boolean isAdvancedOptionUsedForWebUrl() {
        boolean isAdvOpt = false; 
        try {
        if ((!webUrlHeaderTextField.getText().equals("")) 
                || (!webUrlPostUrlCallBackTextField.getText().equals("")) 
                || (!webUrlPreUrlCallBackTextField.getText().equals("")) 
                || (!webUrlLocationTextField.getText().equals("")) 
                || (!webUrlReferrerTextField.getText().equals(""))
                || (!webUrlBODYTextArea.getText().equals(""))
                || (!webUrlSnapshotTextField.getText().equals(""))) 
                {
            isAdvOpt = true;
        }
    }
     catch (NullPointerException e) {
        // fields not created yet: no advanced option in use
    }
        return isAdvOpt;
    }
    
    /**
     * Toggles the advanced Web URL panel; 620 by 550 and 620 by 700 match the sizes
     * actionPerformed applies when switching back to Web URL.
     */
    private void eventHideAdvancedOptionForWebUrl() {
        if (webURLAdvancePanel.isVisible() == true) {
            
            optionPane.revalidate();
            dialog.setResizable(true);
            upperPanel.revalidate();
            webURLActionPanel.revalidate();
            webURLAdvancePanel.setVisible(false);
            vallaLio.ScriptUtils.calculateLocation(dialog, 620, 550);
            btnWebUrlAdvancedOption.setText("Show Advanced Option");
        }
        else {
            optionPane.revalidate();
            upperPanel.revalidate();
            dialog.setResizable(true);
            webURLActionPanel.revalidate();
            webURLAdvancePanel.setVisible(true);
            vallaLio.ScriptUtils.calculateLocation(dialog, 620, 700);
            btnWebUrlAdvancedOption.setText("Hide Advanced Option");
        }
    }
    
    /**
     * Maps a protocol label or LDAP operation label to its pageType constant; labels not listed
     * return 0, the Web URL value.
     */
    private int getPageApiTypeFromApi(String apiName) {
        int i = 0;
        if (apiName.equals("Web URL")) {
            i = WEB_URL_API;
        }
        else if (apiName.equals("SMTP Send")) {
            i = SMTP_SEND_API;
        }
        else if (apiName.equals("POP Get")) {
            i = POP_GET_API;
        }
        else if (apiName.equals("POP Stat")) {
            i = POP_STAT_API;
        }
        else if (apiName.equals("POP List")) {
            i = POP_LIST_API;
        }
        else if (apiName.equals("FTP Get")) {
            i = FTP_GET_API;
        }
        else if (apiName.equals("FTP Put")) {
            i = FTP_PUT_API;
        }
        
        else if (apiName.equals("DNS Query")) {
            i = DNS_QUERY_API;
        }
        
        else if (apiName.equals("ADD")) {
			i = LDAP_ADD_API;
		} else if (apiName.equals("DELETE")) {
			i = LDAP_DELETE_API;
		} else if (apiName.equals("SEARCH")) {
			i = LDAP_SEARCH_API;
		} else if (apiName.equals("MODIFY")) {
			i = LDAP_MODIFY_API;
		} else if (apiName.equals("RENAME")) {
			i = LDAP_RENAME_API;
		} else if (apiName.equals("LOGIN")) {
			i = LDAP_LOGIN_API;
		} else if (apiName.equals("LOGOUT")) {
			i = LDAP_LOGOUT_API;
		}
		
        return i;
    }   
    
	/**
	 * FTP Put shows the Passive row and Browse button, FTP Get hides them; both resize the dialog
	 * to 700 by 350.
	 */
	private void enableDisableForFtp(boolean b) {
			labelPassive.setVisible(b);
	        radioYes.setVisible(b);
	        radioNo.setVisible(b);
	        ftpServerFileBrowse.setVisible(b);
	        vallaLio.ScriptUtils.calculateLocation(dialog,700,350);
		}

  /**
   * Returns the help HTML for createMsgPanel; every listed type gets the same text, and
   * FTP_PUT_API or unknown values get an empty string.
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

 
  /**
   * The KeyListener methods are empty, so fields registered with addKeyListener(this) trigger
   * nothing here.
   */
  public void keyPressed(KeyEvent e) { }

  public void keyReleased(KeyEvent e) { }

  public void keyTyped(KeyEvent e) { }
  
  /**
   * Central handler for all widgets registered with this. Combo events are handled first by the
   * combo's own command; every other source is matched by command string, and any command without
   * a branch, such as the Cancel buttons, disposes the dialog.
   */
  public void actionPerformed(ActionEvent event)
  {
    Object obj;

    String cmd;
    boolean isCreateFlowEnv = false;
    cmd = event.getActionCommand();
    obj = event.getSource();

    // Create Flow is the only utility with a script combo, so only it asks the update methods to
    // refresh scripts too.
    if(utilityName.equals("Create Flow"))
      isCreateFlowEnv = true;


    if (obj instanceof JComboBox)
    {
      JComboBox evtCombo;

      evtCombo = (JComboBox)obj;
      // Reads the command from the combo itself so combos are always told apart by their own
      // command.
      cmd = evtCombo.getActionCommand();
      

      if (cmd.equals("protocol_combo"))
      {
        // The old panel is removed while pageType still holds the previous type; BorderLayout
        // keeps only one reference per slot, and an old panel left in the container would stay
        // painted. Switching from POP Get (2) to FTP Put (6) removes listPanel[2] and adds
        // listPanel[6].
        upperPanel.remove((JPanel)listPanel.get(pageType));
        // The POP and FTP variants share panels, so switching between them removes and re-adds the
        // same panel object.
        pageType = getPageApiTypeFromApi(evtCombo.getSelectedItem().toString());
        upperPanel.revalidate();

        // Panels are placed in CENTER, as in createPageAPIUpperPanel.
        upperPanel.add((JPanel)listPanel.get(pageType), BorderLayout.CENTER);

        // SMTP and Web URL sizes depend on whether their advanced panels are open.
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
          enableDisableForFtp(true);
        }
        else if(pageType == FTP_GET_API){
          enableDisableForFtp(false);
        }
        else
          ScriptUtils.calculateLocation(dialog, 620, 350);
        // Revalidation and repaint of both the upper panel and option pane make the swapped panel
        // lay out and show at once.
        upperPanel.revalidate();
        upperPanel.repaint();
        optionPane.revalidate();
        optionPane.repaint();
      }

      // Rebuilds projects, then subprojects, and in Create Flow also scripts.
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
      
      // InLine disables the name field, since getPageArgumentStr skips the name check for inline
      // URLs, and enables the three position radios.
      if(cmd.equals("Url Type"))
      {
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
        // pageType follows the Operation combo through getPageApiTypeFromApi.
        pageType = getPageApiTypeFromApi(evtCombo.getSelectedItem().toString());
        
        
       // LOGIN and LOGOUT have no extra fields, so the current panel is hidden instead of
       // replaced; a later swap removes that hidden panel and shows the new one with
       // setVisible(true).
       if(pageType == LDAP_LOGIN_API){
         LDAPPanel.setVisible(false);
        
       }
       else if (pageType == LDAP_ADD_API){
         
        
        // Each swap removes the current panel first so only one operation panel stays in the
        // container.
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
         // Same handling as LOGIN.
         LDAPPanel.setVisible(false);
       }
      
      
      
      }

    }
    else
    {
      String argStr = "";
      // OK runs the create or insert action for the current utility.
      if (cmd.equals("ok")) {
          eventOk();
      }
      else if (cmd.equals("Preview")) {
          // The LDAP dialog previews the LDAP call; every other utility previews the protocol
          // call.
          if(utilityName.equals("LDAP API")){
            argStr = getLDAPArgumentStr();
          }
          else {
            argStr = getPageArgumentStr();
          }
          // Null means validation already showed an error, so no preview opens.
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
         // The four browse commands share one method that picks the target field from the command.
         eventBrowseServer(cmd);
       }
       else if (cmd.equals("Inline Body")){
         // Inline body needs no file, so Browse is disabled.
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
         // "Add" comes from the Save button of the library dialog.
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
          // Opens the server chooser in directory mode at the fixed application-user home; the
          // destination field takes the result, even when empty.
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
          // Starts in the current workspace directory, built the same way as the prefilled path in
          // createUpperPanel.
          String defaultDir = "/home/appuser/"+scriptMain.scriptConfig.getValue("controllerInfo")+"/"+"workspace"+"/"+scriptMain.workspace;

          FileAndDirChooser fileAndDirObj = new FileAndDirChooser(null, outputPath, defaultDir, "F");
          // Cancelling leaves the current input path unchanged.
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
          // The chooser mode follows the "is Dir" radio: "D" for directories, otherwise "F" for
          // files.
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
        // Encode uses its own command so it never reaches eventOk.
        encodeFile();
      }
      
      else
      {
        // Fallback for Cancel and any other command without a branch.
        dialog.dispose();
      }
    }
  }
  
  /**
   * Refills the script combo for the selected subproject in Create Flow.
   */
  private void updateScriptList()
  {
    try{
      subProjName = subProjCombo.getSelectedItem().toString();
      Object[] scriptAarry;

      // Detaching the listener while items change stops removeAllItems and addItem from firing
      // actionPerformed.
      scriptCombo.removeActionListener(this);
      scriptCombo.removeAllItems();
      
      // Scripts are looked up by the path profile/project/subproject built from the cached names.
      scriptAarry = scriptMain.getScriptNames(profileName + "/" + projName + "/" + subProjName);
      
      // One entry or fewer counts as no scripts, so an error is shown.
      if((scriptAarry == null) || (scriptAarry.length <= 1))
      {
        JOptionPane.showMessageDialog(null,"Script is not available in the Sub-project - " + profileName + "/" + projName + "/" + subProjName , "ERROR", JOptionPane.ERROR_MESSAGE);  
        return;
      }
      
      // Items are added in the order returned, so the first entry becomes selected.
      for(int i = 0; i < scriptAarry.length; i++)
      {
        scriptCombo.addItem(scriptAarry[i]);
      }
      
      scriptCombo.addActionListener(this);
    }catch (Exception e) {
      scriptLog.stackTraceLog(className, "updateScriptList", "", "", "Exception Occurred", e);
    }
  }
  
  /**
   * Refills the subproject combo from the project-to-subproject table of the current profile; in
   * Create Flow it then refreshes the scripts.
   */
  private void updateSubProjectList(boolean isCreateFlowEnv)
  {
    try{
      projName = projCombo.getSelectedItem().toString();
      ArrayList subProjArrayList;

      // The listener is detached so refilling does not call updateScriptList once per item.
      subProjCombo.removeActionListener(this);
      subProjCombo.removeAllItems();

      // hashProjSubproj maps a profile name to a table of project name to subproject list.
      subProjArrayList = (ArrayList)(((Hashtable<String, ArrayList>)scriptMain.hashProjSubproj.get(profileName)).get(projName));

      // An empty list clears the script combo in Create Flow and shows an error.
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

      // Only Create Flow has a script combo to refresh.
      if(isCreateFlowEnv)
        updateScriptList();
      
    }catch (Exception e) {
      scriptLog.stackTraceLog(className, "updateSubProjectList", "", "", "Exception Occurred", e);
    }
  }
  
  /**
   * Refills the project combo for the selected profile and then chains into updateSubProjectList,
   * so one profile change updates all dependent combos.
   */
  private void updateProjectList(boolean isCreateFlowEnv)
  {
    try{
      profileName = profileCombo.getSelectedItem().toString();
      Object[] projArray;

      // Detached so refilling does not call updateSubProjectList for every added item.
      projCombo.removeActionListener(this);
      projCombo.removeAllItems();

      projArray = scriptMain.getProjNames(profileName);

      // With no projects the subproject combo, and in Create Flow the script combo, are emptied.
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

      // Rebuilds subprojects for the first project, which addItem selected.
      updateSubProjectList(isCreateFlowEnv);
    }catch (Exception e) {
      scriptLog.stackTraceLog(className, "updateProjectList", "", "", "Exception Occurred", e);
    }
  }

  /**
   * Empties a combo without firing actionPerformed, by detaching and re-attaching this class
   * around the clear.
   */
  private void tempdisableActionListn(JComboBox cbox)
  {
    cbox.removeActionListener(this);
    cbox.removeAllItems();
    cbox.addActionListener(this);
  }
  
  /**
   * Uploads each chosen local file into the destination directory through
   * ServletReport.FileUpload, stopping at the first failure; the dialog closes only when every
   * file succeeded.
   */
  private void uploadOtherFile()
  {
    try{
      scriptLog.debugLog(className, "uploadOtherFile", "", "", "Method Started");
      ServletReport s = new ServletReport();
      boolean isUploadedFileFlag = false;
      String destPath;
      String fileName;
      // The destination always gets a trailing "/", so names are appended directly.
      destPath = destPathTxtField.getText()+"/";

      // At least one file and a destination are required, each with its own message.
      if(fileArrayList.size() < 1)
      {
        JOptionPane.showMessageDialog(scriptMain.mainFrame, "Select atleast One File");
        return;
      }

      else if( destPathTxtField.getText().equals(""))
      {
        // A destination outside the fixed application-user home returns without a message.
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
          // Each target is destination + "/" + the file's own name: a.txt into .../x becomes
          // .../x/a.txt.
          fileName = destPath+fileArrayList.get(i).getName();
          // The upload passes the user, group, "664" and "FILE" along with source and target
          // paths.
          isUploadedFileFlag = s.FileUpload(ScriptMain.urlCodeBase, "../NetstormServlet", fileArrayList.get(i).getAbsolutePath(),fileName, scriptMain.userName, scriptMain.groupName, "664", "FILE", new StringBuffer());
          if( ! isUploadedFileFlag)
          {
             JOptionPane.showMessageDialog(scriptMain.mainFrame, "Error Occurred in Uploading File");
             break;
          }
          scriptLog.debugLog(className, "uploadOtherFile", "file Name "+i+"::"+fileArrayList.get(i).getAbsolutePath(), "Upload flag :"+isUploadedFileFlag, "Inside Method");
        }
        
        // i equals the list size only when the loop ran to the end without a break.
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
    // Stays empty if building fails, since the catch only logs.
    JPanel addLibUpperPanel = new JPanel(new BorderLayout());
    
    try
    {
      scriptLog.debugLog(className, "createAddLibUpperPanel", "", "", "method Started");
      List sciptCommentLibList;
      StringBuffer sciptCommentLib;
      ArrayList tempArrayList = new ArrayList();
      Vector scriptNodeNameVector;
      // Positions 1 to 4 of the vector are profile, project, subproject and script.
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
      // getExternalLib returns the libraries already recorded for the script as a ";"-separated
      // list.
      sciptCommentLib = new ScriptComment(scriptMain,scriptLog, 3, scriptMain.getRealtivePathToScript(profileName,projectName, subProjectName, sourceScriptName), scriptType).getExternalLib();
      sciptCommentLibList = new ArrayList();   
      // "a.jar;b.jar" becomes the list [a.jar, b.jar]; a null result keeps the empty list.
      if(sciptCommentLib != null)
        sciptCommentLibList = Arrays.asList(sciptCommentLib.toString().trim().split(";"));
      
      scriptLog.debugLog(className, "createAddLibUpperPanel", "used Scriptlib size"+sciptCommentLibList.size(), "", "");
      
      GridBagLayout gridBagLayout = new GridBagLayout();
      gridBagLayout.rowHeights = new int[] {3};
      gridBagLayout.columnWidths = new int[] {0, 5};
      addLibUpperPanel.setLayout(gridBagLayout);
      
      // One check box per library name, in the order given.
      JCheckBox scriptLibCheckBox[] = new JCheckBox[libNames.length];
      
      JPanel script_lib_Panel = new JPanel();
      script_lib_Panel.setLayout(new BoxLayout(script_lib_Panel, BoxLayout.Y_AXIS));
      for(int i= 0 ; i < libNames.length ; i++)
      {
        scriptLibCheckBox[i] = new JCheckBox(libNames[i]);  
        // Libraries already used by the script start checked, so saving without changes keeps
        // them.
        if(sciptCommentLibList.contains(libNames[i]))//if added already then select
          scriptLibCheckBox[i].setSelected(true);
      
        // Each box goes into scriptLibJarList, which eventAddThirdPartyLibrary reads.
        scriptLibJarList.add(scriptLibCheckBox[i]);
        script_lib_Panel.add(scriptLibCheckBox[i]);
        scriptLog.debugLog(className, "createAddLibUpperPanel", "", "", "script_lib_"+libNames[i]);
      }
      
      JScrollPane scroll = new JScrollPane(script_lib_Panel);
      // The vertical scroll bar is always shown and the list area is fixed at 200 by 150.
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
  
  /**
   * Save sends "Add", which runs eventAddThirdPartyLibrary; Cancel's default command disposes the
   * dialog.
   */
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

      // An alias of gcLocal, not a copy; GridBagLayout copies it on each add, so changing gridx
      // for Cancel does not move Save.
      GridBagConstraints gridBagConstraints1 = gcLocal;
      gridBagConstraints1.fill = GridBagConstraints.BOTH;
      gridBagConstraints1.gridy = 0;
      gridBagConstraints1.gridx = 1;
      {
        JButton button = new JButton("Save");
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
    return null;
  }

  /**
   * Builds the encode form: input and output paths with Browse buttons, Same as Input, file or
   * directory radios, column index with Complete File, delimiter and start row.
   */
  private JPanel encodeFileUpperPanel(String inputFilePath) {
    try{
      scriptLog.debugLog(className, "encodeFileUpperPanel" , "" , "" , "Method Started");
      JPanel upperPanel = new JPanel();
      upperPanel.setLayout(new GridBagLayout());
      GridBagConstraints master = new GridBagConstraints();

      JLabel encScriptPath = new JLabel("Input File");
      master.gridx = 0; master.gridy = 0;
      master.anchor = GridBagConstraints.WEST;
      master.weightx = 0.1;
      master.insets = new Insets(5,5,0,5);
      upperPanel.add(encScriptPath, master);

      // Not editable; it is filled from the tree selection or the input Browse button.
      txtInputFilePath = new JTextField();
      txtInputFilePath.setText (inputFilePath);
      master.gridx = 1;
      master.weightx = 0.8;
      master.gridwidth = 3;
      master.fill = master.HORIZONTAL;
      txtInputFilePath.setEditable(false);
      upperPanel.add(txtInputFilePath,master);

      JButton btnInputBrowseFile = new JButton("Browse");
      master.gridx = 4;
      master.weightx = 0.1;
      upperPanel.add(btnInputBrowseFile, master);
      btnInputBrowseFile.setActionCommand("Browse Input Encode File");
      btnInputBrowseFile.addActionListener(this);
      
      JLabel outputFilePath = new JLabel("Output File");
      master.gridx = 0; master.gridy = 1;
      master.anchor = GridBagConstraints.WEST;
      master.weightx = 0.1;
      upperPanel.add(outputFilePath, master);
      
      
      txtOutputFilePath = new JTextField();
      master.gridx = 1;
      master.gridwidth = 3;
      master.weightx = 0.8;
      master.fill = master.HORIZONTAL;
      upperPanel.add(txtOutputFilePath,master);
      
      
      final JButton btnOutputBrowseFile = new JButton("Browse"); 
      master.gridx = 4;
      master.weightx = 0.1;
      upperPanel.add(btnOutputBrowseFile, master);
      btnOutputBrowseFile.setActionCommand("Browse Output Encode File");
      btnOutputBrowseFile.addActionListener(this);
      
      // Ticking it disables the output path and its Browse button; encodeFile then copies the
      // input path into the output field.
      sameAsInpFileCheck  = new JCheckBox("Same as Input File");
      master.gridx = 1;
      master.gridy = 2;
      master.gridwidth = 1;
      master.weightx = 0.3;
      upperPanel.add(sameAsInpFileCheck, master);
      
      // "is File" starts selected; the output Browse reads "is Dir" to pick the chooser mode.
      isFileRadioBtn = new JRadioButton("is File");
      master.gridx = 2;
      master.weightx = 0.2;
      master.gridwidth = 1;
      upperPanel.add(isFileRadioBtn, master);
      isFileRadioBtn.setSelected(true);
      
      isDirRadioBtn = new JRadioButton("is Dir");
      master.gridx = 3;
      master.weightx = 0.2;
      master.gridwidth = 1;
      upperPanel.add(isDirRadioBtn, master);
      
      ButtonGroup group = new ButtonGroup();
      group.add(isDirRadioBtn);
      group.add(isFileRadioBtn);
      
      JLabel colIndex = new JLabel("Column Index");
      master.gridx = 0;
      master.gridy = 3;
      master.weightx = 0.1;
      master.anchor = GridBagConstraints.WEST;
      upperPanel.add(colIndex, master);
      
      // Comma-separated column numbers such as 1,3; disabled when Complete File is ticked.
      txtColIndex = new JTextField();
      master.gridx = 1;
      master.weightx = 0.8;
      master.gridwidth = 3;
      master.fill = master.HORIZONTAL;
      upperPanel.add(txtColIndex,master);
      txtColIndex.setToolTipText("Column Index must be Comma seperated as 1,2,3.....");
      
      
      // only accept digits and commas
      txtColIndex.addKeyListener(new KeyAdapter() {
      public void keyTyped(KeyEvent e) {
        char ch = e.getKeyChar();
        if ((!Character.isDigit(ch) && ch != ','))
          e.consume();
        }
      }); 
      
      // Complete File disables the column index, and encodeFile sends "0" as the columns.
      chkCompleteFile =  new JCheckBox("Complete File");
      master.gridx = 4;
      master.weightx = 0.1;
      upperPanel.add(chkCompleteFile, master);
      
      JLabel columnDelimeter = new JLabel("Column Delimiter");
      
      master.gridx = 0;
      master.gridy = 4;
      upperPanel.add(columnDelimeter, master);
      
      // Defaults to a comma; encodeFile rejects an empty value.
      txtColDelimiter = new JTextField(",");
      master.gridx = 1;
      master.fill = master.NONE;
      
      upperPanel.add(txtColDelimiter, master);
      txtColDelimiter.setColumns(3);
      
      JLabel startIndex = new JLabel("Start Row Index");
      
      master.gridx = 0;
      master.gridy = 5;
      upperPanel.add(startIndex, master);
      
      // Defaults to row 1; encodeFile requires a whole number of at least 1.
      txtStartIndex = new JTextField("1");
      master.gridx = 1;      
      upperPanel.add(txtStartIndex, master);
      txtStartIndex.setColumns(3);
      
      // Keeps the output widgets enabled only while Same as Input is cleared.
      sameAsInpFileCheck.addActionListener(new ActionListener() {
        
        public void actionPerformed(ActionEvent e) {
          if (sameAsInpFileCheck.isSelected()) {
            btnOutputBrowseFile.setEnabled(false);
            txtOutputFilePath.setEnabled(false);
          }
          else {
            btnOutputBrowseFile.setEnabled(true);
            txtOutputFilePath.setEnabled(true);
          }
        }      
      });
      
      // Keeps the column index enabled only while Complete File is cleared.
      chkCompleteFile.addActionListener(new ActionListener() {
        
        public void actionPerformed(ActionEvent e) {
          if (chkCompleteFile.isSelected())
            txtColIndex.setEnabled(false);
          else
            txtColIndex.setEnabled(true);
        }
      });
      return upperPanel;
    }catch(Exception e){
      scriptLog.stackTraceLog(className, "encodeFileUpperPanel" , "" , "" , "Exception Occurred" , e);
      return null;
    }
  }

  /**
   * Validates the encode form, sends input path, output path, columns, delimiter and start row to
   * the servlet, and handles two follow-up questions: overwriting an existing output file and
   * accepting the server's delimiter message.
   */
  private void encodeFile() {
    try{
      String methodName = "encodeFile";
      scriptLog.debugLog(className, methodName, "", "", "Method Started");
      
      
      // Checks run top to bottom, and each failure shows a message and keeps the dialog open.
      if (txtInputFilePath.getText().equals("")) {
        JOptionPane.showMessageDialog(null, "Select Input File Path ");
        return;
      }
     
      // With Same as Input the output field gets the input path, so the output path check is
      // skipped.
      if (!sameAsInpFileCheck.isSelected()) {
        if (txtOutputFilePath.getText().equals("")) {
        JOptionPane.showMessageDialog(null, "Select File Path Option for Output File");
        return;
        }
      }
      else
        txtOutputFilePath.setText(txtInputFilePath.getText());
      
      // A column list is required only without Complete File.
      if (!chkCompleteFile.isSelected()) {
        if  (txtColIndex.getText().equals("")) {
          JOptionPane.showMessageDialog(null, "Enter Index of columns to be encoded \nColumn index must be comma separated");
          return;
        }
      }
        
      if (txtColDelimiter.getText().equals("")) {
        JOptionPane.showMessageDialog(null, "Enter Column Delimeter value");
        return;
      }
      
      if (txtStartIndex.getText().equals("")) {
        JOptionPane.showMessageDialog(null, "Enter Starting row Index");
        return;
      }
      
      // "0", "-2" and non-numbers such as "a" are all rejected with the same message.
      int startIndex = 0;
      try {
        startIndex = Integer.parseInt(txtStartIndex.getText());
        if (startIndex < 1) {
          JOptionPane.showMessageDialog(null, "Enter valid integer greater than Zero.");
          return;
        }
      } catch(Exception e) {
        JOptionPane.showMessageDialog(null, "Enter valid integer greater than Zero.");
        return;
      }
      
      
      // Both branches of the next check read the output field, which already holds the input path
      // when Same as Input is ticked.
      String inputFilePath  = txtInputFilePath.getText();
      String outputFilePath = null;
      
      if (sameAsInpFileCheck.isSelected())
        outputFilePath = txtOutputFilePath.getText();
      else
        outputFilePath = txtOutputFilePath.getText();
      
      String colIndex  = null;
      
      // Only digits and commas reach the field, so the checks below look for misplaced commas and
      // zero entries.
      if (!chkCompleteFile.isSelected()) {
        colIndex = txtColIndex.getText();
        
        // "1,3" splits into "1" and "3"; ",1" and "1," are rejected by the check below, and "1,0"
        // by the zero check.
        String indexArray[] = colIndex.split(",");
        
        try {
          boolean isError = false;
          if (colIndex.startsWith(",") || colIndex.endsWith(",") )
            isError = true;
          
          for (int i = 0; i < indexArray.length; i++) {
            if (indexArray[i].equals("0") || indexArray[i].equals(",")) {
              isError = true;
              break;
            }
          }
          
          if (isError) {
            JOptionPane.showMessageDialog(null, "Enter valid Integer greater than Zero.");
            return;  
          }
        } catch(Exception e) {
          JOptionPane.showMessageDialog(null, "Column Index must be Integer");
          return;
        }
      }
      else
        colIndex = "0";
      
      // A path ending in "/" names a directory and is rejected.
      if (outputFilePath.endsWith("/")) {
        JOptionPane.showMessageDialog(null, "Enter output file name");
        return;
      }
      // The file name is the part after the last "/": c/out.csv gives out.csv.
      String outputFileName = outputFilePath.substring(outputFilePath.lastIndexOf("/")+1, outputFilePath.length());
      
      // The name is validated only for a new output file, not when overwriting the input.
      if (!sameAsInpFileCheck .isSelected() && !ScriptUtils.isValidName(outputFileName, "File")) {
        return;
      }
      
      String delimiter = txtColDelimiter.getText();
      String rowIndex = txtStartIndex.getText();
      
      ServletReport servletReport = new ServletReport();
      StringBuffer responseMessage = new StringBuffer();
      // The servlet receives the five values in this order: input, output, columns, delimiter,
      // start row.
      ArrayList<String> encodeFileInput = new ArrayList<String>();
      encodeFileInput.add(inputFilePath);
      encodeFileInput.add(outputFilePath);
      encodeFileInput.add(colIndex);
      encodeFileInput.add(delimiter);
      encodeFileInput.add(rowIndex);
      
      // The first attempt passes false for both trailing flags.
      boolean retValue = servletReport.doEncodeFileOnServlet(ScriptMain.urlCodeBase, "../NetstormServlet", encodeFileInput, responseMessage, false, false);
      
      // A reply starting with "FILE" leads to an overwrite question; Yes retries with the first
      // flag true, No ends the method with the dialog open.
      if ( !retValue && (responseMessage.toString()).startsWith("FILE") ) 
      {
        if (JOptionPane.showConfirmDialog(null, "Do you want to override " + outputFileName + "?", "Confirm", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION)
        {
          // clear the previous response before retrying
          responseMessage.delete(0, (responseMessage).length());
          retValue = servletReport.doEncodeFileOnServlet(ScriptMain.urlCodeBase, "../NetstormServlet", encodeFileInput, responseMessage, true, false);
        }
        else
        {
          return;
        }
      }
      
      // A reply starting with "Column Delimeter" is shown as a question; Yes retries with both
      // flags true, No returns.
      if (!retValue && (responseMessage.toString()).startsWith("Column Delimeter")) {
        if (JOptionPane.showConfirmDialog(null, responseMessage.toString(), "Confirm", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
          // clear the previous response before retrying
          responseMessage.delete(0, (responseMessage).length());
          retValue = servletReport.doEncodeFileOnServlet(ScriptMain.urlCodeBase, "../NetstormServlet", encodeFileInput, responseMessage, true, true);
        }
       else
       {
         return;
       }
     }

      
      // Success closes the dialog; any remaining failure shows the column message and keeps it
      // open.
      if(retValue) 
      {
        JOptionPane.showMessageDialog(null, "File Encoded Successfully");
        dialog.dispose();
      }
      else
      {
        JOptionPane.showMessageDialog(null, "ERROR Column doesn't exist...Hence Exiting");
      }
    }catch(Exception e){
      e.printStackTrace();
      scriptLog.stackTraceLog(className, "removeFileFromList" , "" , "" , "Exception Occurred" , e);
      dialog.dispose();
    }
  }
}
