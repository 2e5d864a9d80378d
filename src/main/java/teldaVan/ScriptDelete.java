/*
 * Deletes a script on the server and then updates the client to match. run calls deleteScript, and
 * only if that returns true removes the tree node, closes every open tab under the script's path
 * and focuses the last tab left in busyTabPoolList. It also resets the window title and drops the
 * script from the cached script list of its subproject. deleteScript shows the progress bar during
 * the servlet call and reports a lock, a server error or an exception.
 */
package teldaVan;

import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

import net.infonode.docking.View;
import net.infonode.docking.action.CloseWithAbortWindowAction;

import pac1.Bean.ScriptNode;

import pacServletClient.ServletReport;

import syraBex.ScriptMain;
import syraBex.ScriptTabData;

import vallaLio.ScriptUtils;

/**
 * this class is used to delete script
*/
public class ScriptDelete implements Runnable
{
  private String className = "ScriptDelete";
  private ScriptMain scriptMain;
  private String projectName;
  private String subProjectName;
  private String scriptName;
  private ScriptLog scriptLog;
  private ScriptNode selectedNode;
  private String profileName;

  public ScriptDelete(ScriptMain scriptMain, String profileName, String projectName, String subProjectName, String scriptName, ScriptLog scriptLog, ScriptNode selectedNode) {
    this.scriptMain = scriptMain;
    this.projectName = projectName;
    this.subProjectName = subProjectName;
    this.profileName = profileName;
    this.scriptName = scriptName;
    this.scriptLog = scriptLog;
    this.selectedNode = selectedNode;
  }

