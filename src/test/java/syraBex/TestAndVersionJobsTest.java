/*
 * Drives the running program through ProgramHarness and JobSteps. Each test logs in, turns on the
 * debug log, then works menus, dialogs and tool bar buttons, and checks three things: the answers
 * shown, the keyword file Test Script writes at KEYWORDS, and the command lines the program
 * records in the debug log. The harness in h is shared by the test and its helpers, and tearDown
 * stops it after every test. Tests that must seed files start the harness themselves before login,
 * and login then reuses it. The debug test acts out the controller's start by setting the main
 * window's debug fields on the EDT, then feeds stop messages to scriptEventManager.
 */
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
 * Test Script, its debug mode and the debugger's tool bar and version control (CVS and git) run in
 * the program as its menus and tool bar join them, against the controller stand-in
 * (which runs no tests and keeps no versions, and says so); then the scenario keywords Test Script
 * writes.
 */
public class TestAndVersionJobsTest
{
  /**
   * Harness-relative file that Test Script and createKeywordFile rewrite on every run, so each
   * read sees only the latest scenario.
   */
  private static final String KEYWORDS = ".outside/tmp/.admin.TestScript";

  /**
   * Null until a test or login starts the harness; tearDown stops it only when set.
   */
  private ProgramHarness h;
  private JobSteps s;

  @After
  public void tearDown() throws Exception
  {
    if(h != null)
      h.stop();
  }

  /**
   * Call once per test: Enable Log toggles the flag, so a second call would turn the debug log off
   * again, and logged() depends on it being on. The harness is started only when h is still null,
   * which keeps files a test wrote before login.
   */
  private JobSteps login() throws Exception
  {
    if(h == null)
      h = ProgramHarness.start();
    h.login("admin", "secret");
    s = new JobSteps(h);
    // Action > Enable Log: the commands the program sends go to the debug log (the static logger's
    // work path is taken anew, as it lives on from an earlier program in this JVM)
    pac1.Bean.Config.getWorkPath();
    s.menu("Action", "Enable Log");
    ProgramHarness.waitFor("debug log on", () -> pac1.Bean.Config.getValue("debugFlag").equals("on"));
    return s;
  }

  private String debugLog() throws Exception
  {
    // Throws while the log file does not yet exist; logged() treats that as not yet written.
    return JobSteps.read(h.home.resolve("Desktop/recorder/logs/ScriptRecorder_debug.log"));
  }

  /** Waits for a line of the debug log that holds text (a command the program sent). */
  private void logged(String text) throws Exception
  {
    // Polls the whole log for the text, so any earlier line holding it also satisfies the wait.
    ProgramHarness.waitFor("'" + text + "' in the debug log", () -> {
      try { return debugLog().contains(text); } catch(Exception e) { return false; }
    });
  }

  /**
   * Matches the tool tip exactly, trailing spaces included (the sessions field's tip ends in a
   * space). Throws AssertionError when no field matches.
   */
  private static JTextField field(JDialog d, String toolTip)
  {
    for(JTextField f : ProgramHarness.findAll(d, JTextField.class))
      if(toolTip.equals(f.getToolTipText()))
        return f;
    throw new AssertionError("no field " + toolTip);
  }

  /**
   * Only fills the two fields and does not press OK, so callers can still change check boxes
   * first.
   */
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
    // Five users with three sessions breaks the rule that sessions must be at least the users, so
    // OK is refused; 2 users with 4 sessions then passes, since 4 >= 2.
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
    // The controller refuses to create the test, yet the keyword file is already written and is
    // read next.
    assertTrue(s.closeCommandError().contains("nsi_create_test_scen: tests run on load generators, which the controller stand-in does not drive."));
    String keywords = JobSteps.read(h.file(KEYWORDS));
    // Users 2 become the last SGRP field and sessions 4 the SESSIONS count.
    assertTrue(keywords, keywords.startsWith("SGRP TestGroup NA NA Internet 0 HelloC 2\nSCHEDULE ALL Duration DURATION SESSIONS 4\n"));
    // The Runlogic box adds the G_SCRIPT_RUNLOGIC line, and Treat page as transaction adds
    // PAGE_AS_TRANSACTION 1.
    assertTrue(keywords, keywords.contains("G_SCRIPT_RUNLOGIC TestGroup runlogic\n") && keywords.contains("PAGE_AS_TRANSACTION 1\n"));
    // ENABLE_PROGRESS_REPORT is written only in debug mode, which this run does not use.
    assertFalse(keywords, keywords.contains("ENABLE_PROGRESS_REPORT"));
    // The -n value follows the user count, 2.
    logged("Cmd = nsi_create_test_scen, cmd args = -s admin/default/Demo/Web/HelloC -u admin -n 2");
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

