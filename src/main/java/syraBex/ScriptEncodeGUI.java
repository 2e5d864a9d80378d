/*
 * Builds a JOptionPane-based dialog that replaces the text selected in the focused script editor
 * with either an encrypted form wrapped in ns_decrypt(...) or a parameter reference in braces.
 * createDialogForEncodeSelectedTextDialog is the entry point. It first builds the upper panel,
 * which reads the selection, encrypts it and loads the parameter list into shared fields. It then
 * adds the Replace/Cancel panel, whose listeners read those same fields, and a help note. The
 * upper panel must therefore be built before any button can act, and both buttons dispose the
 * shared dialog field.
 */
package syraBex;

import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

import evlaRex.ScriptParametersView;

import vallaLio.ScriptPasswordEncryptor;
import vallaLio.ScriptUtils;

public class ScriptEncodeGUI {

	ScriptMain scriptMain;
	ScriptLog scriptLog;
	JDialog dialog;
	String className = "ScriptEncodeGUI";
	/**
	 * The widgets and data below are created by createUpperPanelForEncodeText and later read by
	 * the Replace listener, so they stay null until that panel has been built.
	 */
	private JComboBox<String> comboBoxForParameters = null;
	private JComboBox<String> comboBoxForParameterType = null;
	private JTextField encodedTxtField = null;

	private JRadioButton radioBtnForParameterValue = null;
	private JRadioButton radioBtnForEncodeText = null;

	private ArrayList<String> encodedFileParamData;
	/**
	 * Kept as a field because the Replace handler checks whether the original selection starts and
	 * ends with a double quote.
	 */
	private String selectedText;

	public ScriptEncodeGUI(ScriptMain scriptMain, ScriptLog scriptLog) 
	{
		this.scriptMain = scriptMain;
		this.scriptLog = scriptLog;
	}

	public void createDialogForEncodeSelectedTextDialog() 
	{
		scriptLog.debugLog(className, "createDialogForEncodeSelectedTextDialog", "", "", "Method called.");
		JOptionPane pane = new JOptionPane();
		// Removing the pane's default message and button components leaves only the three panels
		// added below in the dialog.
		pane.removeAll();
		pane.setLayout(new BorderLayout());
		dialog = pane.createDialog(scriptMain.mainFrame, ScriptMain.controllerSpecificInformation + "Encode Selected Text");

		ScriptUtils.calculateLocation(dialog, 500, 280);

		JPanel upperPanel = createUpperPanelForEncodeText();
		// A null panel means building it threw an exception, which was already logged. For
		// example, this happens if there is no usable selection to encrypt, so the dialog is
		// dropped before it is shown.
		if (upperPanel == null) {
			dialog.dispose();
			JOptionPane.showMessageDialog(scriptMain.mainFrame, "Unable to encode the selected text. Please select text in the editor and try again.", ScriptMain.controllerSpecificInformation + "Encode Selected Text", JOptionPane.ERROR_MESSAGE);
			return;
		}
		pane.add(upperPanel, BorderLayout.NORTH);
		pane.add(createLowerPanelForEncodeText(), BorderLayout.CENTER);
		pane.add(createHelpPanel(),BorderLayout.SOUTH);

		dialog.setResizable(true);
		// A dialog from JOptionPane.createDialog is modal, so this call blocks until Replace or
		// Cancel disposes it.
		dialog.setVisible(true);
	}



