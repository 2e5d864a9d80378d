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
	private boolean isForDescription;
	// variables fot Registration
	ArrayList arrAllParameterOfRegFile = new ArrayList();  //Special variable table of capture file
	ArrayList arrAllParameterOfScriptCaptureFile = new ArrayList(); //to select all lines of special variables from script capture file
	private ArrayList methodList = new ArrayList();
	public ArrayList allParamDataObjArr=new ArrayList();
	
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
	
	private HashMap mapVars = null;
	
	private int operation;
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
	
	private String[] lines = null;
	private String type = null;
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
}
