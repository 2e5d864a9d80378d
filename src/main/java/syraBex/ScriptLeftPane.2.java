package syraBex;

import com.cavisson.netstorm.gui.java.client.common.CustomOptionPane;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;
import java.util.function.Predicate;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import pac1.Bean.NSColor;
import pac1.Bean.ScriptConstants;
import pac1.Bean.ScriptFlowData;
import pac1.Bean.ScriptNode;

import pacServletClient.ServletReport;

import vallaLio.ScriptData;

import teldaVan.ScriptRenamePage;

public class ScriptLeftPane implements MouseListener, ActionListener, ScriptConstants
{
  private String className = "ScriptLeftPane";

  private JTree tree;
  private DefaultTreeModel treeModel;

  private ScriptData scriptData;
  private ScriptLog scriptLog;
  private ScriptMain scriptMain;
    private String fileName;
    private String trName;
    private String trScriptName;

  private ServletReport servletReport;
  
  private String scriptName ;
  private String projName;
  
  private String WorkSpaceProfileName ;

  private String subProjName;

  /**
   * Method showCompareScriptMenu
   * Returns true only if more than one node is selected in the left tree
   * and every selected node is at level 3.
   * @return boolean
   */

  private boolean showCompareScriptMenu()
{
    TreePath[] paths = tree.getSelectionPaths();
    boolean showMenu = true;
    // The count check is inside the loop, so a single selection fails on the first pass.
    for (int i = 0; i < paths.length; i++){
      if (paths.length <= 1) {
        showMenu = false;
        break;
      }
      ScriptNode scriptNode = (ScriptNode)paths[i].getLastPathComponent();
      int nodeLevel = scriptNode.getLevel();
      if (nodeLevel != 3) {
        showMenu = false;
        break; 
      }
    }
    return showMenu;
  }

  /**
   * Method showModeMenu
   * @param TreePath path
   */
  private boolean showModeMenu(TreePath path)
  {
    // Mode menu is shown only for nodes that are neither directories (type 0) nor runlogic (type 13).
    boolean showModeMenu = false;
    // A click outside any node (null path) never shows the mode menu.
    if (path != null) {
      ScriptNode scriptNode = (ScriptNode)path.getLastPathComponent();
      if (scriptNode.getType() != 0 && scriptNode.getType() != 13) {
        showModeMenu = true;
      }
    }
    return showModeMenu;
  }

  /*
    Adds Edit Mode / Read Mode / Delete items for a file node below script level,
    or only Delete when more than one node is selected.
    @param JPopupMenu, instance
    @param MouseEvent
  */

  private void addModeMenu(JPopupMenu mainMenu,final MouseEvent e)
  {
    JMenuItem item;
    final TreePath[] paths = tree.getSelectionPaths();
    TreePath clickedPath =  tree.getPathForLocation(e.getX(),e.getY());
    boolean showModeMenu = false;
    // One node is selected and clicked also.
    if (paths.length < 2) {
      // A path count of 5 is a node at level 4 (script level) or deeper. Only the first selected
      // path's depth is checked.
      if ((paths[0].getPathCount() >= 5)) {
        showModeMenu = showModeMenu(clickedPath);
        if (showModeMenu) {
          // Selects the clicked node so the selection matches the node the menu acts on.
          if (clickedPath != null) tree.setSelectionPath(clickedPath);

          item = new JMenuItem("Edit Mode");
          // Each item has two listeners: this class's handler and the anonymous one below, which
          // captures the final mouse event e.
          item.addActionListener(this);
          item.setBackground(NSColor.leftPanelcolor());

          //Setting mouse event object final
          item.addActionListener(new ActionListener (){
            @Override
            public void actionPerformed(ActionEvent paramActionEvent) {
              setFileToEditor(e, null, null, null, null, null, true, null, "Edit Mode");
            }
          });
          mainMenu.add(item);

          item = new JMenuItem("Read Mode");
          item.addActionListener(this);
          item.setBackground(NSColor.leftPanelcolor());
          //Setting mouse event object final
          item.addActionListener(new ActionListener (){
            @Override
            public void actionPerformed(ActionEvent paramActionEvent) {
              setFileToEditor(e, null, null, null, null, null, true, null, "Read Mode");
            }
          });
          mainMenu.add(item);
          item = new JMenuItem("Delete");
          item.addActionListener(this);
          item.setBackground(NSColor.leftPanelcolor());
          item.addActionListener(new ActionListener (){

            @Override
            public void actionPerformed(ActionEvent paramActionEvent) {
              scriptMain.getScriptEventManagerObj().eventDeleteFile();
            }
          });
          mainMenu.add(item);
        }
      }
    } else {
      if ((paths[0].getPathCount() >= 5)) {
        showModeMenu = showModeMenu(clickedPath);
        if (showModeMenu) {
          item = new JMenuItem("Delete");
          item.addActionListener(this);
          item.setBackground(NSColor.leftPanelcolor());
          item.addActionListener(new ActionListener (){

 @Override
 public void actionPerformed(ActionEvent paramActionEvent) {
   scriptMain.getScriptEventManagerObj().eventDeleteFile();
 }
});
          mainMenu.add(item);
      
        }
      }
    }
  }

