/*
 * Splits a script text into lines, gives each line a caret offset range, and groups those lines
 * into page blocks with nested embedded-URL blocks, so a caret position can be mapped to the page
 * and embedded entry that contain it. The constructor only stores the input. getPageDataObj runs
 * createData, which picks one of three line parsers by fileType. Each parser walks dataLines from
 * top to bottom, appending a ScriptLine per line to vecAllLineDetail and opening or closing
 * ScriptPageData and ScriptEmbData entries on vecScriptPageData. getEmbDataObj and getPageDataVec
 * only read what getPageDataObj built, so it must run first.
 */
package syraBex;

import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import java.util.Vector;

import pac1.Bean.PageName;
import pac1.Bean.ScriptFlowUtils;
import pac1.Bean.rptUtilsBean;

public class ScriptInfo 
{
  /**
   * Class tag passed to every scriptLog call so log entries can be traced to this class.
   */
  private String className = "ScriptInfo";
  private ScriptLog scriptLog;
  /**
   * Selects the parser in createData and, in setEmbToVecFromDetail, whether an embedded entry gets
   * its end caret at the moment it is created.
   */
  private int fileType;
  /**
   * Script lines in file order; each index doubles as the line number stored in the matching
   * ScriptLine.
   */
  public String[] dataLines;
  /**
   * Pages in the order they are found; each page stores its own position here through
   * setIndexForVec. The end and embedded helpers always work on the last element.
   */
  private Vector vecScriptPageData = new Vector();
  /**
   * One ScriptLine per processed line, appended in order so that index i holds line i; the caret
   * lookups by loopIndex depend on this alignment.
   */
  private Vector vecAllLineDetail = new Vector();
  /**
   * Caret offset to locate; compared against the start and end ranges of pages and embedded
   * entries.
   */
  private int caretPos;
  private boolean embdStartFound = false;
  /**
   * Shared between createPageDataForFlowFile and checkEmbdInFlow. While true, the next line
   * checked by checkEmbdInFlow starts a new embedded entry.
   */
  private boolean prevForInline = false;
  
  /**
   * Only stores the inputs; no parsing happens until getPageDataObj. String.split drops trailing
   * empty strings, so trailing blank lines are not in dataLines.
   */
  public ScriptInfo(String content, int frameworkType, int caretPos, ScriptLog scriptLog) 
  {
    this.fileType = frameworkType;
    this.caretPos = caretPos;
    this.scriptLog =scriptLog;
    dataLines = content.split("\n");
  }
  
  @SuppressWarnings("unchecked")
  private boolean createData()
  {
    scriptLog.debugLog(className,"createData","","", "Method called for fileType = " + fileType);
    try
    {
      // Only 3, 2 and 9 are handled; any other fileType falls through to return false, and
      // getPageDataObj then returns null.
      if(fileType == 3)
      {
        if(!createPageDataWithDetailFile())
        {
          scriptLog.errorLog(className,"createData","","", "page data cannot be created, so returning false");
          return false;
        }
        return true;
      }
      else if(fileType == 2)
      {
        if(!createPageDataForCaptureFile())
          return false;
        return true;
      }
      else if(fileType == 9)
      {
        if(!createPageDataForFlowFile())
        {
          scriptLog.errorLog(className,"createData","","", "page data cannot be created, so returning false");
          return false;
        }
        return true;
      }
      return false;
    }
    catch(Exception ex)
    {
      scriptLog.stackTraceLog(className,"createData","","", "Exception:" ,ex);
      return false;
    }
  }

