package syraBex;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import pac1.Bean.ScriptConstants;
import pac1.Bean.ScriptNode;

import lanbeTix.ScriptOpenFile;

import pacServletClient.ServletReport;

public class ScriptLeftPane implements MouseListener, ActionListener, ScriptConstants 
{
  private String className = "ScriptLeftPane";
  
  private JTree tree;
  private DefaultTreeModel treeModel;
  private ScriptLog scriptLog;
  private ScriptMain scriptMain;
  /**
   * -2 means nothing opened yet, and getName(-2) gives "none".
   */
  private int openFileType = -2;
  private ScriptNode selectedScriptNode;
  private String fileName;
  private ServletReport servletReport;
  
  private String scriptName;
  private String projName;
  private String subProjName;
  private String WorkSpaceProfileName;
  /**
   * Empty at the start, so the first open of a script with a non-empty path resets the right pane.
   */
  private String prevScriptPath = "";
  private boolean isOldTestRun;
  
    /**
     * With removeParent false the selected node itself is removed. With it true, a directory
     * climbs to its level-4 script node. A ".body" file under http_request_body drops that
     * folder's parent, and any other leaf drops its own parent.
     */
    public void deleteNode(boolean removeParent) {
        TreePath s = tree.getSelectionPath();
        if (s == null) {
            return;
        } //null
        ScriptNode tempNode = (ScriptNode) (s.getLastPathComponent());
        if (!tempNode.isLeaf() && !(s.getLastPathComponent().toString().equals("http_request_body"))) {
            if (removeParent) {
                // climb up to the script name node
                while (tempNode.getLevel() != 4) {
                    tempNode = (ScriptNode) tempNode.getParent();
                }
            } 
        } else {
            if (removeParent) {
                if((tempNode.getParent().toString().equals("http_request_body")) && (s.getLastPathComponent().toString().endsWith(".body"))) {
                    tempNode = (ScriptNode) (tempNode.getParent().getParent());    
                } else {
                    tempNode = (ScriptNode) (tempNode.getParent());
                }
                 
            }    
        }    
        treeModel.removeNodeFromParent(tempNode);
        tree.updateUI();
    }

    /**
     * Climbs from the selected node to level 4, e.g. 2 steps up from level 6 and none from level 4
     * or less. It then removes deleteFile from that node's http_request_body child.
     */
    public void deleteNode(TreePath s, String deleteFile) {
        scriptLog.debugLog(className, "deleteNode", "", "", "Method called. The delete file name = " + deleteFile);
        if (s == null) {
            return;
        } //null

        ScriptNode tempNode = (ScriptNode) (s.getLastPathComponent());
        int level = tempNode.getLevel();
        for (int i = 4; i < level; i++) {
            tempNode = (ScriptNode) tempNode.getParent();
        }

        int childCount = tempNode.getChildCount();

        for (int i = 0; i < childCount; i++) {
            if (tempNode.getChildAt(i).toString().equals("http_request_body")) {
                try {
                    ScriptNode tempNode1 = (ScriptNode) tempNode.getChildAt(i);  //http_request_body node got
                    deleteHttpReqNode(tempNode1, deleteFile);
                    // The empty http_request_body node leaves the tree only after the server
                    // reports that its directory /webapps/scripts/<level 2>/<level 3>/<level
                    // 4>/http_request_body was deleted.
                    if (tempNode1.getChildCount() == 0) {
                        scriptLog.debugLog(className, "deleteHttpReqNode", "", "", "Now the http_request_body has no child. so remove it");
                        tempNode = (ScriptNode) tempNode1.getParent();

                        StringBuffer output = new StringBuffer();
                        String relative = "/webapps/scripts/" + tempNode.getParent().getParent().toString() + "/" + tempNode.getParent().toString() + "/" + tempNode.toString() + "/" +"http_request_body" ;
                       
                        if(servletReport.deleteDirectory(ScriptMain.urlCodeBase, "../NetstormServlet", relative, output))
                            deleteHttpReqNode(tempNode, "http_request_body");
                    }
                    // Only the first http_request_body child is handled. An exception is logged
                    // and the search goes on.
                    break;
                } catch (Exception e) {
                    scriptLog.stackTraceLog(className, "deleteNode", "", "", "Excption in getting the file", e);
                }
            }
        }
        tree.updateUI();
    }
    
