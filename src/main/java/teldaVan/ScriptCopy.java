/*
 * Builds and runs a dialog that copies one script, fixed at construction by source profile,
 * project, subproject and name, under a new name into a project and subproject picked from combo
 * boxes. showDialog assembles a name field, three linked combos and OK/Cancel buttons, with this
 * object listening to all of them; a profile change refills the project combo and then the
 * subproject combo, and a project change refills the subprojects. OK or Enter validates the name,
 * closes the dialog and calls CopyScript, which checks permission and whether the target script
 * already exists on the server before starting a CopyThread in the background.
 */
package teldaVan;

import com.cavisson.netstorm.gui.java.client.common.CustomOptionPane;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import pacServletClient.ServletReport;

import syraBex.ScriptMain;

import vallaLio.ScriptUtils;

public class ScriptCopy implements ActionListener, KeyListener {
	private String className = "ScriptCopy";
	private ScriptMain scriptMain;
	private ScriptLog scriptLog;
	private String sourceScript;
	private String srcProjName;
	private String srcSubProjName;
	private  JDialog dialog;
	private JTextField txtScript;
	private String scrProfileName;
	/**
	 * Starts empty and holds the selected project name; it is set in createUpperPanel and
	 * updateSubProjectList and appears in the error message of updateProjectList.
	 */
	private String projName = "";
	/**
	 * Holds the currently selected profile, used by updateSubProjectList as the key into
	 * scriptMain.hashProjSubproj.
	 */
	private String profileName;
	private JComboBox subProjCombo;
	private JComboBox projCombo;
	private JComboBox profileCombo;
	
	/**
	 * Only stores the source identity; nothing is built until showDialog. srcProjName and
	 * srcSubProjName must be non-null because createUpperPanel calls equals on them, and an empty
	 * value for any of the three means no preselection.
	 */
	public ScriptCopy(String scrProfileName,String srcProjName,String srcSubProjName,String sourceScript,ScriptMain scriptMain,ScriptLog scriptLog){
		this.srcProjName = srcProjName;
		this.srcSubProjName = srcSubProjName;
		this.scrProfileName = scrProfileName;
		this.sourceScript = sourceScript;
		this.scriptMain = scriptMain;
		this.scriptLog = scriptLog;
	}

