/*
 * A mutable bean of one recording's settings. The no-argument constructor leaves every field at
 * its declared default, and each setter stores its argument as given, with no check, copy or
 * conversion, so a getter returns exactly the last value or object set, null included. Lists and
 * maps are held by reference, so a caller that changes one after handing it in changes these
 * settings too.
 */
package com.cavisson.netstorm.gui.java.client.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Vector;

/**
 * The settings of a browser recording, one object per session (ScriptMain.scriptBrowserSettings).
 * Recorder Options (ScriptSplitDialog, ScriptHeaderCookiePanel) fill the browser, proxy and header
 * options, ScriptHTMLStart adds the recording itself (URL, script, flow, paths, split rules, pause
 * and resume times) before it hands the object to the recording browser, which reads it back.
 * Unset proxy values are "NA", as the dialog expects.
 */
public class ScriptBrowserSettings
{
  /**
   * Distinct values for proxySetting; setProxySetting accepts any int, so nothing here limits the
   * field to these three.
   */
  public static final int MANUALPROXY = 100000;
  public static final int NOPROXY = 100001;
  public static final int SYSTEMPROXY = 100002;

  // The recording: what, where and for whom (filled by lanbeTix.ScriptHTMLStart).
  private String url = "";
  /**
   * Text fields of the recording start as '' rather than null, but their setters keep a null if
   * passed one, so a getter such as getScriptName can still return null.
   */
  private String scriptName = "";
  private String flowName = "";
  private String scriptPath = "";
  private String protocol = "";
  private String userName = "";
  private String controllerName = "";
  private String buildVersion = "";
  private String nSRecordingEngineType = "";
  private String nameValueEscapeChars = "";
  private boolean recordToExistedScript = false;
  private boolean scriptOldPackageType = false;
  /**
   * Boxed, unlike the other numbers here, so it starts as null and setBodyInCavinclude(null) is
   * accepted.
   */
  private Double bodyInCavinclude = null;
  private boolean addTransaction = false;
  private String browserUserProfileText = "";
  private String harLogDir = "";
  /**
   * Held as a String, so a value such as 30 is neither parsed nor range-checked here.
   */
  private String pageLoadWaitTime = "";
  private int harRenameFlag = 0;
  private String vncDisplayId = "";
  private boolean isSelected = false;
  /**
   * pauseTimeList, resumeTimeList and filteredUrls start null rather than empty, so a reader must
   * check for null until their setters have run.
   */
  private Vector pauseTimeList = null;
  private Vector resumeTimeList = null;
  private ArrayList filteredUrls = null;
  private boolean enableDisableNameValuePair = false;
  private boolean splitForPost = false;
  private boolean splitForPut = false;
  private boolean splitForHead = false;
  private boolean splitForDelete = false;
  private boolean splitForHeader = false;
  private boolean splitForURLType = false;
  /**
   * A long starting at 0; setPageSplitLimit takes any value, negatives included.
   */
  private long pageSplitLimit = 0;

  // Browser options of Recorder Options (syraBex.ScriptSplitDialog).
  private boolean debugMode = false;
  private boolean clearCache = false;
  private boolean clearCookie = false;
  private boolean clearLocalStorage = false;
  /**
   * Three browser options start switched on: enableJavaScript, imageDownload and
   * ignoreHTTPSWarnings; every other flag of this group starts off.
   */
  private boolean enableJavaScript = true;
  private boolean imageDownload = true;
  private boolean ignoreHTTPSWarnings = true;
  private boolean verifySSLCertificate = false;
  private boolean disablePlugins = false;
  private String userAgent = "";
  private boolean userClickEvent = false;
  private boolean enablePreSnapshot = false;
  private boolean enableSnapshot = false;
  private boolean enableCheckPoint = false;
  private boolean enableAuth = false;
  private boolean enableDevTool = false;
  private boolean isHeavyWeightSelected = false;

