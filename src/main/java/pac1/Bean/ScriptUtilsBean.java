/*
 * Picks a unique dump file for each recorded URL and pulls bounded values out of a text buffer.
 * parseFileNameAndPath splits the URL path into a directory and a file name and cleans them with
 * getParsedPath and parseName. It then adds suffixes until the name is free both in dumpMap and on
 * disk, and returns the result as a ScriptParsingData. The dumpMap passed in is the only shared
 * state, so a recording must reuse one map across calls for its names to stay unique.
 * parseStringForLeftAndRightBound does not depend on the rest: it is a plain indexOf scan.
 */
package pac1.Bean;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Where the recorders dump the responses of recorded URLs, and the left/right bound search of the
 * search parameter.
 *
 * The dump tree of a flow mirrors the URL paths below the host (as ScriptParseMainFile and
 * ScriptPagesHtml read it): "http://h/a/b/c.html?x=1" is dumped as <dump dir>/a/b/c.html. The
 * query is left out, a URL ending in "/" (or with no path) is dumped as index.html, characters that
 * can not be in a file name become "_", and a name already used in the recording (or present on
 * disk) gets "_1", "_2" ... before its extension, so each response has a file of its own.
 */
public class ScriptUtilsBean
{
  /**
   * Used both for a URL whose path ends in "/" and for an empty last segment in getParsedPath.
   */
  private static final String DEFAULT_FILE_NAME = "index.html";

  /**
   * The dump place of url below dumpDir; the name is also entered into dumpMap (dump path -> URL)
   * so that no later URL gets it.
   */
  public static ScriptParsingData parseFileNameAndPath(String url, String dumpDir, String pageName, HashMap<String, String> dumpMap)
  {
    // Always enters the new name into dumpMap.
    return parseFileNameAndPath(url, dumpDir, pageName, dumpMap, true);
  }

  /**
   * The dump place of url below dumpDir: parsedPath (the folder, from the URL directory; "" for a
   * URL with no path), parsedFileName, unParsedPath (the URL directory as recorded, "" when the URL
   * has no path), urlForFile (parsedPath + parsedFileName, the dump file below dumpDir), isParsed
   * (that differs from the URL's own path and query) and isCheckParsed (false when url is not a
   * URL, so nothing is dumped). Names in dumpMap or on disk are not used again; addToMap enters the
   * new one into dumpMap.
   */
  public static ScriptParsingData parseFileNameAndPath(String url, String dumpDir, String pageName, HashMap dumpMap, boolean addToMap)
  {
    URL urlObj;
    try
    {
      // Strings without a known protocol, such as "/a/b.html", fail here and give an empty result
      // with isCheckParsed false.
      urlObj = new URL(url);
    }
    catch (MalformedURLException e)
    {
      return new ScriptParsingData("", "", "", "", false, false);
    }

    String path = urlObj.getPath();
    int slashIndex = path.lastIndexOf('/');
    // For "/a/b/c.html" this gives unParsedPath "/a/b/" and fileName "c.html".
    String unParsedPath = path.substring(0, slashIndex + 1);
    String fileName = path.substring(slashIndex + 1);

    // getParsedPath keeps the leading slash, so "/a/b/" stays "/a/b/" and "/" stays "/".
    String parsedPath = unParsedPath.equals("") ? "" : getParsedPath(unParsedPath, true);
    // Only the characters parseName rejects are changed, so "c:d.html" becomes "c_d.html". Percent
    // escapes are left as they are.
    String parsedFileName = fileName.equals("") ? DEFAULT_FILE_NAME : parseName(fileName);

    // A name taken by an earlier response of the recording, or by a file already there, gets the
    // first free suffix.
    String baseName = parsedFileName;
    int suffix = 0;
    // Suffixes are built from baseName, so a taken "c.html" becomes "c_1.html" and then
    // "c_2.html", never "c_1_2.html". ".htaccess" becomes ".htaccess_1" because dotIndex must be
    // above 0.
    while (dumpMap.containsKey(parsedPath + parsedFileName) || new File(dumpDir + "/" + parsedPath, parsedFileName).exists())
    {
      suffix++;
      int dotIndex = baseName.lastIndexOf('.');
      if (dotIndex > 0)
        parsedFileName = baseName.substring(0, dotIndex) + "_" + suffix + baseName.substring(dotIndex);
      else
        parsedFileName = baseName + "_" + suffix;
    }

    String urlForFile = parsedPath + parsedFileName;
    if (addToMap)
      dumpMap.put(urlForFile, url);

    boolean parsed = !urlForFile.equals(urlObj.getFile());
    return new ScriptParsingData(parsedPath, parsedFileName, unParsedPath, urlForFile, parsed, true);
  }

