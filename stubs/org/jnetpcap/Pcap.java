/*
 * Stand-in for org.jnetpcap.Pcap of jNetPcap 1.x (the Java binding of libpcap, served by no
 * registry), with the members that syraBex.ScriptPcap calls. The devices are the machine's
 * network interfaces that have an address (java.net.NetworkInterface). A live capture here is a
 * device that captures nothing: loop() delivers no packet and returns when breakloop() or close()
 * is called (-2, as libpcap after a break); a BPF filter is kept but has nothing to filter. The
 * dumper that dumpOpen() opens writes a valid pcap file (see PcapDumper).
 */
package org.jnetpcap;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Pcap
{
  public static final int MODE_PROMISCUOUS = 1;
  public static final int NOT_OK = -1;
  public static final int OK = 0;

  /** Ethernet link type of the capture files written. */
  private static final int LINKTYPE_ETHERNET = 1;

  private int snaplen;
  private String filter = "";
  private boolean breakRequested = false;
  private boolean closed = false;
  private List<PcapDumper> dumpers = new ArrayList<PcapDumper>();

  private Pcap(int snaplen)
  {
    this.snaplen = snaplen;
  }

  /**
   * Adds every network interface that has an address to alldevs; OK, or NOT_OK with the reason in
   * errbuf.
   */
  public static int findAllDevs(List<PcapIf> alldevs, StringBuilder errbuf)
  {
    try
    {
      // Interfaces without an address are left out, though libpcap also lists devices that have
      // none.
      for(NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces()))
      {
        // IPv4 addresses first, as libpcap lists them
        List<PcapAddr> addresses = new ArrayList<PcapAddr>();
        int ipv4Count = 0;
        for(InetAddress address : Collections.list(ni.getInetAddresses()))
        {
          if(address instanceof Inet4Address)
            addresses.add(ipv4Count++, new PcapAddr(address));
          else
            addresses.add(new PcapAddr(address));
        }
        if(!addresses.isEmpty())
          alldevs.add(new PcapIf(ni.getName(), ni.getDisplayName(), addresses));
      }
      return OK;
    }
    catch(SocketException e)
    {
      errbuf.append(e.getMessage());
      return NOT_OK;
    }
  }

  /** Opens the named device; null, with the reason in errbuf, when there is no such device. */
  public static Pcap openLive(String device, int snaplen, int flags, int timeout, StringBuilder errbuf)
  {
    try
    {
      // Only the name is checked; snaplen is kept for dump files, and flags and timeout are
      // ignored, unlike libpcap, which opens the device itself.
      if(device != null && NetworkInterface.getByName(device) != null)
        return new Pcap(snaplen);
      errbuf.append(device + ": No such device exists");
    }
    catch(SocketException e)
    {
      errbuf.append(device + ": " + e.getMessage());
    }
    return null;
  }

  /** Keeps the filter expression in program; NOT_OK once the handle is closed. */
  public int compile(PcapBpfProgram program, String str, int optimize, int netmask)
  {
    if(closed)
      return NOT_OK;
    // Any expression is accepted, unlike jNetPcap, which returns NOT_OK when libpcap can't compile
    // it.
    program.expression = (str == null) ? "" : str;
    return OK;
  }

  public int setFilter(PcapBpfProgram program)
  {
    if(closed)
      return NOT_OK;
    filter = program.expression;
    return OK;
  }

  /** Opens a capture file for the packets of this handle; null when it can't be written. */
  public PcapDumper dumpOpen(String fname)
  {
    try
    {
      PcapDumper dumper = new PcapDumper(fname, snaplen, LINKTYPE_ETHERNET);
      synchronized(this)
      {
        dumpers.add(dumper);
      }
      return dumper;
    }
    catch(IOException e)
    {
      return null;
    }
  }

  /**
   * Delivers the captured packets to handler until breakloop() or close(); no packet arrives at
   * this device. Returns -2 after a break, NOT_OK on a closed handle.
   */
  public <T> int loop(int cnt, JBufferHandler<T> handler, T user)
  {
    synchronized(this)
    {
      if(closed)
        return NOT_OK;
      // No packet ever arrives, so cnt is ignored, and 0 is never returned; libpcap returns 0 once
      // cnt packets have been handled.
      while(!breakRequested && !closed)
      {
        try
        {
          wait();
        }
        catch(InterruptedException e)
        {
          Thread.currentThread().interrupt();
          break;
        }
      }
      breakRequested = false;
      return -2;
    }
  }

  public synchronized void breakloop()
  {
    breakRequested = true;
    notifyAll();
  }

  /** Ends a running loop and closes the dump files of this handle. */
  public synchronized void close()
  {
    closed = true;
    notifyAll();
    for(PcapDumper dumper : dumpers)
      dumper.close();
    dumpers.clear();
  }
}
