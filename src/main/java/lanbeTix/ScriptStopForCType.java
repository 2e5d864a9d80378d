/*
 * Converts the pages captured by a COM HTTP analyzer, read through JACOB Dispatch calls, into a C
 * or Java script plus dump files for the recorded urls. generateScript calls stopRecording, which
 * opens the script files through onSessionStart or onSessionStartForFlow, passes each captured
 * page to onPageStart and finishes with onSessionEnd. generateScript then saves the script to the
 * server and updates the tree panes. onPageStart writes one ns_web_url call per page part through
 * appendMidPart, appendEmbUrl and appendLowerPart, all printing to the shared flowPs. Page
 * counters, time marks, the current page name and the url info rows live in fields shared across
 * these calls, so one instance records one flow.
 */
package lanbeTix;

import com.AMF0.AMFDeserializer;
import com.AMF3.AMF3Deserializer;
import com.cavisson.netstorm.gui.java.client.common.ScriptConfig;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;
import com.jacob.com.Dispatch;
import com.jacob.com.Variant;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.HashMap;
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
import pac1.Bean.ScriptUtilsBean;
import pac1.Bean.rptUtilsBean;

import pacRecorderUtils.HttpRequsetBodyFormatter;
import pacRecorderUtils.PauseResumeUtils;

import pacRunlogic.RunLogic;

import pacServletClient.ServletReport;

import syraBex.ScriptMain;

import vallaLio.ScriptData;
import vallaLio.ScriptRecordUtils;
import vallaLio.ScriptUtils;

/**
 * Turns the pages recorded by the browser analyzer into a C or Java script flow, and dumps each
 * url's data, headers and url info under the script directory. The field wdir changes meaning as
 * recording goes on: the constructor sets it to the sub project's scripts directory, and a session start
 * appends the script name and then "/dump/<flow>".
 */
public class ScriptStopForCType {
	private String className = "ScriptStopForCType";

	private ScriptLog scriptLog = null;
	/**
	 * Streams for .script.type, init_script, the flow file, registrations.spec, exit_script and,
	 * for Java scripts, NsFlow.java. onSessionStartForFlow opens only flowPs and leaves the rest
	 * null, which putHeaders and closeStream check for.
	 */
	private PrintStream typePs, initPs, flowPs, regSpecPs, exitPs, NsFlowPs;
	private String wdir = "";

	/**
	 * Turns urls into page names through getPageFromURL and holds the root path of the current
	 * main url; getPageListMap seeds its map with the page names of an existing script.
	 */
	private ScriptHash scriptHash = null;
	/**
	 * curPageName names the page whose ns_web_url call is being written, and is used in the
	 * transaction, think time and split comment lines; markIfNewPage sets it from each main url.
	 */
	private String curPageName = "", lastPageName = "";
	/**
	 * numEmbUrl counts the embedded urls still expected for the current page part: it starts at
	 * Count minus one and is lowered for each dropped url. pageId counts finished page parts and
	 * is raised only by appendLowerPart, so pageId + 1 numbers the part being written.
	 */
	private int numEmbUrl = -1, pageId = 0;

	private ScriptData scriptData = null;
	private ScriptUtils scriptUtils = null;
	private ScriptMain scriptMain = null;
	private ScriptRecordUtils scriptRecordUtils = null;
	/**
	 * Set by appendMainUrlData when the main url redirects, and cleared in onPageStart once a
	 * later non-redirecting url of the chain has been dumped, so that url's path becomes the root
	 * path.
	 */
	boolean isMainUrlRedirect = false;

	/**
	 * Split gap in seconds; shouldSplit multiplies it by 1000 to compare it with millisecond gaps,
	 * and zero turns time based splitting off.
	 */
	long pageSplitLimit = 0;
	/**
	 * Set when shouldSplit decides that the current embedded url begins a new page part;
	 * onPageStart clears it after closing the current part.
	 */
	private boolean isSplit = false;
	/**
	 * Millisecond times taken from the hits. maxEndTime is the latest end time shouldSplit has
	 * seen and is reset to zero at the start of each onPageStart; prevEndTime is the end of the
	 * last hit shouldSplit checked and is where the next think time is measured from.
	 */
	private double maxEndTime = 0, prevEndTime = 0;
	/**
	 * isPrevRedirected tells whether the previous embedded url redirected, which suppresses a time
	 * split; isMainUrl is true while the next kept url is to become the main url of a page part.
	 */
	private boolean isPrevRedirected = false, isMainUrl = true;
	/**
	 * Passed to parseFileNameAndPath for each url, so the dump naming state carries over across
	 * all pages of the flow.
	 */
	private HashMap<String, String> mapForDump = new HashMap<String, String>();
	/**
	 * The scripts path relative to the work path; stopRecording and generateScript join it with
	 * getWorkPath for the temp and local script directories.
	 */
	private String scriptPathStr;
	/**
	 * Indent width for the arguments of an ns_web_url call: 4 for C, raised to 8 by the
	 * constructor for Java, where the call sits inside the execute method.
	 */
	private int indent = 4;
	private boolean recordToExistedScript = false;
	ScriptParsingData scriptParsingData;
	/**
	 * Think time in seconds as text, written by formatThinkTime and printed by appendPageThinkAPI.
	 */
	private String thinkTime = "";
	private String scriptPath = "";
	private ScriptUrlInfo scriptUrlInfo = null;
	/**
	 * One url_info.list row per kept url, numbered from 1 in adding order; onSessionEnd writes
	 * them all out, and a non-empty vector tells onPageStart that a previous page exists.
	 */
	private Vector<String> vecForUrlInfo = new Vector<String>();
	private HttpRequsetBodyFormatter httpRequsetBodyFormatter;
	private String scriptType;
	private boolean isRealBrowser;
	/**
	 * Index of the first entry of scriptData.scriptListForComment not yet passed, so
	 * appendComments never prints an entry twice across pages.
	 */
	private int counterForComment = 0;
	/**
	 * Split comment for the next page part; onPageStart appends shouldSplit's text here,
	 * appendComments prints it, and onPageStart clears it once the main url is written.
	 */
	private StringBuffer commentToAdd = new StringBuffer();
	/**
	 * Set when appendMidPart opens an ns_web_url call and cleared by appendLowerPart; onPageStop
	 * closes a call only while it is set.
	 */
	private boolean newPageFound = false;

	/**
	 * Here wdir ends at the sub project's scripts directory with a trailing slash. The session start methods
	 * assume this and may run only once per instance, because each one appends to wdir again.
	 */
	public ScriptStopForCType(ScriptLog scriptLog, ScriptData scriptData, ScriptUtils scriptUtils, ScriptConfig scriptConfig, ScriptMain scriptMain) {
		this.scriptLog = scriptLog;
		this.scriptData = scriptData;
		this.scriptUtils = scriptUtils;
		this.scriptMain = scriptMain;
		// Setting type of script to java if protocol is selected as WebJava(HTTP/HTML)
		// Otherwise, setting it to C
		if (scriptData.getProtocol().equalsIgnoreCase("WebJava(HTTP/HTML)"))
			scriptType = "java";
		else
			scriptType = "c";

		scriptHash = new ScriptHash();
		isRealBrowser = scriptData.getIsSelected();
		scriptRecordUtils = new ScriptRecordUtils(scriptLog, scriptData, scriptUtils, scriptMain);
		try {
			// Any exception from reading the limit leaves it at zero, which turns time based
			// splits off.
			pageSplitLimit = scriptData.getPageSplitLimit();
			if (pageSplitLimit > 0)
				scriptLog.debugLog(className, "ScriptStop", "", "", "pageSplitLimit = " + pageSplitLimit);
		} catch (Exception e) {
			scriptLog.stackTraceLog(className, "ScriptStop", "", "", "Number format exception in getting pageSplitLimit", e);
			pageSplitLimit = 0;
		}
		scriptLog.debugLog(className, "ScriptStop", "", "", "Setting the pageSplitLimit = " + pageSplitLimit);
		// NS_WDIR from the config wins, and the work path is used only when it is missing or
		// empty. Either value must end with a slash, since "scripts/" is appended to it directly.
		wdir = scriptConfig.getValue("NS_WDIR");
		if (wdir == null || wdir.equals(""))
		{
			wdir = scriptData.getWorkPath();
			scriptLog.debugLog(className, "ScriptStop", "", "", "Setting the wdir = " + wdir);
		}
		// The relative part comes from getRealtivePathToScript for the profile, project and sub
		// project, with an empty script name, so wdir stops at the sub project's scripts
		// directory.
		wdir = wdir + "scripts/" + scriptMain.getRealtivePathToScript(scriptData.getProfileName(), scriptData.getProjectName(), scriptData.getSubProjectName(), "");
		// The same relative part without the base, kept so it can later be joined with
		// getWorkPath.
		scriptPathStr = "scripts/" + scriptMain.getRealtivePathToScript(scriptData.getProfileName(), scriptData.getProjectName(), scriptData.getSubProjectName(), "");
		scriptLog.debugLog(className, "ScriptStop", "", "", "Setting the wdir = " + wdir);
		// This is built while wdir is still the sub project's scripts directory, so the formatter gets "<sub
		// project>/scripts/<script name>".
		httpRequsetBodyFormatter = new HttpRequsetBodyFormatter(scriptLog, wdir + scriptData.getScriptName(), scriptData.getFlowFile(), scriptType, scriptData.getBodySizeForCavinclude());
		// setting option value for enable or disable name-value pair in body.
		httpRequsetBodyFormatter.setEnableDisableNameValuePair(scriptData.getEnableDisableNameValuePair());
		// setting escape characters to be escaped
		httpRequsetBodyFormatter.setnameValueEscapeChars(scriptConfig.getValue("netstorm.scripts.nameValueEscapeChars"));

		// getting log directory for flow to set the log path
		String logDirPath = wdir + scriptData.getScriptName() + "/temp/" + scriptData.getFlowFile() + "/logs/";
		// Logs for this flow go under <script>/temp/<flow>/logs/; the directory is made before
		// setLogFilePath points the logger at it.
		scriptRecordUtils.createTempDir(logDirPath);
		scriptLog.setLogFilePath(logDirPath);
		// Java statements sit one level deeper, inside the class and its execute method, so the
		// argument indent grows from 4 to 8.
		if (scriptType.equalsIgnoreCase("java"))
			indent += 4;
	}

