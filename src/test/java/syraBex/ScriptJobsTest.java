/*
 * Runs the script and flow jobs through menus, tool bar, tree pop-up menus and drag and drop, each
 * job first given a name it refuses and then a good one, after which the files under the
 * controller root and the tree nodes are checked. login() starts the program only when a test
 * hasn't already, so a test that seeds extra scripts on disk (copies of HelloC made by copyTree)
 * starts the program itself first. expand and drag act on the event thread and the display, while
 * copyTree and deleteTree change the seed before login.
 */
package syraBex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.stream.Stream;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

import org.junit.After;
import org.junit.Test;

/**
 * The script and flow jobs (new file and directory, external libraries, create, copy, delete and
 * rename scripts, create, copy and rename flows, the run logic) run in the program as its menus, tool
 * bar and tree join them, against the controller stand-in, with one wrong name each; the controller
 * root is checked afterwards.
 */
public class ScriptJobsTest
{
  private ProgramHarness h;
  private JobSteps s;

  @After
  public void tearDown() throws Exception
  {
    if(h != null)
      h.stop();
  }

  /**
   * Returns the new steps as well as keeping them in s, so a caller may chain on it.
   */
  private JobSteps login() throws Exception
  {
    if(h == null)
      h = ProgramHarness.start();
    h.login("admin", "secret");
    return s = new JobSteps(h);
  }

  @Test
  public void newFileAndDirectory() throws Exception
  {
    login();
    s.select(JobSteps.WEB + "HelloC");
    s.menu("File", "New");
    JDialog d = s.dialog("Add new file");
    // An empty name is refused first.
    s.press(d, "OK");
    h.answer("Enter file name.", "OK");
    // A name with * is refused for its character.
    s.type(d, 0, "bad*name.txt");
    s.press(d, "OK");
    h.answer("Invalid character are", "OK");
    s.type(d, 0, "notes.txt");
    s.press(d, "OK");
    JobSteps.waitForFile(s.script("HelloC/notes.txt"), true);
    s.waitForNode(JobSteps.WEB + "HelloC/notes.txt", true);

    s.select(JobSteps.WEB + "HelloC");
    s.menu("File", "New");
    d = s.dialog("Add new file");
    // Directory switches the dialog to making a folder, and a reserved name is refused first.
    s.press(d, "Directory");
    s.type(d, 0, "dump");
    s.press(d, "OK");
    h.answer("Directory name is reserved", "OK");
    s.type(d, 0, "data");
    s.press(d, "OK");
    h.answer("created successfully", "OK");
    assertTrue(Files.isDirectory(s.script("HelloC/data")));
    s.waitForNode(JobSteps.WEB + "HelloC/data", true);
  }

  @Test
  public void externalLibrariesOfACScript() throws Exception
  {
    login();
    s.select(JobSteps.WEB + "HelloC");
    s.menu("Edit", "External Libraries");
    JDialog d = s.dialog("Add External Libraries");
    s.type(d, 0, "-lm -lssl");
    s.press(d, "OK");
    // Polled because the file is written in the background; a failed read counts as not yet
    // written.
    ProgramHarness.waitFor(".script.libs written", () -> {
      try { return JobSteps.read(s.script("HelloC/.script.libs")).equals("-lm -lssl"); } catch(Exception e) { return false; }
    });
    // shown again the next time
    s.menu("Edit", "External Libraries");
    d = s.dialog("Add External Libraries");
    // The dialog reads the saved libraries back into its text area.
    assertEquals("-lm -lssl", ProgramHarness.find(d, javax.swing.JTextArea.class, null).getText());
  }

  @Test
  public void createScript() throws Exception
  {
    login();
    s.select(JobSteps.WEB);
    s.menu("Edit", "Create Script");
    JDialog d = s.dialog("Create Script");
    s.press(d, "OK");
    h.answer("Script name can not be empty.", "OK");
    s.type(d, 0, "HelloC");
    s.press(d, "OK");
    // An existing name comes back as a command error; closeCommandError closes that dialog and
    // returns its text.
    assertTrue(s.closeCommandError().contains("Script 'HelloC' already exists."));
    s.type(d, 0, "NewOne");
    s.press(d, "OK");
    s.waitForNode(JobSteps.WEB + "NewOne/flow.c", true);
    // A new script gets a flow.c with its flow function and a C script type.
    assertTrue(JobSteps.read(s.script("NewOne/flow.c")).contains("void flow()"));
    assertTrue(JobSteps.read(s.script("NewOne/.script.type")).contains("SCRIPT_TYPE=C"));
  }

