/*
 * Builds and runs one dialog for four script operations: splitting an open page, appending pages
 * from one script to another, and copying one flow or one file between scripts. A constructor
 * creates the dialog, and one show method sets guiType, builds the panels and opens it. The shared
 * listeners and OK handlers branch on guiType. Cascading profile, project, subproject and script
 * combo boxes fill a source table and a destination table from ServletReport calls. OK or Enter
 * checks the selection, then either runs a servlet command or starts a background copy thread.
 * Fields like scriptPath and vecDestiPages carry state between the loaders and the OK handlers.
 */
package syraBex;

import com.cavisson.netstorm.gui.java.client.common.CustomOptionPane;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import net.infonode.docking.View;

import pac1.Bean.NSColor;
import pac1.Bean.ScriptFlowData;
import pac1.Bean.ScriptFlowUtils;
import pac1.Bean.ScriptNode;

import pacServletClient.ServletReport;

import vallaLio.ScriptUtils;

/**
 * One instance is the listener for the buttons, every combo box, the text field and the source
 * table model, so each callback tells its sender apart by action command, key code or the current
 * guiType.
 */
public class ScriptUtilityGUI implements ActionListener, TableModelListener, KeyListener
{
	/**
	 * Tag passed as the class argument to every scriptLog call in this class.
	 */
	private String className = "ScriptUtilityGUI";
	private ScriptRightPane scriptRightPane;
	private ScriptLog scriptLog;
	private JOptionPane optionPane;
	private JDialog dialog;
	private JButton btnOk, btnCancel;

	/**
	 * Codes stored in guiType. Each show method sets one of them before building widgets, and the
	 * notes text, table columns, data loaders and OK/Enter dispatch all branch on it.
	 */
	private final int MERGE_PAGE = 1;
	private final int SPLIT_PAGE = 2;
	private final int APPEND_PAGE = 3;
	private final int COPY_FLOW = 4;
	private final int COPY_FILE = 5;

	/**
	 * Stays -1 until a show method runs. With -1, none of the column-name branches match, so the
	 * tables must only be built after a show method has set a real type.
	 */
	private int guiType = -1;
	private String pageName;
	private String scriptName;
	/**
	 * Page URL number shown read-only in the split window and sent to nsu_split_page after -i.
	 */
	private int urlNum = -1;
	/**
	 * Page index from the split caller. It is used only as the last argument of the runlogic
	 * "increment" update after a split.
	 */
	private int oldPageIndex;
	/**
	 * Starts as the script path given to the constructor, which getData uses to list destination
	 * entries. eventDestiScript later overwrites it with the chosen destination's relative path.
	 * eventOkAppend compares it with the source path and shows it in its success message.
	 */
	private String scriptPath;
	private JTextField txtField;
	private JTable dataTableForSrc,dataTableForDesti;
	private MyTableModel tableModelForSrc, tableModelForDesti;
	private JComboBox comboSrcProfile, comboSrcProj, comboSrcSubProj, comboSrcScript;
	private JComboBox comboDestiProfile, comboDestiProj, comboDestiSubProj, comboDestiScript;
	private String strProfileName = "";
	/**
	 * Main frame that supplies profile, project, subproject and script lists, workspace paths, the
	 * script tree pane, open tabs, lock checks and the user name for servlet calls.
	 */
	private ScriptMain mainFrameForSrc;
	/**
	 * Names passed to the append/copy constructor. They preselect the source combos and, except
	 * strScriptName, the destination combos. strScriptName preselects only the destination script.
	 */
	private String strSrcProfileName;
	private String strSrcProjName;
	private String strSrcSubProjName;
	private String strScriptName;
	/**
	 * vecDestiPages holds the names listed for the destination script and is used to reject new
	 * names that already exist there. vecSrcPages holds the names loaded into the source table.
	 */
	private Vector vecDestiPages, vecSrcPages;


	//Utiliy Constructor for Split Page
	public ScriptUtilityGUI(ScriptRightPane scriptRightPane, ScriptLog scriptLog, String scriptPath, ScriptMain mainFrameObj)
	{
		// Split-page setup: it keeps the right pane, log and path, and leaves the source profile,
		// project and script fields null because the split window has no combos.
		this.scriptRightPane = scriptRightPane;
		this.scriptLog = scriptLog;
		this.scriptPath = scriptPath;
		this.mainFrameForSrc = mainFrameObj;

		// removeAll clears the option pane's default message and buttons, so only the panels added
		// by createBaseGUI and the show methods appear.
		optionPane = new JOptionPane();// creating a option pane
		optionPane.removeAll();
 		// Dialog owned by the main frame. The initial title is the text before the last "-" with
 		// one more character dropped: for "Console - user" the last "-" is at index 8, so
 		// substring(0, 7) gives "Console". The text must contain a "-", or substring gets a
 		// negative end and throws. Each show method replaces this title.
 		dialog = optionPane.createDialog(mainFrameObj.mainFrame, ScriptMain.controllerSpecificInformation.substring(0, ScriptMain.controllerSpecificInformation.lastIndexOf("-") - 1) + "");
	}

	//Utilities Constructor for Append Page, Copy Flow and Copy File
	public ScriptUtilityGUI(String profileName, String projName,String subProjName,String scriptName, ScriptMain mainFrameObj,ScriptLog scriptLog,String scriptPath) 
	{
		// Append/copy setup: it stores the names used to preselect the source and destination
		// combos, which are built later in createSourcePanel and createDestiPanel.
		this.strSrcProjName = projName;	
		this.strSrcSubProjName = subProjName;
		this.strScriptName = scriptName;
		this.mainFrameForSrc = mainFrameObj;
		this.scriptLog = scriptLog;
		this.scriptPath = scriptPath;
		this.strSrcProfileName = profileName;
		optionPane = new JOptionPane();
		optionPane.removeAll();
 		// Same dialog creation as the split constructor. The dialog from createDialog is modal, so
 		// setVisible in a show method blocks until the dialog is disposed.
 		dialog = optionPane.createDialog(mainFrameObj.mainFrame, ScriptMain.controllerSpecificInformation.substring(0, ScriptMain.controllerSpecificInformation.lastIndexOf("-") - 1) + "");

	}

	//creates base GUI
	public void createBaseGUI()
	{
		// Must run before any panel builder or loader, because they call btnOk, which does not
		// exist until this method creates it.
		optionPane.setLayout(new BorderLayout(5, 5));

		btnOk = new JButton("OK");
		// With a key listener on OK, Enter or Escape pressed while the button has focus goes
		// through keyPressed. The action listener for clicks is added in createLowerBtnPanel.
		btnOk.addKeyListener(this);
		btnCancel = new JButton("Cancel");
		// Cancel gets no action command, so Swing reports its label "Cancel". That falls into the
		// final else of actionPerformed, which disposes the dialog.
		btnCancel.addActionListener(this);

		optionPane.add(createLowerBtnPanel(), BorderLayout.SOUTH);
	}

	private JPanel createLowerBtnPanel()
	{
		// Bottom strip: OK and Cancel side by side in one grid row, with blank labels on the
		// south, west and east as margins.
		JPanel mainPanel = new JPanel(new BorderLayout(1, 1));

		JPanel panelInside = new JPanel();
		mainPanel.add(panelInside);

		GridBagLayout gbl_conPanel = new GridBagLayout();
		gbl_conPanel.columnWidths = new int[]{0, 7};
		panelInside.setLayout(gbl_conPanel);

		// The "ok" command is what actionPerformed matches to run the operation for the current
		// guiType.
		btnOk.setActionCommand("ok");
		btnOk.addActionListener(this);

		GridBagConstraints gridBagConstraints = new GridBagConstraints();
	   	gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(0, 0, 0, 10);
		panelInside.add(btnOk, gridBagConstraints);

		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
	   	gridBagConstraints1.fill = GridBagConstraints.BOTH;
		// The negative internal padding makes Cancel 10 pixels shorter than its preferred height,
		// next to OK in column 1 of the same row.
		gridBagConstraints1.ipady = -10;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.gridx = 1;
	   	panelInside.add(btnCancel, gridBagConstraints1);

		mainPanel.add(new JLabel(" "), BorderLayout.SOUTH);
		mainPanel.add(new JLabel(" "), BorderLayout.WEST);
		mainPanel.add(new JLabel(" "), BorderLayout.EAST);

		return mainPanel;
	}

	//Show Upper Middle Panel for Split Page
	public void showSplitWindow(String scriptName, String pageName, int oldPageInd, int urlNum)
	{
		guiType = SPLIT_PAGE;
		this.scriptName = scriptName;
		this.pageName = pageName;
		this.urlNum = urlNum;
		oldPageIndex = oldPageInd;

		// Creates btnOk and the button strip first. The upper panel is added to NORTH afterwards.
		createBaseGUI();

		JPanel upperPanel = new JPanel(new BorderLayout());//create upper panel for split page window

		upperPanel.setLayout(new BorderLayout());//adding layout to panel

		// The dialog is placed and sized before it becomes visible.
		ScriptUtils.calculateLocation(dialog, 450, 220);

		JPanel panelInside = new JPanel();

		GridBagLayout gbl_conPanel = new GridBagLayout();
		gbl_conPanel.rowHeights = new int[]{7, 7, 7, 7};
		gbl_conPanel.columnWidths = new int[]{0, 7, 7, 7};
		panelInside.setLayout(gbl_conPanel);

		upperPanel.add(panelInside, BorderLayout.CENTER);

		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.insets = new Insets(5, 5, 8, 10);
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = 0;
		gridBagConstraints2.anchor = GridBagConstraints.LINE_START;
		panelInside.add(new JLabel("Script Name: "), gridBagConstraints2);

		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridx = 1;
		gridBagConstraints.insets = new Insets(5, 0, 8, 0);
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		panelInside.add(new JLabel(scriptName), gridBagConstraints);

		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.insets = new Insets(0, 5, 8, 10);
		gridBagConstraints3.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints3.gridy = 1;
		gridBagConstraints3.gridx = 0;
		gridBagConstraints3.anchor = GridBagConstraints.LINE_START;
		panelInside.add(new JLabel("Split Page Name: "), gridBagConstraints3);

		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.insets = new Insets(0, 0, 8, 0);
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.anchor = GridBagConstraints.LINE_START;
		panelInside.add(new JLabel(pageName),gridBagConstraints1);

		GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.insets = new Insets(0, 5, 8, 10);
		gridBagConstraints4.gridy = 2;
		gridBagConstraints4.gridx = 0;
		gridBagConstraints4.anchor = GridBagConstraints.LINE_START;
		panelInside.add(new JLabel("New Page Name: "), gridBagConstraints4);

		GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.insets = new Insets(0, 0, 8, 0);
		gridBagConstraints5.ipadx = 120;
		gridBagConstraints5.gridy = 2;
		gridBagConstraints5.gridx = 1;
		gridBagConstraints5.anchor = GridBagConstraints.LINE_START;
		txtField = new JTextField();
		// The text field sends keys to keyPressed, so Enter submits the split with the same checks
		// as OK, and Escape closes the dialog.
		txtField.addKeyListener(this);
		gridBagConstraints5.weightx = 0.1;
		gridBagConstraints5.fill = GridBagConstraints.BOTH;
		panelInside.add(txtField, gridBagConstraints5);

		GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
		gridBagConstraints6.insets = new Insets(0,5,8,10);
		gridBagConstraints6.gridy = 3;
		gridBagConstraints6.gridx = 0;
		gridBagConstraints6.anchor = GridBagConstraints.LINE_START;
		panelInside.add(new JLabel("URL: "),gridBagConstraints6);

		GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
		gridBagConstraints7.insets = new Insets(0,0,8,0);
		gridBagConstraints7.gridy = 3;
		gridBagConstraints7.gridx = 1;
		gridBagConstraints7.anchor = GridBagConstraints.LINE_START;
		// urlNum is turned into text by string concatenation, so 3 shows as "3".
		panelInside.add(new JLabel(urlNum + ""), gridBagConstraints7);

		optionPane.add(upperPanel, BorderLayout.NORTH);

		dialog.setResizable(true);
		dialog.setTitle(ScriptMain.controllerSpecificInformation + "Split Page - " + scriptPath);
		// The dialog is modal, so this call returns only after dispose, which comes from Cancel,
		// Escape or a successful split.
		dialog.setVisible(true);
	}