  @SuppressWarnings("unchecked")
  private boolean createPageDataWithDetailFile()
  {
    scriptLog.debugLog(className,"createPageDataWithDetailFile","","", "Method called");
    boolean pageSet = false;
    boolean embdSet = false;
    try
    {
      for(int i=0; i<dataLines.length;i++)
      {
        // Recorded before the skip test so that comment and blank lines still get caret ranges and
        // the index alignment of vecAllLineDetail holds.
        createVecForLinesDetail(dataLines[i],i);
        if(dataLines[i].trim().startsWith("//") ||dataLines[i].trim().equals(""))
          continue;
       
        String page = null;
        // The assignment keeps page null whenever this test fails, so only the page branch has a
        // name to pass on.
        if((page = checkPageInDetail(dataLines[i])) != null)
        {
          if(pageSet)
          {
            scriptLog.errorLog(className,"createPageDataWithDetailFile","","", "Previous page end line not found");
            return false;
          }
          if(!setPageToVecFromDetail(page,i))
          {
            scriptLog.errorLog(className,"createPageDataWithDetailFile","","", "Error in setting page to vector for detail file.");
            return false;
          }
          pageSet = true;
        } 
        else if(checkEmbInDetail(dataLines[i]))
        {
          if(embdSet)
          {
            scriptLog.errorLog(className,"createPageDataWithDetailFile","","", "Previous Embedded URL end line not found");
            return false;
          }
          if(!setEmbToVecFromDetail(page,i,3))
          {
            scriptLog.errorLog(className,"createPageDataWithDetailFile","","", "Error in setting Emb to vector for detail file.");
            return false;
          }
          
          embdSet = true;
        }
        else if(dataLines[i].trim().equals("----"))
        {
          scriptLog.debugLog(className,"createPageDataWithDetailFile","","", "End line found");
          for(int j=i+1;j<dataLines.length;j++)
          {
            // A following page marker closes the open page and also clears embdSet, so the next
            // page may start a fresh embedded entry.
            if(checkPageInDetail(dataLines[j])!= null)
            {
              if(pageSet)
              {
                if(!setPageEndToVecFromDetail(i))
                {
                  scriptLog.errorLog(className,"createPageDataWithDetailFile","","", "Error in setting page End to vector for detail file.");
                  return false;
                }
              }
              else
              {
                // No page is open, so there is nothing to close and the scan stops without
                // resetting any flag.
                break;
              }
              pageSet = false;
              embdSet = false;
              break;
            }
            if(checkEmbInDetail(dataLines[j]))
            {
              if(embdSet)
              {
                if(!setEmbEndToVecFromDetail(i))
                {
                  scriptLog.errorLog(className,"createPageDataWithDetailFile","","", "Error in setting Emb End to vector for detail file.");
                  return false;
                }
              }
              else
              {
                break;
              }
              embdSet = false;
              break;
            }
          }
        }
      }
      // The last page, and its last embedded entry, run to the end of the last recorded line
      // because no end line follows them. With no page at all, get(-1) throws and the catch
      // returns false.
      ScriptPageData scriptPageData = (ScriptPageData) vecScriptPageData.get(vecScriptPageData.size()-1);
      ScriptLine scriptLine = (ScriptLine) vecAllLineDetail.get(vecAllLineDetail.size()-1);
      scriptPageData.setEndCaretPos(scriptLine.getEndCaretPos());
      scriptPageData.setEndLineNum(scriptLine.getLineNum());
      if(scriptPageData.getVecEmb().size() > 0)
      {
        ScriptEmbData scriptEmbData = scriptPageData.getEmbData(scriptPageData.getVecEmb().size()-1);
        scriptEmbData.setEndCaretPos(scriptLine.getEndCaretPos());
        scriptEmbData.setEndLineNum(scriptLine.getLineNum());
      }
    }
    catch(Exception e)
    {
      scriptLog.stackTraceLog(className,"createPageDataWithDetailFile","","", "Exception:" ,e);
      return  false;
    }
    return true;
  }
  
