/*
 * Helpers that turn captured HTTP traffic into a recorded script. They normalise URLs and request
 * lines, match URLs against user filter patterns, write request bodies to files, decide whether a
 * request starts a new page, and fill ScriptUrlInfo records. Request data comes from one of two
 * sources: a parsed capture message (HTTPMessge) or a COM log entry read through JACOB Dispatch
 * property calls. Where a method takes both, a non-null Dispatch selects the COM path. The
 * collaborators passed to the constructor are shared by every method, and saveScriptToServer ends
 * the flow by saving the script and uploading its dump on a background SwingWorker.
 */
package vallaLio;

import com.cavisson.netstorm.gui.java.client.common.ScriptLog;
import com.cavisson.netstorm.pcap.HTTPMessge;
import com.jacob.com.Dispatch;
import com.jacob.com.Variant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;

import org.apache.commons.io.FileUtils;

import pac1.Bean.ScriptParsingData;
import pac1.Bean.ScriptUrlInfo;
import pac1.Bean.ScriptUtilsBean;

import lanbeTix.ScriptSave;

import syraBex.ScriptMain;

/**
 * Keeps no state of its own beyond the four collaborators; the helpers are independent and can be
 * called in any order once the object is built.
 */
public class ScriptRecordUtils {


  /**
   * Collaborators supplied once by the constructor and used by the methods below; the constructor
   * does not check them for null.
   */
  private ScriptData scriptData = null;
  private ScriptUtils scriptUtils = null;
  private ScriptMain scriptMain = null;
  private ScriptLog scriptLog = null;
  /**
   * Passed as the class tag in every scriptLog call so that log lines can be traced to this class.
   */
  private String className = "ScriptRecordUtils";

  public ScriptRecordUtils(ScriptLog scriptLog, ScriptData scriptData, ScriptUtils scriptUtils, ScriptMain scriptMain) {
    this.scriptLog = scriptLog;
    this.scriptData = scriptData;
    this.scriptUtils = scriptUtils;
    this.scriptMain = scriptMain;
  }

  /**
   * This is a helper method. It creates the given directory if it does not exist.
   **/
  public void createTempDir(String pathOfTemp) {
    scriptLog.debugLog(className, "createTempDir", "", "", "Method called. pathOfTemp = " + pathOfTemp);
    // The result of mkdirs is not checked, so a directory that cannot be created is not reported
    // here; callers find out only when they later write into it.
    File fDir = new File(pathOfTemp);
    if (!fDir.exists()) {
      fDir.mkdirs();
    }
  }

  /**
   * if all the // in string replace by /
   * @param strUrl string which contains the url
   * @return url which does not contain //
   */
  public String replaceDoubleSlashToSingle(String strUrl) {
    scriptLog.debugLog(className, "replaceDoubleSlashToSingle", "", "", "Method called. strUrl = " + strUrl);
    String regex = "([hf][t]*[p][a-zA-z]*[:][/][/])([a-zA-z0-9\\s\\W&&[^?#]]*)([a-zA-z0-9\\s\\W.]*)";
    Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
    Matcher m = p.matcher(strUrl);
    // Group 1 is the protocol part, group 2 runs up to the first '?' or '#',
    // group 3 is the rest (query string or fragment), which is left untouched.

    if (m.matches()) {
      String url = m.group(2);
      scriptLog.debugLog(className, "replaceDoubleSlashToSingle", "", "", "Url withOut protocal. url = " + url);
      // Only the host and path part is collapsed, so a "//" inside the query string survives, and
      // the scheme's own "//" is kept because it sits in group 1.
      url = scriptUtils.replace(url, "//", "/");
      strUrl = m.group(1) + url + m.group(3);
    }
    scriptLog.debugLog(className, "replaceDoubleSlashToSingle", "", "", "returning URL. strUrl = " + strUrl);
    return strUrl;
  }

  /**
   * This method returns the host, the port (if given) and the file part of the url
   * @param url
   * @return host[:port]file, or empty string if the url is malformed
   */
  public String getURL(String url) {

    try {
      URL u = new URL(url);
      String hostAndFile = "";
      int port = u.getPort();

      if (port != -1) {
        hostAndFile = u.getHost() + ":" + port + u.getFile();
      } else {
        hostAndFile = u.getHost() + u.getFile();

      }

      scriptLog.debugLog(className, "getURL", "", "", "returning the url = " + hostAndFile);

      return hostAndFile;
    } catch (MalformedURLException e) {
      scriptLog.stackTraceLog(className, "getURL", "", "", "Execption in getting the url", e);
      // A malformed URL, such as one without a scheme, yields an empty string rather than null, so
      // callers can concatenate the result without a null check.
      return "";
    }
  }

  /**
   * if url matches any entry of the filtered url list, then it will return true
   *
   * @param url
   * @return
   */
  public boolean isFiltered(String url) {
    scriptLog.debugLog(className, "isFiltered", "", "", "Method called. url = " + url);
    // Filters are read from the static list on ScriptMain each time and recompiled on every call;
    // the first pattern that matches the whole URL ends the search.
    for (int i = 0; i < ScriptMain.filteredUrls.size(); i++) {
      String filterStr = ScriptMain.filteredUrls.get(i).toString();
      String regex = getRegexStr(filterStr);
      Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
      Matcher m = p.matcher(url);
      boolean isMatched = m.matches();
      if (isMatched) {
        scriptLog.debugLog(className, "isFiltered", "", "", "Match found, this url from the filtered url list. url = " + url);
        return isMatched;
      }
    }
    return false;

  }

