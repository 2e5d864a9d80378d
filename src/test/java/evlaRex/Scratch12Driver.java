package evlaRex;

import java.awt.*;
import java.lang.reflect.Field;
import java.util.*;
import java.util.List;
import javax.swing.*;
import org.junit.*;
import syraBex.*;

// scratch (issue 12 helper): explores the parameter dialogs; deleted before the report
public class Scratch12Driver
{
  ProgramHarness h;
  ScriptMain main;

  @After public void tearDown() throws Exception { if(h != null) h.stop(); }

  static JMenuItem menuItem(JMenuBar bar, String... path)
  {
    MenuElement cur = bar;
    for(String p : path)
    {
      MenuElement next = null;
      for(MenuElement e : cur.getSubElements())
      {
        if(e instanceof JPopupMenu)
          for(MenuElement e2 : e.getSubElements())
            if(e2 instanceof JMenuItem && ((JMenuItem)e2).getText().equals(p)) next = e2;
        if(e instanceof JMenuItem && ((JMenuItem)e).getText().equals(p)) next = e;
      }
      if(next == null) throw new AssertionError("no menu " + p);
      cur = next;
    }
    return (JMenuItem)cur;
  }

  static JFrame frame(String title) throws Exception
  {
    final JFrame[] f = new JFrame[1];
    ProgramHarness.waitFor("frame " + title, () -> {
      for(Window w : Window.getWindows())
        if(w.isShowing() && w instanceof JFrame && ((JFrame)w).getTitle().endsWith(title)) { f[0] = (JFrame)w; return true; }
      return false;
    });
    return f[0];
  }

  static void dump(Component c, String ind, StringBuilder sb)
  {
    if(!c.isVisible()) return;
    String t = "";
    if(c instanceof JLabel) t = "'" + ((JLabel)c).getText() + "'";
    else if(c instanceof AbstractButton) t = "'" + ((AbstractButton)c).getText() + "' sel=" + ((AbstractButton)c).isSelected();
    else if(c instanceof JTextField) t = "='" + ((JTextField)c).getText() + "'";
    else if(c instanceof JComboBox) { JComboBox b = (JComboBox)c; t = "sel=" + b.getSelectedItem() + " items=" + b.getItemCount(); }
    else if(c instanceof JSpinner) t = "=" + ((JSpinner)c).getValue();
    else if(c instanceof JTextArea) t = "='" + ((JTextArea)c).getText().replace("\n", "|") + "'";
    if(c instanceof JTable) { JTable tb = (JTable)c; for(int r = 0; r < tb.getRowCount(); r++) { StringBuilder row = new StringBuilder(); for(int k = 0; k < tb.getColumnCount(); k++) row.append(tb.getValueAt(r, k)).append(" | "); sb.append(ind).append("ROW ").append(row).append('\n'); } }
    if(c instanceof JList) { JList jl = (JList)c; StringBuilder row = new StringBuilder(); for(int r = 0; r < jl.getModel().getSize(); r++) row.append(jl.getModel().getElementAt(r)).append(","); sb.append(ind).append("LIST ").append(row).append('\n'); }
    if(c instanceof JLabel || c instanceof AbstractButton || c instanceof JTextField || c instanceof JComboBox || c instanceof JSpinner || c instanceof JTextArea || c instanceof JTable)
      sb.append(ind).append(c.getClass().getSimpleName()).append(' ').append(t).append('\n');
    if(c instanceof Container && !(c instanceof JSpinner) && !(c instanceof JComboBox))
      for(Component k : ((Container)c).getComponents()) dump(k, ind + " ", sb);
  }

  static Object field(Object o, String name) throws Exception
  {
    Field f = o.getClass().getDeclaredField(name);
    f.setAccessible(true);
    return f.get(o);
  }

  @Test
  public void explore() throws Exception
  {
    h = ProgramHarness.start();
    main = h.login("admin", "pw");
    ProgramHarness.click(menuItem(main.mainFrame.getJMenuBar(), "File", "Parameters", "List"));
    JFrame f = frame("Parameter List");
    Thread.sleep(1000);
    ScriptParameters sp = main.scriptLeftPane.scriptStaticVar;
    JComboBox combo = (JComboBox)field(sp, "parameterTypeRightCombo");
    String only = System.getProperty("only");
    for(int i = 0; i < combo.getItemCount(); i++)
    {
      String type = combo.getItemAt(i).toString();
      if(only != null && !only.equals(type)) continue;
      ProgramHarness.onEdt(() -> { combo.setSelectedItem(type); return null; });
      Thread.sleep(300);
      StringBuilder sb = new StringBuilder();
      ScriptParameterPanel pp = (ScriptParameterPanel)field(sp, "scriptparameterPanel");
      ProgramHarness.onEdt(() -> { dump(pp.getParamPanel(), "", sb); return null; });
      System.out.println("==== " + type + " (" + pp.getClassObject().getClass().getSimpleName() + ")\n" + sb);
      // Save with empty fields
      ProgramHarness.click(ProgramHarness.find(f.getContentPane(), JButton.class, "Save"));
      Thread.sleep(500);
      System.out.println("  after empty Save: " + ProgramHarness.openDialogs());
      for(Window w : Window.getWindows())
        if(w.isShowing() && w instanceof JDialog)
          for(JOptionPane p : ProgramHarness.findAll(w, JOptionPane.class))
            for(JButton b : ProgramHarness.findAll(p, JButton.class)) { ProgramHarness.click(b); break; }
      Thread.sleep(300);
    }
  }

