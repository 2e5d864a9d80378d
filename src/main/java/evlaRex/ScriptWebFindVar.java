/*
 * Maintains the checkpoint (nsl_web_find) entries of the open script through two dialogs: a table
 * window listing every checkpoint, and an edit window for adding or updating one.
 * showWebFindWindow fills the table either from a LEGACY script parse or from registration-spec
 * lines fetched through ServletReport. The Add, Update and Delete buttons reach actionPerformed,
 * which picks the script.capture path or the registrations path by file name. eventOk validates
 * the edit window; insertString or insertStringForCtype then rebuilds the statement text, updates
 * the ScriptWebFindVarData object and table row, and writes the editor document or the
 * registration lines. The table window must be open first, because the Add, Update and Delete
 * handlers read dataTable or scriptParseCapture.
 */
package evlaRex;

import com.cavisson.netstorm.gui.java.client.common.CustomOptionPane;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import pac1.Bean.NSColor;
import pac1.Bean.ScriptFlowData;

import pacServletClient.ServletReport;

import syraBex.ScriptMain;

import vallaLio.FileAndDirChooser;
import vallaLio.ScriptUtils;

/**
 * Serves as the ActionListener for the buttons, radios, check boxes and the fail-on combo it
 * creates, so actionPerformed tells them apart by source type and action command. The widget
 * fields point at the most recently built edit window; showEditWindow replaces them each time it
 * runs, and the methods that read them assume that window exists.
 */
public class ScriptWebFindVar implements ActionListener{
  private String className = "ScriptWebFindVar";
  private ScriptMain scriptMain;
  private ScriptLog scriptLog;

  private JDialog editDialog;
  
  private CustomTextField txtMatch;// txtMatch contains match's text value
  private CustomTextField txtPrefix;//to save prefix value.
  private CustomTextField txtSuffix;//to save suffix value.
  /**
   * Editable combo seeded by getDeclareVarList with declared parameter names. Its current text
   * becomes the SaveCount name, and a name absent from the declared map makes eventOk request an
   * extra nsl_decl_var line.
   */
  private JComboBox txtCountVar;
  private JTextField txtCompareFileName;
  /**
   * Shared entry field for both checksum and cookie-name modes. The selected checksum radio
   * decides which one it means, and the key filter that limits input to lowercase hex applies only
   * in checksum mode.
   */
  private JTextField txtlabelcheckSum;
  private JButton butCompareFile;
  private JCheckBox chkFailOn;
  /**
   * Message-on-failure text. It reaches the statement as ID="..." only when the failure condition
   * is checked and the escaped text is non-empty.
   */
  private JTextField txtId;
  private JCheckBox checkcountVarName; //to save option whether to save match count in var name or not.
  /**
   * When checked, adds Search_IN with the upper-cased choice of comboSearchInOPtions, for example
   * Search_IN=BODY.
   */
  private JCheckBox checkSearchInOPt;
  
  private JComboBox failOnCombo;
  /**
   * The two checksum radios start disabled and are enabled by the complete-response radio. They
   * share one ButtonGroup with the three top-level criteria radios, so choosing one clears the
   * others.
   */
  private JRadioButton radioBtnMatchCheckSumCookie;  
  private JRadioButton radioBtnMatchCheckSum;
 private JRadioButton  radioForSearchTxt;
 private JRadioButton  radioForSearchParam;
 private JRadioButton radioForPrefixSearchText;
 private JRadioButton radioForPrefixSearchParam;
 private JRadioButton radioForSuffixSearchText;
 private JRadioButton radioForSuffixSearchParam;
 /**
  * The three parameter combos each begin with a placeholder entry. A selected index of 0 therefore
  * means either that no parameter was chosen or that a stored name was not in the list.
  */
 private JComboBox comboForSuffixSearchParam;
 private JComboBox comboForPrefixSearchParam;
 private JComboBox comboForSearchParam;
 private JComboBox comboSearchInOPtions;
 private JPanel panelForCompleteResponce;
 private JPanel panelForMatchCheckSum;
 private JLabel labelFileName;
 private JLabel labelChecksumOrCookiName;
  private JDialog showDialog;
  
  /**
   * Holds "Not found" or "Found". It is set by failOnCombo events and by the update handlers from
   * the stored FAIL value, and read when building FAIL= and the Fail On column.
   */
  private String failOnStr = "Not found";
  /**
   * Page list shared with the page panel built by scriptCommanComponent. eventOk requires it to be
   * non-empty for specific pages and replaces its contents with "*" for all pages; a fresh vector
   * is made for each add, and the update handlers load it from the stored page string.
   */
  private Vector pageSelVec = new Vector();
  private JComboBox comboActionOnFail;
  
  /**
   * Created anew by each Add and Update handler before showEditWindow. createUpperPanelForEditWin
   * builds the page panel from it, and the statement writers read the page string from it.
   */
  private ScriptCommanComponent scriptCommanComponent;
  
  private JTable dataTable;
  /**
   * Backs dataTable; row i mirrors element i of the checkpoint list. That is why add appends to
   * both, and delete and update use the same index for the table and the list.
   */
  private MyTableModel tableModel;
  
  private String scriptType;
  
  /**
   * Parsed script or registration data shared by every handler: it supplies the checkpoint list,
   * the variable map, the line arrays and the line offsets. createTable replaces it each time the
   * table window opens.
   */
  private ScriptParseCapture scriptParseCapture;
   /**
    * Separate mode-2 parse made while building the count combo. eventOk checks typed count names
    * against its map and validates new ones through it.
    */
   private ScriptParseCapture scriptParseCaptureForDeclareVar;
  
  private boolean isAdd = false;//true for Add, false for Update.
  
  /**
   * caretPos is the editor offset where insertString inserts text in the script.capture path:
   * eventAdd sets it just past the last checkpoint line, and the update branch resets it to the
   * start of the replaced line. index is the table row being updated; the update handlers set it,
   * and the writers reuse it as the list index.
   */
  private int caretPos = -1, index = -1;
  
  /**
   * Top-level criteria radios are kept as fields because the update branch selects them and
   * eventOk reads radioBtnForTextValue to choose the event description.
   */
  private JRadioButton radioBtnForTextValue;
  private JRadioButton radioBtnPrefixSuffix;

  /**
   * Constructor
   * @param scriptMain
   * @param scriptLog
   */
  public ScriptWebFindVar(ScriptMain  scriptMain, ScriptLog  scriptLog)
  {
   
    this.scriptMain = scriptMain;
    this.scriptLog = scriptLog;
   
  }//end of constructor
  
  
  /**
   * Opens the modal add/update dialog. varData may be null only when isAdd is true, because the
   * update branch of createUpperPanelForEditWin reads every field of it. JOptionPane.createDialog
   * makes a modal dialog, so this call returns only after OK or Cancel disposes it.
   */
  public void showEditWindow(ScriptWebFindVarData varData, boolean isAdd)
  {
    this.isAdd = isAdd;
    // Removing the pane's default message and button components and switching to BorderLayout lets
    // the custom panels fill the whole dialog.
    JOptionPane pane = new JOptionPane();
	pane.removeAll();
    pane.setLayout(new BorderLayout());

    // The dialog must exist before createUpperPanelForEditWin runs, because that method sets the
    // final title. This provisional title drops the last hyphen and the character before it, so
    // "Ctrl - " becomes "Ctrl"; a value with no hyphen gives a negative end index and throws.
    editDialog = pane.createDialog(ScriptMain.getFrameObj(),ScriptMain.controllerSpecificInformation.substring(0,ScriptMain.controllerSpecificInformation.lastIndexOf("-") - 1)+"");
 
    editDialog.setResizable(true);
 
    //window height follows the screen height, width depends on the OS.
    if(System.getProperty("os.name").toLowerCase().contains("linux"))
     ScriptUtils.calculateLocation(editDialog,890, (int)Toolkit.getDefaultToolkit().getScreenSize().getHeight() - 80);
    else
     ScriptUtils.calculateLocation(editDialog,800, (int)Toolkit.getDefaultToolkit().getScreenSize().getHeight() - 80);
 
    // Added without a constraint, the upper panel takes the BorderLayout center. Building it may
    // show warning dialogs when stored parameters are no longer declared.
    pane.add(createUpperPanelForEditWin(varData, isAdd));
    pane.add(createLowerPanelForEditWin(),"South");
    editDialog.setVisible(true);
  }//end of showEditWindow()
  
  /**
   * Builds the read-only checkpoint table and, as a side effect, replaces scriptParseCapture,
   * which every later Add, Update and Delete handler relies on. The column order here is the one
   * that make2DArryFromRegFile, insertString and insertStringForCtype write by index, 0 to 7.
   */
  private JTable createTable()
  {
    // Headers for the table
    String[] columnNames = {"Checkpoint Criteria", 
                            "Check Criteria Value", 
                            "Suffix Text",
                            "Page(s)", 
                            "Fail On", 
                            "Message on fail",
                            "Save Count",
                            "Fail Action"};
    String[][] data;
    tableModel = null;
    // Looked up for the open script only to read its type.
    ScriptFlowData scriptFlowData = scriptMain.getScriptFlowData(scriptMain.getWorkspaceWithProfilePath(scriptMain.scriptLeftPane.getOpenWorkSpaceProfileName()), scriptMain.scriptLeftPane.getOpenProjName(),
		                                                             scriptMain.scriptLeftPane.getOpenSubProjName(), scriptMain.scriptLeftPane.getOpenScriptName());
    // A LEGACY script is parsed from the open script text (mode 3); any other type reads its
    // checkpoints from the registration spec data.
    if(scriptFlowData.getScriptType().equalsIgnoreCase("LEGACY"))
    {
    scriptParseCapture = new ScriptParseCapture(scriptMain, scriptLog, 3);
    data = scriptParseCapture.getData();//get data of GUI.
    tableModel = new MyTableModel(data, columnNames);
    }
    else {
    // Registration path: fetch and split the spec, then mark the script type so callers of
    // getScriptType can tell the two sources apart.
    scriptParseCapture =  getRegFileDataAndSetArr();
    setScriptType("CType");
    data = make2DArryFromRegFile();//get data of GUI.
    tableModel = new MyTableModel(data, columnNames);
    }
    
    JTable table = setTableProp(new JTable(tableModel)
          {
            // Overrides only row shading. Unselected cells alternate between the even and odd row
            // colors, while selected cells keep the selection colors set in setTableProp.
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column)
            {
      
              try
              {
                Component compo = super.prepareRenderer(renderer, row, column);
                if ((row % 2 == 0) && (!isCellSelected(row, column)))
                {
                  compo.setBackground(NSColor.ltableEvenrowcolor());
                }
                if ((row % 2 != 0) && (!isCellSelected(row, column)))
                {
                  compo.setBackground(NSColor.ltableOddrowcolor());
                }
                return compo;
              }
              catch (Exception e)
              {
                scriptLog.stackTraceLog(className, "prepareRenderer", "", "", "Exception", e);
              }
              // Reached only when the base renderer threw; the exception has already been logged.
              return null;
            }
      
          });
    table.addMouseListener(new MyMouseListener(table,this));

