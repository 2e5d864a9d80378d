/*
 * Runs the whole program for GUI tests: it copies a sample controller root into a temporary
 * directory, points user.home and the root property at it, serves it over HTTP, and starts
 * ScriptMain.main on its own thread. Tests then drive the login dialog, wait for main to return,
 * and answer dialogs by polling Window.getWindows. The ScriptMain in use is read by reflection
 * from the login button's listener, so it changes after a logout. Calls go start, then login or
 * pressLogin and waitForMain, and finally stop, which undoes the property changes and deletes the
 * copy.
 */
package syraBex;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import pacServletClient.ControllerRoot;
import pacServletClient.ControllerWebServer;

/**
 * Test harness for GUI tests: runs the program as ScriptMain.main joins it, against the controller
 * stand-in on a fresh copy of stubs/sample-root.
 *
 *   ProgramHarness h = ProgramHarness.start();     // root copy, web part, main thread, login dialog
 *   ScriptMain main = h.login("admin", "pw");      // fills the dialog, presses Login, waits for the window
 *   ...
 *   h.stop();                                      // closes the windows (no System.exit), stops the web part
 */
public class ProgramHarness
{
  public static final String LOGIN_TITLE = "Script Manager Login";

  /** The copy of the sample root (the controller's work directory, -Dcontroller.root). */
  public final Path root;
  /** user.home of the run: the program's work path is home/Desktop/recorder (logs, temp files). */
  public final Path home;
  /** The stand-in's URL, http://127.0.0.1:PORT/ */
  public final String url;
  /** The program, as main built it (set by the login dialog's listener, known once the dialog is up). */
  public ScriptMain main;
  /** The login dialog's listener (ScriptLogin) of the last login dialog found. */
  public ScriptLogin login;
  /** Whatever ScriptMain.main threw, if it did. */
  public final AtomicReference<Throwable> mainFailure = new AtomicReference<Throwable>();

  /**
   * Temporary directory holding both root and home; stop deletes it.
   */
  private final Path tmp;
  private final ControllerWebServer web;
  /**
   * Property values before the run; null means the property was unset, which restore keeps.
   */
  private final String oldHome, oldRoot;
  private Thread mainThread;

  private ProgramHarness() throws Exception
  {
    // The properties are set before the web server is built and before main runs, so both see the
    // copied root and the redirected home.
    tmp = Files.createTempDirectory("harness-");
    root = tmp.resolve("root");
    home = Files.createDirectories(tmp.resolve("home"));
    copy(Paths.get("stubs/sample-root"), root);
    oldHome = System.getProperty("user.home");
    oldRoot = System.getProperty(ControllerRoot.ROOT_PROPERTY);
    System.setProperty("user.home", home.toString());
    System.setProperty(ControllerRoot.ROOT_PROPERTY, root.toString());
    web = new ControllerWebServer(new ControllerRoot(root));
    // Port 0 lets start pick a free port, and its return value becomes part of the URL.
    url = "http://127.0.0.1:" + web.start(0) + "/";
  }

  /** Copies the sample root, starts the web part, runs ScriptMain.main on its own thread and waits for the login dialog. */
  public static ProgramHarness start() throws Exception
  {
    ProgramHarness h = new ProgramHarness();
    h.runMain();
    return h;
  }

  /** Runs ScriptMain.main (no arguments: not Web Start, so it shows the login) and waits for the login dialog. */
  public JDialog runMain() throws Exception
  {
    // main sets the look and feel off the event thread, which walks the docking listeners of the
    // programs of earlier tests; InfoNode removes the collected ones on the event thread, and the
    // two lock in opposite order. So let that clean-up run first.
    System.gc();
    Thread.sleep(300);
    // Two empty round trips drain the event queue, so clean-up already queued runs before main
    // starts.
    onEdt(() -> null);
    onEdt(() -> null);
    mainThread = new Thread(() -> {
      try
      {
        ScriptMain.main(new String[0]);
      }
      catch(Throwable t)
      {
        // Anything main throws is kept here, and waitForMain reports it, because otherwise it
        // would only end the thread.
        mainFailure.set(t);
      }
    }, "ScriptMain.main");
    mainThread.start();
    return waitForLoginDialog();
  }

