/*
 * ScriptFlowUtils: a ScriptFlowData as the controller answers it (ServletReport.getScriptFlowUtils),
 * plus the static helpers that write script text: the indentation of generated lines
 * (appendIndent), the header blocks of generated C and Java flow files, the initial text of
 * init_script, exit_script and NsFlow, the page name of an API call line, and the check that a
 * data file is not given the name of a script file.
 *
 * Indentation: one level is `indent` (4) spaces. appendIndent() is the first level (a statement
 * in a C flow function, a member of a Java flow class); appendIndent(n) is that level plus n
 * spaces, so appendIndent(4) is a statement inside the Java execute() method and
 * appendIndent(indent) the arguments of a C API call.
 */
package pac1.Bean;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JOptionPane;

public class ScriptFlowUtils extends ScriptFlowData
{
  /**
   * Passed as the class column of every log line written here.
   */
  private static String className = "ScriptFlowUtils";

  // Spaces of one indentation level.
  public static int indent = 4;

  // Java RMI recordings (javaObjRmiStr) whose flow class needs the RMI and JSON imports.
  private static final String JAVA_RMI_JAVA = "Java RMI(Java)";

  public ScriptFlowUtils()
  {
  }

  public static String appendIndent()
  {
    return appendIndent(0);
  }

  public static String appendIndent(int spaces)
  {
    StringBuilder str = new StringBuilder();
    // Loops indent + spaces times, so appendIndent(4) and appendIndent(indent) both give 8 spaces
    // while indent is 4, and appendIndent(-4) gives an empty string. Since indent is public and
    // mutable, setting it to 2 would make appendIndent(4) six spaces in every later generated line
    // in the JVM.
    for (int i = 0; i < indent + spaces; i++)
      str.append(' ');
    return str.toString();
  }

  /**
   * The comment block at the top of every generated file. isRecorded tells whether the file is
   * written by a recording (true) or created empty.
   */
  private static String getCommentBlock(String fileName, boolean isRecorded, String userName, String version, String details)
  {
    // Current time in the JVM's default zone at the moment the text is built, so two calls can
    // give different headers.
    String dateTime = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(new Date());
    StringBuilder str = new StringBuilder();
    str.append("/*-----------------------------------------------------------------------------\n");
    str.append("    Name: " + fileName + "\n");
    // isRecorded switches both labels: Recorded By and Date of recording for a recording, Created
    // By and Date of creation otherwise.
    str.append("    " + (isRecorded ? "Recorded By: " : "Created By: ") + userName + "\n");
    str.append("    " + (isRecorded ? "Date of recording: " : "Date of creation: ") + dateTime + "\n");
    // An empty details text leaves Flow details: with nothing after it, and a non-empty one gets a
    // space before it. A null details throws here, which is why the callers turn a null kind into
    // "".
    str.append("    Flow details:" + (details.equals("") ? "" : " " + details) + "\n");
    str.append("    Build details: " + version + "\n");
    str.append("    Modification History:\n");
    str.append("-----------------------------------------------------------------------------*/\n\n");
    return str.toString();
  }

  private static String getCIncludes()
  {
    // Standard C headers plus the engine's ns_string.h, then a blank line before the function the
    // caller writes.
    return "#include <stdio.h>\n#include <stdlib.h>\n#include <string.h>\n#include \"ns_string.h\"\n\n";
  }

  /**
   * Package and imports of a Java script file: the script name is the package, NSApi (and its
   * constants, e.g. NS_AUTO_STATUS) comes from the engine's API.
   */
  private static String getJavaImports(String scriptName, String javaObjRmiStr)
  {
    StringBuilder str = new StringBuilder();
    // The script name becomes the package, so for the generated file to compile it has to be a
    // valid Java package name.
    str.append("package " + scriptName + ";\n\n");
    // The constant's equals is called, so a null javaObjRmiStr simply means no RMI imports.
    if (JAVA_RMI_JAVA.equals(javaObjRmiStr))
    {
      // The RMI flow logs requests/responses as JSON and XML files (see the methods the recorder
      // writes into the class), through XStream and Jackson.
      str.append("import java.io.*;\n");
      str.append("import java.lang.reflect.*;\n");
      str.append("import java.rmi.*;\n");
      str.append("import java.rmi.server.*;\n");
      str.append("import com.fasterxml.jackson.annotation.JsonAutoDetect;\n");
      str.append("import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;\n");
      str.append("import com.fasterxml.jackson.annotation.PropertyAccessor;\n");
      str.append("import com.fasterxml.jackson.core.JsonParser;\n");
      str.append("import com.fasterxml.jackson.databind.ObjectMapper;\n");
      str.append("import com.fasterxml.jackson.databind.SerializationFeature;\n");
      str.append("import com.thoughtworks.xstream.*;\n");
    }
    // Always added, so every flow can call NSApi and use its static members unqualified.
    str.append("import pacJnvmApi.NSApi;\n");
    str.append("import static pacJnvmApi.NSApi.*;\n\n");
    return str.toString();
  }

