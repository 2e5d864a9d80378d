/*
 * Stand-in for org.jnetpcap.packet.PcapPacketHandler of jNetPcap 1.x: the callback that a packet
 * loop hands every decoded packet to, with the user object.
 */
package org.jnetpcap.packet;

public interface PcapPacketHandler<T>
{
  void nextPacket(PcapPacket packet, T user);
}