  public DefaultTreeModel getTreeModel()
{
    return treeModel;
  }

    public String getOpenScriptName(){
        return scriptName;
    }

    public String getOpenProjName(){
        return projName;
    }

    public String getOpenSubProjName(){
        return subProjName;
    }

    public String getOpenFileName(){
        return fileName;
    }

    public void setOpenScriptName(String scriptNamePara){
        scriptName = scriptNamePara;
    }

    public void setOpenProjName(String projNamePara){
        projName = projNamePara;
    }

    public void setOpenWorkSpaceProfileName(String workSpaceProfileNamePara){
        WorkSpaceProfileName  = workSpaceProfileNamePara;
    }

    public String getOpenWorkSpaceProfileName(){
        return WorkSpaceProfileName;
    }

    public void setOpenSubProjName(String subProjNamePara){
        subProjName = subProjNamePara;
    }

    public void setOpenFileName(String fileNamePara){
        fileName = fileNamePara;
    }


  public void setTree(JTree tree)
{
    this.tree = null;
    this.tree = tree ;
    // Refreshes the UI and layout after swapping the tree instance.
    this.tree.updateUI();
    this.tree.revalidate();
  }
   private String getTrName()
{
      return trName;
    }

    private void setTrName(String trName)
{
          this.trName  = trName;
    }
    private String getTrScriptName()
{
              return trScriptName;
      }

    private void setTrScriptName(String trScriptName)
{
                  this.trScriptName  = trScriptName;
      }

