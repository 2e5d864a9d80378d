package evlaRex;

import com.cavisson.netstorm.gui.java.client.common.CustomOptionPane;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;
import pac1.Bean.rptUtilsBean;

import syraBex.ScriptMain;
import java.io.StringReader;
import teldaVan.CSVReader;
import java.util.Date;
import pac1.Bean.Strftime;
import pacServletClient.ServletReport;
import vallaLio.ScriptUtils;
import pac1.Bean.ScriptFlowData;
import pac1.Bean.ScriptNode;
import syraBex.ScriptTabData;

/**
 * Parses and validates special-variable definitions from script capture files. Per-type lists hold
 * the parsed data objects. When operation is INFO and the instance is not for a description,
 * user-facing errors are also shown as dialogs.
 */
public class ScriptParseCapture
{
	private String className = "ScriptParseCapture";
	private ScriptLog scriptLog;
	private ScriptMain scriptMain;
//when true, syntax errors are only logged and no error dialog is shown
  /**
   * When true, syntax errors are not shown in dialogs, even in error mode.
   */
	private boolean isForDescription;
	// variables fot Registration
	/**
	 * Entries in write order for registrations.spec; addArrayListDataInStringBuffer emits one line
	 * per entry.
	 */
	ArrayList arrAllParameterOfRegFile = new ArrayList();  //Special variable table of capture file
	ArrayList arrAllParameterOfScriptCaptureFile = new ArrayList(); //to select all lines of special variables from script capture file
	/**
	 * Receives every accepted search data object, in the same order as arrSearchParamtersDataObj.
	 */
	/**
	 * Holds unique and random number objects together, in the order their lines were accepted.
	 */
  /**
   * Holds both ScriptDeclareArrayVarData and ScriptUniqueRangeVarData objects in the order their
   * lines were accepted.
   */
	private ArrayList methodList = new ArrayList();
	public ArrayList allParamDataObjArr=new ArrayList();
	
	ArrayList<ScriptStaticVarData> arrFileParametersDataObj = new ArrayList<ScriptStaticVarData>();
	// nsl_search_var ( VAR=ID, LB="name=\"id\" value=\"", RB="\"" , ORD=1, PAGE=2 )
	ArrayList<ScriptSearchVarData> arrSearchParamtersDataObj = new ArrayList<ScriptSearchVarData>();
	ArrayList<ScriptWebFindVarData> arrCheckPointsDataObj = new ArrayList<ScriptWebFindVarData>();
	ArrayList<ScriptIndexFileVarData> arrIndexFileParamtersDataObj = new ArrayList<ScriptIndexFileVarData>();
  /**
   * This holds one entry per stored nsl_xml_var line, in the same order as paramLinesArr and
   * methodList.
   */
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
	
/**
 * Maps each parameter name to the kind of parameter that declared it; it must be assigned before
 * scanLineForJsonVar runs, because the method calls containsKey on it without a null check.
 */
	    /**
	     * Starts as null and is never assigned here, so it must be set before
	     * scanLineForDeclareVar runs or the duplicate check fails.
	     */
  // parameter names already declared, mapped to their parameter type
  /**
   * Maps a parameter name to a label for its kind and is used to detect names declared more than
   * once. It is null until it is assigned, and both scanners dereference it.
   */
  /**
   * Maps parameter name to its kind. It spans calls, so a name repeated on a later line is
   * reported as a duplicate.
   */
	/**
	 * Starts as null, so callers of getMapVars must handle null until it is assigned.
	 */
  /**
   * Recreated empty on every getData call, so only entries added during the current parse are
   * checked by the index-file rules.
   */
	private HashMap mapVars = null;
	
	/**
	 * A value of -1 enables the error dialogs, unless isForDescription is set.
	 */
  /* -1 means error mode: syntax errors are shown in error dialogs */
  /**
   * A value of -1 selects the mode in which syntax errors are also shown as dialogs. Any other
   * value only logs them.
   */
  /**
   * Error dialogs are shown only when this is -1 and isForDescription is false. Errors are always
   * logged.
   */
  /**
   * Parse errors are shown in a dialog only when operation is -1 and isForDescription is false.
   */
	private int operation;
                          //  0 - Static Var File
                          //  1 - Search Var
                          //  2 - Declare Var
                          //  3 - Web Find Var
                          //  4 - Xml Var
                          //  5 - Index File Var
                          //  6 - Date Time Var
                          //  7 - Random Number Var
                          //  8 - Random String Var
                          //  9 - Unique Number Var
                          // 10 - Declare Array Var
                          // 12 - Unique Range Var
                          // 13 - SQL Param
	//Constants for Operation
	public static final int INFO = -1;
	
	//Constants for Various Variables	
	public static final int STATIC_VAR = 0;
	public static final int SEARCH_VAR = 1;
	public static final int DECLARE_VAR = 2;
	public static final int WEB_FIND_VAR = 3;
	public static final int XML_VAR = 4;
	public static final int INDEX_FILE_VAR = 5;
	public static final int DATE_TIME_VAR = 6;
  	public static final int RANDOM_NUMBER_VAR = 7;
	public static final int RANDOM_STRING_VAR = 8;
	public static final int UNIQUE_NUMBER_VAR = 9;
	public static final int DECLARE_ARRAY_VAR = 10;
	public static final int JSON_VAR = 11;
	public static final int UNIQUE_RANGE_VAR = 12;
	public static final int SQL_PARAM = 13;
	public static final int QUERY_VAR = 14;
	
	/**
	 * Encoding conversion codes. NONE marks no conversion.
	 */
	public static final int HTML_TO_URL = 1;
	public static final int HTML_TO_TEXT = 2;
	public static final int TEXT_TO_URL = 3;
	public static final int URL_TO_TEXT = 4;
	public static final int URL_TO_HTML = 5;
	public static final int TEXT_TO_HTML = 6;
	public static final int TEXT_TO_BASE64 = 7;
	public static final int BASE64_TO_TEXT = 8;
	public static final int TEXT_TO_HEX = 9;
	public static final int NONE = -1;
	
	public static final String ALL_REDIRECTION = "All";
	public static final String LAST_REDIRECTION = "Last";
	
	public static final int WARNING_ON_NOT_FOUND = 0;
	public static final int ERROR_ON_NOT_FOUND = 1;
	
	/**
	 * These values are not in declaration order; VARIABLE_SERRCH_IN is 3, after ALL_SEARCH_IN.
	 */
	public static final int BODY_SEARCH_IN = 0;
	public static final int VARIABLE_SERRCH_IN = 3;
	public static final int HEADER_SEARCH_IN = 1;
	public static final int ALL_SEARCH_IN = 2;
	
	private int startLine;
	private int endLine;
	private String duplicateVar=null;
	
	//Error codes for an invalid special variable type/keyword,
	//e.g. an invalid character set or an invalid character set range
	public static final int ERROR_CHAR_SET_INVALID = -1;
	public static final int ERROR_CHAR_SET_RANGE_INVALID = -2;
	
	/**
	 * Lines of the script text being parsed; getOffSetOfLine reads them.
	 */
	private String[] lines = null;
	private String type = null;
/**
 * Receives the raw text of each accepted line; it must be non-null whenever scanLineForJsonVar is
 * called with addToLists set to true.
 */
  /**
   * This is never initialised here and must be set before any call with storeEverything true.
   */
/**
 * Receives the raw text of each accepted parameter line. It must be set before any scan with add
 * true.
 */
  /**
   * Raw source lines. Each entry here is added together with its entry in arrSQLParamDataObj, so
   * the two lists stay index-aligned.
   */
	public ArrayList paramLinesArr;
  
	public ScriptParseCapture(ScriptMain scriptMain, ScriptLog scriptLog, int operation,boolean isForDescription) {
		super();
		this.scriptMain = scriptMain;
		this.scriptLog = scriptLog;
		this.operation = operation;
		this.isForDescription = isForDescription;
	}
  
	/**
	 * isForDescription stays false here, so INFO operations show dialogs.
	 */
	public ScriptParseCapture(ScriptMain scriptMain, ScriptLog scriptLog, int operation) {
		super();
		this.scriptMain = scriptMain;
		this.scriptLog = scriptLog;
		this.operation = operation;
	}

	
	//------------------------------------------------------------------------------------------
	//appends "(file)" to each matched variable whose index is marked as file in varvalue
	public String getVarWithVarValue(String matchVar, String varvalue) 
	{
		// An empty varvalue returns matchVar unchanged.
		if (!varvalue.equals(""))
		{
			String[] tempmatchArr = rptUtilsBean.strToArrayData(matchVar,",");
			matchVar = "";
			//---------------- Resolve Index Variables ---------------------//
			String[] tempmatchArr2 = rptUtilsBean.strToArrayData(varvalue,";");
			for (int i = 0; i < tempmatchArr.length; i++) 
			{
				for (int ii = 0; ii < tempmatchArr2.length; ii++) 
				{
					// The next character must not be a digit, so index 1 does not match
					// "F12=file". Example: matchVar "a,b" with varvalue "F1=file;F2=value" gives
					// "a(file),b".
					int ind = tempmatchArr2[ii].indexOf("" + (i + 1));
					if ((ind != -1) && (!Character.isDigit(tempmatchArr2[ii].charAt(ind + 1))) && (tempmatchArr2[ii].indexOf("file") != -1)) 
					{
						tempmatchArr[i] += "(file)";
						break;
					}
				}

				if (matchVar.equals(""))
					matchVar = tempmatchArr[i];
				else
					matchVar += "," + tempmatchArr[i];
			}
			//------------------------------------------------------------//
		}
		return matchVar;
	}
	//------------------------------------------------------------------------------------
   // this method will change the ignorecase and regularexp status for a particular token   
    //=================================================================================================
	private boolean setRegulerExpAndIgnoreCase(ScriptWebFindVarData dataForWebFind, String strTknName, String webFindFile, int lengthOfTkn, int lineNumberParsing)
    {
		scriptLog.debugLog(className, "setRegulerExpAndIgnoreCase", "", "", "Method Called. strTknName = " + strTknName + ", lengthOfTkn = " + lengthOfTkn + ", lineNum = "+ lineNumberParsing);
		
		try
		{
			// Equal lengths mean the token carries no "//" options, so both flags are reset to
			// false. Example: "TEXT1" with lengthOfTkn 5.
			if (lengthOfTkn == strTknName.length()) // TEXT1 = <_af65h>
			{
				scriptLog.debugLog(className, "setRegulerExpAndIgnoreCase", "", "", "TEXT value = " + strTknName);
				if(strTknName.toUpperCase().startsWith("TEXTSFX"))
				{
					dataForWebFind.setIsRegularExpForSuffix(false);
					dataForWebFind.setIsIgnoreCaseForSuffix(false);
					return true;
				}
				else
				{
					dataForWebFind.setIsIgnoreCase(false);
					dataForWebFind.setIsRegularExp(false);
					return true;
				}	
			}
			String[] arrOfWord ;
			arrOfWord = scriptMain.scriptUtils.split(strTknName, "//");
			
			int lengthOfStr = arrOfWord.length;
			scriptLog.debugLog(className, "setRegulerExpAndIgnoreCase", "", "", "TEXT length = " + lengthOfStr + " and text = " + strTknName);
			// Two parts allow only RE. A lone IC is rejected as a syntax error, and the other flag
			// is left as it was.
			if(lengthOfStr == 2)
			{
		        scriptLog.debugLog(className, "setRegulerExpAndIgnoreCase", "", "", "TEXT length = " + lengthOfStr + " and text = " + strTknName);

		        	if(arrOfWord[1].equals("RE")) { // if we found RegularExp only	
		        		// A TEXTSFX token sets only the suffix flags. Any other token sets the
		        		// main text flags.
		        		if(strTknName.toUpperCase().startsWith("TEXTSFX"))
			            {
			            	dataForWebFind.setIsRegularExpForSuffix(true);
			                return true;
			            }
			            else
			            {
							dataForWebFind.setIsRegularExp(true);
			                return true;
			        	}
		        	}
		        	else if(arrOfWord[1].equals("IC")) { // ignorecase alone is rejected
			        	scriptLog.errorLog(className, "setRegulerExpAndIgnoreCase", "", "", "Exception in getting match text string");
			        	  // Dialogs appear only for INFO parsing outside description mode. Line
			        	  // numbers are shown 1-based.
			        	  if(operation == INFO && !isForDescription) {
							JOptionPane.showMessageDialog(null,"Syntax error in script.capture file.\r\n"+ webFindFile+" at line - "+ (lineNumberParsing + 1) +".", "ERROR", JOptionPane.ERROR_MESSAGE);
						}
						  return false;
		        	}
			        else {
			        
			        	scriptLog.errorLog(className, "setRegulerExpAndIgnoreCase", "", "", "Syntax error in script.capture file.\r\n"+ webFindFile+" at line - "+ (lineNumberParsing + 1) +".");
			        	  if(operation == INFO && !isForDescription) {
							JOptionPane.showMessageDialog(null,"Syntax error in script.capture file.\r\n"+ webFindFile+" at line - "+ (lineNumberParsing + 1) +".", "ERROR", JOptionPane.ERROR_MESSAGE);
						}
						  return false;
						}
		        	}
			// if strTknName.length=3 then we need to get token.length, so,lengthOfTkn==text_width then there'll be no tokens.
				else if(lengthOfStr == 3) // text width is less than Token length <_af58h>//NS added one more check for textsfx
				{
					if(strTknName.toUpperCase().startsWith("TEXTSFX"))
					{
						if(arrOfWord[1].equals("RE") || arrOfWord[2].equals("RE"))
							dataForWebFind.setIsRegularExpForSuffix(true);
						if(arrOfWord[1].equals("IC") || arrOfWord[2].equals("IC"))
							dataForWebFind.setIsIgnoreCaseForSuffix(true);
						return true;
					}
					else
					{
						if(arrOfWord[1].equals("RE") || arrOfWord[2].equals("RE"))
							dataForWebFind.setIsRegularExp(true);
						if(arrOfWord[1].equals("IC") || arrOfWord[2].equals("IC"))
							dataForWebFind.setIsIgnoreCase(true);
						return true;
					}	
				}
			  else {
				scriptLog.errorLog(className, "setRegulerExpAndIgnoreCase", "", "", "Syntax error in script.capture file at line - " + (lineNumberParsing + 1) + " and Text length = " + lengthOfStr);
				// show the actual line number in the error dialog
				if(operation == INFO && !isForDescription) {
					
					JOptionPane.showMessageDialog(null,"Syntax error in script.capture file at line - "+ (lineNumberParsing + 1) +".", "ERROR", JOptionPane.ERROR_MESSAGE);
				}
				  return false;
			  }
		}catch(Exception e)
		{
			scriptLog.stackTraceLog(className, "setRegulerExpAndIgnoreCase", "", "", "Exception in setRegulerExpAndIgnoreCase", e);
			if(operation == INFO && !isForDescription) {
				JOptionPane.showMessageDialog(null,"Syntax error in script.capture file at line - "+ (lineNumberParsing + 1) +".", "ERROR", JOptionPane.ERROR_MESSAGE);
			}
			  return false;
		}
	
    }
  
 //for converting List of Strings having File Names with respective number to just File names
    public Vector getParameterList(Vector vectorList) {
		Vector tempVector = new Vector();
		for (Object ob : vectorList) {
			String currentString = ob.toString();
			if (currentString.contains(":")) {
				tempVector.add(currentString.split(":")[0]);
			} else {
				tempVector.add(currentString);
			}
		}
		return tempVector;
	}
    
    /**
     * Validates without a parent component for dialogs. Returns the normalised value, or null if
     * invalid.
     */
    public String isValidVarValue(String varValue, int totalParams) {
    	return isValidVarValue(null, varValue, totalParams);
    }
    
    /** 
     * Validates a variable value of the form F1=file;F3=value;F2=file
     * -> If you look at the pattern, first we are looking for a pattern F1=
     * - Then it can have file/value/file_param
     * - Then it can be followed (optional) by [space]
     * - Then it can be followed by [;] and again repeat the cycle from F1 start.
     * 
     * @param componentToDisplayOptionPane
     * @param varValue
     * @param totalParams
     * @return normalized value, or null if invalid
     */
    public String isValidVarValue(Component componentToDisplayOptionPane,String varValue, int totalParams) {
    	scriptLog.debugLog(className, "isValidVarValue", "", "", "Method Called. str = "+ varValue + ", maxNum = " + totalParams);
    	try{
    		// Each index needs an F or f followed by digits 1-9 only, so "F10" fails the pattern.
    		// Spaces are allowed around "=" and ";".
    		Pattern p = Pattern.compile("^([Ff])[1-9]+[ ]*[=][ ]*(file|value|file_param)([ ]*[;][ ]*[Ff][1-9]+[ ]*[=][ ]*(file|value|file_param))*$");
    		Matcher matcher = p.matcher(varValue.trim());
    		
    		if(matcher.matches()) {
	    		// Upper-casing every f also turns "file" into "File", so the third replace must
	    		// run after it to restore "file" and "file_param". Example: "f1 = file ; F2=value"
	    		// becomes "F1=file;F2=value".
	    		varValue = varValue.replaceAll("f", "F");
	    		varValue = varValue.replaceAll(" ", "");
	    		varValue = varValue.replaceAll("File", "file");
	    		
	    		// Duplicates are checked after normalising, so "f1" and "F1" count as the same
	    		// index.
	    		String[] arrayOfEachVarVal = varValue.split(";");
	    		
	    		ArrayList checkList = new ArrayList();
	    		
	    		for (int i = 0; i < arrayOfEachVarVal.length; i++) {
	    			String[] arrayValue = arrayOfEachVarVal[i].split("=");
	    			arrayValue[0] = arrayValue[0].trim();
	    			int number = -1;
	    			try {
	    				number = Integer.parseInt(arrayValue[0].substring(1, arrayValue[0].length()));
					
		    			//Match number with max number
		    			if(number > totalParams) {
		    				if(operation == INFO && !isForDescription) {
		    					//show the OptionPane relative to the component when one is given
		    					if(componentToDisplayOptionPane!=null)
		    		    			CustomOptionPane.showMessageDialog(null,"Given index field with - '"+ arrayValue[0] +"' is more than total number ("+ totalParams +") of parameter(s).", "ERROR", JOptionPane.ERROR_MESSAGE,componentToDisplayOptionPane);
		    					else
		    					CustomOptionPane.showMessageDialog(null,"Given index field with - '"+ arrayValue[0] +"' is more than total number ("+ totalParams +") of parameter(s).", "ERROR", JOptionPane.ERROR_MESSAGE);
		    				}
		    				return null;
		    			}
	    			} catch (Exception e) {
						return null;
					}
	    			
	    			if(checkList.contains(arrayValue[0])) {
	    				if(operation == INFO && !isForDescription) {
	    					//show the OptionPane relative to the component when one is given
	    					if(componentToDisplayOptionPane!=null)
	    						CustomOptionPane.showMessageDialog(null,"Duplicate value for parameter index - '"+ arrayValue[0] +"'", "ERROR", JOptionPane.ERROR_MESSAGE,componentToDisplayOptionPane);
	    					else
	    						CustomOptionPane.showMessageDialog(null,"Duplicate value for parameter index - '"+ arrayValue[0] +"'", "ERROR", JOptionPane.ERROR_MESSAGE);
	    				}
	    				return null;
	    			}
	    			checkList.add(arrayValue[0]);
	    		}
	    		
	    		//Good to proceed
	    		return varValue;
	    	} else {
	    		if(operation == INFO && !isForDescription) {
	    			//show the OptionPane relative to the component when one is given
	    			if(componentToDisplayOptionPane!=null)
	    				CustomOptionPane.showMessageDialog(null,"Invalid format of parameter value.\r\n" +
	    						"Example:\r\nF1=file;F3=value;F2=file\r\nWhere 'F' with number specify the index for parameter.\r\n" +
	    						"Note: 'value' is default", "ERROR", JOptionPane.ERROR_MESSAGE,componentToDisplayOptionPane);
	    			else
	    				CustomOptionPane.showMessageDialog(null,"Invalid format of parameter value.\r\n" +
	    						"Example:\r\nF1=file;F3=value;F2=file\r\nWhere 'F' with number specify the index for parameter.\r\n" +
	    						"Note: 'value' is default", "ERROR", JOptionPane.ERROR_MESSAGE);
	    		}
	    		return null;
	    	}
    	} catch (Exception e) {
    		return null;
    	}
    }
    
