/*
 * Uploads a recorded script from the local work folder to the server in phases through
 * CreateZipAndUploadFileOnServer, and asks the user what to do when that fails. initInfo must run
 * first, because it builds the upload object that both upload methods read from the shipfolder
 * field. saveScriptPhase uploads phase 0 and keeps its result in flag. saveDumpPhase uploads every
 * later phase. reSave skips phase 0 when flag is already true, and keeps offering a retry until
 * the upload succeeds or the user picks local saving or cancel.
 */
package lanbeTix;

import com.cavisson.netstorm.gui.java.client.common.CreateZipAndUploadFileOnServer;
import com.cavisson.netstorm.gui.java.client.common.ScriptConfig;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import java.io.File;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import pac1.Bean.ProgressBar;

import syraBex.ScriptMain;

import vallaLio.ScriptData;
import vallaLio.ScriptUtils;

public class ScriptSave 
{
  private String className = "ScriptSave";
  private ScriptLog scriptLog = null;
  private ScriptData scriptData = null;
  private ScriptUtils scriptUtils = null;
  private ScriptConfig scriptConfig = null;
  private ScriptMain scriptMain = null;
  /**
   * saveScriptPhase makes at most this many attempts in total, while saveDumpPhase allows this
   * many retries for each phase after its first failure.
   */
  private int RETRY_SAVE_COUNT = 5; 
  /**
   * True only when the last phase-0 upload succeeded; reSave needs it true to return 0.
   */
  boolean flag = false;
  public  CreateZipAndUploadFileOnServer shipfolder;
  
