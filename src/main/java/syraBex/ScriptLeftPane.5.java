package syraBex;

import com.cavisson.netstorm.gui.java.client.common.CustomOptionPane;
import com.cavisson.netstorm.gui.java.client.common.ScriptConfig;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.SwingWorker;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import net.infonode.docking.View;

import pac1.Bean.Config;
import pac1.Bean.ScriptConstants;
import pac1.Bean.ScriptFlowData;
import pac1.Bean.ScriptNode;

import pacRunlogic.RunLogic;

import pacServletClient.ServletReport;

public class ScriptLeftPane implements MouseListener,ActionListener, ScriptConstants{

    private String className = "ScriptLeftPane";
    private JTree tree;
    private ScriptConfig scriptConfig;
    private ScriptLog scriptLog ;
    private ScriptMain scriptMain;
    private int openFileType = -2;
    private ServletReport servletReport;
    public boolean chkMouseClick = false;

    public HashMap trScriptPathHashMap = null;


    //Used in DiffTool
    private boolean isForDiff;

    private TreePath tempTreePath;

  //Migrates the runlogic of the given script in the background.
  public void migrateScript(final ScriptNode scriptNode, final String profileName,final String projectName, final String subProject, final String scriptName) {
    final String scriptPath = scriptMain.getRealtivePathToScript(profileName, projectName, subProject, scriptName);

    final SwingWorker<Boolean, Void> worker = new SwingWorker<Boolean, Void>() {

      protected Boolean doInBackground() throws Exception {
        boolean isSWFIgnored = false;
        

        try {           
          scriptMain.progressBar.setLabelMsg("Script Migration is in progress. Please Wait ...!");
          scriptMain.progressBar.setVisible(true);
          
      String nsAction = "find";
      // The path is quoted so spaces or quotes in it reach find as one argument. The sed
      // expression then rewrites, in place, each "package com.cavisson.scripts." prefix in the
      // script's .java files to a bare "package ".
      String findMigrationCmd = quoteShellArg("/home/appuser/"+ scriptMain.scriptConfig.getValue("controllerInfo")+"/"+scriptPath) + " -type f -name '*.java' -exec sed -i -r 's/package com.cavisson.scripts./package /g' {} \\;";
      servletReport.runCmd(scriptMain.urlCodeBase, "../NetstormServlet", nsAction, findMigrationCmd, "", 1, scriptMain.userName, null, new StringBuffer());
          
        StringBuffer filter = new StringBuffer();
          ScriptFlowData scriptFlowUtils = servletReport.getScriptFlowUtils(scriptMain.urlCodeBase,"../NetstormServlet",scriptMain.getWorkspaceWithProfilePath(profileName), projectName, subProject, scriptName, "", "", "", filter,true);   
          // The expected file is runlogic.c for C scripts and runlogic.java for every other script
          // type.
          boolean flag = servletReport.isFileAvailOnServer(scriptMain.urlCodeBase, "../NetstormServlet", scriptPath + "/runlogic/runlogic."+ (scriptFlowUtils.getScriptType().equalsIgnoreCase("C") ? "c" : "java"), isSWFIgnored, new StringBuffer());
    Config.addConfigParam("debugFlag", scriptConfig.getValue("debugFlag"));
    Config.addConfigParam("userName", scriptMain.userName);
    Config.addConfigParam("groupName", scriptMain.groupName);
    Config.addConfigParam("controllerSpecificInformation", scriptMain.controllerSpecificInformation);
    Config.addConfigParam("userType", scriptMain.userType);
    RunLogic runlogicInstant = new RunLogic(scriptMain);
    runlogicInstant.init(scriptMain.urlCodeBase,scriptMain.progressBar, scriptFlowUtils);
    if(!flag){
      // A missing runlogic is copied first. If the copy fails, the worker returns false and done()
      // reports an error.
      if(!runlogicInstant.getRlAction().copyRunlogic("runlogic")){
        return false;
      }
    } 
   // The result of setting the default runlogic is also the worker's result. Old runlogic files
   // and the old tree node are removed only when it returns true.
   isSWFIgnored  = runlogicInstant.getRlAction().setDefaultRunlogic("runlogic", scriptPath);
   if(isSWFIgnored){
     //Delete the old runlogic files
    runlogicInstant.getRlAction().deleteRlFles(runlogicInstant.getCurrentRunlogicName(),"/");
     
    //Removal of old Runlogic Node from ScriptNode (type 13)
   int n = scriptNode.getChildCount();
   // Only the first type 13 child is removed. The loop stops right after remove(), so the index
   // shift it causes never matters.
   for (int i = 0; i < n; i++)
   {
     if (((ScriptNode)scriptNode.getChildAt(i)).getType() == 13)
     {
         scriptNode.remove(i);
         break;
     }
   }
  }

    // "/runlogic/" with its slashes stripped is just "runlogic".
    ScriptNode runlogicNode = runlogicInstant.scriptMain.scriptLeftPane.getNodeByName(scriptNode, "/runlogic/".replace("/", ""));
    // A type 13 node or the script node itself means there is no runlogic directory under the
    // script. A directory node (type 0) named runlogic is then created to hold the new file node.
    if((runlogicNode.getType() == 13)||(runlogicNode == scriptNode)){      
     ScriptNode tempScriptNode = new ScriptNode("/runlogic/".replace("/", ""));
     tempScriptNode.setType(0);
     tempScriptNode.setCanWrite(true);                       
     tempScriptNode.setCanDelete(true);
     tempScriptNode.setCanRead(true);
     scriptNode.add(tempScriptNode);
     runlogicNode = tempScriptNode;    
    }
    // The runlogic file node (type 13) goes under the runlogic directory node before the script's
    // default runlogic is recorded.
    ScriptNode fileScriptNode = new ScriptNode("runlogic");
    fileScriptNode.setType(13);
    fileScriptNode.setCanWrite(true);                       
    fileScriptNode.setCanDelete(true);
    fileScriptNode.setCanRead(true); 
    runlogicNode.add(fileScriptNode);
    setDefaultRlForScript(scriptNode);

    scriptMain.progressBar.setVisible(false);
    } catch (Exception ex) {
    ex.printStackTrace();
    }
        return isSWFIgnored;
      }

      protected void done() {
        try {
          // get() rethrows failures from doInBackground into the catch below. Every path hides the
          // progress bar.
          boolean flag = get();
          if (flag == true) {
            showInfoMessage("Script migration completed");
            scriptMain.progressBar.setVisible(false);       
          } else {
            scriptMain.progressBar.setVisible(false); 
            showErrorMessage("Error while migrating script runlogic.");
          }
        } catch (Exception e) {
          scriptMain.progressBar.setVisible(false); 
          showErrorMessage("Error while migrating script runlogic.");
          e.printStackTrace();
        }
      }
    };
    worker.execute();
  }
  /**
   * Runs a runlogic toolbar operation (DELETE, DEFAULT, RENAME or COPY) for a script. Any other
   * operationStr returns false.
   */
  public boolean performAdvanceOperationRunlogic(String Key, String operationStr, String profileName, String projectName, String subProject, String scriptName, String runlogicScriptName){
    RunLogic runlogicInstant;
     // If the script already has an open tab, that tab is focused and its tree path selected, then
     // the button on its runlogic panel is clicked. An unknown operation returns false only after
     // this focusing.
     if(scriptMain.getViewObjBasedOnProjSubProj.containsKey(Key)){
      View currentOpenView = (View) scriptMain.getViewObjBasedOnProjSubProj.get(Key);
      int tabNo = (Integer)scriptMain.scriptDockingWindow.newTabListHashMap.get(currentOpenView);
      ScriptTabData scriptTabData = (ScriptTabData) scriptMain.scriptDockingWindow.tabListHashMap.get(tabNo);
      currentOpenView.restoreFocus();
    //access runlogic panel    
   scriptMain.scriptToolBar.btnRunLogic.setEnabled(true);    
   getTree().setSelectionPath(scriptTabData.getTreeSelectionPath());
   getTree().scrollPathToVisible(scriptTabData.getTreeSelectionPath());
   if(operationStr.equals("DELETE")){
    scriptTabData.getScriptRightPaneObj().runLogic.rlToolBar.deleteRunlogicBtn.doClick();
   }else if(operationStr.equals("DEFAULT")){  
    scriptTabData.getScriptRightPaneObj().runLogic.rlToolBar.setDefaultRunlogicBtn.doClick();
   }else if(operationStr.equals("RENAME")){  
    scriptTabData.getScriptRightPaneObj().runLogic.rlToolBar.renameRunlogicBtn.doClick();
   }else if(operationStr.equals("COPY")){  
    scriptTabData.getScriptRightPaneObj().runLogic.rlToolBar.copyRunlogicBtn.doClick();
   }else {
    return false;
   }
   return true;
  }else {
     StringBuffer filter = new StringBuffer();    
     ScriptFlowData scriptFlowUtils = servletReport.getScriptFlowUtils(scriptMain.urlCodeBase,"../NetstormServlet",scriptMain.getWorkspaceWithProfilePath(profileName), projectName, subProject, scriptName, "", "", "", filter,true);   
    Config.addConfigParam("debugFlag", scriptConfig.getValue("debugFlag"));
    Config.addConfigParam("userName", scriptMain.userName);
    Config.addConfigParam("groupName", scriptMain.groupName);
    Config.addConfigParam("controllerSpecificInformation", scriptMain.controllerSpecificInformation);
    Config.addConfigParam("userType", scriptMain.userType);
    runlogicInstant = new RunLogic(scriptMain,runlogicScriptName);
    
    String scriptPath = scriptMain.getRealtivePathToScript(profileName, projectName, subProject, scriptName);
    String defaultScriptPath=getDefaultRlForScript(scriptPath);
    
    // DELETE skips init. The flow data and progress bar are set directly before deleting.
    if(operationStr.equals("DELETE")){
     runlogicInstant.setScriptFlowData(scriptFlowUtils);
     runlogicInstant.setProgressBar(scriptMain.progressBar);
     runlogicInstant.getRlAction().deleteRunlogic(runlogicScriptName);
     return true;
    }else{
    //No default runlogic means the script still uses the old runlogic
    runlogicInstant.getRlAction().setOldRunlogic(defaultScriptPath.isEmpty());
    runlogicInstant.init(scriptMain.urlCodeBase, scriptMain.progressBar, scriptFlowUtils);    
    
   
   if(operationStr.equals("DEFAULT")){  
    runlogicInstant.rlToolBar.setDefaultRunlogicBtn.doClick();
   }else if(operationStr.equals("RENAME")){  
    runlogicInstant.rlToolBar.renameRunlogicBtn.doClick();
   }else if(operationStr.equals("COPY")){  
    runlogicInstant.rlToolBar.copyRunlogicBtn.doClick();
   }else {
    return false;
   }
   return true;
 }
 }
 }