  @SuppressWarnings("unchecked")
  private boolean createPageDataForCaptureFile()
  {
    scriptLog.debugLog(className,"createPageDataForCaptureFile","","", "Method called");
    ScriptPageData scriptPageData = null;
    // numEmbOk and breakOk start true so that the first case has no previous page to validate;
    // each new case sets both to false.
    boolean numEmbOk = true;
    boolean breakOk = true;
    boolean expectedUrl = false;
    try
    {
      for(int i=0; i<dataLines.length;i++)
      {
        createVecForLinesDetail(dataLines[i],i);
        if(dataLines[i].trim().startsWith("//"))
          continue;
       
        String page = null;
        int numEmb = -1;
        if((page = checkPageInCapture(dataLines[i])) != null)
        {
          // The previous page must have been closed by break, and a page of type 0 must also have
          // had a NUM_EMBED line. Other page types are exempt from the count.
          if(!breakOk || (scriptPageData != null && scriptPageData.getPageType() ==0 && !numEmbOk))
          {
            scriptLog.errorLog(className,"createPageDataForCaptureFile","","", "Num embedded line OR break line not found for previous page. line = " + dataLines[i]);
            return false;
          }
          scriptPageData = new ScriptPageData();
          ScriptLine scriptLine = (ScriptLine) vecAllLineDetail.get(i);
          scriptPageData.setStartCaretPos(scriptLine.getStartCaretPos());
          scriptPageData.setStartLineNum(scriptLine.getLineNum());
          scriptPageData.setPageName(page);
          scriptPageData.setFileType(2);
          numEmbOk = false;
          breakOk = false;
          // Only the first ns_* call after the case is checked; after it, expectedUrl is false and
          // later calls fall through every branch.
          expectedUrl = true;
          scriptPageData.setIndexForVec(vecScriptPageData.size());
          vecScriptPageData.add(scriptPageData);
          
        } 
        else if((numEmb = checkNumEmbInCapture(dataLines[i])) != -1)
        {
          numEmbOk = true;
          scriptPageData.setNumEmbUrls(numEmb);
        }
        else if(dataLines[i].trim().startsWith("break"))
        {
          breakOk = true;
          expectedUrl = false;
          ScriptLine scriptLine = (ScriptLine) vecAllLineDetail.get(i);
          scriptPageData.setEndCaretPos(scriptLine.getEndCaretPos());
          scriptPageData.setEndLineNum(scriptLine.getLineNum());
        }
        else if(dataLines[i].trim().startsWith("ns_web_url") && expectedUrl)
        {
          if(!checkPageNameWithMethod(dataLines[i].trim(), scriptPageData,"ns_web_url", 0))
            return false;
          expectedUrl = false;
        }
        else if(dataLines[i].trim().startsWith("ns_smtp_send") && expectedUrl)
        {
         if(!checkPageNameWithMethod(dataLines[i].trim(), scriptPageData,"ns_smtp_send", 1))
            return false;
         expectedUrl = false; 
        }
        else if(dataLines[i].trim().startsWith("ns_pop_get") && expectedUrl)
        {
          if(!checkPageNameWithMethod(dataLines[i].trim(), scriptPageData,"ns_pop_get", 2))
            return false;
          expectedUrl = false; 
        }
        else if(dataLines[i].trim().startsWith("ns_pop_stat") && expectedUrl)
        {
          if(!checkPageNameWithMethod(dataLines[i].trim(), scriptPageData,"ns_pop_stat", 3))
            return false;
          expectedUrl = false; 
        }
        else if(dataLines[i].trim().startsWith("ns_pop_list") && expectedUrl)
        {
          if(!checkPageNameWithMethod(dataLines[i].trim(), scriptPageData,"ns_pop_list", 4))
            return false;
          expectedUrl = false; 
        }
        else if(dataLines[i].trim().startsWith("ns_ftp_get") && expectedUrl)
        {
          if(!checkPageNameWithMethod(dataLines[i].trim(), scriptPageData,"ns_ftp_get", 5))
            return false;
          expectedUrl = false; 
        }
        else if(dataLines[i].trim().startsWith("ns_dns_query") && expectedUrl)
        {
          if(!checkPageNameWithMethod(dataLines[i].trim(), scriptPageData,"ns_dns_query", 6))
            return false;
          expectedUrl = false; 
        }
        else if(dataLines[i].trim().startsWith("default"))
        {
          if(breakOk && (scriptPageData == null || scriptPageData.getPageType() !=0 || numEmbOk))
            return true;
          scriptLog.errorLog(className,"createPageDataForCaptureFile","","", "Num embedded line OR break line not found for last page. line = " + dataLines[i]);
          return false;
        }
      }
    }
    catch(Exception e)
    {
      scriptLog.stackTraceLog(className,"createPageDataForCaptureFile","","", "Exception:" ,e);
      return  false;
    }
    return true;
  }
  
  
  @SuppressWarnings("unchecked")
  private boolean createPageDataForFlowFile()
  {
    scriptLog.debugLog(className,"createPageDataForFlowFile","","", "Method called");
    boolean comment = false;
    boolean inlineUrl = false;
    boolean mainPageSet = false;
    ScriptPageData scriptPageData = null;
    String page = null;
    
    try
    {
      for(int i=0; i<dataLines.length;i++)
      {
        createVecForLinesDetail(dataLines[i],i);
        if(dataLines[i].trim().startsWith("//") ||dataLines[i].trim().equals(""))
          continue;
       
        if(dataLines[i].trim().startsWith("/*"))
        {
          comment = !(dataLines[i].trim().length() >= 4 && dataLines[i].trim().endsWith("*/"));
          continue;
        }
        else if(dataLines[i].trim().endsWith("*/"))
        {
          comment = false;
          continue;
        }
        else if(comment)
          continue;
          
        String[] pageName = null;
        // Checked before the inline and ");" tests, so a call written on one line opens its page
        // here and that line's ");" does not close it in the same pass.
        if((pageName = checkMainPageInFlow(dataLines[i]))!= null)
        {
          scriptLog.debugLog(className,"createPageDataForFlowFile","","", " Main Url found in flow file");
          
          mainPageSet = true;
          scriptPageData = new ScriptPageData();
          ScriptLine scriptLine = (ScriptLine) vecAllLineDetail.get(i);
          scriptPageData.setStartCaretPos(scriptLine.getStartCaretPos());
          scriptPageData.setStartLineNum(scriptLine.getLineNum());
          scriptPageData.setPageName(pageName[0]);
          page = pageName[0];
          scriptPageData.setPageType(Integer.parseInt(pageName[1]));
          scriptPageData.setFileType(9);
          scriptPageData.setIndexForVec(vecScriptPageData.size());
          vecScriptPageData.add(scriptPageData);
        } 
        else if ((dataLines[i].trim().contains("INLINE_URLS,")) || (dataLines[i].trim().contains("new String[]{")))
        {
          scriptLog.debugLog(className,"createPageDataWithFlowFile","","", "INLINE_URLS found");
          inlineUrl = true;
          mainPageSet = false;
          prevForInline = true;
        }
        else if(checkEmbdInFlow(dataLines[i]) && inlineUrl)
        {
          scriptLog.debugLog(className,"createPageDataForFlowFile","","", " Embedded URL line found = " + dataLines[i]);
          // page holds the name of the last main page, so each embedded entry is labelled with the
          // page it belongs to.
          if(!setEmbToVecFromDetail(page,i,9))
          {
            scriptLog.errorLog(className,"createPageDataForFlowFile","","", "Error in setting Emb to vector for flow file.");
            return false;
          }
          // A single line ending in END_INLINE is the last entry. Closing the list and setting
          // mainPageSet lets the following ");" line close the page.
          if(dataLines[i].trim().endsWith("END_INLINE"))
          {
            prevForInline = false;
            scriptLog.debugLog(className,"createPageDataForFlowFile","","", "END_INLINE(last embded url) found for flow file.");
            inlineUrl = false;
            mainPageSet = true;
          }
        }
        else
        {
          // Reached by lines that checkEmbdInFlow rejected, such as the last line of a multi-line
          // entry. Setting prevForInline makes the next line start a new entry.
          if ((dataLines[i].trim().endsWith("END_INLINE") || dataLines[i].trim().endsWith("END_INLINE,")) && inlineUrl)
          {
            prevForInline = true;
            scriptLog.debugLog(className,"createPageDataWithDetailFile","","", "End line found");
            if (dataLines[i].trim().endsWith("END_INLINE"))
            {
              scriptLog.debugLog(className,"createPageDataForFlowFile","","", "END_INLINE(last embded url) found for flow file.");
              setEmbEndToVecFromDetail(i);
              inlineUrl = false;
              mainPageSet = true;
              continue;
            }
            // After "END_INLINE," the scan skips blank and "//" lines, and any other line that has
            // neither END_INLINE nor ");". If another entry's END_INLINE comes first, only this
            // entry closes at line i. If ");" comes first, the list is over and the page also ends
            // at line i.
            for(int j=i+1;j<dataLines.length;j++)
            {
              if(dataLines[j].trim().equals("") ||  dataLines[j].trim().startsWith("//"))
                 continue;
              if(dataLines[j].indexOf("END_INLINE") !=-1)
              {
                if(!setEmbEndToVecFromDetail(i))
                {
                   scriptLog.errorLog(className,"createPageDataWithDetailFile","","", "Error in setting page End to vector for detail file.");
                   return false;
                }
                break;
              }
              if(dataLines[j].trim().contains(");"))
              {
                inlineUrl = false;
                if(!setPageEndToVecFromDetail(i))
                {
                   scriptLog.errorLog(className,"createPageDataWithDetailFile","","", "Error in setting page End to vector for detail file.");
                   return false;
                }
                break;
              }
             
            }
          }
          // Closes a page that has no open inline list, at the first later line containing ");",
          // for example the closing line of a multi-line ns_web_url call.
          if(dataLines[i].trim().contains(");") && !inlineUrl && mainPageSet)
          {
            scriptLog.debugLog(className,"createPageDataForFlowFile","","", "END_INLINE(last embded url) found for flow file.");
            mainPageSet = false;
            ScriptLine scriptLine = (ScriptLine) vecAllLineDetail.get(i);
            scriptPageData.setEndCaretPos(scriptLine.getEndCaretPos());
            scriptPageData.setEndLineNum(scriptLine.getLineNum());
          }
        }
      }
    }
    catch(Exception e)
    {
      scriptLog.stackTraceLog(className,"createPageDataForFlowFile","","", "Exception:" ,e);
      return  false;
    }
    return true;
  }
  
