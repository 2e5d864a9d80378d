package syraBex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

import teldaVan.ScriptTest;
import teldaVan.ScriptUserIterationDTO;

/**
 * Test Script (jobs.md V9), its debug mode and the debugger's tool bar (TB4-TB7) and version control
 * (A6-A9) run in the program as its menus and tool bar join them, against the controller stand-in
 * (which runs no tests and keeps no versions, and says so); then the scenario keywords Test Script
 * writes.
 */
public class TestAndVersionJobsTest
{
  private static final String KEYWORDS = ".outside/tmp/.admin.TestScript";

  private ProgramHarness h;
  private JobSteps s;

  @After
  public void tearDown() throws Exception
  {
    if(h != null)
      h.stop();
  }

  private JobSteps login() throws Exception
  {
    if(h == null)
      h = ProgramHarness.start();
    h.login("admin", "secret");
    s = new JobSteps(h);
    // Action > Enable Log: the commands the program sends go to the debug log
    s.menu("Action", "Enable Log");
    ProgramHarness.waitFor("debug log on", () -> pac1.Bean.Config.getValue("debugFlag").equals("on"));
    return s;
  }

  private String debugLog() throws Exception
  {
    return JobSteps.read(h.home.resolve("Desktop/recorder/logs/ScriptRecorder_debug.log"));
  }

  private static JTextField field(JDialog d, String toolTip)
  {
    for(JTextField f : ProgramHarness.findAll(d, JTextField.class))
      if(toolTip.equals(f.getToolTipText()))
        return f;
    throw new AssertionError("no field " + toolTip);
  }

  private JDialog testScriptDialog(String users, String sessions) throws Exception
  {
    s.select(JobSteps.WEB + "HelloC");
    s.menu("View", "Test Script");
    JDialog d = s.dialog("Test Script Options");
    ProgramHarness.onEdt(() -> {
      field(d, "Enter virtual users").setText(users);
      field(d, "Enter sessions ").setText(sessions);
      return null;
    });
    return d;
  }

  @Test
  public void testScriptWritesTheScenarioAndAsksTheControllerToCreateIt() throws Exception
  {
    login();
    JDialog d = testScriptDialog("5", "3");
    s.press(d, "  OK  ");
    h.answer("Number of Sessions should be greater than or equal to number of virtual users.", "OK");
    ProgramHarness.onEdt(() -> {
      field(d, "Enter virtual users").setText("2");
      field(d, "Enter sessions ").setText("4");
      ProgramHarness.find(d, JCheckBox.class, "Treat page as transaction").setSelected(true);
      ProgramHarness.find(d, JCheckBox.class, "Runlogic").doClick();
      return null;
    });
    s.press(d, "  OK  ");
    assertTrue(s.closeCommandError().contains("nsi_create_test_scen: tests run on load generators, which the controller stand-in does not drive."));
    String keywords = JobSteps.read(h.file(KEYWORDS));
    assertTrue(keywords, keywords.startsWith("SGRP TestGroup NA NA Internet 0 HelloC 2\nSCHEDULE ALL Duration DURATION SESSIONS 4\n"));
    assertTrue(keywords, keywords.contains("G_SCRIPT_RUNLOGIC TestGroup runlogic\n") && keywords.contains("PAGE_AS_TRANSACTION 1\n"));
    assertFalse(keywords, keywords.contains("ENABLE_PROGRESS_REPORT"));
    assertTrue(debugLog().contains("Cmd = nsi_create_test_scen, cmd args = -s admin/default/Demo/Web/HelloC -u admin -n 2"));
    // no test run: nothing to stop
    assertFalse(h.main.scriptToolBar.btnStopScriptDebug.isEnabled());
  }

  /** F9 in the open flow (to the editor's key listeners) with the caret on a line (from 1) toggles its breakpoint. */
  private void toggleBreakPoint(int line) throws Exception
  {
    ProgramHarness.onEdt(() -> {
      ScriptEditorPanel editor = h.main.getCurrentlyFocussedTab().getScriptRightPaneObj().getEditor();
      editor.syntaxTextArea.setCaretPosition(editor.syntaxTextArea.getLineStartOffset(line - 1));
      KeyEvent f9 = new KeyEvent(editor.syntaxTextArea, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_F9, KeyEvent.CHAR_UNDEFINED);
      for(java.awt.event.KeyListener l : editor.syntaxTextArea.getKeyListeners())
        l.keyPressed(f9);
      return null;
    });
  }

  private void doubleClick(String nodePath) throws Exception
  {
    ProgramHarness.onEdt(() -> {
      javax.swing.JTree tree = h.main.scriptLeftPane.getTree();
      java.awt.Rectangle r = tree.getPathBounds(s.path(nodePath));
      for(int c = 1; c <= 2; c++)
      {
        long t = System.currentTimeMillis();
        tree.dispatchEvent(new java.awt.event.MouseEvent(tree, java.awt.event.MouseEvent.MOUSE_PRESSED, t, java.awt.event.InputEvent.BUTTON1_DOWN_MASK, r.x + 5, r.y + 5, c, false, java.awt.event.MouseEvent.BUTTON1));
        tree.dispatchEvent(new java.awt.event.MouseEvent(tree, java.awt.event.MouseEvent.MOUSE_RELEASED, t, 0, r.x + 5, r.y + 5, c, false, java.awt.event.MouseEvent.BUTTON1));
        tree.dispatchEvent(new java.awt.event.MouseEvent(tree, java.awt.event.MouseEvent.MOUSE_CLICKED, t, 0, r.x + 5, r.y + 5, c, false, java.awt.event.MouseEvent.BUTTON1));
      }
      return null;
    });
  }

