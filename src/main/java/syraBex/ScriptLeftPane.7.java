package syraBex;
import com.cavisson.netstorm.gui.java.client.common.ScriptConfig;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Vector;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

import net.infonode.docking.View;
import net.infonode.docking.util.DockingUtil;

import pac1.Bean.Config;
import pac1.Bean.ScriptConstants;
import pac1.Bean.ScriptFlowData;
import pac1.Bean.ScriptNode;

import pacRunlogic.RunLogic;

import pacServletClient.ServletReport;

/**
 * Left-pane tree controller for scripts. It opens runlogic views in pooled docking tabs and
 * reloads the tree for normal and diff modes.
 */
public class ScriptLeftPane implements MouseListener, ActionListener, ScriptConstants
{
  private String className = "ScriptLeftPane";
  private JTree tree;
  private ScriptConfig scriptConfig;
  private ScriptLog scriptLog;
  private ScriptMain scriptMain;
  private ArrayList diffProjSubScriptArr;
  private ServletReport servletReport;
  private boolean isOldTestRun;
  
  private boolean isForDiff;
  private boolean verticalViewFlag;
  
  public JPanel runlogicPanel;

  private RunLogic runLogic;

  public void eventViewRunLogic() 
  {
    eventViewRunLogic(null);
  }  
  