	/**
	 * Opens only the flow file of an existing script for a newly recorded flow; stopRecording
	 * calls it when recording into an existing script. Any local script directory found is passed
	 * to deleteDirectory before being made again, so the local copy holds only the new flow and
	 * its dumps. Returns false when the flow file can not be created or opened, and true
	 * otherwise, even if the dump directory could not be made.
	 */
	public boolean onSessionStartForFlow(String scriptName, String flowName) {
		scriptLog.debugLog(className, "onSessionStart", "", "", "Method called. Script Name = " + scriptName);
		scriptLog.debugLog(className, "onSessionStart", "", "", "Work Path = " + scriptData.getWorkPath());
		FileOutputStream flowFos = null;

		// Sets the NS_SCRIPT_NAME system property to the script name for the rest of the JVM.
		System.setProperty("NS_SCRIPT_NAME", scriptName);

		// -Creating the directory for the Script.
		File fwdir = new File(wdir);
		// mkdirs makes the scripts directory with any missing parents, which the mkdir of the
		// script directory below needs.
		fwdir.mkdirs();
		wdir = wdir + scriptName;
		scriptLog.debugLog(className, "onSessionStart", "", "", "Setting the wdir = " + wdir);
		scriptLog.debugLog(className, "onSessionStart", "", "", "Creating the directory for the script = " + wdir);
		File fScriptDir = new File(wdir);
		if (fScriptDir.exists()) {
			scriptLog.debugLog(className, "onSessionStart", "", "", "deleting script directory while recording multiple flow");
			// deleting the script dir
			if (scriptUtils.deleteDirectory(wdir)) {
				scriptLog.debugLog(className, "onSessionStart", "", "", "error in deleting script directory while recording multiple flow");
			}
		}
		fScriptDir.mkdir();

		// setting script path
		setScriptPath(wdir);
		// The flow file is <flowName>.c or <flowName>.java, matching scriptType.
		File fFlow = new File(wdir + "/" + flowName + "." + scriptType.toLowerCase());

		try {
			scriptLog.debugLog(className, "onSessionStart", "", "", "Creating the file");
			fFlow.createNewFile();
		} catch (IOException e) {
			scriptLog.stackTraceLog(className, "onSessionStart", "", "", "Exception in the creating the file:", e);
			scriptUtils.appendExceptionToTxtArea(e, scriptData);
			return false;
		}

		try {
			scriptLog.debugLog(className, "onSessionStart", "", "", "Creating FileOutputStream for all files");
			flowFos = new FileOutputStream(fFlow);
		} catch (FileNotFoundException e) {
			scriptLog.stackTraceLog(className, "onSessionStart", "", "", "FileNotException in creating FileOutputStream", e);
			scriptUtils.appendExceptionToTxtArea(e, scriptData);
			return false;
		}

		scriptLog.debugLog(className, "onSessionStart", "", "", "Creating PrintStream for all files");
		flowPs = new PrintStream(flowFos);

		// adding all header in all files
		putHeaders(null, null, null, null, null);

		// Dump files, page header files and url_info.list all go under <script>/dump/<flow>; the
		// headers directory is made here with its parents, and a failure is only logged.
		wdir = wdir + "/dump/" + scriptData.getFlowFile();
		scriptLog.debugLog(className, "onSessionStart", "", "", "Setting the wdir = " + wdir);

		boolean rc = true;
		try {
			File f = new File(wdir + "/headers/");
			if (!f.exists())
				rc = f.mkdirs();

			if (rc == false)
				scriptLog.errorLog(className, "onSessionStart", "", "", "dump directory can not be created");
		} catch (Exception e2) {
			scriptLog.stackTraceLog(className, "onSessionStart", "", "", "Exception in creation of /dump directory", e2);
		}

		scriptUtils.appendToTxtArea("Script Name = " + scriptName, scriptData);
		System.out.flush();
		return true;
	}

	/**
	 * Creates a new script directory with its type, registration spec, init, flow and exit files,
	 * plus NsFlow.java for Java scripts, opens a PrintStream on each and writes their headers.
	 * Returns false if any file can not be created or opened. On success wdir points at the flow's
	 * dump directory and every stream field used by putHeaders is set.
	 */
	public boolean onSessionStart(String scriptName, String flowName) {
		scriptLog.debugLog(className, "onSessionStart", "", "", "Method called. Script Name = " + scriptName);
		scriptLog.debugLog(className, "onSessionStart", "", "", "Work Path = " + scriptData.getWorkPath());
		FileOutputStream typeFos = null, initFos = null, flowFos = null, regSpecFos = null, exitFos = null, NsFlowFos = null;

		System.setProperty("NS_SCRIPT_NAME", scriptName);

		// -Creating the directory for the Script.
		File fwdir = new File(wdir);
		fwdir.mkdirs();
		wdir = wdir + scriptName;
		scriptLog.debugLog(className, "onSessionStart", "", "", "Setting the wdir = " + wdir);
		scriptLog.debugLog(className, "onSessionStart", "", "", "Creating the directory for the script = " + wdir);
		File fScriptDir = new File(wdir);
		// Unlike onSessionStartForFlow, an existing script directory is kept; createNewFile leaves
		// existing files alone, and the FileOutputStreams below truncate them.
		fScriptDir.mkdir();

		// setting script path
		setScriptPath(wdir);
		File fType = new File(wdir + "/.script.type");
		File fRegSpec = new File(wdir + "/registrations.spec");
		File fInit = new File(wdir + "/init_script." + scriptType.toLowerCase());
		File fFlow = new File(wdir + "/" + flowName + "." + scriptType.toLowerCase());
		File fExit = new File(wdir + "/exit_script." + scriptType.toLowerCase());
		File fNsFlow = null;

		// NsFlow.java exists only for Java scripts; for C, fNsFlow and NsFlowPs stay null.
		if (scriptType.equalsIgnoreCase("java")) {
			fNsFlow = new File(wdir + "/NsFlow.java");
		}

		try {
			scriptLog.debugLog(className, "onSessionStart", "", "", "Creating the file");
			fType.createNewFile();
			fInit.createNewFile();
			fFlow.createNewFile();
			fRegSpec.createNewFile();
			fExit.createNewFile();

			if (scriptType.equalsIgnoreCase("java")) {
				fNsFlow.createNewFile();
			}
		} catch (IOException e) {
			scriptLog.stackTraceLog(className, "onSessionStart", "", "", "Exception in the creating the file:", e);
			scriptUtils.appendExceptionToTxtArea(e, scriptData);
			return false;
		}

		try {
			scriptLog.debugLog(className, "onSessionStart", "", "", "Creating FileOutputStream for all files");
			typeFos = new FileOutputStream(fType);
			initFos = new FileOutputStream(fInit);
			flowFos = new FileOutputStream(fFlow);
			regSpecFos = new FileOutputStream(fRegSpec);
			exitFos = new FileOutputStream(fExit);
			if (scriptType.equalsIgnoreCase("java")) {
				NsFlowFos = new FileOutputStream(fNsFlow);
			}
		} catch (FileNotFoundException e) {
			scriptLog.stackTraceLog(className, "onSessionStart", "", "", "FileNotException in creating FileOutputStream", e);
			scriptUtils.appendExceptionToTxtArea(e, scriptData);
			return false;
		}

		scriptLog.debugLog(className, "onSessionStart", "", "", "Creating PrintStream for all files");
		typePs = new PrintStream(typeFos);
		initPs = new PrintStream(initFos);
		flowPs = new PrintStream(flowFos);
		regSpecPs = new PrintStream(regSpecFos);
		exitPs = new PrintStream(exitFos);
		if (scriptType.equalsIgnoreCase("java")) {
			NsFlowPs = new PrintStream(NsFlowFos);
		}

		// adding all header in all files
		putHeaders(typePs, initPs, exitPs, regSpecPs, NsFlowPs);

		// From here wdir is the dump directory, which all later dump, header and url info writes
		// rely on.
		wdir = wdir + "/dump/" + scriptData.getFlowFile();
		scriptLog.debugLog(className, "onSessionStart", "", "", "Setting the wdir = " + wdir);

		boolean rc = true;
		try {
			File f = new File(wdir + "/headers/");
			if (!f.exists())
				rc = f.mkdirs();

			if (rc == false)
				scriptLog.errorLog(className, "onSessionStart", "", "", "dump directory can not be created");
		} catch (Exception e2) {
			scriptLog.stackTraceLog(className, "onSessionStart", "", "", "Exception in creation of /dump directory", e2);
		}

		scriptUtils.appendToTxtArea("Script Name = " + scriptName, scriptData);
		System.out.flush();
		return true;
	}

	public void addMainPageInIndex(String lineToBeAdded) {
		scriptLog.debugLog(className, "addMainPageInIndex", "", "", "Method called. lineToBeAdded = " + lineToBeAdded);
	}

	/**
	 * Writes the raw request and response text collected by onPageStart to
	 * headers/page_<pageNumber>.txt under wdir, which by then is the dump directory. onPageStop
	 * passes pageId + 1, so the first page part goes to page_1.txt. Errors are logged and not
	 * rethrown.
	 */
	public void addPageHdrsToFiles(int pageNumber, String headers) {
		scriptLog.debugLog(className, "addPageHdrsToFiles", "", "", "Method called. pageNum = " + pageNumber);
		String headerFile = "page_" + pageNumber + ".txt";
		FileOutputStream hFos = null;
		PrintStream hPs = null;

		try {
			hFos = new FileOutputStream(wdir + "/headers/" + headerFile);
			hPs = new PrintStream(hFos);
			hPs.print(headers + "\n");
			hFos.close();
			hFos.close();
		} catch (Exception e) {
			scriptLog.stackTraceLog(className, "addPageHdrsToFiles", "", "", "Exception in creating the FileOutputStream obj or PrintStream for the page_" + pageNumber + ".txt file", e);
		}
	}

	/**
	 * Decodes an AMF body into XML and writes it as <fileName>.xml in absoluteFilePath through
	 * addXMLBodyToForRes. readVersion takes the first two bytes as the version: 3 uses
	 * AMF3Deserializer, 0 uses AMFDeserializer, and any other value, including -1 for a body
	 * shorter than two bytes, returns null. Returns the XML text when decoding succeeds.
	 */
	public String writeAMFContentToFile(byte content[], String contentType, String absoluteFilePath, String fileName, String pageName) {
		String xmlData = content.toString();

		// The header text is searched for a whole "Content-Type:application/x-amf" line, as
		// onPageStart builds the request header lines for the flow file (name, colon, value). For
		// anything else the method returns without writing an XML file.
		if (contentType.contains("Content-Type:application/x-amf")) {
			// extract the version info
			InputStream bufIn = new ByteArrayInputStream(content);
			// readVersion consumes the first two bytes of bufIn, so both deserializers start
			// reading right after the version field.
			int version = this.readVersion(bufIn);

			boolean parsed = false;
			AMFDeserializer amfdes;

			if (version == 3) {
				AMF3Deserializer amf3des = null;
				try {
					// available() on the byte array stream is the number of bytes left after the
					// version.
					amf3des = new AMF3Deserializer(bufIn, 1, bufIn.available(), scriptLog);
					parsed = amf3des.init();
				} catch (Exception e) {
					scriptLog.errorLog(className, "writeAMFContentToFile", "", "", "Exception found in Deserializing AMF 3 data packet.");
					scriptLog.stackTraceLog(className, "writeAMFContentToFile", "", "", "Exception in Deserializing AMF 3 data packet.", e);
				}

				// Only when init reports success is the XML taken and written; otherwise no XML
				// file is written for this body.
				if (parsed) {
					StringBuffer AMF3XMLData = new StringBuffer();
					AMF3XMLData.setLength(0);
					AMF3XMLData = amf3des.getXmlData();
					xmlData = AMF3XMLData.toString();
					addXMLBodyToForRes(absoluteFilePath, fileName, pageName, AMF3XMLData);
				}
			}

			else if (version == 0) {
				amfdes = null;
				try {

					// AMFDeserializer reads from the same stream, already past the version; any
					// exception skips the XML file.
					DataInputStream in = new DataInputStream(bufIn);
					amfdes = new AMFDeserializer(in);

					StringBuffer AMF0XMLData = new StringBuffer();
					AMF0XMLData.setLength(0);
					AMF0XMLData = amfdes.getXMLData();
					xmlData = AMF0XMLData.toString();
					addXMLBodyToForRes(absoluteFilePath, fileName, pageName, AMF0XMLData);

				} catch (Exception e) {
					scriptLog.errorLog(className, "writeAMFContentToFile", "", "", "Exception found in Deserializing AMF 0 data packet.");
					scriptLog.stackTraceLog(className, "writeAMFContentToFile", "", "", "Exception in Deserializing AMF 0 data packet.", e);
				}
			} else {
				// unknown AMF version
				return null;
			}
		}

		return xmlData;
	}

