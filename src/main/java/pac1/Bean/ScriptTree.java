/*
 * ScriptTree: the workspace tree that the controller answers to getScriptTree: the root
 * ScriptNode (root -> profile -> project -> sub-project -> script -> files) and its lookup tables:
 *   hashTable          profile -> Hashtable(project -> ArrayList of sub-projects)
 *   hashTableToScript  "profile/project/subproject" -> ArrayList of scripts
 *   listProjName       project names (test-run diff mode)
 * and the table of manually created projects/sub-projects (profile -> Hashtable(project ->
 * ArrayList of sub-projects)), shown to the user at start-up when not empty.
 */
package pac1.Bean;

import java.util.ArrayList;
import java.util.Hashtable;

public class ScriptTree
{
  /**
   * Public and starts empty; the constructor does not fill it, callers do.
   */
  public Hashtable tableForManuallyCreatedProjSubProj = new Hashtable();

  private ScriptNode scriptNode;
  private Hashtable hashTable;
  private Hashtable hashTableToScript;
  private ArrayList listProjName;
  private boolean oldTestRun;

  /**
   * Null tables become empty ones, so the table getters never return null. The tables given are
   * held, not copied, so later changes by the caller show here; scriptNode is stored as given.
   */
  public ScriptTree(ScriptNode scriptNode, Hashtable hashTable, Hashtable hashTableToScript, ArrayList listProjName, boolean oldTestRun)
  {
    this.scriptNode = scriptNode;
    this.hashTable = (hashTable == null) ? new Hashtable() : hashTable;
    this.hashTableToScript = (hashTableToScript == null) ? new Hashtable() : hashTableToScript;
    this.listProjName = (listProjName == null) ? new ArrayList() : listProjName;
    this.oldTestRun = oldTestRun;
  }

  public ScriptNode getScriptNode()
  {
    return scriptNode;
  }

  public Hashtable getHashTable()
  {
    return hashTable;
  }

  public Hashtable getHashTableToScript()
  {
    return hashTableToScript;
  }

  public ArrayList getListProjName()
  {
    return listProjName;
  }

  // True when the tree is of a test run saved in the old layout (scripts without the
  // "<project>/<subproject>/scripts" levels).
  public boolean isOldTestRun()
  {
    return oldTestRun;
  }
}
