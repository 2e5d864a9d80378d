/*
 * Holds one line of text together with its number, length, two caret positions and a total line
 * count, each set on its own through a setter. Nothing here derives lineLength from line or checks
 * that endCaretPos comes after startCaretPos; callers must keep these values consistent.
 */
package syraBex;

public class ScriptLine {
	
	private int lineNum;
	private String line;
	private int startCaretPos;
	private int endCaretPos;
	private int lineLength;
	private int totalLineNum;

	public int getLineNum() {
		return lineNum;
	}
	public int getStartCaretPos() {
		return startCaretPos;
	}
	
	public int getEndCaretPos() {
		return endCaretPos;
	}
	public String getLine() {
		return line;
	}
	

	public int getLineLength() {
		return lineLength;
	}
	
	public int getTotalLineNum(){
		return totalLineNum;
	}
	
	public void setLineNum(int lineNum) {
		this.lineNum = lineNum;
	}
	
	public void setStartCaretPos(int startCaretPos) {
		this.startCaretPos = startCaretPos;
	}
	
	public void setEndCaretPos(int endCaretPos) {
		this.endCaretPos = endCaretPos;
	}
	
	public void setLine(String line) {
		this.line = line;
	}
	
	public void setLineLength(int lineLength) {
		this.lineLength = lineLength;
	}
	
	public void setTotalLineNum(int totalLineNum){
		this.totalLineNum = totalLineNum;
	}

	
}
