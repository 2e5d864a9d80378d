package evlaRex;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import pac1.Bean.ScriptFlowData;

import pacServletClient.ServletReport;

import syraBex.ScriptMain;

/**
 * Collects the parameter declarations found in script text, one typed list per parameter kind;
 * allParamDataObjArr groups those lists by position once setObjArrInArray has run.
 */
public class ScriptParseCapture {
	private String className = "ScriptParseCapture";
	private ScriptLog scriptLog;
	
	
	private ScriptMain scriptMain = null;
	public ArrayList allParamDataObjArr = new ArrayList();
	
	ArrayList<ScriptStaticVarData> arrFileParametersDataObj = new ArrayList<ScriptStaticVarData>();
	ArrayList<ScriptSearchVarData> arrSearchParamtersDataObj = new ArrayList<ScriptSearchVarData>();
	ArrayList<ScriptWebFindVarData> arrCheckPointsDataObj = new ArrayList<ScriptWebFindVarData>();
	ArrayList<ScriptIndexFileVarData> arrIndexFileParamtersDataObj = new ArrayList<ScriptIndexFileVarData>();
	ArrayList<ScriptXmlVarData> arrXmlParamtersDataObj = new ArrayList<ScriptXmlVarData>();
	ArrayList<ScriptDeclareVarData> arrDeclarePointsDataObj = new ArrayList<ScriptDeclareVarData>();
	ArrayList<ScriptDateTimeVarData> arrDateTimeParamtersDataObj = new ArrayList<ScriptDateTimeVarData>();
	ArrayList<ScriptRandomStringVarData> arrRandomStringPointsDataObj = new ArrayList<ScriptRandomStringVarData>();
	ArrayList<ScriptRandomNumberVarData> arrRandomNumberPointsDataObj = new ArrayList<ScriptRandomNumberVarData>();
	ArrayList<ScriptUniqueNumberVarData> arrUniquParamtersDataObj = new ArrayList<ScriptUniqueNumberVarData>();
	ArrayList<ScriptDeclareArrayVarData> arrDeclareArrayParameterDataObj = new ArrayList<ScriptDeclareArrayVarData>(); 
	ArrayList<ScriptJsonVarData> arrJsonParameterDataObj= new ArrayList<ScriptJsonVarData>();
	ArrayList<ScriptUniqueRangeVarData> arrUniqueRangeDataObj = new ArrayList<ScriptUniqueRangeVarData>();
	ArrayList<ScriptSQLParamData> arrSQLParamDataObj = new ArrayList<ScriptSQLParamData>();