  static List<Component> flat(Container c)
  {
    List<Component> l = new ArrayList<>();
    for(Component k : c.getComponents())
    {
      if(!k.isVisible()) continue;
      l.add(k);
      if(k instanceof Container && !(k instanceof JSpinner) && !(k instanceof JComboBox)) l.addAll(flat((Container)k));
    }
    return l;
  }

  static <T extends Component> T after(Container c, String label, Class<T> type)
  {
    List<Component> l = flat(c);
    for(int i = 0; i < l.size(); i++)
      if((l.get(i) instanceof JLabel && ((JLabel)l.get(i)).getText() != null && ((JLabel)l.get(i)).getText().trim().equals(label))
         || (l.get(i) instanceof AbstractButton && label.equals(((AbstractButton)l.get(i)).getText())))
        for(int j = i + 1; j < l.size(); j++)
          if(type.isInstance(l.get(j))) return type.cast(l.get(j));
    throw new AssertionError("nothing after " + label);
  }

  JFrame f;
  ScriptParameters sp;

  void openList() throws Exception
  {
    ProgramHarness.click(menuItem(main.mainFrame.getJMenuBar(), "File", "Parameters", "List"));
    f = frame("Parameter List");
    ProgramHarness.waitFor("list", () -> main.scriptLeftPane.scriptStaticVar != null);
    sp = main.scriptLeftPane.scriptStaticVar;
    Thread.sleep(500);
  }

  Container panel() throws Exception { return ((ScriptParameterPanel)field(sp, "scriptparameterPanel")).getParamPanel(); }

  void text(String label, String v) throws Exception { Container p = panel(); ProgramHarness.onEdt(() -> { after(p, label, JTextField.class).setText(v); return null; }); }
  void spin(String label, Object v) throws Exception { Container p = panel(); ProgramHarness.onEdt(() -> { after(p, label, JSpinner.class).setValue(v); return null; }); }
  void pick(String label, Object v) throws Exception { Container p = panel(); ProgramHarness.onEdt(() -> { after(p, label, JComboBox.class).setSelectedItem(v); return null; }); }
  void press(String label) throws Exception { Container p = panel(); AbstractButton b = ProgramHarness.onEdt(() -> { for(Component c : flat(p)) if(c instanceof AbstractButton && label.equals(((AbstractButton)c).getText())) return (AbstractButton)c; throw new AssertionError(label); }); ProgramHarness.click(b); Thread.sleep(300); }
  void type(String t) throws Exception { JComboBox combo = (JComboBox)field(sp, "parameterTypeRightCombo"); ProgramHarness.onEdt(() -> { combo.setSelectedItem(t); return null; }); Thread.sleep(300); }
  void button(String b) throws Exception { ProgramHarness.click(ProgramHarness.find(f.getContentPane(), JButton.class, b)); Thread.sleep(800); }

  List<String> dialogs(boolean dismiss) throws Exception
  {
    List<String> out = new ArrayList<>();
    for(int k = 0; k < 5; k++)
    {
      boolean any = false;
      for(Window w : Window.getWindows())
        if(w.isShowing() && w instanceof JDialog)
          for(JOptionPane p : ProgramHarness.findAll(w, JOptionPane.class))
          {
            if(!(p.getMessage() instanceof String) || "JOptionPane message".equals(p.getMessage())) continue;
            out.add(String.valueOf(p.getMessage()));
            any = true;
            if(dismiss) for(JButton b : ProgramHarness.findAll(p, JButton.class)) { ProgramHarness.click(b); break; }
          }
      if(!any) break;
      Thread.sleep(400);
    }
    return out;
  }

  String scriptDir = "HelloC";
  String spec() throws Exception { return new String(java.nio.file.Files.readAllBytes(h.file("workspace/admin/default/cavisson/Demo/Web/scripts/" + scriptDir + "/registrations.spec"))); }

  void step(String what) throws Exception
  {
    System.out.println("---- " + what + " dialogs=" + dialogs(true));
    System.out.println(spec());
  }