  // Proxy of the recording browser: NOPROXY, SYSTEMPROXY or MANUALPROXY; "NA" marks an unset value.
  private int proxySetting = NOPROXY;
  /**
   * Each proxy value changes only through its own setter. The NA defaults are not restored when
   * proxySetting changes, and an empty string passed in is kept as it is, not turned into NA.
   */
  private String httpServerIP = "NA";
  private String httpServerPort = "NA";
  private String httpServerUserName = "NA";
  private String httpServerPassword = "NA";
  private String httpsServerIP = "NA";
  private String httpsServerPort = "NA";
  private String httpsServerUserName = "NA";
  private String httpsServerPassword = "NA";
  private boolean forBothHttpAndHttps = false;
  private boolean prxoAutenticationCredential = false;
  private String exceptions = "NA";

  // Header and cookie modifications, and which request headers are recorded.
  private LinkedHashMap headerMap = new LinkedHashMap();
  /**
   * Unlike headerMap, which starts as an empty LinkedHashMap, both modified maps start null and
   * stay null until set.
   */
  private HashMap<String, HeaderData> modifiedHeaderMap = null;
  private HashMap<String, String> modifiedCookieMap = null;
  /**
   * All recording header flags start false and are set one by one; setting one never changes
   * another.
   */
  private boolean recordingAcceptHeader = false;
  private boolean recordingAcceptEncodingHeader = false;
  private boolean recordingKeepAliveHeader = false;
  private boolean recordingConnectionHeader = false;
  private boolean recordingHostHeader = false;
  private boolean recordingUserAgentHeader = false;
  private boolean recordingRefererHeader = false;

  /**
   * Empty: every value comes from the field initialisers above.
   */
  public ScriptBrowserSettings()
  {
  }

  /**
   * Stores the text as given; nothing here adds a scheme or trims it.
   */
  public void setUrl(String url)
  {
    this.url = url;
  }

  public String getUrl()
  {
    return url;
  }

  public void setScriptName(String scriptName)
  {
    this.scriptName = scriptName;
  }

  public String getScriptName()
  {
    return scriptName;
  }

  public void setFlowName(String flowName)
  {
    this.flowName = flowName;
  }

  public String getFlowName()
  {
    return flowName;
  }

  public void setScriptPath(String scriptPath)
  {
    this.scriptPath = scriptPath;
  }

  public String getScriptPath()
  {
    return scriptPath;
  }

  public void setProtocol(String protocol)
  {
    this.protocol = protocol;
  }

  public String getProtocol()
  {
    return protocol;
  }

  public void setUserName(String userName)
  {
    this.userName = userName;
  }

  public String getUserName()
  {
    return userName;
  }

  public void setControllerName(String controllerName)
  {
    this.controllerName = controllerName;
  }

  public void setBuildVersion(String buildVersion)
  {
    this.buildVersion = buildVersion;
  }

  public String getBuildVersion()
  {
    return buildVersion;
  }

  public void setNSRecordingEngineType(String nSRecordingEngineType)
  {
    this.nSRecordingEngineType = nSRecordingEngineType;
  }

  public void setnameValueEscapeChars(String nameValueEscapeChars)
  {
    this.nameValueEscapeChars = nameValueEscapeChars;
  }

  public void setRecordToExistedScript(boolean recordToExistedScript)
  {
    this.recordToExistedScript = recordToExistedScript;
  }

  public boolean isRecordToExistedScript()
  {
    return recordToExistedScript;
  }

  public void setScriptOldPackageType(boolean scriptOldPackageType)
  {
    this.scriptOldPackageType = scriptOldPackageType;
  }

  public void setBodyInCavinclude(Double bodyInCavinclude)
  {
    this.bodyInCavinclude = bodyInCavinclude;
  }

  public void setisAddTransaction(boolean addTransaction)
  {
    this.addTransaction = addTransaction;
  }

  public boolean isAddTransaction()
  {
    return addTransaction;
  }

  public void setbrowserUserProfileText(String browserUserProfileText)
  {
    this.browserUserProfileText = browserUserProfileText;
  }

  public void setHarLogDir(String harLogDir)
  {
    this.harLogDir = harLogDir;
  }

