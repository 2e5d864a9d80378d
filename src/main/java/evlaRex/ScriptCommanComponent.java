/*
 * Creates the shared widgets once in the constructor and builds panels around them on demand, so a
 * dialog calls only the create methods it needs and then reads values back through the getters.
 * actionPerformed is the one listener for every button, the page radios and the encode combo, and
 * it dispatches on action commands. The page choice edits the dialog's own vector. The data-file
 * content switches between a text view and a table view, and headerLinesOfTable and
 * rowLengthsOfTable carry what is needed to rebuild the text. getPageStr, getOrdValue and
 * getEncodeString turn the widget state back into parameter-line values.
 */
package evlaRex;

import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableModel;

import syraBex.ScriptMain;
import vallaLio.ScriptUtils;

/**
 * Building blocks shared by the parameter dialogs (File, SQL, Index File, Search, XML, Json and
 * Checkpoint): the page selection panel, the ORD index combo, the encoding panel, the data file
 * panels (server file name, copy-to-test-run, file content as text or table, create and upload
 * from the local machine) and the conversions between these widgets and the values written in the
 * parameter lines (PAGE=..., ORD, EncodeMode/CharsToEncode/EncodeSpaceBy, CopyFileToTR).
 * One instance serves one dialog window.
 */
public class ScriptCommanComponent implements ActionListener
{
  private String className = "ScriptCommanComponent";
  private ScriptLog scriptLog;

  /**
   * Text shown in the file content area when there is no file data yet. ScriptParameters and
   * ScriptStaticVar compare the content with this exact text and treat it as no data.
   */
  private static final String NO_FILE_MSG = "File does not exist. TO create,click Create.To upload from local machine, click upload from Local.";
  /**
   * getNewFileData answer when the table view holds no data.
   */
  private static final String NO_TABLE_DATA_MSG = "File does not exist.";

  private static final String ENCODE_ALL = "Encode all special characters";
  private static final String ENCODE_SPECIFIED = "Encode only specified characters";
  private static final String ENCODE_NONE = "Do not encode special characters";
  /**
   * Default shown for Specified mode; getEncodeString escapes its double quote when writing
   * CharsToEncode.
   */
  private static final String DEFAULT_CHARS_TO_ENCODE = "' \"<>#%{}|\\^~[]`";

  private Font font = new Font("+Body", Font.PLAIN, 12);

  // public state read and written by the dialogs
  public String columnDelimiter = ",";
  /**
   * 1-based number of the first data line: showAsTable keeps the lines before it as
   * headerLinesOfTable, so 1 keeps none and 3 keeps two.
   */
  public int firstDataLine = 1;
  public String fileGreaterThanCapacity = "";
  /**
   * showAsTable sets it and showAsText clears it; setFileDataToTextArea, eventUploadLocal and
   * requestFocus use it to pick the view.
   */
  public boolean isTableEnable = false;
  public String saveDataOnCreate = "";
  public JCheckBox ignoreInvalidData;
  public JTextField textServerFilePath;
  public JComboBox comboCopyToTestRun;
  public JLabel labelCopy;
  public JComboBox comboEncode;

  // pages: all pages of the script and the vector of the pages chosen, owned by the dialog
  private Vector vecAllPages;
  /**
   * The same object the dialog passed to createPagePanel, so movePages changes the dialog's list
   * in place.
   */
  private Vector pageSelVec;
  private JRadioButton radioAllPages;
  private JRadioButton radioSpecifiedPages;
  private DefaultListModel listModelAvailable;
  private DefaultListModel listModelSelected;
  private JList listAvailable;
  private JList listSelected;
  private JButton btnAddPage, btnAddAllPages, btnRemovePage, btnRemoveAllPages;

  // ORD
  private String ordValue = "1";
  private JComboBox comboOrdIndex;

  // encoding
  private JTextField txtCharToEncode;
  private JComboBox comboEncodeSpace;

  // data file
  private JTextField textFileName;
  private JTextField fileNameFieldInUse;
  private JTextArea textAreaFileData;
  private JTable tableFileData;
  private DefaultTableModel tableModel;
  /**
   * Lines above firstDataLine; they stay out of the table, and getNewFileData writes them back
   * first.
   */
  private ArrayList<String> headerLinesOfTable = new ArrayList<String>();
  /**
   * Cell count that each table row had in the text, by row index; getNewFileData writes at least
   * that many cells, so "a,," comes back as "a,," and not as "a".
   */
  private ArrayList<Integer> rowLengthsOfTable = new ArrayList<Integer>();
  /**
   * Holds the "TEXT" and "TABLE" cards that showAsTable and showAsText switch between.
   */
  private JPanel fileDataCardPanel;
  private JButton btnCreate, btnUploadLocal, btnViewTable, btnAddRow, btnDeleteRow;
  /**
   * True while the area holds NO_FILE_MSG instead of data; showAsTable then treats the content as
   * empty.
   */
  private boolean isNoFileMsgShown = false;
  /**
   * Text last loaded into the area by setFileDataToTextArea or createUploadPanel, not what the
   * user typed afterwards.
   */
  private String dataAtFileView = "";

  public ScriptCommanComponent(ScriptLog scriptLog, ScriptParseCapture scriptParseCapture, Vector vecAllPages)
  {
    this(null, scriptLog, scriptParseCapture, vecAllPages);
  }

