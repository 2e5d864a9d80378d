/*
 * AMF3Deserializer: decodes an AMF packet of version 3 (Flex remoting request or response body)
 * into XML text, in the form of com.AMF0.AMFDeserializer (<amf-packet version='3'>, headers,
 * bodies). The packet frame and the outer values are AMF0; a 0x11 marker switches to an AMF3
 * value, which is decoded here: undefined, null, false/true (<boolean>), integer, double, string,
 * XML and XMLDocument, date, array (<array length='n'>, associative part as properties), object
 * (class attribute; sealed and dynamic members as properties), ByteArray (Base64), the Vector
 * types, Dictionary (<entry> with <key> and <value>) and references (<reference index='n'/>
 * into the objects of the same header or body). Externalizable objects are read for the Flex
 * classes whose form is known: ArrayCollection, ArrayList and ObjectProxy (one value) and the
 * small messages DSA, DSC and DSK (flag bytes, then the flagged fields).
 *
 * Constructor: the stream after the two version bytes, the number of packets it holds (callers
 * pass 1), its byte count and the log. init() reads them and says whether that worked; a failure
 * (data ends early, unknown marker or externalizable class) is logged. getXmlData gives the text.
 */
package com.AMF3;

import com.AMF0.AMFDeserializer;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * Keeps the AMF0 frame and values of its base class and adds the state for AMF3 references.
 * Everything after a 0x11 marker is read by readValue3, which recurses into arrays, objects,
 * vectors and dictionaries and never returns to AMF0 values.
 */
public class AMF3Deserializer extends AMFDeserializer
{
  /**
   * Only a tag for log lines.
   */
  private String className = "AMF3Deserializer";
  private InputStream inputStream;
  /**
   * Number of packets decoded from the bytes; only the first lacks its version bytes.
   */
  private int packetCount;
  /**
   * Exact number of bytes init reads from inputStream before decoding.
   */
  private int byteCount;
  private ScriptLog scriptLog;

  /** AMF3 reference tables, reset for every header and body. */
  private List<String> stringTable = new ArrayList<String>();
  /**
   * Objects are not stored, only counted, because a reference is written as its index; the count
   * bounds which indexes are valid.
   */
  private int objectCount = 0;
  /**
   * Inline traits in order of appearance, so that a traits reference can reuse a class name, its
   * flags and its member names.
   */
  private List<Traits> traitsTable = new ArrayList<Traits>();

  /**
   * Row i names the bits of flag byte i, starting from bit 0.
   */
  private static final String[][] ABSTRACT_MESSAGE_FIELDS = {{"body", "clientId", "destination", "headers", "messageId", "timestamp", "timeToLive"}, {"clientIdBytes", "messageIdBytes"}};
  private static final String[][] ASYNC_MESSAGE_FIELDS = {{"correlationId", "correlationIdBytes"}};
  private static final String[][] COMMAND_MESSAGE_FIELDS = {{"operation"}};

  /**
   * Only stores its arguments. Nothing is read until init(), so getXmlData gives empty text until
   * init has succeeded.
   */
  public AMF3Deserializer(InputStream inputStream, int packetCount, int byteCount, ScriptLog scriptLog)
  {
    this.inputStream = inputStream;
    this.packetCount = packetCount;
    this.byteCount = byteCount;
    this.scriptLog = scriptLog;
  }

