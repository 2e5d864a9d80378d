/*
 * Shows a modal dialog that replaces the text selected in the focused script editor with a
 * parameter reference written as "{name}". The user picks a parameter type from the keys of the
 * supplied map, which refills the name list with that type's names. "Ok" swaps the selection for
 * the chosen name in braces, shows a success message and closes the dialog. "Cancel" only closes
 * it.
 */
package evbeVel;

import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Vector;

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

import syraBex.ScriptEditorPanel;
import syraBex.ScriptMain;
import syraBex.ScriptTabData;

import vallaLio.ScriptUtils;

public class ScriptReplaceWithParameter implements ActionListener
{
  private String className = "ScriptReplaceWithParameter";
  private ScriptMain scriptMain;
  private ScriptLog scriptLog;
  private ScriptTabData scriptTabData;
  private JDialog dialog;
  private JPanel replaceTextPanel;
  private JPanel bottomPanel;
  private JTextField txtForSelectedText;
  private String selectTxt = "";
  private JComboBox comboParamForReplaceBlock;
  private ScriptEditorPanel editor;
  private JComboBox comboParameterType;
  /**
   * Maps each parameter type, shown in the first combo, to the names offered for it in the second
   * combo. The constructor stores the reference it is given.
   */
  private HashMap<String,Vector<String>> paramVector;

  /**
   * The editor is captured here, but the replacement later goes through whichever tab is focused
   * when Ok is pressed. Both must refer to the same tab for the selection offsets to line up.
   */
  public ScriptReplaceWithParameter(ScriptMain scriptMain, ScriptLog scriptLog, HashMap<String,Vector<String>> paramVector)
  {
    scriptLog.debugLog(className, " Constructor","", ""," called");

    this.scriptMain = scriptMain;
    this.scriptLog = scriptLog;
    this.paramVector = paramVector;
    editor = scriptMain.getCurrentlyFocussedTab().getScriptRightPaneObj().getEditor();
  }

  public void createDialogForReplaceSelectedText()
  {
    try
    {
      scriptLog.debugLog(className, "createDialogForReplaceSelectedText","", "", "Method called.");
      JOptionPane optionPane = new JOptionPane();
      // Clears the option pane's default message and button area so that only the two custom
      // panels are shown, in a BorderLayout.
      optionPane.removeAll();
      optionPane.setLayout(new BorderLayout());

      dialog = optionPane.createDialog(scriptMain.mainFrame,ScriptMain.controllerSpecificInformation + "Repeatable Block");
      // The dialog is wider on Linux (550 versus 515), and 180 is its height in both cases.
      if(System.getProperty("os.name").toLowerCase().contains("linux"))
        scriptMain.scriptUtils.calculateLocation(dialog, 550, 180);
      else
        scriptMain.scriptUtils.calculateLocation(dialog, 515, 180);

      //Add the input panel in center and the buttons at the bottom
      optionPane.add(createUpperPanelForReplaceText(), BorderLayout.CENTER);
      optionPane.add(createBottomPanelForReplaceText(),BorderLayout.SOUTH);

      try
      {
        UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
      }
      catch(Exception e)
      {
        scriptLog.stackTraceLog(className, "createDialogForReplaceSelectedText", "", "","Exception in UIManager", e);
      }
      dialog.setResizable(false);
      scriptMain.progressBar.setVisible(false);
      // JOptionPane.createDialog returns a modal dialog, so this call blocks until the Ok or
      // Cancel handler disposes it.
      dialog.setVisible(true);
    }
    catch(Exception e)
    {
      scriptLog.stackTraceLog(className, "createDialogForReplaceSelectedText","", "", "Exception in opening dialog - ", e);
    }
  }