	/**
	 * Writes the given XML text to absoluteFilePath/fileName.xml, replacing a file of that name.
	 * pageNum appears only in log text, and onPageStart passes the page name there. Errors are
	 * logged and printed, not rethrown.
	 */
	public void addXMLBodyToForRes(String absoluteFilePath, String fileName, String pageNum, StringBuffer XMLData) {
		scriptLog.debugLog(className, "addXMLBodyToForRes", "", "", "Method called. pageNum = " + pageNum);
		scriptLog.debugLog(className, "addXMLBodyToForRes", "", "", "Method called. pageNum = " + pageNum);

		FileOutputStream xmlFos = null;
		PrintStream xmlPs = null;

		try {
			xmlFos = new FileOutputStream(absoluteFilePath + "/" + fileName + ".xml");
			xmlPs = new PrintStream(xmlFos);
			xmlPs.print(XMLData);

			xmlPs.close();
			xmlFos.close();
		} catch (Exception e) {
			scriptLog.stackTraceLog(className, "addXMLBodyToForRes", "", "", "Exception in creating the FileOutputStream obj or PrintStream for " + pageNum + ".xml file", e);
			e.printStackTrace();
		}
	}

	/**
	 * Closes the recorded script: the last page's think time runs from prevEndTime to stopTime,
	 * appendPageThinkAPI writes its end, and the function body (C) or execute method and class
	 * (Java) are closed. url_info.list is then written under the dump directory and all streams
	 * are closed, so no page can be added afterwards.
	 */
	public void onSessionEnd(double stopTime) {
		scriptLog.debugLog(className, "onSessionEnd", "", "", "Method called.");
		// Example: stopTime 20000 and prevEndTime 18446 give 1554 ms, printed as 1.554.
		formatThinkTime(stopTime - prevEndTime);
		appendPageThinkAPI();
		if(scriptType.equalsIgnoreCase("c")) {
			flowPs.print("}\n");
		}	
	else {
		// Java closes with "return status;" inside execute, then execute's brace, then the class
		// brace.
		flowPs.print(ScriptFlowUtils.appendIndent(4)  + "return status;\n");
		flowPs.print(ScriptFlowUtils.appendIndent() + "}\n");
		flowPs.print("}\n");
	}

		ScriptUrlBean.writeToFile(wdir + "/url_info.list", vecForUrlInfo);

		closeStream();
	}

	/**
	 * Turns a millisecond gap into seconds text with at most three decimals and no trailing zeros,
	 * e.g. 1554 gives "1.554" and 2000 gives "2". A negative gap is made positive, not clamped to
	 * zero.
	 */
	private void formatThinkTime(double thinkTime) {
		scriptLog.debugLog(className, "formatThinkTime", "", "", "Method called.");
		if (thinkTime < 0)
			thinkTime = Math.abs(thinkTime); // -1554 becomes 1554
		DecimalFormat format = new DecimalFormat("#.###");
		this.thinkTime = format.format(thinkTime / 1000.0);
	}

	/**
	 * Writes the opening text of each script file. flowPs must already be open because it is
	 * written without a null check, while every other stream is skipped when null. For C the flow
	 * gets its header, "void <flow>()" and an open brace; for Java a class implementing NsFlow
	 * whose execute method starts with "int status = 0;". The type file gets SCRIPT_TYPE in upper
	 * case and SCRIPT_VERSION=1.0. onSessionEnd later closes what is opened here.
	 */
	public void putHeaders(PrintStream typePs, PrintStream initPs, PrintStream exitPs, PrintStream regPs, PrintStream NsFlowPs) {
		scriptLog.debugLog(className, "putHeaders", "", "", "Method Started");
		// Type file
		if (typePs != null)
			typePs.print("SCRIPT_TYPE=" + scriptType.toUpperCase() + "\nSCRIPT_VERSION=1.0");

		if (scriptType.equalsIgnoreCase("c")) {
			flowPs.print(ScriptFlowUtils.getHeaders(scriptData.getFlowFile(), true, scriptMain.userName, scriptMain.scriptConfig.getValue("version")));
			flowPs.print("void " + scriptData.getFlowFile() + "()\n{" + "\n");

			// Init file
			if (initPs != null)
				initPs.print(ScriptFlowUtils.getDataForFile("init_script", true, scriptMain.userName, scriptMain.scriptConfig.getValue("version")));
			// Exit file
			if (exitPs != null)
				exitPs.print(ScriptFlowUtils.getDataForFile("exit_script", true, scriptMain.userName, scriptMain.scriptConfig.getValue("version")));

		} else {
			flowPs.print(ScriptFlowUtils.getHeadersForJavaType(scriptData.getFlowFile(), scriptData.getScriptName(), true, scriptMain.userName, scriptMain.scriptConfig.getValue("version"), ""));

			flowPs.print("public class " + scriptData.getFlowFile() + " implements NsFlow" + "\n{" + "\n");
			flowPs.print(ScriptFlowUtils.appendIndent() + "public int execute(NSApi nsApi)" + "\n" + ScriptFlowUtils.appendIndent() + "{" + "\n");
			flowPs.print(ScriptFlowUtils.appendIndent(4) + "int status = 0;\n\n");

			// Init file
			if (initPs != null)
				initPs.print(ScriptFlowUtils.getDataForJavaTypeFile("init_script", scriptData.getScriptName(), true, scriptMain.userName, scriptMain.scriptConfig.getValue("version")));
			// Exit file
			if (exitPs != null)
				exitPs.print(ScriptFlowUtils.getDataForJavaTypeFile("exit_script", scriptData.getScriptName(), true, scriptMain.userName, scriptMain.scriptConfig.getValue("version")));
			if (NsFlowPs != null)
				NsFlowPs.print(ScriptFlowUtils.getDataForJavaTypeFile("NsFlow", scriptData.getScriptName(), true, scriptMain.userName, scriptMain.scriptConfig.getValue("version")));
		}
		// Reg spec file
		if (regPs != null)
			regPs.print("\n\n");
	}

	/**
	 * Only sets curPageName to the name scriptHash derives from the url; onPageStart calls it for
	 * each main url and then copies the name into lastPageName.
	 */
	public void markIfNewPage(String url) {
		scriptLog.debugLog(className, "markIfNewPage", "", "", "Method started. url = " + url);
		curPageName = scriptHash.getPageFromURL(url);

		scriptLog.debugLog(className, "markIfNewPage", "", "", "lastPageName = " + lastPageName + ", curPageName = " + curPageName);
	}

	/**
	 * Before recording into an existing script, fetches that script's page names through the
	 * servlet report and stores each in scriptHash.map with the value "1". A null list returns
	 * with nothing added; any exception is logged and ends the loop where it happened.
	 */
	public void getPageListMap() {
		try {
			ServletReport servletReport = new ServletReport();
			StringBuffer errorBuf = new StringBuffer();
			Vector pageVect = servletReport.getScriptFlowUtils(ScriptMain.urlCodeBase, "../NetstormServlet", scriptMain.getWorkspaceWithProfilePath(scriptMain.scriptData.getProfileName()), scriptMain.scriptData
					.getProjectName(), scriptMain.scriptData.getSubProjectName(), scriptMain.scriptData.getScriptName(), "", "", "", errorBuf, false).getAllPageNames();

			if (pageVect == null) {
				scriptLog.errorLog(className, "getPageListMap", "", "", "page vector is null.");
				return;
			}
			String pageName = "";
			for (int i = 0; i < pageVect.size(); i++) {
				pageName = pageVect.get(i).toString();
				scriptLog.debugLog(className, "getPageListMap", "", "", "adding existing page names in map. page Name = " + pageName);
				scriptHash.map.put(pageName, "1");
			}
		} catch (Exception e) {
			scriptLog.stackTraceLog(className, "getPageListMap", "", "", "Exception in getting page list. ", e);
		}
	}

	/**
	 * Cuts an extension longer than seven characters down to its first six. Example:
	 * "page.abcdefghij" has a 10 character extension and becomes "page.abcdef"; "a.abcdefg", with
	 * exactly seven, is kept, and a name without a dot is returned unchanged.
	 */
	public String checkForExtension(String fileName) {
		scriptLog.debugLog(className, "checkForExtension", "", "", "Method Called. fileName = " + fileName);
		int idx = fileName.lastIndexOf(".");
		if (idx != -1) {
			if (fileName.length() - (idx + 1) > 7) {
				scriptLog.debugLog(className, "checkForExtension", "", "", "File extension is too long. file extension = " + fileName.substring(idx + 1, fileName.length()));
				fileName = fileName.substring(0, idx + 1 + 6);
			}
		}
		return fileName;
	}

