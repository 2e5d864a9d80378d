/*
 * Mutable holder for one file parameter: every setter stores its argument as given and every
 * getter returns it, with no parsing of the composite strings in varName and varValue. The
 * use-once options (saveUseOnceOption, onUseOnceError, useOnceWithinTest) and removeDupRecords are
 * separate fields, with no rule here tying them together.
 */
package evlaRex;

/**
 * One file parameter (nsl_static_var). varName keeps the names as written ("a:1,b:2:E"), varValue
 * the value types ("F1=value;F2=file"). modeName, refreshName and saveUseOnceOption hold the file
 * forms (SEQUENTIAL, SESSION, EVERY_USE); onUseOnceError holds the GUI text ("Abort Session").
 * The defaults are the values a line gets when it leaves the argument out.
 */
public class ScriptStaticVarData
{
  private int line;
  private String varName;
  /**
   * Empty, not null, by default, while varName and fileName stay null until set.
   */
  private String varValue = "";
  private String fileName;
  private String modeName = "SEQUENTIAL";
  private String refreshName = "SESSION";
  /**
   * headerLine and firstDataLine are independent ints; nothing checks that the first data line
   * comes after the header or that either is non-negative.
   */
  private int headerLine = 0;
  private int firstDataLine = 1;
  /**
   * The delimiter is a String, so it may hold more than one character.
   */
  private String columnDelimiter = ",";
  private String encodeChar = "All";
  private String encodeSpace = "+";
  private String charToEncode = "' \"<>#%{}|\\^~[]`";
  /**
   * The field name starts with a capital, so the setter assigns it without this; no parameter
   * shadows it.
   */
  private String DataDir = "";
  /**
   * "NO" is upper case here, while useOnceWithinTest and removeDupRecords use "No", so a
   * case-sensitive comparison treats them differently.
   */
  private String copyToTestRun = "NO";
  /**
   * Starts as an empty string, unlike the "No" default of useOnceWithinTest and removeDupRecords,
   * so a check for "No" does not match a fresh instance.
   */
  private String ignoreInvalidData = "";
  private String saveUseOnceOption = "EVERY_USE";
  /**
   * Holds the GUI wording, unlike the upper-case file forms above, so a value read here is not in
   * the same form as modeName or refreshName.
   */
  private String onUseOnceError = "Abort Session";
  private String useOnceWithinTest = "No";
  private String removeDupRecords = "No";

  public ScriptStaticVarData()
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

  public String getVarValue()
  {
    return varValue;
  }

  public void setVarValue(String varValue)
  {
    this.varValue = varValue;
  }

  public String getFileName()
  {
    return fileName;
  }

  public void setFileName(String fileName)
  {
    this.fileName = fileName;
  }

  public String getModeName()
  {
    return modeName;
  }

  public void setModeName(String modeName)
  {
    this.modeName = modeName;
  }

  public String getRefreshName()
  {
    return refreshName;
  }

  public void setRefreshName(String refreshName)
  {
    this.refreshName = refreshName;
  }

  public int getHeaderLine()
  {
    return headerLine;
  }

  public void setHeaderLine(int headerLine)
  {
    this.headerLine = headerLine;
  }

  public int getFirstDataLine()
  {
    return firstDataLine;
  }

  public void setFirstDataLine(int firstDataLine)
  {
    this.firstDataLine = firstDataLine;
  }

  public String getColumnDelimiter()
  {
    return columnDelimiter;
  }

  public void setColumnDelimiter(String columnDelimiter)
  {
    this.columnDelimiter = columnDelimiter;
  }

  public String getEncodeChar() {
    return encodeChar;
  }

  public void setEncodeChar(String encodeChar) {
    this.encodeChar = encodeChar;
  }

  /**
   * The EncodeSpaceBy accessors read and write the field encodeSpace.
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

  public String getDataDir()
  {
    return DataDir;
  }

  public void setDataDir(String dataDir)
  {
    DataDir = dataDir;
  }

  public String getCopyToTestRun()
  {
    return copyToTestRun;
  }

  public void setCopyToTestRun(String copyToTestRun)
  {
    this.copyToTestRun = copyToTestRun;
  }

  public String getIgnoreInvalidData()
  {
    return ignoreInvalidData;
  }

  public void setIgnoreInvalidData(String ignoreInvalidData)
  {
    this.ignoreInvalidData = ignoreInvalidData;
  }

  public String getSaveUseOnceOption()
  {
    return saveUseOnceOption;
  }

  public void setSaveUseOnceOption(String saveUseOnceOption)
  {
    this.saveUseOnceOption = saveUseOnceOption;
  }

  public String getOnUseOnceError()
  {
    return onUseOnceError;
  }

  public void setOnUseOnceError(String onUseOnceError)
  {
    this.onUseOnceError = onUseOnceError;
  }

  public String getUseOnceWithinTest()
  {
    return useOnceWithinTest;
  }

  public void setUseOnceWithinTest(String useOnceWithinTest)
  {
    // Any string replaces the "No" default; no check limits it to Yes or No.
    this.useOnceWithinTest = useOnceWithinTest;
  }

  public String getRemoveDupRecords()
  {
    return removeDupRecords;
  }

  public void setRemoveDupRecords(String removeDupRecords)
  {
    this.removeDupRecords = removeDupRecords;
  }
}
