/*
 * Thin static wrappers over JOptionPane's modal message and confirm dialogs. Each form first
 * resolves its owner through getParent, so a null parent falls back to the focused window. The
 * five-argument message form also queues a focus request for one component after the blocking call
 * returns.
 */
package com.cavisson.netstorm.gui.java.client.common;

import java.awt.Component;
import java.awt.KeyboardFocusManager;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * The program's option dialogs: JOptionPane's message and confirm dialogs, shown over the window
 * the user is working in when no parent is given (every caller but one passes null), and, in the
 * five-argument form, giving the keyboard focus back to the field the message is about (the text
 * field, combo or password field whose value was refused) once the dialog is closed.
 */
public class CustomOptionPane
{
  public static int showConfirmDialog(Component parent, Object message, String title, int optionType)
  {
    // Returns JOptionPane's result unchanged, CLOSED_OPTION included when the dialog is closed
    // without a choice.
    return JOptionPane.showConfirmDialog(getParent(parent), message, title, optionType);
  }

  public static void showMessageDialog(Component parent, Object message, String title, int messageType)
  {
    JOptionPane.showMessageDialog(getParent(parent), message, title, messageType);
  }

  public static void showMessageDialog(Component parent, Object message, String title, int messageType, final Component focusAfter)
  {
    JOptionPane.showMessageDialog(getParent(parent), message, title, messageType);
    if (focusAfter != null)
    {
      // Queued, so that it runs after the focus changes of the closing dialog. requestFocus, not
      // requestFocusInWindow: the field's window may not have the focus back yet.
      SwingUtilities.invokeLater(new Runnable()
      {
        public void run()
        {
          focusAfter.requestFocus();
        }
      });
    }
  }

  /**
   * The parent to show over: the one passed, else the active window of the application, if any.
   */
  private static Component getParent(Component parent)
  {
    if (parent != null)
      return parent;
    // Null when none of the application's windows is active; JOptionPane then uses its shared
    // hidden frame and centres the dialog on the screen.
    return KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
  }
}
