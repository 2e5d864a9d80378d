/*
 * Generates a load-test script from a WSDL document. The constructor derives the local working
 * directory and script type ("c" or "java"). generateScript drives the rest: createScript creates
 * the script directory and its files through onSessionStart (or only the flow file through
 * onSessionStartForFlow when adding to an existing script), and putHeaders writes each file's
 * opening text. getFlowTextForWSDL then turns every binding operation into a transaction with a
 * SOAP POST, and onSessionEnd closes the flow body and writes url_info.list. The field wdir is
 * extended in place by the constructor and by each onSessionStart variant, so the later steps
 * depend on these calls running in this order, once per instance.
 */
package lanbeTix;

import com.cavisson.netstorm.gui.java.client.common.ScriptConfig;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;
import com.predic8.wsdl.BindingOperation;
import com.predic8.wsdl.Definitions;
import com.predic8.wsdl.Port;
import com.predic8.wsdl.Service;
import com.predic8.wsdl.WSDLParser;
import com.predic8.wstool.creator.RequestTemplateCreator;
import com.predic8.wstool.creator.SOARequestCreator;
import com.predic8.xml.util.BasicAuthenticationResolver;

import groovy.xml.MarkupBuilder;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.StringWriter;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;

import pac1.Bean.ScriptFlowData;
import pac1.Bean.ScriptFlowUtils;
import pac1.Bean.ScriptHash;
import pac1.Bean.ScriptNode;
import pac1.Bean.ScriptPagesHtml;
import pac1.Bean.ScriptParseMainFile;
import pac1.Bean.ScriptParsingData;
import pac1.Bean.ScriptUrlBean;
import pac1.Bean.ScriptUrlInfo;

import pacRecorderUtils.HttpRequsetBodyFormatter;

import pacRunlogic.RunLogic;

import pacServletClient.ServletReport;

import syraBex.ScriptMain;

import vallaLio.ScriptData;
import vallaLio.ScriptRecordUtils;
import vallaLio.ScriptUtils;

public class ScriptWSDLParser
{
  private String className = "ScriptPcapParser";

  private ScriptLog scriptLog = null;

  /**
   * One print stream per generated file. The flow-only path opens only flowPs and leaves the
   * others null, and NsFlowPs is opened only for the java script type.
   */
  private PrintStream typePs, initPs, flowPs, regSpecPs, exitPs, NsFlowPs;

  /**
   * Starts as the base scripts directory. The onSessionStart methods then extend it to the script
   * directory and finally to its dump/<flow> directory, which the header, url_info.list and
   * Page.html writers use.
   */
  private String wdir = "";

  private ScriptHash scriptHash = null;

  /**
   * The page name taken from the last URL given to markIfNewPage. The end-transaction line written
   * by appendPageThinkAPI uses it.
   */
  private String curPageName = "", lastPageName = "";
  private int numEmbUrl = -1, pageId = 0;

  private ScriptData scriptData = null;
  private ScriptUtils scriptUtils = null;
  private ScriptMain scriptMain = null; 
  private ScriptRecordUtils scriptRecordUtils;

  boolean isMainUrlRedirect = false;

  long pageSplitLimit = 0;
  private boolean isSplit = false; 
  private double maxEndTime = 0.0;  
  private double prevEndTime = 0.0;

  private boolean isPrevRedirected = false;
  private boolean isMainUrl = true;
 
  private HashMap<String, String> mapForDump = new HashMap<String, String>();
  /**
   * The same scripts path as wdir, but relative to the work path. After a successful save it is
   * used to build the path of the local script copy that gets deleted.
   */
  private String scriptPathStr;
  /**
   * Indent for the keyword lines in appendRealBrowserData. The constructor raises it from 4 to 8
   * for java scripts, because their calls sit one level deeper inside execute().
   */
  private int indent = 4;

  private boolean recordToExistedScript = false;

  ScriptParsingData scriptParsingData;
  private String thinkTime = "";
  /**
   * The script's own directory, recorded by the onSessionStart methods before wdir moves on to
   * dump. getFlowTextForWSDL builds each dump path for url_info.list from it.
   */
  private String scriptPath = "";

  private ScriptUrlInfo scriptUrlInfo = null;

  /**
   * Collects one url_info line per generated operation. onSessionEnd writes all of them to
   * url_info.list in one call.
   */
  private Vector<String> vecForUrlInfo = new Vector<String>();
  
  private HttpRequsetBodyFormatter httpRequsetBodyFormatter;
  private String scriptType;

  private boolean isRealBrowser;
  private int counterForComment = 0;
  private StringBuffer commentToAdd = new StringBuffer();
 private boolean newPageFound = false;

  /**
   * Proxy and credential settings for fetching the WSDL. The constructor or the six-argument
   * getFlowTextForWSDL sets them; empty host or user name means no proxy or no credentials.
   */
  private boolean useProxy = false;
  private String host = "";
  private int port = 80;
  private String userName = "";
  private String passwd = "";
  private String profileName = "";
  /**
   * The generated request text for all operations. createScript stores it, and onSessionEnd prints
   * it between the flow header and the closing braces.
   */
  private String flowData;
  /**
   * Sets only the field initializers, so scriptLog, scriptData, scriptType and the other
   * collaborators stay null. Methods that log or read script data need the full constructor.
   */
  public ScriptWSDLParser()
  {
  }

