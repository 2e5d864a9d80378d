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

public class ScriptCommonGUI implements KeyListener, ActionListener {
  private ArrayList<JCheckBox> scriptLibJarList=new ArrayList();
  private JTextField LDAPNewDNTxtFieldDelete = null;
  private String className = "ScriptCommonGUI";
  private ScriptMain scriptMain;
  private ScriptLog scriptLog;
  private String utilityName;
  private JDialog dialog;
  private JTextField txtInput;
  private JTextField pathFile;
  private JTextField pcappathFile;
  private JComboBox profileCombo, projCombo, subProjCombo, scriptTypeCombo;
  private String profileName;
  private String projName;
  private String subProjName;
  private String scriptName;
  private JComboBox protocolCombo;
  private ScriptUrlInfo pageData;
  private JLabel labelPassive;
  private JRadioButton radioYes, radioNo;
  private JRadioButton radioTypeBinary, radioTypeAscii;
  private JButton ftpServerFileBrowse;
  JRadioButton radioInlineBody;
  JRadioButton radioFileBody;
  JRadioButton radioFileBodyWithNoParam;
  JRadioButton radioInlineBodySMTP;
  JRadioButton radioFileBodySMTP;
  JRadioButton radioFileBodyWithNoParamSMTP;
  private JTable dataTable;
  private ScriptUtilityGUI.MyTableModel tableModel;
  /**
   * Order must match the listPanel entries added in initPanels and the Action API index constants
   * below, because a protocol's position here is used as the index of its panel.
   */
  String[] protocolList = new String[]{"Web URL", "SMTP Send", "POP Get", "POP Stat", "POP List", "FTP Get", "FTP Put", "DNS Query"};
  private JPanel upperPanel;
  JOptionPane optionPane;
  private ArrayList listPanel = new ArrayList();
  private JPanel webURLActionPanel, LDAPPanel, LDAPAttributePanelAdd, LDAPAttributePanelDelete, LDAPAttributePanelModify, LDAPAttributePanelSearch;
  private JPanel LDAPAddPanel, LDAPDeletePanel, LDAPModifyPanel, LDAPSearchPanel, LDAPRenamePanel, LDAPHintPanel;
  private JPanel smtpSendActionPanel;
  private JPanel popListOrGetOrStatActionPanel;
  private JPanel ftpGetActionPanel;
  private JPanel dnsQueryActionPanel;
  private JPanel dnsQueryAdvancePanel;
  private JPanel smtpSendAdvancePanel;
  private JPanel webURLAdvancePanel;
  private int pageType = 0;
  private JLabel labelMsg;
  /**
   * Action API indices 0 to 7 match the positions in protocolList and listPanel; the LDAP
   * constants are numbered separately.
   */
  private int WEB_URL_API = 0;
  private int SMTP_SEND_API = 1;
  private int POP_GET_API = 2;
  private int POP_STAT_API = 3;
  private int POP_LIST_API = 4;
  private int FTP_GET_API = 5;
  private int FTP_PUT_API = 6;
  private int DNS_QUERY_API = 7;
  private int LDAP_LOGIN_API = 7;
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
  private JTextField LDAPDNTxtFieldAdd, LDAPDNTxtFieldDelete, LDAPDNTxtFieldSearch;
  private JComboBox LDAPScopeComboSearch;
  private JTextField LDAPFilterTxtFieldSearch, LDAPTimeoutTxtFieldSearch, LDAPDNTxtFieldRename, LDAPDNTxtFieldModify, LDAPUrlTextField, LDAPNewDNTxtFieldRename;
  private ArrayList<JTextField> LDAPValueTxtListAdd = new ArrayList();
  private ArrayList<JTextField> LDAPValueTxtListModify = new ArrayList();
  private ArrayList<JTextField> LDAPNameTxtListAdd = new ArrayList();
  private ArrayList<JTextField> LDAPNameTxtListDelete = new ArrayList();
  private ArrayList<JTextField> LDAPNameTxtListSearch = new ArrayList();
  private ArrayList<JTextField> LDAPNameTxtListModify = new ArrayList();
  private ArrayList<JComboBox> LDAPOperationComboListModify = new ArrayList();
  private JLabel LDAPHintLabel = new JLabel("");
  private JTextField popServerTextField;
  private JTextField popUserIDTextField;
  private JTextField popPasswordTextField;
  private JTextField txtHost;
  private JTextField txtPort;
  private JTextField txtUserName;
  private JTextField txtPassword;
  private ButtonGroup bgForProxy;
  private JCheckBox proxyCheckBox;
  private JFileChooser fileChooser;
  private JList<String> fileList;
  private ArrayList<File> fileArrayList = new ArrayList<File>();
  private JTextField destPathTxtField;
  private JTextField txtInputFilePath, txtOutputFilePath, txtColIndex, txtColDelimiter, txtStartIndex;
  private JCheckBox chkCompleteFile, sameAsInpFileCheck;
  private JRadioButton isDirRadioBtn, isFileRadioBtn;
  private JComboBox scriptCombo;

