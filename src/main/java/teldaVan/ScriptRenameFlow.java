/*
 * Shows a small dialog that asks for a new flow name and renames a script's flow through the
 * nsu_script_tool servlet command. The constructor stores which script and flow to act on.
 * showDialog builds the dialog from the upper panel (label and text field) and the lower panel (OK
 * and Cancel), and this object listens to both buttons. On OK, actionPerformed checks the name,
 * the script type and whether the name is already used, then eventOk runs the command. On success
 * it closes any open tab for the old flow and renames the node in the left tree.
 */
package teldaVan;

import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import net.infonode.docking.View;
import net.infonode.docking.action.CloseWithAbortWindowAction;

import pac1.Bean.ScriptFlowData;

import pacServletClient.ServletReport;

import syraBex.ScriptMain;
import syraBex.ScriptTabData;

import vallaLio.ScriptUtils;

public class ScriptRenameFlow implements ActionListener {

	private String className = "ScriptRenameFlow";

	private ScriptMain scriptMain;
	private ScriptLog scriptLog;
	private String projName = "", subProjName = "", scriptName = "";
	private JDialog parentDialog;
	private JTextField txtFileName;
	private JButton btnOk, btnCancel;
	/**
	 * Old flow file name as given by the caller; sent as -f, used in the open-view key, and
	 * stripped of its extension for the tree rename.
	 */
	private String olFileName;
	private String workSpaceProfileName="";

	public ScriptRenameFlow(String workSpaceProfileName, String projName,
			String subProjName, String scriptName, String olFileName,
			ScriptMain scriptMain, ScriptLog scriptLog) {
		this.scriptMain = scriptMain;
		this.scriptLog = scriptLog;
		this.olFileName = olFileName;
		this.projName = projName;
		this.workSpaceProfileName = workSpaceProfileName;
		this.subProjName = subProjName;
		this.scriptName = scriptName;
	}

	public void showDialog() {
		scriptLog.debugLog(className, "showDialog", "", "", "Method called");

		JOptionPane p = new JOptionPane();
		// Clearing the option pane drops its default message and buttons, so only the two panels
		// added below are shown.
		p.removeAll();
		parentDialog = p.createDialog(scriptMain.mainFrame,
		ScriptMain.controllerSpecificInformation+"Rename flow");
		p.setLayout(new FlowLayout());
		// createUpperPanel positions parentDialog, so the dialog has to be created before the
		// panels are built.
		p.add(createUpperPanel());
		p.add(createLowerPanel());
		parentDialog.setVisible(true);
	}

	public JPanel createUpperPanel() {
		scriptLog.debugLog(className, "createUpperPanel", "", "",
				"Method called");

		JPanel jPanel = new JPanel(new BorderLayout());

		ScriptUtils.calculateLocation(parentDialog, 370, 150);
		GridBagLayout grid = new GridBagLayout();
		grid.columnWidths = new int[] { 0, 7 };
		jPanel.setLayout(grid);

		JLabel jlabel = new JLabel();
		jlabel.setText("Rename Flow");
		GridBagConstraints c0 = new GridBagConstraints();
		c0.insets = new Insets(20, 0, 0, 10);
		c0.gridy = 0;
		c0.gridx = 0;
		jPanel.add(jlabel, c0);

		// TextField
		txtFileName = new JTextField();
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(20, 0, 0, 15);
		// The width padding gives the otherwise empty text field a usable width.
		c.ipadx = 190;
		c.gridy = 0;
		c.gridx = 1;
		jPanel.add(txtFileName, c);

		return jPanel;
	}

	public JPanel createLowerPanel() {
		scriptLog.debugLog(className, "createLowerPanel", "", "",
				"Method called");

		JPanel jLowerPanel = new JPanel(new BorderLayout(1, 1));
		JPanel jLowerButtPanel = new JPanel();
		jLowerPanel.add(jLowerButtPanel);
		// Buttons
		GridBagLayout gd = new GridBagLayout();

		gd.columnWidths = new int[] { 0, 7 };
		jLowerButtPanel.setLayout(gd);

		btnOk = new JButton("OK");
		btnOk.setActionCommand("ok");
		btnOk.addActionListener(this); // adding Action Listener on Ok button

		GridBagConstraints c1 = new GridBagConstraints();

		c1.ipady = -5;
		c1.fill = GridBagConstraints.BOTH;
		c1.insets = new Insets(10, 0, 0, 10);

		jLowerButtPanel.add(btnOk, c1);
		btnCancel = new JButton("Cancel");
		// No action command is set here, so the button's text "Cancel" is used; any command other
		// than "ok" goes to the cancel branch.
		btnCancel.addActionListener(this); // adding Action Listener on Cancel
		// button
		GridBagConstraints c2 = new GridBagConstraints();

		c2.insets = new Insets(10, 0, 0, 10);
		c2.fill = GridBagConstraints.BOTH;
		c2.ipady = -10;
		c2.gridy = 0;
		c2.gridx = 1;
		jLowerButtPanel.add(btnCancel, c2);

		jLowerPanel.add(new JLabel(" "), BorderLayout.SOUTH);
		jLowerPanel.add(new JLabel(" "), BorderLayout.WEST);
		jLowerPanel.add(new JLabel(" "), BorderLayout.EAST);

		return jLowerPanel;
	}