  /**
   * vecAllPages is the list the page panel offers (the page names of the script); dialogs that do
   * not select pages pass an empty vector.
   */
  public ScriptCommanComponent(ScriptMain scriptMain, ScriptLog scriptLog, ScriptParseCapture scriptParseCapture, Vector vecAllPages)
  {
    this.scriptLog = scriptLog;
    // A null vector becomes an empty one, so the page lists and the debug count below need no null
    // check.
    this.vecAllPages = (vecAllPages == null) ? new Vector() : vecAllPages;
    scriptLog.debugLog(className, "ScriptCommanComponent", "", "", "Constructor called. Number of pages = " + this.vecAllPages.size());

    // The widgets the dialogs read directly exist from the start, also when their panel is not
    // shown by that dialog.
    textServerFilePath = new JTextField(30);
    textServerFilePath.setFont(font);
    textServerFilePath.setToolTipText("Data file name, relative to the script or data directory, or an absolute path on the server");
    labelCopy = new JLabel("Copy File To Test Run");
    labelCopy.setFont(font);
    comboCopyToTestRun = new JComboBox(new Object[]{"NO", "YES"});
    comboCopyToTestRun.setFont(font);
    comboCopyToTestRun.setToolTipText("Copy the data file given by an absolute path into the test run");
    // Off until the typed path is absolute; the listener below checks again on every insert and
    // remove, and getEncodeString writes CopyFileToTR only while the combo is enabled.
    setCopyToTestRunEnabled(false);
    textServerFilePath.getDocument().addDocumentListener(new DocumentListener()
    {
      public void insertUpdate(DocumentEvent e)
      {
        // A leading "/" is the only test: "/home/data.txt" enables the combo, and "data/a.txt"
        // disables it.
        setCopyToTestRunEnabled(textServerFilePath.getText().trim().startsWith("/"));
      }

      public void removeUpdate(DocumentEvent e)
      {
        setCopyToTestRunEnabled(textServerFilePath.getText().trim().startsWith("/"));
      }

      // Attribute changes do not alter the text, so there is nothing to check.
      public void changedUpdate(DocumentEvent e)
      {
      }
    });

    ignoreInvalidData = new JCheckBox("Ignore Invalid Data");
    ignoreInvalidData.setFont(font);
    ignoreInvalidData.setToolTipText("Skip the data lines that do not have a value for every column");

    comboEncode = new JComboBox(new Object[]{ENCODE_ALL, ENCODE_SPECIFIED, ENCODE_NONE});
    comboEncode.setFont(font);
    comboEncode.setActionCommand("EncodeCombo");
    // The component listens to its own combo; actionPerformed routes "EncodeCombo" to
    // setEncodeWidgetsEnabled.
    comboEncode.addActionListener(this);
    txtCharToEncode = new JTextField(DEFAULT_CHARS_TO_ENCODE, 20);
    txtCharToEncode.setFont(font);
    txtCharToEncode.setToolTipText("Characters to encode");
    comboEncodeSpace = new JComboBox(new Object[]{"+", "%20"});
    comboEncodeSpace.setFont(font);
    comboEncodeSpace.setToolTipText("Encode space by");
    // Initial state for ENCODE_ALL: the characters field is off and the space combo is on.
    setEncodeWidgetsEnabled();

    textFileName = new JTextField(30);
    textFileName.setFont(font);
    textFileName.setToolTipText("Data file name");
    textAreaFileData = new JTextArea(8, 60);
    textAreaFileData.setFont(font);
  }

  /****************************** Pages ******************************/

