/*
 * Drives the running program through its file menus, tool-bar buttons and dialogs, one test per
 * job, and checks the result on disk under the harness root and in the script tree. Each test
 * first triggers one refusal or validation message, answers it, then completes the job. Tests that
 * must seed files before the tree loads start the harness themselves, write the files, then call
 * login, which reuses that harness. Otherwise login starts it. The JobSteps object made by login
 * performs every click, field edit and file pick. Every h.answer names the message the step before
 * it raises and the button to press, so the order of steps follows the program's dialogs exactly.
 */
package syraBex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JTable;

import org.junit.After;
import org.junit.Test;

import com.cavisson.netstorm.gui.java.client.common.ScriptConfig;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import vallaLio.ScriptPasswordEncryptor;
import vallaLio.ScriptUtils;

/**
 * The file jobs (delete and copy files, view and append pages, recorder options, URL filters, download
 * and upload of scripts, files and project tars, third-party libraries, encode file, showing
 * registrations.spec) run in the program as its menus and tool bar join them, against the controller
 * stand-in, with one wrong name or choice each; the controller root (and the local files) are checked
 * afterwards.
 */
public class FileJobsTest
{
  /**
   * Tree path prefix of the sample script HelloC, used to select its file nodes; the matching disk
   * folder is JobSteps.SCRIPTS + "HelloC/".
   */
  private static final String HELLO = JobSteps.WEB + "HelloC/";

  /**
   * Harness of the current test, null until a test or login starts it; tearDown stops it so the
   * next test starts fresh.
   */
  private ProgramHarness h;
  /**
   * Set by login, so a test can only use it after logging in.
   */
  private JobSteps s;

  @After
  public void tearDown() throws Exception
  {
    // h stays null if ProgramHarness.start threw, leaving nothing to stop.
    if(h != null)
      h.stop();
  }

  private JobSteps login() throws Exception
  {
    // Reusing an already started harness keeps files a test seeded before login in the same root
    // the program reads.
    if(h == null)
      h = ProgramHarness.start();
    h.login("admin", "secret");
    // A new JobSteps per login binds to the main window of the program that was just logged into.
    return s = new JobSteps(h);
  }

  private Path local(String name) throws Exception
  {
    // Files the local user picks live in a "files" folder under the harness home, created on first
    // use so a zip or text file can be written straight into it.
    Path dir = h.home.resolve("files");
    Files.createDirectories(dir);
    return dir.resolve(name);
  }

  @Test
  public void deleteFiles() throws Exception
  {
    h = ProgramHarness.start();
    // Seeded before login so the tree shows these files when it first loads; data/b.txt covers
    // deleting a file in a subfolder.
    for(String f : new String[] {"old.txt", "a.txt", "data/b.txt"})
      JobSteps.write(h.file(JobSteps.SCRIPTS + "HelloC/" + f), "x");
    login();
    // used in registrations.spec, a script's own file: refused
    s.select(HELLO + "items.dat");
    s.menu("Edit", "Delete File");
    h.answer("It is used in registrations.spec file.", "OK");
    // init_script.c is refused with its own message, and by the tool-bar button rather than the
    // menu, so both entry points are checked.
    s.select(HELLO + "init_script.c");
    ProgramHarness.click(s.main.scriptToolBar.btnDelFile);
    h.answer("Deletion of - 'init_script.c' file is not permitted.", "OK");
    s.select(HELLO + "old.txt");
    s.menu("Edit", "Delete File");
    h.answer("Do you want to delete file - 'Demo/Web/HelloC/old.txt' ?", "Yes");
    // Polls rather than checking once, so the assertion does not run ahead of the program's
    // delete.
    JobSteps.waitForFile(s.script("HelloC/old.txt"), false);
    // two at once
    s.select(HELLO + "a.txt", HELLO + "data/b.txt");
    ProgramHarness.click(s.main.scriptToolBar.btnDelFile);
    h.answer("Do you want to Delete Following File(s) ?", "Yes");
    JobSteps.waitForFile(s.script("HelloC/a.txt"), false);
    JobSteps.waitForFile(s.script("HelloC/data/b.txt"), false);
    // The node must also leave the tree, not only the disk.
    s.waitForNode(HELLO + "a.txt", false);
    // Both refused files survive the deletes.
    assertTrue(Files.exists(s.script("HelloC/items.dat")) && Files.exists(s.script("HelloC/init_script.c")));
  }

