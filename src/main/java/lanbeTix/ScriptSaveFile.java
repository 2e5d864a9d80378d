/*
 * Writes a text buffer to a local temporary file under the work path, uploads that file to the
 * server through a servlet call, and then deletes the local temp directory. When run as a
 * Runnable, a false result from saveFile becomes an error dialog on the main frame; callers can
 * also call saveFile directly to get the boolean. The steps run in a fixed order: create the temp
 * directory, open the stream, write as UTF-8, close, upload, delete. Any failure before the upload
 * returns false and leaves the remote side untouched.
 */
package lanbeTix;

import com.cavisson.netstorm.gui.java.client.common.ScriptConfig;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;

import javax.swing.JOptionPane;

import pacServletClient.ServletReport;

import syraBex.ScriptMain;

import vallaLio.ScriptUtils;

public class ScriptSaveFile implements Runnable {
  private String className = "ScriptSaveFile";
  private ScriptLog scriptLog = null;
  private ScriptUtils scriptUtils;
  private ScriptConfig scriptConfig = null;
  private String buffer = "";
  private ScriptMain scriptMain;
  private String destiPath = "";
  private String fileName = "";
  private String workPath = "";

  public ScriptSaveFile(String buffer, String fileName, String destiPath, String workPath, ScriptLog scriptLog, ScriptUtils scriptUtils,
                        ScriptConfig scriptConfig) {
    this.fileName = fileName;
    this.buffer = buffer;
    // destiPath becomes the full remote file path, for example destination "/a/b" and file "x.c"
    // give "/a/b/x.c", which is passed as the upload target.
    this.destiPath = destiPath + "/" + fileName;
    this.workPath = workPath;
    this.scriptLog = scriptLog;
    this.scriptUtils = scriptUtils;
    this.scriptConfig = scriptConfig;
  }

  @Override
  public void run() {
    if (!saveFile()) {
      JOptionPane.showMessageDialog(ScriptMain.getFrameObj(), "File can not be saved.", "ERROR", JOptionPane.ERROR_MESSAGE);
    }
  }

  public boolean saveFile() {
    scriptLog.debugLog(className, "saveFile", "", "", "Method Called.");
    FileOutputStream fileOutputStream = null;
    PrintStream printStream = null;
    File file = null;
    String localUrlPath = "";

    // workPath is joined without adding a separator, so it must end with one; a work path of "/w/"
    // gives "/w/temp/".
    localUrlPath = workPath + "temp/";

    try {
      file = new File(localUrlPath);
      // The result of mkdirs is not checked here; if the directory cannot be made, the error shows
      // up when the stream is opened below.
      if (!file.exists()) {
        file.mkdirs();
      }
    } catch (Exception e) {
      scriptLog.stackTraceLog(className, "saveFile", "", "", "Exception in creating File Obj for file", e);
      return false;
    }

    try {
      fileOutputStream = new FileOutputStream(localUrlPath + fileName);
    } catch (Exception e) {
      scriptLog.stackTraceLog(className, "saveFile", "", "", "Exception in creating OutputStream for file", e);
      return false;
    }

    try {
      printStream = new PrintStream(fileOutputStream, false, "UTF-8");
      printStream.print(buffer);
    } catch (Exception e) {
      scriptLog.stackTraceLog(className, "saveFile", "", "", "Exception in creating PrintStream for file", e);
      return false;
    }

    // A failure while closing is only logged and does not stop the upload that follows.
    try {
      fileOutputStream.close();
      printStream.close();
    } catch (Exception e) {
      scriptLog.stackTraceLog(className, "saveFile", "", "", "Exception in closing fileOutputStream and PrintStream for file = " + fileName, e);
    }

    ServletReport serverReport = new ServletReport();
    StringBuffer msg = new StringBuffer();
    // The upload sends the local file, the remote path, the user and group names from the config,
    // mode "664" and type "FILE"; msg is filled by the call but not read here.
    Boolean result = serverReport.FileUpload(ScriptMain.urlCodeBase, "../NetstormServlet", localUrlPath + fileName, destiPath,
                                             scriptConfig.getValue("userName"), scriptConfig.getValue("groupName"), "664", "FILE", msg);
    // A null result counts as failure, the same as false, and the local temp file is kept.
    if (result == null)
      return false;
    if (!result) {
      return false;
    }
    // if file is uploaded then delete the local copy of it.

    scriptLog.debugLog(className, "saveFile", "", "", "localUrlPath = " + localUrlPath);
    // The whole temp directory is deleted, not only this file, so any other file under
    // workPath/temp is removed as well.
    scriptUtils.deleteDirectory(localUrlPath);
    return true;
  }

}
