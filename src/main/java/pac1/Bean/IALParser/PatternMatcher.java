/*
 * Compiles the user's search text once, in the constructor, into one case-insensitive regular
 * expression, then tests whole script names against it. Literal runs are quoted, so regex
 * characters in the text match only themselves.
 */
package pac1.Bean.IALParser;

import java.util.regex.Pattern;

/**
 * The name pattern of the tool bar's script search. Case is ignored. '*' stands for any run of
 * characters and '?' for one character, and a pattern with a wildcard must match the whole name
 * ("log*" finds "login" but not "my_login"); a pattern without one finds every name that contains
 * it ("log" finds both). Every other character stands for itself.
 */
public class PatternMatcher
{
  private Pattern pattern;

  public PatternMatcher(String searchPattern)
  {
    // A null searchPattern throws NullPointerException. An empty or blank one becomes .*.*, which
    // matches every name.
    String text = searchPattern.trim();
    // This decides the anchoring: without a wildcard the text is wrapped in .* on both sides, so
    // "log" becomes .*\Qlog\E.* and also matches "my_login".
    boolean hasWildcard = text.indexOf('*') >= 0 || text.indexOf('?') >= 0;

    StringBuilder regex = new StringBuilder();
    if (!hasWildcard)
      regex.append(".*");
    StringBuilder literal = new StringBuilder();
    for (int i = 0; i < text.length(); i++)
    {
      char ch = text.charAt(i);
      if (ch == '*' || ch == '?')
      {
        // Flushes the pending literal run before the wildcard, e.g. "a.b*" gives \Qa.b\E.*, so the
        // dot stays literal.
        if (literal.length() > 0)
        {
          regex.append(Pattern.quote(literal.toString()));
          literal.setLength(0);
        }
        regex.append(ch == '*' ? ".*" : ".");
      }
      else
        literal.append(ch);
    }
    if (literal.length() > 0)
      regex.append(Pattern.quote(literal.toString()));
    if (!hasWildcard)
      regex.append(".*");

    // DOTALL lets .* and . cross line breaks in a name; UNICODE_CASE extends case folding beyond
    // ASCII.
    pattern = Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE | Pattern.DOTALL);
  }

  /**
   * Whether the script name matches the pattern.
   */
  public boolean scriptMatches(String scriptName)
  {
    return pattern.matcher(scriptName).matches();
  }
}
