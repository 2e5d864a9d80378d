/*
 * Checks how ScriptHash.getPageFromURL turns a recorded URL into a page name. The name is the last
 * non-empty path segment without extension, query or fragment, with invalid characters replaced.
 * It gets a prefix when it would not start with a letter, and becomes "index" when the path is
 * empty. A numeric suffix is added when the name is already in the instance's map. Because every
 * name handed out is stored in that map, each test builds its own ScriptHash.
 */
package pac1.Bean;

import static org.junit.Assert.*;

import org.junit.Test;

/** Page names made from recorded URLs. */
public class ScriptHashTest
{
  @Test
  public void pageNameIsTheFileNameOfTheUrlMadeValidAndUnique()
  {
    ScriptHash hash = new ScriptHash();
    assertEquals("cart", hash.getPageFromURL("http://shop.example.com:8080/store/cart.jsp?id=1#top"));
    // "cart" was stored by the previous call, so the same segment on another path gets _1.
    assertEquals("cart_1", hash.getPageFromURL("https://shop.example.com/other/cart.php"));
    assertEquals("index", hash.getPageFromURL("http://shop.example.com/"));
    // The URL without a trailing slash also maps to "index", which the previous call already took.
    assertEquals("index_1", hash.getPageFromURL("http://shop.example.com"));
    // last non-empty segment; characters a page name can't hold become '_'
    assertEquals("my_page", hash.getPageFromURL("http://h/a/my-page/"));
    // a page name starts with a letter (ScriptUtils.isValidName)
    assertEquals("page_2024", hash.getPageFromURL("http://h/news/2024.html"));
    // Each name handed out is kept in the map with the value "1".
    assertEquals("1", hash.map.get("cart_1"));
  }

  @Test
  public void namesTheScriptAlreadyHasAreNotReused()
  {
    ScriptHash hash = new ScriptHash();
    hash.map.put("login", "1");
    hash.map.put("login_1", "1");
    // The suffix counts past every name already present: login and login_1 are taken, so the
    // result is login_2.
    assertEquals("login_2", hash.getPageFromURL("http://h/login.do"));
  }

  @Test
  public void pageNameIsAtMost64Characters()
  {
    ScriptHash hash = new ScriptHash();
    StringBuilder longName = new StringBuilder();
    for (int i = 0; i < 80; i++)
      longName.append('a');
    String first = hash.getPageFromURL("http://h/" + longName);
    String second = hash.getPageFromURL("http://h/x/" + longName);
    assertEquals(64, first.length());
    assertEquals(64, second.length());
    // When a suffix is needed, the name is cut short so the result with "_1" still has 64
    // characters.
    assertTrue(second.endsWith("_1"));
  }
}