  @Test
  public void copyScriptByMenuAndToolBar() throws Exception
  {
    login();
    s.select(JobSteps.WEB + "HelloC");
    s.menu("Edit", "Copy Script");
    JDialog d = s.dialog("Copy script - 'Demo/Web/HelloC'");
    // A name beginning with a digit is refused.
    s.type(d, 0, "1bad");
    s.press(d, "OK");
    h.answer("Please enter valid script name.", "OK");
    s.type(d, 0, "Copy1");
    s.press(d, "OK");
    s.press(s.dialog("View/Change page name(s)"), "Close");
    assertTrue(JobSteps.read(s.script("Copy1/Shop.c")).contains("void Shop()"));
    // the edit lock of the open Shop.c is not copied
    assertTrue(Files.exists(s.script("HelloC/.Shop.c.lock")));
    assertFalse(Files.exists(s.script("Copy1/.Shop.c.lock")));
    s.waitForNode(JobSteps.WEB + "Copy1", true);

    s.select(JobSteps.WEB + "HelloC");
    // The tool bar's copy button acts on the selected script just like the menu item.
    ProgramHarness.click(s.main.scriptToolBar.btnCopy);
    d = s.dialog("Copy script - 'Demo/Web/HelloC'");
    s.type(d, 0, "Copy1");
    s.press(d, "OK");
    h.answer("Script - 'Copy1' already exist", "OK");
    // The dialog closed after the refusal, so it is opened again.
    ProgramHarness.click(s.main.scriptToolBar.btnCopy);
    d = s.dialog("Copy script - 'Demo/Web/HelloC'");
    s.type(d, 0, "Copy2");
    s.press(d, "OK");
    s.press(s.dialog("View/Change page name(s)"), "Close");
    assertTrue(Files.isRegularFile(s.script("Copy2/runlogic/runlogic.c")));
  }

  @Test
  public void deleteScriptByMenuAndToolBar() throws Exception
  {
    h = ProgramHarness.start();
    // The program is started before login so the extra scripts Other and Hello exist on disk when
    // the tree is built.
    copyTree(h.file(JobSteps.SCRIPTS + "HelloC"), h.file(JobSteps.SCRIPTS + "Other"));
    copyTree(h.file(JobSteps.SCRIPTS + "HelloC"), h.file(JobSteps.SCRIPTS + "Hello"));
    login();
    // With nothing selected, delete asks for a script.
    s.select("");
    ProgramHarness.click(s.main.scriptToolBar.btnDel);
    h.answer("Please select Script.", "OK");
    s.select(JobSteps.WEB + "Other");
    s.menu("Edit", "Delete Script");
    // No keeps the script on disk.
    h.answer("Do you want to delete script - 'Other'?", "No");
    assertTrue(Files.isDirectory(s.script("Other")));
    ProgramHarness.click(s.main.scriptToolBar.btnDel);
    h.answer("Do you want to delete script - 'Other'?", "Yes");
    JobSteps.waitForFile(s.script("Other"), false);
    s.waitForNode(JobSteps.WEB + "Other", false);
    assertTrue(Files.isDirectory(s.script("HelloC")));
    // a script whose name begins HelloC's leaves HelloC's open tab alone
    expand(JobSteps.WEB + "HelloC");
    s.popup(JobSteps.WEB + "HelloC/Shop.c", "Edit Mode");
    ProgramHarness.waitFor("Shop.c open", () -> h.main.getViewObjBasedOnProjSubProj.containsKey(JobSteps.WEB + "HelloC/Shop.c"));
    s.select(JobSteps.WEB + "Hello");
    ProgramHarness.click(s.main.scriptToolBar.btnDel);
    h.answer("Do you want to delete script - 'Hello'?", "Yes");
    // Deletion counts as finished once Hello leaves the Web sub-project's script list.
    ProgramHarness.waitFor("Hello deleted", () -> !((ArrayList)s.main.hashProjSubProjToScript.get("default/Demo/Web")).contains("Hello"));
    // Hello is a prefix of HelloC, so the tab of HelloC/Shop.c must survive the delete.
    assertTrue(h.main.getViewObjBasedOnProjSubProj.containsKey(JobSteps.WEB + "HelloC/Shop.c"));
  }

