/*
 * Holds the settings and live handles for one recording session as a mutable bean: names of
 * project, sub-project and script, target URL, RMI server and filter, file paths, which request
 * methods and URL types cause a page split, which request headers get recorded, HAR and
 * browser-profile options, plus ActiveX dispatch objects and a temporary ScriptNode. Callers fill
 * it through setters and read it back through getters, with no validation, locking or copying, so
 * every holder of the same instance sees each change at once. Only isScriptOldPackageType and
 * setRecordingComments do more than store or return a field.
 */
package vallaLio;

import com.jacob.activeX.ActiveXComponent;
import com.jacob.com.Dispatch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JTextArea;

import pac1.Bean.ScriptNode;

public class ScriptData {
  /**
   * projectName, subProjectName, osName and profileName start as null, while the other string
   * fields start empty or with a fixed default, so readers of these four should expect null until
   * a setter has run.
   */
  private String projectName;
  private String subProjectName;
  private String scriptName = "";
  private String rmiServer = "";
  private String rmiPort = "";
  private String urlValue = "";
  private String rmiFilter = "";
  
  private String className = "ScriptData";
  
  /**
   * These COM handles are only stored and handed back here; this class never creates, calls or
   * releases them, so whoever sets them owns their lifetime.
   */
  private ActiveXComponent activeXComponent = null;
  private Dispatch aLog = null;
  private Dispatch HTTPAnalyzer = null;
  public JTextArea txtArea = null;

  private String workPath = "";
  private String fileName = "";
  private String filePathToSave = "";


  private long pageSplitLimit = 0;
  private int browserType;
  /**
   * Kept as a primitive double even though its accessors take and return Double, so the value is
   * boxed on every read.
   */
  private double bodySize = 10240;
  private String osName;
  private boolean shouldReleaseThread;
  private boolean isAutoGCEnabled;
  private String protocol = "";
  private String scriptSubType = "";
  private String scriptType = "";
  private String flowFile = "flow";
  private String nsEngineType = "Chromium";

  private boolean recordToExistedScript = false;
  /**
   * Split flags start true and header-recording flags start false, so a fresh instance splits on
   * every listed method and URL type and records none of the optional headers until told
   * otherwise.
   */
  private boolean splitForPost = true;
  private boolean splitForPut = true;
  private boolean splitForHead = true;
  private boolean splitForDelete = true;
  private boolean splitForUrlType = true;   

  private boolean splitForHeader = true;

  private boolean recordAcceptHeader = false;
  private boolean recordAcceptEncodingHeader = false;
  private boolean recordHostHeader = false;
  private boolean recordUserAgentHeader = false;
  private boolean recordKeepAliveHeader = false;
  private boolean recordConnectionHeader = false;
  private boolean recordRefererHeader = false;
  private boolean addTransaction = true;

  private String browserUserProfileText = "";
  private String HarLogDir = "";
  private boolean isSelected = false;
  private String VncDisplayId = "1";
  private int HarRenameFlag = 1;
  private String pageLoadwaitTime = "60";
  private long pageBoundaryLimit = 0;
  private boolean nameValuePairFlag = false;
  /**
   * Each entry is a two-element array with a Long number at index 0 and the comment text at index
   * 1, appended by setRecordingComments in call order; the list is public, so holders can also
   * change it directly.
   */
  public List<Object[]> scriptListForComment = new ArrayList<Object[]>();
  /**
   * Holds the caller's map by reference, so later edits to that map show through getUserAgentList;
   * it stays null until setUserAgentList runs.
   */
  HashMap<String, String> userAgentHashMap; 
  ScriptNode tempScriptNode;
  private String profileName;
  private boolean isScriptOldPackageType;

  /**
   * Reports the stored old-package flag only while recordToExistedScript is true; for a new
   * recording it returns false whatever was set, e.g. flag true with recordToExistedScript false
   * yields false. The flag itself is kept, so it takes effect once recordToExistedScript becomes
   * true, whatever order the two setters run in.
   */
  public boolean isScriptOldPackageType() {
    if (recordToExistedScript)
      return isScriptOldPackageType;
    else
      return false;
  }
  
  public void setScriptOldPackageType(boolean isScriptOldPackageType) {
    this.isScriptOldPackageType = isScriptOldPackageType;
  }


  public boolean isShouldReleaseThread() {
    return shouldReleaseThread;
  }

  public void setShouldReleaseThread(boolean shouldReleaseThread) {
    this.shouldReleaseThread = shouldReleaseThread;
  }

  public boolean isAutoGCEnabled() {
    return isAutoGCEnabled;
  }

  public void setAutoGCEnabled(boolean isAutoGCEnabled) {
    this.isAutoGCEnabled = isAutoGCEnabled;
  }

  public int getBrowserType() {
    return browserType;
  }

  public void setNSRecordingEngineType(String nsEngineType) {
    this.nsEngineType = nsEngineType;
  }