  /*
  * Method getScriptsNode
  * Builds the tree node for the directory at paramPath from the remote file listing.
  * @param String paramPath
  */
  public ScriptNode getScriptsNode(String paramPath)
{
    scriptLog.debugLog(className,"getScriptNode","", "","Method called." +" path = "+ paramPath);

    String strPath  = "/webapps";
    String[] strList ;
    ScriptNode scriptNode;
    ScriptNode scNode = null;
    String defaultRunlogic = "";
    boolean isRunlogic = false;
    try
{
      try{
        // Takes the text after the last "recorder/../../", or the whole path when that marker is
        // absent. Any failure here leaves defaultRunlogic at its initial value, so no node is
        // marked as the default runlogic.
        String scriptName = paramPath.split("recorder/../../")[paramPath.split("recorder/../../").length - 1];
        defaultRunlogic  = getDefaultRlForScript(scriptName );
      }catch(Exception e){
        
      }

      if(paramPath.endsWith("/runlogic")){
        isRunlogic = true;
      }
      
      String name = paramPath.substring(paramPath.lastIndexOf("/")+1, paramPath.length());
      scriptNode = new ScriptNode(name);
      StringBuffer strBuf = new StringBuffer();
      
      strList = servletReport.getList(ScriptMain.urlCodeBase,"../NetstormServlet",strPath,paramPath,strBuf);

      if(strList == null){
        scriptMain.progressBar.setVisible(false);
        JOptionPane.showMessageDialog(null,"Scripts directory not found.","ERROR",JOptionPane.ERROR_MESSAGE);
        return null;
      }
      // runlogic entries are sorted to the end
      Predicate<String> sortHaving = name1 -> name1.equals("runlogic") || name1.equals("runlogic.c") || name1.equals("runlogic.java") ;
      // Any runlogic entry given as name1 compares greater, so runlogic, runlogic.c and
      // runlogic.java end up after all other entries, which stay in natural string order.
      Arrays.sort(strList, (name1, name2) -> {
          if(sortHaving.test(name1)) return 1;
          else if(sortHaving.test(name2)) return -1;
          else
            return name1.compareTo(name2);
      });

      for(int i = 0; i < strList.length; i++)
{

          // Server-side folders, hidden files, editor backups and snapshot entries are never
          // shown. registrations.spec is shown only when the config value is exactly "on".
          if(strList[i].equals("WEB-INF")){
            continue;
          }

          if(strList[i].equals("dump")){
            continue;
          }

          if(strList[i].equals("temp")){
            continue;
          }

          if(strList[i].startsWith(".")){
            continue;
          }

          if(strList[i].endsWith("~")){
            continue;
          }

          if(strList[i].startsWith("#")){
            continue;
          }

          if(strList[i].startsWith("Snapshots")){
            continue;
          }

          if(strList[i].equals("registrations.spec") && !scriptMain.scriptConfig.getValue("netstorm.scripts.showRegistrationsSpecs").equals("on")){
            continue;
          }


        
          String path = paramPath + "/" + strList[i];

          StringBuffer sbErrStr = new StringBuffer();

          Boolean flag = servletReport.isDir(ScriptMain.urlCodeBase,"../NetstormServlet",strPath,path,sbErrStr);
          // A null result means the directory check itself failed. It is retried once after 5
          // seconds, blocking the calling thread. A second failure shows the error text and
          // abandons the whole listing by returning null.
          if(flag == null){
            // retry once after a pause
            Thread.sleep(5000);

            flag = servletReport.isDir(ScriptMain.urlCodeBase,"../NetstormServlet",strPath,path,sbErrStr);
            if(flag == null){
              JOptionPane.showMessageDialog(null,sbErrStr.toString(),"ERROR",JOptionPane.ERROR_MESSAGE);
              return null;
            }
          }

          scriptLog.debugLog(className,"getScriptNode","", "","Method called. strList[i] = " + strList[i]);
          // Inside a runlogic directory subdirectories are not descended into. Every entry there
          // becomes a type 13 node whose name is cut at the first dot, e.g. "flow1.c" becomes
          // "flow1" and "a.b.c" becomes "a".
          if(flag && !isRunlogic){
            // Subdirectories are built recursively and marked as directories (type 0). A
            // subdirectory whose listing fails is not added.
            scNode = getScriptsNode(path);
            if (scNode!= null) {
              scNode.setType(0);
            }
          }else{
            if(isRunlogic){
              strList[i] = strList[i].split("\\.")[0];
            }

            scriptMain.progressBar.setLabelMsg("Loading " + strList[i] + "...");

            boolean isRunlogicFile = false;

            // Outside a runlogic directory, runlogic.c and runlogic.java are still shown as a type
            // 13 node named "runlogic".
            if(!isRunlogic && (strList[i].equals("runlogic.java") || strList[i].equals("runlogic.c"))){
              isRunlogicFile = true;
            }

            String str = isRunlogicFile? strList[i].split("\\.")[0] : strList[i];

            scNode = new ScriptNode(str);
            if (scNode != null) {
               int nodeType = isRunlogic ? 13 : getType(strList[i]);
               scNode.setType(isRunlogicFile ? 13 : nodeType);
              if(scNode.getType() == 13 && scNode.getName().equals(defaultRunlogic )){
                scNode.setDefaultRunlogic(scNode.toString());
                scriptNode.setDefaultRunlogic(scNode.toString());
              }
            }
          }
          if (scNode != null) {
            scriptNode.add(scNode);
          }
          scNode.setCanDelete(true);
          scNode.setCanRead(true);
          scNode.setCanWrite(true);
        }

        scriptNode.setCanDelete(true);
        scriptNode.setCanRead(true);
        scriptNode.setCanWrite(true);

        return scriptNode;
      }catch(Exception e){
        scriptLog.stackTraceLog(className, "getScriptsNode","", "", "Exception in getting the scriptNode" ,e);
        return null;
      }

    }

