/*
 * Drives the script editor's insert, page, debug, key, Edit-menu and output-pane jobs end to end
 * through menus, pop-ups and dialogs, then checks the exact editor text or the saved file. Once
 * per class, login creates a Java script with the controller's CreateScript command and then logs
 * in. Each test then shows a file from the tree (show), loads marked text with a caret (edit),
 * opens an item (popup or menu), and fills the dialog it finds by a button label (dialogWith,
 * fields, button). It waits for the result with waitText, and h.answer is given the message each
 * refused input should bring up and the button to press on it, so the same dialog can be filled
 * again. Swing state is read and changed through ProgramHarness.onEdt, and closeDialogs runs after
 * every test so that a leftover dialog cannot catch the next test's lookups.
 */
package syraBex;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import pacServletClient.ServletReport;

/**
 * The editor jobs (transactions, the API inserts, JMS code, comments, repeatable blocks, encryption,
 * body forms, inline URLs, page edits, variable values in debug mode, breakpoints, completion, find
 * and replace, the output pane) run through the program's own menus, pop-up items and dialogs
 * against the controller stand-in, on the sample C script (HelloC/Shop.c) and on a Java script made
 * by the stand-in's CreateScript (HelloJava).
 */
public class EditorJobsTest
{
  /**
   * Shared by all tests: set once in login and checked for null in stop, since it stays null when
   * starting fails.
   */
  private static ProgramHarness h;
  /**
   * The logged-in program's main object; the helpers reach the focused tab, tree, menus, tool bar
   * and output pane through it.
   */
  private static ScriptMain main;

  /**
   * Runs once before all tests, so HelloJava and its flow file exist for every test that opens
   * flow.java.
   */
  @BeforeClass
  public static void login() throws Exception
  {
    h = ProgramHarness.start();
    // Collects the error text runCmd reports; it is only used in the failure message.
    StringBuffer err = new StringBuffer();
    // The command is sent to the harness URL; -s names the new script's path and -f names its flow
    // file, which the tree later lists as flow.java.
    Vector out = new ServletReport().runCmd(new java.net.URL(h.url), "../NetstormServlet", "nsu_script_tool",
        "-w admin/default -o CreateScript -l WebJava -s Demo/Web/scripts/HelloJava -f flow -U admin", "", 0, "admin", null, err);
    // The message shows both output and error text if the output lacks "created", so a failed
    // creation stops the class before any login.
    assertTrue(out + " " + err, out.toString().contains("created"));
    main = h.login("admin", "pw");
  }

  @AfterClass
  public static void stop() throws Exception
  {
    // h is null when start threw; calling stop on it would hide that failure behind a
    // NullPointerException.
    if(h != null)
      h.stop();
  }

  /** A dialog a failed test left open would block the next one. */
  @After
  public void closeDialogs() throws Exception
  {
    ProgramHarness.onEdt(() -> {
      // Every showing JDialog is disposed, whether a failing test left it open or the test meant
      // to leave it.
      for(Window w : Window.getWindows())
        if(w.isShowing() && w instanceof JDialog)
          w.dispose();
      // onEdt takes a Callable, so the block returns null.
      return null;
    });
  }

  // ---- the program's editor

  private static ScriptRightPane pane()
  {
    // Always the tab that has the focus now, so every helper follows whichever tab show or the
    // debugger last brought forward.
    return main.getCurrentlyFocussedTab().getScriptRightPaneObj();
  }

  /**
   * The focused editor's whole text, read through onEdt like every Swing access here.
   */
  private static String text() throws Exception
  {
    return ProgramHarness.onEdt(() -> pane().getEditor().getText());
  }

  /** Shows a file of HelloC or HelloJava in its tab (opened from the tree the first time). */
  private static void show(final String file) throws Exception
  {
    ProgramHarness.onEdt(() -> {
      JTree tree = main.scriptLeftPane.getTree();
      // getRowCount is read again on each pass and expanding a row adds its children right after
      // it, so nested folders open too; a file under a collapsed folder has no row and mouseOnTree
      // could not find it.
      for(int i = 0; i < tree.getRowCount(); i++)
        tree.expandRow(i);
      return null;
    });
    // The key has the form default/Demo/Web/HelloC/Shop.c: a name ending in .java is taken to
    // belong to HelloJava, any other to HelloC.
    final boolean open = main.getViewObjBasedOnProjSubProj.get("default/Demo/Web/" + (file.endsWith(".java") ? "HelloJava/" : "HelloC/") + file) != null;
    // One click brings forward a file that already has a view; two (a double click) open it from
    // the tree.
    mouseOnTree(file, open ? 1 : 2);
    // Both the focused tab and the tree's open file must name the file before the test goes on, so
    // later edits land in the right editor.
    ProgramHarness.waitFor(file + " shown", () -> main.getCurrentlyFocussedTab() != null
        && file.equals(main.getCurrentlyFocussedTab().getFileName()) && file.equals(main.scriptLeftPane.getOpenFileName()));
  }