  @Test
  public void renameScript() throws Exception
  {
    login();
    s.select(JobSteps.WEB + "HelloC");
    s.menu("Edit", "Rename Script");
    JDialog d = s.dialog("Rename Script");
    // A name beginning with a digit is refused first.
    s.type(d, 0, "9x");
    s.press(d, "OK");
    h.answer("Please enter valid script name.", "OK");
    s.type(d, 0, "HelloC");
    // The script's own name counts as taken.
    s.press(d, "OK");
    h.answer("Script Name already Exist.", "OK");
    s.type(d, 0, "Hello2");
    s.press(d, "OK");
    // the open Shop.c is opened again under the new name (its lock moved with the folder)
    h.answer("Do you want to forcefully open in Edit mode?", "Yes");
    // The old folder disappears once the rename has moved it.
    JobSteps.waitForFile(s.script("HelloC"), false);
    assertTrue(Files.isRegularFile(s.script("Hello2/Shop.c")));
    s.waitForNode(JobSteps.WEB + "Hello2", true);
    ProgramHarness.waitFor("Hello2/Shop.c open", () -> s.main.getViewObjBasedOnProjSubProj.get(JobSteps.WEB + "Hello2/Shop.c") != null);
    // the script lists of the dialogs know the new name
    assertEquals("[Hello2]", s.main.hashProjSubProjToScript.get("default/Demo/Web").toString());
  }

  @Test
  public void createFlow() throws Exception
  {
    login();
    s.select(JobSteps.WEB + "HelloC");
    s.menu("Edit", "Create Flow");
    JDialog d = s.dialog("Create Flow");
    // The fourth combo box is the script choice; it starts on the selected script.
    JComboBox<?> scripts = ProgramHarness.findAll(d, JComboBox.class).get(3);
    assertEquals("HelloC", scripts.getSelectedItem());
    ProgramHarness.onEdt(() -> { scripts.setSelectedItem("-Select Script-"); return null; });
    // The flow name is checked before the script choice.
    s.press(d, "OK");
    h.answer("Please provide a valid flow name.", "OK");
    s.type(d, 0, "Pay");
    s.press(d, "OK");
    h.answer("Select valid Script Name.", "OK");
    ProgramHarness.onEdt(() -> { scripts.setSelectedItem("HelloC"); return null; });
    s.type(d, 0, "Shop");
    s.press(d, "OK");
    // An existing flow name is reported by the command's error dialog.
    assertTrue(s.closeCommandError().contains("Flow 'Shop' already exists"));
    s.type(d, 0, "Pay");
    s.press(d, "OK");
    s.press(s.dialog("View/Change page name(s)"), "Close");
    assertTrue(JobSteps.read(s.script("HelloC/Pay.c")).contains("void Pay()"));
    s.waitForNode(JobSteps.WEB + "HelloC/Pay.c", true);
    // with no script selected the form starts at the first profile
    s.select("default");
    s.menu("Edit", "Create Flow");
    // A profile can't take a flow; the message comes before the form opens.
    h.answer("Operation can not be performed on profile.", "OK");
    JDialog p = s.dialog("Create Flow");
    // The third combo box, the sub-project, starts on Web.
    assertEquals("Web", ProgramHarness.findAll(p, JComboBox.class).get(2).getSelectedItem());
  }