  /**
   * This method makes a regular expression
   *
   * @param filterStr
   * @return regex string which can match the filter based on rgex
   */
  public String getRegexStr(String filterStr) {

    // StringTokenizer skips empty tokens, so leading, trailing or doubled slashes in the filter
    // vanish; "/a//b/" produces the same tokens as "a/b".
    StringTokenizer st = new StringTokenizer(filterStr, "/");
    // The pattern always starts with a wildcard, so a filter matches any URL that ends in it,
    // whatever scheme and host come before.
    String regex = "[a-zA-z0-9\\s\\W.]*";
    int countToken = 0;
    while (st.hasMoreTokens()) {
      if (countToken != 0) {
        // Tokens are rejoined with a literal slash class, so each slash in the filter must appear
        // in the URL at that place.
        regex += "[/]";
      }
      String temp = st.nextToken();
      temp = scriptUtils.replace(temp, "*", "[a-zA-z0-9\\s\\W.]*");
      regex += temp;
      countToken++;
    }
    scriptLog.debugLog(className, "getRegexStr", "", "", "Returning the regular expression = " + regex);

    return regex;
  }

  public static boolean isPureAscii(String v) {
    // getBytes uses the platform default charset, and the US-ASCII decoder reports any byte of
    // 0x80 or above as malformed. Example: "abc" returns true, while "é" returns false under UTF-8
    // or Latin-1 defaults.
    byte bytearray[] = v.getBytes();
    CharsetDecoder d = Charset.forName("US-ASCII").newDecoder();
    try {
      CharBuffer r = d.decode(ByteBuffer.wrap(bytearray));
      r.toString();
    } catch (CharacterCodingException e) {
      return false;
    }
    return true;
  }

  /**
   * This Method creates body file for non page dumps.
   *
   * @param curPageName
   * @param pathFotBodyFile
   * @param urlCount
   * @param bodyValue
   * @param mainUrl
   * @return name of the created body file, or null on failure
   */
  public String createBodyFile(String curPageName, String pathFotBodyFile, int urlCount, String bodyValue, boolean mainUrl) {

    try {
      scriptLog.debugLog(className, "createBodyFile", "", "", "Method called. curPageName = " + curPageName);
      String fullFileName = "";
      String fileName = "";
      FileOutputStream out;
      PrintWriter f0 = null;
      // Example: page "index" with urlCount 3 gives "index_inline_url_3.body", and with mainUrl
      // true it gives "index_main_url.body", so urlCount is ignored for the main URL.
      if (mainUrl == true) {
        fileName = curPageName + "_main_url" + ".body";
      } else {
        fileName = curPageName + "_inline_url_" + urlCount + ".body";
      }
      fullFileName = pathFotBodyFile + "/" + fileName;
      // The append flag is false, so an existing file of the same name is overwritten. The
      // directory must already exist; otherwise the constructor throws and the method returns
      // null.
      out = new FileOutputStream(fullFileName, false);
      // PrintWriter over the stream encodes the body with the platform default charset.
      f0 = new PrintWriter(out);
      f0.print(bodyValue);
      f0.flush();
      f0.close();
      out.close();
      // Returns only the bare file name, not the full path, so callers must join it with
      // pathFotBodyFile themselves.
      return fileName;
    }
    catch (IOException e) {
      scriptLog.debugLog(className, "createBodyFile", "", "", "Exception - " + e);
    }
    return null;
  }

  /**
   * This method converts the url of the request line to its file path.
   *
   * @param requestLine
   * @return updated Request Line
   */
  public String getUrlForRequestLine(String requestLine) {
    scriptLog.debugLog(className, "getUrlForRequestLine", "", "", "Method Called. requestLine = " + requestLine);

    String updatedRequestLine = "";
    // Splits on single spaces. Only the first three parts (method, URL, protocol) are rebuilt; any
    // further parts are dropped from the result.
    String reqLine[] = requestLine.split(" ");
    //if request line is empty or has fewer than three parts then we are not parsing it.
    if (requestLine.equals("") || !(reqLine.length >= 3)) {
      updatedRequestLine = requestLine;
    } else {

      try {
        reqLine[1] = replaceDoubleSlashToSingle(reqLine[1]);
        URL url = new URL(reqLine[1]);
        updatedRequestLine = reqLine[0] + " " + url.getFile() + " " + reqLine[2];
      } catch (Exception e) {
        // A relative target such as "/a//b" throws MalformedURLException and ends up here as
        // "/a/b". Unlike the URL path, this fallback also collapses "//" in the query string.
        reqLine[1] = scriptUtils.replace(reqLine[1], "//", "/");
        updatedRequestLine = reqLine[0] + " " + reqLine[1] + " " + reqLine[2];
      }

    }
    scriptLog.debugLog(className, "getUrlForRequestLine", "", "", "returning the requestLine = " + updatedRequestLine);
    return updatedRequestLine;
  }

  /**
   * getter for cookie for main url
   *
   * @param cookie
   * @return
   */
  public String getCookieForTheMainUrl(String cookie) {

    // Keeps only cookie names. Example: " a=1; b=2" gives "a;b;", with a trailing ';' after every
    // name.
    cookie = cookie.trim();
    StringTokenizer cookies = new StringTokenizer(cookie, ";");
    String tempCookie = "";

    while (cookies.hasMoreTokens()) {
      // StringTokenizer skips empty segments, so "a=1;;b=2" gives "a;b;". A segment made only of
      // '=' has no token and throws NoSuchElementException.
      StringTokenizer cook = new StringTokenizer(cookies.nextToken(), "=");
      tempCookie += cook.nextToken().trim() + ";";
    }
    return tempCookie;
  }