  private void toolBar(String command) throws Exception
  {
    for(javax.swing.JButton b : ProgramHarness.findAll(h.main.scriptToolBar.toolBar, javax.swing.JButton.class))
      if(command.equals(b.getActionCommand()))
      {
        assertTrue(command + " enabled", b.isEnabled());
        ProgramHarness.click(b);
        return;
      }
    throw new AssertionError("no tool bar button " + command);
  }

  @Test
  public void debugModeWithBreakPointsContinueStepAndStop() throws Exception
  {
    h = ProgramHarness.start();
    Path script = h.file(JobSteps.SCRIPTS + "HelloC");
    JobSteps.write(script.resolve(".script.type"), JobSteps.read(script.resolve(".script.type")) + "SCRIPT_SUB_TYPE=HTTP\n");
    login();
    toggleBreakPoint(18);
    toggleBreakPoint(28);
    toolBar("saveBreakPoint");
    h.answer("BreakPoints Saved Successfully", "OK");
    assertEquals("Shop.c:[18, 28]\n", JobSteps.read(script.resolve(".BreakPoint.dat")));

    // Test Script in debug mode: one user, the breakpoints saved and the tabs closed first
    JDialog d = testScriptDialog("3", "3");
    ProgramHarness.onEdt(() -> {
      ProgramHarness.find(d, JCheckBox.class, "Run in Debug Mode").doClick();
      return null;
    });
    assertEquals("1", field(d, "Enter virtual users").getText());
    s.press(d, "  OK  ");
    assertTrue(s.closeCommandError().contains("nsi_create_test_scen: tests run on load generators"));
    String keywords = JobSteps.read(h.file(KEYWORDS));
    assertTrue(keywords, keywords.startsWith("SGRP TestGroup NA NA Internet 0 HelloC 1\n") && keywords.contains("ENABLE_PROGRESS_REPORT 0\n"));
    assertTrue(h.main.isTestInDebugMode);
    assertTrue(h.main.busyTabPoolList.isEmpty());

    // a debug test run as teldaVan.ScriptTest holds it once the controller has started one
    ProgramHarness.onEdt(() -> {
      h.main.currentRunningTr = "1234";
      h.main.scriptPthWithTr = new HashMap<String, String>();
      h.main.scriptPthWithTr.put("1234", "default/Demo/Web/HelloC");
      h.main.currentBreakPoint = new HashMap<String, ArrayList>();
      h.main.addBreakPoint = new HashMap<String, ArrayList>();
      h.main.removeBreakPoint = new HashMap<String, ArrayList>();
      h.main.scriptEventManager.collectAllBreakPoint(true);
      h.main.scriptToolBar.enableDisableDebugToolBarView(false);
      return null;
    });
    assertEquals("[break Shop.c:18, break Shop.c:28]", h.main.scriptEventManager.getNewBreakPointCmdStr(h.main.currentBreakPoint).toString());
    // a breakpoint moved in the flow opened again: continue sets the new one and clears the old
    doubleClick(JobSteps.WEB + "HelloC/Shop.c");
    ProgramHarness.waitFor("flow open", () -> h.main.getViewObjBasedOnProjSubProj.containsKey("default/Demo/Web/HelloC/Shop.c"));
    toggleBreakPoint(28);
    toggleBreakPoint(30);
    toolBar("start Debugger");
    ProgramHarness.waitFor("continue sent", () -> {
      try { return debugLog().contains("Continue test run = 1234, set = [break Shop.c:30], clear = [clear Shop.c:28]"); } catch(Exception e) { return false; }
    });
    ProgramHarness.onEdt(() -> {
      h.main.scriptToolBar.enableDisableDebugToolBarView(false);
      return null;
    });
    toolBar("Next Debugger");
    ProgramHarness.waitFor("step sent", () -> {
      try { return debugLog().contains("Command = DEBUGGER_NEXT_CMD, test run = 1234, script = default/Demo/Web/HelloC"); } catch(Exception e) { return false; }
    });
    toolBar("Stop Debug Test");
    ProgramHarness.waitFor("debug mode ended", () -> !h.main.isTestInDebugMode && h.main.scriptToolBar.btnTestScript.isEnabled());
    assertTrue(debugLog().contains("Command = DEBUGGER_STOP_TEST, test run = 1234"));
    assertTrue(h.main.scriptData.txtArea.getText().contains("No test run '1234' is in debug mode"));
    assertEquals("Shop.c:[18, 30]\n", JobSteps.read(script.resolve(".BreakPoint.dat")));
    assertFalse(h.main.scriptToolBar.btnStopScriptDebug.isEnabled());
  }
}
