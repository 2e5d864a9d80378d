/*
 * Stand-in for org.jnetpcap.PcapIf of jNetPcap 1.x: one capture device, here a network interface
 * of the machine (java.net.NetworkInterface): its name, its display name as description, and its
 * addresses.
 */
package org.jnetpcap;

import java.util.List;

public class PcapIf
{
  private String name;
  private String description;
  private List<PcapAddr> addresses;

  PcapIf(String name, String description, List<PcapAddr> addresses)
  {
    this.name = name;
    this.description = description;
    this.addresses = addresses;
  }

  public String getName()
  {
    return name;
  }

  public String getDescription()
  {
    // This is never null, unlike libpcap, where most Linux devices have no description.
    return description;
  }

  public List<PcapAddr> getAddresses()
  {
    return addresses;
  }
}