  @Test
  public void addAll() throws Exception
  {
    h = ProgramHarness.start();
    main = h.login("admin", "pw");
    openList();
    type("Declare"); text("Parameter Name", "Dec1"); text("Default Value", "abc"); button("Save"); step("declare");
    type("Random Number"); text("Parameter Name", "RN1"); spin("Minimum", 5); spin("Maximum", 50); button("Save"); step("randnum");
    type("Random String"); text("Parameter Name", "RS1"); spin("Minimum", 3); spin("Maximum", 8); button("Save"); step("randstr");
    type("Unique Number"); text("Parameter Name", "UN1"); button("Save"); step("uniq");
    type("Declare Array"); text("Parameter Name", "DA1"); text("Size", "3"); text("Default  Value", "x"); button("Save"); step("declarr");
    type("Unique Range"); text("Parameter Name", "UR1"); text("Start Range", "100"); text("User Block Size", "10"); button("Save"); step("urange");
    type("DateTime"); text("Parameter Name", "DT1"); button("Save"); step("date");
    type("XML"); text("Parameter Name", "X1"); text("XML Node Path", "<a><b>"); button("Save"); step("xml");
    type("Json"); text("Parameter Name", "J1"); text("Object path", "root.a.b"); button("Save"); step("json");
    type("Search"); text("Parameter Name", "S1"); text("Regular Expression", "id=([0-9]+)"); button("Save"); step("search");
    type("Index File"); button("Save"); step("index");
    type("SQL"); text("Parameter Name", "Q1"); text("Host", "db.local"); text("Port", "5432"); text("UserName", "u"); text("Password", "p"); text("DataBase", "d"); text("Query", "select a from t"); button("Save"); step("sql");
    type("File"); text("Parameter Name", "F1"); text("Data File", "f1.dat"); button("Save"); step("file");
  }

  @Test
  public void layout() throws Exception
  {
    h = ProgramHarness.start();
    main = h.login("admin", "pw");
    openList();
    JPanel rup = (JPanel)field(sp, "righUpperPane");
    Container pp = panel();
    ProgramHarness.onEdt(() -> {
      BorderLayout bl = (BorderLayout)rup.getLayout();
      for(Component c : rup.getComponents())
        System.out.println(c.getClass().getSimpleName() + " constraint=" + bl.getConstraints(c) + " bounds=" + c.getBounds() + " holdsCurrent=" + SwingUtilities.isDescendingFrom(pp, c));
      return null;
    });
  }

  void clickNode(String name) throws Exception
  {
    JTree tree = (JTree)field(sp, "jTree");
    ProgramHarness.onEdt(() -> {
      for(int i = 0; i < tree.getRowCount(); i++)
        if(tree.getPathForRow(i).getLastPathComponent().toString().equals(name))
        {
          java.awt.Rectangle r = tree.getRowBounds(i);
          tree.setSelectionRow(i);
          tree.dispatchEvent(new java.awt.event.MouseEvent(tree, java.awt.event.MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, r.x + 5, r.y + r.height / 2, 1, false, java.awt.event.MouseEvent.BUTTON1));
          return null;
        }
      throw new AssertionError("no node " + name);
    });
    Thread.sleep(500);
  }

  String tree() throws Exception
  {
    JTree tree = (JTree)field(sp, "jTree");
    return ProgramHarness.onEdt(() -> { StringBuilder b = new StringBuilder(); for(int i = 0; i < tree.getRowCount(); i++) b.append(tree.getPathForRow(i).getLastPathComponent()).append(i + 1 < tree.getRowCount() ? "," : ""); return b.toString(); });
  }

  String dumpPanel() throws Exception
  {
    StringBuilder sb = new StringBuilder();
    Container p = panel();
    ProgramHarness.onEdt(() -> { dump(p, "   ", sb); return null; });
    return sb.toString();
  }

  void textArea(String v) throws Exception { Container p = panel(); ProgramHarness.onEdt(() -> { for(Component c : flat(p)) if(c instanceof JTextArea) { ((JTextArea)c).setText(v); return null; } throw new AssertionError("no area"); }); }

  @Test
  public void cScript() throws Exception
  {
    h = ProgramHarness.start();
    main = h.login("admin", "pw");
    openList();
    type("File"); text("Parameter Name", "F1"); text("Data File", "f1.dat"); press("Create"); textArea("red\ngreen\nblue\n"); button("Save"); step("file");
    type("DateTime"); text("Parameter Name", "DT1"); spin("To (MaxDays)", 5); button("Save"); step("date");
    type("Declare"); text("Parameter Name", "Dec1"); text("Default Value", "abc"); button("Save"); step("declare");
    type("Search"); text("Parameter Name", "S1"); text("Regular Expression", "id=([0-9]+)"); press("Retain Previous Value"); button("Save"); step("search");
    type("Index File"); System.out.println(dumpPanel());
    button("Close"); step("close");
    openList();
    System.out.println("TREE " + tree());
    for(String n : new String[] {"ItemName", "OrderId", "F1", "DT1", "Dec1", "S1"})
    {
      clickNode(n);
      System.out.println("==== node " + n + "\n" + dumpPanel());
    }
  }

  void selectNodes(String... names) throws Exception
  {
    JTree tree = (JTree)field(sp, "jTree");
    ProgramHarness.onEdt(() -> {
      tree.clearSelection();
      for(String name : names)
        for(int i = 0; i < tree.getRowCount(); i++)
          if(tree.getPathForRow(i).getLastPathComponent().toString().equals(name)) tree.addSelectionRow(i);
      return null;
    });
  }

