/*
 * Stand-in for org.jnetpcap.nio.JBuffer of jNetPcap 1.x: the bytes of one captured packet.
 */
package org.jnetpcap.nio;

public class JBuffer
{
  private byte[] data;

  public JBuffer(byte[] data)
  {
    this.data = data;
  }

  public int size()
  {
    return data.length;
  }

  public byte[] getByteArray(int index, int size)
  {
    byte[] bytes = new byte[size];
    System.arraycopy(data, index, bytes, 0, size);
    return bytes;
  }
}
