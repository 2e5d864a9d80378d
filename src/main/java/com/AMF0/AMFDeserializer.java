/*
 * AMFDeserializer: decodes an AMF packet (Flash remoting request or response body) of version 0
 * into XML text. The caller has already read the two version bytes; the constructor reads the
 * rest of the packet from the stream (header count, headers: name, must-understand flag, length,
 * value; message count, messages: target URI, response URI, length, value) and getXMLData gives
 * the text:
 *
 *   <amf-packet version='0'>
 *     <header name='Credentials' mustUnderstand='false'>
 *       <object>
 *         <property name='userid'><string>ann</string></property>
 *       </object>
 *     </header>
 *     <body target='svc.getItems' response='/1'>
 *       <array length='1'>
 *         <number>12</number>
 *       </array>
 *     </body>
 *   </amf-packet>
 *
 * AMF0 values: number, boolean, string, long string, object, typed object (class attribute),
 * ECMA array, strict array, date (UTC, ISO 8601), null, undefined, reference (index into the
 * complex values of the same header or body), XML document, unsupported. Attributes are quoted
 * with ' so that the text can stand inside a double-quoted script argument. AMF3Deserializer
 * (version 3 packets) extends this class with the AMF3 values that follow the 0x11 marker.
 */
package com.AMF0;

import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;

/**
 * Decodes in one forward pass over the stream, with no look-ahead or seeking. readPacket walks the
 * frame and readValue dispatches on each marker, recursing for objects and arrays. A subclass
 * hooks in through startValue, readAvmPlus and the protected helpers.
 */
public class AMFDeserializer
{
  /**
   * Holds the finished text. It starts empty, so a subclass whose packet has not been read hands
   * out an empty buffer rather than null.
   */
  protected StringBuffer xmlData = new StringBuffer();

  /**
   * Reads an AMF0 packet whose version bytes have been read. Throws IOException when the data
   * ends early or holds a value that is not AMF0.
   */
  public AMFDeserializer(DataInputStream in) throws IOException
  {
    // The whole packet is read here, so a stream that ends early surfaces as the constructor's
    // IOException and no object is made.
    xmlData = readPacket(in, 0);
  }

  /** For AMF3Deserializer, which reads its packet later, in init(). */
  protected AMFDeserializer()
  {
  }

  /**
   * Returns the live buffer, not a copy, so appending to it changes what later callers see.
   */
  public StringBuffer getXMLData()
  {
    return xmlData;
  }

  /**
   * Reads one packet (after its version) and returns its XML.
   */
  protected StringBuffer readPacket(DataInputStream in, int version) throws IOException
  {
    StringBuffer xml = new StringBuffer();
    // The version is only echoed into the root element; the framing read below is AMF0 whatever
    // number is passed.
    xml.append("<amf-packet version='" + version + "'>\n");
    // Counts are unsigned 16-bit, so 0 to 65535; zero skips the loop, and a packet may hold only
    // bodies.
    int headerCount = in.readUnsignedShort();
    for(int i = 0; i < headerCount; i++)
    {
      String name = readUtf(in, in.readUnsignedShort());
      boolean mustUnderstand = in.readUnsignedByte() != 0;
      // Each value is parsed by its own markers, so this length is read only to keep the stream
      // aligned.
      in.readInt(); // length of the value, -1 when not known
      xml.append(indent(1) + "<header name='" + escape(name) + "' mustUnderstand='" + mustUnderstand + "'>\n");
      // startValue runs before each value so a subclass can clear its per-value tables; the value
      // itself then starts with its own marker byte.
      startValue();
      readValue(in, in.readUnsignedByte(), xml, 2);
      xml.append(indent(1) + "</header>\n");
    }
    int messageCount = in.readUnsignedShort();
    for(int i = 0; i < messageCount; i++)
    {
      // Target and response each carry their own 16-bit length; an empty response gives
      // response=''.
      String target = readUtf(in, in.readUnsignedShort());
      String response = readUtf(in, in.readUnsignedShort());
      in.readInt(); // length of the value, -1 when not known
      xml.append(indent(1) + "<body target='" + escape(target) + "' response='" + escape(response) + "'>\n");
      startValue();
      readValue(in, in.readUnsignedByte(), xml, 2);
      xml.append(indent(1) + "</body>\n");
    }
    xml.append("</amf-packet>\n");
    return xml;
  }