  /**
   * Keeps the collaborators and proxy settings and picks the script type from the protocol. It
   * then builds the local scripts directory path and points the script log at a temp logs
   * directory under it.
   */
  public ScriptWSDLParser(ScriptLog scriptLog1, ScriptData scriptData1, ScriptUtils scriptUtils1, ScriptConfig scriptConfig1, ScriptMain scriptMain1, String host, int port, String user, String passwd, boolean useProxy, String profileName)
  {
    scriptLog = scriptLog1;
    scriptData = scriptData1;
    scriptUtils = scriptUtils1;
    scriptMain = scriptMain1;
    this.host = host;
    this.port = port;
    this.userName = user;
    this.passwd = passwd;
    this.useProxy = useProxy;
    this.profileName = profileName;

    // Only these two protocol names give the java type; every other protocol, including an empty
    // one, gives "c".
    if (scriptData.getProtocol().equalsIgnoreCase("WebJava(HTTP/HTML)") || scriptData.getProtocol().trim().equals("Java RMI(Java)"))
      scriptType = "java";
    else
      scriptType = "c";

    scriptHash = new ScriptHash();

    isRealBrowser = scriptData.getIsSelected();
    scriptRecordUtils = new ScriptRecordUtils(scriptLog, scriptData, scriptUtils, scriptMain);

    String squal = "";

    try
    {
      // If reading the limit throws, the catch below sets it back to 0. The positive case is only
      // logged here.
      pageSplitLimit = scriptData.getPageSplitLimit();

      if(pageSplitLimit > 0)
        scriptLog.debugLog(className, "ScriptStop", squal, "" , "pageSplitLimit = " + pageSplitLimit);
    }
    catch(Exception e)
    {
       scriptLog.stackTraceLog(className, "ScriptStop", squal, "" , "Number format exception in getting pageSplitLimit", e);

      pageSplitLimit = 0;
    }

    scriptLog.debugLog(className, "ScriptStop", squal, "" , "Setting the pageSplitLimit = " + pageSplitLimit);

    // A null or empty NS_WDIR falls back to the work path. Either base is joined to "scripts" with
    // no separator, so it needs its own trailing slash.
    wdir = scriptConfig1.getValue("NS_WDIR");
    
    if(wdir == null || wdir.equals(""))
    {
      wdir = scriptData.getWorkPath();
      scriptLog.debugLog(className, "ScriptStop", squal, "" , "Setting the wdir = " + wdir);
    }

    // For example, base "/w/" with workspace "ws", project "p" and subproject "s" gives
    // "/w/scripts/workspace/ws/cavisson/p/s/scripts/".
    wdir = wdir + "scripts" + "/" + "workspace" + "/" + scriptMain.getWorkspaceWithProfilePath(profileName) + "/" + "cavisson" + "/" + scriptData.getProjectName() + "/" + scriptData.getSubProjectName() + "/" + "scripts" + "/";
    scriptPathStr = "scripts" + "/workspace/" + scriptMain.getWorkspaceWithProfilePath(profileName) + "/" + "cavisson" + "/" + scriptData.getProjectName() + "/" +  scriptData.getSubProjectName() + "/" + "scripts" + "/";       
    scriptLog.debugLog(className, "ScriptStop", squal, "" , "Setting the wdir = " + wdir);

    // The log directory sits under <script>/temp/<flow>/logs inside the scripts path. It is
    // created before the log is pointed at it.
    String logDir = wdir + scriptData.getScriptName() + "/temp/" + scriptData.getFlowFile() + "/logs/";
    scriptRecordUtils.createTempDir(logDir);
    scriptLog.setLogFilePath(logDir); 

    // Applied only once, here, so the java indent is 8 and the c indent stays 4.
    if (scriptType.equalsIgnoreCase("java"))
    {
      indent = indent + 4;
    }
  }

  /**
   * Used when the flow goes into an existing script. Any local directory with the script's name is
   * removed first, then only the flow file is created and opened. It returns false if that file or
   * its stream can't be made.
   */
  public boolean onSessionStartForFlow(String scriptName, String flowName)
  {
    File scriptDir = null;
    String squal = "";
    scriptLog.debugLog(className, "onSessionStart", squal, "" , "Method called. Script Name = " + scriptName);
    scriptLog.debugLog(className, "onSessionStart", squal, "", "Work Path = " + scriptData.getWorkPath());

    File flowFile = null;

    FileOutputStream file_fos = null;

    System.setProperty("NS_SCRIPT_NAME", scriptName);

    new File(wdir).mkdirs();
    // From here on, wdir names the script directory itself rather than the scripts directory.
    wdir += scriptName;

    scriptLog.debugLog(className, "onSessionStart", squal, "", "Setting the wdir = " + wdir);
    scriptLog.debugLog(className, "onSessionStart", squal, "", "Creating the directory for the script = " + wdir);

    scriptDir = new File(wdir);

    // If directroy with same name exist then delete it
    if(scriptDir.exists())
    {
      scriptLog.debugLog(className, "onSessionStart", squal, "", "deleting script directory while recording multiple flow");
      // deleteDirectory's boolean result is only used to pick a log line. Creation below goes
      // ahead either way.
      if(scriptUtils.deleteDirectory(wdir) == true)
      {
        scriptLog.debugLog(className, "onSessionStart", squal, "", "error in deleting script directory while recording multiple flow");
      }
    }

    scriptDir.mkdir();

    setScriptPath(wdir);
    
    // The flow file is named <flowName>.c or <flowName>.java, matching the script type.
    flowFile = new File(wdir + "/" + flowName + "." + scriptType.toLowerCase());

    // Now create the files
    try
    {
      scriptLog.debugLog(className, "onSessionStart", squal, "", "Creating the file");
      flowFile.createNewFile();
    }
    catch (IOException e)
    {
      scriptLog.stackTraceLog(className, "onSessionStart", squal, "", "Exception in the creating the file:", e);

      scriptUtils.appendExceptionToTxtArea(e, scriptData);
      return false;
    }

    try
    {
      scriptLog.debugLog(className, "onSessionStart", squal, "", "Creating FileOutputStream for all files");
      file_fos = new FileOutputStream(flowFile);
    }
    catch (FileNotFoundException e)
    {
      scriptLog.stackTraceLog(className, "onSessionStart", squal, "", "FileNotException in creating FileOutputStream", e);;
      scriptUtils.appendExceptionToTxtArea(e, scriptData);
      return false;
    }

    scriptLog.debugLog(className, "onSessionStart", squal, "", "Creating PrintStream for all files");

    flowPs = new PrintStream(file_fos);

    // All the other streams are passed as null, so only the flow header is written. flowPs must
    // already be open because putHeaders prints to it unconditionally.
    putHeaders(null, null, null, null, null);

    // The same dump layout as onSessionStart is used, so onSessionEnd and addPageHdrsToFiles write
    // to the same places in both paths.
    wdir = wdir + "/dump/" + scriptData.getFlowFile();
    scriptLog.debugLog(className, "onSessionStart", squal, "", "Setting the wdir = " + wdir);

    int i = 0;
    boolean bl = true;

    try
    {
      // bl stays true when the directory already exists, so the error is logged only when mkdirs
      // fails. An exception is logged and does not stop the method.
      File file = new File(wdir + "/headers/");
      if(!file.exists())
        bl = file.mkdirs();

      if(!bl)
        scriptLog.errorLog(className, "onSessionStart", squal, "", "dump directory can not be created");
    }
    catch(Exception ex)
    {
      scriptLog.stackTraceLog(className, "onSessionStart", squal, "", "Exception in creation of /dump directory", ex);
    }

    scriptUtils.appendToTxtArea("Script Name = " + scriptName, scriptData);
    System.out.flush();

    return true;
  }
  
