/*
 * Mutable holder for one parsed query parameter line: values go in through the setters and come
 * back unchanged through the getters, with nothing checked or derived.
 */
package evlaRex;

/**
 * One query parameter line (QUERY_VAR <query name> <parameter name(s)>) of ScriptQueryVar. line is
 * its index in the script.capture lines or in the registrations.spec lines.
 */
public class ScriptQueryVarData {
	private int line;
	private String paramName;
	/**
	 * Stays null until setVarName is called.
	 */
	private String varName;

	public ScriptQueryVarData() {
	}

	public int getLine() {
		return line;
	}
	public void setLine(int line) {
		this.line = line;
	}
	public String getParamName() {
		return paramName;
	}
	public void setParamName(String paramName) {
		this.paramName = paramName;
	}
	public String getVarName() {
		return varName;
	}
	public void setVarName(String varName) {
		this.varName = varName;
	}
}