  public void setPageLoadWaitTime(String pageLoadWaitTime)
  {
    this.pageLoadWaitTime = pageLoadWaitTime;
  }

  /**
   * Any int is stored; only the default of 0 is set here.
   */
  public void setHarRenameFlag(int harRenameFlag)
  {
    this.harRenameFlag = harRenameFlag;
  }

  public void setVncDisplayId(String vncDisplayId)
  {
    this.vncDisplayId = vncDisplayId;
  }

  public void setIsSelected(boolean isSelected)
  {
    this.isSelected = isSelected;
  }

  /**
   * Keeps the caller's Vector itself, so entries the caller adds later show through
   * getPauseTimeList.
   */
  public void setPauseTimeList(Vector pauseTimeList)
  {
    this.pauseTimeList = pauseTimeList;
  }

  /**
   * Null until setPauseTimeList has run.
   */
  public Vector getPauseTimeList()
  {
    return pauseTimeList;
  }

  /**
   * Set on its own: nothing here keeps the resume list the same length as the pause list or pairs
   * their entries.
   */
  public void setResumeTimeList(Vector resumeTimeList)
  {
    this.resumeTimeList = resumeTimeList;
  }

  public Vector getResumeTimeList()
  {
    return resumeTimeList;
  }

  /**
   * Stores the list by reference, like the time lists.
   */
  public void setFilteredUrls(ArrayList filteredUrls)
  {
    this.filteredUrls = filteredUrls;
  }

  public void setEnableDisableNameValuePair(boolean enableDisableNameValuePair)
  {
    this.enableDisableNameValuePair = enableDisableNameValuePair;
  }

  public void setSplitForPost(boolean splitForPost)
  {
    this.splitForPost = splitForPost;
  }

  public void setSplitForPut(boolean splitForPut)
  {
    this.splitForPut = splitForPut;
  }

  public void setSplitForHead(boolean splitForHead)
  {
    this.splitForHead = splitForHead;
  }

  public void setSplitForDelete(boolean splitForDelete)
  {
    this.splitForDelete = splitForDelete;
  }

  public void setSplitForHeader(boolean splitForHeader)
  {
    this.splitForHeader = splitForHeader;
  }

  public void setSplitForURLType(boolean splitForURLType)
  {
    this.splitForURLType = splitForURLType;
  }

  public void setPageSplitLimit(long pageSplitLimit)
  {
    this.pageSplitLimit = pageSplitLimit;
  }

  public void setDebugMode(boolean debugMode)
  {
    this.debugMode = debugMode;
  }

  public void setClearCache(boolean clearCache)
  {
    this.clearCache = clearCache;
  }

  public boolean isClearCache()
  {
    return clearCache;
  }

  public void setClearCookie(boolean clearCookie)
  {
    this.clearCookie = clearCookie;
  }

  public boolean isClearCookie()
  {
    return clearCookie;
  }

  public void setClearLocalStorage(boolean clearLocalStorage)
  {
    this.clearLocalStorage = clearLocalStorage;
  }

  public boolean isClearLocalStorage()
  {
    return clearLocalStorage;
  }

  public void setEnableJavaScript(boolean enableJavaScript)
  {
    this.enableJavaScript = enableJavaScript;
  }

  public boolean isEnableJavaScript()
  {
    return enableJavaScript;
  }

  public void setImageDownload(boolean imageDownload)
  {
    this.imageDownload = imageDownload;
  }

  public boolean isImageDownload()
  {
    return imageDownload;
  }

  public void setIgnoreHTTPSWarnings(boolean ignoreHTTPSWarnings)
  {
    this.ignoreHTTPSWarnings = ignoreHTTPSWarnings;
  }

  public boolean isIgnoreHTTPSWarnings()
  {
    return ignoreHTTPSWarnings;
  }

  public void setVerifySSLCertificate(boolean verifySSLCertificate)
  {
    this.verifySSLCertificate = verifySSLCertificate;
  }

  public boolean isVerifySSLCertificate()
  {
    return verifySSLCertificate;
  }