    //Set 1: For File Parameter
    public boolean isValidMode(String szMode) {
		if (szMode.equals("SEQUENTIAL"))
			return true;
		else if (szMode.equals("RANDOM"))
			return true;
		else if (szMode.equals("WEIGHTED_RANDOM"))
			return true;
		else if (szMode.equals("UNIQUE"))
			return true;
                else if (szMode.equals("USE_ONCE"))
                    return true;

		return false;
	}

    public boolean isValidUnique(String szUnique) {
    	if (szUnique.equals("YES"))
    		return true;
    	else if (szUnique.equals("NO"))
    		return true;
    	
    	return false;
    }
    
    public boolean isValidDayType(String szDayType){
    	
    	// Only the day type is trimmed before comparison. The other validators compare the raw
    	// string.
    	szDayType = szDayType.trim();
    	if (szDayType.equals("ALL"))
    		return true;
    	else if (szDayType.equals("WORKING"))
    		return true;
    	else if (szDayType.equals("NONWORKING"))
    		return true;
    	
    	return false;
    }
    
    /**
     * Any unrecognised value falls back to "All Days".
     */
    public String convertToDayType(String szDayType){
    	if (szDayType.equals("ALL"))
    		return "All Days";
    	else if (szDayType.equals("WORKING"))
    		return "Working Days";
    	else if (szDayType.equals("NONWORKING"))
    		return "Non Working Days";
    	
    	return "All Days";
    }
    
    /**
     * Anything other than exactly "YES" maps to "No".
     */
    public String convertUnique(String szUnique){
    	if(szUnique.equals("YES"))
    		return "Yes";
    	
    	return "No";
    }
    
    //Set 3: For DateTime 
     public boolean isValidOffsetForDateTime(String offsetStr)
    {
     scriptLog.debugLog(className, "isValidOffsetForDateTime", "", "", "Method Called. offsetStr = "+ offsetStr);
	// Needs an optional sign, '.', then two ':' separators. Each digit group may be empty, so
	// "-1.10:20:30" and ".::" both match.
	if(java.util.regex.Pattern.compile("^[-+]{0,1}[0-9]*[.][0-9]*[:][0-9]*[:][0-9]*$").matcher(offsetStr).matches())
		{
			return true;
		}
		return false;
    }
    
  //Set 4: For Random Number
    
    public boolean isValidRefresh(String szRefresh){
		if (szRefresh.equals("SESSION"))
			return true;
		else if (szRefresh.equals("USE"))
			return true;
        else if (szRefresh.equals("ONCE"))
            return true;
		
		return false;
	}
    
    public boolean isValidActionOnRange(String actionOnRange){
    	
    	if (actionOnRange.equals("CONTINUE_WITH_LAST_VALUE"))
    		return true;
    	else if (actionOnRange.equals("REPEAT_THE_RANGE_FROM_START"))
    		return true;
    	else if (actionOnRange.equals("SESSION_FAILURE"))
    		return true;
    	else if (actionOnRange.equals("STOP_TEST"))
    		return true;
    	
    	return false;
    }

	//Set 7: file unique
    public boolean isInvalidPresent(String invalid) {
		if (invalid.equals("YES"))
			return true;

		return false;
	}

    //Set 3B: "On Error to Abort Session value" UseOnceError
    private boolean isInvalidOnUseOnceError(String UseOnceError){
		
		if (UseOnceError.equals("ABORTSESSION"))
			return true;
		else if (UseOnceError.equals("ABORTPAGE"))
			return true;
		else if (UseOnceError.equals("ABORTTEST"))
			return true;
		else if (UseOnceError.equals("ABORTUSER"))
			return true;
		
		return false;
	}
    
    //Set 3B: "On Error to Abort Session value" UseOnceError
    private void setOnUseOnceError(ScriptStaticVarData parameterpropertySet, String UseOnceError){
		
		if (UseOnceError.equals("ABORTPAGE"))
			parameterpropertySet.setOnUseOnceError("Abort Page");
		else if (UseOnceError.equals("ABORTTEST"))
			parameterpropertySet.setOnUseOnceError("Abort Test");
		else if (UseOnceError.equals("ABORTUSER"))
			parameterpropertySet.setOnUseOnceError("Abort User");
		else
			parameterpropertySet.setOnUseOnceError("Abort Session");
	}
    
    public boolean isValidEncodeMode(String encode)
	{
		if (encode.equals("Specified"))
			return true;

		else if (encode.equals("None"))
			return true;
		
		else if (encode.equals("All"))
			return true;
		
		return false;
	}
	
