/*
 * Drives the Swing dialogs that add or update an nsl_xml_var XML parameter in a script and writes
 * the resulting call text back. showXmlWindow chooses the path. For a script.capture file,
 * eventAdd or eventUpdate load the parsed capture and insertString later edits its lines array and
 * the editor pane. For any other file, the ForCtype methods and insertStringInCType edit the parse
 * object's XML parameter list and register-file lines instead. Every path creates a
 * ScriptCommanComponent before showEditWindow builds the form, and eventOk validates it before
 * getXmlStr assembles the text. Node selection criteria live in vecWhereList, index-aligned with
 * the criteria table, and one actionPerformed dispatches all control events by action command.
 */
package evlaRex;

import com.cavisson.netstorm.gui.java.client.common.CustomOptionPane;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import pac1.Bean.NSColor;

import syraBex.ScriptMain;

import vallaLio.ScriptUtils;

/**
 * Implements ActionListener itself, so every control built here registers this same instance and
 * is told apart by its action command in actionPerformed. One instance carries the state of one
 * edit session in its fields, and each add or update flow overwrites them.
 */
public class ScriptXmlVar implements ActionListener {
	private String className = "ScriptXmlVar";
	private ScriptMain scriptMain;
	private ScriptLog scriptLog;

	private JDialog editDialog;
	private JDialog showDialog;
	private JDialog dialogNode;
	
	private JTextField txtVarName;
	private JTextField txtNodePath;
	private JTextField txtValueForNode_cri;
	private JTextField txtAttributeName_cri;
	private JTextField txtAttributeValue_cri;
	private JTextField txtAttriName_ini;
	private JRadioButton nodeValueRadioButtonForSelCri;
	private JRadioButton noneRadio;
	private JRadioButton specifiedRadio;
  private JRadioButton nodeValueRadioButton_ini;
	private JRadioButton tempIndexRadio;
	private JRadioButton tempAllRadio;
	private JRadioButton tempAnyRadio;
	private JComboBox tempBox;

	private JComboBox occ_Count_Combo;
	
	private boolean isAutoCorr = false;
	
	private JButton btnUpdateCri;
  private JButton btnRemoveCri;
  private JButton btnAddCri;

  /**
   * Pages chosen for the parameter. It is handed to createPagePanel, replaced from the stored page
   * string on update, and reset by eventOk to the single entry "*" when all pages are chosen.
   */
  private Vector pageSelVec = new Vector();
	/**
	 * Node selection criteria as WhereData objects. Entry i matches row i of tableModel_cri:
	 * eventOkCri appends to both, and eventRemoveCri removes the same index from both. Any new
	 * edit path must keep the two in step.
	 */
	private Vector vecWhereList = new Vector();

	private ScriptCommanComponent scriptCommanComponent;

	/**
	 * Base button height and width. They are passed through ScriptUtils.getWidth and getHeight
	 * before use rather than applied as raw pixels.
	 */
	private int BTN_HIGHT = 25;
	private int BTN_WIDTH = 90;
	
  private Font font = new Font("+Body",Font.PLAIN,12);
  private JTable dataTable;
  private JTable dataTable_cri;
	
  private MyTableModel tableModel;
	private MyTableModel tableModel_cri;

	/**
	 * Mode of the criteria sub-dialog. True adds a new criterion; false edits the vecWhereList
	 * entry at indexForCri, which eventUpdateCri sets from the single selected table row.
	 */
	private boolean isAddCri = true;
	private int indexForCri = -1;

	private ScriptParseCapture scriptParseCapture;

	/**
	 * True while adding a new parameter. showEditWindow sets it, and the panel builders, eventOk
	 * and both insert methods read it to choose add or update behaviour.
	 */
	private boolean isAdd = false;
	/**
	 * Set to true by eventOk once validation passes and the insert method has been called; callers
	 * read it through isStringInsertStatus.
	 */
	private boolean isStringInsertStatus = false;

	private String parameterName;
	/**
	 * Editor offset where insertString puts the text. eventAdd sets it to the start of the line
	 * after the last XML method; the update branch of insertString sets it to the start of the
	 * line being replaced.
	 */
	private int caretPos = -1;
	
	/**
	 * Position in the capture method list of the parameter being updated. eventUpdate copies it
	 * from updateIndex and insertString reads it.
	 */
	private int index = -1;

	/**
	 * Row of the selected parameter in the parsed capture data; only setParameterIndex writes it.
	 */
	private int updateIndex;
	
	private JRadioButton attriRadio_ini;
	private CustomCombo comboConvert;
	private CustomCombo comboRedirectionDepth;
	private CustomCombo comboActionOnNotFound;
	
	/**
	 * Holds the whole form built by showEditWindow so callers can fetch it through the getter and
	 * place it.
	 */
	private JPanel createUpperPanelForEditWin;
	public JPanel getCreateUpperPanelForEditWin() {
		return createUpperPanelForEditWin;
	}

	public void setCreateUpperPanelForEditWin(JPanel createUpperPanelForEditWin) {
		this.createUpperPanelForEditWin = createUpperPanelForEditWin;
	}

  private String status;
  private String selectedTreeNode;
  ButtonGroup grpLength;
  
	/**
	 * Only stores the main window and the logger. The parse object, the common component and the
	 * dialogs are created later by showXmlWindow and the event methods.
	 */
	public ScriptXmlVar(ScriptMain scriptMainTemp, ScriptLog scriptLogTemp) {
		scriptMain = scriptMainTemp;
		scriptLog = scriptLogTemp;
	}

	/**
	 * Builds the add/update dialog for an XML parameter.
	 */
	public void showEditWindow(ScriptXmlVarData scriptXmlVarData, boolean add) {
		// The mode flag must be set first, because createUpperPanelForEditWin and the panels it
		// calls read isAdd to choose add or update defaults.
		isAdd = add;
		// A fresh JOptionPane is emptied and given a BorderLayout so its dialog can serve as a
		// plain container, without the option pane's own message and buttons.
		JOptionPane pan = new JOptionPane();
		pan.removeAll();
		pan.setLayout(new BorderLayout());
		// editDialog must exist before the form is built, since createUpperPanelForEditWin sets
		// its title to Add or Update. The form also needs scriptCommanComponent, which each event
		// method creates before calling here.
		editDialog = pan.createDialog(ScriptMain.getFrameObj(), "");
		editDialog.setResizable(true);
		ScriptUtils.calculateLocation(editDialog, 540, 730);
		createUpperPanelForEditWin = createUpperPanelForEditWin(scriptXmlVarData);
		setCreateUpperPanelForEditWin(createUpperPanelForEditWin);
	}
	
	/**
	 * Finds the index of the given parameter name in the parsed data.
	 */
	private boolean setParameterIndex(String treeNode) {  //for getting selected row in gui
	  // Reparses the script into a new ScriptParseCapture, replacing the one passed to
	  // showXmlWindow, then compares the first column of each data row with the name. On a match
	  // updateIndex takes that row. With no match, updateIndex keeps its earlier value and true is
	  // still returned. Only a null data array gives false, which makes showXmlWindow stop without
	  // opening the form.
	  scriptParseCapture = new ScriptParseCapture(scriptMain, scriptLog,4,true);
		String data[][] = scriptParseCapture.getData();
		if(data == null)
		  return false;
		int length = data.length;
		for (int i=0;i<length;i++) {
			if (data[i][0].equals(treeNode)) {
				updateIndex = i;
				break;
			}
		}
		return true;
	}
	
  /** 
   * Opens the add or update flow for an XML parameter.
   */
  public void showXmlWindow(boolean isAdd, String headerName, ScriptParseCapture scriptParseCapture2)
  {
    
    // showDialog is built and placed here; the Close command in actionPerformed disposes it.
    JOptionPane pan = new JOptionPane();
    
    pan.removeAll();
    pan.setLayout(new BorderLayout());
    showDialog = pan.createDialog(ScriptMain.getFrameObj(),ScriptMain.controllerSpecificInformation+"XML Parameters");
    ScriptUtils.calculateLocation(showDialog, 1000, 275);
    showDialog.setResizable(true);
    
    // Both fields must be set before the branch below. The C-type methods use this parse object
    // directly, and getUpdateIndex and eventOk look the parameter up by selectedTreeNode.
    scriptParseCapture = scriptParseCapture2;  //setting scriptparsecapture 
    selectedTreeNode = headerName;  // setting parameter name as selected in the gui
    
    // The file name picks the storage model. script.capture edits text lines and the editor pane;
    // any other file edits the parse object's XML parameter list and register-file lines.
    if(scriptMain.scriptData.getFileName().equals("script.capture"))  //for script.capture
    {
      boolean result = false;
      if(!isAdd)
        result = setParameterIndex(headerName);  // setting the parameter index
      else
        result = true;
      
      // For an update the index lookup must succeed first, because eventUpdate reads updateIndex
      // and the parse object that setParameterIndex created.
      if(!result)
        return;
      
      if(isAdd)
        eventAdd();
      else
        eventUpdate();
    }
    else   //for ctx files
    {
      if(isAdd)
        eventAddForCtype();
      else
       eventUpdateForCtype();
    }
    
  }
  
  /**
   * Applies the shared colours and fonts, a centred header renderer and a ColumnRenderer to every
   * column, then sets preferred widths by column position. Widths are given for positions up to 8.
   * The three-column criteria table therefore gets 45, 5 and 45 for columns 0, 1 and 2. Returns
   * the same table it was given.
   */
  private JTable setTableProp(JTable jTable,boolean isForInner ) {
  	scriptLog.debugLog(className, "setTableProp", "", "", "Method start.");
    jTable.setBackground(NSColor.leftPanelcolor());
    jTable.setBorder(BorderFactory.createLineBorder(Color.black));
    jTable.setFont(NSColor.mediumPlainFont());
    jTable.setGridColor(NSColor.rightPanelcolor()); 
    jTable.setSelectionForeground(NSColor.tableRowSelectionForeGroundColor());
    jTable.setSelectionBackground(NSColor.tableRowSelectionBackGroundColor());
    
    JTable.createScrollPaneForTable(jTable);
   
        //for table header
    JTableHeader header = jTable.getTableHeader();
    DefaultTableCellRenderer render = new DefaultTableCellRenderer();
    render.setHorizontalAlignment(SwingConstants.CENTER);
    render.setBackground(NSColor.tableHeaderColor());
    render.setForeground(NSColor.tableHeaderFgColor());
    render.setFont(NSColor.mediumFont());
    header.setDefaultRenderer(render);
    jTable.setTableHeader(header);
    
          //for table column
    TableColumn column = null;
    for (int i = 0; i < jTable.getColumnCount(); i++) {
    
      column = jTable.getColumnModel().getColumn(i);
      column.setCellRenderer(new ColumnRenderer(isForInner));
      
      if(i == 0 || i == 6 || i == 7 || i == 8 || i == 5 || i == 2 )
        column.setPreferredWidth(45);
      else if (i == 1)
        column.setPreferredWidth(5);
      else if (i == 4)
        column.setPreferredWidth(80);
      else
        column.setPreferredWidth(110);
            
    }
    
    return jTable;
   
  }
  /**
   * Table model whose cells can never be edited in place, so criteria rows change only through the
   * sub-dialog and eventOkCri. The constructor also keeps the arrays it was given, alongside the
   * rows DefaultTableModel builds from them.
   */
  class MyTableModel extends DefaultTableModel {   //for custom model of the table
	      private String[] columnName = null;
	      private Object[][] data = null;
	      public MyTableModel(Object[][] data, String[] columnName) {
	          super(data, columnName);
	          this.data = data;
	          this.columnName = columnName;
	      }
	      public boolean isCellEditable(int row, int column) {
          return false;
  }
	}
  
  
  
