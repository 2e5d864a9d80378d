/*
 * Test helper that drives the program's Swing windows through ProgramHarness. It finds menu items,
 * frames, dialogs and buttons by their text, and finds panel fields by the label before them. It
 * reads private fields of ScriptParameters by reflection to reach the Parameter List's panel,
 * combo and tree. Changes to components run on the event thread through ProgramHarness.onEdt, or
 * through invokeLater for mouse events, and flush lets the queued work finish before the next
 * check. openList must come before closeList and listButton, as it sets the list frame they press
 * buttons in.
 */
package evlaRex;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

import org.fife.ui.rsyntaxtextarea.RSyntaxTextArea;

import syraBex.ProgramHarness;
import syraBex.ScriptMain;

/**
 * Drives the parameter windows of the running program (ProgramHarness) as a user does: menus, the
 * Parameter List frame with its type combo, panel fields found by their labels, tree clicks, the
 * editor popup. Used by the parameter job tests.
 */
class ParamDialogs
{
  /**
   * Script folder relative to the harness root; read joins it with a script name and a file name.
   */
  static final String SCRIPTS = "workspace/admin/default/cavisson/Demo/Web/scripts/";

  final ProgramHarness h;
  final ScriptMain main;
  /**
   * Parameter List frame, set by openList; null until then.
   */
  JFrame list;

  ParamDialogs(ProgramHarness h)
  {
    this.h = h;
    this.main = h.main;
  }

  // ---------------------------------------------------------------- files of the controller root

  String read(String script, String file) throws Exception
  {
    // The harness resolves the path, and the file is decoded as UTF-8.
    return new String(Files.readAllBytes(h.file(SCRIPTS + script + "/" + file)), StandardCharsets.UTF_8);
  }

  // ---------------------------------------------------------------- menus and windows

  /** A menu item of the menu bar, by its path ("File", "Parameters", "List"). */
  JMenuItem menu(String... path)
  {
    return item(main.mainFrame.getJMenuBar(), path);
  }

  static JMenuItem item(MenuElement top, String... path)
  {
    // Walks the path one text at a time. Under a JMenu the sub-element is its JPopupMenu, so items
    // inside it are looked for one level down, and items directly under the current element match
    // too. If several items share a text, the last one found wins.
    MenuElement cur = top;
    for(String p : path)
    {
      MenuElement next = null;
      for(MenuElement e : cur.getSubElements())
      {
        if(e instanceof JPopupMenu)
          for(MenuElement e2 : e.getSubElements())
            if(e2 instanceof JMenuItem && p.equals(((JMenuItem)e2).getText()))
              next = e2;
        if(e instanceof JMenuItem && p.equals(((JMenuItem)e).getText()))
          next = e;
      }
      // A missing step fails at once, naming that step.
      if(next == null)
        throw new AssertionError("No menu item " + p);
      cur = next;
    }
    return (JMenuItem)cur;
  }

  /** Clicks a menu bar item (it must be enabled, as for a user). */
  void clickMenu(String... path)
  {
    JMenuItem it = menu(path);
    // A disabled item fails the test instead of being clicked, as a user could not click it
    // either.
    if(!it.isEnabled())
      throw new AssertionError(String.join(" > ", path) + " is disabled");
    ProgramHarness.click(it);
  }

  /** The showing frame whose title ends with the text. */
  static JFrame frame(final String titleEnd) throws Exception
  {
    final JFrame[] found = new JFrame[1];
    // Polls the window list until a showing frame matches; when several match, the last in
    // Window.getWindows order is taken.
    ProgramHarness.waitFor("a frame '" + titleEnd + "'", () -> {
      for(Window w : Window.getWindows())
        if(w.isShowing() && w instanceof JFrame && ((JFrame)w).getTitle().endsWith(titleEnd))
          found[0] = (JFrame)w;
      return found[0] != null;
    });
    return found[0];
  }

  /** The showing dialog whose title ends with the text. */
  static JDialog dialog(final String titleEnd) throws Exception
  {
    final JDialog[] found = new JDialog[1];
    // The wait message lists the open dialogs, so a timeout shows what was showing instead.
    ProgramHarness.waitFor("a dialog '" + titleEnd + "'; open: " + ProgramHarness.openDialogs(), () -> {
      for(Window w : Window.getWindows())
        if(w.isShowing() && w instanceof JDialog && ((JDialog)w).getTitle() != null && ((JDialog)w).getTitle().trim().endsWith(titleEnd))
          found[0] = (JDialog)w;
      return found[0] != null;
    });
    return found[0];
  }

