package syraBex;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EtchedBorder;
import vallaLio.ScriptUtils;

public class ScriptCommonGUI implements KeyListener, ActionListener {
	private String className = "ScriptCommonGUI";
	private ScriptLog scriptLog;
	private JDialog dialog;
	private JPanel upperPanel;
	JOptionPane optionPane;
	private int pageType = 0;

	// Panel Object
	private JPanel LDAPPanel;

	private JPanel LDAPAttributePanelAdd;
	private JPanel LDAPAttributePanelModify;

	private JPanel LDAPAddPanel;
	private JPanel LDAPDeletePanel;
	private JPanel LDAPModifyPanel;
	private JPanel LDAPHintPanel;

	private JPanel smtpSendActionPanel;
	private JPanel smtpSendAdvancePanel;

	// Attributes related with panels
	private int LDAP_ADD_API = 8;

	// variables for showHideAdvancedOption
	private JButton btnSmtpServerAdvancedOption;

	// LDAP Attributes
	private JTextField LDAPDNTxtFieldAdd;
	private JTextField LDAPDNTxtFieldDelete;
	private JTextField LDAPDNTxtFieldModify;

	// All text box in add and modify related to Name and Values
	private ArrayList<JTextField> LDAPValueTxtListAdd = new ArrayList<JTextField>();
	private ArrayList<JTextField> LDAPValueTxtListModify = new ArrayList<JTextField>();
	private ArrayList<JTextField> LDAPNameTxtListAdd = new ArrayList<JTextField>();
	private ArrayList<JTextField> LDAPNameTxtListModify = new ArrayList<JTextField>();
	private ArrayList<JComboBox> LDAPOperationComboListModify = new ArrayList<JComboBox>();

	private JLabel LDAPHintLabel = new JLabel("");

	/***
	 * More options hide sender outgoing server information only show outgoing
	 * server
	 *****/
	private void eventHideAdvancedOptionForSmtpServer() {
		scriptLog.debugLog(className, "eventHideAdvancedOptionForSmtpServer", "", "", "Method called.");
		// This toggles the advanced SMTP panel. The dialog is placed with 620 by 470 when
		// collapsing and 700 by 700 when expanding. The button text always names the next action.
		if (smtpSendAdvancePanel.isVisible()) {
			optionPane.revalidate();
			upperPanel.revalidate();
			dialog.setResizable(true);
			ScriptUtils.calculateLocation(dialog, 620, 470);
			smtpSendActionPanel.revalidate();
			smtpSendAdvancePanel.setVisible(false);
			btnSmtpServerAdvancedOption.setText("Show Advanced Option");
		} else {
			optionPane.revalidate();
			upperPanel.revalidate();
			dialog.setResizable(true);
			ScriptUtils.calculateLocation(dialog, 700, 700);
			smtpSendActionPanel.revalidate();
			smtpSendAdvancePanel.setVisible(true);
			btnSmtpServerAdvancedOption.setText("Hide Advanced Option");
		}

	}

	/******************************** LDAP PANEL ********************************/
	private void initLDAPPanel() {
		createLDAPAddPanel();
		createLDAPDeletePanel();
		createLDAPModifyPanel();
		createLDAPRenamePanel();
		createLDAPSearchPanel();

		// The Add panel is the one shown first, so it must already be built at this point. The
		// page type is set to match it.
		LDAPPanel = LDAPAddPanel;
		pageType = LDAP_ADD_API;
	}