    return table;
    
  }//end of createTable()
  
  /**
   * Fetches the current registration spec for the open workspace, project, subproject and script
   * through ServletReport, and turns it into a ScriptParseCapture. The first getScriptFlowData
   * result is replaced by the servlet's answer before it is used.
   */
  private ScriptParseCapture getRegFileDataAndSetArr()
  {
	ServletReport servletReport = new ServletReport();
	String pN = scriptMain.scriptLeftPane.getOpenProjName();
	String sName = scriptMain.scriptLeftPane.getOpenSubProjName();
	String sN = scriptMain.scriptLeftPane.getOpenScriptName();
	StringBuffer errBuff = new StringBuffer();
	ScriptFlowData scriptFlowData = scriptMain.getScriptFlowData(scriptMain.getWorkspaceWithProfilePath(scriptMain.scriptLeftPane.getOpenWorkSpaceProfileName()), pN,
	    sName, sN);
	scriptFlowData  = servletReport.getScriptFlowUtils(ScriptMain.urlCodeBase, "../NetstormServlet", 
													   scriptMain.getWorkspaceWithProfilePath(scriptMain.scriptLeftPane.getOpenWorkSpaceProfileName()), pN,
	                                                    sName, sN, "", "", "", errBuff,true);
	// The registration data is passed on as text, so the parser and the line split see the same
	// string.
	return writeRegFileDataInArray(scriptFlowData.getRegistrationsSpecFile().toString());
  }
  
  /**
  * Method is used to save  registration file's data in arraylist.
  * regFileData  contains registrations data and convert data in arraylist.
  */
  public ScriptParseCapture writeRegFileDataInArray(String regFileData)
  {
    // Parses registration text into checkpoint objects and also keeps the raw lines. In this path
    // a checkpoint's line number is an index into that line list, which the registration add,
    // update and delete code edits directly.
    ScriptParseCapture scriptParseCapture = new ScriptParseCapture(scriptMain,scriptLog,-1);  
	scriptParseCapture.getData(regFileData,true,false);
    ArrayList arrAllParamRegFile = new ArrayList();
    // String.split drops trailing empty strings, so "a\nb\n\n" yields two lines. A "\r" before
    // each newline stays on its line.
    String []arrLine = regFileData.split("\n");
    
    Collections.addAll(arrAllParamRegFile, arrLine); 
    scriptParseCapture.setArrAllParameterOfRegFile(arrAllParamRegFile);
    return scriptParseCapture;
    
  }
  
  /**
  * Make 2D Array from checkpoints of reg file object.
  */
  private String[][] make2DArryFromRegFile()
  {
    // Builds one row per registration checkpoint with the same 8 columns as createTable. The
    // criteria are tested in a fixed order: text match, compare file, checksum, cookie, and
    // otherwise prefix/suffix, which is the only kind that fills the suffix column.
    scriptLog.debugLog(className, "createWebFindVarData", "", "", "Method called.");
    ArrayList listMethodsObj = scriptParseCapture.getArrCheckPointsDataObj();
    String[][] tableData = new String[listMethodsObj.size()][8];
    for(int i = 0;i < listMethodsObj.size();i++)
    {
      ScriptWebFindVarData scriptWebFindVarDataObj = (ScriptWebFindVarData)listMethodsObj.get(i);
      String checkpointCriteria = "";
      String checkpointValue = "";
      String checkpointSuffixValue = "";
      if(scriptWebFindVarDataObj.getIsTextMatch())
      {
        checkpointCriteria = "Specific Text";
        checkpointValue = scriptMain.scriptUtils.unEscapeQuotes(scriptWebFindVarDataObj.getMatchTextValue());
      }
      else if(scriptWebFindVarDataObj.getIsCompareFile())
      {
        checkpointCriteria = "Compare File";
        checkpointValue = scriptMain.scriptUtils.unEscapeQuotes(scriptWebFindVarDataObj.getCompareFileValue());
      }
      else if(scriptWebFindVarDataObj.getIsCompareChecksum())
      {
        checkpointCriteria = "Checksum";
        checkpointValue = scriptMain.scriptUtils.unEscapeQuotes(scriptWebFindVarDataObj.getCompareChecksumValue());
      }
      else if(scriptWebFindVarDataObj.getIsCompareChecksumHTTPCookie())
      {
        checkpointCriteria = "Cookie Name";
        checkpointValue = scriptMain.scriptUtils.unEscapeQuotes(scriptWebFindVarDataObj.getCompareChecksumCookieValue());
      }
      else  
      {
        checkpointCriteria = "Match Prefix&Sufix";
        checkpointValue = scriptMain.scriptUtils.unEscapeQuotes(scriptWebFindVarDataObj.getPrefixValue());
        checkpointSuffixValue = scriptMain.scriptUtils.unEscapeQuotes(scriptWebFindVarDataObj.getSuffixValue());
      }
      tableData[i][0] = checkpointCriteria;
      tableData[i][1] = checkpointValue;
      tableData[i][2] = checkpointSuffixValue;
     
      // A page value of "*" is shown as All Pages; any other value, such as a comma-separated
      // list, is shown as stored.
      String pagesStr = scriptWebFindVarDataObj.getPageName().trim();
      if(pagesStr.equals("*"))
        tableData[i][3] = "All Pages";
      else
        tableData[i][3] = pagesStr;
      
      // Only an exact NOTFOUND after trimming shows as Not found; any other stored value shows as
      // Found.
      String failOnStr = "Found";
      if(scriptWebFindVarDataObj.getFailOn().trim().equals("NOTFOUND"))
        failOnStr = "Not found";
      
      // The fail-on, message and fail-action columns stay blank when the failure condition is off,
      // even if values are stored.
      tableData[i][4] = (scriptWebFindVarDataObj.getChkFailOn()) ? failOnStr : ""; 
      tableData[i][5] = (scriptWebFindVarDataObj.getChkFailOn()) ? scriptMain.scriptUtils.unEscapeQuotes(scriptWebFindVarDataObj.getIDValue()) : ""; 
      
      String countVal = "";
      
      if(scriptWebFindVarDataObj.getIsCountVarNameEnabled())//count variable enabled or not.
      {
        countVal = scriptWebFindVarDataObj.getSaveCountVarName();//get count variable name.
      }
      tableData[i][6] = countVal;
      // Action code 1 shows Continue; 0 or any other value shows Stop, matching the index order of
      // the Action on failure combo.
      String string = "Stop";
      if(scriptWebFindVarDataObj.getActionOnFail() == 1){
        string = "Continue";
      }
      tableData[i][7] = (scriptWebFindVarDataObj.getChkFailOn()) ? string : ""; 
    }
    return tableData;
  }//end of make2DArryFromRegFile method.
  
  /**
  * set specific properties to the table.
  */
  private JTable setTableProp(JTable table)
  {
    // Applies colors, fonts and the header style, then gives every column a ColumnRenderer and a
    // preferred width: 150 for the two criteria columns, 120 for the count column, 100 for fail
    // action, and 70 for the rest.
    scriptLog.debugLog(className, "setTableProp", "", "", "Start method");

    table.setBackground(NSColor.leftPanelcolor());
    table.setBorder(BorderFactory.createLineBorder(Color.black));
    table.setFont(NSColor.mediumPlainFont()); //setFont
    table.setGridColor(NSColor.rightPanelcolor());                                    //Tabal grid colour
    table.setSelectionForeground(NSColor.tableRowSelectionForeGroundColor());                         //Selection ForeGround
    table.setSelectionBackground(NSColor.tableRowSelectionBackGroundColor());                         //Selection BackGround


    JTable.createScrollPaneForTable(table);

    //*** Starting setting properties to the table header
    JTableHeader tableHeader = table.getTableHeader();
    DefaultTableCellRenderer headerRenderer = new DefaultTableCellRenderer();

    headerRenderer.setHorizontalAlignment(JLabel.CENTER);                            //Tabal header text alignment
    headerRenderer.setBackground(NSColor.tableHeaderColor());                    //Tabal header background color
    headerRenderer.setForeground(NSColor.tableHeaderFgColor());                    //Table header Forground Color
    headerRenderer.setFont(NSColor.mediumFont());                                     //Table header font
    tableHeader.setDefaultRenderer(headerRenderer);                            //Giving new setting to the tableHeader  

    table.setTableHeader(tableHeader);                                         //Setting Table Header
    tableHeader.setPreferredSize(new Dimension(120, 16));                           //Setting height of table header
    //*** end here

    //*** now set specific column attributes 
    for (int i = 0; i < table.getColumnCount(); i++)
    {
      TableColumn columnWidthModel = table.getColumnModel().getColumn(i);
      columnWidthModel.setCellRenderer(new ColumnRenderer());
      
      if(i == 0 || i == 1)//these are checkpoint criteria and criteria value column.
    	  columnWidthModel.setPreferredWidth(150);
      else if(i == 2)//suffix column.
        columnWidthModel.setPreferredWidth(70);
      else if(i == 7 || i == 8)//fail action
        columnWidthModel.setPreferredWidth(100);
      else if(i == 4 || i == 3 || i == 5)//pages, fail on, message on fail
        columnWidthModel.setPreferredWidth(70);
      else if(i == 6)//saveCountVarName
        columnWidthModel.setPreferredWidth(120);
    }

    return table;
  }
  
  /**
   * Opens the 1000 by 275 table window. createTable reloads the checkpoints each time, and
   * actionPerformed serves the Add, Update, Delete and Close buttons. The dialog is modal, so this
   * call returns when Close disposes it.
   */
  public void showWebFindWindow()
  {
    JOptionPane pane = new JOptionPane();
	pane.removeAll();
    pane.setLayout(new BorderLayout());
    showDialog = pane.createDialog(ScriptMain.getFrameObj(), ScriptMain.controllerSpecificInformation + "Checkpoint Parameters");
    ScriptUtils.calculateLocation(showDialog, 1000, 275);
    showDialog.setResizable(true);

    dataTable = createTable();
    if(dataTable == null)
      return;
    pane.add(new JScrollPane(dataTable),"Center");
    pane.add(createLowerPaneForWebFindWin(),"South");
    showDialog.setVisible(true);
  }//end of showWindow()

  /**
  * Method is used to create lower panel for web find variable window.
  */
  private JPanel createLowerPaneForWebFindWin()
  {
    // Builds the button row and the RE/IC legend. The buttons get no explicit action command, so
    // Swing uses their labels, and actionPerformed matches exactly "Add", "Delete", "Update" and
    // "Close"; renaming a label changes its routing.
    JPanel lowerPanel = new JPanel();
    GridBagLayout gridBagLayout = new GridBagLayout();
    gridBagLayout.rowHeights = new int[]{0, 7};
    gridBagLayout.columnWidths = new int[]{0, 7, 7};
    lowerPanel.setLayout(gridBagLayout);

    JButton btnAdd = new JButton();
    btnAdd.setText("Add");
    btnAdd.setToolTipText("Add new Checkpoint parameter");
    btnAdd.addActionListener(this);
    GridBagConstraints gridBagConstraint = new GridBagConstraints();
    gridBagConstraint.insets = new Insets(10, 0, 0, 5);
    gridBagConstraint.gridy = 0;
    gridBagConstraint.gridx = 0;
    gridBagConstraint.ipady = -5;
    lowerPanel.add(btnAdd, gridBagConstraint);

    JButton btnDelete = new JButton();
    btnDelete.addActionListener(this);
    btnDelete.setText("Delete");
    btnDelete.setToolTipText("Delete selected Checkpoint parameter(s)");
    gridBagConstraint = new GridBagConstraints();
    gridBagConstraint.ipady = -5;
    gridBagConstraint.insets = new Insets(10, 10, 0, 10);
    gridBagConstraint.gridy = 0;
    gridBagConstraint.gridx = 1;                    //Set grid number
    lowerPanel.add(btnDelete, gridBagConstraint);

    JButton btnUpdate = new JButton();
    btnUpdate.setText("Update");
    btnUpdate.setToolTipText("Update selected Checkpoint parameter");
    btnUpdate.addActionListener(this);
    gridBagConstraint = new GridBagConstraints();
    gridBagConstraint.ipady = -5;
    gridBagConstraint.insets = new Insets(10, 5, 0, 0);
    gridBagConstraint.gridy = 0;
    gridBagConstraint.gridx = 2;                    //Set gridnumber
    lowerPanel.add(btnUpdate, gridBagConstraint);
    
    JButton btnClose = new JButton();
    btnClose.setText("Close");
    btnClose.setToolTipText("Close this window");
    btnClose.addActionListener(this);
    gridBagConstraint = new GridBagConstraints();
    gridBagConstraint.ipady = -5;
    gridBagConstraint.insets = new Insets(10, 15, 0, 0);
    gridBagConstraint.gridy = 0;
    gridBagConstraint.gridx = 3;                    //Set grid number
    lowerPanel.add(btnClose, gridBagConstraint);

    JPanel paneForLabel = new JPanel(new BorderLayout());
    JPanel panForLabels = new JPanel(new GridBagLayout());
    
    // RE and IC are the markers getTextStr appends to keywords, as in TEXT/RE/IC, so the legend
    // spells them out.
    JLabel labForRegularExp = new JLabel("RE - Regular Expression");
    GridBagConstraints labExpConst = new GridBagConstraints();
    labExpConst.gridy = 0;
    labExpConst.gridx = 0;
    labExpConst.anchor = GridBagConstraints.WEST;
    panForLabels.add(labForRegularExp, labExpConst);
    
    JLabel labForIgnoreCase = new JLabel("IC - Ignore Case");
    labExpConst = new GridBagConstraints();
    labExpConst.gridy = 1;
    labExpConst.gridx = 0;
    labExpConst.anchor = GridBagConstraints.WEST;
    panForLabels.add(labForIgnoreCase, labExpConst);
    
    paneForLabel.add(panForLabels,BorderLayout.WEST);
    
    paneForLabel.add(lowerPanel);

    return paneForLabel;
  }//end of createLowerPaneForWebFindWin()

  /**
  * This method is used to create lower panel for edit window.
  */
  private JPanel createLowerPanelForEditWin()
  {
    // OK and Cancel also rely on their labels as action commands. The blank label in the second
    // row only adds space under the buttons.
    JPanel lowerPanel = new JPanel();
    GridBagLayout gridBagLayout = new GridBagLayout();
    gridBagLayout.rowHeights = new int[]{0, 7};
    gridBagLayout.columnWidths = new int[]{0, 7};
    lowerPanel.setLayout(gridBagLayout);

    JButton btnOk = new JButton();
    btnOk.setText("OK");
    btnOk.addActionListener(this);
    GridBagConstraints gridBagConstraint = new GridBagConstraints();
    gridBagConstraint.ipady = -5;
    lowerPanel.add(btnOk, gridBagConstraint);

    JButton btnCancel = new JButton();
    btnCancel.setText("Cancel");
    btnCancel.addActionListener(this);
    gridBagConstraint = new GridBagConstraints();
    gridBagConstraint.ipady = -5;
    gridBagConstraint.insets = new Insets(0, 10, 0, 0);
    gridBagConstraint.gridy = 0;
    gridBagConstraint.gridx = 1;                    //Set grid number
    lowerPanel.add(btnCancel, gridBagConstraint);
    
    JLabel label = new JLabel();
    label.setText(" ");
    gridBagConstraint = new GridBagConstraints();
    gridBagConstraint.gridy = 1;
    gridBagConstraint.gridx = 0;                    //Set grid number
    lowerPanel.add(label, gridBagConstraint);

    return lowerPanel;
  }//end of createLowerPanelForEditWin

  /**
  * Method is used to create Upper panel fo edit window.
  */
  private JPanel createUpperPanelForEditWin(ScriptWebFindVarData scriptWebFindVarDataObj, boolean isAdd)
  {
    // Builds the criteria, page and failure panels of the edit window and, for an update, loads
    // the stored checkpoint into them. Calling setSelected on a radio or check box from code fires
    // no ActionEvent, so the update branch sets every dependent enabled state by hand instead of
    // relying on actionPerformed. Any exception is printed, and the partly built panel is still
    // returned.
    JPanel upperPanel = new JPanel();
    
    try{
    
    // Parameter lists start with a placeholder at index 0, followed by every key of the parsed
    // variable map; getParameterList trims each key at its first colon.
    Vector declVars = new Vector();
    declVars.add(0,"Select parameter from list");
    declVars.addAll(scriptParseCapture.getMapVars().keySet()); 
    
    JLabel label = null;
    GridBagLayout gridBagLayout = new GridBagLayout();
    gridBagLayout.rowHeights = new int[]{0, 7};
    gridBagLayout.columnWidths = new int[]{0, 7};
    upperPanel.setLayout(gridBagLayout);
    
    JPanel panelForCriteria = new JPanel();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    gridBagLayout1.rowHeights = new int[]{0, 7,7,7,7,7,7,7,7,7,7};
    gridBagLayout1.columnWidths = new int[]{0, 7};
    panelForCriteria.setLayout(gridBagLayout1);
    
    JScrollPane scrollPane = new JScrollPane(panelForCriteria);
    scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
    scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    scrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(1)," Match Criteria "));
    GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.ipady = 25;
    gridBagConstraints1.gridy = 0;
    // The negative top inset pulls the criteria box up against the top of the panel.
    gridBagConstraints1.insets =  new Insets(-30, 3, 10, 5);
    gridBagConstraints1.weightx = 1;
    gridBagConstraints1.weighty = 1;
    gridBagConstraints1.anchor = GridBagConstraints.WEST;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;//scroll pane is added in place of panelForCriteria.
    upperPanel.add(scrollPane, gridBagConstraints1);
    
    GridBagConstraints gridBagCons = new GridBagConstraints();
    radioBtnForTextValue = new JRadioButton();
    radioBtnForTextValue.addActionListener(this);
    radioBtnForTextValue.setActionCommand("radio_text_value");
    radioBtnForTextValue.setText("Search for specific Text");
    radioBtnForTextValue.setSelected(true);//by default selected for Match Specific Text
    gridBagCons = new GridBagConstraints();
    gridBagCons.anchor = GridBagConstraints.WEST;
    gridBagCons.gridy = 0;
    gridBagCons.gridx = 0;
    gridBagCons.insets = new Insets(5, 0, 0, 0);
    panelForCriteria.add(radioBtnForTextValue , gridBagCons);
    
    JPanel panelForSearchTxt = new JPanel();
        
    panelForSearchTxt.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(1),""));
    panelForSearchTxt.setLayout(new GridBagLayout());
    radioForSearchTxt = new JRadioButton();
    radioForSearchTxt.setText("Text");
    radioForSearchTxt.setActionCommand("Search_Text");
    radioForSearchTxt.addActionListener(this);
    gridBagCons = new GridBagConstraints();
    gridBagCons.anchor = GridBagConstraints.WEST;
    gridBagCons.gridy = 0;
    gridBagCons.gridx = 0;
    gridBagCons.insets = new Insets(5, 10, 5, 5); 
    panelForSearchTxt.add(radioForSearchTxt , gridBagCons);
    
    txtMatch = new  CustomTextField();
    gridBagCons = new GridBagConstraints();
    gridBagCons.anchor = GridBagConstraints.WEST;
    gridBagCons.insets = new Insets(5, 10, 5, 5);
    gridBagCons.gridy = 0;
    gridBagCons.gridx = 1;
    panelForSearchTxt.add(txtMatch.getTextPanel(), gridBagCons);
    
    radioForSearchParam = new JRadioButton();
    radioForSearchParam.setText("Parameter");
    radioForSearchParam.setActionCommand("Search_Parameter");
    radioForSearchParam.addActionListener(this);
    gridBagCons = new GridBagConstraints();
    gridBagCons.anchor = GridBagConstraints.WEST;
    gridBagCons.gridy = 1;
    gridBagCons.gridx = 0;
    gridBagCons.insets = new Insets(0, 10, 10, 5); 
    panelForSearchTxt.add(radioForSearchParam , gridBagCons);
    
    comboForSearchParam = new JComboBox(getParameterList(declVars));
    gridBagCons = new GridBagConstraints();
    gridBagCons.anchor = GridBagConstraints.WEST;
    gridBagCons.insets = new Insets(0, 10, 10, 5);
    gridBagCons.gridy = 1;
    gridBagCons.gridx = 1;
    panelForSearchTxt.add(comboForSearchParam, gridBagCons);
    
    GridBagConstraints gridBagConstAsWhole = new GridBagConstraints();
    gridBagConstAsWhole.anchor = GridBagConstraints.WEST;
    gridBagConstAsWhole.gridy = 1;
    gridBagConstAsWhole.gridx = 0;
    gridBagConstAsWhole.weightx = 1;
    gridBagConstAsWhole.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstAsWhole.insets = new Insets(5, 20, 0, 0); 
    panelForCriteria.add(panelForSearchTxt, gridBagConstAsWhole);
    
    // The text and parameter sources for the match text are exclusive. The combo starts disabled
    // because text is the default source.
    ButtonGroup buttonGroup1 = new ButtonGroup();
    buttonGroup1.add(radioForSearchParam);
    buttonGroup1.add(radioForSearchTxt);
    comboForSearchParam.setEnabled(false);
    radioForSearchTxt.setSelected(true);
    
    radioBtnPrefixSuffix = new JRadioButton();
    radioBtnPrefixSuffix.addActionListener(this);
    radioBtnPrefixSuffix.setActionCommand("radio_prefix_suffix");
    radioBtnPrefixSuffix.setText("Search for Text by start and end of string");
    gridBagCons = new GridBagConstraints();
    gridBagCons.anchor = GridBagConstraints.WEST;
    gridBagCons.gridy = 2;
    gridBagCons.gridx = 0;
    panelForCriteria.add(radioBtnPrefixSuffix , gridBagCons); 
    
    // Local only: afterwards it is reached through the shared ButtonGroup and its action command,
    // and the update branch selects it for compare-file checkpoints.
    JRadioButton radioForAnalyzer = new JRadioButton();
    radioForAnalyzer.addActionListener(this);
    radioForAnalyzer.setActionCommand("radio_match_complete_responce");
    radioForAnalyzer.setText("Match complete response using contents of a file");
    gridBagCons = new GridBagConstraints();
    gridBagCons.anchor = GridBagConstraints.WEST;
    gridBagCons.gridy = 4;
    gridBagCons.gridx = 0;
    panelForCriteria.add(radioForAnalyzer , gridBagCons);
    
    JPanel panel = new JPanel();
    panel.setLayout(new GridBagLayout());
    JPanel panelForPrefix = new JPanel();
    panelForPrefix.setLayout(new GridBagLayout());
    panelForPrefix.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(1),""));
    JPanel panelForSuffix = new JPanel();
    panelForSuffix.setLayout(new GridBagLayout());
    panelForSuffix.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(1),""));
   
    radioForPrefixSearchText = new JRadioButton();
    radioForPrefixSearchText.setActionCommand("Radio_Prefix_Text");
    radioForPrefixSearchText.addActionListener(this);
    radioForPrefixSearchText.setText("Start String Text");
    gridBagCons = new GridBagConstraints();
    gridBagCons.anchor = GridBagConstraints.WEST;
    gridBagCons.insets = new Insets(5, 10, 5, 5);
    gridBagCons.gridy = 0;
    gridBagCons.gridx = 0;
    panelForPrefix.add(radioForPrefixSearchText,  gridBagCons);
    
    txtPrefix = new  CustomTextField();
    txtPrefix.setEnabled(false);
    gridBagCons = new GridBagConstraints();
    gridBagCons.insets = new Insets(5, 10, 5, 5);
    gridBagCons.gridy = 0;
    gridBagCons.gridx = 1;
    panelForPrefix.add(txtPrefix.getTextPanel(), gridBagCons);
    
    radioForPrefixSearchParam = new JRadioButton();
    radioForPrefixSearchParam.setActionCommand("Radio_Prefix_Parameter");
    radioForPrefixSearchParam.addActionListener(this);
    radioForPrefixSearchParam.setText("Parameter");
    gridBagCons = new GridBagConstraints();
    gridBagCons.anchor = GridBagConstraints.WEST;
    gridBagCons.gridy = 1;
    gridBagCons.gridx = 0;
    gridBagCons.insets = new Insets(0, 10, 10, 5);
    panelForPrefix.add(radioForPrefixSearchParam,  gridBagCons);
    
    comboForPrefixSearchParam = new JComboBox(getParameterList(declVars));
    comboForPrefixSearchParam.setEnabled(false);
    gridBagCons = new GridBagConstraints();
    gridBagCons.anchor = GridBagConstraints.WEST;
    gridBagCons.insets = new Insets(0, 10, 10, 5);
    gridBagCons.gridy = 1;
    gridBagCons.gridx = 1;
    panelForPrefix.add(comboForPrefixSearchParam, gridBagCons);
    
    radioForSuffixSearchText = new JRadioButton();
    radioForSuffixSearchText.setActionCommand("Radio_Suffix_Text");
    
    radioForSuffixSearchText.addActionListener(this);
    radioForSuffixSearchText.setText("End String Text");
    gridBagCons = new GridBagConstraints();
    gridBagCons.anchor = GridBagConstraints.WEST;
     gridBagCons.insets = new Insets(5, 10, 5, 5);
     gridBagCons.gridy = 2;
     gridBagCons.gridx = 0;
    panelForSuffix.add(radioForSuffixSearchText,  gridBagCons);
    
    txtSuffix = new  CustomTextField();
    txtSuffix.setEnabled(false);
    gridBagCons = new GridBagConstraints();
    gridBagCons.insets = new Insets(5, 10, 5, 5);
    gridBagCons.gridy = 2;
    gridBagCons.gridx = 1;
    panelForSuffix.add(txtSuffix.getTextPanel(), gridBagCons);
    
    radioForSuffixSearchParam = new JRadioButton();
    radioForSuffixSearchParam.setActionCommand("Radio_Suffix_Param");
    radioForSuffixSearchParam.addActionListener(this);
    radioForSuffixSearchParam.setText("Parameter");
    gridBagCons = new GridBagConstraints();
    gridBagCons.anchor = GridBagConstraints.WEST;
    gridBagCons.gridy = 3;
    gridBagCons.gridx = 0;
    gridBagCons.insets = new Insets(0, 10, 10, 5);
    
    panelForSuffix.add(radioForSuffixSearchParam,  gridBagCons);
    
    comboForSuffixSearchParam = new JComboBox(getParameterList(declVars));
    comboForSuffixSearchParam.setEnabled(false);
    gridBagCons = new GridBagConstraints();
    gridBagCons.anchor = GridBagConstraints.WEST;
    gridBagCons.insets = new Insets(0, 10, 10, 5);
    gridBagCons.gridy = 3;
    gridBagCons.gridx = 1;
    panelForSuffix.add(comboForSuffixSearchParam, gridBagCons);
    
    GridBagConstraints gridBagConsFRPre = new GridBagConstraints();
    gridBagConsFRPre.gridx = 0;
    gridBagConsFRPre.gridy = 0;
    gridBagConsFRPre.weightx = 1;
    panel.add(panelForPrefix, gridBagConsFRPre);
    gridBagConsFRPre.gridx = 0;
    gridBagConsFRPre.gridy = 1;
    gridBagConsFRPre.fill = GridBagConstraints.HORIZONTAL;
    panel.add(panelForSuffix, gridBagConsFRPre);
    
    GridBagConstraints gridBagConstraintForPrefixNSuffix = new GridBagConstraints();
    gridBagConstraintForPrefixNSuffix.anchor = GridBagConstraints.WEST;
    gridBagConstraintForPrefixNSuffix.gridy = 3;
    gridBagConstraintForPrefixNSuffix.gridx = 0;
    gridBagConstraintForPrefixNSuffix.insets = new Insets(5, 20, 0, 0); 
    panelForCriteria.add(panel,gridBagConstraintForPrefixNSuffix);
    
    ButtonGroup buttonGroup = new ButtonGroup();
    buttonGroup.add(radioForPrefixSearchText);
    buttonGroup.add(radioForPrefixSearchParam);
    // The prefix and suffix source radios stay disabled until the prefix/suffix criterion is
    // chosen, which runs enablePrefixSuffixPanel(true).
    radioForPrefixSearchText.setEnabled(false);
    radioForPrefixSearchParam.setEnabled(false);
    
    ButtonGroup buttonGroupSuffix = new ButtonGroup();
    buttonGroupSuffix.add(radioForSuffixSearchText);
    buttonGroupSuffix.add(radioForSuffixSearchParam);
    radioForSuffixSearchText.setEnabled(false);
    radioForSuffixSearchParam.setEnabled(false);
    
    //panel for matching the complete response with a file.
    panelForCompleteResponce = new JPanel();
    panelForCompleteResponce.setLayout(new GridBagLayout());
    panelForCompleteResponce.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(1)," Match Complete response"));
    
    // Disabling a JPanel does not disable its children, so the label, field and button inside are
    // enabled and disabled one by one elsewhere.
    panelForCompleteResponce.setEnabled(false);
    GridBagConstraints gridBagConstraintForCompleteResp = new GridBagConstraints();
    gridBagConstraintForCompleteResp.anchor = GridBagConstraints.WEST;
    gridBagConstraintForCompleteResp.gridy = 5;
    gridBagConstraintForCompleteResp.gridx = 0;
    gridBagConstraintForCompleteResp.insets = new Insets(5, 20, 0, 0); 
    gridBagConstraintForCompleteResp.weightx = 1;
    gridBagConstraintForCompleteResp.fill = GridBagConstraints.HORIZONTAL;
    
    labelFileName = new JLabel();
    labelFileName.setText("Compare File");
    gridBagCons = new GridBagConstraints();
    gridBagCons.anchor = GridBagConstraints.WEST;
    
    labelFileName.setEnabled(false);
    gridBagCons.insets = new Insets(5, 8, 5, 5);
    gridBagCons.gridy = 0;
    gridBagCons.gridx = 0;
    gridBagCons.weightx = 0.1;
    
    panelForCompleteResponce.add(labelFileName, gridBagCons);
    
    txtCompareFileName = new JTextField();
    txtCompareFileName.setEnabled(false);
    gridBagCons = new GridBagConstraints();
    gridBagCons.insets = new Insets(5, 5, 5, 5);
    gridBagCons.anchor = GridBagConstraints.WEST;
    gridBagCons.ipadx = 350;
    gridBagCons.gridy = 0;
    gridBagCons.gridx = 1;
    gridBagCons.weightx = 0.8;
    gridBagCons.fill = GridBagConstraints.HORIZONTAL;
    panelForCompleteResponce.add(txtCompareFileName, gridBagCons);

    butCompareFile = new JButton("Browse");
    butCompareFile.setEnabled(false);
    butCompareFile.addActionListener(this);
    butCompareFile.setActionCommand("browse_compare");
    gridBagCons = new GridBagConstraints();
    gridBagCons.insets = new Insets(5, 8, 5, 5);
    gridBagCons.gridy = 0;
    gridBagCons.gridx = 2;
    gridBagCons.weightx = 0.1;
    panelForCompleteResponce.add(butCompareFile,  gridBagCons);
    panelForCriteria.add(panelForCompleteResponce,  gridBagConstraintForCompleteResp);
    
    //panel for Match Checksum.
    panelForMatchCheckSum = new JPanel();
    panelForMatchCheckSum.setLayout(new GridBagLayout());
    panelForMatchCheckSum.setEnabled(false);
    panelForMatchCheckSum.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(1)," Match CheckSum with"));
    radioBtnMatchCheckSum = new JRadioButton();
    radioBtnMatchCheckSum.addActionListener(this);
    radioBtnMatchCheckSum.setEnabled(false);
    radioBtnMatchCheckSum.setActionCommand("radio_match_checksum");
    radioBtnMatchCheckSum.setText("Checksum");
    gridBagCons = new GridBagConstraints();
    gridBagCons.anchor = GridBagConstraints.WEST;
    gridBagCons.insets = new Insets(5, 15, 5, 0);
    gridBagCons.gridy = 0;
    gridBagCons.gridx = 0;
    panelForMatchCheckSum.add(radioBtnMatchCheckSum , gridBagCons);
    
    radioBtnMatchCheckSumCookie = new JRadioButton();
    radioBtnMatchCheckSumCookie.addActionListener(this);
    radioBtnMatchCheckSumCookie.setEnabled(false);
    radioBtnMatchCheckSumCookie.setActionCommand("radio_match_checksum_cookie");
    radioBtnMatchCheckSumCookie.setText("Cookie Name");
    gridBagCons = new GridBagConstraints();
    gridBagCons.anchor = GridBagConstraints.WEST;
    gridBagCons.insets = new Insets(5, 20, 5, 0);
    gridBagCons.gridy = 0;
    gridBagCons.gridx = 1;
    panelForMatchCheckSum.add(radioBtnMatchCheckSumCookie , gridBagCons);
    
    // One group holds all five criteria radios, including the two checksum radios, so at most one
    // criterion is selected at a time.
    ButtonGroup buttonGroupForCheckBoxes = new ButtonGroup();
    buttonGroupForCheckBoxes.add(radioBtnForTextValue);
    buttonGroupForCheckBoxes.add(radioBtnPrefixSuffix);
    buttonGroupForCheckBoxes.add(radioForAnalyzer);
    buttonGroupForCheckBoxes.add(radioBtnMatchCheckSum);
    buttonGroupForCheckBoxes.add(radioBtnMatchCheckSumCookie);
    
    GridBagConstraints gridBagConstraintForRadiCheckSum = new GridBagConstraints();
    gridBagConstraintForRadiCheckSum.anchor = GridBagConstraints.WEST;
    gridBagConstraintForRadiCheckSum.gridy = 6;
    gridBagConstraintForRadiCheckSum.gridx = 0;
    gridBagConstraintForRadiCheckSum.insets = new Insets(5, 20, 0, 0); 
    gridBagConstraintForRadiCheckSum.weightx = 1;
    gridBagConstraintForRadiCheckSum.fill = GridBagConstraints.HORIZONTAL;
    
    labelChecksumOrCookiName = new JLabel("");
    labelChecksumOrCookiName.setText("Checksum/Cookie Name");
    labelChecksumOrCookiName.setEnabled(false);
    gridBagCons = new GridBagConstraints();
    gridBagCons.anchor = GridBagConstraints.WEST;
    gridBagCons.insets = new Insets(0, 8, 5, 3);
    gridBagCons.gridy = 1;
    gridBagCons.gridx = 0;
    panelForMatchCheckSum.add(labelChecksumOrCookiName, gridBagCons);
    
    txtlabelcheckSum = new JTextField();
    txtlabelcheckSum.setEnabled(false);
    // In checksum mode, this drops any typed character outside 0-9 and a-f, and any character once
    // the field already holds 32. Pasted text does not pass through keyTyped, and eventOk checks
    // the full 32-character hex pattern again.
    txtlabelcheckSum.addKeyListener(new KeyAdapter()  //attached listener for allow only particular characters .
    {
      
      public void keyTyped(KeyEvent e)
      {
        if(radioBtnMatchCheckSum.isSelected()) //allow only 0-9 and a-f, at most 32 characters.
        {
          if(txtlabelcheckSum.getText().length() >31)
          e.consume();
          
          // The first test rejects the range between '9' and 'a', which includes the uppercase
          // letters: 'A' is consumed, while 'a' and '7' pass.
          if((e.getKeyChar() < 'a' && e.getKeyChar() >'9')  || e.getKeyChar() < '0' || e.getKeyChar() > 'f')
              e.consume();
        }
      }
    });
    gridBagCons = new GridBagConstraints();
    gridBagCons.insets = new Insets(0, 20, 5, 5);
    gridBagCons.anchor = GridBagConstraints.WEST;
    gridBagCons.ipadx = 350;
    gridBagCons.gridy = 1;
    gridBagCons.gridx = 1;
    gridBagCons.weightx = 0.8;
    gridBagCons.fill = GridBagConstraints.HORIZONTAL;
    panelForMatchCheckSum.add(txtlabelcheckSum, gridBagCons);

    panelForCriteria.add(panelForMatchCheckSum,  gridBagConstraintForRadiCheckSum);
 
    GridBagConstraints gridBagConstraintForPagePnl = new GridBagConstraints();
    gridBagConstraintForPagePnl.ipadx = 15; 
    gridBagConstraintForPagePnl.gridy = 1;
    gridBagConstraintForPagePnl.gridx = 0;
    gridBagConstraintForPagePnl.anchor = GridBagConstraints.WEST;
    gridBagConstraintForPagePnl.fill = GridBagConstraints.HORIZONTAL;  
     
    // A new add starts with an empty page list; an update keeps the vector loaded by the update
    // handler, so the panel can show the stored pages.
    if(isAdd)
      pageSelVec = new Vector();
    upperPanel.add(scriptCommanComponent.createPagePanel(isAdd,pageSelVec, " Match text in page response ", false), gridBagConstraintForPagePnl);
    
    JPanel panelForFailOn = new JPanel();
    GridBagLayout gridBagLayout2 = new GridBagLayout();
    gridBagLayout2.rowHeights = new int[]{0, 7,7,7};
    gridBagLayout2.columnWidths = new int[]{0, 7};
    panelForFailOn.setLayout(gridBagLayout2);
    
    gridBagCons = new GridBagConstraints();
    gridBagCons.insets = new Insets(16, 0, 15, 0);
    gridBagCons.gridy = 3;
    gridBagCons.gridx = 0;
    upperPanel.add(panelForFailOn, gridBagCons);
    
    chkFailOn = new JCheckBox("Failure Condition");
    chkFailOn.addActionListener(this);
    chkFailOn.setActionCommand("check_fail_on");
    gridBagCons = new GridBagConstraints();
    gridBagCons.anchor = GridBagConstraints.WEST;
    gridBagCons.insets = new Insets(0, 0, 0, 0);
    gridBagCons.gridy = 2;
    gridBagCons.gridx = 0;
    panelForFailOn.add(chkFailOn, gridBagCons);
    
    // This is the only combo that registers this class as its listener, which is why
    // actionPerformed treats every JComboBox event as a fail-on change.
    failOnCombo = new JComboBox(new Object[] { "Match text not found", "Match text found" });
    failOnCombo.setEnabled(false);
    failOnCombo.addActionListener(this);
    gridBagCons = new GridBagConstraints();
    gridBagCons.insets = new Insets(0, 8, 8, 0);
    gridBagCons.anchor = GridBagConstraints.WEST;
    gridBagCons.ipadx = 18;
    gridBagCons.gridy = 2;
    gridBagCons.gridx = 1;
    panelForFailOn.add(failOnCombo, gridBagCons);
    
    label = new JLabel("Message on failure");
    gridBagCons = new GridBagConstraints();
    gridBagCons.anchor = GridBagConstraints.WEST;
    gridBagCons.insets = new Insets(3, 3, 0, 0);
    gridBagCons.gridy = 3;
    gridBagCons.gridx = 0;
    panelForFailOn.add(label, gridBagCons);
    
    txtId = new JTextField();
    txtId.setEnabled(false);
    gridBagCons = new GridBagConstraints();
    gridBagCons.ipadx = 340;
    gridBagCons.insets = new Insets(0, 7, 0, 0);
    gridBagCons.gridy = 3;
    gridBagCons.gridx = 1;
    panelForFailOn.add(txtId, gridBagCons);
    
    label = new JLabel("Note - Failure message text may include NS parameters");
    gridBagCons = new GridBagConstraints();
    gridBagCons.gridx = 1;
    gridBagCons.gridy = 4;
    gridBagCons.anchor = GridBagConstraints.WEST;
    gridBagCons.insets = new Insets(5, 7, 0, 0);
    panelForFailOn.add(label, gridBagCons);
  
    /*---Start Code for saving count variable name----*/
    checkcountVarName = new JCheckBox("Save occurrence count in parameter");
    checkcountVarName.addActionListener(this);
    checkcountVarName.setActionCommand("check_count_var");
    
    gridBagCons = new GridBagConstraints();
    gridBagCons.anchor = GridBagConstraints.WEST;
    gridBagCons.insets = new Insets(0, 0, 0, 0);
    gridBagCons.gridy = 0;
    gridBagCons.gridx = 0;
    gridBagCons.weightx = .2;
    gridBagCons.fill = GridBagConstraints.HORIZONTAL;
    
    panelForFailOn.add(checkcountVarName, gridBagCons);
    
    // Editable and initially empty (index -1), so the user can type a new count parameter name
    // instead of picking a declared one.
    txtCountVar = new JComboBox(getDeclareVarList());
    txtCountVar.setEnabled(false);
    txtCountVar.setEditable(true);
    txtCountVar.setSelectedIndex(-1);
    gridBagCons = new GridBagConstraints();
    gridBagCons.insets = new Insets(0, 8, 8, 0);
    gridBagCons.anchor = GridBagConstraints.WEST;
    gridBagCons.ipadx = 18;
    gridBagCons.gridy = 0;
    gridBagCons.gridx = 1;
    gridBagCons.weightx = .3;
    panelForFailOn.add(txtCountVar, gridBagCons);
    /*---End Code for saving count variable name----*/
    
    checkSearchInOPt = new JCheckBox("Search in");
    checkSearchInOPt.setActionCommand("SEARCH IN ACTION");
    checkSearchInOPt.addActionListener(this);
    gridBagCons = new GridBagConstraints();
    gridBagCons.anchor = GridBagConstraints.WEST;
    gridBagCons.insets = new Insets(0, -150, 8 ,  15);
    gridBagCons.gridy = 0;
    gridBagCons.gridx = 2;
    gridBagCons.weightx = .2;
    gridBagCons.fill = GridBagConstraints.HORIZONTAL;
    panelForFailOn.add(checkSearchInOPt, gridBagCons);
    
    comboSearchInOPtions = new JComboBox(new Object[]{"Header","Body","All"});
    comboSearchInOPtions.setEnabled(false);
    gridBagCons = new GridBagConstraints();
    gridBagCons.insets = new Insets(0, 8, 8, 5);
    gridBagCons.anchor = GridBagConstraints.WEST;
    gridBagCons.gridy = 0;
    gridBagCons.gridx = 3;
    gridBagCons.gridwidth = 1;
    gridBagCons.weightx = .3;
    gridBagCons.fill = GridBagConstraints.HORIZONTAL;
    gridBagCons.ipadx = 16;
    panelForFailOn.add(comboSearchInOPtions, gridBagCons);
    
    //"Action on failure" option
    label = new JLabel();
    label.setText("Action on failure");
    gridBagCons = new GridBagConstraints();
    gridBagCons.anchor = GridBagConstraints.WEST;
    gridBagCons.insets = new Insets(0, -150, 8, 15);
    gridBagCons.gridy = 2;
    gridBagCons.gridx = 2;
    panelForFailOn.add(label, gridBagCons);
    
    // Index 0 is Stop and index 1 is Continue. The index is stored as the action-on-fail code and
    // restored with setSelectedIndex.
    comboActionOnFail = new JComboBox(new Object[]{"Stop Session","Continue Session"});
    comboActionOnFail.setEnabled(false);
    gridBagCons = new GridBagConstraints();
    gridBagCons.insets = new Insets(0, 8, 8, 5);
    gridBagCons.anchor = GridBagConstraints.WEST;
    gridBagCons.gridy = 2;
    gridBagCons.gridx = 3;
    gridBagCons.ipadx = 16;
    panelForFailOn.add(comboActionOnFail, gridBagCons);
    
    if(!isAdd)//it means it is update process. we have to set value in the table.
    {
      if(scriptWebFindVarDataObj.getIsTextMatch())//true if normal matched text value.
      {
    	
        radioBtnForTextValue.setSelected(true);
        // Search type 0 means literal text; 1 means a parameter name stored in the match value.
        // The regex and ignore-case flags are restored only for text.
        int searchType = scriptWebFindVarDataObj.getSearch_Type();
        if(searchType == 0)// here we set value for Search TXT
        {
          txtMatch.setText(scriptMain.scriptUtils.unEscapeQuotes(scriptWebFindVarDataObj.getMatchTextValue()));
          txtMatch.setRegularExp(scriptWebFindVarDataObj.getIsRegularExp());//here we setTrue or False Based on IsRegular Expression
          if(scriptWebFindVarDataObj.getIsRegularExp())//it means checked.
          {
            txtMatch.setIgnoreCase(scriptWebFindVarDataObj.getIsIgnoreCase());
          }
          comboForSearchParam.setEnabled(false);
          radioForSearchParam.setEnabled(true);
          radioForSearchTxt.setEnabled(true);
          radioForSearchTxt.setSelected(true);
          txtMatch.setEnabled(true);
        }
        if(searchType == 1) // Here we set value for Search combo box.
        {
          radioForSearchTxt.setEnabled(true);
          txtMatch.setEnabled(false);
          radioForSearchParam.setEnabled(true);
          radioForSearchParam.setSelected(true);
          comboForSearchParam.setEnabled(true);
          // setSelectedItem leaves the placeholder selected when the stored name is not in the
          // list, so index 0 here means the parameter is no longer declared.
          comboForSearchParam.setSelectedItem(scriptWebFindVarDataObj.getMatchTextValue());
          if(comboForSearchParam.getSelectedIndex() == 0)
          {
            JOptionPane.showMessageDialog(null, "Parameter defined not found.");
          }
        }
        enablePrefixSuffixPanel(false);
        txtCompareFileName.setEnabled(false);
        butCompareFile.setEnabled(false);
        txtlabelcheckSum.setEnabled(false);
      }
      else if(scriptWebFindVarDataObj.getIsCompareFile())//true if compare file is used
      {
        radioForAnalyzer.setSelected(true);
        txtCompareFileName.setText(scriptMain.scriptUtils.escapeQuotes(scriptWebFindVarDataObj.getCompareFileValue()));
        enablePrefixSuffixPanel(false);
        butCompareFile.setEnabled(true);
        txtCompareFileName.setEnabled(true);
        // Compare-file mode turns off the search and prefix/suffix widgets, so the enabled
        // compare-file field marks the criterion when saving.
        enableSearchPanel(false);
        txtlabelcheckSum.setEnabled(false);
      }
      else if(scriptWebFindVarDataObj.getIsCompareChecksum())
      {
    	radioBtnMatchCheckSum.setSelected(true);  
    	txtlabelcheckSum.setText(scriptWebFindVarDataObj.getCompareChecksumValue());
    	txtlabelcheckSum.setEnabled(true);
    	butCompareFile.setEnabled(false);
    	txtCompareFileName.setEnabled(false);
    	enableSearchPanel(false);
    	enablePrefixSuffixPanel(false);
      }
      else if(scriptWebFindVarDataObj.getIsCompareChecksumHTTPCookie())
      {
    	radioBtnMatchCheckSumCookie.setSelected(true);
    	txtlabelcheckSum.setText(scriptMain.scriptUtils.escapeQuotes(scriptWebFindVarDataObj.getCompareChecksumCookieValue()));
    	txtlabelcheckSum.setEnabled(true);
    	butCompareFile.setEnabled(false);
    	txtCompareFileName.setEnabled(false);
    	enableSearchPanel(false);
    	enablePrefixSuffixPanel(false);
      }
      else {
        radioBtnPrefixSuffix.setSelected(true);
        enableSearchPanel(false);
        enablePrefixSuffixPanel(true);
        
        // Prefix/suffix search types are: 2, parameter prefix with text suffix; 3, text prefix
        // with parameter suffix; 4, both parameters; 5, both text. enablePrefixSuffixPanel(true)
        // has already selected both text radios and enabled both text fields, so each case
        // switches off what it does not use.
        int searchType = scriptWebFindVarDataObj.getSearch_Type();
                 
        if(searchType == 2)// here we draw Search for VAR_PFX
        {  
            txtPrefix.setEnabled(false);
            radioForPrefixSearchParam.setSelected(true);
            comboForPrefixSearchParam.setEnabled(true);
            comboForPrefixSearchParam.setEnabled(true);
            comboForPrefixSearchParam.setSelectedItem(scriptWebFindVarDataObj.getPrefixValue());
            if(comboForPrefixSearchParam.getSelectedIndex() == 0)
            {
              JOptionPane.showMessageDialog(null, "Defined Parameter not found for prefix.");
            }
            radioForSuffixSearchText.setSelected(true);
            radioForSuffixSearchText.setEnabled(true);
            txtSuffix.setText(scriptMain.scriptUtils.unEscapeQuotes(scriptWebFindVarDataObj.getSuffixValue()));
            txtSuffix.setRegularExp(scriptWebFindVarDataObj.getIsRegularExpForSuffix());
            if(scriptWebFindVarDataObj.getIsRegularExpForSuffix())//it means checked.
            {
              txtSuffix.setIgnoreCase(scriptWebFindVarDataObj.getIsIgnoreCaseForSuffix());
              txtSuffix.setEnabled(true);
             }
        }
        else if( searchType == 3) // here we draw Search for VAR_SFX
        {   
          txtSuffix.setEnabled(false);
          comboForSuffixSearchParam.setEnabled(true);
          radioForSuffixSearchParam.setSelected(true);
          comboForSuffixSearchParam.setSelectedItem(scriptWebFindVarDataObj.getSuffixValue());
          if(comboForSuffixSearchParam.getSelectedIndex() == 0)
          {
          JOptionPane.showMessageDialog(null, "Defined Parameter not found for Suffix.");
          }
          radioForPrefixSearchText.setSelected(true);
          txtPrefix.setText(scriptMain.scriptUtils.unEscapeQuotes(scriptWebFindVarDataObj.getPrefixValue()));
          txtPrefix.setRegularExp(scriptWebFindVarDataObj.getIsRegularExp());
          if(scriptWebFindVarDataObj.getIsRegularExp())//it means checked.
          {
             txtPrefix.setIgnoreCase(scriptWebFindVarDataObj.getIsIgnoreCase());
             txtPrefix.setEnabled(true);
          }
        }
        else if (searchType == 4) // here we draw Search for VAR_PFX_SFX
        {
          txtPrefix.setEnabled(false);
          txtSuffix.setEnabled(false);
          comboForSuffixSearchParam.setEnabled(true);
          comboForPrefixSearchParam.setEnabled(true);
          radioForSuffixSearchParam.setSelected(true);
          comboForSuffixSearchParam.setSelectedItem(scriptWebFindVarDataObj.getSuffixValue());
          radioForPrefixSearchParam.setSelected(true);
          comboForPrefixSearchParam.setSelectedItem(scriptWebFindVarDataObj.getPrefixValue());
          // Both names missing, only the prefix missing, and only the suffix missing each get
          // their own warning; there is no warning when both names were found.
          if(comboForPrefixSearchParam.getSelectedIndex() == 0 && comboForSuffixSearchParam.getSelectedIndex() == 0)
          {
            JOptionPane.showMessageDialog(null, "Defined Parameter not found for Prefix and Suffix.");
          }
          else{ 
            if(comboForPrefixSearchParam.getSelectedIndex() == 0 && comboForSuffixSearchParam.getSelectedIndex()!= 0)
            {
              JOptionPane.showMessageDialog(null, "Defined Parameter not found for Prefix.");
            }
            else if(comboForPrefixSearchParam.getSelectedIndex() != 0 && comboForSuffixSearchParam.getSelectedIndex()== 0)
            {
              JOptionPane.showMessageDialog(null, "Defined Parameter not found for Suffix");
            }
          }
        }
        else if(searchType == 5) //text prefix and text suffix
        {
          radioForPrefixSearchText.setSelected(true);
          txtPrefix.setText(scriptMain.scriptUtils.unEscapeQuotes(scriptWebFindVarDataObj.getPrefixValue()));
          txtPrefix.setRegularExp(scriptWebFindVarDataObj.getIsRegularExp());
          if(scriptWebFindVarDataObj.getIsRegularExp()){
            txtPrefix.setIgnoreCase(scriptWebFindVarDataObj.getIsIgnoreCase());
            txtPrefix.setEnabled(true);
          }
          radioForSuffixSearchText.setSelected(true);
          radioForSuffixSearchText.setEnabled(true);
          txtSuffix.setText(scriptMain.scriptUtils.unEscapeQuotes(scriptWebFindVarDataObj.getSuffixValue()));
          txtSuffix.setRegularExp(scriptWebFindVarDataObj.getIsRegularExpForSuffix());
          if(scriptWebFindVarDataObj.getIsRegularExpForSuffix()){
            txtSuffix.setIgnoreCase(scriptWebFindVarDataObj.getIsIgnoreCaseForSuffix());
            txtSuffix.setEnabled(true);
          }
        }
        // The file and checksum fields are switched off so that the enabled-widget order reads
        // this checkpoint as prefix/suffix.
        butCompareFile.setEnabled(false);
        txtCompareFileName.setEnabled(false);
        txtlabelcheckSum.setEnabled(false);
      }
     
      // A stored count name selects the check box and enables the combo. Selecting the box from
      // code fires no event, so the combo is enabled here.
      if(scriptWebFindVarDataObj.getSaveCountVarName() != null)
      {
        txtCountVar.setSelectedItem(scriptWebFindVarDataObj.getSaveCountVarName());
        checkcountVarName.setSelected(true);
        txtCountVar.setEnabled(true);
      }
      else
        txtCountVar.setSelectedIndex(-1);
      
      comboActionOnFail.setSelectedIndex(scriptWebFindVarDataObj.getActionOnFail());
      txtId.setText(scriptMain.scriptUtils.unEscapeQuotes(scriptWebFindVarDataObj.getIDValue()));
      // The fail-on choice comes from failOnStr, which eventUpdate or eventUpdateForCtype set from
      // the stored FAIL value before opening the dialog.
      String failOnSelStr = "Match text not found";
      if(failOnStr.equals("Not found"))
        failOnSelStr = "Match text not found";
      else
        failOnSelStr = "Match text found";
      
      failOnCombo.setSelectedItem(failOnSelStr);
      
      chkFailOn.setSelected(scriptWebFindVarDataObj.getChkFailOn());
      // The failure-related fields follow the stored failure flag, as the check_fail_on handler
      // would set them.
      if(scriptWebFindVarDataObj.getChkFailOn())
      {
        comboActionOnFail.setEnabled(true);
        failOnCombo.setEnabled(true);
        txtId.setEnabled(true);
      }
      else
      {
        comboActionOnFail.setEnabled(false);
        failOnCombo.setEnabled(false);
        txtId.setEnabled(false);
      }
      
      // The stored Search_IN index selects Header, Body or All, in that order.
      if(scriptWebFindVarDataObj.isSearchINFlag())
      {
        checkSearchInOPt.setEnabled(true);
        checkSearchInOPt.setSelected(true);
        comboSearchInOPtions.setEnabled(true);
        comboSearchInOPtions.setSelectedIndex(scriptWebFindVarDataObj.getSearchIN_index());
      }
      else
      {
       checkSearchInOPt.setSelected(false);
       comboSearchInOPtions.setEnabled(false);
      }
      
      editDialog.setTitle(ScriptMain.controllerSpecificInformation + "Update Checkpoint Parameter");
    }
    else
    {
      // A new checkpoint starts in specific-text mode, with the text field active and both
      // prefix/suffix fields off.
      editDialog.setTitle(ScriptMain.controllerSpecificInformation+"Add Checkpoint Parameter");
      
      txtPrefix.setEnabled(false);
      txtSuffix.setEnabled(false);
      txtMatch.setEnabled(true);
    }
    
    }catch(Exception e)
    {
     e.printStackTrace();
    }
    return upperPanel;
  }//end of createUpperPanelForEditWin
  
  /**
   * Parses the script again (mode 2) and keeps only variables whose map value is "Declare
   * Parameter". The parse is also stored for eventOk, so it must exist before OK is pressed;
   * building the edit window ensures this.
   */
  private Vector getDeclareVarList()
  {
    Vector declVars = new Vector();
  
    scriptParseCaptureForDeclareVar =  new ScriptParseCapture(scriptMain, scriptLog, 2);
    scriptParseCaptureForDeclareVar.getData();
    HashMap localMap = scriptParseCaptureForDeclareVar.getMapVars();
    for(Object string : scriptParseCaptureForDeclareVar.getMapVars().keySet())
    {
      if(localMap.get(string).equals("Declare Parameter"))
        declVars.add(string.toString()); 
    }
    return declVars;
  }
  
  /**
   * Assembles one nsl_web_find statement from the widgets, in a fixed argument order: criteria,
   * pages, FAIL, ID, SaveCount, ActionOnFail, search type, Search_IN. For example, text abc with
   * the failure condition on and Continue chosen gives nsl_web_find(TEXT="abc", <pages>,
   * FAIL=NOTFOUND, ActionOnFail=CONTINUE);, where <pages> is whatever getPageStr returns.
   */
  private String getWebFindStr()
  {
    String failOnStrLoc = "", saveCountVarName = "", actionFailure = "", idStr = "";
    String searchInLoc = "";
    if(checkcountVarName.isSelected())
    {
      // getSelectedItem returns null for an empty editable combo, which would throw here; eventOk
      // rejects that case before this point.
      String str = txtCountVar.getSelectedItem().toString();
      saveCountVarName = ", SaveCount=" + str;
    }
    if(chkFailOn.isSelected())
    {
      if (failOnStr.equals("Not found"))
        failOnStrLoc = ", FAIL=NOTFOUND";
      else
        failOnStrLoc = ", FAIL=FOUND";
      
      // Any index other than 0 counts as Continue.
      if(comboActionOnFail.getSelectedIndex() != 0)
        actionFailure = actionFailure + ", ActionOnFail=CONTINUE";
      else
        actionFailure = actionFailure + ", ActionOnFail=STOP";
      
      if(!scriptMain.scriptUtils.escapeQuotes(txtId.getText()).equals(""))
        idStr = ", ID=\""+scriptMain.scriptUtils.escapeQuotes(txtId.getText())+"\"";
    }
    if(checkSearchInOPt.isSelected())
    {
      searchInLoc= ", Search_IN="+comboSearchInOPtions.getSelectedItem().toString().toUpperCase();
    }
    
    return "nsl_web_find("+getTextStr()+", "+scriptCommanComponent.getPageStr() +
     failOnStrLoc + idStr + saveCountVarName + actionFailure+getSearchTypeSTR()+searchInLoc + ");";
  }//end of getWebFindStr()
  
  /**
   * Chooses the criteria argument from whichever widget is enabled, in the same order insertString
   * uses: text field, text parameter, compare file, checksum, cookie, then prefix/suffix. Text
   * keys gain /RE and /IC, so a case-insensitive regex gives TEXT/RE/IC="..."; prefix and suffix
   * give TextPfx="a", TextSfx="b".
   */
  private String getTextStr()
  {
    String returnedStrLoc = "";
   	
    if(txtMatch.isEnabled()){
	   String textOrRe = "TEXT";
	   if(txtMatch.isRegularExp())
	     textOrRe = textOrRe + "/RE";
	   if(txtMatch.isIgnoreCase())
	     textOrRe = textOrRe + "/IC";
	    
       returnedStrLoc = textOrRe+"="+"\""+scriptMain.scriptUtils.escapeQuotes(txtMatch.getText()) +"\"";
	  
	}
	else if(comboForSearchParam.isEnabled())
	{
	  
	   // A parameter is written as TEXT with its name in quotes; the Search=VAR_TXT flag from
	   // getSearchTypeSTR marks it as a parameter.
	   returnedStrLoc = "TEXT"+"="+"\""+comboForSearchParam.getSelectedItem().toString()+"\""; 
	   
    }
	else if(txtCompareFileName.isEnabled())
	  returnedStrLoc = "CompareFile="+scriptMain.scriptUtils.escapeQuotes(txtCompareFileName.getText());
	else if (txtlabelcheckSum.isEnabled() && radioBtnMatchCheckSum.isSelected())
	  returnedStrLoc = "Checksum="+txtlabelcheckSum.getText();
	else if (txtlabelcheckSum.isEnabled() && radioBtnMatchCheckSumCookie.isSelected())
      returnedStrLoc = "ChecksumCookie="+txtlabelcheckSum.getText();
    else{
       String criteriaValue = "TEXT";
       String prefix = "";
       String suffix = "";
	   String prefixName = "TextPfx";
	   String suffixName = "TextSfx";
	   if(txtPrefix.isEnabled())
	   {
         prefix = scriptMain.scriptUtils.escapeQuotes(txtPrefix.getText());
	     if(txtPrefix.isRegularExp())
	       prefixName = prefixName + "/RE";
	     if(txtPrefix.isIgnoreCase())
	       prefixName = prefixName + "/IC";
	   }
     // An enabled parameter combo overrides the text value, and its name is written without
     // escaping.
     if(comboForPrefixSearchParam.isEnabled())  
       prefix = comboForPrefixSearchParam.getSelectedItem().toString();
	 if(txtSuffix.isEnabled())
	 {
      suffix = scriptMain.scriptUtils.escapeQuotes(txtSuffix.getText());
	    if(txtSuffix.isRegularExp())
	      suffixName = suffixName + "/RE";
	    if(txtSuffix.isIgnoreCase())
	      suffixName = suffixName + "/IC";
	 }
	if(comboForSuffixSearchParam.isEnabled())
	  suffix =	comboForSuffixSearchParam.getSelectedItem().toString();
     returnedStrLoc = prefixName+"="+"\""+prefix+"\", "+suffixName+"="+"\""+suffix+"\"";
   }
   
    return returnedStrLoc;
  }//end of getTextStr()
  
  /**
   * Legacy insert that adds no new count declaration.
   */
  private boolean insertString()
  {
    return insertString("");
  }
  
  /** 
  * Insert the string accoring to getWebFindStr() and getPageStrLoc() into textpane.
  */
  private boolean insertString(String saveCountVal)
  {
    // Legacy (script.capture) path: updates the checkpoint object, the in-memory line array, the
    // table row and the editor document, in that order. An add places the statement right after
    // the last checkpoint, or after the start line when there are none, at the caretPos set by
    // eventAdd. An update removes the old line's text from the document and inserts the new text
    // at its offset. A non-empty saveCountVal appends an nsl_decl_var line after the statement.
    scriptLog.debugLog(className, "insertString", "", "", "Method called.");
    //now show to user in the table.
    try
    {
      String textStr = getWebFindStr();
      String matchTextValue = txtMatch.getText();
      String msgValue = txtId.getText();
      String prefixValue = txtPrefix.getText().trim();
      String suffixValue = txtSuffix.getText().trim();
	 
      ArrayList listMethodsObj = scriptParseCapture.getMethodList();//get arraylist of ScriptWebFindVarData object.
      ScriptWebFindVarData scriptWebFindVarDataLocObj = null;
      if(isAdd)
      {  
        scriptWebFindVarDataLocObj = new ScriptWebFindVarData();//create new object.
      }
      else
      {
        // For an update, the object in the list is edited in place, so the list needs no further
        // change in that branch.
        scriptWebFindVarDataLocObj = (ScriptWebFindVarData)listMethodsObj.get(index);//update object.
      }
      String failOnLoc = "NOTFOUND";
      
      // The stored FAIL value follows failOnStr even when the failure condition is off; the table
      // shows it only when the condition is on.
      if(failOnStr.equals("Found"))
        failOnLoc = "FOUND";
      
      scriptWebFindVarDataLocObj.setFailOn(failOnLoc);
      // This branch follows the same enabled-widget order as getTextStr, so the stored flags match
      // the statement text.
      if(txtMatch.isEnabled() || comboForSearchParam.isEnabled())
      {
	    scriptWebFindVarDataLocObj.setMatchTextValue(txtMatch.isEnabled() ? scriptMain.scriptUtils.escapeQuotes(matchTextValue) : comboForSearchParam.getSelectedItem().toString());
	    scriptWebFindVarDataLocObj.setSearch_Type(txtMatch.isEnabled() ? 0 : 1);
        scriptWebFindVarDataLocObj.setIsIgnoreCase(txtMatch.isIgnoreCase());
        scriptWebFindVarDataLocObj.setIsRegularExp(txtMatch.isRegularExp());
        scriptWebFindVarDataLocObj.setIsTextMatch(true);
        scriptWebFindVarDataLocObj.setIsCompareFile(false);
        scriptWebFindVarDataLocObj.setIsCompareChecksum(false);
        scriptWebFindVarDataLocObj.setIsCompareChecksumHTTPCookie(false);
      }
      else if(txtCompareFileName.isEnabled())
      {
        scriptWebFindVarDataLocObj.setCompareFileValue(scriptMain.scriptUtils.escapeQuotes(txtCompareFileName.getText()));
        scriptWebFindVarDataLocObj.setIsCompareFile(true);
        scriptWebFindVarDataLocObj.setIsTextMatch(false);
        scriptWebFindVarDataLocObj.setIsCompareChecksum(false);
        scriptWebFindVarDataLocObj.setIsCompareChecksumHTTPCookie(false);
      }
      else if(txtlabelcheckSum.isEnabled() && radioBtnMatchCheckSum.isSelected())
      {
        scriptWebFindVarDataLocObj.setCompareChecksumValue(scriptMain.scriptUtils.escapeQuotes(txtlabelcheckSum.getText()));
    	scriptWebFindVarDataLocObj.setIsCompareChecksum(true);
    	scriptWebFindVarDataLocObj.setIsTextMatch(false);
    	scriptWebFindVarDataLocObj.setIsCompareFile(false);
    	scriptWebFindVarDataLocObj.setIsCompareChecksumHTTPCookie(false);
      }
      else if(txtlabelcheckSum.isEnabled() && radioBtnMatchCheckSumCookie.isSelected())
      {
    	scriptWebFindVarDataLocObj.setCompareChecksumCookieValue(scriptMain.scriptUtils.escapeQuotes(txtlabelcheckSum.getText()));
        scriptWebFindVarDataLocObj.setIsCompareChecksumHTTPCookie(true);
        scriptWebFindVarDataLocObj.setIsTextMatch(false);
        scriptWebFindVarDataLocObj.setIsCompareFile(false);
        scriptWebFindVarDataLocObj.setIsCompareChecksum(false);
      }
      else 
      {
        scriptWebFindVarDataLocObj.setPrefixValue(scriptMain.scriptUtils.escapeQuotes(prefixValue));
        scriptWebFindVarDataLocObj.setSuffixValue(scriptMain.scriptUtils.escapeQuotes(suffixValue));
        scriptWebFindVarDataLocObj.setIsIgnoreCase(txtPrefix.isIgnoreCase());
        scriptWebFindVarDataLocObj.setIsRegularExp(txtPrefix.isRegularExp());
        scriptWebFindVarDataLocObj.setIsIgnoreCaseForSuffix(txtSuffix.isIgnoreCase());
        scriptWebFindVarDataLocObj.setIsRegularExpForSuffix(txtSuffix.isRegularExp());
        scriptWebFindVarDataLocObj.setIsCompareFile(false);
        scriptWebFindVarDataLocObj.setIsTextMatch(false);
        scriptWebFindVarDataLocObj.setIsCompareChecksum(false);
        scriptWebFindVarDataLocObj.setIsCompareChecksumHTTPCookie(false);
      }
      scriptWebFindVarDataLocObj.setIDValue(scriptMain.scriptUtils.escapeQuotes(msgValue));//set message on fail string.
      
      String pageStrLoc = scriptCommanComponent.pageVecToStr();//here we will get page name in string format pg1,pg2.....
      
      scriptWebFindVarDataLocObj.setPageName(pageStrLoc);
      if(checkcountVarName.isSelected())
      {
        String countName = txtCountVar.getSelectedItem().toString().trim();
        scriptWebFindVarDataLocObj.setIsCountVarNameEnabled(true);//true if saveCount is true.
        scriptWebFindVarDataLocObj.setSaveCountVarName(countName);//set the name of variable.
      }
      else
      {
        scriptWebFindVarDataLocObj.setIsCountVarNameEnabled(false);
        scriptWebFindVarDataLocObj.setSaveCountVarName(null);
      }
      scriptWebFindVarDataLocObj.setActionOnFail(comboActionOnFail.getSelectedIndex());
      if(chkFailOn.isSelected())
        scriptWebFindVarDataLocObj.setChkFailOn(true);
      else
        scriptWebFindVarDataLocObj.setChkFailOn(false);
      
      
      //code for the table to show the data......
      String scriptWebFindVarDataObjLine = "No";
      String scriptWebFindVarDataObjTwoLine = "No";
      // "*" is stored on the object but shown as All Pages in the table.
      if(pageStrLoc.equals("*"))
        pageStrLoc = "All Pages";
      
      String checkpointCriteria = "";
      String checkpointValue = "";
      String checkpointSuffixValue = "";
      if(scriptWebFindVarDataLocObj.getIsTextMatch())// here get the data to show in particular fields 
      {
        checkpointCriteria = "Specific Text";
        checkpointValue = scriptMain.scriptUtils.unEscapeQuotes(scriptWebFindVarDataLocObj.getMatchTextValue());
      }
      else if(scriptWebFindVarDataLocObj.getIsCompareFile())
      {
        checkpointCriteria = "Compare File";
        checkpointValue = scriptMain.scriptUtils.unEscapeQuotes(scriptWebFindVarDataLocObj.getCompareFileValue());
      }
      else if(scriptWebFindVarDataLocObj.getIsCompareChecksum())
      {
        checkpointCriteria = "Checksum";
        checkpointValue = scriptMain.scriptUtils.unEscapeQuotes(scriptWebFindVarDataLocObj.getCompareChecksumValue());
      }
      else if(scriptWebFindVarDataLocObj.getIsCompareChecksumHTTPCookie())
      {
        checkpointCriteria = "Cookie Name";
        checkpointValue = scriptMain.scriptUtils.unEscapeQuotes(scriptWebFindVarDataLocObj.getCompareChecksumCookieValue());
      }
      else 
      {
        checkpointCriteria = "Match Prefix&Sufix";
        checkpointValue = scriptMain.scriptUtils.unEscapeQuotes(scriptWebFindVarDataLocObj.getPrefixValue());
        checkpointSuffixValue = scriptMain.scriptUtils.unEscapeQuotes(scriptWebFindVarDataLocObj.getSuffixValue());
      }

      String countSavVar = "";
      if(scriptWebFindVarDataLocObj.getIsCountVarNameEnabled())//true if save variable is enable.
        countSavVar = scriptWebFindVarDataLocObj.getSaveCountVarName();//get variable name.
      String actionOnString = "Stop";
      if(scriptWebFindVarDataLocObj.getActionOnFail() == 1)
        actionOnString = "Continue";      
      Object[] data;
      
      
      if(isAdd)//adding a new line
      {
        int serviceLine = -1;
        int lastElemenInd = listMethodsObj.size();//get size of list.
        
        if(listMethodsObj.size() == 0)//if list is empty.
        {
          scriptLog.debugLog(className, "insertString", "", "", "ArrayList is empty.");
          // With no checkpoints yet, the new one goes on the line after the start line; otherwise
          // it goes after the last listed checkpoint.
          serviceLine = scriptParseCapture.getStartLine()+1;//get start line, to add after this line.
        }
        else//if list is not empty.
        {
          scriptLog.debugLog(className, "insertString", "", "", "ArrayList is not empty.");
          serviceLine = ((ScriptWebFindVarData)listMethodsObj.get(lastElemenInd-1)).getLine()+1;//get line of last service obj.
        }
        
        scriptLog.debugLog(className, "insertString", "", "", "Add method to line = "+serviceLine);
        scriptWebFindVarDataLocObj.setLine(serviceLine);//set new line number in object.
        
        String linesArr[] = scriptParseCapture.getLinesArr();//get all lines.
        
        // The padding decides how many newlines follow the statement. If the target line holds
        // text, or neither it nor the next line does, two are added; if only the next line holds
        // text, one is added. For example, inserting before an empty line followed by "x" adds one
        // newline.
        if(serviceLine < linesArr.length && !linesArr[serviceLine].equals(""))
        {
          textStr = textStr + "\n\n";
        }
        else if(serviceLine+1 < linesArr.length && !linesArr[serviceLine + 1].equals(""))//if next line is not empty.
        {
          textStr = textStr + "\n";
        }
        else
          textStr = textStr + "\n\n";
        
        // Inserting into the line array shifts later entries down by one; the statement's own line
        // number was set just above.
        Vector v = new Vector(Arrays.asList( linesArr));//convert array to Vector.
        v.add(serviceLine, textStr); //add in perticular index.
        linesArr = (String[])v.toArray(new String[v.size()]);//again convert to array
        scriptParseCapture.setLinesArr(linesArr);
        
        listMethodsObj.add(scriptWebFindVarDataLocObj);//set again object in arraylist.
        scriptParseCapture.setMethodList(listMethodsObj);
        
          data = new Object[] { checkpointCriteria,checkpointValue,checkpointSuffixValue, pageStrLoc, chkFailOn.isSelected() ? failOnStr : "",chkFailOn.isSelected() ? msgValue : "",
                                countSavVar, chkFailOn.isSelected() ? actionOnString : ""};
        
        tableModel.addRow(data);//add data in table.
      
        
      }
      else//else means, we are going to update line.
      {
        // The line number indexes the array from ScriptParseCapture. The removed length excludes
        // the line break, so the break stays and the new text takes the old text's place at
        // caretPos.
        int oldLineNumber = scriptWebFindVarDataLocObj.getLine();//line number where we need to update.
        String linesArr[] = scriptParseCapture.getLinesArr();//get all lines.
        int tempCaretPos = scriptParseCapture.getOffSetOfLine(oldLineNumber);//get offset of that pepticular line.
        int lineLength = linesArr[oldLineNumber].length();//get length of the existing line.
        caretPos = tempCaretPos;//give that offSet to caretPos.
        
        linesArr[oldLineNumber] = textStr;
        
        scriptParseCapture.setLinesArr(linesArr);
        
        scriptLog.debugLog(className, "insertString", "", "", "lineNumber = "+oldLineNumber+", offSet = "+tempCaretPos+", length = "+lineLength);
        
        try
        {
         // If the old text cannot be removed, the update stops before the table or the document
         // receive the new text.
         scriptMain.scriptRightPane.getEditor().getDocument().remove(tempCaretPos, lineLength);//remove results method
        }
        catch(Exception e){
          scriptLog.stackTraceLog(className, "insertString", "", "", "Exception in deleting methods", e);
          JOptionPane.showMessageDialog(null, "Can not update checkpoint parameter.", "ERROR", JOptionPane.ERROR_MESSAGE);
          return false;
        }//end of catch.

        tableModel.setValueAt(checkpointCriteria, index, 0);//update checkpoint criteria.
		tableModel.setValueAt(checkpointValue, index, 1);
		tableModel.setValueAt(checkpointSuffixValue, index, 2);// update checkpoint Suffix Value
	    tableModel.setValueAt(pageStrLoc, index, 3);
        tableModel.setValueAt(chkFailOn.isSelected() ? failOnStr : "", index, 4);
		tableModel.setValueAt(chkFailOn.isSelected() ? msgValue : "", index, 5);
		tableModel.setValueAt(countSavVar, index, 6);
	    tableModel.setValueAt(chkFailOn.isSelected() ? actionOnString : "", index, 7);
        
      }//end of else.
      
      // For a new count parameter, the declaration follows the statement inside the same text, so
      // both land at caretPos in one insert.
      if(!saveCountVal.equals(""))//if saveCountVar is true.
      {   
       textStr = textStr + "\nnsl_decl_var(" + saveCountVal + ");\n";//add string in existing textStr
      }
     
      // Both the add and update paths end with this single insert at caretPos.
      scriptMain.scriptRightPane.insertString(caretPos, textStr, null);//insert string
    }//try of Business Logic.
    catch(Exception e)
    {
      String string = "update";
      if(isAdd)
      {  
        string = "insert";
      }
    
      scriptLog.stackTraceLog(className, "insertString", "", "", "Exception in inserting line", e);

      
      JOptionPane.showMessageDialog(null, "Can not "+string+"  checkpoint parameter, may be wrong cursor position.", "ERROR", JOptionPane.ERROR_MESSAGE);
      
      return false;
    }//end of catch
    
    return true;
    
  }//end of insertString()

  private boolean insertStringForCtype()
  {
    return insertStringForCtype("");
  }
  
  /** 
  * Insert the string accoring to getWebFindStr() into the registrations file data.
  */
  private boolean insertStringForCtype(String saveCountVal)
  {
    // Registration path: edits the checkpoint object, adds or replaces the statement in
    // arrAllParameterOfRegFile, and updates the table. It then saves, through the event manager
    // when registrations.spec is the open file and to the memory file otherwise. An add appends at
    // index equal to the current size, and an update replaces the entry at the stored line. A new
    // count name adds an nsl_decl_var entry right after the statement.
    scriptLog.debugLog(className, "insertString", "", "", "Method called.");
    //now show to user in the table.
    try
    {
      String textStr = getWebFindStr();
      String matchTextValue = txtMatch.getText();
      String msgValue = txtId.getText();
      String prefixValue = txtPrefix.getText().trim();
      String suffixValue = txtSuffix.getText().trim();
      
      ArrayList listMethodsObj = scriptParseCapture.getArrCheckPointsDataObj();//get arraylist of ScriptWebFindVarData object.
      ScriptWebFindVarData scriptWebFindVarDataLocObj = null;
      if(isAdd)
      scriptWebFindVarDataLocObj = new ScriptWebFindVarData();//create new object.
      else
      scriptWebFindVarDataLocObj = (ScriptWebFindVarData)listMethodsObj.get(index);//update object.  
      
      String failOnLoc = "NOTFOUND";
      
      if(failOnStr.equals("Found"))
        failOnLoc = "FOUND";
      
      scriptWebFindVarDataLocObj.setFailOn(failOnLoc);
     
      if(txtMatch.isEnabled() || comboForSearchParam.isEnabled())
      {
        // Unlike insertString, the search type is set per source here: 0 for text and 1 for a
        // parameter.
        if(txtMatch.isEnabled()){
          scriptWebFindVarDataLocObj.setMatchTextValue(scriptMain.scriptUtils.escapeQuotes(matchTextValue));
		  scriptWebFindVarDataLocObj.setSearch_Type(0);//search by text.
        }if(comboForSearchParam.isEnabled()){
	        scriptWebFindVarDataLocObj.setMatchTextValue(comboForSearchParam.getSelectedItem().toString());
			scriptWebFindVarDataLocObj.setSearch_Type(1);//search by parameter.
		   }
      scriptWebFindVarDataLocObj.setIsIgnoreCase(txtMatch.isIgnoreCase());
      scriptWebFindVarDataLocObj.setIsRegularExp(txtMatch.isRegularExp());
      scriptWebFindVarDataLocObj.setIsTextMatch(true);
      scriptWebFindVarDataLocObj.setIsCompareFile(false);
      scriptWebFindVarDataLocObj.setIsCompareChecksum(false);
      scriptWebFindVarDataLocObj.setIsCompareChecksumHTTPCookie(false);
       
      }
      else if(txtCompareFileName.isEnabled())
      {
        scriptWebFindVarDataLocObj.setCompareFileValue(scriptMain.scriptUtils.escapeQuotes(txtCompareFileName.getText()));
        scriptWebFindVarDataLocObj.setIsCompareFile(true);
        scriptWebFindVarDataLocObj.setIsTextMatch(false);
        scriptWebFindVarDataLocObj.setIsCompareChecksum(false);
        scriptWebFindVarDataLocObj.setIsCompareChecksumHTTPCookie(false);
      }
      else if(txtlabelcheckSum.isEnabled() && radioBtnMatchCheckSum.isSelected())
      {
        scriptWebFindVarDataLocObj.setCompareChecksumValue(scriptMain.scriptUtils.escapeQuotes(txtlabelcheckSum.getText()));
    	scriptWebFindVarDataLocObj.setIsCompareChecksum(true);
    	scriptWebFindVarDataLocObj.setIsTextMatch(false);
    	scriptWebFindVarDataLocObj.setIsCompareFile(false);
    	scriptWebFindVarDataLocObj.setIsCompareChecksumHTTPCookie(false);
      }
      else if(txtlabelcheckSum.isEnabled() && radioBtnMatchCheckSumCookie.isSelected())
      {
    	scriptWebFindVarDataLocObj.setCompareChecksumCookieValue(scriptMain.scriptUtils.escapeQuotes(txtlabelcheckSum.getText()));
        scriptWebFindVarDataLocObj.setIsCompareChecksumHTTPCookie(true);
        scriptWebFindVarDataLocObj.setIsTextMatch(false);
        scriptWebFindVarDataLocObj.setIsCompareFile(false);
        scriptWebFindVarDataLocObj.setIsCompareChecksum(false);
      }
      else 
      {
    	// Prefix and suffix values come from whichever of the text field or parameter combo is
    	// enabled; setTypeOfSearchCheckPoint then records the matching search type, 2 to 5.
    	if(txtPrefix.isEnabled())
    	{
    	  scriptWebFindVarDataLocObj.setPrefixValue(scriptMain.scriptUtils.escapeQuotes(prefixValue));
    	  scriptWebFindVarDataLocObj.setIsIgnoreCase(txtPrefix.isIgnoreCase());
          scriptWebFindVarDataLocObj.setIsRegularExp(txtPrefix.isRegularExp());
    	}
    	if(comboForPrefixSearchParam.isEnabled()){
    	  scriptWebFindVarDataLocObj.setPrefixValue(comboForPrefixSearchParam.getSelectedItem().toString());
    	}
    	if(txtSuffix.isEnabled())
    	{
    	  scriptWebFindVarDataLocObj.setSuffixValue(scriptMain.scriptUtils.escapeQuotes(suffixValue));
    	  scriptWebFindVarDataLocObj.setIsIgnoreCaseForSuffix(txtSuffix.isIgnoreCase());
    	  scriptWebFindVarDataLocObj.setIsRegularExpForSuffix(txtSuffix.isRegularExp());
    	}
        if(comboForSuffixSearchParam.isEnabled())	
          scriptWebFindVarDataLocObj.setSuffixValue(comboForSuffixSearchParam.getSelectedItem().toString());      
        setTypeOfSearchCheckPoint(scriptWebFindVarDataLocObj);
        scriptWebFindVarDataLocObj.setIsCompareFile(false);
        scriptWebFindVarDataLocObj.setIsTextMatch(false);
        scriptWebFindVarDataLocObj.setIsCompareChecksum(false);
        scriptWebFindVarDataLocObj.setIsCompareChecksumHTTPCookie(false);
      }
      
      scriptWebFindVarDataLocObj.setIDValue(scriptMain.scriptUtils.escapeQuotes(msgValue));//set message on fail string.
      
      String pageStrLoc = scriptCommanComponent.pageVecToStr();//here we will get page name in string format pg1,pg2.....
      
      scriptWebFindVarDataLocObj.setPageName(pageStrLoc);
      if(checkcountVarName.isSelected())
      {
        String countName = txtCountVar.getSelectedItem().toString().trim();
        scriptWebFindVarDataLocObj.setIsCountVarNameEnabled(true);//true if saveCount is true.
        scriptWebFindVarDataLocObj.setSaveCountVarName(countName);//set the name of variable.
      }
      else
      {
        scriptWebFindVarDataLocObj.setIsCountVarNameEnabled(false);
        scriptWebFindVarDataLocObj.setSaveCountVarName(null);
      }
      
      //start code to check search in option.
      if(checkSearchInOPt.isSelected())
      {
       // The Search_IN flag and index are written only when the box is checked.
       scriptWebFindVarDataLocObj.setSearchINFlag(true);
       scriptWebFindVarDataLocObj.setSearchIN_index(comboSearchInOPtions.getSelectedIndex());
      }
      //end code to check search in option

      scriptWebFindVarDataLocObj.setActionOnFail(comboActionOnFail.getSelectedIndex());
      if(chkFailOn.isSelected())
        scriptWebFindVarDataLocObj.setChkFailOn(true);
      else
        scriptWebFindVarDataLocObj.setChkFailOn(false);
      
      
      //code for the table to show the data......
      String scriptWebFindVarDataObjLine = "No";
      String scriptWebFindVarDataObjTwoLine = "No";
      if(pageStrLoc.equals("*"))
        pageStrLoc = "All Pages";
      
      String checkpointCriteria = "";
      String checkpointValue = "";
      String checkpointSuffixValue = "";
      if(scriptWebFindVarDataLocObj.getIsTextMatch())
      {
        checkpointCriteria = "Specific Text";
        checkpointValue = scriptMain.scriptUtils.unEscapeQuotes(scriptWebFindVarDataLocObj.getMatchTextValue());
      }
      else if(scriptWebFindVarDataLocObj.getIsCompareFile())
      {
        checkpointCriteria = "Compare File";
        checkpointValue = scriptMain.scriptUtils.unEscapeQuotes(scriptWebFindVarDataLocObj.getCompareFileValue());
      }
      else if(scriptWebFindVarDataLocObj.getIsCompareChecksum())
      {
        checkpointCriteria = "Checksum";
        checkpointValue = scriptMain.scriptUtils.unEscapeQuotes(scriptWebFindVarDataLocObj.getCompareChecksumValue());
      }
      else if(scriptWebFindVarDataLocObj.getIsCompareChecksumHTTPCookie())
      {
        checkpointCriteria = "Cookie Name";
        checkpointValue = scriptMain.scriptUtils.unEscapeQuotes(scriptWebFindVarDataLocObj.getCompareChecksumCookieValue());
      }
      else 
      {
        checkpointCriteria = "Match Prefix&Sufix";
        checkpointValue = scriptMain.scriptUtils.unEscapeQuotes(scriptWebFindVarDataLocObj.getPrefixValue());
        checkpointSuffixValue = scriptMain.scriptUtils.unEscapeQuotes(scriptWebFindVarDataLocObj.getSuffixValue());
      }

      String countSavVar = "";
      if(scriptWebFindVarDataLocObj.getIsCountVarNameEnabled())//true if save variable is enable.
        countSavVar = scriptWebFindVarDataLocObj.getSaveCountVarName();//get variable name.
      String actionOnString = "Stop";
      if(scriptWebFindVarDataLocObj.getActionOnFail() == 1)
        actionOnString = "Continue";      
      Object[] data;
      
      
      if(isAdd)//adding a new line
      {
        int lastElemenInd = scriptParseCapture.arrAllParameterOfRegFile.size();//new line goes to the end of the reg file lines.
        
        scriptLog.debugLog(className, "insertStringForCtype", "", "", "Add method to line = " + lastElemenInd);
        scriptWebFindVarDataLocObj.setLine(lastElemenInd);//set new line number in object.
          
        listMethodsObj.add(scriptWebFindVarDataLocObj);//set again object in arraylist.
        scriptParseCapture.setArrCheckPointsDataObj(listMethodsObj);
        
        data = new Object[] { checkpointCriteria,checkpointValue,checkpointSuffixValue, pageStrLoc, chkFailOn.isSelected() ? failOnStr : "",chkFailOn.isSelected() ? msgValue : "",
                               countSavVar, chkFailOn.isSelected() ? actionOnString : ""};
          
        tableModel.addRow(data);//add data in table.
       
        scriptParseCapture.arrAllParameterOfRegFile.add(lastElemenInd,textStr);
        if(!saveCountVal.equals("")){//if saveCOuntVar is true.
        	textStr = "nsl_decl_var(" + saveCountVal + ");\n";//add string in existing textStr
                scriptParseCapture.arrAllParameterOfRegFile.add(lastElemenInd+1,textStr);//here we will add One more line for save Count.
        }
          
      }
      else//else means, we are going to update line.
      {
        tableModel.setValueAt(checkpointCriteria, index, 0);//update checkpoint criteria.
        tableModel.setValueAt(checkpointValue, index, 1);
        tableModel.setValueAt(checkpointSuffixValue, index, 2);// update checkpoint Suffix Value
        tableModel.setValueAt(pageStrLoc, index, 3);
        tableModel.setValueAt(chkFailOn.isSelected() ? failOnStr : "", index, 4);
        tableModel.setValueAt(chkFailOn.isSelected() ? msgValue : "", index, 5);
        tableModel.setValueAt(countSavVar, index, 6);
        tableModel.setValueAt(chkFailOn.isSelected() ? actionOnString : "", index, 7);
       
        // The stored line is replaced in place; nothing shifts unless a declaration line is added.
        int oldLine = scriptWebFindVarDataLocObj.getLine();
        listMethodsObj.set(index, scriptWebFindVarDataLocObj);//set again object in arraylist.
        scriptParseCapture.setArrCheckPointsDataObj(listMethodsObj);//set arraylsit.
        scriptParseCapture.arrAllParameterOfRegFile.remove(oldLine);//remove the old line.
        scriptParseCapture.arrAllParameterOfRegFile.add(oldLine,textStr);//add the updated line.
        
        if(!saveCountVal.equals("")){////if saveCOuntVar is true.
        	textStr = "nsl_decl_var(" + saveCountVal + ");\n";//add string in existing textStr
                scriptParseCapture.arrAllParameterOfRegFile.add(oldLine+1,textStr );//here we will add One more line for save Count.
                for(int j = 0; j < listMethodsObj.size(); j++)
                  if(((ScriptWebFindVarData)listMethodsObj.get(j)).getLine() > oldLine)
                    ((ScriptWebFindVarData)listMethodsObj.get(j)).setLine(((ScriptWebFindVarData)listMethodsObj.get(j)).getLine() + 1);
        }
        
      }//end of else.
     
      //write in reg file.
      if(scriptMain.scriptLeftPane.getOpenFileName().equals("registrations.spec"))
        scriptMain.scriptEventManager.saveParamDataInRegisFile(scriptParseCapture.addArrayListDataInStringBuffer()); 
      else
      scriptParseCapture.writeMemoryFileInRegisFile();
      
       scriptLog.debugLog(className, "scanLineForXmlVar", "", "", "TempVarData :"+scriptWebFindVarDataLocObj.getSearch_Type_String()+"|"+scriptWebFindVarDataLocObj.getSearch_Type()+
                          scriptWebFindVarDataLocObj.getIsTextMatch());
    }//try of Business Logic.
    catch(Exception e)
    {
      String string = "update";
      if(isAdd)
      {  
        string = "insert";
      }
    
      scriptLog.stackTraceLog(className, "insertString", "", "", "Exception in inserting line", e);

      
      JOptionPane.showMessageDialog(null, "Can not "+string+"  checkpoint parameter, may be wrong cursor position.", "ERROR", JOptionPane.ERROR_MESSAGE);
      
      return false;
    }//end of catch
    
    
    return true;
    
  }//end of insertStringForCtype()
	
  
  /**
   * Maps the enabled prefix/suffix widgets to search type codes: both text gives 5, text prefix
   * with parameter suffix 3, parameter prefix with text suffix 2, and both parameters 4. Later
   * checks overwrite earlier ones, and when none applies the object keeps its previous type.
   */
  private void setTypeOfSearchCheckPoint( ScriptWebFindVarData scriptWebFindVarDataLocObj)
  {
  	if(txtPrefix.isEnabled() && txtSuffix.isEnabled())
  	{
  	  scriptWebFindVarDataLocObj.setSearch_Type(5);
  	}
  	if(txtPrefix.isEnabled() && comboForSuffixSearchParam.isEnabled())
  	  scriptWebFindVarDataLocObj.setSearch_Type(3);
  	
  	if(txtSuffix.isEnabled() && comboForPrefixSearchParam.isEnabled())
  	  scriptWebFindVarDataLocObj.setSearch_Type(2);
  	
  	if(comboForPrefixSearchParam.isEnabled() && comboForSuffixSearchParam.isEnabled())
      scriptWebFindVarDataLocObj.setSearch_Type(4);
  	
  	
  	scriptLog.debugLog(className, "setTypeOfSearchCheckPoint", "", "", "SEARCH TYPE"+scriptWebFindVarDataLocObj.getSearch_Type_String());
	
  }
  
  /**
   * Returns the Search= suffix for the statement, checked in order so that later matches win. A
   * text parameter gives VAR_TXT; the prefix/suffix pairs give VAR_SFX, VAR_PFX or VAR_PFX_SFX;
   * plain text and text/text give an empty string. The leading comma has no following space,
   * unlike the other arguments.
   */
  private String getSearchTypeSTR()
  {
    String stringName = "";
    if(txtMatch.isEnabled())		
      stringName = "";
   	
   	if(comboForSearchParam.isEnabled())
      stringName = ",Search=VAR_TXT";
   	
   	if(txtPrefix.isEnabled() && txtSuffix.isEnabled())
    {
      stringName = "";
    }
 	if(txtPrefix.isEnabled() && comboForSuffixSearchParam.isEnabled())	
  	  stringName = ",Search=VAR_SFX";
   	
   	if(txtSuffix.isEnabled() && comboForPrefixSearchParam.isEnabled())
  	  stringName = ",Search=VAR_PFX";
   	
   	if(comboForPrefixSearchParam.isEnabled() && comboForSuffixSearchParam.isEnabled())
      stringName = ",Search=VAR_PFX_SFX";
    
    return stringName;
  }
  
  /**
  * Method returns list of all parameter for checkpoint.
  */
  public Vector getParameterList(Vector localVec)
  {
     
    // Keeps the part of each entry before its first colon, so "user:Declare" becomes "user" and
    // ":x" becomes an empty string. Entries without a colon, including the placeholder, pass
    // through unchanged.
    Vector newVec = new Vector();
    for(Object variable : localVec) 
    {
      String temp = variable.toString();
      if(temp.contains(":"))
      {
		String[] arr = temp.split(":");
		newVec.add(arr[0]);
      }else
      {  
      	newVec.add(temp);
      } 
    }
    return newVec;
	
  }
  
  /* save all the modifications.
  */
  public void eventOk()
  {
    // Validates the edit window, records the event description, then writes the checkpoint through
    // the LEGACY or registration path, chosen by script type. The checks follow the same
    // enabled-widget order as getTextStr, so only the active criterion is validated. Each failed
    // check shows a message and returns with the dialog still open. The dialog closes after the
    // write whether it succeeded or not, and a result message follows.
    String msgOnFail = txtId.getText();
    String matchTextValue = txtMatch.getText();
    String textPrefixValue = txtPrefix.getText();
    String textSuffixValue = txtSuffix.getText();
    String txtFileNameValue = txtCompareFileName.getText();
    String txtChecksumValue = txtlabelcheckSum.getText();
    
    String countVarName;
    boolean isNewVar = false;
	boolean isNewRadio = false;
    
    if(txtMatch.isEnabled())//If txtMatch is enabled, then we need to check whether it is empty or not.
    {
      //if text field is empty, it will give error.
      if(matchTextValue.equals(""))
      {
        JOptionPane.showMessageDialog(null, "Enter match text value..","ERROR",JOptionPane.ERROR_MESSAGE);
		txtMatch.requestFocus();
        return;
      }
      // Each text value is escaped, wrapped in quotes and passed to the parser's isEndWithQuotes.
      // The same check is applied below to the prefix, suffix, file name, cookie and failure
      // message, and a rejected value keeps the dialog open.
      if(!scriptParseCapture.isEndWithQuotes("\""+scriptMain.scriptUtils.escapeQuotes(matchTextValue)+"\"", true))
      {
	    JOptionPane.showMessageDialog(null, "Please provide valid match text value.\r\n In match text value, use \\n, \\r and \\t for new line, carriage return and tab respectively. All other backslash must be escaped using another backslash.", "ERROR",
                                      JOptionPane.ERROR_MESSAGE);
        return;
      }
    }//end of if. 
    
    else if(comboForSearchParam.isEnabled())
    {
    	
      if(comboForSearchParam.getSelectedIndex() == 0)//nothing selected
      {
        JOptionPane.showMessageDialog(null, "Please Select Parameter For Search String.","ERROR",JOptionPane.ERROR_MESSAGE);
		return;
      }
    }
	  
	else if(txtCompareFileName.isEnabled())//here we will check for text for compare File.
	{
	//if text field is empty, it will give error.
      if(txtFileNameValue.equals(""))
      {
        JOptionPane.showMessageDialog(null, "Enter compare file name..","ERROR",JOptionPane.ERROR_MESSAGE);
		txtCompareFileName.requestFocus();
        return;
      }
      else if(!txtFileNameValue.equals(""))//for checking correct file name entered or not. 
      {
        if(!scriptParseCapture.isEndWithQuotes("\"" + scriptMain.scriptUtils.escapeQuotes(txtFileNameValue) + "\"", true))
        {
          JOptionPane.showMessageDialog(null, "Please provide valid compare File Name.", "ERROR", JOptionPane.ERROR_MESSAGE);
          return;
        }
        // Compare files are also checked on the server: a null answer means the lookup failed and
        // errMsg carries the reason, while false means the file does not exist there.
        ServletReport servletReport = new ServletReport();
        StringBuffer errMsg = new StringBuffer();
        Boolean isFileAvlOnServer = servletReport.isFileAvailOnServer(ScriptMain.urlCodeBase,"../NetstormServlet", txtFileNameValue, true, errMsg);
        if(isFileAvlOnServer == null)
        {
          JOptionPane.showMessageDialog(null, errMsg.toString(), "ERROR", JOptionPane.ERROR_MESSAGE);
          txtCompareFileName.requestFocus();
          return;
        }
        if(!isFileAvlOnServer)
        {
          JOptionPane.showMessageDialog(null, "File '" + txtFileNameValue + "' does not exist on the server.", "ERROR", JOptionPane.ERROR_MESSAGE);
          txtCompareFileName.requestFocus();
          return;
        }
      }
	}
	else if(txtlabelcheckSum.isEnabled())//checking for data validation in checksum text box.
	{
	  if(txtChecksumValue.equals(""))//data validation for checksum/cookie name is checked
	  {
        JOptionPane.showMessageDialog(null, radioBtnMatchCheckSum.isSelected() ? "Enter checksum value." : "Enter cookie name.","ERROR",JOptionPane.ERROR_MESSAGE);
		txtlabelcheckSum.requestFocus();
        return;
	  }
	  else if(radioBtnMatchCheckSum.isSelected() && !Pattern.matches("[0-9a-f]{32}", txtlabelcheckSum.getText()))
	  {
		JOptionPane.showMessageDialog(null, "Please enter valid Checksum value.\r\n Checksum must have 32 characters.\r\n characters should be 0-9 digit and a-f alphabets.","ERROR",JOptionPane.ERROR_MESSAGE);
		txtlabelcheckSum.requestFocus();
        return;
	  }
      if(radioBtnMatchCheckSumCookie.isSelected() &&
        !scriptParseCapture.isEndWithQuotes("\"" + scriptMain.scriptUtils.escapeQuotes(txtlabelcheckSum.getText()) + "\"", true))
      {
      	
		JOptionPane.showMessageDialog(null, "Please provide valid Cookie Value.\r\n In Cookie Value, use \\n, \\r and \\t for new line, carriage return and tab respectively. All other backslash must be escaped using another backslash.","ERROR",JOptionPane.ERROR_MESSAGE);
        return;
      }
	}
	else{
	       
	      if(txtPrefix.isEnabled())//If txtPrefix is enabled, then we need to check whether it is empty or not.
    	{
      	  //if text field is empty, it will give error.
      	  if(textPrefixValue.equals(""))
          {
            JOptionPane.showMessageDialog(null, "Enter prefix text value.","ERROR",JOptionPane.ERROR_MESSAGE);
            txtPrefix.requestFocus();
            return;
          }
          else if(!scriptParseCapture.isEndWithQuotes("\"" + scriptMain.scriptUtils.escapeQuotes(textPrefixValue) + "\"", true))
          {
	        JOptionPane.showMessageDialog(null, "Please provide valid Prefix Value.\r\nIn Prefix Value, use \\n, \\r and \\t for new line, carriage return and tab respectively. All other backslash must be escaped using another backslash.", "ERROR",
                                          JOptionPane.ERROR_MESSAGE);
            return;
          }
    	}//end of if.
    	if(comboForPrefixSearchParam.isEnabled() && comboForPrefixSearchParam.getSelectedIndex() == 0)
    	{
    	  JOptionPane.showMessageDialog(null, "Select Parameter For Prefix.","ERROR",JOptionPane.ERROR_MESSAGE);
		  return;
    	}
    	if(txtSuffix.isEnabled())//If txtSuffix is enabled, then we need to check whether it is empty or not.
    	{
      	  //if text field is empty, it will give error.
      	  if(textSuffixValue.equals(""))
      	  {
            JOptionPane.showMessageDialog(null, "Enter suffix text value.","ERROR",JOptionPane.ERROR_MESSAGE);
            txtSuffix.requestFocus();
            return;
          }
          else if(!scriptParseCapture.isEndWithQuotes("\"" + scriptMain.scriptUtils.escapeQuotes(textSuffixValue) + "\"", true))
          {
			JOptionPane.showMessageDialog(null, "Please provide valid Suffix Value.\r\n In Suffix Value, use \\n, \\r and \\t for new line, carriage return and tab respectively. All other backslash must be escaped using another backslash.",
                                          "ERROR", JOptionPane.ERROR_MESSAGE);
            return;
          }
    	}//end of if.
    	if(comboForSuffixSearchParam.isEnabled() && comboForSuffixSearchParam.getSelectedIndex() == 0)
    	{
    	  JOptionPane.showMessageDialog(null, "Select Parameter For Suffix.","ERROR",JOptionPane.ERROR_MESSAGE);
		  return;
    	}
	}
    if(msgOnFail.equals(""))
    {
      txtId.setText("");
    }
    // The failure message goes through the same quote check, even when it is empty.
    if(!scriptParseCapture.isEndWithQuotes("\"" + scriptMain.scriptUtils.escapeQuotes(msgOnFail) + "\"", true))//check message on failure
    {
      JOptionPane.showMessageDialog(null, "Please provide valid CheckSum/Cookie value.\r\n In CheckSum/Cookie value, all backslash must be escaped using another backslash.", "ERROR",
                                    JOptionPane.ERROR_MESSAGE);
	  return;
    }
    
    if(checkcountVarName.isSelected())//this is to check if check box save match count is selected then it should not have blank string
    {
      try{
        countVarName = txtCountVar.getSelectedItem().toString().trim();
        if(countVarName.equals(""))
        {
          CustomOptionPane.showMessageDialog(null, "Enter count parameter name.", "ERROR",JOptionPane.ERROR_MESSAGE,txtCountVar);
          return;
        }
	    else if(!scriptParseCaptureForDeclareVar.getMapVars().containsKey(countVarName))//means it is new
		{ 
		   if(!scriptParseCaptureForDeclareVar.isValidName(txtCountVar, countVarName, "count parameter name"))
	       {
            return;
          }
		  else
			  isNewVar = true;
		}
		
      }catch(NullPointerException e)
      {
        CustomOptionPane.showMessageDialog(null, "Enter count parameter name.", "ERROR",JOptionPane.ERROR_MESSAGE,txtCountVar);
        return;
      }
    }
    // With specific pages chosen, the list must hold at least one page; with all pages, its
    // contents become the single entry "*".
    if(!scriptCommanComponent.isAllPage())//this is for checking that user has selected page or not.
    {
      if(pageSelVec.size() <= 0)
      {
        JOptionPane.showMessageDialog(null, "Specified pages is selected.\r\nAdd page(s) to the list.","ERROR",JOptionPane.ERROR_MESSAGE);
		return;
      }
    }
    else{//it means all pages is selected from radio buttion.
      pageSelVec.removeAllElements();
	  pageSelVec.add("*");
    }
    
    ScriptFlowData scriptFlowData = scriptMain.getScriptFlowData(scriptMain.getWorkspaceWithProfilePath(scriptMain.scriptLeftPane.getOpenWorkSpaceProfileName()), scriptMain.scriptLeftPane.getOpenProjName(),
    	                                                         scriptMain.scriptLeftPane.getOpenSubProjName(), scriptMain.scriptLeftPane.getOpenScriptName());
    
    String descOnEvent = "", eventType = "";
	String search = "";
	String relation = "";
	// Only the specific-text criterion is described by its text or parameter; every other
	// criterion is described by its start and end strings.
	if(radioBtnForTextValue.isSelected())// working with match text
    {
		if(radioForSearchParam.isSelected())
		  descOnEvent = comboForSearchParam.getSelectedItem().toString();
		else
		  descOnEvent = matchTextValue;	
    }
	else // working with prefix sufix part
	{
	  String prf = "", suf = "";	
	  if(radioForPrefixSearchText.isSelected())
		prf = textPrefixValue;
	  else
		prf = comboForPrefixSearchParam.getSelectedItem().toString();	
			
	  if(radioForSuffixSearchText.isSelected())
		suf = textSuffixValue;
	  else
		suf = comboForSuffixSearchParam.getSelectedItem().toString();
		descOnEvent = " with start string '" + prf + "' and end string '" + suf + "'";
	}
    eventType = isAdd ? "created" : "updated";
    
    scriptMain.scriptEventManager.setDescription("Checkpoint", eventType, descOnEvent, "");
    
    boolean isDeclByEditor = false;
    // The write path follows the script type, while the table window's Add, Update and Delete
    // choose theirs by file name.
    if(scriptFlowData.getScriptType().equalsIgnoreCase("LEGACY"))
    {
    	if(isNewVar)
    	    isDeclByEditor = insertString(txtCountVar.getSelectedItem().toString().trim());
    		else
    	    isDeclByEditor = insertString();
    }
    else
    {
    	if(isNewVar)
    	    isDeclByEditor = insertStringForCtype(txtCountVar.getSelectedItem().toString().trim());
    		else
    	    isDeclByEditor = insertStringForCtype();
    }	
     // The dialog closes before the result message, so a failed write cannot be retried from the
     // same window.
     editDialog.dispose();

      if(isDeclByEditor)
      {  
        JOptionPane.showMessageDialog(null, "Checkpoint " +(isAdd?"Added":"Updated")+ " Successfully", "SUCCESS", JOptionPane.INFORMATION_MESSAGE);
      }
      else{
        JOptionPane.showMessageDialog(null, "Error in " + (isAdd ? "Adding" : "Updating") + " Checkpoint ", "ERROR", JOptionPane.ERROR_MESSAGE);
      }
  
  }//end of eventOk()
  
  /**
  * eventDeleteForCtype -- is called when user wants to delete checkpoints parameter
  */
  public void eventDeleteForCtype()
  {
    // Deletes the selected checkpoints from the registration lines, working from the highest row
    // down so that each remaining row index still names the same list element; for example, rows 1
    // and 4 are removed as 4, then 1. The spec is saved once at the end, through the event manager
    // when registrations.spec is the open file.
    scriptLog.debugLog(className, "eventDelete", "", "", "Method Called.");
    
    int intArray[] = sortIntArray();
    
    if(intArray == null || intArray.length == 0)//chec for empty or no selection of the row in the table.
    {
      JOptionPane.showMessageDialog(null, "Select row(s) to delete.", "ERROR", JOptionPane.ERROR_MESSAGE);
      return;
    }//end of if.
    
    // Nothing changes unless the user answers Yes.
    if(JOptionPane.showConfirmDialog(null, "Do you want to delete selected checkpoint parameter(s)?", "Confirm", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION)
    {
      return;
    }//end of if
    
    for(int i = 0; i < intArray.length; i++)
    {
      ArrayList listMethodsObj = scriptParseCapture.getArrCheckPointsDataObj();//get arraylist of object
      // Each deletion removes only the checkpoint's own line from the registration list.
      int deleteLineNum = ((ScriptWebFindVarData)listMethodsObj.get(intArray[i])).getLine();// get line number of particular line.

      scriptParseCapture.arrAllParameterOfRegFile.remove(deleteLineNum);//remove particular index element
      listMethodsObj.remove(intArray[i]);//delete object.
      // The checkpoints below the removed line move up with it, so their line numbers follow.
      for(int j = 0; j < listMethodsObj.size(); j++)
        if(((ScriptWebFindVarData)listMethodsObj.get(j)).getLine() > deleteLineNum)
          ((ScriptWebFindVarData)listMethodsObj.get(j)).setLine(((ScriptWebFindVarData)listMethodsObj.get(j)).getLine() - 1);
      scriptParseCapture.setArrCheckPointsDataObj(listMethodsObj);//set arraylist obj again.
      tableModel.removeRow(intArray[i]);
    
    }//end of for
    scriptMain.scriptEventManager.setDescription("CheckPoint", "deleted", "","");
    if(scriptMain.scriptLeftPane.getOpenFileName().equals("registrations.spec"))
      scriptMain.scriptEventManager.saveParamDataInRegisFile(scriptParseCapture.addArrayListDataInStringBuffer()); 
    else
    scriptParseCapture.writeMemoryFileInRegisFile();
  }//end of eventDeleteForCtype()
  
  /**
  * eventDelete -- is called when user wants to delete checkpoints parameter
  */
  public void eventDelete()
  {
    // Legacy delete: removes each selected checkpoint's text from the editor document, then its
    // table row and its list entry. Rows arrive in ascending order, so after the first removal
    // each later index is reduced by the number already removed; rows 2 and 5 become 2 and 4.
    scriptLog.debugLog(className, "eventDelete", "", "", "Method Called.");
    
    int intArray[] = dataTable.getSelectedRows();
    
    if(intArray == null || intArray.length == 0)//chec for empty or no selection of the row in the table.
    {
      JOptionPane.showMessageDialog(null, "Select row(s) to delete.", "ERROR", JOptionPane.ERROR_MESSAGE);
      return;
    }//end of if.
    
    if(JOptionPane.showConfirmDialog(null, "Do you want to delete selected checkpoint parameter(s)?", "Confirm", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION)
    {
      return;
    }//end of if
    
    for(int i = 0; i < intArray.length; i++)
    {
      ArrayList listMethodsObj = scriptParseCapture.getMethodList();//get arraylist of object
      String linesArr[] = scriptParseCapture.getLinesArr();//get all lines.
      if(i != 0)
       intArray[i] = intArray[i] - i;
	 ScriptWebFindVarData scriptWebFindVarDataLoc = (ScriptWebFindVarData)listMethodsObj.get(intArray[i]);
	  int deleteLineNumber = scriptWebFindVarDataLoc.getLine();// get line number of particular line.
      
      int tempCaretPos = 0;
      int lineLength = 0;
      
      tempCaretPos = scriptParseCapture.getOffSetOfLine(deleteLineNumber);//get offset of particular line.
      lineLength = linesArr[deleteLineNumber].length();//get length of the line

      scriptLog.debugLog(className, "eventDelete", "", "", "lineNumber = "+deleteLineNumber+", offSet = "+tempCaretPos+", length = "+lineLength);

      try
      {
        scriptMain.scriptRightPane.getEditor().getDocument().remove(tempCaretPos, lineLength);//remove results method
      }
      
      catch(Exception e){
        scriptLog.stackTraceLog(className, "eventDelete", "", "", "Exception in deleting methods", e);
        JOptionPane.showMessageDialog(null, "Checkpoint parameter can not be deleted", "ERROR", JOptionPane.ERROR_MESSAGE);
        // A failed removal stops the loop; rows deleted before it stay deleted.
        return;
      }//end of catch
      tableModel.removeRow(intArray[i]);
      listMethodsObj.remove(intArray[i]);//delete object.
      
      // The line entry is blanked rather than removed, which keeps the array length and so the
      // stored line numbers of the other checkpoints.
      linesArr[deleteLineNumber] = "";
      scriptParseCapture.setMethodList(listMethodsObj);//set arraylist obj again.
      scriptParseCapture.setLinesArr(linesArr);//// set array obj again---that is our updated memory file
    
    }//end of for

  }//end of eventDelete()
  
  /**
  * It will give an sorted array of selected rows on decreasing order. 
  */
  private int[] sortIntArray()
  {
    // JTable reports selected rows in ascending order; swapping the ends reverses them, so [1, 3,
    // 4] becomes [4, 3, 1].
    int intArray[] = dataTable.getSelectedRows();
    for(int i = 0; i < intArray.length/2; i++)
    {
      int temp = intArray[i];
      intArray[i] = intArray[intArray.length - i - 1];
      intArray[intArray.length - i - 1] = temp;
    }
    return intArray;
  }//end of sortIntArray()
   
  /**
  * This method is called when user clicks on add button.
  */
  public void eventAddForCtype()
  {
    // Registration add: no caret position is needed, because insertStringForCtype appends to the
    // line list.
    scriptCommanComponent = new ScriptCommanComponent(scriptLog, scriptParseCapture, scriptMain.scriptRightPane.getPageVector());  
    showEditWindow(null, true);//here we will keep the defuly value blank
  }//end of eventAddForCtype()
  
  
  /**
  * This method is called when user clicks on add button.
  */
  private void eventAdd()
  {
		
    // Legacy add: reloads the script lines, then sets caretPos just past the line the new
    // checkpoint follows, which is the last checkpoint's line or the start line when there are
    // none. For example, a line of length 30 starting at offset 200 gives caretPos 231, the start
    // of the next line.
    scriptParseCapture.initLinesArr();
      
    ArrayList listMethodsObj = scriptParseCapture.getMethodList();//get array from that memory file.
    scriptCommanComponent = new ScriptCommanComponent(scriptLog, scriptParseCapture, scriptMain.scriptRightPane.getPageVector());  
    
    int lastElemenInd = listMethodsObj.size();//get size of list.
    int serviceLine = -1;//default value of service line.
    if(listMethodsObj.size() == 0)//if list is empty.
    {
      serviceLine = scriptParseCapture.getStartLine();//get start line, to add after this line.
    }
    else//if list is not empty.
    serviceLine = ((ScriptWebFindVarData)listMethodsObj.get(lastElemenInd-1)).getLine();//get line of last service obj.
    scriptCommanComponent = new ScriptCommanComponent(scriptLog, scriptParseCapture, scriptMain.scriptRightPane.getPageVector());  
    
    int lineLength = scriptParseCapture.getLinesArr()[serviceLine].length();//get length of the line.
    
    caretPos = scriptParseCapture.getOffSetOfLine(serviceLine) + lineLength + 1;
   
    scriptLog.debugLog(className, "eventAdd", "", "", "lineNumber = "+serviceLine+", caretPos = "+caretPos+", lineLength = "+lineLength);
                                                                          
    showEditWindow(null, true);//here we will keep the defuly value blank

  }//end of eventAdd()

  /**
  * eventUpdateForCtype -- is called when user want to modify only 1 checkpoint Parameter.
  */
   public void eventUpdateForCtype()
  {
    // Registration update: requires exactly one selected row and stores it in index for
    // insertStringForCtype. It then loads that row's pages and fail-on state before opening the
    // dialog filled from the checkpoint.
    scriptLog.debugLog(className, "eventUpdate", "", "", "Method called.");
    scriptLog.debugLog(className, "eventUpdate", "", "", "Method called.");
    int intArray[] = dataTable.getSelectedRows();
    
    if(intArray == null || intArray.length == 0)//chec for empty or no selection of the row in the table.
    {
      JOptionPane.showMessageDialog(null, "Select row to update.", "ERROR", JOptionPane.ERROR_MESSAGE);
      return;
    }//end of if.
    
    if(intArray.length > 1)//if more than 1 row selected, it will give error.
    {
      JOptionPane.showMessageDialog(null, "Only one row can be selected.", "ERROR", JOptionPane.ERROR_MESSAGE);
      return;
    }//end of if.
    index = intArray[0];// here we will get the row number. 
    scriptCommanComponent = new ScriptCommanComponent(scriptLog, scriptParseCapture, scriptMain.scriptRightPane.getPageVector());
    
    ScriptWebFindVarData scriptWebFindVarDataLoc = null;
    
    scriptWebFindVarDataLoc = (ScriptWebFindVarData)scriptParseCapture.getArrCheckPointsDataObj().get(index);// data object of the selected row.
	pageSelVec = scriptCommanComponent.pageStrToVec(scriptWebFindVarDataLoc.getPageName());//takes data in a vec for matching after splitting with comma.
	failOnStr = "Not found";
    if(scriptWebFindVarDataLoc.getFailOn().equals("FOUND"))
       failOnStr = "Found";
    scriptLog.debugLog(className, "scanLineForXmlVar", "", "", "TempVarData :"+scriptWebFindVarDataLoc.getSearch_Type_String()+"|"+scriptWebFindVarDataLoc.getSearch_Type()+
                          scriptWebFindVarDataLoc.getIsTextMatch());
   	
    showEditWindow(scriptWebFindVarDataLoc, false);//here we will set the values in existing fields
  } //end of events updated
  
  
  /**
  * eventUpdate -- is called when user want to modify only 1 checkpoint Parameter.
  */
  protected void eventUpdate()
  {
    // Legacy update: applies the same single-row rule, but first reloads the script lines so that
    // the line numbers and offsets insertString uses are current.
    scriptLog.debugLog(className, "eventUpdate", "", "", "Method called.");
    int intArray[] = dataTable.getSelectedRows();//array size depends upon no. of selected row.
    
    if(intArray == null || intArray.length == 0)//chec for empty or no selection of the row in the table.
    {
      JOptionPane.showMessageDialog(null, "Select row to update.", "ERROR", JOptionPane.ERROR_MESSAGE);
      return;
    }//end of if.
    
    if(intArray.length > 1)//if more than 1 row selected, it will give error.
    {
      JOptionPane.showMessageDialog(null, "Only one row can be selected.", "ERROR", JOptionPane.ERROR_MESSAGE);
      return;
    }//end of if.
    scriptParseCapture.initLinesArr();
    scriptCommanComponent = new ScriptCommanComponent(scriptLog, scriptParseCapture, scriptMain.scriptRightPane.getPageVector());
    
    ScriptWebFindVarData scriptWebFindVarDataLoc = null;
    ArrayList listMethodsObj = scriptParseCapture.getMethodList();
    
    index = intArray[0];// here we will get the row number. 
    scriptWebFindVarDataLoc = (ScriptWebFindVarData)listMethodsObj.get(index);// data object of the selected row.
	pageSelVec = scriptCommanComponent.pageStrToVec(scriptWebFindVarDataLoc.getPageName());//takes data in a vec for matching after splitting with comma.
	
	failOnStr = "Not found";
    if(scriptWebFindVarDataLoc.getFailOn().equals("FOUND"))
       failOnStr = "Found";
    
    showEditWindow(scriptWebFindVarDataLoc, false);//here we will set the values in existing fields
  } //end of events updated
  
  /**
   * The pattern requires a letter or dot first, then at most index more characters from letters,
   * digits, underscore and extraChars. With extraChars empty and index 31, "a_1" passes and "1a"
   * fails. On failure the message capitalizes element's first letter, so element must be
   * non-empty.
   */
  public boolean isValidName(String name,String element,String extraChars,int index)
 {
   String compare = "^[a-zA-Z.][a-zA-Z0-9_" + extraChars + "]{0," + index + "}$";
   Pattern pattern = Pattern.compile(compare);
   if (!pattern.matcher(name).matches())
   {
   
   String elementCap = element.substring(0,1).toUpperCase() + element.substring(1, element.length());
   
   JOptionPane.showMessageDialog(null, "Please enter valid " + element + " name.\r\n" + elementCap + " name is of maximum "+index+" characters.\r\nFirst character must be Alpha.\r\nOther characters are Alpha, Numeric or Underscore", "ERROR", JOptionPane.ERROR_MESSAGE);
   return false;
   }//end of if
   return true;
 }//end of isValidName() 
  
  /**
   * Dispatches by source type first: the fail-on combo, the three check boxes and the radios, then
   * the buttons by their label commands. Each radio handler sets the enabled state of the widgets
   * its criterion uses, and these states are what getTextStr, eventOk and the writers read to
   * decide the criterion.
   */
  public void actionPerformed(ActionEvent acEvent)
  {
    Object object = acEvent.getSource();
    String actionCommand = acEvent.getActionCommand();
    if(object instanceof JComboBox)
    {
      // Any text other than "Match text not found" is taken as Found.
      if(((JComboBox)object).getSelectedItem().toString().equals("Match text not found"))
      {
        failOnStr ="Not found";
      }
      else
      {
      	failOnStr ="Found";
      }
	 }
     else if(object instanceof JCheckBox)
    {
       JCheckBox checkBoxForVar = (JCheckBox)object;
       	if(actionCommand.equals("check_count_var"))
	    {
          if(checkBoxForVar.isSelected())
    	  {  
    		txtCountVar.setEnabled(true);
    	  }//end of if.
	      else
	      {
            txtCountVar.setEnabled(false);
          }//end of else.
	    }//end of if of "Save occurrence count in parameter"
	    else if(actionCommand.equals("check_fail_on"))
        {
          if(chkFailOn.isSelected())
          {
		    failOnCombo.setEnabled(true);
		    txtId.setEnabled(true);
		    comboActionOnFail.setEnabled(true);
          }
          else
          {
		    failOnCombo.setEnabled(false);
		    txtId.setEnabled(false);
		    comboActionOnFail.setEnabled(false);
          }//end of else

        }//end of if of "Failure Condition"
        else if(actionCommand.equals("SEARCH IN ACTION"))
        {
          if(checkSearchInOPt.isSelected())
            comboSearchInOPtions.setEnabled(true);
          else
            comboSearchInOPtions.setEnabled(false);
        }
     }
	  else if(object instanceof JRadioButton)
	  { 
      // Choosing specific text disables the file and checksum widgets and resets the search panel
      // to text input.
      if(actionCommand.equals("radio_text_value"))
	   {
		 txtCompareFileName.setEnabled(false);
         txtlabelcheckSum.setEnabled(false);       
         butCompareFile.setEnabled(false);
         panelForCompleteResponce.setEnabled(false);
		 panelForMatchCheckSum.setEnabled(false);
		 labelFileName.setEnabled(false);
         radioBtnMatchCheckSum.setEnabled(false);
		 radioBtnMatchCheckSumCookie.setEnabled(false);
		 labelChecksumOrCookiName.setEnabled(false);
         enableSearchPanel(true);
		 enablePrefixSuffixPanel(false);
	   }
       else if(actionCommand.equals("radio_match_complete_responce"))
       {
        // Complete response enables the file widgets and also the two checksum radios, which is
        // the only way those radios become selectable.
        enableSearchPanel(false);
        enablePrefixSuffixPanel(false);
		txtlabelcheckSum.setEnabled(false);
        butCompareFile.setEnabled(true);
        txtCompareFileName.setEnabled(true);						
		panelForCompleteResponce.setEnabled(true);
		panelForMatchCheckSum.setEnabled(true);
		labelFileName.setEnabled(true);
		radioBtnMatchCheckSum.setEnabled(true);
		radioBtnMatchCheckSumCookie.setEnabled(true);
		labelChecksumOrCookiName.setEnabled(true);
       }
       else if(actionCommand.equals("radio_match_checksum"))
       {
    	  // Checksum and cookie switch on only the shared field. The file widgets are switched off
    	  // so that txtCompareFileName no longer comes first in the enabled-widget order.
    	  enableSearchPanel(false);
    	  enablePrefixSuffixPanel(false);
          butCompareFile.setEnabled(false);
          txtCompareFileName.setEnabled(false);
		  txtlabelcheckSum.setEnabled(true);
       }
       else if(actionCommand.equals("radio_match_checksum_cookie"))
       {
      
    	  txtlabelcheckSum.setEnabled(true);
          butCompareFile.setEnabled(false);
          txtCompareFileName.setEnabled(false);
    	  enableSearchPanel(false);
    	  enablePrefixSuffixPanel(false);
    	  
       }
	   else if(actionCommand.equals("radio_prefix_suffix"))
	   { 
	    enableSearchPanel(false);
		enablePrefixSuffixPanel(true);
        txtCompareFileName.setEnabled(false);
        txtlabelcheckSum.setEnabled(false);       
        butCompareFile.setEnabled(false);
        panelForCompleteResponce.setEnabled(false);
		panelForMatchCheckSum.setEnabled(false);
		labelFileName.setEnabled(false);
        radioBtnMatchCheckSum.setEnabled(false);
		radioBtnMatchCheckSumCookie.setEnabled(false);
		labelChecksumOrCookiName.setEnabled(false);
	   }
	   else if(actionCommand.equals("Search_Text"))
	   {
		 enableSearchPanel(true);
	   }
       else if(actionCommand.equals("Search_Parameter"))
       {
        // When switching a text source, only the matching text field or combo is enabled, and that
        // single enabled widget decides the source when saving.
        txtMatch.setEnabled(false);
        comboForSearchParam.setEnabled(true);
       }
       else if(actionCommand.equals("Radio_Prefix_Text"))
	   {
		 txtPrefix.setEnabled(true);
         comboForPrefixSearchParam.setEnabled(false);
	   }
	   else if(actionCommand.equals("Radio_Prefix_Parameter"))
	   {
		 txtPrefix.setEnabled(false);
         comboForPrefixSearchParam.setEnabled(true);
       }
       else if(actionCommand.equals("Radio_Suffix_Text"))
	   {
	     txtSuffix.setEnabled(true);
         comboForSuffixSearchParam.setEnabled(false);		
	   }
	   else if(actionCommand.equals("Radio_Suffix_Param"))
	   {
	     txtSuffix.setEnabled(false);
         comboForSuffixSearchParam.setEnabled(true);		
	   }
     }       
    
    else if (actionCommand.equals("OK"))
    {
      eventOk();
    }//end of eventOk().
    else if (actionCommand.equals("Cancel"))
    {
      editDialog.dispose();
    }//end of eventCancel().
    else if (actionCommand.equals("Delete"))
    {
	  // script.capture selects the legacy editor path; any other file name uses the registration
	  // path.
	  if(scriptMain.scriptData.getFileName().equals("script.capture"))	
        eventDelete();
	  else
		eventDeleteForCtype();
       
    }//end of eventDelete().
    else if (actionCommand.equals("Add"))
    {
      if(scriptMain.scriptData.getFileName().equals("script.capture"))
        eventAdd();
	  else
		eventAddForCtype();
    }//end of eventAdd().
    else if(actionCommand.equals("Update"))
    {
      if(scriptMain.scriptData.getFileName().equals("script.capture"))
        eventUpdate();
      else
        eventUpdateForCtype();
       
    }//end of eventUpdate().
    else if(actionCommand.equals("Close"))
    {
      showDialog.dispose();
    }//end of eventClose().
    else if (actionCommand.equals("browse_compare"))
    {
      eventBrowseServer();
    }
   
  }//end of actionPerformed()
  
  
  private void enablePrefixSuffixPanel(final boolean bool)
  {
	// Passing true selects both text radios, making text the default source for prefix and suffix.
	// The parameter combos are always disabled here; only the parameter radios enable them.
	radioForPrefixSearchText.setSelected(bool); 
	txtPrefix.setEnabled(bool);
    radioForSuffixSearchText.setSelected(bool);       
    txtSuffix.setEnabled(bool);
    radioForPrefixSearchParam.setEnabled(bool);
	radioForPrefixSearchText.setEnabled(bool);
	radioForSuffixSearchParam.setEnabled(bool);
    radioForSuffixSearchText.setEnabled(bool);
	comboForPrefixSearchParam.setEnabled(false);
    comboForSuffixSearchParam.setEnabled(false); 
  }
  
  private void enableSearchPanel(final boolean bool)
  {
	// With true, text becomes the source; with false, both source radios are cleared and the text
	// field is disabled. The parameter combo is always disabled here.
	if(bool)
	{
	  radioForSearchTxt.setSelected(true);
	  txtMatch.setEnabled(true);
    }
    else
    {
      txtMatch.setEnabled(false);
      radioForSearchTxt.setSelected(false);
      radioForSearchParam.setSelected(false);
    }
	radioForSearchTxt.setEnabled(bool);
    radioForSearchParam.setEnabled(bool);
    comboForSearchParam.setEnabled(false);
  }
  
  private void eventBrowseServer()//for browsing check file name on server.
  {
   
    // The configured access path is the chooser's starting folder; a fixed home folder chosen by
    // OS is the fallback.
    String browsePath = scriptMain.scriptConfig.getValue("NETSTORM_ACCESS_PATH");
    if (browsePath == "")
    {
      if (System.getProperty("os.name").trim().toLowerCase().startsWith("win"))
        browsePath = "C:/home/appuser";
      else
        browsePath = "/home/appuser";
    }
    StringBuffer browseStringBuffer = new StringBuffer();
    new FileAndDirChooser(null, browseStringBuffer, browsePath, "F");
    // Whatever the chooser leaves in the buffer replaces the compare-file text.
    txtCompareFileName.setText(browseStringBuffer.toString());
	  
  }
  
  
  /** for testing*/
  private void printResult()
  {
    // Prints the main fields of each legacy checkpoint to standard output.
    ArrayList listMethodsObj = scriptParseCapture.getMethodList();
    for(int cnt = 0; cnt < listMethodsObj.size(); cnt++)
    {
      ScriptWebFindVarData scriptWebFindVarDataLoc = (ScriptWebFindVarData)listMethodsObj.get(cnt);
      
      System.out.println("line = "+scriptWebFindVarDataLoc.getLine());
      System.out.println("getMatchTextValue = "+scriptWebFindVarDataLoc.getMatchTextValue());
      System.out.println("getFailOn = "+scriptWebFindVarDataLoc.getFailOn());
      System.out.println("getIDValue = "+scriptWebFindVarDataLoc.getIDValue());
      System.out.println("getPageName = "+scriptWebFindVarDataLoc.getPageName());
      System.out.println("getIsIgnoreCase = "+scriptWebFindVarDataLoc.getIsIgnoreCase());
      System.out.println("getIsRegularExp = "+scriptWebFindVarDataLoc.getIsRegularExp());
      
      System.out.println("----------------------------");
	 
    }
  }
  

/**
 * Table model whose cells are never editable, so changes happen only through the Update dialog.
 */
class MyTableModel extends DefaultTableModel
{
  private String[] columnName = null;
  private Object[][] data = null;
  public MyTableModel(Object data[][], String columnName[]) 
  {
   super(data,columnName);
   this.data = data;
   this.columnName = columnName;
  }
  
  public boolean isCellEditable(int row, int column) 
  {
   return false;
  }
  
}
  
  class ColumnRenderer extends DefaultTableCellRenderer
  {
   public ColumnRenderer()
   {
   }
  
   /**
    * Centers columns 2, 3, 5 and 8 and left-aligns the rest. It then sets the cell text as the
    * tooltip, expanding Continue and Stop in column 8 and Found and Not found in column 5.
    */
   public Component getTableCellRendererComponent(JTable dataTable, Object val, boolean selected, boolean focused, int row, int col)
   { 
      Component compo = super.getTableCellRendererComponent(dataTable, val, selected, focused, row, col);
      JLabel lab = (JLabel)compo;
      
      if(col == 3 || col == 2 || col == 5 || col == 8)
         lab.setHorizontalAlignment(JLabel.CENTER);
      else
         lab.setHorizontalAlignment(JLabel.LEFT);
     
      String str = lab.getText();
      
      if(str.equals("Continue") && col == 8)
      {
         str = "Continue session";
      }
      else if(str.equals("Stop") && col == 8)
      {
         str = "Stop session";
      }
      else if(str.equals("Found") && col == 5)
      {
        str = "Match text found";
      }
      else if(str.equals("Not found") && col == 5)
      {
        str = "Match text not found";
      }
      lab.setToolTipText(str);
      return lab;
    }
  }

/**
 * Holds "CType" after createTable loads registration data; the LEGACY path does not set it.
 */
public String getScriptType() {
	return scriptType;
}

public void setScriptType(String scriptType) {
	this.scriptType = scriptType;
}

}
