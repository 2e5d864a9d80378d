/*
 * Exercises ScriptCommanComponent, the panel the parameter dialogs share, with no parent and a
 * page list given per test. Panels are built first with the create methods. Setters and action
 * commands sent through actionPerformed then change their state, and the getters return the
 * argument text a dialog appends to a parameter line. One test feeds that text to
 * ScriptParseCapture's static and search scanners, to show that both sides agree on pages,
 * encoding and the copy choice.
 */
package evlaRex;

import static org.junit.Assert.*;

import com.cavisson.netstorm.gui.java.client.common.ScriptConfig;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import java.awt.event.ActionEvent;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JComboBox;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * What the parameter dialogs' shared component writes into parameter lines (pages, encoding,
 * copy-to-test-run), that the scanners read it back, and the data file table view.
 */
public class ScriptCommanComponentTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * Created fresh for each test with its files in a temporary folder, so log output never lands in
   * the work directory.
   */
  private ScriptLog scriptLog;

  @Before
  public void createLog() throws Exception
  {
    scriptLog = new ScriptLog("debug.log", "error.log", new ScriptConfig());
    scriptLog.setLogFilePath(tmp.newFolder("logs").getPath());
  }

  private ScriptCommanComponent component(String... pages)
  {
    // Each given page name becomes one entry of the component's page list, in the order given.
    return new ScriptCommanComponent(scriptLog, null, new Vector(Arrays.asList(pages)));
  }

  private void action(ScriptCommanComponent c, String command)
  {
    // Sends a command string the same way a button press would, so tests reach the handlers
    // without a visible window.
    c.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, command));
  }

  @Test
  public void encodeStringWritesTheModeAndOnlyNonDefaultOptions()
  {
    ScriptCommanComponent c = component();
    c.createEncodePanel("All", "+", true);
    // With the options the panel was created with, only the mode is written and the other encoding
    // options are left off.
    assertEquals(", EncodeMode=All", c.getEncodeString());
    c.setEncodeValue("Do not encode special characters");
    c.setEncodeSpaceValue("%20");
    // The descriptive choice maps to the keyword None, and for that mode the space replacement is
    // not written.
    assertEquals("None", c.getEncodeValue());
    assertEquals(", EncodeMode=None", c.getEncodeString());
    c.setEncodeValue("Specified");
    c.setCharToEncodeToTextBox("<\\\">");
    // Setting the box from stored text <\"> unescapes it to <">. getEncodeString escapes it again,
    // so a value survives a round trip through a line.
    assertEquals("<\">", c.getCharToEncodeFromTextBox());
    // In Specified mode both the character list and the space replacement are written, in this
    // order.
    assertEquals(", EncodeMode=Specified, CharsToEncode=\"<\\\">\", EncodeSpaceBy=%20", c.getEncodeString());

    // the copy choice is written only for a data file with an absolute path
    c.setFileNameToServerTextBox("data/ids.seq");
    // A relative data file path leaves the copy choice disabled.
    assertFalse(c.comboCopyToTestRun.isEnabled());
    c.setFileNameToServerTextBox("/data/ids.seq");
    c.comboCopyToTestRun.setSelectedItem("YES");
    // Once enabled and set to YES, the copy argument comes first, ahead of the encoding arguments.
    assertTrue(c.getEncodeString().startsWith(", CopyFileToTR=YES, EncodeMode=Specified"));
  }

  @Test
  public void pagePanelEditsTheDialogsVectorAndWritesOnePageArgumentPerPage()
  {
    ScriptCommanComponent c = component("p1", "p2", "p3");
    Vector all = c.pageStrToVec("*");
    c.createPagePanel(false, all, "pages", false);
    assertTrue(c.isAllPage());
    assertEquals("*", c.pageVecToStr());
    // With all pages chosen, a single PAGE=* argument is written.
    assertEquals("PAGE=*", c.getPageStr());

    c = component("p1", "p2", "p3");
    Vector selected = c.pageStrToVec("p3, p1");
    c.createPagePanel(false, selected, "pages", false);
    assertFalse(c.isAllPage());
    // Selected pages keep the order given, not the page list's order, and each gets its own PAGE
    // argument.
    assertEquals("PAGE=p3, PAGE=p1", c.getPageStr());
    action(c, "AddAllPages");
    // Add-all fills the very vector passed to createPagePanel, in page list order, so the dialog's
    // own copy changes too.
    assertEquals(Arrays.asList("p1", "p2", "p3"), selected);
    // pageVecToStr joins pages with a bare comma, while getPageStr repeats the keyword for each
    // page.
    assertEquals("p1,p2,p3", c.pageVecToStr());
    action(c, "RemoveAllPages");
    assertTrue(selected.isEmpty());
  }

  @Test
  public void linesBuiltWithTheComponentAreReadBackByTheScanners() throws Exception
  {
    ScriptCommanComponent c = component("p1", "p2");
    c.createPagePanel(false, c.pageStrToVec("p1,p2"), "pages", false);
    c.setEncodeValue("Specified");
    c.setEncodeSpaceValue("%20");
    // The characters include a quote, a comma, a backslash and a caret. The scanner must therefore
    // split arguments correctly when these appear inside a quoted value.
    c.setCharToEncodeToTextBox("' \"<>,\\^");
    // Built the way a dialog writes it: page arguments, then bounds, then the component's encode
    // string.
    String searchLine = "nsl_search_var(sv, " + c.getPageStr() + ", LB=\"a,b\", RB=\"c\", LBMATCH=FIRST" + c.getEncodeString() + ");";
    // a file parameter's data file with an absolute path
    c.setFileNameToServerTextBox("/data/ids.seq");
    c.comboCopyToTestRun.setSelectedItem("YES");
    String staticLine = "nsl_static_var(a:1, File=/data/ids.seq, Refresh=SESSION, Mode=SEQUENTIAL" + c.getEncodeString() + ");";

    ScriptParseCapture spc = new ScriptParseCapture(null, scriptLog, 0, true);
    Field mapVars = ScriptParseCapture.class.getDeclaredField("mapVars");
    mapVars.setAccessible(true);
    // The scanners need a map to register names in, so one is set here the same way
    // ParameterLinesTest does.
    mapVars.set(spc, new HashMap());
    spc.paramLinesArr = new ArrayList();
    Method staticScan = ScriptParseCapture.class.getDeclaredMethod("scanLineForStaticVar", String.class, int.class, boolean.class, String.class);
    Method searchScan = ScriptParseCapture.class.getDeclaredMethod("scanLineForSearchVar", String.class, int.class, boolean.class, String.class);
    staticScan.setAccessible(true);
    searchScan.setAccessible(true);

    assertEquals(true, staticScan.invoke(spc, staticLine, 0, true, "registrations.spec"));
    assertEquals(true, searchScan.invoke(spc, searchLine, 1, true, "registrations.spec"));

    ScriptStaticVarData staticData = (ScriptStaticVarData) spc.getMethodList().get(0);
    assertEquals("Specified", staticData.getEncodeChar());
    assertEquals("%20", staticData.getEncodeSpaceBy());
    assertEquals("YES", staticData.getCopyToTestRun());
    ScriptSearchVarData searchData = (ScriptSearchVarData) spc.getMethodList().get(1);
    // The two PAGE arguments come back as one comma-joined name.
    assertEquals("p1,p2", searchData.getPageName());
    // A comma inside a quoted bound stays part of the bound.
    assertEquals("a,b", searchData.getLBName());
    assertEquals("Specified", searchData.getEncodeChar());

    // shown again in the dialog as typed
    ScriptCommanComponent update = component();
    // Loading the stored value into a new component must give back the typed characters, which
    // shows the escape and unescape steps match.
    update.setCharToEncodeToTextBox(searchData.getCharToEncode());
    assertEquals("' \"<>,\\^", update.getCharToEncodeFromTextBox());
    update.setCharToEncodeToTextBox(staticData.getCharToEncode());
    assertEquals("' \"<>,\\^", update.getCharToEncodeFromTextBox());
  }

  @Test
  public void tableViewKeepsTheLinesAboveTheFirstDataLineAndJoinsCellsWithTheDelimiter()
  {
    ScriptCommanComponent c = component();
    // Both panels must exist before the view commands run; with an empty buffer the text area
    // keeps the notice.
    c.createTextAreaPanelForFileParameter("ids.seq", new StringBuffer(), true);
    c.createUploadPanelForFileParameter("ids.seq", new StringBuffer(), true);
    // no data: the text area holds the notice the dialogs treat as empty
    assertEquals("File does not exist. TO create,click Create.To upload from local machine, click upload from Local.", c.getFileDataFromTextArea());
    action(c, "ViewTable");
    assertTrue(c.isTableEnable);
    // In table view, the notice is cut down to its first sentence.
    assertEquals("File does not exist.", c.getNewFileData().toString());
    action(c, "ViewText");

    c.setFileDataToTextArea("name;id\na;1\nb;2;\nc\n");
    assertEquals("name;id\na;1\nb;2;\nc\n", c.getDataAtFileView());
    // Lines above firstDataLine are kept as header text, and the rest are split on the delimiter
    // into cells.
    c.columnDelimiter = ";";
    c.firstDataLine = 2;
    action(c, "ViewTable");
    // A row with a trailing delimiter and a row with a single cell both come back unchanged, so
    // going from text to table and back loses nothing.
    assertEquals("name;id\na;1\nb;2;\nc\n", c.getNewFileData().toString());
    action(c, "ViewText");
    assertFalse(c.isTableEnable);
    assertEquals("name;id\na;1\nb;2;\nc\n", c.getFileDataFromTextArea());
  }

  @Test
  public void ordKeywordsAndIndexesFromOneAreValid()
  {
    ScriptCommanComponent c = component();
    // Every ORD keyword and any index from 1 upward passes isValidOrd.
    for (String ord : new String[]{"ALL", "ANY", "ANY_NONEMPTY", "LAST", "1", "75"})
    {
      c.setOrdValue(ord);
      assertTrue(ord, c.isValidOrd());
    }
    c.setOrdValue("ALL");
    // getOrdStr returns the label shown for a keyword, not the keyword itself.
    assertEquals("All occurrences", c.getOrdStr());
    // an update shows a stored index above the listed ones
    c.setOrdValue("75");
    // The stored value 75 is selected even though it lies above the listed entries.
    JComboBox combo = c.createOrdCombo(false, false);
    assertEquals("75", combo.getSelectedItem());
    // With both flags true, a new combo starts on 1.
    assertEquals("1", component().createOrdCombo(true, true).getSelectedItem());
  }
}
