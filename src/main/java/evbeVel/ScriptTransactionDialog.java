/*
 * Builds and runs a modal Swing dialog that collects transaction details for the open script. It
 * asks for a plain name when defining a transaction and for a typed name or a parameter when
 * starting one. When ending one, it also asks for a status and an optional different end name.
 * showTransationDialog builds a fresh dialog through initVariable, then picks one of three panel
 * builders from optionType. OK, or Enter in a listening field, runs eventOk, which validates the
 * fields for the current mode, stores the names and calls the editor event manager's eventOkTrans
 * before disposing the dialog; Cancel or Escape only disposes it. Selections in the status combo
 * update status through actionPerformed, and the getters expose the results to the caller.
 */
package evbeVel;

import com.cavisson.netstorm.gui.java.client.common.CustomOptionPane;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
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

import vallaLio.ScriptUtils;

public class ScriptTransactionDialog implements ActionListener, ItemListener, KeyListener {

  private String className = "ScriptTransactionDialog";

  private JDialog parentDialog;
  private JOptionPane optionPane;
  private JButton btnOk;
  private JButton btnCancel;
  
  private JCheckBox endAsNameCheckBox;
  private JCheckBox defineCheckBox;
  private JCheckBox definedCheckBox;
  private JCheckBox endCheckBox;
  
  /**
   * Chooses both the panel built and the validation branch in eventOk; it stays -1 from
   * initVariable until showTransationDialog overwrites it.
   */
  private int optionType = -1;
  /**
   * Mode values for optionType; createUpperPanel treats any value other than 0 or 1 as an end
   * transaction.
   */
  public static final int DEFINE_TRANSACTION = 0;
  public static final int START_TRANSACTION  = 1;
  public static final int END_TRANSACTION    = 2;
  
  public static final int ERROR = -1;
  public static final int OK = 1;
  public static final int CANCEL = 0;  
  
  public static final int NS_STATUS_SUCCESS = 0;
  
	private ScriptLog scriptLog;
	/**
	 * Status text returned by getStatus; each showing resets it to NS_AUTO_STATUS, and only the
	 * end-panel status combo changes it.
	 */
	private String status = "NS_AUTO_STATUS";
	

	/**
	 * Shared by the start and end panels: the start panel uses the field made in initVariable,
	 * while the end panel replaces it with a new one.
	 */
	private JTextField txtTrName;
  private JTextField txtTrpName;
  private JComboBox comboTrName;
  private JTextField txtAsTrName;
 

  /**
   * Error list fetched from the servlet the first time an end panel is built, then reused by later
   * end dialogs from the same instance.
   */
  private Vector vecTransErr;
  
  private ScriptMain scriptMain;
  
  private String userName;
  
  public JRadioButton transactionNameRadio;  
  public JRadioButton nsVariableRadio;
  private JComboBox selectVariableCombo;
  private JComboBox selectVariableComboEndTransaction1; 
  public JRadioButton nsVariableRadioEndTransaction1;  

  /**
   * Filled only by eventOk, with either the typed name or the chosen parameter, so getTrName is
   * meaningful only after a successful OK.
   */
  private String trName;

  /**
   * Rebuilt by both the start and end panels; eventOk reads its selected button's action command
   * only in start mode.
   */
  public ButtonGroup radioGroup;
  private JComboBox nsVarForStartTransCombo;
	private String asTrName;

  
	
  /**
   * Only stores collaborators; every control is created later, on each call to
   * showTransationDialog.
   */
  public ScriptTransactionDialog(ScriptLog scriptLog, ScriptMain scriptMain, String userName){

    this.scriptLog = scriptLog;
    this.scriptMain = scriptMain;
    this.userName = userName;
  
  }
  