  public ScriptCommonGUI(String utilityName, ScriptMain scriptMain, ScriptLog scriptLog) {
    this.scriptMain = scriptMain;
    this.scriptLog = scriptLog;
    this.utilityName = utilityName;
  }

  /**
   * Each panel is built before it is added, otherwise a null would be stored. The adds must follow
   * protocolList order: the three POP entries share one panel, and so do the two FTP entries.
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
   * Picks the panel by matching utilityName exactly. An unknown name shows an error and returns
   * null, and so does Encode File when the selected node type is refused.
   */
  private JPanel createUpperPanel() {
    JPanel retPanel = null;
    if (utilityName.equals("Create Script") || utilityName.equals("Create Script From Pcap") || utilityName.equals("Create Script with WSDL"))   {
      retPanel =  createScriptUpperPanel();
    } else if (utilityName.equals("Action API")) {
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
        String os = System.getProperty("os.name");

        // On an OS that is neither Windows nor Linux, calculateLocation is not called for Encode
        // File.
        if(os.toLowerCase().contains("windows"))
          ScriptUtils.calculateLocation(dialog, 680, 300);
        else if(os.toLowerCase().contains("linux"))
          ScriptUtils.calculateLocation(dialog, 980, 300);

        // Stays empty when the selected node is not a leaf, so the encode panel opens with no
        // path.
        String uploadedFilePath = "";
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
              // No panel is built for the refused node types; the caller gets null.
              return retPanel;
            }

            // Builds the server-side path from controllerInfo, the workspace and the node path. If
            // an earlier call throws, the panel gets whatever value was set so far, such as the
            // bare node name.
            uploadedFilePath = "/home/appuser/"+scriptMain.scriptConfig.getValue("controllerInfo") +
                                 "/"+"workspace"+"/"+scriptMain.workspace+"/"+
                                 scriptMain.getScriptLeftPaneObj().getNodePath(false);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        retPanel= encodeFileUpperPanel(uploadedFilePath);
    }else {
      JOptionPane.showMessageDialog(null,"Invalid Operation - "+utilityName,"ERROR", JOptionPane.ERROR_MESSAGE);
    }
    return retPanel;
  }

  /**
   * fileArrayList and the list model are parallel, so entry i of one is entry i of the other. The
   * Remove button is enabled only while a row is selected. Any exception here closes the dialog.
   */
  private void removeFileFromList()
  {
    try {
      scriptLog.debugLog(className, "removeFileFromList", "", "", "Method Started");

      int selectedIndex = fileList.getSelectedIndex();
      DefaultListModel dm = (DefaultListModel)fileList.getModel();
      // Removes from both at the same index to keep the two lists aligned.
      fileArrayList.remove(selectedIndex);
      dm.removeElementAt(selectedIndex);
      fileList.setModel(dm);

    } catch (Exception e) {
      scriptLog.stackTraceLog(className, "removeFileFromList", "", "", "Exception Occurred", e);
      dialog.dispose();
    }
  }
  private void showFileChooser()
  {
    try {
      scriptLog.debugLog(className, "showFileChooser", "", "", "method Started");

      // A new chooser is made on each call, always opening in the user's home directory with
      // multi-select on.
      fileChooser = new JFileChooser();
      fileChooser.setCurrentDirectory(new File(System.getProperty("user.home")));

      fileChooser.setMultiSelectionEnabled(true);

      int result = fileChooser.showOpenDialog(scriptMain.mainFrame);
      if (result == JFileChooser.APPROVE_OPTION) {
        File[] selectedFiles = fileChooser.getSelectedFiles();
        DefaultListModel dm = null;
        // Files are appended after the ones already listed. Each file goes into both lists at the
        // same position, and duplicates are not filtered.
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
   * Upload fires the "UPLOAD FILE" command. Cancel sets no command, so actionPerformed sees its
   * label "Cancel". Returns null if building fails.
   */
  private JPanel createFileUploadLowerPanel()
  {
    try {
      scriptLog.debugLog(className, "createAddLibLowerPanel", "", "", "Method Started");
      JPanel retPanel = new JPanel(new BorderLayout(1, 1));


      JPanel panel1 = new JPanel();
      retPanel.add(panel1);
      GridBagLayout grid = new GridBagLayout();
      // Column 0 is left empty as a spacer, since the buttons go in columns 1 and 2.
      grid.columnWidths = new int[] {0, 7};
      panel1.setLayout(grid);

      GridBagConstraints gridBag = new GridBagConstraints();

      gridBag.fill = GridBagConstraints.BOTH;
      gridBag.insets = new Insets(0, 0, 0, 10);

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
   * Builds the upload form: the selected-file list on the left, with Browse and Remove beside it,
   * and the destination row below. The two Browse buttons are told apart only by their action
   * commands, "Browse File" and "Dest Browse". Returns null if building fails.
   */
  private JPanel fileUploadPanel()
  {
    try {
      scriptLog.debugLog(className, "fileUploadPanel", "", "", "Method Started");

      JPanel retPanel = new JPanel(new BorderLayout());

      JLabel label = new JLabel("File Path On NetStorm Server");

      destPathTxtField = new JTextField();
      // Read-only, so the destination can be set only through the "Dest Browse" button.
      destPathTxtField.setEditable(false);

      // The model must stay a DefaultListModel, because showFileChooser and removeFileFromList
      // cast it to one.
      fileList = new JList<String>();
      DefaultListModel listModel = new DefaultListModel();

      fileList.setModel(listModel);
      // Single selection, because removeFileFromList removes only one index.
      fileList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

      JScrollPane jsp = new JScrollPane(fileList);

      JButton newDirBtn  = new JButton("Browse");
      newDirBtn.setActionCommand("Dest Browse");
      newDirBtn.addActionListener(this);
      
      JButton browseBtn  = new JButton("Browse");
      browseBtn.setActionCommand("Browse File");
      browseBtn.addActionListener(this);
      
      JButton removeFileBtn  = new JButton("Remove");
      // Starts disabled because the list starts with no selection.
      removeFileBtn.setEnabled(false);
      removeFileBtn.setActionCommand("Remove File");
      removeFileBtn.addActionListener(this);

      retPanel.setLayout(new GridBagLayout());

      GridBagConstraints gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = 0;
      // The list spans rows 0 to 3 and columns 0 to 1, with the buttons in column 2. Row 4 stays
      // empty, and the destination row sits at row 5.
      gbc.gridheight = 4;
      gbc.gridwidth = 2;
      gbc.weightx = 0.9;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.fill = GridBagConstraints.BOTH;

      gbc.insets = new Insets(0, 3, 10, 10);
      jsp.setVerticalScrollBarPolicy(
         JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
      retPanel.add(jsp, gbc);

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
      // From here on, the fill is horizontal only, so the destination field and its button do not
      // stretch vertically.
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

}
