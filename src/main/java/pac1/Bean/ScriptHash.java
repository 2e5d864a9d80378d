/*
 * ScriptHash: names the pages of a recording. Each main URL gives a page name made from its last
 * path segment (file name without extension), made a valid page name (first character alpha, the
 * others alpha, numeric or underscore, at most 64 characters, as ScriptUtils.isValidName wants)
 * and unique among the names in map (page name -> "1"; the recorders put the pages the script
 * already has there). A URL without a file name gives "index". It also keeps the root path of the
 * current main page's dump.
 */
package pac1.Bean;

import java.util.HashMap;

public class ScriptHash
{
  private static String className = "ScriptHash";

  // Most characters of a page name (ScriptUtils.isValidName).
  private static final int MAX_PAGE_NAME_LENGTH = 64;

  /**
   * Page names already taken. Only containsKey is ever read, so the stored value does not matter.
   * The map is public so the recorders can put the script's existing pages in before the first
   * call.
   */
  public HashMap map = new HashMap();

  /**
   * Only stored and returned here. getPageFromURL does not use it.
   */
  private String rootPath = "";

  public ScriptHash()
  {
  }

  public String getRootPath()
  {
    return rootPath;
  }

  public void setRootPath(String rootPath)
  {
    this.rootPath = rootPath;
  }

  /**
   * The new page name for url, e.g. "http://host/shop/cart.jsp?id=1" gives "cart" ("cart_1" when
   * "cart" is taken, then "cart_2" ...). The name is added to map.
   */
  public String getPageFromURL(String url)
  {
    String path = url;
    // Drops scheme and host, then query and fragment.
    int schemeIndex = path.indexOf("://");
    if (schemeIndex != -1)
    {
      int pathIndex = path.indexOf('/', schemeIndex + 3);
      path = (pathIndex == -1) ? "" : path.substring(pathIndex);
    }
    int cutIndex = path.length();
    if (path.indexOf('?') != -1)
      cutIndex = path.indexOf('?');
    // Cuts at whichever of '?' or '#' comes first, so "/a#x?y" keeps "/a".
    if (path.indexOf('#') != -1 && path.indexOf('#') < cutIndex)
      cutIndex = path.indexOf('#');
    path = path.substring(0, cutIndex);

    // Last non-empty segment, without extension.
    String name = "";
    String[] segments = path.split("/");
    // split drops trailing empty strings and the loop skips empty ones, so "/shop/" gives "shop".
    for (int i = segments.length - 1; i >= 0; i--)
    {
      if (!segments[i].equals(""))
      {
        name = segments[i];
        break;
      }
    }
    int dotIndex = name.lastIndexOf('.');
    // dotIndex > 0 keeps a leading dot. ".htaccess" stays whole, becomes "_htaccess", and then
    // gets "page_" in front because '_' is not a letter.
    if (dotIndex > 0)
      name = name.substring(0, dotIndex);

    name = name.replaceAll("[^A-Za-z0-9_]", "_");
    // A name of only underscores (for example from "%%" or an empty segment) becomes "index". A
    // name starting with a digit gets a prefix, so "1-a" turns into "page_1_a".
    if (name.replace("_", "").equals(""))
      name = "index";
    else if (!Character.isLetter(name.charAt(0)))
      name = "page_" + name;
    if (name.length() > MAX_PAGE_NAME_LENGTH)
      name = name.substring(0, MAX_PAGE_NAME_LENGTH);

    String pageName = name;
    // Suffixes are built from the unsuffixed name, giving "cart_1", then "cart_2". A 64-character
    // name keeps its first 62 characters before "_1", so the result is never longer than 64.
    for (int count = 1; map.containsKey(pageName); count++)
    {
      String suffix = "_" + count;
      pageName = ((name.length() + suffix.length() > MAX_PAGE_NAME_LENGTH) ? name.substring(0, MAX_PAGE_NAME_LENGTH - suffix.length()) : name) + suffix;
    }
    // Recorded so the next call can't hand out the same name.
    map.put(pageName, "1");
    Log.debugLog(className, "getPageFromURL", "", "", "url = " + url + ", page name = " + pageName);
    return pageName;
  }
}
