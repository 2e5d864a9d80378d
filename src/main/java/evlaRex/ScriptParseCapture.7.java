package evlaRex;

import com.cavisson.netstorm.gui.java.client.common.ScriptLog;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JOptionPane;
import pac1.Bean.rptUtilsBean;

public class ScriptParseCapture {
  private String className = "ScriptParseCapture";
  private ScriptLog scriptLog;
  private boolean isForDescription;
  private ArrayList methodList = new ArrayList();

  ArrayList<ScriptIndexFileVarData> arrIndexFileParamtersDataObj = new ArrayList<ScriptIndexFileVarData>();
  
  private HashMap mapVars = null;
  private int operation;
  
  public ArrayList paramLinesArr;
  
  // This method is for Index File Parameter	
  private boolean scanLineForIndexVar(String line, int currPos, boolean isLineComplete, String sInputFileName)
  {
    scriptLog.debugLog(className,"scanLineForIndexVar","","", "Method Called. line = " + line + ", lineNumber = " + currPos);
    
    if (line.trim().startsWith("nsl_index_file_var")) {  //For Index File Parameter Handling
      
      scriptLog.debugLog(className,"scanLineForIndexVar","","","Method found. nsl_index_var");
      
      int lastIndexPos = line.lastIndexOf(")");
      // The last ")" must be the second-to-last character of the trimmed line, so exactly one
      // character, such as ";", may follow it.
      if((lastIndexPos == -1) || (!(lastIndexPos == line.trim().length() - 2)))
      {
        scriptLog.errorLog(className,"scanLineForIndexVar","","", "Syntax error in " + sInputFileName +" file."
          + "Index File parameter is not closed at line - " + (currPos + 1) + ", Line = " + line); 
        if(operation == -1 && !isForDescription)
          JOptionPane.showMessageDialog(null, "Syntax error in " + sInputFileName + " file.\r\nIndex File parameter is not closed at line - " + (currPos + 1) + "." , "ERROR", JOptionPane.ERROR_MESSAGE);
        
        return false;
      }
      
      String argList = line.substring(line.indexOf("(") + 1, lastIndexPos);
      
      // This is a plain comma split, so a quoted CharsToEncode value containing commas arrives
      // spread over several tokens.
      String[] tokenArgs = argList.split(",");
      String paramName = "";
      String paramValues = "";
      boolean isFile = false;
      boolean isIndexVar = false;
      // Set once any keyword argument is seen; parameter names must come before them
      boolean isParameterName_Given = false;
      Vector vChildParams = new Vector();
      ScriptIndexFileVarData objSIFVD = new ScriptIndexFileVarData();
      objSIFVD.setLine(currPos);
      try
      { 
        for (int kwNo = 0; kwNo < tokenArgs.length; kwNo++)
        {
          String[] kwValArr = null;
          tokenArgs[kwNo] = tokenArgs[kwNo].trim();
          // Keywords are matched by case-insensitive prefix and need an "=". A token without "="
          // is treated as a parameter name, and any token starting with "FILE" that has "=" is
          // taken as the file argument.
          if(tokenArgs[kwNo].toUpperCase().trim().startsWith("FILE") && tokenArgs[kwNo].contains("=")) //FileName=Parameter1.dat
          {
              // split("=") drops trailing empty strings, so "File=" gives length 1 and is rejected
              // below.
              kwValArr = tokenArgs[kwNo].split("=");

              if (kwValArr.length < 2) {
                scriptLog.errorLog(className, "scanLineForIndexVar", "", "", "'File' name not present in index file parameter at line"); 
                if(operation == -1 && !isForDescription)
                  JOptionPane.showMessageDialog(null, "Syntax error in " + sInputFileName + " file.\r\n'File' name not present in index file parameter at line - " + (currPos + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
                return false;
              }

              kwValArr[1] = kwValArr[1].trim();
              objSIFVD.setFileName(kwValArr[1]);
              
              isParameterName_Given = true;
              isFile = true;
          }
          else if (tokenArgs[kwNo].toUpperCase().trim().startsWith("DATADIR") && tokenArgs[kwNo].contains("="))
          {
              kwValArr = tokenArgs[kwNo].split("=");
              objSIFVD.setDataDir(kwValArr[1]);
          }
          else if(tokenArgs[kwNo].toUpperCase().trim().startsWith("INDEXVAR") && tokenArgs[kwNo].contains("=")) //IndexVar=Parameter1
          {
              kwValArr = tokenArgs[kwNo].split("=");

              if (kwValArr.length < 2) {
                scriptLog.errorLog(className, "scanLineForIndexVar", "", "", "'Index variable' (IndexVar) name not present in index file parameter at line"); 
                if(operation == -1 && !isForDescription)
                  JOptionPane.showMessageDialog(null, "Syntax error in " + sInputFileName + " file.\r\n'Index variable' (IndexVar) not present in index file parameter at line - " + (currPos + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
                return false;
              }

              kwValArr[1] = kwValArr[1].trim();
              objSIFVD.setIndexParameter(kwValArr[1]);
              
              isParameterName_Given = true;
              isIndexVar = true;
          }
          else if(tokenArgs[kwNo].toUpperCase().trim().startsWith("FIRSTDATALINE") && tokenArgs[kwNo].contains("=")) //FirstDataLine=2
          {
              kwValArr = tokenArgs[kwNo].split("=");

              // A missing value here is reported, but parsing goes on with the first data line
              // left unset.
              if (kwValArr.length < 2) {
                scriptLog.errorLog(className, "scanLineForIndexVar", "", "", "'First Data Line' value not present in index file parameter at line"); 
                if(operation == -1 && !isForDescription)
                  JOptionPane.showMessageDialog(null, "Syntax error in " + sInputFileName + " file.\r\n'First Data Line' value not present in index file parameter at line - " + (currPos + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
              }
              else
              {
                kwValArr[1] = kwValArr[1].trim();
                // A non-numeric value makes parseInt throw, which ends in the catch below with the
                // "Can not parse" message.
                objSIFVD.setFirstDataLine(Integer.parseInt(kwValArr[1]));
              }
              isParameterName_Given = true;
          }
          else if (tokenArgs[kwNo].toUpperCase().trim().startsWith("COLUMNDELIMITER") && tokenArgs[kwNo].contains("="))
          {
              kwValArr = tokenArgs[kwNo].split("=");
              if(kwValArr.length > 1 && !(kwValArr[1].trim().equals("")))
              {
                 kwValArr[1] = kwValArr[1].trim();
                 // The value is rejected only if every character is a letter, digit, space,
                 // bracket, brace, parenthesis, "<", ">", "`", "=" or "/". For example ";" and "|"
                 // are accepted.
                 if(kwValArr[1].matches("^[a-zA-Z/(/){}/[/]<> 0-9`=]*$"))
                 {
                   if(operation == -1 && !isForDescription)
                       JOptionPane.showMessageDialog(null, "Syntax error in " + sInputFileName + " file.\r\n'Column Delimiter' value is not valid in index file parameter at line - " + (currPos + 1) + 
                               ".\r\nOnly (AlphaNumeric,(,),{,},`,=,<,>) are not allowed.","ERROR",JOptionPane.ERROR_MESSAGE);
                 }
                 else
                    objSIFVD.setColumnDelimiter(kwValArr[1]);
              }
              else
                 objSIFVD.setColumnDelimiter(",");               
			  
              isParameterName_Given = true;
          }
          else if(tokenArgs[kwNo].toUpperCase().trim().startsWith("HEADERLINE") && tokenArgs[kwNo].contains("=")) //HeaderLine=1
          {
              kwValArr = tokenArgs[kwNo].split("=");

              if (kwValArr.length < 2) {
                scriptLog.errorLog(className, "scanLineForIndexVar", "", "", "'Header Line' value not present in index file parameter at line"); 
                if(operation == -1 && !isForDescription)
                  JOptionPane.showMessageDialog(null, "Syntax error in " + sInputFileName + " file.\r\n'Header Line' not present in index file parameter at line - " + (currPos + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
              }
              else
              {
                kwValArr[1] = kwValArr[1].trim();
                objSIFVD.setHeaderLine(Integer.parseInt(kwValArr[1]));
              }
              isParameterName_Given = true;
          }
          else if(tokenArgs[kwNo].toUpperCase().trim().startsWith("ENCODESPACEBY") && tokenArgs[kwNo].contains("="))
          {
              kwValArr = tokenArgs[kwNo].split("=");

              if (kwValArr.length < 2) {
                scriptLog.errorLog(className, "scanLineForIndexFileVar", "", "", "Encode Space By value not present in index file parameter at line"); 

                if(operation == -1 && !isForDescription)
                  JOptionPane.showMessageDialog(null, "Syntax error in " + sInputFileName + " file.\r\n'Encode Space By' value not present in index file parameter at line - " + (currPos + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
              }
              else
              {
                kwValArr[1] = kwValArr[1].trim();
                if(!isValidEncodeSpaceBy(kwValArr[1]))
                {
                  scriptLog.errorLog(className,"scanLineForIndexFileVar","","", "Invalid value of Encode Space By.");	
                  if(operation == -1 && !isForDescription)			  
                  	  JOptionPane.showMessageDialog(null, "Syntax error in " + sInputFileName + " file.\r\n'Encode Space By' value is not valid in index file parameter at line - " + (currPos + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
                }
                objSIFVD.setEncodeSpaceBy(kwValArr[1]);
                }
              isParameterName_Given = true;
          }
          else if(tokenArgs[kwNo].toUpperCase().trim().startsWith("CHARSTOENCODE") && tokenArgs[kwNo].contains("="))
          {
              kwValArr = tokenArgs[kwNo].split("=");

              if (kwValArr.length < 2) {
                scriptLog.errorLog(className, "scanLineForIndexFileVar", "", "", "character to encode value not present in index file parameter at line"); 
                if(operation == -1 && !isForDescription)
                  JOptionPane.showMessageDialog(null, "Syntax error in " + sInputFileName + " file.\r\n'character to encode'(CharToEncode) value not present in index file parameter at line - " + (currPos + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
              }
              
              // The split on "=" also broke up any "=" inside the quoted value, so the pieces are
              // rejoined here. For example CharsToEncode="a=b" splits into "CharsToEncode", "\"a",
              // "b\"" and is rejoined as "\"a=b\"".
              if(kwValArr.length > 2)
              {
                for(int i= 2;i< kwValArr.length;i++)
                {
                  scriptLog.debugLog(className,"scanLineForIndexFileVar","","", "charToEncodeArr[j] = " + kwValArr[i]);
                  kwValArr[1] = kwValArr[1]+"="+kwValArr[i];
                }
              }

              if(!kwValArr[1].startsWith("\""))
              { 
                scriptLog.errorLog(className,"scanLineForIndexFileVar","","", "can not get TEXT value");	
                if(operation == -1 && !isForDescription)			  
                	JOptionPane.showMessageDialog(null, "Syntax error in " + sInputFileName + " file.\r\n'characters to encode' (CharToEncode) value is not valid in index file parameter at line - " + (currPos + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);

                return false;
              }
              else
              {
                // If the closing quote is not in this token, getStrToMatch is given the later
                // tokens and the keyword names that may follow. A null result means the quoted
                // value could not be completed.
                if(!isEndWithQuotes(kwValArr[1], true))
                {
                  kwValArr[1] = getStrToMatch(tokenArgs, new String[]{"File", "Refresh", "Mode",  "FirstDataLine", "HeaderLine", "ColumnDelimiter", "EncodeMode", "EncodeSpaceBy"}, kwValArr[1], kwNo, vChildParams);
                  if(kwValArr[1] == null)
                  {
                    scriptLog.errorLog(className, "scanLineForIndexFileVar", "", "", "can not get charsToEncode value"); 
                    if(operation == -1 && !isForDescription)
                      JOptionPane.showMessageDialog(null, "Syntax error in " + sInputFileName + " file.\r\n'Characters To Encode' (CharsToEncode) value is not valid in index file parameter at line - " + (currPos + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
                    return false; 
                  }
                }
              }

              // This strips the surrounding quotes, so "\"a=b\"" is stored as a=b.
              kwValArr[1] = kwValArr[1].substring(1, kwValArr[1].length()-1);

              objSIFVD.setCharToEncode(kwValArr[1]);
              
              isParameterName_Given = true;
          }
          else if(tokenArgs[kwNo].toUpperCase().trim().startsWith("ENCODEMODE") && tokenArgs[kwNo].trim().contains("="))
          {
              kwValArr = tokenArgs[kwNo].split("=");
              if (kwValArr.length < 2) {
                scriptLog.errorLog(className,"scanLineForStaticVar","","", "EncodeMode value not present in index file parameter at line");
                if(operation == -1 && !isForDescription)
              	  JOptionPane.showMessageDialog(null, "Syntax error in " + sInputFileName + " file.\r\n'EncodeMode' value not present in index file parameter at line - " + (currPos + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
                
              }  
              else
              {
                kwValArr[1] = kwValArr[1].trim();
                if(!isValidEncodeMode(kwValArr[1]))
                {
                  scriptLog.errorLog(className,"scanLineForStaticVar","","", "Invalid value of Encode.");	
                  if(operation == -1 && !isForDescription)			  
                  	  JOptionPane.showMessageDialog(null, "Syntax error in " + sInputFileName + " file.\r\n'Encode' value is not valid in index file parameter at line - " + (currPos + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
                }
                objSIFVD.setEncodeChar(kwValArr[1]);
              }
              isParameterName_Given = true;
          }
          else if(tokenArgs[kwNo].toUpperCase().trim().startsWith("VAR_VALUE") && tokenArgs[kwNo].contains("=")) //VAR_VALUE=val1=val2=val3...
          {
              isParameterName_Given = true;

              kwValArr = tokenArgs[kwNo].split("=");
              if (kwValArr.length < 2) {
                scriptLog.errorLog(className, "scanLineForIndexVar", "", "", "'Parameter Value(s)' value not present in index file parameter at line"); 
                if(operation == -1 && !isForDescription)
                  JOptionPane.showMessageDialog(null, "Syntax error in " + sInputFileName + " file.\r\n'Parameter Value(s)' not present in index file parameter at line - " + (currPos + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
              }
              else{
                // The value may itself contain "=", so every piece after the keyword is rejoined.
                // For example VAR_VALUE=v1=v2 gives "v1=v2".
                for (int valNo = 1; valNo < kwValArr.length; valNo++) {
                  if (paramValues.equals(""))
                    paramValues = kwValArr[valNo];
                  else
                    paramValues = paramValues + "=" + kwValArr[valNo];
                }
              }
          }
          else
          {
            tokenArgs[kwNo] = tokenArgs[kwNo].trim();
            
            // Empty tokens, for example from a trailing comma, are ignored.
            if(tokenArgs[kwNo].equals(""))
              continue;
            // A bare name after any keyword that sets isParameterName_Given fails the whole line.
            // DataDir does not set it, so names may still follow DataDir.
            if(isParameterName_Given){
              scriptLog.errorLog(className,"scanLineForIndexFileVar","","", "Syntax error in " + sInputFileName +" file.\r\nParameter name(s) should be first argument in Index File parameter at line - " + (currPos + 1) + ", Line = " + line);
              if(operation == -1 && !isForDescription)
                JOptionPane.showMessageDialog(null, "Syntax error in " + sInputFileName + " file.\r\nParameter name(s) should be first argument in Index File parameter at line - " + (currPos + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
              
              return false;
            }
            if (paramName.equals(""))
            {
              paramName = tokenArgs[kwNo];
            }
            else
            {
              // Names are joined with ", ". The count is recovered later by splitting on ",", so
              // "A, B" counts as 2 names.
              paramName = paramName + ", " + tokenArgs[kwNo];
            }
            // mapVars is shared across lines, so a name already used anywhere earlier counts as a
            // duplicate. That dialog ignores operation and isForDescription, and parsing
            // continues.
            if(!mapVars.containsKey(tokenArgs[kwNo])){
              mapVars.put(tokenArgs[kwNo],"Index File Parameter");
            }
            else
              JOptionPane.showMessageDialog(null, "Duplicate Parameter  '" + paramName + "' (Index File Parameter). found at line - " + (currPos + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
          }
        }
        if(objSIFVD.getHeaderLine() >= objSIFVD.getFirstDataLine())
        {
          scriptLog.errorLog(className,"scanLineForStaticVar","","", "Header line cannot be equal OR more than First Data line in Index File Parameter at line - " + (currPos + 1) + ", so setting it to default value.");
          if(operation == -1 && !isForDescription)	
    	    JOptionPane.showMessageDialog(null, "Syntax error in " + sInputFileName + " file.\r\nHeader line cannot be equal OR more than First Data line in Index File Parameter at line - " + (currPos + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
          objSIFVD.setHeaderLine(0);
          objSIFVD.setFirstDataLine(1);
        }
        
        // IndexVar is required. The name and File checks come after the try block and also return
        // false.
        if(!isIndexVar)
        {
          if(operation == -1 && !isForDescription)	
        	  JOptionPane.showMessageDialog(null, "Syntax error in " + sInputFileName + " file.\r\nMissing 'Index variable' (IndexVar) argument in Index File parameter at line - " + (currPos + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
          return false;
        }
      }//end of try
      catch(Exception e)
      {
        scriptLog.stackTraceLog(className, "scanLineForIndexFileVar", "", "", "Exception in parsing capture file", e);
        if(operation == -1 && !isForDescription)	
      	  JOptionPane.showMessageDialog(null, "Can not parse " + sInputFileName + " file.", "ERROR", JOptionPane.ERROR_MESSAGE);
        return false;
      }
      if(paramName.equals("")) 
      {
        scriptLog.errorLog(className,"scanLineForIndexFileVar","","", "Syntax error in " + sInputFileName + " file.\r\nMissing parameter name in Index File parameter at line - " + (currPos + 1) + ", line = " + line);
        if(operation == -1 && !isForDescription)
    	  JOptionPane.showMessageDialog(null, "Syntax error in " + sInputFileName + " file.\r\nMissing parameter name in Index File parameter at line - " + (currPos + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
        return false;
      }
      if(!isFile)
      {
        scriptLog.errorLog(className,"scanLineForIndexFileVar","","", "Syntax error in " + sInputFileName + " file.\r\nMissing 'File Name' (FILE) argument in Index File parameter at line - " + (currPos + 1));
        if(operation == -1 && !isForDescription)
    	  JOptionPane.showMessageDialog(null, "Syntax error in " + sInputFileName + " file.\r\nMissing 'File Name' (FILE) argument in Index File parameter at line - " + (currPos + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
        return false;
      }
      objSIFVD.setVarName(paramName);
      
      if (!paramValues.equals(""))
      {
        // The number of parameter names is passed so the values can be checked against it. A null
        // result rejects the line.
        String isValidParamValues = isValidVarValue(paramValues, rptUtilsBean.strToArrayData(objSIFVD.getVarName(), ",").length);
        if (isValidParamValues == null)
          return false;
        objSIFVD.setVarValue(isValidParamValues);
      }
      
      // An incomplete line is still validated and its names are still added to mapVars, but it is
      // stored only when complete. The same object goes into both lists.
      if(isLineComplete)
      {
        paramLinesArr.add(line);
        arrIndexFileParamtersDataObj.add(objSIFVD);
        methodList.add(objSIFVD);
      }
    }
    
    return true;
  }
  
}