  /**
   * Method checks for splitting the webpage on the basis of method. It also
   * checks whether it is a redirected from another valid URL.
   *
   * @param unParsedPath
   * @param httpMessage
   * @param iLogEntry
   * @param contentType
   * @param redirectedFromPrevoiusUrl - indicates whether it is a redirected from another valid URL.
   * @return Object array It contains split status and explanation.
   */
  public Object[] shouldAutoSplit(String unParsedPath, HTTPMessge httpMessage, Dispatch iLogEntry, String contentType, boolean redirectedFromPrevoiusUrl) {
    scriptLog.debugLog(className, "shouldAutoSplit", "", "", "Method called.");
    boolean valToReturn = false;
    Object[] objArr = new Object[2];
    //Boolean value to return, string will either be empty or " is split for method = " +typeOfRequest or "is splitted for http header = XMLHttpRequest"
    String stringToAppend = "";
    String tempString = "";

    String typeOfRequest = "";
    // The method name comes from the COM log entry when one is given, otherwise from the parsed
    // capture message; httpMessage must then be non-null.
    if (iLogEntry == null) {
      typeOfRequest = httpMessage.getHttpRequsetData().getMethod();
    } else {
      typeOfRequest = Dispatch.get(iLogEntry, "Method").toString();
    }

    // Checks run in a fixed order: POST, PUT, HEAD, DELETE, the XMLHttpRequest marker, then URL
    // type. The first rule whose option is enabled and whose condition holds decides the outcome,
    // and later rules are not tried.
    if (scriptData.getSplitForPost() && typeOfRequest.equalsIgnoreCase("POST")) {
      scriptLog.debugLog(className, "shouldAutoSplit", "", "", "Method called for POST.");
      // A redirected request matching a method rule returns false with an empty reason, and no
      // later rule gets a chance to split it.
      if (redirectedFromPrevoiusUrl) {
        scriptLog.debugLog(className, "shouldSplit", "", "", "Page " + unParsedPath + " is candidate for splitting on the basis of method = " + typeOfRequest + ", Since it is a redirected from previous URL we are not splitting it.");
        scriptUtils.appendToTxtArea("Page " + unParsedPath + " is candidate for splitting on the basis of method = " + typeOfRequest + ", Since it is a redirected from previous URL we are not splitting it.", scriptData);
      } else {
        scriptLog.debugLog(className, "shouldSplit", "", "", "This page is split for method=" + typeOfRequest);
        scriptUtils.appendToTxtArea("Page " + unParsedPath + " is split for method = " + typeOfRequest, scriptData);
        valToReturn = true;
        tempString = (" is split for method = " + typeOfRequest);
      }
      // Element 0 is the split decision as a Boolean, and element 1 is the reason phrase callers
      // append after the page name, or empty when not split.
      objArr[0] = new Boolean(valToReturn);
      objArr[1] = tempString;
      return objArr;
    } else if (scriptData.getSplitForPut() && typeOfRequest.equalsIgnoreCase("PUT")) {
      scriptLog.debugLog(className, "shouldAutoSplit", "", "", "Method called for PUT.");
      if (redirectedFromPrevoiusUrl) {
        scriptLog.debugLog(className, "shouldSplit", "", "", "Page " + unParsedPath + " is candidate for splitting on the basis of method = " + typeOfRequest + ", Since it is a redirected from previous URL we are not splitting it.");
        scriptUtils.appendToTxtArea("Page " + unParsedPath + " is candidate for splitting on the basis of method = " + typeOfRequest + ", Since it is a redirected from previous URL we are not splitting it.", scriptData);
      } else {
        scriptLog.debugLog(className, "shouldSplit", "", "", "This page is split for method=" + typeOfRequest);
        scriptUtils.appendToTxtArea("Page " + unParsedPath + " is split for method = " + typeOfRequest, scriptData);
        valToReturn = true;
        tempString = (" is split for method = " + typeOfRequest);
      }
      objArr[0] = new Boolean(valToReturn);
      objArr[1] = tempString;
      return objArr;
    } else if (scriptData.getSplitForHead() && typeOfRequest.equalsIgnoreCase("HEAD")) {
      scriptLog.debugLog(className, "shouldAutoSplit", "", "", "Method called for HEAD.");
      if (redirectedFromPrevoiusUrl) {
        scriptLog.debugLog(className, "shouldSplit", "", "", "Page " + unParsedPath + " is candidate for splitting on the basis of method = " + typeOfRequest + ", Since it is a redirected from previous URL we are not splitting it.");
        scriptUtils.appendToTxtArea("Page " + unParsedPath + " is candidate for splitting on the basis of method = " + typeOfRequest + ", Since it is a redirected from previous URL we are not splitting it.", scriptData);
      } else {
        scriptLog.debugLog(className, "shouldSplit", "", "", "This page is split for method=" + typeOfRequest);
        scriptUtils.appendToTxtArea("Page " + unParsedPath + " is split for method = " + typeOfRequest, scriptData);
        valToReturn = true;
        tempString = (" is split for method = " + typeOfRequest);
      }
      objArr[0] = new Boolean(valToReturn);
      objArr[1] = tempString;
      return objArr;
    } else if (scriptData.getSplitForDelete() && typeOfRequest.toUpperCase().contains("DELETE")) {
      if (redirectedFromPrevoiusUrl) {
        scriptLog.debugLog(className, "shouldSplit", "", "", "Page " + unParsedPath + " is candidate for splitting on the basis of method = " + typeOfRequest + ", Since it is a redirected from previous URL we are not splitting it.");
        scriptUtils.appendToTxtArea("Page " + unParsedPath + " is candidate for splitting on the basis of method = " + typeOfRequest + ", Since it is a redirected from previous URL we are not splitting it.", scriptData);
      } else {
        scriptLog.debugLog(className, "shouldSplit", "", "", "This page is split for method=" + typeOfRequest);
        scriptUtils.appendToTxtArea("Page " + unParsedPath + " is split for method = " + typeOfRequest, scriptData);
        valToReturn = true;
        tempString = (" is split for method = " + typeOfRequest);
      }
      objArr[0] = new Boolean(valToReturn);
      objArr[1] = tempString;
      return objArr;

    } else if (scriptData.getSplitForHeader() && (contentType.toUpperCase().contains("XMLHTTPREQUEST"))) {
      // When redirected, this branch does not return, so control reaches the final return with
      // false and an empty reason. The URL-type rule is not consulted because it is an else-if.
      if (redirectedFromPrevoiusUrl) {
        scriptLog.debugLog(className, "shouldSplit", "", "", "Page " + unParsedPath + " is candidate for splitting on the basis of Header=XMLHttpRequest, Since it is a redirected from previous URL we are not splitting it.");
        scriptUtils.appendToTxtArea("Page " + unParsedPath + " is candidate for splitting on the basis of Header=XMLHttpRequest, Since it is a redirected from previous URL we are not splitting it.", scriptData);
      } else {
        scriptLog.debugLog(className, "shouldSplit", "", "", "This page is splitted for Header=XMLHttpRequest");
        scriptUtils.appendToTxtArea("Page " + unParsedPath + " is splitted for http header = XMLHttpRequest", scriptData);
        valToReturn = true;
        tempString = (" is splitted for http header = XMLHttpRequest");
        objArr[0] = new Boolean(valToReturn);
        objArr[1] = tempString;
        return objArr;
      }
    } else if (isSplitForURLType(httpMessage, iLogEntry, contentType)) {
      if (redirectedFromPrevoiusUrl) {
        scriptLog.debugLog(className, "shouldSplit", "", "", "Page " + unParsedPath + " is candidate for splitting on the basis of URL Type, Since it is a redirected from previous URL we are not splitting it.");
        scriptUtils.appendToTxtArea("Page " + unParsedPath + " is candidate for splitting on the basis of URL Type(json), Since it is a redirected from previous URL we are not splitting it.", scriptData);
      } else {
        scriptLog.debugLog(className, "shouldSplit", "", "", "This page is split for Url Type");
        scriptUtils.appendToTxtArea("Page " + unParsedPath + " is split for URL type(json)", scriptData);
        valToReturn = true;
        tempString = (" is split for URL type(json)");
        objArr[0] = new Boolean(valToReturn);
        objArr[1] = tempString;
        return objArr;
      }
    }
    // The default result is false with an empty reason, used when no rule matched or a header or
    // URL-type match was suppressed by the redirect.
    objArr[0] = new Boolean(valToReturn);
    objArr[1] = tempString;
    return objArr;
  }

