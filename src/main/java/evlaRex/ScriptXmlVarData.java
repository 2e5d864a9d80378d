/*
 * Stores the fields of one XML lookup entry (variable name, page, node path, value, ordinal and
 * where conditions) as mutable fields behind getters and setters with no logic of their own.
 * Several fields start with non-null defaults, so a caller that sets only a few fields still reads
 * usable values for the page, ordinal, redirection depth and encoding. The where conditions sit in
 * a raw Vector that accepts any element type; WhereData is the inner type holding a node flag, a
 * value and an attribute name.
 */
package evlaRex;

import java.util.Vector;

public class ScriptXmlVarData {

	private int line;
	private String varName;
	private String pageName = "*";
	private String nodePath;
	/**
	 * Starts as an empty Vector, so getVecWhere returns null only after setVecWhere has been given
	 * null.
	 */
	private Vector vecWhereValue = new Vector();
	private String value;
	private String ordName = "1";
	private boolean checkWhere;
	private String redirectionDepth = "Last";
	/**
	 * -1 is the starting value for both convert and actionOnNotFound; nothing in this class gives
	 * the number a meaning or checks it.
	 */
	private int convert = -1;
	private int actionOnNotFound = -1;
	private String encodeChar = "None";
	private String encodeSpace = "+";
	/**
	 * The default set of characters to encode; setCharToEncode replaces the whole set rather than
	 * adding to it.
	 */
	private String charToEncode = "' \"<>#%{}|\\^~[]`";
	
	public int getConvertValue() {
		return convert;
	}
	
	public String getRedirectionDepth() {
		return redirectionDepth;
	}
	
	public int getActionOnNotFound() {
		return actionOnNotFound;
	}
	
	public int getLine() {
		return line;
	}
	
	public String getVarName() {
		return varName;
	}
	
	public String getPageName() {
		return pageName;
	}
	
	public String getNodePath() {
		return nodePath;
	}
	
	public String getValue() {
		return value;
	}
	
	public String getOrdValue() {
		return ordName;
	}
	
	/**
	 * Returns the stored Vector itself, so adding to or removing from the result changes this
	 * object's where list.
	 */
	public Vector getVecWhere() {
		return vecWhereValue;
	}
	
	public boolean getCheckWhere() {
		return checkWhere;
	}
	
	public void setVarName(String varName) {
		this.varName = varName;
	}
	
	public void setPageName(String pageName) {
		this.pageName = pageName;
	}
	
	public void setNodePath(String nodePath) {
		this.nodePath = nodePath;
	}
	
	public void setValue(String value) {
		this.value = value;
	}
	
	public void setOrdValue(String ordName) {
		this.ordName = ordName;
	}
	
	/**
	 * Keeps the caller's Vector by reference, so later changes the caller makes show up through
	 * getVecWhere.
	 */
	public void setVecWhere(Vector vecWhereValue) {
		this.vecWhereValue = vecWhereValue;
	}
	
	public void setCheckWhere(boolean checkWhere) {
		this.checkWhere = checkWhere;
	}
	
	public void setLine(int line) {
		this.line = line;
	}
	
	public void setConvertValue(int convert) {
		this.convert = convert;
	}
	
	public void setRedirectionDepth(String redirectionDepth) {
		this.redirectionDepth = redirectionDepth;
	}
	
	public void setActionOnNotFound(int actionOnNotFound) {
		this.actionOnNotFound = actionOnNotFound;
	}

	public String getEncodeChar() {
		return encodeChar;
	}

	public void setEncodeChar(String encodeChar) {
		this.encodeChar = encodeChar;
	}

	public String getEncodeSpaceBy() {
		return encodeSpace;
	}

	public void setEncodeSpaceBy(String encodeSpace) {
		this.encodeSpace = encodeSpace;
	}
	
	public String getCharToEncode() {
		return charToEncode;
	}

	public void setCharToEncode(String charToEncode) {
		this.charToEncode = charToEncode;
	}

	/**
	 * A non-static inner class, so each instance needs an enclosing ScriptXmlVarData, created from
	 * outside as outer.new WhereData(); it has package access only.
	 */
	class WhereData {
		private boolean isNode;
		private String value;
		private String attributeName;
		
		public boolean getIsNode() {
			return isNode;
		}
		
		public String getValue() {
			return value;
		}
		
		public String getAttributeName() {
			return attributeName;
		}
		
		public void setIsNode(boolean isNode) {
			this.isNode = isNode;
		}
		
		public void setValue(String value) {
			this.value = value;
		}
		
		public void setAttributeName(String attributeName) {
			this.attributeName = attributeName;
		}
	
	}
}
