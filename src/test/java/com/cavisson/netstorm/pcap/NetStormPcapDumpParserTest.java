/*
 * Writes small pcap files through TestCapture and checks what NetStormPcapDumpParser rebuilds from
 * them: HTTP requests paired with their responses across connections, and one RMI call paired with
 * its return. Each test builds a capture in a temporary folder and hands its path to a new parser.
 * It then reads either generateRequestResponseWithHeader or generateRMIReqResList. Times are given
 * to TestCapture in milliseconds from T0 and come back in nanoseconds, so T0 + 2 ms is expected as
 * (T0 + 2) * 1000000. Input that is not a readable capture, or is absent, must end in an
 * IOException.
 */
package com.cavisson.netstorm.pcap;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.zip.GZIPOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.cavisson.nsobject.NSJavaObjectUtility;

/** Capture files to HTTP exchanges and RMI calls. */
public class NetStormPcapDumpParserTest
{
  /**
   * Gives each test a fresh folder for its capture files, removed after the test.
   */
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * Base time in milliseconds; its whole seconds still fit the 32-bit field that TestCapture
   * writes them into.
   */
  private static final long T0 = 1700000000000L;

  /**
   * Compresses the UTF-8 bytes of the text; closing the stream writes the gzip trailer, so the
   * bytes are only complete after close.
   */
  private static byte[] gzip(String text) throws IOException
  {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    GZIPOutputStream out = new GZIPOutputStream(bytes);
    out.write(text.getBytes(StandardCharsets.UTF_8));
    out.close();
    return bytes.toByteArray();
  }

