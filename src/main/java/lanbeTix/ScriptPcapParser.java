/*
 * Turns a packet capture into a load-test script on disk. stopRecording opens the output files
 * through onSessionStart or onSessionStartForFlow, parses the capture and passes it to one of
 * three generators chosen by javaObjRmiStr: onPageStart for HTTP pages, onpageStartForRMI for RMI
 * calls, or onPageStartJavaRMI, which copies a prepared flow body. Each generator appends to the
 * shared flowPs stream and the vecForUrlInfo list. The streams must therefore be open first, and
 * onSessionEnd must come last, since it closes the generated function, writes url_info.list and
 * closes the streams. generateScript runs this sequence, then saves the script and refreshes the
 * script tree.
 */
package lanbeTix;

import com.AMF0.AMFDeserializer;
import com.AMF3.AMF3Deserializer;
import com.cavisson.netstorm.gui.java.client.common.ScriptConfig;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;
import com.cavisson.netstorm.pcap.HTTPMessge;
import com.cavisson.netstorm.pcap.HTTPRequestData;
import com.cavisson.netstorm.pcap.HTTPResponseData;
import com.cavisson.netstorm.pcap.NetStormPcapDumpParser;
import com.cavisson.netstorm.pcap.RMIMessage;
import com.cavisson.netstorm.pcap.RMIRequest;
import com.cavisson.netstorm.pcap.RMIResponse;
import com.cavisson.nsobject.NSJavaObjectUtility;
import com.jacob.com.Dispatch;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import javax.swing.JOptionPane;

import org.apache.commons.io.FileUtils;

import pac1.Bean.ScriptFlowData;
import pac1.Bean.ScriptFlowUtils;
import pac1.Bean.ScriptHash;
import pac1.Bean.ScriptNode;
import pac1.Bean.ScriptPagesHtml;
import pac1.Bean.ScriptParseMainFile;
import pac1.Bean.ScriptParsingData;
import pac1.Bean.ScriptUrlBean;
import pac1.Bean.ScriptUrlInfo;
import pac1.Bean.ScriptUtilsBean;
import pac1.Bean.rptUtilsBean;

import pacRecorderUtils.HttpRequsetBodyFormatter;

import pacRunlogic.RunLogic;

import pacServletClient.ServletReport;

import syraBex.ScriptMain;

import vallaLio.ScriptData;
import vallaLio.ScriptNsRMIUtils;
import vallaLio.ScriptRecordUtils;
import vallaLio.ScriptUtils;

/**
 * Keeps the state of one recording session. wdir, pageId, rmiPageCount, counterForComment and
 * vecForUrlInfo only grow or move forward during a run, and no method sets them back.
 */
public class ScriptPcapParser
{
  /**
   * Captured HTTP request/response pairs in capture order. stopRecording fills this only in "Java
   * Over HTTP" mode, and onPageStart reads it by index.
   */
  ArrayList<HTTPMessge> httpMshAl;
  /**
   * Captured RMI call/response pairs. stopRecording fills this when javaObjRmiStr is neither "Java
   * RMI(Java)" nor "Java Over HTTP", and onpageStartForRMI iterates it.
   */
  ArrayList<RMIMessage> rmiMsgAl;

  private String className = "ScriptPcapParser";
  private ScriptLog scriptLog = null;
  
  /**
   * One stream per generated file: the type file, the init and exit scripts, the flow file,
   * registrations.spec, the NsFlow interface and the RMI helper class. onSessionStart opens them;
   * onSessionStartForFlow opens only flowPs and leaves the rest null.
   */
  private PrintStream typePs;
  private PrintStream initPs;
  private PrintStream flowPs;
  private PrintStream regSpecPs;
  private PrintStream exitPs;
  /**
   * NsFlowPs is opened only when scriptType is java, and NsRMIUtilsPs only in "Java RMI(Java)"
   * mode, which is why closeStream tests these two for null.
   */
  private PrintStream NsFlowPs;
  private PrintStream NsRMIUtilsPs;
 
  /**
   * Path that moves as the session proceeds. The constructor sets it to the work path plus
   * "scripts/" plus the relative script path, onSessionStart appends the script name and then
   * "/dump/<flow file>". After that, header files, body dumps, url_info.list and Page.html are all
   * placed under it.
   */
  private String wdir = "";
  private ScriptHash scriptHash = null;
 
  /**
   * Page name for the current main URL, produced by scriptHash.getPageFromURL in markIfNewPage.
   * The transaction, ns_web_url, dump and comment output all use it.
   */
  private String curPageName = "";
  /**
   * Copy of curPageName taken right after each main URL is named; it is only logged.
   */
  private String lastPageName = "";
  /**
   * Inline URLs still expected on the current page. It is set to the message count minus one,
   * lowered for each dropped inline message and recomputed on a split. A value of 0 when a main
   * URL is dumped means no ScriptParseMainFile is built, and appendMainUrlData writes REDIRECT
   * only while it is above 0.
   */
  private int numEmbUrl = -1;
  /**
   * Pages closed so far, starting at 0. appendLowerPart increments it after a page is closed, so
   * while a page is open its 1-based number is pageId + 1, which is the number used for page_N.txt
   * and the changed-URL entries.
   */
  private int pageId = 0;
  private ScriptData scriptData = null;
  private ScriptUtils scriptUtils = null;
   
  private ScriptMain scriptMain = null;

  private ScriptRecordUtils scriptRecordUtils = null;
  
  /**
   * Set by appendMainUrlData when the main URL redirects. While it is set, onPageStart waits for
   * the first non-redirecting message to record the dump root path, then clears it.
   */
  boolean isMainUrlRedirect = false;

  /**
   * Page split limit from scriptData, or 0 when reading it fails. shouldSplit consults it only
   * after the auto-split check.
   */
  long pageSplitLimit = 0;
  /**
   * Set by onPageStart when shouldSplit reports that the current message starts a new page. The
   * loop then closes the page, clears the flag and processes the same message again as a main URL.
   */
  private boolean isSplit = false;
  /**
   * maxEndTime is reset at each onPageStart. prevEndTime is the reference that onSessionEnd
   * subtracts from the end time to get the last think time, and only createPageForRequest moves
   * it.
   */
  private double maxEndTime = 0;
  private double prevEndTime = 0;
    
  /**
   * Redirect flag of the previous inline message, handed to shouldSplit along with the next one.
   */
  private boolean isPrevRedirected = false;
  /**
   * True until the first kept message of a page is written. A filtered message leaves it true, so
   * the next kept message becomes the main URL.
   */
  private boolean isMainUrl = true;
  
  /**
   * Map passed to ScriptUtilsBean.parseFileNameAndPath for every URL of the run, so whatever that
   * call stores in it carries over between pages.
   */
  private HashMap<String, String> mapForDump = new HashMap<String, String>();
  /**
   * Script location relative to the work path: "scripts/" plus the relative script path. The RMI
   * and file-copy methods join it with scriptData.getWorkPath() to build absolute paths that do
   * not depend on how far wdir has moved.
   */
  private String scriptPathStr;
  /**
   * Indent for argument lines inside generated calls: 4 for C scripts and 8 for Java, because the
   * constructor adds 4 when the type is java.
   */
  private int indent = 4 ;
  
  /**
   * Copied from scriptData in stopRecording. When true, the session starts with
   * onSessionStartForFlow, no run-logic file is written, and generateScript adds only a flow node
   * to the existing script in the tree.
   */
  private boolean recordToExistedScript = false;

  ScriptParsingData scriptParsingData;
  /**
   * Seconds text produced by formatThinkTime; appendPageThinkAPI prints it in Java scripts whose
   * mode string is empty.
   */
  private String thinkTime = "";
  private String scriptPath = "";

  /**
   * Record for the message being processed in onPageStart. Its string form goes into vecForUrlInfo
   * unless that message triggered a split.
   */
  private ScriptUrlInfo scriptUrlInfo = null;

  /**
   * Lines for url_info.list, added by onPageStart and updateUrlInfoList and written out in
   * onSessionEnd.
   */
  private Vector<String> vecForUrlInfo = new Vector<String>();

  private HttpRequsetBodyFormatter httpRequsetBodyFormatter;
       
  private String scriptType;
  private boolean isRealBrowser;
  /**
   * Index of the first recorded user comment in scriptData.scriptListForComment that has not been
   * printed yet. appendComments and createPageForRequest both advance it, so each comment is
   * written at most once.
   */
  private int counterForComment = 0; 
  
  /**
   * Text returned by shouldSplit on a split. appendComments prints it after a "//page <name>"
   * marker at the next main URL, and onPageStart clears it right after.
   */
  private StringBuffer commentToAdd = new StringBuffer();
  /**
   * True between appendMidPart opening an ns_web_url call and appendLowerPart closing it.
   * onPageStop writes the header file and the closing only when it is set.
   */
  private boolean newPageFound = false;
  /**
   * Mode string. "Java Over HTTP" selects HTTP generation, "Java RMI(Java)" selects the file-copy
   * mode with the extra helper class, and any other value selects generation from captured RMI
   * calls.
   */
  private String javaObjRmiStr = "";
  /**
   * Number of RMI calls written so far; it numbers the call name, the response dump and the header
   * file of each call.
   */
  private int rmiPageCount;
  /**
   * Result codes of getDataType: plain text, a Java serialization stream, and other binary data.
   */
  private int DATA_ASCII = 0;
  private int DATA_SJO = 1;
  private int DATA_BINARY = 2;
  
  /**
   * Fixes the script type and paths before any file is written. The type is "java" when the
   * protocol is WebJava or Java RMI and "c" otherwise. It resolves wdir from the NS_WDIR setting
   * or the work path, sets up the request body formatter for the flow file, and points the log at
   * temp/<flow>/logs under the script directory.
   */
  public ScriptPcapParser(ScriptLog scriptLog, ScriptData scriptData, ScriptUtils scriptUtils, ScriptConfig scriptConfig, ScriptMain scriptMain, String javaObjRmiStr)
  {
    this.scriptLog = scriptLog;
    this.scriptData = scriptData;
    this.scriptUtils = scriptUtils;
    this.scriptMain = scriptMain;
    this.javaObjRmiStr = javaObjRmiStr;
    if(scriptData.getProtocol().equalsIgnoreCase("WebJava(HTTP/HTML)") || scriptData.getProtocol().trim().equals("Java RMI(Java)"))
      scriptType = "java";
    else
      scriptType = "c";
    
    scriptHash = new ScriptHash();
    isRealBrowser = scriptData.getIsSelected();
    scriptRecordUtils = new ScriptRecordUtils(scriptLog, scriptData, scriptUtils, scriptMain);
    
    // A failure while reading the split limit is logged and the limit falls back to 0, instead of
    // aborting construction.
    try
    {
      pageSplitLimit = scriptData.getPageSplitLimit();
 
      if(pageSplitLimit > 0)
        scriptLog.debugLog(className, "ScriptStop", "", "", "pageSplitLimit = " + pageSplitLimit);
    }
    catch(Exception e)
    {
      scriptLog.stackTraceLog(className, "ScriptStop", "", "", "Number format exception in getting pageSplitLimit", e);
      pageSplitLimit = 0;
    }
    scriptLog.debugLog(className, "ScriptStop", "", "", "Setting the pageSplitLimit = " + pageSplitLimit);
    
      
    // A configured NS_WDIR takes precedence; a missing or empty value falls back to the work path
    // from scriptData.
    wdir = scriptConfig.getValue("NS_WDIR");
    if(wdir == null || wdir.equals(""))
    {
      wdir = scriptData.getWorkPath();
      scriptLog.debugLog(className, "ScriptStop", "", "", "Setting the wdir = " + wdir);
    }

    // wdir gets the absolute script location, while scriptPathStr keeps the same path relative to
    // the work path.
    wdir = wdir + "scripts/" + scriptMain.getRealtivePathToScript(scriptData.getProfileName(), scriptData.getProjectName(), scriptData.getSubProjectName(), "");
    scriptPathStr = "scripts/" + scriptMain.getRealtivePathToScript(scriptData.getProfileName(), scriptData.getProjectName(), scriptData.getSubProjectName(), "");
    scriptLog.debugLog(className, "ScriptStop", "", "", "Setting the wdir = " + wdir);
    
    httpRequsetBodyFormatter = new HttpRequsetBodyFormatter(scriptLog, wdir + scriptData.getScriptName(), scriptData.getFlowFile(), scriptType, scriptData.getBodySizeForCavinclude());
    httpRequsetBodyFormatter.setEnableDisableNameValuePair(scriptData.getEnableDisableNameValuePair());
    httpRequsetBodyFormatter.setnameValueEscapeChars(scriptConfig.getValue("netstorm.scripts.nameValueEscapeChars"));
    
    // The log directory is created before setLogFilePath, so later log writes have a directory to
    // go to.
    String logDir = wdir + scriptData.getScriptName() + "/temp/" + scriptData.getFlowFile() + "/logs/";
    scriptRecordUtils.createTempDir(logDir);
      
    scriptLog.setLogFilePath(logDir);
    
    // Java scripts nest the page calls inside a method of a class, so their arguments get one
    // extra level.
    if(scriptType.equalsIgnoreCase("java"))
      indent += 4;

  }
  
  /**
   * Adds a new flow to an existing script. Any existing local copy of the script directory is
   * deleted and recreated, only the flow file is created and opened, and the dump headers
   * directory is prepared. Returns false when the flow file or its stream cannot be created; a
   * failure to create the dump directory is only logged.
   */
  public boolean onSessionStartForFlow(String projName, String scriptName)
  {
    scriptLog.debugLog(className, "onSessionStart", "", "", "Method called. Script Name = " + projName);
    scriptLog.debugLog(className, "onSessionStart", "", "", "Work Path = " + scriptData.getWorkPath());

    FileOutputStream fos4 = null;

    // The system property is process-wide, so the script name is visible to anything else in the
    // JVM that reads NS_SCRIPT_NAME.
    System.setProperty("NS_SCRIPT_NAME", projName);
      
    // Parents are created with mkdirs so that the single-level mkdir of the script directory below
    // can succeed.
    File f = new File(wdir);
    f.mkdirs();
    wdir = wdir + projName;
      
    scriptLog.debugLog(className, "onSessionStart", "", "", "Setting the wdir = " + wdir);
    scriptLog.debugLog(className, "onSessionStart", "", "", "Creating the directory for the script = " + wdir);
    // create directory for the script runing. 
    f = new File(wdir);
    // Deleting the old local directory means only the new flow file and its dumps are present
    // locally for this save.
    if (f.exists()) 
    {
      scriptLog.debugLog(className, "onSessionStart", "", "", "deleting script directory while recording multiple flow");
      if(scriptUtils.deleteDirectory(wdir))
        scriptLog.debugLog(className, "onSessionStart", "", "", "error in deleting script directory while recording multiple flow");
    }
    f.mkdir();
    setScriptPath(wdir);
    File createFile2 = new File(wdir + "/" + scriptName + "." + scriptType.toLowerCase());
    
    try
    {            
      scriptLog.debugLog(className, "onSessionStart", "", "", "Creating the file");
      createFile2.createNewFile();
    }
    catch (IOException e)
    {
      scriptLog.stackTraceLog(className, "onSessionStart", "", "", "Exception in the creating the file:", e);
      scriptUtils.appendExceptionToTxtArea(e, scriptData);
      return false;
    }
    
    try
    {
      scriptLog.debugLog(className, "onSessionStart", "", "", "Creating FileOutputStream for all files");
      fos4 = new FileOutputStream(createFile2);      
    }
    catch (FileNotFoundException e)
    {
      scriptLog.stackTraceLog(className, "onSessionStart", "", "", "FileNotException in creating FileOutputStream", e);
      scriptUtils.appendExceptionToTxtArea(e, scriptData);
      return false;
    }
    
    scriptLog.debugLog(className, "onSessionStart", "", "", "Creating PrintStream for all files");
    flowPs = new PrintStream(fos4);

    // With every stream argument null, putHeaders writes only the flow file header, since it
    // checks each of the other streams for null.
    putHeaders(null, null, null, null, null);
    
    // From here on, wdir points into the dump tree, which addPageHdrsToFiles, onPageStart and
    // url_info.list rely on.
    wdir = wdir + "/dump" + "/" + scriptData.getFlowFile();
    scriptLog.debugLog(className, "onSessionStart", "", "", "Setting the wdir = " + wdir);
    
    boolean flag = false;
    
    try
    {
      // An existing headers directory counts as success. A failure is logged and the method still
      // returns true.
      File f2 = new File(wdir + "/headers/");
      if (!f2.exists())
        flag = f2.mkdirs();
      else
        flag = true;
      
      if (!flag)
      {
        scriptLog.errorLog(className, "onSessionStart", "", "", "dump directory can not be created");
      }
    }
    catch (Exception e1)
    {
      scriptLog.stackTraceLog(className, "onSessionStart", "", "", "Exception in creation of /dump directory", e1);
    }
    
    scriptUtils.appendToTxtArea("Script Name = " + projName, scriptData);
    System.out.flush();
    return true;
  }

