/*
 * Assembles pcap capture files in memory for the parser tests. connect opens a Connection, and
 * each client or server call on it appends one Ethernet/IPv4/TCP frame to the shared records
 * buffer. The call then advances that side's sequence number by the payload length. toBytes puts
 * the global header in front, and write stores the result in a file. Header and record fields
 * follow bigEndian, while the IP and TCP headers inside the frames are always written most
 * significant byte first.
 */
package com.cavisson.netstorm.pcap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Builds small pcap files in memory (Ethernet / IPv4 / TCP), in either byte order, for the
 * capture tests.
 */
public class TestCapture
{
  /**
   * Byte order of the file header and of each record header, not of the packet bytes.
   */
  private final boolean bigEndian;
  /**
   * Records of all connections, in call order; toBytes must run after the last segment is added.
   */
  private final ByteArrayOutputStream records = new ByteArrayOutputStream();

  public TestCapture(boolean bigEndian)
  {
    this.bigEndian = bigEndian;
  }

  /** One TCP connection; client() and server() send the next bytes of each side. */
  public class Connection
  {
    final String clientIp, serverIp;
    final int clientPort, serverPort;
    /**
     * Next sequence number of each side; the different starting values keep the two directions
     * apart.
     */
    long clientSeq = 1000, serverSeq = 5000000;

    Connection(long millis, String clientIp, int clientPort, String serverIp, int serverPort)
    {
      this.clientIp = clientIp;
      this.clientPort = clientPort;
      this.serverIp = serverIp;
      this.serverPort = serverPort;
      // The opening SYN and SYN+ACK carry no data but each takes one sequence number, so data
      // starts at 1001 from the client and at 5000001 from the server.
      segment(millis, clientIp, clientPort, serverIp, serverPort, clientSeq++, 0x02, new byte[0]);
      segment(millis, serverIp, serverPort, clientIp, clientPort, serverSeq++, 0x12, new byte[0]);
    }

    public Connection client(long millis, String text)
    {
      return client(millis, text.getBytes(StandardCharsets.ISO_8859_1));
    }

    public Connection client(long millis, byte[] data)
    {
      // Each call is one segment however long the data; the sequence number then moves past it, so
      // the next call continues the stream.
      segment(millis, clientIp, clientPort, serverIp, serverPort, clientSeq, 0x18, data);
      clientSeq += data.length;
      return this;
    }

    /** Sends data at offset 'back' bytes before the client's next sequence number, moving nothing. */
    public Connection clientAt(long millis, int back, String text)
    {
      // Example from the HTTP test: after skipClient(20) and a 52-byte send, clientSeq is 1073;
      // going back 72 lands on 1001, the first byte of the request.
      segment(millis, clientIp, clientPort, serverIp, serverPort, clientSeq - back, 0x18, text.getBytes(StandardCharsets.ISO_8859_1));
      return this;
    }

    /** Moves the client's sequence number on without sending (the bytes come later, out of order). */
    public Connection skipClient(int length)
    {
      clientSeq += length;
      return this;
    }

    public Connection server(long millis, String text)
    {
      return server(millis, text.getBytes(StandardCharsets.ISO_8859_1));
    }

    public Connection server(long millis, byte[] data)
    {
      segment(millis, serverIp, serverPort, clientIp, clientPort, serverSeq, 0x18, data);
      serverSeq += data.length;
      return this;
    }
  }

  public Connection connect(long millis, String clientIp, int clientPort, String serverIp, int serverPort)
  {
    return new Connection(millis, clientIp, clientPort, serverIp, serverPort);
  }

  /** Appends one Ethernet frame holding an IPv4/TCP segment. */
  public void segment(long millis, String srcIp, int srcPort, String dstIp, int dstPort, long seq, int flags, byte[] payload)
  {
    ByteArrayOutputStream frame = new ByteArrayOutputStream();
    // Two made-up MAC addresses and EtherType 0x0800 for IPv4, 14 bytes in all.
    frame.writeBytes(new byte[]{0, 1, 2, 3, 4, 5, 0, 1, 2, 3, 4, 6, 0x08, 0x00});
    // Total IPv4 length: the 20-byte IP header, plus the 20-byte TCP header with no options, plus
    // the payload, stored big-endian in bytes 2 and 3.
    int ipLength = 20 + 20 + payload.length;
    byte[] ip = new byte[20];
    // Version 4 with a five-word header; TTL 64 and protocol 6 (TCP) follow.
    ip[0] = 0x45;
    ip[2] = (byte) (ipLength >> 8);
    ip[3] = (byte) ipLength;
    ip[6] = 0x40; // don't fragment
    ip[8] = 64;
    ip[9] = 6;
    System.arraycopy(address(srcIp), 0, ip, 12, 4);
    System.arraycopy(address(dstIp), 0, ip, 16, 4);
    frame.writeBytes(ip);
    byte[] tcp = new byte[20];
    tcp[0] = (byte) (srcPort >> 8);
    tcp[1] = (byte) srcPort;
    tcp[2] = (byte) (dstPort >> 8);
    tcp[3] = (byte) dstPort;
    // Sequence number in network order whatever the file's byte order; only its low 32 bits are
    // kept.
    for(int i = 0; i < 4; i++)
      tcp[4 + i] = (byte) (seq >> (24 - 8 * i));
    // Data offset of five 32-bit words, matching the 20-byte header.
    tcp[12] = 0x50;
    tcp[13] = (byte) flags;
    frame.writeBytes(tcp);
    frame.writeBytes(payload);
    byte[] bytes = frame.toByteArray();

    // Record header: timestamp seconds, then microseconds, then captured and original lengths,
    // which are equal since nothing is cut. For 1700000000002 ms that is 1700000000 seconds and
    // 2000 microseconds.
    writeInt(records, (int) (millis / 1000));
    writeInt(records, (int) (millis % 1000) * 1000);
    writeInt(records, bytes.length);
    writeInt(records, bytes.length);
    records.writeBytes(bytes);
  }

  public byte[] toBytes()
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // The pcap magic is written in the chosen order, so a reader can tell that order from it. Then
    // come version 2.4, zero time zone and accuracy, snapshot length 65535 and link type 1 for
    // Ethernet.
    writeInt(out, 0xa1b2c3d4);
    writeShort(out, 2);
    writeShort(out, 4);
    writeInt(out, 0);
    writeInt(out, 0);
    writeInt(out, 65535);
    writeInt(out, 1);
    out.writeBytes(records.toByteArray());
    return out.toByteArray();
  }

  public File write(File file) throws IOException
  {
    Files.write(file.toPath(), toBytes());
    return file;
  }

  private static byte[] address(String ip)
  {
    // Expects dotted IPv4 with four decimal parts; each part keeps only its low 8 bits in the
    // byte.
    String[] parts = ip.split("\\.");
    byte[] bytes = new byte[4];
    for(int i = 0; i < 4; i++)
      bytes[i] = (byte) Integer.parseInt(parts[i]);
    return bytes;
  }

  private void writeInt(ByteArrayOutputStream out, int value)
  {
    // Little-endian writes the low byte first; ByteArrayOutputStream.write keeps only the low 8
    // bits of each shifted value.
    for(int i = 0; i < 4; i++)
      out.write(bigEndian ? value >> (24 - 8 * i) : value >> (8 * i));
  }

  private void writeShort(ByteArrayOutputStream out, int value)
  {
    out.write(bigEndian ? value >> 8 : value);
    out.write(bigEndian ? value : value >> 8);
  }
}