	/**
	 * Codes: 0 static, 1 search, 2 declare, 3 web find, 4 XML, 5 index file, 6 date-time, 7 random
	 * number, 8 random string, 9 unique number, 10 declare array, 11 JSON, 12 unique range, 13
	 * SQL, -1 every kind. These codes are not positions in allParamDataObjArr; for example, 3
	 * selects web find, while position 3 holds the XML list. Any other code scans nothing and
	 * returns false.
	 */
	private boolean scanLine(String line, int lineNumber, int operation, String spec) {
		scriptLog.debugLog(className, "scanLine", "", "", "Method called. line = " + line + ", lineNum = " + lineNumber + ", operation = " + operation);
		boolean isSearchLineFound = false;
		scriptLog.debugLog(className, "scanLine", "", "", "In parseing all Vars");
		// Each single-kind branch runs every other scanner with false and discards its result. The
		// scanner for the requested kind runs last with true, and only its result is returned.
		if (operation == 0) {
			scriptLog.debugLog(className, "scanLine", "", "", "In parseing all Vars. operation = STATIC_VAR");
			// The JSON and web-find scanners are not part of this set in any single-kind branch;
			// they run only for codes 11, 3 and -1.
			scanLineForSearchVar(line, lineNumber, false, spec);
			scanLineForDeclareVar(line, lineNumber, false, spec);
			scanLineForXmlVar(line, lineNumber, false, spec);
			scanLineForIndexVar(line, lineNumber, false, spec);
			scanLineForDateTimeVar(line, lineNumber, false, spec);
			scanLineForRandomStringVar(line, lineNumber, false, spec);
			scanLineForRandomNumberVar(line, lineNumber, false, spec);
			scanLineForUniqueNumberVar(line, lineNumber, false, spec);
			scanLineForDeclareArrayVar(line, lineNumber, false, spec);
			scanLineForUniqueRangeVar(line, lineNumber, false, spec);
			scanLineForSQLVar(line, lineNumber, false, spec);
			isSearchLineFound = scanLineForStaticVar(line, lineNumber, true, spec);
		}

		else if (operation == 1) {
			scriptLog.debugLog(className, "scanLine", "", "", "In parseing all Vars. operation = SEARCH_VAR");
			scanLineForStaticVar(line, lineNumber, false, spec);
			scanLineForDeclareVar(line, lineNumber, false, spec);
			scanLineForXmlVar(line, lineNumber, false, spec);
			scanLineForIndexVar(line, lineNumber, false, spec);
			scanLineForDateTimeVar(line, lineNumber, false, spec);
			scanLineForRandomStringVar(line, lineNumber, false, spec);
			scanLineForRandomNumberVar(line, lineNumber, false, spec);
			scanLineForUniqueNumberVar(line, lineNumber, false, spec);
			scanLineForDeclareArrayVar(line, lineNumber, false, spec);
			scanLineForUniqueRangeVar(line, lineNumber, false, spec);
			scanLineForSQLVar(line, lineNumber, false, spec);
			isSearchLineFound = scanLineForSearchVar(line, lineNumber, true, spec);
		}else if(operation == 11 ){
			scriptLog.debugLog(className, "scanLine", "", "", "In parseing all Vars. operation = SEARCH_VAR");
			scanLineForStaticVar(line, lineNumber, false, spec);
			scanLineForDeclareVar(line, lineNumber, false, spec);
			scanLineForXmlVar(line, lineNumber, false, spec);
			scanLineForIndexVar(line, lineNumber, false, spec);
			scanLineForDateTimeVar(line, lineNumber, false, spec);
			scanLineForRandomStringVar(line, lineNumber, false, spec);
			scanLineForRandomNumberVar(line, lineNumber, false, spec);
			scanLineForUniqueNumberVar(line, lineNumber, false, spec);
			scanLineForDeclareArrayVar(line, lineNumber, false, spec);
			scanLineForUniqueRangeVar(line, lineNumber, false, spec);
			scanLineForSQLVar(line, lineNumber, false, spec);
			isSearchLineFound = scanLineForJsonVar(line, lineNumber, true, spec);
		}
		  else if (operation == 2) {
			scriptLog.debugLog(className, "scanLine", "", "", "In parseing all Vars. operation = DECLARE_VAR");
			scanLineForStaticVar(line, lineNumber, false, spec);
			scanLineForSearchVar(line, lineNumber, false, spec);
			scanLineForXmlVar(line, lineNumber, false, spec);
			scanLineForIndexVar(line, lineNumber, false, spec);
			scanLineForDateTimeVar(line, lineNumber, false, spec);
			scanLineForRandomStringVar(line, lineNumber, false, spec);
			scanLineForRandomNumberVar(line, lineNumber, false, spec);
			scanLineForUniqueNumberVar(line, lineNumber, false, spec);
			scanLineForDeclareArrayVar(line, lineNumber, false, spec);
			scanLineForUniqueRangeVar(line, lineNumber, false, spec);
			scanLineForSQLVar(line, lineNumber, false, spec);
			isSearchLineFound = scanLineForDeclareVar(line, lineNumber, true, spec);
		}

		else if (operation == 4) {
			scriptLog.debugLog(className, "scanLine", "", "", "In parseing all Vars. operation = XML_VAR");
			scanLineForStaticVar(line, lineNumber, false, spec);
			scanLineForSearchVar(line, lineNumber, false, spec);
			scanLineForDeclareVar(line, lineNumber, false, spec);
			scanLineForIndexVar(line, lineNumber, false, spec);
			scanLineForDateTimeVar(line, lineNumber, false, spec);
			scanLineForRandomStringVar(line, lineNumber, false, spec);
			scanLineForRandomNumberVar(line, lineNumber, false, spec);
			scanLineForUniqueNumberVar(line, lineNumber, false, spec);
			scanLineForDeclareArrayVar(line, lineNumber, false, spec);
			scanLineForUniqueRangeVar(line, lineNumber, false, spec);
			scanLineForSQLVar(line, lineNumber, false, spec);
			isSearchLineFound = scanLineForXmlVar(line, lineNumber, true, spec);
		}
		
		else if (operation == 5) {
			scriptLog.debugLog(className, "scanLine", "", "", "In parseing all Vars. operation = INDEX_FILE_VAR");
			scanLineForStaticVar(line, lineNumber, false, spec);
			scanLineForSearchVar(line, lineNumber, false, spec);
			scanLineForDeclareVar(line, lineNumber, false, spec);
			scanLineForXmlVar(line, lineNumber, false, spec);
			scanLineForDateTimeVar(line, lineNumber, false, spec);
			scanLineForRandomStringVar(line, lineNumber, false, spec);
			scanLineForRandomNumberVar(line, lineNumber, false, spec);
			scanLineForUniqueNumberVar(line, lineNumber, false, spec);
			scanLineForDeclareArrayVar(line, lineNumber, false, spec);
			scanLineForUniqueRangeVar(line, lineNumber, false, spec);
			scanLineForSQLVar(line, lineNumber, false, spec);
			isSearchLineFound = scanLineForIndexVar(line, lineNumber, true, spec);
		} 
		else if (operation == 6) {
			scriptLog.debugLog(className, "scanLine", "", "", "In parseing all Vars. operation = DATE_TIME_VAR");
			scanLineForStaticVar(line, lineNumber, false, spec);
			scanLineForSearchVar(line, lineNumber, false, spec);
			scanLineForDeclareVar(line, lineNumber, false, spec);
			scanLineForXmlVar(line, lineNumber, false, spec);
			scanLineForIndexVar(line, lineNumber, false, spec);
			scanLineForRandomStringVar(line, lineNumber, false, spec);
			scanLineForRandomNumberVar(line, lineNumber, false, spec);
			scanLineForUniqueNumberVar(line, lineNumber, false, spec);
			scanLineForDeclareArrayVar(line, lineNumber, false, spec);
			scanLineForUniqueRangeVar(line, lineNumber, false, spec);
			scanLineForSQLVar(line, lineNumber, false, spec);
			isSearchLineFound = scanLineForDateTimeVar(line, lineNumber, true, spec);
		} 
		else if (operation == 8) {
			scriptLog.debugLog(className, "scanLine", "", "", "In parseing all Vars. operation = RANDOM_STRING_VAR");
			scanLineForStaticVar(line, lineNumber, false, spec);
			scanLineForSearchVar(line, lineNumber, false, spec);
			scanLineForDeclareVar(line, lineNumber, false, spec);
			scanLineForXmlVar(line, lineNumber, false, spec);
			scanLineForIndexVar(line, lineNumber, false, spec);
			scanLineForDateTimeVar(line, lineNumber, false, spec);
			scanLineForRandomNumberVar(line, lineNumber, false, spec);
			scanLineForUniqueNumberVar(line, lineNumber, false, spec);
			scanLineForDeclareArrayVar(line, lineNumber, false, spec);
			scanLineForUniqueRangeVar(line, lineNumber, false, spec);
			scanLineForSQLVar(line, lineNumber, false, spec);
			isSearchLineFound = scanLineForRandomStringVar(line, lineNumber, true, spec);
		} 
		else if (operation == 7) {
			scriptLog.debugLog(className, "scanLine", "", "", "In parseing all Vars. operation = RANDOM_NUMBER_VAR");
			scanLineForStaticVar(line, lineNumber, false, spec);
			scanLineForSearchVar(line, lineNumber, false, spec);
			scanLineForDeclareVar(line, lineNumber, false, spec);
			scanLineForXmlVar(line, lineNumber, false, spec);
			scanLineForIndexVar(line, lineNumber, false, spec);
			scanLineForDateTimeVar(line, lineNumber, false, spec);
			scanLineForRandomStringVar(line, lineNumber, false, spec);
			scanLineForUniqueNumberVar(line, lineNumber, false, spec);
			scanLineForDeclareArrayVar(line, lineNumber, false, spec);
			scanLineForUniqueRangeVar(line, lineNumber, false, spec);
			scanLineForSQLVar(line, lineNumber, false, spec);
			isSearchLineFound = scanLineForRandomNumberVar(line, lineNumber, true, spec);   
		} 
		else if (operation == 9) {
			scriptLog.debugLog(className, "scanLine", "", "", "In parseing all Vars. operation = UNIQUE_NUMBER_VAR");
			scanLineForStaticVar(line, lineNumber, false, spec);
			scanLineForSearchVar(line, lineNumber, false, spec);
			scanLineForDeclareVar(line, lineNumber, false, spec);
			scanLineForXmlVar(line, lineNumber, false, spec);
			scanLineForIndexVar(line, lineNumber, false, spec);
			scanLineForDateTimeVar(line, lineNumber, false, spec);
			scanLineForRandomStringVar(line, lineNumber, false, spec);
			scanLineForRandomNumberVar(line, lineNumber, false, spec);
			scanLineForDeclareArrayVar(line, lineNumber, false, spec);
			scanLineForUniqueRangeVar(line, lineNumber, false, spec);
			scanLineForSQLVar(line, lineNumber, false, spec);
			isSearchLineFound = scanLineForUniqueNumberVar(line, lineNumber, true, spec);   
		}  
		else if (operation == 12) {
			scriptLog.debugLog(className, "scanLine", "", "", "In parseing all Vars. operation = UNIQUE_RANGE_VAR");
			scanLineForStaticVar(line, lineNumber, false, spec);
			scanLineForSearchVar(line, lineNumber, false, spec);
			scanLineForDeclareVar(line, lineNumber, false, spec);
			scanLineForXmlVar(line, lineNumber, false, spec);
			scanLineForIndexVar(line, lineNumber, false, spec);
			scanLineForDateTimeVar(line, lineNumber, false, spec);
			scanLineForRandomStringVar(line, lineNumber, false, spec);
			scanLineForRandomNumberVar(line, lineNumber, false, spec);
			scanLineForUniqueNumberVar(line, lineNumber, false, spec);
			scanLineForDeclareArrayVar(line, lineNumber, false, spec);
			scanLineForSQLVar(line, lineNumber, false, spec);
			isSearchLineFound = scanLineForUniqueRangeVar(line, lineNumber, true, spec);   
		}
		else if (operation == 10) {
			scriptLog.debugLog(className, "scanLine", "", "", "In parseing all Vars. operation = DECLARE_ARRAY_VAR");
			scanLineForStaticVar(line, lineNumber, false, spec);
			scanLineForSearchVar(line, lineNumber, false, spec);
			scanLineForDeclareVar(line, lineNumber, false, spec);
			scanLineForXmlVar(line, lineNumber, false, spec);
			scanLineForIndexVar(line, lineNumber, false, spec);
			scanLineForDateTimeVar(line, lineNumber, false, spec);
			scanLineForRandomStringVar(line, lineNumber, false, spec);
			scanLineForRandomNumberVar(line, lineNumber, false, spec);
			scanLineForUniqueNumberVar(line, lineNumber, false, spec);
			scanLineForUniqueRangeVar(line, lineNumber, false, spec);
			scanLineForSQLVar(line, lineNumber, false, spec);
			isSearchLineFound = scanLineForDeclareArrayVar(line, lineNumber, true, spec);   
		} 
		else if (operation == 13) {
			scriptLog.debugLog(className, "scanLine", "", "", "In parseing all Vars. operation = SQL_PARAM");
			scanLineForStaticVar(line, lineNumber, false, spec);
			scanLineForSearchVar(line, lineNumber, false, spec);
			scanLineForDeclareVar(line, lineNumber, false, spec);
			scanLineForXmlVar(line, lineNumber, false, spec);
			scanLineForIndexVar(line, lineNumber, false, spec);
			scanLineForDateTimeVar(line, lineNumber, false, spec);
			scanLineForRandomStringVar(line, lineNumber, false, spec);
			scanLineForRandomNumberVar(line, lineNumber, false, spec);
			scanLineForUniqueNumberVar(line, lineNumber, false, spec);
			scanLineForDeclareArrayVar(line, lineNumber, false, spec);
			scanLineForUniqueRangeVar(line, lineNumber, false, spec);
			isSearchLineFound = scanLineForSQLVar(line, lineNumber, true, spec);   
		}

		else {
			// Here the result is true only if every scanner, through the SQL one, returned true. A
			// false anywhere leaves it false, and the later scanners never see the line.
			if (operation == -1) {
				scriptLog.debugLog(className, "scanLine", "", "", "In parseing all Vars. operation = INFO");
				// every scanner is tried in turn; the chain stops at the first one that does not match
				if(scanLineForStaticVar(line, lineNumber, true, spec))
					if(scanLineForSearchVar(line, lineNumber, true, spec))
						if(scanLineForDeclareVar(line, lineNumber, true, spec))
							if(scanLineForXmlVar(line, lineNumber, true, spec))
								if(scanLineForIndexVar(line, lineNumber, true, spec))
									if(scanLineForDateTimeVar(line, lineNumber, true, spec))
										if(scanLineForRandomStringVar(line, lineNumber, true, spec))
											if(scanLineForRandomNumberVar(line, lineNumber, true, spec))   
												if(scanLineForUniqueNumberVar(line, lineNumber, true, spec))
													if(scanLineForDeclareArrayVar(line, lineNumber, true, spec))
														if(scanLineForWebFindVar(line, lineNumber, true, spec))
															if(scanLineForJsonVar(line, lineNumber, true, spec))
																if(scanLineForUniqueRangeVar(line, lineNumber, true, spec))
																	isSearchLineFound = scanLineForSQLVar(line, lineNumber, true, spec);
				// Returning here keeps the code 3 check below from running after the full chain.
				return isSearchLineFound;
			} 
			
			// web find (checkpoint) variables only
			if(operation == 3 ) 
				isSearchLineFound = scanLineForWebFindVar(line, lineNumber, true, spec);   
		}

		return isSearchLineFound;
	}

	
	/**
	 * Returns the live list, not a copy, so callers' changes show up here.
	 */
	public ArrayList getAllParamDataObjArr() {
		return allParamDataObjArr;
	}