  /**
   * Creates a new script directory containing the type file, registrations.spec, the init and exit
   * scripts and the flow file, plus NsFlow.java for Java scripts and NsRMIUtils.java in Java RMI
   * mode. It then writes their headers and prepares the dump headers directory. Any file or stream
   * that cannot be created makes it return false before headers are written.
   */
  public boolean onSessionStart(String projName, String scriptName)
  {
    scriptLog.debugLog(className, "onSessionStart", "", "", "Method called. Script Name = " + projName);
    scriptLog.debugLog(className, "onSessionStart", "", "", "Work Path = " + scriptData.getWorkPath());

    FileOutputStream fos1 = null;
    FileOutputStream fos2 = null;
    FileOutputStream fos3 = null;
    FileOutputStream fos4 = null;
    FileOutputStream fos5 = null;
    FileOutputStream fos6 = null;
    FileOutputStream fos7 = null;

    System.setProperty("NS_SCRIPT_NAME", projName);
      
    File f = new File(wdir);
    f.mkdirs();
    wdir = wdir + projName;
      
    scriptLog.debugLog(className, "onSessionStart", "", "", "Setting the wdir = " + wdir);
    scriptLog.debugLog(className, "onSessionStart", "", "", "Creating the directory for the script = " + wdir);
    // create directory for the script runing. 
    f = new File(wdir);
    f.mkdir();
    setScriptPath(wdir);
    File createFile1 = new File(wdir + "/.script.type");
    File createFile5 = new File(wdir + "/registrations.spec");
    File createFile2 = new File(wdir + "/init_script" + "." + scriptType.toLowerCase());
    File createFile4 = new File(wdir + "/" + scriptName + "." + scriptType.toLowerCase());
    File createFile3 = new File(wdir + "/exit_script" + "." + scriptType.toLowerCase());
    File createFile6 = null;
    File createFile7 = null;
    
    if(scriptType.equalsIgnoreCase("java"))
      createFile6 = new File(wdir + "/NsFlow" + "." + "java");
    
    if(javaObjRmiStr.equals("Java RMI(Java)"))
      createFile7 = new File(wdir + "/" + "NsRMIUtils" + "." + "java");
    
    // createNewFile just returns false for a file that already exists, and the FileOutputStream
    // below truncates it anyway, so running over an old directory rewrites every file.
    try
    {            
      scriptLog.debugLog(className, "onSessionStart", "", "", "Creating the file");
      createFile1.createNewFile();
      createFile2.createNewFile();
      createFile4.createNewFile();
      createFile5.createNewFile();
      createFile3.createNewFile();             
      
      if(scriptType.equalsIgnoreCase("java"))
        createFile6.createNewFile(); 
      
      if(javaObjRmiStr.equals("Java RMI(Java)"))
        createFile7.createNewFile();
    }
    catch (IOException e)
    {
      scriptLog.stackTraceLog(className, "onSessionStart", "", "", "Exception in the creating the file:", e);
      scriptUtils.appendExceptionToTxtArea(e, scriptData);
      return false;
    }
    
    try
    {
      scriptLog.debugLog(className, "onSessionStart", "", "", "Creating FileOutputStream for all files");
      fos1 = new FileOutputStream(createFile1);
      fos2 = new FileOutputStream(createFile2);
      fos4 = new FileOutputStream(createFile4);
      fos5 = new FileOutputStream(createFile5);
      fos3 = new FileOutputStream(createFile3);
      
      if(scriptType.equalsIgnoreCase("java"))
        fos6 = new FileOutputStream(createFile6);
      
      if(javaObjRmiStr.equals("Java RMI(Java)"))
        fos7 = new FileOutputStream(createFile7);
      
    }
    catch (FileNotFoundException e)
    {
      scriptLog.stackTraceLog(className, "onSessionStart", "", "", "FileNotException in creating FileOutputStream", e);
      scriptUtils.appendExceptionToTxtArea(e, scriptData);
      return false;
    }
    
    scriptLog.debugLog(className, "onSessionStart", "", "", "Creating PrintStream for all files");
    typePs = new PrintStream(fos1);
    initPs = new PrintStream(fos2);
    flowPs = new PrintStream(fos4);
    regSpecPs = new PrintStream(fos5);
    exitPs = new PrintStream(fos3);
    
    if(scriptType.equalsIgnoreCase("java"))
      NsFlowPs = new PrintStream(fos6);
    
    // The helper class content is written in full here, separately from the flow file.
    if(javaObjRmiStr.equals("Java RMI(Java)"))
     {
      NsRMIUtilsPs = new PrintStream(fos7);
      ScriptNsRMIUtils scriptNSRmiUtil = new ScriptNsRMIUtils(NsRMIUtilsPs,scriptData.getProjectName(),scriptData.getSubProjectName(),scriptData.getScriptName(),scriptMain,scriptLog);
      scriptNSRmiUtil.createNsRMIUtilsFile();
     }

    // Headers go out only after every stream exists, because putHeaders also prints the class or
    // function opening into flowPs.
    putHeaders(typePs, initPs, exitPs, regSpecPs, NsFlowPs);
    
    wdir = wdir + "/dump" + "/" + scriptData.getFlowFile();
    scriptLog.debugLog(className, "onSessionStart", "", "", "Setting the wdir = " + wdir);
    
    boolean flag = false;
    
    try
    {
      File f2 = new File(wdir + "/headers/");
      if (!f2.exists())
        flag = f2.mkdirs();
      else
        flag = true;
      
      if (!flag)
      {
        scriptLog.errorLog(className, "onSessionStart", "", "", "dump directory can not be created");
      }
    }
    catch (Exception e1)
    {
      scriptLog.stackTraceLog(className, "onSessionStart", "", "", "Exception in creation of /dump directory", e1);
    }
    
    scriptUtils.appendToTxtArea("Script Name = " + projName, scriptData);
    System.out.flush();
    return true;
    
  }

  /**
   * Only logs the URL; nothing is added to any index.
   */
  public void addMainPageInIndex(String baseUrl)
  {
    scriptLog.debugLog(className, "addMainPageInIndex", "", "", "Method called. lineToBeAdded = " + baseUrl);
  }

  /**
   * Writes the request/response header dump of a page to headers/page_<pageId>.txt under wdir;
   * onPageStop passes pageId + 1. Errors are logged and not rethrown.
   */
  public void addPageHdrsToFiles(int pageId, String pageHeader)
  {
    scriptLog.debugLog(className, "addPageHdrsToFiles", "", "", "Method called. pageNum = " + pageId);

    FileOutputStream fos = null;
    PrintStream ps = null;
    try
    {
      fos = new FileOutputStream(wdir + "/headers/page_" + pageId + ".txt");
      ps = new PrintStream(fos);
      ps.print(pageHeader + "\n");
      fos.close();
      fos.close();
    }
    catch(Exception e)
    {
      scriptLog.stackTraceLog(className, "addPageHdrsToFiles", "", "", "Exception in creating the FileOutputStream obj or PrintStream for the page_" + pageId + ".txt file", e);
    }
  }

  /**
   * For a body whose header text contains "Content-Type:application/x-amf", decodes the AMF
   * message to XML, writes it to <path>/<fileName>.xml through addXMLBodyToForRes and returns the
   * XML. The first two bytes select the decoder: 3 uses the AMF3 reader, 0 the AMF0 reader, and
   * any other value returns null. Bodies without that header text skip decoding entirely.
   */
  public String writeAMFContentToFile(byte[] fileDataArray, String header, String path, String filenName, String pageNum)
  {
    String fileData = fileDataArray.toString();
    // in case of AMF we will need to create a separate file for every URL to view the XML data
    if(header.contains("Content-Type:application/x-amf"))
    {
      InputStream inputStream = new ByteArrayInputStream(fileDataArray);
      // readVersion consumes the two version bytes, so both decoders start after them, and
      // available() then reports only the remaining length.
      int version = readVersion(inputStream);
      boolean parsed = false;
      if (version == 3)//AMF3
      {
        AMF3Deserializer amf3Deserializer = null;
        try
        {
          amf3Deserializer = new AMF3Deserializer(inputStream, 1, inputStream.available(), scriptLog);
          parsed = amf3Deserializer.init();
        }
        catch (Exception e)
        {
          scriptLog.errorLog(className, "writeAMFContentToFile", "", "", "Exception found in Deserializing AMF 3 data packet.");
          scriptLog.stackTraceLog(className, "writeAMFContentToFile", "", "", "Exception in Deserializing AMF 3 data packet.", e);
        }
        // XML is written only when init reported success. A failed or throwing AMF3 parse leaves
        // the returned value undecoded.
        if (parsed)
        {
          StringBuffer xmlFileData = new StringBuffer();
          xmlFileData.setLength(0);
          xmlFileData = amf3Deserializer.getXmlData();
          fileData = xmlFileData.toString();
          addXMLBodyToForRes(path, filenName, pageNum, xmlFileData);
        }
      }
      else if(version == 0)
      {
        // Any exception from the AMF0 reader is logged, and the undecoded value is returned.
        AMFDeserializer amfDeserializer = null;
        try
        {
          amfDeserializer = new AMFDeserializer(new DataInputStream(inputStream));
          StringBuffer xmlFileData = new StringBuffer();
          xmlFileData.setLength(0);
          xmlFileData = amfDeserializer.getXMLData();
          fileData = xmlFileData.toString();
          addXMLBodyToForRes(path, filenName, pageNum, xmlFileData);
        }
        catch (Exception e)
        {
          scriptLog.errorLog(className, "writeAMFContentToFile", "", "", "Exception found in Deserializing AMF 0 data packet.");
          scriptLog.stackTraceLog(className, "writeAMFContentToFile", "", "", "Exception in Deserializing AMF 0 data packet.", e);
        }
      }
      else
      {
        // A body shorter than two bytes makes readVersion return -1, which also ends here with
        // null.
        return null;
      }
      
    }
    return fileData;
  }

  /**
   * Writes the decoded XML beside the body dump as <fileName>.xml in path; errors are logged and
   * printed.
   */
  public void addXMLBodyToForRes(String path, String fileName, String pageNum, StringBuffer fileData)
  {
    scriptLog.debugLog(className, "addXMLBodyToForRes", "", "", "Method called. pageNum = " + pageNum);
    
    scriptLog.debugLog(className, "addXMLBodyToForRes", "", "", "Method called. pageNum = " + pageNum);

    FileOutputStream fos = null;
    PrintStream ps = null;
    try
    {
      fos = new FileOutputStream(path + "/" + fileName + ".xml");
      ps = new PrintStream(fos);
      ps.print(fileData);
      ps.close();
      fos.close();
    }
    catch(Exception e)
    {
      scriptLog.stackTraceLog(className, "addXMLBodyToForRes", "", "", "Exception in creating the FileOutputStream obj or PrintStream for " + pageNum + ".xml file", e);
      e.printStackTrace();
    }
  }

  /**
   * Finishes the flow file and closes the streams, so it must run after the page generators. The
   * final think time comes from endTime minus prevEndTime and the last page's transaction end is
   * written. C scripts then get "}", while Java scripts get "return status;" followed by the
   * closing braces of execute and of the class.
   */
  public void onSessionEnd(double endTime)
  {
    scriptLog.debugLog(className, "onSessionEnd", "", "", "Method called.");

    // Example: an endTime of 5000 with prevEndTime 2000 gives a think time of "3".
    formatThinkTime(endTime - prevEndTime);
    appendPageThinkAPI();
    if(scriptType.equalsIgnoreCase("c"))
      flowPs.print("}\n");
    else
    {
      flowPs.print(ScriptFlowUtils.appendIndent(4) + "return status;\n");
      // In Java RMI mode, the methods from the prepared flowmethods file are inserted after
      // execute closes and before the class brace, so they become members of the generated class.
      if (!javaObjRmiStr.equals("Java RMI(Java)"))
      {
        flowPs.print(ScriptFlowUtils.appendIndent() + "}\n" + "}\n");
      }
      else
      {
        flowPs.print(ScriptFlowUtils.appendIndent() + "}\n");
        appendFlowMethodsToFile();
        ScriptUrlBean.writeToFile(wdir + "/url_info.list", vecForUrlInfo);
        flowPs.print("\n}"+"\n");
      }
    }
    
    // url_info.list goes into wdir, which by now is the dump directory of the flow.
    ScriptUrlBean.writeToFile(wdir + "/url_info.list", vecForUrlInfo);
    closeStream();
  }

  /**
   * Echoes the non-empty lines of a flowmethods file from a fixed folder in the user's home
   * directory into flowPs. The flow file path serves only as an existence check inside
   * writeFileDataToFlowFile.
   */
  private void appendFlowMethodsToFile()
  {        
     String srcFilePath = System.getProperty("user.home") + "/NFVirtualization/" + "flowmethods";
     String destFilePath = new String(scriptData.getWorkPath() + scriptPathStr + scriptData.getScriptName() + "/"  + scriptMain.scriptData.getFlowFile() + "." + scriptType.toLowerCase());
    writeFileDataToFlowFile(srcFilePath, destFilePath);
  }

  /**
   * Converts milliseconds to seconds text with up to three decimals, dropping trailing zeros. For
   * example, 2345.6 gives "2.346" and 1500 gives "1.5". A negative difference is made positive
   * first, so -1500 also gives "1.5".
   */
  private void formatThinkTime(double endTime)
  {
    scriptLog.debugLog(className, "formatThinkTime", "", "", "Method called.");
    if(endTime < 0)
    {
      endTime = Math.abs(endTime);
    }

    DecimalFormat format = new DecimalFormat("#.###");
    thinkTime = format.format(endTime / 1000);
  }

