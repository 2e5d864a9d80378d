/*
 * Routes the script editor's menu, toolbar and tree actions to dialogs, browser pages and server
 * requests. Most handlers read the left tree's selection through getSelectedNodeName, whose vector
 * holds profile, project, sub project and script at indexes 1 to 4 and a flow or file from index
 * 5. They then check upload status, permission or edit locks before acting. Shared state lives on
 * ScriptMain: the map from "profile/project/subproject/script/file" keys to docking views, the tab
 * maps and tab pools, and the debugger's breakpoint maps. Debugger calls need a current test run,
 * and stopping saves breakpoints before the reset clears that state.
 */
package miriZo;

import com.cavisson.netstorm.gui.java.client.common.ScriptConfig;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;
import com.netstorm.browser.Utils;

import java.awt.Color;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.jnlp.DownloadService;
import javax.jnlp.ServiceManager;
import javax.jnlp.UnavailableServiceException;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingWorker;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import net.infonode.docking.View;
import net.infonode.docking.action.CloseWithAbortWindowAction;

import org.apache.commons.collections.CollectionUtils;

import pac1.Bean.ActivityName;
import pac1.Bean.Config;
import pac1.Bean.FileDataDto;
import pac1.Bean.KryoCompression;
import pac1.Bean.ScriptFileDataDTO;
import pac1.Bean.ScriptFlowData;
import pac1.Bean.ScriptNode;

import evbeVel.ScriptCAPI;
import evbeVel.ScriptCVSLog;
import evbeVel.ScriptComment;
import evbeVel.ScriptVersionInfo;

import lanbeTix.ScriptEditFilter;

import evlaRex.ScriptParametersView;

import pacServletClient.ServletReport;

import syraBex.CustomProgress;
import syraBex.ScriptAbout;
import syraBex.ScriptCommonGUI;
import syraBex.ScriptFileChooser;
import syraBex.ScriptFileUploader;
import syraBex.ScriptMain;
import syraBex.ScriptRightPane;
import syraBex.ScriptSplitDialog;
import syraBex.ScriptTabData;
import syraBex.ScriptUtilityGUI;

import vallaLio.ScriptStopTest;
import vallaLio.ScriptUtils;

import teldaVan.ScriptAddFile;
import teldaVan.ScriptCopy;
import teldaVan.ScriptDebugMode;
import teldaVan.ScriptDelete;
import teldaVan.ScriptRenameFlow;
import teldaVan.ScriptRenamePage;
import teldaVan.ScriptRenameScript;
import teldaVan.ScriptTest;
import teldaVan.ScriptUserIteration;
import teldaVan.ScriptUserIterationDTO;

/*
 * This class handles all script events and passes it to specific class
 */
public class ScriptEventManager {
  /**
   * Passed as the first argument of every debugLog and stackTraceLog call, so each log entry
   * written from here carries this class's name.
   */
  private final String className = "ScriptEventManager";

  /**
   * Every handler reaches the tree pane, configuration, docking window, tab pools and debugger
   * maps through this object; it is set once in the constructor and never replaced.
   */
  ScriptMain scriptMain;
  /**
   * Receives all debug and stack-trace output; exceptions caught in the handlers are mostly only
   * logged here, not shown to the user.
   */
  ScriptLog scriptLog;

  protected ScriptCAPI scriptCAPI;

  // object for about dialog.
  private ScriptAbout scriptAbout;

  // object for edit script filter event.
  private ScriptEditFilter scriptEditFilter;

  /**
   * When this is non-null, eventTestScript disposes its debugTraceWindow before a new test starts
   * and hands it to ScriptUserIteration.
   */
  ScriptTest scriptTest = null;

  /**
   * Replaced by a newly built dialog on every eventViewSplitLimit call, so no settings shown in an
   * earlier dialog object carry over.
   */
  private ScriptSplitDialog scriptSplitDialog;
  // window for recording detail
  private JDialog scriptDetaildialog = null;
  
  /**
   * checkForCurrentBreakPointStr looks for these five texts in each line of the normalized
   * debugger output, and a match stops the debugger test. getOutPutStrForContinue rewrites raw
   * signals into messages that still contain them; for example a segmentation fault line becomes
   * "Test is aborted due to Segmentation fault...\n", which contains breakPointError1.
   */
  private String breakPointError1 = "Test is aborted due to Segmentation fault";
  private String breakPointError2 = "received signal SIGTERM, Terminated";
  private String breakPointError3 = "Test Executed Successfully";
  private String breakPointError4 = "Parent or child is getting killed. See debug log for more detail";
  private String breakPointError5 = "All NVMs got failed. Hence stopping the test";
  
  /**
   * Set by openFlowFileInEditor to the flow it opens in a new tab while stepping through a debug
   * run; it is public so other classes can read which flow is executing.
   */
  public String currentExecutingFlow = "";
  
  /**
   * Static cache shared by every instance: -1 means the Git permission has not been fetched yet.
   * After one successful parse, checkPermissionForGit no longer asks the server; values above 4
   * grant permission.
   */
  private static int userPermissionForGit = -1;
  
  private String profileName = "";
  
  /**
   * Returns the value set by setActivityType or by the four-argument setDescription; it stays null
   * until one of them runs.
   */
  public String getActivityType()
  {
    return activityType;
  }

  public void setActivityType(String activityType)
  {
    this.activityType = activityType;
  }

  /**
   * Both fields are filled by the setDescription overloads and read by callers through the
   * getters; nothing in this class reads them itself.
   */
  private String activityType = null;
  private String description = null;
  
  /**
   * Returns the text built by the last setDescription call, or null before any call.
   */
  public String getDescription()
  {
    return description;
  }

  // Constructor which receives GUI object from main script class and script log object
  public ScriptEventManager(ScriptMain scriptMain, ScriptLog scriptLog) {
    // The constructor only stores references; no dialogs or server calls happen until an event
    // method runs.
    this.scriptMain = scriptMain;
    this.scriptLog = scriptLog;
  }

  /**
   * Clear the log displayed at windows pane.
   */
  public void eventClear() {
    scriptLog.debugLog(className, "eventClear", "", "", " Method called. ");
    // The recording-detail dialog shows the same Document as this text area, so clearing it here
    // also empties that dialog.
    scriptMain.scriptData.txtArea.setText("");
  }

  /**
   * 1. Gets the url of the given log file on server.
   * 2. Opens the specified url in the browser.
   */
  public void eventViewLogs(String logFileName) {
    // Opens one log file of the selected script in the browser; the log path depends on whether
    // the script type is legacy.
    scriptLog.debugLog(className, "eventViewLogs", "", "", " Method called. ");

    String url;
    URL urlObj;
    // Stays empty for legacy scripts, whose logs are not stored per flow.
    String flowFileName ="";
    
    /* Gets all the attributes of the current selected node. Returned data is in the form of list.
     * List consist of the the following elements :
     * 1. Wolrkspace path - Selected node in paths.
     * 2. Work Profile name
     * 3. Project name.
     * 4. Sub Project name.
     * 5. Script name.
     */
    Vector scriptVector = scriptMain.scriptLeftPane.getSelectedNodeName(true);
      
    // A null vector means the selection could not be resolved into script coordinates, and the
    // handler then does nothing.
    if (scriptVector == null) return;
      
    // Index 0 of the vector is the workspace path, so the names start at index 1: profile,
    // project, sub project, script.
    String scriptName = scriptVector.get(4).toString();
    String projectName = scriptVector.get(2).toString();
    String subProjectName = scriptVector.get(3).toString();
    String profileName = scriptVector.get(1).toString();
    // The relative path is only used by the non-legacy URL below.
    String relativePath = scriptMain.getRealtivePathToScript(profileName, projectName, subProjectName, scriptName);
    String workPath = scriptMain.getWorkspaceWithProfilePath(profileName);

    // The flow data supplies the script type that decides which log layout applies.
    ScriptFlowData scriptFlowData = scriptMain.getScriptFlowData(workPath, projectName, subProjectName, scriptName);
    // Get value of 'scriptType' from ScriptFlowData class to know whether script type is Legacy or Non-Legacy
    String scriptType = scriptFlowData.getScriptType();
    
    // The type check ignores case, so "Legacy" and "LEGACY" both take the legacy layout of
    // temp/logs directly under the script directory.
    if(scriptType.equalsIgnoreCase("legacy"))
    {

      // Creates url for legacy script
      url = ScriptMain.urlCodeBase + "../../scripts/" + projectName + "/" + subProjectName + "/" + scriptName + "/temp/logs/" +  logFileName;
    }
    else 
    {
      // Gets the selected flow file.
      scriptVector = scriptMain.scriptLeftPane.getSelectedNodeName(false, 5, "Flow", false, null);
      
      // This second query returns the flow name at index 5, or null when no flow file is selected.
      // The per-flow log directory is the flow name up to its last dot; for example "Login.c" with
      // log "debug.log" gives ".../temp/Login/logs/debug.log".
      if (scriptVector == null) return;
      
      //1. Flow file name.
      flowFileName = scriptVector.get(5).toString();

      // Creates url for Non-Legacy script
      url = ScriptMain.urlCodeBase + "../../" + relativePath + "/temp/" +  flowFileName.substring(0, flowFileName.lastIndexOf(".")) + "/logs/" + logFileName;
    }
    
    // Reset before parsing so a failed parse never leaves a stale URL behind.
    urlObj = null;
      
    // Checks and converts the log url string to URL data type.
    try {
      // A malformed URL string throws here and is reported to the user as the log file not being
      // available.
      urlObj = new URL(url);
    } catch (Exception e) {
      scriptLog.stackTraceLog(className, "eventViewLogs", "", "", "Exception in getting url for debugLog", e);
      JOptionPane.showMessageDialog(null, logFileName+" is not available.", "ERROR", JOptionPane.ERROR_MESSAGE);
      return;
    }
      
    // Shows the specified url for the log in default browser in online mode
    try {
      scriptLog.debugLog(className, "eventViewLogs", "", "", "URL = " + urlObj);
        
      // Opening the system browser can fail separately from URL parsing, so it has its own error
      // message.
      ScriptUtils.openWebpage(urlObj.toURI());
    } catch (Exception e) {
      scriptLog.stackTraceLog(className, "eventViewLogs", "", "", "Exception in getting url for debugLog", e);
      JOptionPane.showMessageDialog(null, "Error in opening "+logFileName, "ERROR", JOptionPane.ERROR_MESSAGE);
      return;
    }
  }

  /**
   * Opens the page snapshots of the selected script in the browser.
   * For C and JAVA scripts the snapshots of the selected flow are opened.
   */
  public void eventViewSnapShot()
  {
    // Snapshots are served as a pages.html index page, either per flow or once per script.
    scriptLog.debugLog(className, "eventViewSnapShot", "", "", " Method called. ");
    
    String url;
    URL urlObj;
    String flowFileName;
    
    /* Gets all the attributes of the current selected node. Returned data is in the form of list.
     * List consist of the the following elements :
     * 1. Wolrkspace path - Selected node in paths.
     * 2. Work Profile name
     * 3. Project name.
     * 4. Sub Project name.
     * 5. Script name.
     */
    Vector scriptVector = scriptMain.scriptLeftPane.getSelectedNodeName(true);
      
    // Nothing happens when the selection cannot be resolved to a script.
    if (scriptVector == null) return;
      
    String scriptName = scriptVector.get(4).toString();
    String projectName = scriptVector.get(2).toString();
    String subProjectName = scriptVector.get(3).toString();
    String profileName = scriptVector.get(1).toString();
    String workPath = scriptMain.getWorkspaceWithProfilePath(profileName);

    ScriptFlowData scriptFlowData = scriptMain.getScriptFlowData(workPath, projectName, subProjectName, scriptName);
    // The type here is compared case-sensitively against "C" and "JAVA" below, unlike the
    // case-insensitive legacy test in eventViewLogs.
    String scriptType = scriptFlowData.getScriptType(); 
    
    //We need to check whether snap shot is being uploaded on the last selected before proceeding
    // after getting project sub project and script name
    if(scriptMain.checkDumpUploadingStatus(profileName, projectName, subProjectName, scriptName)) {
      // checkDumpUploadingStatus returns true while snapshots of this script are still being
      // uploaded; viewing them then is refused.
      return;
    } 
    
    // C and JAVA scripts keep the snapshots per flow
    if (scriptType.equals("C") || scriptType.equals("JAVA")) {
      // Only C and JAVA scripts need the selected flow, because their snapshots live in a
      // directory named after the flow.
      Vector flowVector = scriptMain.scriptLeftPane.getSelectedNodeName(false, 5, "Flow", false, null);
      
      // A null flow vector means no flow file is selected, so no snapshot URL can be built.
      if (flowVector == null) return;
      
      flowFileName = flowVector.get(5).toString();
      
      // Removes the ".c" or ".java" extension from the flow file name
      String flowName;
      // The extension is cut by length and assumes it matches the script type: "Login.c" (7 chars)
      // minus 2 gives "Login", and "Login.java" (10 chars) minus 5 gives "Login".
      if (scriptType.equals("C"))
        flowName = flowFileName.substring(0, flowFileName.length() - 2);
      else
        flowName = flowFileName.substring(0, flowFileName.length() - 5);
     
      // The URL is built from the codebase, the workspace path with profile, a fixed directory,
      // then project, sub project, scripts and script, ending in dump/<flow>/pages.html.
      url = ScriptMain.urlCodeBase + "../../" + "workspace" + "/" + scriptMain.getWorkspaceWithProfilePath(profileName) + "/" + "cavisson" + "/" +  projectName + "/" + subProjectName + "/" + 
          "scripts"+ "/" + scriptName + "/" + "dump/" + flowName + "/pages.html";   
    } else {    
      // Other script types keep a single snapshot index directly under dump.
      url = ScriptMain.urlCodeBase + "../../" + "workspace" + "/" + scriptMain.getWorkspaceWithProfilePath(profileName) + "/" + "cavisson" + "/" +  projectName + "/" + subProjectName + "/" + 
          "scripts"+ "/" + scriptName + "/" + "dump/pages.html";
    }
    urlObj = null;
      
    // Checks and converts the snapshot url string to URL data type.
    try {
      // A malformed URL string is shown as snapshots not being available.
      urlObj = new URL(url);
    } catch (Exception e) {
      scriptLog.stackTraceLog(className, "eventViewDebugLog", "", "", "Exception in getting url for debugLog", e);
      JOptionPane.showMessageDialog(null, "Snapshots are not available", "ERROR", JOptionPane.ERROR_MESSAGE);
      return;
    }
      
    // Shows the specified url for the snapshots in default browser in online mode
    try {
      // A failure to open the browser gets the same user message as a bad URL.
      ScriptUtils.openWebpage(urlObj.toURI());
    } catch (Exception e) {
      scriptLog.stackTraceLog(className, "eventViewDebugLog", "", "", "Exception in getting url for debugLog", e);
      JOptionPane.showMessageDialog(null, "Snapshots are not available", "ERROR", JOptionPane.ERROR_MESSAGE);
      return;
    }
  }
  /**
   * Opens the selected script in the browser.
   */
  public void eventViewScript() {
    // The script directory is first probed over HTTP and only opened in the browser when the
    // server answers.
    scriptLog.debugLog(className, "eventViewScript", "", "", " Method called. ");

    String url;
    URL urlObj;
    
    /* Gets all the attributes of the current selected node. Returned data is in the form of list.
     * List consist of the the following elements :
     * 1. Wolrkspace path - Selected node in paths.
     * 2. Work Profile name
     * 3. Project name.
     * 4. Sub Project name.
     * 5. Script name.
     */
    Vector scriptVector = scriptMain.scriptLeftPane.getSelectedNodeName(true);
      
    // Nothing happens when the selection cannot be resolved to a script.
    if (scriptVector == null) return;
      
    String scriptName = scriptVector.get(4).toString();
    String projectName = scriptVector.get(2).toString();
    String subProjectName = scriptVector.get(3).toString();
    String profileName = scriptVector.get(1).toString();
    String realtivePath = scriptMain.getRealtivePathToScript(profileName, projectName, subProjectName, scriptName);
    

    // The URL climbs two levels from the codebase and then follows the script's relative path.
    url = ScriptMain.urlCodeBase + "../../" + realtivePath;
    
    urlObj = null;
      
    // Checks that the script url is reachable before opening it.
    try {
      // Parsing, connecting, reading and browsing share one try block, so any of them failing
      // leads to the same "Can not view" message.
      urlObj = new URL(url);
      
      URLConnection urlCon = urlObj.openConnection();
      // Getting the input stream makes the request; for an HTTP URL an error status throws an
      // IOException here, so the browser is only opened when the script path answers.
      DataInputStream diStream = new DataInputStream(urlCon.getInputStream());
      diStream = null;
      diStream = null;
      urlCon = null;
      // Reached only after the probe succeeded.
      ScriptUtils.openWebpage(urlObj.toURI());
    } catch (Exception e) {
      scriptLog.stackTraceLog(className, "eventViewDebugLog", "", "", "Exception in getting url for debugLog", e);
      JOptionPane.showMessageDialog(null, "Can not view '"+scriptName+"'.", "ERROR", JOptionPane.ERROR_MESSAGE);
      return;
    }
  }

  /**
   * Opens script parameter window.
   */
  public void eventViewParameters() {
    scriptLog.debugLog(className, "eventViewParameters", "", "", " Method called. ");
    try{
      // Any failure while building the parameter frame is logged only; the user sees no message.
      new ScriptParametersView(scriptMain, scriptLog).createFrame();
    }catch (Exception e) {
      scriptLog.stackTraceLog(className, "eventViewParameters", "", "", "Exception in eventViewParameters method", e);
    }
  }

  /**
   * Enables Debug log.
   */
  public void eventEnableLog() {
    scriptLog.debugLog(className, "eventEnableLog", "", "", " Method called. ");

    // The menu checkbox state is written as "on" or "off" into the script configuration.
    if (scriptMain.scriptMenuBar.itemActionEnableLog.getState())
      scriptMain.scriptConfig.addConfigParam("debugFlag", "on");
    else
      scriptMain.scriptConfig.addConfigParam("debugFlag", "off");

    // The value is copied into the shared Config as well, so both configuration stores agree on
    // the debug flag.
    Config.addConfigParam("debugFlag", scriptMain.scriptConfig.getValue("debugFlag"));
  }

  /**
   * Enables Release memory.
   */
  public void eventReleaseMemory() {
    scriptLog.debugLog(className, "eventReleaseMemory", "", "", " Method called. ");

    // Mirrors the menu checkbox into the script data's release-thread flag; the flag always
    // matches the checkbox after this call.
    if (scriptMain.scriptMenuBar.itemActionRelease.getState())
      scriptMain.scriptData.setShouldReleaseThread(true);
    else
      scriptMain.scriptData.setShouldReleaseThread(false);
  }
  
  /**
   * Enables GC message at the time of browser recording
   * For Jacob GC only
   */
  public void eventAutoGCForJacob() {
    scriptLog.debugLog(className, "eventAutoGCForJacob", "", "", " Method called. ");

    // Mirrors the menu checkbox into the script data's auto-GC flag.
    if (scriptMain.scriptMenuBar.itemActionGCForJacob.getState())
      scriptMain.scriptData.setAutoGCEnabled(true);
    else
      scriptMain.scriptData.setAutoGCEnabled(false);
  }

  /**
   * Opens the about dialog.
   */
  public void eventViewAbout() {
    scriptLog.debugLog(className, "eventViewAbout", "", "", " Method called. ");
    // The dialog is built only on first use; later calls show the same object again, so its state
    // is kept between openings.
    if (scriptAbout == null) {
      scriptAbout = new ScriptAbout(scriptLog);
      scriptAbout.dialog.setVisible(true);
    }
    else
      scriptAbout.dialog.setVisible(true);
  }

  /**
   * Opens edit filters dialog.
   */
  public void eventEditFilters() {
    scriptLog.debugLog(className, "eventEditFilters", "", "", " Method called. ");
    // The filter dialog is created lazily with the shared script data and utilities.
    if (scriptEditFilter == null) {
      scriptEditFilter = new ScriptEditFilter(scriptLog, scriptMain.scriptData, scriptMain.scriptUtils, scriptMain);
      scriptEditFilter.dialog.setVisible(true);
    }
    else {
      // Each time the existing dialog is shown again, its Save button starts disabled; a newly
      // built dialog keeps whatever state its constructor sets.
      scriptEditFilter.btnSave.setEnabled(false);
      scriptEditFilter.dialog.setVisible(true);
    }
  }

