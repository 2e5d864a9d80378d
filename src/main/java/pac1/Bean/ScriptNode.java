/*
 * ScriptNode: one node of the left-pane script tree (root, work profile, project, sub-project,
 * script, files and directories). Besides the user object shown by the tree it carries the node
 * name, the node type code and the permission flags of the node.
 *
 * Type codes (the same as syraBex.ScriptLeftPane.getType(String), read by its tree renderer):
 *   0 directory (root, profile, project, sub-project, script, runlogic/, http_request_body),
 *   1 script.c, 2 script.capture, 3 script.detail, 4 script.h, 5 runlogic.c/.java/runlogic,
 *   6 script.lib, 7 init_script.c/.java, 8 exit_script.c/.java, 9 any other .c/.java (a flow),
 *   10 registrations.spec, 11 user_test_init.c, 12 user_test_exit.c, 13 run logic entry,
 *   -1 unknown file.
 */
package pac1.Bean;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * The name given to the constructor is both the tree's user object and the name field.
 */
public class ScriptNode extends DefaultMutableTreeNode
{
  /**
   * Kept apart from the user object: setName changes only this field, not the label taken from the
   * user object.
   */
  private String name = "";
  // A new node is a directory until its type is set; project and sub-project nodes are never set.
  private int type = 0;
  /**
   * Set here but never read back by this class.
   */
  private boolean canRead = false;
  private boolean canWrite = false;
  private boolean canDelete = false;
  // True once canWrite/canDelete were worked out for this node.
  private boolean isPermSet = false;
  // Name of the script's default run logic; "" when none.
  private String defaultRunlogic = "";

  public ScriptNode(String name)
  {
    super(name);
    this.name = name;
  }

  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public int getType()
  {
    return type;
  }

  /**
   * No range check is made; the codes in the header are the expected ones.
   */
  public void setType(int type)
  {
    this.type = type;
  }

  public void setCanRead(boolean canRead)
  {
    this.canRead = canRead;
  }

  public boolean getCanWrite()
  {
    return canWrite;
  }

  public void setCanWrite(boolean canWrite)
  {
    this.canWrite = canWrite;
  }

  public boolean getCanDelete()
  {
    return canDelete;
  }

  public void setCanDelete(boolean canDelete)
  {
    this.canDelete = canDelete;
  }

  public boolean getIsPermSet()
  {
    return isPermSet;
  }

  /**
   * setCanWrite and setCanDelete do not set this flag; the caller sets it once both are known.
   */
  public void setIsPermSet(boolean isPermSet)
  {
    this.isPermSet = isPermSet;
  }

  public String getDefaultRunlogic()
  {
    return defaultRunlogic;
  }

  public void setDefaultRunlogic(String defaultRunlogic)
  {
    // null is kept as "", so getDefaultRunlogic never returns null.
    this.defaultRunlogic = (defaultRunlogic == null) ? "" : defaultRunlogic;
  }
}