	/**
	 * guiType is set before createBaseGUI and createUpperPanelForAppend because the notes text,
	 * table headers and getData all branch on it.
	 */
	public void showAppendWindow()
	{
		guiType = APPEND_PAGE;	

		createBaseGUI();

		// Building the center panel also loads the destination table at once through getData,
		// using the scriptPath given to the constructor.
		optionPane.add(createUpperPanelForAppend(),BorderLayout.CENTER);	
		
		ScriptUtils.calculateLocation(dialog,ScriptUtils.getWidth(1100),630);
		dialog.setResizable(true);
		dialog.setTitle(ScriptMain.controllerSpecificInformation + "Append Page To - " + scriptPath);
		// OK starts disabled. eventSrcScript or eventDestiScript turns it on once a real source
		// script is chosen.
		btnOk.setEnabled(false);
		dialog.setVisible(true);	
	}

	public void showCopyFlowWindow()
	{
		// Same build as the append window. Only guiType differs, which changes the notes, the
		// column titles and the servlet command that lists flows.
		guiType = COPY_FLOW;
		
		createBaseGUI();

		optionPane.add(createUpperPanelForAppend(),BorderLayout.CENTER);

		ScriptUtils.calculateLocation(dialog,ScriptUtils.getWidth(1100),630);
		dialog.setResizable(true);
		dialog.setTitle(ScriptMain.controllerSpecificInformation + "Copy Flow To - " + scriptPath);
		btnOk.setEnabled(false);
		dialog.setVisible(true);
	}

	public void showCopyFileWindow()
	{
		// Copy-file variant. With COPY_FILE, the table loaders list directory entries through
		// ServletReport.getList instead of running a command.
		guiType = COPY_FILE;
		createBaseGUI();

		optionPane.add(createUpperPanelForAppend(),BorderLayout.CENTER);

		ScriptUtils.calculateLocation(dialog,ScriptUtils.getWidth(1100),630);
		dialog.setResizable(true);
		dialog.setTitle(ScriptMain.controllerSpecificInformation + "Copy File To - " + scriptPath);
		btnOk.setEnabled(false);
		dialog.setVisible(true);
	}

