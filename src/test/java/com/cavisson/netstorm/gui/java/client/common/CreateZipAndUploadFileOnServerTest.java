/*
 * Builds recorded script folders in a temporary directory, runs CreateZipAndUploadFileOnServer
 * over them and inspects the phases it plans and the zip made for each phase. The detail list
 * passes the local scripts folder and script name, then a controller-side path, "SCRIPT" and the
 * flow name. The first two tests use a null URL and only plan and zip. The third points the
 * controller.root property at a temporary folder, uploads every phase, and checks the files that
 * arrive and that no staged zip is left.
 */
package com.cavisson.netstorm.gui.java.client.common;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** How a recorded script folder is cut into upload phases and what each phase's zip holds. */
public class CreateZipAndUploadFileOnServerTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void scriptFilesFirstThenDumpsInSizeLimitedPhases() throws Exception
  {
    File scripts = tmp.newFolder("scripts");
    File script = new File(scripts, "s1");
    write(new File(script, "flow1.c"), 10);
    write(new File(script, "registrations.spec"), 5);
    write(new File(script, "temp/flow1/logs/ScriptRecorder_debug.log"), 3);
    new File(script, "http_request_body").mkdirs();
    // Twice this size is at least MAX_PHASE_BYTES + 1, so one such file fits in a phase but the
    // two together cannot share one.
    int big = (int) (CreateZipAndUploadFileOnServer.MAX_PHASE_BYTES / 2 + 1);
    write(new File(script, "dump/flow1/a.html"), big);
    write(new File(script, "dump/flow1/b.html"), big);
    // Small enough to join b.html in the last dump phase, as asserted below.
    write(new File(script, "dump/flow1/url_info.list"), 7);

    ArrayList<String> detail = new ArrayList<String>(Arrays.asList(scripts.getPath(), "s1", "/webapps/workspace/u/p/cavisson/P/S/scripts", "SCRIPT", "flow1"));
    CreateZipAndUploadFileOnServer upload = new CreateZipAndUploadFileOnServer(null, detail, "u", "g");
    Vector phases = upload.getPhasesListOfFiles();

    // a.html and b.html together pass the limit, so they go in two dump phases
    assertEquals(3, phases.size());
    // The first phase holds every non-dump file in name order. The empty http_request_body folder
    // appears as a directory entry ending in "/", and the temp log is included too.
    assertEquals(Arrays.asList("s1/flow1.c", "s1/http_request_body/", "s1/registrations.spec", "s1/temp/flow1/logs/ScriptRecorder_debug.log"), entries(upload, phases.get(0)));
    assertEquals(Arrays.asList("s1/dump/flow1/a.html"), entries(upload, phases.get(1)));
    assertEquals(Arrays.asList("s1/dump/flow1/b.html", "s1/dump/flow1/url_info.list"), entries(upload, phases.get(2)));
    // Phase index 2 is the second of the two dump phases, and its message counts only those two.
    assertTrue(upload.getUploadMsg(2).contains("part 2 of 2"));
  }

  @Test
  public void aScriptWithoutDumpsIsOnePhase() throws Exception
  {
    File scripts = tmp.newFolder("scripts");
    write(new File(scripts, "s2/flow.c"), 1);
    ArrayList<String> detail = new ArrayList<String>(Arrays.asList(scripts.getPath(), "s2", "/webapps/x", "SCRIPT", "flow"));
    CreateZipAndUploadFileOnServer upload = new CreateZipAndUploadFileOnServer(null, detail, "u", "g");
    // Without a dump folder, the whole script fits in a single phase.
    assertEquals(1, upload.getPhasesListOfFiles().size());
    assertEquals(Collections.singletonList("s2/flow.c"), entries(upload, upload.getPhasesListOfFiles().get(0)));
  }

  @Test
  public void everyPhaseLandsInTheScriptFolderOnTheController() throws Exception
  {
    File scripts = tmp.newFolder("scripts");
    write(new File(scripts, "s3/flow2.c"), 4);
    write(new File(scripts, "s3/dump/flow2/page.html"), 6);
    File controller = tmp.newFolder("controller");
    File scriptOnController = new File(controller, "workspace/u/p/cavisson/P/S/scripts/s3");
    write(new File(scriptOnController, "flow1.c"), 2);

    // Saved so that the finally block restores or clears it, keeping other tests free of this
    // value.
    String oldRoot = System.getProperty("controller.root");
    System.setProperty("controller.root", controller.getPath());
    try
    {
      ArrayList<String> detail = new ArrayList<String>(Arrays.asList(scripts.getPath(), "s3", "/webapps/workspace/u/p/cavisson/P/S/scripts", "SCRIPT", "flow2"));
      CreateZipAndUploadFileOnServer upload = new CreateZipAndUploadFileOnServer(new java.net.URL("http://127.0.0.1:1/x/recorder/"), detail, "u", "g");
      for (Object phase : upload.getPhasesListOfFiles())
        assertTrue(upload.getUploadMsg(), upload.uploadScriptInPhases(phase));
    }
    finally
    {
      if (oldRoot == null)
        System.clearProperty("controller.root");
      else
        System.setProperty("controller.root", oldRoot);
    }
    // the new flow joins the files the script had; the staged zips are gone
    assertEquals(4, new File(scriptOnController, "flow2.c").length());
    assertEquals(6, new File(scriptOnController, "dump/flow2/page.html").length());
    assertTrue(new File(scriptOnController, "flow1.c").isFile());
    String[] staged = new File(controller, "webapps/netstorm/temp").list();
    // The staging folder under the controller root must be missing or empty after all phases.
    assertTrue(staged == null || staged.length == 0);
  }

  private static List<String> entries(CreateZipAndUploadFileOnServer upload, Object phase) throws Exception
  {
    // Each call zips the phase again; the finally block closes the zip and deletes it even if
    // reading fails.
    File zip = upload.createZipOfPhase(phase);
    List<String> names = new ArrayList<String>();
    ZipFile zipFile = new ZipFile(zip);
    try
    {
      // Names are collected in the order the zip lists them, and that order is what the tests
      // compare.
      for (ZipEntry entry : Collections.list(zipFile.entries()))
        names.add(entry.getName());
    }
    finally
    {
      zipFile.close();
      zip.delete();
    }
    return names;
  }

  private static void write(File file, int size) throws Exception
  {
    // Creates missing parent folders; the content is size zero bytes, so only the length matters
    // later.
    file.getParentFile().mkdirs();
    Files.write(file.toPath(), new byte[size]);
  }
}