  @Test
  public void copyFileToAnotherScript() throws Exception
  {
    h = ProgramHarness.start();
    // Other starts as a copy of HelloC without items.dat, so copying items.dat back into it cannot
    // clash with an existing file.
    ScriptJobsTest.copyTree(h.file(JobSteps.SCRIPTS + "HelloC"), h.file(JobSteps.SCRIPTS + "Other"));
    Files.delete(h.file(JobSteps.SCRIPTS + "Other/items.dat"));
    login();
    s.select(JobSteps.WEB + "Other");
    s.menu("Edit", "Copy File");
    JDialog d = s.dialog("Copy File To");
    // The source script chooser is picked by position: the fourth combo box of the dialog.
    JComboBox<?> source = ProgramHarness.findAll(d, JComboBox.class).get(3);
    ProgramHarness.onEdt(() -> { source.setSelectedItem("HelloC"); return null; });
    JTable files = ProgramHarness.findAll(d, JTable.class).get(0);
    // The file table is only filled after a source script is chosen, so wait for rows.
    ProgramHarness.waitFor("source files", () -> files.getRowCount() > 0);
    // Column 1 holds the file name; the row is found on the EDT because the table belongs to
    // Swing.
    int row = ProgramHarness.onEdt(() -> { for(int r = 0; r < files.getRowCount(); r++) if(files.getValueAt(r, 1).equals("items.dat")) return r; return -1; });
    // Column 0 ticks the file for copying and column 2 holds its target name; a name containing
    // ':' must be refused.
    ProgramHarness.onEdt(() -> { files.setValueAt(Boolean.TRUE, row, 0); files.setValueAt("bad:name.dat", row, 2); return null; });
    s.press(d, "OK");
    h.answer("Please enter valid file name.", "OK");
    // Restoring the plain name lets the same selection go through.
    ProgramHarness.onEdt(() -> { files.setValueAt("items.dat", row, 2); return null; });
    s.press(d, "OK");
    h.answer("File copied successfully", "OK");
    // The copy must have exactly the source's bytes.
    assertEquals(JobSteps.read(s.script("HelloC/items.dat")), JobSteps.read(s.script("Other/items.dat")));
    s.waitForNode(JobSteps.WEB + "Other/items.dat", true);
  }

  @Test
  public void viewPagesAndAppendPages() throws Exception
  {
    login();
    s.select(HELLO + "Shop.c");
    s.menu("Edit", "Page(s)");
    JDialog d = s.dialog("View/Change page name(s) for - 'Demo/Web/scripts/HelloC'");
    JTable pages = ProgramHarness.find(d, JTable.class, null);
    // Column 0 lists the current page names in flow order: index, then order.
    assertEquals("index order", pages.getValueAt(0, 0) + " " + pages.getValueAt(1, 0));
    // Column 1 takes new names; renaming index to order clashes with the existing page.
    s.cell(d, 0, 1, "order");
    s.press(d, "Change");
    h.answer("Page name - 'order' already exist.", "OK");
    // An empty new name leaves index as it is, so only order becomes checkout, as the assertion
    // below shows.
    s.cell(d, 0, 1, "");
    s.cell(d, 1, 1, "checkout");
    s.press(d, "Change");
    h.answer("Changing of page name(s) done successfully of script - 'Demo/Web/scripts/HelloC'.", "OK");
    // the page's call and its transactions
    String shop = JobSteps.read(java.nio.file.Paths.get("stubs/sample-root/" + JobSteps.SCRIPTS + "HelloC/Shop.c"));
    // Renaming changes only the quoted page name, in the page call and its transactions.
    String renamed = shop.replace("\"order\"", "\"checkout\"");
    assertEquals(renamed, JobSteps.read(s.script("HelloC/Shop.c")));

    s.select(HELLO + "Shop.c");
    s.menu("Edit", "Append Page(s)");
    d = s.dialog("Append Page To - Demo/Web/scripts/HelloC");
    // Fourth combo box again picks the source script; pages are appended from HelloC into itself.
    JComboBox<?> source = ProgramHarness.findAll(d, JComboBox.class).get(3);
    ProgramHarness.onEdt(() -> { source.setSelectedItem("HelloC"); return null; });
    JTable src = ProgramHarness.findAll(d, JTable.class).get(0);
    ProgramHarness.waitFor("source pages", () -> src.getRowCount() == 2);
    ProgramHarness.onEdt(() -> { src.setValueAt(Boolean.TRUE, 0, 0); return null; });
    s.press(d, "OK");
    // Appending index under its own name clashes in the destination.
    h.answer("Given page name - 'index' already exist in destination script", "OK");
    // Column 2 of the source table gives the appended page its new name.
    ProgramHarness.onEdt(() -> { src.setValueAt("home", 0, 2); return null; });
    s.press(d, "OK");
    h.answer("Appending page(s) done successfully to script - 'Demo/Web/scripts/HelloC'.", "OK");
    // a copy of the page under its new name at the end of the flow
    String index = shop.substring(shop.indexOf("    ns_start_transaction(\"index\")"), shop.indexOf("\n\n    ns_start_transaction(\"order\")"));
    // Expected text: the renamed file with the index block, renamed to home, inserted after the
    // line ending "(0);" and before the closing brace, so "...(0);\n}\n" becomes
    // "...(0);\n\n<block>\n}\n".
    assertEquals(renamed.replace("(0);\n}\n", "(0);\n\n" + index.replace("\"index\"", "\"home\"") + "\n}\n"), JobSteps.read(s.script("HelloC/Shop.c")));
  }

