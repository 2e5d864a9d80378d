/*
 * RMIRequest: the Call message of a Java RMI (JRMP) exchange. requestData is the call as sent
 * after the Call byte 0x50: a Java serialization stream (AC ED 00 05) whose first block data holds
 * the call header, read here into text: the ObjID (object number, and the UID's unique number,
 * time and count), the operation (-1 with the 1.2 stub protocol) and the method hash, all as
 * decimal numbers. The arguments follow the header in the same stream. The fields are "" when the
 * data holds no call header.
 */
package com.cavisson.netstorm.pcap;

import java.io.DataInputStream;
import java.io.IOException;

public class RMIRequest
{
  /**
   * Kept as passed, not copied: getRequestData returns this same array, so a change made through
   * either reference shows in both.
   */
  private byte[] requestData;
  private String objectId = "";
  private String number = "";
  private String time = "";
  private String count = "";
  private String operationId = "";
  private String methodHash = "";

  RMIRequest(byte[] requestData)
  {
    this.requestData = requestData;
    try
    {
      // 34 is the sum of the widths read below, in wire order: 8 (object number) + 4 + 8 + 2 (UID)
      // + 4 (operation) + 8 (hash). A block declaring fewer bytes throws before any field is set.
      DataInputStream in = RMIResponse.openCallHeader(requestData, 34);
      objectId = String.valueOf(in.readLong());
      number = String.valueOf(in.readInt());
      time = String.valueOf(in.readLong());
      count = String.valueOf(in.readShort());
      operationId = String.valueOf(in.readInt());
      methodHash = String.valueOf(in.readLong());
    }
    catch(IOException e)
    {
      // A block that declares 34 bytes but is cut short throws EOFException partway, after some
      // fields were filled; resetting all six keeps them all-or-nothing.
      objectId = number = time = count = operationId = methodHash = "";
    }
  }

  public byte[] getRequestData()
  {
    return requestData;
  }

  public String getObjectId()
  {
    return objectId;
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

  public String getOperationId()
  {
    return operationId;
  }

  public String getMethodHasg()
  {
    return methodHash;
  }
}
