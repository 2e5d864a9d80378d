/*
 * Tests RunLogic against a controller tree in a temporary folder. setUp points controller.root and
 * NS_WDIR there and writes a C script with flows A, B and C, a .script.type naming run logic
 * "main", and main.c, which calls B, A, ns_exit_session and A. flowData asks ServletReport for the
 * script's flow data, which the editor tests pass to init. The tests read, reorder and save run
 * logic, then copy, make default and delete files, rename flows inside them, and create the
 * default run logic of a new local script. tearDown restores the two system properties.
 */
package pacRunlogic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Properties;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pac1.Bean.Config;
import pac1.Bean.ScriptFlowData;
import pacServletClient.ServletReport;

/**
 * The run logic files: read in run order, reordered and saved through the controller client,
 * copied, made default, deleted, flows renamed in them, and the default run logic of a new script.
 */
public class RunLogicTest
{
  private static final String SCRIPT_PATH = "workspace/admin/default/cavisson/P/S/scripts/s1";

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private Path script;
  private URL codeBase;
  private String oldWdir;

  @Before
  public void setUp() throws Exception
  {
    oldWdir = System.getProperty("NS_WDIR");
    // The old NS_WDIR is kept so tearDown can restore or clear it.
    System.setProperty("NS_WDIR", tmp.newFolder("wdir").getPath());
    // A fresh Properties keeps settings from earlier tests out of the lookups.
    Config.configProp = new Properties();
    // toRealPath resolves links in the temporary path, so paths built from controller.root match
    // the script path used in the checks.
    Path root = tmp.newFolder("ctrl").toPath().toRealPath();
    System.setProperty("controller.root", root.toString());
    codeBase = new URL("http://127.0.0.1:8080/product/recorder/");
    script = root.resolve(SCRIPT_PATH);
    write(script.resolve(".script.type"), "SCRIPT_TYPE=C\nSCRIPT_VERSION=1.0\nRUNLOGIC=main\n");
    for (String flow : new String[] {"A", "B", "C"})
      write(script.resolve(flow + ".c"), "void " + flow + "()\n{\n}\n");
    write(script.resolve("runlogic/main.c"), "extern void B();\nextern void A();\n\nvoid runlogic()\n{\n    B();\n    A();\n    ns_exit_session();\n    A();\n}\n");
  }

  @After
  public void tearDown()
  {
    System.clearProperty("controller.root");
    if (oldWdir == null)
      System.clearProperty("NS_WDIR");
    else
      System.setProperty("NS_WDIR", oldWdir);
  }

  private ScriptFlowData flowData()
  {
    // The trailing empty strings and the fresh buffer are passed as they are; the buffer collects
    // any messages from the call.
    return new ServletReport().getScriptFlowUtils(codeBase, "../NetstormServlet", "admin/default", "P", "S", "s1", "", "", "", new StringBuffer(), true);
  }

  private static void write(Path file, String text) throws Exception
  {
    Files.createDirectories(file.getParent());
    Files.write(file, text.getBytes());
  }

  private static String read(Path file) throws Exception
  {
    return new String(Files.readAllBytes(file));
  }

  private static Vector<String> flows(String... names)
  {
    return new Vector<String>(Arrays.asList(names));
  }

  @Test
  public void bothFormsReadBackInRunOrder()
  {
    Vector<String> order = flows("B", "A", "B");
    // getRunlogicText builds C or Java text, and readFlows recovers the same order, repeats
    // included, from the known flow names.
    assertEquals(order, RunLogic.readFlows(RunLogic.getRunlogicText("main", "s1", "c", order), flows("A", "B")));
    assertEquals(order, RunLogic.readFlows(RunLogic.getRunlogicText("main", "s1", "java", order), flows("A", "B")));
  }

  @Test
  public void editorReordersAndSavesTheRunLogicFile() throws Exception
  {
    RunLogic rl = new RunLogic(null, "main");
    assertTrue(rl.init(codeBase, null, flowData()));
    assertEquals(flows("B", "A", "A"), rl.getFlows());

    rl.flowList.setSelectedIndex(1);
    // Moving the selected second entry up one place turns B, A, A into A, B, A and sets the
    // modified flag.
    rl.eventMove(-1);
    assertTrue(rl.getModifiedFlag());
    // ok saves through the controller and clears the flag.
    rl.ok();
    assertFalse(rl.getModifiedFlag());

    assertEquals(flows("A", "B", "A"), RunLogic.readFlows(read(script.resolve("runlogic/main.c")), flows("A", "B", "C")));
    // The mirror file lists the flows one per line in run order.
    assertEquals("A\nB\nA\n", read(script.resolve("runlogic/.mirror.main")));
    // the controller takes the script's used flows from the saved file
    assertEquals(flows("A", "B"), flowData().getUsedFlowNames());
  }

