package evlaRex;

import com.cavisson.netstorm.gui.java.client.common.CustomOptionPane;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;

import pac1.Bean.ScriptNode;

import syraBex.ScriptMain;
import syraBex.ScriptTabData;

/**
 * Holds the parameter lists parsed from a script's registrations, checks parameter names and char
 * sets, and writes registrations.spec back from arrAllParameterOfRegFile.
 */
public class ScriptParseCapture {
	private String className ="ScriptParseCapture";
	private ScriptLog scriptLog;
	private ScriptMain scriptMain;
	
	/**
	 * Entries in write order for registrations.spec; addArrayListDataInStringBuffer emits one line
	 * per entry.
	 */
	ArrayList arrAllParameterOfRegFile = new ArrayList();
	ArrayList arrAllParameterOfScriptCaptureFile = new ArrayList();
	
	private ArrayList methodList = new ArrayList();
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
	ArrayList<ScriptJsonVarData> arrJsonParameterDataObj = new ArrayList<ScriptJsonVarData>();
	ArrayList<ScriptUniqueRangeVarData> arrUniqueRangeDataObj = new ArrayList<ScriptUniqueRangeVarData>();
	ArrayList<ScriptSQLParamData> arrSQLParamDataObj = new ArrayList<ScriptSQLParamData>();
	
	private int startLine;
	private int endLine;

	private String duplicateVar = null;
	
	/**
	 * Lines of the script text being parsed; getOffSetOfLine reads them.
	 */
	private String[] lines = null;
	private String type = null;
	public ArrayList paramLinesArr;
	/**
	 * Maps the file token to its GUI label, and any unknown token falls back to "All Days". type
	 * must not be null. This is the inverse of getDayTypeStrToFile.
	 */
	public String getDayTypeStrToGui(String type){
		String str ="All Days";
		
		if(type.equals("ALL_DAYS")){
			str = "All Days";
		}else if(type.equals("WORKING_DAYS")){
			str = "Working Days";
		}else if(type.equals("NONWORKING_DAYS")){
			str = "NonWorking Days";
		}else{
			str = "All Days";
		}
	 
		return str;
	}
	
	/**
	 * Inverse of getDayTypeStrToGui. Unknown labels fall back to ALL_DAYS, so any label yields one
	 * of the three file tokens.
	 */
	public String getDayTypeStrToFile(String type){
		String str ="ALL_DAYS";
		
		if(type.equals("All Days")){
			str = "ALL_DAYS";
		}else if(type.equals("Working Days")){
			str = "WORKING_DAYS";
		}else if(type.equals("NonWorking Days")){
			str = "NONWORKING_DAYS";
		}else{
			str = "ALL_DAYS";
		}
	 
		return str;
	}
	
	
	public String getValueStrForXml(String attName){
		String str = "";
		// An empty attribute name means the node's own value is used.
		if(attName.equals("")){
			str = "Node Value";
		}else{
			str = "Attribute '"+attName+"' value";
		}
		return str;
	}
	
	public String getWhereStrForXmlToGui(Vector whereList){
		String str = "NA";
		// Conditions are joined with ", ", and an empty list gives "NA". One node condition "x"
		// and one attribute condition id = 5 give "Node Value = x, Attribute 'id' = 5". Values are
		// unescaped for display.
		for(int i=0;i<whereList.size();i++){
			ScriptXmlVarData.WhereData where = (ScriptXmlVarData.WhereData) whereList.get(i);
			if(where.getIsNode()){
				if(str.equals("NA"))
					str = "Node Value = "+scriptMain.scriptUtils.unEscapeStr(where.getValue());
				else
					str += ", "+"Node Value = "+scriptMain.scriptUtils.unEscapeStr(where.getValue());
			}
			else {
				if(str.equals("NA"))
					str = "Attribute '"+where.getAttributeName()+"' = "+scriptMain.scriptUtils.unEscapeStr(where.getValue());
				else
					str += ", "+"Attribute '"+where.getAttributeName()+"' = "+scriptMain.scriptUtils.unEscapeStr(where.getValue());
			}
		}
		
		return str;
	}
	
	public int getOffSetOfLine(int line)
	{
		String methodName = "getOffSetOfLine";
		scriptLog.debugLog(className, methodName, "", "", "Method Called. lineNum = "+line);

		int pos = 0;
		for(int i = 0; i < line; i++)
		{
			pos += lines[i].length() + 1;
		}
		return pos;
	}
	
