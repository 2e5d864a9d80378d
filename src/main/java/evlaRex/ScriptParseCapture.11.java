package evlaRex;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JOptionPane;

/**
 * Checks nsl_decl_array and nsl_unique_range_var lines of a script, builds a data object for each
 * valid line, and reports syntax errors through the log and, in interactive mode, through dialogs.
 */
public class ScriptParseCapture {
  private String className = "ScriptParseCapture";
  private ScriptLog scriptLog;
  private boolean isForDescription;


  /**
   * Holds both ScriptDeclareArrayVarData and ScriptUniqueRangeVarData objects in the order their
   * lines were accepted.
   */
  private ArrayList methodList = new ArrayList();
  ArrayList<ScriptDeclareArrayVarData> arrDeclareArrayParameterDataObj = new ArrayList<ScriptDeclareArrayVarData>();
  ArrayList<ScriptUniqueRangeVarData> arrUniqueRangeDataObj = new ArrayList<ScriptUniqueRangeVarData>();

  /**
   * Maps a parameter name to a label for its kind and is used to detect names declared more than
   * once. It is null until it is assigned, and both scanners dereference it.
   */
  private HashMap mapVars = null;

//This function will check for nsl_decl_array
  private boolean scanLineForDeclareArrayVar(String line, int lineNumber, boolean add, String scriptName){

    scriptLog.debugLog(className, "scanLineForDeclareArrayVar", "", "", "Method Called. line = " + line + ", lineNumber = " + lineNumber);
    // Lines that are not this declaration return true, meaning "nothing to report", so a caller
    // can pass each line through several scanners.
    if (!line.trim().startsWith("nsl_decl_array")){
      return true;
    }

    scriptLog.debugLog(className, "scanLineForDeclareArrayVar", "", "", "Method found. nsl_decl_array");

    int index = line.lastIndexOf(")");
    // The last ")" must be the second-to-last character of the trimmed line, so exactly one
    // character (normally ";") may follow it. For example, "nsl_decl_array(A);" has a trimmed
    // length of 18 and its ")" is at index 16, which is 18 - 2.
    if (index == -1 || index != line.trim().length() - 2){
      scriptLog.errorLog(className, "scanLineForDeclareArrayVar", "", "", "Syntax error in " + scriptName + " file." + 
                         "Declare Array parameter is not closed at line - " + (lineNumber + 1) + ", Line = " + line);
      // Dialogs are shown only when operation is -1 and the scan is not for a description. In
      // every other mode an error is logged and false is returned without any popup.
      if (operation != -1 || isForDescription)
        return false;

      JOptionPane.showMessageDialog(null, "Syntax error in " + scriptName + " file.\r\n" +
                                    "Declare Array parameter is not closed at line - " + (lineNumber + 1) + "." , "ERROR", JOptionPane.ERROR_MESSAGE);
      return false;
    }

    String args = line.substring(line.indexOf("(") + 1, index);
    // This is a case-sensitive check on the raw argument text, while the loop below matches keys
    // case-insensitively. The exact spellings "Size" and "DefaultValue" must therefore appear
    // somewhere in the arguments.
    if(!args.contains("Size") || !args.contains("DefaultValue")){
      JOptionPane.showMessageDialog(null, "Syntax error in " + scriptName + " file.\r\n" +
                                    "'Default Value or Size' is not present in Declare Array parameter at line - " + (lineNumber + 1) + "." , "ERROR", JOptionPane.ERROR_MESSAGE);
      return false;
    }
    // The arguments are split on every comma, including commas inside quoted values, so such a
    // value is broken across tokens.
    String tempLine[] = args.split(",");
    String varName = "";
    ScriptDeclareArrayVarData scriptDeclareArrayVarData = new ScriptDeclareArrayVarData();
    scriptDeclareArrayVarData.setLine(lineNumber);

    try {
      boolean isNamedArgFound = false;
      for (int i = 0; i < tempLine.length; i++) {
        tempLine[i] = tempLine[i].trim();

        String upperCaseToken = tempLine[i].toUpperCase().trim();
        // A token is a named argument only if it starts with the key, ignoring case, and contains
        // "=". A bare token such as SizeVar is treated as a parameter name.
        if (upperCaseToken.startsWith("SIZE") && tempLine[i].contains("=")) {
          // Only the text between the first and second "=" is used, so a value containing "=" is
          // cut short. split drops trailing empty strings, so "Size=" gives length 1 and is
          // rejected below.
          String splitArr[] = tempLine[i].split("=");

          if (splitArr.length < 2) {
            scriptLog.errorLog(className, "scriptDeclareArrayVarData", "", "", "'Size' value not present in Declare Array parameter at line");
            if (operation != -1 || isForDescription)
              return false;

            JOptionPane.showMessageDialog(null, "Syntax error in " + scriptName + " file.\r\n" +
                                          "'Size' not present in Declare Array parameter at line - " + (lineNumber + 1) + "." , "ERROR", JOptionPane.ERROR_MESSAGE);
            return false;
          }
          splitArr[1] = splitArr[1].trim();

          scriptDeclareArrayVarData.setSize(splitArr[1]);
          isNamedArgFound = true;
        }
        else if (upperCaseToken.startsWith("DEFAULTVALUE") && tempLine[i].contains("=")) {
          String splitArr[] = tempLine[i].split("=");

          if (splitArr.length < 2) {
            scriptLog.errorLog(className, "scriptDeclareArrayVarData", "", "", "Default Value not present in Declare Array parameter at line");
            if (operation != -1 || isForDescription)
              return false;
            JOptionPane.showMessageDialog(null, "Syntax error in " + scriptName + " file.\r\n" +
                                          "'Default Value' is not present in Declare Array parameter at line - " + (lineNumber + 1) + "." , "ERROR", JOptionPane.ERROR_MESSAGE);
            return false;
          }

          splitArr[1] = splitArr[1].trim();
          // This keeps the text between the first character and the last double quote, so
          // DefaultValue="abc" stores abc. If the value has no double quote, substring gets an end
          // of -1 and throws, and the catch below reports that as a parse failure.
          scriptDeclareArrayVarData.setDefaultValue(splitArr[1].substring(1, splitArr[1].lastIndexOf("\"")));
          isNamedArgFound = true;
        }
        else {
          tempLine[i] = tempLine[i].trim();
          // Parameter names must come before every named argument. Once a Size or DefaultValue
          // token has been seen, any bare token rejects the line.
          if (isNamedArgFound) {
            scriptLog.errorLog(className, "scriptDeclareArrayVarData", "", "", "Syntax error in " + scriptName + " file.\r\n" +
                               "Parameter name(s) should be first argument in Declare Array parameter at line - " + (lineNumber + 1) + ", Line = " + line);
            if (operation != -1 || isForDescription)
              return false;
            JOptionPane.showMessageDialog(null, "Syntax error in " + scriptName + " file.\r\n" +
                                          "Parameter name(s) should be first argument in Declare Array parameter at line - " + (lineNumber + 1) + "." , "ERROR", JOptionPane.ERROR_MESSAGE);
            return false;
          }
          // mapVars is shared across all scanned lines and maps each parameter name to its kind.
          // It must be non-null before this runs. A duplicate only shows a dialog, and parsing of
          // the line continues.
          if(!mapVars.containsKey(tempLine[i]))
            mapVars.put(tempLine[i],"Declare Array Parameter");
          else{
            //Duplicate Parameter Found
            JOptionPane.showMessageDialog(null, "Duplicate Parameter  '" + tempLine[0] + "' (Declare Array parameter). " +
                                          "found at line - " + (lineNumber + 1) + "." , "ERROR", JOptionPane.ERROR_MESSAGE);
          }

          // Each declaration carries exactly one parameter name, so a second bare token rejects
          // the line.
          if (!varName.equals("")) {
            scriptLog.errorLog(className, "scriptDeclareArrayVarData", "", "", "Syntax error in " + scriptName + " file.\r\n" +
                               "Only one parameter name is allowed in Declare Array parameter at line - " + (lineNumber + 1) + ", Line = " + line);
            if (operation != -1 || isForDescription)
              return false;
            JOptionPane.showMessageDialog(null, "Syntax error in " + scriptName + " file.\r\n" +
                                          "Only one parameter name is allowed in Declare Array parameter at line - " + (lineNumber + 1) + "." , "ERROR", JOptionPane.ERROR_MESSAGE);
            return false;
          }
          varName = tempLine[i];
        }
      }
    }catch (Exception e) {
      scriptLog.stackTraceLog(className, "scriptDeclareArrayVarData", "", "", "Exception in parsing capture file", e);
      if (operation != -1 || isForDescription)
        return false;
      JOptionPane.showMessageDialog(null, "Can not parse " + scriptName + " file.", "ERROR", JOptionPane.ERROR_MESSAGE);
      return false;
    }

    // A line made only of named arguments has no parameter name and is rejected.
    if (varName.equals("")) {
      scriptLog.errorLog(className, "scriptDeclareArrayVarData", "", "", "Syntax error in " + scriptName + " file.\r\n" +
                         "Missing parameter name in Declare Array parameter at line - " + (lineNumber + 1) + ", line = " + line);
      if (operation != -1 || isForDescription)
        return false;
      JOptionPane.showMessageDialog(null, "Syntax error in " + scriptName + " file.\r\n" +
                                    "Missing parameter name in Declare Array parameter at line - " + (lineNumber + 1) + "." , "ERROR", JOptionPane.ERROR_MESSAGE);
      return false;
    }

    scriptDeclareArrayVarData.setVarName(varName);

    // With add false the line is only validated and nothing is stored. With add true,
    // paramLinesArr must already be non-null, and the data object goes into both the typed list
    // and methodList.
    if(add){
      paramLinesArr.add(line);
      arrDeclareArrayParameterDataObj.add(scriptDeclareArrayVarData);
      methodList.add(scriptDeclareArrayVarData);
    }

    return true;
  }

