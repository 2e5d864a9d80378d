/*
 * Shared helpers for a script-manager GUI. They split and escape strings through the custom
 * replace method, and they validate names, file names and e-mail addresses, showing a dialog when
 * a check fails. They also size and centre Swing dialogs and go through ServletReport to run
 * commands, read files and list files on the server at ScriptMain.urlCodeBase. Every method that
 * logs uses the static scriptLog, which only the constructor sets, so an instance must exist
 * before those methods are used. Permission checks read a static map that
 * getProjSubProjPermissionMap must fill first. The HTTP helpers fetch a public key and RSA-encrypt
 * a password with it.
 */
package vallaLio;

import com.cavisson.netstorm.gui.java.client.common.CustomOptionPane;
import com.cavisson.netstorm.gui.java.client.common.ScriptConfig;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;
import com.jacob.com.ComThread;
import com.jacob.com.Dispatch;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URI;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.crypto.NoSuchPaddingException;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import pac1.Bean.AsymmetricEncryption;
import pac1.Bean.Base64;
import pac1.Bean.ProgressBar;
import pac1.Bean.Scenario;
import pac1.Bean.ScriptFlowData;
import pac1.Bean.ScriptNode;

import pacServletClient.ServletReport;

import syraBex.ScriptMain;

public class ScriptUtils {

  /**
   * Passed as the first argument of every log call so that each entry names this class.
   */
  private static String className = "ScriptUtils";
  /**
   * Static even though the constructor sets it, so each new instance replaces the log used by all
   * instances and by every static method.
   */
  private static ScriptLog scriptLog;
  /**
   * Read only in getScriptFlowDataFromServer, for the "openFor" and "isTestRunInProjSubProjMode"
   * settings.
   */
  private ScriptConfig scriptConfig;
  /**
   * getScriptFlowDataFromServer replaces this with a new ScriptMain on each call; compileScript
   * uses its own parameter of the same name instead.
   */
  private ScriptMain scriptMain;
  private String monitorName;
  static final int RUN_EVERY_TIME_OPTION = 1;
  static final int RUN_ONLY_ONCE_OPTION = 2;

  /**
   * Rows of {escaped form, raw form}. escapeStr replaces column 1 with column 0 in row order, and
   * unEscapeStr does the reverse. Backslashes are doubled before quotes are escaped, so the
   * backslash that row 1 adds is not doubled again: a"b\c becomes a"b\\c and then a\"b\\c.
   */
  private  String toEscapeUnescapeStr[][] = { {"\\\\","\\"},
      {"\\\"","\""}
  };
  
    /**
     * Only the quote row of the table above, so escapeQuotes and unEscapeQuotes leave backslashes
     * as they are.
     */
    private  String toEscapeQuotes[][] = { 
        {"\\\"","\""}   
  };
  
  private int  indent = 4;

  // This contains which project/subproject the user has permission of.
  // The key would be project|subproject and value would be permission level.
  // If user has permission for All Projects, key would be All|All.
  private static HashMap<String, Integer> projectSubprojectPermissionMap;
  
  
  /**
   * Each call overwrites the static log that every static method of this class reads.
   */
  public ScriptUtils(ScriptConfig scriptConfig, ScriptLog scriptLog, String monitorName)
  {
    this.scriptConfig = scriptConfig;
    ScriptUtils.scriptLog = scriptLog;
    this.monitorName = monitorName;
  }

  /**
   * StringTokenizer treats each character of sep as a separate delimiter and skips empty tokens,
   * and each token is trimmed, so "a, ,b" with sep "," gives ["a", "", "b"] while "a,,b" gives
   * ["a", "b"]. An empty or delimiter-only string gives a zero-length array.
   */
  public String[] split(String str, String sep)
  {
    StringTokenizer tk = new StringTokenizer(str, sep);
    int numOfTokens = tk.countTokens();
    String[] strArr = new String[numOfTokens];
    for(int i = 0; i < numOfTokens && tk.hasMoreTokens(); i++)
      strArr[i] = tk.nextToken().trim();
    return strArr;
  }

  /**
   * Never returns: it logs the stack trace and the message, prints the message to standard output
   * and ends the JVM with status 1. A null err prints "Error: null".
   */
  public void showErrorAndExit(String err , Exception e)
  {
    scriptLog.debugLog(className, "showErrorAndExit", "", "", "Method called. err = " + err + ", Exception = " + e);
    if(e != null)
      scriptLog.stackTraceLog(className, "showErrorAndExit", "", "", "Exception - ", e);
    if(err != null)
      scriptLog.errorLog(className, "showErrorAndExit", "", "", "Error: " + err);
    System.out.println("Error: " + err);
    System.out.flush();
    System.exit(1);
  }


  /**
   * Fails as a whole: the first entry that Integer.parseInt rejects is logged and null is
   * returned, so ["1", "x"] gives null and not a partial array. Entries are not trimmed, so " 1"
   * also fails.
   */
  public int[] strArrToIntArr(String[] strArr)
  {
    int[] intArr = new int[strArr.length];
    for(int i = 0; i < strArr.length; i++)
    {
      try {
        intArr[i] = Integer.parseInt(strArr[i]);
      } catch (NumberFormatException e) {
        scriptLog.stackTraceLog(className, "strArrToIntArr", "", "", "Exception in parsing string to int. string = " + strArr[i], e);
        return null;
      }
    }
    return intArr;
  }
 

  /* This is own version of replace function. Make sure you call this one only.
   * Case Handled -
   * Replace in Following Strings:
   * Both: Having string to replace at Start, End and inside
   *  Start: Having string at Start and inside
   *  End: Having string at End and inside
   *  ONLY: Having only string to replace
   *  Not Handled for - "" (Empty String)
   */  
public String replace(String strSrc, String from, String to)
  {
    // Each match is copied over in order, with the text before it followed by the replacement. The
    // search then resumes after the match, so replaced text is never scanned again and a
    // replacement that contains the search string cannot loop.
    scriptLog.debugLog(className, "replace", "", "", "Method called. source = " + strSrc + ", toReplace = " + from + ", replaceWith = " + to);
    
    // A null source gives an empty string, not null, and the callers below pass that on.
    if(strSrc != null)
    {
      int len = from.length();
      StringBuffer sb = new StringBuffer();
      // handlePrev holds the index of the last character of the previous match. Starting at -1
      // makes the first copied slice begin at 0.
      int handlePrev = -1;
      int index = 0;
  
      // Trace for replace("a.b.c", ".", "-"): the match at 1 appends "a-" and sets index to 2 and
      // handlePrev to 1. The match at 3 appends "b-" and leaves handlePrev at 3, and the tail from
      // 4 adds "c", giving "a-b-c". Matches do not overlap, so replace("aaa", "aa", "b") gives
      // "ba".
      while ((index = strSrc.indexOf(from, index)) != -1) 
      {                                  
        sb.append(strSrc.substring(handlePrev + 1, index));  // Get string till the first SUBSTRING position (this substring is excluded)
        sb.append(to);                                     // append replace string 
        index +=  len;
        handlePrev = index - 1;
      }    
      
      // Append from last found index till end of original string (it will cover case where string is at End and there is only one)  
      sb.append(strSrc.substring(handlePrev + 1));
      
      return sb.toString();
    }
    else
      return "";
  }


  public String escapeQuotes(String strSrc)
  {
    // Turns each double quote into backslash-quote, so say "hi" becomes say \"hi\". A quote that
    // is already escaped gets a second backslash, and null input comes back as an empty string.
    int i;

    scriptLog.debugLog(className, "escapeQuotes", "", "", "Method called.");
    for(i = 0; i < toEscapeQuotes.length; i++)
      strSrc = replace(strSrc, toEscapeQuotes[i][1], toEscapeQuotes[i][0]);

    scriptLog.debugLog(className, "escapeQuotes", "", "", "strSrc = " + strSrc);
    return strSrc;
  }
  
  public String unEscapeQuotes(String strSrc)
  {
    // Turns each backslash-quote pair into a bare quote. Other backslashes are kept.
    int i;
  
    for(i = 0; i < toEscapeQuotes.length; i++)
      strSrc = replace(strSrc, toEscapeQuotes[i][0], toEscapeQuotes[i][1]);
  
    return strSrc;
  }

  
  /**
   * True only for non-empty text made wholly of ASCII digits. The regex alone would accept "", so
   * the empty case is caught first, and "12a" and "-5" both give false.
   */
  public boolean getPatternMatch(JTextField textField) 
  {
    String text = textField.getText();
    String pattern="^[0-9]*$";
    if(textField.getText().toString().equals(""))
      return false;
    else if (text.matches(pattern)) 
      return true;
    else
      return false;
  }
  
