/*
 * Wraps one TreePath as the only data of a transfer and returns that same object for the one
 * supported flavor.
 */
package syraBex;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import javax.swing.tree.TreePath;

/**
 * Drag-and-drop payload of the script tree: the TreePath of the dragged script node, handed from
 * TreeDragSource to TreeDropTarget within this program (a JVM-local object flavor).
 */
public class TransferableTreeNode implements Transferable
{
  public static final DataFlavor TREE_PATH_FLAVOR = createTreePathFlavor();

  private static final DataFlavor[] flavors = { TREE_PATH_FLAVOR };

  // The local flavor hands over the same TreePath object; a serialized-object flavor would make
  // the drop side work on a copy of the tree nodes.
  private static DataFlavor createTreePathFlavor()
  {
    try
    {
      return new DataFlavor(DataFlavor.javaJVMLocalObjectMimeType + ";class=" + TreePath.class.getName());
    }
    catch (ClassNotFoundException e)
    {
      // If the class named in the MIME type cannot be loaded, the flavor is built from
      // TreePath.class directly, which still describes a TreePath but with the serialized-object
      // MIME type.
      return new DataFlavor(TreePath.class, "Tree Path");
    }
  }

  private TreePath path;

  public TransferableTreeNode(TreePath path)
  {
    this.path = path;
  }

  public DataFlavor[] getTransferDataFlavors()
  {
    // A copy is returned so a caller changing the array cannot alter the shared static flavors.
    return flavors.clone();
  }

  public boolean isDataFlavorSupported(DataFlavor flavor)
  {
    return TREE_PATH_FLAVOR.equals(flavor);
  }

  public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException
  {
    if (isDataFlavorSupported(flavor))
      return path;
    throw new UnsupportedFlavorException(flavor);
  }
}
