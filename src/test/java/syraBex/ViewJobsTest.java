/*
 * Checks the View and Help jobs in the running program. Each test starts or reuses the harness and
 * logs in, and login swaps the desktop's peer so every browse call is recorded in browsed instead
 * of starting a browser. Tests then compare the pages opened, in order through nextPage, against
 * URLs built from the harness address and script paths. They also check files the run logic editor
 * writes, the diff tab's panes and the debug log's growth. JUnit makes a new instance per test, so
 * browsed starts empty and page numbers start at 1 in every test.
 */
package syraBex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Desktop;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;

import org.junit.After;
import org.junit.Test;

/**
 * The view jobs (Run Logic, the logs, Snap Shot, View Script, Page Detail, Compare Script, Compile
 * Script with Enable Log, Clear Text, Help > About and the tool bar's help) run in the program as its
 * menus and tool bar join them, against the controller stand-in; the pages a job opens in the desktop
 * browser are caught before a browser starts.
 */
public class ViewJobsTest
{
  private ProgramHarness h;
  private JobSteps s;
  /**
   * Written from the program's thread through the peer proxy and read by the test thread, hence a
   * copy-on-write list.
   */
  private final List<URI> browsed = new CopyOnWriteArrayList<URI>();

  @After
  public void tearDown() throws Exception
  {
    if(h != null)
      h.stop();
  }

  /**
   * Enable Log is not toggled here, so compileWithLogOnThenClearTextAndLogOff starts with the flag
   * off and turns it on itself.
   */
  private JobSteps login() throws Exception
  {
    if(h == null)
      h = ProgramHarness.start();
    h.login("admin", "secret");
    catchBrowser();
    return s = new JobSteps(h);
  }