  /**
   * Writes the opening of each file. ps1 is the type file and gets "SCRIPT_TYPE=C" or
   * "SCRIPT_TYPE=JAVA" plus a version line; ps2 and ps3 get the init and exit templates; ps4 gets
   * two newlines. flowPs is written unconditionally, so it must already be open. C flows open
   * "void <flow>()", and Java flows open a class implementing NsFlow with an execute(NSApi) method
   * that sets nsApi, nsRMIUtils and status.
   */
  public void putHeaders(PrintStream ps1, PrintStream ps2, PrintStream ps3, PrintStream ps4, PrintStream NsFlowPs)
  {
    scriptLog.debugLog(className, "putHeaders", "", "", "Method Started");

    if(ps1 != null)
    {
      ps1.print("SCRIPT_TYPE=" + scriptType.toUpperCase() + "\nSCRIPT_VERSION=1.0");
    }

    if(scriptType.equalsIgnoreCase("c"))
    {
      flowPs.print(ScriptFlowUtils.getHeaders(scriptData.getFlowFile(), true, scriptMain.userName, scriptMain.scriptConfig.getValue("version"),javaObjRmiStr));
      flowPs.print("void " + scriptData.getFlowFile() + "()\n" + "{\n");

      if(ps2 != null)
      {
        ps2.print(ScriptFlowUtils.getDataForFile("init_script", true, scriptMain.userName, scriptMain.scriptConfig.getValue("version")));
      }

      if(ps3 != null)
      {
        ps3.print(ScriptFlowUtils.getDataForFile("exit_script", true, scriptMain.userName, scriptMain.scriptConfig.getValue("version")));
      }
    }
    else
    {
      flowPs.print(ScriptFlowUtils.getHeadersForJavaType(scriptData.getFlowFile(), scriptData.getScriptName(), true, scriptMain.userName, scriptMain.scriptConfig.getValue("version"),javaObjRmiStr));
      flowPs.print("public class " + scriptData.getFlowFile() + " implements NsFlow" + "\n" + "{\n");
      // In Java RMI mode, the fields and logging helpers are placed before execute, so the
      // generated class declares them once at its top.
      if(javaObjRmiStr.equals("Java RMI(Java)"))
        appendLogRespToFlow();
      // The execute body stays open: page methods append inside it, and onSessionEnd closes it.
      flowPs.print(ScriptFlowUtils.appendIndent() + "public int execute(NSApi nsApi)\n" + ScriptFlowUtils.appendIndent() + "{\n");
      flowPs.print(ScriptFlowUtils.appendIndent(4)  + "this.nsApi = nsApi;\n");
      flowPs.print(ScriptFlowUtils.appendIndent(4) + "nsRMIUtils = new NsRMIUtils(nsApi);\n");
      flowPs.print(ScriptFlowUtils.appendIndent(4) + "int status = 0;\n\n");
      
      if(ps2 != null)
      {
        ps2.print(ScriptFlowUtils.getDataForJavaTypeFile("init_script", scriptData.getScriptName(), true, scriptMain.userName, scriptMain.scriptConfig.getValue("version")));
      }

      if(ps3 != null)
      {
        ps3.print(ScriptFlowUtils.getDataForJavaTypeFile("exit_script", scriptData.getScriptName(), true, scriptMain.userName, scriptMain.scriptConfig.getValue("version")));
      }
      
      if(NsFlowPs != null)
      {
        NsFlowPs.print(ScriptFlowUtils.getDataForJavaTypeFile("NsFlow", scriptData.getScriptName(), true, scriptMain.userName, scriptMain.scriptConfig.getValue("version")));
      }
    }

    if(ps4 != null)
    {
      ps4.print("\n\n");
    }

  }
  
  /**
   * Emits an initMapper() method that configures the generated class's Jackson mapper. It sets
   * field-only visibility with getters hidden, no failure on empty beans, lenient parsing of
   * control characters and backslashes, indented output, a set of mix-in classes and default
   * typing. The mapper field itself is declared by appendLogRespToFlow.
   */
  private void createInitMaperMethod()
  {
    flowPs.print(ScriptFlowUtils.appendIndent() + "private void initMapper()" + "\n");
    flowPs.print(ScriptFlowUtils.appendIndent() + "{" + "\n");
    flowPs.print(ScriptFlowUtils.appendIndent(4) + "mapper.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);" + "\n");
    flowPs.print(ScriptFlowUtils.appendIndent(4) + "mapper.setVisibility(PropertyAccessor.GETTER, JsonAutoDetect.Visibility.NONE);" + "\n");
    flowPs.print(ScriptFlowUtils.appendIndent(4) + "mapper.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);" + "\n");
    flowPs.print(ScriptFlowUtils.appendIndent(4) + "mapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_CONTROL_CHARS, true);" + "\n");
    flowPs.print(ScriptFlowUtils.appendIndent(4) + "mapper.configure(JsonParser.Feature.ALLOW_BACKSLASH_ESCAPING_ANY_CHARACTER, true);" + "\n");
    flowPs.print(ScriptFlowUtils.appendIndent(4) + "mapper.setVisibility(PropertyAccessor.GETTER, Visibility.NONE);" + "\n");
    flowPs.print(ScriptFlowUtils.appendIndent(4) + "mapper.setVisibility(PropertyAccessor.FIELD, Visibility.ANY);" + "\n");
    flowPs.print(ScriptFlowUtils.appendIndent(4) + "mapper.enable(SerializationFeature.INDENT_OUTPUT);" + "\n");
    flowPs.print(ScriptFlowUtils.appendIndent(4) + "mapper.addMixIn(CXml.class, CXmlMixIn.class);" + "\n");
    flowPs.print(ScriptFlowUtils.appendIndent(4) + "mapper.addMixIn(CXml.class, MyCXml.class);" + "\n");
    flowPs.print(ScriptFlowUtils.appendIndent(4) + "mapper.addMixIn(CXmlAttributeIter.class, MyCXmlAttributeIter.class);" + "\n");
    flowPs.print(ScriptFlowUtils.appendIndent(4) + "mapper.addMixIn(CXmlAttribute.class, MyCXmlAttribute.class);" + "\n");
    flowPs.print(ScriptFlowUtils.appendIndent(4) + "mapper.addMixIn(AXml.class, MyAXml.class);" + "\n");
    flowPs.print(ScriptFlowUtils.appendIndent(4) + "mapper.addMixIn(RMIRequest.class, MyRMIRequest.class);" + "\n");
    flowPs.print(ScriptFlowUtils.appendIndent(4) + "mapper.addMixIn(RMICommand.class, MyRMICommand.class);" + "\n");
    flowPs.print(ScriptFlowUtils.appendIndent(4) + "mapper.addMixIn(RemoteObjectInvocationHandler.class, MyRemoteObjectInvocationHandler.class);" + "\n");
    flowPs.print(ScriptFlowUtils.appendIndent(4) + "mapper.addMixIn(InvocationHandler.class, MyRemoteObjectInvocationHandler.class);" + "\n");
    flowPs.print(ScriptFlowUtils.appendIndent(4) + "mapper.addMixIn(DXml.class, MyDXml.class);" + "\n");
    flowPs.print(ScriptFlowUtils.appendIndent(4) + "mapper.addMixIn(DXml.Flags.class, MyDXml.MyFlags.class);" + "\n");
    flowPs.print(ScriptFlowUtils.appendIndent(4) + "mapper.addMixIn(CXmlDataInterface.class, MyCXmlDataInterface.class);" + "\n");
    flowPs.print(ScriptFlowUtils.appendIndent(4) + "mapper.addMixIn(DXml.UpdateValue.class, MyDXml.MyUpdateValue.class);" + "\n");
    flowPs.print(ScriptFlowUtils.appendIndent(4) + "mapper.addMixIn(XsDateTime.class, MyXsDateTime.class);" + "\n");
    flowPs.print(ScriptFlowUtils.appendIndent(4) + "mapper.setVisibility(PropertyAccessor.IS_GETTER, JsonAutoDetect.Visibility.NONE);" + "\n");
    flowPs.print(ScriptFlowUtils.appendIndent(4) + "mapper.enableDefaultTyping();" + "\n");
    flowPs.print(ScriptFlowUtils.appendIndent() + "}" + "\n");  
  }

  /**
   * Emits logRequestResponseJSON, which in the generated script writes an object as
   * rep_<method>_<n>.json with the mapper. The directory is NS_WDIR/logs/TR<test
   * id>/ns_logs/req_rep/, with the current partition inserted after the test directory when
   * .curPartition yields one. Failures in the generated code are printed; errors while emitting
   * are logged.
   */
  private void createLogReqResJson()
  {
    try
    {
      flowPs.print(ScriptFlowUtils.appendIndent() + "private void logRequestResponseJSON(String methodName, Object object, int objNum)" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent() + "{" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(4) + "try" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(4) + "{" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(8) + "String partitionNum = NsRMIUtils.getPartitionNum(System.getenv(\"NS_WDIR\") + \"/logs/TR\" + nsApi.ns_get_testid() + \"/.curPartition\");" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(8) + "String reqResFilePath = \"\";" + "\n");
      // An empty partition number means the run has no partition level in its log path.
      flowPs.print(ScriptFlowUtils.appendIndent(8) + "if(partitionNum.equals(\"\"))" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(12) + "reqResFilePath = System.getenv(\"NS_WDIR\") + \"/logs/TR\" + nsApi.ns_get_testid() + \"/ns_logs/\" + \"req_rep/\";" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(8) + "else" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(12) + "reqResFilePath = System.getenv(\"NS_WDIR\") + \"/logs/TR\" + nsApi.ns_get_testid() + \"/\" + partitionNum + \"/ns_logs/\" + \"req_rep/\";" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(8) + "String jsonFileName = \"rep_\" + methodName + \"_\" + objNum + \".json\";" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(8) + "File jsonFileObj = new File(reqResFilePath+jsonFileName);" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(8) + "mapper.writeValue(jsonFileObj, object);" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(4) + "}" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(4) + "catch(Exception e)" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(4) + "{" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(8) + "System.out.println(\"Exception in converting response to Json, methodName = \" + methodName + \" , objNum = \" + objNum);" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(8) + "e.printStackTrace();" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(4) + "}" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent() + "}" + "\n");
    }
    catch (Exception e)
    {
      scriptLog.stackTraceLog(className, "createLogReqResJson", "", "", "Exception - ", e);
    }    
  }
  
  /**
   * Emits logRequestResponseXML, which writes an XML string as rep_<method>_<n>.xml, using the
   * same directory rule as the JSON helper.
   */
  private void createLogReqResXML()
  {
    try
    {
      flowPs.print(ScriptFlowUtils.appendIndent() + "private void logRequestResponseXML(String methodName, String xmlOutPut, int objNum)" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent() + "{" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(4) + "try" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(4) + "{" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(8) + "String partitionNum = NsRMIUtils.getPartitionNum(System.getenv(\"NS_WDIR\") + \"/logs/TR\" + nsApi.ns_get_testid() + \"/.curPartition\");" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(8) + "String reqResFilePath = \"\";" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(8) + "if(partitionNum.equals(\"\"))" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(12) + "reqResFilePath = System.getenv(\"NS_WDIR\") + \"/logs/TR\" + nsApi.ns_get_testid() + \"/ns_logs/\" + \"req_rep/\";" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(8) + "else" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(12) + "reqResFilePath = System.getenv(\"NS_WDIR\") + \"/logs/TR\" + nsApi.ns_get_testid() + \"/\" + partitionNum + \"/ns_logs/\" + \"req_rep/\";" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(8) + "String xmlFileName = \"rep_\" + methodName + \"_\" + objNum + \".xml\";" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(8) + "FileOutputStream fout = new FileOutputStream(reqResFilePath + xmlFileName);" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(8) + "fout.write(xmlOutPut.getBytes());" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(8) + "fout.close();" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(4) + "}" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(4) + "catch(Exception e)" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(4) + "{" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(8) + "System.out.println(\"Exception in converting response to XML methodName = \" + methodName + \" objNum = \" + objNum);" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(8) + "e.printStackTrace();" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(4) + "}" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent() + "}" + "\n");
    }
    catch (Exception e)
    {
      scriptLog.stackTraceLog(className, "createLogReqResXML", "", "", "Exception - ", e);
    }    
  }
  
  /**
   * Emits logResponseObject, which writes the object with Java serialization as
   * rep_<method>_<n>.obj in the same req_rep directory.
   */
  private void createLogResponseObjectMethod()
  {
    try
    {
      flowPs.print(ScriptFlowUtils.appendIndent() + "private void logResponseObject(String methodName, Object object, int objNum)" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent() + "{" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(4) + "try" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(4) + "{" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(8) + "String partitionNum = NsRMIUtils.getPartitionNum(System.getenv(\"NS_WDIR\") + \"/logs/TR\" + nsApi.ns_get_testid() + \"/.curPartition\");" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(8) + "String filePath = \"\";" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(8) + "if(partitionNum.equals(\"\"))" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(12) + "filePath = System.getenv(\"NS_WDIR\") + \"/logs/TR\" + nsApi.ns_get_testid() + \"/ns_logs/\" + \"req_rep/\";" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(8) + "else" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(12) + "filePath = System.getenv(\"NS_WDIR\") + \"/logs/TR\" + nsApi.ns_get_testid() + \"/\" + partitionNum + \"/ns_logs/\" + \"req_rep/\";" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(8) + "String fileName = \"rep_\" + methodName + \"_\" + objNum + \".obj\";" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(8) + "FileOutputStream fout = new FileOutputStream(filePath+fileName);" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(8) + "ObjectOutputStream out = new ObjectOutputStream(fout);" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(8) + "out.writeObject(object);" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(8) + "out.close();" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(8) + "fout.close();" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(4) + "}" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(4) + "catch(Exception e)" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(4) + "{" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(8) + "System.out.println(\"Exception in converting response to XML/Json methodName = \" + methodName + \" counter = \" + counter);" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(8) + "e.printStackTrace();" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(4) + "}" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent() + "}" + "\n");
    }
    catch (Exception e)
    {
      scriptLog.stackTraceLog(className, "createLogResponseObjectMethod", "", "", "Exception - ", e);
    }  
  }

  /**
   * Emits logResponse, which drives the three dump helpers. It does nothing while isLoadTest is
   * true. For a non-null object with debugFlag set, it increments counter, converts the object to
   * XML with XStream, and passes the same counter to logResponseObject and logRequestResponseXML,
   * so the .obj and .xml files of one response share a number. JSON is also written, but only when
   * the XML contains one specific class element.
   */
  private void createLogRequestResponse()
  {
    try
    {
      flowPs.print(ScriptFlowUtils.appendIndent()  + "private void logResponse(String methodName, Object object, int isToDumpXmlFormat)" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent()  + "{" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(4) + "try" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(4) + "{" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(8) + "if(isLoadTest)" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(12) + "return;" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(8) + "if((object != null ) && debugFlag)" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(8) + "{" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(12) + "counter++;" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(12) + "String xmlResp = xstream.toXML(object);" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(12) + "// Calling logResponseObject method to dump object in file" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(12) + "logResponseObject(methodName, object , counter);" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(12) + "// Calling logRequestResponseXML method to dump request/response in XML format." + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(12) + "logRequestResponseXML(methodName, xmlResp, counter);" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(12) + "if (xmlResp.contains(\"<com.censhare.support.xml.CXml>\"))\n");
      flowPs.print(ScriptFlowUtils.appendIndent(16) + "logRequestResponseJSON(methodName, object, counter);" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(12) + "\n"+"\n");
      flowPs.print(ScriptFlowUtils.appendIndent(8) + "}" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(4) + "}" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(4) + "catch(Exception e)" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(4) + "{" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(8) + "System.out.println(\"Exception in converting response to Json methodName = \" + methodName + \" counter = \" + counter);" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(8) + "e.printStackTrace();" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(4) + "}" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent()  + "}" + "\n\n");
    }
    catch (Exception e)
    {
      scriptLog.stackTraceLog(className, "createLogRequestResponse", "", "", "Exception - ", e);
    }    
  }
  