  /**
   * Builds the None/Specified radio pair, the criteria table filled from data, and the Add, Remove
   * and Update buttons. The table and buttons start disabled with None selected. They switch to
   * Specified and become enabled only when a parameter is being updated (isAdd1 false) and has
   * stored criteria (checkWhere true). The table and buttons are kept in fields so actionPerformed
   * can toggle them later.
   */
  private JPanel createNodeSelectionCriteriaPanel(String data[][],boolean checkWhere,boolean isAdd1){
  	JPanel panForSelectionCri = new JPanel();
  	
  	panForSelectionCri.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.LOWERED)," Node selection criteria "));
  	
  	GridBagLayout g1= new GridBagLayout();
  	
     // Fixed 7-pixel heights and widths for some rows and columns act as spacing between grid
     // cells.
     g1.rowHeights = new int[]{0, 7, 7, 0,0,7,7};
     g1.columnWidths = new int[]{0, 0, 7, 7};
     panForSelectionCri.setLayout(g1);
  	
  	JPanel createPanelForRadioBtn = new JPanel((new BorderLayout()));
  	noneRadio = new JRadioButton("None");
  	noneRadio.setFont(font);
  	noneRadio.setActionCommand("none_cri_parent");
  	noneRadio.addActionListener(this);
  	noneRadio.setSelected(true);
  	// None is the starting choice, so a new parameter writes no WHERE part unless Specified is
  	// picked.
  	createPanelForRadioBtn.add(noneRadio,BorderLayout.WEST);

  	specifiedRadio = new JRadioButton("Specified");
  	specifiedRadio.setFont(font);
  	specifiedRadio.addActionListener(this);
  	specifiedRadio.setActionCommand("speci_cri_parent");
  	
  	createPanelForRadioBtn.add(specifiedRadio,BorderLayout.CENTER);
  	
  	GridBagConstraints c = new GridBagConstraints();
    c.anchor  = GridBagConstraints.WEST;
    c.insets  = new Insets(0,10,0,0);
    c.gridx	=0;
    c.gridy	=0;
  	panForSelectionCri.add(createPanelForRadioBtn,c);
  	
  	// Grouping makes None and Specified exclusive, so checking noneRadio.isSelected alone tells
  	// the mode in eventOk, getWhereStrToFile and actionPerformed.
  	ButtonGroup grpLength = new ButtonGroup();
    grpLength.add(noneRadio);
    grpLength.add(specifiedRadio);
    
    dataTable_cri = createTableForCriteriaWin(data);
    JScrollPane jScrollPaneForTable = new JScrollPane(dataTable_cri);
    // The preferred size limits the criteria list to a few visible rows; the BOTH fill below
    // stretches it across the panel.
    jScrollPaneForTable.setPreferredSize(new Dimension(100,70));
  	
		/**********Add remove update buttons**************/
    
    GridBagConstraints c3 = new GridBagConstraints();
    c3.insets = new Insets(5,10,0,0);
    c3.anchor  = GridBagConstraints.WEST;
    c3.fill = GridBagConstraints.BOTH;
    c3.gridy=1;
    c3.gridx=0;
  	c3.weightx = 1;
    panForSelectionCri.add(jScrollPaneForTable,c3);
    
  	JPanel panForAddRemoveUpdate = new JPanel(new GridBagLayout());
  	btnAddCri = new JButton();
    btnAddCri.setText("Add");
    btnAddCri.setPreferredSize(new Dimension(ScriptUtils.getWidth(100),ScriptUtils.getHeight(BTN_HIGHT)));
    btnAddCri.setFont(font);
    btnAddCri.addActionListener(this);
    btnAddCri.setActionCommand("add_cri");
    
    GridBagConstraints c2 = new GridBagConstraints();
    
    c2.insets	= new Insets(5,0,0,10);
    c2.anchor	= GridBagConstraints.WEST;
    c2.fill	  = GridBagConstraints.WEST;
    c2.gridy=0;
    c2.gridx=0;
    c2.ipadx  =25;
    panForAddRemoveUpdate.add(btnAddCri,c2);
		
		btnRemoveCri = new JButton("Remove");
    btnRemoveCri.setPreferredSize(new Dimension(ScriptUtils.getWidth(150),ScriptUtils.getHeight(BTN_HIGHT)));
    btnRemoveCri.setFont(font);
    btnRemoveCri.addActionListener(this);
    btnRemoveCri.setActionCommand("remove_cri");
    
    GridBagConstraints c5 = new GridBagConstraints();
    
    c5.anchor  = GridBagConstraints.CENTER;
    c5.fill  = GridBagConstraints.CENTER;
    c5.insets = new Insets(5,0,0,0);
    c5.gridy=0;
    c5.gridx=1;
    panForAddRemoveUpdate.add(btnRemoveCri,c5);
		
		btnUpdateCri = new JButton("Update");
    btnUpdateCri.setPreferredSize(new Dimension(ScriptUtils.getWidth(150),ScriptUtils.getHeight(BTN_HIGHT)));
    btnUpdateCri.setFont(font);
    btnUpdateCri.setActionCommand("update_cri");
    btnUpdateCri.addActionListener(this);
    
    GridBagConstraints c6 = new GridBagConstraints();
    c6.anchor  = GridBagConstraints.SOUTH;
    c6.fill  = GridBagConstraints.SOUTH;
    c6.insets = new Insets(5,10,0,0);
    c6.gridy=0;
    c6.gridx=2;
    panForAddRemoveUpdate.add(btnUpdateCri,c6);
    
    
    GridBagConstraints c4 = new GridBagConstraints();
    
    c4.anchor  = GridBagConstraints.WEST;
    c4.fill  = GridBagConstraints.WEST;
    // The large left inset pushes the Add, Remove and Update row toward the right of the panel.
    c4.insets = new Insets(5,300,0,0);
    c4.gridy=2;
    c4.gridx=0;
    /******************************************************/
    
    panForSelectionCri.add(panForAddRemoveUpdate,c4);
    
    dataTable_cri.setEnabled(false);
    btnAddCri.setEnabled(false);
    btnRemoveCri.setEnabled(false);
    btnUpdateCri.setEnabled(false);
    // A new parameter always starts with None here, even if vecWhereList were not empty.
    if(!isAdd1 && checkWhere){
    	specifiedRadio.setSelected(true);
    	dataTable_cri.setEnabled(true);
	    btnAddCri.setEnabled(true);
	    btnRemoveCri.setEnabled(true);
	    btnUpdateCri.setEnabled(true);
    }
  	return panForSelectionCri;
  }
  
  
  /**
   * Builds the top row with the parameter name and XML node path fields. eventOk validates both
   * fields, and getXmlStr and the insert methods use their text.
   */
  private JPanel createUpperPanel() {
  	JPanel panel = new JPanel();
  	panel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.LOWERED), ""));
  	panel.setLayout(new GridBagLayout());

  	// create label panel with text field
  	JLabel lblTemp;
  	lblTemp = new JLabel();
  	lblTemp.setText("Parameter Name");
  	lblTemp.setFont(font);
  	GridBagConstraints c = new GridBagConstraints();
    c.anchor  = GridBagConstraints.WEST;
    c.insets  = new Insets(5,0,0,0);
    c.gridy	=0;
    c.gridx	=0;
    panel.add(lblTemp,c);

    txtVarName = new JTextField();
  	txtVarName.setFont(font);
  	txtVarName.setToolTipText("Enter parameter name");
  	GridBagConstraints c1 = new GridBagConstraints();
    c1.anchor  = GridBagConstraints.WEST;
    c1.fill = GridBagConstraints.HORIZONTAL;
    c1.insets = new Insets(5,10,0,0);
    c1.ipadx = 220;
    c1.gridy=0;
    c1.gridx=1;
    panel.add(txtVarName,c1);
    
    JLabel lblName;
    lblName = new JLabel();
    lblName.setFont(font);
    lblName.setText("XML Node Path");
    GridBagConstraints c2 = new GridBagConstraints();
    c2.anchor  = GridBagConstraints.WEST;
    c2.insets = new Insets(5,5,0,0);
    c2.gridy=0;
    c2.gridx=2;
    panel.add(lblName,c2);
    
    txtNodePath = new JTextField();
    txtNodePath.setFont(font);
    txtNodePath.setToolTipText("Enter Xml Node Path ");
    GridBagConstraints c3 = new GridBagConstraints();
    c3.fill = GridBagConstraints.HORIZONTAL;
    c3.insets = new Insets(5,10,0,0);
    c3.anchor  = GridBagConstraints.WEST;
    c3.gridy=0;
    c3.gridx=3;
    c3.weightx = 1;
    panel.add(txtNodePath,c3);
  	return panel;
  }
  
  /**
   * Stacks the sections in grid rows 0 to 5: name and node path, page selection, value source,
   * node selection criteria, occurrence and optional combos, and encoding. All panels are created
   * before any values are loaded, because the loading code writes into the field references those
   * panels set. In add mode it keeps the defaults and only titles the dialog. In update mode it
   * copies the stored ScriptXmlVarData into every control.
   */
  private JPanel createUpperPanelForEditWin(ScriptXmlVarData scriptXmlVarData ) {
  	JPanel panel = new JPanel();
    panel.setLayout(new GridBagLayout());
    GridBagConstraints c11 = new GridBagConstraints();
    c11.anchor = GridBagConstraints.WEST;
    c11.fill = GridBagConstraints.BOTH;
    
    c11.gridy = 0;
    c11.gridx = 0;
    c11.weightx = 1;
    c11.insets =new Insets(5,5,0,5);
    panel.add(createUpperPanel(),c11);

    GridBagConstraints c1 = new GridBagConstraints();
    c1.anchor = GridBagConstraints.WEST;
    c1.fill = GridBagConstraints.BOTH;
    c1.insets =new Insets(5,5,0,5);
    c1.gridy = 1;
    c1.gridx = 0;
    c1.weightx =1;

    // The page panel works on pageSelVec directly. Its edits are the ones eventOk checks and the
    // update path joins into the stored page string.
    panel.add(scriptCommanComponent.createPagePanel(isAdd,pageSelVec," Select pages(s) for xml parameter ",true),c1);

    GridBagConstraints c2 = new GridBagConstraints();
    c2.insets =new Insets(5,5,0,5);
    c2.anchor = GridBagConstraints.WEST;
    c2.fill = GridBagConstraints.BOTH;
    c2.gridy = 2;
    c2.gridx = 0;
    c2.weightx = 1;
    panel.add(createNodeValuePanel(),c2);

    GridBagConstraints c3 = new GridBagConstraints();
    c3.anchor = GridBagConstraints.WEST;
    c3.fill = GridBagConstraints.BOTH;
    c3.insets =new Insets(5,5,0,5);
    c3.gridx = 0;
    c3.gridy =3;
    c3.weightx = 1;
    boolean checkWhere = false;
    
    // A new parameter starts with no criteria, so the list is emptied before the table is filled.
    // An update keeps the list that eventUpdate loaded and reads whether criteria were stored.
    if(isAdd == true)
    	vecWhereList.clear();
    else
    	checkWhere = scriptXmlVarData.getCheckWhere();
    panel.add(createNodeSelectionCriteriaPanel(getDataForWhereClause(),checkWhere,isAdd),c3);
    
    GridBagConstraints c20 = new GridBagConstraints();
    c20.insets = new Insets(0,5,0, 5);
    c20.anchor = GridBagConstraints.WEST;
    c20.fill = GridBagConstraints.BOTH;
    c20.weightx = 1;
    c20.gridy =4;
    c20.gridx = 0;
    panel.add(createOrdCustomPanel(),c20);
    
    // Initial values handed to createEncodePanel. For an update, the stored encode settings are
    // applied after the panel exists.
    String status = "Do not encode special characters";
    
    String data = "+";
    
    GridBagConstraints c21 = new GridBagConstraints();
    c21.insets = new Insets(0,5,0, 5);
    c21.anchor = GridBagConstraints.WEST;
    c21.fill = GridBagConstraints.BOTH;
    c21.gridy = 5;
    c21.gridx = 0;
    c21.weightx =1;
    panel.add(scriptCommanComponent.createEncodePanel(status,data),c21);
    
	  if (isAdd == false) {
	  	
	  	editDialog.setTitle(ScriptMain.controllerSpecificInformation+"Update XML Parameter");
	  	txtVarName.setText(scriptXmlVarData.getVarName());
	   	txtNodePath.setText(scriptXmlVarData.getNodePath());
	   	String value = scriptXmlVarData.getValue();
	   	String ordValue = scriptXmlVarData.getOrdValue();
	   	scriptCommanComponent.setEncodeValue(scriptXmlVarData.getEncodeChar());
	   	scriptCommanComponent.setEncodeSpaceValue(scriptXmlVarData.getEncodeSpaceBy());
	   	scriptCommanComponent.setCharToEncodeToTextBox(scriptXmlVarData.getCharToEncode());
	    
	    // Stored ORD text picks the occurrence entry: ALL, ANY and LAST map to positions 1, 2 and
	    // 3, and anything else is taken as a number under INDEX. For example, "7" selects INDEX
	    // and then "7" in tempBox, while "75" is above 50 and is first added to tempBox as a new
	    // item. A value that does not parse is only logged.
	    if(ordValue.equals("ALL"))
  	  	occ_Count_Combo.setSelectedIndex(1);
	    else if(ordValue.equals("ANY"))
  	  	occ_Count_Combo.setSelectedIndex(2);
	    else if(ordValue.equals("LAST"))
  	  	occ_Count_Combo.setSelectedIndex(3);
        else{
        	occ_Count_Combo.setSelectedIndex(0);
  	    int ord = 0;
  	    try{
  		    ord = Integer.parseInt(ordValue);
  		    if(ord > 50){
  		    	tempBox.addItem(ordValue);
  		    }
  		    tempBox.setSelectedItem(ordValue);
  	    }catch(Exception e){
  		    scriptLog.stackTraceLog(className, "createUpperPanelForEditWin", "", "", "Exception in getting the ordValue",e);
  	    }
        }
        
	    // An empty stored value means the node's own text is used. Otherwise the value is an
	    // attribute name, shown in the enabled attribute field with its radio checked.
	    if(scriptXmlVarData.getValue().equals("")){
	   		nodeValueRadioButton_ini.setSelected(true);
	    } else {
	      txtAttriName_ini.setEnabled(true);
	    	txtAttriName_ini.setText(value);
	    	attriRadio_ini.setSelected(true);
	    }
	    
	    // Each of the three optional settings is checked only when a non-default value was stored.
	    // Convert -1 and action -1 mean unset, and a redirection depth of "Last" in any letter
	    // case is the default.
	    int conv = scriptXmlVarData.getConvertValue();
      String redirDepth = scriptXmlVarData.getRedirectionDepth();
      int actOnNotF = scriptXmlVarData.getActionOnNotFound();
      
      // Stored convert codes 1 to 8 map to list positions 0 to 7, the reverse of the plus one
      // applied on save. For example, 7 selects TextToBase64.
      if(conv != -1){
        comboConvert.setSelected(true);
        if(conv == 1){
          comboConvert.setSelectedIndex(0);
        }else if(conv == 2){
          comboConvert.setSelectedIndex(1);
        }else if(conv == 3){
          comboConvert.setSelectedIndex(2);
        }else if(conv == 4){
          comboConvert.setSelectedIndex(3);
        }else if(conv == 5){
          comboConvert.setSelectedIndex(4);
        }else if(conv == 6){
          comboConvert.setSelectedIndex(5);
        } else if(conv == 7) {
          comboConvert.setSelectedIndex(6);
        } else if(conv == 8) {
          comboConvert.setSelectedIndex(7);
        }
      }
      // For depths other than Last, "All" in any case selects position 1, and any other value is
      // selected by its text. So "3" selects the entry built as "3" in createCustomComboPanel.
      if(!(redirDepth.toUpperCase().equals("Last".toUpperCase()))){
        comboRedirectionDepth.setSelected(true);
        if(redirDepth.toUpperCase().equals("All".toUpperCase())){
          comboRedirectionDepth.setSelectedIndex(1);
        }else{

          comboRedirectionDepth.setSelectedItem(redirDepth+"");
        }
      }
      // Action codes 0 and 1 select Warning and Error, the same positions that getXmlStr passes
      // back unchanged when saving.
      if(actOnNotF != -1){
        comboActionOnNotFound.setSelected(true);
        if(actOnNotF == 0){
          comboActionOnNotFound.setSelectedIndex(0);
        }else if(actOnNotF == 1){
          comboActionOnNotFound.setSelectedIndex(1);
        }
      }
	  } else {
	  	editDialog.setTitle(ScriptMain.controllerSpecificInformation+"Add XML Parameter");
	  }  
  	return panel;
  }
  
  /**
   * Stacks the occurrence (ORD) row above the row of optional combos in one titled panel.
   */
  private JPanel createOrdCustomPanel(){
  	
  	JPanel ordCustomPanel = new JPanel(new GridBagLayout());
  	ordCustomPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.LOWERED),""));
    GridBagConstraints cons = new GridBagConstraints();
 
    cons.anchor = GridBagConstraints.WEST;
    cons.insets = new Insets(5,0,0,0);
    cons.weightx = 1;
    cons.gridy = 0;
    cons.gridx = 0;

    ordCustomPanel.add(createOrdPanel(), cons);
    
    cons.anchor = GridBagConstraints.WEST;
    cons.insets = new Insets(5,0,0,0);
    cons.gridy = 1;
    cons.gridx = 0;
    
    ordCustomPanel.add(createCustomComboPanel(), cons);
    
  	return ordCustomPanel;
  }
  
  /**
   * Builds the ORD label, the INDEX/ALL/ANY/LAST combo and the editable index combo, which comes
   * from scriptCommanComponent; that component must therefore exist beforehand. Choosing an
   * occurrence entry fires OCCURENCE_COMBO, which shows tempBox only for INDEX.
   */
  private JPanel createOrdPanel(){
  	JPanel ordPanel = new JPanel();
  	JLabel lableOrd	= new JLabel("Occurrence Count (ORD)");
    lableOrd.setFont(font);
    GridBagConstraints c10 = new GridBagConstraints();
      c10.anchor = GridBagConstraints.WEST;
      c10.insets = new Insets(5,0,0,0);
    	c10.gridy=0;
    	c10.gridx=0;
    	
    	ordPanel.add(lableOrd,c10);
    	
    	// The item order matters: createUpperPanelForEditWin selects positions 0 to 3 by index,
    	// while getXmlStr and the insert methods compare the item text.
    	occ_Count_Combo = new JComboBox(new String[]{"INDEX","ALL","ANY","LAST"});
    	occ_Count_Combo.setActionCommand("OCCURENCE_COMBO");
    	occ_Count_Combo.addActionListener(this);
    	occ_Count_Combo.setPreferredSize(new Dimension(110,25));
    	
    	GridBagConstraints c13 = new GridBagConstraints();
      c13.anchor = GridBagConstraints.EAST;
      c13.fill = GridBagConstraints.NONE;
      c13.insets = new Insets(10,0,0,0);
    	c13.gridy=0;
    	c13.gridx=1;
    	c13.weightx=0;
    	
	    ordPanel.add(occ_Count_Combo,c13);
	    
	    // Choosing in this combo fires the tempBox command, which copies the item into the common
	    // component's ORD value read by getXmlStr and the insert methods.
	    tempBox = scriptCommanComponent.createOrdCombo(isAdd,true);
	    tempBox.setPreferredSize(new Dimension(ScriptUtils.getWidth(BTN_WIDTH),ScriptUtils.getHeight(25)));
	  	tempBox.setFont(font);
	  	tempBox.setActionCommand("tempBox");
	  	tempBox.addActionListener(this);
			// index must be typed as digits only
			tempBox.getEditor().getEditorComponent().addKeyListener(new KeyAdapter() {
				public void keyTyped(KeyEvent evt) {
					char c1 = evt.getKeyChar();
					// Digits and backspace pass through. Any other typed character is consumed and
					// an error is shown, so typing "-" leaves the text unchanged.
					if (((c1 >= '0') && (c1 <= '9')) || (c1 == KeyEvent.VK_BACK_SPACE)) {
					} else {
						JOptionPane.showMessageDialog(null, "Index should always be numeric value.", "ERROR", JOptionPane.ERROR_MESSAGE);
						evt.consume();
					}
				}

				public void keyPressed(KeyEvent evt) {
					// Key presses with Control held are consumed too, so shortcuts such as paste
					// cannot bring non-digit text into the field.
					if (evt.isControlDown()) {
						evt.consume();
					}
				}
			});
			
	    GridBagConstraints c15 = new GridBagConstraints();
	    c15.anchor = GridBagConstraints.WEST;
	    c15.fill = GridBagConstraints.NONE;
	    c15.insets = new Insets(5,0,0,20);
	  	c15.gridy=0;
	  	c15.gridx=2;
	  	c15.weightx=0;
	  	
	    ordPanel.add(tempBox,c15);
    
  	
  	return ordPanel;
  }
  
  /**
   * Offers either the node's own value or a named attribute as the value source; the attribute
   * field stays disabled until Attribute value is chosen. With that choice, eventOk requires a
   * non-empty attribute name, and getXmlStr writes the name inside VALUE=<...>.
   */
  private JPanel createNodeValuePanel(){
  	JPanel panel = new JPanel();
  	panel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.LOWERED), ""));

  	panel.setLayout(new GridBagLayout());
  	GridBagConstraints c = new GridBagConstraints();

    nodeValueRadioButton_ini = new JRadioButton("Node Value");
  	nodeValueRadioButton_ini.setFont(font);
  	nodeValueRadioButton_ini.setActionCommand("node_value_ini");
  	nodeValueRadioButton_ini.setSelected(true);
  	nodeValueRadioButton_ini.addActionListener(this);
  	c.anchor = GridBagConstraints.WEST;
    c.insets =new Insets(5,5,5,0);
    panel.add(nodeValueRadioButton_ini,c);
  	
    attriRadio_ini = new JRadioButton("Attribute value");
  	attriRadio_ini.setFont(font);
  	attriRadio_ini.setActionCommand("attri_ini");
  	attriRadio_ini.addActionListener(this);
  	
  	GridBagConstraints c1 = new GridBagConstraints();
  	c1.insets =new Insets(5,0,5,0);
    c1.anchor  = GridBagConstraints.WEST;
  	c1.fill = GridBagConstraints.WEST;
    c1.gridy=0;
    c1.gridx=1;
    
  	panel.add(attriRadio_ini,c1);
  	ButtonGroup grp = new ButtonGroup();
    grp.add(nodeValueRadioButton_ini);
    grp.add(attriRadio_ini);
    
  	txtAttriName_ini = new JTextField();
  	txtAttriName_ini.setPreferredSize(new Dimension(ScriptUtils.getWidth(BTN_WIDTH),ScriptUtils.getHeight(BTN_HIGHT)));
  	txtAttriName_ini.setFont(font);
  	txtAttriName_ini.setToolTipText("Enter Attribute value");
  	txtAttriName_ini.setEnabled(false);
  	
  	GridBagConstraints c2 = new GridBagConstraints();
  	c2.anchor  = GridBagConstraints.WEST;
  	c2.fill = GridBagConstraints.WEST;
  	c2.insets =new Insets(5,0,5,0);
    c2.gridy = 0;
    c2.gridx = 2;
    c2.ipadx = 304;
    panel.add(txtAttriName_ini,c2);
    
    JLabel valueLable = new JLabel();
  	valueLable.setFont(font);
    valueLable.setText(" Value");
    
    GridBagConstraints c3 = new GridBagConstraints();
    c3.anchor  = GridBagConstraints.WEST;
    c3.fill = GridBagConstraints.WEST;
    c3.insets =new Insets(5,5,5,0);
    c3.gridy = 0;
    c3.gridx = 3;
    c3.weightx = 0.5;
    panel.add(valueLable,c3);
    
  	return panel;
  }
  
  
	/**
	 * Opens the sub-dialog for one criterion: either a node value, or an attribute name with its
	 * value. In update mode (isAddCri false) it reads the WhereData at indexForCri, unescapes the
	 * stored value for display and retitles the dialog. JOptionPane.createDialog makes a modal
	 * dialog, so setVisible at the end blocks until OK or Cancel disposes it.
	 */
	private void createNodeSelectionWindow() {
		scriptLog.debugLog(className, "createNodeSelectionWindow", "", "", "Method  called.");
		JOptionPane pan = new JOptionPane();
	    pan.removeAll();
	    pan.setLayout(new BorderLayout());
	    dialogNode = pan.createDialog(ScriptMain.getFrameObj(),ScriptMain.controllerSpecificInformation+"Add Node Selection Criteria");
	    dialogNode.setResizable(true);
	    ScriptUtils.calculateLocation(dialogNode, 500, 250);
	   
	    GridBagLayout grid = new GridBagLayout();
	    grid.rowHeights = new int[]{0,0,0,0,0,7,7};
		
		JPanel createCriteriaSelPan = new JPanel(grid);
		
		nodeValueRadioButtonForSelCri = new JRadioButton();
		nodeValueRadioButtonForSelCri.setText("Node Value =");
		nodeValueRadioButtonForSelCri.setActionCommand("node_value");
		nodeValueRadioButtonForSelCri.addActionListener(this);
		GridBagConstraints c5 = new GridBagConstraints();
		c5.anchor = GridBagConstraints.SOUTH;
		createCriteriaSelPan.add(nodeValueRadioButtonForSelCri,c5);
		nodeValueRadioButtonForSelCri.setSelected(true);
		txtValueForNode_cri	= new JTextField();
		txtValueForNode_cri.setToolTipText("Enter Node Value");
		GridBagConstraints c6 = new GridBagConstraints();
		c6.insets = new Insets(0,0,0,0);
	  	c6.fill = GridBagConstraints.HORIZONTAL;
	  	c6.gridx = 1;
	  	c6.gridy =0;
	  	c6.ipadx =300;
	  	
		createCriteriaSelPan.add(txtValueForNode_cri,c6);

    	
	    JRadioButton attributeRadioButton = new JRadioButton("Attribute");
		attributeRadioButton.setActionCommand("att_value");
		attributeRadioButton.addActionListener(this);
		GridBagConstraints c7 = new GridBagConstraints();
	  	c7.gridy =1;
	  	c7.gridx = 0;
	  	c7.insets =new Insets(0,0,10,0);
	  	c7.anchor = GridBagConstraints.WEST;
		createCriteriaSelPan.add(attributeRadioButton,c7);

	    // The two radios are exclusive, so eventOkCri decides the criterion kind from
	    // nodeValueRadioButtonForSelCri alone.
	    ButtonGroup grp = new ButtonGroup();
	    grp.add(attributeRadioButton);
	    grp.add(nodeValueRadioButtonForSelCri);
	    pan.add(createCriteriaSelPan);
	    
		JLabel attNameLabel = new JLabel();
		attNameLabel.setText("Attribute Name");

		GridBagConstraints c1 = new GridBagConstraints();
		c1.insets = new Insets(0,5,0,0);
		c1.anchor = GridBagConstraints.WEST;
		c1.gridy =2;
  	c1.gridx = 0;
		createCriteriaSelPan.add(attNameLabel,c1);
		
		txtAttributeName_cri	= new JTextField();
    txtAttributeName_cri.setEnabled(false);
		txtAttributeName_cri.setToolTipText("Enter Attribute Name");
		
		GridBagConstraints c2 = new GridBagConstraints();
	  c2.insets = new Insets(0,0,5,0);
	  c2.ipadx = 125;
	  c2.gridy =2;
	  c2.gridx = 1;
	  c2.anchor = GridBagConstraints.WEST;
		
		createCriteriaSelPan.add(txtAttributeName_cri,c2);

		JLabel valueLabel = new JLabel();
		valueLabel.setText("Value =");
		
		GridBagConstraints c3 = new GridBagConstraints();
	  c3.gridy =3;
	  c3.gridx = 0;
	  c3.insets = new Insets(0,5,5,0);
	  c3.anchor = GridBagConstraints.WEST;
		
		createCriteriaSelPan.add(valueLabel,c3);

		txtAttributeValue_cri = new JTextField();
		txtAttributeValue_cri.setEnabled(false);
		txtAttributeValue_cri.setToolTipText("Enter Attribute Value");
		
		GridBagConstraints c4 = new GridBagConstraints();
	  c4.insets = new Insets(0,0,5,0);
	  c4.anchor = GridBagConstraints.WEST;
	  c4.ipadx = 300;
	  c4.gridy =3;
	  c4.gridx = 1;
		
		createCriteriaSelPan.add(txtAttributeValue_cri,c4);

		/*Lower Panel for OK and Cancel button*/
		 pan.add(createLowerPanelForNodeSelectionWindow(),BorderLayout.SOUTH);

	    // setSelected does not fire an action event, so in update mode the fields for an attribute
	    // criterion are enabled by hand below instead of through actionPerformed.
	    if(!isAddCri){
	    	ScriptXmlVarData.WhereData data = (ScriptXmlVarData.WhereData) vecWhereList.get(indexForCri);
	    	boolean isNode = data.getIsNode();
	    	String value = data.getValue();
	    	String attrName = data.getAttributeName();
	    	if(isNode){
	    		nodeValueRadioButtonForSelCri.setSelected(true);
	    		txtValueForNode_cri.setText(scriptMain.scriptUtils.unEscapeStr(value));
	    	}else{
	    		attributeRadioButton.setSelected(true);
	    		txtAttributeValue_cri.setEnabled(true);
	    		txtAttributeName_cri.setEnabled(true);
	    		txtValueForNode_cri.setEnabled(false);
	    		txtAttributeValue_cri.setText(scriptMain.scriptUtils.unEscapeStr(value));
	    		txtAttributeName_cri.setText(attrName);
	    	}
	    	dialogNode.setTitle(ScriptMain.controllerSpecificInformation+"Update Node Selection Criteria");
	    }
	    dialogNode.setVisible(true);
	}
	
	/**
	 * Builds the three optional settings, Conversion, RedirectionDepth and Action On Not Found, as
	 * CustomCombo controls. Their checked state tells getXmlStr and the insert methods whether to
	 * write each one. Other code relies on the item positions: ScriptParseCapture turns the
	 * conversion index plus one, and the action index, into text.
	 */
	private JPanel createCustomComboPanel() {
		JPanel panForCustCombo = new JPanel();
		panForCustCombo.setLayout(new GridBagLayout());

		comboConvert = new CustomCombo("Conversion",new Object[]{"HTMLToURL","HTMLToText","TextToUrl","UrlToText","UrlToHtml","TextToHtml",
			                                           "TextToBase64","Base64ToText"},false,7,7);
		comboConvert.setPreferredSize(new Dimension(ScriptUtils.getWidth(120),ScriptUtils.getHeight(30)));
		comboConvert.setFont(font);
		GridBagConstraints c8 = new GridBagConstraints();
		c8.insets = new Insets(5,0,0,5);
  	c8.anchor = GridBagConstraints.WEST;
  	c8.gridx = 0;
  	c8.gridy =0;
  	c8.ipadx =100;

		panForCustCombo.add(comboConvert,c8);
		
		// "Last", "All", then depths 1 to 32
		String array[] = new String[34];
		array[0] = "Last";
		array[1] = "All";
		// Each slot i from 2 holds i-1, so array[2] is "1" and array[33] is "32".
		for(int i = 2; i < array.length;i++)
			array[i] = i-1+"";
		
		comboRedirectionDepth = new CustomCombo("RedirectionDepth",array,true,7,7);
		comboRedirectionDepth.setPreferredSize(new Dimension(ScriptUtils.getWidth(200),ScriptUtils.getHeight(30)));
		comboRedirectionDepth.setFont(font);
		
		GridBagConstraints c7 = new GridBagConstraints();
		c7.insets = new Insets(5,5,0,0);
  	c7.anchor = GridBagConstraints.WEST;
  	c7.gridx = 1;
  	c7.gridy =0;
  	c7.ipadx =100;

		panForCustCombo.add(comboRedirectionDepth,c7);
		
		comboActionOnNotFound = new CustomCombo("Action On Not Found",new Object[]{"Warning","Error"},false,7,7);
		comboActionOnNotFound.setPreferredSize(new Dimension(ScriptUtils.getWidth(120),ScriptUtils.getHeight(30)));
		comboActionOnNotFound.setFont(font);
		
		GridBagConstraints c9 = new GridBagConstraints();
		c9.insets = new Insets(5,5,0,0);
  	c9.anchor = GridBagConstraints.WEST;
  	c9.gridx = 2;
  	c9.gridy =0;
  	c9.ipadx =100;
		panForCustCombo.add(comboActionOnNotFound,c9);
		return panForCustCombo;
	}
	
	/**
	 * OK and Cancel send ok_cri and cancel_cri to actionPerformed. The blank labels on three sides
	 * only pad the button row.
	 */
	private JPanel createLowerPanelForNodeSelectionWindow(){
		JPanel lowerPanel = new JPanel(new BorderLayout(1,1));
		
		JPanel btnPanel = new JPanel();
		lowerPanel.add(btnPanel);
		GridBagLayout gridBag = new GridBagLayout();
		gridBag.columnWidths = new int[]{0,7};

		btnPanel.setLayout(gridBag);
		JButton okButton = new JButton("OK");
		okButton.setActionCommand("ok_cri");
		okButton.addActionListener(this);
		GridBagConstraints c10 = new GridBagConstraints();
		c10.ipady =-5;
		c10.fill = GridBagConstraints.BOTH;
		c10.insets = new Insets(0, 0, 0, 10);
		
		btnPanel.add(okButton,c10);
		GridBagConstraints c11 = new GridBagConstraints();
		c11.fill = GridBagConstraints.BOTH;
		c11.ipady =-10;
		c11.gridy=0;
		c11.gridx=1;
		
		JButton cancelButton = new JButton("Cancel");
		cancelButton.addActionListener(this);
		cancelButton.setActionCommand("cancel_cri");
		btnPanel.add(cancelButton,c11);

		lowerPanel.add(new JLabel(" "),BorderLayout.SOUTH);

		lowerPanel.add(new JLabel(" "),BorderLayout.WEST);

		lowerPanel.add(new JLabel(" "),BorderLayout.EAST);
		
		return lowerPanel;
	}
	
	/**
	 * A null data array becomes an empty three-column table. The table is built on a new
	 * tableModel_cri, which eventOkCri and eventRemoveCri later edit, so each call replaces the
	 * model those methods use.
	 */
	private JTable createTableForCriteriaWin(String data[][]){
		scriptLog.debugLog(className, "createTableForCriteriaWin", "", "", "Method called.");
		String[] columnName          = 
			{
			"Node Value","Attribute Name","Value"
			};
		  
		if(data == null)
		  data = new String[0][3];
		
		tableModel_cri		= null;
		tableModel_cri		= new MyTableModel(data,columnName);
    //for table model
    JTable jTable = new JTable(tableModel_cri)
    {
        // Even and odd rows get different background colours unless the cell is selected. If
        // rendering throws, the error is logged and null is returned.
        public Component prepareRenderer(TableCellRenderer renderer, int row, int column) 
        {
          
          try
          {
            Component c          = super.prepareRenderer(renderer, row, column);
            if (row % 2 == 0 && !isCellSelected(row, column))
              c.setBackground(NSColor.ltableEvenrowcolor());
            
            if (row % 2 != 0 && !isCellSelected(row, column))
              c.setBackground(NSColor.ltableOddrowcolor());
            
            return c;
          }
          catch(Exception exception)
          {
            scriptLog.stackTraceLog(className, "prepareRenderer", "", "", "Exception",exception);
            return null;
          }
        
        }
      
    };
    return (setTableProp(jTable,true));
	}
	
	/**
	 * Builds the rows of the node selection criteria table.
	 * @return String[][]
	 */
	private String[][] getDataForWhereClause()
	{
		// Builds one row per WhereData, in list order, so rows stay index-aligned with
		// vecWhereList. A node criterion gives "Yes", "NA" and its value; an attribute criterion
		// gives "No", the attribute name and the value, so id="7" becomes No, id, 7. Values are
		// unescaped for display, and an empty list gives a zero-row array.
		scriptLog.debugLog(className, "getDataForWhereClause", "", "", "Method called.");
		String data[][] = new String[vecWhereList.size()][3];

		for (int i = 0; i < vecWhereList.size(); i++) {
			ScriptXmlVarData.WhereData where = (ScriptXmlVarData.WhereData)vecWhereList.get(i);
			String isNode = "No";
			String attrName = where.getAttributeName();
			String value = scriptMain.scriptUtils.unEscapeStr(where.getValue());
			if(where.getIsNode()){
				isNode = "Yes";
				attrName = "NA";
			}
			data[i][0] = isNode;
			data[i][1] = attrName;
			data[i][2] = value;
		}
		
		return data;
	}
	
	/**
	 * getXmlStr.
	 * create String to write in to file
	 */
	private String getXmlStr() {
		// Assembles the nsl_xml_var call from the form in a fixed order: name, pages, NODE, VALUE,
		// the WHERE list, ORD, the optional Convert, RedirectionDepth and ActionOnNotFound, then
		// the encoding text. For example, parameter Price on all pages with node path P, node
		// value and INDEX 1 gives "nsl_xml_var(Price, PAGE=*, NODE=P, VALUE=<>, ORD=1", then the
		// encoding text and ");".
		scriptLog.debugLog(className, "getXmlStr", "", "", "Method called.");
		//nsl_xml_var(PAGE=*,NODE=,VALUE=,WHERE=,ORD)
		String xmlStr			= "";
		String varName		= txtVarName.getText();
		String nodePath		= txtNodePath.getText();
		String value			= "";
		String page				= "";														
		String ordStr			= "";
		String whereStr		= "";
		String convert        = "";
		// Starts with its separator and key, so a chosen depth is simply appended; choosing "3"
		// gives ", RedirectionDepth=3". It is blanked below when the option is unchecked or Last
		// is chosen.
		String redirectionDepth = ", RedirectionDepth=";
		String actionOnNotFound = "";
		
		// VALUE stays empty for the node-value choice, and createUpperPanelForEditWin reads an
		// empty value back as node value. With the attribute choice, VALUE carries the attribute
		// name.
		if( !nodeValueRadioButton_ini.isSelected())
			value = txtAttriName_ini.getText();
		
		whereStr = getWhereStrToFile();
		if(!whereStr.equals("")){
			whereStr = " , "+ whereStr;
		}
		// INDEX writes the trimmed number held by the common component, for example ", ORD=2". The
		// other entries write their keyword, with LAST as the fallback.
		if((occ_Count_Combo.getSelectedItem().toString()).equals("INDEX")){
			ordStr = ", ORD="+scriptCommanComponent.getOrdValue().trim();
		}
		else if((occ_Count_Combo.getSelectedItem().toString()).equals("ALL")){
			ordStr = ", ORD=ALL";
		}
		else if((occ_Count_Combo.getSelectedItem().toString()).equals("ANY")){
	    ordStr = ", ORD=ANY";
		}else{
		  ordStr = ", ORD=LAST";
		}
		
		String pageS;
		String pageStr			= scriptCommanComponent.getPageStr();

		if(!pageStr.equals("PAGE=*")){
		  pageS = ", "+pageStr;
		}else{
		  pageS = ", PAGE=*";
		}
		
		// The selected position plus one is the convert code, so HTMLToURL at position 0 becomes
		// code 1.
		if(comboConvert.isSelected())
  	    convert            = ", Convert="+scriptParseCapture.getStrValueOfConvert(comboConvert.getSelectedIndex()+1);

  	  if(comboRedirectionDepth.isSelected()){  //for redirection depth
        String redirDepthCombo = (String)comboRedirectionDepth.getSelectedItem();
        if(comboRedirectionDepth.getSelectedIndex() == 0){
          redirectionDepth = "";
        }else{
          redirectionDepth += redirDepthCombo;
        }
      }else
        redirectionDepth = "";

    if(comboActionOnNotFound.isSelected())   //for action on not found
        actionOnNotFound   = ", ActionOnNotFound="+scriptParseCapture.getStrValueOfActionOnNotFound(comboActionOnNotFound.getSelectedIndex());
		
		String encodeString = scriptCommanComponent.getEncodeString();
		// Unchecked optional parts are empty strings, so they drop out of the concatenation
		// without leaving separators.
		xmlStr = "nsl_xml_var(" +varName.trim()+ pageS + ", NODE=" + nodePath + ", VALUE=<" + value + ">" +  whereStr + ordStr + convert + redirectionDepth + actionOnNotFound +encodeString + ");";
	
		return xmlStr;
	}
	
	/**
	 * getWhereStrToFile.
	 * create where String to write in to file
	 * @return String
	 */
	private String getWhereStrToFile(){
		// With None selected it returns an empty string, so no WHERE part appears. Otherwise each
		// criterion becomes WHERE=<name>="value", with an empty name for node criteria, and the
		// parts are joined by commas. A node value 5 and an attribute id of 7 give
		// WHERE=<>="5",WHERE=<id>="7". Values are written as stored, which eventOkCri has already
		// escaped.
		scriptLog.debugLog(className, "getWhereStrToFile", "", "", "Method called.");
		String where		= "";
		String indWhere = "";
		ScriptXmlVarData.WhereData whereData;
		
		if(!noneRadio.isSelected()){
			for(int i = 0;i < vecWhereList.size();i++){
				whereData = (ScriptXmlVarData.WhereData)vecWhereList.get(i);
					String attName = "";
					if(whereData.getIsNode() == false)
						attName = whereData.getAttributeName();
				indWhere = "WHERE=<"+attName+">=\"" + whereData.getValue() + "\"";
					
				if (where.equals("")) {
					where = indWhere;
				} else {
					where += "," + indWhere;
				}
			}
		}
		return where;
	}
	
	/**
	 * Writes the parameter into a script.capture by updating the parse object's lines array and
	 * method list, then inserting the text into the editor pane at caretPos. Add mode places it on
	 * the line after the last XML method, or after the start line when there is none. Update mode
	 * overwrites the line recorded for the parameter at index. Any exception shows an error and
	 * returns false.
	 */
	private boolean insertString() {
		scriptLog.debugLog(className, "insertString", "", "", "Method called.");
		int lineNumber;
		int offSet;		// start offset of line
		int length;		// length of line
		String xmlStr = null;
		try {
			// get text to insert
			
			xmlStr = getXmlStr();
			ScriptXmlVarData scriptXmlVarData;
			
			String varName;
			String nodePath;
			String value;
			String page;
			String ordCount;
			String encodeChar;
			String charToEncode;
			String encodeSpaceBy;
			String convert = "-";
			String redirectionDepth = "Last";
			String actionOnNotFound = "-";
			
			varName				= txtVarName.getText().trim();
			nodePath			= txtNodePath.getText();
			value				= txtAttriName_ini.getText();
			encodeChar		= scriptCommanComponent.getEncodeValue();
			charToEncode	= scriptCommanComponent.getCharToEncodeFromTextBox();
			encodeSpaceBy = scriptCommanComponent.getEncodeSpaceValue();
			
			if(comboConvert.isSelected()){
          convert = scriptParseCapture.getStrValueOfConvert(comboConvert.getSelectedIndex()+1);
      }
			 if(comboRedirectionDepth.isSelected())
           redirectionDepth	= (String)comboRedirectionDepth.getSelectedItem();
        if(comboActionOnNotFound.isSelected())
           actionOnNotFound	= scriptParseCapture.getStrValueOfActionOnNotFound(comboActionOnNotFound.getSelectedIndex());

			if (isAdd) {
				scriptLog.debugLog(className, "insertString", "", "", "To add new Xml vars");
				scriptXmlVarData	= new ScriptXmlVarData();
				ArrayList methodList = scriptParseCapture.getMethodList();

				int size = methodList.size();
				if (size == 0) {
					scriptLog.debugLog(className, "insertString", "", "", "ArrayList is empty.");
					lineNumber = scriptParseCapture.getStartLine() + 1;
				} else {
					scriptLog.debugLog(className, "insertString", "", "", "ArrayList is not empty.");
					lineNumber = ((ScriptXmlVarData)methodList.get(size - 1)).getLine() + 1;
				}
				
				scriptLog.debugLog(className, "insertString", "", "", "Add method to line = "+lineNumber);
				
				// pageVecToStr gives the page string stored on the data object; for all pages it
				// is "*", which the later check relies on.
				page = scriptCommanComponent.pageVecToStr();
				
				scriptXmlVarData.setPageName(page);
				
				String arr[] = scriptParseCapture.getLinesArr();
				
		  	// The trailing line breaks depend on what follows. A non-empty line at lineNumber gets
		  	// a blank line in between ("\n\n"); an empty line there followed by a non-empty one
		  	// needs only "\n"; otherwise two breaks are added. Comparing lineNumber with the
		  	// length first keeps an insert at the end from indexing past the array.
		  	if((lineNumber < arr.length && !arr[lineNumber].equals("")))
		    	xmlStr += "\n\n";
		  	else if(lineNumber+1 < arr.length && !arr[lineNumber+1].equals(""))
		    	xmlStr += "\n";
		  	else
		  		xmlStr += "\n\n";
		  	
				// Arrays.asList gives a fixed-size list, so the lines are copied into a Vector to
				// allow the insert, then turned back into an array and stored.
				Vector rowsAsVec = new Vector(Arrays.asList(arr));
				rowsAsVec.add(lineNumber, xmlStr);
				arr = (String[])rowsAsVec.toArray(new String[rowsAsVec.size()]);
				scriptParseCapture.setLinesArr(arr);
				scriptXmlVarData.setLine(lineNumber);
				scriptXmlVarData.setVarName(varName);
	      scriptXmlVarData.setPageName(page);
	      scriptXmlVarData.setNodePath(nodePath);
	      scriptXmlVarData.setValue(value);
	      scriptXmlVarData.setEncodeChar(encodeChar);
	      scriptXmlVarData.setEncodeSpaceBy(encodeSpaceBy);
	      scriptXmlVarData.setCharToEncode(charToEncode);
			  scriptXmlVarData.setConvertValue(scriptParseCapture.getIntValueOfConvert(convert));
  	    scriptXmlVarData.setRedirectionDepth(redirectionDepth);
  	    scriptXmlVarData.setActionOnNotFound(scriptParseCapture.getIntValueOfActionOnNotFound(actionOnNotFound));
				
				if((occ_Count_Combo.getSelectedItem().toString()).equals("INDEX"))
					scriptXmlVarData.setOrdValue(scriptCommanComponent.getOrdValue());
				else if((occ_Count_Combo.getSelectedItem().toString()).equals("ALL"))
					scriptXmlVarData.setOrdValue("ALL");
				else if((occ_Count_Combo.getSelectedItem().toString()).equals("ANY"))
					scriptXmlVarData.setOrdValue("ANY");
				else
				  scriptXmlVarData.setOrdValue("LAST");
				
				// checkWhere records whether any criteria exist. eventOk has already emptied the
				// list when None is selected, so None stores false.
				if(vecWhereList.size() >0 )
					scriptXmlVarData.setCheckWhere(true);
				else
					scriptXmlVarData.setCheckWhere(false);
					
				scriptXmlVarData.setVecWhere(vecWhereList);
				
				methodList.add(scriptXmlVarData);
				
				scriptParseCapture.setMethodList(methodList);
				
				// property changes
				if(page.equals("*"))
					page = "All Pages";
				String valueForGui = scriptParseCapture.getValueStrForXml(value);
				Object[] data =
						{
							varName, page, nodePath,
							valueForGui,scriptParseCapture.getWhereStrForXmlToGui(vecWhereList),scriptCommanComponent.getOrdStr(), convert, redirectionDepth, actionOnNotFound
				};
			} else {
				// when user is updating values
				scriptLog.debugLog(className, "insertString", "", "", "To upadte existing Xml var");
				// index comes from eventUpdate, so this branch depends on eventUpdate having run
				// earlier in the same session.
				scriptXmlVarData = (ScriptXmlVarData)scriptParseCapture.getMethodList().get(index);
				lineNumber = scriptXmlVarData.getLine();

				Vector pVec = pageSelVec;
				String pStr = "";
				// Joins the page list with commas, so [Home, Cart] becomes "Home,Cart". An
				// all-pages choice, which eventOk turned into ["*"], gives "*".
				for (int i = 0; i < pVec.size(); i++) {
					if (i == 0) {
						pStr = pVec.get(i).toString();
					} else {
						pStr += "," + pVec.get(i).toString();
					}
				}
				scriptXmlVarData.setPageName(pStr);
				
				String[] rows	= scriptParseCapture.getLinesArr();
				// The old text span is taken from the line's start offset and its length before
				// the array entry is replaced. caretPos is set to that start so the new text lands
				// where the old text was.
				offSet				= scriptParseCapture.getOffSetOfLine(lineNumber);
				length				= rows[lineNumber].length();  
				caretPos			=	offSet;  //caretPos is set for further use
				rows[lineNumber] = xmlStr;
				scriptParseCapture.setLinesArr(rows);
				scriptLog.debugLog(className, "insertString", "", "", "lineNumber = " + lineNumber + ", offSet = " + offSet + ", length = " + length);
				// delete existing line
				try {
					// Removing the old text must succeed before the new text is inserted at
					// caretPos further down; on failure nothing is inserted and false is returned.
					scriptMain.scriptRightPane.remove(offSet, length);
				} catch (Exception ex) {
					scriptLog.stackTraceLog(className, "insertString", "", "", "Exception in deleting parameter",ex);
					JOptionPane.showMessageDialog(null, "Can not update XML parameter.", "ERROR", JOptionPane.ERROR_MESSAGE);
					return false;
				}
				
				scriptXmlVarData.setVarName(varName);
	      scriptXmlVarData.setPageName(pStr);
	      scriptXmlVarData.setNodePath(nodePath);
	      scriptXmlVarData.setValue(value);
	      scriptXmlVarData.setEncodeChar(encodeChar);
	      scriptXmlVarData.setEncodeSpaceBy(encodeSpaceBy);
	      scriptXmlVarData.setCharToEncode(charToEncode);
	      
	      if((occ_Count_Combo.getSelectedItem().toString()).equals("INDEX"))
					scriptXmlVarData.setOrdValue(scriptCommanComponent.getOrdValue());
				else if((occ_Count_Combo.getSelectedItem().toString()).equals("ALL"))
					scriptXmlVarData.setOrdValue("ALL");
				else if((occ_Count_Combo.getSelectedItem().toString()).equals("ANY"))
					scriptXmlVarData.setOrdValue("ANY");
				else
				  scriptXmlVarData.setOrdValue("LAST");
				
				if(vecWhereList.size() >0 )
					scriptXmlVarData.setCheckWhere(true);
				else
					scriptXmlVarData.setCheckWhere(false);
					
				scriptXmlVarData.setVecWhere(vecWhereList);
				
				if(pStr.equals("*") || pStr.equals("")) {
					String pageForGui = "All Pages";
				}
			}
			
		  // These three settings are stored in both branches. The parse object turns the convert
		  // and action text back into numeric codes, and the depth is kept as text such as "Last"
		  // or "3".
		  scriptXmlVarData.setConvertValue(scriptParseCapture.getIntValueOfConvert(convert));
  	  scriptXmlVarData.setRedirectionDepth(redirectionDepth);
  	  scriptXmlVarData.setActionOnNotFound(scriptParseCapture.getIntValueOfActionOnNotFound(actionOnNotFound));
      // The pane insert comes last, after the parse object and data object already hold the new
      // values.
      scriptMain.scriptRightPane.insertString(caretPos, xmlStr, null);		
  		return true;
		}

		catch (Exception ex) {
			String msg = "update";
			if (isAdd)
				msg = "insert";
			scriptLog.stackTraceLog(className, "insertString", "", "", "Exception in inserting line",ex);

			JOptionPane.showMessageDialog(null, "Can not " + msg + "  XML parameter, may be wrong cursor position.", "ERROR", JOptionPane.ERROR_MESSAGE);
			
			return false;
		}
	}
	
	/**
	 * printResult.
	 */
	private void printResult(){
		
		// Prints the line, name, page, ORD, node path, value, criteria flag and criteria count of
		// each capture method-list entry to standard output, with a dashed separator between
		// entries.
		ArrayList methodList = scriptParseCapture.getMethodList();
		for(int i = 0;i < methodList.size();i++){
			ScriptXmlVarData  scriptXmlVarData = (ScriptXmlVarData)methodList.get(i);
			System.out.println("line = "+scriptXmlVarData.getLine());
			System.out.println("param = "+scriptXmlVarData.getVarName());
			System.out.println("page = "+scriptXmlVarData.getPageName());
			System.out.println("ord = "+scriptXmlVarData.getOrdValue());
			
			System.out.println("Node Path = "+scriptXmlVarData.getNodePath());
			System.out.println("Value = "+scriptXmlVarData.getValue());
			System.out.println("CheckWhere = "+scriptXmlVarData.getCheckWhere());
			
			System.out.println("WHERE length = "+scriptXmlVarData.getVecWhere().size());
			System.out.println("----------------------------");
		}
	}
	
	/**
	 * Validates the form in a fixed order and stops at the first failure with an error message.
	 * The checks cover the name (present, not "XML", legal, unique), the node path (present and
	 * valid), pages, attribute name, criteria, ORD, redirection depth and characters to encode.
	 * Only after every check passes is the name registered in the parse object's variable map and
	 * the matching insert method called.
	 */
	public boolean eventOk() {
		String name			= txtVarName.getText();
		String nodePath	= txtNodePath.getText();
		String encodeChar		= scriptCommanComponent.getEncodeValue();
		String charToEncode	= scriptCommanComponent.getCharToEncodeFromTextBox();
		
		// The name is recorded before any check, so getParameterName returns the last typed name
		// even when validation fails.
		setParameterName(name);
		
		if (name.equals("")) {
			CustomOptionPane.showMessageDialog(null,"Enter Parameter Name.", "ERROR", JOptionPane.ERROR_MESSAGE, txtVarName);
			return false;
		}
		if (name.equals("XML")) {
			CustomOptionPane.showMessageDialog(null,"XML Parameter Name can not be 'XML'", "ERROR", JOptionPane.ERROR_MESSAGE, txtVarName);
			return false;
		}
		if (!scriptParseCapture.isValidName(txtVarName, name,"XML parameter")) {
			return false;
		}
		 // For a C-type script in add mode, uniqueness is checked by isDuplicateVar. In every
		 // other case the variable map is used. On update, the selected parameter's own name is
		 // removed from the map first, so keeping the same name is not reported as a duplicate.
		 if(scriptMain.getScriptFlowData(scriptMain.getWorkspaceWithProfilePath(scriptMain
      .scriptLeftPane.getOpenWorkSpaceProfileName()), scriptMain.scriptLeftPane.getOpenProjName(),
      scriptMain.scriptLeftPane.getOpenSubProjName(), scriptMain.scriptLeftPane.getOpenScriptName()).getScriptType().equals("C")  && isAdd){
		if(scriptParseCapture.isDuplicateVar(name,isAdd,getUpdateIndex())){  //for custom file
		  CustomOptionPane.showMessageDialog(null,"Parameter name - '" + name+ "' is already exist in "
          + scriptParseCapture.getDuplicateVar() + ".", "ERROR", JOptionPane.ERROR_MESSAGE, txtVarName);
      return false;
		}
		 }else{
		if(!isAdd)
			scriptParseCapture.getMapVars().remove(selectedTreeNode);
		if(scriptParseCapture.getMapVars().containsKey(name)){
			CustomOptionPane.showMessageDialog(null,"Parameter name - '" + name+ "' is already exist in "
					+ scriptParseCapture.getMapVars().get(name) + ".", "ERROR", JOptionPane.ERROR_MESSAGE, txtVarName);
			return false;
		}
		 }
		if (nodePath.equals("")) {
			CustomOptionPane.showMessageDialog(null,"Enter XML node path.", "ERROR", JOptionPane.ERROR_MESSAGE, txtNodePath);
			return false;
		}
		if (!scriptParseCapture.isValidNode(nodePath, true)) {
			CustomOptionPane.showMessageDialog(null,"XML node path is invalid.", "ERROR", JOptionPane.ERROR_MESSAGE, txtNodePath);
			return false;
		}
		
			// With all pages chosen, the page list is reset to the single entry "*", which the
			// insert methods join into the stored page string "*".
			if (!scriptCommanComponent.isAllPage()) {
				if (pageSelVec.size() <= 0) {
					JOptionPane.showMessageDialog(null,"Specified pages is selected.\r\nAdd page(s) to the list.", "ERROR", JOptionPane.ERROR_MESSAGE);
					return false;
				}
			}else{// -----------if all page is select then
				pageSelVec.removeAllElements();
				pageSelVec.add("*");
			}
		
		if (!nodeValueRadioButton_ini.isSelected() && txtAttriName_ini.getText().equals("")) {
			CustomOptionPane.showMessageDialog(null,
					"Attribute is selected in value to initialize XML parameter.\r\nEnter attribute name.", "ERROR", JOptionPane.ERROR_MESSAGE, txtAttriName_ini);
			return false;
		}
		
		// Specified with an empty criteria list is rejected. None empties the list, so no earlier
		// criteria are saved or written.
		if(!noneRadio.isSelected()){
			if(vecWhereList.size() <= 0){
				JOptionPane.showMessageDialog(null, "Specified is selected in Node selection criteria.\r\nAdd node selection criteria(s).", "ERROR", JOptionPane.ERROR_MESSAGE);
				return false;
			}
		}else{// if node selection cri is none
	    vecWhereList.clear();
		}

		if((occ_Count_Combo.getSelectedItem().toString()).equals("INDEX")){
			// For INDEX, the common component decides whether the typed number is accepted.
			if(!scriptCommanComponent.isValidOrd())
				return false;
		}
		
		// The depth is checked only when its combo is checked; the message names All, Last or a
		// positive integer as accepted values.
		if(comboRedirectionDepth.isSelected() && (!scriptParseCapture.isValidRedirectionDepth(
		                                                comboRedirectionDepth.getSelectedItem()))){  //for redirection depth
      scriptLog.errorLog(className, "eventOk", "", "", "Invalid redirection depth");
      JOptionPane.showMessageDialog(null, "Allowed value for redirection depth are 'All', 'Last' OR any integer value more than zero.", "ERROR", JOptionPane.ERROR_MESSAGE);
      return false;
    }
		
		// Specified encoding needs at least one character to encode.
		if(charToEncode.equals("") && encodeChar.equals("Specified")){
			JOptionPane.showMessageDialog(null, "Enter Characters To Encode.", "ERROR", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		// Registering the name here makes later duplicate checks see it. For capture updates,
		// eventUpdate removed the old name from the map earlier.
		scriptParseCapture.getMapVars().put(name, "XML Parameter");
		if(scriptMain.scriptData.getFileName().equals("script.capture"))
		  insertString();  //for script.capture
		else
		  insertStringInCType();  //for ctype
		setStringInsertStatus(true);
    
		return true;
	}
	
  
  
  
  /**
   * Counterpart of insertString for non-capture files. Nothing is written to the editor pane; only
   * the parse object's XML parameter list and its arrAllParameterOfRegFile line list change. Add
   * mode appends the text at the end of that line list and records that position as the
   * parameter's line. Update mode replaces the entry at the recorded line, and exceptions are
   * logged and shown before returning false.
   */
  private boolean insertStringInCType() { //for ctype scriptcommancomponent
    
    scriptLog.debugLog(className, "insertString", "", "", "Method called.");
    String xmlStr = null;
    try {
      // get text to insert
      
      xmlStr = getXmlStr();
      ScriptXmlVarData scriptXmlVarData;
      
      String varName;
      String nodePath;
      String value;
      String page;
      String ordCount;
      String encodeChar;
      String charToEncode;
      String encodeSpaceBy;
      String convert = "-";
      String redirectionDepth = "Last";
      String actionOnNotFound = "-";
      
      varName     = txtVarName.getText().trim();
      nodePath    = txtNodePath.getText();
      value       = txtAttriName_ini.getText();
      encodeChar    = scriptCommanComponent.getEncodeValue();
      charToEncode  = scriptCommanComponent.getCharToEncodeFromTextBox();
      encodeSpaceBy = scriptCommanComponent.getEncodeSpaceValue();
      
      if(comboConvert.isSelected()){
        convert = scriptParseCapture.getStrValueOfConvert(comboConvert.getSelectedIndex()+1);
      }
       if(comboRedirectionDepth.isSelected())
           redirectionDepth = (String)comboRedirectionDepth.getSelectedItem();
        if(comboActionOnNotFound.isSelected())
           actionOnNotFound = scriptParseCapture.getStrValueOfActionOnNotFound(comboActionOnNotFound.getSelectedIndex());
      
      if (isAdd) {
        scriptLog.debugLog(className, "insertString", "", "", "To add new Xml vars");
        scriptXmlVarData  = new ScriptXmlVarData();
        ArrayList methodList = scriptParseCapture.getArrXmlParamtersDataObj();
        int size = 0;
        
          scriptLog.debugLog(className, "insertString", "", "", "ArrayList is not empty.");
          // size is read before the add, so it is both the index of the appended line and the line
          // stored on the data object; with 4 lines, the new text becomes entry 4.
          size = scriptParseCapture.arrAllParameterOfRegFile.size();
        
        
        scriptLog.debugLog(className, "insertString", "", "", "Add method to line = "+size);
        
        page = scriptCommanComponent.pageVecToStr();
        
        scriptXmlVarData.setPageName(page);
        
        scriptXmlVarData.setLine(size);
        scriptXmlVarData.setVarName(varName);
        scriptXmlVarData.setPageName(page);
        scriptXmlVarData.setNodePath(nodePath);
        scriptXmlVarData.setValue(value);
        scriptXmlVarData.setConvertValue(scriptParseCapture.getIntValueOfConvert(convert));
        scriptXmlVarData.setRedirectionDepth(redirectionDepth);
        scriptXmlVarData.setActionOnNotFound(scriptParseCapture.getIntValueOfActionOnNotFound(actionOnNotFound));
        scriptXmlVarData.setEncodeChar(encodeChar);
        scriptXmlVarData.setEncodeSpaceBy(encodeSpaceBy);
        scriptXmlVarData.setCharToEncode(charToEncode);
        
        
        if((occ_Count_Combo.getSelectedItem().toString()).equals("INDEX"))
          scriptXmlVarData.setOrdValue(scriptCommanComponent.getOrdValue());
        else if((occ_Count_Combo.getSelectedItem().toString()).equals("ALL"))
          scriptXmlVarData.setOrdValue("ALL");
        else if((occ_Count_Combo.getSelectedItem().toString()).equals("ANY"))
          scriptXmlVarData.setOrdValue("ANY");
        else
          scriptXmlVarData.setOrdValue("LAST");
        
        if(vecWhereList.size() >0 )
          scriptXmlVarData.setCheckWhere(true);
        else
          scriptXmlVarData.setCheckWhere(false);
        
        scriptXmlVarData.setVecWhere(vecWhereList);
        
        methodList.add(scriptXmlVarData);

        // property changes
        if(page.equals("*"))
          page = "All Pages";
        String valueForGui = scriptParseCapture.getValueStrForXml(value);
          scriptParseCapture.setArrXmlParamtersDataObj(methodList);
          scriptParseCapture.arrAllParameterOfRegFile.add(size, xmlStr);
      } else {
        // when user is updating values
        scriptLog.debugLog(className, "insertString", "", "", "To upadte existing Xml var");
         ArrayList methodList = scriptParseCapture.getArrXmlParamtersDataObj();
         // The parameter is found by name through getUpdateIndex.
         scriptXmlVarData = (ScriptXmlVarData)methodList.get(getUpdateIndex());
        int lineNumber = scriptXmlVarData.getLine();

        Vector pVec = pageSelVec;
        String pStr = "";
        for (int i = 0; i < pVec.size(); i++) {
          if (i == 0) {
            pStr = pVec.get(i).toString();
          } else {
            pStr += "," + pVec.get(i).toString();
          }
        }
        scriptXmlVarData.setPageName(pStr);

        scriptXmlVarData.setVarName(varName);
        scriptXmlVarData.setPageName(pStr);
        scriptXmlVarData.setNodePath(nodePath);
        scriptXmlVarData.setValue(value);
        scriptXmlVarData.setEncodeChar(encodeChar);
        scriptXmlVarData.setEncodeSpaceBy(encodeSpaceBy);
        scriptXmlVarData.setCharToEncode(charToEncode);
        
        if((occ_Count_Combo.getSelectedItem().toString()).equals("INDEX"))
          scriptXmlVarData.setOrdValue(scriptCommanComponent.getOrdValue());
        else if((occ_Count_Combo.getSelectedItem().toString()).equals("ALL"))
          scriptXmlVarData.setOrdValue("ALL");
        else if((occ_Count_Combo.getSelectedItem().toString()).equals("ANY"))
          scriptXmlVarData.setOrdValue("ANY");
        else
          scriptXmlVarData.setOrdValue("LAST");
        
        if(vecWhereList.size() >0 )
          scriptXmlVarData.setCheckWhere(true);
        else
          scriptXmlVarData.setCheckWhere(false);
          
        scriptXmlVarData.setVecWhere(vecWhereList);
        
        
        // property changes
        if(pStr.equals("*") || pStr.equals(""))
          page = "All Pages";
        scriptParseCapture.setArrXmlParamtersDataObj(methodList);
        scriptXmlVarData.setConvertValue(scriptParseCapture.getIntValueOfConvert(convert));
        scriptXmlVarData.setRedirectionDepth(redirectionDepth);
        scriptXmlVarData.setActionOnNotFound(scriptParseCapture.getIntValueOfActionOnNotFound(actionOnNotFound));
        
        //for setting the updated xml line
        scriptParseCapture.arrAllParameterOfRegFile.remove(lineNumber);
        scriptParseCapture.arrAllParameterOfRegFile.add(lineNumber, xmlStr);
        
      }
      
      return true;
    }

    catch (Exception ex) {
      String msg = "update";
      if (isAdd)
        msg = "insert";
      scriptLog.stackTraceLog(className, "insertString", "", "", "Exception in inserting line",ex);

      JOptionPane.showMessageDialog(null, "Can not " + msg + "  XML parameter, may be wrong cursor position.", "ERROR", JOptionPane.ERROR_MESSAGE);
      
      return false;
    }
  }
  
  //index of the selected parameter in the xml parameter list, 0 if not found
	private int getUpdateIndex(){
  	ArrayList scriptXmlVarDataArrList = scriptParseCapture.getArrXmlParamtersDataObj(); // get the scriptdata xml vars array
  	for(int i = 0;i < scriptXmlVarDataArrList.size();i++){
  		if(((ScriptXmlVarData)scriptXmlVarDataArrList.get(i)).getVarName().equals(selectedTreeNode)) //selectedTreeNode is the var name as selected in the tree structure in gui 
  			return i;
  	}
  	
  	return 0;
  }

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Starts the capture add flow: it reparses the script, loads its lines, creates the common
	 * component over the editor's page list, then computes caretPos before showing the form. The
	 * caret goes to the start of the line after the last XML method, or after the start line when
	 * there are none. If that line starts at offset 120 and is 30 long, caretPos is 120 + 30 + 1 =
	 * 151, the 1 stepping over its line break.
	 */
	private void eventAdd() {
		scriptParseCapture = new ScriptParseCapture(scriptMain, scriptLog,4,true);
		String[][] rows = scriptParseCapture.getData();
		scriptParseCapture.initLinesArr();
		ArrayList methodList = scriptParseCapture.getMethodList();
		scriptCommanComponent = new ScriptCommanComponent(scriptMain, scriptLog, scriptParseCapture,scriptMain.scriptRightPane.getPageVector());
		
		int lineNo = -1;
		int size = methodList.size();
		if (size == 0) {
			lineNo = scriptParseCapture.getStartLine();
		} else {
			lineNo = ((ScriptXmlVarData)methodList.get(size - 1)).getLine();
		}
		int col = scriptParseCapture.getLinesArr()[lineNo].length();
		caretPos = scriptParseCapture.getOffSetOfLine(lineNo);
		caretPos += col+1;  //for setting the caret position at the end of line when inserted in the method
		scriptLog.debugLog(className, "eventAdd", "", "", "lineNumber = " + lineNo + ", caretPos = " + caretPos + ", lineLength = " + col);
		showEditWindow(null, true);
	}
	
	/**
	 * A non-capture add needs no caret: it reuses the parse object passed to showXmlWindow and
	 * only creates the common component before the form is shown.
	 */
	private void eventAddForCtype() {
	  scriptCommanComponent = new ScriptCommanComponent(scriptMain, scriptLog, scriptParseCapture,scriptMain.scriptRightPane.getPageVector());

    showEditWindow(null, true);
  }
	
	/**
	 * Loads the parameter at updateIndex, set by setParameterIndex, into the session: its pages
	 * into pageSelVec, its criteria into vecWhereList and its ORD into the common component. Its
	 * name is removed from the variable map so eventOk does not report the unchanged name as a
	 * duplicate; eventOk puts the final name back.
	 */
	protected void eventUpdate() {
		scriptLog.debugLog(className, "eventUpdate", "", "", "Method called.");
		ScriptXmlVarData  scriptXmlVarData;
		int selectedRowNum = updateIndex;
		scriptParseCapture.initLinesArr();
	  scriptCommanComponent = new ScriptCommanComponent(scriptMain, scriptLog, scriptParseCapture,scriptMain.scriptRightPane.getPageVector());
		
		ArrayList methodList = scriptParseCapture.getMethodList();

		index = selectedRowNum;

		scriptXmlVarData = (ScriptXmlVarData)methodList.get(index);
		pageSelVec = scriptCommanComponent.pageStrToVec(scriptXmlVarData.getPageName());
		vecWhereList = scriptXmlVarData.getVecWhere();
		scriptCommanComponent.setOrdValue(scriptXmlVarData.getOrdValue());
		String name = scriptXmlVarData.getVarName();
		String nodePath = scriptXmlVarData.getNodePath();
		String value = scriptXmlVarData.getValue();
		boolean hasWhere = scriptXmlVarData.getCheckWhere();
		scriptParseCapture.getMapVars().remove(name);
		showEditWindow(scriptXmlVarData, false);
	}
	
	/**
	 * Same loading as eventUpdate, but from the XML parameter list, with the parameter found by
	 * name through getUpdateIndex. The variable map entry is handled by eventOk, which removes
	 * selectedTreeNode before its duplicate check.
	 */
	protected void eventUpdateForCtype() {
	  scriptLog.debugLog(className, "eventUpdate", "", "", "Method called.");
    ScriptXmlVarData  scriptXmlVarData;
    int selectedRowNum = getUpdateIndex();
    scriptCommanComponent = new ScriptCommanComponent(scriptMain, scriptLog, scriptParseCapture,scriptMain.scriptRightPane.getPageVector());
    
     ArrayList methodList = scriptParseCapture.getArrXmlParamtersDataObj();

    scriptXmlVarData = (ScriptXmlVarData)methodList.get(selectedRowNum);
    pageSelVec = scriptCommanComponent.pageStrToVec(scriptXmlVarData.getPageName());
    vecWhereList = scriptXmlVarData.getVecWhere();
    scriptCommanComponent.setOrdValue(scriptXmlVarData.getOrdValue());
    String name = scriptXmlVarData.getVarName();
    showEditWindow(scriptXmlVarData, false);
  }

	public String getParameterName() {
		return parameterName;
	}

	public void setParameterName(String parameterName) {
		this.parameterName = parameterName;
	}
	
	public boolean isStringInsertStatus() {
		return isStringInsertStatus;
	}

	public void setStringInsertStatus(boolean isStringInsertStatus) {
		this.isStringInsertStatus = isStringInsertStatus;
	}
	
	/**
	 * Opens the criterion sub-dialog in add mode; indexForCri is left as it was because add mode
	 * does not read it.
	 */
	private void eventAddCri(){
		isAddCri = true;
		createNodeSelectionWindow();
	}
	
	/**
	 * Exactly one selected row is required. Its index becomes indexForCri, which is also the
	 * vecWhereList index because rows and list stay aligned.
	 */
	private void eventUpdateCri(){
		int row[] = dataTable_cri.getSelectedRows();
		
		if(row == null || row.length == 0){
			JOptionPane.showMessageDialog(null, "Select row to update.", "ERROR", JOptionPane.ERROR_MESSAGE);
			return;
		}
		
		if(row.length > 1){
			JOptionPane.showMessageDialog(null, "Only one row can be selected.", "ERROR", JOptionPane.ERROR_MESSAGE);
			return;
		}
		
		indexForCri = row[0];
		isAddCri = false;
		createNodeSelectionWindow();
	}
	
	/**
	 * After a yes/no confirmation, removes each selected row from both the table model and
	 * vecWhereList.
	 */
	private void eventRemoveCri(){
		int row[] = dataTable_cri.getSelectedRows();
		
		if(row == null || row.length == 0){
			JOptionPane.showMessageDialog(null, "Select row(s) to delete.", "ERROR", JOptionPane.ERROR_MESSAGE);
			return;
		}
		
		int option = JOptionPane.showConfirmDialog(null, "Do you want to delete selected Node Selection Criteria(s).?", "Confirm", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
		if(option != JOptionPane.YES_OPTION)
			return;
		int count = 0;
		
		// each earlier removal shifts the following rows up by one
		for(int i = 0; i < row.length;i++){
			// getSelectedRows returns indices in ascending order, so row 0 can only come first and
			// needs no shift. For a selection of 1, 3 and 4, row 1 is removed, then 3-1=2, then
			// 4-2=2, which removes the three chosen criteria.
			if(row[i] != 0){
				count = i;
				row[i] = row[i] - count;
			}
			tableModel_cri.removeRow(row[i]);
			vecWhereList.remove(row[i]);
		}
	}
	
	/**
	 * Validates and saves one criterion from the sub-dialog. In add mode a new WhereData is made
	 * through an outer ScriptXmlVarData instance, since WhereData is an inner class; in update
	 * mode the entry at indexForCri is changed in place. An empty required field stops with an
	 * error and leaves the dialog open.
	 */
	private void eventOkCri(){
		ScriptXmlVarData.WhereData whereData;
		if(isAddCri == true){
			ScriptXmlVarData scriptXmlVarData1 = new ScriptXmlVarData();
			whereData = scriptXmlVarData1.new WhereData(); 
		}else
			whereData = (ScriptXmlVarData.WhereData)vecWhereList.get(indexForCri);
		
		String isNode = "Yes";
		String attrName = "NA";
		String value = "";
		if(nodeValueRadioButtonForSelCri.isSelected()){
			if(txtValueForNode_cri.getText().equals("")){
				JOptionPane.showMessageDialog(null, "Enter node value.", "ERROR", JOptionPane.ERROR_MESSAGE);
				return;
			}
			value = txtValueForNode_cri.getText();
			whereData.setIsNode(true);
		}else{
			if(txtAttributeValue_cri.getText().equals("")){
				JOptionPane.showMessageDialog(null, "Enter attribute value.", "ERROR", JOptionPane.ERROR_MESSAGE);
				return;
			}
			if(txtAttributeName_cri.getText().equals("")){
				JOptionPane.showMessageDialog(null, "Enter attribute name.", "ERROR", JOptionPane.ERROR_MESSAGE);
				return;
			}
			isNode = "No";
			attrName = txtAttributeName_cri.getText();
			value = txtAttributeValue_cri.getText();
			whereData.setAttributeName(attrName);
			whereData.setIsNode(false);
		}
		// The value is stored escaped for writing to the script and shown unescaped in the table,
		// so the table shows what was typed.
		whereData.setValue(scriptMain.scriptUtils.escapeStr(value));
		// Adding appends to the table and the list together so both keep the same index. Updating
		// rewrites only the table row, because whereData is already the list's own object.
		if(isAddCri){
			Object[] data = new Object[3];
			data[0] = isNode;
			data[1] = attrName;
			data[2] = scriptMain.scriptUtils.unEscapeStr(whereData.getValue());
			tableModel_cri.addRow(data);
			vecWhereList.add(whereData);
		}else{
			tableModel_cri.setValueAt(isNode,indexForCri,0);
			tableModel_cri.setValueAt(attrName,indexForCri,1);
			tableModel_cri.setValueAt(scriptMain.scriptUtils.unEscapeStr(whereData.getValue()),indexForCri,2);
		}
	
		dialogNode.dispose();
	}

	/**
	 * actionPerformed.
	 * @param actionEvent ActionEvent
	 */
	public void actionPerformed(ActionEvent actionEvent) {
		
		// Dispatches first on the source type, then on the action command.
		Object source = actionEvent.getSource();
		if(source instanceof JRadioButton){
			JRadioButton rad = (JRadioButton)source;
			String command = actionEvent.getActionCommand();
			// Changing the criterion kind clears all three fields and enables only those for the
			// chosen kind.
			if(command.equals("node_value") || command.equals("att_value")){
				txtAttributeName_cri.setText("");
				txtAttributeValue_cri.setText("");
				txtValueForNode_cri.setText("");
				if(nodeValueRadioButtonForSelCri.isSelected()){
					txtAttributeName_cri.setEnabled(false);
					txtAttributeValue_cri.setEnabled(false);
					txtValueForNode_cri.setEnabled(true);
				}else{
					txtAttributeName_cri.setEnabled(true);
					txtAttributeValue_cri.setEnabled(true);
					txtValueForNode_cri.setEnabled(false);					
				}
			}
			else if(command.equals("speci_cri_parent") || command.equals("none_cri_parent")){
				// Switching to None while criteria exist asks first, and declining re-selects
				// Specified with nothing lost. Accepting empties the table rows and the criteria
				// list here.
				if(noneRadio.isSelected()){
					if(vecWhereList.size() > 0){
						int option = JOptionPane.showConfirmDialog(null, "It will remove all specified 'Node Selection Criteria'.\nDo you want to continue?", "Confirm", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
						if(option != JOptionPane.YES_OPTION){
							specifiedRadio.setSelected(true);
							return;
						}
					}
					dataTable_cri.setEnabled(false);
					dataTable_cri.setVisible(false);
					btnAddCri.setEnabled(false);
				    btnRemoveCri.setEnabled(false);
				    btnUpdateCri.setEnabled(false);
				    //selection  criteria 
				    tableModel_cri.getDataVector().clear();
				    vecWhereList = new Vector();
				    
				}else{
					// Choosing Specified enables the table and buttons again and shows the table
					// that None had hidden.
					dataTable_cri.setEnabled(true);
					dataTable_cri.setVisible(true);
				    	btnAddCri.setEnabled(true);
				    	btnRemoveCri.setEnabled(true);
				    	btnUpdateCri.setEnabled(true);
				}
			}
			else if(command.equals("node_value_ini") || command.equals("attri_ini")){
				// Switching the value source clears the attribute name; the field is editable only
				// for Attribute value.
				txtAttriName_ini.setText("");
				if(nodeValueRadioButton_ini.isSelected()){
					txtAttriName_ini.setEnabled(false);
				}else {
				     txtAttriName_ini.setEnabled(true);
				  }
			}
		}
		// This test is not an else of the radio branch. The else below pairs with it, so every
		// event that is not from a combo, radios included, also reaches the command chain, where
		// no radio command matches.
		if(source instanceof JComboBox){
			String command = actionEvent.getActionCommand();
			if(command.equals("tempBox")){
				// Copies the chosen index into the common component right away, since getXmlStr
				// reads the ORD from there.
				scriptCommanComponent.setOrdValue((tempBox.getSelectedItem()).toString());
			}
			if(command.equals("OCCURENCE_COMBO")){
				// INDEX shows tempBox and takes its trimmed text as the ORD, falling back to the
				// first item when the text is empty. ALL, ANY and LAST hide and blank tempBox and
				// store their keyword.
				if((occ_Count_Combo.getSelectedItem().toString()).equals("INDEX")){
					tempBox.setVisible(true);
					tempBox.setEnabled(true);
				  String temp = tempBox.getSelectedItem().toString().trim();
				  
				  scriptCommanComponent.setOrdValue(temp);
				  if(temp.equals(""))
				  	tempBox.setSelectedIndex(0);
			  }else if((occ_Count_Combo.getSelectedItem().toString()).equals("ALL")){
			  	tempBox.setVisible(false);
					tempBox.setSelectedItem("");
			    scriptCommanComponent.setOrdValue("ALL");
			  }else if((occ_Count_Combo.getSelectedItem().toString()).equals("ANY")){
			  	tempBox.setVisible(false);
					tempBox.setSelectedItem("");
			    scriptCommanComponent.setOrdValue("ANY");
			  }else if((occ_Count_Combo.getSelectedItem().toString()).equals("LAST")){
          tempBox.setVisible(false);
          tempBox.setSelectedItem("");
          scriptCommanComponent.setOrdValue("LAST");
        }
			}
			
		}else{
		
			String command = actionEvent.getActionCommand();
			// OK, Cancel, Add, Update and Close act on the edit and list dialogs; the commands
			// ending in _cri belong to the criteria panel and its sub-dialog.
			if (command.equals("OK")) {
				eventOk();
			} else if (command.equals("Cancel")) {
				editDialog.dispose(); 
			}else if (command.equals("Delete")) { 
				// no action for delete
			}else if (command.equals("Add")) {
				eventAdd();
			} else if (command.equals("Update")) {
				eventUpdate();
			}else if (command.equals("Close")) {
				showDialog.dispose();
			}else if(command.equals("add_cri")){
				eventAddCri();
			}else if(command.equals("remove_cri")){
				eventRemoveCri();
			}else if(command.equals("update_cri")){
				eventUpdateCri();
			}else if(command.equals("ok_cri")){
				eventOkCri();
			}else if(command.equals("cancel_cri")){
				dialogNode.dispose();
			}
		}
	}
	
	/**
	 * Cell renderer for the criteria table that centres each cell and sets the cell text as its
	 * tooltip, so long values can be read in full.
	 */
	class ColumnRenderer extends DefaultTableCellRenderer {
		boolean isForInner;
		public ColumnRenderer(boolean isForInner) {
			this.isForInner = isForInner;
		}
		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {
			
			Component c = super.getTableCellRendererComponent(table, value,
					isSelected, hasFocus, row, column);
			JLabel label = (JLabel)c;
			if (column == 3 || column == 5 || column == 6 || column == 7 || column == 8 || label.getText().equals("NA") || label.getText().equals("-") || label.getText().equals("All Pages")) 
				label.setHorizontalAlignment(SwingConstants.CENTER);
			else
				label.setHorizontalAlignment(SwingConstants.CENTER);
			label.setToolTipText(label.getText());
			return label;
		}
	}
}
