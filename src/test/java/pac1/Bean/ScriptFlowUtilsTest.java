/*
 * Checks the script-text helpers of ScriptFlowUtils and PageName: indentation strings, page names
 * taken from API call lines, the C and Java files generated for a new script, and the rejection of
 * data file names that take a script file type. The Java test writes a small NSApi stub next to
 * the generated files and compiles them all with the system compiler into a temporary folder. It
 * is skipped when no compiler is available. Rejected file names open a modal dialog, so that test
 * needs a display and starts a daemon thread that disposes the dialog.
 */
package pac1.Bean;

import static org.junit.Assert.*;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Rules of the script-text helpers: indentation, generated files, page names, reserved names. */
public class ScriptFlowUtilsTest
{
  /**
   * Each test gets a fresh directory that is deleted afterwards, so generated sources and classes
   * never carry over between tests.
   */
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void indentLevelsNestAsTheGeneratedCodeUsesThem()
  {
    // C statement / Java member level = 4 spaces (ScriptRightPane.getStrToIndent for C),
    // Java statement inside execute() = appendIndent(4) = 8 spaces (getStrToIndent for Java),
    // C call arguments = appendIndent(indent), Java call arguments = appendIndent(2 * indent).
    assertEquals("    ", ScriptFlowUtils.appendIndent());
    // The no-argument form equals an extra width of zero, so it is the base four-space level.
    assertEquals(ScriptFlowUtils.appendIndent(), ScriptFlowUtils.appendIndent(0));
    // The argument is added on top of the base four spaces: 4 gives 4 + 4 = 8.
    assertEquals("        ", ScriptFlowUtils.appendIndent(4));
    // These lengths tie the shared indent value to 4: 4 + 4 = 8, and 4 + 2 * 4 = 12.
    assertEquals(8, ScriptFlowUtils.appendIndent(ScriptFlowUtils.indent).length());
    assertEquals(12, ScriptFlowUtils.appendIndent(2 * ScriptFlowUtils.indent).length());
  }

  @Test
  public void pageNameOfApiCallLines()
  {
    // The page name is the call's first argument, returned without its quotes; spaces before the
    // parenthesis are allowed.
    assertEquals("index", ScriptFlowUtils.getPageNameFromRegix("ns_web_url (\"index\",", "ns_web_url"));
    // The call may be made through an object, after an assignment and leading indentation.
    assertEquals("Login_1", ScriptFlowUtils.getPageNameFromRegix("    status = nsApi.ns_web_url(\"Login_1\",", "ns_web_url"));
    assertEquals("mail", ScriptFlowUtils.getPageNameFromRegix("ns_smtp_send ( \"mail\" )", "ns_smtp_send"));
    // capture files name the page without quotes
    assertEquals("home", PageName.getPageNameFromRegix("ns_web_url (home,", "ns_web_url"));
    // no call of that API, another API whose name ends with it, no page name on the line
    assertNull(ScriptFlowUtils.getPageNameFromRegix("ns_page_think_time(0.0);", "ns_web_url"));
    // A call whose name only ends with the API name gives null, not a match.
    assertNull(ScriptFlowUtils.getPageNameFromRegix("my_ns_web_url(\"x\",", "ns_web_url"));
    // A call with nothing after the parenthesis gives null rather than an empty string.
    assertNull(ScriptFlowUtils.getPageNameFromRegix("ns_web_url (", "ns_web_url"));
  }

  @Test
  public void generatedJavaScriptFilesCompile() throws Exception
  {
    JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
    // getSystemJavaCompiler returns null on a runtime without the compiler, and assumeNotNull
    // turns that into a skipped test instead of a failure.
    Assume.assumeNotNull(compiler);
    File src = tmp.newFolder("src");
    File out = tmp.newFolder("out");
    // the engine's API as the generated code calls it
    write(new File(src, "pacJnvmApi/NSApi.java"), "package pacJnvmApi;\npublic class NSApi {\n"
          + "  public static final int NS_AUTO_STATUS = -1;\n"
          + "  public int ns_end_transaction(String name, int status) { return 0; }\n}\n");
    // The stub is compiled together with the generated files. The flow uses NS_AUTO_STATUS
    // unqualified, so it compiles only if the generated headers import that constant.
    List<String> files = new ArrayList<String>();
    files.add(new File(src, "pacJnvmApi/NSApi.java").getPath());
    for (String name : new String[] {"NsFlow", "init_script", "exit_script"})
    {
      File f = new File(src, "myscript/" + name + ".java");
      // The arguments are the file name, package, a flag, user and build details, the same as for
      // the C files.
      write(f, ScriptFlowUtils.getDataForJavaTypeFile(name, "myscript", true, "user1", "4.1"));
      files.add(f.getPath());
    }
    // a flow as the recorders write it (ScriptStopForCType.putHeaders/appendPageThinkAPI/onSessionEnd)
    File flow = new File(src, "myscript/flow1.java");
    // An empty last argument gives headers with no recording kind. The body is built with the same
    // indent helpers the recorders use, so it gets the widths checked in the first test.
    write(flow, ScriptFlowUtils.getHeadersForJavaType("flow1", "myscript", true, "user1", "4.1", "")
          + "public class flow1 implements NsFlow\n{\n"
          + ScriptFlowUtils.appendIndent() + "public int execute(NSApi nsApi)\n" + ScriptFlowUtils.appendIndent() + "{\n"
          + ScriptFlowUtils.appendIndent(4) + "int status = 0;\n\n"
          + ScriptFlowUtils.appendIndent(4) + "status = nsApi.ns_end_transaction(\"index\", NS_AUTO_STATUS);\n"
          + ScriptFlowUtils.appendIndent(4) + "return status;\n" + ScriptFlowUtils.appendIndent() + "}\n}\n");
    files.add(flow.getPath());

    List<String> args = new ArrayList<String>();
    args.add("-d");
    args.add(out.getPath());
    args.addAll(files);
    // run returns 0 only when every file compiles; null streams leave the compiler's messages on
    // the standard streams.
    assertEquals(0, compiler.run(null, null, null, args.toArray(new String[0])));
    // With -d, javac places classes by package, so init_script lands under myscript.
    assertTrue(new File(out, "myscript/init_script.class").isFile());
  }

