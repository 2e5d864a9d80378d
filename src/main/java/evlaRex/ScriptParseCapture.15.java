package evlaRex;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JOptionPane;
import pac1.Bean.rptUtilsBean;

import syraBex.ScriptMain;

import vallaLio.ScriptUtils;

/**
 * Turns the text of a script.capture or registrations.spec file into row arrays for the GUI table
 * of the parameter type chosen by operation. It also maps mode, refresh and save-again keywords
 * between their file form and their GUI form.
 */
public class ScriptParseCapture {

  private String className = "ScriptParseCapture";
  private ScriptLog scriptLog ;
  private ScriptMain scriptMain;
  private boolean isForDescription ; // It use for Get Description

  private int operation;  //  0 - Static Var File
                          //  1 - Search Var
                          //  2 - Declare Var
                          //  3 - Web Find Var
                          //  4 - Xml Var
                          //  5 - Index File Var
                          //  6 - Date Time Var
                          //  7 - Random Number Var
                          //  8 - Random String Var
                          //  9 - Unique Number Var
                          // 10 - Declare Array Var
                          // 12 - Unique Range Var
                          // 13 - SQL Param

  private ArrayList methodList = new ArrayList();
  /**
   * Recreated empty on every getData call, so only entries added during the current parse are
   * checked by the index-file rules.
   */
  private HashMap mapVars=null;
  private int startLine;
  private int endLine;
  private String[] lines = null;
  public ArrayList paramLinesArr;

  /**
   * Returns null on a parse failure, a missing //Define or //End marker, a failed page check, an
   * index-file parse with no index variables, or an operation with no builder. In
   * registration-only mode the result is always the single cell "success".
   */
  public String[][] getData(String fileContent, boolean bParseRegOnly, boolean isForDescription)
  {
    scriptLog.debugLog(className, "getDataFromFile", "", "", "Method Called.");

    paramLinesArr = new ArrayList();
    mapVars = new HashMap();

    // Splits on "\n" only, so CRLF text leaves a trailing "\r" on each line. String.split also
    // drops trailing empty lines.
    lines = fileContent.split("\n");
    int arrsize = lines.length;
    boolean foundEnd = false;
    boolean foundStart = false;

    if (!isForDescription)
      setObjArrInArray();


    // Search, web-find and XML variables need setPageVec to succeed until the right pane reports
    // that all variables were parsed. If it returns false, nothing is parsed.
    if ((operation == 1 || operation == 3 || operation == 4) && !(scriptMain.scriptRightPane.getisParsedAllVars()) && !setPageVec())
      return null;

    // Registration-only mode scans every line with the "registrations.spec" source and ignores the
    // //Define and //End markers. It never reaches the per-type row builders.
    if (bParseRegOnly) {
      // The boolean result is ignored here, unlike the gated call above.
      setPageVec();

      // This field is assigned only in this branch, so the capture branch keeps whatever value an
      // earlier call left.
      this.isForDescription = isForDescription;

      for (int k = 0; k < arrsize; k++) {
        // The length-1 test also skips a line holding only the "\r" left over from CRLF input.
        if (lines[k].startsWith("//") || lines[k].equals("") || lines[k].length() == 1 || lines[k].equals(""))
          continue;
        scanLine(lines[k], k, operation, "registrations.spec");
      }
      String[][] returnStr = new String[1][1];
      returnStr[0][0] = "success";
      return returnStr;

    } else {
      for (int k = 0; k < arrsize; k++) {
        // Only lines after a //Define line are scanned. A later //Define line moves the start
        // point again and is not scanned itself.
        if (lines[k].startsWith("//Define")) {
          scriptLog.debugLog(className, "getDataFromFile", "", "", "Start point found. line = " + k);
          startLine = k;
          foundStart = true;
          continue;
        } else if (foundStart) {

          if (lines[k].equals(""))
            continue;

          // A failure on one line is printed and the scan goes on, so one bad line does not abort
          // the parse.
          try {
            scanLine(lines[k], k, operation, "script.capture");
          } catch (Exception ex) {
            ex.printStackTrace();
          } ;
          // The //End line is passed to scanLine before the loop stops. Lines after it are never
          // read.
          if (lines[k].startsWith("//End")) {
            scriptLog.debugLog(className, "getDataFromFile", "", "", "End point found. line = " + k);
            endLine = k;
            foundEnd = true;
            break;
          }
        }

      }

      if (!foundEnd || !foundStart) {
        // The dialog appears only for operation -1 outside description mode. In every other case
        // the syntax error is only logged.
        if (operation == -1 && !isForDescription) {
          JOptionPane.showMessageDialog(null, "Syntax error in script.capture file.", "ERROR", JOptionPane.ERROR_MESSAGE);
        }
        scriptLog.errorLog(className, "getDataFromFile", "", "", "Syntax error in script.capture file.");
        return (String[][]) null;
      }
    }

    // An index-file parameter needs at least one index variable to refer to.
    if (operation == 5) {
      if (getMapVars().keySet().size() <= 0) {
        JOptionPane.showMessageDialog(null, "Cannot found any 'Index Variable', please add atleast one parameter.", "No Index Variable", JOptionPane.INFORMATION_MESSAGE);
        scriptLog.errorLog(className, "getDataFromFile", "", "", "Cannot found any 'Index Variable', please add atleast one parameter.");
        return (String[][]) null;
      }
    }

    // Set only after a parse that got this far, so later calls for these three types skip the
    // setPageVec gate.
    if (operation == 1 || operation ==3  || operation == 4)
      scriptMain.scriptRightPane.setisParsedAllVars(true);

    // Operation 11 and any value not listed (including -1) fall through to null. Every builder
    // sizes its rows from methodList and casts each element to its own data class, so methodList
    // must hold only objects of the current type.
    if (operation == 0)
      return createStaticVarData();
    else if (operation == 1)
      return createSearchVarData();
    else if (operation == 2)
      return createDeclareVarData();
    else if (operation == 3)
      return createWebFindVarData();
    else if (operation == 4)
      return createXmlVarData();
    else if (operation == 5)
      return createIndexFileVarData();
    else if (operation == 6)
      return createDateTimeVarData();
    else if (operation == 8)
      return createRandomStringVarData();
    else if (operation == 7)
      return createRandomNumberVarData();
    else if (operation == 9)
      return createUniqueNumberVarData();
    else if (operation == 10)
      return createDeclareArrayVarData();
    else if (operation == 12)
      return createUniqueRangeVarData();
    else if (operation == 13)
      return createSQLParamData();
    else
      return (String[][]) null;
  }

