/*
 * Stand-in for the built-in recording browser (com.netstorm.browser.NSBrowser, an embedded browser
 * the product ships; not available here). Given the start URL and the recorder settings that
 * lanbeTix.ScriptHTMLStart passes, init() loads that URL once over HTTP, as the browser's first
 * page, and stopRecord() leaves the recorded script where ScriptHTMLStart waits for it:
 * <work dir>/scripts/<script path>/ with .script.type, registrations.spec, init_script, exit_script,
 * NsFlow.java (Java), <flow>.c|java (one ns_web_url page for the URL), the default run logic, and
 * dump/<flow>/ (the page's dump, headers/page_1.txt, url_info.list, pages.html). The files are
 * written as lanbeTix.ScriptStopForCType writes them, with the program's own helpers; the program
 * then uploads them to the controller as the new script (or the new flow of the script).
 * It shows no browser window; comments added while recording (createComments) go after the page.
 */
package com.netstorm.browser;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.commons.io.FileUtils;

import com.cavisson.netstorm.gui.java.client.common.ScriptBrowserSettings;
import com.cavisson.netstorm.gui.java.client.common.ScriptConfig;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import pac1.Bean.ScriptFlowData;
import pac1.Bean.ScriptFlowUtils;
import pac1.Bean.ScriptHash;
import pac1.Bean.ScriptPagesHtml;
import pac1.Bean.ScriptParsingData;
import pac1.Bean.ScriptUrlBean;
import pac1.Bean.ScriptUrlInfo;
import pac1.Bean.ScriptUtilsBean;
import pac1.Bean.rptUtilsBean;
import pacRecorderUtils.PauseResumeUtils;
import pacRunlogic.RunLogic;
import pacServletClient.ServletReport;

public class NSBrowser
{
  private static String className = "NSBrowser";

  // Comments added during the recording, {time, text}, in the order added.
  private static Vector<Object[]> comments = new Vector<Object[]>();

  private URL urlCodeBase;
  private ScriptBrowserSettings settings;
  private ScriptConfig scriptConfig;
  private ScriptLog scriptLog;

  // the recorded hit
  private String requestLine = "";
  private Map<String, String> requestHeaders = new LinkedHashMap<String, String>();
  private String statusLine = "";
  private Map<String, List<String>> responseHeaders = new HashMap<String, List<String>>();
  private int statusCode = 0;
  private String contentType = "";
  private byte[] body = new byte[0];
  private long hitStart = 0;
  private long hitEnd = 0;
  private String error = "";

  /** The stand-in has no native browser engine to set up. */
  public static void configureGUI()
  {
  }

  /** Text is a ready comment block ("\n    // ...\n\n") for the script, time its epoch milliseconds. */
  public static void createComments(String text, long time)
  {
    comments.add(new Object[] {Long.valueOf(time), text});
  }

  public NSBrowser(URL urlCodeBase, ScriptBrowserSettings settings, ScriptConfig scriptConfig, ScriptLog scriptLog)
  {
    this.urlCodeBase = urlCodeBase;
    this.settings = settings;
    this.scriptConfig = scriptConfig;
    this.scriptLog = scriptLog;
  }

