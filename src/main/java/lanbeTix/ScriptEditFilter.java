/*
 * Lets the user edit the list of URLs that are not filtered in script recording, shared as the
 * static ScriptMain.filteredUrls. The constructor builds the whole dialog and loads the list into
 * a text area under two fixed header lines; any edit or plain key press enables Save. Save turns
 * the text back into the list and can also hand the full text to ScriptSaveFile on a separate
 * thread. Close throws edits away by reloading the text from the list. The dialog is only hidden,
 * so the same instance can be shown again.
 */
package lanbeTix;

import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import syraBex.ScriptMain;

import vallaLio.ScriptData;
import vallaLio.ScriptUtils;

public class ScriptEditFilter implements ActionListener, KeyListener
{
  public JDialog dialog = null;
  ScriptLog scriptLog = null;
  ScriptMain scriptMain = null;
  JTextArea txtArea = new JTextArea();
  private String className = "ScriptEditFilter";
  private ScriptData scriptData = null;
  private ScriptUtils scriptUtils = null;
  public JButton btnSave;
  
  public ScriptEditFilter(ScriptLog scriptLog, ScriptData scriptData, ScriptUtils scriptUtils, ScriptMain scriptMain)
  {
    this.scriptLog = scriptLog;
    this.scriptMain = scriptMain;
    this.scriptData = scriptData;
    this.scriptUtils = scriptUtils;

    createComponent();
  }

  private void createComponent()
  {
    JOptionPane optionPane = new JOptionPane();
    optionPane.removeAll();
    dialog = optionPane.createDialog(scriptMain.mainFrame, ScriptMain.controllerSpecificInformation + "Edit filters for recorder");
    calculateLocation(dialog, 500, 427);
    optionPane.setLayout(new BorderLayout());

    JPanel pnlBottoms = new JPanel();
    optionPane.add(pnlBottoms, BorderLayout.SOUTH);
    optionPane.add(createEditorPanel());

    JPanel pnlOth = new JPanel();
    pnlBottoms.add(pnlOth);
    GridBagLayout gridBagLayout = new GridBagLayout();
    gridBagLayout.columnWidths = new int[]{0, 7, 7};
    pnlOth.setLayout(gridBagLayout);

    btnSave = new JButton();
    btnSave.setText("Save");
    // Save starts disabled and is enabled only by the document and key listeners after an edit.
    btnSave.setEnabled(false);
    btnSave.addActionListener(this);
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    pnlOth.add(btnSave, gridBagConstraints);
    btnSave.setText("Save");

    JButton btnNo = new JButton();
    btnNo.addActionListener(this);
    GridBagConstraints gbc_btnNo = new GridBagConstraints();
    gbc_btnNo.fill = GridBagConstraints.BOTH;
    gbc_btnNo.insets = new Insets(0, 10, 0, 0);
    pnlOth.add(btnNo, gbc_btnNo);
    // With no action command set, a JButton uses its text, so Close and Save are the commands that
    // actionPerformed compares against.
    btnNo.setText("Close");

  }

  private void setUrlToTxtArea()
  {
    txtArea.append("#Following is the list of URLs which are not filtered in script recording.\n");
    // There is no trailing newline here because each URL adds its own leading newline, so the text
    // never ends in an empty line.
    txtArea.append("#Do not remove (#) at starting point of these two lines.");
    ArrayList arr = ScriptMain.filteredUrls;
    for (int i = 0; i < arr.size(); i++)
    {
      String urlStr = arr.get(i).toString().trim();
      txtArea.append("\n" + urlStr);
    }
  }

  private JPanel createEditorPanel()
  {
    JPanel pnlEditor = new JPanel();
    pnlEditor.setAutoscrolls(true);
    pnlEditor.setLayout(new BorderLayout(7, 2));

    pnlEditor.add(new JLabel(" "), BorderLayout.WEST);
    pnlEditor.add(new JLabel(" "), BorderLayout.EAST);
    pnlEditor.add(new JLabel(" "), BorderLayout.NORTH);

    // The text is loaded before the listeners are attached below, so the initial load does not
    // enable Save.
    setUrlToTxtArea();
    
    txtArea.addKeyListener(this);
    
    txtArea.getDocument().addDocumentListener(new FilterDocumentListener());

    JScrollPane txtScrollPane = new JScrollPane(txtArea);
    txtScrollPane.setEnabled(true);

    pnlEditor.add(txtScrollPane);

    return pnlEditor;
  }
  