  /**
   * Opens the View / Renaming Pages GUI.
   */
  public void eventViewPage() {
    // Page renaming needs write access: an open tab must hold this client's lock, or the server
    // must report no lock by someone else.
    scriptLog.debugLog(className, "eventViewPage", "", "", " Method called. ");
    /* Gets all the attributes of the current selected node. Returned data is in the form of list.
     * List consist of the the following elements :
     * 1. Workspace path - Selected node in paths.
     * 2. Work Profile name
     * 3. Project name.
     * 4. Sub Project name.
     * 5. Script name.
     */
    Vector scriptVector = scriptMain.scriptLeftPane.getSelectedNodeName(true);
      
    // Nothing happens when the selection cannot be resolved to a script.
    if (scriptVector == null) return;
      
    String scriptName = scriptVector.get(4).toString();
    String projectName = scriptVector.get(2).toString();
    String subProjectName = scriptVector.get(3).toString();
    String profileName = scriptVector.get(1).toString();
    
    // The script node is found by walking names from the tree root through profile, project and
    // sub project; getNodeByName is applied to each level's result in turn.
    ScriptNode profileNode = scriptMain.scriptLeftPane.getNodeByName((ScriptNode)scriptMain.scriptLeftPane.getTreeModel().getRoot(), profileName);
    ScriptNode projNode = scriptMain.scriptLeftPane.getNodeByName(profileNode, projectName);
    ScriptNode subProjNode = scriptMain.scriptLeftPane.getNodeByName(projNode, subProjectName);
    ScriptNode scriptNode = scriptMain.scriptLeftPane.getNodeByName(subProjNode, scriptName);
    ScriptNode selectedNode;
    String workPath = scriptMain.getWorkspaceWithProfilePath(profileName);
    ScriptFlowData scriptFlowData = scriptMain.getScriptFlowData(workPath, projectName, subProjectName, scriptName);
    String scriptType = scriptFlowData.getScriptType(); 
    String flowFileName = "";
      
    // Legacy scripts keep their pages in the "script.capture" node, so no flow selection is needed
    // for them.
    if(scriptType.equalsIgnoreCase("Legacy"))
    {
      selectedNode = scriptMain.scriptLeftPane.getNodeByName(scriptNode, "script.capture");
      flowFileName = "script.capture";
    }
    else
    {
      // Gets the selected flow file.
      scriptVector = scriptMain.scriptLeftPane.getSelectedNodeName(false, 5, "Flow", false, null);      
      // For other types a selected flow is required; without one the method returns silently.
      if (scriptVector == null) return;
      
      //1. Flow file name.
      flowFileName = scriptVector.get(5).toString();
      selectedNode = scriptMain.scriptLeftPane.getNodeByName(scriptNode, flowFileName);
    }
    
    //If selected file is exit_script, runlogic or init_script then perform nothing
    if (!scriptType.equalsIgnoreCase("Legacy") && (!(flowFileName.endsWith(".c") || (flowFileName.endsWith(".java"))) || flowFileName.equals("exit_script.c") || flowFileName.equals("runlogic.c") || flowFileName.equals("init_script.c") || flowFileName.equals("exit_script.java") || flowFileName.equals("runlogic.java") || flowFileName.equals("init_script.java") || flowFileName.equals("runlogic"))) {
      JOptionPane.showMessageDialog(null, "Please select flow file to perform Operation.", "ERROR", JOptionPane.ERROR_MESSAGE);
    } else {
      // Open editor tabs are keyed by "profile/project/subproject/script/file", and the same key
      // shape is built here.
      boolean isTabOpenInEditor = scriptMain.getViewObjBasedOnProjSubProj.containsKey(profileName + "/" + projectName + "/" + subProjectName + "/"+ scriptName+"/"+flowFileName);
      if(isTabOpenInEditor){ 
        View viewObj = (View) scriptMain.getViewObjBasedOnProjSubProj.get(profileName + "/" + projectName + "/" + subProjectName + "/"+ scriptName+"/"+flowFileName);
        // The View maps to a tab index, and the index maps to the tab's ScriptTabData; both maps
        // live on the docking window.
        int index = scriptMain.scriptDockingWindow.newTabListHashMap.get(viewObj);
        ScriptTabData scriptTabData = (ScriptTabData) scriptMain.scriptDockingWindow.tabListHashMap.get(index);
        // isLocked true means this client holds the edit lock for the open tab, so it may rename
        // pages; false means the tab is read-only.
        boolean isLocked = scriptTabData.getScriptRightPaneObj().isLocked;
        if(isLocked){
          new ScriptRenamePage(scriptMain, scriptLog, workPath, projectName+"/"+subProjectName+"/"+"scripts"+"/"+ scriptName, selectedNode).showPageWindowWindow();
        }else{
          JOptionPane.showMessageDialog(null, "This file is opened in read only mode. \nYou can not modify the pages of read only file", "ERROR", JOptionPane.ERROR_MESSAGE);
        }
      }else{
        //get lock on selected file
          StringBuffer errMsg = new StringBuffer();
          // When the file is not open, the server is asked for it under the "Edit Mode" lock key
          // and this user's name.
          ServletReport sr = new ServletReport();
          String lockFile = ScriptMain.urlCodeBase + "../../scripts/" + projectName + "/" + subProjectName + "/" + scriptName + "/" + flowFileName;
          String keyName = "Edit Mode";
          byte[] fileData = (byte[])sr.getDataForFileWithLock(ScriptMain.urlCodeBase, "../NetstormServlet", lockFile, flowFileName, "", errMsg, keyName, scriptMain.userName, true);
          // The reply is deserialized into a FileDataDto whose first object is the
          // ScriptFileDataDTO that carries the lock state.
          FileDataDto fileDataObj = (FileDataDto) new KryoCompression().deSerializeFileDataDTO(fileData);
          Object[] objs = fileDataObj.getObjArray();
          ScriptFileDataDTO scrFileDto = (ScriptFileDataDTO) objs[0];
          // Here a valid lock means another user has the file in write mode, so renaming is
          // refused; with no valid lock the rename window opens.
          boolean isLocked = scrFileDto.getIsValidLock();
          if(isLocked){
            JOptionPane.showMessageDialog(null, "This file is already opened in write mode by another user."+"\n"+"You can not modify the page name of this file", "ERROR", JOptionPane.ERROR_MESSAGE);
          }else{
            new ScriptRenamePage(scriptMain, scriptLog, workPath, projectName+"/"+subProjectName+"/"+"scripts"+"/"+ scriptName, selectedNode).showPageWindowWindow();
          }   
      }
    }
  }

  /**
   * Opens the Append/Remove Pages from script GUI.
   */
  public void eventAppendPage() {
    scriptLog.debugLog(className, "eventAppendPage", "", "", " Method called. ");
    // The append window needs only script coordinates, not a flow, so the plain selection query is
    // used.
    Vector scriptVector = scriptMain.getScriptLeftPaneObj().getSelectedNodeName(true);
      
    if (scriptVector == null) return;
    
    String workProfileName = scriptVector.get(1).toString();
    String scriptName = scriptVector.get(4).toString();
    String projectName = scriptVector.get(2).toString();
    String subProjectName = scriptVector.get(3).toString();
    // Script paths handed to the utility windows take the form
    // "project/subproject/scripts/script".
    String scriptPath = projectName +"/"+ subProjectName +"/"+ "scripts" +"/"+ scriptName;
    new ScriptUtilityGUI(workProfileName, projectName, subProjectName, scriptName, scriptMain, scriptLog, scriptPath).showAppendWindow();
  }

  /**
   * Adds a files to script.
   */
  public void eventNewFile() {
    scriptLog.debugLog(className, "eventNewFile", "", "", " Method called. ");
    // Gets the profile, project, sub project and script names of the selected node.
    Vector nodeNameList = scriptMain.getScriptLeftPaneObj().getSelectedNodeName(true);
      
    if (nodeNameList == null) return;
      
    String scriptName = nodeNameList.get(4).toString();
    String projectName = nodeNameList.get(2).toString();
    String subProjectName = nodeNameList.get(3).toString();     
      
    // ScriptAddFile is handed the tree itself rather than the names read above.
    new ScriptAddFile(scriptMain.getScriptLeftPaneObj().getTree(), scriptMain, scriptLog).showDialog();
  }

  /**
   * Deletes a script.
   */
  public void eventDeleteScript() {
    // Deletion runs on a background thread after the upload, root-node, permission and
    // confirmation checks all pass.
    scriptLog.debugLog(className, "eventDeleteScript", "", "", " Method called. ");
    // Gets the profile, project, sub project and script names of the selected node.
    Vector nodeNameList = scriptMain.getScriptLeftPaneObj().getSelectedNodeName(true);
      
    if (nodeNameList == null) return;
      
    String scriptName = nodeNameList.get(4).toString();
    String projectName = nodeNameList.get(2).toString();
    String subProjectName = nodeNameList.get(3).toString();
    String profileName = nodeNameList.get(1).toString();
    //We need to check whether snap shot is being uploaded on the last selected before proceeding
    // after getting project sub project and script name
    if (scriptMain.checkDumpUploadingStatus(profileName, projectName, subProjectName, scriptName)) {
      // Deleting is refused while snapshots of this script are uploading.
      return;
    } 
    
    // Checks for avoiding deletion of Root node.
    if ((scriptName.equals("Available Scripts"))) {
      // The script slot holding "Available Scripts" means the root is selected, which must never
      // be deleted.
      JOptionPane.showMessageDialog(null, "Root node can not be deleted.", "ERROR", JOptionPane.ERROR_MESSAGE);
      return;
    }
    
    //Check for permission for deleting the script
    if(!checkPermission(projectName, subProjectName))
      return;

    // Shows the confirm dialog for receiving the confirmation from user about deletion.
    int confirm = JOptionPane.showConfirmDialog
        (null, "Do you want to delete script - '" + scriptName + "'?", "Confirm", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);

    // Returns on selecting other than yes option by user.
    if (confirm != 0) return;
    
    // ScriptDelete receives the selected node so it can update the tree after the server work.
    ScriptDelete scriptDelete = new ScriptDelete(scriptMain, profileName, projectName, subProjectName, scriptName, scriptLog, scriptMain.getScriptLeftPaneObj().getSelectedNode());
    
    // A separate thread named "DeleteThread" keeps the event thread free; this method returns
    // before the deletion finishes.
    Thread deleteThread = new Thread(scriptDelete, "DeleteThread");
    deleteThread.start();
  }

  /**
   * Renames a script.
   */
  public void eventRenameScript() {
    // Renaming is refused during a snapshot upload, on the root node, or without project
    // permission.
    scriptLog.debugLog(className, "eventRenameScript", "", "", " Method called. ");
    // Gets the profile, project, sub project and script names of the selected node.
    Vector nodeNameList = scriptMain.getScriptLeftPaneObj().getSelectedNodeName(true);
      
    if (nodeNameList == null) return;
      
    String scriptName = nodeNameList.get(4).toString();
    String projectName = nodeNameList.get(2).toString();
    String subProjectName = nodeNameList.get(3).toString();
    String profileName = nodeNameList.get(1).toString();
    String flowFileName = ""; 

    //We need to check whether snap shot is being uploaded on the last selected before proceeding
    // after getting project sub project and script name
    if (scriptMain.checkDumpUploadingStatus(profileName, projectName, subProjectName, scriptName)) {
      return;
    } 
    
    // A sixth element exists only when a flow or file below the script is selected; otherwise an
    // empty flow name is passed on.
    if(nodeNameList.size() > 5) {
      flowFileName = nodeNameList.get(5).toString();
    }

    // Checks for avoiding renaming of Root node.
    if ((scriptName.equals("Available Scripts"))){
      JOptionPane.showMessageDialog(null, "Please select a Script to rename.", "ERROR", JOptionPane.ERROR_MESSAGE);
      return;
    }
    
    //Check for permission for renaming the script
    if(!checkPermission(projectName, subProjectName))
      return;
      
    // The rename dialog receives the flow name, which may be empty.
    new ScriptRenameScript(profileName, projectName, subProjectName, scriptName, flowFileName, scriptMain, scriptLog).showDialog();
  }

  /**
   * Copies a script.
   */
  public void eventCopyScript() {
    scriptLog.debugLog(className, "eventCopyScript", "", "", " Method called. ");
    // Gets the profile, project, sub project and script names of the selected node.
    Vector nodeNameList = scriptMain.getScriptLeftPaneObj().getSelectedNodeName(true);
      
    if (nodeNameList == null) return;
      
    String scriptName = nodeNameList.get(4).toString();
    String projectName = nodeNameList.get(2).toString();
    String subProjectName = nodeNameList.get(3).toString();
    String profileName = nodeNameList.get(1).toString();

    // The copy helper is built before the upload check, so its constructor runs even when the
    // method then returns early.
    ScriptCopy scriptCopy = new ScriptCopy(profileName, projectName, subProjectName, scriptName, scriptMain, scriptLog);
    
    //We need to check whether snap shot is being uploaded on the last selected before proceeding
    // after getting project sub project and script name
    if (scriptMain.checkDumpUploadingStatus(profileName, projectName, subProjectName, scriptName)) {
      return;
    }
    
    // The dialog appears only when no snapshot upload is running for the script.
    scriptCopy.showDialog();
  }

  /**
   * Opens the commit dialog for the selected script.
   */
  @SuppressWarnings("static-access")
  public void eventCommitScript() {
    // Commits are sent together with the script type and the script's relative path.
    scriptLog.debugLog(className, "eventCommitScript", "", "", " Method called. ");

    // Gets the profile, project, sub project and script names of the selected node.
    Vector nodeNameList = scriptMain.getScriptLeftPaneObj().getSelectedNodeName(true);
      
    if (nodeNameList == null) return;
      
    String scriptName = nodeNameList.get(4).toString();
    String projectName = nodeNameList.get(2).toString();
    String subProjectName = nodeNameList.get(3).toString();
    String profileName = nodeNameList.get(1).toString();

    //We need to check whether snap shot is being uploaded on the last selected before proceeding
    // after getting project sub project and script name
    if (scriptMain.checkDumpUploadingStatus(profileName, projectName, subProjectName, scriptName)) {
      return;
    } 
    
    // The script type comes from the flow data and is passed along with the commit request.
    ScriptFlowData scriptFlowData = scriptMain.getScriptFlowData(scriptMain.getWorkspaceWithProfilePath(profileName), projectName, subProjectName, scriptName);
    String requestType  = scriptFlowData.getScriptType(); // script type is sent along with the request
   
    String realPath = scriptMain.getRealtivePathToScript(profileName, projectName, subProjectName, scriptName);
    // Action id 2 is handed to ScriptComment unchanged.
    int actionId = 2;
    new ScriptComment(scriptMain, scriptLog, actionId, realPath, requestType).showDialog();
  }

  /**
   * View CVS Log of a selected scripts and opens in window.
   */
  public void eventCvsLogScript() {
    scriptLog.debugLog(className, "eventCvsLogScript", "", "", " Method called. ");
    // isOperationAllow rejects root, project and sub project selections before the tree is queried
    // for names.
    if (!isOperationAllow()) return;
    
    // Gets the profile, project, sub project and script names of the selected node.
    Vector nodeNameList = scriptMain.getScriptLeftPaneObj().getSelectedNodeName(true);
      
    if (nodeNameList == null) return;
      
    String scriptName = nodeNameList.get(4).toString();
    String projectName = nodeNameList.get(2).toString();
    String subProjectName = nodeNameList.get(3).toString();
    String profileName = nodeNameList.get(1).toString();
    
    // Both the relative path and the flow data are passed to the log window.
    String realtivePathToScript = scriptMain.getRealtivePathToScript(profileName, projectName, subProjectName, scriptName);
    ScriptFlowData scriptFlowData = scriptMain.getScriptFlowData(scriptMain.getWorkspaceWithProfilePath(profileName), projectName, subProjectName, scriptName);
    String requestType  = scriptFlowData.getScriptType(); 
    
    new ScriptCVSLog(scriptMain, scriptLog, realtivePathToScript, requestType, scriptFlowData).showCVSLogWindow();
  }

  /**
   * Shows the version information of the selected script.
   */
  public void eventCVSCurrentVersionOfScript()
  {
    scriptLog.debugLog(className, "eventCVSCurrentVersionOfScript", "", "", " Method called. ");
    
    Vector nodeNameList = scriptMain.getScriptLeftPaneObj().getSelectedNodeName(true);
      
    if (nodeNameList == null) return;
      
    String scriptName = nodeNameList.get(4).toString();
    String projectName = nodeNameList.get(2).toString();
    String subProjectName = nodeNameList.get(3).toString();
    
    // Unlike most handlers, this path has no "scripts" segment: "project/subproject/script".
    String scriptPath = projectName + "/" + subProjectName + "/" + scriptName; 
     
     new ScriptVersionInfo(scriptMain, scriptLog, scriptPath).showAboutDialog();
  }
  /**
   * Copy a flow file to another flow file.
   */
  public void eventCopyFlow() {
    scriptLog.debugLog(className, "eventCopyFlow", "", "", " Method called. ");
    // Gets the profile, project, sub project and script names of the selected node.
    Vector nodeNameList = scriptMain.getScriptLeftPaneObj().getSelectedNodeName(true);
      
    if (nodeNameList == null) return;
      
    String scriptName = nodeNameList.get(4).toString();
    String projectName = nodeNameList.get(2).toString();
    String subProjectName = nodeNameList.get(3).toString();
    String profileName = nodeNameList.get(1).toString();
    
    ScriptFlowData scriptFlowData = scriptMain.getScriptFlowData(scriptMain.getWorkspaceWithProfilePath(profileName), projectName, subProjectName, scriptName);
    // The script type decides whether flow copying is allowed at all.
    String requestType  = scriptFlowData.getScriptType();

    // Legacy scripts have no separate flow files, so flow copying is refused for them, in any
    // letter case.
    if(requestType.equalsIgnoreCase("LEGACY"))
    {
        JOptionPane.showMessageDialog(null, "Operation can not be performed on Legacy type Script" + " - " + projectName + "/" + subProjectName + "/" + scriptName, "ERROR", JOptionPane.ERROR_MESSAGE);
        return;
    }    
    // The copy-flow window gets the "project/subproject/scripts/script" form of the path.
    String scriptPath = projectName +"/"+ subProjectName +"/"+ "scripts" +"/"+ scriptName;
    new ScriptUtilityGUI(profileName, projectName, subProjectName, scriptName, scriptMain, scriptLog, scriptPath).showCopyFlowWindow();
  }

  /* Rename a flow file to another flow file.
   * The rename dialog is shown only if the flow file is not locked by another user.
   */
  public void eventRenameFlow() {
    scriptLog.debugLog(className, "eventRenameFlow", "", "", " Method called. ");
    // Gets the profile, project, sub project, script and flow names of the selected node.
    Vector nodeNameList = scriptMain.getScriptLeftPaneObj().getSelectedNodeName(false, 5, "Flow", false, null);

    // The flow query returns null when no flow is selected, and nothing happens then.
    if (nodeNameList == null) return;
      
    String scriptName = nodeNameList.get(4).toString();
    String projectName = nodeNameList.get(2).toString();
    String subProjectName = nodeNameList.get(3).toString();
    String profileName = nodeNameList.get(1).toString();
    String flowName = nodeNameList.get(5).toString();
    String strWP = scriptMain.getWorkspaceWithProfilePath(profileName);

    // The rename helper is built before the checks, and its dialog is shown only when every check
    // below passes.
    ScriptRenameFlow scriptRenameFlow = new ScriptRenameFlow(strWP, projectName, subProjectName, scriptName, flowName, scriptMain, scriptLog);
      
    // Only C and Java flow files can be renamed; any other selection gets the flow-selection
    // error.
    if (flowName.endsWith(".c") || (flowName.endsWith(".java"))) {
      //If selected file is exit_script, runlogic or init_script then perform nothing
      if (flowName.equals("exit_script.c") || flowName.equals("runlogic.c") || flowName.equals("init_script.c") || flowName.equals("exit_script.java") || flowName.equals("runlogic.java") || flowName.equals("init_script.java")) {
        // Init, runlogic and exit files keep fixed names and cannot be renamed.
        JOptionPane.showMessageDialog(null, "Please select flow file to perform Operation.", "ERROR", JOptionPane.ERROR_MESSAGE);
        return;
      }
      
      //Check for permission for renaming the flow
      if(!checkPermission(projectName, subProjectName))
        return;
      
      
      // Decision order: an open tab locked by this client renames at once; an open read-only tab
      // or an unopened file asks the server, and a valid lock there refuses the rename.
      boolean isTabOpenInEditor = scriptMain.getViewObjBasedOnProjSubProj.containsKey(profileName + "/" + projectName + "/" + subProjectName + "/"+ scriptName+"/"+flowName);
      
      if(isTabOpenInEditor){
        View viewObj = (View) scriptMain.getViewObjBasedOnProjSubProj.get(profileName + "/" + projectName + "/" + subProjectName + "/"+ scriptName+"/"+flowName);
        int index = scriptMain.scriptDockingWindow.newTabListHashMap.get(viewObj);
        ScriptTabData scriptTabData = (ScriptTabData) scriptMain.scriptDockingWindow.tabListHashMap.get(index);
        boolean isLocked = scriptTabData.getScriptRightPaneObj().isLocked;
        if(isLocked){
          // This client already holds the edit lock, so no server check is needed.
          scriptRenameFlow.showDialog();
        }else{
          // An open but read-only tab means someone else may hold the lock, so the server is
          // asked.
          boolean lockStatus = checkLockValidity(profileName, projectName, subProjectName, scriptName, flowName);
          if(lockStatus){
            JOptionPane.showMessageDialog(null, "File "+flowName+" is opened in edit mode by another user. \n can not rename the flow file.", "ERROR", JOptionPane.ERROR_MESSAGE);
            return;
          }else{
            scriptRenameFlow.showDialog();
          }
        }
      }
      else
      {
        // For files not open here, the server's lock state alone decides.
        boolean lockStatus = checkLockValidity(profileName, projectName, subProjectName, scriptName, flowName);
        if(lockStatus){
          JOptionPane.showMessageDialog(null, "File "+flowName+" is opened in edit mode by another user.\n can not rena     me the flow file.", "ERROR", JOptionPane.ERROR_MESSAGE);
          return;
        }else{
          scriptRenameFlow.showDialog();
        }
      }
    } else {
      JOptionPane.showMessageDialog(null, "Please select flow file to perform Operation.", "ERROR", JOptionPane.ERROR_MESSAGE);
      return;
    }
  }
  
  // this method donwload the whole script
  @SuppressWarnings("static-access")
  public void eventDownloadScript(boolean isFixExisting) {
    // Downloads the selected script after upload-status and permission checks; the tree layout
    // depends on the "openFor" setting.
    scriptLog.debugLog(className, "eventDownloadScript", "", "", " Method called. ");

    // Gets the profile, project, sub project and script names of the selected node.
    Vector nodeNameList = scriptMain.getScriptLeftPaneObj().getSelectedNodeName(true);
      
    if (nodeNameList == null) return;
      
    String scriptName = "";
    String projectName = "";
    String subProjectName = "";
    String profileName = "";

    // When "openFor" starts with "TR" and does not end with "_DIFF", the tree has no profile
    // level, so each name sits one index lower and profileName stays empty. For example "TR42"
    // takes the shifted indexes, while "TR42_DIFF" takes the normal ones.
    if(!scriptMain.scriptConfig.getValue("openFor").endsWith("_DIFF") && scriptMain.scriptConfig.getValue("openFor").startsWith("TR")){
      scriptName = nodeNameList.get(3).toString();
      projectName = nodeNameList.get(1).toString();
      subProjectName = nodeNameList.get(2).toString();  
    }else{
      scriptName = nodeNameList.get(4).toString();
      projectName = nodeNameList.get(2).toString();
      subProjectName = nodeNameList.get(3).toString();
      profileName = nodeNameList.get(1).toString();
    }

    //We need to check whether snap shot is being uploaded on the last selected before proceeding
    // after getting project sub project and script name
    if (scriptMain.checkDumpUploadingStatus(profileName, projectName, subProjectName, scriptName)) {
      // Downloading waits until any snapshot upload for this script has finished.
      return;
    }

    if(!checkPermission(projectName, subProjectName))
      return;
    
    scriptLog.debugLog(className, "eventDownloadScript", "", "", "profilename = " + profileName + ", projectName = " + projectName + ", subProjectName = " + subProjectName + ", sourceScriptName = " + scriptName);
    // The true argument selects download mode, and isFixExisting is passed through unchanged.
    new ScriptFileChooser(scriptMain, scriptLog, profileName, scriptName, projectName, subProjectName, true, isFixExisting).createFileChooserDialog();
  }
  
