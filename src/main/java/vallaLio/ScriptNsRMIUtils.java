/*
 * Generates the Java source text of a helper class named NsRMIUtils by printing it, piece by
 * piece, to one shared PrintStream. createNsRMIUtilsFile drives the run: it emits the package line
 * and imports, then the class header with its fields, static initializer and constructor, then one
 * emitted method per generator call, and finally the closing brace. Every generator writes only
 * through NsRMIUtilsPs and logs through scriptLog, so both must be set before the first call. The
 * output is plain sequential text, so what the generated file contains depends entirely on the
 * order in which the generators run. projName, subProjName and scriptName are spliced into the
 * package name and into a file path inside the emitted code.
 */
package vallaLio;

import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;

import pac1.Bean.ScriptFlowUtils;

import syraBex.ScriptMain;

public class ScriptNsRMIUtils
{
  /**
   * Indent widths handed to ScriptFlowUtils.appendIndent, each one 4 more than the one before, so
   * that the emitted text nests: method bodies use level 1, the body of a try or while inside them
   * uses level 2, and so on down.
   */
  private int indentLevel1 = 4;
  private int indentLevel2 = 8;
  private int indentLevel3 = 12;
  private int indentLevel4 = 16;
  private int indentLevel5 = 20;
  private int indentLevel6 = 24;
  private int indentLevel7 = 28;
  
  /**
   * Passed as the first argument of every debugLog call, so each log entry carries this class's
   * tag.
   */
  private String className="ScriptNsRMIUtils";
  
  /**
   * The sink for all generated text. No method here flushes or closes it, so whoever supplies the
   * stream decides when it is finished.
   */
  private PrintStream NsRMIUtilsPs = null;
  /**
   * projName and subProjName are used only inside the emitted getSearchParamPageName path. For
   * example "p", "s" and script "sc" give ".../webapps/scripts/p/s/sc/registrations.spec".
   */
  private String projName = "";
  private String subProjName = "";
  /**
   * Used verbatim as the package name of the generated class and as the last directory of the
   * registrations.spec path, so it must be a valid Java package name.
   */
  private String scriptName = "";
  
  private ScriptMain scriptMain;
  /**
   * Every generator method calls debugLog on this field first, so it must be non-null before
   * createNsRMIUtilsFile runs.
   */
  private ScriptLog scriptLog;

  /**
   * Stores the references exactly as given and checks none of them. The generators assume the
   * stream and the logger are usable.
   */
  public ScriptNsRMIUtils (PrintStream NsRMIUtilsPs, String projName, String subProjName, String scriptName, ScriptMain scriptMain,ScriptLog scriptLog)
  {
    this.NsRMIUtilsPs = NsRMIUtilsPs;
    this.projName = projName;
    this.subProjName = subProjName;
    this.scriptName = scriptName;
    this.scriptMain = scriptMain;
    this.scriptLog = scriptLog;
  }
  
  /**
   * Sets only the output stream. The name fields keep their initial values, and scriptLog and
   * scriptMain are left unset.
   */
  public ScriptNsRMIUtils ()
  {
    try
    {
      String filePath = "C:\\Users\\demo\\Desktop\\ReadFileTextAndChangeValue.java";
      Object NsRMIUtilsFile = null;
      // FileOutputStream(String) truncates an existing file, so each run replaces any earlier
      // output at that path instead of appending to it.
      FileOutputStream fos = new FileOutputStream (filePath);
      NsRMIUtilsPs = new PrintStream (fos);
    }
    catch (FileNotFoundException e)
    {
      // The failure is only printed, and NsRMIUtilsPs stays null, so any later print call on it
      // throws.
      e.printStackTrace ();
    }
  }
  
  
  /**
   * The call order is the member order of the output file. appendImportString must run first
   * because it writes the package line, and appendLowerPart must run last because it closes the
   * class body. The emitted static block calls getSearchParamPageName, which is printed further
   * down, and that works because Java resolves members regardless of where they appear in the
   * class.
   */
  public void createNsRMIUtilsFile ()   
  {
    
    scriptLog.debugLog(className, "createNsRMIUtilsFile ", "", "", "Method called.");
    appendImportString ();
    appendUpperPart ();
    // Emits dumpResp, which calls dumpReqRespData, convertXmlToMixedJson and dumpObject. Those
    // methods are emitted by later calls in this sequence.
    appendDumpRespMethod();
    // Emits dumpReqRespData, which both dumpResp and the dumpRequest overloads use to choose and
    // prepare their output file.
    dumpDataToFile();
    createGetPartitionNumMethod();
    createByteChannelReadMethod();
    createChangeValueInBuffer();
    createGetSearchParamPageNameMethod();
    createWriteParameterDataToTextFileMethod();
    // Emits the ten dumpRequest overloads, including the one whose body is written by
    // createMethodForDumpRequest.
    getDataForNSUtilsFile ();
    convertXmlToMixedJson();
    createDumpObject();
    appendLowerPart ();
  }

