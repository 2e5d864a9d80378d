/*
 * Checks the parameter dialogs of the running program against a Java flow instead of a C script.
 * The start method creates script Catalog through the controller's script tool and overwrites its
 * Browse flow with two recorded pages. It then logs in and confirms that Browse.java is the file
 * left open. Each test drives menus, the parameter list or the editor popup through ParamDialogs,
 * then reads registrations.spec back to check the lines written. The harness h is started before
 * each test and stopped after it, and d is built only once the login has happened.
 */
package evlaRex;

import static org.junit.Assert.*;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import pacServletClient.ServletReport;
import syraBex.ProgramHarness;

/**
 * The parameter jobs on a Java script: Catalog, made by the controller's CreateScript command (as
 * the program's New Script asks for it) with a recorded flow Browse of two pages, opened at login.
 */
public class ParameterJobsJavaTest
{
  /**
   * The flow has two pages, home and search. The search page posts the body string q=tea, which
   * the popup test selects, and the checkpoint test expects both page names.
   */
  private static final String FLOW = "package Catalog;\n\nimport pacJnvmApi.NSApi;\nimport static pacJnvmApi.NSApi.*;\n\n"
      + "public class Browse implements NsFlow\n{\n    public int execute(NSApi nsApi)\n    {\n        int status = 0;\n\n"
      + "        status = nsApi.ns_start_transaction(\"home\");\n        status = nsApi.ns_web_url (\"home\",\n            \"URL=http://www.example.com/\"\n        );\n"
      + "        status = nsApi.ns_end_transaction(\"home\", NS_AUTO_STATUS);\n\n"
      + "        status = nsApi.ns_start_transaction(\"search\");\n        status = nsApi.ns_web_url (\"search\",\n            \"URL=http://www.example.com/search\",\n"
      + "            \"METHOD=POST\",\n            BODY_BEGIN,\n                \"q=tea\",\n            BODY_END\n        );\n"
      + "        status = nsApi.ns_end_transaction(\"search\", NS_AUTO_STATUS);\n        return status;\n    }\n}\n";

  private ProgramHarness h;
  private ParamDialogs d;

  @Before
  public void start() throws Exception
  {
    h = ProgramHarness.start();
    // runCmd returns the tool's output lines as a Vector, so the toString comparison expects
    // exactly one line of that text.
    Vector out = new ServletReport().runCmd(null, "../NetstormServlet", "nsu_script_tool", "-o CreateScript -s Demo/Web/scripts/Catalog -l WebJava -f Browse -w admin/default -U admin", "", 0, "admin", null, new StringBuffer());
    assertEquals("[Script 'Catalog' created with flow 'Browse'.]", out.toString());
    // Overwrites the flow the tool just created, before login, so the program opens this two-page
    // content.
    Files.write(h.file(ParamDialogs.SCRIPTS + "Catalog/Browse.java"), FLOW.getBytes(StandardCharsets.UTF_8));
    h.login("admin", "secret");
    d = new ParamDialogs(h);
    // The editor popups in the tests depend on this script and flow being the ones open after
    // login.
    assertEquals("Catalog/Browse.java", h.main.scriptLeftPane.getOpenScriptName() + "/" + h.main.scriptLeftPane.getOpenFileName());
  }

  @After
  public void stop() throws Exception
  {
    // h stays null only if ProgramHarness.start threw, and then there is nothing to stop.
    if(h != null)
      h.stop();
  }

  /**
   * Reads the file again on each call, so an assertion always sees what is on disk at that moment.
   */
  private String spec() throws Exception
  {
    return d.read("Catalog", "registrations.spec");
  }

  private void save() throws Exception
  {
    d.listButton("Save");
    d.ok("Parameter saved successfully.");
  }