  /*This method escape all the escape sequences found inside the srcStr
  */
  public String escapeStr(String strSrc)
  {
    // Despite the comment above, only two sequences are handled: first each backslash is doubled,
    // then each quote gets a backslash. For example, C:\a "x" becomes C:\\a \"x\".
    int i;

    scriptLog.debugLog(className, "escapeStr", "", "", "Method called.");
    for(i = 0; i < toEscapeUnescapeStr.length; i++)
      strSrc = replace(strSrc, toEscapeUnescapeStr[i][1], toEscapeUnescapeStr[i][0]);

    scriptLog.debugLog(className, "escapeStr", "", "", "strSrc = " + strSrc);
    return strSrc;
  }
  
  /*
  This method unEscape all the escape sequences found inside the strSrc
  */
  public String unEscapeStr(String strSrc)
  {
  // Reverses escapeStr in table order: first double backslashes become single, then
  // backslash-quote becomes a quote, so a\"b\\c becomes a"b\c.
  int i;

    for(i = 0; i < toEscapeUnescapeStr.length; i++)
      strSrc = replace(strSrc, toEscapeUnescapeStr[i][0], toEscapeUnescapeStr[i][1]);

    return strSrc;
 }
  
  public void appendToTxtArea(String str, ScriptData scriptData)
  {
    // Each call adds one line. Moving the caret to the end of the text makes the area scroll to
    // the newest line.
    scriptData.txtArea.append(str + "\n");
    scriptData.txtArea.repaint();  
    scriptData.txtArea.updateUI();
    scriptData.txtArea.setCaretPosition(scriptData.txtArea.getText().length());
  }

  public void clearTextArea(ScriptData scriptData)
  {
    // Moving the caret to the length of the now-empty text puts it back at position 0.
    scriptData.txtArea.setText("");
    scriptData.txtArea.repaint();  
    scriptData.txtArea.updateUI();
    scriptData.txtArea.setCaretPosition(scriptData.txtArea.getText().length());
  }

  /*This method is called to append exception stack trace to Txt Area.*/
  public void appendExceptionToTxtArea(Exception e, ScriptData scriptData)
  {
    // Prints the full stack trace into a StringWriter so that the trace shows in the text area,
    // with a header line, and not on the console.
    StringWriter sw = new StringWriter();
    PrintWriter ps = new PrintWriter(sw,true);				
    e.printStackTrace( ps );
    String error = "Error found due to:\n"+sw.toString();
    ps.flush();
    sw.flush();
    appendToTxtArea(error, scriptData);
  }


  /**
   * Ends two Windows processes by image name through taskkill /F, one after the other. Output is
   * read and dropped, and a failure is only logged.
   */
  public void killIEProcess()
  {
    String cmdOption = "/F /IM iexplore.exe";
    String command = "taskkill";
    getResultByCommand(command, cmdOption);
    cmdOption = "/F /IM ieuser.exe";
    getResultByCommand(command, cmdOption);
  }

  /**
   * Same approach as killIEProcess, for a single image name.
   */
  public void killFireFoxProcess()
  {
    String cmdOption = "/F /IM firefox.exe";
    String command = "taskkill";
    getResultByCommand(command, cmdOption);  
  }

  /**
   * Takes one header per line in "Name: value" form. Lines without a colon are skipped, a repeated
   * name keeps its last value, and trimming removes a trailing carriage return. For example,
   * "Host: a:80\nX" gives {Host=a:80}.
   */
  public HashMap<String, String> getHeadersInKeyVal(String strHeaders)
  {
    HashMap hmHeaders = new HashMap();
    strHeaders = strHeaders.trim();
    String[] headers = strHeaders.split("\n");
    for(int i = 0; i < headers.length; i++)
    {
      // Split only at the first colon so that values containing ':' stay whole
      String[] arrHeaders = headers[i].split(":", 2);
      if(arrHeaders.length > 1)
      hmHeaders.put(arrHeaders[0].trim(), arrHeaders[1].trim());
    }
    return hmHeaders;
	}

  /**
   * Runs the command through "cmd /C" and reads its standard output to the end, so the call
   * returns only after the process closes that stream. Nothing is returned, and a failure to start
   * or to read is only logged.
   */
  public void getResultByCommand(String command, String cmdOption)
  {
    Vector resultVec = new Vector();
    int exitVal = 0;
    String cmdStr = "cmd /C " + command + " " + cmdOption;
    try{
      Process p = Runtime.getRuntime().exec(cmdStr);
      DataInputStream resStream = new DataInputStream(p.getInputStream());
      String str;
      while ((str = resStream.readLine()) != null) 
      resultVec.add(str);
    }catch(Exception e){
      scriptLog.stackTraceLog(className, "getResultByCommand", "", "", "Command execution error: exit value = " + exitVal , e);
      
    }
  }
  
  /**
   * The product argument usually comes from getProductNameBasedOnProdut, whose names end in a
   * space.
   */
  public String createTitle(String project, String subProject, String scriptName, String product) 
  {
    String title = "Load Test " + product +  " Script Manager - "+ project+  " - "+  subProject + " - ";
    return title;
  }
  
  /**
   * Matches the product code exactly and case-sensitively. Any code not listed, including an empty
   * one, gets the last display name.
   */
  public String getProductNameBasedOnProdut(String product)
  {
    if(product.equals("NDE"))
      return "NetDiagnostics "; 
    else if(product.equals("NV"))
      return "NetVision ";
    else if (product.equals("NC"))
      return "NetCloud ";  
    else if (product.equals("NVSM"))
      return "NetVision SM ";  
    else
      return "NetStorm ";     
  }

  public void clearLogs(ScriptData scriptData)
  {
    // Clears and releases the HTTP analyzer COM object held by scriptData, then may release this
    // thread's COM state.
    scriptLog.debugLog(className, "clearLogs", "", "", "Method Called.");
    Dispatch httpAnalyzer = scriptData.getHTTPAnalyzer();
    try{
      scriptLog.debugLog(className, "clearLogs", "", "", "Going to clear httpAnalyzer.");
      Dispatch.call(httpAnalyzer, "Clear");
      scriptData.getHTTPAnalyzer().safeRelease();
    } catch (Exception e) {
      scriptLog.errorLog(className, "clearLogs", "", "", "Error in clearing logs of HTTPAnalyzer " + e);
    }

    // Runs even if Clear or safeRelease failed, so scriptData never keeps an analyzer that was
    // half released.
    scriptData.setHTTPAnalyzer(null);
    try
    {
      // The Com Thread is released only when the script data asks for it
      if(!scriptData.isShouldReleaseThread()) 
      {
        scriptLog.debugLog(className, "clearLogs", "", "", "This may be XP machine Or release memory is unchecked, " +
        "so not calling ComThread.Release.");
      }
      else
      {
        scriptLog.debugLog(className, "clearLogs", "", "", "Going to release ComThread in Thread - " + Thread.currentThread().getName());
        // This is followed by a sleep of 120000 ms (two minutes) on the calling thread, so a
        // caller on the Swing event thread would freeze the GUI for that time.
        ComThread.Release();
        try{
          scriptLog.debugLog(className, "clearLogs", "", "", "Going to sleep before exit.");
          Thread.sleep(120000);
        }catch(Exception e1){}
      }
    } catch(Exception e) {
      scriptLog.errorLog(className, "clearLogs", "", "", "Error in releasing ComThread " + e);
    }
  }

  /**
   * Unlike the ScriptData overload, this one does not release the Dispatch, always calls
   * ComThread.Release and then blocks the calling thread for 60000 ms.
   */
  public void clearLogs(Dispatch httpAnalyzer)
  {
    try{
      Dispatch.call(httpAnalyzer, "Clear");
    } catch (Exception e) {
      scriptLog.errorLog(className, "clearLogs", "", "", "Error in clearing logs of HTTPAnalyzer " + e);
    }
    try{
      ComThread.Release();
      try{
        scriptLog.debugLog(className, "clearLogs", "", "", "Going to sleep before exit.");
        Thread.sleep(60000);
      }catch(Exception e1){}
    }catch(Exception e) {
      scriptLog.errorLog(className, "clearLogs", "", "", "Error in releasing ComThread " + e);
    }
  }

  /**
   * Deletes depth first: files are removed, each subdirectory is emptied by recursion and then
   * removed, and finally the path itself is removed. The first file or directory that cannot be
   * deleted ends the walk with false. A path to a plain file lists as null, so the method just
   * deletes that file. A missing path gives false.
   */
  public boolean deleteDirectory(String path)
  {
    scriptLog.debugLog(className, "deleteDirectory", "", "", "Method called. path = " + path);
    try
    {
      String files[] = new File(path).list();
      if(files != null)
      {
        for(int i = 0; i < files.length; i++)
        {
          String scenRptSetPath = path + "/" + files[i];
          File file = new File(scenRptSetPath);
          if(file.isFile() && !file.delete())
          {
            scriptLog.errorLog(className, "deleteDirectory", "", "", "Error in deleting file - " + path + "/" + files[i]);
            return false;
          }

          if(file.isDirectory())
            deleteDirectory(scenRptSetPath);

          // The recursive result is ignored, but a directory left non-empty by a failure inside it
          // cannot be deleted here, so the failure still shows up as false.
          if(file.isDirectory() && !file.delete())
            return false;

        }
      }
      if((new File(path)).delete())
        return true;
      else
        return false;
    }
    catch(Exception e)
    {
      scriptLog.stackTraceLog(className, "deleteRptSetDir", "", "", "Exception in deletion of Report Set Dir or report/file (" + path + ") - ", e);
      return false;
    }
  }
 
