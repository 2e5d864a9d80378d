/*
 * Runs each parameter job of the program on the sample C script HelloC, whose registrations.spec
 * starts with the file parameter ItemName and the random number parameter OrderId. Each test opens
 * its dialog through the menus or the editor popup and expects one refusal for a bad value. It
 * then saves and checks the resulting line by reading registrations.spec back through
 * ParamDialogs, and sometimes by reopening the list. Several tests delete lines and then update a
 * later one, to confirm that updates land on the line that moved up. The harness is started and
 * logged in before each test and stopped after it. The auto-correlation tests first write recorded
 * page dumps into the script's dump folder.
 */
package evlaRex;

import static org.junit.Assert.*;

import java.awt.Component;
import java.nio.file.Files;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import syraBex.ProgramHarness;

/**
 * The parameter jobs (each parameter type, query parameters, checkpoints, the parameter lists, auto
 * correlation, form parameters, replace with parameter) in the running program, on the C script
 * HelloC of the sample root (Shop.c open): each through the menu and the dialog the program opens,
 * with one refused value, and the registrations.spec line it writes and reads back.
 */
public class ParameterJobsTest
{
  /**
   * This is the first line of the sample spec. Tests that compare the whole file, or its start,
   * build on it.
   */
  private static final String ITEM_LINE = "nsl_static_var(ItemName:1, File=items.dat, Refresh=SESSION, Mode=SEQUENTIAL);";

  private ProgramHarness h;
  private ParamDialogs d;

  @Before
  public void start() throws Exception
  {
    h = ProgramHarness.start();
    h.login("admin", "secret");
    d = new ParamDialogs(h);
  }

  @After
  public void stop() throws Exception
  {
    // h stays null only if ProgramHarness.start threw.
    if(h != null)
      h.stop();
  }

  private String spec() throws Exception
  {
    // Read afresh on every call, so each check sees the file as it is at that moment.
    return d.read("HelloC", "registrations.spec");
  }

  /** Adds through the list's Save (the right panel filled before), waiting for the saved message. */
  private void save() throws Exception
  {
    d.listButton("Save");
    d.ok("Parameter saved successfully.");
  }

  @Test
  public void listShowsTheParametersAndUpdatesTheClickedOne() throws Exception
  {
    d.openList("File", "Parameters", "List");
    // The sample spec gives two type rows, File with ItemName and Random Number with OrderId.
    assertEquals("[Parameter(s), File, ItemName, Random Number, OrderId]", d.tree());
    // only the panel in use is shown (OK and Save read that one)
    assertEquals(1, ProgramHarness.onEdt(() -> {
      int n = 0;
      // Walks every component of the list and counts only the Parameter Name labels that are
      // showing.
      for(Component c : ParamDialogs.flat(d.list.getContentPane()))
        if(c instanceof JLabel && "Parameter Name".equals(((JLabel)c).getText()) && c.isShowing())
          n++;
      return n;
    }).intValue());
    d.clickNode("OrderId");
    // Clicking OrderId loads a random number parameter object and its saved values into the panel.
    assertTrue(d.dialogObject() instanceof ScriptRandomNumberVar);
    assertEquals("OrderId", d.text("Parameter Name"));
    assertEquals(1000, d.spin("Minimum"));
    assertEquals(9999, d.spin("Maximum"));
    assertEquals("%04lu", d.combo("Format"));
    // A Maximum of 500 is below the Minimum of 1000, so Save is refused.
    d.spin("Maximum", 500);
    d.listButton("Save");
    d.ok("Minimum Value can not be equal or greater than Maximum.");
    d.spin("Maximum", 5000);
    save();
    // Only Max changes, and the other fields keep their sample values.
    assertTrue(spec().contains("nsl_random_number_var(OrderId, Min=1000, Max=5000, Format=%04lu, Refresh=SESSION);"));
    // read back when the list is opened again
    d.closeList();
    d.openList("File", "Parameters", "List");
    d.clickNode("OrderId");
    // Reopening the list reads the value back from the spec, not from the closed dialog.
    assertEquals(5000, d.spin("Maximum"));
  }

  @Test
  public void fileParameterUploadsItsDataFile() throws Exception
  {
    d.openList("File", "Parameters", "Add", "File Parameters");
    // The File Parameters entry opens the list with a static parameter object selected.
    assertTrue(d.dialogObject() instanceof ScriptStaticVar);
    d.text("Parameter Name", "Colour");
    d.text("Data File", "colours.dat");
    d.listButton("Save");
    // Saving before the data file is created is refused.
    d.ok("Empty file can not be created.");
    d.click("Create");
    d.content("red\ngreen\n");
    save();
    assertTrue(spec().contains("nsl_static_var(Colour:1, File=colours.dat, Refresh=SESSION, Mode=SEQUENTIAL, FirstDataLine=2, EncodeMode=All);"));
    // The data file content is uploaded next to the spec.
    assertEquals("red\ngreen\n", d.read("HelloC", "colours.dat"));
    d.closeList();
    d.openList("File", "Parameters", "List");
    d.clickNode("Colour");
    // The Data File field is read back after reopening.
    assertEquals("colours.dat", d.text("Data File"));
  }

