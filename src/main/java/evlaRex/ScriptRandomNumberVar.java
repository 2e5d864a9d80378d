/*
 * Drives an add or update form for a random number parameter and writes the result into the script
 * as an nsl_random_number_var(...) call. showRandomNumberWindow is the entry point: for a
 * script.capture file it goes through eventAdd or eventUpdate, otherwise through eventAddForCtype
 * or eventUpdateForCtype, and each of these ends in showEditWindow, which builds the form panel
 * that callers fetch with getCreateUpperPanelForEditWin. The combo boxes report to
 * actionPerformed, which keeps the format and refresh fields current, and eventOk validates the
 * form, then writes the call text either into the capture lines and the editor pane (insertString)
 * or into the parser's parameter lists (insertStringInCType). State such as isAdd, caretPos,
 * index, updateIndex and selectedTreeNode is set during the show step and read in eventOk, so the
 * show step must run first.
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
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EtchedBorder;

import syraBex.ScriptMain;

import vallaLio.ScriptUtils;

public class ScriptRandomNumberVar implements ActionListener {

  /**
   * Tag passed as the first argument to every scriptLog call in this class.
   */
  private String className = "ScriptRandomNumberVar";

  private ScriptMain scriptMain;
  private ScriptLog scriptLog;
  /**
   * Set to true by eventOk once validation passes and the write step has been called; callers read
   * it through isStringInsertStatus.
   */
  private boolean isStringInsertStatus = false;

  private String parameterName;
  /**
   * editDialog is created by showEditWindow and afterwards only has its title changed; showDialog
   * is created by showRandomNumberWindow. Neither is made visible in this class.
   */
  private JDialog editDialog, showDialog;

  private JTextField txtParamName;
  private JSpinner spinnerMinValue, spinnerMaxValue;
  private JTable dataTable;
  private JComboBox comboRefresh, comboFormat;

  /**
   * Current Format and Refresh values used to build the call text. They must start equal to the
   * first combo items, because actionPerformed only updates them when a selection changes; the add
   * paths reset them to these defaults and the update paths load them from stored data.
   */
  private String format = "%01lu";
  private String refresh = "Session";

  /**
   * Row of the parameter in the parsed capture data, found by setParameterIndex and copied into
   * index by eventUpdate; it keeps its previous value when no row matches.
   */
  private int updateIndex;

  private ScriptParseCapture scriptParseCapture;

  private int BTN_HIGHT = 25;
  private int BTN_WIDTH = 100;

  private Font font = new Font("+Body", Font.PLAIN, 12);

  /**
   * isAdd switches the panel and eventOk between add and update; caretPos is the editor offset
   * where insertString writes (set by eventAdd for adds, by insertString itself for updates);
   * index is the method list position being updated on the capture path.
   */
  private boolean isAdd = false;
  private int caretPos = -1;
  private int index = -1;

  private JPanel createUpperPanelForEditWin;
  private String status;
  private String selectedTreeNode;

  public JPanel getCreateUpperPanelForEditWin() {
    return createUpperPanelForEditWin;
  }

  public void setCreateUpperPanelForEditWin(JPanel createUpperPanelForEditWin) {
    this.createUpperPanelForEditWin = createUpperPanelForEditWin;
  }

  public ScriptRandomNumberVar(ScriptMain scriptMain, ScriptLog scriptLog) {
    this.scriptMain = scriptMain;
    this.scriptLog = scriptLog;
  }

  /**
   * Creates editDialog and builds the form panel; minValue and maxValue are only applied when
   * isAdd is false.
   */
  public void showEditWindow(String paramName, int minValue, int maxValue, boolean isAdd) {
    this.isAdd = isAdd;
    JOptionPane jOptionPane = new JOptionPane();
    jOptionPane.removeAll();
    jOptionPane.setLayout((new BorderLayout()));
    
    // The title is cut one character before the last "-"; createUpperPanelForEditWin replaces it
    // with an Add or Update title before this method returns.
    editDialog = jOptionPane.createDialog(ScriptMain.getFrameObj(), ScriptMain.controllerSpecificInformation.substring(0,ScriptMain.controllerSpecificInformation.lastIndexOf("-")-1) + "");// get frame object and parent control info
    
    ScriptUtils.calculateLocation(editDialog, 600, 250);
    editDialog.setResizable(true);

    // The panel must be built after editDialog exists, because createUpperPanelForEditWin sets the
    // dialog's title.
    createUpperPanelForEditWin = createUpperPanelForEditWin(paramName, minValue, maxValue, isAdd);
    setCreateUpperPanelForEditWin(createUpperPanelForEditWin);

  }

  /**
   * Looks up paramName in the first column of freshly parsed capture data and stores the first
   * matching row in updateIndex. Returns false only when the parse gives no data; a name that is
   * not found still returns true and leaves updateIndex unchanged. It also replaces the
   * scriptParseCapture field with the new parser.
   */
  private boolean setParameterIndex(String paramName) {
    String[] columns = {"Parameter Name", "Minimum", "Maximum", "Format", "Update Value On"};

    scriptParseCapture = new ScriptParseCapture(scriptMain, scriptLog, 7, true);
    String[][] userParameterData = scriptParseCapture.getData();

    if (userParameterData == null) {
      return false;
    }

    for (int i = 0; i < userParameterData.length; i++) {
      if (userParameterData[i][0].equals(paramName)) {
        updateIndex = i;
        break;
      }
    }
    return true;
  }

  /**
   * On the capture path the scriptParseCapture passed in is replaced by a new parser in both
   * setParameterIndex and eventAdd, so only the C-type path keeps the caller's instance. If the
   * update lookup gets no data, the method returns without building the form.
   */
  public void showRandomNumberWindow(boolean isAdd, String selectedTreeNode, ScriptParseCapture scriptParseCapture) {
    JOptionPane jOptionPane = new JOptionPane();

    jOptionPane.removeAll();
    jOptionPane.setLayout((new BorderLayout()));

    showDialog = jOptionPane.createDialog(ScriptMain.getFrameObj(), ScriptMain.controllerSpecificInformation + "Random Number Parameter");// get frame object and parent control info

    ScriptUtils.calculateLocation(showDialog, 850, 275);
    showDialog.setResizable(true);
    this.scriptParseCapture = scriptParseCapture;
    this.selectedTreeNode = selectedTreeNode;
    // The file name picks the storage model: script.capture is edited as text lines mirrored in
    // the editor pane, any other file through the parser's parameter lists.
    if (scriptMain.scriptData.getFileName().equals("script.capture")) {
      if (!isAdd) {
        if (!setParameterIndex(selectedTreeNode)) {
          return;
        }
      }
      if (isAdd) {
        eventAdd();
      } else {
        eventUpdate();
      }
    } else {
      if (isAdd) {
        eventAddForCtype();
      } else {
        eventUpdateForCtype();
      }
    }
  }

  /**
   * This method will return panel which contains `Parameter Name`, `Minimum`, `Maximum`, `Format` and `Update Value On` labels
   * with their components.
   */
  private JPanel createUpperPanelForEditWin(String paramName, int minValue, int maxValue, boolean isAdd) {

    // The form is a two-column GridBag grid, labels in column 0 and inputs in column 1, with rows
    // 0 to 4 for name, minimum, maximum, format and refresh; it sits inside mainPanel, which is
    // what gets returned.
    JPanel schdulePanel = new JPanel();
    schdulePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), ""));
    GridBagLayout layout = new GridBagLayout();
    layout.rowHeights = new int[]{0, 0, 7, 7};
    layout.columnWidths = new int[]{0, 7};
    schdulePanel.setLayout(layout);

    JPanel mainPanel = new JPanel(new GridBagLayout());
    GridBagConstraints c = new GridBagConstraints();
    c.anchor = GridBagConstraints.WEST;
    c.fill = GridBagConstraints.BOTH;
    c.insets = new Insets(5, 5, 5, 0);
    c.gridy = 0;
    c.gridx = 0;
    c.weightx = 0.5;
    mainPanel.add(schdulePanel, c);

    JLabel paramLabel = new JLabel("Parameter Name");
    paramLabel.setFont(font);
    GridBagConstraints schConstraints1 = new GridBagConstraints();
    schConstraints1.anchor = GridBagConstraints.WEST;
    schConstraints1.insets = new Insets(10, 5, 5, 10);
    schConstraints1.gridy = 0;
    schConstraints1.gridx = 0;

    schdulePanel.add(paramLabel, schConstraints1);
    txtParamName = new JTextField(4);
    txtParamName.setPreferredSize(new Dimension(ScriptUtils.getWidth(100), ScriptUtils.getHeight(BTN_HIGHT)));
    txtParamName.setFont(font);
    txtParamName.setToolTipText("Enter parameter name");
    GridBagConstraints schConstraints2 = new GridBagConstraints();
    schConstraints2.anchor = GridBagConstraints.WEST;
    schConstraints2.insets = new Insets(10, 10, 5, 0);
    schConstraints2.ipadx = 100;
    schConstraints2.gridy = 0;
    schConstraints2.gridx = 1;
    schConstraints2.weightx = 0.1;
    schConstraints2.fill = GridBagConstraints.WEST;
    schdulePanel.add(txtParamName, schConstraints2);

    JLabel minLabel = new JLabel("Minimum");
    minLabel.setFont(font);
    GridBagConstraints schConstraints3 = new GridBagConstraints();
    schConstraints3.anchor = GridBagConstraints.WEST;
    schConstraints3.insets = new Insets(0, 5, 0, 10);
    schConstraints3.gridy = 1;
    schConstraints3.gridx = 0;
    schdulePanel.add(minLabel, schConstraints3);
    //spinner for minimum value
    SpinnerNumberModel minSpinnerNumberModel = new SpinnerNumberModel(0, 0, Integer.MAX_VALUE, 1);
    spinnerMinValue = new JSpinner(minSpinnerNumberModel);
    spinnerMinValue.setPreferredSize(new Dimension(ScriptUtils.getWidth(BTN_WIDTH), ScriptUtils.getHeight(BTN_HIGHT)));
    spinnerMinValue.setFont(font);
    spinnerMinValue.setToolTipText("Min value of the variable");
    ((JSpinner.DefaultEditor) spinnerMinValue.getEditor()).getTextField().setEditable(true);
    GridBagConstraints gbc_spinner = new GridBagConstraints();
    gbc_spinner.anchor = GridBagConstraints.WEST;
    gbc_spinner.fill = GridBagConstraints.WEST;
    gbc_spinner.insets = new Insets(0, 10, 5, 0);
    gbc_spinner.ipadx = 50;
    gbc_spinner.gridy = 1;
    gbc_spinner.gridx = 1;
    gbc_spinner.weightx = 0.5;
    schdulePanel.add(spinnerMinValue, gbc_spinner);

    JLabel maxLabel = new JLabel("Maximum");
    maxLabel.setFont(font);
    // schConstraints3 and gbc_spinner are reused for the maximum row; GridBagLayout copies
    // constraints when a component is added, so changing them here does not move the minimum row.
    schConstraints3.anchor = GridBagConstraints.WEST;
    schConstraints3.insets = new Insets(0, 5, 0, 10);
    schConstraints3.gridy = 2;
    schConstraints3.gridx = 0;
    schConstraints3.anchor = GridBagConstraints.WEST;
    schdulePanel.add(maxLabel, schConstraints3);
    //spinner for max value
    SpinnerNumberModel maxSpinnerNumberModel = new SpinnerNumberModel(1, 1, Integer.MAX_VALUE, 1);
    spinnerMaxValue = new JSpinner(maxSpinnerNumberModel);
    spinnerMaxValue.setPreferredSize(new Dimension(ScriptUtils.getWidth(BTN_WIDTH), ScriptUtils.getHeight(BTN_HIGHT)));
    spinnerMaxValue.setFont(font);
    spinnerMaxValue.setToolTipText("Maximum value of variable");
    ((JSpinner.DefaultEditor) spinnerMaxValue.getEditor()).getTextField().setEditable(true);
    gbc_spinner.anchor = GridBagConstraints.WEST;
    gbc_spinner.fill = GridBagConstraints.WEST;
    gbc_spinner.insets = new Insets(0, 10, 5, 0);
    gbc_spinner.ipadx = 50;
    gbc_spinner.gridy = 2;
    gbc_spinner.gridx = 1;
    gbc_spinner.weightx = 0.5;

    schdulePanel.add(spinnerMaxValue, gbc_spinner);

    JLabel formatLabel = new JLabel("Format");
    formatLabel.setFont(font);
    GridBagConstraints schConstraints5 = new GridBagConstraints();
    schConstraints5.anchor = GridBagConstraints.WEST;
    schConstraints5.ipadx = 10;
    schConstraints5.insets = new Insets(0, 5, 0, 0);
    schConstraints5.gridy = 3;
    schConstraints5.gridx = 0;
    schdulePanel.add(formatLabel, schConstraints5);

    //combo for format
    comboFormat = new JComboBox(new Object[]{"%01lu", "%02lu", "%03lu", "%04lu", "%05lu", "%06lu", "%07lu", "%08lu", "%09lu"});
    comboFormat.setPreferredSize(new Dimension(ScriptUtils.getWidth(BTN_WIDTH), ScriptUtils.getHeight(BTN_HIGHT)));
    comboFormat.setFont(font);
    comboFormat.setToolTipText("Choose the format of digits that you want in variable");
    // The listener is attached before the update-time setSelectedItem calls below, so those calls
    // can also run actionPerformed and reassign the format and refresh fields from the combo.
    comboFormat.addActionListener(this);
    comboFormat.setActionCommand("Format");

    GridBagConstraints gbc_comboFormat = new GridBagConstraints();
    gbc_comboFormat.insets = new Insets(0, 10, 5, 0);
    gbc_comboFormat.anchor = GridBagConstraints.WEST;
    gbc_comboFormat.fill = GridBagConstraints.WEST;
    gbc_comboFormat.ipadx = 50;
    gbc_comboFormat.gridy = 3;
    gbc_comboFormat.gridx = 1;
    schdulePanel.add(comboFormat, gbc_comboFormat);

    JLabel refreshLabel = new JLabel("Update Value On");
    refreshLabel.setFont(font);
    GridBagConstraints schConstraints7 = new GridBagConstraints();
    schConstraints7.anchor = GridBagConstraints.WEST;
    schConstraints7.ipadx = 10;
    schConstraints7.insets = new Insets(0, 5, 0, 0);
    schConstraints7.gridy = 4;
    schConstraints7.gridx = 0;
    schdulePanel.add(refreshLabel, schConstraints7);

    // combo For Refresh 
    comboRefresh = new JComboBox(new Object[]{"Session", "Use"});

    comboRefresh.setPreferredSize(new Dimension(ScriptUtils.getWidth(100), ScriptUtils.getHeight(BTN_HIGHT)));

    comboRefresh.setFont(font);
    comboRefresh.setToolTipText("Choose to update the value. In case of Session, then value will be set once for a session. In case of Use, it will be set every time used");

    comboRefresh.addActionListener(this);
    comboRefresh.setActionCommand("Refresh");

    GridBagConstraints gbc_comboRefresh = new GridBagConstraints();
    gbc_comboRefresh.insets = new Insets(0, 10, 5, 0);
    gbc_comboRefresh.anchor = GridBagConstraints.WEST;
    gbc_comboRefresh.fill = GridBagConstraints.WEST;
    gbc_comboRefresh.ipadx = 50;
    gbc_comboRefresh.gridy = 4;
    gbc_comboRefresh.gridx = 1;
    gbc_comboRefresh.weightx = 0.5;
    schdulePanel.add(comboRefresh, gbc_comboRefresh);
    
    //setting values in update time
    if (!isAdd) {
      txtParamName.setText(paramName);
      spinnerMinValue.setValue(minValue);
      spinnerMaxValue.setValue(maxValue);
      comboRefresh.setSelectedItem(refresh.toString());
      comboFormat.setSelectedItem(format.trim());
      editDialog.setTitle(ScriptMain.controllerSpecificInformation + "Update Random Number Parameter");
    } else {
      editDialog.setTitle(ScriptMain.controllerSpecificInformation + "Add Random Number Parameter");
    }

    return mainPanel;
  }

  /**
   * This method will return value of desired spinner. It will return min or max value of the spinner
   * @param spinner to get value from it
   * @return value of spinner
   */
  public int getIntValueFromSpinner(JSpinner spinner) {
    // Accepts Integer or Long spinner values; a Long outside int range wraps in the cast, and any
    // other value type throws ClassCastException.
    Object value = spinner.getValue();
    int returnValue = -1;
    if (value instanceof Long) {
      returnValue = (int) (long) ((Long) value);
    } else {
      returnValue = (int) (int) ((Integer) value);  
    }
    return returnValue;
  }

  /**
   * Builds the call text from the form and the format and refresh fields. Example: name " num ",
   * min 5, max 50, format "%02lu" gives "nsl_random_number_var(num, Min=5, Max=50, Format=%02lu,
   * Refresh=" followed by getRefreshStrToFile(refresh) and ");"; with min 0 the ", Min=" part is
   * left out.
   */
  private String getRandomNumberVarStr() {

    String minStr = "";
    String update = "";

    // The unboxing cast relies on the spinner holding an Integer, which its int-based
    // SpinnerNumberModel produces.
    if ((Integer) spinnerMinValue.getValue() != 0) {
      minStr = ", Min=" + (Integer) spinnerMinValue.getValue();
    }

    update = ", Refresh=" + scriptParseCapture.getRefreshStrToFile(refresh);

    return "nsl_random_number_var(" + txtParamName.getText().trim()
        + minStr
        + ", Max=" + spinnerMaxValue.getValue()
        + ", Format=" + format + update + ");";
  }

  /**
   * Capture-path writer that keeps the parser's lines array, its method list and the editor pane
   * in step. Adds go on the line after the last known method, or after the start line when there
   * are none; updates replace the stored line in both the array and the pane. Any exception shows
   * an error dialog and returns false.
   */
  private boolean insertString() {
    scriptLog.debugLog(className, "insertString", "", "", "Method called.");
    try {
      String text = getRandomNumberVarStr();

      String paramName = txtParamName.getText().trim();
      int min = getIntValueFromSpinner(spinnerMinValue);
      int max = getIntValueFromSpinner(spinnerMaxValue);

      if (isAdd) {
        // Add parameter
        ScriptRandomNumberVarData scriptRandomNumberVarData = new ScriptRandomNumberVarData();
        scriptRandomNumberVarData.setParamName(paramName);
        int lineNumber = -1;
        ArrayList methodList = scriptParseCapture.getMethodList();
        int i = methodList.size();
        if (i == 0) {
          scriptLog.debugLog(className, "insertString", "", "", "ArrayList is empty.");
          lineNumber = scriptParseCapture.getStartLine() + 1;
        } else {
          scriptLog.debugLog(className, "insertString", "", "", "ArrayList is not empty.");
          lineNumber = ((ScriptRandomNumberVarData) methodList.get(i - 1)).getLine() + 1;
        }
        scriptLog.debugLog(className, "insertString", "", "", "Add method to line = " + lineNumber);
        scriptRandomNumberVarData.setLine(lineNumber);
        scriptRandomNumberVarData.setFormat(format);
        scriptRandomNumberVarData.setRefreshName(scriptParseCapture.getRefreshStrToFile(refresh));
        scriptRandomNumberVarData.setMinValue(min);
        scriptRandomNumberVarData.setMaxValue(max);
        String[] lines = scriptParseCapture.getLinesArr();
        // Spacing after the new call: a non-empty line at the insert point gets a blank line in
        // between; otherwise a non-empty next line gets one newline; every other case, including
        // an insert point at or past the end, gets two newlines.
        if (lineNumber < lines.length && !lines[lineNumber].equals("")) {
          text += "\n\n";
        } else if ((lineNumber + 1) < lines.length && !lines[lineNumber + 1].equals("")) {
          text += "\n";
        } else {
          text += "\n\n";
        }

        // Add the line at the mentioned index 
        Vector vector = new Vector(Arrays.asList(lines));
        vector.add(lineNumber, text);

        // Retrieve the array from vector
        String[] newLines;

        newLines = (String[]) vector.toArray(new String[vector.size()]);

        scriptParseCapture.setLinesArr(newLines);

        // The list from getMethodList is changed in place and then set back on the parser.
        methodList.add(scriptRandomNumberVarData);
        scriptParseCapture.setMethodList(methodList);

        Object[] row = {paramName, min, max, format, refresh};
      } else {
        // Update parameter
        ScriptRandomNumberVarData scriptRandomNumberVarData = (ScriptRandomNumberVarData) scriptParseCapture.getMethodList().get(index);
        int lineNumber = scriptRandomNumberVarData.getLine();
        scriptRandomNumberVarData.setParamName(paramName);
        scriptRandomNumberVarData.setFormat(format);
        scriptRandomNumberVarData.setRefreshName(scriptParseCapture.getRefreshStrToFile(refresh));
        scriptRandomNumberVarData.setMinValue(min);
        scriptRandomNumberVarData.setMaxValue(max);

        String[] lines = scriptParseCapture.getLinesArr();
        // Offset and length are read before the line is replaced, since they describe the old text
        // that is removed from the pane next.
        int offSet = scriptParseCapture.getOffSetOfLine(lineNumber);
        int lineLength = lines[lineNumber].length();
        // For updates the insert point is the start of the old line, so the new text lands where
        // the removed text was.
        caretPos = offSet;
        lines[lineNumber] = text;
        scriptParseCapture.setLinesArr(lines);
        scriptLog.debugLog(className, "insertString", "", "", "lineNumber = " + lineNumber + ", offSet = " + offSet + ", length = " + lineLength);
        try {
          scriptMain.scriptRightPane.remove(offSet, lineLength);
        } catch (Exception e) {
          scriptLog.stackTraceLog(className, "insertString", "", "", "Exception in deleting methods", e);          
          JOptionPane.showMessageDialog(null, "Can not update Random String parameter.", "ERROR", JOptionPane.ERROR_MESSAGE);          
          return false;
        }
      }
      // Common last step: adds insert at the caretPos computed by eventAdd, updates at the offset
      // just set.
      scriptMain.scriptRightPane.insertString(caretPos, text, null);
      return true;
    } catch (Exception e) {
      String value = "update";
      if (isAdd) {
        value = "insert";
      }
      scriptLog.stackTraceLog(className, "insertString", "", "", "Exception in inserting line", e);
      JOptionPane.showMessageDialog(null, "Can not " + value + "  Random Number parameter, may be wrong cursor position.", "ERROR", JOptionPane.ERROR_MESSAGE);
      return false;
    }
  }

  /**
   * Checks run in order: empty name, the reserved name "Random Number", maximum not above minimum,
   * the parser's name check, then duplicates; each failure shows a message and returns false
   * before any data changes. On success the name is registered in getMapVars and the text is
   * written by the writer that matches the file name.
   */
  public boolean eventOk() {
    String paramName = txtParamName.getText();
    setParameterName(paramName);
    int minVal = getIntValueFromSpinner(spinnerMinValue);
    int maxVal = getIntValueFromSpinner(spinnerMaxValue);

    // These locals shadow the fields of the same name; the writers use the fields, which
    // actionPerformed keeps in step with the same combos.
    String format = (String) comboFormat.getSelectedItem();
    String refresh = (String) comboRefresh.getSelectedItem();

    if (paramName.equals("")) {
      CustomOptionPane.showMessageDialog(null, "Enter parameter name.", "ERROR", JOptionPane.ERROR_MESSAGE, txtParamName);
      return false;
    }
    if(paramName.equals("Random Number")) {
      CustomOptionPane.showMessageDialog(null, "Random Number Parameter Name can not be 'Random Number'", "ERROR", JOptionPane.ERROR_MESSAGE, txtParamName);      
      return false;
    }

    // Example: min 10 and max 10 is rejected, min 10 and max 11 passes.
    if (maxVal <= minVal) {
      JOptionPane.showMessageDialog(null, " Minimum Value can not be equal or greater than Maximum. ", "ERROR", JOptionPane.ERROR_MESSAGE);
      return false;
    }

    // Validate the parameter name and check it against existing parameters
    if (scriptParseCapture.isValidName(txtParamName, paramName, "random number")) {
      // Adds to a script whose flow data has type "C" are checked with isDuplicateVar; every other
      // case uses the name map below.
      if (scriptMain.getScriptFlowData(scriptMain.getWorkspaceWithProfilePath(scriptMain.scriptLeftPane.getOpenWorkSpaceProfileName()), scriptMain.scriptLeftPane.getOpenProjName(), scriptMain.scriptLeftPane.getOpenSubProjName(), scriptMain.scriptLeftPane.getOpenScriptName()).getScriptType().equals("C") && isAdd) {
        if (scriptParseCapture.isDuplicateVar(paramName, isAdd, getUpdateIndex())) {
          CustomOptionPane.showMessageDialog(null, "Parameter name - '" + paramName + "' is already exist in " + scriptParseCapture.getDuplicateVar() + ".", "ERROR", JOptionPane.ERROR_MESSAGE, txtParamName);
          return false;
        }
      } else {     
        // On update with an unchanged name, this parameter's own entry is removed first so it is
        // not reported as a duplicate of itself.
        if (!isAdd && paramName.equals(selectedTreeNode)) {
          scriptParseCapture.getMapVars().remove(paramName);
        }
        if (scriptParseCapture.getMapVars().containsKey(paramName)) {        
          CustomOptionPane.showMessageDialog(null, "Parameter name - '" + paramName + "' is already exist in " + scriptParseCapture.getMapVars().get(paramName) + ".", "ERROR", JOptionPane.ERROR_MESSAGE, txtParamName);
          return false;
        } 
      }
    } else {
      txtParamName.setFocusable(true);
      return false;
    }
    // The stored text is what later duplicate messages print as the owner of the name.
    scriptParseCapture.getMapVars().put(paramName, "Random Number Parameter");
    if (scriptMain.scriptData.getFileName().equals("script.capture")) {
      insertString();
    } else {
      insertStringInCType();
    }  
    setStringInsertStatus(true);
    return true;
  }
  
  /**
   * C-type writer that changes only the parser's lists, not the editor pane. Adds append the text
   * at the end of arrAllParameterOfRegFile and record that index as the line; updates replace the
   * entry at the stored line.
   */
  private boolean insertStringInCType() {
    scriptLog.debugLog(className, "insertString", "", "", "Method called.");
    try {
      String text = getRandomNumberVarStr();

      String paramName = txtParamName.getText().trim();
      int min = getIntValueFromSpinner(spinnerMinValue);
      int max = getIntValueFromSpinner(spinnerMaxValue);

      if (isAdd) {
        // Add parameter
        ScriptRandomNumberVarData scriptRandomNumberVarData = new ScriptRandomNumberVarData();
        scriptRandomNumberVarData.setParamName(paramName);
        ArrayList<ScriptRandomNumberVarData> arrRandomNumberPointsDataObj = scriptParseCapture.getArrRandomNumberPointsDataObj();
        scriptLog.debugLog(className, "insertString", "", "", "ArrayList is not empty.");
        // New parameter goes to the end of the parameter list
        int lineNumber = scriptParseCapture.arrAllParameterOfRegFile.size();
        scriptLog.debugLog(className, "insertString", "", "", "Add method to line = " + lineNumber);
        scriptRandomNumberVarData.setLine(lineNumber);
        scriptRandomNumberVarData.setFormat(format);
        scriptRandomNumberVarData.setRefreshName(scriptParseCapture.getRefreshStrToFile(refresh));
        scriptRandomNumberVarData.setMinValue(min);
        scriptRandomNumberVarData.setMaxValue(max);        

        arrRandomNumberPointsDataObj.add(scriptRandomNumberVarData);
        scriptParseCapture.setArrRandomNumberPointsDataObj(arrRandomNumberPointsDataObj);
        scriptParseCapture.arrAllParameterOfRegFile.add(lineNumber, text);
      } else {
        // Update parameter
        int updateIndex = getUpdateIndex();
        ArrayList<ScriptRandomNumberVarData> arrRandomNumberPointsDataObj = scriptParseCapture.getArrRandomNumberPointsDataObj();
        ScriptRandomNumberVarData scriptRandomNumberVarData = arrRandomNumberPointsDataObj.get(updateIndex);
        int lineNumber = scriptRandomNumberVarData.getLine();
        scriptRandomNumberVarData.setParamName(paramName);
        scriptRandomNumberVarData.setFormat(format);
        scriptRandomNumberVarData.setRefreshName(scriptParseCapture.getRefreshStrToFile(refresh));
        scriptRandomNumberVarData.setMinValue(min);
        scriptRandomNumberVarData.setMaxValue(max);
        
        scriptParseCapture.setArrRandomNumberPointsDataObj(arrRandomNumberPointsDataObj);
        // Remove followed by add at the same index keeps every other entry at its position.
        scriptParseCapture.arrAllParameterOfRegFile.remove(lineNumber);
        scriptParseCapture.arrAllParameterOfRegFile.add(lineNumber, text);
      }
      return true;
    } catch (Exception e) {
      String value = "update";
      if (isAdd) {
        value = "insert";
      }
      scriptLog.stackTraceLog(className, "insertString", "", "", "Exception in inserting line", e);
      JOptionPane.showMessageDialog(null, "Can not " + value + "  Random Number parameter, may be wrong cursor position.", "ERROR", JOptionPane.ERROR_MESSAGE);
      return false;
    }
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

  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  private void eventAdd() {
    scriptParseCapture = new ScriptParseCapture(scriptMain, scriptLog, 7, true);
    scriptParseCapture.getData();
    scriptParseCapture.initLinesArr();
    format = "%01lu";
    refresh = "Session";
    // Get last position of parameter
    int lineNumber = -1;
    ArrayList methodList = scriptParseCapture.getMethodList();
    int i = methodList.size();
    if (i == 0) {
      lineNumber = scriptParseCapture.getStartLine();
    } else {
      lineNumber = ((ScriptRandomNumberVarData) methodList.get(i - 1)).getLine();
    }
    int lineLength = scriptParseCapture.getLinesArr()[lineNumber].length();
    caretPos = scriptParseCapture.getOffSetOfLine(lineNumber) + lineLength + 1;
    scriptLog.debugLog(className, "eventAdd", "", "", "lineNumber = " + lineNumber + ", caretPos = " + caretPos + ", lineLength = " + lineLength);

    // In add mode the panel does not apply min and max, so the spinners stay at their model
    // defaults of 0 and 1 rather than 1000.
    showEditWindow(null, 0, 1000, true);

  }

  private void eventAddForCtype() {
    format = "%01lu";
    refresh = "Session";
    showEditWindow(null, 0, 1000, true);
  }

  /**
   * Loads the method at updateIndex, which setParameterIndex filled just before, and removes each
   * comma-separated name of it from the name map so eventOk can accept those names again.
   */
  protected void eventUpdate() {
    scriptLog.debugLog(className, "eventUpdate", "", "", "Method called.");
    int row = updateIndex;

    scriptParseCapture.initLinesArr();    
    ArrayList methodList = scriptParseCapture.getMethodList();

    index = row;
    ScriptRandomNumberVarData scriptRandomNumberVarData = (ScriptRandomNumberVarData) methodList.get(index);
    String paramName = scriptRandomNumberVarData.getParamName();
    int min = scriptRandomNumberVarData.getMinValue();
    int max = scriptRandomNumberVarData.getMaxValue();
    format = scriptRandomNumberVarData.getFormat();
    refresh = scriptParseCapture.getRefreshStrToGui(scriptRandomNumberVarData.getRefreshName());

    String[] paramNames = paramName.split(",");
    for (int i = 0; i < paramNames.length; i++) {
      scriptParseCapture.getMapVars().remove(paramNames[i].trim());
    }
    showEditWindow(paramName, min, max, false);
  }

  /**
   * Position of the first C-type entry named selectedTreeNode, or 0 when none matches.
   */
  private int getUpdateIndex() {
    ArrayList<ScriptRandomNumberVarData> arrRandomNumberPointsDataObj = scriptParseCapture.getArrRandomNumberPointsDataObj();
    for(int i=0; i<arrRandomNumberPointsDataObj.size(); i++) {
      if(arrRandomNumberPointsDataObj.get(i).getParamName().equals(selectedTreeNode)) {
        return i;
      }
    }
    return 0;
  }
  
  protected void eventUpdateForCtype() {
    scriptLog.debugLog(className, "eventUpdate", "", "", "Method called.");
    int updateIndex = getUpdateIndex();

    ScriptRandomNumberVarData scriptRandomNumberVarData = scriptParseCapture.getArrRandomNumberPointsDataObj().get(updateIndex);
    String paramName = scriptRandomNumberVarData.getParamName();
    int min = scriptRandomNumberVarData.getMinValue();
    int max = scriptRandomNumberVarData.getMaxValue();
    format = scriptRandomNumberVarData.getFormat();
    refresh = scriptParseCapture.getRefreshStrToGui(scriptRandomNumberVarData.getRefreshName());
    
    showEditWindow(paramName, min, max, false);
  }
  
  /**
   * Only sources whose class is exactly JComboBox pass the class-name check, so a subclass would
   * be ignored; any action command other than "Format" updates refresh.
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    if (!e.getSource().getClass().toString().equals("class javax.swing.JComboBox")) {
      return;
    }
    if (e.getActionCommand().equals("Format")) {
      JComboBox comboBox = (JComboBox) e.getSource();
      format = comboBox.getSelectedItem().toString();
    } else {
      // Refresh
      JComboBox comboBox = (JComboBox) e.getSource();
      refresh = comboBox.getSelectedItem().toString();
    }
  }
}
