package syraBex;

import com.cavisson.netstorm.gui.java.client.common.CustomOptionPane;
import com.cavisson.netstorm.gui.java.client.common.ScriptConfig;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

import pac1.Bean.Config;
import pac1.Bean.ScriptConstants;
import pac1.Bean.ScriptFlowData;
import pac1.Bean.ScriptNode;

import pacRunlogic.RunLogic;

import pacServletClient.ServletReport;

public class ScriptLeftPane  implements MouseListener, ActionListener, ScriptConstants
{
  private String className = "ScriptLeftPane";
 
  private JTree tree;
  private ScriptConfig scriptConfig;
  private ScriptLog scriptLog;
  private ScriptMain scriptMain;
  private ServletReport servletReport;

  private boolean isForDiff;
  private TreePath tempTreePath;
   
  /**
   * Toggles menus and toolbar for partial-script runs. True leaves only run, compile, runlogic,
   * comment, new and save usable. False restores the normal set. The false branch never touches
   * itemViewRun or itemCompile, so they keep whatever state they were last given.
   */
  public void enableDisableScriptForPartialScript(boolean runtestForPartialScript)
  {
    scriptLog.debugLog(className, "enableDisableScriptForPartialScript",
                           "", "", "Method called.");
    if(runtestForPartialScript)
    {
      //File   
      scriptMain.scriptMenuBar.itemFileNew.setEnabled(false);
      scriptMain.scriptMenuBar.itemFileSave.setEnabled(false);
      scriptMain.scriptMenuBar.itemFileClose.setEnabled(false);
      scriptMain.scriptMenuBar.CVSMenu.setEnabled(false);
                            
      //Edit                
      scriptMain.scriptMenuBar.itemEditCopy.setEnabled(false);
      scriptMain.scriptMenuBar.itemPcapScript.setEnabled(false);
      scriptMain.scriptMenuBar.itemEditDel.setEnabled(false); 
      scriptMain.scriptMenuBar.itemEditFlow.setEnabled(false);
      scriptMain.scriptMenuBar.itemRenameFlow.setEnabled(false);
      scriptMain.scriptMenuBar.itemEditAppendPage.setEnabled(false);
      scriptMain.scriptMenuBar.itemEditPage.setEnabled(false);
      scriptMain.scriptMenuBar.itemEditOption.setEnabled(false);
      scriptMain.scriptMenuBar.itemEditFilter.setEnabled(false);
      scriptMain.scriptMenuBar.itemEditDownload.setEnabled(false);  
      scriptMain.scriptMenuBar.itemEditUploadScript.setEnabled(false);
      
      //View                
      scriptMain.scriptMenuBar.itemViewRun.setEnabled(true);
      scriptMain.scriptMenuBar.itemCompile.setEnabled(true);

      scriptMain.scriptMenuBar.itemViewDebug.setEnabled(false);
      scriptMain.scriptMenuBar.itemViewError.setEnabled(false);
      scriptMain.scriptMenuBar.itemViewRecordingDetail.setEnabled(false);
      scriptMain.scriptMenuBar.itemViewSnap.setEnabled(false);
      scriptMain.scriptMenuBar.itemViewScript.setEnabled(false);
      scriptMain.scriptMenuBar.itemViewTest.setEnabled(false);

      //Action              
      scriptMain.scriptMenuBar.itemActionStart.setEnabled(false);
      scriptMain.scriptMenuBar.itemActionStop.setEnabled(false);
      scriptMain.scriptMenuBar.itemActionPause.setEnabled(false);
      scriptMain.scriptMenuBar.itemActionResume.setEnabled(false);
      scriptMain.scriptMenuBar.itemActionCancel.setEnabled(false);
      scriptMain.scriptMenuBar.itemActionEnableLog.setEnabled(false);
      scriptMain.scriptMenuBar.itemActionClassicRecorder.setEnabled(false);
      scriptMain.scriptMenuBar.itemActionRelease.setEnabled(false);
      scriptMain.scriptMenuBar.itemActionGCForJacob.setEnabled(false);
  
      //ToolBar               
      scriptMain.scriptToolBar.btnStart.setEnabled(false);
      scriptMain.scriptToolBar.btnStop.setEnabled(false);
      scriptMain.scriptToolBar.btnCancel.setEnabled(false);       
      scriptMain.scriptToolBar.btnComment.setEnabled(true);
      scriptMain.scriptToolBar.btnNew.setEnabled(true);
      // Save is enabled in partial-script mode but disabled in the normal branch, the reverse of
      // most other controls.
      scriptMain.scriptToolBar.btnSave.setEnabled(true);
      scriptMain.scriptToolBar.btnCopy.setEnabled(false);
      scriptMain.scriptToolBar.btnDownLoadScript.setEnabled(false);
      scriptMain.scriptToolBar.btnUploadScript.setEnabled(false);
      scriptMain.scriptToolBar.btnRunLogic.setEnabled(true);
      scriptMain.scriptToolBar.btnDel.setEnabled(false);
      scriptMain.scriptToolBar.btnSnapShot.setEnabled(false);
      scriptMain.scriptToolBar.btnCompile.setEnabled(true);
      scriptMain.scriptToolBar.btnTestScript.setEnabled(false);
  
      scriptMain.scriptToolBar.btnCommit.setEnabled(false);
      scriptMain.scriptToolBar.btnCVSLog.setEnabled(false);
      scriptMain.scriptToolBar.btnViewScript.setEnabled(false);
  
      scriptMain.scriptToolBar.syncTree.setEnabled(false);   
      scriptMain.scriptToolBar.btnClose.setEnabled(false);
      
      scriptMain.scriptToolBar.btnPauseScript.setEnabled(false);
      scriptMain.scriptToolBar.btnResumeScript.setEnabled(false); 
    }
    else
    {
      //File  
      scriptMain.scriptMenuBar.itemFileNew.setEnabled(true);
      scriptMain.scriptMenuBar.itemFileSave.setEnabled(true);
      scriptMain.scriptMenuBar.itemFileClose.setEnabled(true);
      scriptMain.scriptMenuBar.CVSMenu.setEnabled(true);

      //Edit                
      scriptMain.scriptMenuBar.itemEditCopy.setEnabled(true);
      scriptMain.scriptMenuBar.itemPcapScript.setEnabled(true);
      scriptMain.scriptMenuBar.itemEditDel.setEnabled(true);  
      scriptMain.scriptMenuBar.itemEditFlow.setEnabled(true);
      scriptMain.scriptMenuBar.itemRenameFlow.setEnabled(true);
      scriptMain.scriptMenuBar.itemEditAppendPage.setEnabled(true);
      scriptMain.scriptMenuBar.itemEditPage.setEnabled(true);
      scriptMain.scriptMenuBar.itemEditOption.setEnabled(true);
      scriptMain.scriptMenuBar.itemEditFilter.setEnabled(true);
      scriptMain.scriptMenuBar.itemEditDownload.setEnabled(true);   
      scriptMain.scriptMenuBar.itemEditUploadScript.setEnabled(true);
      
      //View             
      scriptMain.scriptMenuBar.itemViewDebug.setEnabled(true);
      scriptMain.scriptMenuBar.itemViewError.setEnabled(true);
      scriptMain.scriptMenuBar.itemViewRecordingDetail.setEnabled(true);
      scriptMain.scriptMenuBar.itemViewSnap.setEnabled(true);
      scriptMain.scriptMenuBar.itemViewScript.setEnabled(true);
      scriptMain.scriptMenuBar.itemViewTest.setEnabled(true);

      //Action              
      scriptMain.scriptMenuBar.itemActionStart.setEnabled(true);
      scriptMain.scriptMenuBar.itemActionStop.setEnabled(false);
      scriptMain.scriptMenuBar.itemActionPause.setEnabled(false);
      scriptMain.scriptMenuBar.itemActionResume.setEnabled(false);
      scriptMain.scriptMenuBar.itemActionCancel.setEnabled(false);
      scriptMain.scriptMenuBar.itemActionEnableLog.setEnabled(true);
      scriptMain.scriptMenuBar.itemActionClassicRecorder.setEnabled(true);
      scriptMain.scriptMenuBar.itemActionRelease.setEnabled(true);
      //For JACOB
      scriptMain.scriptMenuBar.itemActionGCForJacob.setEnabled(true);
      
      //ToolBar 
      scriptMain.scriptToolBar.btnStart.setEnabled(true);
      // Stop, cancel, pause and resume stay disabled in both branches; only Start is offered when
      // leaving partial-script mode.
      scriptMain.scriptToolBar.btnStop.setEnabled(false);
      scriptMain.scriptToolBar.btnCancel.setEnabled(false);
      scriptMain.scriptToolBar.btnComment.setEnabled(true);
      scriptMain.scriptToolBar.btnNew.setEnabled(true);
      scriptMain.scriptToolBar.btnSave.setEnabled(false);
      scriptMain.scriptToolBar.btnCopy.setEnabled(true);
      scriptMain.scriptToolBar.btnDownLoadScript.setEnabled(true);
      scriptMain.scriptToolBar.btnUploadScript.setEnabled(true);
      scriptMain.scriptToolBar.btnRunLogic.setEnabled(true);
      scriptMain.scriptToolBar.btnDel.setEnabled(true);
      scriptMain.scriptToolBar.btnSnapShot.setEnabled(true);
      scriptMain.scriptToolBar.btnCompile.setEnabled(true);
      scriptMain.scriptToolBar.btnTestScript.setEnabled(true);
      scriptMain.scriptToolBar.btnCommit.setEnabled(true);
      scriptMain.scriptToolBar.btnCVSLog.setEnabled(true);
      scriptMain.scriptToolBar.btnViewScript.setEnabled(true);

      scriptMain.scriptToolBar.syncTree.setEnabled(true);   
      scriptMain.scriptToolBar.btnClose.setEnabled(true);

      scriptMain.scriptToolBar.btnPauseScript.setEnabled(false);
      scriptMain.scriptToolBar.btnResumeScript.setEnabled(false);
    }
  }