  @Test
  public void searchParameterKeepsRetainPreviousValue() throws Exception
  {
    d.openList("File", "Parameters", "Add", "Search Parameters");
    d.text("Parameter Name", "SessionId");
    d.listButton("Save");
    // A search parameter with no regular expression is refused.
    d.ok("Regular Expression Value can not be Empty");
    d.text("Regular Expression", "sid=([0-9]+)");
    // Clicking the box turns on Retain Previous Value, which is saved as RETAINPREVALUE="YES".
    d.click("Retain Previous Value");
    save();
    // PAGE=* and the ORD, GROUP and SaveOffset values are what Save writes when those fields are
    // left as they open.
    assertTrue(spec().contains("nsl_search_var(SessionId, PAGE=*,RE=\"sid=([0-9]+)\", ORD=1, GROUP=0, SaveOffset=0, RETAINPREVALUE=\"YES\", EncodeMode=None);"));
    d.closeList();
    d.openList("File", "Parameters", "List");
    d.clickNode("SessionId");
    assertEquals("sid=([0-9]+)", d.text("Regular Expression"));
    assertTrue(d.selected("Retain Previous Value"));
  }

  @Test
  public void declareParameterRefusesAUsedName() throws Exception
  {
    d.openList("File", "Parameters", "Add", "Declare Parameters");
    // OrderId already exists as a random number in the sample spec, so this name is refused and
    // the message names that type.
    d.text("Parameter Name", "OrderId");
    d.listButton("Save");
    d.ok("Parameter name - 'OrderId' is already exist in Random Number Parameter.");
    d.text("Parameter Name", "Coupon");
    d.text("Default Value", "none");
    save();
    assertTrue(spec().contains("nsl_decl_var(Coupon,DefaultValue=\"none\",RETAINPREVALUE=\"NO\");"));
    // The new node can be clicked in the same list, and the next Save updates Coupon instead of
    // adding a second one.
    d.clickNode("Coupon");
    d.text("Default Value", "half");
    d.click("Retain Previous Value");
    save();
    assertTrue(spec().contains("nsl_decl_var(Coupon,DefaultValue=\"half\",RETAINPREVALUE=\"YES\");"));
  }

  @Test
  public void standardViewUpdatesTheParameterJustAdded() throws Exception
  {
    d.openList("File", "Parameters", "Add", "Declare Parameters");
    ProgramHarness.click(ProgramHarness.onEdt(() -> {
      // Looks the button up by its action command and fails the test if no button carries it.
      for(javax.swing.JButton b : ProgramHarness.findAll(d.list.getContentPane(), javax.swing.JButton.class))
        if("Standard View".equals(b.getActionCommand()))
          return b;
      throw new AssertionError("No Standard View button");
    }));
    ParamDialogs.flush();
    d.text("Parameter Name", "Coupon");
    // The first Save adds Coupon. The second Save, still in standard view, must carry the new
    // default value into Coupon's line.
    save();
    d.text("Default Value", "half");
    save();
    assertTrue(spec().contains("nsl_decl_var(Coupon,DefaultValue=\"half\",RETAINPREVALUE=\"NO\");"));
  }

  @Test
  public void xmlParameter() throws Exception
  {
    d.openList("File", "Parameters", "Add", "XML Parameters");
    d.text("Parameter Name", "Price");
    d.listButton("Save");
    // An empty node path is refused.
    d.ok("Enter XML node path.");
    d.text("XML Node Path", "<order><price>");
    save();
    // PAGE, VALUE, ORD and EncodeMode come out as shown when only the name and path are given.
    assertTrue(spec().contains("nsl_xml_var(Price, PAGE=*, NODE=<order><price>, VALUE=<>, ORD=1, EncodeMode=None);"));
    d.closeList();
    d.openList("File", "Parameters", "List");
    d.clickNode("Price");
    assertEquals("<order><price>", d.text("XML Node Path"));
  }