  //Wraps a value in single quotes so the shell passes it as one literal argument.
  private static String quoteShellArg(String value) {
    // Each embedded quote becomes '\'' (close, escaped quote, reopen), so a'b becomes 'a'\''b'. A
    // null value throws.
    return "'" + value.replace("'", "'\\''") + "'";
  }

  public void showErrorMessage(String msg) {
    CustomOptionPane.showMessageDialog(null, msg, "ERROR", JOptionPane.ERROR_MESSAGE);
  }
  
  public void showInfoMessage(String msg) {
    CustomOptionPane.showMessageDialog(null, msg, "INFO", JOptionPane.INFORMATION_MESSAGE);
    
  }
  
  private void highlightOpenedTab(MouseEvent click)
  {
    scriptLog.debugLog(className , "highlightOpenedTab " , "", "", "Method called.");
    ScriptNode node = null;
    ScriptNode tempScriptNode = null;
    
    String newScriptType = "";
    int operationType = 1;
    // openFileType is set to 2 even when the click hits no node.
    openFileType = 2;
    
    TreePath treePath = tree.getPathForLocation(click.getX(), click.getY());
    if(treePath == null)
      return;
    
    ScriptNode scriptNode = (ScriptNode)treePath.getLastPathComponent();
    //Directory nodes (type 0) are ignored
    if(scriptNode.getType() == 0)
      return;

    String scriptName = scriptNode.getName();

    // The four ancestors, nearest first, are read as currentProjectName, currentSubProject,
    // currentProject and currentWorkSpace. This needs the clicked node to sit at least four levels
    // below the root.
    String currentProjectName = scriptNode.getParent().toString();
    String currentSubProject = ((ScriptNode)scriptNode.getParent().getParent()).toString();
    String currentProject = ((ScriptNode)scriptNode.getParent().getParent().getParent()).toString();
    String currentWorkSpace = ((ScriptNode)scriptNode.getParent().getParent().getParent().getParent()).toString();

    String scriptShortName = currentProject + "/" + currentSubProject + "/" + currentProjectName + "/" + scriptName;
    
    // The key is workspace/project/subproject/currentProjectName/script. focusPrevOpenedTab looks
    // up the view with the same order, so both must change together.
    if(scriptMain.getViewObjBasedOnProjSubProj.containsKey(currentWorkSpace + "/" + currentProject + "/" + currentSubProject + "/" + currentProjectName + "/" + scriptName)) // script tab is already opened so focus that tab.
    {
      scriptLog.debugLog(className , "highlightOpenedTab " , "", "", currentProject + "/" + currentSubProject + "/" + currentProjectName + "/" + scriptName + " is already opened so focus the tab.");
      focusPrevOpenedTab(currentWorkSpace, currentProject, currentSubProject, currentProjectName, scriptName);
    }
    else  // script tab is not opened now ready for opening new tab
    {
      //Restricted user while in debugging mode
      if(scriptMain.isTestInDebugMode && click.getClickCount() == 2)
      {
        JOptionPane.showMessageDialog(null, "Cannot open file. Test is running in debug mode.", "Script Manager ", JOptionPane.INFORMATION_MESSAGE); 
        return;
      }
    }
  }