	/**
	 * Shows an error dialog over source and returns false when the name fails the pattern. type
	 * only appears in the message text.
	 */
	public boolean isValidName(Component source, String name, String type)
	{
		name=name.trim();

		// The first character may be anything except hyphen, underscore or dot, and the last must
		// be a letter or digit. A name therefore needs at least two characters: "a" fails, while
		// "a1" and "ab.c" pass. The check runs on the trimmed copy and leaves the caller's string
		// unchanged.
		boolean result =Pattern.compile("^[^-_.][a-zA-Z0-9-_.]*[a-zA-Z0-9]+$").matcher(name).matches();

		if(!result)
		{
			CustomOptionPane.showMessageDialog(null, "Please enter valid "+type+" name.\r\n" + name + " name is of maximum 64 characters.\r\n"+"First character must be Alpha.\r\n"+"Parameter name should start with alphabet and can contain alphanumeric characters, underscore, hyphen and dot", "ERROR" , JOptionPane.ERROR_MESSAGE,source);
			return false;
		}
		
		return true;
	}
	
	public boolean isDuplicateVar(String varName, boolean blnCheckforAll, int idx) {
		ArrayList arrAllParamdataObject = getAllParamDataObjArr();

		// Returns on the first clash. duplicateVar is only written on a hit, so read it only after
		// a true result. Only the data types tested below can report a clash; other elements are
		// passed over.
		for (int i = 0; i <= arrAllParamdataObject.size()-1; i++) {
			ArrayList arrParamsDataObj = (ArrayList)arrAllParamdataObject.get(i);
			for (int j = 0; j <= arrParamsDataObj.size()-1; j++) {
				Object objParamsDataObj = arrParamsDataObj.get(j);
				if (objParamsDataObj instanceof ScriptStaticVarData) {
					ScriptStaticVarData paramsDataObj = (ScriptStaticVarData)objParamsDataObj;

					if (paramsDataObj.getVarName().equals(varName)) {
						// With blnCheckforAll false, the entry at position idx is treated as the
						// one being edited and is not counted against itself. Only the position is
						// compared, so position idx is skipped in every inner list, whatever its
						// type.
						if(!(!blnCheckforAll && (j == idx))) {
							setDuplicateVar("File Parameter");
							return true;
						}
					}
				}
				else if (objParamsDataObj instanceof ScriptSearchVarData) {
					ScriptSearchVarData paramsDataObj = (ScriptSearchVarData)objParamsDataObj;

					if (paramsDataObj.getVarName().equals(varName)) {
						if(!(!blnCheckforAll && (j == idx))) {
							setDuplicateVar("Search Parameter");
							return true;
						}
					}	
				}
				else if (objParamsDataObj instanceof ScriptDeclareVarData) {
					ScriptDeclareVarData paramsDataObj = (ScriptDeclareVarData)objParamsDataObj;

					if (paramsDataObj.getVarName().equals(varName)) {
						if(!(!blnCheckforAll && (j == idx))) {
							setDuplicateVar("Declare Parameter");
							return true;
						}
					}
				}
				else if (objParamsDataObj instanceof ScriptDeclareArrayVarData) {
					ScriptDeclareArrayVarData paramsDataObj = (ScriptDeclareArrayVarData)objParamsDataObj;

					if (paramsDataObj.getVarName().equals(varName)) {
						if(!(!blnCheckforAll && (j == idx))) {
							setDuplicateVar("Declare Array Parameter");
							return true;
						}
					}
				}
				else if (objParamsDataObj instanceof ScriptXmlVarData) {
					ScriptXmlVarData paramsDataObj = (ScriptXmlVarData)objParamsDataObj;

					if (paramsDataObj.getVarName().equals(varName)) {
						if(!(!blnCheckforAll && (j == idx))) {
							setDuplicateVar("Xml Parameter");
							return true;
						}
					}
				}
				else if (objParamsDataObj instanceof ScriptIndexFileVarData) {
					ScriptIndexFileVarData paramsDataObj = (ScriptIndexFileVarData)objParamsDataObj;

					if (paramsDataObj.getVarName().equals(varName)) {
						if(!(!blnCheckforAll && (j == idx))) {
							setDuplicateVar("Index File Parameter");
							return true;
						}
					}
				}
				else if (objParamsDataObj instanceof ScriptDateTimeVarData) {
					ScriptDateTimeVarData paramsDataObj = (ScriptDateTimeVarData)objParamsDataObj;

					if (paramsDataObj.getParamName().equals(varName)) {
						if(!(!blnCheckforAll && (j == idx))) {
							setDuplicateVar("Date Time Parameter");
							return true;
						}
					}
				}
				else if (objParamsDataObj instanceof ScriptRandomStringVarData) {
					ScriptRandomStringVarData paramsDataObj = (ScriptRandomStringVarData)objParamsDataObj;

					if (paramsDataObj.getParamName().equals(varName)) {
						if(!(!blnCheckforAll && (j == idx))) {
							setDuplicateVar("Random String Parameter");
							return true;
						}
					}
				}
				else if (objParamsDataObj instanceof ScriptRandomNumberVarData) {
					ScriptRandomNumberVarData paramsDataObj = (ScriptRandomNumberVarData)objParamsDataObj;

					if (paramsDataObj.getParamName().equals(varName)) {
						if(!(!blnCheckforAll && (j == idx))) {
							setDuplicateVar("Random Number Parameter");
							return true;
						}
					}
				}
				else if (objParamsDataObj instanceof ScriptUniqueNumberVarData) {
					ScriptUniqueNumberVarData paramsDataObj = (ScriptUniqueNumberVarData)objParamsDataObj;

					if (paramsDataObj.getParamName().equals(varName)) {
						if(!(!blnCheckforAll && (j == idx))) {
							setDuplicateVar("Unique Number Parameter");
							return true;
						}
					}
				}
				else if (objParamsDataObj instanceof ScriptUniqueRangeVarData) {
					ScriptUniqueRangeVarData paramsDataObj = (ScriptUniqueRangeVarData)objParamsDataObj;

					if (paramsDataObj.getParamName().equals(varName)) {
						if(!(!blnCheckforAll && (j == idx))) {
							setDuplicateVar("Unique Range Parameter");
							return true;
						}
					}
				}
				else if (objParamsDataObj instanceof ScriptWebFindVarData) {
					ScriptWebFindVarData paramsDataObj = (ScriptWebFindVarData)objParamsDataObj;
				}
			}
		}
		return false;
	}
	
