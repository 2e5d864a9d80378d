/*
 * Checks rptUtilsBean's string splitting and escaping, and ScriptUtilsBean's mapping of a recorded
 * URL to a dump folder and file name. parseFileNameAndPath stores the names it hands out in the
 * map it is given, so later calls with the same map get numbered names. Passing false as the last
 * argument leaves a name out of the map, while a file already on disk still forces a new name. The
 * other tests cover moving a dump file aside when a folder is needed at its path, and collecting
 * text between left and right bounds.
 */
package pac1.Bean;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** String splitting, escaping, and where recorded responses are dumped. */
public class rptUtilsBeanTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void splitKeepsEmptyFieldsStrToArrayDataSkipsThem()
  {
    // split keeps empty fields, trailing ones included.
    assertArrayEquals(new String[] {"10.0.0.1", "3128", "", ""}, rptUtilsBean.split("10.0.0.1|3128||", "|"));
    // A string without the separator comes back as a single element.
    assertArrayEquals(new String[] {"a.b"}, rptUtilsBean.split("a.b", "|"));
    // strToArrayData drops empty tokens, including those from leading, trailing and repeated
    // separators.
    assertArrayEquals(new String[] {"--Page", "index/x"}, rptUtilsBean.strToArrayData("  --Page   index/x ", " "));
    assertEquals(3, rptUtilsBean.strToArrayData("a,b,,c", ",").length);
    // Every occurrence is replaced literally; the arguments are plain text, not patterns.
    assertEquals("say \"hi\" \"x\"", rptUtilsBean.replace("say \\\"hi\\\" \\\"x\\\"", "\\\"", "\""));
    // Apostrophe, newline, quote, tab and backslash are each escaped with a backslash.
    assertEquals("it\\'s\\n\\\"ok\\\"\\t\\\\", rptUtilsBean.replaceSpecialCharacter("it's\n\"ok\"\t\\"));
  }

  @Test
  public void dumpPathMirrorsTheUrlPathWithUniqueFileNames() throws Exception
  {
    String dumpDir = tmp.getRoot().getPath();
    HashMap<String, String> map = new HashMap<String, String>();

    // The same map is passed to every call below, so names handed out here stay taken.
    ScriptParsingData page = ScriptUtilsBean.parseFileNameAndPath("http://h:8080/shop/cart.jsp", dumpDir, "cart", map);
    assertEquals("/shop/", page.getUnParsedPath());
    assertEquals("/shop/", page.getParsedPath());
    assertEquals("cart.jsp", page.getParsedFileName());
    assertEquals("/shop/cart.jsp", page.getUrlForFile());
    assertTrue(page.isCheckParsed());
    // isCheckParsed means the URL could be parsed; isParsed means the name or path had to be
    // changed, which does not happen for this first cart.jsp.
    assertFalse(page.isParsed());

    // query dropped, name already taken by the first response
    ScriptParsingData again = ScriptUtilsBean.parseFileNameAndPath("http://h:8080/shop/cart.jsp?id=2", dumpDir, "cart", map);
    // cart.jsp is already in the map, so the query is dropped and the index is inserted before the
    // extension.
    assertEquals("cart_1.jsp", again.getParsedFileName());
    assertTrue(again.isParsed());

    // A URL with no path gives an empty raw path and index.html at the root.
    ScriptParsingData root = ScriptUtilsBean.parseFileNameAndPath("http://h", dumpDir, "index", map);
    assertEquals("", root.getUnParsedPath());
    assertEquals("/index.html", root.getParsedPath() + "/" + root.getParsedFileName());
    ScriptParsingData odd = ScriptUtilsBean.parseFileNameAndPath("http://h/a:b/../x*y/", dumpDir, "p", map);
    // ':', '.' and '*' each become '_' in folder names ("..", for example, becomes "__"), and a
    // trailing slash gives index.html.
    assertEquals("/a_b/__/x_y/", odd.getParsedPath());
    assertEquals("index.html", odd.getParsedFileName());
    assertEquals("/a_b/", ScriptUtilsBean.getParsedPath("/a:b/", true));
    // An empty path becomes "/".
    assertEquals("/", ScriptUtilsBean.getParsedPath("", true));

    // a file already on disk is not overwritten; a name not added to the map stays free
    new File(dumpDir, "img").mkdirs();
    Files.write(new File(dumpDir, "img/logo.gif").toPath(), new byte[1]);
    // The map is fresh and nothing is added to it, yet logo.gif exists on disk, so the name
    // becomes logo_1.gif.
    assertEquals("logo_1.gif", ScriptUtilsBean.parseFileNameAndPath("http://h/img/logo.gif", dumpDir, "p", new HashMap(), false).getParsedFileName());
    // A string that is not a URL returns data with isCheckParsed false.
    assertFalse(ScriptUtilsBean.parseFileNameAndPath("not a url", dumpDir, "p", map).isCheckParsed());
  }

  @Test
  public void aDumpFileInTheWayOfAFolderIsRenamedWithIndex() throws Exception
  {
    File dump = tmp.getRoot();
    // The first call writes a/b as a file: the first flag is true and nothing was moved.
    Boolean[] first = rptUtilsBean.addDumpDirForRename(dump.getPath() + "/a", "b", "B".getBytes(), "p1");
    assertArrayEquals(new Boolean[] {true, false}, first);
    // a/b is now needed as a folder, so the existing file is moved to a/bindex and the second flag
    // turns true.
    Boolean[] second = rptUtilsBean.addDumpDirForRename(dump.getPath() + "/a/b", "c.html", "C".getBytes(), "p1");
    assertArrayEquals(new Boolean[] {true, true}, second);
    assertEquals("B", new String(Files.readAllBytes(new File(dump, "a/bindex").toPath())));
    assertEquals("C", new String(Files.readAllBytes(new File(dump, "a/b/c.html").toPath())));
  }

  @Test
  public void leftAndRightBoundMatches()
  {
    StringBuffer body = new StringBuffer("<input name=\"id\" value=\"7\"><input name=\"sid\" value=\"x9\">");
    // Every match is collected, with scanning resuming after each right bound.
    assertEquals(Arrays.asList("7", "x9"), ScriptUtilsBean.parseStringForLeftAndRightBound(body, "value=\"", "\""));
    // An empty left bound starts at the beginning and yields only the first match.
    assertEquals(Arrays.asList("<input name="), ScriptUtilsBean.parseStringForLeftAndRightBound(body, "", "\""));
    // An empty right bound takes everything after the left bound to the end.
    assertEquals(Arrays.asList("9\">"), ScriptUtilsBean.parseStringForLeftAndRightBound(body, "value=\"x", ""));
    // No match gives an empty list, not null.
    assertEquals(new ArrayList<String>(), ScriptUtilsBean.parseStringForLeftAndRightBound(body, "nothing", "\""));
  }
}