  /**
   * Called before each header and body value: references don't reach across them. AMF0
   * references are written as their index, so there is nothing to reset here.
   */
  protected void startValue()
  {
  }

  /**
   * Reads the AMF0 value of the given type marker and appends its element at depth.
   */
  protected void readValue(DataInputStream in, int marker, StringBuffer xml, int depth) throws IOException
  {
    // Each case must consume exactly its value's bytes; reading too few or too many would shift
    // every later marker.
    switch(marker)
    {
      case 0x00:
        // Numbers are 8-byte big-endian doubles; formatNumber writes 12.0 as 12.
        xml.append(indent(depth) + "<number>" + formatNumber(in.readDouble()) + "</number>\n");
        break;
      case 0x01:
        xml.append(indent(depth) + "<boolean>" + (in.readUnsignedByte() != 0) + "</boolean>\n");
        break;
      case 0x02:
        // Short strings carry a 16-bit length and long strings (0x0C) a 32-bit one; both give the
        // same string element, so the text does not tell them apart.
        xml.append(indent(depth) + "<string>" + escape(readUtf(in, in.readUnsignedShort())) + "</string>\n");
        break;
      case 0x03:
        // Anonymous objects carry no member count: properties run until readProperties meets the
        // end marker.
        xml.append(indent(depth) + "<object>\n");
        readProperties(in, xml, depth + 1);
        xml.append(indent(depth) + "</object>\n");
        break;
      case 0x05:
        xml.append(indent(depth) + "<null/>\n");
        break;
      case 0x06:
        xml.append(indent(depth) + "<undefined/>\n");
        break;
      case 0x07:
        // The index is written as read; it is neither resolved nor checked against the values seen
        // so far.
        xml.append(indent(depth) + "<reference index='" + in.readUnsignedShort() + "'/>\n");
        break;
      case 0x08:
      {
        // The count is unsigned 32-bit, masked into a long so that 0xFFFFFFFF shows as 4294967295.
        // It is only echoed, because the properties still end at the end marker.
        long count = in.readInt() & 0xffffffffL;
        xml.append(indent(depth) + "<ecma-array length='" + count + "'>\n");
        readProperties(in, xml, depth + 1);
        xml.append(indent(depth) + "</ecma-array>\n");
        break;
      }
      case 0x0A:
      {
        // In a strict array the signed count drives the loop, so a negative count is refused
        // before any element is read. Elements sit directly in the array, without property
        // wrappers.
        int count = in.readInt();
        if(count < 0)
          throw new IOException("Bad AMF0 array length " + count);
        xml.append(indent(depth) + "<array length='" + count + "'>\n");
        for(int i = 0; i < count; i++)
          readValue(in, in.readUnsignedByte(), xml, depth + 1);
        xml.append(indent(depth) + "</array>\n");
        break;
      }
      case 0x0B:
      {
        // Milliseconds since the epoch, as a double; formatDate drops any fraction.
        double millis = in.readDouble();
        in.readShort(); // time zone, unused (always 0)
        xml.append(indent(depth) + "<date>" + formatDate(millis) + "</date>\n");
        break;
      }
      case 0x0C:
        xml.append(indent(depth) + "<string>" + escape(readUtf(in, in.readInt())) + "</string>\n");
        break;
      case 0x0D:
        xml.append(indent(depth) + "<unsupported/>\n");
        break;
      case 0x0F:
        // Uses the 32-bit length, and the content is escaped, so the markup appears as text rather
        // than as child elements.
        xml.append(indent(depth) + "<xml-document>" + escape(readUtf(in, in.readInt())) + "</xml-document>\n");
        break;
      case 0x10:
      {
        // Differs from 0x03 only by the class name read first; both close on the same end marker.
        String className = readUtf(in, in.readUnsignedShort());
        xml.append(indent(depth) + "<object class='" + escape(className) + "'>\n");
        readProperties(in, xml, depth + 1);
        xml.append(indent(depth) + "</object>\n");
        break;
      }
      case 0x11:
        // In this class readAvmPlus always throws; AMF3Deserializer overrides it to read one AMF3
        // value.
        readAvmPlus(in, xml, depth);
        break;
      default:
        // Any marker not listed stops the whole decode, including the end marker 0x09 when it
        // appears outside a property list.
        throw new IOException("Unknown AMF0 type marker " + marker);
    }
  }