  @Test
  public void indexFileParameterUploadsItsDataFile() throws Exception
  {
    d.openList("File", "Parameters", "Add", "Index File Parameters");
    d.text("Data File", "prices.dat");
    d.content("teapot,12\nmug,3\n");
    d.listButton("Save");
    // The data and its content are accepted, and only then is the missing name refused.
    d.ok("Enter parameter name.");
    d.text("Parameter Name(s)", "Price");
    save();
    // indexVar names ItemName, the sample spec's file parameter.
    assertTrue(spec().contains("nsl_index_file_var(Price, File=prices.dat, indexVar=ItemName, EncodeMode=All);"));
    assertEquals("teapot,12\nmug,3\n", d.read("HelloC", "prices.dat"));
  }

  @Test
  public void dateTimeParameter() throws Exception
  {
    d.openList("File", "Parameters", "Add", "DateTime Parameters");
    d.text("Parameter Name", "ShipDate");
    d.listButton("Save");
    // Left as they open, From and To are equal, so Save is refused. Setting To to 7 gives
    // MinDays=1, MaxDays=7.
    d.ok("MinDays can not be equal to MaxDays");
    d.spin("To (MaxDays)", 7);
    save();
    assertTrue(spec().contains("nsl_date_var(ShipDate, Format=\"%m/%d/%Y\", MinDays=1, MaxDays=7, Refresh=SESSION);"));
  }

  @Test
  public void randomStringParameter() throws Exception
  {
    d.openList("File", "Parameters", "Add", "Random String Parameters");
    d.text("Parameter Name", "Nick");
    // Clears the character set field on purpose to get the refusal.
    d.text("Character Set", "");
    d.listButton("Save");
    d.ok("Character Set can not be empty.");
    d.text("Character Set", "a-z");
    d.spin("Minimum", 4);
    d.spin("Maximum", 8);
    save();
    assertTrue(spec().contains("nsl_random_string_var(Nick, Min=4, Max=8, CharSet=\"a-z\", Refresh=SESSION);"));
  }

  @Test
  public void randomNumberParameter() throws Exception
  {
    d.openList("File", "Parameters", "Add", "Random Number Parameters");
    d.text("Parameter Name", "Random Number");
    d.listButton("Save");
    // The type's own name is refused as a parameter name.
    d.ok("Random Number Parameter Name can not be 'Random Number'");
    d.text("Parameter Name", "Qty");
    d.spin("Minimum", 1);
    d.spin("Maximum", 9);
    save();
    // The format comes out as %01lu here, against %04lu for OrderId's Maximum of 9999.
    assertTrue(spec().contains("nsl_random_number_var(Qty, Min=1, Max=9, Format=%01lu, Refresh=SESSION);"));
  }

  @Test
  public void uniqueNumberParameter() throws Exception
  {
    d.openList("File", "Parameters", "Add", "Unique Number Parameters");
    d.text("Parameter Name", "a");
    d.listButton("Save");
    // The one-letter name a is refused.
    d.ok("Please enter valid unique number name.");
    d.text("Parameter Name", "Ticket");
    // The format combo opens on %08lu, and that value is saved as is.
    assertEquals("%08lu", d.combo("Format"));
    save();
    assertTrue(spec().contains("nsl_unique_number_var(Ticket, Format=%08lu, Refresh=SESSION);"));
  }

  @Test
  public void declareArrayParameter() throws Exception
  {
    d.openList("File", "Parameters", "Add", "Declare Array Parameters");
    d.text("Parameter Name", "Basket");
    d.listButton("Save");
    // Save is refused while Size is blank.
    d.ok("Size field can not blank.");
    d.text("Size", "4");
    // The field label is matched exactly as the program shows it, with two spaces.
    d.text("Default  Value", "empty");
    save();
    assertTrue(spec().contains("nsl_decl_array(Basket,Size=4,DefaultValue=\"empty\");"));
  }

  @Test
  public void jsonParameter() throws Exception
  {
    d.openList("File", "Parameters", "Add", "Json Parameters");
    d.text("Parameter Name", "Total");
    // The second text replaces the first, so Json is the name that Save checks.
    d.text("Parameter Name", "Json");
    d.text("Object path", "root.order.total");
    d.listButton("Save");
    // The refusal message calls it a Search Parameter Name even though this is the Json type.
    d.ok("Search Parameter Name can not be 'Json'");
    d.text("Parameter Name", "Total");
    save();
    // A json parameter is written with RETAINPREVALUE="YES" although the box was never clicked.
    assertTrue(spec().contains("nsl_json_var(Total, PAGE=*, OBJECT_PATH=\"root.order.total\", ORD=1, SaveOffset=0, RETAINPREVALUE=\"YES\", EncodeMode=None);"));
    // updating it leaves the search parameters as they are
    d.type("Search");
    d.text("Parameter Name", "Sid");
    d.text("Regular Expression", "sid=([0-9]+)");
    save();
    d.clickNode("Total");
    d.text("Object path", "root.order.sum");
    save();
    d.clickNode("Sid");
    // Sid's expression survives the Total update unchanged.
    assertEquals("sid=([0-9]+)", d.text("Regular Expression"));
    // the type row deletes all of its parameters
    d.selectNodes("Json");
    d.listButton("Delete");
    // Deleting a type row asks about all selected parameters, not just the selected ones.
    h.answer("Do you want to delete all selected parameter(s)?", "Yes");
    // Polls until no json line is left. A failed read counts as not done yet.
    ProgramHarness.waitFor("the json parameter deleted", () -> { try { return !spec().contains("nsl_json_var"); } catch(Exception e) { return false; } });
  }

