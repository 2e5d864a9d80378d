/*
 * Runs the whole program through the harness and drives it as a user would: it logs in, opens
 * files from the script tree by mouse events, edits through the editor document, saves, closes
 * tabs, syncs and searches from the tool bar, switches work profile and logs out. Each check reads
 * program state, either the tab maps, the tree selection, save flags and menu items, or the files
 * in the root copy on disk. Steps that open modal dialogs are started through invokeLater or
 * ProgramHarness.click, and the dialogs are answered by text. tearDown stops the harness after
 * every test, even a failed one.
 */
package syraBex;

import static org.junit.Assert.*;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import net.infonode.docking.TabWindow;
import net.infonode.docking.View;
import net.infonode.docking.action.CloseWithAbortWindowAction;

import org.junit.After;
import org.junit.Test;

/**
 * The start of the program as ScriptMain.main joins it, against the controller stand-in: login (with
 * its notice of sub-projects made by hand), the main window, opening, editing, saving and closing
 * tabs, the tool bar, switching the work profile, log out.
 */
public class ProgramStartTest
{
  /**
   * Directory of the HelloC script in the root copy on disk.
   */
  private static final String SCRIPT = "workspace/admin/default/cavisson/Demo/Web/scripts/HelloC/";
  /**
   * Prefix of a file's key in getViewObjBasedOnProjSubProj and of its TabList entry: profile,
   * project, sub-project, script.
   */
  private static final String TAB = "default/Demo/Web/HelloC/";

  private ProgramHarness h;
  private ScriptMain main;

  @After
  public void tearDown() throws Exception
  {
    // h stays null if a test fails before start, so there is nothing to stop.
    if(h != null)
      h.stop();
  }

  private ScriptMain login() throws Exception
  {
    h = ProgramHarness.start();
    return main = h.login("admin", "secret");
  }

  /** The tab of a file (workspace/project/sub-project/script/file), or null when it is not open. */
  private View view(String file)
  {
    // Returns null while the file's tab is not open, which the waits below rely on.
    return (View)main.getViewObjBasedOnProjSubProj.get(TAB + file);
  }

  /** The tab is the one shown in its tab window, and the one the program takes as focused. */
  private void assertShown(final View v) throws Exception
  {
    // Waits for the docking side first, then checks that both of the program's ideas of the
    // focused tab agree with it.
    ProgramHarness.waitFor(v.getTitle() + " shown", () -> v.getWindowParent() instanceof TabWindow
        && ((TabWindow)v.getWindowParent()).getSelectedWindow() == v);
    assertSame(v, main.scriptDockingWindow.getFocussedTabView());
    assertSame(v, main.getCurrentlyFocussedTab().getViewObject());
  }

  private String read(String file) throws Exception
  {
    return new String(Files.readAllBytes(h.file(SCRIPT + file)), StandardCharsets.UTF_8);
  }

  private static int row(JTree tree, String name)
  {
    // Linear scan of visible rows; the first node whose text matches wins, so only expanded nodes
    // are found.
    for(int i = 0; i < tree.getRowCount(); i++)
      if(tree.getPathForRow(i).getLastPathComponent().toString().equals(name))
        return i;
    throw new AssertionError("No tree row " + name);
  }