  static JButton button(Container c, String text)
  {
    // Returns the first button whose trimmed text equals the text; buttons without text are
    // skipped.
    for(JButton b : ProgramHarness.findAll(c, JButton.class))
      if(b.getText() != null && b.getText().trim().equals(text))
        return b;
    throw new AssertionError("No button " + text);
  }

  static void press(Container c, String text)
  {
    ProgramHarness.click(button(c, text));
  }

  /** Presses the button of a dialog that closes it, and waits until it has closed. */
  static void pressToClose(final JDialog dialog, String text) throws Exception
  {
    press(dialog.getContentPane(), text);
    // The next step runs only once the dialog is no longer showing.
    ProgramHarness.waitFor("'" + dialog.getTitle() + "' to close", () -> !dialog.isShowing());
  }

  /** Presses OK on the message saying text. */
  void ok(String text) throws Exception
  {
    h.answer(text, "OK");
  }

  // ---------------------------------------------------------------- the Parameter List window

  ScriptParameters params()
  {
    return main.scriptLeftPane.scriptStaticVar;
  }

  /** Opens the Parameter List through a menu bar item and waits until its panel is built. */
  void openList(String... menuPath) throws Exception
  {
    clickMenu(menuPath);
    list = frame("Parameter List");
    // The frame alone is not enough; the wait holds until params(), its panel and the panel's
    // showing state are all there.
    ProgramHarness.waitFor("the parameter panel", () -> params() != null && panelOrNull() != null && panelOrNull().isShowing());
    flush();
  }

  /** Closes the Parameter List by its Close button (answering No to a save question). */
  void closeList() throws Exception
  {
    // Nothing to close when no parameter list exists.
    if(params() == null)
      return;
    press(list.getContentPane(), "Close");
    ProgramHarness.waitFor("the list to close", () -> {
      // Each poll answers No to any showing "Save changes" question; the wait ends once the
      // program has cleared scriptStaticVar.
      for(Window w : Window.getWindows())
        if(w.isShowing() && w instanceof JDialog)
          for(JOptionPane p : ProgramHarness.findAll(w, JOptionPane.class))
            if(String.valueOf(p.getMessage()).contains("Save changes"))
              ProgramHarness.click(button(p, "No"));
      return params() == null;
    });
  }

  private Container panelOrNull()
  {
    // Any reflection failure gives null, so the method can be polled while the list is still being
    // built.
    try
    {
      ScriptParameterPanel p = (ScriptParameterPanel)field(params(), "scriptparameterPanel");
      return p == null ? null : p.getParamPanel();
    }
    catch(Exception e)
    {
      return null;
    }
  }

  /** The panel of the parameter shown on the right (the one OK and Save read). */
  Container panel() throws Exception
  {
    return panelOrNull();
  }

  Object dialogObject() throws Exception
  {
    return ((ScriptParameterPanel)field(params(), "scriptparameterPanel")).getClassObject();
  }

  /** Chooses the parameter type of the right panel, as the user does in its combo. */
  void type(final String type) throws Exception
  {
    // Setting the item through the combo fires its listeners, as a user's choice does.
    final JComboBox combo = (JComboBox)field(params(), "parameterTypeRightCombo");
    ProgramHarness.onEdt(() -> {
      combo.setSelectedItem(type);
      return null;
    });
    flush();
  }

  /** Presses OK, Save, New, Delete ... of the list window. */
  void listButton(String text) throws Exception
  {
    press(list.getContentPane(), text);
  }

  static Object field(Object o, String name) throws Exception
  {
    // getDeclaredField sees only fields declared by the object's own class, not inherited ones.
    Field f = o.getClass().getDeclaredField(name);
    f.setAccessible(true);
    return f.get(o);
  }

  // ---------------------------------------------------------------- fields of a panel, by label

  static List<Component> flat(Container c)
  {
    List<Component> l = new ArrayList<Component>();
    for(Component k : c.getComponents())
    {
      // Hidden components are skipped together with everything inside them.
      if(!k.isVisible())
        continue;
      l.add(k);
      // Spinners and combos count as one component; their inner editor fields and arrow buttons
      // are not listed, so after() returns the spinner or combo itself.
      if(k instanceof Container && !(k instanceof JSpinner) && !(k instanceof JComboBox))
        l.addAll(flat((Container)k));
    }
    return l;
  }

