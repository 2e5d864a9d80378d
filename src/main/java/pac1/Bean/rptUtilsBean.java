/*
 * Static helpers with no shared state. getDateFormatArray pairs each format of DATE_FORMATS with a
 * sample that Strftime renders for the current time. replace, split, strToArrayData and
 * replaceSpecialCharacter are plain text transforms. addDumpDirForRename builds the folder chain
 * of a dump path, renaming files that stand where a folder must go, and then writes the body.
 */
package pac1.Bean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.StringTokenizer;

/**
 * String helpers of the program, the date formats of the date/time parameter, and the writing of
 * recorded response bodies into the dump folder.
 */
public class rptUtilsBean
{
  /**
   * The C strftime formats offered by the date/time parameter dialog. Column 0 is the format,
   * column 1 a sample of it for the current time. Neither may hold "(" or ")", because the dialog
   * shows them as "format(sample)" and cuts the item at those characters.
   */
  private static final String[] DATE_FORMATS = {"%m/%d/%Y", "%d/%m/%Y", "%Y-%m-%d", "%m-%d-%Y", "%d-%m-%Y", "%Y/%m/%d",
      "%m/%d/%y", "%Y%m%d", "%d %b %Y", "%b %d %Y", "%A %B %d %Y", "%H:%M:%S", "%I:%M:%S %p", "%H:%M",
      "%m/%d/%Y %H:%M:%S", "%Y-%m-%d %H:%M:%S", "%Y-%m-%dT%H:%M:%S", "%a %b %d %H:%M:%S %Y", "%s", "%ms"};

  public static String[][] getDateFormatArray()
  {
    // One Date serves all rows, so every sample shows the same instant; the array is new on each
    // call.
    Date now = new Date();
    String[][] formats = new String[DATE_FORMATS.length][2];
    for (int i = 0; i < DATE_FORMATS.length; i++)
    {
      formats[i][0] = DATE_FORMATS[i];
      formats[i][1] = new Strftime(DATE_FORMATS[i]).format(now);
    }
    return formats;
  }

  /**
   * text with every occurrence of oldText replaced by newText (plain text, not a pattern).
   */
  public static String replace(String text, String oldText, String newText)
  {
    // String.replace with an empty target would insert newText between every character, so an
    // empty oldText leaves text unchanged.
    if (oldText.length() == 0)
      return text;
    return text.replace(oldText, newText);
  }

  /**
   * text cut at delimiter into every field, empty ones included, also at the ends:
   * "a||b|" gives "a", "", "b", "". The delimiter is plain text, not a pattern.
   */
  public static String[] split(String text, String delimiter)
  {
    ArrayList<String> fields = new ArrayList<String>();
    int start = 0;
    int index;
    // An empty delimiter stops the loop at once, giving one field that holds the whole text.
    while ((index = text.indexOf(delimiter, start)) >= 0 && delimiter.length() > 0)
    {
      fields.add(text.substring(start, index));
      start = index + delimiter.length();
    }
    // The last field is always added, so the result has at least one element: "" gives {""}, and
    // "abc" with "|" gives {"abc"}.
    fields.add(text.substring(start));
    return fields.toArray(new String[fields.size()]);
  }

  /**
   * The tokens of text between the delimiter characters; runs of delimiters and delimiters at the
   * ends give no empty token: "a  b " with " " gives "a", "b".
   */
  public static String[] strToArrayData(String text, String delimiters)
  {
    StringTokenizer tokenizer = new StringTokenizer(text, delimiters);
    // countTokens sizes the array exactly; empty text, or text made only of delimiters, gives an
    // empty array.
    String[] tokens = new String[tokenizer.countTokens()];
    for (int i = 0; i < tokens.length; i++)
      tokens[i] = tokenizer.nextToken();
    return tokens;
  }

  /**
   * text made safe to show on one line between quotes (the command outputs that are logged):
   * backslash, quotes, line breaks and tabs become their escapes \\ \' \" \n \r \t.
   */
  public static String replaceSpecialCharacter(String text)
  {
    // Any other character, other control characters included, is copied unchanged.
    StringBuilder out = new StringBuilder();
    for (int i = 0; i < text.length(); i++)
    {
      char ch = text.charAt(i);
      switch (ch)
      {
        case '\\': out.append("\\\\"); break;
        case '\'': out.append("\\'"); break;
        case '"': out.append("\\\""); break;
        case '\n': out.append("\\n"); break;
        case '\r': out.append("\\r"); break;
        case '\t': out.append("\\t"); break;
        default: out.append(ch);
      }
    }
    return out.toString();
  }

  /**
   * Writes a recorded response body to dirPath/fileName, making the folders on the way. A folder
   * of the path may already exist as a file, the dump of a URL that ended there (".../a/b" before
   * ".../a/b/c.html"); that file is renamed to its name plus "index" (".../a/bindex") to make room,
   * as ScriptRecordUtils.renameDumpPathInScriptUrlInfo then records in the URL list.
   * Returns {written, renamed}.
   */
  public static Boolean[] addDumpDirForRename(String dirPath, String fileName, byte[] body, String pageName)
  {
    // Kept outside the try so that every return, the failing ones too, reports whether a file was
    // renamed.
    boolean renamed = false;
    try
    {
      File dir = new File(dirPath);
      ArrayList<File> folders = new ArrayList<File>();
      // Inserting at 0 orders the chain from the outermost folder inward: "a/b/c" gives a, a/b,
      // a/b/c. This way a file is moved aside before anything below it is needed.
      for (File folder = dir; folder != null; folder = folder.getParentFile())
        folders.add(0, folder);
      for (File folder : folders)
      {
        if (folder.isFile())
        {
          File renamedFile = new File(folder.getPath() + "index");
          // A failed rename stops here; nothing is created or written.
          if (!folder.renameTo(renamedFile))
            return new Boolean[] {false, renamed};
          renamed = true;
        }
      }
      // mkdirs returns false for a folder that already exists, so isDirectory is checked first.
      if (!dir.isDirectory() && !dir.mkdirs())
        return new Boolean[] {false, renamed};

      // An existing file of this name is overwritten.
      FileOutputStream out = new FileOutputStream(new File(dir, fileName));
      try
      {
        // A null body leaves an empty file.
        if (body != null)
          out.write(body);
      }
      finally
      {
        out.close();
      }
      return new Boolean[] {true, renamed};
    }
    catch (IOException e)
    {
      // A target that can not be opened also lands here, since FileNotFoundException is an
      // IOException.
      return new Boolean[] {false, renamed};
    }
  }
}
