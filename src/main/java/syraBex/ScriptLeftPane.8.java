package syraBex;
import com.cavisson.netstorm.gui.java.client.common.ScriptConfig;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

import net.infonode.docking.View;
import net.infonode.docking.action.CloseWithAbortWindowAction;
import net.infonode.docking.util.DockingUtil;
import pac1.Bean.ScriptConstants;
import pac1.Bean.ScriptFlowData;
import pac1.Bean.ScriptNode;

import pacServletClient.ServletReport;
import vallaLio.ScriptUtils;

public class ScriptLeftPane implements MouseListener, ActionListener, ScriptConstants {
  private String className = "ScriptLeftPane";
  private JTree tree;
  private ScriptConfig scriptConfig;
  private ScriptLog scriptLog;
  private ScriptMain scriptMain;
  private ArrayList<JScrollPane> scriptDiffPanelArr;
  private ArrayList<StringBuffer> scriptDiffDataArr;
  private ServletReport        servletReport;
  public boolean chkMouseClick = false;
  private ArrayList<JPanel> arrDiffPanels = new ArrayList<JPanel>();
  public HashMap trScriptPathHashMap = null;

  /**
   * This method is used to read the data of a file and add it (or an error message) to scriptDiffDataArr
   * @param fileName : fileName that want to diff
   * @param scriptName
   * @param pathForFile
   * @param scriptUtils
   */
  private void createArrayOfFilesData(String fileName, String scriptName, String pathForFile, ScriptUtils scriptUtils) {
    scriptLog.debugLog(className, "createArrayOfFilesData", "", "", "fileName = " + fileName + ", scriptName = " + scriptName + ", pathForFile = " + pathForFile);
    boolean isFileRead = false, bool = true;
    try {
      StringBuffer arrScriptData = new StringBuffer();
      String tempPathForFile = this.getFilePathToReadFile(pathForFile.trim());
      if(getOpenFrom().equals("DashBoard")) {
        bool = checkDirExist(getTrName(), scriptName.trim());
        scriptLog.debugLog(className, "createArrayOfFilesData", "", "", "Script Directory = " + scriptName + ", found = " + bool);
        if(!bool)
          arrScriptData.append("\n\n\n\n\n\t\t\t\t Script Directory Not Present.....");
        else{
          isFileRead = scriptUtils.getDataFormFile(fileName.trim(), scriptName.trim(), tempPathForFile, arrScriptData, this.scriptMain.progressBar);
        }
      }
      else
        isFileRead = scriptUtils.getDataFormFile(fileName.trim(), scriptName.trim(), tempPathForFile, arrScriptData, this.scriptMain.progressBar);
      // The bar is hidden after every read attempt, whether the file was found or not.
      scriptMain.progressBar.setVisible(false);
      if (isFileRead) {
        // An empty file still gets placeholder text, so each successful read adds exactly one
        // buffer and the panes follow the selection order.
        if (arrScriptData.length() > 0) {
          scriptDiffDataArr.add(arrScriptData);
        } else {
          arrScriptData.append("\n\n\n\n\n\t\t\t\t Empty File......");
          scriptDiffDataArr.add(arrScriptData);
        }
      } else {
        String notFound = "";
        // When the dashboard directory check failed, the buffer already holds the "Script
        // Directory Not Present" text and is added as it is.
        if(bool) {
          String tempPath = pathForFile.trim();
          // pathForFile must contain "/", and "T1/s1" becomes "T1/scripts/s1" in the message.
          // Without a "/", substring throws, the catch prints it, and no buffer is added for this
          // file.
          String tempTr = tempPath.substring(0, tempPath.indexOf("/"));
          String tempScript = tempPath.substring(tempPath.indexOf("/") + 1, tempPath.length());
          String tempStartPath = tempTr + "/scripts/";
          notFound = tempStartPath + tempScript;
          arrScriptData.append("\n\n\n\n\n\t\t\t\t File Not Present on path = " + notFound);
        }
        scriptDiffDataArr.add(arrScriptData);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  /**
   * This method is used to check that script directory on disk is present or not; If present return true else return false
   * @param trName
   * @param trDirPath
   * @return
   */
  private boolean checkDirExist(String trName, String trDirPath){
    scriptLog.debugLog(className, "trScriptDirectoryPath", "", "", "trDirPath = " + trDirPath + ", openFrom = " + trName);
    // trDirPath needs at least two "/"-separated parts. "T1/s1" is checked as urlCodeBase +
    // "../../logs/T1/scripts/s1".
    String [] getValues = trDirPath.split("/");
    String tr = getValues[0];
    String script = getValues[1];
    String scriptDirPath = ScriptMain.urlCodeBase + "../../logs/" + tr + "/scripts/" + script;
    // Spaces become %20 before the path goes to the servlet.
    scriptDirPath = scriptMain.scriptUtils.replace(scriptDirPath, " ", "%20");

    StringBuffer msg = new StringBuffer();
    String  dirRelativePath = "/webapps";
      scriptLog.debugLog(className, "trScriptDirectoryPath", "", "", "dirRelativePath = " + dirRelativePath + ", pathForFile = " + scriptDirPath);
     
    Boolean bool = servletReport.isDir(ScriptMain.urlCodeBase, "../NetstormServlet", dirRelativePath, scriptDirPath, msg);
    scriptLog.debugLog(className, "trScriptDirectoryPath", "", "", "bool = " + bool);

    if(bool){
      return true;
    }else{
      return false;
    }
  }

  /**
   *  This method is used to filter the array of project/subproj/pro/script, keeping only the first entry
   *  for each project name
   * @param getTempTrScript: array of TR script
   * @return: updated arraylist with one project name from same project 
   */
  public ArrayList filterTrScript(ArrayList getTempTrScript) {
    String[] arrForTrScript;
    boolean found = false;
    ArrayList trScriptList = new ArrayList();
    // Order is kept and the first entry for each leading segment wins: ["A/x", "A/y", "B/z"] gives
    // ["A/x", "B/z"].
    for (int i = 0; i < getTempTrScript.size(); i++) {
      arrForTrScript = getTempTrScript.get(i).toString().split("/");
      if (trScriptList.size() > 0) {
        found = false;
        for (int j = 0; j < trScriptList.size(); j++) {
          if (trScriptList.get(j).toString().split("/")[0].equals(arrForTrScript[0])) {
            found = true;
          }
        }
        if (found == false) {
          trScriptList.add(getTempTrScript.get(i).toString());
        }
      }
      else {
        trScriptList.add(getTempTrScript.get(i).toString());
      }
    }
    return trScriptList;
  }

  /**
   * This method is used to fill trScriptPathHashMap with TR name as key and TR/project/subProject/scripts/scriptName as value.
   * The project/subProject/script part is taken from the first children of the first TR node that has them.
   */
  public void intializetrScriptPathHashMap(){
    try{
      //get the TR/project/subProject/group/scripts
      trScriptPathHashMap = new HashMap();
      String TrScriptName = "";
      ScriptNode rootNode = ((ScriptNode)getTree().getModel().getRoot());
      int trCount, TrIndex;
      // find the first TR node whose first child has children
      for (trCount = 0; trCount < rootNode.getChildCount(); trCount++) {
        ScriptNode trNode = (ScriptNode) rootNode.getChildAt(trCount);
        {
          if ((trNode.getChildCount() >= 1) && (((ScriptNode) trNode.getChildAt(0)).getChildCount() >= 1)) {
            break;
          }
        }
      }
      // If no TR has a first child with children, TrIndex equals the child count, getChildAt below
      // throws, and the catch leaves the map empty.
      TrIndex = trCount;
      //traverse whole tree. Get TR>Project>SubProject>Group>Script
      for (trCount = 0; trCount < rootNode.getChildCount(); trCount++) {
        ScriptNode trNode = (ScriptNode) rootNode.getChildAt(trCount);

        //Get First script/ leaf node of first child( tr/project/subProject/group)
        ScriptNode subProjectNode = (ScriptNode) ((ScriptNode) rootNode.getChildAt(TrIndex)).getChildAt(0);
        ScriptNode groupNode      = (ScriptNode) subProjectNode.getChildAt(0);
        // The check above covers only two levels. If groupNode has no child, this throws and the
        // map keeps only the entries put so far.
        ScriptNode scriptNode     = (ScriptNode) groupNode.getChildAt(0);
        TrScriptName = trNode.getName() + "/" + subProjectNode.getName() + "/" + groupNode.getName() + "/" + "scripts" + "/" + scriptNode.getName();
          trScriptPathHashMap.put(trNode.getName(), TrScriptName); 
        }
    }
    catch(Exception e){
      e.printStackTrace();
    }
  }
  /**
   * This method is used to show diff panel from dash board
   */
  public void showDiffPanelFromDeshBoard(){
    scriptLog.debugLog(className, "showDiffPanelFromDeshBoard", "", "", "Method call");
    ArrayList arr = new ArrayList();
    intializetrScriptPathHashMap();
    // HashMap key order is not defined, so the order of the panels, and which script is diffed
    // against which, does not follow TR order.
    Iterator iterator = trScriptPathHashMap.keySet().iterator();
    while(iterator.hasNext()){
      arr.add(trScriptPathHashMap.get(iterator.next()));
    }
    removeAndSetDiffPanel(arr);
  }
  
  /**
   * This method is used to get script name/file data from server and display on diff panel
   * @param selectedProjSubProjScriptName
   */
  public void removeAndSetDiffPanel(ArrayList selectedProjSubProjScriptName) {
    scriptLog.debugLog(className, "removeAndSetDiffPanel", "", "", "Method call " + selectedProjSubProjScriptName);
    String getScriptType = "", pathForFile = "";

    try {
      ScriptUtils scriptUtils = new ScriptUtils(scriptConfig, scriptLog, className);

      arrDiffPanels.add(new JPanel(new GridBagLayout()));
      // Fresh lists are made on each call so buffers from an earlier diff do not mix with this
      // one.
      scriptDiffDataArr = new ArrayList<StringBuffer>();
      scriptDiffPanelArr = new ArrayList<JScrollPane>();
      String[] scriptPathOfTreeItem;

      // Firstly get the script data than show to user on diff screen
      int versionIndex = 0, k;
      // From a "Version" view with more than two entries, the first entry is skipped, so reading
      // starts at index 1. k is also passed on as the item index.
      if (getOpenFrom().startsWith("Version") && selectedProjSubProjScriptName.size() > 2) {
    	  versionIndex = 1;
      }

      for (k = versionIndex; k < selectedProjSubProjScriptName.size(); k++) {
        scriptPathOfTreeItem = getProjSubProDiffScript(selectedProjSubProjScriptName.get(k).toString(), k);

        String projSelected = scriptPathOfTreeItem[1].trim();
        String subProjSelected = scriptPathOfTreeItem[2].trim();
        String proSelected = scriptPathOfTreeItem[3].trim();
        String scriptNameSelected = scriptPathOfTreeItem[4].trim();
        ScriptFlowData  scriptFlowUtils = null;
        // The script type is looked up and the tree selection set only when opened outside
        // "Version" and not by a tree click. Otherwise the file name is item field 5.
        if (!chkMouseClick && !getOpenFrom().startsWith("Version")) {
          StringBuffer sb = new StringBuffer();
          if (this.getOpenFrom().equals("DashBoard")) {
            scriptLog.debugLog(className, "removeAndSetDiffPanel", "", "", "TR = " + scriptNameSelected.substring(0, scriptNameSelected.indexOf("/")) + ", ScriptName = " + scriptNameSelected.substring(scriptNameSelected.indexOf("/") + 1, scriptNameSelected.length()));
            // The servlet path inserts "scripts" after the TR, so "T1/s1" asks for
            // "T1/scripts/s1/".
            scriptFlowUtils = servletReport.getScriptFlowUtils(ScriptMain.urlCodeBase,"../NetstormServlet","", scriptNameSelected.substring(0, scriptNameSelected.indexOf("/")) + "/" + "scripts" + "/" + scriptNameSelected.substring(scriptNameSelected.indexOf("/") + 1, scriptNameSelected.length()) + "/", true, sb);
            this.setTrName(scriptNameSelected.substring(0, scriptNameSelected.indexOf("/")));
            this.setTrScriptName(scriptNameSelected.substring(scriptNameSelected.lastIndexOf("/") + 1, scriptNameSelected.length()));
            scriptLog.debugLog(className, "removeAndSetDiffPanel", "", "", "ScriptName = " + scriptNameSelected);
          } else {
            scriptFlowUtils = scriptMain.getScriptFlowData(scriptMain.getWorkspaceWithProfilePath(projSelected), subProjSelected, proSelected, scriptNameSelected);
          }
          // LEGACY maps to script.capture, JAVA to the first used flow name plus ".java", and any
          // other type to that name plus ".c".
          if (scriptFlowUtils.getScriptType().equalsIgnoreCase("LEGACY")) {
            getScriptType = "script.capture";
          } else if (scriptFlowUtils.getScriptType().equalsIgnoreCase("JAVA")) {
            getScriptType = scriptFlowUtils.getUsedFlowNames().get(0).toString() + ".java";
          } else
            getScriptType = scriptFlowUtils.getUsedFlowNames().get(0).toString() + ".c";
          // Set Selected node path
          ScriptNode rootNode = ((ScriptNode) getTree().getModel().getRoot());

          // There is one slot per TR node. Slots for TRs where the file is not found stay null.
          TreePath[] tp = new TreePath[rootNode.getChildCount()];
          for (int i = 0; i < rootNode.getChildCount(); i++) {
            // Every TR is searched with the first selected entry, which must have at least five
            // "/"-separated parts.
            String arr[] = ((String) selectedProjSubProjScriptName.get(0)).split("/");
            String tr = arr[1];
            String ProjSelected = arr[1];
            String subProjSelected1 = arr[2];
            String scriptNameSelected1 = arr[4];
            ScriptNode projNode = findNode(ProjSelected, (ScriptNode) rootNode.getChildAt(i));
            if(ProjSelected != null){
              ScriptNode subProjNode = findNode(subProjSelected1, projNode);
            if (subProjNode != null) {
              ScriptNode scriptNode = findNode(scriptNameSelected1, subProjNode);
              if (scriptNode != null) {
                ScriptNode fileNode = findNode(getScriptType, scriptNode);
                if (fileNode != null) {
                int a = ((ScriptNode) rootNode.getChildAt(i)).getIndex(projNode);
                int b = projNode.getIndex(subProjNode);
                int c = subProjNode.getIndex(scriptNode);
                int d = scriptNode.getIndex(fileNode);
                tree.expandPath(new TreePath(((ScriptNode) rootNode.getChildAt(i).getChildAt(a).getChildAt(b).getChildAt(c)).getPath()));
                tp[i] = new TreePath(((ScriptNode) rootNode.getChildAt(i).getChildAt(a).getChildAt(b).getChildAt(0).getChildAt(d)).getPath());
              }
              }
            }
          }
        }
          tree.setSelectionPaths(tp);
        } else {
          getScriptType = scriptPathOfTreeItem[5].trim();
        }

        pathForFile = this.getPathForReadFile(projSelected, subProjSelected, proSelected, scriptNameSelected, getScriptType);
        scriptLog.debugLog(className, "removeAndSetDiffPanel", "", "", "fileName = " + getScriptType + "scriptName = " + scriptNameSelected + ", pathForFile = " + pathForFile + ", scriptUtils = " + scriptUtils);

        // "T1/s1/x" is cut to "T1/s1", giving TR name "T1" and script name "s1". A two-part name
        // is kept as it is.
        if(getOpenFrom().equals("DashBoard")){
          setTrName(scriptNameSelected.substring(0, scriptNameSelected.indexOf("/")));
          if((scriptNameSelected.split("/")).length > 2){
            scriptNameSelected = scriptNameSelected.substring(0, scriptNameSelected.lastIndexOf("/"));
          }
          setTrScriptName(scriptNameSelected.substring(scriptNameSelected.lastIndexOf("/") + 1, scriptNameSelected.length()));
        }
        createArrayOfFilesData(getScriptType, scriptNameSelected, pathForFile, scriptUtils);
      }

      for (k = 0; k < scriptDiffDataArr.size(); k++) {
        JTextArea diffPanelTextArea = new JTextArea();
        diffPanelTextArea.setEditable(false);
        StringBuffer dataBuffer = scriptDiffDataArr.get(k);

        // Send one more script buffer for comparision such as get first data and second line and diff it and get color code
        int count = 0;
        // Each buffer is diffed against a partner: the first (index 0) against the second, and
        // every later one against the first. With two files, 0 is compared with 1 and 1 with 0, so
        // both panes get colour codes from the same pair.
        if (k == 0) {
          count = 1;
        }
        diffPanelTextArea = getUpperDiffPanelTextArea(diffPanelTextArea, dataBuffer, scriptDiffDataArr.get(count));
        JScrollPane diffScrollPanel1 = new JScrollPane(diffPanelTextArea);
        // store all scrolled pane into the arraylist
        scriptDiffPanelArr.add(diffScrollPanel1);
      }// end of for loop

      // Scroll sync needs at least two panes. One Synchronizer is shared by both bars of every
      // pane.
      if (scriptDiffPanelArr.size() > 1) {
        Synchronizer Sync = new Synchronizer(scriptDiffPanelArr);
        for (int i = 0; i < scriptDiffPanelArr.size(); i++) {
          scriptDiffPanelArr.get(i).getVerticalScrollBar().addAdjustmentListener(Sync);
          scriptDiffPanelArr.get(i).getHorizontalScrollBar().addAdjustmentListener(Sync);
        }
      }
      // A new diff always starts in the non-vertical view.
      setVerticalViewFlag(false);
      setPanelInRightPane(selectedProjSubProjScriptName);
    } catch (Exception e) {
      scriptLog.errorLog(className, "removeAndSetDiffPanel", "", "", "Exception :" + e.getMessage());
      e.printStackTrace();
    }
  }

  /**
   * This method is used to set panel in Rightpane
   * @param selectedProjSubProjScriptName
   */
  public void setPanelInRightPane(ArrayList selectedProjSubProjScriptName){
      String[] scriptPathOfTreeItem;
      String getScriptType = "", pathForFile = "";
      JPanel subPanel = new JPanel();
      subPanel.setLayout(new GridBagLayout());
      int versionIndex = 0;
      String viewTitle = "";
      if (getOpenFrom().startsWith("Version") && selectedProjSubProjScriptName.size() > 2) {
        versionIndex = 1;
      }
      for (int i = 0; i < scriptDiffPanelArr.size(); i++) {
        // The list element is taken at i, while the index passed starts at versionIndex and
        // advances by one for each pane.
        scriptPathOfTreeItem = getProjSubProDiffScript(selectedProjSubProjScriptName.get(i).toString(), versionIndex);
        versionIndex++;
        
        String projSelected = scriptPathOfTreeItem[1].trim();
        String subProjSelected = scriptPathOfTreeItem[2].trim();
        String proSelected = scriptPathOfTreeItem[3].trim();
        String scriptNameSelected = scriptPathOfTreeItem[4].trim();
        // The joined paths form the key for an existing view. One entry P/S/G/s gives "/P/S/G/s/",
        // so selecting the same scripts again reuses that view.
        viewTitle = viewTitle + "/" + projSelected + "/" + subProjSelected + "/" + proSelected + "/" + scriptNameSelected + "/";
        ScriptFlowData  scriptFlowUtils = null;
        if (!chkMouseClick && !getOpenFrom().startsWith("Version")) {
          StringBuffer sb = new StringBuffer();
          if (this.getOpenFrom().equals("DashBoard")) {
            scriptLog.debugLog(className, "removeAndSetDiffPanel.", "", "", "TR = " + scriptNameSelected.substring(0, scriptNameSelected.indexOf("/")) + ", ScriptName = " + scriptNameSelected.substring(scriptNameSelected.indexOf("/") + 1, scriptNameSelected.length()));
            scriptFlowUtils = servletReport.getScriptFlowUtils(ScriptMain.urlCodeBase,"../NetstormServlet","", scriptNameSelected.substring(0, scriptNameSelected.indexOf("/")) + "/" + "scripts" + "/" + scriptNameSelected.substring(scriptNameSelected.indexOf("/") + 1, scriptNameSelected.length()) + "/", true, sb);
            // In dashboard mode the TR prefix is dropped here, but the file path below is built
            // from field 4 as stored.
            scriptNameSelected = scriptNameSelected.substring(scriptNameSelected.indexOf("/") + 1, scriptNameSelected.length());
            scriptLog.debugLog(className, "removeAndSetDiffPanel.", "", "", "ScriptName = " + scriptNameSelected);
          } else {
            scriptFlowUtils = scriptMain.getScriptFlowData(scriptMain.getWorkspaceWithProfilePath(projSelected), subProjSelected, proSelected, scriptNameSelected);
          }
          // Here a non-LEGACY type uses the lower-cased script type as the extension, so first
          // flow "f1" with type "C" gives "f1.c".
          if (scriptFlowUtils.getScriptType().equalsIgnoreCase("LEGACY")) {
            getScriptType = "script.capture";
          } else 
            getScriptType = scriptFlowUtils.getUsedFlowNames().get(0).toString() + "." + scriptFlowUtils.getScriptType().toLowerCase();
        }else{  
          getScriptType = scriptPathOfTreeItem[5].trim();
        }
        pathForFile = this.getPathForReadFile(projSelected, subProjSelected, proSelected, scriptPathOfTreeItem[4].trim(), getScriptType);
        JScrollPane diffPane = scriptDiffPanelArr.get(i);
        // Width 0 leaves the width to the layout; only the 200-pixel height is requested.
        diffPane.setPreferredSize(new Dimension(0, 200));
        setViewOfDiffInPanel(subPanel, diffPane, "Test", i + 1, pathForFile);
      }
      try{
          if (scriptMain.getViewObjBasedOnProjSubProj.containsKey(viewTitle)) {
            View selectedView = (View) scriptMain.getViewObjBasedOnProjSubProj.get(viewTitle);
            selectedView.setComponent(subPanel);
          } else if (scriptMain.busyTabPoolList.size() >= 0) {
            // The count is fixed before the loop, and every pass closes the view at
            // busyTabPoolList index 0.
            int maxTab = scriptMain.busyTabPoolList.size();
            for (int i = 0; i < maxTab; i++) {
                CloseWithAbortWindowAction.INSTANCE.perform(scriptMain.scriptDockingWindow.views[scriptMain.busyTabPoolList.get(0)]);
            }
            // The first free tab moves to the busy list. freeTabPoolList must not be empty here,
            // or get(0) throws and the catch leaves the pane unchanged.
            int freeTabNo = scriptMain.freeTabPoolList.get(0);
            scriptMain.busyTabPoolList.add(scriptMain.freeTabPoolList.get(0));
            scriptMain.freeTabPoolList.remove(0);
            ScriptTabData tabListObj = (ScriptTabData) scriptMain.scriptDockingWindow.tabListHashMap.get(freeTabNo);
            ScriptRightPane scriptRightPaneObj = new ScriptRightPane(scriptLog, scriptMain.scriptUtils, scriptMain);
            View leftView = tabListObj.getViewObject();
            tabListObj.setScriptRightPaneObj(scriptRightPaneObj);
            tabListObj.setProjectName(viewTitle);
            leftView.setComponent(subPanel);
            leftView.getViewProperties().setTitle("ScriptDiff");
            DockingUtil.addWindow(leftView, scriptMain.scriptDockingWindow.rootWindow);
            scriptMain.getViewObjBasedOnProjSubProj.put(viewTitle, leftView);
            scriptMain.getProjSubprojBasedOnViewObj.put(leftView, viewTitle);
          
          }
      }catch(Exception e){
        e.printStackTrace();
      }

  }

  /**
   * This method is used to make Navigation button
   * @param imageName
   * @param action
   * @param cap
   * @return
   */
  private JLabel makeNavigationButton(String imageName, String action, String cap, boolean enabled) {
    // Create and initialize the button.
    JLabel button = null;
    String imgLocation = ScriptMain.urlCodeBase.toString() + "images/"  + imageName;
    scriptLog.debugLog(className, "makeNavigationButton", "", "", "imagePath = " + imgLocation);
    URL imageURL = null;
    try{
      // A bad location is logged and leaves imageURL null.
      imageURL = new URL(imgLocation);
    } catch(Exception ex){
      scriptLog.stackTraceLog(className, "makeNavigationButton", "", "", "Exception in getting the image", ex);
    }
    button = new JLabel();
    button.setIcon(new ImageIcon(imageURL));
    button.setToolTipText(cap);
    if(action.equals("Show_All_Node")){
      button.addMouseListener(new MouseAdapter()
      {
        public void mouseClicked(MouseEvent e)
        {
          // This leaves diff mode, stores "openForDiff" as "false", and resets chkMouseClick so
          // the next diff looks up the script type again.
          setForDiff(false);
          scriptMain.scriptConfig.addConfigParam("openForDiff", "false");
          eventSyncTree();
          scriptMain.enableDisableAsPerPermission(true, true, -2);
          scriptMain.scriptToolBar.btnDelFile.setEnabled(true);
          scriptMain.scriptToolBar.btnStart.setEnabled(true);
          scriptMain.scriptMenuBar.itemCompScript.setEnabled(true);
          chkMouseClick = false;
        }
      });
    } 
    else if(action.equals("Toggle_View")){
      button.addMouseListener(new MouseAdapter()
      {
        public void mouseClicked(MouseEvent e)
      {
        // Switch between vertical and horizontal view
        if(getVerticalViewFlag()){
          setVerticalViewFlag(false);
        }else{
          setVerticalViewFlag(true);
        }
        // After the flag flips, the right pane is rebuilt for the stored diff list.
        setPanelInRightPane(getDiffProjSubScriptArr());
        }
      });
    }
    
    return button;
  }

}
