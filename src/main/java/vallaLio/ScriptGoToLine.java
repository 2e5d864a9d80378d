/*
 * Shows a modal "Go to Line" dialog for the script editor of the currently focused tab and moves
 * that editor's caret to the start of the requested line. showGoToLineDialog builds a fresh
 * JOptionPane-based dialog each time through initVariable, then adds the label and text field from
 * createUpperPanal and the OK/Cancel row from createLowerBtnPanel. The same instance listens for
 * button clicks and for keys in the text field, so Enter and OK both run eventOk, and Escape and
 * Cancel both dispose the dialog.
 */
package vallaLio;

import com.cavisson.netstorm.gui.java.client.common.CustomOptionPane;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import syraBex.ScriptMain;
import syraBex.ScriptRightPane;

public class ScriptGoToLine implements ActionListener, KeyListener
{
    private String className = "ScriptGoToLine";
    private JDialog parentDialog;
    private JOptionPane optionPane;
    private JButton btnOk, btnCancel;
    private JCheckBox endAsNameCheckBox;
    private int optionType = -1;
    public static final int START_TRANSACTION = 0;
    public static final int END_TRANSACTION = 1;
    public static final int ERROR = -1;
    public static final int OK = 1;
    public static final int CANCEL = 0;
    private ScriptLog scriptLog;
    private JTextField txtLineNo, txtAsTrName;
    private Vector vecTransErr;
    private ScriptMain scriptMain;
    private String userName;

    public ScriptGoToLine(ScriptLog scriptLog, ScriptMain scriptMain, String userName)
    {
      this.scriptLog = scriptLog;
      this.scriptMain = scriptMain;
      this.userName = userName;
    }

        
    /**
     * Must run before createUpperPanal, which adds txtLineNo and positions parentDialog; a new
     * pane, dialog and field are made on each call, so nothing typed earlier carries over.
     */
    private void initVariable()
    {
      optionPane = new JOptionPane();
      // Clears the default message and button content of the new JOptionPane so only the panels
      // added here are shown.
      optionPane.removeAll();
      parentDialog = optionPane.createDialog(scriptMain.mainFrame, ScriptMain.controllerSpecificInformation + "");
      optionPane.setLayout(new BorderLayout(5, 5));
      txtLineNo = new JTextField();
      txtLineNo.addKeyListener(this);
      // Adds button panel to option pane
      optionPane.add(createLowerBtnPanel(), BorderLayout.SOUTH);
      parentDialog.setResizable(false);
    }
    
    /* This function will show the go to line dialog 
     */
    public void showGoToLineDialog()
    {
       initVariable();
      JPanel goToPanel = createUpperPanal();
      if(goToPanel!=null)
      {
       optionPane.add(goToPanel);
       parentDialog.setResizable(true);
       parentDialog.setTitle(ScriptMain.controllerSpecificInformation + "Go to Line");
       // The dialog from JOptionPane.createDialog is modal, so this call blocks until eventOk or a
       // cancel path disposes it.
       parentDialog.setVisible(true);
      }
    }
    
    /*This function will create the upper panel for the go to line functionality
    */
    private JPanel createUpperPanal()
    {
      JPanel abovepanel = new JPanel(new BorderLayout());
      ScriptUtils.calculateLocation(parentDialog, 370, 150);
      GridBagLayout gridbag = new GridBagLayout();
      gridbag.columnWidths = new int[]{0,7};
      // Add JLabel and text field for the line number
      abovepanel.setLayout(gridbag);
      JLabel lblGoToLine = new JLabel();
      lblGoToLine.setText("Go to Line");
      GridBagConstraints cpaneEast = new GridBagConstraints();
      cpaneEast.insets = new Insets(0, 0, 0, 10);
      cpaneEast.gridy = 0;
      cpaneEast.gridx = 0;
      abovepanel.add(lblGoToLine, cpaneEast);
      GridBagConstraints cpaneCentre = new GridBagConstraints();
      cpaneCentre.insets = new Insets(0, 0, 0, 15);
      cpaneCentre.ipadx=190;
      cpaneCentre.gridy = 0;
      cpaneCentre.gridx = 1;
      abovepanel.add(txtLineNo, cpaneCentre);
      return abovepanel;
    }
     