  /**
   * This method will return true, if split for url type is enabled and the content type,
   * the response headers or the url show a json resource
   *
   * @param httpMessage
   * @param iLogEntry
   * @param contentType
   * @return
   */
  public boolean isSplitForURLType(HTTPMessge httpMessage, Dispatch iLogEntry, String contentType) {
    scriptLog.debugLog(className, "isSplitForURLType", "", "", "Method called.");

    boolean valueToReturn = false;
    StringBuffer headerBuff = new StringBuffer();
    String strUrl = "";
    // COM path: reads the URL and then walks the Response.Headers collection, using index
    // positions 0 to Count-1 with each item's name and value properties.
    if (iLogEntry != null) {
      strUrl = Dispatch.get(iLogEntry, "URL").toString();
      Variant response = Dispatch.get(iLogEntry, "Response"); // to get the response object
      Dispatch responseObj = response.toDispatch();
      Variant headers = Dispatch.get(responseObj, "Headers");

      Dispatch headerObj = headers.toDispatch();
      int headerCount = Dispatch.get(headerObj, "Count").getInt(); // total count of the headers

      for (int headerCounter = 0; headerCounter < headerCount; headerCounter++) {

        Variant header = Dispatch.call(headerObj, "Item", new Object[]{new Variant(headerCounter)});
        Dispatch headerDispatch = header.toDispatch();
        String name = Dispatch.get(headerDispatch, "name") // key like Cache-Control
                .getString();

        String value = Dispatch.get(headerDispatch, "value") // value like private
                .getString();
        // Each header is stored as "name:value" followed by CRLF, so the json checks below can
        // search every header with one contains call.
        headerBuff.append(name + ":" + value + "\r\n");
      }
    } else {
      // Capture path: response headers are parsed into a map, so a header name repeated in the
      // response is collected only once.
      strUrl = httpMessage.getHttpRequsetData().getURL();
      HashMap<String, String> headers = scriptMain.scriptUtils.getHeadersInKeyVal(httpMessage.getHttpResponseData().getRespHeader());
      for (String key : headers.keySet()) {
        String value = headers.get(key);
        headerBuff.append(key + ":" + value + "\r\n");
      }
    }
    //json url type will be activated if the content type or a response header contains json, or the url ends with .json

    if (strUrl != null) {
      //check for content type
      if (contentType != null) {
        // Each check is ANDed with the URL-type option, so when the option is off all three checks
        // give false and the method returns false, even though headers were still collected.
        boolean value = scriptData.getSplitForUrlType() && (contentType.contains("application/json") || contentType.contains("application/jsonrequest"));
        scriptLog.debugLog(className, "isSplitForURLType", "", "", "value = " + value);
        valueToReturn = valueToReturn || value;
        if (valueToReturn == true) {
          return valueToReturn;
        }
      }

      //check for response header
      if (!headerBuff.equals("")) {
        boolean value = scriptData.getSplitForUrlType() && (headerBuff.toString().contains("application/json") || headerBuff.toString().contains("application/jsonrequest"));
        scriptLog.debugLog(className, "isSplitForURLType", "", "", "value = " + value);
        valueToReturn = valueToReturn || value;
        if (valueToReturn == true) {
          return valueToReturn;
        }
      }

      //check the url, ignoring the query string
      if (strUrl.contains("?")) {
        String url1 = strUrl.substring(0, strUrl.indexOf('?'));
        boolean value = scriptData.getSplitForUrlType() && url1.endsWith(".json");
        scriptLog.debugLog(className, "isSplitForURLType", "", "", "value = " + value);
        valueToReturn = valueToReturn || value;
      } else {
        boolean value = scriptData.getSplitForUrlType() && strUrl.endsWith(".json");
        scriptLog.debugLog(className, "isSplitForURLType", "", "", "value = " + value);
        valueToReturn = valueToReturn || value;
      }
    }
    scriptLog.debugLog(className, "isSplit", "", "", "isSplitForURLType = " + valueToReturn);

    return valueToReturn;
  }

