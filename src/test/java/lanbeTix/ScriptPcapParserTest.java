package lanbeTix;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JTextArea;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.cavisson.netstorm.pcap.TestCapture;

import syraBex.ScriptMain;

/** "Create Script From Pcap": a capture file of HTTP traffic to a C script (needs a display). */
public class ScriptPcapParserTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private String oldWdir = System.getProperty("NS_WDIR");

  @After
  public void restoreWorkDir()
  {
    if(oldWdir == null)
      System.clearProperty("NS_WDIR");
    else
      System.setProperty("NS_WDIR", oldWdir);
  }

  @Test
  public void captureBecomesScriptPagesWithItsUrls() throws Exception
  {
    long t0 = 1700000000000L;
    TestCapture capture = new TestCapture(false);
    TestCapture.Connection c = capture.connect(t0, "10.0.0.1", 40001, "10.0.0.2", 80);
    c.client(t0 + 1, "GET /shop/index.html HTTP/1.1\r\nHost: shop.example.com\r\nAccept: */*\r\n\r\n");
    c.server(t0 + 2, "HTTP/1.1 200 OK\r\nContent-Type: text/html\r\nContent-Length: 13\r\n\r\n<html></html>");
    c.client(t0 + 3, "GET /shop/logo.png HTTP/1.1\r\nHost: shop.example.com\r\n\r\n");
    c.server(t0 + 4, "HTTP/1.1 200 OK\r\nContent-Type: image/png\r\nTransfer-Encoding: chunked\r\n\r\n3\r\nPNG\r\n0\r\n\r\n");
    c.client(t0 + 5, "POST /shop/cart HTTP/1.1\r\nHost: shop.example.com\r\nContent-Type: application/x-www-form-urlencoded\r\nContent-Length: 9\r\n\r\nitem=pen1");
    c.server(t0 + 6, "HTTP/1.1 200 OK\r\nContent-Type: text/html\r\nContent-Length: 2\r\n\r\nok");
    File pcap = capture.write(tmp.newFile("shop.pcap"));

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
    scriptMain.scriptData.setProjectName("proj");
    scriptMain.scriptData.setSubProjectName("sub");
    scriptMain.scriptData.setScriptName("shop");

    ScriptPcapParser parser = new ScriptPcapParser(scriptMain.scriptLog, scriptMain.scriptData, scriptMain.scriptUtils, scriptMain.scriptConfig, scriptMain, "Java Over HTTP");
    assertTrue(parser.stopRecording(pcap.getPath()));

    String flow = new String(Files.readAllBytes(new File(workPath + "scripts/proj/sub/shop/flow.c").toPath()), StandardCharsets.UTF_8);
    assertTrue(flow, flow.contains("\"URL=http://shop.example.com/shop/index.html\""));
    assertTrue(flow, flow.contains("INLINE_URLS"));
    assertTrue(flow, flow.contains("URL=http://shop.example.com/shop/logo.png"));
    assertTrue(flow, flow.contains("\"URL=http://shop.example.com/shop/cart\""));
    assertTrue(flow, flow.indexOf("ns_web_url (\"index\"") < flow.indexOf("ns_web_url (\"cart\""));
    assertTrue(flow, flow.contains("\"item=pen1\""));
    // the response bodies are dumped (the chunked one decoded)
    String dump = workPath + "scripts/proj/sub/shop/dump/flow/shop/";
    assertEquals("<html></html>", new String(Files.readAllBytes(new File(dump + "index.html").toPath()), StandardCharsets.UTF_8));
    assertEquals("PNG", new String(Files.readAllBytes(new File(dump + "logo.png").toPath()), StandardCharsets.UTF_8));
  }
}