  /** The first component of a type after the label (or button) with this text. */
  static <T extends Component> T after(Container c, String label, Class<T> type)
  {
    // Order is depth first in each container's component order, not screen position.
    List<Component> l = flat(c);
    for(int i = 0; i < l.size(); i++)
    {
      Component k = l.get(i);
      String text = k instanceof JLabel ? ((JLabel)k).getText() : k instanceof AbstractButton ? ((AbstractButton)k).getText() : null;
      // A matching label with no component of the type after it is passed over, and the next
      // matching label is tried.
      if(text != null && text.trim().equals(label))
        for(int j = i + 1; j < l.size(); j++)
          if(type.isInstance(l.get(j)))
            return type.cast(l.get(j));
    }
    throw new AssertionError("Nothing after '" + label + "'");
  }

  void text(final String label, final String value) throws Exception
  {
    final Container p = panel();
    ProgramHarness.onEdt(() -> {
      // Sets the field directly on the event thread; no key events are sent.
      after(p, label, JTextField.class).setText(value);
      return null;
    });
  }

  String text(final String label) throws Exception
  {
    final Container p = panel();
    return ProgramHarness.onEdt(() -> after(p, label, JTextField.class).getText());
  }

  void spin(final String label, final Object value) throws Exception
  {
    final Container p = panel();
    ProgramHarness.onEdt(() -> {
      after(p, label, JSpinner.class).setValue(value);
      return null;
    });
  }

  Object spin(final String label) throws Exception
  {
    final Container p = panel();
    return ProgramHarness.onEdt(() -> after(p, label, JSpinner.class).getValue());
  }

  Object combo(final String label) throws Exception
  {
    final Container p = panel();
    return ProgramHarness.onEdt(() -> after(p, label, JComboBox.class).getSelectedItem());
  }

  /** Clicks a button or check box of the panel, by its text. */
  void click(final String text) throws Exception
  {
    final Container p = panel();
    AbstractButton b = ProgramHarness.onEdt(() -> {
      // Here the text must match exactly, untrimmed, unlike button().
      for(Component c : flat(p))
        if(c instanceof AbstractButton && text.equals(((AbstractButton)c).getText()))
          return (AbstractButton)c;
      throw new AssertionError("No button " + text);
    });
    // The click goes through ProgramHarness after the lookup has returned from the event thread.
    ProgramHarness.click(b);
    flush();
  }

  boolean selected(final String text) throws Exception
  {
    final Container p = panel();
    return ProgramHarness.onEdt(() -> {
      for(Component c : flat(p))
        if(c instanceof AbstractButton && text.equals(((AbstractButton)c).getText()))
          return ((AbstractButton)c).isSelected();
      throw new AssertionError("No button " + text);
    });
  }

  /** Types into the data file content area of the panel. */
  void content(final String value) throws Exception
  {
    final Container p = panel();
    ProgramHarness.onEdt(() -> {
      // The first visible text area of the panel takes the value.
      for(Component c : flat(p))
        if(c instanceof JTextArea)
        {
          ((JTextArea)c).setText(value);
          return null;
        }
      throw new AssertionError("No text area");
    });
  }

  // ---------------------------------------------------------------- the tree of the list

  String tree() throws Exception
  {
    final JTree tree = (JTree)field(params(), "jTree");
    return ProgramHarness.onEdt(() -> {
      List<String> rows = new ArrayList<String>();
      for(int i = 0; i < tree.getRowCount(); i++)
        rows.add(tree.getPathForRow(i).getLastPathComponent().toString());
      return rows.toString();
    });
  }

