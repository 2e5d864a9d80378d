/*
 * Runs a browser recording session on its own thread for the script tool's GUI. run calls
 * StartRecording, which copies ScriptData values onto the shared browser settings held by
 * ScriptMain and starts either the Mozilla-based or the Chromium-based recorder browser.
 * stopRecording later stops that same browser and then saves or discards the result. One int
 * thread state carries progress between threads: 1 while starting, 2 once started, 3 while
 * stopping, 0 when stopped and -2 for a cancel sent through interrupt. stopRecording reads the
 * browser field that StartRecording set, so it has to come after a successful start.
 */
package lanbeTix;

import com.cavisson.netstorm.gui.java.client.common.ScriptLog;
import com.netstorm.browser.NSBrowser;
import com.netstorm.chromium.browser.NSChromeBrowser;

import java.io.File;

import javax.swing.JOptionPane;

import pac1.Bean.ScriptNode;

import syraBex.ScriptMain;

import vallaLio.ScriptData;
import vallaLio.ScriptRecordUtils;
import vallaLio.ScriptUtils;

/**
 * Extends Thread so the browser start runs off the caller's thread; exceptions that escape run go
 * to the handler installed in the constructor.
 */
public class ScriptHTMLStart extends Thread
{
  private ScriptData scriptData = null;
  private ScriptLog scriptLog = null;
  private ScriptUtils scriptUtils = null;
  private ScriptMain scriptMain = null;
  private NSBrowser nsBrowser = null;
  private NSChromeBrowser nsChromeBrowser = null;
  /**
   * Starts at -1 before run; other threads read it through the synchronized getter, which shares
   * this object's monitor with the setter and the check in StartRecording.
   */
  public int threadState = -1;
  /**
   * Either C or JAVA, fixed in the constructor; stopRecording uses it for the flow file extension
   * and, lowercased, for the flow node name.
   */
  private String scriptType;
  private String className = "ScriptHTMLStart";
  /**
   * Both flags are passed straight into the browser settings in StartRecording before the browser
   * is built.
   */
  private boolean shouldClearCache;
  private boolean shouldClearCookie;
  /**
   * Browser type value that, like the CLICK_AND_SCRIPT subtype, makes StartRecording configure and
   * launch a recorder browser; it is public, static and not final.
   */
  public static int NS_BROWSER = 2;
  /**
   * Start browser constructor
   * @param scriptLogTemp
   * @param scriptDataTemp
   * @param scriptUtilsTemp
   * @param scriptMainTemp
   * @param shouldClearCacheTemp
   * @param shouldClearCookieTemp
   */
  public ScriptHTMLStart(ScriptLog scriptLogTemp, ScriptData scriptDataTemp, ScriptUtils scriptUtilsTemp, ScriptMain scriptMainTemp, boolean shouldClearCacheTemp, boolean shouldClearCookieTemp)
  {
    super.setName("ThreadStart");

    this.scriptLog = scriptLogTemp;
    this.scriptData = scriptDataTemp;
    this.scriptUtils = scriptUtilsTemp;
    this.scriptMain = scriptMainTemp;
    this.shouldClearCache = shouldClearCacheTemp;
    this.shouldClearCookie = shouldClearCookieTemp;

    // Installed before the thread starts, so an exception that escapes run is handed to
    // ScriptDefaultExceptionHandler with this log.
    super.setUncaughtExceptionHandler(new ScriptDefaultExceptionHandler(scriptLogTemp));
    
    // Matching ignores case; every other protocol gives JAVA, so stopRecording then waits for a
    // .java flow file instead of a .c one.
    if(scriptDataTemp.getProtocol().equalsIgnoreCase("WebC(HTTP/HTML)") || scriptDataTemp.getProtocol().equalsIgnoreCase("WebClickAndScript")) 
    {
      this.scriptType  = "C";
    }
    else
    {
      this.scriptType = "JAVA";
    }
  }
  
  /**
   * The argument becomes the thread state before the interrupt, so a caller can pass -2 to mark a
   * cancel that run and StartRecording check; an interrupt during stopRecording's sleep throws
   * into its catch block.
   */
  public void interrupt(int maxFailCount)
  {
    setThreadState(maxFailCount);
    super.interrupt();
  }
    
  /**
   * Synchronized on this, the same monitor as the check-and-set block in StartRecording, so a
   * state written here cannot slip in between that block's read and write.
   */
  public synchronized int getThreadState()
  {
    return this.threadState;
  }

  public synchronized void setThreadState(int maxFailCount)
  {
    this.threadState = maxFailCount;
  }