  /**
   * Method addScriptNode
   */
  public void addScriptNode(String projNamePara,String subProjNamePara, String scriptNamePara, String profileNamePara , int index, boolean addAlph)
  {
    String profileSource = scriptMain.getWorkspaceWithProfilePath(profileNamePara);
    ScriptFlowData scriptFlowData = scriptMain.getScriptFlowData(profileSource, projNamePara ,subProjNamePara, scriptNamePara );
    String scriptType = scriptFlowData.getScriptType();
    // Legacy scripts open script.capture. Other scripts open the first used flow with the
    // lowercased script type as extension, e.g. flow "Login" with type "Java" gives "Login.java",
    // or runlogic.c when no flow is used.
    if(scriptType.equalsIgnoreCase("Legacy")){
      addScriptNode(projNamePara, subProjNamePara, scriptNamePara, profileNamePara, index, addAlph, "script.capture", true);
    }else{
      String selectedFileName = "runlogic.c";

      // Open the first used flow if there is one
      Vector flowNames = scriptFlowData.getUsedFlowNames();

      if(flowNames.size() > 0){
        String flowName = (String)flowNames.get(0);
        selectedFileName = flowName + "." + scriptType.toLowerCase();
      }
      scriptLog.debugLog(className,"addScriptNode", "", "","Method called. fileToBeOpened = " + selectedFileName);
      addScriptNode(projNamePara, subProjNamePara, scriptNamePara, profileNamePara, index, addAlph, selectedFileName, true);
    }
  }

