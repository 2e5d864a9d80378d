/*
 * All state is static: getLogDir fixes workPath lazily on its first call and reuses it after that,
 * so a later NS_WDIR change takes effect only if getWorkPath is called again.
 */
package pac1.Bean;

import java.io.File;
import java.util.Properties;

/**
 * The process-wide configuration of the pac1.Bean classes, chiefly of the static Log: configProp
 * is the table (ScriptMain creates it and adds logFilePath, debugFlag and maxLogSize; the left pane
 * copies debugFlag, user and group into it), logFilePrefix starts the names of Log's files and
 * getWorkPath() fixes the work directory they live under (NS_WDIR).
 */
public class Config
{
  public static Properties configProp = new Properties();
  public static String logFilePrefix = "ScriptRecorder_";

  private static String workPath = null;

  /**
   * Adds or replaces a value; a null value removes the key.
   */
  public static void addConfigParam(String key, String value)
  {
    // Properties rejects null values, so a null value removes the key instead of being stored.
    if (value == null)
      configProp.remove(key);
    else
      configProp.setProperty(key, value);
  }

  /**
   * The value of key, or "" when it was never added.
   */
  public static String getValue(String key)
  {
    // Defaulting to "" lets callers compare the result with equals without a null check.
    return configProp.getProperty(key, "");
  }

  /**
   * Fixes the work directory from the NS_WDIR system property (set by ScriptMain), else the NS_WDIR
   * environment variable, else <home>/Desktop/recorder; it ends with a separator.
   */
  public static void getWorkPath()
  {
    String path = System.getProperty("NS_WDIR");
    if (path == null || path.trim().equals(""))
      path = System.getenv("NS_WDIR");
    if (path == null || path.trim().equals(""))
      path = System.getProperty("user.home") + File.separator + "Desktop" + File.separator + "recorder";
    // Trimming first keeps trailing spaces from hiding a final separator; for example, "/opt/w "
    // becomes "/opt/w/" on Unix.
    path = path.trim();
    if (!(path.endsWith("/") || path.endsWith(File.separator)))
      path = path + File.separator;
    workPath = path;
  }

  /**
   * The directory of Log's files: <work path><logFilePath>/.
   */
  static String getLogDir()
  {
    if (workPath == null)
      getWorkPath();
    String logFilePath = getValue("logFilePath");
    // Example on Unix: workPath "/opt/w/" and logFilePath "logs" give "/opt/w/logs/"; without
    // logFilePath the result is "/opt/w/".
    return workPath + (logFilePath.equals("") ? "" : logFilePath + File.separator);
  }
}
