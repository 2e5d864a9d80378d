/*
 * Manages a text field together with "Regular Expression" and "Ignore Case" check boxes, where
 * Ignore Case can be used only while Regular Expression is ticked. The object is not itself a
 * component: callers show it through the panel returned by getTextPanel. That method replaces the
 * text field with a new one, so text or enabled state set on the field before the call is lost.
 * actionPerformed listens to both boxes and clears and disables Ignore Case whenever Regular
 * Expression is unticked.
 */
package evlaRex;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

class CustomTextField implements ActionListener {
	private JTextField txtField = new JTextField();
	private JCheckBox chkRegularExp= new JCheckBox();
	private JCheckBox chkIgnoreCase = new JCheckBox();
	
	public CustomTextField() {
		// Ignore Case starts disabled because Regular Expression starts unticked.
		chkIgnoreCase.setEnabled(false);
	}
	
	public void requestFocus(){
		txtField.requestFocusInWindow();
		}
	
	public void setEnabled(boolean value) {
		txtField.setEnabled(value);
		chkRegularExp.setEnabled(value);
		// Enabling turns Ignore Case back on only when Regular Expression is ticked, while
		// disabling always turns it off.
		if(value && chkRegularExp.isSelected()) chkIgnoreCase.setEnabled(value);
		else chkIgnoreCase.setEnabled(false);
	}
	
	public boolean isEnabled() {
		return txtField.isEnabled();
	}
	
	public boolean isRegularExp() {
		return chkRegularExp.isSelected();
	}
	
	public boolean isIgnoreCase() {
		// Both boxes must be ticked. For example, after setIgnoreCase(true) with Regular
		// Expression unticked, this still returns false.
		return (chkIgnoreCase.isSelected() && chkRegularExp.isSelected());
	}
	
	public String getText() {
		return txtField.getText();
	}
	
	public void setText(String str) {
		txtField.setText(str);
	}
	
	public void setRegularExp(boolean value){
		chkRegularExp.setSelected(value);
	}
	
	/**
	 * This setter does not check the Regular Expression state; isIgnoreCase hides a tick that
	 * stands without it.
	 */
	public void setIgnoreCase(boolean value) {
		chkIgnoreCase.setSelected(value);
	}
	
	public JPanel getTextPanel(){
		
		JPanel mainPanel = new JPanel(new GridBagLayout());
		   
		   GridBagLayout layout = new GridBagLayout();
		   // GridBagLayout treats these arrays as minimum sizes, so the second row is at least 7
		   // pixels high and the first column at least 7 pixels wide.
		   layout.rowHeights = new int[] {0,7};
		   layout.columnWidths = new int[] {7};
		   mainPanel.setLayout(layout);
		   
		   txtField = new JTextField();
		   GridBagConstraints textGbc = new GridBagConstraints();
		   // Adds 350 pixels to the text field's minimum width.
		   textGbc.ipadx = 350;
		   textGbc.insets = new Insets(0,0,0,0);
		   textGbc.gridy = 0;
		   textGbc.gridx = 0;
		   textGbc.anchor = GridBagConstraints.WEST;
		   mainPanel.add(txtField, textGbc);
		   
		   JPanel chkPanel = new JPanel();
		   chkPanel.setLayout(new GridBagLayout());
		   GridBagConstraints chkp = new GridBagConstraints();
		   chkp.anchor = GridBagConstraints.WEST;
		   chkp.gridy = 0;
		   chkp.gridx = 1;
		   mainPanel.add(chkPanel,chkp);
		   
		   // regular expression check box
		   chkRegularExp.setActionCommand("regix");
		   // Each call to getTextPanel registers this listener again on both boxes.
		   chkRegularExp.addActionListener(this);
		   chkRegularExp.setText("Regular Expression");
		 
		   GridBagConstraints chkRegularExpGbc = new GridBagConstraints();
		   chkRegularExpGbc.anchor = GridBagConstraints.WEST;
		   chkRegularExpGbc.gridy = 0;
		   chkRegularExpGbc.gridx = 0;
		   chkPanel.add(chkRegularExp,chkRegularExpGbc); 
		   
		   //ignore case
		   chkIgnoreCase.setText("Ignore Case");
		   chkIgnoreCase.setActionCommand("case");
		   chkIgnoreCase.addActionListener(this);
		   
		   GridBagConstraints chkIgnoreCaseGbc = new GridBagConstraints();
		   chkIgnoreCaseGbc.gridy = 0;
		   chkIgnoreCaseGbc.gridx = 1;
		   chkIgnoreCaseGbc.anchor = GridBagConstraints.WEST;
		   chkPanel.add(chkIgnoreCase,chkIgnoreCaseGbc);
      return mainPanel;  
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		String acc = ae.getActionCommand();
		// The cast holds because both registered sources are JCheckBox instances.
		JCheckBox chkBox =   (JCheckBox) ae.getSource();
		// Only the "regix" command changes anything; "case" events arrive but are ignored.
		if(acc.equals("regix")){
			if(chkBox.isSelected()) chkIgnoreCase.setEnabled(true); 
			else {
				// Deselects before disabling so that a tick cannot remain hidden on a disabled
				// box.
				chkIgnoreCase.setSelected(false);
				chkIgnoreCase.setEnabled(false);}
		}
	
		
	}

}
