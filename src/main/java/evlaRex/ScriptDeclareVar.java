/*
 * Builds the add and update dialog for declared parameters and writes the resulting
 * nsl_decl_var(...) statement back into the script. showDeclareWindow is the entry point. For
 * script.capture it uses eventAdd or eventUpdate, which reparse the file and work out an editor
 * position. For other files it uses eventAddForCtype or eventUpdateForCtype, which work on the
 * lists of the passed ScriptParseCapture. Both paths end in showEditWindow, which builds the form.
 * eventOk later checks the name and calls insertString or insertStringInCType. The fields isAdd,
 * caretPos, index, updateIndex and scriptParseCapture carry state between these calls, so eventOk
 * must follow a show call on the same instance.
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
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

import syraBex.ScriptMain;

import vallaLio.ScriptUtils;

public class ScriptDeclareVar implements ActionListener {
  private String className = "ScriptDeclareVar";
  private ScriptLog scriptLog;

  private JTable dataTable;
  private JDialog editDialog;
  private JDialog showDialog;
  private JTextField txtVarName;
  private JTextField defaultValue;
  private JCheckBox retainCheck;
  /**
   * Replaced by a fresh parse in eventAdd and setParameterIndex; the other-file path keeps the
   * object passed to showDeclareWindow.
   */
  private ScriptParseCapture scriptParseCapture;
  private ScriptMain scriptMain;
  private JPanel createUpperPanelForEditWin;

  /**
   * Height passed through ScriptUtils.getHeight for both text fields and the check box.
   */
  private int BTN_HIGHT = 25;
  private int BTN_WIDTH = 90;
  private Font font = new Font("+Body", Font.PLAIN, 12);
  private boolean isAdd = false;

  /**
   * Editor offset where insertString writes the statement; eventAdd sets it for adds and
   * insertString sets it itself for updates.
   */
  private int caretPos = -1;
  /**
   * Row of the method list that insertString replaces on update; eventUpdate copies it from
   * updateIndex.
   */
  private int index = -1;
  /**
   * Position of the selected parameter among the parsed data rows, set by setParameterIndex.
   */
  private int updateIndex;
  private String status;
  private boolean isStringInsertStatus = false;
  private String parameterName;
  /**
   * Tree node chosen by the user; getUpdateIndex matches it against the declared names.
   */
  private String selectedTreeNode;

  /**
   * Set the scriptMain and script Log.
   * 
   * @param scriptMain
   * @param scriptLog
   * 
   */
  public ScriptDeclareVar(ScriptMain scriptMain, ScriptLog scriptLog) {
    this.scriptMain = scriptMain;
    this.scriptLog = scriptLog;
  }

  /**
   * Show Edit window for add/update Parameters section.
   * 
   * @param varName
   * @param isAdd
   * @param scriptDeclareVarData
   */
  public void showEditWindow(String varName, boolean isAdd, ScriptDeclareVarData scriptDeclareVarData) {
    // Kept in the field so eventOk and the insert methods know whether to append a statement or
    // replace one.
    this.isAdd = isAdd;

    // it is used to clean all the components from option pane
    JOptionPane optionPane = new JOptionPane();
    optionPane.removeAll();
    optionPane.setLayout(new BorderLayout());

    // The title is the text before the last '-', minus one more character: for "Ctrl - X",
    // lastIndexOf gives 5 and substring(0, 4) yields "Ctrl". With no '-' the end index is -2 and
    // substring throws. createUpperPanelForEditWin replaces this title right after.
    editDialog = optionPane.createDialog(ScriptMain.getFrameObj(), ScriptMain.controllerSpecificInformation
        .substring(0, ScriptMain.controllerSpecificInformation.lastIndexOf("-") - 1)
        + "");
    editDialog.setResizable(true);
    ScriptUtils.calculateLocation(editDialog, 430, 150);

    // Must run after editDialog exists, because the panel builder sets the dialog's title. The
    // dialog is not made visible here; the panel is kept for getCreateUpperPanelForEditWin.
    createUpperPanelForEditWin = createUpperPanelForEditWin(varName, isAdd, scriptDeclareVarData);
    setCreateUpperPanelForEditWin(createUpperPanelForEditWin);
  }

  public void showDeclareWindow(boolean isAdd, String selectedTreeNode, ScriptParseCapture scParseCapture) {
    // it is used to clean all the components from option pane
    JOptionPane optionPane = new JOptionPane();
    optionPane.removeAll();
    optionPane.setLayout(new BorderLayout());

    showDialog = optionPane.createDialog(ScriptMain.getFrameObj(), ScriptMain.controllerSpecificInformation + "Declare Parameters");
    showDialog.setSize(380, 275);
    showDialog.setResizable(true);
    // For script.capture this object is later replaced by a fresh parse; the other-file path reads
    // and changes it directly.
    scriptParseCapture = scParseCapture;
    this.selectedTreeNode = selectedTreeNode;
    // To check the file is script.capture or vuser file
    if(scriptMain.scriptData.getFileName().equals("script.capture")) {
      // If error in setting Index then do not call any function
      if (!isAdd)
        if (!setParameterIndex(selectedTreeNode))
          return;
      // Reached for adds, and for updates only after setParameterIndex succeeded; a null parse
      // ends an update before any window is built.
      if (isAdd)
        eventAdd();
      else
        eventUpdate();
    } else { // File is vuser....
      // Other files find the entry by selectedTreeNode through getUpdateIndex, not by a row index.
      if (isAdd)
        eventAddForCtype();
      else
        eventUpdateForCtype();
    }
  }

  public JPanel getCreateUpperPanelForEditWin() {
    return createUpperPanelForEditWin;
  }

  public void setCreateUpperPanelForEditWin(JPanel createUpperPanelForEditWin) {
    this.createUpperPanelForEditWin = createUpperPanelForEditWin;
  }

  /**
   * create the form panel, by adding different lables and component to each panel.
   * 
   * @param varName
   * @param isAdd
   * @param scriptDeclareVarData
   */
  private JPanel createUpperPanelForEditWin(String varName, boolean isAdd, ScriptDeclareVarData scriptDeclareVarData) {
    // Outer bordered panel; the grid form sits in its NORTH slot, so extra height stays below the
    // fields.
    JPanel formMainPanel = new JPanel(new BorderLayout());
    formMainPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), ""));

    // A new form panel for the parameter fields.
    JPanel formPanel = new JPanel(new GridBagLayout());
    formPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), ""));

    JLabel lblHeader = new JLabel();
    lblHeader.setText("Parameter Name");
    lblHeader.setFont(font);

    GridBagConstraints gc = new GridBagConstraints();
    gc.insets = new Insets(5, 0, 0, 0);
    gc.anchor = GridBagConstraints.WEST;
    gc.gridy = 0;
    gc.gridx = 0;
    formPanel.add(lblHeader, gc);

    // Create the dlg headers section text field.
    txtVarName = new JTextField();
    txtVarName.setPreferredSize(new Dimension(ScriptUtils.getWidth(50), ScriptUtils.getHeight(BTN_HIGHT)));
    txtVarName.setFont(font);
    txtVarName.setToolTipText("Enter parameter name");

    gc = new GridBagConstraints();
    gc.insets = new Insets(5, 5, 0, 0);
    gc.anchor = GridBagConstraints.WEST;
    // ipadx widens the field by 220 pixels beyond its preferred width.
    gc.ipadx = 220;
    gc.weightx = 0.50;
    gc.gridy = 0;
    gc.gridx = 1;
    formPanel.add(txtVarName, gc);

    lblHeader = new JLabel();
    lblHeader.setText("Default Value");
    lblHeader.setFont(font);

    gc = new GridBagConstraints();
    gc.insets = new Insets(5, 0, 0, 0);
    gc.anchor = GridBagConstraints.WEST;
    gc.gridy = 1;
    gc.gridx = 0;
    formPanel.add(lblHeader, gc);

    // Create the dlg headers section text field.
    defaultValue = new JTextField();
    defaultValue.setPreferredSize(new Dimension(ScriptUtils.getWidth(50), ScriptUtils.getHeight(BTN_HIGHT)));
    defaultValue.setFont(font);
    defaultValue.setToolTipText("Enter default Value");

    gc = new GridBagConstraints();
    gc.insets = new Insets(5, 5, 0, 0);
    gc.anchor = GridBagConstraints.WEST;
    gc.ipadx = 220;
    gc.weightx = 0.50;
    gc.gridy = 1;
    gc.gridx = 1;
    formPanel.add(defaultValue, gc);

    retainCheck = new JCheckBox("Retain Previous Value");
    retainCheck.setPreferredSize(new Dimension(ScriptUtils.getWidth(260), ScriptUtils.getHeight(BTN_HIGHT)));
    retainCheck.setFont(font);
    retainCheck.setSelected(false);

    GridBagConstraints gc1 = new GridBagConstraints();
    gc1.insets = new Insets(5, 0, 0, 0);
    gc1.anchor = GridBagConstraints.WEST;
    gc1.gridy = 2;
    gc1.gridx = 1;
    formPanel.add(retainCheck, gc1);

    // For updates the fields are prefilled; with null data only the name is filled and the check
    // box stays cleared. Both branches need editDialog from showEditWindow.
    if (!isAdd) {
      txtVarName.setText(varName);
      if (scriptDeclareVarData != null) {
        defaultValue.setText(scriptDeclareVarData.getDefaultValue());
        retainCheck.setSelected(scriptDeclareVarData.isRetainPrevValue());
      }
      editDialog.setTitle(ScriptMain.controllerSpecificInformation + "Update Declare Parameter");
    } else
      editDialog.setTitle(ScriptMain.controllerSpecificInformation + "Add Declare Parameter");
    formMainPanel.add(formPanel, BorderLayout.NORTH);

    return formMainPanel;
  }

  /**
   * Set the index of the selected parameter.
   * 
   * @return false if no parameter data is available
   */
  private boolean setParameterIndex(String selectedParameterName) {
    String columnNames[] = { "Parameter Name" };

    // Reparses the script and keeps the result in the field, so eventUpdate and insertString work
    // on this parse rather than the one passed in.
    scriptParseCapture = new ScriptParseCapture(scriptMain, scriptLog, 2, true);
    String[][] parameterData = scriptParseCapture.getData();
    // No parameter data could be parsed, so return here.
    if (parameterData == null) {
      return false;
    }

    // Stops at the first row whose first column equals the name; when no row matches, updateIndex
    // keeps its earlier value.
    for (int i = 0; i < parameterData.length; i++) {
      if (!(parameterData[i][0].equals(selectedParameterName)))
        continue;
      updateIndex = i;
      break;
    }
    return true;
  }

  private String getDeclareVarStr() {
    String retainPrevValue = "";
    if (retainCheck.isSelected())
      retainPrevValue = "YES";
    else
      retainPrevValue = "NO";
    // The empty test uses the untrimmed text, so a default made only of spaces still takes the
    // DefaultValue branch and writes DefaultValue="". Example: name " abc ", no default and the
    // box cleared give nsl_decl_var(abc,RETAINPREVALUE="NO"); a default of x gives
    // nsl_decl_var(abc,DefaultValue="x",RETAINPREVALUE="NO"). Only the default goes through
    // escapeStr.
    if ((defaultValue.getText() == null) || (defaultValue.getText().equals("")))
      retainPrevValue = "nsl_decl_var(" + txtVarName.getText().trim() + ",RETAINPREVALUE=" + '"' + retainPrevValue + '"' + ");";
    else
      retainPrevValue = "nsl_decl_var(" + txtVarName.getText().trim() + ",DefaultValue=" + '"' + scriptMain.scriptUtils.escapeStr(defaultValue.getText().trim()) + '"' + ",RETAINPREVALUE=" + '"' + retainPrevValue + '"' + ");";

    return retainPrevValue;
  }

  /**
   * Insert the String in case of event based and default recording.
   * 
   * @return
   */
  private boolean insertString() {
    scriptLog.debugLog(className, "insertString", "", "", "Method called.");

    ScriptDeclareVarData scriptDeclareVarData;
    try {
      String declareVarStr = getDeclareVarStr();
      String varName = txtVarName.getText().trim();
      String varValue = defaultValue.getText().trim();
      if (isAdd == true) {
        scriptDeclareVarData = new ScriptDeclareVarData();
        // The line of the last entry in the method list decides where the new statement goes:
        // right after it, or after the start line when the list is empty.
        ArrayList arrLoadParamList = scriptParseCapture.getMethodList();
        int len = arrLoadParamList.size();

        int insertLine = -1;
        if (len == 0) {
          scriptLog.debugLog(className, "insertString", "", "", "ArrayList is empty.");
          insertLine = scriptParseCapture.getStartLine() + 1;
        } else {
          scriptLog.debugLog(className, "insertString", "", "", "ArrayList is not empty.");
          ScriptDeclareVarData lastDeclareVarData = (ScriptDeclareVarData) arrLoadParamList.get(len - 1);
          insertLine = lastDeclareVarData.getLine() + 1;
        }
        scriptLog.debugLog(className, "insertString", "", "", "Add method to line = " + insertLine);

        scriptDeclareVarData.setLine(insertLine);
        scriptDeclareVarData.setVarName(varName);

        String[] schedulerHead = scriptParseCapture.getLinesArr();

        // Pads the statement so that a blank line follows it. A non-blank line at insertLine needs
        // two newlines. A blank line there followed by a non-blank one needs only one, because the
        // existing blank line already separates them. Every other case gets two, including
        // inserting past the end.
        if (insertLine < schedulerHead.length && !schedulerHead[insertLine].equals(""))
          declareVarStr += "\n\n";
        else if (insertLine + 1 < schedulerHead.length && !schedulerHead[insertLine + 1].equals(""))
          declareVarStr += "\n";
        else
          declareVarStr += "\n\n";

        // Inserting into the Vector copy shifts every later line down by one; the rebuilt array
        // replaces the parser's lines, so later offsets include the new statement.
        Vector<String> vScheduleHeader = new Vector<String>(Arrays.asList(schedulerHead));
        vScheduleHeader.add(insertLine, declareVarStr);
        schedulerHead = (String[]) vScheduleHeader.toArray(new String[vScheduleHeader.size()]);
        scriptParseCapture.setLinesArr(schedulerHead);

        // Registering the entry keeps the method list in step with the lines array, since a later
        // add reads the line of the last entry.
        arrLoadParamList.add(scriptDeclareVarData);
        scriptParseCapture.setMethodList(arrLoadParamList);

        Object args[] = { varName };
      } else {
        ArrayList arrLoadParamList = scriptParseCapture.getMethodList();
        // Uses index, which eventUpdate copied from updateIndex.
        scriptDeclareVarData = (ScriptDeclareVarData) arrLoadParamList.get(index);
        int lineNumber = scriptDeclareVarData.getLine();
        scriptDeclareVarData.setVarName(varName);

        String[] schedulerHead = scriptParseCapture.getLinesArr();

        // Replace the whole existing line
        int offSet = scriptParseCapture.getOffSetOfLine(lineNumber);
        // The length excludes the line break, so removing lineLength characters from offSet clears
        // the old text but keeps its newline, and the new statement goes in without padding.
        int lineLength = schedulerHead[lineNumber].length();
        // For updates the statement is written back at the start of the line it replaces.
        caretPos = offSet;

        schedulerHead[lineNumber] = declareVarStr;
        scriptParseCapture.setLinesArr(schedulerHead);

        scriptLog.debugLog(className, "insertString", "", "", "lineNumber = " + lineNumber + ", offSet = " + offSet + ", length = " + lineLength);
        // A failed removal shows an error and returns before anything is inserted.
        try {
          scriptMain.scriptRightPane.remove(offSet, lineLength);
        } catch (Exception ex) {
          scriptLog.stackTraceLog(className, "insertString", "", "", "Exception in deleting methods", ex);
          JOptionPane.showMessageDialog(null, "Can not update declare parameter.", "ERROR", JOptionPane.ERROR_MESSAGE);
          return false;
        }
      }
      // Shared last step. For adds, caretPos comes from eventAdd and points just past the previous
      // line; for updates it is the offset of the old line.
      scriptMain.scriptRightPane.insertString(caretPos, declareVarStr, null);
    } catch (Exception e) {
      String desc = "update";
      if (isAdd == true)
        desc = "insert";
      scriptLog.stackTraceLog(className, "insertString", "", "", "Exception in inserting line", e);
      JOptionPane.showMessageDialog(null, "Can not " + desc + " declare parameter, may be wrong cursor position.", "ERROR", JOptionPane.ERROR_MESSAGE);
      return false;
    }
    return true;
  }

  /**
   * On ok button click. Save the new/edited data.
   */
  public boolean eventOk() {
    // Stored before the checks run, so getParameterName returns the last attempt even when it is
    // rejected.
    String nameStr = txtVarName.getText();
    setParameterName(nameStr);
    try {
      if (nameStr.equals("")) {
        CustomOptionPane.showMessageDialog(null, "Enter parameter name.", "ERROR", JOptionPane.ERROR_MESSAGE, txtVarName);
        return false;
      }
      // The exact name Declare is refused; the check is case-sensitive and runs on the untrimmed
      // text.
      if (nameStr.equals("Declare")) {
        CustomOptionPane.showMessageDialog(null, "Declare Parameter Name can not be 'Declare'", "ERROR", JOptionPane.ERROR_MESSAGE,
            txtVarName);
        return false;
      }

      // script.capture checks the shared name map, from which eventUpdate already removed the name
      // being edited, so an unchanged name passes. Other files hand the check to isDuplicateVar,
      // with isAdd and the entry's index.
      if(scriptMain.scriptData.getFileName().equals("script.capture")){
        if (scriptParseCapture.getMapVars().containsKey(nameStr)) {
          CustomOptionPane.showMessageDialog(null, "Parameter name - '" + nameStr + "' is already exist in " + scriptParseCapture.getMapVars().get(nameStr)
              + ".", "ERROR", JOptionPane.ERROR_MESSAGE, txtVarName);
          return false;
        }
      }else {
        if(scriptParseCapture.isDuplicateVar(nameStr, isAdd, getUpdateIndex())){
          CustomOptionPane.showMessageDialog(null, "Parameter name - '" + nameStr + "' is already exist in " + scriptParseCapture.getDuplicateVar()
              + ".", "ERROR", JOptionPane.ERROR_MESSAGE, txtVarName);
          return false;
        }
      }

      if (!scriptParseCapture.isValidName(txtVarName, nameStr, "parameter")) {
        return false;
      }
      // The name is recorded as a declared parameter before it is written, so a later add with the
      // same name is rejected.
      scriptParseCapture.getMapVars().remove(nameStr);
      scriptParseCapture.getMapVars().put(nameStr, "Declare Parameter");

      if(scriptMain.scriptData.getFileName().equals("script.capture")) {
        insertString();
      } else { // File is 'vuser'
        insertStringInCType();
      }
      setStringInsertStatus(true);
      return true;
   
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return false;
  }
    
  private boolean insertStringInCType() {
    scriptLog.debugLog(className, "insertString", "", "", "Method called.");

    ScriptDeclareVarData scriptDeclareVarData;
    try {
      String declareVarStr = getDeclareVarStr();
      String varName = txtVarName.getText().trim();
      String varValue = defaultValue.getText().trim();
      boolean retainpre = retainCheck.isSelected();
      if (isAdd == true) {
        scriptDeclareVarData = new ScriptDeclareVarData();
        // For other files, the declarations live in their own list and the file's parameter lines
        // live in arrAllParameterOfRegFile; no editor text is touched here.
        ArrayList arrLoadParamList = scriptParseCapture.getArrDeclarePointsDataObj();
        scriptLog.debugLog(className, "insertString", "", "", "ArrayList is not empty.");
        //In case of vuser, we have whole file content in Strings array. we modify it and save it.
        int insertLine = scriptParseCapture.arrAllParameterOfRegFile.size();
        scriptLog.debugLog(className, "insertString", "", "", "Add method to line = " + insertLine);
        scriptDeclareVarData.setLine(insertLine);
        scriptDeclareVarData.setVarName(varName);
        scriptDeclareVarData.setDefaultValue(varValue);
        scriptDeclareVarData.setRetainPrevValue(retainpre);
        arrLoadParamList.add(scriptDeclareVarData);
        scriptParseCapture.setArrDeclarePointsDataObj(arrLoadParamList);
        // No padding newline is added, since each list element holds one statement.
        scriptParseCapture.arrAllParameterOfRegFile.add(insertLine, declareVarStr);
      } else {
        ArrayList arrLoadParamList = scriptParseCapture.getArrDeclarePointsDataObj();
        // Found by selectedTreeNode; when nothing matches, getUpdateIndex gives 0.
        int index = getUpdateIndex();
        scriptDeclareVarData = (ScriptDeclareVarData) arrLoadParamList.get(index);
        int lineNumber = scriptDeclareVarData.getLine();
        scriptDeclareVarData.setVarName(varName);
        // Unlike the script.capture path, the default and retain flag are copied onto the data
        // object, so a later update window shows them.
        scriptDeclareVarData.setDefaultValue(varValue);
        scriptDeclareVarData.setRetainPrevValue(retainpre);
        scriptParseCapture.setArrDeclarePointsDataObj(arrLoadParamList);        
        //If it is update case, first we remove the existing declare parameter from list and then add the updated one.
        scriptParseCapture.arrAllParameterOfRegFile.remove(lineNumber);
        scriptParseCapture.arrAllParameterOfRegFile.add(lineNumber, declareVarStr);
      }
    }catch (Exception e) {
      String desc = "update";
      if (isAdd)
        desc = "insert";
      scriptLog.stackTraceLog(className, "insertString", "", "", "Exception in inserting line", e);
      JOptionPane.showMessageDialog(null, "Can not " + desc + " declare parameter, may be wrong cursor position.", "ERROR", JOptionPane.ERROR_MESSAGE);
      return false;
    }
    return true;
  }
 

  public void eventAddForCtype() {
    // Other files need no caret position, so the window opens straight away with empty fields.
    showEditWindow(null, true, null);
  }
  
  
  private int getUpdateIndex() {
    // Defaults to 0, so a name that matches nothing resolves to the first declaration; with an
    // empty list, the callers' get(0) throws.
    int index = 0;
    ArrayList arrLoadParamList = scriptParseCapture.getArrDeclarePointsDataObj();
    for (int i = 0; i < arrLoadParamList.size(); i++) {
      if (((ScriptDeclareVarData)arrLoadParamList.get(i)).getVarName().equals(selectedTreeNode)) {
        index = i;
        break;
      }
    }
    return index;
  }

  public void eventAdd() {

    int len = -1; // number of declared parameters
    // Reparses the script and rebuilds its lines, so insertString adds after the current last
    // declaration.
    scriptParseCapture = new ScriptParseCapture(scriptMain, scriptLog, 2, true);
    scriptParseCapture.getData();
    scriptParseCapture.initLinesArr();

    ArrayList arrLoadParamList = scriptParseCapture.getMethodList();
    len = arrLoadParamList.size();

    ScriptDeclareVarData scriptDeclareVarData = null;
    int lineNumber = 0;
    if (len == 0) {
      // With no declarations the new line follows the start line.
      lineNumber = scriptParseCapture.getStartLine();
    } else {
      scriptDeclareVarData = (ScriptDeclareVarData) arrLoadParamList.get(len - 1);
      lineNumber = scriptDeclareVarData.getLine();
    }
    // Take length of line number and then add ending line
    int lineLength = scriptParseCapture.getLinesArr()[lineNumber].length();
    // Place caret after the end of the line
    caretPos = scriptParseCapture.getOffSetOfLine(lineNumber) + lineLength + 1;
    scriptLog.debugLog(className, "eventAdd", "", "", "lineNumber = " + lineNumber + ", caretPos = " + caretPos + ", lineLength = " + lineLength);
    showEditWindow(null, true, null);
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

  /**
   * @return the isStringInsertStatus
   */
  public boolean isStringInsertStatus() {
    return isStringInsertStatus;
  }

  /**
   * @param isStringInsertStatus the isStringInsertStatus to set
   */
  public void setStringInsertStatus(boolean isStringInsertStatus) {
    this.isStringInsertStatus = isStringInsertStatus;
  }

  /**
   * Response To User Action
   * 
   */
  @Override
  public void actionPerformed(ActionEvent e) {

  }

  /**
   * On update.
   */
  public void eventUpdateForCtype() {

    scriptLog.debugLog(className, "eventUpdate", "", "", "Method called.");
    // The window is filled from the stored data object, including the default and retain flag that
    // insertStringInCType saved.
    int updateIndex = getUpdateIndex();
    ArrayList arrLoadParamList = scriptParseCapture.getArrDeclarePointsDataObj();
    ScriptDeclareVarData declareVarData = (ScriptDeclareVarData) arrLoadParamList.get(updateIndex);
    String varName = declareVarData.getVarName();
    String defValue = declareVarData.getDefaultValue();
    showEditWindow(varName, false, declareVarData);
  }

  public void eventUpdate() {

    scriptLog.debugLog(className, "eventUpdate", "", "", "Method called.");
    // insertString replaces the entry at index, so index must be copied here from the row that
    // setParameterIndex found.
    index = updateIndex;
    // The lines are rebuilt so the offset and length in insertString refer to the current text.
    scriptParseCapture.initLinesArr(); // initialize to string
    ArrayList arrLoadParamList = scriptParseCapture.getMethodList();
    ScriptDeclareVarData declareVarData = (ScriptDeclareVarData) arrLoadParamList.get(index);
    String varName = declareVarData.getVarName();
    // remove the updated var from list
    Map mapVars = scriptParseCapture.getMapVars();
    // Removing the name lets eventOk accept an unchanged name without a duplicate error; eventOk
    // puts it back once the checks pass.
    mapVars.remove(varName);
    String defValue = declareVarData.getDefaultValue();
    showEditWindow(varName, false, declareVarData);
  }
}
