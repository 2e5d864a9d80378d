package evlaRex;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JOptionPane;

import teldaVan.CSVReader;

/**
 * Parses single script lines of a capture file into declare-parameter and checkpoint data objects.
 * When a line is kept, paramLinesArr, the matching typed list and methodList each get one entry,
 * so all three stay in line order.
 */
public class ScriptParseCapture 
{
	  private String className="ScriptParseCapture";
	  private ScriptLog scriptLog ;        // to handle logs
	  private boolean isForDescription=false;
	  private ArrayList methodList = new ArrayList();
	  ArrayList<ScriptWebFindVarData> arrCheckPointsDataObj = new ArrayList<>();
	  ArrayList<ScriptDeclareVarData> arrDeclarePointsDataObj = new ArrayList<>();
	  
	    /**
	     * Starts as null and is never assigned here, so it must be set before
	     * scanLineForDeclareVar runs or the duplicate check fails.
	     */
	    private HashMap mapVars = null;       //HashMap to check duplication of all parameters mapVarname -> Param Name , Parm Type
	    private int operation;
	    public ArrayList paramLinesArr;   // array list of parsed parameter lines
	    private boolean scanLineForDeclareVar(String strLine, int lineNum, boolean addInList, String capInfo) {
		   scriptLog.debugLog(className, "scanLineForDeclareVar","","","Method Called. line = " + strLine + ", lineNumber = " + lineNum);
		   
		   if (strLine.trim().startsWith("nsl_decl_var")) {
			   ScriptDeclareVarData objDeclareVarData =null;
			   scriptLog.debugLog(className, "scanLineForDeclareVar","","","Method found. nsl_decl_var");
			   String errMsg;
			   int bracketClosed = strLine.lastIndexOf(")");
			   
			   // The last ')' must sit at the trimmed length minus 2, so exactly one character may
			   // follow it. For "nsl_decl_var(x);" the length is 16 and ')' is at 14.
			   if(bracketClosed == -1 || bracketClosed != strLine.trim().length()-2) { //Code to check if parameter closed or not
			     errMsg = "Syntax error in " + capInfo + " file.Declare parameter is not closed at line - " + (lineNum + 1) + ", Line = " + strLine;
				 scriptLog.errorLog(className, "scanLineForStaticVar", "", "", errMsg);
		         // Error dialogs appear only when operation is -1 and isForDescription is false.
		         // Logging happens either way.
		         if((operation == -1 && !isForDescription))
		            JOptionPane.showMessageDialog(null, "Syntax error in " + capInfo + " file.\r\nDeclare parameter is not closed at line - " + (lineNum + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
			     return false;
			   }
			   
			   // The arguments run from the first '(' to the last ')', so parentheses inside the
			   // arguments stay in the text.
			   String declArgs = strLine.substring(strLine.indexOf("(") + 1, bracketClosed);
			   declArgs = declArgs.trim();
			   if(declArgs.equals("")){
				    if((operation == -1 && !isForDescription))
	                    JOptionPane.showMessageDialog(null, "Syntax error in " + capInfo + " file.\r\nMissing parameter name in declare parameter at line - " + (lineNum + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
			        return false;
			   }
			   objDeclareVarData = new ScriptDeclareVarData();
			   objDeclareVarData.setLine(lineNum);
			   String str[]= null;
			   CSVReader reader = null;
			   try{
				   // The arguments are read as one CSV record, so a quoted value may hold commas.
				   reader = new CSVReader(new StringReader(declArgs));
				   str = reader.readNext();
			   }catch(Exception exp){
				   scriptLog.errorLog(className, "scanLineForDateTimeVar", "", "", "Syntax Error in parsing Declare parameter api. Line:"+strLine);
				   if((operation == -1 && !isForDescription)){
        	            JOptionPane.showMessageDialog(null, "Syntax error in Declare Parameter at line : "+strLine);
        	        }
				   return false ; 
			   }
			   for(String token : str){
				   String upperToken = token.toUpperCase();
				   // Keyword names match in any letter case because upperToken is compared.
				   if(upperToken.startsWith("RETAINPREVALUE") && upperToken.contains("=")){
					   String retainPrevVal[] = token.split("=", 2);
					   if(retainPrevVal.length == 2){
						   // Drops the first and last character of the value, which are its
						   // surrounding quotes. RetainPreValue="yes" gives yes.
						   retainPrevVal[1] = retainPrevVal[1].substring(1, retainPrevVal[1].length() - 1);
						   objDeclareVarData.setRetainPrevValue(retainPrevVal[1].trim().equalsIgnoreCase("yes")?true:false);
					   }
				   }else if(upperToken.startsWith("DEFAULTVALUE") && upperToken.contains("=")){
					   String defaultVal[] = token.split("=", 2);
					   if(defaultVal.length == 2){
						   defaultVal[1] = defaultVal[1].substring(1, defaultVal[1].length() - 1);
						   objDeclareVarData.setDefaultValue(defaultVal[1]);
					   }
				   }else{
					   // Any token that is not a keyword becomes the variable name, so if there
					   // are several, the last one wins.
					   objDeclareVarData.setVarName(token);
				   }
			   }
			   if(objDeclareVarData.getVarName() == null || objDeclareVarData.getVarName().equals("")){//if Variable name is null
				    if(operation == -1 && !isForDescription)
		               JOptionPane.showMessageDialog(null, "Syntax error in " + capInfo + " file.\r\nMissing parameter name in declare parameter at line - " + (lineNum + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
				    return false;
			     }//if
			   String mapVarname = objDeclareVarData.getVarName();
			   // A duplicate name always shows a dialog, whatever operation is. The line still
			   // counts as parsed and can still be added below.
			   if(!mapVars.containsKey(mapVarname)){
				   mapVars.put(mapVarname, "Declare Parameter"); //Add Parameter into a list to Check if it is a duplicate or not
			   }else{
				   String errorMessage = "Duplicate Parameter  '"+mapVarname+"' (Declare Parameter). found at line - " + (lineNum + 1) + ".";
				   JOptionPane.showMessageDialog(null, errorMessage, "ERROR", JOptionPane.ERROR_MESSAGE);
			   }
			   // With addInList false, the line is only checked and its name recorded in mapVars.
			   if(addInList){
				   paramLinesArr.add(strLine);
				   arrDeclarePointsDataObj.add(objDeclareVarData);
				   methodList.add(objDeclareVarData);
			   }
		   }
		   // Also returns true for lines that are not nsl_decl_var calls, so callers can pass
		   // every line through.
		   return true;
	   }
	    
	    private boolean scanLineForWebFindVar(String strLine, int lineNum, boolean addInList, String capInfo) {
		    scriptLog.debugLog(className, "scanLineForWebFindVar","","","Method Called. line = " + strLine + ", lineNumber = " + lineNum);
	
		    if (strLine.trim().startsWith("nsl_web_find")) {
		    	scriptLog.debugLog(className, "scanLineForWebFindVar","","","Method found. nsl_web_find");
		    	
		    	String errMsg;
		    	int bracketClosed = strLine.lastIndexOf(")");
		    	if(bracketClosed == -1 || bracketClosed != strLine.trim().length() - 2) { //Code to check if parameter closed or not
				     errMsg = "Syntax error in " + capInfo + " file.Checkpoint parameter is not closed at line - " + (lineNum + 1) + ", Line = " + strLine;
					 scriptLog.errorLog(className, "scanLineForStaticVar", "", "", errMsg);
					 if(operation == -1 && !isForDescription)
					   JOptionPane.showMessageDialog(null, "Syntax error in " + capInfo + " file.\r\nCheckpoint parameter is not closed at line - " + (lineNum + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
					 return false;
				}
		    	// Arguments are split on every comma. A value that holds commas spans several
		    	// words, so getStringValueForArgument gets the whole array and the names that may
		    	// start the next argument.
		    	String[] words = strLine.substring(strLine.indexOf("(")+1, bracketClosed).split(",");
		        
		        int idExists = 0;
		        int textExists = 0, pageNameExists = 0;
		        int prefixExists = 0, suffixExists = 0;
		        ScriptWebFindVarData objFindData  = new ScriptWebFindVarData();
		        objFindData.setLine(lineNum);
		        String pageName = "";
		        int idx=0;
		        try{
		        Vector stmtVector = new Vector();
		        for (idx=0; idx< words.length; idx++) {
		            words[idx] = words[idx].trim();
		        	String[] valueHolder = null;
		        	
					// This check is case-sensitive, so "TextPfx" and "TextSfx" skip it and reach
					// their own branches, which compare in upper case. TEXT sets search type 0.
					if(words[idx].startsWith("TEXT") && words[idx].contains("=")){
			        	// Text and a prefix/suffix pair exclude each other. The error is raised on
			        	// whichever of them appears second in the argument list.
			        	if (prefixExists != 0 || suffixExists != 0) {
			        		scriptLog.errorLog(className, "scanLineForWebFindVar","","","Found both text, and a prefix-suffix pair.");
							if(operation == -1 && !isForDescription)
							   JOptionPane.showMessageDialog(null, "Syntax error in " + capInfo + " file.\r\nCannot specify both text value and prefix-suffix pair in checkpoint parameter at line - " + (lineNum + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
					        return false;
						}
			        	String []possibleNames = {
			        			"PAGE","FAIL","ID",
			        			"SaveCount","ActionOnFail",
			        			"TextPfx","TextSfx"
			        			};
						String errMsg1 = "'Match Text' (TEXT) value is not valid in checkpoint parameter";
		        		String name =  words[idx].split("=")[0];
		            	String value = getStringValueForArgument(words,idx, possibleNames, errMsg1, stmtVector);
		            	if(value == null)
		            		return false;
		            	objFindData.setSearch_Type(0);
		            	objFindData.setMatchTextValue(value);
		            	scriptLog.debugLog(className, "scanLineForWebFindVar", "", "", "Text value = "+value);
		            	if(!setRegulerExpAndIgnoreCase(objFindData, name.trim(), errMsg1, 4, idx)){
		            		return false;
		            	}
		            	textExists = 1;
		            	objFindData.setIsTextMatch(true);
					}else if((words[idx].startsWith("CompareFile") && words[idx].contains("="))){
						words[idx]=words[idx].trim();
						String[] possibleNames1 = {"PAGE","FAIL","ID",
			        			"SaveCount","ActionOnFail"};
						String errMsg1 = "CompareFile value is not valid in checkpoint parameter";
						String cmpFileName = getStringValueForArgument(words,idx, possibleNames1, errMsg1, stmtVector, false);
						if(cmpFileName==null)
							return false;
						objFindData.setCompareFileValue(cmpFileName);
						scriptLog.debugLog(className, "scanLineForWebFindVar","","","Text value = "+cmpFileName);
						objFindData.setIsCompareFile(true);
					}else if((words[idx].startsWith("Checksum") && !words[idx].startsWith("ChecksumCookie") && words[idx].contains("="))){
						words[idx]=words[idx].trim();
						String[] possibleNames1 = {"PAGE","FAIL","ID",
			        			"SaveCount","ActionOnFail"};
						String errMsg1 = "Checksum value is not valid in checkpoint parameter";
						String cmpChecksumValueFileName = getStringValueForArgument(words,idx, possibleNames1, errMsg1, stmtVector, false);
						if(cmpChecksumValueFileName==null)
							return false;
						objFindData.setCompareChecksumValue(cmpChecksumValueFileName);
						scriptLog.debugLog(className, "scanLineForWebFindVar","","","Text value = "+cmpChecksumValueFileName);
						objFindData.setIsCompareChecksum(true);
					}else if((words[idx].startsWith("ChecksumCookie") && words[idx].contains("="))){
						words[idx]=words[idx].trim();
						String[] possibleNames1 = {"PAGE","FAIL","ID",
			        			"SaveCount","ActionOnFail"};
						String errMsg1 = "ChecksumCookie value is not valid in checkpoint parameter";
						String ChecksumCookie = getStringValueForArgument(words,idx, possibleNames1, errMsg1, stmtVector, false);
						if(ChecksumCookie==null)
							return false;
						objFindData.setCompareChecksumCookieValue(ChecksumCookie);
						scriptLog.debugLog(className, "scanLineForWebFindVar","","","Text value = "+ChecksumCookie);
						objFindData.setIsCompareChecksumHTTPCookie(true);
					}else if((words[idx].toUpperCase().startsWith("TEXTPFX") && words[idx].contains("="))){
						scriptLog.debugLog(className, "scanLineForWebFindVar","","","Prefix found");
						if (textExists != 0) {
			        		scriptLog.errorLog(className, "scanLineForWebFindVar","","","Found both text, and a prefix-suffix pair.");
							if(operation == -1 && !isForDescription)
							   JOptionPane.showMessageDialog(null, "Syntax error in " + capInfo + " file.\r\nCannot specify both text value and prefix-suffix pair in checkpoint parameter at line - " + (lineNum + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
					        return false;
						}
						String[] possibleNames = {"PAGE","FAIL","TextSfx",
			        			"ID","SaveCount",
			        			"ActionOnFail","TEXT","TextSfx"
			        			};
		        		String errMsg1 = "'Match Text'(Prefix) value is not valid in checkpoint parameter";
		            	String value = getStringValueForArgument(words,idx, possibleNames, errMsg1, stmtVector);
		            	if(value == null)
		            		return false;
		            	objFindData.setPrefixValue(value);
		            	if(!setRegulerExpAndIgnoreCase(objFindData, words[idx].split("=")[0], errMsg1, 7, idx)){
		            		return false;
		            	}
		            	prefixExists = 1;
		            	objFindData.setIsTextMatch(false);
					}else if((words[idx].toUpperCase().startsWith("TEXTSFX") && words[idx].contains("="))){
						scriptLog.debugLog(className, "scanLineForWebFindVar","","","Suffix found");
						if (textExists != 0) {
			        		scriptLog.errorLog(className, "scanLineForWebFindVar","","","Found both text, and a prefix-suffix pair.");
							if(operation == -1 && !isForDescription)
							   JOptionPane.showMessageDialog(null, "Syntax error in " + capInfo + " file.\r\nCannot specify both text value and prefix-suffix pair in checkpoint parameter at line - " + (lineNum + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
					        return false;
						}
						String []possibleNames = {
			        			"PAGE","FAIL","TextPfx",
			        			"ID","SaveCount",
			        			"ActionOnFail","TextPfx", "TEXT"
			        			};
						String errMsg1 = "'Match Text'(Suffix) value is not valid in checkpoint parameter";
		            	String value = getStringValueForArgument(words,idx, possibleNames, errMsg1, stmtVector);
		            	if(value == null)
		            		return false;
		            	objFindData.setSuffixValue(value);
		            	if(!setRegulerExpAndIgnoreCase(objFindData, words[idx].split("=")[0], errMsg1, 7, idx)){
		            		return false;
		            	}
		            	suffixExists = 1;
					}
		            else if (words[idx].startsWith("PAGE") &&  words[idx].contains("=")) { // PAGE
		            	scriptLog.debugLog(className, "scanLineForWebFindVar","","","PAGE found.");
		                valueHolder = words[idx].split("=");
		                if (valueHolder.length < 2) { //if PAGE value is not present
		                	scriptLog.errorLog(className, "scanLineForWebFindVar","","","'Page Name(s)' value not present in checkpoint parameter at line");
							if(operation == -1 && !isForDescription)
							   JOptionPane.showMessageDialog(null, "Syntax error in " + capInfo + " file.\r\n'Page Name(s)' value not present in checkpoint parameter at line - " + (lineNum + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
					        return false;
		                }
		                valueHolder[1] = valueHolder[1].trim();
		                if (pageName.equals(""))
		                    pageName = valueHolder[1];
		                else
		                    pageName += (","+valueHolder[1]);

		                pageNameExists = 1;
		            }
		            else if (words[idx].startsWith("FAIL") &&  words[idx].contains("=")) { // FAIL
		            	scriptLog.debugLog(className, "scanLineForWebFindVar","","","FAIL found.");
		                valueHolder = words[idx].split("=");
		                // A missing FAIL value shows an error, but parsing goes on and the line
		                // can still succeed.
		                if (valueHolder.length < 2) {//if Fail value is not present
		                	scriptLog.errorLog(className, "scanLineForWebFindVar","","","'Fail on' value not present in checkpoint parameter at line");
							if(operation == -1 && !isForDescription)
							   JOptionPane.showMessageDialog(null, "Syntax error in " + capInfo + " file.\r\n'Fail on' value not present in checkpoint parameter at line - " + (lineNum + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
		                } else {
				            valueHolder[1] = valueHolder[1].trim();
				            objFindData.setFailOn(valueHolder[1]);
				            objFindData.setChkFailOn(true);
		                }
		            }
		            else if (words[idx].startsWith("ID") &&  words[idx].contains("=")) { //ID
		            	String []possibleNames = {
			        			"PAGE","FAIL","TEXT","TextPfx",
			        			"TextSfx","SaveCount","ActionOnFail",
			        			"TextPfx","TextSfx"
			        			};
			        	String errMsg1 = "'Message on failure' (ID) value is not valid in checkpoint parameter";
		            	String value = getStringValueForArgument(words,idx, possibleNames, errMsg1, stmtVector);
		            	if(value == null)
		            		return false;
		            	objFindData.setIDValue(value);
		                idExists = 1;
		            }else if (words[idx].toUpperCase().startsWith("SAVECOUNT") &&  words[idx].contains("=")) { //SaveCount
		            	scriptLog.debugLog(className, "scanLineForWebFindVar","","","SaveCount found.");
		                valueHolder = words[idx].split("=");
		                // A missing SaveCount value only reports an error and does not stop
		                // parsing.
		                if (valueHolder.length < 2) {//if SaveCount value is not present
		                	scriptLog.errorLog(className, "scanLineForWebFindVar","","","'Count Parameter Name'  not present in checkpoint parameter at line");
							if(operation == -1 && !isForDescription)
							   JOptionPane.showMessageDialog(null, "Syntax error in " + capInfo + " file.\r\n'Count Parameter Name'  not present in checkpoint parameter at line - " + (lineNum + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
		                } else {
				            valueHolder[1] = valueHolder[1].trim();
				            objFindData.setSaveCountVarName(valueHolder[1]);
				            objFindData.setIsCountVarNameEnabled(true);
		                }
		            }
		            else if (words[idx].toUpperCase().startsWith("ACTIONONFAIL") &&  words[idx].contains("=")) { //ActionOnFail
		            	scriptLog.debugLog(className, "scanLineForWebFindVar","","","SaveCount found.");
		                valueHolder = words[idx].split("=");
		                if (valueHolder.length < 2) {//if ActionOnFail value is not present
		                	scriptLog.errorLog(className, "scanLineForWebFindVar","","","'Action On Fail'  not present in checkpoint parameter at line");
							if(operation == -1 && !isForDescription)
							   JOptionPane.showMessageDialog(null, "Syntax error in " + capInfo + " file.\r\n'Action On Fail'  not present in checkpoint parameter at line - " + (lineNum + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
		                } else {
				            valueHolder[1] = valueHolder[1].trim();
				            // Only "Continue", in any case, gives 1. Every other value gives 0.
				            if(valueHolder[1].equalsIgnoreCase("Continue"))
				            	objFindData.setActionOnFail(1);
				            else
				            	objFindData.setActionOnFail(0);
		                }
		            }
		            else if(words[idx].toUpperCase().startsWith("SEARCH")){
				        	// Type 5 is set only if both the prefix and the suffix came before
				        	// this SEARCH word. A VAR_* value later in the same word overrides it.
				        	if (prefixExists != 0 && suffixExists != 0) {
				        		objFindData.setSearch_Type(5);
				        		}
				        	
				        	valueHolder = words[idx].split("=");
				        	if (valueHolder.length == 2) {
				        		// STR and TXT_BOTH leave the search type as it was.
				        		if (valueHolder[1].equals("STR")) {}
				        		if (valueHolder[1].equals("VAR_TXT"))
				        			objFindData.setSearch_Type(1);
				        		if (valueHolder[1].equals("VAR_PFX"))
				        			objFindData.setSearch_Type(2);
				        		if (valueHolder[1].equals("VAR_SFX"))
				        			objFindData.setSearch_Type(3);
								if (valueHolder[1].equals("VAR_PFX_SFX"))
									objFindData.setSearch_Type(4);
								if (valueHolder[1].equals("TXT_BOTH")) {}
				        	}
		            }
				      // This check sits outside the if/else chain, so it runs for every word after
				      // the branch above.
				      String strMatchInType = "SEARCH_IN";
				      if (words[idx].toUpperCase().startsWith(strMatchInType)){//to check whether its Search_In Type or not
				    	objFindData.setSearchINFlag(true);
				      	valueHolder = words[idx].split("=");
				      	if(valueHolder.length == 2) {
				      		if(valueHolder[1].equals("HEADER"))
				      			objFindData.setSearchIN_index(0);
				      		else if(valueHolder[1].equals("BODY"))
			      				objFindData.setSearchIN_index(1);
				      		else if(valueHolder[1].equals("ALL"))
			      				objFindData.setSearchIN_index(2);
				      	}
				      }
		        }
	        }catch(Exception exp){
	        	scriptLog.stackTraceLog(className, "scanLineForWebFindVar","","","Exception in parsing capture file",exp);
	        	if(operation == -1 && !isForDescription)
					JOptionPane.showMessageDialog(null, "Can not parse "+capInfo+" file." , "ERROR", JOptionPane.ERROR_MESSAGE);
	        	return false;
	        }
		    
		    // Without an ID argument, the ID is set to an empty string.
		    if (idExists == 0)
		    	objFindData.setIDValue("");
		    
		    // PAGE is the only required argument. Without it the line is rejected even if
		    // everything else parsed.
		    if(pageNameExists == 0){
		    	scriptLog.errorLog(className, "scanLineForWebFindVar","","","Syntax error in " + capInfo + " file.\r\nMissing 'page(s)' argument in checkpoint parameter at line - " + (lineNum + 1) );
				if(operation == -1 && !isForDescription)
			        JOptionPane.showMessageDialog(null, "Syntax error in " + capInfo + " file.\r\nMissing 'page(s)' (PAGE) argument in checkpoint parameter at line - " + (lineNum + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
		        return false;
		    }
		    
		    objFindData.setPageName(pageName);

		    if(addInList){
		    	paramLinesArr.add(strLine);
			    arrCheckPointsDataObj.add(objFindData);
			    methodList.add(objFindData);
		    }
		}
		return true;
	}
}