  /**
   * Asserts the button is enabled before clicking, so a disabled button fails the test rather than
   * being clicked with no effect.
   */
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
    // The harness is started before login so the script's .script.type can gain a sub-type line
    // that the program sees when it loads HelloC.
    h = ProgramHarness.start();
    Path script = h.file(JobSteps.SCRIPTS + "HelloC");
    JobSteps.write(script.resolve(".script.type"), JobSteps.read(script.resolve(".script.type")) + "SCRIPT_SUB_TYPE=HTTP\n");
    login();
    toggleBreakPoint(18);
    toggleBreakPoint(28);
    toolBar("saveBreakPoint");
    h.answer("BreakPoints Saved Successfully", "OK");
    // The saved format is the flow file name followed by its sorted line list.
    assertEquals("Shop.c:[18, 28]\n", JobSteps.read(script.resolve(".BreakPoint.dat")));

    // Test Script in debug mode: one user, the breakpoints saved and the tabs closed first
    JDialog d = testScriptDialog("3", "3");
    // Run in Debug Mode forces one virtual user, replacing the 3 typed above.
    ProgramHarness.onEdt(() -> {
      ProgramHarness.find(d, JCheckBox.class, "Run in Debug Mode").doClick();
      return null;
    });
    assertEquals("1", field(d, "Enter virtual users").getText());
    s.press(d, "  OK  ");
    assertTrue(s.closeCommandError().contains("nsi_create_test_scen: tests run on load generators"));
    String keywords = JobSteps.read(h.file(KEYWORDS));
    // One user and ENABLE_PROGRESS_REPORT 0 mark the debug-mode scenario.
    assertTrue(keywords, keywords.startsWith("SGRP TestGroup NA NA Internet 0 HelloC 1\n") && keywords.contains("ENABLE_PROGRESS_REPORT 0\n"));
    // the refused start leaves debug mode
    ProgramHarness.waitFor("debug mode off", () -> !h.main.isTestInDebugMode);
    assertTrue(h.main.busyTabPoolList.isEmpty());

