/*
 * ScriptPagesHtml: writes pages.html in a recorded script's dump directory, the snapshot page the
 * program opens in the browser (View > Snapshots). It is made from url_info.list in the same
 * directory (lines of ScriptUrlInfo.toString): one row per page with its main URL, and the inline
 * URLs of the page below it, each linked to its dump file where that file exists.
 */
package pac1.Bean;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

public class ScriptPagesHtml
{
  private static String className = "ScriptPagesHtml";

  /**
   * Both the place url_info.list is read from and the base that link targets are resolved against,
   * so the links work from pages.html, which is written here too.
   */
  private String dumpDir;
  private String scriptName;

  public ScriptPagesHtml(String dumpDir, String scriptName)
  {
    this.dumpDir = dumpDir;
    this.scriptName = scriptName;
  }

  /**
   * Writes <dumpDir>/pages.html; false when url_info.list can't be read or pages.html written.
   */
  public boolean writeDataToPage()
  {
    Log.debugLog(className, "writeDataToPage", "", "", "Method called. dumpDir = " + dumpDir + ", scriptName = " + scriptName);
    try
    {
      File urlInfoFile = new File(dumpDir, "url_info.list");
      // Returning before anything is written leaves any earlier pages.html as it was.
      if (!urlInfoFile.isFile())
      {
        Log.errorLog(className, "writeDataToPage", "", "", "url_info.list not found in " + dumpDir);
        return false;
      }
      List<String> lines = Files.readAllLines(urlInfoFile.toPath(), StandardCharsets.UTF_8);

      StringBuilder html = new StringBuilder();
      // escape throws on a null scriptName, and the catch below then returns false.
      html.append("<html>\n<head>\n<meta charset=\"UTF-8\">\n<title>Pages of script " + escape(scriptName) + "</title>\n</head>\n<body>\n");
      html.append("<h3>Pages of script " + escape(scriptName) + "</h3>\n");
      html.append("<table border=\"1\" cellspacing=\"0\" cellpadding=\"3\">\n");
      html.append("<tr><th>Page No.</th><th>Page Name</th><th>URL</th><th>Method</th><th>Status</th><th>Content Type</th><th>Size</th></tr>\n");

      int pageNum = 0;
      for (String line : lines)
      {
        // Blank lines are skipped without being counted as rows or pages.
        if (line.trim().equals(""))
          continue;
        // A limit of -1 keeps trailing empty fields, so the length check counts every separator. A
        // line with fewer than 18 fields is logged and skipped.
        String[] field = line.split("\\|", -1);
        // n|pageName|inlineUrlId|urlType|dumpPath|url|host|method|urlFilePath|filePath|rootPath|
        // redirectUrl|redirectionDepth|statusCode|time|contentType|bodySize|bytesRecieved
        if (field.length < 18)
        {
          Log.errorLog(className, "writeDataToPage", "", "", "Invalid url_info.list line ignored. line = " + line);
          continue;
        }
        // Only main URLs advance the page number. For lines main, inline, main the number cells
        // read 1, empty, 2, and inline rows also leave the name cell empty.
        boolean isMainUrl = field[3].equals("1");
        if (isMainUrl)
          pageNum++;
        html.append("<tr>");
        html.append("<td>" + (isMainUrl ? String.valueOf(pageNum) : "") + "</td>");
        html.append("<td>" + (isMainUrl ? escape(field[1]) : "") + "</td>");
        // field 5 is url, field 8 is urlFilePath and field 4 is dumpPath, in the order of the
        // ScriptUrlInfo line.
        html.append("<td>" + (isMainUrl ? "" : "&nbsp;&nbsp;&nbsp;&nbsp;") + getLink(field[5], field[8], field[4]) + "</td>");
        html.append("<td>" + escape(field[7]) + "</td>");
        html.append("<td>" + escape(field[13]) + "</td>");
        html.append("<td>" + escape(field[15]) + "</td>");
        html.append("<td>" + escape(field[16]) + "</td>");
        html.append("</tr>\n");
      }
      html.append("</table>\n</body>\n</html>\n");

      // Files.write replaces an existing pages.html.
      Files.write(new File(dumpDir, "pages.html").toPath(), html.toString().getBytes(StandardCharsets.UTF_8));
      Log.debugLog(className, "writeDataToPage", "", "", "pages.html written. pages = " + pageNum);
      return true;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "writeDataToPage", "", "", "Exception in writing pages.html", e);
      return false;
    }
  }

  // The URL, linked to the first of urlFilePath, dumpPath that is a dump file under the dump dir.
  private String getLink(String url, String urlFilePath, String dumpPath)
  {
    // urlFilePath is tried before dumpPath. When neither names an existing file, the URL is shown
    // as plain text.
    String[] candidates = {urlFilePath, dumpPath};
    for (String candidate : candidates)
    {
      String relative = candidate;
      // Leading slashes are removed so the file is looked up below dumpDir and the href is
      // relative to pages.html, so "/a/b.gif" becomes "a/b.gif".
      while (relative.startsWith("/"))
        relative = relative.substring(1);
      if (!relative.equals("") && new File(dumpDir, relative).isFile())
        return "<a href=\"" + escape(relative) + "\">" + escape(url) + "</a>";
    }
    return escape(url);
  }

  private static String escape(String text)
  {
    // '&' goes first so the entities made by the later replacements are not escaped a second time.
    return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
}