  @Test
  public void listAddsParametersAndReadsThemBack() throws Exception
  {
    // Adds a file parameter, creating its data file through the Create button and filling in its
    // content.
    d.openList("File", "Parameters", "Add", "File Parameters");
    d.text("Parameter Name", "Term");
    d.text("Data File", "terms.dat");
    d.click("Create");
    d.content("tea\ncoffee\n");
    save();
    d.type("Declare");
    d.text("Parameter Name", "Page");
    d.text("Default Value", "1");
    save();
    // The list stays open, so switching the type reuses it for the next parameter.
    d.type("DateTime");
    d.text("Parameter Name", "Page");
    d.spin("To (MaxDays)", 7);
    d.listButton("Save");
    // A DateTime parameter named Page is refused because Page is already a Declare parameter.
    // Random String and Unique Range below are refused the same way.
    d.ok("Parameter name - 'Page' is already exist in Declare Parameter.");
    d.type("Random String");
    d.text("Parameter Name", "Page");
    d.listButton("Save");
    d.ok("Parameter name - 'Page' is already exist in Declare Parameter.");
    d.type("Unique Range");
    d.text("Parameter Name", "Page");
    d.text("Start Range", "1");
    d.text("User Block Size", "50");
    d.listButton("Save");
    d.ok("Parameter name - 'Page' is already exist in Declare Parameter.");
    // Renaming to Basket and filling the range again lets the Unique Range save go through.
    d.text("Parameter Name", "Basket");
    d.text("Start Range", "1");
    d.text("User Block Size", "50");
    save();
    // The three lines are kept in save order, and the refused attempts left no line behind.
    assertEquals("nsl_static_var(Term:1, File=terms.dat, Refresh=SESSION, Mode=SEQUENTIAL, FirstDataLine=2, EncodeMode=All);\n"
        + "nsl_decl_var(Page,DefaultValue=\"1\",RETAINPREVALUE=\"NO\");\n"
        + "nsl_unique_range_var(Basket, StartRange=\"1\", UserBlockSize=\"50\", Refresh=\"SESSION\", Format=\"%d\", ActionOnRangeExceed=\"SESSION_FAILURE\");", spec().trim());
    // The content typed for terms.dat was written next to the spec.
    assertEquals("tea\ncoffee\n", d.read("Catalog", "terms.dat"));
    d.closeList();
    d.openList("File", "Parameters", "List");
    // Each type row is followed by its own parameters, after the root row.
    assertEquals("[Parameter(s), File, Term, Declare, Page, Unique Range, Basket]", d.tree());
    d.clickNode("Basket");
    // Clicking a node fills the right panel with that parameter's saved values.
    assertEquals("50", d.text("User Block Size"));
    d.selectNodes("Term");
    d.listButton("Delete");
    h.answer("Do you want to delete selected parameter(s)?", "Yes");
    // Polls until Term's line is gone. A failed read counts as not done yet, not as an error.
    ProgramHarness.waitFor("the file parameter deleted", () -> { try { return !spec().contains("Term"); } catch(Exception e) { return false; } });
    d.clickNode("Page");
    d.text("Default Value", "2");
    save();
    // After Term's line is removed, Page's line becomes the first. Updating Page must rewrite that
    // line and leave Basket's line after it.
    assertTrue(spec().startsWith("nsl_decl_var(Page,DefaultValue=\"2\",RETAINPREVALUE=\"NO\");\nnsl_unique_range_var(Basket,"));
  }

  @Test
  public void checkpointOnTheFlowsPages() throws Exception
  {
    d.clickMenu("File", "Insert", "Checkpoint");
    JDialog list = ParamDialogs.dialog("Checkpoint Parameters");
    ParamDialogs.press(list.getContentPane(), "Add");
    JDialog edit = ParamDialogs.dialog("Add Checkpoint Parameter");
    ProgramHarness.onEdt(() -> {
      // The first text field of the edit dialog is the match text.
      ProgramHarness.findAll(edit.getContentPane(), JTextField.class).get(0).setText("Results");
      ProgramHarness.find(edit.getContentPane(), javax.swing.JRadioButton.class, "Specified Pages").doClick();
      return null;
    });
    ParamDialogs.press(edit.getContentPane(), "OK");
    // Pressing OK with Specified Pages chosen but no page picked is refused.
    d.ok("Specified pages is selected.");
    ProgramHarness.onEdt(() -> {
      // ">>" moves every page of the flow into the chosen list.
      ProgramHarness.find(edit.getContentPane(), javax.swing.JButton.class, ">>").doClick();
      return null;
    });
    ParamDialogs.press(edit.getContentPane(), "OK");
    d.ok("Checkpoint Added Successfully");
    // Both flow pages appear as PAGE entries on one checkpoint line.
    assertEquals("nsl_web_find(TEXT=\"Results\", PAGE=home, PAGE=search);", spec().trim());
    JTable table = ProgramHarness.onEdt(() -> ProgramHarness.findAll(list.getContentPane(), JTable.class).get(0));
    // Column 3 of the checkpoint table joins the page names with a comma.
    assertEquals("home,search", ProgramHarness.onEdt(() -> table.getValueAt(0, 3)));
  }

  @Test
  public void editorPopupOnTheJavaFlow() throws Exception
  {
    // No earlier page's dump holds q=tea, so correlation is refused.
    d.popupItem(d.popupOn("q=tea"), "Auto Correlate");
    d.ok("Selected text ''q=tea''not found in any previous pages for correlation");
    d.popupItem(d.popupOn("q=tea"), "Replace With Parameter");
    // Replacing is refused while the script's spec holds no parameter.
    d.ok("No Parameter exist in this File");
    // the form API is C code: not offered in a Java flow
    javax.swing.JPopupMenu pop = d.popupOn("q=tea");
    assertFalse(ProgramHarness.onEdt(() -> ParamDialogs.item(pop, "Insert", "Form Parameter").isEnabled()));
    // Hides this popup so that the next popupOn starts from a closed menu.
    ProgramHarness.onEdt(() -> { pop.setVisible(false); return null; });
    // Writes a spec with the single declare parameter Query, so that Replace With Parameter has
    // something to offer.
    Files.write(h.file(ParamDialogs.SCRIPTS + "Catalog/registrations.spec"), "nsl_decl_var(Query);\n".getBytes(StandardCharsets.UTF_8));
    d.popupItem(d.popupOn("q=tea"), "Replace With Parameter");
    JDialog replace = ParamDialogs.dialog("Repeatable Block");
    assertEquals("Query", ProgramHarness.onEdt(() -> ParamDialogs.after(replace.getContentPane(), "Parameter Name", JComboBox.class).getSelectedItem()));
    ParamDialogs.press(replace.getContentPane(), "Ok");
    d.ok("Replaced successfully.");
    // The quoted body string is replaced by {Query}, with the flow's indentation kept.
    assertTrue(d.editorText().contains("                \"{Query}\",\n            BODY_END"));
  }
}
