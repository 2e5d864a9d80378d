/*
 * Builds a replayable script and its dump files from a recorded browser session, reading pages,
 * URLs, headers and bodies through COM dispatch objects. generateScript calls stopRecording, which
 * calls onSessionStart to open the output files and write their opening text. stopRecording then
 * passes each recorded page to onPageStart, which takes the first kept URL as the page's main
 * request and the rest as embedded requests, and may split one recorded page into several script
 * pages. onPageStop closes each script page in every output, and onSessionEnd writes the closing
 * text and closes the streams. All of these share the mutable wdir path, pageId, curPageName,
 * numEmbUrl and the open print streams, so onSessionStart must run before any page method.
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
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JOptionPane;

import pac1.Bean.ScriptHash;
import pac1.Bean.ScriptPagesHtml;
import pac1.Bean.ScriptParseMainFile;
import pac1.Bean.ScriptParsingData;
import pac1.Bean.ScriptUrlBean;
import pac1.Bean.ScriptUrlInfo;
import pac1.Bean.ScriptUtilsBean;
import pac1.Bean.rptUtilsBean;

import syraBex.ScriptMain;

import vallaLio.ScriptData;
import vallaLio.ScriptRecordUtils;
import vallaLio.ScriptUtils;

public class ScriptStop {
	/**
	 * Tag passed as the class argument of every log call.
	 */
	private String className = "ScriptStop";
	private ScriptLog scriptLog = null;
	/**
	 * Raw stream behind indexPs for the dump index file; opened in onSessionStart and flushed and
	 * closed in closeStream.
	 */
	private FileOutputStream indexFos;
	/**
	 * Streams for script.capture, script.c, script.detail and script.h in the script directory,
	 * plus the dump index; all stay null until onSessionStart opens them.
	 */
	private PrintStream capturePs, cPs, detailPs, hPs, indexPs;
	/**
	 * Grows in steps: the constructor sets it to the sub-project directory, onSessionStart appends
	 * the script name and then "/dump", so after that call every write that uses it lands under
	 * the dump directory.
	 */
	private String wdir = "";
	private ScriptHash scriptHash = null;
	/**
	 * curPageName is the script-page name taken from the main URL through scriptHash; it is used
	 * in case labels, function names, #define names and dump paths. lastPageName only copies it
	 * and appears in a log line.
	 */
	private String curPageName = "", lastPageName = "";
	/**
	 * NUM_EMBED value of the current script page: it starts at count - 1 for each page and is
	 * reduced for every embedded URL that is dropped or moved to a split-off page.
	 */
	private int numEmbUrl = -1;
	/**
	 * Zero-based id of the script page being written. stopRecording adds one after each recorded
	 * page, and onPageStart subtracts one for a skipped page so that the increment cancels out. It
	 * also adds one for each split.
	 */
	private int pageId = 0;
	private ScriptData scriptData = null;
	private ScriptUtils scriptUtils = null;
	private ScriptMain scriptMain = null;
	private ScriptRecordUtils scriptRecordUtils = null;
	/**
	 * Set when a main URL redirects; while it is set, the next non-redirect URL of the page writes
	 * the index line and the root path, and that step clears the flag.
	 */
	boolean isMainUrlRedirect = false, isMainFinalUrl = false;
	/**
	 * Time-gap split threshold in seconds; 0 turns the time rule off but leaves the auto-split
	 * rules active.
	 */
	long pageSplitLimit = 0;
	/**
	 * Set by shouldSplit for the current embedded URL, so that URL is not written to the current
	 * page and becomes the main URL of a new page.
	 */
	private boolean isSplit = false;
	/**
	 * maxEndTime is the latest TimeEnd, in milliseconds, among the embedded URLs checked so far; 0
	 * means no URL has been checked yet. prevEndTime holds the TimeEnd of the URL just checked.
	 */
	private double maxEndTime = 0, prevEndTime = 0;
	/**
	 * isPrevRedirected records whether the previous embedded URL redirected, which blocks a time
	 * split. isMainUrl is true only while the loop handles the first kept URL of a script page.
	 */
	private boolean isPrevRedirected = false, isMainUrl = true;

	/**
	 * Shared across all pages by parseFileNameAndPath when it computes dump file paths and names.
	 */
	private HashMap<String, String> mapForDump = new HashMap<String, String>();
	/**
	 * One formatted line per written URL, numbered by its position from 1 across the whole
	 * session; written to url_info.list in onSessionEnd.
	 */
	private Vector<String> vecForUrlInfo = new Vector<String>();
	/**
	 * Sub-project path relative to the work path; used to find the temp directory and the local
	 * script directory that is deleted after a save.
	 */
	private String scriptPathStr;
	ScriptParsingData scriptParsingData;

	/**
	 * Per-URL record, rebuilt for every URL in onPageStart and appended to vecForUrlInfo.
	 */
	private ScriptUrlInfo scriptUrlInfo = null;

	/**
	 * Reads the split limit, resolves the base working directory and points the log at the
	 * script's temp/logs directory, which is created first so that log writes have a place to go.
	 */
	public ScriptStop(ScriptLog scriptLog, ScriptData scriptData, ScriptUtils scriptUtils, ScriptConfig scriptConfig, ScriptMain scriptMain) {
		this.scriptLog = scriptLog;
		this.scriptData = scriptData;
		this.scriptUtils = scriptUtils;
		this.scriptMain = scriptMain;

		scriptHash = new ScriptHash();
		scriptRecordUtils = new ScriptRecordUtils(scriptLog, scriptData, scriptUtils, scriptMain);

		// A failure while reading the limit is logged and replaced by 0, which turns time-based
		// splitting off.
		try {
			pageSplitLimit = scriptData.getPageSplitLimit();
			if (pageSplitLimit > 0)
				scriptLog.debugLogAlways(className, "ScriptStop", "", "", "pageSplitLimit = " + pageSplitLimit);
		} catch (Exception e) {
			scriptLog.stackTraceLog(className, "ScriptStop", "", "", "Number format exception in getting pageSplitLimit", e);
			pageSplitLimit = 0;
		}
		scriptLog.debugLog(className, "ScriptStop", "", "", "Setting the pageSplitLimit = " + pageSplitLimit);

		// The NS_WDIR config value wins; the work path is used only when that value is null or
		// empty. No separator is added before "scripts/", so either value has to end with one.
		wdir = scriptConfig.getValue("NS_WDIR");
		if (wdir == null || wdir.equals("")) {
			wdir = scriptData.getWorkPath();
			scriptLog.debugLog(className, "ScriptStop", "", "", "Setting the wdir = " + wdir);
		}
		wdir += "scripts/" + scriptData.getProjectName() + "/" + scriptData.getSubProjectName() + "/";
		scriptPathStr = "scripts/" + scriptData.getProjectName() + "/" + scriptData.getSubProjectName() + "/";
		scriptLog.debugLog(className, "ScriptStop", "", "", "Setting the wdir = " + wdir);

		// The log directory sits under the script's temp folder and is created before
		// setLogFilePath receives it.
		String logDirPath = wdir + scriptData.getScriptName() + "/temp/logs/";
		createTempDir(logDirPath);
		scriptLog.setLogFilePath(logDirPath);
	}

	/**
	 * Creates the script directory and its four script files, writes the opening text of the
	 * capture and C files, then moves wdir into the dump directory and opens the index there. It
	 * returns false only when a script file cannot be created or opened; a failure on the dump or
	 * index step is logged and true is still returned.
	 */
	public boolean onSessionStart(String strScriptName) {
		scriptLog.debugLog(className, "onSessionStart", "", "", "Method called. Script Name = " + strScriptName);
		scriptLog.debugLog(className, "onSessionStart", "", "", "Work Path = " + scriptData.getWorkPath());
		File f1, f2, f3, f4;
		FileOutputStream fosCapture, fosC, fosDetail, fosH;

		fosCapture = fosC = fosDetail = fosH = null;
		f1 = f2 = f3 = f4 = null;

		// Publishes the script name as a JVM system property for other code in the process.
		System.setProperty("NS_SCRIPT_NAME", strScriptName);

		// The sub-project chain is created with mkdirs; the script directory itself needs only
		// mkdir because its parent now exists.
		new File(wdir).mkdirs();
		wdir += strScriptName;
		scriptLog.debugLog(className, "onSessionStart", "", "", "Setting the wdir = " + wdir);

		scriptLog.debugLog(className, "onSessionStart", "", "", "Creating the directory for the script = " + wdir);
		new File(wdir).mkdir();

		// script.capture, script.c, script.detail and script.h all sit directly in the script
		// directory, outside dump.
		f1 = new File(wdir + "/script.capture");
		f2 = new File(wdir + "/script.c");
		f3 = new File(wdir + "/script.detail");
		f4 = new File(wdir + "/script.h");
		try {
			scriptLog.debugLog(className, "onSessionStart", "", "", "Creating the file");
			// createNewFile leaves an existing file in place; the FileOutputStream opened next
			// truncates it anyway.
			f1.createNewFile();
			f2.createNewFile();
			f3.createNewFile();
			f4.createNewFile();
		} catch (IOException e) {
			scriptLog.stackTraceLog(className, "onSessionStart", "", "", "Exception in the creating the file:", e);
			scriptUtils.appendExceptionToTxtArea(e, scriptData);
			return false;
		}

		try {
			scriptLog.debugLog(className, "onSessionStart", "", "", "Creating FileOutputStream for all files");
			fosCapture = new FileOutputStream(f1);
			fosC = new FileOutputStream(f2);
			fosDetail = new FileOutputStream(f3);
			fosH = new FileOutputStream(f4);
		} catch (FileNotFoundException e) {
			scriptLog.stackTraceLog(className, "onSessionStart", "", "", "FileNotException in creating FileOutputStream", e);
			scriptUtils.appendExceptionToTxtArea(e, scriptData);
			return false;
		}

		scriptLog.debugLog(className, "onSessionStart", "", "", "Creating PrintStream for all files");
		capturePs = new PrintStream(fosCapture);
		cPs = new PrintStream(fosC);
		detailPs = new PrintStream(fosDetail);
		hPs = new PrintStream(fosH);

		// Writes the start of main() into capture and the start of init_script() into C;
		// onPageStop and onSessionEnd append to these.
		putHeaders(capturePs, cPs);

		// From here on, wdir is the dump directory, so headers, request bodies, the index,
		// url_info.list and Page.html all go under it.
		wdir += "/dump";
		scriptLog.debugLog(className, "onSessionStart", "", "", "Setting the wdir = " + wdir);
		String pathOfHeaders = null;

		boolean flag = false;
		try {
			pathOfHeaders = wdir + "/headers/";
			File fileOfHeaders = new File(pathOfHeaders);
			// mkdirs also creates dump itself, because dump/headers is its child.
			if (!fileOfHeaders.exists()) // this condition is used when headers folder does not exits
				flag = fileOfHeaders.mkdirs();
			else
				flag = true;

			if (!flag)
				scriptLog.errorLog(className, "onSessionStart", "", "", "dump directory can not be created");
		} catch (Exception e) {
			scriptLog.stackTraceLog(className, "onSessionStart", "", "", "Exception in creation of /dump directory", e);
		}

		// If the index cannot be opened, indexPs stays null and the method still returns true.
		try {
			indexFos = new FileOutputStream(wdir + "/index");
			indexPs = new PrintStream(indexFos);
		} catch (Exception e) {
			scriptLog.stackTraceLog(className, "onSessionStart", "", "", "Exception in creating the fileOutputStream Or printStream for the index file", e);
			scriptUtils.appendExceptionToTxtArea(e, scriptData);
			try {
				if (indexFos != null)
					indexFos.close();
			} catch (IOException ie) {
				scriptLog.stackTraceLog(className, "onSessionStart", "", "", "Exception in closing the fileOutputStream for the index file", e);
				scriptUtils.appendExceptionToTxtArea(e, scriptData);
			}
		}

		// Reports the script name in the UI text area.
		scriptUtils.appendToTxtArea("Script Name = " + strScriptName, scriptData);
		System.out.flush();
		return true;
	}

	/**
	 * Creates the directory and any missing parents; an existing directory is left as it is.
	 */
	private void createTempDir(String pathOfTemp) {
		scriptLog.debugLog(className, "createTempDir", "", "", "Method called. pathOfTemp = " + pathOfTemp);
		File f1 = new File(pathOfTemp);
		if (!f1.exists())
			f1.mkdirs();
	}

	/**
	 * Writes one line per script page, in the form
	 * pageNumber,pageName,unparsedPath,host,rootPath,urlForFile, built by onPageStart.
	 */
	public void addMainPageInIndex(String lineToBeAdded) {
		scriptLog.debugLog(className, "addMainPageInIndex", "", "", "Method called. lineToBeAdded = " + lineToBeAdded);
		indexPs.print(lineToBeAdded + "\n");
	}

	/**
	 * Writes a page's collected request and response header text to dump/headers/page_N.txt;
	 * onPageStop passes pageId + 1, so the first page is page_1.txt.
	 */
	public void addPageHdrsToFiles(final int pageNum, final String body) {
		scriptLog.debugLog(className, "addPageHdrsToFiles", "", "", "Method called. pageNum = " + pageNum);
		FileOutputStream fos = null;
		PrintStream ps = null;
		try {
			// The headers directory was created in onSessionStart; if it is missing, the open
			// fails and the exception is only logged.
			fos = new FileOutputStream(wdir + "/headers/page_" + pageNum + ".txt");
			ps = new PrintStream(fos);

			ps.print(body + "\n");
			fos.close();
			fos.close();

		} catch (Exception e) {
			scriptLog.stackTraceLog(className, "addPageHdrsToFiles", "", "", "Exception in creating the FileOutputStream obj or PrintStream for the page_" + pageNum
					+ ".txt file", e);
		}
	}

	/**
	 * Saves a raw AMF request body as dump/http_request_body/url_req_body_<page>_<urlId>.amf.
	 * Callers pass the zero-based pageId here, while header files use pageId + 1.
	 */
	public void addAMFBodyToFile(final int pageNum, int urlId, byte[] body) {
		String fileData = new String(body);

		// mkdir returns false when the folder already exists, and that case only logs, so repeated
		// calls are harmless.
		if (!new File(wdir + "/http_request_body/").mkdir()) { // creating folder which contains data of files
			scriptLog.debugLog(className, "addPageBodyToFiles", "", "", "Method called. pageNum = " + pageNum);
		}
		scriptLog.debugLog(className, "addPageBodyToFiles", "", "", "Method called. pageNum = " + pageNum);
		FileOutputStream fos = null;

		try {

			// An existing file with the same page and URL id is overwritten.
			fos = new FileOutputStream(wdir + "/http_request_body/url_req_body_" + pageNum + "_" + urlId + ".amf");
			fos.write(body);
			fos.close();
		} catch (Exception e) {
			scriptLog.stackTraceLog(className, "addPageHdrsToFiles", "", "", "Exception in creating the FileOutputStream obj or PrintStream for the page_" + pageNum
					+ ".txt file", e);
			e.printStackTrace();
		}
	}

	/**
	 * Writes the decoded XML form of an AMF request body next to the raw .amf file, with the same
	 * base name and an .xml extension.
	 */
	public void addXMLBodyToFile(final int pageNum, int urlId, StringBuffer data) {
		if (!new File(wdir + "/http_request_body/").mkdir()) { // creating folder which contains data of files
			scriptLog.debugLog(className, "addPageBodyToFiles", "", "", "Method called. pageNum = " + pageNum);
		}
		scriptLog.debugLog(className, "addPageBodyToFiles", "", "", "Method called. pageNum = " + pageNum);
		FileOutputStream fos = null;
		PrintStream ps = null;

		try {
			// The folder was made just above, so a failure here is logged with a stack trace and
			// the file is skipped.
			fos = new FileOutputStream(wdir + "/http_request_body/url_req_body_" + pageNum + "_" + urlId + ".xml");
			ps = new PrintStream(fos);

			ps.print(data);
			ps.close();
			fos.close();
		} catch (Exception e) {
			scriptLog.stackTraceLog(className, "addPageHdrsToFiles", "", "", "Exception in creating the FileOutputStream obj or PrintStream for the page_" + pageNum
					+ ".txt file", e);
			e.printStackTrace();
		}
	}

	/**
	 * When the given header text names application/x-amf, it decodes the body by its version (0 or
	 * 3) and writes the XML beside the dump file as dirPath/fileName.xml. It returns the XML text
	 * when decoding succeeds, null for any other version, and otherwise the starting value of
	 * data.
	 */
	public String writeAMFContentToFile(byte[] body, String headers, String dirPath, String fileName, String urlId) {
		// Array toString gives the type and identity text, not the bytes; this value is returned
		// unchanged for non-AMF headers or a failed decode.
		String data = body.toString();

		// Both the spaced and the unspaced Content-Type forms are matched, but the text must
		// contain exactly one of these two spellings.
		if (headers.contains("Content-Type: application/x-amf") || headers.contains("Content-Type:application/x-amf")) {
			InputStream in = new ByteArrayInputStream(body);
			// Consumes the two version bytes, so both deserializers read from the third byte of
			// the same stream.
			int version = readVersion(in);
			boolean flag = false;

			// If the AMF0 deserializer constructor throws, deserializer stays null and no XML is
			// written.
			if (version == 0) {
				AMFDeserializer deserializer = null;
				try {
					deserializer = new AMFDeserializer(new DataInputStream(in));
				} catch (Exception e) {
					scriptLog.errorLog(className, "writeAMFContentToFile", "", "", "Exception in Deserializing AMF 0 data packet.");
					scriptLog.stackTraceLog(className, "writeAMFContentToFile", "", "", "Exception in Deserializing AMF 0 data packet.", e);
				}

				if (deserializer != null) {
					StringBuffer sb = new StringBuffer();
					sb.setLength(0);
					sb = deserializer.getXMLData();
					data = sb.toString();
					addXMLBodyToForRes(dirPath, fileName, urlId, sb);
				}
			} else if (version == 3) {
				// The AMF3 deserializer is used only when init() returns true; a false result or
				// an exception leaves data at its starting value.
				AMF3Deserializer amf3Deserializer = null;
				try {
					amf3Deserializer = new AMF3Deserializer(in, 1, in.available(), scriptLog);
					flag = amf3Deserializer.init();
				} catch (Exception e) {
					scriptLog.errorLog(className, "writeAMFContentToFile", "", "", "Exception in Deserializing AMF 3 data packet.");
					scriptLog.stackTraceLog(className, "writeAMFContentToFile", "", "", "Exception in Deserializing AMF 3 data packet.", e);
				}

				if (flag) {
					StringBuffer sb = new StringBuffer();
					sb.setLength(0);
					sb = amf3Deserializer.getXmlData();
					data = sb.toString();
					addXMLBodyToForRes(dirPath, fileName, urlId, sb);
				}
			} else {
				// An AMF body whose version is neither 0 nor 3, including -1 when fewer than two
				// bytes exist, yields null.
				return null;
			}
		}
		return data;

	}

	/**
	 * The pageNum argument is used only in log text; the output path comes from dirPath and
	 * fileName alone.
	 */
	public void addXMLBodyToForRes(final String dirPath, String fileName, final String pageNum, StringBuffer data) {
		scriptLog.debugLog(className, "addXMLBodyToForRes", "", "", "Method called. pageNum = " + pageNum);
		scriptLog.debugLog(className, "addXMLBodyToForRes", "", "", "Method called. pageNum = " + pageNum);
		FileOutputStream fos = null;
		PrintStream ps = null;

		try {
			// Overwrites any existing file with the same name.
			fos = new FileOutputStream(dirPath + "/" + fileName + ".xml");
			ps = new PrintStream(fos);

			ps.print(data);
			ps.close();
			fos.close();
		} catch (Exception e) {
			scriptLog.stackTraceLog(className, "addXMLBodyToForRes", "", "", "Exception in creating the FileOutputStream obj or PrintStream for " + pageNum
					+ ".xml file", e);
			e.printStackTrace();
		}
	}

	/**
	 * Ends the generated program and the last page's check function, writes url_info.list to the
	 * dump directory and closes all streams.
	 */
	public void onSessionEnd() {
		scriptLog.debugLog(className, "onSessionEnd", "", "", "Method called.");
		// Closes the switch with a default that sets next_page to -1, then the while loop and
		// main(), with exit_script() called after the loop.
		capturePs.print("      default:\n        next_page = -1;\n    }\n");
		capturePs.print("    do_think(think_time);\n  }\n");
		capturePs.print("  exit_script();\n}");
		// Closes the last check_page_X function opened by appendMainUrlToC with return -1, so the
		// last page ends the replay loop; exit_script follows as an empty function.
		cPs.print("      return -1;\n}\n\nvoid exit_script() {\n      return;\n}\n");
		// Uses the dump-level wdir, so the list lands in dump/url_info.list.
		ScriptUrlBean.writeToFile(wdir + "/url_info.list", vecForUrlInfo);
		closeStream();
	}

	/**
	 * Writes the opening of main() and its page-switch loop into capture, and the includes plus
	 * the opening of init_script() into C. Each page later adds a case in capture, and each page's
	 * return line closes the C function left open before it.
	 */
	public void putHeaders(PrintStream capturePs, PrintStream cPs) {
		scriptLog.debugLog(className, "putHeaders", "", "", "Method Started");
		// Headers.
		capturePs.print("main()\n{\n  int next_page, think_time;\n");
		// The two marker comment lines enclose the variable declaration area of the generated
		// main(); the marker text is written out exactly as it stands.
		capturePs.print("//Define Any NS Variables here. Do not remove or modify this line\n");
		capturePs.print("\n");
		capturePs.print("//End of NS Variable declarations. Do not remove or modify this line\n");
		capturePs.print("\n");
		// init_script() returns the first page's id, and the loop repeats until a check function
		// returns -1.
		capturePs.print("  next_page = init_script();\n");
		capturePs.print("\n");
		capturePs.print("  while(next_page != -1) {\n");
		capturePs.print("    switch(next_page) {\n");

		// cPs.
		cPs.print("#include <stdio.h>\n#include <stdlib.h>\n#include <string.h>\n");
		// The include path is relative, two directories up from the script directory.
		cPs.print("#include \"../../include/ns_string.h\"\n");
		cPs.print("#include \"script.h\"\n");
		cPs.print("\n");
		// This function stays open until the first onPageStop writes "return <firstPage>;" and its
		// closing brace.
		cPs.print("int init_script() {\n");
	}

	/**
	 * Only sets curPageName from the URL through scriptHash; it never compares it with
	 * lastPageName.
	 */
	public void markIfNewPage(String strUrl) {
		scriptLog.debugLog(className, "markIfNewPage", "", "", "Method started. url = " + strUrl);
		// The name goes straight into C identifiers such as pre_page_<name> and check_page_<name>.
		curPageName = scriptHash.getPageFromURL(strUrl);
		scriptLog.debugLog(className, "markIfNewPage", "", "", "lastPageName = " + lastPageName + ", curPageName = " + curPageName);
	}

	/**
	 * Cuts an extension longer than seven characters down to its first six. For "file.javascript"
	 * the dot is at 4 and the extension has 10 characters, so the result is substring(0, 11),
	 * which is "file.javasc"; a 7-character extension is kept as it is.
	 */
	public String checkForExtension(String fileName) {
		scriptLog.debugLog(className, "checkForExtension", "", "", "Method Called. fileName = " + fileName);
		int ind = fileName.lastIndexOf(".");
		if (ind != -1) {
			// Counts the characters after the last dot; a name without a dot is returned
			// unchanged.
			if ((fileName.length() - (ind + 1)) > 7) {
				scriptLog.debugLog(className, "checkForExtension", "", "", "File extension is too long. file extension = "
						+ fileName.substring(ind + 1, fileName.length()));
				fileName = fileName.substring(0, ind + 1 + 6);
			}
		}
		return fileName;
	}

	/**
	 * Walks every URL of one recorded page and writes capture, detail, dump, index and URL info
	 * output for it. The first kept URL becomes the main request; later ones are embedded, unless
	 * shouldSplit starts a new script page at one of them. It returns false only when a URL's
	 * Content object cannot be read, which makes stopRecording stop; skipped pages return true.
	 */
	public boolean onPageStart(Dispatch page, ScriptChangedUrl scriptChangedURL) {

		int i, j, k;
		boolean isRename = false;

		i = j = k = 0;

		scriptLog.debugLog(className, "onPageStart", "", "", "method called. Dispatch and pageID = " + page.getClass() + ", " + pageId);

		String url = "";

		// Get Web page title
		String pageTitle = Dispatch.get(page, "Title").getString();
		scriptMain.progressBar.setLabelMsg("Creating Script for Page number - " + (pageId + 1));
		scriptLog.debugLog(className, "onPageStart", "", "", "Title = " + pageTitle);

		String name = pageTitle;
		// count covers every URL of the page, including ones that are later dropped as cached,
		// filtered or empty.
		int count = Dispatch.get(page, "Count").toInt(); // number of urls in the web page

		// Assumes all URLs except the main one are embedded; each dropped URL then lowers the
		// count by one.
		numEmbUrl = count - 1;

		scriptLog.debugLog(className, "onPageStart", "", "", "number of url = " + count);

		// Skip the ungrouped request page.
		if (name.equals("Ungrouped Request")) {
			// Nothing is written for this page; the pageId decrement below cancels the increment
			// in stopRecording, so the next page keeps this id.
			scriptLog.errorLog(className, "onPageStart", "", "", "This is Ungrouped Request page so this is ignored");
			pageId--;
			return true;
		}

		StringBuffer headers = new StringBuffer();
		ScriptParseMainFile parsedMainHtml = null;

		// Reset per recorded page, so a page's first URL is always treated as main and the time
		// baseline starts empty.
		isMainUrl = true;
		maxEndTime = 0;
		// Counts consecutive redirects. For example, redirect, redirect, then a normal URL gives
		// depths 1, 2 and 0.
		int redirectionDepth = 0;
		int urlCount = 0;
		for (i = 0; i < count; i++) {
			Dispatch item = Dispatch.call(page, "item", new Object[] { new Variant(i) }).toDispatch();

			Dispatch content;
			String cookie = "";
			// Stays empty for non-POST requests and when reading PostData fails, so no BODY line
			// is written.
			byte[] postBody = "".getBytes();
			byte[] HTTPBody;

			Dispatch rqst = Dispatch.get(item, "Request").toDispatch();
			Dispatch resp = Dispatch.get(item, "Response").toDispatch();

			// Check it is redirect and get redirect URL
			boolean isRedirect = Dispatch.get(item, "IsRedirect").toBoolean();
			String redirectURL = "";
			// The redirect target is read only for redirecting URLs; otherwise it stays empty.
			if (isRedirect) {
				redirectionDepth++;
				redirectURL = Dispatch.get(item, "RedirectURL").toString();
				scriptLog.debugLog(className, "onPageStart", "", "", "Redirect URL = " + redirectURL);
			} else {
				redirectionDepth = 0;
				scriptLog.debugLog(className, "onPageStart", "", "", " URL does not redirect.");
			}

			// Initilize the data for the logs
			scriptUrlInfo = new ScriptUrlInfo();
			// Every URL gets a new record; it is added to vecForUrlInfo only when the URL is not
			// split off.
			scriptUrlInfo.setUrlType(isMainUrl);
			scriptUrlInfo.setRedirectionDepth(redirectionDepth);

			// Capture method type
			String method = Dispatch.get(item, "Method").toString();

			Dispatch headrs = Dispatch.get(rqst, "Headers").toDispatch();

			String requestLine = Dispatch.get(rqst, "RequestLine").toString();
			scriptLog.debugLog(className, "onPageStart", "", "", "requestLine before parsing requestLine = " + requestLine);
			// The raw request line is rewritten by getUrlForRequestLine before it is written to
			// the detail file and the header dumps.
			requestLine = scriptRecordUtils.getUrlForRequestLine(requestLine);
			scriptLog.debugLog(className, "onPageStart", "", "", "requestLine after parsing requestLine = " + requestLine);

			// The method name is compared ignoring case here, but appendMidPartToCapture compares
			// it with case.
			if (method.equalsIgnoreCase("POST")) {
				try {
					postBody = Dispatch.get(rqst, "PostData").toSafeArray(false).toByteArray();
					String postBodyStr = new String(postBody);
				} catch (RuntimeException e) {
					scriptLog.stackTraceLog(className, "onPageStart", "", "", "Exception in getting the data for the body. url = " + url, e);
				}
			}

			// Double slashes in the URL are reduced before the URL is used for names, filters and
			// dump paths.
			url = Dispatch.get(item, "URL").getString();
			url = scriptRecordUtils.replaceDoubleSlashToSingle(url);

			scriptLog.debugLog(className, "onPageStart", "", "", "WebPage name = " + name + ", URL Id = " + i + ", URL = " + url);

			// Get response content of the url
			try {
				// A failure here aborts the whole page, and stopRecording stops processing any
				// further pages.
				content = Dispatch.get(item, "Content").toDispatch();
			} catch (Exception e) {
				scriptLog.stackTraceLog(className, "onPageStart", "", "", "Exception in getting the Content Object", e);
				return false;
			}

			// Embedded urls whose data comes from the cache are ignored.
			boolean isGetFromcache = Dispatch.get(content, "IsFromCache").getBoolean();
			// Only embedded URLs served from cache are dropped; a cached main URL is still
			// written.
			if (isGetFromcache && (isMainUrl == false)) {
				scriptLog.debugLog(className, "onPageStart", "", "", "This url request and response data is get from the cache, data ignored. URL Id = " + i
						+ " and URL = " + url);
				numEmbUrl--;
				scriptLog.debugLog(className, "onPageStart", "", "", "The number of embeded urls after ignoring this url = " + numEmbUrl);
				continue;
			}
			// Filter urls
			if (scriptRecordUtils.isFiltered(url)) {
				scriptLog.errorLog(className, "onPageStart", "", "", "get filtered url. Url = " + url);

				// A filtered main URL drops the whole page with the same pageId adjustment as an
				// ungrouped page; a filtered embedded URL only lowers numEmbUrl.
				if (isMainUrl) {
					scriptLog.errorLog(className, "onPageStart", "", "", "get main url is filtered. Url = " + url);
					pageId--;
					return true;
				} else
					numEmbUrl--;
				continue;
			}

			// Calculate Current page name.
			if (isMainUrl) {
				// The page name comes from the main URL alone, and every embedded URL of the page
				// reuses it.
				markIfNewPage(url);
				lastPageName = curPageName;
			}

			// Check url is parsed or not
			scriptLog.debugLog(className, "onPageStart", "", "", "URL before calling the parseFileNameAndPath. URL = " + url);
			scriptParsingData = null;
			// Returns the dump path and file name for this URL, plus flags that decide whether a
			// dump file is written and whether a changed-URL entry is added.
			scriptParsingData = ScriptUtilsBean.parseFileNameAndPath(url, wdir, curPageName, mapForDump);
			boolean checkParsingFlag = scriptParsingData.isCheckParsed();
			scriptLog.debugLog(className, "onPageStart", "", "", "URL after calling the parseFileNameAndPath. URL = " + url);
			scriptLog.debugLog(className, "onPageStart", "", "", "parseFileNameAndPath method is returning = " + checkParsingFlag);

			// Get the response content. Content is a Variant. So we need to convert it into array.
			try {
				scriptLog.debugLog(className, "onPageStart", "", "", "getting the data for the file in the url = " + url);
				// The COM Variant holds the response body as a safe array, which is converted to
				// bytes here.
				HTTPBody = Dispatch.get(content, "Data").toSafeArray(false).toByteArray();
			} catch (Exception e) {
				scriptLog.stackTraceLog(className, "onPageStart", "", "", "Exception in converting Variant to array for the URL = " + url, e);
				scriptLog.debugLogAlways(className, "onPageStart", "", "", "Exception in converting Variant to array for the url, so creating the empty file. URL = "
						+ url);

				// On failure, an embedded URL gets an empty dump file, and the main URL gets a
				// short text so its page file is not empty.
				if (!isMainUrl) {
					HTTPBody = "".getBytes();
				} else {
					HTTPBody = "Can not get the data for this File".getBytes();
				}
			}

			scriptLog.debugLog(className, "onPageStart", "", "", "request line = " + requestLine);

			// Get all request headers
			k = Dispatch.get(headrs, "Count").getInt();

			// headerName ends up as the last Host header value, and it stays empty when the
			// request has none.
			String headerName = "";
			String requestDetail = new String();
			String requestCapture = new String();
			int cookieCounter = 0;
			// headers gathers request and response blocks for every URL of the script page; it is
			// flushed to page_N.txt in onPageStop.
			headers.append("--Request\n");
			headers.append(requestLine + "\r\n");
			for (j = 0; j < k; j++) {
				Dispatch header = Dispatch.call(headrs, "Item", new Object[] { new Variant(j) }).toDispatch();

				String hName = Dispatch.get(header, "name").getString();
				String hValue = Dispatch.get(header, "value").getString();
				scriptLog.debugLog(className, "onPageStart", "", "", "the name of header = " + hName + " and value of header = " + hValue);
				headers.append(hName + ":" + hValue + "\r\n");

				// Host and Cookie are matched ignoring case, but the exclusion list below is
				// matched with case, so a lowercase "host" would also reach the detail and capture
				// text.
				if (hName.equalsIgnoreCase("Host")) {
					headerName = hValue;
					scriptLog.debugLog(className, "onPageStart", "", "", "The host name = " + headerName);
				}

				// Several Cookie headers are joined with ";". For example, "a=1" and "b=2" give
				// "a=1;b=2".
				if (hName.equalsIgnoreCase("Cookie")) {
					if (cookie.equals(""))
						cookie = cookie + hValue;
					else
						cookie = cookie + ";" + hValue;
					scriptLog.debugLog(className, "onPageStart", "", "", "get cookie data. counter = " + cookieCounter++);
				} else if (hName.equals("Host") || hName.equals("User-Agent") || hName.equals("Accept-Encoding") || hName.equals("Keep-Alive") || hName.equals("Referer")
						|| hName.equals("Accept") || hName.equals("Connection")) {
					; // Nothing
				} else {
					// Only headers outside the fixed list reach the detail and capture output;
					// Host and Cookie are written on their own elsewhere.
					requestDetail += hName + ":" + hValue + "\r\n";
					String tmpHeaders = hName + ":" + hValue;
					requestCapture += "          HEADER=" + tmpHeaders + ",\n";
				}
			}

			scriptLog.debugLog(className, "onPageStart", "", "", "Buffer value for header for detail file = " + requestDetail);

			// Capture response header.
			headrs = Dispatch.get(resp, "Headers").toDispatch();
			// The status line also decides the aborted case below.
			String strResoceName = Dispatch.get(resp, "StatusLine").getString();
			scriptLog.debugLog(className, "onPageStart", "", "", "response name = " + strResoceName);
			k = Dispatch.get(headrs, "Count").getInt();
			scriptLog.debugLog(className, "onPageStart", "", "", "number of header in the response = " + k);
			headers.append("--Response\n");
			// An empty request line or status line marks the response as aborted, and its response
			// headers are not copied.
			if (requestLine.equals("") || strResoceName.equals("")) {
				scriptLog.debugLog(className, "onPageStart", "", "", "Getting Aborted result for url = " + url);
				headers.append("Response Header: Aborted\n");
			} else {
				headers.append(strResoceName + "\r\n");
				for (j = 0; j < k; j++) {
					Dispatch header = Dispatch.call(headrs, "Item", new Object[] { new Variant(j) }).toDispatch();

					String hName = Dispatch.get(header, "name").getString();
					String hValue = Dispatch.get(header, "value").getString();
					headers.append(hName + ":" + hValue + "\r\n");
					scriptLog.debugLog(className, "onPageStart", "", "", "the name of header in the response = " + hName + " and value of header = " + hValue);
				}
			}
			headers.append("----\n\n");
			// The main URL opens the page: a case block in capture, a page block in detail, and a
			// changed-URL entry tagged script.capture.
			if (isMainUrl == true) {
				scriptLog.debugLog(className, "onPageStart", "", "", "In first url of page = " + name);

				appendMidPartToCapture(method, url, requestCapture, postBody, i);

				appendMainUrlToDetail(isRedirect, cookie, redirectURL);

				// A changed-URL entry is added only when both parse flags are set; the page number
				// written is pageId + 1.
				if (scriptParsingData.isParsed() && checkParsingFlag) {
					scriptChangedURL.setUrlToList(pageId + 1 + "", "script.capture", headerName.trim(), scriptRecordUtils.getURL(url), scriptParsingData.getUrlForFile());
				} else
					scriptLog.debugLog(className, "onPageStart", "", "", "The url is not paresed so no need to add in changed_url.txt file");

			} else {
				// The split check runs before anything is written for this URL, so a URL that
				// starts a new page is written only once, as that page's main URL.
				if (shouldSplit(curPageName, item, requestDetail, isPrevRedirected)) {
					isSplit = true;
				} else {
					scriptLog.debugLog(className, "onPageStart", "", "", "This is embeded url. url Id = " + i + ", of the page = " + name);
					// An embedded URL with no request line or no Host header is dropped
					// completely, including its dump file and URL info.
					if (requestLine.equals("") || headerName.equals("")) {
						scriptLog.errorLog(className, "onPageStart", "", "",
								"request Line and host name is empty. URL data ignored. url = " + url);
						numEmbUrl--;
						continue;
					} else {

						appendEmbUrlToDetail(url, isRedirect, requestLine, headerName, cookie, requestDetail, postBody, redirectURL, i);

						if (scriptParsingData.isParsed() && checkParsingFlag) {
							scriptChangedURL.setUrlToList(pageId + 1 + "", "script.detail", headerName.trim(), scriptRecordUtils.getURL(url), scriptParsingData.getUrlForFile());
						} else
							scriptLog.debugLog(className, "onPageStart", "", "", "The url is not paresed so no need to add in changed_url.txt file");
					}
				}
				// Set for every embedded URL that reaches this point, whether or not it split; a
				// cached, filtered or dropped URL leaves the previous value.
				isPrevRedirected = isRedirect;
			}

			// A split URL gets no dump file here; it is dumped on the next pass, when it is
			// handled as the main URL.
			if (checkParsingFlag && !isSplit) {
				String filePath = wdir + "/" + scriptParsingData.getParsedPath();
				String fileName = scriptParsingData.getParsedFileName();

				// Element 0 tells whether the dump file was created and element 1 whether a rename
				// took place; a rename also updates the dump paths already in vecForUrlInfo below.
				Boolean[] booleanArr = rptUtilsBean.addDumpDirForRename(filePath, fileName, HTTPBody, curPageName);
				boolean isFileCreated = booleanArr[0];
				isRename = booleanArr[1];

				// The header text passed is requestCapture, which holds only the non-standard
				// request headers in "HEADER=name:value" form. curPageName is passed as the id and
				// only reaches log text. The return value is not used.
				writeAMFContentToFile(HTTPBody, requestCapture, filePath, fileName, curPageName);
				// The index line is written for a non-redirecting main URL, or for the first
				// non-redirecting URL after a redirecting main. For example, a main 302 followed
				// by a 200 URL writes the index from the 200 URL, takes the root path from its
				// unparsed path, and clears isMainUrlRedirect.
				if (isFileCreated == false) {
					scriptLog.errorLog(className, "onPageStart", "", "", "can not create the file for the url = " + url);
				} else if (((isMainUrl == true) && (isMainUrlRedirect == false)) || ((isMainUrlRedirect == true) && (isRedirect == false))) {
					scriptLog.debugLog(className, "onPageStart", "", "", "The url is not paresed so no need to add in changed_url.txt file");
					String strRootPath = "";
					// After a redirecting main, the root path is reset from the final URL;
					// otherwise the root path already stored in scriptHash is kept.
					if (isMainUrlRedirect) {
						scriptHash.setRootPath(scriptParsingData.getUnParsedPath());
						strRootPath = scriptHash.getRootPath();
						scriptLog.debugLog(className, "onPageStart", "", "", "main is redirect and we are final url. root Path is= " + strRootPath);
					} else {
						strRootPath = scriptHash.getRootPath();
					}

					scriptLog.debugLog(className, "onPageStart", "", "", " main is not redirect root Path is=" + strRootPath);
					scriptLog.debugLog(className, "onPageStart", "", "", "last redirected url for the main url = " + url);
					// The main HTML dump is parsed only when the page has embedded URLs;
					// onPageStop then rewrites their URLs inside it.
					if (numEmbUrl != 0) {
						scriptLog.debugLog(className, "onPageStart", "", "", "In the isParseNeededForOldMainUrl check");
						parsedMainHtml = new ScriptParseMainFile(filePath, scriptParsingData.getParsedFileName(), headerName.trim(), scriptParsingData.getUnParsedPath(),
								strRootPath);
					}
					// The index uses pageId + 1, the same page number as page_N.txt.
					addMainPageInIndex((pageId + 1) + "," + curPageName + "," + scriptParsingData.getUnParsedPath() + "," + headerName.trim()
							+ "," + strRootPath + "," + scriptParsingData.getUrlForFile());
					isMainUrlRedirect = false;

					scriptUrlInfo.setRootPath(strRootPath);

				}
			}
			// Skipped for a split URL, so its URL info is recorded only when it is revisited as a
			// main URL.
			if (!isSplit) {
				// urlCount is this URL's position within the current script page, counted from 0.
				scriptUrlInfo = scriptRecordUtils.updateUrlInfoObject(scriptUrlInfo, url, curPageName, urlCount, headerName, scriptParsingData, item, content, rqst);
				// ************** creating the url info ******************* starting
				try {
					// A failed rename update is printed and ignored; the record for this URL is
					// still added.
					if (isRename)
						scriptRecordUtils.renameDumpPathInScriptUrlInfo(vecForUrlInfo, scriptParsingData);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The line number is the list size plus one, which numbers URLs from 1 across all
				// pages.
				vecForUrlInfo.add(scriptUrlInfo.toString(vecForUrlInfo.size() + 1));
				urlCount += 1;
				// ************** creating the url info ******************* ending
				scriptRecordUtils.createLogForILogEntry(item, url);
				// Writes per-URL logs of the entry, the response content and the request.
				scriptRecordUtils.createLogForIResponseContent(content, url);
				scriptRecordUtils.createLogForRequest(rqst, url);
			}

			// Go for next url in the page and assumption is that it should not be main.
			isMainUrl = false;

			// Closes the current script page before the splitting URL and restarts the loop at
			// that URL as a new main URL.
			if (isSplit) {
				scriptLog.debugLog(className, "onPageStart", "", "", "In isSplit. pageID  = " + pageId + ", urlId = " + i + ", url = " + url + ", curPageName = "
						+ curPageName + ", numEmbUrl = " + numEmbUrl);

				// Removes the splitting URL and all URLs after it from the current page. For
				// example, count 10, split at i=6 and numEmbUrl 9 give 9 - 4 = 5, which is
				// embedded URLs 1 to 5.
				numEmbUrl = numEmbUrl - (count - i);
				scriptLog.debugLog(className, "onPageStart", "", "", "In isSplit. numEmbUrl after removing remaining urls = " + numEmbUrl);

				// Must run before headers is cleared and before pageId moves on, because it writes
				// output under the current page id and name.
				onPageStop(parsedMainHtml, headers);
				headers.setLength(0);
				// URLs after the splitting one become the new page's embedded URLs: 10 - 6 - 1 =
				// 3, which is URLs 7, 8 and 9.
				numEmbUrl = count - i - 1;
				scriptLog.debugLog(className, "onPageStart", "", "", "In isSplit. remaining numEmbUrls = " + numEmbUrl + ", Totel count = " + count + ", urlId = " + i);
				parsedMainHtml = null;
				// The url that caused the split becomes the main url of a new page.
				isMainUrl = true;
				urlCount = 0;
				isSplit = false;
				// Together with the loop's increment, this makes the splitting URL run again, now
				// as the main URL.
				i--;
				pageId += 1;
			}
		}
		// Writes out the last script page of this recorded page, including one created by a split.
		onPageStop(parsedMainHtml, headers);
		return true;
	}

	/**
	 * Completes the current script page in every output. The order of calls matters: the C return
	 * line closes the function opened by the previous page, and capture's web_url call is closed
	 * with NUM_EMBED.
	 */
	public void onPageStop(ScriptParseMainFile parsedMainHtml, StringBuffer headers) {
		scriptLog.debugLog(className, "onPageStop", "", "", "Method called.");
		// parsedMainHtml is null when the main URL had no embedded URLs or no parsed dump, and
		// then this step is skipped.
		if (parsedMainHtml != null) {
			parsedMainHtml.updateUrlOfEmbeddedUrlsOfMainURLDumpFile();
		}
		// this is for multiple headers for a single page

		addPageHdrsToFiles(pageId + 1, headers.toString());
		// Writes "return <page>;" into the open function (init_script for the first page,
		// otherwise the previous page's check function), then opens check_page_<page>. With pages
		// A and B, init_script returns A, check_page_A returns B, and onSessionEnd makes
		// check_page_B return -1.
		appendMainUrlToC();
		appendLowerPartToCapture();
		appendToHFile();
	}

	/**
	 * Decides whether an embedded URL starts a new script page. The auto-split rules are checked
	 * first, then, if pageSplitLimit is set, the gap between this URL's start and the latest end
	 * among embedded URLs checked before it.
	 */
	private boolean shouldSplit(String pageName, Dispatch item, String requestHeaders, boolean isPrevRedirected) {
		scriptLog.debugLog(className, "shouldSplit", "", "", "Method called.");

		// Split on the auto split rules first, then on the time gap between the urls of the page.
		boolean autoSplit = (boolean) scriptRecordUtils.shouldAutoSplit(pageName, null, item, requestHeaders, isPrevRedirected)[0];
		// When an auto-split rule matches, the method returns at once and the time baseline is not
		// updated for this URL.
		if (autoSplit)
			return true;

		// With no time limit, only the auto-split rules can split a page.
		if (pageSplitLimit == 0) {
			return false;
		}

		// Times come from COM dates converted to epoch milliseconds.
		double curStartTime = Dispatch.get(item, "TimeStart").toJavaDate().getTime();
		// On the first check of a page, the baseline is this URL's own end time, so the gap is
		// start minus end, which cannot exceed the limit for a normally ordered entry.
		if (maxEndTime == 0) {
			prevEndTime = Dispatch.get(item, "TimeEnd").toJavaDate().getTime();
			maxEndTime = prevEndTime;
		}

		scriptLog.debugLog(className, "shouldSplit", "", "", "curStartTime = " + curStartTime + ", prevEndTime = " + maxEndTime);

		// For example, with a limit of 5, a baseline of 10,000 ms and a start of 16,000 ms, the
		// gap is 6,000, which is more than 5,000, so the page is split unless the previous
		// embedded URL redirected.
		double diff = curStartTime - maxEndTime;
		scriptLog.debugLog(className, "shouldSplit", "", "", "diff = " + diff);
		// The baseline only moves forward, so overlapping requests that end earlier do not shrink
		// it.
		prevEndTime = Dispatch.get(item, "TimeEnd").toJavaDate().getTime();
		if (prevEndTime > maxEndTime) {
			maxEndTime = prevEndTime;
		}

		if ((diff) > (pageSplitLimit * 1000)) { // pageSplitLimit is in seconds, diff in milli seconds
			// A URL reached through a redirect stays on its page even past the limit, and the user
			// is told in the text area.
			if (isPrevRedirected) {
				scriptLog.debugLog(className, "shouldSplit", "", "", "Page " + pageName + " is candidate for splitting on the basis of time = " + pageSplitLimit
						+ ", Since it is a redirected from previous URL we are not splitting it.");
				scriptUtils.appendToTxtArea("Page " + pageName + " is candidate for splitting on the basis of time = " + pageSplitLimit
						+ ", Since it is a redirected from previous URL we are not splitting it.", scriptData);
				return false;
			} else {
				scriptLog.debugLog(className, "shouldSplit", "", "", "This to split from the page");
				scriptUtils.appendToTxtArea("Page " + pageName + " is splitted for split time = " + pageSplitLimit, scriptData);
				return true;
			}
		} else
			return false;
	}

	/**
	 * Reads the first two bytes as a big-endian unsigned value; bytes 0x00 0x03 give 3. It returns
	 * -1 when fewer than two bytes can be read, and it consumes the bytes from the given stream.
	 */
	public int readVersion(final InputStream inputStream) {
		DataInputStream in = new DataInputStream(inputStream);

		int ver = -1;
		try {
			// The DataInputStream wraps the caller's stream, so the bytes read here are gone for
			// the caller too.
			ver = in.readUnsignedShort();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return ver;
	}

	/**
	 * Writes the main URL's case block into capture up to its headers and optional BODY;
	 * appendLowerPartToCapture later closes the web_url call with NUM_EMBED. An AMF POST body is
	 * saved raw and decoded, and when decoding succeeds BODY holds the XML text instead of the raw
	 * bytes.
	 */
	private void appendMidPartToCapture(String method, String url, String requestCapture, byte[] postBody, int urlId) {
		String body = new String(postBody);
		// The case label uses the page name, which script.h defines as the zero-based pageId.
		capturePs.print("      case " + curPageName + ":\n");
		capturePs.print("        think_time = pre_page_" + curPageName + "();\n");
		capturePs.print("        web_url (" + curPageName + ",\n");
		capturePs.print("          METHOD=" + method + ",\n");
		capturePs.print("          URL=" + url + ",\n");
		capturePs.print(requestCapture);

		// BODY is written only for a non-empty body with method exactly "POST".
		if (!body.equals("") && method.equals("POST")) {
			// requestCapture builds each header as name:value with no added space, so the match
			// needs the value itself to begin with application/x-amf.
			if (requestCapture.contains("Content-Type:application/x-amf")) {
				addAMFBodyToFile(pageId, urlId, postBody);
				InputStream in = new ByteArrayInputStream(postBody);

				AMF3Deserializer amf3Deserializer = null;
				boolean flag = false;

				// Any version other than 3, including 0 and the -1 read failure, goes to the AMF0
				// decoder.
				int version = readVersion(in);

				// The AMF3 result is used only when init() succeeds; otherwise BODY keeps the raw
				// text of the bytes.
				if (version == 3) {
					try {
						amf3Deserializer = new AMF3Deserializer(in, 1, in.available(), scriptLog);
						flag = amf3Deserializer.init();
					} catch (Exception e) {
						scriptLog.errorLog(className, "appendMidPartToCapture", "", "", "Exception in Deserializing AMF 3 data packet.");
						scriptLog.stackTraceLog(className, "addXMLBodyToForRes", "", "", "Exception in Deserializing AMF 3 data packet.", e);
					}

					if (flag) {
						StringBuffer sb = new StringBuffer();
						sb.setLength(0);
						sb = amf3Deserializer.getXmlData();
						body = sb.toString();
						addXMLBodyToFile(pageId, urlId, sb);
					}
				} else {
					// A failed AMF0 decode is logged and BODY keeps the raw text of the bytes.
					try {
						AMFDeserializer deserializer = new AMFDeserializer(new DataInputStream(in));
						StringBuffer sb = new StringBuffer();
						sb.setLength(0);
						sb = deserializer.getXMLData();
						body = sb.toString();
						addXMLBodyToFile(pageId, urlId, sb);
					} catch (Exception e) {
						scriptLog.errorLog(className, "appendMidPartToCapture", "", "", "Exception in Deserializing AMF 0 data packet.");
						scriptLog.stackTraceLog(className, "addXMLBodyToForRes", "", "", "Exception in Deserializing AMF 0 data packet.", e);
					}
				}
			}
			// The body text goes in as it is, on a single BODY= line.
			capturePs.print("          BODY=" + body + ",\n");
		}
	}

	/**
	 * Writes the main URL's page block into the detail file: the page name, a CMP_RAT line and an
	 * optional cookie line. A redirecting main always sets isMainUrlRedirect, but it adds REDIRECT
	 * and LOCATION only when the page still has embedded URLs.
	 */
	private void appendMainUrlToDetail(boolean isRedirect, String cookie, String redirectURL) {
		String location = "";
		if (isRedirect) {
			// With no embedded URLs left, the CMP_RAT line carries no redirect data even though
			// the main URL redirected.
			if (numEmbUrl > 0) {
				location += ";REDIRECT=YES";
				URL urlObj = null;

				redirectURL = scriptRecordUtils.replaceDoubleSlashToSingle(redirectURL);

				try {
					urlObj = new URL(redirectURL);
				} catch (MalformedURLException e) {
					scriptLog.stackTraceLog(className, "appendMainUrlToDetail", "", "", "Exception in URL creation for the redirect URL = " + redirectURL, e);
				}
				String file = (urlObj != null) ? urlObj.getFile() : redirectURL;
				location += ";LOCATION=" + file;
			}
			isMainUrlRedirect = true;
		}
		// For example, a redirect with embedded URLs writes
		// "CMP_RAT=0/0;REDIRECT=YES;LOCATION=/a/b?x=1".
		detailPs.print("--Page " + curPageName + "\n");
		detailPs.print("CMP_RAT=0/0" + location + "\n");
		// The joined cookie string is reshaped by getCookieForTheMainUrl before it is written.
		if (!cookie.equals("")) {
			cookie = scriptRecordUtils.getCookieForTheMainUrl(cookie);
			detailPs.print("COOKIE=" + cookie + ";\n");
		}
		detailPs.print("----\n");
	}

	/**
	 * Writes one embedded request block into the detail file: a status line, then the request
	 * line, Host, Cookie and the remaining headers, a blank line, an optional body, and a closing
	 * "----" line. AMF bodies are decoded the same way as in appendMidPartToCapture.
	 */
	private void appendEmbUrlToDetail(String strUrl, boolean isRedirect, String requestLine, String headerName, String cookie, String detailRequestHeaders, byte[] body,
			String redirectURL, int urlId) {
		String bdy = new String(body);

		scriptLog.debugLog(className, "appendEmbUrlToDetail", "", "", "Method Called. strUrl = " + strUrl + ", isRedirect = " + isRedirect + ", hostName = " + headerName
				+ ", cookie = " + cookie + ", body = " + bdy + ", redirectUrl = " + redirectURL);
		// The scheme comes only from the URL prefix, so any URL starting with "https" is marked
		// HTTPS.
		String httpOrHttps = "HTTP ";
		if (strUrl.startsWith("https")) {
			httpOrHttps = "HTTPS ";
		}

		String redirect = "";
		String subLocation = "";

		// The redirect target goes through the same double-slash cleanup and getFile step as for
		// the main URL.
		if (isRedirect) {
			redirect = "REDIRECT=Y ";
			URL urlObj = null;

			redirectURL = scriptRecordUtils.replaceDoubleSlashToSingle(redirectURL);

			try {
				urlObj = new URL(redirectURL);
			} catch (MalformedURLException e) {
				scriptLog.stackTraceLog(className, "appendEmbUrlToDetail", "", "", "Exception in URL creation for the redirect URL = " + redirectURL, e);
			}
			String file = (urlObj != null) ? urlObj.getFile() : redirectURL;
			subLocation = " LOCATION=" + file;
		}

		// The request line ends with CRLF, like each header line after it.
		detailPs.print("---- " + httpOrHttps + redirect + "TX_RAT:0 RX_RAT:0" + subLocation + "\n" + requestLine + "\r\n");

		detailPs.print("Host:" + headerName + "\r\n");

		if (!cookie.equals("")) {
			detailPs.print("Cookie:" + cookie + "\r\n");
		}

		// Each header in detailRequestHeaders already ends with CRLF, so this extra CRLF leaves a
		// blank line before the body.
		detailPs.print(detailRequestHeaders + "\r\n");

		if (!bdy.equals("")) {
			// Only the unspaced name:value form of the AMF content type is matched, as in the
			// capture path.
			if (detailRequestHeaders.contains("Content-Type:application/x-amf")) {
				addAMFBodyToFile(pageId, urlId, body);
				InputStream in = new ByteArrayInputStream(body);

				AMF3Deserializer amf3Deserializer = null;
				boolean flag = false;

				// Version 3 goes to AMF3; any other value is tried as AMF0, and a failure keeps
				// the raw text.
				int version = readVersion(in);

				if (version == 3) {

					try {
						amf3Deserializer = new AMF3Deserializer(in, 1, in.available(), scriptLog);
						flag = amf3Deserializer.init();
					} catch (Exception e) {
						scriptLog.errorLog(className, "appendEmbUrlToDetail", "", "", "Exception found in Deserializing AMF 3 data packet.");
						scriptLog.stackTraceLog(className, "appendEmbUrlToDetail", "", "", "Exception in Deserializing AMF 3 data packet.", e);
					}

					if (flag) {
						StringBuffer sb = new StringBuffer();
						sb.setLength(0);
						sb = amf3Deserializer.getXmlData();
						bdy = sb.toString();
						addXMLBodyToFile(pageId, urlId, sb);
					}
				} else {
					try {
						AMFDeserializer deserializer = new AMFDeserializer(new DataInputStream(in));
						StringBuffer sb = new StringBuffer();
						sb.setLength(0);
						sb = deserializer.getXMLData();
						bdy = sb.toString();
						addXMLBodyToFile(pageId, urlId, sb);
					} catch (Exception e) {
						scriptLog.errorLog(className, "appendEmbUrlToDetail", "", "", "Exception found in Deserializing AMF 0 data packet.");
						scriptLog.stackTraceLog(className, "appendEmbUrlToDetail", "", "", "Exception in Deserializing AMF 0 data packet.", e);
					}
				}
			}
			// The body, decoded or raw, is followed by a newline and the "----" terminator.
			detailPs.print(bdy + "\n");
		}
		detailPs.print("----\n");
	}

	/**
	 * Closes the open C function by returning this page's id, adds a pre_page function that
	 * returns the configured think time, and opens check_page_<page>, which the next page or
	 * onSessionEnd will close.
	 */
	private void appendMainUrlToC() {
		// The returned name is the #define from script.h, which is the zero-based pageId.
		cPs.print("\treturn " + curPageName + ";\n");
		cPs.print("}\n\nint pre_page_" + curPageName + "(void) {\n   return NS_USE_CONFIGURED_THINK_TIME;\n}\n\n");
		cPs.print("int check_page_" + curPageName + "(void) {\n");
	}

	/**
	 * Finishes the case block begun by appendMidPartToCapture.
	 */
	private void appendLowerPartToCapture() {
		// The closing parenthesis ends the web_url call opened in appendMidPartToCapture.
		capturePs.print("          NUM_EMBED=" + numEmbUrl + ");\n");
		capturePs.print("        next_page = check_page_" + curPageName + "();\n");
		capturePs.print("        break;\n\n");
	}

	/**
	 * Maps the page name to pageId; case labels and return values in the generated code resolve
	 * through this define.
	 */
	private void appendToHFile() {
		// pageId is zero-based here, while page_N.txt and the index use pageId + 1.
		hPs.print("#define " + curPageName + " " + pageId + "\n");
	}

	/**
	 * Flushes and closes every output stream. generateScript can call it again after onSessionEnd
	 * has already closed them.
	 */
	public void closeStream() {
		scriptLog.debugLog(className, "closeStrem", "", "", "Method called.");
		// One try covers every step, so the first exception, such as a null stream when
		// onSessionStart never ran, skips the remaining closes.
		try {
			capturePs.flush();
			cPs.flush();
			hPs.flush();
			detailPs.flush();

			// The index raw stream is flushed and closed directly before its PrintStream is
			// closed.
			indexPs.flush();
			indexFos.flush();
			indexFos.close();

			capturePs.close();
			cPs.close();
			hPs.close();
			detailPs.close();

			indexPs.close();

		} catch (Exception e) {
			scriptLog.stackTraceLog(className, "closeStrem", "", "", "Exception in closing the Stream", e);
		}
	}

	/**
	 * Opens the output files, converts every recorded page into script output, stops the analyzer,
	 * closes the changed-URL streams, ends the session and writes dump/Page.html. It returns false
	 * when the session files cannot be opened, the pages cannot be read, or any page fails; a
	 * cancel returns true after closing streams.
	 */
	public boolean stopRecording() {
		scriptLog.debugLog(className, "stopRecording", "", "", "Method Called.");

		// Switches the UI into its stopping state before any file work starts.
		scriptMain.enableDisable(3);

		scriptUtils.appendToTxtArea("Stopping recording ...", scriptData);
		scriptMain.progressBar.setLabelMsg("Stopping recording ...");
		scriptMain.progressBar.setVisible(true);

		// onSessionStart extends wdir, so it has to run before any page is handled.
		if (onSessionStart(scriptData.getScriptName()) == false) {
			scriptLog.errorLog(className, "stopRecording", "", "", "Error in calling onSessionStart()");
			return false;
		}

		scriptUtils.appendToTxtArea("Creating script. It may take few minutes.", scriptData);
		scriptMain.progressBar.setLabelMsg("Creating script. It may take few minutes ...");

		Dispatch webPages = null;
		int i = 0;

		// A thread state of -2 is handled as a cancel here, in the page loop and again in
		// generateScript.
		if (scriptMain.threadStart.getThreadState() == -2) {
			scriptLog.debugLogAlways(className, "stopRecording", "", "", "Recording canceled before getting WebPages");
			closeStream();
			return true;
		}

		try {
			// The page collection is read from the recorder log object held by scriptData.
			webPages = Dispatch.get(scriptData.getALog(), "WebPages").toDispatch();
		} catch (Exception e) {
			scriptLog.stackTraceLog(className, "stopRecording", "", "", "Exception in getting WebPages", e);
			scriptUtils.appendExceptionToTxtArea(e, scriptData);
			return false;
		}

		int count = 0;
		try {
			count = Dispatch.get(webPages, "Count").getInt(); // number of Webpages
		} catch (Exception e) {
			scriptLog.stackTraceLog(className, "stopRecording", "", "", "Exception in getting page count", e);
			scriptUtils.appendExceptionToTxtArea(e, scriptData);
			return false;
		}

		scriptLog.debugLog(className, "stopRecording", "", "", "the number of pages = " + count);

		// The changed-URL list is written under the script's temp directory, built from the work
		// path rather than from wdir.
		String path = scriptData.getWorkPath() + scriptPathStr + scriptData.getScriptName() + "/temp/";
		ScriptChangedUrl scriptChangedURL = new ScriptChangedUrl(scriptLog, path);
		boolean ret = true;

		// The cancel state is checked before each page, so a cancel keeps the pages already
		// written and closes the streams.
		for (i = 0; i < count; i++) {
			if (scriptMain.threadStart.getThreadState() == -2) {
				scriptLog.debugLogAlways(className, "stopRecording", "", "", "Recording canceled before getting WebPages detail");
				closeStream();

				try {
					if (scriptChangedURL.fos != null && scriptChangedURL.ps != null) {
						scriptChangedURL.fos.close();
						scriptChangedURL.ps.close();
					}
				} catch (Exception e) {
					scriptLog.stackTraceLog(className, "stopRecording", "", "", "Exception in closeing the stream for the changed_url.txt", e);
				}
				return true;
			}

			// The first failing page stops the loop, and the method returns false without stopping
			// the analyzer.
			if (onPageStart(Dispatch.call(webPages, "Item", new Object[] { new Variant(i) }).toDispatch(), scriptChangedURL) == false) {
				ret = false;
				break;
			}
			// Each processed page advances the id by one; onPageStart has already adjusted pageId
			// for skipped pages and splits.
			pageId++;
		}

		// After a failed page, the analyzer stop, session end and Page.html steps are all skipped.
		if (ret == false) {
			return false;
		}

		try {
			scriptLog.debugLog(className, "stopRecording", "", "", "Stopping analyzer");
			// A failed stop is reported to the user, but script saving still goes on.
			Dispatch.call(scriptData.getHTTPAnalyzer(), "Stop");
		} catch (Exception e) {
			scriptLog.stackTraceLog(className, "stopRecording", "", "", "Exception in Stoping IEAnalyzer", e);
			scriptUtils.appendExceptionToTxtArea(e, scriptData);
			scriptLog.errorLog(className, "run", "", "", "Recording Can not be stopped successfully");
			JOptionPane.showMessageDialog(ScriptMain.getFrameObj(), "Error in stopping browser, click ok to save script.", "ERROR", JOptionPane.ERROR_MESSAGE);
			scriptUtils.appendToTxtArea("Error in stopping browser.", scriptData);
		}

		try {
			// Both streams must be non-null before either is closed.
			if (scriptChangedURL.fos != null && scriptChangedURL.ps != null) {
				scriptChangedURL.fos.close();
				scriptChangedURL.ps.close();
			}
		} catch (Exception e) {
			scriptLog.stackTraceLog(className, "stopRecording", "", "", "Exception in closeing the stream for the changed_url.txt", e);
		}

		// Must follow the page loop, because it closes the last check function and writes
		// url_info.list.
		onSessionEnd();

		// creating the dump/Page.html file
		ScriptPagesHtml spage = new ScriptPagesHtml(wdir, scriptData.getScriptName());
		// wdir is the dump directory at this point, so the page file is built there; a failure is
		// only logged.
		if (!spage.writeDataToPage())
			scriptLog.errorLog(className, "stopRecording", "", "", "dump/Page.html file can not be created");
		return true;
	}

	/**
	 * Runs stopRecording and then saves the script and its dump. Depending on the save results it
	 * updates the UI tree, deletes the local copy or keeps it. The page-dump post-processing and
	 * the pane updates at the end run after every successful stopRecording that is not cancelled.
	 */
	public void generateScript() {
		scriptLog.debugLog(className, "generateScript", "", "", "Method Called");

		// A false result skips saving and reports that the recording could not be stopped.
		if (stopRecording()) {

			// A cancel after generation closes the streams and returns without saving.
			if (scriptMain.threadStart.getThreadState() == -2) {
				scriptLog.debugLogAlways(className, "generateScript", "", "", "Recording canceled before saving");
				closeStream();
				return;
			}

			// ScriptSave gets the same log, data and config objects that this class uses.
			ScriptSave scriptSave = new ScriptSave(scriptMain, scriptLog, scriptData, scriptUtils, scriptMain.scriptConfig);
			scriptMain.progressBar.setLabelMsg("Saving script to netstorm machine ...");
			scriptMain.progressBar.setVisible(true);

			// A successful script save adds the script node to the tree and marks it as partial
			// until the last step below.
			if (scriptSave.saveScriptPhase(scriptMain.progressBar)) {
				scriptMain.scriptLeftPane.addScriptNode(scriptData.getProjectName(), scriptData.getSubProjectName(), scriptData.getScriptName(), "/", 0, true);
				scriptMain.scriptLeftPane.enableDisableScriptForPartialScript(true);
				scriptMain.scriptRightPane.enableDisableScriptForPartialScript();
			}

			// When the dump is saved too, the local script directory is deleted after the streams
			// are closed.
			if (scriptSave.saveDumpPhase(scriptMain.progressBar)) {
				scriptMain.checkSuccessOfScript = 0;
				scriptMain.progressBar.setVisible(false);
				JOptionPane.showMessageDialog(ScriptMain.getFrameObj(), "Recording stopped successfully and saved to netstorm machine. Script Name = "
						+ scriptData.getScriptName(), "Stoping", JOptionPane.INFORMATION_MESSAGE);
				scriptUtils.appendToTxtArea("Recording stopped successfully and saved to netstorm machine.", scriptData);
				scriptUtils.appendToTxtArea("Ready to record...", scriptData);
				closeStream();
				// The path is the work path plus the sub-project path plus the script name, which
				// is the directory onSessionStart created.
				String scriptNameForDelete = scriptData.getWorkPath() + scriptPathStr + scriptData.getScriptName();
				scriptUtils.deleteDirectory(scriptNameForDelete);
				try {
					scriptMain.enableDisable(0);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				scriptMain.progressBar.setVisible(false);
				// The code reSave returns picks the branch: -1 and 1 keep the local copy, and any
				// other value treats the script as saved, deletes the local directory and adds the
				// tree node.
				scriptMain.checkSuccessOfScript = scriptSave.reSave(scriptMain.progressBar, true);
				if (scriptMain.checkSuccessOfScript == -1) {
					scriptUtils.appendToTxtArea("Script Recorded in the path = " + scriptData.getWorkPath() + "scripts/", scriptData);
					scriptMain.enableDisable(-1);
				} else if (scriptMain.checkSuccessOfScript == 1) {
					JOptionPane.showMessageDialog(ScriptMain.getFrameObj(), "Script Name - " + scriptData.getScriptName() + ",saved to - '" + scriptData.getWorkPath()
							+ "scripts" + File.separator + " on local machine.'", "Stoping", JOptionPane.INFORMATION_MESSAGE);
					scriptMain.enableDisable(-1);
				} else {
					scriptMain.enableDisable(0);
					closeStream();
					String scriptNameForDelete = scriptData.getWorkPath() + scriptPathStr + scriptData.getScriptName();
					JOptionPane.showMessageDialog(ScriptMain.getFrameObj(), "Script saved to netstorm machine. Script Name = " + scriptData.getScriptName(), "Stoping",
							JOptionPane.INFORMATION_MESSAGE);
					scriptUtils.deleteDirectory(scriptNameForDelete);

					scriptMain.scriptLeftPane.addScriptNode(scriptData.getProjectName(), scriptData.getSubProjectName(), scriptData.getScriptName(), "/", 0, true);
				}
			}

			// Runs for every save outcome once stopRecording has succeeded.
			scriptUtils.getPageDumpPostProc(scriptMain.getWorkspaceWithProfilePath(scriptData.getProfileName()), scriptData.getProjectName(),
					scriptData.getSubProjectName(), scriptData.getScriptName(), scriptMain.userName);
			scriptMain.scriptLeftPane.enableDisable(9);
			scriptMain.scriptRightPane.enableDisable(9);

			scriptMain.scriptLeftPane.enableDisableScriptForPartialScript(false);
		} else {
			// On failure, the local recording path is reported and the streams are closed before
			// the UI is reset.
			scriptMain.progressBar.setVisible(false);
			scriptLog.errorLog(className, "run", "", "", "Recording Can not be stopped successfully");
			JOptionPane.showMessageDialog(ScriptMain.getFrameObj(), "Recording can not be stopped successfully. Script Name = " + scriptData.getScriptName(),
					"ERROR", JOptionPane.ERROR_MESSAGE);
			scriptUtils.appendToTxtArea("Recording Can not be stopped successfully.", scriptData);
			scriptUtils.appendToTxtArea("Script Recorded in the path = " + scriptData.getWorkPath() + "scripts/", scriptData);
			scriptUtils.appendToTxtArea("Ready to record...", scriptData);
			closeStream();
			scriptMain.enableDisable(-1);
		}
	}
}
