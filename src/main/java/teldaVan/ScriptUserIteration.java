/*
 * Shows the options dialog for one test run of a script, collects the chosen settings into a
 * ScriptUserIterationDTO, and starts a ScriptTest on its own thread. The constructor loads the
 * script's flow data, builds most components and fills the runlogic list. showWindow lays them out
 * and opens the main dialog. actionPerformed routes the OK, Cancel, Advance Settings and Browse
 * buttons. The advanced dialog writes proxy, class path and timeout values straight into the
 * shared dto, so they count only if it is confirmed before OK. On OK, validateValues runs first,
 * then eventOk copies the main-form values into the same dto and launches the test.
 */
package teldaVan;

import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

import pac1.Bean.ScriptFlowData;
import pac1.Bean.ScriptNode;

import pacServletClient.ServletReport;

import syraBex.ScriptMain;

import vallaLio.FileAndDirChooser;

/**
 * Listens for its own buttons: Advance Settings, OK, Cancel and the scenario-profile Browse
 * button. actionPerformed tells them apart by their trimmed text or action command.
 */
public class ScriptUserIteration implements ActionListener 
{
  /**
   * Passed as the class argument to every scriptLog call.
   */
  private String className = "ScriptUserIteration";  
  private JLabel lblNoOfUser = null;
  private JLabel lblNoOfIteration = null;
  private JPanel javaClassPanel=null;
  private JTextField txtNoOfUser = null;
  private JTextField txtNoOfIteration = null;
  private JTextField txtJavaClassPath=null;
  private JTextField txtHttpProx=null;
  private JTextField txtHttpPort=null;
  private JTextField scenProfPathTxt=null;
  private JCheckBox checkFetchInlineObjects = null;
  private JCheckBox checkPageAsTransaction = null;
  private JCheckBox checkUserAsRealBrowserUser=null;
  private JCheckBox checkSimulateUser=null;
  private JCheckBox checkOverridePageThinkTime = null;
  private JCheckBox checkContinueTestonPageError = null;
  private JCheckBox checkEnableDisableNsMon = null;
  private JCheckBox checkEnableScriptHeader = null;
  private JCheckBox checkCaptureVideo = null;
  private JCheckBox checkSaveHttpResponseBody = null;
  private JCheckBox checkRetainUserData=null;
  private JCheckBox checksetJavaClassPath=null;
  private JCheckBox checkHttpProxy=null;
  private JTextField txtOverridePageThinkTime = null;
  private JButton btnOk = null;
  private JButton btnAdvanceOk=null;
  private JButton btnAdvanceCancel=null;
  private JButton btnCancel = null;
  private JButton btnAdvance=null;
  /**
   * Main options dialog. It is created in showWindow and disposed by OK or Cancel.
   */
  private JDialog dialog = null;
  /**
   * Advanced settings dialog. A new one is built each time advanceSettingPanel runs.
   */
  private JDialog advacedDialog=null;
  private ScriptLog scriptLog;
  private String projectName;
  private String subProjectName;
  private String scriptName;
  private ScriptTest scriptTest;
  private ScriptMain scriptMain;
  private String subtype="";
  private JCheckBox checkHttpsProxy;
  private JTextField txtHttpsProx;
  private JTextField txtHttpsPort;
  private JCheckBox useASHttps=null;
  private JSpinner httpNoActivityTimeout;
  private JSpinner enableHttpResponseTimeout;
  private JCheckBox enableHttpResponseTimeoutChk;
  private JCheckBox runInDebugMode;
  private JCheckBox  scenProfileChk;
  private ScriptFlowData scriptFlowDataObj;
  /**
   * Holds every chosen setting. It is shared by the main form, the advanced dialog and the
   * ScriptTest built in eventOk. Because it outlives each advanced dialog, reopening that dialog
   * starts from the values last confirmed.
   */
  ScriptUserIterationDTO dto=null;
  private String profileName = "";
 
  //runlogic selection
  private JComboBox<String> runlogicComboBox;
  /**
   * Enables the runlogic combo box when ticked. eventOk stores a runlogic name only when this box
   * is selected.
   */
  private JCheckBox runlogicCheckBox;
  /**
   * Names of runlogic nodes found under the script. When it is empty, showWindow hides the
   * runlogic row and the buttons move up one row.
   */
  Vector<String> rLsList = new Vector<String>();
  
  