	/***
	 * Below method is used to build the panel for LDAP add
	 */
	private void createLDAPAddPanel() {
		try {
			LDAPAddPanel = new JPanel();
			LDAPAddPanel.setLayout(new BorderLayout());

			JPanel dnPanel = new JPanel();
			GridBagLayout gb = new GridBagLayout();
			dnPanel.setLayout(gb);
			final int[] columnWidths = { 0, 7 };
			// This sets minimum widths of 0 and 7 pixels for the label and field columns.
			gb.columnWidths = columnWidths;

			// dn attributes
			JLabel dnLabelAdd = new JLabel("DN");
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.insets = new Insets(0, 10, 0, 50);
			gc.gridy = 0;
			gc.gridx = 0;
			dnPanel.add(dnLabelAdd, gc);

			LDAPDNTxtFieldAdd = new JTextField();
			LDAPDNTxtFieldAdd.setToolTipText("Entry name");
			// While the DN field has focus, the shared hint label shows the DN hint. It returns to
			// the default hint when focus leaves.
			LDAPDNTxtFieldAdd.addFocusListener(new FocusListener() {
				public void focusGained(FocusEvent e) {
					LDAPHintLabel.setText(getLDAPHintStr("DN"));
					LDAPHintPanel.revalidate();
				}

				public void focusLost(FocusEvent e) {
					LDAPHintLabel.setText(getLDAPHintStr("default"));
					LDAPHintPanel.revalidate();
				}
			});
			gc.insets = new Insets(0, 5, 5, 15);
			gc.anchor = GridBagConstraints.WEST;
			// This makes the DN field 190 pixels wider than its own minimum width.
			gc.ipadx = 190;
			gc.gridy = 0;
			gc.gridx = 1;
			gc.weightx = 0.1;
			gc.fill = GridBagConstraints.HORIZONTAL;
			dnPanel.add(LDAPDNTxtFieldAdd, gc);

			// Attribute panel

			LDAPAttributePanelAdd = new JPanel();
			LDAPAttributePanelAdd.setLayout(new GridBagLayout());

			JLabel attributeNameLabelAdd = new JLabel("Name");
			GridBagConstraints atrgc = new GridBagConstraints();
			atrgc.insets = new Insets(0, 5, 5, 10);
			atrgc.anchor = GridBagConstraints.NORTHWEST;
			atrgc.weighty = 0.000000001;
			atrgc.gridy = 0;
			atrgc.gridx = 0;
			LDAPAttributePanelAdd.add(attributeNameLabelAdd, atrgc);

			LDAPNameTxtListAdd.add(new JTextField(15));
			LDAPNameTxtListAdd.get(0).setToolTipText("Enter Name");
			atrgc.insets = new Insets(0, 5, 5, 15);
			atrgc.anchor = GridBagConstraints.NORTHWEST;
			atrgc.gridy = 0;
			atrgc.gridx = 1;
			LDAPAttributePanelAdd.add(LDAPNameTxtListAdd.get(0), atrgc);

			JLabel attributeValueLabelAdd = new JLabel("Value");
			atrgc.insets = new Insets(0, 5, 5, 10);
			atrgc.anchor = GridBagConstraints.NORTHWEST;
			atrgc.gridy = 0;
			atrgc.gridx = 2;
			LDAPAttributePanelAdd.add(attributeValueLabelAdd, atrgc);

			LDAPValueTxtListAdd.add(new JTextField(15));
			LDAPValueTxtListAdd.get(0).setToolTipText("Enter Value");
			atrgc.insets = new Insets(0, 5, 5, 15);
			atrgc.anchor = GridBagConstraints.NORTHWEST;
			atrgc.gridy = 0;
			atrgc.gridx = 3;
			LDAPAttributePanelAdd.add(LDAPValueTxtListAdd.get(0), atrgc);

			final JButton remove = new JButton("Remove");
			JButton more = new JButton();
			more.setText("More");
			// The listener captures Remove so that adding a second row can reveal it.
			more.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					addMoreFieldsLDAPAdd(remove);
					LDAPAttributePanelAdd.validate();
					LDAPPanel.validate();
				}
			});

			atrgc.anchor = GridBagConstraints.NORTHWEST;
			atrgc.insets = new Insets(0, 5, 5, 5);
			atrgc.gridy = 0;
			atrgc.gridx = 4;
			atrgc.weightx = 0.1;
			LDAPAttributePanelAdd.add(more, atrgc);

			atrgc.anchor = GridBagConstraints.NORTHWEST;
			atrgc.insets = new Insets(0, 5, 5, 5);
			atrgc.gridy = 0;
			atrgc.gridx = 5;
			// The Remove column takes nearly all spare width against More's 0.1, which keeps both
			// buttons packed to the left of the fields.
			atrgc.weightx = 100;
			remove.setVisible(false);
			LDAPAttributePanelAdd.add(remove, atrgc);
			remove.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					JButton temp = (JButton) arg0.getSource();
					deleteAttributesLDAPAdd(temp);
				}
			});

			JScrollPane scrollPane_25 = new JScrollPane(LDAPAttributePanelAdd);
			scrollPane_25.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

			scrollPane_25.setBorder(
					BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), "Attributes"));

			LDAPAddPanel.add(scrollPane_25, BorderLayout.CENTER);
			LDAPAddPanel.add(dnPanel, BorderLayout.NORTH);

		} catch (Exception e) {
			// Failures are logged and not rethrown, so the fields created before the error keep
			// their values.
			scriptLog.stackTraceLog(className, "createLDAPAddPanel", "", "", "Exception in creating file:", e);
		}
	}

	/**
	 * Appends one Name/Value row below the existing rows. The caller validates the panels
	 * afterwards.
	 */
	private void addMoreFieldsLDAPAdd(JButton remove) {
		// The current row count is also the grid row for the new fields, because row 0 was laid
		// out in createLDAPAddPanel.
		int i = LDAPValueTxtListAdd.size();
		GridBagConstraints atrgc;
		atrgc = new GridBagConstraints();
		atrgc.insets = new Insets(0, 5, 5, 10);
		atrgc.anchor = GridBagConstraints.NORTHWEST;
		atrgc.gridx = 0;
		atrgc.gridy = i;

		try {
			// Each new row gets ten times the vertical weight of the row before it (row 1 is 1e-8,
			// row 9 is 1.0). The newest row therefore takes nearly all spare height, and the
			// NORTHWEST anchors keep the rows packed at the top.
			atrgc.weighty = 0.000000001 * java.lang.Math.pow(10, i);
		} catch (Exception e) {
			atrgc.weighty = 0.000000001;
		}

		JLabel Name = new JLabel("Name");

		LDAPAttributePanelAdd.add(Name, atrgc);
		atrgc.insets = new Insets(0, 5, 5, 15);
		atrgc.gridx = 1;
		atrgc.gridy = i;

		LDAPNameTxtListAdd.add(new JTextField(15));
		LDAPAttributePanelAdd.add(LDAPNameTxtListAdd.get(LDAPNameTxtListAdd.size() - 1), atrgc);

		atrgc.gridx = 2;
		atrgc.insets = new Insets(0, 5, 5, 10);
		atrgc.gridy = i;

		JLabel Values = new JLabel("Value");
		LDAPAttributePanelAdd.add(Values, atrgc);

		atrgc.insets = new Insets(0, 5, 5, 15);
		atrgc.gridx = 3;
		atrgc.gridy = i;

		LDAPValueTxtListAdd.add(new JTextField(15));
		LDAPAttributePanelAdd.add(LDAPValueTxtListAdd.get(LDAPValueTxtListAdd.size() - 1), atrgc);

		// Here i is the count before adding, so Remove first appears when the panel grows from one
		// row to two.
		if (i == 1) {
			remove.setVisible(true);
		}
	}

	/**
	 * Removes only the last attribute row. It relies on at least two rows, which holds because
	 * Remove is visible only then. With one row the indices would reach More and Remove.
	 */
	private void deleteAttributesLDAPAdd(JButton temp) {
		// the last row's four components end at index 4 * rows + 1
		int j = (LDAPValueTxtListAdd.size()) * 4 + 1;
		// With n rows the Add panel holds 6 + 4(n - 1) = 4n + 2 components, because row 0 also has
		// More and Remove. For n = 3 this removes indices 13, 12, 11 and 10, which are the last
		// row's Value field, Value label, Name field and Name label.
		for (int i = 0; i < 4; i++) {
			LDAPAttributePanelAdd.remove(j);
			j = j - 1;
		}

		// The name and value lists stay parallel to the visible rows, so the last entry of each
		// belongs to the row just removed.
		LDAPNameTxtListAdd.remove(LDAPNameTxtListAdd.size() - 1);
		LDAPValueTxtListAdd.remove(LDAPValueTxtListAdd.size() - 1);

		// Remove is hidden again once a single row is left.
		if (LDAPValueTxtListAdd.size() == 1) {
			temp.setVisible(false);
		}
		LDAPAttributePanelAdd.revalidate();
		LDAPPanel.revalidate();
		LDAPPanel.repaint();
	}

	/***
	 * Below method is used to add delete element to the editor For delete we
	 * have DN label only
	 */

	private void createLDAPDeletePanel() {
		try {
			LDAPDeletePanel = new JPanel();
			LDAPDeletePanel.setLayout(new BorderLayout());
			JPanel dnPanel = new JPanel();
			dnPanel.setLayout(new GridBagLayout());

			// dn attributes
			JLabel dnLabelDelete = new JLabel("DN");
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.insets = new Insets(0, 10, 0, 50);
			gc.gridy = 0;
			gc.gridx = 0;
			dnPanel.add(dnLabelDelete, gc);

			LDAPDNTxtFieldDelete = new JTextField();
			LDAPDNTxtFieldDelete.setToolTipText("Entry name");
			LDAPDNTxtFieldDelete.addFocusListener(new FocusListener() {
				public void focusGained(FocusEvent e) {
					LDAPHintLabel.setText(getLDAPHintStr("DN"));
					LDAPHintPanel.revalidate();
				}

				public void focusLost(FocusEvent e) {
					LDAPHintLabel.setText(getLDAPHintStr("default"));
					LDAPHintPanel.revalidate();
				}
			});
			gc.insets = new Insets(0, 5, 5, 15);
			gc.anchor = GridBagConstraints.WEST;
			gc.gridy = 0;
			gc.gridx = 1;
			gc.weightx = 0.9;
			gc.fill = GridBagConstraints.HORIZONTAL;
			dnPanel.add(LDAPDNTxtFieldDelete, gc);

			LDAPDeletePanel.add(dnPanel, BorderLayout.NORTH);

		} catch (Exception e) {
			scriptLog.stackTraceLog(className, "createLDAPDeletePanel", "", "",
					"Exception in the creating the file:", e);
		}
	}

	/***
	 * Below method is used To show Modify option in the editor In Modify we
	 * have |Operation | Name | Value | in attribute Besides this we have DN
	 */
	private void createLDAPModifyPanel() {
		try {
			LDAPModifyPanel = new JPanel();
			LDAPModifyPanel.setLayout(new BorderLayout());
			JPanel dnPanel = new JPanel();
			dnPanel.setLayout(new GridBagLayout());

			// dn attributes
			JLabel dnLabelModify = new JLabel("DN");
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.insets = new Insets(0, 10, 0, 50);
			gc.gridy = 0;
			gc.gridx = 0;
			dnPanel.add(dnLabelModify, gc);

			LDAPDNTxtFieldModify = new JTextField();
			LDAPDNTxtFieldModify.setToolTipText("Entry name");
			LDAPDNTxtFieldModify.addFocusListener(new FocusListener() {
				public void focusGained(FocusEvent e) {
					LDAPHintLabel.setText(getLDAPHintStr("DN"));
					LDAPHintPanel.revalidate();
				}

				public void focusLost(FocusEvent e) {
					LDAPHintLabel.setText(getLDAPHintStr("default"));
					LDAPHintPanel.revalidate();
				}
			});
			gc.insets = new Insets(0, 5, 5, 15);
			gc.anchor = GridBagConstraints.WEST;
			gc.gridy = 0;
			gc.gridx = 1;
			gc.weightx = 0.1;
			gc.fill = GridBagConstraints.HORIZONTAL;
			dnPanel.add(LDAPDNTxtFieldModify, gc);

			LDAPAttributePanelModify = new JPanel();
			LDAPAttributePanelModify.setLayout(new GridBagLayout());

			JLabel OperationLabelModify = new JLabel("Operation");
			GridBagConstraints atrgc = new GridBagConstraints();
			atrgc.insets = new Insets(0, 0, 5, 10);
			atrgc.anchor = GridBagConstraints.NORTHWEST;
			atrgc.gridy = 0;
			atrgc.gridx = 0;
			atrgc.weighty = 0.000000001;
			LDAPAttributePanelModify.add(OperationLabelModify, atrgc);

			String[] operationItems = { "ADD", "DELETE", "MODIFY" };
			LDAPOperationComboListModify.add(new JComboBox(operationItems));
			LDAPOperationComboListModify.get(0).setToolTipText("Enter Name");
			atrgc.insets = new Insets(0, 0, 5, 10);
			atrgc.anchor = GridBagConstraints.NORTHWEST;
			atrgc.gridy = 0;
			atrgc.gridx = 1;
			LDAPAttributePanelModify.add(LDAPOperationComboListModify.get(0), atrgc);

			JLabel attributeNameLabelModify = new JLabel("Name");
			atrgc.insets = new Insets(0, 5, 5, 10);
			atrgc.anchor = GridBagConstraints.NORTHWEST;
			atrgc.gridy = 0;
			atrgc.gridx = 2;
			LDAPAttributePanelModify.add(attributeNameLabelModify, atrgc);

			LDAPNameTxtListModify.add(new JTextField(12));
			LDAPNameTxtListModify.get(0).setToolTipText("Enter Value");
			atrgc.insets = new Insets(0, 0, 5, 10);
			atrgc.anchor = GridBagConstraints.NORTHWEST;
			atrgc.gridy = 0;
			atrgc.gridx = 3;
			LDAPAttributePanelModify.add(LDAPNameTxtListModify.get(0), atrgc);

			JLabel attributeValueLabelModify = new JLabel("Value");
			atrgc.insets = new Insets(0, 5, 5, 10);
			atrgc.anchor = GridBagConstraints.NORTHWEST;
			atrgc.gridy = 0;
			atrgc.gridx = 4;
			LDAPAttributePanelModify.add(attributeValueLabelModify, atrgc);

			LDAPValueTxtListModify.add(new JTextField(12));
			LDAPValueTxtListModify.get(0).setToolTipText("Enter Name");
			atrgc.insets = new Insets(0, 0, 0, 10);
			atrgc.anchor = GridBagConstraints.NORTHWEST;
			atrgc.gridy = 0;
			atrgc.gridx = 5;
			LDAPAttributePanelModify.add(LDAPValueTxtListModify.get(0), atrgc);

			final JButton remove = new JButton("Remove");
			JButton more = new JButton();
			more.setText("More");
			more.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					addMoreFieldsLDAPModify(remove);
					LDAPAttributePanelModify.revalidate();
					LDAPPanel.validate();
				}
			});

			atrgc.anchor = GridBagConstraints.NORTHWEST;
			atrgc.insets = new Insets(0, 5, 0, 0);
			atrgc.gridy = 0;
			atrgc.gridx = 6;
			atrgc.weightx = 0.1;
			LDAPAttributePanelModify.add(more, atrgc);

			atrgc.anchor = GridBagConstraints.NORTHWEST;
			atrgc.insets = new Insets(0, 2, 0, 0);
			atrgc.gridy = 0;
			atrgc.gridx = 7;
			// The Remove column takes nearly all spare width against More's 0.1, which keeps both
			// buttons packed to the left of the fields.
			atrgc.weightx = 100;
			remove.setVisible(false);
			LDAPAttributePanelModify.add(remove, atrgc);
			remove.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					JButton temp = (JButton) arg0.getSource();
					deleteAttributesLDAPModify(temp);
				}
			});

			JScrollPane scrollPane_27 = new JScrollPane(LDAPAttributePanelModify);
			scrollPane_27.setBorder(BorderFactory
					.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), "Attributes"));
			scrollPane_27.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

			LDAPModifyPanel.add(scrollPane_27, BorderLayout.CENTER);
			LDAPModifyPanel.add(dnPanel, BorderLayout.NORTH);

		} catch (Exception e) {
			scriptLog.stackTraceLog(className, "createLDAPModifyPanel", "", "", "Exception in creating the panel - ",
					e);
		}

	}

	/**
	 * Appends one Operation/Name/Value row below the existing rows. Each new row gets a fresh
	 * combo with the same three operations.
	 */
	private void addMoreFieldsLDAPModify(JButton remove) {
		int i = LDAPValueTxtListModify.size();
		GridBagConstraints atrgc;
		atrgc = new GridBagConstraints();
		atrgc.insets = new Insets(0, 0, 5, 10);
		atrgc.anchor = GridBagConstraints.NORTHWEST;
		atrgc.gridx = 0;
		atrgc.gridy = i;
		try {
			// The same growing weight as the Add panel keeps the Modify rows packed at the top.
			atrgc.weighty = 0.000000001 * java.lang.Math.pow(10, i);
		} catch (Exception e) {
			atrgc.weighty = 0.000000001;
		}

		JLabel Operation = new JLabel("Operation");
		LDAPAttributePanelModify.add(Operation, atrgc);

		String[] operationItems = { "ADD", "DELETE", "MODIFY" };
		LDAPOperationComboListModify.add(new JComboBox((operationItems)));
		atrgc.insets = new Insets(0, 0, 5, 10);
		atrgc.gridx = 1;
		atrgc.gridy = i;
		LDAPAttributePanelModify.add(LDAPOperationComboListModify.get(LDAPOperationComboListModify.size() - 1), atrgc);

		atrgc.gridx = 2;
		atrgc.insets = new Insets(0, 5, 5, 10);
		atrgc.gridy = i;
		JLabel Name = new JLabel("Name");
		LDAPAttributePanelModify.add(Name, atrgc);

		LDAPNameTxtListModify.add(new JTextField(12));

		atrgc.insets = new Insets(0, 0, 5, 10);
		atrgc.gridx = 3;
		atrgc.gridy = i;
		LDAPAttributePanelModify.add(LDAPNameTxtListModify.get(LDAPNameTxtListModify.size() - 1), atrgc);

		JLabel Values = new JLabel("Value");
		atrgc.insets = new Insets(0, 5, 5, 10);
		atrgc.anchor = GridBagConstraints.NORTHWEST;
		atrgc.gridy = i;
		atrgc.gridx = 4;
		LDAPAttributePanelModify.add(Values, atrgc);

		LDAPValueTxtListModify.add(new JTextField(12));

		atrgc.insets = new Insets(0, 0, 0, 10);
		atrgc.anchor = GridBagConstraints.NORTHWEST;
		atrgc.gridy = i;
		atrgc.gridx = 5;
		// Both lists were just appended to and have equal length, so this index picks the Value
		// field added above.
		LDAPAttributePanelModify.add(LDAPValueTxtListModify.get(LDAPNameTxtListModify.size() - 1), atrgc);

		// Remove becomes visible on the step from one row to two.
		if (i == 1) {
			remove.setVisible(true);
		}
	}

	/** Below method is used to delete the last attribute row from the GUI **/

	private void deleteAttributesLDAPModify(JButton temp) {
		// the last row's six components end at index 6 * rows + 1
		int j = (LDAPValueTxtListModify.size()) * 6 + 1;
		// With n rows the Modify panel holds 8 + 6(n - 1) = 6n + 2 components, because row 0 also
		// has More and Remove. For n = 2 this removes indices 13 down to 8, which is the whole
		// second row.
		for (int i = 0; i < 6; i++) {
			LDAPAttributePanelModify.remove(j);
			j = j - 1;
		}
		LDAPNameTxtListModify.remove(LDAPNameTxtListModify.size() - 1);
		LDAPValueTxtListModify.remove(LDAPValueTxtListModify.size() - 1);

		// The combo list is trimmed with the name and value lists so all three keep one entry per
		// row.
		LDAPOperationComboListModify.remove(LDAPOperationComboListModify.size() - 1);

		if (LDAPValueTxtListModify.size() == 1) {
			temp.setVisible(false);
		}
		LDAPAttributePanelModify.revalidate();
		LDAPPanel.revalidate();
		LDAPPanel.repaint();
	}

}