  /**
  This method sizes the dialog and places it at the center of the screen.
  The width is limited to the screen width.
  
  @param:
  dialog - dialog to display
  iDWidth - width of the dialog
  iDHeight - height of the dialog
  */
  public static void calculateLocation(JDialog dialog, int iDWidth, int iDHeight)
  {
    // Worked example: on a 1366x768 screen, a 650x300 dialog is placed at (358, 234). Only the
    // width is capped at the screen size.
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
 
    if(iDWidth > screenSize.width)
    	iDWidth = screenSize.width;
    dialog.setSize(new Dimension(iDWidth, iDHeight));
    dialog.setLocation((screenSize.width - iDWidth) / 2, (screenSize.height - iDHeight) / 2);
  }  
    
  public static boolean isValidName(String strName, String strNameType)
  {
    // With no text field, the error dialog is not tied to any field.
    return isValidName(strName, strNameType, null);
  }
  
  public static void getProjSubProjPermissionMap(String userName)
  { 
    // Replaces the static permission map with the server's answer on every call. If the call
    // throws, the old map, possibly null, stays in place. If the server returns null, the size()
    // call throws and the map is left null.
    scriptLog.debugLog(className, "getProjSubProjPermissionMap ", "", "", "Method called. userName = " + userName);
    try {
      scriptLog.debugLog(className, "getProjSubProjPermissionMap ", "", "", "projectSubprojectPermissionMap is null hence gloing to do servlet communication.");
      ServletReport servletReport = new ServletReport();
      StringBuffer returnStatus = new StringBuffer();
      projectSubprojectPermissionMap = servletReport.getProjSubProjPermissionMap(ScriptMain.urlCodeBase, "../NetstormServlet", userName, returnStatus);
      scriptLog.debugLog(className, "getProjSubProjPermissionMap ", "", "", "Got projectSubprojectPermissionMap from server. The size is - " + projectSubprojectPermissionMap.size());
    } catch(Exception e) {
      scriptLog.stackTraceLog(className, "getProjSubProjPermissionMap ", "", "", "Exception in getting project subproject map from server for user - (" + userName + ") - ", e);
    }    
  }
  
  public static boolean isPermissionForProjSubOroj(ScriptNode selectedTreeSubProjNode, String project, String subProject, boolean isFromManageScenario)
  {
    // Reads the static map, so getProjSubProjPermissionMap must have run. If the map is null, the
    // exception is caught and the result is false, with no dialog. The "All|All" entry is checked
    // first, and only then the exact "project|subProject" key. For example, {"P|S"=5} allows P/S,
    // while {"P|S"=4} refuses it and warns.
    scriptLog.debugLog(className, "isPermissionForProjSubOroj ", "", "", "Method called. projName = " + project + ", subProjectName = " + subProject);
    try{
    if(projectSubprojectPermissionMap.containsKey("All|All") && projectSubprojectPermissionMap.get("All|All") > 4)
    {
      scriptLog.debugLog(className, "isPermissionForProjSubOroj ", "", "", "User has Write Permission for all project subproject.");
      return true;
    }
    else if(projectSubprojectPermissionMap.containsKey(project + "|" + subProject) && projectSubprojectPermissionMap.get(project + "|" + subProject) > 4)
    {
      scriptLog.debugLog(className, "isPermissionForProjSubOroj ", "", "", "User has Write Permission project/subproject - " + project + "/" + subProject);
      return true;
    }
    else
    {
      scriptLog.debugLog(className, "isPermissionForProjSubOroj ", "", "", "User has No Write Permission project/subproject - " + project + "/" + subProject);
      // Callers from the manage-scenario flow pass true so that a refusal shows no dialog.
      if (!isFromManageScenario)
      {
        JOptionPane.showMessageDialog(null, "You do not have write permission for " + project + "/" + subProject, "Warning", JOptionPane.WARNING_MESSAGE);
      }
      return false;
    }
    }catch(Exception e)
    {
      scriptLog.stackTraceLog(className, "isPermissionForProjSubOroj ", "", "", "Exception in getting permission for project subproject - ", e);
    }
    return false;
  }

  public static boolean isPermissionForProjSubOroj(ScriptNode selectedTreeSubProjNode, String project, String subProject)
  {
    // Keeps the older signature, which always shows the warning dialog when there is no write
    // permission.
    scriptLog.debugLog(className, "isPermissionForProjSubOroj", "", "", "Method called. projName = " + project + ", subProjectName = " + subProject);
    return isPermissionForProjSubOroj(selectedTreeSubProjNode, project, subProject, false);
  }

 public static boolean isValidName(String strName, String strNameType, JTextField textField)
  {
    Pattern p;
    // The type is matched case-insensitively. "transaction" allows 1024 characters and "File"
    // allows 255, with '/' and '.' allowed and '/' also allowed as the first character. Any other
    // type allows 64. Each count is one leading character plus the {0,n-1} repeat, so "a1_b"
    // passes and "1abc" fails.
    int maxCharsAllowed = 64;
    if(strNameType.equalsIgnoreCase("transaction"))
    {
      p = Pattern.compile("^[a-zA-Z][a-zA-Z0-9_]{0,1023}$");
      maxCharsAllowed = 1024;
    }
    else if(strNameType.equalsIgnoreCase("File"))
    {
      p = Pattern.compile("^[a-zA-Z/][a-zA-Z0-9_/.]{0,254}$");
      maxCharsAllowed = 255;
    }
    else
      p = Pattern.compile("^[a-zA-Z][a-zA-Z0-9_]{0,63}$");
    
    Matcher m = p.matcher(strName);
    if(m.matches() == false)
    {
      // Used only to capitalise the type in the message, so "file" shows as "File name is of
      // maximum 255 characters".
      String strNameTypeCap = strNameType.substring(0, 1).toUpperCase() + strNameType.substring(1, strNameType.length());
      // Both dialogs show the same text. The first overload of CustomOptionPane.showMessageDialog
      // is also given the text field.
      if(textField != null)
        CustomOptionPane.showMessageDialog(null, "Please enter valid " + strNameType + " name.\r\n" + strNameTypeCap + " name is of maximum " + maxCharsAllowed + " characters.\r\nFirst character must be Alpha.\r\nOther characters are Alpha, Numeric or Underscore", "ERROR", JOptionPane.YES_OPTION, textField);
      else
        CustomOptionPane.showMessageDialog(null, "Please enter valid " + strNameType + " name.\r\n" + strNameTypeCap + " name is of maximum " + maxCharsAllowed + " characters.\r\nFirst character must be Alpha.\r\nOther characters are Alpha, Numeric or Underscore", "ERROR", JOptionPane.YES_OPTION);
      return false;
    }
    return true;
  }
  
  @SuppressWarnings("unused")
  public static boolean isValidZipFileOfScript(String selectedFile) 
  {   
    ZipEntry entry = null;
    ZipInputStream in_zip =null;   
    int cntFound = 0;
    try
    {  
      // Opening the stream throws for a file that cannot be read, and the catch below turns that
      // into false.
      in_zip = new ZipInputStream(new BufferedInputStream(new FileInputStream(selectedFile))); 
      File f = new File(selectedFile);
      if(!f.exists())
        return false;
      // Reading stops once four known entries have been counted, so the result is true exactly
      // when the archive holds at least four of them. Entries from any group add up: script.c,
      // script.h, runlogic.c and registrations.spec together pass.
      while( cntFound  != 4 && (entry =in_zip.getNextEntry()) != null)
      {
        String fName = entry.getName().trim();
        // A leading slash is added so that names stored with or without one compare the same way.
        if(fName.startsWith("/") == false)
          fName = "/" + fName;
          
        if(fName.equals("/script.c")||fName.equals("/script.h")||fName.equals("/script.detail")||fName.equals("/script.capture"))
          cntFound++;
          
        else if(fName.equals("/init_script.c") || fName.equals("/exit_script.c")|| fName.equals("/runlogic.c") || fName.startsWith("/runlogic/") || fName.equals("/registrations.spec"))
          cntFound++;
          
        else if(fName.equals("/init_script.java") || fName.equals("/exit_script.java")|| fName.equals("/runlogic.java") || fName.startsWith("/runlogic/") || fName.equals("/registrations.spec"))
          cntFound++;
      }      
      in_zip.close();  
      
      if(cntFound != 4)
        return false; 
    } catch(Exception e) {
      return false;
    }
    return true;
  }
  