  /**
   * Reads byteCount bytes from the stream and decodes the packets in them. Later packets start
   * with their own version bytes.
   */
  public boolean init()
  {
    scriptLog.debugLog(className, "init", "", "", "Method called. packetCount = " + packetCount + ", byteCount = " + byteCount);
    try
    {
      // All byteCount bytes are read up front, so a short stream fails here with EOFException
      // before any decoding; bytes left after the last packet are ignored.
      byte[] data = new byte[byteCount];
      new DataInputStream(inputStream).readFully(data);
      DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
      StringBuffer xml = new StringBuffer();
      for(int i = 0; i < packetCount; i++)
      {
        // The caller has consumed the first packet's version, so 3 is assumed for it; later
        // versions are read from the data and only echoed.
        int version = (i == 0) ? 3 : in.readUnsignedShort();
        xml.append(readPacket(in, version));
      }
      // The text is replaced only when every packet decoded; after a failure the earlier text
      // stays.
      xmlData = xml;
      return true;
    }
    catch(IOException e)
    {
      // Only IOException is caught; it is logged, and the method reports false.
      scriptLog.stackTraceLog(className, "init", "", "", "Exception in reading the AMF3 packet.", e);
      return false;
    }
  }

  public StringBuffer getXmlData()
  {
    return xmlData;
  }

  protected void startValue()
  {
    // Strings, traits and the object count are per value, so a reference index counts from the
    // start of the current header or body.
    stringTable.clear();
    traitsTable.clear();
    objectCount = 0;
  }

  protected void readAvmPlus(DataInputStream in, StringBuffer xml, int depth) throws IOException
  {
    // readValue has already read the 0x11 marker; the AMF3 marker follows it directly.
    readValue3(in, xml, depth);
  }

  private void readValue3(DataInputStream in, StringBuffer xml, int depth) throws IOException
  {
    int marker = in.readUnsignedByte();
    switch(marker)
    {
      case 0x00:
        xml.append(indent(depth) + "<undefined/>\n");
        break;
      case 0x01:
        xml.append(indent(depth) + "<null/>\n");
        break;
      case 0x02:
        xml.append(indent(depth) + "<boolean>false</boolean>\n");
        break;
      case 0x03:
        xml.append(indent(depth) + "<boolean>true</boolean>\n");
        break;
      case 0x04:
      {
        // An integer is a U29, 0 to 0x1FFFFFFF, before the sign step below.
        int value = readU29(in);
        // 29-bit two's complement
        if((value & 0x10000000) != 0)
          value -= 0x20000000;
        // For example, 0x1FFFFFFF has bit 28 set and becomes -1, while 0x0FFFFFFF stays 268435455.
        xml.append(indent(depth) + "<integer>" + value + "</integer>\n");
        break;
      }
      case 0x05:
        xml.append(indent(depth) + "<double>" + formatNumber(in.readDouble()) + "</double>\n");
        break;
      case 0x06:
        xml.append(indent(depth) + "<string>" + escape(readString(in)) + "</string>\n");
        break;
      case 0x07:
      case 0x0B:
      {
        // For XML, dates, byte arrays, arrays, objects, vectors and dictionaries, the U29 is
        // either a reference (low bit 0) or, with the low bit 1, a length or count in the upper
        // bits.
        int ref = readU29(in);
        if(isReference(ref, xml, depth))
          break;
        // The object slot is taken before the content is read, so numbering follows the order in
        // which values start.
        objectCount++;
        String element = (marker == 0x07) ? "xml-document" : "xml";
        // ref >> 1 is the byte length: ref 0x0B gives 5 bytes.
        xml.append(indent(depth) + "<" + element + ">" + escape(readUtf(in, ref >> 1)) + "</" + element + ">\n");
        break;
      }
      case 0x08:
      {
        int ref = readU29(in);
        if(isReference(ref, xml, depth))
          break;
        objectCount++;
        xml.append(indent(depth) + "<date>" + formatDate(in.readDouble()) + "</date>\n");
        break;
      }
      case 0x09:
        readArray(in, xml, depth);
        break;
      case 0x0A:
        readObject(in, xml, depth);
        break;
      case 0x0C:
      {
        int ref = readU29(in);
        if(isReference(ref, xml, depth))
          break;
        objectCount++;
        // The bytes are copied raw and Base64-encoded, so the text holds no binary data.
        byte[] bytes = new byte[ref >> 1];
        in.readFully(bytes);
        xml.append(indent(depth) + "<bytearray>" + Base64.getEncoder().encodeToString(bytes) + "</bytearray>\n");
        break;
      }
      case 0x0D:
      case 0x0E:
      case 0x0F:
      case 0x10:
        readVector(in, marker, xml, depth);
        break;
      case 0x11:
      {
        int ref = readU29(in);
        if(isReference(ref, xml, depth))
          break;
        objectCount++;
        int count = ref >> 1;
        // The weak-keys byte comes before the entries and is only echoed.
        boolean weakKeys = in.readUnsignedByte() != 0;
        xml.append(indent(depth) + "<dictionary length='" + count + "' weakKeys='" + weakKeys + "'>\n");
        for(int i = 0; i < count; i++)
        {
          xml.append(indent(depth + 1) + "<entry>\n");
          StringBuffer key = new StringBuffer();
          // Keys and values are full AMF3 values, each read into its own buffer one level deeper
          // than its key or value element, so that appendElement can inline one-line results.
          readValue3(in, key, depth + 3);
          appendElement(xml, "key", key, depth + 2);
          StringBuffer value = new StringBuffer();
          readValue3(in, value, depth + 3);
          appendElement(xml, "value", value, depth + 2);
          xml.append(indent(depth + 1) + "</entry>\n");
        }
        xml.append(indent(depth) + "</dictionary>\n");
        break;
      }
      default:
        throw new IOException("Unknown AMF3 type marker " + marker);
    }
  }