	/**
	 * Replaces the grouping list. The typed lists stay as they are, so a list set here need not
	 * contain them.
	 */
	public void setAllParamDataObjArr(ArrayList allParamDataObjArr) {
		this.allParamDataObjArr = allParamDataObjArr;
	}

	
	/**
	 * Starts as null, so callers of getMapVars must handle null until it is assigned.
	 */
	private HashMap mapVars = null;
	

	
	public HashMap getMapVars() {
		return mapVars;
	}

		

	/**
	 * Picks the text to parse from the script's type. For C and JAVA scripts, parameters come from
	 * registrations.spec. For other types they come from the right pane's text.
	 */
	public String[][] getData() {
		// The vector is read by position: 1 is the id passed to the workspace path, 2 the
		// scenario, 3 the group, 4 the test run. Fewer than five entries make get throw.
		Vector selectedNodeNameVec = scriptMain.scriptLeftPane.getSelectedNodeName(true, true);
		String testRun = selectedNodeNameVec.get(4).toString();
		String scenarioName = selectedNodeNameVec.get(2).toString();
		String groupName = selectedNodeNameVec.get(3).toString();
		String tmpSBId = selectedNodeNameVec.get(1).toString();
		ServletReport serRep = new ServletReport();
		StringBuffer errMsg = new StringBuffer();
		ScriptFlowData data = serRep.getScriptFlowUtils(ScriptMain.urlCodeBase, "../NetstormServlet", scriptMain.getWorkspaceWithProfilePath(tmpSBId), scenarioName, groupName, testRun, "", "", "", errMsg, true);
		String scriptType = data.getScriptType();		
		// The type is recorded before branching, so it is set whichever text source is chosen
		// below.
		setType(scriptType);
		if(scriptType.equals("C") || scriptType.equals("JAVA")){
			// When registrations.spec is the open file, the focused tab's text is used. Edits not
			// yet saved are then parsed instead of the copy returned by the servlet.
			if(scriptMain.getScriptLeftPaneObj().getOpenFileName().equals("registrations.spec")){
				return getData(scriptMain.getCurrentlyFocussedTab().getScriptRightPaneObj().getText(),true,false);
			}
			else
				return getData(data.getRegistrationsSpecFile().toString(),true,false);
		}else
			return getData(scriptMain.scriptRightPane.getText(),false,false);
	}	
	
