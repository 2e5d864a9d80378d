/*
 * NetStormPcapDumpParser: reads a capture file in the pcap format (global header, then one record
 * header and packet per packet; either byte order, microsecond or nanosecond time stamps) of an
 * Ethernet link, picks the IPv4/TCP packets, rebuilds the two byte streams of every TCP connection
 * in sequence order (retransmitted and overlapping bytes once, segments captured out of order put
 * back in place) and splits them:
 *  - generateRequestResponseWithHeader: into HTTP requests (client side) and the responses that
 *    answer them in turn (server side); bodies by Content-Length or chunked encoding, a response
 *    without either runs to the end of the connection;
 *  - generateRMIReqResList: into Java RMI (JRMP) calls and their returns.
 * Both lists come in the capture order of the requests over all connections. The second
 * constructor argument is the log to write to; it may be null (no log).
 */
package com.cavisson.netstorm.pcap;

import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

/**
 * Keeps only the file path and the log: each public method reads and parses the whole file again,
 * and no results are kept between calls, so calling both methods decodes the capture twice.
 */
public class NetStormPcapDumpParser
{
  private String className = "NetStormPcapDumpParser";
  private String pcapFilePath;
  private ScriptLog scriptLog;

  private static final int LINKTYPE_ETHERNET = 1;
  /**
   * The whole first line must match: GET /a?b=1 HTTP/1.1 gives the groups GET, /a?b=1 and
   * HTTP/1.1, while a line with text after the version is refused.
   */
  private static final Pattern REQUEST_LINE = Pattern.compile("([A-Za-z_-]+) (\\S+) (HTTP/\\d\\.\\d)");
  /**
   * The reason phrase is optional, so HTTP/1.1 204 matches too; group 2 holds the code.
   */
  private static final Pattern STATUS_LINE = Pattern.compile("(HTTP/\\d\\.\\d) (\\d{3})( .*)?");
  private static final byte[] JRMI_MAGIC = {0x4a, 0x52, 0x4d, 0x49};

  public NetStormPcapDumpParser(String pcapFilePath, ScriptLog scriptLog)
  {
    this.pcapFilePath = pcapFilePath;
    this.scriptLog = scriptLog;
  }

  /**
   * Returns the HTTP exchanges of the capture. A request that the capture holds no response for
   * comes with a null response. Throws IOException when the file can't be read or is no pcap file
   * of an Ethernet link.
   */
  public ArrayList<HTTPMessge> generateRequestResponseWithHeader() throws IOException
  {
    debugLog("generateRequestResponseWithHeader", "Method called. pcap file = " + pcapFilePath);
    ArrayList<HTTPMessge> httpMessages = new ArrayList<HTTPMessge>();
    for(TcpConnection connection : readConnections())
    {
      TcpFlow[] sides = connection.clientAndServer(true);
      TcpFlow client = sides[0];
      TcpFlow server = sides[1];
      // A connection whose client side does not open with a request line, such as one carrying
      // TLS, is dropped whole.
      if(client == null || !startsWithRequestLine(client.stream))
      {
        debugLog("generateRequestResponseWithHeader", "No HTTP request at the start of connection " + ((client == null) ? "" : client.name()) + ", connection left out");
        continue;
      }

      // reqPos and respPos walk the two streams in step, so the n-th request is paired with the
      // n-th final response, in the order pipelined requests are answered.
      int reqPos = 0;
      int respPos = 0;
      // Without a server side, every request still becomes a message, with a null response.
      byte[] serverStream = (server == null) ? new byte[0] : server.stream;
      while((reqPos = skipLineEnds(client.stream, reqPos)) < client.stream.length)
      {
        HttpPart request = readHead(client.stream, reqPos);
        Matcher requestMatcher = (request == null) ? null : REQUEST_LINE.matcher(request.firstLine);
        // Unparsable data, such as a body longer than its Content-Length said, ends this client
        // stream; the requests before it are kept.
        if(request == null || !requestMatcher.matches())
        {
          debugLog("generateRequestResponseWithHeader", "No HTTP request at offset " + reqPos + " of connection " + client.name() + ", rest of the stream left out");
          break;
        }
        String method = requestMatcher.group(1);
        String target = requestMatcher.group(2);
        // Chunked encoding wins over Content-Length; a request with neither has an empty body,
        // because the -1 from contentLength is raised to 0.
        if(request.isChunked())
          reqPos = readChunkedBody(client.stream, request);
        else
          reqPos = readBody(client.stream, request, Math.max(0, request.contentLength()));

        // Built after the body is read, because readBody and readChunkedBody are what fill
        // request.body.
        HTTPRequestData requestData = new HTTPRequestData(request.firstLine, method, getAbsoluteUrl(method, target, request, server), request.headers, request.body);

        HTTPResponseData responseData = null;
        while((respPos = skipLineEnds(serverStream, respPos)) < serverStream.length)
        {
          HttpPart response = readHead(serverStream, respPos);
          Matcher statusMatcher = (response == null) ? null : STATUS_LINE.matcher(response.firstLine);
          // Once the server stream cannot be parsed, respPos jumps to its end, so this request and
          // all later ones of the connection get a null response.
          if(response == null || !statusMatcher.matches())
          {
            debugLog("generateRequestResponseWithHeader", "No HTTP response at offset " + respPos + " of connection " + server.name());
            respPos = serverStream.length;
            break;
          }
          int status = Integer.parseInt(statusMatcher.group(2));
          // HEAD answers and 1xx, 204 and 304 responses have no body whatever their headers say: a
          // HEAD answer with Content-Length 5000 takes no bytes, and the next response starts at
          // bodyStart. A response that is neither chunked nor has a Content-Length runs to the end
          // of the stream, so later requests of the connection get no response.
          if(method.equalsIgnoreCase("HEAD") || (status >= 100 && status < 200) || status == 204 || status == 304)
            respPos = response.bodyStart;
          else if(response.isChunked())
            respPos = readChunkedBody(serverStream, response);
          else if(response.contentLength() >= 0)
            respPos = readBody(serverStream, response, response.contentLength());
          else
            respPos = readBody(serverStream, response, serverStream.length - response.bodyStart);

          // An interim answer (100 Continue) is followed by the real one.
          if(status >= 100 && status < 200 && status != 101)
            continue;
          // A 101 also took no body above but is not skipped as interim, so it becomes the answer
          // to its request.
          responseData = new HTTPResponseData(response.firstLine, statusMatcher.group(2), response.headers, getContentText(response));
          break;
        }
        httpMessages.add(new HTTPMessge(requestData, responseData, client.timeAt(request.start)));
      }
    }
    sortByTime(httpMessages, new Comparator<HTTPMessge>()
    {
      public int compare(HTTPMessge m1, HTTPMessge m2)
      {
        return Long.compare(m1.getTimeStamp(), m2.getTimeStamp());
      }
    });
    debugLog("generateRequestResponseWithHeader", "Number of HTTP exchanges = " + httpMessages.size());
    return httpMessages;
  }

