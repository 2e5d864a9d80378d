/*
 * Stand-in for org.jnetpcap.packet.PcapPacket of jNetPcap 1.x: a captured packet with its capture
 * header.
 */
package org.jnetpcap.packet;

import org.jnetpcap.PcapHeader;
import org.jnetpcap.nio.JBuffer;

public class PcapPacket
{
  private PcapHeader header;
  /**
   * Nothing reads this back, unlike jNetPcap's PcapPacket, which is itself a buffer of the
   * packet's bytes.
   */
  private JBuffer buffer;

  public PcapPacket(PcapHeader header, JBuffer buffer)
  {
    this.header = header;
    this.buffer = buffer;
  }

  public PcapHeader getCaptureHeader()
  {
    return header;
  }
}