  private String[][] createStaticVarData() {
    scriptLog.debugLog(className, "createStaticVarData", "", "", "Method called.");
    ScriptStaticVarData scriptStaticVarData ;
    // Columns: variable with value, file, mode label, refresh label, header line, first data line,
    // column delimiter.
    String[][] listDivData = new String[methodList.size()][7];
    for (int i = 0; i < methodList.size(); i++) {
      scriptStaticVarData = (ScriptStaticVarData)methodList.get(i);

      listDivData[i][0] = getVarWithVarValue(scriptStaticVarData.getVarName(),scriptStaticVarData.getVarValue());
      listDivData[i][1] = scriptStaticVarData.getFileName();
      listDivData[i][2] = getModeStrToGui(scriptStaticVarData.getModeName());
      listDivData[i][3] = getRefreshStrToGui(scriptStaticVarData.getRefreshName());
      listDivData[i][4] = scriptStaticVarData.getHeaderLine() + "" ;
      listDivData[i][5] = scriptStaticVarData.getFirstDataLine() + "";
      listDivData[i][6] = scriptStaticVarData.getColumnDelimiter();
    }
    return listDivData;
  }

  private String[][] createSearchVarData() {
    scriptLog.debugLog(className, "createSearchVarData", "", "", "Method called.");

    ScriptSearchVarData scriptSearchVarData ;
    String[][] listDivData = new String[methodList.size()][12];

    for (int i = 0; i < methodList.size(); i++) {
      scriptSearchVarData = (ScriptSearchVarData)methodList.get(i);
      listDivData[i][0] = scriptSearchVarData.getVarName();
      //If the BT/AT value has double quotes them unescape them for GUI
      listDivData[i][1] = scriptMain.scriptUtils.unEscapeQuotes(scriptSearchVarData.getLBName());
      listDivData[i][2] = scriptMain.scriptUtils.unEscapeQuotes(scriptSearchVarData.getRBName());

      String pageName = scriptSearchVarData.getPageName().trim();
      // "*" in the page field means the variable applies to every page.
      if (pageName.equals("*"))
        listDivData[i][3] = "All Pages";
      else
        listDivData[i][3] = pageName;

      String ordName = scriptSearchVarData.getORDName();
      if (ordName.equals("ALL"))
        ordName = "All occurrences";
      else if (ordName.equals("ANY"))
        ordName = "Any one occurrence";
      else if(ordName.equals("ANY_NONEMPTY"))
        ordName ="ANY NONEMPTY occurrence";
      listDivData[i][4] = ordName;

      int saveoffSet = scriptSearchVarData.getSaveoffSet();
      // -1 marks an unset offset or length and is shown as "NA".
      if (saveoffSet  == -1)
        listDivData[i][5] = "NA";
      else
        listDivData[i][5] = saveoffSet + "";

      int saveLength = scriptSearchVarData.getSaveLength();
      if(saveLength  == -1)
        listDivData[i][6] = "NA";
      else
        listDivData[i][6] = saveLength + "";

      listDivData[i][7] = getStrValueOfConvert(scriptSearchVarData.getConvertValue());
      listDivData[i][8] = scriptSearchVarData.getRedirectionDepth();
      listDivData[i][9] = getStrValueOfActionOnNotFound(scriptSearchVarData.getActionOnNotFound());
      // searchIn codes: 3 searches a named variable, 1 the header, 2 both. Any other value,
      // including 0, is shown as Body.
      if(scriptSearchVarData.getSearchIn() == 3)
          listDivData[i][10] = "Variable("+scriptSearchVarData.getVariableNameForSearchIn() +")";
      else if(scriptSearchVarData.getSearchIn() == 1)
        listDivData[i][10] = "Header";
      else if(scriptSearchVarData.getSearchIn() == 2)
        listDivData[i][10] = "All";
      else
        listDivData[i][10] = "Body";

      // Compares against YES including its double quotes. An unquoted YES shows as NO.
      if(scriptSearchVarData.getVariableRetainPreValue().equals("\"YES\""))
          listDivData[i][11] = "YES";
      else
          listDivData[i][11] = "NO";
    }
    return listDivData;
  }