  /**
   * Returns the RMI calls of the capture that got a return. The client sends the JRMP header
   * ("JRMI", version, protocol) and, with the stream protocol, its end point after the server's
   * ProtocolAck; then messages: Call (0x50, the call data to the end of the client's turn), Ping
   * (0x52) and DgcAck (0x54 and a UID). The server answers with ReturnData (0x51, the data to the
   * end of its turn) or PingAck (0x53). The turns are cut where the direction of the data changes
   * in the capture.
   */
  public ArrayList<RMIMessage> generateRMIReqResList() throws IOException
  {
    debugLog("generateRMIReqResList", "Method called. pcap file = " + pcapFilePath);
    ArrayList<RMIMessage> rmiMessages = new ArrayList<RMIMessage>();
    for(TcpConnection connection : readConnections())
    {
      // false: the client is found by the JRMP magic or a leading Call; both sides are needed,
      // since returns come only from the server.
      TcpFlow[] sides = connection.clientAndServer(false);
      TcpFlow client = sides[0];
      TcpFlow server = sides[1];
      if(client == null || server == null)
        continue;

      // These three carry state across the turns of one connection: the handshake spans a client,
      // a server and another client turn, and a call waits for the server's next turn.
      boolean awaitEndpoint = false;
      RMIRequest pendingCall = null;
      long pendingTime = 0;
      for(int[] turn : getTurns(client, server))
      {
        boolean fromClient = (turn[0] == 0);
        byte[] stream = fromClient ? client.stream : server.stream;
        int pos = turn[1];
        int end = turn[2];
        if(fromClient)
        {
          // Four magic bytes, two version bytes and the protocol byte at pos + 6 make up the 7
          // bytes skipped.
          if(startsWith(stream, pos, end, JRMI_MAGIC) && end - pos >= 7)
          {
            // 0x4b stream protocol: the end point follows the server's ack; 0x4c single operation.
            awaitEndpoint = (stream[pos + 6] == 0x4b);
            pos += 7;
          }
          else if(awaitEndpoint && end - pos >= 6)
          {
            // The client's end point: a 2-byte length, that many host bytes and a 4-byte port; a
            // host of 8 characters moves pos by 2 + 8 + 4 = 14.
            pos += 2 + u16(stream, pos) + 4;
            awaitEndpoint = false;
          }
          while(pos < end)
          {
            // Ping is one byte, and DgcAck is one type byte plus a 14-byte UID; any other byte
            // ends the turn, as the length of what follows is then unknown.
            int type = stream[pos] & 0xff;
            if(type == 0x50)
            {
              // A second Call before a return replaces the first, which is logged and dropped.
              if(pendingCall != null)
                debugLog("generateRMIReqResList", "Call without return left out, connection " + client.name());
              byte[] callData = new byte[end - pos - 1];
              System.arraycopy(stream, pos + 1, callData, 0, callData.length);
              pendingCall = new RMIRequest(callData);
              pendingTime = client.timeAt(pos);
              pos = end;
            }
            else if(type == 0x52)
              pos += 1;
            else if(type == 0x54)
              pos += 15;
            else
            {
              debugLog("generateRMIReqResList", "Unknown JRMP message " + type + " from client " + client.name());
              pos = end;
            }
          }
        }
        else
        {
          // The server's first turn opens with the ack byte, a 2-byte host length, the host and a
          // 4-byte port, all of which are skipped; a 3-character host takes 1 + 2 + 3 + 4 = 10
          // bytes.
          if(stream[pos] == 0x4e && end - pos >= 3)
            pos += 1 + 2 + u16(stream, pos + 1) + 4;
          while(pos < end)
          {
            int type = stream[pos] & 0xff;
            if(type == 0x51)
            {
              byte[] returnData = new byte[end - pos - 1];
              System.arraycopy(stream, pos + 1, returnData, 0, returnData.length);
              // A return without a pending call, as when the capture began mid-call, is dropped;
              // either way the pending call is cleared.
              if(pendingCall != null)
                rmiMessages.add(new RMIMessage(pendingCall, new RMIResponse(returnData), pendingTime));
              pendingCall = null;
              pos = end;
            }
            else if(type == 0x53)
              pos += 1;
            else
            {
              debugLog("generateRMIReqResList", "Unknown JRMP message " + type + " from server " + server.name());
              pos = end;
            }
          }
        }
      }
      // A call still open when the turns run out never reaches the list.
      if(pendingCall != null)
        debugLog("generateRMIReqResList", "Call without return left out, connection " + client.name());
    }
    sortByTime(rmiMessages, new Comparator<RMIMessage>()
    {
      public int compare(RMIMessage m1, RMIMessage m2)
      {
        return Long.compare(m1.getTimeStamp(), m2.getTimeStamp());
      }
    });
    debugLog("generateRMIReqResList", "Number of RMI calls = " + rmiMessages.size());
    return rmiMessages;
  }

