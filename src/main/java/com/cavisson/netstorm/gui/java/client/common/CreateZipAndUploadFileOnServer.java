/*
 * Turns a local script folder into an ordered list of upload phases at construction, then sends
 * one phase per call to the controller through the servlet. The constructor runs makePhases, which
 * walks the folder with collectFiles into phase 0 plus a list of dump files, then packs those
 * files into size-bounded phases. Callers take getPhasesListOfFiles in order and pass each element
 * to uploadScriptInPhases, which zips the phase with createZipOfPhase, uploads it, unzips it and
 * removes the staged copy. uploadMsg is shared state that each upload overwrites, so it must be
 * read after a call and before the next.
 */
package com.cavisson.netstorm.gui.java.client.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import pacServletClient.ServletReport;

/**
 * Saves a script recorded on this machine to the controller (lanbeTix.ScriptSave). The detail list
 * is positional: [0] the local folder that holds the script folder, [1] the script (folder and zip)
 * name, [2] the controller folder the script goes into ("/webapps/workspace/.../scripts"), [3] the
 * upload type ("SCRIPT") and [4] the recorded flow.
 *
 * The script folder is sent in phases: phase 0 holds every file outside dump/ (the script itself),
 * the later phases hold the files of dump/, cut so that no phase but a single-file one exceeds
 * MAX_PHASE_BYTES. Each phase is zipped as "<[1]>/<path in the script folder>" (the shape of a
 * script zip, whose single top folder the controller drops when it unzips), uploaded to the
 * controller's staging folder /webapps/netstorm/temp/, unzipped there into <[2]>/<[1]> (over what
 * is already there, so a new flow joins the existing script) and the staged zip is removed.
 */
public class CreateZipAndUploadFileOnServer
{
  /**
   * 10 MiB, or 10485760 bytes; a dump phase stops growing once the next file would take it past
   * this size.
   */
  public static final long MAX_PHASE_BYTES = 10L * 1024 * 1024;
  /**
   * Passed with urlCodeBase to every ServletReport call.
   */
  private static final String SERVLET_NAME = "../NetstormServlet";
  /**
   * Staged zips land here and are removed after unzipping; the staged name adds the user and the
   * phase index, so different phases and users get different paths.
   */
  private static final String SERVER_TEMP_DIR = "/webapps/netstorm/temp/";

  private URL urlCodeBase;
  private String localFolder;
  private String zipName;
  private String serverPath;
  /**
   * Stays empty when no flow is given, which drops the flow part from the dump phase names.
   */
  private String flowName = "";
  private String userName;
  private String groupName;

  /**
   * Filled once by makePhases in the constructor: index 0 is the script phase, followed by the
   * dump parts in order.
   */
  private Vector<Phase> phasesListOfFiles = new Vector<Phase>();
  private String uploadMsg = "";

  /** One phase: its number and the paths (relative to the script folder, "/" separated) it sends. */
  private static class Phase
  {
    int index;
    ArrayList<String> files = new ArrayList<String>();
    /**
     * Sum of the file lengths taken when the phases were made; used for the size limit and by
     * getPhaseInfo.
     */
    long bytes = 0;

    Phase(int index)
    {
      this.index = index;
    }
  }

  public CreateZipAndUploadFileOnServer(URL urlCodeBase, ArrayList<String> listOfDetail, String userName, String groupName)
  {
    this.urlCodeBase = urlCodeBase;
    // Entries 0 to 2 are read unconditionally, so the list needs at least three entries; entry 3
    // is not used here.
    this.localFolder = listOfDetail.get(0);
    this.zipName = listOfDetail.get(1);
    this.serverPath = listOfDetail.get(2);
    if (listOfDetail.size() > 4 && listOfDetail.get(4) != null)
      this.flowName = listOfDetail.get(4);
    this.userName = userName;
    this.groupName = groupName;
    // The phases are fixed now: files added to the folder later are not sent, and the sizes are
    // those measured at construction.
    makePhases();
  }