  /**
   * Starting recording. Thread states: 1 - starting, 2 - started,
   * 3 - stopping, 0 - stopped, -2 - cancelled
   * 
   */
  @Override
  public void run()
  {
    try
    {
      scriptLog.debugLog(className, "run", "", "", "Going call to configure GUI of ComThread in Thread - " + Thread.currentThread().getName() + "State of Thread - " + getThreadState());
      // True means setup finished without an exception, even if no browser was needed; false means
      // an exception was logged and the state was left at 1, or at -2 if a cancel arrived.
      if (StartRecording())
      {
        scriptMain.enableDisable(2);

        // A cancel that arrived during browser setup is acted on only here: stopRecording(false)
        // stops the browser and discards the recording instead of saving it.
        if (getThreadState() == -2)
        {
          scriptLog.debugLog(className, "run", "", "", "State of Thread - " + getThreadState());
          scriptLog.debugLog(className, "run", "", "", "Cancel recording after getting stared and before sleep.");
          stopRecording(false);
        }
        else
        {
          try
          {
            scriptLog.debugLog(className, "run", "", "", "Setting thread state.State of Thread - " + getThreadState());
            // StartRecording has already set 2 when not cancelled, so this repeats it; the catch
            // only logs.
            this.setThreadState(2);
          }
          catch (Exception lInterruptedException)
          {
            scriptLog.debugLog(className, "run", "", "", "State of Thread - " + getThreadState());
            scriptLog.debugLog(className, "run", "", "", "Interrupted. Thread state = " + getThreadState());
          }
        }
      }
      else
      {
        // On failure, a cancel is reported to the GUI as -2 without an error dialog; any other
        // failure hides the progress bar, shows an error and passes -1.
        if (getThreadState() == -2)
        {
          scriptMain.enableDisable(-2);
        }
        else
        {
          scriptLog.errorLog(className, "run", "", "", "Method startRecording is not executed successfully");
          scriptMain.progressBar.setVisible(false);
          JOptionPane.showMessageDialog(ScriptMain.getFrameObj(), "Script can not be started successfully. Script Name = " + scriptData.getScriptName(), "ERROR", JOptionPane.ERROR_MESSAGE);
          scriptMain.enableDisable(-1);
        }
      }
    }
    catch (Exception eStartRecording)
    {
      scriptLog.stackTraceLog(className, "run", "", "", "Exception in quiting Start Thread", eStartRecording);
    }
  }
 
