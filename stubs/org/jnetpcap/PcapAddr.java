/*
 * Stand-in for org.jnetpcap.PcapAddr of jNetPcap 1.x: one address of a capture device. getAddr()
 * gives the socket address, which shows as jNetPcap's PcapSockAddr does: [INET4:10.0.0.5] or
 * [INET6:fe80:0:0:0:...].
 */
package org.jnetpcap;

import java.net.Inet4Address;
import java.net.InetAddress;

public class PcapAddr
{
  private InetAddress address;

  PcapAddr(InetAddress address)
  {
    this.address = address;
  }

  public Object getAddr()
  {
    // This returns a String, where jNetPcap returns a PcapSockAddr object.
    return "[" + ((address instanceof Inet4Address) ? "INET4" : "INET6") + ":" + address.getHostAddress() + "]";
  }
}