  /**
   * Builds a GridBag form with the read-only selected text on row 0. Row 1 holds the type label
   * and combo in columns 0 and 1, and the name label and combo in columns 2 and 3. On any
   * exception, the partly filled panel is still returned.
   */
  public JPanel createUpperPanelForReplaceText()
  {
    try
    {
      scriptLog.debugLog(className, "createUpperPanelForReplaceText","", "", "Method called.");
      replaceTextPanel = new JPanel();
      replaceTextPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED),""));
      replaceTextPanel.setLayout(new GridBagLayout());

      JLabel lblForSelectedText = new JLabel("Selected Text");
      GridBagConstraints layoutCon = new GridBagConstraints();
      layoutCon.insets = new Insets(0, 10, 5, 0);
      layoutCon.anchor = GridBagConstraints.NORTHWEST;
      layoutCon.gridy = 0;
      layoutCon.gridx = 0;      
      replaceTextPanel.add(lblForSelectedText, layoutCon);

      txtForSelectedText = new JTextField(15);
      txtForSelectedText.setText(editor.getSelectedText());
      txtForSelectedText.setEditable(false);
      layoutCon = new GridBagConstraints();           
      layoutCon.gridx = 1;
      layoutCon.gridy = 0;
      layoutCon.insets = new Insets(0, 10, 5, 0);
      layoutCon.anchor = GridBagConstraints.WEST;
      layoutCon.fill = GridBagConstraints.HORIZONTAL;
      replaceTextPanel.add(txtForSelectedText, layoutCon);

      //label for parameter type
      JLabel lblParameterType = new JLabel("Parameter Type");
      layoutCon = new GridBagConstraints();
      layoutCon.insets = new Insets(2, 10, 5, 0);
      layoutCon.anchor = GridBagConstraints.NORTHWEST;
      layoutCon.gridy = 1;
      layoutCon.gridx = 0;
      replaceTextPanel.add(lblParameterType, layoutCon);

      // The types appear in HashMap iteration order, not sorted. The first key becomes the initial
      // selection.
      comboParameterType = new JComboBox(paramVector.keySet().toArray());
      comboParameterType.setToolTipText("Select parameter Type");
      comboParameterType.setPreferredSize(new Dimension(ScriptUtils.getWidth(150), 20));

      // Any change of type repopulates the name combo. Nothing fires while this listener is being
      // wired up, so it is safe that the name combo is not created until later.
      comboParameterType.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          addItemToParamNameCombo();
        }
      }); 

      layoutCon = new GridBagConstraints();           
      layoutCon.gridx = 1;
      layoutCon.gridy = 1;
      layoutCon.insets = new Insets(0, 10, 5, 0);
      layoutCon.weightx = 0.95;
      layoutCon.anchor = GridBagConstraints.NORTHWEST;
      replaceTextPanel.add(comboParameterType, layoutCon);

      JLabel lblParameterName = new JLabel("Parameter Name");
      layoutCon = new GridBagConstraints();
      layoutCon.insets = new Insets(2, 10, 5, 0);
      layoutCon.anchor = GridBagConstraints.NORTHWEST;
      layoutCon.gridy = 1;
      layoutCon.gridx = 2;
      layoutCon.ipady = 1;
      replaceTextPanel.add(lblParameterName, layoutCon);

      comboParamForReplaceBlock = new JComboBox();
      Dimension d = new Dimension(125, 20);
      comboParamForReplaceBlock.setMaximumSize(d);
      comboParamForReplaceBlock.setMinimumSize(d);
      comboParamForReplaceBlock.setPreferredSize(d);
      // Fills the names for the initially selected type. This runs before this class is registered
      // as the combo's listener, so adding the first item fires no action events at this class.
      addItemToParamNameCombo();
      comboParamForReplaceBlock.setToolTipText("Select parameter Name to be replaced");
      // Selection changes later arrive with the command "ParamName", which actionPerformed logs
      // and ignores.
      comboParamForReplaceBlock.addActionListener(this);
      comboParamForReplaceBlock.setActionCommand("ParamName");

      layoutCon = new GridBagConstraints();           
      layoutCon.gridx = 3;
      layoutCon.gridy = 1;
      layoutCon.insets = new Insets(0, 10, 5, 0);
      layoutCon.weightx = 1.0;
      layoutCon.gridwidth = 6;
      layoutCon.anchor = GridBagConstraints.NORTHWEST;
      layoutCon.ipady = 1;
      replaceTextPanel.add(comboParamForReplaceBlock, layoutCon);
    }
    catch(Exception e)
    {
      scriptLog.errorLog(className, " createUpperPanelForReplaceText","", "" ," Exception = " + e);
    }
    return replaceTextPanel;
  }
  
  /**
   * Replaces the name list with the names stored under the currently selected type. If the map is
   * empty, the selected item is null, and the resulting exception is logged with the name combo
   * left empty.
   */
  private void addItemToParamNameCombo()
  {
    scriptLog.debugLog(className, "addItemToParamNameCombo","", "","Method called.");
    try
    {
      String selectedItem = comboParameterType.getSelectedItem().toString();
      scriptLog.debugLog(className, "addItemToParamNameCombo " ,"", "", " the item data to fetch - " + selectedItem);
      Vector paramName = paramVector.get(selectedItem);
      // Clearing the combo before adding prevents names from a previously selected type from
      // remaining in the list.
      comboParamForReplaceBlock.removeAllItems();

      for(int i = 0; i < paramName.size(); i++)
        comboParamForReplaceBlock.addItem(paramName.get(i));

    }
    catch(Exception e)
    {
      scriptLog.errorLog(className, "addItemToParamNameCombo","", "","Exception = " + e );
    }
  }

  /**
   * Builds two buttons whose action commands, "Ok" and "CANCEL", are matched exactly
   * (case-sensitive) in actionPerformed.
   */
  public JPanel createBottomPanelForReplaceText()
  {
    scriptLog.debugLog(className, " createBottomPanelForReplaceText","", "", " Method called.");
    bottomPanel = new JPanel(new FlowLayout());
    try
    {
      JButton okBtn = new JButton("Ok");
      okBtn.setActionCommand("Ok");
      okBtn.addActionListener(this);
      bottomPanel.add(okBtn);

      JButton cancelBtn = new JButton("Cancel");
      cancelBtn.setActionCommand("CANCEL");
      cancelBtn.addActionListener(this);
      bottomPanel.add(cancelBtn);
    }
    catch(Exception e)
    {
      scriptLog.errorLog(className, " createBottomPanelForReplaceText","", "", " Exception = " + e);
    }

    return bottomPanel;
  }

  /**
   * Dispatches on the action command. Any command other than "Ok" or "CANCEL", such as "ParamName"
   * from the name combo, does nothing beyond being logged.
   */
  public void actionPerformed(ActionEvent e)
  {
    scriptLog.debugLog(className, " actionPerformed ","", "", "Method called.");
    try
    {
      String command = e.getActionCommand();
      scriptLog.debugLog(className, " actionPerformed ","", "", "Method called. Command = " + command);
      if(command.equals("Ok"))
      {
        eventOk();
      }
      else if(command.equals("CANCEL"))
      {
        dialog.dispose();
      }
    }
    catch(Exception e2)
    {
      scriptLog.errorLog(className, " actionPerformed ","", "", "Exception = " + e2);
    }
  }

  /**
   * Closes the dialog only after a successful replacement. If the replacement fails, the dialog
   * stays open so the user can try again or cancel.
   */
  private void eventOk()
  {
    scriptLog.debugLog(className, " eventOk ","", "", "Method called.");
    try
    {
      boolean status = eventReplaceSelectedTextToRepeatableBlock();
    
      scriptLog.debugLog(className, "eventOk","", "", "event Replace with parameter status=" + status);
      if(status)
      {
        JOptionPane.showMessageDialog(dialog, "Replaced successfully.", "Success", JOptionPane.INFORMATION_MESSAGE);
        dialog.dispose();
      }
      else
         scriptLog.debugLog(className, "eventOk","", "", "Text Not replaced succesfully.");
    }
    catch(Exception e)
    {
     scriptLog.errorLog(className, "eventOk","", "", "Exception = "+e);
    }
  }
  
  /**
   * Returns false only on BadLocationException. Other failures, such as a null selected name when
   * the list is empty, propagate to eventOk, where they are logged and the dialog stays open.
   */
  private boolean eventReplaceSelectedTextToRepeatableBlock() 
  {
    try
    {
      scriptLog.debugLog(className, "eventReplaceSelectedTextToRepeatableBlock","", "", "Method called.");
      // The selection start and text are read from the editor at click time, not from the text
      // shown in the dialog.
      int pos = editor.getSelectionStart();
      String selectedTxt = editor.getSelectedText();
      String paramName = comboParamForReplaceBlock.getSelectedItem().toString();
      scriptLog.debugLog(className, " eventReplaceSelectedTextToRepeatableBlock ","", "", "the text - " + selectedTxt + " is replaced with {" + paramName + "}");

      // The removal must come before the insertion at the same offset, because inserting first
      // would move the selected text further along. For example, with "abc" selected at offset 10
      // and the name userId, remove(10, 3) deletes "abc", and then "{userId}" is inserted at
      // offset 10, occupying 8 characters.
      scriptMain.getCurrentlyFocussedTab().getScriptRightPaneObj().remove(pos,selectedTxt.length());
      scriptMain.getCurrentlyFocussedTab().getScriptRightPaneObj().insertString(pos,"{" + paramName + "}", null);
    }
    catch (BadLocationException e)
    {
      // If the removal succeeded but the insertion failed, the selected text stays deleted,
      // because nothing here restores it.
      scriptLog.stackTraceLog(className, " eventReplaceSelectedTextToRepeatableBlock ","", "", "Exception in removing or inserting", e);
      return false;
    }

    return true;
  }
}
