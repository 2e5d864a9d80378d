/*
 * Drives the Swing dialog that adds or updates an index file parameter statement,
 * nsl_index_file_var(...), in the open script, keeping the shared parse model, the script text and
 * the project tree in step. showIndexWindow picks one of two flows by script file name: capture
 * scripts keep the statement as a line in scriptParseCapture's lines array and in scriptRightPane,
 * while other scripts keep it as an element of scriptParseCapture.arrAllParameterOfRegFile. Each
 * flow's event method prepares scriptParseCapture, scriptCommanComponent and the entry being
 * edited, and only then calls showEditWindow, because the form builder reads both objects. eventOk
 * then checks the fields, uploads the data file through ServletReport, checks names against the
 * shared variable map, and writes the statement through insertString or insertStringInCType. The
 * fields isAdd, index, varNameForUpdate and caretPos carry state from the event methods to eventOk
 * and the two insert methods.
 */
package evlaRex;

import com.cavisson.netstorm.gui.java.client.common.CustomOptionPane;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EtchedBorder;
import javax.swing.tree.TreePath;

import pac1.Bean.ScriptNode;
import pac1.Bean.rptUtilsBean;

import pacServletClient.ServletReport;

import syraBex.ScriptMain;

import vallaLio.ScriptUtils;

/**
 * Serves as the ActionListener for its own value checkbox and index-parameter combo box, which
 * actionPerformed tells apart by event source.
 */
public class ScriptIndexFileVar implements ActionListener
{
	/**
	 * Passed as the class tag to every debugLog and stackTraceLog call below.
	 */
	private String className = "ScriptIndexFileVar";
	private ScriptMain scriptMain;
	private ScriptLog scriptLog;
	/**
	 * Result of the last insert attempt in eventOk; eventOk returns true only when this was set to
	 * true in the same call.
	 */
	private boolean isStringInsertStatus = false;
	/**
	 * Holds the normalised, comma-joined names from the name field; eventOk stores it before any
	 * validation, so it is set even when the dialog input is then rejected.
	 */
	private String parameterName;
	/**
	 * Built by showEditWindow; createUpperPanelForEditWin sets its title, so the dialog must exist
	 * before the panel is built.
	 */
	private JDialog editDialog;
	private JDialog showDialog;
	private JTextField txtVarName;
	private JTextField txtVarValue;
	private JTextField txtColumnDelimiter;
	private JCheckBox varValueCheck;
	private JComboBox comboIndexParam;
	/**
	 * Base button size, scaled through ScriptUtils.getWidth and ScriptUtils.getHeight before it is
	 * used as a preferred size.
	 */
	private int BTN_HIGHT = 25;
	private int BTN_WIDTH = 90;
	private Font font = new Font("+Body", Font.PLAIN, 12);
	/**
	 * Names the edited parameter had before the edit; isValidParameters accepts these names as
	 * non-duplicates, and putVarsInMap puts them back into the map when the window is closed.
	 */
	private String varNameForUpdate = "";
	private JSpinner spinnerHeader;
	private JSpinner spinnerFirstDataLine;
	private String mode = "Sequential";
	/**
	 * Placeholder text, replaced by the chosen item whenever the index combo fires an event with
	 * the "ParamName" command.
	 */
	private String paramName = "...Select name of parameter...";
	/**
	 * Shared parsed-script model; setParameterIndex and eventAdd replace it with a fresh parse,
	 * while the non-capture paths keep the instance passed to showIndexWindow.
	 */
	private ScriptParseCapture scriptParseCapture;
	/**
	 * True while adding; chooses append versus replace in both insert methods and changes how
	 * duplicate names are judged.
	 */
	private boolean isAdd = false;
	/**
	 * Row position, in scriptParseCapture.getData(), of the row whose first column equals the
	 * selected tree node; eventUpdate uses it directly as a position in getMethodList.
	 */
	private int updateIndex;
	/**
	 * Supplies the upload panel (file name and contents) and the encode panel; each event method
	 * creates a new one before showEditWindow runs.
	 */
	ScriptCommanComponent scriptCommanComponent;
	/**
	 * Document offset in scriptRightPane where insertString writes the statement: the start of the
	 * line after the last index-file line when adding, the start of the replaced line when
	 * updating.
	 */
	private int caretPos = -1;
	/**
	 * Position in getMethodList of the entry being updated in the capture flow, copied from
	 * updateIndex by eventUpdate.
	 */
	private int index = -1;
	private String status;
	/**
	 * Name of the node selected in the tree; matched against the first data column in
	 * setParameterIndex and against getVarName in getUpdateIndex.
	 */
	private String selectedTreeNode;
	/**
	 * Entry being edited; null while adding, which createUpperPanelForEditWin does not read in
	 * that case.
	 */
	ScriptIndexFileVarData selectedIndexFileVar = null;
	/**
	 * Panel returned by the last form build; it is null when the header line equals the first data
	 * line of the entry being updated.
	 */
	private JPanel createUpperPanelForEditWin; 

	/**
	 * Returns the form panel stored by showEditWindow, or null when the build was aborted.
	 */
	public JPanel getCreateUpperPanelForEditWin() {
		return createUpperPanelForEditWin;
	}

	public void setCreateUpperPanelForEditWin(JPanel createUpperPanelForEditWin) {
		this.createUpperPanelForEditWin = createUpperPanelForEditWin;
	}

	/**
	 * Constructor
	 */
	public ScriptIndexFileVar(ScriptMain scriptMain, ScriptLog scriptLog)
	{
		this.scriptMain = scriptMain;
		this.scriptLog = scriptLog;
	}