  public void createLogForILogEntry(Dispatch iLogPage, String msg) {
    // Defaults that are logged as they stand if a property read fails before they are set.
    int ByteRecevied = 0, BytesSent = 0, ClientPort = 0, ErrorCode = 0, HTTPStatusCode = 0, ServerPort = 0, TimeDuration = 0;
    String ClientIP = "";
    String ErrorMessage = "";
    String Msg = "";
    String ProcessName = "";
    String RedirectURL = "";
    String Result = "";
    String ServerIP = "";
    double TimeEndSecs = 0;
    double TimeStartSecs = 0;
    Date TimeEnd = new Date();
    Date TimeStart = new Date();

    try {
      // Properties are read one by one; the first failing read skips all the remaining reads and
      // the debug lines, and only the stack trace is logged. Nothing is returned or stored.
      ByteRecevied = Dispatch.get(iLogPage, "BytesReceived").getInt();
      BytesSent = Dispatch.get(iLogPage, "BytesSent").getInt();
      ClientIP = Dispatch.get(iLogPage, "ClientIP").toString();
      ClientPort = Dispatch.get(iLogPage, "ClientPort").getInt();
      ErrorCode = Dispatch.get(iLogPage, "ErrorCode").getInt();
      ErrorMessage = Dispatch.get(iLogPage, "ErrorMessage").toString();
      boolean hasError = Dispatch.get(iLogPage, "HasError").toBoolean();
      HTTPStatusCode = Dispatch.get(iLogPage, "HTTPStatusCode").getInt();
      boolean isComplete = Dispatch.get(iLogPage, "IsComplete").toBoolean();
      ProcessName = Dispatch.get(iLogPage, "ProcessName").toString();
      RedirectURL = Dispatch.get(iLogPage, "RedirectURL").toString();
      Result = Dispatch.get(iLogPage, "Result").toString();
      ServerIP = Dispatch.get(iLogPage, "ServerIP").toString();
      ServerPort = Dispatch.get(iLogPage, "ServerPort").getInt();
      TimeDuration = Dispatch.get(iLogPage, "TimeDuration").getInt();
      TimeEnd = Dispatch.get(iLogPage, "TimeEnd").toJavaDate();
      TimeEndSecs = Dispatch.get(iLogPage, "TimeEndSecs").toDouble();
      TimeStart = Dispatch.get(iLogPage, "TimeStart").toJavaDate();
      TimeStartSecs = Dispatch.get(iLogPage, "TimeStartSecs").toDouble();
      scriptLog.debugLog(className, "createLogForILogEntry", "", "", "The fields of ILogEntry interface for the url = " + msg);
      scriptLog.debugLog(className, "createLogForILogEntry", "", "", "ByteRecevied = " + ByteRecevied + ", BytesSent = " + BytesSent + ", ClientIP = " + ClientIP + ", ClientPort = " + ClientPort + ", ErrorCode = " + ErrorCode);
      scriptLog.debugLog(className, "createLogForILogEntry", "", "", "ErrorMessage = " + ErrorMessage + ", HasError = " + hasError + ", HTTPStatusCode = " + HTTPStatusCode + ", IsComplete = " + isComplete + ", ProcessName = " + ProcessName);
      scriptLog.debugLog(className, "createLogForILogEntry", "", "", "RedirectURL = " + RedirectURL + ", Result = " + Result + ", ServerIP = " + ServerIP + ", ServerPort = " + ServerPort + ", TimeDuration = " + TimeDuration + ", TimeEnd(Date) = " + TimeEnd + ", TimeEndSecs = " + TimeEndSecs + ", TimeStart(Date) = " + TimeStart + ", TimeStartSecs = " + TimeStartSecs);
    } catch (Exception e) {
      scriptLog.stackTraceLog(className, "createLogForILogEntry", "", "", "Exception in fields for the iLogEntry", e);
    }
  }