  /** Starts the recording: loads the start URL. */
  public void init()
  {
    scriptLog.debugLog(className, "init", "", "", "Recording started for URL = " + settings.getUrl());
    comments.clear();
    HttpURLConnection con = null;
    try
    {
      URL url = new URL(settings.getUrl());
      con = (HttpURLConnection) url.openConnection();
      requestHeaders.put("Host", url.getPort() == -1 ? url.getHost() : url.getHost() + ":" + url.getPort());
      if (settings.getUserAgent() != null && !settings.getUserAgent().equals(""))
        requestHeaders.put("User-Agent", settings.getUserAgent());
      requestHeaders.put("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8");
      for (Map.Entry<String, String> header : requestHeaders.entrySet())
      {
        if (!header.getKey().equals("Host"))
          con.setRequestProperty(header.getKey(), header.getValue());
      }
      requestLine = "GET " + url.toString() + " HTTP/1.1";

      hitStart = System.currentTimeMillis();
      statusCode = con.getResponseCode();
      InputStream in = (statusCode >= 400) ? con.getErrorStream() : con.getInputStream();
      body = (in == null) ? new byte[0] : in.readAllBytes();
      hitEnd = System.currentTimeMillis();

      statusLine = con.getHeaderField(0);
      responseHeaders = con.getHeaderFields();
      contentType = (con.getContentType() == null) ? "" : con.getContentType();
      scriptLog.debugLog(className, "init", "", "", "Page loaded. status = " + statusLine + ", bytes = " + body.length);
    }
    catch (Exception e)
    {
      hitEnd = System.currentTimeMillis();
      error = "Can not load " + settings.getUrl() + ": " + e;
      scriptLog.stackTraceLog(className, "init", "", "", "Can not load the start URL", e);
    }
    finally
    {
      if (con != null)
        con.disconnect();
    }
  }

  /**
   * Ends the recording and writes the script. "" when it went well, else a text with "ERROR:" (the
   * flow file is written in either case, since ScriptHTMLStart waits for it).
   */
  public String stopRecord()
  {
    long stopTime = System.currentTimeMillis();
    boolean isC = settings.getProtocol().equalsIgnoreCase("WebC(HTTP/HTML)") || settings.getProtocol().equalsIgnoreCase("WebClickAndScript");
    String ext = isC ? "c" : "java";
    String flowName = settings.getFlowName();
    String scriptName = settings.getScriptName();
    String scriptDir = scriptConfig.getScriptWorkPath() + "scripts/" + settings.getScriptPath();
    String dumpDir = scriptDir + "/dump/" + flowName;
    String user = settings.getUserName();
    String version = settings.getBuildVersion();
    scriptLog.debugLog(className, "stopRecord", "", "", "Writing script " + scriptDir + ", flow = " + flowName);

    try
    {
      // as ScriptStopForCType: a fresh local folder holds only what this recording adds
      FileUtils.deleteDirectory(new File(scriptDir));
      new File(dumpDir + "/headers").mkdirs();

      if (!settings.isRecordToExistedScript())
      {
        write(scriptDir + "/.script.type", "SCRIPT_TYPE=" + ext.toUpperCase() + "\nSCRIPT_VERSION=1.0" + subTypeLine(settings.getProtocol()));
        write(scriptDir + "/registrations.spec", "\n\n");
        if (isC)
        {
          write(scriptDir + "/init_script.c", ScriptFlowUtils.getDataForFile("init_script", true, user, version));
          write(scriptDir + "/exit_script.c", ScriptFlowUtils.getDataForFile("exit_script", true, user, version));
        }
        else
        {
          write(scriptDir + "/init_script.java", ScriptFlowUtils.getDataForJavaTypeFile("init_script", scriptName, true, user, version));
          write(scriptDir + "/exit_script.java", ScriptFlowUtils.getDataForJavaTypeFile("exit_script", scriptName, true, user, version));
          write(scriptDir + "/NsFlow.java", ScriptFlowUtils.getDataForJavaTypeFile("NsFlow", scriptName, true, user, version));
        }
      }

      ScriptHash scriptHash = new ScriptHash();
      if (settings.isRecordToExistedScript())
        putScriptPageNames(scriptHash);

      boolean paused = PauseResumeUtils.getPauseResumeStatus(hitStart, settings.getPauseTimeList(), settings.getResumeTimeList());
      String pageName = scriptHash.getPageFromURL(settings.getUrl());
      Vector<String> urlInfo = new Vector<String>();
      StringBuffer flow = new StringBuffer();

      if (isC)
        flow.append(ScriptFlowUtils.getHeaders(flowName, true, user, version) + "void " + flowName + "()\n{\n");
      else
      {
        flow.append(ScriptFlowUtils.getHeadersForJavaType(flowName, scriptName, true, user, version, ""));
        flow.append("public class " + flowName + " implements NsFlow\n{\n");
        flow.append(ScriptFlowUtils.appendIndent() + "public int execute(NSApi nsApi)\n" + ScriptFlowUtils.appendIndent() + "{\n");
        flow.append(ScriptFlowUtils.appendIndent(4) + "int status = 0;\n\n");
      }
      if (!paused)
      {
        appendPage(flow, isC, pageName, stopTime);
        writeDumps(dumpDir, pageName, urlInfo, scriptName);
      }
      for (Object[] comment : comments)
        flow.append(comment[1]);
      if (isC)
        flow.append("}\n");
      else
        flow.append(ScriptFlowUtils.appendIndent(4) + "return status;\n" + ScriptFlowUtils.appendIndent() + "}\n}\n");

      ScriptUrlBean.writeToFile(dumpDir + "/url_info.list", urlInfo);
      new ScriptPagesHtml(dumpDir, scriptName).writeDataToPage();

      if (!settings.isRecordToExistedScript())
      {
        ScriptFlowData flowData = new ScriptFlowData();
        flowData.setScriptType(ext.toUpperCase());
        flowData.setScriptName(scriptName);
        Vector<String> flows = new Vector<String>();
        flows.add(flowName);
        flowData.setAllFlowNames(flows);
        flowData.setScriptAbsolPath(scriptDir);
        new RunLogic().createDefaultRunLogicFile(flowData);
      }

      // the flow file last: ScriptHTMLStart starts the upload as soon as it is there
      write(scriptDir + "/" + flowName + "." + ext, flow.toString());
    }
    catch (Exception e)
    {
      scriptLog.stackTraceLog(className, "stopRecord", "", "", "Exception in writing the script", e);
      return "ERROR: Script can not be written. " + e;
    }
    return error.equals("") ? "" : "ERROR: " + error;
  }