  @Override
  public void run() {
    if(deleteScript()) { 
      ScriptNode rootNode= (ScriptNode) scriptMain.scriptLeftPane.getTreeModel().getRoot();
      scriptMain.scriptLeftPane.deleteNode(true); // true is passed for delete in node
      scriptMain.scriptRightPane.setText("");

      Iterator itrForRemoveOpenedTabView = scriptMain.getViewObjBasedOnProjSubProj.keySet().iterator();
      ArrayList<String> listOfViewNameToDelete = new ArrayList();
      while (itrForRemoveOpenedTabView.hasNext()) {
        String viewName = (String) itrForRemoveOpenedTabView.next();
        String scriptPath = profileName + "/" + projectName + "/" + subProjectName + "/" + scriptName;
        // The trailing slash keeps similar names apart. For path "W/P/S/Scr1", a view
        // "W/P/S/Scr10/a.c" neither contains "W/P/S/Scr1/" nor ends with "W/P/S/Scr1", so it stays
        // open.
        if (viewName.contains(scriptPath + "/") || viewName.endsWith(scriptPath)) 
          listOfViewNameToDelete.add(viewName);
      }
      // Names are gathered first and views closed afterwards, so the walk over the key set
      // finishes before any view is closed.
      for (int viewToDelete = 0; viewToDelete < listOfViewNameToDelete.size(); viewToDelete++) {
        View rootView = (View) scriptMain.getViewObjBasedOnProjSubProj.get(listOfViewNameToDelete.get(viewToDelete));
        int tabIndex = (Integer) scriptMain.scriptDockingWindow.newTabListHashMap.get(rootView);
        ((ScriptTabData)scriptMain.scriptDockingWindow.tabListHashMap.get(tabIndex)).getScriptRightPaneObj().isSaved = true;
        CloseWithAbortWindowAction.INSTANCE.perform(rootView);
      }

      if (scriptMain.busyTabPoolList.size() > 0) {
        // The last entry of busyTabPoolList is taken as the tab to focus, and its file node is
        // then selected and scrolled into view in the tree.
        int lastFocusedTabIndex = (Integer) scriptMain.busyTabPoolList.get(scriptMain.busyTabPoolList.size() - 1);
        ScriptTabData rootTabObj = (ScriptTabData) scriptMain.scriptDockingWindow.tabListHashMap.get(lastFocusedTabIndex);
        View rootViewObj = rootTabObj.getViewObject(); 
        rootViewObj.restoreFocus();
        scriptMain.scriptDockingWindow.setFocusedView(rootViewObj);
        TreePath fileTreeNodePath = new TreePath(scriptMain.scriptLeftPane.getTreeModel().getPathToRoot(scriptMain.scriptDockingWindow.getNewTreePath(rootTabObj.getTreeSelectionPath())));
        scriptMain.scriptLeftPane.getTree().setSelectionPath(fileTreeNodePath);
        scriptMain.scriptLeftPane.getTree().scrollPathToVisible(fileTreeNodePath);
      } else {// no tab is opened so set all value to null
        scriptMain.setScriptFlowData(null);
      }
      scriptMain.scriptRightPane.enableDisableSave(false);// to disable save item - File menu and save button.
      // Cuts the title at the last hyphen, minus the space before it. For "Ctrl - Script",
      // lastIndexOf("-") is 5, so substring(0, 4) gives "Ctrl".
      scriptMain.mainFrame.setTitle(ScriptMain.controllerSpecificInformation.substring(0, (ScriptMain.controllerSpecificInformation.lastIndexOf("-")) - 1));
      scriptMain.scriptRightPane.isSaved = true;
      ((ArrayList)scriptMain.hashProjSubProjToScript.get(profileName+"/"+projectName+"/"+subProjectName)).remove(scriptName);
    } 
  } 
  public boolean deleteScript() {
    scriptLog.debugLog(className, "deleteScript", "", "", "Method called.");
    ServletReport servletReportObj = new ServletReport();
    StringBuffer errorMessage = new StringBuffer();
    scriptMain.progressBar.setLabelMsg("Deleting script...");
    scriptMain.progressBar.setVisible(true);
    Vector deleteReturnMsg = null;
    String projSubProjectScript = scriptMain.getRealtivePathToScript(profileName, projectName, subProjectName, scriptName); //project/subproject
    // The server is given the relative script path and the "nsu_delete_script" command; its reply
    // is checked below.
    deleteReturnMsg = (Vector)servletReportObj.deleteScript(scriptMain.urlCodeBase, "../NetstormServlet", "nsu_delete_script", projSubProjectScript, "", 0, scriptMain.userName, null, errorMessage);     
    try {
      // A first reply element of "LockFileExist" means files are open for editing elsewhere, and
      // the tree selection goes back to the focused tab's node.
      if (deleteReturnMsg.get(0).toString().equals("LockFileExist")) {
        scriptMain.progressBar.setVisible(false);
        JOptionPane.showMessageDialog(null, "Script file(s) are opened in Edit mode by other user. \nSo can not delete script.", "Error", javax.swing.JOptionPane.ERROR_MESSAGE);
        TreePath fileNodePath = scriptMain.getCurrentlyFocussedTab().getTreeSelectionPath();
        scriptMain.scriptLeftPane.getTree().setSelectionPath(fileNodePath);
        scriptMain.scriptLeftPane.getTree().scrollPathToVisible(fileNodePath);
        return false;
      } else if (!ScriptUtils.chkErrorAndShowAlert(deleteReturnMsg, errorMessage)) {
        scriptMain.progressBar.setVisible(false);
        TreePath fileNodePath = scriptMain.getCurrentlyFocussedTab().getTreeSelectionPath();
        scriptMain.scriptLeftPane.getTree().setSelectionPath(fileNodePath);
        scriptMain.scriptLeftPane.getTree().scrollPathToVisible(fileNodePath);
        return false;
      }
    } catch(Exception exp) {
      JOptionPane.showMessageDialog(null, "Can not delete script", "Error", javax.swing.JOptionPane.ERROR_MESSAGE);
      scriptMain.progressBar.setVisible(false);
      return false;
    }
    scriptMain.progressBar.setVisible(false);
    String auditLogMessage = "Script '" + scriptName + "' deleted successfully.";
    // The audit entry is written only after a delete the server has accepted.
    scriptMain.scriptEventManager.writeAuditLog(auditLogMessage, "delete");
    return true;
  } 
}