    /**
     * Removes only the first child whose text equals deleteFile, and nothing when none match. It
     * works on the node directly, not through treeModel, so callers refresh with tree.updateUI().
     */
    public void deleteHttpReqNode(ScriptNode childNode, String deleteFile) {
        scriptLog.debugLog(className, "deleteHttpReqNode", "", "", "Method called. The delete file name = " + deleteFile);
        int childCount = childNode.getChildCount();

        for (int i = 0; i < childCount; i++) {
            if (childNode.getChildAt(i).toString().equals(deleteFile)) {
                try {
                    childNode.remove(i);
                    return;
                } catch (Exception e) {
                    scriptLog.stackTraceLog(className, "deleteHttpReqNode", "", "", "Excption in getting the file", e);
                }
            }
        }
    }
    
  /**
   * The specific names are checked case-insensitively and before the generic ".c"/".java" test,
   * which is case-sensitive. So "script.c" gives 1, "foo.c" gives 9, and "FOO.C" gives -1. The
   * name must not be null.
   */
  public int getType(String name)
  {
    if (name.equalsIgnoreCase("script.c"))
    {
      return 1;
    }
    else if (name.equalsIgnoreCase("script.capture"))
    {
      return 2;
    }
    else if (name.equalsIgnoreCase("script.detail"))
    {
      return 3;
    }
    else if (name.equalsIgnoreCase("script.h"))
    {
      return 4;
    }
    else if ((name.equalsIgnoreCase("runlogic.c")) || (name.equalsIgnoreCase("runlogic.java")) || (name.equalsIgnoreCase("runlogic")))
    {
      return 5;
    }
    else if (name.equalsIgnoreCase("script.lib"))
    {
      return 6;
    }
    else if (name.equalsIgnoreCase("init_script.c") || (name.equalsIgnoreCase("init_script.java")))
    {
      return 7;
    }
    else if (name.equalsIgnoreCase("exit_script.c") || (name.equalsIgnoreCase("exit_script.java")))
    {
      return 8;
    }
    else if (name.equalsIgnoreCase("user_test_init.c"))
    {
      return 11;
    }
    else if (name.equalsIgnoreCase("user_test_exit.c"))
    {
      return 12;
    }
    else if(name.endsWith(".c") || name.endsWith(".java"))
    {
      return 9;
    }
    else if (name.equalsIgnoreCase("registrations.spec"))
    {
      return 10;
    }
    else if (name.equalsIgnoreCase("script.lib"))
    {
      return 6;
    }
    else
     return -1;

  }

  /**
   * Maps codes back to one fixed name each, so 5 always gives "runlogic.c" even for a Java run
   * logic file. 9, 11 and 12 give "unknown", and -2 gives "none".
   */
  public String getName(int type)
  {
    if(type == 1)
      return "script.c";
    else if(type == 2)
      return "script.capture";
    else if(type == 3)
      return "script.detail";
    else if(type == 4)
      return "script.h";
    else if(type == 5)
      return "runlogic.c";
    else if(type == 7)
      return "init_script.c";
    else if(type == 8)
      return "exit_script.c";
    else if(type == 10)
      return "registrations.spec";
    else if(type == 6)
      return "script.lib";
    else if (type == -2)
      return "none";
    else
      return "unknown";
  }

  /**
   * Returns -2 when nothing is selected, the same code as openFileType's start value.
   */
  public int getNodeType()
  {
    scriptLog.debugLog(className, "getNodeType", "", "", "Method called.");

    TreePath s = tree.getSelectionPath();
    if(s == null)
      return -2;
    else
    {
      ScriptNode node = (ScriptNode)(s.getLastPathComponent());
      return node.getType();
    }
  }