  /** The ns_web_url call of the page, as ScriptStopForCType writes a main url, and its think time. */
  private void appendPage(StringBuffer flow, boolean isC, String pageName, long stopTime)
  {
    int indent = isC ? 4 : 8;
    String callIndent = isC ? ScriptFlowUtils.appendIndent() : ScriptFlowUtils.appendIndent(4);
    String api = isC ? "" : "status = nsApi.";

    if (settings.isAddTransaction())
      flow.append(callIndent + api + "ns_start_transaction(\"" + pageName + "\");\n");
    flow.append(callIndent + api + "ns_web_url (\"" + pageName + "\",\n" + ScriptFlowUtils.appendIndent(indent) + "\"URL=" + escape(settings.getUrl()) + "\"");
    for (Map.Entry<String, String> header : requestHeaders.entrySet())
    {
      if (isRecordedHeader(header.getKey()))
        flow.append(",\n" + ScriptFlowUtils.appendIndent(indent) + "\"HEADER=" + escape(header.getKey() + ":" + header.getValue()) + "\"");
    }
    flow.append("\n" + callIndent + ");\n\n");
    if (settings.isAddTransaction())
      flow.append(callIndent + api + "ns_end_transaction(\"" + pageName + "\", NS_AUTO_STATUS);\n");
    // think time: from the end of the page to the stop of the recording
    flow.append(callIndent + api + "ns_page_think_time(" + new DecimalFormat("#.###").format((stopTime - hitEnd) / 1000.0) + ");\n\n");
  }

  /** Host, User-Agent and Accept go into the script only when Recorder Options say so. */
  private boolean isRecordedHeader(String name)
  {
    if (name.equals("Host"))
      return settings.isRecordingHostHeader();
    if (name.equals("User-Agent"))
      return settings.isRecordingUserAgentHeader();
    if (name.equals("Accept"))
      return settings.isRecordingAcceptHeader();
    return true;
  }

