/*
 * Starts autocorrelation for the text selected in the focused script editor tab.
 * `searchAutoCorrelationData` first collects context into instance fields: flow name, caret
 * position, script name, quoted search text and the page under the caret. If it gets no dump path,
 * it asks the servlet which dump files contain the text and opens the search window on a separate
 * thread. If it gets a dump path, it fetches that dump's contents. Because the fields persist
 * between calls, a step that fails leaves the value from the previous call in place.
 */
package evbeVel;

import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;

import pac1.Bean.ScriptAutoCorrelationDTO;

import evlaRex.ScriptSearchVar;

import pacServletClient.ServletReport;

import syraBex.ScriptInfo;
import syraBex.ScriptMain;
import syraBex.ScriptPageData;
import syraBex.ScriptRightPane;
import syraBex.ScriptTabData;

public class ScriptAutoCorrelation {
  private String className = "ScriptAutoCorrelation";
  private ScriptMain scriptMain;
  private ScriptLog scriptLog;
  private String fileName;
  /**
   * These context fields start empty, and each call overwrites them only when its step succeeds.
   */
  private String flowName = "";
  private String scriptName = "";
  private String searchText = "";
  private String pageName = "";
  /**
   * Assigned only in the dump-path branch, so a call with an empty dump path returns null on the
   * first call and the previous call's vector afterwards.
   */
  Vector vecData = null;
  
  private ScriptAutoCorrelationDTO scriptAutoCorrelationDTO;
  
  /**
   * Passed to `ScriptInfo` so it can pick the page that contains the cursor.
   */
  private int caretPos;

  //Constructor
  public ScriptAutoCorrelation (ScriptMain scriptMain , ScriptLog scriptLog) {
    scriptLog.debugLog(className ,"ScriptAutoCorrelation Constructor", "" ,"" , "method call");
    this.scriptMain = scriptMain;
    this.scriptLog = scriptLog;
  }

  /*
   *  Function to get the file name without extention
   */
  private String getFileNameWithoutExtention (String path) {
    // Cuts at the last dot, so "login.c" becomes "login" and "a.b.c" becomes "a.b"; a name with no
    // dot is returned unchanged.
    int endIndex = path.lastIndexOf(".");
    if (endIndex == -1)
      return path;
    return path.substring(0, endIndex);
  }


