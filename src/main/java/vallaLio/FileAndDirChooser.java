/*
 * Builds a modal chooser on a JOptionPane, fills its list from a controller listing, and lets the
 * user go down into directories or up toward the root before writing the chosen path into the
 * caller's buffer. The constructor normalizes both paths and clamps the start to the root. It then
 * builds the widgets, loads the first listing, and waits in setVisible until eventOk or Cancel
 * disposes the dialog. currentDir is the shared state: loadDir changes it only after a listing
 * succeeds, and eventUp, eventOk and the double-click handler all build paths from it with join.
 * Clicks on the three buttons reach actionPerformed, which dispatches on the buttons' text.
 */
package vallaLio;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;

import pac1.Bean.Log;
import pacServletClient.ServletReport;
import syraBex.ScriptMain;

/**
 * Modal dialog to browse the controller's file system (through ServletReport.getListOfFileAndDir)
 * and pick a file (type "F") or a directory (type "D"). Browsing starts in startDir and can not go
 * above the root (startDir itself when no root is given). The chosen absolute path is appended to
 * the StringBuffer passed in; on Cancel it is left empty. The constructor returns when the dialog
 * is closed.
 */
public class FileAndDirChooser implements ActionListener
{
  /**
   * Used only as the class tag in the Log calls.
   */
  private String className = "FileAndDirChooser";
  /**
   * Caller-owned buffer; only eventOk writes it, and it clears it first.
   */
  private StringBuffer selectedPath;
  /**
   * Normalized by trimSlash; Up never goes above it, and a start directory outside it is replaced
   * by it.
   */
  private String rootDir;
  /**
   * The directory being shown; only loadDir assigns it after construction, and only once a listing
   * has arrived.
   */
  private String currentDir;
  /**
   * "D" gives directory mode in the title, labels and eventOk; any other value acts as file mode
   * there, but double-click picks a file only when it is "F".
   */
  private String type;
  private JDialog dialog;
  private JTextField txtCurrentDir;
  private JTextField txtSelected;
  private JButton btnUp;
  /**
   * Holds Entry objects; the renderer, the listeners and eventOk cast the values back to Entry.
   */
  private DefaultListModel listModel;
  private JList list;

  /**
   * The start directory doubles as the root, so Up can never climb above where browsing began.
   */
  public FileAndDirChooser(Component parent, StringBuffer selectedPath, String startDir, String type)
  {
    this(parent, selectedPath, startDir, startDir, type);
  }

  public FileAndDirChooser(Component parent, StringBuffer selectedPath, String startDir, String rootDir, String type)
  {
    Log.debugLog(className, "FileAndDirChooser", "", "", "Method called. startDir = " + startDir + ", root = " + rootDir + ", type = " + type);
    this.selectedPath = selectedPath;
    // trimSlash calls trim first, so a null rootDir or startDir throws NullPointerException here.
    this.rootDir = trimSlash(rootDir);
    this.currentDir = trimSlash(startDir);
    // a start outside the root begins at the root
    if (!isUnderRoot(currentDir))
      currentDir = this.rootDir;
    // Must be set before createDialog, which reads it for the title, the label and the
    // double-click rule.
    this.type = type;
    createDialog(parent);
    // If this first listing fails, an error box appears, the list stays empty and the dialog still
    // opens on currentDir.
    loadDir(currentDir);
    // The dialog from JOptionPane.createDialog is modal, so this call blocks until eventOk or
    // Cancel disposes it.
    dialog.setVisible(true);
  }

  /**
   * Example: " C:\data\logs\ " becomes "C:/data/logs". A lone "/" survives because of the length
   * guard, and "///" shrinks to "/".
   */
  private static String trimSlash(String path)
  {
    path = path.trim().replace("\\", "/");
    while (path.length() > 1 && path.endsWith("/"))
      path = path.substring(0, path.length() - 1);
    return path;
  }

  private boolean isUnderRoot(String dir)
  {
    // Adds a trailing slash before the prefix test, so "/home/ab" does not count as under
    // "/home/a"; a root of "/" already ends with one, so every absolute path passes.
    return dir.equals(rootDir) || dir.startsWith(rootDir.endsWith("/") ? rootDir : rootDir + "/");
  }

  private static String join(String dir, String name)
  {
    // Avoids a doubled slash at the top: join("/", "etc") gives "/etc", and join("/data", "x")
    // gives "/data/x".
    return dir.endsWith("/") ? dir + name : dir + "/" + name;
  }

