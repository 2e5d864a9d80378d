/*
 * Wraps the text selected in the focused script editor in a repeat-block marker of the form
 * {$CAVREPEAT_BLOCK_START,...}selection{$CAVREPEAT_BLOCK_END} through a dialog. At construction it
 * reads the parsed parameter objects of scriptParseCapture into a map of parameter key to type
 * label. The dialog's combo boxes list names from that map, filtered by the chosen repeat mode and
 * parameter type. actionPerformed handles every user action: changing the mode swaps the middle
 * panel and refills the combos, changing the type refills the name list, and Apply validates the
 * input, rewrites the selection and then saves the file. createDialogForRepeatedBlock must run
 * before any event arrives, because it creates the widgets that the handlers read.
 */
package evbeVel;

import com.cavisson.netstorm.gui.java.client.common.CustomOptionPane;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.text.BadLocationException;

import pac1.Bean.Log;

import evlaRex.ScriptDateTimeVarData;
import evlaRex.ScriptDeclareArrayVarData;
import evlaRex.ScriptDeclareVarData;
import evlaRex.ScriptIndexFileVarData;
import evlaRex.ScriptParseCapture;
import evlaRex.ScriptRandomNumberVarData;
import evlaRex.ScriptRandomStringVarData;
import evlaRex.ScriptSearchVarData;
import evlaRex.ScriptStaticVarData;
import evlaRex.ScriptUniqueNumberVarData;
import evlaRex.ScriptXmlVarData;

import syraBex.ScriptMain;
import syraBex.ScriptRightPane;

public class ScriptRepeatedBlock implements ActionListener 
{
  /**
   * One font is shared by every label, field, combo and button so the dialog renders uniformly.
   */
  private Font font = new Font("+Body", Font.PLAIN, 14);
	/**
	 * Mode selector with three choices. Its current selection also decides which Search and XML
	 * names the add*ParametersToList helpers accept.
	 */
	private JComboBox parameterForRepeatBlock;
	/**
	 * Parameter type list. removeAndAddPanel swaps its items between the two arrays declared
	 * below, depending on the mode.
	 */
	private JComboBox comboForParameterType;
	/**
	 * Parameter names of the chosen type. A null selected item here means the list is empty, which
	 * isValidParameterList rejects.
	 */
	private JComboBox comboForParametersOfSpecficParameterType;
	private JTextField txtFieldForNum;
	private JTextField txtForSeparator;
	private JDialog dialog;
	private ScriptMain scriptMain;
	private ScriptLog scriptLog;
	private ScriptParseCapture scriptParseCapture;
	/**
	 * Built once in the constructor. Search and XML entries use keys of the form "name,ord"; all
	 * other types are keyed by their name alone.
	 */
	private HashMap mapForParameterValue;
	private String className = "ScriptRepeatedBlock";
	/**
	 * Middle row used by both the Parameter Count and Parameter Value modes. It is swapped with
	 * fixedNumberPanel inside repeatedBlockPanel.
	 */
	private JPanel parameterCountPanel;
	private JPanel parameterValuePanel;
	private JPanel fixedNumberPanel;
	private JLabel labelForIndexField;
	private JTextField textForIndexDeclare;
	/**
	 * Outer grid. Row 1 is the only row that is swapped when the mode changes.
	 */
	private JPanel repeatedBlockPanel;
	
	/**
	 * Types offered in Parameter Count mode. Neither this array nor the next one offers the
	 * "DateTime" or "Random String" labels that getParameterMap can store, so those parameters
	 * never appear in the name list.
	 */
	Object[] paramTypeObjForParameterCount = {"Search", "XML", "Declare Array"};
	Object[] paramTypeObjForParameterValue = {"Search", "XML", "File", "Declare","Declare Array", "Index File", "Random Number", "Unique Number"};

  /**
   * Builds the map immediately, so scriptParseCapture.allParamDataObjArr must already be filled.
   * Parameters parsed later are not seen by this instance.
   */
  public ScriptRepeatedBlock(ScriptMain scriptMain, ScriptLog scriptLog, ScriptParseCapture scriptParseCapture) 
  {
    this.scriptMain = scriptMain;
    this.scriptLog = scriptLog;
    this.scriptParseCapture = scriptParseCapture;
    mapForParameterValue = getParameterMap();
  }