  private String[][] createDeclareVarData() {
    scriptLog.debugLog(className, "createDeclareVarData", "", "", "Method called.");
    ScriptDeclareVarData scriptDeclareVarData;
    String[][] listDivData = new String[methodList.size()][1];
    for (int i = 0; i < methodList.size(); i++) {
      scriptDeclareVarData = (ScriptDeclareVarData)methodList.get(i);
      listDivData[i][0] = scriptDeclareVarData.getVarName();
    }
    return listDivData;
  }

  private String[][] createWebFindVarData() {
    scriptLog.debugLog(className, "createWebFindVarData", "", "", "Method called.");

    ScriptWebFindVarData scriptWebFindVarData;
    String[][] listDivData = new String[methodList.size()][8];
    String type;
    String str = "";
    for (int i = 0; i < methodList.size(); i++) {
      scriptWebFindVarData = (ScriptWebFindVarData)methodList.get(i);
      String suffix = "";

      // The first enabled flag wins, in the order text, file, checksum, cookie. Prefix and suffix
      // mode applies only when none is set, and only that mode fills the suffix column.
      if (scriptWebFindVarData.getIsTextMatch()) { //Match Text
        type = "Specific Text";
        //If the Text has double quotes them unescape them for GUI
        str = scriptMain.scriptUtils.unEscapeQuotes(scriptWebFindVarData.getMatchTextValue());
      } else if (scriptWebFindVarData.getIsCompareFile()) { //Compare File
        type = "Compare File";
        //If the FileName has double quotes them unescape them for GUI       
        str = scriptMain.scriptUtils.unEscapeQuotes(scriptWebFindVarData.getCompareFileValue());
        } else if (scriptWebFindVarData.getIsCompareChecksum()) { //Checksum
        type = "Checksum";
        //If the checkSum has double quotes them unescape them for GUI       
        str = scriptMain.scriptUtils.unEscapeQuotes(scriptWebFindVarData.getCompareChecksumValue());
        } else if (scriptWebFindVarData.getIsCompareChecksumHTTPCookie()) { //checksum http cookie
        type = "Cookie Name";
        //If the checkSumCookies has double quotes them unescape them for GUI             
        str = scriptMain.scriptUtils.unEscapeQuotes(scriptWebFindVarData.getCompareChecksumCookieValue());
      } else {
        type = "Match Prefix&Sufix";
        str = scriptMain.scriptUtils.unEscapeQuotes(scriptWebFindVarData.getPrefixValue());
        suffix = scriptMain.scriptUtils.unEscapeQuotes(scriptWebFindVarData.getSuffixValue());
      }

      listDivData[i][0] = type;
      listDivData[i][1] = str;
      listDivData[i][2] = suffix;

      String pageName = scriptWebFindVarData.getPageName().trim();

      if (pageName.equals("*"))
        listDivData[i][3] = "All Pages";
      else
        listDivData[i][3] = pageName;

      String failText = "Found";
      // Any fail-on value other than NOTFOUND is shown as "Found".
      if (scriptWebFindVarData.getFailOn().trim().equals("NOTFOUND"))
        failText = "Not found";

      // Columns 4, 5 and 7 stay blank unless fail-on checking is enabled. Column 6 does not depend
      // on it.
      listDivData[i][4] = (scriptWebFindVarData.getChkFailOn() ? failText : "");
      listDivData[i][5] = (scriptWebFindVarData.getChkFailOn() ? scriptMain.scriptUtils.unEscapeQuotes(scriptWebFindVarData.getIDValue()) : "");

      String countVarName = "";
      if (scriptWebFindVarData.getIsCountVarNameEnabled())
      countVarName = scriptWebFindVarData.getSaveCountVarName();

      String actionText = "Stop";
      // Only action code 1 means Continue; every other code shows Stop.
      if (scriptWebFindVarData.getActionOnFail() == 1)
        actionText = "Continue";

      listDivData[i][6] = countVarName;
      listDivData[i][7] = (scriptWebFindVarData.getChkFailOn() ? actionText : "");

    }
    return listDivData;
  }