  /**
   * Reads the capture file and returns its TCP connections, in the order of their first packet,
   * each with both byte streams rebuilt.
   */
  private List<TcpConnection> readConnections() throws IOException
  {
    List<TcpConnection> connections = new ArrayList<TcpConnection>();
    HashMap<String, TcpConnection> byAddress = new HashMap<String, TcpConnection>();
    InputStream in = new BufferedInputStream(new FileInputStream(pcapFilePath));
    try
    {
      byte[] globalHeader = new byte[24];
      // readFully returns how much it read, so a file shorter than the 24-byte global header is
      // refused here rather than read as zeros.
      if(readFully(in, globalHeader) != 24)
        throw new IOException("Not a pcap file (too short): " + pcapFilePath);
      // The magic is read big-endian: read back as written means a big-endian file, byte-swapped
      // means little-endian, and the second value of each pair marks nanosecond time stamps.
      int magic = (int) readInt(globalHeader, 0, true);
      boolean bigEndian;
      boolean nanoSeconds;
      if(magic == 0xa1b2c3d4 || magic == 0xa1b23c4d)
        bigEndian = true;
      else if(magic == 0xd4c3b2a1 || magic == 0x4d3cb2a1)
        bigEndian = false;
      else if(magic == 0x0a0d0d0a)
        throw new IOException("pcapng files are not read, save the capture in the pcap format: " + pcapFilePath);
      else
        throw new IOException("Not a pcap file: " + pcapFilePath);
      nanoSeconds = (magic == 0xa1b23c4d || magic == 0x4d3cb2a1);
      // The link type sits in the last 4 header bytes; the mask clears its top 4 bits before the
      // comparison.
      long linkType = readInt(globalHeader, 20, bigEndian) & 0x0fffffffL;
      if(linkType != LINKTYPE_ETHERNET)
        throw new IOException("Link type " + linkType + " is not read, only Ethernet captures: " + pcapFilePath);

      byte[] recordHeader = new byte[16];
      int packetIndex = 0;
      while(true)
      {
        int n = readFully(in, recordHeader);
        // Zero bytes is a clean end after the last record; a cut header or packet means a
        // truncated file, and the packets read so far are still used.
        if(n == 0)
          break;
        if(n < 16)
        {
          debugLog("readConnections", "Capture file ends inside a record header");
          break;
        }
        // Only seconds, fraction and captured length are read, since only the captured bytes
        // follow the record header.
        long seconds = readInt(recordHeader, 0, bigEndian) & 0xffffffffL;
        long fraction = readInt(recordHeader, 4, bigEndian) & 0xffffffffL;
        long capturedLength = readInt(recordHeader, 8, bigEndian) & 0xffffffffL;
        // A length above 0x10000000 is treated as a corrupt record instead of being allocated.
        if(capturedLength > 0x10000000L)
          throw new IOException("Corrupt pcap record (length " + capturedLength + ") in " + pcapFilePath);
        byte[] packet = new byte[(int) capturedLength];
        if(readFully(in, packet) < packet.length)
        {
          debugLog("readConnections", "Capture file ends inside packet " + packetIndex);
          break;
        }
        // Seconds 10 and fraction 500 give 10,000,500,000 ns in a microsecond file and
        // 10,000,000,500 ns in a nanosecond one.
        long timeNanos = seconds * 1000000000L + (nanoSeconds ? fraction : fraction * 1000L);
        addPacket(packet, timeNanos, packetIndex++, byAddress, connections);
      }
      debugLog("readConnections", "Packets read = " + packetIndex + ", TCP connections = " + connections.size());
    }
    finally
    {
      in.close();
    }
    // Reassembly waits for all packets, as a segment captured late may belong before ones already
    // seen.
    for(TcpConnection connection : connections)
    {
      for(TcpFlow flow : connection.flows)
        flow.reassemble();
    }
    return connections;
  }

