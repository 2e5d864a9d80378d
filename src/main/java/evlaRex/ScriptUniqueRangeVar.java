/*
 * Builds a Swing form that adds or edits one unique range parameter and writes it back into the
 * script as an nsl_unique_range_var(...) statement. showUniqueRangeWindow picks one of two paths
 * by the script file name. For script.capture, eventAdd or setParameterIndex plus eventUpdate
 * re-parse the script and locate the caret or the entry, and insertString then edits the parser's
 * line array, its method list and scriptRightPane. For any other file, the C-type path edits only
 * arrUniqueRangeVarDataObj and arrAllParameterOfRegFile. One of the open methods must run before
 * eventOk, because eventOk reads the widgets that showEditWindow creates and uses the parser,
 * isAdd and the indexes stored while opening.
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.text.BadLocationException;

import syraBex.ScriptMain;

import vallaLio.ScriptUtils;

/**
 * Holds the form widgets together with the state carried from opening the form to eventOk; each
 * showEditWindow call replaces the widgets and the edit dialog, so eventOk always works on the
 * most recently built form.
 */
public class ScriptUniqueRangeVar {

	private JDialog showDialog;
	/**
	 * Created anew by each showEditWindow call before the panel is built, because
	 * createUpperPanelForEditWin sets its title.
	 */
	private JDialog editDialog;
	private JPanel createUpperPanelForEditWin;

	/**
	 * Text fields and combos are recreated with every panel; getUniqueRangeVarStr, eventOk and
	 * both insert methods read them.
	 */
	private JTextField txtVarForParameterName;
	private JTextField txtVarForStartRange;
	private JTextField txtVarForUserBlockSize;

	private JComboBox comboFormat;
	private JComboBox comboUpdateValueOn;
	private JComboBox comboActionOnRange;

	private ScriptMain scriptMain;
	private ScriptLog scriptLog;
	private ScriptParseCapture scriptParseCapture;

	private String className = "ScriptUniqueRangeVar";
	/**
	 * Name of the selected tree entry; getUpdateIndex compares it with each stored parameter name
	 * on the C-type path.
	 */
	private String selectedTreeNode;
	/**
	 * Holds the raw, untrimmed name typed in the form; eventOk sets it before any validation, so
	 * it keeps the value even when validation fails.
	 */
	private String parameterName;

	/**
	 * Base height scaled by ScriptUtils.getHeight for the three text fields; the combos use 20
	 * instead.
	 */
	private int BTN_HIGHT = 25;
	/**
	 * Row found by setParameterIndex in the parser data; it keeps its earlier value (0 on a new
	 * instance) when no row matches.
	 */
	private int updateIndex;
	/**
	 * Document offset where insertString writes the statement: just past the last existing entry's
	 * line in add mode, the start of the edited line in update mode, and -1 until one of them sets
	 * it.
	 */
	private int caretPos = -1;
	/**
	 * Position in the method list of the entry being updated on the script.capture path;
	 * eventUpdate copies it from updateIndex.
	 */
	private int index = -1;
	/**
	 * Chooses between appending a new entry and rewriting an existing one in both insert methods,
	 * and is passed to the C-type duplicate check.
	 */
	private boolean isAdd = false;
	/**
	 * Turned true only after eventOk has validated and inserted successfully.
	 */
	private boolean isStringInsertStatus = false;

	private Font font = new Font("+Body", Font.PLAIN, 12);

	/**
	 * Stores only the collaborators; the parser is supplied later by showUniqueRangeWindow or
	 * created by the script.capture path.
	 */
	public ScriptUniqueRangeVar(ScriptMain scriptMain, ScriptLog scriptLog) {
		this.scriptMain = scriptMain;
		this.scriptLog = scriptLog;

	}

	/**
	 * Records the add flag that eventOk later uses, creates a resizable option-pane dialog placed
	 * through calculateLocation with 430 by 150, and builds and stores the form panel.
	 */
	public void showEditWindow(ScriptUniqueRangeVarData uniqueRangeVarDataObj, boolean isAdd) {
		scriptLog.debugLog(className, "showEditWindow", "", "", "Method called");

		this.isAdd = isAdd;
		JOptionPane optionPane = new JOptionPane();
		// removeAll drops the pane's default message and button components, so the dialog starts
		// from an empty BorderLayout.
		optionPane.removeAll();
		optionPane.setLayout(new BorderLayout());
		// The dialog must exist before the panel is built, since the panel builder sets its title.
		editDialog = optionPane.createDialog(ScriptMain.getFrameObj(), "");
		editDialog.setResizable(true);
		ScriptUtils.calculateLocation(editDialog, 430, 150);

		createUpperPanelForEditWin = createUpperPanelForEditWin(uniqueRangeVarDataObj, isAdd);
		setCreateUpperPanelForEditWin(createUpperPanelForEditWin);
	}

