/*
 * Mutable holder for one search parameter with no logic of its own: each setter stores its
 * argument and each getter returns it. Two boundary styles share the object: the LB/RB strings
 * with their flags and modes, and the regularExpression/groupName pair. The isRegularExpression
 * flag records which style applies, but nothing here clears the other set, so both may hold values
 * at once.
 */
package evlaRex;

/**
 * Settings of one search parameter (nsl_search_var). A new instance starts with page "*", ORD "1",
 * save offset 0, save length -1 (till the end), redirection depth "Last", convert and
 * actionOnNotFound at -1, searchIn 0 (body) and encodeChar "None", like ScriptJsonVarData. The
 * boundaries are either LB/RB (with their input modes, ignore-case flags and LBMATCH) or one
 * regular expression with its group. variableRetainPreValue keeps the form the parser or the
 * dialog stored ("\"YES\"", "YES", "\"NO\"", "NO").
 */
public class ScriptSearchVarData
{
  private int line;
  private String varName;
  /**
   * Boundary strings stay null until set; isLb and isRb are separate flags and are not updated
   * when these strings change.
   */
  private String LBName;
  private String RBName;
  private boolean isLb = false;
  private boolean isRb = false;
  private String pageName = "*";
  private String ORDName = "1";
  private int saveoffset = 0;
  /**
   * Both save values are plain ints with no range check, so a negative offset, or a negative
   * length other than -1, can be stored.
   */
  private int savelength = -1;
  private String redirectionDepth = "Last";
  private int convert = -1;
  private int actionOnNotFound = -1;
  private int searchIn = 0;
  /**
   * An empty string, not null, until setVariableNameForSearchIn runs, so string methods can be
   * called on it at once.
   */
  private String variableNameForSearchIn = "";
  /**
   * A caller comparing this value must accept all four stored forms the class comment lists, with
   * and without the quotes.
   */
  private String variableRetainPreValue = "";
  /**
   * groupName and regularExpression are null until set, even when isRegularExpression is true.
   */
  private String groupName;
  private String regularExpression;
  private boolean isRegularExpression = false;
  private String lbMatchVal;
  /**
   * Both modes start at 0, text, matching the list on the LB getter; values outside 0 to 3 are
   * stored without complaint.
   */
  private int inputModeOptionForLB = 0;
  private int inputModeOptionForRB = 0;
  private boolean isICcheckedLB = false;
  private boolean isICcheckedRB = false;

  /**
   * encodeChar starts at "None" here, while ScriptStaticVarData and ScriptSQLParamData start it at
   * "All"; encodeSpace and charToEncode share their defaults.
   */
  private String encodeChar = "None";
  private String encodeSpace = "+";
  private String charToEncode = "' \"<>#%{}|\\^~[]`";

  public ScriptSearchVarData()
  {
  }

  public int getLine()
  {
    return line;
  }

  public void setLine(int line)
  {
    this.line = line;
  }

  public String getVarName()
  {
    return varName;
  }

  public void setVarName(String varName)
  {
    this.varName = varName;
  }

  public String getLBName()
  {
    return LBName;
  }

  public void setLBName(String LBName)
  {
    this.LBName = LBName;
  }

  public String getRBName()
  {
    return RBName;
  }

  public void setRBName(String RBName)
  {
    this.RBName = RBName;
  }

  public boolean getIsLb() {
    return isLb;
  }

  public void setIsLb(boolean isLb) {
    this.isLb = isLb;
  }

  public boolean getIsRb() {
    return isRb;
  }

  public void setIsRb(boolean isRb) {
    this.isRb = isRb;
  }

  public String getPageName()
  {
    return pageName;
  }

  public void setPageName(String pageName)
  {
    this.pageName = pageName;
  }

  public String getORDName()
  {
    return ORDName;
  }

  public void setORDName(String ORDName)
  {
    this.ORDName = ORDName;
  }

  /**
   * The SaveoffSet accessors read and write the field saveoffset.
   */
  public int getSaveoffSet()
  {
    return saveoffset;
  }

  public void setSaveoffSet(int saveoffset)
  {
    this.saveoffset = saveoffset;
  }