  /**
   * Decodes one Ethernet frame and adds its TCP segment to its connection. Frames that are not
   * IPv4/TCP and IP fragments are left out.
   */
  private void addPacket(byte[] frame, long timeNanos, int packetIndex, HashMap<String, TcpConnection> byAddress, List<TcpConnection> connections)
  {
    // Shorter than an Ethernet header: two 6-byte addresses and the 2-byte type.
    if(frame.length < 14)
      return;
    int etherType = u16(frame, 12);
    int ip = 14;
    // 802.1Q / 802.1ad VLAN tags
    while((etherType == 0x8100 || etherType == 0x88a8) && frame.length >= ip + 4)
    {
      // Each tag is 4 bytes and ends with the type of what follows, so stacked tags are walked one
      // at a time.
      etherType = u16(frame, ip + 2);
      ip += 4;
    }
    if(etherType != 0x0800 || frame.length < ip + 20 || ((frame[ip] >> 4) & 0x0f) != 4)
      return;
    // The header length counts 4-byte words: 5 gives 20 bytes, 6 gives 24.
    int ipHeaderLength = (frame[ip] & 0x0f) * 4;
    int ipTotalLength = u16(frame, ip + 2);
    // The mask takes the more-fragments flag and the fragment offset but not don't-fragment, so
    // only pieces of fragmented packets are left out; protocol 6 is TCP.
    if((u16(frame, ip + 6) & 0x3fff) != 0 || (frame[ip + 9] & 0xff) != 6)
      return;
    // A zero total length comes from segmentation offload: the frame holds the whole packet.
    int ipEnd = (ipTotalLength == 0) ? frame.length : Math.min(frame.length, ip + ipTotalLength);
    // ipEnd stops at the IP total length, so Ethernet padding after a short packet never counts as
    // payload.
    int tcp = ip + ipHeaderLength;
    if(ipEnd < tcp + 20)
      return;

    String from = ipText(frame, ip + 12) + ":" + u16(frame, tcp);
    String to = ipText(frame, ip + 16) + ":" + u16(frame, tcp + 2);
    long seq = readInt(frame, tcp + 4, true) & 0xffffffffL;
    int flags = frame[tcp + 13] & 0xff;
    int tcpHeaderLength = ((frame[tcp + 12] >> 4) & 0x0f) * 4;
    int payloadStart = Math.min(ipEnd, tcp + tcpHeaderLength);
    boolean syn = (flags & 0x02) != 0;
    boolean ack = (flags & 0x10) != 0;

    String key = (from.compareTo(to) < 0) ? from + "-" + to : to + "-" + from;
    TcpConnection connection = byAddress.get(key);
    // A new SYN on the same addresses after data has flowed opens a new connection.
    if(connection != null && syn && !ack && connection.hasPayload())
      connection = null;
    if(connection == null)
    {
      // A replaced connection stays in the list with its data; only the map now points to the new
      // one.
      connection = new TcpConnection();
      byAddress.put(key, connection);
      connections.add(connection);
    }
    TcpFlow flow = connection.flowFrom(from, to);
    if(syn)
    {
      // SYN and SYN-ACK both record their side's initial sequence number; only a SYN without ACK
      // marks the side that opened the connection.
      flow.synSeen = true;
      flow.initialSeq = seq;
      if(!ack)
        connection.synSender = flow;
    }
    int payloadLength = ipEnd - payloadStart;
    if(payloadLength > 0)
    {
      byte[] payload = new byte[payloadLength];
      System.arraycopy(frame, payloadStart, payload, 0, payloadLength);
      // A SYN takes one sequence number, so data sent with it starts at seq + 1, masked to wrap at
      // 2^32.
      flow.segments.add(new Segment(syn ? (seq + 1) & 0xffffffffL : seq, payload, timeNanos, packetIndex));
    }
  }

