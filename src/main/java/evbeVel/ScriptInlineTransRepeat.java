/*
 * Shows a dialog that adds or replaces a transaction name ("TxName=") or a repeat value
 * ("Repeat=") in one inline line of the script editor. showInlineTransRepeatDialog first records
 * the line text and the editor positions. It then builds the option pane, fetches the script's
 * parameter list from the servlet, and picks the upper panel by guiType. The OK button validates
 * the input, rebuilds the line in createInlineStr and writes it over the recorded selection range.
 * Cancel only disposes the dialog, and all state lives in fields that these methods share while
 * one dialog is open.
 */
package evbeVel;

import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import pac1.Bean.ScriptFlowData;

import pacServletClient.ServletReport;

import syraBex.ScriptMain;
import syraBex.ScriptRightPane;
import syraBex.ScriptTabData;

import vallaLio.ScriptUtils;

/**
 * Also acts as the listener for the OK and Cancel buttons; actionPerformed tells them apart by
 * action command.
 */
public class ScriptInlineTransRepeat implements ActionListener
{
  private final String className = "ScriptInlineTransRepeat";
  private ScriptMain scriptMain;
  private ScriptRightPane scriptRightPane;
  private ScriptLog scriptLog;
  private ScriptFlowData scriptFlowData;
  private ServletReport servletReport = new ServletReport();

  // This line contains the data of txName or repeat like  "TxName=XYZ"  or  "Repeat=3"
  private String Line;	
  /**
   * Only the exact text "Inline URL Transaction" selects transaction mode in createUpperPanel,
   * isValidData, eventOk and createInlineStr; any other value selects repeat mode.
   */
  private String guiType;

  //Contains the parameter list get from servlet.
  private String paramStrArr[] = new String[0];
  
  private JButton btnOk; 
  private JButton btnCancel;
  
  //comboParam show the list of parameter and set the value in line whether user select any parameter from list
  private JComboBox<String> comboParam; 
  private JDialog parentDialog;  
  private JOptionPane optionPane;
  private JRadioButton radioParam, radioCount;
  private JTextField txtTrpName, txtTrName, txtAsTrName;
  private JTextField txtCount;
  /**
   * start and end bound the editor text that eventOk replaces with the rebuilt line, and caretPos
   * is where the caret is put back afterwards.
   */
  private int caretPos, lineNum, end, start;  
  
  /**
   * Only stores collaborators; no widgets exist until showInlineTransRepeatDialog runs, and each
   * call of it builds a new pane.
   */
  public ScriptInlineTransRepeat(ScriptMain scriptMain, ScriptLog scriptLog, ScriptRightPane scriptRightPane, String guiType)
  {
    this.scriptMain = scriptMain;
    this.scriptLog = scriptLog;
    this.scriptRightPane = scriptRightPane;
    this.guiType = guiType;
  }
  
  /**
   * Line must contain ", END_INLINE" when a field is to be inserted, or the quoted field itself
   * when it is to be replaced, because createInlineStr cuts the text at those markers.
   */
  public void showInlineTransRepeatDialog (String data, int caretPos, int lineNum, int start, int end, String Line)
  {
    scriptLog.debugLog(className, "showInlineTransRepeatDialog", "", "", "Method called. Data = "+data+
                       " * "+caretPos+" * "+lineNum+" * "+start+" * "+end+" * "+Line);
    this.Line = Line;
    this.caretPos = caretPos;
    this.lineNum = lineNum;
    this.end = end;
    this.start = start;

    try
    {
      // Must run first because it creates optionPane and parentDialog, which every later step
      // uses.
      initVariable();
      // Loaded before the upper panel is built because the repeat panel fills its combo box from
      // paramStrArr.
      getParamListForScript();
   
      JPanel upperPanel = createUpperPanel();
      if(upperPanel == null)
        return;

      optionPane.add(upperPanel);
      
      parentDialog.setResizable(true);
      parentDialog.setTitle(ScriptMain.controllerSpecificInformation +data );     
      // A dialog from JOptionPane.createDialog is modal, so this call blocks until OK or Cancel
      // disposes it.
      parentDialog.setVisible(true);
    }
    catch(Exception e)
    {
      // Any failure while building, such as from the servlet call or the title substring, is only
      // logged, and no dialog appears.
      scriptLog.stackTraceLog(className, "showInlineTransRepeatDialog", "", "",
          "Exception occurs while creating the dialog.", e);
    }
  }
  