  /**
   * Emits the generated class's fields, then initMapper and the four logging helpers, separated by
   * blank lines. The generated isLoadTest starts true, so logResponse writes nothing unless the
   * script changes it.
   */
  private void appendLogRespToFlow()
  {
    try
    {
      flowPs.print(ScriptFlowUtils.appendIndent() + "int pageId = 0;"+"\n");
      flowPs.print(ScriptFlowUtils.appendIndent() + "private boolean isLoadTest = true;"+"\n");
      flowPs.print(ScriptFlowUtils.appendIndent() + "NsRMIUtils nsRMIUtils;"+"\n");
      flowPs.print(ScriptFlowUtils.appendIndent() + "boolean debugFlag = true;"+"\n");
      flowPs.print(ScriptFlowUtils.appendIndent() + "boolean isToReplaceQuotes = true;"+"\n");
      flowPs.print(ScriptFlowUtils.appendIndent() + "XStream xstream = new XStream();"+"\n");
      flowPs.print(ScriptFlowUtils.appendIndent() + "ObjectMapper mapper = new ObjectMapper();"+"\n\n");
      flowPs.print(ScriptFlowUtils.appendIndent() + "private int counter = 0; "+"\n\n");
      flowPs.print(ScriptFlowUtils.appendIndent() + "private NSApi nsApi = null; "+"\n\n");
     
      flowPs.print(ScriptFlowUtils.appendIndent() + "\n"+"\n");
      createInitMaperMethod();   
      flowPs.print(ScriptFlowUtils.appendIndent() + "\n"+"\n");
      createLogRequestResponse();
      flowPs.print(ScriptFlowUtils.appendIndent() + "\n"+"\n");
      createLogReqResJson();
      flowPs.print(ScriptFlowUtils.appendIndent() + "\n"+"\n");
      createLogReqResXML();
      flowPs.print(ScriptFlowUtils.appendIndent() + "\n"+"\n");
      createLogResponseObjectMethod();
      flowPs.print(ScriptFlowUtils.appendIndent() + "\n"+"\n");
    }
    catch (Exception e)
    {
      scriptLog.stackTraceLog(className, "appendLogRespToFlow", "", "", "Exception - ", e);
    }        
  }
  
