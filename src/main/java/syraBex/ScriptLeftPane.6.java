package syraBex;
import com.cavisson.netstorm.gui.java.client.common.ScriptConfig;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import net.infonode.docking.View;
import net.infonode.docking.action.CloseWithAbortWindowAction;
import pac1.Bean.ScriptConstants;
import pac1.Bean.ScriptFlowData;
import pac1.Bean.ScriptNode;
import pac1.Bean.ScriptTree;

import pacRunlogic.RunLogic;

import pacServletClient.ServletReport;

public class ScriptLeftPane implements MouseListener, ActionListener, ScriptConstants
{
  private String className = "ScriptLeftPane";
  private JTree tree;
  private DefaultTreeModel treeModel;
  private ScriptConfig scriptConfig;
  private ServletReport servletReport;
  private ScriptMain scriptMain;
  private ScriptLog scriptLog;
  private int openFileType = -2;
  private ScriptTree scriptsTree;

  /**
   * Returns the path from the root to the selected node, a one-element Vector holding "No", or
   * null after an error dialog. The explicit treePath takes precedence over the tree's selection.
   * Levels read 0 root, 1 profile, 2 project and 3 subproject, as in the dialog texts.
   */
  public Vector getSelectedNodeName(boolean getParent, int maxLevel, String realType,boolean flowRequire, TreePath treePath) 
  {    
    scriptLog.debugLog(className, "getSelectedNodeName", "", "", "Method called. getParent = " + getParent);
    TreePath selPath;
    if(treePath == null)
      selPath = tree.getSelectionPath();
    else
      selPath = treePath;

    if (selPath != null) 
    {   
      ScriptNode node = (ScriptNode)(selPath.getLastPathComponent());    
      Vector h = new Vector();  
      int nodeLevel = node.getLevel();//Getting the node level
      TreeNode[] array;
      // Any node whose type is not 0 always yields its full path, whatever the level and maxLevel
      // are.
      if(node.getType() != 0) 
       {
        array = node.getPath();//getting the path of the selectd node
        for (int j = 0; j < array.length; j++)
        {
          h.add(array[j]);
        }
      }
      else 
      {
        if(!getParent && !flowRequire ) 
        {
          if(realType.equalsIgnoreCase("Flow"))
            JOptionPane.showMessageDialog(null, "Please select " + realType + " file to perform Operation.", "ERROR", JOptionPane.ERROR_MESSAGE);
          else
            JOptionPane.showMessageDialog(null, "Please select file.", "ERROR", JOptionPane.ERROR_MESSAGE);          
          return null;
        }
        else
        {
          // A level at or above maxLevel skips every level branch and falls to the final else,
          // which returns the full path. For example, with maxLevel 3 a subproject at level 3
          // yields its four path nodes.
          if(nodeLevel == 1 && nodeLevel < maxLevel)
          {
            if(flowRequire)
            {
              int opt = JOptionPane.showConfirmDialog(null, "Please select " + realType + " to record a flow in an existing Script.\r\n Do you want to record a new script?","Confirm",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
              // JOptionPane returns 1 for NO_OPTION and -1 for CLOSED_OPTION. Either answer gives
              // the "No" marker, so callers must check element 0 for "No" before treating the
              // Vector as a path.
              if(opt == 1 || opt == -1)
              {//this is for not open the record flow wizard, because user said to open new script wizard(opt == 1) or cancel the wizard(opt==-1) 
                h = new Vector();
                h.add("No");//adding No to know the case of record flow wizard (No meanes no need to open the record flow wizard)
              }
              else
              {//user said yes, it means to open the record flow wizard and said to select the profile 
                array = node.getPath();//getting the path of the selectd node
                for (int j = 0; j < array.length; j++)
                {
                  h.add(array[j]);
                }                 
              }
              return h;
            }
            else
              JOptionPane.showMessageDialog(null, "Operation can not be performed on profile.\r\nPlease select " + realType + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
              
            return null;
          }
          else if(nodeLevel == 2 && nodeLevel < maxLevel)
          {
            if(flowRequire)
            {
              int opt = JOptionPane.showConfirmDialog(null, "Please select " + realType + " to record a flow in an existing Script.\r\n Do you want to record a new script?","Confirm",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
              if(opt == 1 || opt == -1)
              {//this is for not open the record flow wizard, because user said to open new script wizard(opt == 1) or cancel the wizard(opt==-1)              
                h = new Vector();
                h.add("No");//adding No to know the case of record flow wizard (No meanes no need to open the record flow wizard)
              }
              else
              {//user said yes, it means to open the record flow wizard and said to select the subproject
                array = node.getPath();//getting the path of the selectd node
                for (int j = 0; j < array.length; j++)
                {
                  h.add(array[j]);
                }                 
              }
              return h;
            }
            else
              JOptionPane.showMessageDialog(null, "Operation can not be performed on project.\r\nPlease select " + realType + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
            return null;
          }
          else if(nodeLevel == 3 && nodeLevel < maxLevel)
          {
            if(flowRequire)
            {
              int opt = JOptionPane.showConfirmDialog(null, "Please select " + realType + " to record a flow in an existing Script.\r\n Do you want to record a new script?","Confirm",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
              if(opt == 1 || opt == -1)
              {//this is for not open the record flow wizard, because user said to open new script wizard(opt == 1) or cancel the wizard(opt==-1)              
                h = new Vector();
                h.add("No");//adding No to know the case of record flow wizard (No meanes no need to open the record flow wizard)
              }
              else
              {//user said yes, it means to open the record flow wizard and said to select the script
                array = node.getPath();//getting the path of the selectd node
                for (int j = 0; j < array.length; j++)
                {
                  h.add(array[j]);
                }                 
              }
              return h;
            }
            else
              JOptionPane.showMessageDialog(null, "Operation can not be performed on subproject.\r\nPlease select script.", "ERROR", JOptionPane.ERROR_MESSAGE);
            return null;
          }
          else if(nodeLevel == 0 && nodeLevel < maxLevel)
          {
            if(flowRequire)
            {
              int opt = JOptionPane.showConfirmDialog(null, "Please select " + realType + " to record a flow in an existing Script.\r\n Do you want to record a new script?","Confirm",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
              if(opt == 1 || opt == -1)
              {//this is for not open the record flow wizard, because user said to open new script wizard(opt == 1) or cancel the wizard(opt==-1)              
                h = new Vector();
                h.add("No");//adding No to know the case of record flow wizard (No meanes no need to open the record flow wizard)
                return h;
              }
            }
            else
              JOptionPane.showMessageDialog(null, "Please select " + realType + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
            return null;
          }
          else
          {
            array = node.getPath();//getting the path of the selectd node  
            for (int j = 0; j < array.length; j++)
            {
              h.add(array[j]);
            }        
          }
        }      
      }
      return h;
    } 
    else 
    {
      // With flowRequire set, a missing selection returns null silently, with no dialog.
      if(!flowRequire)
        JOptionPane.showMessageDialog(null, "Please select " + realType + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
      return null;
    }
  }

  public ScriptNode getSelectedNode() 
  {
    scriptLog.debugLog(className, "getSelectedNode", "", "", "Method called.");
    TreePath selPath = tree.getSelectionPath();   
    if (selPath != null)
      return (ScriptNode)(selPath.getLastPathComponent());
    else
      return null;  
  }

  /**
   * Searches breadth-first, so the shallowest match wins over deeper nodes with the same name. The
   * start node itself is never returned, even if its name matches. Returns null when nothing
   * matches.
   */
  public ScriptNode findNode(String fileName, ScriptNode rootObj) 
  {
    //rootObj is root object so we have to go to next node
    scriptLog.debugLog(className, "findNode", "", "", "Method called.");
    Enumeration enumeration = rootObj.breadthFirstEnumeration();
    while (enumeration.hasMoreElements()) 
    {
      ScriptNode node = (ScriptNode) enumeration.nextElement();
      if (node.toString().equals(fileName) && (node.equals(rootObj) == false)) 
        return node;
    }
    return null;
  }

  /**
   * Builds a new root off the event thread in "SyncTreeThread" and replaces the whole model.
   */
  private void reloadTree(boolean flag, String openFrom) 
  {
    final boolean flag2 = flag;
    final String openFrom_final = openFrom;
    
    try 
    {
      Runnable syncTreeThread = new Runnable() 
      {
        public void run() 
        {
          scriptMain.progressBar.setLabelMsg("Synchronizing tree...");
          scriptMain.progressBar.setVisible(true);
          // The editor is cleared and disabled under its AWT tree lock because this code runs on a
          // background thread.
          synchronized(scriptMain.scriptRightPane.getEditor().getTreeLock())
          {
            scriptMain.scriptRightPane.setText(""); 
            scriptMain.scriptRightPane.getEditor().setEnabled(false);
          } 
          // The blank editor is marked saved and both save controls are disabled, so nothing is
          // offered for saving.
          scriptMain.scriptRightPane.isSaved = true;
          scriptMain.scriptMenuBar.itemFileSave.setEnabled(false);//disabling the save button
          scriptMain.scriptToolBar.btnSave.setEnabled(false);
          
          ScriptNode rootNode = createScriptRootNode(flag2, openFrom_final);
     
          if(!scriptMain.scriptConfig.getValue("openForDiff").equals("true"))
            addProjectInRootNode(rootNode);

          if (rootNode == null) 
            return;

          treeModel.setRoot(rootNode);
          treeModel.reload((ScriptNode) treeModel.getRoot());
          try 
          {
            Thread.yield();
          } 
          catch (Exception ex) {}

          //Setting the frame title
          scriptMain.mainFrame.setTitle(ScriptMain.controllerSpecificInformation.substring(0, ScriptMain.controllerSpecificInformation.lastIndexOf("-") - 1));
      
          // -2 is the same value the field starts with. It is pushed to both panes.
          openFileType = -2;
          enableDisable(openFileType);
          scriptMain.scriptRightPane.enableDisable(openFileType);
          
          scriptMain.openDefaultFile();
        }
      };
      Thread theThread = new Thread(syncTreeThread, "SyncTreeThread");
      theThread.start();        
    } 
    catch (Exception ex) 
    {
      // This catch covers only creating and starting the thread. Failures inside run() are not
      // caught here.
      scriptLog.stackTraceLog(className, "eventSyncTree", "", "", "Exception in synchronizing tree", ex);      
      scriptMain.progressBar.setVisible(false);
    }
  }

  /**
   * Returns the index of the first child of the project's child whose name matches. With no match
   * it returns the last index instead, for example 2 for children [a,b,c]. With no children it
   * returns -1. The project index must be in range, or getChildAt throws.
   */
  int countIndexSubproject(ScriptNode rootNode, int project, String name) 
  {
    Enumeration e = rootNode.getChildAt(project).children();
    int k = -1;
    
    while (e.hasMoreElements()) 
    {
      k++;
      Object nd = e.nextElement();
      if (nd.toString().equals(name)) 
        break;
    }
    return k;
  }

  int countIndexScript(ScriptNode rootNode, int project, int subproject, String name) 
  {
    Enumeration e = rootNode.getChildAt(project).getChildAt(subproject).children();
    int k = -1;
    
    while (e.hasMoreElements()) 
    {
      k++;
      Object nd = e.nextElement();
      if (nd.toString().equals(name)) 
        break;
    }
    return k;
  }
  
  public void forClosingWindowOfSelectedDir(String Str)
  {
    Iterator itr = scriptMain.getViewObjBasedOnProjSubProj.keySet().iterator();
    ArrayList <String> al = new ArrayList<String>();
    while(itr.hasNext())
    {
      String st = (String) itr.next();
      // Callers end the prefix with "/", so "proj/sub1/" does not also match "proj/sub10/".
      if(st.startsWith(Str))
        al.add(st);
    }
    
    // Matching keys are gathered first and closed in a second loop over that copy, not while
    // iterating the map.
    for(int i=0; i<al.size(); i++)
    {
      View openView = (View)scriptMain.getViewObjBasedOnProjSubProj.get((Object)al.get(i));
      scriptMain.scriptDockingWindow.newTabListHashMap.get(openView).intValue();
      CloseWithAbortWindowAction.INSTANCE.perform(openView);
    }
  }
 
 /**
  * Refreshes only the subtree at nodeLevel: 3 is a subproject, 4 a script, and anything else a
  * flow. pathVector entries 1 to 4 name the project, subproject, script and flow.
  */
 private void reloadTreeForSelectedNode(final boolean flag, final String openFrom, final int nodeLevel) 
 {
    try
    {
      Runnable syncParticularTreeThread = new Runnable()
      {
        public void run() 
        {      
          scriptMain.progressBar.setLabelMsg("Synchronizing Scripts...");
          scriptMain.progressBar.setVisible(true);
          synchronized(scriptMain.scriptRightPane.getEditor().getTreeLock())
          {
            scriptMain.scriptRightPane.setText(""); 
            scriptMain.scriptRightPane.getEditor().setEnabled(false);
          }
          scriptMain.scriptRightPane.isSaved = true;
          scriptMain.scriptMenuBar.itemFileSave.setEnabled(false);//disabling the save button
          scriptMain.scriptToolBar.btnSave.setEnabled(false);

          Vector pathVector = getCurrentLevelPath(nodeLevel);
          StringBuffer contentBuf = new StringBuffer();
          boolean showRegistrationsSpecs = false;
          if(scriptMain.scriptConfig.getValue("netstorm.scripts.showRegistrationsSpecs").equals("on"))
            showRegistrationsSpecs = true;
          ScriptNode scriptNode = null;
           
          try
          {
            scriptNode = (ScriptNode)servletReport.getScriptForSelectedNode(ScriptMain.urlCodeBase, "../NetstormServlet", scriptMain.userName, flag, openFrom, showRegistrationsSpecs, contentBuf, getDiffProjSubScriptArr(), pathVector, scriptMain.getWorkspaceWithProfilePath(ScriptMain.profile)); 
          }
          catch(Exception e)
          {
            scriptLog.stackTraceLog(className, "eventSyncTreeParticular", "", "", "Exception in getting rootNode", e);
          }
          // For TR…_DIFF sessions, the diff list is refilled from scriptsTree and openFrom
          // switches to "DashBoard" after each fetch.
          if (scriptConfig.getValue("openFor").startsWith("TR") && scriptConfig.getValue("openFor").endsWith("_DIFF"))
          {
            setDiffProjSubScriptArr(scriptsTree.getListProjName());
            setOpenFrom("DashBoard");
          } 
          
          scriptMain.progressBar.setVisible(false); 
          // The node is also null when the servlet call threw, since that exception is only logged
          // above.
          if(scriptNode == null)
          {
            JOptionPane.showMessageDialog(null,"No Scripts found for user ( " + scriptMain.userName + " ).", "No Scripts", JOptionPane.INFORMATION_MESSAGE);
            return;
          }

          ScriptNode rootNode = (ScriptNode)treeModel.getRoot();
          //level 3 is the subproject level
          if(nodeLevel == 3)
          {
            String subproject = pathVector.get(2).toString();
            String project = pathVector.get(1).toString();
            
            ScriptNode rootNodeSync = findNode(project , rootNode);
            ScriptNode fileNodeSync = findNode(subproject, rootNodeSync);
            int index = rootNodeSync.getIndex(fileNodeSync);
            try
            {
              forClosingWindowOfSelectedDir(project+"/"+subproject+"/");
              // Inserting first moves the old node to index+1. It is then removed by reference,
              // which leaves the new node at the old node's position.
              treeModel.insertNodeInto(scriptNode, rootNodeSync, index);
              treeModel.removeNodeFromParent(fileNodeSync);
            }
            catch(Exception e)
            {
               scriptLog.stackTraceLog(className, "eventSyncTreeParticular", "", "", "Exception in synchronizingProject", e);
            }
            tree.updateUI();
          }
          //level 4 is the script level
          else if(nodeLevel == 4)
          {
            String project = pathVector.get(1).toString();
            String subproject = pathVector.get(2).toString();
            String script = pathVector.get(3).toString();
            ScriptNode rootNodeSync1 = findNode(project, rootNode);
            ScriptNode subprojectNode = findNode(subproject, rootNodeSync1);
            int index1Main = rootNodeSync1.getIndex(subprojectNode);
            // The index is taken before the old script node is removed, so the fresh node goes
            // back into the same slot.
            int index = countIndexSubproject(rootNodeSync1, index1Main, script);
            
            try
            {
              forClosingWindowOfSelectedDir(project+"/"+subproject+"/"+script+"/");
              treeModel.removeNodeFromParent(findNode(script, subprojectNode));
              treeModel.insertNodeInto(scriptNode, subprojectNode, index);
            }
            catch(Exception e)
            {
              scriptLog.stackTraceLog(className, "eventSyncTreeParticular", "", "", "Exception in synchronizingSubProject", e);
            }
            tree.updateUI();
          }
          else 
          {
            String script1 = pathVector.get(3).toString();
            String subproject1 = pathVector.get(2).toString();
            String project1 = pathVector.get(1).toString();
            String flow = pathVector.get(4).toString();
            
            ScriptNode rootNodeSync1 = findNode(project1, rootNode);
            ScriptNode subprojectNode = findNode(subproject1 , rootNodeSync1);
            ScriptNode scriptNodeSync = findNode(script1 , subprojectNode);
            
            int index1Main = rootNodeSync1.getIndex(subprojectNode);
            // The script's index within the subproject is found here, and countIndexScript then
            // uses it to locate the flow's slot.
            int indexMain = countIndexSubproject(rootNodeSync1, index1Main, script1);

            int index = countIndexScript(rootNodeSync1, index1Main,indexMain, flow);
            
            try
            {
              treeModel.removeNodeFromParent(findNode(flow, scriptNodeSync));
              treeModel.insertNodeInto(scriptNode, scriptNodeSync, index);
            }
            catch(Exception e)
            {
              scriptLog.stackTraceLog(className, "eventSyncTreeParticular", "", "", "Exception in synchronizing Script ", e);
              e.printStackTrace();
            }
            // At this level the open windows close after the tree swap and outside the try, unlike
            // the subproject and script levels.
            forClosingWindowOfSelectedDir(project1+"/"+subproject1+"/"+script1+"/"+flow+"/"); 
            
            tree.updateUI();
          }
          try 
          {
            Thread.yield();
          } 
          catch (Exception ex) {}
        }
      };
      Thread theThread = new Thread(syncParticularTreeThread, "SyncTreeParticularThread");
      theThread.start();        
    } 
    catch (Exception ex) 
    {
      scriptLog.stackTraceLog(className, "eventSyncTreeParticular", "", "", "Exception in synchronizingParticular tree", ex);
      scriptMain.progressBar.setVisible(false);
    }
  } 

  /**
   * When path1 is null the current selection is used, and it must not be empty. The node needs
   * four ancestors, which are passed to setFileToEditor from the outermost in.
   */
  public void renameFlowNode(String realtivePathToScript, String project, String subproject, String scrName, String name, String newName, TreePath path1) 
  {
    scriptLog.debugLog(className, "renameFlowNode", "", "", "Method called. old flow name = " + name + ", newFlowName = " + newName);
    TreePath path;
    if(path1 != null)
      path = path1;
    else
      path = tree.getSelectionPath();//getting the tree path of the selected node
   
    ScriptNode node = (ScriptNode)path.getLastPathComponent();
    if(node.isLeaf())
    {
      scriptLog.debugLog(className, "renameFlowNode", "", "", "Method called. flow name = " + name + "selected last path component is leaf");
    }
    ScriptFlowData flowConfig = scriptMain.getScriptFlowData(realtivePathToScript, project, subproject, scrName);
    
    String realType = flowConfig.getScriptType();
    
    // allFlowNames gets the new name appended at the end, so its order is not kept.
    if(flowConfig.getAllFlowNames().contains(name))
    {
      flowConfig.getAllFlowNames().remove(name);
      flowConfig.getAllFlowNames().add(newName);
    }
    
    scriptLog.debugLog(className, "renameFlowNode", "", "", "Method called. name = " + name);
    
    // The label is the new name plus the lowercased script type. For example, "login" with type
    // "C" becomes "login.c".
    node.setUserObject(newName + "." + realType.toLowerCase());
    node.setName(newName + "." + realType.toLowerCase());
    tree.updateUI();
    scriptMain.scriptLeftPane.setFileToEditor(null, node.getParent().getParent().getParent().getParent().toString(), node.getParent().getParent().getParent().toString(), node.getParent().getParent().toString(), node.getParent().toString(), newName + "." + realType.toLowerCase(), false, node);    
    if(flowConfig.getUsedFlowNames().contains(name))
    {
      scriptLog.debugLog(className, "renameFlowNode", "", "", "flow is used and old flow name = " + name + ", newFlowName = " + newName);
      // add() then remove(name) keeps the position. For example, [a,b,c] with b renamed to x
      // becomes [a,x,b,c] and then [a,x,c].
      int position = flowConfig.getUsedFlowNames().indexOf(name);
      flowConfig.getUsedFlowNames().add(position, newName);
      flowConfig.getUsedFlowNames().remove(name);     
      
      //Changing flow name in runlogic files
      RunLogic runLogicObj = new RunLogic();
      
      // Takes the second "/"-separated segment, so the path needs at least one "/". For example,
      // "x/y/z" gives "y".
      String[] flowArr = realtivePathToScript.split("/");
      String relativePathFromProfName = flowArr[1];
      
      String relPathUpFlowDir = "/" + scriptMain.getRealtivePathToScript(relativePathFromProfName, project, subproject, scrName);

      try
      {
        // On a malformed URL the error is only logged, and RunLogic.urlCodeBase keeps its previous
        // value.
        if(scriptMain.basicService != null)
          RunLogic.urlCodeBase = new URL(scriptMain.basicService.getCodeBase() + "../RunLogic/");
        else 
         RunLogic.urlCodeBase = ScriptMain.urlCodeBase ;
      }
      catch (MalformedURLException ex)
      {
        scriptLog.stackTraceLog(className, "renameFlowNode", "", "", "Exception in url = " , ex);
      }

      Vector<String> runlogicArr = getAvailableRunlogicArr();
      
      // With no runlogic files listed, the single "runlogic.<type>" file and ".mirror.runlogic" in
      // the script directory are renamed. Otherwise each listed file under "/runlogic/" is renamed
      // along with its ".mirror." twin.
      if(runlogicArr.isEmpty())
      {
        renameFlowInRunlogic(relPathUpFlowDir, name, newName, realType, runLogicObj, "runlogic", ".mirror.runlogic");
      }
      else//multiple runlogic
      {
       for(String runlogicName: runlogicArr) 
       {
        renameFlowInRunlogic((relPathUpFlowDir + "/runlogic/"), name, newName, realType, runLogicObj, runlogicName, ".mirror." + runlogicName);
       }
      }
    }
  }
  
  /**
   * Climbs from the selection up to its level-4 ancestor. The selection must exist and be at level
   * 4 or deeper, or the climb reaches a null parent.
   */
  public Vector<String> getAvailableRunlogicArr()
  {
    ScriptNode selectedNode = scriptMain.getScriptLeftPaneObj().getSelectedNode();
    Vector <String> al = new  Vector <String>();
    while(selectedNode.getLevel() != 4)
      selectedNode = (ScriptNode)selectedNode.getParent();
    
    ScriptNode runLogicNode = scriptMain.getScriptLeftPaneObj().getNodeByName(selectedNode, "runlogic");
    //type 13 is a runlogic file node
    if(runLogicNode != selectedNode && runLogicNode.getType() != 13)
    {
      Enumeration e = runLogicNode.breadthFirstEnumeration();
      while(e.hasMoreElements())
      {
        ScriptNode node = (ScriptNode) e.nextElement();
        //selecting only runlogic file
        if(node.getType() == 13)
          al.add(node.getName());
      }
      
    }
    return al;
  }

  //This is for renameing the flow in the respective runlogic of the script
  public void renameFlowInRunlogic(String relPathUpFlowDir, String name, String newFlowName, String realType, RunLogic runLogicObj, String runlogicName, String mirrorRunlogicName)
  {
    // The main file name gets the lowercased type appended. The mirror name is used exactly as
    // passed.
    runLogicObj.renameFlowNameInRunLogicFiles(relPathUpFlowDir, name, newFlowName, runlogicName + "." +realType.toLowerCase());
    runLogicObj.renameFlowNameInRunLogicFiles(relPathUpFlowDir, name, newFlowName, mirrorRunlogicName);  
  }

  //Opens the default runlogic of the selected script, or the runlogic view when the script has none
  public void openDefaultRunlogic()
  {
    Vector nameArr = getSelectedNodeName(true);
    if(nameArr == null)
      return;

    // Entries 1 to 4 of the selected path feed the script path. Positions 5 and 6 are then
    // appended, so the Vector must hold at least five entries.
    String rlName = getDefaultRlForScript(scriptMain.getRealtivePathToScript(nameArr.get(1).toString(), nameArr.get(2).toString(), nameArr.get(3).toString(), nameArr.get(4).toString()));
    if(rlName != null && !rlName.isEmpty())
    {
      nameArr.add(5, "runlogic");
      nameArr.add(6, rlName);
      scriptMain.scriptLeftPane.eventViewRunLogic(nameArr);
    }
    else
      eventViewRunLogic();
  }
 
  }