  @Test
  public void recorderOptions() throws Exception
  {
    login();
    s.menu("Edit", "Recorder Options");
    JDialog d = s.dialog("Recorder Options");
    // The third text field is the recording body size; non-numeric text must be refused.
    s.type(d, 2, "abc");
    s.press(d, "OK");
    h.answer("Please enter a valid Recording body size value", "OK");
    s.type(d, 2, "20");
    s.press(d, "Clear cache before recording");
    s.press(d, "OK");
    // Waiting for the first dialog to close keeps the next s.dialog from finding that closing
    // window.
    ProgramHarness.waitFor("options closed", () -> !d.isShowing());
    s.menu("Edit", "Recorder Options");
    JDialog again = s.dialog("Recorder Options");
    // Stored as a decimal number, so 20 reads back as "20.0".
    assertEquals("20.0", ProgramHarness.findAll(again, javax.swing.JTextField.class).get(2).getText());
    assertTrue(ProgramHarness.find(again, javax.swing.JCheckBox.class, "Clear cache before recording").isSelected());
  }

  @Test
  public void urlFiltersForTheSessionOrForGood() throws Exception
  {
    login();
    Path filters = h.file("webapps/sys/url.filters");
    // Kept to prove the session-only save leaves the file untouched.
    String before = JobSteps.read(filters);
    s.menu("Edit", "Filters");
    JDialog d = s.dialog("Edit filters for recorder");
    // The first two comment lines are the dialog's own header; each following line is one URL
    // host.
    s.type(d, 0, "#Following is the list of URLs which are not filtered in script recording.\n"
        + "#Do not remove (#) at starting point of these two lines.\nwww.google-analytics.com\ncdn.example.com");
    s.press(d, "Save");
    // Answering No keeps the filters for this session only: the in-memory list changes, the file
    // does not.
    h.answer("Filters saved only for this session.", "No");
    assertEquals("[www.google-analytics.com, cdn.example.com]", ScriptMain.filteredUrls.toString());
    assertEquals(before, JobSteps.read(filters));
    s.type(d, 0, "#Following is the list of URLs which are not filtered in script recording.\n"
        + "#Do not remove (#) at starting point of these two lines.\nads.example.net");
    s.press(d, "Save");
    h.answer("Filters saved only for this session.", "Yes");
    // Answering Yes also writes url.filters, which is polled because the write lands after the
    // answer.
    ProgramHarness.waitFor("url.filters written", () -> {
      try { return JobSteps.read(filters).endsWith("lines.\nads.example.net"); } catch(Exception e) { return false; }
    });
    // The list is replaced, not added to.
    assertEquals("[ads.example.net]", ScriptMain.filteredUrls.toString());
  }