  /**
   * An empty `dumpPath` means "search all dumps through the servlet". Any other value names one
   * dump to read. Returns null when the caret is on the first page or the servlet search throws;
   * otherwise it returns `vecData`.
   */
  public Vector searchAutoCorrelationData (String dumpPath) {

    scriptLog.debugLog(className ,"searchAutoCorrelationData", "" ,"" , "method call");

    ScriptTabData tabData = scriptMain.getCurrentlyFocussedTab();
    ScriptRightPane scriptRightPane = tabData.getScriptRightPaneObj(); 
    //get flow name
    try {
      // Only open file type 9 yields a flow name; for other types `flowName` keeps its earlier
      // value.
      if (tabData.getOpenFileType() == 9) {
        fileName = tabData.getFileName();
        flowName = getFileNameWithoutExtention(fileName);
      }
    }
    catch (Exception e_1) {
      scriptLog.errorLog(className ,"searchAutoCorrelationData", "" ,"" , "file type not found ="+e_1);
    }

    //get the caret Position
    try {
      caretPos = scriptRightPane.getEditor().getCaretPosition();
    }
    catch (Exception e) {
      scriptLog.errorLog(className ,"searchAutoCorrelationData", "" ,"" , "caret position not found ="+e);
    }

    //get the script name
    try {
      //assign the scrip name to the variable
      scriptName = scriptMain.getRealtivePathToScript(scriptMain.scriptLeftPane.getOpenWorkSpaceProfileName(), scriptMain.scriptLeftPane.getOpenProjName(),scriptMain.scriptLeftPane.getOpenSubProjName(),scriptMain.scriptLeftPane.getOpenScriptName());
      // Drops the 10-character "workspace/" prefix, so "workspace/p/s" becomes "p/s".
      if(scriptName.startsWith("workspace/")){
          scriptName=scriptName.substring(10);
      }
    }
    catch (Exception e) {
      scriptLog.debugLog(className ,"searchAutoCorrelationData", "" ,"" , "Script Name not found =" +e);
    }

    // Runs before the editor text is read so that `ScriptInfo` parses the saved state of the tab.
    scriptMain.scriptRightPane.checkFileSaved(tabData);
    ScriptInfo info = new ScriptInfo (scriptRightPane.getEditor().getText(), tabData.getOpenFileType() , caretPos, scriptLog);
    ScriptPageData scriptPageData = info.getPageDataObj();
    Vector pageVec = info.getPageDataVec();
    
    // The caret's page is the first page, so no earlier page exists where the value could have
    // come from.
    if(pageVec.get(0).equals(scriptPageData))
    {
      JOptionPane.showMessageDialog(null,"Can not correlate first page,\r\nPlease try to correlate another page.","Error", JOptionPane.ERROR_MESSAGE);
      return null; 
    }  
    //get the pageName
    try {
      // With no selection this is null, the next call throws, and the catch below leaves
      // `searchText` and `pageName` as they were.
      searchText = scriptRightPane.getEditor().getSelectedText();

      //escape "&" in the search text with a backslash
      searchText = searchText.replaceAll("&", "\\\\&");
      {
        // Matches whole strings such as "12.5", "$." or "-3.14", which are exactly one dot with
        // digits after it. Such strings get a backslash inside the quotes, e.g. "12.5" becomes
        // '\12.5' and "abc" becomes 'abc'. Trimming happens after matching, so "12.5 " does not
        // match.
        Pattern p= Pattern.compile("[-$@+*0-9]*[.][0-9]*");
        Matcher m = p.matcher(searchText);
        if (m.matches()) {
          searchText = "'\\" +searchText.trim() + "'" ;
        }
        else
          searchText = "'" +searchText.trim() + "'" ;
      }
      scriptLog.debugLog(className ,"searchAutoCorrelationData", "" ,"" , "Search Text =" + searchText + ",flow name = " + flowName);
      pageName = scriptPageData.getPageName();
    }
    catch (Exception e) {
      scriptLog.errorLog(className ,"searchAutoCorrelationData", "" ,"" , "pageName Name not found Exception =" + e);
}
    scriptLog.debugLog(className ,"getDataFromServlet", "" ,"" , "flow Name = " + flowName+ ", Script Name = " + scriptName+ ", Search Text = " + searchText+ ", pageName = " + pageName);
    
    //find whether any dump file is present for the correlation task
    ServletReport servletReport = new ServletReport () ;
    StringBuffer sbStatus = new StringBuffer();
    if ("".equals(dumpPath)) {
      try {
       	scriptMain.progressBar.setLabelMsg("Please wait while Autocorrelation is in process ....");
        scriptMain.progressBar.setVisible(true);
        // `sbStatus` is handed to the servlet call; its contents are not read here.
        scriptAutoCorrelationDTO = (ScriptAutoCorrelationDTO)servletReport.getDumpFileInfoBySearchingText(scriptMain.urlCodeBase,"../NetstormServlet",flowName, scriptName, searchText, pageName , sbStatus);
      }
      catch (Exception e) {
        scriptMain.progressBar.setVisible(false);
        scriptLog.errorLog(className ,"searchAutoCorrelationData", "" ,"" , "vector data =" + e);
        return null;
      }
            
      // Only on this failure path is the progress bar hidden here; on success it stays visible
      // when the search thread starts.
      if(!scriptAutoCorrelationDTO.isStatus()){//if file does not have auto correlation data
        scriptMain.progressBar.setVisible(false);
        JOptionPane.showMessageDialog(null,"Selected text '"+searchText+"'not found in any previous pages for correlation","ERROR", JOptionPane.ERROR_MESSAGE);
      }
      else {
        // The search window is built on its own thread, so this method returns immediately without
        // waiting for it.
        Runnable r = new Runnable() {
          public void run() {
            new ScriptSearchVar(scriptMain,scriptLog,scriptAutoCorrelationDTO.getPageUrlDumpMap()).showSearchWindow(scriptAutoCorrelationDTO,true,false,null,null);
          }
        };
        new Thread(r,"MyThread").start();        
      }
    }
    else {//dumpPath is the dump file name; read its contents directly
      try {
        scriptLog.debugLog(className ,"searchAutoCorrelationData", "" ,"" , "Dump File Path  = " + dumpPath );
        vecData = servletReport.getDumpFileContentsBySearchingTextByDumpPath(scriptMain.urlCodeBase,"../NetstormServlet",flowName, scriptName, dumpPath , sbStatus);
        // A first element starting with "error" in any case means the dump is missing. The vector
        // is still returned, and an empty vector throws here and is caught below.
        if(vecData.get(0).toString().toLowerCase().startsWith("error")){
          scriptMain.progressBar.setVisible(false);
          JOptionPane.showMessageDialog(null,"Dump File Not Present","ERROR", JOptionPane.ERROR_MESSAGE);
        }
      }
      catch (Exception e) {
   	   scriptMain.progressBar.setVisible(false);
        scriptLog.errorLog(className ,"searchAutoCorrelationData", "" ,"" , "vector data =" + e);
      }      
    }
    return vecData ;
  }
}