  public String getNSRecordingEngineType() {
    return nsEngineType;
  }

  public String getOsName() {
    return osName;
  }

  public String getScriptName() {
    return scriptName;
  }


  public String getProjectName() {
    return projectName;
  }
  
  /**
   * Takes a boxed Double, so a null argument throws NullPointerException when unboxed into the
   * primitive field.
   */
  public void setBodySizeForCavinclude(Double bodySize) {
    this.bodySize = bodySize;
  }

  public Double getBodySizeForCavinclude() {
    return bodySize;
  }

  public String getSubProjectName() {
    return subProjectName;
  }

  public String getUrlValue() {
    return urlValue;
  }

  public String getWorkPath() {
    return workPath;
  }

  public ActiveXComponent getActiveXComponent() {
    return activeXComponent;
  }

  public Dispatch getALog() {
    return aLog;
  }

  public Dispatch getHTTPAnalyzer() {
    return HTTPAnalyzer;
  }

  public String getFileName() {
    return fileName;
  }

  public String getFilePathToSave() {
    return filePathToSave;
  }

  public long getPageSplitLimit() {
    return pageSplitLimit;
  }

  public void setScriptName(String scriptName1) {
    scriptName = scriptName1;
  }

  public void setBrowserType(int BrowserType) {
    browserType = BrowserType;
  }

  public void setOsName(String osName1) {
    osName = osName1;
  }

  public void setProjectName(String projectName1) {
    projectName = projectName1;
  }

  public void setSubProjectName(String subProjectName1) {
    subProjectName = subProjectName1;
  }

  public void setUrlValue(String urlValue1) {
    urlValue = urlValue1;
  }

  public void setActiveXComponent(ActiveXComponent activeXComponent1) {
    activeXComponent = activeXComponent1;
  }

  public void setALog(Dispatch aLog1) {
    aLog = aLog1;
  }

  public void setHTTPAnalyzer(Dispatch analyzer) {
    HTTPAnalyzer = analyzer;
  }

  public void setWorkPath(String workPath1) {
    workPath = workPath1;
  }

  public void setFileName(String fileName1) {
    fileName = fileName1;
  }

  public void setFilePathToSave(String filePathToSave1) {
    filePathToSave = filePathToSave1;
  }

  /**
   * Stores any long, including zero or negative values, without checking; zero is the initial
   * value.
   */
  public void setPageSplitLimt(long pageSplitLimit1) {
    pageSplitLimit = pageSplitLimit1;
  }

  public String getProtocol() {
    return protocol;
  }

  public void setProtocol(String protocol1) {
    protocol = protocol1;
  }

  public String getFlowFile() {
    return flowFile;
  }

  public void setFlowFile(String flowFile1) {
    flowFile = flowFile1;
  }

  public boolean isRecordToExistedScript() {
    return recordToExistedScript;
  }

  public void setRecordToExistedScript(boolean recordToExistedScript1) {
    recordToExistedScript = recordToExistedScript1;
  }

  public boolean getSplitForHeader() {
    return splitForHeader;
  }

  public void setSplitForHeader(boolean splitForHeader1) {
    splitForHeader = splitForHeader1;
  }

  public boolean getSplitForPost() {
    return splitForPost;
  }

  public void setSplitForPost(boolean splitForPost1) {
    splitForPost = splitForPost1;
  }

  public boolean getSplitForPut() {
    return splitForPut;
  }

  public void setSplitForPut(boolean splitForPut1) {
    splitForPut = splitForPut1;
  }

  public boolean getSplitForHead() {
    return splitForHead;
  }

  public void setSplitForHead(boolean splitForHead1) {
    splitForHead = splitForHead1;
  }

  public boolean getSplitForDelete() {
    return splitForDelete;
  }

  public void setSplitForDelete(boolean splitForDelete1) {
    splitForDelete = splitForDelete1;
  }

  public String getScriptSubType() {
    return scriptSubType;
  }

  public void setScriptSubType(String ScriptSubType) {
    scriptSubType = ScriptSubType;
  }

  public String getScriptType() {
    return scriptType;
  }

  public void setScriptType(String ScriptType) {
    scriptType = ScriptType;
  }

  public boolean getSplitForUrlType() {
    return splitForUrlType;
  }

  public void setSplitForUrlType(boolean splitForUrlType1) {
    splitForUrlType = splitForUrlType1;
  }


  /**
   * These accessors read and write pageBoundaryLimit; the value starts at 0 and is stored without
   * any range check.
   */
  public long getPageBoundaryTime() {
    return pageBoundaryLimit;
  }

  public void setPageBoundaryTime(long PageBoundaryLimit) {
    pageBoundaryLimit = PageBoundaryLimit;
  }

  public void setbrowserUserProfileText(String browseruserprofiletext) {
    browserUserProfileText = browseruserprofiletext;
  }

  public String getbrowserUserProfileText() {
    return browserUserProfileText;
  }

