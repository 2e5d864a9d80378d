/*
 * Builds a trace frame entirely in its constructor, in one BorderLayout: a header row with the
 * session text at the left and the trace type at the right, a read-only monospaced text area in a
 * scroll pane in the centre, and Clear and Close buttons at the bottom right. The constructor
 * neither sizes nor shows the frame, so the caller must pack or size it and then call setVisible.
 */
package com.cavisson.netstorm.gui.java.client.common;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.jnlp.BasicService;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;

/**
 * The trace window of a script test run (teldaVan.ScriptTest.openDebugTraceWindow): a frame titled
 * "Test Run Trace - <host> - <project>/<sub-project>/<script> - <trace type>" whose header names the
 * session ("Script testing:<user>/<group>/<user type>") and the trace type, over a read-only text
 * area for the trace, with Clear and Close. The code base and Web Start service of the opening
 * session are passed in but not needed by the window. ScriptEventManager disposes of it before the
 * next test.
 */
public class DebugTraceWindow extends JFrame
{
  /**
   * Kept as a field because the Clear listener, an inner class, must still reach it after the
   * constructor ends.
   */
  private JTextArea traceArea;

  public DebugTraceWindow(String title, String sessionInfo, String traceType, URL urlCodeBase, BasicService basicService)
  {
    super(title);

    // Closing from the title bar disposes of the frame just as Close does, releasing its native
    // resources rather than only hiding it.
    setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    getContentPane().setLayout(new BorderLayout());

    JPanel headerPanel = new JPanel(new BorderLayout());
    headerPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    headerPanel.add(new JLabel(sessionInfo), BorderLayout.WEST);
    headerPanel.add(new JLabel("Trace: " + traceType), BorderLayout.EAST);
    getContentPane().add(headerPanel, BorderLayout.NORTH);

    traceArea = new JTextArea();
    traceArea.setEditable(false);
    traceArea.setFont(new Font("Monospaced", Font.PLAIN, 12));
    getContentPane().add(new JScrollPane(traceArea), BorderLayout.CENTER);

    JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    JButton btnClear = new JButton("Clear");
    btnClear.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        // Clears the shown text only; the frame stays open.
        traceArea.setText("");
      }
    });
    JButton btnClose = new JButton("Close");
    btnClose.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        dispose();
      }
    });
    buttonPanel.add(btnClear);
    buttonPanel.add(btnClose);
    getContentPane().add(buttonPanel, BorderLayout.SOUTH);
  }
}
