/*
 * ScriptParsingData: where the dump of one recorded URL goes (ScriptUtilsBean.parseFileNameAndPath):
 * the dump file is <dump dir>/<parsedPath>/<parsedFileName>; unParsedPath is the URL's directory
 * path below the host as recorded; urlForFile is the URL recorded for the dump file; isParsed
 * tells that the path or file name had to be changed to make a file of it, isCheckParsed that the
 * URL gets a dump at all.
 */
package pac1.Bean;

public class ScriptParsingData
{
  /**
   * Keeps the leading and trailing '/' (for example "/a/b/"), so urlForFile is simply parsedPath +
   * parsedFileName.
   */
  private String parsedPath;
  private String parsedFileName;
  private String unParsedPath;
  private String urlForFile;
  private boolean parsed;
  /**
   * When false, every string field is "" and no dump file is meant.
   */
  private boolean checkParsed;

  /**
   * For a string that is not a URL, ScriptUtilsBean passes "" for every path and false for both
   * flags.
   */
  public ScriptParsingData(String parsedPath, String parsedFileName, String unParsedPath, String urlForFile, boolean parsed, boolean checkParsed)
  {
    this.parsedPath = parsedPath;
    this.parsedFileName = parsedFileName;
    this.unParsedPath = unParsedPath;
    this.urlForFile = urlForFile;
    this.parsed = parsed;
    this.checkParsed = checkParsed;
  }

  public String getParsedPath()
  {
    return parsedPath;
  }

  public String getParsedFileName()
  {
    return parsedFileName;
  }

  public String getUnParsedPath()
  {
    return unParsedPath;
  }

  public String getUrlForFile()
  {
    return urlForFile;
  }

  public boolean isParsed()
  {
    return parsed;
  }

  public boolean isCheckParsed()
  {
    return checkParsed;
  }
}