  private static int getFileType(String fileName) 
  {   
    // Matches the whole name, ignoring case, against reserved script file names and returns codes
    // 1 to 6, or -1 for any other name. isValidFileNameForParameter rejects only codes 1 to 4.
    if(fileName.equalsIgnoreCase("script.c"))
      return 1;
      
    else if(fileName.equalsIgnoreCase("script.capture"))
      return 2;
      
    else if(fileName.equalsIgnoreCase("script.detail"))
      return 3;
      
    else if(fileName.equalsIgnoreCase("script.h"))
      return 4;
      
    else if(fileName.equalsIgnoreCase(".runlogic.c"))
      return 5;

    else if(fileName.equalsIgnoreCase("script.lib"))
      return 6;
      
    return -1;
  }
    
  public static String getTwoDigitFmt(int twoDigitFmt)
  {
    String fmtInTwoDigit = "";
    // Zero-pads by value: 7 gives "07" and 12 gives "12".
    if(twoDigitFmt >= 10)
      fmtInTwoDigit = twoDigitFmt + "";
    else
      fmtInTwoDigit = "0" + twoDigitFmt;
    return fmtInTwoDigit;  
  }
  
  public static String getTwoDigitFmt(String twoDigitFmt)
  {
    String fmtInTwoDigit = "";
    // Pads by length instead: "7" gives "07", "123" stays "123" and "" gives "0".
    if(twoDigitFmt.length() >= 2)
      fmtInTwoDigit = twoDigitFmt + "";
    else
      fmtInTwoDigit = "0" + twoDigitFmt;
    return fmtInTwoDigit;   
  }
  
  public static boolean isValidFileNameForParameter(String fileName)
  {
    // Defaults to not allowing a nested relative path such as "dir/data.csv".
    return  isValidFileNameForParameter(fileName, false);
  }
  
  public static boolean isValidFileNameForParameter(String fileName, boolean isNestedPathAllowed)
  {
    Pattern p;
    Matcher m;
    // The checks run in order and each failure shows its own dialog. JOptionPane.YES_OPTION is
    // passed where a message type belongs, and its value 0 is the same as ERROR_MESSAGE, so these
    // dialogs show the error icon.
    if(fileName.equals(""))
    {   
      JOptionPane.showMessageDialog(null, "Enter File name.", "ERROR", JOptionPane.YES_OPTION);
      return false;
    }
    
    int fileType = getFileType(fileName);

    // script.c, script.h, script.capture and script.detail are reserved
    if(fileType == 1 || fileType == 4 || fileType == 2 || fileType == 3) 
    {
      JOptionPane.showMessageDialog(null, "This file name is reserved, use another file name.", "ERROR", JOptionPane.YES_OPTION);
      return false;
    }
    
    // Accepts one or more segments, each with optional slashes before it and after it, where each
    // segment starts with a letter or a dot. "data.csv" and "dir/data.csv" match, and "1data" does
    // not.
    p = Pattern.compile("^([/]*[a-zA-Z.]+[a-zA-Z0-9_.-]*[/]*)*$");
    m = p.matcher(fileName);
    
    if(m.matches() == false)
    {   
      JOptionPane.showMessageDialog(null, "Please enter valid file name.\r\nFirst character must be Alpha.\r\nOther characters are Alpha, Numeric or Underscore", "ERROR", JOptionPane.YES_OPTION);
      return false;
    }
    
    // A relative name with a slash passes only when nested paths are allowed, so "dir/data.csv"
    // fails here by default. "/dir/data.csv" passes either way.
    if(fileName.startsWith("/") == false  && (isNestedPathAllowed == false && fileName.indexOf("/") != -1))
    {   
      JOptionPane.showMessageDialog(null, "Please enter valid file name.\r\nFirst character must be Alpha.\r\nOther characters are Alpha, Numeric or Underscore", "ERROR", JOptionPane.YES_OPTION);
      return false;
    }
    return true;
  }

  /**
    * This function checks the Output Vector for an error and shows the error in a dialog.
    * @param vecOutput  Output Vector.
    */
  public static boolean chkErrorAndShowAlert(Vector vecOutput, StringBuffer sbOutRes) 
  {
    // A null vector means the server call itself failed, so the message the call wrote into
    // sbOutRes is shown instead.
    if(vecOutput == null)
    {
      JOptionPane.showMessageDialog(null, sbOutRes.toString(), "Error", JOptionPane.YES_OPTION);
      return false;
    }
    else if(vecOutput.size() > 0 && ((String)vecOutput.lastElement()).startsWith("ERROR"))
    {
      JOptionPane pane;
      JDialog dialog;
      JScrollPane scroll;
      Scenario scenario = new Scenario();
      StringBuffer outXML = new StringBuffer();
      // Output counts as an error when its last line starts with "ERROR". The whole vector is
      // formatted by Scenario for display, and an empty vector counts as success.
      StringBuffer sbOutVec = scenario.getFormattedTestRunMsg(vecOutput, "script");

      /**  start  show JOptionPane in error section  */      
      pane = new JOptionPane();
      // The default message and buttons are removed and replaced by a read-only scroll pane.
      // createDialog returns a modal dialog, so setVisible below blocks until the user closes it.
      pane.removeAll();
      dialog = pane.createDialog(null, ScriptMain.controllerSpecificInformation +"Error");
      pane.setLayout(new BorderLayout());
      dialog.setResizable(true);
      ScriptUtils.calculateLocation(dialog, 650, 300);//Seeting the location and size of dialog
      JTextArea text = new JTextArea();
      text.setEditable(false);
      text.setText(sbOutVec.toString()); 
      scroll = new JScrollPane(text);
      pane.add(scroll) ;
      dialog.setVisible(true); 
      /**  END  show JOptionPane in error section  */
      return false;
    }
    return true;
  }
  
  /**
    * This function checks the Output Vector for an error and copies the error lines into sbOutRes.
    * @param vecOutput  Output Vector.
    */
  public static boolean checkAndReturnError(Vector vecOutput, StringBuffer sbOutRes) 
  {
    // A version with no dialog. A null vector returns false and leaves sbOutRes unchanged.
    if(vecOutput == null)
      return false;
    if(vecOutput.size() > 0 && ((String)vecOutput.lastElement()).startsWith("ERROR"))
    {
      // The buffer is cleared and then filled with every line except the final ERROR line, each
      // followed by a newline. For example, ["a", "b", "ERROR x"] leaves "a\nb\n" and returns
      // false.
      sbOutRes.setLength(0);
      for(int i = 0; i < vecOutput.size() - 1; i++)
        sbOutRes.append(vecOutput.elementAt(i).toString() + "\n");
      return false;
    }
    return true;
  }
  
  /** Function to find page names of a script
    * @return Vector Output, or null on error
    */
  public Vector getPageNames(String project, String subProject, String scriptName, String userName)
  {
    // Runs nsu_get_page on the server for project/subProject/scriptName. It returns the output
    // lines, or null after showing the server error in a dialog or after logging an exception.
    scriptLog.debugLog(className, "getPageNames", "", "", "Method called. script =  " + project + "/" + subProject + "/" + scriptName + ", user = " + userName);
    try{
      String command = "nsu_get_page";
      ServletReport servletReport = new ServletReport();
      String cmdArgs = "-s " + project + "/" + subProject + "/" + scriptName;

      StringBuffer sb = new StringBuffer();
      Vector vEleScnPath = servletReport.runCmd(ScriptMain.urlCodeBase, "../NetstormServlet", command, cmdArgs, "", 0, userName, "root", sb);
  
      boolean status = chkErrorAndShowAlert(vEleScnPath, sb);
      if(status)
        return vEleScnPath;
  
      return null;
    } catch(Exception e) {
      scriptLog.stackTraceLog(className, "getPageNames", "", "", "Exception in getting page(s) for - " + project + "/" + subProject + "/" + scriptName, e);
    }
    return null;
  }

  public static int getIntValueFromSpinner(JSpinner spinner)
  {
    int value = -1;
    // Handles spinner models that hold Long or Integer. A Long is narrowed with intValue, so
    // values outside the int range wrap, and any other value type throws ClassCastException.
    if(spinner.getValue() instanceof Long)
      value = ((Long)spinner.getValue()).intValue();
    else
      value = (Integer)spinner.getValue();
    return value;    
  }
  
  //Get same value in new resolution
  public static int getWidth(int originalWid)
  {
    // Scales a width laid out for a 1366-pixel-wide screen to the current screen and truncates the
    // result: 683 becomes 960 on a 1920-pixel screen.
    int wid = (int)(((float)originalWid/1366)*Toolkit.getDefaultToolkit().getScreenSize().width);
    return wid;
  }
  