  @Test
  public void copyDefaultAndDeleteWorkOnTheRunLogicFiles() throws Exception
  {
    // a run logic not on the controller starts with all flows
    RunLogic rl = new RunLogic(null, "other");
    assertTrue(rl.init(codeBase, null, flowData()));
    // When no file exists for the run logic, it starts with every flow of the script.
    assertEquals(flows("A", "B", "C"), rl.getFlows());

    // The copy is saved with the current flow list.
    assertTrue(rl.getRlAction().copyRunlogic("copy1"));
    assertEquals(flows("A", "B", "C"), RunLogic.readFlows(read(script.resolve("runlogic/copy1.c")), flows("A", "B", "C")));

    assertTrue(rl.getRlAction().setDefaultRunlogic("copy1", SCRIPT_PATH));
    // The RUNLOGIC line is replaced in place; the other lines keep their order.
    assertEquals("SCRIPT_TYPE=C\nSCRIPT_VERSION=1.0\nRUNLOGIC=copy1\n", read(script.resolve(".script.type")));

    // Only that run logic's .c and mirror files are removed.
    rl.getRlAction().deleteRlFles("copy1", "/runlogic/");
    assertFalse(Files.exists(script.resolve("runlogic/copy1.c")));
    assertFalse(Files.exists(script.resolve("runlogic/.mirror.copy1")));
    assertTrue(Files.exists(script.resolve("runlogic/main.c")));
  }

  @Test
  public void renamedFlowIsRenamedInTheRunLogicFile() throws Exception
  {
    // renameFlowNameInRunLogicFiles reads the static code base, so it is set before the call.
    RunLogic.urlCodeBase = codeBase;
    new RunLogic().renameFlowNameInRunLogicFiles("/" + SCRIPT_PATH + "/runlogic/", "A", "Alpha", "main.c");
    // No mirror file was written in setUp, and renaming one that is missing does not create it.
    new RunLogic().renameFlowNameInRunLogicFiles("/" + SCRIPT_PATH + "/runlogic/", "A", "Alpha", ".mirror.main");   // not there: left alone

    String text = read(script.resolve("runlogic/main.c"));
    assertEquals(flows("B", "Alpha", "Alpha"), RunLogic.readFlows(text, flows("Alpha", "B")));
    // The extern declarations are renamed as well, and the other flows are left as they were.
    assertTrue(text.contains("extern void Alpha();") && text.contains("extern void B();"));
    assertFalse(Files.exists(script.resolve("runlogic/.mirror.main")));
  }

  @Test
  public void newScriptGetsDefaultRunLogic() throws Exception
  {
    Path local = tmp.newFolder("local", "s2").toPath();
    write(local.resolve(".script.type"), "SCRIPT_TYPE=C\nSCRIPT_VERSION=1.0");
    ScriptFlowData data = new ScriptFlowData();
    data.setScriptType("C");
    data.setScriptName("s2");
    data.setAllFlowNames(flows("flow1"));
    data.setScriptAbsolPath(local.toString());

    // This .script.type has no RUNLOGIC line, so one naming "runlogic" is appended without a
    // trailing newline.
    new RunLogic().createDefaultRunLogicFile(data);

    assertEquals("SCRIPT_TYPE=C\nSCRIPT_VERSION=1.0\nRUNLOGIC=runlogic", read(local.resolve(".script.type")));
    assertEquals(flows("flow1"), RunLogic.readFlows(read(local.resolve("runlogic/runlogic.c")), flows("flow1")));
    assertEquals("flow1\n", read(local.resolve("runlogic/.mirror.runlogic")));
    // a type file that already names another run logic gets its line changed
    write(local.resolve(".script.type"), "SCRIPT_TYPE=C\nRUNLOGIC=main\nSCRIPT_VERSION=1.0\n");
    new RunLogic().createDefaultRunLogicFile(data);
    // An existing RUNLOGIC line is rewritten where it stands instead of being appended.
    assertEquals("SCRIPT_TYPE=C\nRUNLOGIC=runlogic\nSCRIPT_VERSION=1.0\n", read(local.resolve(".script.type")));
  }
}
