/*
 * Records URLs whose names were changed during recording, both in a static in-memory list and as
 * pipe-separated lines appended to changed_url.txt. The constructor opens the file in append mode
 * and writes two header lines, so every new instance adds the headers again; setUrlToList then
 * writes through the same PrintStream.
 */
package lanbeTix;

import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;

public class ScriptChangedUrl
{
  private String className = "ScriptChangedUrl";
  private ScriptLog scriptLog;
  public FileOutputStream fos;
  public PrintStream ps;
  public static ArrayList changedUrlList = new ArrayList();
  
  public ScriptChangedUrl(ScriptLog scriptLog, String RECORDING_URL_FILE_PATH)
  {
    this.scriptLog = scriptLog;

    try{
      // The path is joined without a separator, so RECORDING_URL_FILE_PATH must end with one.
      fos = new FileOutputStream(RECORDING_URL_FILE_PATH + "changed_url.txt", true);
      ps = new PrintStream(fos);
      ps.print("#This file contain the url which name are parsed.\n");
      ps.print("#Page Number|file Name|Host Name|Main URL|Changed URL.\n");
    }catch(Exception e){
      scriptLog.stackTraceLog(className, "ScriptChangedUrl", "", "", "Exception in creating the file changed_url.txt", e);
    }
  }

  public void setUrlToList(String pageNumber, String fileName, String hostName, String mainUrl, String changedUrl)
  {
    scriptLog.debugLog(className, "setUrlToList", "", "", "Method called. pageNum = "+pageNumber+", fileName = "+fileName+", hostName = "+hostName+", mainUrl = "+mainUrl+", changed Url = "+changedUrl);

    // For example 3, p3.html, host1, /a?x=1 and /a give 3|p3.html|host1|/a?x=1|/a.
    String urlInfo = pageNumber + "|" + fileName + "|" + hostName + "|" + mainUrl + "|" + changedUrl;

    // The list is static, so entries from every instance build up in one list.
    changedUrlList.add(urlInfo);

    scriptLog.debugLog(className, "setUrlToList", "", "", "length of changedUrlList = " + changedUrlList.size());

    try{
      // If the constructor could not open the file, ps is null and the resulting exception is
      // caught and logged below.
      ps.print(urlInfo + "\n");
    }catch(Exception e){
      scriptLog.stackTraceLog(className, "setUrlToList", "", "", "Exception in writing the line for file changed_url.txt", e);
    }
  }
}
