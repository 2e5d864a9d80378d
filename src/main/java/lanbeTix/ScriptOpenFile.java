package lanbeTix;

import com.cavisson.netstorm.gui.java.client.common.ScriptConfig;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import java.awt.Color;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;

import javax.swing.JOptionPane;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

import net.infonode.docking.View;
import net.infonode.docking.util.DockingUtil;

import pac1.Bean.FileDataDto;
import pac1.Bean.KryoCompression;
import pac1.Bean.ScriptFileDataDTO;

import pacServletClient.ServletReport;

import syraBex.ScriptMain;
import syraBex.ScriptRightPane;
import syraBex.ScriptTabData;

import vallaLio.ScriptUtils;

/**
 * Runnable that fetches one file from the server with a lock request in the given open mode and
 * shows it in a docking tab. When the server reports the file already open in edit mode, it asks
 * the user first.
 */
public class ScriptOpenFile  implements Runnable 
{
  private String className = "ScriptOpenFile";
  private String fileName;
  private String projName;
  private String subProjName;
  private String scriptName;
  private String path;
  private String pathForFile;
  private ScriptMain scriptMain = null;
  private ScriptLog scriptLog = null;
  private StringBuffer buffer = new StringBuffer();
  private String openModeType;
  private String workSpaceProfileName;
  
  
  
  /**
   * This method is used to open file.
   * @param path  : Path of the file.
   * @param workSpaceProfileName  : Name of the workSpaceProfile.
   * @param projName : Name of the project.
   * @param subProjName : Name of the SubProject.
   * @param scriptName : Name of the Script.
   * @param pathForFile : Path sent to the server, spaces are encoded as %20.
   * @param openModeType : Open mode of the file, e.g. "Read Mode".
   */
  public ScriptOpenFile(ScriptMain scriptMain, ScriptLog scriptLog,String fileName,String path, String workSpaceProfileName,
      String projName,String subProjName, String scriptName, String pathForFile,String openModeType)
  {this.scriptMain = scriptMain;
   this.scriptLog =scriptLog;
   this.fileName = fileName;
   this.scriptName = scriptName;
   this.path = path;
   this.workSpaceProfileName = workSpaceProfileName;
   this.projName = projName;
   this.subProjName = subProjName;
   this.pathForFile = pathForFile;
   this.openModeType = openModeType;
   // The raw value stored just above is replaced: it is trimmed, then spaces become %20, so " a
   // b/c.txt " is sent as "a%20b/c.txt". A null pathForFile throws here.
   this.pathForFile = pathForFile.trim();
   this.pathForFile = scriptMain.scriptUtils.replace(this.pathForFile, " ", "%20");
   }

 /**
  * This function returns path of the file for writting on local machine.
  * @param halfPath
  * @return
  */
  private String getDestPath(String halfPath)
  {
    scriptLog.debugLog(className, "getDestPath", "", "", "Method called. fullPath = " + halfPath);
    // Keeps the directory part up to and including the last "/". With workspace "w", "p/s/f.c"
    // gives "workspace/w/p/s/"; with no "/" at all, lastIndexOf is -1 and the result is just
    // "workspace/w/".
    return "workspace/" + scriptMain.getWorkspace() + "/"+ halfPath.substring(0, halfPath.lastIndexOf("/") + 1);
  }