  private JPanel createUpperPanel()
  {
    scriptLog.debugLog(className, "createUpperPanel", "", "", "Method called. guiType = "+guiType);
    
    // Any other guiType falls through to the repeat panel.
    if(guiType.equals("Inline URL Transaction"))
      return createPanelForInlineTransaction();
    else return createPanelForInlineRepeat();
  }

  /**
   * This method is responsible for initializing the variables of this GUI.
   */
  private void initVariable()
  {
    scriptLog.debugLog(className, "initVariable", "", "", "Method called.");

    // A new pane for each showing means no widgets or listeners carry over from an earlier one.
    optionPane = new JOptionPane();                     // Initializing JOptionPane
    optionPane.removeAll();                             // Clearing the old data

    // The title keeps the text before the last "-" minus one more character: for "Abc - X",
    // lastIndexOf gives 4 and substring(0, 3) gives "Abc". With no "-", the end index is -2 and
    // substring throws. showInlineTransRepeatDialog later replaces this title.
    parentDialog = optionPane.createDialog(scriptMain.mainFrame, ScriptMain.controllerSpecificInformation.substring(0, ScriptMain.controllerSpecificInformation.lastIndexOf("-")-1) + "");
    optionPane.setLayout(new BorderLayout(5, 5));       // Setting the layout

    txtTrpName = new JTextField();
    txtTrName = new JTextField();
    txtAsTrName = new JTextField();
    
    btnOk = new JButton("OK");
    btnOk.addActionListener(this);
    
    btnCancel = new JButton("Cancel");
    btnCancel.addActionListener(this);

    // Adding the button panel to the dialog
    optionPane.add(createLowerBtnPanel(), BorderLayout.SOUTH);
    
    // showInlineTransRepeatDialog turns resizing back on after the upper panel is added.
    parentDialog.setResizable(false);    
  }

  /**
   * This method is responsible for getting the parameter list of the current script from the servlet and
   * storing it in paramStrArr, preceded by the "-- Select Parameter --" entry.
   */
  private void getParamListForScript()
  {
    scriptLog.debugLog(className, "getParamListForScript", "", "", "Method called.");

    // Parameters come from whichever tab has focus when the dialog opens.
    ScriptTabData scriptTabData = scriptMain.getCurrentlyFocussedTab();
    StringBuffer errorMsg = new StringBuffer();
    
    String projectName = scriptTabData.getProjectName();
    String subProjectName = scriptTabData.getSubProjectName();
    String scriptName = scriptTabData.getScriptName();
    String workProfileName = scriptTabData.getWorkProfileName();
    
    scriptLog.debugLog(className, "getParamListForScript", "", "", "The data = " + projectName + " * " + subProjectName + " * " + scriptName);

    scriptFlowData = servletReport.getScriptFlowUtils(ScriptMain.urlCodeBase,
        "../NetstormServlet", scriptMain.getWorkspaceWithProfilePath(workProfileName), 
        projectName, subProjectName, scriptName, "", "", "", errorMsg, true);
    
    // The parameter names are derived from the registration spec content and script type carried
    // in the flow data just fetched.
    ArrayList paramList = scriptMain.getScriptEventManagerObj().getParamListForRegSpecData(new String(scriptFlowData.getRegistrationsSpecFile()) ,scriptFlowData.getScriptType());
    
    // The placeholder sits at index 0 so the combo box starts on it, and isValidData rejects it.
    // For example, ["p1","p2"] becomes ["-- Select Parameter --","p1","p2"], and an empty list
    // leaves only the placeholder.
    String paramStrArr1[] = {"-- Select Parameter --"};
    String paramStrArr2[] = (String[])paramList.toArray(new String[paramList.size()]);
    
    paramStrArr = new String[paramStrArr1.length + paramStrArr2.length];
    System.arraycopy(paramStrArr1, 0, paramStrArr, 0, paramStrArr1.length);//adding sample params and served params
    System.arraycopy(paramStrArr2, 0, paramStrArr, paramStrArr1.length, paramStrArr2.length);
    
  }
  