	/**
	 * Source side: four combo rows (profile, project, subproject, script) above the checkbox
	 * table. The first three are preselected from the constructor names. The script combo keeps
	 * whatever getScriptNames puts first.
	 */
	private JPanel createSourcePanel()
	{
		JPanel srcPanel = new JPanel();//creating panel
		srcPanel.setLayout(new BorderLayout(5, 7));
		srcPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.LOWERED), " Source Script "));

		JPanel panelInside = new JPanel();

		GridBagLayout gbl_conPanel = new GridBagLayout();
		gbl_conPanel.columnWidths = new int[] { 0, 0 };
		gbl_conPanel.rowHeights = new int[] { 0, 7, 7 };
		panelInside.setLayout(gbl_conPanel);

		JLabel lblProfileName = new JLabel();
		lblProfileName.setText("Profile Name");
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.insets = new Insets(0, 0, 0, 5);
		gridBagConstraints1.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.ipadx = 70;
		panelInside.add(lblProfileName, gridBagConstraints1);

		Object[] availableProfiles = mainFrameForSrc.getProfileNames();
		comboSrcProfile = new JComboBox<>(availableProfiles);
		comboSrcProfile.setSelectedItem(strSrcProfileName);
		// The listener is added after setSelectedItem, so the preselection does not fire
		// actionPerformed and start a cascade during construction.
		comboSrcProfile.addActionListener(this);
		comboSrcProfile.setActionCommand("combo_src_profile");

		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints2.gridy = 0;
		gridBagConstraints2.gridx = 1;
		gridBagConstraints2.insets = new Insets(5, 0, 5, 5);
		gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
		panelInside.add(comboSrcProfile, gridBagConstraints2);
		
		JLabel lblProjName = new JLabel();
		lblProjName.setText("Project Name");
		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.insets = new Insets(0, 0, 0, 5);
		gridBagConstraints3.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints3.gridy = 1;
		gridBagConstraints3.gridx = 0;
		gridBagConstraints3.ipadx = 70;
		panelInside.add(lblProjName, gridBagConstraints3);
		
		// Project choices come from the constructor's profile name, not from the combo, so they
		// match the preselected profile.
		Object[] availableProjects =  mainFrameForSrc.getProjNames(strSrcProfileName);
		comboSrcProj = new JComboBox<>(availableProjects);
		comboSrcProj.setSelectedItem(strSrcProjName);
		comboSrcProj.addActionListener(this);
		comboSrcProj.setActionCommand("combo_src_proj");

		GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints4.gridy = 1;
		gridBagConstraints4.gridx = 1;
		gridBagConstraints4.insets = new Insets(5, 0, 5, 5);
		gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
		panelInside.add(comboSrcProj, gridBagConstraints4);
		
		JLabel lblSubProjName = new JLabel();
		lblSubProjName.setText("Subproject Name");
		GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints5.insets = new Insets(0, 0, 0, 5);
		gridBagConstraints5.gridy = 2;
		gridBagConstraints5.gridx = 0;
		gridBagConstraints5.ipadx = 70;
		panelInside.add(lblSubProjName, gridBagConstraints5);
		
		Object[] availableSubProjects = mainFrameForSrc.getSubProjNames(strSrcProfileName, strSrcProjName);
		comboSrcSubProj = new JComboBox<>(availableSubProjects);
		comboSrcSubProj.setSelectedItem(strSrcSubProjName);
		comboSrcSubProj.addActionListener(this);
		comboSrcSubProj.setActionCommand("combo_src_subproj");

		GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
		gridBagConstraints6.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints6.insets = new Insets(5, 0, 5, 5);
		gridBagConstraints6.gridy = 2;
		gridBagConstraints6.gridx = 1;
		gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
		panelInside.add(comboSrcSubProj, gridBagConstraints6);

		JLabel lblScriptName = new JLabel();
		lblScriptName.setText("Script Name");
		GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
		gridBagConstraints7.insets = new Insets(0, 0, 0, 5);
		gridBagConstraints7.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints7.gridy = 3;
		gridBagConstraints7.gridx = 0;
		gridBagConstraints7.ipadx = 70;
		panelInside.add(lblScriptName, gridBagConstraints7);
		
		// The path key is profile/project/subproject from the current selections, for example
		// "prof1/projA/subA".
		Object[] availableScripts = mainFrameForSrc.getScriptNames(comboSrcProfile.getSelectedItem() + "/" + comboSrcProj.getSelectedItem() + "/" + comboSrcSubProj.getSelectedItem());			
		comboSrcScript = new JComboBox<>(availableScripts);
		comboSrcScript.addActionListener(this);
		comboSrcScript.setActionCommand("combo_src_script");
	
		GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
		gridBagConstraints8.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints8.insets = new Insets(5, 0, 5, 5);
		gridBagConstraints8.gridy = 3;
		gridBagConstraints8.gridx = 1;
		gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
		// A fixed preferred and minimum width keeps long script names from widening this half of
		// the dialog.
		comboSrcScript.setPreferredSize(new Dimension(ScriptUtils.getWidth(230),20));
		comboSrcScript.setMinimumSize(new Dimension(ScriptUtils.getWidth(230),20));
		panelInside.add(comboSrcScript, gridBagConstraints8);
		
		srcPanel.add(new JLabel(" "),BorderLayout.EAST);
		srcPanel.add(new JLabel(" "),BorderLayout.WEST);
		srcPanel.add(new JLabel(""),BorderLayout.SOUTH);
		srcPanel.add(panelInside,BorderLayout.NORTH);

		// The checkbox table goes in the center. It starts empty and is filled by eventSrcScript
		// when a source script is picked.
		srcPanel.add(createSrcPanelForAppend(),BorderLayout.CENTER);	
		return srcPanel;
	}

	/**
	 * Destination side, built like the source side. It also preselects strScriptName in the script
	 * combo and fills a single-column list of the destination's existing pages, flows or files.
	 */
	private JPanel createDestiPanel()
	{
		JPanel destiPanel = new JPanel();
		destiPanel.setLayout(new BorderLayout(5, 7));
		destiPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.LOWERED), " Destination Script "));

		JPanel panelInside = new JPanel();
		GridBagLayout gbl_conPanel = new GridBagLayout();
		gbl_conPanel.columnWidths = new int[] { 0, 0 };
		gbl_conPanel.rowHeights = new int[] { 0, 7, 7 };
		panelInside.setLayout(gbl_conPanel);
		// This panel is added again to NORTH below. Swing removes a component from its old slot
		// before re-adding it, so it ends up only in NORTH, and the center holds the list table.
		destiPanel.add(panelInside);

		JLabel lblProfileName = new JLabel();
		lblProfileName.setText("Profile Name");
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.insets = new Insets(0, 0, 0, 5);
		gridBagConstraints1.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.ipadx = 70;
		panelInside.add(lblProfileName, gridBagConstraints1);
		
		Object[] availableProfiles = mainFrameForSrc.getProfileNames();
		comboDestiProfile = new JComboBox<>(availableProfiles);
		// The destination profile and project start on the source names given to the constructor,
		// so both halves open on the same location.
		comboDestiProfile.setSelectedItem(strSrcProfileName);
		comboDestiProfile.addActionListener(this);
		comboDestiProfile.setActionCommand("combo_desti_profile");

		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints2.gridy = 0;
		gridBagConstraints2.gridx = 1;
		gridBagConstraints2.insets = new Insets(5, 0, 5, 5);
		gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
		panelInside.add(comboDestiProfile, gridBagConstraints2);

		JLabel lblProjName = new JLabel();
		lblProjName.setText("Project Name");
		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.insets = new Insets(0, 0, 0, 0);
		gridBagConstraints3.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints3.gridy = 1;
		gridBagConstraints3.gridx = 0;
		gridBagConstraints3.ipadx = 70;
		panelInside.add(lblProjName, gridBagConstraints3);
		
		Object[] availableProjects =  mainFrameForSrc.getProjNames(strSrcProfileName);
		comboDestiProj = new JComboBox<>(availableProjects);
		comboDestiProj.setSelectedItem(strSrcProjName);
		comboDestiProj.addActionListener(this);
		comboDestiProj.setActionCommand("combo_desti_proj");

		GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints4.gridy = 1;
		gridBagConstraints4.gridx = 1;
		gridBagConstraints4.insets = new Insets(5, 0, 5, 0);
		gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
		panelInside.add(comboDestiProj, gridBagConstraints4);

		JLabel lblSubProjName = new JLabel();
		lblSubProjName.setText("Subproject Name");
		GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints5.insets = new Insets(0, 0, 0, 0);
		gridBagConstraints5.gridy = 2;
		gridBagConstraints5.gridx = 0;
		gridBagConstraints5.ipadx = 70;
		panelInside.add(lblSubProjName, gridBagConstraints5);
		
		// Uses the project the combo actually shows, which differs from strSrcProjName only if
		// that name was not in the list.
		Object[] availableSubProjects = mainFrameForSrc.getSubProjNames(strSrcProfileName, comboDestiProj.getSelectedItem());
		comboDestiSubProj = new JComboBox<>(availableSubProjects);
		comboDestiSubProj.setSelectedItem(strSrcSubProjName);
		comboDestiSubProj.addActionListener(this);
		comboDestiSubProj.setActionCommand("combo_desti_subproj");

		GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
		gridBagConstraints6.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints6.insets = new Insets(5, 0, 5, 0);
		gridBagConstraints6.gridy = 2;
		gridBagConstraints6.gridx = 1;
		gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
		panelInside.add(comboDestiSubProj, gridBagConstraints6);

		JLabel lblScriptName = new JLabel();
		lblScriptName.setText("Script Name");
		GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
		gridBagConstraints7.insets = new Insets(0, 0, 0, 0);
		gridBagConstraints7.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints7.gridy = 3;
		gridBagConstraints7.gridx = 0;
		gridBagConstraints7.ipadx = 70;
		panelInside.add(lblScriptName, gridBagConstraints7);

		Object[] availableScripts = mainFrameForSrc.getScriptNames(comboDestiProfile.getSelectedItem() + "/" +comboDestiProj.getSelectedItem() + "/" + comboDestiSubProj.getSelectedItem());			
		comboDestiScript = new JComboBox<>(availableScripts);
		// Preselection happens before the listener is attached, so it does not call
		// eventDestiScript. The list shown comes from getData and scriptPath.
		comboDestiScript.setSelectedItem(strScriptName);

		comboDestiScript.addActionListener(this);
		comboDestiScript.setActionCommand("combo_desti_script");
	
		GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
		gridBagConstraints8.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints8.insets = new Insets(5, 0, 5, 0);
		gridBagConstraints8.gridy = 3;
		gridBagConstraints8.gridx = 1;
		gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
		comboDestiScript.setPreferredSize(new Dimension(ScriptUtils.getWidth(230),20));
		comboDestiScript.setMinimumSize(new Dimension(ScriptUtils.getWidth(230),20));
		panelInside.add(comboDestiScript, gridBagConstraints8);
		
		destiPanel.add(new JLabel(" "),BorderLayout.WEST);
		destiPanel.add(new JLabel(" "),BorderLayout.EAST);
		destiPanel.add(new JLabel(""),BorderLayout.SOUTH);
		destiPanel.add(panelInside,BorderLayout.NORTH);

		destiPanel.add(createDestiPanelForAppend(),BorderLayout.CENTER);
		
		return destiPanel;
	}

	/**
	 * Called only from the append, copy-flow and copy-file show methods. Each of those types has
	 * its own notes text, so notesLbl is set before it is added.
	 */
	private JPanel createUpperPanelForAppend()
	{
		JPanel upperPanel = new JPanel();
		upperPanel.setLayout(new BorderLayout(15,5));

		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());

		JLabel notesLbl = null;

		if(guiType == APPEND_PAGE)
		{
			notesLbl = new JLabel("<Html> 1. Please select one or more pages(s) of the "
										+ "source script which are to be appended to the destination script." +
										"<br><br>  2. You can give the same page name or can give the new page name." +
										"<br><br>  3. Selected pages will be appended at the last of destination script.<br><br></html>");
			
		}
		else if(guiType == COPY_FLOW)
		{
			notesLbl = new JLabel("<Html> 1. Please select one flow from the "
										+ "source script and copied it to the destination script ." +
										"<br><br>  2. You can give the same flow name or can give the new flow name." +
										"<br><br>  3. Selected flow will be copied to the Destination script.<br><br></html>");
			
		}
		else if(guiType == COPY_FILE)
		{
			notesLbl = new JLabel("<Html> 1. Please select one file from the "
										+ "source script and copied it to the destination script ." +
										"<br><br>  2. You can give the same file name or can give the new file name." +
										"<br><br>  3. Selected file will be copied to the Destination script.<br><br></html>");
			
		}
		
		JPanel p4 = new JPanel();
		p4.setLayout(new BorderLayout());

		// below statement will creates a border for the panel
		p4.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.LOWERED), " Notes "));
		p4.add(new JLabel(" "),BorderLayout.WEST);
		p4.add(notesLbl, BorderLayout.CENTER);
				
		JPanel p5 = new JPanel();
		GridBagLayout gbl_conPanel = new GridBagLayout();
		gbl_conPanel.columnWeights = new double[]{1.0};
		gbl_conPanel.columnWidths = new int[]{7};
		p5.setLayout(gbl_conPanel);

		GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
		gridBagConstraints9.insets = new Insets(0, 0, 0, 0);
		gridBagConstraints9.gridy = 0;
		gridBagConstraints9.gridx = 0;
		gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints9.weightx = 1.0;
		p5.add(p4, gridBagConstraints9);

		JPanel insidePanel = new JPanel();
		GridBagLayout gbl_conPanel1 = new GridBagLayout();
		gbl_conPanel1.columnWidths = new int[]{7, 0};
		insidePanel.setLayout(gbl_conPanel1);

		GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
		gridBagConstraints10.insets = new Insets(0, 0, 0, 0);
		gridBagConstraints10.gridy = 0;
		gridBagConstraints10.gridx = 0;
		gridBagConstraints10.weightx = 1.0;
		gridBagConstraints10.fill = GridBagConstraints.HORIZONTAL;
		// GridBagLayout copies the constraints on add, so changing gridx afterwards moves only the
		// destination panel into column 1. Both halves keep the same weight and padding.
		gridBagConstraints10.ipadx = ScriptUtils.getWidth(160);
		gridBagConstraints10.ipady = 200;
		// The source panel must be built first, because getData for the destination table reads
		// comboSrcProfile to find the workspace.
		insidePanel.add(createSourcePanel(),gridBagConstraints10);

		gridBagConstraints10.gridy = 0;
		gridBagConstraints10.gridx = 1;

		insidePanel.add(createDestiPanel(),gridBagConstraints10);
		panel.add(new JLabel(" "),BorderLayout.WEST);
		panel.add(new JLabel(" "),BorderLayout.EAST);
		panel.add(p5,BorderLayout.SOUTH);
		
		panel.add(insidePanel, BorderLayout.CENTER);
				
		upperPanel.add(new JLabel(" "),BorderLayout.WEST);
		upperPanel.add(new JLabel(" "),BorderLayout.EAST);
		upperPanel.add(panel, BorderLayout.CENTER);
	
		return upperPanel;
	}

	/**
	 * Wraps the source table in a scroll pane. If the table cannot be made, it shows an error and
	 * returns null instead of a panel.
	 */
	private JPanel createSrcPanelForAppend()
	{
		JPanel srcPanel = new JPanel(new BorderLayout());
		
		dataTableForSrc = createTableForSrc();

		if(dataTableForSrc == null)
		{
			JOptionPane.showMessageDialog(null, "Can not create data table."
												, "Error"
												, JOptionPane.ERROR_MESSAGE);
			return null;
		}
		
		JScrollPane sample = new JScrollPane(dataTableForSrc);
		srcPanel.add(sample, BorderLayout.CENTER);

		return srcPanel;
	}

	/**
	 * Same wrapping for the destination list. createTableForDesti returns null when getData fails,
	 * which leads to the error dialog here.
	 */
	private JPanel createDestiPanelForAppend()
	{
		JPanel destiPanel = new JPanel(new BorderLayout());

		dataTableForDesti = createTableForDesti();
		
		if(dataTableForDesti == null)
		{
			JOptionPane.showMessageDialog(null, "Can not create data table."
												, "Error"
												, JOptionPane.ERROR_MESSAGE);
			return null;
		}

		JScrollPane sample = new JScrollPane(dataTableForDesti);
		destiPanel.add(sample, BorderLayout.CENTER);

		return destiPanel;
	}

	/**
	 * Three columns: a checkbox, the source name and an editable new name. It starts with zero
	 * rows, and eventSrcScript adds rows of the form [false, name, ""].
	 */
	private JTable createTableForSrc()
	{	
		String columnNames[] = null;

		if(guiType == APPEND_PAGE)
			columnNames = new String[]{""
									, "Source Script Page(s)"
								    , "New Page Name"};
		else if(guiType == COPY_FLOW)
			columnNames = new String[]{""
									, "Source Script Flow(s)"
									, "New Flow Name"};
		else if(guiType == COPY_FILE)
			columnNames = new String[]{""
									, "Source Script File(s)"
									, "New File Name"};

		Object[][] data = new Object[0][3];

		if(data == null)
			return null;

		tableModelForSrc = new MyTableModel(data, columnNames);
		// Stripes unselected cells: even rows such as 0 and 2 get the even-row color, odd rows the
		// odd-row color. Selected cells keep the renderer's selection colors. Any exception is
		// logged and null is returned for that cell.
		JTable table = new JTable(tableModelForSrc)
		{
			//to add alternater colors in the table
			public Component prepareRenderer(TableCellRenderer renderer, int row, int col)
			{
				try
				{
					Component comp = super.prepareRenderer(renderer, row, col); 
					if(row % 2 == 0 && !isCellSelected(row,col))
						comp.setBackground(NSColor.ltableEvenrowcolor());
					if(row % 2 != 0  && !isCellSelected(row,col))
						comp.setBackground(NSColor.ltableOddrowcolor());
					return comp;
				}
				catch(Exception e)
				{
					scriptLog.stackTraceLog(className, "prepareRenderer", "", "", "Exception", e);
					return null;
				}	
			}
		};

		// Only the source model is watched. tableChanged copies the name into the new-name column
		// when a checkbox is ticked.
		tableModelForSrc.addTableModelListener(this);
		return setTableProp(table);
	}

	/**
	 * One read-only column listing the destination's current entries. The rows come from getData
	 * straight away, and eventDestiScript reloads them later.
	 */
	private JTable createTableForDesti()
	{
		String columnNames[] = null;

		if(guiType == APPEND_PAGE)
			columnNames = new String[]{"Destination Script Page(s)"};
		else if(guiType == COPY_FLOW)
			columnNames = new String[]{"Destination Flow List"};
		else if(guiType == COPY_FILE)
			columnNames = new String[]{"Destination File List"};

		// A null from getData means loading failed and the user has already been told, so no table
		// is built.
		Object[][] data = getData();

		if(data == null)
			return null;
		else
			tableModelForDesti = new MyTableModel(data, columnNames);

		JTable table = new JTable(tableModelForDesti)
		{
			//to add alternater colors in the table
			public Component prepareRenderer(TableCellRenderer renderer, int row, int col)
			{
				try
				{
					Component comp = super.prepareRenderer(renderer, row, col); 
					if(row % 2 == 0 && !isCellSelected(row,col))
						comp.setBackground(NSColor.ltableEvenrowcolor());
					if(row % 2 != 0  && !isCellSelected(row,col))
						comp.setBackground(NSColor.ltableOddrowcolor());
					return comp;
				}
				catch(Exception e)
				{
					scriptLog.stackTraceLog(className, "prepareRenderer", "", "", "Exception", e);
					return null;
				}
			}
		};

		return setTableProp(table);
	}

	/**
	 * Lists the entries of scriptPath in the workspace of the selected source profile. Append asks
	 * nsu_get_page, copy-flow asks nsu_script_tool with -o AllFlowList, and copy-file lists the
	 * directory and drops hidden and work entries. The result is an n-by-1 array: a list
	 * ["p1","p2"] becomes {{"p1"},{"p2"}}. It returns null when listing or the error check fails.
	 */
	private Object[][] getData()
	{
		Object[][] data = null;
		Object[][] arrSrciptPages = null;
		String servletCmd = "";

		String servletArgs = "";

		String profileName = comboSrcProfile.getSelectedItem().toString();
		String workspacePath = mainFrameForSrc.getWorkspaceWithProfilePath(profileName);
		ServletReport servletRepObj = new ServletReport();

		StringBuffer outdata = new StringBuffer();

		if(guiType == APPEND_PAGE)
		{
			servletCmd = "nsu_get_page";
			// Arguments are the script path after -s and the workspace after -w. For COPY_FILE
			// they stay empty, and only the error message uses them.
			servletArgs = "-s " + scriptPath + " -w " + workspacePath;
		}
		else if(guiType == COPY_FLOW)
		{
			servletCmd = "nsu_script_tool";
			servletArgs = "-o AllFlowList -s " + scriptPath + " -w " + workspacePath;
		}

		try	
		{
			if(guiType == COPY_FILE)
			{
				// The directory URL is the code base, then "../../", then the relative script
				// path.
				String urlPath = ScriptMain.urlCodeBase + "../../" + scriptPath;
				String[] srciptPages = servletRepObj.getList(ScriptMain.urlCodeBase, "../NetstormServlet", "/webapps", urlPath, outdata);

				if (srciptPages != null)
				{
					vecDestiPages = new Vector();

					for(int i = 0; i < srciptPages.length; i++)
					{
						// Skips the names WEB-INF, dump and temp, and any name that starts with
						// ".", "#" or "Snapshots" or ends with "~". For example, "page1~" is
						// dropped and "page1" is kept. This filter is shorter than the source-side
						// filter in eventSrcScript.
						if(srciptPages[i].equals("WEB-INF") || srciptPages[i].equals("dump") || srciptPages[i].equals("temp") || srciptPages[i].startsWith(".") 
																			|| srciptPages[i].endsWith("~") || srciptPages[i].startsWith("#") || srciptPages[i].startsWith("Snapshots"))
							continue;
						
						vecDestiPages.add(srciptPages[i]);
					}
				}
			}
			else
			{
				vecDestiPages = servletRepObj.runCmd(ScriptMain.urlCodeBase, "../NetstormServlet", servletCmd, servletArgs, "", 0, mainFrameForSrc.userName, null, outdata);
			}
			
			// A null list here ends loading with no table.
			if(vecDestiPages == null)
				return null;
			
			// chkErrorAndShowAlert checks the returned list and the servlet output. When it
			// returns false the method returns null.
			if(!ScriptUtils.chkErrorAndShowAlert(vecDestiPages,outdata))
			{
				return null;
			}
		}
		catch(Exception e)
		{
			// Any exception from the servlet calls shows the argument string and yields null, the
			// same result as a failed listing.
			JOptionPane.showMessageDialog(null, "Can not get Data of script - '" + servletArgs + "'"
												, "Error"
												, JOptionPane.ERROR_MESSAGE);
			return null;
		}

		// Each listed name becomes a one-cell row, in list order.
		arrSrciptPages = new Object[vecDestiPages.size()][1];
		
		for(int i = 0; i < vecDestiPages.size(); i++)
		{
			arrSrciptPages[i][0] = vecDestiPages.get(i).toString();
		}

		return arrSrciptPages;
	}

	/**
	 * Turns each row array into one element of a Vector. The rows stay Object arrays and are not
	 * copied.
	 */
	private Vector convert2DToVec(Object[][] objTableData)
	{
		Vector rowVec = new Vector();

		for(int i = 0; i < objTableData.length; i++)
		{
			rowVec.add(objTableData[i]);
		}

		return rowVec;
	}

	/**
	 * Applies the shared look and column widths to both tables. In a multi-column table, column 0
	 * is fixed at 30 pixels for the checkbox and the others prefer 120. A single-column table
	 * gives its only column 120. So the source table gets 30/120/120 and the destination list gets
	 * 120.
	 */
	private JTable setTableProp(JTable table)
	{
		scriptLog.debugLog(className, "setTableProp", "", "", "Start method");
		
		table.setBackground(NSColor.leftPanelcolor());
		table.setBorder(BorderFactory.createLineBorder(Color.black));
		table.setFont(NSColor.mediumPlainFont());
		table.setGridColor(NSColor.rightPanelcolor());
		table.setSelectionForeground(NSColor.tableRowSelectionForeGroundColor());
		table.setSelectionBackground(NSColor.tableRowSelectionBackGroundColor());
		JTable.createScrollPaneForTable(table);

		JTableHeader header = table.getTableHeader();
		header.setReorderingAllowed(false);
		DefaultTableCellRenderer defaultTableCellObject = new DefaultTableCellRenderer();
		defaultTableCellObject.setHorizontalAlignment(SwingConstants.CENTER);
		defaultTableCellObject.setBackground(NSColor.tableHeaderColor());
		defaultTableCellObject.setForeground(NSColor.tableHeaderFgColor());
		defaultTableCellObject.setFont(NSColor.mediumFont());
		// The header's default renderer centers titles and uses the header colors. Column
		// reordering is turned off so column indices 0 to 2 keep the meaning the handlers expect.
		header.setDefaultRenderer(defaultTableCellObject);
		table.setTableHeader(header);

		header.setPreferredSize(new Dimension(100, 16));

		// Only a single-column table skips the narrow first column. That is how this method tells
		// the destination list from the checkbox table.
		boolean singleColFlag = table.getColumnCount() == 1;

		for(int i = 0; i < table.getColumnCount(); i++)
		{
			TableColumn tcolumn = table.getColumnModel().getColumn(i);

			// Every column gets ColumnRenderer, which draws checkboxes, alignment and tooltips.
			tcolumn.setCellRenderer(new ColumnRenderer());

			if(i == 0 && !singleColFlag)
			{
				tcolumn.setMaxWidth(30);
				tcolumn.setMinWidth(30);
			}
			else
			{
				tcolumn.setPreferredWidth(120);
			}
		}
		return table;
	}
	
	/**
	 * Escape closes the dialog. Enter runs the operation for the current guiType, with the same
	 * split-page checks as the OK branch of actionPerformed. Other keys do nothing.
	 */
	@Override
	public void keyPressed(KeyEvent ke) 
	{
		if(ke.getKeyCode() == ke.VK_ESCAPE) 
			dialog.dispose();
		else if(ke.getKeyCode() == ke.VK_ENTER)
			if(guiType == APPEND_PAGE)
				eventOkAppend();
			else if(guiType == SPLIT_PAGE)
			{
				String dupPageName = txtField.getText();

				// An empty name is rejected here before the isValidName check runs.
				if(dupPageName.equals(""))
				{
					CustomOptionPane.showMessageDialog(null, "New page name can not be empty.",
							"ERROR", JOptionPane.ERROR_MESSAGE,txtField);
					return;
				}
	
				if(ScriptUtils.isValidName(dupPageName,"page",txtField))
					eventOkSplitPage(pageName, dupPageName, urlNum);
			}
			else if(guiType == COPY_FLOW)
				eventOkCopyFlow();
			else if(guiType == COPY_FILE)
				eventOkCopyFile();
	}

	@Override
	public void keyReleased(KeyEvent ke) {}

	@Override
	public void keyTyped(KeyEvent ke) {}

	/**
	 * Reacts only to single-cell edits in the checkbox column. Ticking row 2 whose name is "Login"
	 * fills its new-name cell with "Login", and unticking clears it.
	 */
	@Override
	public void tableChanged(TableModelEvent tme)
	{
		int column = tme.getColumn(); 

	    // Row inserts and deletions report ALL_COLUMNS, and multi-row updates have different first
	    // and last rows, so table loading and clearing are ignored.
	    if(tme.getFirstRow() != tme.getLastRow() || column == TableModelEvent.ALL_COLUMNS) 
			return;

		int row = tme.getFirstRow();
	
		if(column == 0)
		{
			Object valueObj = tableModelForSrc.getValueAt(row, column);
	
			if(valueObj instanceof Boolean)
			{
				// Writing to column 2 fires another event, but it is for column 2, so this method
				// returns without writing again.
				if((Boolean)valueObj == true)
					tableModelForSrc.setValueAt(tableModelForSrc.getValueAt(row, 1), row, 2);
				else
					tableModelForSrc.setValueAt("", row, 2);
			}
		}
	}

	/**
	 * Combo events cascade downward: a profile change reloads projects, a project change reloads
	 * subprojects, a subproject change reloads scripts, and a script choice fills that side's
	 * table. The "ok" command runs the current operation. Any other command, which is Cancel,
	 * disposes the dialog.
	 */
	@Override
	public void actionPerformed(ActionEvent ae)
	{
		String actionCommand = ae.getActionCommand();
		JComboBox comboBox;

		Object object = ae.getSource();
		if (object instanceof JComboBox)
		{
			comboBox = (JComboBox) object;
			// The command is read from the combo itself, because the event may come from a
			// selection change made in code.
			actionCommand = comboBox.getActionCommand();

			if (actionCommand.equals("combo_src_profile"))
				updateProjectList(true);

			// This chain is separate from the profile check above, but a command matches only one
			// branch, so at most one handler runs per event.
			if (actionCommand.equals("combo_src_proj"))
				updateSubProjectList(true);
			else if (actionCommand.equals("combo_src_subproj"))
				updateScriptList(true);
			else if (actionCommand.equals("combo_src_script"))
				eventSrcScript();
			else if (actionCommand.equals("combo_desti_profile"))
				updateProjectList(false);
			else if (actionCommand.equals("combo_desti_proj"))
				updateSubProjectList(false);
			else if (actionCommand.equals("combo_desti_subproj"))
				updateScriptList(false);
			else if (actionCommand.equals("combo_desti_script"))
				eventDestiScript();
		}
		else if(actionCommand.equals("ok"))		
		{
			if(guiType == SPLIT_PAGE)
			{
				String dupPageName = txtField.getText();

				if(dupPageName.equals(""))
				{
					CustomOptionPane.showMessageDialog(null, "New page name can not be empty.",
							"ERROR", JOptionPane.ERROR_MESSAGE,txtField);
					return;
				}
		
				if(ScriptUtils.isValidName(dupPageName,"page",txtField))
					eventOkSplitPage(pageName, dupPageName, urlNum);
			
			}
			else if(guiType == APPEND_PAGE)
				eventOkAppend();
			else if(guiType == COPY_FLOW)
				eventOkCopyFlow();
			else if(guiType == COPY_FILE)
				eventOkCopyFile();
		}
		else
			dialog.dispose();
	}

	/**
	 * Refills one script combo, source or destination, from the profile/project/subproject
	 * currently selected above it. A list of one entry or fewer counts as no scripts and only
	 * shows an error.
	 */
	private void updateScriptList(boolean updateForSrcTable)
	{
		try
		{
			scriptLog.debugLog(className, "updateScriptList","","", " Method called. ");
			JComboBox comboBox, comboBox1, comboBox2, comboBox3;

			if (updateForSrcTable)
			{
				comboBox = comboSrcProfile;
				comboBox1 = comboSrcProj;
				comboBox2 = comboSrcSubProj;
				comboBox3 = comboSrcScript;
			}
			else
			{
				comboBox = comboDestiProfile;
				comboBox1 = comboDestiProj;
				comboBox2 = comboDestiSubProj;
				comboBox3 = comboDestiScript;
			}

			String profileName = comboBox.getSelectedItem().toString();
			String projectName = comboBox1.getSelectedItem().toString();
			String subProjectName = comboBox2.getSelectedItem().toString();

			// Detaching the listener stops removeAllItems and addItem from firing actionPerformed
			// while the combo is rebuilt.
			comboBox3.removeActionListener(this);
			comboBox3.removeAllItems();

			Object[] availScriptList= mainFrameForSrc.getScriptNames(profileName + "/" + projectName+"/"+subProjectName);		
			if(availScriptList == null ||availScriptList.length <= 1) 
			{
				JOptionPane.showMessageDialog(null, "Script is not available in the Sub-project - " + profileName + "/" + projectName + "/" + subProjectName,
											 "ERROR", JOptionPane.ERROR_MESSAGE);
				return;
			}

			for(int i = 0; i <availScriptList.length; i++)
				comboBox3.addItem(availScriptList[i]);

			// Because the listener comes back only after filling, the first script selected by
			// addItem does not reload the table. The user has to pick a script for eventSrcScript
			// or eventDestiScript to run.
			comboBox3.addActionListener(this);
		}
		catch(Exception e)
		{
			scriptLog.stackTraceLog(className, "updateScriptList", "", "", "Exception Occurred", e);
			scriptLog.stackTraceLog(className, "updateScriptList","","", "Exception Occurred",e);
		}
	}

	/**
	 * Rebuilds the subproject combo from the frame's table of subproject lists, keyed first by
	 * profile and then by project, and then cascades into updateScriptList for the same side.
	 */
	private void updateSubProjectList(boolean updateForSrcTable)
	{
		try
		{
			scriptLog.debugLog(className, "updateSubProjectList","","", " Method called. ");
			
			JComboBox comboBox, comboBox1, comboBox2, comboBox3;
			
			if (updateForSrcTable)
			{
				comboBox = comboSrcProfile;
				comboBox1 = comboSrcProj;
				comboBox2 = comboSrcSubProj;
				comboBox3 = comboSrcScript;
			}
			else
			{
				comboBox = comboDestiProfile;
				comboBox1 = comboDestiProj;
				comboBox2 = comboDestiSubProj;
				comboBox3 = comboDestiScript;
			}

			String profileNam = comboBox.getSelectedItem().toString();
			String projectNam = comboBox1.getSelectedItem().toString();

			comboBox2.removeActionListener(this);
			comboBox2.removeAllItems();
		
			Hashtable hashProjSubProj = (Hashtable)mainFrameForSrc.hashProjSubproj.get(profileNam);
			ArrayList availSubProjList = (ArrayList)hashProjSubProj.get(projectNam);

			// With no subprojects, the script combo is also emptied so it does not keep names from
			// the previous subproject.
			if(availSubProjList.size() <= 0)
			{
				tempdisableActionListn(comboBox3);
				JOptionPane.showMessageDialog(null, "projects is not available in the project - " +projectNam, "ERROR", JOptionPane.ERROR_MESSAGE);
				return;
			}
			
			for(int i = 0; i <availSubProjList.size(); i++)
				comboBox2.addItem(availSubProjList.get(i));

			comboBox2.addActionListener(this);
			updateScriptList(updateForSrcTable);
		}
		catch(Exception e)
		{
			scriptLog.stackTraceLog(className, "updateSubProjectList","","", "Exception Occurred",e);
		}
	}

	/**
	 * Rebuilds the project combo for the selected profile and then cascades through subprojects
	 * and scripts. The old project name is read first and used only in the error message.
	 */
	private void updateProjectList(boolean updateForSrcTable)
	{
		try
		{
			scriptLog.debugLog(className, "updateProjectList","","", " Method called. ");
			
			JComboBox comboBox, comboBox1, comboBox2, comboBox3;
			
			if (updateForSrcTable)
			{
				comboBox = comboSrcProfile;
				comboBox1 = comboSrcProj;
				comboBox2 = comboSrcSubProj;
				comboBox3 = comboSrcScript;
			}
			else
			{
				comboBox = comboDestiProfile;
				comboBox1 = comboDestiProj;
				comboBox2 = comboDestiSubProj;
				comboBox3 = comboDestiScript;
			}

			String profileNam = comboBox.getSelectedItem().toString();
			String projectNam = comboBox1.getSelectedItem().toString();

			comboBox1.removeActionListener(this);
			comboBox1.removeAllItems();

			Object[] availProjList = mainFrameForSrc.getProjNames(profileNam);
			
			// With no projects, the subproject and script combos are emptied as well, so none of
			// the lower combos keeps stale names.
			if(availProjList.length <= 0)
			{
				tempdisableActionListn(comboBox2);
				tempdisableActionListn(comboBox3);
				JOptionPane.showMessageDialog(null, "Subprojects is not available in the project - " + projectNam, 
												"ERROR", JOptionPane.ERROR_MESSAGE);
				return;
			}
			
			for(int i = 0; i < availProjList.length; i++)
				comboBox1.addItem(availProjList[i]);

			comboBox1.addActionListener(this);
			updateSubProjectList(updateForSrcTable);
		}
		catch(Exception e)
		{
			scriptLog.stackTraceLog(className, "updateSubProjectList","","", "Exception Occurred",e);
		}
	}

	/**
	 * Empties a combo without running this class's handler, then reattaches the listener.
	 */
	private void tempdisableActionListn(JComboBox comboObj)
	{
		comboObj.removeActionListener(this);
		comboObj.removeAllItems();
		comboObj.addActionListener(this);
	}

	/**
	 * Loads the source table for the chosen script. Append lists pages with nsu_get_page.
	 * Copy-flow lists flows with nsu_script_tool and refuses LEGACY scripts. Copy-file lists the
	 * directory with a wider filter. The placeholder "-Select Script-" leaves the table empty and
	 * OK disabled.
	 */
	private void eventSrcScript()
	{
		String profileName = comboSrcProfile.getSelectedItem().toString();
		String selSourceProj = comboSrcProj.getSelectedItem().toString();
		String selSourceSubProj = comboSrcSubProj.getSelectedItem().toString();
		String selSourceScript = comboSrcScript.getSelectedItem().toString();
		String servletCmd = "";
		String servletArgs = "";
		Vector pageNames = null;

		// Relative path without the profile, for example "projA/subA/scripts/Login". The workspace
		// goes separately after -w.
		String srcScriptPath = selSourceProj + "/" + selSourceSubProj + "/" + "scripts" + "/" + selSourceScript;
		String workspacePath = mainFrameForSrc.getWorkspaceWithProfilePath(profileName);
		
		// Rows are removed from the last index down, so the indices still to be removed do not
		// shift.
		for (int rowNo = tableModelForSrc.getRowCount() - 1; rowNo >= 0; rowNo--) 
		{
			tableModelForSrc.removeRow(rowNo);
		}

		if (selSourceScript.equals("-Select Script-"))
		{
			vecSrcPages = new Vector();
			btnOk.setEnabled(false);
		}
		else
		{
			// The flow data is read for every type, but only the COPY_FLOW branch checks its
			// script type.
			ScriptFlowData SFobj = mainFrameForSrc.getScriptFlowData(workspacePath, selSourceProj, selSourceSubProj, selSourceScript);

			if(guiType == APPEND_PAGE)
			{
				servletCmd = "nsu_get_page";
				servletArgs = "-s " + srcScriptPath + " -w " + workspacePath;
			}
			else if(guiType == COPY_FLOW)
			{
				if(SFobj.getScriptType().equalsIgnoreCase("LEGACY"))
				{
					JOptionPane.showMessageDialog(null, selSourceScript +" is a Legacy Type script." 
														+ "Operation can not be performed on legacy type script" + servletArgs + "'", "Error", JOptionPane.ERROR_MESSAGE);
					return;
				}
				
				servletCmd = "nsu_script_tool";
				servletArgs = "-o AllFlowList -s " + srcScriptPath + " -w " + workspacePath;
			}

			ServletReport servletRepObj = new ServletReport();
		
			StringBuffer outdata = new StringBuffer();
			if(guiType != COPY_FILE)
			{
				try
				{
					vecSrcPages = servletRepObj.runCmd(ScriptMain.urlCodeBase, "../NetstormServlet", servletCmd, servletArgs, "", 0, mainFrameForSrc.userName, null, outdata);

					if(!ScriptUtils.chkErrorAndShowAlert(vecSrcPages,outdata))
					{
						return;
					}
				}
				catch(Exception e)
				{
					JOptionPane.showMessageDialog(null, "Can not get data of script - '" + servletArgs + "'", "Error", JOptionPane.ERROR_MESSAGE);
					return;
				}
			}
			else
			{
				String urlPath = ScriptMain.urlCodeBase + "../../" + mainFrameForSrc.getRealtivePathToScript(profileName,selSourceProj,selSourceSubProj,selSourceScript);
				String[] srciptPages = servletRepObj.getList(ScriptMain.urlCodeBase, "../NetstormServlet", "/webapps", urlPath, outdata);

				if (srciptPages == null)
				{
					JOptionPane.showMessageDialog(null, "Can not get file(s) of script - '" + selSourceScript + "'", "Error", JOptionPane.ERROR_MESSAGE);
					return;
				}

				vecSrcPages = new Vector();
				for(int i = 0; i < srciptPages.length; i++)
				{
					// Besides the entries the destination listing skips, this also hides script.h,
					// script.detail, script.capture, registrations.spec and http_request_body, so
					// none of them can be chosen to copy.
					if(srciptPages[i].equals("WEB-INF") || srciptPages[i].equals("dump") || srciptPages[i].equals("temp") || srciptPages[i].startsWith(".") 
																	|| srciptPages[i].endsWith("~") || srciptPages[i].startsWith("#") 
																	|| srciptPages[i].startsWith("Snapshots") || srciptPages[i].equals("script.h") || srciptPages[i].equals("script.detail")  || srciptPages[i].equals("script.capture") || srciptPages[i].equals("registrations.spec") || srciptPages[i].equals("http_request_body") )
						continue;

					vecSrcPages.add(srciptPages[i]);
				}
			}
			
			if(!comboSrcScript.getSelectedItem().toString().equals("-Select Script-"))
				btnOk.setEnabled(true);

			for(int i = 0; i < vecSrcPages.size(); i++)
			{
				Object[] row = new Object[3];
				// Column 0 holds a Boolean, so MyTableModel.getColumnClass reports Boolean and
				// JTable edits it as a checkbox.
				row[0] = new Boolean(false);
				row[1] = vecSrcPages.get(i).toString();
				row[2] = "";
				tableModelForSrc.addRow(row);
			}

			btnOk.setEnabled(true);
		}
	}

	/**
	 * Refills the destination subproject combo for the selected project, always under the
	 * "default" profile. The listener is reattached before the items are added, so adding the
	 * first item fires combo_desti_subproj.
	 */
	private void eventDestiProj()
	{
		String destiProj = comboDestiProj.getSelectedItem().toString();

		try
		{
			comboDestiSubProj.removeActionListener(this);
			comboDestiSubProj.removeAllItems();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		Object[] projects = mainFrameForSrc.getSubProjNames("default", destiProj);

		if(projects.length <= 0)
		{
			JOptionPane.showMessageDialog(null, "Subprojects is not available in the project - " + destiProj,
											"ERROR", JOptionPane.ERROR_MESSAGE);

			return;
		}

		comboDestiSubProj.addActionListener(this);

		for(int i = 0; i < projects.length; i++)
		{
			comboDestiSubProj.addItem(projects[i]);
		}
	}

	/**
	 * Refills the destination script combo using the key "project/subproject", without a profile.
	 * If no subproject is selected, the first item is used. The listener is reattached before
	 * filling, so adding the first script fires eventDestiScript.
	 */
	private void eventDestiSubProj()
	{
		String destiPro = comboDestiProfile.getSelectedItem().toString();
		String destiProj = comboDestiProj.getSelectedItem().toString();
		Object destiSubPro = comboDestiSubProj.getSelectedItem();

		if(destiSubPro == null)
		{
			destiSubPro = comboDestiSubProj.getItemAt(0);
		}

		try
		{
			comboDestiScript.removeActionListener(this);
			comboDestiScript.removeAllItems();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		Object[] scripts = mainFrameForSrc.getScriptNames(destiProj + "/" + destiSubPro);
		
		if(scripts.length <= 0)
		{
			JOptionPane.showMessageDialog(null, "Script is not available in the project - " + destiProj, 
											"ERROR", JOptionPane.ERROR_MESSAGE);

			return;
		}
	
		comboDestiScript.addActionListener(this);

		for(int i = 0; i < scripts.length; i++)
		{
			comboDestiScript.addItem(scripts[i]);
		}
	}

	/**
	 * Reloads the destination list for the chosen script. It also sets the shared scriptPath to
	 * that script's relative path, which the dialog title, the append self-check and the append
	 * success message then use.
	 */
	private void eventDestiScript()
	{
		String desitPro = comboDestiProfile.getSelectedItem().toString();
		String destiProj = comboDestiProj.getSelectedItem().toString();
		String destiSubPro = comboDestiSubProj.getSelectedItem().toString();
		String destiScript = comboDestiScript.getSelectedItem().toString();
		String workspacePath = mainFrameForSrc.getWorkspaceWithProfilePath(desitPro);
		
		for (int rowNo = tableModelForDesti.getRowCount() - 1; rowNo >= 0; rowNo--) 
		{
			tableModelForDesti.removeRow(rowNo);
		}

		if (!destiScript.equals("-Select Script-"))
		{
			ServletReport servletRepObj = new ServletReport();
		
			StringBuffer outdata = new StringBuffer();

			// Overwriting this field changes which script later listings and checks treat as the
			// destination.
			scriptPath = destiProj + "/" + destiSubPro + "/" + "scripts" + "/" + destiScript;
			String servletCmd = "";
			String servletArgs = "";

			if(guiType == APPEND_PAGE)
			{
				servletCmd = "nsu_get_page";
				servletArgs = "-s " + scriptPath + " -w " + workspacePath;
				dialog.setTitle(ScriptMain.controllerSpecificInformation + "Append Page To - " + scriptPath);
			}
			else if(guiType == COPY_FLOW)
			{
				servletCmd = "nsu_script_tool";
				servletArgs = "-o AllFlowList "  + " -s " + scriptPath + " -w " + workspacePath;
				dialog.setTitle(ScriptMain.controllerSpecificInformation + "Copy Flow To - " + scriptPath);
			}

			if(guiType != COPY_FILE)
			{
				try
				{
					vecDestiPages = servletRepObj.runCmd(ScriptMain.urlCodeBase, "../NetstormServlet", servletCmd, servletArgs, "", 0, mainFrameForSrc.userName, null, outdata);

					if(!ScriptUtils.chkErrorAndShowAlert(vecDestiPages,outdata))
					{
						return;
					}
				}
				catch(Exception e)
				{
					JOptionPane.showMessageDialog(null, "Can not get page(s) of script - '" + servletArgs + "'", "Error", JOptionPane.ERROR_MESSAGE);
					return;
				}
			}
			else
			{
				// Copy-file lists the directory. Its filter also drops http_request_body, and it
				// keeps script.capture and the other names that the source filter hides.
				String urlPath = ScriptMain.urlCodeBase + "../../" + mainFrameForSrc.getRealtivePathToScript(desitPro,destiProj,destiSubPro,destiScript);
				String[] srciptPages = servletRepObj.getList(ScriptMain.urlCodeBase, "../NetstormServlet", "/webapps", urlPath, outdata);

				if (srciptPages == null)
				{
					JOptionPane.showMessageDialog(null, "Can not get file(s) of script - '" + scriptPath+ "'", "Error", JOptionPane.ERROR_MESSAGE);
					return;
				}

				vecDestiPages = new Vector();
				for(int i = 0; i < srciptPages.length; i++)
				{
					if(srciptPages[i].equals("WEB-INF") || srciptPages[i].equals("dump") || srciptPages[i].equals("temp") || srciptPages[i].startsWith(".") 
																	|| srciptPages[i].endsWith("~") || srciptPages[i].startsWith("#") 
																	|| srciptPages[i].startsWith("Snapshots") || srciptPages[i].equals("http_request_body"))
						continue;

					vecDestiPages.add(srciptPages[i]);
				}

				dialog.setTitle(ScriptMain.controllerSpecificInformation + "Copy File To - " + scriptPath);
			}

			for(int i = 0; i < vecDestiPages.size(); i++)
			{
				Object[] row = new Object[1];
				row[0] = vecDestiPages.get(i).toString();
				tableModelForDesti.addRow(row);
			}
			
			// OK is enabled only when a real source script is also selected, because every
			// operation needs both sides.
			if(!comboSrcScript.getSelectedItem().toString().equals("-Select Script-"))
				btnOk.setEnabled(true);
		}
		else
		{
			vecDestiPages = new Vector();
			btnOk.setEnabled(false);
		}

		// Syncs the table rows with vecDestiPages. If the table has at least as many rows, it
		// writes each name and blanks the extra rows. Otherwise it overwrites the existing rows
		// and adds the rest: with 2 rows and 3 names, rows 0 and 1 are rewritten and a third row
		// is added. Right after the reload above, the counts are equal.
		if(dataTableForDesti.getRowCount() >= vecDestiPages.size())
		{
			for(int i = 0; i < dataTableForDesti.getRowCount(); i++)
			{
				if(i < vecDestiPages.size())
				{
					dataTableForDesti.setValueAt(vecDestiPages.get(i).toString(),i,0);
				}
				else
				{
					dataTableForDesti.setValueAt("",i,0);
				}
			}
		}
		else
		{
			for(int i = 0; i < vecDestiPages.size(); i++)
			{
				if(i < dataTableForDesti.getRowCount())
				{
					dataTableForDesti.setValueAt(vecDestiPages.get(i).toString(),i,0);
				}
				else
				{
					Object[] row = new Object[1];
					row[0] = vecDestiPages.get(i).toString();
					tableModelForDesti.addRow(row);
				}
			}
		}
	}

	/**
	 * Appends each ticked source page under its new name to the destination script with one
	 * nsu_append_page call. It checks permissions on both sides, matching script types, that
	 * source and destination differ (except for C and JAVA), new names, and edit locks on the
	 * destination flow file. Then it reopens that flow in the editor.
	 */
	private void eventOkAppend() 
	{
		String servletCmd = "nsu_append_page";
		String servletArgs = "";
		String appendDesTypFile = "script.capture";
		// Non-C and non-JAVA scripts keep "script.capture" as both the flow file and its base
		// name.
		String flowBaseName = "script.capture";
		String scriptType = "";
		
		String profileName = comboSrcProfile.getSelectedItem().toString();
		String projectName = comboSrcProj.getSelectedItem().toString();
		String subProjectName = comboSrcSubProj.getSelectedItem().toString();
		String scriptName = comboSrcScript.getSelectedItem().toString();
		String workspacePath = mainFrameForSrc.getWorkspaceWithProfilePath(profileName);

		if(!checkSelectedProjSubprojPermission(projectName, subProjectName))
			return;
		
		String profileName1 = comboDestiProfile.getSelectedItem().toString();
		String projectName1 = comboDestiProj.getSelectedItem().toString();
		String subProjectName1 = comboDestiSubProj.getSelectedItem().toString();
		String scriptName1 = comboDestiScript.getSelectedItem().toString();
		String workspacePath1 = mainFrameForSrc.getWorkspaceWithProfilePath(profileName1);

		if(!checkSelectedProjSubprojPermission(projectName1, subProjectName1))
			return;
		
		ScriptFlowData SFobj = mainFrameForSrc.getScriptFlowData(workspacePath1, projectName1, subProjectName1, scriptName1);

		// For C and JAVA scripts, the target flow file is the one selected in the script tree.
		// Entry 5 of the returned node names is taken as its file name.
		if(SFobj.getScriptType().equals("C") || SFobj.getScriptType().equals("JAVA"))
		{

			Vector selectedNodeNames= mainFrameForSrc.scriptLeftPane.getSelectedNodeName(false,5,"Flow",false,null);
			
			if(selectedNodeNames == null)
				return;
			
			// Example: "flow1.java" has length 10, so 10 - 5 keeps "flow1". "flow1.c" has length
			// 7, so 7 - 2 also gives "flow1".
			appendDesTypFile = selectedNodeNames.get(5).toString();

			// strip the ".c" or ".java" extension
			if(SFobj.getScriptType().equals("C"))
				flowBaseName = appendDesTypFile.substring(0, appendDesTypFile.length() - 2);
			else
				flowBaseName = appendDesTypFile.substring(0, appendDesTypFile.length() - 5);

		}

		ScriptFlowData srcSFobj = mainFrameForSrc.getScriptFlowData(workspacePath, projectName, subProjectName, scriptName);
		
		// Pages can only be appended between scripts of the same type. The shared type then picks
		// the argument format and the lock key.
		if(!srcSFobj.getScriptType().equals(SFobj.getScriptType()))
		{
			JOptionPane.showMessageDialog(null, "Source and destination scripts are not compatiable.\r\n Both scripts should be of same type" 
								,"Error", JOptionPane.ERROR_MESSAGE);

			return;
		}
		else 
			scriptType = SFobj.getScriptType();

		
		// Walks the tree from the root through the destination profile, project, subproject,
		// script and flow. The flow node is passed to setFileToEditor after a successful append.
		ScriptNode ProfilerootNode =(ScriptNode) mainFrameForSrc.scriptLeftPane.getTreeModel().getRoot();
		ScriptNode desiProfileNode = mainFrameForSrc.scriptLeftPane.getNodeByName(ProfilerootNode, profileName1);
		ScriptNode desiProjNode = mainFrameForSrc.scriptLeftPane.getNodeByName(desiProfileNode, projectName1);
		ScriptNode desiSubProjNode = mainFrameForSrc.scriptLeftPane.getNodeByName(desiProjNode, subProjectName1);
		ScriptNode desiScriptNode = mainFrameForSrc.scriptLeftPane.getNodeByName(desiSubProjNode,scriptName1);
		ScriptNode desiFlowNode = mainFrameForSrc.scriptLeftPane.getNodeByName(desiScriptNode,appendDesTypFile);
		
		mainFrameForSrc.scriptData.setTempScriptNode(desiScriptNode);
	

		Vector newPageNames = new Vector();
		for(int i = 0; i < dataTableForSrc.getRowCount(); i++)
		{
			// The cast works because eventSrcScript puts a Boolean in column 0 of every row.
			boolean selValue = (Boolean)dataTableForSrc.getValueAt(i,0);
			
			String srcPath = projectName + "/" + subProjectName + "/" + "scripts" + "/" + scriptName;

			// The same-script check compares against scriptPath, which eventDestiScript sets to
			// the destination path. It runs on the first row even if that row is not ticked. C and
			// JAVA scripts may append within the same script.
			if(srcPath.equals(scriptPath) && (!scriptType.equalsIgnoreCase("C") && !scriptType.equalsIgnoreCase("JAVA")))
			{
				JOptionPane.showMessageDialog(null, "Source and destination scripts cannot be same.", "Error", JOptionPane.ERROR_MESSAGE);
				return;
			}
			else
			{
				if(selValue == true)
				{
					String dupPageName = dataTableForSrc.getValueAt(i,2).toString();

					// A ticked row normally holds the name copied by tableChanged, so an empty
					// cell means the user cleared it.
					if(dupPageName.equals(""))
					{
						JOptionPane.showMessageDialog(null, "Please specify new page name(s) for all selected row(s).", 
																				"Error", JOptionPane.ERROR_MESSAGE);
						return;
					}
					else
					{
						// A new name must not already exist in the destination list and must not
						// repeat among the rows already accepted in this pass.
						if(vecDestiPages.contains(dupPageName))
						{
							JOptionPane.showMessageDialog(null, "Given page name - '" + dupPageName + "' already exist in destination script - '" 
														+ comboDestiScript.getSelectedItem() + "'.", "Error", JOptionPane.ERROR_MESSAGE);
							return;
						}

						if(newPageNames.contains(dupPageName))
						{
							JOptionPane.showMessageDialog(null, "Page name - '" + dupPageName + "' already given as a new page.", "Error", JOptionPane.ERROR_MESSAGE);
							return;
						}
						else
						{
							newPageNames.add(dupPageName);
						}

						if(!ScriptUtils.isValidName(dupPageName,"page"))
							return;

						// The first accepted row starts the argument string, and each later row
						// adds a "-p page -n newName" pair. For non-C types, ticking Home→Home2
						// and Cart→Cart2 gives "-s projA/subA/scripts/S -d projB/subB/scripts/T -p
						// Home -n Home2 -p Cart -n Cart2".
						if(servletArgs.equals(""))
						{
							String page = dataTableForSrc.getValueAt(i,1).toString();
							String workspacePathToSrc = mainFrameForSrc.getWorkspaceWithProfilePath(profileName);
							String workspacePathToDest = mainFrameForSrc.getWorkspaceWithProfilePath(profileName1);

							// C and JAVA appends also pass the source workspace after -w, the
							// destination flow base name after -F and the destination workspace
							// after -W, because the flow file lives in a workspace.
							if(!scriptType.equalsIgnoreCase("C") && !scriptType.equalsIgnoreCase("JAVA"))
								servletArgs = "-s " + srcPath + " -d " + scriptPath + " -p " + page + " -n " + dupPageName;
							else
								servletArgs = "-s " + srcPath + " -w " + workspacePathToSrc
												+ " -d " + scriptPath + " -F " + flowBaseName + " -p " 
												+ page + " -n " + dupPageName + " -W " + workspacePathToDest;
						}
						else
						{
							String page = dataTableForSrc.getValueAt(i,1).toString();

							servletArgs += " -p " + page + " -n " + dupPageName;
						}
					}
				}
			}
		}

		// Still empty after the loop means no row was ticked.
		if(servletArgs.equals(""))
		{
			JOptionPane.showMessageDialog(null, "Select page(s) to append.", "Error", JOptionPane.ERROR_MESSAGE);
			return;
		}

		ServletReport servletRepObj = new ServletReport();
	
		// The open-tab key is profile/project/subproject/script/flowBase.type, for example
		// "prof1/projB/subB/T/flow1.c" for a C script.
		if(mainFrameForSrc.getViewObjBasedOnProjSubProj.containsKey(profileName1 + "/" + projectName1+ "/" + subProjectName1 +"/" + scriptName1 +"/" + flowBaseName + "." + SFobj.getScriptType().toLowerCase()))
		{
			View newView = (View)mainFrameForSrc.getViewObjBasedOnProjSubProj.get(profileName1 + "/" + projectName1 + "/"  + subProjectName1 +"/" + scriptName1 +"/" +flowBaseName + "." + SFobj.getScriptType().toLowerCase());
			
			int tabNumber = mainFrameForSrc.scriptDockingWindow.newTabListHashMap.get(newView);

			ScriptTabData windowobj = (ScriptTabData)mainFrameForSrc.scriptDockingWindow.tabListHashMap.get(tabNumber);
			
			// If this user's open tab has the flow locked, its lock file is deleted before
			// appending. Otherwise a valid lock held by someone else blocks the append.
			if(windowobj.getScriptRightPaneObj().isLocked)
				mainFrameForSrc.scriptEditorEventManager.deleteLockFile(windowobj);
			else
			{
				if(mainFrameForSrc.scriptEventManager.checkLockValidity(profileName1,projectName1,subProjectName1,scriptName1,flowBaseName + "." + SFobj.getScriptType().toLowerCase())) 
				{
					JOptionPane.showMessageDialog(null, "Destination flow file is already opened in edit mode by another user.\n can not append page to destination flow file. ", "ERROR", JOptionPane.ERROR_MESSAGE);
					return;
				}
			}
		}
		else
		{
			// With no open tab for the flow, only the shared lock check runs.
			if(mainFrameForSrc.scriptEventManager.checkLockValidity(profileName1,projectName1,subProjectName1,scriptName1,flowBaseName + "." + SFobj.getScriptType().toLowerCase())) 
			{
				JOptionPane.showMessageDialog(null, "Destination flow file is opened in edit mode by another user.\n can not append page to destination flow file.", "ERROR", JOptionPane.ERROR_MESSAGE);
				return;
			}

		}
	
		StringBuffer outdata = new StringBuffer();
		try
		{
			// The returned list is used only to check for errors.
			Vector availDestiPageList = servletRepObj.runCmd(ScriptMain.urlCodeBase, "../NetstormServlet",servletCmd,servletArgs, "", 0, mainFrameForSrc.userName, null, outdata);

			if(!ScriptUtils.chkErrorAndShowAlert(availDestiPageList,outdata))
			{
				return;
			}
		}
		catch(Exception e)
		{
			JOptionPane.showMessageDialog(null, "Can not append page(s).", "Error", JOptionPane.ERROR_MESSAGE);
			return;
		}

		// The dialog closes only after the server reports success, so a failed append leaves the
		// user's selections in place.
		dialog.dispose();
		
		// Reopens the destination flow in the editor so the appended pages appear.
		mainFrameForSrc.scriptLeftPane.setFileToEditor(null, profileName1, projectName1, subProjectName1, scriptName1, appendDesTypFile , false, desiFlowNode);
		
											
		mainFrameForSrc.scriptLeftPane.addHttpRequestBodyNode();
	
		JOptionPane.showMessageDialog(null, "Appending page(s) done successfully to script - '" + scriptPath + "'.", "Append Page - " + scriptPath, JOptionPane.INFORMATION_MESSAGE);
	}
	
	/**
	 * Splits a page of the script open in the editor. The names come from the left pane's current
	 * selection, not from the dialog combos. After the split, page-capture style files also get
	 * their runlogic updated.
	 */
	public void eventOkSplitPage(String oldPageName, String newPageName, int urlNum)//old and new page names
	{
		String profileName = mainFrameForSrc.scriptLeftPane.getOpenWorkSpaceProfileName();
		String projectName = mainFrameForSrc.scriptLeftPane.getOpenProjName();
		String subprojectName = mainFrameForSrc.scriptLeftPane.getOpenSubProjName();
		String scriptName = mainFrameForSrc.scriptLeftPane.getOpenScriptName();
		String FileName =  mainFrameForSrc.scriptLeftPane.getOpenFileName();
		
		String workspacePath = mainFrameForSrc.getWorkspaceWithProfilePath(profileName);

		ScriptNode ProfilerootNode =(ScriptNode) mainFrameForSrc.scriptLeftPane.getTreeModel().getRoot();
		ScriptNode desiProfileNode = mainFrameForSrc.scriptLeftPane.getNodeByName(ProfilerootNode, profileName);
		ScriptNode desiProjNode = mainFrameForSrc.scriptLeftPane.getNodeByName(desiProfileNode, projectName);
		ScriptNode desiSubProjNode = mainFrameForSrc.scriptLeftPane.getNodeByName(desiProjNode, subprojectName);
		ScriptNode desiScriptNode = mainFrameForSrc.scriptLeftPane.getNodeByName(desiSubProjNode,scriptName);
		ScriptNode desiFlowNode = mainFrameForSrc.scriptLeftPane.getNodeByName(desiScriptNode,FileName);

		String scriptRelPath = projectName + "/" + subprojectName  + "/" + "scripts" + "/" + scriptName; 

		// The right pane is marked saved before the server call.
		mainFrameForSrc.scriptRightPane.isSaved = true;
		String servletCmd = "nsu_split_page";

		// Example: splitting Home into Home2 at URL 3 gives "-s projA/subA/scripts/T -w", then the
		// workspace, then "-o Home -p Home2 -i 3".
		String servletArgs = "-s " + scriptRelPath + " -w " + workspacePath
							+ " -o " + oldPageName + " -p " + newPageName +" -i "+ urlNum; 

		try
		{
			ServletReport servletRepObj = new ServletReport();
		
			StringBuffer outdata = new StringBuffer();
			if(!ScriptUtils.chkErrorAndShowAlert(servletRepObj.runCmd(ScriptMain.urlCodeBase, "../NetstormServlet", servletCmd, servletArgs, "", 0, mainFrameForSrc.userName, null,outdata),outdata))
			{
				return;
			}
		}
		catch(Exception e)
		{
			JOptionPane.showMessageDialog(null, "Can not split page for script - '" + scriptRelPath + "'", "Error", JOptionPane.ERROR_MESSAGE);
			return;
		}

		// The focused tab's lock file is deleted before the file is reloaded into the editor.
		mainFrameForSrc.getScriptEditorEventManagerObj().deleteLockFile(mainFrameForSrc.getCurrentlyFocussedTab());

		mainFrameForSrc.scriptLeftPane.setFileToEditor(null,mainFrameForSrc.scriptLeftPane.getOpenWorkSpaceProfileName(),mainFrameForSrc.scriptLeftPane.getOpenProjName(),
					mainFrameForSrc.scriptLeftPane.getOpenSubProjName(),mainFrameForSrc.scriptLeftPane.getOpenScriptName(),FileName , false, desiFlowNode);
		
		dialog.dispose();//disposes the input dialog used give new page name

		String strMsg = "Splitting of page - '" + oldPageName + "' done successfully to page - '" + newPageName + "'.";

		// && binds tighter than ||, so the runlogic update runs for script.capture or for any file
		// not ending in .c or .java. "flow1.c" goes to the else branch, while "script.capture" and
		// "notes.txt" run the update.
		if(FileName.equals("script.capture") || !FileName.endsWith(".c") && !FileName.endsWith( ".java"))
		{
			String servletCmdType = "nsi_update_runlogic";

			// Arguments are project, subproject, script, group name, the word "increment" and
			// oldPageIndex, all separated by spaces.
			String servletArgTypes = projectName + " " + subprojectName + " " + scriptName + " " + mainFrameForSrc.groupName + " increment " + oldPageIndex;

			StringBuffer outdata = new StringBuffer();

			try
			{
				ServletReport servletRepObj = new ServletReport();

				// If the runlogic check fails, the split still stands and only the message reports
				// the runlogic failure.
				if(!ScriptUtils.checkAndReturnError(servletRepObj.runCmd(ScriptMain.urlCodeBase, "../NetstormServlet", servletCmdType, servletArgTypes, "", 0, mainFrameForSrc.userName, null, outdata),outdata))
					strMsg += "\r\nBut cannot update runlogic.";
			}
			catch(Exception e)
			{
				strMsg += "\r\nBut error in updating runlogic.";
			}

			JOptionPane.showMessageDialog(null,  strMsg, "Split Page - " + scriptRelPath, JOptionPane.INFORMATION_MESSAGE);
					
			// The server output is added after the dialog has been shown, so it reaches only the
			// text area.
			if(outdata.length() > 0)
				strMsg += "Due to following:\r\n" + outdata + "\r\nNeed to update runlogic manually through RunLogic GUI.";
		}
		else
		{
			// C and JAVA flow files skip the runlogic update and only log and show the success
			// message.
			mainFrameForSrc.scriptUtils.appendToTxtArea(strMsg,mainFrameForSrc.scriptData);
			JOptionPane.showMessageDialog(null,  strMsg, "Split Page - " + scriptRelPath, JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		mainFrameForSrc.scriptUtils.appendToTxtArea(strMsg,mainFrameForSrc.scriptData);
	}

	/**
	 * Checks permissions, matching non-LEGACY script types and exactly one ticked row, then
	 * removes the extension from the new flow name and checks it against the destination list and
	 * the name rules. Then it hands the copy to CopyFlow.
	 */
	private void eventOkCopyFlow()
	{	
		String scriptType = "";
		String selectedSrcProfile = comboSrcProfile.getSelectedItem().toString();
		String selectedSrcProj = comboSrcProj.getSelectedItem().toString();
		String selectedSrcSubProj = comboSrcSubProj.getSelectedItem().toString();
		String selectedSrcScript = comboSrcScript.getSelectedItem().toString();
		String workspacePathToFrom = mainFrameForSrc.getWorkspaceWithProfilePath(selectedSrcProfile);

		if(!checkSelectedProjSubprojPermission(selectedSrcProj, selectedSrcSubProj))
			return;
		
		String selectedDestiProfile = comboDestiProfile.getSelectedItem().toString();
		String selectedDestiProj = comboDestiProj.getSelectedItem().toString();
		String selectedDestiSubProj = comboDestiSubProj.getSelectedItem().toString();
		String selectedDestiScript = comboDestiScript.getSelectedItem().toString();
		String workspacePath = mainFrameForSrc.getWorkspaceWithProfilePath(selectedDestiProfile);
		
		if(!checkSelectedProjSubprojPermission(selectedDestiProj, selectedDestiSubProj))
			return;
			
		ScriptFlowData destiSFobj = mainFrameForSrc.getScriptFlowData(workspacePath,selectedDestiProj,selectedDestiSubProj,selectedDestiScript);
		ScriptFlowData srcSFobj = mainFrameForSrc.getScriptFlowData(workspacePathToFrom,selectedSrcProj,selectedSrcSubProj,selectedSrcScript);
							
		if(!srcSFobj.getScriptType().equals(destiSFobj.getScriptType()))
		{
			JOptionPane.showMessageDialog(null, "Source and destination scripts are not compatiable.\r\n Both scripts should be of same type" 
								,"Error", JOptionPane.ERROR_MESSAGE);
			return;
		}
		else
			scriptType = destiSFobj.getScriptType();	

		if((srcSFobj.getScriptType().equalsIgnoreCase("LEGACY") 
				|| destiSFobj.getScriptType().equalsIgnoreCase("LEGACY")) )
		{
			JOptionPane.showMessageDialog(null, "opeartion can not be performed on Legacy Type script"
											, "Error", JOptionPane.ERROR_MESSAGE);
			return;
		}
		
		int noofRowsSelected=0;

		ScriptNode root = (ScriptNode) mainFrameForSrc.scriptLeftPane.getTreeModel().getRoot();
		ScriptNode selectedDestiProfNode = mainFrameForSrc.scriptLeftPane.getNodeByName(root, selectedDestiProfile);
		ScriptNode selectedDestiProjNode = mainFrameForSrc.scriptLeftPane.getNodeByName(selectedDestiProfNode, selectedDestiProj);
		ScriptNode selectedDestiSuProjNode = mainFrameForSrc.scriptLeftPane.getNodeByName(selectedDestiProjNode, selectedDestiSubProj);
		ScriptNode selectedDestiScrNode = mainFrameForSrc.scriptLeftPane.getNodeByName(selectedDestiSuProjNode,selectedDestiScript);
		
		String srcFlowName = "";
		String newFlowName = "";
		
		for(int i = 0; i < dataTableForSrc.getRowCount(); i++)
		{
			boolean selValue = (Boolean)dataTableForSrc.getValueAt(i,0);
			
			String srcPath = selectedSrcProj + "/" + selectedSrcSubProj + "/" + "scripts" + "/" + selectedSrcScript;
				
			if(selValue == true)
			{
				noofRowsSelected++;

				// A second ticked row stops the operation, so at most one flow is copied per OK.
				if(noofRowsSelected > 1)
				{
					JOptionPane.showMessageDialog(null, "You Can not select more than one flow at a time."
														, "Error", JOptionPane.ERROR_MESSAGE);

					return;
				}

				srcFlowName = dataTableForSrc.getValueAt(i,1).toString();
				newFlowName = dataTableForSrc.getValueAt(i,2).toString();

				// The name is cut at the first ".c" or ".java": "flow2.java" becomes "flow2". A
				// name with neither is kept whole.
				if(newFlowName.contains(".c"))
					newFlowName = newFlowName.substring(0,newFlowName.indexOf(".c"));
				else if(newFlowName.contains(".java"))
					newFlowName = newFlowName.substring(0,newFlowName.indexOf(".java"));
				
				if(vecDestiPages.contains(newFlowName))
				{
					JOptionPane.showMessageDialog(null, "Given flow name - '" + newFlowName + "' already exist in destination script - '" 
														+ comboDestiScript.getSelectedItem() + "' please specify the new flowName for the selected row."
														, "Error", JOptionPane.ERROR_MESSAGE);
					return;
				}
				
				if(!ScriptUtils.isValidName(newFlowName,"page"))
					return;

				// The dialog is disposed once the single row passes every check, before the copy
				// thread starts.
				dialog.dispose();//disposes the input dialog used give new page name

				scriptLog.debugLog(className, " srcScriptName = " + selectedSrcScript + " destiScriptName = " + selectedDestiScript + " scriptNode = " + selectedDestiScrNode
										, "","", "method called");
			}
		}	

		// With no ticked row the dialog stays open.
		if(noofRowsSelected == 0)
		{
			JOptionPane.showMessageDialog(null, " please  select the flow name from the table.","Error", JOptionPane.ERROR_MESSAGE);
			return ;
		}

		CopyFlow(srcFlowName, newFlowName, selectedSrcProfile, selectedSrcProj, selectedSrcSubProj, selectedSrcScript,
					 selectedDestiProfile, selectedDestiProj, selectedDestiSubProj, selectedDestiScript,
					 selectedDestiScrNode, scriptType);
	}

	/**
	 * Starts CopyFlowFrmSrcToDestiThread on a new thread with both locations, the flow names, the
	 * dialog and the destination tree node. It returns as soon as the thread starts.
	 */
	public void CopyFlow(String fromFlow, String newFlowName,
						String selectedSrcProfile, String selectedSrcProj, String selectedSrcSubProj, String selectedSrcScript,
						String selectedDestiProfile, String selectedDestiProj, String selectedDestiSubProj, String selectedDestiScript,
						ScriptNode selectedDestiScrNode, String scriptType) 
	{
		scriptLog.debugLog(className, "CopyFlow", "", "", "method called");
		
		
		CopyFlowFrmSrcToDestiThread threadObj = new CopyFlowFrmSrcToDestiThread(selectedDestiProfile,selectedDestiProj,selectedDestiSubProj,selectedDestiScript,selectedSrcProfile, selectedSrcProj, selectedSrcSubProj, selectedSrcScript, fromFlow, newFlowName,mainFrameForSrc,scriptLog,dialog,selectedDestiScrNode,scriptType);

		Thread copyFlowThread = new Thread(threadObj);
		copyFlowThread.start();
	}

	/**
	 * Copies one file between scripts. It checks permissions and exactly one ticked row. The new
	 * name must not be in the destination list and must pass both the parameter file-name rule and
	 * the file-type rule for its type. There is no script-type check here.
	 */
	private void eventOkCopyFile()
	{
		String selectedSrcProfile = comboSrcProfile.getSelectedItem().toString();
		String selectedSrcProj = comboSrcProj.getSelectedItem().toString();
		String selectedSrcSubProj = comboSrcSubProj.getSelectedItem().toString();
		String selectedSrcScript = comboSrcScript.getSelectedItem().toString();
				
		if(!checkSelectedProjSubprojPermission(selectedSrcProj, selectedSrcSubProj))
			return;
		
		String selectedDestiProfile = comboDestiProfile.getSelectedItem().toString();
		String selectedDestiProj = comboDestiProj.getSelectedItem().toString();
		String selectedDestiSubProj = comboDestiSubProj.getSelectedItem().toString();
		String selectedDestiScript = comboDestiScript.getSelectedItem().toString();
		
		if(!checkSelectedProjSubprojPermission(selectedDestiProj, selectedDestiSubProj))
			return;
		
		ScriptNode root = (ScriptNode) mainFrameForSrc.scriptLeftPane.getTreeModel().getRoot();
		ScriptNode selectedDestiProfNode = mainFrameForSrc.scriptLeftPane.getNodeByName(root, selectedDestiProfile);
		ScriptNode selectedDestiProjNode = mainFrameForSrc.scriptLeftPane.getNodeByName(selectedDestiProfNode, selectedDestiProj);
		ScriptNode selectedDestiSuProjNode = mainFrameForSrc.scriptLeftPane.getNodeByName(selectedDestiProjNode, selectedDestiSubProj);
		ScriptNode selectedDestiScrNode = mainFrameForSrc.scriptLeftPane.getNodeByName(selectedDestiSuProjNode,selectedDestiScript);
		
		String srcFileName = "";
		String newFileName = "";
		int noofRowsSelected=0;

		for(int i = 0; i < dataTableForSrc.getRowCount(); i++)
		{
			boolean selValue = (Boolean)dataTableForSrc.getValueAt(i,0);
			
			String srcPath = selectedSrcProj + "/" + selectedSrcSubProj + "/" + selectedSrcScript;

			if(selValue == true)
			{
				noofRowsSelected++;

				if(noofRowsSelected > 1)
				{
					JOptionPane.showMessageDialog(null, "You Can not select more than one file at a time."
														, "Error", JOptionPane.ERROR_MESSAGE);

					return;
				}

				srcFileName = dataTableForSrc.getValueAt(i,1).toString();
				newFileName = dataTableForSrc.getValueAt(i,2).toString();
				
				if(vecDestiPages.contains(newFileName))
				{
					JOptionPane.showMessageDialog(null, "Given file name - '" + newFileName + "' already exist in destination script - '" 
														+ comboDestiScript.getSelectedItem() + "' please specify the new file name for the selected row."
														, "Error", JOptionPane.ERROR_MESSAGE);
					return;
				}
				
				// The file type comes from the left pane's getType for the new name, and
				// ScriptFlowUtils.validateFileName decides whether that type is allowed.
				if(!ScriptUtils.isValidFileNameForParameter(newFileName) || !ScriptFlowUtils.validateFileName(mainFrameForSrc.scriptLeftPane.getType(newFileName)))
					return;
				
				dialog.dispose();//disposes the input dialog used give new page name

				scriptLog.debugLog(className, " srcScriptName = " + selectedSrcScript + " destiScriptName = " + selectedDestiScript + " scriptNode = " + selectedDestiScrNode
										, "","", "method called");
			}
		}	

		if(noofRowsSelected == 0)
		{
			JOptionPane.showMessageDialog(null, " please  select the file name from the table.","Error", JOptionPane.ERROR_MESSAGE);
			return ;
		}


		CopyFile(srcFileName,newFileName,selectedSrcProfile,selectedSrcProj, selectedSrcSubProj, selectedSrcScript, selectedDestiProfile, selectedDestiProj, selectedDestiSubProj, selectedDestiScript,  selectedDestiScrNode);
	}

	/**
	 * Starts CopyFileFrmSrcToDestiThread on a new thread with both locations, the file names, the
	 * dialog and the destination tree node, then returns.
	 */
	public void CopyFile(String fromFile,String newFileName, String selectedSrcProfile,
							String selectedSrcProj, String selectedSrcSubProj, String selectedSrcScript,
							String selectedDestiProfile, String selectedDestiProj, String selectedDestiSubProj, String selectedDestiScript,
							ScriptNode selectedDestiScrNode)
	{
		scriptLog.debugLog(className, "CopyFile", "","", "method called");
		
		CopyFileFrmSrcToDestiThread threadObj = new CopyFileFrmSrcToDestiThread(selectedDestiProfile,selectedDestiProj, selectedDestiSubProj, selectedDestiScript, selectedSrcProfile, selectedSrcProj, selectedSrcSubProj, selectedSrcScript, fromFile, newFileName,mainFrameForSrc,scriptLog,dialog, selectedDestiScrNode);

		Thread copyFileThread = new Thread(threadObj);
		copyFileThread.start();
	}

	/**
	 * Passes the tree's current selection with the given project and subproject to
	 * ScriptUtils.isPermissionForProjSubOroj and returns its answer. Each OK handler calls it once
	 * for the source and once for the destination.
	 */
	private boolean checkSelectedProjSubprojPermission(String projectName,String subprojectName)
	{
		if(!ScriptUtils.isPermissionForProjSubOroj(mainFrameForSrc.scriptLeftPane.getSelectedNode(),projectName,subprojectName))
		{
			return false;
		}
		
		return true;
	}

	/**
	 * Table model shared by both tables. Its editability rules rely on the source table's layout:
	 * checkbox in column 0, name in column 1, new name in column 2.
	 */
	class MyTableModel extends DefaultTableModel 
	{
		private String columnName[] = null;
	 	private Object data[][] = null;
		
		//Constructor
		public MyTableModel(Object[][] data, String columnName[]) 
		{
			super(data, columnName);
			
	      	this.data = data;
	      	this.columnName = columnName;
		}

		public Class getColumnClass(int col) 
		{
			// The class is taken from the value in row 0, so it needs at least one row when
			// called. A Boolean there makes JTable show column 0 as a checkbox.
			Object value = getValueAt(0, col);
			return value.getClass();
	    }//end of getColumnClass - Used to return the proper class and setting the renderer and editor for required column
	  
	    public boolean isCellEditable(int row, int col) 
	    {
			// A single-column model is the destination list and is never editable.
			if(getColumnCount() == 1)
				return false;

			// used to make table editable and individual cells selected for editing as required.
			if(col == 1)
				return false;
			else if(col == 2)
			{
				// The new-name cell is editable only while its row is ticked. The check always
				// reads the source model, which is right because only the source table has this
				// column.
				Object valueObj = tableModelForSrc.getValueAt(row, 0);

				if(valueObj instanceof Boolean)
				{
					if((Boolean)valueObj == true)
						return true;
					else
						return false;
				}

				return false;
			}
			else 
				return true;
	    }//end of isCellEditable - Used to set the cell as editable or non editable

	}//end of class - MyTableModel

	/**
	 * Renders every cell of both tables with one shared JCheckBox for Boolean cells. It centers
	 * the name columns and the single destination column, and keeps each row's table selection in
	 * step with its checkbox.
	 */
	class ColumnRenderer extends DefaultTableCellRenderer 
	{
		JCheckBox checkBox = new JCheckBox();

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	    {	
	    	Component returnComp = super.getTableCellRendererComponent(table, value, isSelected , hasFocus, row, column);//used as defult class
			boolean isSingleColFlag = table.getColumnCount() == 1;

	    	JLabel lable = (JLabel)returnComp;
		
			if(column == 1 || column == 2 || isSingleColFlag)
				lable.setHorizontalAlignment(SwingConstants.CENTER);
			else
				lable.setHorizontalAlignment(SwingConstants.LEFT);

			// The tooltip shows the full text, which a narrow column may cut off.
			lable.setToolTipText(lable.getText());
			boolean isCheckBox;

			// Only rows whose column 0 is a Boolean, which means source rows, get checkbox
			// handling. Destination cells return the plain label.
			Object valueObj = table.getValueAt(row, 0);

			if(valueObj instanceof Boolean)
			{
				boolean check = (Boolean)table.getValueAt(row,0);//getting the value of check box

				if(check)
					lable.setBackground(table.getSelectionBackground());
				else
				{
						lable.setForeground(table.getForeground());
						lable.setBorder(null);
				}

				if((value instanceof Boolean))
					isCheckBox = true;
				else
					isCheckBox = false;
				
				if(isCheckBox)
				{
					checkBox.setSelected(check);
					checkBox.setHorizontalAlignment(SwingConstants.CENTER);	

					if(check)
					{
						checkBox.setBackground(table.getSelectionBackground());
						// setRowSelectionInterval replaces any existing selection with this row,
						// and removeRowSelectionInterval deselects an unticked row, so the
						// highlight follows the checkboxes as cells are painted.
						table.setRowSelectionInterval(row, row);
					}
					else
					{
						checkBox.setForeground(table.getForeground());
						table.removeRowSelectionInterval(row, row);
					}

					// The same checkbox object is reused for every Boolean cell, so its selected
					// state and colors are reset on each call before it is returned.
					return checkBox;
				}
			}

			return returnComp;
		}
	}//end of class - ColumnRenderer
}
