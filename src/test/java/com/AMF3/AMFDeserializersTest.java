/*
 * Builds AMF request bodies byte by byte into a shared buffer, then feeds them to AMFDeserializer
 * or AMF3Deserializer and compares the complete XML text each produces. afterVersion reads and
 * checks the leading version short the way the callers do, so each deserializer starts right after
 * it. The AMF3 test also passes a ScriptLog whose files go to the temporary folder. The last test
 * uses the same packet to check that a truncated body is refused by init and that an AMF3 body fed
 * to the AMF0 reader throws IOException.
 */
package com.AMF3;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.AMF0.AMFDeserializer;
import com.cavisson.netstorm.gui.java.client.common.ScriptConfig;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

/** AMF0 and AMF3 request bodies to the XML text written beside the script. */
public class AMFDeserializersTest
{
  /**
   * Each test gets a fresh directory that is removed afterwards; log() points the log files there.
   */
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * JUnit 4 builds a new instance for each test method, so each test starts with an empty buffer.
   */
  private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
  private final DataOutputStream out = new DataOutputStream(bytes);

  private void utf(String text) throws IOException
  {
    // A big-endian unsigned 16-bit byte count followed by the UTF-8 bytes; utf("") writes only two
    // zero bytes.
    byte[] b = text.getBytes(StandardCharsets.UTF_8);
    out.writeShort(b.length);
    out.write(b);
  }

  /** AMF3 inline string: length << 1 | 1, then UTF-8 (all test strings are shorter than 64 bytes). */
  private void string3(String text) throws IOException
  {
    byte[] b = text.getBytes(StandardCharsets.UTF_8);
    // Example: "s" is 1 byte and gives 1 << 1 | 1 = 3, and "operation" is 9 bytes and gives 19;
    // the longest test string, at 39 bytes, gives 79, which still fits in the one byte written.
    out.write(b.length << 1 | 1);
    out.write(b);
  }

  /** Reads the version as the callers do, then hands the rest of the stream on. */
  private DataInputStream afterVersion(int expectedVersion) throws IOException
  {
    // Reads a snapshot of everything written so far; later writes do not reach this stream.
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
    assertEquals(expectedVersion, in.readUnsignedShort());
    return in;
  }

  private ScriptLog log()
  {
    // The log's files are moved into the temporary folder so a run leaves nothing behind.
    ScriptLog log = new ScriptLog("amf_debug.log", "amf_error.log", new ScriptConfig());
    log.setLogFilePath(tmp.getRoot().getPath());
    return log;
  }

  @Test
  public void amf0PacketWithHeaderAndBody() throws Exception
  {
    out.writeShort(0);
    out.writeShort(1);
    utf("Credentials");
    out.write(0);
    out.writeInt(-1);
    out.write(0x03);
    utf("userid");
    out.write(0x02);
    utf("ann");
    utf("");
    out.write(0x09);
    out.writeShort(1);
    utf("svc.getItems");
    utf("/1");
    out.writeInt(-1);
    out.write(0x0A);
    // This count matches length='6' in the expected array, which lists six values.
    out.writeInt(6);
    out.write(0x00);
    // Matches the expected number element: 12 is written as a double and printed without a
    // fraction.
    out.writeDouble(12);
    out.write(0x01);
    out.write(1);
    out.write(0x10);
    utf("com.Item");
    utf("name");
    out.write(0x02);
    // The expected output escapes each of &, <, > and ' in this text.
    utf("pen &<>'");
    utf("");
    out.write(0x09);
    out.write(0x0B);
    // 86400000 ms is 24 × 60 × 60 × 1000, one day after the epoch, hence 1970-01-02T00:00:00Z.
    out.writeDouble(86400000);
    out.writeShort(0);
    out.write(0x05);
    out.write(0x07);
    out.writeShort(1);

    // afterVersion(0) checks the version short; the deserializer reads everything after it.
    String xml = new AMFDeserializer(afterVersion(0)).getXMLData().toString();
    assertEquals("<amf-packet version='0'>\n"
        + "  <header name='Credentials' mustUnderstand='false'>\n"
        + "    <object>\n"
        + "      <property name='userid'><string>ann</string></property>\n"
        + "    </object>\n"
        + "  </header>\n"
        + "  <body target='svc.getItems' response='/1'>\n"
        + "    <array length='6'>\n"
        + "      <number>12</number>\n"
        + "      <boolean>true</boolean>\n"
        + "      <object class='com.Item'>\n"
        + "        <property name='name'><string>pen &amp;&lt;&gt;&apos;</string></property>\n"
        + "      </object>\n"
        + "      <date>1970-01-02T00:00:00Z</date>\n"
        + "      <null/>\n"
        + "      <reference index='1'/>\n"
        + "    </array>\n"
        + "  </body>\n"
        + "</amf-packet>\n", xml);
  }