  /**
   * Builds the path from the selected tree levels, skipping the root. For
   * root/ws/proj/sub/scr/file the result is "ws/cavisson/proj/sub/scripts/scr/file". When openFor
   * starts with "TR" it is "/proj/sub/scripts/scr/file". Returns null when nothing is selected.
   */
  public String getNodePath(boolean getParent)
  {
    scriptLog.debugLog(className, "getNodePath", "", "", "Method called. getParent = " + getParent);

    TreePath s = tree.getSelectionPath();
    if (s == null) {
      return null;
    } //null
    else 
    {
      ScriptNode node = (ScriptNode) s.getLastPathComponent();
      // Only a leaf is swapped for its parent, so getParent has no effect on a directory node.
      if (node.isLeaf() && getParent) {
        s = s.getParentPath();
      }
      String path = "";
      Object pathList[] = s.getPath();
      String openFor = scriptMain.scriptConfig.getValue("openFor");
      for (int i = 1; i < pathList.length; i++) 
      {
        switch(i)
        {
            case 1: 
            {
                if(openFor.startsWith("TR"))
                    path = "";
                else
                    path = path + pathList[i] + "/" + "cavisson";
                break;
            }
            
            case 2: 
            {
                path = path + "/" +pathList[i];
                break;
            }
            
            case 3: 
            {
                path = path + "/" + pathList[i] + "/" + "scripts";
                break;
            }
            
            default: 
            {
                path = path + "/" + pathList[i];           
            }
        
        }
      }

      return path;
    }
  }

  /**
   * Returns the names of the direct children in tree order, or an empty list when there are none.
   */
  public ArrayList getChildList(ScriptNode parentNode)
  {
    scriptLog.debugLog(className, "getChildList", "", "", "Method called. node = " + parentNode.toString());

    ArrayList childList = new ArrayList();
    int total = parentNode.getChildCount();
    for(int i = 0; i < total; i++)
    {
      childList.add(((ScriptNode)parentNode.getChildAt(i)).getName());
    }
    return childList;
  }
  
  /**
   * Works out "Read Mode" or "Edit Mode" before opening. A test run is always read-only, and
   * otherwise the mode drops to read when the governing node allows neither write nor delete.
   */
  public void setFileToEditor(MouseEvent e, String workSpace, String projName, String subProjName, String scriptName, String filName, boolean singleClicked, ScriptNode file)
  {
    String mode;
    String openFor = scriptMain.scriptConfig.getValue("openFor");
     if (openFor.startsWith("TR")) {
        mode = "Read Mode";
    } else {
        mode = "Edit Mode";
    }
    if (singleClicked) {
        TreePath path = tree.getPathForLocation(e.getX(), e.getY());
        ScriptNode tempNode = (ScriptNode) path.getLastPathComponent();
        String filePath = "webapps/workspace/" + scriptMain.getWorkspaceWithProfilePath(workSpace)
                + "/" + projName + "/" + subProjName + "/" + "scripts" + "/" + scriptName + "/";
        selectedScriptNode = (ScriptNode) tempNode.getParent();
        // Permissions are worked out once per script node. Write and delete are granted when the
        // node is at level 4 or deeper and its parent has type 0.
        if (!selectedScriptNode.getIsPermSet()) {
            selectedScriptNode.setIsPermSet(true);
            int level = tempNode.getLevel();
            scriptLog.debugLog(className, "setFileInEditor", "", "", "tempNode = " + tempNode.getName() + ", selectedScriptNode " + selectedScriptNode.getName() + ", level = " + level + ", tempNode.getType() = " + tempNode.getType());
            if (filePath.endsWith("http_request_body/") || (level >= 4 && (selectedScriptNode.getType() == 0))) {
                selectedScriptNode.setCanWrite(true);
                selectedScriptNode.setCanDelete(true);
            }
            
        }
        if (selectedScriptNode.getCanDelete() || selectedScriptNode.getCanWrite()) {

        } else {
            mode = "Read Mode";
        }
    } //end of singleClicked
    
    // A script name node itself is not opened in the editor; in a test run the tree has one level less
    if (file != null && (file.getLevel() == 4 + (openFor.startsWith("TR") ? -1 : 0))) {
        return;
    }
        if (file != null && !singleClicked) {
            ScriptNode tempNode = file;
            // Climbs to the script name node, level 3 in a test run and 4 otherwise. If no such
            // level is met, the climb ends at the root and the root's flags decide.
            while (tempNode.getParent() != null) {
                tempNode = (ScriptNode) tempNode.getParent();
                if(scriptMain.scriptConfig.getValue("openFor").startsWith("TR")) {

                    if (tempNode.getLevel() == 3 ) { //check for script name node
                       break;
                    }
                } else {
                    if (tempNode.getLevel() == 4 ) { //check for script name node
                      break;
                    }
                }
                
            }
            /*Overwrite the uper permission of the file. It can not be writtable if its sub parent ar enot writtable.*/
            if ((tempNode.getCanDelete() || tempNode.getCanWrite())) {
                
            }else{
                mode = "Read Mode";
            }
        }
     
    setFileToEditor(e, workSpace, projName, subProjName, scriptName, filName, singleClicked, file, mode);  
  }