  /**
   * Builds the content, places the dialog and shows it. The dialog from JOptionPane.createDialog
   * is modal, so setVisible at the end blocks until Cancel or a successful Apply disposes it.
   */
  public void createDialogForRepeatedBlock() 
  {
    scriptLog.debugLog(className, "createDialogForRepeatedBlock", "", "", "Method called.");
    // A bare option pane is emptied of its default message and button components and used only as
    // a container, so createDialog still supplies the parent frame and title.
    JOptionPane dummyPane = new JOptionPane();
    dummyPane.removeAll();
    dummyPane.setLayout(new BorderLayout());

    dialog = dummyPane.createDialog(scriptMain.mainFrame, ScriptMain.controllerSpecificInformation + "Repeatable Block");
    scriptMain.scriptUtils.calculateLocation(dialog, 765, 250);
    
    dummyPane.add(createUpperPanelForRepeatedBlock(), BorderLayout.CENTER);

    dummyPane.add(createBottomPanelForRepeatedBlock(), BorderLayout.SOUTH);

    try 
    {
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    }
    catch (Exception e) 
    {
      scriptLog.stackTraceLog(className, "createDialogForRepeatedBlock", "", "", "Exception in UIManager", e);
    }

    dialog.setResizable(true);
    // The progress bar is hidden before the modal dialog is shown, because nothing after
    // setVisible runs until the dialog closes.
    scriptMain.progressBar.setVisible(false);
    dialog.setVisible(true);
  }