  /**
   * Method : onSessionStart creates the scripts, dump and other file for saving the script
   * @param scriptName
   * @return : True on successful creation else false if errors occure
   */
  public boolean onSessionStart(String scriptName, String flowName)
  {
    // Unlike onSessionStartForFlow, an existing script directory is kept. Each file below is then
    // opened with a FileOutputStream, which empties any earlier content.
    File scriptDir = null;
    FileOutputStream file_fos = null, initfile_fos = null, flowfile_fos = null, registrationfile_fos = null, exitfile_fos = null, nsflowfile_fos = null;
    String squal = "";

    scriptLog.debugLog(className, "onSessionStart", squal,"", "Method called. Script Name = " + scriptName);
    scriptLog.debugLog(className, "onSessionStart", squal, "", "Work Path = " + scriptData.getWorkPath());

    File initFile = null, flowFile = null, exitFile = null, registrationsFile = null, nsFlowFile = null;

    System.setProperty("NS_SCRIPT_NAME", scriptName);

    new File(wdir).mkdirs();
    wdir += scriptName;

    scriptLog.debugLog(className, "onSessionStart", squal, "", "Setting the wdir = " + wdir);
    scriptLog.debugLog(className, "onSessionStart", squal, "", "Creating the directory for the script = " + wdir);
     
    // mkdir creates only the last level. The mkdirs call above has already made the parent scripts
    // path.
    new File(wdir).mkdir();

    setScriptPath(wdir);
    
    // The hidden type file gets SCRIPT_TYPE and SCRIPT_VERSION lines from putHeaders.
    File typeFile = new File(wdir + "/.script.type");

    registrationsFile = new File(wdir + "/registrations.spec");
    
    initFile = new File(wdir + "/init_script." + scriptType.toLowerCase());

    flowFile = new File(wdir + "/" + flowName + "." + scriptType.toLowerCase());

    exitFile = new File(wdir + "/exit_script." + scriptType.toLowerCase());

    // NsFlow.java exists only for java scripts. For c, nsFlowFile and its stream stay null, and
    // the null checks further down rely on that.
    if (scriptType.equalsIgnoreCase("java"))
    {
      nsFlowFile = new File(wdir + "/NsFlow.java");
    }

    // Now create the files
    try
    {
      scriptLog.debugLog(className, "onSessionStart", squal, "", "Creating the file");
      typeFile.createNewFile();
      initFile.createNewFile();
      flowFile.createNewFile();
      registrationsFile.createNewFile();
      exitFile.createNewFile();
      if (scriptType.equalsIgnoreCase("java"))
      {
        nsFlowFile.createNewFile();
      }
    }
    catch (IOException e)
    {
      scriptLog.stackTraceLog(className, "onSessionStart", squal, "", "Exception in the creating the file:", e);

      scriptUtils.appendExceptionToTxtArea(e, scriptData);
      return false;
    }

    try
    {
      scriptLog.debugLog(className, "onSessionStart", squal, "", "Creating FileOutputStream for all files");
      file_fos = new FileOutputStream(typeFile);
      initfile_fos = new FileOutputStream(initFile);
      flowfile_fos = new FileOutputStream(flowFile);
      registrationfile_fos = new FileOutputStream(registrationsFile);
      exitfile_fos = new FileOutputStream(exitFile);
      if (scriptType.equalsIgnoreCase("java"))
      {
        nsflowfile_fos = new FileOutputStream(nsFlowFile);
      }
    }
    catch (FileNotFoundException e)
    {
      scriptLog.stackTraceLog(className, "onSessionStart", squal, "", "FileNotException in creating FileOutputStream", e);;
      scriptUtils.appendExceptionToTxtArea(e, scriptData);
      return false;
    }

    scriptLog.debugLog(className, "onSessionStart", squal, "", "Creating PrintStream for all files");

    typePs = new PrintStream(file_fos);
    initPs = new PrintStream(initfile_fos);
    flowPs = new PrintStream(flowfile_fos);
    regSpecPs = new PrintStream(registrationfile_fos);
    exitPs = new PrintStream(exitfile_fos);
    if (scriptType.equalsIgnoreCase("java"))
    {
      NsFlowPs = new PrintStream(nsflowfile_fos);
    }

    // Every stream is passed, so all files get their opening text. Only flowPs is read from the
    // field inside putHeaders.
    putHeaders(typePs, initPs, exitPs, regSpecPs, NsFlowPs);

    // wdir is redirected to dump/<flow> after setScriptPath has kept the script directory path.
    wdir = wdir + "/dump/" + scriptData.getFlowFile();
    scriptLog.debugLog(className, "onSessionStart", squal, "", "Setting the wdir = " + wdir);

    int i = 0;
    boolean bl = true;

    try
    {
      File file = new File(wdir + "/headers/");
      if(!file.exists())
        bl = file.mkdirs();

      if(!bl)
        scriptLog.errorLog(className, "onSessionStart", squal, "", "dump directory can not be created");
    }
    catch(Exception ex)
    {
      scriptLog.stackTraceLog(className, "onSessionStart", squal, "", "Exception in creation of /dump directory", ex);
    }

    scriptUtils.appendToTxtArea("Script Name = " + scriptName, scriptData);
    System.out.flush();

    return true;
  }

  /**
   * Only logs the line; nothing is written to any file.
   */
  public void addMainPageInIndex(String lineToBeAdded)
  {
    scriptLog.debugLog(className, "addMainPageInIndex", "", "", "Method called. lineToBeAdded = " + lineToBeAdded);
  }

  /**
   * Writes the headers text, plus a newline, to headers/page_<pageNum>.txt under wdir. After
   * onSessionStart that is the dump headers directory. Failures are logged, not thrown.
   */
  public void addPageHdrsToFiles(int pageNum, String pageHeaders)
  {
    FileOutputStream file_fos_header = null;
   PrintStream headersPs = null;

    String squal = "";

    scriptLog.debugLog(className, "addPageHdrsToFiles", squal, "", "Method called. pageNum = " + pageNum);

    try
    {
      // An existing page file with the same number is overwritten.
      file_fos_header = new FileOutputStream(wdir + "/headers/page_" + pageNum + ".txt");

      headersPs = new PrintStream(file_fos_header);
      headersPs.print(pageHeaders + "\n");

      file_fos_header.close();
      headersPs.close();
    }
    catch(Exception ex)
    {
      scriptLog.stackTraceLog(className, "addPageHdrsToFiles", squal, "", "Exception in creating the FileOutputStream obj or PrintStream for the page_" + pageNum + ".txt file", ex);
    }
  }

