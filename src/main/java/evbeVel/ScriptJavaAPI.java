/* SKELETON generated from shared/gaps.md: replace with the real class */
package evbeVel;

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

public class ScriptJavaAPI  {
    public ScriptJavaAPI(ScriptMain p0, ScriptLog p1, ScriptRightPane p2) {}
    public void showJAVAAPIWindow() {  }
}