  @Override
  public void mouseClicked(MouseEvent e)
  {
    if (e.getClickCount() == 1) // for HighLight/Display
    {
       
      tempTreePath = tree.getSelectionPath();
      // From the user-object path order used in setDefaultRlForScript (1 project, 2 subproject, 3
      // script, 4 flow), level above 3 means a flow or something inside it.
      if(((ScriptNode)tempTreePath.getLastPathComponent()).getLevel() > 3)
      { 
        //if openFor is for TR so do not enable compile option.
        if(!scriptConfig.getValue("openFor").startsWith("TR"))
        {
          scriptMain.scriptToolBar.btnCompile.setEnabled(true);
        }
        else
        {
          scriptMain.scriptToolBar.btnCompile.setEnabled(false);
        }
      }
      else
      {
        scriptMain.scriptToolBar.btnCompile.setEnabled(false);
      }
                              
      highlightOpenedTab(e);
    }
    else if (e.getClickCount() == 2) // for Display
    {
      // In diff or DashBoard mode only a leaf opens, and it goes to the diff pane; the early
      // return keeps the editor from also opening it.
      if(isForDiff() || getOpenFrom().equals("DashBoard"))
      {
        if(!(((ScriptNode)tree.getSelectionPaths()[0].getLastPathComponent()).isLeaf()))
          return;
        
        setDiffInRightPane();
        return;
      }
                                        
      TreePath treePath = tree.getSelectionPath();
      if (treePath != null)
      {
        ScriptNode node =(ScriptNode)treePath.getLastPathComponent();
        // Double click uses a lower threshold than single click (level above 2) and does not check
        // for TR.
        if(node.getLevel() <= 2) 
        {
          scriptMain.scriptToolBar.btnCompile.setEnabled(false);
        }
        else
        {
          scriptMain.scriptToolBar.btnCompile.setEnabled(true);
        }
        // Type 13 marks a runlogic entry, matching the type given to new runlogic nodes in
        // setDefaultRlForScript.
        if(node.getType() == 13)
        {
          //Show the selected runlogic
          eventViewRunLogic();
        }
        else if(scriptMain.isTestInDebugMode)
        {
          highlightOpenedTab(e);
        }
        else
        {
          setFileToEditor(e, null, null, null, null, null, true,null);
        }
      }
      else
      {
        setFileToEditor(e, null, null, null, null, null, true,null);
      }
    }
  }

