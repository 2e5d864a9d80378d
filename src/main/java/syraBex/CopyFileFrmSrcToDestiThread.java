/*
 * Copies one file between two script directories on the server and, on success, adds it to the
 * script tree and opens it in the editor. A caller builds the object with the source and
 * destination profile, project, subproject, script and file names, plus the tree node that
 * receives the copy, and then runs it. run resolves both directories through ScriptMain and calls
 * copyFile for the server request. It then updates the tree, shows a result message and hides the
 * shared progress bar.
 */
package syraBex;

import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

import pac1.Bean.ScriptNode;

import pacServletClient.ServletReport;

class CopyFileFrmSrcToDestiThread implements Runnable
{ 
  /**
   * Tag passed as the class name in every debug log line this object writes.
   */
  private String className="CopyFileThread";
  private String srcProf, srcProj, srcSubProj, srcScript, srcFile;
  private String destProf, destProj, destSubProj, destScript, destFile;
  private ScriptMain scriptMain;
  private ScriptLog scriptLog;
  private JDialog dialog;
  /**
   * Parent node in the tree: it is selected before the copy, and the copied file's node is added
   * under it and expanded after success.
   */
  ScriptNode scriptNode;

  public CopyFileFrmSrcToDestiThread( String destProf, String destProj, String destSubProj, String destScript
                                    , String srcProf, String srcProj, String srcSubProj, String srcScript
                                    , String srcFile, String destFile, ScriptMain scriptMain, ScriptLog scriptLog
                                    , JDialog dialog, ScriptNode scriptNode)
  {
    scriptLog.debugLog(className, "CopyFileThread", "", "", "constructor called");
    scriptLog.debugLog(className, "CopyFileThread", "", ""
                    , "destProj " + destProj + ", destSubProj " + destSubProj + ", destScript " + destScript + ", srcProj " + srcProj + ", srcSubProj " + srcSubProj + ", srcScript " + srcScript + ", srcFlow " + srcFile);
    this.srcProf = srcProf; 
    this.srcProj = srcProj; this.srcSubProj = srcSubProj; 
    this.srcScript = srcScript; 
    this.srcFile = srcFile;
    this.scriptNode =scriptNode;
    this.destProf = destProf;
    this.destProj = destProj; this.destSubProj = destSubProj;
    this.destScript = destScript;
    this.destFile = destFile;
    this.scriptMain = scriptMain;
    this.scriptLog = scriptLog;
    this.dialog = dialog; 
  }

  public void run()
  {
    scriptLog.debugLog(className, "run", "", "", "method called");

    // Both directories come from the same ScriptMain lookup, so source and destination have the
    // same form and copyFile prefixes them alike.
    String srcDir = scriptMain.getRealtivePathToScript(srcProf, srcProj, srcSubProj, srcScript); 
    String destDir = scriptMain.getRealtivePathToScript(destProf, destProj, destSubProj, destScript); 
    scriptLog.debugLog(className, "run", "", "", "srcDir " + srcDir + ",destDir " + destDir);
    scriptMain.scriptLeftPane.getTree().setSelectionPath(new TreePath(scriptNode.getPath()));

    // The node for the new file is built before copying, with its type taken from the destination
    // file name; it is attached to the tree only if the copy succeeds.
    int type =scriptMain.scriptLeftPane.getType(destFile);
    ScriptNode child=new ScriptNode(destFile);
    child.setType(type);

    // The copy runs only when a dialog was supplied; with a null dialog nothing is copied and only
    // the progress bar is hidden below.
    if(dialog != null)
    {
      dialog.dispose();
      boolean ret = copyFile(srcDir, destDir, srcFile, destFile);
      if(ret)
      {
      scriptNode.add(child);
      scriptMain.scriptLeftPane.getTree().updateUI();
      scriptMain.scriptLeftPane.getTree().expandPath(new TreePath(scriptNode.getPath()));
      // Fetches the node by name from under the parent and passes it to the editor along with the
      // destination path parts, so the copied file opens.
      ScriptNode fileNode=scriptMain.scriptLeftPane.getNodeByName(scriptNode , destFile);
      scriptMain.scriptLeftPane.setFileToEditor(null, destProf, destProj, destSubProj, destScript, destFile, false, fileNode);
      JOptionPane.showMessageDialog(null, "File copied successfully to '" + destProf + "/" + destProj + "/" + destSubProj + "/" + destScript + "'.", "Copy File - " + destProf + "/" + destProj + "/" + destSubProj + "/" + destScript, JOptionPane.INFORMATION_MESSAGE);
      }
      else
        JOptionPane.showMessageDialog(null, "File can not copied to '" + destProf + "/" + destProj + "/" + destSubProj + "/" + destScript + "'.", "Copy File - " + destProf + "/" + destProj + "/" + destSubProj + "/" + destScript, JOptionPane.INFORMATION_MESSAGE);
    }
    // Reached on success, on failure and when no dialog was given, so the progress bar is always
    // hidden when run ends.
    scriptMain.progressBar.setVisible(false);
  }

  
  
  /**
   * Returns the servlet's result for the copy. Any exception shows an error dialog and yields
   * false, so run then also shows its failure message. Paths are made relative to webapps: for
   * example, srcDir "a/b" with file "x.c" gives "webapps/a/b/x.c".
   */
  private boolean copyFile(String srcDir, String destDir, String srcFileName, String destFileName)
  { 
    scriptLog.debugLog(className, "copyFile", "", "", "method called");

    ServletReport servletReport = new ServletReport();
    StringBuffer responseBuf = new StringBuffer();

    try {
          return servletReport.copyDirAndFiles(ScriptMain.urlCodeBase,"../NetstormServlet","webapps/" + srcDir + "/" + srcFileName,"webapps/" + destDir + "/" + destFileName, scriptMain.userName, responseBuf);
        } catch (Exception e) {
         JOptionPane.showMessageDialog(null, "Can not copy file", "Error", JOptionPane.ERROR_MESSAGE);
         return false;
         } 
  }
}