  private JPanel createPanelForInlineTransaction()
  {
    scriptLog.debugLog(className, "createPanelForInlineTransaction", "", "", "Method called.");
    JPanel panel = new JPanel(new BorderLayout());
    ScriptUtils.calculateLocation(parentDialog, 370, 186);
    GridBagLayout gridBagLayout = new GridBagLayout ();
    // Gives the first two grid columns minimum widths of 0 and 7 pixels.
    gridBagLayout.columnWidths = new int [] {0, 7};
    panel.setLayout (gridBagLayout);
    
    JLabel label1 = new JLabel();
    label1.setText("Transaction Name");
    GridBagConstraints gridBagConstraints3 = new GridBagConstraints ();
    gridBagConstraints3.insets = new Insets(0, 0, 0, 10);
    gridBagConstraints3.gridy = 0;
    gridBagConstraints3.gridx = 0;
    panel.add (label1, gridBagConstraints3);

    GridBagConstraints gridBagConstraints5 = new GridBagConstraints ();
    gridBagConstraints5.insets = new Insets(0, 0, 0, 15);
    // Adds 190 pixels of internal width so the name field is wide enough without resizing the
    // dialog.
    gridBagConstraints5.ipadx=190;
    gridBagConstraints5.gridy = 0;
    gridBagConstraints5.gridx = 1;
    panel.add(txtTrpName, gridBagConstraints5);
    return panel;
  }
  
