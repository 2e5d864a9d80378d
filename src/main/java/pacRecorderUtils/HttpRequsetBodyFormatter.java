/*
 * HttpRequsetBodyFormatter: turns a recorded HTTP request body into the body argument of the
 * script's ns_web_url call, in the forms the script editor reads and converts:
 *
 *   BODY_BEGIN,                      the body as it was sent, between the first and the last quote
 *       "a=1&b=2",
 *   BODY_END
 *
 *   ITEMDATA,                        "Show HTTP body in name value pair" (Recorder Options): one
 *       "Name=a", "Value=1",         line per pair, URL-decoded when the request is
 *       "Name=b", "Value=2",         application/x-www-form-urlencoded
 *   ITEMDATA_END
 *
 * A body longer than the "body size for $CAVINCLUDE$" limit is written to
 * <script>/http_request_body/<page>_main_url.body (or <page>_inline_url_<n>.body) and the block
 * holds "$CAVINCLUDE$=http_request_body/<file>"; a body that is not plain ASCII is written the same
 * way, byte for byte, as "$CAVINCLUDE_NOPARAM$=...", so that no parameter is substituted in it.
 *
 * The recorders print ",\n" before the result (and, for a Java main url, one default indentation),
 * and ",\n" + END_INLINE after an inline body, so the result has no leading or trailing separator.
 */
package pacRecorderUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;

import pac1.Bean.ScriptFlowUtils;
import vallaLio.ScriptRecordUtils;

import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

/**
 * Each instance serves one script: the constructor fixes the path, type, size limit and
 * indentation. The name/value settings must be set before formatReqBody, which reads them on every
 * call.
 */
public class HttpRequsetBodyFormatter
{
  private String className = "HttpRequsetBodyFormatter";
  private ScriptLog scriptLog;

  // Local directory of the script being written; body files go to its http_request_body folder.
  private String scriptPath;
  /**
   * Used only in the log message of writeBodyFile.
   */
  private String flowName;
  // "c" or "java"
  private String scriptType;
  // In bytes; a longer body is written to a file.
  private Double bodySize;

  /**
   * Off by default, so every body is written as a BODY_BEGIN block until
   * setEnableDisableNameValuePair(true) is called.
   */
  private boolean nameValuePair = false;
  // A body starting with one of these characters is never split into name/value pairs.
  private String nameValueEscapeChars = "";

  // Indentation of the call's arguments, as the recorders write them (4 for C, 8 for Java).
  private int indent = 4;

  /**
   * scriptType must not be null, as equalsIgnoreCase is called on it; a null bodySize turns the
   * size limit off. A "java" type raises indent from 4 to 8.
   */
  public HttpRequsetBodyFormatter(ScriptLog scriptLog, String scriptPath, String flowName, String scriptType, Double bodySize)
  {
    this.scriptLog = scriptLog;
    this.scriptPath = scriptPath;
    this.flowName = flowName;
    this.scriptType = scriptType;
    this.bodySize = bodySize;
    if (scriptType.equalsIgnoreCase("java"))
      indent += 4;
    scriptLog.debugLog(className, "HttpRequsetBodyFormatter", "", "", "scriptPath = " + scriptPath + ", flow = " + flowName + ", scriptType = " + scriptType + ", bodySize = " + bodySize);
  }

  public void setEnableDisableNameValuePair(boolean value)
  {
    nameValuePair = value;
  }

  public void setnameValueEscapeChars(String escapeChars)
  {
    // null becomes "", so the loop in isNameValueBody finds no escape character.
    nameValueEscapeChars = (escapeChars == null) ? "" : escapeChars;
  }

  /**
   * headers is the HEADER text of the url (searched for the form-urlencoded content type), body the
   * raw request body, urlId the url's index in the page (names the body file of an inline url).
   */
  public StringBuffer formatReqBody(String headers, byte[] body, String pageName, int pageId, int urlId, boolean isMainUrl)
  {
    // body must not be null, since its length is read here before anything else.
    scriptLog.debugLog(className, "formatReqBody", "", "", "Method called. page = " + pageName + ", pageId = " + pageId + ", urlId = " + urlId + ", isMainUrl = " + isMainUrl + ", body length = " + body.length);

    // Inline urls sit one step deeper than the main url's arguments.
    int markerIndent = isMainUrl ? indent : indent + 4;
    // For a Java main url the caller has already printed one default indentation step.
    String firstLineIndent = (isMainUrl && scriptType.equalsIgnoreCase("java")) ? ScriptFlowUtils.appendIndent(markerIndent - 4) : ScriptFlowUtils.appendIndent(markerIndent);

    // The text form serves the ASCII test and the inline value; the body files get the raw bytes,
    // so they match what was sent.
    String bodyStr = new String(body);
    String value = bodyStr;
    String fileName = null;

    // The tests run in this order: a non-ASCII body is always written as $CAVINCLUDE_NOPARAM$
    // whatever its size, and only an ASCII body within the limit can become name/value pairs. When
    // writing fails, fileName stays null, value keeps the body text, and the BODY_BEGIN block
    // below holds it.
    if (!ScriptRecordUtils.isPureAscii(bodyStr))
    {
      fileName = writeBodyFile(body, pageName, urlId, isMainUrl);
      if (fileName != null)
        value = "$CAVINCLUDE_NOPARAM$=http_request_body/" + fileName;
    }
    else if (bodySize != null && body.length > bodySize.doubleValue())
    {
      fileName = writeBodyFile(body, pageName, urlId, isMainUrl);
      if (fileName != null)
        value = "$CAVINCLUDE$=http_request_body/" + fileName;
    }
    else if (nameValuePair && isNameValueBody(bodyStr))
    {
      // headers must not be null here. The test is case-sensitive, so only the lowercase
      // "x-www-form-urlencoded" text turns decoding on.
      return formatNameValue(bodyStr, headers.contains("x-www-form-urlencoded"), firstLineIndent, markerIndent);
    }

    // Marker lines sit at the marker indentation and the value one step of 4 deeper: for a C main
    // url, 4 and 8. No separator follows BODY_END, since the callers add it.
    StringBuffer formatted = new StringBuffer();
    formatted.append(firstLineIndent + "BODY_BEGIN,\n");
    formatted.append(ScriptFlowUtils.appendIndent(markerIndent + 4) + "\"" + value + "\",\n");
    formatted.append(ScriptFlowUtils.appendIndent(markerIndent) + "BODY_END");
    return formatted;
  }

