/*
 * Stand-in for the Chromium-based recording browser (com.netstorm.chromium.browser.NSChromeBrowser,
 * not available here). It records as the stand-in of the other built-in browser engine
 * (com.netstorm.browser.NSBrowser) does: loads the start URL at init() and writes the script at
 * stopRecord().
 */
package com.netstorm.chromium.browser;

import java.net.URL;

import com.cavisson.netstorm.gui.java.client.common.ScriptBrowserSettings;
import com.cavisson.netstorm.gui.java.client.common.ScriptConfig;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;
import com.netstorm.browser.NSBrowser;

public class NSChromeBrowser
{
  private NSBrowser browser;

  public NSChromeBrowser(URL urlCodeBase, ScriptBrowserSettings settings, ScriptConfig scriptConfig, ScriptLog scriptLog)
  {
    browser = new NSBrowser(urlCodeBase, settings, scriptConfig, scriptLog);
  }

  public void init()
  {
    browser.init();
  }

  public String stopRecord()
  {
    return browser.stopRecord();
  }
}