  /**
   * The view must already be in getViewObjBasedOnProjSubProj under the same five-part key. The
   * setters record which file is now open.
   */
  public void focusPrevOpenedTab(String workSpaceProfileName, String projectName, String subProjectName,String scriptName, String fileName){
    scriptLog.debugLog(className , "focusPrevOpenedTab " , "", "" , "ProjectName = " + projectName + " SubProjName = " + subProjectName + " ScriptName = " + scriptName + " FileName = " + fileName);
  
    View currentOpenView = (View) scriptMain.getViewObjBasedOnProjSubProj.get(workSpaceProfileName + "/" + projectName + "/" + subProjectName + "/" + scriptName + "/" + fileName);

    setOpenFileName(fileName);
    setOpenProjName(projectName);
    setOpenSubProjName(subProjectName);
    setOpenScriptName(scriptName);
    setOpenWorkSpaceProfileName(workSpaceProfileName);

    int tabNo = (Integer)scriptMain.scriptDockingWindow.newTabListHashMap.get(currentOpenView);

    ScriptTabData scriptTabData = (ScriptTabData) scriptMain.scriptDockingWindow.tabListHashMap.get(tabNo);

    int scriptNodeType = getType(fileName);

    scriptMain.scriptDockingWindow.rootWindow.setFocusedView(currentOpenView);
    // Permissions are reapplied only outside debug mode. The tab's lock state is passed for both
    // lock arguments.
    if(!scriptMain.isTestInDebugMode) {
        scriptMain.enableDisableAsPerPermission(scriptTabData.getScriptRightPaneObj().isLocked, scriptTabData.getScriptRightPaneObj().isLocked, scriptNodeType);
    }
    currentOpenView.restoreFocus();
    
    scriptLog.debugLog(className , "focusPrevOpenedTab " , "", "" , "The corresponding tab is focussed.");
  }
  