  /**
   * Loads and opens a runlogic on a background thread. A null nodeNames means the current tree
   * selection is used, and an already open runlogic is only brought to focus.
   */
  public void eventViewRunLogic(Vector nodeNames)
  {
    scriptLog.debugLog(className, "eventViewRunLogic", "", "", " Method called.");
    
    scriptMain.scriptToolBar.btnRunLogic.setEnabled(true);
    
    new Thread()
    {
       @Override
      public void run()
      {
        scriptLog.debugLog(className,"eventViewRunLogic ", "", "","View runlogic method started. Start time = " + System.currentTimeMillis());
        long startTimeBeforeInit = System.currentTimeMillis();
        long endTime = 0;        
        
        //If nodeNames is null, take the selected node names from the tree
        Vector selectedNodeNames = (nodeNames == null)? getSelectedNodeName(true) : nodeNames;
        
        // No usable selection: nothing is opened.
        if(selectedNodeNames == null) //If null vector is found, then return
        {
          //Enable the run logic button
          scriptMain.scriptToolBar.btnRunLogic.setEnabled(true);
          return;
        }
        String projName = "", subProjName = "", scriptName = "", workProfileName = "", runlogicName = "runlogic";

        // test run mode
        if(scriptConfig.getValue("openFor").startsWith("TR"))
        {
          // Test-run node layout: index 1 is the project, 2 the sub project and 3 the script. A
          // path longer than five entries has the runlogic name at index 5.
          projName = selectedNodeNames.get(1).toString();
          subProjName = selectedNodeNames.get(2).toString();
          scriptName = selectedNodeNames.get(3).toString();
          
          if(selectedNodeNames.size() > 5)//More than five node names means a runlogic node was selected, so get its name
          {
            runlogicName = selectedNodeNames.get(5).toString();
          }
        }
        else
        {
          // Workspace layout: index 1 is the work profile, 2 the project, 3 the sub project and 4
          // the script. Exactly seven entries means index 6 holds the runlogic name.
          projName = selectedNodeNames.get(2).toString();
          subProjName = selectedNodeNames.get(3).toString();
          scriptName = selectedNodeNames.get(4).toString();
          
          workProfileName = selectedNodeNames.get(1).toString();
          
          if(selectedNodeNames.size() == 7)//Seven node names means a runlogic node was selected, so get its name
          {
            runlogicName = selectedNodeNames.get(6).toString();
          }
        }
          
          //If this runlogic is already open, focus its tab
          String openScriptKey = workProfileName + "/" + projName + "/" + subProjName + "/" + scriptName + "/" + runlogicName ;
          // The key format "profile/project/subproject/script/runlogic", for example
          // "wp/p1/sp1/s1/runlogic", must match the key stored by openRunlogicinRightPane, or an
          // already open runlogic gets a second tab.
          if(scriptMain.getViewObjBasedOnProjSubProj.containsKey(openScriptKey))
          {    
            View viewObject = (View)scriptMain.getViewObjBasedOnProjSubProj.get(openScriptKey);
            int tabNo = scriptMain.scriptDockingWindow.newTabListHashMap.get(viewObject);
            ScriptTabData openptTabData = (ScriptTabData)scriptMain.scriptDockingWindow.tabListHashMap.get(tabNo);   
            
            viewObject.restoreFocus();     
            scriptMain.scriptToolBar.btnRunLogic.setEnabled(true);
            
            //Get tree selection path from tab data
            getTree().setSelectionPath(openptTabData.getTreeSelectionPath());    
            getTree().scrollPathToVisible(openptTabData.getTreeSelectionPath());
            
            return;
          }
        
        // Each opened runlogic gets its own right pane and RunLogic, which are kept in the tab
        // data.
        ScriptRightPane scriptRightPaneObj = new ScriptRightPane(scriptLog, scriptMain.scriptUtils, scriptMain);
        try
        {
          //Use the runlogic name when node names were passed in or the selected node's parent is 'runlogic'
          if((nodeNames != null) || ((ScriptNode)((ScriptNode)tree.getLastSelectedPathComponent()).getParent()).getName().equals("runlogic"))
          {
            scriptRightPaneObj.runLogic = new RunLogic(scriptMain, runlogicName);
          }
          else
          {
            scriptRightPaneObj.runLogic = new RunLogic(scriptMain);
          }
        }
        catch(Exception e)
        {
          scriptRightPaneObj.runLogic = new RunLogic(scriptMain);
        }
                
        // A freshly loaded runlogic starts as unmodified.
        scriptRightPaneObj.runLogic.setModifiedFlag(false);
        
        int runlogicIndex = 0;

        Vector paramList = new Vector(); 
        // Index 0 is the prompt entry, and real parameters are appended after it. In test-run mode
        // no parameters are added, so only the prompt remains.
        paramList.add(0, "Select parameter from list");

          ScriptFlowData scriptFlowUtils;
          try
          {
            scriptFlowUtils = new ScriptFlowData();
           
            StringBuffer error = new StringBuffer();  
            
            if(scriptConfig.getValue("openFor").startsWith("TR"))
            {
              scriptMain.progressBar.setLabelMsg("Fetching file - " + scriptName + "/" + "runlogic");
              scriptMain.progressBar.setVisible(true);
              
              boolean isAllDir = true;
             
              Config.addConfigParam("openFor", scriptConfig.getValue("openFor"));
              String path = "";
              // 1 means test run is in project/subproject mode
              if(scriptMain.scriptConfig.getValue("isTestRunInProjSubProjMode").equals("1"))
              {
                // Newer test runs keep an extra "scripts" level under the sub project. With
                // openFor "TR5", the path is "TR5/scripts/p1/sp1/scripts/s1/", while an old run
                // gives "TR5/scripts/p1/sp1/s1/".
                path = ((!isOldTestRun()) ? (scriptConfig.getValue("openFor") + "/scripts/" + projName + "/" + subProjName + "/scripts/" + scriptName + "/") :
                       (scriptConfig.getValue("openFor") + "/scripts/" + projName + "/" + subProjName + "/" + scriptName + "/"));
              }
              else
                path = scriptConfig.getValue("openFor") + "/scripts/" + scriptName + "/";

              scriptFlowUtils = servletReport.getScriptFlowUtils(scriptMain.urlCodeBase, "../NetstormServlet",scriptMain.getWorkspaceWithProfilePath(workProfileName), path, isAllDir, error);              
            }
            else if((getOpenWorkSpaceProfileName() == null) && (getOpenProjName() == null) 
                 && (getOpenSubProjName() == null) && (getOpenScriptName() == null))
            {              
              setOpenProjName(projName);
              setOpenScriptName(scriptName);
              setOpenSubProjName(subProjName);
              setOpenWorkSpaceProfileName(workProfileName);
              
              //flow parser data
              scriptFlowUtils = servletReport.getScriptFlowUtils(scriptMain.urlCodeBase, "../NetstormServlet",scriptMain.getWorkspaceWithProfilePath(workProfileName), projName, subProjName, scriptName,"","","", error,true);              

              long startTimeParamPane = System.currentTimeMillis();

              //set param map for project, sub project and script so that its parameters are available in the runlogic
              scriptMain.scriptRightPane.setParamMapSelection(projName, subProjName, scriptName, scriptFlowUtils);              
    
              long endTime1 = System.currentTimeMillis();
              scriptLog.debugLog(className, "eventViewRunlogic ", "", "","The setparam selection start time = " + startTimeParamPane +  " End time = " + endTime1 + " Total time = " + (endTime1 - startTimeParamPane));

              paramList.addAll(scriptMain.scriptRightPane.getParamListRunlogic());
            }
            else if((getOpenWorkSpaceProfileName().equals(workProfileName)) && (getOpenProjName().equals(projName)) 
                 && (getOpenSubProjName().equals(subProjName)) && (getOpenScriptName().equals(scriptName)))
            {
                scriptLog.debugLog(className,"eventViewRunlogic ", "", "","Fetching the parameter list started3. Start time = " + System.currentTimeMillis());
  
                scriptFlowUtils = servletReport.getScriptFlowUtils(scriptMain.urlCodeBase, "../NetstormServlet",scriptMain.getWorkspaceWithProfilePath(workProfileName), getOpenProjName(), getOpenSubProjName(), getOpenScriptName(),"","","", error,true);               

                scriptMain.scriptRightPane.setParamMapForRunLogic(getOpenProjName() + "/" + getOpenSubProjName() + "/" + getOpenScriptName() + "/runlogic", scriptFlowUtils);                     

                scriptLog.debugLog(className,"eventViewRunlogic ", "", "","Fetching the parameter list ended. End time = " + System.currentTimeMillis());

                paramList.addAll(scriptMain.scriptRightPane.getParamListRunlogic());
                
                scriptMain.setScriptFlowData( scriptFlowUtils );
            }
            else
            {
              scriptLog.debugLog(className,"eventViewRunlogic ", "", "","Fetching the parameter list started2. Start time = " + System.currentTimeMillis());
              //flow parser data
              scriptFlowUtils = servletReport.getScriptFlowUtils(scriptMain.urlCodeBase, "../NetstormServlet",scriptMain.getWorkspaceWithProfilePath(workProfileName), projName, subProjName, scriptName,"","","", error,true);              

              //set param map for project, sub project and script so that its parameters are available in the runlogic
              scriptMain.scriptRightPane.setParamMapSelection(projName, subProjName, scriptName, scriptFlowUtils);              
             
              scriptLog.debugLog(className,"eventViewRunlogic ", "", "","Fetching the parameter list ended. End time = " + System.currentTimeMillis());

              paramList.addAll(scriptMain.scriptRightPane.getParamListRunlogic());
            }
            scriptFlowUtils.setParamList(paramList);
            
            // LEGACY scripts outside test-run mode need their page names. An empty page list stops
            // the open with an error dialog.
            if (scriptFlowUtils.getScriptType().equalsIgnoreCase("LEGACY") && (!scriptConfig.getValue("openFor").startsWith("TR")))
            {
              Vector allPageNames = scriptMain.scriptUtils.getPageNames(projName, subProjName, scriptName,scriptMain.userName);
              scriptFlowUtils.setAllPageNames(allPageNames);
              if(allPageNames.size() <= 0)
              {
                scriptLog.errorLog(className, "eventRunLogic", "", "","Page(s) not found for script '" + projName + "/" + subProjName + "/" + scriptName + "'.");
                JOptionPane.showMessageDialog(null, "Page name not found for script - " + projName + "/" + subProjName + "/" + scriptName, "ERROR", JOptionPane.ERROR_MESSAGE);
                return;
              }
            }  
             
            // These values are published to the static Config before init is called.
            Config.addConfigParam("debugFlag", scriptConfig.getValue("debugFlag"));
            Config.addConfigParam("userName", scriptMain.userName);
            Config.addConfigParam("groupName", scriptMain.groupName);
            Config.addConfigParam("controllerSpecificInformation", scriptMain.controllerSpecificInformation);
            Config.addConfigParam("userType", scriptMain.userType);
                        
            //Init the Run Logic panel
            long endTimeBeforeInit = System.currentTimeMillis();
            scriptLog.debugLog(className,"eventViewRunLogic ", "", "","Total time taken before init = " + startTimeBeforeInit +  " End time =" + endTimeBeforeInit + " Total time = " + (endTimeBeforeInit - startTimeBeforeInit));
            // When init returns false, the progress bar is hidden, the button is re-enabled and no
            // tab is opened.
            if(scriptRightPaneObj.runLogic.init(scriptMain.urlCodeBase, scriptMain.progressBar, scriptFlowUtils) == false)
            {
              scriptMain.progressBar.setVisible(false);
              scriptMain.scriptToolBar.btnRunLogic.setEnabled(true);
              return;
            }
             
            endTime = System.currentTimeMillis();  
             
            //Run Logic Panel
            runlogicPanel = scriptRightPaneObj.runLogic.getRunlogicPanel();
            
            long t1 = System.currentTimeMillis();
            // openRunlogicinRightPane reads the runlogicPanel field rather than a parameter, so
            // the field must be assigned before this call.
            openRunlogicinRightPane(workProfileName, projName, subProjName, scriptName, runlogicName, scriptRightPaneObj);
              
            long t2 = System.currentTimeMillis();
            System.out.println("Runlogic opening time = " + (t2-t1) + " milliseconds");
            scriptLog.debugLog(className,"eventViewRunLogic ", "", "","Open runlogic in right pane time  =  " + (t2 - t1));    
          }
          catch(Exception ex)
          {
            scriptLog.stackTraceLog(className, "eventRunLogic", "", "","Exception in calling init method", ex);
            JOptionPane.showMessageDialog(null, "Run logic for this script can not be shown.", "ERROR", JOptionPane.ERROR_MESSAGE);
            
            //Enable the run logic button
            scriptMain.scriptToolBar.btnRunLogic.setEnabled(true);
            return;
          }
          scriptMain.progressBar.setVisible(false);
          
          long endTimeAfterInit = System.currentTimeMillis();
          scriptLog.debugLog(className,"eventViewRunLogic ", "", "","Total time taken after init = " + endTime +  " End time =" + endTimeAfterInit + " Total time = " + (endTimeAfterInit - endTime));
          scriptLog.debugLog(className,"eventViewRunLogic ", "", "","The start time for open = " + startTimeBeforeInit + " End time =" + endTimeAfterInit + " Total time = " + (endTimeAfterInit - startTimeBeforeInit));
      }
    }.start();
  }
  
