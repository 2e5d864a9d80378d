/*
 * Drives the program's recording jobs end to end through its menus and dialogs: each test starts
 * the program, logs in, picks menu items, answers the expected messages and then checks the files
 * written under the controller root and the nodes of the script tree. site() serves a page for
 * every path on a loopback port and counts requests in hits, so a test can tell when the recorder
 * or Replay really loaded a page. catchBrowser() swaps the desktop's peer so browse calls land in
 * browsed. Every JobSteps helper needs login() to have run first, since login() makes the steps
 * object.
 */
package syraBex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Desktop;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import com.cavisson.netstorm.pcap.TestCapture;
import com.sun.net.httpserver.HttpServer;

/**
 * The recording jobs (start, pause, resume, stop and cancel recording, Recording Detail, Replay, URL
 * Information, auto record, scripts from capture and WSDL files) in the program as its menus join them,
 * against the controller stand-in: the built-in browser's stand-in records pages the test serves on
 * this machine; capture and WSDL files are made by the test. Pages the program opens in the desktop
 * browser are caught before a browser starts.
 */
public class RecordingJobsTest
{
  /**
   * Tree path of the Demo project's Web sub-project in the default profile; startNewScript, the
   * node checks and the URL page query (pname=Demo, spname=Web) all rest on it.
   */
  private static final String WEB = "default/Demo/Web";

  private ProgramHarness h;
  private JobSteps s;
  private HttpServer site;
  /**
   * Counts every request the site answers across one test; tests compare it after each step, e.g.
   * 1 once the recorder loads the start page and 2 after Replay loads it again.
   */
  private final AtomicInteger hits = new AtomicInteger();
  /**
   * Copy-on-write because the browse proxy adds from the program's thread while the test thread
   * polls size() and reads element 0.
   */
  private final List<URI> browsed = new CopyOnWriteArrayList<URI>();

  @After
  public void tearDown() throws Exception
  {
    // Each test makes its own program and site, so both are stopped here; a test that never
    // started one leaves its field null.
    if(h != null)
      h.stop();
    if(site != null)
      site.stop(0);
  }

  /** A small site on this machine: every path answers a page (its hits counted). */
  private String site() throws Exception
  {
    // Port 0 lets the system pick a free port, read back through getAddress; a backlog of 0 takes
    // the system default.
    site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    site.createContext("/", ex -> {
      hits.incrementAndGet();
      // The body echoes the request path, so every URL gets its own 200 page; the byte length must
      // be known before sendResponseHeaders.
      byte[] page = ("<html><body>" + ex.getRequestURI().getPath() + "</body></html>").getBytes(StandardCharsets.UTF_8);
      ex.getResponseHeaders().set("Content-Type", "text/html");
      ex.sendResponseHeaders(200, page.length);
      ex.getResponseBody().write(page);
      // Closing the exchange ends the response, so the client sees a complete page.
      ex.close();
    });
    site.start();
    // Ends in a slash so callers append a relative path, e.g. site() + "shop/index.html".
    return "http://127.0.0.1:" + site.getAddress().getPort() + "/";
  }

  private void login() throws Exception
  {
    // A test may start the program itself to seed files under its home before logging in; only
    // when none runs is one started here.
    if(h == null)
      h = ProgramHarness.start();
    h.login("admin", "secret");
    // The steps are bound to the logged-in program, so a new steps object is made after every
    // login.
    s = new JobSteps(h);
  }