  /**
   * The 2 assigned below stays in force for calls that are not single clicks until the last line,
   * so for those calls the check for type 1 never passes and the parameter map is only cleared,
   * never rebuilt from script.c.
   */
  public void setFileToEditor(MouseEvent e, String workSpace, String projName, String subProjName, String scriptName, String filName, boolean singleClicked, ScriptNode file, String mode)
  {
    scriptLog.debugLog(className, "setFileToEditor", "", "", "Method called.");

    TreePath path = null;
    ScriptNode tempNode = null;
    String scriptPath = "";
    boolean isFile = true;
    openFileType = 2;

    if(singleClicked) {
      path = tree.getPathForLocation(e.getX(), e.getY());
      if (path == null) {
        return;
      } //null
      else {
          tempNode = (ScriptNode) path.getLastPathComponent();
          if (tempNode.getType() == 0) 
          {
              return;
          }
          if(tempNode.getLevel() > 4)
            scriptPath = getNodePath(true);

          // The names are read off the ancestors in order: script, sub project, project, then
          // workspace.
          selectedScriptNode = (ScriptNode) tempNode.getParent();

          scriptName = selectedScriptNode.toString();
          subProjName = ((ScriptNode) tempNode.getParent()).getParent().toString();
          projName = ((ScriptNode) tempNode.getParent().getParent().getParent()).toString();
          workSpace = ((ScriptNode) tempNode.getParent().getParent().getParent().getParent()).toString();
          filName = tempNode.getName();
          isFile = tempNode.isLeaf();
          openFileType = tempNode.getType();
      }
    }
    
    // For example "ws/cavisson/proj/sub/scripts/scr".
    if(!singleClicked)
      scriptPath = workSpace +"/" + "cavisson" + "/" + projName + "/" + subProjName + "/" + "scripts" + "/" + scriptName;
    
    this.projName = projName;
    this.subProjName = subProjName;
    this.scriptName = scriptName;
    this.WorkSpaceProfileName = workSpace;
    
    // Switching to another script resets the right pane's parsed flag, pages and parameters.
    // Remembering the path keeps a reopen of the same script from wiping them again.
    if(!prevScriptPath.equals(scriptPath)) //when different test case file is opened
    {
        scriptMain.scriptRightPane.setisParsedAllVars(false);
        scriptMain.scriptRightPane.getPageVector().removeAllElements();
        scriptMain.scriptRightPane.getParamMap().clear();
        if(openFileType == 1)   //if selected file is script file only then parsed page names and respective page parameters from script.c file otherwise do not populate them
        {
            scriptMain.scriptRightPane.setParamMap();  //set param value in hash map just when page is changed               
        }
    
        prevScriptPath = scriptPath;
    }
    else if(openFileType == 2) 
        scriptMain.scriptRightPane.getParamMap().clear();
        
    fileName = filName;

    String relativeFilePath = scriptPath + "/" + filName;
    String pathForFile = "";
    Boolean openFile = true;

    try 
    {     
      pathForFile = scriptMain.workspace  + "/" + relativeFilePath;
      // Spaces become %20 in the path given to ScriptOpenFile.
      pathForFile = scriptMain.scriptUtils.replace(pathForFile, " ", "%20");

      if (isFile) 
      {
        StringBuffer output = new StringBuffer();
        String dirRelativePath = "/webapps";
        scriptLog.debugLog(className, "setFileToEditor", "", "", "dirRelativePath = " + dirRelativePath + ", pathForFile = " + pathForFile);
        // A file already open under workspace/proj/sub/script/file gets its tab focused instead of
        // a second editor. Only clicks are checked this way.
        if (singleClicked && scriptMain.getViewObjBasedOnProjSubProj.containsKey(WorkSpaceProfileName + "/" + this.projName + "/" + this.subProjName + "/" + this.scriptName + "/" + this.fileName))//true indicate same test case is previously open 
        {
            focusPrevOpenedTab(workSpace,projName,subProjName,scriptName,filName);
            return;
        }
        
        if (openFile)
        {
          if(!singleClicked)
          {
             // A call that is not a click must pass a non-null file. Its parent is expanded and
             // the file selected so the tree shows what was opened.
             tree.expandPath(new TreePath(((ScriptNode)file.getParent()).getPath()));
             tree.setSelectionPath(new TreePath(file.getPath()));
          }
          
          /*check for test run*/
          if(scriptMain.scriptConfig.getValue("openFor").startsWith("TR"))
          {
              // Test runs read from logs/<openFor>/scripts. Older runs lack the second "scripts"
              // segment, e.g. "logs/TR1/scripts/proj/sub/scr/f.c" against
              // "logs/TR1/scripts/proj/sub/scripts/scr/f.c". This path is not %20-encoded.
              if(isOldTestRun())
                pathForFile = "logs/" + scriptMain.scriptConfig.getValue("openFor") + "/scripts" + "/" + projName + "/" + subProjName  + "/" + scriptName + "/" + filName;
              else
                pathForFile = "logs/" + scriptMain.scriptConfig.getValue("openFor") + "/scripts" + "/" + projName + "/" + subProjName + "/scripts" + "/" + scriptName + "/" + filName;
          }
          // run() is called directly, so the file is opened before this method goes on.
          new ScriptOpenFile(scriptMain, scriptLog, filName ,relativeFilePath, workSpace, projName, subProjName ,scriptName ,pathForFile, mode).run();
        }

        if (singleClicked) {
            String filePath = "webapps/scripts/" + projName + "/" + subProjName + "/" + scriptName + "/";
            if (!selectedScriptNode.getIsPermSet()) {
                selectedScriptNode.setIsPermSet(true);
                int level = tempNode.getLevel();
                scriptLog.debugLog(className, "setFileInEditor", "", "", "tempNode = " + tempNode.getName() + ", selectedScriptNode " + selectedScriptNode.getName() + ", level = " + level + ", tempNode.getType() = " + tempNode.getType());
                if (filePath.endsWith("http_request_body/") || (level >= 4 && (selectedScriptNode.getType() == 0))) {
                    selectedScriptNode.setCanWrite(true);
                    selectedScriptNode.setCanDelete(true);
                }
            }
            scriptMain.enableDisableAsPerPermission(selectedScriptNode.getCanWrite(), selectedScriptNode.getCanDelete(), tempNode.getType());
            
        } else {
            scriptLog.debugLog(className, "setFileToEditor", "", "", "file type is." + file.getType());
            // Opens that are not clicks enable every permitted action, whatever mode was computed.
            scriptMain.enableDisableAsPerPermission(true, true, file.getType());
            selectedScriptNode= (ScriptNode)file.getParent();
        }
      }
      
    } catch (Exception ex) {
      scriptLog.stackTraceLog(className, "setFileToEditor", "", "", "Excption in getting the file", ex);
      // Any failure while opening is reported as a missing file with the path tried.
      JOptionPane.showMessageDialog(null, "File not found. path = " + pathForFile, "ERROR",JOptionPane.ERROR_MESSAGE);
    }
    
    // After an open that is not a click, the open type becomes the file's own type.
    if(!singleClicked)
      openFileType = file.getType();
  }
  
