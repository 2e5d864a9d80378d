/*
 * Holds one unique-number parameter as ScriptUniqueNumberVar reads and writes it: its line
 * position, name, format, and refresh value (set from getRefreshStrToFile output, defaulting to
 * "Session" until set).
 */
package evlaRex;

public class ScriptUniqueNumberVarData {
	private int line;
	private String paramName;
	private String format;
	private String refresh = "Session";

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
	public String getFormat() {
		return format;
	}
	public void setFormat(String format) {
		this.format = format;
	}
	public String getRefreshName() {
		return refresh;
	}
	public void setRefreshName(String refresh) {
		this.refresh = refresh;
	}
}
