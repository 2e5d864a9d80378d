/* SKELETON generated from shared/gaps.md: replace with the real class */
package evlaRex;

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

public class ScriptCommanComponent  {
    public String columnDelimiter;
    public JComboBox comboCopyToTestRun;
    public JComboBox comboEncode;
    public String fileGreaterThanCapacity;
    public int firstDataLine;
    public JCheckBox ignoreInvalidData;
    public boolean isTableEnable;
    public JLabel labelCopy;
    public String saveDataOnCreate;
    public JTextField textServerFilePath;
    public ScriptCommanComponent(ScriptLog p0, ScriptParseCapture p1, Vector p2) {}
    public ScriptCommanComponent(ScriptMain p0, ScriptLog p1, ScriptParseCapture p2, Vector p3) {}
    public JPanel createEncodePanel(String p0, String p1) { return null; }
    public JPanel createEncodePanel(String p0, String p1, boolean p2) { return null; }
    public JComboBox createOrdCombo(boolean p0, boolean p1) { return null; }
    public JPanel createPagePanel(boolean p0, Vector p1, String p2, boolean p3) { return null; }
    public JPanel createServerPanel(JPanel p0) { return null; }
    public JPanel createTextAreaPanelForFileParameter(String p0, StringBuffer p1, boolean p2) { return null; }
    public JPanel createUploadPanel(String p0, StringBuffer p1, boolean p2) { return null; }
    public JPanel createUploadPanelForFileParameter(String p0, StringBuffer p1, boolean p2) { return null; }
    public String getCharToEncodeFromTextBox() { return null; }
    public Object getDataAtFileView() { return null; }
    public String getEncodeSpaceValue() { return null; }
    public String getEncodeString() { return null; }
    public String getEncodeValue() { return null; }
    public String getFileDataFromTextArea() { return null; }
    public String getFileNameFromTextBox() { return null; }
    public String getFileNameToServerTextBox() { return null; }
    public Object getNewFileData() { return null; }
    public String getOrdStr() { return null; }
    public String getOrdValue() { return null; }
    public String getPageStr() { return null; }
    public boolean isAllPage() { return false; }
    public boolean isValidOrd() { return false; }
    public Vector pageStrToVec(String p0) { return null; }
    public String pageVecToStr() { return null; }
    public void requestFocus() {  }
    public void setCharToEncodeToTextBox(String p0) {  }
    public void setEncodeSpaceValue(String p0) {  }
    public void setEncodeValue(String p0) {  }
    public void setFileDataToTextArea(String p0) {  }
    public void setFileDataTxtAreaDisable(boolean p0) {  }
    public void setFileNameToServerTextBox(String p0) {  }
    public void setFileNameToTextBox(String p0) {  }
    public void setOrdValue(String p0) {  }
}
