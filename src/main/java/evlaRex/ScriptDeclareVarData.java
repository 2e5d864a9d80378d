/*
 * Plain holder for one declared parameter: its name, default value, retain flag and the line index
 * where its declaration sits, either in the parsed script lines or in the list of parameter lines.
 */
package evlaRex;

public class ScriptDeclareVarData {
	private int line;
	private String varName;
	private String defaultValue;
	private boolean retainPrevValue;
	public String getDefaultValue() {
		return defaultValue;
	}
	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}
	public boolean isRetainPrevValue() {
		return retainPrevValue;
	}
	public void setRetainPrevValue(boolean retainPrevValue) {
		this.retainPrevValue = retainPrevValue;
	}
	public String getVarName() {
		return varName;
	}
	public int getLine() {
		return line;
	}
	public void setVarName(String varName) {
		this.varName = varName;
	}
	public void setLine(int line) {
		this.line = line;
	}

}
