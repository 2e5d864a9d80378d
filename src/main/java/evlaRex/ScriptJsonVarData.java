/*
 * Mutable holder for one JSON variable's settings: its name and location, the page and object path
 * it reads, and save offset and length. It also holds the conversion, not-found action, search
 * scope, retained value and encoding options. Each field starts at a default until its setter
 * runs; isRb has no getter or setter.
 */
package evlaRex;

public class ScriptJsonVarData
{
  private int line;
  private String varName;
  /**
   * The page name defaults to "*" and the object path to "-".
   */
  private String pageName = "*";
  private String objectPath = "-";
  private boolean isLb = false;
  private boolean isRb = false;
  /**
   * Kept as a String, default "1", not as a number.
   */
  private String ORDName = "1";
  private int saveoffset = 0;
  /**
   * savelength, convert and actionOnNotFound all default to -1 until their setters are called.
   */
  private int savelength = -1;
  /**
   * Defaults to the string "Last".
   */
  private String redirectionDepth = "Last";
  private int convert = -1;
  private int actionOnNotFound = -1;
  private int searchIn = 0;
  private String variableNameForSearchIn = "";
  private String variableRetainPreValue = "";

  /**
   * The encoding mode defaults to "None", unlike the index-file holder's "All".
   */
  private String encodeChar = "None";
  private String encodeSpace = "+";
  private String charToEncode = "' \"<>#%{}|\\^~[]`";

  public String getVariableRetainPreValue(){
    return variableRetainPreValue;
  }

  public void setVariableRetainPreValue(String variableRetainPreValue){
    this.variableRetainPreValue = variableRetainPreValue;
  }

  /**
   * Paired with setConvertValue further down; the field itself is named convert.
   */
  public int getConvertValue() {
    return convert;
  }

  public String getRedirectionDepth()
  {
    return redirectionDepth;
  }

  public int getActionOnNotFound() {
    return actionOnNotFound;
  }

  public int getLine()
  {
    return line;
  }

  public String getVarName()
  {
    return varName;
  }

  public String getPageName()
  {
    return pageName;
  }

  public void setObjectPath(String objectPath)
  {
    this.objectPath = objectPath;
  }
  public String getObjectPath()
  {
    return objectPath;
  }

  public String getORDName()
  {
    return ORDName;
  }

  /**
   * The accessor pair spells the name as SaveoffSet, with a capital S in the middle.
   */
  public int getSaveoffSet()
  {
    return saveoffset;
  }

  public int getSaveLength()
  {
    return savelength;
  }

  public int getSearchIn()
  {
    return searchIn;
  }

  public String getVariableNameForSearchIn()
  {
    return variableNameForSearchIn;
  }

  //Setter and getter for convert and actionOnNotFound
  public void setConvertValue(int convert) {
    this.convert = convert;
  }

  public void setRedirectionDepth(String redirectionDepth)
  {
    this.redirectionDepth = redirectionDepth;
  }

  public void setActionOnNotFound(int actionOnNotFound) {
    this.actionOnNotFound = actionOnNotFound;
  }

  public void setLine(int line)
  {
    this.line = line;
  }
  public void setVarName(String varName)
  {
    this.varName = varName;
  }
  public void setPageName(String pageName)
  {
    this.pageName = pageName;
  }
  public void setORDName(String ORDName)
  {
    this.ORDName = ORDName;
  }
  public void setSaveoffSet(int saveoffset)
  {
    this.saveoffset = saveoffset;
  }
  public void setSaveLength(int savelength)
  {
    this.savelength = savelength;
  }
  public void setSearchIn(int searchIn)
  {
    this.searchIn = searchIn;
  }
  public void setVariableNameForSearchIn(String variableNameForSearchIn)
  {
    this.variableNameForSearchIn = variableNameForSearchIn;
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
   * The boolean accessors use get/set names rather than an "is" prefix.
   */
  public boolean getIsLb() {
    return isLb;
  }

  public void setIsLb(boolean isLb) {
    this.isLb = isLb;
  }
}