    // a debug test run as teldaVan.ScriptTest holds it once the controller has started one
    ProgramHarness.onEdt(() -> {
      // Test run 1234 is mapped to the script path that the debugger commands name. The breakpoint
      // maps start empty, and collectAllBreakPoint fills currentBreakPoint from the saved marks,
      // giving the two break commands asserted next.
      h.main.isTestInDebugMode = true;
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
    // the debugger stops at a breakpoint: its flow is opened (and the line marked) and the
    // debugger's buttons turned on
    h.main.scriptEventManager.checkForCurrentBreakPointStr("default", "Demo", "Web", "HelloC", new StringBuffer("Next step to be executed at Shop.c:18\n"));
    ProgramHarness.waitFor("flow opened at the stop", () -> h.main.getViewObjBasedOnProjSubProj.containsKey("default/Demo/Web/HelloC/Shop.c") && h.main.getCurrentlyFocussedTab() != null);
    assertTrue(h.main.scriptToolBar.btnScriptdebugger.isEnabled() && !h.main.scriptToolBar.btnTestScript.isEnabled());
    // breakpoints moved there: continue sets the new one and clears the old
    toggleBreakPoint(28);
    toggleBreakPoint(30);
    toolBar("start Debugger");
    logged("Continue test run = 1234, set = [break Shop.c:30], clear = [clear Shop.c:28]");
    // (the stand-in's answer is no stop; the next stop is the debugger's)
    h.main.scriptEventManager.checkForCurrentBreakPointStr("default", "Demo", "Web", "HelloC", new StringBuffer("Next step to be executed at Shop.c:30\n"));
    ProgramHarness.waitFor("next stop", () -> h.main.scriptToolBar.btnNextScriptDebugger.isEnabled());
    toolBar("Next Debugger");
    logged("Command = DEBUGGER_NEXT_CMD, test run = 1234, script = default/Demo/Web/HelloC");
    // Stop ends debug mode even though the controller reports no such test run, and shows that
    // reply in the lower pane.
    toolBar("Stop Debug Test");
    ProgramHarness.waitFor("debug mode ended", () -> !h.main.isTestInDebugMode && h.main.scriptToolBar.btnTestScript.isEnabled());
    logged("Command = DEBUGGER_STOP_TEST, test run = 1234");
    assertTrue(h.main.scriptData.txtArea.getText().contains("No test run '1234' is in debug mode"));
    // Ending the debug run saves the breakpoints as they now stand, 18 and 30.
    assertEquals("Shop.c:[18, 30]\n", JobSteps.read(script.resolve(".BreakPoint.dat")));
    assertFalse(h.main.scriptToolBar.btnStopScriptDebug.isEnabled());
    // the flow opened again shows the saved breakpoints
    ProgramHarness.waitFor("breakpoints shown again", () -> {
      // Errors while the flow is being reopened, such as no focused tab yet, count as not yet and
      // the wait retries.
      try { return ProgramHarness.onEdt(() -> h.main.getCurrentlyFocussedTab().getScriptRightPaneObj().getEditor().getBreakPoints().toString()).equals("[18, 30]"); } catch(Exception e) { return false; }
    });
  }

  @Test
  public void scenarioKeywordsFollowTheSettings() throws Exception
  {
    login();
    // A fresh DTO gives one user and one session, and the file must equal the full default keyword
    // list exactly.
    ScriptUserIterationDTO dto = new ScriptUserIterationDTO();
    new ScriptTest("default", "Demo", "Web", "HelloC", h.main, h.main.scriptLog, dto).createKeywordFile();
    assertEquals("SGRP TestGroup NA NA Internet 0 HelloC 1\nSCHEDULE ALL Duration DURATION SESSIONS 1\nG_MAX_CON_PER_VUSER ALL 0 1 1 1 1 8 \n"
        + "G_TRACING ALL 4 1 0 0 0 0 \nTNAME Script_Test \nDEBUG_TRACE 1 \nG_DEBUG ALL 4 \nG_MODULEMASK ALL HTTP \nG_GET_NO_INLINED_OBJ ALL 1\n"
        + "G_VUSER_TRACE ALL 2 \nG_CONTINUE_ON_PAGE_ERROR ALL ALL 1\nENABLE_NS_MONITORS 0\nMAX_DYNAMIC_HOST 20 \nG_DISABLE_ALL_HEADER ALL 0\n"
        + "ENABLE_ALERT 0\n", JobSteps.read(h.file(KEYWORDS)));

    // Each setting maps to a line checked below. Think time 2500 becomes G_PAGE_THINK_TIME ALL ALL
    // 2 2500. The timeouts 30 and 60 become G_IDLE_MSECS 30000 60000, that is times 1000. Debugger
    // mode adds ENABLE_PROGRESS_REPORT 0, and separate HTTP and HTTPS proxies give
    // http=host:port;https=host.
    dto.setUser(2);
    dto.setIteration(5);
    dto.setValOverrideThinkTime(2500);
    dto.setValSimulateUser(0);
    dto.setValRetainData(1);
    dto.setValcheckUserAsRealBrowserUser(1);
    dto.setValCaptureVideo(true);
    dto.setHttpProxy("proxy.example");
    dto.setHttpPort("3128");
    dto.setHttpsProxy("sproxy.example");
    dto.setDebugerModeOn(true);
    dto.setRunlogicName("runlogic");
    dto.setEnableHttpResponseTimeout(true);
    dto.setHttpNoActivityTimeoutValue(30);
    dto.setEnableHttpResponseTimeoutValue(60);
    dto.setScenarioProfPath("Demo/Web/p1");
    new ScriptTest("default", "Demo", "Web", "HelloC", h.main, h.main.scriptLog, dto).createKeywordFile();
    String keywords = JobSteps.read(h.file(KEYWORDS));
    for(String line : new String[] {"SGRP TestGroup NA NA Internet 0 HelloC 2\nSCHEDULE ALL Duration DURATION SESSIONS 5\n", "G_SCRIPT_RUNLOGIC TestGroup runlogic\n",
        "G_OVERRIDE_RECORDED_THINK_TIME ALL ALL 1 \nG_PAGE_THINK_TIME ALL ALL 2 2500\nG_NEW_USER_ON_SESSION ALL 0 1\nRBU_ENABLE_AUTO_PARAM 1\nG_RBU ALL ALL 1 1 0 1 1 0\nG_RBU_CAPTURE_CLIPS ALL 1 100 100\n",
        "G_PROXY_SERVER ALL 2 http=proxy.example:3128;https=sproxy.example\nENABLE_PROGRESS_REPORT 0\nENABLE_ALERT 0\nG_IDLE_MSECS ALL 30000 60000\nSCENARIO_SETTINGS_PROFILE Demo/Web/p1"})
      assertTrue(keywords, keywords.contains(line));
    // The profile line is written last and without a closing newline.
    assertTrue(keywords, keywords.endsWith("SCENARIO_SETTINGS_PROFILE Demo/Web/p1"));

    // one proxy for both protocols; a new user on each session keeps no data
    dto.setUseAsHttps(true);
    dto.setValSimulateUser(1);
    new ScriptTest("default", "Demo", "Web", "HelloC", h.main, h.main.scriptLog, dto).createKeywordFile();
    keywords = JobSteps.read(h.file(KEYWORDS));
    assertTrue(keywords, keywords.contains("\nG_PROXY_SERVER ALL 2 all=proxy.example:3128\n") && !keywords.contains("G_NEW_USER_ON_SESSION"));
  }

  /**
   * Finds the top menu by text, then each later path element as a submenu in the previous popup,
   * and joins the item texts with ", ", skipping separators. An unknown top menu leaves m null,
   * and a plain item in the path fails the cast.
   */
  private String menuItems(String... path) throws Exception
  {
    return ProgramHarness.onEdt(() -> {
      javax.swing.JMenu m = null;
      for(int i = 0; i < h.main.mainFrame.getJMenuBar().getMenuCount(); i++)
        if(h.main.mainFrame.getJMenuBar().getMenu(i).getText().equals(path[0]))
          m = h.main.mainFrame.getJMenuBar().getMenu(i);
      for(int l = 1; l < path.length; l++)
        m = (javax.swing.JMenu)ProgramHarness.find(m.getPopupMenu(), javax.swing.JMenuItem.class, path[l]);
      StringBuilder sb = new StringBuilder();
      for(java.awt.Component c : m.getMenuComponents())
        if(c instanceof javax.swing.JMenuItem)
          sb.append(sb.length() == 0 ? "" : ", ").append(((javax.swing.JMenuItem)c).getText());
      return sb.toString();
    });
  }

  @Test
  public void cvsHistoryCommitAndCurrentVersion() throws Exception
  {
    login();
    // With gitOption left off, the menu offers the CVS entries.
    assertEquals("History, Commit Script, Current Version", menuItems("Action", "Version Control"));
    s.select(JobSteps.WEB);
    s.menu("Action", "Version Control", "History");
    // Version control is refused on the sub-project node and works only on a script.
    h.answer("GIT operations can not performed on subproject.", "OK");
    s.select(JobSteps.WEB + "HelloC");
    s.menu("Action", "Version Control", "History");
    JDialog history = s.dialog("Version Control History - workspace/admin/default/cavisson/Demo/Web/scripts/HelloC");
    // the stand-in keeps no versions: an empty history
    assertEquals(0, ProgramHarness.find(history, JTable.class, null).getRowCount());
    s.press(history, "Cancel");
    logged("Command = nsi_cvs, args = -o history , path = /workspace/admin/default/cavisson/Demo/Web/scripts/HelloC");

    s.menu("Action", "Version Control", "Commit Script");
    JDialog commit = s.dialog("Commit comments");
    // The commit dialog refuses an empty comment, then one holding a pipe, and accepts the third;
    // the commit itself then fails.
    s.press(commit, "OK");
    h.answer("Enter Comments.", "OK");
    s.type(commit, 0, "first | version");
    s.press(commit, "OK");
    h.answer("Do not add pipe(|) in comment.", "OK");
    s.type(commit, 0, "first version");
    s.press(commit, "OK");
    h.answer("Script 'HelloC' is not committed successfully", "OK");
    // The commit command lists the script's hidden files after -h.
    logged("Command = nsi_cvs, args = -o commit -u admin -m \"first version\" -h .mirror.runlogic.c,.runlogic.c,.script.type,.script.libs, path = /workspace/admin/default/cavisson/Demo/Web/scripts/HelloC");

    s.menu("Action", "Version Control", "Current Version");
    h.answer("Script 'HelloC' is not in version Control.", "OK");
  }

  @Test
  public void gitCommitPullAndClone() throws Exception
  {
    // The harness is started first so controller.conf can switch gitOption on and the work profile
    // can gain GIT_CONFIG before login; the menu then shows the GIT entries.
    h = ProgramHarness.start();
    Path conf = h.file("controller.conf");
    JobSteps.write(conf, JobSteps.read(conf).replace("gitOption=off", "gitOption=on"));
    JobSteps.write(h.file("workspace/admin/default/.workprofile.conf"), "GIT_CONFIG=https://git.example/scripts.git main admin NA NA\nSSH_KEY=0\n");
    login();
    assertEquals("History, GIT Commit, GIT Pull, GIT Clone, Current Version", menuItems("Action", "Version Control"));

    s.select(JobSteps.WEB);
    s.menu("Action", "Version Control", "GIT Commit");
    JDialog auth = s.dialog("Authentication");
    // Save with an empty password is refused.
    s.press(auth, "Save");
    h.answer("Please enter Password", "OK");
    s.type(auth, 0, "git-secret");
    ProgramHarness.onEdt(() -> {
      ProgramHarness.find(auth, JCheckBox.class, "Remember me").setSelected(true);
      return null;
    });
    // With Remember me set, Save stores the password and runs the operation at once.
    s.press(auth, "Save");
    // remembered: the operation runs at once, and refuses a sub-project
    h.answer("GIT operations can not performed on subproject.", "OK");
    ProgramHarness.waitFor("password kept", () -> !h.main.getStoredPassword().isEmpty());

    s.select(JobSteps.WEB + "HelloC");
    // The stored password means no Authentication dialog this time; the comment dialog comes
    // straight away.
    s.menu("Action", "Version Control", "GIT Commit");
    JDialog commit = s.dialog("Commit comments");
    s.type(commit, 0, "first version");
    s.press(commit, "OK");
    JDialog error = s.dialog("GIT Commit Error");
    s.press(error, "Show Details");
    ProgramHarness.waitFor("details", () -> ProgramHarness.findAll(error, javax.swing.JTextArea.class).get(0).getText().contains("GIT Commit: the controller stand-in keeps no Git repository."));
    s.press(error, "Cancel");
    logged("Operation = GIT Commit, path = Demo/Web/scripts/HelloC, user = admin, comment = first version, product = NS, profile = default, ssh key = 0");

    s.menu("Action", "Version Control", "GIT Pull");
    s.press(s.dialog("GIT Pull Error"), "Cancel");
    // Pull is recorded as a GIT Refresh on the webapps scripts path rather than the script's path.
    logged("Operation = GIT Refresh, path = /webapps/scripts/, user = admin");
    s.menu("Action", "Version Control", "GIT Clone");
    s.press(s.dialog("GIT Clone Error"), "Cancel");
    logged("Operation = GIT Clone, path = webapps/scripts, user = admin");
  }
}
