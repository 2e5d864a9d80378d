/* SKELETON generated from shared/gaps.md: replace with the real class */
package com.netstorm.browser;

import java.util.*;
import java.io.*;
import java.net.*;
import javax.swing.*;
import javax.swing.tree.*;
import java.awt.*;
import java.awt.event.*;
import java.util.List;
import java.awt.datatransfer.*;
import java.security.*;
import javax.crypto.*;
import com.cavisson.netstorm.gui.java.client.common.*;
import pac1.Bean.*;
import evlaRex.*;
import evbeVel.*;
import syraBex.*;
import teldaVan.*;
import vallaLio.*;
import miriZo.*;
import lanbeTix.*;
import pacRunlogic.*;
import pacServletClient.*;
import org.jnetpcap.*;
import org.jnetpcap.nio.*;
import org.jnetpcap.packet.*;
import com.cavisson.netstorm.pcap.*;
import org.fife.ui.rsyntaxtextarea.*;
import net.infonode.docking.*;

public class Utils  {
    public static String JXBROWSER_LINUX_32_LIB;
    public static String JXBROWSER_LINUX_64_LIB;
    public static String JXBROWSER_MAC_LIB;
    public static String JXBROWSER_WIN_32_LIB;
    public static String JXBROWSER_WIN_64_LIB;
}