  /**
   * This function fetches the existing data of the file and sets it to the editor.
   */
  public void run()
  { 
    scriptMain.progressBar.setLabelMsg("Getting data for file - " + scriptName +"/"+ fileName);
    scriptMain.progressBar.setVisible(true);
    ScriptConfig c = new  ScriptConfig();
    // Get file data from web server
    ScriptUtils s = new ScriptUtils(c,scriptLog,className);
    StringBuffer buffer =  new StringBuffer(); 
    ServletReport sr = new ServletReport();
    
    long curTime = System.currentTimeMillis();
    
    // Asks the server for the file together with a lock in openModeType. The reply is
    // Kryo-serialized, and the file data is taken from the first element of its object array.
    byte[] b = (byte[])sr.getDataForFileWithLock(ScriptMain.urlCodeBase,"../NetstormServlet", pathForFile, fileName, "",buffer,openModeType,scriptMain.userName,false);
    KryoCompression kryoCompression = new KryoCompression();
    FileDataDto fileDataDto = kryoCompression.deSerializeFileDataDTO(b);
    ScriptFileDataDTO scriptFileDataDTO = (ScriptFileDataDTO)fileDataDto.getObjArray()[0];
    
    long curTime1 = System.currentTimeMillis();
    
    // Elapsed time in milliseconds for fetching and deserializing.
    scriptLog.debugLog(className,"getDestPath","","","" +" Total time taken to get the file data = "+(curTime1-curTime));
      
    if (scriptFileDataDTO != null) 
    { 
      // A non-empty mode message means the file is already open in edit mode, and the user must
      // decide before anything is shown.
      if (!scriptFileDataDTO.getFileModeDataMsg().equals("")) 
      {
        
        // Hidden before the modal dialog so it does not stay over the prompt.
        scriptMain.progressBar.setVisible(false);
        
        int n = JOptionPane.showConfirmDialog(null,
                                              getPopUpMsg(scriptFileDataDTO), 
                                              "Confirm", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        
        
        // Anything but YES (0) counts as cancel, including closing the dialog (-1).
        if (n != 0)   
        {  
          // User cancel the operation of opening the file
          if (scriptMain.busyTabPoolList.size() > 0)
          {
            ScriptTabData currentlyFocussedTabData = scriptMain.getCurrentlyFocussedTab();//Get the current tab data
            scriptMain.scriptLeftPane.setOpenProjName(currentlyFocussedTabData.getProjectName());
            scriptMain.scriptLeftPane.setOpenSubProjName(currentlyFocussedTabData.getSubProjectName());
            scriptMain.scriptLeftPane.setOpenScriptName(currentlyFocussedTabData.getScriptName());
            scriptMain.scriptLeftPane.setOpenFileName(currentlyFocussedTabData.getFileName());
            scriptMain.scriptLeftPane.setOpenWorkSpaceProfileName(currentlyFocussedTabData.getWorkProfileName());
            View view =  (View)scriptMain.getViewObjBasedOnProjSubProj.get(currentlyFocussedTabData.getWorkProfileName()+ 
                                                                           "/" + currentlyFocussedTabData.getProjectName() + 
                                                                           "/" +  currentlyFocussedTabData.getSubProjectName() +
                                                                           "/" + currentlyFocussedTabData.getScriptName()+
                                                                           "/" + currentlyFocussedTabData.getFileName());
            scriptMain.scriptLeftPane.getTree().setSelectionPath(currentlyFocussedTabData.getTreeSelectionPath());
            view.restoreFocus();
            scriptMain.enableDisableAsPerPermission(currentlyFocussedTabData.getScriptRightPaneObj().isLocked,
                currentlyFocussedTabData.getScriptRightPaneObj().isLocked, scriptMain.scriptLeftPane.getType(currentlyFocussedTabData.getFileName()));
          }
          return;
        }
       
           // For another user's lock, YES means "open read-only". For the same user, YES means
           // "force edit mode", so openModeType is kept.
           if(!scriptFileDataDTO.isSameUserRequest())
            openModeType = "Read Mode"; // Open the file in read mode
      }
      
      // No free tab number is left for a file not yet open: it is not opened, before any open
      // names are switched, and the progress bar is hidden.
      if (!scriptMain.getViewObjBasedOnProjSubProj.containsKey(workSpaceProfileName + "/" + projName + "/" + subProjName + "/" + scriptName + "/" + fileName)
          && scriptMain.freeTabPoolList.size() <= 0)
      {
        scriptMain.progressBar.setVisible(false);
        JOptionPane.showMessageDialog(ScriptMain.getFrameObj(), "you have already opened maximum no of tabs(50).Please close one tab and try it","ERROR", JOptionPane.ERROR_MESSAGE);
        return;
      }
      // The flag stays true while the editor text is loaded and is cleared only after the tab is
      // set up.
      ScriptRightPane.isNewFile = true;
      scriptLog.debugLog(className,"run","","","Setting projectName= "+projName+", SubProjectName= "+subProjName+", scriptName= "+scriptName);
      scriptMain.scriptLeftPane.setOpenWorkSpaceProfileName(workSpaceProfileName);
      scriptMain.scriptLeftPane.setOpenProjName(projName);
      scriptMain.scriptLeftPane.setOpenSubProjName(subProjName);
      scriptMain.scriptLeftPane.setOpenScriptName(scriptName);
      scriptMain.scriptLeftPane.setOpenFileName(fileName);
      
     
      scriptMain.scriptData.setFilePathToSave(getDestPath(path)); // Path for writting on local m/c
       
      try {
        ScriptRightPane.isNewFile = true;
        
       scriptMain.scriptData.setFileName(fileName);
        scriptMain.scriptData.setFilePathToSave(getDestPath(path)); // Path for writting on local m/c

        
        // Editor text style: 11 pt Verdana, black.
        SimpleAttributeSet attribs = new SimpleAttributeSet();
        StyleConstants.setFontSize(attribs, 11);
        StyleConstants.setFontFamily(attribs, "Verdana");
        StyleConstants.setForeground(attribs, Color.black);
        
        setFileToTabEditor(attribs, scriptFileDataDTO);//Opens file for editing ...
        
        scriptMain.mainFrame.setTitle(scriptMain.controllerSpecificInformation + projName + "/" + subProjName + "/" + scriptName+ "/" + fileName);  
        scriptMain.progressBar.setVisible(false);
        ScriptRightPane.isNewFile = false;
         
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    } else  {
      scriptMain.progressBar.setVisible(false);
      JOptionPane.showMessageDialog(ScriptMain.getFrameObj(), "Can not get data for '" + fileName + "' file.", "ERROR",
                                    JOptionPane.ERROR_MESSAGE);
    }
  }
  
  
  /**
   * This function creates the confirmation message.
   * @param scriptFileDataDTO
   */
private String getPopUpMsg(ScriptFileDataDTO scriptFileDataDTO) 
  {
    String popUpMsg = null;

    try {
      // getTimeStamp is epoch milliseconds; the pattern gives month/day/year and 24-hour time.
      Timestamp ts = new Timestamp(scriptFileDataDTO.getTimeStamp());
      SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy' 'HH:mm:ss");
      popUpMsg  = "File is already opened in Edit mode by '" + scriptFileDataDTO.getOpenedUserName() + "' user on " +
                                   sdf.format(ts) + ".\nDo you want to open it in read mode.?";
      if (scriptFileDataDTO.isSameUserRequest()) {
        popUpMsg  = "File is already opened in Edit mode by '" + scriptFileDataDTO.getOpenedUserName() + "' user on " +
                                     sdf.format(ts) + ".\nDo you want to forcefully open in Edit mode?";
      }
    } catch (Exception e) {
      // Fallback when the timestamp or user cannot be formatted: the same question without who or
      // when.
      popUpMsg = "File is already opened in Edit mode.\n Do you want open in read mode.";
      if (scriptFileDataDTO.isSameUserRequest()) {
        popUpMsg  = "File is already opened in Edit mode.\n Do you want to forcefully open in Edit mode?";
      }
    } 
    
    
    return popUpMsg;
  }
  
  /**
   * This function sets the associated tab and its property to the newly opened file.
   * @param attribs
   * @param scriptFileDataDTO
   */
  private void setFileToTabEditor(SimpleAttributeSet attribs, ScriptFileDataDTO scriptFileDataDTO)
  {   
    
    // If this file is not opened.
    if (!scriptMain.getViewObjBasedOnProjSubProj.containsKey(workSpaceProfileName + "/" + projName + "/" + subProjName + "/" + scriptName + "/" + fileName))
    {
      // Tab key format is workspace/project/subproject/script/file. The same string keys
      // getViewObjBasedOnProjSubProj, getProjSubprojBasedOnViewObj and the lookup in run's cancel
      // path.
      int currentTabNo = 0;
        // Get top element from free list of tabs.   
        currentTabNo = scriptMain.freeTabPoolList.get(0);
        // update busy tab list
        scriptMain.busyTabPoolList.add(scriptMain.freeTabPoolList.get(0));
        // Update free tab list.
        scriptMain.freeTabPoolList.remove(0);
        
        ScriptTabData htListData = (ScriptTabData)scriptMain.scriptDockingWindow.tabListHashMap.get(currentTabNo);
        htListData.setDebugMode(scriptMain.isTestInDebugMode);
        ScriptRightPane scriptRightPaneObj = new ScriptRightPane(scriptLog,scriptMain.scriptUtils,scriptMain);
        View view =  htListData.getViewObject();
        
        view.setComponent(scriptRightPaneObj.getTextComponent());
        scriptRightPaneObj.getEditor().setEnabled(true);
        // Debug mode always opens read-only, whatever the open mode.
        if (scriptMain.isTestInDebugMode)
          scriptRightPaneObj.getEditor().setEditable(false);
        else
        {
          if (openModeType.equals("Read Mode")) {
            scriptRightPaneObj.isPermitted = false;
            scriptRightPaneObj.getEditor().setEditable(false);
          } 
          else 
          {
            scriptRightPaneObj.isPermitted = true;
            scriptRightPaneObj.getEditor().setEditable(true);
          }
        }
        view.getViewProperties().setTitle(workSpaceProfileName + "/" + projName + "/" + subProjName + "/" + scriptName+ "/" + fileName);
        int openFileType = scriptMain.scriptLeftPane.getType(fileName);
        try 
        {
          scriptRightPaneObj.enableDisable(openFileType);
        } catch (Exception ex) {
         scriptLog.stackTraceLog(className,"setFileToTabEditor","","","Exception opening file in Right Pane",ex);
        }
          // Only a non-read open marks the pane locked. isLocked drives both permission arguments
          // below.
          if (!openModeType.equals("Read Mode")) {
            scriptRightPaneObj.isLocked = true;
          }
          
          scriptRightPaneObj.isSaved = true;
          scriptMain.enableDisableAsPerPermission(scriptRightPaneObj.isLocked,scriptRightPaneObj.isLocked, openFileType);
          view.setFocusable(true);
          DockingUtil.addWindow(view, scriptMain.scriptDockingWindow.rootWindow);
          scriptMain.scriptDockingWindow.setFocusedView((View) view);
          // The two maps are kept in step, key to view and view to key, so either can be found
          // from the other.
          scriptMain.getViewObjBasedOnProjSubProj.put(workSpaceProfileName + "/" + projName + "/" + subProjName + "/" + scriptName+ "/" + fileName,
            view);
          // Setting projName/subProjName/scriptName/fileName for the purpose of caption of the window
          scriptMain.getProjSubprojBasedOnViewObj.put(view, workSpaceProfileName + "/" +  projName + "/"  + subProjName + "/" + scriptName + "/" + fileName);
          // Must run while the tree still holds the selection for this file; it stores that path
          // for later focus restores.
          setTabData(htListData, openFileType, scriptRightPaneObj, scriptFileDataDTO);
          
          scriptRightPaneObj.setText(scriptFileDataDTO.getFileData());
          // Freshly loaded content matches the server copy, so saving starts disabled and isSaved
          // is true.
          scriptMain.scriptToolBar.btnSave.setEnabled(false);//Disabling the save button
          // Here i am setting the breakpoint data ...
         
          scriptRightPaneObj.setBreakPointData(scriptFileDataDTO.getBreakPointDataList());
         
        }
    else 
    { // File is already opened.
      
      // Already open: reuse its view and tab. The text is replaced with the server copy and marked
      // locked, whatever the open mode.
      View view = (View)scriptMain.getViewObjBasedOnProjSubProj.get(workSpaceProfileName + "/" + projName + "/" +subProjName + "/" + scriptName+ "/" + fileName);
      // newTabListHashMap maps a view back to its tab number in tabListHashMap.
      int currentTabNo = scriptMain.scriptDockingWindow.newTabListHashMap.get(view);
      ScriptTabData htListData = (ScriptTabData) scriptMain.scriptDockingWindow.tabListHashMap.get(currentTabNo);
      ScriptRightPane scriptRightPaneObj = htListData.getScriptRightPaneObj();
      
      scriptRightPaneObj.isSaved = true;
      scriptRightPaneObj.isLocked = true;
      
      scriptRightPaneObj.setText(scriptFileDataDTO.getFileData());
      view.restoreFocus();
      scriptRightPaneObj.setBreakPointData(scriptFileDataDTO.getBreakPointDataList());

    }
    
  }

  
  /*
   * This method is used for setting tab data after opening the file .
   * @param htListData : Object of ScriptTabData.
   * @param openFileType :contains type of file.
   * @param scriptRightPaneObj :Object of scriptRightPaneObj
   * @param scriptFileDataDTO :contains data of the opened file.
   */
  private void setTabData(ScriptTabData htListData, int openFileType, ScriptRightPane scriptRightPaneObj,ScriptFileDataDTO scriptFileDataDTO)
  {
     htListData.setTreeSelectionPath(scriptMain.scriptLeftPane.getTree().getSelectionPath()); // Tree Selection path of left pane T. V
     htListData.setWorkProfileName(workSpaceProfileName);
     htListData.setProjectName(projName);
     htListData.setSubProjectName(subProjName);
     htListData.setScriptName(scriptName);
     htListData.setFileName(fileName);
     htListData.setFilePathToSave(getDestPath(path)); // Setting Filepath to save details
     htListData.setScriptRightPaneObj(scriptRightPaneObj);
     htListData.setOpenFileType(openFileType);
     htListData.setScriptFileDataDTO(scriptFileDataDTO);
  }
  
}
