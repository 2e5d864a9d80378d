/*
 * Copies a whole script directory to a new location on the server through a servlet command, and
 * is meant to run on a worker thread. run builds both paths under each project's scripts folder,
 * shows the progress bar on the event thread and calls copy. On success it adds a node for the new
 * script under the destination project and closes the optional dialog. The source profile name
 * picks the workspace passed to the command and is also given to the new tree node.
 */
package teldaVan;

import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import pacServletClient.ServletReport;

import syraBex.ScriptMain;

import vallaLio.ScriptUtils;

//Class to run the copy script command on server to copy a script from one dir to another
class CopyThread implements Runnable
{
 private String className = "CopyThread";
 private String srcProj;
 private String srcSubProj;
 private String srcScript;
 private String srcProfileName;
 private String destProj;
 private String destSubProj;
 private String destScript;
 private ScriptMain scriptMain;
 private ScriptLog scriptLog;
 private JDialog dialog;

 public CopyThread (String srcProfileName, String srcProj, String srcSubProj, String srcScript, String destProj, String destSubProj, String destScript, ScriptMain scriptMain, ScriptLog scriptLog, JDialog dialog)
 {
   this.srcProj = srcProj;
   this.srcSubProj = srcSubProj;
   this.srcScript = srcScript;
   this.srcProfileName = srcProfileName;
   this.destProj = destProj;
   this.destSubProj = destSubProj;
   this.destScript = destScript;
   this.scriptMain = scriptMain;
   this.scriptLog = scriptLog;
   this.dialog = dialog;
 }

 public void run()
 {
   // Both paths insert a fixed scripts folder, e.g. project P, sub project S and script A give
   // P/S/scripts/A; the destination name may differ from the source name.
   String srcDir = srcProj + "/" + srcSubProj + "/" + "scripts" + "/" + srcScript;
   String destDir = destProj + "/" + destSubProj + "/" + "scripts" + "/" + destScript;

   SwingUtilities.invokeLater(new Runnable() { public void run() { scriptMain.progressBar.setVisible(true);}});

   if( copy(srcDir, destDir) )
   {
     scriptMain.scriptLeftPane.addScriptNode(destProj, destSubProj, destScript, srcProfileName, 0, true);
     if(dialog != null)
     dialog.dispose(); 
   }

   SwingUtilities.invokeLater(new Runnable() { public void run() { scriptMain.progressBar.setVisible(false); }});
 }

 private boolean copy(String srcScript, String destScript)//Copies the source script to the destination
 {
  scriptLog.debugLog(className, "copy", "", "", "Method called. srcScript = " + srcScript + ", destScript = " + destScript);
  scriptMain.progressBar.setLabelMsg("Copying from " + srcScript + " to " + destScript + "...");//Text show in progressBar during copy
  
  ServletReport sr = new ServletReport();

  String workspace = scriptMain.getWorkspaceWithProfilePath(srcProfileName);
  // The arguments are flag pairs separated by spaces: -w with the workspace, -s with the source
  // path and -d with the destination path.
  String arguments = "-w " + workspace + " -s " + srcScript + " -d " + destScript;

  StringBuffer errDesc = new StringBuffer();

  try
  {
    Vector vectTRs = sr.runCmd(scriptMain.urlCodeBase, "../NetstormServlet", "nsu_copy_script", arguments, "", 0, scriptMain.userName, null, errDesc);

    // When an error is reported, copy returns false without hiding the bar; run hides it
    // afterwards on the event thread in either case.
    if(!ScriptUtils.chkErrorAndShowAlert(vectTRs, errDesc))
    {
      return false;
    }

    scriptMain.progressBar.setVisible(false);
    return true;
  }
  catch(Exception e)
  {
   JOptionPane.showMessageDialog(null, "Can not copy script","Error" , JOptionPane.ERROR_MESSAGE);
   scriptMain.progressBar.setVisible(false);
    return false;
  }
 }
} //end of class CopyThread