  private String[][] createXmlVarData() {
    scriptLog.debugLog(className, "createXmlVarData", "", "", "Method called.");
    ScriptXmlVarData scriptXmlVarData;
    String[][] listDivData = new String[methodList.size()][9];
    for (int i = 0; i < methodList.size(); i++) {
      scriptXmlVarData = (ScriptXmlVarData)methodList.get(i);
      listDivData[i][0] = scriptXmlVarData.getVarName();
      
      String pageName = scriptXmlVarData.getPageName().trim();
      if (pageName.equals("*"))
        listDivData[i][1] = "All Pages";
      else
        listDivData[i][1] = pageName;
      
      listDivData[i][2] = scriptXmlVarData.getNodePath();
      listDivData[i][3] = getValueStrForXml(scriptXmlVarData.getValue());

      String where;
      // The where column is "NA" whenever the where check is off, whatever the stored conditions
      // are.
      if (!scriptXmlVarData.getCheckWhere())
        where = "NA";
      else 
        where = getWhereStrForXmlToGui(scriptXmlVarData.getVecWhere());
      
      listDivData[i][4] = where;

      String ordName = scriptXmlVarData.getOrdValue();
      if (ordName.equals("ALL"))
        ordName = "All occurrences";
      else if (ordName.equals("ANY"))
        ordName = "Any one occurrence";
      else if(ordName.equals("ANY_NONEMPTY"))
        ordName ="ANY NONEMPTY occurrence";
      
      listDivData[i][5] = ordName;
      listDivData[i][6] = getStrValueOfConvert(scriptXmlVarData.getConvertValue());
      listDivData[i][7] = scriptXmlVarData.getRedirectionDepth();
      listDivData[i][8] = getStrValueOfActionOnNotFound(scriptXmlVarData.getActionOnNotFound());
      
    }
    return listDivData;
  }

