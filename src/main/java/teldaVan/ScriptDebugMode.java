/*
 * Gathers editor breakpoints from open script tabs and sends them to the server in one request.
 * saveAllBreakPointToServer picks either the focused tab alone or every tab in
 * scriptMain.busyTabPoolList. For each tab, createBreakPointHashMap adds an entry to a nested map
 * keyed first by the script's relative path and then by file name. The servlet's result is
 * returned to the caller, and any exception gives false.
 */
package teldaVan;

import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import java.util.ArrayList;
import java.util.HashMap;

import pacServletClient.ServletReport;

import syraBex.ScriptMain;
import syraBex.ScriptRightPane;
import syraBex.ScriptTabData;

public class ScriptDebugMode 
{
  private ScriptMain scriptMain;
  private ScriptLog scriptLog;
  private String className;

  public ScriptDebugMode (ScriptMain rootMainObj, ScriptLog rootLogObj) {
    this.scriptMain = rootMainObj;
    this.className = "ScriptDebugMode";
    this.scriptLog = rootLogObj;
  }

  /**
  * This method send all breakpoints to server....
  * if flag is false, then send break points for focussed file only
  * else flag is true, send break points for all file of scripts..
  */
  public boolean saveAllBreakPointToServer (boolean flag) { 
    try { 
      HashMap allBreakPointMap = new HashMap();
      StringBuffer errorMessage = new StringBuffer();
      if(!flag) {
        ScriptTabData rootTabDataObj = scriptMain.getCurrentlyFocussedTab();
        createBreakPointHashMap(rootTabDataObj, allBreakPointMap); 
      } else {
        int tabListSize = scriptMain.busyTabPoolList.size();
        for (int i = 0; i < tabListSize; i++) {
          // busyTabPoolList holds keys into tabListHashMap; keys with no tab are skipped.
          ScriptTabData rootTabDataObj = (ScriptTabData)scriptMain.scriptDockingWindow.tabListHashMap.get(scriptMain.busyTabPoolList.get(i));
          if(rootTabDataObj != null)
            createBreakPointHashMap(rootTabDataObj, allBreakPointMap);
        }
      } 
      ServletReport servletReportObj = new ServletReport();
      // The whole map goes in one call, even when it is empty because no tab had open file type 9.
      return servletReportObj.saveBreakPoint(scriptMain.urlCodeBase, "../NetstormServlet", allBreakPointMap, errorMessage); 
    } catch(Exception e) {
      scriptLog.stackTraceLog(className, "", "", "", "Exception occured in save all breakpoints ..", e);
      return false;
    } 
  } 

  /**
   * Fills the outer map keyed by the relative script path. Its inner map goes from file name to
   * that file's breakpoint list, so several files of one script share one inner map.
   */
  private void createBreakPointHashMap (ScriptTabData tabDataObj, HashMap<String, HashMap<String, ArrayList<Integer>>> allBreakPointMap) {
    try {
      ScriptRightPane rightPaneObj = tabDataObj.getScriptRightPaneObj();
      String projSubProjectScript = scriptMain.getRealtivePathToScript(tabDataObj.getWorkProfileName(), tabDataObj.getProjectName(), tabDataObj.getSubProjectName(), tabDataObj.getScriptName()); //project/subproject/scriptname
      String flowFileName = tabDataObj.getFileName();
      scriptLog.debugLog(className, "createBreakPointHashMap", "", "", "projSubProjectScript -" + projSubProjectScript + "| flowFileName- " + flowFileName);
      // Only tabs whose open file type is 9 contribute; other tabs add nothing.
      if (tabDataObj.getOpenFileType() == 9) {
        /*when key project/subproject/scriptNAme is not matching with allbreak point map keys*/
        if (!allBreakPointMap.containsKey(projSubProjectScript)) {
          HashMap scriptHashMap = new HashMap();
          scriptHashMap.put(flowFileName, rightPaneObj.scriptEditorPanel.getBreakPoints());
          allBreakPointMap.put(projSubProjectScript, scriptHashMap);
        } else {
          HashMap scriptHashMapObj = (HashMap) allBreakPointMap.get(projSubProjectScript);
          // A second tab of the same script adds its file to the existing inner map; a repeated
          // file name replaces the earlier list.
          scriptHashMapObj.put(flowFileName, rightPaneObj.scriptEditorPanel.getBreakPoints());
        }   
      }
    } catch(Exception e) {
      // A failure for one tab is logged and swallowed, so the other tabs are still collected.
      scriptLog.stackTraceLog(className, "", "", "", "createBreakPointHashMap|Exception occured in creating hashmap for all breakpoints ..", e);
    }
  }
}