	/**
	 * Positions are fixed by this order: 0 static, 1 search, 2 declare, 3 XML, 4 index file, 5
	 * date-time, 6 random string, 7 random number, 8 unique number, 9 declare array, 10 JSON, 11
	 * web find, 12 unique range, 13 SQL. Each call appends all fourteen again without clearing, so
	 * a second call leaves 28 entries.
	 */
	public void setObjArrInArray(){
		
		// The lists themselves are added, not copies, so entries added to a typed list later are
		// visible through allParamDataObjArr.
		allParamDataObjArr.add(arrFileParametersDataObj);
		allParamDataObjArr.add(arrSearchParamtersDataObj);
		allParamDataObjArr.add(arrDeclarePointsDataObj);
		allParamDataObjArr.add(arrXmlParamtersDataObj);
		allParamDataObjArr.add(arrIndexFileParamtersDataObj);
		allParamDataObjArr.add(arrDateTimeParamtersDataObj);
		allParamDataObjArr.add(arrRandomStringPointsDataObj);
		allParamDataObjArr.add(arrRandomNumberPointsDataObj);
		allParamDataObjArr.add(arrUniquParamtersDataObj);
		allParamDataObjArr.add(arrDeclareArrayParameterDataObj);
		allParamDataObjArr.add(arrJsonParameterDataObj);
		// Web find sits after JSON here, although its field is declared third.
		allParamDataObjArr.add(arrCheckPointsDataObj);
		allParamDataObjArr.add(arrUniqueRangeDataObj);
		allParamDataObjArr.add(arrSQLParamDataObj);
	
	}
}
