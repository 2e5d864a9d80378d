/*
 * Asks the user for a flow name in a dialog built from a JOptionPane whose default contents are
 * replaced by a text field and OK/Cancel buttons. showDialog builds the dialog and shows it; OK,
 * Enter, Cancel and Escape all go through this object as its listener. eventOk accepts a name only
 * after ScriptUtils.isValidName passes, the text is not empty and the left pane's type code for it
 * is not in the rejected set. An accepted name is stored in flowName and the dialog is disposed,
 * so callers read getFlowName afterwards.
 */
package syraBex;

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

import vallaLio.ScriptUtils;

public class ScriptFlow implements ActionListener,KeyListener {
	
	/**
	 * Not read anywhere in this class; the value does not match the class name.
	 */
	private String className = "ScriptGoTo";
	private JDialog flowDlg;
	private JOptionPane optionPane;
	private JButton btnOk ;
	private JButton btnCancel;
	private JCheckBox endAsNameCheckBox;
	private int optionType = -1;
	public static final int START_TRANSACTION = 0;
	public static final int END_TRANSACTION = 1;
	public static final int ERROR = -1;
	public static final int OK = 1;
	public static final int CANCEL = 0;
	private ScriptLog scriptLog;
    private JTextField txtFlowName;
    private JTextField txtAsTrName;
    private Vector vecTransErr;
    private ScriptRightPane scriptRightPane;
    private ScriptMain scriptMain;
    /**
     * Starts empty and is only set by an accepted OK, so a cancelled dialog leaves whatever value
     * was stored before.
     */
    private String flowName = "";
    
    public ScriptFlow(){
    	
    }

	/**
	 * eventOk reads scriptMain.scriptLeftPane, so the dialog needs an instance built with this
	 * constructor rather than the no-argument one.
	 */
	public ScriptFlow(ScriptMain scriptMain,ScriptLog scriptLog){

		this.scriptLog = scriptLog;
		this.scriptMain = scriptMain;
		
		
	}

	public String getFlowName() {
		return flowName;
	}

	public void setFlowName(String flowName) {
		this.flowName = flowName;
	}

	
	 /**
	  * Must run before createUpperPanal, which uses both flowDlg and txtFlowName created here.
	  */
	 private void initVariable(){
		 
	    	optionPane = new JOptionPane();
	    	// Clears the components JOptionPane adds by default, so only the panels added here and
	    	// in showDialog appear.
	    	optionPane.removeAll();
	    	flowDlg = optionPane.createDialog(ScriptMain.getFrameObj(),ScriptMain.controllerSpecificInformation + "");
	    	optionPane.setLayout(new BorderLayout(5,5));
	    	txtFlowName = new JTextField();
	    	// Enter and Escape are handled only while this text field has keyboard focus.
	    	txtFlowName.addKeyListener(this);
	    	
	    	optionPane.add(createLowerBtnPanel(), BorderLayout.SOUTH);    	
	      	// showDialog sets this back to true before the dialog is shown.
	      	flowDlg.setResizable(false);   	    	        
	 }	
	 
	public void showDialog(){
		
		initVariable();
		
		JPanel p = createUpperPanal();
		
		if(p != null)
		{
			optionPane.add(p);
			flowDlg.setResizable(true);
			flowDlg.setTitle(ScriptMain.controllerSpecificInformation + "Flow to Record");
			// The JOptionPane dialog is modal, so this call returns only after the dialog is
			// disposed; the caller can then read getFlowName.
			flowDlg.setVisible(true);
		}
			
	}	
    
    private JPanel createUpperPanal() {
    	JPanel upperPanal = new JPanel(new BorderLayout());
		
     	ScriptUtils.calculateLocation(flowDlg,370,150);      	 
    	GridBagLayout gridbag = new GridBagLayout();
    	gridbag.columnWidths = new int[] { 0, 7 };

    	upperPanal.setLayout(gridbag);
    	JLabel flowLabel = new JLabel();
    	
    	flowLabel.setText("Flow Name");
    	GridBagConstraints gridBagConstraint = new GridBagConstraints();
    	gridBagConstraint.insets = new Insets(0, 0, 0, 10);
        gridBagConstraint.gridy = 0;
        gridBagConstraint.gridx = 0;
        gridbag.setConstraints(flowLabel, gridBagConstraint);
        upperPanal.add(flowLabel);
        
        
        GridBagConstraints gridBagConstraint1 = new GridBagConstraints();
    	gridBagConstraint1.insets = new Insets(0, 0, 0, 15);
    	gridBagConstraint1.ipadx = 190;
        gridBagConstraint1.gridy = 0;
        gridBagConstraint1.gridx = 1;
        gridbag.setConstraints(txtFlowName, gridBagConstraint1);
        upperPanal.add(txtFlowName);
        
        return upperPanal;
	}	
	
