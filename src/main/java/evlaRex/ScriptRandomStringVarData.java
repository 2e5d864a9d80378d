/*
 * Mutable holder with no checks: setters store what they get and getters return it, and nothing
 * ties the length bounds or the character set together.
 */
package evlaRex;

/**
 * One random string parameter (nsl_random_string_var): the minimum and maximum length, the
 * character set and the refresh. line is its index in the capture line array or in
 * arrAllParameterOfRegFile; refresh holds the file form (SESSION, USE) once it has been set.
 */
public class ScriptRandomStringVarData {
	private int line;
	private String paramName;
	/**
	 * Length bounds start at 0 and are not checked against each other, so a caller may store a
	 * minValue greater than maxValue.
	 */
	private int minValue = 0;
	private int maxValue = 0;
	/**
	 * Null until setCharSet is called, unlike refresh, which has a default.
	 */
	private String charSet;
	private String refresh = "SESSION";

	public ScriptRandomStringVarData() {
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
	public int getMinValue() {
		return minValue;
	}
	public void setMinValue(int minValue) {
		this.minValue = minValue;
	}
	public int getMaxValue() {
		return maxValue;
	}
	public void setMaxValue(int maxValue) {
		this.maxValue = maxValue;
	}
	public String getCharSet() {
		return charSet;
	}
	public void setCharSet(String charSet) {
		this.charSet = charSet;
	}
	public String getRefreshName() {
		return refresh;
	}
	public void setRefreshName(String refresh) {
		this.refresh = refresh;
	}
}