  /**
   * Builds a new option pane and dialog on each showing, so no controls or values carry over from
   * an earlier dialog.
   */
  private void initVariable(){

    optionPane = new JOptionPane();
    optionPane.removeAll();
    // The title keeps the text up to one character before the last '-', e.g. "Abc - Def" has its
    // last '-' at index 4, giving substring(0, 3) = "Abc"; the string therefore needs a '-' at
    // index 1 or later, or substring throws.
    parentDialog = optionPane.createDialog(scriptMain.mainFrame, ScriptMain.controllerSpecificInformation.substring(0, ScriptMain.controllerSpecificInformation.lastIndexOf("-") - 1) + "");
    optionPane.setLayout(new BorderLayout(5,5));
    
    txtTrpName = new JTextField();
    txtTrpName.addKeyListener(this);
    txtTrName = new JTextField();
    txtTrName.addKeyListener(this);
    txtAsTrName = new JTextField();
    txtAsTrName.addKeyListener(this);

    
    btnOk = new JButton("OK");
    btnOk.addActionListener(this);
    btnCancel = new JButton("Cancel");
    btnCancel.addActionListener(this);

    // createLowerBtnPanel assigns btnOk and btnCancel again, so the buttons actually shown are the
    // ones made there.
    optionPane.add(createLowerBtnPanel(), BorderLayout.SOUTH);
    parentDialog.setResizable(false);
    
    // Reset so a previous showing's mode and status never leak into this one.
    optionType = -1;
    status = "NS_AUTO_STATUS";
  }

  /**
   * Builds the OK/Cancel row; OK carries the "ok" command that actionPerformed routes to eventOk,
   * while Cancel keeps its default command and falls into the dispose branch.
   */
  private JPanel createLowerBtnPanel() {
    JPanel p = new JPanel(new BorderLayout(1,1));
    JPanel p1 = new JPanel();
    p.add(p1);
    int rw[] = {0, 7};
    GridBagLayout gbl = new GridBagLayout();
    gbl.columnWidths = rw;     
    p1.setLayout(gbl);

    btnOk = new JButton("OK");
    btnOk.setActionCommand("ok");
    btnOk.addActionListener(this);
    GridBagConstraints c = new GridBagConstraints();
    // A negative ipady shrinks the button below its preferred height.
    c.ipady = -3;
    c.fill = GridBagConstraints.BOTH;
    c.insets = new Insets(0, 0, 0, 10);
    p1.add(btnOk, c);

    btnCancel = new JButton("Cancel");
    btnCancel.addActionListener(this);    
    c = new GridBagConstraints();
    c.fill = GridBagConstraints.BOTH;
    c.ipady = -12;
    c.gridy = 0; c.gridx = 1;
    p1.add(btnCancel, c);    

    p.add(new JLabel(" "), BorderLayout.SOUTH);
    p.add(new JLabel(" "), BorderLayout.WEST);
    p.add(new JLabel(" "), BorderLayout.EAST);

    return p;
  }
    
  /**
   * initVariable must run before optionType is set, because it resets optionType to -1. A null
   * panel, which happens when the end panel cannot load its status list, means the dialog is never
   * shown. setVisible blocks until dispose, because JOptionPane.createDialog makes a modal dialog.
   */
  public void showTransationDialog(String dlgtitle, int optionType) {
    
    initVariable();
    this.optionType = optionType;

    JPanel upperPanel = createUpperPanel();
    if(upperPanel == null)
      return;
    
    optionPane.add(upperPanel);
    parentDialog.setResizable(true);
    // Unlike the trimmed title from initVariable, this one uses the full controller text followed
    // by the given title.
    parentDialog.setTitle(ScriptMain.controllerSpecificInformation + dlgtitle);
    parentDialog.setVisible(true);
  }
  
  private JPanel createUpperPanel(){
    if (optionType == DEFINE_TRANSACTION)
      return createPanelForDefineTransaction();
    else if (optionType == START_TRANSACTION)
      return createPanelForStartTransaction();
    else
      return createPanelForEndTransaction();

  }

