/*
 * Runs one browser recording session on its own thread, driving IE or Firefox HTTP analyzer
 * add-ons as COM objects through JACOB. run() enters a COM apartment, starts the chosen analyzer,
 * navigates to the script URL and then sleeps until another thread calls interrupt(int) with a new
 * state. State 3 generates the script with a generator picked by protocol, and any other state
 * cancels the recording and deletes the script folder. threadState is the shared handshake:
 * StartRecording sets 1, run moves it to 2 while waiting, and callers set 3 to stop or -2 to
 * cancel. Each startup step checks for -2 and returns true early, so that run can then cancel. The
 * COM handles kept in ScriptData are released, and the apartment is left, in a finally block.
 */
package lanbeTix;

import com.cavisson.netstorm.gui.java.client.common.ScriptLog;
import com.jacob.activeX.ActiveXComponent;
import com.jacob.com.ComFailException;
import com.jacob.com.ComThread;
import com.jacob.com.Dispatch;
import com.jacob.com.Variant;

import javax.swing.JOptionPane;

import syraBex.ScriptMain;

import vallaLio.ScriptData;
import vallaLio.ScriptUtils;

public class ScriptStart extends Thread {
  private ScriptData scriptData = null;
  private ScriptLog scriptLog = null;
  private ScriptUtils scriptUtils = null;
  private ScriptMain scriptMain = null;
  private String className = "ScriptStart";
  /**
   * Compared only against IE and FIRE_FOX in StartRecording; EXTERNAL_BROWSER or any other value
   * makes StartRecording log an error and return false.
   */
  private int option = -1;
  private boolean shouldClearCache = true, shouldClearCookie = true;
  /**
   * Values read by this class: -1 before start, 1 while starting, 2 while waiting for input, 3 for
   * stop, -2 for cancel.
   */
  public int threadState = -1;
  public static final int IE = 0;
  public static final int FIRE_FOX = 1;
  public static final int EXTERNAL_BROWSER = 3;

  public ScriptStart(ScriptLog scriptLog, ScriptData scriptData, ScriptUtils scriptUtils, ScriptMain scriptMain, int option, boolean shouldClearCache,
                     boolean shouldClearCookie) {

    super("ThreadStart");
    this.scriptLog = scriptLog;
    this.scriptData = scriptData;
    this.scriptUtils = scriptUtils;
    this.scriptMain = scriptMain;
    this.option = option;

    scriptData.setBrowserType(this.option);

    this.shouldClearCache = shouldClearCache;
    this.shouldClearCookie = shouldClearCookie;

    // Exceptions that escape run are passed to ScriptDefaultExceptionHandler, which writes them to
    // the same log.
    setUncaughtExceptionHandler(new ScriptDefaultExceptionHandler(scriptLog));
  }

  /**
   * The state is set before the interrupt so that run, woken from its sleep, reads the new value;
   * in the reverse order it could read the old state and cancel instead of stopping.
   */
  public void interrupt(int threadState) {
    setThreadState(threadState);
    super.interrupt();
  }

  public synchronized int getThreadState() {
    return this.threadState;
  }

  public synchronized void setThreadState(int threadState) {
    this.threadState = threadState;
  }

