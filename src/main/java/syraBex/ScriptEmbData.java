/*
 * Plain holder for one script block's start and end line numbers, start and end caret positions,
 * page name, fileType and embURLNum, set and read through paired accessors with no checks.
 */
package syraBex;

public class ScriptEmbData
{
  private String className = "ScriptEmbData";
  int startLineNum;
  int endLineNum;
  int startCaretPos;
  int endCaretPos;
  String pageName;
  int fileType;
  int embURLNum;

  /**
   * Every int field starts at -1 as the unset mark, and pageName starts null.
   */
  public ScriptEmbData ()
  {
    startLineNum = -1;
    endLineNum = -1;
    startCaretPos = -1;
    endCaretPos = -1;
    embURLNum = -1;
    fileType = -1;
  }

  public void setStartLineNum(int linenum)
  {
    this.startLineNum = linenum;
  }

  public void setEndLineNum(int linenum)
  {
    this.endLineNum = linenum;
  }

  public void setStartCaretPos(int pos)
  {
    this.startCaretPos = pos;
  }

  public void setEndCaretPos(int pos)
  {
    this.endCaretPos = pos;
  }

  public void setPageName(String pageName)
  {
    this.pageName = pageName;
  }

  public void setFileType(int fileType)
  {
    this.fileType = fileType;
  }

  public void setEmbURLNum(int embURLNum)
  {
    this.embURLNum = embURLNum;
  }

  public int getStartLineNum()
  {
    return startLineNum;
  }

  public int getEndLineNum()
  {
    return endLineNum;
  }

  public int getStartCaretPos()
  {
    return startCaretPos;
  }

  public int getEndCaretPos()
  {
    return endCaretPos;
  }

  public String getPageName()
  {
    return pageName;
  }

  public int getFileType()
  {
    return fileType;
  }

  public int getEmbURLNum()
  {
    return embURLNum;
  }
}