  //Function to get script name .
  public String getScriptNameOnClick(String mainScriptClick)
  {
    // Expects at least three comma-separated fields and returns the third, trimmed. For example,
    // "a, b, c.java" gives "c.java".
    String fileName[] = mainScriptClick.split(",");
    scriptLog.debugLog(className , "getScriptNameOnClick", "", "" , "Script Name = " + fileName[2].trim());
    return fileName[2].trim();
  }
  
 
  //Function : To return Filtered and Unique Arraylist.
  private ArrayList filterdProjSubArr(ArrayList ProJSubScript){
    scriptLog.debugLog(className , "filterdProjSubArr" ,"", "", "ProJSubScript = " + ProJSubScript );
    ArrayList filterArr = filterTrScript(ProJSubScript);//Filter Array for same project and Sub-Project
    scriptLog.debugLog(className , "filterdProjSubArr" ,"", "", "Filter Array  = " + filterArr);
    ArrayList modifyArr = new ArrayList();
    for(int i = 0 ; i< filterArr.size();i++){
      // Each filtered entry must have at least three slash-separated parts.
      String projSubPro[] = filterArr.get(i).toString().split("/");
      modifyArr.add(projSubPro[0] + "/" + getTrScriptName() + "/"+ projSubPro[2]) ;
    }
    scriptLog.debugLog(className , "filterdProjSubArr" ,"", "", "modifyArr Array  = " + modifyArr);
    // The filtered list is returned; modifyArr only appears in the log.
    return filterArr ;
  }
  