  /**
   * Page selection: all pages, or the pages moved into the selected list. The selected list edits
   * pageSelVec itself, so the dialog sees the choice in its own vector. A vector that is empty or
   * holds "*" starts with all pages.
   */
  public JPanel createPagePanel(boolean isAdd, Vector pageSelVec, String title, boolean isLargeList)
  {
    scriptLog.debugLog(className, "createPagePanel", "", "", "Method called. isAdd = " + isAdd + ", selected pages = " + pageSelVec);
    this.pageSelVec = pageSelVec;
    // isAll is decided before "*" is removed, so a vector holding only "*" opens on All Pages with
    // an empty selected list.
    boolean isAll = pageSelVec.isEmpty() || pageSelVec.contains("*");
    // The marker is removed from the dialog's vector itself, so after this call it holds only page
    // names.
    pageSelVec.remove("*");

    JPanel pagePanel = new JPanel(new GridBagLayout());
    pagePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), title));

    radioAllPages = new JRadioButton("All Pages");
    radioSpecifiedPages = new JRadioButton("Specified Pages");
    radioAllPages.setFont(font);
    radioSpecifiedPages.setFont(font);
    ButtonGroup group = new ButtonGroup();
    group.add(radioAllPages);
    group.add(radioSpecifiedPages);
    radioAllPages.setActionCommand("AllPages");
    radioSpecifiedPages.setActionCommand("SpecifiedPages");
    radioAllPages.addActionListener(this);
    radioSpecifiedPages.addActionListener(this);

    listModelAvailable = new DefaultListModel();
    listModelSelected = new DefaultListModel();
    listAvailable = new JList(listModelAvailable);
    listSelected = new JList(listModelSelected);
    int rows = isLargeList ? 5 : 3;
    listAvailable.setVisibleRowCount(rows);
    listSelected.setVisibleRowCount(rows);
    fillPageLists();

    btnAddPage = createButton(">", "AddPage", "Add the selected page(s)");
    btnAddAllPages = createButton(">>", "AddAllPages", "Add all pages");
    btnRemovePage = createButton("<", "RemovePage", "Remove the selected page(s)");
    btnRemoveAllPages = createButton("<<", "RemoveAllPages", "Remove all pages");
    JPanel btnPanel = new JPanel(new GridLayout(4, 1, 2, 2));
    btnPanel.add(btnAddPage);
    btnPanel.add(btnAddAllPages);
    btnPanel.add(btnRemovePage);
    btnPanel.add(btnRemoveAllPages);

    GridBagConstraints gbc = new GridBagConstraints();
    gbc.anchor = GridBagConstraints.WEST;
    gbc.insets = new Insets(0, 5, 0, 5);
    gbc.gridy = 0;
    gbc.gridx = 0;
    pagePanel.add(radioAllPages, gbc);
    gbc.gridx = 1;
    pagePanel.add(radioSpecifiedPages, gbc);

    gbc.gridy = 1;
    gbc.gridx = 0;
    pagePanel.add(new JLabel("Available Pages"), gbc);
    gbc.gridx = 2;
    pagePanel.add(new JLabel("Selected Pages"), gbc);

    gbc.gridy = 2;
    gbc.gridx = 0;
    // The available list spans columns 0 and 1 under both radios, the buttons sit in column 2 and
    // the selected list in column 3.
    gbc.gridwidth = 2;
    gbc.weightx = 0.5;
    gbc.fill = GridBagConstraints.BOTH;
    pagePanel.add(new JScrollPane(listAvailable), gbc);
    gbc.gridx = 2;
    gbc.gridwidth = 1;
    gbc.weightx = 0;
    gbc.fill = GridBagConstraints.NONE;
    pagePanel.add(btnPanel, gbc);
    gbc.gridx = 3;
    gbc.weightx = 0.5;
    gbc.fill = GridBagConstraints.BOTH;
    pagePanel.add(new JScrollPane(listSelected), gbc);

    if (isAll)
      radioAllPages.setSelected(true);
    else
      radioSpecifiedPages.setSelected(true);
    // Needed here because setSelected does not fire the action listeners that update the enabled
    // state on a click.
    setPageWidgetsEnabled();
    return pagePanel;
  }

  /**
   * actionPerformed dispatches on the command string, so command must match one of its branches.
   */
  private JButton createButton(String text, String command, String toolTip)
  {
    JButton btn = new JButton(text);
    btn.setFont(font);
    btn.setActionCommand(command);
    btn.setToolTipText(toolTip);
    btn.setMargin(new Insets(1, 4, 1, 4));
    btn.addActionListener(this);
    return btn;
  }

  // The selected list shows pageSelVec; the available list the other pages of the script.
  private void fillPageLists()
  {
    // Drops "*" in case the dialog added it again; this also runs on every radio change, so
    // switching to All Pages keeps the chosen pages.
    pageSelVec.remove("*");
    listModelSelected.clear();
    for (Object page : pageSelVec)
      listModelSelected.addElement(page);
    listModelAvailable.clear();
    for (Object page : vecAllPages)
    {
      // A selected name that is not a script page still shows in the selected list but never in
      // the available one.
      if (!pageSelVec.contains(page))
        listModelAvailable.addElement(page);
    }
  }

  private void setPageWidgetsEnabled()
  {
    boolean isSpecified = radioSpecifiedPages.isSelected();
    listAvailable.setEnabled(isSpecified);
    listSelected.setEnabled(isSpecified);
    btnAddPage.setEnabled(isSpecified);
    btnAddAllPages.setEnabled(isSpecified);
    btnRemovePage.setEnabled(isSpecified);
    btnRemoveAllPages.setEnabled(isSpecified);
  }

  private void movePages(boolean isAdd, boolean isAll)
  {
    JList from = isAdd ? listAvailable : listSelected;
    // isAll takes every entry of the source model; otherwise only the highlighted entries are
    // taken, so an empty selection moves nothing.
    java.util.List values = isAll ? java.util.Collections.list(((DefaultListModel) from.getModel()).elements()) : from.getSelectedValuesList();
    for (Object page : values)
    {
      if (isAdd)
      {
        if (!pageSelVec.contains(page))
          pageSelVec.add(page);
      }
      else
        pageSelVec.remove(page);
    }
    // keep the order of the script's pages in the selected list
    Vector ordered = new Vector();
    for (Object page : vecAllPages)
    {
      if (pageSelVec.contains(page))
        ordered.add(page);
    }
    // Selected names that are not script pages are kept after the known ones: script pages [a,b,c]
    // with the selection [c,x,a] give [a,c,x].
    for (Object page : pageSelVec)
    {
      if (!ordered.contains(page))
        ordered.add(page);
    }
    // The vector is cleared and refilled rather than replaced, so the dialog's own object holds
    // the result.
    pageSelVec.clear();
    pageSelVec.addAll(ordered);
    fillPageLists();
  }

  /**
   * True when "All Pages" is chosen, or when this dialog has no page panel.
   */
  public boolean isAllPage()
  {
    // radioAllPages stays null until createPagePanel runs, which is why a dialog without the panel
    // counts as all pages.
    return radioAllPages == null || radioAllPages.isSelected();
  }

  /**
   * The chosen pages as kept in the parameter data: "*" for all pages, else "pg1,pg2".
   */
  public String pageVecToStr()
  {
    if (isAllPage())
      return "*";
    String pageStr = "";
    for (Object page : pageSelVec)
    {
      // Skips a leftover "*": [pg1,*,pg2] gives "pg1,pg2".
      if (page.toString().equals("*"))
        continue;
      pageStr = pageStr.equals("") ? page.toString() : pageStr + "," + page.toString();
    }
    return pageStr;
  }

  /**
   * The page argument of a parameter line: "PAGE=*", or one PAGE= per page, "PAGE=pg1, PAGE=pg2".
   */
  public String getPageStr()
  {
    String pageStr = pageVecToStr();
    if (pageStr.equals("*"))
      return "PAGE=*";
    // "pg1,pg2" gives "PAGE=pg1, PAGE=pg2"; with Specified Pages and nothing selected, pageStr is
    // "" and the result is "PAGE=".
    return "PAGE=" + pageStr.replace(",", ", PAGE=");
  }

  /**
   * "pg1,pg2" to a vector of page names; "*" stays the one entry "*".
   */
  public Vector pageStrToVec(String pageStr)
  {
    Vector vec = new Vector();
    if (pageStr == null)
      return vec;
    // Pieces are trimmed, and empty pieces and duplicates are dropped: " a, ,b,a" gives [a, b].
    String[] pages = pageStr.split(",");
    for (String page : pages)
    {
      page = page.trim();
      if (!page.equals("") && !vec.contains(page))
        vec.add(page);
    }
    return vec;
  }

  /****************************** ORD ******************************/

  /**
   * Editable combo with the index values 1 to 50 for ORD=INDEX. For an update the stored index is
   * selected (added first when above 50); an add starts with 1. The dialog sends every change of
   * the combo back through setOrdValue.
   */
  public JComboBox createOrdCombo(boolean isAdd, boolean isNodeOccurrence)
  {
    scriptLog.debugLog(className, "createOrdCombo", "", "", "Method called. isAdd = " + isAdd + ", ordValue = " + ordValue);
    Vector items = new Vector();
    // Items are strings, so the selection below compares against the trimmed text, not a number.
    for (int i = 1; i <= 50; i++)
      items.add(i + "");
    comboOrdIndex = new JComboBox(items);
    comboOrdIndex.setEditable(true);
    comboOrdIndex.setToolTipText(isNodeOccurrence ? "Occurrence of the node whose value is saved" : "Occurrence of the match whose value is saved");
    if (isAdd)
    {
      ordValue = "1";
      comboOrdIndex.setSelectedItem("1");
    }
    else if (isNumber(ordValue))
    {
      if (!items.contains(ordValue.trim()))
        comboOrdIndex.addItem(ordValue.trim());
      comboOrdIndex.setSelectedItem(ordValue.trim());
    }
    return comboOrdIndex;
  }

  private static boolean isNumber(String str)
  {
    try
    {
      // parseInt accepts a sign, so "-2" counts as a number here, and isValidOrd rejects it later.
      Integer.parseInt(str.trim());
      return true;
    }
    catch (Exception e)
    {
      return false;
    }
  }

  public String getOrdValue()
  {
    return ordValue;
  }

  public void setOrdValue(String ordValue)
  {
    this.ordValue = (ordValue == null) ? "" : ordValue;
  }

  /**
   * ORD as the parameter tables show it.
   */
  public String getOrdStr()
  {
    // Only the three words get a label; LAST and the indexes are shown as stored.
    if (ordValue.equals("ALL"))
      return "All occurrences";
    else if (ordValue.equals("ANY"))
      return "Any one occurrence";
    else if (ordValue.equals("ANY_NONEMPTY"))
      return "ANY NONEMPTY occurrence";
    return ordValue;
  }

  /**
   * ORD must be ALL, ANY, ANY_NONEMPTY, LAST or an index of 1 or more. Shows the error and gives
   * the focus back to the index combo otherwise.
   */
  public boolean isValidOrd()
  {
    String ord = ordValue.trim();
    // The match is case-sensitive, so "all" falls through to the number check and fails.
    if (ord.equals("ALL") || ord.equals("ANY") || ord.equals("ANY_NONEMPTY") || ord.equals("LAST"))
      return true;
    if (ord.equals(""))
    {
      JOptionPane.showMessageDialog(null, "Enter Occurrence count (ORD) index.", "ERROR", JOptionPane.ERROR_MESSAGE);
      if (comboOrdIndex != null)
        comboOrdIndex.requestFocus();
      return false;
    }
    try
    {
      // 0 and negative values parse, but they reach the same message as text that is not a number.
      if (Integer.parseInt(ord) >= 1)
        return true;
    }
    catch (NumberFormatException e)
    {
      scriptLog.errorLog(className, "isValidOrd", "", "", "Invalid ORD value = " + ord);
    }
    JOptionPane.showMessageDialog(null, "Occurrence count (ORD) index should be a number greater than 0.", "ERROR", JOptionPane.ERROR_MESSAGE);
    if (comboOrdIndex != null)
      comboOrdIndex.requestFocus();
    return false;
  }

  /****************************** Encoding ******************************/

  public JPanel createEncodePanel(String encodeValue, String encodeSpaceValue)
  {
    // Without the "Ignore Invalid Data" box.
    return createEncodePanel(encodeValue, encodeSpaceValue, false);
  }

  /**
   * Encoding options: encode all / only the given characters / none, the characters to encode and
   * how a space is encoded. encodeValue is either the value kept in the data ("All", "Specified",
   * "None") or the text of the choice. isShowIgnoreInvalidData adds the "Ignore Invalid Data" box
   * of file parameters.
   */
  public JPanel createEncodePanel(String encodeValue, String encodeSpaceValue, boolean isShowIgnoreInvalidData)
  {
    scriptLog.debugLog(className, "createEncodePanel", "", "", "Method called. encode = " + encodeValue + ", encodeSpaceBy = " + encodeSpaceValue);
    // The combos are the shared ones made in the constructor, so a second call moves them into the
    // new panel, because Swing takes a component out of its old parent.
    setEncodeValue(encodeValue);
    setEncodeSpaceValue(encodeSpaceValue);

    JPanel encodePanel = new JPanel(new GridBagLayout());
    encodePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), "Encoding Option"));
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.anchor = GridBagConstraints.WEST;
    gbc.insets = new Insets(2, 5, 2, 5);
    gbc.gridy = 0;
    gbc.gridx = 0;
    JLabel lblEncode = new JLabel("Encode");
    lblEncode.setFont(font);
    encodePanel.add(lblEncode, gbc);
    gbc.gridx = 1;
    encodePanel.add(comboEncode, gbc);
    gbc.gridx = 2;
    JLabel lblChars = new JLabel("Characters To Encode");
    lblChars.setFont(font);
    encodePanel.add(lblChars, gbc);
    gbc.gridx = 3;
    gbc.weightx = 1;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    encodePanel.add(txtCharToEncode, gbc);
    gbc.gridx = 4;
    gbc.weightx = 0;
    gbc.fill = GridBagConstraints.NONE;
    JLabel lblSpace = new JLabel("Encode Space By");
    lblSpace.setFont(font);
    encodePanel.add(lblSpace, gbc);
    gbc.gridx = 5;
    encodePanel.add(comboEncodeSpace, gbc);
    if (isShowIgnoreInvalidData)
    {
      gbc.gridy = 1;
      gbc.gridx = 0;
      gbc.gridwidth = 3;
      encodePanel.add(ignoreInvalidData, gbc);
    }
    return encodePanel;
  }

  private void setEncodeWidgetsEnabled()
  {
    // Characters can be edited only for Specified, and the space choice is off only for None,
    // which matches what getEncodeString writes.
    txtCharToEncode.setEnabled(comboEncode.getSelectedItem().equals(ENCODE_SPECIFIED));
    comboEncodeSpace.setEnabled(!comboEncode.getSelectedItem().equals(ENCODE_NONE));
  }

  /**
   * "All", "Specified" or "None".
   */
  public String getEncodeValue()
  {
    Object item = comboEncode.getSelectedItem();
    if (ENCODE_SPECIFIED.equals(item))
      return "Specified";
    else if (ENCODE_NONE.equals(item))
      return "None";
    // Any other selection, ENCODE_ALL included, gives "All".
    return "All";
  }

  public void setEncodeValue(String encodeValue)
  {
    if (encodeValue == null)
      return;
    // Unknown text selects ENCODE_ALL; null returns early and keeps the current choice.
    if (encodeValue.equals("Specified") || encodeValue.equals(ENCODE_SPECIFIED))
      comboEncode.setSelectedItem(ENCODE_SPECIFIED);
    else if (encodeValue.equals("None") || encodeValue.equals(ENCODE_NONE))
      comboEncode.setSelectedItem(ENCODE_NONE);
    else
      comboEncode.setSelectedItem(ENCODE_ALL);
    setEncodeWidgetsEnabled();
  }

  public String getEncodeSpaceValue()
  {
    return comboEncodeSpace.getSelectedItem().toString();
  }

  public void setEncodeSpaceValue(String encodeSpaceValue)
  {
    // Anything but "%20" after trimming, null included, selects "+".
    if (encodeSpaceValue != null && encodeSpaceValue.trim().equals("%20"))
      comboEncodeSpace.setSelectedItem("%20");
    else
      comboEncodeSpace.setSelectedItem("+");
  }

  public String getCharToEncodeFromTextBox()
  {
    return txtCharToEncode.getText();
  }

  /**
   * Takes the characters as kept in a parsed line, where a double quote is written \".
   */
  public void setCharToEncodeToTextBox(String charToEncode)
  {
    if (charToEncode != null)
      txtCharToEncode.setText(charToEncode.replace("\\\"", "\""));
  }

  /**
   * The options of this component as written at the end of a parameter line:
   * ", EncodeMode=All|Specified|None", then for Specified ", CharsToEncode="..."" (a double quote
   * inside written \") and, unless spaces are not encoded or are encoded by the default "+",
   * ", EncodeSpaceBy=%20". File parameters whose data file has an absolute path also get
   * ", CopyFileToTR=YES|NO" from the copy-to-test-run choice, which is enabled only then.
   */
  public String getEncodeString()
  {
    String encodeStr = "";
    // Written only while the combo is enabled, which means the server file name starts with "/".
    if (comboCopyToTestRun.isEnabled())
      encodeStr += ", CopyFileToTR=" + comboCopyToTestRun.getSelectedItem().toString();
    String encodeValue = getEncodeValue();
    encodeStr += ", EncodeMode=" + encodeValue;
    if (encodeValue.equals("Specified"))
      encodeStr += ", CharsToEncode=\"" + getCharToEncodeFromTextBox().replace("\\\"", "\"").replace("\"", "\\\"") + "\"";
    // The combo holds only "+" and "%20", so "%20" is the only value ever written, and never for
    // None.
    if (!encodeValue.equals("None") && !getEncodeSpaceValue().equals("+"))
      encodeStr += ", EncodeSpaceBy=" + getEncodeSpaceValue();
    scriptLog.debugLog(className, "getEncodeString", "", "", "Encode string = " + encodeStr);
    return encodeStr;
  }

  /****************************** Data file ******************************/

  private void setCopyToTestRunEnabled(boolean enable)
  {
    comboCopyToTestRun.setEnabled(enable);
    labelCopy.setEnabled(enable);
  }

  /**
   * Data file name on the server and, for an absolute path, the copy-to-test-run choice.
   */
  public JPanel createServerPanel(final JPanel mainPanel)
  {
    scriptLog.debugLog(className, "createServerPanel", "", "", "Method called.");
    // Makes the server path the field that eventUploadLocal fills and requestFocus checks;
    // createUploadPanel switches this to textFileName.
    fileNameFieldInUse = textServerFilePath;
    JPanel serverPanel = new JPanel(new GridBagLayout())
    {
      // At least 55% of mainPanel's width once mainPanel is laid out, so 1000 px gives at least
      // 550; before layout the width is 0 and the normal size is used.
      public Dimension getPreferredSize()
      {
        Dimension d = super.getPreferredSize();
        if (mainPanel != null && mainPanel.getWidth() > 0)
          return new Dimension(Math.max(d.width, (int) (mainPanel.getWidth() * .55)), d.height);
        return d;
      }
    };
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.anchor = GridBagConstraints.WEST;
    gbc.insets = new Insets(0, 5, 0, 5);
    gbc.gridy = 0;
    gbc.gridx = 0;
    JLabel lblFile = new JLabel("Data File");
    lblFile.setFont(font);
    serverPanel.add(lblFile, gbc);
    gbc.gridx = 1;
    gbc.weightx = 1;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    serverPanel.add(textServerFilePath, gbc);
    gbc.gridx = 2;
    gbc.weightx = 0;
    gbc.fill = GridBagConstraints.NONE;
    serverPanel.add(labelCopy, gbc);
    gbc.gridx = 3;
    serverPanel.add(comboCopyToTestRun, gbc);
    return serverPanel;
  }

  /**
   * Content of the data file of a file parameter, as text or as a table of columns. Without
   * content it shows the "File does not exist..." text until Create or an upload from the local
   * machine.
   */
  public JPanel createTextAreaPanelForFileParameter(String fileName, StringBuffer fileData, boolean isAdd)
  {
    scriptLog.debugLog(className, "createTextAreaPanelForFileParameter", "", "", "Method called. fileName = " + fileName + ", isAdd = " + isAdd);
    // Each call makes a new model, table and card panel, which showAsTable, showAsText and
    // getNewFileData then use.
    tableModel = new DefaultTableModel();
    tableFileData = new JTable(tableModel);
    tableFileData.setFont(font);
    tableFileData.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

    fileDataCardPanel = new JPanel(new CardLayout());
    JScrollPane textScroll = new JScrollPane(textAreaFileData);
    textScroll.setPreferredSize(new Dimension(ScriptUtils.getWidth(800), ScriptUtils.getHeight(150)));
    JScrollPane tableScroll = new JScrollPane(tableFileData);
    tableScroll.setPreferredSize(new Dimension(ScriptUtils.getWidth(800), ScriptUtils.getHeight(150)));
    fileDataCardPanel.add(textScroll, "TEXT");
    fileDataCardPanel.add(tableScroll, "TABLE");

    // Null or empty data shows NO_FILE_MSG read-only; any other data is shown editable and also
    // becomes dataAtFileView.
    if (fileData == null || fileData.toString().equals(""))
      showNoFileMsg();
    else
      setFileDataToTextArea(fileData.toString());

    JPanel panel = new JPanel(new BorderLayout());
    panel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), "Data File Content"));
    panel.add(fileDataCardPanel, BorderLayout.CENTER);
    return panel;
  }

  /**
   * Buttons for the file content panel: Create, Upload from Local, and the switch between the
   * text and the table view (with Add Row / Delete Row in the table view).
   */
  public JPanel createUploadPanelForFileParameter(String fileName, StringBuffer fileData, boolean isAdd)
  {
    scriptLog.debugLog(className, "createUploadPanelForFileParameter", "", "", "Method called. fileName = " + fileName + ", isAdd = " + isAdd);
    JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    btnCreate = createButton("Create", "Create", "Create a new data file with the text typed here");
    btnUploadLocal = createButton("Upload from Local", "UploadLocal", "Take the data from a file of this machine");
    btnViewTable = createButton("View as Table", "ViewTable", "Show the data split into columns by the column delimiter");
    btnAddRow = createButton("Add Row", "AddRow", "Add a data row");
    btnDeleteRow = createButton("Delete Row", "DeleteRow", "Delete the selected data row(s)");
    // Add Row and Delete Row appear only in the table view; showAsTable and showAsText toggle
    // them.
    btnAddRow.setVisible(false);
    btnDeleteRow.setVisible(false);
    // Create is enabled only when createTextAreaPanelForFileParameter has already shown
    // NO_FILE_MSG, so that panel has to be built first; later changes go through showNoFileMsg and
    // setFileDataToTextArea.
    btnCreate.setEnabled(isNoFileMsgShown);
    panel.add(btnCreate);
    panel.add(btnUploadLocal);
    panel.add(btnViewTable);
    panel.add(btnAddRow);
    panel.add(btnDeleteRow);
    return panel;
  }

  /**
   * Index file data: file name, upload from the local machine and the file content, which can be
   * edited.
   */
  public JPanel createUploadPanel(String fileName, StringBuffer fileData, boolean isAdd)
  {
    scriptLog.debugLog(className, "createUploadPanel", "", "", "Method called. fileName = " + fileName + ", isAdd = " + isAdd);
    // Index-file dialogs use textFileName, so uploads fill that field and requestFocus checks it
    // instead of the server path.
    fileNameFieldInUse = textFileName;
    textFileName.setText(fileName);
    String data = (fileData == null) ? "" : fileData.toString();
    textAreaFileData.setText(data);
    textAreaFileData.setEditable(true);
    textAreaFileData.setCaretPosition(0);
    // On add, nothing was loaded, so dataAtFileView stays "" even when fileData holds text.
    dataAtFileView = isAdd ? "" : data;

    JPanel panel = new JPanel(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.anchor = GridBagConstraints.WEST;
    gbc.insets = new Insets(0, 0, 5, 5);
    gbc.gridy = 0;
    gbc.gridx = 0;
    JLabel lblFile = new JLabel("Data File");
    lblFile.setFont(font);
    panel.add(lblFile, gbc);
    gbc.gridx = 1;
    gbc.weightx = 1;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    panel.add(textFileName, gbc);
    gbc.gridx = 2;
    gbc.weightx = 0;
    gbc.fill = GridBagConstraints.NONE;
    btnUploadLocal = createButton("Upload from Local", "UploadLocal", "Take the data from a file of this machine");
    panel.add(btnUploadLocal, gbc);

    JScrollPane textScroll = new JScrollPane(textAreaFileData);
    textScroll.setPreferredSize(new Dimension(ScriptUtils.getWidth(600), ScriptUtils.getHeight(120)));
    gbc.gridy = 1;
    gbc.gridx = 0;
    gbc.gridwidth = 3;
    gbc.weightx = 1;
    gbc.weighty = 1;
    gbc.fill = GridBagConstraints.BOTH;
    panel.add(textScroll, gbc);
    return panel;
  }

  private void showNoFileMsg()
  {
    isNoFileMsgShown = true;
    textAreaFileData.setText(NO_FILE_MSG);
    // Read-only, so the placeholder cannot be edited into the data; btnCreate is null until the
    // upload panel exists.
    textAreaFileData.setEditable(false);
    if (btnCreate != null)
      btnCreate.setEnabled(true);
  }

  /**
   * Shows data read from the server; that text is also what getDataAtFileView gives back.
   */
  public void setFileDataToTextArea(String fileData)
  {
    // Leaves the table view first; showAsText rebuilds text from the table, which the setText
    // below then replaces.
    if (isTableEnable)
      showAsText();
    isNoFileMsgShown = false;
    textAreaFileData.setText(fileData);
    textAreaFileData.setEditable(true);
    textAreaFileData.setCaretPosition(0);
    dataAtFileView = fileData;
    if (btnCreate != null)
      btnCreate.setEnabled(false);
  }

  /**
   * false when the file can not be shown (too large): its content can not be edited then.
   */
  public void setFileDataTxtAreaDisable(boolean isEditable)
  {
    textAreaFileData.setEditable(isEditable);
    // btnViewTable is null until createUploadPanelForFileParameter has run.
    if (btnViewTable != null)
      btnViewTable.setEnabled(isEditable);
  }

  /**
   * The text of the content area ("File does not exist..." while no data has been given).
   */
  public String getFileDataFromTextArea()
  {
    return textAreaFileData.getText();
  }

  public String getDataAtFileView()
  {
    return dataAtFileView;
  }

  public String getFileNameFromTextBox()
  {
    return textFileName.getText();
  }

  public void setFileNameToTextBox(String fileName)
  {
    textFileName.setText(fileName);
  }

  public String getFileNameToServerTextBox()
  {
    return textServerFilePath.getText();
  }

  public void setFileNameToServerTextBox(String fileName)
  {
    textServerFilePath.setText(fileName);
  }

  /**
   * Focus to the file name field when it is empty, else to the file content.
   */
  public void requestFocus()
  {
    // An empty name field takes the focus first, as for a new parameter; otherwise the focus goes
    // to whichever content view is showing.
    if (fileNameFieldInUse != null && fileNameFieldInUse.getText().trim().equals(""))
      fileNameFieldInUse.requestFocus();
    else if (isTableEnable)
      tableFileData.requestFocus();
    else
      textAreaFileData.requestFocus();
  }

  /**
   * Data of the table view joined back into file lines: the lines above the first data line as
   * they were, then each row's cells joined by the column delimiter. "File does not exist." when
   * the table holds nothing.
   */
  public StringBuffer getNewFileData()
  {
    StringBuffer data = new StringBuffer();
    // tableFileData is null until createTextAreaPanelForFileParameter has run.
    if (tableFileData == null)
      return data.append(NO_TABLE_DATA_MSG);
    // Ends an open cell edit, so the value being typed is in the model before it is read.
    if (tableFileData.isEditing())
      tableFileData.getCellEditor().stopCellEditing();
    for (String line : headerLinesOfTable)
      data.append(line).append("\n");
    for (int row = 0; row < tableModel.getRowCount(); row++)
    {
      // Starts at the row's original cell count minus one, and the loop below only moves it to a
      // non-empty cell further right: "a,b" in a 4-column table with "x" typed in column 4 gives
      // last 3 and writes "a,b,,x".
      int last = (row < rowLengthsOfTable.size()) ? rowLengthsOfTable.get(row) - 1 : 0;
      for (int col = tableModel.getColumnCount() - 1; col > last; col--)
      {
        Object value = tableModel.getValueAt(row, col);
        if (value != null && !value.toString().equals(""))
        {
          last = col;
          break;
        }
      }
      // A row from Add Row whose cells are all empty keeps last at -1 and is written as an empty
      // line.
      for (int col = 0; col <= last && col < tableModel.getColumnCount(); col++)
      {
        if (col > 0)
          data.append(columnDelimiter);
        Object value = tableModel.getValueAt(row, col);
        data.append(value == null ? "" : value.toString());
      }
      data.append("\n");
    }
    // Output of only whitespace, such as nothing but empty rows, counts as no data, and showAsText
    // turns that answer back into NO_FILE_MSG.
    if (data.toString().trim().equals(""))
      return new StringBuffer(NO_TABLE_DATA_MSG);
    return data;
  }

  // Splits the text into the lines above the first data line and the rows of the table.
  private void showAsTable()
  {
    // The placeholder is not data, so it gives an empty table; carriage returns are dropped so
    // that Windows line ends do not end up in the last cell.
    String text = isNoFileMsgShown ? "" : textAreaFileData.getText().replace("\r", "");
    // One trailing newline is dropped so that a file ending in a line break adds no empty row; the
    // -1 below keeps the other empty lines.
    if (text.endsWith("\n"))
      text = text.substring(0, text.length() - 1);
    String[] lines = text.equals("") ? new String[0] : text.split("\n", -1);
    String delimiter = (columnDelimiter == null || columnDelimiter.equals("")) ? "," : columnDelimiter;
    headerLinesOfTable.clear();
    rowLengthsOfTable.clear();
    ArrayList<String[]> rows = new ArrayList<String[]>();
    int columns = 1;
    for (int i = 0; i < lines.length; i++)
    {
      if (i < firstDataLine - 1)
      {
        headerLinesOfTable.add(lines[i]);
        continue;
      }
      // Pattern.quote makes a delimiter such as "|" or "." split literally and not as a regex; -1
      // keeps trailing empty cells, so "a,b," gives three cells.
      String[] cells = lines[i].split(Pattern.quote(delimiter), -1);
      rows.add(cells);
      rowLengthsOfTable.add(cells.length);
      // The column count is that of the widest row and at least 1: rows "a,b" and "c" give two
      // columns, with "c" padded by an empty cell.
      columns = Math.max(columns, cells.length);
    }
    Vector columnNames = new Vector();
    for (int col = 1; col <= columns; col++)
      columnNames.add("Column " + col);
    Vector rowData = new Vector();
    for (String[] cells : rows)
    {
      Vector row = new Vector();
      for (int col = 0; col < columns; col++)
        row.add(col < cells.length ? cells[col] : "");
      rowData.add(row);
    }
    tableModel.setDataVector(rowData, columnNames);
    isTableEnable = true;
    ((CardLayout) fileDataCardPanel.getLayout()).show(fileDataCardPanel, "TABLE");
    btnViewTable.setText("View as Text");
    btnViewTable.setActionCommand("ViewText");
    btnAddRow.setVisible(true);
    btnDeleteRow.setVisible(true);
    // Uses the buttons from createUploadPanelForFileParameter, which therefore has to have run
    // before the table view is opened.
    btnCreate.setEnabled(false);
  }

  private void showAsText()
  {
    // The text is rebuilt from the table, with any open edit committed, before isTableEnable is
    // cleared.
    String data = getNewFileData().toString();
    isTableEnable = false;
    if (data.equals(NO_TABLE_DATA_MSG))
      showNoFileMsg();
    else
    {
      isNoFileMsgShown = false;
      textAreaFileData.setText(data);
      textAreaFileData.setEditable(true);
      textAreaFileData.setCaretPosition(0);
    }
    ((CardLayout) fileDataCardPanel.getLayout()).show(fileDataCardPanel, "TEXT");
    btnViewTable.setText("View as Table");
    btnViewTable.setActionCommand("ViewTable");
    btnAddRow.setVisible(false);
    btnDeleteRow.setVisible(false);
  }

  private void eventCreate()
  {
    isNoFileMsgShown = false;
    textAreaFileData.setText("");
    textAreaFileData.setEditable(true);
    saveDataOnCreate = textAreaFileData.getText();
    btnCreate.setEnabled(false);
    textAreaFileData.requestFocus();
  }

  // Reads a file of this machine into the content area; its name goes to an empty file name field.
  private void eventUploadLocal()
  {
    JFileChooser chooser = new JFileChooser();
    chooser.setDialogTitle("Upload data file");
    // Cancel or closing the chooser leaves everything unchanged.
    if (chooser.showOpenDialog(ScriptMain.getFrameObj()) != JFileChooser.APPROVE_OPTION)
      return;
    File file = chooser.getSelectedFile();
    try
    {
      // The whole file is read and decoded as UTF-8; a read error is logged and reported, and the
      // content stays as it was.
      String data = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
      if (isTableEnable)
        showAsText();
      isNoFileMsgShown = false;
      textAreaFileData.setText(data);
      textAreaFileData.setEditable(true);
      textAreaFileData.setCaretPosition(0);
      if (btnCreate != null)
        btnCreate.setEnabled(false);
      // Only an empty name field is filled, so choosing data.csv leaves a name that was already
      // typed in place.
      if (fileNameFieldInUse != null && fileNameFieldInUse.getText().trim().equals(""))
        fileNameFieldInUse.setText(file.getName());
    }
    catch (Exception e)
    {
      scriptLog.stackTraceLog(className, "eventUploadLocal", "", "", "Exception in reading file " + file, e);
      JOptionPane.showMessageDialog(null, "Can not read file - '" + file + "'.", "ERROR", JOptionPane.ERROR_MESSAGE);
    }
  }

  public void actionPerformed(ActionEvent ae)
  {
    String cmd = ae.getActionCommand();
    if (cmd.equals("EncodeCombo"))
      setEncodeWidgetsEnabled();
    else if (cmd.equals("AllPages") || cmd.equals("SpecifiedPages"))
    {
      // Refills the lists on each radio change; the chosen pages stay in pageSelVec, and
      // pageVecToStr ignores them while All Pages is selected.
      fillPageLists();
      setPageWidgetsEnabled();
    }
    else if (cmd.equals("AddPage"))
      movePages(true, false);
    else if (cmd.equals("AddAllPages"))
      movePages(true, true);
    else if (cmd.equals("RemovePage"))
      movePages(false, false);
    else if (cmd.equals("RemoveAllPages"))
      movePages(false, true);
    else if (cmd.equals("Create"))
      eventCreate();
    else if (cmd.equals("UploadLocal"))
      eventUploadLocal();
    else if (cmd.equals("ViewTable"))
      showAsTable();
    else if (cmd.equals("ViewText"))
      showAsText();
    else if (cmd.equals("AddRow"))
    {
      tableModel.addRow(new Vector());
      // Records 0 original cells, so getNewFileData writes the new row only up to its last
      // non-empty cell.
      rowLengthsOfTable.add(0);
    }
    else if (cmd.equals("DeleteRow"))
    {
      int[] rows = tableFileData.getSelectedRows();
      // Rows are removed from the highest index down so that each removal leaves the indexes still
      // to remove unchanged, and rowLengthsOfTable loses the same index to stay aligned.
      for (int i = rows.length - 1; i >= 0; i--)
      {
        tableModel.removeRow(rows[i]);
        if (rows[i] < rowLengthsOfTable.size())
          rowLengthsOfTable.remove(rows[i]);
      }
    }
  }
}