	//for define transaction
  private JPanel createPanelForDefineTransaction() {

    JPanel p = new JPanel(new BorderLayout());
    
    // Positions the dialog with a 370 by 186 size before any components are added.
    ScriptUtils.calculateLocation(parentDialog, 370, 186);
    
    GridBagConstraints c = null;
    int rw[] = {0, 7};
    GridBagLayout gbl = new GridBagLayout();
    gbl.columnWidths = rw; 
    p.setLayout(gbl);

    JLabel label = new JLabel();
    label.setText("Transaction Name");
    c = new GridBagConstraints();
    c.insets = new Insets(0, 0, 0, 10);
    c.gridy = 0; c.gridx = 0;
    p.add(label, c);
    
    c = new GridBagConstraints();
    c.insets = new Insets(0, 0, 0, 15);
    c.ipadx = 190;
    c.gridy = 0; c.gridx = 1;
    // txtTrpName is used only in define mode; both getTrpName and eventOk read it directly.
    p.add(txtTrpName, c);
    
    return p;
  }

	// For starttx
  private JPanel createPanelForStartTransaction() {
    JPanel p = new JPanel(new BorderLayout());
    
    ScriptUtils.calculateLocation(parentDialog, 700, 200);    

    GridBagConstraints c = null;
    int rw[] = {0, 7};
    GridBagLayout gbl = new GridBagLayout();
    gbl.columnWidths = rw; 
    p.setLayout(gbl);
    
    // The action command set here must match the literal that eventOk compares against.
    JRadioButton transactionName1Radio = new JRadioButton("Transaction Name");
    transactionName1Radio.setActionCommand("Transaction Name");
    transactionName1Radio.setSelected(true);
    c = new GridBagConstraints();
    c.insets = new Insets(0, 0, 0, 10);
    c.gridy = 0; c.gridx = 0;
    c.anchor = GridBagConstraints.NORTHWEST;
    p.add(transactionName1Radio, c);
    
    JRadioButton nsVariableRadio1 = new JRadioButton("Use NS_Variable as Transaction Name");
    nsVariableRadio1.setActionCommand("ns_variable as Transaction Name");
    
    radioGroup = new ButtonGroup();
    radioGroup.add(transactionName1Radio);
    radioGroup.add(nsVariableRadio1);
    
    // The parameter combo starts disabled because the name radio is selected by default.
    nsVarForStartTransCombo = new JComboBox(getParams());
    nsVarForStartTransCombo.setEnabled(false);

    //Listener called on change of button
    transactionName1Radio.addItemListener(new ItemListener() {
    @Override
    public void itemStateChanged(ItemEvent arg0) {
         if (transactionName1Radio.isSelected())
         {
             txtTrName.setEnabled(true);
             nsVarForStartTransCombo.setEnabled(false);
             defineCheckBox.setEnabled(true);
             
         }
         else
         {
            txtTrName.setEnabled(false);
            nsVarForStartTransCombo.setEnabled(true);
            defineCheckBox.setEnabled(false);
         }
    }
    });

    // Reuses the label's constraints object, so the 10-pixel right inset and the anchor carry over
    // unless they are reassigned.
    c.gridy = 1; c.gridx = 0;
    c.anchor = GridBagConstraints.NORTHWEST;
    p.add(nsVariableRadio1, c);
   
    c.gridy = 2; c.gridx = 1;
    c.anchor = GridBagConstraints.NORTHWEST;
    p.add(nsVarForStartTransCombo, c);

    JLabel tr3 = new JLabel();
    tr3.setText("Select Variable");
    c.insets = new Insets(0, 0, 0, 10);
    c.gridy = 2; c.gridx = 0;
    c.anchor = GridBagConstraints.NORTHEAST;
    p.add(tr3, c);
    
    c = new GridBagConstraints();
    c.insets = new Insets(0, 0, 0, 10);
    c.ipadx = 160;
    c.gridy = 0; c.gridx = 1;
    p.add(txtTrName, c);

    defineCheckBox = new JCheckBox("Transaction Name is a variable.");
    // this is the item listener, but itemStateChanged ignores every source except
    // endAsNameCheckBox, so this box matters only through getStartTransChecked.
    defineCheckBox.addItemListener(this);
    c = new GridBagConstraints();
    c.insets = new Insets(0, 0, 0, 0);
    c.gridy = 0; c.gridx = 2;
    p.add(defineCheckBox, c);
   
    return p;
  }

