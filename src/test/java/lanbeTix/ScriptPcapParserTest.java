/*
 * Runs ScriptPcapParser.stopRecording end to end on synthetic captures built with TestCapture,
 * then checks the script files it writes under a temporary work path. Each test builds a capture
 * and wraps it in a ScriptMain whose enableDisable does nothing. It fills scriptData with the work
 * path and the profile, project, subproject and script names. It then reads flow.c or flow.java
 * from <work path>scripts/<relative script path>/. The NS_WDIR system property is put back after
 * each test, or cleared if it was unset before.
 */
package lanbeTix;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JTextArea;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.cavisson.netstorm.pcap.TestCapture;

import syraBex.ScriptMain;

/**
 * "Create Script From Pcap": a capture file of HTTP traffic to a C script, and a capture of a Java
 * RMI call to a script of ns_jrmi_call (needs a display).
 */
public class ScriptPcapParserTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * This field is read when JUnit creates the test instance, which happens once per test method,
   * so it holds the value from before that test ran.
   */
  private String oldWdir = System.getProperty("NS_WDIR");

  @After
  public void restoreWorkDir()
  {
    // System.setProperty rejects a null value, so a property that was unset has to be cleared
    // instead of set back.
    if(oldWdir == null)
      System.clearProperty("NS_WDIR");
    else
      System.setProperty("NS_WDIR", oldWdir);
  }

  @Test
  public void captureBecomesScriptPagesWithItsUrls() throws Exception
  {
    // This is the base time in milliseconds; the packets follow it in 1 ms steps, so their order
    // in the capture is the order of the calls.
    long t0 = 1700000000000L;
    TestCapture capture = new TestCapture(false);
    TestCapture.Connection c = capture.connect(t0, "10.0.0.1", 40001, "10.0.0.2", 80);
    // Three exchanges go over one connection: an HTML page, an image with a chunked body, and a
    // form POST. The first two are expected in one page, and the POST is expected to start
    // another.
    c.client(t0 + 1, "GET /shop/index.html HTTP/1.1\r\nHost: shop.example.com\r\nAccept: */*\r\n\r\n");
    c.server(t0 + 2, "HTTP/1.1 200 OK\r\nContent-Type: text/html\r\nContent-Length: 13\r\n\r\n<html></html>");
    c.client(t0 + 3, "GET /shop/logo.png HTTP/1.1\r\nHost: shop.example.com\r\n\r\n");
    // The body is one 3-byte chunk followed by the closing zero chunk, so the decoded body is
    // exactly "PNG", which the dump check below compares against.
    c.server(t0 + 4, "HTTP/1.1 200 OK\r\nContent-Type: image/png\r\nTransfer-Encoding: chunked\r\n\r\n3\r\nPNG\r\n0\r\n\r\n");
    // Content-Length 9 matches the 9 bytes of "item=pen1".
    c.client(t0 + 5, "POST /shop/cart HTTP/1.1\r\nHost: shop.example.com\r\nContent-Type: application/x-www-form-urlencoded\r\nContent-Length: 9\r\n\r\nitem=pen1");
    c.server(t0 + 6, "HTTP/1.1 200 OK\r\nContent-Type: text/html\r\nContent-Length: 2\r\n\r\nok");
    File pcap = capture.write(tmp.newFile("shop.pcap"));

    // This anonymous subclass makes every enableDisable call during parsing a no-op.
    ScriptMain scriptMain = new ScriptMain()
    {
      public void enableDisable(int mode)
      {
      }
    };
    // The trailing slash matters because the other paths are built by plain concatenation, such as
    // workPath + "logs" and workPath + "scripts/".
    String workPath = tmp.newFolder("recorder").getPath() + "/";
    scriptMain.scriptLog.setLogFilePath(workPath + "logs");
    scriptMain.scriptData.setWorkPath(workPath);
    scriptMain.scriptData.txtArea = new JTextArea();
    scriptMain.scriptData.setProfileName("default");
    scriptMain.scriptData.setProjectName("proj");
    scriptMain.scriptData.setSubProjectName("sub");
    scriptMain.scriptData.setScriptName("shop");

    // The last argument is the protocol label. Here it leads to flow.c with ns_web_url pages; the
    // second test uses an empty label with a Java protocol and gets flow.java.
    ScriptPcapParser parser = new ScriptPcapParser(scriptMain.scriptLog, scriptMain.scriptData, scriptMain.scriptUtils, scriptMain.scriptConfig, scriptMain, "Java Over HTTP");
    // stopRecording takes the capture path and must return true; every check below reads files it
    // wrote.
    assertTrue(parser.stopRecording(pcap.getPath()));

    // written where ScriptSave uploads from: <work path>scripts/<relative path of the script>
    String scriptDir = workPath + "scripts/" + scriptMain.getRealtivePathToScript("default", "proj", "sub", "shop") + "/";
    // The script text is passed as each assertion message, so a failure shows the whole generated
    // flow.
    String flow = new String(Files.readAllBytes(new File(scriptDir + "flow.c").toPath()), StandardCharsets.UTF_8);
    assertTrue(flow, flow.contains("\"URL=http://shop.example.com/shop/index.html\""));
    assertTrue(flow, flow.contains("INLINE_URLS"));
    assertTrue(flow, flow.contains("URL=http://shop.example.com/shop/logo.png"));
    assertTrue(flow, flow.contains("\"URL=http://shop.example.com/shop/cart\""));
    // The index page must come before the cart page, which is checked by comparing where their
    // ns_web_url openings start.
    assertTrue(flow, flow.indexOf("ns_web_url (\"index\"") < flow.indexOf("ns_web_url (\"cart\""));
    assertTrue(flow, flow.contains("\"item=pen1\""));
    // the response bodies are dumped (the chunked one decoded)
    String dump = scriptDir + "dump/flow/shop/";
    // Dump file names follow the URL path, so /shop/index.html lands in dump/flow/shop/index.html.
    assertEquals("<html></html>", new String(Files.readAllBytes(new File(dump + "index.html").toPath()), StandardCharsets.UTF_8));
    assertEquals("PNG", new String(Files.readAllBytes(new File(dump + "logo.png").toPath()), StandardCharsets.UTF_8));
    // the POST split off into a page of its own: dumped once, and its header file holds only its own exchange
    assertFalse(new File(dump + "cart").exists());
    String headers = new String(Files.readAllBytes(new File(scriptDir + "dump/flow/headers/page_2.txt").toPath()), StandardCharsets.UTF_8);
    assertTrue(headers, headers.contains("POST /shop/cart") && !headers.contains("/shop/index.html"));
  }

  @Test
  public void rmiCaptureBecomesAJrmiCallWithItsObjectAsXml() throws Exception
  {
    long t0 = 1700000000000L;
    ByteArrayOutputStream callBytes = new ByteArrayOutputStream();
    callBytes.write(0x50);
    ObjectOutputStream call = new ObjectOutputStream(callBytes);
    call.writeLong(5L);
    call.writeInt(11);
    call.writeLong(1699999999000L);
    call.writeShort(3);
    call.writeInt(-1);
    call.writeLong(0x1234567890abcdefL);
    call.writeObject("hello");
    call.close();
    ByteArrayOutputStream returnBytes = new ByteArrayOutputStream();
    returnBytes.write(0x51);
    ObjectOutputStream ret = new ObjectOutputStream(returnBytes);
    ret.writeByte(1);
    ret.writeInt(12);
    ret.writeLong(1699999999500L);
    ret.writeShort(4);
    ret.writeObject(Integer.valueOf(42));
    ret.close();
    // The endpoint is a host string written by writeUTF plus an int port. Both the server and the
    // client send it after the handshake.
    ByteArrayOutputStream endpoint = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(endpoint);
    out.writeUTF("10.0.0.5");
    out.writeInt(1099);
    TestCapture capture = new TestCapture(true);
    TestCapture.Connection c = capture.connect(t0, "10.0.0.1", 40010, "10.0.0.5", 1099);
    // The client opens with bytes starting with ASCII "JRMI", and the server answers "N" and then
    // its endpoint.
    c.client(t0 + 1, new byte[]{'J', 'R', 'M', 'I', 0, 2, 0x4b});
    c.server(t0 + 2, "N");
    c.server(t0 + 2, endpoint.toByteArray());
    c.client(t0 + 3, endpoint.toByteArray());
    c.client(t0 + 5, callBytes.toByteArray());
    c.server(t0 + 6, returnBytes.toByteArray());
    File pcap = capture.write(tmp.newFile("rmi.pcap"));

    ScriptMain scriptMain = new ScriptMain()
    {
      public void enableDisable(int mode)
      {
      }
    };
    String workPath = tmp.newFolder("recorder").getPath() + "/";
    scriptMain.scriptLog.setLogFilePath(workPath + "logs");
    scriptMain.scriptData.setWorkPath(workPath);
    scriptMain.scriptData.txtArea = new JTextArea();
    scriptMain.scriptData.setProfileName("default");
    scriptMain.scriptData.setProjectName("proj");
    scriptMain.scriptData.setSubProjectName("sub");
    scriptMain.scriptData.setScriptName("rmi");
    // The RMI server is set to the capture's destination address, 10.0.0.5.
    scriptMain.scriptData.setRMIServer("10.0.0.5");

    ScriptPcapParser parser = new ScriptPcapParser(scriptMain.scriptLog, scriptMain.scriptData, scriptMain.scriptUtils, scriptMain.scriptConfig, scriptMain, "Java RMI");
    assertTrue(parser.stopRecording(pcap.getPath()));
    String scriptDir = workPath + "scripts/" + scriptMain.getRealtivePathToScript("default", "proj", "sub", "rmi") + "/";
    String flow = new String(Files.readAllBytes(new File(scriptDir + "flow.c").toPath()), StandardCharsets.UTF_8);
    // the call's serialized arguments (AC ED ...) are recognised and written as XML
    assertTrue(flow, flow.contains("ns_jrmi_call(\"call\""));
    // String concatenation prints the long in decimal, so the script must hold that decimal number
    // after MethodHash=.
    assertTrue(flow, flow.contains("MethodHash=" + 0x1234567890abcdefL));
    assertTrue(flow, flow.contains("hello"));

    // as a Java script with no protocol label the last think time runs from the last call (t0 + 5) to the stop
    scriptMain.scriptData.setProtocol("WebJava(HTTP/HTML)");
    scriptMain.scriptData.setScriptName("rmiJava");
    parser = new ScriptPcapParser(scriptMain.scriptLog, scriptMain.scriptData, scriptMain.scriptUtils, scriptMain.scriptConfig, scriptMain, "");
    // The timestamps before and after bracket the stop time. For example, if the stop began 8000
    // ms after t0 + 5 and ended 8200 ms after it, the think time must fall between 7.999 and 8.201
    // seconds, allowing 1 ms slack.
    long before = System.currentTimeMillis();
    assertTrue(parser.stopRecording(pcap.getPath()));
    long after = System.currentTimeMillis();
    flow = new String(Files.readAllBytes(new File(workPath + "scripts/" + scriptMain.getRealtivePathToScript("default", "proj", "sub", "rmiJava") + "/flow.java").toPath()), StandardCharsets.UTF_8);
    // Only the first ns_page_think_time value is taken; the group accepts digits and dots.
    Matcher think = Pattern.compile("ns_page_think_time\\(([0-9.]+)\\)").matcher(flow);
    assertTrue(flow, think.find());
    double thinkTime = Double.parseDouble(think.group(1));
    assertTrue(flow, thinkTime >= (before - t0 - 5) / 1000.0 - 0.001 && thinkTime <= (after - t0 - 5) / 1000.0 + 0.001);
  }
}