  /**
   * Claims a free pooled tab, puts runlogicPanel into it, selects the matching tree node and
   * records the tab under the five-part key.
   */
  private void openRunlogicinRightPane(String workProfileName, String projName, String subProjName, String scriptName,String runlogicName, ScriptRightPane scriptRightPaneObj)
  {
    try
    {
      // At most 50 tabs can be busy at once. The first free tab moves from the free list to the
      // busy list. If the free list is empty, get(0) throws and the exception is only logged.
      if(scriptMain.busyTabPoolList.size() < 50)
      {
         //Get first free tab from pool list
        int tabNo = scriptMain.freeTabPoolList.get(0);
        
        //Add into busy list
        scriptMain.busyTabPoolList.add(scriptMain.freeTabPoolList.get(0));
        
        //Remove from free list
        scriptMain.freeTabPoolList.remove(0);
            
        //Get tab data from tablist
        ScriptTabData openptTabData = (ScriptTabData)scriptMain.scriptDockingWindow.tabListHashMap.get(tabNo);
            
        //Get view object 
        View viewObject = openptTabData.getViewObject();
        
        //Set the run logic panel into the view
        viewObject.setComponent(runlogicPanel);
     
        getTree().setScrollsOnExpand(true);
        
        //Get tree node based on profile, project, sub project and script name
        ScriptNode workProfileNode = getNodeByName((ScriptNode)getTreeModel().getRoot(), workProfileName);
        ScriptNode pngNode = getNodeByName(workProfileNode, projName);
        ScriptNode psnNode = getNodeByName(pngNode, subProjName);
        ScriptNode scriptNode = getNodeByName(psnNode, scriptName);
        ScriptNode selectedScriptNode = getNodeByName(scriptNode, runlogicName);
        
        // node type 13: take the last child of the script node with the runlogic name
        if(selectedScriptNode.getType() == 13) 
        {
          for(int i = scriptNode.getChildCount()-1; i >= 0; i--) 
          {      
            if(scriptNode.getChildAt(i).toString().equals(runlogicName)) 
            {
              selectedScriptNode = (ScriptNode)scriptNode.getChildAt(i);
              break;
            }
          }
        }
        else
        {
          // The slashes are stripped, so the lookup is for the "runlogic" folder under the script
          // node, and then for the named runlogic inside it.
          String scriptName1 = "/" + "runlogic" + "/";    
          ScriptNode runLogicFolderNode = getNodeByName(scriptNode, scriptName1.replace("/", ""));
          
          ScriptNode runLogicNode = getNodeByName(runLogicFolderNode, runlogicName);
          selectedScriptNode = runLogicNode;
        }
        
        // This selection path is stored in the tab data, so focusing the tab later reselects the
        // same node.
        TreePath treeSelectionPath = new TreePath(getTreeModel().getPathToRoot(selectedScriptNode));
        
        //Cause tree to update its selection path node
        getTree().setSelectionPath(treeSelectionPath);       
        getTree().scrollPathToVisible(treeSelectionPath);           

        //Set tree selection path in tab data
        openptTabData.setTreeSelectionPath(treeSelectionPath);
        
        //Set other mapping data also in tab data
        openptTabData.setWorkProfileName(workProfileName);
        openptTabData.setProjectName(projName);
        openptTabData.setSubProjectName(subProjName);
        openptTabData.setScriptName(scriptName);
        openptTabData.setOpenFileType(5);
        
        //Set right pane object into tab data
        openptTabData.setScriptRightPaneObj(scriptRightPaneObj);
    
        //Put view Object based on project sub project
        scriptMain.getViewObjBasedOnProjSubProj.put(workProfileName + "/" + projName + "/" + subProjName + "/" + scriptName + "/" + runlogicName, viewObject);
        
        //Put project sub project name based on view Object
        scriptMain.getProjSubprojBasedOnViewObj.put(viewObject, workProfileName + "/" + projName + "/" + subProjName + "/" + scriptName + "/" + runlogicName);
          
        //Rename the title of window
        viewObject.getViewProperties().setTitle(workProfileName + "/" + projName + "/" + subProjName + "/" + scriptName + "/" + runlogicName);
            
        //Add window into root
        DockingUtil.addWindow(viewObject, scriptMain.scriptDockingWindow.rootWindow);
      }
      else
      {
        JOptionPane.showMessageDialog(null, "No more tabbedpane is available for opening the runlogic. Please close one tab and try again.", "ERROR", JOptionPane.ERROR_MESSAGE);
        
      }
    }
    catch(Exception ex)
    {
      scriptLog.stackTraceLog(className,"openRunlogicinRightPane", "", "","Exception-",ex);
    }
  } 

