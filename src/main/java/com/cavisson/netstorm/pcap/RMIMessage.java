/*
 * RMIMessage: one Java RMI call rebuilt from a capture file by NetStormPcapDumpParser: the Call
 * message, the ReturnData that answered it on the same connection (null when the capture holds
 * none), and the capture time of the call in nanoseconds since the epoch.
 */
package com.cavisson.netstorm.pcap;

public class RMIMessage
{
  private RMIRequest rmiRequest;
  private RMIResponse rmiResponse;
  private long timeStamp;

  /**
   * Package-private, so only classes in com.cavisson.netstorm.pcap can build one; no argument is
   * checked, and no setter exists, so the values given here are never replaced.
   */
  RMIMessage(RMIRequest rmiRequest, RMIResponse rmiResponse, long timeStamp)
  {
    this.rmiRequest = rmiRequest;
    this.rmiResponse = rmiResponse;
    this.timeStamp = timeStamp;
  }

  public RMIRequest getRmiRequest()
  {
    return rmiRequest;
  }

  /**
   * Callers must test for null before reading the response, since an unanswered call keeps none.
   */
  public RMIResponse getRmiResponse()
  {
    return rmiResponse;
  }

  public long getTimeStamp()
  {
    return timeStamp;
  }
}
