/*
 * Builds a small non-modal wait dialog with a label and a JProgressBar; construction runs on the
 * caller's thread. After that, setLabelMsg and the setVisible override pass their work to
 * runOnEventThread. On the event thread that work runs at once; from other threads it is queued
 * with invokeLater, which keeps queued calls in order. Showing packs and centres the window first.
 */
package pac1.Bean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * The "please wait" window shown around the controller round trips: a small non-modal dialog
 * owned by a frame or dialog (or by nothing, as ScriptMain's, made before the main frame), with a
 * message and a running bar. A length below 0 makes the bar indeterminate. It never takes the
 * focus, so the dialogs shown while it is up belong to the window the user works in. The calls
 * come from worker threads as well as from the event thread; the changes are made on the event
 * thread in the order they were asked for.
 */
public class ProgressBar extends JDialog
{
  private JLabel lblMsg;
  private JProgressBar progressBar;

  public ProgressBar(JFrame owner, long length, String message)
  {
    // false makes it non-modal, so setVisible(true) does not block the calling thread.
    super(owner, "Please wait", false);
    init(length, message);
  }

  public ProgressBar(JDialog owner, long length, String message, String title)
  {
    // A null or empty title falls back to the same Please wait title the JFrame constructor uses.
    super(owner, title == null || title.equals("") ? "Please wait" : title, false);
    init(length, message);
  }

  private void init(long length, String message)
  {
    // The window button does nothing; only setVisible(false) from the code removes the window.
    setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
    setFocusableWindowState(false);
    setResizable(false);

    lblMsg = new JLabel(message);
    progressBar = new JProgressBar();
    if (length < 0)
      progressBar.setIndeterminate(true);
    else
      progressBar.setMaximum((int) Math.min(length, Integer.MAX_VALUE));

    JPanel panel = new JPanel(new BorderLayout(5, 5));
    panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    panel.add(lblMsg, BorderLayout.NORTH);
    panel.add(progressBar, BorderLayout.CENTER);
    getContentPane().add(panel);
    // pack() never shrinks the window below 350 by 90, even for a short message.
    setMinimumSize(new Dimension(350, 90));
  }

  /**
   * Changes the message, widening the window when the text needs it.
   */
  public void setLabelMsg(final String message)
  {
    runOnEventThread(new Runnable()
    {
      public void run()
      {
        lblMsg.setText(message);
        // A hidden window is not repacked, because setVisible(true) packs before showing anyway.
        if (isVisible())
          pack();
      }
    });
  }

  /**
   * Shows the window centred over its owner (over the screen when it has none), or hides it.
   */
  public void setVisible(final boolean visible)
  {
    runOnEventThread(new Runnable()
    {
      public void run()
      {
        if (visible)
        {
          pack();
          Window owner = getOwner();
          // A hidden or missing owner centres the window on the screen instead.
          setLocationRelativeTo(owner != null && owner.isShowing() ? owner : null);
        }
        // Calls JDialog's own method; calling setVisible here would re-enter this override and, on
        // the event thread, recurse without end.
        ProgressBar.super.setVisible(visible);
      }
    });
  }

  private void runOnEventThread(Runnable task)
  {
    // On the event thread the change happens before the call returns; otherwise it runs later, in
    // the order the requests were queued, so a show followed by a hide ends hidden.
    if (SwingUtilities.isEventDispatchThread())
      task.run();
    else
      SwingUtilities.invokeLater(task);
  }
}
