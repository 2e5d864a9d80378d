package evlaRex;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;

import teldaVan.CSVReader;

/**
 * Parses capture-related script parameters. The search-variable parser checks each
 * option of a line and records it in a search data object.
 */
public class ScriptParseCapture
{
	private String className = "ScriptParseCapture";
	private ScriptLog scriptLog;
	private boolean isForDescription;

	/**
	 * Receives every accepted search data object, in the same order as arrSearchParamtersDataObj.
	 */
	private ArrayList methodList = new ArrayList();
	private HashMap mapVars = null;
	/**
	 * A value of -1 enables the error dialogs, unless isForDescription is set.
	 */
	private int operation;
	public ArrayList paramLinesArr;
	
	// nsl_search_var ( VAR=ID, LB="name=\"id\" value=\"", RB="\"" , ORD=1, PAGE=2 )
	ArrayList<ScriptSearchVarData> arrSearchParamtersDataObj = new ArrayList<ScriptSearchVarData>();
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
					else if(temp.startsWith("RE") && tempArr[i].contains("="))  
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

}