  void answerAll(String button) throws Exception
  {
    Thread.sleep(500);
    for(Window w : Window.getWindows())
      if(w.isShowing() && w instanceof JDialog)
        for(JOptionPane p : ProgramHarness.findAll(w, JOptionPane.class))
        {
          if(!(p.getMessage() instanceof String) || "JOptionPane message".equals(p.getMessage())) continue;
          System.out.println("  answering '" + p.getMessage() + "' with " + button);
          ProgramHarness.click(ProgramHarness.find(p, JButton.class, button));
        }
    Thread.sleep(800);
  }

  @Test
  public void cUpdateDelete() throws Exception
  {
    h = ProgramHarness.start();
    main = h.login("admin", "pw");
    openList();
    type("Declare"); text("Parameter Name", "Dec1"); text("Default Value", "abc"); button("Save"); step("declare");
    type("Unique Number"); text("Parameter Name", "UN1"); button("Save"); step("uniq");
    type("Declare Array"); text("Parameter Name", "DA1"); text("Size", "3"); text("Default  Value", "x"); button("Save"); step("declarr");
    clickNode("Dec1"); text("Default Value", "xyz"); press("Retain Previous Value"); button("Save"); step("update Dec1");
    clickNode("OrderId"); spin("Maximum", 5000); button("Save"); step("update OrderId");
    selectNodes("OrderId", "UN1"); button("Delete"); answerAll("Yes"); step("delete OrderId,UN1");
    clickNode("DA1"); text("Size", "7"); button("Save"); step("update DA1 after delete");
    clickNode("Dec1"); System.out.println(dumpPanel());
    selectNodes("Declare"); button("Delete"); answerAll("Yes"); step("delete type Declare");
    type("Declare"); text("Parameter Name", "DA1"); text("Default Value", "dup"); button("Save"); step("duplicate name");
    type("Declare"); text("Parameter Name", "9bad"); button("Save"); step("bad name");
    System.out.println("TREE " + tree());
  }

  void startProgram() throws Exception
  {
    h = ProgramHarness.start();
    if("java".equals(System.getProperty("script")))
    {
      scriptDir = "AShopJava";
      System.out.println(new pacServletClient.ServletReport().runCmd(null, "", "nsu_script_tool", "-o CreateScript -s Demo/Web/scripts/AShopJava -l WebJava -f ShopFlow -w admin/default -U admin", "", 0, "admin", null, new StringBuffer()));
    }
    main = h.login("admin", "pw");
    System.out.println("OPEN " + main.scriptLeftPane.getOpenScriptName() + "/" + main.scriptLeftPane.getOpenFileName());
  }

  @Test
  public void all() throws Exception
  {
    startProgram();
    openList();
    type("File"); text("Parameter Name", "F1"); text("Data File", "f1.dat"); press("Create"); textArea("red\ngreen\nblue\n"); button("Save"); step("file");
    type("Search"); text("Parameter Name", "S1"); text("Regular Expression", "id=([0-9]+)"); press("Retain Previous Value"); button("Save"); step("search");
    type("Declare"); text("Parameter Name", "Dec1"); text("Default Value", "abc"); button("Save"); step("declare");
    type("XML"); text("Parameter Name", "X1"); text("XML Node Path", "<a><b>"); button("Save"); step("xml");
    type("Index File"); text("Data File", "idx.dat"); textArea("k1,v1\nk2,v2\n"); text("Parameter Name(s)", "IX1"); button("Save"); step("index");
    type("DateTime"); text("Parameter Name", "DT1"); spin("To (MaxDays)", 5); button("Save"); step("date");
    type("Random String"); text("Parameter Name", "RS1"); spin("Minimum", 3); spin("Maximum", 8); button("Save"); step("randstr");
    type("Random Number"); text("Parameter Name", "RN1"); spin("Minimum", 5); spin("Maximum", 50); button("Save"); step("randnum");
    type("Unique Number"); text("Parameter Name", "UN1"); button("Save"); step("uniq");
    type("Declare Array"); text("Parameter Name", "DA1"); text("Size", "3"); text("Default  Value", "x"); button("Save"); step("declarr");
    type("Json"); text("Parameter Name", "J1"); text("Object path", "root.a.b"); button("Save"); step("json");
    type("Unique Range"); text("Parameter Name", "UR1"); text("Start Range", "100"); text("User Block Size", "10"); button("Save"); step("urange");
    type("SQL"); text("Parameter Name", "Q1"); text("Host", "db.local"); text("Port", "5432"); text("UserName", "u"); text("Password", "p"); text("DataBase", "d"); text("Query", "select a from t"); button("Save"); step("sql");
    button("Close"); step("close");
    openList();
    System.out.println("TREE " + tree());
    for(String n : new String[] {"F1", "S1", "Dec1", "X1", "IX1", "DT1", "RS1", "RN1", "UN1", "DA1", "J1", "UR1", "Q1"})
    {
      clickNode(n);
      System.out.println("==== node " + n + " dialogs=" + dialogs(true) + "\n" + dumpPanel());
    }
  }

