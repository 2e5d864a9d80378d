/*
 * Copies one flow source file from a source script directory into a destination script directory
 * by running a server command through a servlet, and is meant to run on a worker thread. The
 * constructor only stores the path parts, the UI handles and the optional dialog. run joins the
 * parts into paths and calls copy; on success it adds the flow node to the left pane tree and
 * closes the dialog. The progress bar is hidden at the end of run whether or not the copy worked.
 */
package teldaVan;

import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import pacServletClient.ServletReport;

import syraBex.ScriptMain;

import vallaLio.ScriptUtils;

//Class to run the copy flow command on server to copy flow from one dir to another
class CopyFlowThread implements Runnable
{
 private String className = "CopyFlowThread";
 private String srcProj;
 private String srcSubProj;
 private String srcScript;
 private String srcFlow;
 private String destProj;
 private String destSubProj;
 private String destScript;
 private ScriptMain scriptMain;
 private ScriptLog scriptLog;
 private JDialog dialog;

 public CopyFlowThread (String destProj, String destSubProj, String destScript, String srcProj, String srcSubProj, String srcScript, String srcFlow, ScriptMain scriptMain, ScriptLog scriptLog, JDialog dialog)
 {
   scriptLog.debugLog(className, "CopyFlowThread", "", "", "constructor called");
   scriptLog.debugLog(className, "CopyFlowThread", "", "", "destProj " + destProj + ", destSubProj " + destSubProj + ", destScript " + destScript + ", srcProj " + srcProj + ", srcSubProj " + srcSubProj + ", srcScript " + srcScript + ", srcFlow " + srcFlow );
  
   this.srcProj = srcProj;
   this.srcSubProj = srcSubProj;
   this.srcScript = srcScript;
   this.srcFlow = srcFlow;
   this.destProj = destProj;
   this.destSubProj = destSubProj;
   this.destScript = destScript;
   this.scriptMain = scriptMain;
   this.scriptLog = scriptLog;
   this.dialog = dialog;
 }

 public void run()
 {
   scriptLog.debugLog(className, "run", "", "", "method called");

   // The source is a file path ending in the flow name plus .c, while the destination is only the
   // script directory, so the file keeps its name; e.g. project P, sub project S, script T and
   // flow f give P/S/T/f.c and P2/S2/T2.
   String srcDir = srcProj + "/" + srcSubProj + "/" + srcScript + "/" + srcFlow + ".c";
   String destDir = destProj + "/" + destSubProj + "/" + destScript;

   scriptLog.debugLog(className, "run", "", "", "srcDir " + srcDir + ",destDir " + destDir);

   if( copy(srcDir, destDir) )
   {
     // The tree node is named with the same .c suffix as the copied file, so it matches the server
     // file name.
     scriptMain.scriptLeftPane.addFlowNode(srcFlow + ".c");
     if(dialog != null)
     dialog.dispose(); 
   }
   scriptMain.progressBar.setVisible(false);
 }

 private boolean copy(String srcScript, String destScript) 
 {
  scriptLog.debugLog(className, "copy", "", "", "Method called. srcScript = " + srcScript + ", destScript = " + destScript);

  scriptMain.progressBar.setLabelMsg("Copying from " + srcScript + " to " + destScript + "...");

  ServletReport sr = new ServletReport();
  String arguments = srcScript + " " + destScript;

  StringBuffer errDesc = new StringBuffer();

  try
  {
    Vector vectTRs = sr.runCmd(scriptMain.urlCodeBase, "../NetstormServlet", "nsu_copy_flow", arguments, "", 0, scriptMain.userName, null, errDesc);

    // When the error check fails, copy returns false, so run leaves the tree and the dialog
    // untouched and only hides the progress bar.
    if(!ScriptUtils.chkErrorAndShowAlert(vectTRs, errDesc))
    {
      return false;
    }
    scriptMain.progressBar.setVisible(false);
    return true;
  }
  catch(Exception e)
  {
   JOptionPane.showMessageDialog(null, "Can not copy flow","Error" , JOptionPane.ERROR_MESSAGE);
   scriptMain.progressBar.setVisible(false);
    return false;
  }
 }
} //end of class CopyFlowThread