  /**
   * Rebuilds ScriptMain.filteredUrls from every text-area line except blank lines and the two
   * exact header lines. Other lines starting with # are kept, and kept lines are stored untrimmed.
   * For example header, header, ' a', '', 'b' gives [' a', 'b']. Returns false, leaving the list
   * unchanged, if any line cannot be read.
   */
  private boolean saveUrlToFilteredList()
  {
    scriptLog.debugLog(className, "saveUrlToFilteredList", "", "", "Method called.");

    ArrayList arr = new ArrayList();
    
    for (int i = 0; i < txtArea.getLineCount(); i++) {
      String lineStr = getLineFormTxtArea(i);
      if(lineStr == null){
        scriptLog.errorLog(className, "saveUrlToFilteredList", "", "", "Getting null line form TextArea");
        return false;
      }
      
      if(lineStr.trim().equals(""))
        continue;
      
      if(lineStr.trim().equals("#Following is the list of URLs which are not filtered in script recording."))
        continue;
      
      if(lineStr.trim().equals("#Do not remove (#) at starting point of these two lines."))
        continue;
      
      arr.add(lineStr);
    }
    
    // Replaces the shared list for this session whatever the answer to the next question.
    ScriptMain.filteredUrls = arr;
    
    if (JOptionPane.showConfirmDialog(null, "Filters saved only for this session.\nDo you want to save it permanently.", "Confirm", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION)
    {
      // The whole text, header lines included, is passed to ScriptSaveFile with url.filters,
      // /webapps/sys/ and the work path, and it runs on a new thread rather than the event thread.
      String txt = txtArea.getText();
      String fileName = "url.filters";
      String path = "/webapps/sys/";
      String url = scriptMain.scriptData.getWorkPath();

      ScriptSaveFile pg = new ScriptSaveFile(txt, fileName, path, url, scriptLog, scriptUtils, scriptMain.scriptConfig);
      Thread t = new Thread(pg);
      t.start();
    }
    
    return true;
  }

  /**
   * Gives the dialog a fixed pixel size and centres it; a 500x427 dialog on a 1920x1080 screen
   * lands at (710, 326).
   */
  private void calculateLocation(JDialog dlg, int width, int height)
  {
    Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
    dlg.setSize(new Dimension(width, height));
    int x = (dim.width - width) / 2;
    int y = (dim.height - height) / 2;
    dlg.setLocation(x, y);
  }
  
  /**
   * Returns one line's text without its trailing newline, or null when the offsets cannot be read.
   * For example, abc plus a newline spanning offsets 10 to 14 gives a length of 4, then abc.
   */
  private String getLineFormTxtArea(int lineIndex)
  {
    String urlStr = null;
      try{
        int startOff = txtArea.getLineStartOffset(lineIndex);
        int endOff = txtArea.getLineEndOffset(lineIndex);
        int lenOff = endOff - startOff;
        scriptLog.debugLog(className, "getLineFormTxtArea", "", "", "getting the length of url = "+ lenOff);
        urlStr = txtArea.getText(startOff, lenOff);
        if(urlStr.endsWith("\n"))
          urlStr = urlStr.substring(0, urlStr.length() - 1);
        
        scriptLog.debugLog(className, "getLineFormTxtArea", "", "", "getting the url = "+ urlStr);
      }catch(Exception e){
        scriptLog.stackTraceLog(className, "getLineFormTxtArea", "", "", "Exception in getting the line from the TextArea", e);
        return null;
      }
    
    return urlStr;
  }

  public void actionPerformed(ActionEvent e)
  {
    String obj = e.getActionCommand();

    if (obj.equals("Close"))
    {
      // Discards unsaved edits by reloading the text from ScriptMain.filteredUrls before hiding
      // the dialog.
      txtArea.setText("");
      setUrlToTxtArea();
      dialog.setVisible(false);
    }

    if (obj.equals("Cancel"))
    {
    }

    if (obj.equals("Save"))
    {
      saveUrlToFilteredList();
      dialog.setVisible(false);
    }
  }

  /**
   * Enables Save on any insert, removal or attribute change in the text area's document.
   */
  class FilterDocumentListener implements DocumentListener
  {
    public FilterDocumentListener() { }

    public void insertUpdate(DocumentEvent e) {
      btnSave.setEnabled(true);
    }

    public void removeUpdate(DocumentEvent e) {
      btnSave.setEnabled(true);
    }

    public void changedUpdate(DocumentEvent e) {
      btnSave.setEnabled(true);
    }
  }

  /**
   * Enables Save only for plain keys, that is, not action keys such as arrows or function keys and
   * not with Alt, Ctrl or Shift held; edits made any other way are still caught by
   * FilterDocumentListener.
   */
  public void keyPressed(KeyEvent e)
  {
    if(!e.isActionKey() && !e.isAltDown() && !e.isControlDown() && !e.isShiftDown())
      btnSave.setEnabled(true);
  }

  public void keyReleased(KeyEvent e)
  {
  }

  public void keyTyped(KeyEvent e)
  {
  }
}
