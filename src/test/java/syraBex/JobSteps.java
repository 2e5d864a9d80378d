/*
 * Performs user steps in the running program for the job tests: tree nodes are addressed by
 * slash-separated label paths resolved through the tree model, and clicks reach the tree as real
 * mouse events so the program's own listeners react. Menus, dialogs, buttons and file pickers are
 * found by their visible text. Swing state is only read or changed inside ProgramHarness.onEdt.
 * Anything the program does later, such as opening windows, writing files or changing nodes, is
 * awaited with ProgramHarness.waitFor polling. Static helpers read and write UTF-8 files in the
 * harness root.
 */
package syraBex;

import java.awt.FileDialog;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Steps a user takes in the running program (for the job tests of ScriptJobsTest and FileJobsTest):
 * menu items and tree clicks as the mouse gives them, dialog fields and buttons, the file choosers
 * handed a file, and the controller root's files read back.
 */
class JobSteps
{
  /**
   * The disk folder has a scripts level that the tree path lacks: WEB + "HelloC" is shown for
   * SCRIPTS + "HelloC".
   */
  static final String SCRIPTS = "workspace/admin/default/cavisson/Demo/Web/scripts/";
  static final String WEB = "default/Demo/Web/";

  final ProgramHarness h;
  final ScriptMain main;

  JobSteps(ProgramHarness h)
  {
    this.h = h;
    this.main = h.main;
  }

  /** Clicks the menu item at the end of a path of labels ("Edit", "Copy Script"). */
  void menu(String... labels) throws Exception
  {
    // Runs on the EDT; the loop does not stop at a match, so the last top-level menu with that
    // text wins. Every label but the last must name a submenu, because of the cast.
    JMenuItem item = ProgramHarness.onEdt(() -> {
      JMenu m = null;
      for(int i = 0; i < main.mainFrame.getJMenuBar().getMenuCount(); i++)
        if(main.mainFrame.getJMenuBar().getMenu(i).getText().equals(labels[0]))
          m = main.mainFrame.getJMenuBar().getMenu(i);
      JMenuItem found = m;
      for(int l = 1; l < labels.length; l++)
        found = ProgramHarness.find(((JMenu)found).getPopupMenu(), JMenuItem.class, labels[l]);
      return found;
    });
    // A disabled item fails the test here, instead of silently ignoring the click.
    if(!item.isEnabled())
      throw new AssertionError("menu item " + item.getText() + " is disabled");
    ProgramHarness.click(item);
  }

  /** The tree path of "default/Demo/Web/HelloC" ("" for the root). */
  TreePath path(String nodePath)
  {
    // Each segment picks the child whose toString equals it. For example "default/Demo/Web/HelloC"
    // yields the root plus four nodes. A missing segment throws AssertionError, which hasNode
    // turns into false.
    TreeNode n = (TreeNode)main.scriptLeftPane.getTreeModel().getRoot();
    TreePath p = new TreePath(n);
    if(nodePath.isEmpty())
      return p;
    for(String name : nodePath.split("/"))
    {
      TreeNode next = null;
      for(int i = 0; i < n.getChildCount(); i++)
        if(n.getChildAt(i).toString().equals(name))
          next = n.getChildAt(i);
      if(next == null)
        throw new AssertionError("no tree node " + nodePath);
      p = p.pathByAddingChild(next);
      n = next;
    }
    return p;
  }

  boolean hasNode(String nodePath)
  {
    // Reads the tree model, so callers run it on the EDT, as waitForNode does.
    try
    {
      path(nodePath);
      return true;
    }
    catch(AssertionError e)
    {
      return false;
    }
  }