  //Get same value in new resolution
  public static int getHeight(int originalHigh)
  {
    // Same scaling for height against 768 pixels: 384 becomes 540 on a 1080-pixel screen.
    int high = (int)(((float)originalHigh/768)*Toolkit.getDefaultToolkit().getScreenSize().height);  
    return high;
  }
  
  /* Reads the file at filePath from the server and appends its content to sbFileData.
   */
  public boolean getDataFormFile(String fileName, String monitorPrefix, String filePath, StringBuffer sbFileData, ProgressBar progressBar, String labelMsg)
  {
    // The server read happens before the try block, so it is not covered by the false return
    // below. The result depends only on the progress-bar updates and the append.
    scriptLog.debugLog(className, "getDataFormFile", "", "", "Method called. fileName = " + fileName + "pathForFile = " + filePath);
    ServletReport servletReport = new ServletReport();
    StringBuffer sbResponse = new StringBuffer();
    sbResponse = servletReport.readFile(ScriptMain.urlCodeBase, "../NetstormServlet", filePath, sbResponse);
    try
    {
      //Show progress bar unless it is turned off by the label message
      if(!labelMsg.equals("NoProgressBar"))
      {
        if(!labelMsg.equals(""))
          progressBar.setLabelMsg("Loading " + labelMsg);
        else
          progressBar.setLabelMsg("Fetching file - " + monitorPrefix + "/" + fileName);
          
        progressBar.setVisible(true);
      }
      sbFileData.append(sbResponse.toString());
      return true;
    }
    catch(Exception e)
    {
      scriptLog.stackTraceLog(className, "getDataFormFile", "", "", "Exception in reading the file. fileName = " + fileName, e);
      return false;
    }
  }
  
  // Checking the node is present in tree or not.
  public static boolean isNodeAvailableInTree(ScriptNode root, ScriptNode addNode)
  {
    try
    {
      // Compares only the root's direct children, by the toString of their user objects, so a
      // match deeper in the tree is not found.
      int totalParent = root.getChildCount();
      boolean isExist = false;
      for(int i=0; i<totalParent; i++)
      {
        ScriptNode tempRoot = (ScriptNode)root.getChildAt(i);

        if (tempRoot.getUserObject().toString().equals(addNode.getUserObject().toString()))
        {
          isExist = true;
          break;
        }
      }
      return isExist;
    }
    catch(Exception e)
    { 
      scriptLog.stackTraceLog(className, "getDataFormFile", "", "", "Exception in checking node availability", e);
    }
    return false;
  } 
  
  /* It will return data of all type of parameter respect to a page */
  public static Object[][] getArrayForAllParamType(ArrayList arrParam, HashMap paramTypeNameMap)
  {
    String param = "";
    try {
      // Each row holds Boolean false, then the name, then a display type, then the rest of the
      // declaration. When parsing throws, the stack trace is printed and an empty 0x4 array is
      // returned, so the whole table is lost and not just one row.
      Object data[][] = new Object[arrParam.size()][4];
      for (int i = 0; i < arrParam.size(); i++) {
        param = arrParam.get(i).toString();
        data[i][0] = new Boolean(false);
        if (param.startsWith("nsl_static_var")
            || param.startsWith("nsl_index_file_var")) {
          // The name runs from "(" to two characters before the first space, which drops the comma
          // there. For nsl_static_var(fname,lname, FILE=data.txt) the name becomes "fname, lname",
          // the type key "static" and column 3 "FILE=data.txt".
          String name = param.substring(param.indexOf("(") + 1, param.indexOf(" ") - 1);
          if (param.startsWith("nsl_static_var")) {
            String att[] = name.split(",");
            name = att[0];
            for (int j = 1; j < att.length; j++)
              name = name + ", " + att[j];
          }
          data[i][1] = name;
          // The map key is the word between the first and second underscores, so
          // nsl_index_file_var looks up "index".
          String type = param.substring(param.indexOf("_") + 1, param.indexOf("("));// just
                                  // type
          data[i][2] = paramTypeNameMap.get(type.substring(0, type.indexOf("_")));
          data[i][3] = param.substring(param.indexOf(" ") + 1, param.indexOf(")"));
        } else if (param.startsWith("nsl_search_var")) {
          // For nsl_search_var(price, PAGE=p1, LB=x) the name is "price" and column 3 is "PAGE=p1,
          // LB=x", taken from the first space to the first ")".
          data[i][1] = param.substring(param.indexOf("(") + 1, param.indexOf(","));
          data[i][2] = "Search";
          data[i][3] = param.substring(param.indexOf(" ") + 1, param.indexOf(")"));
        } else if (param.startsWith("nsl_xml_var")) {// Xml variable
          data[i][1] = param.substring(param.indexOf("(") + 1, param.indexOf(","));
          data[i][2] = "XML";
          data[i][3] = param.substring(param.indexOf(" ") + 1, param.indexOf(")"));
        } else if (param.startsWith("nsl_decl_var")) {
          // Splitting on a comma or ")" handles both nsl_decl_var(count) and a form with more
          // arguments, giving "count" in each case.
          data[i][1] = param.substring(param.indexOf("(") + 1).split("[,)]")[0];
          data[i][2] = "Declare";
          data[i][3] = "-";
        } else if (param.startsWith("nsl_date_var")) {
          data[i][1] = param.substring(param.indexOf("(") + 1, param.indexOf(","));
          data[i][2] = "Date Time";
          data[i][3] = param.substring(param.indexOf(" ") + 1, param.indexOf(")"));
        } else if (param.startsWith("nsl_decl_array")) {
          String name = param.substring(param.indexOf("(") + 1, param.indexOf(","));
          data[i][1] = name;
          data[i][2] = "Declare Array";
          // Column 3 is everything after the first comma, leading space included, so
          // nsl_decl_array(arr, Size=5) gives " Size=5".
          data[i][3] = param.substring(param.indexOf(",") + 1, param.indexOf(")"));
        } else if (param.startsWith("nsl_unique_number_var")) {
          data[i][1] = param.substring(param.indexOf("(") + 1, param.indexOf(","));
          data[i][2] = "Unique Number";
          data[i][3] = param.substring(param.indexOf(" ") + 1, param.indexOf(")"));
        } else if (param.startsWith("nsl_json_var")) {
          String name = param.substring(param.indexOf("(") + 1, param.indexOf(","));
          data[i][1] = name;
          data[i][2] = "Json";
          data[i][3] = param.substring(param.indexOf(",") + 1, param.indexOf(")"));
        } else if (param.startsWith("nsl_unique_range_var")) {
          String name = param.substring(param.indexOf("(") + 1, param.indexOf(","));
          data[i][1] = name;
          data[i][2] = "Unique Range";
          data[i][3] = param.substring(param.indexOf(",") + 1, param.indexOf(")"));
        } else if (param.startsWith("nsl_sql_var")) {// Sql
                              // Variable
          String arrTemp[] =
            param.substring(param.indexOf("(") + 1, param.indexOf(" ") - 1).split(",");
          String name = arrTemp[0];
          for (int k = 1; k < arrTemp.length; k++)
            name = name + ", " + arrTemp[k];
          data[i][1] = name;
          String type = param.substring(param.indexOf("_") + 1, param.indexOf("("));// just
                                  // type
          data[i][2] = paramTypeNameMap.get(type.substring(0, type.indexOf("_")));
          data[i][3] = param.substring(param.indexOf(" ") + 1, param.indexOf(")"));

        } else if (param.startsWith("nsl_random_string_var")
          || param.startsWith("nsl_random_number_var")) {
          data[i][1] = param.substring(param.indexOf("(") + 1, param.indexOf(","));
          String type = param.substring(param.indexOf("_") + 1, param.indexOf("("));// just
                                  // type
          String typeName = type.substring(0, type.lastIndexOf("_"));
          typeName = typeName.replace("_", " ");
          data[i][2] = paramTypeNameMap.get(typeName);
          data[i][3] = param.substring(param.indexOf(",") + 1, param.indexOf(")"));
        } else if (!param.startsWith("nsl_web_find")
          && !param.startsWith("")) {
          data[i][1] = param.substring(param.indexOf("(") + 1, param.indexOf(","));
          String type = param.substring(param.indexOf("_") + 1, param.indexOf("("));// just
                                  // type
          data[i][2] = paramTypeNameMap.get(type.substring(0, type.indexOf("_")));
          data[i][3] = param.substring(param.indexOf(",") + 1, param.indexOf(")"));
        }
      }
      return data;
    } catch (Exception e) {
      e.printStackTrace();
      return new Object[0][4];
    }
  }  
  