  static JDialog dialog(String titleEnd) throws Exception
  {
    final JDialog[] f = new JDialog[1];
    ProgramHarness.waitFor("dialog " + titleEnd, () -> {
      for(Window w : Window.getWindows())
        if(w.isShowing() && w instanceof JDialog && ((JDialog)w).getTitle() != null && ((JDialog)w).getTitle().endsWith(titleEnd)) { f[0] = (JDialog)w; return true; }
      return false;
    });
    return f[0];
  }

  static String dumpC(Container c) throws Exception
  {
    StringBuilder sb = new StringBuilder();
    ProgramHarness.onEdt(() -> { dump(c, "  ", sb); return null; });
    return sb.toString();
  }

  @Test
  public void checkpoint() throws Exception
  {
    startProgram();
    ProgramHarness.click(menuItem(main.mainFrame.getJMenuBar(), "File", "Insert", "Checkpoint"));
    Thread.sleep(1500);
    System.out.println("dialogs: " + ProgramHarness.openDialogs());
    JDialog d = dialog("Checkpoint Parameters");
    System.out.println(dumpC(d.getContentPane()));
    ProgramHarness.click(ProgramHarness.find(d.getContentPane(), JButton.class, "Add"));
    Thread.sleep(1000);
    for(Window w : Window.getWindows())
      if(w.isShowing() && w instanceof JDialog) System.out.println("WIN " + ((JDialog)w).getTitle());
    JDialog e = dialog("Add Checkpoint Parameter");
    ProgramHarness.click(ProgramHarness.find(e.getContentPane(), JButton.class, "OK"));
    System.out.println("empty OK: " + dialogs(true));
    ProgramHarness.onEdt(() -> { ProgramHarness.findAll(e.getContentPane(), JTextField.class).get(0).setText("Welcome"); return null; });
    ProgramHarness.click(ProgramHarness.find(e.getContentPane(), JButton.class, "OK"));
    Thread.sleep(1000);
    System.out.println("OK: " + dialogs(true));
    System.out.println(dumpC(d.getContentPane()));
    step("checkpoint");
    ProgramHarness.click(ProgramHarness.find(d.getContentPane(), JButton.class, "Close"));
    Thread.sleep(1000);
    System.out.println("close: " + dialogs(true));
    step("checkpoint closed");
  }

  @Test
  public void view() throws Exception
  {
    startProgram();
    ProgramHarness.click(menuItem(main.mainFrame.getJMenuBar(), "View", "View Parameters List"));
    JFrame v = frame(" - Parameters");
    System.out.println(v.getTitle() + "\n" + dumpC(v.getContentPane()));
    openList();
    ProgramHarness.click(ProgramHarness.find(f.getContentPane(), JButton.class, "...."));
    JFrame t = frame("Parameters");
    System.out.println(t.getTitle() + "\n" + dumpC(t.getContentPane()));
  }

  syraBex.ScriptRightPane pane() { return main.getCurrentlyFocussedTab().getScriptRightPaneObj(); }

  // selects text (the n-th occurrence) in the focused editor and right-clicks it; answers the showing popup
  JPopupMenu popupOn(String text, int occurrence) throws Exception
  {
    org.fife.ui.rsyntaxtextarea.RSyntaxTextArea ta = pane().getEditor().syntaxTextArea;
    ProgramHarness.onEdt(() -> {
      String all = ta.getText();
      int at = -1;
      for(int i = 0; i <= occurrence; i++) at = all.indexOf(text, at + 1);
      ta.select(at, at + text.length());
      java.awt.Rectangle r = ta.modelToView(at);
      long t = System.currentTimeMillis();
      ta.dispatchEvent(new java.awt.event.MouseEvent(ta, java.awt.event.MouseEvent.MOUSE_PRESSED, t, java.awt.event.InputEvent.BUTTON3_DOWN_MASK | java.awt.event.InputEvent.META_DOWN_MASK, r.x + 2, r.y + 2, 1, true, java.awt.event.MouseEvent.BUTTON3));
      ta.dispatchEvent(new java.awt.event.MouseEvent(ta, java.awt.event.MouseEvent.MOUSE_RELEASED, t, java.awt.event.InputEvent.META_DOWN_MASK, r.x + 2, r.y + 2, 1, true, java.awt.event.MouseEvent.BUTTON3));
      ta.select(at, at + text.length());
      return null;
    });
    Thread.sleep(300);
    return ta.getPopupMenu();
  }

