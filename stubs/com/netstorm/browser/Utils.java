/*
 * Stand-in for com.netstorm.browser.Utils of the built-in recording browser (not available here):
 * the names of the browser engine's native library jars per platform, which ScriptEventManager
 * downloads from the controller's lib/ folder through Web Start before a Chromium recording.
 */
package com.netstorm.browser;

public class Utils
{
  public static String JXBROWSER_WIN_64_LIB = "jxbrowser-win64.jar";
  public static String JXBROWSER_WIN_32_LIB = "jxbrowser-win32.jar";
  public static String JXBROWSER_LINUX_64_LIB = "jxbrowser-linux64.jar";
  public static String JXBROWSER_LINUX_32_LIB = "jxbrowser-linux32.jar";
  public static String JXBROWSER_MAC_LIB = "jxbrowser-mac.jar";
}
