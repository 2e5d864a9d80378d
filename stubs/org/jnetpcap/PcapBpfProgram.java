/*
 * Stand-in for org.jnetpcap.PcapBpfProgram of jNetPcap 1.x: a compiled packet filter. Here it
 * holds the filter expression that Pcap.compile was given.
 */
package org.jnetpcap;

public class PcapBpfProgram
{
  String expression = "";

  public PcapBpfProgram()
  {
  }
}