  void popupItem(JPopupMenu pop, String... path) throws Exception
  {
    ProgramHarness.onEdt(() -> {
      MenuElement cur = pop;
      for(String p : path)
      {
        MenuElement next = null;
        for(MenuElement e : cur.getSubElements())
        {
          if(e instanceof JPopupMenu) for(MenuElement e2 : e.getSubElements()) if(e2 instanceof JMenuItem && p.equals(((JMenuItem)e2).getText())) next = e2;
          if(e instanceof JMenuItem && p.equals(((JMenuItem)e).getText())) next = e;
        }
        if(next == null) throw new AssertionError("no popup item " + p);
        cur = next;
      }
      System.out.println("item " + path[path.length - 1] + " enabled=" + ((JMenuItem)cur).isEnabled());
      final JMenuItem it = (JMenuItem)cur;
      pop.setVisible(false);
      SwingUtilities.invokeLater(() -> it.doClick());
      return null;
    });
    Thread.sleep(1000);
  }

  String editorText() throws Exception { return ProgramHarness.onEdt(() -> pane().getEditor().syntaxTextArea.getText()); }

  @Test
  public void popups() throws Exception
  {
    startProgram();
    popupItem(popupOn("quantity", 0), "Auto Correlate");
    System.out.println("autocorr: " + dialogs(true));
    popupItem(popupOn("www.example.com/\"", 0), "Auto Correlate");
    System.out.println("autocorr first page: " + dialogs(true));
    popupItem(popupOn("{OrderId}", 0), "Revert Auto Correlate");
    System.out.println("revert: " + dialogs(true));
    popupItem(popupOn("quantity=1", 0), "Replace With Parameter");
    for(Window w : Window.getWindows()) if(w.isShowing() && w instanceof JDialog) System.out.println("WIN " + ((JDialog)w).getTitle() + dumpC(((JDialog)w).getContentPane()));
    JDialog d = dialog("Repeatable Block");
    ProgramHarness.click(ProgramHarness.find(d.getContentPane(), JButton.class, "Ok"));
    Thread.sleep(500);
    System.out.println("replace: " + dialogs(true));
    String t = editorText();
    System.out.println(t.substring(t.indexOf("BODY_BEGIN"), t.indexOf("BODY_END")));
    popupItem(popupOn("\"METHOD=POST\"", 0), "Insert", "Form Parameter");
    ProgramHarness.click(ProgramHarness.find(dialog("Confirm").getContentPane(), JButton.class, "Yes"));
    Thread.sleep(1500);
    for(Window w : Window.getWindows()) if(w.isShowing() && w instanceof JDialog) System.out.println("WIN " + ((JDialog)w).getTitle() + dumpC(((JDialog)w).getContentPane()));
    JDialog fd = null;
    for(Window w : Window.getWindows()) if(w.isShowing() && w instanceof JDialog && !((JDialog)w).getTitle().equals("Confirm")) fd = (JDialog)w;
    JDialog ffd = fd;
    ProgramHarness.onEdt(() -> { List<JTextField> tf = ProgramHarness.findAll(ffd.getContentPane(), JTextField.class); tf.get(0).setText("login"); tf.get(1).setText("user=admin&pw=x"); return null; });
    for(JButton b : ProgramHarness.findAll(fd.getContentPane(), JButton.class)) if(b.getText().trim().equals("OK")) ProgramHarness.click(b);
    Thread.sleep(2000);
    System.out.println("form: " + dialogs(true));
    System.out.println(editorText());
    step("form");
  }

  @Test
  public void checkpoint2() throws Exception
  {
    startProgram();
    for(String txt : new String[] {"Welcome", "Thanks"})
    {
      ProgramHarness.click(menuItem(main.mainFrame.getJMenuBar(), "File", "Insert", "Checkpoint"));
      JDialog d = dialog("Checkpoint Parameters");
      ProgramHarness.click(ProgramHarness.find(d.getContentPane(), JButton.class, "Add"));
      JDialog e = dialog("Add Checkpoint Parameter");
      ProgramHarness.onEdt(() -> { ProgramHarness.findAll(e.getContentPane(), JTextField.class).get(0).setText(txt); return null; });
      if(txt.equals("Thanks"))
      {
        ProgramHarness.onEdt(() -> { ProgramHarness.find(e.getContentPane(), JRadioButton.class, "Specified Pages").doClick(); return null; });
        Thread.sleep(300);
        System.out.println(dumpC(e.getContentPane()).replaceAll("(?s).*?(LIST.*?)\n.*?(LIST.*?)\n.*", "$1 / $2"));
        ProgramHarness.onEdt(() -> { ProgramHarness.find(e.getContentPane(), JButton.class, ">>").doClick(); return null; });
      }
      ProgramHarness.click(ProgramHarness.find(e.getContentPane(), JButton.class, "OK"));
      Thread.sleep(800);
      System.out.println("OK: " + dialogs(true));
      ProgramHarness.click(ProgramHarness.find(d.getContentPane(), JButton.class, "Close"));
      Thread.sleep(500);
    }
    step("2 checkpoints");
    ProgramHarness.click(menuItem(main.mainFrame.getJMenuBar(), "File", "Insert", "Checkpoint"));
    JDialog d = dialog("Checkpoint Parameters");
    JTable tb = ProgramHarness.findAll(d.getContentPane(), JTable.class).get(0);
    System.out.println(dumpC(d.getContentPane()));
    ProgramHarness.onEdt(() -> { tb.setRowSelectionInterval(0, 0); return null; });
    ProgramHarness.click(ProgramHarness.find(d.getContentPane(), JButton.class, "Update"));
    JDialog e = dialog("Update Checkpoint Parameter");
    ProgramHarness.onEdt(() -> { ProgramHarness.findAll(e.getContentPane(), JTextField.class).get(0).setText("Hello"); return null; });
    ProgramHarness.click(ProgramHarness.find(e.getContentPane(), JButton.class, "OK"));
    Thread.sleep(800);
    System.out.println("update: " + dialogs(true));
    step("updated");
    ProgramHarness.onEdt(() -> { tb.setRowSelectionInterval(0, 0); return null; });
    ProgramHarness.click(ProgramHarness.find(d.getContentPane(), JButton.class, "Delete"));
    Thread.sleep(500);
    answerAll("Yes");
    step("deleted");
    System.out.println(dumpC(d.getContentPane()));
    ProgramHarness.onEdt(() -> { tb.setRowSelectionInterval(0, 0); return null; });
    ProgramHarness.click(ProgramHarness.find(d.getContentPane(), JButton.class, "Update"));
    JDialog e2 = dialog("Update Checkpoint Parameter");
    ProgramHarness.onEdt(() -> { ProgramHarness.findAll(e2.getContentPane(), JTextField.class).get(0).setText("Bye"); return null; });
    ProgramHarness.click(ProgramHarness.find(e2.getContentPane(), JButton.class, "OK"));
    Thread.sleep(800);
    System.out.println("update after delete: " + dialogs(true));
    step("updated after delete");
  }