  /**
   * Writes the package declaration first and then the import list that the emitted members rely
   * on: Jackson for JSON, XStream for XML, NIO for file reading, and NSApi for test identifiers.
   */
  private void appendImportString ()
  {
    scriptLog.debugLog(className, "appendImportString ", "", "", "Method called.");
                    
    // A package statement must precede all imports in Java, so this has to be the very first thing
    // printed.
    NsRMIUtilsPs.print ("package " + scriptName + ";\n\n");

    NsRMIUtilsPs.print("import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;\n");
    NsRMIUtilsPs.print("import com.fasterxml.jackson.annotation.JsonAutoDetect;\n");
    NsRMIUtilsPs.print ("import java.io.*;\n");
    NsRMIUtilsPs.print ("import java.io.RandomAccessFile;\n");
    NsRMIUtilsPs.print ("import java.nio.MappedByteBuffer;\n");
    NsRMIUtilsPs.print ("import java.nio.channels.FileChannel;\n");
    NsRMIUtilsPs.print ("import java.util.ArrayList;\n");
    NsRMIUtilsPs.print ("import java.rmi.server.*;\n");
    NsRMIUtilsPs.print ("import java.lang.reflect.*;\n");
    NsRMIUtilsPs.print ("import com.cavisson.rmi.*;\n");
    NsRMIUtilsPs.print ("import com.cavisson.json.*;\n");
    NsRMIUtilsPs.print ("import java.rmi.*;\n\n");

    NsRMIUtilsPs.print ("import com.thoughtworks.xstream.*;\n");
    NsRMIUtilsPs.print ("import com.censhare.server.rmi.*;\n");
    NsRMIUtilsPs.print ("import com.censhare.support.transaction.*;\n");
    NsRMIUtilsPs.print ("import com.censhare.support.xml.CXml;\n\n");
    
    NsRMIUtilsPs.print ("import java.nio.ByteBuffer;\n");
    NsRMIUtilsPs.print ("import java.io.BufferedReader;\n");
    NsRMIUtilsPs.print ("import java.io.FileReader;\n");
    NsRMIUtilsPs.print ("import java.util.HashSet;\n");
    NsRMIUtilsPs.print ("import java.util.Iterator;\n");
    NsRMIUtilsPs.print ("import java.nio.channels.SeekableByteChannel;\n");
    NsRMIUtilsPs.print ("import java.nio.charset.Charset;\n");
    NsRMIUtilsPs.print ("import java.nio.file.*;\n\n");
    NsRMIUtilsPs.print ("import com.censhare.support.xml.AXml;\n");
    // The repeated single-type import of CXml is permitted by Java and is treated as one import.
    NsRMIUtilsPs.print ("import com.censhare.support.xml.CXml;\n");
    NsRMIUtilsPs.print ("import com.censhare.support.xml.CXmlAttribute;\n");
    NsRMIUtilsPs.print ("import com.censhare.support.xml.CXmlAttributeIter;\n");
    NsRMIUtilsPs.print ("import com.censhare.support.xml.*;\n");
    NsRMIUtilsPs.print("import com.fasterxml.jackson.annotation.PropertyAccessor;\n");
    NsRMIUtilsPs.print("import com.fasterxml.jackson.databind.ObjectMapper;\n");
    NsRMIUtilsPs.print("import com.fasterxml.jackson.databind.SerializationFeature;\n");
    NsRMIUtilsPs.print("import com.fasterxml.jackson.core.JsonParser;\n");
    // NSApi is the type of the emitted nsApi field and of the parameter of
    // writeParameterDataToTextFile.
    NsRMIUtilsPs.print ("import pacJnvmApi.NSApi;\n");
  }
  
