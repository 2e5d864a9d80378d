/*
 * Serializes objects with ObjectOutputStream and checks the XML text NSJavaObjectUtility makes
 * from the bytes. A cyclic object graph is checked in full, and bytes that are not a complete
 * stream must give null. The XML is both returned as UTF-8 bytes and appended to the StringBuffer
 * passed in.
 */
package com.cavisson.nsobject;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/** Serialized Java objects (RMI arguments and returns) to XML text. */
public class NSJavaObjectUtilityTest
{
  enum Kind { SMALL, BIG }

  /**
   * Covers an int, a string that needs escaping, a list holding a string and the order itself, a
   * self reference, an enum and a long array.
   */
  static class Order implements Serializable
  {
    private static final long serialVersionUID = 1L;
    int id = 7;
    String item = "pen \"blue\" \\ <b>";
    ArrayList<Object> lines = new ArrayList<Object>();
    Order self;
    Kind kind = Kind.BIG;
    long[] sizes = {1, 2};
  }

  private static byte[] serialize(Object object) throws Exception
  {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    ObjectOutputStream out = new ObjectOutputStream(bytes);
    out.writeObject(object);
    out.close();
    return bytes.toByteArray();
  }

  @Test
  public void objectGraphToXml() throws Exception
  {
    Order order = new Order();
    order.lines.add("x");
    order.lines.add(order);
    order.self = order;
    StringBuffer out = new StringBuffer();
    // Fields appear primitive first, then the object fields by name, the order serialization
    // writes them in. Any later sight of the order object becomes a reference to its handle.
    // ArrayList's own writeObject data shows as a writeObject element with its raw block data in
    // hex. Quote, backslash and angle brackets in the string come out as entities.
    byte[] xml = new NSJavaObjectUtility(2).getObjectBasedType(2, serialize(order), out);
    String order$ = Order.class.getName();
    assertEquals("<stream>\n"
        + "  <object class='" + order$ + "' handle='6'>\n"
        + "    <field name='id' type='int'>7</field>\n"
        + "    <field name='item' type='java.lang.String'><string>pen &quot;blue&quot; &#92; &lt;b&gt;</string></field>\n"
        + "    <field name='kind' type='" + Kind.class.getName() + "'><enum class='" + Kind.class.getName() + "'>BIG</enum></field>\n"
        + "    <field name='lines' type='java.util.ArrayList'>\n"
        + "      <object class='java.util.ArrayList' handle='13'>\n"
        + "        <field name='size' type='int'>2</field>\n"
        + "        <writeObject class='java.util.ArrayList'>\n"
        + "          <blockdata>00000002</blockdata>\n"
        + "          <string>x</string>\n"
        + "          <reference handle='6' class='" + order$ + "'/>\n"
        + "        </writeObject>\n"
        + "      </object>\n"
        + "    </field>\n"
        + "    <field name='self' type='" + order$ + "'><reference handle='6' class='" + order$ + "'/></field>\n"
        + "    <field name='sizes' type='[J'>\n"
        + "      <array class='[J' handle='16' length='2'>\n"
        + "        <long>1</long>\n"
        + "        <long>2</long>\n"
        + "      </array>\n"
        + "    </field>\n"
        + "  </object>\n"
        + "</stream>\n", new String(xml, StandardCharsets.UTF_8));
    // The buffer passed in receives the same text as the return value.
    assertEquals(new String(xml, StandardCharsets.UTF_8), out.toString());
  }

  @Test
  public void notASerializedObjectGivesNull() throws Exception
  {
    byte[] good = serialize("text");
    // Text that is not a stream, and a stream missing its last two bytes, both give null rather
    // than an exception.
    assertNull(new NSJavaObjectUtility(2).getObjectBasedType(2, "plain body".getBytes(StandardCharsets.ISO_8859_1), new StringBuffer()));
    assertNull(new NSJavaObjectUtility(2).getObjectBasedType(2, Arrays.copyOf(good, good.length - 2), new StringBuffer()));
  }
}
