package evlaRex;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JOptionPane;

/**
 * Parses nsl_unique_number_var and nsl_random_number_var lines into data objects. Each parameter
 * name is recorded in mapVars and each accepted line in paramLinesArr. mapVars must be set before
 * scanning, and paramLinesArr as well when lines are to be kept.
 */
public class ScriptParseCapture {

	private String className = "ScriptParseCapture";
	private ScriptLog scriptLog;
	private boolean isForDescription;

	/**
	 * Holds unique and random number objects together, in the order their lines were accepted.
	 */
	private ArrayList methodList = new ArrayList();
	ArrayList<ScriptRandomNumberVarData> arrRandomNumberPointsDataObj = new ArrayList<ScriptRandomNumberVarData>();
	ArrayList<ScriptUniqueNumberVarData> arrUniquParamtersDataObj = new ArrayList<ScriptUniqueNumberVarData>();

	private HashMap mapVars = null;

	private int operation;

	
	public ArrayList paramLinesArr;
	
      /**
       * Validates one unique number line: the name comes first, followed by FORMAT and REFRESH.
       * Returns true for lines that do not start with the keyword. Returns false on the first
       * syntax error, after logging it and possibly showing a dialog.
       */
      private boolean scanLineForUniqueNumberVar(String sLine, int lineNumber, boolean bAddInArray, String FileName) {
        scriptLog.debugLog(className, "scanLineForUniqueNumberVar", "", "", "Method Called. line = " + sLine + ", lineNumber = " + lineNumber);
        String[] saValues = null;
        String sTrimmedLine = sLine.trim();
        int iRefreshValue = 0;

        if (sTrimmedLine.startsWith("nsl_unique_number_var")) {
          scriptLog.debugLog(className, "scanLineForUniqueNumberVar", "", "", "Method found. nsl_unique_number_var");

          // Extract the parameter arguments. Then split on the basis of comma
          // for other parameters
          int iParenClosePos = sLine.lastIndexOf(")");
          if ((iParenClosePos == -1) || (iParenClosePos != ((sLine.trim()).length() - 2))) { // -2 because the line ends with ");"
            scriptLog.errorLog(className, "scanLineForUniqueNumberVar", "", "", "Syntax error in " + FileName + " file." + "Unique Number parameter is not closed at line - " + (lineNumber + 1) + ", Line = " + sLine);
            // Dialogs appear only when operation is -1 and isForDescription is false. Otherwise
            // the error is just logged and false is returned.
            if (operation==-1 && !isForDescription) {
              JOptionPane.showMessageDialog(null, "Syntax error in " + FileName + " file." + "\r\n" + "Unique Number parameter is not closed at line - " + (lineNumber + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
            }
            return false;
          }
          // Arguments are taken between the first "(" and the last ")" and split on every comma. A
          // comma inside a value splits that value too.
          String strUniqueNumParamArgs = sLine.substring(sLine.indexOf("(") + 1, iParenClosePos);
          saValues = strUniqueNumParamArgs.split(",");
          String strUniquePointName = "";
          boolean bFormatFound = false;
          ScriptUniqueNumberVarData randonNumberParam = new ScriptUniqueNumberVarData();
          randonNumberParam.setLine(lineNumber);
          try {
            // Set once a keyword argument is seen; the parameter name must come before any of them
            boolean bDataTypeFound = false;
            for (int i = 0; i < saValues.length; i++) {
              saValues[i] = saValues[i].trim();
              // saValues keeps the original case for names and values. Only the keyword test uses
              // this upper-cased copy.
              String strToken = saValues[i].toUpperCase().trim();

              // Keywords match case-insensitively by prefix on the upper-cased copy. A token
              // without "=" is treated as a parameter name, even if it starts with FORMAT.
              if (strToken.startsWith("FORMAT") && saValues[i].contains("=")) {
                String strFormat[] = saValues[i].split("=");
                // split drops trailing empty strings, so "FORMAT=" yields one element and takes
                // this error path.
                if (strFormat.length < 2) {
                  scriptLog.errorLog(className, "scanLineForUniqueNumberVar", "", "", "'Format' value not present in unique number parameter at line");
                  if (operation==-1 && !isForDescription) {
                    JOptionPane.showMessageDialog(null, "Syntax error in " + FileName + " file." + "\r\n" + "'Format' not present in unique number parameter at line - " + (lineNumber + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
                  }
                  return false;
                } else {
                  strFormat[1] = strFormat[1].trim();
                  int Format = 0;
                  try{
                    // The width is read between "%0" and "lu". For "%010lu" that is substring(1,4)
                    // = "010", which gives 10. For "%08lu" it gives 8. A missing "%0" starts the
                    // substring at the "%", so parsing fails. A missing "lu" throws on the index.
                    // Both failures leave Format at 0.
                    Format = Integer.parseInt(strFormat[1].substring(strFormat[1].indexOf("%0") + 1, strFormat[1].indexOf("lu")));
                  }catch(Exception ex){
                    scriptLog.errorLog(className, "scanLineForUniqueNumberVar", "", "", "Exception in parsing Format string, in case smaller than %08lu. " + ex);
                  }
                  // Only widths of 9 or more keep the given format. Anything narrower, unparseable
                  // or malformed is replaced by "%08lu", so the stored format is never under eight
                  // digits.
                  if(Format > 8){
                      randonNumberParam.setFormat(strFormat[1]);
                  }else{
                      randonNumberParam.setFormat("%08lu");
                  }
                  bFormatFound = true;
                  bDataTypeFound = true;
                }
              } else if (strToken.startsWith("REFRESH") && saValues[i].contains("=")){
                String sToken[] = saValues[i].split("=");
                if (sToken.length < 2) {
                  scriptLog.errorLog(className, "scanLineForUniqueNumberVar", "", "", "'Update Value On' value not present in unique number parameter at line.");
                  if (operation==-1 && !isForDescription) {
                    JOptionPane.showMessageDialog(null, "Syntax error in " + FileName + " file." + "\r\n'Update Value On'(REFRESH) not present in unique number parameter at line - " + (lineNumber + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
                  }
                  return false;
                }else {
                  sToken[1] = sToken[1].trim();
                  // The refresh name is stored before it is validated. On an invalid value the
                  // object is dropped along with the line, because it is only added to the lists
                  // at the end.
                  randonNumberParam.setRefreshName(sToken[1]);
                  if (!isValidRefresh(sToken[1])) {
                    scriptLog.errorLog(className, "scanLineForUniqueNumberVar", "", "", "Invalid value of Update Value On");
                    if (operation==-1 && !isForDescription) {
                      JOptionPane.showMessageDialog(null, "Syntax error in " + FileName + " file." + "\r\n'Update Value On' value is not valid in Unique Number parameter at line - " + (lineNumber + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
                    }
                    return false;
                  } 
                        iRefreshValue = 1;
                }
                bDataTypeFound = true;
              } else {
                saValues[i] = saValues[i].trim();
                // Any plain token after a keyword argument fails the line, so the name must lead.
                if (bDataTypeFound) {
                  scriptLog.errorLog(className, "scanLineForUniqueNumberVar", "", "", "Syntax error in " + FileName + " file." + "\r\n" + "Parameter name(s) should be first argument in Unique Number parameter at line - " + (lineNumber + 1) + ", Line = " + sLine);
                  if (operation==-1 && !isForDescription) {
                    JOptionPane.showMessageDialog(null, "Syntax error in " + FileName + " file." + "\r\n" + "Parameter name(s) should be first argument in Unique Number parameter at line - " + (lineNumber + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
                  }
                  return false;
                }
                // The name goes into mapVars before the single-name check below. A duplicate only
                // shows a dialog and the line is still accepted. That dialog is shown whatever
                // operation and isForDescription hold, and it quotes the first argument.
                if (!mapVars.containsKey(saValues[i])) {
                  mapVars.put(saValues[i], "Unique Number Parameter");
                } else {					
                  JOptionPane.showMessageDialog(null, "Duplicate Parameter  '" + saValues[0] + "' (Unique Number Parameter). found at line - " + (lineNumber + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
                }
                // A second plain token makes the line fail, but only after it has been added to
                // mapVars above.
                if (!strUniquePointName.equals("")) {
                  scriptLog.errorLog(className, "scanLineForUniqueNumberVar", "", "", "Syntax error in " + FileName + " file." + "\r\n" + "Only one parameter name is allowed in Unique Number parameter at line - " + (lineNumber + 1) + ", Line = " + sLine);
                  if (operation==-1 && !isForDescription) {
                    JOptionPane.showMessageDialog(null, "Syntax error in " + FileName + " file." + "\r\n" + "Only one parameter name is allowed in Unique Number parameter at line - " + (lineNumber + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
                  }
                  return false;
                } else {
                  strUniquePointName = saValues[i];
                }
              } // end else

            } // end for loop

          } catch (Exception e) {
            // Any runtime failure in the token loop fails the whole line with a generic parse
            // message.
            scriptLog.stackTraceLog(className, "scanLineForUniqueNumberVar", "", "", "Exception in parsing capture file", e);
            if (operation==-1 && !isForDescription) {
              JOptionPane.showMessageDialog(null, "Can not parse " + FileName + " file.", "ERROR", JOptionPane.ERROR_MESSAGE);
            }
            return false;
          }
          if (strUniquePointName.equals("")) {
            scriptLog.errorLog(className, "scanLineForUniqueNumberVar", "", "", "Syntax error in " + FileName + " file." + "\r\n" + "Missing parameter name in Unique Number parameter at line - " + (lineNumber + 1) + ", line = " + sLine);
            if (operation==-1 && !isForDescription) {
              JOptionPane.showMessageDialog(null, "Syntax error in " + FileName + " file." + "\r\n" + "Missing parameter name in Unique Number parameter at line - " + (lineNumber + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
            }
            return false;
          }
          if (bFormatFound == false) {
            scriptLog.errorLog(className, "scanLineForUniqueNumberVar", "", "", "Syntax error in " + FileName + " file." + "\r\n" + "Missing 'Format' (FORMAT) argument in Unique Number parameter at line - " + (lineNumber + 1));
            if (operation==-1 && !isForDescription) {
              JOptionPane.showMessageDialog(null, "Syntax error in " + FileName + " file." + "\r\n" + "Missing 'Format' (FORMAT) argument in Unique Number parameter at line - " + (lineNumber + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
            }
            return false;
          }
          // iRefreshValue acts as a flag: it becomes 1 only after a valid REFRESH value.
          if (iRefreshValue == 0) {
            scriptLog.errorLog(className, "scanLineForUniqueNumberVar", "", "", "Syntax error in " + FileName + " file." + "\r\n" + "Missing 'Update Value On' (REFRESH) argument in Unique Number parameter at line - " + (lineNumber + 1));
            if (operation==-1 && !isForDescription) {
              JOptionPane.showMessageDialog(null, "Syntax error in " + FileName + " file." + "\r\n" + "Missing 'Update Value On' (REFRESH) argument in Unique Number parameter at line - " + (lineNumber + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
            }
            return false;
          }

          randonNumberParam.setParamName(strUniquePointName);

          // With bAddInArray false the line is only validated, though its name has already been
          // put in mapVars. When true, the same object goes into both the typed list and
          // methodList.
          if (bAddInArray == true) {
            paramLinesArr.add(sLine);
            arrUniquParamtersDataObj.add(randonNumberParam);
            methodList.add(randonNumberParam);
          }
        } // end if for startswith
        return true;
      }

      
      // This method for RandomNumber Method
      private boolean scanLineForRandomNumberVar(String sLine, int lineNumber, boolean bAddInArray, String FileName) {
        scriptLog.debugLog(className, "scanLineForRandomNumberVar", "", "", "Method Called. line = " + sLine + ", lineNumber = " + lineNumber);
        String[] saValues = null;
        if (sLine.trim().startsWith("nsl_random_number_var")) {
          scriptLog.debugLog(className, "scanLineForRandomNumberVar", "", "", "Method found. nsl_random_number_var");

          // Extract the parameter arguments. Then split on the basis of comma
          // for other parameters
          int iParenClosePos = sLine.lastIndexOf(")");
          if ((iParenClosePos == -1) || (iParenClosePos != ((sLine.trim()).length() - 2))) { // -2 because the line ends with ");"
            scriptLog.errorLog(className, "scanLineForRandomNumberVar", "", "", "Syntax error in " + FileName + " file." + "Random Number parameter is not closed at line - " + (lineNumber + 1) + ", Line = " + sLine);
            if (operation==-1 && !isForDescription) {
              JOptionPane.showMessageDialog(null, "Syntax error in " + FileName + " file." + "\r\n" + "Random Number parameter is not closed at line - " + (lineNumber + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
            }
            return false;
          }
          String strRandomNumParamArgs = sLine.substring(sLine.indexOf("(") + 1, iParenClosePos);
          saValues = strRandomNumParamArgs.split(",");

          String strRandomPointName = "";
          int iMinValue = 0;
          // The defaults 0 and 1 let the min/max comparison pass when neither value is given. A
          // missing MAX is then caught through bMaxFound.
          int iMaxValue = 1;
          boolean bMaxFound = false;
          boolean bFormatFound = false;
          boolean bRefreshFound = false;
          ScriptRandomNumberVarData randonNumberParam = new ScriptRandomNumberVarData();
          randonNumberParam.setLine(lineNumber);
          try {
            // Set once a keyword argument is seen; the parameter name must come before any of them
            boolean bDataTypeFound = false;
            for (int i = 0; i < saValues.length; i++) {
              saValues[i] = saValues[i].trim();
              String strToken = saValues[i].toUpperCase().trim();

              if (strToken.startsWith("MIN") && saValues[i].contains("=")) {
                String sToken[] = saValues[i].split("=");
                if (sToken.length < 2) {
                  scriptLog.errorLog(className, "scanLineForRandomNumberVar", "", "", "'Min' value not present in random number parameter at line");
                  if (operation==-1 && !isForDescription) {
                    JOptionPane.showMessageDialog(null, "Syntax error in " + FileName + " file." + "\r\n" + "'Min' not present in random number parameter at line - " + (lineNumber + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
                  }
                }else {
                  sToken[1] = sToken[1].trim();
                  // A non-numeric MIN throws NumberFormatException, which reaches the outer catch
                  // and fails the whole line. The negative check is skipped when isForDescription
                  // is set. Its dialog does not depend on operation.
                  if ( Integer.parseInt(sToken[1]) < 0 && !isForDescription) {
                    JOptionPane.showMessageDialog(null, "Syntax error in " + FileName + ".\r\nInvalid 'Min' value found in random number parameter at line - " + (lineNumber + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
                    return false;
                  }
                  iMinValue = Integer.parseInt(sToken[1]);
                  randonNumberParam.setMinValue(iMinValue);
                }
                bDataTypeFound = true;
              } else if (strToken.startsWith("MAX") && saValues[i].contains("=")) {
                String sToken[] = saValues[i].split("=");
                if (sToken.length < 2) {
                  scriptLog.errorLog(className, "scanLineForRandomNumberVar", "", "", "'Max' value not present in random number parameter at line");
                  if (operation==-1 && !isForDescription) {
                    JOptionPane.showMessageDialog(null, "Syntax error in " + FileName + " file." + "\r\n" + "'Max' not present in random number parameter at line - " + (lineNumber + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
                  }
                  return false;
                } else {
                  sToken[1] = sToken[1].trim();
                  try{
                    // Parsing as long first catches values that fit a long but not an int, e.g.
                    // 3000000000 > 2147483647. When isForDescription is set, that check is skipped
                    // and Integer.parseInt throws instead.
                    if ( Long.parseLong(sToken[1]) > (long)Integer.MAX_VALUE && !isForDescription) {
                      JOptionPane.showMessageDialog(null, "Syntax error in " + FileName + ".\r\nInvalid 'Max' value found in random number parameter at line - " + (lineNumber + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
                      return false;
                    }
                    iMaxValue = Integer.parseInt(sToken[1]);
                    randonNumberParam.setMaxValue(iMaxValue);
                    bMaxFound = true;
                    bDataTypeFound = true;
                  } catch(Exception ex) {
                    scriptLog.errorLog(className, "scanLineForRandomNumberVar", "", "","Exception = " + ex.getMessage());
                  }
                }
              } else if (strToken.startsWith("FORMAT") && saValues[i].contains("=")) {
                String sToken[] = saValues[i].split("=");
                if (sToken.length < 2) {
                  scriptLog.errorLog(className, "scanLineForRandomNumberVar", "", "", "'Format' value not present in random number parameter at line");
                  if (operation==-1 && !isForDescription) {
                    JOptionPane.showMessageDialog(null, "Syntax error in " + FileName + " file." + "\r\n" + "'Format' not present in random number parameter at line - " + (lineNumber + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
                  }
                  return false;
                }else{
                  sToken[1] = sToken[1].trim();
                  // The random number format is stored as written, with no width check or default,
                  // unlike the unique number format.
                  randonNumberParam.setFormat(sToken[1]);
                }
                
                bFormatFound = true;
                bDataTypeFound = true;
              } 
              else if (strToken.startsWith("REFRESH") && saValues[i].contains("=")){
                String sToken[] = saValues[i].split("=");
                if (sToken.length < 2) {
                  scriptLog.errorLog(className, "scanLineForRandomNumberVar", "", "", "'Update Value On' value not present in random number parameter at line");
                  if (operation==-1 && !isForDescription) {
                    JOptionPane.showMessageDialog(null, "Syntax error in " + FileName + " file." + "\r\n" + "'Update Value On'(REFRESH) not present in random number parameter at line - " + (lineNumber + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
                  }
                  return false;
                }else {
                  sToken[1] = sToken[1].trim();
                  randonNumberParam.setRefreshName(sToken[1]);
                  if (!isValidRefresh(sToken[1])) {
                    scriptLog.errorLog(className, "scanLineForRandomNumberVar", "", "", "Invalid value of Update Value On");
                    if (operation==-1 && !isForDescription) {
                      JOptionPane.showMessageDialog(null, "Syntax error in " + FileName + " file." + "\r\n" + "'Update Value On' value is not valid in Random Number parameter at line - " + (lineNumber + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
                    }
                    return false;
                  } 
                  bRefreshFound = true;            
                }
                bDataTypeFound = true;
              }else {
                saValues[i] = saValues[i].trim();
                if (bDataTypeFound) {
                  scriptLog.errorLog(className, "scanLineForRandomNumberVar", "", "", "Syntax error in " + FileName + " file." + "\r\n" + "Parameter name(s) should be first argument in Random Number parameter at line - " + (lineNumber + 1) + ", Line = " + sLine);
                  if (operation==-1 && !isForDescription) {
                    JOptionPane.showMessageDialog(null, "Syntax error in " + FileName + " file." + "\r\n" + "Parameter name(s) should be first argument in Random Number parameter at line - " + (lineNumber + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
                  }
                  return false;
                }
                // Same registration and duplicate handling as for unique numbers: the duplicate is
                // reported but not rejected, and the name is recorded before the single-name
                // check.
                if (!mapVars.containsKey(saValues[i])) {
                  mapVars.put(saValues[i],  "Random Number Parameter");
                } else {
                  JOptionPane.showMessageDialog(null, "Duplicate Parameter  '" + saValues[0] + "' (Random Number Parameter). found at line - " + (lineNumber + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
                }
                if (!strRandomPointName.equals("")) {
                  scriptLog.errorLog(className, "scanLineForRandomNumberVar", "", "", "Syntax error in " + FileName + " file." + "\r\n" + "Only one parameter name is allowed in Random Number parameter at line - " + (lineNumber + 1) + ", Line = " + sLine);
                  if (operation==-1 && !isForDescription) {
                    JOptionPane.showMessageDialog(null, "Syntax error in " + FileName + " file." + "\r\n" + "Only one parameter name is allowed in Random Number parameter at line - " + (lineNumber + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
                  }
                  return false;
                } else {
                  strRandomPointName = saValues[i];
                }
              } // end for else

            } // end for
          } catch (Exception e) {
            e.printStackTrace();
            scriptLog.stackTraceLog(className, "scanLineForRandomNumberVar", "", "", "Exception in parsing capture file", e);
            if (operation==-1 && !isForDescription) {
              JOptionPane.showMessageDialog(null, "Can not parse " + FileName + " file.", "ERROR", JOptionPane.ERROR_MESSAGE);
            }
            return false;
          }
          if (strRandomPointName.equals("")) {
            scriptLog.errorLog(className, "scanLineForRandomNumberVar" , "", "", "Syntax error in " + FileName + " file." + "\r\n" + "Missing parameter name in Random Number parameter at line - " + (lineNumber + 1) + ", line = " + sLine);
            if (operation==-1 && !isForDescription) {
              JOptionPane.showMessageDialog(null, "Syntax error in " + FileName + " file." + "\r\n" + "Missing parameter name in Random Number parameter at line - " + (lineNumber + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
            }
            return false;
          }
          // This check runs before the missing-MAX check. Without MAX, iMaxValue stays at its
          // default of 1, so a MIN of 1 or more is reported here instead of as a missing maximum.
          // MIN=5, MAX=5 is rejected because max must be strictly greater.
          if(iMaxValue <= iMinValue){
            scriptLog.errorLog(className, "scanLineForRandomNumberVar" , "", "", "Syntax error in " + FileName + " file." + "\r\n" + "Minimum value can not equal or greater than Maximum value Random Number parameter at line - " + (lineNumber + 1) + ", Line = " + sLine);
            if (operation==-1 && !isForDescription) {
              JOptionPane.showMessageDialog(null, "Syntax error in " + FileName + " file." + "\r\n" + "Minimum value should be less than Maximum value in Random Number parameter at line - " + (lineNumber + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
            }
            return false;
          }
          if (bMaxFound == false) {
            scriptLog.errorLog(className, "scanLineForRandomNumberVar" , "", "", "Syntax error in " + FileName + " file." + "\r\n" + "Missing offset in Random Number parameter at line - " + (lineNumber + 1));
            if (operation==-1 && !isForDescription) {
              JOptionPane.showMessageDialog(null, "Syntax error in " + FileName + " file." + "\r\n" + "Missing Maximum in Random Number parameter at line - " + (lineNumber + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
            }
            return false;
          }
          if (bFormatFound == false) {
            scriptLog.errorLog(className, "scanLineForRandomNumberVar", "", "", "Syntax error in " + FileName + " file." + "\r\n" + "Missing 'Format' (FORMAT) argument in Random Number parameter at line - " + (lineNumber + 1));
            if (operation==-1 && !isForDescription) {
              JOptionPane.showMessageDialog(null, "Syntax error in " + FileName + " file." + "\r\n" + "Missing 'Format' (FORMAT) argument in Random Number parameter at line - " + (lineNumber + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
            }
            return false;
          }
          if (bRefreshFound == false) {
            scriptLog.errorLog(className, "scanLineForRandomNumberVar", "", "", "Syntax error in " + FileName + " file." + "\r\n" + "Missing 'Update Value On' (REFRESH) argument in Random Number parameter at line - " + (lineNumber + 1));
            if (operation==-1 && !isForDescription) {
              JOptionPane.showMessageDialog(null, "Syntax error in " + FileName + " file." + "\r\n" + "Missing 'Update Value On' (REFRESH) argument in Random Number parameter at line - " + (lineNumber + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
            }
            return false;
          }
            
          randonNumberParam.setParamName(strRandomPointName);

          if (bAddInArray == true) {
                  paramLinesArr.add(sLine);
                  arrRandomNumberPointsDataObj.add(randonNumberParam);
                  methodList.add(randonNumberParam);
          }
        } // end if for startswith
        return true;
      }



}