	/**
	 * Only a literal "+" or "%20" is accepted.
	 */
	public boolean isValidEncodeSpaceBy(String encodeSpaceBy)
	{
		if (encodeSpaceBy.equals("+"))
			return true;

		  else if (encodeSpaceBy.equals("%20"))
			return true;	
		
		return false;
	}

//Parses and captures script data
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

/**
 * Parses capture-related script parameters. The search-variable parser checks each
 * option of a line and records it in a search data object.
 */
	/**
	 * Parses one script line. Lines not starting with nsl_search_var return true without touching
	 * any state. A search line returns false on a fatal syntax error, a missing name or a missing
	 * PAGE. Otherwise it returns true after registering the name in mapVars, and, when isToBeAdd
	 * is set, after adding the line and data object to the lists.
	 */
	private boolean scanLineForSearchVar(String sLine, int iCnt, boolean isToBeAdd, String fName)
	{
		scriptLog.debugLog(className, "scanLineForSearchVar", "", "", "Method Called. line = " + sLine + ", lineNumber = " + iCnt);

		//This is search parameter paramters
		if(sLine.trim().startsWith("nsl_search_var"))
		{
			scriptLog.debugLog(className, "scanLineForSearchVar", "", "", "Method found. nsl_static_var");

			int cnt = sLine.lastIndexOf(")");
			// The closing parenthesis is found in the raw line but compared with the trimmed
			// length minus 2. For a line with no leading or trailing blanks, exactly one character
			// must follow ')'. For example, "nsl_search_var(VAR=ID, PAGE=2);" passes because ';'
			// follows, while a line ending in ')' is rejected.
			if(cnt == -1 || cnt != (sLine.trim().length()-2))
			{
				scriptLog.errorLog(className, "scanLineForSearchVar", "", "", "Syntax error in " + fName + " file."
																								+ "Search parameter is not closed at line - " + (iCnt + 1) +
																								", Line = " + sLine);

				// Dialogs appear only when operation is -1 and the parse is not for a description.
				// The log entries are written in every case.
				if(operation == -1 && isForDescription == false)
					JOptionPane.showMessageDialog(null, "Syntax error in " + fName + " file.\r\n" +
																							"Search parameter is not closed at line - " + (iCnt + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
				return false;
			}

			// The arguments are taken between the first '(' and the closing ')'. For the example
			// above this gives VAR=ID, LB="...", RB="\"" , ORD=1, PAGE=2.
			String sArgs = sLine.substring(sLine.indexOf("(") + 1, cnt);
			String[] tempArr = null;

			try
			{
				// Only the first CSV record is read. Commas inside quoted values should not split
				// tokens, but see the re-joining done for LB and RB.
				CSVReader cr = new CSVReader(new StringReader(sArgs));
				tempArr = cr.readNext();
			}
			catch(Exception ex)
			{
				scriptLog.errorLog(className, "scanLineForSearchVar", "", "", "Syntax Error in parsing search parameter api. Line:" + sLine);

				if(operation == -1 && isForDescription == false)
					JOptionPane.showMessageDialog(null, "Syntax error in Search Parameter at line : " + sLine);
				return false;
			}

			String sVarName = "";
			boolean isLbCheck = false;
			boolean isRbCheck = false;
			boolean PageFildPresent = false;
			
			ScriptSearchVarData dataObj = new ScriptSearchVarData();
			
			// The zero-based line index is stored, while every message shows iCnt + 1.
			dataObj.setLine(iCnt);
			
			String pageNo = "";
			try
			{
				boolean isVarNamePreset = false;
				// Only getStrToMatch receives this vector. Tokens it holds are skipped by the
				// vWords branch near the end of the loop, so pieces of a quoted LB, RB or
				// CharsToEncode value that the CSV split broke apart are not read as the parameter
				// name.
				Vector vWords = new Vector();
				for(int i = 0; i < tempArr.length; i++)
				{
					String temp = tempArr[i].trim();

					if(temp.startsWith("PAGE") && tempArr[i].contains("="))
					{
						scriptLog.debugLog(className, "scanLineForSearchVar", "", "", "PAGE found.");

						String[] tempP = tempArr[i].split("=");

						if(tempP.length < 2)
						{
							scriptLog.errorLog(className, "scanLineForSearchVar", "", "", "Page not present in search parameter at line");
							if(operation == -1 && isForDescription == false)
								JOptionPane.showMessageDialog(null, "Syntax error in " + fName + " file.\r\n" +
																						"'Page(s)' not present in search parameter at line - " + (iCnt + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
							return false;
						}
						else
						{ 
							//when multiple pages are present
							tempP[1] = tempP[1].trim();

							// Repeated PAGE options accumulate into a comma-separated list. For
							// example, PAGE=2 and PAGE=5 give "2,5". Because split("=") has no
							// limit, PAGE=a=b keeps only "a".
							if(pageNo.equals(""))
								pageNo = tempP[1];
							else
								pageNo = pageNo + "," + tempP[1];
						}

						PageFildPresent = true;
						isVarNamePreset = true;
					}
					else if(temp.startsWith("LBMATCH") && tempArr[i].contains("="))
					{
						scriptLog.debugLog(className, "scanLineForSearchVar", "", "", "LB Match found.");

						String[] lbMatch = tempArr[i].split("=");
						if(lbMatch.length < 2)
						{
							scriptLog.errorLog(className, "scanLineForSearchVar", "", "", "'LB Match' not present in search parameter at line");
							if(operation == -1 && isForDescription == false)
								JOptionPane.showMessageDialog(null, "Syntax error in " + fName + " file.\r\n" +
																						"'LB Match' not present in search parameter at line - " + (iCnt + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
						}
						else
						{  
							lbMatch[1] = lbMatch[1].trim();
							// An invalid LBMATCH value only shows a dialog. The line is still
							// accepted and the value is not stored. ORD, SaveOffset, SaveLen,
							// CONVERT, RedirectionDepth, ActionOnNotFound, SEARCH and
							// RetainPreValue follow the same non-fatal pattern.
							if(isValidLBMatch(lbMatch[1]) == false)
							{
								if(operation == -1 && isForDescription == false)
									JOptionPane.showMessageDialog(null, "Syntax error in " + fName + " file.\r\n" +
																							"'LB Match ' (LBMatch) value is not valid is search parameter at line - " + (iCnt + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
							}
							else
								dataObj.setLbMatchVal(lbMatch[1]);
						}

						isVarNamePreset = true;
					}
					else if(temp.startsWith("LB") && tempArr[i].contains("=") && !temp.startsWith("LB_"))
					{
						scriptLog.debugLog(className, "scanLineForSearchVar", "", "", "LB found.");

						// The limit of 2 keeps any '=' inside the quoted boundary text as part of
						// the value.
						String[] binaryLB = tempArr[i].split("=", 2);
						String[] innerTempLB = binaryLB[0].split("/");
						// Slashed keys such as LB/BINARY or LB/RE skip the quote checks and the
						// re-joining of split tokens. The value is then cut as it stands, without
						// trimming. If there is no value, the index access throws and the outer
						// catch reports the line.
						if(innerTempLB.length == 3)
						{
							scriptLog.errorLog(className, "scanLineForSearchVar", "", "", "LB/BINARY/RE String");
							dataObj.setInputModeOptionForLB(0);
						}     
						else if(innerTempLB.length == 2)
						{
							if(innerTempLB[1].equals("BINARY"))
								dataObj.setInputModeOptionForLB(1);
							if(innerTempLB[1].equals("RE"))
								dataObj.setInputModeOptionForLB(2);
							if(innerTempLB[1].equals("IC"))
								dataObj.setIsICcheckedLB(true);            
						}
						else if(innerTempLB.length == 1)
						{
							// A plain LB key also resets the RB input mode to 0. An RB/BINARY or
							// RB/RE option placed before this LB loses its mode, so option order
							// in the line affects the result.
							dataObj.setInputModeOptionForLB(0);
							dataObj.setInputModeOptionForRB(0);
							if(binaryLB.length < 2)
							{
								scriptLog.errorLog(className, "scanLineForSearchVar", "", "", "LB not present in search parameter at line");
								if(operation == -1 && isForDescription == false)
									JOptionPane.showMessageDialog(null, "Syntax error in " + fName + " file.\r\n" +
																							"'Left boundary' (LB) not present in search parameter at line - " + (iCnt + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);

								return false;
							}
							else
							{
								//Value must be enclosed in double quotes

								if(binaryLB[1].startsWith("\"") == false)
								{
									scriptLog.errorLog(className, "scanLineForSearchVar", "", "", "can not get TEXT value");
									if(operation == -1 && isForDescription == false)
										JOptionPane.showMessageDialog(null, "Syntax error in " + fName + " file.\r\n" +
																								"'Left boundary' (LB) value is not valid in search parameter at line - " + (iCnt + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);

									return false;
								}
								// A quoted value containing a comma is split across several CSV
								// tokens. In that case the value is rebuilt from the following
								// tokens. The array lists option names passed along for that
								// rebuild, and a null result means no closing quote could be
								// matched.
								if(isEndWithQuotes(binaryLB[1], true) == false)
								{
									String[] tempBl = new String[]{"PAGE", "RB", "ORD", "SaveOffset", "SaveLen", "SEARCH", "VAR"};
									binaryLB[1] = getStrToMatch(tempArr, tempBl, binaryLB[1], i, vWords);
									if(binaryLB[1] == null)
									{
										scriptLog.errorLog(className, "scanLineForSearchVar", "", "", "can not get LB value");
										if(operation == -1 && isForDescription == false)
											JOptionPane.showMessageDialog(null, "Syntax error in " + fName + " file.\r\n" +
																									"'Left boundary' (LB) value is not valid in search parameter at line - " + (iCnt + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
										return false;
									}
								}
							}
						}

						// This drops the first and last characters, which are the surrounding
						// quotes. For example, LB="abc" is stored as abc.
						binaryLB[1] = binaryLB[1].substring(1, binaryLB[1].length() - 1);

						dataObj.setLBName(binaryLB[1]);

						isLbCheck = true;

						isVarNamePreset = true;
					}
					else if(temp.startsWith("RB") && tempArr[i].contains("="))
					{
						scriptLog.debugLog(className, "scanLineForSearchVar", "", "", "RB found.");

						// The limit of 2 keeps any '=' inside the quoted boundary text as part of
						// the value. Unlike LB, the RB value is trimmed before its quote checks.
						String[] binaryRb = tempArr[i].split("=", 2);

						if(binaryRb.length < 2)
						{
							scriptLog.errorLog(className, "scanLineForSearchVar", "", "", "RB not present in search parameter at line");

							if(operation == -1 && isForDescription == false)
								JOptionPane.showMessageDialog(null, "Syntax error in " + fName + " file.\r\n" +
																						"'Right boundary' (RB) not present in search parameter at line - " + (iCnt + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
							return false;
						}
						else
						{
							binaryRb[1] = binaryRb[1].trim();

							String[] innerTempRB = binaryRb[0].split("/");
							if(innerTempRB.length == 3)
							{
								scriptLog.errorLog(className, "scanLineForSearchVar", "", "", "RB/BINARY/RE String");
								dataObj.setInputModeOptionForRB(0);
							}
							else if(innerTempRB.length == 2)
							{
								if(innerTempRB[1].equals("BINARY"))
									dataObj.setInputModeOptionForRB(1);
								if(innerTempRB[1].equals("RE"))
									dataObj.setInputModeOptionForRB(2);
								if(innerTempRB[1].equals("IC"))
									dataObj.setIsICcheckedRB(true);
							}
							else if(innerTempRB.length == 1)
							{
								if(binaryRb.length < 2)
								{
									scriptLog.errorLog(className, "scanLineForSearchVar", "", "", "RB not present in search parameter at line");
									if(operation == -1 && isForDescription == false)
										JOptionPane.showMessageDialog(null, "Syntax error in " + fName + " file.\r\n" +
																								"'Right boundary' (RB) not present in search parameter at line - " + (iCnt + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
									return false;
								}
								else
								{
									//Value must be enclosed in double quotes
									if(binaryRb[1].startsWith("\"") == false)
									{
										scriptLog.errorLog(className, "scanLineForSearchVar", "", "", "can not get TEXT value");
										if(operation == -1 && isForDescription == false)
											JOptionPane.showMessageDialog(null, "Syntax error in " + fName + " file.\r\n" +
																									"'Right boundary' (RB) value is not valid in search parameter at line - " + (iCnt + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
										return false;
									}

									if(isEndWithQuotes(binaryRb[1], true) == false)
									{
										String[] tempBl = new String[]{"PAGE", "LB", "ORD", "SaveOffset", "SaveLen", "SEARCH", "VAR"};
										binaryRb[1] = getStrToMatch(tempArr, tempBl, binaryRb[1], i, vWords);
										if(binaryRb[1] == null)
										{
											scriptLog.errorLog(className, "scanLineForSearchVar", "", "", "can not get RB value");
											if(operation == -1 && isForDescription == false)
												JOptionPane.showMessageDialog(null, "Syntax error in " + fName + " file.\r\n" +
																										"'Right boundary' (RB) value is not valid in search parameter at line - " + (iCnt + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
											return false;
										}
									}
								}
							}
							binaryRb[1] = binaryRb[1].substring(1, binaryRb[1].length() - 1);

							dataObj.setRBName(binaryRb[1]);
							
							isRbCheck = true;
							isVarNamePreset = true;
						}
					}
					else if(temp.startsWith("RE") && !temp.startsWith("RETAINPREVALUE") && tempArr[i].contains("="))  
					{
						scriptLog.debugLog(className, "scanLineForSearchVar", "", "", "RE found.");

						String[] tempRe = tempArr[i].split("=", 2);
						if(tempRe.length < 2)
						{
							scriptLog.errorLog(className, "scanLineForSearchVar", "", "", "RE not present in search parameter at line");
							if(operation == -1 && isForDescription == false)
								JOptionPane.showMessageDialog(null, "Syntax error in " + fName + " file.\r\n" +
																						"'Regular Expression' (RE) not present in search parameter at line - " + (iCnt + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
							return false;
						}
						else
						{
							if(tempRe[0].trim().equals("RE"))
							{
								// The RE value is stripped of its first and last characters
								// without checking that they are quotes.
								tempRe[1] = tempRe[1].substring(1, tempRe[1].length() - 1);

								dataObj.setRegularExpression((tempRe[1]));
								dataObj.setRegularExpression(true);
								
								// A regular expression counts as both boundaries when the LB and
								// RB flags are stored after the loop.
								isLbCheck = true;
								isRbCheck = true;
							}
						}                
					}
					else if(temp.startsWith("GROUP") && tempArr[i].contains("="))
					{
						// GROUP shares the RE messages. It stores its value untrimmed and does not
						// set isVarNamePreset.
						scriptLog.debugLog(className, "scanLineForSearchVar", "", "", "RE found.");

						String[] tempRe = tempArr[i].split("=", 2);
						if(tempRe.length < 2)
						{
							scriptLog.errorLog(className, "scanLineForSearchVar", "", "", "RE not present in search parameter at line");
							if(operation == -1 && isForDescription == false)
								JOptionPane.showMessageDialog(null, "Syntax error in " + fName + " file.\r\n" +
																						"'Regular Expression' (RE) not present in search parameter at line - " + (iCnt + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
							return false;
						}
						dataObj.setGroupName(tempRe[1]);
					}
					else if(temp.startsWith("ORD") && tempArr[i].contains("="))
					{
						scriptLog.debugLog(className, "scanLineForSearchVar", "", "", "ORD found.");

						String[] ordMatch = tempArr[i].split("=");
						
						if(ordMatch.length < 2)
						{
							scriptLog.errorLog(className, "scanLineForSearchVar", "", "", "'Occurence Count' (ORD) not present in search parameter at line");
							if(operation == -1 && isForDescription == false)
								JOptionPane.showMessageDialog(null, "Syntax error in " + fName + " file.\r\n" +
																						"'Occurence Count' (ORD) not present in search parameter at line - " + (iCnt + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
						}
						else
						{
							ordMatch[1] = ordMatch[1].trim();
							if(isValidORDValue(ordMatch[1]) == false)
							{
								if(operation == -1 && isForDescription == false)
									JOptionPane.showMessageDialog(null, "Syntax error in " + fName + " file.\r\n" +
																							"'Occurence Count' (ORD) value is not valid is search parameter at line - " + (iCnt + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
							}
							else
								dataObj.setORDName(ordMatch[1]);
						}
						isVarNamePreset = true;
					}
					else if(temp.startsWith("SaveOffset") && tempArr[i].contains("="))
					{
						scriptLog.debugLog(className, "scanLineForSearchVar", "", "", "SaveOffset found.");

						String[] saveOffset = tempArr[i].split("=");
						if(saveOffset.length < 2)
						{
							scriptLog.errorLog(className, "scanLineForSearchVar", "", "", "'SaveOffset' not present in search parameter at line");
							if(operation == -1 && isForDescription == false)
								JOptionPane.showMessageDialog(null, "Syntax error in " + fName + " file.\r\n" +
																						"'SaveOffset' not present in search parameter at line - " + (iCnt + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
						}
						else
						{
							saveOffset[1] = saveOffset[1].trim();
							try
							{
								// A non-numeric offset is logged with its stack trace and
								// reported. The line is still accepted.
								dataObj.setSaveoffSet(Integer.parseInt(saveOffset[1]));
							}
							catch(Exception e)
							{
								scriptLog.stackTraceLog(className, "scanLineForSearchVar", "", "", "Exception in getting save offSet", e);
								if(operation == -1 && isForDescription == false)
									JOptionPane.showMessageDialog(null, "Syntax error in " + fName + " file.\r\n" +
																							"'SaveOffset' value is not valid is search parameter at line - " + (iCnt + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
							}    
						}
						isVarNamePreset = true;
					}
					else if(temp.startsWith("SaveLen") && tempArr[i].contains("="))
					{
						scriptLog.debugLog(className, "scanLineForSearchVar", "", "", "SaveLen found.");

						String[] saveLen = tempArr[i].split("=");
						if(saveLen.length < 2)
						{
							scriptLog.errorLog(className, "scanLineForSearchVar", "", "", "'SaveLen' not present in search parameter at line");
							if(operation == -1 && isForDescription == false)
								JOptionPane.showMessageDialog(null, "Syntax error in " + fName + " file.\r\n" +
																						"'SaveLen' not present in search parameter at line - " + (iCnt + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
						}
						else
						{
							saveLen[1] = saveLen[1].trim();
							try
							{
								// A non-numeric length is logged with its stack trace and
								// reported. The line is still accepted.
								dataObj.setSaveLength(Integer.parseInt(saveLen[1]));
							}
							catch(Exception e)
							{
								scriptLog.stackTraceLog(className, "scanLineForSearchVar", "", "", "Exception in getting the save length", e);
								if(operation == -1 && isForDescription == false)
									JOptionPane.showMessageDialog(null, "Syntax error in " + fName + " file.\r\n" +
																							"'SaveLen' value is not valid is search parameter at line - " + (iCnt + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
							}
						}
						isVarNamePreset = true;
					}
					else if(temp.toUpperCase().startsWith("CONVERT") && tempArr[i].contains("="))
					{
						scriptLog.debugLog(className, "scanLineForSearchVar", "", "", "Convert found.");

						String[] convertStr = tempArr[i].split("=");                 
						if(convertStr.length < 2)
						{
							scriptLog.errorLog(className, "scanLineForSearchVar", "", "", "'Conversion' not present in search parameter at line");
							if(operation == -1 && isForDescription == false)
								JOptionPane.showMessageDialog(null, "Syntax error in " + fName + " file.\r\n" +
																						"'Conversion' value not present in search parameter at line - " + (iCnt + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
						}
						else
						{
							convertStr[1] = convertStr[1].trim();
							if(isValidConvert(convertStr[1]) == false)
							{
								if(operation == -1 && isForDescription == false)
									JOptionPane.showMessageDialog(null, "Syntax error in " + fName + " file.\r\n" +
																							"'Conversion' (Convert) value is not valid is search parameter at line - " + (iCnt + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
							}
							else
							{
								dataObj.setConvertValue(getIntValueOfConvert(convertStr[1]));
							}
						}
						isVarNamePreset = true;
					}
					else if(temp.toUpperCase().startsWith("REDIRECTIONDEPTH") && tempArr[i].contains("="))
					{
						scriptLog.debugLog(className, "scanLineForSearchVar", "", "", "Redirection depth found.");

						String[] redirectionStr = tempArr[i].split("=");

						if(redirectionStr.length < 2)
						{
							scriptLog.errorLog(className, "scanLineForSearchVar", "", "", "'Redirection depth' not present in search parameter at line");
							if(operation == -1 && isForDescription == false)
								JOptionPane.showMessageDialog(null, "Syntax error in " + fName + " file.\r\n" +
																						"'Redirection depth' not present in search parameter at line - " + (iCnt + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
						}
						else
						{
							redirectionStr[1] = redirectionStr[1].trim();
							if(isValidRedirectionDepth(redirectionStr[1]) == false)
							{
								if(operation == -1 && isForDescription == false)
									JOptionPane.showMessageDialog(null, "Syntax error in " + fName + " file.\r\n" +
																							"'Redirection Depth' (RedirectionDepth) value is not valid is search parameter at line - " + (iCnt + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
							}
							else
							{
								dataObj.setRedirectionDepth(redirectionStr[1]);
							}
						}
						isVarNamePreset = true;
					}
					else if(temp.toUpperCase().startsWith("ACTIONONNOTFOUND") && tempArr[i].contains("="))
					{
						scriptLog.debugLog(className, "scanLineForSearchVar", "", "", "Action On Not Found found.");

						String[] actionStr = tempArr[i].split("=");
						if(actionStr.length < 2)
						{
							scriptLog.errorLog(className, "scanLineForSearchVar", "", "", "'Action On Not Found' (ActionOnNotFound) not present in search parameter at line");
							if(operation == -1 && isForDescription == false)
								JOptionPane.showMessageDialog(null, "Syntax error in " + fName + " file.\r\n" +
																						"'Action On Not Found' (ActionOnNotFound) not present in search parameter at line - " + (iCnt + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
						}
						else
						{
							actionStr[1] = actionStr[1].trim();
							if(isValidActionOnNotFound(actionStr[1]) == false)
							{
								if(operation == -1 && isForDescription == false)
									JOptionPane.showMessageDialog(null, "Syntax error in " + fName + " file.\r\n" +
																							"'Action On Not Found' (ActionOnNotFound) value is not valid is search parameter at line - " + (iCnt + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
							}
							else
								dataObj.setActionOnNotFound(getIntValueOfActionOnNotFound(actionStr[1]));
						}
						isVarNamePreset = true;
					}
					
					else if(temp.toUpperCase().startsWith("SEARCH") && tempArr[i].contains("="))
					{
						scriptLog.debugLog(className, "scanLineForSearchVar", "", "", "SEARCH found.");

						String[] searchStr = tempArr[i].split("=");
						if(searchStr.length < 2)
						{
							scriptLog.errorLog(className, "scanLineForSearchVar", "", "", "'Search' (SEARCH) value not present in search parameter at line");
							if(operation == -1 && isForDescription == false)
								JOptionPane.showMessageDialog(null, "Syntax error in " + fName + " file.\r\n" +
																						"'Search' (SEARCH) value not present in search parameter at line - " + (iCnt + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
						}
						else
						{
							searchStr[1] = searchStr[1].trim();
							if(isValidSearchIn(searchStr[1]) == false)
							{
								if(operation == -1 && isForDescription == false)
									JOptionPane.showMessageDialog(null, "Syntax error in " + fName + " file.\r\n" +
																							"'Search' (SEARCH) value is not valid is search parameter at line - " + (iCnt + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
							}
							else
								dataObj.setSearchIn(getIntValueOfSearchIn(searchStr[1]));
						}
						isVarNamePreset = true;
					}
					else if(temp.toUpperCase().startsWith("RETAINPREVALUE") && tempArr[i].contains("="))
					{
						scriptLog.debugLog(className, "scanLineForSearchVar", "", "", "RETAINPREVALUE found.");

						String[] retainPreVal = tempArr[i].split("=");
						if(retainPreVal.length < 2)
						{
							scriptLog.errorLog(className, "scanLineForSearchVar", "", "", "'Search' (RETAINPREVALUE) value not present in search parameter at line");
							if(operation == -1 && isForDescription == false)
								JOptionPane.showMessageDialog(null, "Syntax error in " + fName + " file.\r\n" +
																						"'Search' (SEARCH) value not present in search parameter at line - " + (iCnt + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
						}
						else
						{
							retainPreVal[1] = retainPreVal[1].trim();
							if(isValidRetainPreValue(retainPreVal[1]) == false)
							{
								if(operation == -1 && isForDescription == false)
									JOptionPane.showMessageDialog(null, "Syntax error in " + fName + " file.\r\n" +
																							"'RETAINPREVALUE' (RETAINPREVALUE) value is not valid is search parameter at line - " + (iCnt + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
							}
							else
								dataObj.setVariableRetainPreValue(retainPreVal[1]);
						}
						isVarNamePreset = true;
					}
					else if(temp.toUpperCase().startsWith("VAR") && tempArr[i].contains("="))
					{
						scriptLog.debugLog(className, "scanLineForSearchVar", "", "", "VAR found.");

						String[] varNameForSearch = tempArr[i].split("=");
						if(varNameForSearch.length < 2)
						{
							scriptLog.errorLog(className, "scanLineForSearchVar", "", "", "'Variable name' (VAR) value not present in search parameter at line");
							if(operation == -1 && isForDescription == false)
								JOptionPane.showMessageDialog(null, "Syntax error in " + fName + " file.\r\n" +
																						"'Variable name' (VAR) value not present in search parameter at line - " + (iCnt + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
							return false;//MANDATORY FIELD
						}
						else
						{
							varNameForSearch[1] = varNameForSearch[1].trim();
							// The name must start with a letter, followed only by letters, digits
							// or '_'. For example, ID_1 is accepted and 1ID is rejected. A failing
							// name makes the whole line fail, unlike most options.
							if(!Pattern.matches("^[a-zA-Z][a-zA-Z0-9_]*$", varNameForSearch[1]))
							{
								if(operation == -1 && isForDescription == false)
									JOptionPane.showMessageDialog(null, "Syntax error in " + fName + " file.\r\n" +
																							"'Variable name' (VAR) value is not valid is search parameter at line - " + (iCnt + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);

								return false;
							}
							dataObj.setVariableNameForSearchIn(varNameForSearch[1]);
						}
						isVarNamePreset = true;
					}
					else if(temp.toUpperCase().startsWith("ENCODESPACEBY") && tempArr[i].contains("="))
					{
						String[] encodeSpaceBy = tempArr[i].split("=");

						if(encodeSpaceBy.length < 2)
						{
							scriptLog.errorLog(className, "scanLineForSearchVar", "", "", "Encode Space By value not present in Search  parameter at line");
							if(operation == -1 && isForDescription == false)
								JOptionPane.showMessageDialog(null, "Syntax error in " + fName + " file.\r\n" +
																						"'Encode Space By' value not present in Search parameter at line - " + (iCnt + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
						}
						else
						{
							encodeSpaceBy[1] = encodeSpaceBy[1].trim();

							if(isValidEncodeSpaceBy(encodeSpaceBy[1]) == false)
							{
								scriptLog.errorLog(className, "scanLineForSearchVar", "", "", "Invalid value of Encode Space By.");
								if(operation == -1 && isForDescription == false)
									JOptionPane.showMessageDialog(null, "Syntax error in " + fName + " file.\r\n" +
																							"'Encode Space By' value is not valid in Search parameter at line - " + (iCnt + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
							}
							// EncodeSpaceBy is stored even when its validation fails. The failure
							// is only logged and shown.
							dataObj.setEncodeSpaceBy(encodeSpaceBy[1]);
						}
						isVarNamePreset = true;
					}
					else if(temp.toUpperCase().startsWith("CHARSTOENCODE") && tempArr[i].contains("="))
					{
						String[] charToEncodeStr = tempArr[i].split("=");
						if(charToEncodeStr.length < 2)
						{
							scriptLog.errorLog(className, "scanLineForSearchVar", "", "", "character to encode value not present in Search  parameter at line");
							if(operation == -1 && isForDescription == false)
								JOptionPane.showMessageDialog(null, "Syntax error in " + fName + " file.\r\n" +
																						"'character to encode'(CharToEncode) value not present in Search parameter at line - " + (iCnt + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
						}

						if(charToEncodeStr.length > 2)
						{
							for(int j = 2; j < charToEncodeStr.length; j++)
							{
								scriptLog.debugLog(className, "scanLineForSearchVar", "", "", "charToEncodeArr[j] = " + charToEncodeStr[j]);

								// The value was split on every '=', so the pieces after index 1
								// are joined back with '='. For example, CharsToEncode="a=b"
								// splits into CharsToEncode, "a, and b", which rejoin to "a=b"
								// with its quotes.
								charToEncodeStr[1] = charToEncodeStr[1] + "=" + charToEncodeStr[j];
							}
						}                   
						//value must start with a double quote
						if(charToEncodeStr[1].startsWith("\"") == false)
						{
							scriptLog.errorLog(className, "scanLineForSearchVar", "", "", "can not get TEXT value");
							if(operation == -1 && isForDescription == false)
								JOptionPane.showMessageDialog(null, "Syntax error in " + fName + " file.\r\n" +
																						"'characters to encode' (CharToEncode) value is not valid in Search parameter at line - " + (iCnt + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
							// A CharsToEncode value must open with a double quote, otherwise the
							// whole line fails.
							return false;
						}
						if(isEndWithQuotes(charToEncodeStr[1], true) == false)
						{
							String[] tempBl = new String[]{"File", "Refresh", "Mode", "FirstDataLine", "HeaderLine", "ColumnDelimiter", "EncodeMode", "EncodeSpaceBy"};
							charToEncodeStr[1] = getStrToMatch(tempArr, tempBl, charToEncodeStr[1], i, vWords);
							if(charToEncodeStr[1] == null)
							{
								scriptLog.errorLog(className, "scanLineForSearchVar", "", "", "can not get charsToEncode value");
								if(operation == -1 && isForDescription == false)
									JOptionPane.showMessageDialog(null, "Syntax error in " + fName + " file.\r\n" +
																							"'Characters To Encode' (CharsToEncode) value is not valid in Search parameter at line - " + (iCnt + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
								return false;
							}
						}
						charToEncodeStr[1] = charToEncodeStr[1].substring(1, charToEncodeStr[1].length() - 1);

						dataObj.setCharToEncode(charToEncodeStr[1]);
						isVarNamePreset = true;
					}
					else if(temp.toUpperCase().startsWith("ENCODEMODE") && tempArr[i].contains("="))
					{
						String[] encodeMode = tempArr[i].split("=");

						if(encodeMode.length < 2)
						{
							scriptLog.errorLog(className, "scanLineForSearchVar", "", "", "EncodeMode value not present in Search parameter at line");
							if(operation == -1 && isForDescription == false)
								JOptionPane.showMessageDialog(null, "Syntax error in " + fName + " file.\r\n" +
																						"'EncodeMode' value not present in Search parameter at line - " + (iCnt + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
						}
						else
						{
							encodeMode[1] = encodeMode[1].trim();

							if(isValidEncodeMode(encodeMode[1]) == false)
							{
								scriptLog.errorLog(className, "scanLineForSearchVar", "", "", "Invalid value of Encode.");
								if(operation == -1 && isForDescription == false)
									JOptionPane.showMessageDialog(null, "Syntax error in " + fName + " file.\r\n" +
																							"'Encode' value is not valid in Search parameter at line - " + (iCnt + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
							}
							// EncodeMode is likewise stored even when its validation fails.
							dataObj.setEncodeChar(encodeMode[1]);
						}
						isVarNamePreset = true;
					}
					else if(temp.toUpperCase().startsWith("LB_RB_TYPE") && tempArr[i].contains("="))
					{
						scriptLog.debugLog(className, "scanLineForSearchVar", "", "", "LB_RB_TYPE found.");

						String[] lbRbTypeStr = tempArr[i].split("=");
						if(lbRbTypeStr.length < 2)
						{
							scriptLog.errorLog(className, "scanLineForSearchVar", "", "", "LB_RB_TYPE value not present in Search parameter at line");
							if(operation == -1 && isForDescription == false)
								JOptionPane.showMessageDialog(null, "Syntax error in " + fName + " file.\r\n" +
																						"'LB_RB_TYPE' value not present in Search parameter at line - " + (iCnt + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
						}
						else
						{
							lbRbTypeStr[1] = lbRbTypeStr[1].trim();    
							boolean isLB = false;
							boolean isRB = false;

							// A value containing both "_LB" and "_RB" sets input mode 3 on both
							// sides. A later LB or RB option with a slashed key can overwrite that
							// mode again.
							if(lbRbTypeStr[1].indexOf("_LB") != -1)
								isLB = true;

							if(lbRbTypeStr[1].indexOf("_RB") != -1)
								isRB = true;
							if(isLB)
								dataObj.setInputModeOptionForLB(3);

							if(isRB)
								dataObj.setInputModeOptionForRB(3);
						}
						isVarNamePreset = true;
					}
					else if(vWords.contains(tempArr[i]))
					{
						scriptLog.debugLog(className, "scanLineForSearchVar", "", "", "Not a parameter name came from LB OR RB after split. param name = " + tempArr[i]);
					}
					else
					{
						if(isVarNamePreset)
						{
							scriptLog.errorLog(className, "scanLineForSearchVar", "", "", "Syntax error in " + fName + " file.\r\n" +
																							"Parameter name should be first argument in search parameter at line - " + (iCnt + 1) + ", Line = " + sLine);

							//Show message to user
							if(operation == -1 && isForDescription == false)
								JOptionPane.showMessageDialog(null, "Syntax error in " + fName + " file.\r\n" +
																						"Parameter name should be first argument in search parameter at line - " + (iCnt + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);

							return false;                              
						}
						// A second bare token is rejected, so exactly one parameter name is
						// allowed per line.
						if(!sVarName.equals(""))
						{
							scriptLog.errorLog(className, "scanLineForSearchVar", "", "", "Syntax error in " + fName + " file.\r\n" +
																							"Only one parameter name is allowed in search parameter at line - " +  (iCnt + 1) + ", Line = " + sLine);

							//Show message to user
							if(operation == -1 && isForDescription == false)
								JOptionPane.showMessageDialog(null, "Syntax error in " + fName + " file.\r\n" +
																						"Only one parameter name is allowed in search parameter at line - " +  (iCnt + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
							return false;
						}
						sVarName = temp;           
					}
				}
			}
			catch(Exception ex)
			{
				scriptLog.stackTraceLog(className, "scanLineForSearchVar", "", "", "Exception in parsing capture file", ex);
				if(operation == -1 && isForDescription == false)
					JOptionPane.showMessageDialog(null, "Can not parse " + fName + " file.", "ERROR", JOptionPane.ERROR_MESSAGE);
				return false;
			}

			if(sVarName.equals(""))
			{
				scriptLog.errorLog(className, "scanLineForSearchVar", "", "", "Syntax error in " + fName + " file.\r\n" +
																								"Missing parameter name in search parameter at line - " + (iCnt + 1) + ", line = " + sLine);

				//Show message to user
				if(operation == -1 && isForDescription == false)
					JOptionPane.showMessageDialog(null, "Syntax error in " + fName + " file.\r\n" +
																							"Missing parameter name in search parameter at line - " + (iCnt + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
				return false;
			}

			dataObj.setIsLb(isLbCheck);
			dataObj.setIsRb(isRbCheck);
			// PAGE is mandatory. The name check above runs first, so a line missing both reports
			// only the missing name.
			if(!PageFildPresent)
			{
				scriptLog.errorLog(className, "scanLineForSearchVar", "", "", "Syntax error in " + fName + " file.\r\n" +
																								"Missing 'PAGE' argument in search parameter at line - " + (iCnt + 1));

				//Show message to user
				if(operation == -1 && isForDescription == false)
					JOptionPane.showMessageDialog(null, "Syntax error in " + fName + " file.\r\n" +
																							"Missing 'PAGE' argument in file parameter at line - " + (iCnt + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
				return false;
			} 

			dataObj.setPageName(pageNo);
			dataObj.setVarName(sVarName);
			//inserting key in Map
			if(!mapVars.containsKey(sVarName))
				mapVars.put(sVarName, "Search Parameter");
			else
			{
				// A duplicate name shows a dialog regardless of operation or isForDescription. The
				// line is not rejected and is still added below when isToBeAdd is set.
				JOptionPane.showMessageDialog(null, "Duplicate Parameter  '" + sVarName + "' " + "(Search Parameter)" + ". found at line - " + (iCnt + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
			}

			// When isToBeAdd is false, the line is only validated and its name is registered in
			// mapVars.
			if(isToBeAdd)
			{
				// paramLinesArr is used here without a null check, so it must be assigned before a
				// line is added.
				paramLinesArr.add(sLine);
				arrSearchParamtersDataObj.add(dataObj);
				methodList.add(dataObj);
			}
		}
		else
			return true;
		return true;
	}         

/**
 * Parses nsl_json_var() script lines into ScriptJsonVarData objects, reporting syntax errors
 * through the log and, when enabled, error dialogs.
 */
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

/**
 * Parses single script lines of a capture file into declare-parameter and checkpoint data objects.
 * When a line is kept, paramLinesArr, the matching typed list and methodList each get one entry,
 * so all three stay in line order.
 */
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

//This class parsing Capture File
/////////////////////////////////////////////////////////////////
 
/////////Scan Capture File line for xml parameters. /////////
 private boolean scanLineForXmlVar(String line, int j, boolean storeEverything, String typeName)
  {
    // Parses one nsl_xml_var line; j is the zero-based line index and messages show j + 1. It
    // returns true for any other line and for a valid one, and false at the first fatal error.
    // Name, NODE and VALUE are required.
    scriptLog.debugLog(className, "scanLineForXmlVar", "", "", "Method Called. line = " + line + ", lineNumber = " + j);
    if (line.trim().startsWith("nsl_xml_var"))
    {
      scriptLog.debugLog(className, "scanLineForXmlVar", "", "", "Method found. nsl_xml_var");
      int indLastBrace = line.lastIndexOf(")");
      // The closing parenthesis must be the second-to-last character, so exactly one character
      // follows it. For example, in "nsl_xml_var(a, NODE=x);" the length is 23 and ')' is at index
      // 21, which is 23 - 2.
      if((indLastBrace == -1) || (indLastBrace != (line.trim().length() - 2)))
      {
        scriptLog.errorLog(className, "scanLineForXmlVar", "", "", "Syntax error in " + typeName + " file." +
            "XML parameter is not closed at line - " + (j+1) + ", Line = " + line);
        // Dialogs appear only in error mode (-1) and when not parsing for a description. Logging
        // does not depend on this.
        if(operation == -1 && !isForDescription)
          JOptionPane.showMessageDialog(null, "Syntax error in "+typeName+" file.\r\n" +
              "XML parameter is not closed at line - " + (j+1) + ".", "ERROR", 0);
        return false;
      }
      String text = line.substring((line.indexOf("(")+1), indLastBrace);
      // A plain comma split also cuts through quoted WHERE and CharsToEncode values. Those pieces
      // are put back together further down, and parseVec keeps tokens that belong to such values
      // from being read as the parameter name.
      String[] arr = text.split(",");
      boolean isNode = false;
      boolean isValue = false;
      boolean isPage = false;
      boolean isOrd = false;
      boolean isWhere = false;
      ScriptXmlVarData displayParam = new ScriptXmlVarData();
      // Stored zero-based; user messages add one.
      displayParam.setLine(j);
      String paramName = "";
      String pageNames = "";
      try
      {
        // This becomes true once any keyword argument has been seen. A bare token after that is
        // rejected, so the parameter name must come before every keyword argument.
        boolean nameDefined = false;
        Vector parseVec = new Vector();
        //parse all parameter
        for (int k = 0; k < arr.length; k++)
        {
          //find the variable by each parameter check
          arr[k] = arr[k].trim();
          // NODE, PAGE, VALUE, WHERE and ORD are matched case-sensitively by prefix. NODE does not
          // even need an '=', so any token starting with NODE is taken as the node path.
          if (arr[k].startsWith("NODE"))
          {
            String[] nodeArr = arr[k].split("=");
            if (nodeArr.length < 2)
            {
              scriptLog.errorLog(className, "scanLineForXmlVar", "", "", "'Node'value not present in xml parameter at line");
              if(operation == -1 && !isForDescription)
                JOptionPane.showMessageDialog(null, "Syntax error in "+typeName+" file.\r\n" +
                     "'Node'value not present in xml parameter at line - "+(j+1)+".", "ERROR" , 0);
              return false;
            }
            nodeArr[1] = nodeArr[1].trim();
            if(!isValidNode(nodeArr[1], true))
            {
              if(operation == -1 && !isForDescription)
                JOptionPane.showMessageDialog(null, "Syntax error in "+typeName+" file.\r\n" +
                    "Invalid 'XML node path' (NODE) argument in XML parameter at line - "+(j+1)+".", "ERROR", 0);
              return false;
            }
            displayParam.setNodePath(nodeArr[1]);
            isNode = true;
            nameDefined = true;
          }
          else if((arr[k].startsWith("PAGE")) && (arr[k].contains("=")))
          {
            scriptLog.debugLog(className, "scanLineForXmlVar", "", "", "PAGE found.");
            String[] pageArr = arr[k].split("=");
            if (pageArr.length < 2)
            {
              scriptLog.errorLog(className, "scanLineForXmlVar", "", "", "'Page(s)' value not present in xml parameter at line");
              if(operation == -1 && !isForDescription)
                JOptionPane.showMessageDialog(null, "Syntax error in "+typeName+" file.\r\n" +
                    "'Page(s)' value not present in xml parameter at line - "+(j+1)+".", "ERROR" , 0);
              return false;
            }
            pageArr[1] = pageArr[1].trim();
             // Repeated PAGE arguments build up a comma-separated list. For example, PAGE=a and
             // then PAGE=b give "a,b".
             if(pageNames.equals(""))
                  pageNames = pageArr[1];
             else
                  pageNames = pageNames + "," + pageArr[1];
            isPage = true;
            nameDefined = true;
          }
          else if((arr[k].startsWith("VALUE")) && (arr[k].contains("=")))
          {
            scriptLog.debugLog(className, "scanLineForXmlVar", "", "", "VALUE found.");
            String[] valueArr = arr[k].split("=");
            if (valueArr.length < 2)
            {
              scriptLog.errorLog(className, "scanLineForXmlVar", "", "", "'Value to " +
                  "initialize XML parameter' (VALUE) not present in xml parameter at line");
              if(operation == -1 && !isForDescription)
                JOptionPane.showMessageDialog(null, "Syntax error in "+typeName+" file.\r\n" +
                    "'Value to initialize XML parameter' (VALUE) not present in xml parameter " +
                    "at line - "+(j+1)+".", "ERROR" , 0);
              return false;
            }
            valueArr[1] = valueArr[1].trim();
            if(!isValidNode(valueArr[1], false))
            {
              if(operation == -1  && !isForDescription)
                JOptionPane.showMessageDialog(null, "Syntax error in "+typeName+" file.\r\n" +
                    "Invalid 'Value to initialize XML parameter' (VALUE) argument in " +
                    "XML parameter at line - "+(j+1)+".", "ERROR", 0);
              return false;
            }
            displayParam.setValue(getNodeStr(valueArr[1]));
            isValue = true;
            nameDefined = true;
          }
          else if((arr[k].startsWith("WHERE")) && (arr[k].contains("=")))
          {
            String[] whereArr = arr[k].split("=");
            if (whereArr.length < 2)
            {
              scriptLog.errorLog(className, "scanLineForXmlVar", "", "", "'Node Selection Criteria'" +
                  " (WHERE) not present in xml parameter at line");
              if(operation == -1 && !isForDescription)
                JOptionPane.showMessageDialog(null, "Syntax error in "+typeName+" file.\r\n" +
                    "'Node Selection Criteria' (WHERE) not present in xml parameter at line - " +
                    ""+(j+1)+".", "ERROR", 0);
              return false;
            }
            whereArr[1] = whereArr[1].trim();
            if(!isValidNode(whereArr[1], false))
            {
              if(operation == -1 && !isForDescription)
                JOptionPane.showMessageDialog(null, "Syntax error in "+typeName+" file.\r\n" +
                    "Invalid 'Node Selection Criteria' (WHERE) argument in " +
                    "XML parameter at line - "+(j+1)+".", "ERROR", 0);
              return false;
            }

            String valueStr = getNodeStr(whereArr[1]);
            ScriptXmlVarData.WhereData whereInfo = displayParam.new WhereData();
            // An empty result means the node text itself is compared; otherwise the comparison
            // uses the named attribute.
            if(valueStr.equals(""))
              whereInfo.setIsNode(true);
            else
            {
              whereInfo.setIsNode(false);
              whereInfo.setAttributeName(valueStr);
            }
            // The WHERE form is WHERE=<node>=<"value">, so whereArr[2] is the value and any
            // further pieces are '=' signs inside it. For example, WHERE=n="x=y" splits into
            // WHERE, n, "x and y", and whereArr[2] becomes "x=y" with its quotes. With only one
            // '=' there is no whereArr[2], and the resulting exception goes to the catch below,
            // which rejects the line.
            if (whereArr.length > 3)
            {
              for (int z = 3; z < whereArr.length; z++)
              {
                scriptLog.debugLog(className, "scanLineForXmlVar", "", "", "whereArr[j] = " + whereArr[z]);
                //concatenate all stray keys of the value
                whereArr[2] = whereArr[2] + "=" + whereArr[z];
              }
            }  
            
            // The WHERE value must begin with a double quote.
            if(!whereArr[2].startsWith("\""))
            {
              scriptLog.errorLog(className, "scanLineForXmlVar", "", "", "can not get WHERE " +
                  "value, not start with \" whereArr[2] = "  + whereArr[2]);
              if(operation == -1 && !isForDescription)
                JOptionPane.showMessageDialog(null, "Syntax error in "+typeName+" file.\r\n" +
                     "'Node selection creteria' (WHERE) value is not valid in XML parameter at line - " +
                     ""+(j+1)+".", "ERROR", 0);
              return false;
            }
            // A value with no closing quote was cut by the comma split. getStrToMatch gets the
            // remaining tokens from index k, the keywords listed and parseVec. A null result
            // rejects the line.
            if (!isEndWithQuotes(whereArr[2], true))
            {
              whereArr[2] = getStrToMatch(arr, new String[]{"PAGE", "NODE", "ORD", "VALUE"}, whereArr[2], k, parseVec);
              if(whereArr[2] == null)
              {
                scriptLog.errorLog(className, "scanLineForXmlVar", "", "", "can not get WHERE value");
                if(operation == -1 && !isForDescription)
                  JOptionPane.showMessageDialog(null, "Syntax error in "+typeName+" file.\r\n" +
                       "'Node selection creteria' (WHERE) value is not valid in XML parameter at line - " +
                       "" + (j+1)+".", "ERROR", 0);
                return false;
              }
            }
           
            // This strips the surrounding quotes, so a WHERE value never keeps its quote
            // characters.
            whereInfo.setValue(whereArr[2].substring(1, whereArr[2].length() - 1));
            displayParam.getVecWhere().add(whereInfo);
            displayParam.setCheckWhere(true);
            isWhere = true;
            nameDefined = true;
          }
          else if((arr[k].startsWith("ORD")) && (arr[k].contains("=")))
          {
            scriptLog.debugLog(className, "scanLineForXmlVar", "", "", "ORD found.");
            String[] ordArr = arr[k].split("=");
            // Errors in ORD, Convert, RedirectionDepth, ActionOnNotFound, EncodeSpaceBy and
            // EncodeMode do not return false, so the line is still accepted. For ORD, Convert and
            // ActionOnNotFound an invalid value is simply not set.
            if (ordArr.length < 2)
            {
              scriptLog.errorLog(className, "scanLineForXmlVar", "", "", "'Occurence Count' (ORD) " +
                  "not present in xml parameter at line");
              if(operation == -1 && !isForDescription)
                JOptionPane.showMessageDialog(null, "Syntax error in "+typeName+" file.\r\n" +
                    "'Occurence Count' (ORD) not present in xml parameter at line - "+(j+1)+".", "ERROR", 0);
            }
            else
            {
              ordArr[1] = ordArr[1].trim();
              if(!isValidORDValue(ordArr[1]))
              {
                if(operation == -1 && !isForDescription)
                  JOptionPane.showMessageDialog(null, "Syntax error in "+typeName+" file.\r\n" +
                      "'Occurence Count' (ORD) value is not valid is XML parameter at line - "+(j+1)+".", "ERROR", 0);
              }
              else
                displayParam.setOrdValue(ordArr[1]);
            }
            nameDefined = true;
          }
          else if((arr[k].toUpperCase().startsWith("CONVERT")) && (arr[k].contains("=")))
          {
            scriptLog.debugLog(className, "scanLineForXmlVar", "", "", "Convert found.");
            String[] convArr = arr[k].split("=");
            if (convArr.length < 2)
            {
              scriptLog.errorLog(className, "scanLineForXmlVar", "", "", "'Conversion'" +
                  " (Convert) not present in xml parameter at line");
              if(operation == -1 && !isForDescription)
                JOptionPane.showMessageDialog(null, "Syntax error in "+typeName+" file.\r\n" +
                    "'Conversion' (Convert) not present in xml parameter at line - "+(j+1)+".", "ERROR", 0);
            }
            else
            {
              convArr[1] = convArr[1].trim();
              if(!isValidConvert(convArr[1]))
              {
                if(operation == -1 && !isForDescription)
                  JOptionPane.showMessageDialog(null, "Syntax error in "+typeName+" file.\r\n" +
                      "'Conversion' (Convert) value is not valid is XML parameter at line - "+(j+1)+".", "ERROR", 0);
              }
              else
                displayParam.setConvertValue(getIntValueOfConvert(convArr[1]));
            }
            nameDefined = true;
          }
          else if((arr[k].toUpperCase().startsWith("REDIRECTIONDEPTH")) && (arr[k].contains("=")))
          {
            scriptLog.debugLog(className, "scanLineForSearchVar", "", "", "Redirection depth found.");
            String[] convArr = arr[k].split("=");
            if (convArr.length < 2)
            {
              scriptLog.errorLog(className, "scanLineForXmlVar", "", "", "'Redirection Depth'" +
                  " (RedirectionDepth) not present in xml parameter at line");
              if(operation == -1 && !isForDescription)
                JOptionPane.showMessageDialog(null, "Syntax error in "+typeName+" file.\r\n" +
                    "'Redirection Depth' (RedirectionDepth) not present in xml parameter at line - "+(j+1)+".", "ERROR", 0);
            }
            else
            {
              String val = convArr[1].trim();
              // The value is stored even when it fails validation.
              if(!isValidRedirectionDepth(val) && operation == -1 && !isForDescription)
                 JOptionPane.showMessageDialog(null, "Syntax error in "+typeName+" file.\r\n" +
                     "'Redirection Depth' (RedirectionDepth) value is not valid is XML parameter at line - "+(j+1)+".", "ERROR", 0);
              displayParam.setRedirectionDepth(val);
            }
            nameDefined = true;
          }
          else if((arr[k].toUpperCase().startsWith("ACTIONONNOTFOUND")) && (arr[k].contains("=")))
          {
            scriptLog.debugLog(className, "scanLineForSearchVar", "", "", "Action On Not Found found.");
            String[] convArr = arr[k].split("=");
            if (convArr.length < 2)
            {
              scriptLog.errorLog(className, "scanLineForXmlVar", "", "", "'Action On Not Found'" +
                  " (ActionOnNotFound) value not present in xml parameter at line");
              if(operation == -1 && !isForDescription)
                JOptionPane.showMessageDialog(null, "Syntax error in "+typeName+" file.\r\n" +
                    "'Action On Not Found' (ActionOnNotFound) value not present in xml parameter at line - "+(j+1)+".", "ERROR", 0);
            }
            else
            {
              String val = convArr[1].trim();
              if(!isValidActionOnNotFound(val))
              {
                if(operation == -1 && !isForDescription)
                  JOptionPane.showMessageDialog(null, "Syntax error in "+typeName+" file.\r\n" +
                      "'Action On Not Found' (ActionOnNotFound) value is not valid is XML parameter at line - "+(j+1)+".", "ERROR", 0);
              }
              else
                displayParam.setActionOnNotFound(getIntValueOfActionOnNotFound(val));
            }
            nameDefined = true;
          }
          else if((arr[k].toUpperCase().startsWith("ENCODESPACEBY")) && (arr[k].contains("=")))
          {
            String[] EncodeSpaceByArr = arr[k].split("=");
            if(EncodeSpaceByArr.length < 2)
            {
              scriptLog.errorLog(className, "scanLineForXMLVar", "", "", "Encode Space By value not present in XML parameter at line");
              if(operation == -1 && !isForDescription)
                JOptionPane.showMessageDialog(null, "Syntax error in "+typeName+" file.\r\n" +
                    "'Encode Space By' value not present in XML parameter at line - "+(j+1)+".", "ERROR", JOptionPane.ERROR_MESSAGE);
            }
            else
            {
              EncodeSpaceByArr[1] = EncodeSpaceByArr[1].trim();
              // The value is stored even when it fails validation.
              if(!isValidEncodeSpaceBy(EncodeSpaceByArr[1]))
              {
                scriptLog.errorLog(className, "scanLineForXMLVar", "", "", "Invalid value of Encode Space By.");
                if(operation == -1 && !isForDescription)
                  JOptionPane.showMessageDialog(null, "Syntax error in "+typeName+" file.\r\n" +
                      "'Encode Space By' value is not valid in XML parameter at line - "+(j+1)+".", "ERROR", JOptionPane.ERROR_MESSAGE);
              }
              displayParam.setEncodeSpaceBy(EncodeSpaceByArr[1]);
            }
            nameDefined = true;
          }
          else if((arr[k].toUpperCase().startsWith("CHARSTOENCODE")) && (arr[k].contains("=")))
          {
            String[] charArr = arr[k].split("=");
            // A missing value does not return here. The read of charArr[1] below then throws, and
            // the catch rejects the line.
            if(charArr.length < 2)
            {
              scriptLog.errorLog(className, "scanLineForXMLVar", "", "", "character to encode value not present in XML parameter at line");
               if(operation == -1 && !isForDescription)
                 JOptionPane.showMessageDialog(null, "Syntax error in "+typeName+" file.\r\n" +
                      "'character to encode'(CharToEncode) value not present in XML parameter at line - " + (j+1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
            }
            // Unlike WHERE, there is no node part, so the pieces are joined from index 2. For
            // example, CharsToEncode="a=b" splits into CharsToEncode, "a and b", and charArr[1]
            // becomes "a=b" with its quotes.
            if (charArr.length > 2)
            {
              for (int z = 2; z < charArr.length; z++)
              {
                scriptLog.debugLog(className, "scanLineForXMLVar", "", "", "charToEncodeArr[j] = " + charArr[z]);
                //concatenate all stray keys of the value
                charArr[1] = charArr[1] + "=" + charArr[z];
              }
            }
            
            // The value must begin with a double quote.
            if(!charArr[1].startsWith("\""))
            {
              scriptLog.errorLog(className, "scanLineForXMLVar", "", "", "can not get TEXT value");
              if(operation == -1 && !isForDescription)
                JOptionPane.showMessageDialog(null, "Syntax error in "+typeName+" file.\r\n" +
                    "'characters to encode' (CharToEncode) value is not valid in XML parameter at line - " + (j+1)+".", "ERROR", JOptionPane.ERROR_MESSAGE);
              return false;
            }
            if(!isEndWithQuotes(charArr[1], true))
            {
              charArr[1] = getStrToMatch(arr, new String[]{"File", "Refresh", "Mode","FirstDataLine",
                                                    "HeaderLine","ColumnDelimiter", "EncodeMode","EncodeSpaceBy"}, charArr[1], k, parseVec);
              if(charArr[1] == null)
              {
                 scriptLog.errorLog(className, "scanLineForXMLVar", "", "", "can not get charsToEncode value");
                 if(operation == -1 && !isForDescription)
                   JOptionPane.showMessageDialog(null, "Syntax error in "+typeName+" file.\r\n" +
                       "'Characters To Encode' (CharsToEncode) value is not valid in XML parameter at line - "+(j+1)+".", "ERROR", JOptionPane.ERROR_MESSAGE);
                 return false;
              }
            } 
            // Drops the surrounding quotes before storing.
            charArr[1] = charArr[1].substring(1, charArr[1].length()-1);
            displayParam.setCharToEncode(charArr[1]);
            nameDefined = true;
          }
          else if((arr[k].toUpperCase().startsWith("ENCODEMODE")) && (arr[k].contains("=")))
          {
            String[] encodArr = arr[k].split("=");
            if(encodArr.length < 2)
            {
              scriptLog.errorLog(className, "scanLineForXMLVar", "","", "EncodeMode value not present in index file parameter at line");
              if(operation == -1 && !isForDescription)
                JOptionPane.showMessageDialog(null, "Syntax error in "+typeName+" file.\r\n" +
                    "'EncodeMode' value not present in XML parameter at line - "+(j+1)+".", "ERROR", 0);
            }
            else
            {
              encodArr[1] = encodArr[1].trim();
              // The value is stored even when it fails validation.
              if(!isValidEncodeMode(encodArr[1]))
              {
                scriptLog.errorLog(className, "scanLineForXMLVar", "", "", "Invalid value of Encode.");
                if(operation == -1 && !isForDescription)
                  JOptionPane.showMessageDialog(null, "Syntax error in "+typeName+" file.\r\n" +
                      "'Encode' value is not valid in XML parameter at line - "+(j+1)+".", "ERROR", 0);
              }
              displayParam.setEncodeChar(encodArr[1]);
            }
            nameDefined = true;
          }
          //Check it is not parameter name which is part of WHERE(HTML_INPUT(N)) because we are spiting by comma.
          else 
          {
            arr[k] =arr[k].trim();
            // Tokens recorded in parseVec are leftovers of a split value and are skipped, not
            // treated as a second parameter name.
            if (parseVec.contains(arr[k]))
              scriptLog.debugLog(className, "scanLineForXmlVar", "","", "Not a parameter name "
                 +"came from WHERE split. param name = " + arr[k]);
            else
            {
              if (nameDefined)
              {
                scriptLog.errorLog(className, "scanLineForXmlVar", "", "", "Syntax error in " + typeName + " file." +
                    "\r\nParameter name should be first argument in XML parameter at line - " + (j+1) + ", Line = " + line);
                if(operation == -1 && !isForDescription)
                  JOptionPane.showMessageDialog(null, "Syntax error in "+typeName+" file.\r\n" +
                      "Parameter name should be first argument in XML parameter at line - " + (j+1)+".", "ERROR", 0);
                return false;
              }
              else
              {
                if(paramName.equals(""))
                {
                  paramName =arr[k];
                  // mapVars starts as null and must be assigned before this runs, otherwise the
                  // exception ends in the generic parse error. A duplicate name always shows a
                  // dialog, whatever the operation, and parsing still goes on. The name is
                  // registered here even when storeEverything is false.
                  if(!mapVars.containsKey(paramName))
                    mapVars.put(paramName, "XML Parameter");
                  else
                    JOptionPane.showMessageDialog(null, "Duplicate Parameter  '" + paramName +
                    "' (" + "XML Parameter" + "). found at line - "+(j+1)+".", "ERROR", 0);
                  displayParam.setVarName(paramName);
                }
                else
                {
                  scriptLog.errorLog(className, "scanLineForXmlVar", "", "", "Syntax error in " + typeName + " file." +
                      "\r\nOnly one parameter name is allowed in XML parameter at line - " + (j+1) + ", Line = " + line);
                  if(operation == -1 && !isForDescription)
                    JOptionPane.showMessageDialog(null, "Syntax error in "+typeName+" file.\r\n" +
                        "Only one parameter name is allowed in XML parameter at line - " + (j+1)+".", "ERROR", 0);
                  return false;
                }
              }
            }
          }
        }
      }
      catch (Exception e)
      {
        scriptLog.stackTraceLog(className, "scanLineForXmlVar", "", "", "Exception in parsing capture file", e);
        if(operation == -1 && !isForDescription)
          JOptionPane.showMessageDialog(null, "Can not parse "+typeName+" file.", "ERROR", 0);
        return false;
      }

      // These checks run after all tokens are read, so a missing name is reported before a missing
      // NODE, and NODE before VALUE.
      if ((paramName.equals("")))
      {
        scriptLog.errorLog(className, "scanLineForXmlVar", "", "", "Syntax error in " + typeName + " file." +
            "\r\nMissing parameter name in XML parameter at line - " + (j+1) + ", line = " + line);
        if(operation == -1 && !isForDescription)
          JOptionPane.showMessageDialog(null, "Syntax error in "+typeName+" file.\r\n" +
              "Missing parameter name in XML parameter at line - " + (j+1)+".", "ERROR", 0);
        return false;
      }
      if(!isNode)
      {
        scriptLog.errorLog(className, "scanLineForXmlVar", "", "", "Syntax error in " + typeName + " file." +
            "\r\nMissing 'XML node path' (NODE) argument in XML parameter at line - " + (j+1));
        if(operation == -1 && !isForDescription)
          JOptionPane.showMessageDialog(null, "Syntax error in "+typeName+" file.\r\n" +
              "Missing 'XML node path' (NODE) argument in XML parameter at line - " + (j+1)+".", "ERROR", 0);
        return false;
      }
      if(!isValue)
      {
        scriptLog.errorLog(className, "scanLineForXmlVar", "", "", "Syntax error in " + typeName + " file." +
            "\r\nMissing 'Value to initialize XML parameter' (VALUE) argument in XML parameter at line - " + (j+1));
        if(operation == -1 && !isForDescription)
          JOptionPane.showMessageDialog(null, "Syntax error in "+typeName+" file.\r\n" +
              "Missing 'Value to initialize XML parameter' (VALUE) argument in XML parameter at line - " + (j+1)+".", "ERROR", 0);
        return false;
      }
      // Without any PAGE argument the page name is "*".
      if (!isPage)
      {
        displayParam.setPageName("*");
      }
      else
      {
        displayParam.setPageName(pageNames);
      }
      if(!isWhere)
      {
        displayParam.setCheckWhere(false);
      }
      // When storeEverything is false the line is only validated. Otherwise the three lists grow
      // together, so one index refers to the same parameter in each of them.
      if (storeEverything)
      {
        paramLinesArr.add(line);
        arrXmlParamtersDataObj.add(displayParam);
        methodList.add(displayParam);
      }
    }
    return true;
  }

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

	/**
	 * Handles one script line. Lines not starting with nsl_date_var are ignored and return true.
	 * Returns false on the first fatal syntax error. The parsed entry is stored only when isSave
	 * is true, so with false it only validates.
	 */
	private boolean scanLineForDateTimeVar(String lineStr, int line, boolean isSave, String method) {
		
		scriptLog.debugLog(className, "scanLineForDateTimeVar", "", "", "Method Called. line = " + lineStr + ", lineNumber = " + line);
		//checking for nsl_date_var
		if (lineStr.trim().startsWith("nsl_date_var")) {
			
			scriptLog.debugLog(className, "scanLineForDateTimeVar", "", "", "Method found. nsl_date_var");
			
			//checking for ')' just before the last character of the line
			int index = lineStr.lastIndexOf(")");
			// The trimmed line must end with ")" followed by exactly one character, as in
			// nsl_date_var(...); with anything else after the ")", the line is rejected.
			if (index == -1 || index != (lineStr.trim().length() - 2)){
				scriptLog.errorLog(className, "scanLineForDateTimeVar", "", "", "Syntax error in " + method + " file." + "Date Time parameter is not closed at line - " + (line+1) + ", Line = " + lineStr);
				if (operation == -1 && !isForDescription)
         	   JOptionPane.showMessageDialog(null, "Syntax error in " + method + " file." + "\r\nDate Time parameter is not closed at line - " + (line+1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
				return false;
			}
			
			// The argument text runs from the first "(" to the last ")".
			String argsStr = lineStr.substring(lineStr.indexOf("(") + 1, index);
			String arr[] = null;
			
			//split the arguments with the CSV reader
			try {
				
				// Any exception while splitting the arguments into fields rejects the line.
				CSVReader reader = new CSVReader(new StringReader(argsStr));
				arr = reader.readNext();

        
      }catch (Exception ex) {
      	scriptLog.errorLog(className, "scanLineForDateTimeVar", "", "", "Syntax Error in parsing Date Time parameter api. Line:" + lineStr);
    	if (operation == -1 && !isForDescription) 
      	JOptionPane.showMessageDialog(null, "Syntax error in Date Time Parameter at line : " + lineStr);
      	return false;
      }
			
			String varName = "";
			boolean isFormat = false, isRefresh = false;
			
			ScriptDateTimeVarData scriptDateTimeVarDataObj = new ScriptDateTimeVarData();
			// The line number is stored zero-based; every message shows line+1.
			scriptDateTimeVarDataObj.setLine(line);
			
			int minDays =0, maxDays=0, minMaxDate=0;
			
			try {
				boolean isParamFound = false;
				// checking each element of array
				Vector vector = new Vector();
				for (int i =0; i < arr.length; i++) {

					arr[i] = arr[i].trim();
					// Keywords match case-insensitively by prefix and only when the field contains
					// "=". A field without "=" falls through to the parameter-name branch.
					String str = arr[i].toUpperCase().trim();

					// checking for Format
					if (str.startsWith("FORMAT") && arr[i].contains("=") ) {
						scriptLog.debugLog(className, "scanLineForDateTimeVar", "", "", "FORMAT found.");
						String formatArr[] = arr[i].split("=");

						// checking for symbol = in argument
						if (formatArr.length < 2) {
							scriptLog.errorLog(className, "scanLineForDateTimeVar", "", "","Format not present in search parameter at line");
							if (operation == -1 && !isForDescription) 
                   JOptionPane.showMessageDialog(null, "Syntax error in " + method + " file." + "\r\n'Format' not present in date time parameter at line - " + (line+1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
							return false;
						}

						// Rejoin pieces 2..n because split("=") also cuts inside the value. For
						// example Format="%Y=%m" gives ["Format", "\"%Y", "%m\""], which is
						// rebuilt as "\"%Y=%m\"".
						formatArr[1] = formatArr[1].trim();
						if(formatArr.length > 2)
							for (int j = 2; j < formatArr.length; j++)  
							{
								scriptLog.debugLog(className, "scanLineForDateTimeVar", "", "","formatArr[j] = " +formatArr[j]);
								formatArr[1] = formatArr[1] + "=" + formatArr[j];
							}
						// The Format value must begin with a double quote, and both quotes are
						// stripped before it is stored.
						if (!formatArr[1].startsWith("\"")) {
							scriptLog.errorLog(className, "scanLineForDateTimeVar", "", "","can not get Format value");
							if (operation == -1 && !isForDescription) 
                     JOptionPane.showMessageDialog(null, "Syntax error in " + method + " file." + "\r\n'Format' value is not valid in date time parameter at line - " + (line+1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
							return false;
						}
						// A value with no closing quote is passed to getStrToMatch with the
						// keyword list and the current index. A null result rejects the line.
						if (!isEndWithQuotes(formatArr[1], true)) {
							formatArr[1] = getStrToMatch(arr, new String[] {"Format", "Unique", "DayType", "Offset", "Refresh" }, formatArr[1], i, vector);
							if (formatArr[1] == null) {
								scriptLog.errorLog(className, "scanLineForDateTimeVar", "", "","can not get RB value");
								if (operation == -1 && !isForDescription) 
                         JOptionPane.showMessageDialog(null, "Syntax error in " + method + " file." + "\r\n'Format' value is not valid in date time parameter at line - " + (line+1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
								return false;
							}
						}

						//setting format in scriptDateTimeVarData obj
						formatArr[1] = formatArr[1].substring(1, formatArr[1].length() - 1);
						scriptDateTimeVarDataObj.setFormatName(formatArr[1]);
						
						//adding sample name
						String sample = scriptMain.scriptUtils.unEscapeStr(formatArr[1]);
						Strftime strfm = new Strftime(sample);
						scriptDateTimeVarDataObj.setSampleName(strfm.format(new Date()));
						
						isFormat = true;
						isParamFound = true;

					} else if (str.startsWith("UNIQUE") && arr[i].contains("=") ) {
						String uniqueArr[] = arr[i].split("=");

						// checking for symbol = in argument
						if (uniqueArr.length < 2) {
							// Unlike Format, a missing or invalid Unique value is only reported.
							// The line is still accepted, and the Unique setting is left unset.
							scriptLog.errorLog(className, "scanLineForDateTimeVar", "", "","'Unique' value not present in date time parameter at line");
							if (operation == -1 && !isForDescription) 
                    JOptionPane.showMessageDialog(null, "Syntax error in " + method + " file." + "\r\n'Unique' not present in date time parameter at line - " + (line+1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
						}else{
							uniqueArr[1] = uniqueArr[1].trim();
	
							//checking valid unique val
							if (!isValidUnique(uniqueArr[1])) {
								scriptLog.errorLog(className, "scanLineForDateTimeVar", "", "", "Syntax error in " + method + " file." + "\r\nInvalid unique in Date Time parameter at line - " + (line+1));
								if (operation == -1 && !isForDescription) 
									JOptionPane.showMessageDialog(null, "Syntax error in " + method + " file." + "\r\nInvalid unique value in Date Time parameter at line - " + (line+1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
							} else
								//setting unique in scriptDateTimeVarData obj
								scriptDateTimeVarDataObj.setIsUnique(convertUnique(uniqueArr[1]));
						}
						
						isParamFound = true;

					} else if (str.startsWith("DAYTYPE") && arr[i].contains("=") ) {
						String dayTypeArr[] = arr[i].split("=");

						// checking for symbol = in argument
						if (dayTypeArr.length < 2) {
							// DayType follows the same rule: a missing or invalid value is
							// reported but does not reject the line.
							scriptLog.errorLog(className, "scanLineForDateTimeVar", "", "","'DayType' value not present in date time parameter at line");
							if (operation == -1 && !isForDescription) 
                   JOptionPane.showMessageDialog(null, "Syntax error in " + method + " file." + "\r\n'DayType' not present in date time parameter at line - " + (line+1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
						}else{
							dayTypeArr[1] = dayTypeArr[1].trim();
	
							//checking valid dayType val
							if (!isValidDayType(dayTypeArr[1])) {
								scriptLog.errorLog(className, "scanLineForDateTimeVar", "", "", "Invalid value of Day Type");
								if (operation == -1 && !isForDescription) 
									JOptionPane.showMessageDialog(null, "Syntax error in " + method + " file." + "\r\n'Day Type' value is not valid in Date Time parameter at line - " + (line+1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
							} else
								//setting dayType in scriptDateTimeVarData obj
								scriptDateTimeVarDataObj.setDayType(convertToDayType(dayTypeArr[1]));
						} 
						isParamFound = true;
						
					} else if (str.startsWith("OFFSET") && arr[i].contains("=") ) {
						String offsetArr[] = arr[i].split("=");

						// checking for symbol = in argument
						if (offsetArr.length < 2) {
							// Offset is also non-fatal when missing or invalid.
							scriptLog.errorLog(className, "scanLineForDateTimeVar", "", "","'Offset' value not present in date time parameter at line");
							if (operation == -1 && !isForDescription) 
                      JOptionPane.showMessageDialog(null, "Syntax error in " + method + " file." + "\r\n'Offset Parameter By' (Offset) not present in date time parameter at line - " + (line+1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
							
						}else{
						
						//checking valid offset val
						if (!isValidOffsetForDateTime(offsetArr[1])) {
							scriptLog.errorLog(className, "scanLineForDateTimeVar", "", "", "Invalid value of Day Type");
							 if (operation == -1 && !isForDescription) 
                     JOptionPane.showMessageDialog(null, "Syntax error in " + method + " file." + "\r\n'Offset Parameter By' (Offset) value is not valid in Date Time parameter at line - " + (line+1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
						} else {
							
							offsetArr[1] = offsetArr[1].trim();
							
							// A leading "-" sets prior to true and "+" sets it to false. The sign
							// is removed, so "-5" stores offset "5" with prior true. With no sign,
							// prior is left unset.
							if (offsetArr[1].startsWith("-") || offsetArr[1].startsWith("+")) {
								char c =offsetArr[1].charAt(0);
								if (c == '-') {
									scriptDateTimeVarDataObj.setIsPrior(true);
								}else
									scriptDateTimeVarDataObj.setIsPrior(false);
								offsetArr[1] = offsetArr[1].substring((offsetArr[1].indexOf(c) + 1), offsetArr[1].length());
							}

							//setting offset in scriptDateTimeVarData obj
							scriptDateTimeVarDataObj.setOffsetName(offsetArr[1]);
						}
						}
						isParamFound = true;

					} else if (str.startsWith("MINDAYS") && arr[i].contains("=")) {
						// Counts how many MinDays/MaxDays fields appeared, so the range checks
						// after the loop apply only when at least one was given.
						minMaxDate ++;
						String minDaysArr[] = arr[i].split("=");
						
						if (minDaysArr.length < 2) {
							scriptLog.errorLog(className, "scanLineForDateTimeVar", "", "","'MinDay' value not present in date time parameter at line");
							if (operation == -1 && !isForDescription) 
									JOptionPane.showMessageDialog(null, "Syntax error in " + method + " file." + "\r\n'MinDay' not present in date time parameter at line - " + (line + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
							return false;
						}
						int val;
						try{
							minDays = Integer.parseInt(minDaysArr[1]);
							val = Integer.parseInt(minDaysArr[1]);
						}catch(Exception e){
							// These MinDays/MaxDays dialogs appear regardless of operation and
							// isForDescription, unlike the other error dialogs.
							JOptionPane.showMessageDialog(null, "Incorrect value MinDays must be a number", "ERROR", JOptionPane.ERROR_MESSAGE);
							return false;
						}
						// Each bound must be in 1..365. A bound that was never given therefore
						// stays 0, which the later checks rely on.
						if(val < 1 || val > 365) {
							JOptionPane.showMessageDialog(null, "Invalid value in " + method + " file." + "\r\n'MinDay' invalid in date time parameter at line - " + (line + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
							return false;
						}
						scriptDateTimeVarDataObj.setMinDate(val);
						
						isParamFound = true;
						
					} else if (str.startsWith("MAXDAYS") && arr[i].contains("=")) {
						minMaxDate ++;
						String maxDaysArr[] = arr[i].split("=");
						
						if (maxDaysArr.length < 2) {
							scriptLog.errorLog(className, "scanLineForDateTimeVar", "", "","'MaxDay' value not present in date time parameter at line");
							if (operation == -1 && !isForDescription) 
									JOptionPane.showMessageDialog(null, "Syntax error in " + method + " file." + "\r\n'MaxDay' not present in date time parameter at line - " + (line + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
							return false;
						}
						int val;
						try{
							maxDays = Integer.parseInt(maxDaysArr[1]);
							val = Integer.parseInt(maxDaysArr[1]);
						}catch(Exception e){
							JOptionPane.showMessageDialog(null, "Incorrect value MaxDays must be a number", "ERROR", JOptionPane.ERROR_MESSAGE);
							return false;
						}
						if(val < 1 || val > 365) {
							JOptionPane.showMessageDialog(null, "Syntax error in " + method + " file." + "\r\n'MaxDay' invalid in date time parameter at line - " + (line + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
							return false;
						}
						scriptDateTimeVarDataObj.setMaxDate(val);
						
						isParamFound = true;
						
					} else if (str.startsWith("REFRESH") && arr[i].contains("=") ) {
						String refreshArr[] = arr[i].split("=");

						// checking for symbol = in argument
						if (refreshArr.length < 2) {
							scriptLog.errorLog(className, "scanLineForDateTimeVar", "", "","'Update Value On' value not present in date time parameter at line");
							if (operation == -1 && !isForDescription) 
                  JOptionPane.showMessageDialog(null, "Syntax error in " + method + " file." + "\r\n'Update Value On'(REFRESH) not present in date time parameter at line - " + (line+1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
							return false;
						}

						refreshArr[1] = refreshArr[1].trim();
						//setting refresh val in scriptDateTimeVarData obj
						scriptDateTimeVarDataObj.setRefreshName(refreshArr[1]);
						
						//checking valid refresh val.
						if (!isValidRefresh(refreshArr[1])) {
							scriptLog.errorLog(className, "scanLineForDateTimeVar", "", "", "Invalid value of Update Value On");
							if (operation == -1 && !isForDescription) 
                     JOptionPane.showMessageDialog(null, "Syntax error in " + method + " file." + "\r\n'Update Value On' value is not valid in Date Time parameter at line - " + (line+1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
							return false;
						}
						isRefresh = true;
						isParamFound = true;
						
					} else {
						// A positional field is the parameter name. It must come before every
						// keyword field, and only one is allowed.
						arr[i] = arr[i].trim();
						//parameter name must come before any keyword argument
						if (isParamFound) {
							scriptLog.errorLog(className, "scanLineForDateTimeVar", "", "", "Syntax error in " + method + " file." + "\r\nParameter name(s) should be first argument in Date Time parameter at line - " + (line+1) + ", Line = " + lineStr);
							if (operation == -1 && !isForDescription) 
                     JOptionPane.showMessageDialog(null, "Syntax error in " + method + " file." + "\r\nParameter name(s) should be first argument in Date Time parameter at line - " + (line+1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
							return false;
						}
						
						// mapVars collects names across all scanned lines and must be set before
						// this runs. If it is null, the resulting exception is caught below and
						// reported as a parse failure. A duplicate name only shows a dialog and
						// does not reject the line.
						if(!mapVars.containsKey(arr[i])){   
	            	mapVars.put(arr[i], "DateTime Parameter");
                }
               else{
	            	JOptionPane.showMessageDialog(null, "Duplicate Parameter  '" + arr[0] + "' (DateTime Parameter). found at line - "+(line +1)+".", "ERROR", JOptionPane.ERROR_MESSAGE);
               }
						
						//if variable name is already added
						if (!varName.equals("")) {
							scriptLog.errorLog(className, "scanLineForDateTimeVar", "", "", "Syntax error in " + method + " file." + "\r\nOnly one parameter name is allowed in Date Time parameter at line - " + (line+1) + ", Line = " + lineStr);
							if (operation == -1 && !isForDescription) 
                    JOptionPane.showMessageDialog(null, "Syntax error in " + method + " file." + "\r\nOnly one parameter name is allowed in Date Time parameter at line - " + (line+1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
							return false;
						}
						varName = arr[i];
					}
				}
			}catch(Exception e){
				// Any unexpected exception in the argument loop rejects the line with a generic
				// parse error.
				scriptLog.stackTraceLog(className, "scanLineForDateTimeVar", "", "", "Exception in parsing capture file", e);
				if (operation == -1 && !isForDescription) 
               JOptionPane.showMessageDialog(null, "Can not parse " + method + " file." , "ERROR", JOptionPane.ERROR_MESSAGE);
				return false;
				
			}
			//if minDate or maxDate is bigger or equal then returning false
			if((((minDays > maxDays) && (maxDays > 0))  || (minDays == maxDays)) && minMaxDate > 0){
				scriptLog.errorLog(className, "scanLineForDateTimeVar", "", "", "Invalid value in " + method + " file." + "\r\nMinDay can not be greater than or equal to MaxDate in Date Time parameter at line - " + (line+1)  + ", line = " + lineStr);
				if (operation == -1 && !isForDescription) 
						JOptionPane.showMessageDialog(null, "Invalid value in " + method + " file." + "\r\nMinDays can not be greater than or equal to MaxDays in Date Time parameter at line - " + (line + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
				return false;
			}
			
			//if only minDate or maxDate is entered then returning false
			if(((minDays == 0) || (maxDays == 0)) && minMaxDate > 0){
				scriptLog.errorLog(className, "scanLineForDateTimeVar", "", "", "Syntax error in " + method + " file." + "\r\nMinDay and MaxDate both are required in Date Time parameter at line - " + (line+1)  + ", line = " + lineStr);
				if (operation == -1 && !isForDescription) 
						JOptionPane.showMessageDialog(null, "Syntax error in " + method + " file." + "\r\nMinDays and MaxDays both are required in Date Time parameter at line - " + (line + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
				return false;
			}
			
			//if Parameter name is not found
			if (varName.equals("")) {
				scriptLog.errorLog(className, "scanLineForDateTimeVar", "", "", "Syntax error in " + method + " file." + "\r\nMissing parameter name in Date Time parameter at line - " + (line+1) + ", line = " + lineStr);
				if (operation == -1 && !isForDescription) 
                  JOptionPane.showMessageDialog(null, "Syntax error in " + method + " file." + "\r\nMissing parameter name in Date Time parameter at line - " + (line+1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
				return false;
			}
			
			// Format and Refresh are mandatory. Unique, DayType, Offset and the day range are
			// optional.
			if (!isFormat) {
				scriptLog.errorLog(className, "scanLineForDateTimeVar", "", "", "Syntax error in " + method + " file." + "\r\nMissing format in Date Time parameter at line - " + (line+1) );
				if (operation == -1 && !isForDescription) 
                  JOptionPane.showMessageDialog(null, "Syntax error in " + method + " file." + "\r\nMissing format in Date Time parameter at line - " + (line+1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
				return false;
			}
			
			if (!isRefresh) {
				scriptLog.errorLog(className, "scanLineForDateTimeVar", "", "", "Syntax error in " + method + " file." + "\r\nMissing 'Update Value On' (REFRESH) argument in Date Time parameter at line - " + (line+1) );
				if (operation == -1 && !isForDescription) 
                  JOptionPane.showMessageDialog(null, "Syntax error in " + method + " file." + "\r\nMissing 'Update Value On' (REFRESH) argument in Date Time parameter at line - " + (line+1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
				return false;
			}
			
			//setting varName in scriptDateTimeVarData obj
			scriptDateTimeVarDataObj.setParamName(varName);
			
			//adding obj in arrayList
			if (isSave) {
				// The raw line and the data object are appended together, so paramLinesArr and the
				// two object lists stay index-aligned. paramLinesArr must be non-null when isSave
				// is true.
				paramLinesArr.add(lineStr);
				arrDateTimeParamtersDataObj.add(scriptDateTimeVarDataObj);
				
				methodList.add(scriptDateTimeVarDataObj);
				
			}
			
		}
		return true;
	}

/**
 * Parses capture script lines. The operation and isForDescription fields decide whether errors
 * raise dialogs or are only logged.
 */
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

/**
 * Parses nsl_unique_number_var and nsl_random_number_var lines into data objects. Each parameter
 * name is recorded in mapVars and each accepted line in paramLinesArr. mapVars must be set before
 * scanning, and paramLinesArr as well when lines are to be kept.
 */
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

/**
 * Checks nsl_decl_array and nsl_unique_range_var lines of a script, builds a data object for each
 * valid line, and reports syntax errors through the log and, in interactive mode, through dialogs.
 */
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
 * Parses nsl_sql_var lines of a script. Accepted lines go to paramLinesArr, arrSQLParamDataObj and
 * methodList, and their parameter names go to mapVars.
 */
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

/**
 * Parses name=value arguments of a script.capture file, validates option values, and maps option
 * names to numeric codes and back.
 */
  boolean isEndWithQuotes(String str, boolean checkMinLen)
  {
    int index = 0;
    try 
    {
      scriptLog.debugLog(className, "isEndWithQuotes", "", "", "Method called. str = " + str + ", length = " + str.length());
      if (checkMinLen) // Min length is 2
      {
        // With checkMinLen set, a lone quote cannot count as both the opening and the closing
        // quote.
        if (str.length() < 2)
        {
          return false;
        }
      }
      if (str.trim().endsWith("\""))
      {
        if (str.length() > 1)
        {
          // Example: "a\" has one backslash before the quote, so the quote is escaped and false is
          // returned. "a\\" has two, so true is returned.
          index = 2;
          int countBackslash = 0;
          // an odd number of backslashes before the last quote escapes it
          while (str.charAt(str.length() - index) == '\\')	
          {
            countBackslash++;
            index++;
            if (index >= str.length())
              break;
          }
          if ((countBackslash % 2) !=0 )
          {
            return false;
          }
          else
          {
            return true;
          }
        }
        else
        {
          return true;
        }
      }
    }
    catch (Exception e)
    {
      // Any exception, including one from a null str, yields false.
      scriptLog.errorLog(className, "isEndWithQuotes", "", "", "Exception : " + e.getMessage());
    }
    return false;
  }
  
  /**
   * Rebuilds a quoted value that was split on commas by re-joining each later token with ",". Each
   * consumed token is recorded in endStrVector. An empty first part starts as a lone quote. Match
   * keywords are compared case-insensitively with the start of each trimmed token. Returns the
   * trimmed joined text or null.
   */
  private String getStrToMatch(String[] splited, String[] match, String str, int index, Vector endStrVector)
  {
    scriptLog.debugLog(className, "getStrToMatch", "", "", "Method called. firstPart = " + str + ", index = " + index);
    
    String finalStr = str;
    if (finalStr.equals(""))
      finalStr = "\"";
    
    try
    {
      boolean findInLoop = false;
      while ((splited.length > index) && (!findInLoop))
      {
        index++;
        String trimedSplitedStr = splited[index].trim();
        for (int i = 0; i < match.length; i++)
        {
          if (trimedSplitedStr.toUpperCase().startsWith(match[i].toUpperCase()))
          {
            scriptLog.errorLog(className, "getStrToMatch", "", "", "Can not get end. found = " + match[i]);
            return null;
          }
        }
        scriptLog.debugLog(className, "getStrToMatch", "", "", "splited[index] = " + splited[index]);
        endStrVector.add(splited[index]);
        finalStr += ("," + splited[index]);
        if (isEndWithQuotes(splited[index], false))
          findInLoop = true;
      }
      if (!findInLoop)
      {
        scriptLog.errorLog(className, "getStrToMatch", "", "", "Can not get end. parsed all tokens");
        return null;
      }
    }
    catch (Exception e)
    {
      scriptLog.stackTraceLog(className, "getStrToMatch", "", "", "Exception in getting str for search", e);
      return null;
    }
    
    scriptLog.debugLog(className, "getStrToMatch", "", "", "returning str = " + finalStr);
    return finalStr.trim();
  }
  
  private String getStringValueForArgument(String[] splited, int index, String[] match, String name, Vector endStrVector)
  {
    return getStringValueForArgument(splited, index, match, name, endStrVector, true); 	
  }
  /**
   * Returns the value of the name=value token at splited[index] without its outer quotes, or null
   * after logging. The token must contain '=' with text after it. If the closing quote lies in a
   * later token, those tokens are joined back and also added to endStrVector.
   */
  private String getStringValueForArgument(String[] splited, int index, String[] match, String name, Vector endStrVector, boolean checkQuotes)	 
  {
    scriptLog.debugLog(className, "getStringValueForArgument", "", "", "Method Called. lineNum = " + index);
    String[] splitArrByEqual = splited[index].split("=");
    
    // rejoin the value when it contains '=' itself
    splitArrByEqual[1] = splitArrByEqual[1].trim();
    if (splitArrByEqual.length > 2) 
    {
      for (int j = 2; j < splitArrByEqual.length; j++) 
      {
        scriptLog.debugLog(className, "getStringValueForArgument", "", "", "splitArrByEqual[j] = " + splitArrByEqual[j]);
        splitArrByEqual[1] = splitArrByEqual[1] + "=" + splitArrByEqual[j];
      }
    }
    if (!splitArrByEqual[1].startsWith("\"") && checkQuotes)
    {
      scriptLog.errorLog(className, "getStringValueForArgument", "", "", "can not get value");
      if (operation == -1 && !isForDescription)
      {
        JOptionPane.showMessageDialog(null, "Syntax error in script.capture file.\r\n" + name + " at line - " + (index+1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
      }
      return null;
    }
    if (!isEndWithQuotes(splitArrByEqual[1], true) && checkQuotes)
    {
      // Tokens from index+1 are joined until one ends in an unescaped quote. A token starting with
      // any match keyword ends the search with null.
      splitArrByEqual[1] = getStrToMatch(splited, match, splitArrByEqual[1], index, endStrVector);
      if (splitArrByEqual[1] == null)
      {
        scriptLog.errorLog(className, "getStringValueForArgument", "", "", "can not get value");
        if (operation == -1 && !isForDescription)
        {
          JOptionPane.showMessageDialog(null, "Syntax error in script.capture file.\r\n" + name + " at line - " + (index + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
        }
        return null;
      }
    }
    if (checkQuotes)
    {
      // Drops only the outer quotes; escapes inside stay as written. Example: "a,b" becomes a,b.
      splitArrByEqual[1] = splitArrByEqual[1].substring(1, splitArrByEqual[1].length() - 1); 
    }
    return splitArrByEqual[1];
  }
 
  private boolean setPageVec()
  {
    scriptLog.debugLog(className, "setPageVec", "", "", "Method called.");
    String servletName = "nsu_get_page";
    ServletReport rpt = new ServletReport();

    String scriptName = scriptMain.scriptLeftPane.getOpenScriptName(); 
    String projectName = scriptMain.scriptLeftPane.getOpenProjName();
    String subProjectName = scriptMain.scriptLeftPane.getOpenSubProjName();
    String openWorkSpaceProfileName = scriptMain.scriptLeftPane.getOpenWorkSpaceProfileName();

    String workspacePath = scriptMain.getWorkspaceWithProfilePath(openWorkSpaceProfileName);
    
    // Example: -s proj/sub/scripts/name -w workspacePath.
    String servletParams = "-s " + projectName + "/" + subProjectName + "/" +
    "scripts" + "/" + scriptName + " -w " + workspacePath;
    StringBuffer err = new StringBuffer();
    try 
    {
      Vector vec = rpt.runCmd(ScriptMain.urlCodeBase, "../NetstormServlet", servletName, 
          servletParams, "", 0, 
          scriptMain.userName, null, err);

      // The pane receives the reply before the error check, so it is updated even when an error is
      // shown.
      scriptMain.scriptRightPane.setPageVector(vec);
      
      if (ScriptUtils.chkErrorAndShowAlert(vec, err))
      {
        return true;
      }
    } 
    catch (Exception e) 
    {
      JOptionPane.showMessageDialog(null, "Can not get page(s) of script - '" + servletParams + "'", "Error", JOptionPane.ERROR_MESSAGE);
    }
    return false;
  }  

  /**
   * Accepts one or more <name> segments whose names use letters, digits or underscore, e.g.
   * "<a><b_1>". "<>" fails only when checkForEmptyValue is set. Text outside brackets always
   * fails.
   */
  public boolean isValidNode(String nodePath, boolean checkForEmptyValue)
  {
    nodePath = nodePath.trim();
  	// A path is rejected here only when both ends are wrong; other malformed paths are caught by
  	// the scan below.
  	if(!nodePath.startsWith("<") && !nodePath.endsWith(">"))
    {
      scriptLog.errorLog(className, "isValidNode", "", "", "Node path must start with < and end with >. node path = " + nodePath);
      return false;
    }
    boolean isStart = false;
  	int startIndex = -1;
  	for (int i = 0; i < nodePath.length(); i++)
  	{
      if (nodePath.charAt(i) == '<')
      {  
        startIndex = i;
        isStart = true;
      }
      else if(nodePath.charAt(i) == '>')
      {
        if (isStart == false)
        {
          scriptLog.errorLog(className, "isValidNode", "", "", "closing node without openning it. node path = " + nodePath);
          return false;
        }
        if (checkForEmptyValue && i == startIndex + 1)
        {
          scriptLog.errorLog(className, "isValidNode", "", "", "Node value is empty. node path = " + nodePath);
          return false; 
        }
        isStart = false;
      }
      else if (isStart == false)
      {
        scriptLog.errorLog(className, "isValidNode", "", "", "node name start with out '<'. node path = " + nodePath);
        return false;
      }
      else if (!Character.isLetterOrDigit(nodePath.charAt(i)) && !(nodePath.charAt(i) == '_')) 
      {// '-' operator is invalid 
        scriptLog.errorLog(className, "isValidNode", "", "", "node value must be letter OR numeric. node path = " + nodePath);
        return false;
      }
    }
    if (isStart == true)
    {
      scriptLog.errorLog(className, "isValidNode", "", "", "unclosed node value. node path = " + nodePath);
      return false;
    }
    return true; 	
  }

  public void initLinesArr()
  {
    String rightPaneStr = scriptMain.scriptRightPane.getText();
    // An empty pane for type "C" is seeded with the variable declaration markers.
    if (getType().equals("C") && rightPaneStr.trim().equals(""))
    {
      rightPaneStr = "\n//Define Any NS Variables here.\n\n\n\n"
					  + "//End of NS Variable declarations.\n\r\n";
    }
    // Splitting on "\n" leaves any '\r' at the end of each line.
    lines = rightPaneStr.split("\n");
  }

  /**
   * Returns the text between the first character and the first '>', e.g. "<abc><d>" gives "abc".
   * str must contain '>' after index 0.
   */
  public String getNodeStr(String str) 
  {
    String nodeName = str.substring(1,str.indexOf(">"));
    return nodeName;
  }

  /**
   * Unlike the other checks, these keywords are case-sensitive. Any integer of 1 or more also
   * passes; non-numbers and values beyond int range fail.
   */
  private boolean isValidORDValue(String value) 
  {
    if (value.equals("ALL"))
      return true;
    if (value.equals("ANY"))
      return true;
    if (value.equals("ANY_NONEMPTY"))
      return true;
    if (value.equals("LAST"))
      return true;
    try 
    {
      int ordValue = Integer.parseInt(value);
      if (ordValue >= 1)
        return true;
    } 
    catch (Exception e) 
    {
    }
    return false;
  }
  
  /**
   * Uses the same names, case-insensitive, as getIntValueOfConvert. Keep both lists and the codes
   * 1 to 9 in getStrValueOfConvert in step.
   */
  public boolean isValidConvert(String value)
  {
	  if(value.toUpperCase().equals("HTMLTOURL"))
	    {
	      return true;
	    }
	  if(value.toUpperCase().equals("HTMLTOTEXT"))
	    {
	      return true;
	    }
	  if(value.toUpperCase().equals("TEXTTOURL"))
	    {
	      return true;
	    }
	  if(value.toUpperCase().equals("URLTOTEXT"))
	    {
	      return true;
	    }
	  if(value.toUpperCase().equals("URLTOHTML"))
	    {
	      return true;
	    }
	  if(value.toUpperCase().equals("TEXTTOHTML"))
	    {
	      return true;
	    }
	  if(value.toUpperCase().equals("TEXTTOBASE64"))
	    {
	      return true;
	    }
	  if(value.toUpperCase().equals("BASE64TOTEXT"))
	    {
	      return true;
	    }
	  if(value.toUpperCase().equals("TEXTTOHEX"))
	    {
	      return true;
	    }
	    return false;
  }
  
  /**
   * Any value other than 0 or 1, including negatives, maps to Non Working Days.
   */
  public String valueToDayType(int day)
  {
	  if(day == 0)
		  return "All Days";
	  else if(day == 1)
		  return "Working Days";
	  else
		  return "Non Working Days";
	
  }
  
  public boolean isValidRedirectionDepth(String str)
  {
    if (str.toUpperCase().equals("LAST"))
    {
      return true;
    }
    if (str.toUpperCase().equals("ALL"))
    {
      return true;
    }
    Pattern p = Pattern.compile("^([0-9]+[ ]*[;]{1}[ ]*)*[0-9]+$");
    Matcher matchPattern = p.matcher(str);
    if (matchPattern.matches())
    {
      // Each depth must be 1 to 32 and appear only once, compared as trimmed text. Example: "1;
      // 2;32" passes, while "1;1" and "33" fail.
      String[] arr = str.split(";");
      Vector already = new Vector();
      for (int i = 0; i < arr.length; i++)
      {
        String trimVal = arr[i].trim();
        if (already.contains(trimVal))
        {
          return false;
        }
        int depthVal = Integer.parseInt(trimVal);
        if (depthVal < 1 || depthVal > 32)
        {
          return false;
        }
        already.add(trimVal);
      }
      return true;
    }
    else
    {// when only one elements passed in redirectionDepth
      // Only strings the pattern rejects reach this branch. parseInt still accepts a leading sign,
      // so "+5" passes.
      try
      {
        int elemntInt = Integer.parseInt(str);
        if (elemntInt < 1 || elemntInt > 32)
        {
          return false;
        }
        return true;
      }
      catch (Exception e)
      {
        return false;
      }
    }
  }

  /**
   * Any int passes, including zero and negatives.
   */
  public boolean isValidLBMatch(String value)
  {
    if(value.toUpperCase().equals("FIRST"))
    {
      return true;
    }
    if(value.toUpperCase().equals("CLOSEST"))
    {
      return true;
    }
    try 
    {
      Integer.parseInt(value);
    } 
    catch (Exception e) 
    {
      return false;
    }
    return true;
  }
  
  public boolean isValidActionOnNotFound(String value)
  {
    if(value.toUpperCase().equals("ERROR"))
    {
      return true;
    }
    if(value.toUpperCase().equals("WARNING"))
    {
      return true;
    }
    return false;
  }
  
  public boolean isValidSearchIn(String value)
  {
    if(value.toUpperCase().equals("BODY"))
    {
      return true;
    }
    if(value.toUpperCase().equals("VARIABLE"))
    {
      return true;
    }
    if(value.toUpperCase().equals("HEADER"))
    {
      return true;
    }
    if(value.toUpperCase().equals("ALL"))
    {
      return true;
    }
    return false;
  }
  
  /**
   * The quotes are part of the comparison, so the value must be passed still quoted.
   */
  public boolean isValidRetainPreValue(String value)
  {
    if(value.toUpperCase().equals("\"YES\""))
      return true;
    if(value.toUpperCase().equals("\"NO\""))
      return true;
    return false;
  }
  
  public String getStrValueOfConvert(int intValue)
  {
    if (intValue == 1)
      return "HTMLToURL";
    if (intValue == 2)
      return "HTMLToText";
    if (intValue == 3)
      return "TextToUrl";
    if (intValue == 4)
      return "UrlToText";
    if (intValue == 5)
      return "UrlToHtml";
    if (intValue == 6)
      return "TextToHtml";
    if (intValue == 7)
      return "TextToBase64";
    if (intValue == 8)
      return "Base64ToText";
    if (intValue == 9)
      return "TextToHex";
    return "-";
  }
  
  /**
   * Inverse of getIntValueOfActionOnNotFound: 1 is Error, 0 is Warning.
   */
  public String getStrValueOfActionOnNotFound(int intValue)
  {
    if (intValue == 1)
      return "Error";
    if (intValue == 0)
      return "Warning";
    return "-";
  }
  
  public int getIntValueOfConvert(String value)
  {
    if(value.toUpperCase().equals("HTMLTOURL"))
    {
      return 1;
    }
    if(value.toUpperCase().equals("HTMLTOTEXT"))
    {
      return 2;
    }
    if(value.toUpperCase().equals("TEXTTOURL"))
    {
      return 3;
    }
    if(value.toUpperCase().equals("URLTOTEXT"))
    {
      return 4;
    }
    if(value.toUpperCase().equals("URLTOHTML"))
    {
      return 5;
    }
    if(value.toUpperCase().equals("TEXTTOHTML"))
    {
      return 6;
    }
    if(value.toUpperCase().equals("TEXTTOBASE64"))
    {
      return 7;
    }
    if(value.toUpperCase().equals("BASE64TOTEXT"))
    {
      return 8;
    }
    if(value.toUpperCase().equals("TEXTTOHEX"))
    {
      return 9;
    }
    return -1;
  }
  
  public int getIntValueOfActionOnNotFound(String value)
  {
    if(value.toUpperCase().equals("ERROR"))
    {
      return 1;
    }
    if(value.toUpperCase().equals("WARNING"))
    {
      return 0;
    }
    return -1;
  }
  
  /**
   * Codes do not follow the check order: BODY 0, HEADER 1, ALL 2, VARIABLE 3, and -1 when unknown.
   */
  public int getIntValueOfSearchIn(String value)
  {
    if(value.toUpperCase().equals("BODY"))
    {
      return 0;
    }
    if(value.toUpperCase().equals("VARIABLE"))
    {
      return 3;
    }
    if(value.toUpperCase().equals("HEADER"))
    {
      return 1;
    }
    if(value.toUpperCase().equals("ALL"))
    {
      return 2;
    }
    return -1;
  }

/**
 * Collects the parameter declarations found in script text, one typed list per parameter kind;
 * allParamDataObjArr groups those lists by position once setObjArrInArray has run.
 */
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
		else if (operation == 14) {
			scriptLog.debugLog(className, "scanLine", "", "", "In parseing all Vars. operation = QUERY_VAR");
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
			scanLineForSQLVar(line, lineNumber, false, spec);
			isSearchLineFound = scanLineForQueryVar(line, lineNumber, true, spec);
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

/**
 * Turns the text of a script.capture or registrations.spec file into row arrays for the GUI table
 * of the parameter type chosen by operation. It also maps mode, refresh and save-again keywords
 * between their file form and their GUI form.
 */
  /**
   * Returns null on a parse failure, a missing //Define or //End marker, a failed page check, an
   * index-file parse with no index variables, or an operation with no builder. In
   * registration-only mode the result is always the single cell "success".
   */
  public String[][] getData(String fileContent, boolean bParseRegOnly, boolean isForDescription)
  {
    scriptLog.debugLog(className, "getDataFromFile", "", "", "Method Called.");

    paramLinesArr = new ArrayList();
    mapVars = new HashMap();

    // Splits on "\n" only, so CRLF text leaves a trailing "\r" on each line. String.split also
    // drops trailing empty lines.
    lines = fileContent.split("\n");
    int arrsize = lines.length;
    boolean foundEnd = false;
    boolean foundStart = false;

    if (!isForDescription)
      setObjArrInArray();


    // Search, web-find and XML variables need setPageVec to succeed until the right pane reports
    // that all variables were parsed. If it returns false, nothing is parsed.
    if ((operation == 1 || operation == 3 || operation == 4) && !(scriptMain.scriptRightPane.getisParsedAllVars()) && !setPageVec())
      return null;

    // Registration-only mode scans every line with the "registrations.spec" source and ignores the
    // //Define and //End markers. It never reaches the per-type row builders.
    if (bParseRegOnly) {
      // The boolean result is ignored here, unlike the gated call above.
      setPageVec();

      // This field is assigned only in this branch, so the capture branch keeps whatever value an
      // earlier call left.
      this.isForDescription = isForDescription;

      for (int k = 0; k < arrsize; k++) {
        // The length-1 test also skips a line holding only the "\r" left over from CRLF input.
        if (lines[k].startsWith("//") || lines[k].equals("") || lines[k].length() == 1 || lines[k].equals(""))
          continue;
        scanLine(lines[k], k, operation, "registrations.spec");
      }
      String[][] returnStr = new String[1][1];
      returnStr[0][0] = "success";
      return returnStr;

    } else {
      for (int k = 0; k < arrsize; k++) {
        // Only lines after a //Define line are scanned. A later //Define line moves the start
        // point again and is not scanned itself.
        if (lines[k].startsWith("//Define")) {
          scriptLog.debugLog(className, "getDataFromFile", "", "", "Start point found. line = " + k);
          startLine = k;
          foundStart = true;
          continue;
        } else if (foundStart) {

          if (lines[k].equals(""))
            continue;

          // A failure on one line is printed and the scan goes on, so one bad line does not abort
          // the parse.
          try {
            scanLine(lines[k], k, operation, "script.capture");
          } catch (Exception ex) {
            ex.printStackTrace();
          } ;
          // The //End line is passed to scanLine before the loop stops. Lines after it are never
          // read.
          if (lines[k].startsWith("//End")) {
            scriptLog.debugLog(className, "getDataFromFile", "", "", "End point found. line = " + k);
            endLine = k;
            foundEnd = true;
            break;
          }
        }

      }

      if (!foundEnd || !foundStart) {
        // The dialog appears only for operation -1 outside description mode. In every other case
        // the syntax error is only logged.
        if (operation == -1 && !isForDescription) {
          JOptionPane.showMessageDialog(null, "Syntax error in script.capture file.", "ERROR", JOptionPane.ERROR_MESSAGE);
        }
        scriptLog.errorLog(className, "getDataFromFile", "", "", "Syntax error in script.capture file.");
        return (String[][]) null;
      }
    }

    // An index-file parameter needs at least one index variable to refer to.
    if (operation == 5) {
      if (getMapVars().keySet().size() <= 0) {
        JOptionPane.showMessageDialog(null, "Cannot found any 'Index Variable', please add atleast one parameter.", "No Index Variable", JOptionPane.INFORMATION_MESSAGE);
        scriptLog.errorLog(className, "getDataFromFile", "", "", "Cannot found any 'Index Variable', please add atleast one parameter.");
        return (String[][]) null;
      }
    }

    // Set only after a parse that got this far, so later calls for these three types skip the
    // setPageVec gate.
    if (operation == 1 || operation ==3  || operation == 4)
      scriptMain.scriptRightPane.setisParsedAllVars(true);

    // Operation 11 and any value not listed (including -1) fall through to null. Every builder
    // sizes its rows from methodList and casts each element to its own data class, so methodList
    // must hold only objects of the current type.
    if (operation == 0)
      return createStaticVarData();
    else if (operation == 1)
      return createSearchVarData();
    else if (operation == 2)
      return createDeclareVarData();
    else if (operation == 3)
      return createWebFindVarData();
    else if (operation == 4)
      return createXmlVarData();
    else if (operation == 5)
      return createIndexFileVarData();
    else if (operation == 6)
      return createDateTimeVarData();
    else if (operation == 8)
      return createRandomStringVarData();
    else if (operation == 7)
      return createRandomNumberVarData();
    else if (operation == 9)
      return createUniqueNumberVarData();
    else if (operation == 10)
      return createDeclareArrayVarData();
    else if (operation == 12)
      return createUniqueRangeVarData();
    else if (operation == 13)
      return createSQLParamData();
    else if (operation == 14)
      return createQueryVarData();
    else
      return (String[][]) null;
  }

  private String[][] createStaticVarData() {
    scriptLog.debugLog(className, "createStaticVarData", "", "", "Method called.");
    ScriptStaticVarData scriptStaticVarData ;
    // Columns: variable with value, file, mode label, refresh label, header line, first data line,
    // column delimiter.
    String[][] listDivData = new String[methodList.size()][7];
    for (int i = 0; i < methodList.size(); i++) {
      scriptStaticVarData = (ScriptStaticVarData)methodList.get(i);

      listDivData[i][0] = getVarWithVarValue(scriptStaticVarData.getVarName(),scriptStaticVarData.getVarValue());
      listDivData[i][1] = scriptStaticVarData.getFileName();
      listDivData[i][2] = getModeStrToGui(scriptStaticVarData.getModeName());
      listDivData[i][3] = getRefreshStrToGui(scriptStaticVarData.getRefreshName());
      listDivData[i][4] = scriptStaticVarData.getHeaderLine() + "" ;
      listDivData[i][5] = scriptStaticVarData.getFirstDataLine() + "";
      listDivData[i][6] = scriptStaticVarData.getColumnDelimiter();
    }
    return listDivData;
  }

  private String[][] createSearchVarData() {
    scriptLog.debugLog(className, "createSearchVarData", "", "", "Method called.");

    ScriptSearchVarData scriptSearchVarData ;
    String[][] listDivData = new String[methodList.size()][12];

    for (int i = 0; i < methodList.size(); i++) {
      scriptSearchVarData = (ScriptSearchVarData)methodList.get(i);
      listDivData[i][0] = scriptSearchVarData.getVarName();
      //If the BT/AT value has double quotes them unescape them for GUI
      listDivData[i][1] = scriptMain.scriptUtils.unEscapeQuotes(scriptSearchVarData.getLBName());
      listDivData[i][2] = scriptMain.scriptUtils.unEscapeQuotes(scriptSearchVarData.getRBName());

      String pageName = scriptSearchVarData.getPageName().trim();
      // "*" in the page field means the variable applies to every page.
      if (pageName.equals("*"))
        listDivData[i][3] = "All Pages";
      else
        listDivData[i][3] = pageName;

      String ordName = scriptSearchVarData.getORDName();
      if (ordName.equals("ALL"))
        ordName = "All occurrences";
      else if (ordName.equals("ANY"))
        ordName = "Any one occurrence";
      else if(ordName.equals("ANY_NONEMPTY"))
        ordName ="ANY NONEMPTY occurrence";
      listDivData[i][4] = ordName;

      int saveoffSet = scriptSearchVarData.getSaveoffSet();
      // -1 marks an unset offset or length and is shown as "NA".
      if (saveoffSet  == -1)
        listDivData[i][5] = "NA";
      else
        listDivData[i][5] = saveoffSet + "";

      int saveLength = scriptSearchVarData.getSaveLength();
      if(saveLength  == -1)
        listDivData[i][6] = "NA";
      else
        listDivData[i][6] = saveLength + "";

      listDivData[i][7] = getStrValueOfConvert(scriptSearchVarData.getConvertValue());
      listDivData[i][8] = scriptSearchVarData.getRedirectionDepth();
      listDivData[i][9] = getStrValueOfActionOnNotFound(scriptSearchVarData.getActionOnNotFound());
      // searchIn codes: 3 searches a named variable, 1 the header, 2 both. Any other value,
      // including 0, is shown as Body.
      if(scriptSearchVarData.getSearchIn() == 3)
          listDivData[i][10] = "Variable("+scriptSearchVarData.getVariableNameForSearchIn() +")";
      else if(scriptSearchVarData.getSearchIn() == 1)
        listDivData[i][10] = "Header";
      else if(scriptSearchVarData.getSearchIn() == 2)
        listDivData[i][10] = "All";
      else
        listDivData[i][10] = "Body";

      // Compares against YES including its double quotes. An unquoted YES shows as NO.
      if(scriptSearchVarData.getVariableRetainPreValue().equals("\"YES\""))
          listDivData[i][11] = "YES";
      else
          listDivData[i][11] = "NO";
    }
    return listDivData;
  }

  private String[][] createDeclareVarData() {
    scriptLog.debugLog(className, "createDeclareVarData", "", "", "Method called.");
    ScriptDeclareVarData scriptDeclareVarData;
    String[][] listDivData = new String[methodList.size()][1];
    for (int i = 0; i < methodList.size(); i++) {
      scriptDeclareVarData = (ScriptDeclareVarData)methodList.get(i);
      listDivData[i][0] = scriptDeclareVarData.getVarName();
    }
    return listDivData;
  }

  private String[][] createWebFindVarData() {
    scriptLog.debugLog(className, "createWebFindVarData", "", "", "Method called.");

    ScriptWebFindVarData scriptWebFindVarData;
    String[][] listDivData = new String[methodList.size()][8];
    String type;
    String str = "";
    for (int i = 0; i < methodList.size(); i++) {
      scriptWebFindVarData = (ScriptWebFindVarData)methodList.get(i);
      String suffix = "";

      // The first enabled flag wins, in the order text, file, checksum, cookie. Prefix and suffix
      // mode applies only when none is set, and only that mode fills the suffix column.
      if (scriptWebFindVarData.getIsTextMatch()) { //Match Text
        type = "Specific Text";
        //If the Text has double quotes them unescape them for GUI
        str = scriptMain.scriptUtils.unEscapeQuotes(scriptWebFindVarData.getMatchTextValue());
      } else if (scriptWebFindVarData.getIsCompareFile()) { //Compare File
        type = "Compare File";
        //If the FileName has double quotes them unescape them for GUI       
        str = scriptMain.scriptUtils.unEscapeQuotes(scriptWebFindVarData.getCompareFileValue());
        } else if (scriptWebFindVarData.getIsCompareChecksum()) { //Checksum
        type = "Checksum";
        //If the checkSum has double quotes them unescape them for GUI       
        str = scriptMain.scriptUtils.unEscapeQuotes(scriptWebFindVarData.getCompareChecksumValue());
        } else if (scriptWebFindVarData.getIsCompareChecksumHTTPCookie()) { //checksum http cookie
        type = "Cookie Name";
        //If the checkSumCookies has double quotes them unescape them for GUI             
        str = scriptMain.scriptUtils.unEscapeQuotes(scriptWebFindVarData.getCompareChecksumCookieValue());
      } else {
        type = "Match Prefix&Sufix";
        str = scriptMain.scriptUtils.unEscapeQuotes(scriptWebFindVarData.getPrefixValue());
        suffix = scriptMain.scriptUtils.unEscapeQuotes(scriptWebFindVarData.getSuffixValue());
      }

      listDivData[i][0] = type;
      listDivData[i][1] = str;
      listDivData[i][2] = suffix;

      String pageName = scriptWebFindVarData.getPageName().trim();

      if (pageName.equals("*"))
        listDivData[i][3] = "All Pages";
      else
        listDivData[i][3] = pageName;

      String failText = "Found";
      // Any fail-on value other than NOTFOUND is shown as "Found".
      if (scriptWebFindVarData.getFailOn().trim().equals("NOTFOUND"))
        failText = "Not found";

      // Columns 4, 5 and 7 stay blank unless fail-on checking is enabled. Column 6 does not depend
      // on it.
      listDivData[i][4] = (scriptWebFindVarData.getChkFailOn() ? failText : "");
      listDivData[i][5] = (scriptWebFindVarData.getChkFailOn() ? scriptMain.scriptUtils.unEscapeQuotes(scriptWebFindVarData.getIDValue()) : "");

      String countVarName = "";
      if (scriptWebFindVarData.getIsCountVarNameEnabled())
      countVarName = scriptWebFindVarData.getSaveCountVarName();

      String actionText = "Stop";
      // Only action code 1 means Continue; every other code shows Stop.
      if (scriptWebFindVarData.getActionOnFail() == 1)
        actionText = "Continue";

      listDivData[i][6] = countVarName;
      listDivData[i][7] = (scriptWebFindVarData.getChkFailOn() ? actionText : "");

    }
    return listDivData;
  }

  private String[][] createXmlVarData() {
    scriptLog.debugLog(className, "createXmlVarData", "", "", "Method called.");
    ScriptXmlVarData scriptXmlVarData;
    String[][] listDivData = new String[methodList.size()][9];
    for (int i = 0; i < methodList.size(); i++) {
      scriptXmlVarData = (ScriptXmlVarData)methodList.get(i);
      listDivData[i][0] = scriptXmlVarData.getVarName();
      
      String pageName = scriptXmlVarData.getPageName().trim();
      if (pageName.equals("*"))
        listDivData[i][1] = "All Pages";
      else
        listDivData[i][1] = pageName;
      
      listDivData[i][2] = scriptXmlVarData.getNodePath();
      listDivData[i][3] = getValueStrForXml(scriptXmlVarData.getValue());

      String where;
      // The where column is "NA" whenever the where check is off, whatever the stored conditions
      // are.
      if (!scriptXmlVarData.getCheckWhere())
        where = "NA";
      else 
        where = getWhereStrForXmlToGui(scriptXmlVarData.getVecWhere());
      
      listDivData[i][4] = where;

      String ordName = scriptXmlVarData.getOrdValue();
      if (ordName.equals("ALL"))
        ordName = "All occurrences";
      else if (ordName.equals("ANY"))
        ordName = "Any one occurrence";
      else if(ordName.equals("ANY_NONEMPTY"))
        ordName ="ANY NONEMPTY occurrence";
      
      listDivData[i][5] = ordName;
      listDivData[i][6] = getStrValueOfConvert(scriptXmlVarData.getConvertValue());
      listDivData[i][7] = scriptXmlVarData.getRedirectionDepth();
      listDivData[i][8] = getStrValueOfActionOnNotFound(scriptXmlVarData.getActionOnNotFound());
      
    }
    return listDivData;
  }

  private String[][] createIndexFileVarData() {
    scriptLog.debugLog(className, "createIndexFileVarData", "", "", "Method called.");
    ScriptIndexFileVarData scriptIndexFileVarData;
    String[][] listDivData = new String[methodList.size()][6];
    for (int i = 0; i < methodList.size(); i++) {
      scriptIndexFileVarData = (ScriptIndexFileVarData)methodList.get(i);
      listDivData[i][0] = getVarWithVarValue(scriptIndexFileVarData.getVarName(),scriptIndexFileVarData.getVarValue());
      listDivData[i][1] = scriptIndexFileVarData.getFileName();
      listDivData[i][2] = scriptIndexFileVarData.getIndexParameter();
      // Check that the index parameter exists in the map; if not, show a warning dialog
      if (!mapVars.containsKey(scriptIndexFileVarData.getIndexParameter()) && operation != -1) {
          JOptionPane.showMessageDialog(null,
            "Syntax error in script.capture file.\r\n" +
            "Index variable '" + scriptIndexFileVarData.getIndexParameter() + "' does not exist in index file parameter at line - " + (scriptIndexFileVarData.getLine() + 1) + ".", "WARNING", javax.swing.JOptionPane.INFORMATION_MESSAGE);
      }

      listDivData[i][3] = scriptIndexFileVarData.getFirstDataLine() + "";
      listDivData[i][4] = scriptIndexFileVarData.getColumnDelimiter();
      listDivData[i][5] = scriptIndexFileVarData.getHeaderLine() + "";

    }
    return listDivData;
  }

  private String[][] createDateTimeVarData() {
    scriptLog.debugLog(className, "createDateTimeVarData", "", "", "Method called.");
    String dateToken = "(Prior to date)";
    ScriptDateTimeVarData scriptDateTimeVarData;
    String[][] listDivData = new String[methodList.size()][6];
    for (int i = 0; i < methodList.size(); i++) {
      scriptDateTimeVarData = (ScriptDateTimeVarData)methodList.get(i);
      listDivData[i][0] = scriptDateTimeVarData.getParamName();
      //If the DateName has double quotes them unescape them for GUI       
      listDivData[i][1] = scriptMain.scriptUtils.unEscapeStr(scriptDateTimeVarData.getFormatName());
      listDivData[i][2] = scriptDateTimeVarData.getDayType();
      // The offset must read days.HH:MM:SS. Fewer than two dot-separated parts, or fewer than
      // three time fields, throws ArrayIndexOutOfBoundsException. For example, "3.4:30:0" gives
      // days "3" and the time fields "4", "30" and "0 ", each passed through getTwoDigitFmt.
      String offSet = scriptDateTimeVarData.getOffsetName() + " "; 
      String[] tempData = rptUtilsBean.strToArrayData(offSet,".");
      String offsetDays = tempData[0];
      String offsetTime = tempData[1];
      String[] timeData = offsetTime.split(":");
      String hrs = ScriptUtils.getTwoDigitFmt(timeData[0]);
      String mins = ScriptUtils.getTwoDigitFmt(timeData[1]);
      String sec = ScriptUtils.getTwoDigitFmt(timeData[2]);
      
      if (scriptDateTimeVarData.getIsPrior())
        listDivData[i][3] = offsetDays + " days and " + hrs + ":" + mins + ":" + sec + "(HH:MM:SS)" + dateToken;
      else
        listDivData[i][3] = offsetDays + " days and " + hrs + ":" + mins + ":" + sec + "(HH:MM:SS)";
    
      listDivData[i][4] = getRefreshStrToGui(scriptDateTimeVarData.getRefreshName());        
      listDivData[i][5] = scriptDateTimeVarData.getIsUnique();        
    }
    return listDivData;
  }

  private String[][] createRandomStringVarData() {
    scriptLog.debugLog(className, "createRandomStringVarData", "", "", "Method called.");
    ScriptRandomStringVarData scriptRandomStringVarData;
    String[][] listDivData = new String[methodList.size()][5];
    for (int i = 0; i < methodList.size(); i++) {
      scriptRandomStringVarData = (ScriptRandomStringVarData)methodList.get(i);
      listDivData[i][0] = scriptRandomStringVarData.getParamName();
      // The trailing space becomes part of the cell text for both minimum and maximum.
      listDivData[i][1] = scriptRandomStringVarData.getMinValue() + " ";
      listDivData[i][2] = scriptRandomStringVarData.getMaxValue() + " ";
      listDivData[i][3] = scriptRandomStringVarData.getCharSet();
      listDivData[i][4] = getRefreshStrToGui(scriptRandomStringVarData.getRefreshName());
    }
    return listDivData;
  }

  private String[][] createRandomNumberVarData() {
    scriptLog.debugLog(className, "createRandomNumberVarData", "", "", "Method called.");
    ScriptRandomNumberVarData scriptRandomNumberVarData;
    String[][] listDivData = new String[methodList.size()][5];
    for (int i = 0; i < methodList.size(); i++) {
      scriptRandomNumberVarData = (ScriptRandomNumberVarData)methodList.get(i);
      listDivData[i][0] = scriptRandomNumberVarData.getParamName();
      listDivData[i][1] = scriptRandomNumberVarData.getMinValue() + " ";
      listDivData[i][2] = scriptRandomNumberVarData.getMaxValue() + " ";
      listDivData[i][3] = scriptRandomNumberVarData.getFormat();
      listDivData[i][4] = getRefreshStrToGui(scriptRandomNumberVarData.getRefreshName());
    }
    return listDivData;
  }

  /**
   * A query parameter line as ScriptQueryVar writes it: "QUERY_VAR <query name> <parameter
   * name(s)>", the names separated by commas. Lines not starting with QUERY_VAR return true
   * untouched. The parameter names go into mapVars; with bAddInArray the line and its data object
   * are kept in paramLinesArr and methodList.
   */
  private boolean scanLineForQueryVar(String sLine, int lineNumber, boolean bAddInArray, String fileName) {
    scriptLog.debugLog(className, "scanLineForQueryVar", "", "", "Method Called. line = " + sLine + ", lineNumber = " + lineNumber);
    String sTrimmedLine = sLine.trim();
    if (!sTrimmedLine.startsWith("QUERY_VAR"))
      return true;

    String[] saValues = sTrimmedLine.split("\\s+", 3);
    if (saValues.length < 3 || !saValues[0].equals("QUERY_VAR")) {
      scriptLog.errorLog(className, "scanLineForQueryVar", "", "", "Syntax error in " + fileName + " file." + "Query name or parameter name(s) missing in Query parameter at line - " + (lineNumber + 1) + ", Line = " + sLine);
      if (operation == -1 && !isForDescription)
        JOptionPane.showMessageDialog(null, "Syntax error in " + fileName + " file." + "\r\n" + "Query name or parameter name(s) missing in Query parameter at line - " + (lineNumber + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
      return false;
    }
    String[] names = saValues[2].split(",");
    for (int i = 0; i < names.length; i++) {
      if (!mapVars.containsKey(names[i].trim()))
        mapVars.put(names[i].trim(), "Query Parameter");
      else
        JOptionPane.showMessageDialog(null, "Duplicate Parameter  '" + names[i].trim() + "' (Query Parameter). found at line - " + (lineNumber + 1) + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
    }

    ScriptQueryVarData scriptQueryVarData = new ScriptQueryVarData();
    scriptQueryVarData.setLine(lineNumber);
    scriptQueryVarData.setParamName(saValues[1]);
    scriptQueryVarData.setVarName(saValues[2].trim());
    if (bAddInArray) {
      paramLinesArr.add(sLine);
      methodList.add(scriptQueryVarData);
    }
    return true;
  }

  private String[][] createQueryVarData() {
    scriptLog.debugLog(className, "createQueryVarData", "", "", "Method called.");
    String[][] listDivData = new String[methodList.size()][2];
    for (int i = 0; i < methodList.size(); i++) {
      ScriptQueryVarData scriptQueryVarData = (ScriptQueryVarData)methodList.get(i);
      listDivData[i][0] = scriptQueryVarData.getParamName();
      listDivData[i][1] = scriptQueryVarData.getVarName();
    }
    return listDivData;
  }

  private String[][] createUniqueNumberVarData() {
    scriptLog.debugLog(className, "createUniqueNumberVarData", "", "", "Method called.");
    ScriptUniqueNumberVarData scriptUniqueNumberVarData;
    String[][] listDivData = new String[methodList.size()][3];
    for (int i = 0; i < methodList.size(); i++) {
      scriptUniqueNumberVarData = (ScriptUniqueNumberVarData)methodList.get(i);
      listDivData[i][0] = scriptUniqueNumberVarData.getParamName();
      listDivData[i][1] = scriptUniqueNumberVarData.getFormat();
      listDivData[i][2] = getRefreshStrToGui(scriptUniqueNumberVarData.getRefreshName());
    }
    return listDivData;
  }

  private String[][] createDeclareArrayVarData() {
    scriptLog.debugLog(className, "createDeclareArrayVarData", "", "", "Method called.");
    ScriptDeclareArrayVarData scriptDeclareArrayVarData;
    String[][] listDivData = new String[methodList.size()][3];
    for (int i = 0; i < methodList.size(); i++) {
      scriptDeclareArrayVarData = (ScriptDeclareArrayVarData)methodList.get(i);
      listDivData[i][0] = scriptDeclareArrayVarData.getVarName();

      listDivData[i][1] = scriptDeclareArrayVarData.getSize();

      listDivData[i][2] = scriptDeclareArrayVarData.getDefaultValue();
    }
    return listDivData;
  }

  private String[][] createUniqueRangeVarData() {
    scriptLog.debugLog(className, "createUniqueRangeVarData", "", "", "Method called.");
    ScriptUniqueRangeVarData scriptUniqueRangeVarData ;
    String[][] listDivData = new String[methodList.size()][7];
    for (int i = 0; i < methodList.size(); i++) {
      scriptUniqueRangeVarData = (ScriptUniqueRangeVarData)methodList.get(i);
      listDivData[i][0] = scriptUniqueRangeVarData.getParamName();

      listDivData[i][1] = scriptUniqueRangeVarData.getStartRange()+"";

      listDivData[i][2] = scriptUniqueRangeVarData.getUserBlockSize()+"";
    listDivData[i][3] = scriptUniqueRangeVarData.getFormat();

    listDivData[i][4] = scriptUniqueRangeVarData.getUpdateValueOn();

    listDivData[i][5] = scriptUniqueRangeVarData.getActionOnRange();
    }
    return listDivData;
  }

  private String[][] createSQLParamData() {
    scriptLog.debugLog(className, "createSQLParamVarData", "", "", "Method called.");
    ScriptSQLParamData scriptSQLParamData ;
    // Columns 0-6 follow the static-variable layout. Columns 7-15 carry the connection settings,
    // query, save-to-file flag and copy-to-test-run value.
    String[][] listDivData = new String[methodList.size()][16];
    for (int i = 0; i < methodList.size(); i++) {
      scriptSQLParamData= (ScriptSQLParamData)methodList.get(i);
      
      listDivData[i][0] = scriptSQLParamData.getVarName();
      listDivData[i][1] = scriptSQLParamData.getFileName();
      listDivData[i][2] = getModeStrToGui(scriptSQLParamData.getModeName());
      listDivData[i][3] = getRefreshStrToGui(scriptSQLParamData.getRefreshName());
      listDivData[i][4] = scriptSQLParamData.getHeaderLine() + "" ;
      listDivData[i][5] = scriptSQLParamData.getFirstDataLine() + "";
      listDivData[i][6] = scriptSQLParamData.getColumnDelimiter();
      listDivData[i][7] = scriptSQLParamData.getHostName();
      listDivData[i][8] = scriptSQLParamData.getPort();
      listDivData[i][9] = scriptSQLParamData.getUserName();
      listDivData[i][10] = scriptSQLParamData.getPassword();
      listDivData[i][11] = scriptSQLParamData.getDataBase();
      listDivData[i][12] = scriptSQLParamData.getDrivers();
      listDivData[i][13] = scriptSQLParamData.getQuery();
      listDivData[i][14] = scriptSQLParamData.getIsSaveInToFile();
      listDivData[i][15] = scriptSQLParamData.getCopyToTestRun() + "" ;
    }
    return listDivData;
  }

  //Get Mode Name
  public String getModeStrToGui(String mode) {

    String modeStr = "";

    if (mode.equals("SEQUENTIAL"))
      modeStr = "Sequential";
    else if (mode.equals("RANDOM"))
      modeStr = "Random";
    else if (mode.equals("WEIGHTED_RANDOM"))
      modeStr = "Weighted Random";
    else if (mode.equals("UNIQUE"))
      modeStr = "Unique";
    else if (mode.equals("USE_ONCE"))
      modeStr = "Use Once";
    else //default
      modeStr = "Sequential";

    return modeStr;
  }

  //Getting Mode Name For create Command
  public String getModeStrToFile(String mode) {
    String modeStr = "";

    if (mode.equals("Sequential"))
      modeStr = "SEQUENTIAL";
    else if (mode.equals("Random"))
      modeStr = "RANDOM";
    else if (mode.equals("Weighted Random"))
      modeStr = "WEIGHTED_RANDOM";
    else if (mode.equals("Unique"))
      modeStr = "UNIQUE";
    else if (mode.equals("Use Once"))
      modeStr = "USE_ONCE";
    else //default
      modeStr = "SEQUENTIAL";

    return modeStr;
  }
//save against option is selected as use_once
  public String getSaveUseOnceOptionStrToFile(String saveAgainMode) {
    
    if(saveAgainMode.equals("Every"))
      saveAgainMode = "EVERY_USE" ;
    
    return saveAgainMode;
  }
  //save against option is selected as use_once
  public String getSaveUseOnceOptionStrToGui(String saveAgainMode) {
    
    if(saveAgainMode.equals("EVERY_USE"))
      saveAgainMode = "Every" ;
    
    return saveAgainMode;
  }
  
  
  
  //Get Refresh Name
  public String getRefreshStrToGui(String refresh) {
    String refreshStr = "";

    if (refresh.equals("SESSION"))
      refreshStr = "Session";
    else if (refresh.equals("USE"))
      refreshStr = "Use";
    else if (refresh.equals("ONCE"))
      refreshStr = "New VUser";
    else //default
      refreshStr = "Session";
    
    return refreshStr;
  }

  //Get Refresh Name for create Command
  public String getRefreshStrToFile(String refresh) {
    String refreshStr = "";

    if (refresh.equals("Session"))
      refreshStr = "SESSION";
    else if (refresh.equals("Use"))
      refreshStr = "USE";
    else if (refresh.equals("New VUser"))
      refreshStr = "ONCE";
    else //default
      refreshStr = "SESSION";
    return refreshStr;
  }

/**
 * Holds the parameter lists parsed from a script's registrations, checks parameter names and char
 * sets, and writes registrations.spec back from arrAllParameterOfRegFile.
 */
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
        boolean isValidRange;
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
			isValidRange = false;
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
				isValidRange = true;

			if (Pattern.compile("^[A-Z][-][A-Z]$").matcher(substr).matches() && (first < last))
				isValidRange = true;
			
            if (Pattern.compile("^[0-9][-][0-9]$").matcher(substr).matches() && (first < last))
                    isValidRange = true;    
                }
		while (isValidRange);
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
