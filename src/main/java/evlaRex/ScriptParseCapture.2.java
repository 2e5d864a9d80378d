package evlaRex;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JOptionPane;
import pac1.Bean.rptUtilsBean;

//Parses and captures script data
public class ScriptParseCapture
{
  private String className = "ScriptParseCapture";
  private ScriptLog scriptLog;
  private boolean isForDescription;
  private ArrayList methodList = new ArrayList();
  ArrayList<ScriptStaticVarData> arrFileParametersDataObj = new ArrayList<ScriptStaticVarData>();  
  private HashMap mapVars = null;
  private int operation;
  
  public ArrayList paramLinesArr; //This list for storing file parameter line as a string


  /**
   * Scans a line for a static file parameter (nsl_static_var) and captures its data.
   * @param  line
   */
  private boolean scanLineForStaticVar(String line, int lineNum, boolean add, String type)
  {
    scriptLog.debugLog(className, "scanLineForStaticVar", "", "", "Method Called. line = " + line + ", lineNumber = " + lineNum);
    if(line.trim().startsWith("nsl_static_var"))
    {
      scriptLog.debugLog(className, "scanLineForStaticVar", "", "", "Method found. nsl_static_var");
      int pos = line.lastIndexOf(")");
      // The closing parenthesis must be the second-to-last character of the trimmed line, so
      // exactly one character such as ';' may follow it. For example, "nsl_static_var(a, FILE=x);"
      // passes, but "nsl_static_var(a, FILE=x)" or anything trailing after the ';' fails.
      if((pos == -1) || (pos != line.trim().length() - 2))
      {
        scriptLog.errorLog(className, "scanLineForStaticVar", "", "", "Syntax error in " + type + " file." + "File parameter is not closed at line - "+ (lineNum + 1) + ", Line = " + line);
        // Dialogs appear only when operation is -1 and isForDescription is false; otherwise errors
        // are only logged. Every check below follows the same rule, except the duplicate-name
        // dialog, which ignores operation.
        if(operation == -1 &&  !isForDescription) 
          JOptionPane.showMessageDialog(null, "Syntax error in "+  type  +" file.\r\nFile parameter is not closed at line - " + (lineNum + 1) + ".", "ERROR" ,JOptionPane.ERROR_MESSAGE); 
        return false;
      }
      String str = line.substring(line.indexOf("(") + 1, pos);
      String[] strArr = str.split(",");
      String paramNameStr = "";
      String valueForScriptstaticvar = "";
      boolean isFileExist = false;
      ScriptStaticVarData scriptStaticVarData = new ScriptStaticVarData();
      // lineNum is zero-based, and every message shows lineNum + 1.
      scriptStaticVarData.setLine(lineNum);
      
      Vector exceptionVector = new Vector();
      
      try
      { 
        boolean isFileParamExist = false;
        for(int i = 0; i < strArr.length; i++) 
        {
          strArr[i] = strArr[i].trim();
          // Keywords match by case-insensitive prefix, and only when the token contains '='. A
          // bare token such as "Mode" falls to the parameter-name branch. Except for VAR_VALUE and
          // CHARSTOENCODE, only the first piece after '=' is kept, so a value containing '=' is
          // cut there.
          if(strArr[i].toUpperCase().trim().startsWith("FILE") && strArr[i].contains("="))
          {
            // split drops trailing empty strings, so "FILE=" gives one element and hits the length
            // check.
            String[] strArr1 = strArr[i].split("=");
            if(strArr1.length < 2) // Invalid line - No file Name 
            {
              scriptLog.errorLog(className , "scanLineForStaticVar"  , "" , "" , "'File' name not present in file parameter at line");
              if(operation == -1 && !isForDescription)
                JOptionPane.showMessageDialog(null, "Syntax error in " + type + " file.\r\n'File' name not present in file parameter at line - " + (lineNum + 1) + ".", "ERROR" ,JOptionPane.ERROR_MESSAGE); 
            
              return false; 
            }
            strArr1[1] = strArr1[1].trim();
            scriptStaticVarData.setFileName(strArr1[1]);
            isFileExist = true; 
            isFileParamExist = true;
          }
          else if(strArr[i].toUpperCase().trim().startsWith("MODE") && strArr[i].contains("="))
          {
            String[] strArr1 = strArr[i].split("=");
            if(strArr1.length < 2 )
            {
              scriptLog.errorLog(className , "scanLineForStaticVar"  , "" , "" , "'Row Selection Mode' value not present in file parameter");
              if(operation == -1 && !isForDescription)  
                JOptionPane.showMessageDialog(null, "Syntax error in " + type + " file.\r\n'Row Selection Mode'(MODE) value is not valid in file parameter at line - " + (lineNum + 1) + ".", "ERROR" ,JOptionPane.ERROR_MESSAGE); 
              return false; 
            }
            strArr1[1] = strArr1[1].trim();
            if(isValidMode(strArr1[1]) == false)
            {
              scriptLog.errorLog(className , "scanLineForStaticVar"  , "" , "" , "Invalid value of Row Selection Mode");
              if(operation == -1 && !isForDescription)   
                JOptionPane.showMessageDialog(null, "Syntax error in " + type + " file.\r\n'Row Selection Mode' value is not valid in file parameter at line - " + (lineNum + 1) + ".", "ERROR" ,JOptionPane.ERROR_MESSAGE); 
              return false; 
            }
            scriptStaticVarData.setModeName(strArr1[1]);
            isFileParamExist = true; 
          }
          else if(strArr[i].toUpperCase().trim().startsWith("DATADIR") && strArr[i].contains("="))
          {
            String[] strArr1 = strArr[i].split("=");
            // There is no length check here: "DATADIR=" throws an index exception, which the catch
            // turns into a parse failure. The value is stored untrimmed.
            scriptStaticVarData.setDataDir(strArr1[1]); 
          }
          else if(strArr[i].toUpperCase().trim().startsWith("REFRESH") && strArr[i].contains("="))
          {
           String[] strArr1 = strArr[i].split("=");
            if(strArr1.length < 2)
            {
              scriptLog.errorLog(className , "scanLineForStaticVar"  , "" , "" , "Invalid value of 'Update Value On'");
              if(operation == -1 && !isForDescription)  
                JOptionPane.showMessageDialog(null, "Syntax error in " + type + " file.\r\n'Update Value On' value is not valid in file parameter at line - " + (lineNum + 1) + ".", "ERROR" ,JOptionPane.ERROR_MESSAGE); 
              return false; 
            }
            strArr1[1] = strArr1[1].trim();
            if(isValidRefresh(strArr1[1]) == false)
            {
              scriptLog.errorLog(className , "scanLineForStaticVar"  , "" , "" , "Invalid value of Update Value On");
              if(operation == -1 && !isForDescription)  
                JOptionPane.showMessageDialog(null, "Syntax error in " + type + " file.\r\n'Update Value On' value is not valid in file parameter at line - " + (lineNum + 1) + ".", "ERROR" ,JOptionPane.ERROR_MESSAGE); 
              return false; 
            }
            
            scriptStaticVarData.setRefreshName(strArr1[1]); 
            isFileParamExist = true;
          }
          else if(strArr[i].toUpperCase().trim().startsWith("IGNOREINVALIDDATA") && strArr[i].contains("="))
          {
           String[] strArr1 = strArr[i].split("=");
            if(strArr1.length < 2)
            {
              scriptLog.errorLog(className , "scanLineForStaticVar"  , "" , "" , "Invalid value of 'ignoreInvalidData'");
              if(operation == -1 && !isForDescription)  
                JOptionPane.showMessageDialog(null, "Syntax error in " + type + " file.\r\n'IgnoreInvalidData' value is not valid in file parameter at line - " + (lineNum + 1) + ".", "ERROR" ,JOptionPane.ERROR_MESSAGE); 
              return false; 
            }
            strArr1[1] = strArr1[1].trim();
            if(isInvalidPresent(strArr1[1]) == false)
            {
              scriptLog.errorLog(className , "scanLineForStaticVar"  , "" , "" , "Invalid value of isInvalidPresent");
              if(operation == -1 && !isForDescription)  
                JOptionPane.showMessageDialog(null, "Syntax error in " + type + " file.\r\n'ignoreInvalidData' value is not valid in file parameter at line - " + (lineNum + 1) + ".", "ERROR" ,JOptionPane.ERROR_MESSAGE); 
              return false; 
            }
            
            scriptStaticVarData.setIgnoreInvalidData(strArr1[1]); 
            isFileParamExist = true;
          }
          else if(strArr[i].toUpperCase().trim().startsWith("ONUSEONCEERROR") && strArr[i].contains("="))
          {
           String[] strArr1 = strArr[i].split("=");
            if(strArr1.length < 2)
            {
              scriptLog.errorLog(className , "scanLineForStaticVar"  , "" , "" , "Invalid value of 'OnUseOnceError'");
              if(operation == -1 && !isForDescription)  
                JOptionPane.showMessageDialog(null, "Syntax error in " + type + " file.\r\n'OnUseOnceError' value is not valid in file parameter at line - " + (lineNum + 1) + ".", "ERROR" ,JOptionPane.ERROR_MESSAGE); 
              return false; 
            }
            strArr1[1] = strArr1[1].trim();
            if(isInvalidOnUseOnceError(strArr1[1]) == false)
            {
              scriptLog.errorLog(className , "scanLineForStaticVar"  , "" , "" , "Invalid value of OnUseOnceError");
              if(operation == -1 && !isForDescription)  
                JOptionPane.showMessageDialog(null, "Syntax error in " + type + " file.\r\n'OnUseOnceError' value is not valid in file parameter at line - " + (lineNum + 1) + ".", "ERROR" ,JOptionPane.ERROR_MESSAGE); 
              return false; 
            }
            
            setOnUseOnceError(scriptStaticVarData, strArr1[1]);
            isFileParamExist = true;
          }
          else if(strArr[i].toUpperCase().trim().startsWith("VAR_VALUE") && strArr[i].contains("="))
          {
            int firstVal = 1;
            String[] strArr1 = strArr[i].split("=");
            // A missing value is reported, but the line is not rejected.
            if(strArr1.length < 2 )
            {
              scriptLog.errorLog(className , "scanLineForStaticVar"  , "" , "" , "'Parameter value(s)' not present in file parameter at line");
              if(operation == -1 && !isForDescription)  
                JOptionPane.showMessageDialog(null, "Syntax error in " + type + " file.\r\n'Parameter value(s)' not present in file parameter at line - " + (lineNum + 1) + ".", "ERROR" ,JOptionPane.ERROR_MESSAGE); 
            }
            else
              for(int j = firstVal; j < strArr1.length; j++)
              {
                // The pieces split on '=' are joined back, so "VAR_VALUE=a=b" yields "a=b".
                if(valueForScriptstaticvar.equals(""))
                  valueForScriptstaticvar = strArr1[j];
                else
                  valueForScriptstaticvar += "=" + strArr1[j]; 
              }
            isFileParamExist = true;
          }
          else if(strArr[i].toUpperCase().trim().startsWith("FIRSTDATALINE") && strArr[i].contains("="))
          {
            String[] strArr1 = strArr[i].split("=");
            if(strArr1.length < 2 )
            {
              scriptLog.errorLog(className , "scanLineForStaticVar"  , "" , "" , "'first data line' not present in file parameter at line");
              if(operation == -1 && !isForDescription)  
                JOptionPane.showMessageDialog(null, "Syntax error in " + type + " file.\r\n'First Data Line' not present in file parameter at line - " + (lineNum + 1) + ".", "ERROR" ,JOptionPane.ERROR_MESSAGE); 
            } 
            else
            {
              strArr1[1] = strArr1[1].trim();
              // A non-numeric FirstDataLine or HeaderLine makes parseInt throw
              // NumberFormatException, which the catch turns into a parse failure.
              scriptStaticVarData.setFirstDataLine(Integer.parseInt(strArr1[1]));
            }
            isFileParamExist = true;
          }
          else if(strArr[i].toUpperCase().trim().startsWith("COLUMNDELIMITER") && strArr[i].contains("="))
          {
           String[] strArr1 = strArr[i].split("=");
            // The argument list was already split on commas, so a literal "," delimiter cannot
            // reach this point. "ColumnDelimiter=," arrives as "ColumnDelimiter=" and gets this
            // default.
            if((strArr1.length > 1) && !(strArr1[1].trim().equals("")))
            { 
              strArr1[1] = strArr1[1].trim();
              scriptStaticVarData.setColumnDelimiter(strArr1[1]);
            }
            else
              scriptStaticVarData.setColumnDelimiter(",");
            isFileParamExist = true;
          }    
          else if(strArr[i].toUpperCase().trim().startsWith("HEADERLINE") && strArr[i].contains("="))    
          {
           String[] strArr1 = strArr[i].split("=");
            if(strArr1.length < 2 )
            {
              scriptLog.errorLog(className , "scanLineForStaticVar"  , "" , "" , "Header Line not present in file parameter at line");
              if(operation == -1 && !isForDescription)   
                JOptionPane.showMessageDialog(null, "Syntax error in " + type + " file.\r\n'Header Line' not present in file parameter at line - " + (lineNum + 1) + ".", "ERROR" ,JOptionPane.ERROR_MESSAGE); 
            }
            else
            {
              strArr1[1] = strArr1[1].trim();
              scriptStaticVarData.setHeaderLine(Integer.parseInt(strArr1[1]));
            }
            isFileParamExist = true;
          }
          else if(strArr[i].toUpperCase().trim().startsWith("ENCODESPACEBY") && strArr[i].contains("="))          
          {
            String[] strArr1 = strArr[i].split("=");
            if(strArr1.length < 2 )
            {
              scriptLog.errorLog(className , "scanLineForStaticVar"  , "" , "" , "Encode Space By value not present in file parameter at line");
              if(operation == -1 && !isForDescription)   
                JOptionPane.showMessageDialog(null, "Syntax error in " + type + " file.\r\n'Encode Space By' value not present in file parameter at line - " + (lineNum + 1) + ".", "ERROR" ,JOptionPane.ERROR_MESSAGE); 
            }
            else
            {
              strArr1[1] = strArr1[1].trim(); 
              // Unlike MODE or REFRESH, an invalid value is only reported. It is still stored and
              // the line is accepted.
              if(isValidEncodeSpaceBy(strArr1[1]) == false)
              {
                scriptLog.errorLog(className , "scanLineForStaticVar"  , "" , "" , "Invalid value of Encode Space By.");
                if(operation == -1 && !isForDescription)   
                  JOptionPane.showMessageDialog(null, "Syntax error in " + type + " file.\r\n'Encode Space By' value is not valid in file parameter at line - " + (lineNum + 1) + ".", "ERROR" ,JOptionPane.ERROR_MESSAGE); 
              }
              scriptStaticVarData.setEncodeSpaceBy(strArr1[1]);
            }
            isFileParamExist = true;
          }                    
          else if(strArr[i].toUpperCase().trim().startsWith("COPYFILETOTR") && strArr[i].contains("="))          
          {
            String[] strArr1 = strArr[i].split("=");
            if(strArr1.length < 2 )
            {
              scriptLog.errorLog(className , "scanLineForStaticVar"  , "" , "" , "CopyFileToTR value not present in file parameter at line");
              if(operation == -1 && !isForDescription)   
              JOptionPane.showMessageDialog(null, "Syntax error in " + type + " file.\r\n'CopyFileToTR' value not present in file parameter at line - " + (lineNum + 1) + ".", "ERROR" ,JOptionPane.ERROR_MESSAGE); 
            }
            else
            {
              strArr1[1] = strArr1[1].trim();
              // Any value other than Yes or No, in any case, is only reported. It is still stored
              // and the line is accepted.
              if(!((strArr1[1].equalsIgnoreCase("No")) || (strArr1[1].equalsIgnoreCase("Yes"))))
              {
                scriptLog.errorLog(className, "scanLineForStaticVar", "", "", "Invalid value of Copy File to Test Run.");
                if(operation == -1 && !isForDescription)
                  JOptionPane.showMessageDialog(null, "Syntax error in " + type + " file.\r\n'CopyFileToTR' value is not valid in file parameter at line - " + (lineNum + 1) + ".", "ERROR" ,JOptionPane.ERROR_MESSAGE); 
              } 
              scriptStaticVarData.setCopyToTestRun(strArr1[1]);
            }
            isFileParamExist = true;
          }
          else if(strArr[i].toUpperCase().trim().startsWith("CHARSTOENCODE") && strArr[i].contains("="))          
          {
           String[] strArr1 = strArr[i].split("=");
           // A missing value is reported but does not return. The strArr1[1] read below then
           // throws, and the catch fails the line.
           if(strArr1.length < 2 )
            {
              scriptLog.errorLog(className , "scanLineForStaticVar"  , "" , "" , "character to encode value not present in file parameter at line");
              if(operation == -1 && !isForDescription) 
                JOptionPane.showMessageDialog(null, "Syntax error in " + type + " file.\r\n'character to encode'(CharToEncode) value not present in file parameter at line - " + (lineNum + 1) + ".", "ERROR" ,JOptionPane.ERROR_MESSAGE); 
            }
            
            // value itself contained '=', join the pieces back
            if(strArr1.length > 2 ) { 
              for(int j = 2; j < strArr1.length; j++) {
                scriptLog.debugLog(className,"scanLineForStaticVar","","","charToEncodeArr[j] = "+ strArr1[j]);
                strArr1[1] = strArr1[1] + "=" + strArr1[j];
              }
            }
            // The value must start with a double quote; a missing quote rejects the line.
            if(!strArr1[1].startsWith("\"")) { 
              scriptLog.errorLog(className,"scanLineForStaticVar","","","can not get TEXT value");
              if(operation == -1 && !isForDescription) { 
                JOptionPane.showMessageDialog(null,"Syntax error in "+ type + " file.\r\n'characters to encode' (CharToEncode) value is not valid in file parameter at line - " + (lineNum + 1)+ ".", "ERROR" ,JOptionPane.ERROR_MESSAGE); 
              } 
              return false;
            }
            if(!isEndWithQuotes(strArr1[1], true)) {
              // value itself contained ',', join the following tokens until the closing quote
              strArr1[1] = getStrToMatch(strArr, new String[] {"File","Refresh","Mode","FirstDataLine","HeaderLine","ColumnDelimiter","EncodeMode","EncodeSpaceBy"}, strArr1[1], i, exceptionVector);
              if(strArr1[1] == null) {
                scriptLog.errorLog(className,"scanLineForStaticVar","","","can not get charsToEncode value");
                if(operation == -1 && !isForDescription){
                  JOptionPane.showMessageDialog(null,"Syntax error in "+ type + " file.\r\n'Characters To Encode' (CharsToEncode) value is not valid in file parameter at line - " + (lineNum + 1)+ ".", "ERROR" ,JOptionPane.ERROR_MESSAGE);
                }
                return false;
              }
            }
            // This strips the surrounding quotes, so "\"<>\"" becomes <>.
            strArr1[1] = strArr1[1].substring(1, strArr1[1].length() - 1);
            scriptStaticVarData.setCharToEncode(strArr1[1]);
            isFileParamExist = true;
         }
          else if(strArr[i].toUpperCase().trim().startsWith("ENCODEMODE") && strArr[i].contains("="))          
          {
            String[] strArr1 = strArr[i].split("=");
            if(strArr1.length < 2 )
            {
              scriptLog.errorLog(className , "scanLineForStaticVar"  , "" , "" , "EncodeMode value not present in file parameter at line");
              if(operation == -1 && !isForDescription)  
                JOptionPane.showMessageDialog(null, "Syntax error in " + type + " file.\r\n'EncodeMode' value not present in file parameter at line - " + (lineNum + 1) + ".", "ERROR" ,JOptionPane.ERROR_MESSAGE); 
            }
            else
            {
              strArr1[1] = strArr1[1].trim(); 
              // An invalid value is only reported. It is still stored and the line is accepted.
              if(isValidEncodeMode(strArr1[1]) == false)
              {
                scriptLog.errorLog(className , "scanLineForStaticVar"  , "" , "" , "Invalid value of Encode.");
                if(operation == -1 && !isForDescription)  
                  JOptionPane.showMessageDialog(null, "Syntax error in " + type + " file.\r\n'Encode' value is not valid in file parameter at line - " + (lineNum + 1) + ".", "ERROR" ,JOptionPane.ERROR_MESSAGE); 
              }
              scriptStaticVarData.setEncodeChar(strArr1[1]);
            }
            isFileParamExist = true;
          }
          else if(strArr[i].toUpperCase().trim().startsWith("SAVEUSEONCEOPTION") && strArr[i].contains("="))          
          {  
            String[] strArr1 = strArr[i].split("=");
            if(strArr1.length < 2 )
            {
              scriptLog.errorLog(className , "scanLineForStaticVar"  , "" , "" , "SaveUseOnceOption value not present in file parameter at line");
              if(operation == -1 && !isForDescription)  
                JOptionPane.showMessageDialog(null, "Syntax error in " + type + " file.\r\n'SaveUseOnceOption' value not present in file parameter at line - " + (lineNum + 1) + ".", "ERROR" ,JOptionPane.ERROR_MESSAGE); 
            }
            else
            {
              strArr1[1] = strArr1[1].trim(); 
              scriptStaticVarData.setSaveUseOnceOption(strArr1[1]);
            }
            isFileParamExist = true;
          }
          else if(strArr[i].toUpperCase().trim().startsWith("USEONCEWITHINTEST") && strArr[i].contains("="))          
          {
           String[] strArr1 = strArr[i].split("=");
            if(strArr1.length < 2)
            {
              scriptLog.errorLog(className , "scanLineForStaticVar"  , "" , "" , "n'UseOnceWithinTest value not present in file parameter at line");
              if(operation == -1 && !isForDescription)  
                JOptionPane.showMessageDialog(null, "Syntax error in " + type + " file.\r\n'UseOnceWithinTest' value not present in file parameter at line - " + (lineNum + 1) + ".", "ERROR" ,JOptionPane.ERROR_MESSAGE); 
            }
            else
            {
              strArr1[1] = strArr1[1].trim(); 
              scriptStaticVarData.setUseOnceWithinTest(strArr1[1]);
            }
            isFileParamExist = true;
          }          
          else if(strArr[i].toUpperCase().trim().startsWith("REMOVEDUPRECORDS") && strArr[i].contains("="))
          {
            String[] strArr1 = strArr[i].split("=");
            if(strArr1.length < 2)
            {
              scriptLog.errorLog(className , "scanLineForStaticVar"  , "" , "" , "removeDupRecords value not present in file parameter at line");
              if(operation == -1 && !isForDescription)
                JOptionPane.showMessageDialog(null, "Syntax error in " + type + " file.\r\n'removeDupRecords' value not present in file parameter at line - " + (lineNum + 1) + ".", "ERROR" ,JOptionPane.ERROR_MESSAGE);
            }
            else
            {
              strArr1[1] = strArr1[1].trim();
              scriptStaticVarData.setRemoveDupRecords(strArr1[1]);
            }
            isFileParamExist = true;
          }
          else // parameter name
          {   
            // Empty tokens come from a trailing or doubled comma and are skipped.
            if(strArr[i].equals("")) // empty token
            {
            // ignore
            }  
            else if(exceptionVector.contains(strArr[i]))
            {
              scriptLog.debugLog(className, "scanLineForStaticVar", "", "", "Not a parameter name came from charsToEncode after split. param name = " + strArr[i]);
            }
            else
            {
              // Parameter names must come before every keyword argument except DATADIR, which does
              // not set isFileParamExist. For example, "nsl_static_var(a, FILE=x, b);" fails here
              // on "b".
              if(isFileParamExist == true) // an argument already came before this parameter name
              {
                scriptLog.errorLog(className, "scanLineForStaticVar", "", "", "Syntax error in " + type + " file.\r\nParameter name(s) should be first argument in file parameter at line - " + (lineNum + 1) + ", Line = " + line);
                if(operation == -1 && !isForDescription)   
                  JOptionPane.showMessageDialog(null, "Syntax error in " + type + " file.\r\nParameter name(s) should be first argument in file parameter at line - " + (lineNum + 1) + ".", "ERROR" ,JOptionPane.ERROR_MESSAGE); 
                return false;
              }
              else
              {
                // Several names are kept as one string joined by ", ", for example "a, b".
                if(paramNameStr.equals(""))
                  paramNameStr = strArr[i];
                else 
                  paramNameStr += ", " + strArr[i];  
                
                // mapVars collects names from every scanned line, so a name repeated on another
                // line is caught too. It is filled even when add is false. A duplicate only raises
                // a dialog and the line is still accepted. The dialog shows every name gathered so
                // far on this line, not just the repeated one. mapVars is declared null, so it
                // must be assigned before this runs; otherwise the NullPointerException lands in
                // the catch and the line fails.
                if(!(mapVars.containsKey(strArr[i])))
                  mapVars.put(strArr[i], "File Parameter"); 
                else
                {
                  if(!isForDescription)
                    JOptionPane.showMessageDialog(null, "Duplicate Parameter  '" + paramNameStr + "' (File Parameter). found at line - " + (lineNum + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
                }    
              }  
            }    
          }        
        }
      }
      catch(Exception e)
      {
        // Index and number-format exceptions from the branches above end up here and fail the
        // whole line.
        scriptLog.stackTraceLog(className, "scanLineForStaticVar", "", "", "Exception in parsing capture file", e);
        if(operation == -1 && !isForDescription)  
          JOptionPane.showMessageDialog(null, "Can not parse " + type +" file.", "ERROR" ,JOptionPane.ERROR_MESSAGE); 
        return false;
      }
      // A line with only keyword arguments is rejected here, after the whole argument list has
      // been read.
      if(paramNameStr.equals(""))
      {
        scriptLog.errorLog(className, "scanLineForStaticVar", "", "", "Syntax error in " + type + " file." + "\r\nMissing parameter name in file parameter at line - " + (lineNum + 1) + ", line = " + line );
        if(operation == -1 && !isForDescription)   
          JOptionPane.showMessageDialog(null, "Syntax error in " + type + " file.\r\nMissing parameter name in file parameter at line - " + (lineNum + 1) + ".", "ERROR" ,JOptionPane.ERROR_MESSAGE); 
        return false;
      }
      if(isFileExist == false)
      { 
        scriptLog.errorLog(className, "scanLineForStaticVar", "", "", "Syntax error in " + type + " file.\r\nMissing 'File Name' (FILE) argument in file parameter at line - " + (lineNum + 1));
        if(operation == -1 && !isForDescription)   
          JOptionPane.showMessageDialog(null, "Syntax error in " + type +" file.\r\nMissing 'File Name' (FILE) argument in file parameter at line - " + (lineNum + 1) + ".", "ERROR" ,JOptionPane.ERROR_MESSAGE); 
        return false;
      }
      // The header line must lie above the first data line. Otherwise both fall back to 0 and 1
      // and the line is still accepted. For example, HeaderLine=3 with FirstDataLine=2 ends up as
      // 0 and 1.
      if(scriptStaticVarData.getHeaderLine() >= scriptStaticVarData.getFirstDataLine())
      {
       scriptLog.errorLog(className, "scanLineForStaticVar", "", "", "Header line cannot be equal OR more than First Data line in File Parameter at line - " + (lineNum + 1) + ", so setting it to default value.");
       if(operation == -1 && !isForDescription)   
         JOptionPane.showMessageDialog(null, "Syntax error in " + type + " file.\r\nHeader line cannot be equal OR more than First Data line in File Parameter at line - " + (lineNum + 1) + ".", "ERROR" ,JOptionPane.ERROR_MESSAGE); 
       scriptStaticVarData.setHeaderLine(0);
       scriptStaticVarData.setFirstDataLine(1);       
      } 
      scriptStaticVarData.setVarName(paramNameStr);
      if(!(valueForScriptstaticvar.equals("")))
      {
        String stripQuotes = null;
        // The number of values is checked against the number of names; for example, "a, b" split
        // on "," gives 2. A null result rejects the line, and the stripped value is stored
        // otherwise.
        if((stripQuotes = isValidVarValue(valueForScriptstaticvar, rptUtilsBean.strToArrayData(scriptStaticVarData.getVarName(), ",").length)) == null)
          return false;
         scriptStaticVarData.setVarValue(stripQuotes);          
      }
      // With add false the line is only validated and nothing is recorded here, although mapVars
      // was already updated above.
      if(add)
      {
        // The three lists grow together, so the same index in paramLinesArr and
        // arrFileParametersDataObj refers to the same line.
        paramLinesArr.add(line);
        arrFileParametersDataObj.add(scriptStaticVarData);
        methodList.add(scriptStaticVarData);
      }
    }
    else
    {
      // Lines that are not file parameters return true, so true means "no error", not "captured".
      return true;
    }
    return true;
  }

}
