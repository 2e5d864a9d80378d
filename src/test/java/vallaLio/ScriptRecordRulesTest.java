/*
 * Checks the rules ScriptRecordUtils applies when it cuts a capture into pages and names its
 * parts, plus ScriptUtils.isURL and file-reading methods from the generated NsRMIUtils source. The
 * HTTP exchanges come from captures built with TestCapture and parsed back with
 * generateRequestResponseWithHeader. ScriptMain.filteredUrls is static and shared, so setUp copies
 * it and restoreFilters writes the copy back. The NsRMIUtils tests cut a slice from the text
 * createNsRMIUtilsFile prints, compile it with the system Java compiler, and call it by
 * reflection.
 */
package vallaLio;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import javax.swing.JTextArea;
import javax.tools.ToolProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.cavisson.netstorm.pcap.HTTPMessge;
import com.cavisson.netstorm.pcap.NetStormPcapDumpParser;
import com.cavisson.netstorm.pcap.TestCapture;

import syraBex.ScriptMain;

/**
 * The rules a recording is cut and named by (ScriptRecordUtils, as ScriptStopForCType and
 * ScriptPcapParser use it): when a request starts a new page, which URLs the filters drop, and the
 * names the recorder gives cookies, bodies and request lines (needs a display).
 */
public class ScriptRecordRulesTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private ScriptMain main;
  private ScriptRecordUtils rules;
  /**
   * This holds a copy of the static filter list taken before the test runs. It is copied into an
   * ArrayList<Object> so the copy works whatever element type filteredUrls holds.
   */
  private ArrayList<?> oldFilters;

  @Before
  public void setUp() throws Exception
  {
    main = new ScriptMain();
    main.scriptLog.setLogFilePath(tmp.newFolder("logs").getPath() + "/");
    main.scriptData.txtArea = new JTextArea();
    rules = new ScriptRecordUtils(main.scriptLog, main.scriptData, main.scriptUtils, main);
    // The copy has to be taken here, before any test clears the list.
    oldFilters = new ArrayList<Object>(ScriptMain.filteredUrls);
  }

  @After
  public void restoreFilters()
  {
    // Clearing and then refilling keeps the same list object that ScriptMain refers to statically,
    // instead of replacing it.
    ScriptMain.filteredUrls.clear();
    ScriptMain.filteredUrls.addAll(oldFilters);
  }

  /** The exchanges of a capture, in order (request line, request headers, response headers). */
  private ArrayList<HTTPMessge> exchanges(String[][] hits) throws Exception
  {
    // Each exchange gets its own connection and client port, counting up from 40000, with start
    // times 10 ms apart, so the exchanges stay separate and ordered.
    long t = 1700000000000L;
    TestCapture capture = new TestCapture(false);
    int port = 40000;
    for(String[] hit : hits)
    {
      TestCapture.Connection c = capture.connect(t, "10.0.0.1", port++, "10.0.0.2", 80);
      // Extra request headers in hit[1] must end with CRLF, and Content-Length 0 means no request
      // body.
      c.client(t + 1, hit[0] + " HTTP/1.1\r\nHost: shop.example.com\r\n" + hit[1] + "Content-Length: 0\r\n\r\n");
      c.server(t + 2, "HTTP/1.1 200 OK\r\n" + hit[2] + "Content-Length: 2\r\n\r\nok");
      t += 10;
    }
    File pcap = capture.write(tmp.newFile());
    return new NetStormPcapDumpParser(pcap.getPath(), null).generateRequestResponseWithHeader();
  }

  private boolean splits(HTTPMessge hit, boolean redirected)
  {
    return (Boolean) rules.shouldAutoSplit("page", hit, null, hit.getHttpRequsetData().getReqHeaders(), redirected)[0];
  }

  @Test
  public void aRequestStartsANewPageByMethodAjaxHeaderOrJsonUnlessItFollowsARedirect() throws Exception
  {
    // Row 0 is a plain GET of HTML. Rows 1–4 use the POST, PUT, HEAD and DELETE methods. Row 5
    // carries the Ajax header. Row 6 has .json in its URL but a text/plain response. Row 7 has a
    // plain URL but an application/json response.
    ArrayList<HTTPMessge> hits = exchanges(new String[][] {
        {"GET /shop/index.html", "", "Content-Type: text/html\r\n"},
        {"POST /shop/cart", "", "Content-Type: text/html\r\n"},
        {"PUT /shop/item/1", "", "Content-Type: text/html\r\n"},
        {"HEAD /shop/item/1", "", "Content-Type: text/html\r\n"},
        {"DELETE /shop/item/1", "", "Content-Type: text/html\r\n"},
        {"GET /shop/list", "X-Requested-With: XMLHttpRequest\r\n", "Content-Type: text/html\r\n"},
        {"GET /shop/prices.json?cur=eur", "", "Content-Type: text/plain\r\n"},
        {"GET /shop/stock", "", "Content-Type: application/json\r\n"}});
    assertEquals(8, hits.size());

    assertFalse("a plain GET stays an embedded URL", splits(hits.get(0), false));
    for(int i = 1; i <= 7; i++)
      assertTrue(hits.get(i).getHttpRequsetData().getRequestLine(), splits(hits.get(i), false));
    // Even with an empty header string, row 1 is split for its method, and row 7 is split for the
    // json response type.
    assertEquals(" is split for method = POST", rules.shouldAutoSplit("page", hits.get(1), null, "", false)[1]);
    assertEquals(" is split for URL type(json)", rules.shouldAutoSplit("page", hits.get(7), null, "", false)[1]);

    // right after a redirect nothing is split off
    assertFalse(splits(hits.get(1), true));
    assertFalse(splits(hits.get(5), true));
    assertFalse(splits(hits.get(6), true));

    // each rule is switched off by its Recorder Options setting
    main.scriptData.setSplitForPost(false);
    main.scriptData.setSplitForDelete(false);
    main.scriptData.setSplitForHeader(false);
    main.scriptData.setSplitForUrlType(false);
    assertFalse(splits(hits.get(1), false));
    assertTrue("PUT is still split", splits(hits.get(2), false));
    assertFalse(splits(hits.get(4), false));
    assertFalse(splits(hits.get(5), false));
    assertFalse(splits(hits.get(6), false));
    assertFalse(splits(hits.get(7), false));
  }

  @Test
  public void filtersMatchWholeUrlsAfterAnyPrefixWithWildcardsAndAnyCase()
  {
    ScriptMain.filteredUrls.clear();
    assertFalse("no filters, nothing dropped", rules.isFiltered("http://shop.example.com/a.gif"));

    // The three patterns are a file suffix, a path prefix and a host with any path.
    ScriptMain.filteredUrls.addAll(Arrays.asList("*.gif", "/static/*", "ads.example.com/*"));
    assertTrue(rules.isFiltered("http://shop.example.com/img/logo.gif"));
    assertTrue("case is ignored", rules.isFiltered("http://shop.example.com/img/LOGO.GIF"));
    // The query string means the whole URL no longer ends in .gif, so it does not match.
    assertFalse("the whole URL must match", rules.isFiltered("http://shop.example.com/logo.gif?v=2"));
    assertTrue("leading and doubled slashes are ignored", rules.isFiltered("http://shop.example.com/static/app.js"));
    assertFalse(rules.isFiltered("http://shop.example.com/statics.html"));
    assertTrue("any scheme and host prefix", rules.isFiltered("https://ads.example.com/banner"));
    assertFalse(rules.isFiltered("http://shop.example.com/cart"));
  }

  @Test
  public void recordedNamesOfCookiesBodiesRequestLinesAndHosts() throws Exception
  {
    // only the cookie names go into COOKIE=
    assertEquals("a;b;", rules.getCookieForTheMainUrl(" a=1; b=two=2 "));
    assertEquals("", rules.getCookieForTheMainUrl("  "));

    // request bodies kept in files: <page>_main_url.body, <page>_inline_url_<n>.body
    String dir = tmp.newFolder("bodies").getPath();
    // Index 0 with true names the main URL body, and index 3 with false names inline body 3. The
    // bare file name is returned, and the content is written into dir.
    assertEquals("cart_main_url.body", rules.createBodyFile("cart", dir, 0, "item=1", true));
    assertEquals("cart_inline_url_3.body", rules.createBodyFile("cart", dir, 3, "x", false));
    assertEquals("item=1", new String(java.nio.file.Files.readAllBytes(new File(dir, "cart_main_url.body").toPath())));

    // request lines carry the path only; hosts keep a port that is not the default
    assertEquals("GET /a/b?x=1 HTTP/1.1", rules.getUrlForRequestLine("GET http://h:8080//a/b?x=1 HTTP/1.1"));
    assertEquals("GET", rules.getUrlForRequestLine("GET"));
    // getURL drops only the scheme and keeps the non-default port 8080.
    assertEquals("h:8080/a?x=1", rules.getURL("http://h:8080/a?x=1"));
    assertEquals("h/a", rules.getURL("http://h/a"));
  }

  @Test
  public void aWsdlPathWithoutHostIsAFileNotAUrl()
  {
    assertTrue(ScriptUtils.isURL("http://127.0.0.1:8215/ws?wsdl"));
    assertTrue("no protocol: taken as http", ScriptUtils.isURL("example.com/shop?wsdl"));
    assertFalse("a local file", ScriptUtils.isURL("/tmp/shop.wsdl"));
    assertFalse(ScriptUtils.isURL(""));
  }

  /** The file-reading methods of the NsRMIUtils class written into Java RMI scripts, compiled on their own. */
  private Class<?> rmiUtilsFileMethods() throws Exception
  {
    // The generated class is printed into an in-memory stream. The slice runs from getPartitionNum
    // up to, but not including, getSearchParamPageName, and is wrapped in a class with the imports
    // it needs. If either marker is missing or they swap places, substring throws.
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    new ScriptNsRMIUtils(new PrintStream(out), "p", "sp", "s", main, main.scriptLog).createNsRMIUtilsFile();
    String src = out.toString();
    src = src.substring(src.indexOf("public static String getPartitionNum"), src.indexOf("private static void getSearchParamPageName"));
    File dir = tmp.newFolder("rmi");
    File srcFile = new File(dir, "NsRMIUtils.java");
    Files.write(srcFile.toPath(), ("import java.io.*; import java.nio.*; import java.nio.channels.*; import java.nio.charset.*;"
        + " import java.nio.file.*; import java.util.*;\npublic class NsRMIUtils\n{\n" + src + "}\n").getBytes());
    // The compiler's run returns 0 on success; the null streams mean it uses the standard ones.
    assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, srcFile.getPath()));
    // A fresh URLClassLoader over the temporary folder loads the compiled class.
    return new URLClassLoader(new URL[] {dir.toURI().toURL()}).loadClass("NsRMIUtils");
  }

  @Test
  public void theRmiScriptUtilityReadsAFileWhole() throws Exception
  {
    Class<?> utils = rmiUtilsFileMethods();
    Method change = utils.getMethod("changeValueInBuffer", String.class, ArrayList.class);
    // 1500 bytes: one full 1024-byte chunk and a part of the next
    String text = String.join("", Collections.nCopies(148, "abcdefghi\n")) + "id=NS_PARAM       1;";
    File body = tmp.newFile("body.txt");
    Files.write(body.toPath(), text.getBytes());
    byte[] changed = (byte[]) change.invoke(utils.getConstructor().newInstance(), body.getPath(), new ArrayList<String>(Arrays.asList("0", "42")));
    assertEquals(text.replace("NS_PARAM       1", "42"), new String(changed));

    // and closes it again: the open files of this process do not grow with the calls (Linux)
    int open = new File("/proc/self/fd").list().length;
    for(int i = 0; i < 50; i++)
      change.invoke(utils.getConstructor().newInstance(), body.getPath(), new ArrayList<String>(Arrays.asList("0", "42")));
    assertTrue(new File("/proc/self/fd").list().length < open + 25);
  }

  @Test
  public void theRmiScriptUtilityClosesThePartitionFileItReads() throws Exception
  {
    // The method is static (it is invoked with a null receiver) and is expected to return the
    // CurPartitionIdx value of the file.
    Method partition = rmiUtilsFileMethods().getMethod("getPartitionNum", String.class);
    File cur = tmp.newFile(".curPartition");
    Files.write(cur.toPath(), "CurPartitionIdx=20240101120000\nPrevPartitionIdx=0\n".getBytes());
    int open = new File("/proc/self/fd").list().length;
    for(int i = 0; i < 50; i++)
      assertEquals("20240101120000", partition.invoke(null, cur.getPath()));
    assertTrue(new File("/proc/self/fd").list().length < open + 25);
  }
}
