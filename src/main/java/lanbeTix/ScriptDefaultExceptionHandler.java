/*
 * Logs any exception that escapes a thread through ScriptLog, with the thread name and a new
 * Exception that wraps the throwable as its cause.
 */
package lanbeTix;

import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import javax.swing.SwingUtilities;

public class ScriptDefaultExceptionHandler implements Thread.UncaughtExceptionHandler
{
  ScriptLog scriptLog = null;
  private String className = "ScriptDefaultExceptionHandler";
  
  public ScriptDefaultExceptionHandler(ScriptLog scriptLog)
  {
    this.scriptLog = scriptLog;
  }
  
  public void uncaughtException(final Thread t, final Throwable e)
  {
    if (SwingUtilities.isEventDispatchThread()) {
      scriptLog.stackTraceLog(className, "uncaughtException", "", "", "Caught an unhandled exception - EDT Exception in " + t.getName(), new Exception(e));
    }
    else {
      // From other threads the log call is queued onto the Swing event thread, so ScriptLog is
      // only called from there.
      SwingUtilities.invokeLater(new Runnable(){
        public void run() {
          scriptLog.stackTraceLog(className, "uncaughtException", "", "", "Caught an unhandled exception - Non-EDT Exception in " + t.getName(), new Exception(e));
        }
      });
    }
    
  }
}