	public void writeMemoryFileInRegisFile() {
		
		String regBufferStr = addArrayListDataInStringBuffer();
		
		String userName = scriptMain.scriptData.getWorkPath();
		String projName ="";
		String subProjectName = "";
		String regProJSubProj ="";
		String targetDir = "";

		// Without a project from scriptStaticVar, the target path comes from the focused tab and
		// regProJSubProj keeps its initial value.
		if(scriptMain.scriptLeftPane.scriptStaticVar == null || scriptMain.scriptLeftPane.scriptStaticVar.getProjectName() == null){
			ScriptTabData currentlyFocussedTabData = scriptMain.getCurrentlyFocussedTab();
			String relativePath = currentlyFocussedTabData.getFilePathToSave();

			targetDir = "/webapps/" + relativePath;
		}else{	
			String profileName = "" ;
			profileName = scriptMain.scriptLeftPane.scriptStaticVar.getProfileName();
			projName = scriptMain.scriptLeftPane.scriptStaticVar.getProjectName();
			subProjectName = scriptMain.scriptLeftPane.scriptStaticVar.getSubProjectName();
			String scriptName = scriptMain.scriptLeftPane.scriptStaticVar.getScriptName();

			String relativePath = scriptMain.getRealtivePathToScript(profileName,projName,subProjectName,scriptName);
			targetDir = "webapps/" + relativePath; 

			// This key must match the one built in writeParamIfRegisFileVisible, so that an open
			// editor on the same registrations.spec is refreshed after saving.
			regProJSubProj = profileName + "/" + projName + "/" + subProjectName + "/" + scriptName + "/registrations.spec";
		}
		
		// Saves before refreshing. The file and the refreshed editor both take their text from
		// addArrayListDataInStringBuffer, so they hold the same content.
		scriptMain.scriptRightPane.saveFileData(regBufferStr, "registrations.spec", targetDir, userName);
		
		if (scriptMain.getViewObjBasedOnProjSubProj.containsKey(regProJSubProj)){
			writeParamIfRegisFileVisible();
		}
		scriptMain.progressBar.setVisible(false);
	}
	