  public void addScriptNode(String projNamePara,String subProjNamePara, String scriptNamePara, String profileNamePara , int index, boolean addAlph, String fileToBeOpened, boolean toOpenPageWindow)
{
    ScriptNode scriptNd = null;
    scriptLog.debugLog(className,"addScriptNode","", "","Method called." +
                       " name = "+ scriptNamePara +
                       ", profileName = " + profileNamePara +
                       ", checkIndex = " + addAlph);
    String relPath = scriptMain.getRealtivePathToScript(profileNamePara, projNamePara, subProjNamePara ,scriptNamePara);
    String path = ScriptMain.urlCodeBase + "../../" + relPath;

    scriptNd = getScriptsNode(path);
    if(scriptNd == null){
      scriptLog.errorLog(className,"addScriptNode","", "","getScriptsNode() is return null");

      return;
    }

    ScriptNode scriptTreeRoot = (ScriptNode)scriptMain.scriptLeftPane.getTreeModel().getRoot();

    ScriptNode projNode = findNode(profileNamePara, scriptTreeRoot);

    projNode = findNode(projNamePara, projNode);

    ScriptNode subProjNode = null;
    // When the project is not found, a project node is appended after the root's last child, with
    // the sub-project as its only child.
    if(projNode == null){
      scriptLog.debugLog(className,"addScriptNode","", "","Can not find project node");

      ScriptNode projectNode = new ScriptNode(projNamePara);

      int projChild = scriptTreeRoot.getChildCount();

      treeModel.insertNodeInto(projectNode, scriptTreeRoot, projChild );

      subProjNode = new ScriptNode(subProjNamePara);
      treeModel.insertNodeInto(subProjNode, projectNode, 0); // So that after the insertIntoNode, if we expand the tree, the scripts inside subProj will be open.
    }else{
      subProjNode = findNode(subProjNamePara, projNode);
      if(subProjNode == null){
        subProjNode = new ScriptNode(subProjNamePara);
        int projChild = projNode.getChildCount();

        treeModel.insertNodeInto(subProjNode, projNode, projChild);

      }
    }


    try
{
      scriptNd.setIsPermSet(true);
      scriptNd.setCanWrite(true);
      scriptNd.setCanDelete(true);

      // With addAlph the caller's index decides the position among the sub-project's children.
      if (!addAlph)
      {
        treeModel.insertNodeInto(scriptNd, subProjNode, scriptTreeRoot.getChildCount());
      }else{
        treeModel.insertNodeInto(scriptNd, subProjNode, index);
      }
    }
    catch(Exception e)
{
      scriptLog.stackTraceLog(className,"addScriptNode","", "","Exception in inserting node. node = " +scriptNd.toString(),e);
      JOptionPane.showMessageDialog(null,"Script can not be added to the tree.","ERROR",JOptionPane.ERROR_MESSAGE);
      return;
    }

    // Key is the trimmed profile, project and sub-project joined by "/", e.g. " p1 ", "projA",
    // "sub" gives "p1/projA/sub". Names are appended without a duplicate check, so adding a script
    // twice lists it twice.
    String mapKey = profileNamePara.trim() + "/" + projNamePara.trim() + "/" + subProjNamePara.trim();
    String scriptName = scriptNd.toString();

    if (scriptMain.hashProjSubProjToScript.containsKey(mapKey)){
      ArrayList<String> alSubProjScriptMapping = (ArrayList<String>) scriptMain.hashProjSubProjToScript.get(mapKey);
      alSubProjScriptMapping.add(scriptName);
    }else{
        //add node in scriptNames list.
        ArrayList <String> alSubProjScriptMapping = new ArrayList<String>();
        alSubProjScriptMapping.add(scriptName);
        scriptMain.hashProjSubProjToScript.put(mapKey, alSubProjScriptMapping);
    }

    String projectPath = scriptMain.getWorkspaceWithProfilePath(profileNamePara);
    String workPath = projNamePara + "/" + subProjNamePara + "/" + "scripts" + "/" + scriptName;

    // open the requested file of the new script
    try
{

         // The script node sits at level 4 (root, profile, project, sub-project, script), so a
         // level of 4 here means getNodeByName found no child named fileToBeOpened and handed back
         // the script node itself.
         if(getNodeByName(scriptNd, fileToBeOpened).getLevel() == 4){
           CustomOptionPane.showMessageDialog(null, "File " + fileToBeOpened + " not found", "ERROR", JOptionPane.ERROR_MESSAGE);
           return;
         }

         ScriptRenamePage rename = new ScriptRenamePage(scriptMain, scriptLog, projectPath, workPath, getNodeByName(scriptNd,fileToBeOpened));
        // toOpenPageWindow chooses between the page window and opening the file directly.
        if(toOpenPageWindow){
          scriptLog.debugLog(className,"addScriptNode", "", "","Going to open Rename/View Page Window for script=" + workPath);
          rename.showPageWindowWindow();
        }else{
          scriptLog.debugLog(className,"addScriptNode", "", "","Going to open file for script=" + workPath);
          rename.openFile();
        }
      }catch(Exception e)
{
        scriptLog.stackTraceLog(className,"addScriptNode","", "","Exception Occurred",e);
        return;
      }
  }

    /**
     * Method addGenScriptNode
     * @param flowName
     */

  public void addGenScriptNode(ArrayList<String> flowName,String projNamePara,String subProjNamePara, String scriptNamePara)
  {
    scriptLog.debugLog(className,"addGenScriptNode", "", "","Method called. flow name = " + flowName);
    ScriptNode projNode = scriptMain.scriptLeftPane.getNodeByName((ScriptNode)scriptMain.scriptLeftPane.getTreeModel().getRoot(), projNamePara);
    ScriptNode subProjNode = scriptMain.scriptLeftPane.getNodeByName(projNode, subProjNamePara);
    ScriptNode scriptNode = scriptMain.scriptLeftPane.getNodeByName(subProjNode, scriptNamePara);
    ScriptNode myNode = scriptNode;

    scriptLog.debugLog(className,"addGenScriptNode", "", "","Method called. name = " + flowName + ", file as parent node");

    // flowName must hold at least one entry. The type of the first name is applied to every node
    // created below.
    int myType = scriptMain.scriptLeftPane.getType(flowName.get(0));

    //Climb up to the script level node
    int lastPathComponenet = myNode.getLevel();
    // Climbs level minus 4 times so myNode ends at the script node. For example, a node at level 6
    // climbs twice. A node at level 4 or above is left unchanged.
    for(int i=4; i<lastPathComponenet; i++){
      myNode = (ScriptNode)myNode.getParent();
    }

    ArrayList<String> flowNodeList = scriptMain.scriptLeftPane.getChildList(myNode);

    for (String name: flowName){
      if(flowNodeList.contains(name)){
        scriptLog.debugLog(className, "addGenScriptNode", "", "", "Method called. name = " + name + ",file is child from last path component");
      }else{
        scriptLog.debugLog(className,"addGenScriptNode", "", "","Method called. name = " + name + ", create node at client side and then store it with file type = "+ myType);
        ScriptNode flowNameNode = new ScriptNode(name);
        flowNameNode.setType(myType);
        // Nodes are added straight to the node, not through the model, so updateUI is what makes
        // the view show them. Names already present are skipped.
        myNode.add(flowNameNode);
      }
    }

    tree.updateUI();
    tree.expandPath(new TreePath(myNode.getPath()));
  }