  /** Waits for the login dialog (main's, or the one logout shows), and takes the ScriptLogin and ScriptMain behind it. */
  public JDialog waitForLoginDialog() throws Exception
  {
    // Only a showing JDialog whose title contains the login title matches.
    JDialog dialog = waitForWindow(LOGIN_TITLE);
    final JButton loginButton = find(dialog, JButton.class, "Login");
    // If several listeners are ScriptLogin, the last one wins; if none is, login and main keep
    // their old values.
    for(ActionListener l : loginButton.getActionListeners())
      if(l instanceof ScriptLogin)
      {
        login = (ScriptLogin)l;
        // scriptMain is read by reflection, which lets a test that logs out see the new ScriptMain
        // in main.
        Field f = ScriptLogin.class.getDeclaredField("scriptMain");
        f.setAccessible(true);
        main = (ScriptMain)f.get(login);
      }
    return dialog;
  }

  /** Fills the login dialog (URL of the stand-in) and presses Login; does not wait. */
  public void pressLogin(final String user, final String password, final boolean remember) throws Exception
  {
    final JDialog dialog = waitForWindow(LOGIN_TITLE);
    // Relies on field order: the first plain text field takes the URL and the second the user
    // name, and findAll excludes the password field.
    onEdt(() -> {
      List<JTextField> fields = findAll(dialog, JTextField.class);
      fields.get(0).setText(url);                       // Controller URL
      fields.get(1).setText(user);                      // User Name
      find(dialog, JPasswordField.class, null).setText(password);
      find(dialog, JCheckBox.class, "Remember me").setSelected(remember);
      return null;
    });
    // Pressed through invokeLater, so a modal message the press opens does not block the test.
    click(find(dialog, JButton.class, "Login"));
  }

  /** Logs in through the dialog and waits until main has built and shown the window and opened the default file. */
  public ScriptMain login(String user, String password) throws Exception
  {
    pressLogin(user, password, false);
    waitForMain();
    return main;
  }

  /** Waits until the thread running ScriptMain.main has returned (window built, default file opened). */
  public void waitForMain() throws Exception
  {
    // Waits at most 60 s; a thread still alive usually means a modal dialog is blocking it, so the
    // open dialogs go into the failure text.
    mainThread.join(60000);
    if(mainThread.isAlive())
      throw new AssertionError("ScriptMain.main did not return (a modal dialog open?): " + openDialogs());
    if(mainFailure.get() != null)
      throw new AssertionError("ScriptMain.main failed", mainFailure.get());
    // Runs whatever main queued on the event thread before the caller starts asserting.
    onEdt(() -> null);
  }

  /** Closes every window of the program (no System.exit), stops the web part, restores the properties, deletes the copy. */
  public void stop() throws Exception
  {
    // Window.getWindows covers every window in the JVM, so windows left over by the program are
    // disposed too.
    onEdt(() -> {
      for(Window w : Window.getWindows())
        w.dispose();
      return null;
    });
    web.stop();
    // mainThread is null only if runMain never ran; a thread still alive after 5 s does not fail
    // stop.
    if(mainThread != null)
      mainThread.join(5000);
    restore("user.home", oldHome);
    restore(ControllerRoot.ROOT_PROPERTY, oldRoot);
    try(Stream<Path> s = Files.walk(tmp))
    {
      // Reverse order deletes children before their directory, since a non-empty directory cannot
      // be deleted; failed deletions are ignored.
      s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
    }
  }

  /** A file of the root copy (e.g. "workspace/admin/default/cavisson/Demo/Web/scripts/HelloC/Shop.c"). */
  public Path file(String relative)
  {
    return root.resolve(relative);
  }

  // ---- dialogs

  /** Waits for a showing option-pane dialog whose message contains text. */
  public JOptionPane waitForMessage(final String text) throws Exception
  {
    final AtomicReference<JOptionPane> found = new AtomicReference<JOptionPane>();
    // The description, including openDialogs, is built once when the wait begins, so a timeout
    // shows the dialogs open at that time.
    waitFor("a dialog saying '" + text + "'; open: " + openDialogs(), () -> {
      for(Window w : Window.getWindows())
        if(w.isShowing() && w instanceof JDialog)
          for(JOptionPane p : findAll(w, JOptionPane.class))
            if(String.valueOf(p.getMessage()).contains(text))
            {
              found.set(p);
              return true;
            }
      return false;
    });
    return found.get();
  }

  /** Answers the option-pane dialog saying text by pressing the button labelled button ("OK", "Yes", "No" ...). */
  public void answer(String text, String button) throws Exception
  {
    JOptionPane pane = waitForMessage(text);
    click(find(pane, JButton.class, button));
    // Waiting for the pane to close keeps the next step from finding the same dialog again.
    waitFor("dialog '" + text + "' to close", () -> !pane.isShowing());
  }

