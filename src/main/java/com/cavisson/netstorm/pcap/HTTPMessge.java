/*
 * HTTPMessge: one HTTP exchange rebuilt from a capture file by NetStormPcapDumpParser: the request,
 * the response that answered it on the same TCP connection (null when the capture holds none), and
 * the capture time of the request's first byte in nanoseconds since the epoch (ScriptPcapParser
 * divides it by 1,000,000 to compare it with the millisecond times of recorded comments).
 */
package com.cavisson.netstorm.pcap;

public class HTTPMessge
{
  private HTTPRequestData httpRequestData;
  private HTTPResponseData httpResponseData;
  private long timeStamp;

  /**
   * Package-private, so only this package builds messages, and nothing changes the fields
   * afterwards.
   */
  HTTPMessge(HTTPRequestData httpRequestData, HTTPResponseData httpResponseData, long timeStamp)
  {
    this.httpRequestData = httpRequestData;
    this.httpResponseData = httpResponseData;
    this.timeStamp = timeStamp;
  }

  /**
   * Never null for messages from generateRequestResponseWithHeader, which always builds the
   * request first.
   */
  public HTTPRequestData getHttpRequsetData()
  {
    return httpRequestData;
  }

  public HTTPResponseData getHttpResponseData()
  {
    return httpResponseData;
  }

  /**
   * Same clock as the capture's record headers: a packet at 10 s and 500 µs gives 10,000,500,000.
   */
  public long getTimeStamp()
  {
    return timeStamp;
  }
}