  @SuppressWarnings("unchecked")
  private boolean checkPageNameWithMethod(String line, ScriptPageData scriptPageData, String methodName, int pageType)
  {
    scriptLog.debugLog(className,"checkPageNameWithMethod","","", "Method Called. line = " + line + ", pageType = " + methodName);
    try
    {
      String tempPageName = PageName.getPageNameFromRegix(line, methodName);
      scriptLog.debugLog(className,"getPageNames","","", "tempPageName = " + tempPageName+", scriptPageData.getPageName() = "+ scriptPageData.getPageName());
      if(tempPageName != null && scriptPageData.getPageName().equals(tempPageName))
      {
        scriptPageData.setPageType(pageType);
        return true;
      }
      else
      {
        scriptLog.errorLog(className,"createPageDataForCaptureFile","","", "Error in getting page name invalid " + methodName + " value is given.");
        return false;
      }
    }
    catch(Exception ex)
    {
      return false;
    }
  }
  
  @SuppressWarnings("unchecked")
  private boolean setPageToVecFromDetail(String strPage, int loopIndex)
  {
    scriptLog.debugLog(className,"setPageToVecFromDetail","","", "Method called. strPage = " + strPage+", loopIndex = "+loopIndex);
    try
    {
      ScriptPageData scriptPageData = new ScriptPageData();
      if(vecScriptPageData.size() == 0)
      {
        if(loopIndex != 0)
        {
          ScriptLine scriptLine = (ScriptLine) vecAllLineDetail.get(0);
          scriptPageData.setStartCaretPos(scriptLine.getEndCaretPos() + 2);
          scriptPageData.setStartLineNum(scriptLine.getLineNum());
          scriptPageData.setPageName(strPage);
          scriptPageData.setFileType(3);
        }
        else
        {
          scriptPageData.setStartCaretPos(0);
          scriptPageData.setStartLineNum(0);
          scriptPageData.setPageName(strPage);
          scriptPageData.setFileType(3);
        }
        scriptPageData.setIndexForVec(vecScriptPageData.size());
        vecScriptPageData.add(scriptPageData);
      }
      else
      {
        ScriptLine scriptLine = (ScriptLine) vecAllLineDetail.get(loopIndex);
        scriptPageData.setStartCaretPos(scriptLine.getStartCaretPos());
        scriptPageData.setStartLineNum(scriptLine.getLineNum());
        scriptPageData.setPageName(strPage);
        scriptPageData.setFileType(3);
        scriptPageData.setIndexForVec(vecScriptPageData.size());
        vecScriptPageData.add(scriptPageData);
      }
      return true;
    }
    catch(Exception e)
    {
      scriptLog.stackTraceLog(className,"setPageToVecFromDetail","","", "Exception:" ,e);
      return false;
    }
  }
 
