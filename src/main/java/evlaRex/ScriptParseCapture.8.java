package evlaRex;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JOptionPane;
import pac1.Bean.Strftime;

import syraBex.ScriptMain;

import teldaVan.CSVReader;

public class ScriptParseCapture {
  
	
	private String className = "ScriptParseCapture";
	private int operation;
	private ScriptLog scriptLog;
	private ScriptMain scriptMain;
	
	private boolean isForDescription;
	
	private ArrayList methodList = new ArrayList();
	
	ArrayList<ScriptDateTimeVarData> arrDateTimeParamtersDataObj = new ArrayList<>();
	
	private HashMap mapVars = null;
	
	public ArrayList paramLinesArr;

	 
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

}
