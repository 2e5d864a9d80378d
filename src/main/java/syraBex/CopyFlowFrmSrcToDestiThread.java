/*
 * Copies a flow from one script to another through a server command and, on success, adds the new
 * flow file to the destination script in the tree. run builds project/subproject/scripts/script
 * paths for both sides, and copy composes the options for the nsu_copy_flow command and judges its
 * output. run then walks the tree from the root down to the destination script node to register
 * the flow. The shared progress bar in ScriptMain is labelled during the copy and hidden
 * afterwards on every path.
 */
package syraBex;

import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

import pac1.Bean.ScriptNode;

import pacServletClient.ServletReport;

class CopyFlowFrmSrcToDestiThread implements Runnable
{ 
  private String className="CopyFlowThread";
  private String srcProj, srcSubProj, srcScript, srcFlow;
  /**
   * scriptTyp supplies the flow file extension, which is lowercased when the node name is built.
   */
  private String destProj, destSubProj, destScript, destFlow, scriptTyp;
  private ScriptMain scriptMain;
  private ScriptLog scriptLog;
  private JDialog dialog;
  ScriptNode scriptNode;
  private String srcProfile, destProfile; 

  public CopyFlowFrmSrcToDestiThread( String destProfile,String destProj, String destSubProj, String destScript, String srcProfile, String srcProj, String srcSubProj, String srcScript, String srcFlow, String destFlow, ScriptMain scriptMain, ScriptLog scriptLog, JDialog dialog, ScriptNode scriptNode, String scriptTyp)
  {
    scriptLog.debugLog(className, "CopyFlowThread", "", "", "constructor called");
    scriptLog.debugLog(className, "CopyFlowThread", "", ""
                    , "destProj " + destProj + ", destSubProj " + destSubProj + ", destScript " + destScript + ", srcProj " + srcProj + ", srcSubProj " + srcSubProj + ", srcScript " + srcScript + ", srcFlow " + srcFlow);
    this.srcProfile = srcProfile;
    this.srcProj = srcProj; this.srcSubProj = srcSubProj; 
    this.srcScript = srcScript; 
    this.srcFlow = srcFlow;
    this.scriptNode =scriptNode;
    this.scriptTyp =scriptTyp;

    this.destProfile = destProfile;
    this.destProj = destProj; this.destSubProj = destSubProj;
    this.destScript = destScript;
    this.destFlow = destFlow;
    this.scriptMain = scriptMain;
    this.scriptLog = scriptLog;
    this.dialog = dialog; 
  }

  public void run()
  {
    scriptLog.debugLog(className, "run", "", "", "method called");

    // Profiles are not part of these paths; for example, project "P", subproject "S" and script
    // "home" give "P/S/scripts/home".
    String srcDir = srcProj + "/" + srcSubProj + "/" + "scripts" + "/" +  srcScript;
    String destDir = destProj + "/" + destSubProj + "/" + "scripts" + "/" + destScript;

    scriptLog.debugLog(className, "run", "", "", "srcDir " + srcDir + ",destDir " + destDir);

    boolean ret = copy(srcDir, destDir, srcFlow, destFlow);
    if(ret)
    {
    scriptMain.scriptLeftPane.getTree().setSelectionPath(new TreePath(scriptNode.getPath()));
    // Each level is found by name under the one above it: profile, project, subproject, then
    // script. The script node found is set as the temporary script node before addFlowNode is
    // called.
    ScriptNode destProfNode=scriptMain.scriptLeftPane.getNodeByName((ScriptNode)scriptMain.scriptLeftPane.getTreeModel().getRoot(),destProfile);
    ScriptNode destProjNode = scriptMain.scriptLeftPane.getNodeByName(destProfNode, destProj);
    ScriptNode destSubProjNode = scriptMain.scriptLeftPane.getNodeByName(destProjNode, destSubProj);
    ScriptNode destScriptNode = scriptMain.scriptLeftPane.getNodeByName(destSubProjNode, destScript);
    scriptMain.scriptData.setTempScriptNode(destScriptNode);
    // The node name is the destination flow plus the lowercased type; for example, "login2" and
    // "JS" give "login2.js".
    scriptMain.scriptLeftPane.addFlowNode((destFlow + "." + scriptTyp.toLowerCase()));
    scriptMain.scriptLeftPane.getNodeByName(destScriptNode , (destFlow + "." + scriptTyp.toLowerCase()));
    // On success, the dialog is disposed and the message shown only when a dialog exists; the
    // failure message below is shown regardless of the dialog.
    if(dialog != null)
      {
       dialog.dispose();
       JOptionPane.showMessageDialog(null, "Flow copied successfully to '" + destDir + "'.", "Copy Flow - " + destDir, JOptionPane.INFORMATION_MESSAGE);
      }
    }
    else
        JOptionPane.showMessageDialog(null, "Flow can not copied to '" + destDir + "'.", "Copy Flow - " + destDir, JOptionPane.INFORMATION_MESSAGE);

    scriptMain.progressBar.setVisible(false);
  }

  
  
  /**
   * Only the destination name is trimmed for the comparison. For example, flows "login" and
   * "login2" add "-w <workspace>" and "-n login2" to the -s, -d and -F options, while equal names
   * pass just "-s ... -d ... -F login".
   */
  private boolean copy(String srcDir, String destDir, String srcFlowName, String destFlowName)
  { 
    scriptLog.debugLog(className, "copy", "", "", "Method called. srcScript = " + srcDir + ", destScript = " + destDir);

    scriptMain.progressBar.setLabelMsg("Copying from " + srcDir + " to " + destDir + "...");
    ServletReport servletReport = new ServletReport();
    StringBuffer responseBuf = new StringBuffer();

    String command;

    // The workspace path is resolved from the source profile and is used only when the flow is
    // renamed.
    String realPath = scriptMain.getWorkspaceWithProfilePath(srcProfile);

    // A new flow name needs the workspace path and the -n option
    if(!destFlowName.trim().equals(srcFlowName))
      command = "-w " + realPath + " -s " + srcDir + " -d " + destDir + " -F " + srcFlowName + " -n " + destFlowName;
    else
      command = "-s " + srcDir + " -d " + destDir + " -F " + srcFlowName;

    try {
          // A null result, or a last output line starting with ERROR, counts as failure; any other
          // output, including an empty result, counts as success.
          Vector vtemp =  servletReport.runCmd(ScriptMain.urlCodeBase,"../NetstormServlet","nsu_copy_flow",command,"",0, scriptMain.userName , null, responseBuf);
          if(vtemp == null) return false;
          if(vtemp.size() > 0 && ((String)vtemp.lastElement()).startsWith("ERROR")) return false;
        } catch (Exception e) {
         // On exception, the error dialog is shown and the progress bar hidden here before
         // returning false to run, which then shows its own failure message.
         JOptionPane.showMessageDialog(null, "Can not copy flow", "Error", JOptionPane.ERROR_MESSAGE);
         scriptMain.progressBar.setVisible(false);
         return false;
         } 
         scriptMain.progressBar.setVisible(false);
         return true;
  }
}