  public void createLogForRequest(Dispatch iLogPage, String msg) {
    long PostDataSize = 0;
    String PostMimeType = "";
    try {

      // The COM value is read as an int and widened to long, so sizes above the int range are not
      // represented.
      PostDataSize = Dispatch.get(iLogPage, "PostDataSize").getInt();
      PostMimeType = Dispatch.get(iLogPage, "PostMimeType").toString();
      scriptLog.debugLog(className, "createLogForRequest", "", "", "The fields for the request interface for the URL = " + msg);
      scriptLog.debugLog(className, "createLogForRequest", "", "", "PostDataSize = " + PostDataSize + ", PostMimeType = " + PostMimeType);
    } catch (Exception e) {
      scriptLog.stackTraceLog(className, "createLogForRequest", "", "", "Exception in fields for the Request Interface", e);
    }
  }

  public void createLogForIResponseContent(Dispatch iLogPage, String msg) {
    boolean IsCompressed = false;
    boolean IsChunked = false;
    String CompressedSize = "";
    String compressionType = "";
    String CompressRate = "";
    String MimeType = "";
    String Size = "";
    try {
      // Same pattern as createLogForILogEntry: any failing property read aborts the rest and logs
      // a stack trace; msg only labels the log line.
      IsCompressed = Dispatch.get(iLogPage, "IsCompressed").getBoolean();
      IsChunked = Dispatch.get(iLogPage, "IsChunked").getBoolean();
      CompressedSize = Dispatch.get(iLogPage, "CompressedSize").toString();
      compressionType = Dispatch.get(iLogPage, "CompressionType").getString();
      CompressRate = Dispatch.get(iLogPage, "CompressRate").toString();
      MimeType = Dispatch.get(iLogPage, "MimeType").toString();
      Size = Dispatch.get(iLogPage, "Size").toString();
      scriptLog.debugLog(className, "createLogForIResponseContent", "", "", "The fields of IResponseContent interface for the url = " + msg);
      scriptLog.debugLog(className, "createLogForIResponseContent", "", "", "CompressedSize = " + CompressedSize + ", CompressionRate = " + CompressRate + ", CompressionType = " + compressionType + ", IsChunked = " + IsChunked + ", IsCompressed = " + IsCompressed + ", MimeType = " + MimeType + ", Size = " + Size);
    } catch (Exception e) {
      scriptLog.stackTraceLog(className, "createLogForIResponseContent", "", "", "Exception in getting the iResponseContent", e);
    }
  }

  /**
   * this method appends "index" to the dumpPath of the first inline url entry whose dumpPath
   * equals the directory of the parsed path, and replaces that entry in the list
   *
   * @param inlineUrlList
   * @param dataI
   */
  public void renameDumpPathInScriptUrlInfo(Vector<String> inlineUrlList, ScriptParsingData dataI) {
    scriptLog.debugLog(className, "renameDumpPathInScriptUrlInfo", "", "", "Method called.");
    int index = 0;
    String updatedList = "";
    for (String s : inlineUrlList) {

      // Entries are pipe-separated, and field index 4 holds the dump path; an entry with fewer
      // than five fields throws ArrayIndexOutOfBoundsException.
      String[] lineData = s.split("\\|");
      String uniqueFilePath = lineData[4];
      String parsedPath = dataI.getParsedPath();
      // Example: parsed path "site/a/b.html" gives the directory "site/a". An entry whose field 4
      // is "site/a" gets "site/aindex" and is rebuilt with a trailing '|'. A parsed path without
      // '/' throws StringIndexOutOfBoundsException.
      if (uniqueFilePath.equals(parsedPath.substring(0, parsedPath.lastIndexOf("/")))) {
        lineData[4] = lineData[4] + "index";
        for (int i = 0; i < lineData.length; i++) {
          updatedList = updatedList + lineData[i] + "|";
        }
        // The entry is replaced in place at the same index. The break is required: remove and add
        // change the Vector's modification count, so continuing the for-each would throw
        // ConcurrentModificationException.
        inlineUrlList.remove(index);
        inlineUrlList.add(index, updatedList);
        break;
      }
      index++;
    }
  }

  /**
   * This method is used for setting ScriptUrlInfo
   *
   * @param obj
   * @param strUrl
   * @param fullPathOfHtmlFile
   * @param urlCount
   * @param hostDetails
   * @param dataI
   * @param message
   * @return
   */
  public ScriptUrlInfo updateUrlInfoObject(ScriptUrlInfo obj, String strUrl, String fullPathOfHtmlFile, int urlCount, String hostDetails, ScriptParsingData dataI, HTTPMessge message) {
    try {
      String method = message.getHttpRequsetData().getMethod();
      int time = 0;
      int statusCode = 200;
      try {
        // The status code is parsed from the response's string form; a missing or non-numeric
        // value falls back to 200.
        statusCode = Integer.parseInt(message.getHttpResponseData().getStstusCode());
      } catch (Exception exstat) {
        statusCode = 200;
      }
      // The capture path has no timing, redirect, byte count or MIME data, so these keep fixed
      // defaults. The redirect URL is therefore never set, and time is reported as "0".
      boolean redirected = false;
      String redirectUrl = "";
      int byteRecv = 0;
      String mimeType = "";
      // Body size is the character length of the response content string, not a byte count.
      int size = message.getHttpResponseData().getRespContent().length();

      scriptLog.debugLog(className, "createLogForIResponseContent", "", "", "The fields of to be set in url info list "
              + "strUrl=" + strUrl + ", " + "method=" + method + ", time=" + time + ", statusCode=" + statusCode + ", redirectUrl=" + redirectUrl + ""
              + ", byteRecv=" + byteRecv + ", mimeType=" + mimeType + ", size=" + size);
      obj.setUrl(strUrl);
      obj.setPageName(fullPathOfHtmlFile);
      obj.setHost(hostDetails.trim());
      obj.setFilePath(dataI.getUnParsedPath());
      obj.setMethod(method);
      obj.setInlineUrlId(urlCount);
      if (redirected) {
        obj.setRedirectUrl(redirectUrl);
      }
      obj.setBodySize(size);
      // mimeType is always empty on this path, so the ".xml" suffix is never added here; only the
      // COM overload can take that branch.
      if (mimeType.equals("application/x-amf")) {
        obj.setUrlFilePath(dataI.getUrlForFile() + ".xml");
      } else {
        obj.setUrlFilePath(dataI.getUrlForFile());
      }
      try {
        // Only a NullPointerException from parsing the path is caught here; the dump path then
        // falls back to the unparsed path so that the record still gets a value.
        obj.setDumpPath(ScriptUtilsBean.getParsedPath(dataI.getUnParsedPath(), true));
      } catch (NullPointerException e) { // fall back to the unparsed path
        obj.setDumpPath(dataI.getUnParsedPath());
        scriptLog.stackTraceLog(className, "updateUrlInfoObject", "", "", "Exception in setting dumpPath to ScriptUrlInfo", e);
      }
      obj.setBytesRecieved(byteRecv);
      obj.setMethod(method);
      obj.setContentType(mimeType);
      obj.setStatusCode(statusCode + "");
      obj.setTime(convertToSecond(time));
      obj.setBodySize(size);
    } catch (Exception e) {
      scriptLog.stackTraceLog(className, "updateUrlInfoObject", "", "", "Exception in setting values to ScriptUrlInfo", e);
    }

    return obj;
  }