  @Test
  public void uniqueRangeParameter() throws Exception
  {
    d.openList("File", "Parameters", "Add", "Unique Range Parameters");
    d.text("Parameter Name", "Seat");
    d.text("Start Range", "first");
    d.text("User Block Size", "10");
    d.listButton("Save");
    // A non-integer Start Range is refused, while User Block Size 10 is accepted.
    d.ok("Please enter integer value for Start Range field");
    d.text("Start Range", "100");
    save();
    assertTrue(spec().contains("nsl_unique_range_var(Seat, StartRange=\"100\", UserBlockSize=\"10\", Refresh=\"SESSION\", Format=\"%d\", ActionOnRangeExceed=\"SESSION_FAILURE\");"));
  }

  @Test
  public void sqlParameterAndItsConnectionTest() throws Exception
  {
    d.openList("File", "Parameters", "Add", "SQL Parameters");
    d.text("Parameter Name", "Customer");
    d.text("Host", "db.example");
    d.text("Port", "5432");
    d.text("UserName", "shop");
    // Every connection field is filled before the test button, because the connection test needs
    // them.
    d.text("Password", "pw");
    d.text("DataBase", "shop");
    // the connection test (no query needed) runs on the controller; DB2 App has no served driver, so it is refused plainly
    d.click("Test connection");
    d.ok("Error while establish connection");
    d.listButton("Save");
    // Once the connection test fails, Save is still refused only for the empty query.
    d.ok("Query can not be empty.");
    d.text("Query", "select name from customer");
    save();
    // DRIVER keeps the value the dialog opens with, and the remaining keys are what Save writes by
    // default.
    assertTrue(spec().contains("nsl_sql_var(Customer:1, DRIVER = DB2 App, HOST = db.example, PORT = 5432, USER = shop, PASSWORD = pw, DATABASE = shop, QUERY = \"select name from customer\", REFRESH=SESSION, Mode=SEQUENTIAL, IsSaveInToFile = No, CopyFileToTR = NO, FirstDataLine=2, EncodeMode=All);"));
  }

  @Test
  public void deletingAParameterRenumbersTheLinesBelowIt() throws Exception
  {
    d.openList("File", "Parameters", "Add", "Declare Parameters");
    d.text("Parameter Name", "First");
    save();
    d.type("Declare");
    d.text("Parameter Name", "Second");
    save();
    // Deletes two lines at once, OrderId from the sample and First, both above Second.
    d.selectNodes("OrderId", "First");
    d.listButton("Delete");
    h.answer("Do you want to delete selected parameter(s)?", "Yes");
    ProgramHarness.waitFor("the lines deleted", () -> { try { return !spec().contains("First"); } catch(Exception e) { return false; } });
    d.clickNode("Second");
    d.text("Default Value", "2");
    save();
    // The whole spec is exactly these two lines. So the update of Second replaced its own line
    // after the two lines above it went away, rather than a line at Second's old position.
    assertEquals(ITEM_LINE + "\nnsl_decl_var(Second,DefaultValue=\"2\",RETAINPREVALUE=\"NO\");", spec().trim());
    // The Random Number type row goes away together with its only parameter.
    assertEquals("[Parameter(s), File, ItemName, Declare, Second]", d.tree());
  }

  @Test
  public void declareParameterDeletedFromTheTableGoesFromRegistrationsSpec() throws Exception
  {
    d.openList("File", "Parameters", "Add", "Declare Parameters");
    d.text("Parameter Name", "Coupon");
    save();
    // The "...." button opens the Parameters frame with its table.
    d.listButton("....");
    final JFrame t = ParamDialogs.frame("Parameters");
    final JTable table = ProgramHarness.onEdt(() -> ProgramHarness.findAll(t.getContentPane(), JTable.class).get(0));
    // Coupon's row comes last, after the two sample rows, with its check box clear.
    assertTrue(ParamDialogs.rows(table).endsWith("[false, Coupon, Declare, -]]"));
    // Ticks the check box of row 2, which is Coupon's row.
    ProgramHarness.onEdt(() -> { table.setValueAt(true, 2, 0); return null; });
    ParamDialogs.press(t.getContentPane(), "Delete");
    h.answer("Do you want to delete selected parameter(s)?", "Yes");
    // Two rows are left, the sample's ItemName and OrderId.
    ProgramHarness.waitFor("the row deleted", () -> table.getRowCount() == 2);
    assertFalse(spec().contains("Coupon"));
  }