  @Test
  public void copyFlow() throws Exception
  {
    login();
    s.select(JobSteps.WEB + "HelloC/Shop.c");
    s.menu("Edit", "Copy Flow");
    // The title names the selected flow's script as destination.
    JDialog d = s.dialog("Copy Flow To - Demo/Web/scripts/HelloC");
    JComboBox<?> source = ProgramHarness.findAll(d, JComboBox.class).get(3);
    ProgramHarness.onEdt(() -> { source.setSelectedItem("HelloC"); return null; });
    // Waits until choosing the source script has filled the table with its one flow.
    ProgramHarness.waitFor("source flows", () -> ProgramHarness.findAll(d, javax.swing.JTable.class).get(0).getRowCount() == 1);
    // Column 0 ticks the row to copy; column 2 holds the copy's new name.
    s.cell(d, 0, 0, Boolean.TRUE);
    s.press(d, "OK");
    // A copy under the same name is refused in the same script.
    h.answer("Given flow name - 'Shop' already exist in destination script", "OK");
    s.cell(d, 0, 2, "Basket");
    s.press(d, "OK");
    s.press(s.dialog("View/Change page name(s)"), "Close");
    h.answer("Flow copied successfully", "OK");
    assertTrue(JobSteps.read(s.script("HelloC/Basket.c")).contains("void Basket()"));
    assertTrue(JobSteps.read(s.script("HelloC/Shop.c")).contains("void Shop()"));
    s.waitForNode(JobSteps.WEB + "HelloC/Basket.c", true);
  }

  @Test
  public void renameFlowAlsoInTheRunLogic() throws Exception
  {
    h = ProgramHarness.start();
    copyTree(h.file(JobSteps.SCRIPTS + "HelloC"), h.file(JobSteps.SCRIPTS + "Other"));
    login();
    // Shop.c is open from the start; the rename closes its tab and focuses the tab of another script
    expand(JobSteps.WEB + "Other");
    s.waitForNode(JobSteps.WEB + "Other/init_script.c", true);
    // Another script's file is opened so its tab can take the focus when Shop.c's tab closes.
    s.popup(JobSteps.WEB + "Other/init_script.c", "Edit Mode");
    ProgramHarness.waitFor("Other's init_script.c open", () -> h.main.getViewObjBasedOnProjSubProj.containsKey("default/Demo/Web/Other/init_script.c"));
    s.select(JobSteps.WEB + "HelloC/Shop.c");
    s.menu("Edit", "Rename Flow");
    JDialog d = s.dialog("Rename flow");
    // A name with - is refused.
    s.type(d, 0, "bad-name");
    s.press(d, "OK");
    h.answer("Please enter valid flow name.", "OK");
    s.type(d, 0, "Shop");
    s.press(d, "OK");
    h.answer("Flow Name already Exist.", "OK");
    s.type(d, 0, "Store");
    s.press(d, "OK");
    h.answer("Shop.c is renamed to Store.c successfully", "OK");
    s.waitForNode(JobSteps.WEB + "HelloC/Store.c", true);
    assertFalse(Files.exists(s.script("HelloC/Shop.c")));
    assertTrue(JobSteps.read(s.script("HelloC/Store.c")).contains("void Store()"));
    // Polled because the run logic and its mirror are rewritten after the rename; a failed read
    // counts as not yet.
    ProgramHarness.waitFor("run logic calls Store", () -> {
      try { return JobSteps.read(s.script("HelloC/runlogic/runlogic.c")).contains("Store();") && JobSteps.read(s.script("HelloC/runlogic/.mirror.runlogic")).contains("Store"); } catch(Exception e) { return false; }
    });
    // No call to the old flow name is left in the run logic.
    assertFalse(JobSteps.read(s.script("HelloC/runlogic/runlogic.c")).contains("Shop"));
  }

  @Test
  public void expandingAScriptFixesItsDefaultRunLogic() throws Exception
  {
    h = ProgramHarness.start();
    // HelloC names a run logic it doesn't have; Other (a copy) has no run logic at all
    Path other = h.file(JobSteps.SCRIPTS + "Other");
    copyTree(h.file(JobSteps.SCRIPTS + "HelloC"), other);
    deleteTree(other.resolve("runlogic"));
    JobSteps.write(h.file(JobSteps.SCRIPTS + "HelloC/.script.type"), "SCRIPT_TYPE=C\nSCRIPT_VERSION=1.0\nRUNLOGIC=gone\n");
    JobSteps.write(other.resolve(".script.type"), "SCRIPT_TYPE=C\nSCRIPT_VERSION=1.0\nRUNLOGIC=mainRl\n");
    // the first flow of HelloC is opened at the start, which expands HelloC
    h.pressLogin("admin", "secret", false);
    h.answer("Default runlogic 'gone'  does not exist. So making default runlogic to  runlogic.", "OK");
    // The main window is awaited only after the login-time message is answered.
    h.waitForMain();
    s = new JobSteps(h);
    // Polled because .script.type is rewritten in the background; a failed read counts as not yet.
    ProgramHarness.waitFor("default re-pointed", () -> {
      try { return JobSteps.read(s.script("HelloC/.script.type")).contains("RUNLOGIC=runlogic"); } catch(Exception e) { return false; }
    });
    expand(JobSteps.WEB + "Other");
    h.answer("Default runlogic 'mainRl'  does not exist. So creating new default runlogic.", "OK");
    // A missing default run logic is made under the name .script.type already gives.
    JobSteps.waitForFile(other.resolve("runlogic/mainRl.c"), true);
    s.waitForNode(JobSteps.WEB + "Other/runlogic/mainRl", true);
    assertTrue(JobSteps.read(other.resolve(".script.type")).contains("RUNLOGIC=mainRl"));
  }