  /**
   * Builds components whose state depends on the script type and subtype. Layout and the OK and
   * Cancel listeners are added later in showWindow, so showWindow must be called before the dialog
   * can be used.
   */
  public ScriptUserIteration(String profileName,String projectname, String subprojectName, String scriptName, ScriptMain scriptMain,ScriptLog scriptLog, ScriptTest scriptTest) 
  {
    scriptLog.debugLog(className, "ScriptUserIteration", "", "", "constructor called.");
    this.projectName = projectname;
    this.profileName = profileName;
    this.subProjectName = subprojectName;
    this.scriptName = scriptName;
    this.scriptTest = scriptTest;
    this.scriptLog = scriptLog;
    this.scriptMain = scriptMain;
    // The flow data supplies the script type and subtype, which decide below which checkboxes are
    // enabled, hidden or preset.
    scriptFlowDataObj = scriptMain.getScriptFlowData(scriptMain.getWorkspaceWithProfilePath(profileName), projectname, subprojectName, scriptName);
    subtype=scriptFlowDataObj.getSubScriptType();
    String scriptTypeValue = scriptFlowDataObj.getScriptType();
    

    // A fresh dto per instance, so settings do not carry over from an earlier instance of this
    // dialog.
    dto=new ScriptUserIterationDTO();

    lblNoOfUser = new JLabel("Number of virtual users ");
    lblNoOfIteration = new JLabel("Number of Sessions ");
    txtNoOfUser = new JTextField(4);
    txtNoOfIteration = new JTextField(4);
    txtOverridePageThinkTime = new JTextField(6);
    checkFetchInlineObjects = new JCheckBox("Do not fetch inline objects");
    checkUserAsRealBrowserUser=new JCheckBox("Run Virtual User as Real Browser User");
    // Disabled by default; only script type "C" enables it below.
    checkUserAsRealBrowserUser.setEnabled(false);
    checkCaptureVideo=new JCheckBox("Capture Video");
    checkSaveHttpResponseBody=new JCheckBox("Save HTTP response body");
    // Hidden unless the subtype is CLICK_AND_SCRIPT, which makes it visible below.
    checkSaveHttpResponseBody.setVisible(false);
    checkSimulateUser=new JCheckBox("Simulate a new user on each Session");
    // Selected by default, which is why the retain-data checkbox starts disabled.
    checkSimulateUser.setSelected(true);
    // An ActionListener fires only on user clicks, not on setSelected calls. It refers to
    // checkRetainUserData, which is created a few lines later; this works because the listener
    // runs only after construction finishes.
    checkSimulateUser.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        if(checkSimulateUser.isSelected())
        {
          // Retaining data only makes sense when the same user is reused, so it is cleared and
          // locked whenever a new user is simulated for each session.
          checkRetainUserData.setEnabled(false);
          checkRetainUserData.setSelected(false);
        }
        else
          checkRetainUserData.setEnabled(true);
      }
    });
    checkRetainUserData=new JCheckBox("Retain user Data For Next Session");
    checkRetainUserData.setEnabled(false);
    
    btnAdvance= new JButton("Advance Settings");
    btnAdvance.setVisible(true);
    btnAdvance.setVisible(true);
    // Routes this button to this class's actionPerformed, which matches the text "Advance
    // Settings".
    btnAdvance.addActionListener(this);
    //disable Do not fetch inline objects in case of CLICK_AND_SCRIPT
    if(subtype.trim().equalsIgnoreCase("CLICK_AND_SCRIPT"))
    {
      // For CLICK_AND_SCRIPT the real-browser and video boxes are hidden and the response-body box
      // is shown. eventOk also forces the real-browser value to 1 for this subtype, whatever the
      // box shows.
      checkFetchInlineObjects.setEnabled(false);
      checkUserAsRealBrowserUser.setVisible(false);
      checkCaptureVideo.setVisible(false);
      checkSaveHttpResponseBody.setVisible(true);
    }
    // Script type "C" is the only case that enables the real-browser option. Both that option and
    // video capture start unselected.
    if(scriptTypeValue.trim().equalsIgnoreCase("C"))
    {
      checkUserAsRealBrowserUser.setEnabled(true);
      checkUserAsRealBrowserUser.setSelected(false);
      checkCaptureVideo.setSelected(false);
    }
    checkPageAsTransaction = new JCheckBox("Treat page as transaction");
    checkOverridePageThinkTime = new JCheckBox("Override recorded page think time by ");
    checkContinueTestonPageError = new JCheckBox("Continue Session on Page Error");
    checkEnableDisableNsMon = new JCheckBox("Disable NetStorm Monitors ");
    checkEnableScriptHeader = new JCheckBox("Enable Script Based Header");
    runInDebugMode = new JCheckBox("Run in Debug Mode");
    
    //runlogic selection
    runlogicCheckBox = new JCheckBox("Runlogic");
    // Built before the combo box, which copies the vector's entries as its list items.
    rLsList = getAvailableRunlogicArr();
    runlogicComboBox = new JComboBox<String>(rLsList);
    // A non-editable JComboBox ignores setSelectedItem for an item that is not in its list. If the
    // default name returned is "" or unknown, the combo keeps its first entry selected.
    runlogicComboBox.setSelectedItem(getDefaultRl());  
    // Stays disabled until runlogicCheckBox is ticked.
    runlogicComboBox.setEnabled(false);
    

    scenProfileChk = new JCheckBox("Scenario Profile");
    scenProfPathTxt= new JTextField();
    
        
    // OK and Cancel get their listener in showWindow. actionPerformed trims the text, so "  OK  "
    // matches "OK".
    btnOk = new JButton("  OK  ");
    btnCancel = new JButton("Cancel");
  }

  /**
   * Uses one GridBag panel. Rows 0 to 13 hold the basic fields, row 14 the debug checkbox, row 15
   * the runlogic row, and the buttons go on row 15 or 16. The panel sits in a scroll pane inside a
   * JOptionPane dialog sized as a share of the screen.
   */
  public void showWindow() {
    scriptLog.debugLog(className, "ScriptUserIteration", "", "", "constructor called.");
    JPanel panel = new JPanel();
    GridBagLayout gbl_panel = new GridBagLayout();
    gbl_panel.rowHeights = new int[] { 0 };
    panel.setLayout(gbl_panel);
    GridBagConstraints gbc_lbl1 = new GridBagConstraints();
    gbc_lbl1.anchor =  GridBagConstraints.WEST;
    gbc_lbl1.insets = new Insets(0, 0, 5, 0);
    gbc_lbl1.gridy = 0;
    gbc_lbl1.gridx = 0;
    panel.add(lblNoOfUser, gbc_lbl1);
    
    GridBagConstraints gbc_txt1 = new GridBagConstraints();
    gbc_txt1.anchor =  GridBagConstraints.WEST;
    txtNoOfUser.setToolTipText("Enter virtual users");
    gbc_txt1.insets = new Insets(5, 0, 5, 0);
    gbc_txt1.gridy = 0;
    gbc_txt1.gridx = 1;
    gbc_txt1.ipadx = 10;
    panel.add(txtNoOfUser, gbc_txt1);
    // Drops any typed character other than digits and '.'. A value such as "1.5" can still be
    // typed; validateValues then rejects it because it parses the field with Integer.parseInt.
    txtNoOfUser.addKeyListener(new KeyAdapter() {
      public void keyTyped(KeyEvent e) 
      {
        // get the string of allowed characters
        String allowed = "0123456789.";
        // if character is not in allowed characters,
        // ignore the keyevent.
        if (allowed.indexOf("" + e.getKeyChar()) < 0) {
          e.consume();
        }
      }
    });
    
    GridBagConstraints gbc_lbl2 = new GridBagConstraints();
    gbc_lbl2.anchor =  GridBagConstraints.WEST;
    gbc_lbl2.insets = new Insets(0, 0, 5, 0);
    gbc_lbl2.gridy = 1;
    gbc_lbl2.gridx = 0;
    panel.add(lblNoOfIteration, gbc_lbl2);
    
    GridBagConstraints gbc_txt2 = new GridBagConstraints();
    gbc_txt2.anchor =  GridBagConstraints.WEST;
    txtNoOfIteration.setToolTipText("Enter sessions ");
    gbc_txt2.insets = new Insets(5, 0, 5, 0);
    gbc_txt2.gridx = 1;
    gbc_txt2.gridy = 1;
    gbc_txt2.ipadx = 10;
    panel.add(txtNoOfIteration, gbc_txt2);
    txtNoOfIteration.addKeyListener(new KeyAdapter() {
      public void keyTyped(KeyEvent e) {
        // get the string of allowed characters
        String allowed = "0123456789.";
        // if character is not in allowed characters,
        // ignore the keyevent.
        if (allowed.indexOf("" + e.getKeyChar()) < 0) {
          e.consume();
        }
      }
    });

    GridBagConstraints gbc_checkFetchInlineObjects = new GridBagConstraints();
    gbc_checkFetchInlineObjects.anchor =  GridBagConstraints.WEST;
    gbc_checkFetchInlineObjects.insets = new Insets(0, 0, 5, 0);
    gbc_checkFetchInlineObjects.gridx = 0;
    gbc_checkFetchInlineObjects.gridy = 2;
    gbc_checkFetchInlineObjects.gridwidth = 3;
    panel.add(checkFetchInlineObjects, gbc_checkFetchInlineObjects);
    // Selected by default, so eventOk stores valFetchInlineObjects = 1 unless the user unticks it.
    checkFetchInlineObjects.setSelected(true);

    GridBagConstraints gbc_checkPageAsTransaction = new GridBagConstraints();
    gbc_checkPageAsTransaction.anchor =  GridBagConstraints.WEST;
    gbc_checkPageAsTransaction.insets = new Insets(0, 0, 5, 0);
    gbc_checkPageAsTransaction.gridx = 0;
    gbc_checkPageAsTransaction.gridy = 3;
    gbc_checkPageAsTransaction.gridwidth = 3;
    panel.add(checkPageAsTransaction, gbc_checkPageAsTransaction);
    checkPageAsTransaction.setSelected(false);
    
    
    GridBagConstraints gbc_checkSimulateUser = new GridBagConstraints();
    gbc_checkSimulateUser.anchor =  GridBagConstraints.WEST;
    gbc_checkSimulateUser.insets = new Insets(0, 0, 5, 0);
    gbc_checkSimulateUser.gridx = 0;
    gbc_checkSimulateUser.gridy = 4;
    gbc_checkSimulateUser.gridwidth = 3;
    panel.add(checkSimulateUser, gbc_checkSimulateUser);
    
    GridBagConstraints gbc_checkRetainUserData = new GridBagConstraints();
    gbc_checkRetainUserData.anchor =  GridBagConstraints.WEST;
    gbc_checkRetainUserData.insets = new Insets(0, 0, 5, 0);
    gbc_checkRetainUserData.gridx = 0;
    gbc_checkRetainUserData.gridy = 5;
    gbc_checkRetainUserData.gridwidth = 3;
    panel.add(checkRetainUserData, gbc_checkRetainUserData);
    
    
    GridBagConstraints gbc_checkUserAsRealBrowserUser = new GridBagConstraints();
    gbc_checkUserAsRealBrowserUser.anchor =  GridBagConstraints.WEST;
    gbc_checkUserAsRealBrowserUser.insets = new Insets(0, 0, 5, 0);
    gbc_checkUserAsRealBrowserUser.gridx = 0;
    gbc_checkUserAsRealBrowserUser.gridy = 6;
    gbc_checkUserAsRealBrowserUser.gridwidth = 3;
    panel.add(checkUserAsRealBrowserUser, gbc_checkUserAsRealBrowserUser);
    
    GridBagConstraints gbc_checkSaveHttpResponseBody = new GridBagConstraints();
    gbc_checkSaveHttpResponseBody.anchor =  GridBagConstraints.WEST;
    gbc_checkSaveHttpResponseBody.insets = new Insets(0, 0, 5, 0);
    gbc_checkSaveHttpResponseBody.gridx = 0;
    gbc_checkSaveHttpResponseBody.gridy = 7;
    gbc_checkSaveHttpResponseBody.gridwidth = 3;
    panel.add(checkSaveHttpResponseBody, gbc_checkSaveHttpResponseBody);
    checkSaveHttpResponseBody.setSelected(false);
    
    GridBagConstraints gbc_checkCaptureVideo = new GridBagConstraints();
    gbc_checkCaptureVideo.anchor =  GridBagConstraints.WEST;
    gbc_checkCaptureVideo.insets = new Insets(0, 0, 5, 0);
    gbc_checkCaptureVideo.gridx = 0;
    gbc_checkCaptureVideo.gridy = 8;
    gbc_checkCaptureVideo.gridwidth = 3;
    panel.add(checkCaptureVideo, gbc_checkCaptureVideo);
    
    // Both buttons are handled in actionPerformed, which compares their trimmed labels with "OK"
    // and "Cancel".
    btnOk.addActionListener(this);
    btnCancel.addActionListener(this);
  
    GridBagConstraints gbc_checkContinueTestonPageError = new GridBagConstraints();
    gbc_checkContinueTestonPageError.anchor =  GridBagConstraints.WEST;
    gbc_checkContinueTestonPageError.insets = new Insets(0, 0, 5, 0);
    gbc_checkContinueTestonPageError.gridx = 0;
    gbc_checkContinueTestonPageError.gridy = 9;
    gbc_checkContinueTestonPageError.gridwidth = 3;
    panel.add(checkContinueTestonPageError, gbc_checkContinueTestonPageError);
    // Default is to continue the session on page errors, giving valContinueTestonPageError = 1.
    checkContinueTestonPageError.setSelected(true);
    
    GridBagConstraints gbc_checkEnableDisableNsMon = new GridBagConstraints();
    gbc_checkEnableDisableNsMon.anchor =  GridBagConstraints.WEST;
    gbc_checkEnableDisableNsMon.insets = new Insets(0, 0, 5, 0);
    gbc_checkEnableDisableNsMon.gridx = 0;
    gbc_checkEnableDisableNsMon.gridy = 10;
    gbc_checkEnableDisableNsMon.gridwidth = 3;
    panel.add(checkEnableDisableNsMon, gbc_checkEnableDisableNsMon);
    // Selected by default. eventOk inverts this box, so the default stores
    // valCheckEnableDisableNsMon = 0.
    checkEnableDisableNsMon.setSelected(true);
    
    GridBagConstraints gbc_checkEnableScriptHeader = new GridBagConstraints();
    gbc_checkEnableScriptHeader.anchor =  GridBagConstraints.WEST;
    gbc_checkEnableScriptHeader.insets = new Insets(0, 0, 5, 0);
    gbc_checkEnableScriptHeader.gridx = 0;
    gbc_checkEnableScriptHeader.gridy = 11;
    gbc_checkEnableScriptHeader.gridwidth = 3;
    panel.add(checkEnableScriptHeader, gbc_checkEnableScriptHeader);
    checkEnableScriptHeader.setSelected(false);
       
    GridBagConstraints gbc_checkOverridePageThinkTime = new GridBagConstraints();
    gbc_checkOverridePageThinkTime.anchor =  GridBagConstraints.WEST;
    gbc_checkOverridePageThinkTime.insets = new Insets(0, 0, 5, 0);
    gbc_checkOverridePageThinkTime.gridx = 0;
    gbc_checkOverridePageThinkTime.gridy = 12;
    gbc_checkOverridePageThinkTime.gridwidth = 3;
    panel.add(checkOverridePageThinkTime, gbc_checkOverridePageThinkTime);
    // Handles only the SELECTED transition (state 1). Ticking the box enables the seconds field
    // unless debug mode is on, because debug mode fixes think time at 0. Unticking does not change
    // the field here.
    checkOverridePageThinkTime.addItemListener(new ItemListener() 
    {
      public void itemStateChanged(ItemEvent e) 
      {
        if (e.getStateChange() == 1) 
        {
          if(!runInDebugMode.isSelected())
            txtOverridePageThinkTime.setEnabled(true);
          else
            txtOverridePageThinkTime.setEnabled(false);
        }
      }
    });
    
    GridBagConstraints gbc_txtOverridePageThinkTime = new GridBagConstraints();
    gbc_txtOverridePageThinkTime.anchor =  GridBagConstraints.WEST;
    txtOverridePageThinkTime.setToolTipText("Enter Think Time");
    gbc_txtOverridePageThinkTime.insets = new Insets(5, 0, 5, 0);
    gbc_txtOverridePageThinkTime.gridx = 2;
    gbc_txtOverridePageThinkTime.gridy = 12;
    gbc_txtOverridePageThinkTime.ipadx = 20;
    gbc_txtOverridePageThinkTime.gridwidth = 1;
    panel.add(txtOverridePageThinkTime, gbc_txtOverridePageThinkTime);
    
    GridBagConstraints gbc_secondsLabelOverRide = new GridBagConstraints();
    gbc_secondsLabelOverRide.anchor =  GridBagConstraints.WEST;
    gbc_secondsLabelOverRide.insets = new Insets(5, 4, 5, 0);
    gbc_secondsLabelOverRide.gridx = 3;
    gbc_secondsLabelOverRide.gridy = 12;
    gbc_secondsLabelOverRide.gridwidth = 1;
    JLabel secondPanleSetting=new JLabel("seconds");
    panel.add(secondPanleSetting, gbc_secondsLabelOverRide);   
    // Matched case-sensitively here, unlike the equalsIgnoreCase checks in the constructor. The
    // debug checkbox is placed on row 14 only for type "C" with subtype HTTP or CLICK_AND_SCRIPT.
    String scriptTypeSCOPE = scriptFlowDataObj.getScriptType();
    String subScriptType=scriptFlowDataObj.getSubScriptType();
    if(scriptTypeSCOPE.equals("C") && (subScriptType.equals("HTTP")||(subScriptType.equals("CLICK_AND_SCRIPT"))))
    {
      GridBagConstraints gbc_checkDebugMode = new GridBagConstraints();
      gbc_checkDebugMode.anchor =  GridBagConstraints.WEST;
      gbc_checkDebugMode.insets = new Insets(0, 0, 5, 0);
      gbc_checkDebugMode.gridx = 0;
      gbc_checkDebugMode.gridy = 14;
      panel.add(runInDebugMode, gbc_checkDebugMode);
    }
       // Attached even when the checkbox is not placed on the panel; in that case it never becomes
       // selected.
       runInDebugMode.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent evt) {
        // Debug mode forces 1 user and 0 s think time. Calling setSelected(true) fires the item
        // listener above, which sees debug mode on and disables the field; the explicit disable
        // that follows does the same. Leaving debug mode re-enables both fields but keeps the
        // values already set.
        if (runInDebugMode.isSelected()) {
          txtNoOfUser.setText("1");
          txtNoOfUser.setEnabled(false);
          txtOverridePageThinkTime.setText("0");
          checkOverridePageThinkTime.setSelected(true);
          txtOverridePageThinkTime.setEnabled(false);
          
        } else { 
          txtNoOfUser.setEnabled(true);
          txtOverridePageThinkTime.setEnabled(true);
        }
      }
    });

    // Local to this method. Its action command "BROWSE_SCEN_PROF" is what actionPerformed matches,
    // since the text "Browse" matches none of the other labels.
    JButton browseScenProf= new JButton("Browse");
    browseScenProf.setActionCommand("BROWSE_SCEN_PROF");
    browseScenProf.addActionListener(this);
    
    GridBagConstraints gbc_scenProfileChk = new GridBagConstraints();
    gbc_scenProfileChk.anchor =  GridBagConstraints.WEST;
    gbc_scenProfileChk.gridx = 0;
    gbc_scenProfileChk.gridy = 13;
    gbc_scenProfileChk.insets = new Insets(0, 0, 5, 0);
    gbc_scenProfileChk.gridwidth = 1;
    panel.add(scenProfileChk, gbc_scenProfileChk);
    // The path field and Browse button follow this checkbox. The field itself stays non-editable,
    // so a path can only come from the chooser.
    scenProfileChk.addActionListener(new ActionListener() {
      
      @Override
      public void actionPerformed(ActionEvent arg0) {
        if(scenProfileChk.isSelected())
        {
          scenProfPathTxt.setEnabled(true);
          browseScenProf.setEnabled(true);
        }
        else
        {
          scenProfPathTxt.setEnabled(false);
          browseScenProf.setEnabled(false);
        }
      }
    });
    
    GridBagConstraints gbc_scenProfPathTxt = new GridBagConstraints();
    gbc_scenProfPathTxt.gridx = 1;
    gbc_scenProfPathTxt.anchor =  GridBagConstraints.WEST;
    gbc_scenProfPathTxt.gridy = 13;
    gbc_scenProfPathTxt.ipadx = 200;
    gbc_scenProfPathTxt.gridwidth = 3;
    // The negative left inset pulls the path field 60 pixels left so it sits close to the checkbox
    // in column 0.
    gbc_scenProfPathTxt.insets = new Insets(5,-60, 5, 0);
    panel.add(scenProfPathTxt , gbc_scenProfPathTxt);
    
    GridBagConstraints gbc_scenProfileBrowse = new GridBagConstraints();
    gbc_scenProfileBrowse.gridx = 3;
    gbc_scenProfileBrowse.anchor =  GridBagConstraints.WEST;
    gbc_scenProfileBrowse.gridy = 13;
    gbc_scenProfileBrowse.gridwidth = 1;
    gbc_scenProfileBrowse.insets = new Insets(4, 4, 5, 0);
    panel.add(browseScenProf, gbc_scenProfileBrowse);
    // The scenario-profile controls start disabled, matching the unticked checkbox.
    scenProfPathTxt.setEnabled(false);
    scenProfPathTxt.setEditable(false);
    browseScenProf.setEnabled(false);
        
    //runlogic selection, shown only when runlogics are available
    GridBagConstraints gbc_runlogic = new GridBagConstraints();
    // The same constraints object is reused for the checkbox (column 0) and then the combo box
    // (column 1). It is safe to change between adds because GridBagLayout copies constraints when
    // a component is added.
    gbc_runlogic.anchor =  GridBagConstraints.WEST;

    gbc_runlogic.insets = new Insets(0, 0, 5, 0);
    gbc_runlogic.gridx = 0;
    gbc_runlogic.gridy = 15;
    
    runlogicCheckBox.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent arg0)
      {
        if(runlogicCheckBox.isSelected())
          runlogicComboBox.setEnabled(true);
        else
          runlogicComboBox.setEnabled(false);
      }
    });
    // Runlogic controls are added only when at least one runlogic was found.
    if(rLsList.size() > 0)
      panel.add(runlogicCheckBox, gbc_runlogic);

    gbc_runlogic.anchor =  GridBagConstraints.WEST;
    gbc_runlogic.insets = new Insets(0, 0, 5, 0);
    gbc_runlogic.gridx = 1;
    gbc_runlogic.gridy = 15;
    
    if(rLsList.size() > 0)
      panel.add(runlogicComboBox, gbc_runlogic);
    
   
    //buttons move one row down when the runlogic row is shown
    int addIndx = rLsList.size() > 0 ? 1: 0;


    // addIndx is 1 when the runlogic row occupies row 15, so the buttons go to row 16; otherwise
    // they take row 15.
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.insets = new Insets(10, 0, 0, 60);
    gbc.anchor = GridBagConstraints.EAST;
    gbc.ipady = -5;
    gbc.gridx = 0;
    gbc.gridy = 15+addIndx;
    panel.add(btnAdvance, gbc);

    GridBagConstraints gbc1 = new GridBagConstraints();
    gbc1.insets = new Insets(10, 10, 0, 0);
    gbc1.anchor = GridBagConstraints.EAST;
    gbc1.ipady = -5;
    gbc1.gridx = 1;
    gbc1.gridy = 15+addIndx;
    panel.add(btnOk, gbc1);

    GridBagConstraints gbc2 = new GridBagConstraints();
    gbc2.anchor = GridBagConstraints.WEST;
    gbc2.insets = new Insets(10, 10, 0, 0);
    gbc2.ipady = -5;
    gbc2.gridx = 2;
    gbc2.gridy = 15+addIndx;
    panel.add(btnCancel, gbc2);
    // Resets users and sessions to 1 and think time to "0" with its field disabled. It runs every
    // time the window is shown.
    setDefaultValues();
    
    JScrollPane jScrollPane = new JScrollPane(panel);
    jScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
    
    JPanel dialogPanel = new JPanel();
    dialogPanel.setLayout(new GridBagLayout());
    
    GridBagConstraints gbc3 = new GridBagConstraints();
    gbc3.gridx=0;
    gbc3.gridy=0;
    gbc3.weightx=1;
    gbc3.weighty=1;
    gbc3.fill = GridBagConstraints.BOTH;
    gbc3.anchor = GridBagConstraints.NORTHWEST;
    gbc3.insets=new Insets(0,0,0,0);
    dialogPanel.add(jScrollPane,gbc3);
    // JOptionPane.createDialog returns a modal dialog. Removing the option pane's default children
    // first leaves only dialogPanel inside it.
    JOptionPane optionpane = new JOptionPane();
    optionpane.removeAll();
    dialog = optionpane.createDialog(ScriptMain.getFrameObj(), ScriptMain.controllerSpecificInformation+" Test Script Options");
    dialog.setResizable(true);
    optionpane.add(dialogPanel, "Center");
    // Picks the dialog's width and height percentages from the screen width. Widths between 900
    // and 1000, between 1100 and 1200, and exactly 1300 fall through to the last branch. Example:
    // a 1366x768 screen is over 1300 wide but not under 700 high, so it gets 35% by 70%.
    double width=Toolkit.getDefaultToolkit().getScreenSize().getWidth();
    double height=Toolkit.getDefaultToolkit().getScreenSize().getHeight();
    if (width <= 900) 
    {
      setScreenSize(50, 55);
    }
    else if (width>1000 && width<1100)
    {
      setScreenSize(40, 50);
    }
    else if (width>=1200 && width<1300)
    {
      setScreenSize(33, 60);
    }
    else if(width>1300 && height<700)
    {
      setScreenSize(33, 70);
    }
    else 
    {
      setScreenSize(35, 70);
    }
    // The dialog is modal, so this call blocks until OK or Cancel disposes it. The calls after it
    // run only once it has closed.
    dialog.setVisible(true);
    dialog.setFocusable(true);
    dialog.setResizable(true);
    if (dialog.isShowing())
      dialog.toFront();
  }
  
  /**
   * Builds the Java class path tab from the dto. A previously confirmed path is shown only when it
   * was marked as selected. It assigns the checksetJavaClassPath and txtJavaClassPath fields that
   * the advanced OK handler and validateAdvanceSetting read, and it is only called for JAVA
   * scripts.
   */
  private JPanel createJavaClassSettingPanel()
  {
     javaClassPanel = new JPanel();
    txtJavaClassPath=new JTextField(50);
    if(dto.isJavaClassPathSelected())
      txtJavaClassPath.setText(dto.getJavaClassPath());
    else
      txtJavaClassPath.setEnabled(false);
    GridBagConstraints javaClassGbc=new GridBagConstraints();
    checksetJavaClassPath=new JCheckBox("Set Java Class Path");
    checksetJavaClassPath.setSelected(dto.isJavaClassPathSelected());
    javaClassGbc.insets = new Insets(0, 0, 0, 0);
    javaClassGbc.gridy = 0;
    javaClassGbc.gridx = 0;
    javaClassGbc.gridwidth =1;
    javaClassGbc.weightx = 0;
    javaClassPanel.add(checksetJavaClassPath,javaClassGbc);
    
    // State 1 is ItemEvent.SELECTED. The path field is enabled only while the checkbox is ticked,
    // and the OK handler uses that enabled state to decide whether to save the path.
    checksetJavaClassPath.addItemListener(new ItemListener() 
    {
      @Override
      public void itemStateChanged(ItemEvent e)
      {
        if (e.getStateChange() == 1) 
        {
          txtJavaClassPath.setEnabled(true);
        }
        else
          txtJavaClassPath.setEnabled(false);
      }
    });
    
    txtJavaClassPath.setToolTipText("Enter Class Path");
    javaClassGbc.insets = new Insets(0, 0, 0, 0);
    javaClassGbc.gridx = 1;
    javaClassPanel.add(txtJavaClassPath,javaClassGbc);
   return javaClassPanel;
  }
  
  /**
   * Rebuilds the advanced dialog from the dto each time it is opened. It has a proxy tab, a Java
   * tab for JAVA scripts, and an Others tab for timeouts. Values reach the dto only through its OK
   * button; Cancel throws all edits away. Any exception while building is printed and the dialog
   * is not shown.
   */
  private void advanceSettingPanel()
  {
    JPanel panel= null;
    try{
      JTabbedPane tabPane=new JTabbedPane();
      String type=scriptFlowDataObj.getScriptType();
      
      
      panel = new JPanel();
      panel.setLayout(new GridBagLayout());
      
      JPanel javaClassJavaPanel=new JPanel();
      // txtJavaClassPath and checksetJavaClassPath exist only after this branch. Later uses are
      // guarded by the same JAVA type check.
      if(type.equalsIgnoreCase("JAVA"))
      {
        GridBagLayout gbcJavaClassPanel=new GridBagLayout();
        javaClassJavaPanel.add(createJavaClassSettingPanel(),gbcJavaClassPanel);
      }
      GridBagConstraints gbc=new GridBagConstraints();
     
      checkHttpProxy=new JCheckBox("HTTP Proxy");
      // setSelected runs before the item listener is added, so restoring the saved state fires no
      // event.
      checkHttpProxy.setSelected(dto.isHttpProxySelected());
      gbc.insets = new Insets(5, 0, 0, 0);
      gbc.anchor = GridBagConstraints.WEST;
      gbc.gridx = 0;
      gbc.gridy = 0;
      panel.add(checkHttpProxy,gbc);
      
      txtHttpProx=new JTextField(45);
      txtHttpPort=new JTextField(5);
      // The port defaults to "80". The saved port replaces it only when the HTTP proxy was
      // previously selected.
      txtHttpPort.setText("80");
      if(dto.isHttpProxySelected())
      {
        txtHttpProx.setText(dto.getHttpProxy());
        txtHttpPort.setText(dto.getHttpPort());
      }else
      {
        txtHttpProx.setEnabled(false);
        txtHttpPort.setEnabled(false);
      }
        // It refers to useASHttps, which is created further down. That is fine because the
        // listener only runs after the dialog is built. Turning the HTTP proxy off also clears
        // "use same proxy", since that option copies the HTTP values.
        checkHttpProxy.addItemListener(new ItemListener() 
        {
          public void itemStateChanged(ItemEvent e) 
          {
            if (e.getStateChange() == 1) 
            {
              useASHttps.setEnabled(true);
              txtHttpProx.setEnabled(true);
              txtHttpPort.setEnabled(true);
            } else
            {
              useASHttps.setEnabled(false);
              useASHttps.setSelected(false);
              txtHttpProx.setEnabled(false);
              txtHttpPort.setEnabled(false);
            }
          }
        });
        
      
        
        txtHttpProx.setToolTipText("Enter proxy"); 
        gbc.insets = new Insets(5, 10, 0, 0);
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 1;
        gbc.weightx=0.8;
        panel.add(txtHttpProx,gbc);
        
        JLabel lblPort=new JLabel("Port");
        gbc.insets = new Insets(5, 0, 5, 0);
        gbc.gridx = 2;
        panel.add(lblPort, gbc);
        
        // Keeps only digits and backspace in the port field.
        txtHttpPort.addKeyListener(new KeyAdapter() {
          public void keyTyped(KeyEvent e) {
            char keyChar = e.getKeyChar();
            if ((keyChar < '0' || keyChar > '9') && keyChar != KeyEvent.VK_BACK_SPACE) {
              e.consume(); // ignore event
            }
          }
        });
        gbc.insets = new Insets(5, 0, 0, 0);
        gbc.gridx = 3;
        panel.add(txtHttpPort,gbc);
        checkHttpsProxy=new JCheckBox("SSL Proxy");
        // Restores the saved SSL state before any listener is attached, so no event fires here.
        checkHttpsProxy.setSelected(dto.isSSLProxySelected());
        gbc.insets = new Insets(8, 0, 0, 0);
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx=0;
        // First of two item listeners on this checkbox. Besides the text fields, it locks and
        // clears "use same proxy", because a separate SSL proxy and a shared proxy cannot both
        // apply. Unticking SSL enables that option again.
        checkHttpsProxy.addItemListener(new ItemListener() {
          
          @Override
          public void itemStateChanged(ItemEvent e) {
            if (e.getStateChange() == 1) 
            {
              txtHttpsProx.setEnabled(true);
              useASHttps.setEnabled(false);
              useASHttps.setSelected(false);
              
              txtHttpsPort.setEnabled(true);
            }
            else
            {
              txtHttpsProx.setEnabled(false);
              useASHttps.setEnabled(true);
              txtHttpsPort.setEnabled(false);
            }
          }
        });
        panel.add(checkHttpsProxy,gbc);
        
        // These fields are created after the listeners that use them were registered. Like the
        // port above, the SSL port defaults to "80" unless saved values exist.
        txtHttpsProx = new JTextField(45);
        txtHttpsPort = new JTextField(5);
        txtHttpsPort.setText("80");

        if(dto.isSSLProxySelected())
        {
          txtHttpsProx.setText(dto.getHttpsProxy());
          txtHttpsPort.setText(dto.getHttpsPort());
        }
        else
        {
          txtHttpsProx.setEnabled(false);
          txtHttpsPort.setEnabled(false);
        }
        // Second listener on the same checkbox; it only toggles the SSL host and port fields,
        // which the first listener also does.
        checkHttpsProxy.addItemListener(new ItemListener()
        {
          public void itemStateChanged(ItemEvent e) 
          {
            if (e.getStateChange() == 1)
            {
              txtHttpsProx.setEnabled(true);
              txtHttpsPort.setEnabled(true);
            } 
            else 
            {
              txtHttpsProx.setEnabled(false);
              txtHttpsPort.setEnabled(false);
            }
          }
        });
        txtHttpsProx.setToolTipText("Enter proxy");
        gbc.insets = new Insets(10, 10, 0, 0);
        gbc.gridx = 1;
        panel.add(txtHttpsProx,gbc);
        JLabel sslPorrtLabel=new JLabel("Port");
        gbc.insets = new Insets(10, 0, 0, 0);
        gbc.gridx = 2;
        panel.add(sslPorrtLabel,gbc);
        txtHttpsPort.addKeyListener(new KeyAdapter() 
        {
          @Override
          public void keyTyped(KeyEvent e){
            char keyChar = e.getKeyChar();
            if ((keyChar < '0' || keyChar > '9') && keyChar != KeyEvent.VK_BACK_SPACE) {
              e.consume(); // ignore event
            }
          }
        });
        gbc.insets = new Insets(10, 0, 0, 0);
        gbc.gridx = 3;
        gbc.weightx=0;
        gbc.fill=GridBagConstraints.NONE;
        panel.add(txtHttpsPort,gbc);
        // Restored from the dto and enabled only when it was saved as selected. Otherwise it waits
        // for the HTTP proxy checkbox to enable it.
        useASHttps = new JCheckBox("Use same proxy server for both protocols");
        useASHttps.setSelected(dto.isUseAsHttps());
        if(dto.isUseAsHttps())
          useASHttps.setEnabled(true);
        else
          useASHttps.setEnabled(false);
        gbc.insets = new Insets(5, 0, 0, 0);
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.gridwidth=6;
        // Ticking it clears and locks the SSL proxy and its fields, so the HTTP proxy serves both
        // protocols. Unticking unlocks the SSL checkbox and re-enables its fields only if it is
        // still selected; it was cleared on tick, so normally they stay disabled.
        useASHttps.addItemListener(new ItemListener()
        {
          public void itemStateChanged(ItemEvent e) {
            if (e.getStateChange() == 1)
            {
              checkHttpsProxy.setSelected(false);
              checkHttpsProxy.setEnabled(false);
              txtHttpsProx.setEnabled(false);
              txtHttpsPort.setEnabled(false);
              
            } else {
              checkHttpsProxy.setEnabled(true);
              if(checkHttpsProxy.isSelected())
              {
                txtHttpsProx.setEnabled(true);
                txtHttpsPort.setEnabled(true);
              }
            }
          }
        });
        panel.add(useASHttps,gbc);
        
        JPanel buttonPanel=new JPanel();
        buttonPanel.setLayout(new GridBagLayout());
        GridBagConstraints pbc = new GridBagConstraints();
        btnAdvanceOk = new JButton(" OK ");
        // Saves the advanced values into the dto in order: class path, HTTP proxy (also copied to
        // HTTPS when shared), SSL proxy, timeouts, then the checkbox flags. The dialog closes only
        // when validation passes and the timeout check below does not return early.
        btnAdvanceOk.addActionListener(new ActionListener() {
          
          @Override
          public void actionPerformed(ActionEvent arg0) {
            if(validateAdvanceSetting())
            {
              // The enabled state of each text field decides what is stored; it mirrors its
              // checkbox. Disabled fields leave the dto's earlier values untouched.
              if(type.trim().equalsIgnoreCase("JAVA") && txtJavaClassPath.isEnabled())
                dto.setJavaClassPath(txtJavaClassPath.getText());
              if(txtHttpProx.isEnabled())
              {
                dto.setHttpProxy(txtHttpProx.getText());
                dto.setHttpPort(txtHttpPort.getText());
                // With a shared proxy, the HTTPS settings copy the HTTP host and port. The SSL
                // fields are disabled in this mode, so the block below does not overwrite them.
                if(useASHttps.isSelected())
                {
                  dto.setHttpsProxy(txtHttpProx.getText());
                  dto.setHttpsPort(txtHttpPort.getText());
                }
              }
              if(txtHttpsProx.isEnabled())
              {
                dto.setHttpsProxy(txtHttpsProx.getText());
                dto.setHttpsPort(txtHttpsPort.getText());
              }
              // Both spinners are read only when the response timeout is enabled. Example:
              // no-activity 60 and response 30 is rejected because 60 > 30, while 60 and 60 is
              // accepted.
              if(enableHttpResponseTimeoutChk.isSelected())
              {
                int noActivityTimeout=Integer.parseInt(httpNoActivityTimeout.getValue().toString());
                int responseTimeout = Integer.parseInt(enableHttpResponseTimeout.getValue().toString());
                if(noActivityTimeout > responseTimeout)
                {
                  JOptionPane.showMessageDialog(null,"Enable HTTP Response Timeout cannot be less than HTTP No Activity Timeout.","INFORMATION", JOptionPane.INFORMATION_MESSAGE);
                  // Returning here keeps the dialog open. Proxy and class path values set above
                  // have already been written to the dto.
                  return;
                }
                dto.setEnableHttpResponseTimeoutValue(responseTimeout);
                dto.setHttpNoActivityTimeoutValue(noActivityTimeout);
              }
              // The enabled flag is stored even when it is off; in that case the spinner values
              // are not copied.
              dto.setEnableHttpResponseTimeout(enableHttpResponseTimeoutChk.isSelected());
              
            try
            {
              // These flags tell the next advanced dialog which saved values to restore and which
              // fields to enable.
              dto.setUseAsHttps(useASHttps.isSelected());
              if(type.equalsIgnoreCase("JAVA"))
                dto.setJavaClassPathSelected(checksetJavaClassPath.isSelected());
              dto.setHttpProxySelected(checkHttpProxy.isSelected());
              dto.setSSLProxySelected(checkHttpsProxy.isSelected());
            } catch (Exception e)
            {
              e.printStackTrace();           
            }
              advacedDialog.dispose();
            }
          }
        });
        pbc.insets = new Insets(0, 0, 0, 0);
        pbc.gridx = 0;
        pbc.gridy = 0;
        buttonPanel.add(btnAdvanceOk, pbc);
        
        btnAdvanceCancel = new JButton(" Cancel ");
        btnAdvanceCancel.addActionListener(new ActionListener() {
          
          @Override
          public void actionPerformed(ActionEvent arg0) {
            // Closes without writing anything, so the dto keeps its earlier values.
            advacedDialog.dispose();
            
          }
        });
        pbc.insets = new Insets(0, 0, 0, 0);
        pbc.gridx = 1;
        pbc.gridy = 0;
        buttonPanel.add(btnAdvanceCancel, pbc);
        
        // Tabs are added in order: proxy, then Java (JAVA scripts only), then Others.
        tabPane.addTab("Proxy Settings",panel);
        
        if(type.equalsIgnoreCase("JAVA"))
          tabPane.addTab("Java Settings",javaClassJavaPanel);
         JScrollPane scroll = new JScrollPane(otherSettingPanel());
         scroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
         scroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
         // A component has one parent, so adding scroll as a tab just below moves it out of
         // buttonPanel.
         buttonPanel.add(scroll,pbc);
        
         tabPane.addTab("Others",scroll);
         
         
        // The tabs and buttons are added after createDialog has built the dialog around this
        // option pane.
        JOptionPane optionpane = new JOptionPane();
        optionpane.removeAll();
        advacedDialog = optionpane.createDialog(ScriptMain.getFrameObj(), ScriptMain.controllerSpecificInformation+" Test Script Advance Settings Options");
        optionpane.add(tabPane , "Center");
        optionpane.add(buttonPanel , "Center");
        
        advacedDialog.setResizable(true);

        // Only the OS name decides the fixed height of 210 pixels and a width of 768 on Linux or
        // 580 elsewhere.
        if (System.getProperty("os.name").toLowerCase().contains("linux")) 
        {
          advacedDialog.setSize(768, 210);
        }
        else
        {
          advacedDialog.setSize(580, 210);
        }
        advacedDialog.setVisible(true);
        advacedDialog.setFocusable(true);
        if (advacedDialog.isShowing())
          advacedDialog.toFront();
    	}catch(Exception e)
    	{
    	  e.printStackTrace();
    	}
    
  }
  
  /**
   * Builds the Others tab and assigns the two timeout spinners and the response-timeout checkbox
   * that the advanced OK handler reads. It must run before that handler, which it does because
   * advanceSettingPanel calls it while building the dialog.
   */
  private JPanel otherSettingPanel() 
  {
    JPanel panel = new JPanel();
    panel.setLayout(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.anchor=GridBagConstraints.NORTHWEST;
    JLabel httpNoActivityTimeoutLabel = new JLabel("HTTP No Activity Timeout");
    gbc.weightx=0;
    gbc.gridwidth=1;
    gbc.insets = new Insets(0, 5, 0, 0);
    gbc.gridy = 0;
    gbc.gridx = 0;
    panel.add(httpNoActivityTimeoutLabel,gbc);
    // Allows 0 to 10000 in steps of 1, starting at 60 until the dto value is applied.
    SpinnerNumberModel model1 = new SpinnerNumberModel(60,0,10000, 1);
    httpNoActivityTimeout = new JSpinner(model1);
    // The dto value replaces the model's initial 60 right away.
    httpNoActivityTimeout.setValue(dto.getHttpNoActivityTimeoutValue());
    gbc.gridx=1;
    gbc.insets = new Insets(0, 0, 0, 0);
    panel.add(httpNoActivityTimeout,gbc);
    JLabel secondsLabel1=new JLabel("sec");
    gbc.gridx=2;
    gbc.ipadx = 2;
    panel.add(secondsLabel1,gbc);
    // Allows 0 to 10000 in steps of 1. The spinner and its "sec" label are enabled only while the
    // checkbox is ticked, restored from the dto and toggled by the listener below.
    SpinnerNumberModel model2 = new SpinnerNumberModel(0,0,10000, 1);
    enableHttpResponseTimeout = new JSpinner(model2);
    enableHttpResponseTimeout.setEnabled(dto.isEnableHttpResponseTimeout());
    JLabel responseTimeoutSecLabel=new JLabel("sec");
    responseTimeoutSecLabel.setEnabled(dto.isEnableHttpResponseTimeout());
    enableHttpResponseTimeoutChk = new JCheckBox("Enable HTTP Response Timeout");
    enableHttpResponseTimeoutChk.setSelected(dto.isEnableHttpResponseTimeout());
    gbc.gridx=3;
    gbc.insets = new Insets(0, 3, 0, 0);
    gbc.weightx=.1;
    enableHttpResponseTimeoutChk.addActionListener(new ActionListener() {
  
      @Override
      public void actionPerformed(ActionEvent arg0) {
        if(enableHttpResponseTimeoutChk.isSelected())
        {
          enableHttpResponseTimeout.setEnabled(true);
          responseTimeoutSecLabel.setEnabled(true);
        }
        else
        {
          enableHttpResponseTimeout.setEnabled(false);
          responseTimeoutSecLabel.setEnabled(false);
        }
      }
    });
    panel.add(enableHttpResponseTimeoutChk, gbc);
    // The saved response timeout is shown even while the spinner is disabled.
    enableHttpResponseTimeout.setValue(dto.getEnableHttpResponseTimeoutValue());
    gbc.gridx=4;
    gbc.weightx=0;
    panel.add(enableHttpResponseTimeout,gbc);
    gbc.gridx=5;
    panel.add(responseTimeoutSecLabel,gbc);
    return panel;
  }
  
  /**
   * Sets users and sessions to 1 and think time to "0" with the think-time field disabled. It runs
   * at the end of showWindow, after the listeners are attached.
   */
  private void setDefaultValues() {
    scriptLog.debugLog(className, "setDefaultValues", "", "", "method called.");
    txtNoOfUser.setText("1");
    txtNoOfIteration.setText("1");
    txtOverridePageThinkTime.setText("0");
    txtOverridePageThinkTime.setEnabled(false);
  }

  /**
   * w and h are percentages of the screen size. The dialog is sized to them and centred. Example:
   * on a 1280x1024 screen with 33 and 60 it becomes 422x614 at (429, 205).
   */
  private void setScreenSize(int w, int h) 
  {
    scriptLog.debugLog(className, "setScreenSize", "", "", "method called.");
    Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
    // Integer division truncates: 1280 * 33 / 100 = 422.
    int width = (dim.width * w) / 100;
    int height = (dim.height * h) / 100;

    int x = (dim.width - width) / 2;
    int y = (dim.height - height) / 2;
    dialog.setSize(width, height);
    dialog.setLocation(x, y);
  }

  /**
   * Handles only events whose source class is exactly JButton. The label is trimmed and compared
   * first; the Browse button, whose label matches none of those, is recognised by its action
   * command.
   */
  public void actionPerformed(ActionEvent e) 
  {
    JButton btnTmp = null;
    scriptLog.debugLog(className, "actionPerformed", "", "", "method called.");
    String action = e.getActionCommand();
    // Compares class names as strings, so only plain JButton instances pass; subclasses would not.
    if (e.getSource().getClass().toString().equals("class javax.swing.JButton")) 
    {
      btnTmp = (JButton) e.getSource();
      if (btnTmp.getText().trim().equals("Cancel")) 
      {
        dialog.dispose();
      } 
      else if (btnTmp.getText().trim().equals("OK")) 
      {
        // The dialog closes only after validation succeeds and eventOk has started the test. A
        // failed validation shows a message and leaves the dialog open.
        if (validateValues()) 
        {
          eventOk();
          dialog.dispose();
        }
      }else if(btnTmp.getText().trim().equals("Advance Settings"))
      {
        // Opens the modal advanced dialog on top of the main one. Its OK writes into the dto that
        // eventOk later passes on.
        advanceSettingPanel();
      }else if(action.equals("BROWSE_SCEN_PROF"))
      {
        // The chooser is given this buffer, and the code below reads the chosen path from it. If
        // nothing is written, the buffer stays empty and neither branch below changes the field.
        StringBuffer scenProfPath=new StringBuffer();
        // root is the workspace base for the current profile, and rootPath is the project's
        // scenario_profiles folder under it. root is also stripped from the chosen path below.
        String root="/home/cavisson/"+scriptMain.scriptConfig.getValue("controllerInfo")+"/"+"workspace"+"/"+scriptMain.getWorkspaceWithProfilePath(ScriptMain.profile)+"/"+"cavisson";
        String rootPath="/home/cavisson/"+scriptMain.scriptConfig.getValue("controllerInfo")+"/"+"workspace"+"/"+scriptMain.getWorkspaceWithProfilePath(ScriptMain.profile)+"/"+"cavisson"+"/"+projectName+"/"+subProjectName+"/scenario_profiles";
        try {
          // A failure here is logged and reported, but the path checks below still run on whatever
          // the buffer holds.
          new FileAndDirChooser(null, scenProfPath, rootPath, root, "F");
        }catch(Exception e1)
        {
          scriptLog.stackTraceLog(className, "actionPerformed", "",
              "", "", e1);
          JOptionPane.showMessageDialog(null, "Scenario profile not found ", "Error", JOptionPane.ERROR_MESSAGE);
        }
        String[] path=scenProfPath.toString().split("/");
        // The chosen file's parent folder must be named scenario_profiles. An empty result splits
        // to one element, so this check is skipped and the startsWith check below fails.
        if(path.length>=2 && !path[path.length-2].equals("scenario_profiles"))
        {
          JOptionPane.showMessageDialog(null, "Select file from scenario_profiles directory.", "Error", JOptionPane.ERROR_MESSAGE);
        }
        else if((scenProfPath.toString()).startsWith(root))
        {
          // Stores the path relative to root. Example: root/A/B/scenario_profiles/f becomes
          // A/B/scenario_profiles/f.
          String p=(scenProfPath.toString()).replace(root+"/","");
          scenProfPathTxt.setText(p);
          scenProfPathTxt.setToolTipText(p);
        }
          
      }
    }
  }

  /**
   * Turns the main-form checkboxes into 0/1 flags, converts think time to milliseconds, and fills
   * the dto. It then starts a new ScriptTest thread with that dto. It relies on validateValues
   * having checked the numeric fields first.
   */
  private void eventOk() 
  {
    scriptLog.debugLog(className, "eventOk", "", "", "method called.");
    int valFetchInlineObjects = 1;
    int valPageAsTransaction = 1;
    int valSimulateUser=1;
    int valRetainData=1;
    // -1 is stored when think time is not overridden.
    int valOverrideThinkTime = -1;
    int valContinueTestonPageError = 1;
    int valCheckEnableDisableNsMon = 1;
    boolean valCaptureVideo=false;
    int valEnableScriptHeader=1;
    int valCheckUserBrowserUser=0;
    int valCheckSaveHttpResponsebody=0;
    String scenProfPath=null;
    valCaptureVideo=checkCaptureVideo.isSelected();
    if (checkFetchInlineObjects.isSelected()) {
      valFetchInlineObjects = 1;
    } else 
    {
      valFetchInlineObjects = 0;
    }

    // Inverted on purpose against the label: a ticked "Disable NetStorm Monitors" stores 0, and an
    // unticked box keeps the initial 1.
    if (checkEnableDisableNsMon.isSelected())
    {
      valCheckEnableDisableNsMon = 0;
    }
    
    if (checkEnableScriptHeader.isSelected())
    {
      valEnableScriptHeader = 1;
    }
    else
    {
      valEnableScriptHeader = 0;
    }
    if (checkContinueTestonPageError.isSelected())
    {
      valContinueTestonPageError = 1;
    } else
    {
      valContinueTestonPageError = 0;
    }
    if (checkPageAsTransaction.isSelected())
    {
      valPageAsTransaction = 1;
    } 
    else 
    {
      valPageAsTransaction = 0;
    }
    
    if(checkSimulateUser.isSelected())
      valSimulateUser=1;
    else
      valSimulateUser=0;
    
    
    if(checkRetainUserData.isSelected())
      valRetainData=1;
    else
      valRetainData=0;

    if(checkUserAsRealBrowserUser.isSelected())
      valCheckUserBrowserUser=1;
    else
      valCheckUserBrowserUser=0;
      
    
    if(checkSaveHttpResponseBody.isSelected())
      valCheckSaveHttpResponsebody=1;
    else
      valCheckSaveHttpResponsebody=0;

    if (checkOverridePageThinkTime.isSelected()) 
    {
      // Seconds become whole milliseconds, truncated toward zero. Example: "2.5" gives 2500 and
      // "0.0004" gives 0.
      valOverrideThinkTime = (int) (Double.parseDouble(txtOverridePageThinkTime.getText()) * 1000); 

    }
    // For CLICK_AND_SCRIPT the real-browser flag is always 1, even though its checkbox is hidden
    // for that subtype.
    if(subtype.trim().equalsIgnoreCase("CLICK_AND_SCRIPT"))
    {
      valCheckUserBrowserUser=1;  
    }
    scriptLog.debugLog(className, "eventOk", "", "", " NoOfUser = " + txtNoOfUser.getText() + " ,Iteration =  " + Integer.parseInt(txtNoOfIteration.getText()) + " ,valFetchInlineObjects = " + valFetchInlineObjects + " ,valPageAsTransaction = " + valPageAsTransaction + ", valOverrideThinkTime = " + valOverrideThinkTime + ", valContinueTestonPageError = " + valContinueTestonPageError + ", valCheckEnableDisableNsMon = "  + valCheckEnableDisableNsMon + ",valCheckEnableScriptHeader = " + valEnableScriptHeader+ ",valRetainData = " + valRetainData + ",valSaveHttpresponse = " + valCheckSaveHttpResponsebody);
    // A path of exactly four parts drops the third. Example: A/B/scenario_profiles/f becomes
    // A/B/f. Any other depth is stored as typed. With the box unticked or the field empty, null is
    // stored.
    if(scenProfileChk.isSelected() && !(scenProfPathTxt.getText()).equals(""))
    {
      String[] tempScenProfPath=scenProfPathTxt.getText().split("/");
      if(tempScenProfPath.length==4)
        scenProfPath=tempScenProfPath[0]+"/"+tempScenProfPath[1]+"/"+tempScenProfPath[3];
      else
        scenProfPath=scenProfPathTxt.getText();
    }
      
    // getSelectedItem is called only when the checkbox is ticked. The checkbox is only shown when
    // the list is non-empty, so the combo then has an entry.
    if(runlogicCheckBox.isSelected()){
      dto.setRunlogicName(runlogicComboBox.getSelectedItem().toString());
    }
    // The user and session fields already passed Integer.parseInt in validateValues, so the catch
    // below is not expected to run in normal use.
    try 
    {
      dto.setUser(Integer.parseInt(txtNoOfUser.getText()));
      dto.setIteration(Integer.parseInt(txtNoOfIteration.getText()));
      dto.setValFetchInlineObjects(valFetchInlineObjects);
      dto.setValPageAsTransaction(valPageAsTransaction);
      dto.setValOverrideThinkTime(valOverrideThinkTime);
      dto.setValSimulateUser(valSimulateUser);
      dto.setValRetainData(valRetainData);
      dto.setValContinueTestonPageError(valContinueTestonPageError);
      dto.setValCheckEnableDisableNsMon(valCheckEnableDisableNsMon);
      dto.setValCheckEnableScriptHeader(valEnableScriptHeader);
      dto.setValcheckUserAsRealBrowserUser(valCheckUserBrowserUser);
      dto.setValCheckSaveHttpResponsebody(valCheckSaveHttpResponsebody);
      dto.setValCaptureVideo(valCaptureVideo);
      dto.setDebugerModeOn(runInDebugMode.isSelected());
      dto.setScenarioProfPath(scenProfPath);
    } 
    catch (NumberFormatException nfe) 
    {
      nfe.printStackTrace();
    }

    // Debug runs save breakpoints and close editor tabs before the test starts.
    if (runInDebugMode.isSelected()) {
      closeAllOpenEditorTab();
    }

    // Replaces the scriptTest passed to the constructor with one built from the completed dto. The
    // thread is started only after the progress bar is reset.
    scriptTest = new ScriptTest(profileName,projectName, subProjectName, scriptName, scriptMain, scriptLog, dto);
    Thread t1 = new Thread(scriptTest, "" + "ThreadScriptTest");
    // The bar is hidden, relabelled, then shown again so that it appears with the new message.
    scriptMain.progressBar.setVisible(false);
    scriptMain.progressBar.setLabelMsg("Starting script testing...");
    scriptMain.progressBar.setVisible(true);
    t1.start();
  }

  /**
   * Returns false with a message for a blank class path (JAVA only, when ticked) or for a blank
   * HTTP or HTTPS proxy whose field is enabled. Any exception is printed and counts as a failure.
   */
  private boolean validateAdvanceSetting()
  {
    try{
      // The && short-circuits, so checksetJavaClassPath is touched only for JAVA scripts, the only
      // case where createJavaClassSettingPanel created it.
      if(scriptFlowDataObj.getScriptType().trim().equalsIgnoreCase("JAVA") && checksetJavaClassPath.isSelected())
      {
        if(txtJavaClassPath.getText().equals(""))
        {
          JOptionPane.showMessageDialog(null, "Please enter java class path");
          return false;
        }
      }
      
      // A disabled field passes even when blank, because its proxy is not in use.
      if(txtHttpProx.getText().equals("") && txtHttpProx.isEnabled())
      {
        JOptionPane.showMessageDialog(null, "Http Proxy can not be blank.");
        return false;
      }
      
      if(txtHttpsProx.getText().equals("") && txtHttpsProx.isEnabled())
      {
        JOptionPane.showMessageDialog(null, "Https Proxy can not be blank.");
        return false;
      }
      return true;
    }catch(Exception ex)
    {
      ex.printStackTrace();
      return false;
    }
  }
  
  /**
   * Checks the main form in order: think time, users > 0, sessions > 0, users <= sessions, and a
   * chosen scenario profile when that box is ticked. It returns true only when every check passes,
   * and clears and refocuses the think-time field when that value is rejected.
   */
  private boolean validateValues() 
  {
    scriptLog.debugLog(className, "validateValues", "", "", "method called.");
    boolean flag=false;
    try{
       // Think time is parsed even when its field is disabled, where it holds "0". A negative
       // value is rejected only while the field is enabled, and text that does not parse is
       // rejected either way.
       try{
   
           if((Double.parseDouble(txtOverridePageThinkTime.getText()) < 0) && txtOverridePageThinkTime.isEnabled()){
            JOptionPane.showMessageDialog(dialog, "Page think time should be greater than or equal to 0.");
             txtOverridePageThinkTime.setText("");
             txtOverridePageThinkTime.requestFocus();
             return false;
           }
         }catch (NumberFormatException e) 
         {
           JOptionPane.showMessageDialog(dialog, "Please check the format, only integer, decimal value are permitted in think time field and it can not be blank.");
            txtOverridePageThinkTime.setText("");
            txtOverridePageThinkTime.requestFocus();
           scriptLog.stackTraceLog(className, "validateValues", "", "", "", e);
           return false;
         }
         
       // Integer.parseInt rejects decimals such as "1.5", which the key filter lets through. The
       // outer catch then shows the digits-only message.
       if (Integer.parseInt(txtNoOfUser.getText()) <=0 ){
          JOptionPane.showMessageDialog(dialog, "Please enter number of virtual users greater than 0");
           return false;
        } 
      if (Integer.parseInt(txtNoOfIteration.getText()) <=0 )
      {
        JOptionPane.showMessageDialog(dialog, "Please enter number of sessions greater greater than 0");
        return false;
      } 
      // Example: 5 users with 3 sessions is rejected; 3 users with 5 sessions passes.
      if(Integer.parseInt(txtNoOfUser.getText()) >Integer.parseInt(txtNoOfIteration.getText()))
      {
        JOptionPane.showMessageDialog(dialog, " Number of Sessions should be greater than or equal to number of virtual users.");
        return false;
      }
      if(scenProfileChk.isSelected() && scenProfPathTxt.getText().equals(""))
      {
         JOptionPane.showMessageDialog(null, "Error Please select Scenario profile.", "Invalid Path",
           JOptionPane.ERROR_MESSAGE);
         return false;
      }
      // Always true once the checks above have passed, so flag ends up true only on this path.
      if(Integer.parseInt(txtNoOfUser.getText()) <= Integer.parseInt(txtNoOfIteration.getText())) 
      {
       flag=true;
      }
      
    }catch (NumberFormatException e) {
      JOptionPane.showMessageDialog(dialog, "Please check the format, only digits are permitted in virtual users and sessions fields and they can not be blank.");
      scriptLog.stackTraceLog(className, "validateValues", "", "", "", e);
      flag=false;
    }

    return flag;
  }

  /**
   * Saves breakpoints before the editor tabs are closed, then sets the debug-mode flag on
   * scriptMain.
   */
  private void closeAllOpenEditorTab() 
  {
    scriptMain.scriptEventManager.saveAllBreakPoints();
    scriptMain.eventCloseAllTab();
    scriptMain.isTestInDebugMode = true;
  }

  //collects the runlogic names available under the script node
  public Vector<String> getAvailableRunlogicArr() {
    // Starts from the node selected in the left pane and climbs parents until level 4, which the
    // code treats as the script node. The selected node must be at level 4 or deeper for this loop
    // to end there.
    ScriptNode rootNode = scriptMain.getScriptLeftPaneObj().getSelectedNode();
    Vector<String> retArrList = new Vector<String>();
    while(rootNode.getLevel()!=4){ //level of script node
      rootNode = (ScriptNode)rootNode.getParent();
    }
    // When the lookup returns the script node itself, or a node of type 13, no list is built and
    // an empty vector is returned.
    ScriptNode nextRootNode = scriptMain.getScriptLeftPaneObj().getNodeByName(rootNode, "runlogic");
    if((nextRootNode!=rootNode) && (nextRootNode.getType()!=13)) 
    {
       // breadthFirstEnumeration includes the folder node itself, but it is not type 13 here, so
       // only its type-13 descendants are collected, level by level.
       Enumeration children = nextRootNode.breadthFirstEnumeration();
       while (children.hasMoreElements()) {
         ScriptNode currentNode = (ScriptNode) children.nextElement();
         if (currentNode.getType() == 13) {
           retArrList.add(currentNode.getName());
         }
       }
    }
    return retArrList;
  }
  
  /**
   * Reads the script's .script.type file through ServletReport and returns the value of the first
   * line that starts with "RUNLOGIC=". The constructor uses the result as the combo box's initial
   * selection.
   */
  public String getDefaultRl()
  {
    ServletReport report = new ServletReport();
    String realtivePathToScript = scriptMain.getRealtivePathToScript(profileName, projectName, subProjectName, scriptName);
    StringBuffer responseXMl = report.readFile(ScriptMain.urlCodeBase, "../NetstormServlet", realtivePathToScript+"/"+".script.type", new StringBuffer());
    String defaultRl = "";
    // A null or empty reply returns "", which leaves the combo's first item selected.
    if(responseXMl!=null && !responseXMl.toString().isEmpty()){
      boolean breakLoop = false;
      String splitResonse[] = responseXMl.toString().split("\n");
      for (int i=0; i<splitResonse.length; i++) {
        // Only the first RUNLOGIC= line counts; the loop stops there whether or not it holds a
        // usable value.
        if(!splitResonse[i].startsWith("RUNLOGIC=")) continue;
          // String.split drops trailing empty strings, so "RUNLOGIC=" gives one part and
          // "RUNLOGIC=a=b" gives three. Both keep "". Only a line like "RUNLOGIC=rl1" returns
          // "rl1".
          String tempSplit[] = splitResonse[i].split("=");
          if(tempSplit.length==2)
            defaultRl = tempSplit[1];
          breakLoop = true;
          break;
      }
      // When no RUNLOGIC= line exists, the first combo entry is used. getItemAt returns null when
      // the list is empty.
      if(breakLoop==true){
        return defaultRl;
      }else{
        return runlogicComboBox.getItemAt(0);
      }
    }
    return defaultRl;
  }

}