  @Test
  public void queryParametersAreJoinedToTheMenusAndKeptInRegistrationsSpec() throws Exception
  {
    // Opens registrations.spec in the editor, so the popup at the end of the test can be raised on
    // its QUERY_VAR text.
    d.open("registrations.spec");
    d.clickMenu("File", "Parameters", "Add", "Query Parameters");
    JDialog list = ParamDialogs.dialog("Query Parameter");
    JTable table = ProgramHarness.onEdt(() -> ProgramHarness.findAll(list.getContentPane(), JTable.class).get(0));
    ParamDialogs.press(list.getContentPane(), "Add");
    JDialog edit = ParamDialogs.dialog("Add Query Parameter");
    // The first text field holds the query name and the second holds the parameter names. An empty
    // query name is refused.
    fill(edit, "", "p1");
    d.ok("Enter query parameter name.");
    fill(edit, "search", "OrderId");
    d.ok("Parameter name - 'OrderId' is already exist in Random Number Parameter.");
    // Parameter names are written comma separated on one QUERY_VAR line.
    fill(edit, "search", "term,page");
    ProgramHarness.waitFor("the row", () -> table.getRowCount() == 1);
    assertTrue(spec().contains("\nQUERY_VAR search term,page"));
    ParamDialogs.press(list.getContentPane(), "Add");
    fill(ParamDialogs.dialog("Add Query Parameter"), "sort", "order");
    ProgramHarness.waitFor("two rows", () -> table.getRowCount() == 2);
    // delete the first, then update the second (its line moved up)
    ProgramHarness.onEdt(() -> { table.setRowSelectionInterval(0, 0); return null; });
    ParamDialogs.press(list.getContentPane(), "Delete");
    // Only the start of the confirmation question is matched.
    h.answer("Do you want to delete", "Yes");
    ProgramHarness.onEdt(() -> { table.setRowSelectionInterval(0, 0); return null; });
    ParamDialogs.press(list.getContentPane(), "Update");
    JDialog update = ParamDialogs.dialog("Update Query Parameter");
    // The update dialog opens with the remaining row's query name.
    assertEquals("sort", ProgramHarness.onEdt(() -> ProgramHarness.findAll(update.getContentPane(), JTextField.class).get(0).getText()));
    fill(update, "sort", "order,dir");
    ProgramHarness.waitFor("the update", () -> { try { return spec().contains("QUERY_VAR sort order,dir"); } catch(Exception e) { return false; } });
    assertFalse(spec().contains("search"));
    // The QUERY_VAR lines come after the sample lines, which stay at the start.
    assertTrue(spec().startsWith(ITEM_LINE));
    ParamDialogs.pressToClose(list, "Close");
    // read back, and reached from the editor popup too
    d.popupItem(d.popupOn("QUERY_VAR"), "Parameters", "Add", "Query Parameters");
    JDialog again = ParamDialogs.dialog("Query Parameter");
    // Reopening shows the one row read back from the spec.
    assertEquals("[[sort, order,dir]]", ParamDialogs.rows(ProgramHarness.onEdt(() -> ProgramHarness.findAll(again.getContentPane(), JTable.class).get(0))));
  }

  /** Fills the query name and the parameter names of the edit dialog and presses OK. */
  private void fill(final JDialog edit, final String query, final String params) throws Exception
  {
    // Sets both fields on the event thread, then presses OK from the test thread.
    ProgramHarness.onEdt(() -> {
      ProgramHarness.findAll(edit.getContentPane(), JTextField.class).get(0).setText(query);
      ProgramHarness.findAll(edit.getContentPane(), JTextField.class).get(1).setText(params);
      return null;
    });
    ParamDialogs.press(edit.getContentPane(), "OK");
  }