  @Test
  public void copyScriptByDragAndDrop() throws Exception
  {
    h = ProgramHarness.start();
    // A script seeded in the Mobile sub-project makes that sub-project a drop target in the tree.
    copyTree(h.file(JobSteps.SCRIPTS + "HelloC"), h.file("workspace/admin/default/cavisson/Demo/Mobile/scripts/MobC"));
    login();
    JTree tree = s.main.scriptLeftPane.getTree();
    // Web is expanded so HelloC's row can be grabbed, Mobile collapsed so the drop lands on the
    // sub-project's row.
    ProgramHarness.onEdt(() -> { tree.expandPath(s.path("default/Demo/Web")); tree.collapsePath(s.path("default/Demo/Mobile")); return null; });
    drag(tree, JobSteps.WEB + "HelloC", "default/Demo/Mobile");
    s.press(s.dialog("View/Change page name(s) for - 'Demo/Mobile/scripts/HelloC'"), "Close");
    // The copy keeps HelloC's name under Mobile while HelloC stays in Web.
    Path copy = h.file("workspace/admin/default/cavisson/Demo/Mobile/scripts/HelloC");
    assertTrue(JobSteps.read(copy.resolve("Shop.c")).contains("void Shop()"));
    assertTrue(Files.isDirectory(s.script("HelloC")));
    s.waitForNode("default/Demo/Mobile/HelloC", true);
    // a second drop of the same script: its name is taken there
    ProgramHarness.onEdt(() -> { tree.collapsePath(s.path("default/Demo/Mobile")); return null; });
    drag(tree, JobSteps.WEB + "HelloC", "default/Demo/Mobile");
    // The second drop is refused because HelloC now exists in Mobile.
    h.answer("Script - 'HelloC' already exist", "OK");
  }

  @Test
  public void runLogicNodeActions() throws Exception
  {
    login();
    String rl = JobSteps.WEB + "HelloC/runlogic/";
    s.popup(rl + "runlogic", "Copy Runlogic");
    // The value goes into the input dialog, whose OK is pressed by answering its prompt.
    s.type(s.dialog("Input"), 0, "9x");
    h.answer("Name of the copy of runlogic 'runlogic':", "OK");
    h.answer("Please enter a valid runlogic name", "OK");
    s.popup(rl + "runlogic", "Copy Runlogic");
    s.type(s.dialog("Input"), 0, "second");
    h.answer("Name of the copy of runlogic 'runlogic':", "OK");
    h.answer("Runlogic 'runlogic' copied to 'second'.", "OK");
    // The copy keeps the run logic's call to Shop().
    assertTrue(JobSteps.read(s.script("HelloC/runlogic/second.c")).contains("Shop();"));
    // A copied run logic gets its own mirror file.
    assertTrue(Files.exists(s.script("HelloC/runlogic/.mirror.second")));
    s.waitForNode(rl + "second", true);

    s.popup(rl + "second", "Rename Runlogic");
    s.type(s.dialog("Input"), 0, "third");
    h.answer("New name of runlogic 'second':", "OK");
    h.answer("renamed to 'third'", "OK");
    // Rename moves the file, so the old name is gone.
    assertFalse(Files.exists(s.script("HelloC/runlogic/second.c")));
    assertTrue(Files.exists(s.script("HelloC/runlogic/third.c")));

    s.popup(rl + "third", "Default Runlogic");
    h.answer("Runlogic 'third' is now the default runlogic of the script.", "OK");
    // The default is kept as RUNLOGIC in .script.type.
    assertTrue(JobSteps.read(s.script("HelloC/.script.type")).contains("RUNLOGIC=third"));
    // The former default can now be deleted.
    s.popup(rl + "runlogic", "Delete Runlogic");
    h.answer("Are you sure to delete runlogic 'runlogic'?", "Yes");
    h.answer("Runlogic 'runlogic' deleted.", "OK");
    assertFalse(Files.exists(s.script("HelloC/runlogic/runlogic.c")));
    s.waitForNode(rl + "runlogic", false);
    // tool bar Run with a flow selected opens the script's default run logic
    s.select(JobSteps.WEB + "HelloC/Shop.c");
    // third must not be open before the click, or the wait below would pass without the button's
    // effect.
    assertFalse(s.main.getViewObjBasedOnProjSubProj.keySet().toString(), s.main.getViewObjBasedOnProjSubProj.containsKey(JobSteps.WEB + "HelloC/third"));
    ProgramHarness.click(s.main.scriptToolBar.btnRunLogic);
    ProgramHarness.waitFor("the default run logic open", () -> s.main.getViewObjBasedOnProjSubProj.containsKey(JobSteps.WEB + "HelloC/third"));
  }