	private JPanel createUpperPanel() {
		JPanel panelUpper = new JPanel(new BorderLayout());
		GridBagLayout gridBagLayout = new GridBagLayout();
		gridBagLayout.rowHeights = new int[] { 7 };
		gridBagLayout.columnWidths = new int[] { 0, 7 };
		panelUpper.setLayout(gridBagLayout);

		JLabel lblScript = new JLabel();
		lblScript.setText("Script Name");

		GridBagConstraints gridBagConstraints_1 = new GridBagConstraints();
		gridBagConstraints_1.anchor = GridBagConstraints.WEST;
		gridBagConstraints_1.insets = new Insets(0, 0, 0, 10);
		gridBagConstraints_1.gridy = 0;
		gridBagConstraints_1.gridx = 0;
		panelUpper.add(lblScript, gridBagConstraints_1);

		// Script name field
		 txtScript = new JTextField();
		 txtScript.addKeyListener(this);

		GridBagConstraints gridBagConstraints_2 = new GridBagConstraints();
		gridBagConstraints_2.insets = new Insets(0, 5, 5, 15);
		gridBagConstraints_2.ipadx = 190;
		gridBagConstraints_2.gridy = 0;
		gridBagConstraints_2.gridx = 1;
		gridBagConstraints_2.weightx = 0.1;
		gridBagConstraints_2.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints_2.anchor = GridBagConstraints.WEST;
		panelUpper.add(txtScript, gridBagConstraints_2);

		
		JLabel lblProfile = new JLabel();
		lblProfile.setText("Profile Name");

		GridBagConstraints gridBagConstraints_6 = new GridBagConstraints();
		gridBagConstraints_6.anchor = GridBagConstraints.WEST;
		gridBagConstraints_6.insets = new Insets(0, 0, 0, 10);
		gridBagConstraints_6.gridy = 1;
		gridBagConstraints_6.gridx = 0;

		panelUpper.add(lblProfile, gridBagConstraints_6);
		
		Object []profileNames = scriptMain.getProfileNames();
		
		
		profileCombo = new JComboBox(profileNames);
		
		// A given source profile is preselected; otherwise the first profile is, so
		// getProfileNames must return at least one entry.
		if (scrProfileName != "") {
			profileCombo.setSelectedItem(scrProfileName);
		}else{
			profileCombo.setSelectedItem(profileNames[0]);
		}
		
		// The selection is read and the listener attached only after preselection, so setting the
		// initial item does not fire updateProjectList while projCombo and subProjCombo do not
		// exist yet.
		profileName = profileCombo.getSelectedItem().toString();
		profileCombo.addActionListener(this);
		profileCombo.setActionCommand("profile_combo");

		profileCombo.setPreferredSize(new Dimension(ScriptUtils.getWidth(220), 20));
		profileCombo.setMaximumSize(new Dimension(ScriptUtils.getWidth(220), 20));
		profileCombo.setMinimumSize(new Dimension(ScriptUtils.getWidth(220), 20));

		GridBagConstraints gridBagConstraints_7 = new GridBagConstraints();
		gridBagConstraints_7.insets = new Insets(0, 5, 5, 0);
		gridBagConstraints_7.anchor = GridBagConstraints.WEST;
		gridBagConstraints_7.gridy = 1;
		gridBagConstraints_7.gridx = 1;
		panelUpper.add(profileCombo, gridBagConstraints_7);
		
		
		// label proj name
		JLabel lblProjName = new JLabel();
		lblProjName.setText("Project Name");

		GridBagConstraints gridBagConstraints_3 = new GridBagConstraints();
		gridBagConstraints_3.anchor = GridBagConstraints.WEST;
		gridBagConstraints_3.gridx = 0;
		gridBagConstraints_3.gridy = 2;
		panelUpper.add(lblProjName, gridBagConstraints_3);

		// project combo
		
		Object []projNames;
		
		// The project list must match the profile chosen above, so it comes from the source
		// profile or from the first profile.
		if (scrProfileName != "") {
			projNames = scriptMain.getProjNames(scrProfileName);
		}else{
			projNames = scriptMain.getProjNames((String)profileNames[0]);
		}
		
		projCombo = new JComboBox(projNames);

		// If the source project is not among the listed names, setSelectedItem leaves the combo on
		// its current item, the first one.
		if (!srcProjName.equals("")) {
			projCombo.setSelectedItem(srcProjName);
		} else {
			projCombo.setSelectedItem(projNames[0]);
		}
		projName = projCombo.getSelectedItem().toString();
		projCombo.addActionListener(this);
		projCombo.setActionCommand("proj_combo");

		projCombo.setPreferredSize(new Dimension(ScriptUtils.getWidth(220), 20));
		projCombo.setMaximumSize(new Dimension(ScriptUtils.getWidth(220), 20));
		projCombo.setMinimumSize(new Dimension(ScriptUtils.getWidth(220), 20));

		GridBagConstraints gridBagConstraints_4 = new GridBagConstraints();
		gridBagConstraints_4.insets = new Insets(0, 5, 5, 0);
		gridBagConstraints_4.anchor = GridBagConstraints.WEST;
		gridBagConstraints_4.gridy = 2;
		gridBagConstraints_4.gridx = 1;
		panelUpper.add(projCombo, gridBagConstraints_4);

		// subProject
		JLabel lblSubProjName = new JLabel();
		lblSubProjName.setText("Subproject Name");

		GridBagConstraints gridBagConstraints_5 = new GridBagConstraints();
		gridBagConstraints_5.gridx = 0;
		gridBagConstraints_5.gridy = 3;
		panelUpper.add(lblSubProjName, gridBagConstraints_5);

		// subproject combo
		
		Object[] subProjNames;
		
		// The subprojects shown belong to the source project, or else to the first project of the
		// profile whose projects are listed.
		if (scrProfileName != "" && srcProjName != "") {
			subProjNames = scriptMain.getSubProjNames(scrProfileName, srcProjName);
		}else{
			// With no source profile or project, the subprojects come from the first project of
			// the profile whose projects were listed, so projNames must also be non-empty.
			subProjNames = scriptMain.getSubProjNames(scrProfileName != "" ? scrProfileName : (String)profileNames[0], projNames[0]);
		}
		
		
		subProjCombo = new JComboBox(subProjNames);
		// Listener registration is skipped here, so this combo's own selection changes are not
		// handled; actionPerformed only reacts to the profile and project combos.
		if (!srcSubProjName.equals("")) {
			subProjCombo.setSelectedItem(srcSubProjName);
		} else {
			subProjCombo.setSelectedItem(subProjNames[0]);
		}

		GridBagConstraints gridBagConstraints_8 = new GridBagConstraints();
		gridBagConstraints_8.insets = new Insets(0, 5, 5, 0);
		gridBagConstraints_8.anchor = GridBagConstraints.WEST;
		gridBagConstraints_8.gridy = 3;
		gridBagConstraints_8.gridx = 1;

		subProjCombo.setPreferredSize(new Dimension(ScriptUtils.getWidth(220), 20));
		subProjCombo.setMaximumSize(new Dimension(ScriptUtils.getWidth(220), 20));
		subProjCombo.setMinimumSize(new Dimension(ScriptUtils.getWidth(220), 20));

		panelUpper.add(subProjCombo, gridBagConstraints_8);

		return panelUpper;
	}