  /**
   * A Flex RemotingMessage with string, traits and object references, a negative integer, and
   * an ArrayCollection after a second switch to AMF3 in the same body.
   */
  private void amf3Packet() throws IOException
  {
    // Version 3, which afterVersion(3) in both AMF3 tests expects.
    out.writeShort(3);
    out.writeShort(0);
    out.writeShort(1);
    utf("null");
    utf("/2");
    out.writeInt(-1);
    out.write(0x0A);
    out.writeInt(2);
    out.write(0x11);
    out.write(0x0A);
    out.write(0x33);               // inline traits, 3 sealed members
    string3("flex.messaging.messages.RemotingMessage");
    string3("operation");
    string3("source");
    string3("body");
    out.write(0x06);
    string3("getItems");           // string 4
    out.write(0x01);
    out.write(0x09);
    out.write(0x07);               // dense count 3
    out.write(0x01);               // no associative part
    out.write(0x04);
    out.write(new byte[]{(byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFB}); // -5
    out.write(0x06);
    out.write(0x08);               // string reference 4
    out.write(0x0A);
    out.write(0x01);               // traits reference 0
    out.write(0x06);
    out.write(0x08);
    out.write(0x06);
    string3("s");
    out.write(0x0A);
    // In the expected XML this becomes the reference index='0' under the inner object's body.
    out.write(0x00);               // object reference 0
    out.write(0x11);
    out.write(0x0A);
    out.write(0x07);               // inline traits, externalizable
    string3("flex.messaging.io.ArrayCollection");
    out.write(0x09);
    out.write(0x03);
    out.write(0x01);
    out.write(0x05);
    out.writeDouble(2.5);
  }

  @Test
  public void amf3PacketInsideTheAmf0Frame() throws Exception
  {
    amf3Packet();
    InputStream in = afterVersion(3);
    // The byte count is whatever remains after the two version bytes.
    AMF3Deserializer deserializer = new AMF3Deserializer(in, 1, in.available(), log());
    // init must succeed before getXmlData holds the document.
    assertTrue(deserializer.init());
    assertEquals("<amf-packet version='3'>\n"
        + "  <body target='null' response='/2'>\n"
        + "    <array length='2'>\n"
        + "      <object class='flex.messaging.messages.RemotingMessage'>\n"
        + "        <property name='operation'><string>getItems</string></property>\n"
        + "        <property name='source'><null/></property>\n"
        + "        <property name='body'>\n"
        + "          <array length='3'>\n"
        + "            <integer>-5</integer>\n"
        + "            <string>getItems</string>\n"
        + "            <object class='flex.messaging.messages.RemotingMessage'>\n"
        + "              <property name='operation'><string>getItems</string></property>\n"
        + "              <property name='source'><string>s</string></property>\n"
        + "              <property name='body'><reference index='0'/></property>\n"
        + "            </object>\n"
        + "          </array>\n"
        + "        </property>\n"
        + "      </object>\n"
        + "      <object class='flex.messaging.io.ArrayCollection'>\n"
        + "        <array length='1'>\n"
        + "          <double>2.5</double>\n"
        + "        </array>\n"
        + "      </object>\n"
        + "    </array>\n"
        + "  </body>\n"
        + "</amf-packet>\n", deserializer.getXmlData().toString());
  }

  @Test
  public void cutOrWrongPacketsAreRefused() throws Exception
  {
    amf3Packet();
    byte[] packet = bytes.toByteArray();
    // Starting at offset 2 skips the version as afterVersion would; the length packet.length - 3
    // drops the final byte, so the trailing double is one byte short.
    InputStream cut = new ByteArrayInputStream(packet, 2, packet.length - 3);
    // A cut body must make init return false rather than throw.
    assertFalse(new AMF3Deserializer(cut, 1, cut.available(), log()).init());
    try
    {
      // The AMF0 reader must throw IOException on this AMF3 body instead of producing XML.
      new AMFDeserializer(afterVersion(3));
      fail("AMF3 value read as AMF0");
    }
    catch(IOException expected)
    {
    }
  }
}
