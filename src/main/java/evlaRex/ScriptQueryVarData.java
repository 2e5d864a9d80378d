package evlaRex;

/**
 * One query parameter line (QUERY_VAR <param> <var>) of ScriptQueryVar. line is its index in the
 * capture line array.
 */
public class ScriptQueryVarData {
	private int line;
	private String paramName;
	private String varName;

	public ScriptQueryVarData() {
	}

	public int getLine() {
		return line;
	}
	public void setLine(int line) {
		this.line = line;
	}
	public void setParamName(String paramName) {
		this.paramName = paramName;
	}
	public void setVarName(String varName) {
		this.varName = varName;
	}
}