  /** Waits for a showing dialog whose title contains title. */
  public static JDialog waitForWindow(final String title) throws Exception
  {
    final AtomicReference<JDialog> found = new AtomicReference<JDialog>();
    waitFor("a window titled '" + title + "'", () -> {
      // The first showing dialog in Window.getWindows order wins; the title is matched by
      // containment.
      for(Window w : Window.getWindows())
        if(w.isShowing() && w instanceof JDialog && String.valueOf(((JDialog)w).getTitle()).contains(title))
        {
          found.set((JDialog)w);
          return true;
        }
      return false;
    });
    return found.get();
  }

  /** Titles and messages of the dialogs now showing (for failure messages). */
  public static String openDialogs()
  {
    StringBuilder sb = new StringBuilder();
    for(Window w : Window.getWindows())
      if(w.isShowing() && w instanceof JDialog)
      {
        sb.append('[').append(((JDialog)w).getTitle());
        for(JOptionPane p : findAll(w, JOptionPane.class))
          sb.append(": ").append(p.getMessage());
        sb.append(']');
      }
    return sb.toString();
  }

  // ---- Swing helpers

  /** Presses a button later on the event thread (a modal dialog it opens doesn't block the test). */
  public static void click(final AbstractButton button)
  {
    // doClick runs later on the event thread, so the caller can go on and answer a modal dialog.
    SwingUtilities.invokeLater(() -> button.doClick());
  }

  /** Runs code on the event thread and answers its result. */
  public static <T> T onEdt(final Callable<T> code) throws Exception
  {
    final AtomicReference<T> result = new AtomicReference<T>();
    final AtomicReference<Exception> failure = new AtomicReference<Exception>();
    // invokeAndWait must not be called on the event thread; checked exceptions from code are
    // carried back and rethrown on the caller's thread.
    SwingUtilities.invokeAndWait(() -> {
      try
      {
        result.set(code.call());
      }
      catch(Exception e)
      {
        failure.set(e);
      }
    });
    if(failure.get() != null)
      throw failure.get();
    return result.get();
  }

  /** Polls the condition (every 50 ms, up to 20 s); fails with what it waited for. */
  public static void waitFor(String what, BooleanSupplier condition) throws Exception
  {
    long end = System.currentTimeMillis() + 20000;
    // The condition runs on the calling thread, not the event thread; the timeout is checked only
    // after a false result, so it can overshoot by up to 50 ms.
    while(!condition.getAsBoolean())
    {
      if(System.currentTimeMillis() > end)
        throw new AssertionError("Timed out waiting for " + what);
      Thread.sleep(50);
    }
  }

  /** The first component of a type under c (with this text, for buttons, when text is not null). */
  public static <T extends Component> T find(Container c, Class<T> type, String text)
  {
    for(T t : findAll(c, type))
      if(text == null || (t instanceof AbstractButton && text.equals(((AbstractButton)t).getText())))
        return t;
    // getName of the container may be null, which then shows as "null" in the message.
    throw new AssertionError("No " + type.getSimpleName() + (text == null ? "" : " '" + text + "'") + " in " + c.getName());
  }

  /** All components of a type under c, in tree order (a JPasswordField is not counted as a JTextField). */
  public static <T extends Component> List<T> findAll(Container c, Class<T> type)
  {
    List<T> list = new ArrayList<T>();
    collect(c, type, list);
    return list;
  }

  private static <T extends Component> void collect(Container c, Class<T> type, List<T> list)
  {
    // Depth-first, parent before children, which gives the order find and findAll rely on.
    for(Component child : c.getComponents())
    {
      // JPasswordField extends JTextField, so it is excluded here; otherwise it would take the URL
      // or user slot in pressLogin.
      if(type.isInstance(child) && !(type == JTextField.class && child instanceof JPasswordField))
        list.add(type.cast(child));
      if(child instanceof Container)
        collect((Container)child, type, list);
    }
  }

  private static void copy(Path from, Path to) throws IOException
  {
    try(Stream<Path> s = Files.walk(from))
    {
      // Files.walk lists each directory before its contents, so Files.copy creates the directory
      // before copying its files; a target that already exists makes the copy fail.
      for(Path p : (Iterable<Path>)s::iterator)
        Files.copy(p, to.resolve(from.relativize(p).toString()));
    }
  }

  /**
   * A null value clears the property, because setProperty does not accept null.
   */
  private static void restore(String key, String value)
  {
    if(value == null)
      System.clearProperty(key);
    else
      System.setProperty(key, value);
  }
}
