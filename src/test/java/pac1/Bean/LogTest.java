/*
 * Exercises the static Log through Config's static properties, with NS_WDIR pointed at a temporary
 * folder. Setup clears configProp, sets the T_ prefix, and calls getWorkPath before logFilePath is
 * added. Teardown restores the property and the default prefix, then calls getWorkPath again. All
 * of this state is static, so these tests share it with every other user of Config and Log in the
 * same JVM.
 */
package pac1.Bean;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The static log: Config's debug switch, its files and their size limit. */
public class LogTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private String oldWdir;

  @Before
  public void useTempWorkDir()
  {
    oldWdir = System.getProperty("NS_WDIR");
    System.setProperty("NS_WDIR", tmp.getRoot().getPath());
    Config.configProp = new Properties();
    Config.logFilePrefix = "T_";
    // Called after NS_WDIR changes, so Config's work path follows the temporary folder before the
    // log path is set relative to it.
    Config.getWorkPath();
    Config.addConfigParam("logFilePath", "logs");
  }

  @After
  public void restore()
  {
    if (oldWdir == null)
      System.clearProperty("NS_WDIR");
    else
      System.setProperty("NS_WDIR", oldWdir);
    Config.configProp = new Properties();
    Config.logFilePrefix = "ScriptRecorder_";
    Config.getWorkPath();
  }

  @Test
  public void debugLinesFollowConfigsDebugFlag() throws Exception
  {
    File debugFile = new File(tmp.getRoot(), "logs/T_debug.log");
    Config.addConfigParam("debugFlag", "off");
    Log.debugLog("C", "m", "", "", "hidden");
    // With the flag off, no debug file is created at all.
    assertFalse(debugFile.exists());
    Config.addConfigParam("debugFlag", "on");
    Log.debugLog("C", "m", "", "", "shown");
    Log.stackTraceLog("C", "m", "", "", "bad", new RuntimeException("boom"));
    // Fields are pipe-separated: class, method, the two empty arguments, then the message.
    assertTrue(read(debugFile).contains("|C|m|||shown"));
    String error = read(new File(tmp.getRoot(), "logs/T_error.log"));
    assertTrue(error.contains("|C|m|||bad"));
    // stackTraceLog writes to the error file, and the exception's type and message are included
    // along with the line.
    assertTrue(error.contains("java.lang.RuntimeException: boom"));
    assertEquals("", Config.getValue("netstorm.script.splitTime.thresholdTime"));
  }

  @Test
  public void aFilePastMaxLogSizeStartsAgain() throws Exception
  {
    // With a 100-byte limit the file starts again as it grows. Each restart keeps the newest line
    // in the file and moves the earlier content to .prev.
    Config.addConfigParam("maxLogSize", "100");
    for (int i = 0; i < 5; i++)
      Log.errorLog("C", "m", "", "", "line " + i + " of a log that grows past the limit");
    File errorFile = new File(tmp.getRoot(), "logs/T_error.log");
    assertTrue(errorFile.length() <= 200);
    assertTrue(read(errorFile).contains("line 4"));
    assertTrue(read(new File(tmp.getRoot(), "logs/T_error.log.prev")).contains("line 3"));
  }

  private static String read(File file) throws Exception
  {
    return new String(Files.readAllBytes(file.toPath()));
  }
}
