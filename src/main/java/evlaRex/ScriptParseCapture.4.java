package evlaRex;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;

/**
 * Parses nsl_json_var() script lines into ScriptJsonVarData objects, reporting syntax errors
 * through the log and, when enabled, error dialogs.
 */
public class ScriptParseCapture {
private String className = "ScriptParseCapture";
private ScriptLog scriptLog; 
//when true, syntax errors are only logged and no error dialog is shown
private boolean isForDescription; 
private ArrayList methodList = new ArrayList();

ArrayList<ScriptJsonVarData> arrJsonParameterDataObj = new ArrayList<ScriptJsonVarData>();
/**
 * Maps each parameter name to the kind of parameter that declared it; it must be assigned before
 * scanLineForJsonVar runs, because the method calls containsKey on it without a null check.
 */
private HashMap mapVars = null;
private int operation;
/**
 * Receives the raw text of each accepted line; it must be non-null whenever scanLineForJsonVar is
 * called with addToLists set to true.
 */
public ArrayList paramLinesArr;

/*  Checks the syntax of an nsl_json_var() line. The arguments are read as tokens separated by ",".
 *  At the end a ScriptJsonVarData object is built; when addToLists is true it is added to arrJsonParameterDataObj and methodList,
 *  and the line is added to paramLinesArr.
 */
private boolean scanLineForJsonVar(String line, int i, boolean addToLists, String fileName) {
 
  scriptLog.debugLog(className, "scanLineForSearchVar", "", "", "Method Called. line = " + line + ", lineNumber = " + i);
  
  // Lines that do not start with nsl_json_var are ignored and the method still returns true for
  // them, so true does not mean a parameter was recorded.
  if(line.trim().startsWith("nsl_json_var")) {
  //found line which starts with "nsl_json_var"
  
    scriptLog.debugLog(className, "scanLineForSearchVar", "", "", "Method found. nsl_static_var");
    
    //check ")" exist only at the end.
    int index = line.lastIndexOf(")");
    // The last ")" must be exactly one character before the end of the trimmed line, for example
    // followed by ";". For "nsl_json_var(x,PAGE=p);" the length is 23 and ")" is at 21. The index
    // comes from the untrimmed line while the length is trimmed, so this only holds when the line
    // has no leading whitespace.
    if((index != -1) && (index == line.trim().length() - 2)) {
    } else {
      scriptLog.errorLog(className, "scanLineForStaticVar", "", "", "Syntax error in "+ fileName +" file." +
                              "Search parameter is not closed at line - " + (i + 1) + ", Line = " + line);
      // Dialogs are shown only when operation is -1 and isForDescription is false; in every other
      // case the error is only logged.
      if(operation == -1 && !isForDescription)
        JOptionPane.showMessageDialog(null, "Syntax error in " + fileName + " file.\r\nSearch parameter is not closed at line - " + (i + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
      return false;
    }
    
    // A quoted value that contains "," is split across several entries here, and the OBJECT_PATH
    // and CHARSTOENCODE branches rejoin those entries.
    String[] params = line.substring(line.indexOf("(") + 1, index).split(",");
    //check name. 1'st param is the param name.
    String paramName = "";
    boolean isLb = false;
    int k = 0;
    // hasPage and isFirstParam are used as 0/1 flags.
    int hasPage = 0;
    int isFirstParam = 0;
    ScriptJsonVarData jsonParameterData = new ScriptJsonVarData();
    // The stored line number is zero-based; user messages add 1.
    jsonParameterData.setLine(i);
    String pageNames="";
    

    try {
      // Collects the split pieces of quoted values, so that later loop passes skip those pieces
      // instead of taking them as the parameter name.
      Vector matchKey = new Vector();
      
      for(int t = 0; t < params.length; t++) {
        String param = params[t].trim();
        //check for page
        if(param.startsWith("PAGE") && params[t].contains("=")) {
          scriptLog.debugLog(className, "scanLineForSearchVar", "", "", "PAGE found.");
          String[] tokens = params[t].split("=");
          if(tokens.length < 2) {
            scriptLog.errorLog(className, "scanLineForSearchVar", "", "", "Page not present in search parameter at line");
            if(operation == -1 && !isForDescription)
              JOptionPane.showMessageDialog(null, "Syntax error in " + fileName + " file.\r\n'Page(s)' not present in search parameter at line - " + (i + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
            return false;
          }
            
          tokens[1] = tokens[1].trim();
          // Repeated PAGE arguments are joined with commas; for example, PAGE=a and PAGE=b give
          // "a,b".
          if(pageNames.equals(""))pageNames=tokens[1];
          else pageNames=pageNames+","+tokens[1];
          hasPage = 1;
          // Once any keyword argument has been seen, a later bare token is rejected, because the
          // parameter name must come first.
          isFirstParam = 1;
        } else if(param.startsWith("OBJECT_PATH") && params[t].contains("=")) {
          scriptLog.debugLog(className, "scanLineForSearchVar", "", "", "LB found.");
          String[] LB = params[t].split("=");
          if(LB.length < 2) {
            scriptLog.errorLog(className, "scanLineForJsonVar", "", "", "LB not present in search parameter at line");
            if(operation == -1 && !isForDescription)
              JOptionPane.showMessageDialog(null, "Syntax error in " + fileName + " file.\r\n'Left boundary' (LB) not present in search parameter at line - " + (i + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
            return false;
          }
          LB[1] = LB[1].trim();
          //the value itself may contain "=", so join the remaining pieces back
          if(LB.length>2)
        	  for(int j=2;j<LB.length;j++){
        		  scriptLog.debugLog(className, "scanLineForSeachVar", "", "", "LBArr[j] = "+LB[j]);
        		  LB[1]=LB[1]+"="+LB[j];
        	  }
          // The value must open with a double quote; a missing opening quote is a fatal error.
          if(!LB[1].startsWith("\"")){
          	scriptLog.errorLog(className, "scanLineForSearchVar", "", "", "can not get TEXT value");
        	if(operation == -1 && !isForDescription)
        		JOptionPane.showMessageDialog(null, "Syntax error in " + fileName +" file.\r\n'Left boundary' (LB) value is not valid in search parameter at line - " + (i + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
        	return false;
          }
          // No closing quote means a "," inside the value caused a split. getStrToMatch receives
          // the remaining entries and the keys that start a new argument, and a null result is
          // treated as a syntax error.
          if(!isEndWithQuotes(LB[1], true)){
          	LB[1] = getStrToMatch(params, new String[]{"PAGE", "RB","ORD","SaveOffset","SaveLen","SEARCH","VAR"}, LB[1], t, matchKey);
            if(LB[1] == null){
            	scriptLog.errorLog(className, "scanLineForSearchVar", "", "", "can not get LB value");
            	if(operation == -1 && !isForDescription)
            		JOptionPane.showMessageDialog(null, "Syntax error in " + fileName +" file.\r\n'Left boundary' (LB) value is not valid in search parameter at line - " + (i + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
            	return false;
            }
          }
          
          
          // Removes the surrounding quotes; at this point the value is known to start with one and
          // is expected to end with one.
          LB[1] = LB[1].substring(1, LB[1].length() - 1);
          //set value of objectPath here.
          jsonParameterData.setObjectPath(LB[1]);
          // isLb records whether OBJECT_PATH was given and is copied to the data object after the
          // loop.
          isLb = true;
          isFirstParam = 1;
        } else if(param.startsWith("ORD") && params[t].contains("=")) {
          scriptLog.debugLog(className, "scanLineForSearchVar", "", "", "ORD found.");
          String[] tokens = params[t].split("=");
          // A missing or invalid ORD is reported but does not stop the parse; the ORD field is
          // simply left unset. SaveOffset, SaveLen, Convert, RedirectionDepth, ActionOnNotFound
          // and RETAINPREVALUE behave the same way.
          if(tokens.length < 2) {
            scriptLog.errorLog(className, "scanLineForSearchVar", "", "", "'Occurence Count' (ORD) not present in search parameter at line");
            if(operation == -1 && !isForDescription)
              JOptionPane.showMessageDialog(null, "Syntax error in " + fileName + " file.\r\n'Occurence Count' (ORD) not present in search parameter at line - " + (i + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
          } else {
            tokens[1] = tokens[1].trim();
            if(!isValidORDValue(tokens[1])) {
              if(operation == -1 && !isForDescription)
                JOptionPane.showMessageDialog(null, "Syntax error in " + fileName + " file.\r\n'Occurence Count' (ORD) value is not valid is search parameter at line - " + (i + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
            } else {
              //set value of OrdName inside jsonParameterData obj
              jsonParameterData.setORDName(tokens[1]);
            }
          }
          isFirstParam = 1;
        } else if(param.startsWith("SaveOffset") && params[t].contains("=")) {
          scriptLog.debugLog(className, "scanLineForSearchVar", "", "", "SaveOffset found.");
          String[] tokens = params[t].split("=");
          if(tokens.length < 2) {
            scriptLog.errorLog(className, "scanLineForSearchVar", "", "", "'SaveOffset' not present in search parameter at line");
            if(operation == -1 && !isForDescription)
              JOptionPane.showMessageDialog(null, "Syntax error in " + fileName + " file.\r\n'SaveOffset' not present in search parameter at line - " + (i + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
          } else {
            tokens[1] = tokens[1].trim();
            // A non-numeric value makes parseInt throw; the throw is caught here so the parse
            // continues with the offset unset.
            try {
              jsonParameterData.setSaveoffSet(Integer.parseInt(tokens[1]));
            } catch(Exception e) {
              scriptLog.stackTraceLog(className, "scanLineForSearchVar", "", "", "Exception in getting save offSet", e);
              if(operation == -1 && !isForDescription)
                JOptionPane.showMessageDialog(null, "Syntax error in " + fileName +" file.\r\n'SaveOffset' value is not valid is search parameter at line - " + (i + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
            }
          }
          isFirstParam = 1;
        }  else if(param.startsWith("SaveLen") && params[t].contains("=")) {
          scriptLog.debugLog(className, "scanLineForSearchVar", "", "", "SaveLen found.");
          String[] tokens = params[t].split("=");
          if(tokens.length < 2) {
            scriptLog.errorLog(className, "scanLineForSearchVar", "", "", "'SaveLen' not present in search parameter at line");
            if(operation == -1 && !isForDescription)
              JOptionPane.showMessageDialog(null, "Syntax error in " + fileName + " file.\r\n'SaveLen' not present in search parameter at line - " + (i + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
          } else {
            tokens[1] = tokens[1].trim();
            try {
              jsonParameterData.setSaveLength(Integer.parseInt(tokens[1]));
            } catch(Exception e) {
              scriptLog.stackTraceLog(className, "scanLineForSearchVar", "", "", "Exception in getting the save length", e);
              if(operation == -1 && !isForDescription)
                JOptionPane.showMessageDialog(null, "Syntax error in " + fileName +" file.\r\n'SaveLen' value is not valid is search parameter at line - " + (i + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
            }
          }
          isFirstParam = 1;
        } else if(param.toUpperCase().startsWith("CONVERT") && params[t].contains("=")) {
            scriptLog.debugLog(className, "scanLineForSearchVar", "", "", "Convert found.");
            String[] tokens = params[t].split("=");
            if(tokens.length < 2) {
              scriptLog.errorLog(className, "scanLineForSearchVar", "", "", "'Conversion' not present in search parameter at line");
              if(operation == -1 && !isForDescription)
                JOptionPane.showMessageDialog(null, "Syntax error in " + fileName + " file.\r\n'Conversion' value not present in search parameter at line - " + (i + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
            } else {
              String convertValue = tokens[1].trim();
              if(!isValidConvert(convertValue)) {
                if(operation == -1 && !isForDescription)
                  JOptionPane.showMessageDialog(null, "Syntax error in " + fileName + " file.\r\n'Conversion' (Convert) value is not valid is search parameter at line - " + (i + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
              } else {
                // Convert is stored as the int mapped by getIntValueOfConvert, not as the text
                // from the script.
                jsonParameterData.setConvertValue(getIntValueOfConvert(convertValue));
              }
            }
            isFirstParam = 1;
          } else if(param.toUpperCase().startsWith("REDIRECTIONDEPTH") && params[t].contains("=")) {
              scriptLog.debugLog(className, "scanLineForSearchVar", "", "", "Redirection depth found.");
              String[] tokens = params[t].split("=");
              if(tokens.length < 2) {
                scriptLog.errorLog(className, "scanLineForSearchVar", "", "", "'Redirection depth' not present in search parameter at line");
                if(operation == -1 && !isForDescription)
                  JOptionPane.showMessageDialog(null, "Syntax error in " + fileName + " file.\r\n'Redirection depth' not present in search parameter at line - " + (i + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
              } else {
                String redirectionDepth = tokens[1].trim();
                if(!isValidRedirectionDepth(redirectionDepth)) {
                  if(operation == -1 && !isForDescription)
                    JOptionPane.showMessageDialog(null, "Syntax error in " + fileName + " file.\r\n'Redirection Depth' (RedirectionDepth) value is not valid is search parameter at line - " + (i + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
                } else {
                  jsonParameterData.setRedirectionDepth(redirectionDepth);
                }
              }
              isFirstParam = 1;
          } else if(param.toUpperCase().startsWith("ACTIONONNOTFOUND") && params[t].contains("=")) {
              scriptLog.debugLog(className, "scanLineForSearchVar", "", "", "Action On Not Found found.");
              String[] tokens = params[t].split("=");
              if(tokens.length < 2) {
                scriptLog.errorLog(className, "scanLineForSearchVar", "", "", "'Action On Not Found' (ActionOnNotFound) not present in search parameter at line");
                if(operation == -1 && !isForDescription)
                  JOptionPane.showMessageDialog(null, "Syntax error in " + fileName + " file.\r\n'Action On Not Found' (ActionOnNotFound) not present in search parameter at line - " + (i + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
              } else {
                String actionOnNotFound = tokens[1].trim();
                if(!isValidActionOnNotFound(actionOnNotFound)) {
                  if(operation == -1 && !isForDescription)
                    JOptionPane.showMessageDialog(null, "Syntax error in " + fileName + " file.\r\n'Action On Not Found' (ActionOnNotFound) value is not valid is search parameter at line - " + (i + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
                } else {
                  // ActionOnNotFound is likewise stored as the int mapped by
                  // getIntValueOfActionOnNotFound.
                  jsonParameterData.setActionOnNotFound(getIntValueOfActionOnNotFound(actionOnNotFound));
                }
              }
              isFirstParam = 1;
          } else if(param.toUpperCase().startsWith("RETAINPREVALUE") && params[t].contains("=")) {
              scriptLog.debugLog(className, "scanLineForSearchVar", "", "", "RETAINPREVALUE found.");
              String[] tokens = params[t].split("=");
              if(tokens.length < 2) {
                scriptLog.errorLog(className, "scanLineForSearchVar", "", "", "'Search' (RETAINPREVALUE) value not present in search parameter at line");
                if(operation == -1 && !isForDescription)
                  JOptionPane.showMessageDialog(null, "Syntax error in " + fileName + " file.\r\n'Search' (SEARCH) value not present in search parameter at line - " + (i + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
              } else {
                String retainPreValue = tokens[1].trim();
                if(!isValidRetainPreValue(retainPreValue)) {
                  if(operation == -1 && !isForDescription)
                    JOptionPane.showMessageDialog(null, "Syntax error in " + fileName + " file.\r\n'RETAINPREVALUE' (RETAINPREVALUE) value is not valid is search parameter at line - " + (i + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
                } else {
                  jsonParameterData.setVariableRetainPreValue(retainPreValue);
                }
              }
              isFirstParam = 1;
          } else if(param.toUpperCase().startsWith("VAR") && params[t].contains("=")) {
            scriptLog.debugLog(className, "scanLineForSearchVar", "", "", "VAR found.");
            String[] tokens = params[t].split("=");
            if(tokens.length < 2) {
              scriptLog.errorLog(className, "scanLineForSearchVar", "", "", "'Variable name' (VAR) value not present in search parameter at line");
              if(operation == -1 && !isForDescription)
                JOptionPane.showMessageDialog(null, "Syntax error in " + fileName + " file.\r\n'Variable name' (VAR) value not present in search parameter at line - " + (i + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
              return false;
            }
            String save_in_variable = tokens[1].trim();
            // Must be a letter followed by letters, digits or underscores; for example, "resp_1"
            // passes and "1resp" or "resp-1" fails.
            if(!Pattern.matches("^[a-zA-Z][a-zA-Z0-9_]*$", save_in_variable)) {
              if(operation == -1 && !isForDescription)
                JOptionPane.showMessageDialog(null, "Syntax error in " + fileName + " file.\r\n'Variable name' (VAR) value is not valid is search parameter at line - " + (i + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
              return false;
            }
            jsonParameterData.setVariableNameForSearchIn(save_in_variable);
            isFirstParam = 1;
          }else if(param.toUpperCase().startsWith("ENCODESPACEBY") && params[t].contains("=")) {
            String[] tokens = params[t].split("=");
            if(tokens.length < 2) {
              scriptLog.errorLog(className, "scanLineForSearchVar", "", "", "Encode Space By value not present in Search  parameter at line");
              if(operation == -1 && !isForDescription)
                JOptionPane.showMessageDialog(null, "Syntax error in " + fileName
                                        + " file.\r\n'Encode Space By' value not present in Search parameter at line - " + (i + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
            } else {
              tokens[1] = tokens[1].trim();
              if(!isValidEncodeSpaceBy(tokens[1])){
              	scriptLog.errorLog(className, "scanLineForSearchVar", "", "", "Invalid value of Encode Space By.");
              	if(operation == -1 && !isForDescription)
              		JOptionPane.showMessageDialog(null, "Syntax error in " + fileName
                                    + " file.\r\n'Encode Space By' value is not valid in Search parameter at line - " + (i + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
              }
              jsonParameterData.setEncodeSpaceBy(tokens[1]);
            }
              isFirstParam = 1;
          } else if(param.toUpperCase().startsWith("CHARSTOENCODE") && params[t].contains("=")) {
	            String[] tokens = params[t].split("=");
	            //check count of token
	            if(tokens.length < 2) {
	              scriptLog.errorLog(className, "scanLineForSearchVar", "", "", "character to encode value not present in Search  parameter at line");
	              if(operation == -1 && !isForDescription)
	                JOptionPane.showMessageDialog(null, "Syntax error in " + fileName + " file.\r\n'character to encode'(CharToEncode) value not present in Search parameter at line - " + (i + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
	             }
	            // As with OBJECT_PATH, pieces after the second "=" belong to the value and are
	            // joined back.
	            if(tokens.length>2)
	            	for(int j=2;j<tokens.length;j++){
	            		scriptLog.debugLog(className, "scanLineForSearchVar", "", "", "charToEncodeArr[j] = "+tokens[j]);
	            		tokens[1]=tokens[1]+"="+tokens[j];
	            	}
	            	if(!tokens[1].startsWith("\"")){
	                	scriptLog.errorLog(className, "scanLineForSearchVar", "", "", "can not get TEXT value");
	              	if(operation == -1 && !isForDescription)
	              		JOptionPane.showMessageDialog(null, "Syntax error in " + fileName +" file.\r\n'characters to encode' (CharToEncode) value is not valid in Search parameter at line - " + (i + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
	              	return false;
	                }
	            	if(!isEndWithQuotes(tokens[1], true)){
	                tokens[1] = getStrToMatch(params, new String[]{"File", "Refresh", "Mode","FirstDataLine","HeaderLine","ColumnDelimiter","EncodeMode","EncodeSpaceBy"}, tokens[1], t, matchKey);
	                if(tokens[1] == null) {
	                  scriptLog.errorLog(className, "scanLineForSearchVar", "", "", "can not get charsToEncode value");
	                  if(operation == -1 && !isForDescription)
	                    JOptionPane.showMessageDialog(null, "Syntax error in " + fileName + " file.\r\n'Characters To Encode' (CharsToEncode) value is not valid in Search parameter at line - " + (i + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
	                  return false;
	                }
	              }
	            // Removes the surrounding quotes from the characters to encode.
	            tokens[1] = tokens[1].substring(1, tokens[1].length() - 1);
	            jsonParameterData.setCharToEncode(tokens[1]);
	            isFirstParam = 1;
	          }else if(param.toUpperCase().startsWith("ENCODEMODE") && params[t].contains("=")) {
          String[] tokens = params[t].split("=");
          //check count of token
          if(tokens.length < 2) {
            scriptLog.errorLog(className, "scanLineForSearchVar", "", "", "EncodeMode value not present in Search parameter at line");
            if(operation == -1 && !isForDescription)
              JOptionPane.showMessageDialog(null, "Syntax error in " + fileName + " file.\r\n'EncodeMode' value not present in Search parameter at line - " + (i + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
           } else {
            tokens[1] = tokens[1].trim();
            if(!isValidEncodeMode(tokens[1])){
            	scriptLog.errorLog(className, "scanLineForSearchVar", "", "", "Invalid value of Encode.");
            	if(operation == -1 && !isForDescription)
            		JOptionPane.showMessageDialog(null, "Syntax error in " + fileName
                                  + " file.\r\n'Encode' value is not valid in Search parameter at line - " + (i + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
            }
            jsonParameterData.setEncodeChar(tokens[1]);
          }
            isFirstParam = 1;
    }else {
          //means not a token for any parameter, it is the parameter name or a piece of a split value.
          if(matchKey.contains(params[t])) {
            scriptLog.debugLog(className, "scanLineForSearchVar", "", "", "Not a parameter name came from LB OR RB after split. param name = " + params[t]);
          } else if(isFirstParam == 1) {//the parameter name must come before all other arguments
            scriptLog.errorLog(className, "scanLineForSearchVar", "", "", "Syntax error in " + fileName +" file.\r\nParameter name should be first argument in json parameter at line - " + (i + 1) + ", Line = " + line);
            if(operation == -1 && !isForDescription)
              JOptionPane.showMessageDialog(null, "Syntax error in " + fileName +" file.\r\nParameter name should be first argument in search parameter at line - " + (i + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
            return false;
          } else {
            // Exactly one bare token is allowed, and it becomes the parameter name; a second one
            // is fatal.
            if(paramName.equals("")) {
              paramName = param;
            } else {
              scriptLog.errorLog(className, "scanLineForSearchVar", "", "", "Syntax error in " + fileName +" file.\r\nOnly one parameter name is allowed in search parameter at line - " + (i + 1) + ", Line = " + line);
              if(operation == -1 && !isForDescription)
                JOptionPane.showMessageDialog(null, "Syntax error in " + fileName +" file.\r\nOnly one parameter name is allowed in search parameter at line - " + (i + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
              return false;
            }
          }
        }
      }
    } catch(Exception e) {
      scriptLog.stackTraceLog(className, "scanLineForSearchVar", "", "", "Exception in parsing capture file", e);
      if(operation == -1 && !isForDescription)
        JOptionPane.showMessageDialog(null, "Can not parse " + fileName +" file.", "ERROR", JOptionPane.ERROR_MESSAGE);
      return false;
    }
    
    // A line with only keyword arguments has no name and is rejected.
    if(paramName.equals("")) {
      scriptLog.errorLog(className, "scanLineForSearchVar", "", "", "Syntax error in " + fileName +" file.\r\nMissing parameter name in search parameter at line - " + (i + 1) + ", line = " + line);
      if(operation == -1 && !isForDescription)
        JOptionPane.showMessageDialog(null, "Syntax error in " + fileName +" file.\r\nMissing parameter name in search parameter at line - " + (i + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
      return false;
    }
    
      jsonParameterData.setIsLb(isLb);
      // PAGE is required; this is checked only after the name, so a line missing both reports the
      // name first.
      if(hasPage == 0) {
      //if no page found then give error
    	  scriptLog.errorLog(className, "scanLineForSearchVar", "", "", "Syntax error in " + fileName+" file.\r\nMissing 'PAGE' argument in search parameter at line - " + (i + 1));
    	  if(operation == -1 && !isForDescription)
    		  JOptionPane.showMessageDialog(null, "Syntax error in " + fileName+" file.\r\nMissing 'PAGE' argument in file parameter at line - " + (i + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
    	  return false;      
      } else {
      jsonParameterData.setPageName(pageNames);
      jsonParameterData.setVarName(paramName);
      //hashMap of variable
      if(!mapVars.containsKey(paramName)) {
        mapVars.put(paramName, "Search Parameter");
      } else {
        JOptionPane.showMessageDialog(null, "Duplicate Parameter  '" + paramName + "' (Search Parameter). found at line - " + (i + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
      }
      
      // With addToLists false, the line is only validated; mapVars is still updated above. The
      // same data object goes into both arrJsonParameterDataObj and methodList.
      if(addToLists == true) {
        paramLinesArr.add(line);
        arrJsonParameterDataObj.add(jsonParameterData);
        methodList.add(jsonParameterData);
      }
    }
  }
  return true;
}

}
