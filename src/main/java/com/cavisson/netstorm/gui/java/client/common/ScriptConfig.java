/*
 * A string table with an empty-string default, plus a lookup of the local work directory.
 * addConfigParam is the only way to change the table and getValue the only way to read it; as a
 * Hashtable, each single call is synchronized.
 */
package com.cavisson.netstorm.gui.java.client.common;

import java.io.File;
import java.util.Hashtable;

/**
 * The session configuration of the recorder: a key/value table that ScriptMain fills (its own
 * start values, then the login arguments in initParam) and that the whole program reads.
 * getValue never gives null: a key that was never added reads as "" (openForDiff, for example, is
 * read at start-up before anything sets it). getScriptWorkPath gives the local work directory,
 * NS_WDIR ending with a separator.
 */
public class ScriptConfig
{
  /**
   * Hashtable refuses null values, which is why addConfigParam turns a null value into a removal;
   * a null key still throws NullPointerException in both methods.
   */
  private Hashtable<String, String> configTable = new Hashtable<String, String>();

  public ScriptConfig()
  {
  }

  /**
   * Adds or replaces a value. A null value removes the key, so it reads as "" again.
   */
  public void addConfigParam(String key, String value)
  {
    if (value == null)
      configTable.remove(key);
    else
      configTable.put(key, value);
  }

  /**
   * The value of key, or "" when it was never added.
   */
  public String getValue(String key)
  {
    String value = configTable.get(key);
    if (value == null)
      return "";
    return value;
  }

  /**
   * The local work directory: the NS_WDIR system property that ScriptMain sets before building the
   * config (<home>/Desktop/recorder), else the NS_WDIR environment variable, else
   * <home>/Desktop/recorder. The result always ends with a separator, because callers append
   * "logs/", "temp/" and "scripts/" to it directly.
   */
  public String getScriptWorkPath()
  {
    String workPath = System.getProperty("NS_WDIR");
    if (workPath == null || workPath.trim().equals(""))
      workPath = System.getenv("NS_WDIR");
    if (workPath == null || workPath.trim().equals(""))
      workPath = System.getProperty("user.home") + File.separator + "Desktop" + File.separator + "recorder";
    workPath = workPath.trim();
    // A / ending is accepted on every platform, so C:/rec/ is kept as it is; on Unix-like systems
    // a property of ' /opt/rec ' becomes /opt/rec/ after the trim.
    if (!(workPath.endsWith("/") || workPath.endsWith(File.separator)))
      workPath = workPath + File.separator;
    return workPath;
  }
}
