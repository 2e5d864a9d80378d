/*
 * Plain mutable holder for one date-time parameter's settings, with defaults for the refresh
 * scope, offset, uniqueness, day filter and range. Values pass through the setters and getters
 * unchanged, with no validation, so callers must keep any format rule for strings such as the
 * offset.
 */
package evlaRex;

public class ScriptDateTimeVarData {

	private int line;
	private String paramName;
	private String formatName;
	private String comboFormatName;
	private String sampleName;
	
	/**
	 * These string defaults stay in force until the matching setter overrides them.
	 */
	private String refresh = "Session";
	private String offset = "0.00:00:00";
	private String isUnique = "No";
	private String dayType = "All Days";
	private boolean isPrior=false;
	private int min=1;
	private int max =1;
	private boolean rangeSelected=false;
	private boolean offsetSelected=false;
	private boolean OffsetPanelVisible = false;
	private boolean rangePanelVisible = false;
	private int spinnerTo=0;
	

	public ScriptDateTimeVarData() {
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

	public String getComboFormatName() {
		return comboFormatName;
	}

	public void setComboFormatName(String comboFormatName) {
		this.comboFormatName = comboFormatName;
	}
	public String getFormatName() {
		return formatName;
	}

	public void setFormatName(String formatName) {
		this.formatName = formatName;
	}

	public String getSampleName() {
		return sampleName;
	}

	/**
	 * Stores the given value as the sample name.
	 */
	public void setSampleName(String lowerbound) {
		this.sampleName = lowerbound;
	}

	/**
	 * Returns the offset, which is "0.00:00:00" until setOffsetName replaces it.
	 */
	public String getOffsetName() {
		return offset;
	}

	public void setOffsetName(String high) {
		this.offset = high;
	}

	public String getRefreshName() {
		return refresh;
	}

	/**
	 * Stores the argument as the refresh value, which defaults to "Session".
	 */
	public void setRefreshName(String type) {
		this.refresh = type;
	}

	public String getIsUnique() {
		return isUnique;
	}

	public void setIsUnique(String isUnique) {
		this.isUnique = isUnique;
	}
	public String getDayType() {
		return dayType;
	}
	public void setDayType(String dayType) {
		this.dayType = dayType;
	}

	public boolean getIsPrior() {
		return isPrior;
	}

	public void setIsPrior(boolean isPrior) {
		this.isPrior = isPrior;
	}
	/**
	 * Min and max both default to 1, and neither setter enforces min <= max.
	 */
	public int getMinDate() {
		return this.min;
	}
	public void  setMinDate(int min) {
		this.min = min;
	}
	public int getMaxDate() {
		return this.max;
	}
	public void setMaxDate(int max) {
		this.max = max;
	}
	/**
	 * The range and offset flags both default to false and are independent of each other.
	 */
	public boolean getRangeSelected() {
		return this.rangeSelected;
	}
	public void setRangeSelected(boolean rangeSelected) {
		 this.rangeSelected = rangeSelected;
	}
	public boolean getOffsetSelected() {
		return this.offsetSelected;
	}
	public void setOffsetSelected(boolean offsetSelected) {
		this.offsetSelected = offsetSelected;
	}

	
}