  @SuppressWarnings("unchecked")
  private boolean setPageEndToVecFromDetail(int loopIndex)
  {
    scriptLog.debugLog(className,"setPageEndToVecFromDetail","","", "Method called. loopIndex = " + loopIndex);
    try
    {
      ScriptPageData scriptPageData = (ScriptPageData) vecScriptPageData.get(vecScriptPageData.size()-1);
      ScriptLine scriptLine = (ScriptLine) vecAllLineDetail.get(loopIndex);
      scriptPageData.setEndCaretPos(scriptLine.getEndCaretPos());
      scriptPageData.setEndLineNum(scriptLine.getLineNum());
      
      if(scriptPageData.getVecEmb().size() > 0)
      {
        ScriptEmbData scriptEmbData = scriptPageData.getEmbData(scriptPageData.getVecEmb().size()-1);
        scriptEmbData.setEndCaretPos(scriptLine.getEndCaretPos());
      }
      return true;
    }
    catch(Exception e)
    {
      scriptLog.stackTraceLog(className,"setPageEndToVecFromDetail","","", "Exception:" ,e);
      return false;
    }
  }
  
  @SuppressWarnings("unchecked")
  private boolean setEmbToVecFromDetail(String strPage, int loopIndex,int fileType)
  {
    scriptLog.debugLog(className,"setEmbToVecFromDetail","","", "Method called. strPage = " + strPage+", loopIndex = "+loopIndex);
    try
    {
      scriptLog.debugLog(className,"setEmbToVecFromDetail","","", "Going to set Embded url to main page. strPage = " + strPage+", loopIndex = "+loopIndex);
      ScriptLine scriptLine = (ScriptLine) vecAllLineDetail.get(loopIndex);
      ScriptPageData scriptPageData = (ScriptPageData) vecScriptPageData.get(vecScriptPageData.size()-1);
      int numEmbURL = scriptPageData.getVecEmb().size();
      ScriptEmbData scriptEmbData = new ScriptEmbData();
      scriptLog.debugLog(className,"setEmbToVecFromDetail","","","Going to set Embded url to main page for Line = " + scriptLine.getLine());
      if(numEmbURL == 0)
      {
        scriptEmbData.setStartCaretPos(scriptLine.getStartCaretPos());
        scriptEmbData.setStartLineNum(scriptLine.getLineNum());
        scriptEmbData.setPageName(strPage);
        scriptEmbData.setFileType(fileType);
        scriptEmbData.setEmbURLNum(1);
        scriptPageData.setNumEmbUrls(1);
        scriptPageData.addEmbData(scriptEmbData);
      }
      else
      {
        scriptEmbData.setStartCaretPos(scriptLine.getStartCaretPos());
        scriptEmbData.setStartLineNum(scriptLine.getLineNum());
        scriptEmbData.setPageName(strPage);
        scriptEmbData.setFileType(fileType);
        scriptEmbData.setEmbURLNum(scriptPageData.getVecEmb().size()+1);
        scriptPageData.setNumEmbUrls(scriptPageData.getNumEmbUrls()+1);
        scriptPageData.addEmbData(scriptEmbData);
      }
      if(this.fileType == 9)
      {
        scriptEmbData.setEndCaretPos(scriptLine.getEndCaretPos());
      }
      return true;
    }
    catch(Exception e)
    {
      scriptLog.stackTraceLog(className,"setEmbToVecFromDetail","","", "Exception:" ,e);
      return  false;
    }
  }

