/*
 * PauseResumeUtils: tells whether a recorded hit falls into a time when the recording was paused,
 * so that the stop step leaves it out of the script.
 */
package pacRecorderUtils;

import java.util.Vector;

public class PauseResumeUtils
{
  /**
   * True when hitTime lies in a paused interval: at or after the i-th pause time and before the
   * i-th resume time. A pause with no matching resume lasts until the recording stops. For example,
   * with pauses [100, 300] and resumes [200], the hits at 100, 150 and 350 are paused and the hits
   * at 99, 200 and 250 are not.
   */
  public static boolean getPauseResumeStatus(long hitTime, Vector pauseTimes, Vector resumeTimes)
  {
    for (int i = 0; i < pauseTimes.size(); i++)
    {
      // Elements must be Numbers; any other type makes the cast throw ClassCastException.
      long pauseTime = ((Number) pauseTimes.get(i)).longValue();
      // A pause without its resume gets Long.MAX_VALUE, so the interval stays open.
      long resumeTime = (i < resumeTimes.size()) ? ((Number) resumeTimes.get(i)).longValue() : Long.MAX_VALUE;

      // The pause time is inclusive and the resume time exclusive; the first matching interval
      // decides, and empty lists give false.
      if (hitTime >= pauseTime && hitTime < resumeTime)
        return true;
    }
    return false;
  }
}