	private JPanel createLowerBtnPanel() {
		JPanel panelLowerBtn = new JPanel(new BorderLayout(1, 1));

		JPanel panel_3 = new JPanel();
		panelLowerBtn.add(panel_3);
		GridBagLayout gridBagLayout_2 = new GridBagLayout();
		gridBagLayout_2.columnWidths = new int[] { 0, 7 };
		panel_3.setLayout(gridBagLayout_2);

		JButton okBtn = new JButton("OK");
		okBtn.addActionListener(this);
		okBtn.setActionCommand("ok");

		GridBagConstraints gridBagConstraints_8 = new GridBagConstraints();
		// The negative internal padding makes the OK button 5 pixels shorter than its preferred
		// height; Cancel uses -10 below.
		gridBagConstraints_8.ipady = -5;
		gridBagConstraints_8.fill = GridBagConstraints.BOTH;
		gridBagConstraints_8.insets = new Insets(0, 0, 0, 10);
		panel_3.add(okBtn, gridBagConstraints_8);

		GridBagConstraints gridBagConstraints_9 = new GridBagConstraints();
		gridBagConstraints_9.fill = GridBagConstraints.BOTH;
		gridBagConstraints_9.ipady = -10;
		gridBagConstraints_9.gridy = 0;
		gridBagConstraints_9.gridx = 1;

		JButton cancelBtn = new JButton("Cancel");
		// No action command is set, so Cancel reports its label text, which falls into the dispose
		// branch of actionPerformed.
		cancelBtn.addActionListener(this);
		panel_3.add(cancelBtn, gridBagConstraints_9);

		JLabel bottomLbl = new JLabel(" ");
		panelLowerBtn.add(bottomLbl, BorderLayout.SOUTH);

		JLabel westLbl = new JLabel(" ");
		panelLowerBtn.add(westLbl, BorderLayout.WEST);

		JLabel eastLbl = new JLabel(" ");
		panelLowerBtn.add(eastLbl, BorderLayout.EAST);

		return panelLowerBtn;
	}

	public void showDialog() {
		JOptionPane optionPane = new JOptionPane();
		// Clearing the pane drops the default message and buttons so only the custom panels are
		// shown.
		optionPane.removeAll();

		// The dialog field is assigned before the panels exist, because the key and action
		// handlers dispose it.
		dialog = optionPane.createDialog(scriptMain.mainFrame, ScriptMain.controllerSpecificInformation
						+ "Copy script - '" + srcProjName + "/" + srcSubProjName + "/"+ sourceScript + "'");
		dialog.setResizable(true);
	    ScriptUtils.calculateLocation(dialog, 470, 200);

		optionPane.setLayout(new BorderLayout(1, 1));
		// Adding panels
		optionPane.add(createUpperPanel(), BorderLayout.CENTER);
		optionPane.add(createLowerBtnPanel(), BorderLayout.SOUTH);

		// A dialog from JOptionPane.createDialog is modal, so this call blocks until the dialog is
		// disposed.
		dialog.setVisible(true);
	}

	/**
	 * Returns silently when permission is missing, otherwise shows an error and returns if the
	 * target exists or the check fails; the copy only starts after both checks pass.
	 */
	public void CopyScript(String scriptName,String subProjName,String projName) {
		// for valid permission
	    if(!ScriptUtils.isPermissionForProjSubOroj(scriptMain.scriptLeftPane.getSelectedNode(), projName, subProjName))
	        return;
		
		// The thread object is prepared up front but started only if the target script is absent;
		// it receives the source profile, not the profile chosen in profileCombo.
		CopyThread copyScrpt = new CopyThread(scrProfileName,srcProjName,srcSubProjName,sourceScript,projName,subProjName,scriptName,scriptMain,scriptLog,dialog);
		ServletReport report=new ServletReport();
		StringBuffer failedCause = new StringBuffer();
		String scriptAbsolutePath = scriptMain.getRealtivePathToScript(scrProfileName, projName, subProjName, scriptName);
		// The result has three states: true means the target exists, false means it is free, and
		// null means the check failed, with the reason written into failedCause.
		Boolean isFileExist = report.isFileAvailOnServer(ScriptMain.urlCodeBase, "../NetstormServlet", scriptAbsolutePath, failedCause);

		// null means the server check itself failed
		if (isFileExist != null)
		{
			if (isFileExist){
				JOptionPane.showMessageDialog(null, "Script - '" + scriptName+ "' already exist", "ERROR",JOptionPane.ERROR_MESSAGE);
				return;
			}
		}else{
			JOptionPane.showMessageDialog(null, failedCause.toString(), "ERROR",JOptionPane.ERROR_MESSAGE);
			return;
		}
		Thread thr = new Thread(copyScrpt);
		thr.start(); 
	}

