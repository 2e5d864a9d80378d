/*
 * Shows a modal dialog for copying a flow from a chosen source script into a fixed destination
 * script. The destination project, subproject and script are set in the constructor. The source
 * project, subproject and script are picked through three linked combo boxes, and the flow by
 * typing its name. OK or Enter runs eventOk, which checks that the flow exists in the source.
 * CopyFlow then checks that the destination does not already have it and starts a CopyFlowThread
 * on a new thread.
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

public class ScriptCopyFlow implements ActionListener, KeyListener
{
  /**
   * Used only as the class-name argument of the debug log calls.
   */
  private String className = "ScriptCopyFlow";
  private ScriptMain scriptMain;
  private ScriptLog scriptLog;
  private String destProjName;
  private String destSubProjName;
  private String destScript;
  private JDialog dialog;
  private JTextField txtFlowName;
  /**
   * Holds the source project last selected in projCombo; eventOk uses this field rather than
   * reading the combo.
   */
  private String projName = "";
  private JComboBox subProjCombo;
  private JComboBox scriptCombo;
  private JComboBox projCombo;

  public ScriptCopyFlow(String destProjName, String destSubProjName, String destScript, ScriptMain scriptMain, ScriptLog scriptLog) {
    scriptLog.debugLog(className, "ScriptCopyFlow", "", "", "Constructor called "+destProjName+", "+destSubProjName+", "+destScript);
    this.destProjName = destProjName;
    this.destSubProjName = destSubProjName;
    this.destScript = destScript;
    this.scriptMain = scriptMain;
    this.scriptLog = scriptLog;
  } 
  private JPanel createUpperPanel() {
    scriptLog.debugLog(className, "createUpperPanel", "", "", "method called");
    JPanel upperPanel = new JPanel(new BorderLayout());
    GridBagLayout gbl_upperPanel = new GridBagLayout();
    // GridBagLayout treats these as minimum sizes: row 0 at least 7 pixels high, column 1 at least
    // 7 pixels wide.
    gbl_upperPanel.rowHeights = new int[]{7};
    gbl_upperPanel.columnWidths = new int[]{0, 7};

    upperPanel.setLayout(gbl_upperPanel);
    ///////////////////Flow Name//////////////////////////
    JLabel scenarioLabel = new JLabel();
    scenarioLabel.setText("Flow Name");
    GridBagConstraints gbc_scenarioLabel = new GridBagConstraints();
    gbc_scenarioLabel.anchor = GridBagConstraints.WEST;
    gbc_scenarioLabel.insets = new Insets(0, 0, 0, 10);
    gbc_scenarioLabel.gridy = 0;
    gbc_scenarioLabel.gridx = 0;
    upperPanel.add(scenarioLabel, gbc_scenarioLabel);
    txtFlowName = new JTextField();
    // Key events reach keyPressed only while the flow name field has focus, so Escape and Enter
    // work from there.
    txtFlowName.addKeyListener(this);
    GridBagConstraints gbc_txtScenarioName = new GridBagConstraints();
    gbc_txtScenarioName.insets = new Insets(0, 5, 5, 15);
    // Adds 190 pixels to the text field's minimum width, so the empty field is not drawn as a
    // sliver.
    gbc_txtScenarioName.ipadx = 190;
    gbc_txtScenarioName.gridy = 0;
    gbc_txtScenarioName.gridx = 1;
    gbc_txtScenarioName.weightx = 0.1;
    gbc_txtScenarioName.fill = GridBagConstraints.HORIZONTAL;
    gbc_txtScenarioName.anchor = GridBagConstraints.WEST;
    upperPanel.add(txtFlowName, gbc_txtScenarioName); 
      
      
      //////////////Select Project////////////////////////////
    JLabel workProLabel = new JLabel();
    workProLabel.setText("Project Name");
    GridBagConstraints gbc_workProLabel = new GridBagConstraints();
    gbc_workProLabel.anchor = GridBagConstraints.WEST;
    gbc_workProLabel.gridx = 0;
    gbc_workProLabel.gridy = 1;
    upperPanel.add(workProLabel, gbc_workProLabel);
    Object projNames[] = scriptMain.getProjNames("default");
    projCombo = new JComboBox(projNames);
    // Seeds the projName field with the combo's initial selection, which is its first item, so
    // eventOk works before any project change.
    projName = projCombo.getSelectedItem().toString();
    projCombo.addActionListener(this);
    projCombo.setActionCommand("proj_combo"); 
    projCombo.setPreferredSize(new Dimension(ScriptUtils.getWidth(220), 20));
    projCombo.setMaximumSize(new Dimension(ScriptUtils.getWidth(220), 20));
    projCombo.setMinimumSize(new Dimension(ScriptUtils.getWidth(220), 20));

    GridBagConstraints cbo_workProj = new GridBagConstraints();
    cbo_workProj.insets = new Insets(0, 5, 5, 0);
    cbo_workProj.anchor = GridBagConstraints.WEST;
    cbo_workProj.gridy = 1;
    cbo_workProj.gridx = 1;
    upperPanel.add(projCombo, cbo_workProj);
      
      
      //////////////subproj loabel ///////////////////////////////////////////////
    JLabel subProjLabel = new JLabel();
    subProjLabel.setText("Subproject Name");
    GridBagConstraints gbc_subProjLabel = new GridBagConstraints();
    gbc_subProjLabel.gridx = 0;
    gbc_subProjLabel.gridy = 2;
    upperPanel.add(subProjLabel, gbc_subProjLabel);
    // Initial subprojects come from the first project, matching projCombo's initial selection.
    Object subprojNames[] = scriptMain.getSubProjNames("default", projNames[0]); 
    subProjCombo = new JComboBox(subprojNames);
    subProjCombo.addActionListener(this);
    subProjCombo.setActionCommand("sub_proj_combo");
    GridBagConstraints cbo_subProj = new GridBagConstraints();
    cbo_subProj.insets = new Insets(0, 5, 5, 0);
    cbo_subProj.anchor = GridBagConstraints.WEST;
    cbo_subProj.gridy = 2;
    cbo_subProj.gridx = 1;
    subProjCombo.setPreferredSize(new Dimension(ScriptUtils.getWidth(220), 20));
    subProjCombo.setMaximumSize(new Dimension(ScriptUtils.getWidth(220), 20));
    subProjCombo.setMinimumSize(new Dimension(ScriptUtils.getWidth(220), 20));
    upperPanel.add(subProjCombo, cbo_subProj);      
      
      
      
      /////////////////Script Combo///////////////////////////////////////////////
    JLabel scriptLable = new JLabel();
    scriptLable.setText("Script Name");
    GridBagConstraints gbc_scriptLable = new GridBagConstraints();
    gbc_scriptLable.gridx = 0;
    gbc_scriptLable.gridy = 3;
    upperPanel.add(scriptLable, gbc_scriptLable);
    // Script names are looked up by a "project/subproject" path, for example "P1/S1" for project
    // P1 and subproject S1.
    Object scriptNames[] = scriptMain.getScriptNames(projNames[0] + "/" + subprojNames[0]); 
    scriptCombo = new JComboBox(scriptNames);
    GridBagConstraints cbo_script = new GridBagConstraints();
    cbo_script.insets = new Insets(0, 5, 5, 0);
    cbo_script.anchor = GridBagConstraints.WEST;
    cbo_script.gridy = 3;
    cbo_script.gridx = 1;
    scriptCombo.setPreferredSize(new Dimension(ScriptUtils.getWidth(220), 20));
    scriptCombo.setMaximumSize(new Dimension(ScriptUtils.getWidth(220), 20));
    scriptCombo.setMinimumSize(new Dimension(ScriptUtils.getWidth(220), 20));
    upperPanel.add(scriptCombo, cbo_script);
    return upperPanel;
  } 

  private JPanel createLowerBtnPanel() {
    scriptLog.debugLog(className, "createLowerBtnPanel", "", "", "method called");
    JPanel lowerBtnPanel = new JPanel(new BorderLayout(1, 1));
    JPanel btnPanel = new JPanel();
    lowerBtnPanel.add(btnPanel);
    GridBagLayout gbl_Panel = new GridBagLayout();
    gbl_Panel.columnWidths = new int[]{0, 7};

    btnPanel.setLayout(gbl_Panel);
    JButton okBtn = new JButton("OK");
    okBtn.addActionListener(this);
    okBtn.setActionCommand("ok");
    GridBagConstraints gbc_okBtn = new GridBagConstraints();
    // A negative ipady shrinks the button's height by 5 pixels below its preferred size.
    gbc_okBtn.ipady = -5;
    gbc_okBtn.fill = GridBagConstraints.BOTH;
    gbc_okBtn.insets = new Insets(0, 0, 0, 10);

    btnPanel.add(okBtn, gbc_okBtn);

    GridBagConstraints gbc_btnPanel = new GridBagConstraints();
    gbc_btnPanel.fill = GridBagConstraints.BOTH;
    gbc_btnPanel.ipady = -10;
    gbc_btnPanel.gridy = 0;
    gbc_btnPanel.gridx = 1;

    JButton cancelBtn = new JButton("Cancel");
    // No action command is set, so Swing uses the button text "Cancel", and actionPerformed sends
    // it to its final else branch, which disposes the dialog.
    cancelBtn.addActionListener(this);
    btnPanel.add(cancelBtn, gbc_btnPanel);

    lowerBtnPanel.add(new JLabel(" "), BorderLayout.SOUTH);
    lowerBtnPanel.add(new JLabel(" "), BorderLayout.WEST);
    lowerBtnPanel.add(new JLabel(" "), BorderLayout.EAST);
    return lowerBtnPanel;
  } 
  /**
   * this menthod shows dialogue
   */
  public void showDialog() {
    scriptLog.debugLog(className, "showDialog", "", "", "method called");
    JOptionPane anotherPane = new JOptionPane();
    // Clears the option pane's default message and buttons so the custom panels below are its only
    // content.
    anotherPane.removeAll();
    dialog = anotherPane.createDialog(null, ScriptMain.controllerSpecificInformation + "Copy Flow - '" + destProjName + "/" + destSubProjName + "/" + destScript + "'");
    dialog.setResizable(true);
    ScriptUtils.calculateLocation(dialog, 470, 200);
    anotherPane.setLayout(new BorderLayout(1, 1));
    anotherPane.add(createUpperPanel(), BorderLayout.CENTER);
    anotherPane.add(createLowerBtnPanel(), BorderLayout.SOUTH);
    // createDialog returns a modal dialog, so this call blocks until the dialog is disposed by OK,
    // Cancel or Escape.
    dialog.setVisible(true);  
  } 
  /**
   * this menthod call copy flow 
   */
  public void CopyFlow(String flowName, String scriptName, String subProjName, String projName) {
    scriptLog.debugLog(className, "CopyFlow", "", "", "method called");
    // The copy job is built from both the fixed destination and the chosen source, but it starts
    // only if the checks below pass.
    CopyFlowThread copyFlowThreadObj = new CopyFlowThread(destProjName, destSubProjName, destScript, projName, subProjName, scriptName, flowName, scriptMain, scriptLog, dialog); 

    ServletReport servletReportObj = new ServletReport();
    StringBuffer errorMessage = new StringBuffer();

    String flowFileName = "/webapps/scripts/"+destProjName+"/"+ destSubProjName+"/"+destScript+"/"+flowName+".c";
    // The destination path uses the constructor's values, for example
    // "/webapps/scripts/P/S/X/login.c" for flow "login". A null result means the lookup failed and
    // errorMessage holds the reason; true means the flow already exists there.
    Boolean returnValue = servletReportObj.isFileAvailOnServer(scriptMain.urlCodeBase, "../NetstormServlet", flowFileName, errorMessage);
    if (returnValue == null) {
      JOptionPane.showMessageDialog(null, errorMessage.toString(), "ERROR", JOptionPane.ERROR_MESSAGE);
      return;
    } else if (returnValue) {
      JOptionPane.showMessageDialog(null, "Flow - '"+flowName+"' already exist", "ERROR", JOptionPane.ERROR_MESSAGE);
      return;
    }
    // The copy runs on a new thread, so this method returns as soon as the thread starts.
    Thread CopyFlowThread = new Thread(copyFlowThreadObj);
    CopyFlowThread.start();
  } 
  public void keyPressed(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
      dialog.dispose();
    } else if(e.getKeyCode() == KeyEvent.VK_ENTER) {
      eventOk();
    } 
  } 
  public void keyReleased (KeyEvent e) {
  } 
  public void keyTyped (KeyEvent e) {
  } 
  /**
   * Runs for both the OK button and the Enter key. Only when every check passes is the dialog
   * closed and the copy started.
   */
  public void eventOk() {
    scriptLog.debugLog(className, "eventOk", "", "", "method called");
    StringBuffer errorMessage = new StringBuffer();
    String flowName = txtFlowName.getText();
    String subProjname = (String) subProjCombo.getSelectedItem();
    String scriptName = (String) scriptCombo.getSelectedItem();

    ServletReport servletReportObj = new ServletReport();

    // Builds the source flow path from the current selections, for example
    // "/webapps/scripts/P1/S1/Scr1/login.c".
    String flowFileName = "/webapps/scripts/"+projName+"/"+ subProjname+"/"+scriptName+"/"+flowName+".c";
    Boolean returnValue = servletReportObj.isFileAvailOnServer(scriptMain.urlCodeBase, "../NetstormServlet", flowFileName, errorMessage); //null for error, true - file exist, false - file does not exist
    // The server lookup above has already run, but an empty name is reported first, before any
    // lookup result.
    if (flowName.equals("")) {
      CustomOptionPane.showMessageDialog(null, "flow name can not be empty.", "ERROR", JOptionPane.ERROR_MESSAGE, txtFlowName);
      return;
    } else if (returnValue == null) {
      JOptionPane.showMessageDialog(null, errorMessage.toString(), "ERROR", JOptionPane.ERROR_MESSAGE);
      return;
    } else if (!returnValue) {
      // The flow must already exist in the chosen source script; false from the lookup means there
      // is nothing to copy.
      CustomOptionPane.showMessageDialog(null, scriptName + " does not have given flow " + flowName+".", "ERROR", JOptionPane.ERROR_MESSAGE, txtFlowName); 
      return;
    } else if(ScriptUtils.isValidName(flowName, "flow", txtFlowName)) {
      dialog.dispose();
      CopyFlow(flowName, scriptName, subProjname, projName);
    } 
  } 
  public void actionPerformed(ActionEvent ae) {
    String ac = ae.getActionCommand();
    Object source = ae.getSource(); 
    // Combo events are told apart by their own action command, set when each combo was created;
    // button events fall through to the branches below.
    if (source instanceof JComboBox) {
      JComboBox combo = (JComboBox) source;
      String com = combo.getActionCommand(); 
      //////////If ProjName is changed//////////////////////////  
      if (com.equals("proj_combo")) {
        projName = combo.getSelectedItem().toString();
        // The subproject combo is rebuilt from scriptMain.hashProjSubproj for the newly chosen
        // project. If that list is empty, the combo is left empty and an error is shown.
        subProjCombo.removeAllItems(); 
        ArrayList al = (ArrayList) scriptMain.hashProjSubproj.get(projName);
        if (al.size() <= 0) { 
          JOptionPane.showMessageDialog(null, "Subprojects is not available in the project - " + projName, "ERROR", JOptionPane.ERROR_MESSAGE);
          return;
        } else {
          for (int i = 0; i < al.size(); i++) {
            subProjCombo.addItem(al.get(i)); 
          } 
        } 
      }
      //////////If subproject is changed//////////////////////////  
      if (com.equals("sub_proj_combo")) {
        // Reads the project from the combo itself rather than the projName field; the local
        // variable shadows the field.
        String projName = projCombo.getSelectedItem().toString();
        Object subProjName = subProjCombo.getSelectedItem();
        // While the subproject combo is being rebuilt it can have no selection, so the first item
        // is used, and that is null when the combo is empty.
        if (subProjName == null) subProjName = subProjCombo.getItemAt(0);
        try {
          // Clears old script names only when there are any, before reloading them for the new
          // project/subproject path.
          if (scriptCombo.getItemCount() > 0) scriptCombo.removeAllItems();
        } catch (Exception ex) {
          ex.printStackTrace();
        } // end of catch
        // An empty subproject combo leaves the script combo empty.
        if (subProjName == null) return;
        Object scriptName[] = scriptMain.getScriptNames(projName + "/" + subProjName);
        if (scriptName.length <= 0) {
          JOptionPane.showMessageDialog(null, "Script is not available in the project - " + projName, "ERROR", JOptionPane.ERROR_MESSAGE);
          return;
        } else {
          for (int i = 0; i < scriptName.length; i++) {
            scriptCombo.addItem(scriptName[i]); 
          } 
        } 
      }
    } else if (ac.equals("ok")) {
      eventOk();
    } else {
      dialog.dispose();
    } 
  } 
}
