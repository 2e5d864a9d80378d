/*
 * Points the NS_WDIR property at a fresh temporary folder before each test and restores it
 * afterwards, so ScriptConfig resolves its work path and relative log paths there. The config
 * tests show that unknown keys and keys set to null read back as "", and that the work path ends
 * with a separator. The log tests show that debug lines depend on debugFlag at each call, that
 * debugLogAlways ignores the flag, and that errors and stack traces go to a separate file. They
 * also show that setLogFilePath moves both files.
 */
package com.cavisson.netstorm.gui.java.client.common;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The session config's defaults and the log's files and debug switch. */
public class ScriptLogTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private String oldWdir;
  private File wdir;

  @Before
  public void setWorkDir() throws Exception
  {
    // Kept so that restoreWorkDir can put back the earlier value, or clear the property if there
    // was none.
    oldWdir = System.getProperty("NS_WDIR");
    wdir = tmp.newFolder("recorder");
    System.setProperty("NS_WDIR", wdir.getPath());
  }

  @After
  public void restoreWorkDir()
  {
    if (oldWdir == null)
      System.clearProperty("NS_WDIR");
    else
      System.setProperty("NS_WDIR", oldWdir);
  }

  @Test
  public void configReadsEmptyForUnknownKeysAndWorkPathEndsWithSeparator()
  {
    ScriptConfig config = new ScriptConfig();
    assertEquals("", config.getValue("openForDiff"));
    config.addConfigParam("openForDiff", "true");
    assertEquals("true", config.getValue("openForDiff"));
    // A null value reads back as "", the same as a key that was never set.
    config.addConfigParam("openForDiff", null);
    assertEquals("", config.getValue("openForDiff"));
    assertEquals(wdir.getPath() + File.separator, config.getScriptWorkPath());
  }

  @Test
  public void debugLinesOnlyWhileDebugFlagIsOnErrorsAlways() throws Exception
  {
    ScriptConfig config = new ScriptConfig();
    // A relative path that resolves under the work folder, as the debugFile and errorFile paths
    // below show.
    config.addConfigParam("logFilePath", "logs");
    config.addConfigParam("debugFlag", "off");
    ScriptLog log = new ScriptLog("d.log", "e.log", config);
    File debugFile = new File(wdir, "logs/d.log");
    File errorFile = new File(wdir, "logs/e.log");

    log.debugLog("C", "m", "q", "", "hidden");
    // While the flag is off, debugLog does not even create the file.
    assertFalse(debugFile.exists());
    log.debugLogAlways("C", "m", "", "", "always");
    // The flag is set after the log was built and in upper case, yet the next debugLog writes, so
    // the flag is read at each call and "ON" counts.
    config.addConfigParam("debugFlag", "ON");
    log.debugLog("C", "m", "q", "k", "shown");
    log.errorLog("C", "m", "", "", "failed");
    log.stackTraceLog("C", "m", "", "", "broken", new IllegalStateException("cause text"));

    String debug = read(debugFile);
    assertFalse(debug.contains("hidden"));
    // Fields are joined with "|": class, method, two empty fields, then the message.
    assertTrue(debug.contains("|C|m|||always"));
    assertTrue(debug.contains("|C|m|q|k|shown"));
    String error = read(errorFile);
    assertTrue(error.contains("|C|m|||failed"));
    assertTrue(error.contains("|C|m|||broken"));
    assertTrue(error.contains("java.lang.IllegalStateException: cause text"));
    // The stack trace written includes a frame from this test class.
    assertTrue(error.contains("at " + getClass().getName()));
    assertFalse(debug.contains("failed"));
  }

  @Test
  public void setLogFilePathMovesBothFiles() throws Exception
  {
    ScriptConfig config = new ScriptConfig();
    config.addConfigParam("debugFlag", "on");
    ScriptLog log = new ScriptLog("d.log", "e.log", config);
    File scriptLogs = new File(wdir, "scripts/s1/temp/f1/logs");
    log.setLogFilePath(scriptLogs.getPath());
    log.debugLog("C", "m", "", "", "in script");
    log.errorLog("C", "m", "", "", "error in script");
    assertTrue(read(new File(scriptLogs, "d.log")).contains("in script"));
    assertTrue(read(new File(scriptLogs, "e.log")).contains("error in script"));
    // Nothing is written at the top of the work folder once the path is moved.
    assertFalse(new File(wdir, "d.log").exists());
  }

  private static String read(File file) throws Exception
  {
    return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
  }
}