  /**
   * Splits the files of the script folder into phases: phase 0 everything outside dump/ (and the
   * empty folders), then the dump files in MAX_PHASE_BYTES portions. Phase 0 always exists.
   */
  private void makePhases()
  {
    Phase scriptPhase = new Phase(0);
    ArrayList<String> dumpFiles = new ArrayList<String>();
    collectFiles(getScriptFolder(), "", scriptPhase, dumpFiles);
    phasesListOfFiles.add(scriptPhase);

    Phase dumpPhase = null;
    for (String relPath : dumpFiles)
    {
      long size = new File(getScriptFolder(), relPath).length();
      // For example, dump files of 3, 5, 2 and 12 MiB: 3+5+2 is exactly 10 MiB and stays in part
      // 1, and the 12 MiB file starts part 2. A new phase always takes its first file, so a file
      // over the limit is still sent, alone.
      if (dumpPhase == null || (dumpPhase.files.size() > 0 && dumpPhase.bytes + size > MAX_PHASE_BYTES))
      {
        dumpPhase = new Phase(phasesListOfFiles.size());
        phasesListOfFiles.add(dumpPhase);
      }
      dumpPhase.files.add(relPath);
      dumpPhase.bytes += size;
    }
  }

  private void collectFiles(File dir, String relDir, Phase scriptPhase, ArrayList<String> dumpFiles)
  {
    File[] children = dir.listFiles();
    if (children == null)
      return;
    // Sorting makes the phase contents and the zip entry order the same on every run.
    Arrays.sort(children);
    // An empty subfolder is kept as 'path/' so the zip recreates it. This check comes before the
    // dump/ test, so empty dump folders also go with phase 0.
    if (children.length == 0 && !relDir.equals(""))
    {
      scriptPhase.files.add(relDir);
      return;
    }
    for (File child : children)
    {
      // relPath is '/'-separated on every platform, which is the form zip entry names need.
      String relPath = relDir + child.getName();
      if (child.isDirectory())
        collectFiles(child, relPath + "/", scriptPhase, dumpFiles);
      else if (relPath.startsWith("dump/"))
        dumpFiles.add(relPath);
      else
      {
        scriptPhase.files.add(relPath);
        scriptPhase.bytes += child.length();
      }
    }
  }

  private File getScriptFolder()
  {
    return new File(localFolder, zipName);
  }

  /**
   * The phases, in upload order; pass an element to uploadScriptInPhases.
   */
  public Vector getPhasesListOfFiles()
  {
    return phasesListOfFiles;
  }

  /**
   * What phase index sends, for the output area.
   */
  public String getPhaseInfo(int index)
  {
    // Shown numbers are 1-based and sizes round up: 1025 bytes show as 2 KB, and an empty phase as
    // 0 KB.
    Phase phase = phasesListOfFiles.get(index);
    return "Phase " + (index + 1) + " of " + phasesListOfFiles.size() + ": " + getPhaseName(index) + " - "
        + phase.files.size() + " file(s), " + ((phase.bytes + 1023) / 1024) + " KB.";
  }

  /**
   * The progress text of phase index, e.g. "Upload script files of script 's1'".
   */
  public String getUploadMsg(int index)
  {
    return "Upload " + getPhaseName(index);
  }

  /**
   * The outcome of the last upload.
   */
  public String getUploadMsg()
  {
    return uploadMsg;
  }

  private String getPhaseName(int index)
  {
    if (index == 0)
      return "script files of script '" + zipName + "'";
    String flow = flowName.equals("") ? "" : " of flow '" + flowName + "'";
    // Dump parts count from 1: with three phases they are part 1 of 2 and part 2 of 2.
    return "dump files" + flow + " (part " + index + " of " + (phasesListOfFiles.size() - 1) + ") of script '" + zipName + "'";
  }

