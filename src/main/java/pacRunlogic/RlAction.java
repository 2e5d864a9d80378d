/*
 * RlAction: the run-logic file work on the controller that the tree and the run-logic tool bar ask
 * for (RunLogic.getRlAction()): copy a run logic, make one the default (RUNLOGIC= in .script.type),
 * delete one, and tell old run logics (<script>/runlogic.<ext>) from those of the runlogic folder.
 */
package pacRunlogic;

import javax.swing.JOptionPane;

import pac1.Bean.Config;
import pac1.Bean.Log;
import pac1.Bean.ScriptNode;

/**
 * Holds no state of its own: every path, the servlet client, the progress bar and the tree come
 * from the RunLogic it was made with.
 */
public class RlAction
{
  private static String className = "RlAction";
  private RunLogic runLogic;

  /**
   * Made only inside this package, by the RunLogic constructors that take a ScriptMain.
   */
  RlAction(RunLogic runLogic)
  {
    this.runLogic = runLogic;
  }

  /** Writes the loaded flows as runlogic/<name>.<ext> (and its mirror) of the script. */
  public boolean copyRunlogic(String name)
  {
    Log.debugLog(className, "copyRunlogic", "", "", "Copying runlogic " + runLogic.getCurrentRunlogicName() + " to runlogic/" + name);
    // Writes the editor's current list, unsaved changes included, into the runlogic folder, even
    // when the open run logic is the old one. An existing file of that name is overwritten, so
    // askRunlogicName checks first.
    return runLogic.writeRunlogic(runLogic.getScriptPath() + "/runlogic", name, runLogic.getFlows());
  }

  /**
   * Deletes <name>.<ext> and .mirror.<name> from the folder dir of the script ("/" is the script
   * folder itself, "/runlogic/" its runlogic folder).
   */
  public void deleteRlFles(String name, String dir)
  {
    // A dir without a leading slash gets one: "runlogic" becomes <script>/runlogic, and then
    // <script>/runlogic/.
    String dirPath = runLogic.getScriptPath() + (dir.startsWith("/") ? dir : "/" + dir);
    if (!dirPath.endsWith("/"))
      dirPath = dirPath + "/";
    Log.debugLog(className, "deleteRlFles", "", "", "Deleting runlogic " + name + " in " + dirPath);
    StringBuffer err = new StringBuffer();
    Boolean done = runLogic.getServletReport().deleteFile(RunLogic.urlCodeBase, RunLogic.SERVLET, dirPath + name + "." + runLogic.getExtension(), err);
    // A null result means the request itself failed.
    if (done == null || !done)
      Log.errorLog(className, "deleteRlFles", "", "", "Can not delete " + dirPath + name + "." + runLogic.getExtension() + ". " + err);
    // The mirror is deleted even when the main file was not. Its result is not checked, and err
    // carries the text of both calls.
    runLogic.getServletReport().deleteFile(RunLogic.urlCodeBase, RunLogic.SERVLET, dirPath + ".mirror." + name, err);
  }

  /**
   * After the user agrees, deletes the run logic name of the runlogic folder, its tree node and its
   * open tab. The default run logic is not deleted.
   */
  public void deleteRunlogic(String name)
  {
    // .script.type is read afresh each time; when it can not be read, the default is "", so no
    // name is refused here.
    if (name.equals(getDefaultRunlogic(runLogic.getScriptPath())))
    {
      JOptionPane.showMessageDialog(null, "Runlogic '" + name + "' is the default runlogic of the script and can not be deleted.", "ERROR", JOptionPane.ERROR_MESSAGE);
      return;
    }
    int option = JOptionPane.showConfirmDialog(null, "Are you sure to delete runlogic '" + name + "'?", "Delete Runlogic", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
    if (option != JOptionPane.YES_OPTION)
      return;

    if (runLogic.getProgressBar() != null)
    {
      runLogic.getProgressBar().setLabelMsg("Deleting runlogic " + name + " ...");
      runLogic.getProgressBar().setVisible(true);
    }
    // Done before the files are deleted, so the open editor of this run logic is gone before its
    // files are.
    runLogic.closeRunlogicTab(name);
    deleteRlFles(name, "/runlogic/");
    if (runLogic.getProgressBar() != null)
      runLogic.getProgressBar().setVisible(false);
    // A missing folder or node leaves the tree as it is.
    ScriptNode node = runLogic.getRunlogicNode(name);
    if (node != null)
      runLogic.getTreeModel().removeNodeFromParent(node);
    JOptionPane.showMessageDialog(null, "Runlogic '" + name + "' deleted.", "INFO", JOptionPane.INFORMATION_MESSAGE);
  }

  /** Sets RUNLOGIC=<name> in <scriptPath>/.script.type on the controller. */
  public boolean setDefaultRunlogic(String name, String scriptPath)
  {
    Log.debugLog(className, "setDefaultRunlogic", "", "", "Default runlogic of " + scriptPath + " = " + name);
    StringBuffer err = new StringBuffer();
    // The whole file is read and written back, with only the RUNLOGIC= line set or added.
    StringBuffer text = runLogic.getServletReport().readFile(RunLogic.urlCodeBase, RunLogic.SERVLET, scriptPath + "/.script.type", err);
    if (text == null)
    {
      Log.errorLog(className, "setDefaultRunlogic", "", "", "Can not read " + scriptPath + "/.script.type. " + err);
      return false;
    }
    // Written with mode 664 and the configured user and group, like the other controller writes.
    Boolean done = runLogic.getServletReport().FileUpload(RunLogic.urlCodeBase, RunLogic.SERVLET, RunLogic.setRunlogicInScriptType(text.toString(), name), scriptPath + "/.script.type", Config.getValue("userName"), Config.getValue("groupName"), "664", "DATA", err);
    if (done == null || !done)
    {
      Log.errorLog(className, "setDefaultRunlogic", "", "", "Can not write " + scriptPath + "/.script.type. " + err);
      return false;
    }
    return true;
  }

  /** true: the run logic is the old one of the script folder; false: one of the runlogic folder. */
  public void setOldRunlogic(boolean oldRunlogic)
  {
    // Only forwards; the flag decides getRunlogicDirPath and whether setToolBarState enables
    // delete, rename and set default.
    runLogic.setOldRunlogic(oldRunlogic);
  }

  /** The name in the first RUNLOGIC= line of <scriptPath>/.script.type, "" when none. */
  String getDefaultRunlogic(String scriptPath)
  {
    StringBuffer err = new StringBuffer();
    StringBuffer text = runLogic.getServletReport().readFile(RunLogic.urlCodeBase, RunLogic.SERVLET, scriptPath + "/.script.type", err);
    if (text == null)
      return "";
    // Lines are cut at "\n"; a "\r" left at the end of the name is removed by trim.
    for (String line : text.toString().split("\n"))
    {
      // Only the first RUNLOGIC= line counts, which is the same line setRunlogicInScriptType
      // changes.
      if (line.startsWith("RUNLOGIC="))
        return line.substring("RUNLOGIC=".length()).trim();
    }
    return "";
  }
}
