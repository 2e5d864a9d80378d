/*
 * Mutable holder for one index-file variable's settings: where it was found, its name, source file
 * and data directory, header and first data line, delimiter, index parameter, and URL-style
 * encoding options. Each field starts at a default until its setter runs.
 */
package evlaRex;

public class ScriptIndexFileVarData
{
  private int line;
  private String varName;
  private String fileName;
  private String varValue = "";
  /**
   * The header line defaults to 0 and the first data line to 1.
   */
  private int headerLine = 0;
  private int firstDataLine = 1;
  private String columnDelimiter = ",";
  /**
   * Read and written through getIndexParameter and setIndexParameter, whose names differ from the
   * field's.
   */
  private String indexParamName;
  /**
   * The encoding mode defaults to "All" here, unlike the JSON variable holder, which defaults to
   * "None".
   */
  private String encodeChar = "All";
  /**
   * Exposed through getEncodeSpaceBy and setEncodeSpaceBy; defaults to "+".
   */
  private String encodeSpace = "+";
  private String charToEncode = "' \"<>#%{}|\\^~[]`";
  private String DataDir = "";

  public String getDataDir()
  {
    return DataDir;
  }

  public void setDataDir(String dataDir)
  {
    DataDir = dataDir;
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

  public String getFileName()
  {
    return fileName;
  }

  public void setFileName(String fileName)
  {
    this.fileName = fileName;
  }

  public String getVarValue()
  {
    return varValue;
  }

  public void setVarValue(String varValue)
  {
    this.varValue = varValue;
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

  public String getIndexParameter()
  {
    return indexParamName;
  }

  public void setIndexParameter(String indexParamName)
  {
    this.indexParamName = indexParamName;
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

}