	private JPanel createUpperPanelForEncodeText() 
	{
		try{
			scriptLog.debugLog(className, "createUpperPanelForEncodeText", "", "", "Method Started");
			GridBagLayout gridBag = new GridBagLayout();
			JPanel topPanel  = new JPanel();
			topPanel.setLayout(gridBag);
			
			GridBagConstraints gbc = new GridBagConstraints();

			JLabel selectedTextLabel = new JLabel("Selected Text");
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.gridwidth = 1;
			gbc.weightx = .1;
			gbc.anchor = GridBagConstraints.NORTHWEST;
			gbc.insets = new Insets(10, 0, 0, 3);
			topPanel.add(selectedTextLabel, gbc);
			

			// The selection is read once, when the dialog opens; later changes in the editor are
			// not reflected.
			selectedText = scriptMain.getCurrentlyFocussedTab().getScriptRightPaneObj().scriptEditorPanel.getSelectedText();
			JTextField selected = new JTextField();
			selected.setEditable(false);
			selected.setText(selectedText);
			gbc.weightx = .9;
			gbc.gridx = 1;
			gbc.gridwidth = 2;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			topPanel.add(selected, gbc);
			
			radioBtnForEncodeText = new JRadioButton("Use Encrypted Text");
			radioBtnForEncodeText.setSelected(true);
			gbc.weightx = .1;
			gbc.gridx = 0;
			gbc.gridy = 1;
			gbc.gridwidth = 1;
			gbc.insets = new Insets(10, 0, 0, 3);
			topPanel.add(radioBtnForEncodeText, gbc);

			ScriptPasswordEncryptor scriptPasswordEncryptor = new ScriptPasswordEncryptor(scriptLog);
			// The whole selection is encrypted as shown, including any surrounding quotes.
			char[] encyptedString = scriptPasswordEncryptor.encryptString(selectedText.toCharArray(),true);
			encodedTxtField = new JTextField();
			encodedTxtField.setEditable(false);
			encodedTxtField.setText(new String(encyptedString));
			gbc.weightx = .9;
			gbc.gridx = 1;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.gridwidth = 2;
			topPanel.add(encodedTxtField, gbc);
			

			radioBtnForParameterValue = new JRadioButton("Use Parameter");
			radioBtnForParameterValue.setActionCommand("Radio for Parameter Value");
			// The group makes the two choices mutually exclusive, with "Use Encrypted Text"
			// selected by default.
			ButtonGroup bt = new ButtonGroup();
			bt.add(radioBtnForParameterValue);
			bt.add(radioBtnForEncodeText);
			gbc.weightx = .1;
			gbc.gridx = 0;
			gbc.gridy = 2;
			gbc.insets = new Insets(10, 0, 0, 3);
			gbc.gridwidth = 1;
			topPanel.add(radioBtnForParameterValue, gbc);
			
			ScriptParametersView sp = new ScriptParametersView(scriptMain,scriptLog);
			encodedFileParamData = sp.getParamListForEncodedFileType();
			// With no parameters, a placeholder item fills the combo and the parameter option is
			// disabled, so Replace can only insert the encrypted text.
			if(!encodedFileParamData.isEmpty()){
				String[] listStr1 = encodedFileParamData.toArray(new String[0]);
				comboBoxForParameters = new JComboBox<String>(listStr1);
			}
			else if(encodedFileParamData.isEmpty()){
				String[] str = {"No Parameters Found"};
				comboBoxForParameters = new JComboBox<String>(str);
				radioBtnForParameterValue.setEnabled(false);
			}
			gbc.weightx = .4;
			gbc.gridx = 1;
			// The combo starts disabled to match the default encrypted-text choice; the radio
			// listeners below toggle it.
			comboBoxForParameters.setEnabled(false);
			gbc.gridwidth = 1;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			topPanel.add(comboBoxForParameters, gbc);
			gbc.weightx = .5;
			gbc.gridx = 2;
			gbc.gridwidth = 1;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			// The empty label takes the third column with weight .5, so the combo box stays
			// narrower than the text fields above it.
			topPanel.add(new JLabel(""), gbc);


			// These listeners only switch which widget is enabled; the Replace handler decides
			// what to insert from isSelected, not from enabled state.
			radioBtnForParameterValue.addActionListener(new ActionListener(){
				@Override
				public void actionPerformed(ActionEvent e) {
					comboBoxForParameters.setEnabled(true);
					encodedTxtField.setEnabled(false);
				}
			});

			radioBtnForEncodeText.addActionListener(new ActionListener(){
				@Override
				public void actionPerformed(ActionEvent e) 
				{
					comboBoxForParameters.setEnabled(false);
					encodedTxtField.setEnabled(true);
				}
			});
			
			return topPanel;
		} catch (Exception e) {
			scriptLog.stackTraceLog(className, "createUpperPanelForEncodeText", "", "", "Exception Occurred", e);
			return null;
		}
	}

	private JPanel createLowerPanelForEncodeText() 
	{
		try{
			scriptLog.debugLog(className, "createLowerPanelForEncodeText", "", "", "Method Started");
			Font myFont = new Font("+Body", Font.PLAIN, 14);
			scriptLog.debugLog(className, "createLowerPanelForEncodeText", "", "", "Method called.");
			JPanel lowerPanel = new JPanel(new FlowLayout());

			JButton replaceButton = new JButton("Replace");
			replaceButton.setFont(myFont);
			replaceButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) 
				{
					String replaceText = "";
					// Example: an encrypted value X with a selection of "abc" (quotes included)
					// yields ns_decrypt("X"). A selection of abc yields ns_decrypt(\"X\"), with a
					// backslash before each inner quote.
					if(radioBtnForEncodeText.isSelected()){
						// A selection already wrapped in quotes gets plain quotes, otherwise escaped ones
						if(selectedText.startsWith("\"") && selectedText.endsWith("\"")){
							replaceText = "ns_decrypt(\""+encodedTxtField.getText().trim()+"\")";
						}else{
							replaceText = "ns_decrypt(\\\""+encodedTxtField.getText().trim()+"\\\")";
						}
					}
					else if(radioBtnForParameterValue.isSelected()){
						// Example: selecting parameter user produces {user}; the placeholder item
						// cannot be chosen because its radio button is disabled.
						replaceText = "{"+comboBoxForParameters.getSelectedItem().toString().trim()+"}";

					}
					// The replacement goes to whichever tab is focused when Replace is clicked. If
					// neither radio were selected, the empty string would simply delete the
					// selection.
					scriptMain.getCurrentlyFocussedTab().getScriptRightPaneObj().scriptEditorPanel.setSelectedText(replaceText);
					dialog.dispose();
				}
			});
			lowerPanel.add(replaceButton);

			JButton cancelButton = new JButton("Cancel");
			cancelButton.setFont(myFont);
			cancelButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					dialog.dispose();
				}
			});
			lowerPanel.add(cancelButton);

			return lowerPanel;
		} catch (Exception e) {
			scriptLog.stackTraceLog(
					className,
					"createLowerPanelForEncodeText",
					"",
					"",
					"Exception Occurred",
					e);
			return null;
		}
		
	}

	private JPanel createHelpPanel ()
	{
		JPanel helpPanel = new JPanel(new BorderLayout());
		helpPanel.setBorder(BorderFactory.createTitledBorder(
				BorderFactory.createEtchedBorder(EtchedBorder.LOWERED)," Help "));
		JLabel helpLabel = new JLabel("");
		// The note tells the user that quotes inside the selection become part of the encrypted
		// value, which matches the encryption call in the upper panel.
		helpLabel.setText("<Html>Note:<br> Characters shown in Selected Text will be encrypted i.e. quotes will be encrypted if included in selection.</Html>");
		helpPanel.add(helpLabel, BorderLayout.SOUTH);
		helpPanel.setSize(50, 50);
		return helpPanel;
	}
}