 /**
  * Method addFlowNode
  * @param name
  */
  public void addFlowNode(String name)
{
    scriptLog.debugLog(className,"addFlowNode","", "","Method called. flow name = " + name);

    ScriptNode myNode = scriptMain.scriptData.getTempScriptNode();

    //Climb up to the script level node
    int lastPathComponenet = myNode.getLevel();
    for(int i=4 ; i<lastPathComponenet; i++){
      myNode = (ScriptNode)myNode.getParent();
    }

    ArrayList<String> flowNodeList = scriptMain.scriptLeftPane.getChildList(myNode);

    ScriptNode flowNameNode;
    // A duplicate name stops here, before any node is added or any open-file state changes.
    if(flowNodeList.contains(name)){
      scriptLog.debugLog(className, "addFlowNode", "", "", "Method called. name = " + name + ", flow file is child from last path component");
      CustomOptionPane.showMessageDialog(null,"File already exist!","ERROR",JOptionPane.ERROR_MESSAGE);
      return;
    }else{
      scriptLog.debugLog(className,"addFlowNode", "", "","Method called. name = " + name + ", file as parent node");

      int myType = scriptMain.scriptLeftPane.getType(name);

      scriptLog.debugLog(className,"addFlowNode", "", "","Method called. name = " + name + ", create node at client side and then store it with file type = "+ myType);
      flowNameNode = new ScriptNode(name);
      flowNameNode.setType(myType);
      myNode.add(flowNameNode);
      tree.updateUI();
      tree.expandPath(new TreePath(myNode.getPath()));
    }

    String filePathToSave = "workspace/" + scriptMain.workspace + "/" + scriptMain.scriptLeftPane.getNodePath(true) + "/";
    scriptMain.scriptData.getWorkPath();
    scriptMain.scriptData.setFilePathToSave(filePathToSave);
    scriptMain.scriptData.setFileName(name);

    scriptMain.mainFrame.setTitle(ScriptMain.controllerSpecificInformation + myNode.toString() + "/" + name);

    scriptMain.scriptLeftPane.getTree().setSelectionPath(new TreePath(flowNameNode.getPath()));

    // After the climb, myNode is the script node: its parent is the sub-project, then the project,
    // then the profile.
    scriptMain.scriptLeftPane.setOpenProjName(myNode.getParent().getParent().toString());
    scriptMain.scriptLeftPane.setOpenSubProjName(myNode.getParent().toString());
    scriptMain.scriptLeftPane.setOpenScriptName(myNode.toString());
    scriptMain.scriptLeftPane.setOpenFileName(name);
    scriptMain.scriptLeftPane.setOpenWorkSpaceProfileName(myNode.getParent().getParent().getParent().toString());

    String profileSource = scriptMain.getWorkspaceWithProfilePath(myNode.getParent().getParent().getParent().toString());
    String workPath = myNode.getParent().getParent().toString() + "/" + myNode.getParent().toString() + "/" + "scripts" + "/" + myNode.toString();
    new ScriptRenamePage(scriptMain, scriptLog, profileSource, workPath, getNodeByName(myNode, name)).showPageWindowWindow();
  }
  