  @Override
  public void run() {
    try {
      scriptLog.debugLog(className, "run", "", "", "Going call to startMainSTA of ComThread in Thread - " + Thread.currentThread().getName());
      // Puts this thread in a COM apartment; releaseCom in the finally block leaves it, so every
      // COM call for this session must run on this thread.
      ComThread.startMainSTA();

      if (StartRecording()) {
        scriptMain.enableDisable(2);

        // Startup methods return true when cancelled, so success still has to be checked against
        // -2 before the thread waits.
        if (getThreadState() == -2) { // cancelled while recording was starting
          scriptLog.debugLog(className, "run", "", "", "Cancel recording after getting stared and before sleep.");
          cancelRecording();
        } else {
          try {
            // Thread sleeps until it is interrupted with a new state
            synchronized (this) {
              // State moves from 1 to 2 only if no stop or cancel arrived since the check above; a
              // 3 or -2 set in between is kept.
              if (threadState == 1)
                threadState = 2;
            }
            // If no interrupt comes within 21600000 ms, the sleep ends normally and run goes
            // straight to finally, with no script generated and no cancel.
            Thread.sleep(21600000);// 6 hours
          } catch (Exception e) {
            scriptLog.debugLog(className, "run", "", "", "Interrupted. Thread state = " + threadState);
            // The catch also takes the InterruptedException from the sleep; only state 3 leads to
            // script generation, and any other state cancels.
            if (getThreadState() == 3) { // stop
              // The protocol string picks the generator; a protocol matching neither branch
              // generates nothing.
              if (scriptData.getProtocol().equals("WebLegacy(HTTP/HTML)"))
                new ScriptStop(scriptLog, scriptData, scriptUtils, scriptMain.scriptConfig, scriptMain).generateScript();
              else if (scriptData.getProtocol().equals("WebC(HTTP/HTML)") || scriptData.getProtocol().equals("WebJava(HTTP/HTML)")) {
                new ScriptStopForCType(scriptLog, scriptData, scriptUtils, scriptMain.scriptConfig, scriptMain).generateScript();
                // clear the script list after every script generation
                scriptMain.scriptData.scriptListForComment.clear();
              }
              // A cancel may arrive while the script is being generated, so the state is read
              // again afterward.
              if (getThreadState() == -2) {// cancel after stop
                cancelRecording();
              }
            } else { // cancel
              cancelRecording();
            }
          }
        }
      } else if (getThreadState() == -2)
        cancelRecording();
      else { // if script generator is not started properly

        // Startup failed without a cancel: the progress bar is hidden, the user is told, and the
        // partly made script folder is removed before the UI is reset.
        scriptMain.progressBar.setVisible(false);
        scriptLog.errorLog(className, "run", "", "", "Method startRecording is not executed successfully");
        JOptionPane.showMessageDialog(ScriptMain.getFrameObj(), "Script can not be started successfully. Script Name = " + scriptData.getScriptName(),
                                      "ERROR", JOptionPane.ERROR_MESSAGE);
        String scriptPath = scriptData.getWorkPath() + "/scripts/" + scriptData.getProjectName() + "/" + scriptData.getSubProjectName() + "/"
                            + scriptData.getScriptName();
        scriptUtils.deleteDirectory(scriptPath);
        scriptMain.enableDisable(-1);
      }
    } catch (Exception e) {
      scriptLog.stackTraceLog(className, "run", "", "", "Exception in quiting Start Thread", e);
    } finally {
      // Runs after success, failure, cancel or an exception, so the COM objects and the apartment
      // are always released.
      releaseCom();
    }
  }

  /**
   * Releases the Log dispatch before the analyzer component, clears the logs and drops the
   * component from ScriptData, then leaves COM. An exception at any step skips the remaining steps
   * and is only logged.
   */
  private void releaseCom() {
    scriptLog.debugLog(className, "releaseCom", "", "", "Method Called in Thread - " + Thread.currentThread().getName());

    try {
      if (scriptData.getALog() != null) {
        scriptLog.debugLog(className, "releaseCom", "", "", "Going to call safeRelease of Dispatch for aLog in Thread - " + Thread.currentThread().getName());
        scriptData.getALog().safeRelease();
      }
      if (scriptData.getActiveXComponent() != null) {
        scriptLog.debugLog(className, "releaseCom", "", "", "Going to call safeRelease of Dispatch for activeXComponent in Thread - " + Thread.currentThread().getName());
        scriptData.getActiveXComponent().safeRelease();
      }

      scriptUtils.clearLogs(scriptData);
      scriptData.setActiveXComponent(null);

      scriptLog.debugLog(className, "releaseCom", "", "", "Going to call ROT.rot.clear in Thread - " + Thread.currentThread().getName());

      scriptLog.debugLog(className, "releaseCom", "", "", "Going to call doCoUninitialize of ComThread in Thread - " + Thread.currentThread().getName());
      ComThread.doCoUninitialize();
      scriptLog.debugLog(className, "releaseCom", "", "", "Going to call quitMainSTA of ComThread in Thread - " + Thread.currentThread().getName());
      ComThread.quitMainSTA();

    } catch (Exception e) {
      scriptLog.stackTraceLog(className, "releaseCom", "", "", "Exception in quiting Start Thread", e);
    }
  }