  @Test
  public void downloadScript() throws Exception
  {
    login();
    Path zip = local("HelloC.zip");
    s.select(JobSteps.WEB + "HelloC");
    s.menu("Edit", "Download Script");
    // The save location is asked before the options dialog appears.
    s.fileDialog(zip);
    JDialog d = s.dialog("Download Script");
    // Toggling this check off leaves nothing chosen, so OK is refused; toggling it back on below
    // lets the download go.
    s.press(d, "Download script files");
    s.press(d, "OK");
    h.answer("Please select atleast one check to download.", "OK");
    s.press(d, "Download script files");
    s.press(d, "OK");
    JobSteps.waitForFile(zip, true);
    // The zip built in the scripts folder for the transfer is removed once it has been fetched.
    ProgramHarness.waitFor("zip on the controller deleted", () -> !Files.exists(s.script("HelloC.zip")));
    assertTrue(ScriptUtils.isValidZipFileOfScript(zip.toString()));
    // by the tool bar, a name without .zip
    s.select(JobSteps.WEB + "HelloC");
    ProgramHarness.click(s.main.scriptToolBar.btnDownLoadScript);
    // A name without extension gets .zip added, as the wait below expects.
    s.fileDialog(local("second"));
    s.press(s.dialog("Download Script"), "OK");
    JobSteps.waitForFile(local("second.zip"), true);
  }