  @SuppressWarnings("unchecked")
  private boolean setEmbEndToVecFromDetail(int loopIndex)
  {
    scriptLog.debugLog(className,"setEmbEndToVecFromDetail","","", "Method called. loopIndex = " + loopIndex);
    try
    {
      ScriptPageData scriptPageData = (ScriptPageData) vecScriptPageData.get(vecScriptPageData.size()-1);
      ScriptEmbData scriptEmbData = scriptPageData.getEmbData(scriptPageData.getVecEmb().size()-1);
      ScriptLine scriptLine = (ScriptLine) vecAllLineDetail.get(loopIndex);
      scriptEmbData.setEndCaretPos(scriptLine.getEndCaretPos());
      scriptEmbData.setEndLineNum(scriptLine.getLineNum());
      return true;
    }
    catch(Exception e)
    {
      scriptLog.stackTraceLog(className,"setEmbEndToVecFromDetail","","", "Exception:" ,e);
      return  false;
    }
  }

  private String checkPageInDetail(String strLine)
  {
    scriptLog.debugLog(className,"checkPageInDetail","","", "Method called. strLine = " + strLine);
    try
    {
      String[] data = rptUtilsBean.strToArrayData(strLine, " ");
      
      for(int i = 0; i<data.length; i++)
      {
        if(data[i].equals("--" + "Page"))
        {
          if(data[i+1].indexOf("/") != -1)
            return data[i+1].substring(0, data[i+1].indexOf("/"));
          return data[i+1];
        }
      }
      return null;
    }
    catch(Exception e)
    {
      scriptLog.stackTraceLog(className,"checkPageInDetail","","", "Exception:" ,e);
      return null;
    }
  }
  