	// For endtx
  private JPanel createPanelForEndTransaction() {
    JPanel p = new JPanel(new BorderLayout());
    p.setLayout(new BorderLayout());
    ScriptUtils.calculateLocation(parentDialog, 650, 350);

    JPanel centerPanel = new JPanel();
    // Minimum heights and widths of 7 pixels space out the first rows and columns of the grid.
    int rh[] = {7, 7, 7};
    int rw[] = {0, 7, 7};
    GridBagLayout gbl = new GridBagLayout();
    gbl.rowHeights = rh;
    gbl.columnWidths = rw; 
    centerPanel.setLayout(gbl);
    p.add(centerPanel, BorderLayout.CENTER);
    
    GridBagConstraints c = new GridBagConstraints();
    c.insets = new Insets(0, 0, 0, 0);
    
    c.gridy = 0; c.gridx = 0;
    transactionNameRadio = new JRadioButton("Transaction Name");    
    centerPanel.add(transactionNameRadio, c);
    // Enables either the name field and its check box or the parameter combo. setSelected(true)
    // further down fires this listener once all three controls exist, which disables the combo at
    // start.
    transactionNameRadio.addItemListener(new ItemListener() {
      @Override
      public void itemStateChanged(ItemEvent arg0) {
           txtTrName.setEnabled(transactionNameRadio.isSelected());
           definedCheckBox.setEnabled(transactionNameRadio.isSelected());
           selectVariableCombo.setEnabled(!transactionNameRadio.isSelected());
      }
    });
    
    // Replaces the txtTrName from initVariable, so eventOk and the key listener work on this field
    // while the end panel is shown.
    txtTrName = new JTextField();
    txtTrName.addKeyListener(this);
    c = new GridBagConstraints();
    c.insets = new Insets(0, 0, 0, 0);
    c.ipadx = 185;
    c.gridy = 0; c.gridx = 1;
    centerPanel.add(txtTrName, c);
    
    definedCheckBox = new JCheckBox("Transaction Name is a variable.");
    // Gets a key listener, not an item listener, so Enter or Escape while the box has focus act as
    // OK or Cancel.
    definedCheckBox.addKeyListener(this);
    c = new GridBagConstraints();
    c.insets = new Insets(0, 0, 2, 10);
    c.gridy = 0; c.gridx = 2;
    centerPanel.add(definedCheckBox, c);

    
    nsVariableRadio = new JRadioButton("Use ns variable as Transaction Name");    
    c = new GridBagConstraints();
    c.gridx = 0;
    c.gridy = 3;
    centerPanel.add(nsVariableRadio, c);
    
    JLabel selectVariableLabel = new JLabel("Select Variable");
    c.gridx = 0;
    c.gridy = 4;
    centerPanel.add(selectVariableLabel, c);
    
    selectVariableCombo = new JComboBox(getParams());
    c.gridx = 1;
    c.gridy = 4;
    c.anchor = GridBagConstraints.WEST;
    c.insets = new Insets(0, 10, 0, 0);
    
    centerPanel.add(selectVariableCombo,c);
    
    c = new GridBagConstraints();
    c.insets = new Insets(0, 45, 0, 0);
    c.gridy = 5;c.gridx = 0;
    
    radioGroup = new ButtonGroup();
    radioGroup.add(transactionNameRadio);
    radioGroup.add(nsVariableRadio);
    transactionNameRadio.setSelected(true);
    
    centerPanel.add(new JLabel("Status"), c);



    // Requests the error list from the servlet with arguments "2 1 1"; if the check helper reports
    // a problem, the builder returns null and showTransationDialog does not display the dialog.
    if(vecTransErr == null) {
      StringBuffer serverMessage = new StringBuffer();
      vecTransErr = new ServletReport().runCmd(ScriptMain.urlCodeBase, "../NetstormServlet", "nsu_get_errors", "2 1 1", "", 0, userName, null, serverMessage);
      if (ScriptUtils.chkErrorAndShowAlert(vecTransErr, serverMessage) == false) 
      return null;
    }
    
   
    // Listens through actionPerformed, which maps the selected index to status; because it is
    // registered twice, each selection sets the same value twice.
    JComboBox endTrStatusCombo = new JComboBox(getErrorList(vecTransErr));
    endTrStatusCombo.addActionListener(this);
    endTrStatusCombo.addActionListener(this);
    c = new GridBagConstraints();
    c.insets = new Insets(5, 0, 5, 112);
    c.ipadx = 0;
    c.gridy = 5; c.gridx = 1;
    centerPanel.add(endTrStatusCombo, c);

    // The only source that itemStateChanged reacts to; toggling it enables or disables the
    // alternate-name controls.
    endAsNameCheckBox = new JCheckBox();
    endAsNameCheckBox.addItemListener(this);
    endAsNameCheckBox.setText("End Transaction  As  Different Name");
    c = new GridBagConstraints();
    c.insets = new Insets(0, 0, 5, 0);
    c.anchor = GridBagConstraints.WEST;
    c.gridy = 6; c.gridx = 1;
    centerPanel.add(endAsNameCheckBox, c);

    // Stays disabled until the alternate-name box is checked.
    txtAsTrName.setEnabled(false);
    c = new GridBagConstraints();
    c.ipadx = 185;
    c.gridy = 7; c.gridx = 1;
    centerPanel.add(txtAsTrName, c); 
    
    endCheckBox = new JCheckBox();
    endCheckBox.setText("End Transaction Name  is  a  variable.");
    endCheckBox.setEnabled(false);
    c = new GridBagConstraints();
    c.insets = new Insets(0, 0, 0, -20);
    c.anchor = GridBagConstraints.WEST;
    c.gridy = 7; c.gridx = 2;
    centerPanel.add(endCheckBox, c); 
  
    // end transaction name as ns variable
    nsVariableRadioEndTransaction1 = new JRadioButton("Use ns variable as Transaction Name");
    nsVariableRadioEndTransaction1.setEnabled(false);
    c = new GridBagConstraints();
    c.gridx = 0;
    c.gridy = 8;
    centerPanel.add(nsVariableRadioEndTransaction1, c);    
   
    // Swaps between the parameter combo and the typed alternate name with its check box. This
    // makes both the field and the box enabled when the radio is cleared, even if the outer check
    // box is off.
    nsVariableRadioEndTransaction1.addItemListener(new ItemListener() {
      @Override
      public void itemStateChanged(ItemEvent arg0) {
           if (nsVariableRadioEndTransaction1.isSelected())
           {
             selectVariableComboEndTransaction1.setEnabled(true);
             txtAsTrName.setEnabled(false);
             endCheckBox.setEnabled(false);
           }
           else
           {
             selectVariableComboEndTransaction1.setEnabled(false);
             txtAsTrName.setEnabled(true);
             endCheckBox.setEnabled(true);
           }

      }
    });
    
    
    // Reuses the constraints from the radio above and changes only the row.
    JLabel selectVariableLabel1 = new JLabel("Select Variable");
    c.gridx = 0;
    c.gridy = 9;
    centerPanel.add(selectVariableLabel1, c);
    
    selectVariableComboEndTransaction1 = new JComboBox(getParams());
    selectVariableComboEndTransaction1.setEnabled(false);
    c.gridx = 1;
    c.gridy = 9;
    c.insets = new Insets(0, 10, 0, 0);
    c.anchor = GridBagConstraints.WEST;
    
    centerPanel.add(selectVariableComboEndTransaction1,c);

    return p;
  }