  /**
   * Returns the turns of a connection: runs of data sent the same way without the other side
   * sending in between, in capture order, each as {0 = client / 1 = server, start, end} offsets
   * in that side's stream.
   */
  private List<int[]> getTurns(TcpFlow client, TcpFlow server)
  {
    // Each piece is {side, start, end, packet index}; sorting by packet index gives capture order.
    List<int[]> pieces = new ArrayList<int[]>();
    for(Chunk chunk : client.chunks)
      pieces.add(new int[]{0, chunk.offset, chunk.offset + chunk.length, chunk.packetIndex});
    for(Chunk chunk : server.chunks)
      pieces.add(new int[]{1, chunk.offset, chunk.offset + chunk.length, chunk.packetIndex});
    Collections.sort(pieces, new Comparator<int[]>()
    {
      public int compare(int[] p1, int[] p2)
      {
        return (p1[3] != p2[3]) ? Integer.compare(p1[3], p2[3]) : Integer.compare(p1[1], p2[1]);
      }
    });
    List<int[]> turns = new ArrayList<int[]>();
    int[] turn = null;
    for(int[] piece : pieces)
    {
      // Pieces from the same side in a row widen the current turn. Client chunks 0-100 and 100-300
      // at packets 1 and 2, a server chunk 0-50 at packet 3 and client 300-350 at packet 4 give
      // the turns {0,0,300}, {1,0,50} and {0,300,350}.
      if(turn != null && turn[0] == piece[0])
      {
        // min and max rather than appending, since segments that arrive out of order reach this
        // loop out of offset order.
        turn[1] = Math.min(turn[1], piece[1]);
        turn[2] = Math.max(turn[2], piece[2]);
      }
      else
      {
        turn = new int[]{piece[0], piece[1], piece[2]};
        turns.add(turn);
      }
    }
    return turns;
  }

  /**
   * Reads an HTTP start line and header block at pos; null when the block doesn't end in the data.
   */
  private HttpPart readHead(byte[] data, int pos)
  {
    int end = -1;
    // Looks for the first LF followed by LF or CRLF, the blank line that ends the header block, so
    // both bare-LF and CRLF messages are read.
    for(int i = pos; i < data.length; i++)
    {
      if(data[i] != '\n')
        continue;
      if(i + 1 < data.length && data[i + 1] == '\n')
      {
        end = i + 2;
        break;
      }
      if(i + 2 < data.length && data[i + 1] == '\r' && data[i + 2] == '\n')
      {
        end = i + 3;
        break;
      }
    }
    if(end < 0)
      return null;

    // ISO-8859-1 maps each byte to one char, so no header byte is lost or merged, whatever it
    // holds.
    String[] lines = new String(data, pos, end - pos, StandardCharsets.ISO_8859_1).split("\r?\n");
    HttpPart part = new HttpPart();
    part.start = pos;
    part.bodyStart = end;
    part.firstLine = lines[0];
    StringBuilder headers = new StringBuilder();
    for(int i = 1; i < lines.length; i++)
    {
      if(lines[i].length() == 0)
        continue;
      if(headers.length() > 0)
        headers.append("\r\n");
      headers.append(lines[i]);
      int colon = lines[i].indexOf(':');
      if(colon > 0)
      {
        // Names are lower-cased for lookup, and the first of repeated headers wins: of two
        // Content-Length lines, the first is used.
        String name = lines[i].substring(0, colon).trim().toLowerCase();
        if(!part.headerMap.containsKey(name))
          part.headerMap.put(name, lines[i].substring(colon + 1).trim());
      }
    }
    part.headers = headers.toString();
    return part;
  }

  /**
   * Takes length bytes after the header block as the body (what the capture holds of them) and
   * returns the offset after it.
   */
  private int readBody(byte[] data, HttpPart part, int length)
  {
    // long arithmetic keeps a huge Content-Length from overflowing int, and the end is clamped to
    // the data: bodyStart 100, length 50 and 120 bytes of data give a 20-byte body and return 120.
    int end = (int) Math.min((long) data.length, (long) part.bodyStart + length);
    if(end - part.bodyStart < length)
      debugLog("readBody", "Body of \"" + part.firstLine + "\" is cut: " + (end - part.bodyStart) + " of " + length + " bytes captured");
    part.body = new byte[end - part.bodyStart];
    System.arraycopy(data, part.bodyStart, part.body, 0, part.body.length);
    return end;
  }

  /**
   * Decodes a chunked body (size line in hex, data, CRLF; a zero size and the trailer end it) and
   * returns the offset after it.
   */
  private int readChunkedBody(byte[] data, HttpPart part)
  {
    ByteArrayOutputStream body = new ByteArrayOutputStream();
    int pos = part.bodyStart;
    while(pos < data.length)
    {
      int lineEnd = indexOfLf(data, pos);
      if(lineEnd < 0)
        break;
      String sizeText = new String(data, pos, lineEnd - pos, StandardCharsets.ISO_8859_1).trim();
      // Chunk extensions after ; are dropped: 1a;n=x gives size 0x1a = 26.
      int semicolon = sizeText.indexOf(';');
      if(semicolon >= 0)
        sizeText = sizeText.substring(0, semicolon).trim();
      int size;
      try
      {
        size = Integer.parseInt(sizeText, 16);
      }
      catch(NumberFormatException e)
      {
        debugLog("readChunkedBody", "Bad chunk size \"" + sizeText + "\" in \"" + part.firstLine + "\"");
        break;
      }
      pos = lineEnd + 1;
      if(size == 0)
      {
        // trailer lines up to an empty line
        while(pos < data.length)
        {
          int trailerEnd = indexOfLf(data, pos);
          if(trailerEnd < 0)
          {
            pos = data.length;
            break;
          }
          // An empty line is a bare LF or CRLF; the loop ends after it or at the end of the data.
          boolean empty = (trailerEnd == pos) || (trailerEnd == pos + 1 && data[pos] == '\r');
          pos = trailerEnd + 1;
          if(empty)
            break;
        }
        break;
      }
      // A chunk that the capture cut short adds what is there, and then decoding stops.
      int take = Math.min(size, data.length - pos);
      body.write(data, pos, take);
      pos += take;
      if(take < size)
      {
        debugLog("readChunkedBody", "Chunked body of \"" + part.firstLine + "\" is cut");
        break;
      }
      // CRLF after the chunk data
      if(pos < data.length && data[pos] == '\r')
        pos++;
      if(pos < data.length && data[pos] == '\n')
        pos++;
    }
    part.body = body.toByteArray();
    return Math.min(pos, data.length);
  }