  /**
   * Header of a generated C flow file; the caller writes "void <flow>()" after it.
   */
  public static String getHeaders(String flowName, boolean isRecorded, String userName, String version)
  {
    // An empty kind leaves the Flow details line blank.
    return getHeaders(flowName, isRecorded, userName, version, "");
  }

  /**
   * Same, for a recording of the given kind (javaObjRmiStr, "" for a web recording), which is
   * named in the comment block.
   */
  public static String getHeaders(String flowName, boolean isRecorded, String userName, String version, String javaObjRmiStr)
  {
    Log.debugLog(className, "getHeaders", "", "", "Method called. flowName = " + flowName + ", javaObjRmiStr = " + javaObjRmiStr);
    // A null kind becomes "", giving the same header as the four-argument form.
    return getCommentBlock(flowName, isRecorded, userName, version, (javaObjRmiStr == null) ? "" : javaObjRmiStr) + getCIncludes();
  }

  /**
   * Header of a generated Java flow file (package and imports); the caller writes
   * "public class <flow> implements NsFlow" after it.
   */
  public static String getHeadersForJavaType(String flowName, String scriptName, boolean isRecorded, String userName, String version, String javaObjRmiStr)
  {
    Log.debugLog(className, "getHeadersForJavaType", "", "", "Method called. flowName = " + flowName + ", scriptName = " + scriptName + ", javaObjRmiStr = " + javaObjRmiStr);
    // Here javaObjRmiStr reaches getJavaImports unchanged, where null matches no RMI kind.
    return getCommentBlock(flowName, isRecorded, userName, version, (javaObjRmiStr == null) ? "" : javaObjRmiStr) + getJavaImports(scriptName, javaObjRmiStr);
  }

  /**
   * Whole text of a new C script file ("init_script" or "exit_script"): header and an empty
   * function of that name.
   */
  public static String getDataForFile(String fileName, boolean isRecorded, String userName, String version)
  {
    Log.debugLog(className, "getDataForFile", "", "", "Method called. fileName = " + fileName);
    // The function takes the file's name, e.g. init_script gives void init_script() with an empty
    // body.
    return getCommentBlock(fileName, isRecorded, userName, version, "") + getCIncludes()
           + "void " + fileName + "()\n{\n}\n";
  }

  /**
   * Whole text of a new Java script file: "NsFlow" is the interface every flow class implements;
   * "init_script" and "exit_script" are classes implementing it with an execute() that returns 0.
   */
  public static String getDataForJavaTypeFile(String fileName, String scriptName, boolean isRecorded, String userName, String version)
  {
    Log.debugLog(className, "getDataForJavaTypeFile", "", "", "Method called. fileName = " + fileName + ", scriptName = " + scriptName);
    StringBuilder str = new StringBuilder();
    str.append(getCommentBlock(fileName, isRecorded, userName, version, ""));
    // Passes "" as the kind, so these files never get the RMI imports.
    str.append(getJavaImports(scriptName, ""));
    // The name alone decides the content: NsFlow gets the interface, and any other name a class
    // implementing it.
    if (fileName.equals("NsFlow"))
    {
      str.append("public interface NsFlow\n{\n");
      str.append(appendIndent() + "public int execute(NSApi nsApi) throws Exception;\n");
      str.append("}\n");
    }
    else
    {
      str.append("public class " + fileName + " implements NsFlow\n{\n");
      // With indent 4, the method's signature and braces sit at 4 spaces and its return statement
      // at 8.
      str.append(appendIndent() + "public int execute(NSApi nsApi)\n" + appendIndent() + "{\n");
      str.append(appendIndent(4) + "return 0;\n");
      str.append(appendIndent() + "}\n");
      str.append("}\n");
    }
    return str.toString();
  }

  /**
   * Page name of a script line calling apiName, e.g. "ns_web_url (\"index\"," or
   * "status = nsApi.ns_web_url(\"index\"," give "index". null when the line holds no call of
   * apiName with a page name.
   */
  public static String getPageNameFromRegix(String line, String apiName)
  {
    // Delegates to PageName, which compiles a fresh pattern on every call.
    return PageName.getPageNameFromRegix(line, apiName);
  }

  /**
   * Data (parameter) files must not take a script file's name: fileType is
   * ScriptLeftPane.getType(name), -1 for a name that is no script file. Tells the user and answers
   * false otherwise.
   */
  public static boolean validateFileName(int fileType)
  {
    Log.debugLog(className, "validateFileName", "", "", "Method called. fileType = " + fileType);
    // -1 passes with no message, since the name matches no script file.
    if (fileType == -1)
      return true;

    String msg;
    // Type 9 gets the message about the .c and .java extensions; every other value except -1 gets
    // the reserved-name message.
    if (fileType == 9)
      msg = ".c and .java file extensions are reserved for flow files, use another file extension.";
    else
      msg = "This file name is reserved for a script file, use another file name.";
    // Logged before the modal dialog blocks, so the entry is written whatever the user does next.
    Log.errorLog(className, "validateFileName", "", "", msg);
    // With a null parent the dialog is centred on the screen, and the call blocks until the user
    // closes it.
    JOptionPane.showMessageDialog(null, msg, "Error", JOptionPane.ERROR_MESSAGE);
    return false;
  }
}
