/*
 * ScriptUrlBean: writes a script's url_info.list, one ScriptUrlInfo line (ScriptUrlInfo.toString)
 * per recorded URL, in the order recorded.
 */
package pac1.Bean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

public class ScriptUrlBean
{
  private static String className = "ScriptUrlBean";

  /**
   * Writes the lines to filePath, replacing the file; its directory is made when missing.
   */
  public static void writeToFile(String filePath, Vector<String> lines)
  {
    Log.debugLog(className, "writeToFile", "", "", "Method called. filePath = " + filePath + ", lines = " + lines.size());
    PrintWriter pw = null;
    try
    {
      File file = new File(filePath);
      // A failed mkdirs is not checked here; it shows up as an exception when the file is opened,
      // and that exception is logged.
      if (file.getParentFile() != null && !file.getParentFile().exists())
        file.getParentFile().mkdirs();
      // FileOutputStream truncates an existing file, so the lines replace its old content.
      pw = new PrintWriter(new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8));
      for (int i = 0; i < lines.size(); i++)
        pw.print(lines.get(i) + "\n");
    }
    catch (Exception e)
    {
      // Failures are only logged; the caller gets no sign that the file is missing or partial.
      Log.stackTraceLog(className, "writeToFile", "", "", "Exception in writing " + filePath, e);
    }
    finally
    {
      // Closing flushes the buffered writer; without it the end of the file could be lost.
      if (pw != null)
        pw.close();
    }
  }
}