  /**
   * Builds the absolute URL of a request: the target itself when absolute (proxy form), else
   * http:// with the Host header (or the server address) and the target.
   */
  private String getAbsoluteUrl(String method, String target, HttpPart request, TcpFlow server)
  {
    String lowerTarget = target.toLowerCase();
    // The check ignores case, but the target is returned unchanged.
    if(lowerTarget.startsWith("http://") || lowerTarget.startsWith("https://"))
      return target;
    String host = request.headerMap.get("host");
    if(method.equalsIgnoreCase("CONNECT"))
      return "http://" + target;
    if(host == null || host.length() == 0)
    {
      if(server == null)
        host = "";
      else
        host = server.address.endsWith(":80") ? server.address.substring(0, server.address.length() - 3) : server.address;
    }
    return "http://" + host + (target.startsWith("/") ? target : "/" + target);
  }

  /**
   * Returns the response body as text: unpacked when the Content-Encoding is gzip or deflate and
   * decoded with the charset of the Content-Type, else with the platform charset.
   */
  private String getContentText(HttpPart response)
  {
    byte[] content = response.body;
    String encoding = response.headerMap.get("content-encoding");
    if(encoding != null && content.length > 0)
    {
      encoding = encoding.trim().toLowerCase();
      try
      {
        // x-gzip is taken as gzip.
        if(encoding.equals("gzip") || encoding.equals("x-gzip"))
          content = readAll(new GZIPInputStream(new ByteArrayInputStream(content)));
        else if(encoding.equals("deflate"))
        {
          // Tried first with the zlib wrapper, then raw through a nowrap Inflater; a second
          // failure reaches the outer catch.
          try
          {
            content = readAll(new InflaterInputStream(new ByteArrayInputStream(content)));
          }
          catch(IOException e)
          {
            // deflate sent without the zlib wrapper
            content = readAll(new InflaterInputStream(new ByteArrayInputStream(content), new Inflater(true)));
          }
        }
      }
      catch(IOException e)
      {
        debugLog("getContentText", "Content of \"" + response.firstLine + "\" could not be unpacked (" + encoding + "): " + e);
        // On any unpacking failure the raw bytes are decoded instead, so the caller still gets
        // text.
        content = response.body;
      }
    }
    Charset charset = Charset.defaultCharset();
    String contentType = response.headerMap.get("content-type");
    if(contentType != null)
    {
      // The charset may be quoted: text/html; charset="UTF-8" gives UTF-8.
      Matcher charsetMatcher = Pattern.compile("charset\\s*=\\s*\"?([^\";\\s]+)", Pattern.CASE_INSENSITIVE).matcher(contentType);
      if(charsetMatcher.find())
      {
        try
        {
          charset = Charset.forName(charsetMatcher.group(1));
        }
        catch(RuntimeException e)
        {
          // Charset.forName throws runtime exceptions for both illegal and unknown names; either
          // way the platform charset is kept.
          debugLog("getContentText", "Unknown charset " + charsetMatcher.group(1));
        }
      }
    }
    return new String(content, charset);
  }

  private boolean startsWithRequestLine(byte[] data)
  {
    // Only the first line up to LF is tested, with its CR trimmed; data with no LF at all never
    // counts as a request.
    int lineEnd = indexOfLf(data, 0);
    if(lineEnd < 0)
      return false;
    return REQUEST_LINE.matcher(new String(data, 0, lineEnd, StandardCharsets.ISO_8859_1).trim()).matches();
  }

  private static boolean startsWith(byte[] data, int pos, int end, byte[] prefix)
  {
    if(end - pos < prefix.length)
      return false;
    for(int i = 0; i < prefix.length; i++)
    {
      if(data[pos + i] != prefix[i])
        return false;
    }
    return true;
  }

  /** Skips the empty lines that may stand between two messages. */
  private static int skipLineEnds(byte[] data, int pos)
  {
    while(pos < data.length && (data[pos] == '\r' || data[pos] == '\n'))
      pos++;
    return pos;
  }