  /**
   * Starting the recording
   */
  public boolean StartRecording()
  {
	scriptLog.debugLog(className, "StartRecording", "", "", "Method started.");

    // State 1 tells other threads that setup is in progress; an interrupt(-2) from here on
    // overwrites it and is checked after setup.
    setThreadState(1);
    this.scriptMain.enableDisable(1);
    scriptLog.debugLog(className, "Recording", "", "", "Thread state =" + getThreadState());
    try
    {
      this.scriptMain.progressBar.setLabelMsg("Starting recording ...");
      this.scriptMain.progressBar.setVisible(true);
      scriptUtils.appendToTxtArea("Starting recording ...", scriptData);


      String path = "";
      // Only the CLICK_AND_SCRIPT subtype, in any case, or browser type NS_BROWSER launch a
      // recorder browser; any other script skips straight to the started state with both browser
      // fields still null.
      if (scriptData.getScriptSubType().equalsIgnoreCase("CLICK_AND_SCRIPT") || scriptData.getBrowserType() == NS_BROWSER)
      {
        // Every setting is copied onto the one settings object held by ScriptMain before a browser
        // is built, because that object is what the browser constructors receive.
        this.scriptMain.scriptBrowserSettings.setFlowName(scriptData.getFlowFile());
        this.scriptMain.scriptBrowserSettings.setScriptName(scriptData.getScriptName());
        this.scriptMain.scriptBrowserSettings.setUrl(scriptData.getUrlValue());

        // The same relative path is rebuilt in stopRecording to find the saved flow file under the
        // desktop recorder folder.
        path = this.scriptMain.getRealtivePathToScript(scriptData.getProfileName(), scriptData.getProjectName(), scriptData.getSubProjectName(), scriptData.getScriptName());
        

        this.scriptMain.scriptBrowserSettings.setScriptPath(path);
        this.scriptMain.scriptBrowserSettings.setClearCookie(shouldClearCookie);
        this.scriptMain.scriptBrowserSettings.setClearCache(shouldClearCache);
        this.scriptMain.scriptBrowserSettings.setProtocol(scriptData.getProtocol());
        this.scriptMain.scriptBrowserSettings.setRecordToExistedScript(scriptData.isRecordToExistedScript());
        this.scriptMain.scriptBrowserSettings.setScriptOldPackageType(scriptData.isScriptOldPackageType());
        this.scriptMain.scriptBrowserSettings.setBodyInCavinclude(scriptData.getBodySizeForCavinclude());
        this.scriptMain.scriptBrowserSettings.setisAddTransaction(scriptData.isAddTransaction());
        this.scriptMain.scriptBrowserSettings.setbrowserUserProfileText(scriptData.getbrowserUserProfileText());
        this.scriptMain.scriptBrowserSettings.setHarLogDir(scriptData.getHarLogDir());
        this.scriptMain.scriptBrowserSettings.setPageLoadWaitTime(scriptData.getPageLoadWaitTime());
        this.scriptMain.scriptBrowserSettings.setHarRenameFlag(scriptData.getHarRenameFlag());
        this.scriptMain.scriptBrowserSettings.setVncDisplayId(scriptData.getVncDisplayId());
        this.scriptMain.scriptBrowserSettings.setIsSelected(scriptData.getIsSelected());
        this.scriptMain.scriptBrowserSettings.setPauseTimeList(this.scriptMain.pauseResumeData.pauseTimeStamps);
        this.scriptMain.scriptBrowserSettings.setResumeTimeList(this.scriptMain.pauseResumeData.resumeTimeStamps);
        this.scriptMain.scriptBrowserSettings.setFilteredUrls(ScriptMain.filteredUrls);
        this.scriptMain.scriptBrowserSettings.setEnableDisableNameValuePair(scriptData.getEnableDisableNameValuePair());
        this.scriptMain.scriptBrowserSettings.setnameValueEscapeChars(this.scriptMain.scriptConfig.getValue("netstorm.scripts.nameValueEscapeChars"));
        this.scriptMain.scriptBrowserSettings.setBuildVersion(this.scriptMain.scriptConfig.getValue("version"));
        this.scriptMain.scriptBrowserSettings.setSplitForPost(scriptData.getSplitForPost());
        this.scriptMain.scriptBrowserSettings.setSplitForPut(scriptData.getSplitForPut());
        this.scriptMain.scriptBrowserSettings.setSplitForHead(scriptData.getSplitForHead());
        this.scriptMain.scriptBrowserSettings.setSplitForDelete(scriptData.getSplitForDelete());
        this.scriptMain.scriptBrowserSettings.setSplitForHeader(scriptData.getSplitForHeader());
        this.scriptMain.scriptBrowserSettings.setPageSplitLimit(scriptData.getPageSplitLimit());
        this.scriptMain.scriptBrowserSettings.setSplitForURLType(scriptData.getSplitForUrlType());
        this.scriptMain.scriptBrowserSettings.setControllerName(this.scriptMain.scriptConfig.getValue("controllerInfo"));
        // Debug mode is only ever turned on here; when the config value is anything other than on,
        // the shared settings object keeps whatever debug flag it already held.
        if (this.scriptMain.scriptConfig.getValue("netstorm.script.debugMode").equals("on"))
          this.scriptMain.scriptBrowserSettings.setDebugMode(true);
        this.scriptMain.scriptBrowserSettings.setUserName(this.scriptMain.userName);
        this.scriptMain.scriptBrowserSettings.setNSRecordingEngineType(scriptData.getNSRecordingEngineType());
        // The engine match is exact and case-sensitive: any other value, including a different
        // case of Mozilla, selects the Chromium recorder; stopRecording uses the same test to pick
        // which browser to stop.
        if(scriptData.getNSRecordingEngineType().equals("Mozilla")) {
  	      scriptLog.debugLog(className, "run", "", "", "Start recording for Mozilla engine and create browser for arguments URL=" + scriptData.getUrlValue());
  	      // configureGUI is a static call made before the Mozilla browser is constructed; init
  	      // then starts it.
  	      NSBrowser.configureGUI();
  	      nsBrowser = new NSBrowser(ScriptMain.urlCodeBase, this.scriptMain.scriptBrowserSettings, this.scriptMain.scriptConfig, this.scriptLog);
  	      scriptLog.debugLog(className, "run", "", "", "Going to call init method.");
  	      nsBrowser.init();
        }
        else
        {
      	 // The Chromium path first sends the event manager a download-resource event with false,
      	 // then builds and starts the Chromium browser.
      	 this.scriptMain.getScriptEventManagerObj().eventDownloadResource(false);
      	  scriptLog.debugLog(className, "run", "", "", "Start recording for Chromium engine and create browser for arguments URL=" + scriptData.getUrlValue());
      	 nsChromeBrowser = new NSChromeBrowser(ScriptMain.urlCodeBase, this.scriptMain.scriptBrowserSettings, this.scriptMain.scriptConfig, this.scriptLog);
      	 scriptLog.debugLog(className, "run", "", "", "Going to call init method.");
      	 nsChromeBrowser.init();
        }

        this.scriptMain.progressBar.setVisible(false);
      }
    
      // Reached on every path that threw nothing, so state 2 and the started UI are set even when
      // no browser was created. A cancel (-2) that came in during setup is kept for run to see.
      synchronized (this) {
        if (threadState != -2)
          threadState = 2;
      }
      scriptLog.debugLog(className, "Recording", "", "", "Thread state =" + getThreadState());
      this.scriptMain.enableDisable(2);
      scriptUtils.appendToTxtArea("Recording started successfully", scriptData);

      return true;
    }
    catch (Exception lException)
    {
      // Any exception in setup, including one from a browser init, ends here; the state is not
      // reset, so run sees 1 or -2 and chooses between the error dialog and the cancel path.
      scriptLog.stackTraceLog(className, "StartRecording", "","", "Exception in method StartRecording. ", lException);
      return false;
    }
  }