  /**
   * This is the constructor of this class ...
   * @param scriptMain
   * @param scriptLog
   * @param scriptData
   * @param scriptUtils
   * @param scriptConfig
   */
  public ScriptSave(ScriptMain scriptMain,ScriptLog scriptLog, ScriptData scriptData, ScriptUtils scriptUtils,
      ScriptConfig scriptConfig){
    this.scriptMain = scriptMain;
    this.scriptLog = scriptLog;
    this.scriptData = scriptData;
    this.scriptUtils = scriptUtils;
    this.scriptConfig = scriptConfig;
  }
  
  
 /**
  * This method asks the user how to save the script after saving to the server failed.
  * @param progBar
  * @param fromStop
  * @return 0 if saved again, 1 for saving on local machine, -1 otherwise
  */
  public int reSave(ProgressBar progBar, boolean fromStop) 
  {
    try {
      int value = -1;
      String message = "Script cannot be saved to netstorm machine.\r\nScript is available in the following path - \r\n" + scriptData.getWorkPath()+ "scripts" + File.separator;
      if (fromStop) {
        message = "Script stopped successfully, but can not be saved to netstorm machine.\r\nScript is available in the following path - \r\n"
        + scriptData.getWorkPath() + "script" + File.separator;
      } 
      // The button index is returned, or -1 if the dialog is closed; closing it and pressing
      // Cancel (index 2) both end in the default branch.
      switch (JOptionPane.showOptionDialog(null, message, "Error",
        JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null,
        new String[] {"Save again", "Save on local machine", "Cancel" }, "Save again")) 
      {
        case 0: progBar.setLabelMsg("Saving script to netstorm machine ...");
                progBar.setVisible(true);
          // saveScriptPhase also calls initInfo, so the upload object is rebuilt twice on this
          // path.
          if (flag == false) {
             initInfo();
             saveScriptPhase(progBar);
           }
          // saveDumpPhase runs before flag is checked, so the later phases upload again even when
          // phase 0 has failed.
          if (saveDumpPhase(progBar) && flag) 
          {
                progBar.setVisible(false);
                value = 0;
              }
           else 
            {
                progBar.setVisible(false);
                // Recursion repeats the prompt with the plain failure message until the user gets
                // a result of 0, 1 or -1.
                value = reSave(progBar, false);
              }
          break;
            
        case 1: value = 1;
          break;

        default: value = -1;
      }
       
      return value;
    } catch (Exception ex) {
      scriptLog.stackTraceLog(className, "reSave","","","Exception in reSave.",ex);
      return -1;
    } 
  }
  
  
  /**
   * This function initializes the parameters of CreateZipAndUploadFileOnServer
   * with the local script folder and the path of the scripts folder on the server.
   * @return obj of type CreateZipAndUploadFileOnServer
   */
  public CreateZipAndUploadFileOnServer initInfo() 
  {
    // For example, with work path "W/", workspace-profile path "A", project "P" and sub-project
    // "S", this gives "W/scripts/workspace/A/cavisson/P/S/scripts".
    String pathOfFolderToSaveOnServer = scriptData.getWorkPath() + "scripts" + "/" + "workspace" + "/" +
     scriptMain.getWorkspaceWithProfilePath(scriptData.getProfileName()) + "/" + "cavisson" + "/" + scriptData.getProjectName() + "/" +
     scriptData.getSubProjectName() + "/" + "scripts";
    String pathOfZipOnServer = scriptData.getScriptName();
    String pathToDownLoadOnService = "/workspace/" + scriptMain.getWorkspaceWithProfilePath(scriptData.getProfileName()) + "/" + "cavisson" + "/" + scriptData.getProjectName() + "/" + scriptData.getSubProjectName() + "/" + "scripts";
    StringBuffer flowFileData = new StringBuffer();
    
    ArrayList<String> listOfDetailObj = new ArrayList<String>();
    
    listOfDetailObj.add(pathOfFolderToSaveOnServer);
    listOfDetailObj.add(pathOfZipOnServer);
    // With the same example values the server path becomes
    // "/webapps/workspace/A/cavisson/P/S/scripts".
    pathToDownLoadOnService = "/webapps" + pathToDownLoadOnService;
    listOfDetailObj.add(pathToDownLoadOnService);
    // The entries go into the list in a fixed order: local folder, script name, server path, the
    // type "SCRIPT", then the flow file.
    listOfDetailObj.add("SCRIPT");
    listOfDetailObj.add(scriptData.getFlowFile());
    shipfolder = new CreateZipAndUploadFileOnServer(ScriptMain.urlCodeBase, listOfDetailObj, scriptConfig.getValue("userName"), 
     scriptConfig.getValue("groupName"));
    return shipfolder;
  }
  
  
  /**
   * This function upload the script in its raw form and update the progbar status.
   * @param progBar
   * @return
   */
  public boolean saveScriptPhase(ProgressBar progBar) 
  {
    try 
    {
      int count = 0;
      initInfo();
      progBar.setLabelMsg(shipfolder.getUploadMsg(0) + " ...");
      flag = false;
      // Five failures give five uploads and about ten seconds of sleeping; flag stays false and is
      // returned.
      while (count < RETRY_SAVE_COUNT) {
        flag = shipfolder.uploadScriptInPhases(shipfolder.getPhasesListOfFiles().get(0));
        if (flag) {
          scriptUtils.appendToTxtArea(shipfolder.getPhaseInfo(0), scriptData);
          break;
        } else {
          Thread.sleep(2000); // Wait for 2 seconds before retry
          count++;
          progBar.setLabelMsg("Retry to " + shipfolder.getUploadMsg(0) + " ...");
        }
      }
      return flag;
    } catch (Exception e) {
      scriptLog.stackTraceLog(className, "saveScriptPhase","","","Exception in uploading script files in phases.",e);
      scriptUtils.appendToTxtArea("Script can not be saved successfully to netstorm machine", scriptData);
      scriptUtils.appendToTxtArea("Ready to record...\nEnter Script name and URL\nClick Start Button.", scriptData);
      return false;
    } 
  }
 
  
  /**
   * this function upload the other files of the tool phases.
   * @param progBar
   * @return
   */
  public boolean saveDumpPhase(ProgressBar progBar) 
  {
    try 
    {
      boolean uploadPhase = false;
      int count = 0;
      // Holds one slot for each phase after phase 0. A list of size 3 gives two slots, and a list
      // of size 1 gives none, so the method returns true. A list of size 0 asks for length -1,
      // which throws and ends in the catch returning false.
      Object[] status = new Object[shipfolder.getPhasesListOfFiles().size() - 1]; // To store status of form upload in different phases
      for (int i = 1; i < shipfolder.getPhasesListOfFiles().size(); i++) {
        /*  Change the progress bar label.  */
        progBar.setLabelMsg(shipfolder.getUploadMsg(i) + " ...");
        scriptUtils.appendToTxtArea(shipfolder.getPhaseInfo(i), scriptData);
        uploadPhase = shipfolder.uploadScriptInPhases(shipfolder.getPhasesListOfFiles().get(i));
        // A retry of the same phase overwrites its slot, so only the last attempt of each phase
        // counts.
        status[i - 1] = uploadPhase;
        progBar.setLabelMsg(shipfolder.getUploadMsg() + " ...");
        scriptUtils.appendToTxtArea(shipfolder.getUploadMsg(), scriptData);
        if (!uploadPhase) {
          if (count < RETRY_SAVE_COUNT) {
            Thread.sleep(2000);
            // Moving i back one step makes the loop retry the same phase. For example, if phase 1
            // fails twice and then succeeds, it takes three uploads and status[0] ends true.
            i--;
            count++;
            progBar.setLabelMsg("Retry to " + shipfolder.getUploadMsg(i + 1) + " ...");
          } else {
            // After five retries the phase is left with false recorded, and the counter is reset
            // so the next phase gets its own five.
            count = 0;
          }
        } else {
          count = 0;
        }
      }
      // Returns false if the last attempt of any phase failed, even though every later phase was
      // still uploaded.
      for (int i = 0; i < status.length; i++) {
        if (!(Boolean) status[i]) {
          return false;
        }
      }
      return true;
    } catch (Exception ex) {
      scriptLog.stackTraceLog(className, "saveDumpPhase","","","Exception in saving the dump file.",ex);
      scriptUtils.appendToTxtArea("Script can not be saved successfully to netstorm machine", scriptData);
      scriptUtils.appendToTxtArea("Ready to record...\nEnter Script name and URL\nClick Start Button.", scriptData);
      return false;
    } 
  }
  
}
