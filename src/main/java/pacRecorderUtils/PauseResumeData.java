/*
 * PauseResumeData: the times (epoch milliseconds, as Long) at which the running recording was
 * paused and resumed. The menu and tool bar add a pause time and later the matching resume time, so
 * the two lists alternate; the list is cleared at the start of every recording. The recorders read
 * it at stop time (PauseResumeUtils) to leave out what was recorded while paused, and the built-in
 * browser gets both lists through ScriptBrowserSettings.
 */
package pacRecorderUtils;

import java.util.Vector;

import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

public class PauseResumeData
{
  private String className = "PauseResumeData";
  private ScriptLog scriptLog;

  // pauseTimeStamps.get(i) and resumeTimeStamps.get(i) bound the i-th paused interval. A pause
  // with no resume yet means the recording is still paused.
  public Vector pauseTimeStamps = new Vector();
  /**
   * Holds Long values in the same index order as pauseTimeStamps; PauseResumeUtils reads both
   * lists as Number.
   */
  public Vector resumeTimeStamps = new Vector();

  public PauseResumeData(ScriptLog scriptLog)
  {
    this.scriptLog = scriptLog;
  }

  /**
   * Nothing here keeps the lists alternating; the pairing by index relies on each pause being
   * added before its resume.
   */
  public void addPauseTime(long time)
  {
    scriptLog.debugLog(className, "addPauseTime", "", "", "Recording paused at " + time);
    pauseTimeStamps.add(Long.valueOf(time));
  }

  public void addResumeTime(long time)
  {
    scriptLog.debugLog(className, "addResumeTime", "", "", "Recording resumed at " + time);
    resumeTimeStamps.add(Long.valueOf(time));
  }

  /**
   * Both lists are emptied together, so no interval of an earlier recording carries into the next.
   */
  public void clearList()
  {
    scriptLog.debugLog(className, "clearList", "", "", "Clearing " + pauseTimeStamps.size() + " pause and " + resumeTimeStamps.size() + " resume times");
    pauseTimeStamps.clear();
    resumeTimeStamps.clear();
  }
}
