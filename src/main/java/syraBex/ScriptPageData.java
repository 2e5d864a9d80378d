/*
 * Holds the data for one page of a script: its line and caret range, its name, a file type, a page
 * type from the HTTP to WEB_BROWSER constants, and a Vector of ScriptEmbData entries. Values go in
 * through setters and come back out through getters, with no checks between them.
 */
package syraBex;

import java.util.Vector;

public class ScriptPageData 
{
	private String className = "ScriptPageData";
	
	/**
	 * Each position and count starts at -1, so a getter that returns -1 means its setter has not
	 * been called yet.
	 */
	int startLineNum = -1; 
	int endLineNum = -1;
	int numEmbUrls = -1;
	int startCaretPos= -1;
	int endCaretPos= -1;
	int indexForVec = -1;
	String pageName;
	int fileType;
	/**
	 * Codes 0 to 7 for setPageType; nothing here checks that a stored page type is one of them.
	 */
	public static final int HTTP = 0;
	public static final int SMTP = 1;
	public static final int POP_GET = 2;
	public static final int POP_STAT = 3;
	public static final int POP_LIST = 4;
	public static final int FTP_GET = 5;
	public static final int DNS_QUERY = 6;
	public static final int WEB_BROWSER = 7;
	private int pageType;
	/**
	 * Holds ScriptEmbData objects. addEmbData appends to it, setVecEmb swaps in the caller's
	 * vector, and getVecEmb returns this same instance, so a change made through any of those
	 * references is seen by all of them.
	 */
	Vector vecScriptEmdData = new Vector();
	
	public void setStartLineNum(int num)
	{
		this.startLineNum = num;
	}
	
	public void setEndLineNum(int num)
	{
		this.endLineNum = num;
	}
	
	public void setNumEmbUrls(int num)
	{
		this.numEmbUrls = num;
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
	
	public void setFileType(int type)
	{
		this.fileType = type;
	}
	public void addEmbData(ScriptEmbData embData)
	{
		vecScriptEmdData.add(embData);
	}
	
	public void setVecEmb(Vector data)
	{
		vecScriptEmdData = data;
	}
	
	public void setIndexForVec(int num)
	{
		indexForVec = num;
	}
	
	public void setPageType(int type)
	{
		this.pageType = type;
	}
	public int getPageType()
	{
		return pageType;
	}
	public int getStartLineNum()
	{
		return startLineNum;
	}
	
	public int getEndLineNum()
	{
		return endLineNum;
	}
	
	public int getNumEmbUrls()
	{
		return numEmbUrls;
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
	
	/**
	 * Casts the entry at index. An index outside 0..size-1 throws ArrayIndexOutOfBoundsException
	 * from Vector.get.
	 */
	public ScriptEmbData getEmbData(int index)
	{
		return (ScriptEmbData)vecScriptEmdData.get(index);
	}
	
	public Vector getVecEmb()
	{
		return vecScriptEmdData;
	}
	
	public int getIndexForVec()
	{
		return indexForVec;
	}
	
}