  /**
   * Walks project, subproject, script and flow by name, then the "runlogic" folder, and flags both
   * the flow and the named runlogic as default.
   */
  public void setDefaultRlNode(String projName, String subProj, String scriptName, String flowName, String runlogicName)
  {
    try
    {
                           
      ScriptNode rootNode = (ScriptNode) getTreeModel().getRoot();
                           
      ScriptNode currentProjNode = getNodeByName(rootNode, projName);                   
      ScriptNode  currentSubPrjoNode = getNodeByName(currentProjNode, subProj);     
      ScriptNode currentScriptNode = getNodeByName(currentSubPrjoNode, scriptName);
      ScriptNode currentFlowNode = getNodeByName(currentScriptNode, flowName);
      ScriptNode runlogicsNode = getNodeByName(currentFlowNode, "runlogic");
      ScriptNode runlogicNode = null;

      // A lookup that misses is treated as returning the node it was given, so identity with the
      // parent means "not found".
      if(runlogicsNode == currentFlowNode) // no runlogic folder
        return;
                           
      runlogicNode = getNodeByName(runlogicsNode, runlogicName);
      if(runlogicNode == runlogicsNode)
        return;

      // Both nodes are flagged only when every lookup succeeded; any exception is swallowed and
      // the caller gets no signal.
      currentFlowNode.setDefaultRunlogic(runlogicName);
      runlogicNode.setDefaultRunlogic(runlogicName);
    }
    catch(Exception ex)
    {
    }
  }