  /** The page's response dump, its headers file and its url_info.list entry. */
  private void writeDumps(String dumpDir, String pageName, Vector<String> urlInfo, String scriptName) throws Exception
  {
    StringBuffer headers = new StringBuffer("--Request\n" + requestLine + "\r\n");
    for (Map.Entry<String, String> header : requestHeaders.entrySet())
      headers.append(header.getKey() + ":" + header.getValue() + "\r\n");
    headers.append("--Response\n");
    if (statusLine == null || statusLine.equals(""))
      headers.append("Response Header: Aborted\n");
    else
    {
      headers.append(statusLine + "\r\n");
      for (Map.Entry<String, List<String>> header : responseHeaders.entrySet())
      {
        if (header.getKey() != null)
          headers.append(header.getKey() + ":" + String.join(",", header.getValue()) + "\r\n");
      }
    }
    headers.append("----\n\n");
    write(dumpDir + "/headers/page_1.txt", headers.toString() + "\n");

    URL url = new URL(settings.getUrl());
    ScriptParsingData parsingData = ScriptUtilsBean.parseFileNameAndPath(settings.getUrl(), dumpDir, pageName, new HashMap<String, String>());
    rptUtilsBean.addDumpDirForRename(dumpDir + "/" + parsingData.getParsedPath(), parsingData.getParsedFileName(), body, pageName);

    ScriptUrlInfo info = new ScriptUrlInfo();
    info.setPageName(pageName);
    info.setInlineUrlId(0);
    info.setUrlType(true);
    info.setUrl(settings.getUrl());
    info.setHost(requestHeaders.get("Host"));
    info.setMethod("GET");
    info.setFilePath(parsingData.getUnParsedPath());
    info.setUrlFilePath(parsingData.getUrlForFile());
    info.setDumpPath(ScriptUtilsBean.getParsedPath(parsingData.getUnParsedPath(), true));
    info.setRootPath(parsingData.getUnParsedPath());
    info.setStatusCode("" + statusCode);
    info.setTime(new DecimalFormat("#.###").format((hitEnd - hitStart) / 1000.0));
    info.setContentType(contentType);
    info.setBodySize(body.length);
    info.setBytesRecieved(body.length);
    urlInfo.add(info.toString(urlInfo.size() + 1));
    scriptLog.debugLog(className, "writeDumps", "", "", "Dump of " + url + " written as " + parsingData.getUrlForFile());
  }

  /**
   * A new flow of an existing script: its page names are taken, so that the new page gets another
   * one. The script path is workspace/<ws>/<profile>/cavisson/<project>/<sub project>/scripts/<script>.
   */
  private void putScriptPageNames(ScriptHash scriptHash)
  {
    String[] path = settings.getScriptPath().split("/");
    StringBuffer err = new StringBuffer();
    ScriptFlowData flowData = new ServletReport().getScriptFlowUtils(urlCodeBase, "../NetstormServlet", path[1] + "/" + path[2], path[4], path[5], path[7], "", "", "", err, false);
    if (flowData == null || flowData.getAllPageNames() == null)
    {
      scriptLog.errorLog(className, "putScriptPageNames", "", "", "Page names of the script not found. " + err);
      return;
    }
    for (Object page : flowData.getAllPageNames())
      scriptHash.map.put(page.toString(), "1");
  }

  /**
   * The sub type line of .script.type, by the protocol recorded: the sub types that
   * ScriptRecorder reads back when a new flow is recorded into the script (and that the editor's
   * Replay asks for); none for plain WebC/WebJava.
   */
  private static String subTypeLine(String protocol)
  {
    if (protocol.equals("WebClickAndScript"))
      return "\nSCRIPT_SUB_TYPE=CLICK_AND_SCRIPT";
    if (protocol.equals("WebClickAndScript(JAVA)"))
      return "\nSCRIPT_SUB_TYPE=CLICK_AND_SCRIPT(JAVA)";
    if (protocol.equals("WebBrowser"))
      return "\nSCRIPT_SUB_TYPE=WEB_BROWSER";
    if (protocol.equals("RealDeviceTesting(RDT)"))
      return "\nSCRIPT_SUB_TYPE=RealDeviceTesting(RDT)";
    return "";
  }

  private static String escape(String str)
  {
    return str.replace("\\", "\\\\").replace("\"", "\\\"");
  }

  private static void write(String path, String text) throws Exception
  {
    try (PrintStream ps = new PrintStream(path))
    {
      ps.print(text);
    }
  }
}