  /**
   * Creates the Firefox analyzer, stores its dispatch in ScriptData, calls Start, takes the Log
   * object, clears cache and cookies if asked, then navigates to the URL. Required steps log,
   * report the exception to the text area and return false; cache and cookie clearing failures are
   * only logged. The cancel check appears in the first three steps only, so after Start the
   * navigation goes ahead even if a cancel arrives.
   */
  private boolean startRecordingWithFireFox() {
    ActiveXComponent activeXComponent = null;
    Dispatch httpAnalyzer = null;

    try {
      scriptLog.debugLog(className, "startRecordingWithFireFox", "", "", "Creating ActiveXComponent");

      // A cancel returns true, not false, so that run goes on to cancelRecording instead of the
      // failure dialog.
      if (getThreadState() == -2)
        return true;

      scriptMain.progressBar.setLabelMsg("Creating ActiveXComponent...");

      activeXComponent = new ActiveXComponent("HTTPAnalyzerFF.HttpAnalyzerFirefox");

      scriptData.setActiveXComponent(activeXComponent);
    } catch (Exception e) {
      scriptLog.stackTraceLog(className, "startRecordingWithFireFox", "", "", "Exception in creating the object of ActiveXComponent", e);
      scriptUtils.appendExceptionToTxtArea(e, scriptData);
      return false;
    }

    try {
      scriptLog.debugLog(className, "startRecordingWithFireFox", "", "", "Getting ActiveXComponent");

      if (getThreadState() == -2)
        return true;

      scriptMain.progressBar.setLabelMsg("Getting ActiveXComponent...");

      httpAnalyzer = scriptData.getActiveXComponent().getObject();

      scriptData.setHTTPAnalyzer(httpAnalyzer);
    } catch (Exception e) {
      scriptLog.stackTraceLog(className, "startRecordingWithFireFox", "", "", "Exception in getting the object of Dispatch from the ActiveXComponent", e);
      scriptUtils.appendExceptionToTxtArea(e, scriptData);
      return false;
    }

    try {
      scriptLog.debugLog(className, "startRecordingWithFireFox", "", "", "Starting analyzer");

      if (getThreadState() == -2)
        return true;

      scriptMain.progressBar.setLabelMsg("Starting analyzer...");

      Dispatch.call(scriptData.getHTTPAnalyzer(), "Start");
      scriptMain.progressBar.setVisible(false);

    } catch (Exception e) {
      scriptLog.stackTraceLog(className, "startRecordingWithFireFox", "", "", "Exception in calling Start on HttpAnalyzer", e);
      scriptUtils.appendExceptionToTxtArea(e, scriptData);
      return false;
    }

    try {
      scriptLog.debugLog(className, "StartRecording", "", "", "Getting Log object");
      Dispatch aLog = Dispatch.get(scriptData.getHTTPAnalyzer(), "Log").toDispatch();
      scriptData.setALog(aLog);
    } catch (Exception e) {
      scriptLog.stackTraceLog(className, "StartRecording", "", "", "Exception in getting the object of Dispatch as Log from the HTTPAnalyzer", e);
      scriptUtils.appendExceptionToTxtArea(e, scriptData);
      return false;
    }

    // Clearing runs after Start has fetched the Log object; a false result from DeleteUrlCache is
    // ignored.
    if (shouldClearCache) {
      try {
        scriptLog.debugLog(className, "StartRecording", "", "", "Clearing all cache");
        Dispatch.call(scriptData.getALog(), "DeleteAllCache");
      } catch (Exception e) {
        scriptLog.stackTraceLog(className, "StartRecording", "", "", "Exception in deleting the cache from the IE", e);
      }

      try {
        Variant result = Dispatch.call(scriptData.getHTTPAnalyzer(), "DeleteUrlCache", new Object[] { scriptData.getUrlValue() });
        if (result.toBoolean()) {
          scriptLog.debugLog(className, "startRecordingWithFireFox", "", "", "UrlCache deleted successfully from the HTTPAnalyzer Obj");
        }
      } catch (Exception e) {
        scriptLog.stackTraceLog(className, "startRecordingWithFireFox", "", "", "Exception in calling DeleteUrlCache  on HttpAnalyzer", e);
      }
    }
    if (shouldClearCookie) {
      try {
        scriptLog.debugLog(className, "StartRecording", "", "", "Clearing all cookies");
        Dispatch.call(scriptData.getALog(), "DeleteAllCookies");
      } catch (Exception e) {
        scriptLog.stackTraceLog(className, "StartRecording", "", "", "Exception in deleting the cookies from the IE", e);
      }
    }

    try {
      scriptMain.progressBar.setLabelMsg("Starting Firefox. It may take few minutes. Please wait ...");
      scriptUtils.appendToTxtArea("Starting Firefox. It may take few minutes. Please wait ...", scriptData);
      scriptLog.debugLog(className, "startRecordingWithFireFox", "", "", "Starting Firefox. It may take few minutes. Please wait ...");
      // Passes the URL and -1, while the IE path passes the URL alone.
      Dispatch.call(scriptData.getHTTPAnalyzer(), "NavigateAndWait", new Object[] { scriptData.getUrlValue(), -1 });
      scriptUtils.appendToTxtArea("Firefox started", scriptData);
    } catch (Exception e) {
      scriptLog.stackTraceLog(className, "startRecordingWithFireFox", "", "", "Exception in calling NavigateAndWait on HttpAnalyzer", e);
      scriptUtils.appendExceptionToTxtArea(e, scriptData);
      return false;
    }

    return true;
  }