  /**
   * Zips, uploads and unzips one phase on the controller. Returns false, with the reason in
   * getUploadMsg(), when any step fails.
   */
  public boolean uploadScriptInPhases(Object phaseObj)
  {
    // The argument must be a Phase from getPhasesListOfFiles; anything else fails the cast.
    Phase phase = (Phase) phaseObj;
    String phaseName = getPhaseName(phase.index);
    File zipFile = null;
    StringBuffer errMsg = new StringBuffer();
    try
    {
      zipFile = createZipOfPhase(phase);
      // For example, script s1, user u1 and phase 2 are staged as SERVER_TEMP_DIR + s1_u1_2.zip
      // and unzipped into serverPath + /s1.
      String stagedZip = SERVER_TEMP_DIR + zipName + "_" + userName + "_" + phase.index + ".zip";
      String destDir = serverPath + "/" + zipName;

      ServletReport servletReport = new ServletReport();
      Boolean uploaded = servletReport.FileUpload(urlCodeBase, SERVLET_NAME, zipFile.getAbsolutePath(), stagedZip, userName, groupName, "664", "FILE", errMsg);
      if (uploaded == null || !uploaded.booleanValue())
      {
        uploadMsg = "Error in uploading " + phaseName + " to netstorm machine. " + errMsg;
        return false;
      }

      Boolean unzipped = servletReport.unZipDirAndFiles(urlCodeBase, SERVLET_NAME, stagedZip, destDir, userName, groupName, true, errMsg);
      // The staged zip is removed whether or not unzipping worked, using its own error buffer so
      // that errMsg keeps the unzip reason.
      servletReport.deleteFile(urlCodeBase, SERVLET_NAME, stagedZip, new StringBuffer());
      if (unzipped == null || !unzipped.booleanValue())
      {
        uploadMsg = "Error in extracting " + phaseName + " on netstorm machine. " + errMsg;
        return false;
      }

      uploadMsg = "Saved " + phaseName + " to netstorm machine";
      return true;
    }
    catch (IOException e)
    {
      // An IOException from any step lands here and is reported as a failure to make the zip.
      uploadMsg = "Error in making the zip of " + phaseName + ". " + e.getMessage();
      return false;
    }
    finally
    {
      // The local zip is deleted on every path, whether the upload succeeded or failed.
      if (zipFile != null)
        zipFile.delete();
    }
  }

  /**
   * Writes the files of phase into a new temporary zip, as "<script>/<path in the script folder>".
   */
  File createZipOfPhase(Object phaseObj) throws IOException
  {
    Phase phase = (Phase) phaseObj;
    // Created in the platform temp folder; the caller owns the returned file and must delete it.
    File zipFile = File.createTempFile(zipName + "_" + phase.index + "_", ".zip");
    ZipOutputStream zipOut = new ZipOutputStream(new FileOutputStream(zipFile));
    boolean done = false;
    try
    {
      byte[] buffer = new byte[8192];
      for (String relPath : phase.files)
      {
        // Entries are named '<script>/<path>', such as s1/dump/a.txt; folder entries end with '/'
        // and get no data.
        zipOut.putNextEntry(new ZipEntry(zipName + "/" + relPath));
        if (!relPath.endsWith("/"))
        {
          InputStream in = new FileInputStream(new File(getScriptFolder(), relPath));
          try
          {
            int read;
            while ((read = in.read(buffer)) != -1)
              zipOut.write(buffer, 0, read);
          }
          finally
          {
            in.close();
          }
        }
        zipOut.closeEntry();
      }
      // close() writes the zip's central directory, so the file is complete only after this call.
      zipOut.close();
      done = true;
    }
    finally
    {
      // A failed zip (a file that can not be read, or a phase with no entry) is not left behind.
      if (!done)
      {
        try
        {
          zipOut.close();
        }
        catch (IOException e)
        {
        }
        zipFile.delete();
      }
    }
    return zipFile;
  }
}