  /** Clicks a node of the list's tree (the panel changes to that parameter). */
  void clickNode(final String name) throws Exception
  {
    final JTree tree = (JTree)field(params(), "jTree");
    // Posted with invokeLater and followed by flush, so the selection and the click run before the
    // method returns.
    SwingUtilities.invokeLater(() -> {
      Rectangle r = tree.getRowBounds(row(tree, name));
      tree.setSelectionRow(row(tree, name));
      // Clicks five pixels into the row, halfway down, with button 1 and a click count of 1.
      tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, r.x + 5, r.y + r.height / 2, 1, false, MouseEvent.BUTTON1));
    });
    flush();
  }

  void selectNodes(final String... names) throws Exception
  {
    final JTree tree = (JTree)field(params(), "jTree");
    ProgramHarness.onEdt(() -> {
      tree.clearSelection();
      for(String name : names)
        tree.addSelectionRow(row(tree, name));
      return null;
    });
  }

  static int row(JTree tree, String name)
  {
    for(int i = 0; i < tree.getRowCount(); i++)
      if(tree.getPathForRow(i).getLastPathComponent().toString().equals(name))
        return i;
    throw new AssertionError("No tree row " + name);
  }

  // ---------------------------------------------------------------- the script tree, the editor and its popup

  /** Opens a file of the script tree by a double click (the row of the first node with that name). */
  void open(final String name) throws Exception
  {
    SwingUtilities.invokeLater(() -> {
      JTree tree = main.scriptLeftPane.getTree();
      Rectangle r = tree.getRowBounds(row(tree, name));
      int x = r.x + 5, y = r.y + r.height / 2;
      // Click counts 1 then 2 at the same position make the tree see a double click; each pass
      // sends press, release and click.
      for(int c = 1; c <= 2; c++)
      {
        long t = System.currentTimeMillis();
        tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, t, InputEvent.BUTTON1_DOWN_MASK, x, y, c, false, MouseEvent.BUTTON1));
        tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_RELEASED, t, 0, x, y, c, false, MouseEvent.BUTTON1));
        tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_CLICKED, t, 0, x, y, c, false, MouseEvent.BUTTON1));
      }
    });
    // Done only when both the script tree and the focused tab report the file as open.
    ProgramHarness.waitFor(name + " open", () -> name.equals(main.scriptLeftPane.getOpenFileName()) && name.equals(main.getCurrentlyFocussedTab().getFileName()));
    flush();
  }

  RSyntaxTextArea editor()
  {
    return main.getCurrentlyFocussedTab().getScriptRightPaneObj().getEditor().syntaxTextArea;
  }

  String editorText() throws Exception
  {
    return ProgramHarness.onEdt(() -> editor().getText());
  }

  /** Selects the text in the focused editor and right-clicks on it, as a user opens the popup. */
  JPopupMenu popupOn(final String text) throws Exception
  {
    ProgramHarness.onEdt(() -> {
      RSyntaxTextArea ta = editor();
      int at = ta.getText().indexOf(text);
      if(at < 0)
        throw new AssertionError("No '" + text + "' in the editor");
      ta.select(at, at + text.length());
      // The events land two pixels into the rectangle of the first selected character.
      Rectangle r = ta.modelToView(at);
      long t = System.currentTimeMillis();
      int mods = InputEvent.BUTTON3_DOWN_MASK | InputEvent.META_DOWN_MASK;
      // The popup trigger flag is set on both press and release, so the popup can open on
      // whichever of the two the platform uses.
      ta.dispatchEvent(new MouseEvent(ta, MouseEvent.MOUSE_PRESSED, t, mods, r.x + 2, r.y + 2, 1, true, MouseEvent.BUTTON3));
      ta.dispatchEvent(new MouseEvent(ta, MouseEvent.MOUSE_RELEASED, t, InputEvent.META_DOWN_MASK, r.x + 2, r.y + 2, 1, true, MouseEvent.BUTTON3));
      // Selecting again after the events keeps the text selected, whatever the press did to the
      // caret.
      ta.select(at, at + text.length());
      return null;
    });
    // Read in a second event-thread call, after the first has dispatched the events.
    return ProgramHarness.onEdt(() -> editor().getPopupMenu());
  }

  /** Clicks an item of the editor popup (it must be enabled). */
  void popupItem(final JPopupMenu pop, final String... path) throws Exception
  {
    final JMenuItem it = ProgramHarness.onEdt(() -> item(pop, path));
    if(!it.isEnabled())
      throw new AssertionError(String.join(" > ", path) + " is disabled");
    ProgramHarness.onEdt(() -> {
      // The popup is hidden before the item is clicked, as a menu closes when a user picks from
      // it.
      pop.setVisible(false);
      return null;
    });
    ProgramHarness.click(it);
  }

  // ---------------------------------------------------------------- tables

  static String rows(final JTable table) throws Exception
  {
    return ProgramHarness.onEdt(() -> {
      List<String> rows = new ArrayList<String>();
      // Each row becomes a list of its cell values, and all rows one string, for comparison.
      for(int r = 0; r < table.getRowCount(); r++)
      {
        List<Object> row = new ArrayList<Object>();
        for(int c = 0; c < table.getColumnCount(); c++)
          row.add(table.getValueAt(r, c));
        rows.add(row.toString());
      }
      return rows.toString();
    });
  }

  /** Lets the event queue run what the last action queued. */
  static void flush() throws Exception
  {
    // Two empty round trips on the event thread: work queued by events handled during the first
    // gets its turn before the second returns.
    ProgramHarness.onEdt(() -> null);
    ProgramHarness.onEdt(() -> null);
  }
}