 public static ScriptNode createNode(String full) 
  {
    // Each path segment becomes a node and is added as the child of the one before it, giving a
    // single chain. "P/S/a.c" gives P, then S, then a.c, and the root P is returned. A leading
    // slash makes the root a node named "".
    String[] all = full.split("/");
    ScriptNode root = null;
    ScriptNode prev = null;
    for(int i=0;i<all.length;i++) 
    {
      String d = all[i];
      ScriptNode current = new ScriptNode(d);
      if(i == 0)
        root = current;
      // The last segment counts as the file and gets type -1 with read, write and delete rights.
      // All earlier segments get type 0. A single segment is both the root and the file.
      if(i == all.length-1) 
      {
        // last element is the file
        current.setType(-1);
        current.setCanWrite(true);
        current.setCanDelete(true);
        current.setCanRead(true);
      }else {
        current.setType(0);
      }
      if(prev != null) {
        prev.add(current);
      }
      prev = current;
    }
    return root;
  } 

  /*
   * This function is used to get whether script is of C Type or LEGACY
   */
  public String getScriptType(Vector argument) 
  {

    StringBuffer responseFileData = new StringBuffer();
    String scriptType = "";
    // argument must hold the user at index 2, the valid user at index 3 and the script name at
    // index 4.
    String scriptName = argument.get(4).toString();
    String scUser = argument.get(2).toString();
    String scValidUser = argument.get(3).toString();

    StringBuffer sbResponse = new StringBuffer();
    ServletReport servletReport = new ServletReport();

    String file = "/webapps/scripts/"+scUser+"/"+scValidUser+"/"+scriptName + "/" 
    + ".script.type";

    String scriptDir = "/webapps/scripts/"+scUser+"/"+scValidUser+"/"+scriptName;

    // Three outcomes: "LEGACY" when .script.type is missing, "C" when it contains SCRIPT_TYPE=C,
    // and "" when it exists without that marker.
    if(servletReport.isFileAvailOnServer(ScriptMain.urlCodeBase, "../NetstormServlet", file, false , sbResponse)) {

      sbResponse = servletReport.readFile(ScriptMain.urlCodeBase, "../NetstormServlet", file, sbResponse);
      if(sbResponse.toString().contains("SCRIPT_TYPE=C")) {
        scriptType = "C";
      }
    } else {
      scriptType = "LEGACY";
    }

    return scriptType;
  }
  
  
  public String getFlowList(String scriptName, String projectName, String UserName) 
  {

    String listOfFlows = "";
    StringBuffer responseData = new StringBuffer();
    ServletReport servletReport = new ServletReport();
    
    String cSCriptDirOnSvr = "/webapps/scripts/"+UserName+"/"+projectName+"/"+scriptName + "/";
    // Lists the .c files in the script directory on the server. Init, exit, runlogic and user_test
    // files are dropped, as are names starting with '.'. The rest are joined by commas without
    // their extension, so [init_script.c, a.c, b.c, .x.c] gives "a,b".
    String listC[] = servletReport.getSpecificFileList(ScriptMain.urlCodeBase, "../NetstormServlet", cSCriptDirOnSvr, ".c", responseData);

    for(int i=0;i<listC.length;i++) 
    {
      String s = listC[i];
      if(s.equals("init_script.c") || s.equals("exit_script.c")) continue;
      else if(s.startsWith(".")) continue;
      else if(s.equals("runlogic.c")) continue;
      else if(s.equals("user_test_exit.c")) continue;
      else if(s.equals("user_test_init.c")) continue;
      else 
      {
        String t[] = s.split("\\.c");//removing extension
        if(listOfFlows.equals(""))
          listOfFlows = t[0];
        else 
          listOfFlows += ","+t[0];
        }
      }
    
    return listOfFlows;
  }
  
  public boolean isValidFileName(String fileName, String nameType, Component textField)
  {
    scriptLog.debugLog(className, "isValidFileName", "", "", "Method called. filename = " + fileName);
    try{
      Pattern p;
      String nameTypeCap = nameType.substring(0, 1).toUpperCase() + nameType.substring(1, nameType.length());      
      String validOneWiseAlert = "Please enter valid " + nameType + "  name.\r\n" + nameTypeCap + " name is of maximum 64 characters.\r\nInvalid character are - %,\\,/,:,?,\",<,>,|,',^,#,;,$,&,*,!,(,)";
      // The checks run in order: a lone ".", a length over 64, an invalid character between valid
      // ones, and then an invalid first or last character. An empty name throws at charAt(0),
      // which leads to the generic error dialog after the catch.
      if(fileName.equals("."))      
      {
        validOneWiseAlert = "Please enter valid " + nameType + "  name, only '.' not allowed.\r\n" + nameTypeCap + " name is of maximum 64 characters.\r\nInvalid character are - %,\\,/,:,?,\",<,>,|,',^,#,;,$,&,*,!";
        CustomOptionPane.showMessageDialog(null, validOneWiseAlert, "ERROR", JOptionPane.YES_OPTION, textField);
        return false;
      }
  
      if(fileName.length()>64)
      {
        CustomOptionPane.showMessageDialog(null, validOneWiseAlert, "ERROR", JOptionPane.YES_OPTION, textField);
        return false;
      }
      
      // The tokenizer splits only around invalid characters that have valid text on both sides, so
      // more than one token means one sits inside the name: "a:b" gives two tokens and is
      // rejected.
      StringTokenizer stt = new StringTokenizer(fileName,"!~`%/\\:?\"<>|'^#;\\$&*()");
      if(stt.countTokens()>1)
      {
        CustomOptionPane.showMessageDialog(null, validOneWiseAlert, "ERROR", JOptionPane.YES_OPTION, textField);
        return false;
      }

      // A leading or trailing invalid character does not add a token, so ":ab" gets past the
      // tokenizer. This check on the first and last character catches it.
      p = Pattern.compile("^[!~`%/\\:\\?\"<>\\|'\\^#;\\$&\\*\\(\\)]*$");
      Matcher m = p.matcher(fileName.charAt(0)+"");
      
      if(m.matches() == true)
      {   
        CustomOptionPane.showMessageDialog(null, validOneWiseAlert, "ERROR", JOptionPane.YES_OPTION, textField);
        return false;
      }
   
      m = p.matcher(fileName.charAt(fileName.length()-1)+"");
      if(m.matches() == true)
      {   
        CustomOptionPane.showMessageDialog(null, validOneWiseAlert, "ERROR", JOptionPane.YES_OPTION, textField);
        return false;
      }
      
      return true;
    }
    catch(Exception e)
    {
      scriptLog.stackTraceLog(className, "isValidFileName", "", "", "Exception in validaing new file name", e);
    }
    
    JOptionPane.showMessageDialog(null, "Error in validating file name.", "ERROR", JOptionPane.YES_OPTION);
    return false;
  } 

  public ScriptFlowData getScriptFlowDataFromServer(String fileType, String userName, String validUser, String scriptName)
  {
    scriptLog.debugLog(className, "getScriptFlowDataFromServer", "", "", "Method called. scriptNameWithPath = " + userName + "/" + validUser + "/" + scriptName);
 
    scriptMain = new ScriptMain();
    ScriptFlowData scriptFlowData = null;
    ServletReport srCmd = new ServletReport(); 
    
    StringBuffer sbError = new StringBuffer();
    
    // The server path depends on "openFor". For a value ending in "_DIFF", the last segment of
    // fileType is the base. For a value starting with "TR", the base is the openFor value itself.
    // Otherwise the user, valid user and script are passed separately. With openFor "TR1", mode
    // "1", user u, valid user v and script s, the path is "TR1/scripts/u/v/scripts/s".
    if (scriptConfig.getValue("openFor").endsWith("_DIFF"))
    {
      String filePathDiff[] = fileType.split("/");
      scriptFlowData = srCmd.getScriptFlowUtils(ScriptMain.urlCodeBase, "../NetstormServlet", fileType, filePathDiff[filePathDiff.length-1] + "/scripts/" + userName + "/" + validUser + "/scripts/" + scriptName, true, sbError);
    }
    else if (scriptConfig.getValue("openFor").startsWith("TR"))
    {
      if (scriptConfig.getValue("isTestRunInProjSubProjMode").equals("1")) 
      {
        scriptFlowData = srCmd.getScriptFlowUtils(ScriptMain.urlCodeBase, "../NetstormServlet", fileType, scriptConfig.getValue("openFor") + "/scripts/" + userName + "/" + validUser + "/scripts/" + scriptName, true, sbError);
      }
      else 
        scriptFlowData = srCmd.getScriptFlowUtils(ScriptMain.urlCodeBase, "../NetstormServlet", fileType, scriptConfig.getValue("openFor") + "/scripts/" + scriptName, true, sbError);
    }
    else    
      scriptFlowData = srCmd.getScriptFlowUtils(ScriptMain.urlCodeBase, "../NetstormServlet", fileType, userName, validUser, scriptName, "", "", "", sbError, false);
    	
    // Returned as the server gave it. Anything written to sbError is not checked here.
    return scriptFlowData; 
  }

  
  public void executePageDumpPostProc(String wsPath, String userName, String validUser, String scriptName, String page, String profileName)
  {
   scriptLog.debugLog(className, "executePageDumpPostProc", "", "", "Method called. script =  " + userName + "/" + validUser + "/" + scriptName + ", user = " + profileName);
    
   // Times the post-processing run and logs only the duration. The output vector is dropped.
   long curTime = System.currentTimeMillis();
   getPageDumpPostProc(wsPath, userName, validUser, scriptName, page, profileName);
   long postProcTime = System.currentTimeMillis() - curTime;
   scriptLog.debugLog(className, "executePageDumpPostProc", "", "", "total time taken to execute - " + postProcTime + " ms");
  }