  /** Left-clicks the nodes (more than one: with Ctrl), or right-clicks one for its popup, as the mouse does. */
  void click(boolean popup, String... nodePaths) throws Exception
  {
    ProgramHarness.onEdt(() -> {
      JTree tree = main.scriptLeftPane.getTree();
      for(int n = 0; n < nodePaths.length; n++)
      {
        // Scrolling first makes the node's bounds on-screen; the point 5 pixels into the row, at
        // mid-height, lands on the label.
        TreePath p = path(nodePaths[n]);
        tree.scrollPathToVisible(p);
        Rectangle r = tree.getPathBounds(p);
        int x = r.x + 5, y = r.y + r.height / 2;
        int button = popup ? MouseEvent.BUTTON3 : MouseEvent.BUTTON1;
        // Every node after the first adds Ctrl to extend the selection. For a left click on the
        // second node this gives BUTTON1_DOWN_MASK | CTRL_DOWN_MASK on press; release and click
        // keep only CTRL_DOWN_MASK, since the button is no longer down.
        int mods = (popup ? InputEvent.BUTTON3_DOWN_MASK : InputEvent.BUTTON1_DOWN_MASK) | (n > 0 ? InputEvent.CTRL_DOWN_MASK : 0);
        long t = System.currentTimeMillis();
        // The press carries the popup-trigger flag, so a right click asks for the popup on press.
        tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, t, mods, x, y, 1, popup, button));
        tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_RELEASED, t, mods & InputEvent.CTRL_DOWN_MASK, x, y, 1, false, button));
        // a right click shows the popup on the press; its click event would reach the tree's own
        // click handling and close the popup again
        if(!popup)
          tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_CLICKED, t, mods & InputEvent.CTRL_DOWN_MASK, x, y, 1, false, button));
      }
      return null;
    });
  }

  void select(String... nodePaths) throws Exception
  {
    click(false, nodePaths);
  }

  /** Right-clicks a node and clicks an item of its popup menu. */
  void popup(String nodePath, String item) throws Exception
  {
    // the popup is made for the selected node: a user's left click before, without its click event
    // (a click on a run logic node opens it)
    ProgramHarness.onEdt(() -> { main.scriptLeftPane.getTree().setSelectionPath(path(nodePath)); return null; });
    // The right click with the node already selected brings up that node's popup.
    click(true, nodePath);
    AtomicReference<JMenuItem> found = new AtomicReference<JMenuItem>();
    // Searches every window for a showing item with this text; compareAndSet keeps the first match
    // and "|| true" ends the wait either way.
    ProgramHarness.waitFor("popup item " + item, () -> {
      for(Window w : Window.getWindows())
        for(JPopupMenu p : ProgramHarness.findAll(w, JPopupMenu.class))
          for(JMenuItem i : ProgramHarness.findAll(p, JMenuItem.class))
            if(i.isShowing() && i.getText().equals(item))
              return found.compareAndSet(null, i) || true;
      return false;
    });
    ProgramHarness.click(found.get());
  }

  JDialog dialog(String title) throws Exception
  {
    // Waits until a window with this title appears.
    return ProgramHarness.waitForWindow(title);
  }

  /** Types into the n-th text field (or area) of a dialog. */
  void type(JDialog d, int n, String text) throws Exception
  {
    ProgramHarness.onEdt(() -> {
      // n counts every text component of the dialog in component order, text areas included;
      // setText replaces the whole content without key events.
      ProgramHarness.findAll(d, JTextComponent.class).get(n).setText(text);
      return null;
    });
  }

  void press(JDialog d, String button) throws Exception
  {
    // Any AbstractButton matches by text, so check boxes and toggle buttons are pressed this way
    // too.
    ProgramHarness.click(ProgramHarness.find(d, javax.swing.AbstractButton.class, button));
  }

  void cell(JDialog d, int row, int col, Object value) throws Exception
  {
    ProgramHarness.onEdt(() -> {
      // Always the dialog's first table.
      ProgramHarness.find(d, JTable.class, null).setValueAt(value, row, col);
      return null;
    });
  }

  /** Closes the error window of vallaLio.ScriptUtils.chkErrorAndShowAlert (no buttons) and answers its text. */
  String closeCommandError() throws Exception
  {
    // The error window's title begins with ScriptMain.controllerSpecificInformation.
    JDialog d = dialog(ScriptMain.controllerSpecificInformation + "Error");
    // The text is read before disposal is queued, so the returned value is complete.
    String text = ProgramHarness.onEdt(() -> ProgramHarness.find(d, JTextComponent.class, null).getText());
    SwingUtilities.invokeLater(() -> d.dispose());
    return text;
  }

  /** Hands the AWT file dialog that the program shows a file, as a user picking it does. */
  void fileDialog(Path file) throws Exception
  {
    AtomicReference<FileDialog> found = new AtomicReference<FileDialog>();
    // The AWT FileDialog is native and modal; the first one found showing is used.
    ProgramHarness.waitFor("a file dialog", () -> {
      for(Window w : Window.getWindows())
        if(w instanceof FileDialog && w.isShowing())
          return found.compareAndSet(null, (FileDialog)w) || true;
      return false;
    });
    ProgramHarness.onEdt(() -> {
      // Directory with a trailing separator, then the file name; hiding the dialog ends its modal
      // show, and the program then reads both as if the user had picked them.
      found.get().setDirectory(file.getParent().toString() + File.separator);
      found.get().setFile(file.getFileName().toString());
      found.get().setVisible(false);
      return null;
    });
  }

  /** Selects files in the JFileChooser that the program shows and approves them. */
  void fileChooser(Path... files) throws Exception
  {
    AtomicReference<JFileChooser> found = new AtomicReference<JFileChooser>();
    // The first JFileChooser inside any showing window is used.
    ProgramHarness.waitFor("a file chooser", () -> {
      for(Window w : Window.getWindows())
        if(w.isShowing())
          for(JFileChooser c : ProgramHarness.findAll(w, JFileChooser.class))
            return found.compareAndSet(null, c) || true;
      return false;
    });
    ProgramHarness.onEdt(() -> {
      JFileChooser c = found.get();
      // With multi-selection every path is set; otherwise only the first.
      if(c.isMultiSelectionEnabled())
      {
        File[] all = new File[files.length];
        for(int i = 0; i < files.length; i++)
          all[i] = files[i].toFile();
        c.setSelectedFiles(all);
      }
      else
        c.setSelectedFile(files[0].toFile());
      // Approving acts like pressing the chooser's approve button.
      c.approveSelection();
      return null;
    });
  }

  Path script(String name)
  {
    // name is relative to the scripts folder, such as "HelloC/Shop.c".
    return h.file(SCRIPTS + name);
  }

  static String read(Path file) throws Exception
  {
    return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
  }

  static void write(Path file, String text) throws Exception
  {
    // Parent folders are made first; an existing file is overwritten.
    Files.createDirectories(file.getParent());
    Files.write(file, text.getBytes(StandardCharsets.UTF_8));
  }

  /** Waits until the file or folder exists (exists true) or is gone (false). */
  static void waitForFile(Path file, boolean exists) throws Exception
  {
    // The label names the file and what is awaited, for the timeout message.
    ProgramHarness.waitFor(file + (exists ? " made" : " gone"), () -> Files.exists(file) == exists);
  }

  void waitForNode(String nodePath, boolean there) throws Exception
  {
    ProgramHarness.waitFor("tree node " + nodePath + (there ? "" : " gone"), () -> {
      try
      {
        // Each poll checks the tree on the EDT; a failure counts as "not yet" and the poll
        // repeats.
        return ProgramHarness.onEdt(() -> hasNode(nodePath)) == there;
      }
      catch(Exception e)
      {
        return false;
      }
    });
  }
}