  /**
   * path with each segment made a valid file name ("_" for : * ? " < > | \ and control
   * characters, "." and ".." segments become "_" and "__"). For a folder (isDir) the result ends
   * with "/" ("/" for an empty path); otherwise an empty last segment is named index.html.
   */
  public static String getParsedPath(String path, boolean isDir)
  {
    // A limit of -1 keeps the trailing empty segment, which is what marks a path ending in "/".
    // With isDir false, "/a/" becomes "/a/index.html".
    String[] segments = path.split("/", -1);
    StringBuilder parsed = new StringBuilder();
    for (int i = 0; i < segments.length; i++)
    {
      boolean isLast = (i == segments.length - 1);
      if (isLast)
      {
        if (isDir)
        {
          if (!segments[i].equals(""))
            parsed.append(parseName(segments[i])).append('/');
        }
        else
          parsed.append(segments[i].equals("") ? DEFAULT_FILE_NAME : parseName(segments[i]));
      }
      else
        parsed.append(i == 0 && segments[i].equals("") ? "" : parseName(segments[i])).append('/');
    }
    if (isDir && parsed.length() == 0)
      parsed.append('/');
    return parsed.toString();
  }

  private static String parseName(String name)
  {
    if (name.equals("."))
      return "_";
    if (name.equals(".."))
      return "__";
    StringBuilder parsed = new StringBuilder();
    for (int i = 0; i < name.length(); i++)
    {
      char ch = name.charAt(i);
      // Codes below 32 and DEL are replaced. '/' never gets here because the path was already
      // split on it.
      if (ch < 32 || ch == 127 || "\\:*?\"<>|".indexOf(ch) >= 0)
        parsed.append('_');
      else
        parsed.append(ch);
    }
    return parsed.toString();
  }

  /**
   * Every text of buffer that lies between leftBound and rightBound, in order. The search goes on
   * after each right bound. An empty left bound means the start of the buffer (one match only), an
   * empty right bound the end of it.
   */
  public static ArrayList parseStringForLeftAndRightBound(StringBuffer buffer, String leftBound, String rightBound)
  {
    ArrayList<String> values = new ArrayList<String>();
    String text = buffer.toString();
    int pos = 0;
    while (pos <= text.length())
    {
      // For "x=[1] y=[2]" with bounds "[" and "]", this yields "1" (end 4, next pos 5) and then
      // "2" (end 10, next pos 11). The next search for "[" fails and the loop ends.
      int lbIndex = leftBound.equals("") ? pos : text.indexOf(leftBound, pos);
      if (lbIndex < 0)
        break;
      int start = lbIndex + leftBound.length();
      int end = rightBound.equals("") ? text.length() : text.indexOf(rightBound, start);
      if (end < 0)
        break;
      values.add(text.substring(start, end));
      // Stops after the first value, so an empty left bound gives only the text up to the first
      // right bound.
      if (leftBound.equals("") || rightBound.equals(""))
        break;
      // The search resumes after the right bound, so matches never overlap.
      pos = end + rightBound.length();
    }
    return values;
  }
}