  /** The desktop's browse action records the page instead of starting a browser. */
  private void catchBrowser() throws Exception
  {
    Desktop desktop = Desktop.getDesktop();
    // A dynamic proxy stands in for the platform's DesktopPeer: a browse call records its URI,
    // methods returning boolean answer true and all other calls return null.
    Object peer = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Class.forName("java.awt.peer.DesktopPeer")}, (p, m, args) -> {
      if(m.getName().equals("browse"))
        browsed.add((URI)args[0]);
      return m.getReturnType() == boolean.class ? Boolean.TRUE : null;
    });
    // Unsafe writes the proxy straight into Desktop's private peer field at its offset, bypassing
    // access checks; after this, browse requests reach the proxy instead of a real browser.
    Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
    unsafeField.setAccessible(true);
    sun.misc.Unsafe unsafe = (sun.misc.Unsafe)unsafeField.get(null);
    unsafe.putObject(desktop, unsafe.objectFieldOffset(Desktop.class.getDeclaredField("peer")), peer);
  }

  private static int status(URI page) throws Exception
  {
    // A plain GET; the page only has to answer, its body is never read.
    HttpURLConnection con = (HttpURLConnection)page.toURL().openConnection();
    try
    {
      return con.getResponseCode();
    }
    finally
    {
      // Disconnecting in finally frees the connection even when reading the status throws.
      con.disconnect();
    }
  }

  /** The text fields of a dialog that show. */
  private static List<JTextField> fields(JDialog d) throws Exception
  {
    // Read on the event thread as Swing components must be; hidden fields are skipped, so callers'
    // indexes count only visible fields, in the order findAll returns them.
    return ProgramHarness.onEdt(() -> {
      List<JTextField> shown = new ArrayList<JTextField>();
      for(JTextField f : ProgramHarness.findAll(d, JTextField.class))
        if(f.isShowing())
          shown.add(f);
      return shown;
    });
  }

  private static void type(JTextField f, String text) throws Exception
  {
    // setText runs on the event thread; the null return only satisfies onEdt's value-returning
    // form.
    ProgramHarness.onEdt(() -> { f.setText(text); return null; });
  }

  private void waitRecording(boolean on) throws Exception
  {
    // Stop Recording is enabled exactly while a recording runs, so its state is polled until it
    // equals on.
    ProgramHarness.waitFor("recording " + (on ? "started" : "ended"), () -> s.main.scriptMenuBar.itemActionStop.isEnabled() == on);
  }

  /** Action > Start Recording on the sub-project, the recorder dialog filled: a new script. */
  private void startNewScript(String name, String url) throws Exception
  {
    s.select(WEB);
    s.menu("Action", "Start Recording");
    // Yes chooses to record a new script, which brings up the recorder dialog.
    h.answer("Do you want to record a new script?", "Yes");
    JDialog d = s.dialog("Script Recorder");
    // The first visible field takes the script name, the second the start URL.
    type(fields(d).get(0), name);
    type(fields(d).get(1), url);
    ProgramHarness.onEdt(() -> {
      // Every combo box that offers WebClickAndScript is set to it and the rest are left alone, so
      // the dialog's layout need not be known.
      for(JComboBox<?> c : ProgramHarness.findAll(d, JComboBox.class))
        if(((javax.swing.DefaultComboBoxModel<?>)c.getModel()).getIndexOf("WebClickAndScript") >= 0)
          c.setSelectedItem("WebClickAndScript");
      return null;
    });
    s.press(d, "OK");
    // Returns only once recording runs, so callers may pause, stop or cancel right away.
    waitRecording(true);
  }

  private void stop() throws Exception
  {
    s.menu("Action", "Stop Recording");
    h.answer("Recording stopped successfully", "OK");
  }

  /** A new script's node is added with its page names shown; Close opens the flow. */
  private void closePageNames() throws Exception
  {
    // After a new script or flow is made the page-name dialog shows; pressing Close lets the job
    // go on to open the flow.
    s.press(s.dialog("View/Change page name(s) for"), "Close");
  }

  @Test
  public void recordsANewScriptWithPauseAndResumeThenReplaysItAndShowsItsUrls() throws Exception
  {
    // The start page the recorder's browser loads; the site counts its fetch.
    String url = site() + "shop/index.html";
    login();
    // Installed before any browse happens, here before View > URL Information.
    catchBrowser();

    // a mistake the recorder checks for: no script name
    s.select(WEB);
    s.menu("Action", "Start Recording");
    h.answer("Do you want to record a new script?", "Yes");
    s.press(s.dialog("Script Recorder"), "OK");
    h.answer("Script Name can not be empty.", "OK");
    // Cancel after the error leaves no recording, so startNewScript opens the dialog afresh.
    s.press(s.dialog("Script Recorder"), "Cancel");

    startNewScript("RecA", url);
    // Recording started with exactly one fetch of the start URL.
    assertEquals("the browser loaded the start page", 1, hits.get());

    // Pause enables Resume and Resume enables Pause again; each waitFor makes sure one step
    // finished before the next menu item is used.
    s.menu("Action", "Pause Recording");
    ProgramHarness.waitFor("resume offered", () -> s.main.scriptMenuBar.itemActionResume.isEnabled());
    s.menu("Action", "Resume Recording");
    ProgramHarness.waitFor("pause offered", () -> s.main.scriptMenuBar.itemActionPause.isEnabled());
    // One pause/resume cycle leaves one time stamp in each list.
    assertEquals(1, s.main.pauseResumeData.pauseTimeStamps.size());
    assertEquals(1, s.main.pauseResumeData.resumeTimeStamps.size());

    // View > Recording Detail shows the recorder's log; the main window keeps its log pane
    s.menu("View", "Recording Detail");
    JDialog detail = s.dialog("Script Recorder's Detail");
    assertTrue(ProgramHarness.onEdt(() -> ProgramHarness.find(detail, JTextArea.class, null).getText()).contains("Recording started successfully"));
    // The log area still belongs to the main frame while the detail dialog shows the log's text.
    assertTrue(ProgramHarness.onEdt(() -> SwingUtilities.isDescendingFrom(s.main.scriptData.txtArea, s.main.mainFrame)));
    // Hidden so the dialog no longer sits over the menus the next steps use.
    ProgramHarness.onEdt(() -> { detail.setVisible(false); return null; });

    // After Stop the page-name dialog comes first; the dump is written afterwards, so
    // url_info.list is awaited before the dump message is answered.
    stop();
    closePageNames();
    Path script = s.script("RecA");
    JobSteps.waitForFile(script.resolve("dump/flow/url_info.list"), true);
    h.answer("Dump saved successfully for Script - RecA", "OK");
    String flow = JobSteps.read(script.resolve("flow.c"));
    // flow.c holds the flow function with one page named from the URL's file name, e.g.
    // shop/index.html gives "index", and the exact recorded URL.
    assertTrue(flow, flow.contains("void flow()") && flow.contains("ns_web_url (\"index\",") && flow.contains("\"URL=" + url + "\""));
    // The sub type follows the WebClickAndScript choice made in the dialog.
    assertTrue(JobSteps.read(script.resolve(".script.type")).contains("SCRIPT_SUB_TYPE=CLICK_AND_SCRIPT"));
    assertTrue(Files.exists(script.resolve("runlogic/runlogic.c")));
    // url_info.list keeps each recorded URL between | separators.
    assertTrue(JobSteps.read(script.resolve("dump/flow/url_info.list")).contains("|" + url + "|"));
    s.waitForNode(WEB + "/RecA/flow.c", true);
    // Polled because the flow opens in the background; any failure reading the current tab, such
    // as no tab yet, counts as not yet open.
    ProgramHarness.waitFor("the new flow open", () -> {
      try
      {
        return ProgramHarness.onEdt(() -> s.main.getCurrentlyFocussedTab().getFilePathToSave().endsWith("/RecA/") && s.main.getCurrentlyFocussedTab().getFileName().equals("flow.c"));
      }
      catch(Exception e)
      {
        return false;
      }
    });

    // the editor's Replay loads the flow's pages again
    JMenuItem replay = ProgramHarness.onEdt(() -> ProgramHarness.find(s.main.getCurrentlyFocussedTab().getScriptRightPaneObj().pop, JMenuItem.class, "Replay"));
    // Replay comes from the pop-up menu of the focused editor's right pane.
    ProgramHarness.click(replay);
    h.answer("Script Replayed successfully.", "OK");
    // hits goes from 1 to 2: Replay fetched the flow's one page once more.
    assertEquals(2, hits.get());

    // View > URL Information opens the controller's page of the flow's recorded URLs
    s.select(WEB + "/RecA/flow.c");
    s.menu("View", "URL Information");
    // The program hands the page to the desktop browse action, which catchBrowser turned into an
    // entry in browsed.
    ProgramHarness.waitFor("the URL information page", () -> browsed.size() == 1);
    // normalize collapses any ./ or ../ segments before the suffix is compared.
    URI page = browsed.get(0).normalize();
    // The query carries project, sub-project, script and the flow name without .c.
    assertTrue(page.toString(), page.toString().endsWith("/recorder/recScriptUrlInfo.jsp?pname=Demo&spname=Web&sname=RecA&fname=flow"));
    assertEquals(200, status(page));
  }

  @Test
  public void recordsANewFlowIntoAClickAndScriptScriptAndCancelsAnother() throws Exception
  {
    String url = site() + "shop/cart.html";
    // Started before login so a Click-and-Script script Clicks, whose flow already has a page
    // named cart, can be seeded on disk.
    h = ProgramHarness.start();
    Path clicks = h.file(JobSteps.SCRIPTS + "Clicks");
    JobSteps.write(clicks.resolve(".script.type"), "SCRIPT_TYPE=C\nSCRIPT_VERSION=1.0\nSCRIPT_SUB_TYPE=CLICK_AND_SCRIPT\n");
    JobSteps.write(clicks.resolve("flow.c"), "void flow()\n{\n    ns_web_url (\"cart\",\n        \"URL=http://127.0.0.1/cart\"\n    );\n}\n");
    login();

    s.select(WEB + "/Clicks");
    // With a script selected no new-script question is asked; the dialog records a new flow into
    // it, first field the URL, second the flow name.
    s.menu("Action", "Start Recording");
    JDialog d = s.dialog("Script Recorder");
    type(fields(d).get(0), url);
    type(fields(d).get(1), "flow");
    s.press(d, "OK");
    // flow already exists in Clicks, so the name is refused and the dialog stays open for another
    // name.
    h.answer("Flow already exist on the server", "OK");
    type(fields(d).get(1), "Cart");
    s.press(d, "OK");
    waitRecording(true);
    stop();
    // A flow's dump directory is named after the flow, here dump/Cart.
    JobSteps.waitForFile(clicks.resolve("dump/Cart/url_info.list"), true);
    h.answer("Dump saved successfully for Script - Clicks", "OK");
    String flow = JobSteps.read(clicks.resolve("Cart.c"));
    // the script's page "cart" is taken: the new page gets another name
    assertTrue(flow, flow.contains("void Cart()") && flow.contains("ns_web_url (\"cart_1\",") && flow.contains("\"URL=" + url + "\""));
    assertTrue("the script's other files stay", JobSteps.read(clicks.resolve("flow.c")).contains("\"cart\""));
    s.waitForNode(WEB + "/Clicks/Cart.c", true);

    // Cancel discards a recording
    startNewScript("RecB", url);
    // Cancel first asks for confirmation and then reports the script it dropped.
    s.menu("Action", "Cancel Recording");
    h.answer("Do you want to cancel the Recording?", "Yes");
    h.answer("Recording cancelled successfully. Script Name = RecB", "OK");
    waitRecording(false);
    assertTrue(s.main.scriptMenuBar.itemActionStart.isEnabled());
    // The cancelled script leaves neither a directory nor a tree node behind.
    assertFalse(Files.exists(s.script("RecB")));
    assertFalse(s.hasNode(WEB + "/RecB"));
  }

  @Test
  public void autoRecordStartsTheRecordingWithoutTheDialog() throws Exception
  {
    String url = site() + "index.html";
    h = ProgramHarness.start();
    // controller.conf is edited before login: profile system, auto-record on, with the script name
    // and start URL put in place of the NA values of scriptRecordName and scriptURL.
    Path conf = h.file("controller.conf");
    // the session's work profile is system, as on a controller
    JobSteps.write(conf, JobSteps.read(conf).replace("profile=default", "profile=system").replace("autoRecord=off", "autoRecord=on").replace("scriptRecordName=NA", "scriptRecordName=AutoRec")
        .replace("scriptURL=NA", "scriptURL=" + url));
    // auto-record records into system/default/default, as a controller has it
    Files.createDirectories(h.file("workspace/admin/system/cavisson/default/default/scripts"));
    // Logging in alone starts the recording; no recorder dialog is answered.
    login();
    waitRecording(true);
    // The auto-started recording fetched the start page once.
    assertEquals(1, hits.get());
    stop();
    closePageNames();
    // The script lands under the system profile's default project and sub-project, the folder made
    // before login.
    Path script = h.file("workspace/admin/system/cavisson/default/default/scripts/AutoRec");
    JobSteps.waitForFile(script.resolve("dump/flow/url_info.list"), true);
    h.answer("Dump saved successfully for Script - AutoRec", "OK");
    assertTrue(JobSteps.read(script.resolve("flow.c")).contains("\"URL=" + url + "\""));
    s.waitForNode("system/default/default/AutoRec/flow.c", true);
  }

  @Test
  public void captureAndWsdlFilesBecomeScripts() throws Exception
  {
    // Base time of the capture; each packet adds one millisecond so the packets keep their order.
    long t0 = 1700000000000L;
    TestCapture capture = new TestCapture(false);
    // One TCP connection to port 80 carries three exchanges: an HTML page, an image and a form
    // POST.
    TestCapture.Connection c = capture.connect(t0, "10.0.0.1", 40001, "10.0.0.2", 80);
    c.client(t0 + 1, "GET /shop/index.html HTTP/1.1\r\nHost: shop.example.com\r\n\r\n");
    // Content-Length 13 is the length of "<html></html>"; likewise 3 for PNG, 6 for item=1 and 2
    // for ok.
    c.server(t0 + 2, "HTTP/1.1 200 OK\r\nContent-Type: text/html\r\nContent-Length: 13\r\n\r\n<html></html>");
    c.client(t0 + 3, "GET /shop/logo.png HTTP/1.1\r\nHost: shop.example.com\r\n\r\n");
    c.server(t0 + 4, "HTTP/1.1 200 OK\r\nContent-Type: image/png\r\nContent-Length: 3\r\n\r\nPNG");
    c.client(t0 + 5, "POST /shop/order HTTP/1.1\r\nHost: shop.example.com\r\nContent-Type: application/x-www-form-urlencoded\r\nContent-Length: 6\r\n\r\nitem=1");
    c.server(t0 + 6, "HTTP/1.1 200 OK\r\nContent-Type: text/html\r\nContent-Length: 2\r\n\r\nok");
    h = ProgramHarness.start();
    // The capture file is written under the program's home, which exists only once the program has
    // started.
    File pcap = capture.write(h.home.resolve("shop.pcap").toFile());
    login();

    s.select(WEB);
    s.menu("Action", "Create Script From Pcap");
    JDialog d = s.dialog("Create Script From Pcap");
    type(fields(d).get(0), "FromPcap");
    // A path that does not exist is refused first.
    type(fields(d).get(1), pcap.getPath() + ".missing");
    s.press(d, "OK");
    h.answer("The Pcap does not exists.", "OK");
    type(fields(d).get(1), pcap.getPath());
    s.press(d, "OK");
    Path script = s.script("FromPcap");
    closePageNames();
    h.answer("Recording stopped successfully and saved to netstorm machine. Script Name = FromPcap", "OK");
    String flow = JobSteps.read(script.resolve("flow.c"));
    // The image's URL appears in flow.c, so it is taken from the capture along with the index
    // page.
    assertTrue(flow, flow.contains("ns_web_url (\"index\",") && flow.contains("\"URL=http://shop.example.com/shop/logo.png\""));
    // The POST starts its own page order, marked by the split note.
    assertTrue(flow, flow.contains("//page order is split for method = POST") && flow.contains("ns_web_url (\"order\","));
    // The page body is saved in the dump under its request path.
    assertEquals("<html></html>", JobSteps.read(script.resolve("dump/flow/shop/index.html")));
    s.waitForNode(WEB + "/FromPcap/flow.c", true);
    // the same name again is refused, the script left as it is
    ProgramHarness.waitFor("pcap item enabled", () -> s.main.scriptMenuBar.itemPcapScript.isEnabled());
    s.menu("Action", "Create Script From Pcap");
    d = s.dialog("Create Script From Pcap");
    type(fields(d).get(0), "FromPcap");
    type(fields(d).get(1), pcap.getPath());
    s.press(d, "OK");
    h.answer("Script already exist on the server.", "OK");
    s.press(d, "Cancel");
    // The refused second run left flow.c exactly as the first run wrote it.
    assertEquals(flow, JobSteps.read(script.resolve("flow.c")));

    Path wsdl = h.home.resolve("shop.wsdl");
    JobSteps.write(wsdl, WSDL);
    s.menu("Edit", "Create Script with WSDL");
    d = s.dialog("Create Script with WSDL");
    type(fields(d).get(0), "FromWsdl");
    s.press(d, "OK");
    // An empty WSDL path is refused before anything is created.
    h.answer("WSDL file path/url cannot be empty.", "OK");
    type(fields(d).get(1), wsdl.toString());
    s.press(d, "OK");
    closePageNames();
    h.answer("Script created successfully and saved to netstorm machine. Script Name = FromWsdl", "OK");
    flow = JobSteps.read(s.script("FromWsdl").resolve("flow.c"));
    // one request per operation of the port, each with its SOAP action and a request body
    assertEquals(flow, 2, flow.split("ns_web_url\\(").length - 1);
    // Both pages are named after the port; the second becomes ShopPort_1 because ShopPort is
    // taken.
    assertTrue(flow, flow.contains("ns_web_url(\"ShopPort\",") && flow.contains("ns_web_url(\"ShopPort_1\","));
    assertTrue(flow, flow.contains("\"HEADER=SOAPAction:urn:shop/GetPrice\"") && flow.contains("\"HEADER=SOAPAction:urn:shop/PlaceOrder\""));
    // The URL is the port's soap:address location; PlaceOrder's request body carries its quantity
    // element under the ns1 prefix.
    assertTrue(flow, flow.contains("\"URL=http://shop.example.com/ws/shop\"") && flow.contains("<ns1:quantity>"));
    s.waitForNode(WEB + "/FromWsdl/flow.c", true);

    // a WebJava script: the same name is refused, another name gets the calls in execute()
    s.menu("Edit", "Create Script with WSDL");
    d = s.dialog("Create Script with WSDL");
    // d is reassigned later, so the lambda needs this copy that never changes.
    JDialog wd = d;
    ProgramHarness.onEdt(() -> {
      for(JComboBox<?> combo : ProgramHarness.findAll(wd, JComboBox.class))
        if(((javax.swing.DefaultComboBoxModel<?>)combo.getModel()).getIndexOf("WebJava(HTTP/HTML)") >= 0)
          combo.setSelectedItem("WebJava(HTTP/HTML)");
      return null;
    });
    type(fields(d).get(0), "FromWsdl");
    type(fields(d).get(1), wsdl.toString());
    s.press(d, "OK");
    h.answer("Script already exist on the server.", "OK");
    type(fields(d).get(0), "WsdlJava");
    s.press(d, "OK");
    closePageNames();
    h.answer("Script created successfully and saved to netstorm machine. Script Name = WsdlJava", "OK");
    flow = JobSteps.read(s.script("WsdlJava").resolve("flow.java"));
    // The second operation's call sits after the start of execute(), and its transaction ends
    // before the method returns.
    assertTrue(flow, flow.indexOf("status=nsApi.ns_web_url(\"ShopPort_1\",") > flow.indexOf("public int execute(NSApi nsApi)"));
    assertTrue(flow, flow.indexOf("status=nsApi.ns_end_transaction(\"ShopPort_1\"") < flow.indexOf("return status;"));
  }

  @Test
  public void classicRecorderOpensTheControllersRecorderPageAndExits() throws Exception
  {
    login();
    catchBrowser();
    // the recorder page opens in the browser, the tabs close, the program exits (caught here)
    AtomicInteger exitStatus = new AtomicInteger(-1);
    // Kept so the JVM's own manager is restored whatever happens.
    SecurityManager old = System.getSecurityManager();
    // This manager allows every permission but turns System.exit into a recorded status and a
    // SecurityException, so the test JVM lives on after the program exits.
    System.setSecurityManager(new SecurityManager() {
      @Override
      public void checkPermission(Permission perm)
      {
      }

      @Override
      public void checkExit(int status)
      {
        exitStatus.set(status);
        throw new SecurityException("exit caught by the test");
      }
    });
    try
    {
      s.menu("Action", "Classic Recorder");
      // Waits until the program asked to exit with status 0.
      ProgramHarness.waitFor("exit", () -> exitStatus.get() == 0);
    }
    finally
    {
      // Restored in finally so later tests run under the previous manager.
      System.setSecurityManager(old);
    }
    URI page = browsed.get(0).normalize();
    // The page names the _newScript placeholder and the logged-in user.
    assertTrue(page.toString(), page.toString().endsWith("/recorder/recProcedure.jsp?scriptName=_newScript&sesLoginName=admin"));
    // Before exiting, every busy tab was closed and the main frame disposed.
    assertTrue("every tab closed", s.main.busyTabPoolList.isEmpty());
    assertFalse(s.main.mainFrame.isDisplayable());
  }

  /**
   * One document-literal SOAP service with a single port ShopPort at one address and two
   * operations, GetPrice and PlaceOrder, sharing one output message; the test expects one request
   * per operation.
   */
  private static final String WSDL = "<definitions name='Shop' targetNamespace='urn:shop' xmlns='http://schemas.xmlsoap.org/wsdl/'"
      + " xmlns:soap='http://schemas.xmlsoap.org/wsdl/soap/' xmlns:tns='urn:shop' xmlns:xsd='http://www.w3.org/2001/XMLSchema'>\n"
      + "<types><xsd:schema targetNamespace='urn:shop' elementFormDefault='qualified'>\n"
      + "<xsd:element name='GetPrice'><xsd:complexType><xsd:sequence><xsd:element name='item' type='xsd:string'/></xsd:sequence></xsd:complexType></xsd:element>\n"
      + "<xsd:element name='PlaceOrder'><xsd:complexType><xsd:sequence><xsd:element name='item' type='xsd:string'/><xsd:element name='quantity' type='xsd:int'/></xsd:sequence></xsd:complexType></xsd:element>\n"
      + "<xsd:element name='Done'><xsd:complexType><xsd:sequence><xsd:element name='id' type='xsd:string'/></xsd:sequence></xsd:complexType></xsd:element>\n"
      + "</xsd:schema></types>\n"
      + "<message name='GetPriceIn'><part name='p' element='tns:GetPrice'/></message><message name='PlaceOrderIn'><part name='p' element='tns:PlaceOrder'/></message>"
      + "<message name='Out'><part name='p' element='tns:Done'/></message>\n"
      + "<portType name='ShopType'><operation name='GetPrice'><input message='tns:GetPriceIn'/><output message='tns:Out'/></operation>"
      + "<operation name='PlaceOrder'><input message='tns:PlaceOrderIn'/><output message='tns:Out'/></operation></portType>\n"
      + "<binding name='ShopBinding' type='tns:ShopType'><soap:binding style='document' transport='http://schemas.xmlsoap.org/soap/http'/>"
      + "<operation name='GetPrice'><soap:operation soapAction='urn:shop/GetPrice'/><input><soap:body use='literal'/></input><output><soap:body use='literal'/></output></operation>"
      + "<operation name='PlaceOrder'><soap:operation soapAction='urn:shop/PlaceOrder'/><input><soap:body use='literal'/></input><output><soap:body use='literal'/></output></operation></binding>\n"
      + "<service name='ShopService'><port name='ShopPort' binding='tns:ShopBinding'><soap:address location='http://shop.example.com/ws/shop'/></port></service>\n"
      + "</definitions>\n";
}