  /**
   * Same sequence as the Firefox path with a different ProgID, except that the IE window is made
   * visible before the analyzer is started. A cancel is also checked right before navigating.
   */
  private boolean startRecordingWithIE() {
    ActiveXComponent activeXComponent = null;
    Dispatch httpAnalyzer = null;

    try {
      scriptLog.debugLog(className, "startRecordingWithIE", "", "", "Creating ActiveXComponent");

      if (getThreadState() == -2)
        return true;

      scriptMain.progressBar.setLabelMsg("Creating ActiveXComponent...");

      activeXComponent = new ActiveXComponent("IEHTTPAnalyzer.HTTPAnalyzerAddOn");

      scriptData.setActiveXComponent(activeXComponent);
    } catch (Exception e) {
      scriptLog.stackTraceLog(className, "startRecordingWithIE", "", "", "Exception in creating the object of ActiveXComponent", e);
      scriptUtils.appendExceptionToTxtArea(e, scriptData);
      return false;
    }

    try {
      scriptLog.debugLog(className, "startRecordingWithIE", "", "", "Getting ActiveXComponent");

      if (getThreadState() == -2)
        return true;

      scriptMain.progressBar.setLabelMsg("Getting ActiveXComponent...");

      httpAnalyzer = scriptData.getActiveXComponent().getObject();

      scriptData.setHTTPAnalyzer(httpAnalyzer);

      // The local references are dropped; the copies kept in ScriptData are the ones releaseCom
      // frees.
      httpAnalyzer = null;
    } catch (Exception e) {
      scriptLog.stackTraceLog(className, "startRecordingWithIE", "", "", "Exception in getting the object of Dispatch from the ActiveXComponent", e);
      // Unlike the other steps, this failure is only logged and not shown in the text area.
      return false;
    }

    Dispatch variant = null;
    try {
      scriptLog.debugLog(className, "startRecordingWithIE", "", "", "Getting IE Object");

      if (getThreadState() == -2)
        return true;

      variant = Dispatch.get(scriptData.getHTTPAnalyzer(), "IE").toDispatch();

    } catch (Exception e) {
      scriptLog.stackTraceLog(className, "startRecordingWithIE", "", "", "Exception in getting the object of Dispatch as IE from the HTTPAnalyzer", e);
      scriptUtils.appendExceptionToTxtArea(e, scriptData);
      return false;
    }

    try {
      scriptLog.debugLog(className, "startRecordingWithIE", "", "", "Making IE Visible");

      if (getThreadState() == -2)
        return true;

      scriptUtils.appendToTxtArea("Starting IE. It may take few minutes. Please wait ...", scriptData);
      scriptMain.progressBar.setLabelMsg("Starting IE. It may take few minutes. Please wait ...");

      Dispatch.put(variant, "Visible", new Variant(true));

      // The progress bar is hidden on both the success and the failure path of this step.
      scriptMain.progressBar.setVisible(false);

      variant = null;
    } catch (Exception e) {
      scriptLog.stackTraceLog(className, "startRecordingWithIE", "", "", "Exception in putting visible and passing Variant(true) on IE Dispatch object", e);
      scriptUtils.appendExceptionToTxtArea(e, scriptData);
      scriptMain.progressBar.setVisible(false);
      return false;
    }

    try {
      scriptLog.debugLog(className, "startRecordingWithIE", "", "", "Starting analyzer");

      if (getThreadState() == -2)
        return true;

      scriptMain.progressBar.setLabelMsg("Starting analyzer...");

      Dispatch.call(scriptData.getHTTPAnalyzer(), "Start");

    } catch (ComFailException e) {
      scriptLog.stackTraceLog(className, "startRecordingWithIE", "", "", "Exception in calling Start on HttpAnalyzer", e);
      scriptUtils.appendToTxtArea("Error found while getting data from HttpAnalyzer.\n"
                                  + "Please check security settings of Internet Explorer and " + "Disable protected mode(if enabled)."
                                  + "\nCheck Error logs for more details.", scriptData);
      return false;
    } catch (Exception e) {
      scriptLog.stackTraceLog(className, "startRecordingWithIE", "", "", "Exception in calling Start on HttpAnalyzer", e);
      scriptUtils.appendExceptionToTxtArea(e, scriptData);
      return false;
    }

    try {
      scriptLog.debugLog(className, "startRecordingWithIE", "", "", "Getting Log object");
      Dispatch aLog = Dispatch.get(scriptData.getHTTPAnalyzer(), "Log").toDispatch();
      scriptData.setALog(aLog);
      aLog = null;
    } catch (Exception e) {
      scriptLog.stackTraceLog(className, "startRecordingWithIE", "", "", "Exception in getting the object of Dispatch as Log from the HTTPAnalyzer", e);
      scriptUtils.appendExceptionToTxtArea(e, scriptData);
      return false;
    }

    if (shouldClearCache) {
      try {
        scriptLog.debugLog(className, "startRecordingWithIE", "", "", "Clearing all cache");
        Dispatch.call(scriptData.getALog(), "DeleteAllCache");
      } catch (Exception e) {
        scriptLog.stackTraceLog(className, "startRecordingWithIE", "", "", "Exception in deleting the cache from the IE", e);
      }

      try {
        Variant result = Dispatch.call(scriptData.getHTTPAnalyzer(), "DeleteUrlCache", new Object[] { scriptData.getUrlValue() });
        if (result.toBoolean()) {
          scriptLog.debugLog(className, "startRecordingWithIE", "", "", "UrlCache deleted successfully from the HTTPAnalyzer Obj");
        }
      } catch (Exception e) {
        scriptLog.stackTraceLog(className, "startRecordingWithIE", "", "", "Exception in calling DeleteUrlCache  on HttpAnalyzer", e);
      }
    }
    if (shouldClearCookie) {
      try {
        scriptLog.debugLog(className, "startRecordingWithIE", "", "", "Clearing all cookies");
        Dispatch.call(scriptData.getALog(), "DeleteAllCookies");
      } catch (Exception e) {
        scriptLog.stackTraceLog(className, "startRecordingWithIE", "", "", "Exception in deleting the cookies from the IE", e);
      }
    }

    try {
      scriptLog.debugLog(className, "startRecordingWithIE", "", "", "Calling NavigateAndWait");
      // Checked again here because the earlier steps can take time.
      if (getThreadState() == -2)
        return true;
      Dispatch.call(scriptData.getHTTPAnalyzer(), "NavigateAndWait", new Object[] { scriptData.getUrlValue() });
      scriptUtils.appendToTxtArea("IE started", scriptData);
    } catch (Exception e) {
      scriptLog.stackTraceLog(className, "startRecordingWithIE", "", "", "Exception in calling NavigateAndWait on HttpAnalyzer", e);
      scriptUtils.appendExceptionToTxtArea(e, scriptData);
      return false;
    }
    return true;
  }

