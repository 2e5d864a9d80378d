/*
 * RMIResponse: the ReturnData message of a Java RMI (JRMP) exchange. responseData is the reply as
 * sent after the ReturnData byte 0x51: a Java serialization stream (AC ED 00 05) whose first block
 * data holds the return header, read here into text: the return type as status (1 = normal
 * return, 2 = the call threw) and the UID of the reply (unique number, time, count), all as
 * decimal numbers. The return value or exception follows in the same stream. The fields are ""
 * when the data holds no return header.
 */
package com.cavisson.netstorm.pcap;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public class RMIResponse
{
  /**
   * Kept as passed, not copied; getResponseData returns this same array.
   */
  private byte[] responseData;
  private String status = "";
  private String number = "";
  private String time = "";
  private String count = "";

  RMIResponse(byte[] responseData)
  {
    this.responseData = responseData;
    try
    {
      // 15 is the width of the reads below: 1 (return type) + 4 + 8 + 2 (UID). The block length is
      // checked against it first.
      DataInputStream in = openCallHeader(responseData, 15);
      // Read unsigned, so the status text runs from 0 to 255; the value is not checked, so a byte
      // other than 1 or 2 is shown as it is.
      status = String.valueOf(in.readUnsignedByte());
      number = String.valueOf(in.readInt());
      time = String.valueOf(in.readLong());
      count = String.valueOf(in.readShort());
    }
    catch(IOException e)
    {
      // Covers a stream cut short after the length check, which can fail midway through the reads;
      // all four fields are cleared together.
      status = number = time = count = "";
    }
  }

  /**
   * Checks the serialization stream header (magic AC ED, version 5) and the first block data
   * record (TC_BLOCKDATA 0x77 or TC_BLOCKDATALONG 0x7A) of a call or return, which must hold at
   * least headerLength bytes, and returns a stream placed at the block's first byte.
   */
  static DataInputStream openCallHeader(byte[] data, int headerLength) throws IOException
  {
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
    // The version is read only when the magic matches. Either mismatch, or fewer than four bytes,
    // ends in an IOException that the caller's catch turns into empty fields.
    if(in.readUnsignedShort() != 0xACED || in.readUnsignedShort() != 5)
      throw new IOException("Not a serialization stream");
    int tc = in.readUnsignedByte();
    int blockLength;
    // 0x77 carries a one-byte length (0 to 255) and 0x7A a signed four-byte one; a negative long
    // length fails the check below like any short block.
    if(tc == 0x77)
      blockLength = in.readUnsignedByte();
    else if(tc == 0x7A)
      blockLength = in.readInt();
    else
      throw new IOException("No header block data");
    if(blockLength < headerLength)
      throw new IOException("Header block data too short: " + blockLength);
    // The stream is left just past the length. Callers read by field count; the declared length
    // only proves that enough bytes were claimed, not that they are present.
    return in;
  }

  public byte[] getResponseData()
  {
    return responseData;
  }

  public String getStatus()
  {
    return status;
  }

  public String getNumber()
  {
    return number;
  }

  public String getTime()
  {
    return time;
  }

  public String getCount()
  {
    return count;
  }
}