  /** The desktop's browse action records the page instead of starting a browser. */
  private void catchBrowser() throws Exception
  {
    Desktop desktop = Desktop.getDesktop();
    // Boolean peer methods answer true so the desktop accepts every action; browse records its URI
    // and all other methods return null.
    Object peer = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Class.forName("java.awt.peer.DesktopPeer")}, (p, m, args) -> {
      if(m.getName().equals("browse"))
        browsed.add((URI)args[0]);
      return m.getReturnType() == boolean.class ? Boolean.TRUE : null;
    });
    // Desktop's private peer field is overwritten through sun.misc.Unsafe with the proxy, so later
    // browse calls reach it. It runs at every login, before any job opens a page.
    Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
    unsafeField.setAccessible(true);
    sun.misc.Unsafe unsafe = (sun.misc.Unsafe)unsafeField.get(null);
    unsafe.putObject(desktop, unsafe.objectFieldOffset(Desktop.class.getDeclaredField("peer")), peer);
  }

  /**
   * Waits for at least count pages and returns the count-th one, counting from 1, with dot
   * segments normalized away.
   */
  private URI nextPage(int count) throws Exception
  {
    ProgramHarness.waitFor("page " + count + " opened", () -> browsed.size() >= count);
    return browsed.get(count - 1).normalize();
  }

  /**
   * Renders the model as "[a, b]", e.g. "[Checkout, Shop]", for string comparison.
   */
  private static String listOf(JList<?> list)
  {
    StringBuilder sb = new StringBuilder();
    for(int i = 0; i < list.getModel().getSize(); i++)
      sb.append(i == 0 ? "" : ", ").append(list.getModel().getElementAt(i));
    return "[" + sb + "]";
  }

  @Test
  public void runLogicEditorOrdersAndSavesTheFlows() throws Exception
  {
    h = ProgramHarness.start();
    Path script = h.file(JobSteps.SCRIPTS + "HelloC");
    // Checkout.c is written before login so the program lists it as a flow the Add Flow combo can
    // offer.
    JobSteps.write(script.resolve("Checkout.c"), "void Checkout()\n{\n}\n");
    login();
    s.select(JobSteps.WEB + "HelloC/Shop.c");
    s.menu("View", "Run Logic");
    ProgramHarness.waitFor("the run logic tab", () -> !ProgramHarness.findAll(h.main.mainFrame, JList.class).isEmpty());
    JList<?> flows = ProgramHarness.findAll(h.main.mainFrame, JList.class).get(0);
    assertEquals("[Shop]", listOf(flows));
    JButton add = ProgramHarness.find(h.main.mainFrame, JButton.class, "Add Flow");
    ProgramHarness.click(add);
    JDialog addDialog = s.dialog("Add Flow");
    ProgramHarness.onEdt(() -> {
      ProgramHarness.find(addDialog, JComboBox.class, null).setSelectedItem("Checkout");
      return null;
    });
    s.press(addDialog, "OK");
    ProgramHarness.waitFor("Checkout added", () -> flows.getModel().getSize() == 2);
    // The added flow is the one moved up, giving Checkout before Shop.
    ProgramHarness.click(ProgramHarness.find(h.main.mainFrame, JButton.class, "Move Up"));
    ProgramHarness.waitFor("Checkout first", () -> listOf(flows).equals("[Checkout, Shop]"));
    ProgramHarness.click(ProgramHarness.find(h.main.mainFrame, JButton.class, "Save"));
    // Save writes the flow order one per line to .mirror.runlogic and to runlogic.c, whose calls
    // follow that order and which declares each flow extern.
    ProgramHarness.waitFor("mirror saved", () -> {
      try { return JobSteps.read(script.resolve("runlogic/.mirror.runlogic")).equals("Checkout\nShop\n"); } catch(Exception e) { return false; }
    });
    String text = JobSteps.read(script.resolve("runlogic/runlogic.c"));
    assertTrue(text, text.indexOf("Checkout();") < text.indexOf("Shop();") && text.contains("extern void Checkout();"));
    // a copy under a name that is not a C name is refused
    ProgramHarness.click(ProgramHarness.find(h.main.mainFrame, JButton.class, "Copy"));
    JDialog d = s.dialog("Input");
    s.type(d, 0, "9copy");
    s.press(d, "OK");
    h.answer("Please enter a valid runlogic name", "OK");
  }

  @Test
  public void logsSnapShotScriptAndPageDetailOpenTheStandInsPages() throws Exception
  {
    h = ProgramHarness.start();
    Path script = h.file(JobSteps.SCRIPTS + "HelloC");
    // Only the debug log and a dump page are seeded; the error log URL is expected all the same,
    // so its page is built from the path alone.
    JobSteps.write(script.resolve("temp/Shop/logs/ScriptRecorder_debug.log"), "debug\n");
    JobSteps.write(script.resolve("dump/Shop/pages.html"), "<html></html>\n");
    login();
    String web = h.url + "workspace/admin/default/cavisson/Demo/Web/scripts/HelloC";

    // the logs are those of a flow
    s.select(JobSteps.WEB + "HelloC");
    s.menu("View", "Debug Log");
    h.answer("Please select Flow file to perform Operation.", "OK");
    s.select(JobSteps.WEB + "HelloC/Shop.c");
    s.menu("View", "Debug Log");
    // Pages count up per job: debug log 1, error log 2, snap shot 3, view script 4, page detail 5.
    assertEquals(web + "/temp/Shop/logs/ScriptRecorder_debug.log", nextPage(1).toString());
    s.menu("View", "Error Log");
    assertEquals(web + "/temp/Shop/logs/ScriptRecorder_error.log", nextPage(2).toString());

    s.menu("View", "Snap Shot");
    assertEquals(web + "/dump/Shop/pages.html", nextPage(3).toString());

    s.menu("View", "View Script");
    assertEquals(web, nextPage(4).toString());

    // Page Detail refuses a non-flow file and takes the script node; its URL carries productKey=NA
    // and the script path without the workspace prefix.
    s.select(JobSteps.WEB + "HelloC/registrations.spec");
    s.menu("View", "Page Detail");
    h.answer("Please select Script to perform Operation.", "OK");
    s.select(JobSteps.WEB + "HelloC");
    s.menu("View", "Page Detail");
    assertEquals(h.url + "ScriptPageDetail/index.html?productKey=NA&scriptPath=admin/default/Demo/Web/HelloC", nextPage(5).toString());
  }

  @Test
  public void compareScriptsShowsTheirFirstFlowsSideBySide() throws Exception
  {
    h = ProgramHarness.start();
    Path other = h.file(JobSteps.SCRIPTS + "HelloD");
    // Files.walk yields a directory before its contents, so each directory is copied (created)
    // before the files inside it.
    try(java.util.stream.Stream<Path> files = Files.walk(h.file(JobSteps.SCRIPTS + "HelloC")))
    {
      for(Path f : (Iterable<Path>)files::iterator)
        Files.copy(f, other.resolve(h.file(JobSteps.SCRIPTS + "HelloC").relativize(f).toString()));
    }
    // Only the think time differs, 2 against 9, which tells the two diff panes apart.
    JobSteps.write(other.resolve("Shop.c"), JobSteps.read(other.resolve("Shop.c")).replace("ns_page_think_time(2);", "ns_page_think_time(9);"));
    login();
    s.select(JobSteps.WEB + "HelloC");
    s.menu("View", "Compare Script");
    h.answer("Select two or more scripts for compare script.", "OK");
    s.select(JobSteps.WEB + "HelloC", JobSteps.WEB + "HelloD");
    s.menu("View", "Compare Script");
    // The diff tab is keyed by both script paths joined.
    ProgramHarness.waitFor("the diff tab", () -> h.main.getViewObjBasedOnProjSubProj.containsKey("/default/Demo/Web/HelloC//default/Demo/Web/HelloD/"));
    net.infonode.docking.View diff = (net.infonode.docking.View)h.main.getViewObjBasedOnProjSubProj.get("/default/Demo/Web/HelloC//default/Demo/Web/HelloD/");
    assertEquals("ScriptDiff", diff.getTitle());
    ProgramHarness.waitFor("both flows shown", () -> {
      List<javax.swing.text.JTextComponent> panes = ProgramHarness.findAll(diff, javax.swing.text.JTextComponent.class);
      return panes.size() == 2 && panes.get(0).getText().contains("ns_page_think_time(2);") && panes.get(1).getText().contains("ns_page_think_time(9);");
    });
    // Save All BreakPoints stays off while the diff is shown and comes back once Show All Scripts
    // leaves diff mode.
    assertFalse(h.main.scriptToolBar.btnSaveAllBreakPoint.isEnabled());
    // a file double-clicked in the diff tree, then the view toggled
    s.select(JobSteps.WEB + "HelloC/Shop.c");
    ProgramHarness.onEdt(() -> {
      javax.swing.JTree tree = h.main.scriptLeftPane.getTree();
      java.awt.Rectangle r = tree.getPathBounds(s.path(JobSteps.WEB + "HelloC/Shop.c"));
      // A click count of 2 at the row's vertical middle acts as a double click on the Shop.c node.
      tree.dispatchEvent(new java.awt.event.MouseEvent(tree, java.awt.event.MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, r.x + 5, r.y + r.height / 2, 2, false, java.awt.event.MouseEvent.BUTTON1));
      return null;
    });
    clickLabel(diff, "Show Vertical View");
    clickLabel(diff, "Show Horizontal View");
    // Show All Scripts leaves diff mode
    clickLabel(diff, "Show All Scripts");
    ProgramHarness.waitFor("Save All BreakPoints enabled", () -> h.main.scriptToolBar.btnSaveAllBreakPoint.isEnabled());
  }

  /** Clicks the diff view's button (a label) with this tool tip once it shows. */
  private static void clickLabel(net.infonode.docking.View view, String tip) throws Exception
  {
    // Waits until a label with this tool tip exists, then sends a single click at (1, 1) to each
    // matching label.
    ProgramHarness.waitFor("the button " + tip, () -> ProgramHarness.findAll(view, JLabel.class).stream().anyMatch(l -> tip.equals(l.getToolTipText())));
    ProgramHarness.onEdt(() -> {
      for(JLabel l : ProgramHarness.findAll(view, JLabel.class))
        if(tip.equals(l.getToolTipText()))
          l.dispatchEvent(new java.awt.event.MouseEvent(l, java.awt.event.MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 1, 1, 1, false, java.awt.event.MouseEvent.BUTTON1));
      return null;
    });
  }

  private String debugLog() throws Exception
  {
    Path log = h.home.resolve("Desktop/recorder/logs/ScriptRecorder_debug.log");
    // Returns an empty string while no log exists, so length comparisons also work before anything
    // is logged.
    return Files.exists(log) ? JobSteps.read(log) : "";
  }

  @Test
  public void compileWithLogOnThenClearTextAndLogOff() throws Exception
  {
    login();
    // the controller's debugFlag is off (the static logger's work path is taken anew, as it lives
    // on from an earlier program in this JVM)
    pac1.Bean.Config.getWorkPath();
    // The menu's check state confirms the log starts off.
    assertFalse(h.main.scriptMenuBar.itemActionEnableLog.getState());
    s.menu("Action", "Enable Log");
    // Both the program's config and the static logger's config must report the flag on.
    ProgramHarness.waitFor("debug flag on", () -> h.main.scriptConfig.getValue("debugFlag").equals("on"));
    assertEquals("on", pac1.Bean.Config.getValue("debugFlag"));

    s.select(JobSteps.WEB);
    s.menu("View", "Compile Script");
    h.answer("Operation can not be performed on subproject.", "OK");
    s.select(JobSteps.WEB + "HelloC");
    s.menu("View", "Compile Script");
    h.answer("Error in script compilation, see lower pane for error(s).", "OK");
    // The compile error reaches the lower pane, and with the flag on the command goes to the debug
    // log.
    assertTrue(h.main.scriptData.txtArea.getText().contains("ERROR: nsi_compile_script: compiling needs the controller's compiler"));
    assertTrue(debugLog().contains("Command = nsi_compile_script, args = -s admin/default/Demo/Web/HelloC -o compile, user = admin"));

    s.menu("View", "Clear Text");
    ProgramHarness.waitFor("lower pane cleared", () -> h.main.scriptData.txtArea.getText().isEmpty());

    // The second Enable Log toggles the flag back off, and an unchanged log length after another
    // compile shows nothing more was logged.
    s.menu("Action", "Enable Log");
    ProgramHarness.waitFor("debug flag off", () -> pac1.Bean.Config.getValue("debugFlag").equals("off"));
    int logged = debugLog().length();
    s.menu("View", "Compile Script");
    h.answer("Error in script compilation", "OK");
    assertEquals(logged, debugLog().length());
  }

  @Test
  public void helpAboutAndOnlineHelp() throws Exception
  {
    login();
    s.menu("Help", "About");
    JDialog about = s.dialog("script recorder");
    assertTrue(ProgramHarness.findAll(about, JLabel.class).stream().anyMatch(l -> "Recorder:Version 3.0.3 (build# 21)".equals(l.getText())));
    s.press(about, "Close");
    ProgramHarness.waitFor("About closed", () -> !about.isShowing());
    // Clicks every tool bar button whose action command is help; the first page recorded is the
    // online help.
    for(JButton b : ProgramHarness.findAll(h.main.scriptToolBar.toolBar, JButton.class))
      if("help".equals(b.getActionCommand()))
        ProgramHarness.click(b);
    assertEquals("https://www.vendor.example/?s=script", nextPage(1).toString());
  }
}