  /**
   * Fetches the open script's flow data from the servlet, derives the parameter list from its
   * registration spec, and prepends the placeholder that eventOk rejects. Any exception yields an
   * empty array, leaving the combo without items.
   */
  private Object[] getParams() {
    StringBuffer serverMessage = new StringBuffer();
    try {
      
      ServletReport s = new ServletReport();
      scriptMain.scriptLeftPane.getOpenProjName();
      ScriptFlowData flowData = s.getScriptFlowUtils(ScriptMain.urlCodeBase, "../NetstormServlet", scriptMain.getWorkspaceWithProfilePath(scriptMain.scriptLeftPane.getOpenWorkSpaceProfileName()), scriptMain.scriptLeftPane.getOpenProjName(), scriptMain.scriptLeftPane.getOpenSubProjName(), scriptMain.scriptLeftPane.getOpenScriptName(), "", "", "", serverMessage,true);
      ArrayList tmpList = scriptMain.getScriptEventManagerObj().getParamListForRegSpecData(new String(flowData.getRegistrationsSpecFile()),flowData.getScriptType());
      tmpList.add(0, "-- Select Parameter --");
      return tmpList.toArray();
    } catch(Exception e) {
      e.printStackTrace();
    }
    
    return new Object[0];
  } 


  /**
   * Keeps only the text after the last '-' of each entry, trimmed, e.g. "12 - Timeout" becomes
   * "Timeout"; an entry with no '-' is kept whole. Positions stay aligned with errList, which the
   * index mapping in actionPerformed relies on.
   */
  private Vector getErrorList(Vector errList){
    Vector retvec = new Vector();
    String temp = "";
    
    for(int i = 0; i < errList.size(); i++){
      temp = errList.elementAt(i).toString();
      String tmp[] = temp.split("-"); 
      retvec.add(i, tmp[tmp.length-1].trim());
    }        
    return retvec;
  }
  