  private void readArray(DataInputStream in, StringBuffer xml, int depth) throws IOException
  {
    int ref = readU29(in);
    if(isReference(ref, xml, depth))
      return;
    // An array takes its object slot before its elements, even when empty, so nested values get
    // later indexes.
    objectCount++;
    int count = ref >> 1;
    xml.append(indent(depth) + "<array length='" + count + "'>\n");
    // associative part: name/value pairs up to the empty name
    while(true)
    {
      // An empty name ends the part. Because the empty string is never tabled, it can only arrive
      // as the inline byte 0x01.
      String name = readString(in);
      if(name.length() == 0)
        break;
      StringBuffer value = new StringBuffer();
      readValue3(in, value, depth + 2);
      appendProperty(xml, name, value, depth + 1);
    }
    // Dense elements follow the associative part and sit directly in the array element; the length
    // attribute counts only these.
    for(int i = 0; i < count; i++)
      readValue3(in, xml, depth + 1);
    xml.append(indent(depth) + "</array>\n");
  }

  private void readObject(DataInputStream in, StringBuffer xml, int depth) throws IOException
  {
    int ref = readU29(in);
    if(isReference(ref, xml, depth))
      return;
    objectCount++;
    Traits traits;
    // With bit 1 clear the traits were sent before: ref >> 2 indexes traitsTable, so ref 0x05
    // reuses traits 1.
    if((ref & 2) == 0)
    {
      int index = ref >> 2;
      if(index >= traitsTable.size())
        throw new IOException("Bad AMF3 traits reference " + index);
      traits = traitsTable.get(index);
    }
    else
    {
      traits = new Traits();
      // Inline traits: bit 2 means externalizable, bit 3 means dynamic, and ref >> 4 is the sealed
      // member count. Ref 0x2B (101011) is dynamic, not externalizable, with two sealed members.
      traits.externalizable = (ref & 4) != 0;
      traits.dynamic = (ref & 8) != 0;
      int sealedCount = ref >> 4;
      traits.className = readString(in);
      for(int i = 0; i < sealedCount; i++)
        traits.members.add(readString(in));
      // Traits are tabled before any member value is read, so traits met inside the members get
      // later indexes.
      traitsTable.add(traits);
    }

    // An empty class name marks an anonymous object, which gets no class attribute.
    String classAttribute = traits.className.length() == 0 ? "" : " class='" + escape(traits.className) + "'";
    xml.append(indent(depth) + "<object" + classAttribute + ">\n");
    if(traits.externalizable)
    {
      String name = traits.className;
      if(name.equals("flex.messaging.io.ArrayCollection") || name.equals("flex.messaging.io.ArrayList") || name.equals("flex.messaging.io.ObjectProxy"))
      {
        // These classes carry a single wrapped value, written straight inside the object with no
        // property name.
        readValue3(in, xml, depth + 1);
      }
      else if(name.equals("DSA") || name.equals("DSK") || name.equals("DSC"))
      {
        // Every small message starts with the abstract-message and async-message flag groups. DSA
        // ends there, DSK adds one group with no known names, and DSC adds the operation group.
        readFlaggedFields(in, xml, depth + 1, ABSTRACT_MESSAGE_FIELDS);
        readFlaggedFields(in, xml, depth + 1, ASYNC_MESSAGE_FIELDS);
        if(name.equals("DSK"))
          readFlaggedFields(in, xml, depth + 1, new String[0][]);
        else if(name.equals("DSC"))
          readFlaggedFields(in, xml, depth + 1, COMMAND_MESSAGE_FIELDS);
      }
      else
      {
        // Other externalizable classes have no known byte layout, so decoding stops rather than
        // misreading the rest of the data.
        throw new IOException("Externalizable class " + name + " can not be read");
      }
    }
    else
    {
      // Sealed values follow in the order of traits.members, with no names on the wire; dynamic
      // members carry their names and end with the empty string.
      for(String member : traits.members)
      {
        StringBuffer value = new StringBuffer();
        readValue3(in, value, depth + 2);
        appendProperty(xml, member, value, depth + 1);
      }
      if(traits.dynamic)
      {
        while(true)
        {
          String name = readString(in);
          if(name.length() == 0)
            break;
          StringBuffer value = new StringBuffer();
          readValue3(in, value, depth + 2);
          appendProperty(xml, name, value, depth + 1);
        }
      }
    }
    xml.append(indent(depth) + "</object>\n");
  }

