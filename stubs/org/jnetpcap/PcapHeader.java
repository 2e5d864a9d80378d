/*
 * Stand-in for org.jnetpcap.PcapHeader of jNetPcap 1.x: the capture header of one packet (time
 * stamp, captured length, length on the wire). A header made with the (caplen, wirelen)
 * constructor carries the time it was made.
 */
package org.jnetpcap;

public class PcapHeader
{
  private long seconds;
  private int microseconds;
  private int caplen;
  private int wirelen;

  public PcapHeader(int caplen, int wirelen)
  {
    long micros = System.currentTimeMillis() * 1000L;
    this.seconds = micros / 1000000L;
    this.microseconds = (int) (micros % 1000000L);
    this.caplen = caplen;
    this.wirelen = wirelen;
  }

  public int caplen()
  {
    return caplen;
  }

  public int wirelen()
  {
    return wirelen;
  }

  public long timestampInMillis()
  {
    return seconds * 1000L + microseconds / 1000;
  }

  long seconds()
  {
    return seconds;
  }

  int microseconds()
  {
    return microseconds;
  }
}