  public int getSaveLength()
  {
    return savelength;
  }

  public void setSaveLength(int savelength)
  {
    this.savelength = savelength;
  }

  public String getRedirectionDepth()
  {
    return redirectionDepth;
  }

  public void setRedirectionDepth(String redirectionDepth)
  {
    this.redirectionDepth = redirectionDepth;
  }

  /**
   * The ConvertValue accessors read and write the field convert.
   */
  public int getConvertValue() {
    return convert;
  }

  public void setConvertValue(int convert) {
    this.convert = convert;
  }

  public int getActionOnNotFound() {
    return actionOnNotFound;
  }

  public void setActionOnNotFound(int actionOnNotFound) {
    this.actionOnNotFound = actionOnNotFound;
  }

  public int getSearchIn()
  {
    return searchIn;
  }

  public void setSearchIn(int searchIn)
  {
    this.searchIn = searchIn;
  }

  public String getVariableNameForSearchIn()
  {
    return variableNameForSearchIn;
  }

  public void setVariableNameForSearchIn(String variableNameForSearchIn)
  {
    this.variableNameForSearchIn = variableNameForSearchIn;
  }

  public String getVariableRetainPreValue(){
    return variableRetainPreValue;
  }

  public void setVariableRetainPreValue(String variableRetainPreValue){
    this.variableRetainPreValue = variableRetainPreValue;
  }

  public String getGroupName()
  {
    return groupName;
  }

  public void setGroupName(String groupName)
  {
    this.groupName = groupName;
  }

  /**
   * The text of the RE argument, without its quotes.
   */
  public String getRegularExpression()
  {
    return regularExpression;
  }

  public void setRegularExpression(String regularExpression)
  {
    this.regularExpression = regularExpression;
  }

  /**
   * Whether the parameter is written in the regular expression form (RE/GROUP) instead of LB/RB.
   */
  public boolean isRegularExpression()
  {
    return isRegularExpression;
  }

  /**
   * Overloads the String setter of the same name: Java picks this one for a boolean argument, so
   * setRegularExpression(true) changes only the flag and setRegularExpression("x") only the text.
   */
  public void setRegularExpression(boolean isRegularExpression)
  {
    this.isRegularExpression = isRegularExpression;
  }

  /**
   * LBMATCH value (FIRST, CLOSEST or a number); null when the line had none.
   */
  public String getLbMatchValue()
  {
    return lbMatchVal;
  }

  /**
   * The setter is named setLbMatchVal while its getter is getLbMatchValue; both use the field
   * lbMatchVal.
   */
  public void setLbMatchVal(String lbMatchVal)
  {
    this.lbMatchVal = lbMatchVal;
  }

  /**
   * Input modes: 0 text, 1 binary, 2 regular expression, 3 parameter.
   */
  public int getInputModeOptionForLB()
  {
    return inputModeOptionForLB;
  }

  public void setInputModeOptionForLB(int inputModeOptionForLB)
  {
    this.inputModeOptionForLB = inputModeOptionForLB;
  }

  public int getInputModeOptionForRB()
  {
    return inputModeOptionForRB;
  }

  public void setInputModeOptionForRB(int inputModeOptionForRB)
  {
    this.inputModeOptionForRB = inputModeOptionForRB;
  }

  /**
   * The boolean getters here carry the prefix isIs, and the LB and RB flags are independent, so
   * each boundary keeps its own setting.
   */
  public boolean isIsICcheckedLB()
  {
    return isICcheckedLB;
  }

  public void setIsICcheckedLB(boolean isICcheckedLB)
  {
    this.isICcheckedLB = isICcheckedLB;
  }

  public boolean isIsICcheckedRB()
  {
    return isICcheckedRB;
  }

  public void setIsICcheckedRB(boolean isICcheckedRB)
  {
    this.isICcheckedRB = isICcheckedRB;
  }

  public String getEncodeChar() {
    return encodeChar;
  }

  public void setEncodeChar(String encodeChar) {
    this.encodeChar = encodeChar;
  }

  /**
   * Writes and reads encodeSpace despite the EncodeSpaceBy name, as in the other parameter
   * classes.
   */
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
}