  public Vector getPageDumpPostProc(String wsPath, String userName, String validUser, String scriptName, String profileName)
  {
    // An empty page makes the command cover the whole script, with no -f option.
    return getPageDumpPostProc(wsPath, userName, validUser, scriptName, "", profileName);
  }
  
  public Vector getPageDumpPostProc(String wsPath, String userName, String validUser, String scriptName, String page, String profileName)
  {
    scriptLog.debugLog(className, "getPageDumpPostProc", "", "", "Method called. script =  " + userName + "/" + validUser + "/" + scriptName + ", user = " + profileName);
    
    try{
      String command = "nsu_page_dump_post_proc";
      ServletReport servletReport = new ServletReport();
      String sPageOpt = "";
      String cmdArgs = "";
      // Builds "-s wsPath/user/validUser/script", with " -f page" added when one page is named. It
      // returns the output lines, or null after an error dialog or a logged exception.
      if(page.equals(""))
        cmdArgs = "-s " + wsPath + "/" + userName + "/" + validUser + "/" + scriptName;
      else
        cmdArgs = "-s " + wsPath + "/" + userName + "/" + validUser + "/" + scriptName + " -f " + page;

      StringBuffer sb = new StringBuffer();
      Vector vEleScnPath = servletReport.runCmd(ScriptMain.urlCodeBase, "../NetstormServlet", command, cmdArgs, "", 0, profileName, null, sb);
  
      boolean status = chkErrorAndShowAlert(vEleScnPath, sb);
      if(status)
        return vEleScnPath;
    }
    catch(Exception e) {
      scriptLog.stackTraceLog(className, "getPageDumpPostProc", "", "", "Exception in executing nsi_page_dump_post_proc for - " + userName + "/" + validUser + "/" + scriptName, e);
    }
        
    return null;
  }
  