  /**
   * Must come after createScript has stored flowData and one of the onSessionStart methods has
   * opened flowPs. The endTime argument is not read in this body.
   */
  public void onSessionEnd(double endTime)
  {
    scriptLog.debugLog(className, "onSessionEnd", "", "", "Method called.");

    // The C header opened "void <flow>() {", and this closes it after the generated body. The Java
    // header opened a class and execute(), so both braces are closed here after the generated body
    // and returning status.
    if(scriptType.equalsIgnoreCase("c"))
    {
      flowPs.print(flowData + "\n");
      flowPs.print("}\n");
    }
    else
    {
      flowPs.print(flowData + "\n");
      flowPs.print(ScriptFlowUtils.appendIndent(4) + "return status;\n");
      flowPs.print(ScriptFlowUtils.appendIndent() + "}\n}\n");
    }

    // wdir is the dump/<flow> directory at this point, so url_info.list goes there with one line
    // per generated operation.
    ScriptUrlBean.writeToFile(wdir + "/url_info.list", vecForUrlInfo);
    closeStream();
  }
  
  /**
   * Writes the opening text of each generated file. Null streams are skipped, but flowPs is always
   * written. For c, the flow gets a header and an open function named after the flow file. For
   * java, it gets a class implementing NsFlow with execute() opened and pageId and status
   * declared.
   */
  public void putHeaders(PrintStream typePs, PrintStream initPs, PrintStream exitPs, PrintStream regSpecPs, PrintStream NsFlowPs)
  {
    String squal = "";
    scriptLog.debugLog(className, "putHeaders", squal, "", "Method Started");

    // For example, a java script gets "SCRIPT_TYPE=JAVA" followed by "SCRIPT_VERSION=1.0".
    if (typePs != null)
      typePs.print("SCRIPT_TYPE=" + scriptType.toUpperCase() + "\nSCRIPT_VERSION=1.0");

    if (scriptType.equalsIgnoreCase("c"))
    {
      // The flow file name is used both in the header and as the C function name on the next line.
      flowPs.print(ScriptFlowUtils. getHeaders(scriptData.getFlowFile(), true, scriptMain.userName, scriptMain.scriptConfig.getValue("version"))); 

      flowPs.print("void " + scriptData.getFlowFile() + "()\n{\n"); 
      
      if (initPs != null)
      {
	initPs.print(ScriptFlowUtils. getDataForFile("init_script", true, scriptMain.userName, scriptMain.scriptConfig.getValue("version")));
      }

      if (exitPs != null)
      {
        exitPs.print(ScriptFlowUtils.getDataForFile("exit_script", true, scriptMain.userName, scriptMain.scriptConfig.getValue("version")));
      }
    }
    else
    {
      // The class name comes from the flow file name, and onSessionEnd later closes execute() and
      // the class.
      flowPs.print(ScriptFlowUtils.getHeadersForJavaType(scriptData.getFlowFile(), scriptData.getScriptName(), true, scriptMain.userName, scriptMain.scriptConfig.getValue("version"), "")); 
      flowPs.print("public class " + scriptData.getFlowFile() + " implements NsFlow\n{\n");      
      flowPs.print(ScriptFlowUtils.appendIndent() + "public int execute(NSApi nsApi)\n" + ScriptFlowUtils.appendIndent() + "{\n");
      flowPs.print(ScriptFlowUtils.appendIndent(4) + "this.nsApi = nsApi;\n");
      flowPs.print(ScriptFlowUtils.appendIndent(4) + "NsRMIUtils nsRMIUtils = new NsRMIUtils(nsApi);\n");
      flowPs.print(ScriptFlowUtils.appendIndent(4) + "int pageId = 0;\n");
      flowPs.print(ScriptFlowUtils.appendIndent(4) + "int status = 0;\n\n");

      if (initPs != null)
      {
        initPs.print(ScriptFlowUtils.getDataForJavaTypeFile("init_script", scriptData.getScriptName(), true, scriptMain.userName, scriptMain.scriptConfig.getValue("version")));
      }

      if (exitPs != null)
      {
        exitPs.print(ScriptFlowUtils.getDataForJavaTypeFile("exit_script", scriptData.getScriptName() , true, scriptMain.userName, scriptMain.scriptConfig.getValue("version")));
      }

      if (NsFlowPs != null)
      {
        NsFlowPs.print(ScriptFlowUtils.getDataForJavaTypeFile("NsFlow", scriptData.getScriptName() , true, scriptMain.userName, scriptMain.scriptConfig.getValue("version")));
      }
    }

    // The registrations file gets only two blank lines.
    if (regSpecPs != null)
    {
      regSpecPs.print("\n\n");
    }
  }
  
  
 //Check if this is new page or not
  public void markIfNewPage(String url)
  {
    // Only updates curPageName from the script hash. lastPageName is logged but not changed.
    String squal = "";
    scriptLog.debugLog(className, "markIfNewPage", squal, "", "Method started. url = " + url);
    curPageName = scriptHash.getPageFromURL(url);
    scriptLog.debugLog(className, "markIfNewPage", squal, "", "lastPageName = " + lastPageName + ", curPageName = " + curPageName);
  }
  

  /**
   * Loads the page names of the existing script from the servlet into scriptHash.map, each with
   * value "1". A null page list or any exception is logged and leaves the map as it was.
   */
  public void getPageListMap()
  {
    String squal = "";
    ScriptFlowUtils scriptFlowUtils = null;
    Vector pageVector = null;
    try
    {
      ServletReport servletReportObj = new ServletReport();
      StringBuffer pageNamesMsg = new StringBuffer();

      // The script is looked up by workspace, project, subproject and script name from
      // scriptMain's own script data.
      scriptFlowUtils = servletReportObj.getScriptFlowUtils(ScriptMain.urlCodeBase, "../NetstormServlet", scriptMain.getWorkspaceWithProfilePath(scriptMain.scriptData.getProfileName()), scriptMain.scriptData.getProjectName(), scriptMain.scriptData.getSubProjectName(), scriptMain.scriptData.getScriptName(), "",  "", "", pageNamesMsg, false);
     pageVector = scriptFlowUtils.getAllPageNames();
      if(pageVector == null)
      {
        scriptLog.errorLog(className, "getPageListMap", squal, "", "page vector is null.");
        return;
      }
      for(int i=0 ; i < pageVector.size() ; i++)
      {
        String pageName = pageVector.get(i).toString();

        scriptLog.debugLog(className, "getPageListMap", squal, "", "adding existing page names in map. page Name = " + pageName);
        
        scriptHash.map.put(pageName, "1");
      }
    } 
    catch(Exception e)
    {
      scriptLog.stackTraceLog(className, "getPageListMap", squal, "", "Exception in getting page list. ", e) ;
    }
  }

