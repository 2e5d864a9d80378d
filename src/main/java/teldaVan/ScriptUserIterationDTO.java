/*
 * Carries the run settings as plain private fields with public getters and setters. No method
 * checks or links values, so every rule about ranges, or about which settings go together, is left
 * to the code that fills and reads the object.
 */
package teldaVan;

/**
 * Settings of one "Test Script" run, filled by ScriptUserIteration (or by
 * ScriptEventManager.startTestForNetTest with only users, sessions and the real-browser flag) and
 * read by ScriptTest to write the scenario keywords. The 0/1 values follow the keywords ScriptTest
 * writes. Every other value starts as the Test Script Options dialog starts: inline objects not
 * fetched, page not as a transaction, recorded think time kept (-1), a new user on each session
 * without retained data, session continued on page error, monitors disabled, no script based
 * header; no runlogic (""), no scenario profile and no Java class path (null), no proxy (""),
 * HTTP no-activity timeout 60 s and response timeout off.
 */
public class ScriptUserIterationDTO
{
  /**
   * User count, starting at 1; like every int here it is stored as given, so 0 or a negative count
   * is not rejected.
   */
  private int user = 1;
  private int iteration = 1;
  /**
   * The val ints hold 0 or 1 by convention only; nothing here stops another number from being
   * stored.
   */
  private int valFetchInlineObjects = 1;
  private int valPageAsTransaction = 0;
  private int valOverrideThinkTime = -1;
  private int valSimulateUser = 1;
  private int valRetainData = 0;
  private int valContinueTestonPageError = 1;
  private int valCheckEnableDisableNsMon = 0;
  private int valCheckEnableScriptHeader = 0;
  private int valcheckUserAsRealBrowserUser = 0;
  private int valCheckSaveHttpResponsebody = 0;
  /**
   * Unlike the 0/1 int settings above, these two are booleans.
   */
  private boolean valCaptureVideo = false;
  private boolean debugerModeOn = false;

  /**
   * Empty means no runlogic, while the profile and class path below use null for not set, so a
   * reader must check each string in its own way.
   */
  private String runlogicName = "";
  private String scenarioProfPath = null;
  private String javaClassPath = null;
  /**
   * Kept apart from javaClassPath: a path can be held while this flag is false, and the flag can
   * be true while the path is still null.
   */
  private boolean javaClassPathSelected = false;

  /**
   * Hosts and ports default to empty; ports are kept as text and never parsed here, so a
   * non-numeric port is stored as it is.
   */
  private String httpProxy = "";
  private String httpPort = "";
  private String httpsProxy = "";
  private String httpsPort = "";
  /**
   * The selection flags are independent of the host strings, so a proxy host may be set while its
   * flag is false.
   */
  private boolean httpProxySelected = false;
  private boolean SSLProxySelected = false;
  private boolean useAsHttps = false;

  /**
   * This flag and the value two lines below are separate: the value starts at 0 with the flag off,
   * and setting one does not change the other.
   */
  private boolean enableHttpResponseTimeout = false;
  /**
   * Has its own default of 60 and is not governed by the response-timeout flag.
   */
  private int httpNoActivityTimeoutValue = 60;
  private int enableHttpResponseTimeoutValue = 0;

  /**
   * Does nothing beyond the field initializers, so every new instance starts from the defaults
   * above.
   */
  public ScriptUserIterationDTO()
  {
  }

  public int getUser()
  {
    return user;
  }

  public void setUser(int user)
  {
    this.user = user;
  }

  public int getIteration()
  {
    return iteration;
  }

  public void setIteration(int iteration)
  {
    this.iteration = iteration;
  }

  public int getValFetchInlineObjects()
  {
    return valFetchInlineObjects;
  }

  public void setValFetchInlineObjects(int valFetchInlineObjects)
  {
    this.valFetchInlineObjects = valFetchInlineObjects;
  }

  public int getValPageAsTransaction()
  {
    return valPageAsTransaction;
  }

  public void setValPageAsTransaction(int valPageAsTransaction)
  {
    this.valPageAsTransaction = valPageAsTransaction;
  }

  /**
   * Milliseconds; -1 keeps the recorded think time.
   */
  public int getValOverrideThinkTime()
  {
    return valOverrideThinkTime;
  }

  public void setValOverrideThinkTime(int valOverrideThinkTime)
  {
    this.valOverrideThinkTime = valOverrideThinkTime;
  }

  public int getValSimulateUser()
  {
    return valSimulateUser;
  }

  public void setValSimulateUser(int valSimulateUser)
  {
    this.valSimulateUser = valSimulateUser;
  }

  public int getValRetainData()
  {
    return valRetainData;
  }

  public void setValRetainData(int valRetainData)
  {
    this.valRetainData = valRetainData;
  }

  public int getValContinueTestonPageError()
  {
    return valContinueTestonPageError;
  }

  public void setValContinueTestonPageError(int valContinueTestonPageError)
  {
    this.valContinueTestonPageError = valContinueTestonPageError;
  }