  @Test
  public void checkpointsAreAddedUpdatedAndDeleted() throws Exception
  {
    for(String text : new String[] {"Welcome", "Thanks"})
    {
      d.clickMenu("File", "Insert", "Checkpoint");
      JDialog list = ParamDialogs.dialog("Checkpoint Parameters");
      ParamDialogs.press(list.getContentPane(), "Add");
      JDialog edit = ParamDialogs.dialog("Add Checkpoint Parameter");
      // Only on the first pass, OK with an empty match text is refused.
      if(text.equals("Welcome"))
      {
        ParamDialogs.press(edit.getContentPane(), "OK");
        d.ok("Enter match text value");
      }
      ProgramHarness.onEdt(() -> { ProgramHarness.findAll(edit.getContentPane(), JTextField.class).get(0).setText(text); return null; });
      ParamDialogs.press(edit.getContentPane(), "OK");
      d.ok("Checkpoint Added Successfully");
      // Closing and reopening the list each time means both checkpoints are added through a fresh
      // list.
      ParamDialogs.pressToClose(list, "Close");
    }
    // Each checkpoint is appended at the end with PAGE=*, which stands for all pages when none is
    // chosen.
    assertTrue(spec().endsWith("nsl_web_find(TEXT=\"Welcome\", PAGE=*);\nnsl_web_find(TEXT=\"Thanks\", PAGE=*);\n"));
    d.clickMenu("File", "Insert", "Checkpoint");
    JDialog list = ParamDialogs.dialog("Checkpoint Parameters");
    JTable table = ProgramHarness.onEdt(() -> ProgramHarness.findAll(list.getContentPane(), JTable.class).get(0));
    ProgramHarness.onEdt(() -> { table.setRowSelectionInterval(0, 0); return null; });
    ParamDialogs.press(list.getContentPane(), "Delete");
    h.answer("Do you want to delete selected checkpoint parameter(s)?", "Yes");
    // the remaining checkpoint moved up a line: its update replaces its own line
    ProgramHarness.onEdt(() -> { table.setRowSelectionInterval(0, 0); return null; });
    ParamDialogs.press(list.getContentPane(), "Update");
    JDialog edit = ParamDialogs.dialog("Update Checkpoint Parameter");
    ProgramHarness.onEdt(() -> { ProgramHarness.findAll(edit.getContentPane(), JTextField.class).get(0).setText("Goodbye"); return null; });
    ParamDialogs.press(edit.getContentPane(), "OK");
    d.ok("Checkpoint Updated Successfully");
    // Goodbye replaces the line Thanks had, and Welcome's line is gone.
    assertTrue(spec().endsWith("nsl_random_number_var(OrderId, Min=1000, Max=9999, Format=%04lu, Refresh=SESSION);\nnsl_web_find(TEXT=\"Goodbye\", PAGE=*);\n"));
    // a checkpoint added after the update is the second row, and its update replaces its own line
    ParamDialogs.press(list.getContentPane(), "Add");
    JDialog add = ParamDialogs.dialog("Add Checkpoint Parameter");
    ProgramHarness.onEdt(() -> { ProgramHarness.findAll(add.getContentPane(), JTextField.class).get(0).setText("Again"); return null; });
    ParamDialogs.press(add.getContentPane(), "OK");
    d.ok("Checkpoint Added Successfully");
    ProgramHarness.onEdt(() -> { table.setRowSelectionInterval(1, 1); return null; });
    ParamDialogs.press(list.getContentPane(), "Update");
    JDialog again = ParamDialogs.dialog("Update Checkpoint Parameter");
    ProgramHarness.onEdt(() -> { ProgramHarness.findAll(again.getContentPane(), JTextField.class).get(0).setText("Later"); return null; });
    ParamDialogs.press(again.getContentPane(), "OK");
    d.ok("Checkpoint Updated Successfully");
    // The update of row 1 replaces Again's line, and Goodbye is left as it was.
    assertTrue(spec().endsWith("nsl_web_find(TEXT=\"Goodbye\", PAGE=*);\nnsl_web_find(TEXT=\"Later\", PAGE=*);\n"));
  }

  @Test
  public void viewParametersListShowsTheParametersReadOnly() throws Exception
  {
    d.clickMenu("View", "View Parameters List");
    // The frame title joins the script's path with " - Parameters".
    JFrame view = ParamDialogs.frame("Demo/Web/HelloC - Parameters");
    JTable table = ProgramHarness.onEdt(() -> ProgramHarness.findAll(view.getContentPane(), JTable.class).get(0));
    // The Random Number row's last column starts with a space, just as the table gives it.
    assertEquals("[[false, ItemName:1, File, File=items.dat, Refresh=SESSION, Mode=SEQUENTIAL], "
        + "[false, OrderId, Random Number,  Min=1000, Max=9999, Format=%04lu, Refresh=SESSION]]", ParamDialogs.rows(table));
    // The name and value columns refuse editing, so the view is read only.
    assertFalse(table.isCellEditable(0, 1));
    assertFalse(table.isCellEditable(1, 3));
  }

