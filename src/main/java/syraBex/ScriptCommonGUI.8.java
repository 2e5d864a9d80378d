package syraBex;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JSpinner.DefaultEditor;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import vallaLio.ScriptUtils;

/**
 * Builds the DNS query and SMTP send option panels for a script dialog. This object is registered
 * as the action listener for its own radio and browse buttons, so the action command strings set
 * below are the only thing that tells those sources apart when an event arrives.
 */
public class ScriptCommonGUI implements KeyListener,ActionListener {
	private JDialog dialog;
	JRadioButton radioInlineBodySMTP,radioFileBodySMTP,radioFileBodyWithNoParamSMTP;
	private JPanel upperPanel;
	JOptionPane optionPane;
	private JPanel smtpSendActionPanel, dnsQueryActionPanel;
	private JPanel dnsQueryAdvancePanel,smtpSendAdvancePanel ;
	private JLabel labelMsg;
	private JTextField dnsQueryAssertRRTypeTextField;
	private JTextField dnsQueryAssertRRDataTextField;
	private JButton btnDnsQueryAdvancedOption;

	private JTextField smtpServerTextField,smtpServerUserIDTextField,smtpServerPasswordTextField;
	private JTextField smtpServerFromEmailTextField,smtpServerToEmailsTextField,smtpServerCcEmailsTextField,smtpServerBccEmailsTextField,smtpServerSubjectTextField;
	private JTextArea smtpServerBodyTextArea;
	private JTextField smtpServerAttachementTextField,smtpServerHeaderTextField;
	private JSpinner smtpServerMessageCountSpinner;
	private JButton btnSmtpServerAdvancedOption,SMTPServerFileBrowse;
	
	/**
	 * Builds the DNS advanced options panel and assigns the two assert fields on every call.
	 * isAdvancedOptionUsedForDnsQuery reads those fields, so it reflects the most recently built
	 * panel.
	 */
	public JPanel createDnsQueryAdvancePanel() {
		JPanel rightpnl=new JPanel();
		rightpnl.setLayout(new BorderLayout());
		JPanel pnlTR = new JPanel();
		pnlTR.setLayout(new BorderLayout());
		TitledBorder titleTR;
		// A null font makes the titled border use the default title font; only the color is forced
		// to black.
		titleTR = BorderFactory.createTitledBorder(
				BorderFactory.createEtchedBorder(EtchedBorder.LOWERED),
				" Advanced Options ", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, null, Color.BLACK);
		pnlTR.setBorder(titleTR);
		JPanel inputPnl = new JPanel();
		GridBagLayout gridBagLayout_1 = new GridBagLayout();
		// Minimum sizes for the first two rows and columns; the leading 0 lets the first row and
		// column size to their content.
		gridBagLayout_1.rowHeights = new int[] { 0, 7 };
		gridBagLayout_1.columnWidths = new int[] { 0, 7 };
		inputPnl.setLayout(gridBagLayout_1);
		JLabel label_1 = new JLabel("Assert_RR_Type");
		GridBagConstraints gbc_label_1 = new GridBagConstraints();
		gbc_label_1.insets = new Insets(0, 5, 5, 0);//top,left,bottom,right
		gbc_label_1.fill = GridBagConstraints.HORIZONTAL;
		gbc_label_1.gridy = 0;
		gbc_label_1.gridx = 0;
		inputPnl.add(label_1, gbc_label_1);
		dnsQueryAssertRRTypeTextField = new JTextField();
		dnsQueryAssertRRTypeTextField
		.setToolTipText("DNS Query Assert RR type allows the user to assert that atleast one RR of specified type is returned by the server.");
		GridBagConstraints gbc_textField_1 = new GridBagConstraints();
		gbc_textField_1.insets = new Insets(0, 10, 5, 15);
		gbc_textField_1.anchor = GridBagConstraints.WEST;
		gbc_textField_1.gridy = 0;
		gbc_textField_1.gridx = 1;
		// Column 1 is the only column with weight, so all extra width goes to the text fields
		// while the labels keep their preferred width.
		gbc_textField_1.weightx = .1;
		gbc_textField_1.fill = GridBagConstraints.HORIZONTAL;
		inputPnl.add(dnsQueryAssertRRTypeTextField, gbc_textField_1);
		JLabel lblDNSQueryAssertRR_1 = new JLabel("DNS Query Assert RR Data");
		GridBagConstraints gbc_lblDnsQuery = new GridBagConstraints();
		gbc_lblDnsQuery.anchor = GridBagConstraints.WEST;
		gbc_lblDnsQuery.insets = new Insets(0, 5, 5, 0);
		gbc_lblDnsQuery.gridy = 1;
		gbc_lblDnsQuery.gridx = 0;
		dnsQueryAssertRRDataTextField = new JTextField();
		dnsQueryAssertRRDataTextField.setToolTipText("Enter Dns Query Assert RR Data");
		GridBagConstraints gbc_textField_2 = new GridBagConstraints();
		gbc_textField_2.insets = new Insets(0, 10, 5, 15);
		gbc_textField_2.anchor = GridBagConstraints.WEST;
		gbc_textField_2.gridy = 1;
		gbc_textField_2.gridx = 1;
		gbc_textField_2.weightx = .1;
		gbc_textField_2.fill = GridBagConstraints.HORIZONTAL;

		pnlTR.add(new JLabel(), BorderLayout.NORTH);
		pnlTR.add(inputPnl, BorderLayout.CENTER);
		pnlTR.add(new JLabel(), BorderLayout.SOUTH);

		rightpnl.add(pnlTR,BorderLayout.CENTER);
		return rightpnl;
	}
	