	@Override
	public void keyPressed(KeyEvent e) {
		// The listener is attached only to the script name field, so Escape and Enter act only
		// while that field has focus.
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
			dialog.dispose();
		else if (e.getKeyCode() == KeyEvent.VK_ENTER)
			eventOk();
	}

	@Override
	public void keyReleased(KeyEvent e) {
	}

	@Override
	public void keyTyped(KeyEvent e) {
	}

	/**
	 * The dialog is disposed before copying, so later error messages from CopyScript appear
	 * without it; on an empty or invalid name it stays open for correction.
	 */
	public void eventOk() {

		// empty name validation
		String scriptName = txtScript.getText();
		String subProjName = (String)subProjCombo.getSelectedItem();
		String selectedProjName = (String)projCombo.getSelectedItem();
		if (scriptName.equals("")) {
			CustomOptionPane.showMessageDialog(null, "Script name can not be empty.", "ERROR", JOptionPane.ERROR_MESSAGE, txtScript);
		} else if(ScriptUtils.isValidName(scriptName, "script", txtScript)){
				dialog.dispose();

				CopyScript(scriptName, subProjName, selectedProjName);
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		// Combo events are routed by the combo's own action command, button events by theirs; any
		// other command, which here is only Cancel, closes the dialog.
		if (e.getSource() instanceof JComboBox) {
			JComboBox srcObj = (JComboBox) e.getSource();
			cmd = (srcObj.getActionCommand());
			if (cmd.equals("profile_combo")) {
				updateProjectList();
			}
			if (cmd.equals("proj_combo")) {
				updateSubProjectList();
			}
		}else if (cmd.equals("ok")) {
			eventOk();
		}else{
			dialog.dispose();
		}
	}
	
	private void updateSubProjectList() {
		try {
			projName = projCombo.getSelectedItem().toString();
			// The listener is detached so removeAllItems and addItem do not re-enter this method
			// through actionPerformed.
			subProjCombo.removeActionListener(this);

			subProjCombo.removeAllItems();
			// hashProjSubproj maps a profile to a table of project name to subproject list; a
			// missing profile or project raises an exception that the catch below logs without
			// telling the user.
			ArrayList subProjList = ((Hashtable<String, ArrayList>) scriptMain.hashProjSubproj.get(profileName)).get(projName);
			// For an empty subproject list the message is shown and the method returns with the
			// combo left empty.
			if (subProjList.size() > 0) {
				for (int idx = 0; idx < subProjList.size(); idx++) {
					subProjCombo.addItem(subProjList.get(idx));
				}
			} else {
				JOptionPane.showMessageDialog(null, "Subprojects is not available in the project - "+ projName, "ERROR",JOptionPane.ERROR_MESSAGE);
				return;
			}
			subProjCombo.addActionListener(this);
		} catch (Exception e) {
			// Failures are only written to the script log; the dialog stays open with whatever
			// items were filled so far.
			scriptLog.stackTraceLog(className,"updateSubProjectList","","","Exception Occurred",e);
		}
	}
	
	/**
	 * Empties the combo while detached so the clearing does not trigger a refresh, then reattaches
	 * the listener.
	 */
	private void tempdisableActionListn(JComboBox temp) {

		temp.removeActionListener(this);
		temp.removeAllItems();
		temp.addActionListener(this);
	}
	
	private void updateProjectList() {
		try {
			profileName = profileCombo.getSelectedItem().toString();
			// Detached for the same reason as in updateSubProjectList, so filling the new projects
			// does not fire updateSubProjectList for each added item.
			projCombo.removeActionListener(this);
			projCombo.removeAllItems();
			
			Object []arrayProj = scriptMain.getProjNames(profileName);
			if (arrayProj.length > 0) {
				for (int idx = 0; idx < arrayProj.length; idx++) {
					projCombo.addItem(arrayProj[idx]);
				}
			} else {
				// With no projects for the profile, the subproject combo is emptied too; the
				// message names projName, the project selected before the change.
				tempdisableActionListn(subProjCombo);
				JOptionPane.showMessageDialog(null, "Subprojects is not available in the project - "+ projName, "ERROR",JOptionPane.ERROR_MESSAGE);
				return;
			}
			projCombo.addActionListener(this);
			// The subprojects must be refreshed explicitly because the listener was detached while
			// the new project list was loaded, so no project-change event reached
			// updateSubProjectList.
			updateSubProjectList();
			
		    } catch (Exception e) {
			scriptLog.stackTraceLog(className, "updateProjectList", "", "", "Exception Occurred", e);
		    }
	}
}
