/*
 * Mutable holder with no checks: setters store what they get and getters return it, so a consumer
 * must validate the range itself.
 */
package evlaRex;

/**
 * One random number parameter (nsl_random_number_var). line is its index in the capture line array
 * or in arrAllParameterOfRegFile; refresh holds the file form (SESSION, USE) once it has been set.
 */
public class ScriptRandomNumberVarData {
	private int line;
	private String paramName;
	/**
	 * Both bounds start at 0, so an instance whose setters were never called describes the range 0
	 * to 0; nothing enforces minValue <= maxValue.
	 */
	private int minValue = 0;
	private int maxValue = 0;
	private String format;
	private String refresh = "SESSION";

	public ScriptRandomNumberVarData() {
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
	public String getFormat() {
		return format;
	}
	public void setFormat(String format) {
		this.format = format;
	}
	/**
	 * Returns the field refresh, which is "SESSION" until setRefreshName replaces it.
	 */
	public String getRefreshName() {
		return refresh;
	}
	public void setRefreshName(String refresh) {
		this.refresh = refresh;
	}
}