  public void setDisablePlugins(boolean disablePlugins)
  {
    this.disablePlugins = disablePlugins;
  }

  public boolean isDisablePlugins()
  {
    return disablePlugins;
  }

  /**
   * An empty string is the default; nothing here fills in a browser's own agent text.
   */
  public void setUserAgent(String userAgent)
  {
    this.userAgent = userAgent;
  }

  public String getUserAgent()
  {
    return userAgent;
  }

  public void setUserClickEvent(boolean userClickEvent)
  {
    this.userClickEvent = userClickEvent;
  }

  public boolean isUserClickEvent()
  {
    return userClickEvent;
  }

  public void setEnablePreSnapshot(boolean enablePreSnapshot)
  {
    this.enablePreSnapshot = enablePreSnapshot;
  }

  public boolean isEnablePreSnapshot()
  {
    return enablePreSnapshot;
  }

  public void setEnableSnapshot(boolean enableSnapshot)
  {
    this.enableSnapshot = enableSnapshot;
  }

  public boolean isEnableSnapshot()
  {
    return enableSnapshot;
  }

  public void setEnableCheckPoint(boolean enableCheckPoint)
  {
    this.enableCheckPoint = enableCheckPoint;
  }

  public boolean isEnableCheckPoint()
  {
    return enableCheckPoint;
  }

  public void setEnableAuth(boolean enableAuth)
  {
    this.enableAuth = enableAuth;
  }

  public boolean isEnableAuth()
  {
    return enableAuth;
  }

  public void setEnableDevTool(boolean enableDevTool)
  {
    this.enableDevTool = enableDevTool;
  }

  public boolean isEnableDevTool()
  {
    return enableDevTool;
  }

  /**
   * Its getter is getIsHeavyWeightSelected, not an is-prefixed form.
   */
  public void setIsHeavyWeightSelected(boolean isHeavyWeightSelected)
  {
    this.isHeavyWeightSelected = isHeavyWeightSelected;
  }

  public boolean getIsHeavyWeightSelected()
  {
    return isHeavyWeightSelected;
  }

  /**
   * Changes only the mode: the server addresses, ports and credentials stay as they are. Switching
   * from MANUALPROXY to NOPROXY and back therefore brings the earlier manual values back with it.
   */
  public void setProxySetting(int proxySetting)
  {
    this.proxySetting = proxySetting;
  }

  /**
   * NOPROXY until setProxySetting runs.
   */
  public int getProxySetting()
  {
    return proxySetting;
  }

  /**
   * Stored as text with no check, like every proxy value; '' or an invalid address is kept as
   * passed.
   */
  public void setHttpServerIP(String httpServerIP)
  {
    this.httpServerIP = httpServerIP;
  }

  public String getHttpServerIP()
  {
    return httpServerIP;
  }

  /**
   * The port is a String, so 8080 is held as typed, and parsing it is left to whoever reads it.
   */
  public void setHttpServerPort(String httpServerPort)
  {
    this.httpServerPort = httpServerPort;
  }

  public String getHttpServerPort()
  {
    return httpServerPort;
  }

  public void setHttpServerUserName(String httpServerUserName)
  {
    this.httpServerUserName = httpServerUserName;
  }

  public void setHttpServerPassword(String httpServerPassword)
  {
    this.httpServerPassword = httpServerPassword;
  }

  public void setHttpsServerIP(String httpsServerIP)
  {
    this.httpsServerIP = httpsServerIP;
  }

  public String getHttpsServerIP()
  {
    return httpsServerIP;
  }

  public void setHttpsServerPort(String httpsServerPort)
  {
    this.httpsServerPort = httpsServerPort;
  }

  public String getHttpsServerPort()
  {
    return httpsServerPort;
  }

  /**
   * The HTTPS credentials are held apart from the HTTP ones; setForBothHttpAndHttps only stores a
   * flag and copies nothing between the two sets.
   */
  public void setHttpsServerUserName(String httpsServerUserName)
  {
    this.httpsServerUserName = httpsServerUserName;
  }