  void queryEdit(String param, String vars) throws Exception
  {
    JDialog e = null;
    for(int k = 0; k < 40 && e == null; k++) { for(Window w : Window.getWindows()) if(w.isShowing() && w instanceof JDialog && ((JDialog)w).getTitle().contains("Query Parameter") && (((JDialog)w).getTitle().contains("Add") || ((JDialog)w).getTitle().contains("Update"))) e = (JDialog)w; Thread.sleep(50); }
    JDialog ee = e;
    System.out.println("EDIT " + e.getTitle() + dumpC(e.getContentPane()));
    ProgramHarness.onEdt(() -> { List<JTextField> tf = ProgramHarness.findAll(ee.getContentPane(), JTextField.class); tf.get(0).setText(param); tf.get(1).setText(vars); return null; });
    ProgramHarness.click(ProgramHarness.find(e.getContentPane(), JButton.class, "OK"));
    Thread.sleep(700);
  }

  void openFile(String name) throws Exception
  {
    SwingUtilities.invokeLater(() -> {
      JTree tree = main.scriptLeftPane.getTree();
      int row = -1;
      for(int i = 0; i < tree.getRowCount(); i++)
        if(tree.getPathForRow(i).getLastPathComponent().toString().equals(name)) row = i;
      java.awt.Rectangle r = tree.getRowBounds(row);
      int x = r.x + 5, y = r.y + r.height / 2;
      for(int c = 1; c <= 2; c++)
      {
        long t = System.currentTimeMillis();
        tree.dispatchEvent(new java.awt.event.MouseEvent(tree, java.awt.event.MouseEvent.MOUSE_PRESSED, t, java.awt.event.InputEvent.BUTTON1_DOWN_MASK, x, y, c, false, java.awt.event.MouseEvent.BUTTON1));
        tree.dispatchEvent(new java.awt.event.MouseEvent(tree, java.awt.event.MouseEvent.MOUSE_RELEASED, t, 0, x, y, c, false, java.awt.event.MouseEvent.BUTTON1));
        tree.dispatchEvent(new java.awt.event.MouseEvent(tree, java.awt.event.MouseEvent.MOUSE_CLICKED, t, 0, x, y, c, false, java.awt.event.MouseEvent.BUTTON1));
      }
    });
    ProgramHarness.waitFor(name + " open", () -> name.equals(main.scriptLeftPane.getOpenFileName()) && main.getCurrentlyFocussedTab().getFileName().equals(name));
    Thread.sleep(500);
  }

