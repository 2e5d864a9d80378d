/*
 * NSJavaObjectUtility: turns a Java serialization stream (what ObjectOutputStream writes, e.g. the
 * arguments of an RMI call or its return value) into XML text without needing the classes: the
 * stream grammar is read directly (class descriptions, objects, arrays, strings, enums, classes,
 * block data, references, resets, exceptions).
 *
 *   <stream>
 *     <blockdata>0000000000000000...</blockdata>
 *     <object class='com.shop.Order' handle='2'>
 *       <field name='id' type='int'>7</field>
 *       <field name='item' type='java.lang.String'><string>pen</string></field>
 *       <field name='lines' type='java.util.List'>
 *         <object class='java.util.ArrayList' handle='4'>
 *           <field name='size' type='int'>1</field>
 *           <writeObject class='java.util.ArrayList'>
 *             <blockdata>00000001</blockdata>
 *             ...
 *
 * Objects and arrays carry their stream handle (counted from 0); a later reference to them is
 * <reference handle='n' class='..'/>, a reference to a string or enum repeats its value. Data that
 * a class wrote itself (writeObject, Externalizable) is shown as it lies in the stream: block data
 * in hex and the objects between. Attributes are quoted with ' and double quotes and backslashes
 * in text are written as character references, so that the text can stand inside a
 * double-quoted script argument.
 *
 * Constructor: the output form, 2 = XML (the only form the program asks for). getObjectBasedType
 * (type, bytes, out): type 2 = the bytes are a serialized Java object; returns the text as UTF-8
 * bytes and appends it to out, or returns null when the bytes can't be read as a serialization
 * stream (or another form or type is asked for).
 */