  public ScriptUrlInfo updateUrlInfoObject(ScriptUrlInfo obj, String strUrl, String fullPathOfHtmlFile, int urlCount, String hostDetails, ScriptParsingData dataI, Dispatch iLogEntry, Dispatch iResponseContent, Dispatch iRequest) {
    try {

      // All values come from COM properties of the log entry and its response content; any failing
      // read skips every setter, because the reads come before them.
      String method = Dispatch.get(iLogEntry, "Method").toString();
      int time = Dispatch.get(iLogEntry, "TimeDuration").getInt();
      int statusCode = Dispatch.get(iLogEntry, "HTTPStatusCode").getInt();
      boolean redirected = Dispatch.get(iLogEntry, "IsRedirect").toBoolean();
      String redirectUrl = Dispatch.get(iLogEntry, "RedirectURL").toString();
      int byteRecv = Dispatch.get(iLogEntry, "BytesReceived").getInt();
      String mimeType = Dispatch.get(iResponseContent, "MimeType").toString();
      // Size is the response body size reported by the COM object.
      int size = Dispatch.get(iResponseContent, "Size").toInt(); //size of the body

      scriptLog.debugLog(className, "createLogForIResponseContent", "", "", "The fields of to be set in url info list "
              + "strUrl=" + strUrl + ", " + "method=" + method + ", time=" + time + ", statusCode=" + statusCode + ", redirectUrl=" + redirectUrl + ""
              + ", byteRecv=" + byteRecv + ", mimeType=" + mimeType + ", size=" + size);
      obj.setUrl(strUrl);
      obj.setPageName(fullPathOfHtmlFile);
      obj.setHost(hostDetails.trim());
      obj.setFilePath(dataI.getUnParsedPath());
      obj.setMethod(method);
      obj.setInlineUrlId(urlCount);
      // The redirect URL is copied only when the entry is marked as a redirect, so obj keeps
      // whatever redirect URL it already had otherwise.
      if (redirected) {
        obj.setRedirectUrl(redirectUrl);
      }
      obj.setBodySize(size);
      // An AMF response points the URL file path at an ".xml" variant of the file; every other
      // MIME type uses the file path unchanged.
      if (mimeType.equals("application/x-amf")) {
        obj.setUrlFilePath(dataI.getUrlForFile() + ".xml");
      } else {
        obj.setUrlFilePath(dataI.getUrlForFile());
      }
      try {
        obj.setDumpPath(ScriptUtilsBean.getParsedPath(dataI.getUnParsedPath(), true));
      } catch (NullPointerException e) { // fall back to the unparsed path
        obj.setDumpPath(dataI.getUnParsedPath());
        scriptLog.stackTraceLog(className, "updateUrlInfoObject", "", "", "Exception in setting dumpPath to ScriptUrlInfo", e);
      }
      obj.setBytesRecieved(byteRecv);
      obj.setMethod(method);
      obj.setContentType(mimeType);
      obj.setStatusCode(statusCode + "");
      // TimeDuration is in milliseconds and is stored as a seconds string through convertToSecond.
      obj.setTime(convertToSecond(time));
      obj.setBodySize(size);
    } catch (Exception e) {
      scriptLog.stackTraceLog(className, "updateUrlInfoObject", "", "", "Exception in setting values to ScriptUrlInfo", e);
    }

    return obj;
  }

  public String convertToSecond(double milli) {
    double sec = 0;
    String formatPattern = "#.###";
    // Example: 1534 ms gives "1.534", 1500 gives "1.5", 2000 gives "2" and 0 gives "0", because
    // '#' drops trailing zeros and a bare decimal point.
    sec = milli / 1000;
    // DecimalFormat built from a pattern uses the default locale's symbols, so the decimal
    // separator may be a comma on some systems.
    DecimalFormat format = new DecimalFormat(formatPattern);
    String timeStr = format.format(sec);
    return timeStr;
  }