  /**
   * Stopping the recording
   */
  public void stopRecording(boolean save)
  {
    scriptLog.debugLog(className, "stopRecording", "", "", "Method Called.");
    // These names are read before the state change and are used only in the messages shown to the
    // user.
    String lProfileName = scriptData.getProfileName();
    String lProjectCavName = scriptData.getProjectName();
    String lSubProjectCavName = scriptData.getSubProjectName();
    String lScriptCavName = scriptData.getScriptName();

    // State 3 marks stopping; the finally block sets 0 whatever happens after this.
    setThreadState(3);

    try
    {
      scriptLog.debugLog(className, "stopRecording", "", "", "Going to stop recording");
      scriptMain.progressBar.setLabelMsg("Stopping recording. It may take few minutes. Please wait ...");
      scriptMain.progressBar.setVisible(true);

      String errorString = null;

      // Calls stopRecord on the browser that StartRecording created for the same engine type; the
      // returned text is shown to the user and also decides success, since ERROR: in any case
      // marks failure.
      if (scriptData.getNSRecordingEngineType().equals("Mozilla")) {
        errorString = nsBrowser.stopRecord();
      } //FF
      else {
    	  errorString = nsChromeBrowser.stopRecord(); //chrome
   	  }

      scriptUtils.appendToTxtArea(errorString, scriptData);
     
      String lScriptFileExtension = null;

      // Wait until the recorded flow file has been written
      while (save && !errorString.toUpperCase().contains("ERROR:"))
      {
        // The path is user home, Desktop, recorder, scripts, then the script's relative path; with
        // flow file flow1 and script type C the file checked is flow1.c there. With save false
        // this loop never runs.
        StringBuilder flowPath = new StringBuilder();
        flowPath.append(System.getProperty("user.home")).append(File.separator).append("Desktop").append(File.separator).append("recorder").append(File.separator).append("scripts").append(File.separator).append(scriptMain.getRealtivePathToScript(scriptData.getProfileName(), scriptData.getProjectName(),scriptData.getSubProjectName(), scriptData.getScriptName())).append(File.separator);
        String flowName = scriptData.getFlowFile();

        if (scriptType.equals("C"))
          lScriptFileExtension = ".c";
        else
          lScriptFileExtension = ".java";

        String flowPathDir = flowPath.toString() ;
        String TempPath = flowName +lScriptFileExtension ;
        File fileFullFlow =  new File(flowPathDir+TempPath);

        // The file must exist and hold data; otherwise the check repeats every 5000 ms, and an
        // interrupt during the sleep throws into the catch block.
        if (fileFullFlow.exists() && fileFullFlow.length() > 0 )
          break;
        else
          sleep(5000);
      }

      // Reached after the wait, or directly when cancelling; a null result from stopRecord throws
      // here and is handled by the catch block.
      if (errorString.toUpperCase().contains("ERROR:"))
      {
        scriptMain.progressBar.setVisible(false);
        scriptUtils.appendToTxtArea("Recording can not be stopped successfully. Script Name = " + lScriptCavName, scriptData);
        JOptionPane.showMessageDialog(ScriptMain.getFrameObj(), "Recording can not be stopped successfully. Script Name = " + lScriptCavName, "Stopping", JOptionPane.INFORMATION_MESSAGE);
      }
      else
      {
        if (save)
        {
          scriptLog.debugLog(className, "stopRecording", "", "", "Going to upload script to server.");
          scriptUtils.appendToTxtArea("Recording stopped successfully. Script Name = " + lScriptCavName, scriptData);
          scriptMain.progressBar.setVisible(false);
          JOptionPane.showMessageDialog(ScriptMain.getFrameObj(), "Recording stopped successfully. Script Name = " + lScriptCavName, "Stopping", JOptionPane.INFORMATION_MESSAGE);
          // The success dialog is modal, so the upload to the server starts only after the user
          // closes it.
          new ScriptRecordUtils(scriptLog, scriptData, scriptUtils, scriptMain).saveScriptToServer();

          // A new script gets a full node in the left tree and a create audit entry; recording
          // into an existing script adds a flow node named after the flow file plus .c or .java,
          // and a modify audit entry.
          if (!scriptData.isRecordToExistedScript() ) {
        	scriptMain.scriptLeftPane.addScriptNode(scriptData.getProjectName(),scriptData.getSubProjectName(),scriptData.getScriptName(),scriptData.getProfileName(),0, true,scriptData.getFlowFile()+"."+scriptType.toLowerCase(), true);
        	String actionDetail = "Script '" + scriptData.getScriptName() + "' of type '" + scriptData.getProtocol() + "' created successfully";
        	scriptMain.scriptEventManager.writeAuditLog(actionDetail, "create");
          } else {
        	String profileName = scriptData.getProfileName();
        	String projectCavName = scriptData.getProjectName();
        	String subProjectCavName = scriptData.getSubProjectName();
        	String scriptCavName = scriptData.getScriptName();
        	String flowPathName = scriptData.getFlowFile()+"."+scriptType.toLowerCase();

        	// Looks up the profile, project, subproject, script and flow nodes in turn, each
        	// search starting from the node found one level up.
        	ScriptNode currRootNode = (ScriptNode) scriptMain.scriptLeftPane.getTreeModel().getRoot();

        	ScriptNode profileNode = scriptMain.scriptLeftPane.getNodeByName(currRootNode,profileName);
        	ScriptNode projectNode = scriptMain.scriptLeftPane.getNodeByName(profileNode,projectCavName);
        	ScriptNode subProjectNode = scriptMain.scriptLeftPane.getNodeByName(projectNode,subProjectCavName);
        	ScriptNode scriptNode = scriptMain.scriptLeftPane.getNodeByName(subProjectNode,scriptCavName);
        	ScriptNode scriptFlowNode = scriptMain.scriptLeftPane.getNodeByName(scriptNode,flowPathName);
        	scriptMain.scriptLeftPane.addHttpRequestBodyNode();
        	scriptMain.scriptLeftPane.addFlowNode(scriptData.getFlowFile()+"."+scriptType.toLowerCase());
        	String actionDetail = "Flow '" + scriptData.getFlowFile() + "' added successfully in script - '" + scriptData.getScriptName() + "'";
        	scriptMain.scriptEventManager.writeAuditLog(actionDetail, "modify");
          }

          scriptMain.scriptLeftPane.enableDisable(9);
          scriptMain.scriptRightPane.enableDisable(9);
          scriptMain.scriptLeftPane.enableDisableScriptForPartialScript(false);
        }
        else
        {
          // With save false nothing is uploaded or added to the tree; this is the path run takes
          // for a cancel that arrives after start.
          scriptMain.progressBar.setVisible(false);
          scriptUtils.appendToTxtArea("Recording cancelled successfully. Script Name = " + lScriptCavName, scriptData);
          JOptionPane.showMessageDialog(ScriptMain.getFrameObj(), "Recording cancelled successfully. Script Name = " + lScriptCavName, "Canceling", JOptionPane.INFORMATION_MESSAGE);
        }
      }

      // The GUI returns to state 0 on both the error path and the success path; the catch block
      // does the same after hiding the progress bar.
      scriptMain.enableDisable(0);
      scriptLog.debugLog(className, "stopRecording", "", "", "Recording stopped.");
    }
    catch (Exception lException)
    {
      scriptLog.stackTraceLog(className, "stopRecording", "", "", "Exception in Stoping recording", lException);
      scriptMain.progressBar.setVisible(false);
      scriptMain.enableDisable(0);
    }
    finally
    {
      // Runs on every exit, so the thread state ends at 0 even after an exception.
      setThreadState(0);
    }
  }
}