    /*This function will create the lower panel for the go to line functionality
    */
    private JPanel createLowerBtnPanel()
    {
      JPanel overAllbtnPan = new JPanel(new BorderLayout(1, 1));
      JPanel innerBtnPan = new JPanel();
      overAllbtnPan.add(innerBtnPan);
      GridBagLayout gridbag = new GridBagLayout();
      gridbag.columnWidths = new int[]{0,7};
      innerBtnPan.setLayout(gridbag);
      btnOk = new JButton("OK");
      btnOk.setActionCommand("ok");
      btnOk.addActionListener(this);
      GridBagConstraints cpanecentre = new GridBagConstraints();
      cpanecentre.ipady = -5;
      cpanecentre.fill = GridBagConstraints.BOTH;
      cpanecentre.insets = new Insets(0, 0, 0, 10);
      innerBtnPan.add(btnOk, cpanecentre);
      btnCancel = new JButton("Cancel");
      btnCancel.addActionListener(this);
      GridBagConstraints cpaneeast = new GridBagConstraints();
      cpaneeast.fill = GridBagConstraints.BOTH;
      cpaneeast.ipady = -10;
      cpaneeast.gridy = 0;
      cpaneeast.gridx = 1;
      innerBtnPan.add(btnCancel, cpaneeast);
      overAllbtnPan.add(new JLabel(" "), BorderLayout.SOUTH);
      overAllbtnPan.add(new JLabel(" "), BorderLayout.WEST);
      overAllbtnPan.add(new JLabel(" "), BorderLayout.EAST);
      return overAllbtnPan;
    }


    /*This function will go to the entered line. If the line number is not valid
    or exceeds the editor's line count, it shows an error; otherwise it moves
    the caret to the start of that line
    */

    public void eventOk()
    {
      // The text is read as a one-based line number, checked only against the editor's line count,
      // then turned into a zero-based index; e.g. with 40 lines, "41" is rejected and "12" moves
      // the caret to the offset where index 11 starts.
      String lineNo=txtLineNo.getText();
      ScriptRightPane scriptRightPaneObj = scriptMain.getCurrentlyFocussedTab().getScriptRightPaneObj();
      try{
        int lineNumber=Integer.parseInt(lineNo);
        if(lineNumber>scriptRightPaneObj.scriptEditorPanel.getLineCount())
        {
          CustomOptionPane.showMessageDialog(null, "Enter valid Line number.", "ERROR", JOptionPane.ERROR_MESSAGE, txtLineNo);
          return;
        }
        int jumpToOffSet=scriptRightPaneObj.scriptEditorPanel.getLineStartOffset(lineNumber-1);
        scriptRightPaneObj.scriptEditorPanel.setCaretPosition(jumpToOffSet);
      }catch(NumberFormatException e){
        CustomOptionPane.showMessageDialog(null, "Enter valid Line number.", "ERROR", JOptionPane.ERROR_MESSAGE, txtLineNo);
        return;
      }catch(Exception e){
        CustomOptionPane.showMessageDialog(null, "Enter valid Line number.", "ERROR", JOptionPane.ERROR_MESSAGE, txtLineNo);
        return;
      }
      
      parentDialog.dispose();
    }
      
    
    @Override
    public void keyPressed(KeyEvent e)
    {
      // Escape closes the dialog, Enter confirms
      if (e.getKeyCode()==27)
      {
        parentDialog.dispose();
      }else if (e.getKeyCode()==10)
      {
        eventOk();
      }
    }

    @Override
    public void keyReleased(KeyEvent e)
    {
    }

    @Override
    public void keyTyped(KeyEvent e)
    {
    }

    @Override
    public void actionPerformed(ActionEvent event)
    {
      // Only OK sets an explicit action command; Cancel keeps its label as its command, so every
      // command other than "ok" is treated as cancel.
      if (event.getActionCommand().equals("ok"))
        eventOk();
      else parentDialog.dispose();
    }

     
}