  /**
   * Flex small-message fields: flag bytes (the high bit says another flag byte follows), then one
   * value for each set bit; names[i][j] names bit j of flag byte i, other set bits are reserved
   * fields and are read as well.
   */
  private void readFlaggedFields(DataInputStream in, StringBuffer xml, int depth, String[][] names) throws IOException
  {
    // All flag bytes are collected first because they all precede the field values.
    List<Integer> flagBytes = new ArrayList<Integer>();
    int flags;
    do
    {
      flags = in.readUnsignedByte();
      flagBytes.add(flags);
    }
    while((flags & 0x80) != 0);

    // For example, flag bytes 0x83, 0x01 with ABSTRACT_MESSAGE_FIELDS read body and clientId from
    // the first byte, then clientIdBytes from the second. Bit 7 only chains flag bytes and never
    // names a field.
    for(int i = 0; i < flagBytes.size(); i++)
    {
      for(int bit = 0; bit < 7; bit++)
      {
        if((flagBytes.get(i) & (1 << bit)) == 0)
          continue;
        String name = (i < names.length && bit < names[i].length) ? names[i][bit] : "reserved";
        StringBuffer value = new StringBuffer();
        readValue3(in, value, depth + 1);
        appendProperty(xml, name, value, depth);
      }
    }
  }