  /**
   * The 0x11 marker switches to an AMF3 value. It belongs to version 3 packets only, so an AMF0
   * packet that holds one is not read.
   */
  protected void readAvmPlus(DataInputStream in, StringBuffer xml, int depth) throws IOException
  {
    throw new IOException("AMF3 value in an AMF0 packet");
  }

  /** Reads name/value pairs up to the empty name and the object-end marker 0x09. */
  private void readProperties(DataInputStream in, StringBuffer xml, int depth) throws IOException
  {
    // The loop has no count: it ends only at marker 0x09, or with an IOException when the data
    // runs out.
    while(true)
    {
      // The name is read before the marker because the end sequence is an empty name followed by
      // 0x09; the name read there is dropped.
      String name = readUtf(in, in.readUnsignedShort());
      int marker = in.readUnsignedByte();
      if(marker == 0x09)
        break;
      // Each value goes to its own buffer, one level deeper, so that appendProperty can decide
      // whether it fits on the property's line.
      StringBuffer value = new StringBuffer();
      readValue(in, marker, value, depth + 1);
      appendProperty(xml, name, value, depth);
    }
  }

  /**
   * Appends <property name='..'> around a value element; a one-line value stays on the
   * property's line.
   */
  protected void appendProperty(StringBuffer xml, String name, StringBuffer value, int depth)
  {
    // A value is one line when its first newline is its last character. '
    // <number>12</number>\n' becomes <property name='n'><number>12</number></property>, while an
    // object's several lines stay nested under the property.
    if(value.indexOf("\n") == value.length() - 1)
      xml.append(indent(depth) + "<property name='" + escape(name) + "'>" + value.toString().trim() + "</property>\n");
    else
      xml.append(indent(depth) + "<property name='" + escape(name) + "'>\n" + value + indent(depth) + "</property>\n");
  }

  /** Reads length bytes of UTF-8 text. */
  protected String readUtf(DataInputStream in, long length) throws IOException
  {
    // Lengths come from 16-bit, signed 32-bit or U29 fields. A negative length, or one above
    // Integer.MAX_VALUE - 8, is refused before any array is made.
    if(length < 0 || length > Integer.MAX_VALUE - 8)
      throw new IOException("Bad AMF string length " + length);
    byte[] bytes = new byte[(int) length];
    // readFully throws EOFException when fewer bytes remain; malformed UTF-8 is replaced in the
    // String, not rejected.
    in.readFully(bytes);
    return new String(bytes, StandardCharsets.UTF_8);
  }

  protected static String indent(int depth)
  {
    // Two spaces per level: depth 2 gives four spaces, the indent of a header or body value.
    StringBuilder sb = new StringBuilder();
    for(int i = 0; i < depth; i++)
      sb.append("  ");
    return sb.toString();
  }

  /** Whole numbers without a fraction (12, not 12.0); others as Java writes a double. */
  protected static String formatNumber(double number)
  {
    // The rint equality finds whole numbers, and the 1e15 bound keeps the long cast exact. For
    // example, 12.0 gives 12, -0.0 gives 0, 2.5 gives 2.5, 1e15 gives 1.0E15, NaN fails the test
    // and gives NaN, and Infinity gives Infinity.
    if(number == Math.rint(number) && Math.abs(number) < 1e15)
      return String.valueOf((long) number);
    return String.valueOf(number);
  }

  /** Milliseconds since the epoch as UTC ISO 8601 text. */
  protected static String formatDate(double millis)
  {
    // NaN and the infinities have no instant, so they are written as Java writes a double.
    if(Double.isNaN(millis) || Double.isInfinite(millis))
      return String.valueOf(millis);
    // The cast truncates toward zero: 1500.7 gives 1970-01-01T00:00:01.500Z.
    return Instant.ofEpochMilli((long) millis).toString();
  }

  /** XML escapes; other control characters as character references. */
  protected static String escape(String text)
  {
    // Every character is checked, including the apostrophe, which must be escaped because
    // attributes are quoted with '.
    StringBuilder sb = new StringBuilder(text.length());
    for(int i = 0; i < text.length(); i++)
    {
      char c = text.charAt(i);
      switch(c)
      {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&apos;"); break;
        default:
          // Control characters other than tab, newline and carriage return become hex references;
          // for example, 0x01 gives &#x1;.
          if(c < 0x20 && c != '\t' && c != '\n' && c != '\r')
            sb.append("&#x" + Integer.toHexString(c) + ";");
          else
            sb.append(c);
      }
    }
    return sb.toString();
  }
}
