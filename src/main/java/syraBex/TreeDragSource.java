package syraBex;

import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragGestureRecognizer;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceContext;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

import pac1.Bean.ScriptNode;

/**
 * Starts drags from a JTree, but only for level-4 ScriptNodes. The dragged TreePath travels inside
 * a TransferableTreeNode.
 */
class TreeDragSource implements DragSourceListener, DragGestureListener {
	JTree sourceTree;

	ScriptNode oldNode;

	TransferableTreeNode transferable;

	DragSource source;
	DragGestureRecognizer recognizer;

	/**
	 * This constructor initializes the member variables and creates a
	 * DragGestureRecognizer to listen for Drag gestures originating from the
	 * JTree. If a Drag gesture occurs, the dragGestureRecognized() method will be
	 * called.
	 */
	public TreeDragSource(JTree tree, int actions) {
		sourceTree = tree;
		// Each instance owns its own DragSource. The recognizer created below calls
		// dragGestureRecognized on this object for gestures on the tree that match the given
		// actions.
		source = new DragSource();
		// Create a DragGestureRecognizer and register it to the JTree.
		recognizer = source.createDefaultDragGestureRecognizer(sourceTree, 
				actions, this);
	}

	// DragGestureListener Interface Method
	/** Start the Drag if the gesture corresponds to the proper action. */
	public void dragGestureRecognized(DragGestureEvent event) {
		// Obtain the selected tree node.
		TreePath path = sourceTree.getSelectionPath();

		// A path count of 1 means only the root is selected, so that gesture starts no drag.
		if (path == null || path.getPathCount() <= 1) {
			// Nothing is selected or only the root is selected.
		} else {
			// This cast assumes every tree node is a ScriptNode; any other node type throws
			// ClassCastException.
			oldNode = (ScriptNode) path.getLastPathComponent();
			// Only script nodes (level 4) can be dragged.
			if(oldNode.getLevel() != 4)
				return ;

			// Create a transferable object with the selected TreePath.
			transferable = new TransferableTreeNode(path);

			// Start the Drag operation.

			source.startDrag(event, DragSource.DefaultMoveNoDrop, transferable, this);
		}
	}

	// DragSourceListener Interface Methods
	/** A Drag operation has begun. */
	public void dragEnter(DragSourceDragEvent event) {
		// The drag starts with the move-no-drop cursor. Entering a drop site switches it to
		// copy-drop, and dragExit switches it back to copy-no-drop.
		DragSourceContext context = event.getDragSourceContext();

		// Change the cursor to the Drop style.
		context.setCursor(DragSource.DefaultCopyDrop);
	}

	/** A Drag operation has exited the JTree drop site. */
	public void dragExit(DragSourceEvent event) {
		DragSourceContext context = event.getDragSourceContext();

		// Change the Drop cursor to the No-Drop style.
		context.setCursor(DragSource.DefaultCopyNoDrop);
	}

	/** The Drag operation is ongoing. */
	public void dragOver(DragSourceDragEvent event) {
	}

	/** The drop action has changed. */
	public void dropActionChanged(DragSourceDragEvent event) {
	}

	/** The Drag operation is complete. */
	public void dragDropEnd(DragSourceDropEvent event) {
	}
}
