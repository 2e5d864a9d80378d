package evlaRex;

import com.cavisson.netstorm.gui.java.client.common.ScriptLog;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;

import pacServletClient.ServletReport;

import syraBex.ScriptMain;

import vallaLio.ScriptUtils;

/**
 * Parses name=value arguments of a script.capture file, validates option values, and maps option
 * names to numeric codes and back.
 */
public class ScriptParseCapture
{
  private String className = "ScriptParseCapture";
  private ScriptLog scriptLog; 
  private ScriptMain scriptMain;
  private boolean isForDescription;
  /**
   * Parse errors are shown in a dialog only when operation is -1 and isForDescription is false.
   */
  private int operation;
  private String[] lines = null;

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
}