  /**
   * Sets state 1, switches the UI with enableDisable(1), shows progress and runs the startup for
   * the chosen browser. The recording buttons are shown before startup and hidden again if it
   * fails. A cancel during startup still returns true but skips the success message.
   */
  public boolean StartRecording() {

    setThreadState(1);

    scriptLog.debugLog(className, "StartRecording", "", "", "Method started.");

    scriptMain.enableDisable(1);

    try {
      scriptMain.progressBar.setLabelMsg("Starting recording ...");
      scriptMain.progressBar.setVisible(true);
      scriptUtils.appendToTxtArea("Starting recording ...", scriptData);

      if (option == IE) {
        scriptMain.scriptToolBar.setVisibleRecordingButtons(true);
        if (!startRecordingWithIE()) {
          scriptMain.scriptToolBar.setVisibleRecordingButtons(false);
          return false;
        }
      }

      else if (option == FIRE_FOX) {
        scriptMain.scriptToolBar.setVisibleRecordingButtons(true);
        if (!startRecordingWithFireFox()) {
          scriptMain.scriptToolBar.setVisibleRecordingButtons(false);
          return false;
        }
      } else {
        scriptLog.errorLog(className, "StartRecording", "", "", "Error invalid browser type = " + option);
        return false;
      }

      if (getThreadState() == -2)
        return true;
      scriptUtils.appendToTxtArea("Recording started successfully", scriptData);

    } catch (Exception e) {
      scriptLog.stackTraceLog(className, "StartRecording", "", "", "Exception in method", e);
      return false;
    }
    return true;
  }