  //This method will handle download of the entire subproj or proj
  public void eventDownloadProjSubProj(boolean isFixExisting) {
    // Downloads one project, sub project or script, or several siblings of the same level below
    // one project.
    try{
      scriptLog.debugLog(className, "eventDownloadProjSubProj", "", "", " Method called. ");

      JTree tree = scriptMain.scriptLeftPane.getTree();
      
      // this chekc has been done because we are accepting here
      // the multiple selections but the downloading is tested for only one
      // level of selection
      TreePath[] allSelectedNodes = tree.getSelectionPaths();
      // JTree.getSelectionPaths returns null when nothing is selected, so this check guards the
      // array access below.
      if(allSelectedNodes == null) {
        JOptionPane.showMessageDialog(null, "Select atleast one node.", "ERROR", JOptionPane.ERROR_MESSAGE);
        return;
      }
      
      // Only the first selected node's level is checked against the allowed levels.
      int currentNodeLevel = ((ScriptNode)allSelectedNodes[0].getLastPathComponent()).getLevel();
      scriptLog.debugLog(className, "eventDownloadProjSubProj", "", "", " Level of Selected Node " + currentNodeLevel);
      // Levels 2, 3 and 4 are accepted; the messages here and in isOperationAllow call them
      // project, sub project and script.
      if(currentNodeLevel != 2 && currentNodeLevel != 3 && currentNodeLevel != 4){
        JOptionPane.showMessageDialog(null, "Please Select from Project subProject and script only.", "ERROR", JOptionPane.ERROR_MESSAGE);     
        return;
      }
          
      scriptLog.debugLog(className, "eventDownloadProjSubProj", "", "", " Length of allSelectedNodes "+(allSelectedNodes.length));
      // Several projects cannot be downloaded at once, so a multiple selection at level 2 is
      // refused.
      if(allSelectedNodes.length>1 && currentNodeLevel == 2){
        if(currentNodeLevel != 3 && currentNodeLevel != 4)
          JOptionPane.showMessageDialog(null, "Select Single project to download.", "ERROR", JOptionPane.ERROR_MESSAGE);
        else            
          JOptionPane.showMessageDialog(null, "Select Single project to download.", "ERROR", JOptionPane.ERROR_MESSAGE);
        return;
      }
     
      //Checks that all selected nodes are of the same level and have the same parent
      if (allSelectedNodes.length > 1) 
      {
        // The first row sets the reference level and parent name, and every later row is compared
        // against them.
        int nodeParentLevel = 0;
        TreePath nodeParentPath = null;
        String lastPathComp = "";
        
        for(int row = 0; row < allSelectedNodes.length; row++) {
          ScriptNode nodeInTree = (ScriptNode)allSelectedNodes[row].getLastPathComponent();
          nodeParentPath = allSelectedNodes[row].getParentPath();
          
          if(row == 0) {
            nodeParentLevel = nodeInTree.getLevel();
            lastPathComp = nodeParentPath.getLastPathComponent().toString();
          } 
          else{
       
            // Mixed levels are refused, for example a sub project selected together with a script.
            if(nodeParentLevel != nodeInTree.getLevel()) {
              JOptionPane.showMessageDialog(null, "Selected nodes must be of same level.", "ERROR", JOptionPane.ERROR_MESSAGE);
              return;
            }
            else if(!(lastPathComp.equals(nodeParentPath.getLastPathComponent().toString()))) {
              //i.e they dont belong to same parent
              JOptionPane.showMessageDialog(null, "Selected nodes must belong to  same Parent.", "ERROR", JOptionPane.ERROR_MESSAGE);
              // Parents are compared by their display text, not by node identity.
              return;
            }
          }
        }
      }
         
      // The checked selection goes to the uploader in download mode (true), with isFixExisting
      // passed through.
      new ScriptFileUploader(scriptMain, scriptLog, allSelectedNodes, true, isFixExisting).createFileChooserDialog();
    } catch (Exception e) {
      // Any failure in the checks above is logged only.
      scriptLog.stackTraceLog(className, "eventDownloadProjSubProj", "", "", "Exception in selecting node for downloading.", e);
    }
  }
  
  /**
   * Uploads into one selected tree node through ScriptFileUploader in upload mode.
   */
  public void eventUploadProjSubProj(){
    scriptLog.debugLog(className, "eventUploadProjSubProj", "", "", " Method called. ");
    JTree tree = scriptMain.scriptLeftPane.getTree();
      
    // Only a single node can be selected for uploading
    TreePath[] allSelectedNodes = tree.getSelectionPaths();
    // More than one selected path is refused.
    if(allSelectedNodes.length >1){
      JOptionPane.showMessageDialog(null, "Select Single node to upload.", "ERROR", JOptionPane.ERROR_MESSAGE);
      return;
    }
    
    // The root (level 0) cannot receive an upload.
    if(scriptMain.scriptLeftPane.getSelectedNode().getLevel() == 0){
      JOptionPane.showMessageDialog(null, "Please select the project level for downloading.", "ERROR", JOptionPane.ERROR_MESSAGE);     
      return;
    }

    scriptLog.debugLog(className, "eventUploadProjSubProj", "", "", "");
    // Both flags false select upload mode without the fix-existing option.
    new ScriptFileUploader(scriptMain, scriptLog, allSelectedNodes, false, false).createFileChooserDialog();
  }

  // this method upload the whole script
  @SuppressWarnings("static-access")
  public void eventUploadScript() {
    scriptLog.debugLog(className, "eventUploadScript", "", "", " Method called. ");

    // Gets the profile, project and sub project names of the selected node.
    Vector nodeNameList = scriptMain.getScriptLeftPaneObj().getSelectedNodeName(true, 3, "subproject");

    // The query asks for a sub project level selection and returns null if that cannot be
    // resolved.
    if (nodeNameList == null) return;
      
    // The script name stays empty because a whole script is uploaded into the selected sub
    // project.
    String scriptName = "";
    String projectName = nodeNameList.get(2).toString();
    String subProjectName = nodeNameList.get(3).toString();
    String profileName = nodeNameList.get(1).toString();
    
    
    if(!checkPermission(projectName, subProjectName))
      return;

    scriptLog.debugLog(className, "eventDownloadScript", "", "", "projectName = " + projectName + ", subProjectName = " + subProjectName + ", sourceScriptName = " + scriptName);
    // Passes upload mode (false) with the last flag false, unlike eventUploadFile, which passes
    // true.
    new ScriptFileChooser(scriptMain, scriptLog, profileName, scriptName, projectName, subProjectName, false, false).createFileChooserDialog();
  }

  // this method uploads a file into the selected script
  @SuppressWarnings("static-access")
  public void eventUploadFile() {
    scriptLog.debugLog(className, "eventUploadFile", "", "", " Method called. ");

    // Gets the profile, project, sub project and script names of the selected node.
    Vector nodeNameList = scriptMain.getScriptLeftPaneObj().getSelectedNodeName(true, 4, "script");
      
    if (nodeNameList == null) return;
      
    String scriptName = nodeNameList.get(4).toString();
    String projectName = nodeNameList.get(2).toString();
    String subProjectName = nodeNameList.get(3).toString();
    String profileName = nodeNameList.get(1).toString();

    scriptLog.debugLog(className, "eventDownloadScript", "", "", "projectName = " + projectName + ", subProjectName = " + subProjectName + ", sourceScriptName = " + scriptName);
    // Upload mode with the last flag true, used for a single file going into an existing script.
    new ScriptFileChooser(scriptMain, scriptLog, profileName, scriptName, projectName, subProjectName, false, true).createFileChooserDialog();
  }

  /**
   * Deletes one file of a script: lock checks first, then the server delete, then tree and tab
   * cleanup and an audit entry. fileNameAndPath is the editor tab key, relativePath is the path
   * below the script directory, and fileName is used only in messages.
   */
  private void deleteScriptFile(String fileNameAndPath, String profileName, String projectName, String subProjectName, String scriptName, String relativePath, String fileName){
    boolean isTabClose = false;
    boolean isFileAlreadyOpenedInEditor = false;
    // If the file is open here and this client holds the lock, the lock is released through
    // deleteLockFile before the delete request.
    if(scriptMain.getViewObjBasedOnProjSubProj.containsKey(fileNameAndPath)){ 
      View viewObj = (View) scriptMain.getViewObjBasedOnProjSubProj.get(fileNameAndPath);
      int index = scriptMain.scriptDockingWindow.newTabListHashMap.get(viewObj);
      ScriptTabData scriptTabData = (ScriptTabData) scriptMain.scriptDockingWindow.tabListHashMap.get(index);
      boolean isLocked = scriptTabData.getScriptRightPaneObj().isLocked;
      if(isLocked){
        scriptMain.scriptEditorEventManager.deleteLockFile(scriptTabData);
      }else{
        // An open but read-only tab means the lock may belong to someone else, so the server is
        // asked; a valid lock stops the delete.
        isFileAlreadyOpenedInEditor = checkLockValidity(profileName, projectName, subProjectName, scriptName, relativePath);
        if(isFileAlreadyOpenedInEditor){
          JOptionPane.showMessageDialog(null, "File "+fileName+" is opened in edit mode by another user. \n can not delete the file.", "ERROR", JOptionPane.ERROR_MESSAGE);
          return;
        }
      } 
    }else{
      //For the selected file, check the lock validity if lock file exist for the selected file.
      isFileAlreadyOpenedInEditor = checkLockValidity(profileName, projectName, subProjectName, scriptName, relativePath);
      if(isFileAlreadyOpenedInEditor){
        JOptionPane.showMessageDialog(null, "File "+fileName+" is opened in edit mode by another user.\n can not delete the file.", "ERROR", JOptionPane.ERROR_MESSAGE);
        return;
      }
    }
   
    StringBuffer errMsg = new StringBuffer();
    String slectedScriptPath = scriptMain.getRealtivePathToScript(profileName, projectName, subProjectName, scriptName);
    // The server path is "/webapps/<script relative path>/<relative file path>"; for example the
    // relative path "data/users.csv" gives "/webapps/<script>/data/users.csv".
    String filePath = "/webapps/"+slectedScriptPath+"/"+relativePath;
    
    // The server answer may be null; only Boolean TRUE counts as success, and null or false shows
    // the failure message.
    Boolean isDeleted = new ServletReport().deleteFile(ScriptMain.urlCodeBase, "../NetstormServlet", filePath, errMsg);
    if(isDeleted != null && isDeleted){
      //File is deleted successfully
      scriptMain.getScriptLeftPaneObj().deleteNode(false);
      if(scriptMain.getViewObjBasedOnProjSubProj.containsKey(fileNameAndPath)) {
        View viewObj = (View) scriptMain.getViewObjBasedOnProjSubProj.get(fileNameAndPath);
        int index = scriptMain.scriptDockingWindow.newTabListHashMap.get(viewObj);
        ScriptTabData scriptTabData = (ScriptTabData) scriptMain.scriptDockingWindow.tabListHashMap.get(index);
        // The tab is marked saved before closing, so the close action does not ask to save a file
        // that no longer exists.
        scriptTabData.getScriptRightPaneObj().isSaved = true;
        isTabClose=true;
        CloseWithAbortWindowAction.INSTANCE.perform(viewObj);
      }
      // After a tab was closed, the most recently added busy tab is focused, the left pane's open
      // names are taken from it, and the tree selection follows it.
      if (isTabClose && scriptMain.busyTabPoolList.size() > 0) {
        //focus the just previous one opened tab
        int tabIndex = scriptMain.busyTabPoolList.get(scriptMain.busyTabPoolList.size()-1);
        ScriptTabData scriptTab = (ScriptTabData) scriptMain.scriptDockingWindow.tabListHashMap.get(tabIndex);
        scriptMain.scriptToolBar.btnSave.setEnabled(!scriptTab.getScriptRightPaneObj().isSaved);
        View viewObj = scriptTab.getViewObject();
        scriptMain.scriptLeftPane.setOpenWorkSpaceProfileName(scriptTab.getWorkProfileName());
        scriptMain.scriptLeftPane.setOpenProjName(scriptTab.getProjectName());
        scriptMain.scriptLeftPane.setOpenSubProjName(scriptTab.getSubProjectName());
        scriptMain.scriptLeftPane.setOpenScriptName(scriptTab.getScriptName());
        scriptMain.scriptLeftPane.setOpenFileName(scriptTab.getFileName());
        viewObj.restoreFocus();
        scriptMain.scriptDockingWindow.setFocusedView(viewObj);
        
        //Set the tree selection path
        TreePath treePath = new TreePath(scriptMain.scriptLeftPane.getTreeModel().getPathToRoot(scriptMain.scriptDockingWindow.getNewTreePath(scriptTab.getTreeSelectionPath())));
        scriptMain.scriptLeftPane.getTree().setSelectionPath(treePath);
      }else if(scriptMain.busyTabPoolList.size()>0){
        //keep the tree selection on the currently focussed tab
        ScriptTabData scriptTab = scriptMain.getCurrentlyFocussedTab();
        // With no tab closed but tabs still open, the tree selection returns to the focused tab's
        // file.
        TreePath treePath = new TreePath(scriptMain.scriptLeftPane.getTreeModel().getPathToRoot(scriptMain.scriptDockingWindow.getNewTreePath(scriptTab.getTreeSelectionPath())));
        scriptMain.scriptLeftPane.getTree().setSelectionPath(treePath); 
      }
      // The "delete" action is mapped to the delete-script activity name inside writeAuditLog.
      writeAuditLog("File '"+projectName+"/"+subProjectName+"/"+scriptName+"/"+relativePath+"' deleted successfully", "delete");
    }else{
      //File was not deleted
      JOptionPane.showMessageDialog(null, "Can not delete - '"+fileName+"' file.", "ERROR", JOptionPane.ERROR_MESSAGE);
    }
  }
  