  private String[][] createIndexFileVarData() {
    scriptLog.debugLog(className, "createIndexFileVarData", "", "", "Method called.");
    ScriptIndexFileVarData scriptIndexFileVarData;
    String[][] listDivData = new String[methodList.size()][6];
    for (int i = 0; i < methodList.size(); i++) {
      scriptIndexFileVarData = (ScriptIndexFileVarData)methodList.get(i);
      listDivData[i][0] = getVarWithVarValue(scriptIndexFileVarData.getVarName(),scriptIndexFileVarData.getVarValue());
      listDivData[i][1] = scriptIndexFileVarData.getFileName();
      listDivData[i][2] = scriptIndexFileVarData.getIndexParameter();
      // Check that the index parameter exists in the map; if not, show a warning dialog
      if (!mapVars.containsKey(scriptIndexFileVarData.getIndexParameter()) && operation != -1) {
          JOptionPane.showMessageDialog(null,
            "Syntax error in script.capture file.\r\n" +
            "Index variable '" + scriptIndexFileVarData.getIndexParameter() + "' does not exist in index file parameter at line - " + (scriptIndexFileVarData.getLine() + 1) + ".", "WARNING", javax.swing.JOptionPane.INFORMATION_MESSAGE);
      }

      listDivData[i][3] = scriptIndexFileVarData.getFirstDataLine() + "";
      listDivData[i][4] = scriptIndexFileVarData.getColumnDelimiter();
      listDivData[i][5] = scriptIndexFileVarData.getHeaderLine() + "";

    }
    return listDivData;
  }

  private String[][] createDateTimeVarData() {
    scriptLog.debugLog(className, "createDateTimeVarData", "", "", "Method called.");
    String dateToken = "(Prior to date)";
    ScriptDateTimeVarData scriptDateTimeVarData;
    String[][] listDivData = new String[methodList.size()][6];
    for (int i = 0; i < methodList.size(); i++) {
      scriptDateTimeVarData = (ScriptDateTimeVarData)methodList.get(i);
      listDivData[i][0] = scriptDateTimeVarData.getParamName();
      //If the DateName has double quotes them unescape them for GUI       
      listDivData[i][1] = scriptMain.scriptUtils.unEscapeStr(scriptDateTimeVarData.getFormatName());
      listDivData[i][2] = scriptDateTimeVarData.getDayType();
      // The offset must read days.HH:MM:SS. Fewer than two dot-separated parts, or fewer than
      // three time fields, throws ArrayIndexOutOfBoundsException. For example, "3.4:30:0" gives
      // days "3" and the time fields "4", "30" and "0 ", each passed through getTwoDigitFmt.
      String offSet = scriptDateTimeVarData.getOffsetName() + " "; 
      String[] tempData = rptUtilsBean.strToArrayData(offSet,".");
      String offsetDays = tempData[0];
      String offsetTime = tempData[1];
      String[] timeData = offsetTime.split(":");
      String hrs = ScriptUtils.getTwoDigitFmt(timeData[0]);
      String mins = ScriptUtils.getTwoDigitFmt(timeData[1]);
      String sec = ScriptUtils.getTwoDigitFmt(timeData[2]);
      
      if (scriptDateTimeVarData.getIsPrior())
        listDivData[i][3] = offsetDays + " days and " + hrs + ":" + mins + ":" + sec + "(HH:MM:SS)" + dateToken;
      else
        listDivData[i][3] = offsetDays + " days and " + hrs + ":" + mins + ":" + sec + "(HH:MM:SS)";
    
      listDivData[i][4] = getRefreshStrToGui(scriptDateTimeVarData.getRefreshName());        
      listDivData[i][5] = scriptDateTimeVarData.getIsUnique();        
    }
    return listDivData;
  }