  /**
   * The rule of the editor's "Convert To ItemData": a body starting with '<', '>', $CAVINCLUDE$ or
   * one of the configured escape characters is kept as a body.
   */
  private boolean isNameValueBody(String body)
  {
    // A body of only whitespace stays a body; this check also guarantees that charAt(0) below has
    // a character.
    if (body.trim().length() == 0 || body.startsWith("<") || body.startsWith(">") || body.startsWith("$CAVINCLUDE$"))
      return false;
    for (int i = 0; i < nameValueEscapeChars.length(); i++)
    {
      // Only the first character is compared: with escape chars "{[", a body "{...}" stays a body.
      if (body.charAt(0) == nameValueEscapeChars.charAt(i))
        return false;
    }
    return true;
  }

  private StringBuffer formatNameValue(String body, boolean urlEncoded, String firstLineIndent, int markerIndent)
  {
    StringBuffer formatted = new StringBuffer();
    formatted.append(firstLineIndent + "ITEMDATA,\n");
    // split drops trailing empty strings, so "a=1&b=2&" gives two pairs, while "a=1&&b=2" gives a
    // middle pair with an empty name and value.
    String[] pairs = body.split("&");
    for (int i = 0; i < pairs.length; i++)
    {
      // Cut at the first '=': "a=b=c" gives name "a" and value "b=c", and a pair without '=' gets
      // an empty value.
      int eq = pairs[i].indexOf('=');
      String name = (eq == -1) ? pairs[i] : pairs[i].substring(0, eq);
      String value = (eq == -1) ? "" : pairs[i].substring(eq + 1);
      if (urlEncoded)
      {
        try
        {
          // URLDecoder turns '+' into a space and %XX into UTF-8 bytes; if only the value fails,
          // the name stays decoded.
          name = URLDecoder.decode(name, "UTF-8");
          value = URLDecoder.decode(value, "UTF-8");
        }
        catch (Exception e)
        {
          // a malformed %-escape: the pair is written as it was sent
          scriptLog.errorLog(className, "formatNameValue", "", "", "Can not decode pair " + pairs[i] + ". " + e);
        }
      }
      // quotes inside a name or value are escaped, as the editor does
      name = name.replace("\"", "\\\"");
      // Escaping after decoding also covers a quote that arrived as %22.
      value = value.replace("\"", "\\\"");
      formatted.append(ScriptFlowUtils.appendIndent(markerIndent + 4) + "\"Name=" + name + "\", \"Value=" + value + "\",\n");
    }
    formatted.append(ScriptFlowUtils.appendIndent(markerIndent) + "ITEMDATA_END");
    return formatted;
  }

  /**
   * Writes the body to <scriptPath>/http_request_body/<page>_main_url.body or
   * <page>_inline_url_<urlId>.body and returns the file name, or null when it can not be written.
   */
  private String writeBodyFile(byte[] body, String pageName, int urlId, boolean isMainUrl)
  {
    // The name depends only on page and urlId, so writing the same url again replaces the file, as
    // the stream is opened without append.
    String fileName = isMainUrl ? (pageName + "_main_url.body") : (pageName + "_inline_url_" + urlId + ".body");
    File dir = new File(scriptPath + "/http_request_body");
    // The mkdirs result is not checked; a folder that can not be made shows up as the open failing
    // below, which returns null.
    dir.mkdirs();
    try (FileOutputStream out = new FileOutputStream(new File(dir, fileName), false))
    {
      out.write(body);
      scriptLog.debugLog(className, "writeBodyFile", "", "", "Body of flow " + flowName + " written to " + dir + "/" + fileName);
      return fileName;
    }
    catch (Exception e)
    {
      // Any failure returns null, and formatReqBody then keeps the body inline.
      scriptLog.stackTraceLog(className, "writeBodyFile", "", "", "Can not write body file " + fileName + ", body is kept in the script", e);
      return null;
    }
  }
}