	/**
	 * True when either DNS assert field holds any text at all; whitespace-only text also counts,
	 * since only the exact empty string is treated as unused. If createDnsQueryAdvancePanel has
	 * not run yet, the fields are null, getText throws, and the catch reports false.
	 */
	public boolean isAdvancedOptionUsedForDnsQuery() {
		try {
			     if (!dnsQueryAssertRRTypeTextField.getText().equals("")
					|| !dnsQueryAssertRRDataTextField.getText().equals("")) {
					return true;
				}
		} catch (NullPointerException e) {
			return false;
		}
		return false;
	}
	
	/**
	 * Toggles the DNS advanced panel. Its current visibility picks the direction, and the button
	 * text is set to offer the opposite action. The dialog gets 700, 450 when the panel is shown
	 * and 620, 350 when it is hidden. Nothing here assigns dialog, optionPane, upperPanel,
	 * dnsQueryActionPanel, dnsQueryAdvancePanel or btnDnsQueryAdvancedOption, so they must all be
	 * set before this runs.
	 */
	private void eventHideAdvancedOptionForDNSQuery() { 
		if(dnsQueryAdvancePanel.isVisible()==true){
			optionPane.revalidate();
			upperPanel.revalidate();
			dialog.setResizable(true);
			dnsQueryActionPanel.revalidate();
			dnsQueryAdvancePanel.setVisible(false);
			ScriptUtils.calculateLocation(dialog, 620, 350);
			btnDnsQueryAdvancedOption.setText("Show Advanced Option");
		}else{
			optionPane.revalidate();
			upperPanel.revalidate();
			dialog.setResizable(true);
			dnsQueryActionPanel.revalidate();
			dnsQueryAdvancePanel.setVisible(true);
			ScriptUtils.calculateLocation(dialog, 700, 450);
			btnDnsQueryAdvancedOption.setText("Hide Advanced Option");
		}
	}
	