  /**
   * The head is encoded in ISO-8859-1, one byte per char, so a Content-Length computed from the
   * body alone stays right when the binary body follows it.
   */
  private static byte[] join(String head, byte[] body)
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    out.writeBytes(head.getBytes(StandardCharsets.ISO_8859_1));
    out.writeBytes(body);
    return out.toByteArray();
  }

  /**
   * Connection 1: a GET split over two segments that arrive out of order (and once more as a
   * retransmission), a gzip response by Content-Length, then a POST with a body answered by a
   * chunked response in two segments. Connection 2, between them in time: a GET answered 304.
   */
  private File httpCapture(boolean bigEndian) throws IOException
  {
    TestCapture capture = new TestCapture(bigEndian);
    TestCapture.Connection c1 = capture.connect(T0, "10.0.0.1", 40001, "10.0.0.2", 80);
    String get1 = "GET /shop/index.html HTTP/1.1\r\nHost: shop.example.com\r\nUser-Agent: t\r\n\r\n";
    String part1 = get1.substring(0, 20), part2 = get1.substring(20);
    // The 72-byte GET is split after its first 20 characters, "GET /shop/index.html": skipClient
    // leaves room for them and the remaining 52 bytes go first at T0 + 1. The first part then
    // comes at T0 + 2, and again at T0 + 3, at the connection's starting sequence number, since
    // clientAt goes back the whole request length.
    c1.skipClient(part1.length()).client(T0 + 1, part2).clientAt(T0 + 2, get1.length(), part1).clientAt(T0 + 3, get1.length(), part1);
    byte[] html = gzip("<html>caf\u00e9</html>");
    // Content-Length counts the compressed bytes; the body only equals the expected text once
    // gunzipped and decoded as UTF-8, so the content check covers both steps.
    c1.server(T0 + 4, join("HTTP/1.1 200 OK\r\nContent-Type: text/html; charset=UTF-8\r\nContent-Encoding: gzip\r\nContent-Length: " + html.length + "\r\n\r\n", html));

    // Opened while connection 1 is idle, so ordering by time has to interleave the two
    // connections.
    TestCapture.Connection c2 = capture.connect(T0 + 5, "10.0.0.1", 40002, "10.0.0.2", 80);
    c2.client(T0 + 6, "GET /img/logo.png HTTP/1.1\r\nHost: shop.example.com\r\nIf-None-Match: \"x\"\r\n\r\n");
    c2.server(T0 + 7, "HTTP/1.1 304 Not Modified\r\nETag: \"x\"\r\n\r\n");

    c1.client(T0 + 10, "POST /shop/cart?step=1 HTTP/1.1\r\nHost: shop.example.com\r\nContent-Length: 9\r\n\r\nitem=pen1");
    // Chunk sizes are hex: 7 covers {"ok":1 and 1 covers }, the zero chunk ends the body, and the
    // body is split over two segments.
    c1.server(T0 + 11, "HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\nContent-Type: application/json\r\n\r\n7\r\n{\"ok\":1\r\n");
    c1.server(T0 + 12, "1\r\n}\r\n0\r\n\r\n");
    return capture.write(tmp.newFile(bigEndian ? "http-be.pcap" : "http-le.pcap"));
  }

  @Test
  public void httpExchangesRebuiltFromBothByteOrders() throws Exception
  {
    // The same exchanges are checked in both file byte orders, so the parser has to follow the
    // order given by the file header.
    for(boolean bigEndian : new boolean[]{false, true})
    {
      ArrayList<HTTPMessge> messages = new NetStormPcapDumpParser(httpCapture(bigEndian).getPath(), null).generateRequestResponseWithHeader();
      // Three exchanges, sorted by the time of their first request byte: the out-of-order GET of
      // connection 1, the 304 of connection 2, then the POST.
      assertEquals(3, messages.size());

      HTTPRequestData get = messages.get(0).getHttpRequsetData();
      assertEquals("GET /shop/index.html HTTP/1.1", get.getRequestLine());
      assertEquals("GET", get.getMethod());
      // The URL joins the Host header with the request path.
      assertEquals("http://shop.example.com/shop/index.html", get.getURL());
      // Headers come back without the request line and without the empty line that ends them.
      assertEquals("Host: shop.example.com\r\nUser-Agent: t", get.getReqHeaders());
      // time of the packet that carried the first byte, in nanoseconds
      assertEquals((T0 + 2) * 1000000L, messages.get(0).getTimeStamp());
      HTTPResponseData page = messages.get(0).getHttpResponseData();
      assertEquals("HTTP/1.1 200 OK", page.getResponseLine());
      assertEquals("200", page.getStstusCode());
      // Only the start is compared, as the Content-Length value depends on the compressed size.
      assertTrue(page.getRespHeader().startsWith("Content-Type: text/html; charset=UTF-8\r\nContent-Encoding: gzip\r\n"));
      assertEquals("<html>caf\u00e9</html>", page.getRespContent());

      // the other connection's exchange falls between the two of the first connection
      assertEquals("http://shop.example.com/img/logo.png", messages.get(1).getHttpRequsetData().getURL());
      assertEquals("304", messages.get(1).getHttpResponseData().getStstusCode());
      // A 304 has no body, so the content is empty rather than absent.
      assertEquals("", messages.get(1).getHttpResponseData().getRespContent());

      HTTPRequestData post = messages.get(2).getHttpRequsetData();
      assertEquals("POST", post.getMethod());
      assertEquals("http://shop.example.com/shop/cart?step=1", post.getURL());
      // The request body is kept as raw bytes.
      assertEquals("item=pen1", new String(post.getBody(), StandardCharsets.ISO_8859_1));
      assertEquals("{\"ok\":1}", messages.get(2).getHttpResponseData().getRespContent());
      assertEquals((T0 + 10) * 1000000L, messages.get(2).getTimeStamp());
    }
  }

  @Test
  public void requestWithoutResponseAndResponseToEndOfConnection() throws Exception
  {
    TestCapture capture = new TestCapture(false);
    TestCapture.Connection c = capture.connect(T0, "10.0.0.1", 40003, "10.0.0.9", 8080);
    // HTTP/1.0 response with no Content-Length and no chunking: its body runs over both server
    // segments to the end of that side's data, giving "until close".
    c.client(T0 + 1, "GET /old HTTP/1.0\r\n\r\n");
    c.server(T0 + 2, "HTTP/1.0 200 OK\r\nContent-Type: text/plain\r\n\r\nuntil ");
    c.server(T0 + 3, "close");
    // This request gets no reply in the capture, so its exchange is still listed, but with a null
    // response.
    c.client(T0 + 4, "GET /late HTTP/1.0\r\nHost: h\r\n\r\n");
    ArrayList<HTTPMessge> messages = new NetStormPcapDumpParser(capture.write(tmp.newFile("c.pcap")).getPath(), null).generateRequestResponseWithHeader();
    assertEquals(2, messages.size());
    // no Host header: the server's address and port
    assertEquals("http://10.0.0.9:8080/old", messages.get(0).getHttpRequsetData().getURL());
    assertEquals("until close", messages.get(0).getHttpResponseData().getRespContent());
    assertNull(messages.get(1).getHttpResponseData());
  }

  @Test
  public void notACaptureFileIsAnError() throws Exception
  {
    File text = tmp.newFile("notes.pcap");
    Files.write(text.toPath(), "GET / HTTP/1.1\r\n\r\n and more text".getBytes(StandardCharsets.ISO_8859_1));
    File pcapng = tmp.newFile("new.pcap");
    // A file holding these bytes must be refused with the same IOException.
    Files.write(pcapng.toPath(), new byte[]{0x0a, 0x0d, 0x0d, 0x0a, 0, 0, 0, 28, 0x1a, 0x2b, 0x3c, 0x4d, 1, 0, 0, 0, -1, -1, -1, -1, -1, -1, -1, -1});
    // The third file was never created, so opening it fails as well.
    for(File file : new File[]{text, pcapng, new File(tmp.getRoot(), "missing.pcap")})
    {
      try
      {
        new NetStormPcapDumpParser(file.getPath(), null).generateRequestResponseWithHeader();
        fail("read " + file);
      }
      catch(IOException expected)
      {
      }
    }
  }

  @Test
  public void rmiCallAndReturnWithTheirHeaders() throws Exception
  {
    ByteArrayOutputStream callBytes = new ByteArrayOutputStream();
    // One byte is written before the ObjectOutputStream, which then adds its own stream header;
    // the call body the parser keeps starts at that header.
    callBytes.write(0x50);
    ObjectOutputStream call = new ObjectOutputStream(callBytes);
    call.writeLong(5L);               // ObjID object number
    call.writeInt(11);                // UID unique
    call.writeLong(1699999999000L);   // UID time
    call.writeShort(3);               // UID count
    call.writeInt(-1);                // operation
    call.writeLong(0x1234567890abcdefL);
    call.writeObject("hello");
    call.close();

    ByteArrayOutputStream returnBytes = new ByteArrayOutputStream();
    returnBytes.write(0x51);
    ObjectOutputStream ret = new ObjectOutputStream(returnBytes);
    // The return is built the same way: a byte the parser reports as the status, then the UID's
    // int, long and short.
    ret.writeByte(1);
    ret.writeInt(12);
    ret.writeLong(1699999999500L);
    ret.writeShort(4);
    ret.writeObject(Integer.valueOf(42));
    ret.close();

    // The endpoint is a UTF string and a port int; both sides send it during the handshake.
    ByteArrayOutputStream endpoint = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(endpoint);
    out.writeUTF("10.0.0.5");
    out.writeInt(1099);

    TestCapture capture = new TestCapture(true);
    TestCapture.Connection c = capture.connect(T0, "10.0.0.1", 40010, "10.0.0.5", 1099);
    // Handshake: the client's JRMI header, the server's reply byte followed by its endpoint, the
    // client's endpoint, then one byte each way before the call.
    c.client(T0 + 1, new byte[]{'J', 'R', 'M', 'I', 0, 2, 0x4b});
    c.server(T0 + 2, join("\u004e", endpoint.toByteArray()));
    c.client(T0 + 3, endpoint.toByteArray());
    c.client(T0 + 3, new byte[]{0x52});
    c.server(T0 + 4, new byte[]{0x53});
    byte[] callData = callBytes.toByteArray();
    // The call crosses two segments with the same timestamp, split at byte 30, so the parser must
    // join them before reading the fields.
    c.client(T0 + 5, java.util.Arrays.copyOfRange(callData, 0, 30));
    c.client(T0 + 5, java.util.Arrays.copyOfRange(callData, 30, callData.length));
    c.server(T0 + 6, returnBytes.toByteArray());

    ArrayList<RMIMessage> calls = new NetStormPcapDumpParser(capture.write(tmp.newFile("rmi.pcap")).getPath(), null).generateRMIReqResList();
    assertEquals(1, calls.size());
    RMIRequest request = calls.get(0).getRmiRequest();
    assertEquals("5", request.getObjectId());
    assertEquals("11", request.getNumber());
    assertEquals("1699999999000", request.getTime());
    assertEquals("3", request.getCount());
    assertEquals("-1", request.getOperationId());
    // Numbers come back as decimal strings; the hash is the signed decimal form of the long.
    assertEquals(String.valueOf(0x1234567890abcdefL), request.getMethodHasg());
    // The request data drops the leading byte and keeps the whole serialization stream, which
    // starts with the 0xAC byte.
    assertEquals(callData.length - 1, request.getRequestData().length);
    assertEquals((byte) 0xAC, request.getRequestData()[0]);
    assertEquals((T0 + 5) * 1000000L, calls.get(0).getTimeStamp());

    RMIResponse response = calls.get(0).getRmiResponse();
    assertEquals("1", response.getStatus());
    assertEquals("12", response.getNumber());
    assertEquals("1699999999500", response.getTime());
    assertEquals("4", response.getCount());

    // The kept bytes must be a stream NSJavaObjectUtility can read; the call's argument shows up
    // as a string element.
    String xml = new String(new NSJavaObjectUtility(2).getObjectBasedType(2, request.getRequestData(), new StringBuffer()), StandardCharsets.UTF_8);
    assertTrue(xml, xml.contains("<string>hello</string>"));
  }
}
