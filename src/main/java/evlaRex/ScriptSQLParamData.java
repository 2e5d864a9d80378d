/*
 * Mutable holder for the settings of one SQL parameter: every field is written only through its
 * setter and read back unchanged, with no validation or cross-field checks. The connection and
 * query fields start null, while the file-style options start at their defaults. An instance read
 * before any setter runs therefore reports a sequential, per-session, comma-delimited source whose
 * first data line is 1.
 */
package evlaRex;

/**
 * One SQL parameter (nsl_sql_var): the database connection (driver, host, port, user, password,
 * database), the query, and how the rows are used like a data file (mode, refresh, header and
 * first data line, delimiter, encoding, save into a file, copy that file to the test run).
 * modeName, refreshName and saveUseOnceOption hold the forms written to the file. The defaults are
 * the values a line gets when it leaves the argument out.
 */
public class ScriptSQLParamData
{
  private int line;
  private String varName;
  /**
   * Starts as an empty string rather than null, so string methods can be called on it before
   * setVarValue runs.
   */
  private String varValue = "";
  private String fileName;
  private String serverFilePath;
  private String modeName = "SEQUENTIAL";
  private String refreshName = "SESSION";
  /**
   * The two line numbers are independent ints; nothing here keeps firstDataLine after headerLine
   * or either of them non-negative.
   */
  private int headerLine = 0;
  private int firstDataLine = 1;
  /**
   * The delimiter is a String, not a char, so it can hold more than one character.
   */
  private String columnDelimiter = ",";
  private String encodeChar = "All";
  private String encodeSpace = "+";
  /**
   * In Java the escaped literal holds the characters ' space " < > # % { } | \ ^ ~ [ ] `, where
   * the backslash and the double quote each need an escape.
   */
  private String charToEncode = "' \"<>#%{}|\\^~[]`";
  /**
   * Starts at EVERY_USE, the same default ScriptStaticVarData uses.
   */
  private String saveUseOnceOption = "EVERY_USE";
  /**
   * Connection fields stay null until their setters run; port is kept as text, so no numeric range
   * is checked here.
   */
  private String hostName;
  private String port;
  private String userName;
  private String password;
  private String dataBase;
  private String drivers;
  private String query;
  /**
   * The default "No" differs in case from copyToTestRun's "NO" and from the "yes" the dialog may
   * store, so a case-sensitive comparison would not treat these values alike.
   */
  private String isSaveInToFile = "No";
  private String copyToTestRun = "NO";

  public ScriptSQLParamData()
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

  /**
   * The server path shown in the dialog's file box when the dialog was opened for an update.
   */
  public void setServerFilePath(String serverFilePath)
  {
    this.serverFilePath = serverFilePath;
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

  /**
   * encodeChar starts at "All" here, while ScriptSearchVarData starts it at "None".
   */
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

  public String getSaveUseOnceOption()
  {
    return saveUseOnceOption;
  }

  public void setSaveUseOnceOption(String saveUseOnceOption)
  {
    this.saveUseOnceOption = saveUseOnceOption;
  }

  public String getHostName()
  {
    return hostName;
  }

  public void setHostName(String hostName)
  {
    this.hostName = hostName;
  }

  public String getPort()
  {
    return port;
  }

  public void setPort(String port)
  {
    this.port = port;
  }

  public String getUserName()
  {
    return userName;
  }

  public void setUserName(String userName)
  {
    this.userName = userName;
  }

  public String getPassword()
  {
    return password;
  }

  /**
   * Stored and returned as given; this class applies no encoding to it.
   */
  public void setPassword(String password)
  {
    this.password = password;
  }

  public String getDataBase()
  {
    return dataBase;
  }

  public void setDataBase(String dataBase)
  {
    this.dataBase = dataBase;
  }

  public String getDrivers()
  {
    return drivers;
  }

  public void setDrivers(String drivers)
  {
    this.drivers = drivers;
  }

  public String getQuery()
  {
    return query;
  }

  public void setQuery(String query)
  {
    this.query = query;
  }

  /**
   * "Yes"/"No" as written in the line (any case); the dialog stores "yes" or "No".
   */
  public String getIsSaveInToFile()
  {
    return isSaveInToFile;
  }

  public void setIsSaveInToFile(String isSaveInToFile)
  {
    this.isSaveInToFile = isSaveInToFile;
  }

  public String getCopyToTestRun()
  {
    return copyToTestRun;
  }

  public void setCopyToTestRun(String copyToTestRun)
  {
    this.copyToTestRun = copyToTestRun;
  }
}