  private void setDiffInRightPane()
  {
    try
    {   
        TreePath[] path = null;
        
        path = tree.getSelectionPaths();
        
        // Nothing happens without a selection or when the first selected path has three or fewer
        // nodes.
        if(path == null || path[0].getPathCount() <= 3)
          return;
       
        String openNodeName = path[0].getLastPathComponent().toString().trim();
        scriptLog.debugLog(className, "setDiffInRightPane", "", "", "select Node Name: " + path[0].toString());
        
        ArrayList modifyArray = new ArrayList();

        chkMouseClick = true;
        if(getOpenFrom().equals("DashBoard")){
            
            
            ScriptNode selectedNode = (ScriptNode)path[0].getLastPathComponent();
            ScriptNode parentNode = null;
            ScriptNode subProjParentNode = null;
            ScriptNode projParentNode = null;
            ScriptNode category = null;
            ScriptNode clientInfo = null;
            ScriptNode clientNode = null;
            ScriptNode rootNode = (ScriptNode)getTree().getModel().getRoot();
            
            // At level 6 the selection is a file inside a folder under the script, so the ancestor
            // chain starts one level higher and newKey keeps the folder name. Otherwise the file
            // sits directly under the script node.
            if(selectedNode.getLevel() == 6){
              parentNode = (ScriptNode)selectedNode.getParent();
              subProjParentNode = (ScriptNode)selectedNode.getParent().getParent();
              projParentNode = (ScriptNode)selectedNode.getParent().getParent().getParent();
              category = (ScriptNode)selectedNode.getParent().getParent().getParent().getParent();
              clientInfo = (ScriptNode)selectedNode.getParent().getParent().getParent().getParent().getParent();
              clientNode = (ScriptNode)selectedNode.getParent().getParent().getParent().getParent().getParent().getParent();
            }else{
               subProjParentNode = (ScriptNode)selectedNode.getParent();
              clientInfo = (ScriptNode)selectedNode.getParent().getParent().getParent().getParent();
              projParentNode = (ScriptNode)selectedNode.getParent().getParent();
              category = (ScriptNode)selectedNode.getParent().getParent().getParent();
              clientNode = (ScriptNode)selectedNode.getParent().getParent().getParent().getParent().getParent();
            }
            
            String ScriptFileName = selectedNode.getName();
            String subProjName = subProjParentNode.getName();
            String projName = projParentNode.getName();
            String categName = category.getName();
            String clientName = clientNode.getName();
            String infoName = clientInfo.getName();
            String fullProjPath = clientName+"/"+categName+"/"+projName+"/"+subProjName;
            String newKey = null;
            if(selectedNode.getLevel() == 6){
                newKey = parentNode.getName()+"/"+ScriptFileName;
            }else{
                newKey = ScriptFileName;
            }
            // Only a client already in the map gets its path refreshed. New clients are not added.
            if(trScriptPathHashMap.containsKey(clientName)){
                trScriptPathHashMap.put(clientName, fullProjPath);
            }
            Iterator itr = trScriptPathHashMap.keySet().iterator();
            ArrayList tempArr = new ArrayList();
            while(itr.hasNext()){                
                // One entry is made per map key. For example, key C1, category cat, project p,
                // subproject s and newKey runlogic/x give "C1/cat/p/scripts/s/runlogic/x".
                tempArr.add(itr.next()+"/"+categName+"/"+projName+"/"+"scripts"+"/"+subProjName+"/"+newKey);
            }
            
            // There is one slot per root child. A client without a matching node leaves its slot
            // null.
            TreePath p[] = new TreePath[rootNode.getChildCount()];          

            for(int i=0;i<rootNode.getChildCount();i++){
                ScriptNode projNode = findNode(categName,(ScriptNode)rootNode.getChildAt(i));
                
                if(projNode != null){
                    ScriptNode patchNode  = findNode(projName,projNode);
                    if(patchNode != null){
                        ScriptNode scriptParentNode = findNode(subProjName, patchNode);
                        
                        if(scriptParentNode != null){
                            ScriptNode runlogic = null;
                            ScriptNode rlNode = null;
                            int childCount  = -1;
                            int rlCount  = -1;

                            if(selectedNode.getLevel() == 6){                
                                 runlogic = findNode(parentNode.getName(), scriptParentNode);
                                 if(runlogic == null){
                                     continue;
                                 }
                                 rlNode = findNode(selectedNode.getName(), runlogic);
                                if (rlNode == null){
                                    continue;
                                }  
                                childCount = scriptParentNode.getIndex(runlogic);
                                rlCount = runlogic.getIndex(rlNode);
                            }else
                            {
                                rlNode  = findNode(ScriptFileName,scriptParentNode);

                                if (rlNode == null){
                                    continue;
                                }
                                rlCount = scriptParentNode.getIndex(rlNode) ;
                            }                        
                           
                            int projCount = rootNode.getChildAt(i).getIndex(projNode);
                            int patchCount = projNode.getIndex(patchNode);
                            int scriptCount = patchNode.getIndex(scriptParentNode);
                            
                            if(selectedNode.getLevel() == 6){
                                // The child indices re-walk from the root child to the node found
                                // above, and that node's path is selected.
                                ScriptNode l = (ScriptNode) rootNode.getChildAt(i).getChildAt(projCount).getChildAt(patchCount).getChildAt(scriptCount).getChildAt(childCount).getChildAt(rlCount);
                                p[i] = new TreePath(l.getPath());
                            }else{                                
                                ScriptNode l = (ScriptNode) rootNode.getChildAt(i).getChildAt(projCount).getChildAt(patchCount).getChildAt(scriptCount).getChildAt(rlCount);
                                p[i] = new TreePath(l.getPath());
                            }
                        }
                    }
                }

            }

            tree.setSelectionPaths(p);
            scriptLog.debugLog(className, "setDiffInRightPane", "", "", "Modifyed Array = " + modifyArray);
            removeAndSetDiffPanel(tempArr);
        }else if(getOpenFrom().startsWith("Version")){
            
            removeAndSetDiffPanel(getDiffProjSubScriptArr());
        }else{
             //Filter Array for diff Tool
        for(int i = 0; i < getDiffProjSubScriptArr().size(); i++){
          scriptLog.debugLog(className, "setDiffInRightPane", "", "", "Line = " + getDiffProjSubScriptArr().get(i).toString());
          String line = getDiffProjSubScriptArr().get(i).toString();
          String locations[] = line.split(",");
          String projectName = locations[1].trim();
          String subProjectName = locations[2].trim();
          String scriptPath = locations[3].trim();
          String scriptName = locations[4].trim();
          // Each entry needs at least five comma-separated fields, the fifth ending in "]". For
          // example, "[A, P, S, dir, Sc]" with file.java selected gives "[Available
          // Scripts,P,S,dir,Sc, file.java]".
          scriptName = scriptName.substring(0, scriptName.indexOf("]"));
          
          modifyArray.add("[Available Scripts"+","+ projectName + "," + subProjectName + "," + scriptPath + "," + scriptName + ", " + openNodeName + "]" );
        }

        removeAndSetDiffPanel(modifyArray);
      }
      
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
  } 
  
  /**
   * Returns the given path itself, not a child's, when its last node's name matches ignoring case
   * and that node has at least one child. Otherwise it returns null, including on any exception.
   */
  private TreePath findPath( TreePath root, String name) {
   try{
    TreePath tp = null;
    TreeNode node = (TreeNode) root.getLastPathComponent();
    if (node.getChildCount() >= 0 ) {
        for ( Enumeration e = node.children(); e.hasMoreElements(); )   {
            TreeNode n = (TreeNode) e.nextElement();            
            if(node.toString().equalsIgnoreCase(name)){
              tp = (new TreePath(root.getPath()));                   
              break;
            }
        }
    }
    return tp;
    }catch(Exception ex){
      ex.printStackTrace();
    }
    return null;
  } 
  
  public void mouseEntered(MouseEvent e) {
  }

  public void mouseReleased(MouseEvent event)
  {
    TreePath[] path = null;
       
    path = tree.getSelectionPaths();
    
    if(isForDiff())
    return;

    // The popup trigger is checked on both press and release because platforms differ on which
    // event carries it. The menu appears only when openFor is USER or contains "/", and never in
    // diff mode.
    if (event.isPopupTrigger()) 
    {
     String openFor = scriptMain.scriptConfig.getValue("openFor");

     if((openFor.equalsIgnoreCase("USER") && !isForDiff()) || (openFor.indexOf("/") != -1))
     {
        createPopupMenu(event).show(tree, event.getX(), event.getY());
     }     
    }
  }

  public void mouseExited(MouseEvent event) 
  {

  }
  public void mousePressed(MouseEvent event)
  {
    TreePath[] path = null;
       
    path = tree.getSelectionPaths();
    
    if(isForDiff())
      return;

    // Same trigger check as on release, for platforms that flag the press instead.
    if (event.isPopupTrigger()) 
    {
    String openFor = scriptMain.scriptConfig.getValue("openFor");

     if((openFor.equalsIgnoreCase("USER") && !isForDiff()) || (openFor.indexOf("/") != -1))
     {
        createPopupMenu(event).show(tree, event.getX(), event.getY());
     }    
    }
      
  }
  
  /**
   * The default is level 4 with item title "Script".
   */
  public Vector getSelectedNodeName(boolean isRightclick, boolean removeExtention){
    return getSelectedNodeName(isRightclick, 4, "Script", removeExtention, null);
  }

  public Vector getSelectedNodeName(boolean isRightclick, int lvl, String itemTitle){
    return getSelectedNodeName(isRightclick, lvl, itemTitle, false, null);
  }
  
  //Function to return the Selected Node.
  public Vector getSelectedNodeName(boolean isRightclick) {
   
    int lvl = 4;
    String itemTitle = "Script";
    
    // Trees opened for TR use level 3 and pass the stored tempTreePath instead of using the level
    // 4 default.
    if(scriptMain.scriptConfig.getValue("openFor").startsWith("TR")){
      lvl = 3;
      return getSelectedNodeName(isRightclick, lvl, itemTitle, false, tempTreePath);
    }
    return getSelectedNodeName(isRightclick, lvl, itemTitle);
  }

  public Vector getSelectedNodeName(TreePath val, boolean isRightClick) {
   
    int lvl = 4;
    String itemTitle = "Script";
    return getSelectedNodeName(isRightClick, lvl, itemTitle, false, val);
  }
}