	private JPanel createLowerBtnPanel() {
    	JPanel btnPanel = new JPanel(new BorderLayout(1,1));
    	JPanel controlButtonPanel = new JPanel();
    	btnPanel.add(controlButtonPanel);   	
    	GridBagLayout gridbag = new GridBagLayout();
    	gridbag.columnWidths = new int[] { 0, 7 };

    	controlButtonPanel.setLayout(gridbag);
        
        btnOk = new JButton("OK");
        btnOk.setActionCommand("ok");
        btnOk.addActionListener(this);
        GridBagConstraints gridBagConstraint = new GridBagConstraints();
        // The negative padding makes OK shorter than its preferred height; Cancel below uses -10.
        gridBagConstraint.ipady = -5;   
        gridBagConstraint.fill = GridBagConstraints.BOTH;
    	gridBagConstraint.insets = new Insets(0, 0, 0, 10);    	
    	controlButtonPanel.add(btnOk,gridBagConstraint);
    	    	
    	btnCancel = new JButton("Cancel");
    	// No action command is set, so the button's label "Cancel" is used, which actionPerformed
    	// sends to its else branch.
    	btnCancel.addActionListener(this);
    	GridBagConstraints gridBagConstraint1 = new GridBagConstraints();
    	gridBagConstraint1.fill = GridBagConstraints.BOTH;
    	gridBagConstraint1.ipady = -10;  
        gridBagConstraint1.gridy = 0;
        gridBagConstraint1.gridx = 1; 
        controlButtonPanel.add(btnCancel,gridBagConstraint1);
        // The blank labels act as spacing below and to each side of the buttons.
        btnPanel.add(new JLabel(" "),BorderLayout.SOUTH);  
        btnPanel.add(new JLabel(" "),BorderLayout.WEST);
        btnPanel.add(new JLabel(" "),BorderLayout.EAST);
        return btnPanel;    	
     }


	
	public void eventOk(){
		
		String txtFlow = txtFlowName.getText();		
		// When the check fails, this returns and leaves the dialog open for another try.
		if(!ScriptUtils.isValidName(txtFlow,"flow",txtFlowName)){
			return;
		}
		
		if(txtFlow.equals("")){
			CustomOptionPane.showMessageDialog(null,"Flow Name can not be empty.","ERROR",JOptionPane.ERROR_MESSAGE,txtFlowName);
			return;
		  }else{			  
			   // Any code other than the seven listed is accepted; for example, 6 or 0 stores the
			   // name and closes the dialog, while 3 shows the error and keeps it open.
			   int fileType =  scriptMain.scriptLeftPane.getType(txtFlow);
			   // These file types are reserved and cannot be used as a flow name
			   if(fileType != 1 && 
			      fileType != 4 && 
			      fileType != 2 &&
			      fileType != 3 &&
			      fileType != 7 &&
			      fileType != 8 &&
			      fileType != 5
			      ){
					setFlowName(txtFlow);
					flowDlg.dispose();	
					return;
			   }else{
				   	CustomOptionPane.showMessageDialog(null,"This file name is reserved, use another file name.","ERROR",JOptionPane.ERROR_MESSAGE,txtFlowName);
			   }			  		  
		  }		
	}
	
	@Override
	public void keyPressed(KeyEvent e) {
		// Escape closes the dialog without storing anything, like Cancel.
		if(e.getKeyCode() == KeyEvent.VK_ESCAPE){
		   flowDlg.dispose();
		}else if(e.getKeyCode() == KeyEvent.VK_ENTER){
		   eventOk();
		}
	}
	
	@Override
	public void keyReleased(KeyEvent e) {
		
	}
	
	@Override
	public void keyTyped(KeyEvent e) {
		
	}	
	
		
	@Override
	public void actionPerformed(ActionEvent actionEvent)  {
		// Any command other than "ok" closes the dialog without changing flowName.
		if (actionEvent.getActionCommand().equals("ok")){
			eventOk();
		 }else {
			 flowDlg.dispose();
     	  }		
	}
	
}
