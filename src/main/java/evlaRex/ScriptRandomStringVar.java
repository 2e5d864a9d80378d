/*
 * Builds a Swing form for defining a random-string parameter (name, character set, minimum and
 * maximum length, refresh mode) and writes a matching nsl_random_string_var(...) call into the
 * open script. showRandomStringWindow picks one of two paths from the open file name: for
 * "script.capture" it uses eventAdd or eventUpdate, which work on the ScriptParseCapture line
 * array, its method list and the editor pane at caretPos; for any other file it uses
 * eventAddForCtype or eventUpdateForCtype, which edit arrAllParameterOfRegFile and
 * getArrRandomStringPointsDataObj. Each of those four calls showEditWindow, which builds the form
 * and keeps its panel for getCreateUpperPanelForEditWin. eventOk must run after that, because it
 * reads the form's fields and the current scriptParseCapture, validates the input and then calls
 * the insert method for the same path. The fields refresh, caretPos, index, updateIndex, isAdd and
 * scriptParseCapture carry state between these steps.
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

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import syraBex.ScriptMain;

import vallaLio.ScriptUtils;

public class ScriptRandomStringVar implements ActionListener {

	private String className = "ScriptRandomStringVar";
	private ScriptMain scriptMain;
	private ScriptLog scriptLog;
	/**
	 * Set to true by eventOk once the input passes every check and the insert method has been
	 * called; the flag is exposed through isStringInsertStatus.
	 */
	private boolean isStringInsertStatus = false;

	private String parameterName;
	private JDialog editDialog, showDialog;
	private JTextField txtParamName;
	private JSpinner spinnerMinValue, spinnerMaxValue;
	private JTextField txtCharSet;
	private JTable dataTable;

	private JComboBox comboRefresh;
	/**
	 * Holds the GUI label "Session" or "Use" rather than the file form. actionPerformed updates it
	 * from the combo box, getRefreshStrToFile converts it when the call is written, the add paths
	 * reset it to "Session", and the update paths load it through getRefreshStrToGui.
	 */
	private String refresh = "Session";

	/**
	 * Row in the getData table whose first column matches the selected node, found by
	 * setParameterIndex. eventUpdate uses it as the index into getMethodList on the recorded path.
	 * If no row matches, the earlier value (0 at first) is kept.
	 */
	private int updateIndex;
	private ScriptParseCapture scriptParseCapture;
	private int BTN_HIGHT = 25;
	private int BTN_WIDTH = 100;

	private Font font = new Font("+Body", 0, 12);
	private boolean isAdd = false;
	private String status;

	private String selectedTreeNode;// Node which is selected in the left tree
	/**
	 * Offset in scriptRightPane where insertString writes the call. eventAdd sets it just past the
	 * anchor line, and update mode sets it to the start offset of the replaced line.
	 */
	private int caretPos = -1;
	/**
	 * Position in getMethodList of the entry being edited on the recorded path; eventUpdate copies
	 * it from updateIndex, and insertString reads it in update mode.
	 */
	private int index = -1;
	/**
	 * Outer panel built by the most recent showEditWindow call.
	 */
	private JPanel createUpperPanelForEditWin;

	public JPanel getCreateUpperPanelForEditWin() {
		return createUpperPanelForEditWin;
	}

	public void setCreateUpperPanelForEditWin(JPanel createUpperPanelForEditWin) {
		this.createUpperPanelForEditWin = createUpperPanelForEditWin;
	}


	public ScriptRandomStringVar(ScriptMain scriptMain, ScriptLog scriptLog) {
		this.scriptMain = scriptMain;
		this.scriptLog = scriptLog;
	}

	/**
	 * Each call creates a new dialog and replaces txtParamName, txtCharSet, both spinners and
	 * comboRefresh, so eventOk always reads the latest form. createUpperPanelForEditWin sets the
	 * dialog title, so editDialog must exist before that call.
	 */
	public void showEditWindow(String paramName, int minValue, int maxValue, String charset, boolean add) {
		isAdd = add;
		JOptionPane optionPane = new JOptionPane();
		optionPane.removeAll();
		optionPane.setLayout(new BorderLayout());
		// The first title is controllerSpecificInformation cut one character before its last "-".
		// For "Ctrl - X", lastIndexOf gives 5 and substring(0, 4) gives "Ctrl". If there is no
		// "-", or it is at index 0, the end index goes negative and substring throws.
		// createUpperPanelForEditWin replaces this title in both modes.
		editDialog = optionPane.createDialog(ScriptMain.getFrameObj(), ScriptMain.controllerSpecificInformation .substring(0, (ScriptMain.controllerSpecificInformation .lastIndexOf("-") - 1))+ "");
		ScriptUtils.calculateLocation(editDialog, 640, 250);
		editDialog.setResizable(true);
		JPanel panel = createUpperPanelForEditWin(paramName, minValue, maxValue, charset, add);
		setCreateUpperPanelForEditWin(panel);
	}

	/**
	 * Replaces scriptParseCapture with a fresh instance and scans the getData rows for the first
	 * one whose column 0 equals fileName. For rows [["a",...],["b",...]] and "b", updateIndex
	 * becomes 1. It returns false only when getData returns null; with no match it still returns
	 * true and leaves updateIndex unchanged.
	 */
	private boolean setParameterIndex(String fileName) {
		scriptParseCapture = new ScriptParseCapture(scriptMain, scriptLog, 8, true);

		String data[][] = scriptParseCapture.getData();
		if (data == null) return false;
		for (int i = 0; i < data.length; i++) {
			if (data[i][0].equals(fileName)) {
				updateIndex = i;
				break;
			}
		}
		return true;
	}

	/** 
	 * This method shows Random String Window for adding or updating a parameter, for recorded and non recorded scripts.
	 */
	public void showRandomStringWindow(boolean isAdd, String selectedTreeNode, ScriptParseCapture scriptParseCapture) {

		// This dialog is separate from editDialog, which showEditWindow creates later on every
		// path.
		JOptionPane optionPane = new JOptionPane();
		optionPane.removeAll();
		optionPane.setLayout(new BorderLayout());
		showDialog = optionPane.createDialog(ScriptMain.getFrameObj(), ScriptMain.controllerSpecificInformation + "Random String Parameter");
		ScriptUtils.calculateLocation(showDialog, 850, 275);
		showDialog.setResizable(true);
		// Only the non-recorded paths keep this instance. eventAdd and setParameterIndex each
		// replace it with a new ScriptParseCapture.
		this.scriptParseCapture = scriptParseCapture;
		this.selectedTreeNode = selectedTreeNode;

		// Recorded scripts are identified only by the exact file name "script.capture"; any other
		// name takes the non-recorded branch.
		if (scriptMain.scriptData.getFileName().equals("script.capture")) {	

			if (!isAdd) {
				boolean flag = setParameterIndex(selectedTreeNode);
				// Stops before any form is built when the capture data cannot be read.
				if (!flag) return;
			}
			if (isAdd) {
				eventAdd();	
			} else {
				eventUpdate();
			}	
		} else {//Handling  for script not recorded e.g. *.c
			if(isAdd){
				eventAddForCtype();
			}else{
				eventUpdateForCtype();
			}

		}
	}

	/**
	 * Lays out five label/control rows in upperPanel: name, character set, minimum, maximum and
	 * refresh mode. It wraps them in paramPanel, which is returned. In update mode it prefills
	 * every control and sets the dialog title, so editDialog must already be assigned. The isAdd
	 * parameter shadows the field of the same name.
	 */
	private JPanel createUpperPanelForEditWin(String paramName, int minValue, int maxValue, String charset, boolean isAdd) {
		GridBagConstraints gridBagConstraints = null;

		JPanel upperPanel = new JPanel();
		TitledBorder titledBorder = BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), "");
		upperPanel.setBorder(titledBorder);

		GridBagLayout gridBagLayout = new GridBagLayout();
		// rowHeights lists four minimum heights; the fifth row (the refresh combo at gridy 4) uses
		// the default height.
		int rowHeights[] = { 0, 7, 7, 7 };
		gridBagLayout.rowHeights = rowHeights;
		int columnWidths[] = { 0, 7 };
		gridBagLayout.columnWidths = columnWidths;
		upperPanel.setLayout(gridBagLayout);

		JPanel paramPanel = new JPanel(new GridBagLayout());
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(5, 5, 5, 0);
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.weightx = 0.5;
		paramPanel.add(upperPanel, gridBagConstraints);

		JLabel labelParamName = new JLabel("Parameter Name");
		labelParamName.setFont(font);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(10, 5, 5, 0);
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridx = 0;
		upperPanel.add(labelParamName, gridBagConstraints);

		txtParamName = new JTextField(4);
		txtParamName.setPreferredSize(new Dimension(ScriptUtils.getWidth(100), ScriptUtils.getHeight(BTN_HIGHT)));
		txtParamName.setFont(font);
		txtParamName.setToolTipText("Enter parameter name");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(10, 10, 5, 0);
		gridBagConstraints.gridy = 0;
		gridBagConstraints.ipadx = 100;
		gridBagConstraints.gridx = 1;
		gridBagConstraints.weightx = 0.5;
		gridBagConstraints.fill = GridBagConstraints.WEST;
		upperPanel.add(txtParamName, gridBagConstraints);

		JLabel labelCharset = new JLabel("Character Set");
		labelCharset.setFont(font);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridx = 0;
		upperPanel.add(labelCharset, gridBagConstraints);

		txtCharSet = new JTextField(4);
		// This default applies only in add mode; update mode overwrites it with the stored
		// character set further down.
		txtCharSet.setText("a-zA-Z0-9"); // Set default value
		txtCharSet.setPreferredSize(new Dimension(ScriptUtils.getWidth(100), ScriptUtils.getHeight(BTN_HIGHT)));
		txtCharSet.setFont(font);
		txtCharSet.setToolTipText("Enter character set");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(0, 10, 5, 0);
		gridBagConstraints.ipadx = 100;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridx = 1;
		gridBagConstraints.weightx = 0.5;
		gridBagConstraints.fill = GridBagConstraints.WEST;
		upperPanel.add(txtCharSet, gridBagConstraints);

		JLabel labelMinLength = new JLabel("Minimum");// Minimum Number of Characters
		labelMinLength.setFont(font);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(0, 5, 0, 10);
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridx = 0;
		upperPanel.add(labelMinLength, gridBagConstraints);

		// The minimum starts at 0. A minimum of 0 leaves the Min argument out of the generated
		// call (see getRandomStringVarStr).
		SpinnerNumberModel spinnerNumberModel = new SpinnerNumberModel(0, 0, 10000, 1);
		//10000 is number of the maximum character length, which to be allowed to be defined
		spinnerMinValue = new JSpinner(spinnerNumberModel);
		spinnerMinValue.setPreferredSize(new Dimension(ScriptUtils.getWidth(100), ScriptUtils.getHeight(BTN_HIGHT)));
		spinnerMinValue.setFont(font);
		spinnerMinValue.setToolTipText("Minimum number of characters in random string.");

		// Makes the spinner's text field editable, so a value can be typed as well as stepped.
		JFormattedTextField txt = ((JSpinner.DefaultEditor)spinnerMinValue.getEditor()).getTextField();
		txt.setEditable(true); 

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(0, 10, 5, 0);
		gridBagConstraints.ipadx = 50;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridx = 1;
		gridBagConstraints.weightx = 0.5;
		upperPanel.add(spinnerMinValue, gridBagConstraints);

		JLabel labelMaxLength = new JLabel("Maximum");// Maximum number of Characters
		labelMaxLength.setFont(font);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(0, 5, 0, 10);
		gridBagConstraints.gridy = 3;
		gridBagConstraints.gridx = 0;
		upperPanel.add(labelMaxLength, gridBagConstraints);

		// The maximum starts at 1 and allows up to 1000000, a higher cap than the minimum's 10000.
		// eventOk only checks that the maximum is not below the minimum.
		SpinnerNumberModel spinnerNumberModel1 = new SpinnerNumberModel(1, 0, 1000000, 1);
		//1000000 is number of the maximum character length, which to be allowed to be defined
		spinnerMaxValue = new JSpinner(spinnerNumberModel1);
		spinnerMaxValue.setPreferredSize(new Dimension(ScriptUtils.getWidth(100), ScriptUtils.getHeight(BTN_HIGHT)));
		spinnerMaxValue.setFont(font);
		spinnerMaxValue.setToolTipText("Maximum number of characters in random string.");

		JFormattedTextField txt1 = ((JSpinner.DefaultEditor)spinnerMaxValue.getEditor()).getTextField();
		txt1.setEditable(true); 

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(0, 10, 5, 0);
		gridBagConstraints.ipadx = 50;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.gridx = 1;
		gridBagConstraints.weightx = 0.5;
		upperPanel.add(spinnerMaxValue, gridBagConstraints);

		JLabel labelRefresh = new JLabel("Update Value On");
		labelRefresh.setFont(font);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.ipadx = 10;
		gridBagConstraints.insets = new Insets(0, 5, 0, 10);
		gridBagConstraints.gridy = 4;
		gridBagConstraints.gridx = 0;
		upperPanel.add(labelRefresh, gridBagConstraints);

		// The item texts are the GUI labels held in refresh. The "Refresh" action command is what
		// actionPerformed matches before it copies the selection.
		comboRefresh = new JComboBox(new Object[] { "Session", "Use" });
		comboRefresh.setPreferredSize(new Dimension(ScriptUtils.getWidth(BTN_WIDTH), ScriptUtils.getHeight(BTN_HIGHT)));
		comboRefresh.setFont(font);
		comboRefresh.setToolTipText("Choose to update the value. In case of Session, then value will be set once for a session. In case of Use, it will be set every time used");
		comboRefresh.addActionListener(this);
		comboRefresh.setActionCommand("Refresh");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(0, 10, 5, 0);
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.ipadx = 50;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.gridx = 1;
		gridBagConstraints.fill = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 0.5;
		upperPanel.add(comboRefresh, gridBagConstraints);

		// refresh was already set by eventUpdate or eventUpdateForCtype, so selecting it here
		// shows the stored mode. The resulting action event writes the same value back.
		if (!isAdd) {// Update Mode
			txtParamName.setText(paramName);
			spinnerMinValue.setValue(minValue);
			spinnerMaxValue.setValue(maxValue);
			txtCharSet.setText(charset);
			comboRefresh.setSelectedItem(refresh.toString());
			editDialog.setTitle(ScriptMain.controllerSpecificInformation + "Update Random String Parameter");
		} else {// Add Mode
			editDialog.setTitle(ScriptMain.controllerSpecificInformation + "Add Random String Parameter");
		}
		return paramPanel;
	}

	/**
	 * Reads a spinner value that may be a Long or an Integer and narrows a Long with intValue,
	 * which keeps only the low 32 bits. The initial -1 is never returned, because the else branch
	 * always assigns. Any other value type causes a ClassCastException.
	 */
	public int getIntValueFromSpinner (JSpinner spinner) {

		int value = -1;
		Long longValue = null;
		Object object = spinner.getValue();
		if (object instanceof Long) {
			longValue = ((Long)object).longValue();
			return longValue.intValue();
		}
		else {
			value = ((Integer) object).intValue();
		}
		return value;
	}

	/**
	 * Example: name " pwd ", minimum 0, maximum 8, charset "a-z" gives nsl_random_string_var(pwd,
	 * Max=8, CharSet="a-z", Refresh=...); with the refresh text from getRefreshStrToFile. A
	 * minimum of 3 would add ", Min=3" after the name. The name is trimmed but the charset is not.
	 */
	private String getRandomStringVarStr() {
		String randomStrValue = "";
		String min = "";
		if (((Integer) spinnerMinValue.getValue()) != 0) {
			min = ", Min=" + ((Integer) spinnerMinValue.getValue());
		}
		String refereshName = ", Refresh=" + scriptParseCapture.getRefreshStrToFile(refresh);
		randomStrValue = "nsl_random_string_var(" + txtParamName.getText().trim() + min + ", Max=" + spinnerMaxValue.getValue() + ", CharSet=\"" + txtCharSet.getText() + "\"" + refereshName + ");";
		return randomStrValue;
	}

	/**
	 * Recorded-script writer. It keeps three things in step: the parse line array, the method list
	 * and the editor text. Any exception shows an error and returns false.
	 */
	private boolean insertString() {
		scriptLog.debugLog(className, "insertString", "", "", "Method called.");
		int size = 0;
		String tempStr = null;
		String paramName;
		int minValue;
		int maxValue;
		String charset;
		int startLine = -1;
		try {
			tempStr = getRandomStringVarStr();
			paramName = txtParamName.getText().trim();
			minValue = getIntValueFromSpinner(spinnerMinValue);
			maxValue = getIntValueFromSpinner(spinnerMaxValue);
			charset = txtCharSet.getText();
			if (isAdd) {
				ScriptRandomStringVarData scriptRandomStringVarData = new ScriptRandomStringVarData();
				scriptRandomStringVarData.setParamName(paramName);
				ArrayList arrRandomStringPointsDataObj = scriptParseCapture.getMethodList();
				size = arrRandomStringPointsDataObj.size();
				if (size == 0) {
					scriptLog.debugLog(className, "insertString", "", "", "ArrayList is empty.");
					// With no existing calls, the new line goes right after getStartLine;
					// otherwise it goes after the line of the last entry. This matches the anchor
					// line eventAdd used to compute caretPos.
					startLine = scriptParseCapture.getStartLine() + 1;						
				} else {
					scriptLog.debugLog(className, "insertString", "", "", "ArrayList is not empty.");
					// Insert after the last existing random string variable
					startLine = ((ScriptRandomStringVarData) arrRandomStringPointsDataObj.get(size - 1)).getLine() + 1;
				}
				scriptLog.debugLog(className, "insertString", "", "", "Add method to line = " + startLine);
				scriptRandomStringVarData.setLine(startLine);
				scriptRandomStringVarData.setRefreshName(scriptParseCapture.getRefreshStrToFile(refresh));
				scriptRandomStringVarData.setMinValue(minValue);
				scriptRandomStringVarData.setMaxValue(maxValue);
				scriptRandomStringVarData.setCharSet(charset);
				String lines[] = scriptParseCapture.getLinesArr();
				// Padding depends on the neighbouring lines. If the target line has text, two
				// newlines are added. If only the next line has text, one is added. Otherwise two
				// are added. Example: lines[5] is "" and lines[6] is "x", so one "\n" is appended.
				// The length checks keep indexes in range when startLine reaches the end of the
				// array.
				if (startLine < lines.length && !lines[startLine].equals("")) {
					tempStr = tempStr + "\n\n";
				} else if ((startLine + 1) < lines.length && !lines[startLine + 1].equals("")) {
					tempStr = tempStr + "\n";
				} else {
					tempStr = tempStr + "\n\n";
				}
				Vector v = new Vector(Arrays.asList(lines));
				// Inserting at startLine shifts every later line down by one. An index above the
				// size throws and is caught below.
				v.add(startLine, tempStr);
				lines = (String[]) v.toArray(new String[v.size()]);
				scriptParseCapture.setLinesArr(lines);

				arrRandomStringPointsDataObj.add(scriptRandomStringVarData);
				scriptParseCapture.setMethodList(arrRandomStringPointsDataObj);

				Object obj[] = { paramName, minValue, maxValue, charset, refresh };// refresh
			} else {// Update Mode
				ArrayList arrRandomStringPointsDataObj = scriptParseCapture.getMethodList();
				ScriptRandomStringVarData randomStringVarData = (ScriptRandomStringVarData) arrRandomStringPointsDataObj.get(index);
				startLine = randomStringVarData.getLine();
				randomStringVarData.setParamName(paramName);
				randomStringVarData.setRefreshName(scriptParseCapture.getRefreshStrToFile(refresh));
				randomStringVarData.setMinValue(minValue);
				randomStringVarData.setMaxValue(maxValue);
				randomStringVarData.setCharSet(charset);

				String lines[] = scriptParseCapture.getLinesArr();
				int lineNumber = startLine;
				// Offset and old length are taken before the array entry is overwritten, because
				// the pane removal needs the old text's length.
				int offSet = scriptParseCapture.getOffSetOfLine(lineNumber);
				int length = lines[lineNumber].length();
				caretPos = offSet;
				lines[lineNumber] = tempStr;
				scriptParseCapture.setLinesArr(lines);
				scriptLog.debugLog(className, "insertString", "", "", "lineNumber = " + lineNumber + ", offSet = " + offSet + ", length = " + length);
				try {
					// The old text is deleted from the pane at the line's offset. The shared
					// insert below then writes the new call at the same offset through caretPos.
					scriptMain.scriptRightPane.remove(offSet, length);
				} catch (Exception e) {
					scriptLog.stackTraceLog(className, "insertString", "", "", "Exception in deleting methods", e);
					JOptionPane.showMessageDialog(null, "Can not update Random String parameter.", "ERROR", JOptionPane.ERROR_MESSAGE);
					return false;
				}
			}
			// Both modes end here. Add mode uses the caretPos that eventAdd computed, and update
			// mode uses the offset found above.
			scriptMain.scriptRightPane.insertString(caretPos, tempStr, null);
		} catch (Exception e) {
			String msg = "update";
			if (isAdd) {
				msg = "insert";
			}
			scriptLog.stackTraceLog(className, "insertString", "", "", "Exception in inserting line", e);
			JOptionPane.showMessageDialog(null, "Can not " + msg + "  Random String parameter, may be wrong cursor position.", "ERROR", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}

	/**
	 * Checks run in a fixed order, and the first failure shows a message and returns false. The
	 * order is: empty name, the reserved name "Random String", empty charset, maximum below
	 * minimum, charset syntax, isValidName, then the duplicate check. The raw, untrimmed name is
	 * stored by setParameterName before any check, and the checks also use the raw name.
	 */
	public boolean eventOk() {
		String paramName = txtParamName.getText();
		setParameterName(paramName);
		
		int minValue = getIntValueFromSpinner(spinnerMinValue);
		int maxValue = getIntValueFromSpinner(spinnerMaxValue);
		String charSet = txtCharSet.getText();
		String strRefreshName = (String) comboRefresh.getSelectedItem();

		if (paramName.equals("")) {
			CustomOptionPane.showMessageDialog(null, "Enter parameter name.", "ERROR", JOptionPane.ERROR_MESSAGE, txtParamName);
			return false;
		} else if (paramName.equals("Random String")) {
			CustomOptionPane.showMessageDialog(null, "Random String Parameter Name can not be 'Random String'", "ERROR", JOptionPane.ERROR_MESSAGE, txtParamName);
			return false;
		}
		
		if (charSet.equals("")) {
			CustomOptionPane.showMessageDialog(null, "Character Set can not be empty.", "ERROR", JOptionPane.ERROR_MESSAGE, txtCharSet);
			return false;
		}

		// Equal values pass; for example, minimum 5 and maximum 3 are rejected, while 5 and 5 are
		// accepted.
		if (maxValue < minValue) {
			JOptionPane.showMessageDialog(null, " Minimum Length can not be greater than Maximum. ", "ERROR", JOptionPane.ERROR_MESSAGE);
			return false;
		} 
		// isValidCharSet returns 0 for a valid set, -1 for a disallowed character and any other
		// value for a bad range.
		int isValidCharset = scriptParseCapture.isValidCharSet(txtCharSet.getText());
		if(isValidCharset != 0) {
			if (isValidCharset == -1) {
				CustomOptionPane.showMessageDialog(null, "Please enter valid character set.\r\n"
					+ "Only characters are Alpha, Numeric or Hyphen(-)", "ERROR", JOptionPane.ERROR_MESSAGE, txtCharSet);
			}
			else {// invalid range
				CustomOptionPane.showMessageDialog(null, "Please enter valid range for character set.\r\n"
				  + "Valid range are a-z, A-Z and 0-9.", "ERROR", JOptionPane.ERROR_MESSAGE, txtCharSet);
			}
			txtCharSet.setFocusable(true);
			return false;
		}	

		boolean isValid = scriptParseCapture.isValidName(txtParamName, paramName, "random string");

		if(isValid) {
			boolean isValType = false;
			String fileName = "";
			// Handling for populated *.c
			String scriptType = scriptMain.getScriptFlowData(
					scriptMain.getWorkspaceWithProfilePath(scriptMain.scriptLeftPane.getOpenWorkSpaceProfileName()),
					scriptMain.scriptLeftPane.getOpenProjName(),
					scriptMain.scriptLeftPane.getOpenSubProjName(),
					scriptMain.scriptLeftPane.getOpenScriptName()).getScriptType();
			// Only the exact script type "C" selects the isDuplicateVar check, and only when
			// adding.
			if(scriptType.equals("C")){
				isValType = true;
			}
			if(isValType && isAdd){
				if(scriptParseCapture.isDuplicateVar(paramName,isAdd,getUpdateIndex())){
					fileName = scriptParseCapture.getDuplicateVar();
					CustomOptionPane.showMessageDialog(null, "Parameter name - '" + paramName + "' is already exist in "+fileName+".", "ERROR", JOptionPane.ERROR_MESSAGE, txtParamName);
					return false;
				}		
			}else{
				// When an update keeps the selected node's name, that entry is removed from the
				// map first so it is not reported as a duplicate of itself.
				if (!isAdd && paramName.equals(selectedTreeNode)) {
					scriptParseCapture.getMapVars().remove(paramName);
				}
				if (scriptParseCapture.getMapVars().containsKey(paramName)) {
					CustomOptionPane.showMessageDialog(null, "Parameter name - '" + paramName + "' is already exist in "+scriptParseCapture.getMapVars().get(paramName)+".", "ERROR", JOptionPane.ERROR_MESSAGE, txtParamName);
					return false;
				}
			}

			// Registers the name so that later checks treat it as taken.
			scriptParseCapture.getMapVars().put(paramName, "Random String Parameter");

			// Chooses the writer with the same file-name test used in showRandomStringWindow.
			if (scriptMain.scriptData.getFileName().equals("script.capture")) {	
				insertString();
			} else {//Handling  for script not recorded e.g. *.c
				insertStringInCType();
			}	
			isStringInsertStatus = true;
			return true;
		}
		txtParamName.setFocusable(true);
		return false;
	}

	//Handling for script not recorded e.g. *.c
	//Return true if insert was successfull else false 
	private boolean insertStringInCType() {
		// Writer for non-recorded scripts. It edits only the parameter list and the entry list,
		// not the editor pane, and logs under the name "insertString".
		scriptLog.debugLog(className, "insertString", "", "", "Method called.");
		String tempStr = null;
		String paramName;
		int minValue;
		int maxValue;
		String charset;
		int startLine = -1;
		try {
			tempStr = getRandomStringVarStr();
			paramName = txtParamName.getText().trim();
			minValue = getIntValueFromSpinner(spinnerMinValue);
			maxValue = getIntValueFromSpinner(spinnerMaxValue);
			charset = txtCharSet.getText();
			if (isAdd) {
				ScriptRandomStringVarData scriptRandomStringVarData = new ScriptRandomStringVarData();
				scriptRandomStringVarData.setParamName(paramName);
				ArrayList arrRandomStringPointsDataObj = scriptParseCapture.getArrRandomStringPointsDataObj();
				// The call is appended after the existing entries: a list of 4 gives index 4, and
				// add at that index appends.
				int size = scriptParseCapture.arrAllParameterOfRegFile.size();				
				scriptLog.debugLog(className, "insertString", "", "", "ArrayList is not empty.");
				startLine = size; // Append after the last registered parameter
				scriptLog.debugLog(className, "insertString", "", "", "Add method to line = " + startLine);
				scriptRandomStringVarData.setLine(startLine);
				scriptRandomStringVarData.setRefreshName(scriptParseCapture.getRefreshStrToFile(refresh));
				scriptRandomStringVarData.setMinValue(minValue);
				scriptRandomStringVarData.setMaxValue(maxValue);
				scriptRandomStringVarData.setCharSet(charset);
				arrRandomStringPointsDataObj.add(scriptRandomStringVarData);
				scriptParseCapture.setArrRandomStringPointsDataObj(arrRandomStringPointsDataObj);
				scriptParseCapture.arrAllParameterOfRegFile.add(startLine,tempStr);
			} else {// Update Mode
				ArrayList arrRandomStringPointsDataObj = scriptParseCapture.getArrRandomStringPointsDataObj();
				// The entry is found by getUpdateIndex, which searches by selectedTreeNode, rather
				// than through updateIndex.
				ScriptRandomStringVarData randomStringVarData = (ScriptRandomStringVarData) arrRandomStringPointsDataObj.get(getUpdateIndex());
				startLine = randomStringVarData.getLine();
				randomStringVarData.setParamName(paramName);
				randomStringVarData.setRefreshName(scriptParseCapture.getRefreshStrToFile(refresh));
				randomStringVarData.setMinValue(minValue);
				randomStringVarData.setMaxValue(maxValue);
				randomStringVarData.setCharSet(charset);
				scriptParseCapture.setArrRandomStringPointsDataObj(arrRandomStringPointsDataObj);
				// Replace the line of this parameter
				scriptParseCapture.arrAllParameterOfRegFile.remove(startLine);
				scriptParseCapture.arrAllParameterOfRegFile.add(startLine,tempStr);
			}


		} catch (Exception e) {
			String msg = "update";
			if (isAdd) {
				msg = "insert";
			}
			scriptLog.stackTraceLog(className, "insertString", "", "", "Exception in inserting line", e);
			JOptionPane.showMessageDialog(null, "Can not " + msg + "  Random String parameter, may be wrong cursor position.", "ERROR", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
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

	/**
	 * Recorded add path: it takes a fresh capture, then getData and initLinesArr, before reading
	 * any lines.
	 */
	private void eventAdd() {

		scriptParseCapture = new ScriptParseCapture(scriptMain, scriptLog, 8, true);
		scriptParseCapture.getData();
		scriptParseCapture.initLinesArr();
		refresh = "Session";
		ArrayList arrRandomStringPointsDataObj = scriptParseCapture.getMethodList();
		int size = arrRandomStringPointsDataObj.size();
		int lineNumber = -1;
		// The anchor line is the start line when no calls exist yet, otherwise the line of the
		// last entry.
		if (size == 0) {
			lineNumber = scriptParseCapture.getStartLine();
		} else {
			lineNumber = ((ScriptRandomStringVarData) arrRandomStringPointsDataObj.get(size - 1)).getLine();
		}

		int lineLength = scriptParseCapture.getLinesArr()[lineNumber].length();
		// offset + length + 1 points just past the newline that ends the anchor line; for example,
		// offset 120 and length 30 give 151. That is where insertString writes the new line.
		caretPos = scriptParseCapture.getOffSetOfLine(lineNumber) + lineLength + 1;
		scriptLog.debugLog(className, "eventAdd", "", "", "lineNumber = " + lineNumber + ", caretPos = " + caretPos + ", lineLength = " + lineLength);
		// Add mode skips the prefill step, so the null name and charset are never put into the
		// fields.
		showEditWindow(null, 0, 0, null, true);
	}



	// Handling for script not recorded e.g. *.c
	private void eventAddForCtype() {
		// No caret position is needed here, because insertStringInCType does not touch the editor
		// pane.
		refresh = "Session";
		showEditWindow(null, 0, 0, null, true);
	}


	// Handling for script not recorded e.g. *.c
	protected void eventUpdateForCtype() {
		scriptLog.debugLog(className, "eventUpdate", "", "", "Method called.");
		int idx = getUpdateIndex();
		// The stored refresh text is converted to a GUI label so that the combo box preselects it.
		ScriptRandomStringVarData randomStringVarData = (ScriptRandomStringVarData) scriptParseCapture.getArrRandomStringPointsDataObj().get(idx);
		String paramName = randomStringVarData.getParamName();
		int minValue = randomStringVarData.getMinValue();
		int maxValue = randomStringVarData.getMaxValue();
		String charSet = randomStringVarData.getCharSet();
		refresh = scriptParseCapture.getRefreshStrToGui(randomStringVarData.getRefreshName());
		showEditWindow(paramName, minValue, maxValue, charSet, false);
	}

	/**
	 * Linear search for the entry named like selectedTreeNode. With no match it returns 0, the
	 * same as a match at the first entry, and on an empty list a later get(0) throws.
	 */
	private int getUpdateIndex() {
		ArrayList arrRandomStringPointsDataObj = scriptParseCapture.getArrRandomStringPointsDataObj();
		for(int i = 0 ; i< arrRandomStringPointsDataObj.size();i++){
			ScriptRandomStringVarData randomStringVarData = (ScriptRandomStringVarData) arrRandomStringPointsDataObj.get(i);
			if(randomStringVarData.getParamName().equals(selectedTreeNode)){
				return i ;
			}
		}
		return 0;
	}



	/**
	 * Recorded update path. The lines are re-read before insertString replaces a line, and
	 * updateIndex is copied into index for that later step.
	 */
	protected void eventUpdate() {

		scriptLog.debugLog(className, "eventUpdate", "", "", "Method called.");
		int row = updateIndex;
		scriptParseCapture.initLinesArr();
		ArrayList arrRandomStringPointsDataObj = scriptParseCapture.getMethodList();
		index = row;
		ScriptRandomStringVarData randomStringVarData = (ScriptRandomStringVarData) arrRandomStringPointsDataObj.get(index);
		String paramName = randomStringVarData.getParamName();
		int minValue = randomStringVarData.getMinValue();
		int maxValue = randomStringVarData.getMaxValue();
		String charSet = randomStringVarData.getCharSet();
		refresh = scriptParseCapture.getRefreshStrToGui(randomStringVarData.getRefreshName());
		// The stored name may hold several comma-separated names. Each one is trimmed and removed
		// from the map so eventOk does not reject them as duplicates; for example, "a, b" removes
		// "a" and "b".
		String varArr[] = paramName.split(",");
		for (int i = 0; i < varArr.length; i++) {
			scriptParseCapture.getMapVars().remove(varArr[i].trim());
		}
		showEditWindow(paramName, minValue, maxValue, charSet, false);
	}

	@Override
	public void actionPerformed(ActionEvent ae)
	{
		// Matches the exact runtime class name, so a subclass of JComboBox would not pass this
		// test. Only the "Refresh" command updates refresh, using the displayed item's text.
		if (((ae.getSource()).getClass()).toString().equals("class javax.swing.JComboBox"))
		{
			String actionCommand = ae.getActionCommand();
			JComboBox source = (JComboBox)ae.getSource();
			if (actionCommand.equals("Refresh"))
			{
				refresh = source.getSelectedItem().toString();
			}		
		}
	}
}