  private static int indexOfLf(byte[] data, int pos)
  {
    for(int i = pos; i < data.length; i++)
    {
      if(data[i] == '\n')
        return i;
    }
    return -1;
  }

  private static int u16(byte[] data, int pos)
  {
    // Big-endian, as in network headers: the bytes 0x01 and 0xbb give 443.
    return ((data[pos] & 0xff) << 8) | (data[pos + 1] & 0xff);
  }

  private static long readInt(byte[] data, int pos, boolean bigEndian)
  {
    // The int result is negative when the top byte is 0x80 or more, and widening to long keeps the
    // sign, which is why callers mask with 0xffffffffL.
    int b0 = data[pos] & 0xff, b1 = data[pos + 1] & 0xff, b2 = data[pos + 2] & 0xff, b3 = data[pos + 3] & 0xff;
    if(bigEndian)
      return (b0 << 24) | (b1 << 16) | (b2 << 8) | b3;
    return (b3 << 24) | (b2 << 16) | (b1 << 8) | b0;
  }

  private static String ipText(byte[] data, int pos)
  {
    return (data[pos] & 0xff) + "." + (data[pos + 1] & 0xff) + "." + (data[pos + 2] & 0xff) + "." + (data[pos + 3] & 0xff);
  }

  /**
   * Reads until the buffer is full or the stream ends; returns the number of bytes read.
   */
  private static int readFully(InputStream in, byte[] buffer) throws IOException
  {
    int total = 0;
    while(total < buffer.length)
    {
      // read may return fewer bytes than asked, so this loops until the buffer is full or the file
      // ends.
      int n = in.read(buffer, total, buffer.length - total);
      if(n < 0)
        break;
      total += n;
    }
    return total;
  }

  private static byte[] readAll(InputStream in) throws IOException
  {
    try
    {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[8192];
      int n;
      while((n = in.read(buffer)) > 0)
        out.write(buffer, 0, n);
      return out.toByteArray();
    }
    finally
    {
      in.close();
    }
  }

  private static <T> void sortByTime(ArrayList<T> list, Comparator<T> byTime)
  {
    // Collections.sort is stable: exchanges of the same time keep their connection order.
    Collections.sort(list, byTime);
  }

  private void debugLog(String method, String text)
  {
    // A null log silences every message.
    if(scriptLog != null)
      scriptLog.debugLog(className, method, "", "", text);
  }

  /** Start line, header lines and body of one HTTP request or response. */
  private static class HttpPart
  {
    /**
     * start is the offset of the start line and bodyStart the offset just past the blank line,
     * both in the stream the part was read from.
     */
    int start;
    int bodyStart;
    String firstLine;
    String headers;
    HashMap<String, String> headerMap = new HashMap<String, String>();
    /**
     * Starts empty, so a message read without a body, such as a HEAD answer, still has a non-null
     * array.
     */
    byte[] body = new byte[0];

    boolean isChunked()
    {
      String transferEncoding = headerMap.get("transfer-encoding");
      return transferEncoding != null && transferEncoding.toLowerCase().contains("chunked");
    }

    /** The Content-Length, -1 when absent or not a number. */
    int contentLength()
    {
      try
      {
        // A missing header gives a NullPointerException and a non-number a NumberFormatException;
        // both are RuntimeExceptions and give -1.
        return Integer.parseInt(headerMap.get("content-length").trim());
      }
      catch(RuntimeException e)
      {
        return -1;
      }
    }
  }

  /** One captured TCP segment with data. */
  private static class Segment
  {
    /**
     * The absolute 32-bit sequence number of the first data byte, kept in a long so that it stays
     * non-negative.
     */
    long seq;
    byte[] data;
    long timeNanos;
    int packetIndex;

    Segment(long seq, byte[] data, long timeNanos, int packetIndex)
    {
      this.seq = seq;
      this.data = data;
      this.timeNanos = timeNanos;
      this.packetIndex = packetIndex;
    }
  }

  /** A piece of a rebuilt stream and the packet it came from. */
  private static class Chunk
  {
    int offset;
    int length;
    long timeNanos;
    int packetIndex;

    Chunk(int offset, int length, long timeNanos, int packetIndex)
    {
      this.offset = offset;
      this.length = length;
      this.timeNanos = timeNanos;
      this.packetIndex = packetIndex;
    }
  }

  /** One direction of a TCP connection. */
  private class TcpFlow
  {
    String address;
    String peer;
    boolean synSeen = false;
    long initialSeq;
    List<Segment> segments = new ArrayList<Segment>();
    byte[] stream = new byte[0];
    List<Chunk> chunks = new ArrayList<Chunk>();

    TcpFlow(String address, String peer)
    {
      this.address = address;
      this.peer = peer;
    }

    String name()
    {
      return address + " -> " + peer;
    }