  @Test
  public void query() throws Exception
  {
    startProgram();
    openFile("registrations.spec");
    System.out.println("enabled: " + menuItem(main.mainFrame.getJMenuBar(), "File", "Parameters", "Add", "Query Parameters").isEnabled());
    ProgramHarness.click(menuItem(main.mainFrame.getJMenuBar(), "File", "Parameters", "Add", "Query Parameters"));
    JDialog d = dialog("Query Parameter");
    System.out.println(dumpC(d.getContentPane()));
    ProgramHarness.click(ProgramHarness.find(d.getContentPane(), JButton.class, "Add"));
    queryEdit("", "a1");
    System.out.println("empty name: " + dialogs(true));
    queryEdit("q1", "");
    System.out.println("empty var: " + dialogs(true));
    queryEdit("q1", "OrderId");
    System.out.println("dup: " + dialogs(true));
    queryEdit("q1", "p1,p2");
    System.out.println("ok: " + dialogs(true));
    step("added q1");
    ProgramHarness.click(ProgramHarness.find(d.getContentPane(), JButton.class, "Add"));
    queryEdit("q2", "p3");
    step("added q2");
    JTable tb = ProgramHarness.findAll(d.getContentPane(), JTable.class).get(0);
    ProgramHarness.onEdt(() -> { tb.setRowSelectionInterval(0, 0); return null; });
    ProgramHarness.click(ProgramHarness.find(d.getContentPane(), JButton.class, "Delete"));
    Thread.sleep(400);
    answerAll("Yes");
    step("deleted q1");
    ProgramHarness.onEdt(() -> { tb.setRowSelectionInterval(0, 0); return null; });
    ProgramHarness.click(ProgramHarness.find(d.getContentPane(), JButton.class, "Update"));
    queryEdit("q2b", "p3,p1");
    System.out.println("upd: " + dialogs(true));
    step("updated q2");
    ProgramHarness.click(ProgramHarness.find(d.getContentPane(), JButton.class, "Close"));
    Thread.sleep(400);
    System.out.println("EDITOR:\n" + editorText());
    popupItem(popupOn("q2b", 0), "Parameters", "Add", "Query Parameters");
    JDialog d2 = dialog("Query Parameter");
    System.out.println("reopened via popup" + dumpC(d2.getContentPane()));
  }

  @Test
  public void autocorr() throws Exception
  {
    startProgram();
    ProgramHarness.onEdt(() -> { org.fife.ui.rsyntaxtextarea.RSyntaxTextArea ta = pane().getEditor().syntaxTextArea; int at = ta.getText().indexOf("quantity=1"); ta.getDocument().remove(at, 10); ta.getDocument().insertString(at, "sid=S42", null); int s2 = ta.getText().indexOf("S42"); ta.select(s2, s2 + 3); return null; });
    pac1.Bean.ScriptAutoCorrelationDTO dto = new pac1.Bean.ScriptAutoCorrelationDTO();
    dto.setStatus(true);
    dto.setDumpFileContents(new StringBuffer("<html><form><input name=\"sid\" value=\"S42\"><input name=\"x\" value=\"S43\"></form></html>"));
    dto.setRegistrationSpecContents(new StringBuffer(spec()));
    HashMap urls = new HashMap(); urls.put("http://www.example.com/", new String[] {"dump/Shop/index.html", "1"});
    HashMap map = new HashMap(); map.put("index", urls);
    dto.setPageUrlDumpMap(map);
    new Thread(() -> new ScriptSearchVar(main, main.scriptLog, map).showSearchWindow(dto, true, false, null, null), "MyThread").start();
    Thread.sleep(2500);
    JDialog e = null;
    for(Window w : Window.getWindows()) if(w.isShowing() && w instanceof JDialog) { System.out.println("WIN " + ((JDialog)w).getTitle()); e = (JDialog)w; }
    JDialog ed = e;
    ProgramHarness.click(ProgramHarness.find(e.getContentPane(), JButton.class, "Test"));
    Thread.sleep(600);
    System.out.println("empty test: " + dialogs(true));
    ProgramHarness.onEdt(() -> { List<JTextField> tf = ProgramHarness.findAll(ed.getContentPane(), JTextField.class); tf.get(1).setText("value=\""); tf.get(2).setText("\""); return null; });
    ProgramHarness.click(ProgramHarness.find(e.getContentPane(), JButton.class, "Test"));
    Thread.sleep(1000);
    for(Window w : Window.getWindows()) if(w.isShowing() && w instanceof JDialog && w != ed) { System.out.println("TESTWIN " + ((JDialog)w).getTitle() + dumpC(((JDialog)w).getContentPane())); for(JButton b : ProgramHarness.findAll(((JDialog)w).getContentPane(), JButton.class)) ProgramHarness.click(b); }
    Thread.sleep(500);
    ProgramHarness.onEdt(() -> { List<JTextField> tf = ProgramHarness.findAll(ed.getContentPane(), JTextField.class); tf.get(0).setText("sid"); return null; });
    ProgramHarness.click(ProgramHarness.find(e.getContentPane(), JButton.class, "OK"));
    Thread.sleep(1500);
    System.out.println("ok: " + dialogs(true));
    step("autocorr");
    String t = editorText();
    System.out.println(t.substring(t.indexOf("BODY_BEGIN"), t.indexOf("BODY_END")));
  }

  @Test
  public void form() throws Exception
  {
    startProgram();
    popupItem(popupOn("quantity=1", 0), "Insert", "Form Parameter");
    Thread.sleep(2000);
    System.out.println("dialogs " + ProgramHarness.openDialogs());
    System.out.println(new String(java.nio.file.Files.readAllBytes(h.home.resolve("Desktop/recorder/logs/ScriptRecorder_error.log"))));
  }
}