  /**
   * Lays out three rows: the mode label and combo, the swappable middle panel (the parameter panel
   * at first), and the block separator field.
   */
  private JPanel createUpperPanelForRepeatedBlock() 
  {
    scriptLog.debugLog(className, "createUpperPanelForDialog", "", "", "Method called.");
    repeatedBlockPanel = new JPanel();
    repeatedBlockPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), ""));
    repeatedBlockPanel.setLayout(new GridBagLayout());
    JLabel label = new JLabel("Repeat Block");
    label.setFont(font);
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.insets = new Insets(10, 20, 0, 0);
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.weightx = .05;
    gbc.gridy = 0;
    gbc.gridx = 0;
    repeatedBlockPanel.add(label, gbc);
    // The combo is created and registered before createParameterCountPanel runs. The name lookup
    // in that panel reads this combo's selection, which is "Parameter Count" at that point.
    parameterForRepeatBlock = new JComboBox(new Object[] {"Parameter Count", "Parameter Value", "Fixed Number"});
    parameterForRepeatBlock.setFont(font);
    parameterForRepeatBlock.setActionCommand("PARAMETER_REPETED_ON");
    parameterForRepeatBlock.addActionListener(this);
    gbc.gridx = 1;
    gbc.ipadx = 15;
    gbc.weightx = .95;
    repeatedBlockPanel.add(parameterForRepeatBlock, gbc);
    // Both middle panels are built up front so removeAndAddPanel can swap them without rebuilding
    // them. This keeps a typed fixed number when the user switches modes back and forth.
    createParameterCountPanel();
    createFixedNumberPanel();
    gbc.gridy = 1;
    gbc.gridx = 0;
    gbc.gridwidth = 2;
    gbc.weightx = 1.0;
    gbc.ipadx = 0;
    gbc.insets = new Insets(10, 18, 0, 0);
    gbc.fill = GridBagConstraints.HORIZONTAL;
    repeatedBlockPanel.add(parameterCountPanel, gbc);
    JLabel blockSeparatorLabel = new JLabel("Block Separator");
    blockSeparatorLabel.setFont(font);
    gbc.gridy = 2;
    gbc.gridx = 0;
    gbc.gridwidth = 1;
    gbc.weightx = .05;
    gbc.ipadx = 0;
    gbc.insets = new Insets(10, 20, 5, 0);
    gbc.fill = GridBagConstraints.NONE;
    repeatedBlockPanel.add(blockSeparatorLabel, gbc);
    txtForSeparator = new JTextField();
    txtForSeparator.setFont(font);
    gbc.gridx = 1;
    gbc.ipadx = 50;
    gbc.insets = new Insets(10, 19, 5, 0);
    gbc.weightx = .95;
    repeatedBlockPanel.add(txtForSeparator, gbc);
    return repeatedBlockPanel;
  }

  /**
   * Builds the type and name row. Columns 4 and 5 are shared: blank spacer labels occupy them
   * normally, and the Array Index label and field are placed in the same cells but shown only for
   * Declare Array in Parameter Value mode.
   */
  private JPanel createParameterCountPanel() 
  {
    scriptLog.debugLog(className, "createParameterCountPanel", "", "", "method called");
    parameterCountPanel = new JPanel(new GridBagLayout());
    JLabel label = new JLabel("Parameter Type");
    label.setFont(font);
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.insets = new Insets(0, 0, 0, 0);
    gbc.gridy = 0;
    gbc.gridx = 0;
    gbc.weightx = .05;
    parameterCountPanel.add(label, gbc);
    comboForParameterType = new JComboBox(paramTypeObjForParameterCount);
    comboForParameterType.setFont(font);
    gbc.insets = new Insets(0, 40, 0, 0);
    gbc.gridx = 1;
    gbc.weightx = .05;
    gbc.ipadx = 85;
    comboForParameterType.setActionCommand("PARAMETER_TYPE");
    comboForParameterType.addActionListener(this);
    // The prototype value fixes the preferred width regardless of item text; the ipadx of 85 then
    // widens it.
    comboForParameterType.setPrototypeDisplayValue("XXXXX");
    parameterCountPanel.add(comboForParameterType, gbc);
    JLabel label1 = new JLabel("Parameter Name");
    label1.setFont(font);
    gbc.insets = new Insets(0, 10, 0, 0);
    gbc.gridx = 2;
    gbc.ipadx = 0;
    gbc.weightx = .05;
    parameterCountPanel.add(label1, gbc);
    comboForParametersOfSpecficParameterType = new JComboBox();
    // Search is the first type in the list and the mode is Parameter Count at this point, so only
    // Search keys containing "ALL" are listed at first.
    ArrayList parameterOfSpecficParameterType = getParametersOfParameterType("Search");
    for (int i = 0; i < parameterOfSpecficParameterType.size(); i++)
      comboForParametersOfSpecficParameterType.addItem(parameterOfSpecficParameterType.get(i));
    comboForParametersOfSpecficParameterType.setFont(font);
    comboForParametersOfSpecficParameterType.setPrototypeDisplayValue("XXXXXX");
    gbc.gridx = 3;
    gbc.ipadx = 40;
    gbc.insets = new Insets(0, 10, 0, 0);
    parameterCountPanel.add(comboForParametersOfSpecficParameterType, gbc);
    JLabel labelForFixNum = new JLabel("   ");
    labelForFixNum.setVisible(false);
    labelForFixNum.setFont(font);
    gbc.insets = new Insets(0, 10, 0, 0);
    gbc.gridx = 4;
    gbc.ipadx = 0;
    gbc.weightx = .05;
    parameterCountPanel.add(labelForFixNum, gbc);
    JLabel label2 = new JLabel("    ");
    label2.setFont(font);
    gbc.insets = new Insets(0, 10, 0, 0);
    gbc.gridx = 5;
    gbc.ipadx = 0;
    // A weight of 12 against the others' .05 gives this spacer nearly all spare width, which keeps
    // the real controls packed to the left.
    gbc.weightx = 12;
    parameterCountPanel.add(label2, gbc);
    labelForIndexField = new JLabel("Array Index");
    labelForIndexField.setVisible(false);
    labelForIndexField.setFont(font);
    gbc.insets = new Insets(0, 10, 0, 0);
    gbc.gridx = 4;
    gbc.ipadx = 0;
    gbc.weightx = .05;
    parameterCountPanel.add(labelForIndexField, gbc);
    textForIndexDeclare = new JTextField();
    textForIndexDeclare.setFont(font);
    textForIndexDeclare.setVisible(false);
//************************Restricting user to enter only integers in index box*********************************
    textForIndexDeclare.addKeyListener(new KeyAdapter()
    {
      // Typed characters other than digits and backspace are swallowed. This only filters
      // keystrokes, so isValidIndexValue still parses the text on Apply.
      public void keyTyped(KeyEvent ke)
      {
        int key = ke.getKeyChar();
        if ((key < '0' || key > '9') && key != '\b')
        {
          ke.consume();
        }
      }//key typed
    });
//*************************************************************************************************************
    gbc.gridx = 5;
    gbc.insets = new Insets(0, 15, 0, 0);
    gbc.weightx = .9;
    gbc.ipadx = 50;
    parameterCountPanel.add(textForIndexDeclare, gbc);
    return parameterCountPanel;
  }

  /**
   * Row used in Fixed Number mode. It is not added to the dialog until the mode switch calls
   * removeAndAddPanel.
   */
  private JPanel createFixedNumberPanel() 
  {
    scriptLog.debugLog(className, "createFixedNumberPanel", "", "", "method called");
    fixedNumberPanel = new JPanel(new GridBagLayout());
    JLabel label = new JLabel("Fixed Number");
    label.setFont(font);
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.insets = new Insets(0, 0, 0, 0);
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.gridy = 0;
    gbc.gridx = 0;
    gbc.weightx = .1;
    fixedNumberPanel.add(label, gbc);
    txtFieldForNum = new JTextField();
    txtFieldForNum.setFont(font);
    txtFieldForNum.addKeyListener(new KeyAdapter()
    {
      // Same digit-and-backspace filter as the index field; isValidFixedNumber checks the value
      // again on Apply.
      public void keyTyped(KeyEvent ke) 
      {
        int key = ke.getKeyChar();
        if ((key < '0' || key > '9') && key != '\b') 
        {
          ke.consume();
        }
      }
    });
    gbc.gridx = 1;
    gbc.insets = new Insets(0, 18, 0, 0);
    gbc.weightx = .9;
    gbc.ipadx = 50;
    fixedNumberPanel.add(txtFieldForNum, gbc);
    return fixedNumberPanel;
  }

  /**
   * Both buttons report to actionPerformed through their action command strings, APPLY and CANCEL.
   */
  private JPanel createBottomPanelForRepeatedBlock() 
  {
    scriptLog.debugLog(className, "createBottomPanelForDialog", "", "", "Method called.");
    JPanel lowerPanelRepBlk = new JPanel(new FlowLayout());
    JButton applyButton = new JButton("Apply");
    applyButton.setFont(font);
    applyButton.setActionCommand("APPLY");
    applyButton.addActionListener(this);
    lowerPanelRepBlk.add(applyButton);
    JButton cancelButton = new JButton("Cancel");
    cancelButton.setFont(font);
    cancelButton.setActionCommand("CANCEL");
    cancelButton.addActionListener(this);
    lowerPanelRepBlk.add(cancelButton);
    return lowerPanelRepBlk;
  }

  /**
   * Dispatches on the action command. Mode and type changes rebuild the combo contents, Cancel
   * disposes the dialog, and Apply edits the script and saves it.
   */
  public void actionPerformed(ActionEvent ae) 
  {
    String command = ae.getActionCommand();
    if (command.equals("PARAMETER_REPETED_ON")) 
    {
      // The index widgets are hidden because every mode switch resets the type list with Search
      // selected.
      labelForIndexField.setVisible(false);
      textForIndexDeclare.setVisible(false);
      // The type listener is detached while removeAndAddPanel empties and refills the type combo.
      // Otherwise the selection changes during the refill would fire PARAMETER_TYPE events partway
      // through.
      comboForParameterType.removeActionListener(this);
      String valChoosenIs = parameterForRepeatBlock.getSelectedItem().toString();
      if (valChoosenIs.equals("Parameter Count"))
        removeAndAddPanel("Parameter Count");
      else 
      if (valChoosenIs.equals("Fixed Number"))
        removeAndAddPanel("Fixed Number");
      else
        removeAndAddPanel("Parameter Value");
      comboForParameterType.addActionListener(this);
    }
    else
    if (command.equals("PARAMETER_TYPE")) 
    {
      String valChoosenIs = comboForParameterType.getSelectedItem().toString();
      // An index is asked for only in Parameter Value mode. Parameter Count also offers Declare
      // Array, but its marker takes no index.
      if ((valChoosenIs.equals("Declare Array")) && ((parameterForRepeatBlock.getSelectedItem().toString()).equals("Parameter Value"))) 
      {
        labelForIndexField.setVisible(true);
        textForIndexDeclare.setVisible(true);
      } 
      else 
      {
        labelForIndexField.setVisible(false);
        textForIndexDeclare.setVisible(false);
      }
      if (comboForParametersOfSpecficParameterType.getItemCount() != 0) 
      {
        comboForParametersOfSpecficParameterType.removeAllItems();
      }
      // The name list is rebuilt from the map for the new type. In Fixed Number mode this handler
      // is not reached, because the type combo is hidden.
      ArrayList parameterOfSpecficParameterType = getParametersOfParameterType(valChoosenIs);
      for (int i = 0; i < parameterOfSpecficParameterType.size(); i++) 
      {
        comboForParametersOfSpecficParameterType.addItem(parameterOfSpecficParameterType.get(i));
      }
    }
    else
    if (command.equals("CANCEL")) 
    {
      dialog.dispose();
    }
    else
    if (command.equals("APPLY")) 
    {
      // eventApply returns nothing, so the file is saved after every Apply click, including when
      // validation stopped the edit.
      eventApply();
      scriptMain.scriptRightPane.eventSaveFile();
    }
  }

  /**
   * Removes both middle panels, then adds back the one the mode needs at row 1. Removing a panel
   * that is not currently in the container has no effect, so the order of the two removals does
   * not matter.
   */
  private void removeAndAddPanel(String blockOption) 
  {
    scriptLog.debugLog(className, "removeAndAddPanel", "", "", "method called blockOption = " + blockOption);
    try 
    {
      repeatedBlockPanel.remove(parameterCountPanel);
      repeatedBlockPanel.remove(fixedNumberPanel);
    }
    catch (Exception e) 
    {
      scriptLog.stackTraceLog(className, "removeAndAddPanel", "", "", "Exception in removing panel", e);
    }
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.gridy = 1;
    gbc.gridx = 0;
    gbc.gridwidth = 2;
    gbc.weightx = 1.0;
    gbc.ipadx = 0;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.insets = new Insets(10, 20, 0, 0);
    if (blockOption.equals("Parameter Count") || blockOption.equals("Parameter Value")) 
    {
      repeatedBlockPanel.add(parameterCountPanel, gbc);
      // Count mode refills the types from the three-item array; Value mode refills from the
      // eight-item array. Both then list Search names, since Search is the first type in either
      // array.
      if (blockOption.equals("Parameter Count"))
      {
        if (comboForParameterType.getItemCount() != 0) 
        {
          comboForParameterType.removeAllItems();
        }
        for (int i = 0; i < paramTypeObjForParameterCount.length; i++) 
        {
          comboForParameterType.addItem(paramTypeObjForParameterCount[i]);
        }
        if (comboForParametersOfSpecficParameterType.getItemCount() != 0) 
        {
          comboForParametersOfSpecficParameterType.removeAllItems();
        }
        ArrayList parameterOfSpecficParameterType = getParametersOfParameterType("Search");
        for (int i = 0; i < parameterOfSpecficParameterType.size(); i++) 
        {
          comboForParametersOfSpecficParameterType.addItem(parameterOfSpecficParameterType.get(i));
        }
      }
      else 
      {
        if (comboForParameterType.getItemCount() != 0) 
        {
          comboForParameterType.removeAllItems();
        }
        for (int i = 0; i < paramTypeObjForParameterValue.length; i++) 
        {
          comboForParameterType.addItem(paramTypeObjForParameterValue[i]);
        }
        if (comboForParametersOfSpecficParameterType.getItemCount() != 0) 
        {
          comboForParametersOfSpecficParameterType.removeAllItems();
        }
        ArrayList parameterOfSpecficParameterType = getParametersOfParameterType("Search");
        for (int i = 0; i < parameterOfSpecficParameterType.size(); i++) 
        {
          comboForParametersOfSpecficParameterType.addItem(parameterOfSpecficParameterType.get(i));
        }
      }
    }
    else 
    if (blockOption.equals("Fixed Number")) 
    {
      repeatedBlockPanel.add(fixedNumberPanel, gbc);
    }
    else
      Log.debugLog(className, "removeAndAddPanel", "", "", "Invalid option");
    // After a component is added or removed, the grid must be laid out again and redrawn, or the
    // old row stays on screen.
    repeatedBlockPanel.revalidate();
    repeatedBlockPanel.repaint();
  }

  /**
   * Builds the marker from the mode, name or number, and optional separator, then replaces the
   * selection. For example, Fixed Number 3 with separator "," around "abc" gives
   * {$CAVREPEAT_BLOCK_START,sep(,),Num(3)}abc{$CAVREPEAT_BLOCK_END}.
   */
  private void eventApply() 
  {
    scriptLog.debugLog(className, "eventApply", "", "", "Method called.");
    ScriptRightPane scriptRightPaneObj = scriptMain.getCurrentlyFocussedTab().getScriptRightPaneObj();
    // The trimmed selection is what gets wrapped. Its length also decides how many characters
    // eventReplaceSelectedTextToRepeatableBlock removes where it starts within the selection.
    String theStringToBeApplyAsRepeatableBlock = scriptRightPaneObj.scriptEditorPanel.getSelectedText().trim();
    // Stays empty whenever a validator fails. The check after the mode branches then leaves the
    // script unchanged and the dialog open.
    String finalTextAfterApply = "";
    if (parameterForRepeatBlock.getSelectedItem().equals("Parameter Count"))//in case of parameter count
    {
      if (isValidParameterList((String) comboForParametersOfSpecficParameterType.getSelectedItem())) 
      {
        // An empty separator omits the sep(...) part entirely. Otherwise the text is inserted as
        // typed, without trimming.
        if (txtForSeparator.getText().equals("")) 
        {
          finalTextAfterApply = "{$CAVREPEAT_BLOCK_START,Count(" + comboForParametersOfSpecficParameterType.getSelectedItem() + ")}" + theStringToBeApplyAsRepeatableBlock + "{$CAVREPEAT_BLOCK_END}";
        }
        else 
        {
          finalTextAfterApply = "{$CAVREPEAT_BLOCK_START,sep(" + txtForSeparator.getText() + "),Count(" + comboForParametersOfSpecficParameterType.getSelectedItem() + ")}" + theStringToBeApplyAsRepeatableBlock + "{$CAVREPEAT_BLOCK_END}";
        }
      }
    }
    else 
    if (parameterForRepeatBlock.getSelectedItem().equals("Fixed Number"))//in case of fixed number
    {
      if (isValidFixedNumber(txtFieldForNum.getText())) 
      {
        if (txtForSeparator.getText().equals("")) 
        {
          finalTextAfterApply = "{$CAVREPEAT_BLOCK_START,Num(" + txtFieldForNum.getText() + ")}" + theStringToBeApplyAsRepeatableBlock + "{$CAVREPEAT_BLOCK_END}";
        }
        else 
        {
          finalTextAfterApply = "{$CAVREPEAT_BLOCK_START,sep(" + txtForSeparator.getText() + "),Num(" + txtFieldForNum.getText() + ")}" + theStringToBeApplyAsRepeatableBlock + "{$CAVREPEAT_BLOCK_END}";
        }
      }
    }
    else//in case of parameter value
    {
      if (isValidParameterList((String) comboForParametersOfSpecficParameterType.getSelectedItem()))
      {
        // A Declare Array value gets the index appended after an underscore. For example, name arr
        // with index 2 gives Value(arr_2).
        if (comboForParameterType.getSelectedItem().toString().equals("Declare Array"))//check for valid index for DECLARE array type param
        {
          if (!isValidIndexValue(textForIndexDeclare.getText())) 
          {
            // An invalid index ends the apply here. The dialog stays open so the user can correct
            // the index.
            return;
          }
          if (txtForSeparator.getText().equals("")) 
          {
            finalTextAfterApply = "{$CAVREPEAT_BLOCK_START,Value(" + comboForParametersOfSpecficParameterType.getSelectedItem() + "_" + textForIndexDeclare.getText() + ")}" + theStringToBeApplyAsRepeatableBlock + "{$CAVREPEAT_BLOCK_END}";
          }
          else 
          {
            finalTextAfterApply = "{$CAVREPEAT_BLOCK_START,sep(" + txtForSeparator.getText() + "),Value(" + comboForParametersOfSpecficParameterType.getSelectedItem() + "_" + textForIndexDeclare.getText() + ")}" + theStringToBeApplyAsRepeatableBlock + "{$CAVREPEAT_BLOCK_END}";
          }
        }
        else 
        {
          if (txtForSeparator.getText().equals("")) 
          {
            finalTextAfterApply = "{$CAVREPEAT_BLOCK_START,Value(" + comboForParametersOfSpecficParameterType.getSelectedItem() + ")}" + theStringToBeApplyAsRepeatableBlock + "{$CAVREPEAT_BLOCK_END}";
          }
          else 
          {
            finalTextAfterApply = "{$CAVREPEAT_BLOCK_START,sep(" + txtForSeparator.getText() + "),Value(" + comboForParametersOfSpecficParameterType.getSelectedItem() + ")}" + theStringToBeApplyAsRepeatableBlock + "{$CAVREPEAT_BLOCK_END}";
          }
        }
      }
    }
    if (finalTextAfterApply.equals("")) 
    {
      return;
    }
    // The dialog is closed only after a successful replacement. A failed one is just logged,
    // leaving the dialog open.
    if (eventReplaceSelectedTextToRepeatableBlock(finalTextAfterApply, theStringToBeApplyAsRepeatableBlock, scriptRightPaneObj))
    {
      JOptionPane.showMessageDialog(null, "Repeatable Block applied successfully.", "Success", JOptionPane.INFORMATION_MESSAGE);
      dialog.dispose();
    }
    else
      scriptLog.debugLog(className, "eventApply", "", "", "Repeatable block does not apply successfully.");
  }

  /**
   * Removes strToSearchForFlag.length() characters where strToSearchForFlag starts within the
   * selection, then inserts the new
   * block at that same offset. Returns false, with the text possibly half changed, if either step
   * throws BadLocationException.
   */
  private boolean eventReplaceSelectedTextToRepeatableBlock(String strToAddInTextPane, String strToSearchForFlag, ScriptRightPane scriptRightPaneObj) 
  {
    scriptLog.debugLog(className, "eventReplaceSelectedTextToRepeatableBlock", "", "", "Method called.");
    
    // The offset is the selection start plus the position of the trimmed text inside the
    // selection. For example, selection "  abc " starting at 100 gives 100 + 2 = 102, and 3
    // characters are removed, so the surrounding spaces stay outside the block. An empty trimmed
    // text gives an offset equal to the selection start and removes nothing.
    int textPosition = scriptRightPaneObj.scriptEditorPanel.getSelectionStart() + scriptRightPaneObj.scriptEditorPanel.getSelectedText().indexOf(strToSearchForFlag);
    
    try 
    {
      // Removal comes first so the computed offset still points at the start of the old text when
      // the block is inserted there.
      scriptRightPaneObj.remove(textPosition, strToSearchForFlag.length());
      scriptRightPaneObj.insertString(textPosition, strToAddInTextPane, null);
      return true;
    }
    catch (BadLocationException ex) 
    {
      scriptLog.stackTraceLog(className, "replace", "", "", "Exception in removing or inserting", ex);
      return false;
    }
  }

  /**
   * Walks every inner list of parsed parameter objects and records key to type label. Because this
   * is a HashMap, a later parameter with the same key replaces the earlier entry's type.
   */
  protected HashMap getParameterMap() // gets all parameters and store them in a HashMap for later use
  {
    scriptLog.debugLog(className, "getParameterMap", "", "", "Method called.");
    HashMap hashmapforparameter = new HashMap();
    ArrayList arraylistToParsedTextForParameters = scriptParseCapture.allParamDataObjArr;
    for (int i = 0; i < arraylistToParsedTextForParameters.size(); i++) 
    {
      ArrayList arraylistForParameterObject = (ArrayList) arraylistToParsedTextForParameters.get(i);
      for (int j = 0; j < arraylistForParameterObject.size(); j++) 
      {
        Object obj = arraylistForParameterObject.get(j);
        if (obj instanceof ScriptStaticVarData) //if parameter is static
        {
          hashmapforparameter.put(((ScriptStaticVarData) obj).getVarName(), "File");
        }
        else 
        if (obj instanceof ScriptSearchVarData) //if parameter is Search
        {
          ScriptSearchVarData dataobjSearch = (ScriptSearchVarData) obj;
          // The ord part is kept in the key so that Parameter Count mode can list only keys
          // containing "ALL".
          hashmapforparameter.put(dataobjSearch.getVarName() + "," + dataobjSearch.getORDName(), "Search");
        }
        else 
        if (obj instanceof ScriptDeclareVarData) //if parameter is Declare
        {
          hashmapforparameter.put(((ScriptDeclareVarData) obj).getVarName(), "Declare");
        }
        else 
        if (obj instanceof ScriptXmlVarData) //if parameter is XML
        {
          ScriptXmlVarData dataobjXML = (ScriptXmlVarData) obj;
          hashmapforparameter.put(dataobjXML.getVarName() + "," + dataobjXML.getOrdValue(), "XML");
        }
        else 
        if (obj instanceof ScriptIndexFileVarData) //if parameter is IndexFile
        {
          hashmapforparameter.put(((ScriptIndexFileVarData) obj).getVarName(), "Index File");
        }
        else 
        if (obj instanceof ScriptDateTimeVarData) //if parameter is DateTime
        {
          hashmapforparameter.put(((ScriptDateTimeVarData) obj).getParamName(), "DateTime");
        }
        else 
        if (obj instanceof ScriptRandomStringVarData) //if parameter is Random String
        {
          hashmapforparameter.put(((ScriptRandomStringVarData) obj).getParamName(), "Random String");
        }
        else 
        if (obj instanceof ScriptRandomNumberVarData) //if parameter is Random Number
        {
          hashmapforparameter.put(((ScriptRandomNumberVarData) obj).getParamName(), "Random Number");
        }
        else 
        if (obj instanceof ScriptUniqueNumberVarData) //if parameter is Unique Number
        {
          hashmapforparameter.put(((ScriptUniqueNumberVarData) obj).getParamName(), "Unique Number");
        }
        // This check stands outside the else-if chain above, so it is tested for every object.
        if (obj instanceof ScriptDeclareArrayVarData) //if parameter is Declare Array
        {
          hashmapforparameter.put(((ScriptDeclareArrayVarData) obj).getVarName(), "Declare Array");
        }
      }
    }
    return hashmapforparameter;
  }//end getParameterMap method

  /**
   * Collects names of one type across all map entries. HashMap iteration order is unspecified, so
   * the order of the names in the combo is not fixed.
   */
  private ArrayList getParametersOfParameterType(String parameterType)//here parameterType is like Search, XML and so on.
  {
    scriptLog.debugLog(className, "getParametersOfParameteType", "", "", "Method called.");
    ArrayList specificParameterType = new ArrayList();
    Set s = mapForParameterValue.entrySet();
    Iterator it = s.iterator();
    while (it.hasNext()) 
    {
      Map.Entry m = (Map.Entry) it.next();
      if (parameterType.equals("Search")) 
      {
        addSearchParametersToList(specificParameterType, m);
      }
      else 
      if (parameterType.equals("XML")) 
      {
        addXMLParametersToList(specificParameterType, m);
      }
      else 
      addParameterToList(parameterType, specificParameterType, m);
    }
    return specificParameterType;
  }

  /**
   * Search names are returned as the part of the key before the first comma: "sid,ALL" gives
   * "sid". Parameter Count mode keeps only keys containing "ALL", Parameter Value mode keeps every
   * key, and Fixed Number mode adds nothing.
   */
  private void addSearchParametersToList(ArrayList specificParameterType, Map.Entry mapEntryObj) 
  {
    scriptLog.debugLog(className, "addSearchParametersToList", "", "", "Method called");
    if (mapEntryObj.getValue().equals("Search")) 
    {
      String keyOfmapEntryObj = (String) mapEntryObj.getKey();
      if (parameterForRepeatBlock.getSelectedItem().equals("Parameter Count")) 
      {
        if (keyOfmapEntryObj.contains("ALL")) 
        {
          specificParameterType.add(keyOfmapEntryObj.split(",")[0]);
        }
      }
      else 
      if (parameterForRepeatBlock.getSelectedItem().equals("Parameter Value")) 
      {
        specificParameterType.add(keyOfmapEntryObj.split(",")[0]);
      }
    }
  }

  /**
   * Same filtering as the Search helper, applied to entries labelled XML.
   */
  private void addXMLParametersToList(ArrayList specificParameterType, Map.Entry mapEntryObj) 
  {
    scriptLog.debugLog(className, "addXMLParametersToList", "", "", "Method called");
    if (mapEntryObj.getValue().equals("XML")) 
    {
      String keyOfmapEntryObj = (String) mapEntryObj.getKey();
      if (parameterForRepeatBlock.getSelectedItem().equals("Parameter Count")) 
      {
        if (keyOfmapEntryObj.contains("ALL")) 
        {
          specificParameterType.add(keyOfmapEntryObj.split(",")[0]);
        }
      }
      else 
      if (parameterForRepeatBlock.getSelectedItem().equals("Parameter Value")) 
      {
        specificParameterType.add(keyOfmapEntryObj.split(",")[0]);
      }
    }
  }

  /**
   * Adds each comma-separated piece of a matching key, cut at its first colon and trimmed. For
   * example, the key "a:x, b" adds "a" and "b".
   */
  private void addParameterToList(String parameterType, ArrayList specificParameterType, Map.Entry mapEntryObj) 
  {
    scriptLog.debugLog(className, "addParameterToList", "", "", "Method called");
    if (mapEntryObj.getValue().equals(parameterType)) 
    {
      String[] keyOfmapEntryObjSplittedArr = ((String) mapEntryObj.getKey()).split(",");
      for (int j = 0; j < keyOfmapEntryObjSplittedArr.length; j++) 
      {
        if (keyOfmapEntryObjSplittedArr[j].contains(":")) 
        {
          String temp = keyOfmapEntryObjSplittedArr[j].split(":")[0];
          specificParameterType.add(temp.trim());
        }
        else
          specificParameterType.add(keyOfmapEntryObjSplittedArr[j].trim());
      }
    }
  }

  /**
   * The regex admits only digits, and also the empty string, since * allows zero digits. The
   * second check then rejects blank input and zero: "007" passes as 7, while "" and "0" fail and
   * clear the field.
   */
  private boolean isValidFixedNumber(String fixedNumber) 
  {
    fixedNumber = fixedNumber.trim();
    Pattern pattern = Pattern.compile("^[0-9]*$");
    Matcher matcherr = pattern.matcher(fixedNumber);
    if (!matcherr.matches()) 
    {
      CustomOptionPane.showMessageDialog(null, "Please enter valid integer value in fixed number field. ", "ERROR", JOptionPane.ERROR_MESSAGE);
      txtFieldForNum.setText("");
      txtFieldForNum.requestFocus();
      return false;
    }
    else if (fixedNumber.equals("") || Integer.parseInt(fixedNumber) == 0) 
    {
      CustomOptionPane.showMessageDialog(null, "Please enter valid integer value in fixed number field. \r\n Value can not blank or zero.", "ERROR", JOptionPane.ERROR_MESSAGE);
      txtFieldForNum.setText("");
      txtFieldForNum.requestFocus();
      return false;
    }
    else
      return true;
  }

  /**
   * A null name means the chosen type has no parameters in the script, so the user is told to pick
   * another type.
   */
  private boolean isValidParameterList(String parameter) 
  {
    if (parameter == null)
    {
      CustomOptionPane.showMessageDialog(null, "No " + comboForParameterType.getSelectedItem() + " parameter is present.\r\n Please select any other parameter type to apply Repeatable Block.", "ERROR", JOptionPane.ERROR_MESSAGE);//selected parameter type has no parameter in the script
      return false;
    }
    else
      return true;
  }

  /**
   * Accepts only positive integers: "2" passes, "0" fails the greater-than-zero test, and "" or
   * text that is not a number fails through NumberFormatException. Each failure clears the field
   * and moves focus back to it.
   */
  private boolean isValidIndexValue(String indexValue) 
  {
    try
    {
      if (Integer.parseInt(indexValue) > 0) //Array index should start with 1.
      {
        return true;
      }
      else 
      {
        CustomOptionPane.showMessageDialog(null, "The Index value should be greater than zero", "ERROR", JOptionPane.ERROR_MESSAGE);
        textForIndexDeclare.setText("");
        textForIndexDeclare.requestFocus(true);
        return false;
      }
    }
    catch (NumberFormatException e) 
    {
      CustomOptionPane.showMessageDialog(null, "Please enter a valid Index value.", "ERROR", JOptionPane.ERROR_MESSAGE);
      textForIndexDeclare.setText("");
      textForIndexDeclare.requestFocus(true);
      return false;
    }
  }
}//end ScriptRepeatedBlock class
