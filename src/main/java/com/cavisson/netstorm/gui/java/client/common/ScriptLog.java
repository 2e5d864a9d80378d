/*
 * Formats every entry through formatLine and hands it to writeLine, which opens the target file in
 * append mode, writes one line and closes it again, all under one lock. The constructor works out
 * the directory once from the config, and afterwards only setLogFilePath changes it. The debug and
 * error file names never change.
 */
package com.cavisson.netstorm.gui.java.client.common;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The recorder's file logger. ScriptMain makes one with the debug and error file names
 * (ScriptRecorder_debug.log, ScriptRecorder_error.log) and the session config; the files live in
 * <work path><logFilePath>/ (logFilePath is "logs"), until setLogFilePath points them at another
 * directory (a recorded script's temp/<flow>/logs/, or back to <work path>logs/).
 *
 * A line is "time|class|method|field1|field2|message". debugLog writes to the debug file only
 * while the config's debugFlag is "on" (it is read at every call, so Action > Enable Log takes
 * effect at once); debugLogAlways writes there whatever the flag. errorLog and stackTraceLog write
 * to the error file, stackTraceLog followed by the exception's stack trace. Every line is appended
 * and the file closed again, so several loggers of the same process can share the files.
 */
public class ScriptLog
{
  /**
   * Static, so every ScriptLog in the JVM shares it: two loggers writing to one file never
   * interleave within a line.
   */
  private static final Object fileLock = new Object();

  private String debugFileName;
  private String errorFileName;
  private ScriptConfig scriptConfig;
  private String logDir;

  public ScriptLog(String debugFileName, String errorFileName, ScriptConfig scriptConfig)
  {
    this.debugFileName = debugFileName;
    this.errorFileName = errorFileName;
    this.scriptConfig = scriptConfig;

    String logFilePath = scriptConfig.getValue("logFilePath");
    // logFilePath is read here only once, so changing it in the config later does not move the
    // files. Example: a work path of <home>/Desktop/recorder/ and a logFilePath of logs give
    // <home>/Desktop/recorder/logs/; an empty logFilePath puts the files in the work path itself.
    logDir = scriptConfig.getScriptWorkPath() + (logFilePath.equals("") ? "" : logFilePath + File.separator);
  }

  /**
   * Points both log files at dir from now on. The directory is made at the next write if needed.
   */
  public void setLogFilePath(String dir)
  {
    if (!(dir.endsWith("/") || dir.endsWith(File.separator)))
      dir = dir + File.separator;
    logDir = dir;
  }

  public void debugLog(String className, String methodName, String field1, String field2, String message)
  {
    // equalsIgnoreCase, so ON and On also enable it; an unset flag reads as '' and nothing is
    // written.
    if (scriptConfig.getValue("debugFlag").equalsIgnoreCase("on"))
      writeLine(debugFileName, formatLine(className, methodName, field1, field2, message));
  }

  public void debugLogAlways(String className, String methodName, String field1, String field2, String message)
  {
    writeLine(debugFileName, formatLine(className, methodName, field1, field2, message));
  }

  public void errorLog(String className, String methodName, String field1, String field2, String message)
  {
    writeLine(errorFileName, formatLine(className, methodName, field1, field2, message));
  }

  public void stackTraceLog(String className, String methodName, String field1, String field2, String message, Exception e)
  {
    StringWriter trace = new StringWriter();
    if (e != null)
      e.printStackTrace(new PrintWriter(trace));
    else
      trace.append("null" + System.lineSeparator());
    // trim removes the line end that printStackTrace leaves, because writeLine adds its own.
    writeLine(errorFileName, formatLine(className, methodName, field1, field2, message) + System.lineSeparator() + trace.toString().trim());
  }

  private String formatLine(String className, String methodName, String field1, String field2, String message)
  {
    // A new formatter per call, as SimpleDateFormat is not thread-safe and formatLine runs outside
    // the lock.
    String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date());
    return time + "|" + className + "|" + methodName + "|" + field1 + "|" + field2 + "|" + message;
  }

  /**
   * Appends one entry. When the file can not be written the entry goes to standard error, so a
   * logging failure never breaks the caller.
   */
  private void writeLine(String fileName, String line)
  {
    File logFile = new File(logDir, fileName);
    synchronized (fileLock)
    {
      try
      {
        // If mkdirs fails, FileWriter throws and the entry goes to standard error instead.
        File dir = logFile.getParentFile();
        if (dir != null && !dir.exists())
          dir.mkdirs();
        FileWriter writer = new FileWriter(logFile, true);
        try
        {
          writer.write(line + System.lineSeparator());
        }
        finally
        {
          writer.close();
        }
      }
      catch (IOException ex)
      {
        System.err.println(line);
      }
    }
  }
}