  /**
   * Resets the sync flag, refreshes the profile from the server unless a profile switch is in
   * progress, hides some toolbar buttons and reloads the tree. In diff mode, openFrom gets "_DIFF"
   * for the reload and has it removed afterwards.
   */
  public void eventSyncTree()
  {
    scriptLog.debugLog(className,"eventSyncTree", "", "","the check file save is called from here");
    scriptMain.scriptDockingWindow.flagForSync = false;
    if(!scriptMain.switchProfile)
    {
      String currProfile = scriptMain.getProfileFromServer(); 
      // Git settings are updated only when the server profile differs from the stored one.
      if(!currProfile.equals(ScriptMain.profile))
      {
        ScriptMain.profile = currProfile;
        scriptMain.scriptEventManager.updateGitSettings();    
      }
    }
    if(scriptMain.basicService == null)
      scriptMain.scriptToolBar.btnLogout.setVisible(false);
   
    scriptMain.scriptToolBar.btnHelp.setVisible(false);
    scriptMain.scriptToolBar.coboProfile.setVisible(false);
    scriptMain.scriptToolBar.profileDropDown();
       
    // this is for normal
    if(!isForDiff())
    {
     
      scriptMain.setEditorPanelIntoRightPanel();
      // The tree is not reloaded when opened from the DashBoard.
      if(!getOpenFrom().equals("DashBoard"))
        eventShowAllScripts(false, scriptMain.scriptConfig.getValue("openFor"));
    }
    else
    {
      
      String openForName = getOpenFrom();
      
      String fullFormatOfDiff = openForName + "_DIFF";
      // Only openFrom values starting with User, USER, Version or TR, or containing "/", reload
      // the tree in diff mode. Any other value leaves the tree as it is.
      if(fullFormatOfDiff.startsWith("User") || fullFormatOfDiff.startsWith("USER") ||  fullFormatOfDiff.indexOf("/") != -1 || fullFormatOfDiff.startsWith("Version"))
      {   
        eventShowAllScripts(false, fullFormatOfDiff);
      }
      else if(fullFormatOfDiff.startsWith("TR"))
      {
        eventShowAllScripts(false, fullFormatOfDiff);
      }
      // The "_DIFF" suffix is removed by cutting at the first underscore, so "TR5" is restored
      // from "TR5_DIFF". An openFrom that already contains "_" is cut to the part before it.
      setOpenFrom(fullFormatOfDiff.substring(0, fullFormatOfDiff.indexOf("_")));      
    }
  }
 /**
  * Same flow as eventSyncTree, but it reloads only nodes of the given type. It does no profile or
  * toolbar handling.
  */
 public void eventSyncSelectedNode(int nodeType)
 {
    scriptLog.debugLog(className,"eventSyncSelectedNode", "", "","the check file save is called from here");
    scriptMain.scriptDockingWindow.flagForSync = false;
   
    // this is for normal
    if(!isForDiff())
    {
      if(!getOpenFrom().equals("DashBoard"))
        eventShowSelectedScripts(false, scriptMain.scriptConfig.getValue("openFor"), nodeType);
    }
    else
    {
      
      String openForName = getOpenFrom();
      
      String fullFormatOfDiff = openForName + "_DIFF";
      if(fullFormatOfDiff.startsWith("User") || fullFormatOfDiff.startsWith("USER") ||  fullFormatOfDiff.indexOf("/") != -1 || fullFormatOfDiff.startsWith("Version"))
      {   
        eventShowSelectedScripts(false, fullFormatOfDiff, nodeType);
      }
      else if(fullFormatOfDiff.startsWith("TR"))
      {
        eventShowSelectedScripts(false, fullFormatOfDiff, nodeType);
      }
      setOpenFrom(fullFormatOfDiff.substring(0, fullFormatOfDiff.indexOf("_")));      
    }
  }
  public void eventShowAllScripts(boolean isForNetstorm, String openFor)
  {
    reloadTree(isForNetstorm, openFor);
  }
  