  /** Recorded dumps of flow Shop (url_info.list as the recorders write it): page index's form, page order's answer. */
  private void recordDumps() throws Exception
  {
    // Builds the dump folder of flow Shop under the script's folder.
    java.nio.file.Path dump = h.file(ParamDialogs.SCRIPTS + "HelloC/dump/Shop");
    Files.createDirectories(dump);
    // The index page holds two input values, S42 and S43, so a boundary test finds two
    // occurrences.
    Files.write(dump.resolve("index.html"), "<form><input name=\"sid\" value=\"S42\"><input name=\"x\" value=\"S43\"></form>".getBytes());
    Files.write(dump.resolve("order.html"), "quantity=1 ordered".getBytes());
    // Each line gives a page's number and name and the dump file it is recorded in, index.html or
    // order.html.
    Files.write(dump.resolve("url_info.list"), ("1|index|0|1|/|http://www.example.com/|www.example.com|GET|/index.html|/|/||0|200|0.002|text/html|80|80\n"
        + "2|order|0|1|/|http://www.example.com/order|www.example.com|POST|/order.html|/|/||0|200|0.001|text/html|18|18\n").getBytes());
  }

  @Test
  public void autoCorrelateSearchesTheDumpsOfThePreviousPages() throws Exception
  {
    recordDumps();
    d.popupItem(d.popupOn("http://www.example.com/\""), "Auto Correlate");
    // The first page has no earlier page to search, so correlation is refused.
    d.ok("Can not correlate first page");
    // only in the dump of its own page (order)
    d.popupItem(d.popupOn("quantity"), "Auto Correlate");
    d.ok("Selected text ''quantity''not found in any previous pages for correlation");
  }

  /** Auto Correlate of S42, a value that the dump of an earlier page holds: the window on that dump. */
  private JDialog autoCorrelateS42() throws Exception
  {
    recordDumps();
    ProgramHarness.onEdt(() -> {
      // Replaces the 10 characters of quantity=1 with sid=S42. The text S42 then sits in the order
      // page's body, while the earlier index dump holds it.
      int at = d.editor().getText().indexOf("quantity=1");
      d.editor().getDocument().remove(at, 10);
      d.editor().getDocument().insertString(at, "sid=S42", null);
      return null;
    });
    d.popupItem(d.popupOn("S42"), "Auto Correlate");
    // The editor was changed above, so the program asks about saving first, and the answer is No.
    h.answer("Save changes to", "No");
    return ParamDialogs.dialog("Add AutoCorrelation Parameter");
  }

  @Test
  public void autoCorrelationWindowTestsTheBoundariesAndAddsTheSearchParameter() throws Exception
  {
    JDialog win = autoCorrelateS42();
    // The window points at index.html, the earlier page whose dump holds S42.
    assertEquals("index.html", ProgramHarness.onEdt(() -> ParamDialogs.after(win.getContentPane(), "Dump File", JTextField.class).getText()));
    ParamDialogs.press(win.getContentPane(), "Test");
    // Testing without boundaries is refused.
    d.ok("LB and RB is not given");
    ProgramHarness.onEdt(() -> {
      ParamDialogs.after(win.getContentPane(), "Left Boundary", JTextField.class).setText("value=\"");
      ParamDialogs.after(win.getContentPane(), "Right Boundary", JTextField.class).setText("\"");
      return null;
    });
    ParamDialogs.press(win.getContentPane(), "Test");
    JDialog test = ParamDialogs.dialog("Occurence For - Test");
    // With the boundary value=" on the left and a quote on the right, the test table lists both
    // input values of index.html in order.
    assertEquals("[[1, S42], [2, S43]]", ParamDialogs.rows(ProgramHarness.onEdt(() -> ProgramHarness.findAll(test.getContentPane(), JTable.class).get(0))));
    ParamDialogs.press(test.getContentPane(), "Close");
    ProgramHarness.onEdt(() -> { ParamDialogs.after(win.getContentPane(), "Parameter Name", JTextField.class).setText("sid"); return null; });
    ParamDialogs.press(win.getContentPane(), "OK");
    ProgramHarness.waitFor("the search parameter", () -> { try { return spec().contains("nsl_search_var(sid,"); } catch(Exception e) { return false; } });
    // The boundaries are written with their quotes escaped, on the page where the value was found.
    assertTrue(spec().contains("nsl_search_var(sid, PAGE=index, LB=\"value=\\\"\", RB=\"\\\"\", LBMATCH=FIRST, SaveOffset=0, RETAINPREVALUE=\"NO\", EncodeMode=None);"));
    // The selected value in the flow is replaced by {sid}.
    assertTrue(d.editorText().contains("\"sid={sid}\","));
  }