	private void writeParamIfRegisFileVisible(){
		
		String openWorkSpaceProfileName="",openProjName="",openSubProjName="",openScriptName="";
		String regFileName = "registrations.spec";
		
		if(scriptMain.scriptLeftPane.scriptStaticVar == null || scriptMain.scriptLeftPane.scriptStaticVar.getProjectName() == null)
		{
			openWorkSpaceProfileName = scriptMain.scriptLeftPane.getOpenWorkSpaceProfileName();
			openProjName = scriptMain.scriptLeftPane.getOpenProjName();
			openSubProjName = scriptMain.scriptLeftPane.getOpenSubProjName();
			openScriptName = scriptMain.scriptLeftPane.getOpenScriptName();
		}else{
			openWorkSpaceProfileName = scriptMain.scriptLeftPane.getOpenWorkSpaceProfileName();
			openProjName = scriptMain.scriptLeftPane.scriptStaticVar.getProjectName();
			openSubProjName = scriptMain.scriptLeftPane.scriptStaticVar.getSubProjectName();
			openScriptName = scriptMain.scriptLeftPane.scriptStaticVar.getScriptName();
		}
		
		ScriptNode workProfArrNode = (ScriptNode) scriptMain.scriptLeftPane.getNodeByName((ScriptNode) scriptMain.scriptLeftPane.getTreeModel().getRoot(), openWorkSpaceProfileName);

		String projSubProjKey = openWorkSpaceProfileName+"/"+openProjName +"/"+openSubProjName+"/"+openScriptName+"/"+regFileName;

		ScriptNode proJNode = (ScriptNode) scriptMain.scriptLeftPane.getNodeByName(workProfArrNode, openProjName);
		ScriptNode subProjNode = (ScriptNode) scriptMain.scriptLeftPane.getNodeByName(proJNode, openSubProjName);
		ScriptNode scriptNameNode = (ScriptNode) scriptMain.scriptLeftPane.getNodeByName(subProjNode, openScriptName);
		scriptMain.scriptLeftPane.getNodeByName(scriptNameNode, regFileName);
		
		
		// Resolves the registrations.spec key to a tab name, then to a tab key, then to its
		// ScriptTabData. Both tab maps are expected to hold the entry once the key is present.
		if (scriptMain.getViewObjBasedOnProjSubProj.containsKey(projSubProjKey)) {
			Object activeTabName = scriptMain.getViewObjBasedOnProjSubProj.get(projSubProjKey);
			Object newTabData=scriptMain.scriptDockingWindow.newTabListHashMap.get(activeTabName);
			ScriptTabData scriptTabData=(ScriptTabData) scriptMain.scriptDockingWindow.tabListHashMap.get(newTabData);
			// Regenerates the text from arrAllParameterOfRegFile rather than reading back the
			// saved file.
			scriptTabData.getScriptRightPaneObj().scriptEditorPanel.setText(addArrayListDataInStringBuffer());
		}
	}
	
	/**
	 * Each element's toString becomes one line, each followed by "\n". ["A","B"] gives "A\nB\n",
	 * and an empty list gives an empty string.
	 */
	public String addArrayListDataInStringBuffer(){
		ArrayList arrOfAllParam = arrAllParameterOfRegFile;
		StringBuffer sb = new StringBuffer();
			for(int i =0;i<arrOfAllParam.size();i++){
				sb.append(arrOfAllParam.get(i).toString()+"\n");
			}
		return sb.toString();
	}
	