	public void actionPerformed(ActionEvent ae) {
		if (ae.getActionCommand().equals("ok")) // Ok button code
		{
			String name = txtFileName.getText();
			// If the name fails validation nothing else happens and the dialog stays open for
			// another try.
			if (ScriptUtils.isValidName(name, "flow", txtFileName)) {
				ScriptFlowData scriptFlowData = scriptMain.getScriptFlowData(workSpaceProfileName, projName, subProjName, scriptName);
		
				// The type check ignores case, so "c", "C", "Java" and "JAVA" all pass; any other
				// type closes the dialog without renaming.
				if(scriptFlowData.getScriptType().equalsIgnoreCase("C")||scriptFlowData.getScriptType().equalsIgnoreCase("java")){
	
					// A name already in the flow list leaves the dialog open with an emptied text
					// field.
					if(!(scriptFlowData.getAllFlowNames().contains(name)))
					{
                        eventOk(scriptFlowData);
					}
				else {
                    JOptionPane.showMessageDialog(null,"Flow Name already Exist." + "Please specify another name", "ERROR",
							  JOptionPane.ERROR_MESSAGE);
					txtFileName.setText("");
					txtFileName.setRequestFocusEnabled(true);
					}
				}
				else
				{
				   JOptionPane.showMessageDialog(null,"Operation can be performed only on C type Script." , "ERROR",
			             JOptionPane.ERROR_MESSAGE);
				   parentDialog.dispose();
				}	
			}
		} else // cancel button code
		{
			parentDialog.dispose();
		}
	}

	/**
	 * Returns the base name without the last extension, or the input unchanged. For example
	 * "dir/login.c" gives "login", while "dir/login", ".c" and "login." are returned as given,
	 * with any directory part kept.
	 */
	public String fileNameWithoutExtention(String fileName) {
		File f = new File(fileName);
		String filename = f.getName();

		int pos = filename.lastIndexOf(".");
		// pos > 0 skips names that start with a dot; the upper bound needs at least one character
		// after the dot.
		if (pos > 0 && pos <= filename.length() - 2) {
			fileName = f.getName().substring(0, pos);
		}
		return fileName;
	}

	public void eventOk(ScriptFlowData scriptFlowData) {
		scriptLog.debugLog(className, "eventOk", "", "", "Method called");
		String name = txtFileName.getText();
		String servletName = "nsu_script_tool";
		ServletReport reportServletObject = new ServletReport();
		StringBuffer errBuf = new StringBuffer();

		// For workspace "ws/prof", project "P", subproject "S", script "Sc", old flow "f1.c" and
		// new name "f2", this gives "-s P/S/scripts/Sc -w ws/prof -o RenameFlow -f f1.c -n f2".
		String servletarg = "-s " + projName + "/" + subProjName + "/"
				+ "scripts" + "/" + scriptName + " -w " + workSpaceProfileName+ " -o RenameFlow" + " -f " + olFileName + " -n " + name;

		try {
			Vector<String> retVector = reportServletObject.runCmd(
					ScriptMain.urlCodeBase, "../NetstormServlet",
					servletName, servletarg, "", 0, scriptMain.userName, null,
					errBuf);
			// The first returned element is the success flag. If the vector is empty, get(0)
			// throws and the catch block below reports the error.
			if (retVector.get(0).equals("true")) {
				parentDialog.dispose();
				scriptLog.debugLog(className, "eventOk", "", "",
						"Flow Rename Successfully");
				// The new file name is shown as the entered name plus the script type in lower
				// case, e.g. "f2.c".
				JOptionPane.showMessageDialog(null, olFileName + " is renamed to " + name + "."+ scriptFlowData.getScriptType().toLowerCase()+" successfully");
				
			//call rename flow node here
        		String [] token = workSpaceProfileName.split("/");
        		ScriptTabData scriptTabData = null;				
			// token[1] is the second "/"-separated part of the workspace profile name. A name
			// without "/" throws here, and the catch block then reports an error even though the
			// rename already succeeded.
			String viewIdKey = token[1] + "/" + projName + "/" + subProjName + "/" + scriptName + "/" + olFileName;

			if(scriptMain.getViewObjBasedOnProjSubProj.containsKey(viewIdKey))
			{
				View view = (View) scriptMain.getViewObjBasedOnProjSubProj.get(viewIdKey);
				int tabIndex = scriptMain.scriptDockingWindow.newTabListHashMap.get(view).intValue();
				// The tab data is read before the view is closed, so its tree selection path can
				// still be passed to renameFlowNode.
				scriptTabData = (ScriptTabData) scriptMain.scriptDockingWindow.tabListHashMap.get(tabIndex);
				CloseWithAbortWindowAction.INSTANCE.perform(view);
				// the tab focused after the close may replace the cached flow data; renameFlowNode needs the data from before the rename
				scriptMain.setScriptFlowData(scriptFlowData);
			}				
			// If no tab was open for the old flow, the tree node is renamed without a selection
			// path.
			if(scriptTabData != null)
				scriptMain.scriptLeftPane.renameFlowNode(workSpaceProfileName, projName, subProjName, scriptName, fileNameWithoutExtention(olFileName), name, scriptTabData.getTreeSelectionPath());
			else
				scriptMain.scriptLeftPane.renameFlowNode(workSpaceProfileName, projName, subProjName, scriptName, fileNameWithoutExtention(olFileName), name, null);
			} else {
				scriptLog.debugLog(className, "eventOk", "", "",
						"Flow does not Rename Successfully");
				JOptionPane.showMessageDialog(null, olFileName + " does not rename to " + name + "."+scriptFlowData.getScriptType().toLowerCase());
			}
		} catch (Exception e) {
			scriptLog.debugLog(className, "eventOk", "", "",
					"Exception in renaming flow - " + e);
			JOptionPane.showMessageDialog(null, "Error in renaming flow " + olFileName + " to " + name + ".", "ERROR",
					JOptionPane.ERROR_MESSAGE);
		}
	}
}
