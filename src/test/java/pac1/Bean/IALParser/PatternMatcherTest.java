/*
 * Checks PatternMatcher.scriptMatches for plain text and for wildcard patterns.
 */
package pac1.Bean.IALParser;

import static org.junit.Assert.*;

import org.junit.Test;

/** The script search's name patterns. */
public class PatternMatcherTest
{
  @Test
  public void plainTextFindsNamesContainingItIgnoringCase()
  {
    // Surrounding spaces are trimmed, and the text may appear anywhere in the name in any case.
    PatternMatcher matcher = new PatternMatcher(" Log ");
    assertTrue(matcher.scriptMatches("login"));
    assertTrue(matcher.scriptMatches("my_LOGIN_flow"));
    assertFalse(matcher.scriptMatches("lgo"));
  }

  @Test
  public void wildcardsMustMatchTheWholeName()
  {
    // With * or ? the pattern must cover the whole name: * spans any run of characters and ?
    // exactly one.
    assertTrue(new PatternMatcher("log*").scriptMatches("Login"));
    assertFalse(new PatternMatcher("log*").scriptMatches("my_login"));
    assertTrue(new PatternMatcher("*_v?").scriptMatches("checkout_v2"));
    assertFalse(new PatternMatcher("*_v?").scriptMatches("checkout_v12"));
    // regex characters are plain text
    assertTrue(new PatternMatcher("a.b*").scriptMatches("a.bc"));
    assertFalse(new PatternMatcher("a.b*").scriptMatches("axbc"));
    assertTrue(new PatternMatcher("(1)").scriptMatches("s(1)"));
  }
}