  public boolean saveScriptToServer() {
    scriptLog.debugLog(className, "saveScriptToServer", "", "", "method called.");
    try {
      // Built with final so that the SwingWorker below can use the same instance for the dump
      // phase.
      final ScriptSave scriptSave = new ScriptSave(scriptMain, scriptLog, scriptData, scriptUtils, scriptMain.scriptConfig);
      scriptMain.progressBar.setLabelMsg("Saving script to netstorm machine ...");
      scriptMain.progressBar.setVisible(true);

      // The script phase runs on the calling thread before any background work starts; the panes
      // are switched to partial-script mode only when it succeeds.
      if (scriptSave.saveScriptPhase(scriptMain.progressBar)) {
        scriptMain.scriptLeftPane.enableDisableScriptForPartialScript(true);
        scriptMain.scriptRightPane.enableDisableScriptForPartialScript();
      }

      SwingWorker<Boolean, Void> swingWorker;

      // The dump upload and post-processing run off the calling thread; done() then runs on the
      // Swing event thread to report the outcome and restore the UI.
      swingWorker = new SwingWorker<Boolean, Void>() {
        @Override
        protected Boolean doInBackground() throws Exception {
          scriptMain.isDumpUploading = true;
          // Marks the upload as running and records which script it is, as
          // "profile/project/subproject/script".
          scriptMain.currentUploadingScript = scriptData.getProfileName() + "/" + scriptData.getProjectName() + "/" + scriptData.getSubProjectName() + "/" + scriptData.getScriptName();

          scriptMain.progressBar.setVisible(false);
          if (scriptSave.saveDumpPhase(scriptMain.progressBar)) {
            // A fresh recording passes an empty flow file to post-processing, while recording into
            // an existing script passes that script's current flow file.
            if (!scriptData.isRecordToExistedScript()) { //for first time the script recording
              scriptUtils.executePageDumpPostProc(scriptMain.getWorkspaceWithProfilePath(scriptData.getProfileName()), scriptData.getProjectName(),
                      scriptData.getSubProjectName(), scriptData.getScriptName(), "", scriptMain.userName);
            } else {
              scriptUtils.executePageDumpPostProc(scriptMain.getWorkspaceWithProfilePath(scriptData.getProfileName()), scriptData.getProjectName(),
                      scriptData.getSubProjectName(), scriptData.getScriptName(), scriptData.getFlowFile(), scriptMain.userName);
            }
            scriptLog.debugLog(className, "saveScriptToServer", "", "", "Script saved to server Successfully.");
            // Outcome code 0 means the dump was saved; done() shows the success dialog for it and
            // deletes the local dump directory.
            scriptMain.checkSuccessOfScript = 0;
            scriptUtils.appendToTxtArea("Recording stopped successfully and saved to netstorm machine.", scriptData);
            scriptUtils.appendToTxtArea("Ready to record...", scriptData);
          } else {
            scriptMain.progressBar.setVisible(false);
            // On failure the outcome code comes from reSave; done() reacts to -1 and 1, and any
            // other value gets no message.
            scriptMain.checkSuccessOfScript = scriptSave.reSave(scriptMain.progressBar, true);
          }
          return true;
        }

        @Override
        protected void done() {
          // done() runs even if doInBackground threw. In that case checkSuccessOfScript keeps
          // whatever value it had before, and the flag is still cleared here.
          scriptMain.isDumpUploading = false;
          scriptMain.progressBar.setVisible(false);
          if (scriptMain.checkSuccessOfScript == -1) {
            scriptUtils.appendToTxtArea("Script Recorded in the path = " + scriptData.getWorkPath() + "scripts/", scriptData);
            scriptMain.enableDisable(-1);
          } else if (scriptMain.checkSuccessOfScript == 1) {
            JOptionPane.showMessageDialog(null, "Script Name - " + scriptData.getScriptName() + ",saved to - '" + scriptData.getWorkPath() + "scripts" + File.separator + " on local machine.'", "Stoping", JOptionPane.INFORMATION_MESSAGE);
            scriptMain.enableDisable(-1);
          } else if (scriptMain.checkSuccessOfScript == 0) {
            JOptionPane.showMessageDialog(null, " Dump saved successfully for Script - " + scriptData.getScriptName(), "success", JOptionPane.INFORMATION_MESSAGE);
          }

          // Delete temp scripts dir
          String deleteDumpDir = scriptData.getWorkPath() + "scripts" + "/" + scriptMain.getRealtivePathToScript(scriptData.getProfileName(), scriptData.getProjectName(), scriptData.getSubProjectName(), scriptData.getScriptName());

          scriptLog.debugLog(className, "stopRecording", "", "", "Delete dir path = " + deleteDumpDir);
          try {
            // The local dump copy is deleted only after a successful upload, so after a failure
            // the recorded script stays on the local machine at the path reported above. A failed
            // deletion is only logged.
            if (scriptMain.checkSuccessOfScript == 0) {
              FileUtils.deleteDirectory(new File(deleteDumpDir));
            }
          } catch (Exception e) {
            scriptLog.debugLog(className, "stopRecording", "", "", "Unable to delete Dump Directory.");
          }
          // Runs for every outcome, after the code-specific enableDisable(-1) calls, so the UI
          // always ends in state 0.
          scriptMain.enableDisable(0);
          scriptLog.debugLog(className, "stopRecording", "", "", "Recording stopped.");
        }
      };
      swingWorker.execute();

      // true means only that the save was started and the worker scheduled, not that the upload
      // finished; false is returned only if the setup above threw.
      return true;
    } catch (Exception e) {
      scriptLog.stackTraceLog(className, "run", "", "", "Exception in quiting Start Thread", e);
      return false;
    }
  }
}