  /**
   * Hides the recording buttons, asks the analyzer to stop, tells the user, deletes the script
   * folder and resets the UI with enableDisable(0). A failed Stop is only logged and cancelling
   * goes on, so the folder is deleted either way. The dialog blocks this thread until it is
   * dismissed.
   */
  public void cancelRecording() {
    scriptLog.debugLog(className, "cancelRecording", "", "", "Method Called.");
    String projectPath = "";
    String subProjectName = "";
    String scriptName = "";

    projectPath = scriptData.getProjectName();
    subProjectName = scriptData.getSubProjectName();
    scriptName = scriptData.getScriptName();

    scriptMain.scriptToolBar.setVisibleRecordingButtons(false);

    try {
      scriptLog.debugLog(className, "cancelRecording", "", "", "Going to stop");
      Dispatch.call(scriptData.getHTTPAnalyzer(), "Stop");
    } catch (Exception e) {
      scriptLog.stackTraceLog(className, "cancelRecording", "", "", "Exception in Stoping IEAnalyzer", e);
    }

    scriptUtils.appendToTxtArea("Recording cancelled successfully. Script Name = " + scriptName, scriptData);
    JOptionPane.showMessageDialog(ScriptMain.getFrameObj(),
                                  "Recording cancelled successfully. Script Name = " + scriptName, "Canceling",
                                  JOptionPane.INFORMATION_MESSAGE);

    // workPath is joined directly to "scripts/"; work path "/w/", project "p", sub-project "s" and
    // script "t" give "/w/scripts/p/s/t".
    String path = scriptData.getWorkPath() + "scripts/" + projectPath + "/" + subProjectName + "/" + scriptName;

    scriptUtils.deleteDirectory(path);
    scriptMain.progressBar.setVisible(false);
    scriptMain.enableDisable(0);
  }
}
