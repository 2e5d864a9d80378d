/*
 * Checks PauseResumeUtils.getPauseResumeStatus, which tells whether a hit's time falls inside a
 * paused interval. The intervals come from PauseResumeData's lists of pause and resume time
 * stamps, paired in order. A pause with no later resume covers every later time, and clearList
 * empties both lists for a new recording.
 */
package pacRecorderUtils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.cavisson.netstorm.gui.java.client.common.ScriptConfig;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

/** What is recorded while the recording is paused is marked, so the stop step leaves it out. */
public class PauseResumeTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void hitsInPausedIntervalsAreMarked()
  {
    ScriptLog log = new ScriptLog("d.log", "e.log", new ScriptConfig());
    log.setLogFilePath(tmp.getRoot().getPath());
    // The data object is built with the log, which is why the log path is set to the temporary
    // folder first.
    PauseResumeData data = new PauseResumeData(log);
    data.addPauseTime(100);
    data.addResumeTime(200);
    data.addPauseTime(300);   // still paused when the recording stops

    assertFalse(PauseResumeUtils.getPauseResumeStatus(99, data.pauseTimeStamps, data.resumeTimeStamps));
    // An interval includes its pause time and excludes its resume time: 100 and 199 are paused,
    // 200 is not.
    assertTrue(PauseResumeUtils.getPauseResumeStatus(100, data.pauseTimeStamps, data.resumeTimeStamps));
    assertTrue(PauseResumeUtils.getPauseResumeStatus(199, data.pauseTimeStamps, data.resumeTimeStamps));
    assertFalse(PauseResumeUtils.getPauseResumeStatus(200, data.pauseTimeStamps, data.resumeTimeStamps));
    assertFalse(PauseResumeUtils.getPauseResumeStatus(299, data.pauseTimeStamps, data.resumeTimeStamps));
    // The second pause has no resume, so every time from 300 on counts as paused.
    assertTrue(PauseResumeUtils.getPauseResumeStatus(5000, data.pauseTimeStamps, data.resumeTimeStamps));

    // a new recording starts with nothing paused
    data.clearList();
    assertFalse(PauseResumeUtils.getPauseResumeStatus(150, data.pauseTimeStamps, data.resumeTimeStamps));
  }
}