  public void setHarLogDir(String harlogdir) {
    HarLogDir = harlogdir;
  }

  public String getHarLogDir() {
    return HarLogDir;
  }

  public void setIsSelected(boolean isselected) {
    isSelected = isselected;
  }

  public boolean getIsSelected() {
    return isSelected;
  }

  public void setVncDisplayId(String vncdisplayid) {
    VncDisplayId = vncdisplayid;
  }

  public String getVncDisplayId() {
    return VncDisplayId;
  }

  public void setHarRenameFlag(int harrenameflag) {
    HarRenameFlag = harrenameflag;
  }

  public int getHarRenameFlag() {
    return HarRenameFlag;
  }
  
  /**
   * The wait time stays a String, defaulting to "60", and is neither parsed nor checked here, so
   * any text is accepted.
   */
  public void setPageLoadWaitTime(String Pagewaitload) {
    pageLoadwaitTime = Pagewaitload;
  }

  public String getPageLoadWaitTime() {
    return pageLoadwaitTime;
  }
  
  public void setEnableDisableNameValuePair(boolean value) {
    nameValuePairFlag = value;
  }

  public boolean getEnableDisableNameValuePair() {
    return nameValuePairFlag;
  }
  
  /**
   * Never replaces or merges entries: calling twice with the same number adds two separate pairs.
   * The long is autoboxed, so readers must cast index 0 to Long, not Integer.
   */
  public void setRecordingComments(long number, String comment) {
    Object[] obj = new Object[2];
    obj[0] = number;
    obj[1] = comment;
    scriptListForComment.add(obj);
  }
  
  public void setUserAgentList(HashMap<String, String> userAgentList) {
    userAgentHashMap = userAgentList;
  }

  public HashMap<String, String> getUserAgentList() {
    return userAgentHashMap;
  }
  
  /**
   * Holds one ScriptNode at a time; each call replaces the previous reference, and it stays null
   * until first set.
   */
  public void setTempScriptNode(ScriptNode tempScriptNode1) {
    tempScriptNode = tempScriptNode1;
  }

  public ScriptNode getTempScriptNode() {
    return tempScriptNode;
  }

  public void setRecordingAcceptHeader(boolean recordAcceptHeader) {
    this.recordAcceptHeader = recordAcceptHeader;
  }

  public boolean isRecordingAcceptHeader() {
    return recordAcceptHeader;
  }

  public void setRecordingAcceptEncodingHeader(boolean recordAcceptEncodingHeader) {
    this.recordAcceptEncodingHeader = recordAcceptEncodingHeader;
  }

  public boolean isRecordingAcceptEncodingHeader() {
    return recordAcceptEncodingHeader;
  }

  public void setRecordingKeepAliveHeader(boolean recordKeepAliveHeader) {
    this.recordKeepAliveHeader = recordKeepAliveHeader;
  }

  public boolean isRecordingKeepAliveHeader() {
    return recordKeepAliveHeader;
  }

  public void setRecordingUserAgentHeader(boolean recordUserAgentHeader) {
    this.recordUserAgentHeader = recordUserAgentHeader;
  }

  public boolean isRecordingUserAgentHeader() {
    return recordUserAgentHeader;
  }

  public void setRecordingHostHeader(boolean recordHostHeader) {
    this.recordHostHeader = recordHostHeader;
  }

  public boolean isRecordingHostHeader() {
    return recordHostHeader;
  }

  public void setRecordingConnectionHeader(boolean recordConnectionHeader) {
    this.recordConnectionHeader = recordConnectionHeader;
  }

  public boolean isRecordingConnectionHeader() {
    return recordConnectionHeader;
  }

  public void setRecordingRefererHeader(boolean recordRefererHeader) {
    this.recordRefererHeader = recordRefererHeader;
  }

  public boolean isRecordingRefererHeader() {
    return recordRefererHeader;
  }

  public boolean isAddTransaction() {
    return addTransaction;
  }

  public void setisAddTransaction(boolean addTransaction) {
    this.addTransaction = addTransaction;
  }

  public void setRMIServer(String rmiServer) {
    this.rmiServer = rmiServer;
  }

  public String getRmiServer() {
    return rmiServer;
  }
  
  /**
   * The RMI port is kept as text and not checked to be numeric; callers must use the
   * setRMIPorrt/getRMIPorrt spelling, while the server getter is getRmiServer.
   */
  public void setRMIPorrt(String rmiPort) {
    this.rmiPort = rmiPort;
  }

  public String getRMIPorrt() {
    return rmiPort;
  }
  
  public void setRmiFilter(String rmiFilter1) {
    this.rmiFilter = rmiFilter1;
  }

  public String getRmiFilter() {
    return rmiFilter;
  }
  
  public void setProfileName(String profileName1)
  {
    profileName = profileName1;
  }
  
  public String getProfileName()
  {
    return profileName;
  }
}