  private String checkPageInCapture(String strLine)
  {
    try
    {
      String[] data = rptUtilsBean.strToArrayData(strLine, " ");
      
      for(int i = 0; i<data.length; i++)
      {
        if(data[i].equals("case"))
        {
          int index = data[i+1].indexOf(":");
          if(index != -1)
            return data[i+1].substring(0, index);
          return data[i+1];
        }
      }
      return null;
    }
    catch(Exception e)
    {
      scriptLog.stackTraceLog(className,"checkPageInCapture","","", "Exception:" ,e);
      return null;
    }
  }
  
  private String[] checkMainPageInFlow(String strLine)
  {
    try
    {
      scriptLog.debugLog(className,"checkPageInFlow","","", "Method called. strLine = " + strLine);
      String[] pageName = null;
      if(strLine.contains("ns_web_url"))
      {
        pageName = new String[2];
        pageName[0] =  ScriptFlowUtils.getPageNameFromRegix(strLine, "ns_web_url");
        pageName[1] = "0";
      }
      else if(strLine.contains("ns_smtp_send"))
      {
        pageName = new String[2];
        pageName[0] = ScriptFlowUtils.getPageNameFromRegix(strLine, "ns_smtp_send");
        pageName[1] = "1";
  
      }
      else if(strLine.contains("ns_pop_get"))
      {
        pageName = new String[2];
        pageName[0] = ScriptFlowUtils.getPageNameFromRegix(strLine, "ns_pop_get");
        pageName[1] = "2";
      }
      else if(strLine.contains("ns_pop_stat"))
      {
        pageName = new String[2];
        pageName[0] = ScriptFlowUtils.getPageNameFromRegix(strLine, "ns_pop_stat");
        pageName[1] = "3";
      }
      else if(strLine.contains("ns_pop_list"))
      {
        pageName = new String[2];
        pageName[0] = ScriptFlowUtils.getPageNameFromRegix(strLine, "ns_pop_list");
        pageName[1] = "4";
      }
      else if(strLine.contains("ns_ftp_get"))
      {
        pageName = new String[2];
        pageName[0] = ScriptFlowUtils.getPageNameFromRegix(strLine, "ns_ftp_get");
        pageName[1] = "5";
      }
      else if(strLine.contains("ns_dns_query"))
      {
        pageName = new String[2];
        pageName[0] = ScriptFlowUtils.getPageNameFromRegix(strLine, "ns_dns_query");
        pageName[1] = "6";
      }
      else if(strLine.contains("ns_ext_browser_url"))
      {
        pageName = new String[2];
        pageName[0] = ScriptFlowUtils.getPageNameFromRegix(strLine, "ns_ext_browser_url");
        pageName[1] = "7";
      }
      return pageName;
    }
    catch(Exception ex)
    {
      scriptLog.stackTraceLog(className,"checkMainPageInFlow","","", "Exception:" ,ex);
      return null;
    }
  }
 
  private int checkNumEmbInCapture(String strLine)
  {
    try
    {
      String line = strLine.trim();
      if(!line.startsWith("NUM_EMBED"))
        return -1;
      String[] data = rptUtilsBean.strToArrayData(line, "=");
      String strValue = data[1].trim();
      data = rptUtilsBean.strToArrayData(strValue, ")");
      return Integer.parseInt(data[0].trim());
    }
    catch(Exception e)
    {
      scriptLog.stackTraceLog(className,"checkNumEmbInCapture","","", "Exception:" ,e);
      return -1;
    }
  }
  
  
  private boolean checkEmbInDetail(String strLine)
  {
    scriptLog.debugLog(className,"checkEmbInDetail","","", "Method called. strLine = " + strLine);
    // An embedded URL line starts with "----" and mentions HTTP or TX_RAT
    try
    {
     boolean embURL = false;
     // The "----" prefix is tested on the untrimmed line, while the end-line test in the caller
     // trims, so an indented "----" line is never taken as an embedded entry.
     if(strLine.startsWith("----"))
     {
       embURL = true;
     }
     
     if(embURL && (strLine.indexOf("HTTP") != -1 || strLine.indexOf("TX_RAT") != -1))
     {
       scriptLog.debugLog(className,"checkEmbInDetail","","","This is embedded URL, so returning true");
       return true;
     }
    }
    catch(Exception ex)
    {
      scriptLog.stackTraceLog(className,"checkEmbInDetail","","", "Exception:" ,ex);
      return false;
    }
    
    return false;
  }
  
