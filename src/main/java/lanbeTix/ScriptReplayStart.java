/*
 * Runs a script replay on its own thread and then tells the user whether it worked. run calls
 * startReplay, which replays only scripts whose subtype is CLICK_AND_SCRIPT: it builds an IEReplay
 * from the focused tab's text and the browser settings, and stores the result of initReplay in
 * replayStatus. The state int threadState is shared with other threads through synchronized
 * accessors. startReplay sets it to 1 and then to 4, and a caller can set it to -2 through
 * interrupt(int) to cancel. When the state is -2 after startReplay returns, run calls stopReplay.
 */
package lanbeTix;

import com.cavisson.netstorm.gui.java.client.common.ScriptLog;
import com.netstorm.browser.IEReplay;

import javax.swing.JOptionPane;

import syraBex.ScriptMain;

import vallaLio.ScriptData;
import vallaLio.ScriptUtils;

public class ScriptReplayStart extends Thread
{
  private ScriptData      scriptData        = null;
  private ScriptLog       scriptLog         = null;
  private ScriptUtils     scriptUtils       = null;
  private ScriptMain      scriptMain        = null;
  private IEReplay        replay         = null; 
  private String          className         = "ScriptReplayStart";
  /**
   * States used here: -1 before the thread runs, 1 while the replay is starting, 4 once it has
   * run, and -2 when a caller cancels.
   */
  public  int             threadState       = -1;
  /**
   * Holds the result of initReplay, so it stays false for any subtype other than CLICK_AND_SCRIPT
   * and the closing dialog then reports failure.
   */
  boolean                 replayStatus      = false;

  /*
   * Constructor for Start Replaying thread.
   */
  public ScriptReplayStart(ScriptLog scriptLog, ScriptData scriptData,
       ScriptUtils scriptUtils, ScriptMain scriptMain) 
  { 
    
    setName("ThreadStart");
    this.scriptLog = scriptLog;
    this.scriptData = scriptData;
    this.scriptUtils = scriptUtils;
    this.scriptMain = scriptMain;
    setUncaughtExceptionHandler(new ScriptDefaultExceptionHandler(scriptLog));
    }

  /**
   * Stores the state before interrupting, so a state of -2 set here is already visible when run
   * checks it after startReplay returns.
   */
  public void interrupt(int state) {
    setThreadState(state);
    super.interrupt();
  }

  public synchronized int getThreadState() {
    return threadState;
  }

  public synchronized void setThreadState(int pState) {
    threadState = pState;
  }

  public void run() 
  {
    try 
    { 
      scriptLog.debugLog(className, "run","","", "Running in Thread - "+Thread.currentThread().getName() + 
                         "State of Thread - "+getThreadState());
      // True means startReplay finished without an exception, not that the replay succeeded; on an
      // exception no stop is attempted and only the dialog follows.
      if (startReplay()) {
        // -2 : replay cancelled
        if (getThreadState() == -2) {
          scriptLog.debugLog(className, "run","","", "State of Thread - "+getThreadState());
          scriptLog.debugLog(className, "run","","", "Cancel replaying after getting stared.");
          stopReplay(false);
        } else {
          try {
            scriptLog.debugLog(className, "run","","", "Setting thread state.State of Thread - "+getThreadState());
            setThreadState(4);
          } catch (Exception e) {
            scriptLog.debugLog(className, "run","","", "State of Thread - "+getThreadState());
            scriptLog.debugLog(className, "run","","", "Interrupted. Thread state = " + getThreadState());
          }
        }
     } else {
        if (getThreadState() == -2) {
          ;
        }
      }
      if(replayStatus)
        JOptionPane.showMessageDialog(null, "Script Replayed successfully.", "Script Replay", JOptionPane.INFORMATION_MESSAGE);
      else
        JOptionPane.showMessageDialog(null, "Script can not be Replayed successfully.", "Script Replay", JOptionPane.INFORMATION_MESSAGE);
     
    } catch (Exception e) {
      scriptLog.stackTraceLog(className, "run","","", "Exception in quiting Start Thread",e);
    }
  }

  
  /**
   * Starting Replaying
   */
  public boolean startReplay() 
  {
    scriptLog.debugLog(className, "startReplay","","","Method started.");
    setThreadState(1);
    scriptLog.debugLog(className, "startReplay","","","Thread state =" + getThreadState());
    try {
      scriptMain.progressBar.setLabelMsg("Starting replaying ...");
      scriptMain.progressBar.setVisible(true);
      scriptUtils.appendToTxtArea("Starting replaying ...", scriptData);
      if (scriptData.getScriptSubType().equalsIgnoreCase("CLICK_AND_SCRIPT"))
      {
        
        replay = new IEReplay(scriptLog,scriptMain.getCurrentlyFocussedTab().getScriptRightPaneObj().getText(),scriptMain.scriptBrowserSettings);
        scriptMain.progressBar.setVisible(false);
        replayStatus = replay.initReplay();
      }
      // Checks and sets under the same lock as setThreadState, so a -2 cancel written at the same
      // moment by another thread is not overwritten with 4.
      synchronized (this) {
        if (threadState != -2)
          threadState = 4;
      }
      scriptLog.debugLog(className, "startReplay","","","Thread state =" + getThreadState());
      
      if (replayStatus)
        this.scriptUtils.appendToTxtArea("Script Replayed successfully.", this.scriptData);
      else
        this.scriptUtils.appendToTxtArea("Script can not be Replayed successfully.", this.scriptData);
      // Returned whether or not the replay succeeded; the outcome is kept only in replayStatus.
      return true;
    } catch (Exception e) {
      scriptLog.stackTraceLog(className, "startReplay","","","Exception in method StartReplaying. ",e);
      return false;
    }  
  }

  /**
   * Stop Replaying
   */
  public void stopReplay(boolean forceStop) 
  {
    scriptLog.debugLog(className, "stopReplay","","","Method Called.");
       
    try {
      scriptLog.debugLog(className, "stopReplay","","","Going to stop recording");
      // The progress message about stopping is shown only after this call returns, so an exception
      // here skips it and is only logged.
      replay.stopReplay();
      scriptMain.progressBar.setLabelMsg("Stopping replaying. It may take few minutes. Please wait ...");
      scriptMain.progressBar.setVisible(true);
      scriptLog.debugLog(className, "stopReplay","","","Replaying stopped.");
    } catch (Exception ex) {
      scriptLog.stackTraceLog(className, "stopReplay","","","Exception in Stoping recording",ex);
    } 
  }

}