  /**
   * Emits the class header, four instance or static fields, a static initializer, and the only
   * constructor of the generated class.
   */
  private void appendUpperPart ()
  {
    scriptLog.debugLog(className, "appendUpperPart ", "", "", "Method called.");
                    

    NsRMIUtilsPs.print ("public class NsRMIUtils \n");
    NsRMIUtilsPs.print ("{\n");
    
    // The emitted nsApi field supplies the test, NVM, user, session and page ids that
    // dumpReqRespData builds file names from.
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent() + "NSApi nsApi;\n");
    // Static so that the static initializer can fill it before any instance exists. dumpResp
    // consults it on every call.
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent() + "private static HashSet<String> searchPageNameList;\n");
    // Starts as true. That makes the emitted three-argument dumpObject return before writing,
    // unless something sets the field to false.
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent ()+"private boolean isLoadTest = true;\n");
    // A single XStream instance per NsRMIUtils object, used by convertXmlToMixedJson to turn any
    // object into XML text.
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent()+"XStream xstream = new XStream();\n\n");
    
    // The emitted static block runs once, when the generated class is loaded. It fills
    // searchPageNameList from registrations.spec and prints each page name it found.
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent () + "static\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent () + "{\n");

    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel1) + "getSearchParamPageName();\n");
    // getSearchParamPageName always assigns a new HashSet before it can fail, so this iterator
    // never meets a null set. When the file is missing, the loop simply prints nothing.
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel1) + "Iterator< String> itr = searchPageNameList.iterator();\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel1) + "while(itr.hasNext())\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel1) + "{\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel2) + "System.out.println(\"The page Name = \" + (String)itr.next());\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel1) + "}\n");
    
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent () + "}\n\n");
    

    // The emitted constructor only stores the NSApi handle. Every instance method that builds a
    // dump path depends on it being non-null.
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent () + "public NsRMIUtils(NSApi nsApi)\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent () + "{\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel1) + "this.nsApi = nsApi;\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent () + "}\n\n");
  }

  /**
   * Closes the brace opened by appendUpperPart, so it must be the last generator called.
   */
  private void appendLowerPart ()
  {
    scriptLog.debugLog(className, "appendLowerPart ", "", "", "Method called.");
                    
    NsRMIUtilsPs.print ("}\n");
  }
  
  
  
  /**
   * Emits dumpResp(methodName, object, pageId). It returns at once unless methodName is one of the
   * page names read from registrations.spec. For a non-null object, it writes a JSON or XML
   * rendering to the path from dumpReqRespData("rep_body", pageId) and then Java-serializes the
   * same object to that path plus "_1.obj". Any exception is printed.
   */
  private void appendDumpRespMethod()
  {
    scriptLog.debugLog(className, "appendDumpRespMethod ", "", "", "Method called.");
    
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent () + "public void dumpResp(String methodName, Object object, int pageId) \n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent () + "{\n");
    
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent(indentLevel1)+ "try\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent(indentLevel1)+ "{\n");
    
    // The match is an exact string comparison against the PAGE= values collected by
    // getSearchParamPageName, so a method name that differs only in case is not dumped.
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent(indentLevel2)+ "if(!searchPageNameList.contains(methodName))\n");
    
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent(indentLevel3)+ "return;\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent(indentLevel2)+ "if(object != null)\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent(indentLevel2)+ "{\n");
    
    // dumpReqRespData returns null when preparing the directory fails. The FileOutputStream
    // constructor then throws, and the emitted catch prints the trace.
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent(indentLevel3)+"String dumpFileName = dumpReqRespData(\"rep_body\", pageId);\n");
    
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent(indentLevel3)+"FileOutputStream fos = new FileOutputStream(dumpFileName);\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent(indentLevel3)+"convertXmlToMixedJson(object, fos);\n");
      // For example, a dump file ".../url_rep_body_..._0.dat" gets a serialized copy at
      // ".../url_rep_body_..._0.dat_1.obj". This two-argument dumpObject does not look at
      // isLoadTest.
      NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent(indentLevel3)+"dumpObject(dumpFileName+\"_1.obj\",object);\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent(indentLevel2)+ "}\n");
    
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent(indentLevel1)+ "}\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent(indentLevel1)+ "catch(Exception e)\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent(indentLevel1)+ "{\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent(indentLevel2)+ "e.printStackTrace();\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent(indentLevel1)+ "}\n");
    
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent () + "}\n");           
  }
  
  /**
   * Emits convertXmlToMixedJson(object, fos). It first renders the object to XML with XStream. If
   * that XML contains the CXml element tag, it writes the object to fos as indented JSON with a
   * configured Jackson ObjectMapper. Otherwise it writes the raw XML bytes. Either way fos ends up
   * closed, which is why the emitted dumpObject reopens its file afterwards.
   */
  private void convertXmlToMixedJson()
  {
    scriptLog.debugLog(className, "convertXmlToMixedJson ", "", "", "Method called.");
    
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent () + "private void convertXmlToMixedJson(Object object,FileOutputStream fos) \n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent () + "{\n");
    
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel1) + "try\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel1) + "{\n");
    // The XML is built even when JSON is written, because its text is the only test used to choose
    // between the two branches.
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel2) + "String xmlResp = xstream.toXML(object);\n");
    // When fos is null, neither branch runs, so the call only builds the XML string and then
    // returns.
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel2) + "if (xmlResp.contains(\"<com.censhare.support.xml.CXml>\") && fos != null)\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel2) + "{\n");
    
    // A new mapper on each call, configured below. Getters are ignored and fields of any
    // visibility are read, so private state is serialized. FAIL_ON_EMPTY_BEANS is off, so a type
    // with no visible fields yields an empty object instead of an exception.
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel3)+ "ObjectMapper mapper = new ObjectMapper();\n");
    
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel3) + "mapper.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel3) + "mapper.setVisibility(PropertyAccessor.GETTER, JsonAutoDetect.Visibility.NONE);\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel3) + "mapper.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel3)+ "mapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_CONTROL_CHARS, true);\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel3) + "mapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_CONTROL_CHARS, true);\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel3) + "mapper.setVisibility(PropertyAccessor.GETTER, Visibility.NONE);\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel3) + "mapper.setVisibility(PropertyAccessor.FIELD, Visibility.ANY);\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel3) + "mapper.enable(SerializationFeature.INDENT_OUTPUT);\n");
    // Each addMixIn pairs a target type with a class whose annotations Jackson applies to that
    // target when serializing it.
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel3) + "mapper.addMixIn(CXml.class, CXmlMixIn.class);\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel3) + "mapper.addMixIn(CXml.class, MyCXml.class);\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel3) + "mapper.addMixIn(CXmlAttributeIter.class, MyCXmlAttributeIter.class);\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel3) + "mapper.addMixIn(CXmlAttribute.class, MyCXmlAttribute.class);\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel3) + "mapper.addMixIn(AXml.class, MyAXml.class);\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel3) + "mapper.addMixIn(RMIRequest.class, MyRMIRequest.class);\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel3) + "mapper.addMixIn(RMICommand.class, MyRMICommand.class);\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel3) + "mapper.addMixIn(RemoteObjectInvocationHandler.class, MyRemoteObjectInvocationHandler.class);\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel3) + "mapper.addMixIn(InvocationHandler.class, MyRemoteObjectInvocationHandler.class);\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel3) + "mapper.addMixIn(DXml.class, MyDXml.class);\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel3) + "mapper.addMixIn(DXml.Flags.class, MyDXml.MyFlags.class);\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel3) + "mapper.addMixIn(CXmlDataInterface.class, MyCXmlDataInterface.class);\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel3) + "mapper.addMixIn(DXml.UpdateValue.class, MyDXml.MyUpdateValue.class);\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel3) + "mapper.addMixIn(XsDateTime.class, MyXsDateTime.class);\n");
    // Turning off is-getter detection as well leaves fields as the only source of properties,
    // matching the GETTER and FIELD settings above.
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel3) + "mapper.setVisibility(PropertyAccessor.IS_GETTER, JsonAutoDetect.Visibility.NONE);\n");
    // enableDefaultTyping makes Jackson record class names for non-final values, so the JSON shows
    // the concrete type behind each Object field.
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel3) + "mapper.enableDefaultTyping();\n");
    // Jackson closes the target stream after writeValue by default, so fos is closed when this
    // branch ends.
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel3) + "mapper.writeValue(fos, object);\n");
    
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel2) + "}\n");
    // The XML fallback is written with the platform default charset through getBytes, and is then
    // closed explicitly.
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel2) + "else if(fos != null)\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel2) + "{\n");
    
    
    // This inner try reports write or close failures for the XML branch on their own. The outer
    // catch covers failures from XStream and from Jackson.
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel3) + "try\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel3) + "{\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel4) + "fos.write(xmlResp.getBytes());\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel4) + "fos.close();\n");
    
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel3) + "}\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel3) + "catch(Exception e)\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel3) + "{\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel4) + "e.printStackTrace();\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel3) + "}\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel2) + "}\n");
    
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel1) + "}\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel1) + "catch(Exception e)\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel1) + "{\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel2) + "e.printStackTrace();\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel1) + "}\n");
    
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent () + "}\n");           
  }
  
  
  
  /**
   * Emits the static getSearchParamPageName. For each line of registrations.spec whose trimmed
   * text starts with "nsl_search_var(", it keeps the text between the first "PAGE=" and the next
   * comma. For example, "nsl_search_var(v, PAGE=Login, X)" splits into "nsl_search_var(v, " and
   * "Login, X)", and the substring up to the comma is "Login". Duplicate names collapse in the
   * set.
   */
  private void createGetSearchParamPageNameMethod()
  {
    scriptLog.debugLog(className, "createGetSearchParamPageNameMethod ", "", "", "Method called.");
    
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent ()+"private static void getSearchParamPageName()\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent ()+"{\n");
    
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel1)+"String line = null;\n");
    // The set is created before the try, so it exists even when the file cannot be opened. A
    // failure partway through keeps the names gathered up to that line.
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel1)+"searchPageNameList = new HashSet<String>();\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel1)+"try\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel1)+"{\n");
    
    // The three name fields are fixed into the path when the code is generated, while NS_WDIR is
    // read when the generated code runs. If NS_WDIR is unset, Java string concatenation turns the
    // null into "null/webapps/...".
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel2)+"String regFilePath = System.getenv(\"NS_WDIR\") + \"/webapps/scripts/"+projName + "/"+subProjName+"/"+scriptName+"/registrations.spec\";\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel2)+"BufferedReader bufferedReader = new BufferedReader(new FileReader(regFilePath));\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel2)+"while((line = bufferedReader.readLine()) != null)\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel2)+"{\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel3)+"if(line.trim().startsWith(\"nsl_search_var(\"))\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel3)+"{\n");
    
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel4)+"String[] pageList = line.split(\"PAGE=\");\n");
    // A matching line with no "PAGE=" makes pageList[1] throw, and a page value with no following
    // comma makes substring throw. Both end the reading loop through the catch.
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel4)+"String pageName = pageList[1].substring(0, pageList[1].indexOf(\",\"));\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel4)+"searchPageNameList.add(pageName);\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel3)+"}\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel2)+"}\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel2)+"bufferedReader.close();\n");
    
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel1)+"}\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel1)+"catch(Exception e)\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel1)+"{\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel2)+"e.printStackTrace();\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel1)+"}\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent ()+"}\n\n");
    
  }
  
  
  private void createJsonDataString()
  {
    scriptLog.debugLog(className, "createJsonDataString ", "", "", "Method called.");
                           
    
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel4) + "String[] arrLine = null;\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel4) + "StringWriter data = new StringWriter();\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel4) + "try\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel4) + "{\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel5) + "ObjectMapper mapper = new ObjectMapper();\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel5) + "mapper.setVisibility(PropertyAccessor.GETTER, Visibility.NONE);\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel5) + "mapper.setVisibility(PropertyAccessor.FIELD, Visibility.ANY);\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel5) + "mapper.addMixIn(CXml.class, MyCXml.class);\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel5) + "mapper.addMixIn(CXmlAttributeIter.class, MyCXmlAttributeIter.class);\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel5) + "mapper.addMixIn(CXmlAttribute.class, MyCXmlAttribute.class);\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel5) + "mapper.addMixIn(AXml.class, MyAXml.class);\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel5) + "mapper.enable(SerializationFeature.INDENT_OUTPUT);\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel5) + "mapper.writerWithDefaultPrettyPrinter().writeValue(data, object);\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel5) + "if (isToReplaceQuotes)\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel6) + "arrLine = data.toString().replace(\"\\\"\", \"\\\\\\\"\").replace(\"\\\\\\\\\\\"\", \"\\\\\\\"\").split(\"\\n\");               \n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel5) + "else\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel6) + "arrLine = data.toString().split(\"\\n\");  \n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel4) + "}\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel4) + "catch(Exception e)\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel4) + "{\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel5) + "e.printStackTrace();\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel4) + "}\n");
    
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel4) + "System.out.println(\"The json data \\n\");\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel4) + "System.out.println(data);\n");
    
  }
  
  
 
  /**
   * Emits dumpReqRespData(type, pageId). It reads the current partition, builds a file name from
   * the nsApi ids, picks the req_rep directory with or without the partition, creates that
   * directory if needed, and deletes any old file with the same name. It returns the full path, or
   * null if those file operations throw.
   */
  private void dumpDataToFile()
  {
    scriptLog.debugLog(className, "dumpDataToFile ", "", "", "Method called.");
                    
    
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent()+"private String dumpReqRespData(String type, int pageId)\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent()+"{\n");
    // getPartitionNum returns "" when .curPartition is missing or holds no CurPartitionIdx line,
    // and that empty value selects the directory without a partition below.
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel1) + "String partitionNumber = getPartitionNum(System.getenv(\"NS_WDIR\") + \"/logs/TR\" + nsApi.ns_get_testid() + \"/.curPartition\"); \n");
    

    
    // For example, type "req" with nvm 0, user 3, session instance 1, page instance 2, group 0,
    // session 5 and page 7 yields "url_req_0_3_1_2_0_0_5_7_0.dat". The literal "_0_" and the final
    // "_0" are fixed parts of the name.
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel1) + "String strFileName = \"url_\" + type + \"_\" + nsApi.ns_get_nvmid() + \"_\" + nsApi.ns_get_userid() + \"_\" + nsApi.ns_get_sessinst() + \"_\" + nsApi.ns_get_pageInstance() + \"_0_\" + nsApi.ns_get_groupid() + \"_\" + nsApi.ns_get_sessid() + \"_\" + nsApi.ns_get_pageId() + \"_0\" + \".dat\";\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel1) + "String filePath = \"\";\n");
    
    // With partition "X" and test id 12, the directory is NS_WDIR +
    // "/logs/TR12/X/ns_logs/req_rep/". Without a partition, the "X/" segment is left out.
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel1) + "if(partitionNumber.equals(\"\"))\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel2) + "filePath = System.getenv(\"NS_WDIR\") + \"/logs/TR\" + nsApi.ns_get_testid() + \"/ns_logs/\" + \"req_rep/\";\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel1) + "else\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel2) + "filePath = System.getenv(\"NS_WDIR\") + \"/logs/TR\" + nsApi.ns_get_testid() + \"/\" + partitionNumber + \"/ns_logs/\" + \"req_rep/\";\n");
    
    
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel1) + "String strFileNameWithPath = filePath + strFileName;\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel1) + "File file = null;\n");   
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel1) + "try\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel1) + "{\n");  
    
    // mkdirs also creates any missing parent directories, so the first dump of a test run can
    // create the whole req_rep path.
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel2) + "if(!new File(filePath).exists())\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel3) + "new File(filePath).mkdirs();\n");

    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel2) + "file = new File(strFileNameWithPath);\n");
    // Deleting a leftover file matters because the three-argument dumpObject opens its file in
    // append mode and would otherwise add to an earlier run's data.
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel2) + "if(file.exists())\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel3) + "file.delete();\n");
    
    
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel1) + "}\n");  
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel1) + "catch (Exception e)\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel1) + "{\n");
    // On failure the emitted method prints the exception and returns null, and callers pass that
    // null straight to FileOutputStream.
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel2) + "System.out.println(\"Exception occurs while creating req resp data file\" + e);\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel1)+"return null;\n");       
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel2) + "}\n");
    
    // Only the path is returned. The file itself is created later, when a caller opens a stream on
    // it.
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel1)+"return strFileNameWithPath;\n");
    
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent()+"}\n\n"); 
  }
  
  /**
   * Emits the static getPartitionNum(filePath). It reads lines until the first one containing
   * "CurPartitionIdx=", splits it on "=", and returns the second piece. For example,
   * "CurPartitionIdx=20" gives "20". It returns "" when no line matches or when anything throws,
   * such as a missing file.
   */
  private void createGetPartitionNumMethod()
  {
    scriptLog.debugLog(className, "createGetPartitionNumMethod ", "", "", "Method called.");
                    
    
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent()+"public static String getPartitionNum(String filePath)\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent()+"{\n");
    
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel1)+"String  splitValue = \"\";\n");
    
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel1)+"try\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel1)+"{\n");
    
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel2)+"BufferedReader br = new BufferedReader(new FileReader(filePath));\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel2)+"String contentLine;\n");
    
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel2)+"while ((contentLine  = br.readLine())!= null)\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel2)+"{\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel3)+"if(contentLine.contains(\"CurPartitionIdx=\"))\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel3)+"{\n");
    // For a line "CurPartitionIdx=" with nothing after it, split drops the trailing empty piece
    // and leaves one element. Index 1 then throws, and the catch returns "".
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel4)+"String[] splitValueArr = contentLine.split(\"=\");\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel4)+"if(splitValueArr.length > 0)\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel5)+"splitValue = splitValueArr[1];\n");
    
    
    // Only the first matching line counts. Any later CurPartitionIdx lines are never read.
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel4)+"break;\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel3)+"}\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel2)+"}\n");
    
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel2)+"br.close();\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel2)+"return splitValue;\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel1)+"}\n");
    
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel1)+"catch (Exception e)\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel1)+"{\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel2)+"return splitValue;\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel1)+"}\n");
    
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent()+"}\n\n");
  }

  
  
  private void createChangeJsonElementValueMethod()
  {
    scriptLog.debugLog(className, "createChangeJsonElementValueMethod ", "", "", "Method called.");
                    
    
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent()+"public byte[] changeJsonElementValue(HashMap<Object, ArrayList<String>> changeListMap, String filePath)\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent()+"{\n");
        
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel1)+"try\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel1)+"{\n");
    
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel2)+"DocumentContext doc = JsonPath.parse(new File(filePath));\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel2)+"Set<Object> objSet = changeListMap.keySet();\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel2)+"Iterator<Object> itr = objSet.iterator();\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel2)+"while(itr.hasNext())\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel2)+"{\n");
    
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel3)+"Object obj = itr.next();\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel3)+"ArrayList<String> strList = changeListMap.get(obj);\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel3)+"for(int i = 0; i < strList.size(); i++)\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel3)+"{\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel4)+"//doc.set(\"$.store.bicycle.color\", \"green\").\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel4)+"//set(\"$.store.book[1].price\", 9);\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel4)+"System.out.println(\"The path where to change the value = \" + strList.get(i));\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel4)+"doc.set(strList.get(i), obj);\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel3)+"}\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel2)+"}\n");
    
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel2)+"return new Gson().toJson(doc.read(\"$\")).getBytes();\n");
    
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel1)+"}\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel1)+"catch(Exception e)\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel1)+"{\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel2)+"System.out.println(\"Exception occured while parsing or changing the value. May be the path is wrong.\");\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel2)+"return null;\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel1)+"}\n");
    
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent()+"}\n\n");
  }
  
  /**
   * Emits byteChannelRead(filePathStr). It reads the whole file through a SeekableByteChannel in
   * 1024-byte chunks and decodes each chunk as US-ASCII into a StringBuilder. ASCII is one byte
   * per character, so no character is split across chunks. On an exception it prints the trace and
   * returns whatever was read so far, which may be empty.
   */
  private void createByteChannelReadMethod()
  {
    scriptLog.debugLog(className, "createByteChannelReadMethod ", "", "", "Method called.");
                    
    
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent()+"public StringBuilder byteChannelRead(String filePathStr)\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent()+"{\n");
    
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel1)+"StringBuilder sb = new StringBuilder();\n");
    
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel1)+"try\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel1)+"{\n");
    
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel2)+"Path filePath = Paths.get(filePathStr);\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel2)+"SeekableByteChannel byteChannel = Files.newByteChannel(filePath);\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel2)+"ByteBuffer byteBuffer = ByteBuffer.allocate(1024);\n");
    // Charset.decode replaces bytes outside US-ASCII with the replacement character instead of
    // throwing, so non-ASCII input changes silently.
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel2)+"Charset charset = Charset.forName(\"US-ASCII\");\n");
    // read returns -1 at end of file. A return of 0 also ends this loop.
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel2)+"while (byteChannel.read(byteBuffer) > 0)\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel2)+"{\n");
    // flip makes the bytes just read available to decode, and clear makes room for the next read.
    // Without flip, decode would see the unfilled remainder of the buffer instead of the data.
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel3)+"byteBuffer.flip();\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel3)+"sb.append(charset.decode(byteBuffer));\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel3)+"byteBuffer.clear();\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel2)+"}\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel2)+"byteChannel.close();\n");
    
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel1)+"}\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel1)+"catch(Exception e)\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel1)+"{\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel2)+"e.printStackTrace();\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel1)+"}\n");
    
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel1)+"return sb;\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent()+"}\n\n");
  }

  
  /**
   * Emits changeValueInBuffer(filePath, changeListStr). It loads the file as text and replaces
   * each 16-character token, made of "NS_PARAM" followed by an 8-character number field, with the
   * changeListStr element at that index. For example, "NS_PARAM       3" reads "       3", trims
   * it to 3, and is replaced by element 3. The result is returned as bytes in the platform default
   * charset.
   */
  private void createChangeValueInBuffer()
  {
    scriptLog.debugLog(className, "createChangeValueInBuffer ", "", "", "Method called.");
                    
    
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent()+"public byte[] changeValueInBuffer(String filePath, ArrayList<String> changeListStr)\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent()+"{\n");
    
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel1)+"StringBuilder sbl = new StringBuilder();\n");
    
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel1)+"try\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel1)+"{\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel2)+"sbl = byteChannelRead(filePath);\n");
    
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel2)+"int index = 0;\n");
    // indexOf returns -1 once no marker remains at or after index, and that ends the loop.
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel2)+"while(!(index < 0))\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel2)+"{\n");
    // The search restarts at the position of the last replacement, so the text that was just
    // inserted is scanned again.
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel3)+"index = sbl.indexOf(\"NS_PARAM\", index);\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel3)+"if(!(index < 0))\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel3)+"{\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel4)+"char[] bb = new char[8];\n");
    // getChars throws if fewer than 16 characters remain from the marker, and parseInt throws if
    // the field is not a number. Either failure jumps to the catch.
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel4)+"sbl.getChars(index+8, index+16, bb, 0);\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel4)+"int x = Integer.parseInt(new String(bb).trim());\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel4)+"sbl.replace(index, index + 16, changeListStr.get(x));\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel3)+"}\n");                
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel2)+"}\n"); 
    
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel2)+"return sbl.toString().getBytes();\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel1)+"}\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel1)+"catch(Exception e)\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel1)+"{\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel2)+"e.printStackTrace();\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel1)+"}\n");
    
    // After an exception the partly replaced text is still returned, so a caller can receive
    // output where only some markers were substituted.
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel1)+"return sbl.toString().getBytes();\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent()+"}\n\n");
  }

  
  /**
   * Emits ten dumpRequest overloads taking from 1 to 10 objects plus pageId. Each of the first
   * nine pads the missing arguments with null and calls the ten-object version, whose body comes
   * from createMethodForDumpRequest.
   */
  private void getDataForNSUtilsFile ()
  {
    scriptLog.debugLog(className, "getDataForNSUtilsFile ", "", "", "Method called.");
                    
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent () + "public void dumpRequest(Object obj, int pageId) \n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent () + "{ \n");
    // One object plus nine nulls fills all ten object slots of the full overload.
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent(indentLevel1) + "dumpRequest(obj, null, null, null, null, null, null, null, null, null, pageId); \n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent () + "} \n");

    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent () + "public void dumpRequest(Object obj, Object obj1, int pageId) \n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent () + "{ \n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent(indentLevel1) + "dumpRequest(obj, obj1, null, null, null, null, null, null, null, null, pageId); \n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent () + "} \n");

    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent () + "public void dumpRequest(Object obj, Object obj1, Object obj2, int pageId) \n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent () + "{ \n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent(indentLevel1) + "dumpRequest(obj, obj1, obj2, null, null, null, null, null, null, null, pageId); \n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent () + "} \n");

    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent () + "public void dumpRequest(Object obj, Object obj1, Object obj2, Object obj3, int pageId) \n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent () + "{ \n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent(indentLevel1) + "dumpRequest(obj, obj1, obj2, obj3, null, null, null, null, null, null, pageId); \n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent () + "} \n");


    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent () + "public void dumpRequest(Object obj, Object obj1, Object obj2, Object obj3, Object obj4, int pageId) \n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent () + "{ \n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent(indentLevel1) + "dumpRequest(obj, obj1, obj2, obj3, obj4, null, null, null, null, null, pageId); \n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent () + "} \n");


    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent () + "public void dumpRequest(Object obj, Object obj1, Object obj2, Object obj3, Object obj4, Object obj5, int pageId) \n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent () + "{ \n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent(indentLevel1) + "dumpRequest(obj, obj1, obj2, obj3, obj4, obj5, null, null, null, null, pageId); \n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent () + "} \n");


    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent () + "public void dumpRequest(Object obj, Object obj1, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, int pageId) \n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent () + "{ \n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent(indentLevel1) + "dumpRequest(obj, obj1, obj2, obj3, obj4, obj5, obj6, null, null, null, pageId); \n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent () + "} \n");

    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent () + "public void dumpRequest(Object obj, Object obj1, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, int pageId) \n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent () + "{ \n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent(indentLevel1) + "dumpRequest(obj, obj1, obj2, obj3, obj4, obj5, obj6, obj7, null, null, pageId); \n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent () + "} \n");

    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent () + "public void dumpRequest(Object obj, Object obj1, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, int pageId) \n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent () + "{ \n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent(indentLevel1) + "dumpRequest(obj, obj1, obj2, obj3, obj4, obj5, obj6, obj7, obj8, null, pageId); \n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent () + "} \n");

    // Only the signature and the opening brace of the ten-object overload are printed here. The
    // body comes from the next call, and the closing brace follows it.
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent () + "public void dumpRequest(Object obj, Object obj1, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, int pageId) \n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent () + "{ \n");


    createMethodForDumpRequest ();
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent() + "} \n"); 
    // println("\n") ends with both the escaped newline and the platform line separator, which
    // leaves a blank gap before the next emitted member.
    NsRMIUtilsPs.println("\n");
  }

  
  /**
   * Writes the body of the ten-object dumpRequest. It gets one "req" dump path and then, for each
   * non-null argument in order, appends that argument to the file. The null padding from the
   * shorter overloads therefore produces no output.
   */
  private void createMethodForDumpRequest ()
  {
    scriptLog.debugLog(className, "createMethodForDumpRequest ", "", "", "Method called.");
                    
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel1)+ "try\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel1)+ "{\n");

    

    
    // All ten arguments go to this single file. The three-argument dumpObject separates them with
    // its "arg -<seq>" headers.
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel2)+ "String dumpFileName = dumpReqRespData(\"req\", pageId);\n");

    



    
    // Indices 0 to 9 match the parameters obj and obj1 to obj9. A change in the number of
    // dumpRequest parameters needs this bound and getDataForNSUtilsFile changed together.
    for(int i = 0; i < 10; i++)
      getObjectData(i);
    

    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel1)+ "}\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel1)+ "catch(Exception e)\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel1)+ "{\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel2)+ "e.printStackTrace();\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel1)+ "}\n");
  }
  
  
  /**
   * Emits a null check and a dumpObject call for one argument. For example, i = 0 emits "if(obj !=
   * null)" and "dumpObject(dumpFileName,obj,0);", and i = 3 emits "obj3" with sequence 3.
   */
  private void getObjectData (int i)
  {
    scriptLog.debugLog(className, "getObjectData ", "", "", "Method called.");
    
    // The first parameter is named obj with no suffix, so index 0 maps to an empty suffix instead
    // of "0".
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel2)+ "if(obj" + ((i == 0) ? "" : i) + " != null)\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel2)+ "{\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel3)+ "dumpObject(dumpFileName,obj" + ((i == 0) ? "" : i) + "," + i + "); \n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent(indentLevel2) + "}\n");
  }

  /**
   * Emits two dumpObject overloads. The three-argument one returns at once while isLoadTest is
   * true. Otherwise it appends an "arg -<seq>" header and a dashed line, appends the object's JSON
   * or XML form, appends two newlines, and then serializes the object to fileName + "_" + seq +
   * ".obj". For example, seq 2 on "x.dat" gives "x.dat_2.obj".
   */
  private void createDumpObject()
  {
    scriptLog.debugLog(className, "createDumpObject", "", "", "Method called.");

    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent () + "private void dumpObject(String fileName, Object obj, int seq)\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent () + "{ \n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel1) + " try\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel1) + " {\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel2) + "if(isLoadTest)\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel3) + "return;\n");

    // The file is opened in append mode so that the sections for successive arguments of one
    // dumpRequest call accumulate in the same file.
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel2) + "FileOutputStream fos = new FileOutputStream(fileName,true);\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel2) + "fos.write((\"arg -\"+seq+ \"\\n-----------------------------------\\n\").getBytes()); \n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent (indentLevel2) + "convertXmlToMixedJson(obj,fos);\n");
    // convertXmlToMixedJson closes the stream it is given in both of its branches, so the file has
    // to be opened again before the blank-line separator can be written.
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent (indentLevel2) + "fos = new FileOutputStream(fileName,true);\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent (indentLevel2) + "fos.write(\"\\n\\n\".getBytes());\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent (indentLevel2) + "fos.close();\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent (indentLevel2) + "dumpObject(fileName+\"_\"+seq+\".obj\",obj);\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent (indentLevel1) + "}\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent (indentLevel1) + "catch(Exception e)\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent (indentLevel1) + "{\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent (indentLevel2) + "e.printStackTrace();\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent (indentLevel1) + "}\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent () + "}\n");


    NsRMIUtilsPs.print ("\n\n");
    // The two-argument overload writes the object with Java serialization and truncates fileName.
    // An object that is not Serializable throws NotSerializableException, which is printed. It
    // does not check isLoadTest.
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent () + "private void dumpObject(String fileName, Object obj)\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent () + "{ \n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel1) + " try\n");
    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent (indentLevel1) + " {\n");

    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent (indentLevel2) + "FileOutputStream fos = new FileOutputStream(fileName);\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent (indentLevel2) + "ObjectOutputStream oos = new ObjectOutputStream(fos);\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent (indentLevel2) + "oos.writeObject(obj);\n");
    // Closing the ObjectOutputStream also closes the FileOutputStream under it. Closing the
    // FileOutputStream again afterwards does nothing.
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent (indentLevel2) + "oos.close();\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent (indentLevel2) + "fos.close();\n");

    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent (indentLevel1) + "}\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent (indentLevel1) + "catch(Exception e)\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent (indentLevel1) + "{\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent (indentLevel2) + "e.printStackTrace();\n");
    NsRMIUtilsPs.print(ScriptFlowUtils.appendIndent (indentLevel1) + "}\n");

    NsRMIUtilsPs.print (ScriptFlowUtils.appendIndent () + "}\n");
  }


  
  
  /**
   * Emits the static writeParameterDataToTextFile(dataToWrite, nsApi). It appends a block to
   * ParamValue.txt under the test's ns_logs directory: a star-framed header with the nvm and user
   * ids, the data, and a star footer. Being static synchronized, it locks on the class, so callers
   * in the same JVM cannot interleave their blocks.
   */
  private void createWriteParameterDataToTextFileMethod()
  {
    scriptLog.debugLog(className, "createWriteParameterDataToTextFileMethod ", "", "", "Method called.");   
    
    // This generator uses println instead of print with "\n", so its emitted lines end with the
    // platform line separator.
    NsRMIUtilsPs.println(ScriptFlowUtils.appendIndent()+"public static synchronized void writeParameterDataToTextFile(String dataToWrite, NSApi nsApi)");
    NsRMIUtilsPs.println(ScriptFlowUtils.appendIndent()+"{");
    
    NsRMIUtilsPs.println(ScriptFlowUtils.appendIndent(indentLevel1)+"try");
    NsRMIUtilsPs.println(ScriptFlowUtils.appendIndent(indentLevel1)+"{");
    
    // Unlike dumpReqRespData, this path never includes a partition directory. It also does not
    // create ns_logs, so FileWriter fails if that directory is missing.
    NsRMIUtilsPs.println(ScriptFlowUtils.appendIndent(indentLevel2)+"String filePath = System.getenv(\"NS_WDIR\") + \"/logs/TR\" + nsApi.ns_get_testid() + \"/ns_logs/\" + \"ParamValue.txt\";");
    
    
    // The second constructor argument, true, opens the file for appending, so each call adds a
    // block after the existing content.
    NsRMIUtilsPs.println(ScriptFlowUtils.appendIndent(indentLevel2)+"FileWriter fw = new FileWriter(filePath, true);");
    NsRMIUtilsPs.println(ScriptFlowUtils.appendIndent(indentLevel2)+"PrintWriter writer = new PrintWriter(fw);");
    NsRMIUtilsPs.println(ScriptFlowUtils.appendIndent(indentLevel2)+"writer.println(\"****************\" + nsApi.ns_get_nvmid() + \"_\" + nsApi.ns_get_userid() + \"******************\");");          
    NsRMIUtilsPs.println(ScriptFlowUtils.appendIndent(indentLevel2)+"writer.println(dataToWrite);");
    NsRMIUtilsPs.println(ScriptFlowUtils.appendIndent(indentLevel2)+"writer.println(\"*******************************************\");");          
    NsRMIUtilsPs.println(ScriptFlowUtils.appendIndent(indentLevel2)+"writer.close();");      
    NsRMIUtilsPs.println(ScriptFlowUtils.appendIndent(indentLevel2)+"fw.close();");
    
    NsRMIUtilsPs.println(ScriptFlowUtils.appendIndent(indentLevel1)+"}");
    
    // The emitted catch block is empty, so any failure to open or write the file produces no
    // output at all.
    NsRMIUtilsPs.println(ScriptFlowUtils.appendIndent(indentLevel1)+"catch(Exception e)");
    NsRMIUtilsPs.println(ScriptFlowUtils.appendIndent(indentLevel1)+"{");
    NsRMIUtilsPs.println(ScriptFlowUtils.appendIndent(indentLevel1)+"}");
    
    NsRMIUtilsPs.println(ScriptFlowUtils.appendIndent()+"}");
  }
    
  /**
   * Runs the generator through the no-argument constructor, which supplies only the output stream.
   */
  public static void main(String[] args)
  {
     new ScriptNsRMIUtils ().createNsRMIUtilsFile ();
  }
}