  /** Clicks (clicks times, left button) or right-clicks (popup) the tree row of a node, as the mouse does. */
  private void mouseOnTree(final String name, final int clicks, final boolean popup)
  {
    // Posted with invokeLater, so a modal dialog or popup the click opens does not block the test.
    SwingUtilities.invokeLater(() -> {
      JTree tree = main.scriptLeftPane.getTree();
      Rectangle r = tree.getRowBounds(row(tree, name));
      int x = r.x + 5, y = r.y + r.height / 2;
      int button = popup ? MouseEvent.BUTTON3 : MouseEvent.BUTTON1;
      int mods = popup ? InputEvent.BUTTON3_DOWN_MASK : InputEvent.BUTTON1_DOWN_MASK;
      // The click count rises with each click, so the second pass has count 2 and the tree sees a
      // double click; only the press carries the popup-trigger flag.
      for(int c = 1; c <= clicks; c++)
      {
        long t = System.currentTimeMillis();
        tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, t, mods, x, y, c, popup, button));
        tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_RELEASED, t, 0, x, y, c, false, button));
        tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_CLICKED, t, 0, x, y, c, false, button));
      }
    });
  }

  private View open(String file) throws Exception
  {
    mouseOnTree(file, 2, false);
    ProgramHarness.waitFor(file + " open", () -> view(file) != null);
    return view(file);
  }

  /** Types text at the start of the tab's editor (through its document, as typing does). */
  private void type(final View v, final String text) throws Exception
  {
    ProgramHarness.onEdt(() -> {
      // newTabListHashMap maps the view to a key, and tabListHashMap maps that key to the tab's
      // data.
      ScriptTabData tab = (ScriptTabData)main.scriptDockingWindow.tabListHashMap.get(main.scriptDockingWindow.newTabListHashMap.get(v));
      // Inserting at offset 0 puts text ahead of the file's content, which the save checks look
      // for at the start of the file.
      tab.getScriptRightPaneObj().getEditor().getDocument().insertString(0, text, null);
      return null;
    });
  }

  private ScriptRightPane pane(View v)
  {
    return ((ScriptTabData)main.scriptDockingWindow.tabListHashMap.get(main.scriptDockingWindow.newTabListHashMap.get(v))).getScriptRightPaneObj();
  }

  private JPopupMenu showingPopup() throws Exception
  {
    List<JPopupMenu> found = new ArrayList<JPopupMenu>();
    ProgramHarness.waitFor("a popup menu", () -> {
      // Popup menus can live in windows of their own, so every window is searched; add returns
      // true, which ends the wait.
      for(java.awt.Window w : java.awt.Window.getWindows())
        for(JPopupMenu p : ProgramHarness.findAll(w, JPopupMenu.class))
          if(p.isShowing())
            return found.add(p);
      return false;
    });
    return found.get(0);
  }

  @Test
  public void loginBuildsTheWindow() throws Exception
  {
    h = ProgramHarness.start();
    // empty user name, then empty password: refused with the dialog's own messages
    h.pressLogin("", "secret", false);
    h.answer("Please enter user name", "OK");
    h.pressLogin("admin", "", false);
    h.answer("Please enter password", "OK");
    // Written before the real login, so the settings read at login include the escape character.
    Files.write(h.file("controller.conf"), "netstorm.scripts.nameValueEscapeChars=%\n".getBytes(StandardCharsets.UTF_8), java.nio.file.StandardOpenOption.APPEND);
    h.pressLogin("admin", "secret", true);
    h.waitForMain();
    main = h.main;

    assertTrue(main.mainFrame.isShowing());
    assertEquals("admin", main.userName);
    assertEquals(h.url + "product/recorder/", ScriptMain.urlCodeBase.toString());
    assertTrue(main.mainFrame.getTitle().contains("admin"));
    List<String> menus = new ArrayList<String>();
    for(int i = 0; i < main.mainFrame.getJMenuBar().getMenuCount(); i++)
      menus.add(main.mainFrame.getJMenuBar().getMenu(i).getText());
    // TabList is the fifth menu, which openFilesFromTheTree reaches by index 4.
    assertEquals("[File, Edit, View, Action, TabList, Help]", menus.toString());
    assertEquals("default", main.scriptToolBar.coboProfile.getSelectedItem());
    assertEquals("[admin, default, Demo, Web, HelloC, Shop.c]", main.scriptLeftPane.getTree().getSelectionPath().toString());
    assertTrue(main.scriptData.txtArea.isShowing());
    // the default flow opens in edit mode, with its lock
    assertShown(view("Shop.c"));
    assertTrue(pane(view("Shop.c")).getEditor().isEditable());
    assertTrue(Files.exists(h.file(SCRIPT + ".Shop.c.lock")));
    // start-up steps: url.filters read; Remember me saved the login under <home>/recorder
    assertTrue(ScriptMain.filteredUrls.size() > 0);
    assertTrue(vallaLio.ScriptUtils.isPermissionForProjSubOroj(null, "Demo", "Web", true));
    ProgramHarness.waitFor("name escape values", () -> "%".equals(main.scriptConfig.getValue("netstorm.scripts.nameValueEscapeChars")));
    assertTrue(Files.exists(h.home.resolve("recorder/loginData.obj")));
    // uncaught exceptions are logged
    assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof lanbeTix.ScriptDefaultExceptionHandler);
    // A thread that throws goes to the default handler; joining it and flushing the event queue
    // lets the log line be written before the file is read.
    Thread t = new Thread(() -> { throw new IllegalStateException("uncaught in test"); });
    t.start();
    t.join();
    ProgramHarness.onEdt(() -> null);
    Path errorLog = h.home.resolve("Desktop/recorder/logs/ScriptRecorder_error.log");
    assertTrue(new String(Files.readAllBytes(errorLog), StandardCharsets.UTF_8).contains("uncaught in test"));
  }

  @Test
  public void loginOpensTheScriptNamedInTheSettings() throws Exception
  {
    h = ProgramHarness.start();
    // a script named as project/sub-project/script opens in the current profile
    Files.write(h.file("controller.conf"), "scriptName=Demo/Web/HelloC\n".getBytes(StandardCharsets.UTF_8), java.nio.file.StandardOpenOption.APPEND);
    main = h.login("admin", "secret");
    ProgramHarness.waitFor("named script open", () -> view("Shop.c") != null);
    assertEquals("[admin, default, Demo, Web, HelloC, Shop.c]", main.scriptLeftPane.getTree().getSelectionPath().toString());
  }

  @Test
  public void loginListsSubProjectsMadeByHand() throws Exception
  {
    h = ProgramHarness.start();
    // a sub-project made by hand (no scripts/): the start-up notice lists it
    Files.createDirectories(h.file("workspace/admin/default/cavisson/Demo/ByHand"));
    h.pressLogin("admin", "secret", false);
    javax.swing.JDialog notice = ProgramHarness.waitForWindow("Project and Subproject list");
    javax.swing.JTable table = ProgramHarness.find(notice, javax.swing.JTable.class, null);
    // The notice lists profile, project and sub-project in its first row.
    assertEquals("default Demo ByHand", table.getValueAt(0, 0) + " " + table.getValueAt(0, 1) + " " + table.getValueAt(0, 2));
    ProgramHarness.click(ProgramHarness.find(notice, javax.swing.JButton.class, "OK"));
    // main cannot return until the notice is closed with OK.
    h.waitForMain();
    assertTrue(h.main.mainFrame.isShowing());
  }

  @Test
  public void openFilesFromTheTree() throws Exception
  {
    login();
    // double click: edit mode with the lock
    View init = open("init_script.c");
    assertShown(init);
    assertTrue(pane(init).getEditor().isEditable());
    assertTrue(Files.exists(h.file(SCRIPT + ".init_script.c.lock")));
    assertTrue(pane(init).getEditor().getText().contains("init_script"));
    // popup Read Mode: read only, no lock
    mouseOnTree("items.dat", 1, false);
    mouseOnTree("items.dat", 1, true);
    ProgramHarness.click(ProgramHarness.find(showingPopup(), JMenuItem.class, "Read Mode"));
    ProgramHarness.waitFor("items.dat open", () -> view("items.dat") != null);
    assertShown(view("items.dat"));
    assertFalse(pane(view("items.dat")).getEditor().isEditable());
    assertFalse(Files.exists(h.file(SCRIPT + ".items.dat.lock")));
    // a click on an open file's node focuses its tab; so does the TabList menu
    mouseOnTree("init_script.c", 1, false);
    assertShown(init);
    JMenu tabList = main.mainFrame.getJMenuBar().getMenu(4);
    // Selecting the menu shows its popup; the three items are the tabs open by then: Shop.c,
    // init_script.c and items.dat.
    ProgramHarness.onEdt(() -> { tabList.setSelected(true); return null; });
    assertEquals(3, tabList.getItemCount());
    ProgramHarness.click(ProgramHarness.find(tabList.getPopupMenu(), JMenuItem.class, TAB + "Shop.c"));
    ProgramHarness.waitFor("Shop.c focused", () -> main.scriptDockingWindow.getFocussedTabView() == view("Shop.c"));
    assertShown(view("Shop.c"));
    assertEquals("Shop.c", main.scriptLeftPane.getTree().getSelectionPath().getLastPathComponent().toString());
  }

  @Test
  public void saveAndSaveAll() throws Exception
  {
    login();
    View shop = view("Shop.c");
    type(shop, "// one\n");
    assertFalse(pane(shop).isSaved);
    assertTrue(main.scriptMenuBar.itemFileSave.isEnabled());
    ProgramHarness.click(main.scriptMenuBar.itemFileSave);
    // Saving is not instant, so the file is polled; the expected start is the typed line followed
    // by the file's original first characters.
    ProgramHarness.waitFor("Shop.c written", () -> { try { return read("Shop.c").startsWith("// one\n/*"); } catch(Exception e) { return false; } });
    assertTrue(pane(shop).isSaved);
    assertFalse(main.scriptMenuBar.itemFileSave.isEnabled());
    // Save All writes every unsaved tab
    View exit = open("exit_script.c");
    type(exit, "// two\n");
    mouseOnTree("Shop.c", 1, false);
    assertShown(shop);
    // Shop.c already holds "// one", so after this insert it starts with "// three" and then "//
    // one".
    type(shop, "// three\n");
    ProgramHarness.click(main.scriptMenuBar.itemFileSaveAll);
    ProgramHarness.waitFor("both written", () -> { try { return read("Shop.c").startsWith("// three\n// one\n") && read("exit_script.c").startsWith("// two\n"); } catch(Exception e) { return false; } });
    ProgramHarness.waitFor("marks cleared", () -> pane(shop).isSaved && pane(exit).isSaved);
    assertTrue(new String(Files.readAllBytes(h.file("logs/audit.log")), StandardCharsets.UTF_8).contains("updated successfully"));
  }

  @Test
  public void closeTabAsksToSave() throws Exception
  {
    login();
    View exit = open("exit_script.c");
    View init = open("init_script.c");
    // No: not written, lock released; the tab shown last before it comes forward
    type(init, "// not saved\n");
    // Closing goes through the docking action as the tab's close button does, and its save
    // question is modal, hence invokeLater.
    SwingUtilities.invokeLater(() -> CloseWithAbortWindowAction.INSTANCE.perform(init));
    h.answer("Save changes to " + TAB + "init_script.c file?", "No");
    ProgramHarness.waitFor("init closed", () -> view("init_script.c") == null);
    assertFalse(read("init_script.c").contains("not saved"));
    assertFalse(Files.exists(h.file(SCRIPT + ".init_script.c.lock")));
    // exit_script.c was shown just before init_script.c, so it comes forward.
    assertShown(exit);
    // Yes: written, then closed
    type(exit, "// saved on close\n");
    SwingUtilities.invokeLater(() -> CloseWithAbortWindowAction.INSTANCE.perform(exit));
    h.answer("Save changes to " + TAB + "exit_script.c file?", "Yes");
    ProgramHarness.waitFor("exit written", () -> { try { return read("exit_script.c").startsWith("// saved on close"); } catch(Exception e) { return false; } });
    ProgramHarness.waitFor("exit closed", () -> view("exit_script.c") == null);
    assertFalse(Files.exists(h.file(SCRIPT + ".exit_script.c.lock")));
    assertShown(view("Shop.c"));
    // After closing two of the three tabs, one entry remains.
    assertEquals(1, main.busyTabPoolList.size());
  }

  @Test
  public void toolBarSyncsAndSearches() throws Exception
  {
    login();
    // Written behind the program's back, so the tree shows it only after a sync.
    Files.write(h.file(SCRIPT + "added.c"), "void added(){}\n".getBytes(StandardCharsets.UTF_8));
    // a sync of the selected script is refused while a tab is unsaved
    type(view("Shop.c"), "// unsaved\n");
    ProgramHarness.click(main.scriptToolBar.syncTree);
    ProgramHarness.click(ProgramHarness.find(showingPopup(), JMenuItem.class, "Script"));
    h.answer("Please Save All Unsaved Files first", "OK");
    // Saving clears the unsaved tab that blocked the sync.
    ProgramHarness.click(main.scriptMenuBar.itemFileSave);
    ProgramHarness.waitFor("saved", () -> !main.scriptToolBar.btnSave.isEnabled());
    ProgramHarness.click(main.scriptToolBar.syncTree);
    ProgramHarness.click(ProgramHarness.find(showingPopup(), JMenuItem.class, "All"));
    ProgramHarness.waitFor("added.c in the tree", () -> {
      JTree tree = main.scriptLeftPane.getTree();
      for(int i = 0; i < tree.getRowCount(); i++)
        if(tree.getPathForRow(i).getLastPathComponent().toString().equals("added.c"))
          return true;
      return false;
    });
    // the sync reopens the default flow
    ProgramHarness.waitFor("Shop.c reopened", () -> view("Shop.c") != null);
    assertShown(view("Shop.c"));
    // search a script by name: tool bar field and button
    javax.swing.JToolBar bar = ProgramHarness.find(main.mainFrame.getContentPane(), javax.swing.JToolBar.class, null);
    javax.swing.JTextField field = ProgramHarness.find(bar, javax.swing.JTextField.class, null);
    javax.swing.JButton search = null;
    // The search button is found by action command; if several match, the last one is used.
    for(javax.swing.JButton b : ProgramHarness.findAll(bar, javax.swing.JButton.class))
      if("search".equals(b.getActionCommand()))
        search = b;
    // "hello*" finds HelloC, so the search pattern ignores case.
    ProgramHarness.onEdt(() -> { field.setText("hello*"); return null; });
    ProgramHarness.click(search);
    ProgramHarness.waitFor("HelloC selected", () -> {
      TreePath p = main.scriptLeftPane.getTree().getSelectionPath();
      return p != null && p.getLastPathComponent().toString().equals("HelloC");
    });
    ProgramHarness.onEdt(() -> { field.setText("nothing*"); return null; });
    ProgramHarness.click(search);
    h.answer("No search Results found for pattern \"nothing*\"", "OK");
  }

  @Test
  public void switchWorkProfile() throws Exception
  {
    h = ProgramHarness.start();
    // a second work profile: a copy of the first one
    Path from = h.file("workspace/admin/default");
    // Copied before login, so the profile combo lists "second" as well.
    try(java.util.stream.Stream<Path> files = Files.walk(from))
    {
      for(Path p : (Iterable<Path>)files::iterator)
        Files.copy(p, h.file("workspace/admin/second").resolve(from.relativize(p).toString()));
    }
    main = h.login("admin", "secret");
    JComboBox<?> combo = main.scriptToolBar.coboProfile;
    // No keeps the profile
    SwingUtilities.invokeLater(() -> combo.setSelectedItem("second"));
    h.answer("Are you sure you want to switch profile ?", "No");
    ProgramHarness.waitFor("combo back", () -> "default".equals(combo.getSelectedItem()));
    assertEquals("default", ScriptMain.profile);
    // Yes switches and reloads the tree for that profile
    SwingUtilities.invokeLater(() -> combo.setSelectedItem("second"));
    h.answer("Are you sure you want to switch profile ?", "Yes");
    // The tree's root is the user and its first child the profile now loaded.
    ProgramHarness.waitFor("tree of second", () -> main.scriptLeftPane.getTreeModel().getRoot().toString().equals("admin")
        && main.scriptLeftPane.getTree().getModel().getChild(main.scriptLeftPane.getTreeModel().getRoot(), 0).toString().equals("second"));
    assertEquals("second", ScriptMain.profile);
    // its first flow is opened and shown
    ProgramHarness.waitFor("second's Shop.c open", () -> main.getViewObjBasedOnProjSubProj.get("second/Demo/Web/HelloC/Shop.c") != null);
    assertShown((View)main.getViewObjBasedOnProjSubProj.get("second/Demo/Web/HelloC/Shop.c"));
  }

  @Test
  public void logOutShowsTheLoginAgain() throws Exception
  {
    login();
    ScriptMain first = main;
    ProgramHarness.click(main.scriptToolBar.btnLogout);
    // waitForLoginDialog reads the new ScriptMain, so h.main is no longer first.
    h.waitForLoginDialog();
    assertFalse(first.mainFrame.isShowing());
    assertNotSame(first, h.main);
    h.pressLogin("admin", "secret", false);
    // the lock of the tab left open by the old session
    h.answer("Do you want to forcefully open in Edit mode?", "Yes");
    ProgramHarness.waitFor("a new window", () -> h.main != first && h.main.mainFrame != null && h.main.mainFrame.isShowing());
    main = h.main;
    ProgramHarness.waitFor("Shop.c open", () -> view("Shop.c") != null);
    assertShown(view("Shop.c"));
  }
}