	/**
	 * Builds the titled Help box around the text from getMsg. Each call replaces labelMsg, so only
	 * the label from the most recent call stays reachable through the field.
	 */
	private JPanel createMsgPanel(int msgIndex) {
		JPanel inputPnl = new JPanel(new BorderLayout());
		inputPnl.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED),
				" Help "));
		labelMsg = new JLabel("");
		String msg = getMsg(msgIndex);
		labelMsg.setText(msg);
		JPanel msgPnl = new JPanel(new BorderLayout());
		// Placing the label in NORTH keeps it at its preferred height at the top instead of
		// stretching to fill the scroll view.
		msgPnl.add(labelMsg, BorderLayout.NORTH);
		JScrollPane scroll = new JScrollPane(msgPnl);
		inputPnl.setSize(50, 50);
		// The scroll pane's own border is removed so that only the etched Help border frames the
		// message.
		scroll.setBorder(null);
		inputPnl.add(scroll, BorderLayout.CENTER);
		return inputPnl;
	}
	
	/**
	 * Builds the main SMTP form and stores it in smtpSendActionPanel. Column 0 holds labels and
	 * column 1 holds inputs, on rows 0 to 7. Every call creates new components and reassigns the
	 * fields, so earlier references go stale.
	 */
	private JPanel createSmtpSendActionPanel() {
		   smtpSendActionPanel = new JPanel();
		smtpSendActionPanel.setLayout(new BorderLayout());
		JPanel inputPnl = new JPanel();
		GridBagLayout gridBagLayout_1 = new GridBagLayout();
		gridBagLayout_1.rowHeights = new int[] { 0};
		inputPnl.setLayout(gridBagLayout_1);
		JLabel lblSmtpServer_1 = new JLabel("Server");
		GridBagConstraints gbc_lblSmtpServer_1 = new GridBagConstraints();
		gbc_lblSmtpServer_1.anchor = GridBagConstraints.WEST;
		gbc_lblSmtpServer_1.insets = new Insets(0, 5, 5, 0);// top,left,bottom,right
		gbc_lblSmtpServer_1.gridy = 0;
		gbc_lblSmtpServer_1.gridx = 0;
		inputPnl.add(lblSmtpServer_1, gbc_lblSmtpServer_1);
		smtpServerTextField = new JTextField();
		smtpServerTextField.setToolTipText("Enter SMTP Server");
		GridBagConstraints gbc_textField_tf11 = new GridBagConstraints();
		gbc_textField_tf11.anchor = GridBagConstraints.WEST;
		gbc_textField_tf11.insets = new Insets(0, 10, 5, 15);
		smtpServerTextField.setPreferredSize(new Dimension(ScriptUtils.getWidth(220),20));
		gbc_textField_tf11.gridy = 0;
		gbc_textField_tf11.gridx = 1;
		// Only column 1 carries weight, so widening the dialog stretches the inputs and leaves the
		// label column at its preferred width.
		gbc_textField_tf11.weightx = .1;
		gbc_textField_tf11.fill = GridBagConstraints.HORIZONTAL;
		inputPnl.add(smtpServerTextField, gbc_textField_tf11);
		JLabel lblSmtpToEmail = new JLabel("To Emails Address");
		GridBagConstraints gbc_lblSmtpToEmail = new GridBagConstraints();
		gbc_lblSmtpToEmail.anchor = GridBagConstraints.WEST;
		gbc_lblSmtpToEmail.insets = new Insets(0, 5, 5, 0);// top,left,bottom,right
		gbc_lblSmtpToEmail.gridy = 1;
		gbc_lblSmtpToEmail.gridx = 0;
		inputPnl.add(lblSmtpToEmail, gbc_lblSmtpToEmail);
		smtpServerToEmailsTextField = new JTextField();
		smtpServerToEmailsTextField.setToolTipText("Enter To Email address for SMTP Server");
		smtpServerToEmailsTextField.setText("");
		GridBagConstraints gbc_textField_tf22 = new GridBagConstraints();
		gbc_textField_tf22.insets = new Insets(0, 10, 5, 15);
		gbc_textField_tf22.anchor = GridBagConstraints.WEST;
		gbc_textField_tf22.gridy = 1;
		gbc_textField_tf22.gridx = 1;
		gbc_textField_tf22.weightx = .1;
		gbc_textField_tf22.fill = GridBagConstraints.HORIZONTAL;
		inputPnl.add(smtpServerToEmailsTextField, gbc_textField_tf22);
		JLabel lblSmtpFromEmail = new JLabel("From Emails Address");
		GridBagConstraints gbc_lblSmtpFromEmail = new GridBagConstraints();
		gbc_lblSmtpFromEmail.anchor = GridBagConstraints.WEST;
		gbc_lblSmtpFromEmail.insets = new Insets(0, 5, 5, 0);// top,left,bottom,right
		gbc_lblSmtpFromEmail.gridy = 2;
		gbc_lblSmtpFromEmail.gridx = 0;
		inputPnl.add(lblSmtpFromEmail, gbc_lblSmtpFromEmail);
		smtpServerFromEmailTextField = new JTextField();
		smtpServerFromEmailTextField.setToolTipText("Enter From Email address for SMTP Server");
		smtpServerFromEmailTextField.setText("");
		GridBagConstraints gbc_textField_tf33 = new GridBagConstraints();
		gbc_textField_tf33.insets = new Insets(0, 10, 5, 15);
		gbc_textField_tf33.anchor = GridBagConstraints.WEST;
		gbc_textField_tf33.gridy = 2;
		gbc_textField_tf33.gridx = 1;
		gbc_textField_tf33.weightx = .1;
		gbc_textField_tf33.fill = GridBagConstraints.HORIZONTAL;
		inputPnl.add(smtpServerFromEmailTextField, gbc_textField_tf33);
		JLabel lblSmtpBody = new JLabel("Body");
		GridBagConstraints gbc_lblSmtpBody = new GridBagConstraints();
		gbc_lblSmtpBody.anchor = GridBagConstraints.WEST;
		gbc_lblSmtpBody.insets = new Insets(0, 5, 5, 10);// top,left,bottom,right
		gbc_lblSmtpBody.gridy = 3;
		gbc_lblSmtpBody.gridx = 0;
		inputPnl.add(lblSmtpBody, gbc_lblSmtpBody);
		smtpServerBodyTextArea = new JTextArea();
		smtpServerBodyTextArea.setToolTipText("Enter Body for SMTP");
		GridBagConstraints gbc_textArea_ta1 = new GridBagConstraints();
		gbc_textArea_ta1.insets = new Insets(0, 10, 5, 15);
		gbc_textArea_ta1.anchor = GridBagConstraints.WEST;
		gbc_textArea_ta1.gridy = 3;
		gbc_textArea_ta1.gridx = 1;
		gbc_textArea_ta1.weightx = .1;
		gbc_textArea_ta1.fill = GridBagConstraints.HORIZONTAL;
		// The text area is wrapped in a scroll pane with a preferred height of 40, so long bodies
		// scroll instead of growing the row.
		JScrollPane scrollText = new JScrollPane(smtpServerBodyTextArea);
		scrollText.setPreferredSize(new Dimension(ScriptUtils.getWidth(220),40));
		inputPnl.add(scrollText, gbc_textArea_ta1);  //Inline 
		
		// The group keeps exactly one body source selected. Inline Body is preselected, so the
		// group never starts with nothing chosen.
		ButtonGroup group = new ButtonGroup();
		radioInlineBodySMTP = new JRadioButton("Inline Body");
		// Preselected, so a fresh form always reports the inline body mode.
		radioInlineBodySMTP.setSelected(true);
		radioInlineBodySMTP.addActionListener(this);
		radioInlineBodySMTP.setActionCommand("Inline Body SMTP");
		
		radioFileBodySMTP = new JRadioButton( "Body from file");
		radioFileBodySMTP.addActionListener(this);
		radioFileBodySMTP.setActionCommand("Body from file SMTP");
		
		radioFileBodyWithNoParamSMTP = new JRadioButton("Body from file with no parameters");
		radioFileBodyWithNoParamSMTP.addActionListener(this);
		radioFileBodyWithNoParamSMTP.setActionCommand("Body from file with no parameters SMTP");
		
		group.add(radioInlineBodySMTP);
		group.add(radioFileBodySMTP);
		group.add(radioFileBodyWithNoParamSMTP);
		
		GridBagConstraints radiogbc11 = new GridBagConstraints();
		radiogbc11.insets = new Insets(0, 10, 5, 15);
		radiogbc11.anchor = GridBagConstraints.WEST;
		radiogbc11.gridy = 4;
		radiogbc11.gridx = 1;
		radiogbc11.fill = GridBagConstraints.HORIZONTAL;
		inputPnl.add(radioInlineBodySMTP, radiogbc11);
		
		GridBagConstraints radiogbc12 = new GridBagConstraints();
		radiogbc12.insets = new Insets(0, 10, 5, 15);
		radiogbc12.anchor = GridBagConstraints.WEST;
		radiogbc12.gridy = 5;
		radiogbc12.gridx = 1;
		radiogbc12.fill = GridBagConstraints.HORIZONTAL;
		inputPnl.add(radioFileBodySMTP, radiogbc12);
		
		GridBagConstraints radiogbc13 = new GridBagConstraints();
		radiogbc13.insets = new Insets(0, 10, 5, 15);
		radiogbc13.anchor = GridBagConstraints.WEST;
		radiogbc13.gridy = 6;
		radiogbc13.gridx = 1;
		radiogbc13.fill = GridBagConstraints.HORIZONTAL;
		inputPnl.add(radioFileBodyWithNoParamSMTP, radiogbc13);
		
        SMTPServerFileBrowse = new JButton("Browse");
		// Starts disabled, matching Inline Body being the preselected body source above.
		SMTPServerFileBrowse.setEnabled(false);
		SMTPServerFileBrowse.setActionCommand("BrowseBodySMTP");
		SMTPServerFileBrowse.addActionListener(this);
		SMTPServerFileBrowse.setToolTipText("Browse the file");
		GridBagConstraints SMTPServerBodyFileBrowsegbc = new GridBagConstraints();
		SMTPServerBodyFileBrowsegbc.insets = new Insets(0, 10, 5, 15);
		SMTPServerBodyFileBrowsegbc.anchor = GridBagConstraints.WEST;
		SMTPServerBodyFileBrowsegbc.gridy = 7;
		SMTPServerBodyFileBrowsegbc.gridx = 1;
		inputPnl.add(SMTPServerFileBrowse, SMTPServerBodyFileBrowsegbc);

		// Inputs sit in NORTH, the advanced panel in CENTER and the toggle button in SOUTH. The
		// advanced panel starts hidden, and BorderLayout gives an invisible component no space
		// until it is shown.
		smtpSendActionPanel.add(inputPnl, BorderLayout.NORTH);
		// The SMTP advanced fields are created here as a side effect, which is what makes
		// isAdvancedOptionUsedForSmtpServer meaningful after this method runs.
		smtpSendAdvancePanel = createSmtpSendAdvancePanel();
        smtpSendActionPanel.add(smtpSendAdvancePanel,BorderLayout.CENTER);
        smtpSendAdvancePanel.setVisible(false);
		JPanel buttonPnl = new JPanel();
		GridBagLayout gridBagLayoutBtn = new GridBagLayout();
		gridBagLayoutBtn.rowHeights = new int[] { 0 };
		// Minimum widths for the button row; weightx 1 with a WEST anchor keeps the toggle button
		// pinned to the left edge.
		gridBagLayoutBtn.columnWidths = new int[] {0,7,7,7};
		buttonPnl.setLayout(gridBagLayoutBtn);
		btnSmtpServerAdvancedOption = new JButton("Show Advanced Option");
		btnSmtpServerAdvancedOption.addActionListener(this);
		btnSmtpServerAdvancedOption.setActionCommand("Show_Advanced_Option_SMTP");
		GridBagConstraints btngbc1 = new GridBagConstraints();
		btngbc1.anchor = GridBagConstraints.WEST;
		btngbc1.insets = new Insets(0, 0, 5, 0);
		btngbc1.gridy = 0;
		btngbc1.gridx = 0;
		btngbc1.weightx=1;
		buttonPnl.add(btnSmtpServerAdvancedOption, btngbc1);
		smtpSendActionPanel.add(buttonPnl, BorderLayout.SOUTH);
		return smtpSendActionPanel;
	}
	
	/**
	 * Builds the SMTP advanced fields and stores them in the smtp* fields, replacing any from an
	 * earlier call. Rows run 0 to 7, and row 7 alone uses a third column for its Browse button.
	 */
	public JPanel createSmtpSendAdvancePanel() {
		JPanel rightpnl=new JPanel();
		rightpnl.setLayout(new BorderLayout());
		JPanel pnlTR = new JPanel();
		pnlTR.setLayout(new BorderLayout());
		TitledBorder titleTR;
		titleTR = BorderFactory.createTitledBorder(
				BorderFactory.createEtchedBorder(EtchedBorder.LOWERED),
				" Advanced Options ", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, null, Color.BLACK);
		pnlTR.setBorder(titleTR);
		JPanel inputPnl = new JPanel();
		GridBagLayout gridBagLayout_1 = new GridBagLayout();
		gridBagLayout_1.rowHeights = new int[] { 0, 7 };
		gridBagLayout_1.columnWidths = new int[] { 0, 7 };
		inputPnl.setLayout(gridBagLayout_1);
		JLabel label_1 = new JLabel("User Id");
		GridBagConstraints gbc_label_1 = new GridBagConstraints();
		gbc_label_1.insets = new Insets(0, 5, 5, 0);//top,left,bottom,right
		gbc_label_1.fill = GridBagConstraints.HORIZONTAL;
		gbc_label_1.gridy = 0;
		gbc_label_1.gridx = 0;
		inputPnl.add(label_1, gbc_label_1);
		smtpServerUserIDTextField = new JTextField();
		smtpServerUserIDTextField.setToolTipText("Enter User ID");
		GridBagConstraints gbc_textField_1 = new GridBagConstraints();
		gbc_textField_1.insets = new Insets(0, 10, 5, 15);
		gbc_textField_1.anchor = GridBagConstraints.WEST;
		gbc_textField_1.gridy = 0;
		gbc_textField_1.gridx = 1;
		gbc_textField_1.weightx = .1;
		gbc_textField_1.fill = GridBagConstraints.HORIZONTAL;
		inputPnl.add(smtpServerUserIDTextField, gbc_textField_1);
		JLabel lblSmtpServerPassword_1 = new JLabel("Password");
		GridBagConstraints gbc_lblDnsQuery = new GridBagConstraints();
		gbc_lblDnsQuery.anchor = GridBagConstraints.WEST;
		gbc_lblDnsQuery.insets = new Insets(0, 5, 5, 0);
		gbc_lblDnsQuery.gridy = 1;
		gbc_lblDnsQuery.gridx = 0;
		inputPnl.add(lblSmtpServerPassword_1, gbc_lblDnsQuery);
		smtpServerPasswordTextField = new JTextField();
		smtpServerPasswordTextField.setToolTipText("Enter Password");
		GridBagConstraints gbc_textField_2 = new GridBagConstraints();
		gbc_textField_2.insets = new Insets(0, 10, 5, 15);
		gbc_textField_2.anchor = GridBagConstraints.WEST;
		gbc_textField_2.gridy = 1;
		gbc_textField_2.gridx = 1;
		gbc_textField_2.weightx = .1;
		gbc_textField_2.fill = GridBagConstraints.HORIZONTAL;
		inputPnl.add(smtpServerPasswordTextField, gbc_textField_2);
		JLabel lblSmtpCcEmails = new JLabel("Cc Mails");
		GridBagConstraints gbc_lblSmtpCcEmails = new GridBagConstraints();
		gbc_lblSmtpCcEmails.anchor = GridBagConstraints.WEST;
		gbc_lblSmtpCcEmails.insets = new Insets(0, 5, 5, 0);// top,left,bottom,right
		gbc_lblSmtpCcEmails.gridy = 2;
		gbc_lblSmtpCcEmails.gridx = 0;
		inputPnl.add(lblSmtpCcEmails, gbc_lblSmtpCcEmails);
		smtpServerCcEmailsTextField = new JTextField();
		smtpServerCcEmailsTextField.setToolTipText("Enter Cc Mails Address");
		GridBagConstraints gbc_textField_CcEmails = new GridBagConstraints();
		gbc_textField_CcEmails.insets = new Insets(0, 10, 5, 15);
		gbc_textField_CcEmails.anchor = GridBagConstraints.WEST;
		gbc_textField_CcEmails.gridy = 2;
		gbc_textField_CcEmails.gridx = 1;
		gbc_textField_CcEmails.weightx = .1;
		gbc_textField_CcEmails.fill = GridBagConstraints.HORIZONTAL;
		inputPnl.add(smtpServerCcEmailsTextField, gbc_textField_CcEmails);
		JLabel lblSmtpBccEmails = new JLabel("Bcc Mails");
		GridBagConstraints gbc_lblSmtpBccEmails = new GridBagConstraints();
		gbc_lblSmtpBccEmails.anchor = GridBagConstraints.WEST;
		gbc_lblSmtpBccEmails.insets = new Insets(0, 5, 5, 0);// top,left,bottom,right
		gbc_lblSmtpBccEmails.gridy = 3;
		gbc_lblSmtpBccEmails.gridx = 0;
		inputPnl.add(lblSmtpBccEmails, gbc_lblSmtpBccEmails);
		smtpServerBccEmailsTextField = new JTextField();
		smtpServerBccEmailsTextField.setToolTipText("Enter Bcc Mails Address");
		GridBagConstraints gbc_textField_BccEmails = new GridBagConstraints();
		gbc_textField_BccEmails.insets = new Insets(0, 10, 5, 15);
		gbc_textField_BccEmails.anchor = GridBagConstraints.WEST;
		gbc_textField_BccEmails.gridy = 3;
		gbc_textField_BccEmails.gridx = 1;
		gbc_textField_BccEmails.weightx = .1;
		gbc_textField_BccEmails.fill = GridBagConstraints.HORIZONTAL;
		inputPnl.add(smtpServerBccEmailsTextField, gbc_textField_BccEmails);
		JLabel lblSmtpSubject = new JLabel("Mails Subject");
		GridBagConstraints gbc_lblSmtpSubject = new GridBagConstraints();
		gbc_lblSmtpSubject.anchor = GridBagConstraints.WEST;
		gbc_lblSmtpSubject.insets = new Insets(0, 5, 5, 0);// top,left,bottom,right
		gbc_lblSmtpSubject.gridy = 4;
		gbc_lblSmtpSubject.gridx = 0;
		inputPnl.add(lblSmtpSubject, gbc_lblSmtpSubject);
		smtpServerSubjectTextField = new JTextField();
		smtpServerSubjectTextField.setToolTipText("Enter Mail subject");
		GridBagConstraints gbc_textField_Subject = new GridBagConstraints();
		gbc_textField_Subject.insets = new Insets(0, 10, 5, 15);
		gbc_textField_Subject.anchor = GridBagConstraints.WEST;
		gbc_textField_Subject.gridy = 4;
		gbc_textField_Subject.gridx = 1;
		gbc_textField_Subject.weightx = .1;
		gbc_textField_Subject.fill = GridBagConstraints.HORIZONTAL;
		inputPnl.add(smtpServerSubjectTextField, gbc_textField_Subject);
		JLabel lblSmtpHeader = new JLabel("Header(s)");
		GridBagConstraints gbc_lblSmtpHeader = new GridBagConstraints();		gbc_lblSmtpHeader.anchor = GridBagConstraints.WEST;
		gbc_lblSmtpHeader.insets = new Insets(0, 5, 5, 0);// top,left,bottom,right
		gbc_lblSmtpHeader.gridy = 5;
		gbc_lblSmtpHeader.gridx = 0;
		inputPnl.add(lblSmtpHeader, gbc_lblSmtpHeader);
		smtpServerHeaderTextField = new JTextField();
		smtpServerHeaderTextField.setToolTipText("Enter headers for SMTP");
		GridBagConstraints gbc_textField_smtpServerHeader = new GridBagConstraints();
		gbc_textField_smtpServerHeader.insets = new Insets(0, 10, 5, 15);
		gbc_textField_smtpServerHeader.anchor = GridBagConstraints.WEST;
		gbc_textField_smtpServerHeader.gridy = 5;
		gbc_textField_smtpServerHeader.gridx = 1;
		gbc_textField_smtpServerHeader.weightx = .1;
		gbc_textField_smtpServerHeader.fill = GridBagConstraints.HORIZONTAL;
		inputPnl.add(smtpServerHeaderTextField, gbc_textField_smtpServerHeader);
		JLabel lblSmtpMessageCnt = new JLabel("Message Count");
		GridBagConstraints gbc_lblSmtpMessageCnt = new GridBagConstraints();		gbc_lblSmtpMessageCnt.anchor = GridBagConstraints.WEST;
		gbc_lblSmtpMessageCnt.insets = new Insets(0, 5, 0, 0);// top,left,bottom,right
		gbc_lblSmtpMessageCnt.gridy = 6;
		gbc_lblSmtpMessageCnt.gridx = 0;
		inputPnl.add(lblSmtpMessageCnt, gbc_lblSmtpMessageCnt);
		// Count starts at 0 and may range from 0 to 10000 in steps of 1.
		SpinnerNumberModel smtpModel= 
				new SpinnerNumberModel(0, 0, 10000, 1);  
		smtpServerMessageCountSpinner = new JSpinner(smtpModel);  
		smtpServerMessageCountSpinner.setToolTipText("Specify the Message count");
	   ((DefaultEditor) smtpServerMessageCountSpinner.getEditor()).getTextField().setEditable(true); 
		GridBagConstraints gbc_textField_smtpServerCnt = new GridBagConstraints();
		gbc_textField_smtpServerCnt.insets = new Insets(0, 10, 5, 15);
		gbc_textField_smtpServerCnt.anchor = GridBagConstraints.WEST;
		gbc_textField_smtpServerCnt.ipadx= 0;
		gbc_textField_smtpServerCnt.gridy = 6;
		gbc_textField_smtpServerCnt.gridx = 1;
		gbc_textField_smtpServerCnt.weightx = .1;
		gbc_textField_smtpServerHeader.fill = GridBagConstraints.HORIZONTAL;
		inputPnl.add(smtpServerMessageCountSpinner, gbc_textField_smtpServerCnt);
		JLabel lblAttachementFile = new JLabel("Attachement File");
		GridBagConstraints gbc_lblAttachementFile = new GridBagConstraints();
		gbc_lblAttachementFile.anchor = GridBagConstraints.WEST;
		gbc_lblAttachementFile.insets = new Insets(0, 5, 5, 0);// top,left,bottom,right
		gbc_lblAttachementFile.gridy = 7;
		gbc_lblAttachementFile.gridx = 0;
		inputPnl.add(lblAttachementFile, gbc_lblAttachementFile);
		smtpServerAttachementTextField = new JTextField();
		smtpServerAttachementTextField.setToolTipText("Enter full attachement file path");
		GridBagConstraints gbc_textField_2SmtpAttachementFile = new GridBagConstraints();
		gbc_textField_2SmtpAttachementFile.insets = new Insets(0, 10, 5, 15);
		gbc_textField_2SmtpAttachementFile.anchor = GridBagConstraints.WEST;
		gbc_textField_2SmtpAttachementFile.gridy = 7;
		gbc_textField_2SmtpAttachementFile.gridx = 1;
		gbc_textField_2SmtpAttachementFile.weightx = .1;
		gbc_textField_2SmtpAttachementFile.fill = GridBagConstraints.HORIZONTAL;
		inputPnl.add(smtpServerAttachementTextField, gbc_textField_2SmtpAttachementFile);		
		JButton btnBrowse = new JButton("Browse");
		btnBrowse.setActionCommand("BrowseSMTPServer");
		btnBrowse.addActionListener(this);
		btnBrowse.setToolTipText("Browse the file");
		GridBagConstraints browseGbc = new GridBagConstraints();
		browseGbc.insets = new Insets(0, 0, 5, 0);
		browseGbc.anchor = GridBagConstraints.WEST;
		// Internal padding widens the Browse button beyond its preferred width; fill also lets it
		// stretch to its cell.
		browseGbc.ipadx = ScriptUtils.getWidth(65);
		browseGbc.gridy = 7;
		browseGbc.gridx = 2;
		browseGbc.fill = GridBagConstraints.HORIZONTAL;
		inputPnl.add(btnBrowse, browseGbc);
		pnlTR.add(new JLabel(), BorderLayout.NORTH);
		pnlTR.add(inputPnl, BorderLayout.CENTER);
		pnlTR.add(new JLabel(), BorderLayout.SOUTH);

		rightpnl.add(pnlTR,BorderLayout.CENTER);
		return rightpnl;
	}

	/**
	 * True when any of the seven advanced SMTP text fields is non-empty. The message count spinner
	 * is not consulted, so a nonzero count on its own does not count as advanced use. Before
	 * createSmtpSendAdvancePanel has run, the fields are null and the NullPointerException path
	 * returns false.
	 */
	public boolean isAdvancedOptionUsedForSmtpServer() {
		try {
			if (!smtpServerUserIDTextField.getText().equals("")
					|| !smtpServerPasswordTextField.getText().equals(
							"")
							|| !smtpServerCcEmailsTextField.getText().equals(
									"")
									|| !smtpServerBccEmailsTextField.getText().equals(
											"")
											|| !smtpServerSubjectTextField.getText().equals(
													"")
													|| !smtpServerHeaderTextField.getText().equals(
															"")|| !smtpServerAttachementTextField.getText().equals(
																	"")) {
														return true;
													}
		} catch (NullPointerException e) {
			return false;
		}
		return false;
	}
}