  private void readVector(DataInputStream in, int marker, StringBuffer xml, int depth) throws IOException
  {
    int ref = readU29(in);
    if(isReference(ref, xml, depth))
      return;
    objectCount++;
    // There are ref >> 1 items; the fixed byte comes next and is only echoed.
    int count = ref >> 1;
    boolean fixed = in.readUnsignedByte() != 0;
    String typeAttribute = "";
    String element;
    if(marker == 0x0D)
      element = "vector-int";
    else if(marker == 0x0E)
      element = "vector-uint";
    else if(marker == 0x0F)
      element = "vector-double";
    else
    {
      element = "vector-object";
      // Only object vectors carry a type name; an empty one leaves out the type attribute.
      String typeName = readString(in);
      if(typeName.length() > 0)
        typeAttribute = " type='" + escape(typeName) + "'";
    }
    xml.append(indent(depth) + "<" + element + " length='" + count + "' fixed='" + fixed + "'" + typeAttribute + ">\n");
    for(int i = 0; i < count; i++)
    {
      // Int, uint and double items are fixed-size and carry no marker; uint items are masked, so
      // 0xFFFFFFFF shows as 4294967295. Object items are full AMF3 values.
      if(marker == 0x0D)
        xml.append(indent(depth + 1) + "<integer>" + in.readInt() + "</integer>\n");
      else if(marker == 0x0E)
        xml.append(indent(depth + 1) + "<integer>" + (in.readInt() & 0xffffffffL) + "</integer>\n");
      else if(marker == 0x0F)
        xml.append(indent(depth + 1) + "<double>" + formatNumber(in.readDouble()) + "</double>\n");
      else
        readValue3(in, xml, depth + 1);
    }
    xml.append(indent(depth) + "</" + element + ">\n");
  }

  /** A U29 with the low bit 0 refers to an object read before: written as its index. */
  private boolean isReference(int ref, StringBuffer xml, int depth) throws IOException
  {
    // Low bit 1 means an inline value follows, so the caller goes on to read it.
    if((ref & 1) != 0)
      return false;
    int index = ref >> 1;
    // For example, ref 0x04 is index 2 and needs at least three objects already started in this
    // value.
    if(index >= objectCount)
      throw new IOException("Bad AMF3 object reference " + index);
    xml.append(indent(depth) + "<reference index='" + index + "'/>\n");
    return true;
  }

  /** AMF3 string: a reference into the string table or the length and UTF-8 bytes. */
  private String readString(DataInputStream in) throws IOException
  {
    int ref = readU29(in);
    // With low bit 0, ref >> 1 indexes the strings tabled so far in this value; ref 0x02 is the
    // second non-empty string.
    if((ref & 1) == 0)
    {
      int index = ref >> 1;
      if(index >= stringTable.size())
        throw new IOException("Bad AMF3 string reference " + index);
      return stringTable.get(index);
    }
    // Inline string: ref >> 1 is the UTF-8 byte length, so ref 0x07 gives 3 bytes.
    String text = readUtf(in, ref >> 1);
    // the empty string is never put in the table
    if(text.length() > 0)
      stringTable.add(text);
    return text;
  }

  /** Variable-length 29-bit unsigned integer: 7 bits in each of up to three bytes, then 8. */
  private int readU29(DataInputStream in) throws IOException
  {
    int value = 0;
    // The first three bytes give 7 bits each while their high bit is set, and a fourth byte gives
    // all 8 bits, so a U29 is at most 4 bytes and 29 bits. For example, 0x81 0x00 gives 128, and
    // 0xFF 0xFF 0xFF 0xFF gives 0x1FFFFFFF.
    for(int i = 0; i < 3; i++)
    {
      int b = in.readUnsignedByte();
      if((b & 0x80) == 0)
        return (value << 7) | b;
      value = (value << 7) | (b & 0x7f);
    }
    return (value << 8) | in.readUnsignedByte();
  }

  private void appendElement(StringBuffer xml, String element, StringBuffer value, int depth)
  {
    // Same one-line rule as appendProperty, used for the key and value elements of a dictionary
    // entry.
    if(value.indexOf("\n") == value.length() - 1)
      xml.append(indent(depth) + "<" + element + ">" + value.toString().trim() + "</" + element + ">\n");
    else
      xml.append(indent(depth) + "<" + element + ">\n" + value + indent(depth) + "</" + element + ">\n");
  }

  /**
   * One inline traits record. Members keep wire order, which is the order in which sealed values
   * are read.
   */
  private static class Traits
  {
    String className;
    boolean externalizable;
    boolean dynamic;
    List<String> members = new ArrayList<String>();
  }
}
