/*
 * ScriptParseMainFile: makes the recorded dump of a page's main URL (an HTML file) show its
 * embedded objects from the dump itself. Links in it to the page's own host, absolute
 * ("http://host/x/y.gif", "https://host/...", "//host/...") or root-relative ("/x/y.gif"), are
 * turned into links relative to the dump file. The dump tree mirrors the URL paths, and the main
 * file lies unParsedPath (its URL directory below the host) deep in it.
 */
package pac1.Bean;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ScriptParseMainFile
{
  private static String className = "ScriptParseMainFile";

  // Attribute values (src=, href=, background=, action=) and CSS url(...) references.
  private static final Pattern LINK_PATTERN = Pattern.compile("((?:\\b(?:src|href|background|action)\\s*=\\s*)(?:\"|')?|url\\(\\s*(?:\"|')?)([^\"'\\s>)]+)", Pattern.CASE_INSENSITIVE);

  private String filePath;
  private String fileName;
  private String host;
  private String unParsedPath;
  private String rootPath;

  /**
   * filePath: directory of the main dump file; fileName: its name; host: host (and port) of the
   * main URL; unParsedPath: URL directory of the main URL below the host; rootPath: root path of
   * the page (ScriptHash.getRootPath()).
   */
  public ScriptParseMainFile(String filePath, String fileName, String host, String unParsedPath, String rootPath)
  {
    this.filePath = filePath;
    this.fileName = fileName;
    this.host = host;
    this.unParsedPath = unParsedPath;
    this.rootPath = rootPath;
  }

  /**
   * Rewrites, in place, each matched link that points to the page's own host. The file is written
   * back only when at least one link changed.
   */
  public void updateUrlOfEmbeddedUrlsOfMainURLDumpFile()
  {
    Log.debugLog(className, "updateUrlOfEmbeddedUrlsOfMainURLDumpFile", "", "", "Method called. file = " + filePath + "/" + fileName + ", host = " + host + ", unParsedPath = " + unParsedPath + ", rootPath = " + rootPath);
    try
    {
      File mainFile = new File(filePath, fileName);
      if (!mainFile.isFile())
      {
        Log.errorLog(className, "updateUrlOfEmbeddedUrlsOfMainURLDumpFile", "", "", "Main url dump file not found. file = " + mainFile.getPath());
        return;
      }

      // Bytes are kept as they are: ISO-8859-1 maps each byte to one char.
      String data = new String(Files.readAllBytes(mainFile.toPath()), StandardCharsets.ISO_8859_1);
      // Computed once, since every rewritten link climbs the same number of levels.
      String toRoot = getPathToRoot();

      StringBuffer out = new StringBuffer();
      Matcher matcher = LINK_PATTERN.matcher(data);
      int count = 0;
      while (matcher.find())
      {
        String link = matcher.group(2);
        String newLink = getRelativeLink(link, toRoot);
        if (newLink != null)
          count++;
        // quoteReplacement stops '$' and '\' in a link from being read as group references. The
        // closing quote was not matched and stays in the text that follows.
        matcher.appendReplacement(out, Matcher.quoteReplacement(matcher.group(1) + ((newLink == null) ? link : newLink)));
      }
      matcher.appendTail(out);

      // When nothing was rewritten, the file is left untouched, including its modification time.
      if (count > 0)
        Files.write(mainFile.toPath(), out.toString().getBytes(StandardCharsets.ISO_8859_1));
      Log.debugLog(className, "updateUrlOfEmbeddedUrlsOfMainURLDumpFile", "", "", "Number of urls updated = " + count);
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "updateUrlOfEmbeddedUrlsOfMainURLDumpFile", "", "", "Exception in updating the main url dump file", e);
    }
  }

  // "../" once per directory level of the main file below the host root.
  private String getPathToRoot()
  {
    // For unParsedPath "/shop/img/" this gives "../../"; for null, "" or "/" it gives "".
    StringBuilder toRoot = new StringBuilder();
    if (unParsedPath != null)
    {
      for (String segment : unParsedPath.split("/"))
      {
        if (!segment.equals(""))
          toRoot.append("../");
      }
    }
    return toRoot.toString();
  }

  /**
   * The link relative to the main file for a link to the page's host, or null when the link
   * points elsewhere (another host, or already relative).
   */
  private String getRelativeLink(String link, String toRoot)
  {
    String path = null;
    String lower = link.toLowerCase();
    String hostLower = host.trim().toLowerCase();
    String[] prefixes = {"http://" + hostLower, "https://" + hostLower, "//" + hostLower};
    for (String prefix : prefixes)
    {
      if (lower.startsWith(prefix) && (lower.length() == prefix.length() || lower.charAt(prefix.length()) == '/'))
      {
        // Cut from the original link, not the lower-cased copy, so the case of the path is kept.
        path = link.substring(prefix.length());
        break;
      }
    }
    // A link starting with "//" names a host. Such links were already matched above when the host
    // is the page's own, so a root-relative path is only taken with a single leading slash.
    if (path == null && link.startsWith("/") && !link.startsWith("//"))
      path = link;
    if (path == null)
      return null;

    while (path.startsWith("/"))
      path = path.substring(1);
    String relative = toRoot + path;
    return relative.equals("") ? "./" : relative;
  }
}
