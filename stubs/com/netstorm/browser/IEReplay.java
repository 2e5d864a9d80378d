/*
 * Stand-in for com.netstorm.browser.IEReplay, the replay of a click-and-script flow in Internet
 * Explorer (Windows COM; not available here). initReplay() replays the flow over HTTP instead: it
 * loads the URL of each page of the script text ("URL=..." of its ns_web_url calls) in order, and
 * answers true when every page answered below 400. stopReplay() stops it before the next page.
 */
package com.netstorm.browser;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.cavisson.netstorm.gui.java.client.common.ScriptBrowserSettings;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

public class IEReplay
{
  private static String className = "IEReplay";
  private static final Pattern PAGE_URL = Pattern.compile("ns_web_url\\s*\\(\\s*\"[^\"]*\"\\s*,\\s*\"URL=([^\"]*)\"");

  private ScriptLog scriptLog;
  private String scriptText;
  private ScriptBrowserSettings settings;
  private volatile boolean stopped = false;

  public IEReplay(ScriptLog scriptLog, String scriptText, ScriptBrowserSettings settings)
  {
    this.scriptLog = scriptLog;
    this.scriptText = scriptText;
    this.settings = settings;
  }

  public boolean initReplay()
  {
    Matcher m = PAGE_URL.matcher(scriptText);
    boolean ok = true;
    while (m.find() && !stopped)
    {
      String url = m.group(1).replace("\\\"", "\"").replace("\\\\", "\\");
      try
      {
        HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
        if (settings.getUserAgent() != null && !settings.getUserAgent().equals(""))
          con.setRequestProperty("User-Agent", settings.getUserAgent());
        int status = con.getResponseCode();
        con.disconnect();
        scriptLog.debugLog(className, "initReplay", "", "", "Replayed " + url + ", status = " + status);
        if (status >= 400)
          ok = false;
      }
      catch (Exception e)
      {
        scriptLog.stackTraceLog(className, "initReplay", "", "", "Can not replay " + url, e);
        ok = false;
      }
    }
    return ok && !stopped;
  }

  public void stopReplay()
  {
    stopped = true;
  }
}