  private boolean checkEmbdInFlow(String strLine)
  {
    scriptLog.debugLog(className,"checkEmbInDetail","","", "Method called. strLine = " + strLine);
    try
    {
     if(!prevForInline)
       return false;
     if(strLine.trim().equals(");"))
     {
       scriptLog.debugLog(className,"checkEmbInDetail","","","This is not embedded URL, so returning false");
       embdStartFound = false;
       prevForInline = false;
       return false;
     }
     else if(strLine.indexOf("END_INLINE") != -1)
     {
       scriptLog.debugLog(className,"checkEmbInDetail","","","This is embedded URL, so returning true");
       embdStartFound = false;
       prevForInline = true;
       return true;
     }
     else 
     {
       embdStartFound = true;
       prevForInline = false;
       return true;
     }
    }
    catch(Exception ex)
    {
      scriptLog.stackTraceLog(className,"checkEmbInDetail","","", "Exception:" ,ex);
      return false;
    }
  }
  
  @SuppressWarnings("unchecked")
  private void createVecForLinesDetail(String strLine, int line)
  {
    ScriptLine scriptLine = new ScriptLine();
    scriptLine.setLineNum(line);
    scriptLine.setLine(strLine);
    scriptLine.setLineLength(strLine.length());
    if(vecAllLineDetail.size() == 0)
    {
      scriptLine.setStartCaretPos(0);
      scriptLine.setEndCaretPos(strLine.length()-1);
    } 
    else
    {
      ScriptLine tempScriptLine = (ScriptLine) vecAllLineDetail.get(line-1);
      scriptLine.setStartCaretPos(tempScriptLine.getEndCaretPos()+2);
      scriptLine.setEndCaretPos(scriptLine.getStartCaretPos()+(scriptLine.getLineLength()-1));
    }
    vecAllLineDetail.add(scriptLine);
  }
  
  public ScriptPageData getPageDataObj()
  {
    scriptLog.debugLog(className,"getPageDataObj","","", " methd called for caret = " + caretPos);    
    try
    {
      if(!createData())
      {
        scriptLog.debugLog(className,"getPageDataObj","","","data for file cannot be created, so return false.");   
        return null;
      }
  
      for(int i=0; i< vecScriptPageData.size(); i++)
      {
        ScriptPageData scriptPageData = (ScriptPageData) vecScriptPageData.get(i);
  
        scriptLog.debugLog(className,"getPageDataObj","","", "caret for page " + i + " = " + scriptPageData.getStartCaretPos() + " "+  scriptPageData.getEndCaretPos());
        
        if(scriptPageData.getEndCaretPos() + 1>= caretPos && scriptPageData.getStartCaretPos() <= caretPos)
        {
          return scriptPageData;
        }
      }
    }
    catch(Exception ex)
    {
      scriptLog.errorLog(className,"getPageDataObj","","", "caret position not match between any range");
      return null;
    }
    scriptLog.debugLog(className,"getPageDataObj","","", "caret position not match between any range");
    return null;
  }
  
  
  public ScriptEmbData getEmbDataObj(ScriptPageData pageData)
  {
    try
    {
      Vector vecEmb = pageData.getVecEmb() ;
  
      for(int j=0; j<vecEmb.size(); j++)
      {
        ScriptEmbData embObj = (ScriptEmbData) vecEmb.get(j);
  
        if(embObj.getEndCaretPos() + 1>= caretPos && embObj.getStartCaretPos() <= caretPos)
        {
          return embObj;
        }
      }
    }
    catch(Exception ex)
    {
      return null;
    }
    return null;
  }
  
  public Vector getPageDataVec()
  {
    return vecScriptPageData;
  }
  
}
