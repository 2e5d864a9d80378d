/*
 * ScriptUrlInfo: one recorded URL (main or inline) as kept in a script's url_info.list: its page,
 * its place in the page, the URL and host, where its dump is, the redirect it led to, and what
 * the response was. toString(n) gives the url_info.list line of entry n (also sent as the page
 * data of the controller's UpdateDump command):
 *   n|pageName|inlineUrlId|urlType|dumpPath|url|host|method|urlFilePath|filePath|rootPath|
 *   redirectUrl|redirectionDepth|statusCode|time|contentType|bodySize|bytesRecieved
 * urlType is 1 for the main URL of a page and 0 for an inline URL.
 */
package pac1.Bean;

public class ScriptUrlInfo
{
  // Field separator of a url_info.list line.
  private static final String SEPARATOR = "|";

  /**
   * The defaults make unset fields print as "", 0 or "GET".
   */
  private String pageName = "";
  private int inlineUrlId = 0;
  /**
   * Printed as "1" or "0"; ScriptPagesHtml treats only "1" as the start of a new page.
   */
  private boolean urlType = false;
  private String dumpPath = "";
  private String url = "";
  private String host = "";
  private String method = "GET";
  private String urlFilePath = "";
  private String filePath = "";
  private String rootPath = "";
  private String redirectUrl = "";
  private int redirectionDepth = 0;
  private String statusCode = "";
  private String time = "";
  private String contentType = "";
  private int bodySize = 0;
  private int bytesRecieved = 0;

  public ScriptUrlInfo()
  {
  }

  public void setPageName(String pageName)
  {
    this.pageName = pageName;
  }

  public void setInlineUrlId(int inlineUrlId)
  {
    this.inlineUrlId = inlineUrlId;
  }

  // true for the main URL of a page, false for an inline URL.
  public void setUrlType(boolean urlType)
  {
    this.urlType = urlType;
  }

  public void setDumpPath(String dumpPath)
  {
    this.dumpPath = dumpPath;
  }

  public void setUrl(String url)
  {
    this.url = url;
  }

  public void setHost(String host)
  {
    this.host = host;
  }

  public void setMethod(String method)
  {
    this.method = method;
  }

  public void setUrlFilePath(String urlFilePath)
  {
    this.urlFilePath = urlFilePath;
  }

  public void setFilePath(String filePath)
  {
    this.filePath = filePath;
  }

  public void setRootPath(String rootPath)
  {
    this.rootPath = rootPath;
  }

  public void setRedirectUrl(String redirectUrl)
  {
    this.redirectUrl = redirectUrl;
  }

  public void setRedirectionDepth(int redirectionDepth)
  {
    this.redirectionDepth = redirectionDepth;
  }

  public void setStatusCode(String statusCode)
  {
    this.statusCode = statusCode;
  }

  public void setTime(String time)
  {
    this.time = time;
  }

  public void setContentType(String contentType)
  {
    this.contentType = contentType;
  }

  public void setBodySize(int bodySize)
  {
    this.bodySize = bodySize;
  }

  public void setBytesRecieved(int bytesRecieved)
  {
    this.bytesRecieved = bytesRecieved;
  }

  /**
   * The url_info.list line of this URL as entry number entryNum.
   */
  public String toString(int entryNum)
  {
    // Builds 18 fields with no separator at the end. Numbers are printed as they are and strings
    // go through value(). For entry 3, a main URL of page "cart" with inlineUrlId 0 starts
    // "3|cart|0|1|".
    return entryNum + SEPARATOR + value(pageName) + SEPARATOR + inlineUrlId + SEPARATOR + (urlType ? "1" : "0") + SEPARATOR
           + value(dumpPath) + SEPARATOR + value(url) + SEPARATOR + value(host) + SEPARATOR + value(method) + SEPARATOR
           + value(urlFilePath) + SEPARATOR + value(filePath) + SEPARATOR + value(rootPath) + SEPARATOR
           + value(redirectUrl) + SEPARATOR + redirectionDepth + SEPARATOR + value(statusCode) + SEPARATOR
           + value(time) + SEPARATOR + value(contentType) + SEPARATOR + bodySize + SEPARATOR + bytesRecieved;
  }

  // A field may not hold the separator or a line break, or the line could not be read back.
  private static String value(String field)
  {
    if (field == null)
      return "";
    // For example "a|b" becomes "a%7Cb", CR and LF are dropped, and null becomes "".
    return field.replace(SEPARATOR, "%7C").replace("\r", "").replace("\n", "");
  }
}