  /**
   * Emits a code fragment, not a whole method, at deep indentation. The fragment writes `object`
   * to a temporary file with mapper, reads it back in 1024-byte chunks and deletes the file. When
   * isToReplaceQuotes is set, it stores the escaped text in data before printing it. It relies on
   * `object`, mapper and isToReplaceQuotes existing where it is placed.
   */
  private void createJsonDataString()
  {
    try
    {
      flowPs.print(ScriptFlowUtils.appendIndent(16) + "String[] arrLine = null;" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(16) + "String data = \"\";" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(16) + "try" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(16) + "{" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(20) + "File recorderFile = new File(\"//tmp//response_obj//\");" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(20) + "mapper.writeValue(recorderFile, object);" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(20) + "byte byteBuffer[] = new byte[1024];" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(20) + "StringBuffer sb = new StringBuffer();" + "\n\n");
      flowPs.print(ScriptFlowUtils.appendIndent(20) + "FileInputStream fis = null;" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(20) + "try" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(20) + "{" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(24) + "fis = new FileInputStream(recorderFile);" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(24) + "int noOfBytesRead = -1;" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(24) + "while ((noOfBytesRead = fis.read(byteBuffer)) != -1)" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(24) + "{" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(28) + "String data1 = new String(byteBuffer, 0, noOfBytesRead);" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(28) + "sb.append(data1);" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(24) + "}" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(20) + "}" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(20) + "catch(Exception ex)" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(20) + "{" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(24) + "ex.printStackTrace();" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(20) + "}" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(20) + "finally" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(20) + "{" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(24) + "try" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(24) + "{" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(28) + "if (fis != null)" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(32) + "fis.close();" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(28) + "if (recorderFile.exists())" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(32) + "recorderFile.delete();" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(24) + "}" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(24) + "catch (Exception ex)" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(24) + "{" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(28) + "ex.printStackTrace();" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(24) + "}" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(20) + "}" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(20) + "if (isToReplaceQuotes)" + "\n");
      // The generated line puts a backslash before every double quote, then turns a doubled
      // backslash before a quote back into one. So a"b becomes a\"b, and an already escaped a\"b
      // also ends as a\"b.
      flowPs.print(ScriptFlowUtils.appendIndent(24) + "data = sb.toString().replace(\"\\\"\", \"\\\\\\\"\").replace(\"\\\\\\\\\\\"\", \"\\\\\\\"\");               " + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(16) + "}" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(16) + "catch(Exception e)" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(16) + "{" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(20) + "e.printStackTrace();" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(16) + "}" + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(16) + "System.out.println(\"The json data \\n\");"  + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(16) + "System.out.println(data);" + "\n");
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  /**
   * Only sets curPageName from the URL. The comparison with lastPageName is just logged, so the
   * caller decides what counts as a new page.
   */
  public void markIfNewPage(String url)
  {
    scriptLog.debugLog(className, "markIfNewPage", "", "", "Method started. url = " + url);
    curPageName = scriptHash.getPageFromURL(url);
    scriptLog.debugLog(className, "markIfNewPage", "", "", "lastPageName = " + lastPageName + ", curPageName = " + curPageName);

  }

  /**
   * Before a flow is added to an existing script, asks the servlet for the script's page names and
   * stores each one in scriptHash.map with the value "1". A null list or any exception is logged,
   * and the map stays as it was.
   */
  public void getPageListMap()
  {
    try
    {
      ServletReport sr = new ServletReport();
      StringBuffer err = new StringBuffer();
      Vector vec = null;
      vec  = sr.getScriptFlowUtils(ScriptMain.urlCodeBase, "../NetstormServlet", scriptMain.getWorkspaceWithProfilePath(scriptMain.scriptData.getProfileName()), scriptMain.scriptData.getProjectName(), scriptMain.scriptData.getSubProjectName(), scriptMain.scriptData.getScriptName(), "", "", "", err, false).getAllPageNames();
      if(vec == null)
      {
        scriptLog.errorLog(className, "getPageListMap", "", "", "page vector is null.");
        return;
      }
      for(int i=0; i<vec.size(); i++)
      {
        String pName = vec.get(i).toString();
        scriptLog.debugLog(className, "getPageListMap", "", "", "adding existing page names in map. page Name = " + pName);
        scriptHash.map.put(pName, "1");
      } 
      
    }
    catch(Exception e)
    {
      scriptLog.stackTraceLog(className, "getPageListMap", "", "", "Exception in getting page list. ", e);
    }
  }
  
  /**
   * Cuts a trailing extension longer than seven characters down to six. "page.abcdefgh" has eight
   * characters after the dot and becomes "page.abcdef", while "index.html" is returned unchanged.
   */
  public String checkForExtension(String url)
  {
    scriptLog.debugLog(className, "checkForExtension", "", "", "Method Called. fileName = " + url);
    
    int pos = url.lastIndexOf(".");
    
    if(pos != -1 && (url.length() - (pos + 1)) > 7)
    {
      scriptLog.debugLog(className, "checkForExtension", "", "", "File extension is too long. file extension = " + url.substring(pos + 1, url.length()));
      url = url.substring(0, pos + 1 + 6);
    }
    return url;
  }

  /**
   * Generates the HTTP pages from httpMshAl in capture order. The first kept message of a page
   * becomes the main URL written by appendMidPart. Later messages become INLINE_URLS entries
   * through appendEmbUrl until shouldSplit reports a new page; the page is then closed and the
   * same message is retried as the next main URL. Each message's body is dumped, its headers are
   * collected for the page's header file, and its url info is recorded. Returns false only if
   * double-slash cleanup throws; other exceptions are printed and true is returned.
   */
  public boolean onPageStart(Dispatch dispatch, ScriptChangedUrl scriptChangedUrl)
  {
    try
    { 
      boolean fileRenamed = false;

      scriptMain.progressBar.setLabelMsg("Creating script. It may take few minutes ...");
      scriptMain.progressBar.setVisible(true);

      int pageStartOfUrl = 0;
      int countUrl = httpMshAl.size();
      scriptLog.debugLog(className, "onPageStart", "", "", "The no of url available = " + countUrl);
      // One message is expected to be the main URL and the rest inline; for example, 6 messages
      // give a numEmbUrl of 5.
      numEmbUrl = countUrl - 1;
      scriptLog.debugLog(className, "onPageStart", "", "", "number of url = " + countUrl);
           
      StringBuffer dumpListFileData = new StringBuffer();
      ScriptParseMainFile scriptParseMainFile = null;
      isMainUrl = true;

      maxEndTime = 0;
      int redirectionDepth = 0;
      int urlIdx = 0;
      HTTPResponseData httpResponseData = null;
      HTTPRequestData httpRequestData = null;
      HTTPMessge httpMessge = null;

      for (int i = 0; i < countUrl; i++)
      {
        httpMessge = httpMshAl.get(i);
        // A pair missing either side is skipped before any counter changes, so numEmbUrl still
        // counts it.
        httpResponseData = httpMessge.getHttpResponseData();
        httpRequestData = httpMessge.getHttpRequsetData();

        // Handling for getting data for NON HTTP things
        if(httpResponseData == null || httpRequestData == null)
        {
          continue;
        }

        String host = "";
        String cookie = "";
        // The body stays empty unless the method is POST, so other methods never carry a body into
        // the script.
        byte[] body = "".getBytes();
        String headerEntries = "";
        boolean isRedirect = false;
        String redirectUrl = "";
        if(isRedirect)
        {
          redirectionDepth++;
          scriptLog.debugLog(className, "onPageStart", "", "", "Redirect URL = " + redirectUrl);
        }
        else
        {
          redirectionDepth = 0;
          scriptLog.debugLog(className, "onPageStart", "", "", " URL does not redirect.");
        }
        
        // A fresh record is made per message, marked main or inline by the value of isMainUrl at
        // this point.
        scriptUrlInfo = new ScriptUrlInfo();
        scriptUrlInfo.setUrlType(isMainUrl);
        scriptUrlInfo.setRedirectionDepth(redirectionDepth);
 

        String method = httpRequestData.getMethod();

        if(method.equalsIgnoreCase("POST"))
        {
          try
          {
            body = httpRequestData.getBody();
            String reqBody = new String(body).trim();
          }
          catch(RuntimeException re)
          {
            re.printStackTrace();
          }                    
        }
  
        String strUrl = "";
        
        String url = httpRequestData.getURL();
        
        try
        {
          strUrl = scriptRecordUtils.replaceDoubleSlashToSingle(url);
        }
        catch (Exception ex)
        {
          ex.printStackTrace();
          scriptLog.stackTraceLog(className, "onPageStart", "", "", "Exception in getting the Content Object", ex);
          return false;
        }

        // Filtered URLs and CONNECT tunnels produce nothing. For an inline message, numEmbUrl
        // drops by one. For a main URL, isMainUrl stays true, so the next kept message becomes the
        // page's main URL instead.
        if(scriptRecordUtils.isFiltered(strUrl) || method.equalsIgnoreCase("CONNECT"))
        {
          scriptLog.errorLog(className, "onPageStart", "", "", "get filtered url. Url = " + strUrl + ", METHOD=" + method);
          if(isMainUrl)
            scriptLog.errorLog(className, "onPageStart", "", "", "get main url is filtered. Url = " + strUrl);
          else
            numEmbUrl--;
          continue;
        }

        // Before a new main URL is named, the previous page's transaction end and think time are
        // written under the old curPageName. The vecForUrlInfo check skips this for the first page
        // of the run.
        if(isMainUrl)
        {
          scriptLog.debugLog(className, "onPageStart", "", "", "Think time of URL = " + strUrl + "Think time = " + thinkTime);
          if(vecForUrlInfo.size() > 0)
          {
            scriptLog.debugLog(className, "onPageStart", "", "", "Think time of URL = " + strUrl + "Think time = " + thinkTime);
            appendPageThinkAPI();
          }
          markIfNewPage(strUrl);
          lastPageName = curPageName;
        }

        scriptLog.debugLog(className, "onPageStart", "", "", "URL before calling the parseFileNameAndPath. URL = " + strUrl);
        scriptParsingData = null;
        // Decides where this URL's body is dumped. isCheckParsed reports whether a dump file is
        // wanted, and isParsed later reports whether the URL was rewritten for the changed-URL
        // list.
        scriptParsingData = ScriptUtilsBean.parseFileNameAndPath(strUrl, wdir, curPageName, mapForDump);
        boolean parseNeeded = scriptParsingData.isCheckParsed(); 
        scriptLog.debugLog(className, "onPageStart", "", "", "URL after calling the parseFileNameAndPath. URL = " + strUrl);
        scriptLog.debugLog(className, "onPageStart", "", "", "parseFileNameAndPath method is returning = " + parseNeeded);
        
        
        byte[] fileData = null;
        try 
        {
          // The response content is turned into bytes with the platform charset. If that fails, an
          // inline URL gets an empty body and a main URL gets a short placeholder text.
          fileData = httpResponseData.getRespContent().getBytes();
        }
        catch(Exception en)
        {
          en.printStackTrace();
          scriptLog.stackTraceLog(className, "onPageStart", "", "", "Exception in converting Variant to array for the URL = " + strUrl, en);
          scriptLog.debugLog(className, "onPageStart", "", "", "Exception in converting Variant to array for the url, so creating the empty file. URL = " + strUrl);
          if(!isMainUrl)
          {
            fileData = "".getBytes();
          }
          else
          {
            fileData = "Can not get the data for this File".getBytes();
          }
        }

        String headerCleaned = new String();

        String requestLine = httpRequestData.getRequestLine();

        // For every message of the current page, accumulates a "--Request" block with the request
        // line and headers, a "--Response" block and a "----" separator. onPageStop writes this as
        // the page's header file, and the split path resets it.
        dumpListFileData.append("--Request\n");
        dumpListFileData.append(requestLine +"\r\n");
        // The headers come back in a HashMap, so their order in the dump and in the script follows
        // the map's iteration, not the capture.
        HashMap headerkeyVal = scriptMain.scriptUtils.getHeadersInKeyVal(httpRequestData.getReqHeaders());
        Set headerset = headerkeyVal.keySet();
        Iterator itr = headerset.iterator();
        int cookieCount = 0;
        while(itr.hasNext())
        {
          String key = (String) itr.next();
          String val = (String) headerkeyVal.get(key);
          scriptLog.debugLog(className, "onPageStart", "", "", "the name of header = " + key + " and value of header = " + val);
          dumpListFileData.append(key + ":" + val + "\r\n");
          // The Host value is kept for the changed-URL entries and for inline URLs; an inline
          // message without one is dropped further down.
          if(key.equalsIgnoreCase("Host"))
          {
            host = val;
            scriptLog.debugLog(className, "onPageStart", "", "", "The host name = " + host);
          }
          // Cookie headers are joined with ";" and skip the HEADER= output, because
          // appendMainUrlData or appendEmbUrl emits them once as a COOKIE= argument. For example,
          // "a=1" and "b=2" give "a=1;b=2".
          if(key.equalsIgnoreCase("Cookie"))
          {
            if(cookie.equals(""))
              cookie = cookie + val;
            else
              cookie = cookie + ";" + val; 
            
            scriptLog.debugLog(className, "onPageStart", "", "", "get cookie data. counter = " + cookieCount);
            cookieCount++;
            continue;
          }
          
          // Each of these standard headers is left out of the script unless its recording option
          // is on; the names are compared with exact case here.
          if(key.equals("Host") && !scriptMain.scriptData.isRecordingHostHeader() || key.equals("User-Agent") && !scriptMain.scriptData.isRecordingUserAgentHeader() ||
             key.equals("Accept-Encoding") && !scriptMain.scriptData.isRecordingAcceptEncodingHeader() || key.equals("Keep-Alive") && !scriptMain.scriptData.isRecordingKeepAliveHeader() ||
             key.equals("Referer") && !scriptMain.scriptData.isRecordingRefererHeader() || key.equals("Accept") && !scriptMain.scriptData.isRecordingAcceptHeader() ||
             key.equals("Connection") && !scriptMain.scriptData.isRecordingConnectionHeader())
          {
            continue;
          }
            
          String keyVal = key + ":" + val;
          // Two forms of the same header list are built. headerEntries is one line of "HEADER=..."
          // items, each followed by ", ", for inline entries. headerCleaned puts each item on its
          // own indented line, starting with ",\n", for the main URL.
          headerEntries = headerEntries + "\"HEADER=" +  scriptMain.scriptUtils.escapeStr(keyVal) + "\", ";
          headerCleaned = headerCleaned + ",\n" + ScriptFlowUtils.appendIndent(indent) + "\"HEADER="+  scriptMain.scriptUtils.escapeStr(keyVal) + "\"";
        }

        scriptLog.debugLog(className, "onPageStart", "", "", "Buffer value for header for detail file = " + headerEntries);
        String responseLine = httpResponseData.getResponseLine();

        dumpListFileData.append("--Response\n");
        // Response headers are listed only when both the request line and the response line are
        // present; otherwise the exchange is marked as aborted.
        if(!requestLine.equals("") && !responseLine.equals(""))
        {
          HashMap headerkeyVal1 = scriptMain.scriptUtils.getHeadersInKeyVal(httpResponseData.getRespHeader());
          Set headerset1 = headerkeyVal1.keySet();

          Iterator itr1 = headerset1.iterator();
          while(itr1.hasNext())
          {
            String key = (String) itr1.next();
            String val = (String) headerkeyVal1.get(key);
            dumpListFileData.append(key + ":" + val + "\r\n");
            scriptLog.debugLog(className, "onPageStart", "", "", "the name of header in the response = " + key + " and value of header = " + val);
          }
        }
        else
        {     
          scriptLog.debugLog(className, "onPageStart", "", "", "Getting Aborted result for url = " + strUrl);
          dumpListFileData.append("Response Header: Aborted" + "\n");
        }
        dumpListFileData.append("----" + "\n\n");

        if (isMainUrl)
        {
          
          // The capture timestamp is divided by 1,000,000 before appendComments compares it with
          // the recorded comment times.
          appendMidPart(method, strUrl, headerCleaned, body, i, isRedirect, cookie, redirectUrl, httpMessge.getTimeStamp()/1000000);
          // appendComments has already printed the split comment, so it is cleared here to keep it
          // from repeating on the next page.
          commentToAdd.delete(0, commentToAdd.length());
          // A changed-URL entry is written only when the URL was both wanted for dumping and
          // rewritten. Its page number, pageId + 1, matches this page's page_N.txt file.
          if(scriptParsingData.isParsed() && parseNeeded)
          {
            scriptChangedUrl.setUrlToList((pageId + 1) + "", scriptData.getFlowFile() + "." + scriptType.toLowerCase(), host.trim(), scriptRecordUtils.getURL(strUrl), scriptParsingData.getUrlForFile());
          }
          else
          {
            scriptLog.debugLog(className, "onPageStart", "", "", "The url is not paresed so no need to add in changed_url.txt file");
          }
        }
        else
        {
          // For an inline message, shouldSplit decides whether it starts a new page. When it does,
          // its comment is queued and the message is handled again as a main URL after the page
          // closes.
          Object shouldSplit[] = shouldSplit(curPageName, null , httpMessge, headerEntries, isPrevRedirected);
          if(((Boolean)shouldSplit[0]).booleanValue())
          {
            isSplit = true;
            pageStartOfUrl = 0;
            commentToAdd.append(shouldSplit[1].toString());            
          }
          else
          {
            if(!requestLine.equals("") && !host.equals(""))
            {
              // pageStartOfUrl stays 0 until the INLINE_URLS keyword has been printed for this
              // page. The keyword therefore appears once before the first inline entry, and again
              // after a split resets the flag.
              if(pageStartOfUrl == 0)
              {
                pageStartOfUrl = 1;
                flowPs.print("," + "\n" + ScriptFlowUtils.appendIndent(indent) + "INLINE_URLS");
              }

              appendEmbUrl(strUrl, isRedirect, requestLine, host, cookie, headerEntries, body, redirectUrl, i);
              if(scriptParsingData.isParsed() && parseNeeded)
              {
                scriptChangedUrl.setUrlToList((pageId + 1) + "", scriptData.getFlowFile() + "." + scriptType.toLowerCase(), host.trim(), scriptRecordUtils.getURL(strUrl), scriptParsingData.getUrlForFile());
              }
              else
              {
                scriptLog.debugLog(className, "onPageStart", "", "", "The url is not paresed so no need to add in changed_url.txt file");
              }
            }
            else
            {
              scriptLog.errorLog(className, "onPageStart", "", "", "request Line and host name is empty. URL data ignored. url = " + strUrl);
              numEmbUrl--;
              continue;
            }
          }
           
          isPrevRedirected = isRedirect;
        }
           
        // During a split nothing is dumped yet, because the same message is reprocessed and dumped
        // as the next page's main URL.
        if(parseNeeded && !isSplit)
        {
          String pPath = wdir + "/" + scriptParsingData.getParsedPath();
          String fName = scriptParsingData.getParsedFileName();
          
          // addDumpDirForRename returns two flags: whether the dump file was created, and whether
          // an existing dump had to be renamed, which later triggers
          // renameDumpPathInScriptUrlInfo.
          Boolean[] boolArr = rptUtilsBean.addDumpDirForRename(pPath, fName, fileData, curPageName);
          boolean ret = boolArr[0];
          fileRenamed = boolArr[1];
          
          // The request headers in headerCleaned decide whether the body is treated as AMF; the
          // returned text is not used here.
          writeAMFContentToFile(fileData, headerCleaned, pPath, fName, curPageName);

          if(ret == false)
          {
            scriptLog.errorLog(className, "onPageStart", "", "", "can not create the file for the url = " + strUrl);
          }
          else if( (isMainUrl && (!isMainUrlRedirect)) || (isMainUrlRedirect && (!isRedirect)) )
          {
            // The root path is recorded once per page, for the last hop of the main URL. That is
            // either a main URL that did not redirect, or the first non-redirecting message after
            // a redirecting main URL, whose unparsed path then becomes the root.
            String rootPath = "";
            if(isMainUrlRedirect)
            {
              scriptHash.setRootPath(scriptParsingData.getUnParsedPath());
              rootPath = scriptHash.getRootPath();
            }
            else
            {
              rootPath = scriptHash.getRootPath();
            }

            scriptLog.debugLog(className, "onPageStart", "", "", "last redirected url for the main url = " + strUrl);
            
            // ScriptParseMainFile is built only when inline URLs are expected; onPageStop then
            // updates the main dump's embedded URLs through it.
            if(numEmbUrl != 0)
            {
              scriptLog.debugLog(className, "onPageStart", "", "", "In the isParseNeededForOldMainUrl check");
              scriptParseMainFile = new ScriptParseMainFile(pPath, scriptParsingData.getParsedFileName(), host.trim(), scriptParsingData.getUnParsedPath(), rootPath);           
            }
            String urlDump = pageId + 1 + "," + curPageName + "," + scriptParsingData.getUnParsedPath() + "," + host.trim() + "," + rootPath + "," + scriptParsingData.getUrlForFile();
            
            isMainUrlRedirect = false;
            
            scriptUrlInfo.setRootPath(rootPath);
          }
        }
          
        // Updating the ScriptUrlInfo Object
        scriptUrlInfo = scriptRecordUtils.updateUrlInfoObject(scriptUrlInfo, strUrl, curPageName, urlIdx, host, scriptParsingData, httpMessge);

        try
        {
          // A renamed dump directory changes the paths in records already in vecForUrlInfo, so
          // those records are updated before this message's record is added.
          if(fileRenamed)
          {
            scriptRecordUtils.renameDumpPathInScriptUrlInfo(vecForUrlInfo, scriptParsingData);
          }
        }
        catch(Exception ex)
        {
          ex.printStackTrace();
        }
        urlIdx++;
        // Every message after the first kept one on a page is inline until a split sets isMainUrl
        // back to true.
        isMainUrl = false;

        // On a split, the page collected so far is closed with its header dump, and the dump list
        // and ScriptParseMainFile are reset. Then --i makes the loop revisit this message as the
        // next page's main URL. numEmbUrl is recomputed as the messages after it; for example, 10
        // messages split at index 4 leave 5 inline candidates (indexes 5 to 9).
        if(isSplit)
        {
          scriptLog.debugLog(className, "onPageStart", "", "", "In isSplit. pageID  = " + pageId + ", urlId = " + i + ", url = " + strUrl + ", curPageName = " + curPageName + ", numEmbUrl = " + numEmbUrl);
          // This intermediate value is only logged before numEmbUrl is overwritten below.
          numEmbUrl -= countUrl - i;
          scriptLog.debugLog(className, "onPageStart", "", "", "In isSplit. numEmbUrl after removing remaining urls = " + numEmbUrl);
          onPageStop(scriptParseMainFile, dumpListFileData);
          dumpListFileData.setLength(0);
          numEmbUrl = countUrl - i - 1;
          scriptLog.debugLog(className, "onPageStart", "", "", "In isSplit. remaining numEmbUrls = " + numEmbUrl + ", Totel count = " + countUrl + ", urlId = " + i);
          scriptParseMainFile = null;
          isMainUrl = true;          
          urlIdx = 0;
          isSplit = false;
          --i;
        }
        else
        {
          // Each record is stored with a 1-based running number; for example, the third kept
          // message is serialized with 3.
          vecForUrlInfo.add(scriptUrlInfo.toString(vecForUrlInfo.size() + 1));
        }
      }

      // The last page is closed here, because inside the loop only a split closes a page.
      onPageStop(scriptParseMainFile, dumpListFileData);
      return true;
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    
    return true;
  }

  /**
   * Returns the first line of the trimmed header text; for example, "GET /a HTTP/1.1\nHost: h"
   * gives "GET /a HTTP/1.1".
   */
  private String getRequestLine(String reqHeader)
  {
    reqHeader = reqHeader.trim();
    String requestLine = reqHeader.split("\n")[0];
    return requestLine;
  }
  
  /**
   * Closes the current page. The main dump file is updated first. Then, only if appendMidPart
   * opened an ns_web_url call, the header dump is written as page_<pageId + 1>.txt and
   * appendLowerPart closes the call and increments pageId, so the file number matches the page.
   */
  public void onPageStop(ScriptParseMainFile scriptParseMainFile, StringBuffer scriptParseHtmlMainPage)
  {
    scriptLog.debugLog(className, "onPageStop", "", "", "Method called.");
  
    if(scriptParseMainFile != null)
     scriptParseMainFile.updateUrlOfEmbeddedUrlsOfMainURLDumpFile();

    if(newPageFound)
    {
      addPageHdrsToFiles(pageId + 1, scriptParseHtmlMainPage.toString());
      appendLowerPart();
    }
  }

  /**
   * Writes the queued split comment after a "//page <name>" marker, then every recorded user
   * comment earlier than pageStartTimeInSec, moving counterForComment past each one printed. For
   * example, comments at 100 and 250 with a page start of 200 print only the first and set the
   * counter to 1; a later page starting at 300 prints the second. A non-numeric comment time stops
   * the scan for this page.
   */
  private void appendComments(long pageStartTimeInSec)
  {
    try
    {
      if(commentToAdd.length() > 0)
        flowPs.print((scriptType.equalsIgnoreCase("java") ? ScriptFlowUtils.appendIndent(4) : ScriptFlowUtils.appendIndent()) + "//page " + curPageName + commentToAdd + "\n");
      
      for(int i = counterForComment ; i < scriptData.scriptListForComment.size(); i++ )
      {
        Object[] commentData = (Object[]) scriptData.scriptListForComment.get(i);
        scriptLog.debugLog(className, "appendComments", "", "", "The comment time and the pageStartTimeInSec = " + commentData[0] + "   " + pageStartTimeInSec);
        if((Long.parseLong(commentData[0].toString()) < pageStartTimeInSec))
        {
          flowPs.print(scriptType.equalsIgnoreCase("java") ? ScriptFlowUtils.appendIndent(4) : ScriptFlowUtils.appendIndent(0));
          flowPs.print(commentData[1].toString().trim() + "\n");
          counterForComment = i + 1;
        }            
      }
      
    }
    catch(NumberFormatException ne)
    {
      scriptLog.stackTraceLog(className, "appendComments", "", "", "Exception in adding comment", ne);
    }     
  }

  /**
   * Returns a two-element array: a Boolean saying whether the message starts a new page, and the
   * comment text for that split. When shouldAutoSplit does not split, the result is false with an
   * empty comment.
   */
  private Object[] shouldSplit(String pageName, Dispatch dispatch , HTTPMessge httpMessge, String headerCleaned, boolean isPrevRedirected)
  {
    scriptLog.debugLog(className, "shouldSplit", "", "", "Method called.");
    
    Object[] retObj = new Object[2];
    String comment = "";

    // An auto-split verdict from scriptRecordUtils is returned unchanged, with its comment in the
    // second slot.
    Object[] autoSplitDetails = scriptRecordUtils.shouldAutoSplit(pageName, httpMessge, dispatch, headerCleaned, isPrevRedirected);
    if (((Boolean)autoSplitDetails[0]).booleanValue() == true)
      return autoSplitDetails;
    
    if(pageSplitLimit == 0)
    {
      retObj[0] = new Boolean(false);
      retObj[1] = comment;
      return retObj;
    }

    retObj[0] = new Boolean(false);
    retObj[1] = comment;
    return retObj;
    
  }
 
  /**
   * Reads the first two bytes of the stream as a big-endian unsigned number; for example, 0x00
   * 0x03 gives 3. Too few bytes give -1. The bytes are consumed from the caller's stream.
   */
  public int readVersion(InputStream is)
  {
    DataInputStream din = new DataInputStream(is);
    int version = -1;
    
    try
    {
      version = din.readUnsignedShort();
    }
    catch(IOException e)
    {
      e.printStackTrace();
    }
    
    return version;
  }
  
  /**
   * Opens the page's call in the flow file and leaves it open so inline entries can follow. It
   * writes queued and timed comments, an optional start transaction, then ns_web_url with the page
   * name, the URL and a METHOD for non-GET requests. Main-URL headers, redirect and cookie
   * arguments, real-browser arguments and a POST body follow. It sets newPageFound so onPageStop
   * knows a closing is owed.
   */
  private void appendMidPart(String method, String url, String headers, byte[] reqBody, int i, boolean isRedirect, String cookie,String redirectUrl, long startTs)
  {
    scriptLog.debugLog(className, "appendMidPart", "", "", " Main url =" + url + ", method=" + method + ", urlId=" + i + ", isRedirect=" + isRedirect + ", redirectUrl=" + redirectUrl);
    
    String reqData = new String(reqBody);
    String methodStr = "";

    appendComments(startTs);
    newPageFound = true;
    
    // GET is the default method, so no METHOD argument is written for it.
    if(method.equals("GET"))
    {
      methodStr = "";
    }
    else
    {
      methodStr = ",\n" + ScriptFlowUtils.appendIndent(indent) + "\"METHOD=" + method + "\"";
    }
    
    // C scripts call the API directly. Java scripts call it through nsApi, keep the result in
    // status, and sit one indent deeper.
    if(scriptType.equals("c"))
    {
      if(scriptData.isAddTransaction())
      {
        flowPs.print(ScriptFlowUtils.appendIndent());
        flowPs.print("ns_start_transaction(\"" + curPageName + "\");" + "\n");
      }
      flowPs.print(ScriptFlowUtils.appendIndent());
        flowPs.print("ns_web_url (\"" + curPageName + "\",\n" + 
                   ScriptFlowUtils.appendIndent(indent) + "\"URL=" + scriptMain.scriptUtils.escapeStr(url) + "\"" + methodStr);
    }
    else
    {
      if(scriptData.isAddTransaction())
      {
        flowPs.print(ScriptFlowUtils.appendIndent(4));
        flowPs.print("status = nsApi.ns_start_transaction(\"" + curPageName + "\");" + "\n");
      }
      flowPs.print(ScriptFlowUtils.appendIndent(4));
        flowPs.print("status = nsApi.ns_web_url (\"" + curPageName + "\",\n" + 
                   ScriptFlowUtils.appendIndent(indent) + "\"URL=" + scriptMain.scriptUtils.escapeStr(url) + "\"" + methodStr);
    }
    
    if(!headers.equals(""))
    {
      flowPs.print(headers);
    }
    
    // appendMainUrlData reads numEmbUrl, which onPageStart has already set for this page.
    appendMainUrlData(isRedirect, cookie, redirectUrl);

    appendRealBrowserData();
    
    // Only a non-empty POST body is written. The formatter gets the page, the URL index and true
    // to mark a main URL; appendEmbUrl passes false.
    if(!reqData.equals("") && method.equals("POST"))              
    {                  
      StringBuffer strBuf = httpRequsetBodyFormatter.formatReqBody(headers, reqBody, curPageName, pageId, i, true);                              
       
      if(scriptType.equalsIgnoreCase("c"))
        flowPs.print("," + "\n" + strBuf);
      else 
        flowPs.print("," + "\n" + ScriptFlowUtils.appendIndent() + strBuf);
    }
  }
  
  /**
   * Writes the redirect and cookie arguments for the main URL. REDIRECT=YES and LOCATION are
   * written only when the page also has inline URLs, but isMainUrlRedirect is set for any redirect
   * so that onPageStart takes the root path from a later hop.
   */
  private void appendMainUrlData(boolean isRedirect,String cookie,String redirectUrl)
  {
    scriptLog.debugLog(className, "appendMainUrlData", "", "", "Appending main url with isRedirect=" + isRedirect + ", redirectUrl=" + redirectUrl);
    String redirectData = "";
    
    if(isRedirect)
    {
      if(numEmbUrl > 0)
      {
        String tempRedirectData = ",\n" + ScriptFlowUtils.appendIndent(indent) + "\"REDIRECT=YES\"";
        scriptLog.debugLog(className, "appendMainUrlData", "", "", "Appending tempRedirect" + tempRedirectData);
        
        redirectUrl = scriptRecordUtils.replaceDoubleSlashToSingle(redirectUrl);
        URL urlObj = null;
        try 
        {
          urlObj = new URL(redirectUrl);
        }
        catch(MalformedURLException me)
        {
          scriptLog.stackTraceLog(className, "appendMainUrlToDetail", "", "", "Exception in URL creation for the redirect URL = " + redirectUrl, me);
        }
        String urlFile = urlObj.getFile();
        
        scriptLog.debugLog(className, "appendMainUrlData", "", "", "Appending tempRedirect" + tempRedirectData);
        
        redirectData = tempRedirectData + ",\n" + ScriptFlowUtils.appendIndent(indent) + "\"LOCATION=" + scriptMain.scriptUtils.escapeStr(urlFile) + "\"";
      }
      isMainUrlRedirect = true;
    }
    flowPs.print(redirectData);
    
    if(!cookie.equals(""))
    {
      // The cookie string gathered from the request headers is reshaped by getCookieForTheMainUrl
      // before being escaped into the COOKIE argument.
      String newCookie = scriptRecordUtils.getCookieForTheMainUrl(cookie);
      flowPs.print(", \n" + ScriptFlowUtils.appendIndent(indent) + "\"COOKIE=" + scriptMain.scriptUtils.escapeStr(newCookie) + "\"");
    }
  }
  
  /**
   * Adds the real-browser arguments when isRealBrowser is set: page load wait time, browser
   * profile, HAR log directory, display id and rename flag, each on its own line. An empty profile
   * or HAR directory value is written as NA. The last argument has no trailing comma, because
   * later output starts with its own.
   */
  private void appendRealBrowserData()
  {
    scriptLog.debugLog(className, "appendMainUrlData", "", "", "Method called. The isRealBrowser value = " + isRealBrowser);
    if(isRealBrowser)
    {
      flowPs.print(",\n" + ScriptFlowUtils.appendIndent(indent) + "\"PageLoadWaitTime=" + scriptData.getPageLoadWaitTime() + "\"," + "\n");
      
      if(scriptData.getbrowserUserProfileText().equals(""))
        flowPs.print(ScriptFlowUtils.appendIndent(indent) + "\"BrowserUserProfile=NA\"," +"\n");
      else
        flowPs.print(ScriptFlowUtils.appendIndent(indent) + "\"BrowserUserProfile=" + scriptData.getbrowserUserProfileText() + "\"," + "\n");
      
      if (scriptData.getHarLogDir().equals("")){
        flowPs.print(ScriptFlowUtils.appendIndent(indent) + "\"HarLogDir=" + "NA" + "\"," + "\n");
      }else{
      flowPs.print(ScriptFlowUtils.appendIndent(indent) + "\"HarLogDir=" + scriptData.getHarLogDir() + "\"," + "\n");
      }
      flowPs.print(ScriptFlowUtils.appendIndent(indent) + "\"VncDisplayId=" + scriptData.getVncDisplayId() + "\"," + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(indent) + "\"HarRenameFlag=" + scriptData.getHarRenameFlag() + "\"");
    }
  }
  
  /**
   * Writes one inline entry and closes it with END_INLINE. The entry holds the URL, then optional
   * REDIRECT and LOCATION, METHOD for non-GET, VERSION=1.0 for anything other than HTTP/1.1,
   * COOKIE, the header items and a body. The request line must split on spaces into at least three
   * parts, with the method first and the protocol third.
   */
  private void appendEmbUrl(String strUrl, boolean isRedirect, String requestLine, String host, String cookie, String headers, byte[] reqBody, String redirectUrl, int urlId)
  {
    String reqData = new String(reqBody);
    
    scriptLog.debugLog(className, "appendEmbUrl", "", "", "Method Called. strUrl = " + strUrl + ", isRedirect = " + isRedirect + ", hostName = " + host + ", cookie = " + cookie + ", body = " + reqData + ", redirectUrl = " + redirectUrl);
    
    String methodStr = "";
    String versionStr = "";
    
    int inlineIndent = 4;
    
    // Inline entries sit one level deeper than main-URL arguments: indent + 4 in Java (12) and
    // indent + indent in C (8).
    String inlineUrlBuffer = ",\n" + (scriptType.equalsIgnoreCase("java") ? ScriptFlowUtils.appendIndent( indent + 4) : ScriptFlowUtils.appendIndent(indent +indent))+ "\"URL=" + scriptMain.scriptUtils.escapeStr(strUrl) + "\", ";
    
    String[] reqLine = requestLine.split(" "); 
    
    if(!reqLine[0].equalsIgnoreCase("GET"))
      methodStr = "\"METHOD=" + reqLine[0] + "\"" + ", ";
    
    // For example, "GET /a.png HTTP/1.0" gives no METHOD item and adds VERSION=1.0.
    if(!reqLine[2].equalsIgnoreCase("HTTP/1.1"))
      versionStr = "\"VERSION=1.0\", ";
    
    String redirectData = "", locationData = "";
    if(isRedirect)
    {    
      redirectData = "\"REDIRECT=YES\", ";
      
      redirectUrl = scriptRecordUtils.replaceDoubleSlashToSingle(redirectUrl);
      URL url = null;
      try 
      {
        url = new URL(redirectUrl);
      }
      catch(MalformedURLException me)
      {
        scriptLog.stackTraceLog(className, "appendEmbUrl", "", "", "Exception in URL creation for the redirect URL = " + redirectUrl, me);
      }
      String urlFile = url.getFile();
      
      locationData = " \"LOCATION=" + scriptMain.scriptUtils.escapeStr(urlFile) + "\", "; 
      // A redirect target with an empty path drops both REDIRECT and LOCATION.
      if(urlFile.equals(""))
      {
        locationData = "";
        redirectData = "";
      }                           
    }               

    flowPs.print(inlineUrlBuffer + redirectData + locationData + methodStr + versionStr);
    if(!cookie.equals(""))
    {
      String newCookieData = scriptRecordUtils.getCookieForTheMainUrl(cookie);
      flowPs.print("\"COOKIE=" + scriptMain.scriptUtils.escapeStr(newCookieData) + "\"" + ", ");
    }   
    // headers is headerEntries, whose items already end with ", ".
    flowPs.print(headers);
      
    // Any non-empty body is written here regardless of method. It is followed by a comma, a
    // newline and a four-column indent before END_INLINE.
    if(!reqData.equals("") )  
    {                               
      StringBuffer strBuf = httpRequsetBodyFormatter.formatReqBody(headers, reqBody, curPageName, pageId, urlId, false);                                  
            
      flowPs.print("\n");
      flowPs.print(strBuf + "," + "\n" + ScriptFlowUtils.appendIndent(inlineIndent));   
    }
    flowPs.print("END_INLINE");    
  }
  
  /**
   * Ends the open ns_web_url call with ");" on its own line, clears newPageFound and advances
   * pageId; only onPageStop calls it.
   */
  private void appendLowerPart()
  {
    flowPs.print("\n" + (scriptType.equalsIgnoreCase("c") ? ScriptFlowUtils.appendIndent() : ScriptFlowUtils.appendIndent(4)));
   
    flowPs.print(");\n\n");
    newPageFound = false;    
    pageId++;
  }
  
  /**
   * Writes the end of the current page: an end transaction for curPageName when transactions are
   * on, and, for Java scripts with an empty mode string, a page think time using thinkTime.
   * onPageStart calls it before renaming the page, so it names the page that just ended. C scripts
   * get no think-time call here.
   */
  private void appendPageThinkAPI()
  {
    if(scriptType.equalsIgnoreCase("c"))
    {  
      if(scriptData.isAddTransaction())
      {
        flowPs.print(ScriptFlowUtils.appendIndent());
        flowPs.print("ns_end_transaction(\"" + curPageName + "\", NS_AUTO_STATUS);" + "\n");
      }
    }
    else
    {
      if(scriptData.isAddTransaction())
      {
        flowPs.print(ScriptFlowUtils.appendIndent(4));
        flowPs.print("status = nsApi.ns_end_transaction(\"" + curPageName + "\", NS_AUTO_STATUS);" + "\n");
      }
    
      if (javaObjRmiStr.equals(""))
        flowPs.print(ScriptFlowUtils.appendIndent(4) + "status = nsApi.ns_page_think_time(" + thinkTime + ");"  + "\n\n");             
    }
  }
    
  /**
   * Flushes and then closes the output streams. typePs, initPs, flowPs and exitPs are used without
   * a null check, while NsFlowPs and NsRMIUtilsPs are checked because only some modes open them.
   * Any exception is logged and stops the remaining closes.
   */
  public void closeStream()
  {
    scriptLog.debugLog(className, "closeStrem", "", "", "Method called.");
    try
    {
      typePs.flush();
      initPs.flush();
      flowPs.flush();
      exitPs.flush();
      if(NsFlowPs!=null)
        NsFlowPs.flush();
      
      if(NsRMIUtilsPs!=null)
        NsRMIUtilsPs.flush();
     
      typePs.close();
      initPs.close();  
      flowPs.close();  
      exitPs.close(); 
      if(NsFlowPs!=null)
        NsFlowPs.close();  
      
      if(NsRMIUtilsPs!=null)
        NsRMIUtilsPs.close();
      
    }
    catch(Exception iee)
    {
      scriptLog.stackTraceLog(className, "closeStrem", "", "", "Exception in closing the Stream", iee);
    }
  }

  /**
   * Builds the script from a pcap file and returns whether that succeeded. It starts the session
   * for an existing or a new script, parses the capture according to javaObjRmiStr and runs the
   * matching generator. It then closes the changed-URL streams, finishes the files with
   * onSessionEnd, writes a default run-logic file for new scripts and produces the dump Page.html.
   * Returns false when session start, parsing or page generation fails.
   */
  public boolean stopRecording(String pcapFilePath) 
  {
    ScriptFlowData fData = new ScriptFlowData();
    scriptMain.progressBar.setLabelMsg("Stopping recording ...");
    scriptMain.progressBar.setVisible(true);
    scriptLog.debugLog(className, "stopRecording", "", "", "Method Called.");

    // Wall-clock milliseconds taken before any generation; onSessionEnd subtracts prevEndTime from
    // this value.
    double endTime = new Date().getTime();
    scriptMain.enableDisable(3);
    
    scriptUtils.appendToTxtArea("Stopping recording ...", scriptData);
    boolean ret ;
    // The existing-page list is loaded before onSessionStartForFlow, so scriptHash already holds
    // the names that are in the script.
    recordToExistedScript = scriptData.isRecordToExistedScript();
    if(recordToExistedScript)
    {
      getPageListMap();
      ret = onSessionStartForFlow(scriptData.getScriptName(), scriptData.getFlowFile());
    }
    else
    {
      
      // fData is filled only for new scripts, because only they get a default run-logic file at
      // the end.
      if(scriptType.equalsIgnoreCase("c"))
      {
        fData.setScriptType("C");
      }
      else
      {
        fData.setScriptType("JAVA");
      }
      fData.setProjName(scriptData.getProjectName());
      fData.setSubProjName(scriptData.getSubProjectName());
      fData.setScriptName(scriptData.getScriptName());
      Vector allFlowNameVec = new Vector();
      allFlowNameVec.add(scriptData.getFlowFile());
      fData.setAllFlowNames(allFlowNameVec);
      fData.setScriptAbsolPath(wdir + scriptData.getScriptName());
      
      ret = onSessionStart(scriptData.getScriptName(), scriptData.getFlowFile());
    }
            
    // A failed session start returns false before the capture is parsed.
    if(!ret)
    {   
      scriptLog.errorLog(className, "stopRecording", "", "", "Error in calling onSessionStart()");
      return false;
    }

    scriptMain.progressBar.setLabelMsg("Creating script. It may take few minutes ...");
    scriptMain.progressBar.setVisible(true);

    scriptUtils.appendToTxtArea("Creating script. It may take few minutes.", scriptData);
    NetStormPcapDumpParser parser = null;
    try            
    {
      // Java RMI mode reads no capture; its flow body comes from prepared files in
      // onPageStartJavaRMI.
      if(!javaObjRmiStr.equals("Java RMI(Java)"))
      {
         parser = new NetStormPcapDumpParser(pcapFilePath,null);
         if(javaObjRmiStr.equals("Java Over HTTP"))
         {
           httpMshAl = parser.generateRequestResponseWithHeader();
         }
         else
         {
           rmiMsgAl = parser.generateRMIReqResList();
         }
      }
    }
    catch(Exception e)
    {
      scriptLog.stackTraceLog(className, "stopRecording", "", "", "Exception in parsing the pcap file", e);
      scriptUtils.appendExceptionToTxtArea(e, scriptData);
      return false;
    }
    // Changed-URL data goes to temp/<flow>/ inside the script directory.
    String dir = scriptData.getWorkPath() + scriptPathStr
      + scriptData.getScriptName() + "/temp/" + scriptData.getFlowFile() + "/";
    ScriptChangedUrl scUrl = new ScriptChangedUrl(scriptLog, dir);
    boolean ri = true;
    // The same mode tests as above pick the generator, so a mode that did not fill a list never
    // reaches the method that reads that list.
    if(javaObjRmiStr.equals("Java Over HTTP"))
    {
      ri = onPageStart(null, scUrl);
      if(!ri)
      {           
        return false;
      }
    }
    else if (javaObjRmiStr.equals("Java RMI(Java)"))
    {
      scriptLog.debugLog(className, "stopRecording", "", "", "The protocol type = Java RMI(Java)");   
      if(!onPageStartJavaRMI())
      {
        scriptLog.debugLog(className, "stopRecording", "", "", "Error occurs while creating flow file.");
        return false;
      }
    }
    else
    {
      if(!onpageStartForRMI())
      {        
        return false;
      }
      
    }
    try 
    { 
      scriptLog.debugLog(className, "stopRecording", "", "", "Stopping analyzer");
    }
    catch (Exception ias)
    {
      scriptLog.stackTraceLog(className, "stopRecording", "", "", "Exception in Stoping IEAnalyzer", ias);
      scriptUtils.appendExceptionToTxtArea(ias, scriptData);
      
      scriptLog.errorLog(className, "run", "", "", "Recording Can not be stopped successfully");
      JOptionPane.showMessageDialog(ScriptMain.getFrameObj(), "Error in stopping browser, click ok to save script.", "ERROR", JOptionPane.ERROR_MESSAGE);
    
      scriptUtils.appendToTxtArea("Error in stopping browser.", scriptData);
      return true;
    }
    
    try
    {
      // The changed-URL streams are closed only when both exist, and before the flow is finished.
      if(scUrl.fos != null && scUrl.ps != null)
      {
        scUrl.fos.close();
        scUrl.ps.close();
      }
    }
    catch(Exception e)
    {
       scriptLog.stackTraceLog(className, "stopRecording", "", "", "Exception in closeing the stream for the changed_url.txt", e);
    }
    // onSessionEnd runs after every generator has written, since it closes the generated function
    // and the streams.
    onSessionEnd(endTime);
    if(!recordToExistedScript)
    {
      new RunLogic().createDefaultRunLogicFile(fData);
    }
    // wdir now names the flow's dump directory, where Page.html is written from the page dumps; a
    // failure is only logged.
    ScriptPagesHtml scPages = new ScriptPagesHtml(wdir, scriptData.getScriptName());
    if(!scPages.writeDataToPage())
    {
      scriptLog.errorLog(className, "stopRecording", "", "", "dump/Page.html file can not be created");
    }
    return true;
  }
  
  /**
   * Java RMI mode. Wraps the lines of a prepared flow.java from the user's home folder in a try
   * block inside the generated execute method, appends the matching catch, then copies the
   * prepared responses directory into the script. Returns false if an exception reaches this
   * method.
   */
  private boolean onPageStartJavaRMI()
  {       
    scriptLog.debugLog(className, "onPageStartJavaRMI ", "", "", "Method called.");
    try
    {               
      String srcFilePath = System.getProperty("user.home") + "/NFVirtualization/" + "flow.java";
      String destFilePath = new String(scriptData.getWorkPath() + scriptPathStr + scriptData.getScriptName() + "/"  + scriptMain.scriptData.getFlowFile() + "." + scriptType.toLowerCase());
     
      // The try opener is printed before the copied lines and the catch after them, so the braces
      // of the generated method match.
      flowPs.print(ScriptFlowUtils.appendIndent(4) + "try" + "\n" + ScriptFlowUtils.appendIndent(4) + "{");
      
      writeFileDataToFlowFile(srcFilePath, destFilePath);
      
      appendLowerPartOfRMI();
      
      copyRespDirToScript();
      
      scriptLog.debugLog(className, "onPageStartJavaRMI ", "", "", "File copied successfully.");
    }
    catch(Exception e)
    {
      scriptLog.stackTraceLog(className, "stopRecording", "", "", "Exception occurs while copying file.", e);
      return false;
    }
  return true;
  }

  /**
   * Echoes each non-empty line of the source file into flowPs, preceded by a newline. The
   * destination path is only checked for existence, and if either file is missing nothing is
   * written. While echoing, it pairs each ns_jrmi_sub_step_start line with the next
   * "//response=responses/" line and records a url info entry for that call.
   */
  private void writeFileDataToFlowFile(String srcFilePath, String destFilePath)
  {       
    try
    {
      scriptLog.debugLog(className, "onPageStartJavaRMI ", "", "", "The source and dest. file = " + srcFilePath + "  **  " + destFilePath);
      File srcFile = new File(srcFilePath);
      File destFile = new File(destFilePath);
      String sCurrentLine = "";
      int appendFileFlag = 0;
      String callName = "";
      
      if(!srcFile.exists() || !destFile.exists())
      {
        scriptLog.debugLog(className, "onPageStartJavaRMI ", "", "", "The file does not exists. file Name = " + srcFile + ", " + destFile);
        return;
      }
    
      FileInputStream fis = new FileInputStream(srcFile);
      BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
      while ((sCurrentLine = reader.readLine()) != null)
      {
        if(!sCurrentLine.equals(""))
        flowPs.print("\n" + sCurrentLine); 
       
        if(!sCurrentLine.equals(""))
        {
          // After a sub-step start, lines are only echoed until its response marker is found; a
          // second sub-step start before that marker is not recognised.
          if(appendFileFlag != 0)
          {
            if(sCurrentLine.contains("//response=responses/"))
            {
              // Skipping the 11 characters of "//response=" leaves the path from "responses/"
              // onward, so "//response=responses/r1.obj" is recorded as "../../responses/r1.obj".
              String filePath = sCurrentLine.substring(sCurrentLine.indexOf("//response=responses/") + 11).trim();
              updateUrlInfoList("../../" + filePath,callName);
              appendFileFlag = 0;
              callName = "";
            }
            continue;
          }
          if(sCurrentLine.contains("ns_jrmi_sub_step_start("))
          {
            // The offset of 24 covers the 23-character call prefix plus the opening quote, and the
            // end stops one character before ");", dropping the closing quote. For example,
            // ns_jrmi_sub_step_start("login"); yields login.
            callName = sCurrentLine.substring(sCurrentLine.indexOf("ns_jrmi_sub_step_start(") + 24, sCurrentLine.indexOf(");") - 1);
            appendFileFlag = 1;
          }
        }
      }
    }
    catch(Exception e)
    {
      System.out.println("Exception occurs + " + e);
    }
  }

  /**
   * Copies the prepared responses directory from the user's home folder into the script directory
   * with commons-io; a missing source is only logged.
   */
  private void copyRespDirToScript()
  {      
    scriptLog.debugLog(className, "copyRespDirToScript ", "", "", "Method called.");
    
    File srcDirectory = new File(System.getProperty("user.home") + "/NFVirtualization/" + "responses");
    File destDirectory = new File(scriptData.getWorkPath() + scriptPathStr + scriptData.getScriptName() + "/"  + "responses");
    
    try 
    {
      if(srcDirectory.exists())
      {
        FileUtils.copyDirectory(srcDirectory, destDirectory);
      }
      else
      {
        scriptLog.debugLog(className, "copyRespDirToScript ", "", "", "The file does not exists src = " + srcDirectory.exists() + " Dest = " + destDirectory.exists());
      }
    } 
    catch (Exception e) 
    {
      scriptLog.stackTraceLog(className, "stopRecording", "", "", "Exception occurs while copying response directory.", e);
    }
  }
  
  private void appendLowerPartOfRMI()
  {
    flowPs.print(getLowerPartOfRmi().toString());
  }
  
  /**
   * Builds the text that ends the try block opened in onPageStartJavaRMI and adds a catch that
   * prints the exception.
   */
  private StringBuffer getLowerPartOfRmi()
  {
    StringBuffer retBuff = new StringBuffer();
    retBuff.append("\n" + ScriptFlowUtils.appendIndent(4) + "}" + "\n");
    retBuff.append(ScriptFlowUtils.appendIndent(4) + "catch(Exception ex)" + "\n");
    retBuff.append(ScriptFlowUtils.appendIndent(4) + "{" + "\n");
    retBuff.append(ScriptFlowUtils.appendIndent(8) + "System.out.println(\"Exception in RMI\");" + "\n");
    retBuff.append(ScriptFlowUtils.appendIndent(8) + "ex.printStackTrace();" + "\n");
    retBuff.append(ScriptFlowUtils.appendIndent(4) + "}" + "\n");    
        
   return retBuff;
  }


  /**
   * RMI capture mode. Writes one call for each captured request whose payload is a Java
   * serialization stream and skips the others. Any exception ends generation and returns false.
   */
  private boolean onpageStartForRMI()
  {
    scriptLog.debugLog(className, "onpageStartForRMI", "", "", "Method Called");
    try
    {
      int urlCount = rmiMsgAl.size();
      scriptLog.debugLog(className, "onpageStartForRMI", "", "", "Total page count = " + urlCount);
      for(int cnt = 0; cnt < urlCount ; cnt++)
      {    
        RMIMessage rmiMessge = rmiMsgAl.get(cnt);
        RMIRequest rmiReq = rmiMessge.getRmiRequest();
        RMIResponse rmiRes = rmiMessge.getRmiResponse();

        // ISO-8859-1 maps each byte to one character and back unchanged, so getDataType sees the
        // original bytes.
        if(getDataType(new String(rmiReq.getRequestData(), java.nio.charset.StandardCharsets.ISO_8859_1)) == DATA_SJO)
        {
          createPageForRequest(rmiReq, rmiRes, rmiMessge.getTimeStamp()/1000000);         
        }
      }
    }
    catch(Exception e)
    {
      scriptLog.debugLog(className, "onpageStartForRMI", "", "", "Excetion occured in writing file." + e);
      return false;
    }
    
   return true;
  }
  
  /**
   * Writes one ns_jrmi_call. Pending user comments earlier than the call time are printed first.
   * The call follows, with an optional RMI_SERVER, the object id fields, the operation, the method
   * hash and a BODY from getBodyInCavInclude; then come the response dump, the url info and the
   * header file. getBodyInCavInclude, dumpResponseData and createHeaderFiel all read rmiPageCount
   * before it is incremented, so the third call (count 2) gets call_2, response_2 and page_3.txt.
   */
  private void createPageForRequest(RMIRequest rmiReq, RMIResponse rmiRes, long pageStartTimeInSec)
  {
    scriptLog.debugLog(className, "createPageForRequest", "", "", "Method Called");

    // The first call is named "call", and later ones "call_1", "call_2" and so on.
    String callName = "call" + (rmiPageCount == 0 ? "" : "_" + rmiPageCount);

    for (int j = counterForComment; j < scriptData.scriptListForComment.size(); j++)
    {
      Object[] commentData = (Object[]) scriptData.scriptListForComment.get(j);
      scriptLog.debugLog(className, "appendComments", "", "", "The comment time and the pageStartTimeInSec = " + commentData[0] + "   " + pageStartTimeInSec);
      long commentTime = Long.parseLong(commentData[0].toString());
      
      System.out.println("comment time is:" + commentTime);
      System.out.println("page  time is:"+ pageStartTimeInSec);
      
      if ((commentTime < pageStartTimeInSec))
      {
        flowPs.print(scriptType.equalsIgnoreCase("java") ? ScriptFlowUtils.appendIndent(4) : ScriptFlowUtils.appendIndent(0));
        flowPs.print(commentData[1].toString().trim() + "\n");
        counterForComment = j + 1;
      }
    }
        
    flowPs.print(ScriptFlowUtils.appendIndent() + "ns_jrmi_call(\"" + callName + "\"," + "\n");

    // RMI_SERVER is written only when a server is configured.
    if (!scriptData.getRmiServer().trim().equals(""))
    {
      flowPs.print(ScriptFlowUtils.appendIndent(indent) + "\"RMI_SERVER=" + scriptData.getRmiServer().trim() + "\"," + "\n");
    }
    
    flowPs.print(ScriptFlowUtils.appendIndent(indent) + "\"ObjectId.ObjectNum=" +  rmiReq.getObjectId().trim() + "\"," + "\n");
    flowPs.print(ScriptFlowUtils.appendIndent(indent) + "\"ObjectId.UId.Number=" +  rmiReq.getNumber().trim() + "\"," + "\n");
    flowPs.print(ScriptFlowUtils.appendIndent(indent) + "\"ObjectId.UId.Time=" +  rmiReq.getTime().trim() + "\"," + "\n");
    flowPs.print(ScriptFlowUtils.appendIndent(indent) + "\"ObjectId.UId.Count=" +  rmiReq.getCount().trim() + "\"," + "\n");
    flowPs.print(ScriptFlowUtils.appendIndent(indent) + "\"Operation=" +  rmiReq.getOperationId().trim() + "\"," + "\n");
    flowPs.print(ScriptFlowUtils.appendIndent(indent) + "\"MethodHash=" +  rmiReq.getMethodHasg().trim() + "\"," + "\n");
    // getBodyInCavInclude runs while the call text is being printed, so the request body file is
    // written before the response dump.
    flowPs.print(ScriptFlowUtils.appendIndent(indent) + "\"BODY=" +  getBodyInCavInclude(rmiReq,callName) + "\"" + "\n" + ScriptFlowUtils.appendIndent() + ");" + "\n\n");
    
    dumpResponseData(rmiRes, callName);
  
    createHeaderFiel(rmiReq, rmiRes);

    // The call's capture time in milliseconds; onSessionEnd measures the last think time from it.
    prevEndTime = pageStartTimeInSec;
    rmiPageCount++;

   }

  /**
   * Writes the call and response identifiers as headers/page_<rmiPageCount + 1>.txt in the flow's
   * dump directory, using the "--Call", "--Response", "----" layout. The path is rebuilt from the
   * work path rather than from wdir.
   */
  private void createHeaderFiel(RMIRequest rmiReq, RMIResponse rmiRes)
  {
    String pageNum = "page_" + (rmiPageCount + 1) + ".txt";
    String fullPath = "headers/" + pageNum;

    StringBuffer headerBuf = new StringBuffer();
    
    headerBuf.append("--Call" + "\n");
    headerBuf.append("ObjectId.ObjectNum = " + rmiReq.getObjectId().trim() + "\n");
    headerBuf.append("ObjectId.UId.Number = " + rmiReq.getNumber().trim() + "\n");
    headerBuf.append("ObjectId.UId.Time = " + rmiReq.getTime().trim() + "\n");
    headerBuf.append("ObjectId.UId.Count = " + rmiReq.getCount().trim() + "\n");
    headerBuf.append("Operation = " + rmiReq.getOperationId().trim() + "\n");
    headerBuf.append("MethodHash = " + rmiReq.getMethodHasg().trim() + "\n");
    
    headerBuf.append("--Response" + "\n");
    headerBuf.append("Status = " + rmiRes.getStatus().trim() + "\n");
    headerBuf.append("UId.Number = " + rmiRes.getNumber().trim() + "\n");
    headerBuf.append("UId.Time = " + rmiRes.getTime().trim() + "\n");
    headerBuf.append("UId.Count = " + rmiRes.getCount().trim() + "\n" + "----");
    
    String fullDumpPath = scriptData.getWorkPath() + scriptPathStr + scriptData.getScriptName() +  "/dump/" + scriptMain.scriptData.getFlowFile() + "/" + fullPath ; 
    dumpBinaryBody(headerBuf.toString().getBytes(), fullDumpPath);

  }
  /**
   * Quotes and indents multi-line XML for a script argument. The first line gets a leading double
   * quote, every later line gets the appendIndent(appendIndent) prefix, and only the last line has
   * no trailing newline. For example, "<a>\n<b/>" becomes a quote, "<a>", a newline, the indent
   * and "<b/>".
   */
  private String getXmlIndentData(String substring, int appendIndent)
  {
    scriptLog.debugLog(className, "getXmlIndentData", "", "", "Method called");
    StringBuffer xmlData = new StringBuffer();
    String[] xmllines = substring.split("\n");
    for (int x = 0; x < xmllines.length; x++)
    {
      if (x == 0)
      {
        if (xmllines.length == 1)
        {
          xmlData.append("\"" + xmllines[x]);
        }
        else
        {
          xmlData.append("\"" + xmllines[x] + "\n");
        }
      }
      else if (x != (xmllines.length) - 1)
      {
        xmlData.append(ScriptFlowUtils.appendIndent(appendIndent) + xmllines[x] + "\n");
      }
      else
      {
        xmlData.append(ScriptFlowUtils.appendIndent(appendIndent) + xmllines[x]);
      }
    }
    
    return xmlData.toString();
  }  
    
  /**
   * Dumps the response of the current call under dump/<flow>/jrmi_response_data/ and records its
   * location via updateUrlInfoList. Non-serialized data is stored as the raw .obj. A serialized
   * object is also converted to XML; when that works, the .xml is stored beside the .obj and
   * becomes the recorded path. Exceptions are printed, and the url info is still recorded.
   */
  private void dumpResponseData(RMIResponse rmiRes, String callName)
  {
    scriptLog.debugLog(className, "dumpResponseData", "", "", "Method Called");
    String responseName = "response" + (rmiPageCount == 0 ? "" : "_" + rmiPageCount);
    // The millisecond timestamp keeps file names from colliding between calls with the same name,
    // as in response_1_<flow>_<millis>.obj.
    String dir = "jrmi_response_data/" + responseName + "_" + scriptData.getFlowFile() + "_" + System.currentTimeMillis() +".obj";
    String dumpPath = dir;
    
    try
    {
      // Dump binary data; if it is a serialized java object, also dump its XML form
      String fullDumpPath = scriptData.getWorkPath() + scriptPathStr + scriptData.getScriptName() +  "/dump/" + scriptMain.scriptData.getFlowFile() + "/" + dir;
    if (getDataType(new String(rmiRes.getResponseData(), java.nio.charset.StandardCharsets.ISO_8859_1).trim()) != DATA_SJO)
    {      
      scriptLog.debugLog(className, "dumpResponseData", "", "", "Body is not seraialized java object.");
      dumpBinaryBody(rmiRes.getResponseData(), fullDumpPath);
    }
    else
    {
      scriptLog.debugLog(className, "dumpResponseData", "", "", "Body is seraialized java object.");
      NSJavaObjectUtility nsJavaObj = new NSJavaObjectUtility(2);
      byte[] serializeData = null;      
      StringBuffer bigData = new StringBuffer();
      serializeData = nsJavaObj.getObjectBasedType(2, rmiRes.getResponseData(), bigData);
      
        if(serializeData != null)
        {
          scriptLog.debugLog(className, "dumpResponseData", "", "", "Body is converted to XML format");          
          // The XML file reuses the .obj name with the extension swapped.
          String xmlFileName =  dir.substring(0, dir.lastIndexOf(".")) + ".xml";
          dumpPath = xmlFileName;
          dumpBinaryBody(serializeData, scriptData.getWorkPath() + scriptPathStr + scriptData.getScriptName() +  "/dump/" + scriptMain.scriptData.getFlowFile() + "/" + xmlFileName);
          
          dumpBinaryBody(rmiRes.getResponseData(), fullDumpPath);
      }
      else
      {
           scriptLog.debugLog(className, "getBodyInCavInclude", "", "", "Body can not be converted to XML format");
           dumpBinaryBody(rmiRes.getResponseData(), fullDumpPath);
      }  
    }  
    }
    catch (Exception e)
    {
      e.printStackTrace();
      scriptLog.debugLog(className, "getBodyInCavInclude", "", "", "Exception occurs due conversion process = " + e);      
    }    
    
    updateUrlInfoList(dumpPath, callName);

  }
  
  /**
   * Adds a url info line for an RMI call, treated as a main URL named after the call; for example,
   * page "call_1" with URL "/call_1". Both the dump path and the file path point at val. It is
   * serialized with index 0, unlike the running number onPageStart uses.
   */
  private void updateUrlInfoList(String val, String callName)
  {
    ScriptUrlInfo newScriptUrlInfo = new ScriptUrlInfo();
    newScriptUrlInfo.setUrlType(true);
    newScriptUrlInfo.setPageName(callName);
    newScriptUrlInfo.setUrl("/" + callName);
    newScriptUrlInfo.setInlineUrlId(0);
    newScriptUrlInfo.setDumpPath(val);
    newScriptUrlInfo.setUrlFilePath(val);

    vecForUrlInfo.add(newScriptUrlInfo.toString(0));
  }
  
  /**
   * Writes the request body of the current call to jrmi_call_data/ under the script directory and
   * returns the BODY text. Non-serialized data, or a serialized object that cannot be converted,
   * returns "$CAVINCLUDE_NOPARAM$=" plus the relative file path. A convertible object returns its
   * XML, quoted and indented by getXmlIndentData. A failed write or any exception returns "".
   */
  private String getBodyInCavInclude(RMIRequest rmiReq, String callName)
  {
    scriptLog.debugLog(className, "getBodyInCavInclude", "", "", "Method Called");

    try
    {
      // The relative path is what goes into the include reference; fullPath adds the work path to
      // it for writing.
      String destFilePath = "jrmi_call_data/" + callName + "_" + scriptData.getFlowFile() + "_" + System.currentTimeMillis() + "." + "obj";
      String fullPath = scriptData.getWorkPath() + scriptPathStr + scriptData.getScriptName() + "/" + destFilePath;

      if (getDataType(new String(rmiReq.getRequestData(), java.nio.charset.StandardCharsets.ISO_8859_1).trim()) != DATA_SJO)
      {
        scriptLog.debugLog(className, "getBodyInCavInclude", "", "", "Body is not seraialized java object.");
        boolean flag = dumpBinaryBody(rmiReq.getRequestData(), fullPath);

        return flag == true ? ("$CAVINCLUDE_NOPARAM$=" + destFilePath) : "";
      }
      else
      {
        scriptLog.debugLog(className, "getBodyInCavInclude", "", "", "Body is seraialized java object.");
        NSJavaObjectUtility nsJavaObj = new NSJavaObjectUtility(2);
        byte[] serializeData = null;
        StringBuffer bigData = new StringBuffer();
        serializeData = nsJavaObj.getObjectBasedType(2, rmiReq.getRequestData(), bigData);

        if (serializeData != null)
        {
          scriptLog.debugLog(className, "getBodyInCavInclude", "", "", "Body is converted to XML format");

          getXmlIndentData(new String(serializeData), 4);
          boolean flag = dumpBinaryBody(rmiReq.getRequestData(), fullPath);
          if (flag)
          {
            return getXmlIndentData(new String(serializeData), 4);
          }
          else
          {
            return "";
          }

        }
        else
        {
          scriptLog.debugLog(className, "getBodyInCavInclude", "", "", "Body can not be converted to XML format");
          // write body in file and return with cavinclude file path
          boolean xx = dumpBinaryBody(rmiReq.getRequestData(), fullPath);
          if (xx)
          {
            scriptLog.debugLog(className, "getBodyInCavInclude", "", "", "Body can not be dumped to file");
            return "$CAVINCLUDE_NOPARAM$=" + destFilePath;
          }
          else
          {
            return "";
          }
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      scriptLog.debugLog(className, "getBodyInCavInclude", "", "", "Exception occurs due conversion process = " + e);
      return "";

    }
  }

  /**
   * Classifies a payload. A Java serialization stream is recognised by its first two bytes.
   * Otherwise the payload is binary as soon as any byte is below 0x09, and ASCII if none is. Since
   * Java bytes are signed, every byte from 0x80 to 0xFF is negative and counts as binary. Input
   * shorter than two bytes makes readShort throw, which returns DATA_ASCII.
   */
  private int getDataType(String bigData)
  {
    try
    {
      byte[] bigDataInBytes = bigData.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
      int asciiCount = 0;
      int nonAsciiCount = 0;

      ByteArrayInputStream bis = new ByteArrayInputStream(bigDataInBytes);
      DataInputStream dis = new DataInputStream(bis);
      // For example, "AB\n" starts with 0x4142, not the magic value, and all its bytes are text,
      // so the result is DATA_ASCII.
      short magicNum = dis.readShort();
      // java serialization stream magic number
      if (magicNum == (short) 0xACED)
        return DATA_SJO;

      dis.close();
      bis.close();
      for (int bigDataCount = 0; bigDataCount < bigDataInBytes.length; bigDataCount++)
      {
        byte valInByte = bigDataInBytes[bigDataCount];
        if (valInByte < 0x09)
        {
          // if binary then return 2
          return DATA_BINARY;
        }
        // Tab, line feed, form feed and carriage return count as text. Other control bytes such as
        // 0x0B or 0x1F are tallied separately but still give DATA_ASCII.
        if (valInByte == 0x09 || valInByte == 0x0A || valInByte == 0x0C || valInByte == 0x0D)
        {
          asciiCount++;
          continue;
        }
        if (valInByte >= 0x20 && valInByte <= 0x7E)
        {
          asciiCount++;
        }
        else
        {
          nonAsciiCount++;
        }
      }
      // if ascii return 0
      return DATA_ASCII;
    }
    catch (Exception e)
    {
      return DATA_ASCII;
    }
  }
  
  /**
   * Writes the bytes to filePath with commons-io, which creates missing parent directories and
   * replaces an existing file. Returns false after logging an IOException.
   */
  private boolean dumpBinaryBody(byte[] serializable, String filePath)
  {
    File dumpFile = new File(filePath);
    
    try
    {      
       FileUtils.writeByteArrayToFile(dumpFile , serializable);
    }
    catch (IOException e)
    {
      scriptLog.errorLog(className, "dumpBinaryBody", "", "", "Exception in dumping body file" + e);
      return false;
    }
    return true;
  }
  
  
  /**
   * Entry point: builds the script with stopRecording, then saves it in two phases. After the
   * script phase, the tree gets a new script node, or a new flow node for an existing script. A
   * successful dump phase deletes the local copy and resets the UI. Otherwise reSave's result
   * decides the outcome: -1 keeps the script locally, 1 reports a local save, and any other value
   * treats it as saved remotely, deletes the local copy and updates the tree. A failed
   * stopRecording shows an error and closes the streams.
   */
  public void generateScript(String pcapFilePath)
  {
    scriptLog.debugLog(className, "generateScript", "", "", "Method Called");
    if(stopRecording(pcapFilePath))
    {
      ScriptSave scriptSave = new ScriptSave(scriptMain, scriptLog, scriptData, scriptUtils, scriptMain.scriptConfig);
      scriptMain.progressBar.setLabelMsg("Saving script to netstorm machine ...");
      scriptMain.progressBar.setVisible(true);
      if(scriptSave.saveScriptPhase(scriptMain.progressBar))
      {
        if(!recordToExistedScript)
        {
          // The last argument is false only in Java RMI mode.
          scriptMain.scriptLeftPane.addScriptNode(scriptData.getProjectName(), scriptData.getSubProjectName(), scriptData.getScriptName(), scriptData.getProfileName(), 0, true, scriptData.getFlowFile() + "." + scriptType.toLowerCase(), !(javaObjRmiStr.equals("Java RMI(Java)")));           
        }
        else
        {
          ScriptNode snRoot = (ScriptNode)scriptMain.scriptLeftPane.getTreeModel().getRoot();
          ScriptNode snChld;
          snChld = scriptMain.scriptLeftPane.getNodeByName(snRoot, scriptData.getProjectName());
          snChld = scriptMain.scriptLeftPane.getNodeByName(snChld, scriptData.getSubProjectName());
          snChld = scriptMain.scriptLeftPane.getNodeByName(snChld, scriptData.getScriptName());
          ScriptNode snFlow = scriptMain.scriptLeftPane.getNodeByName(snChld, scriptData.getFlowFile() + "." + scriptType.toLowerCase());
          scriptMain.scriptLeftPane.addHttpRequestBodyNode();
          scriptMain.scriptLeftPane.addFlowNode(scriptData.getFlowFile() + "." + scriptType.toLowerCase());
        }
           
        scriptMain.scriptLeftPane.enableDisableScriptForPartialScript(true);
        scriptMain.scriptRightPane.enableDisableScriptForPartialScript();

      }
      // The dump phase runs even when the script phase reported failure.
      if (scriptSave.saveDumpPhase(scriptMain.progressBar))
      {
        scriptMain.checkSuccessOfScript = 0;
        scriptMain.progressBar.setVisible(false);
        JOptionPane.showMessageDialog(ScriptMain.getFrameObj(), "Recording stopped successfully and saved to netstorm machine. Script Name = " + scriptData.getScriptName(), "Stoping", JOptionPane.INFORMATION_MESSAGE);

        scriptUtils.appendToTxtArea("Recording stopped successfully and saved to netstorm machine.", scriptData);
        scriptUtils.appendToTxtArea("Ready to record...", scriptData);
        closeStream();
        scriptMain.scriptLeftPane.enableDisable(9);
        scriptMain.scriptRightPane.enableDisable(9);
        scriptMain.scriptLeftPane.enableDisableScriptForPartialScript(false);
        // The local script directory is deleted only after the dump phase succeeded.
        String path = scriptData.getWorkPath() + scriptPathStr + scriptData.getScriptName();
        scriptUtils.deleteDirectory(path);

        try
        {
          scriptMain.enableDisable( 0);
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }

      }
      else
      {
        // reSave's return value is stored on scriptMain and then selects one of the three outcomes
        // below.
        scriptMain.checkSuccessOfScript = scriptSave.reSave(scriptMain.progressBar, true);
        if(scriptMain.checkSuccessOfScript == -1)
        {
          scriptUtils.appendToTxtArea("Script Recorded in the path = " + scriptData.getWorkPath() + "scripts/", scriptData);
          scriptMain.enableDisable(-1);
        }
        else if(scriptMain.checkSuccessOfScript == 1)
        {
          JOptionPane.showMessageDialog(ScriptMain.getFrameObj(), "Script Name - " + scriptData.getScriptName() 
          + ",saved to - '" + scriptData.getWorkPath() + "scripts" + File.separator + " on local machine.'", "Stoping", JOptionPane.INFORMATION_MESSAGE);

          scriptMain.enableDisable(-1);
        }
        else
        {
          scriptMain.enableDisable(0);
          closeStream();
          String path = scriptData.getWorkPath() + scriptPathStr + scriptData.getScriptName();

          JOptionPane.showMessageDialog(ScriptMain.getFrameObj(), "Script saved to netstorm machine. Script Name = " + scriptData.getScriptName(), "Stoping", JOptionPane.INFORMATION_MESSAGE);

          scriptUtils.deleteDirectory(path);
          
          if(!recordToExistedScript)
          {
            scriptMain.scriptLeftPane.addScriptNode(scriptData.getProjectName(), scriptData.getSubProjectName(), scriptData.getScriptName(), scriptData.getProfileName(), 0, true, scriptData.getFlowFile() + "." + scriptType.toLowerCase(), true);           
          }
          else
          {
            ScriptNode snRoot = (ScriptNode)scriptMain.scriptLeftPane.getTreeModel().getRoot();
            ScriptNode snChld;
            snChld = scriptMain.scriptLeftPane.getNodeByName(snRoot, scriptData.getProjectName());
            snChld = scriptMain.scriptLeftPane.getNodeByName(snChld, scriptData.getSubProjectName());
            snChld = scriptMain.scriptLeftPane.getNodeByName(snChld, scriptData.getScriptName());
            ScriptNode snFlow = scriptMain.scriptLeftPane.getNodeByName(snChld, scriptData.getFlowFile() + "." + scriptType.toLowerCase());
            scriptMain.scriptLeftPane.addFlowNode(scriptData.getFlowFile() + "." + scriptType.toLowerCase());
          } 

        }

        // Page dump post-processing runs on every path where the dump phase failed, after the
        // reSave outcome has been handled.
        scriptUtils.getPageDumpPostProc(scriptMain.getWorkspaceWithProfilePath(scriptData.getProfileName()), scriptData.getProjectName() , scriptData.getSubProjectName() , scriptData.getScriptName(), scriptMain.userName);

        scriptMain.scriptLeftPane.enableDisable(9);
        scriptMain.scriptRightPane.enableDisable(9);
        scriptMain.scriptLeftPane.enableDisableScriptForPartialScript(false);
      }
    }
    else
    {
      scriptMain.progressBar.setVisible(false);
      scriptLog.errorLog(className, "run", "", "", "Recording Can not be stopped successfully");
      JOptionPane.showMessageDialog(ScriptMain.getFrameObj(), "Recording can not be stopped successfully. " + "Script Name = " + scriptData.getScriptName(), "ERROR", JOptionPane.ERROR_MESSAGE);

      scriptUtils.appendToTxtArea("Recording Can not be stopped successfully.", scriptData);
      scriptUtils.appendToTxtArea("Script Recorded in the path = " + scriptData.getWorkPath() + "scripts/", scriptData);
      scriptUtils.appendToTxtArea("Ready to record...", scriptData);
         
      closeStream();
      scriptMain.enableDisable(-1);
      
    }
  }

  /**
   * Script directory set by both session-start methods, before "/dump" is appended to wdir.
   */
  public String getScriptPath()
  {
    return scriptPath;
  }

  public void setScriptPath(String scriptPath)
  {
    this.scriptPath = scriptPath;
  }
}