  /**
   * NA until set, as for the other proxy values.
   */
  public String getHttpsServerUserName()
  {
    return httpsServerUserName;
  }

  public void setHttpsServerPassword(String httpsServerPassword)
  {
    this.httpsServerPassword = httpsServerPassword;
  }

  public String getHttpsServerPassword()
  {
    return httpsServerPassword;
  }

  /**
   * Read back through getProxyForBothHttpAndHttps.
   */
  public void setForBothHttpAndHttps(boolean forBothHttpAndHttps)
  {
    this.forBothHttpAndHttps = forBothHttpAndHttps;
  }

  public boolean getProxyForBothHttpAndHttps()
  {
    return forBothHttpAndHttps;
  }

  /**
   * Stores only the flag; the credentials themselves come through their own setters.
   */
  public void setPrxoAutenticationCredential(boolean prxoAutenticationCredential)
  {
    this.prxoAutenticationCredential = prxoAutenticationCredential;
  }

  public boolean getPrxoAutenticationCredential()
  {
    return prxoAutenticationCredential;
  }

  /**
   * One String for all exceptions, stored unsplit; its default is NA, like the other proxy values.
   */
  public void setExceptions(String exceptions)
  {
    this.exceptions = exceptions;
  }

  public String getExceptions()
  {
    return exceptions;
  }

  /**
   * Replaces the map wholesale: after setHeaderMap(null), getHeaderMap returns null although the
   * field starts as an empty map.
   */
  public void setHeaderMap(LinkedHashMap headerMap)
  {
    this.headerMap = headerMap;
  }

  /**
   * Returns the live map, so entries put into the result change these settings; iteration follows
   * the insertion order of the LinkedHashMap.
   */
  public LinkedHashMap getHeaderMap()
  {
    return headerMap;
  }

  /**
   * Nothing here checks that each key equals its HeaderData's toString(), so lookups by that
   * identity depend on the writer having used it.
   */
  public void setModifiedHeaderMap(HashMap<String, HeaderData> modifiedHeaderMap)
  {
    this.modifiedHeaderMap = modifiedHeaderMap;
  }

  /**
   * Null until setModifiedHeaderMap has run; being a HashMap, it gives the rules no order.
   */
  public HashMap<String, HeaderData> getModifiedHeaderMap()
  {
    return modifiedHeaderMap;
  }

  /**
   * Stored by reference and null until set, like the header map.
   */
  public void setModifiedCookieMap(HashMap<String, String> modifiedCookieMap)
  {
    this.modifiedCookieMap = modifiedCookieMap;
  }

  public HashMap<String, String> getModifiedCookieMap()
  {
    return modifiedCookieMap;
  }

  public void setRecordingAcceptHeader(boolean recordingAcceptHeader)
  {
    this.recordingAcceptHeader = recordingAcceptHeader;
  }

  public boolean isRecordingAcceptHeader()
  {
    return recordingAcceptHeader;
  }

  public void setRecordingAcceptEncodingHeader(boolean recordingAcceptEncodingHeader)
  {
    this.recordingAcceptEncodingHeader = recordingAcceptEncodingHeader;
  }

  public void setRecordingKeepAliveHeader(boolean recordingKeepAliveHeader)
  {
    this.recordingKeepAliveHeader = recordingKeepAliveHeader;
  }

  public void setRecordingConnectionHeader(boolean recordingConnectionHeader)
  {
    this.recordingConnectionHeader = recordingConnectionHeader;
  }

  public void setRecordingHostHeader(boolean recordingHostHeader)
  {
    this.recordingHostHeader = recordingHostHeader;
  }

  public boolean isRecordingHostHeader()
  {
    return recordingHostHeader;
  }

  public void setRecordingUserAgentHeader(boolean recordingUserAgentHeader)
  {
    this.recordingUserAgentHeader = recordingUserAgentHeader;
  }

  public boolean isRecordingUserAgentHeader()
  {
    return recordingUserAgentHeader;
  }

  public void setRecordingRefererHeader(boolean recordingRefererHeader)
  {
    this.recordingRefererHeader = recordingRefererHeader;
  }
}