	/**
	 * Writes the urls of one recorded page to the flow file and dumps their data
	 *
	 * @return false if the content of a url can not be read, otherwise true
	 */
	public boolean onPageStart(Dispatch dispatchObjToPage, ScriptChangedUrl scriptChangedUrl) {
		scriptLog.debugLog(className, "onPageStart", "", "", "method called. Dispatch and pageID = " + dispatchObjToPage.getClass() + ", " + pageId);
		String strRequestUrl = "";
		boolean isDumpRenamed = false;

		// get the name of the page
		String webPageName = Dispatch.get(dispatchObjToPage, "Title").getString();
		// The label shows pageId + 1, the number of the next page part, which can run ahead of the
		// captured page count after splits.
		scriptMain.progressBar.setLabelMsg("Creating Script for Page number - " + (pageId + 1));
		scriptLog.debugLog(className, "onPageStart", "", "", "Title = " + webPageName);
		int isFirstTime = 0;
		// get the number of urls in the page
		int urlCount = Dispatch.get(dispatchObjToPage, "Count").toInt();
		// Every url but the first starts out counted as embedded; dropped urls and splits adjust
		// this, and appendMainUrlData and the main dump parsing read it.
		numEmbUrl = urlCount - 1;
		scriptLog.debugLog(className, "onPageStart", "", "", "number of url = " + urlCount);

		// A page with this title is skipped whole and still counts as success.
		if (webPageName.equals("Ungrouped Request")) {
			scriptLog.errorLog(className, "onPageStart", "", "", "This is Ungrouped Request page so this is ignored");
			return true;
		}

		StringBuffer strTmpWholeBuf = new StringBuffer();
		ScriptParseMainFile scriptParseMainFile = null;
		isMainUrl = true;
		maxEndTime = 0;
		int redirectionDepth = 0;
		int urlIndexInPage = 0;
		// urlIndex can be decremented inside the loop after a split, so the same hit is processed
		// again as the main url of a new part.
		for (int urlIndex = 0; urlIndex < urlCount; urlIndex++) {
			Dispatch hit = Dispatch.call(dispatchObjToPage, "item", new Object[] { new Variant(urlIndex) }).toDispatch();

			// urls recorded while recording was paused are skipped
			if (scriptMain.pauseResumeData.pauseTimeStamps.size() > 0 && PauseResumeUtils.getPauseResumeStatus(Dispatch.get(hit, "TimeStart").toJavaDate().getTime(), scriptMain.pauseResumeData.pauseTimeStamps,
					scriptMain.pauseResumeData.resumeTimeStamps)) {
				continue;
			}

			String strMethod = "";
			byte[] postBodyMidtmp = "".getBytes();

			// IE specific
			String hostName = "", strCookie = "", strheaderVar = "";
			Dispatch obRequest = Dispatch.get(hit, "Request").toDispatch();
			// Retrieve the response and related information
			Dispatch obResponse = Dispatch.get(hit, "Response").toDispatch();

			// redirectionDepth counts consecutive redirecting hits and resets on a non-redirect:
			// hits redirect, redirect, normal get depths 1, 2 and 0.
			boolean reqRedir = Dispatch.get(hit, "IsRedirect").toBoolean();
			String redirectURL = "";
			if (reqRedir) {
				redirectionDepth++;
				redirectURL = Dispatch.get(hit, "RedirectURL").toString();
				scriptLog.debugLog(className, "onPageStart", "", "", "Redirect URL = " + redirectURL);
			} else {
				redirectionDepth = 0;
				scriptLog.debugLog(className, "onPageStart", "", "", " URL does not redirect.");
			}
			scriptUrlInfo = new ScriptUrlInfo();
			// The url info row records whether this url is the main url of its part and its place
			// in the redirect chain.
			scriptUrlInfo.setUrlType(isMainUrl);
			scriptUrlInfo.setRedirectionDepth(redirectionDepth);
			strMethod = Dispatch.get(hit, "Method").toString();

			Dispatch controlRequestHeaders = Dispatch.get(obRequest, "Headers").toDispatch();
			String controlRequestLine = Dispatch.get(obRequest, "RequestLine").toString();
			scriptLog.debugLog(className, "onPageStart", "", "", "requestLine before parsing requestLine = " + controlRequestLine);
			// An empty request line after this rewrite later marks the response as aborted and
			// drops an embedded url.
			controlRequestLine = scriptRecordUtils.getUrlForRequestLine(controlRequestLine);
			scriptLog.debugLog(className, "onPageStart", "", "", "requestLine after parsing requestLine = " + controlRequestLine);

			// Only POST bodies are read; for other methods postBodyMidtmp stays empty, so no body
			// is written for them.
			if (strMethod.equalsIgnoreCase("POST")) {

				try {
					postBodyMidtmp = Dispatch.get(obRequest, "PostData").toSafeArray(false).toByteArray();
				} catch (RuntimeException re) {
					scriptLog.stackTraceLog(className, "onPageStart", "", "", "Exception in getting the data for the body. url = " + strRequestUrl, re);
				}
			}

			String strUrl = Dispatch.get(hit, "URL").getString();
			// The cleaned url is used for the flow file, dump naming and the url info row alike.
			strUrl = scriptRecordUtils.replaceDoubleSlashToSingle(strUrl);
			strRequestUrl = strUrl;

			scriptLog.debugLog(className, "onPageStart", "", "", "WebPage name = " + webPageName + ", URL Id = " + urlIndex + ", URL = " + strUrl);

			Dispatch cObjResponse = null;
			try {
				cObjResponse = Dispatch.get(hit, "Content").toDispatch();
			} catch (Exception e) {
				scriptLog.stackTraceLog(className, "onPageStart", "", "", "Exception in getting the Content Object", e);
				// Without the content object the rest of the page is abandoned, and false makes
				// stopRecording stop reading pages and return false.
				return false;
			}
			boolean bIsFromCache = false;
			bIsFromCache = Dispatch.get(cObjResponse, "IsFromCache").getBoolean();
			// A cached embedded url is dropped: it falls through this if-else chain with only
			// numEmbUrl lowered. A cached main url is still recorded.
			if (bIsFromCache == true && isMainUrl == false) {
				scriptLog.debugLog(className, "onPageStart", "", "", "This url request and response data is get from the cache, data ignored. URL Id = " + urlIndex + " and URL = " + strUrl);
				numEmbUrl--;
				scriptLog.debugLog(className, "onPageStart", "", "", "The number of embeded urls after ignoring this url = " + numEmbUrl);
			}

			else if (scriptRecordUtils.isFiltered(strUrl) || strMethod.equalsIgnoreCase("CONNECT")) {
				// Filtered urls and CONNECT requests are dropped. When the main url is dropped the
				// method returns at once without onPageStop, so nothing more of this page is
				// written and its remaining urls are ignored.
				scriptLog.errorLog(className, "onPageStart", "", "", "get filtered url. Url = " + strUrl+ ", METHOD="+strMethod);
				if (isMainUrl == true) {
					scriptLog.errorLog(className, "onPageStart", "", "", "get main url is filtered. Url = " + strUrl);
					return true;
				}
				numEmbUrl--;
				continue;
			} else {
				if (isMainUrl == true) {
					// The gap from prevEndTime to this main url's start becomes the think time
					// written after the previous page.
					double curStartTime = Dispatch.get(hit, "TimeStart").toJavaDate().getTime();
					double curEndTime = Dispatch.get(hit, "TimeEnd").toJavaDate().getTime();
					formatThinkTime(curStartTime - prevEndTime);
					scriptLog.debugLog(className, "onPageStart", "", "", "Think time of URL = " + strUrl + "Think time = " + thinkTime);
					// The first page has no previous page to close, so it is skipped; curPageName
					// still names the previous page here because markIfNewPage runs after this.
					if (vecForUrlInfo.size() > 0) {
						scriptLog.debugLog(className, "onPageStart", "", "", "Think time of URL = " + strUrl + "Think time = " + thinkTime);
						appendPageThinkAPI(); //appending here as after appending think time, only it will go to next transaction
					}
					markIfNewPage(strUrl);
					lastPageName = curPageName;
				}

				scriptLog.debugLog(className, "onPageStart", "", "", "URL before calling the parseFileNameAndPath. URL = " + strUrl);
				scriptParsingData = null;
				// Maps the url to a dump path and file name under wdir; isCheckParsed decides
				// whether the url gets a dump file, and isParsed later decides whether it is
				// listed in changed_url.txt.
				scriptParsingData = ScriptUtilsBean.parseFileNameAndPath(strUrl, wdir, curPageName, mapForDump);
				boolean isParseNeeded = scriptParsingData.isCheckParsed();
				scriptLog.debugLog(className, "onPageStart", "", "", "URL after calling the parseFileNameAndPath. URL = " + strUrl);
				scriptLog.debugLog(className, "onPageStart", "", "", "parseFileNameAndPath method is returning = " + isParseNeeded);
				boolean isBodyEmpty = false;
				byte safeArr[] = null;
				try {
					scriptLog.debugLog(className, "onPageStart", "", "", "getting the data for the file in the url = " + strUrl);
					safeArr = Dispatch.get(cObjResponse, "Data").toSafeArray(false).toByteArray();
				} catch (Exception e1) {
					scriptLog.stackTraceLog(className, "onPageStart", "", "", "Exception in converting Variant to array for the URL = " + strUrl, e1);
					scriptLog.debugLog(className, "onPageStart", "", "", "Exception in converting Variant to array for the url, so creating the empty file. URL = " + strUrl);
					// By default it will create the empty file, the file
					// may get overridden by some other non empty file of same url
					// due to url filtering.
					if (!isMainUrl)
						safeArr = "".getBytes();
					else
						safeArr = "Can not get the data for this File".getBytes();
				}

				scriptLog.debugLog(className, "onPageStart", "", "", "request line = " + controlRequestLine);
				/*
				 * Get the headers for this request/response
				 */
				// Get the list of headers in the request.
				int iHeaderCnt = Dispatch.get(controlRequestHeaders, "Count").getInt();
				String strheaderName = new String();
				String strheaderValue = new String();
				// header lines written to the flow file for the main url
				String strHeaderLines = new String();

				// strTmpWholeBuf gathers the raw request and response of each url that passes the
				// filters in the current part; onPageStop writes it to page_<n>.txt, and it is
				// emptied on a split.
				strTmpWholeBuf.append("--Request\n");
				strTmpWholeBuf.append(controlRequestLine + "\r\n");
				int cookie = 0;
				// ------------------ Collect Headers in requests buffer ---------------->
				for (int i = 0; i < iHeaderCnt; i++) {
					Dispatch hdr = Dispatch.call(controlRequestHeaders, "Item", new Object[] { new Variant(i) }).toDispatch();
					strheaderName = Dispatch.get(hdr, "name").getString();
					strheaderValue = Dispatch.get(hdr, "value").getString();
					scriptLog.debugLog(className, "onPageStart", "", "", "the name of header = " + strheaderName + " and value of header = " + strheaderValue);

					// Every request header, including Cookie and the ones left out of the script,
					// goes into the raw dump.
					strTmpWholeBuf.append(strheaderName + ":" + strheaderValue + "\r\n");
					if (strheaderName.equalsIgnoreCase("Host")) {
						hostName = strheaderValue;
						scriptLog.debugLog(className, "onPageStart", "", "", "The host name = " + hostName);
					}
					// Cookie headers are joined with ";" into one string, e.g. "a=1" and "b=2"
					// give "a=1;b=2", and never become HEADER entries because the HEADER test sits
					// in the else branch.
					if (strheaderName.equalsIgnoreCase("Cookie")) {
						if (strCookie.equals("")) {
							strCookie = strCookie + strheaderValue;
						} else {
							strCookie = strCookie + ";" + strheaderValue;
						}

						scriptLog.debugLog(className, "onPageStart", "", "", "get cookie data. counter = " + cookie);
						cookie++;
					}

					// optional headers are added only if they are selected for recording
					else if ((!strheaderName.equals("Host") || scriptMain.scriptData.isRecordingHostHeader())
							&& (!strheaderName.equals("User-Agent") || scriptMain.scriptData.isRecordingUserAgentHeader())
							&& (!strheaderName.equals("Accept-Encoding") || scriptMain.scriptData.isRecordingAcceptEncodingHeader())
							&& (!strheaderName.equals("Keep-Alive") || scriptMain.scriptData.isRecordingKeepAliveHeader())
							&& (!strheaderName.equals("Referer") || scriptMain.scriptData.isRecordingRefererHeader())
							&& (!strheaderName.equals("Accept") || scriptMain.scriptData.isRecordingAcceptHeader())
							&& (!strheaderName.equals("Connection") || scriptMain.scriptData.isRecordingConnectionHeader())) {
						// Each kept header is built twice: strheaderVar gets "HEADER=name:value"
						// followed by ", " for inline entries, and strHeaderLines gets it as a new
						// indented line for the main url's call. The seven optional names are
						// compared case-sensitively, so a header sent as "accept" is kept even
						// when Accept recording is off.
						strheaderVar = strheaderVar + "\"HEADER=" + scriptMain.scriptUtils.escapeStr(strheaderName + ":" + strheaderValue) + "\", ";

						String headerInput = (strheaderName + ":" + strheaderValue);
						strHeaderLines = strHeaderLines + ",\n" + ScriptFlowUtils.appendIndent(indent) + "\"HEADER=" + scriptMain.scriptUtils.escapeStr(headerInput) + "\"";
					}
				}
				scriptLog.debugLog(className, "onPageStart", "", "", "Buffer value for header for detail file = " + strheaderVar);

				Dispatch controlResponseHeaders = Dispatch.get(obResponse, "Headers").toDispatch();
				String controlResponseLine = "";
				controlResponseLine = Dispatch.get(obResponse, "StatusLine").getString();

				scriptLog.debugLog(className, "onPageStart", "", "", "response name = " + controlResponseLine);

				int cResponseHeaderCount = Dispatch.get(controlResponseHeaders, "Count").getInt();
				scriptLog.debugLog(className, "onPageStart", "", "", "number of header in the response = " + cResponseHeaderCount);
				strTmpWholeBuf.append("--Response\n");
				// If either the request line or the status line is empty, the response headers are
				// not read and the dump records the response as aborted.
				if (!controlRequestLine.equals("") && !controlResponseLine.equals("")) {
					strTmpWholeBuf.append(controlResponseLine + "\r\n");
					for (int cresponseHeaderCounter = 0; cresponseHeaderCounter < cResponseHeaderCount; cresponseHeaderCounter++) {
						Dispatch h1 = Dispatch.call(controlResponseHeaders, "Item", new Object[] { new Variant(cresponseHeaderCounter) }).toDispatch();
						strheaderName = Dispatch.get(h1, "name").getString();
						strheaderValue = Dispatch.get(h1, "value").getString();
						strTmpWholeBuf.append(strheaderName + ":" + strheaderValue + "\r\n");
						scriptLog.debugLog(className, "onPageStart", "", "", "the name of header in the response = " + strheaderName + " and value of header = " + strheaderValue);
					}
				} else {
					scriptLog.debugLog(className, "onPageStart", "", "", "Getting Aborted result for url = " + strRequestUrl);
					strTmpWholeBuf.append("Response Header: Aborted\n");
				}
				strTmpWholeBuf.append("----\n\n");

				if (isMainUrl) {
					scriptLog.debugLog(className, "onPageStart", "", "", "In first url of page = " + webPageName);
					// The main url opens the page's ns_web_url call with its headers, cookie,
					// redirect data and body; its end time goes along so appendComments can print
					// user comments made before it.
					appendMidPart(strMethod, strUrl, strHeaderLines, postBodyMidtmp, urlIndex, reqRedir, strCookie, redirectURL, Dispatch.get(hit, "TimeEnd").toJavaDate().getTime());
					// Cleared after appendMidPart has printed it, so a split comment appears above
					// one page only.
					commentToAdd.delete(0, commentToAdd.length());
					if (scriptParsingData.isParsed() && isParseNeeded) {
						scriptChangedUrl.setUrlToList("" + (pageId + 1), scriptData.getFlowFile() + "." + scriptType.toLowerCase(), hostName.trim(), scriptRecordUtils.getURL(strUrl),
								scriptParsingData.getUrlForFile());
					} else {
						scriptLog.debugLog(className, "onPageStart", "", "", "The url is not paresed so no need to add in changed_url.txt file");
					}
				} else {
					// Each embedded url is first tested for a split, automatic or by time gap. A
					// splitting url is not written inline; further below it is processed again as
					// the main url of a new part.
					Object[] toSplit = shouldSplit(curPageName, hit, strheaderVar, isPrevRedirected);
					if ((Boolean) toSplit[0]) {
						isSplit = true;
						isFirstTime = 0;
						commentToAdd.append(toSplit[1].toString());
					} else {
						scriptLog.debugLog(className, "onPageStart", "", "", "This is embeded url. url Id = " + urlIndex + ", of the page = " + webPageName);
						// An embedded url with no request line or Host header is skipped, though
						// its raw text is already in strTmpWholeBuf.
						if (controlRequestLine.equals("") || hostName.equals("")) {
							scriptLog.errorLog(className, "onPageStart", "", "", "request Line and host name is empty. URL data ignored. url = " + strUrl);
							numEmbUrl--;
							continue;
						}
						// INLINE_URLS is written once per page part, before its first inline
						// entry; isFirstTime is reset on a split so the next part gets its own
						// marker.
						if (isFirstTime == 0) {
							isFirstTime = 1;
							flowPs.print(",\n" + ScriptFlowUtils.appendIndent(indent) + "INLINE_URLS");
						}
						appendEmbUrl(strUrl, reqRedir, controlRequestLine, hostName, strCookie, strheaderVar, postBodyMidtmp, redirectURL, urlIndex);
						if (scriptParsingData.isParsed() && isParseNeeded) {
							scriptChangedUrl.setUrlToList("" + (pageId + 1), scriptData.getFlowFile() + "." + scriptType.toLowerCase(), hostName.trim(), scriptRecordUtils.getURL(strUrl),
									scriptParsingData.getUrlForFile());
						} else {
							scriptLog.debugLog(className, "onPageStart", "", "", "The url is not paresed so no need to add in changed_url.txt file");
						}			
					}
					// Kept so the next embedded url's time split is suppressed when this one
					// redirected.
					isPrevRedirected = reqRedir;
				}

				// The url that triggered a split is not dumped here; it is dumped when it comes
				// back as a main url.
				if (!isBodyEmpty && isParseNeeded && !isSplit) {
					String tempFileName = wdir + "/" + scriptParsingData.getParsedPath();
					String tempName = scriptParsingData.getParsedFileName();

					// first flag tells if the dump file is created, second if it is renamed
					Boolean[] renamedFlagArray = rptUtilsBean.addDumpDirForRename(tempFileName, tempName, safeArr, curPageName);
					boolean isDumpCreated = renamedFlagArray[0];
					isDumpRenamed = renamedFlagArray[1];
					// The AMF check looks at strHeaderLines, which holds only the request headers
					// kept for the script.
					writeAMFContentToFile(safeArr, strHeaderLines, tempFileName, tempName, curPageName);

					if (isDumpCreated == false) {
						scriptLog.errorLog(className, "onPageStart", "", "", "can not create the file for the url = " + strUrl);
					} else if ((isMainUrl && !isMainUrlRedirect) || (isMainUrlRedirect && !reqRedir)) {
						String rootPath = "";
						// check added for the case where the redirection depth is more than 1 and also the host in List of hosts
						if (isMainUrlRedirect) {
							scriptHash.setRootPath(scriptParsingData.getUnParsedPath());
							rootPath = scriptHash.getRootPath();
						} else
							rootPath = scriptHash.getRootPath();
						scriptLog.debugLog(className, "onPageStart", "", "", "last redirected url for the main url = " + strUrl);

						//making list of urls for update urls of embedded urls which are having main url as redirection
						if (!(numEmbUrl == 0)) {
							scriptLog.debugLog(className, "onPageStart", "", "", "In the isParseNeededForOldMainUrl check");
							scriptParseMainFile = new ScriptParseMainFile(tempFileName, scriptParsingData.getParsedFileName(), hostName.trim(), scriptParsingData.getUnParsedPath(), rootPath);
						}

						String redirectPageName = pageId + 1 + "," + curPageName + "," + scriptParsingData.getUnParsedPath() + "," + hostName.trim() + "," + rootPath + "," + scriptParsingData.getUrlForFile();
						isMainUrlRedirect = false;
						scriptUrlInfo.setRootPath(rootPath);
					}
				}
				// The url info row is filled from the hit, the response content and the request,
				// along with this url's position within its page part.
				scriptUrlInfo = scriptRecordUtils.updateUrlInfoObject(scriptUrlInfo, strUrl, curPageName, urlIndexInPage, hostName, scriptParsingData, hit, cObjResponse, obRequest);
				try {
					// When the dump file was renamed, the rows already collected are updated to
					// the new dump path.
					if (isDumpRenamed == true) {
						scriptRecordUtils.renameDumpPathInScriptUrlInfo(vecForUrlInfo, scriptParsingData);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				urlIndexInPage++;

				// The log entry, response content and request of each processed url are logged
				// under the url.
				scriptRecordUtils.createLogForILogEntry(hit, strUrl);
				scriptRecordUtils.createLogForIResponseContent(cObjResponse, strUrl);
				scriptRecordUtils.createLogForRequest(obRequest, strUrl);

				// Every url after the first processed one in a part is embedded.
				isMainUrl = false;
				
					if (isSplit) {
					scriptLog.debugLog(className, "onPageStart", "", "", "In isSplit. pageID  = " + pageId + ", urlId = " + urlIndex + ", url = " + strUrl + ", curPageName = " + curPageName
							+ ", numEmbUrl = " + numEmbUrl);
					// Example: with urlCount 10 and a split at urlIndex 6, the current part drops
					// the 4 urls from index 6 on before onPageStop; then numEmbUrl becomes 3, for
					// urls 7 to 9 under url 6 as the new main url.
					numEmbUrl = numEmbUrl - (urlCount - urlIndex);
					scriptLog.debugLog(className, "onPageStart", "", "", "In isSplit. numEmbUrl after removing remaining urls = " + numEmbUrl);
					onPageStop(scriptParseMainFile, strTmpWholeBuf);
					strTmpWholeBuf.setLength(0);
					numEmbUrl = urlCount - urlIndex - 1; //count of remaining urls -1 as assuming one main url will also be there
					scriptLog.debugLog(className, "onPageStart", "", "", "In isSplit. remaining numEmbUrls = " + numEmbUrl + ", Totel count = " + urlCount + ", urlId = " + urlIndex);
					scriptParseMainFile = null;
					isMainUrl = true;
					urlIndexInPage = 0;
					isSplit = false;
					urlIndex--; //for again processing this url
					continue;
				}
				// Rows are numbered from 1 in adding order, so the fifth row gets 5; a splitting
				// url adds its row only when it is processed again as a main url.
				vecForUrlInfo.add(scriptUrlInfo.toString(vecForUrlInfo.size() + 1));
		
			}
		}
		// Closes the last part of the page.
		onPageStop(scriptParseMainFile, strTmpWholeBuf);
		return true;
	}

	/**
	 * Finishes a page part. When a parser was made, the main url's dump file has its embedded urls
	 * rewritten; then, if an ns_web_url call is open, the raw headers go to page_<pageId + 1>.txt
	 * before appendLowerPart closes the call and raises pageId. This order keeps the header file
	 * numbered with the part just written.
	 */
	public void onPageStop(ScriptParseMainFile scriptParseMainFile, StringBuffer strTmpWholeBuf) {
		scriptLog.debugLog(className, "onPageStop", "", "", "Method called.");
		if (scriptParseMainFile != null)
			scriptParseMainFile.updateUrlOfEmbeddedUrlsOfMainURLDumpFile();
		if (newPageFound) {
			addPageHdrsToFiles(pageId + 1, strTmpWholeBuf.toString());
			appendLowerPart();
		}
	}

	/**
	 * Prints comment lines above the next ns_web_url call: first the split comment as "//page
	 * <name>" plus its text, then each user comment from scriptData.scriptListForComment whose
	 * time, parsed as a long, is below pageStartTimeInSec. appendMidPart passes the main url's end
	 * time from getTime, in milliseconds. A time that can not be parsed ends the loop, leaving the
	 * remaining entries for a later call.
	 */
	private void appendComments(long pageStartTimeInSec) {

		try {

			if (commentToAdd.length() > 0) {
				flowPs.print(((scriptType.equalsIgnoreCase("java")) ? ScriptFlowUtils.appendIndent(4) : ScriptFlowUtils.appendIndent()) + "//page " + curPageName + commentToAdd + "\n");
			}

			for (int i = counterForComment; i < scriptData.scriptListForComment.size(); i++) {
				Object commentData[] = (Object[]) scriptData.scriptListForComment.get(i);
				scriptLog.debugLog(className, "appendComments", "", "", "The comment time and the pageStartTimeInSec = " + commentData[0] + "   " + pageStartTimeInSec);
				// Each entry is an Object array of time and text; entries later than this page are
				// left for a later page.
				if (Long.parseLong(commentData[0].toString()) < pageStartTimeInSec) {
					flowPs.print((scriptType.equalsIgnoreCase("java")) ? ScriptFlowUtils.appendIndent(4) : ScriptFlowUtils.appendIndent(0));
					flowPs.print(commentData[1].toString().trim() + "\n");
					counterForComment = i + 1;
				}
			}
		}

		catch (NumberFormatException e) {
			scriptLog.stackTraceLog(className, "appendComments", "", "", "Exception in adding comment", e);
		}
	}

	/**
	 * Decides whether an embedded url starts a new page part and returns a Boolean with the
	 * comment text to print. A split from shouldAutoSplit wins; otherwise, with a non-zero limit,
	 * the url splits when it starts more than pageSplitLimit seconds after the latest end seen,
	 * unless the previous embedded url redirected. Example: limit 5, latest end 10000 ms and start
	 * 16000 ms give a gap of 6000, above 5000, so the url splits.
	 */
	private Object[] shouldSplit(String pageName, Dispatch hit, String headerVar, boolean isPrevRedirected) {

		scriptLog.debugLog(className, "shouldSplit", "", "", "Method called.");
		Object[] toSplitResult = new Object[2];
		String comment = "";
		double curStartTime = Dispatch.get(hit, "TimeStart").toJavaDate().getTime();
		// The first call after onPageStart resets maxEndTime seeds both times with this hit's own
		// end, so its gap is its start minus its end and a time split does not occur for a hit
		// that ends after it starts.
		if (maxEndTime == 0) {
			prevEndTime = Dispatch.get(hit, "TimeEnd").toJavaDate().getTime();
			maxEndTime = prevEndTime;
		}

		Object[] rc = scriptRecordUtils.shouldAutoSplit(pageName, null, hit, headerVar, isPrevRedirected);
		if ((Boolean) rc[0])
			return rc;

		// A zero limit returns before the end times below are updated.
		if (pageSplitLimit == 0) {
			toSplitResult[0] = new Boolean(false);
			toSplitResult[1] = comment;
			return toSplitResult;
		}

		scriptLog.debugLog(className, "shouldSplit", "", "", "curStartTime = " + curStartTime + ", prevEndTime = " + maxEndTime);
		double diff = curStartTime - maxEndTime;

		scriptLog.debugLog(className, "shouldSplit", "", "", "diff = " + diff);
		// Each url checked against a non-zero limit moves prevEndTime to its end, while maxEndTime
		// only grows.
		prevEndTime = Dispatch.get(hit, "TimeEnd").toJavaDate().getTime();
		if (prevEndTime > maxEndTime)
			maxEndTime = prevEndTime;

		if (diff > pageSplitLimit * 1000l) {
			scriptLog.debugLog(className, "shouldSplit", "", "", "This to split from the page");
			if (isPrevRedirected) {
				scriptLog.debugLog(className, "shouldSplit", "", "", "Page " + pageName + " is candidate for splitting on the basis of time = " + pageSplitLimit
						+ ", Since it is a redirected from previous URL we are not splitting it.");
				scriptUtils.appendToTxtArea("Page " + pageName + " is candidate for splitting on the basis of time = " + pageSplitLimit + ", Since it is a redirected from previous URL we are not splitting it.", scriptData);
				toSplitResult[0] = new Boolean(false);
				toSplitResult[1] = comment;
				return toSplitResult;
			}
			scriptLog.debugLog(className, "shouldSplit", "", "", "Page " + pageName + " is splitted for split time = " + pageSplitLimit);
			scriptUtils.appendToTxtArea("Page " + pageName + " is splitted for split time = " + pageSplitLimit, scriptData);
			comment = " is splitted for split time = " + pageSplitLimit;
			toSplitResult[0] = new Boolean(true);
			toSplitResult[1] = comment;
			return toSplitResult;
		}

		toSplitResult[0] = new Boolean(false);
		toSplitResult[1] = comment;
		return toSplitResult;
	}

	/**
	 * Reads the first two bytes as a big-endian unsigned number, e.g. bytes 0x00 0x03 give 3; if
	 * fewer than two bytes are left, the exception is printed and -1 is returned.
	 */
	public int readVersion(InputStream in) {
		DataInputStream input = new DataInputStream(in);
		int version = -1;
		try {
			version = input.readUnsignedShort();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return version;
	}

	/**
	 * Opens the main url's ns_web_url call, preceded by pending comments and, when transactions
	 * are on, ns_start_transaction for curPageName. The call gets URL, METHOD unless GET, the
	 * header lines passed as strTimt, redirect and cookie data, real browser settings and the
	 * formatted POST body, and is left open for inline urls until appendLowerPart closes it.
	 * Setting newPageFound here is what lets onPageStop close the call.
	 */
	private void appendMidPart(String strMethod, String strDFN, String strTimt, byte[] strpostd, int height, boolean reqRedir, String strCookie, String redirectURL, long isTimeEnd) {
		scriptLog.debugLog(className, "appendMidPart", "", "", " Main url =" + strDFN + ", method=" + strMethod + ", urlId=" + height + ", isRedirect=" + reqRedir + ", redirectUrl=" + redirectURL);

		String strPostBodyMid = new String(strpostd);
		String strMidVariable = "";
		appendComments(isTimeEnd);
		newPageFound = true;
		// The comparison is case-sensitive: only an exact "GET" leaves out the METHOD argument.
		if (!strMethod.equals("GET")) {
			strMidVariable = ",\n" + ScriptFlowUtils.appendIndent(indent) + "\"METHOD=" + strMethod + "\"";
		}

		if (scriptType.equals("c")) {
		    if (scriptData.isAddTransaction()) 
             {
             	flowPs.print(ScriptFlowUtils.appendIndent());
              	flowPs.print("ns_start_transaction(\"" + curPageName + "\");\n");
              }
		    flowPs.print(ScriptFlowUtils.appendIndent());
			// C statements use the default indent; Java statements use indent 4 and assign the
			// result to status.
			flowPs.print("ns_web_url (\"" + curPageName + "\",\n" + ScriptFlowUtils.appendIndent(indent) + "\"URL=" + scriptMain.scriptUtils.escapeStr(strDFN) + "\"" + strMidVariable);
		} else {
		    if (scriptData.isAddTransaction()) {
				flowPs.print(ScriptFlowUtils.appendIndent(4));
				flowPs.print("status = nsApi.ns_start_transaction(\"" + curPageName + "\");\n");
			}
		    flowPs.print(ScriptFlowUtils.appendIndent(4));
		    flowPs.print("status = nsApi.ns_web_url (\"" + curPageName + "\",\n" + ScriptFlowUtils.appendIndent(indent) + "\"URL=" + scriptMain.scriptUtils.escapeStr(strDFN) + "\"" + strMidVariable);
		}

		if (!strTimt.equals("")) {
			flowPs.print(strTimt);
		}
        
		appendMainUrlData(reqRedir, strCookie, redirectURL);
		
        appendRealBrowserData();
		// postdata is added here
		if (strPostBodyMid.equals("") == false && strMethod.equals("POST")) {

			// The header lines and height, the url index, go to the formatter with true for a main
			// url; for Java its output gets an extra default indent.
			StringBuffer formattedBodyVar = httpRequsetBodyFormatter.formatReqBody(strTimt, strpostd, curPageName, pageId, height, true);
			if(scriptType.equalsIgnoreCase("c")){
				flowPs.print(",\n" + formattedBodyVar);
			}
			else {
				flowPs.print(",\n" + ScriptFlowUtils.appendIndent() + formattedBodyVar);
			}
		}
	}

	/**
	 * Adds redirect and cookie arguments for the main url. REDIRECT=YES and LOCATION are written
	 * only when the main url redirects and embedded urls are still expected, but isMainUrlRedirect
	 * is set for any redirecting main url so onPageStart can pick the chain's last url as root.
	 * LOCATION is the target's path and query, e.g. a target ending in /a/b?x=1 gives /a/b?x=1; a
	 * malformed target gives an empty LOCATION.
	 */
	private void appendMainUrlData(boolean reqRedir, String strCookie, String redirectURL) {
		//if redirect is found in response then append redirect data else not
		scriptLog.debugLog(className, "appendMainUrlData", "", "", "Appending main url with isRedirect=" + reqRedir + ", redirectUrl=" + redirectURL);
		String strMidVariable = "";
		if (reqRedir == true) {
			if (numEmbUrl > 0) {
				String tempRedirect = ",\n" + ScriptFlowUtils.appendIndent(indent) + "\"REDIRECT=YES\"";

				scriptLog.debugLog(className, "appendMainUrlData", "", "", "Appending tempRedirect" + tempRedirect);

				redirectURL = scriptRecordUtils.replaceDoubleSlashToSingle(redirectURL);

				URL tempUrl = null;
				try {
					tempUrl = new URL(redirectURL);
				} catch (MalformedURLException e1) {
					scriptLog.stackTraceLog(className, "appendMainUrlToDetail", "", "", "Exception in URL creation for the redirect URL = " + redirectURL, e1);
				}
				String prepareURL = (tempUrl != null) ? tempUrl.getFile() : "";

				scriptLog.debugLog(className, "appendMainUrlData", "", "", "Appending tempRedirect" + tempRedirect);
				strMidVariable = tempRedirect + ",\n" + ScriptFlowUtils.appendIndent(indent) + "\"LOCATION=" + scriptMain.scriptUtils.escapeStr(prepareURL) + "\"";
			}
			isMainUrlRedirect = true;
		}
		flowPs.print(strMidVariable);
		if (strCookie.equals("") == false) {
			// getCookieForTheMainUrl reshapes the joined cookie string before it is escaped into
			// COOKIE.
			String cookieRequest = scriptRecordUtils.getCookieForTheMainUrl(strCookie);
			flowPs.print(", \n" + ScriptFlowUtils.appendIndent(indent) + "\"COOKIE=" + scriptMain.scriptUtils.escapeStr(cookieRequest) + "\"");
		}
	}

	/**
	 * When the real browser option is selected, adds PageLoadWaitTime, BrowserUserProfile,
	 * HarLogDir, VncDisplayId and HarRenameFlag arguments to the open call, writing NA for an
	 * empty profile or HarLogDir. Nothing is written otherwise.
	 */
	private void appendRealBrowserData() {
		scriptLog.debugLog(className, "appendMainUrlData", "", "", "Method called. The isRealBrowser value = " + isRealBrowser);
		if (isRealBrowser) {
			flowPs.print(",\n" + ScriptFlowUtils.appendIndent(indent) + "\"PageLoadWaitTime=" + scriptData.getPageLoadWaitTime() + "\",\n");
			if (scriptData.getbrowserUserProfileText().equals("")) {
				flowPs.print(ScriptFlowUtils.appendIndent(indent) + "\"BrowserUserProfile=NA\",\n");
			} else {
				flowPs.print(ScriptFlowUtils.appendIndent(indent) + "\"BrowserUserProfile=" + scriptData.getbrowserUserProfileText() + "\",\n");
			}
			if (scriptData.getHarLogDir().equals("")) {
				flowPs.print(ScriptFlowUtils.appendIndent(indent) + "\"HarLogDir=NA\",\n");
			} else {
				flowPs.print(ScriptFlowUtils.appendIndent(indent) + "\"HarLogDir=" + scriptData.getHarLogDir() + "\",\n");
			}
			flowPs.print(ScriptFlowUtils.appendIndent(indent) + "\"VncDisplayId=" + scriptData.getVncDisplayId() + "\",\n");
			flowPs.print(ScriptFlowUtils.appendIndent(indent) + "\"HarRenameFlag=" + scriptData.getHarRenameFlag() + "\"");
		}
	}

	/**
	 * reqBody is the request body that onPageStart passes in. Every inline entry ends with
	 * END_INLINE.
	 */
	private void appendEmbUrl(String strUrl, boolean isRedirect, String requestLine, String host, String strCookie, String headers, byte[] reqBody, String strRedirect, int urlId) {
		String reqData = new String(reqBody);
		scriptLog.debugLog(className, "appendEmbUrl", "", "", "Method Called. strUrl = " + strUrl + ", isRedirect = " + isRedirect + ", hostName = " + host + ", cookie = " + strCookie + ", body = "
				+ reqData + ", redirectUrl = " + strRedirect);

		String redirectData = "";
		String locationData = "";
		String method="";
		String version="";
		String url="";
		// Inline arguments sit one level deeper than the main call's: indent + 4 for Java (12) and
		// indent twice for C (8).
		int indentNum = 4;
			url = ",\n" + ((scriptType.equalsIgnoreCase("java"))?ScriptFlowUtils.appendIndent(indent + indentNum):ScriptFlowUtils.appendIndent(indent + indent)) +  "\"URL=" + scriptMain.scriptUtils.escapeStr(strUrl) + "\", ";
			// request line is "<method> <url> <version>"
			String[] slptStr = requestLine.split(" ");
			// requestLine must have at least three space-separated tokens because index 2 is read.
			// Example: "POST /a HTTP/1.0" gives METHOD=POST and VERSION=1.0, while "GET /a
			// HTTP/1.1" adds neither.
			if (!slptStr[0].equalsIgnoreCase("GET")) {
				method = "\"METHOD=" + slptStr[0] + "\", ";
			}

			if (!slptStr[2].equalsIgnoreCase("HTTP/1.1")) {
				version = "\"VERSION=1.0\", ";
			}

			if (isRedirect) {
				redirectData = "\"REDIRECT=YES\", ";
				strRedirect = scriptRecordUtils.replaceDoubleSlashToSingle(strRedirect);

				URL tempUrl = null;
				try {
					tempUrl = new URL(strRedirect);
				} catch (MalformedURLException e1) {
					scriptLog.stackTraceLog(className, "appendEmbUrl", "", "", "Exception in URL creation for the redirect URL = " + strRedirect, e1);
				}
				String prepareURL = (tempUrl != null) ? tempUrl.getFile() : "";

				locationData = " \"LOCATION=" + scriptMain.scriptUtils.escapeStr(prepareURL) + "\", ";
				// A redirect whose target yields no path drops both REDIRECT and LOCATION, so the
				// inline url is written as a plain request.
				if (prepareURL.equals(""))
					redirectData = locationData = "";
			}
		flowPs.print(url + redirectData + locationData + method + version);
		if (!strCookie.equals("")) {
			String cookieRequest = scriptRecordUtils.getCookieForTheMainUrl(strCookie);
			flowPs.print("\"COOKIE=" + scriptMain.scriptUtils.escapeStr(cookieRequest) + "\", ");
		}
		// headers already has ", " after each HEADER entry, so the next item follows it directly.
		flowPs.print(headers);
		
		// The formatter gets false to mark an inline url; the header text and url index go along
		// with the body.
		if(reqData.equals("") == false) {
		StringBuffer formattedBodyVar = httpRequsetBodyFormatter.formatReqBody(headers, reqBody,curPageName,pageId,urlId,false);
		flowPs.print("\n");
		flowPs.print(formattedBodyVar + ",\n" + ScriptFlowUtils.appendIndent(indentNum));
		}
		
		flowPs.print("END_INLINE");
	}

	/**
	 * Ends the open ns_web_url call with ");" and a blank line, clears newPageFound and raises
	 * pageId, which numbers the next part's header file and changed url entries.
	 */
	private void appendLowerPart() {
		flowPs.print("\n" + ((scriptType.equalsIgnoreCase("java"))?ScriptFlowUtils.appendIndent(4):ScriptFlowUtils.appendIndent()) + ");\n\n");
		newPageFound = false;
		pageId++;
	}

	/**
	 * Writes the end of a page: ns_end_transaction for curPageName with NS_AUTO_STATUS when
	 * transactions are on, then ns_page_think_time with the formatted think time. Callers run it
	 * before curPageName moves to the next page, so the name matches the one given to
	 * ns_start_transaction.
	 */
	private void appendPageThinkAPI() {
		if (scriptType.equalsIgnoreCase("c")) {
		   if (scriptData.isAddTransaction()) { 
			flowPs.print(ScriptFlowUtils.appendIndent());
			flowPs.print("ns_end_transaction(" + "\"" + curPageName + "\"" + ", NS_AUTO_STATUS);\n");
			}
		   flowPs.print(ScriptFlowUtils.appendIndent() + "ns_page_think_time(" + thinkTime + ");\n\n");
			
		} else {
			if (scriptData.isAddTransaction()) {
				flowPs.print(ScriptFlowUtils.appendIndent(4));
				flowPs.print("status = nsApi.ns_end_transaction(" + "\"" + curPageName + "\"" + ", NS_AUTO_STATUS);\n");
			}
				flowPs.print(ScriptFlowUtils.appendIndent(4) + "status = nsApi.ns_page_think_time(" + thinkTime + ");\n\n");
		}
	}

	/**
	 * Flushes and then closes each open script stream, skipping null ones. stopRecording and
	 * generateScript call it more than once; closing a PrintStream that is already closed has no
	 * further effect.
	 */
	public void closeStream() {

		scriptLog.debugLog(className, "closeStrem", "", "", "Method called.");
		try {
			// streams not opened for this script type are null
			if (typePs != null)
				typePs.flush();
			if (initPs != null)
				initPs.flush();
			if (flowPs != null)
				flowPs.flush();
			if (exitPs != null)
				exitPs.flush();
			if (NsFlowPs != null)
				NsFlowPs.flush();
			if (typePs != null)
				typePs.close();
			if (initPs != null)
				initPs.close();
			if (flowPs != null)
				flowPs.close();
			if (exitPs != null)
				exitPs.close();
			if (NsFlowPs != null)
				NsFlowPs.close();
		} catch (Exception e) {
			scriptLog.stackTraceLog(className, "closeStrem", "", "", "Exception in closing the Stream", e);
		}

	}

	/**
	 * Builds the script from the captured pages. It opens the script files, either only the flow
	 * file after loading the existing page names, or all files plus a ScriptFlowData describing
	 * the new script, runs onPageStart for each page, stops the analyzer, closes changed_url.txt
	 * and finishes with onSessionEnd. New scripts also get a default run logic file, and the dump
	 * page html is built last. Returns false when the session start, the page list or a page
	 * fails; a cancel, thread state -2, returns true after closing streams.
	 */
	public boolean stopRecording() {
		scriptLog.debugLog(className, "stopRecording", "", "", "Method Called.");

		// Taken before the pages are processed, so the last think time ends when stop was
		// requested, not when processing ended.
		double stopTime = (new Date()).getTime();

		scriptMain.enableDisable(3);
		scriptUtils.appendToTxtArea("Stopping recording ...", scriptData);
		scriptMain.progressBar.setLabelMsg("Stopping recording ...");
		scriptMain.progressBar.setVisible(true);

		recordToExistedScript = scriptData.isRecordToExistedScript();
		ScriptFlowData scriptFlowData = new ScriptFlowData();
		boolean status;
		if (recordToExistedScript) {
			// get PageList Hash Map
			getPageListMap();
			status = onSessionStartForFlow(scriptData.getScriptName(), scriptData.getFlowFile());
		} else {
			if(scriptType.equalsIgnoreCase("c")){
			scriptFlowData.setScriptType("C");
			}
			else{
				scriptFlowData.setScriptType("JAVA");	
			}
			scriptFlowData.setProjName(scriptData.getProjectName());
			scriptFlowData.setSubProjName(scriptData.getSubProjectName());
			scriptFlowData.setScriptName(scriptData.getScriptName());
			Vector<String> flowVect = new Vector<String>();
			flowVect.add(scriptData.getFlowFile());
			scriptFlowData.setAllFlowNames(flowVect);
			// This uses wdir before onSessionStart appends the script name, so the path is "<sub
			// project>/scripts/<script name>".
			scriptFlowData.setScriptAbsolPath(wdir + scriptData.getScriptName());

			status = onSessionStart(scriptData.getScriptName(), scriptData.getFlowFile());
		}
		if (status == false) {
			scriptLog.errorLog(className, "stopRecording", "", "", "Error in calling onSessionStart()");
			return false;
		}
		scriptUtils.appendToTxtArea("Creating script. It may take few minutes.", scriptData);
		scriptMain.progressBar.setLabelMsg("Creating script. It may take few minutes ...");
		Dispatch log = null;
		// thread state -2 means recording is canceled
		if (scriptMain.threadStart.getThreadState() == -2) {
			scriptLog.debugLog(className, "stopRecording", "", "", "Recording canceled before getting WebPages");
			closeStream();
			return true;
		}

		try {
			// WebPages comes from the analyzer log object; failing to get it or its count returns
			// false after the script files were already opened.
			log = Dispatch.get(scriptData.getALog(), "WebPages").toDispatch();
		} catch (Exception e) {
			scriptLog.stackTraceLog(className, "stopRecording", "", "", "Exception in getting WebPages", e);
			scriptUtils.appendExceptionToTxtArea(e, scriptData);
			return false;
		}

		int intNoOfpages = 0;
		try {
			intNoOfpages = Dispatch.get(log, "Count").getInt();
		} catch (Exception e) {
			scriptLog.stackTraceLog(className, "stopRecording", "", "", "Exception in getting page count", e);
			scriptUtils.appendExceptionToTxtArea(e, scriptData);
			return false;
		}
		scriptLog.debugLog(className, "stopRecording", "", "", "the number of pages = " + intNoOfpages);

		// changed_url.txt goes to <work path>/<scripts path>/<script>/temp/<flow>/, built from
		// getWorkPath even when NS_WDIR set wdir.
		String fileName = scriptData.getWorkPath() + scriptPathStr + scriptData.getScriptName() + "/temp/" + scriptData.getFlowFile() + "/";
		ScriptChangedUrl scriptChangedUrl = new ScriptChangedUrl(scriptLog, fileName);
		status = true;

		for (int pageCount = 0; pageCount < intNoOfpages; pageCount++) {
			// Cancellation is checked before every page; the changed url streams are closed here
			// just as after the loop.
			if (scriptMain.threadStart.getThreadState() == -2) {
				scriptLog.debugLog(className, "stopRecording", "", "", "Recording canceled before getting WebPages detail");
				closeStream();
				// close the stream here
				try {
					// closing the stream for the file changed_url.txt
					if (scriptChangedUrl.fos != null && scriptChangedUrl.ps != null) {
						scriptChangedUrl.fos.close();
						scriptChangedUrl.ps.close();
					}
				} catch (Exception u) {
					scriptLog.stackTraceLog(className, "stopRecording", "", "", "Exception in closeing the stream for the changed_url.txt", u);
				}
				return true;
			}
			status = onPageStart(Dispatch.call(log, "Item", new Object[] { new Variant(pageCount) }).toDispatch(), scriptChangedUrl);
			// A failing page stops the loop, and the method returns false without stopping the
			// analyzer or ending the session.
			if (status == false)
				break;
		}

		if (status == false)
			return false;

		try {
			scriptLog.debugLog(className, "stopRecording", "", "", "Stopping analyzer");
			// A failure to stop the analyzer is reported in a dialog, but the script is still
			// finished and saved.
			Dispatch.call(scriptData.getHTTPAnalyzer(), "Stop");
		} catch (Exception e) {
			scriptLog.stackTraceLog(className, "stopRecording", "", "", "Exception in Stoping IEAnalyzer", e);
			scriptUtils.appendExceptionToTxtArea(e, scriptData);
			scriptLog.errorLog(className, "run", "", "", "Recording Can not be stopped successfully");
			JOptionPane.showMessageDialog(ScriptMain.getFrameObj(), "Error in stopping browser, click ok to save script.", "ERROR", JOptionPane.ERROR_MESSAGE);
			scriptUtils.appendToTxtArea("Error in stopping browser.", scriptData);
		}

		try {
			if (scriptChangedUrl.fos != null && scriptChangedUrl.ps != null) {
				scriptChangedUrl.fos.close();
				scriptChangedUrl.ps.close();
			}
		} catch (Exception u) {
			scriptLog.stackTraceLog(className, "stopRecording", "", "", "Exception in closeing the stream for the changed_url.txt", u);
		}
		// onSessionEnd writes url_info.list under wdir, the dump directory by now, and closes the
		// script streams.
		onSessionEnd(stopTime);

		RunLogic runLogic = null;
		if (!recordToExistedScript) {
			runLogic = new RunLogic();
			runLogic.createDefaultRunLogicFile(scriptFlowData);
		}

		// wdir is the flow's dump directory here, so the page html is built there; its failure is
		// only logged and true is still returned.
		ScriptPagesHtml makePageHtml = new ScriptPagesHtml(wdir, scriptData.getScriptName());
		status = makePageHtml.writeDataToPage();

		if (status == false)
			scriptLog.errorLog(className, "stopRecording", "", "", "dump/Page.html file can not be created");

		return true;
	}

	/**
	 * generate the script
	 */
	public void generateScript() {
		scriptLog.debugLog(className, "generateScript", "", "", "Method Called");
		//stopping recording
		boolean status = stopRecording();

		// On success the script is saved to the server, the tree gains a script node or, for an
		// existing script, a flow node, the local script directory is deleted, and the page dump
		// post processing runs.
		if (status == true) {
			// thread state -2 means recording is canceled
			if (scriptMain.threadStart.getThreadState() == -2) {
				scriptLog.debugLog(className, "generateScript", "", "", "Recording canceled before saving");
				closeStream();
				return;
			}
			scriptMain.progressBar.setLabelMsg("Saving script to netstorm machine ...");
			scriptMain.progressBar.setVisible(true);
			// A fresh ScriptRecordUtils does the upload to the server.
			ScriptRecordUtils scriptRecordUtils = new ScriptRecordUtils(scriptLog, scriptData, scriptUtils, scriptMain);
			scriptRecordUtils.saveScriptToServer();

			if (!recordToExistedScript) {
				//adding script to left pane tree node
				scriptMain.scriptLeftPane.addScriptNode(scriptData.getProjectName(), scriptData.getSubProjectName(), scriptData.getScriptName(), "/", 0, true, scriptData.getFlowFile()
						+ "." + scriptType.toLowerCase(), true);
			} else {
				//for update tree node
				ScriptNode proNode = scriptMain.scriptLeftPane.getNodeByName((ScriptNode) scriptMain.scriptLeftPane.getTreeModel().getRoot(), scriptData.getProjectName());
				ScriptNode subNode = scriptMain.scriptLeftPane.getNodeByName(proNode, scriptData.getSubProjectName());
				ScriptNode scriptNode = scriptMain.scriptLeftPane.getNodeByName(subNode, scriptData.getScriptName());
				scriptMain.scriptLeftPane.getNodeByName(scriptNode, scriptData.getFlowFile() + "." + scriptType.toLowerCase());
				//adding http request body node in left pane tree node
				scriptMain.scriptLeftPane.addHttpRequestBodyNode();
				scriptMain.scriptLeftPane.addFlowNode(scriptData.getFlowFile() + "." + scriptType.toLowerCase());
			}
			scriptMain.scriptLeftPane.enableDisableScriptForPartialScript(true);
			scriptMain.scriptRightPane.enableDisableScriptForPartialScript();
			scriptMain.progressBar.setVisible(false);
			JOptionPane.showMessageDialog(ScriptMain.getFrameObj(), "Recording stopped successfully and saved to netstorm machine. Script Name = " + scriptData.getScriptName(), "Stoping",
					JOptionPane.INFORMATION_MESSAGE);
			scriptUtils.appendToTxtArea("Recording stopped successfully and saved to netstorm machine.", scriptData);
			scriptUtils.appendToTxtArea("Ready to record...", scriptData);
			closeStream();
			scriptMain.scriptLeftPane.enableDisable(9);
			scriptMain.scriptRightPane.enableDisable(9);
			scriptMain.scriptLeftPane.enableDisableScriptForPartialScript(false);
			// The local copy under the work path and scriptPathStr is removed once the script is
			// saved.
			String dPath = scriptData.getWorkPath() + scriptPathStr + scriptData.getScriptName();
			//delete directory on the GUI side after successfully created Script
			scriptUtils.deleteDirectory(dPath);

			try {
				scriptMain.enableDisable(0);
			}
			catch(Exception e) {
				e.printStackTrace();
			}
			scriptMain.progressBar.setVisible(false);
			scriptMain.enableDisable(0);
			closeStream();

			JOptionPane.showMessageDialog(ScriptMain.getFrameObj(), "Script saved to netstorm machine. Script Name = " + scriptData.getScriptName(), "Stoping", JOptionPane.INFORMATION_MESSAGE);
			//delete directory on the GUI side after successfully created Script
			scriptUtils.deleteDirectory(dPath);

			if (!recordToExistedScript) {
				// New scripts pass an empty flow name, existing ones pass the recorded flow file.
				scriptUtils.executePageDumpPostProc(scriptMain.getWorkspaceWithProfilePath(scriptData.getProfileName()), scriptData.getProjectName(),scriptData.getSubProjectName(), scriptData.getScriptName(), "", scriptMain.userName);
			
			}else{
				scriptUtils.executePageDumpPostProc(scriptMain.getWorkspaceWithProfilePath(scriptData.getProfileName()), scriptData.getProjectName(),scriptData.getSubProjectName(), scriptData.getScriptName(),scriptData.getFlowFile() ,scriptMain.userName);
			}
			scriptMain.scriptLeftPane.enableDisable(9);
			scriptMain.scriptRightPane.enableDisable(9);
			scriptMain.scriptLeftPane.enableDisableScriptForPartialScript(false);
		} else {
			// On failure the local partial script is kept, and its scripts path is shown to the
			// user.
			scriptMain.progressBar.setVisible(false);
			scriptLog.errorLog(className, "run", "", "", "Recording Can not be stopped successfully");
			JOptionPane.showMessageDialog(ScriptMain.getFrameObj(), "Recording can not be stopped successfully. Script Name = " + scriptData.getScriptName(), "ERROR", JOptionPane.ERROR_MESSAGE);
			scriptUtils.appendToTxtArea("Recording Can not be stopped successfully.", scriptData);
			scriptUtils.appendToTxtArea("Script Recorded in the path = " + scriptData.getWorkPath() + "scripts/", scriptData);
			scriptUtils.appendToTxtArea("Ready to record...", scriptData);
			closeStream();
			scriptMain.enableDisable(-1);
		}
	}
	

	/**
	 * Returns the script directory set by a session start, before "/dump/<flow>" is added; empty
	 * until a session starts.
	 */
	public String getScriptPath() {
		return scriptPath;
	}

	public void setScriptPath(String scriptPath) {
		this.scriptPath = scriptPath;
	}
}