  /**
   * Joins the path elements starting from the given index with "/".
   */
  private String getFilePath(Object []pathArray, int keyName){
    // Joins pathArray from index keyName to the end with "/". For example
    // ["root","p","proj","sub","scr","dir","a.txt"] with keyName 5 gives "dir/a.txt"; a keyName at
    // or past the end gives "".
    String filePath = "";
    try{    
      for(int i = keyName ; i < pathArray.length; i++){
        if(i == keyName)
          filePath += pathArray[i].toString();
        else 
          filePath += "/" + pathArray[i].toString();    
      }
    }catch (Exception e) {
      // An out-of-range index, such as a negative keyName, is logged and the text built so far is
      // returned.
      scriptLog.stackTraceLog(className, "getFilePath", "", "", "", e);
    }
    return filePath;
  }
  /**
   * Deletes a file which is inside a folder of the script.
   */
  private void deleteInnerFileOfScript(Vector nodeNameList){
    // Handles files inside folders of a script; the selected tree path is read directly instead of
    // using the node-name vector.
    try{   
      TreePath treePath = scriptMain.getScriptLeftPaneObj().getTree().getSelectionPath();
      // Path elements are 0 root, 1 profile, 2 project, 3 sub project, 4 script, then folders,
      // with the file last.
      Object []sectedNode = treePath.getPath();

      String profileName = sectedNode[1].toString();
      String projName = sectedNode[2].toString();
      String subProjName = sectedNode[3].toString();
      String scriptName = sectedNode[4].toString();
      String selectedFileName = sectedNode[sectedNode.length-1].toString();
      String projSubProjScriptFlowAndPath = "", relativeFileNameAndPath = "";
      
      // The key is the last six path elements; for a seven-element path such as
      // root/prof/proj/sub/scr/dir/a.txt it starts at index 1 and gives
      // "prof/proj/sub/scr/dir/a.txt", the editor tab key.
      projSubProjScriptFlowAndPath = getFilePath(sectedNode, sectedNode.length-6); // key of the file in the opened editor tabs
      // From index 5 on, the path is relative to the script directory: "dir/a.txt" in the same
      // example.
      relativeFileNameAndPath = getFilePath(sectedNode, 5); // path of the file relative to the script

      // Both branches confirm and then delete in the same way; only the wording changes when the
      // file is open in an editor tab.
      if(scriptMain.getViewObjBasedOnProjSubProj.containsKey(projSubProjScriptFlowAndPath)){
        int choosenOption = JOptionPane.showConfirmDialog(null, "File - "+ scriptName + "/" + selectedFileName + " is opened in edit mode by you. \nDo you still want to delete this file ?", "Confirm", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        // 0 is JOptionPane.YES_OPTION; No or closing the dialog leaves the file untouched.
        if(choosenOption == 0){
          //Check for delete
          deleteScriptFile(projSubProjScriptFlowAndPath, profileName, projName, subProjName, scriptName, relativeFileNameAndPath, selectedFileName);
        }
      }else{
        int choosenOption = JOptionPane.showConfirmDialog(null, "Do you want to delete file - '" + projName + "/" + subProjName + "/" + scriptName + "/" + selectedFileName + "' ?", "Confirm", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        if(choosenOption == 0){
          //Delete file and make changes in opened file
          deleteScriptFile(projSubProjScriptFlowAndPath, profileName, projName, subProjName, scriptName, relativeFileNameAndPath, selectedFileName); 
        }
      }
    }catch (Exception e) {
      // Any failure, such as a path shorter than five elements, is logged only.
      scriptLog.stackTraceLog(className, "deleteInnerFileOfScript", "", "", "", e);
    }
  }
  
  /**
   * Sorts every selected tree node into deletable and restricted lists, asks once, and hands the
   * deletable ones to deleteScriptMultipleFiles. Restricted nodes are taken out of the tree
   * selection, so the later deleteNode calls only reach deletable files.
   */
  @SuppressWarnings("static-access")
  public void eventDeleteMultipleFiles() {

    scriptLog.debugLog(className, "eventDeleteMultipleFiles", "", "", " Method called. ");
    TreePath treePath = null;
    ScriptNode node = null;
    Vector nodeNameList;
    String scriptName = "";
    String projectName = ""; 
    String profileName = "";
    String subProjectName = ""; 
    String flowFileName = "";
    int nodeType;
    // counter1 counts deletable entries in the parallel arrays, and counter2 counts restricted
    // ones.
    int counter1 = 0, counter2 = 0;
    
    // Every array is sized by countGetSelectionPaths, which multipleSelection in eventDeleteFile
    // has already set, so it can hold one entry per selected path.
    String[] tempArray = new String[scriptMain.scriptLeftPane.countGetSelectionPaths];
    String[] profileNameArray = new String[scriptMain.scriptLeftPane.countGetSelectionPaths];
    String[] projArray = new String[scriptMain.scriptLeftPane.countGetSelectionPaths];
    String[] subProjArray = new String[scriptMain.scriptLeftPane.countGetSelectionPaths];
    String[] scriptArray = new String[scriptMain.scriptLeftPane.countGetSelectionPaths];
    String[] flowArray = new String[scriptMain.scriptLeftPane.countGetSelectionPaths];
    String[] tempArrayRestricted = new String[scriptMain.scriptLeftPane.countGetSelectionPaths];
    String[] flowArrayRestricted = new String[scriptMain.scriptLeftPane.countGetSelectionPaths];
    
    // Set once any node other than type 0 is seen, so the final message can tell "nothing
    // selected" apart from "everything restricted".
    boolean isSelectFile = false;
    
    // multipleSelection hands out the selected paths one at a time and is consumed until it
    // returns null.
    while((treePath = scriptMain.scriptLeftPane.multipleSelection()) != null) {
      
      node = (ScriptNode)treePath.getLastPathComponent();
      
      // Type 0 nodes are silently dropped from the selection and never counted as files.
      if(node.getType() == 0)
      {
        scriptMain.scriptLeftPane.getTree().removeSelectionPath(treePath);
        continue;
      }
      isSelectFile = true;
      // Names are resolved for this particular path, not for the tree's lead selection.
      nodeNameList = scriptMain.getScriptLeftPaneObj().getSelectedNodeName(treePath, false);      
      if(nodeNameList == null) continue;

      projectName = nodeNameList.get(2).toString();
      subProjectName = nodeNameList.get(3).toString();
      scriptName = nodeNameList.get(4).toString();
      profileName = nodeNameList.get(1).toString(); // get the profile name
      flowFileName = nodeNameList.get(5).toString();
      // The vector size shows how deep the file sits below the script.
      int nodeSize = nodeNameList.size();
      // For a file inside folders of the script, the file name is the last element
      // and the folders are appended to the script name.
      if(nodeSize > 6) {
        // For a nested file the last element is the file, and the folders are appended to the
        // script name. For example [ws, prof, proj, sub, scr, dir, a.txt] (size 7) gives file
        // "a.txt" and script "scr/dir".
        flowFileName = nodeNameList.get(5+(nodeSize - 6)).toString();
        StringBuilder path = new StringBuilder(scriptName);
        for(int counter = 1; counter <= nodeSize - 6; counter++){
          path.append("/"+nodeNameList.get(4+counter));
        }
        scriptName = path.toString();
      }
      // The file type is derived from the file name alone.
      nodeType = scriptMain.getScriptLeftPaneObj().getType(flowFileName);
      
      // Files in projects without permission are listed as restricted and left out.
      if(!checkPermission(projectName, subProjectName)) {
        //Files without permission are not deleted
        scriptMain.scriptLeftPane.getTree().removeSelectionPath(treePath);
        tempArrayRestricted[counter2] = scriptName;
        flowArrayRestricted[counter2++] = flowFileName;
        continue;
      }
      
      // Node type 13 and file types 1 to 5 are always restricted, the same set that
      // eventDeleteFile refuses one at a time.
      if (node.getType() != 13 && nodeType != 1 && nodeType != 2 
          && nodeType != 4 && nodeType != 3 && nodeType != 5) {
        
      
        //check whether the file is used in registrations.spec file or not
        boolean checkFileUsed = checkFileUsed(profileName, projectName, subProjectName, scriptName, flowFileName);
        
        // Files named in a data-file declaration of registrations.spec are kept.
        if(checkFileUsed) {
          scriptMain.scriptLeftPane.getTree().removeSelectionPath(treePath);
          tempArrayRestricted[counter2] = scriptName;
          flowArrayRestricted[counter2++] = flowFileName;
          continue;
        }
        
        String fileName = null;
        
        // Gets the flow file name.
        if(flowFileName.contains(".")) {
          // The base name runs up to the first dot: "Login.c" gives "Login", and "a.b.csv" gives
          // "a".
          fileName = flowFileName.substring(0, flowFileName.indexOf(".")); 
        } else {
          fileName = flowFileName;
        }
        
        //Files of these types and the NsFlow file can not be deleted
        if(nodeType == 7 || nodeType == 8 || nodeType == 10)
        {
          // File types 7, 8 and 10 are always restricted.
          scriptMain.scriptLeftPane.getTree().removeSelectionPath(treePath);
          tempArrayRestricted[counter2] = scriptName;
          flowArrayRestricted[counter2++] = flowFileName;
          continue;
        }
        else if(fileName.equals("NsFlow"))
        {
          // Any file whose base name is "NsFlow" is always restricted, whatever its extension.
          scriptMain.scriptLeftPane.getTree().removeSelectionPath(treePath);
          tempArrayRestricted[counter2] = scriptName;
          flowArrayRestricted[counter2++] = flowFileName;
          continue;
        }
        else {
          
          // The base name is compared with the flows that runlogic uses, and a used flow is
          // restricted.
          Vector<String> vecFiles = scriptMain.getScriptFlowData(scriptMain.getWorkspaceWithProfilePath(profileName), projectName, subProjectName, scriptName).getUsedFlowNames();
  
          if(vecFiles.contains(fileName)) {
            // flows used by runlogic are not deleted
            scriptMain.scriptLeftPane.getTree().removeSelectionPath(treePath);
            tempArrayRestricted[counter2] = scriptName;
            flowArrayRestricted[counter2++] = flowFileName;
            continue;        
          }
          
          //These parameters will pass to servlet
          tempArray[counter1] = profileName+"/"+projectName+"/"+subProjectName+"/"+scriptName+"/"+flowFileName;          
          //for files in folders keep only the last five path elements
          int count;
          // For nested files the key keeps only the last five segments. For example
          // "prof/proj/sub/scr/dir/a.txt" splits into six parts and becomes
          // "proj/sub/scr/dir/a.txt".
          if(nodeSize > 6) {
            String[] splitArray = tempArray[counter1].split("\\/");
            int arraySize = splitArray.length;
            int copyCounter = 5;
            StringBuilder path = new StringBuilder();
            for(count = 1; count <= copyCounter; count++)
              path = path.insert(0, "/"+splitArray[arraySize - count]);
            tempArray[counter1] = path.substring(1).toString(); 
          }
          
          // The five arrays stay parallel at index counter1, which is advanced only after the last
          // one is written.
          profileNameArray[counter1] = profileName;
          projArray[counter1] = projectName;
          subProjArray[counter1] = subProjectName;
          scriptArray[counter1] = scriptName;
          flowArray[counter1++] = flowFileName;
        }
      }
      else
      {
        scriptMain.scriptLeftPane.getTree().removeSelectionPath(treePath);
        tempArrayRestricted[counter2] = scriptName;
        flowArrayRestricted[counter2++] = flowFileName;
        continue;
      }
    }
    
    // A confirmation appears only when at least one file can be deleted, and it also lists the
    // restricted ones.
    if(counter1 > 0)
    {  
      StringBuilder deleteFiles = new StringBuilder();
      
      for(int k=0; k<counter1; k++)
      {
        // Entries are numbered from 1 and shown as script (with any folders) plus file name.
        String path = " "+(k+1)+". "+scriptArray[k]+"/"+flowArray[k];
        deleteFiles.append(path+"\n");
      }
      
      StringBuilder restrictDeletion = new StringBuilder();
      
      for(int k=0; k<counter2; k++)
      {
        String path = " "+(k+1)+". "+tempArrayRestricted[k]+"/"+flowArrayRestricted[k];
        restrictDeletion.append(path+"\n");
      }
      
      int withConfim;
      
      // The list of exclusions is shown only when at least one file was restricted.
      if(counter2 != 0)
        withConfim = JOptionPane.showConfirmDialog(null, " Do you want to Delete Following File(s) ? \n"+deleteFiles+"\n Excluding Following File(s) due to Restrictions. \n"+restrictDeletion, "Confirm", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
      else
        withConfim = JOptionPane.showConfirmDialog(null, " Do you want to Delete Following File(s) ? \n"+deleteFiles, "Confirm", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        
      // Only Yes continues; No, or closing the dialog (CLOSED_OPTION, -1), cancels the whole
      // batch.
      if(withConfim != 0) return;
      
      // Exactly counter1 entries of each array are valid; the rest stay null.
      deleteScriptMultipleFiles(tempArray, counter1, profileNameArray, projArray, subProjArray, scriptArray, flowArray);
    } 
    else if(isSelectFile)
      JOptionPane.showMessageDialog(null, "Deletion of Selected - \' "+counter2+" File(s) is not permitted due to Restrictions", "ERROR", JOptionPane.ERROR_MESSAGE);
    else
      JOptionPane.showMessageDialog(null, "Please select File", "ERROR", JOptionPane.ERROR_MESSAGE);
    

  }

  /**
   * Deletes count files in one server request. Files open in a tab locked by this client need a
   * second confirmation, and the results are then applied to the tree and tabs in the order of the
   * response. The last parameter holds the file names collected as flowArray.
   */
  @SuppressWarnings("static-access")
  private void deleteScriptMultipleFiles(String fileNameAndPathArray[], int count, String[] profileNameArray, String[] projArray, String[] subProjArray, String[] scriptArray, String relativeFileNameAndPathArray[]) {
    
    // tempDelConfirm is 0 when no selected file is open under this client's lock, 1 when such
    // files exist and the user declined, and 2 when the user agreed and the locks were released.
    int delConfirm = 0, tempDelConfirm = 0;
    
    boolean isTabClose = false;
    
    // Holds the tab data of files open under this client's lock, packed at indexes 0 to
    // lockedCounter-1.
    ScriptTabData lockFile[] = new ScriptTabData[count];
    
    // Entry i is true when file i is open in an editor tab under this client's lock.
    boolean deleteFilesList[] = new boolean[count];
    
    StringBuilder lockedDeleteFilesList = new StringBuilder();
    
    int lockedCounter = 0;
    
    View viewObj = null;

    int index = 0;
    
    for(int i=0; i < count; i++) {
      
    // Files without an open tab keep false and are never asked about.
    if(scriptMain.getViewObjBasedOnProjSubProj.containsKey(fileNameAndPathArray[i]))
    { 
      viewObj = (View) scriptMain.getViewObjBasedOnProjSubProj.get(fileNameAndPathArray[i]);
      index = scriptMain.scriptDockingWindow.newTabListHashMap.get(viewObj);
      if(((ScriptTabData) scriptMain.scriptDockingWindow.tabListHashMap.get(index)).getScriptRightPaneObj().isLocked)
      {
        deleteFilesList[i] = true;
        lockFile[lockedCounter++] = (ScriptTabData) scriptMain.scriptDockingWindow.tabListHashMap.get(index);
        lockedDeleteFilesList.append("\n"+lockedCounter+". "+fileNameAndPathArray[i]);
      }
      else
        deleteFilesList[i] = false;
    }
   
    }
    
    // Locked files get one combined confirmation listing their keys.
    if(lockedCounter > 0) {
      tempDelConfirm = 1;
      delConfirm = JOptionPane.showConfirmDialog(null, "Following Files are opened in edit mode by you."+lockedDeleteFilesList+"\nDo you still want to delete these above File(s) ?", "Confirm", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
      if(delConfirm == 0) {
        // Locks are released only after the user agrees, so declining leaves the open tabs and
        // their locks as they are.
        scriptMain.scriptEditorEventManager.deleteLockMultipleFiles(lockFile, lockedCounter);
        tempDelConfirm = 2;
      }
    }
    
    // Files opened in edit mode are left out if the user did not agree to delete them
    int deleteCount = count - (tempDelConfirm == 1 ? lockedCounter : 0);
    
    // On decline, the locked files are removed from the tree selection, so the deleteNode calls
    // below cannot remove their nodes. Each selected node is matched by its text against the
    // file-name array to find its index.
    if(tempDelConfirm == 1) {
      JTree tree = scriptMain.scriptLeftPane.getTree();
      TreePath[] selectedFiles = tree.getSelectionPaths();
      for(int i = 0; i < selectedFiles.length; i++) {
        String selectedValue = selectedFiles[i].getLastPathComponent().toString();
        int checkArrayIndex = 0;
        while(!(relativeFileNameAndPathArray[checkArrayIndex++].equals(selectedValue)));
        checkArrayIndex = checkArrayIndex - 1;
        if(deleteFilesList[checkArrayIndex])
          tree.removeSelectionPath(selectedFiles[i]);
      }
    }

    StringBuffer errMsg = new StringBuffer();
    // Holds the server paths of the files still included, packed in their original order.
    String fileNameAndPathArrayForDelete[] = new String[deleteCount];
    int passArrayCounter = 0;

    for(int i = 0; i < count; i++) {
      if(tempDelConfirm == 1 && deleteFilesList[i]) continue;
      String slectedScriptPath = scriptMain.getRealtivePathToScript(profileNameArray[i], projArray[i], subProjArray[i], scriptArray[i]);
      String filePath = "/webapps/"+slectedScriptPath+"/"+relativeFileNameAndPathArray[i];
      fileNameAndPathArrayForDelete[passArrayCounter++] = filePath;
    }

    ServletReport serReport = new ServletReport();
    // The reply is expected to be a list of Booleans in the same order as the paths sent; null
    // means the request failed as a whole.
    ArrayList response = (ArrayList) serReport.deleteMultipleFiles(ScriptMain.urlCodeBase, "../NetstormServlet", fileNameAndPathArrayForDelete, errMsg);

    // With no reply at all, nothing is removed from the tree or closed.
    if(response == null) {  
      JOptionPane.showMessageDialog(null, "Deleted 0 Files. \n Not able to Delete Any File due to some Server Side Errors ", "ERROR", JOptionPane.ERROR_MESSAGE);
      return;
    }
    
    // Counts false entries in the reply for the summary message.
    int fileNotProcessedCounter = 0;
    
    // Replaces the server paths with the editor keys of the files that were sent for deletion
    for(int i = count - 1; i >= 0; i--) {
      if(tempDelConfirm == 1 && deleteFilesList[i]) continue;
        fileNameAndPathArrayForDelete[--passArrayCounter] = fileNameAndPathArray[i];
    }
    
    for(int Response = 0; Response < deleteCount; Response++) {
      
      // A true entry means the server deleted that file, so its tree node and any tab are removed.
      if((boolean)response.get(Response)) {
        // the file is deleted on the server, so remove its node and close its tab
        scriptMain.getScriptLeftPaneObj().deleteNode(false);
        // The remaining selection is captured, so it can be restored after tab focus moves.
        TreePath[] selectedValues = scriptMain.scriptLeftPane.getTree().getSelectionPaths();
        
        // The tab is marked saved before closing, so the close action does not ask to save a
        // deleted file.
        if((tempDelConfirm != 1 || !deleteFilesList[Response]) && scriptMain.getViewObjBasedOnProjSubProj.containsKey(fileNameAndPathArrayForDelete[Response])) {
          viewObj = (View) scriptMain.getViewObjBasedOnProjSubProj.get(fileNameAndPathArrayForDelete[Response]);
          index = scriptMain.scriptDockingWindow.newTabListHashMap.get(viewObj);
          ((ScriptTabData) scriptMain.scriptDockingWindow.tabListHashMap.get(index)).getScriptRightPaneObj().isSaved = true;
          // Once set, this stays true for the rest of the loop, so every later success also
          // refocuses the newest busy tab.
          isTabClose = true;  //setting here the value true for closing the tab 

          CloseWithAbortWindowAction.INSTANCE.perform(viewObj);
        }
        
        int memberOfPortPoolToBeClosed = scriptMain.busyTabPoolList.size();
        
        // The newest busy tab takes focus, the left pane's open names follow it, and the saved
        // selection is put back.
        if (isTabClose && memberOfPortPoolToBeClosed > 0) {
          //focus the just previous one opened tab
          index = scriptMain.busyTabPoolList.get(memberOfPortPoolToBeClosed-1);
          ScriptTabData scriptTab = (ScriptTabData) scriptMain.scriptDockingWindow.tabListHashMap.get(index);

          scriptMain.scriptToolBar.btnSave.setEnabled(!scriptTab.getScriptRightPaneObj().isSaved);
          viewObj = scriptTab.getViewObject();
          scriptMain.scriptLeftPane.setOpenWorkSpaceProfileName(scriptTab.getWorkProfileName());
          scriptMain.scriptLeftPane.setOpenProjName(scriptTab.getProjectName());
          scriptMain.scriptLeftPane.setOpenSubProjName(scriptTab.getSubProjectName());
          scriptMain.scriptLeftPane.setOpenScriptName(scriptTab.getScriptName());
          scriptMain.scriptLeftPane.setOpenFileName(scriptTab.getFileName());
          viewObj.restoreFocus();
          scriptMain.scriptDockingWindow.setFocusedView(viewObj);
          scriptMain.scriptLeftPane.getTree().setSelectionPaths(selectedValues);
          
        } else if(scriptMain.busyTabPoolList.size()>0){          
          // With no tab closed, only the tree selection is restored.
          scriptMain.scriptLeftPane.getTree().setSelectionPaths(selectedValues);
          
        }
      } else {
        //not deleted on the server
        fileNotProcessedCounter++;
        JTree tree = scriptMain.scriptLeftPane.getTree();
        // The tree's lead selection path is dropped when the server reports a failure for this
        // entry.
        tree.removeSelectionPath(tree.getSelectionPath());
      }
    } //end of for loop for deleting entries from the left pane 
    
    if(fileNotProcessedCounter > 0)
    {
      // For example, a deleteCount of 4 with one failure reports tried 4, deleted 3, not deleted
      // 1.
      JOptionPane.showMessageDialog(null, "Tried to Delete - \'"+deleteCount+"\' File(s). \nDeleted - \'"+(deleteCount - fileNotProcessedCounter)+"\' File(s). \nNot able to Delete - \'"+fileNotProcessedCounter+"\' File(s) due to some Server Side Errors. \nServer Side Errors could be any of the following : " +
            "\n 1. "+ "File does not exist" +
            "\n 2. "+ "File is in open / edit state by remote user(s) ", "DELETE", JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * Deletes the selected file, or all selected files when more than one is selected.
   */
  @SuppressWarnings("static-access")
  public void eventDeleteFile() {
    // Single deletes are checked here; anything with more than one selected path goes to
    // eventDeleteMultipleFiles.
    scriptLog.debugLog(className, "eventDeleteFile", "", "", " Method called. ");
    //multiple selected files are handled by eventDeleteMultipleFiles
    scriptMain.scriptLeftPane.multipleSelection();
    // multipleSelection has just updated countGetSelectionPaths to the size of the current
    // selection.
    if(scriptMain.scriptLeftPane.countGetSelectionPaths > 1)
    {
      eventDeleteMultipleFiles();
      return;
    }
    // The count is reset for the single-file path; checkFileUsed later compares it with
    // currentGetSelectionPath to decide when to hide the progress bar.
    scriptMain.scriptLeftPane.countGetSelectionPaths = 0;
    String profileName = "";

    // Gets the profile, project, sub project, script and file names of the selected node.
    Vector nodeNameList = scriptMain.getScriptLeftPaneObj().getSelectedNodeName(false);

    // Nothing happens when the selection cannot be resolved.
    if (nodeNameList == null) {
      return;
    }
    int nodeType;
    ScriptNode node = scriptMain.getScriptLeftPaneObj().getSelectedNode();
    
    // Runlogic nodes (type 13) are refused here, as the message says.
    if(node!=null && node.getType() == 13){
      JOptionPane.showMessageDialog(null, "Deletion of - '"+node.getName() + "' runlogic file is not permitted from here. You can delete runlogic file on right click of file selection.", "ERROR", JOptionPane.ERROR_MESSAGE);
      return;
    
    }
    
    // Files in folders below the script go to deleteInnerFileOfScript, which only confirms and
    // checks locks before deleting.
    if(nodeNameList.size() > 6) {
      deleteInnerFileOfScript(nodeNameList);
      return;
    }

    String scriptName = nodeNameList.get(4).toString();
    String projectName = nodeNameList.get(2).toString();
    String subProjectName = nodeNameList.get(3).toString();
    profileName = nodeNameList.get(1).toString();
    String flowFileName  = nodeNameList.get(5).toString();

    // The file type is derived from the file name alone.
    nodeType = scriptMain.getScriptLeftPaneObj().getType(flowFileName);
      
    // Without permission on the project and sub project the method returns, without a message from
    // here.
    if(!checkPermission(projectName, subProjectName))
      return;
    
    
    // Checks for avoiding deletion of starter files of created scripts.
    if (nodeType == 1 || nodeType == 2 
        || nodeType == 4 || nodeType == 3 
        || nodeType == 5 ) {
      // File types 1 to 5 are the files created with a script and can never be deleted.
      JOptionPane.showMessageDialog(null, "Deletion of - '" + flowFileName + "' file is not permitted.", "ERROR", JOptionPane.ERROR_MESSAGE);
      return;
    }
    // A file named in a data-file declaration in registrations.spec cannot be deleted.
    boolean checkFileUsed = checkFileUsed(profileName, projectName, subProjectName, scriptName, flowFileName);
    
    if(checkFileUsed) {
      JOptionPane.showMessageDialog(null, "Deletion of - '" + flowFileName + "' file is not permitted. \n It is used in registrations.spec file.", "ERROR", JOptionPane.ERROR_MESSAGE);
      return;
    }
    
    String fileName = null;
    
    // Gets the flow file name.
    if(flowFileName.contains(".")) {
      // The base name runs up to the first dot, so "Login.c" becomes "Login".
      fileName = flowFileName.substring(0, flowFileName.indexOf(".")); 
    } else {
      fileName = flowFileName;
    }
    
    //Files of these types and the NsFlow file can not be deleted
    if(nodeType == 7 || nodeType == 8 || nodeType == 10)
    {
      // File types 7, 8 and 10 are never deleted.
      JOptionPane.showMessageDialog(null, "Deletion of - '" + flowFileName + "' file is not permitted.", "ERROR", JOptionPane.ERROR_MESSAGE);
      return;
    }
    else if(fileName.equals("NsFlow"))
    {
      // Any file whose base name is "NsFlow" is protected, whatever its extension.
      JOptionPane.showMessageDialog(null, "Deletion of - '" + flowFileName + "' file is not permitted.", "ERROR", JOptionPane.ERROR_MESSAGE);
      return;
    }
    else {
      
      // A flow used by runlogic cannot be deleted, since the script would lose a flow it runs.
      Vector<String> vecFiles = scriptMain.getScriptFlowData(scriptMain.getWorkspaceWithProfilePath(profileName), projectName, subProjectName, scriptName).getUsedFlowNames();

      if(vecFiles.contains(fileName)) {
        JOptionPane.showMessageDialog(null, "Can't delete '" + flowFileName + "' as is being used by runlogic.", "ERROR", JOptionPane.ERROR_MESSAGE);
        return;        
      }
      
      //key of the file in the opened editor tabs
      String fileNameAndPath = profileName+"/"+projectName+"/"+subProjectName+"/"+scriptName+"/"+flowFileName;
      // A top-level file sits directly in the script directory, so its relative path is just its
      // name.
      String relativeFileNameAndPath =  flowFileName;
      int choosenOption =0;
      
      // The confirmation wording changes when the file is open in an editor tab, but either way
      // only Yes continues.
      if(scriptMain.getViewObjBasedOnProjSubProj.containsKey(fileNameAndPath)){      
        choosenOption = JOptionPane.showConfirmDialog(null, "File - "+ scriptName + "/" + flowFileName + " is opened in edit mode by you. \nDo you still want to delete this file ?", "Confirm", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        if(choosenOption != 0){
          return;
        }
      }else{
        choosenOption = JOptionPane.showConfirmDialog(null, "Do you want to delete file - '" + projectName + "/" + subProjectName + "/" + scriptName + "/" + flowFileName + "' ?", "Confirm", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        if(choosenOption != 0){
          return;
        }
      }
      
      // The shared routine performs the lock checks, the server delete and the tree and tab
      // cleanup.
      deleteScriptFile(fileNameAndPath, profileName, projectName, subProjectName, scriptName, relativeFileNameAndPath, flowFileName);  
    }
  }
  
  /**
   * Returns true when registrations.spec names fileName as the data file of a static or index-file
   * variable declaration. For example a line "nsl_static_var(uid, File = users.csv, Mode = 1)"
   * makes "users.csv" count as used.
   */
  private boolean checkFileUsed(String profileName, String projectName, String subProjectName, String scriptName, String fileName)
  {
    scriptLog.debugLog(className, "checkFileUsed", "", "", " Method called. ");
    
    StringBuffer outputData = new StringBuffer();
    // The spec file is read from "/webapps/<script relative path>/registrations.spec".
    String filePath = "/webapps/" + scriptMain.getRealtivePathToScript(profileName, projectName, subProjectName, scriptName) + "/registrations.spec";

    ScriptConfig scriptConfig = new ScriptConfig();
    ScriptUtils scriptUtils = new ScriptUtils(scriptConfig, scriptLog, className);
    // The file is read into outputData through a fresh ScriptUtils with its own ScriptConfig,
    // showing the main progress bar.
    scriptUtils.getDataFormFile(fileName, scriptName, filePath, outputData, scriptMain.progressBar);
   
    // The progress bar is hidden only when the current selection index equals the selection count,
    // which during a multi-delete is the last file.
    if(scriptMain.scriptLeftPane.currentGetSelectionPath == scriptMain.scriptLeftPane.countGetSelectionPaths)
      scriptMain.progressBar.setVisible(false);
    
    String outputDataStr = outputData.toString();
    String [] arrOfStr = outputDataStr.split("\n");
    
    //nsl_static_var( [] , File = Continuous_Data_Input_2.csv , SkipFirstRow = 2)
    for(int i=0; i<arrOfStr.length; i++)
    {
      String line = arrOfStr[i];
      // Only lines starting with these two declarations are parsed; all other lines are ignored.
      if(line.startsWith("nsl_static_var") || line.startsWith("nsl_index_file_var"))
      {
        String fileNameFromApi = getFileNameFromApi(line);
        // The name must match exactly, including its extension and case.
        if(fileNameFromApi.equals(fileName))
          return true;
      }
    }
    
    return false;
  }
  
  private String getFileNameFromApi(String api)
  {
    scriptLog.debugLog(className, "getFileNameFromApi", "", "", " Method called. ");
    
    // Parameters are split on commas, and the first one that starts with "File" after trimming
    // supplies the value after its "=".
    String [] arrOfStr = api.split(",");
    String fileName = "";
    //nsl_static_var( [] , File = Continuous_Data_Input_2.csv , SkipFirstRow = 2)
    for(int i=0; i<arrOfStr.length; i++)
    {
      String param = arrOfStr[i].trim();
      //File
      if(param.startsWith("File"))
      {
        fileName = param.split("=")[1].trim();
        break;
      }
    }
    
    // Returns "" when no File parameter is present, which matches only an empty file name.
    return fileName;
  }
  
  /**
   * Copy a file to another file.
   * 1. Gets the selected node path.
   * 2. Converts the returned the path to form of Vector.
   * 3. Call to show dialog box.
   */
  public void eventCopyFile() {
    scriptLog.debugLog(className, "eventCopyFile", "", "", " Method called. ");
    
    // Gets the profile, project, sub project and script names of the selected node.
    Vector nodeNameList = scriptMain.getScriptLeftPaneObj().getSelectedNodeName(true);
      
    if (nodeNameList == null) return;
      
    String scriptName = nodeNameList.get(4).toString();
    String projectName = nodeNameList.get(2).toString();
    String subProjectName = nodeNameList.get(3).toString();
    String profileName = nodeNameList.get(1).toString();
    
    
    ScriptFlowData scriptFlowData = scriptMain.getScriptFlowData(scriptMain.getWorkspaceWithProfilePath(profileName), projectName, subProjectName, scriptName);
    
    // This window receives the relative path from getRealtivePathToScript, unlike eventCopyFlow,
    // which builds "project/subproject/scripts/script".
    String realtivePathToScript = scriptMain.getRealtivePathToScript(profileName, projectName, subProjectName, scriptName);    
    
    new ScriptUtilityGUI(profileName, projectName, subProjectName, scriptName, scriptMain, scriptLog, realtivePathToScript).showCopyFileWindow();
  }
 
 
  public void eventTestScript()
  {
    scriptLog.debugLog(className, "eventTestScript", "", "", " Method called. ");
    
    Vector scriptVector = scriptMain.getScriptLeftPaneObj().getSelectedNodeName(true);
    if (scriptVector == null) 
    {
      return;
    }
    // leaf and scriptName both read index 4, the script.
    String leaf = scriptVector.get(4).toString();
    String scriptName = scriptVector.get(4).toString();
    String projectName = scriptVector.get(2).toString();
    String subProjectName = scriptVector.get(3).toString();
    String profileName = scriptVector.get(1).toString();
    
    //We need to check whether snap shot is being uploaded on the last selected  before proceeding
    // after getting project sub project and script name
    if (scriptMain.checkDumpUploadingStatus(profileName, projectName, subProjectName, scriptName)) 
    {
      // Testing waits until snapshot uploads for the script have finished.
      return;
    }
    
    // Without permission on the project and sub project, nothing starts.
    if(!checkPermission(projectName, subProjectName))
      return;

    // Closes test window if it is running already.
    if (scriptTest != null) {
      // Only one trace window is kept; the previous test's window is closed before a new test
      // starts.
      scriptTest.debugTraceWindow.dispose();
    }

    // When "nettestConfig" is not "on", the user chooses users and iterations for the single
    // selected script; when it is "on", every selected script runs with fixed settings.
    String property = scriptMain.scriptConfig.getValue("nettestConfig");
    if(!property.equals("on")) //If we are not testing project sub project or multiple scripts use this
    {
    ScriptUserIteration uiObj = new ScriptUserIteration(profileName, projectName, subProjectName, leaf, scriptMain, scriptLog, scriptTest);
      uiObj.showWindow();
    } 
    else
    {
      //all selected nodes must be script nodes
      TreePath [] selPath =  scriptMain.getScriptLeftPaneObj().getTree().getSelectionPaths();
      ScriptNode selectedNode = null;
      ArrayList <String> projIteration =  new ArrayList<String>();
      
      // Every selected path must end at a level-4 script node, otherwise the whole request is
      // refused.
      for(int count = 0; count <selPath.length; count++)
      {
        selectedNode = (ScriptNode)selPath[count].getLastPathComponent();
        if(selectedNode.getLevel() == 4){

          ScriptNode parentNode = (ScriptNode)selectedNode.getParent();
          ScriptNode parentParent = (ScriptNode)parentNode.getParent();
          // The profile is read from each script's great-grandparent, and the last selected
          // script's value is the one used.
          profileName = ((ScriptNode)parentParent.getParent()).getName();
          // Each entry has the form "project/subproject/script".
          projIteration.add(parentParent.getName()+"/"+parentNode.getName()+"/"+selectedNode.getName());
        }else{
          JOptionPane.showMessageDialog(null, "Select node "+selectedNode.getName()+" is not a script node.", "Test Script.", JOptionPane.ERROR_MESSAGE);
          return;
        }
      }
      // Starts immediately, without any user or iteration dialog.
      startTestForNetTest(profileName, projIteration);
    }
  }//end of funcction
  
  
  /**
   * Builds fixed test settings of one user, one iteration and real-browser check 0, then starts
   * the test in the background; failures are logged.
   */
  public void startTestForNetTest(String profileName, ArrayList<String> userIterationArr)
  { 
    scriptLog.debugLog(className, "startTestForNetTest", "", "", "method called.");
    ScriptUserIterationDTO userIterationDto = null;

    try{
      userIterationDto = new ScriptUserIterationDTO();
      userIterationDto.setUser(1);
      userIterationDto.setIteration(1);
      userIterationDto.setValcheckUserAsRealBrowserUser(0);
  
      startTest(profileName, userIterationDto, userIterationArr);
    }catch (Exception e) {
      scriptLog.stackTraceLog(className, "startTestDirectally", "", "", "", e);
    }
  }
  
  /**
   * Runs the test on a thread named "ThreadScriptTest", so the method returns while the test is
   * still running.
   */
  private void startTest(String profileName, ScriptUserIterationDTO userIterationDto, ArrayList<String> userIterationArr) 
  {
    try{
      scriptLog.debugLog(className, "startTest", "", "", "method called. With parameter - "+userIterationArr.size());
      ScriptTest scriptTest = new ScriptTest(profileName, userIterationArr, scriptMain, scriptLog, userIterationDto);
      Thread testThread = new Thread(scriptTest, "ThreadScriptTest");
      testThread.start();
    }catch (Exception e) {
    }
    
  }

  /**
   * compiles selected script.
   */
  public void eventCompile() {
    scriptLog.debugLog(className, "eventCopyFile", "", "", " Method called. ");
    
    Vector nodeNameList = (Vector) scriptMain.getScriptLeftPaneObj().getSelectedNodeName(true);
      
    if (nodeNameList == null) return;
      
    String scriptName = nodeNameList.get(4).toString();
    String profileName = nodeNameList.get(1).toString();
    String projectName = nodeNameList.get(2).toString();
    String subProjectName = nodeNameList.get(3).toString();

    // compileScript returns true on success; on failure the message points to the lower pane for
    // the errors.
    if (scriptMain.scriptUtils.compileScript(scriptMain, profileName, projectName, subProjectName, scriptName, scriptMain.userName, scriptMain.scriptData) )
      JOptionPane.showMessageDialog(null, "Script compiled successfully.", "Script Compilation", JOptionPane.INFORMATION_MESSAGE);
    else
      JOptionPane.showMessageDialog(null, "Error in script compilation, see lower pane for error(s).", "Script Compilation", JOptionPane.ERROR_MESSAGE);
  }  
  
  /**
   * show script information like: page name , with and without parameter file
   */
  public void eventPageDetail(){
    try{
      scriptLog.debugLog(className, "eventPageDetail", "", "", " Method called. ");
      String fileName = scriptMain.getScriptLeftPaneObj().getSelectedNode().getName();
      // The error appears when the node is neither a .c or .java file nor at level 4, or when it
      // is an init, runlogic or exit file. So a script node (level 4) and "Login.c" pass, while
      // "data.csv" below a script fails.
      if (!(fileName.endsWith(".c") || (fileName.endsWith(".java"))) && scriptMain.getScriptLeftPaneObj().getSelectedNode().getLevel() != 4 || fileName.equals("exit_script.c") || fileName.equals("runlogic.c") || fileName.equals("init_script.c") || fileName.equals("exit_script.java") || fileName.equals("runlogic.java") || fileName.equals("init_script.java")) {
        JOptionPane.showMessageDialog(null, "Please select Script to perform Operation.", "ERROR", JOptionPane.ERROR_MESSAGE);
      } else {
        String REALTIVE_URL_PATH = "../../";
        String REL_PAGE_DETAIL_SCR_URL_PATH = "ScriptPageDetail/index.html";
        Vector nodeNameList = scriptMain.getScriptLeftPaneObj().getSelectedNodeName(true);
        // Nothing happens when the selection cannot be resolved to a script.
        if(nodeNameList == null) {
          return;
        }
    
        String projectName = nodeNameList.get(2).toString();
        String subProjectName = nodeNameList.get(3).toString();
        String scriptName = nodeNameList.get(4).toString();
        String profileName = nodeNameList.get(1).toString();
        String workPath = scriptMain.getWorkspaceWithProfilePath(profileName);
        
        //We need to check whether snap shot is being uploaded on the last selected before proceeding
        // after getting project sub project and script name
        if (scriptMain.checkDumpUploadingStatus(profileName, projectName, subProjectName, scriptName)) {
          // Page detail waits until snapshot uploads for the script have finished.
          return;
        }
        
        // The product key is URL-encoded as UTF-8 before it goes into the query.
        String productKey = URLEncoder.encode(scriptMain.scriptConfig.getValue("productKey"), "UTF-8"); 

        String destScriptPath = workPath + "/" + projectName + "/" + subProjectName + "/" + scriptName;
        // The script path is placed in the query string without encoding.
        String queryString ="productKey="+productKey+"&scriptPath=" + destScriptPath;
        // For example a codebase ending in "/app/" gives
        // "/app/../../ScriptPageDetail/index.html?productKey=...&scriptPath=<workspace>/<proj>/<sub>/<script>".
        String pageDetailScriptUrl = ScriptMain.urlCodeBase + REALTIVE_URL_PATH + REL_PAGE_DETAIL_SCR_URL_PATH + "?"+ queryString;
        ScriptUtils.openWebpage(new URL(pageDetailScriptUrl).toURI());
      }
    }catch(Exception ex){
      ex.printStackTrace();
      // Any failure, including a malformed URL or encoding, is printed and logged without a
      // message to the user.
      scriptLog.stackTraceLog(className, "eventPageDetail", "", "", "Exception in getting script information", ex);
    }
  }

  /**
   * Opens window for setting key word splitting parameter
   */
  public void eventViewSplitLimit() {
    scriptLog.debugLog(className, "eventCopyFile", "", "", " Method called. ");
    // A new dialog is built on each call, working on the shared script data.
    scriptSplitDialog = new ScriptSplitDialog(scriptMain, scriptMain.scriptData);
    scriptSplitDialog.showTransationDialog();
  }

  /**
   * Shows the recorder's detail text in a dialog.
   */
  public void eventViewRecordingDetail() {
    scriptLog.debugLog(className, "eventViewRecordingDetails", "", "", " Method called. ");
    // The dialog is built once and reused on later calls.
    if (scriptDetaildialog == null) {
      scriptDetaildialog = new JDialog();

      // Sets settings for creation of window to display Test details for recording.
      scriptDetaildialog.setTitle(ScriptMain.controllerSpecificInformation + "Script Recorder's Detail");
      scriptDetaildialog.setResizable(true);
      // Modal, so setVisible blocks the caller until the dialog is closed.
      scriptDetaildialog.setModal(true);
      // The dialog is sized 600 by 450 and positioned by calculateLocation.
      ScriptUtils.calculateLocation(scriptDetaildialog, 600, 450);

      // a view of the lower pane's log text (the text area itself stays in the main window)
      javax.swing.JTextArea detailArea = new javax.swing.JTextArea(scriptMain.scriptData.txtArea.getDocument());
      // Read-only and backed by the lower pane's Document, so it shows the live log, and
      // eventClear empties it as well.
      detailArea.setEditable(false);
      JScrollPane scroll = new JScrollPane(detailArea);
      scriptDetaildialog.add(scroll);
      scriptDetaildialog.setVisible(true);
    } else {
      scriptDetaildialog.setVisible(true);
    }
  }

  /**
   * Create a script.
   */
  public void createScript()
  {
    scriptLog.debugLog(className, "eventCreateScript", "", "", " Method called. ");
    // The text passed to ScriptCommonGUI selects which dialog it builds.
    new ScriptCommonGUI("Create Script", scriptMain, scriptLog).showDialog();
  }
  
  /*
   * Create a Flow file
   * 1. Get value of selected node
   * 2. Prompt user to select a Node with script level
   * 3. Show dialog for creating flow
   */
  public void createFlow()
  {
    try{
      scriptLog.debugLog(className, "CreateFlow", "", "", " Method called. ");
  
      //Get selected node and check for script level
      ScriptNode node = scriptMain.scriptLeftPane.getSelectedNode();
      // When nothing is selected, getSelectedNode yields null, and the exception is logged by the
      // catch below.
      int selectednodeLevel = node.getLevel();
  
      //If selected node does not have a script level, then prompt user to select a valid node
      if(selectednodeLevel == 2 || selectednodeLevel == 3 || selectednodeLevel == 0)
      {
        // Only levels 0, 2 and 3 are refused, so every other level reaches the flow dialog.
        JOptionPane.showMessageDialog(null, "Please select a script to perform operation.", "ERROR", JOptionPane.ERROR_MESSAGE); 
        return;
      }
      //Otherwise show dialog for creating flow file
      new ScriptCommonGUI("Create Flow", scriptMain, scriptLog).showDialog();
    }catch(Exception e){
      scriptLog.stackTraceLog(className, "createFlow", "", "", "Exception in flow file - ", e);
    }
  }
  
  public void createWSDLScript()
  {
    scriptLog.debugLog(className, "eventCreateScript", "", "", " Method called. ");
    // Same dialog class as createScript, in WSDL mode.
    new ScriptCommonGUI("Create Script with WSDL", scriptMain, scriptLog).showDialog();
  }
  
  public void createScriptFromPcap()
  {
    scriptLog.debugLog(className, "eventCreateScript", "", "", " Method called. ");
    // Same dialog class as createScript, in capture-file mode.
    new ScriptCommonGUI("Create Script From Pcap", scriptMain, scriptLog).showDialog();
  }
  
  /**
   * Opens the url information page of the selected script, if the url info list file exists.
   */
  public void eventURLInformation()
  {
    // The URL page is opened only after the server confirms that url_info.list exists for the
    // script or flow.
    scriptLog.debugLog(className, "eventURLInformation", "", "", " Method called. ");

    ServletReport sr = new ServletReport();
    StringBuffer errMsg = new StringBuffer();
    
    /* Gets all the attributes of the current selected node. Returned data is in the form of list.
     * List consist of the the following elements :
     * 1. Wolrkspace path - Selected node in paths.
     * 2. Work Profile name
     * 3. Project name.
     * 4. Sub Project name.
     * 5. Script name.
     */
    Vector nodeNameList = scriptMain.getScriptLeftPaneObj().getSelectedNodeName(true);
      
    // Nothing happens when the selection cannot be resolved to a script.
    if (nodeNameList == null) return;
      
    String scriptName = nodeNameList.get(4).toString();
    String projectName = nodeNameList.get(2).toString();
    String subProjectName = nodeNameList.get(3).toString();
    String profileName = nodeNameList.get(1).toString();

    // For non-C scripts this stays empty, and the page is requested with an empty "fname" value.
    String fileName = "";
    boolean fileExists = false;
    
    try {
      // C scripts keep the list per flow under dump/<flow>/, while other types keep it under
      // dump/.
      if(scriptMain.getScriptFlowData(scriptMain.getWorkspaceWithProfilePath(profileName), projectName, subProjectName, scriptName).getScriptType().equals("C"))
      {
        // If no flow is selected this vector is null; the exception reaches the catch, which shows
        // "Script is Not Selected".
        nodeNameList = scriptMain.getScriptLeftPaneObj().getSelectedNodeName(false, 5, "Flow", false, null);
        
        String flowFileName  = nodeNameList.get(5).toString();
        // Removes ".c" by length: "Login.c" becomes "Login".
        fileName  = flowFileName.substring(0, flowFileName.length() - 2);   
  
        fileExists = sr.isFileAvailOnServer(ScriptMain.urlCodeBase, "../NetstormServlet", scriptMain.getRealtivePathToScript(profileName, projectName, subProjectName, scriptName) + "/dump/" + fileName + "/" +"url_info.list", true, errMsg).booleanValue(); 
      }
      else
        fileExists = sr.isFileAvailOnServer(ScriptMain.urlCodeBase, "../NetstormServlet", scriptMain.getRealtivePathToScript(profileName, projectName, subProjectName, scriptName) + "/dump/" + "url_info.list", true, errMsg).booleanValue();
      
      if(!fileExists)
        JOptionPane.showMessageDialog(null, "Url info list file does not exist", "ERROR", JOptionPane.ERROR_MESSAGE);
      else
      {
        // Creates url for the url information page
        URL  url = new URL(ScriptMain.urlCodeBase + "recScriptUrlInfo.jsp?"+"pname="+projectName+"&"+"spname="+subProjectName+"&"+"sname="+scriptName+"&"+"fname="+fileName);
        
        // Checks that the page is reachable
        URLConnection con; 
        // The connection is opened and its stream requested only as a reachability probe before
        // the browser is opened.
        con = url.openConnection();
        DataInputStream in = new DataInputStream(con.getInputStream());
        in = null;
        con = null;
        
        // Shows the page in default browser in online mode
        ScriptUtils.openWebpage(url.toURI());
      }
    } catch (Exception e) {
      // Every failure, including a server error, shows the same "Script is Not Selected" message.
      scriptLog.stackTraceLog(className, "eventViewDebugLog", "", "", "Exception in getting url for debugLog", e);
      JOptionPane.showMessageDialog(null, "Script is Not Selected", "ERROR", JOptionPane.ERROR_MESSAGE);
      return;
     }
  }
  
  /**
   * Method to check whether logged in user has permissions on selected project subproject.
   */
  private boolean checkPermission(String projectName, String subProjectName) {
    // Permission is judged for the selected node together with the given project and sub project
    // names.
    return ScriptUtils.isPermissionForProjSubOroj(scriptMain.scriptLeftPane.getSelectedNode(), projectName, subProjectName);
  }
  
  /*
   * check permission for GIT
   */
  private boolean checkPermissionForGit() {
     boolean permission = false;
     
     try {
       // The server is queried only while the cache holds -1.
       if(userPermissionForGit == -1) { //If git operations are already performed the we already know the permission
         String username = scriptMain.userName;
         StringBuffer errMsg = new StringBuffer();
         ServletReport sr = new ServletReport();
         StringBuffer permisionValue = sr.getGitPermission(ScriptMain.urlCodeBase, "../NetstormServlet", username, errMsg);
         
         // A reply starting with "Error" returns false and leaves the cache at -1, so the next
         // call asks again.
         if(permisionValue.toString().startsWith("Error")) {
           scriptLog.debugLog(className, "checkPermissionForGit", "", "", ""+permisionValue.toString());
           return permission;
         }
         
         // A reply that is not a number throws here; the catch then returns false and leaves the
         // cache unset.
         userPermissionForGit = Integer.parseInt(permisionValue.toString());
       }
   
       // Only cached levels above 4 count as Git write permission.
       if(userPermissionForGit > 4)
         permission = true;
     }
     catch(Exception e) {
       scriptLog.stackTraceLog(className, "checkPermissionForGit", "", "", "Exception in getting permission for git user", e);
     }
     
     return permission;
  }
  
  /*
   * Function to close all the opened file, of the script 
   */
  public void closeOpenedFileOfSelectedScript(String profileName, String projectName, String subProjectName, String scriptName)
  {
    //Get the list of file which is opened in editor
    Iterator<String> viewObjBasedOnProjSubProj = scriptMain.getViewObjBasedOnProjSubProj.keySet().iterator();
    ArrayList<String> viewObjToCloseArr = new ArrayList<String>();
    
    while(viewObjBasedOnProjSubProj.hasNext()) {
      String key = viewObjBasedOnProjSubProj.next();
      
      // Any key containing "profile/project/subproject/script" is collected, which includes files
      // in folders below the script.
      if(key.contains(profileName+"/"+projectName+"/"+ subProjectName +"/"+scriptName))
        viewObjToCloseArr.add(key);
    }
    
    //Number of opened file of the script which is opened in editor
    int closeNoOfTab = viewObjToCloseArr.size();
    
    //Close all the opened files of the selected script
    for(int count = 0; count < closeNoOfTab; count++){
      // Keys are gathered before any tab is closed, so the key-set iterator is no longer in use
      // while views are closed.
      View viewObj = (View) scriptMain.getViewObjBasedOnProjSubProj.get(viewObjToCloseArr.get(count));
      Integer viewIndex = scriptMain.scriptDockingWindow.newTabListHashMap.get(viewObj);
      ScriptTabData scriptTabData = (ScriptTabData) scriptMain.scriptDockingWindow.tabListHashMap.get(viewIndex);
      //Mark as saved so that the tab is closed without asking
      scriptTabData.getScriptRightPaneObj().isSaved = true;
      CloseWithAbortWindowAction.INSTANCE.perform(viewObj);
    }
  }
  
  /**
   * Returns true when the server reports a valid edit lock on the file; callers treat that as the
   * file being in edit mode for another user. fileNameWithExt may include folders below the
   * script.
   */
  public boolean checkLockValidity(String profileName, String projName, String subProjName, String scriptName, String fileNameWithExt){
    boolean validity = false;
    scriptLog.debugLog(className, "checkLockValidity ", "", "", " Method called. "); 
    StringBuffer errMsg = new StringBuffer();
    ServletReport sr = new ServletReport();
    String workspace = scriptMain.getWorkspaceWithProfilePath(profileName);
    String path = workspace+"/"+"cavisson"+"/"+projName+"/"+subProjName+"/"+"scripts"+"/"+scriptName+"/"+fileNameWithExt;
    String keyName = "Edit Mode";
    // The file is requested under the "Edit Mode" lock key with this user's name.
    byte[] fileData = (byte[])sr.getDataForFileWithLock(ScriptMain.urlCodeBase, "../NetstormServlet", path, fileNameWithExt, "", errMsg, keyName, scriptMain.userName, true);
    FileDataDto fileDataObj = (FileDataDto) new KryoCompression().deSerializeFileDataDTO(fileData);
    Object[] objs = fileDataObj.getObjArray();
    // The first object of the deserialized reply carries the lock state.
    ScriptFileDataDTO scrFileDto = (ScriptFileDataDTO) objs[0];
    boolean isLocked = scrFileDto.getIsValidLock();
    if(isLocked){
      validity = true;
      scriptLog.debugLog(className, "checkLockValidity ", "", "", " The lock file correspond to the requested file is exists.");
    }
    return validity; 
  }

  public void saveParamDataInRegisFile(String data)
  {
    try{
      // The focused tab's whole text is replaced: remove everything, then insert the new data at
      // offset 0.
      ScriptRightPane scriptRightPane = scriptMain.getCurrentlyFocussedTab().getScriptRightPaneObj();
      int length = scriptRightPane.scriptEditorPanel.getDocument().getLength();
      scriptRightPane.scriptEditorPanel.getDocument().remove(0, length);
      scriptRightPane.scriptEditorPanel.getDocument().insertString(0, data, null);
      // The save goes through scriptMain's right pane once the text is in place.
      scriptMain.scriptRightPane.eventSaveFile();
    }
    catch(Exception e){
      scriptLog.stackTraceLog(className, "saveParamDataInRegisFile", "", "", "", e);
    }
  }
  
  /**
   * Collects parameter names from the lines of a registration spec. Non-legacy scripts scan every
   * line; legacy scripts scan only the lines between the two marker comments.
   */
  public ArrayList<String> getParamListForRegSpecData(String registraionSpecData, String scriptType)
  {
    ArrayList<String> paramList = new ArrayList<String>();
    // Lines are split on "\n" and trimmed one by one before parsing.
    String [] arrOfStr = registraionSpecData.split("\n");
    if(!scriptType.equalsIgnoreCase("LEGACY"))
    {
      for(int i=0; i<arrOfStr.length; i++)
      {
        String line = arrOfStr[i].trim();
        addParameterToList(line, paramList);
      }
    }
    else
    {
      // Legacy scripts declare the variables between these two comment lines
      boolean variableSection = false;
      for(int i=0; i<arrOfStr.length; i++)
      {
        String line = arrOfStr[i].trim();
        if(!variableSection)
        {
          // Lines before the start marker are skipped, and the marker line itself is never parsed.
          if(line.startsWith("//Define Any NS Variables here."))
            variableSection = true;
        }
        else
        {
          // Parsing stops at the end marker; without one, the rest of the file is scanned.
          if(line.startsWith("//End of NS Variable declarations"))
          {
            if(variableSection)
              break;
          }
          else
            addParameterToList(line, paramList);
        }
      }
    }
    
    return paramList;
  }
  
  private void addParameterToList(String line, ArrayList<String> paramList)
  {
    // Comments, empty lines, one-character lines and nsl_web_find calls yield no parameter.
    if (line.startsWith("//") || line.equals("") || line.length() == 1 || line.startsWith("nsl_web_find")) {
      return;
    }

    // Only lines starting with "nsl_" are parsed.
    if (!line.startsWith("nsl_")) {
      return;
    }

    if (!line.equals("")) {
      putParameterInList(line, paramList);
    }
  }
  
  private void putParameterInList(String line, ArrayList<String> paramList)
  {
    int start, end;
    // For static variables, every name between "(" and the first case-insensitive "file =" is
    // taken, and a ":" suffix is cut off. For example "nsl_static_var(uid:1, pwd, File=users.csv)"
    // gives "uid" and "pwd".
    if (line.startsWith("nsl_static_var(")) {
      start = line.indexOf("(") + 1;
      Matcher fileMatcher = Pattern.compile("file\\s*=", Pattern.CASE_INSENSITIVE).matcher(line);
      end = fileMatcher.find() ? fileMatcher.start() : -1;
      String params = line.substring(start, end).trim();
      String[] parms = params.split(",");
      for (int i = 0; i < parms.length; i++) {
        String paramName = parms[i].trim();
        // Empty pieces, such as the one after a trailing comma before "File", are skipped.
        if (paramName.equals("")) {
          continue;
        }
        if (!paramName.contains(":")) {
          paramList.add(paramName);
        } else {
          paramList.add(paramName.split(":")[0]);
        }
      }
    } else {
      // For other declarations, the text between "(" and the first comma is taken, or up to the
      // last ")" when there is no comma. For example "nsl_search_var(token, ...)" gives "token";
      // the result is not trimmed.
      start = line.indexOf("(") + 1;
      end = line.indexOf(",");
      if (end == -1) {
        end = line.lastIndexOf(")");
      }
      if (end == -1) {
        // A line with neither a comma nor ")" adds nothing.
        return;
      }
      String param = line.substring(start, end);
      paramList.add(param);
    }
    
  }
  /**
   * Picks the library for this platform from the Utils constants. Windows and Linux are split by
   * whether os.arch is exactly "amd64", and any other OS gets the Mac constant.
   */
  public URL getOSBasedResource(DownloadService downloadService) throws MalformedURLException
  {
    scriptLog.debugLog(className, "getOSBasedResource", "", "", " Method called. ");
    
    URL url = null;
    
    String OS = System.getProperty("os.name");
    // The OS name is matched case-insensitively as a substring, so "Windows 10" and "Windows
    // Server" both match.
    if (OS.toLowerCase().contains("windows")) 
    {
      if (System.getProperty("os.arch").toLowerCase().equals("amd64"))
      {
        url = new URL(ScriptMain.urlCodeBase + "../lib/" + Utils.JXBROWSER_WIN_64_LIB);
      }
      else 
      {
        url = new URL(ScriptMain.urlCodeBase + "../lib/" + Utils.JXBROWSER_WIN_32_LIB);
      }
    } 
    else if (OS.toLowerCase().contains("linux")) 
    {
      if (System.getProperty("os.arch").toLowerCase().equals("amd64"))
      {
        url = new URL(ScriptMain.urlCodeBase + "../lib/" + Utils.JXBROWSER_LINUX_64_LIB);
      }
      else
      {
        url = new URL(ScriptMain.urlCodeBase + "../lib/" + Utils.JXBROWSER_LINUX_32_LIB);
      }
    } else {
      url = new URL(ScriptMain.urlCodeBase + "../lib/" + Utils.JXBROWSER_MAC_LIB); // Any other OS uses the mac library
    }
    
    return url;
  }
  
  public void eventDownloadResource(boolean automatic)
  {
    scriptLog.debugLog(className, "eventDownloadResource", "", "", " Method called. ");
    try 
    {
      // The JNLP DownloadService exists only when running under Java Web Start; otherwise the
      // lookup throws UnavailableServiceException, which is logged.
      DownloadService downloadService = (DownloadService)ServiceManager.lookup("javax.jnlp.DownloadService");
        
      URL url = getOSBasedResource(downloadService);
      // A resource already in the JNLP cache is never downloaded again.
      if(!downloadService.isResourceCached(url, null))
      {
        // A manual request always downloads.
        if(!automatic)//i.e. manual
        downloadResource(downloadService, url);
        else
        {
          String downloadResources = scriptMain.scriptConfig.getValue("downloadResources").trim();
          // An automatic request downloads only when the "downloadResources" setting is "1" after
          // trimming.
          if(downloadResources.equals("1"))
            downloadResource(downloadService, url);
        }
      }
    } 
    catch(UnavailableServiceException e) 
    {
          scriptLog.stackTraceLog(className, "eventViewDebugLog", "", "", "Exception in generating DownloadService object", e);
    }
    catch(Exception e) 
    {
      scriptLog.stackTraceLog(className, "eventViewDebugLog", "", "", "Exception in getting url", e);
    }
  }
  
  private void downloadResource (DownloadService downloadService, URL url) throws IOException
  {
    scriptLog.debugLog(className, "downloadResource", "", "", " Method called. ");
    CustomProgress progress = new CustomProgress();
    // loadResource reports its progress to the CustomProgress object.
    downloadService.loadResource(url, null, progress);
    // Polls once a second until the overall progress reaches exactly 1, blocking the calling
    // thread until then.
    while (progress.getOverallProgress() != 1)
    {
      // An interrupted sleep is logged and the polling continues.
      try {Thread.sleep(1000);}catch (Exception ee) {scriptLog.stackTraceLog(className, "downloadResource", "", "", "Interupted exception - ", ee);}
    }
  }
  
  /*
   * Uploading a flow or script to GIT 
   * Get Script path 
   * Get Comment from ui
   */
  public void eventCommitScriptInGIT()
  {
    try {
      scriptLog.debugLog(className, "eventCommitScriptInGIT", "", "", " Method called. ");
      
      // Commits are refused on root, project and sub project nodes.
      if (!isOperationAllow()) return;
      
      //Get the selected script
      Vector nodeNameList = scriptMain.getScriptLeftPaneObj().getSelectedNodeName(true);     
      if (nodeNameList == null) return;
        
      String scriptName = nodeNameList.get(4).toString();
      String projectName = nodeNameList.get(2).toString();
      String subProjectName = nodeNameList.get(3).toString();
      String profileName = nodeNameList.get(1).toString();
      
      //check for permission
      boolean permission = checkPermission(projectName, subProjectName);
      if(!permission) return;
      
      scriptLog.debugLog(className, "eventCommitScriptInGIT", "", "", " Method called with sourceScriptName =  "+ scriptName + " , projectName = " + projectName + " and subProjectName = " + subProjectName);
      
      
      ScriptFlowData scriptFlowData = scriptMain.getScriptFlowData(scriptMain.getWorkspaceWithProfilePath(profileName), projectName, subProjectName, scriptName);
      String requestType  = scriptFlowData.getScriptType(); // script type is sent along with the request

      //We need to send complete script path
      String scriptPath = projectName +"/"+ subProjectName + "/" +"scripts"+ "/"+scriptName;
      
      //get pop for user comments on script
      ScriptComment scriptComment = new ScriptComment(scriptMain, scriptLog, 2, scriptPath, requestType);
      // The Git flag and the operation type switch ScriptComment from its other commit flow to
      // Git.
      scriptComment.setRequestForGitOpration(true);
      scriptComment.setGitOperationType("GIT Commit"); 
      scriptComment.showDialog();
      
    } catch(Exception e) {
      scriptLog.stackTraceLog(className, "eventCommitScriptInGIT", "", "", "Exception while commiting scripts in GIT", e);
    }
  }
  
  
  /*
   * Pulls the scripts from GIT in background.
   */
  public void eventRefreshScriptFromGIT()
  {
    try {
      scriptLog.debugLog(className, "eventRefreshScriptFromGIT", "", "", " Method called. ");
      
      // A Git pull needs a cached Git permission level above 4.
      boolean permission = checkPermissionForGit();
      if(!permission) {
        JOptionPane.showMessageDialog(null, "You do not have write permission for Git.", "Warning", JOptionPane.WARNING_MESSAGE);
        return;
      }
      
      // Refresh is built without a path or script type, unlike commit.
      final ScriptComment scriptComment = new ScriptComment(scriptMain, scriptLog, 2);
      scriptComment.setRequestForGitOpration(true);
      scriptComment.setGitOperationType("GIT Refresh");
      //showing progress bar
      scriptMain.progressBar.setLabelMsg("Starting GIT pull...");
      scriptMain.progressBar.setVisible(true);
      
      //pull operation is performed in background
      SwingWorker<Boolean, Void> refreshWorker = new SwingWorker<Boolean, Void>() {
        @Override
        protected Boolean doInBackground() throws Exception {
          scriptComment.callForGitOperation();  
          return true;
        }
      };
      refreshWorker.execute();
      
    } catch(Exception e) {
      scriptLog.stackTraceLog(className, "eventRefreshScriptFromGIT", "", "", "Exception while refreshing scripts from GIT", e);
    }
  }
  
  /*
   * Clones the scripts from GIT in background.
   */
  public void eventCloneScriptFromGIT()
  {
    try {
      scriptLog.debugLog(className, "eventCloneScriptFromGIT", "", "", " Method called. ");
      // Clone always works on the whole scripts root, whatever node is selected.
      String scriptPath = "webapps/scripts";
      
      // Cloning needs the same Git permission level as refresh, above 4.
      boolean permission = checkPermissionForGit();
      if(!permission) {
        JOptionPane.showMessageDialog(null, "You do not have write permission for Git.", "Warning", JOptionPane.WARNING_MESSAGE);
        return;
      }
      
      scriptLog.debugLog(className, "eventCloneScriptFromGIT", "", "", " final script path =  "+ scriptPath);
      
      // A single space is passed where the other constructors take the script type.
      final ScriptComment scriptComment = new ScriptComment(scriptMain, scriptLog, 2, scriptPath," " );
      scriptComment.setRequestForGitOpration(true);
      scriptComment.setGitOperationType("GIT Clone");
      //showing progress bar
      scriptMain.progressBar.setLabelMsg("Starting GIT Clone...");
      scriptMain.progressBar.setVisible(true);
      
      // The clone runs in the background like the refresh, and the method returns immediately.
      SwingWorker<Boolean, Void> cloneWorker = new SwingWorker<Boolean, Void>() {
        @Override
        protected Boolean doInBackground() throws Exception {
          scriptComment.callForGitOperation();  
          return true;
        }
      };
      cloneWorker.execute();
    } catch(Exception e) {
      scriptLog.stackTraceLog(className, "eventCloneScriptFromGIT", "", "", "Exception while cloning scripts from GIT", e);
    }
  }
  
  /*
   * Get script path and return it for git operations
   */
  private String getScriptPath(TreeNode[] nodeArray)
  {
    String fullPath = null;
    try{
      if(nodeArray.length <= 1) {
        fullPath = "webapps/scripts";
      } else if(nodeArray.length <= 2){
        fullPath = "webapps/scripts/" + nodeArray[2];
      } else if(nodeArray.length <= 3) {
        fullPath = "webapps/scripts/" + nodeArray[2] + "/" + nodeArray[3];
      } else if(nodeArray.length >= 4) {
        fullPath = "webapps/scripts/" + nodeArray[2] + "/" + nodeArray[3] + "/" + nodeArray[4];
      } else
        fullPath = "webapps/scripts";
        
    }catch (Exception e) {
      scriptLog.stackTraceLog(className, "getScriptPath", "", "", "Exception in script path for git", e);
   }
    
    return fullPath;
  }
  
  public void getNameEscapeVale()
  {
    try{
      scriptLog.debugLog(className, "getNameEscapeVale", "", "", " Method called. ");
      // The value is fetched on a separate thread, so the method returns before the setting is
      // stored.
      Thread nameEscapeForTread = new Thread()
      {
        public void run()
        {
          ServletReport sRep = new ServletReport();
          String escapeFromConf = sRep.getNameEscapeFromConf(ScriptMain.urlCodeBase).toString();
          scriptLog.debugLog(className, "getNameEscapeVale", "", "", " nameValueEscapeChars = " + escapeFromConf);
          // The escape characters from the server configuration are stored in the script
          // configuration under the name-value escape key.
          scriptMain.scriptConfig.addConfigParam("netstorm.scripts.nameValueEscapeChars",  escapeFromConf);
        }
      };
      nameEscapeForTread.start();
    }catch(Exception e){
      scriptLog.stackTraceLog(className, "getNameEscapeVale", "", "", "Exception in getting name value escape chars:", e);
    }
  }
  
  public String eventUploadSchema()
  {
    try
    {
      scriptLog.debugLog(className, "eventUploadSchema", "", "", "Method Started");
      String absSrcPath = null;
      // The chosen schema is uploaded into /tmp/ on the server under its own file name.
      String currDir = "/tmp/"; //destination directory on the server
      StringBuffer errMSg = new StringBuffer();
      JFileChooser chooser = new JFileChooser();
      // to show supported file formats.
      FileNameExtensionFilter filter = new FileNameExtensionFilter("*.avsc", "avsc");
      chooser.setFileFilter(filter);
      chooser.setCurrentDirectory(new File(System.getProperty("user.home")));
      // The chooser opens in the user's home directory and shows ".avsc" files by default.
      int return_val = chooser.showOpenDialog(scriptMain.mainFrame);
      if (return_val == JFileChooser.APPROVE_OPTION) {
          File selectedFile = chooser.getSelectedFile();
          // The name only has to contain ".avsc" somewhere, so "a.avsc.bak" is accepted.
          if(selectedFile.getName().contains(".avsc"))
          {
            absSrcPath = selectedFile.getAbsolutePath();
            String srcPath = selectedFile.getAbsolutePath();
            String destPath = currDir + selectedFile.getName();
            ServletReport sRep = new ServletReport();
            // Uploaded with mode "664" as type "FILE", owned by the current user and group.
            if (sRep.FileUpload(ScriptMain.urlCodeBase, "../NetstormServlet", srcPath, destPath, scriptMain.userName, scriptMain.groupName, "664", "FILE", errMSg)) {
              scriptLog.debugLog(className, "eventUploadSchema", "", "", "Schema Uploaded Successfuly");
              JOptionPane.showMessageDialog(scriptMain.mainFrame, "File uploaded Successfully");
            } 
            else 
              scriptLog.debugLog(className, "eventUploadSchema", "", "", "Schema Upload Error Occurred ");
          }
          else
          {
            JOptionPane.showMessageDialog(scriptMain.mainFrame, "Only support Schema Files ");
            // A rejected file reopens the chooser by calling this method again.
            eventUploadSchema();
          }
      }
      // Returns the local absolute path of the accepted file even if the upload failed; it is null
      // when the chooser was cancelled.
      return absSrcPath;
    }
    catch(Exception ex){
      // Any exception gives null, the same result as a cancel.
      return null;
    }
  }
    
  public void eventUploadJar()
  {
    try 
    { 
      scriptLog.debugLog(className, "eventUploadJar", "", "", "Method Started");
      // The destination is the server's third-party script library directory, reached through ".."
      // segments from /webapps.
      String remoteJarLibPath = "/webapps/../../../cavisson/thirdparty/.script_lib/"; //destination directory on the server
      StringBuffer errMSg = new StringBuffer();
      JFileChooser chooser = new JFileChooser();
      // to show supported file formats.
      FileNameExtensionFilter filter = new FileNameExtensionFilter("*.jar", "jar");
      chooser.setFileFilter(filter);
      chooser.setCurrentDirectory(new File(System.getProperty("user.home")));
      int return_val = chooser.showOpenDialog(scriptMain.mainFrame);
      if (return_val == JFileChooser.APPROVE_OPTION) 
      {
        File selectedFile = chooser.getSelectedFile();
        // As with schemas, the name only has to contain ".jar".
        if(selectedFile.getName().contains(".jar")) 
        {
          String srcPath = selectedFile.getAbsolutePath();
          String destPath = remoteJarLibPath + selectedFile.getName();
          ServletReport sRep = new ServletReport();
          // Uploaded with mode "664" as type "FILE".
          if (sRep.FileUpload(ScriptMain.urlCodeBase, "../NetstormServlet", srcPath, destPath,
                              scriptMain.userName, scriptMain.groupName, "664", "FILE", errMSg)) 
          {
            scriptLog.debugLog(className, "eventUploadJar", "", "", "Jar Uploaded Successfuly");
            JOptionPane.showMessageDialog(scriptMain.mainFrame, "File uploaded Successfully");
          } 
          else 
            scriptLog.debugLog(className, "eventUploadJar", "", "", "Jar Upload Error Occurred ");
        }
        else
        {
          JOptionPane.showMessageDialog(scriptMain.mainFrame, "Only support Jar Files ");
          // A rejected file reopens the chooser recursively.
          eventUploadJar();
        }
      }
    } 
    catch(Exception ex) 
    {
      scriptLog.stackTraceLog(className, "eventUploadJar", "", "", "Exception Occurred", ex);
    }
  }
  
  public void AddThirdPartyLibrary()
  {
    try
    {
      scriptLog.debugLog(className, "AddThirdPartyLibrary", "", "", "method Started");
      StringBuffer errMSg = new StringBuffer();
      ServletReport sRep = new ServletReport();
      String thirdPartyScriptLibPath = "/webapps/../../thirdparty/.script_lib/";
      String [] thirdPartyScriptLibArr = null; 
      try
      {
        // Reads the names of the files in the server's third-party library directory.
        thirdPartyScriptLibArr = (String[]) sRep.readScriptLibDir(ScriptMain.urlCodeBase, "../NetstormServlet", thirdPartyScriptLibPath, errMSg);
      }catch(Exception ex){
        scriptLog.stackTraceLog(className, "AddThirdPartyLibrary", "", "", "Exception Occurred", ex);
      }
      // If the read above failed, the array is still null and this line throws; the outer catch
      // logs it and no dialog appears.
      scriptLog.debugLog(className, "AddThirdPartyLibrary", "", "",".script_lib num files" + thirdPartyScriptLibArr.length);
      createShowThirdPartyDialog(thirdPartyScriptLibArr);
    }
    catch(Exception ex)
    {
      scriptLog.stackTraceLog(className, "AddThirdPartyLibrary", "", "", "Exception Occurred", ex);
    }
  }

  private void createShowThirdPartyDialog(String [] thirdPartyScriptLibArr)
  {
    scriptLog.debugLog(className, "createShowThirdPartyDialog", "", "", "Method Started");
    // The library names are passed to the dialog so it can list what is already present.
    new ScriptCommonGUI("Create Add Third Party Library", scriptMain, scriptLog).showDialog(thirdPartyScriptLibArr);
  }
  

  public void eventUploadOtherFile()
  {
    scriptLog.debugLog(className, "createShowThirdPartyDialog", "", "", "Method Started");
    // The upload dialog opens through showUploadDialog rather than showDialog.
    new ScriptCommonGUI("Upload Other File", scriptMain, scriptLog).showUploadDialog();
  }

  public void eventEncodeFile()
  {
    scriptLog.debugLog(className, "eventEncodeFile", "", "", "Method Started");
    // The text passed to ScriptCommonGUI selects the encode dialog.
    new ScriptCommonGUI("Encode File", scriptMain, scriptLog).showDialog();
  }

  /**
   * Open script used flow in editor
   * Get list of used flow or included flow
   * Open all the flows of those flows  
   */
  public void openScriptUsedFlowInEditor(String projectName, String subProjectName, String scriptName){
    scriptLog.debugLog(className, "openScriptUsedFlowInEditor", "", "", "Method Started");
    try{
      // Flow data is looked up with an empty workspace path.
      Vector usedFLowArr = scriptMain.getScriptFlowData("", projectName, subProjectName, scriptName).getUsedFlowNames();
      String scriptType = scriptMain.getScriptFlowData("", projectName, subProjectName, scriptName).getScriptType();
      // The tree is walked from root to project directly, with no profile level in between.
      ScriptNode projNode = scriptMain.scriptLeftPane.getNodeByName((ScriptNode)scriptMain.scriptLeftPane.getTreeModel().getRoot(), projectName);
      ScriptNode subProjNode = scriptMain.scriptLeftPane.getNodeByName(projNode, subProjectName);
      ScriptNode scriptNode = scriptMain.scriptLeftPane.getNodeByName(subProjNode, scriptName);
    
      for(int count = 0; count < usedFLowArr.size(); count++){
        // File names are the used flow plus the lowercased script type, so "Login" in a C script
        // becomes "Login.c", and in a JAVA script "Login.java".
        String flowName = (String) usedFLowArr.get(count) + "." + scriptType.toLowerCase();
        ScriptNode flowNode = scriptMain.scriptLeftPane.getNodeByName(scriptNode, flowName);
        // Each flow opens in "Read Mode", with "dummy" passed where a profile name would go.
        scriptMain.scriptLeftPane.setFileToEditor(null, "dummy", projectName, subProjectName, scriptName, flowName, false, flowNode, "Read Mode");
      }
    } catch(Exception e){
      scriptLog.stackTraceLog(className, "openScriptUsedFlowInEditor", "", "", "Exception Occurred", e);
    }
  }
  
  /*
   * Function to open current executing flow in debug mode
   */
  private void openFlowFileInEditor(String flowFileName){ 
    scriptLog.debugLog(className, "openFlowFileInEditor", "", "", "Method Started");
    try{    
      // scriptPthWithTr maps the current test run to "profile/project/subproject/script", and the
      // four parts are read by position.
      String []arr = scriptMain.scriptPthWithTr.get(scriptMain.currentRunningTr).split("/");
      String profileName = arr[0];
      String projName = arr[1];
      String subProjName = arr[2];
      String scriptName = arr[3];    
      //If the flow file is already opened in editor then focus on opened flow file
      if(scriptMain.getViewObjBasedOnProjSubProj.containsKey(profileName+"/"+projName+"/"+ subProjName +"/"+scriptName+"/"+flowFileName)) {
        focusPrevOpenedTab(profileName, projName, subProjName, scriptName, flowFileName);
      }else{
        // Records which flow is executing before the tab is opened.
        currentExecutingFlow = flowFileName;
        String scriptType = scriptMain.getScriptFlowData(scriptMain.getWorkspaceWithProfilePath(profileName), projName, subProjName, scriptName).getScriptType(); 
        ScriptNode profileNode = scriptMain.scriptLeftPane.getNodeByName((ScriptNode)scriptMain.scriptLeftPane.getTreeModel().getRoot(), profileName);
        ScriptNode projNode = scriptMain.scriptLeftPane.getNodeByName(profileNode, projName);
        ScriptNode subProjNode = scriptMain.scriptLeftPane.getNodeByName(projNode, subProjName);
        ScriptNode scriptNode = scriptMain.scriptLeftPane.getNodeByName(subProjNode, scriptName);
        ScriptNode flowNode = scriptMain.scriptLeftPane.getNodeByName(scriptNode, flowFileName);
     
        //If no free tab is available, the first busy tab is closed first
        int freePoolTabSize = scriptMain.freeTabPoolList.size();
        // With no free tab left, the tab at position 0 of busyTabPoolList is closed first to make
        // room.
        if(freePoolTabSize>0){
          scriptMain.scriptLeftPane.setFileToEditor(null, profileName, projName, subProjName, scriptName, flowFileName, false, flowNode);
        }else{
          CloseWithAbortWindowAction.INSTANCE.perform(scriptMain.scriptDockingWindow.views[scriptMain.busyTabPoolList.get(0)]);
          scriptMain.scriptLeftPane.setFileToEditor(null, profileName, projName, subProjName, scriptName, flowFileName, false, flowNode);
        }
      }
    }catch (Exception e) {
      // Failures here are only printed, not logged through scriptLog.
      e.printStackTrace();
     }
  }
  
  /**
   * This method highlighting next break point line and open flow in editor in debug mode landing cursor 
   * on next break point line.
   */
  public void eventDebuggerNext(){
    scriptLog.debugLog(className, "eventDebuggerNext", "", "", "method Started");
    StringBuffer outputData;
    try{
      String trNo = scriptMain.currentRunningTr;
      String scriptPathWithTr = scriptMain.scriptPthWithTr.get(trNo);
      String []arr = new String[0];
      String profileName = "",projName = "",subProjName = "",scriptName = "";
      // If the stored script path has no "/", the names stay empty and no flow tab can be matched
      // later.
      if(scriptPathWithTr.contains("/")){
        arr = scriptPathWithTr.split("/");
        profileName = arr[0];
        projName = arr[1];
        subProjName = arr[2];
        scriptName = arr[3]; 
      }
      outputData = new StringBuffer();
      ServletReport servletReport = new ServletReport();
      // Sends the next-step command for the current test run and parses the reply for the next
      // line to show.
      outputData = servletReport.debuggerCommands(ScriptMain.urlCodeBase, "../NetstormServlet", "DEBUGGER_NEXT_CMD", scriptMain.currentRunningTr, scriptPathWithTr, outputData);
      checkForCurrentBreakPointStr(profileName, projName, subProjName, scriptName, outputData);
    }
    catch(Exception ex){
      scriptLog.stackTraceLog(className, "eventDebuggerNext", "", "", "Exception Occurred", ex);
    }
    
  }
  
  public void eventDebuggerContinue(){
    scriptLog.debugLog(className, "eventDebuggerContinue", "", "", "method Started");
    try{
      // Refreshes the add and remove maps from the focused tab before the commands are built.
      collectAllBreakPoint(false);
      //For converting formatting break point hash map
      ArrayList newBreakPointCmdStr = getNewBreakPointCmdStr(scriptMain.addBreakPoint);
      scriptLog.debugLog(className, "eventDebuggerContinue", "", "", "list of new breakPoints - "+newBreakPointCmdStr);
      
      //remove break point command str...
      ArrayList removeBreakPointCmdStr = getRemoveBreakPointCmdStr();
      scriptLog.debugLog(className, "eventDebuggerContinue", "", "", "list of remove breakpoints - "+removeBreakPointCmdStr);
      
      ServletReport servletReport = new ServletReport();
      // The stored script path supplies the names used to match open tabs.
      String scriptPathWithTr = scriptMain.scriptPthWithTr.get(scriptMain.currentRunningTr);
      String []arr = new String[0];
      String profileName = "", projName = "", subProjName = "", scriptName = "";
      if(scriptPathWithTr.contains("/")){
        arr = scriptPathWithTr.split("/");
        profileName = arr[0];
        projName = arr[1];
        subProjName = arr[2];
        scriptName = arr[3]; 
      }
      
      StringBuffer outputStrBuff = new StringBuffer();
      // The continue request carries the "break" commands to add and the "clear" commands to
      // remove, and the reply is parsed like a next step.
      outputStrBuff = servletReport.debuggerContinueCmd(ScriptMain.urlCodeBase, "../NetstormServlet", scriptMain.currentRunningTr, outputStrBuff, newBreakPointCmdStr, removeBreakPointCmdStr);
      checkForCurrentBreakPointStr(profileName, projName, subProjName, scriptName, outputStrBuff);
    }catch(Exception ex){
      scriptLog.stackTraceLog(className, "eventDebuggerContinue", "", "", "Exception Occurred", ex);
    }
  }
  
  public void collectAllBreakPoint(boolean fromReloadAll){
    scriptLog.debugLog(className, "collectAllBreakPoint", "", "", "method Started");
    try{   
      StringBuffer errMsg;
      // Requires an active debug run; with scriptPthWithTr null this throws and is logged.
      String []arr = scriptMain.scriptPthWithTr.get(scriptMain.currentRunningTr).split("/");
      String profileName = arr[0];
      String projName = arr[1];
      String subProjName = arr[2];
      String scriptName = arr[3];    
      
      // With a focused tab, and not reloading everything, only that tab's breakpoints are
      // compared; otherwise the saved breakpoint file is read for all used flows.
      ScriptTabData scriptTabData = scriptMain.getCurrentlyFocussedTab();
      //for first time scriptTab will be null, so reading break point file
      if(scriptTabData != null && !fromReloadAll){
        scriptLog.debugLog(className, "collectAllBreakPoint", "", "", "scriptTabData for flow - "+ scriptTabData.getFileName());
        String flowName = scriptTabData.getFileName();
        ArrayList currentBreakPoint = scriptTabData.getScriptRightPaneObj().scriptEditorPanel.getBreakPoints();
       
        // The add and remove maps are cleared, so only the focused flow's changes are sent, while
        // currentBreakPoint keeps the other flows' last state.
        scriptMain.addBreakPoint.clear();
        scriptMain.removeBreakPoint.clear();
      
        //modfying all opened break point values...
        modifyBreakPointValue(flowName, currentBreakPoint);
      
      }else{
        // In this branch the add and remove maps are not cleared, so diffs from every flow in the
        // file accumulate.
        int i=0;
        //get list of used flow 
        Vector listOfUsedFlow = scriptMain.getScriptFlowData(scriptMain.getWorkspaceWithProfilePath(profileName), projName, subProjName, scriptName).getUsedFlowNames();
       
        //Open .BreakPoint.dat file
        errMsg = new StringBuffer();
        ServletReport servletReport = new ServletReport();
        String relativePath = scriptMain.getRealtivePathToScript(profileName, projName, subProjName, scriptName);  
        // The saved file is ".BreakPoint.dat" in the script directory.
        String filePath = "/webapps/../"+relativePath+"/.BreakPoint.dat";
        StringBuffer strBuffForFileData = servletReport.readFile(ScriptMain.urlCodeBase, "../NetstormServlet", filePath, errMsg);
        String strFileData = strBuffForFileData.toString();
        String[] arrFlowBreakPoint ;
        // Only data containing a newline is parsed; a single line without one is ignored.
        if(strFileData.contains("\n")) {
          arrFlowBreakPoint = strBuffForFileData.toString().split("\n");
          for(i=0; i < arrFlowBreakPoint.length; i++){
            String []arrFlowAndPoint = arrFlowBreakPoint[i].split(":");
         
            //check whether flow is exist on used flow list or not
            if(arrFlowAndPoint.length > 0 && !listOfUsedFlow.contains(arrFlowAndPoint[0].substring(0,arrFlowAndPoint[0].indexOf(".")))){
              // Lines look like "Login.c:[12, 40]"; a flow whose base name is not in the used-flow
              // list is skipped with a log entry.
              scriptLog.debugLog(className, "collectAllBreakPoint", "", "", "flowName - "+arrFlowAndPoint[0].substring(0,arrFlowAndPoint[0].indexOf("."))+" is not exist in used flow list.");
            }else{
              // The text between the first "[" and the last "]" holds the line numbers.
              String breakPointStr = arrFlowAndPoint[1].substring(arrFlowAndPoint[1].indexOf("[")+1, arrFlowAndPoint[1].lastIndexOf("]"));
              ArrayList breakPointValue = new ArrayList();
              // "12, 40" gives [12, 40], a single "7" gives [7], and "[]" gives an empty string
              // that adds nothing.
              if(breakPointStr.indexOf(",") != -1){
                String []arrBreakPoint = breakPointStr.split(",");
                for (int j=0; j<arrBreakPoint.length; j++){
                  breakPointValue.add(Integer.parseInt(arrBreakPoint[j].trim()));
                }
                modifyBreakPointValue(arrFlowAndPoint[0],breakPointValue);
              }else if(breakPointStr.length() != 0){
                breakPointValue.add(Integer.parseInt(breakPointStr.trim()));
                modifyBreakPointValue(arrFlowAndPoint[0],breakPointValue);
              } 
            }
          }
        }
      }
    }catch(Exception ex){
      scriptLog.stackTraceLog(className, "collectAllBreakPoint", "", "", "Exception Occurred", ex);
    }
  }
  
  //this method check the break point value is equal to here or it is modified
  private  void modifyBreakPointValue(String flowName, ArrayList newList){
    scriptLog.debugLog(className, "modifyBreakPointValue", "", "", "method Started. FlowName - "+flowName+", newList - "+newList);
    ArrayList<Integer> oldBreakPointList;
    try{
      // A flow seen for the first time has no old list and is treated as having none.
      oldBreakPointList = scriptMain.currentBreakPoint.get(flowName);
      ArrayList<Integer> addBreakPoint = new ArrayList<Integer>();
      ArrayList<Integer> removeBreakPoint = new ArrayList<Integer>();  
      if(oldBreakPointList == null)
        oldBreakPointList = new ArrayList<Integer>(); 
      if(oldBreakPointList != null){
        // The symmetric difference splits old-only lines into removals and new-only lines into
        // additions. For example old [10, 20] and new [20, 30] give disjunction {10, 30}, remove
        // [10] and add [30].
        Collection<Integer> disjunctionResult = CollectionUtils.disjunction(oldBreakPointList, newList);
        for(int disjunctionList : disjunctionResult){
          if(oldBreakPointList.contains(disjunctionList)){
            removeBreakPoint.add(disjunctionList);  
          }else{
            addBreakPoint.add(disjunctionList);   
          }
        }
      }
      // The new list becomes the baseline for the next comparison, and this flow's entries in the
      // add and remove maps are replaced.
      scriptMain.currentBreakPoint.put(flowName, newList);
      scriptMain.addBreakPoint.put(flowName, addBreakPoint);
      scriptMain.removeBreakPoint.put(flowName, removeBreakPoint);
    }catch(Exception ex){
      scriptLog.stackTraceLog(className, "modifyBreakPointValue", "", "", "Exception Occurred", ex);
    }
  }

  /**
   * Turns each flow's line list into debugger commands, for example "Login.c" with [30, 45] gives
   * "break Login.c:30" and "break Login.c:45".
   */
  public ArrayList getNewBreakPointCmdStr(HashMap<String, ArrayList> map){
    scriptLog.debugLog(className, "getNewBreakPointCmdStr", "", "", "method Started. map - "+map);
    ArrayList newBreakPointCmdStr  = null;
    try{
      newBreakPointCmdStr = new ArrayList();
      Iterator iterator = map.keySet().iterator();
      while(iterator.hasNext()){
        String flowFileName = iterator.next().toString();
        ArrayList breakPointList = map.get(flowFileName);
        for(int i=0; i< breakPointList.size(); i++){
          newBreakPointCmdStr.add("break "+flowFileName+":"+breakPointList.get(i));   
        }
      }
    }catch(Exception ex){
      // On failure, such as a null map, the list built so far is returned, so the caller gets an
      // empty list rather than null.
      scriptLog.stackTraceLog(className, "getNewBreakPointCmdStr", "", "", "Exception Occurred", ex);
    }
    return newBreakPointCmdStr;
  }
  
  /**
   * Builds "clear <flow>:<line>" commands from the shared remove map, for example "clear
   * Login.c:10".
   */
  private  ArrayList<String> getRemoveBreakPointCmdStr(){
    scriptLog.debugLog(className, "getRemoveBreakPointCmdStr", "", "", "method Started.");
    ArrayList removeBreakPointCmdStr = null;
    try{
      removeBreakPointCmdStr = new ArrayList();
      Iterator iterator = scriptMain.removeBreakPoint.keySet().iterator();
      while(iterator.hasNext()){
        String flowFileName =iterator.next().toString();
        ArrayList breakPointList = scriptMain.removeBreakPoint.get(flowFileName);
        for(int i=0; i< breakPointList.size(); i++){
          removeBreakPointCmdStr.add("clear "+flowFileName+":"+breakPointList.get(i));   
        }
      }
    }catch (Exception e) {
      scriptLog.stackTraceLog(className, "getRemoveBreakPointCmdStr", "", "", "Exception Occurred", e);
  }
    return removeBreakPointCmdStr;
  }
  
  /*
   * This function will be used to highlight the break point line if script is running in debug mode
   * when the break point flow is already opened in editor.
   */
  public void highlightBreakPointLineAndOpenFlow(String profileName, String projName, String subProj, String scriptName,String fileName, int lineNo){
    // Acts only when the flow already has an open tab; otherwise nothing is highlighted.
    scriptLog.debugLog(className, "highlightBreakPointLineAndOpenFlow", "", "", "method Started. projName - "+projName+", subProjName - "+subProj+", scriptName - "+scriptName+", fileName - "+fileName+", line - "+lineNo);
    try{
      if(scriptMain.getViewObjBasedOnProjSubProj.containsKey(profileName+"/"+projName+"/"+subProj+"/"+scriptName+"/"+fileName)){ 
        scriptLog.debugLog(className, "highlightOpenedTab ", "", "", profileName+"/"+projName+"/"+subProj+"/"+scriptName+"/"+fileName+" is already opened so focus the tab.");
        // The tab is focused first, so the highlight and caret change are visible.
        focusPrevOpenedTab(profileName, projName, subProj, scriptName,fileName);
        View viewObj = (View) scriptMain.getViewObjBasedOnProjSubProj.get(profileName+"/"+projName+"/"+subProj+"/"+scriptName+"/"+fileName);
        int index = scriptMain.scriptDockingWindow.newTabListHashMap.get(viewObj);
        // The tab is found through the View and its index, as elsewhere.
        ScriptTabData scriptTabData = (ScriptTabData) scriptMain.scriptDockingWindow.tabListHashMap.get(index);
        //First remove all line hightlizhter
        scriptTabData.getScriptRightPaneObj().scriptEditorPanel.getTextScrollPane().getTextArea().removeAllLineHighlights();
        //To highlight break point line
        scriptTabData.getScriptRightPaneObj().scriptEditorPanel.getTextScrollPane().getTextArea().addLineHighlight(lineNo,Color.CYAN);
        //Setting cursor on the break point line
        int pos =scriptTabData.getScriptRightPaneObj().scriptEditorPanel.getTextScrollPane().getTextArea().getLineStartOffset(lineNo);
        // lineNo is zero-based; the caret moves to the start offset of that line.
        scriptTabData.getScriptRightPaneObj().scriptEditorPanel.syntaxTextArea.setCaretPosition(pos);
      }
    }catch(Exception ex){
      scriptLog.stackTraceLog(className, "highlightBreakPointLineAndOpenFlow", "", "", "Exception Occurred", ex);
    }
  }
  
  public void focusPrevOpenedTab(String profileName, String projName, String subProj, String scriptName,String fileName){
    scriptLog.debugLog(className, "focusPrevOpenedTab", "", "", "method Started.");
    try{
      int fileTypeId ;
      // Brings an open file's tab to the front and syncs the left pane and the enabled actions
      // with it.
      scriptLog.debugLog(className, "focusPrevOpenedTab ", "", "", "proflileName = "+profileName + "ProjectName = "+projName+" SubProjName = "+subProj+" ScriptName = "+scriptName+" FileName = "+fileName);
      View viewObj = (View) scriptMain.getViewObjBasedOnProjSubProj.get(profileName+"/"+projName+"/"+subProj+"/"+scriptName+"/"+fileName);
      int index = scriptMain.scriptDockingWindow.newTabListHashMap.get(viewObj);
      ScriptTabData scriptTabData = (ScriptTabData) scriptMain.scriptDockingWindow.tabListHashMap.get(index);
      // The left pane's current names are set from the tab's data.
      scriptMain.scriptDockingWindow.setDataToLeftPane(scriptTabData);
      fileTypeId = scriptMain.getScriptLeftPaneObj().getType(fileName);
      scriptMain.scriptDockingWindow.setFocusedView(viewObj);
      // The tab's lock state is passed for both permission arguments, together with the file type.
      scriptMain.enableDisableAsPerPermission(scriptTabData.getScriptRightPaneObj().isLocked,scriptTabData.getScriptRightPaneObj().isLocked, fileTypeId);
      viewObj.restoreFocus();
      scriptLog.debugLog(className, "focusPrevOpenedTab ", "", "", "The corresponding tab is focussed.");
    }catch(Exception ex){
      scriptLog.stackTraceLog(className, "focusPrevOpenedTab", "", "", "Exception Occurred", ex);
    }
  }

  public String getDebugData(StringBuffer outputData){
    String debugData = "";
    // Collects the non-empty trimmed lines between DS_MSG_START and DS_MSG_END; the marker lines
    // themselves are excluded. For example "DS_MSG_START\nrow a\n\nDS_MSG_END" gives "row a\n".
    boolean droppingMsgFlag = false;
    try{
      //collects the non empty lines between DS_MSG_START and DS_MSG_END
      String strArr[] = outputData.toString().split("\n");  
      for(int i=0; i<strArr.length; i++){      
        String line = strArr[i].trim();
        if(line.startsWith("DS_MSG_START"))
          droppingMsgFlag = true;
        else if(line.startsWith("DS_MSG_END"))
          droppingMsgFlag = false;
        else if(droppingMsgFlag){
          if(!line.equals(""))
            debugData += line+"\n";           
        }
      }
    }catch (Exception e) {
      // Failures here are only printed, and the text collected so far is returned.
      e.printStackTrace();
    }
    return debugData;
  }
  
  public void checkForCurrentBreakPointStr(String profileName, String projName, String subProjName, String scriptName, StringBuffer outputData){
    scriptLog.debugLog(className, "checkForCurrentBreakPointStr", "", "", "method Started. projName - "+projName+", subProjName - "+subProjName+", scriptName - "+scriptName+", buffer - "+outputData);
    try{
      // The raw reply is first normalized into one short status line.
      String scriptOutPut = getOutPutStrForContinue(outputData.toString());
      // Only normalized text that is non-blank and contains a newline is handled; every text
      // produced by getOutPutStrForContinue ends with one.
      if(!scriptOutPut.trim().equals("") && scriptOutPut.contains("\n")){
        String debugData = getDebugData(outputData);
        // Debug messages from the run are appended to the lower pane before the status is acted
        // on.
        if(!debugData.trim().equals("")){
          scriptMain.scriptUtils. appendToTxtArea(debugData, scriptMain.scriptData);
        }
        String arr[] = scriptOutPut.split("\n"); 
        for(int i=0; i<arr.length; i++){
          //Next step to be executed: TS@1:499
          if(arr[i].startsWith("Next step to be executed")){
            if(arr[i].contains(":")){ 
              String []arrFlowAndLineNo = arr[i].split(":");
              if(arrFlowAndLineNo.length != 2){
                continue;
              }else{
                String flowName = arrFlowAndLineNo[0].substring(arrFlowAndLineNo[0].lastIndexOf(" ")+1, arrFlowAndLineNo[0].length());
                //Open current executing flow in editor
                openFlowFileInEditor(flowName);
                //higlight break point line and open line
                highlightBreakPointLineAndOpenFlow(profileName, projName, subProjName, scriptName,flowName,Integer.parseInt(arrFlowAndLineNo[1])-1);
                // Called with false whenever a step line or any other line is handled;
                // eventResetAfterDebugMode later calls it with true.
                scriptMain.scriptToolBar.enableDisableDebugToolBarView(false);
                // Only the first step line is used.
                break;
              }
            }
          }else if(arr[i].contains(breakPointError1) || arr[i].contains(breakPointError2) || arr[i].contains(breakPointError3) || arr[i].contains(breakPointError4) || arr[i].contains(breakPointError5) ){           
            // A termination text stops the debugger test, which also saves breakpoints and resets
            // the debug state, before the line is shown to the user.
            scriptMain.getScriptEventManagerObj().eventStopDebuggerTest();
            scriptMain.scriptUtils. appendToTxtArea("\n"+ "Test Executed Successfully..." , scriptMain.scriptData);
            JOptionPane.showMessageDialog(null, arr[i],"Debug Script",JOptionPane.INFORMATION_MESSAGE);
          }else{
            scriptMain.scriptToolBar.enableDisableDebugToolBarView(false);
          }
        }
      }
    }catch (Exception e) {
      e.printStackTrace();
      scriptLog.stackTraceLog(className, "checkForCurrentBreakPointStr", "", "", "Exception Occurred", e);
    }
  }
 
  /**
   * Reduces raw debugger output to one status line. Lines are scanned in order, and the first
   * signal, a breakpoint report or a next-step phrase decides the result; if nothing matches, the
   * input comes back unchanged.
   */
  public String getOutPutStrForContinue(String strInput){  
    try{
      boolean isAllBrPoint = false;
      String arr[] = strInput.toString().split("\n");   
      for(int i=0; i<arr.length;i++){ 
        // Each known signal or failure text is replaced by a fixed message that contains one of
        // the breakPointError strings.
        if(arr[i].indexOf("received signal SIGSEGV, Segmentation fault") != -1){
          return "Test is aborted due to Segmentation fault...\n";
        }else if(arr[i].indexOf("received signal SIGTERM, Terminated.") != -1){
          return "Test Executed Successfully...\n";
        }else if(arr[i].indexOf("Program terminated with signal SIGKILL, Killed.") != -1){
          return "Parent or child is getting killed. See debug log for more details...\n";
        }else if(arr[i].indexOf("All NVMs got failed. Hence stopping the test.") != -1){
          return "All NVMs got failed. Hence stopping the test...\n";
        } 
        // A line with the debug-file marker and "Breakpoint" flags that the next line holds the
        // location.
        if(arr[i].contains("netstorm.debug") && arr[i].contains("Breakpoint") && !isAllBrPoint){
          isAllBrPoint = true;
        }else if(isAllBrPoint){
          // The location is the last "/" segment of the following line, for example
          // ".../scripts/Login.c:42" gives "Next step to be executed Login.c:42\n".
          String []breakpointArr = arr[i].split("/");
          return "Next step to be executed "+breakpointArr[breakpointArr.length -1]+"\n";
        }else if(arr[i].indexOf("Next step to be executed") != -1){
          int index = arr[i].indexOf("Next step to be executed");
          String newStr = arr[i].substring(index, arr[i].length());
          // Split lines never contain "\n", so a newline is always appended, which the caller's
          // multi-line test needs.
          if(newStr.indexOf("\n") == -1)
            newStr = newStr + "\n";
          return newStr;
        }
      }
      return strInput;
    }catch (Exception e) {
      e.printStackTrace();
      // Any failure is reported as a finished test, which makes the caller stop the debugger test.
      return "Test Executed Successfully...\n";
    }
  }
  
  public void eventStopDebuggerTest(){
    scriptLog.debugLog(className, "eventStopDebuggerTest ", "", "", "Method called.");
    try{
      ServletReport servletReport = new ServletReport();
      StringBuffer outputStrBuff = new StringBuffer();
      // The stop command is sent for the current test run, and its reply is appended to the lower
      // pane when present.
      outputStrBuff = servletReport.debuggerCommands(ScriptMain.urlCodeBase, "../NetstormServlet", "DEBUGGER_STOP_TEST", scriptMain.currentRunningTr, "", outputStrBuff);
      if (outputStrBuff != null)
        scriptMain.scriptUtils. appendToTxtArea(outputStrBuff+ "\n", scriptMain.scriptData);
      else if(outputStrBuff == null)
        scriptLog.debugLog(className, "eventStopDebuggerTest ", "", "", "output msg is  - "+outputStrBuff);  
      
      // The names are read before the reset, because eventResetAfterDebugMode sets scriptPthWithTr
      // to null.
      String trNo = scriptMain.currentRunningTr;
      String scriptPathWithTr = scriptMain.scriptPthWithTr.get(trNo);
      String []arr = new String[0];
      String profileName = "", projName = "", subProjName = "", scriptName = "";
      if(scriptPathWithTr.contains("/")){
        arr = scriptPathWithTr.split("/");
        profileName = arr[0];
        projName = arr[1];
        subProjName = arr[2];
        scriptName = arr[3]; 
      }
      // Breakpoints are saved while the debug state is still set, before the reset clears it.
      saveAllBreakPoints();
      //reset the view
      eventResetAfterDebugMode();
      //check for already opened file in debug mode and reset its view
      eventResetViewAfterDebugMode(profileName, projName, subProjName, scriptName);
     }catch (Exception e) {
      scriptLog.stackTraceLog(className, "eventStopDebuggerTest", "", "", "Exception Occurred", e);
    }
  }
  
  /*
   * Function to reset the variables and toobar used in debug mode
   */
  public void eventResetAfterDebugMode(){
    try{
      scriptLog.debugLog(className, "eventResetAfterDebugMode", "", "", "Method Started");
      // After this, debugger handlers that read these fields throw and log an exception until a
      // new debug run sets them again.
      scriptMain.isTestInDebugMode = false;
      scriptMain.currentBreakPoint = null;
      scriptMain.removeBreakPoint = null;
      scriptMain.addBreakPoint = null;
      
      // The empty run id and the null path map mark that no debug run is active.
      scriptMain.currentRunningTr = "";
      scriptMain.scriptPthWithTr = null;
      //Enable the toolbar
      scriptMain.scriptToolBar.enableDisableDebugToolBarView(true);
      // Re-enables the toolbar and menu bar that were limited during debugging.
      scriptMain.scriptMenuBar.setScriptMenuBarDisbale(true);
    }
    catch(Exception ex){
      scriptLog.stackTraceLog(className, "eventResetAfterDebugMode", "", "", "Exception occured ", ex);
    }
  }
  
  /*
   * Function to reset the view of the flow files opened in debug mode
   * and open the first used flow again
   */
  public void eventResetViewAfterDebugMode(String profileName, String projName, String subProjName, String scriptName){
    try{
      scriptLog.debugLog(className, "eventResetViewAfterDebugMode", "", "", "Method Started projName"+projName+"subProjName"+subProjName+"scriptName"+scriptName);
      ScriptFlowData scriptFlowData = scriptMain.getScriptFlowData(scriptMain.getWorkspaceWithProfilePath(profileName), projName, subProjName, scriptName);
      Vector usedFlow = scriptFlowData.getUsedFlowNames();
      String scriptType = scriptFlowData.getScriptType(); 
      ScriptNode profileNode = scriptMain.scriptLeftPane.getNodeByName((ScriptNode)scriptMain.scriptLeftPane.getTreeModel().getRoot(), profileName);
      ScriptNode projNode = scriptMain.scriptLeftPane.getNodeByName(profileNode, projName);
      ScriptNode subProjNode = scriptMain.scriptLeftPane.getNodeByName(projNode, subProjName);
      ScriptNode scriptNode = scriptMain.scriptLeftPane.getNodeByName(subProjNode, scriptName);
      
      // Every used flow still open from the debug run leaves debug mode, becomes editable and is
      // closed.
      for(int i=0; i<usedFlow.size(); i++){
        String flowFileName = (String)usedFlow.get(i)+"."+scriptType.toLowerCase();
        String projOutSubProjFlowName = profileName + "/"+projName+"/"+ subProjName +"/"+scriptName+"/"+flowFileName;
        if(scriptMain.getViewObjBasedOnProjSubProj.containsKey(projOutSubProjFlowName)){              
          View viewObj = (View) scriptMain.getViewObjBasedOnProjSubProj.get(projOutSubProjFlowName);
          int index = scriptMain.scriptDockingWindow.newTabListHashMap.get(viewObj);
          ScriptTabData scriptTabData = (ScriptTabData) scriptMain.scriptDockingWindow.tabListHashMap.get(index);
          scriptTabData.setDebugMode(false);         
          scriptTabData.getScriptRightPaneObj().getEditor().setEditable(true);
          // The view is closed by the same index that located its tab data.
          CloseWithAbortWindowAction.INSTANCE.perform(scriptMain.scriptDockingWindow.views[index]);
        }
      }
      //Open one usedFlow file in editor..
      if(usedFlow.size()>0){
        String flowFileName = (String)usedFlow.get(0) + "." + scriptType.toLowerCase();
        ScriptNode flowNode = scriptMain.scriptLeftPane.getNodeByName(scriptNode, flowFileName);
        scriptMain.scriptLeftPane.setFileToEditor(null, profileName, projName, subProjName, scriptName, flowFileName, false, flowNode);
      }
    }catch (Exception e) {
      e.printStackTrace();
      scriptLog.stackTraceLog(className, "eventResetViewAfterDebugMode", "", "", "Exception occured ", e);
    }
    
  }
  
  public boolean saveAllBreakPoints(){
    try{
      ScriptDebugMode scriptDebugMode = new ScriptDebugMode(scriptMain, scriptLog);
      // The true argument is passed to saveAllBreakPointToServer; any exception gives false.
      return scriptDebugMode.saveAllBreakPointToServer(true);
    }catch (Exception ex) {
      scriptLog.stackTraceLog(className, "saveAllBreakPoints", "", "", "Exception occured ", ex);
      return false;
    }
  }
  
  public void eventStopTest(){
    // Stopping is delegated to ScriptStopTest.
    ScriptStopTest scriptStopTest = new ScriptStopTest(scriptMain, scriptLog);
    scriptStopTest.stopTest();
  }
  
  // Sends the user activity to the audit log of the dashboard server
  public void writeAuditLog(String description, String actionPerformed) {
    try {
      URL auditUrlObj;
      String destinationUrl;
  
      String protocol = ScriptMain.urlCodeBase.getProtocol();
      String IP = ScriptMain.urlCodeBase.getHost();
      int port = ScriptMain.urlCodeBase.getPort();
      String urlAction = actionPerformed;
      
      // "modify", "delete" and "create" are mapped to ActivityName values; any other string is
      // sent as given.
      if(actionPerformed.equals("modify"))
        urlAction = ActivityName.MODIFY_SCRIPT.getActivityName();
      else if(actionPerformed.equals("delete")) 
        urlAction = ActivityName.DELETE_SCRIPT.getActivityName();
      else if(actionPerformed.equals("create")) 
        urlAction = ActivityName.CREATE_SCRIPT.getActivityName();
      
      // The module is sent as "Load Generation::script Management".
      String productId = "Load Generation";
      String module = productId+"::script Management";
      String activityPerformed = URLEncoder.encode(urlAction, "UTF-8");
      
      // The parameter is reassigned with its URL-encoded form, so the raw text is not available
      // after this line.
      description = URLEncoder.encode(description, "UTF-8");
      
      // The request goes to the codebase's protocol, host and port, with user, host, description,
      // product key, module and activity as query parameters.
      destinationUrl = protocol + "://" + IP + ":" + port + "/DashboardServer/acl/auditLog/logsOfUserActivity?userName=" + URLEncoder.encode(String.valueOf(scriptMain.userName), "UTF-8") + "&"
          + "IP=" + ScriptMain.urlCodeBase.getHost() + "&" + "description=" + description + "&" + "productKey="
          + URLEncoder.encode(scriptMain.scriptConfig.getValue("productKey"), "UTF-8") + "&module=" + URLEncoder.encode(module, "UTF-8") + "&" + "activityName=" + activityPerformed;
  
      auditUrlObj = new URL(destinationUrl);
      // Opening the stream sends the GET request; the response body is not read, and any failure
      // is only logged.
      auditUrlObj.openStream();
    } catch (Exception e) {
      scriptLog.stackTraceLog(className, "writeAuditLog", "", "", "Exception occured ", e);
    }
  }
  
  private boolean isOperationAllow()
  {
    // Git and version-log actions need a script-level node; levels 0, 2 and 3 are refused with a
    // message, and every other level is allowed.
    int level = scriptMain.getScriptLeftPaneObj().getSelectedNode().getLevel();
    
    if(level == 0) {
      JOptionPane.showMessageDialog(null, "GIT operations can not performed on root node.\r\n" + 
          "Please select script.", "INFO", JOptionPane.INFORMATION_MESSAGE);
      return false;
    }
    
    if(level == 2) {
      JOptionPane.showMessageDialog(null, "GIT operations can not performed on project.\r\n" + 
          "Please select script.", "INFO", JOptionPane.INFORMATION_MESSAGE);
      return false;
    }
    
    if(level == 3) {
      JOptionPane.showMessageDialog(null, "GIT operations can not performed on subproject.\r\n" + 
          "Please select script.", "INFO", JOptionPane.INFORMATION_MESSAGE);
      return false;
    }
    
    return true;
  }
  
     /**
      * Stores free text as the description without touching the activity type.
      */
     public void setDescription(String description)
  {
    this.description = description;
  }
    // Sets the activity type and the description of a file operation on the currently opened script.
    // The prefix is put before the file name in the description.
    public void setDescription(String fileName, String operation, String screanrioName, String prefix)
    {
      // "created", "deleted" and "updated" set the activity type to "Add", "Delete" or "Update"
      // plus the file name; any other operation leaves it as it was.
      if(operation.equals("created"))
        setActivityType("Add " + fileName);
      else if(operation.equals("deleted"))
        setActivityType("Delete " + fileName);
      else if(operation.equals("updated"))
        setActivityType("Update " + fileName);
      
      prefix = prefix + " ";
      // A name that already starts with a quote is used as given after a space; otherwise it is
      // wrapped in quotes, and an empty name adds nothing.
      if(screanrioName.startsWith("'"))
        screanrioName = (screanrioName.isEmpty())? "" : " " + screanrioName;
      else
        screanrioName = (screanrioName.isEmpty())? "" : " '" + screanrioName + "'";
      
      // For example fileName "users.csv", operation "created", name "S1", prefix "File" and open
      // script "Login" give "File users.csv 'S1' created successfully for Script 'Login'".
      description = prefix + fileName + screanrioName + " " + operation +" successfully for Script ";
      description = description + "'" + scriptMain.scriptLeftPane.getOpenScriptName()+"'";
    }
    
    public void saveAllOpenedFiles()
    {
      // Saving runs on a worker thread, so this method returns before the files are written.
      SwingWorker<Boolean, Void> saver = new SwingWorker<Boolean, Void>()
      {
        @Override
        protected Boolean doInBackground() throws Exception
        {
          ScriptRightPane scriptRightPane;
          // Nothing is saved, and no progress is shown, when the busy pool is null.
          if (scriptMain.busyTabPoolList != null) {
            int num = 0;
            for (int counter = 0; counter < scriptMain.busyTabPoolList.size(); counter++) {
              // num advances together with counter, so each busy tab is visited once in pool
              // order.
              int scriptIdentifier = scriptMain.busyTabPoolList.get(num);
              ScriptTabData scriptTabData = (ScriptTabData) scriptMain.scriptDockingWindow.tabListHashMap.get(scriptIdentifier);
              View viewObj = scriptTabData.getViewObject();
              String openProjSubProjName = (String) scriptMain.getProjSubprojBasedOnViewObj.get(viewObj);
              // The progress label shows the key stored for the tab's View.
              scriptMain.progressBar.setLabelMsg("Saving file " + openProjSubProjName + " ....");
              scriptMain.progressBar.setVisible(true);
              viewObj = scriptTabData.getViewObject();
              scriptRightPane = scriptTabData.getScriptRightPaneObj();
              // Each tab saves through its own right pane.
              scriptRightPane.eventSaveFile(viewObj);
              num++;
            }
            // The progress bar is hidden once every busy tab has been saved.
            scriptMain.progressBar.setVisible(false);
          }
          return true;
        }
      };
      saver.execute();
    }
    
    public void changeProfile(String selectedProfile)
    {
      try
      {
        // Choosing the profile that is already active does nothing.
        if (selectedProfile.equals(scriptMain.profile))
          return; //if selected profile is same as existing profile.. return
        else if((scriptMain.threadHTMLStart != null && scriptMain.threadHTMLStart.getThreadState() > 0) || (scriptMain.threadStart != null && scriptMain.threadStart.getThreadState() > 0)) {
          //If recording is in progress then we cannot switch the profile
          scriptMain.scriptToolBar.coboProfile.setSelectedItem(scriptMain.profile);
          JOptionPane.showMessageDialog(null, "Script recording is in progress, please stop or cancel recording to change work profile");
          return;
        } else if(scriptMain.isTestInDebugMode) { //If test is running is debug mode the we cannot switch the profile
          // A debug run also blocks switching, and the combo box is reverted.
          scriptMain.scriptToolBar.coboProfile.setSelectedItem(scriptMain.profile);
          JOptionPane.showMessageDialog(null, "Test is running in debugger mode, please stop the test to change the profile");
          return;
        }
        
        int confirm = JOptionPane.showConfirmDialog(null, " Are you sure you want to switch profile ? ", "Confirmation", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        // Only Yes switches; any other answer reverts the combo box.
        if(confirm == 0){
          scriptMain.switchProfile = true;
        // The profile is set before updateGitSettings, which reads it for the server request.
        scriptMain.profile = selectedProfile;
        
        updateGitSettings();
        // syncAll runs after the switch flag and the new profile are in place.
        scriptMain.scriptToolBar.syncAll();   
        }else{
          // Set the selected item if confirmation is no
          scriptMain.scriptToolBar.coboProfile.setSelectedItem(scriptMain.profile);
        }
      }
      catch(Exception e)
      {
        scriptLog.stackTraceLog(className, "changeprofile", "", "","Exception", e);
      }
    }
    
    public void updateGitSettings()
    {
      ServletReport serReport = new ServletReport();
      StringBuffer errMsg = new StringBuffer();
      
      // The Git option for this user and the current profile is read from the server.
      String gitoption = serReport.getGitConfig(ScriptMain.urlCodeBase, "../NetstormServlet", scriptMain.userName, scriptMain.profile, errMsg);
      
      scriptLog.debugLog(className, "updateGitSettings", "", "", "username = "+scriptMain.userName + ", profile = "+ scriptMain.profile + ", gitoption = "+gitoption);
      // Stored as "gitOption" in the script configuration.
      scriptMain.scriptConfig.addConfigParam("gitOption", gitoption);
      
      // The menu bar is rebuilt after the option is stored and replaces the current one on the
      // main frame.
      scriptMain.mainFrame.setJMenuBar(scriptMain.scriptMenuBar.createMenu());
      
      //checks whether password and passphrase are available for the user, needed for the git operations
      scriptMain.checkPasswordPassphraseAvail(scriptMain.userName);
    }
    
}