  public void eventShowSelectedScripts(boolean isForNetstorm, String openFor, int syncNodeType)
  {
    reloadTreeForSelectedNode(isForNetstorm, openFor, syncNodeType);
  }

  public boolean isForDiff()
  {
    return isForDiff;
  }
  
  public void setForDiff(boolean isForDiff)
  {
    this.isForDiff = isForDiff;
  }
  
  public void setVerticalViewFlag(boolean verticalViewFlag)
  {
    this.verticalViewFlag = verticalViewFlag;
  }
  
  public boolean getVerticalViewFlag()
  {
    return verticalViewFlag;
  }

  /**
   * Returns the string form of each path, in the same order as the array.
   */
  private ArrayList getProjSubScriptFromTree(TreePath[] treePathObj)
  {
    ArrayList projSubScriptArr = new ArrayList();
    String projSubScriptName = "";
    for(int i = 0; i < treePathObj.length; i++)
    {
      projSubScriptName = treePathObj[i].toString();
      projSubScriptArr.add(treePathObj[i].toString());
    }
    return projSubScriptArr;
  }
  
  /**
   * The order is required: eventSyncTree reads isForDiff() and getOpenFrom(), so both must be set
   * before it runs, and the diff panel is placed after the tree reload.
   */
  public void setScriptDiffNodeAndPanel(ArrayList diffProjSubScript, String openForName)
  {
    setForDiff(true);
    setDiffProjSubScriptArr(diffProjSubScript);
    scriptMain.scriptConfig.addConfigParam("openForDiff", "true");
    scriptMain.enableDisableAsPerPermission(false, false, -2);
    setOpenFrom(openForName);
    eventSyncTree();
    removeAndSetDiffPanel(diffProjSubScript);
  }
  
  private ArrayList getDiffProjSubScriptArr()
  {
    return diffProjSubScriptArr;
  }
  
  private void setDiffProjSubScriptArr(ArrayList diffProjSubScriptArr)
  {
    this.diffProjSubScriptArr = diffProjSubScriptArr;
  }

}