  private void createDialog(Component parent)
  {
    JOptionPane optionPane = new JOptionPane();
    // Drops the pane's default message and buttons so that the panels added below fill the dialog.
    optionPane.removeAll();
    optionPane.setLayout(new BorderLayout(5, 5));
    String title = type.equals("D") ? "Select Directory" : "Select File";
    // A null parent falls back to the main frame; when controllerSpecificInformation is set, it
    // prefixes the title.
    dialog = optionPane.createDialog(parent == null ? ScriptMain.getFrameObj() : parent, (ScriptMain.controllerSpecificInformation == null ? "" : ScriptMain.controllerSpecificInformation) + title);

    JPanel upperPanel = new JPanel(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.insets = new Insets(5, 5, 5, 5);
    gbc.gridx = 0;
    gbc.gridy = 0;
    upperPanel.add(new JLabel("Look In"), gbc);
    txtCurrentDir = new JTextField(40);
    txtCurrentDir.setEditable(false);
    gbc.gridx = 1;
    gbc.weightx = 1.0;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    upperPanel.add(txtCurrentDir, gbc);
    btnUp = new JButton("Up");
    btnUp.setToolTipText("Go to the parent directory");
    btnUp.addActionListener(this);
    gbc.gridx = 2;
    // The weight and fill are reset for the button, so only the text field stretches when the
    // dialog is resized.
    gbc.weightx = 0;
    gbc.fill = GridBagConstraints.NONE;
    upperPanel.add(btnUp, gbc);

    listModel = new DefaultListModel();
    list = new JList(listModel);
    list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // Shows the entry's name instead of its toString, with the look-and-feel's folder or file
    // icon.
    list.setCellRenderer(new DefaultListCellRenderer()
    {
      public Component getListCellRendererComponent(JList l, Object value, int index, boolean isSelected, boolean cellHasFocus)
      {
        Entry entry = (Entry) value;
        JLabel label = (JLabel) super.getListCellRendererComponent(l, entry.name, index, isSelected, cellHasFocus);
        label.setIcon(UIManager.getIcon(entry.isDir ? "FileView.directoryIcon" : "FileView.fileIcon"));
        return label;
      }
    });
    // This reads txtSelected, which is assigned later in this method; it cannot run before that,
    // because no rows exist until loadDir runs. When loadDir clears the model, the selection
    // becomes null and the field is emptied.
    list.addListSelectionListener(e -> {
      Entry entry = (Entry) list.getSelectedValue();
      txtSelected.setText(entry == null ? "" : entry.name);
    });
    list.addMouseListener(new MouseAdapter()
    {
      public void mouseClicked(MouseEvent e)
      {
        // double click opens a directory, or chooses a file
        if (e.getClickCount() == 2)
        {
          Entry entry = (Entry) list.getSelectedValue();
          if (entry == null)
            return;
          if (entry.isDir)
            loadDir(join(currentDir, entry.name));
          else if (type.equals("F"))
            eventOk();
        }
      }
    });
    JScrollPane scrollPane = new JScrollPane(list);
    scrollPane.setPreferredSize(new Dimension(ScriptUtils.getWidth(500), ScriptUtils.getHeight(300)));
    scrollPane.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

    JPanel lowerPanel = new JPanel(new BorderLayout(5, 5));
    JPanel selectedPanel = new JPanel(new BorderLayout(5, 5));
    selectedPanel.add(new JLabel(type.equals("D") ? "Directory Name" : "File Name"), BorderLayout.WEST);
    txtSelected = new JTextField();
    txtSelected.setEditable(false);
    selectedPanel.add(txtSelected, BorderLayout.CENTER);
    lowerPanel.add(selectedPanel, BorderLayout.NORTH);
    // Without a set action command, a button reports its text, so "OK" and "Cancel" are the
    // strings actionPerformed compares.
    JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
    JButton btnOk = new JButton("OK");
    btnOk.addActionListener(this);
    JButton btnCancel = new JButton("Cancel");
    btnCancel.addActionListener(this);
    btnPanel.add(btnOk);
    btnPanel.add(btnCancel);
    lowerPanel.add(btnPanel, BorderLayout.SOUTH);

    optionPane.add(upperPanel, BorderLayout.NORTH);
    optionPane.add(scrollPane, BorderLayout.CENTER);
    optionPane.add(lowerPanel, BorderLayout.SOUTH);
    // pack runs after every panel is added so that their preferred sizes count; the dialog is then
    // centered on its owner.
    dialog.pack();
    dialog.setLocationRelativeTo(dialog.getOwner());
    dialog.setResizable(true);
  }

  /**
   * Lists dir from the controller: directories first, then files, each by name. The listing's
   * "..." row is left out; Up goes to the parent instead.
   */
  private void loadDir(String dir)
  {
    Log.debugLog(className, "loadDir", "", "", "Method called. dir = " + dir);
    StringBuffer errMsg = new StringBuffer();
    Object[][] rows = null;
    try
    {
      // Any failure in errMsg is shown in the error box below.
      rows = new ServletReport().getListOfFileAndDir(ScriptMain.urlCodeBase, "../NetstormServlet", dir, true, errMsg);
    }
    catch (Exception e)
    {
      // An exception is only logged; rows stays null, so the same error box covers it.
      Log.stackTraceLog(className, "loadDir", "", "", "Exception in getting list of " + dir, e);
    }
    if (rows == null)
    {
      // Returns before touching currentDir or the list, so a failed double-click leaves the user
      // in the old folder.
      JOptionPane.showMessageDialog(dialog, "Can not get the list of directory - '" + dir + "'. " + errMsg, "ERROR", JOptionPane.ERROR_MESSAGE);
      return;
    }
    List<Entry> entries = new ArrayList<Entry>();
    for (Object[] row : rows)
    {
      // Skips rows that are too short or have no name, plus the ".", ".." and "..." rows. Column 0
      // equal to "D" marks a directory, and anything else counts as a file.
      if (row == null || row.length < 2 || row[1] == null || row[1].toString().equals("...") || row[1].toString().equals("..") || row[1].toString().equals("."))
        continue;
      entries.add(new Entry("D".equals(row[0]), row[1].toString()));
    }
    Collections.sort(entries, new Comparator<Entry>()
    {
      public int compare(Entry a, Entry b)
      {
        // Directories come before files, then names compare ignoring case: a folder "b", a file
        // "A.txt" and a folder "a" sort as a, b, A.txt.
        if (a.isDir != b.isDir)
          return a.isDir ? -1 : 1;
        return a.name.compareToIgnoreCase(b.name);
      }
    });
    // Set only now, so paths built from currentDir always match the listing on screen.
    currentDir = dir;
    listModel.clear();
    for (Entry entry : entries)
      listModel.addElement(entry);
    txtCurrentDir.setText(currentDir);
    txtSelected.setText("");
    // At the root there is nothing above, so Up is greyed out.
    btnUp.setEnabled(!currentDir.equals(rootDir));
  }

  private void eventUp()
  {
    if (currentDir.equals(rootDir))
      return;
    // Cuts at the last slash: "/data/logs" gives "/data". "/data" (slash at 0) and a path with no
    // slash (-1) both give "/", which is then clamped back to the root if it lies outside it.
    int pos = currentDir.lastIndexOf("/");
    String parent = pos <= 0 ? "/" : currentDir.substring(0, pos);
    if (!isUnderRoot(parent))
      parent = rootDir;
    loadDir(parent);
  }

  private void eventOk()
  {
    Entry entry = (Entry) list.getSelectedValue();
    String path;
    if (type.equals("D"))
    {
      // a selected directory, or the one being shown
      path = (entry != null && entry.isDir) ? join(currentDir, entry.name) : currentDir;
    }
    else
    {
      // File mode needs a file row; the error leaves the dialog open so the user can pick again.
      if (entry == null || entry.isDir)
      {
        JOptionPane.showMessageDialog(dialog, "Please select a file.", "ERROR", JOptionPane.ERROR_MESSAGE);
        return;
      }
      path = join(currentDir, entry.name);
    }
    Log.debugLog(className, "eventOk", "", "", "Selected path = " + path);
    // Cleared first so that a reused buffer holds only the new path.
    selectedPath.setLength(0);
    selectedPath.append(path);
    // Disposing ends the modal wait, so the constructor returns to its caller.
    dialog.dispose();
  }

  public void actionPerformed(ActionEvent e)
  {
    String cmd = e.getActionCommand();
    if (cmd.equals("Up"))
      eventUp();
    else if (cmd.equals("OK"))
      eventOk();
    else if (cmd.equals("Cancel"))
      dialog.dispose();
  }

  /**
   * One listing row: its name, and whether column 0 marked it as a directory.
   */
  private static class Entry
  {
    boolean isDir;
    String name;

    Entry(boolean isDir, String name)
    {
      this.isDir = isDir;
      this.name = name;
    }
  }
}