  public void setDefaultRlForScript(ScriptNode scriptNode)
  {
    Object o[] = scriptNode.getUserObjectPath();
    
    // Missing levels become "". For example, a script node has a path of length 4, so flowName is
    // "".
    String projName = o.length <= 1? "" : o[1].toString();
    String subProj = o.length <= 2? "" : o[2].toString();
    String scriptName = o.length <= 3? "" : o[3].toString();
    String flowName = o.length <= 4? "" : o[4].toString();
                           
    String path = "";
    if(scriptConfig.getValue("openFor").startsWith("TR"))
    {
      // Unlike the names above, this indexes o[1] to o[3] directly, so it needs a node at least
      // three levels below the root. With openFor "TR5" and names P, S, X it gives
      // "logs/TR5/scripts/P/S/scripts/X".
      path = "logs/" + scriptConfig.getValue("openFor") + "/scripts/" + o[1].toString() + "/" + o[2].toString() + "/scripts/"+ o[3].toString(); 
    }
    else
    {
      path = scriptMain.getRealtivePathToScript(projName, subProj, scriptName, flowName);
    }
                           
    String rlName = getDefaultRlForScript(path);
                           
    boolean f = false; // flag means default runlogic is found.
    ScriptNode runlogicsNode = null;
    ScriptNode defaultRlNode = null;
    ScriptFlowData sfd = null;
    StringBuffer err = new StringBuffer();
                           
    // An empty name, meaning no file or no usable RUNLOGIC= line, leaves the tree untouched.
    if(!rlName.isEmpty())
    {
      // Scans from the last child down to index 1. If several children match, the lowest index
      // scanned wins, because later hits overwrite earlier ones.
      for(int i = scriptNode.getChildCount() - 1; i > 0 ; i--)
      {
        ScriptNode child = (ScriptNode) scriptNode.getChildAt(i);
        if(child.getType() == 13)
          runlogicsNode = child;
                                
        if(child.getName().equals("runlogic") && child.getType() == 0)
          defaultRlNode = child;
      }
                                
      if(runlogicsNode != null)
      {
        // The type-13 child is removed from the tree at once, while the server-side files are
        // deleted on a background thread the UI does not wait for.
        scriptNode.remove(runlogicsNode);
                                
        // This thread shares err with the fetch below; StringBuffer is synchronized, so appends
        // from both stay intact.
        Thread t = new Thread(() -> 
                                  {
                                    ScriptFlowData sfdata = servletReport.getScriptFlowUtils(ScriptMain.urlCodeBase, 
                                                                                        "../NetstormServlet",
                                                                                        scriptMain.getWorkspaceWithProfilePath(projName), subProj,
                                                                                        scriptName, flowName, "", "", "", err, true);
                                  
                                    RunLogic rl = new RunLogic(scriptMain);
                                    rl.setScriptFlowData(sfdata);
                                    rl.getRlAction().deleteRlFles("runlogic", "/");
                                  });
                                
        t.start();
      }
                                
      if(defaultRlNode != null)
      {
        ScriptNode defaultRlNode1 = getNodeByName(defaultRlNode, rlName);
        // The identity check uses the same "miss returns the parent" convention as
        // setDefaultRlNode.
        if(defaultRlNode1 != defaultRlNode)  // means node exists
        {
          f = true;
          defaultRlNode1.setDefaultRunlogic(rlName);
          scriptNode.setDefaultRunlogic(rlName);
          getTree().updateUI();
          getTree().expandPath(new TreePath(scriptNode.getPath()));
        }
      }
                                
      if(!f) // if not found
      {   
        // A TR script only gets its default marked if it already exists; nothing is created or
        // changed for it.
        if(scriptConfig.getValue("openFor").startsWith("TR")) // opened for TR script
          return;
                                    
        // sfd is never assigned before this point, so this fetch always runs on the not-found
        // path.
        if(sfd == null)
        {
          sfd = servletReport.getScriptFlowUtils(ScriptMain.urlCodeBase, 
                                                                                        "../NetstormServlet",
                                                                                        scriptMain.getWorkspaceWithProfilePath(projName), subProj,
                                                                                        scriptName, flowName, "", "", "", err, true);
        } 
                                
        // These parameters are set only on this path, before the RunLogic objects below are
        // constructed.
        Config.addConfigParam("debugFlag", scriptConfig.getValue("debugFlag"));
        Config.addConfigParam("userName", scriptMain.userName);
        Config.addConfigParam("groupName", scriptMain.groupName);
        Config.addConfigParam("controllerSpecificInformation", ScriptMain.controllerSpecificInformation);
        Config.addConfigParam("userType", scriptMain.userType);
              
                                
        if(defaultRlNode != null &&  defaultRlNode.getChildCount() > 0) // default runlogic folder is there
        {
          // The fallback is always the first child of the runlogic folder, whatever its name.
          ScriptNode child = (ScriptNode) defaultRlNode.getChildAt(0);
                                  
          CustomOptionPane.showMessageDialog(null, 
                                "Default runlogic '" + rlName + "'  does not exist. So making default runlogic to  " + child.getName() + ".", "INFO", JOptionPane.INFORMATION_MESSAGE);
                                  
          RunLogic rl = new RunLogic(scriptMain, child.getName());
          rl.getRlAction().setDefaultRunlogic(child.getName(), path);
          child.setDefaultRunlogic(child.getName());
          scriptNode.setDefaultRunlogic(child.getName());
          getTree().updateUI();
          getTree().expandPath(new TreePath(scriptNode.getPath()));
        }
        else
        {
          CustomOptionPane.showMessageDialog(null, 
                                "Default runlogic '" + rlName + "'  does not exist. So creating new default runlogic.", "INFO", JOptionPane.INFORMATION_MESSAGE);
                                  
          // Creates the missing runlogic on the server and records it as default before any tree
          // nodes are added, so the tree reflects what the server now holds.
          RunLogic rl = new RunLogic(scriptMain, rlName);
          rl.init(ScriptMain.urlCodeBase, scriptMain.progressBar, sfd);
          rl.getRlAction().copyRunlogic(rlName);
          rl.getRlAction().setDefaultRunlogic(rlName, path);
                                
          if(defaultRlNode == null)
          {
            // The folder node gets type 0 and the name "runlogic", the same two things the scan
            // above uses to find it next time.
            defaultRlNode = new ScriptNode(("/runlogic/".replace("/", "")));
            defaultRlNode.setType(0);
            defaultRlNode.setCanWrite(true);
            defaultRlNode.setCanDelete(true);
            defaultRlNode.setCanRead(true);
            scriptNode.add(defaultRlNode);
          }
                                
          ScriptNode defaultNode = new ScriptNode(rlName);
          defaultNode.setType(13);
          defaultNode.setCanWrite(true);
          defaultNode.setCanDelete(true);
          defaultNode.setCanRead(true);
          defaultRlNode.add(defaultNode);
          defaultNode.setDefaultRunlogic(rlName);
          scriptNode.setDefaultRunlogic(rlName);
          // updateUI repaints the changed structure and expandPath makes the script's new children
          // visible.
          getTree().updateUI();
          getTree().expandPath(new TreePath(scriptNode.getPath()));
        }
      }
    }
  }
                           