package com.cavisson.nsobject;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class NSJavaObjectUtility
{
  /**
   * getObjectBasedType returns null for any other form or type, so these two values are the only
   * way to get output.
   */
  private static final int FORMAT_XML = 2;
  private static final int TYPE_SERIALIZED_OBJECT = 2;

  /**
   * Handles on the wire count up from this value, and getHandle subtracts it: wire handle 0x7e0002
   * is the third entry of handles and is shown as handle='2'. Every item that takes a handle must
   * be added to handles in the order the writer assigned them, or every later reference points at
   * the wrong entry.
   */
  private static final int BASE_WIRE_HANDLE = 0x7e0000;
  /**
   * These class-description flag bits are tested in readNewObject: externalizable before
   * serializable, writeObject data only on serializable levels, and block data required on
   * externalizable ones.
   */
  private static final int SC_WRITE_METHOD = 0x01;
  private static final int SC_BLOCK_DATA = 0x08;
  private static final int SC_SERIALIZABLE = 0x02;
  private static final int SC_EXTERNALIZABLE = 0x04;

  private int format;

  /** What each stream handle stands for, by handle number. */
  private List<Object> handles = new ArrayList<Object>();

  public NSJavaObjectUtility(int format)
  {
    this.format = format;
  }

  public byte[] getObjectBasedType(int type, byte[] data, StringBuffer out)
  {
    if(format != FORMAT_XML || type != TYPE_SERIALIZED_OBJECT || data == null)
      return null;
    try
    {
      // Handle numbers start over for each stream, so entries from an earlier call can't be
      // reached by this one.
      handles.clear();
      DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
      // Fewer than two bytes makes readUnsignedShort throw EOFException, which also ends in null.
      if(in.readUnsignedShort() != 0xACED)
        return null;
      int version = in.readUnsignedShort();
      if(version != 5)
        return null;
      StringBuilder xml = new StringBuilder();
      xml.append("<stream>\n");
      // Top-level items are read until the data ends. read() returns -1 only at the very end, so
      // an item cut short inside throws instead and the whole call returns null.
      while(true)
      {
        int tc = in.read();
        if(tc < 0)
          break;
        readContent(in, tc, xml, 1);
      }
      xml.append("</stream>\n");
      // out is appended only after the whole stream has been read, so a failed call leaves it
      // unchanged.
      out.append(xml);
      return xml.toString().getBytes(StandardCharsets.UTF_8);
    }
    catch(IOException e)
    {
      return null;
    }
    catch(RuntimeException e)
    {
      // Malformed text can also fail outside the reads, e.g. charAt(1) on an array class named
      // just "[", or substring on a field class name shorter than two chars; these count as
      // unreadable too.
      return null;
    }
  }

  /**
   * Reads one content item (an object or block data) whose type code was read.
   */
  private void readContent(DataInputStream in, int tc, StringBuilder xml, int depth) throws IOException
  {
    // 0x77 and 0x7a are the two block data codes. Any other code goes to readObject, which throws
    // on codes it doesn't know.
    if(tc == 0x77 || tc == 0x7a)
      readBlockData(in, tc, xml, depth);
    else
      readObject(in, tc, xml, depth);
  }

  private void readBlockData(DataInputStream in, int tc, StringBuilder xml, int depth) throws IOException
  {
    // The short form's length is one unsigned byte (0 to 255). The long form's is a signed int, so
    // a negative value is rejected before allocating.
    int length = (tc == 0x77) ? in.readUnsignedByte() : in.readInt();
    if(length < 0)
      throw new IOException("Bad block data length");
    byte[] bytes = new byte[length];
    in.readFully(bytes);
    StringBuilder hex = new StringBuilder();
    for(byte b : bytes)
      hex.append(String.format("%02x", b & 0xff));
    xml.append(indent(depth) + "<blockdata>" + hex + "</blockdata>\n");
  }

  /**
   * Reads one object-like item (object, array, string, enum, class, class description, null,
   * reference, reset, exception) whose type code was read, and appends its element.
   */
  private void readObject(DataInputStream in, int tc, StringBuilder xml, int depth) throws IOException
  {
    switch(tc)
    {
      case 0x70: // TC_NULL
        xml.append(indent(depth) + "<null/>\n");
        break;
      case 0x71: // TC_REFERENCE
      {
        // handles holds only Strings, Items and ClassDescs, so one branch always matches; a string
        // reference repeats the text rather than pointing back.
        Object target = getHandle(in.readInt());
        if(target instanceof String)
          xml.append(indent(depth) + "<string>" + escape((String) target) + "</string>\n");
        else if(target instanceof Item)
          xml.append(indent(depth) + ((Item) target).asReference() + "\n");
        else if(target instanceof ClassDesc)
          xml.append(indent(depth) + "<classdesc name='" + escape(((ClassDesc) target).name) + "'/>\n");
        break;
      }
      case 0x72: // TC_CLASSDESC
      case 0x7d: // TC_PROXYCLASSDESC
      {
        ClassDesc desc = readClassDescBody(in, tc);
        xml.append(indent(depth) + "<classdesc name='" + escape(desc.name) + "'/>\n");
        break;
      }
      case 0x73: // TC_OBJECT
        readNewObject(in, xml, depth);
        break;
      case 0x74: // TC_STRING
      case 0x7c: // TC_LONGSTRING
      {
        String text = readStringBody(in, tc);
        xml.append(indent(depth) + "<string>" + escape(text) + "</string>\n");
        break;
      }
      case 0x75: // TC_ARRAY
        readNewArray(in, xml, depth);
        break;
      case 0x76: // TC_CLASS
      {
        ClassDesc desc = readClassDesc(in);
        // The class item's handle comes after those of its description. Its Item keeps handle 0,
        // which asReference never prints for a class.
        handles.add(new Item("class", desc == null ? "" : desc.name));
        xml.append(indent(depth) + "<class name='" + escape(desc == null ? "" : desc.name) + "'/>\n");
        break;
      }
      case 0x7e: // TC_ENUM
      {
        ClassDesc desc = readClassDesc(in);
        Item item = new Item("enum", desc == null ? "" : desc.name);
        // The enum takes its handle before its constant name, which readStringBody registers next.
        // item.value is filled in afterwards so that later references print the constant.
        handles.add(item);
        int nameTc = in.readUnsignedByte();
        // The constant name is either a new string or a reference to one read earlier;
        // String.valueOf turns the referenced entry into its text.
        String constant = (nameTc == 0x71) ? String.valueOf(getHandle(in.readInt())) : readStringBody(in, nameTc);
        item.value = constant;
        xml.append(indent(depth) + "<enum class='" + escape(item.className) + "'>" + escape(constant) + "</enum>\n");
        break;
      }
      case 0x79: // TC_RESET
        // After a reset the next item is again wire handle 0x7e0000, at index 0.
        handles.clear();
        break;
      case 0x7b: // TC_EXCEPTION: the throwable that broke the writing
      {
        // The handle table is cleared both before and after the nested item, so numbering around
        // the exception object starts over from 0x7e0000.
        handles.clear();
        xml.append(indent(depth) + "<exception>\n");
        readObject(in, in.readUnsignedByte(), xml, depth + 1);
        xml.append(indent(depth) + "</exception>\n");
        handles.clear();
        break;
      }
      default:
        throw new IOException("Unexpected type code " + tc);
    }
  }

  private void readNewObject(DataInputStream in, StringBuilder xml, int depth) throws IOException
  {
    ClassDesc desc = readClassDesc(in);
    if(desc == null)
      throw new IOException("Object without class");
    Item item = new Item("object", desc.name);
    // The handle is taken after the class description (which took its own) and before the fields,
    // so a field referring back to this object, as in a cycle, already resolves.
    item.handle = handles.size();
    handles.add(item);
    xml.append(indent(depth) + "<object class='" + escape(desc.name) + "' handle='" + item.handle + "'>\n");

    // class data from the top superclass down
    List<ClassDesc> hierarchy = new ArrayList<ClassDesc>();
    // Inserting each level at index 0 puts the topmost superclass first, e.g. Order extends Base
    // gives [Base, Order], the order in which their data lies in the stream.
    for(ClassDesc d = desc; d != null; d = d.superDesc)
      hierarchy.add(0, d);
    for(ClassDesc level : hierarchy)
    {
      // A level with neither flag has no data in the stream and is passed over.
      if((level.flags & SC_EXTERNALIZABLE) != 0)
      {
        // Without SC_BLOCK_DATA the external data isn't framed in blocks and its end can't be
        // found, so such an object is refused.
        if((level.flags & SC_BLOCK_DATA) == 0)
          throw new IOException("Externalizable " + level.name + " written without block data");
        xml.append(indent(depth + 1) + "<externalizable class='" + escape(level.name) + "'>\n");
        readAnnotation(in, xml, depth + 2);
        xml.append(indent(depth + 1) + "</externalizable>\n");
      }
      else if((level.flags & SC_SERIALIZABLE) != 0)
      {
        // Field values follow in the descriptor's field order, primitives and objects as listed.
        for(FieldDesc field : level.fields)
          readField(in, field, xml, depth + 1);
        // A class with its own writeObject adds data after its fields, closed by TC_ENDBLOCKDATA.
        if((level.flags & SC_WRITE_METHOD) != 0)
        {
          xml.append(indent(depth + 1) + "<writeObject class='" + escape(level.name) + "'>\n");
          readAnnotation(in, xml, depth + 2);
          xml.append(indent(depth + 1) + "</writeObject>\n");
        }
      }
    }
    xml.append(indent(depth) + "</object>\n");
  }

  private void readField(DataInputStream in, FieldDesc field, StringBuilder xml, int depth) throws IOException
  {
    String open = indent(depth) + "<field name='" + escape(field.name) + "' type='" + escape(field.typeName()) + "'>";
    if(field.typeCode == 'L' || field.typeCode == '[')
    {
      StringBuilder value = new StringBuilder();
      // The value is rendered into its own buffer first, so that its line count decides the
      // layout.
      readObject(in, in.readUnsignedByte(), value, depth + 1);
      // A value of one line (its only newline at the end) is put inline, e.g. <field
      // ...><string>pen</string></field>; longer values are nested. A TC_RESET value writes
      // nothing, and -1 == -1 then gives an empty inline field.
      if(value.indexOf("\n") == value.length() - 1)
        xml.append(open + value.toString().trim() + "</field>\n");
      else
        xml.append(open + "\n" + value + indent(depth) + "</field>\n");
    }
    else
    {
      // Primitives carry no type code and are read at their fixed width straight from the stream.
      xml.append(open + escape(readPrimitive(in, field.typeCode)) + "</field>\n");
    }
  }

  private void readNewArray(DataInputStream in, StringBuilder xml, int depth) throws IOException
  {
    ClassDesc desc = readClassDesc(in);
    // The array class name must start with "[". Its second char is the component code: "[I" gives
    // 'I' and <int> elements, and "[Ljava.lang.String;" gives 'L' and one full item per element.
    if(desc == null || !desc.name.startsWith("["))
      throw new IOException("Array without array class");
    Item item = new Item("array", desc.name);
    // The array takes its handle before its elements, so an element that refers to the array
    // itself resolves.
    item.handle = handles.size();
    handles.add(item);
    int length = in.readInt();
    if(length < 0)
      throw new IOException("Bad array length");
    char componentCode = desc.name.charAt(1);
    xml.append(indent(depth) + "<array class='" + escape(desc.name) + "' handle='" + item.handle + "' length='" + length + "'>\n");
    for(int i = 0; i < length; i++)
    {
      if(componentCode == 'L' || componentCode == '[')
        readObject(in, in.readUnsignedByte(), xml, depth + 1);
      else
        xml.append(indent(depth + 1) + "<" + primitiveName(componentCode) + ">" + escape(readPrimitive(in, componentCode)) + "</" + primitiveName(componentCode) + ">\n");
    }
    xml.append(indent(depth) + "</array>\n");
  }

  /** Contents written by the class itself, up to TC_ENDBLOCKDATA. */
  private void readAnnotation(DataInputStream in, StringBuilder xml, int depth) throws IOException
  {
    while(true)
    {
      int tc = in.readUnsignedByte();
      // 0x78 is TC_ENDBLOCKDATA; data that ends before it throws EOFException.
      if(tc == 0x78)
        return;
      readContent(in, tc, xml, depth);
    }
  }

  /** A class description: new, proxy, reference or null. */
  private ClassDesc readClassDesc(DataInputStream in) throws IOException
  {
    int tc = in.readUnsignedByte();
    switch(tc)
    {
      // TC_NULL here ends a superclass chain or marks an absent description.
      case 0x70:
        return null;
      case 0x71:
      {
        Object target = getHandle(in.readInt());
        // A reference in this place must point at an earlier class description; a string or object
        // there is refused.
        if(!(target instanceof ClassDesc))
          throw new IOException("Reference is not a class description");
        return (ClassDesc) target;
      }
      case 0x72:
      case 0x7d:
        return readClassDescBody(in, tc);
      default:
        throw new IOException("Unexpected type code " + tc + " for a class description");
    }
  }

  private ClassDesc readClassDescBody(DataInputStream in, int tc) throws IOException
  {
    ClassDesc desc = new ClassDesc();
    if(tc == 0x72)
    {
      desc.name = in.readUTF();
      // The UID is skipped and not shown in the output.
      in.readLong(); // serialVersionUID
      // Its slot must be taken before the field type strings read below, which get handles of
      // their own.
      handles.add(desc);
      desc.flags = in.readUnsignedByte();
      int fieldCount = in.readUnsignedShort();
      for(int i = 0; i < fieldCount; i++)
      {
        FieldDesc field = new FieldDesc();
        // One byte per type code: B C D F I J S Z for primitives, L for objects, [ for arrays.
        field.typeCode = (char) in.readUnsignedByte();
        field.name = in.readUTF();
        if(field.typeCode == 'L' || field.typeCode == '[')
        {
          int nameTc = in.readUnsignedByte();
          // Type names after the first are often references, e.g. a second String field points
          // back at the earlier "Ljava/lang/String;" string.
          field.className = (nameTc == 0x71) ? String.valueOf(getHandle(in.readInt())) : readStringBody(in, nameTc);
        }
        desc.fields.add(field);
      }
    }
    else
    {
      // A proxy description takes its handle first. The interface names follow and give a name
      // such as "proxy:java.lang.Runnable,java.io.Closeable".
      handles.add(desc);
      int count = in.readInt();
      StringBuilder name = new StringBuilder("proxy");
      for(int i = 0; i < count; i++)
        name.append(i == 0 ? ":" : ",").append(in.readUTF());
      desc.name = name.toString();
      // Marked serializable so that readNewObject walks its field list, which is empty, and reads
      // no data for this level.
      desc.flags = SC_SERIALIZABLE;
    }
    // class annotation: whatever the writing stream added, up to TC_ENDBLOCKDATA
    readAnnotation(in, new StringBuilder(), 0);
    // The class annotation above goes to a throwaway buffer, yet any strings or objects in it
    // still take handles. The superclass description follows, read recursively until TC_NULL or a
    // reference ends the chain.
    desc.superDesc = readClassDesc(in);
    return desc;
  }

  private String readStringBody(DataInputStream in, int tc) throws IOException
  {
    String text;
    if(tc == 0x74)
      text = in.readUTF();
    else if(tc == 0x7c)
    {
      long length = in.readLong();
      // The upper bound keeps the cast to int and the array size in range; negative lengths are
      // refused.
      if(length < 0 || length > Integer.MAX_VALUE - 8)
        throw new IOException("Bad long string length");
      byte[] bytes = new byte[(int) length];
      in.readFully(bytes);
      text = decodeModifiedUtf8(bytes);
    }
    else
      throw new IOException("Unexpected type code " + tc + " for a string");
    // Every string takes a handle, field type names and enum constant names included, so this add
    // keeps the numbering in step.
    handles.add(text);
    return text;
  }

  private String readPrimitive(DataInputStream in, char typeCode) throws IOException
  {
    // Widths follow DataInput: 1, 2, 8, 4, 4, 8, 2 and 1 bytes for B C D F I J S Z. 'C' prints the
    // character itself and 'Z' prints true or false.
    switch(typeCode)
    {
      case 'B': return String.valueOf(in.readByte());
      case 'C': return String.valueOf(in.readChar());
      case 'D': return String.valueOf(in.readDouble());
      case 'F': return String.valueOf(in.readFloat());
      case 'I': return String.valueOf(in.readInt());
      case 'J': return String.valueOf(in.readLong());
      case 'S': return String.valueOf(in.readShort());
      case 'Z': return String.valueOf(in.readBoolean());
      default: throw new IOException("Unknown field type " + typeCode);
    }
  }

  private static String primitiveName(char typeCode)
  {
    switch(typeCode)
    {
      case 'B': return "byte";
      case 'C': return "char";
      case 'D': return "double";
      case 'F': return "float";
      case 'I': return "int";
      case 'J': return "long";
      case 'S': return "short";
      case 'Z': return "boolean";
      // Callers reach readPrimitive right after with the same code, and it throws on an unknown
      // code, so "unknown" never reaches finished output.
      default: return "unknown";
    }
  }

  private Object getHandle(int handle) throws IOException
  {
    int index = handle - BASE_WIRE_HANDLE;
    // With three entries, wire handle 0x7e0003 gives index 3 and "Bad handle 7e0003"; a handle
    // below the base gives a negative index.
    if(index < 0 || index >= handles.size())
      throw new IOException("Bad handle " + Integer.toHexString(handle));
    return handles.get(index);
  }

  /** Modified UTF-8 (as DataInput.readUTF reads it) of any length. */
  private static String decodeModifiedUtf8(byte[] bytes) throws IOException
  {
    StringBuilder sb = new StringBuilder(bytes.length);
    int i = 0;
    while(i < bytes.length)
    {
      int c = bytes[i] & 0xff;
      if(c < 0x80)
      {
        // Bytes 0x01 to 0x7f stand for themselves; the zero char arrives as the two-byte form C0
        // 80 and is decoded below.
        sb.append((char) c);
        i += 1;
      }
      else if((c & 0xe0) == 0xc0 && i + 1 < bytes.length)
      {
        // Two-byte form, e.g. C3 A9: (0x03 << 6) | 0x29 = 0xE9, which is 'é'.
        sb.append((char) (((c & 0x1f) << 6) | (bytes[i + 1] & 0x3f)));
        i += 2;
      }
      else if((c & 0xf0) == 0xe0 && i + 2 < bytes.length)
      {
        // The three-byte form gives one char; a supplementary character arrives as two such forms
        // and stays as two surrogate chars.
        sb.append((char) (((c & 0x0f) << 12) | ((bytes[i + 1] & 0x3f) << 6) | (bytes[i + 2] & 0x3f)));
        i += 3;
      }
      else
        throw new IOException("Bad modified UTF-8 text");
    }
    return sb.toString();
  }

  private static String indent(int depth)
  {
    StringBuilder sb = new StringBuilder();
    for(int i = 0; i < depth; i++)
      sb.append("  ");
    return sb.toString();
  }

  /** XML escapes; double quotes and backslashes as character references. */
  private static String escape(String text)
  {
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
        case '\\': sb.append("&#92;"); break;
        default:
          // Other control chars become hex references, e.g. char 1 becomes "&#x1;"; tab, newline
          // and carriage return are kept.
          if(c < 0x20 && c != '\t' && c != '\n' && c != '\r')
            sb.append("&#x" + Integer.toHexString(c) + ";");
          else
            sb.append(c);
      }
    }
    return sb.toString();
  }

  /** A class description read from the stream. */
  private static class ClassDesc
  {
    String name;
    int flags;
    List<FieldDesc> fields = new ArrayList<FieldDesc>();
    /**
     * null at the top of the chain.
     */
    ClassDesc superDesc;
  }

  private static class FieldDesc
  {
    char typeCode;
    String name;
    /**
     * Set only for 'L' and '[' fields, in the stream's signature form such as "Ljava/util/List;".
     */
    String className;

    /** Java name of the field's type: int, java.lang.String, int[], ... */
    String typeName()
    {
      if(typeCode == 'L')
        return className.substring(1, className.length() - 1).replace('/', '.');
      if(typeCode == '[')
        return className.replace('/', '.');
      return primitiveName(typeCode);
    }
  }

  /** An object, array, enum or class that a handle stands for. */
  private static class Item
  {
    /**
     * "object", "array", "enum" or "class".
     */
    String kind;
    String className;
    String value;
    /**
     * Set only for objects and arrays; enums and classes keep 0.
     */
    int handle;

    Item(String kind, String className)
    {
      this.kind = kind;
      this.className = className;
    }

    String asReference()
    {
      if(kind.equals("enum"))
        return "<enum class='" + escape(className) + "'>" + escape(value == null ? "" : value) + "</enum>";
      if(kind.equals("class"))
        return "<class name='" + escape(className) + "'/>";
      return "<reference handle='" + handle + "' class='" + escape(className) + "'/>";
    }
  }
}
