/*
 * Stand-in for org.jnetpcap.JBufferHandler of jNetPcap 1.x: the callback that Pcap.loop hands
 * every captured packet to, as its capture header and data buffer, with the user object.
 */
package org.jnetpcap;

import org.jnetpcap.nio.JBuffer;

public interface JBufferHandler<T>
{
  void nextPacket(PcapHeader header, JBuffer buffer, T user);
}