  @Test
  public void uploadScriptZip() throws Exception
  {
    login();
    Path zip = local("HelloC.zip");
    // The zip carries the root's HelloC files at top level under the same script name, so the
    // upload first reports a clash.
    try(ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(zip)))
    {
      for(String f : new String[] {"init_script.c", "exit_script.c", "registrations.spec", "runlogic/runlogic.c", "Shop.c", ".script.type"})
      {
        out.putNextEntry(new ZipEntry(f));
        out.write(JobSteps.read(s.script("HelloC/" + f)).getBytes(StandardCharsets.UTF_8));
        out.closeEntry();
      }
    }
    s.select(JobSteps.WEB);
    s.menu("Edit", "Upload Script");
    s.fileDialog(zip);
    h.answer("Script already exist on the server", "OK");
    JDialog d = s.dialog("Upload Script - HelloC.zip");
    // Rename enables the name field (field 0), and an empty name is refused.
    s.press(d, "Rename");
    s.type(d, 0, "");
    s.press(d, "OK");
    h.answer("Script name cannot be empty.", "OK");
    s.type(d, 0, "Uploaded");
    s.press(d, "OK");
    // After an upload the page-name dialog opens and must be closed before going on.
    s.press(s.dialog("View/Change page name(s)"), "Close");
    assertTrue(JobSteps.read(s.script("Uploaded/Shop.c")).contains("void Shop()"));
    assertTrue(Files.isRegularFile(s.script("Uploaded/runlogic/runlogic.c")));
    s.waitForNode(JobSteps.WEB + "Uploaded", true);
    // an upper-case extension names a zip too
    Path upper = Files.copy(zip, local("Other.ZIP"));
    s.select(JobSteps.WEB);
    s.menu("Edit", "Upload Script");
    s.fileDialog(upper);
    s.press(s.dialog("Upload Script - Other.ZIP"), "OK");
    s.press(s.dialog("View/Change page name(s)"), "Close");
    assertTrue(JobSteps.read(s.script("Other/Shop.c")).contains("void Shop()"));
  }

  @Test
  public void uploadFileIntoAScript() throws Exception
  {
    login();
    Path file = local("readme.txt");
    JobSteps.write(file, "hello");
    s.select(JobSteps.WEB);
    s.menu("Edit", "Upload File");
    // The Web node is a subproject, where uploading a file is refused.
    h.answer("Operation can not be performed on subproject.", "OK");
    s.select(JobSteps.WEB + "HelloC");
    s.menu("Edit", "Upload File");
    s.fileDialog(file);
    // Files uploaded into a script go to its temp folder.
    JobSteps.waitForFile(s.script("HelloC/temp/readme.txt"), true);
    // The file may exist before all of its content is written, so wait for the full text.
    ProgramHarness.waitFor("uploaded", () -> { try { return JobSteps.read(s.script("HelloC/temp/readme.txt")).equals("hello"); } catch(Exception e) { return false; } });
    s.select(JobSteps.WEB + "HelloC");
    s.menu("Edit", "Upload File");
    s.fileDialog(file);
    // Uploading the same name again clashes.
    h.answer("File already exist on the server", "OK");
  }

  @Test
  public void downloadProjectTar() throws Exception
  {
    login();
    s.select("default/Demo");
    ProgramHarness.click(s.main.scriptToolBar.btnDownloadProjSubproj);
    // Given without extension, the download is saved as Demo.tar.gz.
    s.fileDialog(local("Demo"));
    s.press(s.dialog("Download Demo"), "OK");
    h.answer("Demo Downloaded Successfully", "OK");
    try(InputStream in = new GZIPInputStream(Files.newInputStream(local("Demo.tar.gz"))))
    {
      // ISO_8859_1 maps every byte to one char, so the tar's headers and binary content can be
      // searched as text without decoding errors.
      String tar = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
      assertTrue(tar.contains("Demo/Web/scripts/HelloC/Shop.c"));
      assertTrue(tar.contains("Demo@@ALL@@ALL"));
    }
    // The archive built on the controller for the download is removed afterwards.
    assertFalse(Files.exists(h.file("workspace/admin/default/cavisson/Demo.tar.gz")));
  }

  @Test
  public void uploadProjectTar() throws Exception
  {
    login();
    s.select("default/Demo");
    ProgramHarness.click(s.main.scriptToolBar.btnDownloadProjSubproj);
    // A real project tar is downloaded first so there is something valid to upload.
    s.fileDialog(local("Demo.tar.gz"));
    s.press(s.dialog("Download Demo"), "OK");
    h.answer("Demo Downloaded Successfully", "OK");
    // Deleting items.dat lets the upload prove it restores files.
    Files.delete(s.script("HelloC/items.dat"));
    s.select("default/Demo");
    ProgramHarness.click(s.main.scriptToolBar.btnUploadProjSubproj);
    s.fileDialog(local("missing"));
    // The message names the path with .tar.gz added.
    h.answer("File 'missing.tar.gz' not found.", "OK");
    s.fileDialog(local("Demo.tar.gz"));
    // Answering Yes overwrites the archive already there.
    h.answer("File already exist !", "Yes");
    h.answer("File Uploaded Successfully", "OK");
    // items.dat is back with its sample content.
    assertEquals("teapot\nkettle\nmug\n", JobSteps.read(s.script("HelloC/items.dat")));
    assertFalse(Files.exists(h.file("workspace/admin/default/cavisson/Demo.tar.gz")));
  }

  @Test
  public void thirdPartyLibraryForAJavaScript() throws Exception
  {
    h = ProgramHarness.start();
    // ShopJ, a Java script, is made through the same command the program runs, before login so the
    // tree lists it.
    new pacServletClient.ServletReport().runCmd(null, "", "nsu_script_tool", "-w admin/default -o CreateScript -l WebJava -s Demo/Web/scripts/ShopJ -f flow -U admin", "", 0, "admin", null, new StringBuffer());
    login();
    Path jar = local("mylib.jar");
    // Only the name matters for the upload check; a .txt name is refused first.
    JobSteps.write(jar, "PK");
    s.menu("Action", "Upload", "Third Party Library");
    s.fileChooser(local("readme.txt"));
    h.answer("Only support Jar Files", "OK");
    s.fileChooser(jar);
    h.answer("File uploaded Successfully", "OK");
    // The jar is stored in the library folder outside the workspace.
    assertTrue(Files.exists(h.file(".outside/home/cavisson/thirdparty/.script_lib/mylib.jar")));
    // Edit > External Libraries of a Java script lists it
    s.select(JobSteps.WEB + "ShopJ");
    s.menu("Edit", "External Libraries");
    JDialog d = s.dialog("Add Third Party Library");
    // The library shows as a button labelled with the jar's name, pressed to choose it.
    s.press(d, "mylib.jar");
    s.press(d, "Save");
    h.answer("Libraries Added to ShopJ", "OK");
    // The script's .script.libs lists the chosen jar.
    assertEquals("mylib.jar", JobSteps.read(s.script("ShopJ/.script.libs")));
  }

  @Test
  public void uploadOtherFiles() throws Exception
  {
    login();
    JobSteps.write(local("one.txt"), "1");
    JobSteps.write(local("two.txt"), "2");
    s.menu("Action", "Upload", "Other File");
    JDialog d = s.dialog("Upload Other File");
    s.press(d, "Upload");
    h.answer("Select atleast One File", "OK");
    // Buttons are found by action command, not label.
    ProgramHarness.click(ProgramHarness.findAll(d, javax.swing.JButton.class).stream().filter(b -> "Browse File".equals(b.getActionCommand())).findFirst().get());
    // Both files are picked in one multi-selection.
    s.fileChooser(local("one.txt"), local("two.txt"));
    s.press(d, "Upload");
    h.answer("Select Destination File Path on Netstorm Server", "OK");
    ProgramHarness.click(ProgramHarness.findAll(d, javax.swing.JButton.class).stream().filter(b -> "Dest Browse".equals(b.getActionCommand())).findFirst().get());
    // the controller's home folder: its work folder (the root) is the first entry
    JDialog chooser = s.dialog("Select Directory");
    JList<?> list = ProgramHarness.find(chooser, JList.class, null);
    ProgramHarness.waitFor("entries", () -> list.getModel().getSize() > 0);
    ProgramHarness.onEdt(() -> { list.setSelectedIndex(0); return null; });
    s.press(chooser, "OK");
    // The destination field fills with the chosen folder's path once the chooser closes.
    ProgramHarness.waitFor("destination", () -> ProgramHarness.findAll(d, javax.swing.JTextField.class).get(0).getText().startsWith("/home/appuser/"));
    s.press(d, "Upload");
    h.answer("Files Uploaded Successfully", "OK");
    // Files uploaded to the work folder land directly in the root.
    assertEquals("1", JobSteps.read(h.file("one.txt")));
    assertEquals("2", JobSteps.read(h.file("two.txt")));
  }

  @Test
  public void encodeFile() throws Exception
  {
    h = ProgramHarness.start();
    JobSteps.write(h.file(JobSteps.SCRIPTS + "HelloC/users.csv"), "name,pass\nann,secret\n");
    login();
    s.select(HELLO + "users.csv");
    s.menu("Action", "Encode File");
    JDialog d = s.dialog("Encode File");
    // The input path is filled in from the selected node.
    assertTrue(ProgramHarness.findAll(d, javax.swing.JTextField.class).get(0).getText().endsWith("/HelloC/users.csv"));
    s.press(d, "Same as Input File");
    // Text field 2 must hold an integer above zero.
    s.type(d, 2, "0");
    s.press(d, "Encode");
    h.answer("Enter valid Integer greater than Zero.", "OK");
    // With fields 2 and 4 both set to 2, only the second field of the second line is encoded, as
    // the expected text shows; the header and the name stay plain.
    s.type(d, 2, "2");
    s.type(d, 4, "2");
    s.press(d, "Encode");
    // The output is the input file itself, so the program asks before overwriting it.
    h.answer("Do you want to override users.csv?", "Yes");
    h.answer("File Encoded Successfully", "OK");
    // The expected value comes from the program's own encryptor, so the test follows whatever it
    // produces.
    String secret = new String(new ScriptPasswordEncryptor(new ScriptLog("d", "e", new ScriptConfig())).encryptString("secret".toCharArray(), false));
    assertEquals("name,pass\nann," + secret + "\n", JobSteps.read(s.script("HelloC/users.csv")));
  }

  @Test
  public void showAndHideRegistrationsSpec() throws Exception
  {
    login();
    // registrations.spec is shown by default.
    assertTrue(s.hasNode(HELLO + "registrations.spec"));
    s.menu("View", "Show/Hide registration.spec");
    s.waitForNode(HELLO + "registrations.spec", false);
    // The choice is saved in the script configuration as "off".
    assertEquals("off", s.main.scriptConfig.getValue("netstorm.scripts.showRegistrationsSpecs"));
    s.menu("View", "Show/Hide registration.spec");
    s.waitForNode(HELLO + "registrations.spec", true);
    // Hiding only hides the node; the file stays on disk.
    assertTrue(Files.exists(s.script("HelloC/registrations.spec")));
  }
}