   private boolean isScriptPermitted(String objectName) {
        StringBuffer output = new StringBuffer();

        return scriptMain.userPermisson_client.isObjectPermitted("d", "w", objectName, output);
    }
   
    /**
     * "a/b/c.txt" gives "/webapps/a/b/". A path without "/" gives "/webapps/".
     */
    private String getDestPath(String path) {
        scriptLog.debugLog(className, "getDestPath", "", "", "Method called. fullPath = " + path);
        return "/webapps/" + path.substring(0,path.lastIndexOf("/") + 1);
    }

    public int getOpenFileType(){
    return openFileType;
  }
  
  public ScriptNode getOpenScriptNode(){
    return selectedScriptNode;
  }

  /**
   * Every item is disabled first, so each case only switches on its own set, and Insert Comment is
   * always on. Types not listed, such as -1, -2 and 0, get Insert Comment only.
   * itemDeclareArrayParamVar and itemJsonParamVar are never enabled here.
   */
  public void enableDisable(int type)
  {
    scriptLog.debugLog(className, "enableDisable", "", "", "Method called. nodeType = " + type);

    scriptMain.scriptMenuBar.itemInsertEndTrans.setEnabled(false);
    scriptMain.scriptMenuBar.itemInsertStartTrans.setEnabled(false);
    scriptMain.scriptMenuBar.itemInsertDefineTrans.setEnabled(false);
    scriptMain.scriptMenuBar.itemInsertCAPI.setEnabled(false);
    scriptMain.scriptMenuBar.itemInsertJMS.setEnabled(false);
    scriptMain.scriptMenuBar.itemInsertJavaAPI.setEnabled(false);
    scriptMain.scriptMenuBar.itemInsertAddPageAPI.setEnabled(false);

    scriptMain.scriptMenuBar.itemFileParamVar.setEnabled(false);
    scriptMain.scriptMenuBar.itemFileParamSearchVar.setEnabled(false);
    scriptMain.scriptMenuBar.itemIndexFileParamVar.setEnabled(false);
    scriptMain.scriptMenuBar.itemParamXml.setEnabled(false);
    scriptMain.scriptMenuBar.itemFileParamDeclareVar.setEnabled(false);
    scriptMain.scriptMenuBar.itemInsertCheckPoint.setEnabled(false);
    scriptMain.scriptMenuBar.itemQueryParamVar.setEnabled(false);
    scriptMain.scriptMenuBar.itemDateTimeParamVar.setEnabled(false);
    scriptMain.scriptMenuBar.itemRandomStringParamVar.setEnabled(false);
    scriptMain.scriptMenuBar.itemRandomNumberParamVar.setEnabled(false);
    scriptMain.scriptMenuBar.itemUniqueNumberParamVar.setEnabled(false);
    scriptMain.scriptMenuBar.itemDeclareArrayParamVar.setEnabled(false);

    /*File and Parameter options*/
    scriptMain.scriptMenuBar.itemJsonParamVar.setEnabled(false);

    //default
    scriptMain.scriptMenuBar.itemInsertComment.setEnabled(true);

    switch (type)
    {
      case 0:
      {
        break;
      }

      case 1:
      {
        scriptMain.scriptMenuBar.itemInsertComment.setEnabled(true);
        scriptMain.scriptMenuBar.itemInsertEndTrans.setEnabled(true);
        scriptMain.scriptMenuBar.itemInsertStartTrans.setEnabled(true);
        scriptMain.scriptMenuBar.itemInsertDefineTrans.setEnabled(true);
        scriptMain.scriptMenuBar.itemInsertCAPI.setEnabled(true);
        scriptMain.scriptMenuBar.itemInsertJMS.setEnabled(true);
        scriptMain.scriptMenuBar.itemInsertJavaAPI.setEnabled(false);
        break;
      }

      case 2:
      {
        scriptMain.scriptMenuBar.itemInsertComment.setEnabled(true);

        scriptMain.scriptMenuBar.itemFileParamVar.setEnabled(true);
        scriptMain.scriptMenuBar.itemIndexFileParamVar.setEnabled(true);
        scriptMain.scriptMenuBar.itemFileParamSearchVar.setEnabled(true);
        scriptMain.scriptMenuBar.itemParamXml.setEnabled(true);
        scriptMain.scriptMenuBar.itemFileParamDeclareVar.setEnabled(true);
        scriptMain.scriptMenuBar.itemInsertCheckPoint.setEnabled(true);
        scriptMain.scriptMenuBar.itemQueryParamVar.setEnabled(true);
        scriptMain.scriptMenuBar.itemDateTimeParamVar.setEnabled(true);
        scriptMain.scriptMenuBar.itemRandomStringParamVar.setEnabled(true);
        scriptMain.scriptMenuBar.itemRandomNumberParamVar.setEnabled(true);
        scriptMain.scriptMenuBar.itemUniqueNumberParamVar.setEnabled(true);
        break;
      }

      case 7:
      case 8:
      case 9:
      {
        scriptMain.scriptMenuBar.itemInsertCAPI.setEnabled(true);
        scriptMain.scriptMenuBar.itemInsertAddPageAPI.setEnabled(true);
        scriptMain.scriptMenuBar.itemInsertEndTrans.setEnabled(true);
        scriptMain.scriptMenuBar.itemInsertStartTrans.setEnabled(true);
        scriptMain.scriptMenuBar.itemInsertDefineTrans.setEnabled(true);
        scriptMain.scriptMenuBar.itemInsertCheckPoint.setEnabled(true);
        scriptMain.scriptMenuBar.itemInsertJMS.setEnabled(true);
        scriptMain.scriptMenuBar.itemInsertJavaAPI.setEnabled(true);
        break;
      }

      case 10:
      {
        scriptMain.scriptMenuBar.itemFileParamVar.setEnabled(true);
        scriptMain.scriptMenuBar.itemIndexFileParamVar.setEnabled(true);
        scriptMain.scriptMenuBar.itemFileParamSearchVar.setEnabled(true);
        scriptMain.scriptMenuBar.itemParamXml.setEnabled(true);
        scriptMain.scriptMenuBar.itemFileParamDeclareVar.setEnabled(true);
        scriptMain.scriptMenuBar.itemInsertCheckPoint.setEnabled(true);
        scriptMain.scriptMenuBar.itemQueryParamVar.setEnabled(true);
        scriptMain.scriptMenuBar.itemDateTimeParamVar.setEnabled(true);
        scriptMain.scriptMenuBar.itemRandomStringParamVar.setEnabled(true);
        scriptMain.scriptMenuBar.itemRandomNumberParamVar.setEnabled(true);
        scriptMain.scriptMenuBar.itemUniqueNumberParamVar.setEnabled(true);
        break;
      }

      default:
      {
        scriptMain.scriptMenuBar.itemInsertComment.setEnabled(true);
        break;
      }
    }
  }
}