  private String[][] createRandomStringVarData() {
    scriptLog.debugLog(className, "createRandomStringVarData", "", "", "Method called.");
    ScriptRandomStringVarData scriptRandomStringVarData;
    String[][] listDivData = new String[methodList.size()][5];
    for (int i = 0; i < methodList.size(); i++) {
      scriptRandomStringVarData = (ScriptRandomStringVarData)methodList.get(i);
      listDivData[i][0] = scriptRandomStringVarData.getParamName();
      // The trailing space becomes part of the cell text for both minimum and maximum.
      listDivData[i][1] = scriptRandomStringVarData.getMinValue() + " ";
      listDivData[i][2] = scriptRandomStringVarData.getMaxValue() + " ";
      listDivData[i][3] = scriptRandomStringVarData.getCharSet();
      listDivData[i][4] = getRefreshStrToGui(scriptRandomStringVarData.getRefreshName());
    }
    return listDivData;
  }

  private String[][] createRandomNumberVarData() {
    scriptLog.debugLog(className, "createRandomNumberVarData", "", "", "Method called.");
    ScriptRandomNumberVarData scriptRandomNumberVarData;
    String[][] listDivData = new String[methodList.size()][5];
    for (int i = 0; i < methodList.size(); i++) {
      scriptRandomNumberVarData = (ScriptRandomNumberVarData)methodList.get(i);
      listDivData[i][0] = scriptRandomNumberVarData.getParamName();
      listDivData[i][1] = scriptRandomNumberVarData.getMinValue() + " ";
      listDivData[i][2] = scriptRandomNumberVarData.getMaxValue() + " ";
      listDivData[i][3] = scriptRandomNumberVarData.getFormat();
      listDivData[i][4] = getRefreshStrToGui(scriptRandomNumberVarData.getRefreshName());
    }
    return listDivData;
  }

  private String[][] createUniqueNumberVarData() {
    scriptLog.debugLog(className, "createUniqueNumberVarData", "", "", "Method called.");
    ScriptUniqueNumberVarData scriptUniqueNumberVarData;
    String[][] listDivData = new String[methodList.size()][3];
    for (int i = 0; i < methodList.size(); i++) {
      scriptUniqueNumberVarData = (ScriptUniqueNumberVarData)methodList.get(i);
      listDivData[i][0] = scriptUniqueNumberVarData.getParamName();
      listDivData[i][1] = scriptUniqueNumberVarData.getFormat();
      listDivData[i][2] = getRefreshStrToGui(scriptUniqueNumberVarData.getRefreshName());
    }
    return listDivData;
  }

  private String[][] createDeclareArrayVarData() {
    scriptLog.debugLog(className, "createDeclareArrayVarData", "", "", "Method called.");
    ScriptDeclareArrayVarData scriptDeclareArrayVarData;
    String[][] listDivData = new String[methodList.size()][3];
    for (int i = 0; i < methodList.size(); i++) {
      scriptDeclareArrayVarData = (ScriptDeclareArrayVarData)methodList.get(i);
      listDivData[i][0] = scriptDeclareArrayVarData.getVarName();

      listDivData[i][1] = scriptDeclareArrayVarData.getSize();

      listDivData[i][2] = scriptDeclareArrayVarData.getDefaultValue();
    }
    return listDivData;
  }

  private String[][] createUniqueRangeVarData() {
    scriptLog.debugLog(className, "createUniqueRangeVarData", "", "", "Method called.");
    ScriptUniqueRangeVarData scriptUniqueRangeVarData ;
    String[][] listDivData = new String[methodList.size()][7];
    for (int i = 0; i < methodList.size(); i++) {
      scriptUniqueRangeVarData = (ScriptUniqueRangeVarData)methodList.get(i);
      listDivData[i][0] = scriptUniqueRangeVarData.getParamName();

      listDivData[i][1] = scriptUniqueRangeVarData.getStartRange()+"";

      listDivData[i][2] = scriptUniqueRangeVarData.getUserBlockSize()+"";
    listDivData[i][3] = scriptUniqueRangeVarData.getFormat();

    listDivData[i][4] = scriptUniqueRangeVarData.getUpdateValueOn();

    listDivData[i][5] = scriptUniqueRangeVarData.getActionOnRange();
    }
    return listDivData;
  }

