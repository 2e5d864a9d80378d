package pacServletClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.cavisson.netstorm.gui.java.client.common.ScriptConfig;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import vallaLio.ScriptPasswordEncryptor;
import vallaLio.ScriptUtils;

/**
 * The rules of the controller stand-in that the file jobs rest on: a script zip as the program
 * checks and unzips it, the project tar (.tar.gz) both ways, encoding a data file, the home folder
 * of the controller machine, and one-line command errors.
 */
public class ControllerFileJobsTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private Path root;
  private Path scripts;
  private URL codeBase;
  private final ServletReport sr = new ServletReport();

  @Before
  public void setUp() throws Exception
  {
    root = tmp.newFolder("ctrl").toPath().toRealPath();
    System.setProperty(ControllerRoot.ROOT_PROPERTY, root.toString());
    codeBase = new URL("http://127.0.0.1:8080/netstorm/recorder/");
    scripts = root.resolve("workspace/admin/default/cavisson/P/S/scripts");
    Path s1 = scripts.resolve("s1");
    write(s1.resolve(".script.type"), "SCRIPT_TYPE=C\nRUNLOGIC=runlogic\n");
    for(String f : Arrays.asList("init_script.c", "exit_script.c", "registrations.spec", "runlogic/runlogic.c", "Login.c", "temp/t.txt"))
      write(s1.resolve(f), "// " + f + "\n");
    write(s1.resolve(".Login.c.lock"), "admin\n1\n");
  }

  @After
  public void tearDown()
  {
    System.clearProperty(ControllerRoot.ROOT_PROPERTY);
  }

  @Test
  public void scriptZipHoldsTheFilesAtItsTopAndUnzipsIntoAScript() throws Exception
  {
    String dir = "/workspace/admin/default/cavisson/P/S/scripts/";
    assertTrue(sr.createZipFileOnServer(codeBase, "../NetstormServlet", dir, "s1", new Vector<String>(Arrays.asList("temp")), new StringBuffer()));
    Path local = tmp.getRoot().toPath().resolve("s1.zip");
    assertTrue(sr.downloadZipFileFromServer(codeBase, "../../" + dir.substring(1), "s1.zip", local.toString(), new StringBuffer()));
    List<String> names = new ArrayList<String>();
    try(ZipInputStream in = new ZipInputStream(Files.newInputStream(local)))
    {
      for(ZipEntry e; (e = in.getNextEntry()) != null; )
        names.add(e.getName());
    }
    assertTrue(names.toString(), names.containsAll(Arrays.asList("init_script.c", "runlogic/runlogic.c", "Login.c", ".script.type")));
    // no edit locks, nothing left out by the caller
    assertFalse(names.toString(), names.contains(".Login.c.lock") || names.contains("temp/t.txt"));
    // the program's own check of a zip to upload takes it
    assertTrue(ScriptUtils.isValidZipFileOfScript(local.toString()));

    assertTrue(sr.FileUpload(codeBase, "", local.toString(), "/webapps/netstorm/temp/s1.zip", "u", "p", "664", "FILE", new StringBuffer()));
    assertTrue(sr.unZipDirAndFiles(codeBase, "", "/webapps/netstorm/temp/s1.zip", dir + "s2", "u", "p", true, new StringBuffer()));
    assertEquals("// Login.c\n", read(scripts.resolve("s2/Login.c")));
    assertTrue(Files.isRegularFile(scripts.resolve("s2/runlogic/runlogic.c")));
  }

  @Test
  public void projectTarIsGzippedAndGoesBackOnlyWhenAllowed() throws Exception
  {
    Vector<?> out = run("nsu_make_script_tar", "-F 'P@@S@@s1' -f 'P.tar.gz' -W 'admin/default' -e");
    assertFalse(String.valueOf(out), out.lastElement().toString().startsWith("ERROR"));
    Path tar = root.resolve("workspace/admin/default/cavisson/P.tar.gz");
    try(InputStream in = new GZIPInputStream(Files.newInputStream(tar)))
    {
      assertTrue(new String(in.readAllBytes(), StandardCharsets.ISO_8859_1).contains("P/S/scripts/s1/Login.c"));
    }
    // the script is there: "-o 1" only reports it, then it is taken out over it
    write(scripts.resolve("s1/Login.c"), "changed");
    Vector<?> kept = run("nsu_make_script_untar", " -f 'P.tar.gz' -w 'admin/default' -o 1");
    assertEquals(ControllerArchives.ALREADY_PRESENT, kept.get(0));
    assertEquals("changed", read(scripts.resolve("s1/Login.c")));
    run("nsu_make_script_untar", " -f 'P.tar.gz' -w 'admin/default'");
    assertEquals("// Login.c\n", read(scripts.resolve("s1/Login.c")));
    assertFalse(Files.exists(tar));
  }

  @Test
  public void encodeFileEncodesTheChosenColumnsFromTheStartRow() throws Exception
  {
    Path data = scripts.resolve("s1/users.csv");
    write(data, "name,pass\nann,secret\nbob,hunter2\n");
    String in = "/home/appuser/" + root.getFileName() + "/workspace/admin/default/cavisson/P/S/scripts/s1/users.csv";
    String out = in.replace("users.csv", "enc.csv");
    ScriptPasswordEncryptor enc = new ScriptPasswordEncryptor(new ScriptLog("d", "e", new ScriptConfig()));
    assertTrue(sr.doEncodeFileOnServlet(codeBase, "", args(in, out, "2", ",", "2"), new StringBuffer(), false, false));
    assertEquals("name,pass\nann," + new String(enc.encryptString("secret".toCharArray(), false)) + "\nbob,"
        + new String(enc.encryptString("hunter2".toCharArray(), false)) + "\n", read(scripts.resolve("s1/enc.csv")));

    // refusals the program asks the user about, then a column no row has
    StringBuffer err = new StringBuffer();
    assertFalse(sr.doEncodeFileOnServlet(codeBase, "", args(in, in, "1", ",", "1"), err, false, false));
    assertTrue(err.toString().startsWith("FILE"));
    err.setLength(0);
    assertFalse(sr.doEncodeFileOnServlet(codeBase, "", args(in, in, "1", ";", "1"), err, true, false));
    assertTrue(err.toString().startsWith("Column Delimeter"));
    assertTrue(sr.doEncodeFileOnServlet(codeBase, "", args(in, out, "0", ";", "1"), new StringBuffer(), true, true));
    assertEquals(new String(enc.encryptString("name,pass".toCharArray(), false)), read(scripts.resolve("s1/enc.csv")).split("\n")[0]);
    assertFalse(sr.doEncodeFileOnServlet(codeBase, "", args(in, out, "3", ",", "1"), new StringBuffer(), true, false));
    assertEquals("name,pass\nann,secret\nbob,hunter2\n", read(data));
  }

  @Test
  public void homeFolderOfTheControllerHoldsItsWorkFolderAndErrorsAreOneLine()
  {
    Object[][] rows = sr.getListOfFileAndDir(codeBase, "", "/home/appuser", false, new StringBuffer());
    assertEquals("D " + root.getFileName(), rows[0][0] + " " + rows[0][1]);
    Object[][] inside = sr.getListOfFileAndDir(codeBase, "", "/home/appuser/" + root.getFileName(), false, new StringBuffer());
    assertEquals("workspace", inside[inside.length - 1][1]);
    Vector<?> out = run("nsu_copy_script", "-w admin/default -s P/S/scripts/s1 -d P/S/scripts/s1");
    assertEquals(1, out.size());
    assertTrue(out.get(0).toString().startsWith("ERROR: "));
  }

  private static ArrayList<String> args(String... a)
  {
    return new ArrayList<String>(Arrays.asList(a));
  }

  private Vector<?> run(String cmd, String args)
  {
    return sr.runCmd(codeBase, "../NetstormServlet", cmd, args, "", 0, "root", null, new StringBuffer());
  }

  private static String read(Path file) throws Exception
  {
    return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
  }

  private static void write(Path file, String text) throws Exception
  {
    Files.createDirectories(file.getParent());
    Files.write(file, text.getBytes(StandardCharsets.UTF_8));
  }
}