	/**
	 * Creates the edit dialog and the panel from where user can insert or
	 * update the parameter.
	 */
	public void showEditWindow(ScriptIndexFileVarData data,boolean isAdd)
	{
		// Records the mode first, because createUpperPanelForEditWin and, later, isValidParameters
		// and both insert methods read this field.
		this.isAdd = isAdd;
		// The fresh option pane is stripped of its default message and buttons and set to
		// BorderLayout, so createDialog yields an empty modal dialog for the form.
		JOptionPane pane = new JOptionPane();
		pane.removeAll();
		pane.setLayout(new BorderLayout());
		// The title starts as the bare prefix; createUpperPanelForEditWin replaces it with an Add
		// or Update title.
		editDialog = pane.createDialog(ScriptMain.getFrameObj(), ScriptMain.controllerSpecificInformation + "");
		// Passes a 750 by 700 size to ScriptUtils.calculateLocation for placing the dialog.
		ScriptUtils.calculateLocation(editDialog,750,700);
		editDialog.setResizable(true);
		// Closing is handled only by the listener below, so closing the window with its frame
		// button runs putVarsInMap before dispose and restores the names an update removed from
		// the map.
		editDialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

		editDialog.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				putVarsInMap();
				editDialog.dispose();
			}
		});

		// The panel is only stored through the setter, not placed in editDialog here; it is null
		// if the header and data line check fails.
		JPanel createUpperPanelForEditWin = createUpperPanelForEditWin(data,isAdd);
		setCreateUpperPanelForEditWin(createUpperPanelForEditWin);
	}
	
	/**
	 * Rebuilds scriptParseCapture with a fresh parse (arguments 5 and true), reads its rows and
	 * sets updateIndex to the first row whose first column equals selectedName. Returns false only
	 * when there are no rows; if no row matches, updateIndex keeps its old value and true is still
	 * returned.
	 */
	private boolean setParameterIndex(String selectedName)
	{
		String columns[] = new String[] { "Parameter Name(s)", "Data File Name", "Index Variable", "First Data Line", "Column Delimiter","Header Line"};
		// This replaces the model passed into showIndexWindow, so the following eventUpdate works
		// on this new parse.
		scriptParseCapture = new ScriptParseCapture(scriptMain, scriptLog,5,true);
		String[][] data = scriptParseCapture.getData();
		
		if(data == null)
			return false;
		
	  // The match is on the whole cell text; for rows "a" and "b,c" with selectedName "b,c",
	  // updateIndex becomes 1.
	  for(int i=0; i < data.length; i++) 
	  {
      if(data[i][0].equals(selectedName))
      {
				updateIndex = i;
				break;
			}
   }
		return true;
	}

	/**
	 * Entry point from the tree: builds showDialog at 1150 by 275, stores the given model and
	 * selected node name, then dispatches to one of four event methods by script type and by add
	 * or update.
	 */
	public void showIndexWindow(boolean add,String selectedTreeNode,ScriptParseCapture scriptParseCapture)
	{
		JOptionPane pane = new JOptionPane();
		pane.removeAll();
		pane.setLayout(new BorderLayout());
		showDialog = pane.createDialog(ScriptMain.getFrameObj(), ScriptMain.controllerSpecificInformation + "Index File Parameters");
		ScriptUtils.calculateLocation(showDialog,1150,275);
		showDialog.setResizable(true);
		this.scriptParseCapture = scriptParseCapture;
		this.selectedTreeNode = selectedTreeNode;

		// capture scripts keep parameters in the lines array, other script types in parameter lists
		if(scriptMain.scriptData.getFileName().equals("script.capture"))
		{
		// A capture update needs the row lookup to succeed first; with no rows nothing is opened,
		// and on success eventUpdate uses the fresh parse made there.
		if(!add)
		{
		  if(setParameterIndex(selectedTreeNode) == false) 
		  	return;
		}
		// eventAdd makes its own parse, so the model passed into this method is not used on this
		// path.
		if (add)
			eventAdd();
		else
		{
			eventUpdate();
		}
		}
		else
		{
			// Non-capture paths keep the passed-in model and find the entry by name through
			// getUpdateIndex.
			if (add)
				eventAddForCtype();
			else
			{
				eventUpdateForCtype();
			}
		 }
	}

	/**
	 * Builds the edit form. northDataPanel holds the name row (row 0), the upload panel (row 1),
	 * the value, header and index panel (row 2) and the encode panel (row 3), and is wrapped in
	 * the returned panel. For an update it reads the data file from the server to fill the upload
	 * panel and fills every field from data. It needs editDialog, scriptCommanComponent and
	 * scriptParseCapture set beforehand.
	 */
	private JPanel createUpperPanelForEditWin(ScriptIndexFileVarData data,boolean add)
	{
		JPanel northDataPanel = new JPanel();
		northDataPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), ""));
		GridBagLayout northDataPanelGridBagLayout = new GridBagLayout();
		// These are minimum row heights in pixels for the GridBagLayout rows.
		northDataPanelGridBagLayout.rowHeights = new int[] { 0, 7 };
		northDataPanel.setLayout(northDataPanelGridBagLayout);

		JPanel panel = new JPanel(new GridBagLayout());

		// The outer panel has a single cell that holds northDataPanel and fills in both
		// directions.
		GridBagConstraints gridBagConstraintsForPanel = new GridBagConstraints();
		gridBagConstraintsForPanel.anchor = GridBagConstraints.WEST;
		gridBagConstraintsForPanel.fill = GridBagConstraints.BOTH;
		gridBagConstraintsForPanel.insets = new Insets(5, 5, 5, 0);
		gridBagConstraintsForPanel.gridy = 0;
		gridBagConstraintsForPanel.gridx = 0;
		gridBagConstraintsForPanel.weightx = 0.5;
		panel.add(northDataPanel, gridBagConstraintsForPanel);

		JPanel namePanel = new JPanel();
		GridBagLayout namePanelGridBagLayout = new GridBagLayout();
		namePanelGridBagLayout.rowHeights = new int[] { 0 };
		namePanelGridBagLayout.columnWidths = new int[] { 0, 7 };
		namePanel.setLayout(namePanelGridBagLayout);

		JPanel panelForValue = new JPanel();
		GridBagLayout panelForValueGridBagLayout = new GridBagLayout();
		panelForValueGridBagLayout.rowHeights = new int[] { 0, 7,7,7 };
		panelForValueGridBagLayout.columnWidths = new int[] { 0, 7 };
		panelForValue.setLayout(panelForValueGridBagLayout);

		JPanel headerPanel = new JPanel();
		GridBagLayout headerPanelGridBagLayout = new GridBagLayout();
		panelForValueGridBagLayout.rowHeights = new int[] { 0, 7,7,7 };
		panelForValueGridBagLayout.columnWidths = new int[] { 0, 7 };
		headerPanel.setLayout(headerPanelGridBagLayout);

		JLabel paraLable = new JLabel("Parameter Name(s)");
		paraLable.setFont(font);

		GridBagConstraints gridBagConstraintsParaLabel = new GridBagConstraints();
		gridBagConstraintsParaLabel.anchor = GridBagConstraints.WEST;
		gridBagConstraintsParaLabel.insets = new Insets(10,5,0,0);
		gridBagConstraintsParaLabel.gridy = 0;
		gridBagConstraintsParaLabel.gridx = 0;
		gridBagConstraintsParaLabel.weightx = 0.1;
		namePanel.add(paraLable, gridBagConstraintsParaLabel);

	// returns the comma separated names with each name trimmed
	txtVarName = new JTextField()
	{
		// Normalises the names on every read, so each caller sees trimmed, comma-joined names; " a
		// , b,c " reads as "a,b,c", and an empty field reads as "".
		public String getText()
		{
			String text = super.getText();
			String refinedText = "";
		  String textArr[] = text.split(",");
		  for (int count=0;count<textArr.length;count++)
		  {
		  	textArr[count] = textArr[count].trim();
		  	// An empty result so far means nothing has been appended yet, so an empty first piece
		  	// adds no comma; ",a" reads as "a", while "a, ,b" reads as "a,,b".
		  	if(refinedText.equals(""))
		  		refinedText = textArr[count];
		  	else
		  		refinedText = refinedText + "," + textArr[count];
		  } 
			return refinedText;
		}
	};

		// Preferred size comes from BTN_WIDTH and BTN_HIGHT after screen scaling.
		txtVarName.setPreferredSize(new Dimension(ScriptUtils.getWidth(BTN_WIDTH),ScriptUtils.getHeight(BTN_HIGHT)));
		txtVarName.setFont(font);
		txtVarName.setToolTipText("Enter comma separated parameter name(s)");
		GridBagConstraints gridBagConstraintsVarNameTxt = new GridBagConstraints();
		gridBagConstraintsVarNameTxt.anchor = GridBagConstraints.WEST;
		// The negative left inset pulls the field toward its label.
		gridBagConstraintsVarNameTxt.insets = new Insets(10, -10 ,0, 0);
		gridBagConstraintsVarNameTxt.gridy = 0;
		gridBagConstraintsVarNameTxt.gridx = 1;
		gridBagConstraintsVarNameTxt.weightx = 0.9;
		gridBagConstraintsVarNameTxt.fill = GridBagConstraints.HORIZONTAL;
		namePanel.add(txtVarName, gridBagConstraintsVarNameTxt);

		// These constraints place the upload panel at row 1, across the full width of
		// northDataPanel.
		GridBagConstraints gridBagConstraintsTxtFileLabel = new GridBagConstraints();
		gridBagConstraintsTxtFileLabel.anchor = GridBagConstraints.WEST;
		gridBagConstraintsTxtFileLabel.insets = new Insets(0, 5, 5, 0);
		gridBagConstraintsTxtFileLabel.gridy = 1;
		gridBagConstraintsTxtFileLabel.gridx = 0;
		gridBagConstraintsTxtFileLabel.weightx = 1.0;
		gridBagConstraintsTxtFileLabel.fill = GridBagConstraints.HORIZONTAL;
		// Contents shown in the upload panel; the buffer stays empty when adding.
		StringBuffer fileDataOnTxtArea = new StringBuffer("");
		
		String fileNameOnTxtbox = "";
		// Add-mode defaults for the encode panel; an update replaces them with the stored values.
		String charActingAsEncoder = "All";
		String charToBeEncoded="+";
		int bChDataStatusColumn=0;
		// Buffer passed to each servlet call below.
		StringBuffer fileStatusToCheckDelBox = new StringBuffer("");

    ServletReport srf = new ServletReport();
		// Update only: selects the stored data directory in the combo, or index 0 when none is
		// stored; index 0 is handled below as the script's own directory.
		if(!add)
		{
		if (data.getDataDir() != null && !data.getDataDir().isEmpty())
			scriptMain.scriptLeftPane.scriptStaticVar.parameterTypeRightComboArr.setSelectedItem(data.getDataDir());
		else
			scriptMain.scriptLeftPane.scriptStaticVar.parameterTypeRightComboArr.setSelectedIndex(0);

		
			// Starts as the stored name and, for a relative name, is turned into a server-side
			// path.
			fileNameOnTxtbox = data.getFileName();
			charActingAsEncoder = data.getEncodeChar();
			charToBeEncoded = data.getEncodeSpaceBy();
	
			boolean isDataFilePresent;
			// A relative name is resolved against either a named data directory or the script's
			// own path; with data directory "myData" and file "users.csv", the result is a
			// workspace and profile path ending in "/data/myData/users.csv".
			if(!data.getFileName().startsWith("/"))
			{
		  	String projName=scriptMain.scriptLeftPane.getOpenProjName();
		  	String subProjName=scriptMain.scriptLeftPane.getOpenSubProjName();
		  	String scriptName=scriptMain.scriptLeftPane.getOpenScriptName(); 
		  	String profName=scriptMain.scriptLeftPane.getOpenWorkSpaceProfileName();
	
		  	if(scriptMain.scriptLeftPane.scriptStaticVar.parameterTypeRightComboArr.getSelectedIndex() != 0) //data
					fileNameOnTxtbox =  "workspace/" + scriptMain.workspace + "/" + ScriptMain.profile + "/" + "cavisson" + "/data/" + scriptMain.scriptLeftPane.scriptStaticVar.parameterTypeRightComboArr.getSelectedItem().toString() + "/" + fileNameOnTxtbox;
		  	else //current
						fileNameOnTxtbox=scriptMain.getRealtivePathToScript(profName,projName,subProjName,scriptName)+"/"+fileNameOnTxtbox;
					
			  // The fourth argument is false for a resolved relative path, and true for an
			  // absolute one in the branch below.
			  isDataFilePresent  = srf.isFileAvailOnServer(ScriptMain.urlCodeBase, "../NetstormServlet", fileNameOnTxtbox, false, fileStatusToCheckDelBox);
			 
			}
			else    //absolute
			{
		  		 	isDataFilePresent  = srf.isFileAvailOnServer(ScriptMain.urlCodeBase, "../NetstormServlet", fileNameOnTxtbox, true, fileStatusToCheckDelBox);
			}
		  //isDataFilePresent checks whether datafile is present in scenario flow or script flow
			if (!isDataFilePresent)
					JOptionPane.showMessageDialog(null, "'" + data.getFileName() + "' File does not exist","INFORMATION",JOptionPane.INFORMATION_MESSAGE);
			
			
			// A null read is replaced by an empty buffer, so the upload panel always receives a
			// buffer.
			fileDataOnTxtArea = srf.readFile(ScriptMain.urlCodeBase,"../NetstormServlet", fileNameOnTxtbox, fileStatusToCheckDelBox);
			if(fileDataOnTxtArea == null)
				fileDataOnTxtArea = new StringBuffer("");
		  
	  }
		
		// The upload panel first receives the resolved path; for an update, setFileNameToTextBox
		// below puts the stored name back into the text box.
		northDataPanel.add(scriptCommanComponent.createUploadPanel(fileNameOnTxtbox,fileDataOnTxtArea,add), gridBagConstraintsTxtFileLabel);

		// Ticking this enables txtVarValue through actionPerformed; either toggle clears the
		// value.
		varValueCheck = new JCheckBox("Parameter Value(s)");
		varValueCheck.setFont(font);
		varValueCheck.setSelected(false);
		varValueCheck.addActionListener(this);
		GridBagConstraints gridBagConstraintsAssCh = new GridBagConstraints();
		gridBagConstraintsAssCh.anchor = GridBagConstraints.WEST;
		gridBagConstraintsAssCh.insets = new Insets(-2,0 ,0, 0);
		gridBagConstraintsAssCh.gridy = 0;
		gridBagConstraintsAssCh.gridx = 0;
		gridBagConstraintsAssCh.weightx = 0.1;
		gridBagConstraintsAssCh.anchor = GridBagConstraints.WEST;
		panelForValue.add(varValueCheck, gridBagConstraintsAssCh);

		txtVarValue = new JTextField();
		txtVarValue.setPreferredSize(new Dimension(ScriptUtils.getWidth(BTN_WIDTH),ScriptUtils.getHeight(BTN_HIGHT)));
		txtVarValue.setFont(font);
		txtVarValue.setToolTipText("Enter field(s) where value to be taken from the file as: F1=file;F3=file where 'F1' specify first parameter and 'F3' specify third parameter");
		txtVarValue.setEnabled(false);

		GridBagConstraints gridBagConstraintsvarValueTxt = new GridBagConstraints();
		gridBagConstraintsvarValueTxt.anchor = GridBagConstraints.WEST;
		gridBagConstraintsvarValueTxt.insets = new Insets(0,12, 5, 0);
		gridBagConstraintsvarValueTxt.gridy = 0;
		gridBagConstraintsvarValueTxt.gridx = 1;
		gridBagConstraintsvarValueTxt.weightx = 0.9;
		gridBagConstraintsvarValueTxt.fill = GridBagConstraints.HORIZONTAL;
		panelForValue.add(txtVarValue, gridBagConstraintsvarValueTxt);

		JLabel lblHeaderLine = new JLabel("Header Line");
		lblHeaderLine.setFont(font);
		GridBagConstraints gridBagConstraintsHeaderLine = new GridBagConstraints();
		gridBagConstraintsHeaderLine.insets = new Insets(0, 0, 0, 10);
		gridBagConstraintsHeaderLine.anchor = GridBagConstraints.WEST;
		gridBagConstraintsHeaderLine.gridy = 1;
		gridBagConstraintsHeaderLine.gridx = 0;
		gridBagConstraintsHeaderLine.weightx = 0.1;
		gridBagConstraintsHeaderLine.fill = GridBagConstraints.HORIZONTAL;
		panelForValue.add(lblHeaderLine, gridBagConstraintsHeaderLine);

		GridBagConstraints gridBagConstraintsForHeaderPanel = new GridBagConstraints();
		gridBagConstraintsForHeaderPanel.insets = new Insets(0,11,0,0);
		gridBagConstraintsForHeaderPanel.anchor = GridBagConstraints.WEST;
		gridBagConstraintsForHeaderPanel.gridy = 1;
		gridBagConstraintsForHeaderPanel.gridx = 1;
		gridBagConstraintsForHeaderPanel.weightx = 0.9;
		panelForValue.add(headerPanel, gridBagConstraintsForHeaderPanel);

		// Header line ranges from 0 to 9999 and defaults to 0; getIndexFileVarStr omits HeaderLine
		// while it is 0.
		SpinnerNumberModel model1 = new SpinnerNumberModel(0, //initial value
				0, //min
				9999, //max
				1);                //step
			// The header spinner sits in column 0 of headerPanel, followed by the first-data-line
			// label and spinner and the delimiter label and field in columns 1 to 4.
			spinnerHeader = new JSpinner(model1);
			spinnerHeader.setFont(font);
			spinnerHeader.setToolTipText("Specify the numbers of line that should be commented");
			
			JFormattedTextField cardtxtField = ((JSpinner.DefaultEditor)spinnerHeader.getEditor()).getTextField();
			cardtxtField.setEditable(true);
			
			GridBagConstraints gridBagConstraintsTxtHeaderLine = new GridBagConstraints();
			gridBagConstraintsTxtHeaderLine.insets = new Insets(0, 0, 5, 0);
			gridBagConstraintsTxtHeaderLine.anchor = GridBagConstraints.WEST;
			gridBagConstraintsTxtHeaderLine.ipadx = 10;
			gridBagConstraintsTxtHeaderLine.gridy = 0;
			gridBagConstraintsTxtHeaderLine.gridx = 0;
			headerPanel.add(spinnerHeader,gridBagConstraintsTxtHeaderLine);
			
			JLabel lblFristDataLine = new JLabel("First Data Line");
			lblFristDataLine.setFont(font);
			GridBagConstraints gridBagConstraintsFristDataLineLbl = new GridBagConstraints();
			gridBagConstraintsFristDataLineLbl.insets = new Insets(0, 25, 5, 0);
			gridBagConstraintsFristDataLineLbl.anchor = GridBagConstraints.WEST;
			gridBagConstraintsFristDataLineLbl.ipadx = 10;
			gridBagConstraintsFristDataLineLbl.gridy = 0;
			gridBagConstraintsFristDataLineLbl.gridx = 1;
			headerPanel.add(lblFristDataLine,gridBagConstraintsFristDataLineLbl);
			
			// First data line ranges from 0 to 10000 and defaults to 1; getIndexFileVarStr omits
			// FirstDataLine while it is 1.
			SpinnerNumberModel model2 = new SpinnerNumberModel(1, //initial value
					0, //min
					10000, //max
					1);                //step
				spinnerFirstDataLine = new JSpinner(model2);
				spinnerFirstDataLine.setPreferredSize(new Dimension(ScriptUtils.getWidth(BTN_WIDTH),ScriptUtils.getHeight(BTN_HIGHT)));
				spinnerFirstDataLine.setFont(font);
				spinnerFirstDataLine.setToolTipText("specify the line no. from the data should be read");
				
				((JSpinner.DefaultEditor)spinnerFirstDataLine.getEditor()).getTextField();
				cardtxtField.setEditable(true);
				
				GridBagConstraints gridBagConstraintsForFirstDataLine = new GridBagConstraints();
				gridBagConstraintsForFirstDataLine.insets = new Insets(0, 0, 5, 0);
				gridBagConstraintsForFirstDataLine.anchor = GridBagConstraints.WEST;
				gridBagConstraintsForFirstDataLine.ipadx = 10;
				gridBagConstraintsForFirstDataLine.gridy = 0;
				gridBagConstraintsForFirstDataLine.gridx = 2;
				headerPanel.add(spinnerFirstDataLine,gridBagConstraintsForFirstDataLine);			

				JLabel lblColumnDelimiterLine = new JLabel("Column Delimiter");
				lblColumnDelimiterLine.setFont(font);
				GridBagConstraints gridBagConstraintsColumnDelimiter = new GridBagConstraints();
				gridBagConstraintsColumnDelimiter.insets = new Insets(0, 25, 5, 0);
				gridBagConstraintsColumnDelimiter.anchor = GridBagConstraints.WEST;
				gridBagConstraintsColumnDelimiter.ipadx = 10;
				gridBagConstraintsColumnDelimiter.gridy = 0;
				gridBagConstraintsColumnDelimiter.gridx = 3;
				headerPanel.add(lblColumnDelimiterLine,gridBagConstraintsColumnDelimiter);
				
				txtColumnDelimiter = new JTextField();
				txtColumnDelimiter.setPreferredSize(new Dimension(ScriptUtils.getWidth(BTN_WIDTH),ScriptUtils.getHeight(BTN_HIGHT)));
				txtColumnDelimiter.setFont(font);
				txtColumnDelimiter.setToolTipText("Enter column delimiter.");
				// "," is the default, which is also the value left out of the generated statement.
				txtColumnDelimiter.setText(",");
				
				GridBagConstraints gridBagConstraintsForColumnName = new GridBagConstraints();
				gridBagConstraintsForColumnName.insets = new Insets(0, 0, 5, 0);
				gridBagConstraintsForColumnName.anchor = GridBagConstraints.WEST;
				gridBagConstraintsForColumnName.ipadx = 10;
				gridBagConstraintsForColumnName.gridy = 0;
				gridBagConstraintsForColumnName.gridx = 4;
				headerPanel.add(txtColumnDelimiter,gridBagConstraintsForColumnName);
				
				JLabel lblIndexVariable = new JLabel("Index Variable");
				lblIndexVariable.setFont(font);

				GridBagConstraints gridBagConstraintsIndexVarLabel = new GridBagConstraints();
				gridBagConstraintsIndexVarLabel.anchor = GridBagConstraints.WEST;
				gridBagConstraintsIndexVarLabel.insets = new Insets(0, 0, 0, 10);
				gridBagConstraintsIndexVarLabel.gridy = 2;
				gridBagConstraintsIndexVarLabel.gridx = 0;
				gridBagConstraintsIndexVarLabel.weightx = 0.1;
				panelForValue.add(lblIndexVariable, gridBagConstraintsIndexVarLabel);

				// The index combo offers every name in the shared variable map; in the capture
				// update flow, eventUpdate has already removed the edited parameter's own names,
				// so they are not offered as its index.
				Vector paramNames = new Vector();
				paramNames.addAll(scriptParseCapture.getMapVars().keySet());
				comboIndexParam = new JComboBox(scriptParseCapture.getParameterList(paramNames));
				comboIndexParam.setPreferredSize(new Dimension(ScriptUtils.getWidth(BTN_WIDTH),ScriptUtils.getHeight(BTN_HIGHT)));
				comboIndexParam.setFont(font);
				comboIndexParam.setToolTipText("Choose the index variable");
				// The action command lets actionPerformed recognise events from this combo.
				comboIndexParam.addActionListener(this);
				comboIndexParam.setActionCommand("ParamName");

				GridBagConstraints gridBagConstraintsComboIndexParam = new GridBagConstraints();
				gridBagConstraintsComboIndexParam.insets = new Insets(0, 11, 5, 0);
					gridBagConstraintsComboIndexParam.anchor = GridBagConstraints.WEST;
					// This preferred size overrides the one set a few lines above.
					comboIndexParam.setPreferredSize(new Dimension(ScriptUtils.getWidth(220),20));
				gridBagConstraintsComboIndexParam.gridy = 2;
				gridBagConstraintsComboIndexParam.gridx = 1;
				gridBagConstraintsComboIndexParam.weightx = 0.9;
				panelForValue.add(comboIndexParam, gridBagConstraintsComboIndexParam);

				GridBagConstraints gridBagConstraintsNamePanel = new GridBagConstraints();
				gridBagConstraintsNamePanel.anchor = GridBagConstraints.WEST;
				gridBagConstraintsNamePanel.insets = new Insets(0, 0, 3, 0);
				gridBagConstraintsNamePanel.gridy = 0;
				gridBagConstraintsNamePanel.gridx = 0;
				gridBagConstraintsNamePanel.fill = GridBagConstraints.HORIZONTAL;
				northDataPanel.add(namePanel, gridBagConstraintsNamePanel);

				GridBagConstraints gridBagConstraintsValuePanel = new GridBagConstraints();
				gridBagConstraintsValuePanel.anchor = GridBagConstraints.WEST;
				gridBagConstraintsValuePanel.insets = new Insets(0, 10, 5, 0);
				gridBagConstraintsValuePanel.gridy = 2;
				gridBagConstraintsValuePanel.gridx = 0;
				gridBagConstraintsValuePanel.weightx = 0.1;
				gridBagConstraintsValuePanel.fill = GridBagConstraints.HORIZONTAL;
				northDataPanel.add(panelForValue, gridBagConstraintsValuePanel);
		
		 GridBagConstraints gridBagConstraintsForEncodePanel = new GridBagConstraints();
			
			gridBagConstraintsForEncodePanel.anchor = GridBagConstraints.WEST;
			gridBagConstraintsForEncodePanel.insets = new Insets(0, 0, 5, 0);
			gridBagConstraintsForEncodePanel.gridy = 3;
			gridBagConstraintsForEncodePanel.gridx = 0;
			gridBagConstraintsForEncodePanel.weightx = 1;
			gridBagConstraintsForEncodePanel.fill = GridBagConstraints.HORIZONTAL;
			// The encode panel is added at row 3 with either the add defaults or the stored
			// values.
			northDataPanel.add(scriptCommanComponent.createEncodePanel(charActingAsEncoder,charToBeEncoded),gridBagConstraintsForEncodePanel);
		
		// Update only: copies every stored value into the form.
		if(!add)
		{
			int headerlineno = data.getHeaderLine();
			int dataLine = data.getFirstDataLine();
			// Equal header and first data lines abort the build with null after an error dialog;
			// eventOk separately rejects a header line at or after the data line.
			if(headerlineno == dataLine)
			{
				JOptionPane.showMessageDialog( null,"Headerline should come before than data line.", "ERROR", JOptionPane.ERROR_MESSAGE);
				return null;
			}
			// setText stores the raw names; the overridden getText normalises them when they are
			// read back.
			txtVarName.setText(data.getVarName());
			scriptCommanComponent.setFileNameToTextBox((data.getFileName()));
			scriptCommanComponent.setEncodeValue(data.getEncodeChar());
			scriptCommanComponent.setEncodeSpaceValue(data.getEncodeSpaceBy());
			scriptCommanComponent.setCharToEncodeToTextBox(data.getCharToEncode());
			txtColumnDelimiter.setText(data.getColumnDelimiter());
			spinnerHeader.setValue(data.getHeaderLine());
			spinnerFirstDataLine.setValue(data.getFirstDataLine());
			// For a non-editable JComboBox, a value that is not in the list leaves the selection
			// unchanged.
			comboIndexParam.setSelectedItem(data.getIndexParameter());
			
			// index file var value check selected or not
			if (!data.getVarValue().equals(""))
			{
				varValueCheck.setSelected(true);
				txtVarValue.setEnabled(true);
				txtVarValue.setText(data.getVarValue());
			}
			// The title is set here, which is why showEditWindow creates editDialog before calling
			// this method.
			editDialog.setTitle(ScriptMain.controllerSpecificInformation + "Update Index File Parameter");
		}
		else{
			editDialog.setTitle(ScriptMain.controllerSpecificInformation + "Add Index File Parameter");
		}
	   	return panel;
	}

	/**
	 * This method form Index Variable String.
	 */
	private String getIndexFileVarStr()
	{
		String VAR_VALUE="";
		String headerLineStr = "";
		String firstDataLineStr = "";
		String columnDelimiterStr = "";
		
		// An empty value field adds no VAR_VALUE key at all.
		String varValue = txtVarValue.getText().trim();
		if(!varValue.equals("")){
			varValue = ", VAR_VALUE=" + varValue;
			VAR_VALUE = varValue; 
		}
		// The spinner models hold Integer values, so the cast holds and the comparison unboxes.
		if(((Integer)spinnerHeader.getValue()) != 0){
			headerLineStr = ", HeaderLine=" + ((Integer)spinnerHeader.getValue());
		}
		if(((Integer)spinnerFirstDataLine.getValue()) != 1){
			firstDataLineStr = ", FirstDataLine=" + ((Integer)spinnerFirstDataLine.getValue());
		}
		if(!txtColumnDelimiter.getText().equals(","))
			columnDelimiterStr = ", ColumnDelimiter=" + txtColumnDelimiter.getText();
		
		// data directory is omitted when the script's own directory is selected
		String dataDir = ", DATADIR="+ scriptMain.scriptLeftPane.scriptStaticVar.parameterTypeRightComboArr.getSelectedItem().toString();
	  // A selection that starts with "Script (" drops the DATADIR key.
	  if(scriptMain.scriptLeftPane.scriptStaticVar.parameterTypeRightComboArr.getSelectedItem().toString().startsWith("Script ("))
	  	dataDir = "";
		
		 // Keys are emitted in the fixed order FirstDataLine, ColumnDelimiter, HeaderLine,
		 // VAR_VALUE, and then the encode text from scriptCommanComponent.
		 return "nsl_index_file_var(" + txtVarName.getText().trim() + dataDir + ", File=" + scriptCommanComponent.getFileNameFromTextBox().trim() +  ", indexVar=" + comboIndexParam.getSelectedItem().toString() + firstDataLineStr + columnDelimiterStr + headerLineStr + VAR_VALUE + scriptCommanComponent.getEncodeString() + ");";
		
	}

	/**
	 * This is used to insert String any of the method in the script array.
	 */
	private boolean insertString()
	{
		// Capture-flow writer. When adding, it records a new entry after the last index-file
		// method, inserts the statement into the lines array and appends the entry to the method
		// list. When updating, it rewrites the entry and swaps the old line text in
		// scriptRightPane. It returns false after an error dialog on any exception.
		scriptLog.debugLog(className, "insertString", "", "", "Method called.");
		try
		{
			String script = getIndexFileVarStr();
			
			String varName = txtVarName.getText().trim();
			String fileName = scriptCommanComponent.getFileNameFromTextBox().trim();
			String encodeValue = scriptCommanComponent.getEncodeValue();
			String charToEncode = scriptCommanComponent.getCharToEncodeFromTextBox();
			String encodeSpaceBy = scriptCommanComponent.getEncodeSpaceValue();
			String varValue = txtVarValue.getText();
			
			int headerLine = ScriptUtils.getIntValueFromSpinner(spinnerHeader);
			int firstDataLine = ScriptUtils.getIntValueFromSpinner(spinnerFirstDataLine);
			String columnDelimiter = txtColumnDelimiter.getText(); 
			String indexVar = comboIndexParam.getSelectedItem().toString();
			String dataDir = scriptMain.scriptLeftPane.scriptStaticVar.parameterTypeRightComboArr.getSelectedItem().toString();

			if(columnDelimiter == "") 
				columnDelimiter = ",";
			// Add new Index File Parameter in script
			if (isAdd)
			{
				ScriptIndexFileVarData data = new ScriptIndexFileVarData();
				data.setFileName(fileName);

				ArrayList methodList = scriptParseCapture.getMethodList();
				int size = methodList.size();
				
				int i = -1;
				if (size == 0)
				{
					scriptLog.debugLog(className, "insertString", "", "", "ArrayList is empty.");
					i = scriptParseCapture.getStartLine() + 1;
				}
				else
				{
					scriptLog.debugLog(className, "insertString", "", "", "ArrayList is not empty.");
					i = ((ScriptIndexFileVarData) methodList.get(size - 1)).getLine() + 1;
				}
				scriptLog.debugLog(className, "insertString", "", "", "Add method to line = " + i);

				data.setLine(i);
				data.setVarName(varName);
				data.setVarValue(varValue);
				data.setHeaderLine(headerLine);
				data.setFirstDataLine(firstDataLine);
				data.setColumnDelimiter(columnDelimiter);
				data.setIndexParameter(indexVar);
				data.setEncodeChar(encodeValue);
				data.setEncodeSpaceBy(encodeSpaceBy);
				data.setCharToEncode(charToEncode);
				data.setDataDir(dataDir);
				String[] lineArr = scriptParseCapture.getLinesArr();
				// Trailing newlines keep a blank line after the statement: two when the line at i
				// has text or i is past the end, one when line i is already blank but line i+1 has
				// text.
				if(i<lineArr.length && !lineArr[i].equals(""))
					script = script + "\n\n";
				else
				if ((i + 1) < lineArr.length && !lineArr[i + 1].equals(""))
					script = script + "\n";
				else
					script = script + "\n\n";

				// Going through a Vector shifts every later line down by one; the new element
				// holds the statement together with its newlines.
				Vector v = new Vector(Arrays.asList(lineArr));
				v.add(i, script);
				lineArr = (String[]) ((String[]) v.toArray(new String[v.size()]));
				scriptParseCapture.setLinesArr(lineArr);

				// The entry is appended last, so the next add anchors after this one.
				methodList.add(data);
				scriptParseCapture.setMethodList(methodList);
				Object o[] = { scriptParseCapture.getVarWithVarValue(varName, varValue), fileName, indexVar, firstDataLine, columnDelimiter, headerLine, varValue };
			}
			// Update previous Index File Parameter
			else
			{
				// index was set by eventUpdate from updateIndex.
				ScriptIndexFileVarData data = (ScriptIndexFileVarData) scriptParseCapture.getMethodList().get(index);
				int lineNumber = data.getLine();
				data.setVarName(varName);
				data.setFileName(fileName);
				data.setVarValue(varValue);
				data.setHeaderLine(headerLine);
				data.setFirstDataLine(firstDataLine);
				
				if(columnDelimiter == "") 
					columnDelimiter = ",";
				data.setColumnDelimiter(columnDelimiter);
				data.setIndexParameter(indexVar);
				data.setEncodeChar(encodeValue);
				data.setEncodeSpaceBy(encodeSpaceBy);
				data.setCharToEncode(charToEncode);
				data.setDataDir(dataDir);

				String[] lineArr = scriptParseCapture.getLinesArr();
				int offSet;
				// The offset and old length are read before the line is replaced, and caretPos is
				// set to that offset, so the new text is inserted where the old text started.
				offSet = scriptParseCapture.getOffSetOfLine(lineNumber);
				int length = lineArr[lineNumber].length();
				caretPos = offSet;
				lineArr[lineNumber] = script;
				scriptParseCapture.setLinesArr(lineArr);
				scriptLog.debugLog(className, "insertString", "", "", "lineNumber = " + lineNumber + ", offSet = " + offSet + ", length = " + length);
				try
				{
					// If removing the old text fails, this shows its own message and returns
					// false.
					scriptMain.scriptRightPane.remove(offSet, length);
				}
				catch (Exception e)
				{
					scriptLog.stackTraceLog(className, "insertString", "", "", "Exception in deleting methods", e);
					JOptionPane.showMessageDialog(null, "Can not update file parameter.", "ERROR", JOptionPane.ERROR_MESSAGE);
					return false;
				}
			}
			// Shared by both branches: an add inserts at the caret set by eventAdd, an update at
			// the offset of the replaced line.
			scriptMain.scriptRightPane.insertString(caretPos, script, null);
			return true;
		}
		catch (Exception e)
		{
			String str = "update";
			if (isAdd)
				str = "insert";
			scriptLog.stackTraceLog(className, "insertString", "", "", "Exception in inserting line", e);
			JOptionPane.showMessageDialog(null, "Can not " + str + " index file parameter, may be wrong cursor position.", "ERROR", JOptionPane.ERROR_MESSAGE);
			return false;
		}
	}

	/**
	 * This is used to check the variable name.
	 */
	private boolean isValidParameters(String varName)
	{
		// Checks every comma-separated name and, only if all pass, registers each one in the
		// shared map under " Index File Parameter". It stops at the first failure with an error
		// focused on the name field.
		if (varName.startsWith(",") || varName.endsWith(","))
		{
				CustomOptionPane.showMessageDialog(null, "One of the parameter name is empty.", "ERROR", JOptionPane.ERROR_MESSAGE, txtVarName);
				return false;
		}
		// Empty pieces are caught before trimming: "a,,b" splits into "a", "" and "b" and fails on
		// the second piece.
		String[] validateVars = varName.split(",");
		for (int i = 0; i < validateVars.length; i++)
		{
			if (validateVars[i].equals(""))
			{
				CustomOptionPane.showMessageDialog(null, "One of the parameter name is empty.", "ERROR", JOptionPane.ERROR_MESSAGE, txtVarName);
				return false;
			}
			validateVars[i] = validateVars[i].trim();
			// Naming rules are left to scriptParseCapture.isValidName.
			if (! scriptParseCapture.isValidName(txtVarName, validateVars[i], "parameter"))
				return false;

			// for C type scripts, duplicate names are checked on add
			if (scriptMain.getScriptFlowData(scriptMain.getWorkspaceWithProfilePath(scriptMain.scriptLeftPane.getOpenWorkSpaceProfileName()),scriptMain.scriptLeftPane.getOpenProjName(),scriptMain.scriptLeftPane.getOpenSubProjName(), scriptMain.scriptLeftPane.getOpenScriptName()).getScriptType().equals("C")&& isAdd)
			{
				// C-type adds use isDuplicateVar, with the entry position found by name, and the
				// message names the place where the name is already used.
				if (scriptParseCapture.isDuplicateVar(validateVars[i], isAdd, getUpdateIndex()))
				{
					CustomOptionPane.showMessageDialog(null, "Parameter name - '" + validateVars[i] + "' is already exist in " + scriptParseCapture.getDuplicateVar() + ".", "ERROR", JOptionPane.ERROR_MESSAGE, txtVarName);
					return false;
				}
			}
			else
			{
				// Other cases fail when the name is in the map and either this is an add or the
				// name was not among the names before the edit; editing "a,b" to "a,c" accepts "a"
				// but rejects "c" if "c" is already mapped.
				if(scriptParseCapture.getMapVars().containsKey(validateVars[i]) && (isAdd || !Arrays.asList(varNameForUpdate.trim().split("\\s*,\\s*")).contains(validateVars[i])))
				{
					CustomOptionPane.showMessageDialog(null, "Parameter name - '" + validateVars[i] + "' is already exist in " + scriptParseCapture.getMapVars().get(validateVars[i]) + ".", "ERROR", JOptionPane.ERROR_MESSAGE, txtVarName);
					return false;
				}
				// Each accepted name is removed before the final put, which re-adds it with this
				// parameter's label.
				scriptParseCapture.getMapVars().remove(validateVars[i]);
			}
		}
		// Names are registered only after every name has passed.
		for (String name : validateVars)
			scriptParseCapture.getMapVars().put(name, " Index File Parameter");
		return true;
	}

	/**
	 * Event Ok of the editParameter Window.
	 */
	public boolean eventOk()
	{
		// Order of work: resolve the data path and create its directories on the server, check the
		// fields, check or upload the file, check the names, write the statement, then add a tree
		// node. The file is handled before the names are checked, so a later name error does not
		// undo an upload. Returns true only when the write succeeds.
		String varName = txtVarName.getText();
		setParameterName(varName);
		String fileName = (scriptCommanComponent.getFileNameFromTextBox().trim());
		String varValue = txtVarValue.getText();
		String fileViewText = scriptCommanComponent.getFileDataFromTextArea();
		String encodeValue = scriptCommanComponent.getEncodeValue();
		String charToEncode = scriptCommanComponent.getCharToEncodeFromTextBox();
		String indexVar = (String) comboIndexParam.getSelectedItem();
		String datDirPath = fileName;
		int index=-1;
		int headerLine = ScriptUtils.getIntValueFromSpinner(spinnerHeader);
		int firstDataLine = ScriptUtils.getIntValueFromSpinner(spinnerFirstDataLine);
		String columnDelimiter	= txtColumnDelimiter.getText();
		ServletReport ser = new ServletReport();
		StringBuffer sb = new StringBuffer();
		
	 // fileFlag is set when the data file is already present on the server,
	 // in which case no new node is added to the script tree.
	  int fileFlag =0;
		
		// Relative names are resolved exactly as in createUpperPanelForEditWin, and the parent
		// directories of the result are created on the server before any field is checked.
		if(!fileName.startsWith("/"))
	 	{
	  	String projName=scriptMain.scriptLeftPane.getOpenProjName();
	  	String subProjName=scriptMain.scriptLeftPane.getOpenSubProjName();
	  	String scriptName=scriptMain.scriptLeftPane.getOpenScriptName(); 
	  	String profName=scriptMain.scriptLeftPane.getOpenWorkSpaceProfileName();
	
	  	if(scriptMain.scriptLeftPane.scriptStaticVar.parameterTypeRightComboArr.getSelectedIndex() != 0) //data
			 datDirPath =  "workspace/" + scriptMain.workspace + "/" + ScriptMain.profile + "/" + "cavisson" + "/data/" + scriptMain.scriptLeftPane.scriptStaticVar.parameterTypeRightComboArr.getSelectedItem().toString() + "/" + fileName;
	  	else //current
	  	  datDirPath=scriptMain.getRealtivePathToScript(profName,projName,subProjName,scriptName)+"/"+fileName;
			
		// datDirPath always contains a slash here; "a/b/f.csv" gives parent "a/b", which is sent
		// as "/a/b" with any backslashes turned into slashes.
		File fileAdd=new File(datDirPath);
		String path=fileAdd.getParent();
		ser.createDirs(ScriptMain.urlCodeBase, "../NetstormServlet", "/"+path.replace("\\", "/"), scriptMain.userName, scriptMain.groupName);
	 	}
		
		// An absolute path is allowed; it only triggers a warning.
		if(fileName.startsWith("/"))
		{
			JOptionPane.showMessageDialog(ScriptMain.getFrameObj(),"It is recommended to use relative path of the data file \n so that you can use data directory selection from the scenario.","WARNING",JOptionPane.WARNING_MESSAGE);	
		}
		if (varName.equals(""))
		{
			CustomOptionPane.showMessageDialog(null, "Enter parameter name.", "ERROR", JOptionPane.ERROR_MESSAGE, txtVarName);
			return false;
		}
		
		// The exact name "Index File" is rejected.
		if (varName.equals("Index File"))
		{
			CustomOptionPane.showMessageDialog(null, "Index File Parameter Name can not be 'Index File'", "ERROR", JOptionPane.ERROR_MESSAGE, txtVarName);
			return false;
		}
		
		// The "Specified" encode mode needs a list of characters to encode.
		if(charToEncode.equals("") && encodeValue.equals("Specified"))
		{
			JOptionPane.showMessageDialog(null, "Enter Characters To Encode.", "ERROR", JOptionPane.ERROR_MESSAGE);
			return false;
		}

		// On an invalid file name the box is cleared and focused, and the dialog stays open.
		if(!ScriptUtils.isValidFileNameForParameter(fileName, true))
		{
			scriptCommanComponent.setFileNameToTextBox("");
			scriptCommanComponent.requestFocus();
			return false;
		}
		
		if(varValueCheck.isSelected() && txtVarValue.getText().trim().equals(""))
	 {
	 	CustomOptionPane.showMessageDialog(null, "Enter parameter value.", "ERROR", JOptionPane.ERROR_MESSAGE, txtVarValue);
	 	return false;
	 }
		
	 if(headerLine >= firstDataLine)
	 {
		 JOptionPane.showMessageDialog(null, "Header line cannot be equal OR more than data line.", "ERROR", JOptionPane.ERROR_MESSAGE);
		 spinnerHeader.setValue(new Integer(0));
		 spinnerFirstDataLine.setValue(new Integer(1));
		 return false;
	 }
	 
	 if(columnDelimiter.equals("")) 
	 {
		 	CustomOptionPane.showMessageDialog(null, "Column Delimiter value can not be empty.", "ERROR", JOptionPane.ERROR_MESSAGE, txtColumnDelimiter);
			return false;
	 }
	 // A delimiter made only of letters, digits, spaces, brackets, braces, angle brackets, a
	 // backtick, "=", a slash or a backslash is rejected; ";" passes and "a" fails.
	 if(columnDelimiter.matches("^[a-zA-Z\\(\\){}\\[\\]<> 0-9`=\\\\/]+$"))
	 {
		 CustomOptionPane.showMessageDialog(null, "Invalid Column Delimiter Value.", "ERROR", JOptionPane.ERROR_MESSAGE, txtColumnDelimiter);
		 return false;
	  }
	 // Together with the checks above, only a single character outside that set is accepted.
	 if(columnDelimiter.length()>1)
	 {
	 	 CustomOptionPane.showMessageDialog(null, "Only one character is allowed in Column Delimiter.", "ERROR", JOptionPane.ERROR_MESSAGE, txtColumnDelimiter);
		 return false;
	  }
	 
	 	// varNo is the number of pieces that strToArrayData gives for the names, which
	 	// isValidVarValue checks the value against.
	 	int varNo = rptUtilsBean.strToArrayData(varName,"," ).length;
		if (!varValue.trim().equals(""))
		{	
			String dstVar;
			if((dstVar=scriptParseCapture.isValidVarValue(txtVarValue, varValue, varNo))==null)
				return false;
			
			// The value returned by isValidVarValue is written back, and both insert methods read
			// this field.
			txtVarValue.setText(dstVar);
		}
	  // Starts true so that an existing, unchanged file, which is not uploaded, reports no error.
	  Boolean fileUploadStatus = new Boolean("true");
			
		boolean fileStatus;
		if(fileName.startsWith("/"))
				fileStatus  = ser.isFileAvailOnServer(ScriptMain.urlCodeBase, "../NetstormServlet", datDirPath, true, sb);
		else
		  fileStatus  = ser.isFileAvailOnServer(ScriptMain.urlCodeBase, "../NetstormServlet", datDirPath, false, sb);
		
		if(fileStatus)  // If file is present in server
		{
			// With the file already on the server, an empty or unchanged text area skips the
			// upload; changed contents need a Yes to replace, and No ends the call with false.
			if(scriptCommanComponent.getFileDataFromTextArea().equals("")  || scriptCommanComponent.getFileDataFromTextArea().equals(scriptCommanComponent.getDataAtFileView()))
			{
				fileFlag =1;
			}
			else if (JOptionPane.showConfirmDialog(null, "File already exists.Do you want to replace file.", "Confirm", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION)
			{
				fileUploadStatus  =  ser.FileUpload(ScriptMain.urlCodeBase, "../NetstormServlet", fileViewText, datDirPath, scriptMain.scriptConfig.getValue("userName"), scriptMain.scriptConfig.getValue("groupName"), "664", "DATA", sb);
				fileFlag = 1;
			}	
			else 
				return false;
		}
		else
		{ 	
			// A file not yet on the server is always uploaded, with mode "664" and type "DATA".
			fileUploadStatus  =  ser.FileUpload(ScriptMain.urlCodeBase, "../NetstormServlet", fileViewText, datDirPath, scriptMain.scriptConfig.getValue("userName"), scriptMain.scriptConfig.getValue("groupName"), "664", "DATA", sb);
		}
		
		// A failed upload is only reported with the servlet's text, and processing continues.
		if(fileUploadStatus == null || !fileUploadStatus) // on failure show the error text in sb
		{
		   JOptionPane.showMessageDialog( null,sb.toString(),"ERROR", JOptionPane.ERROR_MESSAGE);
		}
	 	
	 if (isValidParameters(varName))
		{
					// The same capture-versus-other split as showIndexWindow picks the writer.
					if(scriptMain.scriptData.getFileName().equals("script.capture"))
					{
				  	if(insertString())
				  	{
				  		setStringInsertStatus(true);
						}
						else
				  	{
				  		setStringInsertStatus(false);
						}
					}
					else
					{
					   if(insertStringInCType())
					  	{
					  		setStringInsertStatus(true);
							}
							else
					  	{
					  		setStringInsertStatus(false);
							}
					}
					
					// add new node to the script pane if the data file was not present before
					if(!(fileName.startsWith("/"))  && scriptMain.scriptLeftPane.scriptStaticVar.parameterTypeRightComboArr.getSelectedIndex()==0 && fileFlag ==0)
					{
						// A node is added only for a relative name in the script's own directory
						// (combo index 0) that was not already on the server; this runs even when
						// the write failed.
						ScriptNode newChild = ScriptUtils.createNode(fileName); 

						if(newChild != null)
						{
							// Climbs from the selected node until it is at level 4; a node
							// selected at level 6 goes up two parents, while a node at level 4 or
							// above is used as it is.
							ScriptNode parentNode,node=(ScriptNode)scriptMain.scriptLeftPane.getTree().getSelectionPath().getLastPathComponent();
							int crntNodeLevel = node.getLevel();
							while(crntNodeLevel > 4)
							{
								parentNode = (ScriptNode) node.getParent();
								node=parentNode;
								crntNodeLevel--;
							}
							node.add(newChild);
							// updateUI followed by expandPath makes the new child visible at once.
							scriptMain.scriptLeftPane.getTree().updateUI();
							scriptMain.scriptLeftPane.getTree().expandPath(new TreePath(node.getPath()));
						}
					}	  	
					// Falls through to false when the write failed.
					if(isStringInsertStatus())
			  	{
			  		return true;
					}
		}
		else
		{
			// Reached when a name check fails; the dialog stays open.
			txtVarName.setFocusable(true);
		}
		return false;
	}
	
	private boolean insertStringInCType()
	{
		// Non-capture writer: scriptRightPane is not touched, the statement lives in
		// arrAllParameterOfRegFile and the entry in the index-file data list. The log calls reuse
		// the tag "insertString".
		scriptLog.debugLog(className, "insertString", "", "", "Method called.");
		try
		{
			String script = getIndexFileVarStr();
			
			String varName = txtVarName.getText().trim();
			String fileName = (scriptCommanComponent.getFileNameFromTextBox().trim());
			String encodeValue = scriptCommanComponent.getEncodeValue();
			String charToEncode = scriptCommanComponent.getCharToEncodeFromTextBox();
			String encodeSpaceBy = scriptCommanComponent.getEncodeSpaceValue();
			String varValue = txtVarValue.getText();
			
			int headerLine = ScriptUtils.getIntValueFromSpinner(spinnerHeader);
			int firstDataLine = ScriptUtils.getIntValueFromSpinner(spinnerFirstDataLine);
			String columnDelimiter = txtColumnDelimiter.getText(); 
			String indexVar = comboIndexParam.getSelectedItem().toString();
			String dataDir = scriptMain.scriptLeftPane.scriptStaticVar.parameterTypeRightComboArr.getSelectedItem().toString();

			if(columnDelimiter == "") 
				columnDelimiter = ",";
			// Add new Index File Parameter in script
			if (isAdd)
			{
				ScriptIndexFileVarData data = new ScriptIndexFileVarData();
				data.setFileName(fileName);

				ArrayList methodList = scriptParseCapture.getArrIndexFileParamtersDataObj();
				
				scriptLog.debugLog(className, "insertString", "", "", "ArrayList is not empty.");
				//where to insert in arrAllParameter
				int i = scriptParseCapture.arrAllParameterOfRegFile.size();
				
				scriptLog.debugLog(className, "insertString", "", "", "Add method to line = " + i);

				data.setLine(i);
				data.setVarName(varName);
				data.setVarValue(varValue);
				data.setHeaderLine(headerLine);
				data.setFirstDataLine(firstDataLine);
				data.setColumnDelimiter(columnDelimiter);
				data.setIndexParameter(indexVar);
				data.setEncodeChar(encodeValue);
				data.setEncodeSpaceBy(encodeSpaceBy);
				data.setCharToEncode(charToEncode);
				data.setDataDir(dataDir);

				methodList.add(data);
				scriptParseCapture.setArrIndexFileParamtersDataObj(methodList);
				scriptParseCapture.arrAllParameterOfRegFile.add(i, script);
			}
			// Update previous Index File Parameter
			else
			{
				ArrayList methodList = scriptParseCapture.getArrIndexFileParamtersDataObj();
				// The entry is found again by the selected node name, so its stored line is the
				// position in arrAllParameterOfRegFile to replace.
				ScriptIndexFileVarData data = (ScriptIndexFileVarData) methodList.get(getUpdateIndex());
				int arrNo = data.getLine();
				data.setVarName(varName);
				data.setFileName(fileName);
				data.setVarValue(varValue);
				data.setHeaderLine(headerLine);
				data.setFirstDataLine(firstDataLine);
				
				if(columnDelimiter == "") 
					columnDelimiter = ",";
				data.setColumnDelimiter(columnDelimiter);
				data.setIndexParameter(indexVar);
				data.setEncodeChar(encodeValue);
				data.setEncodeSpaceBy(encodeSpaceBy);
				data.setCharToEncode(charToEncode);
				data.setDataDir(dataDir);

				scriptParseCapture.setArrIndexFileParamtersDataObj(methodList);
				// Removing and re-adding at the same position keeps every other element in place,
				// so the positions stored in other entries stay valid.
				scriptParseCapture.arrAllParameterOfRegFile.remove(arrNo);
				scriptParseCapture.arrAllParameterOfRegFile.add(arrNo, script);
			}
			return true;
		}
		catch (Exception e)
		{
			// The trace is printed to standard error as well as logged before the message is
			// shown.
			e.printStackTrace();
			String str = "update";
			if (isAdd)
				str = "insert";
			scriptLog.stackTraceLog(className, "insertString", "", "", "Exception in inserting line", e);
			JOptionPane.showMessageDialog(null, "Can not " + str + " index file parameter, may be wrong cursor position.", "ERROR", JOptionPane.ERROR_MESSAGE);
			return false;
		}
	}
	

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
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

	/* Event add editeParameter window. */
	private void eventAdd()
	{
		// reset the selected index parameter name
		paramName = "...Select name of parameter...";
		// A fresh parse followed by initLinesArr makes the lines array and method list match the
		// current script before the caret is computed.
		scriptParseCapture = new ScriptParseCapture(scriptMain, scriptLog,5,true);
	  scriptParseCapture.getData();
		scriptParseCapture.initLinesArr();
		ArrayList methodList = scriptParseCapture.getMethodList();
	  int size = methodList.size();
	  
	  int lineNumber = -1;
	  
		// The anchor is the line of the last index-file method, or the start line when there is
		// none.
		if (size == 0)
			lineNumber = scriptParseCapture.getStartLine();
		else
			lineNumber = ((ScriptIndexFileVarData) methodList.get(size - 1)).getLine();
		
		ServletReport srf = new ServletReport();
		Vector imagesFileVector = new Vector();
		// The component must exist before showEditWindow, whose form builder uses it.
		scriptCommanComponent = new ScriptCommanComponent(scriptMain,scriptLog,scriptParseCapture,imagesFileVector);
		int lineLength = scriptParseCapture.getLinesArr()[lineNumber].length();
		// Caret goes to the start of the line after the anchor: line offset 200 with length 40
		// gives 241.
		caretPos = scriptParseCapture.getOffSetOfLine(lineNumber) + lineLength + 1;
		scriptLog.debugLog(className, "eventAdd", "", "", "lineNumber = " + lineNumber + ", caretPos = " + caretPos + ", lineLength = " + lineLength);
		selectedIndexFileVar=null;
		showEditWindow(selectedIndexFileVar,true);
	}
	
	private void eventAddForCtype()
	{
		// The passed-in model is kept, and no caret is needed because insertStringInCType does not
		// edit the text pane.
		paramName = "...Select name of parameter...";
		Vector imagesFileVector = new Vector();
		
		scriptCommanComponent = new ScriptCommanComponent(scriptMain,scriptLog,scriptParseCapture,imagesFileVector);

		selectedIndexFileVar=null;
		showEditWindow(selectedIndexFileVar,true);
	}

	/**
	 * Opens the edit window to update the selected index file parameter.
	 */
	protected void eventUpdate()
	{
		// Prepares a capture-flow update: picks the entry at updateIndex in the method list, keeps
		// its names for the duplicate check and takes them out of the map before showing the form.
		scriptLog.debugLog(className, "eventUpdate", "", "", "Method called.");
		int indexNumber = updateIndex;
		// Lines are refreshed so the offsets used later by insertString match the current text.
		scriptParseCapture.initLinesArr();
		ArrayList methodList = scriptParseCapture.getMethodList();
		index = indexNumber;
		selectedIndexFileVar = (ScriptIndexFileVarData) methodList.get(index);

		Vector imagesFileVector = new Vector();
		
		scriptCommanComponent = new ScriptCommanComponent(scriptMain,scriptLog,scriptParseCapture,imagesFileVector);

		// getting all values of the selected index variable
		varNameForUpdate = selectedIndexFileVar.getVarName();
		
		String fileName = selectedIndexFileVar.getFileName();
		String varValue = selectedIndexFileVar.getVarValue();
		String columnDelimiter = selectedIndexFileVar.getColumnDelimiter();
		int headerLine = selectedIndexFileVar.getHeaderLine();
		int firstDataLine = selectedIndexFileVar.getFirstDataLine();
		String indexParamName = selectedIndexFileVar.getIndexParameter();

		// parameter name may have comma separated names
		String[] varNames = varNameForUpdate.split(",");
		// Taking the names out of the map keeps the index combo from offering this parameter as
		// its own index; putVarsInMap puts them back on window close.
		for (int i = 0; i < varNames.length; i++)
			// remove name from parameter map
			scriptParseCapture.getMapVars().remove(varNames[i].trim());

		showEditWindow(selectedIndexFileVar,false);
	}
		
	/**
	 * Returns the position of the first index-file entry whose name exactly equals
	 * selectedTreeNode, or 0 when none matches or the list is empty.
	 */
	private int getUpdateIndex()
	{
		 ArrayList arrAllParam = scriptParseCapture.getArrIndexFileParamtersDataObj();
			
			for (int indexctr = 0; indexctr < arrAllParam.size();indexctr++)
			 {
				 ScriptIndexFileVarData data = (ScriptIndexFileVarData) arrAllParam.get(indexctr);
				 if(data.getVarName().equals(selectedTreeNode) )
				 {
					 return indexctr;
				 }
					 
			 }
			 return 0;
	}

	/**
	 * Opens the edit window to update the selected index file parameter of a non capture script.
	 */
	protected void eventUpdateForCtype()
	{
		// Prepares a non-capture update: finds the entry by name, keeps its names for
		// isValidParameters and shows the form; unlike eventUpdate it leaves those names in the
		// map.
		scriptLog.debugLog(className, "eventUpdate", "", "", "Method called.");
		
		int index = getUpdateIndex();
		
		selectedIndexFileVar = (ScriptIndexFileVarData) scriptParseCapture.getArrIndexFileParamtersDataObj().get(index);
        
		Vector imagesFileVector = new Vector();
		scriptCommanComponent = new ScriptCommanComponent(scriptMain,scriptLog,scriptParseCapture,imagesFileVector);

		// getting all values of the selected index variable
		varNameForUpdate = selectedIndexFileVar.getVarName();
		
		String fileName = selectedIndexFileVar.getFileName();
		String varValue = selectedIndexFileVar.getVarValue();
		String columnDelimiter = selectedIndexFileVar.getColumnDelimiter();
		int headerLine = selectedIndexFileVar.getHeaderLine();
		int firstDataLine = selectedIndexFileVar.getFirstDataLine();
		String indexParamName = selectedIndexFileVar.getIndexParameter();
		
		varNameForUpdate.split(",");

		showEditWindow(selectedIndexFileVar,false);
	}
	private void putVarsInMap()
	{
		// Only an update put names aside, so only then are the old names put back with the label
		// that isValidParameters uses.
		if (!isAdd)
		{
			String[] varNames = varNameForUpdate.split(",");
			//get old parameters from index file
			for (int i = 0; i < varNames.length; i++)
				// put old name back in map
				scriptParseCapture.getMapVars().put(varNames[i], " Index File Parameter");
		}
	}
		
	/**
	 * This method is used for handling all action event of the window.
	*/
	public void actionPerformed(ActionEvent ae)
	{
		// Matches the exact runtime class name, so only a plain JComboBox takes this branch; a
		// subclass would not.
		if(ae.getSource().getClass().toString().equals("class javax.swing.JComboBox"))
		{
			String action = ae.getActionCommand();
			JComboBox cb = (JComboBox) ae.getSource();

			if ("ParamName".equals(action))
				paramName = cb.getSelectedItem().toString();
		}
		else if (ae.getSource() instanceof JCheckBox)
		{
			JCheckBox check = (JCheckBox) ae.getSource();
			// Toggling the checkbox either way clears the value, and the field is enabled only
			// while the box is ticked.
			txtVarValue.setText("");
			if (check.isSelected())
				txtVarValue.setEnabled(true);
			else
				txtVarValue.setEnabled(false);
		}
	}
}
