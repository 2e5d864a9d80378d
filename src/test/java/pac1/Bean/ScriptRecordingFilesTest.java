/*
 * Checks the files a recording leaves behind. Lines from ScriptUrlInfo.toString are written by
 * ScriptUrlBean.writeToFile to url_info.list, and ScriptPagesHtml then reads that list to build
 * the pages.html table. ScriptParseMainFile rewrites a main page so links to its own host point
 * into the dump tree. Scenario turns a failed command's output into a user message. The pages.html
 * check relies on the list written earlier in the same test and on which dump files exist.
 */
package pac1.Bean;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Files a recording leaves in the dump directory: url_info.list, pages.html, the rewritten main page. */
public class ScriptRecordingFilesTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * Sets the fields every line needs; only the page, main/inline flag, inline id, URL and the two
   * paths vary between calls.
   */
  private static ScriptUrlInfo urlInfo(String page, boolean main, int inlineId, String url, String dumpPath, String urlFilePath)
  {
    ScriptUrlInfo info = new ScriptUrlInfo();
    info.setPageName(page);
    info.setUrlType(main);
    info.setInlineUrlId(inlineId);
    info.setUrl(url);
    info.setHost("shop.example.com");
    info.setMethod("GET");
    info.setDumpPath(dumpPath);
    info.setUrlFilePath(urlFilePath);
    info.setStatusCode("200");
    info.setContentType("text/html");
    info.setBodySize(120);
    return info;
  }

  @Test
  public void urlInfoListFeedsThePagesHtml() throws Exception
  {
    File dump = tmp.newFolder("dump", "flow1");
    new File(dump, "shop/img").mkdirs();
    Files.write(new File(dump, "shop/cart.html").toPath(), "<html/>".getBytes(StandardCharsets.UTF_8));

    Vector<String> lines = new Vector<String>();
    // The argument to toString becomes the first field, as field[0] being "2" for the second line
    // shows.
    lines.add(urlInfo("cart", true, 0, "http://shop.example.com/shop/cart.html", "shop", "shop/cart.html").toString(1));
    // This URL holds '|', the same character that separates the fields of a line.
    lines.add(urlInfo("cart", false, 1, "http://shop.example.com/shop/img/a|b.gif", "shop/img", "shop/img/a.gif").toString(2));
    lines.add(urlInfo("pay", true, 0, "http://shop.example.com/pay?x=<1>", "", "").toString(3));
    ScriptUrlBean.writeToFile(dump.getPath() + "/url_info.list", lines);

    List<String> written = Files.readAllLines(new File(dump, "url_info.list").toPath(), StandardCharsets.UTF_8);
    assertEquals(3, written.size());
    // A limit of -1 keeps trailing empty fields, so every line splits into exactly 18 fields.
    String[] field = written.get(1).split("\\|", -1);
    assertEquals(18, field.length);
    assertEquals("2", field[0]);
    assertEquals("cart", field[1]);
    assertEquals("0", field[3]);
    // field 4 is the dump path (ScriptRecordUtils.renameDumpPathInScriptUrlInfo)
    assertEquals("shop/img", field[4]);
    // the separator can't appear inside a field
    assertEquals("http://shop.example.com/shop/img/a%7Cb.gif", field[5]);

    // writeDataToPage reads url_info.list from the directory and returns true once pages.html has
    // been written.
    assertTrue(new ScriptPagesHtml(dump.getPath(), "myscript").writeDataToPage());
    String html = new String(Files.readAllBytes(new File(dump, "pages.html").toPath()), StandardCharsets.UTF_8);
    // A main URL whose dump file exists is linked by its relative path. The number column counts
    // pages, not lines: "pay" is 2 although it is the third line.
    assertTrue(html.contains("<td>1</td><td>cart</td><td><a href=\"shop/cart.html\">http://shop.example.com/shop/cart.html</a></td>"));
    // With an empty dump path the URL is shown without a link, and its '<' and '>' are escaped for
    // HTML.
    assertTrue(html.contains("<td>2</td><td>pay</td><td>http://shop.example.com/pay?x=&lt;1&gt;</td>"));
    // the inline URL has no dump file here: shown without link, under its page
    assertTrue(html.contains("<td></td><td></td><td>&nbsp;&nbsp;&nbsp;&nbsp;http://shop.example.com/shop/img/a%7Cb.gif</td>"));

    // A directory with no url_info.list gives false.
    assertFalse(new ScriptPagesHtml(tmp.newFolder("empty").getPath(), "myscript").writeDataToPage());
  }

  @Test
  public void mainPageLinksToItsHostBecomeRelative() throws Exception
  {
    // The page sits two folders below the dump root, so paths on its own host become ../../
    // relative.
    File dir = tmp.newFolder("dump", "shop", "cart");
    String page = "<html><head><link href=\"/css/site.css\" rel=\"stylesheet\">"
                  + "<style>body{background:url('http://Shop.example.com:8080/img/bg.png')}</style></head>"
                  + "<body><img src=http://shop.example.com:8080/img/a.gif><img src='//shop.example.com:8080/b.gif'>"
                  + "<a href=\"http://other.com/x\">x</a><a href=\"local.html\">l</a><a href=\"//cdn.net/y\">y</a>"
                  + "<a href=\"http://shop.example.com:80801/z\">z</a></body></html>";
    File main = new File(dir, "index.html");
    Files.write(main.toPath(), page.getBytes(StandardCharsets.ISO_8859_1));

    // The rewrite is done in place on index.html. The host argument includes the port, and only
    // URLs on that host and port are changed.
    new ScriptParseMainFile(dir.getPath(), "index.html", "shop.example.com:8080", "shop/cart", "shop/cart").updateUrlOfEmbeddedUrlsOfMainURLDumpFile();

    String result = new String(Files.readAllBytes(main.toPath()), StandardCharsets.ISO_8859_1);
    // The host match ignores case and covers quoted, unquoted and protocol-relative URLs as well
    // as root-relative paths. Other hosts, relative links and a port that merely begins with 8080
    // are left as they were.
    assertEquals("<html><head><link href=\"../../css/site.css\" rel=\"stylesheet\">"
                 + "<style>body{background:url('../../img/bg.png')}</style></head>"
                 + "<body><img src=../../img/a.gif><img src='../../b.gif'>"
                 + "<a href=\"http://other.com/x\">x</a><a href=\"local.html\">l</a><a href=\"//cdn.net/y\">y</a>"
                 + "<a href=\"http://shop.example.com:80801/z\">z</a></body></html>", result);
  }

  @Test
  public void failedCommandOutputBecomesTheMessage()
  {
    Vector<String> out = new Vector<String>();
    out.add("Script 'p/s/scripts/s1' is used in running test run 1234.");
    out.add("  Stop the test run first.");
    out.add("ERROR: cannot delete");
    // Lines are trimmed and the "ERROR:" prefix is dropped, under a heading that names the kind of
    // object passed in.
    assertEquals("Operation on script failed.\n\nScript 'p/s/scripts/s1' is used in running test run 1234.\nStop the test run first.\ncannot delete\n",
                 new Scenario().getFormattedTestRunMsg(out, "script").toString());
    Vector<String> bare = new Vector<String>();
    bare.add("Not enough space");
    bare.add("ERROR");
    // A bare "ERROR" line adds nothing to the message.
    assertEquals("Operation on script failed.\n\nNot enough space\n", new Scenario().getFormattedTestRunMsg(bare, "script").toString());
  }
}