  /**
   * Method: checkForExtension 
   * This method checks for the extension 
   * in the filename length should be less than 8 
   * otherwise set it to 6 
   * @param fileName 
   */
  public String checkForExtension(String fileName)
  {
    // Cuts a file extension longer than 7 characters to its first 6. For example,
    // "file.abcdefghij" (15 characters, dot at 4) has a 10-character extension and becomes
    // substring(0, 11) = "file.abcdef". Names with no dot, or an extension of 7 or fewer
    // characters, come back unchanged.
    scriptLog.debugLog(className, "checkForExtension", "", "", "Method Called. fileName = " + fileName);
    
    int extensionIndex = fileName.lastIndexOf(".");
    
    if(extensionIndex != -1 && fileName.length() - (extensionIndex + 1) > 7)
    {
      scriptLog.debugLog(className, "checkForExtension", "", "", "File extension is too long. file extension = " + fileName.substring(extensionIndex + 1, fileName.length()));
      fileName = fileName.substring(0, extensionIndex + 1 + 6);
    }
    return fileName;
  }

  /**
   * Returns the first line of the trimmed header block, such as the request line "POST /svc
   * HTTP/1.1". An empty string gives an empty string.
   */
  private String getRequestLine(String headers)
  {
     return(headers.trim().split("\n")[0]);
  }