  @Test
  public void generatedCFilesNameFileUserAndVersion()
  {
    String init = ScriptFlowUtils.getDataForFile("init_script", true, "user1", "4.1");
    assertTrue(init.startsWith("/*"));
    assertTrue(init.contains("Name: init_script\n"));
    assertTrue(init.contains("Recorded By: user1\n"));
    assertTrue(init.contains("Build details: 4.1\n"));
    // The C init and exit files end with an empty function named after the file.
    assertTrue(init.endsWith("void init_script()\n{\n}\n"));
    assertTrue(ScriptFlowUtils.getDataForFile("exit_script", false, "u", "1").contains("Created By: u\n"));

    // The fifth argument is printed as the flow details.
    String header = ScriptFlowUtils.getHeaders("flow1", true, "user1", "4.1", "Java RMI");
    assertTrue(header.contains("Name: flow1\n"));
    assertTrue(header.contains("Flow details: Java RMI\n"));
    // the recorder writes "void flow1()" right after the includes
    assertTrue(header.endsWith("#include \"ns_string.h\"\n\n"));
    // a web recording names no recording kind
    String date = "\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d";
    // Both headers carry a timestamp that may differ by a second between calls, so it becomes D in
    // each. Once the recording kind is removed, the four-argument form must produce the same text.
    assertEquals(header.replace(" Java RMI", "").replaceAll(date, "D"), ScriptFlowUtils.getHeaders("flow1", true, "user1", "4.1").replaceAll(date, "D"));
  }

  @Test
  public void dataFilesMustNotTakeScriptFileNames() throws Exception
  {
    // -1: no script file type (ScriptLeftPane.getType), e.g. "data.csv"
    assertTrue(ScriptFlowUtils.validateFileName(-1));

    // The rejecting calls show a modal dialog, which cannot be shown without a display.
    Assume.assumeFalse(GraphicsEnvironment.isHeadless());
    for (int type : new int[] {1, 9, 10})
    {
      // The watcher starts before the call because the modal dialog blocks validateFileName until
      // the dialog is disposed.
      Thread closer = closeDialogWhenShown();
      assertFalse(ScriptFlowUtils.validateFileName(type));
      // The join timeout means a watcher that never finds a dialog cannot hang the test.
      closer.join(10000);
    }
  }

  // The rejection tells the user in a modal dialog: close it once it shows.
  private static Thread closeDialogWhenShown()
  {
    Thread closer = new Thread(new Runnable() {
      public void run()
      {
        // The loop polls up to 200 times, 50 ms apart, which is about the 10 s the caller waits in
        // join.
        for (int i = 0; i < 200; i++)
        {
          for (final Window w : Window.getWindows())
          {
            if (w instanceof JDialog && w.isShowing())
            {
              // dispose is posted to the event thread, where Swing expects changes to windows.
              // Closing the dialog ends its modal loop and lets validateFileName return.
              SwingUtilities.invokeLater(new Runnable() { public void run() { w.dispose(); } });
              return;
            }
          }
          // An interrupt ends the watcher quietly.
          try { Thread.sleep(50); } catch (InterruptedException e) { return; }
        }
      }
    });
    // As a daemon, a watcher still polling cannot keep the JVM alive after the tests.
    closer.setDaemon(true);
    closer.start();
    return closer;
  }

  private static void write(File f, String text) throws Exception
  {
    // Creates package folders such as pacJnvmApi and myscript before the file is written.
    f.getParentFile().mkdirs();
    Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
  }
}