  private String[][] createSQLParamData() {
    scriptLog.debugLog(className, "createSQLParamVarData", "", "", "Method called.");
    ScriptSQLParamData scriptSQLParamData ;
    // Columns 0-6 follow the static-variable layout. Columns 7-15 carry the connection settings,
    // query, save-to-file flag and copy-to-test-run value.
    String[][] listDivData = new String[methodList.size()][16];
    for (int i = 0; i < methodList.size(); i++) {
      scriptSQLParamData= (ScriptSQLParamData)methodList.get(i);
      
      listDivData[i][0] = scriptSQLParamData.getVarName();
      listDivData[i][1] = scriptSQLParamData.getFileName();
      listDivData[i][2] = getModeStrToGui(scriptSQLParamData.getModeName());
      listDivData[i][3] = getRefreshStrToGui(scriptSQLParamData.getRefreshName());
      listDivData[i][4] = scriptSQLParamData.getHeaderLine() + "" ;
      listDivData[i][5] = scriptSQLParamData.getFirstDataLine() + "";
      listDivData[i][6] = scriptSQLParamData.getColumnDelimiter();
      listDivData[i][7] = scriptSQLParamData.getHostName();
      listDivData[i][8] = scriptSQLParamData.getPort();
      listDivData[i][9] = scriptSQLParamData.getUserName();
      listDivData[i][10] = scriptSQLParamData.getPassword();
      listDivData[i][11] = scriptSQLParamData.getDataBase();
      listDivData[i][12] = scriptSQLParamData.getDrivers();
      listDivData[i][13] = scriptSQLParamData.getQuery();
      listDivData[i][14] = scriptSQLParamData.getIsSaveInToFile();
      listDivData[i][15] = scriptSQLParamData.getCopyToTestRun() + "" ;
    }
    return listDivData;
  }

  //Get Mode Name
  public String getModeStrToGui(String mode) {

    String modeStr = "";

    if (mode.equals("SEQUENTIAL"))
      modeStr = "Sequential";
    else if (mode.equals("RANDOM"))
      modeStr = "Random";
    else if (mode.equals("WEIGHTED_RANDOM"))
      modeStr = "Weighted Random";
    else if (mode.equals("UNIQUE"))
      modeStr = "Unique";
    else if (mode.equals("USE_ONCE"))
      modeStr = "Use Once";
    else //default
      modeStr = "Sequential";

    return modeStr;
  }

  //Getting Mode Name For create Command
  public String getModeStrToFile(String mode) {
    String modeStr = "";

    if (mode.equals("Sequential"))
      modeStr = "SEQUENTIAL";
    else if (mode.equals("Random"))
      modeStr = "RANDOM";
    else if (mode.equals("Weighted Random"))
      modeStr = "WEIGHTED_RANDOM";
    else if (mode.equals("Unique"))
      modeStr = "UNIQUE";
    else if (mode.equals("Use Once"))
      modeStr = "USE_ONCE";
    else //default
      modeStr = "SEQUENTIAL";

    return modeStr;
  }
//save against option is selected as use_once
  public String getSaveUseOnceOptionStrToFile(String saveAgainMode) {
    
    if(saveAgainMode.equals("Every"))
      saveAgainMode = "EVERY_USE" ;
    
    return saveAgainMode;
  }
  //save against option is selected as use_once
  public String getSaveUseOnceOptionStrToGui(String saveAgainMode) {
    
    if(saveAgainMode.equals("EVERY_USE"))
      saveAgainMode = "Every" ;
    
    return saveAgainMode;
  }
  
  
  
  //Get Refresh Name
  public String getRefreshStrToGui(String refresh) {
    String refreshStr = "";

    if (refresh.equals("SESSION"))
      refreshStr = "Session";
    else if (refresh.equals("USE"))
      refreshStr = "Use";
    else if (refresh.equals("ONCE"))
      refreshStr = "New VUser";
    else //default
      refreshStr = "Session";
    
    return refreshStr;
  }

  //Get Refresh Name for create Command
  public String getRefreshStrToFile(String refresh) {
    String refreshStr = "";

    if (refresh.equals("Session"))
      refreshStr = "SESSION";
    else if (refresh.equals("Use"))
      refreshStr = "USE";
    else if (refresh.equals("New VUser"))
      refreshStr = "ONCE";
    else //default
      refreshStr = "SESSION";
    return refreshStr;
  }
}
