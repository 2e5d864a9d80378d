/*
 * Holds the settings of one text-matching step as mutable fields behind getters and setters, with
 * no logic except turning the numeric search type into a short label. A caller sets the match
 * text, the optional prefix and suffix with their own regex and case flags, the page name and id,
 * the failure policy, and the file or checksum comparison options, and then reads them back
 * elsewhere. Integer constants list the allowed values for the failure action and the search type,
 * but the setters store any int without checking it.
 */
package evlaRex;

public class ScriptWebFindVarData {
	
	private int line;
	
	private String matchTextValue;
	
	private boolean isRegularExp;
	private boolean isIgnoreCase;

	/**
	 * Suffix matching has its own regex and ignore-case flags, so the prefix and the suffix can be
	 * matched under different rules.
	 */
	private boolean isRegularExpForSuffix;
	private boolean isIgnoreCaseForSuffix;
	
	/**
	 * Starts as "NOTFOUND" until setFailOn replaces it; the separate chkFailOn flag is stored on
	 * its own and is not derived from this string.
	 */
	private String failOn = "NOTFOUND";
	
	private String pageName;
	
	private String idValue;

	private boolean isTextMatch;
	
	private	boolean isCountVarNameEnabled;
	
	private	boolean chkFailOn;
	
	private	boolean isCompareFile;
	private boolean isCompareChecksum;
	private boolean isCompareChecksumCookie;

	private String prefixValue;
	private String suffixValue;
	private String saveCountVarName;
	
	/**
	 * Starts at 0, which equals STOP_ON_ERROR, so a new object stops on failure unless
	 * setActionOnFail stores CONTINUE_ON_ERROR.
	 */
	private int actionOnFail = 0;
	private String compareChecksumCookie;
	private String checksum;
	private String compareFileName;
	
	public static final int  STOP_ON_ERROR = 0;
	public static final int CONTINUE_ON_ERROR = 1;
	
	// Search types
	public static final int SEARCH_STR = 0;
	/**
	 * The values 0 to 5 are the same literals used as case labels in getSearch_Type_String, so
	 * renumbering any of these constants also means updating that switch.
	 */
	public static final int SEARCH_VAR_TXT = 1;
	public static final int SEARCH_VAR_PFX = 2; 
	public static final int SEARCH_VAR_SFX = 3;
	public static final int SEARCH_VAR_PFX_SFX = 4;
	public static final int SEARCH_TXT_BOTH = 5;
	
	/**
	 * Holds the label last computed by getSearch_Type_String and stays null until that method
	 * first meets a known type.
	 */
	private String search_Type_String;
	private int search_Type; 
	/**
	 * The index and the flag below are stored independently; nothing here ties them together or
	 * checks the index range.
	 */
	private int SearchIN_index;
	private boolean isSearchINFlag ;
	
	public int getSearch_Type() {
		return search_Type;
	}
	
	/**
	 * Any int is accepted; only getSearch_Type_String reacts to a value outside 0 to 5, by leaving
	 * its label unchanged.
	 */
	public void setSearch_Type(int search_Type) {
		this.search_Type = search_Type;
	}
	
	/**
	 * Maps the current type to its label and also stores that label in search_Type_String; for
	 * example type 4 yields "VAR_PFX_SFX". An unknown type falls to the empty default, so the
	 * method returns whatever label an earlier call stored, or null if none has.
	 */
	public String getSearch_Type_String() {
		switch (getSearch_Type()) {
		case 0:
			search_Type_String = "STR";
			break;
		case 1:
			search_Type_String = "VAR_TXT";
			break;
		case 2:
			search_Type_String = "VAR_PFX";
			break;
		case 3:
			search_Type_String = "VAR_SFX";
			break;	
		case 4:
			search_Type_String = "VAR_PFX_SFX";
			break;
		case 5:
			search_Type_String = "TXT_BOTH";
			break;
		default:
			break;
		}			
			return search_Type_String;
	}
	
	public int getLine() {
		return line;
	}
	
	public String getMatchTextValue() {
		return matchTextValue;
	}
	
	public boolean getIsRegularExp() {
		return isRegularExp;
	}
	
	public boolean getIsRegularExpForSuffix() {
		return isRegularExpForSuffix;
	}
	
	
	public boolean getIsTextMatch() {
		return isTextMatch;
	}
	
	public boolean getIsCountVarNameEnabled() {
		return isCountVarNameEnabled;
	}

	
	public boolean getIsIgnoreCase() {
		return isIgnoreCase;
	}
	
	public boolean getIsIgnoreCaseForSuffix() {
		return isIgnoreCaseForSuffix;
	}
	
	
	public String getFailOn() {
		return failOn;
	}
	