  //Function to check validity of mail ID.
  public boolean isValidEmail(String strAddress, boolean allowMultiple, String separator)  
  {
     scriptLog.debugLog(className, "isValidEmail", "", "", "Method called. mailAddress = " + strAddress + ", forMultiple = " + allowMultiple);

     boolean stateOfValidation = false;
     int i = 0;
     Pattern p = Pattern.compile("^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
     
	 if(allowMultiple)
	 {
		stateOfValidation = true;
		// The separator is a regular expression for String.split, so "." or "|" must be escaped.
		// The first bad address returns false at once, and an empty string fails because it splits
		// into one empty entry.
		String strAddressArr [] = strAddress.split(separator);
		for(i = 0; i < strAddressArr.length; i++)
		{
		  scriptLog.debugLog(className, "isValidEmail", "", "", "Validating mailAddress =  " + strAddressArr[i]);
		  boolean tempState = (p.matcher(strAddressArr[i].trim())).matches();
		  if(tempState == false)
		    return false;
		  stateOfValidation = stateOfValidation && tempState;
		}
	 }
	 else
	   stateOfValidation = (p.matcher(strAddress.trim())).matches();
	 
	 scriptLog.debugLog(className, "isValidEmail", "", "", "Method called. mailAddress validation flag =  " + stateOfValidation);
     return stateOfValidation;
  }  
  
  public boolean compileScript(ScriptMain scriptMain, String wsPath, String userName, String validUser, String scriptName, String profileName, ScriptData scriptData)
  {
    scriptLog.debugLog(className, "compileScript", "", "", "Method called. script =  " + userName + "/" + validUser + "/" + scriptName + ", userName = " + profileName);
    
    try{
      String command = "nsi_compile_script";
      ServletReport servletReport = new ServletReport();
      // The workspace path is mapped through the given ScriptMain before the -s path is built.
      wsPath = scriptMain.getWorkspaceWithProfilePath(wsPath);
      String cmdArgs = "-s " + wsPath + "/" + userName + "/" + validUser + "/" + scriptName + " -o compile";

      StringBuffer message = new StringBuffer();
      Vector vecOutput = servletReport.runCmd(ScriptMain.urlCodeBase, "../NetstormServlet", command, cmdArgs, "", 0, profileName, profileName, message);
        
      if(vecOutput == null)
      {
        scriptLog.debugLog(className, "compileScript", "", "", "Error in running command nsi_compile_script and Output vector is null");
        return false;
      }

      // An error is recognised when the last line starts with "ERROR" in any letter case. Both
      // outcomes write every output line to the text area, and only success returns true.
      if(vecOutput != null && vecOutput.size() > 0 && ((String)vecOutput.lastElement()).toUpperCase().startsWith("ERROR"))
      {
        String msg = "";
        for (int i = 0; i < vecOutput.size(); i++) 
        {
          // Each line is turned back into its ISO-8859-1 bytes and decoded as UTF-8. This recovers
          // text that was UTF-8 but was read as Latin-1, so the two characters "Ã©" become "é".
          byte[] bytes = vecOutput.get(i).toString().getBytes(StandardCharsets.ISO_8859_1);
          String latinOutput = new String(bytes, StandardCharsets.UTF_8);
          msg += latinOutput + "\n";
        }
        appendToTxtArea(msg, scriptData);
        return false;
      }
        
      String msg = "";
      for (int i = 0; i < vecOutput.size(); i++) 
      {
        byte[] bytes = vecOutput.get(i).toString().getBytes(StandardCharsets.ISO_8859_1);
        String latinOutput = new String(bytes, StandardCharsets.UTF_8);
        msg += latinOutput + "\n";
      }
      appendToTxtArea(msg, scriptData);
      return true;
    }
    catch(Exception e) {
      scriptLog.stackTraceLog(className, "getPageNames", "", "", "Exception in getting page(s) for - " + userName + "/" + validUser + "/" + scriptName, e);
      appendExceptionToTxtArea(e, scriptData);
    }
    
    return false;
  }

  public String getUniqueName(HashMap structure, String newName, int i)
 {
   scriptLog.debugLog(className, "getUniqueName", "", "", "Method Called");
   int j = i;
   // Tries newName_i for i from the given start up to 100 and returns the first one not in the
   // map, so with keys {f, f_1, f_2} and a start of 1 the result is "f_3". If every suffix is
   // taken, the loop ends with i at 101 and that name is returned without a lookup.
   if(structure.containsKey(newName))
   {
     for(; i<=100; i++)
     {
       if(structure.containsKey(newName+"_"+i)){
         continue;
       }
       else
       {
         scriptLog.debugLog(className, "getUniqueName", "", "", "Returning Unique name="+newName+"_"+i);
         return newName + "_" + i;
       }
     }
     scriptLog.debugLog(className, "getUniqueName", "", "", "Returning Unique name="+newName+"_"+i);
     return newName + "_" + i;
   }
   else
   {
     scriptLog.debugLog(className, "getUniqueName", "", "", "Returning Unique name="+newName);
     return newName;
   }  
 }
 
  public boolean getDataFormFile(String fileName, String monitorPrefix, String filePath, StringBuffer sbFileData, ProgressBar progressBar)
  {
     // An empty label selects the "Fetching file" progress message.
     return getDataFormFile(fileName, monitorPrefix, filePath, sbFileData, progressBar, "");
  }
  
  public static boolean isURL(String address) 
  {
    // A missing protocol is added as http. new URL rejects unknown protocols and bad ports but
    // never resolves the host. "example.com" passes; a local file path ("/tmp/a.wsdl") has no host
    // and is not a URL.
    if (address.trim().equals(""))
      return false;

    // Only the branch without a protocol checks for an empty host. An address starting with
    // "http", which includes https, passes as long as it parses.
    try 
    {
      //check that address is valid first
      if (address.startsWith("http"))
        new URL(address);
      else if (new URL("http://" + address).getHost().equals(""))
        return false;
    }
    catch (MalformedURLException ex) 
    {
      return false;
    }
    return true;
  }
  
  // Splits on commas that are outside double quotes
  public static String[] splitStringFunc(String data)
  {
    char []chArray = data.toCharArray();
    List<String> vector = new ArrayList<>();
    
    // flag is 1 inside double quotes and 0 outside. A quote right after a backslash does not
    // toggle it. Quotes are kept in the tokens, so a,"b,c",d gives [a, "b,c", d].
    int flag = 0;
    String str = "";
    
    for(int i=0; i< chArray.length; i++)
    {
      if(chArray[i] =='"') 
      {
        boolean isPrev = false;
        if(i>0)
          isPrev = isBackslash(chArray[i-1]);
        
        if(!isPrev)
        {
          if(flag==1) 
            flag--;
          else 
            flag++;
        }
      }
      
      if(chArray[i]==',' && flag==0) 
      {
        vector.add(str);//adds the token
        str = "";//reinitialise the token
      } 
      else
        str = str + chArray[i];
    }
    // Empty tokens between commas are kept, but an empty last token is not: "a,,b" gives [a, "",
    // b], "a," gives [a] and "" gives an empty array.
    if(!str.isEmpty())
      vector.add(str);//adds the last token
    String arr[] = new String[vector.size()];
    arr = vector.toArray(arr);

    return arr;
  }
  
  private static boolean isBackslash(char ch) 
  {
    if(ch=='\\')
      return true;
    else
      return false;
  }
  
  
  public static boolean openWebpage(URI uri) 
  {
    String  os  = System.getProperty("os.name").toLowerCase();
    
      try
      {
        // isDesktopSupported does not promise the BROWSE action. If browse throws, the catch logs
        // it and returns false.
        if (Desktop.isDesktopSupported())
        {
          Desktop.getDesktop().browse(uri);
          return true;
        }
        //desktop apis are not supported
        //let os handle it 
        Runtime runtime =  Runtime.getRuntime();
        // Without Desktop support, the URI is handed to "open" on macOS or "xdg-open" on Linux and
        // Unix. Any other OS gets false.
        if(os.contains("mac"))
        {
          runtime.exec("open "  + uri);
          return true;
        }
        else if(os.contains("nix")|| os.contains("nux"))
        {
          runtime.exec("xdg-open "  + uri);
          return true;
        } 
        else 
          return false;
      }
      catch(Exception e)
      {
        scriptLog.stackTraceLog(className, "openWebpage", "", "", "Exception - ", e);
        return false;
      }
  }

  public static String getPublicMetaKey(String loginURLStr) {
    try {
      String getProdVal = "ProductUI/productSummary/SummaryWebService/getProductName";
      // The fixed path is appended directly, so loginURLStr must end with "/".
      String finalURL = loginURLStr + getProdVal;
      URL url = new URL(finalURL);
  
      HttpURLConnection conn = getConnection(url);
      // A non-200 status becomes a RuntimeException, and the catch below logs it. A null
      // connection from getConnection also ends up there, as a NullPointerException, and both
      // cases return null.
      if (conn.getResponseCode() != 200)
        throw new RuntimeException("Failed : HTTP error code : " + conn.getResponseCode());
      
      // The body must be GZIP-compressed. Plain text fails in the GZIPInputStream constructor and
      // the method returns null. Only the first line is read.
      BufferedReader br = new BufferedReader(new InputStreamReader((new GZIPInputStream(conn.getInputStream()))));
  
      String output = br.readLine();
      return GetJSONValue(output, "publicMetaKey");
    } catch (MalformedURLException e) {
      scriptLog.stackTraceLog(className, "getPublicMetaKey", "", "", "Exception - ", e);
    } catch (ProtocolException e) {
      scriptLog.stackTraceLog(className, "getPublicMetaKey", "", "", "Exception - ", e);
    } catch (IOException ex) {
      if (ex instanceof UnknownHostException)
        scriptLog.stackTraceLog(className, "getPublicMetaKey", "", "", "Exception - ", ex);
      else if (ex instanceof ConnectException)          
        scriptLog.stackTraceLog(className, "getPublicMetaKey", "", "", "Exception - ", ex);
      else          
        scriptLog.stackTraceLog(className, "getPublicMetaKey", "", "", "Exception - ", ex);
    } catch(Exception e) {
      if (e instanceof RuntimeException)
        scriptLog.stackTraceLog(className, "getPublicMetaKey", "", "", "Exception ", e);
    }
  
    return null;
  }

  public static String GetJSONValue(String jsonStr, String key) {
    // Cuts from the key to the next comma, then strips the key prefix and the quotes. For
    // {"a":1,"publicMetaKey":"K1","x":2} this gives publicMetaKey":"K1", then K1", then K1. The
    // key must be followed by a comma somewhere, or substring throws, and a value containing a
    // comma is cut short.
    jsonStr = jsonStr.substring(jsonStr.indexOf(key), jsonStr.indexOf(",", jsonStr.indexOf(key)));
    jsonStr = jsonStr.replace(key + "\":\"", "");
    jsonStr = jsonStr.replace("\"", "");
    jsonStr = jsonStr.replace(",", "");
    return jsonStr;
  }

  public static HttpURLConnection getConnection(URL url) {
    HttpURLConnection conn;
    try {
      conn = (HttpURLConnection) url.openConnection();
      // Redirects are followed by hand below. This makes a redirect that changes protocol, such as
      // http to https, be followed, which HttpURLConnection does not do on its own.
      conn.setInstanceFollowRedirects(false);
      conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/62.0.3202.94 Safari/537.36");
      conn.addRequestProperty("Accept-Language", "en-US,en;q=0.8");
  
      conn.connect();
      int status = conn.getResponseCode();
      if (status != HttpURLConnection.HTTP_OK) {
        // For 301, 302 and 303, a Location that starts with "/" is resolved against the protocol
        // and host of the current URL, and the new URL is opened by a recursive call. The
        // connection returned has already connected and read its status. A null is returned after
        // an I/O error is logged.
        if (status == HttpURLConnection.HTTP_MOVED_TEMP
                || status == HttpURLConnection.HTTP_MOVED_PERM
                || status == HttpURLConnection.HTTP_SEE_OTHER) {
          // get redirect url from "location" header field
          String newUrl = conn.getHeaderField("Location");
          if (newUrl.startsWith("/"))
            newUrl = url.getProtocol() + "://" + url.getHost() + newUrl;
          // open the new connection again
          conn = getConnection(new URL(newUrl));
        }
      }
      return conn;
    }
    catch (IOException e) {
      if (e instanceof UnknownHostException)
        scriptLog.stackTraceLog(className, "getConnection", "", "", "Exception - ", e);
      else if (e instanceof ConnectException)
        scriptLog.stackTraceLog(className, "getConnection", "", "", "Exception - ", e);
      else
        scriptLog.stackTraceLog(className, "getConnection", "", "", "Exception - ", e);
    } catch (Exception e){
      scriptLog.stackTraceLog(className, "getConnection", "", "", "Exception - ", e);
    }
    return null;
  }

  public static void trustManager() {
    try {
      // Install a socket factory backed by the platform's default trust managers
      SSLContext sc = SSLContext.getInstance("SSL");
      sc.init(null, null, new SecureRandom());
      // Sets the process-wide default factory, so every later HttpsURLConnection uses this
      // context. Failures are only printed.
      HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /*
   * generate encrypted password using public meta key.
   */
  public static String getPassWordToken(String key, String Password) {
    try {
        AsymmetricEncryption obj = new AsymmetricEncryption();
        // public key
        byte[] byteKey = null;
        // The key must be Base64 text of an X.509 SubjectPublicKeyInfo for RSA. Any failure is
        // logged and gives null.
        byteKey = key.getBytes();
        X509EncodedKeySpec X509publicKey = new X509EncodedKeySpec(Base64.decode(byteKey));
  
        KeyFactory kf = KeyFactory.getInstance("RSA");
  
        Key publicKey = kf.generatePublic(X509publicKey);
        return obj.encryptText(Password, publicKey);
    } catch (NoSuchAlgorithmException e) {
      scriptLog.stackTraceLog(className, "getPassWordToken", "", "", "Exception - ", e);
    } catch (NoSuchPaddingException e) {
      scriptLog.stackTraceLog(className, "getPassWordToken", "", "", "Exception - ", e);
    } catch (Exception e) {
      scriptLog.stackTraceLog(className, "getPassWordToken", "", "", "Exception - ", e);
    }
  
    return null;
  }
  public static boolean isValidEscapeStr(String text){

    // A backslash followed by a double quote makes the text invalid. Any other backslash pair is
    // skipped as one unit, so \\" is valid because the quote belongs to no pair. A lone backslash
    // at the very end is accepted.
    for(int i=0; i<text.length(); i++){
      char ch = text.charAt(i);
      if(ch=='\\' && i<text.length()-1 && isNextCharEscapeSequence(text.charAt(i+1))==false){
        return false;
      }
      if(ch=='\\' && i<text.length()-1 && isNextCharEscapeSequence(text.charAt(i+1))==true){
        i++;
      }
    }

    return true;
  }
  private static boolean isNextCharEscapeSequence(char ch) {
    
    // Only a double quote returns false. The listed characters and every other character fall
    // through to true.
    switch (ch) {
      case '\\':
      case 'b':
      case 'f':
      case 'n':
      case 'r':
      case 't':
      case 'v':
          return true;
      case '"':
      return false;
      default:
      return true;    
    }   
  }  
}