    /**
     * Puts the segments in sequence order (relative to the SYN, else to the lowest sequence
     * number, with wrap-around) and joins them, each byte once.
     */
    void reassemble()
    {
      if(segments.isEmpty())
        return;
      // With a SYN, the stream starts right after it; otherwise the first captured segment is the
      // reference, and lowest lets earlier sequence numbers come first.
      long base = synSeen ? (initialSeq + 1) & 0xffffffffL : segments.get(0).seq;
      final HashMap<Segment, Integer> relative = new HashMap<Segment, Integer>();
      int lowest = Integer.MAX_VALUE;
      for(Segment segment : segments)
      {
        // The int cast takes the difference modulo 2^32, so a stream that wraps stays in order:
        // base 0xFFFFFF00 and seq 0x10 give 272.
        int rel = (int) (segment.seq - base);
        relative.put(segment, rel);
        lowest = Math.min(lowest, rel);
      }
      List<Segment> ordered = new ArrayList<Segment>(segments);
      Collections.sort(ordered, new Comparator<Segment>()
      {
        public int compare(Segment s1, Segment s2)
        {
          int r = Integer.compare(relative.get(s1), relative.get(s2));
          // Equal positions keep capture order, so the first copy of a retransmitted segment is
          // the one used.
          return (r != 0) ? r : Integer.compare(s1.packetIndex, s2.packetIndex);
        }
      });
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      // With a SYN, bytes before offset 0 are dropped; without one, the stream starts at the
      // lowest segment.
      long next = synSeen ? 0 : lowest;
      for(Segment segment : ordered)
      {
        long start = relative.get(segment);
        long end = start + segment.data.length;
        if(end <= next)
          continue;
        // Missing bytes are not filled: what follows the gap is appended directly, so the stream
        // is shorter than the sequence range.
        if(start > next)
        {
          debugLog("reassemble", (start - next) + " bytes missing in the capture of " + name() + " at offset " + out.size());
          next = start;
        }
        // skip drops the part already written: with next at 100, a 50-byte segment at 80 writes
        // its last 30 bytes, and next becomes 130.
        int skip = (int) (next - start);
        chunks.add(new Chunk(out.size(), segment.data.length - skip, segment.timeNanos, segment.packetIndex));
        out.write(segment.data, skip, segment.data.length - skip);
        next = end;
      }
      stream = out.toByteArray();
    }

    /** Capture time of the packet that carried the byte at offset. */
    long timeAt(int offset)
    {
      if(chunks.isEmpty())
        return 0;
      int low = 0;
      int high = chunks.size() - 1;
      // the last chunk that starts at or before offset
      while(low < high)
      {
        // mid rounds up so that low = mid always moves the search: with chunks at 0, 100 and 250,
        // offset 120 gives the chunk at 100.
        int mid = (low + high + 1) / 2;
        if(chunks.get(mid).offset <= offset)
          low = mid;
        else
          high = mid - 1;
      }
      return chunks.get(low).timeNanos;
    }
  }

  /** Both directions of one TCP connection. */
  private class TcpConnection
  {
    /**
     * Keyed by the sending endpoint, so a connection has at most two flows, one per direction;
     * flows keeps their creation order.
     */
    LinkedHashMap<String, TcpFlow> flowMap = new LinkedHashMap<String, TcpFlow>();
    List<TcpFlow> flows = new ArrayList<TcpFlow>();
    TcpFlow synSender = null;

    TcpFlow flowFrom(String from, String to)
    {
      TcpFlow flow = flowMap.get(from);
      if(flow == null)
      {
        flow = new TcpFlow(from, to);
        flowMap.put(from, flow);
        flows.add(flow);
      }
      return flow;
    }

    boolean hasPayload()
    {
      for(TcpFlow flow : flows)
      {
        if(!flow.segments.isEmpty())
          return true;
      }
      return false;
    }

    /**
     * Returns {client, server} (either may be null). The client is the side whose data starts
     * like a request (an HTTP request line, or for RMI the JRMP magic or a Call); else the side
     * that sent the SYN; else the side that sent first.
     */
    TcpFlow[] clientAndServer(boolean http)
    {
      TcpFlow client = null;
      for(TcpFlow flow : flows)
      {
        boolean looksLikeClient;
        if(http)
          looksLikeClient = startsWithRequestLine(flow.stream);
        else
          looksLikeClient = startsWith(flow.stream, 0, flow.stream.length, JRMI_MAGIC) || (flow.stream.length > 0 && flow.stream[0] == 0x50);
        if(looksLikeClient)
        {
          client = flow;
          break;
        }
      }
      if(client == null)
        client = synSender;
      // Last resort: the side whose first data was captured first.
      if(client == null)
      {
        int first = Integer.MAX_VALUE;
        for(TcpFlow flow : flows)
        {
          if(!flow.chunks.isEmpty() && flow.chunks.get(0).packetIndex < first)
          {
            first = flow.chunks.get(0).packetIndex;
            client = flow;
          }
        }
      }
      TcpFlow server = null;
      // The server is the flow that is not the client; with no client and two flows, the later one
      // is taken.
      for(TcpFlow flow : flows)
      {
        if(flow != client)
          server = flow;
      }
      return new TcpFlow[]{client, server};
    }
  }
}
