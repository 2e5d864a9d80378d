/*
 * Stand-in for org.jnetpcap.PcapDumper of jNetPcap 1.x: an open capture file. It is created by
 * Pcap.dumpOpen, which writes the pcap global header (magic a1b2c3d4 in little-endian order,
 * version 2.4, microsecond time stamps, the snap length and the link type); dump() appends one
 * record (time stamp, captured and original length, packet bytes) and flushes, so the file is
 * valid after every packet. Pcap.close closes it.
 */
package org.jnetpcap;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.jnetpcap.nio.JBuffer;

public class PcapDumper
{
  private OutputStream out;

  PcapDumper(String fileName, int snaplen, int linkType) throws IOException
  {
    out = new BufferedOutputStream(new FileOutputStream(fileName));
    // Every field is always written little-endian, where libpcap writes in the host's byte order.
    writeInt(0xa1b2c3d4);
    writeShort(2);
    writeShort(4);
    writeInt(0); // time zone offset
    writeInt(0); // time stamp accuracy
    writeInt(snaplen);
    writeInt(linkType);
    out.flush();
  }

  public synchronized void dump(PcapHeader hdr, JBuffer buffer)
  {
    if(out == null)
      return;
    try
    {
      int caplen = Math.min(hdr.caplen(), buffer.size());
      writeInt((int) hdr.seconds());
      writeInt(hdr.microseconds());
      writeInt(caplen);
      writeInt(hdr.wirelen());
      out.write(buffer.getByteArray(0, caplen));
      // Each record is flushed at once, unlike libpcap's dump file, which stays buffered until it
      // is flushed or closed.
      out.flush();
    }
    catch(IOException e)
    {
      close();
    }
  }

  synchronized void close()
  {
    if(out == null)
      return;
    try
    {
      out.close();
    }
    catch(IOException e)
    {
    }
    out = null;
  }

  private void writeInt(int value) throws IOException
  {
    out.write(value);
    out.write(value >> 8);
    out.write(value >> 16);
    out.write(value >> 24);
  }

  private void writeShort(int value) throws IOException
  {
    out.write(value);
    out.write(value >> 8);
  }
}