  /**
   * Returns the value of the first line starting with "RUNLOGIC=" in the script's .script.type
   * file, or "" when there is none.
   */
  public String getDefaultRlForScript(String scriptPath)
  {
    String ruleFile = scriptPath+ "/"+ ".script.type";
    ServletReport servletReport = new ServletReport();
    StringBuffer err = new StringBuffer();
                        
    // The returned buffer carries the file contents, not an error text.
    err = servletReport.readFile(ScriptMain.urlCodeBase, "../NetstormServlet", ruleFile, err);
    String rlName="";
    if(err != null && !err.toString().isEmpty())
    {
      //get runlogic name from rl file
      String rl[] = err.toString().split("\n");
                                                
      for(int i=0;i<rl.length;i++)
      {
        String row = rl[i];
        if(!row.startsWith("RUNLOGIC="))
          continue;
                    
        String kv[] = row.split("=");
        // Only a single "=" is accepted. "RUNLOGIC=Main" gives "Main". "RUNLOGIC=" splits to one
        // part, and "RUNLOGIC=a=b" to three, and both give "".
        if(kv.length == 2)
          rlName = kv[1];
                    
        // Only the first RUNLOGIC= line counts, even if its value was rejected.
        break;
      }
      return rlName;
    }
    return rlName;
  }
  
}