  /**
   * Updates the dump file's embedded URLs when a parse object is given. Page headers are written
   * only when newPageFound is set, to the file numbered one past pageId; with pageId 0 that is
   * page_1.txt.
   */
  public void onPageStop(ScriptParseMainFile scriptParseMainFile, StringBuffer mainReqHeaders)
  {
    scriptLog.debugLog(className, "onPageStop", "", "", "Method called.");

    if(scriptParseMainFile != null)
      scriptParseMainFile.updateUrlOfEmbeddedUrlsOfMainURLDumpFile();

    if(newPageFound)
      addPageHdrsToFiles(pageId + 1, mainReqHeaders.toString());
  }
  /**
   * Method : readVersion
   * This method read the version
   * @param zin : Input stream to read the version from
   * @return : Integer value of version, -1 if it can not be read
   */
  public int readVersion(InputStream zin)
  {
    // readUnsignedShort reads two bytes, high byte first. For example, bytes 0x00 0x02 give 2. The
    // value always lies between 0 and 65535, so the -1 default can only come from an IOException.
    DataInputStream dis = new DataInputStream(zin);
    int version = -1;
    try
    {
      version = dis.readUnsignedShort();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    return version;
  }

  /**
   * Method: appendRealBrowserData
   * This method appends the data of Real Browser to the Flow file
   */
  private void appendRealBrowserData()
  {
    // Adds the real-browser keyword arguments to the call being printed on flowPs, only when the
    // real-browser option is selected.
    String squal = "";
    scriptLog.debugLog(className, "appendMainUrlData", squal, "", "Method called. The isRealBrowser value = " + isRealBrowser);

    if(isRealBrowser)
    {
      // The leading ",\n" ends the previous argument line, so this must run straight after an
      // argument without a trailing comma.
      flowPs.print(",\n" + ScriptFlowUtils.appendIndent(indent) + "\"PageLoadWaitTime=" + scriptData.getPageLoadWaitTime() + "\",\n");

      // An empty profile, and below an empty HAR log directory, is written as NA rather than left
      // blank.
      if(scriptData.getbrowserUserProfileText().equals(""))
        flowPs.print(ScriptFlowUtils.appendIndent(indent) + "\"BrowserUserProfile=NA\",\n");
      else
        flowPs.print(ScriptFlowUtils.appendIndent(indent) + "\"BrowserUserProfile=" + scriptData.getbrowserUserProfileText() + "\",\n");

      if(scriptData.getHarLogDir().equals(""))
        flowPs.print(ScriptFlowUtils.appendIndent(indent) + "\"HarLogDir=NA\",\n");
      else
        flowPs.print(ScriptFlowUtils.appendIndent(indent) + "\"HarLogDir=" + scriptData.getHarLogDir() + "\",\n");

      flowPs.print(ScriptFlowUtils.appendIndent(indent) + "\"VncDisplayId=" + scriptData.getVncDisplayId() + "\",\n");
      // The last keyword has no trailing comma or newline, so the caller closes the argument list.
      flowPs.print(ScriptFlowUtils.appendIndent(indent) + "\"HarRenameFlag=" + scriptData.getHarRenameFlag() + "\"");
    }
  }

  /**
   * Writes the end-transaction call for the current page, only when the add-transaction option is
   * on. Java uses an indent of 4 and stores the result in status.
   */
  private void appendPageThinkAPI()
  {
    if(scriptType.equalsIgnoreCase("c"))
    {
      if(scriptData.isAddTransaction())
      {
        flowPs.print(ScriptFlowUtils.appendIndent());
        flowPs.print("ns_end_transaction(\"" + curPageName + "\", NS_AUTO_STATUS);\n");
      }
    }
    else
    {
      if(scriptData.isAddTransaction())
      {
      flowPs.print(ScriptFlowUtils.appendIndent(4));
      flowPs.print("status = nsApi.ns_end_transaction(\"" + curPageName + "\", NS_AUTO_STATUS);\n");
      }
    }
  }

  /**
   * Flushes and then closes the type, init, flow, exit and NsFlow streams, skipping any that are
   * null. Any exception is logged. generateScript may call this after onSessionEnd has already
   * closed them.
   */
  public void closeStream()
  {
    String squal = "";
    scriptLog.debugLog(className, "closeStrem", squal, "", "Method called.");
    try
    {
      // Streams not opened for this script type stay null
      if(typePs != null) typePs.flush();
      if(initPs != null) initPs.flush();
      if(flowPs != null) flowPs.flush();
      if(exitPs != null) exitPs.flush();
      if(NsFlowPs != null) NsFlowPs.flush();

      if(typePs != null) typePs.close();
      if(initPs != null) initPs.close();
      if(flowPs != null) flowPs.close();
      if(exitPs != null) exitPs.close();
      if(NsFlowPs != null) NsFlowPs.close();
    }
    catch(Exception e)
    {
      scriptLog.stackTraceLog(className, "closeStrem", squal, "" , "Exception in closing the Stream", e);
    }
  }

  /**
   * Prepares the local script, generates the flow text from the WSDL and finishes the flow file.
   * It returns false if the session start fails or the WSDL can't be parsed. A failure to write
   * Page.html is only logged.
   */
  public boolean createScript(String wsdlFileName)
  {
    scriptMain.progressBar.setLabelMsg("creating Script ...");
    scriptMain.progressBar.setVisible(true);
    String squal = "";

    scriptLog.debugLog(className, "stopRecording", squal, "", "Method Called.");
    // The wall-clock time in milliseconds, passed on to onSessionEnd.
    double endTime = new Date().getTime();
    scriptMain.enableDisable(3);
    boolean status1 = true;

    scriptUtils.appendToTxtArea("creating Script ...", scriptData);

    // Read once here. generateScript also uses it afterwards to choose between adding a new script
    // node and adding a flow node.
    recordToExistedScript = scriptData.isRecordToExistedScript();

    boolean status = true;

    // A new script gets the full set of files and a default run-logic file. Recording into an
    // existing script first loads its page names, then creates only the flow file.
    if (recordToExistedScript == false)
    {
      ScriptFlowData scriptFlowData  = new ScriptFlowData();

      if(scriptType.equalsIgnoreCase("c"))
        scriptFlowData.setScriptType("C");
      else
        scriptFlowData.setScriptType("JAVA");

      scriptFlowData.setProjName(scriptData.getProjectName());
      scriptFlowData.setSubProjName(scriptData.getSubProjectName());
      scriptFlowData.setScriptName(scriptData.getScriptName());

      Vector<String> flowName = new Vector<String>();
      flowName.add(scriptData.getFlowFile());

      scriptFlowData.setAllFlowNames(flowName);
      // This path is built before onSessionStart changes wdir, so it is the scripts directory plus
      // the script name.
      scriptFlowData.setScriptAbsolPath(wdir + scriptData.getScriptName());
      // This runs before the run-logic file is created, and its status is checked only after that
      // call.
      status = onSessionStart(scriptData.getScriptName(), scriptData.getFlowFile());

      RunLogic runLogic = new RunLogic();
      runLogic.createDefaultRunLogicFile(scriptFlowData);
    }
    else
    {
      // Page names are loaded before the flow file is created. The ordering of these two calls is
      // fixed by the code; nothing here shows why.
      getPageListMap();
      status = onSessionStartForFlow(scriptData.getScriptName(), scriptData.getFlowFile());
    }
    if(status == false)
    {
      scriptLog.errorLog(className, "createScript", squal, "", "Error in calling onSessionStart()");
      return false;
    }

    //Update the progress bar
    scriptMain.progressBar.setLabelMsg("Creating script. It may take few minutes ...");
    scriptMain.progressBar.setVisible(true);

    //Update the message on the text area.
    scriptUtils.appendToTxtArea("Creating script. It may take few minutes.", scriptData);

    // Any exception from the WSDL step, including a proxy or parse failure already shown in a
    // dialog, ends up here and makes createScript return false.
    try
    {
    //parse the wsdl file and get the flow file text for it
    flowData = getFlowTextForWSDL(wsdlFileName);
    }
    catch (Exception ex)
    {
      scriptLog.stackTraceLog(className, "createScript", squal, "", "Exception in parsing WSDL file" , ex);
      scriptUtils.appendExceptionToTxtArea(ex, scriptData); 
      return false;
    }
    
   
    // Closes the flow body, writes url_info.list and closes the streams.
    onSessionEnd(endTime);

    // wdir is the dump/<flow> directory here, so Page.html is written from that location.
    status1 = new ScriptPagesHtml(wdir, scriptData.getScriptName()).writeDataToPage();
    if (!status1)
    {
      scriptLog.errorLog(className, "createScript", squal, "", "dump/Page.html file can not be created");
    }

      return true;
  }

  /*
   *Method is used to add entry in url_info.list file.
   */
  private void updateUrlInfoList(String pageName, String url, String dumpPath,  String host)
  {
    ScriptUrlInfo scriptUrlInfo = new ScriptUrlInfo();
    scriptUrlInfo.setPageName(pageName);
    scriptUrlInfo.setUrl(url);
    scriptUrlInfo.setDumpPath(dumpPath);
    scriptUrlInfo.setHost(host);
    scriptUrlInfo.setUrlType(true);
    vecForUrlInfo.add(scriptUrlInfo.toString(1));
  }

/**
 * Runs createScript, then saves the script and its dump through ScriptSave and updates the script
 * tree and controls. The outcome of the dump save decides between deleting the local copy and
 * trying again with reSave.
 */
public void generateScript(String wsdlFileName)
 {
   String squal = "";
    scriptLog.debugLog(className, "generateScript", squal, "", "Method Called");
  boolean status = true;
  status = createScript(wsdlFileName);
  if(status)
  {
    //create script on netstorm machine
    ScriptSave scriptSave = new ScriptSave(scriptMain, scriptLog, scriptData, scriptUtils, scriptMain.scriptConfig);

    //updating progress bar
    scriptMain.progressBar.setLabelMsg("Saving script to netstorm machine ...");
    scriptMain.progressBar.setVisible(true);

    // If saving the script fails, the tree is left unchanged, but the dump save below still runs.
    boolean isSuccessOfScript = scriptSave.saveScriptPhase(scriptMain.progressBar);
    if(isSuccessOfScript == true)
    {
      // A new script is added as a whole node; otherwise only the flow file is added under the
      // existing script.
      if(!recordToExistedScript)
        scriptMain.scriptLeftPane.addScriptNode(scriptData.getProjectName(), scriptData.getSubProjectName(), scriptData.getScriptName(), profileName, 0, true, scriptData.getFlowFile() + "." + scriptType.toLowerCase(), true);
      else
      {
        // Finds the project, subproject, script and flow nodes by name from the tree root, but
        // only addFlowNode below changes the tree.
        ScriptNode projNode = scriptMain.scriptLeftPane.getNodeByName((ScriptNode)scriptMain.scriptLeftPane.getTreeModel().getRoot(), scriptData.getProjectName());
        ScriptNode subProjNode = scriptMain.scriptLeftPane.getNodeByName(projNode, scriptData.getSubProjectName());
        ScriptNode scriptNode = scriptMain.scriptLeftPane.getNodeByName(subProjNode, scriptData.getScriptName());
        ScriptNode flowNode = scriptMain.scriptLeftPane.getNodeByName(scriptNode, scriptData.getFlowFile() + "." + scriptType.toLowerCase());
        scriptMain.scriptLeftPane.addFlowNode(scriptData.getFlowFile() + "." + scriptType.toLowerCase());
      }

      scriptMain.scriptLeftPane.enableDisableScriptForPartialScript(true);
      scriptMain.scriptRightPane.enableDisableScriptForPartialScript();
    }

    // When the dump is saved, the local temporary script directory is deleted. When it isn't,
    // reSave decides the path taken.
    if( scriptSave.saveDumpPhase(scriptMain.progressBar))
    {
      //update the progress bar
      scriptMain.checkSuccessOfScript = 0;

      scriptMain.progressBar.setVisible(false);

      JOptionPane.showMessageDialog(ScriptMain.getFrameObj(), "Script created successfully and saved to netstorm machine. Script Name = " + scriptData.getScriptName(), "Stoping", JOptionPane.INFORMATION_MESSAGE);
      scriptUtils.appendToTxtArea("Script created successfully and saved to netstorm machine.", scriptData);
      scriptUtils.appendToTxtArea("Ready to record...", scriptData);

      closeStream();

      scriptMain.scriptLeftPane.enableDisable(9);
      scriptMain.scriptRightPane.enableDisable(9);
      scriptMain.scriptLeftPane.enableDisableScriptForPartialScript(false);
      // The local copy is work path + scripts path + script name, the same directory that
      // onSessionStart built.
      String scriptDirPath = scriptData.getWorkPath() + scriptPathStr + scriptData.getScriptName();
      scriptUtils.deleteDirectory(scriptDirPath);


      try {
        scriptMain.enableDisable(0);
      }catch(Exception ex ) {
    	  ex.printStackTrace();
      }

    }
    else
    {
      // reSave's result is stored on scriptMain. -1 and 1 leave the local script and only report
      // it; any other value is treated as saved, and the local copy is deleted.
      scriptMain.checkSuccessOfScript = scriptSave.reSave(scriptMain.progressBar, true);
      // -1 reports the local path in the text area only; 1 also shows a dialog naming the local
      // save location.
      if(scriptMain.checkSuccessOfScript == -1)
      {
        scriptUtils.appendToTxtArea("Script Recorded in the path = " + scriptData.getWorkPath() + "scripts/", scriptData);
        scriptMain.enableDisable(-1);
      }
      else if(scriptMain.checkSuccessOfScript == 1)
      {
        JOptionPane.showMessageDialog(ScriptMain.getFrameObj(), "Script Name - "+ scriptData.getScriptName() + ",saved to - '" + scriptData.getWorkPath() + "scripts" + File.separator + " on local machine.'", "Stoping", JOptionPane.INFORMATION_MESSAGE);
        scriptMain.enableDisable(-1);
      }
      else
      {
        // In this branch the script node is added with "/" as the profile, where the first branch
        // used profileName.
        scriptMain.enableDisable(0);

        closeStream();

        String scriptDirPath = scriptData.getWorkPath() + scriptPathStr + scriptData.getScriptName();

        JOptionPane.showMessageDialog(ScriptMain.getFrameObj(), "Script saved to netstorm machine. Script Name = " + scriptData.getScriptName(), "Stoping", JOptionPane.INFORMATION_MESSAGE);

        // delete the temporary script
        scriptUtils.deleteDirectory(scriptDirPath);

        // The same tree update as after a successful script save above.
        if(!recordToExistedScript)
          scriptMain.scriptLeftPane.addScriptNode(scriptData.getProjectName(), scriptData.getSubProjectName(), scriptData.getScriptName(), "/", 0, true, scriptData.getFlowFile() + "." + scriptType.toLowerCase(), true);
        else
        {
         ScriptNode projNode = scriptMain.scriptLeftPane.getNodeByName((ScriptNode)scriptMain.scriptLeftPane.getTreeModel().getRoot(), scriptData.getProjectName());
         ScriptNode subProjNode = scriptMain.scriptLeftPane.getNodeByName(projNode, scriptData.getSubProjectName());
         ScriptNode scriptNode = scriptMain.scriptLeftPane.getNodeByName(subProjNode, scriptData.getScriptName());
          ScriptNode flowNode = scriptMain.scriptLeftPane.getNodeByName(scriptNode, scriptData.getFlowFile() + "." + scriptType.toLowerCase());
          scriptMain.scriptLeftPane.addFlowNode(scriptData.getFlowFile() + "." + scriptType.toLowerCase());
        }
      }

      // Post-processing runs for every reSave outcome, and the controls are re-enabled afterwards.
      scriptUtils.getPageDumpPostProc(scriptMain.getWorkspaceWithProfilePath(scriptData.getProfileName()), scriptData.getProjectName(), scriptData.getSubProjectName(), scriptData.getScriptName(), scriptMain.userName);
      //show all components in case any thing went wrong
      scriptMain.scriptLeftPane.enableDisable(9);
      scriptMain.scriptRightPane.enableDisable(9);
      scriptMain.scriptLeftPane.enableDisableScriptForPartialScript(false);
    }
  }
  else
  {
    //updating progress bar
    scriptMain.progressBar.setVisible(false);

    scriptLog.errorLog(className, "run", squal, "", "Script Can not be created successfully");

    // createScript failed, so the local files are kept for inspection, as the path message below
    // shows.
    JOptionPane.showMessageDialog(ScriptMain.getFrameObj(), "Script can not be stopped successfully. Script Name = " + scriptData.getScriptName(), "ERROR", 0);

    scriptUtils.appendToTxtArea("Script Can not be stopped successfully.", scriptData);
    scriptUtils.appendToTxtArea("Script Recorded in the path = " + scriptData.getWorkPath() + "scripts/", scriptData);
    scriptUtils.appendToTxtArea("Ready to record...", scriptData);

    closeStream();
    scriptMain.enableDisable(-1);

    //do not delete temporary script created
  }

 }

 /**
  * The script directory path recorded by the onSessionStart methods, or "" before either runs.
  */
 public String getScriptPath()
 {
   return scriptPath;
 }

 public void setScriptPath(String scriptPath)
 {
   this.scriptPath = scriptPath;
 }

 public String getScriptType()
 {
   return scriptType;
 }

 public void setScriptType(String scriptType)
 {
   this.scriptType = scriptType;
 }

 /**
  * Stores the proxy and credential settings in the fields, so they apply to later calls too, then
  * generates the flow text. Any exception is swallowed, and an empty string is returned in that
  * case.
  */
 public String getFlowTextForWSDL(String wsdlFileName, String host, int port, String user, String passwd, boolean useProxy) throws Exception
 {
   String flowText = "";

   try
   {
    this.host = host;
    this.port = port;
    this.userName = user;
    this.passwd = passwd;
    this.useProxy = useProxy;
    flowText = getFlowTextForWSDL(wsdlFileName);
   }
   catch(Exception ex)
   {
   }
   return flowText;
 }

 /**
  * Builds the flow body for a WSDL location. For every service, port and binding operation it
  * emits a start transaction, an ns_web_url SOAP POST with the template request body, and an end
  * transaction, and it records a url_info line. Proxy or parse failures show a dialog and are
  * rethrown.
  */
 public String getFlowTextForWSDL(String wsdlFileName) throws Exception
 {
   String operationName;

   String DOUBLE_QUOTE = "\"";
   String BASIC_INDENT = "    ";
   String INDENT = BASIC_INDENT + BASIC_INDENT;

   String message = "";

   // The resolver carries the proxy and credentials. message collects the text for the dialog
   // shown if resolving fails.
   BasicAuthenticationResolver basicAuthenticationResolver = new BasicAuthenticationResolver();
   // A non-empty host turns on the proxy settings; the user name check below turns on basic
   // credentials independently.
   if(!host.equals("")) 
   {                                           
     basicAuthenticationResolver.setProxyHost(host);    
     basicAuthenticationResolver.setProxyPort(port);    
     message = "Unable to resolve Proxy \n"; 
   }                                                           
                                                   
   if(!userName.equals(""))
   {                                           
     basicAuthenticationResolver.setUsername(userName);           
     basicAuthenticationResolver.setPassword(passwd);                     
     message += "Authentication Failed"; 
   }                                                             
 
  WSDLParser wsdlParser =  new WSDLParser();
  // The resolver is used only when useProxy is set. Otherwise the parser fetches the WSDL with its
  // default resolver, and the host and credentials above are not applied.
  if(useProxy)
  {
    try                    
    {                                      
      // Fetches the WSDL through the resolver first, so a proxy or credential failure surfaces
      // here before parsing.
      basicAuthenticationResolver.resolve(wsdlFileName);                      
    }                                                               
    catch(Exception e)               
    {               
      JOptionPane.showMessageDialog(ScriptMain.getFrameObj(), message, "ERROR", 0);
      throw e;               
    }             
 
    wsdlParser.setResourceResolver(basicAuthenticationResolver);
  }
   StringBuffer requestFile = new StringBuffer();
   Definitions definitions = null;
   
   try
   {
    // A parse failure shows a fixed dialog and is rethrown to createScript.
    definitions = wsdlParser.parse(wsdlFileName);
   }
   catch(Exception e)
   {
      JOptionPane.showMessageDialog(ScriptMain.getFrameObj(), "Unable to fetch WSDL file for url ", "ERROR", 0);
      throw e;
   }
   // Raw list casts adapt the library's lists for typed iteration. Services, ports and operations
   // are processed in the order the parsed definitions return them.
   for (Iterator<Service> servicesIterator = ((List<Service>) (List) definitions.getServices()).iterator(); servicesIterator.hasNext();)
   {
     Service service = (Service) servicesIterator.next();

     for (Iterator<Port> portsIterator = ((List<Port>) (List) service.getPorts()).iterator(); portsIterator.hasNext();)
     {
       Port port = (Port) portsIterator.next();
       // The URL is built outside the per-operation try, so a malformed port address ends the
       // whole method. It is used only to take the host for url_info.
       URL url = new URL(port.getAddress().getLocation());
       String bindingName = port.getBinding().getName();
       String transactionName = port.getName();
	   // Transaction names: the first operation of a port uses the port name, and later ones add a
	   // counter. For example, three operations on port "P" give P, P_1 and P_2.
	   int newTranCount = 0;
       for (Iterator<BindingOperation> operationsIterator = ((List<BindingOperation>) (List) port.getBinding().getOperations()).iterator(); operationsIterator.hasNext();)
       {
         BindingOperation bindingOperation = (BindingOperation) operationsIterator.next();
	      if(newTranCount > 0)
	        transactionName = port.getName() + "_" + newTranCount;
	      newTranCount++;
         // If building the request throws, what was appended for this operation is taken back,
         // the skip is reported, and the loop goes on to the next operation.
         int opStartLen = requestFile.length();
         try
         {
         // The request is built before anything is appended, so a failure in createRequest leaves
         // requestFile untouched.
         operationName = bindingOperation.getName();
         StringWriter bodyWriter = new StringWriter();
         // MarkupBuilder writes the SOAP request template for this operation into bodyWriter,
         // which becomes the BODY lines below.
         SOARequestCreator creator = new SOARequestCreator(definitions, new RequestTemplateCreator(), new MarkupBuilder(bodyWriter));
      	   creator.createRequest(port.getName(), operationName, bindingName);
           // Java scripts call the API through nsApi and assign status; C scripts call the
           // functions directly.
           requestFile.append(BASIC_INDENT + (scriptType.equals("java") ? "status=nsApi." : "") + "ns_start_transaction(\"" + transactionName + "\");\n");

         requestFile.append(BASIC_INDENT + (scriptType.equals("java") ? "status=nsApi." : "") + "ns_web_url(\"" + transactionName + "\",\n");
         requestFile.append(INDENT + "\"URL=" + port.getAddress().getLocation() + "\",\n");
         // The SOAPAction header comes from the operation's binding. It is written as it stands,
         // even when empty.
         requestFile.append(INDENT + "\"HEADER=SOAPAction:" + bindingOperation.getOperation().getSoapAction() + "\",\n");
         requestFile.append(INDENT + "\"HEADER=Content-Type:text/xml\",\n");

         requestFile.append(INDENT + "\"METHOD=POST\",\n");
         requestFile.append(INDENT + "BODY_BEGIN,\n");

         // The request body is quoted from its first line to its last line
         String[] temp = bodyWriter.toString().split("\n");
         // For example, a body of "<a>", "<b>", "</a>" becomes "\"<a>", "<b>" and "</a>\"", each
         // indented. A one-line body goes through only the first branch.
         for (int i = 0; i < temp.length; i++)
         {
           if(0 == i)
             requestFile.append(INDENT + DOUBLE_QUOTE + temp[i] + "\n");
           else if(temp.length - 1 == i)
             requestFile.append(INDENT + temp[i] + DOUBLE_QUOTE + "\n");
           else
             requestFile.append(INDENT + temp[i] + "\n");
         }

         requestFile.append(INDENT + "BODY_END\n" + INDENT + ");\n");
         // Every transaction is closed with NS_AUTO_STATUS and followed by a blank line that
         // separates operations.
         requestFile.append(INDENT + (scriptType.equals("java") ? "status=nsApi." : "") + "ns_end_transaction(\"" + transactionName + "\",NS_AUTO_STATUS);\n\n");
         // The url_info entry uses the port name as the page name, and a dump path under the
         // script directory named after the service and transaction.
         updateUrlInfoList(port.getName(), port.getAddress().getLocation(), scriptPath + "/dump/flow/" + service.getName() + "/" + transactionName + ".html", url.getHost());
        }
        catch(Exception e)
        {
          // Cutting back to the length saved before this operation drops any partial lines it
          // appended.
          requestFile.setLength(opStartLen);
          scriptLog.stackTraceLog(className, "getFlowTextForWSDL", "", "", "Exception in creating request for transaction " + transactionName, e);
          scriptUtils.appendToTxtArea("Operation skipped, request could not be created. Transaction = " + transactionName, scriptData);
          scriptUtils.appendExceptionToTxtArea(e, scriptData);
        }
      }
    }
  }
   // Gives an empty string when no service has a port with operations, or when every operation was
   // skipped.
   return requestFile.toString();
 }
}