  /**
   * Sends press, release and click events at a tree row found by its label, as many times as
   * clicks.
   */
  private static void mouseOnTree(final String name, final int clicks) throws Exception
  {
    ProgramHarness.onEdt(() -> {
      JTree tree = main.scriptLeftPane.getTree();
      // The loop does not stop at the first match, so when several rows carry the name the last
      // one is clicked.
      int row = -1;
      for(int i = 0; i < tree.getRowCount(); i++)
        if(tree.getPathForRow(i).getLastPathComponent().toString().equals(name))
          row = i;
      Rectangle r = tree.getRowBounds(row);
      // clickCount rises with c, so for two clicks the second press, release and click carry a
      // count of 2 and read as a double click; all three share one time stamp.
      for(int c = 1; c <= clicks; c++)
      {
        long t = System.currentTimeMillis();
        // The point is 5 pixels inside the row's top-left corner, within the row's bounds.
        tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, t, InputEvent.BUTTON1_DOWN_MASK, r.x + 5, r.y + 5, c, false, MouseEvent.BUTTON1));
        tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_RELEASED, t, 0, r.x + 5, r.y + 5, c, false, MouseEvent.BUTTON1));
        tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_CLICKED, t, 0, r.x + 5, r.y + 5, c, false, MouseEvent.BUTTON1));
      }
      return null;
    });
  }

  /** Puts text in the focused editor (as typing does) and clicks it at the caret mark "|" (removed). */
  private static void edit(String marked) throws Exception
  {
    // The offset is taken before the mark is removed, so it is the caret's offset in the plain
    // text: for "a();|\nb();\n" it is 4, just after "a();". Every '|' is removed, so marked text
    // cannot hold a literal pipe.
    final int caret = marked.indexOf('|');
    final String content = marked.replace("|", "");
    ProgramHarness.onEdt(() -> {
      ScriptEditorPanel ed = pane().getEditor();
      // The text goes in through the document's remove and insertString, which fire the same
      // document events a user's edit does; the completion test relies on the tab being unsaved
      // after edit.
      ed.getDocument().remove(0, ed.getDocument().getLength());
      ed.getDocument().insertString(0, content, null);
      return null;
    });
    // A left click with equal ends leaves the caret at the mark.
    click(caret, caret, MouseEvent.BUTTON1);
  }

  /** A mouse click of the editor at offset start (left: moves the caret; right, start &lt; end: on the selection). */
  private static void click(final int start, final int end, final int button) throws Exception
  {
    ProgramHarness.onEdt(() -> {
      ScriptEditorPanel ed = pane().getEditor();
      // The rectangle of offset start in the text area's coordinates; the events aim at its left
      // edge and half its height, so they land on that line.
      Rectangle r = ed.syntaxTextArea.modelToView(start);
      // The button mask matches the button: left gives BUTTON1_DOWN_MASK, anything else the right
      // button's mask.
      int mods = button == MouseEvent.BUTTON1 ? InputEvent.BUTTON1_DOWN_MASK : InputEvent.BUTTON3_DOWN_MASK;
      long t = System.currentTimeMillis();
      // a right click keeps the selection it is made on
      if(button != MouseEvent.BUTTON1)
        ed.select(start, end);
      ed.syntaxTextArea.dispatchEvent(new MouseEvent(ed.syntaxTextArea, MouseEvent.MOUSE_PRESSED, t, mods, r.x, r.y + r.height / 2, 1, false, button));
      ed.syntaxTextArea.dispatchEvent(new MouseEvent(ed.syntaxTextArea, MouseEvent.MOUSE_RELEASED, t, mods, r.x, r.y + r.height / 2, 1, false, button));
      // The press moves the caret and drops any selection, so the range is set again afterwards;
      // for a left click with start equal to end this only places the caret.
      ed.select(start, end);
      return null;
    });
  }

  /** Selects text in the editor and right-clicks it, as before a pop-up item that works on the selection. */
  private static void select(String what) throws Exception
  {
    // The first occurrence of what in the current text is used; a later copy of the same words
    // cannot be chosen this way.
    int start = text().indexOf(what);
    // A missing text fails here with the text itself as the message, before any click.
    assertTrue(what, start >= 0);
    // A right click keeps the range selected, so the pop-up item that follows works on exactly
    // these characters.
    click(start, start + what.length(), MouseEvent.BUTTON3);
  }

  /** A menu item by its labels, e.g. item(pane().pop, "Insert", "C API"). */
  private static JMenuItem item(MenuElement menu, String... path)
  {
    MenuElement at = menu;
    for(String label : path)
    {
      MenuElement next = null;
      // A JMenu's items live in its pop-up menu, while a JPopupMenu or a JMenuBar gives them
      // directly, so one loop walks both kinds of level.
      for(MenuElement e : (at instanceof JMenu ? ((JMenu)at).getPopupMenu() : at).getSubElements())
        if(e instanceof JMenuItem && label.equals(((JMenuItem)e).getText()))
          next = e;
      // A missing label fails the test with that label as the message; when two items share a
      // label the last one wins.
      assertNotNull(label, next);
      at = next;
    }
    // For item(pane().pop, "Insert", "C API") the first pass finds the Insert menu among the
    // pop-up's items and the second finds C API in Insert's own pop-up menu.
    return (JMenuItem)at;
  }

  private static JMenuItem popup(String... path)
  {
    // Items are looked up in the focused pane's pop-up as it stands, without opening it; tests
    // that check isEnabled read that state directly.
    return item(pane().pop, path);
  }

  private static JMenuItem menu(String... path)
  {
    // Paths here start at a top menu of the main window's bar, such as File or Edit.
    return item(main.mainFrame.getJMenuBar(), path);
  }

  /** The program's dialog (not a message) that shows a button with this label. */
  private static JDialog dialogWith(final String button) throws Exception
  {
    final List<JDialog> found = new ArrayList<JDialog>();
    // Every showing JDialog is searched for a showing button with exactly this label; on a
    // time-out the message lists the dialogs that were open.
    ProgramHarness.waitFor("a dialog with '" + button + "'; open: " + ProgramHarness.openDialogs(), () -> {
      for(Window w : Window.getWindows())
        if(w.isShowing() && w instanceof JDialog)
          for(AbstractButton b : ProgramHarness.findAll((JDialog)w, AbstractButton.class))
            if(button.equals(b.getText()) && b.isShowing())
              return found.add((JDialog)w);
      return false;
    });
    return found.get(0);
  }

  private static AbstractButton button(JDialog d, String label)
  {
    // Only a showing button counts, so a button kept hidden until an option is chosen cannot be
    // pressed by mistake.
    for(AbstractButton b : ProgramHarness.findAll(d, AbstractButton.class))
      if(label.equals(b.getText()) && b.isShowing())
        return b;
    throw new AssertionError("no button " + label);
  }

  /** The editable text fields a dialog shows, as they are laid out (by rows, then left to right). */
  private static List<JTextField> fields(JDialog d)
  {
    List<JTextField> list = new ArrayList<JTextField>();
    // Editors of editable combo boxes are JTextFields inside the combo and are left out, so the
    // indexes count only the dialog's own fields; hidden and read-only fields are skipped too.
    for(JTextField f : ProgramHarness.findAll(d, JTextField.class))
      if(f.isShowing() && f.isEditable() && !(f.getParent() instanceof JComboBox))
        list.add(f);
    // Sorted by screen y, then x, so index 0 is the top row's leftmost field; only showing fields
    // reach the sort, which getLocationOnScreen needs.
    list.sort((a, b) -> a.getLocationOnScreen().y != b.getLocationOnScreen().y ? a.getLocationOnScreen().y - b.getLocationOnScreen().y
        : a.getLocationOnScreen().x - b.getLocationOnScreen().x);
    return list;
  }

  private static void set(final JTextComponent field, final String value) throws Exception
  {
    // setText fires document events but no key events; type is the variant for fields that react
    // to keys.
    ProgramHarness.onEdt(() -> { field.setText(value); return null; });
  }

  /** Types into a field: its text, then the key release its listeners watch. */
  private static void type(final JTextField field, final String value) throws Exception
  {
    onEdt(() -> {
      field.setText(value);
      // A single KEY_RELEASED event follows the new text so key listeners run against it; a
      // release alone inserts no character.
      field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_A, 'a'));
      return null;
    });
  }

  /**
   * Short form of ProgramHarness.onEdt for the later tests.
   */
  private static <T> T onEdt(Callable<T> code) throws Exception
  {
    return ProgramHarness.onEdt(code);
  }

  /** Waits until the editor's text has the part. */
  private static void waitText(final String part) throws Exception
  {
    ProgramHarness.waitFor("editor text with " + part + "; open: " + ProgramHarness.openDialogs(), () -> {
      try
      {
        // text() runs through onEdt, so the check reads the editor the same way the assertions do.
        return text().contains(part);
      }
      catch(Exception e)
      {
        // A read that throws counts as not there yet, so the wait keeps polling instead of failing
        // on one bad read.
        return false;
      }
    });
  }

  /** A private field of the object behind a dialog's button (the dialog class's own fields). */
  @SuppressWarnings("unchecked")
  private static <T> T field(Object owner, String name) throws Exception
  {
    // getDeclaredField looks only at the object's own class, not its superclasses, so the name
    // must be declared in owner's class itself.
    Field f = owner.getClass().getDeclaredField(name);
    // setAccessible lets the test read private fields; the value is cast unchecked to whatever the
    // caller assigns it to, so a wrong type only shows as a ClassCastException at the caller.
    f.setAccessible(true);
    return (T)f.get(owner);
  }

  private static ActionListener listener(AbstractButton b)
  {
    // The JMS tests take the first listener of the dialog's OK button as the object behind the
    // dialog and read its fields; a button with no listeners throws ArrayIndexOutOfBoundsException
    // here.
    return b.getActionListeners()[0];
  }

  // ---- F2-F4 transactions

  @Test
  public void defineTransactionPerLanguage() throws Exception
  {
    show("Shop.c");
    // The caret is on the empty middle line, so the call fills that line at the C indent of four
    // spaces.
    edit("    ns_page_think_time(2);\n|\n}\n");
    ProgramHarness.click(popup("Insert", "Define Transaction"));
    JDialog d = dialogWith("OK");
    set(fields(d).get(0), "2nd");
    // "2nd" is refused with the message below; the dialog stays open, so the same field is filled
    // again.
    ProgramHarness.click(button(d, "OK"));
    h.answer("Please enter valid transaction name.", "OK");
    set(fields(d).get(0), "Checkout");
    ProgramHarness.click(button(d, "OK"));
    waitText("ns_define_transaction");
    assertEquals("    ns_page_think_time(2);\n    ns_define_transaction(\"Checkout\");\n}\n", text());

    // Java: the nsApi form, eight spaces in; the main menu's item
    show("flow.java");
    edit("        int status = 0;\n|\n        return status;\n");
    // The main menu's File, Insert item opens the same dialog as the pop-up did for C.
    ProgramHarness.click(menu("File", "Insert", "Define Transaction"));
    d = dialogWith("OK");
    set(fields(d).get(0), "Login");
    ProgramHarness.click(button(d, "OK"));
    waitText("define");
    // In the Java script the call gets the nsApi. prefix, its result is assigned to status, and it
    // sits eight spaces in.
    assertEquals("        int status = 0;\n        status = nsApi.ns_define_transaction(\"Login\");\n        return status;\n", text());
  }

  @Test
  public void startTransactionNamedByAParameter() throws Exception
  {
    show("Shop.c");
    // caret after text on its line: the call goes at the start of the next line
    edit("    ns_page_think_time(2);|\n}\n");
    // The caret is at the end of a text line, so the call goes below it, as the comment above
    // says.
    ProgramHarness.click(popup("Insert", "Start Transaction"));
    JDialog d = dialogWith("OK");
    // Switches the dialog to take the name from a parameter; OK with none chosen is then refused.
    ProgramHarness.click(button(d, "Use NS_Variable as Transaction Name"));
    ProgramHarness.click(button(d, "OK"));
    h.answer("Please Select Variable from Parameter List.", "OK");
    // The dialog's first combo box holds the script's parameter names.
    JComboBox<?> params = ProgramHarness.findAll(d, JComboBox.class).get(0);
    // the script's parameters, by name (the column of a file parameter left out)
    onEdt(() -> { params.setSelectedItem("ItemName"); return null; });
    ProgramHarness.click(button(d, "OK"));
    waitText("ns_start_transaction");
    // The chosen parameter goes in as {ItemName}, inside the string literal.
    assertEquals("    ns_page_think_time(2);\n    ns_start_transaction(\"{ItemName}\");\n}\n", text());
  }

  @Test
  public void endTransactionAsAnotherName() throws Exception
  {
    show("flow.java");
    edit("|        return status;\n");
    ProgramHarness.click(menu("File", "Insert", "End Transaction"));
    JDialog d = dialogWith("OK");
    set(fields(d).get(0), "Login");
    // Turning on the different-name option without a second name makes OK refuse; the second field
    // in layout order is that name.
    ProgramHarness.click(button(d, "End Transaction  As  Different Name"));
    ProgramHarness.click(button(d, "OK"));
    h.answer("Transaction name as can not be empty.", "OK");
    set(fields(d).get(1), "LoginDone");
    // status list of the controller (nsu_get_errors): n-th entry gives n + 62
    JComboBox<?> status = ProgramHarness.findAll(d, JComboBox.class).get(1);
    // By the rule above, the 64 in the expected call means Failure is entry 2 of the second combo
    // box's list.
    onEdt(() -> { status.setSelectedItem("Failure"); return null; });
    ProgramHarness.click(button(d, "OK"));
    waitText("ns_end_transaction_as");
    // The expected call takes the first name, the status code, then the new name, and its result
    // is assigned to status.
    assertEquals("        status = nsApi.ns_end_transaction_as(\"Login\", 64, \"LoginDone\");\n        return status;\n", text());
  }

  // ---- F5, F6 API dialogs

  @Test
  public void cApiInsertsTheCallWithAParameter() throws Exception
  {
    show("Shop.c");
    edit("|    return;\n");
    ProgramHarness.click(menu("File", "Insert", "C API"));
    // The C API dialog is recognised by its Add Parameter button.
    JDialog d = dialogWith("Add Parameter");
    JComboBox<?> api = ProgramHarness.findAll(d, JComboBox.class).get(0);
    // The call text field is the last one in layout order, the lowest and rightmost.
    JTextField call = fields(d).get(fields(d).size() - 1);
    set(call, "");
    // With the call text empty and no API chosen, OK is refused.
    ProgramHarness.click(button(d, "OK"));
    h.answer("Select an API to insert.", "OK");
    // Choosing an API writes its syntax template into the call field, as the assertion below
    // shows.
    onEdt(() -> { api.setSelectedItem("ns_save_string"); return null; });
    assertEquals("ns_save_string(variable_value, variable_name);", call.getText());
    // a parameter goes in as {name} at the caret of the call text
    onEdt(() -> { call.setText("ns_save_string(, \"copy\");"); call.setCaretPosition(15); return null; });
    // Caret 15 sits right after "ns_save_string(", which is 15 characters long, so the parameter
    // goes in as the first argument.
    ProgramHarness.click(button(d, "Add Parameter"));
    // The wait watches for the opening brace that the parameter brings.
    ProgramHarness.waitFor("parameter added", () -> call.getText().contains("{"));
    assertEquals("ns_save_string({ItemName}, \"copy\");", call.getText());
    ProgramHarness.click(button(d, "OK"));
    waitText("ns_save_string");
    // The inserted call takes the line above "return;" at four spaces, as insertPlaceAndIndent
    // sets out.
    assertEquals("    ns_save_string({ItemName}, \"copy\");\n    return;\n", text());
  }

  @Test
  public void javaApiIsOfferedOnJavaScriptsOnly() throws Exception
  {
    show("Shop.c");
    // Each item's enabled state follows the focused script's language: on the C file JAVA API is
    // off and LDAP API on; on the Java file C API is off.
    assertFalse(popup("Insert", "JAVA API").isEnabled());
    assertTrue(popup("Insert", "LDAP API").isEnabled());
    show("flow.java");
    assertTrue(popup("Insert", "JAVA API").isEnabled());
    assertFalse(popup("Insert", "C API").isEnabled());
    edit("|        return status;\n");
    ProgramHarness.click(popup("Insert", "JAVA API"));
    JDialog d = dialogWith("Add Parameter");
    JComboBox<?> api = ProgramHarness.findAll(d, JComboBox.class).get(0);
    JTextField call = fields(d).get(fields(d).size() - 1);
    // a Java API without the ns_ prefix: the method its syntax names
    onEdt(() -> { api.setSelectedItem("checkNsApiFlagBit"); return null; });
    // Even an API without the ns_ prefix gets the nsApi. prefix from its template.
    assertEquals("nsApi.checkNsApiFlagBit(bitMask);", call.getText());
    set(call, " ");
    // A call text of a single space is refused like an empty one.
    ProgramHarness.click(button(d, "OK"));
    h.answer("Select an API to insert.", "OK");
    onEdt(() -> { api.setSelectedItem("ns_eval_string"); return null; });
    // An ns_ API gets the same nsApi. prefix.
    assertEquals("nsApi.ns_eval_string(txName);", call.getText());
    ProgramHarness.click(button(d, "OK"));
    waitText("nsApi.ns_eval_string");
    assertEquals("        nsApi.ns_eval_string(txName);\n        return status;\n", text());
  }

  // ---- F7, P8 action and LDAP APIs

  @Test
  public void actionApiAddsAPage() throws Exception
  {
    show("Shop.c");
    edit("|    return;\n");
    ProgramHarness.click(popup("Insert", "Action API"));
    // The Action API dialog is recognised by its Show Advanced Option button.
    JDialog d = dialogWith("Show Advanced Option");
    // OK with no action name is refused.
    ProgramHarness.click(button(d, "OK"));
    h.answer("Please enter valid Action name.", "OK");
    // Read once and reused: field 0 is the action name, field 1 the URL.
    List<JTextField> f = fields(d);
    set(f.get(0), "confirm");
    set(f.get(1), "http://www.example.com/confirm?id={OrderId}");
    ProgramHarness.click(button(d, "OK"));
    waitText("ns_web_url(\"confirm\"");
    // The page is inserted at the caret as a multi-line ns_web_url with a URL attribute that keeps
    // the parameter in braces; the text must also hold a zero think time.
    assertTrue(text(), text().startsWith("    ns_web_url(\"confirm\",\n        \"URL=http://www.example.com/confirm?id={OrderId}\"\n    );\n"));
    assertTrue(text(), text().contains("ns_page_think_time(0);"));
  }

  @Test
  public void ldapApiAddsAnLdapCall() throws Exception
  {
    show("Shop.c");
    edit("|    return;\n");
    ProgramHarness.click(popup("Insert", "LDAP API"));
    // The LDAP dialog is recognised by its Preview button; its fields are read once and reused
    // after the refused OK.
    JDialog d = dialogWith("Preview");
    List<JTextField> f = fields(d);
    set(f.get(0), "addUser");
    // A name without a URL is refused.
    ProgramHarness.click(button(d, "OK"));
    h.answer("Enter valid URL", "OK");
    set(f.get(1), "ldap://ldap.example.com:389");
    set(f.get(2), "cn=Jo,dc=example,dc=com");
    set(f.get(3), "cn");
    set(f.get(4), "Jo");
    // In layout order the fields are name, URL, DN, attribute name and attribute value.
    ProgramHarness.click(button(d, "OK"));
    waitText("ns_ldap_add");
    // The attribute pair goes between ATTR_LIST_BEGIN and ATTR_LIST_END as one "NAME=...,
    // VALUE=..." string.
    assertTrue(text(), text().contains("ns_ldap_add(\"addUser\",\n        \"URL=ldap://ldap.example.com:389\",\n        \"DN=cn=Jo,dc=example,dc=com\",\n"
        + "        ATTR_LIST_BEGIN,\n            \"NAME=cn, VALUE=Jo\",\n        ATTR_LIST_END\n    );"));
  }

  // ---- F8 JMS

  /** Opens the JMS dialog on the focused file, picks type and role, lets fill set the fields, presses OK. */
  private interface Fill
  {
    /**
     * Called on the event thread with the dialog's object, so it can set that object's private
     * fields directly.
     */
    void fill(Object jms) throws Exception;
  }

  /**
   * Returns the editor text after one JMS insert. The text before is kept, and the wait ends only
   * when the text differs from it, so an insert that changes nothing would time out. The type is
   * set first, then the role, and fill runs last, so it sees the fields of the chosen type and
   * role; when consumer is false no role button is touched.
   */
  private static String jms(String type, boolean consumer, Fill fill) throws Exception
  {
    String before = text();
    ProgramHarness.click(menu("File", "Insert", "JMS API"));
    JDialog d = dialogWith("Test Connection");
    final Object jms = listener(button(d, "OK"));
    final JComboBox<?> types = field(jms, "comboJMSTypeList");
    onEdt(() -> { types.setSelectedItem(type); return null; });
    if(consumer)
      ProgramHarness.click(field(jms, "radioButtonConsumer"));
    onEdt(() -> { fill.fill(jms); return null; });
    ProgramHarness.click(button(d, "OK"));
    ProgramHarness.waitFor("JMS code inserted", () -> { try { return !text().equals(before); } catch(Exception e) { return false; } });
    return text();
  }

  /**
   * Each of these fields is an array with one slot per JMS type; type is that slot, and each call
   * below passes the slot of the type its test selects.
   */
  private static void common(Object jms, int type, String host, String queue, String user, String pwd) throws Exception
  {
    ((JTextField[])field(jms, "userInputHost"))[type].setText(host);
    ((JTextField[])field(jms, "userInputQueue"))[type].setText(queue);
    ((JTextField[])field(jms, "userInputUserId"))[type].setText(user);
    ((javax.swing.JPasswordField[])field(jms, "userInputPassword"))[type].setText(pwd);
  }

  @Test
  public void jmsCodeInTheScriptsLanguage() throws Exception
  {
    show("Shop.c");
    edit("|}\n");
    // a mistake the dialog checks: no server name
    ProgramHarness.click(menu("File", "Insert", "JMS API"));
    JDialog d = dialogWith("Test Connection");
    // The C script is offered three types; the Java part below uses a fourth slot, index 3.
    assertEquals(3, ((JComboBox<?>)field(listener(button(d, "OK")), "comboJMSTypeList")).getItemCount());
    ProgramHarness.click(button(d, "OK"));
    h.answer("Server IP / Host Name can not be empty.", "OK");
    // Cancel closes the dialog without inserting, so the marked text is still there for the next
    // insert.
    ProgramHarness.click(button(d, "Cancel"));

    // IBM MQ producer, C: the message split into C string literals, the password as ns_decrypt
    String c = jms("IBMMQ", false, jms -> {
      common(jms, 0, "mq.example.com", "DEV.QUEUE.1", "app", "s3cret");
      ((JTextField)field(jms, "userInputQueueManager")).setText("QM1");
      ((JTextField)field(jms, "userInputChannel")).setText("DEV.APP.SVRCONN");
      ((JTextArea[])field(jms, "userInputMsg"))[0].setText("say \"hi\"\nto {ItemName}");
    });
    // The C code is wrapped in its own block that starts with the pool id declaration, indented
    // from the caret line.
    assertTrue(c, c.startsWith("    {\n        int jpid;"));
    // The message is split at its newline into adjacent C literals; the quotes are escaped and the
    // newline stays as \n at the end of the first literal.
    assertTrue(c, c.contains("char *msg = \"say \\\"hi\\\"\\n\"\n                    \"to {ItemName}\";"));
    // The password is not written as typed but as an ns_decrypt call on its encrypted form.
    assertTrue(c, c.contains("ns_ibmmq_init_producer(\"mq.example.com\", 1414, \"QM1\", \"DEV.APP.SVRCONN\", \"DEV.QUEUE.1\", \"app\", ns_decrypt(\""));
    assertTrue(c, c.contains("ns_ibmmq_put_msg(jcid, msg, msg_len, \"IBMMQPutMsg\", error_msg)"));
    // The block ends with a zero think time and its closing brace, then the closing brace of the
    // edited text.
    assertTrue(c, c.endsWith("ns_page_think_time(0.0);\n        }\n\n}\n"));

    // Kafka consumer, C: a consumer group is needed
    edit("|}\n");
    // A fresh edit first, since the last insert left its code in the editor.
    ProgramHarness.click(menu("File", "Insert", "JMS API"));
    d = dialogWith("Test Connection");
    Object k = listener(button(d, "OK"));
    onEdt(() -> { ((JComboBox<?>)field(k, "comboJMSTypeList")).setSelectedItem("Kafka"); return null; });
    ProgramHarness.click(field(k, "radioButtonConsumer"));
    // User and password are left empty for slot 1.
    onEdt(() -> { common(k, 1, "kafka.example.com", "orders", "", ""); return null; });
    // Without a consumer group OK is refused.
    ProgramHarness.click(button(d, "OK"));
    h.answer("Consumer group cannot be empty.", "OK");
    onEdt(() -> { ((JTextField)field(k, "userInputConsumerGroup")).setText("billing"); return null; });
    // Test Connection goes to the controller (nsu_db_test_connection), which answers with an error
    ProgramHarness.click(button(d, "Test Connection"));
    h.answer("Error while establish connection", "OK");
    // The failed connection test does not stop OK from inserting the code.
    ProgramHarness.click(button(d, "OK"));
    waitText("ns_kafka_init_consumer");
    // Host and topic as given, then the consumer group; the port 9092 is never set by the test.
    assertTrue(text(), text().contains("ns_kafka_init_consumer(\"kafka.example.com\", 9092, \"orders\", \"billing\", 1, error_msg)"));

    // Tibco queue producer, C
    edit("|}\n");
    c = jms("Tibco", false, jms -> {
      ((JRadioButton)field(jms, "radioButtonQueue")).setSelected(true);
      common(jms, 2, "ems.example.com", "queue.orders", "admin", "pw");
      ((JTextArea[])field(jms, "userInputMsg"))[2].setText("hello");
    });
    assertTrue(c, c.contains("ns_tibco_init_producer(\"tcp://ems.example.com\", 7222, 2, \"queue.orders\", \"admin\", ns_decrypt("));
    // IBM MQ consumer, C: the password as ns_decrypt too
    edit("|}\n");
    c = jms("IBMMQ", true, jms -> {
      common(jms, 0, "mq.example.com", "DEV.QUEUE.1", "app", "s3cret");
      ((JTextField)field(jms, "userInputQueueManager")).setText("QM1");
      ((JTextField)field(jms, "userInputChannel")).setText("DEV.APP.SVRCONN");
    });
    // The consumer form passes the password as an ns_decrypt call too.
    assertTrue(c, c.contains("ns_ibmmq_init_consumer(\"mq.example.com\", 1414, \"QM1\", \"DEV.APP.SVRCONN\", \"DEV.QUEUE.1\", \"app\", ns_decrypt(\""));
    // Tibco with security, C: the SSL options are set on the pool, before any connection
    edit("|}\n");
    c = jms("Tibco", false, jms -> {
      common(jms, 2, "ems.example.com", "orders", "admin", "pw");
      ((JTextArea[])field(jms, "userInputMsg"))[2].setText("hello");
      ((JCheckBox)field(jms, "sslChk")).doClick();
      ((JTextField)field(jms, "userInputCiphers")).setText("AES256-SHA");
    });
    // With the SSL box checked, the cipher list goes into a call on the pool id, and a negative
    // result is tested.
    assertTrue(c, c.contains("if((ret = ns_tibco_set_ssl_ciphers(jpid, \"AES256-SHA\", error_msg)) < 0)"));

    // Java: the nsApi forms, and Amazon SQS (Java only)
    show("flow.java");
    edit("|        return status;\n");
    String j = jms("Kafka", false, jms -> {
      common(jms, 1, "kafka.example.com", "orders", "", "");
      ((JTextField[])field(jms, "usermsgKeyInput"))[1].setText("k1");
      ((JTextArea[])field(jms, "userInputMsg"))[1].setText("say \"hi\"\nbye");
    });
    // the message as one Java string literal
    assertTrue(j, j.contains("String msgToBeProduce = \"say \\\"hi\\\"\\nbye\";"));
    // In Java the message stays one literal with \" and \n escapes, and the message key is its own
    // String.
    assertTrue(j, j.contains("String msgKey = \"k1\";"));
    assertTrue(j, j.contains("nsApi.ns_kafka_init_producer(\"kafka.example.com\",9092,\"orders\", 1,null)"));
    // The put call passes the key variable, the message, the message key and a fixed label.
    assertTrue(j, j.contains("nsApi.ns_kafka_put_msg_v2(key,  msgToBeProduce,  msgKey , \"KAFKAPutMsg\")"));
    // Kafka producer with Avro: the key is declared as well
    edit("|        return status;\n");
    j = jms("Kafka", false, jms -> {
      common(jms, 1, "kafka.example.com", "orders", "", "");
      ((JTextField[])field(jms, "usermsgKeyInput"))[1].setText("k2");
      ((JCheckBox)field(jms, "avrocheck")).doClick();
      ((JTextField)field(jms, "kafkaAvrouUrl")).setText("http://registry.example.com:8081");
    });
    // With the Avro box checked the message is declared as a null Object, and the message key
    // still follows it.
    assertTrue(j, j.contains("Object msgToBeProduce = null;\n\n        String msgKey = \"k2\";"));
    edit("|        return status;\n");
    j = jms("IBMMQ", true, jms -> {
      common(jms, 0, "mq.example.com", "DEV.QUEUE.1", "app", "s3cret");
      ((JTextField)field(jms, "userInputQueueManager")).setText("QM1");
      ((JTextField)field(jms, "userInputChannel")).setText("DEV.APP.SVRCONN");
    });
    // Unlike the C form, the Java consumer call goes straight on with a string literal after the
    // user name, not an ns_decrypt call.
    assertTrue(j, j.contains("nsApi.ns_ibmmq_init_consumer(\"mq.example.com\", 1414, \"QM1\", \"DEV.APP.SVRCONN\", \"DEV.QUEUE.1\", \"app\", \""));
    assertTrue(j, j.contains("nsApi.ns_ibmmq_get_msg(key"));
    edit("|        return status;\n");
    ProgramHarness.click(menu("File", "Insert", "JMS API"));
    d = dialogWith("Test Connection");
    Object s = listener(button(d, "OK"));
    onEdt(() -> { ((JComboBox<?>)field(s, "comboJMSTypeList")).setSelectedItem("Amazon SQS"); return null; });
    // Slot 3 gets only a queue and a message; no host is set.
    onEdt(() -> { ((JTextField[])field(s, "userInputQueue"))[3].setText("orders"); ((JTextArea[])field(s, "userInputMsg"))[3].setText("m"); return null; });
    // Without an access key OK is refused.
    ProgramHarness.click(button(d, "OK"));
    h.answer("AccessKey cannot be Empty", "OK");
    onEdt(() -> { ((JTextField)field(s, "userInputAccessKey")).setText("AKIA1"); ((javax.swing.JPasswordField)field(s, "userInputSecretAccessKey")).setText("sk"); return null; });
    ProgramHarness.click(button(d, "OK"));
    waitText("ns_amazonsqs_init_producer");
    assertTrue(text(), text().contains("String accessKey = \"AKIA1\";"));
    // Access key and secret key are passed as variables declared before the call.
    assertTrue(text(), text().contains("nsApi.ns_amazonsqs_init_producer(\"orders\", qType, null, credPath, credProf, accessKey, secretAccessKey, \""));
  }

  // ---- F9 comments

  @Test
  public void commentsFromPopupMenuAndToolBar() throws Exception
  {
    show("Shop.c");
    edit("    ns_page_think_time(2);|\n}\n");
    ProgramHarness.click(popup("Insert", "Comments"));
    JDialog d = dialogWith("OK");
    // The comment dialog's text area, looked up by type alone.
    JTextArea area = ProgramHarness.find(d, JTextArea.class, null);
    set(area, "a|b");
    // The text "a|b" is set directly, not through edit, so the pipe reaches the dialog and OK is
    // refused.
    ProgramHarness.click(button(d, "OK"));
    h.answer("Please enter valid comment. Do not add pipe(|) in comment.", "OK");
    set(area, "first\nsecond");
    ProgramHarness.click(button(d, "OK"));
    waitText("// first");
    // Each line becomes a "// " line at four spaces, set off by a blank line before and after; the
    // caret after text puts the block below that line.
    assertEquals("    ns_page_think_time(2);\n\n    // first\n    // second\n\n}\n", text());
    // the main menu's and the tool bar's Comment: same dialog, at the end of the caret line
    edit("}|\n");
    ProgramHarness.click(menu("File", "Insert", "Comments"));
    d = dialogWith("OK");
    set(ProgramHarness.find(d, JTextArea.class, null), "menu");
    ProgramHarness.click(button(d, "OK"));
    waitText("// menu");
    edit("}|\n");
    // The tool bar's comment button opens the same dialog.
    ProgramHarness.click(main.scriptToolBar.btnComment);
    d = dialogWith("OK");
    set(ProgramHarness.find(d, JTextArea.class, null), "tool bar");
    ProgramHarness.click(button(d, "OK"));
    waitText("// tool bar");
    // edit replaced the text, so only the tool bar's comment is left; the caret after "}" puts it
    // below that line.
    assertEquals("}\n\n    // tool bar\n\n", text());
  }

  // ---- P3 repeatable block, P4 encrypt, P14/P15 body forms, P6/P7 inline URLs

  private static final String PAGE = "    ns_web_url (\"order\",\n"
      + "        \"URL=http://www.example.com/order\",\n"
      + "        INLINE_URLS,\n"
      + "            \"URL=http://www.example.com/logo.png\", \"HEADER=Accept-Language:en-US\", END_INLINE,\n"
      + "        BODY_BEGIN,\n"
      + "            \"quantity=1&item=pen\",\n"
      + "        BODY_END\n"
      + "    );\n";

  @Test
  public void repeatableBlockAroundTheSelection() throws Exception
  {
    show("Shop.c");
    // The caret goes at the very start, above the page.
    edit("|" + PAGE);
    select("quantity=1");
    // With text selected the Repeatable Block item is enabled.
    assertTrue(popup("Repeatable Block").isEnabled());
    ProgramHarness.click(popup("Repeatable Block"));
    JDialog d = dialogWith("Apply");
    // counted by a search parameter, which the script has none of
    ProgramHarness.click(button(d, "Apply"));
    h.answer("No Search parameter is present.", "OK");
    // The mode is the combo box with three entries; it is found by that count because the dialog's
    // combos are not named.
    for(JComboBox<?> mode : ProgramHarness.findAll(d, JComboBox.class))
      if(mode.getItemCount() == 3)
        onEdt(() -> { mode.setSelectedItem("Fixed Number"); return null; });
    // Field 0 is the count, field 1 the separator.
    List<JTextField> f = fields(d);
    set(f.get(0), "3");
    set(f.get(1), "&");
    ProgramHarness.click(button(d, "Apply"));
    h.answer("Repeatable Block applied successfully.", "OK");
    // The selection is wrapped in start and end markers; the start marker records the separator
    // and the count, so "&" and 3 give sep(&),Num(3).
    assertTrue(text(), text().contains("\"{$CAVREPEAT_BLOCK_START,sep(&),Num(3)}quantity=1{$CAVREPEAT_BLOCK_END}&item=pen\","));
    // a selection with a leading space: the trimmed text is replaced where it stands
    select(" \"HEADER=Accept-Language:en-US\"");
    ProgramHarness.click(popup("Repeatable Block"));
    // This dialog's separator field is left empty.
    JDialog d2 = dialogWith("Apply");
    for(JComboBox<?> mode : ProgramHarness.findAll(d2, JComboBox.class))
      if(mode.getItemCount() == 3)
        onEdt(() -> { mode.setSelectedItem("Fixed Number"); return null; });
    set(fields(d2).get(0), "2");
    ProgramHarness.click(button(d2, "Apply"));
    h.answer("Repeatable Block applied successfully.", "OK");
    // With no separator the start marker holds only Num(2); the selection's leading space stays
    // outside the markers and the literal keeps its quotes.
    assertTrue(text(), text().contains("logo.png\", {$CAVREPEAT_BLOCK_START,Num(2)}\"HEADER=Accept-Language:en-US\"{$CAVREPEAT_BLOCK_END}, END_INLINE,"));
  }

  @Test
  public void encryptSelectedText() throws Exception
  {
    show("Shop.c");
    edit("|    ns_web_url (\"login\", \"BODY=pw=secret\", \"HEADER=X-Key:k1\");\n");
    // The expected cipher texts come from the program's own encryptor, so no fixed value is
    // written into the test; the second includes the quote characters because the selection below
    // does.
    String secret = new String(new vallaLio.ScriptPasswordEncryptor(main.scriptLog).encryptString("secret".toCharArray(), true));
    String key = new String(new vallaLio.ScriptPasswordEncryptor(main.scriptLog).encryptString("\"HEADER=X-Key:k1\"".toCharArray(), true));
    // inside a string: the call with escaped quotes
    select("secret");
    ProgramHarness.click(popup("Encrypt Selected Text"));
    JDialog d = dialogWith("Replace");
    ProgramHarness.click(button(d, "Replace"));
    // The first replacement is awaited before the second selection, whose offset depends on the
    // new text.
    waitText("ns_decrypt");
    // a whole string literal: the call itself
    select("\"HEADER=X-Key:k1\"");
    ProgramHarness.click(popup("Encrypt Selected Text"));
    d = dialogWith("Replace");
    ProgramHarness.click(button(d, "Replace"));
    // The second insert is awaited by the disappearance of the header text.
    ProgramHarness.waitFor("second replaced", () -> { try { return !text().contains("X-Key"); } catch(Exception e) { return false; } });
    // Inside a string the call's quotes are escaped; the selection that was a whole literal
    // becomes a bare ns_decrypt call.
    assertEquals("    ns_web_url (\"login\", \"BODY=pw=ns_decrypt(\\\"" + secret + "\\\")\", ns_decrypt(\"" + key + "\"));\n", text());
  }

  @Test
  public void bodyToItemDataAndBack() throws Exception
  {
    show("Shop.c");
    edit("|" + PAGE);
    // not in a body
    ProgramHarness.click(popup("Convert To ItemData"));
    h.answer("Please select within Body Section to convert to ItemData.", "OK");
    // A caret inside the body text is enough; no selection is needed.
    click(text().indexOf("quantity"), text().indexOf("quantity"), MouseEvent.BUTTON1);
    ProgramHarness.click(popup("Convert To ItemData"));
    waitText("ITEMDATA");
    // The body string is split at & into Name and Value pairs between ITEMDATA and ITEMDATA_END.
    assertTrue(text(), text().contains("        ITEMDATA,\n            \"Name=quantity\", \"Value=1\",\n            \"Name=item\", \"Value=pen\",\n        ITEMDATA_END\n"));
    click(text().indexOf("Name=item"), text().indexOf("Name=item"), MouseEvent.BUTTON1);
    ProgramHarness.click(popup("Convert To Body"));
    waitText("BODY_BEGIN");
    // Converting back gives the page exactly as it started, so the two conversions undo each other
    // on this page.
    assertEquals(PAGE, text());
    // a body of the old one-string form, in the document's last page
    edit("    ns_web_url (\"order\",\n        \"BODY=|quantity=1&item=pen\"\n    );\n");
    // The caret mark sits right after "BODY=" in a page that holds only that one string.
    ProgramHarness.click(popup("Convert To ItemData"));
    waitText("ITEMDATA");
    // The single BODY= string becomes the same ITEMDATA block.
    assertEquals("    ns_web_url (\"order\",\n        ITEMDATA,\n            \"Name=quantity\", \"Value=1\",\n            \"Name=item\", \"Value=pen\",\n        ITEMDATA_END\n    );\n", text());
    // a value holding '=' keeps all of it
    edit("    ns_web_url (\"order\",\n        \"BODY=|token=ab==&item=pen\"\n    );\n");
    ProgramHarness.click(popup("Convert To ItemData"));
    waitText("ITEMDATA");
    // Only the first '=' of a pair splits name from value: token=ab== gives name token and value
    // ab==.
    assertTrue(text(), text().contains("\"Name=token\", \"Value=ab==\""));
  }

  @Test
  public void inlineUrlTransactionAndRepeat() throws Exception
  {
    show("Shop.c");
    // The caret sits just before END_INLINE of the page's one inline URL.
    edit(PAGE.replace("END_INLINE", "|END_INLINE"));
    ProgramHarness.click(popup("Insert", "Inline URL Transaction"));
    JDialog d = dialogWith("OK");
    set(fields(d).get(0), "1st");
    // "1st" is refused like "2nd" in the transaction test.
    ProgramHarness.click(button(d, "OK"));
    h.answer("Please enter valid transaction name.", "OK");
    set(fields(d).get(0), "logo");
    ProgramHarness.click(button(d, "OK"));
    waitText("TxName=logo");
    // The caret goes back before END_INLINE, whose offset moved with the inserted attribute.
    click(text().indexOf("END_INLINE"), text().indexOf("END_INLINE"), MouseEvent.BUTTON1);
    ProgramHarness.click(popup("Insert", "Repeat Inline URL"));
    // The Repeat dialog is recognised by its Count button; pressing it brings up one editable
    // field, awaited through dialogWithNow because the wait's check cannot throw a checked
    // exception.
    d = dialogWith("Count");
    ProgramHarness.click(button(d, "Count"));
    ProgramHarness.waitFor("count field", () -> fields(dialogWithNow("Count")).size() == 1);
    set(fields(d).get(0), "x");
    ProgramHarness.click(button(d, "OK"));
    // "x" is refused as a count; the same field then takes 3.
    h.answer("Enter valid count.", "OK");
    set(fields(d).get(0), "3");
    ProgramHarness.click(button(d, "OK"));
    waitText("Repeat=3");
    // The transaction name and the repeat count are added as attributes, in that order, just
    // before END_INLINE.
    assertTrue(text(), text().contains("\"URL=http://www.example.com/logo.png\", \"HEADER=Accept-Language:en-US\", \"TxName=logo\", \"Repeat=3\", END_INLINE,\n"));
  }

  private static JDialog dialogWithNow(String button)
  {
    // Finds a dialog from inside a wait condition, turning its checked exception into an
    // AssertionError.
    try
    {
      return dialogWith(button);
    }
    catch(Exception e)
    {
      throw new AssertionError(e);
    }
  }

  // ---- P10-P13 page edits: the controller edits the flow file, the editor reloads it

  @Test
  public void deletePageFromTheFlow() throws Exception
  {
    show("Shop.c");
    // the sample's flow (other jobs here save what they made)
    String shop = JobSteps.read(java.nio.file.Paths.get("stubs/sample-root/" + JobSteps.SCRIPTS + "HelloC/Shop.c"));
    // The caret goes before the URL attribute of the sample's first page.
    edit(shop.replace("\"URL=http://www.example.com/\"", "|\"URL=http://www.example.com/\""));
    // the page edits work on the saved file
    if(main.scriptMenuBar.itemFileSave.isEnabled())
      ProgramHarness.click(main.scriptMenuBar.itemFileSave);
    // Both the pane's saved flag and a disabled Save item are awaited before any page edit.
    ProgramHarness.waitFor("saved", () -> pane().isSaved && !main.scriptMenuBar.itemFileSave.isEnabled());
    // the first page has none before it
    ProgramHarness.click(popup("Merge Page"));
    h.answer("Can not merge first page", "OK");
    // The caret on END_INLINE is inside a page, for Split Page.
    click(text().indexOf("END_INLINE"), text().indexOf("END_INLINE"), MouseEvent.BUTTON1);
    ProgramHarness.click(popup("Split Page"));
    JDialog d = dialogWith("OK");
    // OK with no new page name is refused; the dialog is then disposed directly.
    ProgramHarness.click(button(d, "OK"));
    h.answer("New page name can not be empty.", "OK");
    onEdt(() -> { d.dispose(); return null; });
    // Offset 0 is outside every page block, so Delete Page is refused.
    click(0, 0, MouseEvent.BUTTON1);
    ProgramHarness.click(popup("Delete Page"));
    h.answer("Cursor is not in any page block.", "OK");

    // The caret goes into the order page's URL.
    click(text().indexOf("order?item"), text().indexOf("order?item"), MouseEvent.BUTTON1);
    ProgramHarness.click(popup("Delete Page"));
    h.answer("Are you sure Page - 'order' is to be Deleted", "Yes");
    h.answer("Delete page - 'order' done successfully", "OK");
    // The expected file is the sample up to the blank line before the order transaction starts,
    // plus the closing brace; the file on disk is compared first, then the editor once it reloads.
    String left = shop.substring(0, shop.indexOf("\n\n    ns_start_transaction(\"order\")")) + "\n}\n";
    assertEquals(left, JobSteps.read(h.file(JobSteps.SCRIPTS + "HelloC/Shop.c")));
    ProgramHarness.waitFor("the flow reloaded", () -> {
      try
      {
        return text().equals(left);
      }
      catch(Exception e)
      {
        return false;
      }
    });
    // a block comment opened and closed on one line hides no page after it
    edit(left.replace("{\n", "{\n    /* pages */\n").replace("\"URL=http://www.example.com/\"", "|\"URL=http://www.example.com/\""));
    // The marked edit is unsaved, so Delete Page asks about saving first; the test then declines
    // the deletion of index, the page after the comment line.
    ProgramHarness.click(popup("Delete Page"));
    h.answer("Save changes to", "No");
    h.answer("Are you sure Page - 'index' is to be Deleted", "No");
  }

  // ---- P17 view variable value (debug mode)

  @Test
  public void viewVariableValueInDebugMode() throws Exception
  {
    // a tab opened while a test runs in debug mode (the debugger opens the flow it stops in)
    main.isTestInDebugMode = true;
    // The debug flag is set only while the tab opens and is cleared in finally, so later tests
    // open normal tabs even if this part fails.
    try
    {
      onEdt(() -> {
        ScriptLeftPane left = main.scriptLeftPane;
        JTree tree = left.getTree();
        for(int i = 0; i < tree.getRowCount(); i++)
          tree.expandRow(i);
        pac1.Bean.ScriptNode file = null;
        for(int i = 0; i < tree.getRowCount(); i++)
          if(tree.getPathForRow(i).getLastPathComponent().toString().equals("init_script.c"))
            file = (pac1.Bean.ScriptNode)tree.getPathForRow(i).getLastPathComponent();
        // setFileToEditor is given the tree node of init_script.c found above, or null when the
        // tree has no such row.
        left.setFileToEditor(null, "default", "Demo", "Web", "HelloC", "init_script.c", false, file);
        return null;
      });
      ProgramHarness.waitFor("init_script.c shown", () -> "init_script.c".equals(main.getCurrentlyFocussedTab().getFileName()));
    }
    finally
    {
      main.isTestInDebugMode = false;
    }
    // A tab opened in debug mode has a pop-up with a single component.
    assertEquals(1, pane().pop.getComponentCount());
    edit("|int ret;\nint count;\n");
    // The selection runs from offset 0 to the start of count, across "int ret;" and its newline,
    // so it is not one variable name.
    click(0, text().indexOf("count"), MouseEvent.BUTTON3);
    ProgramHarness.click(popup("View Variable Data"));
    h.answer("Invalid Variable Selection.", "OK");
    // A selection of just ret is accepted, and the answer is awaited in the output pane.
    select("ret");
    ProgramHarness.click(popup("View Variable Data"));
    // the controller's debugger answer goes to the output pane
    ProgramHarness.waitFor("debugger answer", () -> main.scriptData.txtArea.getText().contains("is in debug mode"));
  }

  // ---- K1-K3 keys

  private static void key(final int code, final int modifiers) throws Exception
  {
    // Only a KEY_PRESSED event is sent, with no key char.
    onEdt(() -> {
      javax.swing.JComponent area = pane().getEditor().syntaxTextArea;
      area.dispatchEvent(new KeyEvent(area, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), modifiers, code, KeyEvent.CHAR_UNDEFINED));
      return null;
    });
  }

  @Test
  public void f9TogglesBreakpointsAndThePopupRemovesThem() throws Exception
  {
    show("Shop.c");
    edit("a();\n|b();\nc();\n");
    key(KeyEvent.VK_F9, 0);
    click(text().indexOf("c()"), text().indexOf("c()"), MouseEvent.BUTTON1);
    key(KeyEvent.VK_F9, 0);
    // Breakpoints are listed as 1-based line numbers: the caret lines of b() and c() give 2 and 3.
    assertEquals("[2, 3]", pane().getEditor().getBreakPoints().toString());
    key(KeyEvent.VK_F9, 0);
    assertEquals("[2]", pane().getEditor().getBreakPoints().toString());
    // A right click at offset 0 opens the pop-up, whose Remove All Breakpoints is enabled with one
    // breakpoint left.
    click(0, 0, MouseEvent.BUTTON3);
    assertTrue(popup("Remove All Breakpoints").isEnabled());
    ProgramHarness.click(popup("Remove All Breakpoints"));
    ProgramHarness.waitFor("no breakpoints", () -> pane().getEditor().getBreakPoints().isEmpty());
  }

  @Test
  public void completionOffersTheApiNamesAndEditsAreTracked() throws Exception
  {
    show("Shop.c");
    edit("    ns_s|\n");
    // The edit alone marks the tab unsaved and enables the tool bar's Save.
    assertFalse(pane().isSaved);
    assertTrue(main.scriptToolBar.btnSave.isEnabled());
    // Ctrl+Space asks for completion of the prefix ns_s before the caret.
    key(KeyEvent.VK_SPACE, InputEvent.CTRL_DOWN_MASK);
    final List<JList<?>> lists = new ArrayList<JList<?>>();
    // The first showing list with entries in any window is taken as the completion list.
    ProgramHarness.waitFor("completion list", () -> {
      for(Window w : Window.getWindows())
        if(w.isShowing())
          for(JList<?> l : ProgramHarness.findAll(w, JList.class))
            if(l.getModel().getSize() > 0)
              return lists.add(l);
      return false;
    });
    List<String> offered = new ArrayList<String>();
    for(int i = 0; i < lists.get(0).getModel().getSize(); i++)
      offered.add(lists.get(0).getModel().getElementAt(i).toString());
    // from the controller's include/ns_string.h.gui
    assertEquals("[ns_save_string(char *param_value, char *param_name) - ns_save_string, ns_start_transaction(char *tx_name) - ns_start_transaction]", offered.toString());
    // Down moves from the first entry to the second, ns_start_transaction, and Enter inserts it.
    key(KeyEvent.VK_DOWN, 0);
    key(KeyEvent.VK_ENTER, 0);
    waitText("ns_start_transaction(char *tx_name)");
    // The prefix ns_s is replaced by the whole signature, parameter types included.
    assertEquals("    ns_start_transaction(char *tx_name)\n", text());
  }

  // ---- E1-E4 Edit menu

  @Test
  public void findReplaceGoToLineAndWordWrap() throws Exception
  {
    show("Shop.c");
    edit("|one two\ntwo three\nfour\n");
    ProgramHarness.click(menu("Edit", "Find"));
    JDialog d = dialogWith("Find Next");
    // type is used rather than set so that the field's key listeners see the text.
    type(fields(d).get(0), "nothing");
    ProgramHarness.click(button(d, "Find Next"));
    ProgramHarness.waitFor("not found", () -> {
      for(javax.swing.JLabel l : ProgramHarness.findAll(d, javax.swing.JLabel.class))
        if(l.getText() != null && l.getText().contains("String not found"))
          return true;
      return false;
    });
    type(fields(d).get(0), "three");
    ProgramHarness.click(button(d, "Find Next"));
    // A match is shown as the editor's selection.
    ProgramHarness.waitFor("found", () -> "three".equals(pane().getEditor().getSelectedText()));
    onEdt(() -> { d.dispose(); return null; });

    ProgramHarness.click(menu("Edit", "Replace"));
    JDialog r = dialogWith("Replace All");
    List<JTextField> f = fields(r);
    type(f.get(0), "two");
    type(f.get(1), "2");
    ProgramHarness.click(button(r, "Replace All"));
    // The message counts both occurrences of "two", one on each of the first two lines.
    h.answer("All 2 occurence of \"two\" is replaced with \"2\"", "OK");
    assertEquals("one 2\n2 three\nfour\n", text());
    // an empty find field replaces nothing
    type(f.get(0), "");
    // With an empty find field the dialog shows String not found and the text stays as it was.
    ProgramHarness.click(button(r, "Replace All"));
    ProgramHarness.waitFor("nothing replaced", () -> ProgramHarness.findAll(r, javax.swing.JLabel.class).stream().anyMatch(l -> l.getText() != null && l.getText().contains("String not found")));
    assertEquals("one 2\n2 three\nfour\n", text());
    onEdt(() -> { r.dispose(); return null; });

    ProgramHarness.click(menu("Edit", "Go to Line"));
    JDialog g = dialogWith("OK");
    set(fields(g).get(0), "9");
    ProgramHarness.click(button(g, "OK"));
    h.answer("Enter valid Line number.", "OK");
    set(fields(g).get(0), "3");
    ProgramHarness.click(button(g, "OK"));
    ProgramHarness.waitFor("caret on line 3", () -> pane().getEditor().getCaretLine() == 2);
    // Ctrl+G opens it too
    ProgramHarness.waitFor("go to line closed", () -> !g.isShowing());
    // The old dialog's closing was awaited first, so dialogWith cannot find it; invokeLater queues
    // the key press and returns at once, leaving the test thread free to look for the dialog
    // Ctrl+G opens.
    javax.swing.SwingUtilities.invokeLater(() -> {
      javax.swing.JComponent area = pane().getEditor().syntaxTextArea;
      area.dispatchEvent(new KeyEvent(area, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_G, KeyEvent.CHAR_UNDEFINED));
    });
    JDialog g2 = dialogWith("OK");
    set(fields(g2).get(0), "1");
    ProgramHarness.click(button(g2, "OK"));
    ProgramHarness.waitFor("caret on line 1", () -> pane().getEditor().getCaretLine() == 0);

    javax.swing.JCheckBoxMenuItem wrap = main.scriptMenuBar.itemWordWrap;
    // Each click of the menu item flips line wrap on the focused editor's text area.
    ProgramHarness.click(wrap);
    ProgramHarness.waitFor("wrapped", () -> pane().getEditor().syntaxTextArea.getLineWrap());
    ProgramHarness.click(wrap);
    ProgramHarness.waitFor("not wrapped", () -> !pane().getEditor().syntaxTextArea.getLineWrap());
  }

  // ---- O1, O2 output pane

  @Test
  public void outputPaneCopyAndClear() throws Exception
  {
    final JTextArea out = main.scriptData.txtArea;
    // the user selects a word with the mouse (the pane takes the focus)
    onEdt(() -> { out.setText("Splitting Shop.c file\nError in splitting flow file."); main.mainFrame.toFront(); out.requestFocus(); return null; });
    // The output pane must own the focus before the selection is made.
    ProgramHarness.waitFor("output pane focused", () -> out.isFocusOwner());
    // Offsets 0 to 9 select "Splitting", the value the clipboard is checked for.
    onEdt(() -> { out.select(0, 9); return null; });
    // Copy comes first because Clear empties the text it copies from; the pop-up is opened again
    // for each item.
    for(String item : new String[] {"Copy", "Clear"})
    {
      onEdt(() -> {
        long t = System.currentTimeMillis();
        // The popupTrigger flag is true on both press and release.
        out.dispatchEvent(new MouseEvent(out, MouseEvent.MOUSE_PRESSED, t, InputEvent.BUTTON3_DOWN_MASK, 20, 5, 1, true, MouseEvent.BUTTON3));
        out.dispatchEvent(new MouseEvent(out, MouseEvent.MOUSE_RELEASED, t, InputEvent.BUTTON3_DOWN_MASK, 20, 5, 1, true, MouseEvent.BUTTON3));
        return null;
      });
      final List<JMenuItem> found = new ArrayList<JMenuItem>();
      // The item is looked for among the components of any showing JPopupMenu in any window.
      ProgramHarness.waitFor("output pop-up", () -> {
        for(Window w : Window.getWindows())
          for(JPopupMenu p : ProgramHarness.findAll(w, JPopupMenu.class))
            if(p.isShowing())
              for(Component c : p.getComponents())
                if(c instanceof JMenuItem && item.equals(((JMenuItem)c).getText()))
                  return found.add((JMenuItem)c);
        return false;
      });
      assertTrue(found.get(0).isEnabled());
      ProgramHarness.click(found.get(0));
      if(item.equals("Copy"))
        ProgramHarness.waitFor("copied", () -> {
          try
          {
            // The system clipboard must hold exactly the selected word.
            return "Splitting".equals(Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
          }
          catch(Exception e)
          {
            return false;
          }
        });
    }
    // After Clear the pane's text is empty.
    ProgramHarness.waitFor("cleared", () -> out.getText().isEmpty());
  }

  // ---- the rule every insert rests on: where the call goes and how far it is indented

  /** The text after an API call is inserted (ScriptEditorEventManager.eventOkCAPI) at the caret mark. */
  private static String insertAt(String type, String marked) throws Exception
  {
    edit(marked);
    onEdt(() -> {
      // The script type is set before the call; the test below shows C giving four spaces of
      // indent and JAVA eight.
      main.scriptData.setScriptType(type);
      // eventOkCAPI is called directly with the call text, with no dialog, so only where the call
      // goes and its indent are checked.
      main.getScriptEditorEventManagerObj().eventOkCAPI("x();");
      return null;
    });
    return text();
  }

  @Test
  public void insertPlaceAndIndent() throws Exception
  {
    show("Shop.c");
    // line start, or only blanks before the caret: above the line
    assertEquals("    x();\n    a();\n", insertAt("C", "|    a();\n"));
    // With only blanks before the caret the call still goes above the line.
    assertEquals("    x();\n    a();\n", insertAt("C", "  |  a();\n"));
    // a blank line is filled
    assertEquals("a();\n    x();\nb();\n", insertAt("C", "a();\n|\nb();\n"));
    // text before the caret (at the line's end or in it): below the line
    assertEquals("a();\n    x();\nb();\n", insertAt("C", "a();|\nb();\n"));
    // A caret inside the line, after "a(1,", puts the call below the whole line; the line is not
    // split at the caret.
    assertEquals("a(1, 2);\n    x();\nb();\n", insertAt("C", "a(1,| 2);\nb();\n"));
    // Java statements sit eight spaces in
    assertEquals("        x();\n        a();\n", insertAt("JAVA", "|        a();\n"));
  }
}