	public String getPrefixValue() {
		return prefixValue;
	}
	
	public String getSuffixValue() {
		return suffixValue;
	}
	
	public String getSaveCountVarName() {
		return saveCountVarName;
	}
	
	public int getActionOnFail() {
		return actionOnFail;
	}
	
	public String getPageName() {
		return pageName;
	}
	
	public String getIDValue() {
		return idValue;
	}

	public void setLine(int line) {
		this.line = line;
	}
	
	public void setMatchTextValue(String matchTextValue) {
		this.matchTextValue = matchTextValue;
	}
	
	public void setIsRegularExp(boolean isRegularExp) {
		this.isRegularExp = isRegularExp;
	}
	
	public void setIsRegularExpForSuffix(boolean isRegularExpForSuffix) {
		this.isRegularExpForSuffix = isRegularExpForSuffix;
	}
	
	public void setIsTextMatch(boolean isTextMatch) {
		this.isTextMatch = isTextMatch;
	}
	
	public void setIsCountVarNameEnabled(boolean isCountVarNameEnabled) {
		this.isCountVarNameEnabled = isCountVarNameEnabled;
	}
	
	public void setIsIgnoreCase(boolean isIgnoreCase) {
		this.isIgnoreCase = isIgnoreCase;
	}
	
	public void setIsIgnoreCaseForSuffix(boolean isIgnoreCaseForSuffix) {
		this.isIgnoreCaseForSuffix = isIgnoreCaseForSuffix;
	}
	
	public void setFailOn(String failOn) {
		this.failOn = failOn;
	}
	
	public void setPrefixValue(String prefixValue) {
		this.prefixValue = prefixValue;
	}
	
	public void setSuffixValue(String suffixValue) {
		this.suffixValue = suffixValue;
	}
	
	public void setSaveCountVarName(String saveCountVarName) {
		this.saveCountVarName = saveCountVarName;
	}
	
	public void setActionOnFail(int actionOnFail) {
		this.actionOnFail = actionOnFail;
	}
	
	public void setPageName(String pageName) {
		this.pageName = pageName;
	}
	
	public void setIDValue(String idValue) {
		this.idValue = idValue;
	}
	
	
	/**
	 * The cookie value and its enabling flag are kept apart, so this getter returns the stored
	 * value even when getIsCompareChecksumHTTPCookie is false.
	 */
	public String getCompareChecksumCookieValue() {
		return compareChecksumCookie;
	}
	
	public void setCompareChecksumCookieValue(String compareChecksumCookie) {
		this.compareChecksumCookie = compareChecksumCookie;
	}
	
	public boolean getIsCompareChecksumHTTPCookie() {
		return isCompareChecksumCookie;
	}
	
	public void setIsCompareChecksumHTTPCookie(boolean isCompareChecksumCookie) {
		this.isCompareChecksumCookie = isCompareChecksumCookie;
	}
	
	public boolean getIsCompareChecksum() {
		return isCompareChecksum;
	}
	
	public void setIsCompareChecksum(boolean isCompareChecksum) {
		this.isCompareChecksum = isCompareChecksum;
	}
	
	/**
	 * Like the checksum value, the file name is returned whether or not getIsCompareFile is true;
	 * callers must check the flag themselves.
	 */
	public String getCompareFileValue() {
		return compareFileName;
	}
	
	public void setCompareFileValue(String compareFileName) {
		this.compareFileName = compareFileName;
	}
	
	public boolean getIsCompareFile() {
		return isCompareFile;
	}
	
	public void setIsCompareFile(boolean isCompareFile) {
		this.isCompareFile = isCompareFile;
	}
	
	public boolean getChkFailOn() {
		return chkFailOn;
	}
	
	public void setChkFailOn(boolean chkFailOn) {
		this.chkFailOn = chkFailOn;
	}
	
	public String getCompareChecksumValue() {
		return checksum;
	}
	
	public void setCompareChecksumValue(String checksum) {
		this.checksum = checksum;
	}
	
	public int getSearchIN_index() {
		return SearchIN_index;
	}
	
	public void setSearchIN_index(int index) {
		SearchIN_index = index;
	}
	
	/**
	 * Unlike the other boolean getters, this one uses the "is" prefix, so JavaBeans introspection
	 * sees a readable property named searchINFlag.
	 */
	public boolean isSearchINFlag() {
		return isSearchINFlag;
	}
	
	public void setSearchINFlag(boolean isSearchINFlag) {
		this.isSearchINFlag = isSearchINFlag;
	}
	
}
