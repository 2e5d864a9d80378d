package syraBex;

import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetContext;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

import pac1.Bean.ScriptNode;

import teldaVan.ScriptCopy;

/**
 * Accepts dragged scripts only on non-leaf level-3 (profile) nodes and copies them there with
 * ScriptCopy. Leaves and nodes at any other level refuse the drag.
 */
class TreeDropTarget implements DropTargetListener, PropertyChangeListener {
	JTree targetTree;
	ScriptMain scriptMain;
	ScriptLog scriptLog;
	DropTarget target;

	/** Allow a DnD operation to happen over a JTree component. */
	public TreeDropTarget(JTree tree, ScriptMain scriptMain, ScriptLog scriptLog) {
		targetTree = tree;

		// Keeps the drop target's active state in step with the tree's enabled flag; see
		// propertyChange.
		targetTree.addPropertyChangeListener(this); // for enabled

		target = new DropTarget(targetTree, this); // activate

		this.scriptMain = scriptMain;

		this.scriptLog = scriptLog;
	}

	/** This function is called every time dragEnter() or dragOver() is tested */
	private ScriptNode getNodeForEvent(DropTargetDragEvent event) {
		Point p = event.getLocation();

		DropTargetContext context = event.getDropTargetContext();

		JTree tree = (JTree) context.getComponent();

		// getClosestPathForLocation returns the nearest row even when the cursor is between or
		// past rows, so feedback follows the closest node.
		TreePath path = tree.getClosestPathForLocation(p.x, p.y);

		return (ScriptNode) path.getLastPathComponent();
	}

	// DropTargetListener interface method - What we do when drag is
	// currently happening over the drop target
	/** The cursor is just entering the JTree drop site. */
	public void dragEnter(DropTargetDragEvent event) {
		ScriptNode node;

		// Get the node for the location under the cursor.
		node = getNodeForEvent(event);

		// Check if Drag over the Group or profile node.
		if (node.isLeaf()) {
			// Drag cannot be over the Script node.
			event.rejectDrag();
		} else {
			// Drag over the Group or Profile node.
			event.acceptDrag(event.getDropAction());
		}
	}

	// dragOver is for having feedback during the drag; if you don't need
	// any, you can just leave the method empty; this will allow the
	// drop icon to just let people know about the functionality
	public void dragOver(DropTargetDragEvent event) {
		ScriptNode node;

		// Get the node for the location under the cursor.
		node = getNodeForEvent(event);

		// getPathForLocation can be null off a row, although node always comes from the closest
		// row. Passing null to setSelectionPath clears the selection.
		TreePath path = targetTree.getPathForLocation(event.getLocation().x,
				event.getLocation().y);

		// Only accept the drag if over profile node.
		if (node.isLeaf()) {
			// Script node cannot accept the Drag.
			event.rejectDrag();

			// Clear the selection
			targetTree.clearSelection();
		} else {
			// This is the same level-3 rule that drop() checks, so the drag feedback and the drop
			// outcome agree.
			if (node.getLevel() == 3) {
				// Drag over profile node.

				// Select the node under the cursor.
				targetTree.setSelectionPath(path);

				// Accept the Drag.
				event.acceptDrag(event.getDropAction());
			} else {
				// Drag over group node.

				// Drag cannot be over the group node
				event.rejectDrag();

				// Clear the selection
				targetTree.clearSelection();
			}
		}
	}

	// If you move outside the target.
	public void dragExit(DropTargetEvent event) {
	}

	// Occurs when the cursor enters a drag target with a different Action
	// and when keyboard status changes
	public void dropActionChanged(DropTargetDragEvent event) {
	}

	// Occurs when the drop happens - this is an important method
	/** The user has finished the drag and dropped the data. */
	public void drop(DropTargetDropEvent event) {
		Point loc = event.getLocation();

		DropTargetContext context = event.getDropTargetContext();
		JTree tree = (JTree)context.getComponent();

		// Get the node for the location under the cursor.
		TreePath path = tree.getClosestPathForLocation(loc.x, loc.y);
		ScriptNode parent = (ScriptNode) path.getLastPathComponent();

		// Leaves and non-profile nodes refuse the drop before the transferable is read.
		if (parent.isLeaf() || (parent.getLevel() != 3)) {
			event.rejectDrop();
			return;
		}

		try {
			// The type of transfer we expect here is a TransferableTreeNode,
			// although it might also be possible to drop a string or something.
			Transferable tr = event.getTransferable();
			DataFlavor[] flavors = tr.getTransferDataFlavors();

			// The first flavor the transferable reports is used, and its data is expected to be a
			// TreePath.
			for (int i = 0; i < flavors.length; i++) {
				// Does the flavor match?
				if(tr.isDataFlavorSupported(flavors[i])) {
					// The DnD protocol requires acceptDrop before getTransferData may be called.
					event.acceptDrop(event.getDropAction());
					ScriptNode node;

					// Grab the tree path by casting.
					path = (TreePath)tr.getTransferData(flavors[i]);

					// The dragged script node is the last component of the tree path.
					node = (ScriptNode)path.getLastPathComponent();

					// A dragged level-4 node has three ancestors. Their names are read nearest
					// first to identify the source script for ScriptCopy.
					String dropped_scriptname = node.getName();
					String dropped_pname = ((ScriptNode)node.getParent()).getName();
					String dropped_uname = ((ScriptNode)node.getParent().getParent()).getName();
					String dropped_gname = ((ScriptNode)node.getParent().getParent().getParent()).getName();
					ScriptCopy scCp = new ScriptCopy(dropped_gname, dropped_uname, dropped_pname, dropped_scriptname, scriptMain, scriptLog);
					// The script keeps its name. The target is given as the drop node's name and
					// its parent's name.
					scCp.CopyScript(dropped_scriptname, parent.getName(), ((ScriptNode)parent.getParent()).getName());

					// Set the drop complete.
					event.dropComplete(true);
					// Only the first matching flavor is processed.
					return;
				}
			}

			// Not a recognized flavor.
			event.rejectDrop();
			return;
		} catch (Exception e) {
			// Any failure while reading the data or copying the script prints the trace and
			// rejects the drop.
			e.printStackTrace();
			event.rejectDrop();
		}
	}

	/** Listen for JTree property changes. */
	public void propertyChange(PropertyChangeEvent event) {
		// Other property changes leave the drop target untouched.
		if (event.getPropertyName().equals("enabled")) {
			target.setActive(targetTree.isEnabled());
		}
	}
}