  /**
   * 0 means the monitors are disabled (ENABLE_NS_MONITORS 0 is written), 1 leaves them on.
   */
  public int getValCheckEnableDisableNsMon()
  {
    return valCheckEnableDisableNsMon;
  }

  public void setValCheckEnableDisableNsMon(int valCheckEnableDisableNsMon)
  {
    this.valCheckEnableDisableNsMon = valCheckEnableDisableNsMon;
  }

  public int getValCheckEnableScriptHeader()
  {
    return valCheckEnableScriptHeader;
  }

  public void setValCheckEnableScriptHeader(int valCheckEnableScriptHeader)
  {
    this.valCheckEnableScriptHeader = valCheckEnableScriptHeader;
  }

  public int getValcheckUserAsRealBrowserUser()
  {
    return valcheckUserAsRealBrowserUser;
  }

  public void setValcheckUserAsRealBrowserUser(int valcheckUserAsRealBrowserUser)
  {
    this.valcheckUserAsRealBrowserUser = valcheckUserAsRealBrowserUser;
  }

  public int getValCheckSaveHttpResponsebody()
  {
    return valCheckSaveHttpResponsebody;
  }

  public void setValCheckSaveHttpResponsebody(int valCheckSaveHttpResponsebody)
  {
    this.valCheckSaveHttpResponsebody = valCheckSaveHttpResponsebody;
  }

  public boolean isValCaptureVideo()
  {
    return valCaptureVideo;
  }

  public void setValCaptureVideo(boolean valCaptureVideo)
  {
    this.valCaptureVideo = valCaptureVideo;
  }

  public boolean isDebugerModeOn()
  {
    return debugerModeOn;
  }

  public void setDebugerModeOn(boolean debugerModeOn)
  {
    this.debugerModeOn = debugerModeOn;
  }

  public String getRunlogicName()
  {
    return runlogicName;
  }

  public void setRunlogicName(String runlogicName)
  {
    this.runlogicName = runlogicName;
  }

  public String getScenarioProfPath()
  {
    return scenarioProfPath;
  }

  public void setScenarioProfPath(String scenarioProfPath)
  {
    this.scenarioProfPath = scenarioProfPath;
  }

  public String getJavaClassPath()
  {
    return javaClassPath;
  }

  public void setJavaClassPath(String javaClassPath)
  {
    this.javaClassPath = javaClassPath;
  }

  public boolean isJavaClassPathSelected()
  {
    return javaClassPathSelected;
  }

  public void setJavaClassPathSelected(boolean javaClassPathSelected)
  {
    this.javaClassPathSelected = javaClassPathSelected;
  }

  public String getHttpProxy()
  {
    return httpProxy;
  }

  public void setHttpProxy(String httpProxy)
  {
    this.httpProxy = httpProxy;
  }

  public String getHttpPort()
  {
    return httpPort;
  }

  public void setHttpPort(String httpPort)
  {
    this.httpPort = httpPort;
  }

  public String getHttpsProxy()
  {
    return httpsProxy;
  }

  public void setHttpsProxy(String httpsProxy)
  {
    this.httpsProxy = httpsProxy;
  }

  public String getHttpsPort()
  {
    return httpsPort;
  }

  public void setHttpsPort(String httpsPort)
  {
    this.httpsPort = httpsPort;
  }

  public boolean isHttpProxySelected()
  {
    return httpProxySelected;
  }

  public void setHttpProxySelected(boolean httpProxySelected)
  {
    this.httpProxySelected = httpProxySelected;
  }

  public boolean isSSLProxySelected()
  {
    return SSLProxySelected;
  }

  public void setSSLProxySelected(boolean SSLProxySelected)
  {
    this.SSLProxySelected = SSLProxySelected;
  }

  public boolean isUseAsHttps()
  {
    return useAsHttps;
  }

  public void setUseAsHttps(boolean useAsHttps)
  {
    this.useAsHttps = useAsHttps;
  }

  public boolean isEnableHttpResponseTimeout()
  {
    return enableHttpResponseTimeout;
  }

  public void setEnableHttpResponseTimeout(boolean enableHttpResponseTimeout)
  {
    this.enableHttpResponseTimeout = enableHttpResponseTimeout;
  }

  /**
   * Seconds.
   */
  public int getHttpNoActivityTimeoutValue()
  {
    return httpNoActivityTimeoutValue;
  }

  public void setHttpNoActivityTimeoutValue(int httpNoActivityTimeoutValue)
  {
    this.httpNoActivityTimeoutValue = httpNoActivityTimeoutValue;
  }

  /**
   * Seconds.
   */
  public int getEnableHttpResponseTimeoutValue()
  {
    return enableHttpResponseTimeoutValue;
  }

  public void setEnableHttpResponseTimeoutValue(int enableHttpResponseTimeoutValue)
  {
    this.enableHttpResponseTimeoutValue = enableHttpResponseTimeoutValue;
  }
}
