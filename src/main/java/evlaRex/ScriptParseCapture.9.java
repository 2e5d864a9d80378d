package evlaRex;

import com.cavisson.netstorm.gui.java.client.common.ScriptLog;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Parses capture script lines. The operation and isForDescription fields decide whether errors
 * raise dialogs or are only logged.
 */
public class ScriptParseCapture {

  private String className = "ScriptParseCapture";
  private ScriptLog scriptLog;

  private boolean isForDescription;

  private ArrayList methodList = new ArrayList();

  ArrayList<ScriptRandomStringVarData> arrRandomStringPointsDataObj = new ArrayList<ScriptRandomStringVarData>();
  private HashMap mapVars = null;
  private int operation;

  public ArrayList paramLinesArr;

  // method to store single line of random string parameter
  // In it we parse each line and put value of min,max,charset and refresh in ScriptRandomStringVarData class object
  private boolean scanLineForRandomStringVar(String line, int lineNumber, boolean isStoreToFile, String fileName) {
    // Returns false at the first fatal error. A line that does not start with
    // nsl_random_string_var is ignored and returns true.
    scriptLog.debugLog(className, "scanLineForRandomStringVar", "", "", "Method Called. line = " + line + ", lineNumber = " + lineNumber);
    if (line.trim().startsWith("nsl_random_string_var")) {
      scriptLog.debugLog(className, "scanLineForRandomStringVar", "", "", "Method found. nsl_random_string_var");

      int last_index = line.lastIndexOf(")");
      // The index of the last ")" must equal the trimmed length minus 2, so the call has to end in
      // ");". For example, "nsl_random_string_var(P,Max=5);" is 31 characters long and has ")" at
      // index 29.
      if ((last_index == -1) || (last_index != line.trim().length() - 2)) {
        scriptLog.errorLog(className, "scanLineForRandomStringVar", "", "", "Syntax error in " + fileName + " file.Random String parameter is not closed at line - " + (lineNumber + 1) + ", Line = " + line);
        // Dialogs appear only when operation is -1 and not in description mode. Otherwise errors
        // are only logged.
        if (operation == -1 && !isForDescription) {
          JOptionPane.showMessageDialog(null, "Syntax error in " + fileName + " file.\r\nRandom String parameter is not closed at line - " + (lineNumber + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
        }
        return false;
      }

      String[] arrParams = line.substring(line.indexOf("(") + 1, last_index).split(",");
      String paramName = "";
      int isMaxFound = 0;
      int isCharSetFound = 0;
      int isRefreshFound = 0;
      ScriptRandomStringVarData dataObj = new ScriptRandomStringVarData();
      // The line number is stored zero-based, and messages show lineNumber + 1.
      dataObj.setLine(lineNumber);
      try {
        boolean start = false;
        Vector pos = new Vector();
        for (int i = 0; i < arrParams.length; i++) {

          arrParams[i] = arrParams[i].trim();
          String upArg = arrParams[i].toUpperCase().trim();
          // Keywords match case-insensitively by prefix and need an "=", so "max=5" and
          // "MAXIMUM=5" both count as Max. Any other argument is treated as a parameter name.
          if (upArg.startsWith("MIN") && arrParams[i].contains("=")) {
            String args[] = arrParams[i].split("=");
            // An empty Min is only reported, and parsing goes on. Min is not required for the line
            // to pass.
            if (args.length < 2) {
              scriptLog.errorLog(className, "scanLineForRandomStringVar", "", "", "'Min' value not present in random string parameter at line");
              if (operation == -1 && !isForDescription) {
                JOptionPane.showMessageDialog(null, "Syntax error in " + fileName + " file.\r\n'Min' not present in random string parameter at line - " + (lineNumber + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
              }
            } else {
              args[1] = args[1].trim();
              dataObj.setMinValue(Integer.parseInt(args[1]));
            }
            start = true;
          } else if (upArg.startsWith("MAX") && arrParams[i].contains("=")) {
            String args[] = arrParams[i].split("=");
            if (args.length < 2) {
              scriptLog.errorLog(className, "scanLineForRandomStringVar", "", "", "'Max' value not present in random string parameter at line");
              if (operation == -1 && !isForDescription) {
                JOptionPane.showMessageDialog(null, "Syntax error in " + fileName + " file.\r\n'Max' not present in random string parameter at line - " + (lineNumber + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
              }
              return false;
            }

            args[1] = args[1].trim();
            try {
              // This rejects a Max above Integer.MAX_VALUE (2147483647), such as Max=3000000000,
              // and that dialog ignores operation. In description mode the check is skipped,
              // parseInt throws, and the catch below leaves isMaxFound at 0, so the line fails at
              // the missing-maximum check. A non-numeric Max takes the same path.
              if (Long.parseLong(args[1]) > Integer.MAX_VALUE && !isForDescription) {
                JOptionPane.showMessageDialog(null, "Syntax error in " + fileName + ".\r\nInvalid 'Max' value found in random number parameter at line - " + (lineNumber + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
                return false;
              }

              dataObj.setMaxValue(Integer.parseInt(args[1]));

              isMaxFound = 1;
              start = true;
            } catch (Exception e) {
              scriptLog.errorLog(className, "scanLineForRandomNumberVar", "", "", "Exception = " + e.getMessage());
            }
          } else if (upArg.startsWith("CHARSET") && arrParams[i].contains("=")) {
            String args[] = arrParams[i].split("=");
            if (args.length < 2) {
              scriptLog.errorLog(className, "scanLineForRandomStringVar", "", "", "'CharSet' value not present in random string parameter at line");
              if (operation == -1 && !isForDescription) {
                JOptionPane.showMessageDialog(null, "Syntax error in " + fileName + " file.\r\n'Character Set'(CharSet) not present in random string parameter at line - " + (lineNumber + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
              }
              return false;
            }
            if (!args[1].startsWith("\"")) {
              scriptLog.errorLog(className, "scanLineForRandomStringVar", "", "", "can not get TEXT value");
              if (operation == -1 && !isForDescription) {
                JOptionPane.showMessageDialog(null, "Syntax error in " + fileName + " file.\r\n'Character Set' (CharSet) value is not valid in random string parameter at line - " + (lineNumber + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
              }
              return false;
            }
            // The comma split above cuts a quoted CharSet that contains commas. A value missing
            // its closing quote is rebuilt by getStrToMatch from the pieces after index i, with
            // the four keywords marking where it ends. A null result means it could not be
            // completed.
            if (!isEndWithQuotes(args[1], true)) {
              String getArgs[] = new String[]{"Min", "Max", "CharSet", "Refresh"};
              String val = getStrToMatch(arrParams, //this is array for which we want to do our calculation
                      getArgs, //this array is required to match for end
                      args[1], //this is string from where we want to get
                      i, //this is position in that array
                      pos);
              if (val == null) {
                scriptLog.errorLog(className, "scanLineForSearchVar", "", "", "can not get RB value");
                if (operation == -1 && !isForDescription) {
                  JOptionPane.showMessageDialog(null, "Syntax error in " + fileName + " file.\r\n'Character Set' (CharSet) value is not valid in random string parameter at line - " + (lineNumber + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
                }
                return false;
              } else {
                args[1] = val;
              }
            }
            args[1] = args[1].trim();
            // This strips the surrounding quotes, so "a-z" in quotes becomes a-z.
            args[1] = args[1].substring(1, args[1].length() - 1);
            dataObj.setCharSet(args[1]);

            //check for valid character set
            int val = isValidCharSet(args[1]);
            if (val == -1) {
              if (operation == -1 && !isForDescription) {
                JOptionPane.showMessageDialog(null, "Invalid character set in ScriptParse.capture.\r\nOnly characters allowed are Alpha, Numeric or Hyphen(-)", "ERROR", JOptionPane.ERROR_MESSAGE);
              }
              isCharSetFound = 1;
            } else if (val == -2) {
              if (operation == -1 && !isForDescription) {
                JOptionPane.showMessageDialog(null, "Invalid range for character set in ScriptParse.capture.\r\nValid range are a-z, A-Z and 0-9.", "ERROR", JOptionPane.ERROR_MESSAGE);
              }
              isCharSetFound = 1;
            } else {
              isCharSetFound = 1;
            }
            start = true;
          } else if (upArg.startsWith("REFRESH") && arrParams[i].contains("=")) {
            String args[] = arrParams[i].split("=");
            if (args.length < 2) {
              scriptLog.errorLog(className, "scanLineForRandomStringVar", "", "", "'Update Value On' value not present in random string parameter at line");
              if (operation == -1 && !isForDescription) {
                JOptionPane.showMessageDialog(null, "Syntax error in " + fileName + " file.\r\n'Update Value On'(REFRESH) not present in random string parameter at line - " + (lineNumber + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
              }
              return false;
            }
            args[1] = args[1].trim();
            dataObj.setRefreshName(args[1]);

            boolean val = isValidRefresh(args[1]);
            if (!val) {

              scriptLog.errorLog(className, "scanLineForRandomStringVar", "", "", "Invalid value of Update Value On");
              if (operation == -1 && !isForDescription) {
                JOptionPane.showMessageDialog(null, "Syntax error in " + fileName + " file.\r\n'Update Value On' value is not valid in Random String parameter at line - " + (lineNumber + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
              }
              return false;
            }
            start = true;
            isRefreshFound = 1;
          } else {
            arrParams[i] = arrParams[i].trim();
            // The name must come before every keyword argument. Once start is set, a bare argument
            // is an error.
            if (start) {
              scriptLog.errorLog(className, "scanLineForRandomStringVar", "", "", "Syntax error in " + fileName + " file.\r\nParameter name(s) should be first argument in Random String parameter at line - " + (lineNumber + 1) + ", Line = " + line);
              if (operation == -1 && !isForDescription) {
                JOptionPane.showMessageDialog(null, "Syntax error in " + fileName + " file.\r\nParameter name(s) should be first argument in Random String parameter at line - " + (lineNumber + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
              }
              return false;
            } else {
              // mapVars must be assigned before this method runs, since it starts null and a null
              // map throws into the outer catch. It keeps names across lines, so a name reused on
              // a later line is a duplicate. That dialog ignores operation and isForDescription
              // and does not stop parsing. The name is registered before the one-name check below.
              if (!mapVars.containsKey(arrParams[i])) {
                mapVars.put(arrParams[i], "Random String Parameter");
              } else {
                JOptionPane.showMessageDialog(null, "Duplicate Parameter  \'" + arrParams[0] + "\' (Random String Parameter). found at line - " + (lineNumber + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
              }

            }
            if (!(paramName.equals(""))) {
              scriptLog.errorLog(className, "scanLineForRandomStringVar", "", "", "Syntax error in " + fileName + " file.\r\nOnly one parameter name is allowed in Random String parameter at line - " + (lineNumber + 1) + ", Line = " + line);
              if (operation == -1 && !isForDescription) {
                JOptionPane.showMessageDialog(null, "Syntax error in " + fileName + " file.\r\nOnly one parameter name is allowed in Random String parameter at line - " + (lineNumber + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
              }
              return false;
            } else {
              paramName = arrParams[i];
            }
          }
        }
      } catch (Exception e) {
        scriptLog.stackTraceLog(className, "scanLineForRandomStringVar", "", "", "Exception in parsing capture file", e);
        if (operation == -1 && !isForDescription) {
          JOptionPane.showMessageDialog(null, "Can not parse " + fileName + " file.", "ERROR", JOptionPane.ERROR_MESSAGE);
        }
        return false;
      }

      if (paramName.equals("")) {
        scriptLog.errorLog(className, "scanLineForRandomStringVar", "", "", "Syntax error in " + fileName + " file.\r\nMissing parameter name in Random String parameter at line - " + (lineNumber + 1) + ", line = " + line);
        if (operation == -1 && !isForDescription) {
          JOptionPane.showMessageDialog(null, "Syntax error in " + fileName + " file.\r\nMissing parameter name in Random String parameter at line - " + (lineNumber + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
        }
        return false;
      }

      if (isMaxFound == 0) {
        scriptLog.errorLog(className, "scanLineForRandomStringVar", "", "", "Syntax error in " + fileName + " file.\r\nMissing offset in Random String parameter at line - " + (lineNumber + 1));
        if (operation == -1 && !isForDescription) {
          JOptionPane.showMessageDialog(null, "Syntax error in " + fileName + " file.\r\nMissing maximum value in Random String parameter at line - " + (lineNumber + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
        }
        return false;
      }

      if (isCharSetFound == 0) {
        scriptLog.errorLog(className, "scanLineForRandomStringVar", "", "", "Syntax error in " + fileName + " file.\r\nMissing offset in Random String parameter at line - " + (lineNumber + 1));
        if (operation == -1 && !isForDescription) {
          JOptionPane.showMessageDialog(null, "Syntax error in " + fileName + " file.\r\nMissing CharSet in Random String parameter at line - " + (lineNumber + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
        }
        return false;
      }

      if (isRefreshFound == 0) {
        scriptLog.errorLog(className, "scanLineForRandomStringVar", "", "", "Syntax error in " + fileName + " file.\r\nMissing 'Update Value On' (REFRESH) argument in Random String parameter at line - " + (lineNumber + 1));
        if (operation == -1 && !isForDescription) {
          JOptionPane.showMessageDialog(null, "Syntax error in " + fileName + " file.\r\nMissing 'Update Value On' (REFRESH) argument in Random String parameter at line - " + (lineNumber + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
        }
        return false;
      }
      dataObj.setParamName(paramName);
      // When isStoreToFile is false the line is only validated, although mapVars has already been
      // updated. When it is true, paramLinesArr must be non-null, and the three lists grow
      // together.
      if (isStoreToFile) {
        paramLinesArr.add(line);
        arrRandomStringPointsDataObj.add(dataObj);
        methodList.add(dataObj);
      }
    }
    return true;
  }
}