  private JPanel createPanelForInlineRepeat()
  {
    scriptLog.debugLog(className, "createPanelForInlineRepeat", "", "", "Mrthod called.");
    JPanel panel = new JPanel(new BorderLayout());
    ScriptUtils.calculateLocation(parentDialog, 370, 186);
    GridBagLayout gridBagLayout = new GridBagLayout ();
    gridBagLayout.columnWidths = new int [] {0, 7};
    panel.setLayout (gridBagLayout);

    radioParam = new JRadioButton("Parameter");
    // Parameter mode is the default, matching the combo box being shown and the count field
    // hidden.
    radioParam.setSelected(true);
    GridBagConstraints gridBagConstraints3  = new GridBagConstraints ();
    gridBagConstraints3.insets = new Insets(0, 0, 0, 0);
    gridBagConstraints3.anchor = GridBagConstraints.WEST;
    gridBagConstraints3.gridy = 0;
    gridBagConstraints3.gridx = 0;

    panel.add(radioParam, gridBagConstraints3);
    
    radioCount = new JRadioButton("Count");    
    gridBagConstraints3.gridx = 1;
    panel.add(radioCount, gridBagConstraints3);
    
    // The group keeps at most one of the two radio buttons selected, so isValidData can branch on
    // radioParam alone.
    ButtonGroup group = new ButtonGroup();
    group.add(radioParam);
    group.add(radioCount);
    
    gridBagConstraints3.gridx = 1;
    gridBagConstraints3.weightx = 1;
    panel.add(new JLabel(""), gridBagConstraints3);

    comboParam = new JComboBox<String>(paramStrArr);
    gridBagConstraints3.gridy = 1;
    gridBagConstraints3.gridx = 0;
    gridBagConstraints3.insets = new Insets(10, 10, 0, 0);
    gridBagConstraints3.ipadx = 50;
    gridBagConstraints3.gridwidth = 2;
    gridBagConstraints3.weightx = 0;
    // The combo box and the count field are placed in the same row and span, and the radio
    // listeners keep only one of them visible.
    panel.add(comboParam, gridBagConstraints3);
    
    txtCount = new JTextField(50);
    //Just allow the number only
    txtCount.addKeyListener(new KeyAdapter() {
      public void keyTyped(KeyEvent e) { 
        // Consumes every typed character except digits and backspace. Pasted text is not filtered
        // here, which is why isValidData still parses the count.
        if( (e.getKeyChar()<'0'|| e.getKeyChar()>'9') && (e.getKeyChar()!=KeyEvent.VK_BACK_SPACE) || e.getKeyChar()=='%'||e.getKeyChar()=='\'')
              e.consume(); 
          }
      });
    panel.add(txtCount, gridBagConstraints3);
    txtCount.setVisible(false);
    
    gridBagConstraints3.gridx = 1;
    gridBagConstraints3.weightx = 1;
    panel.add(new JLabel(""), gridBagConstraints3);
    
    // The radio buttons use their own listeners rather than this class, so actionPerformed only
    // ever sees the button commands.
    radioParam.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        if(radioParam.isSelected())
        {
          txtCount.setVisible(false);
          comboParam.setVisible(true);  
        }
      }
    });
    
    radioCount.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        if(radioCount.isSelected())
        {
          txtCount.setVisible(true);
          comboParam.setVisible(false);
        }
      }
    });

    return panel;
  }

  /**
   * This method is responsible for making the panel containing the button like 'OK' and 'Cancel'.
   * 
   * @return - JPanel object containing button.
   */
  private JPanel createLowerBtnPanel()
  {
    scriptLog.debugLog(className, "createLowerBtnPanel", "", "", "Method called.");

    JPanel p = new JPanel(new BorderLayout(1, 1)); // Creating the panel
    JPanel btnPanel = new JPanel();
    p.add(btnPanel);
    
    GridBagLayout gridBagLayout1 = new GridBagLayout ();
    gridBagLayout1.columnWidths = new int [] {0, 7};
    btnPanel.setLayout (gridBagLayout1);
    btnOk = new JButton("OK");
    // actionPerformed matches on "OK" and "CANCEL", so renaming the buttons does not affect
    // dispatch, but changing these command strings does.
    btnOk.setActionCommand("OK");
    btnOk.addActionListener(this);

    GridBagConstraints gridBagConstraints4 = new GridBagConstraints ();
    // A negative ipady makes the button 3 pixels shorter than its preferred height; the Cancel
    // button uses -12 below.
    gridBagConstraints4.ipady = -3;
    gridBagConstraints4.fill = GridBagConstraints.BOTH;
    gridBagConstraints4.insets = new Insets(0, 0, 0, 10);
    btnPanel.add (btnOk, gridBagConstraints4);

    btnCancel = new JButton("Cancel");
    btnCancel.addActionListener(this);
    btnCancel.setActionCommand("CANCEL");
    GridBagConstraints gridBagConstraints5 = new GridBagConstraints ();
    gridBagConstraints5.fill = GridBagConstraints.BOTH;
    gridBagConstraints5.ipady = -12;
    gridBagConstraints5.gridy = 0;
    gridBagConstraints5.gridx = 1;
    btnPanel.add(btnCancel, gridBagConstraints5);

    // Adding the labels to the south, west and east side of the panel
    p.add(new JLabel(" "), BorderLayout.SOUTH);
    p.add(new JLabel(" "), BorderLayout.WEST);
    p.add(new JLabel(" "), BorderLayout.EAST);

    return p;
  }

  /*************************************************************************************************************/
  /***************************** This Block contains the code of event listeners *******************************/
  /*************************************************************************************************************/  
  /**
   * This method is responsible for validating the entered data, building the modified line with the
   * transaction name or repeat value and replacing the selected line in the editor with it.
   */
  private void eventOk()
  {
    scriptLog.debugLog(className, "eventOk", "", "", "Method called.");
    // On invalid input the method returns without disposing, so the user can correct the entry in
    // the open dialog.
    if(!isValidData())//checking is valid or not
      return;
    String inlineUrlWithStr = "";    
    
    if(guiType.equals("Inline URL Transaction"))
      inlineUrlWithStr = eventOkForInlineTrans();
    else inlineUrlWithStr = eventOkForInlineRepeat();
    
    scriptLog.debugLog(className, "eventOk", "", "", "The inlineUrlWithStr value = "+inlineUrlWithStr);
    // An empty result means the user declined to replace an existing field, so the editor text is
    // left as it was.
    if(!inlineUrlWithStr.equals(""))
    {
      // The stored start and end select exactly the text that was chosen when the dialog opened,
      // and setSelectedText overwrites that range.
      scriptRightPane.scriptEditorPanel.syntaxTextArea.setSelectionStart(start);
      scriptRightPane.scriptEditorPanel.syntaxTextArea.setSelectionEnd(end);//Select the selected line the userwant to replace
      scriptRightPane.scriptEditorPanel.setSelectedText(inlineUrlWithStr);
      // The caret goes back to the position recorded at opening, even if the new line is longer or
      // shorter.
      scriptRightPane.scriptEditorPanel.setCaretPosition(caretPos);//Set the caret postion on selected line
    }
    // The dialog closes after OK whether or not the line changed; only a validation failure keeps
    // it open.
    parentDialog.dispose();
  }

  private boolean isValidData()
  {
    if(guiType.equals("Inline URL Transaction"))
    {
      //It should contain valid transaction
      if(!ScriptUtils.isValidName(txtTrpName.getText().trim(), "transaction", txtTrpName))
      {
        return false;
      }
    }
    else
    {
      if(radioParam.isSelected())//If parameter selected then it shouldn't be blank of default
      {
        String paramName = comboParam.getSelectedItem().toString().trim();
        // Both the placeholder and a blank entry count as no parameter chosen.
        if(paramName.equals("-- Select Parameter --") || paramName.equals(""))
        {
          JOptionPane.showMessageDialog(parentDialog, "Select a vlid parameter.", "Error", JOptionPane.ERROR_MESSAGE);
          return false;
        }
      }
      else//If Enter the count than it should be integer
      {
        try
        {
          // parseInt fails on empty text and on values above 2147483647, such as "99999999999", so
          // both are rejected and the field is cleared.
          Integer.parseInt(txtCount.getText().trim());
        }
        catch(Exception e)
        {
          JOptionPane.showMessageDialog(parentDialog, "Enter valid count.", "Error", JOptionPane.ERROR_MESSAGE);
          txtCount.setText("");
          txtCount.requestFocus(true);
          return false;
        }
      }
    }
    return true;//if it reach here then data have valid
  }
  
  private String eventOkForInlineTrans()
  {
    scriptLog.debugLog(className, "eventOkForInlineTrans", "", "", "Method called.");
    String inlineUrlWithStr = "";
    if(Line.contains("TxName="))//Check If Line already contain the TxName
    {
      // If the user declines, the empty result tells eventOk to leave the editor unchanged.
      int confirm = JOptionPane.showConfirmDialog(parentDialog, "TxName is already exists.\nDo you want to replace it?", "Confirm", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
      if(confirm == JOptionPane.YES_OPTION)
      {
        inlineUrlWithStr = createInlineStr(true);
      }
      else return inlineUrlWithStr;
    }
    else//If txName is not there
      inlineUrlWithStr = createInlineStr(false);
    return inlineUrlWithStr;  
  }
  
  private String eventOkForInlineRepeat()
  {
    scriptLog.debugLog(className, "eventOkForInlineRepeat", "", "", "Method called.");
    String inlineUrlWithStr = "";
    // Looks for the quoted marker "\"Repeat=", which createInlineStr and getIscountOrRepeat also
    // search from; if the user declines, the dialog is disposed here and an empty result is
    // returned.
    if(Line.contains("\"Repeat="))//Check if line already contain the Repeat
    {
      int confirm = JOptionPane.showConfirmDialog(parentDialog, "Repeat is already exists.\nDo you want to replace it?", "Confirm", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
      if(confirm == JOptionPane.YES_OPTION)
      {
        inlineUrlWithStr = createInlineStr(true);
      }
      else
      {
        parentDialog.dispose();
        return inlineUrlWithStr;
      }
    }
    else//if repeat is not there
      inlineUrlWithStr = createInlineStr(false);
    return inlineUrlWithStr;
  }
  
  
  /**
   * Rebuilds Line around the first occurrence of each marker. isReplace true overwrites the value
   * of an existing field, and false inserts a new quoted field just before END_INLINE.
   */
  private String createInlineStr(boolean isReplace)
  {
    scriptLog.debugLog(className, "createInlineStr", "", "", "Method Called");    
    if(guiType.equals("Inline URL Transaction"))
    {
      if(isReplace)
      {
        // "\"TxName=" is 8 characters. For example, in ..."TxName=Old", END_INLINE the start ends
        // after the equals sign, end begins at "\"," and the result is ..."TxName=New",
        // END_INLINE.
        String start = Line.substring(0, Line.indexOf("\"TxName=")+8);
        String middle = Line.substring(start.length(), Line.length());
        String end = middle.substring(middle.indexOf("\","), middle.length());
        
        return start+txtTrpName.getText()+end;        
      }
      else
      {
        // For URL=x, END_INLINE the start is "URL=x, " and the result is URL=x, "TxName=New",
        // END_INLINE.
        String start = Line.substring(0, Line.indexOf("END_INLINE"));
        return start+"\"TxName="+txtTrpName.getText()+"\""+Line.substring(Line.indexOf(", END_INLINE"));
      }
    }
    else
    {
      if(isReplace)//Replace the repeat value with new one
      {
        // The form of the old value decides which closing text is cut: a parameter value ends with
        // }" and a count ends with ".
        String repeatStr = getIscountOrRepeat();
       
        String start = "";
        if(repeatStr.equals("parameter"))// IF parameter previously exists
        {
          if(radioParam.isSelected())// IF Parameter selected
          {
            // "\"Repeat={" is 9 characters. For ..."Repeat={old}", the start ends after the brace,
            // end begins at }" and the result is ..."Repeat={new}".
            start = Line.substring(0, Line.indexOf("\"Repeat={")+9);
            String middle = Line.substring(start.length(), Line.length());
            String end = middle.substring(middle.indexOf("}\""), middle.length());
            return start+comboParam.getSelectedItem().toString()+end;
          }
          else // Atleast count radio selected
          {
            start = Line.substring(0, Line.indexOf("\"Repeat=")+8);
            String middle = Line.substring(start.length(), Line.length());
            // The +1 skips the closing brace so end starts at the quote. For ..."Repeat={old}",
            // END_INLINE with count 5, the result is ..."Repeat=5", END_INLINE.
            String end = middle.substring(middle.indexOf("}\"")+1, middle.length());
            String newStr = "";
            try
            {
              Integer.parseInt(txtCount.getText().trim());
              // Parsing and printing the count drops leading zeros, so "007" becomes "7"; if
              // parsing fails, the raw trimmed text is kept.
              newStr = Integer.parseInt(txtCount.getText().trim())+"";
            }
            catch(Exception e)
            {
              newStr = txtCount.getText().trim();
            }
            return start+newStr+end;
          }
        }
        else //IF Count previously exists
        {
          if(radioParam.isSelected())//IF Parameter Radio Selected
          {
            start = Line.substring(0, Line.indexOf("\"Repeat=")+8);
            String middle = Line.substring(start.length(), Line.length());
            // The count is cut up to the first "\",". For ..."Repeat=3", END_INLINE with parameter
            // p, the result is ..."Repeat={p}", END_INLINE.
            String end = middle.substring(middle.indexOf("\","), middle.length());
            return start+"{"+comboParam.getSelectedItem().toString()+"}"+end;
          }
          else   // IF count radio button selected.
          {
            start = Line.substring(0, Line.indexOf("\"Repeat=")+8);
            String middle = Line.substring(start.length(), Line.length());
            String end = middle.substring(middle.indexOf("\","), middle.length());
            String newStr = "";
            try
            {
              Integer.parseInt(txtCount.getText().trim());
              newStr = Integer.parseInt(txtCount.getText().trim())+"";
            }
            catch(Exception e)
            {
              newStr = txtCount.getText().trim();
            }
            return start+newStr+end;
          }
        }
      }
      else//If Repeat is not there
      {
        // The start keeps the text up to the first END_INLINE, which includes the ", " before it,
        // so the new field lands between that comma and the re-added ", END_INLINE".
        String start = Line.substring(0, Line.indexOf("END_INLINE"));
        if(radioParam.isSelected())//If parameter is selected
        {
          String end = "\"Repeat={"+comboParam.getSelectedItem().toString()+"}\"";
          // For URL=x, END_INLINE with parameter p, the result is URL=x, "Repeat={p}", END_INLINE.
          return start+end+Line.substring(Line.indexOf(", END_INLINE"));
        }
        else//Else if count is selected to put new numeric Repeat value
        {
          String newStr = "";
          try
          {
            Integer.parseInt(txtCount.getText().trim());
            newStr = Integer.parseInt(txtCount.getText().trim())+"";
          }
          catch(Exception e)
          {
            newStr = txtCount.getText().trim();
          }
          String end = "\"Repeat="+newStr+"\"";
          // With count 3, the same line becomes URL=x, "Repeat=3", END_INLINE.
          return start+end+Line.substring(Line.indexOf(", END_INLINE"));
        }
      }
    }
  }
  
  //Return the string parameter if repeat value is contain parameters                     i.e "Repeat={abc}"
  //otherwise it return the count if repeat value is like                                 i.e "Repeat=2"
  private String getIscountOrRepeat()
  {
    scriptLog.debugLog(className, "", "", "", "getIscountOrRepeat");
    // The substring starts at the first quoted "\"Repeat=", the same field that createInlineStr
    // rewrites.
    String subString = Line.substring(Line.indexOf("\"Repeat="));
    // "\"Repeat=" occupies indexes 0 to 7, so a brace at index 8 is the first character of the
    // value. "\"Repeat={abc}" gives parameter; "\"Repeat=2" has no brace there and gives count.
    if(subString.indexOf("{") == 8)
    {
      return "parameter";
    }
    else
      return "count";
  }
  
  /**
   * This method is responsible for handling action events for the OK and CANCEL button.
   */
  public void actionPerformed(ActionEvent actionEvent)
  {
    // Only the two button commands are handled; any other command is ignored.
    String actionEventStr = actionEvent.getActionCommand();    
    if(actionEventStr.equals("OK"))
    {
      eventOk();
    } 
    else if(actionEventStr.equals("CANCEL"))
    {
      parentDialog.dispose();
    }
  }
}