	// Validates a char set made of letters, digits and ascending ranges such as a-z, A-Z, 0-9.
	// Returns 0 if valid, -1 for invalid characters, -2 for an invalid range.
	public int isValidCharSet(String charSet)
	{
		String methodName = "isValidCharSet";
		scriptLog.debugLog(className, methodName, "", "", "Method Called. char set = "+charSet);

		// Check for invalid characters
		boolean res;
        
        // An empty char set matches here and then returns 0, because no hyphen is found.
        res = Pattern.compile("^[a-zA-Z0-9-]*$").matcher(charSet).matches();
        if(!res)
        	return(-1);

		// Each pass finds the next hyphen at or after startIdx and checks the three characters
		// around it, then startIdx jumps past that range's end. For "a-zA-Z" the passes read "a-z"
		// (startIdx becomes 3) and "A-Z" (startIdx becomes 6). On the next pass indexOf returns -1
		// and the set is valid.
		int startIdx = 0, hyIdx = 0;
        boolean res1;
		do
		{
			hyIdx = charSet.indexOf("-", startIdx);
			if (hyIdx == -1 || startIdx >= charSet.length())
			{
				return(0);
			}
			// a leading hyphen has no range start
			if (hyIdx == 0)
				return(-2);
			res1 = false;
			// A hyphen as the last character has no range end, so startIdx runs past the length
			// and the set is rejected with -2.
			startIdx = hyIdx + 2;
			if(startIdx > charSet.length())
				return(-2);

			String substr;
			char first;
			char last;
			substr = charSet.substring(hyIdx-1, startIdx);
			first = charSet.charAt(hyIdx - 1);
			last = charSet.charAt(startIdx - 1);

			// Both ends must come from the same class and the start must be strictly lower. So
			// "a-a", "z-a" and "a-Z" all end the loop and return -2.
			if (Pattern.compile("^[a-z][-][a-z]$").matcher(substr).matches() && (first < last))
				res1 = true;

			if (Pattern.compile("^[A-Z][-][A-Z]$").matcher(substr).matches() && (first < last))
				res1 = true;
			
            if (Pattern.compile("^[0-9][-][0-9]$").matcher(substr).matches() && (first < last))
                    res1 = true;    
                }
		while (res1);
		return(-2);
	}

	public ArrayList getMethodList() 
	{
		return methodList;
	}

	public String[] getLinesArr() 
	{
		return lines;
	}

	public void setMethodList(ArrayList methodList) 
	{
		this.methodList = methodList;
	}

	public int getStartLine() 
	{
		return startLine;
	}
	
	public int getEndLine() 
	{
		return endLine-1;
	}

	public void setLinesArr(String[] lines) 
	{
		this.lines = lines;
	}

	public String getType() 
	{
		return type;
	}
	
	public void setType(String type) 
	{
		this.type = type;
	}

	public ArrayList getParamLinesArr() 
	{
		return paramLinesArr;
	}
	
	public void setParamLinesArr(ArrayList paamLinesArr) 
	{
		this.paramLinesArr = paamLinesArr;
	}

	public ArrayList<ScriptStaticVarData> getArrFileParametersDataObj() {
		return arrFileParametersDataObj;
	}
	
	/**
	 * Returns the live list, so changes made by the caller appear in the next write of
	 * registrations.spec.
	 */
	public ArrayList getArrAllParameterOfRegFile() {
		return arrAllParameterOfRegFile;
	}

	public void setArrAllParameterOfRegFile(ArrayList arrAllParameterOfRegFile) {
		this.arrAllParameterOfRegFile = arrAllParameterOfRegFile;
	}

	public ArrayList getArrAllParameterOfScriptCaptureFile() {
		return arrAllParameterOfScriptCaptureFile;
	}

	public void setArrAllParameterOfScriptCaptureFile(
			ArrayList arrAllParameterOfScriptCaptureFile) {
		this.arrAllParameterOfScriptCaptureFile = arrAllParameterOfScriptCaptureFile;
	}

	public void setArrFileParametersDataObj(
			ArrayList<ScriptStaticVarData> arrFileParametersDataObj) {
		this.arrFileParametersDataObj = arrFileParametersDataObj;
	}

	public ArrayList<ScriptSearchVarData> getArrSearchParamtersDataObj() {
		return arrSearchParamtersDataObj;
	}

	public void setArrSearchParamtersDataObj(
			ArrayList<ScriptSearchVarData> arrSearchParamtersDataObj) {
		this.arrSearchParamtersDataObj = arrSearchParamtersDataObj;
	}

	public ArrayList<ScriptIndexFileVarData> getArrIndexFileParamtersDataObj() {
		return arrIndexFileParamtersDataObj;
	}
	
	public ArrayList<ScriptWebFindVarData> getArrCheckPointsDataObj() {
		return arrCheckPointsDataObj;
	}

	public void setArrCheckPointsDataObj(
			ArrayList<ScriptWebFindVarData> arrCheckPointsDataObj) {
		this.arrCheckPointsDataObj = arrCheckPointsDataObj;
	}