  public void addHttpRequestBodyNode()
  {
    scriptLog.debugLog(className,"addHttpRequestBodyNode", "", "","Method called.");
    ScriptNode myNode = scriptData.getTempScriptNode();
    int lastPathComponenet = myNode.getLevel();
    for(int i=4; i<lastPathComponenet; i++){
      myNode = (ScriptNode)myNode.getParent();
    }

    // Here list all the children, and then find out the leaf which is not in the list;
    ArrayList<String> leaves = new ArrayList<>();
    int childCount = myNode.getChildCount();
    for (int i=0; i<childCount; i++){
      leaves.add(myNode.getChildAt(i).toString());
    }

    final StringBuffer strBuf = new StringBuffer();
    String path = ScriptMain.urlCodeBase +"../../"+ scriptMain.getRealtivePathToScript(myNode.getParent().getParent().getParent().toString(), myNode.getParent().getParent().toString(),myNode.getParent().toString() , myNode.toString());
    // Lists the script directory on the server to find entries the tree does not have yet.
    String []strList = servletReport.getList(ScriptMain.urlCodeBase,"../NetstormServlet","/webapps",path,strBuf);
    ArrayList<String> body = new ArrayList<String>(Arrays.asList(strList));
    // Creates the http_request_body directory node only when the server has it and the tree does
    // not. In both cases its files are then synced.
    if(body.contains("http_request_body") && !leaves.contains("http_request_body")){
      scriptLog.debugLog(className, "addHttpRequestBodyNode", "", "","http_request_body is added to the node");
      ScriptNode httpNode = new ScriptNode("http_request_body");
      myNode.add(httpNode);
      //set the type of http_request_body node as Dir
      httpNode.setType(0);
      // Check if there are files in http_request_node
      addHttpReqFileNode(myNode);
    }else if (leaves.contains("http_request_body")){
      // Check if there are files in http_request_node
      addHttpReqFileNode(myNode);
    }
    tree.updateUI();
  }

  private void addHttpReqFileNode(ScriptNode node)
{
    scriptLog.debugLog(className,"addHttpRequestBodyNode", "", "","Method called.");

    int nodeCount = node.getChildCount();
    for(int i=0; i<nodeCount; i++){
      if(node.getChildAt(i).toString().equals("http_request_body")){
        ArrayList<String> leaves = new ArrayList<>();
        ScriptNode httpReq = (ScriptNode)node.getChildAt(i);
        int count = httpReq.getChildCount();
        for (int j=0; j<count; j++){
          leaves.add(httpReq.getChildAt(j).toString());
        }
        final StringBuffer strBuf = new StringBuffer();
        String htmpPath = ScriptMain.urlCodeBase + "../../" + scriptMain.getRealtivePathToScript(httpReq.getParent().getParent().getParent().getParent().toString(), httpReq.getParent().getParent().getParent().toString(),httpReq.getParent().getParent().toString() , httpReq.getParent().toString()) + "/http_request_body";
        String []strFileList = servletReport.getList(ScriptMain.urlCodeBase,"../NetstormServlet","/webapps",htmpPath,strBuf);
        // The file listing is merged only when the counts differ. A folder with the same number of
        // entries but different names is left as is. .lock files are never added, and new files go
        // to the end.
        if (strFileList.length != leaves.size()){
          for (int j=0; j<strFileList.length; j++){
            if (!(leaves.contains(strFileList[j])) && !(strFileList[j].endsWith(".lock"))){
              scriptLog.debugLog(className, "addHttpRequestBodyNode", "", "","The body added = " + strFileList[j]);
              ScriptNode newFile = new ScriptNode(strFileList[j]);
              newFile.setType(getType(newFile.toString()));
              httpReq.insert(newFile, httpReq.getChildCount());
            }
          }
        }
        // Only the first child named http_request_body is handled.
        break;
      }
    }
  }

  /**
   * Searches direct children only and returns the first whose name matches. When none match it
   * returns the given node itself, not null, so callers detect a miss by comparing the result's
   * level or identity with the node they passed in.
   */
  public ScriptNode getNodeByName(ScriptNode node, String thisName)
  {
    ScriptNode returnNode = null;
    boolean foundNode = false;
    for (int i=0; i<node.getChildCount(); i++){
      returnNode = (ScriptNode)node.getChildAt(i);
      if (returnNode.getName().equals(thisName)){
        foundNode = true;
        break;
      }
    }

    if (foundNode){
      return returnNode;
    }else{
      return node;
    }
  }

}
