/*
 * PageName: finds the page name in a script line that calls a page API (ns_web_url,
 * ns_smtp_send, ns_pop_get, ns_pop_stat, ns_pop_list, ns_ftp_get, ns_dns_query,
 * ns_ext_browser_url ...). The page name is the first argument of the call, quoted in flow files
 * ("ns_web_url (\"index\",", "status = nsApi.ns_web_url(\"index\",") and bare in capture files
 * ("ns_web_url (index,").
 */
package pac1.Bean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PageName
{
  /**
   * The page name of the call of apiName in line, or null when the line holds no such call (the
   * name must stand alone, not inside a longer identifier) or the call has no page name on this
   * line.
   */
  public static String getPageNameFromRegix(String line, String apiName)
  {
    // A new pattern is compiled per call. The lookbehind rejects e.g. my_ns_web_url but accepts
    // nsApi.ns_web_url, since '.' is outside the class. Group 1 stops at a quote, comma,
    // parenthesis or space, so a quoted name containing a space, such as "my page", gives null.
    Pattern pattern = Pattern.compile("(?<![A-Za-z0-9_])" + Pattern.quote(apiName) + "\\s*\\(\\s*\"?\\s*([^\",)\\s]+)\\s*\"?\\s*[,)]");
    Matcher matcher = pattern.matcher(line);
    // find, not matches: the call may sit anywhere in the line, and only the first match is used.
    if (matcher.find())
      return matcher.group(1);
    return null;
  }
}
