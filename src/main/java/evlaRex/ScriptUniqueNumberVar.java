/*
 * Adds or updates a unique-number parameter in the open script by writing an
 * nsl_unique_number_var(...) statement built from a small Swing form. showUniqueNumberWindow is
 * the entry point. For a file named script.capture it goes through eventAdd or eventUpdate, which
 * work on the parsed line array and the right-hand text pane. For any other file it goes through
 * eventAddForCtype or eventUpdateForCtype, which work on the parameter-data list and
 * arrAllParameterOfRegFile. Each of these sets the shared fields isAdd, format and refresh (and
 * caretPos or index on the capture path), then calls showEditWindow to build the form. eventOk,
 * reached from the Enter key or a caller, validates the name, records it in the variable map and
 * calls insertString or insertStringInCType, which read those shared fields, so an event method
 * must run first.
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
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

import syraBex.ScriptMain;

import vallaLio.ScriptUtils;

public class ScriptUniqueNumberVar implements ActionListener, KeyListener
{
   /**
    * Tag passed as the class argument to every debugLog and stackTraceLog call in this class.
    */
   private String className = "ScriptUniqueNumberVar";
   private ScriptMain scriptMain;
   private ScriptLog scriptLog;
   /**
    * Set to true by eventOk once the name has passed validation and the matching write routine has
    * been called; callers read it through isStringInsertStatus().
    */
   private boolean isStringInsertStatus = false;
   /**
    * Holds the raw text of the name field from the latest eventOk call, stored before any check,
    * so it can hold an empty or rejected name.
    */
   private String parameterName;
   private JDialog editDialog;
   private JDialog showDialog;
   private JTextField txtParamName;
   private JComboBox comboRefresh;
   private JComboBox comboFormat;
   /**
    * Changed only through actionPerformed or eventUpdate*. It starts at the combo's first item.
    */
   private String format = "%08lu";
   /**
    * Holds the GUI label ("Session" or "Use" from comboRefresh); getRefreshStrToFile converts it
    * when writing and getRefreshStrToGui converts stored values back when loading for update.
    */
   private String refresh = "Session";
   private JTable dataTable;
   /**
    * Row position found by setParameterIndex in the getData rows; eventUpdate then uses the same
    * number as an index into getMethodList().
    */
   private int updateIndex;
   /**
    * Base height in unscaled units; ScriptUtils.getHeight scales it for each field and combo.
    */
   private int BTN_HIGHT = 25;
   private Font font = new Font("+Body", Font.PLAIN, 12);
   /**
    * Replaced in several places (showUniqueNumberWindow, setParameterIndex, eventAdd), so eventOk
    * and the writers act on whichever instance was set last.
    */
   private ScriptParseCapture scriptParseCapture;
   /**
    * True for add, false for update; set in showEditWindow and read by eventOk and both write
    * routines to pick their branch.
    */
   private boolean isAdd = false;
   private String status;
   /**
    * Document offset where insertString places the statement: eventAdd sets it to the start of the
    * line after the last parameter, and the update branch resets it to the start of the replaced
    * line; -1 until one of them runs.
    */
   private int caretPos = -1;
   /**
    * Method-list position copied from updateIndex by eventUpdate; only the update branch of
    * insertString reads it.
    */
   private int index = -1;
   private JPanel createUpperPanelForEditWin;
   /**
    * Name of the parameter chosen in the tree; getUpdateIndex searches for it, and eventOk lets an
    * update keep this same name without a duplicate error.
    */
   private String selectedTreeNode;
   
   
   public JPanel getCreateUpperPanelForEditWin() {
    return createUpperPanelForEditWin;
    }
    public void setCreateUpperPanelForEditWin(JPanel createUpperPanelForEditWin) {
    this.createUpperPanelForEditWin = createUpperPanelForEditWin;
    }
   /*******************************************************************************
   ********************************************************************************
   ********************************************************************************
   *                           Constructors                                       *
   ********************************************************************************
   ********************************************************************************
   *******************************************************************************/
   public ScriptUniqueNumberVar(ScriptMain scriptMain, ScriptLog scriptLog)
   {
      // Only stores the collaborators; no dialog or parse state exists until
      // showUniqueNumberWindow runs.
      this.scriptMain = scriptMain;
      this.scriptLog = scriptLog;
   
   }
   /**
    * Builds the edit dialog and its form but does not make it visible; the form panel is left in
    * createUpperPanelForEditWin for the caller to fetch through the getter.
    */
   public void showEditWindow(String paramName,boolean isAdd)
   {
      this.isAdd=isAdd;
      JOptionPane pane = new JOptionPane();
      // Clearing the pane's default message and button children and giving it a BorderLayout
      // leaves the dialog with no content but what is added later.
      pane.removeAll();
      pane.setLayout(new BorderLayout());
      // The title keeps the text before the last "-" minus one more character, e.g. "Ctl - X"
      // gives lastIndexOf 4 and substring(0, 3) = "Ctl"; with no "-" the end index is -2 and
      // substring throws. createUpperPanelForEditWin replaces this title later anyway.
      editDialog = pane.createDialog(ScriptMain.getFrameObj(), ScriptMain.controllerSpecificInformation.substring(0, ScriptMain.controllerSpecificInformation.lastIndexOf("-") - 1) + "");
      ScriptUtils.calculateLocation(editDialog, 500, 200);
      editDialog.setResizable(true);
      // Must follow createDialog because the form builder sets editDialog's title and would fail
      // on a null dialog.
      JPanel createUpperPanelForEditWin = createUpperPanelForEditWin(paramName,isAdd);  //cretae upper panel
      setCreateUpperPanelForEditWin(createUpperPanelForEditWin);
   }
   //set parameter index for updation
   private boolean setParameterIndex(String paramName)
   {
      scriptParseCapture = new ScriptParseCapture(scriptMain, scriptLog, 9,true);
      String[][] data = scriptParseCapture.getData();
      if(data == null)
      {
         return false;
      }
      for(int i = 0; i < data.length; i++)
      {
         if(data[i][0].equals(paramName))
         {
            updateIndex = i;
            break;
         }
      }
      return true;
   }
   /**
    * Stores the tree selection and parse object before dispatching, since the event methods read
    * both. On the capture path an update needs setParameterIndex to succeed and otherwise returns
    * without building a form; showDialog is created and placed at 600x275 here but not shown.
    */
   public void showUniqueNumberWindow(boolean isAdd,String selectedTreeNode,ScriptParseCapture scriptParseCapture){
       JOptionPane pane = new JOptionPane();
       pane.removeAll();
       pane.setLayout(new BorderLayout());
       showDialog = pane.createDialog(ScriptMain.getFrameObj(), ScriptMain.controllerSpecificInformation + "Unique Number Parameter");
       ScriptUtils.calculateLocation(showDialog, 600, 275);
       showDialog.setResizable(true);
       this.scriptParseCapture=scriptParseCapture;
       this.selectedTreeNode=selectedTreeNode;
       //Uniqeu Number Parameter for Script.capture
       if(scriptMain.scriptData.getFileName().equals("script.capture")){
           if(!isAdd){
            if(!setParameterIndex(selectedTreeNode))
               return;
           }
        if(isAdd)
       eventAdd();
          else
       eventUpdate();
       }
       //Unique Numbet Parameter for Script.C
       else{
             if(isAdd) 
             eventAddForCtype();
             else
             eventUpdateForCtype();
       }
    }
   //create upper panel designing 
   private JPanel createUpperPanelForEditWin(String paramName,boolean isAdd)
   {
      JPanel panel = new JPanel();
      panel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), ""));
      GridBagLayout gbLayout = new GridBagLayout();
      gbLayout.rowHeights = new int[] {0, 7, 7, 7};
      gbLayout.columnWidths = new int[] {0, 7};
      panel.setLayout(gbLayout);
      JPanel temppanel =new JPanel(new GridBagLayout());
      GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.anchor = GridBagConstraints.WEST;
      gridBagConstraints1.fill = GridBagConstraints.BOTH;
      gridBagConstraints1.insets = new Insets(5, 5, 5, 0);
      gridBagConstraints1.gridy = 0;
      gridBagConstraints1.gridx = 0;
      gridBagConstraints1.weightx = 0.5;
      temppanel.add(panel, gridBagConstraints1);
      JLabel paramLbl = new JLabel("Parameter Name");
      paramLbl.setFont(font);
      GridBagConstraints gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(10, 5, 5, 10);
      gridBagConstraints.gridy = 0;
      gridBagConstraints.gridx = 0;
      panel.add(paramLbl, gridBagConstraints);
      txtParamName = new JTextField(4);
      txtParamName.setPreferredSize(new Dimension(ScriptUtils.getWidth(50), ScriptUtils.getHeight(BTN_HIGHT)));
      txtParamName.setFont(font);
      txtParamName.setToolTipText("Enter parameter name");
      // Registering this object as the key listener lets Escape in the name field close the dialog
      // and Enter run eventOk.
      txtParamName.addKeyListener(this);
      GridBagConstraints gridBagConstraints1f = new GridBagConstraints();
      gridBagConstraints1f.anchor = GridBagConstraints.WEST;
      gridBagConstraints1f.insets = new Insets(10, 10, 5, 0);
      gridBagConstraints1f.ipadx = 100;
      gridBagConstraints1f.gridy = 0;
      gridBagConstraints1f.gridx = 1;
      gridBagConstraints1f.weightx = 0.5;
      gridBagConstraints1f.fill = GridBagConstraints.WEST;
      panel.add(txtParamName, gridBagConstraints1f);
      JLabel lblFormat = new JLabel("Format");
      lblFormat.setFont(font);
      GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
      gridBagConstraints2.anchor = GridBagConstraints.WEST;
      gridBagConstraints2.insets = new Insets(0, 5, 0, 10);
      gridBagConstraints2.gridy = 1;
      gridBagConstraints2.gridx = 0;
      panel.add(lblFormat, gridBagConstraints2);
      // Offers 25 zero-padded printf-style unsigned long formats, with widths from 8 to 32 digits;
      // e.g. "%08lu" writes 42 as 00000042.
      comboFormat = new JComboBox(new Object[] {"%08lu", "%09lu", "%010lu", "%011lu", "%012lu", "%013lu", "%014lu", "%015lu", "%016lu", "%017lu", "%018lu", "%019lu", "%020lu", "%021lu", "%022lu", "%023lu", "%024lu", "%025lu", "%026lu", "%027lu", "%028lu", "%029lu", "%030lu", "%031lu", "%032lu"});
      comboFormat.setPreferredSize(new Dimension(ScriptUtils.getWidth(95), ScriptUtils.getHeight(BTN_HIGHT)));
      comboFormat.setFont(font);
      comboFormat.setToolTipText("choose the format of digits that you want in variable");
      comboFormat.addActionListener(this);
      // Both combos share this listener, so the action commands "Format" and "Refresh" are what
      // let actionPerformed tell them apart.
      comboFormat.setActionCommand("Format");
      GridBagConstraints gridBagConstraints2ur = new GridBagConstraints();
      gridBagConstraints2ur.anchor = GridBagConstraints.WEST;
      gridBagConstraints2ur.insets = new Insets(0, 10, 5, 0);
      gridBagConstraints2ur.ipadx = 55;
      gridBagConstraints2ur.gridy = 1;
      gridBagConstraints2ur.gridx = 1;
      panel.add(comboFormat, gridBagConstraints2ur);
      JLabel lblRefresh = new JLabel("Update Value On");
      lblRefresh.setFont(font);
      // Reusing gridBagConstraints2 after an add works because GridBagLayout copies the
      // constraints when a component is added.
      gridBagConstraints2.insets = new Insets(0, 5, 0, 10);
      gridBagConstraints2.gridy = 2;
      gridBagConstraints2.gridx = 0;
      gridBagConstraints2.anchor = GridBagConstraints.WEST;
      panel.add(lblRefresh, gridBagConstraints2);
      comboRefresh = new JComboBox(new Object[] {"Session", "Use"});
      comboRefresh.setPreferredSize(new Dimension(ScriptUtils.getWidth(100), ScriptUtils.getHeight(BTN_HIGHT)));
      comboRefresh.setFont(font);
      comboRefresh.setToolTipText("Choose to update the value. In case of Session, then value will be set once for a session. In case of Use, it will be set every time used");
      comboRefresh.addActionListener(this);
      comboRefresh.setActionCommand("Refresh");
      gridBagConstraints2ur.anchor = GridBagConstraints.WEST;
      gridBagConstraints2ur.insets = new Insets(0, 10, 5, 0);
      gridBagConstraints2ur.ipadx = 50;
      gridBagConstraints2ur.gridy = 2;
      gridBagConstraints2ur.gridx = 1;
      panel.add(comboRefresh, gridBagConstraints2ur);
      // In add mode the combos stay on their first items, "%08lu" and "Session", which match the
      // defaults the add events put into format and refresh. In update mode setSelectedItem fires
      // actionPerformed, which writes the same value back. A stored format not in the list leaves
      // the non-editable combo on its current item while format keeps the stored text.
      if(isAdd==false){
      txtParamName.setText(paramName);
      comboFormat.setSelectedItem(format);
      comboRefresh.setSelectedItem(refresh);
      editDialog.setTitle(ScriptMain.controllerSpecificInformation + "Update Unique Number Parameter");
      }
      else
      editDialog.setTitle(ScriptMain.controllerSpecificInformation + "Add Unique Number Parameter");
      return temppanel;
   }
   //get User string(nsl_unique_number_var)
   private String getUniqueNumberVarStr()
   {
      String uniqueRange = "";
      String refreshStr ;
      refreshStr = ", Refresh=" + scriptParseCapture.getRefreshStrToFile(refresh);
      return "nsl_unique_number_var(" + txtParamName.getText().trim() + ", Format=" + format + refreshStr + ");";
   }
   //inser string in c typ script
   private boolean insertStringInCType()
   { 
      scriptLog.debugLog(className, "insertString", "", "", "Method called.");
      try 
      {  String uniqNumberVarStr = getUniqueNumberVarStr();
         String name = txtParamName.getText().trim();
         if(isAdd) 
         {
            ScriptUniqueNumberVarData methodData = new ScriptUniqueNumberVarData();
            methodData.setParamName(name);
            ArrayList arrUniquParamtersDataObj = scriptParseCapture.getArrUniquParamtersDataObj();
            scriptLog.debugLog(className, "insertString", "", "", "ArrayList is not empty.");
            // The new line is the current list size, so add(size, ...) appends; e.g. with 3
            // entries the statement goes in at index 3 as the fourth entry. The record's line
            // equals that index, and the update branch relies on it.
            int lineNumber= scriptParseCapture.arrAllParameterOfRegFile.size();
            scriptLog.debugLog(className, "insertString", "", "", "Add method to line = " + lineNumber);
            methodData.setLine(lineNumber);
            methodData.setRefreshName(scriptParseCapture.getRefreshStrToFile(refresh));
            methodData.setFormat(format);
            arrUniquParamtersDataObj.add(methodData);
            scriptParseCapture.setArrUniquParamtersDataObj(arrUniquParamtersDataObj);
            scriptParseCapture.arrAllParameterOfRegFile.add(lineNumber,uniqNumberVarStr);
         }
         else 
         {
            ArrayList arrUniquParamtersDataObj = scriptParseCapture.getArrUniquParamtersDataObj();
            // getUpdateIndex falls back to 0 when no record carries selectedTreeNode, so in that
            // case the first record is the one edited.
            ScriptUniqueNumberVarData methodData =(ScriptUniqueNumberVarData) arrUniquParamtersDataObj.get(getUpdateIndex());
            
            int lineNumber = methodData.getLine();
            methodData.setParamName(name);
            methodData.setFormat(format);
            methodData.setRefreshName(scriptParseCapture.getRefreshStrToFile(refresh));
            scriptParseCapture.setArrUniquParamtersDataObj(arrUniquParamtersDataObj);
            // Removing and then adding at the same index replaces one entry while every other
            // entry keeps its position.
            scriptParseCapture.arrAllParameterOfRegFile.remove(lineNumber);
            scriptParseCapture.arrAllParameterOfRegFile.add(lineNumber,uniqNumberVarStr);
         }
        
         return true;
      }
      catch(Exception e) 
      {
         String methodName = "update";
         if(isAdd == true)
            methodName = "insert";
         scriptLog.stackTraceLog(className, "insertString", "", "", "Exception in inserting line", e);
         JOptionPane.showMessageDialog(null,"Can not " + methodName + "  Unique Number parameter, may be wrong cursor position.", "ERROR", JOptionPane.ERROR_MESSAGE);
         return false;
      }
   }
   //insert string in capture script
   private boolean insertString()
   { 
      scriptLog.debugLog(className, "insertString", "", "", "Method called.");
      try 
      {  String uniqNumberVarStr = getUniqueNumberVarStr();
         String name = txtParamName.getText().trim();
         if(isAdd) 
         {
            ScriptUniqueNumberVarData methodData = new ScriptUniqueNumberVarData();
            methodData.setParamName(name);
            ArrayList methodList = scriptParseCapture.getMethodList();
            int size = methodList.size();
            int lineNumber = -1;
            if(size == 0) 
            {
               scriptLog.debugLog(className, "insertString", "", "", "ArrayList is empty.");
               // The line index is one past the start line when no parameter exists yet, otherwise
               // one past the last record's line; eventAdd computes caretPos for that same
               // following line.
               lineNumber = scriptParseCapture.getStartLine()+1;
            }
            else 
            {
               scriptLog.debugLog(className, "insertString", "", "", "ArrayList is not empty.");
               ScriptUniqueNumberVarData methodTObject = (ScriptUniqueNumberVarData)methodList.get(size -1);
               lineNumber = methodTObject.getLine()+1;
            }
            scriptLog.debugLog(className, "insertString", "", "", "Add method to line = " + lineNumber);
            methodData.setLine(lineNumber);
            methodData.setRefreshName(scriptParseCapture.getRefreshStrToFile(refresh));
            methodData.setFormat(format);
            String [] linesArr = scriptParseCapture.getLinesArr();
            // Padding depends on the neighbouring lines. If the target line exists and is
            // non-empty, two newlines are added. If it is empty but the next line is non-empty,
            // one newline is added; otherwise two. E.g. lines[4]="" and lines[5]="x" with
            // lineNumber 4 give one "\n", and a lineNumber at or past the array end falls to two.
            if(lineNumber < linesArr.length && !linesArr[lineNumber].equals(""))
               uniqNumberVarStr = uniqNumberVarStr + "\n\n";
            else if(lineNumber+1 < linesArr.length && !linesArr[lineNumber+1].equals(""))
               uniqNumberVarStr = uniqNumberVarStr + "\n";
            else 
               uniqNumberVarStr = uniqNumberVarStr + "\n\n";
            // Arrays.asList returns a fixed-size list, so it is copied into a Vector before
            // inserting; add shifts every later line down by one index.
            Vector lineVector = new Vector(Arrays.asList(linesArr));
            lineVector.add(lineNumber, uniqNumberVarStr);
            linesArr = (String [])lineVector.toArray(new String[lineVector.size()]);
            scriptParseCapture.setLinesArr(linesArr);
            methodList.add(methodData);
            scriptParseCapture.setMethodList(methodList);
            Object[] rowTableRow = new Object[] {name, format, refresh};
         }
         else 
         {
            ScriptUniqueNumberVarData methodData =(ScriptUniqueNumberVarData) scriptParseCapture.getMethodList().get(index);
            int lineNumber = methodData.getLine();
            methodData.setParamName(name);
            methodData.setFormat(format);
            methodData.setRefreshName(scriptParseCapture.getRefreshStrToFile(refresh));
            String[] linesArr = scriptParseCapture.getLinesArr();
            int offSet = scriptParseCapture.getOffSetOfLine(lineNumber);
            int lineLength = linesArr[lineNumber].length();
            // Sets the insert point to the start of the old line, so the new statement lands where
            // the old one was.
            caretPos = offSet;
            linesArr[lineNumber] = uniqNumberVarStr;
            scriptParseCapture.setLinesArr(linesArr);
            scriptLog.debugLog(className, "insertString", "", "", "lineNumber = " + lineNumber + ", offSet = " + offSet + ", length = " + lineLength);
            try
            {
               // Removes only the old line's characters, not its line break, so the break stays
               // and the new text fills the same line.
               scriptMain.scriptRightPane.remove(offSet, lineLength);
            }
            catch (Exception ex)
            {
               scriptLog.stackTraceLog(className, "insertString", "", "", "Exception in deleting methods", ex);
               JOptionPane.showMessageDialog(null, "Can not update Unique Number parameter.", "ERROR", JOptionPane.ERROR_MESSAGE);
               return false;
            }
         }
         // Shared by both branches: add inserts at the caretPos computed in eventAdd, and update
         // at the replaced line's offset.
         scriptMain.scriptRightPane.insertString(caretPos, uniqNumberVarStr, null);
         return true;
      }
      catch(Exception e) 
      {
         String methodName = "update";
         if(isAdd == true)
            methodName = "insert";
         scriptLog.stackTraceLog(className, "insertString", "", "", "Exception in inserting line", e);
         JOptionPane.showMessageDialog(null,"Can not " + methodName + "  Unique Number parameter, may be wrong cursor position.", "ERROR", JOptionPane.ERROR_MESSAGE);
         return false;
      }
   }
   // event for insert the string to searched line
   public boolean eventOk()
   {
      String name = txtParamName.getText();
      setParameterName(name);
      if(name.equals("")) 
      {
         CustomOptionPane.showMessageDialog(null, "Enter parameter name.", "ERROR", JOptionPane.ERROR_MESSAGE, txtParamName);
         return false;
      }
      if(name.equals("Unique Number")) 
      {
         CustomOptionPane.showMessageDialog(null, "Unique Number Parameter Name can not be 'Unique Number'", "ERROR", JOptionPane.ERROR_MESSAGE, txtParamName);
         return false;
      }
      if(scriptParseCapture.isValidName(txtParamName, name, "unique number") )
      {
         // Script type comes from the flow data of the workspace, project, subproject and script
         // open in the left pane; only an exact "C" combined with add uses isDuplicateVar, every
         // other case checks getMapVars().
         String scriptType= scriptMain.getScriptFlowData(scriptMain.getWorkspaceWithProfilePath(scriptMain.scriptLeftPane.getOpenWorkSpaceProfileName()),scriptMain.scriptLeftPane.getOpenProjName(), scriptMain.scriptLeftPane.getOpenSubProjName(), scriptMain.scriptLeftPane.getOpenScriptName()).getScriptType();
         if(scriptType.equals("C") && isAdd==true) //adding in c type script
         {
               if(scriptParseCapture.isDuplicateVar(name, isAdd, getUpdateIndex()))//if adding verify the paramname 
               {
                  CustomOptionPane.showMessageDialog(null, "Parameter name - '" + name + "' is already exist in " + scriptParseCapture.getDuplicateVar() + ".", "ERROR", JOptionPane.ERROR_MESSAGE, txtParamName);
                  return false;
               }
         }
         else
         {
            if(!isAdd && name.equals(selectedTreeNode))
               scriptParseCapture.getMapVars().remove(name);
            if(scriptParseCapture.getMapVars().containsKey(name)) 
            {
               CustomOptionPane.showMessageDialog(null, "Parameter name - '" + name + "' is already exist in " + scriptParseCapture.getMapVars().get(name) + ".", "ERROR", JOptionPane.ERROR_MESSAGE, txtParamName);
               return false;
            }
         }
         // The map value is the label shown later in duplicate messages, e.g. "Parameter name -
         // 'Id' is already exist in Unique Number Parameter.".
         scriptParseCapture.getMapVars().put(name, "Unique Number Parameter");
         if(scriptMain.scriptData.getFileName().equals("script.capture")) //for capture type script
         insertString(); 
         else//for c type script
         insertStringInCType();
        
         setStringInsertStatus(true);
         return true;
      }
      else 
      {
         txtParamName.setFocusable(true);
      }
      return false;
   }
   public String getStatus()
   {
      return status;
   }
   public void setStatus(String status)
   {
      this.status = status;
   }
   public String getParameterName()
   {
      return parameterName;
   }
   public void setParameterName(String parameterName)
   {
      this.parameterName = parameterName;
   }
   public boolean isStringInsertStatus()
   {
      return isStringInsertStatus;
   }
   public void setStringInsertStatus(boolean isStringInsertStatus)
   {
      this.isStringInsertStatus = isStringInsertStatus;
   }
   // event called from menu for add unique number parameter
   private void eventAdd()
   {
      scriptParseCapture = new ScriptParseCapture(scriptMain, scriptLog,9,true);
      String[][] data = scriptParseCapture.getData();
      // Called before the line array and line offsets are read below.
      scriptParseCapture.initLinesArr();
      // Resets the values so an earlier update does not carry its format and refresh settings into
      // a new parameter.
      format = "%08lu";
      refresh = "Session";
      ArrayList methodList = scriptParseCapture.getMethodList();
      int size = methodList.size();
      int lineNumber = -1;
      if(size == 0) 
      {
         lineNumber = scriptParseCapture.getStartLine();
      }
      else 
      {
         ScriptUniqueNumberVarData methodTObject = (ScriptUniqueNumberVarData)methodList.get(size -1);
         lineNumber = methodTObject.getLine();
      }
      String [] linesArr = scriptParseCapture.getLinesArr();
      int lineLength = linesArr[lineNumber].length();
      int offSet = scriptParseCapture.getOffSetOfLine(lineNumber);
      // The +1 steps past the line's newline, so the insert point is the first character of the
      // next line.
      caretPos = offSet + lineLength+1;
      scriptLog.debugLog(className,"eventAdd", "", "", "lineNumber = " + lineNumber + ", caretPos = " + caretPos + ", lineLength = " + lineLength);
      showEditWindow(null,true);
   }
   
   //For Unique Number at C type script
   private void eventAddForCtype() 
   {
       
    format = "%08lu";
    refresh = "Session";
    showEditWindow(null,true);
    }

   /**
    * Linear search for the first record whose name equals selectedTreeNode; e.g. names a, b, c
    * with "c" selected give 2. It returns 0 when nothing matches or the list is empty.
    */
   private int getUpdateIndex()
   {
    ArrayList arrUniquParamtersDataObj = scriptParseCapture.getArrUniquParamtersDataObj(); 
   for(int count=0;count<arrUniquParamtersDataObj.size();count++) 
  {
          ScriptUniqueNumberVarData udt = (ScriptUniqueNumberVarData)arrUniquParamtersDataObj.get(count);
          if(udt.getParamName().equals(selectedTreeNode)) 
          {
               return count;
         }
     }
     return 0;
  }
  //evnet for update the parameter
   protected void eventUpdateForCtype()
   {
     scriptLog.debugLog(className, "eventUpdate", "", "", "Method called.");
      int index = getUpdateIndex();
      ScriptUniqueNumberVarData udt = (ScriptUniqueNumberVarData)scriptParseCapture.getArrUniquParamtersDataObj().get(index);
      String paramName =udt.getParamName();
      format = udt.getFormat(); 
      refresh = scriptParseCapture.getRefreshStrToGui(udt.getRefreshName());
      showEditWindow(paramName,false);
   }  
   //event called from menu for update unique number parameter in capture script
   protected void eventUpdate()
   {
      scriptLog.debugLog(className, "eventUpdate", "", "", "Method called.");
      int index = updateIndex;
      scriptParseCapture.initLinesArr();
      ArrayList methodList = scriptParseCapture.getMethodList();
      this.index = index;
      ScriptUniqueNumberVarData methodData = (ScriptUniqueNumberVarData)methodList.get(index);
      String paramName = methodData.getParamName();
      format = methodData.getFormat();
      refresh = scriptParseCapture.getRefreshStrToGui(methodData.getRefreshName());
      String[] paramList = paramName.split(",");
      for(int pos = 0; pos < paramList.length; pos++)
         scriptParseCapture.getMapVars().remove(paramList[pos].trim());
      showEditWindow(paramName,false);
   }
   //event for close dialog box at pressing escape button
   public void keyPressed(KeyEvent keyEvent)
   {
      if(keyEvent.getKeyCode() == KeyEvent.VK_ESCAPE) {editDialog.dispose();}
       else if(keyEvent.getKeyCode() == KeyEvent.VK_ENTER) { eventOk();}
   
   }
   //key released event
   public void keyReleased(KeyEvent keyEvent)
   {  }
   //keytyped event
   public void keyTyped(KeyEvent keyEvent){}
  //on click of combo box
   public void actionPerformed(ActionEvent ae)
   {   
       if(ae.getSource().getClass().toString().equals("class javax.swing.JComboBox"))
       {
           String  actionCommand = ae.getActionCommand();
           JComboBox comboBox = (JComboBox)ae.getSource();
           if(actionCommand.equals("Format"))
           {
               format = comboBox.getSelectedItem().toString();
           }
           else if (actionCommand.equals("Refresh"))
           {
               refresh = comboBox.getSelectedItem().toString();
           }
       }
     
   }
   
}