  /**
   * Reads the field live instead of a stored copy, so it reflects the text at the moment of the
   * call.
   */
  public String getTrpName() {
        
    return txtTrpName.getText();
  }

  public String getTrName() {
    return trName;
  }
  
  public String getAsTrName() {
    return asTrName;
  }

  /**
   * Each check-box getter uses a control that only one panel builds; calling it before that panel
   * exists throws a NullPointerException.
   */
  public boolean getChecked() {
    return endAsNameCheckBox.isSelected();
  }
  
  public boolean getStartTransChecked() {
    return defineCheckBox.isSelected();
  }
  
  public boolean getTransChecked() {
    return definedCheckBox.isSelected();
  }
  
  public boolean getEndChecked() {
    return endCheckBox.isSelected();
  }
  
  public String getStatus() {
    return status;
  }

  /**
   * Each branch returns early on a validation failure and leaves the dialog open for correction;
   * only a passing branch reaches eventOkTrans and then dispose.
   */
  public void eventOk() {
   if (optionType == DEFINE_TRANSACTION)
   {
     trName = txtTrpName.getText();
        
     if(trName.equals("")){
       CustomOptionPane.showMessageDialog(null, "Transaction name can not be empty.", "ERROR", JOptionPane.ERROR_MESSAGE, txtTrpName);
       return;
     }
   
     if (!ScriptUtils.isValidName(trName, "transaction", txtTrpName)) return;
   
     scriptMain.getScriptEditorEventManagerObj().eventOkTrans(optionType);

   }
   else if (optionType == START_TRANSACTION)
   {
     trName = "";

     // Selects the branch by comparing action-command strings, so these literals must stay equal
     // to those set in createPanelForStartTransaction.
     if(radioGroup.getSelection().getActionCommand().equals("Transaction Name"))
     {   //Transaction name Radio Group is Selected 
         trName = txtTrName.getText();
         if(trName.equals("")){
           CustomOptionPane.showMessageDialog(null, "Transaction name can not be empty.", "ERROR", JOptionPane.ERROR_MESSAGE, txtTrName);
           return;
         }
       
         if (!ScriptUtils.isValidName(trName, "transaction", txtTrName)) return;
     }
     else if (radioGroup.getSelection().getActionCommand().equals("ns_variable as Transaction Name"))
     {   //Nsvariable Radio Group is Selected 
         trName = (String)nsVarForStartTransCombo.getSelectedItem();
         // The placeholder in the first combo slot means no parameter was chosen.
         if (trName.equals("-- Select Parameter --")) 
         {
           JOptionPane.showMessageDialog(null, "Please Select Variable from Parameter List.", "ERROR", JOptionPane.ERROR_MESSAGE);
           return;
         }
     }

     scriptMain.getScriptEditorEventManagerObj().eventOkTrans(optionType);

   }
   else if (optionType == END_TRANSACTION)
   {
  	 trName = "";
     asTrName = "";
     // In end mode the branch is chosen from the radio's own state rather than from the button
     // group.
     if (transactionNameRadio.isSelected())  //for Transaction Name
     {
       trName = txtTrName.getText();
         
       if(trName.equals("")){
         CustomOptionPane.showMessageDialog(null, "Transaction name can not be empty.", "ERROR", JOptionPane.ERROR_MESSAGE, txtTrName);
         return;
       }
       if (!ScriptUtils.isValidName(trName, "transaction", txtTrName)) return;
     }
     else   //For Select Variable
     {
       trName = (String)selectVariableCombo.getSelectedItem();
       if(trName.equals("-- Select Parameter --")) {
         JOptionPane.showMessageDialog(null, "Please Select Variable from Parameter List.", "ERROR", JOptionPane.ERROR_MESSAGE);
         return;      
       }
     }//End of Select Variable for TransactionName's Radio Button Checking
     
     // Validates an alternate end name only when its box is checked; otherwise asTrName stays
     // empty.
     if (endAsNameCheckBox.isSelected())
     {
       if (!nsVariableRadioEndTransaction1.isSelected())
       {
         asTrName = txtAsTrName.getText();
         if(asTrName.equals("")){
           CustomOptionPane.showMessageDialog(null, "Transaction name as can not be empty.", "ERROR", JOptionPane.ERROR_MESSAGE, txtAsTrName);
           return;
         }
         if (!ScriptUtils.isValidName(asTrName, "transaction", txtAsTrName)) return;
       }//end of Radio Button Checking for End transaction using ns variable
       else   //For Select Variable in End Transaction
       {
          asTrName = (String)selectVariableComboEndTransaction1.getSelectedItem();
          if(asTrName.equals("-- Select Parameter --")) {
            JOptionPane.showMessageDialog(null, "Please Select Variable from Parameter List.", "ERROR", JOptionPane.ERROR_MESSAGE);
            return;      
          }
       }
     }
     // Called before dispose, so the callback can still read the fields and getters of this
     // dialog.
     scriptMain.getScriptEditorEventManagerObj().eventOkTrans(optionType);
   }  
   parentDialog.dispose();
  }
  
