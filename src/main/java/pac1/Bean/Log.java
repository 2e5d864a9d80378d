/*
 * Formats each log call as one timestamped, pipe-separated line and appends it to a debug or error
 * file named from Config. All writes go through one JVM-wide lock. The debug flag is asked of
 * Config on every call, so switching it takes effect on the next line, while error and stack-trace
 * lines are always written. Before each append the size is checked, and only one previous file is
 * kept.
 */
package pac1.Bean;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The static logger of the classes that log without a ScriptLog (ScriptComment,
 * ScriptFileUploader, ScriptRepeatedBlock). Same lines as ScriptLog,
 * "time|class|method|field1|field2|message", in the files <logFilePrefix>debug.log and
 * <logFilePrefix>error.log of Config's log directory. Debug lines are written only while Config's
 * debugFlag is "on"; a file that grows past Config's maxLogSize (bytes) is moved to <name>.prev
 * and started again.
 */
public class Log
{
  private static final Object fileLock = new Object();

  public static void debugLog(String className, String methodName, String field1, String field2, String message)
  {
    // Checked first, so while debugging is off the line is not even formatted.
    if (Config.getValue("debugFlag").equalsIgnoreCase("on"))
      writeLine("debug.log", formatLine(className, methodName, field1, field2, message));
  }

  public static void errorLog(String className, String methodName, String field1, String field2, String message)
  {
    writeLine("error.log", formatLine(className, methodName, field1, field2, message));
  }

  public static void stackTraceLog(String className, String methodName, String field1, String field2, String message, Exception e)
  {
    // A null exception still logs the message line, followed by the word null in place of a trace.
    StringWriter trace = new StringWriter();
    if (e != null)
      e.printStackTrace(new PrintWriter(trace));
    else
      trace.append("null");
    // The trace is trimmed of its trailing line break so the entry ends like any other line.
    // Message and trace go out in one write under the lock, so another thread's line cannot fall
    // between them.
    writeLine("error.log", formatLine(className, methodName, field1, field2, message) + System.lineSeparator() + trace.toString().trim());
  }

  private static String formatLine(String className, String methodName, String field1, String field2, String message)
  {
    // A new formatter per line, in the JVM's default zone with milliseconds; e.g.
    // debugLog("Scenario", "run", "", "", "x") gives <time>|Scenario|run|||x.
    String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date());
    return time + "|" + className + "|" + methodName + "|" + field1 + "|" + field2 + "|" + message;
  }

  private static void writeLine(String fileSuffix, String line)
  {
    // One lock for both files keeps the rotation and appends of concurrent threads in this JVM
    // from interleaving; other processes writing the same files are not covered.
    synchronized (fileLock)
    {
      File logFile = new File(Config.getLogDir(), Config.logFilePrefix + fileSuffix);
      try
      {
        File dir = logFile.getParentFile();
        if (dir != null && !dir.exists())
          dir.mkdirs();
        long maxLogSize = getMaxLogSize();
        // Rotation is checked before the append, so a file can pass the limit by one line: with
        // 1000 and a 990-byte file, a 50-byte line still goes in (1040 bytes), and the next write
        // rotates.
        if (maxLogSize > 0 && logFile.length() > maxLogSize)
        {
          File prevFile = new File(logFile.getPath() + ".prev");
          // The old .prev is removed first so that the rename has a free target; only one earlier
          // generation survives.
          prevFile.delete();
          logFile.renameTo(prevFile);
        }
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
        // When the file cannot be opened or written, the line goes to standard error instead, so
        // callers never see an exception.
        System.err.println(line);
      }
    }
  }

  /**
   * Config's maxLogSize in bytes; 0 (no limit) when it is not set or not a number.
   */
  private static long getMaxLogSize()
  {
    try
    {
      // " 5000 " parses as 5000 after the trim. Text such as 10MB falls into the catch and means
      // no limit, and writeLine also treats a negative number as no limit.
      return Long.parseLong(Config.getValue("maxLogSize").trim());
    }
    catch (NumberFormatException e)
    {
      return 0;
    }
  }
}
