package evlaRex;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JOptionPane;
import pac1.Bean.rptUtilsBean;

/**
 * Parses nsl_sql_var lines of a script. Accepted lines go to paramLinesArr, arrSQLParamDataObj and
 * methodList, and their parameter names go to mapVars.
 */
public class ScriptParseCapture {

  private String className = "ScriptParseCapture";
  private ScriptLog scriptLog;  
  private boolean isForDescription;
  private ArrayList methodList = new ArrayList();
  ArrayList<ScriptSQLParamData> arrSQLParamDataObj = new ArrayList<ScriptSQLParamData>();
  
  /**
   * Maps parameter name to its kind. It spans calls, so a name repeated on a later line is
   * reported as a duplicate.
   */
  private HashMap mapVars = null;
  /**
   * Error dialogs are shown only when this is -1 and isForDescription is false. Errors are always
   * logged.
   */
  private int operation;
  
  /**
   * Raw source lines. Each entry here is added together with its entry in arrSQLParamDataObj, so
   * the two lists stay index-aligned.
   */
  public ArrayList paramLinesArr;

  //**************** for SQL Param Functionality*****************

  // Input: param - line containing the sql parameter definition
  // This method returns false in case of error and true in case of success
  // Lines not starting with nsl_sql_var are ignored (returns true)
  // Sample line:
  // nsl_sql_var(paramName1,paramName2, "Query=select * from table1", Refresh=EveryIteration);
  private boolean scanLineForSQLVar(String param, int lineNum, boolean isSaveToList, String scriptName)
  {
    scriptLog.debugLog(className, "scanLineForSQLVar", "", "", "Method Called. line = " + param + ", lineNumber = " + lineNum);
    
    String paramNames = "";  // two or more param names are seperated by ,(comma)
    String paramValues = "";
    int index = 0;
    boolean drivers = false, host = false, port = false, userName = false,
            passWord = false, dataBase = false,queryName = false,
            refreshName = false, modeName = false, headerLine=false,
            isSaveInToFile = false, file = false,copyToTestRun=false,encodeChar=false,
            charToEncode=false,columnDelimiter=false,firstDataLine=false,
            encodeSpaceBy=false,saveUseOnceOption=false,varValue=false;
    ScriptSQLParamData scriptSQLParamDataObj;
    String var_value = "";
    
    if (!param.trim().startsWith("nsl_sql_var"))
    {
       // Non-SQL lines count as success, so callers can pass every script line through this
       // method.
       return true;
    }
    scriptLog.debugLog(className, "scanLineForSQLVar", "", "", "Method found. nsl_sql_var");
    index = param.lastIndexOf(")");
    // Example: "nsl_sql_var(p1);" has length 16 and ')' at index 14, which is 16 - 2, so it is
    // accepted. Text after ';' fails the check.
    if (index == -1 || index != param.trim().length() - 2)// closing bracket must be the last character before ';'
    {
      scriptLog.errorLog(className, "scanLineForSQLVar", "", "", "Syntax error in " + scriptName + " file.sql parameter is not closed at line - " + (lineNum + 1) + ", Line = " + param);
      if (operation == -1 && isForDescription != true) {
          JOptionPane.showMessageDialog(null, "Syntax error in " + scriptName + " file.\r\n" + "SQL parameter is not closed at line - " + (lineNum + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
      }
      return false;
    }
    // Takes everything from the first '(' to the last ')', so brackets inside the query stay in
    // the list.
    String paramList = param.substring(param.indexOf("(") + 1, index); // gets every string inside the brackets
    // The query is cut from the raw list, not from the Query= fragment. A comma inside the query
    // would split that fragment, but the query itself still comes out whole.
    String query = paramList.substring(paramList.indexOf("\"")+1, paramList.lastIndexOf("\"")); // text between the first and the last double quote
    // Commas inside quoted values split them too. CharsToEncode is rebuilt below, and the extra
    // pieces are tracked in vec.
    String[] progressParamArr = paramList.split(",");
    // Collects fragments consumed by getStrToMatch. They are skipped at the name check below, so
    // they are not read as parameter names.
    Vector vec = new Vector();

    scriptSQLParamDataObj = new ScriptSQLParamData();
    // The stored line number is zero-based. Every message adds 1.
    scriptSQLParamDataObj.setLine(lineNum);      
    try {

      for (int i = 0; i < progressParamArr.length; i++) // scanning every string(broken string on comma" basis) between bracket
      {
         progressParamArr[i] = progressParamArr[i].trim();
         
         // A keyword matches only if the fragment also contains '='. A bare parameter name such as
         // "HostId" falls through to the name branch. Example: split drops trailing empty strings,
         // so "Host=" gives one element and takes the error path.
         if (progressParamArr[i].toUpperCase().trim().startsWith("DRIVER") && progressParamArr[i].contains("="))
         {
           String[] nameArr = progressParamArr[i].split("=");
           if (nameArr.length < 2) {
             scriptLog.errorLog(className, "scanLineForSQlVar", "", "", "'File' name not present in SQL parameter at line");
             if (operation == -1 && isForDescription != true) {
                 JOptionPane.showMessageDialog(null, "Syntax error in " + scriptName + " file.\r\n" + "'File' name not present in SQL parameter at line - " + (lineNum + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
             }
             return false;
           }
           // Only the text before any second '=' is kept for these keys. "Password=a=b" stores
           // "a".
           nameArr[1] = nameArr[1].trim();
           scriptSQLParamDataObj.setDrivers(nameArr[1]);
           drivers = true;
              
         }
         else if (progressParamArr[i].toUpperCase().trim().startsWith("HOST") && progressParamArr[i].contains("="))
         {
           String[] nameArr = progressParamArr[i].split("=");
           if (nameArr.length < 2) {

             scriptLog.errorLog(className, "scanLineForSQlVar", "", "", "'File' name not present in SQL parameter at line");
             if (operation == -1 && isForDescription != true) {
                 JOptionPane.showMessageDialog(null, "Syntax error in " + scriptName + " file.\r\n" + "'File' name not present in SQL parameter at line - " + (lineNum + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
             }
             return false;
           }
           nameArr[1] = nameArr[1].trim();
           scriptSQLParamDataObj.setHostName(nameArr[1]);
           host = true;
               
         }
         else if (progressParamArr[i].toUpperCase().trim().startsWith("PORT") && progressParamArr[i].contains("="))
         {
           String[] nameArr = progressParamArr[i].split("=");             
           if (nameArr.length < 2) {

             scriptLog.errorLog(className, "scanLineForSQlVar", "", "", "'File' name not present in SQL parameter at line");
             if (operation == -1 && isForDescription != true) {
                 JOptionPane.showMessageDialog(null, "Syntax error in " + scriptName + " file.\r\n" + "'File' name not present in SQL parameter at line - " + (lineNum + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
             }
             return false;
           }
           nameArr[1] = nameArr[1].trim();
           scriptSQLParamDataObj.setPort(nameArr[1]);
           port = true;
              
        }
         else if (progressParamArr[i].toUpperCase().trim().startsWith("USER") && progressParamArr[i].contains("="))
         {
           String[] nameArr = progressParamArr[i].split("=");
           if (nameArr.length < 2) {

             scriptLog.errorLog(className, "scanLineForSQlVar", "", "", "'File' name not present in SQL parameter at line");
             if (operation == -1 && isForDescription != true) {
                 JOptionPane.showMessageDialog(null, "Syntax error in " + scriptName + " file.\r\n" + "'File' name not present in SQL parameter at line - " + (lineNum + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
             }
             return false;
           }
           nameArr[1] = nameArr[1].trim();
           scriptSQLParamDataObj.setUserName(nameArr[1]); 
          userName = true;
               
       }
         else if (progressParamArr[i].toUpperCase().trim().startsWith("PASSWORD") && progressParamArr[i].contains("="))
         {
           String[] nameArr = progressParamArr[i].split("=");
           if (nameArr.length < 2) {
             scriptLog.errorLog(className, "scanLineForSQlVar", "", "", "'File' name not present in SQL parameter at line");
             if (operation == -1 && isForDescription != true) {
                 JOptionPane.showMessageDialog(null, "Syntax error in " + scriptName + " file.\r\n" + "'File' name not present in SQL parameter at line - " + (lineNum + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
             }
             return false;
           }
           nameArr[1] = nameArr[1].trim();
           scriptSQLParamDataObj.setPassword(nameArr[1]);
           passWord = true;
              
         }
         else if (progressParamArr[i].toUpperCase().trim().startsWith("DATABASE") && progressParamArr[i].contains("="))
         {
           String[] nameArr = progressParamArr[i].split("=");
           if (nameArr.length < 2) {

             scriptLog.errorLog(className, "scanLineForSQlVar", "", "", "'File' name not present in SQL parameter at line");
             if (operation == -1 && isForDescription != true) {
                 JOptionPane.showMessageDialog(null, "Syntax error in " + scriptName + " file.\r\n" + "'File' name not present in SQL parameter at line - " + (lineNum + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
             }
             return false;
           }
           nameArr[1] = nameArr[1].trim();
           scriptSQLParamDataObj.setDataBase(nameArr[1]);
           dataBase = true;
               
         }
         else if (progressParamArr[i].toUpperCase().trim().startsWith("QUERY") && progressParamArr[i].contains("="))
         {
           String[] nameArr = progressParamArr[i].split("=");
           if (nameArr.length < 2) {

             scriptLog.errorLog(className, "scanLineForSQlVar", "", "", "'File' name not present in SQL parameter at line");
             if (operation == -1 && isForDescription != true) {
                 JOptionPane.showMessageDialog(null, "Syntax error in " + scriptName + " file.\r\n" + "'File' name not present in SQL parameter at line - " + (lineNum + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
             }
             return false;
           }
              // Stores the quoted text found above. The part after '=' in this fragment is
              // ignored.
              scriptSQLParamDataObj.setQuery(query);
            queryName = true;
         }
         else if (progressParamArr[i].toUpperCase().trim().startsWith("REFRESH") && progressParamArr[i].contains("="))
         {

           String[] nameArr = progressParamArr[i].split("=");
           if (nameArr.length < 2) {
             scriptLog.errorLog(className, "scanLineForSQLVar", "", "", "Invalid value of 'Update Value On'");
             if (operation == -1 && isForDescription != true) {
                 JOptionPane.showMessageDialog(null, "Syntax error in " + scriptName + " file.\r\n" + "'Update Value On' value is not valid in sql parameter at line - " + (lineNum + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
             }
             return false;
           }
           nameArr[1] = nameArr[1].trim();
           if (isValidRefresh(nameArr[1]) == false)
           {
             scriptLog.errorLog(className, "scanLineForSQLVar", "", "", "Invalid value of Update Value On");
             if (operation == -1 && isForDescription != true) {
                 JOptionPane.showMessageDialog(null, "Syntax error in " + scriptName + " file.\r\n" + "'Update Value On' value is not valid in sql parameter at line - " + (lineNum + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
             }
             return false;
           }

           scriptSQLParamDataObj.setRefreshName(nameArr[1]);
           refreshName = true;
              
         }
         else if (progressParamArr[i].toUpperCase().trim().startsWith("MODE") && progressParamArr[i].contains("="))
        {

           String[] nameArr = progressParamArr[i].split("=");
           if (nameArr.length < 2) {
             scriptLog.errorLog(className, "scanLineForSQLVar", "", "", "'Row Selection Mode' value not present in file parameter");
             if (operation == -1 && isForDescription != true) {
               JOptionPane.showMessageDialog(null, "Syntax error in " + scriptName + " file.\r\n" + "'Row Selection Mode'(MODE) value is not valid in sql parameter at line - " + (lineNum + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
             }
             return false;
           }
           nameArr[1] = nameArr[1].trim();
           if (isValidMode(nameArr[1]) == false)
           {
             scriptLog.errorLog(className, "scanLineForSQLVar", "", "", "Invalid value of Row Selection Mode");
             if (operation == -1 && isForDescription != true) {
                 JOptionPane.showMessageDialog(null, "Syntax error in " + scriptName + " file.\r\n" + "'Row Selection Mode' value is not valid in sql parameter at line - " + (lineNum + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
             }
             return false;
           }

           scriptSQLParamDataObj.setModeName(nameArr[1]);
           modeName = true;
              
         }
        else if (progressParamArr[i].toUpperCase().trim().startsWith("ISSAVEINTOFILE") && progressParamArr[i].contains("="))
        {
          String[] nameArr = progressParamArr[i].split("=");
          if (nameArr.length < 2) {

             scriptLog.errorLog(className, "scanLineForSQlVar", "", "", "'File' name not present in SQL parameter at line");
             if (operation == -1 && isForDescription != true) {
                 JOptionPane.showMessageDialog(null, "Syntax error in " + scriptName + " file.\r\n" + "'File' name not present in SQL parameter at line - " + (lineNum + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
             }
             return false;
          }
          nameArr[1] = nameArr[1].trim();
          scriptSQLParamDataObj.setIsSaveInToFile(nameArr[1]);
          isSaveInToFile = true;        
              
        }
        else if (progressParamArr[i].toUpperCase().trim().startsWith("FILE") && progressParamArr[i].contains("="))
        {
          String[] nameArr = progressParamArr[i].split("=");
          if (nameArr.length < 2) {
             scriptLog.errorLog(className, "scanLineForSQlVar", "", "", "'File' name not present in SQL parameter at line");
             if (operation == -1 && isForDescription != true) {
                 JOptionPane.showMessageDialog(null, "Syntax error in " + scriptName + " file.\r\n" + "'File' name not present in SQL parameter at line - " + (lineNum + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
             }
             return false;
           }

          nameArr[1] = nameArr[1].trim();
           scriptSQLParamDataObj.setFileName(nameArr[1]);
          file = true;        
              
        }
        else if (progressParamArr[i].toUpperCase().trim().startsWith("COPYFILETOTR") && progressParamArr[i].contains("="))
        {
          String[] nameArr = progressParamArr[i].split("=");
          if (nameArr.length < 2) {

            scriptLog.errorLog(className, "scanLineForSQLVar", "", "", "CopyFileToTR value not present in sql parameter at line");
            if (operation == -1 && isForDescription != true) {
              JOptionPane.showMessageDialog(null, "Syntax error in " + scriptName + " file.\r\n" + "'CopyFileToTR' value not present in sql parameter at line - " + (lineNum + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
            }
          }

          else
          {
            nameArr[1] = nameArr[1].trim();
            if (!nameArr[1].equalsIgnoreCase("NO") && !nameArr[1].equalsIgnoreCase("YES"))
            {
              scriptLog.errorLog(className, "scanLineForSQLVar", "", "", "Invalid value of Copy File to Test Run.");
              if (operation == -1 && isForDescription != true)
              {
                JOptionPane.showMessageDialog(null, "Syntax error in " + scriptName + " file.\r\n" + "'CopyFileToTR' value is not valid in sql parameter at line - " + (lineNum + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
              }
            }
            // An invalid value such as "MAYBE" is still stored after the error is reported.
            scriptSQLParamDataObj.setCopyToTestRun(nameArr[1]); 
          }
          copyToTestRun = true;        
              
        }
       
       else if (progressParamArr[i].toUpperCase().trim().startsWith("ENCODEMODE") && progressParamArr[i].contains("="))
       {
         
         String[] nameArr = progressParamArr[i].split("=");
         if (nameArr.length < 2) {

           scriptLog.errorLog(className, "scanLineForSQLVar", "", "", "EncodeMode value not present in sql parameter at line");
           if (operation == -1 && isForDescription != true) {
               JOptionPane.showMessageDialog(null, "Syntax error in " + scriptName + " file.\r\n" + "'EncodeMode' value not present in sql parameter at line - " + (lineNum + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
           }
          }
         
         else
         {
           nameArr[1] = nameArr[1].trim();
           if (isValidEncodeMode(nameArr[1]) == false)
           {
             scriptLog.errorLog(className, "scanLineForStaticVar", "", "", "Invalid value of Encode.");
             if (operation == -1 && isForDescription != true)
             {
                 JOptionPane.showMessageDialog(null, "Syntax error in " + scriptName + " file.\r\n" + "'Encode' value is not valid in file parameter at line - " + (lineNum + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
             }
           }
           scriptSQLParamDataObj.setEncodeChar(nameArr[1]);
          }
         encodeChar = true;
       }  
      else if (progressParamArr[i].toUpperCase().trim().startsWith("CHARSTOENCODE") && progressParamArr[i].contains("="))
       {
         String[] nameArr = progressParamArr[i].split("=");
       
         if (nameArr.length < 2) {
           scriptLog.errorLog(className, "scanLineForSQLVar", "", "", "character to encode value not present in sql parameter at line");
           if (operation == -1 && isForDescription != true) {
               JOptionPane.showMessageDialog(null, "Syntax error in " + scriptName + " file.\r\n" + "'character to encode'(CharToEncode) value not present in sql parameter at line - " + (lineNum + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
           }
           
         }
         // Joins back the '=' signs that split removed. ["CharsToEncode", "\"a", "b\""] becomes
         // "\"a=b\"".
         if(nameArr.length > 2)
         { 
           for(int j=2;j<nameArr.length;j++)
             {  
             scriptLog.debugLog(className, "scanLineForSQLVar", "", "", "charToEncodeArr[j] = "+nameArr[j]);
               nameArr[1] = nameArr[1] + "=" + nameArr[j];
             }
         }
       // No trim happens before this check, so "CharsToEncode= \"x\"" is rejected. If no value was
       // given, nameArr[1] throws here, and the catch below turns that into the "Can not parse"
       // dialog and false.
       if(nameArr[1].startsWith("\"")==false)
       {
         scriptLog.errorLog(className, "scanLineForSQLVar", "", "", "can not get TEXT value");
              if (operation == -1 && isForDescription != true)
              {
                JOptionPane.showMessageDialog(null, "Syntax error in " + scriptName + " file.\r\n" + "'characters to encode' (CharToEncode) value is not valid in sql parameter at line - " + (lineNum + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
              }
              return false;
       }
       else if (isEndWithQuotes(nameArr[1], true) == false)
        {
          nameArr[1] = getStrToMatch(progressParamArr, new String[]{"File", "Refresh","Mode","FirstDataLine", "HeaderLine", "ColumnDelimiter", "EncodeMode","EncodeSpaceBy"}, nameArr[1], i, vec);
          if (nameArr[1] == null)
          {
            scriptLog.errorLog(className, "scanLineForSQLVar", "", "", "can not get charsToEncode value");
            if (operation == -1 && isForDescription != true)
            {
              JOptionPane.showMessageDialog(null, "Syntax error in " + scriptName + " file.\r\n" + "'Characters To Encode' (CharsToEncode) value is not valid in sql parameter at line - " + (lineNum + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
            }
            return false;
          }
        }
        // Drops the enclosing quotes. "\"a,b\"" (length 5) becomes "a,b".
        nameArr[1] = nameArr[1].substring(1, nameArr[1].length() - 1);
        scriptSQLParamDataObj.setCharToEncode(nameArr[1]);
        charToEncode = true;
           
       }    
       else if (progressParamArr[i].toUpperCase().trim().startsWith("FIRSTDATALINE") && progressParamArr[i].contains("="))
       {
         String[] nameArr = progressParamArr[i].split("=");
         if (nameArr.length < 2) {

            scriptLog.errorLog(className, "scanLineForSQLVar", "", "", "'first data line' not present in sql parameter at line");
            if (operation == -1 && isForDescription != true) {
                JOptionPane.showMessageDialog(null, "Syntax error in " + scriptName + " file.\r\n" + "'First Data Line' not present in sql parameter at line - " + (lineNum + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
            }
            return false;
          }
         nameArr[1] = nameArr[1].trim();
         // A non-numeric value makes parseInt throw. That exception is handled by the catch below,
         // not by a specific message.
         scriptSQLParamDataObj.setFirstDataLine(Integer.parseInt(nameArr[1]));
         firstDataLine = true;
              
       }    
       else if (progressParamArr[i].toUpperCase().trim().startsWith("COLUMNDELIMITER") && progressParamArr[i].contains("="))
       {
         
         String[] nameArr = progressParamArr[i].split("=");
         // An empty value defaults to ",". "ColumnDelimiter=," reaches here as "ColumnDelimiter=",
         // which splits to one element, so the result is "," as well.
         if (nameArr.length > 1 && !nameArr[1].trim().equals("")) {
           nameArr[1] = nameArr[1].trim();
           scriptSQLParamDataObj.setColumnDelimiter(nameArr[1]);
         } else
            scriptSQLParamDataObj.setColumnDelimiter(",");
         columnDelimiter = true;
       }   
       else if (progressParamArr[i].toUpperCase().trim().startsWith("HEADERLINE") && progressParamArr[i].contains("="))
       {
         
         String[] nameArr = progressParamArr[i].split("=");
         if (nameArr.length < 2) {

            scriptLog.errorLog(className, "scanLineForSQLVar", "", "", "Header Line not present in sql parameter at line");
            if (operation == -1 && isForDescription != true) {
                JOptionPane.showMessageDialog(null, "Syntax error in " + scriptName + " file.\r\n" + "'Header Line' not present in sql parameter at line - " + (lineNum + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
            }
          }
          else
         {
           nameArr[1] = nameArr[1].trim();
           // A non-numeric HeaderLine throws and ends in the generic "Can not parse" path.
           scriptSQLParamDataObj.setHeaderLine(Integer.parseInt(nameArr[1]));
          }
         headerLine = true;
              
       }
        else if (progressParamArr[i].toUpperCase().trim().startsWith("ENCODESPACEBY") && progressParamArr[i].contains("="))
         {
           String[] nameArr = progressParamArr[i].split("=");
           if (nameArr.length < 2) {
            scriptLog.errorLog(className, "scanLineForSQLVar", "", "", "Encode Space By value not present in sql parameter at line");
            if (operation == -1 && isForDescription != true) {
                JOptionPane.showMessageDialog(null, "Syntax error in " + scriptName + " file.\r\n" + "'Encode Space By' value not present in sql parameter at line - " + (lineNum + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
            }
          }
           else
         {
           nameArr[1] = nameArr[1].trim();
           if (isValidEncodeSpaceBy(nameArr[1]) == false)
           {
             scriptLog.errorLog(className, "scanLineForSQLVar", "", "", "Invalid value of Encode Space By.");
             if (operation == -1 && isForDescription != true) {
                 JOptionPane.showMessageDialog(null, "Syntax error in " + scriptName + " file.\r\n" + "'Encode Space By' value is not valid in sql parameter at line - " + (lineNum + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
             }
           }

           scriptSQLParamDataObj.setEncodeSpaceBy(nameArr[1]);
          }
         encodeSpaceBy = true;
              
       }
         else if (progressParamArr[i].toUpperCase().trim().startsWith("SAVEUSEONCEOPTION") && progressParamArr[i].contains("="))
         {
           String[] nameArr = progressParamArr[i].split("=");
           if (nameArr.length < 2) {
            scriptLog.errorLog(className, "scanLineForSQLVar", "", "", "SaveUseOnceOption value not present in sql parameter at line");
            if (operation == -1 && isForDescription != true) {
                JOptionPane.showMessageDialog(null, "Syntax error in " + scriptName + " file.\r\n" + "'SaveUseOnceOption' value not present in sql parameter at line - " + (lineNum + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
            }
          }
           else
           {
           nameArr[1] = nameArr[1].trim();
          

           scriptSQLParamDataObj.setSaveUseOnceOption(nameArr[1]);
          }
         saveUseOnceOption = true;
              
       }   
         
       else if (progressParamArr[i].toUpperCase().trim().startsWith("VAR_VALUE") && progressParamArr[i].contains("="))
       {

        // index is reused as the start position so every '=' after the key is kept.
        // "VAR_VALUE=a=b" gives paramValues "a=b".
        index = 1;
        String[] nameArr = progressParamArr[i].split("=");
        if (nameArr.length < 2) {

          scriptLog.errorLog(className, "scanLineForSQLVar", "", "", "'Parameter value(s)' not present in sql parameter at line");
          if (operation == -1 && isForDescription != true) {
                JOptionPane.showMessageDialog(null, "Syntax error in " + scriptName + " file.\r\n" + "'Parameter value(s)' not present in sql parameter at line - " + (lineNum + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
          }
        }
        else 
          {
           for (int j = index; j < nameArr.length; j++)
           {
              if (paramValues.equals("")) {
                 paramValues = nameArr[j];
              }
              else {
                 paramValues = paramValues + "=" + nameArr[j];
              }
           }
         }
        varValue = true;
              
      }
       else if (!progressParamArr[i].equals(""))
       {
         // Fragments already consumed as part of a CharsToEncode value are neither names nor
         // errors.
         if (vec.contains(progressParamArr[i])) // this check is added to skip the parameter from charsToEncode.
         {
           scriptLog.debugLog(className, "scanLineForSQLVar", "", "", "Not a parameter name came from charsToEncode after split. param name = " + progressParamArr[i]);

         }
         else if (drivers == true || host == true || port == true || userName == true || passWord == true || dataBase == true || queryName == true ||refreshName == true ||modeName == true || headerLine == true || charToEncode ==true ||columnDelimiter == true ||
             firstDataLine ==true || encodeSpaceBy ==true ||saveUseOnceOption == true || isSaveInToFile == true ||file == true ||copyToTestRun == true ||encodeChar == true ||varValue==true ) // it should first parameter always
         {
              scriptLog.errorLog(className, "scanLineForSQLVar", "", "", "Syntax error in " + scriptName + " file.\r\nParameter name(s) should be first argument in sql parameter at line - " + (lineNum + 1) + ", Line = " + param);
         }
         else
         {
           if (paramNames.equals(""))
           {
              paramNames = progressParamArr[i];
           }
           else {
              paramNames = paramNames + ", " + progressParamArr[i];
            }
            // A duplicate name shows a dialog whenever isForDescription is false, whatever
            // operation is. It does not fail the line, and the dialog shows all names collected so
            // far.
            if (mapVars.containsKey(progressParamArr[i]) == false)
            {
              mapVars.put(progressParamArr[i], "SQL Parameter");
           }
           else
           {
              if (isForDescription != true) {
                 JOptionPane.showMessageDialog(null, "Duplicate Parameter  '" + paramNames + "' (SQL Parameter). found at line - " + (lineNum + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
               }
           }
         }
       }
    }
   }
   catch(Exception e)
    {
     scriptLog.stackTraceLog(className, "scanLineForSQLVar", "", "", "Exception in parsing capture file", e);
       if (operation == -1 && isForDescription != true) {
          JOptionPane.showMessageDialog(null, "Can not parse " + scriptName + " file.", "ERROR", JOptionPane.ERROR_MESSAGE);
        }
        return false;
      }


     // A line with keywords but no leading name is rejected.
     if (paramNames.equals(""))
     {

       scriptLog.errorLog(className, "scanLineForSQLVar", "", "", "Syntax error in " + scriptName + " file.\r\nMissing parameter name in sql parameter at line - " + (lineNum + 1) + ", line = " + param);
       if (operation == -1 && isForDescription != true) {
         JOptionPane.showMessageDialog(null, "Syntax error in " + scriptName + " file.\r\n" + "Missing parameter name in sql parameter at line - " + (lineNum + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
       }
       return false;
      }

    // Header must come before the first data line. HeaderLine=2 with FirstDataLine=2 is reset to 0
    // and 1 instead of failing.
    if (scriptSQLParamDataObj.getHeaderLine() >= scriptSQLParamDataObj.getFirstDataLine()) {
      scriptLog.errorLog(className, "scanLineForSQLVar", "", "", "Header line cannot be equal OR more than First Data line in SQL Parameter at line - " + (lineNum + 1) + ", so setting it to default value.");
       if (operation == -1 && isForDescription != true)
       {
          JOptionPane.showMessageDialog(null, "Syntax error in " + scriptName + " file.\r\n" + "Header line cannot be equal OR more than First Data line in sql Parameter at line - " + (lineNum + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
        }
       scriptSQLParamDataObj.setHeaderLine(0);
       scriptSQLParamDataObj.setFirstDataLine(1);
     }

    // Names are joined with ", ", for example "p1, p2". The value count check below depends on
    // splitting this string on ','.
    scriptSQLParamDataObj.setVarName(paramNames);
    
   if (paramValues.equals("") == false)
     { 
       // The expected value count is the number of names, 2 for "p1, p2". A null result rejects
       // the line without any message from this method.
       if ((var_value = isValidVarValue(paramValues, rptUtilsBean.strToArrayData(scriptSQLParamDataObj.getVarName(), ",").length)) == null)
       {
         return false;
       }
       else
         scriptSQLParamDataObj.setVarValue(var_value);
      }

   // Without isSaveToList the line is only validated and nothing is stored. mapVars has already
   // been updated above, though.
   if (isSaveToList)
   {
      paramLinesArr.add(param);
      // The same data object goes into both lists, so changes made through either list show in the
      // other.
      arrSQLParamDataObj.add(scriptSQLParamDataObj);
      methodList.add(scriptSQLParamDataObj);
   }

   return true;
 }

//**************** End for SQL Param Functionality*****************

}