    /**
     * Attached to the text fields and one check box, so Escape cancels and Enter submits from any
     * of them.
     */
    public void keyPressed(KeyEvent ke) {
    
      if (ke.getKeyCode() == KeyEvent.VK_ESCAPE) {
        parentDialog.dispose();
      }else if (ke.getKeyCode() == KeyEvent.VK_ENTER) {
        eventOk();
      }        
    }
    public void keyReleased(KeyEvent ke) { }
    public void keyTyped(KeyEvent ke) { }
    
    /**
     * The only combo with this listener is the end status combo. Index 0 gives NS_AUTO_STATUS,
     * index 1 gives "0", and any later index adds 62, e.g. index 2 gives "64".
     */
    public void actionPerformed(ActionEvent e){     
      if (e.getSource() instanceof JComboBox) {
        JComboBox cb = (JComboBox)e.getSource();
        int index = cb.getSelectedIndex();
        if (index == 0) {
          status = "NS_AUTO_STATUS";
        } else if (index == 1) {
          status = "0";
        } else {
          status = ((cb.getSelectedIndex()) + 62) + "";
        }
      }else if (e.getActionCommand().equals("ok") )  {
        eventOk();
      } else {  // if cancel
        parentDialog.dispose();
      }  
    }
    
    /**
     * The text field and the end-variable box are enabled only when the box is checked and the
     * parameter radio is clear. The parameter combo is enabled only when the box is checked and
     * the radio is selected.
     */
    public void itemStateChanged(ItemEvent e){
      // only the "end as different name" check box drives the end-transaction controls
      if (e.getSource() != endAsNameCheckBox)
        return;
      JCheckBox checkbox = (JCheckBox)e.getSource();
      txtAsTrName.setEnabled(checkbox.isSelected() && !nsVariableRadioEndTransaction1.isSelected());
      nsVariableRadioEndTransaction1.setEnabled(checkbox.isSelected());
      selectVariableComboEndTransaction1.setEnabled(checkbox.isSelected() && nsVariableRadioEndTransaction1.isSelected());
      endCheckBox.setEnabled(checkbox.isSelected() && !nsVariableRadioEndTransaction1.isSelected());
    }
    
}
