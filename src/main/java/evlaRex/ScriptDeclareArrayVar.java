/*
 * Builds the form for adding or updating an nsl_decl_array declaration and writes the result back
 * into the script being edited. showDeclareArrayWindow picks one of two paths by file name. For
 * script.capture it works on the ScriptParseCapture lines array and method list and on the text in
 * scriptRightPane. For any other file it works on the declare-array list and
 * arrAllParameterOfRegFile. The event methods record where the entry sits and build the form;
 * eventOk then validates the fields and uses that stored state to insert or replace the
 * declaration, so it must run after one of them.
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
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.text.BadLocationException;

import syraBex.ScriptMain;

import vallaLio.ScriptUtils;

public class ScriptDeclareArrayVar {

    /**
     * showDialog is created and placed in showDeclareArrayWindow. editDialog is created in
     * showEditWindow and must exist before createUpperPanelForEditWin runs, because that method
     * sets its title.
     */
    private JDialog showDialog, editDialog;
    private JPanel createUpperPanelForEditWin;
    /**
     * The three text fields are rebuilt on each showEditWindow call and read by eventOk,
     * getDeclareArrayVarStr and both insert methods.
     */
    private JTextField txtVarForParameterName;
    private JTextField txtVarForSize;
    private JTextField txtVarForDefaultValue;

    private ScriptMain scriptMain;
    private ScriptLog scriptLog;
    /**
     * In script.capture mode this is replaced by a fresh parse in setParameterIndex or eventAdd,
     * so the instance passed to showDeclareArrayWindow is not the one later edited.
     */
    private ScriptParseCapture scriptParseCapture;
    private String className = "ScriptDeclareArrayVar";
    /**
     * selectedTreeNode is the name of the entry chosen for update and is how getUpdateIndex finds
     * it; parameterName holds the untrimmed name from the last eventOk call.
     */
    private String selectedTreeNode, parameterName;
    private int BTN_HIGHT = 25;
    /**
     * updateIndex is the row found by setParameterIndex; index is the method-list position that
     * eventUpdate copies from it for insertString; caretPos is the document offset where
     * insertString writes, set by eventAdd for an add and by insertString itself for an update,
     * and -1 before either.
     */
    private int updateIndex,caretPos = -1 ,index =-1;
    /**
     * isAdd is set by showEditWindow and selects the add or replace branch in eventOk and both
     * insert methods; isStringInsertStatus turns true once eventOk has written a declaration.
     */
    private boolean isAdd = false, isStringInsertStatus = false;
    private Font font = new Font("+Body", Font.PLAIN, 12);


    ///// Constructor
    public ScriptDeclareArrayVar(ScriptMain scriptMain, ScriptLog scriptLog) {
        this.scriptMain = scriptMain;
        this.scriptLog = scriptLog;
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////
    ///////// Methods for adding/updating /////////// ////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////////
    public void showEditWindow(ScriptDeclareArrayVarData editDeclareArrayObj, boolean isAdd) {
        scriptLog.debugLog(className, "showEditWindow", "", "", "Method called");
        this.isAdd = isAdd;
        JOptionPane pane = new JOptionPane();
        // Clears the option pane's default children and gives it a BorderLayout.
        pane.removeAll();
        pane.setLayout(new BorderLayout());
        editDialog = pane.createDialog(ScriptMain.getFrameObj(), "");
        editDialog.setResizable(true);
        ScriptUtils.calculateLocation(editDialog, 430, 150);

        JPanel createUpperPanelForEditWin = createUpperPanelForEditWin(editDeclareArrayObj, isAdd);
        setCreateUpperPanelForEditWin(createUpperPanelForEditWin);
    }

    ///// this method will creat upper panel window for editing of nsl_decl_array(<VarName>, Size=1000, DefaultValue="")
    private JPanel createUpperPanelForEditWin(ScriptDeclareArrayVarData editDeclareArrayObj, boolean isAdd) {
        scriptLog.debugLog(className, "createUpperPanelForEditWin", "", "", "Method called");
        JPanel addPanelObj = new JPanel(new GridBagLayout());
        addPanelObj.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), ""));

        ///// ParameterName lable
        JLabel lblParameterNameObj = new JLabel();
        lblParameterNameObj.setText("Parameter Name");
        lblParameterNameObj.setFont(font);
        // One constraints object is reused for every label and another for every field; this works
        // because GridBagLayout keeps its own copy of the constraints on each add, so later
        // changes do not move earlier components.
        GridBagConstraints gridBagConstraintForLabel = new GridBagConstraints();
        gridBagConstraintForLabel.insets = new Insets(5, 0, 0, 0);
        gridBagConstraintForLabel.anchor = GridBagConstraints.WEST;
        gridBagConstraintForLabel.gridy = 0;
        gridBagConstraintForLabel.gridx = 0;
        addPanelObj.add(lblParameterNameObj, gridBagConstraintForLabel);

        ///// TextField for parameter name
        txtVarForParameterName = new JTextField();
        txtVarForParameterName.setPreferredSize(new Dimension(ScriptUtils.getWidth(50), ScriptUtils.getHeight(BTN_HIGHT)));
        txtVarForParameterName.setFont(font);
        txtVarForParameterName.setToolTipText("Enter parameter name");

        GridBagConstraints gridBagConstraintForParameterName = new GridBagConstraints();
        gridBagConstraintForParameterName.insets = new Insets(5, 5, 0, 0);
        gridBagConstraintForParameterName.anchor = GridBagConstraints.WEST;
        // ipadx widens each field by 220 pixels over its preferred width, and weightx lets the
        // field column take spare horizontal space.
        gridBagConstraintForParameterName.ipadx = 220;
        gridBagConstraintForParameterName.weightx = (double) (0.50);
        gridBagConstraintForParameterName.gridy = 0;
        gridBagConstraintForParameterName.gridx = 1;
        addPanelObj.add(txtVarForParameterName, gridBagConstraintForParameterName);


        ///// Size lable
        JLabel lblSizeObj = new JLabel();
        lblSizeObj.setText("Size");
        lblSizeObj.setFont(font);
        // Label top insets of 5, 10 and 15 set the gap above each row, since they exceed the
        // fields' fixed top inset of 5.
        gridBagConstraintForLabel.insets = new Insets(10, 0, 0, 0);
        gridBagConstraintForLabel.anchor = GridBagConstraints.WEST;
        gridBagConstraintForLabel.gridy = 1;
        gridBagConstraintForLabel.gridx = 0;
        addPanelObj.add(lblSizeObj, gridBagConstraintForLabel);

        ///// TextField for Size
        txtVarForSize = new JTextField();
        txtVarForSize.setPreferredSize(new Dimension(ScriptUtils.getWidth(50), ScriptUtils.getHeight(BTN_HIGHT)));
        txtVarForSize.setFont(font);
        txtVarForSize.setToolTipText("Enter Size");
        // Drops any typed key that is not a digit or backspace, so Size can be typed only as a
        // non-negative whole number; text that reaches the field without a typed key event is not
        // filtered, which is why eventOk still calls isValidSize.
        txtVarForSize.addKeyListener(new KeyAdapter() {

            public void keyTyped(KeyEvent e) {
                if ((e.getKeyChar() < '0' || e.getKeyChar() > '9') && e.getKeyChar() != '\b') {
                    e.consume();
                }
            }
        });

        gridBagConstraintForParameterName.gridy = 1;
        gridBagConstraintForParameterName.gridx = 1;
        addPanelObj.add(txtVarForSize, gridBagConstraintForParameterName);

        ///// DefaultValue lable
        JLabel lblDefaultValueObj = new JLabel();
        lblDefaultValueObj.setText("Default  Value");
        lblDefaultValueObj.setFont(font);
        gridBagConstraintForLabel.insets = new Insets(15, 0, 0, 0);
        gridBagConstraintForLabel.anchor = GridBagConstraints.WEST;
        gridBagConstraintForLabel.gridy = 2;
        gridBagConstraintForLabel.gridx = 0;
        addPanelObj.add(lblDefaultValueObj, gridBagConstraintForLabel);

        ///// TextField for defaultValue
        txtVarForDefaultValue = new JTextField();
        txtVarForDefaultValue.setPreferredSize(new Dimension(ScriptUtils.getWidth(50), ScriptUtils.getHeight(BTN_HIGHT)));
        txtVarForDefaultValue.setFont(font);
        txtVarForDefaultValue.setToolTipText("Enter Default Value");
        gridBagConstraintForParameterName.gridy = 2;
        gridBagConstraintForParameterName.gridx = 1;
        gridBagConstraintForParameterName.ipadx = 220;
        addPanelObj.add(txtVarForDefaultValue, gridBagConstraintForParameterName);

        ///// if not add , it mwans update 
        if (!isAdd) {
            txtVarForParameterName.setText(editDeclareArrayObj.getVarName());
            txtVarForSize.setText(editDeclareArrayObj.getSize());
            txtVarForDefaultValue.setText(editDeclareArrayObj.getDefaultValue());
            editDialog.setTitle("Update Declare Array Parameter");
        } else {
            editDialog.setTitle("Add Declare Array Parameter");
        }
        return addPanelObj;
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////
    ///////// Methods for main Window ////////// ////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////////  
    public void showDeclareArrayWindow(boolean isForAdd, String selectedTreeNode, ScriptParseCapture scriptParseCapture) {
        scriptLog.debugLog(className, "showDeclareArrayWindow", "", "", "Method called");

        JOptionPane pane = new JOptionPane();
        pane.removeAll();
        pane.setLayout(new BorderLayout());
        showDialog = pane.createDialog(ScriptMain.getFrameObj(), "String Parameter");
        ScriptUtils.calculateLocation(showDialog, 380, 275);
        showDialog.setResizable(true);
        this.scriptParseCapture = scriptParseCapture;
        this.selectedTreeNode = selectedTreeNode;
        if (scriptMain.scriptData.getFileName().equals("script.capture")) {
            // setParameterIndex runs only for an update; a false result ends the call without
            // opening the form, otherwise eventUpdate runs with the fresh updateIndex.
            if (!isForAdd && !setParameterIndex(selectedTreeNode)) {
                return;

            } else if (isForAdd) {
                eventAdd();
            } else {
                eventUpdate();
            }
        } else {
            if (isForAdd) {
                eventAddForCtype();
            } else {
                eventUpdateForCtype();
            }
        }

    }

    ///// this method finds the index of the given variable name to update
    private boolean setParameterIndex(String varName) {
        scriptLog.debugLog(className, "setParameterIndex ", "", "", "Method called");

        scriptParseCapture = new ScriptParseCapture(scriptMain, scriptLog, 10, true);

        String[][] dataArr = scriptParseCapture.getData();
        
            if(dataArr == null){
                return false;
            }
        for (int i = 0; i < dataArr.length; i++) {
            if (dataArr[i][0].equals(varName)) {
                updateIndex = i;
                break;
            }
        }
        return true;
    }

    /*
        This method will return
        nsl_decl_array(temp,Size=2000,DefaultValue="10");
      
     */
    private String getDeclareArrayVarStr() {
        scriptLog.debugLog(className, "getDeclareArrayVarStr", "", "", "Method called");

        return "nsl_decl_array(" + txtVarForParameterName.getText().trim() + ",Size=" + txtVarForSize.getText() + ",DefaultValue=\"" + txtVarForDefaultValue.getText().trim() + "\");";
    }

    ///// this method will return index to update.
    private int getUpdateIndex() {

        scriptLog.debugLog(className, "getUpdateIndex", "", "", "Method called");

        ArrayList arrDeclareArrayVarDataObj = scriptParseCapture.getArrDeclareArrayVarDataObj();
        for (int index = 0; index < arrDeclareArrayVarDataObj.size(); index++) {
            ScriptDeclareArrayVarData declareArrayVarDataObj = (ScriptDeclareArrayVarData) arrDeclareArrayVarDataObj.get(index);
            if (declareArrayVarDataObj.getVarName().equals(selectedTreeNode)) {
                return index;
            }
        }
        return 0;
    }

    /**
     * The pattern also accepts an empty string, so emptiness is tested separately. For example
     * "12a" fails the pattern, clears the field and returns false; "   " trims to "" and returns
     * false with the field left as is; "250" returns true.
     */
    private boolean isValidSize(String size) {
        Pattern pattern = Pattern.compile("^[0-9]*$");
        size = size.trim();
        if (!pattern.matcher(size).matches()) {
            CustomOptionPane.showMessageDialog(null, "Please enter valid size value.\r\n you can only enter integer", "ERROR", JOptionPane.ERROR_MESSAGE);
            txtVarForSize.setText("");
            txtVarForSize.requestFocus();
            return false;
        } else if (size.equals("")) {
            CustomOptionPane.showMessageDialog(null, "Size field can not blank.\r\n Please enter a valid integer", "ERROR", JOptionPane.ERROR_MESSAGE);
            txtVarForSize.requestFocus();
            return false;
        }
        return true;
    }

    ////// Event for Add 
    public void eventAdd() {
        scriptLog.debugLog(className, "eventAdd", "", "", "Method called");
        int lineNumber;
        scriptParseCapture = new ScriptParseCapture(scriptMain, scriptLog, 10, true);
        scriptParseCapture.getData();
        scriptParseCapture.initLinesArr();
        ArrayList methodList = scriptParseCapture.getMethodList();

        int size = methodList.size();

        if (size == 0) {
            lineNumber = (scriptParseCapture.getStartLine());
        } else {
            ScriptDeclareArrayVarData obj = (ScriptDeclareArrayVarData) methodList.get(size - 1);
            lineNumber = obj.getLine();

        }
        int lineLength = scriptParseCapture.getLinesArr()[lineNumber].length();

        caretPos = scriptParseCapture.getOffSetOfLine(lineNumber) + lineLength + 1;
        scriptLog.debugLog(className, "eventAdd", "", "", "lineNumber = " + lineNumber + ", caretPos = " + caretPos + ", lineLength = " + lineLength);
        showEditWindow(null, true);

    }

    ////// Event for Update 
    public void eventUpdate() {
        scriptLog.debugLog(className, "eventUpdate", "", "", "Method called.");
        int intIndex = updateIndex;
        scriptParseCapture.initLinesArr();
        ArrayList methodList = scriptParseCapture.getMethodList();
        index = intIndex;
        ScriptDeclareArrayVarData declareArrayVarData = (ScriptDeclareArrayVarData) methodList.get(index);
        // The current name is taken out of the name map so that keeping the same name does not
        // fail the duplicate check in eventOk, which puts the final name back.
        scriptParseCapture.getMapVars().remove(declareArrayVarData.getVarName());
        showEditWindow(declareArrayVarData, false);

    }

    ////// Event for Add For Ctype
    public void eventAddForCtype() {
        showEditWindow(null, true);

    }

    ////// Event for Update For Ctype
    public void eventUpdateForCtype() {
        scriptLog.debugLog(className, "eventUpdateForCtype", "", "", "Method called");
        int updateIndex = getUpdateIndex();
        ArrayList arrDeclareArrayVarDataObj = scriptParseCapture.getArrDeclareArrayVarDataObj();
        ScriptDeclareArrayVarData declareArrayVarDataObj = (ScriptDeclareArrayVarData) arrDeclareArrayVarDataObj.get(updateIndex);
        showEditWindow(declareArrayVarDataObj, false);

    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////// Methods for event on button - Ok ////////// ///////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////////
    public boolean eventOk() {
        scriptLog.debugLog(className, "eventOk", "", "", "Method called");

        String parameterName = txtVarForParameterName.getText();
        // The name is stored before any check, so getParameterName reflects the last attempt even
        // when it is rejected.
        setParameterName(parameterName);
        // Validation for Parameter-Name field

        if (parameterName.equals("")) {
            CustomOptionPane.showMessageDialog(null, "Enter parameter name.", "ERROR", JOptionPane.ERROR_MESSAGE, txtVarForParameterName);
            return false;
        } else if (parameterName.equals("Declare Array")) {
            CustomOptionPane.showMessageDialog(null, "Declare Array Parameter Name can not be 'Declare Array'", "ERROR", JOptionPane.ERROR_MESSAGE, txtVarForParameterName);
            return false;

        }

       if( !isValidSize(txtVarForSize.getText()))
        { return false;}

        ///////// Validation for Parameter-Name field, check for duplicate/keyword/special character
        if (scriptMain.scriptData.getFileName().equals("script.capture")) {
            if (scriptParseCapture.getMapVars().containsKey(parameterName)) {
                CustomOptionPane.showMessageDialog(null, "Parameter name - '" + parameterName + "' is already exist in " + scriptParseCapture.getMapVars().get(parameterName) + ".", "ERROR", JOptionPane.ERROR_MESSAGE, txtVarForParameterName);
                return false;
            }
            /////////////// Check for duplicate Parameter name when script is .c file
        } else if (scriptParseCapture.isDuplicateVar(parameterName, isAdd, getUpdateIndex())) {
            CustomOptionPane.showMessageDialog(null, "Parameter name - '" + parameterName + "' is already exist in " + scriptParseCapture.getDuplicateVar() + ".", "ERROR", JOptionPane.ERROR_MESSAGE, txtVarForParameterName);
            return false;
        }

        if (scriptParseCapture.isValidName(txtVarForParameterName, parameterName, "parameter")) {
            // The map entry is replaced with the label "DeclareArray Parameter", which a later
            // duplicate check quotes in its error message.
            scriptParseCapture.getMapVars().remove(parameterName);
            scriptParseCapture.getMapVars().put(parameterName, "DeclareArray Parameter");
            if (scriptMain.scriptData.getFileName().equals("script.capture")) {
                insertString();
            } else {
                insertStringInCType();
            }
            setStringInsertStatus(true);
            return true;
        }

        return false;
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////
    ///////// Method for writing data into text area /////////// ////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////////   
    private boolean insertString() {
        scriptLog.debugLog(className, "insertString", "", "", "Method called.");
        try {



            String insertStr = getDeclareArrayVarStr();
            String parameterName = txtVarForParameterName.getText().trim();
            String size = txtVarForSize.getText();
            String defaultValue = txtVarForDefaultValue.getText();
            int lineNumber;
            int offSet;
            int lineLength;
            if (isAdd) {
                ScriptDeclareArrayVarData obj = new ScriptDeclareArrayVarData();

                ArrayList methodList = scriptParseCapture.getMethodList();
                int size1 = methodList.size();

                if (size1 == 0) {
                    scriptLog.debugLog(className, "insertString", "", "", "ArrayList is empty.");
                    // One past the start line, matching the caretPos that eventAdd computed from
                    // the start line itself.
                    lineNumber = scriptParseCapture.getStartLine() + 1;
                } else {
                    scriptLog.debugLog(className, "insertString", "", "", "ArrayList is not empty.");
                    ScriptDeclareArrayVarData obj1 = (ScriptDeclareArrayVarData) methodList.get(size1 - 1);
                    lineNumber = obj1.getLine() + 1;

                }
                scriptLog.debugLog(className, "insertString", "", "", "Add method to line = " + lineNumber);

                obj.setLine(lineNumber);
                obj.setVarName(parameterName);
                obj.setSize(size);
                obj.setDefaultValue(defaultValue);

                String[] linesArr = scriptParseCapture.getLinesArr();
                // Picks trailing newlines so a blank line separates the declaration from the code
                // after it: two when the line it goes before has text, one when that line is blank
                // but the next has text, and two otherwise, including at the end of the array. For
                // example, inserting before a blank line that is followed by "x" adds just one
                // newline.
                if (lineNumber < linesArr.length && !linesArr[lineNumber].equals("")) {
                    insertStr += "\n\n";
                } else if (lineNumber + 1 < linesArr.length && !linesArr[lineNumber + 1].equals("")) {
                    insertStr += "\n";
                } else {
                    insertStr += "\n\n";
                }

                // The array is copied into a Vector to insert at lineNumber, shifting later lines
                // down by one, then converted back and stored; the new entry goes to the end of
                // the method list, so the next add lands after it.
                Vector<String> linesVector = new Vector<String>(Arrays.asList(linesArr));
                linesVector.add(lineNumber, insertStr);
                String[] methodStrArr = (String[]) (String[]) linesVector.toArray(new String[linesVector.size()]);
                scriptParseCapture.setLinesArr(methodStrArr);
                methodList.add(obj);
                scriptParseCapture.setMethodList(methodList);
            } else {
                ArrayList methodList = scriptParseCapture.getMethodList();
                ScriptDeclareArrayVarData obj = (ScriptDeclareArrayVarData) methodList.get(index);
                lineNumber = obj.getLine();
                obj.setVarName(parameterName);
                obj.setDefaultValue(defaultValue);
                obj.setSize(size);

                String[] linesArr = scriptParseCapture.getLinesArr();

                // The offset and old length are taken from the line before it is overwritten;
                // removing only that length and inserting at the same offset keeps the newline
                // after the line in place.
                offSet = scriptParseCapture.getOffSetOfLine(lineNumber);
                lineLength = linesArr[lineNumber].length();
                caretPos = offSet;
                linesArr[lineNumber] = insertStr;
                scriptParseCapture.setLinesArr(linesArr);
                scriptLog.debugLog(className, "insertString", "", "", "lineNumber = " + lineNumber + ", offSet = " + offSet + ", length = " + lineLength);

                // A failed removal ends the update with an error before the new text is inserted.
                try {
                    scriptMain.scriptRightPane.remove(offSet, lineLength);
                } catch (BadLocationException e) {
                    scriptLog.stackTraceLog(className, "insertString", "", "", "Exception in deleting methods", e);
                    JOptionPane.showMessageDialog(null, "Can not update declare parameter.", "ERROR", JOptionPane.ERROR_MESSAGE);
                    return false;
                }
            }
            // In both modes the text goes in at caretPos: the value eventAdd set for an add, or
            // the offset of the replaced line for an update.
            scriptMain.scriptRightPane.insertString(caretPos, insertStr, null);
            return true;

        } catch (Exception e) {
            String operation = "update";
            if (isAdd) {
                operation = "insert";
            }
            scriptLog.stackTraceLog(className, "insertString", "", "", "Exception in inserting line", e);
            JOptionPane.showMessageDialog(null, "Can not " + operation + " declare array parameter, may be wrong cursor position.", "ERROR", JOptionPane.ERROR_MESSAGE);
            return false;
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////// insert Declare Array variable for CType //////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////  
    private boolean insertStringInCType() {
        scriptLog.debugLog(className, "insertStringInCType", "", "", "Method called.");
        int lineNumber;

        try {
            String insertStr = getDeclareArrayVarStr();
            String parameterName = txtVarForParameterName.getText().trim();
            String size = txtVarForSize.getText().trim();
            String defaultValue = txtVarForDefaultValue.getText().trim();

            if (isAdd) {
                ScriptDeclareArrayVarData obj = new ScriptDeclareArrayVarData();
                ArrayList arrDeclareArrayVarDataObj = scriptParseCapture.getArrDeclareArrayVarDataObj();
                scriptLog.debugLog(className, "insertStringInCType", "", "", "ArrayList is not empty.");
                // A new entry's line is the current size of arrAllParameterOfRegFile, which is
                // also where its text is appended, so an entry's line is its index in that list.
                lineNumber = scriptParseCapture.arrAllParameterOfRegFile.size();
                scriptLog.debugLog(className, "insertStringInCType", "", "", "Add method to line = " + lineNumber);
                obj.setLine(lineNumber);
                obj.setVarName(parameterName);
                obj.setSize(size);
                obj.setDefaultValue(defaultValue);
                arrDeclareArrayVarDataObj.add(obj);
                scriptParseCapture.setArrDeclareArrayVarDataObj(arrDeclareArrayVarDataObj);
                scriptParseCapture.arrAllParameterOfRegFile.add(lineNumber, insertStr);
            } else {
                ArrayList arrDeclareArrayVarDataObj = scriptParseCapture.getArrDeclareArrayVarDataObj();
                // The entry is found by its old name through getUpdateIndex before setVarName
                // changes it, and its stored line says which list element to replace.
                ScriptDeclareArrayVarData obj = (ScriptDeclareArrayVarData) arrDeclareArrayVarDataObj.get(getUpdateIndex());
                lineNumber = obj.getLine();
                obj.setVarName(parameterName);
                obj.setDefaultValue(defaultValue);
                obj.setSize(size);

                scriptParseCapture.setArrDeclareArrayVarDataObj(arrDeclareArrayVarDataObj);
                // Removing and then adding at the same index replaces the text in place, leaving
                // the line numbers of other entries valid.
                scriptParseCapture.arrAllParameterOfRegFile.remove(lineNumber);
                scriptParseCapture.arrAllParameterOfRegFile.add(lineNumber, insertStr);
            }
            return true;

        } catch (Exception e) {
            String operation = "update";
            if (isAdd) {
                operation = "insert";
            }
            scriptLog.stackTraceLog(className, "insertStringInCType", "", "", "Exception in inserting line", e);
            JOptionPane.showMessageDialog(null, "Can not " + operation + " declare Array parameter, may be wrong cursor position.", "ERROR", JOptionPane.ERROR_MESSAGE);
            return false;
        }

    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////// getters and setters methods from variables /////////// ///////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////////     
    public void setParameterName(String parameterName) {
        this.parameterName = parameterName;
    }

    public String getParameterName() {
        return parameterName;
    }

    /**
     * Set to true by eventOk after a declaration is written; callers read it through
     * isStringInsertStatus.
     */
    public void setStringInsertStatus(boolean isStringInsertStatus) {
        this.isStringInsertStatus = isStringInsertStatus;
    }

    public boolean isStringInsertStatus() {
        return isStringInsertStatus;
    }

    /**
     * Holds the form panel built by showEditWindow, replaced on each call.
     */
    public void setCreateUpperPanelForEditWin(JPanel createUpperPanelForEditWin) {
        this.createUpperPanelForEditWin = createUpperPanelForEditWin;
    }

    public JPanel getCreateUpperPanelForEditWin() {
        return createUpperPanelForEditWin;
    }
}