  //This function will check for nsl_unique_range_var
    private boolean scanLineForUniqueRangeVar(String line, int lineNumber, boolean add, String scriptName){

      scriptLog.debugLog(className, "scanLineForUniqueRangeVar", "", "", "Method Called. line = " + line + ", lineNumber = " + lineNumber);
      if (!line.trim().startsWith("nsl_unique_range_var"))
        return true;

      scriptLog.debugLog(className, "scanLineForUniqueRangeVar", "", "", "Method found. nsl_unique_range_var");

      int index = line.lastIndexOf(")");
      if (index == -1 || index != line.trim().length() - 2){
        scriptLog.errorLog(className, "scanLineFrUniqueRangeVar", "", "", "Syntax error in " + scriptName + " file." + 
                           "Unique Range parameter is not closed at line - " + (lineNumber + 1) + ", Line = " + line);
        if (operation != -1 || isForDescription)
          return false;
        JOptionPane.showMessageDialog(null, "Syntax error in " + scriptName + " file.\r\n" +
                                      "Unique Range parameter is not closed at line - " + (lineNumber + 1) + "." , "ERROR", JOptionPane.ERROR_MESSAGE);
        return false;
      }

      // The arguments end at the last ")" on the line, so a ")" inside a value earlier on the line
      // is kept as part of that value.
      String tempLine[] = line.substring(line.indexOf("(") + 1, index).split(",");

      String varName = "";
      boolean isNamedArgFound = false;
      boolean isFormatNameFound = false;
      boolean isUpdateValueOnFound = false;
      boolean isStartRangefound=false;
      boolean isUserBlockSizeFound=false;
      boolean isActionOnRangefound = false;

      ScriptUniqueRangeVarData scriptUniqueRangeVarData = new ScriptUniqueRangeVarData();
      scriptUniqueRangeVarData.setLine(lineNumber);

      try {
        for (int i = 0; i < tempLine.length; i++) {
          tempLine[i] = tempLine[i].trim();

          String upperCaseToken = tempLine[i].toUpperCase().trim();

          if (upperCaseToken.startsWith("FORMAT") && tempLine[i].contains("=")) {
            String splitArr[] = tempLine[i].split("=");
            if (splitArr.length < 2) {
              scriptLog.errorLog(className, "scanLineForUniqueRangeVar", "", "", "'Format' value not present in unique range parameter at line");
              if (operation != -1 || isForDescription)
                return false;
              JOptionPane.showMessageDialog(null, "Syntax error in " + scriptName + " file.\r\n" +
                                            "'Format' not present in unique range parameter at line - " + (lineNumber + 1) + "." , "ERROR", JOptionPane.ERROR_MESSAGE);
              return false;
            }
            splitArr[1] = splitArr[1].trim();

            // The first and last characters of the trimmed value are dropped, which are expected
            // to be the surrounding quotes.
            scriptUniqueRangeVarData.setFormat(splitArr[1].trim().substring(1,splitArr[1].length()-1));
            isFormatNameFound = true;
            isNamedArgFound = true;
          }
          else if (upperCaseToken.startsWith("REFRESH") && tempLine[i].contains("=")) {
            String splitArr[] = tempLine[i].split("=");

            if (splitArr.length < 2) {
              scriptLog.errorLog(className, "scanLineForUniqueNumberVar", "", "", "'Update Value On' value not present in unique number parameter at line");
              if (operation != -1 || isForDescription)
                return false;
              JOptionPane.showMessageDialog(null, "Syntax error in " + scriptName + " file.\r\n" +
                                            "'Update Value On'(REFRESH) not present in unique Range parameter at line - " +
                                            (lineNumber + 1) + "." , "ERROR", JOptionPane.ERROR_MESSAGE);
              return false;
            }
            splitArr[1] = splitArr[1].trim();

            scriptUniqueRangeVarData.setUpdateValueOn(splitArr[1].trim().substring(1,splitArr[1].length()-1));
            // The REFRESH value is upper-cased only for validation, and the stored value keeps the
            // case written in the script. The value is stored before it is validated, so the data
            // object is set even when the line is then rejected.
            if(!isValidRefresh(splitArr[1].substring(1,(splitArr[1].length()-1)).toUpperCase())){
              scriptLog.errorLog(className, "scanLineForUniqueRangeVar", "", "", "Invalid value of Update Value On");
              if (operation != -1 || isForDescription)
                return false;
              JOptionPane.showMessageDialog(null, "Syntax error in " + scriptName + " file.\r\n" +
                                            "'Update Value On' value is not valid in Unique Range parameter at line - " +
                                            (lineNumber + 1) + "." , "ERROR", JOptionPane.ERROR_MESSAGE);
              return false;
            }
            isNamedArgFound = true;
            isUpdateValueOnFound = true;
          }
          else if (upperCaseToken.startsWith("STARTRANGE") && tempLine[i].contains("=")) {
            String splitArr[] = tempLine[i].split("=");

            if (splitArr.length < 2) {
              scriptLog.errorLog(className, "scanLineForUniqueNumberVar", "", "", "'Start range' value not present in unique number parameter at line");
              if (operation != -1 || isForDescription)
                return false;
              JOptionPane.showMessageDialog(null, "Syntax error in " + scriptName + " file.\r\n" +
                                            "'Start range' value not present in unique Range parameter at line - " +
                                            (lineNumber + 1) + "." , "ERROR", JOptionPane.ERROR_MESSAGE);
              return false;
            }
            // The line is rejected here only when neither the first nor the last character of the
            // raw value is a double quote.
            if(splitArr[1].charAt(0)!='"' && splitArr[1].charAt(splitArr[1].length()-1)!='"'){
              scriptLog.errorLog(className, "scanLineForUniqueNumberVar", "", "", "'Start range' value should be enclosed with \" \"");
              if (operation != -1 || isForDescription)
                return false;
              JOptionPane.showMessageDialog(null, "Syntax error in " + scriptName + " file.\r\n" +
                                            "'Start range' value not present in unique Range parameter at line - " +
                                            (lineNumber + 1) + "." , "ERROR", JOptionPane.ERROR_MESSAGE);
              return false;
            }
            // The surrounding quotes are removed before parsing, so StartRange="100" becomes the
            // long 100. A non-numeric value throws NumberFormatException, which is handled by the
            // catch below.
            splitArr[1] = splitArr[1].trim().substring(1,splitArr[1].length()-1);
            scriptUniqueRangeVarData.setStartRange(Long.parseLong(splitArr[1]));
            isNamedArgFound = true;
            isStartRangefound = true;
          }
          else if (upperCaseToken.startsWith("USERBLOCKSIZE") && tempLine[i].contains("=")) {
            String splitArr[] = tempLine[i].split("=");

            if (splitArr.length < 2) {
              scriptLog.errorLog(className, "scanLineForUniqueNumberVar", "", "", "'User block size' value not present in unique number parameter at line");
              if (operation != -1 || isForDescription)
                return false;
              JOptionPane.showMessageDialog(null, "Syntax error in " + scriptName + " file.\r\n" +
                                            "'User block size' not present in unique Range parameter at line - " +
                                            (lineNumber + 1) + "." , "ERROR", JOptionPane.ERROR_MESSAGE);
              return false;
            }
            if(splitArr[1].charAt(0)!='"' && splitArr[1].charAt(splitArr[1].length()-1)!='"'){
              scriptLog.errorLog(className, "scanLineForUniqueNumberVar", "", "", "'Start range' value should be enclosed with \" \"");
              if (operation != -1 || isForDescription)
                return false;
              JOptionPane.showMessageDialog(null, "Syntax error in " + scriptName + " file.\r\n" +
                                            "'Start range' value not present in unique Range parameter at line - " +
                                            (lineNumber + 1) + "." , "ERROR", JOptionPane.ERROR_MESSAGE);
              return false;
            }
            splitArr[1] = splitArr[1].trim().substring(1,splitArr[1].length()-1);
            scriptUniqueRangeVarData.setUserBlockSize(Long.parseLong(splitArr[1]));
            isNamedArgFound = true;
            isUserBlockSizeFound = true;
          }
          else if (upperCaseToken.startsWith("ACTIONONRANGEEXCEED") && tempLine[i].contains("=")) {
            String splitArr[] = tempLine[i].split("=");

            if (splitArr.length < 2) {
              scriptLog.errorLog(className, "scanLineForUniqueNumberVar", "", "", "'Action on range' value not present in unique range parameter at line");
              if (operation != -1 || isForDescription)
                return false;
              JOptionPane.showMessageDialog(null, "Syntax error in " + scriptName + " file.\r\n" +
                                            "'Action on range'(ACTIONONRANGEEXCEED) not present in unique Range parameter at line - " +
                                            (lineNumber + 1) + "." , "ERROR", JOptionPane.ERROR_MESSAGE);
              return false;
            }
            splitArr[1] = splitArr[1].trim();

            scriptUniqueRangeVarData.setActionOnRange(splitArr[1].substring(1, splitArr[1].length() -1));

            // Unlike REFRESH, the action value is passed to isValidActionOnRange without changing
            // its case.
            if(!isValidActionOnRange(splitArr[1].substring(1, splitArr[1].length()-1))){
              scriptLog.errorLog(className, "scanLineForUniqueRangeVar", "", "", "Invalid value of Action on range");
              if (operation != -1 || isForDescription)
                return false;
              JOptionPane.showMessageDialog(null, "Syntax error in " + scriptName + " file.\r\n" +
                                            "'Action on range' value is not valid in Unique Range parameter at line - " +
                                            (lineNumber + 1) + "." , "ERROR", JOptionPane.ERROR_MESSAGE);
              return false;
            }
            isActionOnRangefound = true;
            isNamedArgFound = true;
          }
          else {
            tempLine[i] = tempLine[i].trim();
            if (isNamedArgFound) {
              scriptLog.errorLog(className, "scanLineForUniqueRangeVar", "", "", "Syntax error in " + scriptName + " file.\r\n" +
                                 "Parameter name(s) should be first argument in Unique Number parameter at line - " +
                                 (lineNumber + 1) + ", Line = " + line);
              if (operation != -1 || isForDescription)
                return false;
              JOptionPane.showMessageDialog(null, "Syntax error in " + scriptName + " file.\r\n" +
                                            "Parameter name(s) should be first argument in Unique Range parameter at line - " +
                                            (lineNumber + 1) + "." , "ERROR", JOptionPane.ERROR_MESSAGE);
              return false;
            }

            if(!mapVars.containsKey(tempLine[i]))
              mapVars.put(tempLine[i], "Unique Range Parameter");
            else{
              //Duplicate Parameter Found
              JOptionPane.showMessageDialog(null, "Duplicate Parameter  '" + tempLine[0] + "' (Unique Range Parameter). " +
                                            "found at line - " + (lineNumber + 1) + "." , "ERROR", JOptionPane.ERROR_MESSAGE);
            }

            if (!varName.equals("")) {
              scriptLog.errorLog(className, "scanLineForUniqueNumberVar", "", "", "Syntax error in " + scriptName + " file.\r\n" +
                                 "Only one parameter name is allowed in Unique Range parameter at line - " +
                                 (lineNumber + 1) + ", Line = " + line);
              if (operation != -1 || isForDescription)
                return false;
              JOptionPane.showMessageDialog(null, "Syntax error in " + scriptName + " file.\r\n" +
                                            "Only one parameter name is allowed in Unique Range parameter at line - " +
                                            (lineNumber + 1) + "." , "ERROR", JOptionPane.ERROR_MESSAGE);
              return false;
            }
            varName = tempLine[i];
          }
        }
      }catch (Exception e) {
        scriptLog.stackTraceLog(className, "scanLineForUniqueRangeVar", "", "", "Exception in parsing capture file", e);
        if (operation != -1 || isForDescription)
          return false;

        JOptionPane.showMessageDialog(null, "Can not parse " + scriptName + " file.", "ERROR", JOptionPane.ERROR_MESSAGE);
        return false;
      }

      if (varName.equals("")) {
        scriptLog.errorLog(className, "scanLineForUniqueRangeVar", "", "", "Syntax error in " + scriptName + " file.\r\n" +
                           "Missing parameter name in Unique Range parameter at line - " + (lineNumber + 1) + ", line = " + line);
        if (operation != -1 || isForDescription)
          return false;
        JOptionPane.showMessageDialog(null, "Syntax error in " + scriptName + " file.\r\n" +
                                      "Missing parameter name in Unique Range parameter at line - " + (lineNumber + 1) + "." , "ERROR", JOptionPane.ERROR_MESSAGE);
        return false;
      }

      // FORMAT and REFRESH are required. STARTRANGE, USERBLOCKSIZE and ACTIONONRANGEEXCEED are
      // optional, because their flags are set but never checked.
      if (!isFormatNameFound) {
        scriptLog.errorLog(className, "scanLineForUniqueRangeVar", "", "", "Syntax error in " + scriptName + " file.\r\n" +
                           "Missing 'Format' (FORMAT) argument in Unique Range parameter at line - " + (lineNumber + 1));
        if (operation != -1 || isForDescription)
          return false;
        JOptionPane.showMessageDialog(null, "Syntax error in " + scriptName + " file.\r\n" +
                                      "Missing 'Format' (FORMAT) argument in Unique Range parameter at line - " + (lineNumber + 1) + "." , "ERROR", JOptionPane.ERROR_MESSAGE);
        return false;
      }

      if (!isUpdateValueOnFound) {
        scriptLog.errorLog(className, "scanLineForUniqueRangeVar", "", "", "Syntax error in " + scriptName + " file.\r\n" +
                           "Missing 'Update Value On' (REFRESH) argument in Unique Range parameter at line - " + (lineNumber + 1));
        if (operation != -1 || isForDescription)
          return false;
        JOptionPane.showMessageDialog(null, "Syntax error in " + scriptName + " file.\r\n" +
                                      "Missing 'Update Value On' (REFRESH) argument in Unique Range parameter at line - " +
                                      (lineNumber + 1) + "." , "ERROR", JOptionPane.ERROR_MESSAGE);
        return false;
      }
      scriptUniqueRangeVarData.setParamName(varName);

      // The same storage rule applies as for declare-array lines. methodList keeps both kinds of
      // parameter in the order they were added.
      if(add){
        paramLinesArr.add(line);
        arrUniqueRangeDataObj.add(scriptUniqueRangeVarData);
        methodList.add(scriptUniqueRangeVarData);
      }
      return true;
    }


/**
 * Receives the raw text of each accepted parameter line. It must be set before any scan with add
 * true.
 */
public ArrayList paramLinesArr;
  /**
   * A value of -1 selects the mode in which syntax errors are also shown as dialogs. Any other
   * value only logs them.
   */
  private int operation;


}
