package evlaRex;

import com.cavisson.netstorm.gui.java.client.common.ScriptLog;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JOptionPane;

//This class parsing Capture File
public class ScriptParseCapture
{
  private String className = "ScriptParseCapture";

  private ScriptLog scriptLog;
  /**
   * When true, syntax errors are not shown in dialogs, even in error mode.
   */
  private boolean isForDescription;
  private ArrayList methodList = new ArrayList();
  /**
   * This holds one entry per stored nsl_xml_var line, in the same order as paramLinesArr and
   * methodList.
   */
  ArrayList<ScriptXmlVarData> arrXmlParamtersDataObj = new ArrayList<ScriptXmlVarData>();
 
  // parameter names already declared, mapped to their parameter type
  private HashMap mapVars = null;

  /* -1 means error mode: syntax errors are shown in error dialogs */
  private int operation;
  
  /**
   * This is never initialised here and must be set before any call with storeEverything true.
   */
  public ArrayList paramLinesArr;
 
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
}