	/**
	 * Lays out labels in column 0 and inputs in column 1, over rows 0 to 5, then in update mode
	 * fills every input from the given data object; in add mode that object is not read and may be
	 * null.
	 */
	private JPanel createUpperPanelForEditWin(ScriptUniqueRangeVarData uniqueRangeVarDataObj, boolean isAddMode) {
		JPanel createUpperPanel = new JPanel();
		createUpperPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), ""));

		GridBagLayout gbl_RadioPanel = new GridBagLayout();
		// Only the first four rows get these minimum heights; rows 4 and 5 use the defaults.
		gbl_RadioPanel.rowHeights = new int[] {0, 7, 7, 7};
		gbl_RadioPanel.columnWidths = new int[] {0, 7};
		createUpperPanel.setLayout(gbl_RadioPanel);

		JPanel mainPanel = new JPanel(new GridBagLayout());
		GridBagConstraints gbc1 = new GridBagConstraints();
		gbc1.anchor = GridBagConstraints.WEST;
		gbc1.fill = GridBagConstraints.BOTH;
		gbc1.insets = new Insets(5, 5, 5, 0);

		gbc1.gridy = 0;
		gbc1.gridx = 0;
		gbc1.weightx = 0.5;

		mainPanel.add(createUpperPanel, gbc1);

		JLabel lblParameter = new JLabel("Parameter Name");
		lblParameter.setFont(font);
		GridBagConstraints gbc_Parameter = new GridBagConstraints();
		gbc_Parameter.anchor = GridBagConstraints.WEST;
		gbc_Parameter.insets = new Insets(10, 5, 5, 10);
		gbc_Parameter.gridy = 0;
		gbc_Parameter.gridx = 0;
		createUpperPanel.add(lblParameter, gbc_Parameter);

		txtVarForParameterName = new JTextField();
		txtVarForParameterName.setPreferredSize(new Dimension(ScriptUtils.getWidth(100), ScriptUtils.getHeight(BTN_HIGHT)));
		txtVarForParameterName.setFont(font);
		txtVarForParameterName.setToolTipText("Enter parameter name");
		GridBagConstraints gbc_txtVar = new GridBagConstraints();
		gbc_txtVar.anchor = GridBagConstraints.WEST;
		gbc_txtVar.insets = new Insets(0, 15, 0, 0);
		gbc_txtVar.ipadx = 80;
		gbc_txtVar.gridy = 0;
		gbc_txtVar.gridx = 1;
		gbc_txtVar.weightx = 0.1;
		gbc_txtVar.fill = GridBagConstraints.WEST;
		createUpperPanel.add(txtVarForParameterName, gbc_txtVar);

		JLabel lblStartRange = new JLabel("Start Range");
		lblStartRange.setFont(font);
		GridBagConstraints gbc_StartRange = new GridBagConstraints();
		gbc_StartRange.anchor = GridBagConstraints.WEST;
		gbc_StartRange.insets = new Insets(0, 5, 0, 0);
		gbc_StartRange.gridy = 1;
		gbc_StartRange.gridx = 0;
		createUpperPanel.add(lblStartRange, gbc_StartRange);

		txtVarForStartRange = new JTextField();
		txtVarForStartRange.setPreferredSize(new Dimension(ScriptUtils.getWidth(100), ScriptUtils.getHeight(BTN_HIGHT)));
		txtVarForStartRange.setFont(font);
		txtVarForStartRange.setToolTipText("Enter Start Range");
		GridBagConstraints gbc_txtVarForStartRange = new GridBagConstraints();
		gbc_txtVarForStartRange.anchor = GridBagConstraints.WEST;
		gbc_txtVarForStartRange.insets = new Insets(0, 15, 0, 0);
		gbc_txtVarForStartRange.ipadx = 80;
		gbc_txtVarForStartRange.gridy = 1;
		gbc_txtVarForStartRange.gridx = 1;
		gbc_txtVarForStartRange.weightx = 0.1;
		gbc_txtVarForStartRange.fill = GridBagConstraints.WEST;
		createUpperPanel.add(txtVarForStartRange, gbc_txtVarForStartRange);

		JLabel lblUserBlockSize = new JLabel("User Block Size");
		lblUserBlockSize.setFont(font);
		// The Start Range constraints object is reused for the block size label; this does not
		// move the Start Range label, because GridBagLayout keeps its own copy of the constraints
		// passed to add.
		gbc_StartRange.anchor = GridBagConstraints.WEST;
		gbc_StartRange.insets = new Insets(3, 5, 0, 0);
		gbc_StartRange.gridy = 2;
		gbc_StartRange.gridx = 0;
		gbc_StartRange.anchor = GridBagConstraints.WEST;
		createUpperPanel.add(lblUserBlockSize, gbc_StartRange);

		txtVarForUserBlockSize = new JTextField();
		txtVarForUserBlockSize.setPreferredSize(new Dimension(ScriptUtils.getWidth(100), ScriptUtils.getHeight(BTN_HIGHT)));
		txtVarForUserBlockSize.setFont(font);
		txtVarForUserBlockSize.setToolTipText("Enter User Block Size");
		GridBagConstraints gbc_UserBlockSize = new GridBagConstraints();
		gbc_UserBlockSize.anchor = GridBagConstraints.WEST;
		gbc_UserBlockSize.insets = new Insets(3, 15, 0, 0);
		gbc_UserBlockSize.ipadx = 80;
		gbc_UserBlockSize.gridy = 2;
		gbc_UserBlockSize.gridx = 1;
		gbc_UserBlockSize.weightx = 0.1;
		gbc_UserBlockSize.fill = GridBagConstraints.WEST;
		createUpperPanel.add(txtVarForUserBlockSize, gbc_UserBlockSize);

		JLabel lblFormat = new JLabel("Format");
		lblFormat.setFont(font);
		GridBagConstraints gbc_Format = new GridBagConstraints();
		gbc_Format.anchor = GridBagConstraints.WEST;
		gbc_Format.ipadx = 10;
		gbc_Format.insets = new Insets(3, 5, 0, 0);
		gbc_Format.gridy = 3;
		gbc_Format.gridx = 0;
		createUpperPanel.add(lblFormat, gbc_Format);

		// The chosen pattern is copied as it stands into Format= of the statement, for example
		// "%03d" gives Format="%03d".
		comboFormat = new JComboBox(new Object[] {"%d", "%02d", "%03d", "%04d", "%05d", "%06d", "%07d", "%08d"});
		comboFormat.setPreferredSize(new Dimension(ScriptUtils.getWidth(100), ScriptUtils.getHeight(20)));
		comboFormat.setFont(font);
		comboFormat.setToolTipText("All");
		comboFormat.setActionCommand("Format");
		GridBagConstraints gbc_comboFormat = new GridBagConstraints();
		gbc_comboFormat.insets = new Insets(3, 15, 5, 0);
		gbc_comboFormat.anchor = GridBagConstraints.WEST;
		gbc_comboFormat.fill = GridBagConstraints.WEST;
		gbc_comboFormat.ipadx = 80;
		gbc_comboFormat.gridy = 3;
		gbc_comboFormat.gridx = 1;
		createUpperPanel.add(comboFormat, gbc_comboFormat);

		JLabel lblUpdateValueOn = new JLabel("Update Value On");
		lblUpdateValueOn.setFont(font);
		GridBagConstraints gbc_UpdateValueOn = new GridBagConstraints();
		gbc_UpdateValueOn.anchor = GridBagConstraints.WEST;
		gbc_UpdateValueOn.ipadx = 10;
		gbc_UpdateValueOn.insets = new Insets(0, 5, 0, 0);
		gbc_UpdateValueOn.gridy = 4;
		gbc_UpdateValueOn.gridx = 0;
		createUpperPanel.add(lblUpdateValueOn, gbc_UpdateValueOn);

		// The selected item is upper-cased into Refresh=, so "Use" becomes Refresh="USE".
		comboUpdateValueOn = new JComboBox(new Object[] {"Session", "Use"});
		comboUpdateValueOn.setPreferredSize(new Dimension(ScriptUtils.getWidth(100), ScriptUtils.getHeight(20)));
		comboUpdateValueOn.setFont(font);
		comboUpdateValueOn.setToolTipText("All");
		GridBagConstraints gbc_comboUpdateValueOn = new GridBagConstraints();
		gbc_comboUpdateValueOn.insets = new Insets(0, 15, 5, 0);
		gbc_comboUpdateValueOn.anchor = GridBagConstraints.WEST;
		gbc_comboUpdateValueOn.fill = GridBagConstraints.WEST;
		gbc_comboUpdateValueOn.ipadx = 80;
		gbc_comboUpdateValueOn.gridy = 4;
		gbc_comboUpdateValueOn.gridx = 1;
		createUpperPanel.add(comboUpdateValueOn, gbc_comboUpdateValueOn);

		JLabel lblActionOnRange = new JLabel("Action On Range Exceed");
		lblActionOnRange.setFont(font);
		GridBagConstraints gbc_ActionOnRange = new GridBagConstraints();
		gbc_ActionOnRange.anchor = GridBagConstraints.WEST;
		gbc_ActionOnRange.ipadx = 10;
		gbc_ActionOnRange.insets = new Insets(0, 5, 0, 0);
		gbc_ActionOnRange.gridy = 5;
		gbc_ActionOnRange.gridx = 0;
		createUpperPanel.add(lblActionOnRange, gbc_ActionOnRange);

		// These display labels are turned into keywords by getUniqueRangeVarStr and back into
		// labels by getActionRangeValue; a new form starts at "Fail session".
		comboActionOnRange = new JComboBox(new Object[] {"Continue with last value", "Fail session", "Repeat the range from start", "Stop Test"});
		comboActionOnRange.setPreferredSize(new Dimension(ScriptUtils.getWidth(100), ScriptUtils.getHeight(20)));
		comboActionOnRange.setFont(font);
		comboActionOnRange.setSelectedItem("Fail session");
		comboActionOnRange.setToolTipText("Fail session");
		// Only the tooltip follows the selection; the saved value is read from the selected item
		// when OK is handled.
		comboActionOnRange.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (comboActionOnRange.getSelectedItem().equals("Continue with last value"))
					comboActionOnRange.setToolTipText("Continue with last...");
				else if (comboActionOnRange.getSelectedItem().equals("Fail session"))
					comboActionOnRange.setToolTipText("Fail Session");
				else if (comboActionOnRange.getSelectedItem().equals("Repeat the range from start"))
					comboActionOnRange.setToolTipText("Repeat the range from start");
				else
					comboActionOnRange.setToolTipText("Stop Test");
			}
		});
		GridBagConstraints gbc_comboActionOnRange = new GridBagConstraints();
		gbc_comboActionOnRange.insets = new Insets(0, 15, 5, 0);
		gbc_comboActionOnRange.anchor = GridBagConstraints.WEST;
		gbc_comboActionOnRange.fill = GridBagConstraints.WEST;
		gbc_comboActionOnRange.ipadx = 80;
		gbc_comboActionOnRange.gridy = 5;
		gbc_comboActionOnRange.gridx = 1;
		gbc_comboActionOnRange.weightx = 0.5;
		createUpperPanel.add(comboActionOnRange, gbc_comboActionOnRange);

		// in update mode, fill the fields from the existing parameter data
		if (!isAddMode) {
			// Numbers are turned into text by string concatenation, so a stored start range of 100
			// shows as "100".
			txtVarForParameterName.setText(uniqueRangeVarDataObj.getParamName());
			txtVarForStartRange.setText("" + uniqueRangeVarDataObj.getStartRange());
			txtVarForUserBlockSize.setText("" + uniqueRangeVarDataObj.getUserBlockSize());
			// A stored format that is not one of the listed patterns leaves the combo on its
			// current entry, because a non-editable JComboBox ignores items it does not contain.
			comboFormat.setSelectedItem(uniqueRangeVarDataObj.getFormat());
			// A stored "USE" in any letter case selects "Use"; every other value selects
			// "Session".
			comboUpdateValueOn.setSelectedItem(getUpdatedValueCase(uniqueRangeVarDataObj.getUpdateValueOn()));
			// A stored "SESSION_FAILURE" selects "Fail session"; any unrecognised value selects
			// "Stop Test".
			comboActionOnRange.setSelectedItem(getActionRangeValue(uniqueRangeVarDataObj.getActionOnRange()));
			editDialog.setTitle("Update Unique Range Parameter");
		} else {
			editDialog.setTitle("Add Unique Range Parameter");
		}
		return createUpperPanel;
	}

	/**
	 * Compares the trimmed, upper-cased input with "USE": " use " gives "Use", while "SESSION" or
	 * any other text gives "Session"; a null input throws, and the handler logs it and returns
	 * "Use".
	 */
	private String getUpdatedValueCase(String updatedValueStr) {
		String updatedValue = updatedValueStr;
		try {
			if (!updatedValueStr.toUpperCase().trim().equals("USE"))
				updatedValue = "Session";
			else
				updatedValue = "Use";
		} catch (Exception e) {
			scriptLog.stackTraceLog(className, "getUpdatedValueCase", "", "", "Exception in getting the updated case value", e);
			updatedValue = "Use";
		}
		return updatedValue;
	}

	/**
	 * Accepts either the keyword or the display label for three of the actions and falls back to
	 * "Stop Test" for anything else, "STOP_TEST" included; a null input throws and is logged, and
	 * the method then returns "Fail session".
	 */
	private String getActionRangeValue(String actionRangeValue) {
		String actionRangeValueStr = "";
		try {
			actionRangeValueStr = actionRangeValue.trim();
			if (actionRangeValueStr.equals("REPEAT_THE_RANGE_FROM_START") || actionRangeValueStr.equals("Repeat the range from start"))
				actionRangeValueStr = "Repeat the range from start";
			else if (actionRangeValueStr.equals("SESSION_FAILURE") || actionRangeValueStr.equals("Fail session"))
				actionRangeValueStr = "Fail session";
			else if (actionRangeValueStr.equals("CONTINUE_WITH_LAST_VALUE") || actionRangeValueStr.equals("Continue with last value"))
				actionRangeValueStr = "Continue with last value";
			else
				actionRangeValueStr = "Stop Test";
		} catch (Exception e) {
			scriptLog.stackTraceLog(className, "getActionRangeValue", "", "", "Exception in getting the actionRange value", e);
			actionRangeValueStr = "Fail session";
		}
		return actionRangeValueStr;
	}

	/**
	 * Stores the parser and the selected node name for the later lookups in getUpdateIndex and
	 * insertStringInCType, then opens the add or update form. For script.capture it goes through
	 * eventAdd, or through setParameterIndex and eventUpdate, and no form opens when the script
	 * cannot be parsed.
	 */
	public void showUniqueRangeWindow(boolean isAddMode, String selectedTreeNode, ScriptParseCapture scriptParseCapture) {
		scriptLog.debugLog(className, "showUniqueRangeWindow", "", "", "Method called");
		JOptionPane optionPane = new JOptionPane();
		optionPane.removeAll();
		optionPane.setLayout(new BorderLayout());
		showDialog = optionPane.createDialog(ScriptMain.getFrameObj(), "String Parameter");
		ScriptUtils.calculateLocation(showDialog, 380, 275);
		showDialog.setResizable(true);

		// The C-type path keeps using this parser, while the script.capture path replaces it with
		// a freshly parsed one in eventAdd or setParameterIndex.
		this.scriptParseCapture = scriptParseCapture;
		this.selectedTreeNode = selectedTreeNode;
		// The exact file name "script.capture" selects the editor-text path; any other name
		// selects the C-type path.
		if (scriptMain.scriptData.getFileName().equals("script.capture")) {
			if (isAddMode)
				eventAdd();
			else if (setParameterIndex(selectedTreeNode))
				eventUpdate();
		} else if (isAddMode) {
			eventAddForCtype();
		} else {
			eventUpdateForCtype();
		}
	}

	/**
	 * Re-parses the script into a new parser and scans the first column of each data row for the
	 * name, storing the first match in updateIndex. The method returns true whenever data is
	 * non-null, even without a match. eventUpdate then uses the same index in the method list, so
	 * both must list entries in the same order.
	 */
	private boolean setParameterIndex(String uniqueRangeVarParameterName) {
		scriptLog.debugLog(className, "setParameterIndex ", "", "", "Method called");
		scriptParseCapture = new ScriptParseCapture(scriptMain, scriptLog, 12, true);
		String[][] data = scriptParseCapture.getData();
		if (data == null)
			return false;
		for (int i = 0; i < data.length; i++) {
			if (data[i][0].equals(uniqueRangeVarParameterName)) {
				updateIndex = i;
				break;
			}
		}
		return true;
	}

	/**
	 * Maps the action label to its keyword and assembles the statement. For example, name "pid",
	 * start "100", block "10", "Use", "%03d" and "Fail session" give nsl_unique_range_var(pid,
	 * StartRange="100", UserBlockSize="10", Refresh="USE", Format="%03d",
	 * ActionOnRange="SESSION_FAILURE");
	 */
	private String getUniqueRangeVarStr() {
		String actionOnRangeStr = "";

		if (comboActionOnRange.getSelectedItem().equals("Fail session"))
			actionOnRangeStr = "SESSION_FAILURE";
		else if (comboActionOnRange.getSelectedItem().equals("Continue with last value"))
			actionOnRangeStr = "CONTINUE_WITH_LAST_VALUE";
		else if (comboActionOnRange.getSelectedItem().equals("Repeat the range from start"))
			actionOnRangeStr = "REPEAT_THE_RANGE_FROM_START";
		else if (comboActionOnRange.getSelectedItem().equals("Stop Test"))
			actionOnRangeStr = "STOP_TEST";

		scriptLog.debugLog(className, "getUniqueRangeVarStr", "", "", "Method called");
		String uniruvarStr = "nsl_unique_range_var(" + txtVarForParameterName.getText().trim() + ", StartRange=\"" + txtVarForStartRange.getText() + "\", " + "UserBlockSize=\""
		        + txtVarForUserBlockSize.getText().trim() + "\", Refresh=\"" + comboUpdateValueOn.getSelectedItem().toString().trim().toUpperCase() + "\", Format=\"" + comboFormat.getSelectedItem()
		        + "\", ActionOnRangeExceed=\"" + actionOnRangeStr + "\");";

		return uniruvarStr;
	}

	/**
	 * Returns the position of the first stored entry whose name equals selectedTreeNode, or 0 when
	 * none matches, so an unmatched name falls back to the first entry.
	 */
	private int getUpdateIndex() {
		scriptLog.debugLog(className, "getUpdateIndex", "", "", "Method called");
		ArrayList arrUniqueRangeVarDataObj = scriptParseCapture.getArrUniqueRangeVarDataObj();
		for (int i = 0; i < arrUniqueRangeVarDataObj.size(); i++) {
			if (((ScriptUniqueRangeVarData) arrUniqueRangeVarDataObj.get(i)).getParamName().equals(selectedTreeNode))
				return i;
		}
		return 0;
	}

	/**
	 * Accepts only a non-empty run of decimal digits that fits in a long: "123" passes, "-5" and
	 * "1a" fail the pattern, and "99999999999999999999" passes the pattern but fails
	 * Long.parseLong. Every failure clears the field and moves focus to it.
	 */
	private boolean isValidSize(JTextField size) {
		String value = size.getText().trim();
		// The pattern also matches an empty string, which is why emptiness is checked on its own
		// below.
		String EXPR = "^[0-9]*$";
		String isInputDigitOrUnderScore = value;
		Pattern p = Pattern.compile(EXPR);
		Matcher m = p.matcher(isInputDigitOrUnderScore);

		if (!m.matches()) {
			size.setText("");
			size.requestFocus();
			return false;
		}
		if (value.equals("")) {
			size.setText("");
			size.requestFocus();
			return false;
		} else {
			try {
				Long.parseLong(value);
			} catch (Exception e) {
				size.setText("");
				size.requestFocus();
				return false;
			}
		}
		return true;
	}

	/**
	 * Re-parses the script and computes the insertion caret right after the line of the last
	 * method-list entry, or after the start line when the list is empty. For example, a line at
	 * offset 120 with 30 characters gives caretPos 151, where the extra 1 skips that line's
	 * newline.
	 */
	public void eventAdd() {
		scriptLog.debugLog(className, "eventAdd", "", "", "Method called");
		scriptParseCapture = new ScriptParseCapture(scriptMain, scriptLog, 12, true);
		scriptParseCapture.getData();
		scriptParseCapture.initLinesArr();

		ArrayList methodList = scriptParseCapture.getMethodList();
		int upditedIndex = methodList.size();
		int lineNumber = -1;
		if (upditedIndex == 0)
			lineNumber = scriptParseCapture.getStartLine();
		else
			lineNumber = ((ScriptUniqueRangeVarData) methodList.get(upditedIndex - 1)).getLine();
		int lineLength = scriptParseCapture.getLinesArr()[lineNumber].length();
		caretPos = scriptParseCapture.getOffSetOfLine(lineNumber) + lineLength + 1;

		scriptLog.debugLog(className, "eventAdd", "", "", "lineNumber = " + lineNumber + ", caretPos = " + caretPos + ", lineLength = " + lineLength);
		showEditWindow(null, true);
	}

	public void eventUpdate() {
		scriptLog.debugLog(className, "eventUpdate", "", "", "Method called.");
		// This local copy shadows the field; it is stored in index, which insertString later uses
		// to find the entry.
		int updateIndex = this.updateIndex;
		scriptParseCapture.initLinesArr();
		ArrayList methodList = scriptParseCapture.getMethodList();

		index = updateIndex;
		ScriptUniqueRangeVarData uniqueRangeVarDataObj = (ScriptUniqueRangeVarData) methodList.get(index);
		// The entry's name, and each comma-separated part of it below, is removed from the
		// variable map so that the duplicate check in eventOk does not reject an unchanged name on
		// update.
		scriptParseCapture.getMapVars().remove(uniqueRangeVarDataObj.getParamName());

		String uniqueRangeParamName = uniqueRangeVarDataObj.getParamName();
		scriptParseCapture.getRefreshStrToGui(uniqueRangeVarDataObj.getUpdateValueOn());

		// remove each comma separated parameter name from the variable map
		String[] s = uniqueRangeParamName.split(",");
		for (int i = 0; i < s.length; i++) {
			scriptParseCapture.getMapVars().remove(s[i].trim());
		}

		showEditWindow(uniqueRangeVarDataObj, false);
	}

	/**
	 * Unlike eventAdd, no caret is computed, because the C-type path only appends to the parameter
	 * list.
	 */
	public void eventAddForCtype() {
		showEditWindow(null, true);
	}

	/**
	 * Finds the entry by the selected tree node name and opens the form filled from it.
	 */
	public void eventUpdateForCtype() {
		scriptLog.debugLog(className, "eventUpdateForCtype", "", "", "Method called");
		int updateIndex = getUpdateIndex();

		ArrayList arrUniqueRangeVarDataObj = scriptParseCapture.getArrUniqueRangeVarDataObj();
		ScriptUniqueRangeVarData uniqueRangeVarDataObj = (ScriptUniqueRangeVarData) arrUniqueRangeVarDataObj.get(updateIndex);

		showEditWindow(uniqueRangeVarDataObj, false);
	}

	/**
	 * Checks, in this order: empty name, the integer pattern for both numbers, the reserved name
	 * "Unique Range", the long range for both numbers, duplicates, and isValidName. The first
	 * failure shows a message tied to its field and returns false. Only after a successful insert
	 * does it record the name and set the insert status.
	 */
	public boolean eventOk() {
		scriptLog.debugLog(className, "eventOk", "", "", "Method called");

		String parameterNameVar = txtVarForParameterName.getText();
		txtVarForStartRange.getText();
		txtVarForUserBlockSize.getText();
		comboFormat.getSelectedItem().toString();
		comboUpdateValueOn.getSelectedItem().toString();
		comboActionOnRange.getSelectedItem().toString();

		setParameterName(parameterNameVar);

		if (parameterNameVar.equals("")) {
			CustomOptionPane.showMessageDialog(null, "Enter parameter name.", "ERROR", JOptionPane.ERROR_MESSAGE, txtVarForParameterName);
			return false;
		}

		if (!scriptMain.scriptUtils.getPatternMatch(txtVarForStartRange)) {
			CustomOptionPane.showMessageDialog(null, "Please enter integer value for Start Range field", "ERROR", JOptionPane.ERROR_MESSAGE, txtVarForStartRange);
			return false;
		}
		if (!scriptMain.scriptUtils.getPatternMatch(txtVarForUserBlockSize)) {
			CustomOptionPane.showMessageDialog(null, "Please enter integer value for User Block Size field", "ERROR", JOptionPane.ERROR_MESSAGE, txtVarForUserBlockSize);
			return false;
		}

		if (parameterNameVar.equals("Unique Range")) {
			CustomOptionPane.showMessageDialog(null, "Unique Range Parameter Name can not be 'Unique Range'", "ERROR", JOptionPane.ERROR_MESSAGE, txtVarForParameterName);
			return false;
		}
		if (!isValidSize(txtVarForStartRange)) {
			CustomOptionPane.showMessageDialog(null, "Please enter a valid Start Range. It should not be greater than Long Max value.", "ERROR", JOptionPane.ERROR_MESSAGE,
			        txtVarForStartRange);
			return false;
		}

		if (!isValidSize(txtVarForUserBlockSize)) {
			CustomOptionPane.showMessageDialog(null, "Please enter a valid User Block. It should not be greater than Long Max value.", "ERROR", JOptionPane.ERROR_MESSAGE,
			        txtVarForUserBlockSize);
			return false;
		}
		// reject a parameter name that is already in use
		if (scriptMain.scriptData.getFileName().equals("script.capture")) {
			if (scriptParseCapture.getMapVars().containsKey(parameterNameVar)) {
				CustomOptionPane.showMessageDialog(null, "Parameter name - '" + parameterNameVar + "' is already exist in " + scriptParseCapture.getMapVars().get(parameterNameVar) + ".", "ERROR",
				        JOptionPane.ERROR_MESSAGE, txtVarForParameterName);
				return false;
			}
		} else {
			// The C-type path delegates to the parser, passing the add flag and the edited entry's
			// index so that the entry can be told apart from real duplicates.
			if (scriptParseCapture.isDuplicateVar(parameterNameVar, isAdd, getUpdateIndex())) {
				CustomOptionPane.showMessageDialog(null, "Parameter name - '" + parameterNameVar + "' is already exist in " + scriptParseCapture.getDuplicateVar() + ".", "ERROR",
				        JOptionPane.ERROR_MESSAGE, txtVarForParameterName);
				return false;

			}
		}

		boolean isValid = scriptParseCapture.isValidName(txtVarForParameterName, parameterNameVar, "parameter");
		if (isValid) {
			boolean isInserted;
			if (scriptMain.scriptData.getFileName().equals("script.capture")) {
				isInserted = insertString();
			} else {
				isInserted = insertStringInCType();
			}
			if (!isInserted)
				return false;
			// The name is recorded with the label "UniqueRange Parameter", which later duplicate
			// messages show as the place where the name already exists.
			scriptParseCapture.getMapVars().remove(parameterNameVar);
			scriptParseCapture.getMapVars().put(parameterNameVar, "UniqueRange Parameter");
			setStringInsertStatus(true);
			return true;
		}
		return false;
	}

	/**
	 * In add mode, inserts the statement as a new element of the parser's line array after the
	 * last entry and writes it into scriptRightPane at caretPos. In update mode, rewrites the
	 * entry's line in the array and swaps the old line text in the pane. Any failure shows an
	 * error and returns false.
	 */
	private boolean insertString() {
		scriptLog.debugLog(className, "insertString", "", "", "Method called.");
		try {
			String uniqueRangeVarStr = getUniqueRangeVarStr();

			String paramName = txtVarForParameterName.getText().trim();
			long startRange = Long.parseLong(txtVarForStartRange.getText());
			long userBlockSize = Long.parseLong(txtVarForUserBlockSize.getText());
			String format = comboFormat.getSelectedItem().toString();
			String updateValueOn = comboUpdateValueOn.getSelectedItem().toString();
			String actionOnRange = comboActionOnRange.getSelectedItem().toString();

			if (isAdd) {
				ScriptUniqueRangeVarData uniqueRangedataObj = new ScriptUniqueRangeVarData();
				ArrayList methodList = scriptParseCapture.getMethodList();
				int uniqueRangeVarlineNumber = -1;
				int upditedIndex = methodList.size();
				if (upditedIndex == 0) {
					scriptLog.debugLog(className, "insertString", "", "", "ArrayList is empty.");
					// The new entry goes one line below the last entry, or below the start line,
					// which matches the caret eventAdd placed after that line.
					uniqueRangeVarlineNumber = scriptParseCapture.getStartLine() + 1;
				} else {
					scriptLog.debugLog(className, "insertString", "", "", "ArrayList is not empty.");
					uniqueRangeVarlineNumber = ((ScriptUniqueRangeVarData) methodList.get(upditedIndex - 1)).getLine() + 1;
				}
				scriptLog.debugLog(className, "insertString", "", "", "Add method to line = " + uniqueRangeVarlineNumber);
				uniqueRangedataObj.setLine(uniqueRangeVarlineNumber);
				uniqueRangedataObj.setParamName(paramName);
				uniqueRangedataObj.setStartRange(startRange);
				uniqueRangedataObj.setUserBlockSize(userBlockSize);
				uniqueRangedataObj.setFormat(format);
				uniqueRangedataObj.setActionOnRange(actionOnRange);
				uniqueRangedataObj.setUpdateValueOn(updateValueOn);

				String linesArr[] = scriptParseCapture.getLinesArr();
				if (uniqueRangeVarlineNumber < linesArr.length && !linesArr[uniqueRangeVarlineNumber].equals("")) {
					uniqueRangeVarStr += "\n\n";
				} else if (uniqueRangeVarlineNumber + 1 < linesArr.length && !linesArr[uniqueRangeVarlineNumber + 1].equals("")) {
					uniqueRangeVarStr += "\n";
				} else {
					uniqueRangeVarStr += "\n\n";
				}

				// The list from Arrays.asList cannot grow, so it is copied into a Vector; adding
				// at the index shifts every later line down by one.
				Vector<String> mylinesArr = new Vector<String>(Arrays.asList(linesArr));
				mylinesArr.add(uniqueRangeVarlineNumber, uniqueRangeVarStr);
				linesArr = mylinesArr.toArray(new String[mylinesArr.size()]);
				scriptParseCapture.setLinesArr(linesArr);

				// New entries are appended to the end of the method list, so the next add places
				// its line after this one.
				methodList.add(uniqueRangedataObj);
				scriptParseCapture.setMethodList(methodList);
			} else {
				// updation of existing string
				ScriptUniqueRangeVarData uniqueRangeVardataObj = (ScriptUniqueRangeVarData) scriptParseCapture.getMethodList().get(index);
				int uniqueRangeVarlineNumber = uniqueRangeVardataObj.getLine();
				uniqueRangeVardataObj.setParamName(paramName);
				uniqueRangeVardataObj.setStartRange(startRange);
				uniqueRangeVardataObj.setUserBlockSize(userBlockSize);
				uniqueRangeVardataObj.setUpdateValueOn(updateValueOn);
				uniqueRangeVardataObj.setFormat(format);
				uniqueRangeVardataObj.setActionOnRange(actionOnRange);

				String linesArr[] = scriptParseCapture.getLinesArr();
				// Only the old line's own characters are removed, and the replacement has no
				// trailing newline, so the original line break stays in place; the caret is moved
				// to the line start so the shared insert below writes there.
				int offSet = scriptParseCapture.getOffSetOfLine(uniqueRangeVarlineNumber);
				int length = linesArr[uniqueRangeVarlineNumber].length();
				caretPos = offSet;

				linesArr[uniqueRangeVarlineNumber] = uniqueRangeVarStr;
				scriptParseCapture.setLinesArr(linesArr);

				scriptLog.debugLog(className, "insertString", "", "", "lineNumber = " + uniqueRangeVarlineNumber + ", offSet = " + offSet + ", length = " + length);
				try {
					scriptMain.scriptRightPane.remove(offSet, length);
				} catch (BadLocationException be) {
					scriptLog.stackTraceLog(className, "insertString", "", "", "Exception in deleting methods", be);
					JOptionPane.showMessageDialog(null, "Can not update unique range parameter.", "ERROR", JOptionPane.ERROR_MESSAGE);
					return false;
				}
			}
			// Both branches end here: add mode writes at the caret from eventAdd, and update mode
			// at the start of the edited line.
			scriptMain.scriptRightPane.insertString(caretPos, uniqueRangeVarStr, null);
			return true;
		} catch (Exception be) {
			String opName = "update";
			if (isAdd)
				opName = "insert";
			scriptLog.stackTraceLog(className, "insertString", "", "", "Exception in inserting line", be);
			JOptionPane.showMessageDialog(null, "Can not " + opName + " unique range parameter, may be wrong cursor position.", "ERROR", JOptionPane.ERROR_MESSAGE);
			return false;
		}
	}

	/**
	 * Leaves the editor text alone and works on the parser's parameter list. In add mode the entry
	 * is appended, and its line number is the list size before the append. In update mode the
	 * entry at the line stored in the existing data object is replaced.
	 */
	private boolean insertStringInCType() {
		scriptLog.debugLog(className, "insertStringInCType", "", "", "Method called.");
		try {
			String uniqueRangeVarStr = getUniqueRangeVarStr();

			String paramName = txtVarForParameterName.getText().trim();
			long startRange = Long.parseLong(txtVarForStartRange.getText().trim());
			long userBlockSize = Long.parseLong(txtVarForUserBlockSize.getText().trim());
			String format = comboFormat.getSelectedItem().toString();
			String updateValueOn = comboUpdateValueOn.getSelectedItem().toString();
			String actionOnRange = comboActionOnRange.getSelectedItem().toString();

			if (isAdd) {
				ScriptUniqueRangeVarData uniqueRangeVardataObj = new ScriptUniqueRangeVarData();
				ArrayList arrUniqueRangeVarDataObj = scriptParseCapture.getArrUniqueRangeVarDataObj();
				scriptLog.debugLog(className, "insertStringInCType", "", "", "ArrayList is not empty.");
				// Using the current size as the line number makes the add below an append; for
				// example, with 3 parameters the new statement lands at index 3.
				int lineNumber = scriptParseCapture.arrAllParameterOfRegFile.size();
				scriptLog.debugLog(className, "insertStringInCType", "", "", "Add method to line = " + lineNumber);
				uniqueRangeVardataObj.setLine(lineNumber);
				uniqueRangeVardataObj.setParamName(paramName);
				uniqueRangeVardataObj.setStartRange(startRange);
				uniqueRangeVardataObj.setUserBlockSize(userBlockSize);
				uniqueRangeVardataObj.setUpdateValueOn(updateValueOn);
				uniqueRangeVardataObj.setFormat(format);
				uniqueRangeVardataObj.setActionOnRange(actionOnRange);

				arrUniqueRangeVarDataObj.add(uniqueRangeVardataObj);
				scriptParseCapture.setArrUniqueRangeDataObj(arrUniqueRangeVarDataObj);

				scriptParseCapture.arrAllParameterOfRegFile.add(lineNumber, uniqueRangeVarStr);
			} else {
				// updation of existing string
				ArrayList arrUniqueRangeVarDataObj = scriptParseCapture.getArrUniqueRangeVarDataObj();
				// This local index comes from the selected tree node name and is separate from the
				// field index used by the script.capture path.
				int index = getUpdateIndex();
				ScriptUniqueRangeVarData uniqueRangeVardataObj = (ScriptUniqueRangeVarData) arrUniqueRangeVarDataObj.get(index);
				int uniqueRangeVarlineNumber = uniqueRangeVardataObj.getLine();
				uniqueRangeVardataObj.setParamName(paramName);
				uniqueRangeVardataObj.setStartRange(startRange);
				uniqueRangeVardataObj.setUserBlockSize(userBlockSize);
				uniqueRangeVardataObj.setUpdateValueOn(updateValueOn);
				uniqueRangeVardataObj.setFormat(format);
				uniqueRangeVardataObj.setActionOnRange(actionOnRange);

				scriptParseCapture.setArrUniqueRangeDataObj(arrUniqueRangeVarDataObj);

				// Removing and then re-adding at the same position replaces the statement without
				// moving the other parameters.
				scriptParseCapture.arrAllParameterOfRegFile.remove(uniqueRangeVarlineNumber);
				scriptParseCapture.arrAllParameterOfRegFile.add(uniqueRangeVarlineNumber, uniqueRangeVarStr);
			}
			return true;
		} catch (Exception be) {
			String opName = "update";
			if (isAdd)
				opName = "insert";
			scriptLog.stackTraceLog(className, "insertStringInCType", "", "", "Exception in inserting line", be);
			JOptionPane.showMessageDialog(null, "Can not " + opName + " Unique Range parameter, may be wrong cursor position.", "ERROR", JOptionPane.ERROR_MESSAGE);
			return false;
		}
	}

	/**
	 * Receives the untrimmed text from eventOk, so surrounding spaces are kept.
	 */
	public void setParameterName(String parameterName) {
		this.parameterName = parameterName;
	}

	public String getParameterName() {
		return parameterName;
	}

	/**
	 * eventOk sets this to true only after a successful insert; nothing in this class sets it back
	 * to false.
	 */
	public void setStringInsertStatus(boolean isStringInsertStatus) {
		this.isStringInsertStatus = isStringInsertStatus;
	}

	public boolean isStringInsertStatus() {
		return isStringInsertStatus;
	}

	public void setCreateUpperPanelForEditWin(JPanel createUpperPanelForEditWin) {
		this.createUpperPanelForEditWin = createUpperPanelForEditWin;
	}

	public JPanel getCreateUpperPanelForEditWin() {
		return createUpperPanelForEditWin;
	}
}