	public void setArrIndexFileParamtersDataObj(
			ArrayList<ScriptIndexFileVarData> arrIndexFileParamtersDataObj) {
		this.arrIndexFileParamtersDataObj = arrIndexFileParamtersDataObj;
	}

	public ArrayList<ScriptXmlVarData> getArrXmlParamtersDataObj() {
		return arrXmlParamtersDataObj;
	}

	public void setArrXmlParamtersDataObj(
			ArrayList<ScriptXmlVarData> arrXmlParamtersDataObj) {
		this.arrXmlParamtersDataObj = arrXmlParamtersDataObj;
	}

	public ArrayList<ScriptDeclareVarData> getArrDeclarePointsDataObj() {
		return arrDeclarePointsDataObj;
	}

	public void setArrDeclarePointsDataObj(
			ArrayList<ScriptDeclareVarData> arrDeclarePointsDataObj) {
		this.arrDeclarePointsDataObj = arrDeclarePointsDataObj;
	}
	
	public ArrayList<ScriptDeclareArrayVarData> getArrDeclareArrayVarDataObj() {
		return arrDeclareArrayParameterDataObj;
	}

	public void setArrDeclareArrayVarDataObj(
			ArrayList<ScriptDeclareArrayVarData> arrDeclareArrayParameterDataObj) {
		this.arrDeclareArrayParameterDataObj = arrDeclareArrayParameterDataObj;
	}

	public ArrayList<ScriptDateTimeVarData> getArrDateTimeParamtersDataObj() {
		return arrDateTimeParamtersDataObj;
	}

	public void setArrDateTimeParamtersDataObj(
			ArrayList<ScriptDateTimeVarData> arrDateTimeParamtersDataObj) {
		this.arrDateTimeParamtersDataObj = arrDateTimeParamtersDataObj;
	}

	public ArrayList<ScriptRandomStringVarData> getArrRandomStringPointsDataObj() {
		return arrRandomStringPointsDataObj;
	}

	public void setArrRandomStringPointsDataObj(
			ArrayList<ScriptRandomStringVarData> arrRandomStringPointsDataObj) {
		this.arrRandomStringPointsDataObj = arrRandomStringPointsDataObj;
	}

	public ArrayList<ScriptRandomNumberVarData> getArrRandomNumberPointsDataObj() {
		return arrRandomNumberPointsDataObj;
	}

	public void setArrRandomNumberPointsDataObj(
			ArrayList<ScriptRandomNumberVarData> arrRandomNumberPointsDataObj) {
		this.arrRandomNumberPointsDataObj = arrRandomNumberPointsDataObj;
	}

	public ArrayList<ScriptUniqueNumberVarData> getArrUniquParamtersDataObj() {
		return arrUniquParamtersDataObj;
	}

	public void setArrUniquParamtersDataObj(
			ArrayList<ScriptUniqueNumberVarData> arrUniquParamtersDataObj) {
		this.arrUniquParamtersDataObj = arrUniquParamtersDataObj;
	}
	public ArrayList<ScriptJsonVarData> getArrJsonParamtersDataObj() {
		return arrJsonParameterDataObj;
	}

	public void setArrJsonParamtersDataObj(
			ArrayList<ScriptJsonVarData> arrJsonParameterDataObj) {
		this.arrJsonParameterDataObj = arrJsonParameterDataObj;
	}
	
	// Random unique range [UNIQUE_RANGE] parameters
	public void setArrUniqueRangeDataObj(
			ArrayList<ScriptUniqueRangeVarData> arrUniqueRangeDataObj) {
		this.arrUniqueRangeDataObj = arrUniqueRangeDataObj;
	}

	public ArrayList<ScriptUniqueRangeVarData> getArrUniqueRangeVarDataObj() {
		return arrUniqueRangeDataObj;
	}
	
	public void setArrSQLParamDataObj(ArrayList<ScriptSQLParamData> arrSQLParamDataObj)
	{
		this.arrSQLParamDataObj = arrSQLParamDataObj;
	}

	public ArrayList<ScriptSQLParamData> getArrSQLParamDataObj()
	{
		return arrSQLParamDataObj;
	}

	public String getDuplicateVar() {
		return duplicateVar;
	}

	public void setDuplicateVar(String duplicateVar) {
		this.duplicateVar = duplicateVar;
	}
	
	
}
