package pacServletClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pac1.Bean.KryoCompression;
import pac1.Bean.ScriptFileDataDTO;
import pac1.Bean.ScriptNode;
import pac1.Bean.ScriptTree;

/**
 * The rules the program's jobs rest on in the controller stand-in: every path shape lands inside the
 * controller root, the tree comes from the folders, the script commands change the folders as the
 * program expects, and edit locks tell who holds a file.
 */
public class ControllerStandInTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private Path root;
  private Path script;
  private URL codeBase;
  private final ServletReport sr = new ServletReport();

  @Before
  public void setUp() throws Exception
  {
    root = tmp.newFolder("ctrl").toPath().toRealPath();
    System.setProperty(ControllerRoot.ROOT_PROPERTY, root.toString());
    codeBase = new URL("http://127.0.0.1:8080/netstorm/recorder/");
    script = root.resolve("workspace/admin/default/cavisson/P/S/scripts/s1");
    write(script.resolve(".script.type"), "SCRIPT_TYPE=C\nSCRIPT_VERSION=1.0\nRUNLOGIC=main\n");
    write(script.resolve("Login.c"), "void Login()\n{\n    ns_web_url (\"index\",\n        \"URL=http://www.example.com/\");\n}\n");
    write(script.resolve("Buy.c"), "void Buy()\n{\n    ns_web_url (\"cart\",\n        \"URL=http://www.example.com/cart\");\n}\n");
    write(script.resolve("init_script.c"), "void init_script()\n{\n}\n");
    write(script.resolve("registrations.spec"), "\n\n");
    write(script.resolve("runlogic/main.c"), "void main_rl()\n{\n    Buy();\n    Login();\n}\n");
    write(script.resolve("dump/index.html"), "<html/>");
    write(script.resolve(".Login.c.lock"), "bob\n1000\n");
    write(root.resolve("controller.conf"), "permission.All|All=7\nprofile=default\n");
  }

  @After
  public void tearDown()
  {
    System.clearProperty(ControllerRoot.ROOT_PROPERTY);
  }

  @Test
  public void everyPathShapeResolvesInsideTheRoot()
  {
    ControllerRoot r = new ControllerRoot(root);
    Path expected = script.resolve("Login.c");
    String rel = "workspace/admin/default/cavisson/P/S/scripts/s1/Login.c";
    for(String shape : Arrays.asList(rel, "/" + rel, "/webapps/" + rel, "webapps/" + rel, "/webapps/../" + rel,
        "admin/default/vendor/P/S/scripts/s1/Login.c", "admin/default/examplecorp/P/S/scripts/s1/Login.c",
        "http://127.0.0.1:8080/netstorm/recorder/../../" + rel, "/home/appuser/" + root.getFileName() + "/" + rel,
        "workspace/admin/default/cavisson/P/S/scripts/s1/Login%2Ec"))
      assertEquals(shape, expected, r.resolve(shape));
    assertEquals(root.resolve("include/ns_string.h.gui"), r.resolve("/webapps/../include/ns_string.h.gui"));
    assertEquals(root.resolve("logs/TR5/scripts/a"), r.resolve("logs/TR5/scripts/a"));
    // the controller machine outside its work folder stays in the root
    assertEquals(root.resolve(".outside/home/cavisson/thirdparty/.script_lib"), r.resolve("/webapps/../../thirdparty/.script_lib/"));
    assertEquals(root.resolve(".outside/home/cavisson/thirdparty/.script_lib/x.jar"), r.resolve("/webapps/../../../examplecorp/thirdparty/.script_lib/x.jar"));
    assertEquals(root.resolve(".outside/tmp/.admin.TestScript"), r.resolve("/tmp/.admin.TestScript"));
    for(String escape : Arrays.asList("../../../../etc/passwd", "/../../etc/passwd", "http://h/../../../../etc/passwd", "webapps/%2E%2E/%2E%2E/%2E%2E/x"))
      assertTrue(escape, r.resolve(escape).startsWith(root));
  }

  @Test
  public void treeComesFromTheFolders()
  {
    ScriptTree tree = (ScriptTree) sr.getScriptTree(codeBase, "../NetstormServlet", "admin", false, "USER", false, new StringBuffer(), null, "admin", "default");
    ScriptNode s1 = child(child(child(child(tree.getScriptNode(), "default"), "P"), "S"), "s1");
    assertEquals(4, s1.getLevel());
    Vector<String> names = new Vector<String>();
    for(int i = 0; i < s1.getChildCount(); i++)
      names.add(((ScriptNode) s1.getChildAt(i)).getName());
    // dump, dot files and (when not asked for) registrations.spec are left out; runlogic comes last
    assertEquals(Arrays.asList("Buy.c", "Login.c", "init_script.c", "runlogic"), names);
    assertEquals(9, child(s1, "Login.c").getType());
    assertEquals(7, child(s1, "init_script.c").getType());
    ScriptNode rl = child(child(s1, "runlogic"), "main");
    assertEquals(13, rl.getType());
    assertEquals("main", rl.getDefaultRunlogic());
    assertEquals("main", s1.getDefaultRunlogic());
    assertEquals(Arrays.asList("S"), ((java.util.Hashtable) tree.getHashTable().get("default")).get("P"));
    assertEquals(Arrays.asList("s1"), tree.getHashTableToScript().get("default/P/S"));
  }

  @Test
  public void flowDataAndPagesComeFromTheScriptFiles()
  {
    pac1.Bean.ScriptFlowUtils data = sr.getScriptFlowUtils(codeBase, "../NetstormServlet", "admin/default", "P", "S", "s1", "", "", "", new StringBuffer(), true);
    assertEquals("C", data.getScriptType());
    assertEquals(Arrays.asList("Buy", "Login"), data.getAllFlowNames());
    // used flows in the order the run logic calls them
    assertEquals(Arrays.asList("Buy", "Login"), data.getUsedFlowNames());
    assertEquals(Arrays.asList("cart", "index"), data.getAllPageNames());
    assertEquals("main", data.getDefaultRunlogicName());
    assertEquals(Arrays.asList("index"), run("nsu_get_page", "-s P/S/scripts/s1 -w admin/default -f Login"));
    assertNull(sr.getScriptFlowUtils(codeBase, "../NetstormServlet", "admin/default", "P", "S", "nope", "", "", "", new StringBuffer(), true));
  }

  @Test
  public void scriptCommandsCreateRenameAndCopyFlows() throws Exception
  {
    Vector<?> out = run("nsu_script_tool", "-w admin/default -o CreateScript -l WebC -s P/S/scripts/s2 -f first -U admin");
    assertFalse(String.valueOf(out), lastIsError(out));
    Path s2 = script.resolveSibling("s2");
    assertEquals(Arrays.asList("first"), run("nsu_script_tool", "-o AllFlowList -s P/S/scripts/s2 -w admin/default"));
    assertTrue(new String(Files.readAllBytes(s2.resolve(".script.type")), StandardCharsets.UTF_8).contains("SCRIPT_TYPE=C"));
    assertTrue(Files.isRegularFile(s2.resolve("init_script.c")) && Files.isRegularFile(s2.resolve("exit_script.c")) && Files.isRegularFile(s2.resolve("registrations.spec")));
    pac1.Bean.ScriptFlowUtils data = sr.getScriptFlowUtils(codeBase, "", "admin/default", "P", "S", "s2", "", "", "", new StringBuffer(), true);
    assertEquals(Arrays.asList("first"), data.getUsedFlowNames());

    assertFalse(lastIsError(run("nsu_script_tool", "-o CreateFlow -s P/S/scripts/s2 -f second -w admin/default")));
    assertTrue(lastIsError(run("nsu_script_tool", "-o CreateFlow -s P/S/scripts/s2 -f second -w admin/default")));

    assertEquals("true", run("nsu_script_tool", "-s P/S/scripts/s2 -w admin/default -o RenameFlow -f second -n third").get(0));
    assertFalse(Files.exists(s2.resolve("second.c")));
    assertTrue(new String(Files.readAllBytes(s2.resolve("third.c")), StandardCharsets.UTF_8).contains("void third()"));
    assertFalse("true".equals(run("nsu_script_tool", "-s P/S/scripts/s2 -w admin/default -o RenameFlow -f gone -n other").get(0)));

    assertFalse(lastIsError(run("nsu_copy_flow", "-w admin/default -s P/S/scripts/s1 -d P/S/scripts/s2 -F Login -n Login2")));
    assertTrue(new String(Files.readAllBytes(s2.resolve("Login2.c")), StandardCharsets.UTF_8).contains("void Login2()"));
    assertTrue(lastIsError(run("nsu_copy_flow", "-w admin/default -s P/S/scripts/s1 -d P/S/scripts/s2 -F Login -n Login2")));

    assertFalse(lastIsError(run("nsu_copy_script", "-w admin/default -s P/S/scripts/s1 -d P/S/scripts/s3")));
    assertTrue(Files.isRegularFile(script.resolveSibling("s3").resolve("runlogic/main.c")));
    // a copy does not carry the edit locks
    assertFalse(Files.exists(script.resolveSibling("s3").resolve(".Login.c.lock")));
  }

  @Test
  public void editLocksTellWhoHoldsAFile() throws Exception
  {
    String path = "admin/default/cavisson/P/S/scripts/s1/";
    ScriptFileDataDTO other = open(path + "Login.c", "Login.c", "admin");
    assertEquals("bob", other.getOpenedUserName());
    assertTrue(other.getIsValidLock());
    assertFalse(other.isSameUserRequest());
    assertFalse(other.getFileModeDataMsg().equals(""));

    ScriptFileDataDTO free = open(path + "Buy.c", "Buy.c", "admin");
    assertEquals("", free.getFileModeDataMsg());
    assertTrue(free.getFileData().contains("void Buy()"));
    assertTrue(Files.exists(script.resolve(".Buy.c.lock")));
    ScriptFileDataDTO again = open(path + "Buy.c", "Buy.c", "admin");
    assertTrue(again.isSameUserRequest());
    assertFalse(again.getIsValidLock());

    // a script with another user's lock in it is not deleted
    assertEquals("LockFileExist", ((Vector<?>) sr.deleteScript(codeBase, "", "nsu_delete_script", "workspace/admin/default/vendor/P/S/scripts/s1", "", 0, "admin", null, new StringBuffer())).get(0));
    assertTrue(Files.isDirectory(script));
  }

  private ScriptFileDataDTO open(String path, String file, String user)
  {
    byte[] b = (byte[]) sr.getDataForFileWithLock(codeBase, "../NetstormServlet", path, file, "", new StringBuffer(), "Edit Mode", user, false);
    return (ScriptFileDataDTO) new KryoCompression().deSerializeFileDataDTO(b).getObjArray()[0];
  }

  private Vector<?> run(String cmd, String args)
  {
    return sr.runCmd(codeBase, "../NetstormServlet", cmd, args, "", 0, "admin", null, new StringBuffer());
  }

  private static boolean lastIsError(Vector<?> out)
  {
    return out.size() > 0 && out.lastElement().toString().startsWith("ERROR");
  }

  private static ScriptNode child(ScriptNode node, String name)
  {
    for(int i = 0; i < node.getChildCount(); i++)
      if(((ScriptNode) node.getChildAt(i)).getName().equals(name))
        return (ScriptNode) node.getChildAt(i);
    throw new AssertionError("no child '" + name + "' under '" + node.getName() + "'");
  }

  private static void write(Path file, String text) throws Exception
  {
    Files.createDirectories(file.getParent());
    Files.write(file, text.getBytes(StandardCharsets.UTF_8));
  }
}