  @Test
  public void revertAutoCorrelateGivesBackTheOriginalText() throws Exception
  {
    // Reverting on OrderId, which this test has not correlated, is refused.
    d.popupItem(d.popupOn("OrderId}"), "Revert Auto Correlate");
    d.ok("Please select a valid parameter.");
    JDialog win = autoCorrelateS42();
    ProgramHarness.onEdt(() -> {
      ParamDialogs.after(win.getContentPane(), "Left Boundary", JTextField.class).setText("value=\"");
      ParamDialogs.after(win.getContentPane(), "Right Boundary", JTextField.class).setText("\"");
      ParamDialogs.after(win.getContentPane(), "Parameter Name", JTextField.class).setText("sid");
      return null;
    });
    ParamDialogs.press(win.getContentPane(), "OK");
    // OK leaves a Find And Replace dialog open, and it is closed here without replacing.
    ParamDialogs.pressToClose(ParamDialogs.dialog("Find And Replace"), "Close");
    d.popupItem(d.popupOn("{sid}"), "Revert Auto Correlate");
    // Replace All in the revert dialog puts back the text that {sid} replaced.
    ParamDialogs.press(ParamDialogs.dialog("Find And Replace").getContentPane(), "Replace All");
    ProgramHarness.waitFor("the original text", () -> d.editor().getText().contains("\"sid=S42\","));
  }

  @Test
  public void formParameterInsertsTheFormBodyAndItsParameters() throws Exception
  {
    // The form parameter dialog lists the recorded pages of the flow.
    d.popupItem(d.popupOn("quantity=1"), "Insert", "Form Parameter");
    JDialog form = ParamDialogs.dialog("Form Parameter");
    assertEquals("[index, order]", ProgramHarness.onEdt(() -> {
      javax.swing.JComboBox pages = ParamDialogs.after(form.getContentPane(), "Page Name", javax.swing.JComboBox.class);
      return "[" + pages.getItemAt(0) + ", " + pages.getItemAt(1) + "]";
    }));
    ProgramHarness.onEdt(() -> {
      ParamDialogs.after(form.getContentPane(), "Form Name", JTextField.class).setText("login");
      ParamDialogs.after(form.getContentPane(), "Input Field And Value", JTextField.class).setText("user=admin");
      return null;
    });
    ParamDialogs.press(form.getContentPane(), "OK");
    // Polls until the declare parameter line appears, since the spec is written after OK.
    ProgramHarness.waitFor("the declare line", () -> { try { return spec().contains("loginDP"); } catch(Exception e) { return false; } });
    // the parameters are added to the script's registrations.spec, whose lines stay
    assertEquals(ITEM_LINE + "\nnsl_random_number_var(OrderId, Min=1000, Max=9999, Format=%04lu, Refresh=SESSION);\n\n\n"
        + "nsl_decl_var(loginDP);\nnsl_search_var(loginSP, PAGE=index, LB=\"<form name=\\\"login\\\"\", RB=\"</form>\");\n", spec());
    String text = d.editorText();
    // The form body call goes after the transaction start and before the request of the order
    // page, on which the popup was raised.
    assertTrue(text.contains("    ns_start_transaction(\"order\");\n    ns_set_form_body(\"loginSP\", \"loginDP\", 1, 1, \"user=admin\");\n\n    ns_web_url (\"order\","));
    // The selected body gets the declare parameter appended.
    assertTrue(text.contains("\"quantity=1{loginDP}\""));
  }

  @Test
  public void replaceWithParameterPutsTheChosenParameterForTheSelection() throws Exception
  {
    d.popupItem(d.popupOn("quantity=1"), "Replace With Parameter");
    JDialog dialog = ParamDialogs.dialog("Repeatable Block");
    // The dialog shows the text the popup was raised on.
    assertEquals("quantity=1", ProgramHarness.onEdt(() -> ParamDialogs.after(dialog.getContentPane(), "Selected Text", JTextField.class).getText()));
    ProgramHarness.onEdt(() -> {
      ParamDialogs.after(dialog.getContentPane(), "Parameter Type", javax.swing.JComboBox.class).setSelectedItem("File Parameter");
      return null;
    });
    // Choosing the file parameter type offers the sample's only file parameter, ItemName.
    assertEquals("ItemName", ProgramHarness.onEdt(() -> ParamDialogs.after(dialog.getContentPane(), "Parameter Name", javax.swing.JComboBox.class).getSelectedItem()));
    ParamDialogs.press(dialog.getContentPane(), "Ok");
    d.ok("Replaced successfully.");
    // The selected body string is replaced by {ItemName}, keeping the body markers around it.
    assertTrue(d.editorText().contains("BODY_BEGIN,\n            \"{ItemName}\",\n        BODY_END"));
  }
}