  // ---- helpers

  /** Expands a node later on the event thread (the fix-up it starts may show a modal message). */
  private void expand(String nodePath) throws Exception
  {
    // The tree path is resolved on the event thread before the expansion is queued.
    TreePath p = ProgramHarness.onEdt(() -> s.path(nodePath));
    // Queued with invokeLater and not awaited, so a modal message from the fix-up can't block the
    // test thread, which then answers it; collapsing first makes the expansion happen even on an
    // expanded node.
    javax.swing.SwingUtilities.invokeLater(() -> {
      s.main.scriptLeftPane.getTree().collapsePath(p);
      s.main.scriptLeftPane.getTree().expandPath(p);
    });
  }

  /** Drags a tree node onto another with the mouse (java.awt.Robot on the display). */
  private void drag(JTree tree, String from, String to) throws Exception
  {
    // Screen points 10 pixels into each row from its left and at its middle height, row bounds
    // shifted by the tree's position on screen.
    Point[] at = ProgramHarness.onEdt(() -> {
      Rectangle a = tree.getPathBounds(s.path(from));
      Rectangle b = tree.getPathBounds(s.path(to));
      Point o = tree.getLocationOnScreen();
      return new Point[] {new Point(o.x + a.x + 10, o.y + a.y + a.height / 2), new Point(o.x + b.x + 10, o.y + b.y + b.height / 2)};
    });
    Robot robot = new Robot();
    // A 40 ms pause follows every robot event so Swing sees separate events.
    robot.setAutoDelay(40);
    robot.mouseMove(at[0].x, at[0].y);
    robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
    // Ten steps make the drag recognised as motion, e.g. from x 100 to x 200 the mouse passes 110,
    // 120, ..., 200.
    for(int i = 1; i <= 10; i++)
      robot.mouseMove(at[0].x + (at[1].x - at[0].x) * i / 10, at[0].y + (at[1].y - at[0].y) * i / 10);
    // A pause over the target before release lets the drop target react.
    robot.delay(300);
    robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
  }

  static void copyTree(Path from, Path to) throws Exception
  {
    // Only the parent is made; the walk creates the root itself.
    Files.createDirectories(to.getParent());
    try(Stream<Path> all = Files.walk(from))
    {
      // Files.walk visits a directory before its contents, so each folder is copied before the
      // files that go into it.
      for(Path p : (Iterable<Path>)all::iterator)
        if(!p.getFileName().toString().endsWith(".lock"))
          Files.copy(p, to.resolve(from.relativize(p).toString()));
    }
  }

  static void deleteTree(Path dir) throws Exception
  {
    ArrayList<Path> all = new ArrayList<Path>();
    try(Stream<Path> s = Files.walk(dir))
    {
      s.forEach(all::add);
    }
    // Deleting in reverse walk order removes children before the folders that hold them.
    for(int i = all.size() - 1; i >= 0; i--)
      Files.delete(all.get(i));
  }
}
