package evlaRex;

import com.cavisson.netstorm.gui.java.client.common.CustomOptionPane;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EtchedBorder;
import javax.swing.plaf.basic.BasicComboBoxRenderer;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import pac1.Bean.ScriptAutoCorrelationDTO;
import pac1.Bean.ScriptHighlighter;
import pac1.Bean.ScriptUtilsBean;

import evbeVel.ScriptAutoCorrelation;
import evbeVel.ScriptAutoCorrelationTest;

import pacServletClient.ServletReport;

import syraBex.ScriptMain;
import syraBex.ScriptTabData;

import vallaLio.ScriptFindAndReplace;
import vallaLio.ScriptUtils;

/**
 * One object serves one dialog session; panel builders, event handlers and the insert routines
 * communicate through the instance fields rather than through parameters, so the order in which
 * the entry methods set those fields matters.
 */
public class ScriptSearchVar implements ActionListener
{
  /**
   * Passed as the class-name argument of every scriptLog call in this class.
   */
  private String className = "ScriptSearchVar";
  
  /**
   * Text selected in the script editor, trimmed; it is set when the auto-correlation page panel is
   * built and is the string that is highlighted and navigated in the dump text area. It stays null
   * outside auto-correlation mode.
   */
  private String selectedText = null;
  /**
   * pos holds the offset just past the current match (or -1 when a search fails); lastIndex is
   * list.size()-2 after First or Next and is where eventPrev starts walking back; indexValue is
   * scratch storage for eventPrev.
   */
  private int pos = 0, lastIndex = 0 ,indexValue = 0;
  /**
   * True from Last until First or Next; it makes eventPrev step back through arrPrePos instead of
   * through list.
   */
  boolean isLastPreClick = false;
  /**
   * editDialog is the add/update form, showDialog is created by showSearchWindow and only disposed
   * by the Close command, and parameterListDialog is the Add Parameter picker for LB or RB.
   */
  private JDialog editDialog,showDialog, parameterListDialog;
  private JCheckBox retainCheck;
  /**
   * tempBox is the editable ORD index combo supplied by ScriptCommanComponent; ordPanelComb is
   * declared here and nothing in this class assigns it.
   */
  private JComboBox tempBox, ordPanelComb;
  private JRadioButton tempIndexRadio, tempAllRadio, tempAnyRadio, tempAnyNonEmptyRadio ;
  private JButton btnFirst, btnPrev, btnNext, btnLast, btnLB, btnRB, btnTest;
  private JTextArea textArea;
  /**
   * Starts with the quote characters included; insertString and insertStringInCType overwrite it
   * with YES or NO without quotes.
   */
  private String RetainPreValue = "\"YES\"";

  private  JTextField txtVarName,txtLBName,txtRBName;
  private JTextField regularText;
  private JLabel label_2,label_1,lbl3,group,regularExpression,occurrenceCountordLabel, helpMsgLbl , lbMatchLabel;
  private JComboBox pageNameCombo,groupCombo;
  private JTextField dumpFileCombo;
  private JComboBox pageUrlCombo;

  /**
   * Both spinners run from 0 to 100 in steps of 1 and stay disabled while their "From the
   * begining" or "Till the end" checkbox is ticked.
   */
  private JSpinner spinOffset, spinLength;

  /**
   * After Last this is the zero-based index into arrPrePos that the next Prev will use; First and
   * Next set it to the total match count.
   */
  private int indexAfterLastClick;

  private  JCheckBox completeLenRadio, chkIgnoreCase, chkIgnoreCase1;

  private int BTN_HIGHT = 25; 
  private int BTN_WIDTH = 90;
  private Font font = new Font("+Body", Font.PLAIN, 12);
  private ScriptMain scriptMain;
  private ScriptLog scriptLog;
  private ScriptParseCapture scriptParseCapture;

  /**
   * Set to true only by the auto-correlation branch of showSearchWindow; it switches field widths,
   * which panels are shown, where the page name comes from, and whether Header is offered in
   * Search In.
   */
  private boolean isAutoCorr = false;
  private JTable dataTable;
  private MyTableModel tableModel;
  /**
   * Start offsets of every match in document order, rebuilt by searchTextIndexPos each time Last
   * is pressed.
   */
  ArrayList arrPrePos = new ArrayList();
  /**
   * Page names chosen for a non-auto-correlation parameter; it is reset on add, loaded from the
   * stored page string on update, and replaced by a single "*" in eventOk when all pages are
   * chosen.
   */
  private Vector pageSelVec;
  /**
   * 0 means the value is saved from the beginning of the match.
   */
  private int saveOffset = 0;
  /**
   * -1 means "till the end"; getSearchStr writes SaveLen only when this is not -1.
   */
  private int saveLength = -1;

  private boolean isAdd = false;
  private ScriptAutoCorrelationDTO scriptAutoCorrelationDTO;
  /**
   * Offset in the right pane at which insertString places the new text; only the update path of
   * insertString assigns it, to the start of the line being replaced.
   */
  private int caretPos = -1;
  /**
   * Plain holder read and written through getStatus and setStatus; nothing else in this class
   * touches it.
   */
  private String status;

  /**
   * Position in the method list of the entry being updated on the capture-file path, copied from
   * updateIndex by eventUpdate.
   */
  private int index=-1;
  /**
   * End offsets of the matches reached by First and Next, in the order visited; First resets it to
   * one entry, Next appends, and eventPrev walks it backwards.
   */
  ArrayList list = new ArrayList();
  private JPanel upperPanel,ordPanel,mandatoryPanel,boundaryPanel,regexPanel, notePanel;
  private JComboBox occ_Count_Combo;

  /**
   * Stays 0 unless set from outside; createLastPanelForSearch turns 0 into the text "Last" and any
   * other value into its decimal string.
   */
  int autoCorrRedirectionDepth=0;
  /**
   * data holds rows from ScriptParseCapture.getData(); setParameterIndex matches column 0 against
   * the parameter name. paramName is the name loaded for editing.
   */
  private String data[][], paramName;
  /**
   * Shared helper that builds the page, ORD and encode controls and keeps their values; it must be
   * set before showEditWindow, because the panel builders and getSearchStr call it.
   */
  ScriptCommanComponent scriptCommanComponent;

  private JComboBox comboConvert, comboRedirectionDepth, comboActionOnNotFound, comboSearchIn;

  private JCheckBox fromBegningChk;

  private JComboBox comboLbMatch;
  private JComboBox inputCombo;
  private JPanel upperPanelForEditWin;
  private JComboBox comboSearchInVariable=null;
  private JPanel panelForSearchInVars=null,panelForCustomCombo=null,panelForSearch=null;
  /**
   * checkHighlightedWord is the total number of matches reported by ScriptHighlighter and bounds
   * Next and Last; countHighlightedWord is the one-based number of the current match, 0 before the
   * first move.
   */
  private int  checkHighlightedWord,countHighlightedWord=0;

  /**
   * Full page names, URLs and dump-file names, kept index-aligned with the matching combo, whose
   * items may be cut to 45 characters; map lookups and tooltips use these full strings.
   */
  private ArrayList<String> pageNameToolTip=new ArrayList<String>();
  private ArrayList<String> urlToolTip=new ArrayList<String>();
  private ArrayList<String> fileDumpToolTip=new ArrayList<String>();

  /**
   * Maps page name to an inner HashMap of URL to String[] where element 0 is the dump-file path
   * and element 1 is the redirection depth, as read by fillUrl and fillDumpPath.
   */
  HashMap pageNameAndDumpFileNameList = new HashMap();
  ArrayList reqData = null;
  /**
   * Row of data whose first column equals the tree node being edited; if no row matches,
   * setParameterIndex leaves the earlier value, 0 on a new object.
   */
  private int updateIndex;
  /**
   * Becomes true only at the end of a successful eventOk, so a caller can tell after the modal
   * dialog closes whether a line was written.
   */
  private  boolean isStringInsertStatus = false;
  private String parameterName;
  private String selectedTreeNode;
  private JTextField txtLbIntegerVal;
  private String dumpFilePath;
  /**
   * Items of the Add Parameter name combo, with a placeholder at index 0.
   */
  private Vector<String> allParamList = null;
  /**
   * Both LB and RB mode combos hold Text (0), Binary (1), Regular Expression (2) and Parameter
   * (3); getSearchStr and the key listeners test these indices, so the item order must not change.
   */
  private JComboBox<String> inputLBModeOptions;
  private JComboBox<String> inputRBModeOptions;
  private JButton addLBParameterBtn;
  private JButton addRBParameterBtn;
  /**
   * Constraint objects kept as fields after the mandatory-row combo and the regex Group label are
   * placed.
   */
  private GridBagConstraints gridBagConstraints_Combo=null;
  private GridBagConstraints Regular_Combo_No=null;
  /**
   * Parameter type mapped to parameter names, filled by createParameterListPanel each time the Add
   * Parameter picker is built.
   */
  private HashMap<String, ArrayList<String>> paramMap = null;

  public ScriptSearchVar(ScriptMain scriptMain, ScriptLog scriptLog)
  {
    // Leaves the page map null, which is enough for the non-auto-correlation paths;
    // auto-correlation needs the three-argument form because fillPageName reads the map.
    this(scriptMain, scriptLog, null);
  }

  /**
   * Only stores collaborators; no Swing component exists until one of the event entry methods
   * runs.
   */
  public ScriptSearchVar(ScriptMain scriptMain, ScriptLog scriptLog, HashMap pageNameAndDumpFileNameList)
  {
    this.pageNameAndDumpFileNameList = pageNameAndDumpFileNameList;
    this.scriptMain = scriptMain;    
    this.scriptLog = scriptLog;
  }
 
  /**
   * isAdd is stored first because every panel builder reached from here reads it. In
   * auto-correlation mode the dialog gets OK/Cancel, a scrolling form and the dump viewer and is
   * shown here; otherwise the form panel is only built and kept through setUpperPanelForEditWin
   * for the caller to fetch with getUpperPanelForEditWin.
   */
  public void showEditWindow(ScriptAutoCorrelationDTO scriptAutoCorrelationDTO, ScriptSearchVarData scriptSearchVarData, boolean isAdd)
  {
    scriptLog.debugLog(className, "showEditWindow", "", "AutoCorrelation =" + isAutoCorr, "isAdd =" + isAdd);
    this.isAdd = isAdd;

    JOptionPane jOPtionpane = new JOptionPane();
    jOPtionpane.removeAll();
    // The title is the text before the last "-", minus one more character; for "Ctrl - X"
    // lastIndexOf returns 5 and the title becomes "Ctrl". The string must contain a "-", otherwise
    // the end index is negative and substring throws.
    editDialog = jOPtionpane.createDialog(ScriptMain.getFrameObj(), ScriptMain.controllerSpecificInformation.substring(0 ,ScriptMain.controllerSpecificInformation.lastIndexOf("-")-1)+ "");
    editDialog.setResizable(true);
    // Auto-correlation needs a wider window, 970 by 680, for the extra dump viewer column; the
    // plain form uses 850 by 680.
    if(isAutoCorr)
    {
      ScriptUtils.calculateLocation(editDialog, 970, 680);
    }else
    {
      ScriptUtils.calculateLocation(editDialog, 850, 680);
    }
    jOPtionpane.setLayout(new BorderLayout());
    if(isAutoCorr)
    {
      // The OK and Cancel row goes SOUTH; the scroll pane added without a constraint goes to the
      // BorderLayout centre.
      jOPtionpane.add(createLowerPanelForEditWin(), BorderLayout.SOUTH);
      JScrollPane panel = new JScrollPane(createUpperPanelForEditWin(scriptAutoCorrelationDTO, scriptSearchVarData));
      panel.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      jOPtionpane.add(panel);
          
      // This must run after createUpperPanelForEditWin because that call creates pageNameCombo,
      // pageUrlCombo and comboRedirectionDepth, which this and the fill methods use.
      fillPageName();
      if(pageNameCombo.getItemCount()>0)
      {
        pageNameCombo.setSelectedIndex(0);
        // Index 0 of pageNameToolTip is the full name behind the first combo item, which is the
        // key the page map needs even when the shown item was cut to 45 characters.
        fillUrl(pageNameToolTip.get(0).toString());

        if(pageUrlCombo.getItemCount()>0)
        {
          pageUrlCombo.setSelectedIndex(0);
        }
      }
        // The listeners are attached only after the first fill, so the addItem and
        // setSelectedIndex calls above do not trigger actionPerformed and a second dump reload.
        pageNameCombo.addActionListener(this);
        pageUrlCombo.addActionListener(this);
    }else
    {	
        upperPanelForEditWin = createUpperPanelForEditWin(scriptAutoCorrelationDTO, scriptSearchVarData);
        setUpperPanelForEditWin(upperPanelForEditWin);
    }
      // Hides the main window progress bar, which may still be visible from the step that opened
      // this form.
      scriptMain.progressBar.setVisible(false);
    if(isAutoCorr)
    {
      // eventFirst places the caret and counter on the first match before the dialog appears; the
      // JOptionPane dialog is modal, so setVisible blocks until OK or Cancel disposes it.
      eventFirst();
      editDialog.setVisible(true);
    }
}

  /**
   * The mode flags decide which preparation runs. Auto-correlation always goes through eventAdd,
   * or through setParameterIndex then eventAdd when updating. A capture-file script uses eventAdd
   * or eventUpdate. Any other file name uses the C-type variants that work on the registration
   * line list.
   */
  public void showSearchWindow(ScriptAutoCorrelationDTO scriptAutoCorrelationDTO, boolean isAutoCorr ,boolean isAdd, String selectedTreeNode, ScriptParseCapture scriptParseCapture)
  {
    scriptLog.debugLog(className, "showSearchWindow", "", "", "Autocorrelation =" + isAutoCorr);
    JOptionPane jOPtionpane = new JOptionPane();
    jOPtionpane.removeAll();
    jOPtionpane.setLayout(new BorderLayout());
    // Created and sized here but not shown by this method; the Close command in actionPerformed
    // disposes it.
    showDialog = jOPtionpane.createDialog(ScriptMain.getFrameObj(), ScriptMain.controllerSpecificInformation + "Search Parameters");
    ScriptUtils.calculateLocation(showDialog, 1130, 275);
    this.scriptParseCapture = scriptParseCapture;
    this.selectedTreeNode = selectedTreeNode;
    showDialog.setResizable(true);
    if(isAutoCorr)
    {
      if (!isAdd)
      {
        // For an update the stored row must be found first; when the fresh parse yields no data
        // the method returns before isAutoCorr is set or any form is built.
        if (!setParameterIndex(selectedTreeNode)) {
          return;
        }
      }
      // The DTO and the flag are stored before eventAdd because the panel builders read both when
      // laying out the dump viewer.
      this.scriptAutoCorrelationDTO = scriptAutoCorrelationDTO;
      this.isAutoCorr = true;
      eventAdd(scriptAutoCorrelationDTO);
    }else
    {
      // The capture file name selects line-based editing of the capture text; any other file is
      // edited through ScriptParseCapture's registration line list.
      if(scriptMain.scriptData.getFileName().equals("script.capture"))
      {
        if (!isAdd)
        {
          if (!setParameterIndex(selectedTreeNode)) {
            return;
          }
        }
        if(isAdd)
          eventAdd(scriptAutoCorrelationDTO);
        else
          eventUpdate();
      }else
      {
        // The C-type variants reuse the ScriptParseCapture passed in and do not re-parse the
        // capture file.
        if(isAdd)
          eventAddForCtype();
        else      
          eventUpdateForCtype();
      }
    }
  }
  /**
   * Replaces scriptParseCapture with a fresh parse, then scans column 0 of its rows for
   * parameterName and records the first matching row in updateIndex. It returns false only when
   * there is no data; a missing name still returns true and leaves updateIndex unchanged.
   */
  private boolean setParameterIndex(String parameterName)
  {
    scriptParseCapture = new ScriptParseCapture(scriptMain, scriptLog, 1, true);
    data = scriptParseCapture.getData();
    if(data==null)
      return false;
    for (int i = 0; i < data.length; i++) {
      if (data[i][0].equals(parameterName))
      {
        updateIndex=i;
        break;
      }
    }
    return true;
  }
  /**
   * Builds the OK and Cancel row. Both buttons use this object as listener and their label text is
   * the action command that actionPerformed compares, so renaming a label breaks its handler. The
   * blank label in the second row only adds space under the buttons.
   */
  private JPanel createLowerPanelForEditWin()
  {
    JPanel lowerPanel = new JPanel();
    GridBagLayout gridBagLayout = new GridBagLayout();
    gridBagLayout.rowHeights = new int[] { 7, 7, 7 };
    gridBagLayout.columnWidths = new int[] { 0, 7, 7 };
    lowerPanel.setLayout(gridBagLayout);

    JButton OKbutton = new JButton();
    OKbutton.setText("OK");
    OKbutton.addActionListener(this);
    GridBagConstraints gridBagConstraints_4 = new GridBagConstraints();
    gridBagConstraints_4.gridy = 0;
    gridBagConstraints_4.fill = GridBagConstraints.BOTH;
    gridBagConstraints_4.insets = new Insets(10, 10, 0, 0);
    lowerPanel.add(OKbutton, gridBagConstraints_4);
      
    JButton CancelButton = new JButton();
    CancelButton.setText("Cancel");
    CancelButton.addActionListener(this);
    GridBagConstraints Cancel = new GridBagConstraints();
    Cancel.gridy = 0;
    Cancel.insets = new Insets(10, 10, 0, 0);
    lowerPanel.add(CancelButton, Cancel);
  
    JLabel label = new JLabel();
    label.setText(" ");
    GridBagConstraints gridBagConstraints_5 = new GridBagConstraints();
    gridBagConstraints_5.gridy = 1;
    gridBagConstraints_5.gridx = 1;
    lowerPanel.add(label, gridBagConstraints_5);

    return lowerPanel;

  }

  /**
   * Moves the caret just past the first occurrence of selectedText in the dump text. Any
   * exception, such as a null selectedText, is logged and the caret stays where
   * setCaretPosition(0) put it.
   */
  public void setDefaultView() {
    try
    {
      Document doc = textArea.getDocument();
      String text = doc.getText(0, doc.getLength());
      textArea.setCaretPosition(0);
      pos = text.indexOf(selectedText, 0);
      textArea.setCaretPosition(pos + selectedText.length());
    }catch(Exception e)
    {
      scriptLog.stackTraceLog(className, "setDefaultView", "", "", "Exception Setting Default View", e);
    }
  }

  /**
   * Builds the dump viewer: page name, URL and dump-file fields at the top left, the search text
   * and match counter at the top right, the response text in the centre and the navigation and
   * boundary buttons on the right. It initialises selectedText, checkHighlightedWord, pos and the
   * first entry of list, which every later navigation step relies on.
   */
  private JPanel createPagePanelForAutoCorrelation(String heading, ScriptAutoCorrelationDTO scriptAutoCorrelationDTO)
  {
    scriptLog.debugLog(className, "createPagePanelForAutoCorrelation", "", "", "method call");
    // Base width passed to ScriptUtils.getWidth for the minimum size of the three page fields.
    int comWidth = 100;
    JPanel pageJPanelmain = new JPanel();
    pageJPanelmain.setMinimumSize(new Dimension(790,290));
    pageJPanelmain.setMaximumSize(new Dimension(790,290));
    pageJPanelmain.setLayout(new BorderLayout());
    pageJPanelmain.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED),heading ));
    JPanel  outputPanelTop= new JPanel();
    outputPanelTop.setLayout(new BorderLayout());
    pageJPanelmain.add(outputPanelTop,BorderLayout.NORTH);
    JPanel  pageNameJPanelRight1= new JPanel();
    GridBagLayout gridBagLayout = new GridBagLayout();
    gridBagLayout.rowHeights = new int[] { 0, 7 };
    pageNameJPanelRight1.setLayout(gridBagLayout);
    JPanel  pageNameJPanelRight11= new JPanel();
    gridBagLayout = new GridBagLayout();
    gridBagLayout.rowHeights = new int[] { 0, 7 };
    pageNameJPanelRight11.setLayout(gridBagLayout);
    
    outputPanelTop.add(pageNameJPanelRight1,BorderLayout.WEST);
    outputPanelTop.add(pageNameJPanelRight11,BorderLayout.CENTER);
    JLabel  pageNamelable = new JLabel();
    pageNamelable.setText("Page Name");
    GridBagConstraints gridBagConstraints_3 = new GridBagConstraints();
    gridBagConstraints_3.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints_3.insets = new Insets(5, 5, 0, 0);
    gridBagConstraints_3.gridy = 0;
    gridBagConstraints_3.gridx = 0;
    gridBagConstraints_3.anchor = GridBagConstraints.WEST;
    pageNameJPanelRight1.add(pageNamelable, gridBagConstraints_3);
    
    JLabel  searchInforamtion = new JLabel();
    searchInforamtion.setText("Search Information");
    searchInforamtion.setFont(new Font("Verdana", Font.BOLD, 11));
    GridBagConstraints gridBagConstraints_si = new GridBagConstraints();
    gridBagConstraints_si.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints_si.insets = new Insets(0 ,0, 0, 0);
    gridBagConstraints_si.gridy = 0;
    gridBagConstraints_si.gridx = 0;
    gridBagConstraints_si.anchor = GridBagConstraints.WEST;
    pageNameJPanelRight11.add(searchInforamtion, gridBagConstraints_si);
    pageNameCombo=new JComboBox();
    pageNameCombo.setRenderer(new  MyComboBoxRenderer());
    pageNameCombo.setName("pageNameCombo");
    pageNameCombo.setMinimumSize(new Dimension(ScriptUtils.getWidth(comWidth), 20));
    pageNameCombo.setActionCommand("pageNameCombo");
    pageNameCombo.setEditable(false);
    GridBagConstraints gridBagConstraints_4 = new GridBagConstraints();
    gridBagConstraints_4.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints_4.insets = new Insets(5, 10, 0, 0);
    // The extra 292 pixels of internal padding give the page name combo its visible width; the URL
    // and dump fields below stretch to the same column through fill HORIZONTAL.
    gridBagConstraints_4.ipadx = 292;
    gridBagConstraints_4.gridy = 0;
    gridBagConstraints_4.gridx = 1;
    gridBagConstraints_4.anchor = GridBagConstraints.WEST;
    pageNameJPanelRight1.add(pageNameCombo, gridBagConstraints_4);

    JLabel  pageUrllable = new JLabel();
    pageUrllable.setText("Page URL");
    GridBagConstraints gridBagConstraints_6 = new GridBagConstraints();
    gridBagConstraints_6.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints_6.insets = new Insets(5, 5, 0, 0);
    gridBagConstraints_6.gridy = 1;
    gridBagConstraints_6.gridx = 0;
    gridBagConstraints_6.anchor = GridBagConstraints.EAST;
    pageNameJPanelRight1.add(pageUrllable, gridBagConstraints_6);

    pageUrlCombo = new JComboBox();
    pageUrlCombo.setRenderer(new  MyComboBoxRenderer1());
    pageUrlCombo.setName("pageUrlCombo");
    pageUrlCombo.setMinimumSize(new Dimension(ScriptUtils.getWidth(comWidth), 20));
    pageUrlCombo.setActionCommand("pageUrlCombo");
    GridBagConstraints gridBagConstraints_7 = new GridBagConstraints();
    gridBagConstraints_7.insets = new Insets(5, 10, 0, 0);
    gridBagConstraints_7.anchor = GridBagConstraints.WEST;
    gridBagConstraints_7.gridy = 1;
    gridBagConstraints_7.gridx = 1;
    gridBagConstraints_7.fill = GridBagConstraints.HORIZONTAL;
    pageNameJPanelRight1.add(pageUrlCombo, gridBagConstraints_7);

    JLabel  pageDumplable = new JLabel();
    pageDumplable.setText("Dump File");
    GridBagConstraints gridBagConstraints_8 = new GridBagConstraints();
    gridBagConstraints_8.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints_8.insets = new Insets(5, 5, 0, 0);
    gridBagConstraints_8.gridy = 2;
    gridBagConstraints_8.gridx = 0;
    gridBagConstraints_8.anchor = GridBagConstraints.WEST;
    pageNameJPanelRight1.add(pageDumplable, gridBagConstraints_8);

    // A read-only text field despite its name; fillDumpPath writes the cut-down path into it and
    // the full path into its tooltip.
    dumpFileCombo = new JTextField();
    dumpFileCombo.setEditable(false);
    dumpFileCombo.setName("dumpFileCombo");
    dumpFileCombo.setMinimumSize(new Dimension(ScriptUtils.getWidth(comWidth), 20));
    GridBagConstraints gridBagConstraints_9 = new GridBagConstraints();
    gridBagConstraints_9.ipady = 0;
    gridBagConstraints_9.insets = new Insets(5, 10, 5, 0);
    gridBagConstraints_9.anchor = GridBagConstraints.WEST;
    gridBagConstraints_9.gridy = 2;
    gridBagConstraints_9.gridx = 1;
    gridBagConstraints_9.fill = GridBagConstraints.HORIZONTAL;
    pageNameJPanelRight1.add(dumpFileCombo, gridBagConstraints_9);

    JPanel  dumpFileJPanel = new JPanel();
    dumpFileJPanel.setLayout(new BorderLayout());
    pageJPanelmain.add(dumpFileJPanel,BorderLayout.CENTER);

    textArea = new JTextArea(15, 15);
    textArea.setEditable(false);
    // The first text shown comes from the DTO's dump contents; fillDumpData later replaces it when
    // another page or URL is chosen.
    String outputString=scriptAutoCorrelationDTO.getDumpFileContents().toString();
    

    textArea.setLineWrap(true);
    textArea.setText(outputString);
    textArea.setCaretPosition(0);

    // Takes the current selection of the focused editor tab and trims it; the editor must have a
    // selection, since trim is called on the result.
    selectedText=scriptMain.getCurrentlyFocussedTab().getScriptRightPaneObj().scriptEditorPanel.getSelectedText().trim();
    // highlight marks every occurrence in yellow and returns how many it found; that count is the
    // "out of" figure and the limit for Next and Last.
    checkHighlightedWord=new ScriptHighlighter(Color.yellow).highlight(textArea, selectedText);

    // The caret starts just past the first match and that end offset becomes list's first entry,
    // which eventNext and eventLast read through list.get(0).
    pos = textArea.getText().indexOf(selectedText);
    pos+=selectedText.length();
    list.add(pos);
    textArea.setCaretPosition(pos);

    textArea.setFocusable(true);
    dumpFileJPanel.add("Center", new JScrollPane(textArea));

    JLabel  pageTextLable = new JLabel();
    pageTextLable.setText("Search Text: " + selectedText);
    GridBagConstraints gridBagConstraints_10 = new GridBagConstraints();
    gridBagConstraints_10.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints_10.insets = new Insets(5, 0, 0, 0);
    gridBagConstraints_10.gridy = 1;
    gridBagConstraints_10.gridx = 0;
    gridBagConstraints_10.anchor = GridBagConstraints.WEST;
    pageNameJPanelRight11.add(pageTextLable, gridBagConstraints_10);

    lbl3=new JLabel(); 
    // Starts as "Current position: 0 out of N" because no navigation button has been pressed yet.
    lbl3.setText("Current position: "+convertNumberUSFormat(countHighlightedWord) +" out of "+convertNumberUSFormat(checkHighlightedWord)+" matches found");
    GridBagConstraints gridBagConstraints_11 = new GridBagConstraints();
    gridBagConstraints_11.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints_11.insets = new Insets(5, 0, 0, 0);
    gridBagConstraints_11.gridy = 2;
    gridBagConstraints_11.gridx = 0;
    gridBagConstraints_11.anchor = GridBagConstraints.WEST;
    pageNameJPanelRight11.add(lbl3, gridBagConstraints_11);

    JPanel  rightPanel = new JPanel();
    GridBagLayout gridBagLayout_1 = new GridBagLayout();
    gridBagLayout_1.rowHeights = new int[] { 0, 7 };
    gridBagLayout_1.columnWidths = new int[] { 0, 7, 7 };
    rightPanel.setLayout(gridBagLayout_1);
    dumpFileJPanel.add(rightPanel, BorderLayout.EAST);

    // The button texts First, Prev, Next, Last, Set LB, Set RB and Test are also their action
    // commands, and actionPerformed dispatches on exactly these strings.
    btnFirst = new JButton();
    btnFirst.setSize(10, 10);
    btnFirst.setText("First");
    btnFirst.setToolTipText("Search First Highlighted Text");
    btnFirst.addActionListener(this);
    GridBagConstraints gridBagConstraints_la = new GridBagConstraints();
    gridBagConstraints_la.insets = new Insets(0, 5, 0, 0);
    gridBagConstraints_la.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints_la.gridy = 0;
    gridBagConstraints_la.gridx = 0;
    rightPanel.add(btnFirst, gridBagConstraints_la);
    
    btnPrev = new JButton();
    btnPrev.setSize(10, 10);
    btnPrev.setText("Prev");
    btnPrev.setToolTipText("Search Previous Highlighted Text");
    // lastIndex is 0 on a new object, so Prev starts disabled until First or Next enables it
    // through setEnableDisableButtons.
    if(lastIndex==0)
      btnPrev.setEnabled(false);
    btnPrev.addActionListener(this);
    GridBagConstraints gridBagConstraints_lb = new GridBagConstraints();
    gridBagConstraints_lb.insets = new Insets(2, 5, 0, 0);
    gridBagConstraints_lb.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints_lb.gridy = 1;
        gridBagConstraints_lb.gridx = 0;
        rightPanel.add(btnPrev, gridBagConstraints_lb);

    btnNext = new JButton();
    btnNext.setSize(10, 10);
    btnNext.setText("Next");
    btnNext.setToolTipText("Search Next Highlighted Text");
    btnNext.addActionListener(this);
    GridBagConstraints gridBagConstraints_12 = new GridBagConstraints();
    gridBagConstraints_12.insets = new Insets(2 ,5, 0, 0);
    gridBagConstraints_12.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints_12.gridy = 2;
    gridBagConstraints_12.gridx = 0;
    rightPanel.add(btnNext, gridBagConstraints_12);
    
    btnLast = new JButton();
    btnLast.setSize(10, 10);
    btnLast.setText("Last");
    btnLast.setToolTipText("Search Last Highlighted Text");
    btnLast.addActionListener(this);
    GridBagConstraints gridBagConstraints_13 = new GridBagConstraints();
    gridBagConstraints_13.insets = new Insets(2, 5, 0, 0);
    gridBagConstraints_13.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints_13.gridy = 3;
    gridBagConstraints_13.gridx = 0;
    rightPanel.add(btnLast, gridBagConstraints_13);

    // Set LB and Set RB copy the current text area selection into the boundary fields through
    // eventLB and eventRB.
    btnLB = new JButton();
    btnLB.setSize(10, 10);
    btnLB.setText("Set LB");
    btnLB.setToolTipText("Set Left Bound of highlighted text");
    btnLB.addActionListener(this);
    GridBagConstraints gridBagConstraints_14 = new GridBagConstraints();
    gridBagConstraints_14.insets = new Insets(9, 5, 0, 0);
    gridBagConstraints_14.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints_14.gridy = 4;
    gridBagConstraints_14.gridx = 0;
    rightPanel.add(btnLB, gridBagConstraints_14);

    btnRB = new JButton();
    btnLB.setSize(10, 10);
    btnRB.setText("Set RB");
    btnRB.setToolTipText("Set Right Bound of highlighted text");
    btnRB.addActionListener(this);
    GridBagConstraints gridBagConstraints_15 = new GridBagConstraints();
    gridBagConstraints_15.insets = new Insets(2, 5, 0, 0);
    gridBagConstraints_15.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints_15.gridy = 5;
    gridBagConstraints_15.gridx = 0;
    rightPanel.add(btnRB, gridBagConstraints_15);
    
    // Test runs eventTest, which needs at least one of LB and RB filled.
    btnTest = new JButton();
    btnTest.setSize(10, 10);
    btnTest.setText("Test");
    btnTest.addActionListener(this);
    GridBagConstraints gridBagConstraints_16 = new GridBagConstraints();
    gridBagConstraints_16.insets = new Insets(9, 5, 5, 0);
    gridBagConstraints_16.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints_16.gridy = 6;
    gridBagConstraints_16.gridx = 0;
    rightPanel.add(btnTest, gridBagConstraints_16);

    return pageJPanelmain; 
      
    }

  /**
   * Formats with US grouping, so 12345 becomes "12,345" and 7 stays "7"; any exception gives an
   * empty string.
   */
  public String convertNumberUSFormat(int num)
  {
    try
    {
      return NumberFormat.getNumberInstance(Locale.US).format(num);
     }catch(Exception er)
     {
     }
    return "";
  }
  /**
   * Adds one combo item per key of the page map and stores the full key in pageNameToolTip in the
   * same step, which keeps the two index-aligned. Keys longer than 45 characters are shown as
   * their first 45 characters plus "...". The order is whatever the HashMap iterator gives.
   * pageNameToolTip is cleared first but the combo is not, so this is meant to run once per form.
   */
  public void fillPageName()
  {
    Iterator pageNameKeys = pageNameAndDumpFileNameList.keySet().iterator();
    int i = 0;

    String pageName = null;
    pageNameToolTip.clear();

    while (pageNameKeys.hasNext())
    {
      pageName = pageNameKeys.next().toString();
      pageNameToolTip.add(pageName);

      // A 60-character name is shown as its first 45 characters followed by "...", while the
      // tooltip list keeps all 60.
      if(pageName.length() > 45)
        pageName = pageName.substring(0, 45) + "...";
      pageNameCombo.addItem(pageName);
      i++;
    }
  }

  /**
   * Looks up the inner map with the full page name, appends its URLs to pageUrlCombo (cut to 45
   * characters like the page names) and stores the full URLs in urlToolTip. The caller must empty
   * pageUrlCombo first, as actionPerformed does, and the page must have at least one URL because
   * urlToolTip.get(0) is read at the end.
   */
  public void fillUrl(String pageName)
  {
    Set urlKeys = ((HashMap)pageNameAndDumpFileNameList.get(pageName)).keySet();
    int i = 0;

    Iterator urlIterator = urlKeys.iterator();
    String urlName = null;
    urlToolTip.clear();
    while (urlIterator.hasNext())
    {
      urlName = urlIterator.next().toString();
      urlToolTip.add(urlName);

      if(urlName.length() > 45)
        urlName = urlName.substring(0, 45) + "...";
      pageUrlCombo.addItem(urlName);
    }
    // The dump path is filled for the first URL of the selected page, matching the selection of
    // index 0 that callers make right after.
    fillDumpPath(pageNameToolTip.get(pageNameCombo.getSelectedIndex()).toString(), urlToolTip.get(0).toString());
  }

  /**
   * Reads the String[] stored for the page and URL: element 0 is the dump-file path and element 1
   * the redirection depth. The full path is kept for fillDumpData and shown in the tooltip; the
   * field shows at most 45 characters plus "...".
   */
  public void fillDumpPath(String pageName, String url)
  {
    String dumpFilePath[] = (String[]) ((HashMap)pageNameAndDumpFileNameList.get(pageName)).get(url);
    
    String fileName = dumpFilePath[0];
    setDumpFilePath(fileName);
    dumpFileCombo.setToolTipText(fileName);
    
    if(dumpFilePath[0].length() > 45)
      fileName = dumpFilePath[0].substring(0, 45) + "...";
    dumpFileCombo.setText(fileName);
   
    // A stored depth of "0" selects index 0, "Last". Any other value is selected by its text, and
    // text that is not one of the items "1" to "32" leaves the non-editable combo's selection
    // unchanged.
    if("0".equals(dumpFilePath[1]))
    {
     comboRedirectionDepth.setSelectedIndex(0);
    }
    else
    {
      comboRedirectionDepth.setSelectedItem(dumpFilePath[1]);
    }
  }

  /**
   * Reloads the text area from the current dump file. ScriptAutoCorrelation returns the file as a
   * Vector of lines, which are joined with "\n". The method then re-highlights selectedText,
   * recounts the matches, puts the caret after the first match and appends that offset to list.
   */
  private void fillDumpData()
  {
    StringBuffer dumpFileBuffer = new StringBuffer();
    if(dumpFileCombo.getText() != "")
    {
      // The counter goes back to 0 and the buttons are re-evaluated before the new text arrives;
      // eventFirst is not called, so list keeps its earlier entries until First is pressed.
      countHighlightedWord=0;
      setEnableDisableButtons(countHighlightedWord);
      dumpFileBuffer.setLength(0);
      ScriptAutoCorrelation s1 = new ScriptAutoCorrelation(scriptMain, scriptLog);
      Vector vec  = s1.searchAutoCorrelationData(getDumpFilePath());

      for(int i=0;i<vec.size();i++)
      {
        dumpFileBuffer.append(vec.get(i).toString()+"\n");
      }
    }
    textArea.setText(dumpFileBuffer.toString());

    // The total is recomputed for the new text, so "out of N" and the Next and Last limits follow
    // the newly chosen page.
    checkHighlightedWord=new ScriptHighlighter(Color.yellow).highlight(textArea, selectedText);
    textArea.setCaretPosition(0);
    pos = textArea.getText().indexOf(selectedText);
    pos+=selectedText.length();
    list.add(pos);
    textArea.setCaretPosition(pos);

  }

  /**
   * Builds the three alternative sections of the search definition, all under the parameter name
   * row: the Boundary section with LB and RB fields, their mode combos, Ignore Case and Add
   * Parameter; the Regex section with the expression and group number; and a note panel with
   * boundary help. Only one of Boundary and Regex is visible at a time, and the INPUT_COMBO action
   * switches them.
   */
  public JPanel createUpperPanelOfSearch()
  {
    JPanel jPanel2 = new JPanel();
    jPanel2.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), ""));
    GridBagLayout gridBagLayout = new GridBagLayout();
    gridBagLayout.columnWidths = new int[2];
    gridBagLayout.rowHeights = new int[1];
    jPanel2.setLayout(gridBagLayout);
      
    GridBagConstraints gridBagConstraints_upperMainPanel = new GridBagConstraints();
    gridBagConstraints_upperMainPanel.anchor = GridBagConstraints.NORTH;
    gridBagConstraints_upperMainPanel.fill = GridBagConstraints.BOTH;
    gridBagConstraints_upperMainPanel.insets = new Insets(0, 2, 0, 0);
    gridBagConstraints_upperMainPanel.gridy = 1;
    gridBagConstraints_upperMainPanel.gridx = 0;
    gridBagConstraints_upperMainPanel.weightx = 1.0;
    mandatoryPanel=new JPanel();
    gridBagLayout = new GridBagLayout();
    mandatoryPanel.setLayout(gridBagLayout);
    
      
    GridBagConstraints gridBagConstraints_parameter = new GridBagConstraints();
    gridBagConstraints_parameter.anchor = GridBagConstraints.NORTH;
    gridBagConstraints_parameter.fill = GridBagConstraints.BOTH;
    gridBagConstraints_parameter.insets = new Insets(0, 2, 0, 0);
    gridBagConstraints_parameter.gridy = 0;
    gridBagConstraints_parameter.gridx = 0;
    gridBagConstraints_parameter.weightx = 1.0;

    // Visible from the start only in auto-correlation mode, where the Regex/Boundary selector is
    // fixed to Boundary and hidden.
    boundaryPanel = new JPanel();
    boundaryPanel.setPreferredSize(new Dimension(250, 100));
    
    boundaryPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), "Boundary"));
    if(isAutoCorr)
    {
      boundaryPanel.setVisible(true);
    }
    else
    {
      boundaryPanel.setVisible(false);
    }
    gridBagLayout = new GridBagLayout();
    boundaryPanel.setLayout(gridBagLayout);
    GridBagConstraints gridBagConstraints_boundaryPanel = new GridBagConstraints();
    gridBagConstraints_boundaryPanel.anchor = GridBagConstraints.NORTH;
    gridBagConstraints_boundaryPanel.fill = GridBagConstraints.BOTH;
    gridBagConstraints_boundaryPanel.insets = new Insets(0, 2, 0, 0);
    gridBagConstraints_boundaryPanel.gridy = 1;
    gridBagConstraints_boundaryPanel.gridx = 0;
    gridBagConstraints_boundaryPanel.weightx = 1.0;

    // The help note starts hidden and is shown only when the user switches the selector to
    // Boundary.
    notePanel = new JPanel();
    notePanel.setVisible(false);
    gridBagLayout = new GridBagLayout();
    boundaryPanel.setLayout(gridBagLayout);
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.anchor = GridBagConstraints.NORTH;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(0, 2, 0, 0);
    gridBagConstraints.gridy = 2;
    gridBagConstraints.gridx = 0;
    gridBagConstraints.weightx = 1.0;
    regexPanel = new JPanel();
    regexPanel.setPreferredSize(new Dimension(250, 60));
    if(isAutoCorr)
    {
      regexPanel.setVisible(false);
    }
    else
    {
      regexPanel.setVisible(true);
    }
    regexPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), "Regex"));
    gridBagLayout = new GridBagLayout();
    regexPanel.setLayout(gridBagLayout);
    GridBagConstraints gridBagConstraints_1 = new GridBagConstraints();
    gridBagConstraints_1.anchor = GridBagConstraints.NORTH;
    gridBagConstraints_1.fill = GridBagConstraints.BOTH;
    gridBagConstraints_1.insets = new Insets(0, 2, 0, 0);
    gridBagConstraints_1.gridy = 1;
    gridBagConstraints_1.gridx = 0;
    gridBagConstraints_1.weightx = 1.0;
    JLabel label = new JLabel();
    label.setText("Parameter Name");
    label.setFont(font);
    GridBagConstraints gridBagConstraints_19 = new GridBagConstraints();
    gridBagConstraints_19.insets = new Insets(5, 5, 0, 0);
    gridBagConstraints_19.anchor = GridBagConstraints.WEST;
    gridBagConstraints_19.gridy = 0;
    gridBagConstraints_19.gridx = 0;
    mandatoryPanel.add(label, gridBagConstraints_19);
      


    txtVarName = new JTextField();
    txtVarName.setPreferredSize(new Dimension(5, 22));
    txtVarName.setFont(font);
    txtVarName.setToolTipText("Enter parameter name");
    GridBagConstraints  gridBagConstraints_12= new GridBagConstraints();
    gridBagConstraints_12.anchor = GridBagConstraints.WEST;
    gridBagConstraints_12.fill = GridBagConstraints.NONE;
    gridBagConstraints_12.insets = new Insets(10, 18, 0, 0);
    if(isAutoCorr)
      gridBagConstraints_12.ipadx = 480;
    else
      gridBagConstraints_12.ipadx = 580;
    gridBagConstraints_12.gridy = 0;
    gridBagConstraints_12.gridx = 1;
    gridBagConstraints_12.weightx = 0.5;
    mandatoryPanel.add(txtVarName, gridBagConstraints_12);

    // Index 0 is Regex and index 1 is Boundary; getSearchStr, eventOk and
    // createUpperPanelForEditWin test these indices.
    inputCombo = new JComboBox(new String[] {"Regex" ,"Boundary"});
    inputCombo.setSize(40, 10);
    if (isAutoCorr)
    {
      // The selection is made before addActionListener below, so it does not fire INPUT_COMBO, and
      // the panel visibility set above stays as it is.
      inputCombo.setSelectedIndex(1);
      inputCombo.setVisible(false);
    }
    else
      inputCombo.setVisible(true);
    inputCombo.setActionCommand("INPUT_COMBO");
    inputCombo.setPreferredSize(new Dimension(116, 18));
    inputCombo.addActionListener(this);
    gridBagConstraints_Combo = new GridBagConstraints();
    gridBagConstraints_Combo.anchor = GridBagConstraints.WEST;
    gridBagConstraints_Combo.fill = GridBagConstraints.NONE;
    if(isAutoCorr)
      gridBagConstraints_Combo.insets = new Insets(10, 18, 0, 0);
    else
      gridBagConstraints_Combo.insets = new Insets(10, 18, 0, 0);
    gridBagConstraints_Combo.ipadx = 36;
    gridBagConstraints_Combo.gridy = 0;
    gridBagConstraints_Combo.gridx = 5;
    gridBagConstraints_Combo.weightx = 1.0;
    mandatoryPanel.add(inputCombo, gridBagConstraints_Combo);
        

    regularExpression = new JLabel();
    Font font11 = new Font("+Body", Font.PLAIN , 11);
    regularExpression.setFont(font11);
    regularExpression.setText("Regular Expression");
    GridBagConstraints PagegridBagConstraints_5 = new GridBagConstraints();
    PagegridBagConstraints_5.insets = new Insets(5, 5, 5, 0);
    PagegridBagConstraints_5.anchor = GridBagConstraints.WEST;
    PagegridBagConstraints_5.gridy = 0;
    PagegridBagConstraints_5.gridx = 0;
    regexPanel.add(regularExpression, PagegridBagConstraints_5);
    
    regularText = new JTextField();
    if(isAutoCorr)
      regularText.setPreferredSize(new Dimension(0, 22));
    else
      regularText.setPreferredSize(new Dimension(5, 22));
    regularText.setFont(font);
    regularText.setToolTipText("Enter Regular Expression");
    GridBagConstraints  gridBagConstraints_8= new GridBagConstraints();
    gridBagConstraints_8.anchor = GridBagConstraints.WEST;
    gridBagConstraints_8.insets = new Insets(10,  14, 10, 0);
    if(isAutoCorr)
      gridBagConstraints_8.ipadx = 480;
    else
      gridBagConstraints_8.ipadx = 580;
    gridBagConstraints_8.gridy = 0;
    gridBagConstraints_8.gridx = 1;
    gridBagConstraints_8.weightx = 0.5;
    regexPanel.add(regularText, gridBagConstraints_8);
    
    
    group = new JLabel();
    group.setFont(font);
    group.setText("Group");
    Regular_Combo_No = new GridBagConstraints();
    Regular_Combo_No.anchor = GridBagConstraints.WEST;
    Regular_Combo_No.fill = GridBagConstraints.NONE;
    Regular_Combo_No.insets = new Insets(10, 18, 0, 0);
    Regular_Combo_No.gridy = 0;
    Regular_Combo_No.gridx = 4;
    Regular_Combo_No.weightx = 0.0;
    regexPanel.add(group, Regular_Combo_No);

    // Group numbers 0 to 10 are Integer items, so createUpperPanelForEditWin can select a stored
    // group by passing the parsed int, which is autoboxed and matched with equals.
    Integer items[] = {0,1,2,3,4,5,6,7,8,9,10};
    groupCombo = new JComboBox(items);
    groupCombo.setActionCommand("INPUT_GROUP_NO");
    groupCombo.addActionListener(this);
    groupCombo.setPreferredSize(new Dimension(110, 25));
    GridBagConstraints gridBagConstraints_18 = new GridBagConstraints();
    gridBagConstraints_18.anchor = GridBagConstraints.WEST;
    gridBagConstraints_18.fill = GridBagConstraints.NONE;
    gridBagConstraints_18.ipadx = 36;
    gridBagConstraints_18.insets = new Insets(10, 18, 0, 0);
    gridBagConstraints_18.gridy = 0;
    gridBagConstraints_18.gridx = 5;
    gridBagConstraints_18.weightx = 1.0;

    regexPanel.add(groupCombo, gridBagConstraints_18);

    label_1 = new JLabel();
    label_1.setFont(font);
    label_1.setText("Left Boundary");
    GridBagConstraints gridBagConstraints_6 = new GridBagConstraints();
    gridBagConstraints_6.insets = new Insets(5, 5, 0, 0);
    gridBagConstraints_6.anchor = GridBagConstraints.WEST;
    gridBagConstraints_6.gridy = 1;
    gridBagConstraints_6.gridx = 0;
    boundaryPanel.add(label_1, gridBagConstraints_6);
       
    txtLBName = new JTextField();
    txtLBName.setPreferredSize(new Dimension(5, 22));
    txtLBName.setFont(font);
    txtLBName.setToolTipText("Enter Left boundary of the string being searched");

		chkIgnoreCase = new JCheckBox();
		chkIgnoreCase.setEnabled(true);
		chkIgnoreCase.setText("Ignore Case");
		chkIgnoreCase.addActionListener(this);
		GridBagConstraints gridBagCon = new GridBagConstraints();
    gridBagCon.anchor = GridBagConstraints.EAST;
    gridBagCon.insets = new Insets(10, 0, 0, 0);
    gridBagCon.gridy = 1;
    gridBagCon.gridx = 2;
    gridBagCon.weightx = 0.0;
    boundaryPanel.add(chkIgnoreCase, gridBagCon);
        
   
        // In parameter mode, backspace right after a "{param}" token removes the whole token
        txtLBName.addKeyListener(new KeyAdapter() {
            
            @Override
            public void keyPressed(KeyEvent ev) {
                try {
                    // Key code 8 is backspace, and the check only applies in Parameter mode. With
                    // "ab{p1}c" and the caret at 6, just after "}", the text before the caret is
                    // "ab{p1}", its last "{" is at 2, and the field becomes "ab" + "c" = "abc".
                    // Consuming the event stops the normal backspace from deleting one more
                    // character. With the caret at 0, charAt(-1) throws and the exception is
                    // logged.
                    if (inputLBModeOptions.getSelectedIndex() == 3 && ev.getKeyCode() == 8) {
                        String  lbText = txtLBName.getText();
                        int carVal = txtLBName.getCaretPosition();          
                        String textBeforeCaretPos = null;
                        try {
                            textBeforeCaretPos = txtLBName.getText(0, carVal);
                        } catch (BadLocationException ex) {
                        }
                       
                        // Only a "}" directly before the caret triggers removal of the whole
                        // token; a backspace anywhere else deletes one character as usual.
                        if (lbText.charAt(carVal -1 ) == '}') {
                          int startParaVal = textBeforeCaretPos.lastIndexOf("{");
                          if (startParaVal != -1) {
                              lbText = lbText.substring(0, startParaVal) + lbText.substring(carVal, lbText.length());
                              txtLBName.setText(lbText);
                              ev.consume();
                          }
                
                        } 
                        
                    }
                
                } catch (Exception ex) {
                  scriptLog.stackTraceLog(className, "Backspace of LB textfield", "", "","Exception in clearing backspace.", ex);
                }
            }
            
        });
        GridBagConstraints  gridBagConstraints_9= new GridBagConstraints();
    gridBagConstraints_9.anchor = GridBagConstraints.WEST;
    gridBagConstraints_9.insets = new Insets(10, 25, 0, 0);
    if(isAutoCorr)
      gridBagConstraints_9.ipadx = 480;
    else
      gridBagConstraints_9.ipadx = 580;
    gridBagConstraints_9.gridy = 1;
    gridBagConstraints_9.gridx = 1;
    gridBagConstraints_9.weightx = 0.5;
    boundaryPanel.add(txtLBName, gridBagConstraints_9);

    // Selecting an entry fires INPUT_MODE_FOR_LB, which enables Add Parameter only for Parameter
    // and Ignore Case only for Text or Parameter.
    inputLBModeOptions = new JComboBox<>(new String[]{"Text", "Binary", "Regular Expression", "Parameter"});
    inputLBModeOptions.setActionCommand("INPUT_MODE_FOR_LB");
    inputLBModeOptions.addActionListener(this);
    GridBagConstraints gridBagConstraintsForLbInputMode = setConstraints(null, GridBagConstraints.NONE, 4, 1, GridBagConstraints.EAST, new Insets(10, 0, 0, 0));
    gridBagConstraintsForLbInputMode.weightx = 0.0;
    boundaryPanel.add(inputLBModeOptions, gridBagConstraintsForLbInputMode);
    
    // Starts disabled because Text is the initial LB mode; the picker inserts "{name}" into the LB
    // field at its caret.
    addLBParameterBtn = new JButton("Add Parameter");
    addLBParameterBtn.setEnabled(false);
    addLBParameterBtn.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
          showParamListDialog(txtLBName);
        }
    });
    GridBagConstraints gridBagConstraintsForAddParamButton = setConstraints(null, GridBagConstraints.NONE, 5, 1, GridBagConstraints.WEST, new Insets(10, 5, 0, 0));
    gridBagConstraintsForAddParamButton.weightx = 1.0;
    boundaryPanel.add(addLBParameterBtn, gridBagConstraintsForAddParamButton);

    label_2 = new JLabel();
    label_2.setFont(font);
    label_2.setText("Right Boundary");
    GridBagConstraints gridBagConstraints_7 = new GridBagConstraints();
    gridBagConstraints_7.anchor = GridBagConstraints.WEST;
    gridBagConstraints_7.insets = new Insets(5, 5, 0, 0);
    gridBagConstraints_7.gridy = 2;
    gridBagConstraints_7.gridx = 0;
    gridBagConstraints_7.weightx = 0.0;
    boundaryPanel.add(label_2, gridBagConstraints_7);
       
    txtRBName = new JTextField();
    txtRBName.setPreferredSize(new Dimension(5, 22));
    txtRBName.setFont(font);
    txtRBName.setToolTipText("Enter Right boundary of the string being searched");
	chkIgnoreCase1 = new JCheckBox();
	chkIgnoreCase1.setEnabled(true);
	chkIgnoreCase1.setText("Ignore Case");
	chkIgnoreCase1.addActionListener(this);
	GridBagConstraints gridbag = new GridBagConstraints();
    gridbag.anchor = GridBagConstraints.EAST;
    gridbag.insets = new Insets(10, 0, 0, 0);
    gridbag.gridy = 2;
    gridbag.gridx = 2;
    gridbag.weightx = 0.0;
    boundaryPanel.add(chkIgnoreCase1, gridbag);
    // Same token-wise backspace as for LB, applied to the RB field in RB Parameter mode.
    txtRBName.addKeyListener(new KeyAdapter() {
            
            @Override
            public void keyPressed(KeyEvent ev) {
                try {
                    if (inputRBModeOptions.getSelectedIndex() == 3 && ev.getKeyCode() == 8) {
                        String  lbText = txtRBName.getText();
                        int carVal = txtRBName.getCaretPosition();          
                        String textBeforeCaretPos = null;
                        try {
                            textBeforeCaretPos = txtRBName.getText(0, carVal);
                        } catch (BadLocationException ex) {
                        }
                       
                        if (lbText.charAt(carVal -1 ) == '}') {
                          int startParaVal = textBeforeCaretPos.lastIndexOf("{");
                          if (startParaVal != -1) {
                              lbText = lbText.substring(0, startParaVal) + lbText.substring(carVal, lbText.length());
                              txtRBName.setText(lbText);
                              ev.consume();
                          }
                    
                        } 
                        
                    }
                    
                } catch (Exception ex) {
                  scriptLog.stackTraceLog(className, "Backspace of LB textfield", "", "","Exception in clearing backspace.", ex);
                }
            }
            
        });
    GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.anchor = GridBagConstraints.WEST;
    gridBagConstraints1.insets = new Insets(10, 25, 0, 0);
    if(isAutoCorr)
       gridBagConstraints1.ipadx = 480;
     else
      gridBagConstraints1.ipadx = 580;
    gridBagConstraints1.gridy = 2;
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.weightx = 0.5;
    boundaryPanel.add(txtRBName, gridBagConstraints1);
    
    // Same four modes and indices as the LB combo; getSearchStr reads the index to choose RB,
    // RB/IC, RB/BINARY or RB/RE.
    inputRBModeOptions = new JComboBox<>(new String[]{"Text", "Binary", "Regular Expression", "Parameter"});
    inputRBModeOptions.setActionCommand("INPUT_MODE_FOR_RB");
    inputRBModeOptions.addActionListener(this);
    GridBagConstraints gridBagConstraintsForRbInputMode = setConstraints(null, GridBagConstraints.NONE, 4, 2, GridBagConstraints.EAST, new Insets(10, 0, 0, 0));
    gridBagConstraintsForRbInputMode.weightx = 0.0;
    boundaryPanel.add(inputRBModeOptions, gridBagConstraintsForRbInputMode);
    
    addRBParameterBtn = new JButton("Add Parameter");
    addRBParameterBtn.setEnabled(false);
    GridBagConstraints gridBagConstraintsForAddParamButton_1 = setConstraints(null, GridBagConstraints.NONE, 5, 2, GridBagConstraints.WEST, new Insets(10, 5, 0, 0));
    gridBagConstraintsForAddParamButton_1.weightx = 1.0;
    addRBParameterBtn.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
          showParamListDialog(txtRBName);
        }
    });
    boundaryPanel.add(addRBParameterBtn, gridBagConstraintsForAddParamButton_1);
    // Explains the LB/RB escaping rules; the same values are checked in eventOk by isEndWithQuotes
    // and ScriptUtils.isValidEscapeStr.
    helpMsgLbl = new JLabel("<Html><b>Note:</b> In LB and RB, use \\n, \\r and \\t for new line, carriage return"
            + " and tab respectively.All other backslash must be escaped using another backslash. "
            + " <br> &emsp&emsp&ensp Both LB and RB are optional. If LB is empty then "
            + "parameter value will be from the beginning until the first RB. If RB is empty then "
            + "parameter value will be from the last LB until the end."
            + " &emsp&emsp&emsp <br> &emsp&emsp&ensp If both LB and RB are empty parameter value will "
            + "entire be string. <Html>" , JLabel.LEFT);
    helpMsgLbl.setFont(font);
    GridBagConstraints gridBagConstraints_note = new GridBagConstraints();
    gridBagConstraints_note.anchor = GridBagConstraints.WEST;
    gridBagConstraints_note.fill = GridBagConstraints.BOTH;
    gridBagConstraints_note.insets = new Insets(5, 2, 0, 0);
    gridBagConstraints_note.gridy = 0;
    gridBagConstraints_note.gridx = 0;
    notePanel.add(helpMsgLbl, gridBagConstraints_note);

    jPanel2.add(mandatoryPanel, gridBagConstraints_parameter);
    jPanel2.add(boundaryPanel, gridBagConstraints_upperMainPanel);
    // Boundary and Regex share the same grid cell (column 0, row 1), so hiding one and showing the
    // other swaps them in place.
    jPanel2.add(regexPanel, gridBagConstraints_upperMainPanel);
    jPanel2.add(notePanel, gridBagConstraints);
    return jPanel2;
  }

  /**
   * Builds a GridBagConstraints and sets only the arguments that are not null; for example
   * setConstraints(null, NONE, 4, 1, EAST, insets) keeps the default gridwidth of 1.
   */
  GridBagConstraints setConstraints(Integer gridwidth, Integer fill, Integer gridx,
      Integer gridy, Integer anchor, Insets insets) {
    GridBagConstraints gridBagConstraints = new GridBagConstraints();

    if (insets != null) {
      gridBagConstraints.insets = insets;
    }
    if (gridwidth != null) {
      gridBagConstraints.gridwidth = gridwidth;
    }
    if (fill != null) {
      gridBagConstraints.fill = fill;
    }
    if (gridx != null) {
      gridBagConstraints.gridx = gridx;
    }
    if (gridy != null) {
      gridBagConstraints.gridy = gridy;
    }
    if (anchor != null) {
      gridBagConstraints.anchor = anchor;
    }

    return gridBagConstraints;
  }
  
    /**
     * Builds the items for the Add Parameter name combo from the names listed under one type, with
     * "--Select Parameter--" first. An entry "name" is added as is and "name:x" becomes "name". An
     * entry with a colon and commas, such as "p1:1, p2:2", is split on commas into "p1" and "p2",
     * and parts without a colon are kept untrimmed. An entry with commas but no colon is added
     * whole.
     */
    private Vector<String> getAllParamList(HashMap map,String parmeterType) {
        Vector allParamList=new Vector();
        allParamList.add("--Select Parameter--");
        try {
            ArrayList paramList=(ArrayList) map.get(parmeterType);
            // An unknown type returns an empty Vector without the placeholder, not the placeholder
            // alone.
            if (paramList==null) return new Vector();
            
            for (int i=0;i<paramList.size();i++) {
                // Splitting on commas happens only inside entries that contain a colon.
                if (((String) paramList.get(i)).indexOf(":")!=-1) {
                    if (((String) paramList.get(i)).indexOf(",")!= -1) {
                        String[] eachParamSplitedByComma=((String) paramList.get(i)).split(",");
                        for (String param : eachParamSplitedByComma) {
                            if (param.indexOf(":")!=-1) {
                                allParamList.add(param.split(":")[0].trim());
                            } else {
                                allParamList.add(param);
                            }
                        }
                    } else {
                        allParamList.add(((String) paramList.get(i)).split(":")[0]);    
                    }
                    
                }else {
                    allParamList.add(paramList.get(i));
                }
            }
            
        } catch (Exception ex) {
            // The stack trace is printed and whatever was gathered before the failure is still
            // returned.
            ex.printStackTrace();
        }
        return allParamList;
        
    }

    
  /**
   * Builds the ORD row (occurrence mode and index) and the save row (start offset, maximum length,
   * LB Match and its integer field). Each numeric entry filters key presses to digits and
   * backspace, and the spinners also lose paste through a null TransferHandler.
   */
  private JPanel createOrdPanelForSearch()
  {
    ordPanel =  new JPanel();
    GridBagLayout gridBagLayout = new GridBagLayout();
    gridBagLayout.columnWidths = new int [] {0,7};
    ordPanel.setLayout(gridBagLayout);
    occurrenceCountordLabel = new JLabel();
    occurrenceCountordLabel.setFont(font);
    occurrenceCountordLabel.setText("Occurrence count (ORD)");
    GridBagConstraints gridBagConstraints_2 = new GridBagConstraints();
    gridBagConstraints_2.anchor = GridBagConstraints.WEST;
    gridBagConstraints_2.fill = GridBagConstraints.WEST;
    gridBagConstraints_2.insets = new Insets(5, 5, 0, 20);
    gridBagConstraints_2.ipadx = 2;
    gridBagConstraints_2.gridy = 0;
    gridBagConstraints_2.gridx = 0;

    ordPanel.add(occurrenceCountordLabel, gridBagConstraints_2);

    // Items map to ORD values in actionPerformed: INDEX uses tempBox's number, and ALL, ANY, ANY
    // NON EMPTY and LAST become ALL, ANY, ANY_NONEMPTY and LAST.
    occ_Count_Combo = new JComboBox(new String[]{"INDEX", "ALL", "ANY", "ANY NON EMPTY", "LAST"});
    occ_Count_Combo.setActionCommand("OCCURENCE_COMBO");
    occ_Count_Combo.addActionListener(this);
    occ_Count_Combo.setPreferredSize(new Dimension(110, 25));
    GridBagConstraints gridBagConstraints_3 = new GridBagConstraints();
    gridBagConstraints_3.anchor = GridBagConstraints.EAST;
    gridBagConstraints_3.fill = GridBagConstraints.NONE;
    gridBagConstraints_3.insets = new Insets(10, 0, 0, 0);
    gridBagConstraints_3.gridy = 0;
    gridBagConstraints_3.gridx = 1;
    gridBagConstraints_3.weightx = 0.0;
    ordPanel.add(occ_Count_Combo, gridBagConstraints_3);


    // The combo comes from the shared component and is editable, which is why its editor gets the
    // key filter below.
    tempBox = scriptCommanComponent.createOrdCombo(isAdd,false);
    tempBox.setPreferredSize(new Dimension(ScriptUtils.getWidth(BTN_WIDTH), ScriptUtils.getHeight(BTN_HIGHT)));
    tempBox.setFont(font);
    tempBox.setActionCommand("tempBox");
    tempBox.addActionListener(this);
    // Digits (48 to 57) and backspace pass; any other typed character shows an error and is
    // consumed. Key presses with Ctrl held are consumed as well, which blocks shortcut pastes of
    // text that keyTyped would not see.
    tempBox.getEditor().getEditorComponent().addKeyListener(new KeyAdapter() {
      public void keyTyped(KeyEvent ke)
      {
        if(((ke.getKeyChar()>=48 && ke.getKeyChar()<=57))|| (ke.getKeyChar()=='\b'))
         ;
        else 
        {
          JOptionPane.showMessageDialog(null, "Index should always be numeric value.", "ERROR", JOptionPane.ERROR_MESSAGE);
          ke.consume();
        }
      }
      @Override
      public void keyPressed(KeyEvent e)
      {
        if(e.isControlDown())
            {
                e.consume();
            }
      }
    });
    GridBagConstraints  gridBagConstraints_4l= new GridBagConstraints();
    gridBagConstraints_4l.ipadx = 20;
    gridBagConstraints_4l.anchor = GridBagConstraints.WEST;
    gridBagConstraints_4l.fill = GridBagConstraints.WEST;
    gridBagConstraints_4l.insets = new Insets(9, 10, 0, 0);
    gridBagConstraints_4l.gridy = 0;
    gridBagConstraints_4l.gridx = 2;
    ordPanel.add(tempBox,  gridBagConstraints_4l);
      
    JLabel REDIRECTION_DEPTHLabel = new JLabel();
    REDIRECTION_DEPTHLabel.setPreferredSize(new Dimension(ScriptUtils.getWidth(BTN_WIDTH), ScriptUtils.getHeight(BTN_HIGHT)));
    REDIRECTION_DEPTHLabel.setFont(font);
    REDIRECTION_DEPTHLabel.setText("Start Offset");
    REDIRECTION_DEPTHLabel.setToolTipText("Start offset of the searched string for saving value");
    GridBagConstraints gridBagConstraints_16 = new GridBagConstraints();
    gridBagConstraints_16.fill = GridBagConstraints.BOTH;
    gridBagConstraints_16.anchor = GridBagConstraints.WEST;
    gridBagConstraints_16.insets = new Insets(5, 5, 5, 0);
    gridBagConstraints_16.ipadx = 10;
    gridBagConstraints_16.gridy = 1;
    gridBagConstraints_16.gridx = 0;
    ordPanel.add(REDIRECTION_DEPTHLabel, gridBagConstraints_16);

    // Offset starts at 0 and is enabled only when "From the begining" is unticked; eventOk reads
    // its value at OK time.
    SpinnerNumberModel spinnerNumberModel_offset = new SpinnerNumberModel(0, 0, 100, 1);
    spinOffset = new JSpinner(spinnerNumberModel_offset);
    spinOffset.setPreferredSize(new Dimension(ScriptUtils.getWidth(BTN_WIDTH), ScriptUtils.getHeight(BTN_HIGHT)));
    spinOffset.setFont(font);
    spinOffset.setEnabled(false);
    // The null TransferHandler below removes paste and drop on the spinner's text field, and the
    // key listener silently drops anything other than digits and backspace.
    spinOffset.setToolTipText("Start offset of the searched string for saving value");
    ((JSpinner.DefaultEditor)spinOffset.getEditor()).getTextField().setTransferHandler(null);
    ((JSpinner.DefaultEditor)spinOffset.getEditor()).getTextField().addKeyListener(new KeyAdapter() 
    {
      public void keyTyped(KeyEvent ke)
      {
        if(((ke.getKeyChar()>=48 && ke.getKeyChar()<=57))|| (ke.getKeyChar()=='\b'))
         ;
        else 
          ke.consume();
      }
    });

    GridBagConstraints  gridBagConstraints_rd= new GridBagConstraints();
    gridBagConstraints_rd.anchor = GridBagConstraints.WEST;
    gridBagConstraints_rd.insets = new Insets(0, 8, 5, 0);
    gridBagConstraints_rd.ipadx = 20;
    gridBagConstraints_rd.gridy = 1;
    gridBagConstraints_rd.gridx = 1;
    ordPanel.add(spinOffset,  gridBagConstraints_rd);
      
    // Ticked by default, and while ticked eventOk stores saveOffset 0. The ticked state also makes
    // getSearchStr write SaveOffset even when the offset is 0.
    fromBegningChk = new JCheckBox("From the begining");
    fromBegningChk.setFont(font);
    fromBegningChk.setActionCommand("frmBegning");
    fromBegningChk.addActionListener(this);
    fromBegningChk.setSelected(true);
    GridBagConstraints gc_fromBegningChk = new GridBagConstraints();
    gc_fromBegningChk.anchor = GridBagConstraints.WEST;
    gc_fromBegningChk.insets = new Insets(5, 5, 5, 0);
    gc_fromBegningChk.gridy = 1;
    gc_fromBegningChk.gridx = 2;
    ordPanel.add(fromBegningChk,  gc_fromBegningChk);
    JLabel lengthLabel = new JLabel("Maximum Length");
    lengthLabel.setFont(font);
    GridBagConstraints gridBagConstraints_10 = new GridBagConstraints();
    gridBagConstraints_10.anchor = GridBagConstraints.WEST;
    gridBagConstraints_10.insets = new Insets(5, 15, 5, 0);
    gridBagConstraints_10.gridy = 1;
    gridBagConstraints_10.gridx = 3;
    ordPanel.add(lengthLabel,  gridBagConstraints_10);
      
      
    // Length spinner with the same 0 to 100 range; while disabled, eventOk stores saveLength as
    // -1.
    SpinnerNumberModel spinnerNumberModel_len = new SpinnerNumberModel(0, 0, 100, 1);
    spinLength = new JSpinner(spinnerNumberModel_len);
    spinLength.setPreferredSize(new Dimension(ScriptUtils.getWidth(BTN_WIDTH), ScriptUtils.getHeight(BTN_HIGHT)));
    spinLength.setFont(font);
    spinLength.setEnabled(false);
    ((JSpinner.DefaultEditor)spinLength.getEditor()).getTextField().setTransferHandler(null);
    ((JSpinner.DefaultEditor)spinLength.getEditor()).getTextField().addKeyListener(new KeyAdapter() 
    {
      public void keyTyped(KeyEvent ke)
      {
        if(((ke.getKeyChar()>=48 && ke.getKeyChar()<=57))|| (ke.getKeyChar()=='\b'))
         ;
        else 
          ke.consume();
      }
    });
    GridBagConstraints  gridBagConstraints_len= new GridBagConstraints();
    // getWidth is 0 before the spinner has been laid out, so the padding here is 3 pixels.
    gridBagConstraints_len.ipadx = spinLength.getWidth() + 3;
    gridBagConstraints_len.anchor = GridBagConstraints.WEST;
    if(isAutoCorr) 
      gridBagConstraints_len.insets = new Insets(0, 5, 5, 0);
    else
      gridBagConstraints_len.insets = new Insets(0, -145, 5, 0);
    gridBagConstraints_len.gridy = 1;
    gridBagConstraints_len.gridx = 4;
    ordPanel.add(spinLength,  gridBagConstraints_len);

    // Ticked by default; unticking it fires "comLen" in actionPerformed, which enables the length
    // spinner.
    completeLenRadio = new JCheckBox("Till the end");
    completeLenRadio.setFont(font);
    completeLenRadio.setSelected(true);
    GridBagConstraints gridBagConstraints_si1 = new GridBagConstraints();
    completeLenRadio.setActionCommand("comLen");
    completeLenRadio.addActionListener(this);
    gridBagConstraints_si1.fill = GridBagConstraints.BOTH;
    gridBagConstraints_si1.anchor = GridBagConstraints.WEST;
    if(isAutoCorr)
    {
      gridBagConstraints_si1.insets = new Insets(5, 10, 5, 0);
      gridBagConstraints_si1.gridy = 1;
      gridBagConstraints_si1.gridx = 5;
    }
    else
    {
      gridBagConstraints_si1.insets = new Insets(5, -35, 5, 0);
      gridBagConstraints_si1.gridy = 1;
      gridBagConstraints_si1.gridx = 5;
    }
    ordPanel.add(completeLenRadio, gridBagConstraints_si1);
      

        
    lbMatchLabel = new JLabel("LB Match");
    lbMatchLabel.setFont(font);
    GridBagConstraints gridBagConstraintslables = new GridBagConstraints();
    gridBagConstraintslables.anchor = GridBagConstraints.WEST;
    if (isAutoCorr)
    {
      gridBagConstraintslables.insets = new Insets(5, 10, 5, 0);
      gridBagConstraintslables.gridy = 1;
      gridBagConstraintslables.gridx = 6;
    }
    else
    {
      gridBagConstraintslables.insets = new Insets(5, 10, 5, 0);
      gridBagConstraintslables.gridy = 1;
      gridBagConstraintslables.gridx = 6;
    }
    ordPanel.add(lbMatchLabel,gridBagConstraintslables);
    
    // FIRST and CLOSEST are written as LBMATCH values as they stand; INTEGER shows a numeric field
    // whose text is written instead.
    comboLbMatch = new JComboBox(new Object[]{"FIRST", "CLOSEST","INTEGER"});
    comboLbMatch.setFont(font);
    comboLbMatch.setToolTipText("LBMatch");
    GridBagConstraints gridBagConstraintCombo = new GridBagConstraints();
    gridBagConstraintCombo.anchor = GridBagConstraints.WEST;
    if (isAutoCorr)
    {
        gridBagConstraintCombo.insets = new Insets(5, 5, 5, 0);
        gridBagConstraintCombo.gridy = 1;
        gridBagConstraintCombo.gridx = 7;
        gridBagConstraintCombo.weightx = 0.1;
    }
    else
    {
        gridBagConstraintCombo.insets = new Insets(5, 5, 5, 0);
        gridBagConstraintCombo.gridy = 1;
        gridBagConstraintCombo.gridx = 7;
        gridBagConstraintCombo.weightx = 0.1;
        
    }
    ordPanel.add(comboLbMatch, gridBagConstraintCombo);
    
    // Hidden until INTEGER is chosen; its key filter shows an error and consumes anything other
    // than digits and backspace.
    txtLbIntegerVal = new JTextField(5);
    txtLbIntegerVal.setVisible(false);
    txtLbIntegerVal.addKeyListener(new KeyAdapter() {
        @Override
            public void keyTyped(KeyEvent ke) {
                if(((ke.getKeyChar()>=48 && ke.getKeyChar()<=57))|| (ke.getKeyChar()=='\b')){
                }
                else {
                    JOptionPane.showMessageDialog(null, "Integer must be a numeric value.", "ERROR", JOptionPane.ERROR_MESSAGE);
                    ke.consume();
                    
                }
            }
    } );
    GridBagConstraints  gridBagConstraintTextField= new GridBagConstraints();
    gridBagConstraintTextField.anchor = GridBagConstraints.WEST;
    gridBagConstraintTextField.insets = new Insets(0, -110, 0, 0);
    gridBagConstraintTextField.gridy = 1;
    gridBagConstraintTextField.gridx = 8;
    gridBagConstraintTextField.weightx = 0.5;
    ordPanel.add(txtLbIntegerVal, gridBagConstraintTextField);
        

        // revalidate makes the layout account for the field appearing or disappearing.
        comboLbMatch.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (comboLbMatch.getSelectedItem().toString().equals("INTEGER"))
                {
                    txtLbIntegerVal.setVisible(true);
                    ordPanel.revalidate();
                } else {
                    txtLbIntegerVal.setVisible(false);
                    ordPanel.revalidate();
                }
            }
        });
    
    return ordPanel;
  }

  /**
   * Stacks six rows: the search definition, the page section (dump viewer in auto-correlation
   * mode, otherwise the shared component's page panel), the ORD and save row, the conversion and
   * Search In row, a spacer and the encode panel. For an update it then copies the stored
   * ScriptSearchVarData into the controls; that has to come after all rows exist, because it sets
   * the combos built by createOrdPanelForSearch and createLastPanelForSearch.
   */
  private JPanel createUpperPanelForEditWin(ScriptAutoCorrelationDTO scriptAutoCorrelationDTO ,ScriptSearchVarData scriptSearchVarData)
  {
    upperPanel = new JPanel();
    upperPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), ""));
    GridBagLayout gridBagLayout2 = new GridBagLayout();
    upperPanel.setLayout(gridBagLayout2);

    GridBagConstraints gridBagConstraints_upperMainPanel = new GridBagConstraints();
    gridBagConstraints_upperMainPanel.anchor = GridBagConstraints.NORTH;
    gridBagConstraints_upperMainPanel.fill = GridBagConstraints.BOTH;
    gridBagConstraints_upperMainPanel.insets = new Insets(0, 2, 0, 0);
    gridBagConstraints_upperMainPanel.gridy = 0;
    gridBagConstraints_upperMainPanel.gridx = 0;
    gridBagConstraints_upperMainPanel.weightx = 1.0;
    upperPanel.add(createUpperPanelOfSearch(), gridBagConstraints_upperMainPanel);

    GridBagConstraints gridBagConstraints_pageutter = new GridBagConstraints();
    gridBagConstraints_pageutter.anchor = GridBagConstraints.WEST;
    gridBagConstraints_pageutter.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints_pageutter.insets = new Insets(5, 2, 0, 0);
    gridBagConstraints_pageutter.gridy = 1;
    gridBagConstraints_pageutter.gridx = 0;
    if(isAutoCorr)
    {
      // In auto-correlation mode the dump viewer replaces the page selector, and the page is taken
      // later from pageNameCombo.
      upperPanel.add(createPagePanelForAutoCorrelation(" Search text in page response ", scriptAutoCorrelationDTO), gridBagConstraints_pageutter);
      upperPanel.setVisible(true);
    }
    else
    {
      // Outside auto-correlation the shared component shows the page list backed by pageSelVec,
      // which the entry method prepared.
      upperPanel.add(scriptCommanComponent.createPagePanel(isAdd, pageSelVec ,  " Search text in page response ",false), gridBagConstraints_pageutter);
    }

    JPanel ordParamPageMainpanel=new JPanel();
    ordParamPageMainpanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), ""));
    ordParamPageMainpanel.setLayout(new BorderLayout());
    ordParamPageMainpanel.setMinimumSize(new Dimension(790,70));
    
    GridBagConstraints gridBagConstraints_conversion = new GridBagConstraints();
    gridBagConstraints_conversion.anchor = GridBagConstraints.WEST;
    gridBagConstraints_conversion.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints_conversion.insets = new Insets(5, 2, 0, 0);
    gridBagConstraints_conversion.gridy = 2;
    gridBagConstraints_conversion.gridx = 0;
    ordParamPageMainpanel.add(createOrdPanelForSearch(),BorderLayout.WEST);
    upperPanel.add(ordParamPageMainpanel, gridBagConstraints_conversion);

    GridBagConstraints gridBagConstraints_convertvalue =new GridBagConstraints();
    GridBagConstraints gridBagConstraints_convertvalue1 = new GridBagConstraints();
    gridBagConstraints_convertvalue1.anchor = GridBagConstraints.WEST;
    gridBagConstraints_convertvalue1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints_convertvalue1.insets = new Insets(5, 2, 0, 0);
    gridBagConstraints_convertvalue1.ipady = 15;
    gridBagConstraints_convertvalue1.gridy = 3;
    gridBagConstraints_convertvalue1.gridx = 0;
    // createLastPanelForSearch runs before the update block below, which needs comboConvert,
    // comboRedirectionDepth, comboActionOnNotFound and the Search In combos.
    upperPanel.add(createLastPanelForSearch(scriptSearchVarData),gridBagConstraints_convertvalue1);

    // Empty spacer row between the conversion panel and the encode panel
    JLabel spacerLabel = new JLabel();
    GridBagConstraints gridBagConstraints_spacer = new GridBagConstraints();
    gridBagConstraints_spacer.gridy = 4;
    gridBagConstraints_spacer.gridx = 0;
    gridBagConstraints_spacer.weightx = 0.5;
    upperPanel.add(spacerLabel, gridBagConstraints_spacer);

    String msg="Do not encode special characters";
    String symbol="+";
    GridBagConstraints gridBagConstraints_encode = new GridBagConstraints();
    gridBagConstraints_encode.anchor = GridBagConstraints.WEST;
    gridBagConstraints_encode.insets = new Insets(0, 0, 5, 0);
    gridBagConstraints_encode.gridy = 5;
    gridBagConstraints_encode.gridx = 0;
    gridBagConstraints_encode.weightx = 1.0;
    gridBagConstraints_encode.fill = GridBagConstraints.HORIZONTAL;
    upperPanel.add(scriptCommanComponent.createEncodePanel(msg, symbol), gridBagConstraints_encode);

      
    // In auto-correlation mode the checkbox is created but its panel is never placed on the form,
    // so it stays unticked and getSearchStr writes RETAINPREVALUE="NO".
    if(isAutoCorr)
    {
      JPanel jPanel5 = new JPanel();
      retainCheck = new JCheckBox("Retain Previous Value");
      retainCheck.setPreferredSize(new Dimension(ScriptUtils.getWidth(260), ScriptUtils.getHeight(BTN_HIGHT)));
      retainCheck.setFont(font);
      retainCheck.setSelected(false);
      jPanel5.add(retainCheck);
        
      GridBagConstraints gridBagConstraints_retainCheck = new GridBagConstraints();
      gridBagConstraints_retainCheck.insets = new Insets(5, 0, 0, 0);
      gridBagConstraints_retainCheck.gridy = 0;
      gridBagConstraints_retainCheck.gridx = 3;
    }
    else
    {
      JPanel jPanel5 = new JPanel();
      retainCheck = new JCheckBox("Retain Previous Value");
      retainCheck.setPreferredSize(new Dimension(ScriptUtils.getWidth(260), ScriptUtils.getHeight(BTN_HIGHT)));
      retainCheck.setFont(font);
      retainCheck.setSelected(false);
      jPanel5.add(retainCheck);
      
      GridBagConstraints gridBagConstraints_retainCheck = new GridBagConstraints();
      gridBagConstraints_retainCheck.insets = new Insets(5, 5, 0, 0);
      gridBagConstraints_retainCheck.gridy = 0;
      gridBagConstraints_retainCheck.gridx = 3;
      // Outside auto-correlation the Retain checkbox sits in column 3 of the ORD row.
      ordPanel.add(jPanel5,gridBagConstraints_retainCheck);
      
    }
    // Everything below up to the else loads an existing parameter into the controls; for a new one
    // only the title changes.
    if(!isAdd)
    {
      String varName = scriptSearchVarData.getVarName();
      String lbName = scriptSearchVarData.getLBName();
      String rbName = scriptSearchVarData.getRBName();
      boolean isLb = scriptSearchVarData.getIsLb();
      boolean isRb = scriptSearchVarData.getIsRb();
      String groupName = scriptSearchVarData.getGroupName();
      String regularExpression = scriptSearchVarData.getRegularExpression();
      boolean isRE = scriptSearchVarData.isRegularExpression();
      String ord =  scriptSearchVarData.getORDName();
      // Stored keywords map to occurrence items: ALL 1, ANY 2, ANY_NONEMPTY 3, LAST 4; anything
      // else is treated as a numeric index. Selecting an index fires OCCURENCE_COMBO, which also
      // pushes the ORD value into the shared component.
      if(ord.equals("ALL"))
      {
        occ_Count_Combo.setSelectedIndex(1);
      }
      else if(ord.equals("ANY"))
      {
        occ_Count_Combo.setSelectedIndex(2);
      }
      else if(ord.equals("ANY_NONEMPTY"))
      {
        occ_Count_Combo.setSelectedIndex(3);
      }
      else if(ord.equals("LAST"))
      {
        occ_Count_Combo.setSelectedIndex(4);
      }
      else
      {
        occ_Count_Combo.setSelectedIndex(0);
        
        // A numeric ORD above 50 is added to the combo before it is selected; a non-numeric value
        // makes parseInt throw, is logged, and leaves the index combo as it was.
        try
        {
          if(Integer.parseInt(ord) > 50)
          {
            tempBox.addItem( ord);
          }
          tempBox.setSelectedItem(ord);
        } catch (Exception e)
        {
          scriptLog.stackTraceLog(className, "createUpperPanelForEditWin", "", "", "Exception in getting the ordValue", e);
        }
      }
      // A regex parameter selects Regex (0) and any other selects Boundary (1); the selection
      // fires INPUT_COMBO, which swaps the visible sections.
      if(isRE)
      {
        inputCombo.setSelectedIndex(0);
      }
      else
      {
        inputCombo.setSelectedIndex(1);
      }
      editDialog.setTitle(ScriptMain.controllerSpecificInformation + "Update Search Parameter");

      paramName = varName;

      txtVarName.setText(varName); 
      parameterName = varName;
        // Removes the parameter's own name from the Add Parameter list when that list has already
        // been built.
        if(allParamList!=null)
        {
          if(allParamList.contains(varName)) allParamList.remove(varName);    
        }
      
      // Stored boundaries had their quotes escaped when saved; unEscapeQuotes turns them back into
      // the text the user typed.
      if(isLb) {
        lbName = scriptMain.scriptUtils.unEscapeQuotes(lbName);
      }
      txtLBName.setText(lbName);      
      
      if(isRb) {
        rbName = scriptMain.scriptUtils.unEscapeQuotes(rbName);
      }
      txtRBName.setText(rbName);
      regularText.setText(regularExpression);
      
      // A group that is not a number, including null, falls back to 0.
      int groupIndex = 0;
      try {
        groupIndex = Integer.parseInt(groupName);
      } catch (NumberFormatException ne) {
        
      }
      groupCombo.setSelectedItem(groupIndex); 
        
        // setSelected does not fire an ActionEvent, so the spinner's enabled state is set here
        // directly instead of through actionPerformed. An offset of 5 enables the spinner, sets it
        // to 5 and unticks "From the begining".
        if (saveOffset > 0)
        {
            spinOffset.setEnabled(true);
            spinOffset.setValue(new Integer(saveOffset));
            fromBegningChk.setSelected(false);
        }
        else
        {
          spinOffset.setEnabled(false);
        }
        
        // -1 keeps "Till the end" ticked; a positive length unticks it and enables the spinner
        // with the stored value; 0 leaves the defaults, ticked and disabled.
        if (saveLength == -1)
        {
          completeLenRadio.setSelected(true);
        }
        else if(saveLength > 0)
        {
          spinLength.setEnabled(true);
          completeLenRadio.setSelected(false);
          spinLength.setValue(new Integer(saveLength));
        }

    
      int convertValue = scriptSearchVarData.getConvertValue();
      String rDepth = scriptSearchVarData.getRedirectionDepth();
      int actionOnNotFound = scriptSearchVarData.getActionOnNotFound();

      // Stored conversion codes 1 to 9 select the same combo index, so 3 selects "TextToUrl"; -1
      // and 0 keep "None".
      if (convertValue != -1)
      {
        if (convertValue == 1)
        {
          comboConvert.setSelectedIndex(1);
        }
        else if (convertValue == 2)
        {
          comboConvert.setSelectedIndex(2);
        }
        else if (convertValue == 3)
        {
          comboConvert.setSelectedIndex(3);
        }
        else if (convertValue == 4)
        {
          comboConvert.setSelectedIndex(4);
          }
          else if (convertValue == 5)
        {
          comboConvert.setSelectedIndex(5);
        }
        else if (convertValue == 6)
        {
          comboConvert.setSelectedIndex(6);
        }
        else if (convertValue == 7)
        {
          comboConvert.setSelectedIndex(7);
        }
        else if (convertValue == 8)
        {
          comboConvert.setSelectedIndex(8);
         }
        else if (convertValue == 9)
        {
          comboConvert.setSelectedIndex(9);
         }
      }

      // A stored depth of "Last", in any case, keeps index 0; other values are selected by their
      // text.
      if (!rDepth.toUpperCase().equals("Last".toUpperCase()))
      {
        if (rDepth.toUpperCase().equals("All".toUpperCase()))
        {
          comboRedirectionDepth.setSelectedIndex(1);
        }
        else
        {
          comboRedirectionDepth.setSelectedItem(rDepth);
        }
      }
      
      // Null becomes FIRST, and FIRST and CLOSEST are selected as they are; any other stored
      // value, such as "3", selects INTEGER and shows "3" in the integer field.
      if(scriptSearchVarData.getLbMatchValue()==null) {
        comboLbMatch.setSelectedItem("FIRST");
      } else {
        
        if (scriptSearchVarData.getLbMatchValue().toString().equals("FIRST") || scriptSearchVarData.getLbMatchValue().toString().equals("CLOSEST")) {
          comboLbMatch.setSelectedItem(scriptSearchVarData.getLbMatchValue().toString());
        } 
        else {
          comboLbMatch.setSelectedItem("INTEGER");
          txtLbIntegerVal.setText(scriptSearchVarData.getLbMatchValue());
          txtLbIntegerVal.setVisible(true);
        }
      }
        
      
      // 0 selects Warning and 1 selects Error; -1 keeps the default, Warning.
      if (actionOnNotFound != -1)
      {
        if (actionOnNotFound == 0)
        {
          comboActionOnNotFound.setSelectedIndex(0);
        }
        else if (actionOnNotFound == 1)
        {
          comboActionOnNotFound.setSelectedIndex(1);
        }
      }
      // Search-in codes are 0 Body, 1 Header, 2 All and 3 Variable. For Variable the saved
      // variable name is also selected; the variable chooser panel itself is shown by
      // comboSearchIn's listener when the selection changes.
      if(scriptSearchVarData.getSearchIn()==3)
      {
        comboSearchIn.setEnabled(true);
        comboSearchIn.setSelectedIndex(3);
        comboSearchInVariable.setSelectedItem(scriptSearchVarData.getVariableNameForSearchIn()); 
        }
      else if (scriptSearchVarData.getSearchIn()==1)
      {
        comboSearchIn.setEnabled(true);
        comboSearchIn.setSelectedIndex(1);
        comboSearchInVariable.setVisible(true);
        }
      else if(scriptSearchVarData.getSearchIn()==2)
      {
        comboSearchIn.setEnabled(true);
        comboSearchIn.setSelectedIndex(2);
        comboSearchInVariable.setVisible(true);
      }

      // Encoding choices are restored into the shared component, which getSearchStr reads through
      // getEncodeString.
      scriptCommanComponent.setEncodeValue(scriptSearchVarData.getEncodeChar());
      scriptCommanComponent.setEncodeSpaceValue(scriptSearchVarData.getEncodeSpaceBy());
      scriptCommanComponent.setCharToEncodeToTextBox(scriptSearchVarData.getCharToEncode());
      
      // Both the quoted and the bare YES are accepted, because the add paths store "\"YES\"" while
      // the update paths store "YES".
      if (scriptSearchVarData.getVariableRetainPreValue().equals("\"YES\"") || scriptSearchVarData.getVariableRetainPreValue().equals("YES"))
      {
        retainCheck.setSelected(true);
      }
      else
      {
        retainCheck.setSelected(false);
      }
      
      // Restoring the mode indices fires INPUT_MODE_FOR_LB and INPUT_MODE_FOR_RB, which enable Add
      // Parameter and Ignore Case to match the restored mode.
      inputLBModeOptions.setSelectedIndex(scriptSearchVarData.getInputModeOptionForLB());
      inputRBModeOptions.setSelectedIndex(scriptSearchVarData.getInputModeOptionForRB());

      chkIgnoreCase.setSelected(scriptSearchVarData.isIsICcheckedLB());
      chkIgnoreCase1.setSelected(scriptSearchVarData.isIsICcheckedRB());
     } 
     else
     {
       // New parameters only get a title; every control keeps its default.
       if (isAutoCorr)
       {
         editDialog.setTitle(ScriptMain.controllerSpecificInformation + "Add AutoCorrelation Parameter");
       }
       else
       {
         editDialog.setTitle(ScriptMain.controllerSpecificInformation + "Add Search Parameter");
       }
     }
     upperPanel.setVisible(true);

    return upperPanel;
  }

  /**
   * Builds the row with Conversion, Action On Not Found, Redirection Depth and Search In, plus a
   * variable chooser that appears only when Search In is Variable. The Search In items are trimmed
   * to the sources that can apply to this parameter.
   */
  private JPanel createLastPanelForSearch(ScriptSearchVarData scriptSearchVarData)
  {
    
    JPanel  lastPanel=new JPanel();
    lastPanel.setLayout(new BorderLayout()); 
    GridBagLayout gridBagLayout = new GridBagLayout();
    gridBagLayout.rowHeights = new int[] {0,7};
    panelForCustomCombo=new JPanel(gridBagLayout);
    panelForCustomCombo.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), ""));
    JLabel convertLabel=new JLabel("Conversion");
    convertLabel.setFont(font);
    panelForCustomCombo.add(convertLabel);
    
    // The item order gives the indices passed to ScriptParseCapture.getStrValueOfConvert and
    // stored as conversion codes, with "None" as 0.
    Object items4[] = {"None","HTMLToURL", "HTMLToText", "TextToUrl", "UrlToText", "UrlToHtml", "TextToHtml", "TextToBase64", "Base64ToText", "TextToHex"};
    comboConvert = new JComboBox(items4);
    comboConvert.setPreferredSize(new Dimension(ScriptUtils.getWidth(BTN_WIDTH), ScriptUtils.getHeight(BTN_HIGHT)));
    comboConvert.setFont(font);
    GridBagConstraints gridBagConstraintsForConCombo  = new GridBagConstraints();
    gridBagConstraintsForConCombo.anchor = GridBagConstraints.WEST;
    
    gridBagConstraintsForConCombo.insets = new Insets(5, 5, 0, 0);
    gridBagConstraintsForConCombo.ipadx = 10;
    gridBagConstraintsForConCombo.gridy = 0;
    gridBagConstraintsForConCombo.gridx = 1;
    panelForCustomCombo.add(comboConvert, gridBagConstraintsForConCombo);
        
    
    String redirctionDepthValue="";
    if (isAutoCorr)
    {
      if (autoCorrRedirectionDepth != 0)
        redirctionDepthValue=Integer.toString(autoCorrRedirectionDepth);
      else
        redirctionDepthValue = "Last";
    }
    else
    {
      redirctionDepthValue = "Last";
    }
    JLabel redirctionDepthLabel = new JLabel("Redirection Depth");
    // On screens 800 pixels wide or less the label is given a width of 170 instead of 100.
    if (((int) Toolkit.getDefaultToolkit().getScreenSize().getWidth()) <= 800)
        {
            redirctionDepthLabel.setPreferredSize(new Dimension(ScriptUtils.getWidth(170), ScriptUtils.getHeight(BTN_HIGHT)));
        }else
        {
            redirctionDepthLabel.setPreferredSize(new Dimension(ScriptUtils.getWidth(100), ScriptUtils.getHeight(BTN_HIGHT)));
        }
    redirctionDepthLabel.setFont(font);
    GridBagConstraints gridBagConstraintsForConLable  = new GridBagConstraints();
    gridBagConstraintsForConLable.anchor = GridBagConstraints.WEST;
    gridBagConstraintsForConLable.insets = new Insets(5, 30, 0, 0);
    gridBagConstraintsForConLable.gridy = 0;
    gridBagConstraintsForConLable.gridx = 4;
    panelForCustomCombo.add(redirctionDepthLabel, gridBagConstraintsForConLable);
    // "Last" followed by "1" to "32"; getSearchStr leaves out RedirectionDepth when "Last" is
    // selected.
    Object items2[] = {"Last", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31", "32"};

    comboRedirectionDepth = new JComboBox(items2);
    comboRedirectionDepth.setPreferredSize(new Dimension(ScriptUtils.getWidth(BTN_WIDTH), ScriptUtils.getHeight(BTN_HIGHT)));
    comboRedirectionDepth.setFont(font);
    GridBagConstraints gridBagConstraintsForLenCombo  = new GridBagConstraints();
    gridBagConstraintsForLenCombo.anchor = GridBagConstraints.WEST;
    gridBagConstraintsForLenCombo.insets = new Insets(5, 5, 0, 0);
    gridBagConstraintsForLenCombo.ipadx = 10;
    gridBagConstraintsForLenCombo.gridy = 0;
    gridBagConstraintsForLenCombo.gridx = 5;
    panelForCustomCombo.add(comboRedirectionDepth, gridBagConstraintsForLenCombo);


    JLabel warningLabel = new JLabel("Action On Not Found");
    warningLabel.setFont(font);
    GridBagConstraints gridBagConstraintsForLen1  = new GridBagConstraints();
    gridBagConstraintsForLen1.anchor = GridBagConstraints.WEST;
    gridBagConstraintsForLen1.insets = new Insets(5, 30, 0, 0);
    gridBagConstraintsForLen1.gridy = 0;
    gridBagConstraintsForLen1.gridx = 2;
    panelForCustomCombo.add(warningLabel, gridBagConstraintsForLen1);
    // Index 0 Warning and 1 Error; getSearchStr writes ActionOnNotFound only for Error.
    comboActionOnNotFound = new JComboBox(new Object[] {"Warning", "Error"});
    comboActionOnNotFound.setPreferredSize(new Dimension(ScriptUtils.getWidth(BTN_WIDTH), ScriptUtils.getHeight(BTN_HIGHT)));
    comboActionOnNotFound.setFont(font);
    GridBagConstraints gridBagConstraintsForLenCombo1  = new GridBagConstraints();
    gridBagConstraintsForLenCombo1.anchor = GridBagConstraints.WEST;
    gridBagConstraintsForLenCombo1.insets = new Insets(5, 5, 0, 0);
    gridBagConstraintsForLenCombo1.ipadx = 25;
    gridBagConstraintsForLenCombo1.gridy = 0;
    gridBagConstraintsForLenCombo1.gridx = 3;
    panelForCustomCombo.add(comboActionOnNotFound, gridBagConstraintsForLenCombo1);

    panelForSearch=new JPanel(new GridBagLayout());
    
    JLabel searchInLabel = new JLabel("Search In");
    searchInLabel.setFont(font);
    GridBagConstraints gridBagConstraintsForLabel  = new GridBagConstraints();
    if (isAutoCorr)
    {
      gridBagConstraintsForLabel.insets = new Insets(10, 0, 0, 0);
      gridBagConstraintsForLabel.gridy = 0;
      gridBagConstraintsForLabel.gridx = 0;
    }
    else
    {
      gridBagConstraintsForLabel.insets = new Insets(10, 0, 0, 0);
      gridBagConstraintsForLabel.gridy = 0;
      gridBagConstraintsForLabel.gridx = 0;
    }
    panelForSearch.add(searchInLabel, gridBagConstraintsForLabel);
    // Indices 0 Body, 1 Header, 2 All and 3 Variable before any removals; getSearchStr and the
    // insert routines test these indices.
    Object items3[] = {"Body", "Header", "All", "Variable"};

    comboSearchIn = new JComboBox(items3);
    comboSearchIn.setPreferredSize(new Dimension(ScriptUtils.getWidth(BTN_WIDTH), ScriptUtils.getHeight(BTN_HIGHT)));
    comboSearchIn.setFont(font);
    panelForSearchInVars = new JPanel(new GridBagLayout());
    panelForSearchInVars.setSize(30, 30);
    
    // Candidate variables to search in: in auto-correlation mode every name known to
    // ScriptParseCapture, otherwise the left pane's "Search" parameters.
    Vector allVarableVec=new Vector();
    if (isAutoCorr)
    {
        allVarableVec = new Vector(scriptParseCapture.getMapVars().keySet());
    } else {
        
      if (scriptMain.scriptLeftPane.scriptStaticVar!=null) {
        HashMap  paramMap =scriptMain.scriptLeftPane.scriptStaticVar.getParamtersByType("Search");
        if (paramMap!=null && paramMap.get("Search")!=null)
                   allVarableVec.addAll(((ArrayList)paramMap.get("Search")));
        // When the only Search parameter is the tree node being edited, Variable is removed, since
        // the only candidate is the parameter itself.
        if (allVarableVec.size()==1 && scriptMain.scriptLeftPane.scriptStaticVar.getTreeSeletedNode()!=null && allVarableVec.get(0).equals(scriptMain.scriptLeftPane.scriptStaticVar.getTreeSeletedNode())) {
          comboSearchIn.removeItemAt(3);
        }
      }
    } 
    // With no candidates, Variable (index 3) is removed, and in auto-correlation mode Header
    // (index 1) as well.
    if (allVarableVec.size()<1)
    {
      comboSearchIn.removeItemAt(3);
      
      if (isAutoCorr)
      comboSearchIn.removeItemAt(1);
    }
    // On update the parameter's own name is not a candidate; if that leaves none while all four
    // items remain, Variable is removed.
    if (!isAdd)
    {
      allVarableVec.remove(scriptSearchVarData.getVarName());
      if(allVarableVec.size()==0 && comboSearchIn.getItemCount()==4)
        comboSearchIn.removeItemAt(3);
    }
    // The variable chooser starts inside a hidden panel and is shown only when Variable is
    // selected.
    comboSearchInVariable= new JComboBox(scriptParseCapture.getParameterList(allVarableVec));
    comboSearchInVariable.setPreferredSize(new Dimension(ScriptUtils.getWidth(BTN_WIDTH), ScriptUtils.getHeight(BTN_HIGHT)));
    comboSearchInVariable.setFont(font);
    GridBagConstraints gridBagConstraintsForSearch = new GridBagConstraints();
    // The combo has not been laid out yet, so getWidth is 0 and the padding is 40 pixels.
    gridBagConstraintsForSearch.ipadx = comboSearchInVariable.getWidth() + 40;
    panelForSearchInVars.add(comboSearchInVariable, gridBagConstraintsForSearch);
    panelForSearchInVars.setVisible( false);
    GridBagConstraints gridBagConstraintsForCombosearchIn = new GridBagConstraints();
    gridBagConstraintsForCombosearchIn.insets = new Insets(10, 5, 0, 0);
    gridBagConstraintsForCombosearchIn.anchor = GridBagConstraints.WEST;
    gridBagConstraintsForCombosearchIn.ipadx = 15;
    gridBagConstraintsForCombosearchIn.gridy = 0;
    gridBagConstraintsForCombosearchIn.gridx = 1;
    panelForSearch.add(comboSearchIn, gridBagConstraintsForCombosearchIn);
    GridBagConstraints gridBagConstraintsForCombosearchInVars = new GridBagConstraints();
    gridBagConstraintsForCombosearchInVars.insets = new Insets(10, 10, 0, 0);
    gridBagConstraintsForCombosearchInVars.anchor = GridBagConstraints.WEST;
    gridBagConstraintsForCombosearchInVars.gridy = 0;
    gridBagConstraintsForCombosearchInVars.gridx = 2;
    panelForSearch.add(panelForSearchInVars, gridBagConstraintsForCombosearchInVars);
    GridBagConstraints gridBagConstraintsForPanelSearch = new GridBagConstraints();
    gridBagConstraintsForPanelSearch.insets = new Insets(0, 30, 5, 0);
    gridBagConstraintsForPanelSearch.anchor = GridBagConstraints.WEST;
    gridBagConstraintsForPanelSearch.fill = GridBagConstraints.WEST;
    gridBagConstraintsForPanelSearch.weightx = 0.6;
    gridBagConstraintsForPanelSearch.gridy = 0;
    gridBagConstraintsForPanelSearch.gridx = 6;
    panelForCustomCombo.add(panelForSearch, gridBagConstraintsForPanelSearch);
    
    // The listener compares item text, not index, so it still works after the removals above have
    // shifted the indices.
    comboSearchIn.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
          if(((JComboBox)e.getSource()).getSelectedItem().toString().equals("Variable"))
          {         
            panelForSearchInVars.setVisible(true);
          }
          else
          {
            panelForSearchInVars.setVisible( false);
          }
        }
    });
    lastPanel.add(panelForCustomCombo,"Center");
    return lastPanel;

  }

  /**
   * Assembles the nsl_search_var(...) line from the current controls in a fixed order: name and
   * page, then either the boundary parts with LBMATCH or the regex parts with GROUP, then ORD,
   * SaveOffset, SaveLen, Convert, RedirectionDepth, ActionOnNotFound, Search, RETAINPREVALUE, the
   * encode text and LB_RB_TYPE. Optional parts are empty strings when their default applies.
   * Example: name sid, all pages, Boundary mode, LB id= and RB & in Text mode, FIRST, ORD 1, "From
   * the begining" ticked, Retain unticked gives nsl_search_var(sid, PAGE=*, LB="id=", RB="&",
   * LBMATCH=FIRST, SaveOffset=0, RETAINPREVALUE="NO" followed by the encode text and ");".
   */
  private String getSearchStr()
    {
        scriptLog.debugLog(className, "getSearchStr", "", "", "Method called.");
        String rd_str, convert_str, action_str;
        String ord_str, offset_str, page_str;

        rd_str = convert_str = action_str = ord_str = offset_str = page_str = "";

        String lbMacthVal = "";
        String lbName=txtLBName.getText();
        String rbName=txtRBName.getText();
        String reglarExpressionValue=regularText.getText();
        String groupName=groupCombo.getSelectedItem().toString();

        // Quotes inside LB and RB are escaped only when the field is not empty; an empty boundary
        // produces no LB or RB part at all.
        if (!lbName.equals(""))
        {
            lbName = scriptMain.scriptUtils.escapeQuotes(lbName);
        }
        if (!rbName.equals(""))
        {
            rbName = scriptMain.scriptUtils.escapeQuotes(rbName);
        }
        
        // The regular expression is always escaped, even in Boundary mode, where regex_str is then
        // not used.
        reglarExpressionValue=scriptMain.scriptUtils.escapeQuotes(reglarExpressionValue);
        rd_str = ", RedirectionDepth=";
        String var_str = "";
        String retainPreValue_str=", RETAINPREVALUE=\"YES\"";
        String paramTypeString="";
        
        // For INTEGER the integer field's text becomes the LBMATCH value; otherwise the item word
        // is used.
        if (comboLbMatch.getSelectedItem().toString().equals("INTEGER"))
          lbMacthVal = txtLbIntegerVal.getText();
        else
          lbMacthVal = comboLbMatch.getSelectedItem().toString();
        
        // The selected index is turned into its keyword by ScriptParseCapture.
        if (!comboConvert.getSelectedItem().toString().equals("None"))
        {
            convert_str = ", Convert=" + scriptParseCapture.getStrValueOfConvert(comboConvert.getSelectedIndex());
        
        }
        // rd_str starts as ", RedirectionDepth=" and either gets the chosen number appended,
        // giving ", RedirectionDepth=3" for 3, or is cleared for Last.
        if (comboRedirectionDepth.getSelectedItem().toString().equals("Last"))
        {
            rd_str = "";
        }
        else
        {
            rd_str = rd_str + comboRedirectionDepth.getSelectedItem();
        }
        // Warning is the default, so only Error produces an ActionOnNotFound part.
        if (!comboActionOnNotFound.getSelectedItem().toString().equals("Warning"))
        {
          action_str = ", ActionOnNotFound="+scriptParseCapture.getStrValueOfActionOnNotFound(comboActionOnNotFound.getSelectedIndex());
        }
      

        // The regex part has no space after its comma, unlike the other parts.
        String regex_str = ",RE=\"" + reglarExpressionValue + "\"";
        String group_str = ", GROUP=" + groupName;
        // Text (0) and Parameter (3) both write LB, or LB/IC when Ignore Case is ticked; Binary
        // writes LB/BINARY and Regular Expression writes LB/RE. Parameter tokens such as "{p1}"
        // stay inside the quoted text.
        if (!lbName.equals(""))
        {
          switch ((int) inputLBModeOptions.getSelectedIndex())
          {                    
            case 0:
                if (chkIgnoreCase.isSelected())
                {
                    lbName = ", LB/IC=\"" + lbName + "\"";
                } 
                else
                {
                    lbName = ", LB=\"" + lbName + "\"";
                }
                break;
            case 1:
                lbName = ", LB/BINARY=\"" + lbName + "\"";
                break;
            case 2:
                lbName = ", LB/RE=\"" + lbName + "\"";
                break;
            case 3:
                if (chkIgnoreCase.isSelected())
                {
                    lbName = ", LB/IC=\"" + lbName + "\"";
                } 
                else
                {
                    lbName = ", LB=\"" + lbName + "\"";
                }
                break;
            default:
                lbName = ", LB=\"" + lbName + "\"";
                break;
          }

        }
        // Same mapping for RB, using the RB mode combo and the RB Ignore Case box.
        if (!rbName.equals(""))
        {
          switch ((int) inputRBModeOptions.getSelectedIndex()) 
          {
            case 0:
              if (chkIgnoreCase1.isSelected()) 
              {
                  rbName = ", RB/IC=\"" + rbName + "\"";
              } 
              else 
              {
                  rbName = ", RB=\"" + rbName + "\"";
              }
              
              break;
            case 1:
              rbName = ", RB/BINARY=\"" + rbName + "\"";
              break;
            case 2:
              rbName = ", RB/RE=\"" + rbName + "\"";
              break;
            case 3:
              if (chkIgnoreCase1.isSelected()) 
              {
                  rbName = ", RB/IC=\"" + rbName + "\"";
              } 
              else 
              {
                  rbName = ", RB=\"" + rbName + "\"";
              }
              break;
            default:
              rbName = ", RB=\"" + rbName + "\"";
              break;
          }

        }
     
        // Adds the LB_RB_TYPE marker whenever a mode is Parameter: both give NS_SEARCH_VAR_LB_RB,
        // LB only NS_SEARCH_VAR_LB, and RB only NS_SEARCH_VAR_RB. This depends on the mode, not on
        // whether the field holds text.
        if(inputLBModeOptions.getSelectedIndex()==3)
        {
          paramTypeString=", LB_RB_TYPE=NS_SEARCH_VAR_LB";
          if(inputRBModeOptions.getSelectedIndex()==3)
          {
             paramTypeString+="_RB";
          }
        }
        else
        {
          if(inputRBModeOptions.getSelectedIndex()==3)
             paramTypeString=", LB_RB_TYPE=NS_SEARCH_VAR_RB";
        }
        
        // SaveOffset is written when the offset is not 0 or when "From the begining" is ticked, so
        // the default form still writes SaveOffset=0.
        if (!(saveOffset == 0) || fromBegningChk.isSelected())
        {
            offset_str = ", SaveOffset=" + saveOffset;
        }
        // ORD is left out only for a Boundary parameter whose ORD is "1". Regex mode always writes
        // it, and an empty ORD value becomes ORD=1.
        if (!scriptCommanComponent.getOrdValue().equals("1") || inputCombo.getSelectedIndex() == 0)
        {
          if(scriptCommanComponent.getOrdValue().trim().equals(""))
            ord_str = ", ORD=1";
          else
            ord_str = ", ORD=" + scriptCommanComponent.getOrdValue();
        }
        
        // Auto-correlation takes the full name of the chosen page; otherwise the shared component
        // supplies "PAGE=..." and all pages collapse to ", PAGE=*".
        if(isAutoCorr)
        {
            page_str = ", PAGE=" + pageNameToolTip.get(pageNameCombo.getSelectedIndex()).toString();
        }
        else if (!scriptCommanComponent.getPageStr().equals("PAGE=*"))
            page_str = ", " + scriptCommanComponent.getPageStr();
        else
        {
            page_str = ", PAGE=*";
        } 
    
    // retainPreValue_str starts as YES and switches to NO when the box is unticked.
    if(!retainCheck.isSelected())
    {
      retainPreValue_str=", RETAINPREVALUE=\"NO\"";
    }
    
      // Body (index 0) writes no Search part; Header, All and Variable add their own, with
      // Variable also naming the variable.
      String searchin="";
      if(comboSearchIn.getSelectedIndex()==3)
      {
        var_str=", Search=Variable, Var="+ (comboSearchInVariable.getSelectedItem());
        searchin=var_str;
      }
      if(comboSearchIn.getSelectedIndex()==1)
      {
        var_str=", Search=Header";
        searchin=", Search=Header";
      }
      if(comboSearchIn.getSelectedIndex()==2)
      {
        var_str=", Search=ALL";
        searchin=", Search=ALL";
      }
    // Index 1 is Boundary mode and writes the LB, RB and LBMATCH parts; the else branch is Regex
    // mode with RE and GROUP. In each, SaveLen appears only when saveLength is not -1, for example
    // ", SaveLen=20" right after SaveOffset.
    String temp  = "";
    if(inputCombo.getSelectedIndex() == 1)
    {
      if(saveLength == -1)
      {
        temp = "nsl_search_var(" + txtVarName.getText().trim() + page_str + lbName + rbName + ", LBMATCH="+lbMacthVal+ord_str + offset_str + convert_str + rd_str + action_str + searchin + retainPreValue_str + scriptCommanComponent.getEncodeString()+paramTypeString+");";
      }
      else
      {
        temp = "nsl_search_var(" + txtVarName.getText().trim() + page_str + lbName + rbName + ", LBMATCH="+lbMacthVal+ord_str + offset_str + ", SaveLen=" + saveLength + convert_str + rd_str + action_str + searchin + retainPreValue_str + scriptCommanComponent.getEncodeString()+paramTypeString+");";
      }
    }
    else 
    {
      if(saveLength == -1)
      {
        temp = "nsl_search_var(" + txtVarName.getText().trim() + page_str + regex_str + ord_str + group_str + offset_str + convert_str + rd_str + action_str + searchin + retainPreValue_str + scriptCommanComponent.getEncodeString()+paramTypeString+");";
      }
      else
      {
        temp = "nsl_search_var(" + txtVarName.getText().trim() + page_str + regex_str + ord_str + group_str + offset_str + ", SaveLen=" + saveLength + convert_str + rd_str + action_str + searchin + retainPreValue_str + scriptCommanComponent.getEncodeString()+paramTypeString+");";
      }
    }
    
    return temp;
    }

  /**
   * Writes the line into capture-file text. An update (neither add nor auto-correlation) rewrites
   * the stored method at index in place and swaps its line in the editor. An add builds a new
   * method, chooses the line after the last search method, inserts the text into
   * ScriptParseCapture's line array and appends the method to its list. Both then set the
   * conversion, depth and action codes and insert the text into the right pane at caretPos. Any
   * exception shows an error and returns false.
   */
  private boolean insertString()
  {          
    try
    {
      // The line is built before any data object changes, so it reflects the form exactly as it
      // was when OK was pressed.
      String searchStr = getSearchStr();
      
      String newParamName = txtVarName.getText().trim();
      String lb_str = txtLBName.getText(); 
      String rb_str = txtRBName.getText(); 
      String regularExpression_str=regularText.getText(); 
      String grouName = groupCombo.getSelectedItem().toString();
      String searchIn = "Body";
      String eString=scriptCommanComponent.getEncodeValue();
      String spacNullString=scriptCommanComponent.getCharToEncodeFromTextBox();
      String encode_space_by = scriptCommanComponent.getEncodeSpaceValue();
      String convertfromComboString="-";
      String redirectionDepth="Last";
      String actionString="-";
      String lbMatchMode=comboLbMatch.getSelectedItem().toString();
      
      // "-" stands for no conversion and no action; ScriptParseCapture turns these strings into
      // stored codes at the end of the method.
      if (!comboConvert.getSelectedItem().toString().equals("None")) {
        
        convertfromComboString=scriptParseCapture.getStrValueOfConvert(comboConvert.getSelectedIndex());
      }

      if (!comboRedirectionDepth.getSelectedItem().toString().equals("Last"))
        redirectionDepth=(String)comboRedirectionDepth.getSelectedItem();

      if (!comboActionOnNotFound.getSelectedItem().toString().equals("Warning")) {
        actionString=scriptParseCapture.getStrValueOfActionOnNotFound(comboActionOnNotFound.getSelectedIndex());
      }
      ArrayList methodList;
      int lineNumber;
      ScriptSearchVarData scriptSearchVarData;
      // Update path; the condition also sends every auto-correlation call to the add path.
      if (!isAdd&&!isAutoCorr)
      {
        scriptLog.debugLog(className, "getSearchStr", "", "", "Updating method.");
        
        // index was set by eventUpdate from setParameterIndex's row; the object in the list is
        // changed in place.
        scriptSearchVarData = (ScriptSearchVarData)scriptParseCapture.getMethodList().get(index);
        scriptSearchVarData.setSearchIn(0);
        if(lb_str.equals(""))
        {
          lb_str = "";
          scriptSearchVarData.setIsLb(false);
        }
        
        if(rb_str.equals("")) 
        {
          rb_str = "";
          scriptSearchVarData.setIsRb(false);
        }
        
        // The old line number is read before anything else changes; it locates both the array slot
        // and the editor offset to replace.
        lineNumber = scriptSearchVarData.getLine();
        scriptSearchVarData.setVarName(newParamName);
        scriptSearchVarData.setLBName(scriptMain.scriptUtils.escapeQuotes(lb_str));
        scriptSearchVarData.setRBName(scriptMain.scriptUtils.escapeQuotes(rb_str));
        scriptSearchVarData.setPageName(scriptCommanComponent.pageVecToStr());
        scriptSearchVarData.setORDName(scriptCommanComponent.getOrdValue()); 
        scriptSearchVarData.setSaveoffSet(saveOffset);
        scriptSearchVarData.setSaveLength(saveLength);
        scriptSearchVarData.setEncodeChar(eString);
        scriptSearchVarData.setEncodeSpaceBy(encode_space_by);
        scriptSearchVarData.setCharToEncode(spacNullString);
        scriptSearchVarData.setLbMatchVal(lbMatchMode);
        
        
        if(comboSearchIn.getSelectedIndex()==3)
        {
          String searchvar = "Variable("+ (comboSearchInVariable.getSelectedItem()) + ")";
          scriptSearchVarData.setSearchIn(3);
          scriptSearchVarData.setVariableNameForSearchIn((comboSearchInVariable.getSelectedItem()).toString());
        }
        else if (comboSearchIn.getSelectedIndex()==1)
        {
          scriptSearchVarData.setSearchIn(1);
        }
        else if (comboSearchIn.getSelectedIndex()==2)
        {
          scriptSearchVarData.setSearchIn(2);
        }

        // The line's offset is computed from the lines array before it is changed, and the old
        // length is kept so remove deletes exactly the old line's text. For a line at offset 120
        // that is 40 characters long, remove(120, 40) runs and the new text is inserted at 120;
        // the old newline is kept, so none is added.
        String[] linesArr = scriptParseCapture.getLinesArr();

        int offSet=scriptParseCapture.getOffSetOfLine(lineNumber);
        int length=linesArr[lineNumber].length();
        caretPos = offSet;
        linesArr[lineNumber] = searchStr;
        scriptParseCapture.setLinesArr(linesArr);
        scriptLog.debugLog(className, "insertString", "", "", "lineNumber = " + lineNumber + ", offSet = " + offSet + ", length = " + length);
        // If removing the old text fails, an error is shown and false is returned before the new
        // text is inserted.
        try
        {
          scriptMain.scriptRightPane.remove(offSet , length);
        }catch(Exception e1)
        {
          scriptLog.stackTraceLog(className, "eventDelete", "", "", "Exception in deleting methods", e1);
          JOptionPane.showMessageDialog(null, "Can not update search parameter.", "ERROR", JOptionPane.ERROR_MESSAGE);
          return false;
        }

        {
          String pageName = "";
          if (scriptSearchVarData.getPageName().equals("*"))
            pageName = "All Pages";
        }
        // The update path stores YES or NO without quotes, while the add path below stores them
        // quoted; both forms are read back when the form is loaded.
        if(retainCheck.isSelected())
        {
          scriptSearchVarData.setVariableRetainPreValue("YES");
          RetainPreValue="YES";
        }
        else
        {
          scriptSearchVarData.setVariableRetainPreValue("NO");
          RetainPreValue="NO";
        }
          
      } else
      {
        // Add path, also used for every auto-correlation insert.
        scriptLog.debugLog(className, "getSearchStr", "", "", "Adding new method.");
        scriptSearchVarData = new ScriptSearchVarData();
        scriptSearchVarData.setSearchIn(0);
        if(lb_str.equals(""))
        {
          lb_str = "";
          scriptSearchVarData.setIsLb(false);
        }
        
        if(rb_str.equals(""))
        {
          rb_str = "";
          scriptSearchVarData.setIsRb(false);
        }
        
        // An empty expression is stored as "-"; a non-empty one also marks the method as a regex
        // parameter.
        if(regularExpression_str.equals(""))
        {
          regularExpression_str="-";
        }
        else
        {
          scriptSearchVarData.setRegularExpression(true);
        }
        
        methodList=scriptParseCapture.getMethodList();
        lineNumber = -1;
        
        if(methodList.size() == 0)
        {
          scriptLog.debugLog(className, "insertString", "", "", "ArrayList is empty.");
          lineNumber = scriptParseCapture.getStartLine();
          lineNumber += 1;
        }
        else
        {
          scriptLog.debugLog(className, "insertString", "", "", "ArrayList is not empty.");
          lineNumber = ((ScriptSearchVarData)(methodList.get(methodList.size() - 1))).getLine();
          lineNumber += 1;

        }

        scriptLog.debugLog(className, "insertString", "", "", "Add method to line = " + lineNumber);
        scriptSearchVarData.setLine(lineNumber);
        
        
        scriptSearchVarData.setVarName(newParamName);
        scriptSearchVarData.setLBName(scriptMain.scriptUtils.escapeQuotes(lb_str));
        scriptSearchVarData.setRBName(scriptMain.scriptUtils.escapeQuotes(rb_str));
        scriptSearchVarData.setRegularExpression(regularExpression_str);
        scriptSearchVarData.setGroupName(grouName);
        scriptSearchVarData.setInputModeOptionForLB(inputLBModeOptions.getSelectedIndex());
        scriptSearchVarData.setInputModeOptionForRB(inputRBModeOptions.getSelectedIndex());
        scriptSearchVarData.setIsICcheckedLB(chkIgnoreCase.isSelected());
        scriptSearchVarData.setIsICcheckedRB(chkIgnoreCase1.isSelected());
        scriptSearchVarData.setEncodeChar(eString);
        scriptSearchVarData.setEncodeSpaceBy(encode_space_by);
        scriptSearchVarData.setCharToEncode(spacNullString);
        scriptSearchVarData.setLbMatchVal(lbMatchMode);
        
        
        // The chosen pages are joined with commas, so ["p1", "p2"] becomes "p1,p2" and the
        // all-pages case is "*".
        String pageNameString = "";
        for(int i = 0; i < pageSelVec.size(); i ++)
        {
            if (i == 0)
            {
              pageNameString = pageSelVec.get(i).toString();
            }
            else
            {
              pageNameString = pageNameString + "," + pageSelVec.get(i).toString();
            }
        }

        scriptSearchVarData.setPageName(pageNameString);
        scriptSearchVarData.setORDName(scriptCommanComponent.getOrdValue() + "");
        scriptSearchVarData.setSaveoffSet(saveOffset);
        scriptSearchVarData.setSaveLength(saveLength);
        
        
        String linesArr[] = scriptParseCapture.getLinesArr();
        if(lineNumber < linesArr.length && !linesArr[lineNumber].equals(""))
          searchStr = searchStr + "\n\n";
        else if(lineNumber+1 < linesArr.length && !linesArr[lineNumber+1].equals(""))
          searchStr = searchStr + "\n";
        else
          searchStr = searchStr + "\n\n";
        
      
        // Inserting into a copy of the array shifts every later line down by one; a target past
        // the end makes Vector.add throw, which the catch below reports.
        Vector insertVec=new Vector(Arrays.asList(linesArr));
        insertVec.add(lineNumber,searchStr);
        String[] linesArr1 = (String[])(insertVec.toArray(new String[insertVec.size()]));
        scriptParseCapture.setLinesArr(linesArr1);

        // Appending keeps the method list in line order, because new methods always go after the
        // last one.
        methodList.add(scriptSearchVarData);
        scriptParseCapture.setMethodList(methodList);

        {
          String pageName = "";
          String saveLenStr = "NA";
          if (!(saveLength == -1))
          {
              saveLenStr = saveLength + "";
          }
          if (pageNameString.equals("*"))
          {
              pageName = "All Pages";
          }    
        }
        // Conversion, depth and action are set here and again after the if/else with the same
        // values.
        scriptSearchVarData.setConvertValue(scriptParseCapture.getIntValueOfConvert(convertfromComboString));
        scriptSearchVarData.setRedirectionDepth(redirectionDepth);
        scriptSearchVarData.setActionOnNotFound(scriptParseCapture.getIntValueOfActionOnNotFound(actionString));

        if(retainCheck.isSelected())
        {
          scriptSearchVarData.setVariableRetainPreValue("\"YES\"");
          RetainPreValue="YES";
        }
        else
        {
          scriptSearchVarData.setVariableRetainPreValue("\"NO\"");
          RetainPreValue="NO";
        }
        if(comboSearchIn.getSelectedIndex()==3)
        {
          String searchvar = "Variable("+ (comboSearchInVariable.getSelectedItem()) + ")";
          scriptSearchVarData.setSearchIn(3);
          scriptSearchVarData.setVariableNameForSearchIn((comboSearchInVariable.getSelectedItem()).toString());
        }
        else if (comboSearchIn.getSelectedIndex()==1)
        {
           scriptSearchVarData.setSearchIn(1);
        }
        else if (comboSearchIn.getSelectedIndex()==2)
        {
           scriptSearchVarData.setSearchIn(2);
        }


      }
      scriptSearchVarData.setConvertValue(scriptParseCapture.getIntValueOfConvert(convertfromComboString));
      scriptSearchVarData.setRedirectionDepth(redirectionDepth);
      scriptSearchVarData.setActionOnNotFound(scriptParseCapture.getIntValueOfActionOnNotFound(actionString));

      // Auto-correlation also puts the "{name}" reference into the script where the text was
      // selected.
      if(isAutoCorr)
      {
        addParameterInScript(newParamName);
      }
      // caretPos was set to the replaced line's offset on the update path; the add path uses
      // whatever value the field already holds.
      scriptMain.scriptRightPane.insertString(caretPos, searchStr, null);
    }catch(Exception e)
    {
      // The message says insert for adds and auto-correlation and update otherwise.
      String update = "update";
      if (isAdd ||isAutoCorr)
      {
        update = "insert";
      }
      scriptLog.stackTraceLog(className, "insertString", "", "", "Exception in inserting line", e);
      JOptionPane.showMessageDialog(null, "Can not " + update + " search parameter, may be wrong cursor position.", "ERROR", JOptionPane.ERROR_MESSAGE);
      return false;
    }

    return true;
  }

  /**
   * Replaces the current editor selection with "{name}" and opens a find-and-replace dialog seeded
   * with the new parameter name and the originally selected text.
   */
  private void addParameterInScript(String name)
  {
    ScriptTabData scriptTabData = scriptMain.getCurrentlyFocussedTab();
    scriptTabData.getScriptRightPaneObj().scriptEditorPanel.setSelectedText( "{" + name + "}");
    ScriptFindAndReplace scriptFindAndReplace = new ScriptFindAndReplace(scriptMain.mainFrame, true, scriptMain, scriptLog, scriptTabData.getFileName(), txtVarName.getText(), selectedText);
    scriptFindAndReplace.setResizable(false);
  }


  /**
   * Reloads the capture lines into the current ScriptParseCapture and resets pages, offset and
   * length to their "all from start, till end" defaults; scriptParseCapture must already be set.
   */
  private void init()
  {
    scriptParseCapture.initLinesArr();
    pageSelVec = new Vector();
    saveOffset = 0;
    saveLength = -1;
  }

  /**
   * Called with the caller's ScriptParseCapture in place, so init can reset it. The object is then
   * replaced by a fresh parse whose line data the insert routines will use, and a new
   * ScriptCommanComponent is bound to it before the add form opens.
   */
  public void eventAdd(ScriptAutoCorrelationDTO scriptAutoCorrelationDTO)
  {
    init();
    scriptParseCapture = new ScriptParseCapture(scriptMain, scriptLog, 1, true);
    data = scriptParseCapture.getData();
    int lineNumber = -1;
    ArrayList methodList =scriptParseCapture.getMethodList();
    if(methodList.size() == 0)
    {
      lineNumber = scriptParseCapture.getStartLine();
    }
    else
    {
      lineNumber = ((ScriptSearchVarData)(methodList.get(methodList.size() - 1))).getLine();
    }
    // The shared component must exist before showEditWindow, because the ORD, page and encode
    // panels come from it.
    scriptCommanComponent = new ScriptCommanComponent(scriptMain, scriptLog, scriptParseCapture,scriptMain.scriptRightPane.getPageVector());
    showEditWindow(scriptAutoCorrelationDTO, null, true);
  }

  /**
   * Add for non-capture scripts: resets the same fields as init without re-parsing and passes the
   * stored DTO field, which only the auto-correlation path assigns.
   */
  public void eventAddForCtype()
  {
    pageSelVec = new Vector();
    saveOffset = 0;
    saveLength = -1;
    scriptCommanComponent = new ScriptCommanComponent(scriptMain, scriptLog, scriptParseCapture,scriptMain.scriptRightPane.getPageVector());
    showEditWindow(scriptAutoCorrelationDTO, null, true);
  }

  /**
   * Copies the text area's current selection into the LB field. With no selection it shows "Select
   * text" and returns.
   */
  public void eventLB()
  {
    
    String highlightedTxt = textArea.getSelectedText();
    try
    {
      if (highlightedTxt == null)
      {
        JOptionPane.showMessageDialog(editDialog, "Select text", "ERROR", JOptionPane.ERROR_MESSAGE);
        return;
      }
      
      if (highlightedTxt == "" )
      {
        JOptionPane.showMessageDialog(editDialog, "Select text", "ERROR", JOptionPane.ERROR_MESSAGE);
        return;
      }
    }catch(Exception e)
    {
      scriptLog.debugLog(className, "eventLB", "", "", "Exception : " + e);
      return ;
    }
    txtLBName.setText(highlightedTxt);
    // Setting the selection end to its start clears the selection, so each Set LB or Set RB needs
    // a fresh selection.
    textArea.setSelectionEnd(textArea.getSelectionStart());
    
  }

  /**
   * Same as eventLB for the RB field.
   */
  public void eventRB()
  {
    String highlightedTxt = textArea.getSelectedText();
    try
    {
      if (highlightedTxt == null) 
      {
        JOptionPane.showMessageDialog(editDialog, "Select text", "ERROR", JOptionPane.ERROR_MESSAGE);
        return;
      }
      if (highlightedTxt == "")
      {
        JOptionPane.showMessageDialog(editDialog, "Select text", "ERROR", JOptionPane.ERROR_MESSAGE);
        return;
      }
    }catch(Exception e)
    {
      scriptLog.debugLog(className, "eventRB", "", "", "Exception :" + e);
      return;
    }
    txtRBName.setText(highlightedTxt);
    textArea.setSelectionEnd(textArea.getSelectionStart());
    
  }

  /**
   * Goes back to the first match: the counter becomes 1, list is reset to the single end offset of
   * that match and the caret is placed after it. lastIndex becomes -1, so a Prev right after First
   * reports "Can not find text". With no match pos is -1 and list stays as it was.
   */
  public void eventFirst()
  {
    try
    {
      isLastPreClick = false;
      // First leaves Last's mode, and this value is reset to the total count, which eventPrev uses
      // only after Last.
      indexAfterLastClick =  checkHighlightedWord;
        Document doc = textArea.getDocument();
        String text = doc.getText(0, doc.getLength());
        textArea.setCaretPosition(0);
        pos = text.indexOf(selectedText);

        if (pos >= 0)
      {
        countHighlightedWord=1;
        lbl3.setText("Current position: "+convertNumberUSFormat(countHighlightedWord) +" out of "+convertNumberUSFormat(checkHighlightedWord)+" matches found");
        setEnableDisableButtons(countHighlightedWord);
          // list must be cleared before the new first offset is added, otherwise Prev would walk
          // back into offsets from an earlier pass.
          list.clear();
          list.add(pos+selectedText.length());
          textArea.setCaretPosition(pos + selectedText.length());
          pos += selectedText.length();
        }
        else
          pos = -1;
        lastIndex=list.size()-2;
    }catch(BadLocationException e)
    {
      scriptLog.debugLog(className, "eventNext", "", "", "" + e);
    }
  }

  /**
   * Enables the buttons from the one-based current position. With 5 matches, position 1 disables
   * First and Prev, 3 enables all four, and 5 disables Next and Last. With no matches, position 0
   * disables all four.
   */
  public void setEnableDisableButtons(int currentCount)
  {
    if(currentCount<=1){
      btnFirst.setEnabled(false);
      btnPrev.setEnabled(false);
      }
    else{
      btnFirst.setEnabled(true);
      btnPrev.setEnabled(true);
    }
    if(currentCount>=checkHighlightedWord){
      btnNext.setEnabled(false);
      btnLast.setEnabled(false);
      }
    else{
      btnNext.setEnabled(true);
      btnLast.setEnabled(true);
      
    }
  
  }
  /**
   * Jumps to the last match and switches Prev to arrPrePos mode: arrPrePos is rebuilt, the caret
   * goes after the last occurrence, the counter becomes the total, and indexAfterLastClick points
   * at the final arrPrePos entry.
   */
  public void eventLast()
  {
    
    try
    {
      isLastPreClick=true;
        arrPrePos.clear();
      // arrPrePos is cleared and then rebuilt so it holds exactly one start offset per match for
      // the Prev steps that follow.
      searchTextIndexPos();
        Document doc = textArea.getDocument();
        String text = doc.getText(0, doc.getLength());
        pos = text.lastIndexOf(selectedText);
        if (pos >= 0)
        {
             Integer s=Integer.parseInt(list.get(0).toString());
             countHighlightedWord=checkHighlightedWord;
             setEnableDisableButtons(countHighlightedWord);
             lbl3.setText("Current position: "+convertNumberUSFormat(countHighlightedWord) +" out of "+convertNumberUSFormat(checkHighlightedWord)+" matches found");
             textArea.setCaretPosition(pos + selectedText.length());
             // With 5 matches this is 4, so the first Prev moves the caret to arrPrePos[4], the
             // start of the fifth match, labels the position 4 and lowers the index to 3.
             indexAfterLastClick=checkHighlightedWord-1;
        }
    }catch(BadLocationException e)
    {
      scriptLog.debugLog(className, "eventNext", "", "", "" + e);
    }

  }
  
  /**
   * Finds the start of each of the checkHighlightedWord matches with indexOf, starting each search
   * just past the previous match so matches never overlap, and appends them to arrPrePos. For
   * "aXbXc" and "X" with a count of 2 it adds 1 and 3. The caret is moved to 0 as a side effect.
   */
  public void searchTextIndexPos()
  {
    try
      {
        Document doc = textArea.getDocument();
        textArea.setCaretPosition(0);
        String text = doc.getText(0, doc.getLength());
        int textIndex=0;
        for(int i=0;i<checkHighlightedWord;i++)
        {
          textIndex =text.indexOf(selectedText,textIndex);
          arrPrePos.add(textIndex);
          textIndex+=selectedText.length();
        }
    }catch(Exception e)
    {
      scriptLog.debugLog(className, "searchTextIndexPos", "", "", "" + e);
    }
  }
  
  /**
   * Searches forward from the caret, which sits just past the current match. On a hit it
   * increments the counter, appends the new end offset to list and moves the caret there;
   * otherwise it shows "Can not find text". For "ab ab ab" and "ab" after First, the caret is at 2
   * and list is [2]; Next finds 3, moves to 5 and list becomes [2, 5] with lastIndex 0. If the
   * user has clicked in the text, the search starts from that click.
   */
  public void eventNext()
  {
    try
    {
      isLastPreClick=false;
      indexAfterLastClick=checkHighlightedWord;
        Document doc = textArea.getDocument();
        String text = doc.getText(0, doc.getLength());
        pos = textArea.getCaretPosition();

        // The search position is read from the text area again, so the value assigned to pos on
        // the line above is overwritten.
        pos = text.indexOf(selectedText, textArea.getCaretPosition());
        if (pos >= 0)
      {
        Integer s=Integer.parseInt(list.get(0).toString());
        countHighlightedWord++;
        setEnableDisableButtons(countHighlightedWord);
        lbl3.setText("Current position: "+convertNumberUSFormat(countHighlightedWord) +" out of "+convertNumberUSFormat(checkHighlightedWord)+" matches found");
          list.add(pos+selectedText.length());
          textArea.setCaretPosition(pos + selectedText.length());

          pos += selectedText.length();
        }
        else
      {
          JOptionPane.showMessageDialog(editDialog, "Can not find text", "ERROR", JOptionPane.ERROR_MESSAGE);
        pos = -1;
         }
      // lastIndex points at the entry before the newest one, which is where eventPrev starts.
      lastIndex=list.size()-2;
    }catch(BadLocationException e)
    {

      scriptLog.debugLog(className, "eventNext", "", "", "" + e);
    }
  }

  /**
   * Steps back one match. In the normal mode it walks list from lastIndex down to the first end
   * offset that lies before the caret and moves there; after Last it takes the next start offset
   * from arrPrePos instead. Each successful step lowers the counter and updates the buttons and
   * label.
   */
  public void eventPrev()
  {
    scriptLog.debugLog(className, "eventPrev", "", "", "event call ");
    try
    {
      if (!isLastPreClick)
      {
        Document doc = textArea.getDocument();
        String text = doc.getText(0, doc.getLength());
        if(lastIndex != -1)
        {
          // Continuing the eventNext example with list [2, 5, 8] and the caret at 8: lastIndex is
          // 1, list[1] = 5 is before 8, so the caret moves to 5 with position 2. A second Prev
          // finds list[1] = 5 not before 5, records lastIndex 1, then list[0] = 2 moves the caret
          // to 2 with position 1. Reaching i = -1 reports "Can not find text".
          for(int i=lastIndex;i>=-1;i--)
          {
              if(i==-1)
              {
                JOptionPane.showMessageDialog(null, "Can not find text", "ERROR", JOptionPane.ERROR_MESSAGE);
                break;
              }
              indexValue = Integer.parseInt(list.get(i).toString());
              if(indexValue< textArea.getCaretPosition())
              {
                countHighlightedWord--;
                setEnableDisableButtons(countHighlightedWord);
                lbl3.setText("Current position: "+convertNumberUSFormat(countHighlightedWord) +" out of "+convertNumberUSFormat(checkHighlightedWord)+" matches found");
                textArea.setCaretPosition(indexValue);
                break;
              }
              // lastIndex moves down only past entries that were skipped; after a successful step
              // it keeps its value, so the next Prev starts from the same entry.
              lastIndex=i;

          }
        }
        else
        {
          JOptionPane.showMessageDialog(null, "Can not find text", "ERROR", JOptionPane.ERROR_MESSAGE);
        }
      }
      else
      {
        // After Last the entries are used newest first; once the index passes 0 every further Prev
        // reports "Can not find text".
        if(indexAfterLastClick>=0)
        {
          textArea.setCaretPosition(Integer.parseInt(arrPrePos.get(indexAfterLastClick).toString()));
          setEnableDisableButtons(indexAfterLastClick);
          lbl3.setText("Current position: "+convertNumberUSFormat(indexAfterLastClick) +" out of "+convertNumberUSFormat(checkHighlightedWord)+" matches found");
          indexAfterLastClick--;
          countHighlightedWord--;
        }
        else
        {
          JOptionPane.showMessageDialog(null, "Can not find text", "ERROR", JOptionPane.ERROR_MESSAGE);
        }
      }
    }catch(BadLocationException e)
    {
      scriptLog.debugLog(className, "eventNext", "", "", "" + e);
    }
  }

  /**
   * Both fields empty stops with a message. Otherwise the raw LB/RB text is matched against the
   * dump shown in the text area; the LB/RB mode and Ignore Case choices are not passed.
   */
  private void eventTest()
  {
   if (txtLBName.getText().equals("") && txtRBName.getText().equals("")) {
       JOptionPane.showMessageDialog(editDialog, "LB and RB is not given so in this case whole body will be result", "ERROR", JOptionPane.ERROR_MESSAGE);
       return;
   }
   ArrayList arrlist=ScriptUtilsBean.parseStringForLeftAndRightBound(new StringBuffer(textArea.getText()) ,txtLBName.getText() ,txtRBName.getText());
   
   if(arrlist==null || arrlist.size()<=0){
     JOptionPane.showMessageDialog(editDialog, "No occureeance found for selected LB and RB", "ERROR", JOptionPane.ERROR_MESSAGE);
       return;
   }else {
     ScriptAutoCorrelationTest scriptAutoCorrelationTest= new ScriptAutoCorrelationTest(arrlist, "Test");
   }
    
  }

    
  /**
   * Checks run in order and the first failure returns false with a message. Only after every check
   * passes is the line inserted, and only when that succeeds is the name registered in getMapVars,
   * the auto-correlate record sent and the insert status set.
   */
  public boolean eventOk()
  {
    scriptLog.debugLog(className, "eventOk", "", "", "event call ");
    String var = txtVarName.getText();
    String lbValue = txtLBName.getText();
    String rbValue = txtRBName.getText();
    String lineString = scriptMain.getCurrentlyFocussedTab().getScriptRightPaneObj().getEditor().getSelectedText();
    String lbMatch_value=comboLbMatch.getSelectedItem().toString();

    // The name is stored before any check, so getParameterName returns the attempted name even
    // when OK fails.
    this.setParameterName(var);

    String encodeValue = scriptCommanComponent.getEncodeValue();
    String  charToEncodeFromTextBox=scriptCommanComponent.getCharToEncodeFromTextBox();
    // Choosing "Specified" encoding requires at least one character in the characters-to-encode
    // box.
    if(charToEncodeFromTextBox.equals("") && encodeValue.equals("Specified")) 
    {
      JOptionPane.showMessageDialog(null, "Enter Characters To Encode.", "ERROR", JOptionPane.ERROR_MESSAGE);
      return false;
    }
    if (var.equals(""))
    {
      CustomOptionPane.showMessageDialog(null, "Enter parameter name.", "ERROR", JOptionPane.ERROR_MESSAGE, txtVarName);
      return false;
    }
    if (lbMatch_value.equals(""))
    {
      CustomOptionPane.showMessageDialog(null, "LBMatch value can not be empty.", "ERROR", JOptionPane.ERROR_MESSAGE, comboLbMatch);
      return false;
    }
    // The exact name "Search" is refused as a parameter name.
    if (var.equals("Search"))
    {
      CustomOptionPane.showMessageDialog(null, "Search Parameter Name can not be 'Search'", "ERROR", JOptionPane.ERROR_MESSAGE, txtVarName);
      return false;
    }    
    // In Regex mode (index 0) the expression may not be empty; in Boundary mode both boundaries
    // may be empty.
    if(inputCombo.getSelectedIndex() == 0)
    {
      if(regularText.getText().equals(""))
      {
        CustomOptionPane.showMessageDialog(null, "Regular Expression Value can not be Empty", "ERROR", JOptionPane.ERROR_MESSAGE, regularText);
        return false;
      }
    }
    
    // Auto-correlation loads the registration lines from the DTO into ScriptParseCapture before
    // the duplicate-name checks that follow.
    if (this.isAutoCorr)
    {
      ArrayList arrRegFile = new ArrayList();
      Collections.addAll(arrRegFile, scriptAutoCorrelationDTO.getRegistrationSpecContents().toString().split("\n"));
      scriptParseCapture.setArrAllParameterOfRegFile(arrRegFile);
    }
    // Known names come from ScriptParseCapture; on update the parameter's own name is removed so
    // keeping the same name is not reported as a duplicate.
    Vector allVarableVec= new Vector(scriptParseCapture.getMapVars().keySet());
    if(!isAdd)
    {
      allVarableVec.remove(var);
    }
    // For a new parameter in a script of type "C", ScriptParseCapture's own duplicate check
    // decides. In every other case, including updates of type "C", a name already among the known
    // names or in the right pane's parameter map is refused, and auto-correlation also hides the
    // progress bar before showing the message.
    if(scriptMain.getScriptFlowData(scriptMain.getWorkspaceWithProfilePath(scriptMain.scriptLeftPane.getOpenWorkSpaceProfileName()), scriptMain.scriptLeftPane.getOpenProjName() , scriptMain.scriptLeftPane.getOpenSubProjName(),scriptMain.scriptLeftPane.getOpenScriptName()).getScriptType().equals("C") && isAdd==true)
    {
      if (scriptParseCapture.isDuplicateVar(var,isAdd, getUpdateIndex()))
      {
        CustomOptionPane.showMessageDialog(null, "Parameter name - '" + var + "' is already exist in " + scriptParseCapture.getDuplicateVar() + ".", "ERROR", JOptionPane.ERROR_MESSAGE, txtVarName);
        return false;
      }
    }
    else if (allVarableVec.contains(var)||scriptMain.scriptRightPane.getParamMap().containsKey(var))
    {
      if (isAutoCorr)
      {
        scriptMain.progressBar.setVisible(false);
        CustomOptionPane.showMessageDialog(null, "Parameter name - '" + var + "' is already exist in Search Parameter.", "ERROR", JOptionPane.ERROR_MESSAGE, txtVarName);
      }
      else
      {
        CustomOptionPane.showMessageDialog(null, "Parameter name - '" + var + "' is already exist in " + scriptParseCapture.getMapVars().get(var) + ".", "ERROR", JOptionPane.ERROR_MESSAGE, txtVarName);
      }
      return false;
    }
    // ScriptParseCapture checks the name's format and shows its own message on failure.
    if (!scriptParseCapture.isValidName(txtVarName ,var, "search parameter"))
    {
      return false;
    }
    // Each boundary is escaped and wrapped in quotes the same way the line will hold it, then
    // checked to see that it still ends with a closing quote.
    if (!scriptParseCapture.isEndWithQuotes("\"" + scriptMain.scriptUtils.escapeQuotes(lbValue) + "\"", true))
    {
      JOptionPane.showMessageDialog(null, "'Left boundary' (LB) value is not valid in search parameter.\r\nPlease provide valid LB.", "ERROR", JOptionPane.ERROR_MESSAGE);
      return false;
    }
    if (!scriptParseCapture.isEndWithQuotes("\"" + scriptMain.scriptUtils.escapeQuotes(rbValue) + "\"", true))
    {
      JOptionPane.showMessageDialog(null, "'Right boundary' (RB) value is not valid in search parameter.\r\nPlease provide valid RB.", "ERROR", JOptionPane.ERROR_MESSAGE);
      return false;
    }
    // A second check on the raw LB and RB text rejects escape sequences that ScriptUtils does not
    // accept.
    if(!ScriptUtils.isValidEscapeStr(lbValue))
    {
      JOptionPane.showMessageDialog(null, "'Left boundary' (LB) contains invalid escaped string.\r\nPlease provide valid LB.", "ERROR", JOptionPane.ERROR_MESSAGE);
      return false;
    }
    if(!ScriptUtils.isValidEscapeStr(rbValue))
    {
      JOptionPane.showMessageDialog(null, "'Right boundary' (RB) contains invalid escaped string.\r\nPlease provide valid RB.", "ERROR", JOptionPane.ERROR_MESSAGE);
      return false;
    }
    
    // Outside auto-correlation, "specified pages" needs at least one page, and "all pages"
    // replaces the list with the single entry "*".
    if(!isAutoCorr)
    {
      if(!scriptCommanComponent.isAllPage())
      {
        if(pageSelVec.size() <= 0)
        {
          JOptionPane.showMessageDialog(null, "Specified pages is selected.\r\nAdd page(s) to the list.", "ERROR", JOptionPane.ERROR_MESSAGE);
          return false;
        }
      }
      else
      {
        pageSelVec.removeAllElements();
        pageSelVec.add("*");
      }
    }

    // Only INDEX mode has a number to check; the keyword modes already set their ORD text.
    if(occ_Count_Combo.getSelectedItem().toString().equals("INDEX"))
    { 
      if(!scriptCommanComponent.isValidOrd())
        return false;
    }

    // Offset and length are copied from the controls into saveOffset and saveLength here;
    // getSearchStr reads these fields, not the spinners.
    try
    {
      if(fromBegningChk.isSelected() == true)
      {
        saveOffset = 0;
      }
      else
      {
        saveOffset = Integer.parseInt(spinOffset.getValue().toString());
      }
    }catch(Exception e)
    {
      scriptLog.stackTraceLog(className, "eventOk", "", "", "Exception in getting offset value", e);
      JOptionPane.showMessageDialog(null, "Allowed value for save offset is numeric.", "ERROR", JOptionPane.ERROR_MESSAGE);
      return false;
    }

    // A disabled length spinner means "Till the end", stored as -1; an enabled spinner at 0 is
    // stored as 0 and written as SaveLen=0.
    if(spinLength.isEnabled())
    {
      try
      {
        saveLength = Integer.parseInt(spinLength.getValue().toString());
      }catch(Exception e)
      {
        scriptLog.stackTraceLog(className, "eventOk", "", "", "Exception in getting length value", e);
        JOptionPane.showMessageDialog(null, "Allowed value for save length is numeric.", "ERROR", JOptionPane.ERROR_MESSAGE);
        return false;
      }
    }
    else
    {
      saveLength = -1;
    }

    // Any depth other than Last is validated by ScriptParseCapture before anything is written.
    if(!comboRedirectionDepth.getSelectedItem().toString().equals("Last") && !scriptParseCapture.isValidRedirectionDepth(comboRedirectionDepth.getSelectedItem() + ""))
    {
      scriptLog.errorLog(className, "eventOk", "", "", "Invalid redirection depth");
      JOptionPane.showMessageDialog(null, "Allowed value for redirection depth are 'All', 'Last' OR any integer value one OR more ; seprated between 1 and 32.", "ERROR", JOptionPane.ERROR_MESSAGE);
      return false;
    } 
    
    boolean isInserted;
    // The file name decides which store receives the line, the same way it did in
    // showSearchWindow.
    if(!scriptMain.scriptData.getFileName().equals("script.capture"))
    {
      isInserted = insertStringInCType();
    }
    else
    {
      isInserted = insertString();
    }
    if(!isInserted)
    {
      return false;
    }
    // The new name is registered only after a successful insert, so a failed insert leaves the
    // known names unchanged and the next OK can retry the same name.
    scriptParseCapture.getMapVars().put(var,"Search Parameter");
    // The editor's selected text is recorded with the name; the send is not checked, so OK still
    // succeeds when it fails.
    writeAutoCorrelateFile(var, lineString);
    setStringInsertStatus(true);
    return true;
  }
  
  /**
   * Sends a SAVE_AUTOCORRELATE_DATA request with the script's relative path and one
   * "file:parameter:selected text" record through ServletReport. Any exception is only logged.
   */
  private void writeAutoCorrelateFile(String var, String lineString)
  {
    try
    {
      String relativePath = scriptMain.getRealtivePathToScript(scriptMain.scriptLeftPane.getOpenWorkSpaceProfileName(),scriptMain.scriptLeftPane.getOpenProjName(),scriptMain.scriptLeftPane.getOpenSubProjName() , scriptMain.scriptLeftPane.getOpenScriptName());
      
      String scriptPath = scriptMain.scriptLeftPane.getOpenFileName();
      
      // Joined with colons; a null selection appears as the text "null" through string
      // concatenation.
      String str = scriptPath + ":" + var + ":" + lineString;
      Vector dataVec = new Vector();
      dataVec.add("SAVE_AUTOCORRELATE_DATA");
      dataVec.add(relativePath);
      dataVec.add(str);
      ServletReport s = new ServletReport();
      StringBuffer reportString = new StringBuffer();
      s.revertNwriteAutocorrelate(ScriptMain.urlCodeBase, "../NetstormServlet", dataVec, reportString);
    }catch(Exception ae)
    {
      scriptLog.stackTraceLog(className, "writeAutoCorrelateFile", "", "", "Exception in sending Vector to write autocorrelate file ", ae);
    }
  }

  /**
   * Stores the line for scripts that are not capture files, in ScriptParseCapture's
   * search-parameter objects and registration lines. An update rewrites the entry found by name
   * and replaces the line at its stored number. An add appends a new entry and a new line at the
   * end, and in auto-correlation mode also writes the registration file, inserts the "{name}"
   * reference and closes the dialog. Any exception shows an error and returns false.
   */
  private boolean insertStringInCType()
  {
    try
    {
      String searchStr = getSearchStr();  
      String newParamName = txtVarName.getText().trim();
      String lb_str = txtLBName.getText();
      String rb_str = txtRBName.getText();
      String reg_str= regularText.getText();
      String grouName = groupCombo.getSelectedItem().toString();
      String searchIn = "Body";
      String lbMatchMode=comboLbMatch.getSelectedItem().toString();
      String eString=scriptCommanComponent.getEncodeValue();
      String spacNullString=scriptCommanComponent.getCharToEncodeFromTextBox();
      String encode_space_by = scriptCommanComponent.getEncodeSpaceValue();
      String convertfromComboString="-";
      String redirectionDepth="Last";
      String actionString="-";
      if (!comboConvert.getSelectedItem().toString().equals("None"))
      {
        convertfromComboString=scriptParseCapture.getStrValueOfConvert(comboConvert.getSelectedIndex());
      }
      if (!comboRedirectionDepth.getSelectedItem().toString().equals("Last"))
        redirectionDepth=(String)comboRedirectionDepth.getSelectedItem();
      if (!comboActionOnNotFound.getSelectedItem().toString().equals("Warning")) {
        actionString=scriptParseCapture.getStrValueOfActionOnNotFound(comboActionOnNotFound.getSelectedIndex());
      }

      ScriptSearchVarData scriptSearchVarData;
      int lineNumber;
      if (!isAdd && !isAutoCorr)
      {
        scriptLog.debugLog(className, "getSearchStr", "", "", "Updating method.");
        // The entry is found by the tree node's name, not through the updateIndex field used on
        // the capture-file path.
        int index = getUpdateIndex();
        ArrayList arrSearchParamtersDataObj=scriptParseCapture.getArrSearchParamtersDataObj();
        scriptSearchVarData = (ScriptSearchVarData)arrSearchParamtersDataObj.get(index);
        scriptSearchVarData.setSearchIn(0);
        if(lb_str.equals("")) 
        {
          lb_str = "";
          scriptSearchVarData.setIsLb(false);
        }

        if(rb_str.equals("")) 
        {
          rb_str = "";
          scriptSearchVarData.setIsRb(false);
        }
        
        lineNumber = scriptSearchVarData.getLine();
        scriptSearchVarData.setVarName(newParamName);
        scriptSearchVarData.setLBName(scriptMain.scriptUtils.escapeQuotes(lb_str));
        scriptSearchVarData.setRBName(scriptMain.scriptUtils.escapeQuotes(rb_str));
        scriptSearchVarData.setPageName(scriptCommanComponent.pageVecToStr());
        scriptSearchVarData.setORDName(scriptCommanComponent.getOrdValue()); 
        scriptSearchVarData.setSaveoffSet(saveOffset);
        scriptSearchVarData.setSaveLength(saveLength);
        scriptSearchVarData.setEncodeChar(eString);
        scriptSearchVarData.setEncodeSpaceBy(encode_space_by);
        scriptSearchVarData.setCharToEncode(spacNullString);
        scriptSearchVarData.setInputModeOptionForLB(inputLBModeOptions.getSelectedIndex());
        scriptSearchVarData.setInputModeOptionForRB(inputRBModeOptions.getSelectedIndex());
        scriptSearchVarData.setIsICcheckedLB(chkIgnoreCase.isSelected());
        scriptSearchVarData.setIsICcheckedRB(chkIgnoreCase1.isSelected());
        
          
        if(comboLbMatch.getSelectedItem().toString().equals("INTEGER"))
            scriptSearchVarData.setLbMatchVal(txtLbIntegerVal.getText());
        else
            scriptSearchVarData.setLbMatchVal(comboLbMatch.getSelectedItem().toString());

        if(comboSearchIn.getSelectedIndex()==3)
        {
          String searchvar = "Variable("+ (comboSearchInVariable.getSelectedItem()) + ")";
          scriptSearchVarData.setSearchIn(3);
          scriptSearchVarData.setVariableNameForSearchIn((comboSearchInVariable.getSelectedItem()).toString());
        }
        else if (comboSearchIn.getSelectedIndex()==1)
        {
          scriptSearchVarData.setSearchIn(1);
        }
        else if (comboSearchIn.getSelectedIndex()==2)
        {
          scriptSearchVarData.setSearchIn(2);
        }

        {
          String pageName = "";
          if (scriptSearchVarData.getPageName().equals("*"))
            pageName = "All Pages";
        }
        if(retainCheck.isSelected())
        {
          scriptSearchVarData.setVariableRetainPreValue("YES");
          RetainPreValue="YES";
        }
        else
        {
          scriptSearchVarData.setVariableRetainPreValue("NO");
          RetainPreValue="NO";
        }
        scriptSearchVarData.setConvertValue(scriptParseCapture.getIntValueOfConvert(convertfromComboString));
        scriptSearchVarData.setRedirectionDepth(redirectionDepth);
        scriptSearchVarData.setActionOnNotFound(scriptParseCapture.getIntValueOfActionOnNotFound(actionString));

        if(isAutoCorr)
        {
          addParameterInScript(newParamName);
        }
        // The line is swapped at the same position: remove then add at lineNumber keeps every
        // other line where it was.
        scriptParseCapture.setArrSearchParamtersDataObj(arrSearchParamtersDataObj);
        scriptParseCapture.arrAllParameterOfRegFile.remove(lineNumber);
        scriptParseCapture.arrAllParameterOfRegFile.add(lineNumber, searchStr);
      }else
      {
        // Add path, also used for every auto-correlation insert on this route.
        scriptLog.debugLog(className, "getSearchStr", "", "", "Adding new method.");
        scriptSearchVarData = new ScriptSearchVarData();
        scriptSearchVarData.setSearchIn(0);
        if(lb_str.equals(""))
        {
          lb_str = "";
          scriptSearchVarData.setIsLb(false);
        }
        else
          scriptSearchVarData.setIsLb(true);
        
        if(rb_str.equals(""))
        {
          rb_str = "";
          scriptSearchVarData.setIsRb(false);
        }
        else
          scriptSearchVarData.setIsRb(true);
        
        // An empty expression is stored as "-"; a non-empty one marks the entry as a regex
        // parameter.
        if(reg_str.equals(""))
        {
          reg_str="-";
        }
        else
          scriptSearchVarData.setRegularExpression(true);
      
        ArrayList arrSearchParamtersDataObj=scriptParseCapture.getArrSearchParamtersDataObj();
        
        // The new line number is the current line count, so the line is appended at the end.
        lineNumber=scriptParseCapture.arrAllParameterOfRegFile.size();
        scriptLog.debugLog(className, "insertString", "", "", "Add method to line = " + lineNumber);
        
        scriptSearchVarData.setLine(lineNumber);
        scriptSearchVarData.setVarName(newParamName);
        scriptSearchVarData.setLBName(lb_str);
        scriptSearchVarData.setRBName(rb_str);
        scriptSearchVarData.setRegularExpression(reg_str);
        scriptSearchVarData.setGroupName(grouName);
        scriptSearchVarData.setEncodeChar(eString);
        scriptSearchVarData.setEncodeSpaceBy(encode_space_by);
        scriptSearchVarData.setCharToEncode(spacNullString);
        
        scriptSearchVarData.setInputModeOptionForLB(inputLBModeOptions.getSelectedIndex());
        scriptSearchVarData.setInputModeOptionForRB(inputRBModeOptions.getSelectedIndex());
        scriptSearchVarData.setIsICcheckedLB(chkIgnoreCase.isSelected());
        scriptSearchVarData.setIsICcheckedRB(chkIgnoreCase1.isSelected());

        if(comboLbMatch.getSelectedItem().toString().equals("INTEGER"))
          scriptSearchVarData.setLbMatchVal(txtLbIntegerVal.getText());
        else
          scriptSearchVarData.setLbMatchVal(comboLbMatch.getSelectedItem().toString());

        String pageNameString = "";
        for(int i = 0; i < pageSelVec.size(); i ++)
        {
            if (i == 0)
            {
                pageNameString = pageSelVec.get(i).toString();
            }
            else
            {
                pageNameString = pageNameString + "," + pageSelVec.get(i).toString();
            }
        }

        scriptSearchVarData.setPageName(pageNameString);
        scriptSearchVarData.setORDName(scriptCommanComponent.getOrdValue() + "");
        scriptSearchVarData.setSaveoffSet(saveOffset);
        scriptSearchVarData.setSaveLength(saveLength);
        // The entry is appended to the list that ScriptParseCapture returned and then handed back
        // with the setter.
        arrSearchParamtersDataObj.add(scriptSearchVarData);
        scriptParseCapture.setArrSearchParamtersDataObj(arrSearchParamtersDataObj);

        {
          String lengthVal = "";
          if(saveLength == -1)
            lengthVal = "NA";
          else
            lengthVal = saveLength + "";

          String pageName = "";
          if (pageNameString.equals("*"))
            pageName = "All Pages";
        }
        scriptSearchVarData.setConvertValue(comboConvert.getSelectedIndex());
        scriptSearchVarData.setRedirectionDepth(redirectionDepth);
        scriptSearchVarData.setActionOnNotFound(scriptParseCapture.getIntValueOfActionOnNotFound(actionString));
        if(retainCheck.isSelected())
        {
          scriptSearchVarData.setVariableRetainPreValue("\"YES\"");
          RetainPreValue="YES";
        }
        else
        {
          scriptSearchVarData.setVariableRetainPreValue("\"NO\"");
          RetainPreValue="NO";
        }
        if(comboSearchIn.getSelectedIndex()==3)
        {
          String searchvar = "Variable("+ (comboSearchInVariable.getSelectedItem()) + ")";
          scriptSearchVarData.setSearchIn(3);
          scriptSearchVarData.setVariableNameForSearchIn((comboSearchInVariable.getSelectedItem()).toString());
        }
        else if (comboSearchIn.getSelectedIndex()==1)
        {
          scriptSearchVarData.setSearchIn(1);
        }
        else if (comboSearchIn.getSelectedIndex()==2)
        {
          scriptSearchVarData.setSearchIn(2);
        }
        // Adding at index size appends the line, matching the line number stored in the entry.
        scriptParseCapture.arrAllParameterOfRegFile.add(lineNumber, searchStr);
        // Auto-correlation writes the registration list to the file right away, puts "{name}" into
        // the script and closes the form here.
        if(isAutoCorr)
        {
          scriptParseCapture.writeMemoryFileInRegisFile();
          addParameterInScript(newParamName);
          editDialog.dispose();
        }
      }
    }catch(Exception e)
    {

      e.printStackTrace();
      String update = "update";
      if (isAdd || isAutoCorr)
      {
        update = "insert";
      }
      scriptLog.stackTraceLog(className, "insertString", "", "", "Exception in inserting line", e);
      JOptionPane.showMessageDialog(null, "Can not " + update + " search parameter, may be wrong cursor position.", "ERROR", JOptionPane.ERROR_MESSAGE);
      return false;
    }
    return true;
  }

  /**
   * Returns the index of the first entry whose name equals selectedTreeNode; with no match it
   * returns 0, so the first entry is the one edited.
   */
  private int getUpdateIndex()
    {
        ArrayList arrSearchParamtersDataObj=scriptParseCapture.getArrSearchParamtersDataObj();
      for(int i = 0; i < arrSearchParamtersDataObj.size(); i++)
      {
          if(((ScriptSearchVarData)(arrSearchParamtersDataObj.get(i))).getVarName().equals(selectedTreeNode))
          {
              return i;
          }
      }
      return 0;
    }
  /**
   * Update for capture files: reloads the lines, takes the entry at the row found by
   * setParameterIndex, and copies its pages, ORD, offset and length into the shared fields before
   * showEditWindow builds a form that reads them.
   */
  protected void eventUpdate()
  {
    scriptLog.debugLog(className, "eventUpdate", "", "", "Method called.");
    int updateIndex=this.updateIndex;
    scriptParseCapture.initLinesArr();
    ArrayList methodList = scriptParseCapture.getMethodList();
    
    index = updateIndex;
    scriptCommanComponent = new ScriptCommanComponent(scriptMain, scriptLog, scriptParseCapture, scriptMain.scriptRightPane.getPageVector());
    ScriptSearchVarData scriptSearchVarData = (ScriptSearchVarData)(methodList.get(index));

    // The stored page string is split back into the page list shown by the page panel.
    pageSelVec = scriptCommanComponent.pageStrToVec((scriptSearchVarData.getPageName()));
    scriptCommanComponent.setOrdValue(scriptSearchVarData.getORDName());
    saveOffset = scriptSearchVarData.getSaveoffSet();
    saveLength = scriptSearchVarData.getSaveLength();
    
    showEditWindow(null, scriptSearchVarData,false);
  }

  /**
   * Update for other script types: same preparation as eventUpdate, with the entry found by name
   * through getUpdateIndex.
   */
  protected void eventUpdateForCtype()
    {
        scriptLog.debugLog(className, "eventUpdate", "", "", "Method called.");
        

        int index = getUpdateIndex();
        ArrayList arrSearchParamtersDataObj =scriptParseCapture.getArrSearchParamtersDataObj();
        
        scriptCommanComponent = new ScriptCommanComponent(scriptMain, scriptLog, scriptParseCapture, scriptMain.scriptRightPane.getPageVector());
        ScriptSearchVarData scriptSearchVarData = (ScriptSearchVarData)arrSearchParamtersDataObj.get(index);

        pageSelVec = scriptCommanComponent.pageStrToVec((scriptSearchVarData.getPageName()));
        scriptCommanComponent.setOrdValue(scriptSearchVarData.getORDName());
      saveOffset = scriptSearchVarData.getSaveoffSet();
      saveLength = scriptSearchVarData.getSaveLength();

        showEditWindow(null, scriptSearchVarData, false);
    }

  public JPanel getUpperPanelForEditWin() {
    return upperPanelForEditWin;
  }

  public void setUpperPanelForEditWin(JPanel upperPanelForEditWin) {
    this.upperPanelForEditWin = upperPanelForEditWin;
  }

  /**
   * Prints each search method's line, name, page, ORD, boundaries, offset and length to standard
   * output, followed by a separator.
   */
  private void printResult()
    {
        ArrayList methodList = scriptParseCapture.getMethodList();
      for(int i = 0; i < methodList.size(); i++)
      {
          ScriptSearchVarData scriptSearchVarData = (ScriptSearchVarData)(methodList.get(i));
          System.out.println("line = " + scriptSearchVarData.getLine());
          System.out.println("param = " + scriptSearchVarData.getVarName());
          System.out.println("page = " + scriptSearchVarData.getPageName());
          System.out.println("ord = " + scriptSearchVarData.getORDName());
          System.out.println("LB = " + scriptSearchVarData.getLBName());
          System.out.println("RB = " + scriptSearchVarData.getRBName());
          System.out.println("offSet = " + scriptSearchVarData.getSaveoffSet());
          System.out.println("length = " + scriptSearchVarData.getSaveLength());
          System.out.println("----------------------------");
      }
  }

  /**
   * Routes events by source type, then by action command. Combos carry the commands set when they
   * were built, checkboxes use comLen or frmBegning, and buttons use their label text. The Ignore
   * Case boxes have no command of their own, so their label text reaches the checkbox branch and
   * matches neither case.
   */
  public void actionPerformed(ActionEvent ae)
    {
      Object src = ae.getSource();
      if (src instanceof JComboBox)
      {
        String cmd = ae.getActionCommand();
        // Page change: with more than one page, the URL list is rebuilt for the new page, its
        // first URL is selected, and the dump path and text are reloaded. With a single page
        // nothing can change, so nothing happens.
        if(cmd.equals("pageNameCombo"))
        {
          if(pageNameCombo.getItemCount() > 1)
          {
            pageUrlCombo.removeAllItems();
            fillUrl(pageNameToolTip.get(pageNameCombo.getSelectedIndex()).toString());
            pageUrlCombo.setSelectedIndex(0);
            fillDumpPath(pageNameToolTip.get(pageNameCombo.getSelectedIndex()).toString(), urlToolTip.get(pageUrlCombo.getSelectedIndex()).toString());
            fillDumpData();
          }
        }
        else if(cmd.equals("tempBox"))
        {
          // The editable index combo's current item, typed or chosen, becomes the ORD value.
          scriptCommanComponent.setOrdValue(tempBox.getSelectedItem().toString());
       
        }
        else if(cmd.equals("pageUrlCombo"))
        {
          // URL change reloads the dump path and text for the selected page and URL, again only
          // when there is a choice.
          if(pageUrlCombo.getItemCount() > 1)
          {
            fillDumpPath(pageNameToolTip.get(pageNameCombo.getSelectedIndex()).toString(), urlToolTip.get(pageUrlCombo.getSelectedIndex()).toString());
            fillDumpData();
          }
        }
        else if(cmd.equals("dumpFileCombo"))
        {
          if(dumpFileCombo.getText() != "")
          {
            countHighlightedWord=0;
            setEnableDisableButtons(countHighlightedWord);
            StringBuffer dumpFileBuffer = new StringBuffer();
            dumpFileBuffer.setLength(0);
            ScriptAutoCorrelation s1 = new ScriptAutoCorrelation(scriptMain, scriptLog);
            Vector vec  = s1.searchAutoCorrelationData(dumpFileCombo.getText());

            for(int i=0;i<vec.size();i++)
            {
              dumpFileBuffer.append(vec.get(i).toString()+"\n");
            }
          }
        }
        else if(cmd.equals("INPUT_MODE_FOR_LB"))
        {
          // Add Parameter is enabled only in Parameter mode, and Ignore Case only in Text or
          // Parameter mode, the two modes in which getSearchStr can write LB/IC.
          if (inputLBModeOptions.getSelectedIndex()==3) {
            addLBParameterBtn.setEnabled(true);
          } else {
            addLBParameterBtn.setEnabled(false);
          }
          if(inputLBModeOptions.getSelectedItem().equals("Text") || inputLBModeOptions.getSelectedItem().equals("Parameter"))
          {
            chkIgnoreCase.setEnabled(true);
          }
          else
          {
            chkIgnoreCase.setEnabled(false); 
          }
 
        }
        else if(cmd.equals("INPUT_MODE_FOR_RB"))
        {
          
          if (inputRBModeOptions.getSelectedIndex() == 3) {
            addRBParameterBtn.setEnabled(true);
          } else {
            addRBParameterBtn.setEnabled(false);
          }
          
          if(inputRBModeOptions.getSelectedItem().equals("Text") ||inputRBModeOptions.getSelectedItem().equals("Parameter"))
          {
            chkIgnoreCase1.setEnabled(true);
          }
          else
          {
            chkIgnoreCase1.setEnabled(false); 
          }
          
        }
        else if(cmd.equals("INPUT_COMBO"))
        {
          // Regex shows the regex section and hides the boundaries, the help note and LB Match;
          // Boundary does the opposite.
          if(inputCombo.getSelectedIndex() == 0)
          {
            boundaryPanel.setVisible(false);
            regexPanel.setVisible(true);
            notePanel.setVisible(false);
            lbMatchLabel.setVisible(false);
            comboLbMatch.setVisible(false);
          }
          else
          {
            boundaryPanel.setVisible(true);
            regexPanel.setVisible(false);
            notePanel.setVisible(true);
            lbMatchLabel.setVisible(true);
            comboLbMatch.setVisible(true);
          }
        }
        else if(cmd.equals("OCCURENCE_COMBO"))
        {
          // INDEX shows the index combo and pushes its value as the ORD. The other modes hide it,
          // clear it and set their keyword, with "ANY NON EMPTY" written as ANY_NONEMPTY, the form
          // createUpperPanelForEditWin maps back.
          if(occ_Count_Combo.getSelectedItem().toString().equals("INDEX"))
          { 
            tempBox.setEnabled(true);
            tempBox.setVisible(true);
            String ordVal = tempBox.getSelectedItem().toString().trim();

            scriptCommanComponent.setOrdValue(ordVal);
            // An empty index selects the combo's first item, which fires tempBox's action and
            // stores that item as the ORD.
            if(ordVal.equals(""))
              tempBox.setSelectedIndex(0);
            }else if (occ_Count_Combo.getSelectedItem().toString().equals("ALL")){
              tempBox.setVisible(false);
              tempBox.setSelectedItem("");
              scriptCommanComponent.setOrdValue("ALL");
            }else if (occ_Count_Combo.getSelectedItem().toString().equals("ANY")){
                tempBox.setVisible(false);
                tempBox.setSelectedItem("");
                scriptCommanComponent.setOrdValue("ANY");
            }else if (occ_Count_Combo.getSelectedItem().toString().equals("ANY NON EMPTY")){
                tempBox.setVisible(false);
                tempBox.setSelectedItem("");
                scriptCommanComponent.setOrdValue("ANY_NONEMPTY");
            }else if (occ_Count_Combo.getSelectedItem().toString().equals("LAST")){
                tempBox.setVisible(false);
                tempBox.setSelectedItem("");
                scriptCommanComponent.setOrdValue("LAST");
            }
        }             
      }
        if (src instanceof JCheckBox)
        {
            String cmd = ae.getActionCommand();
            // Unticking "Till the end" enables the length spinner; ticking it disables the spinner
            // and resets saveLength to -1.
            if (cmd.equals("comLen"))
            {
              if (!completeLenRadio.isSelected())
              {
                spinLength.setEnabled(true);
                }
                else
              {
                  spinLength.setEnabled(false);
                saveLength = -1;
            }
        }
            // Unticking "From the begining" enables the offset spinner; ticking it disables the
            // spinner and resets saveOffset to 0.
            if (cmd.equals("frmBegning"))
            {
            if (!fromBegningChk.isSelected())
            {
                spinOffset.setEnabled(true);
            }
                else
            {
                spinOffset.setEnabled(false);
                    saveOffset = 0;
            }
            }
            
        }
        else if(src instanceof JButton)
        {
            // The label texts of the buttons built in this class are the commands matched here.
            String cmd = ae.getActionCommand();

              if(cmd.equals("Set LB"))
              {
              eventLB();
              }

              if(cmd.equals("Set RB"))
              {
              eventRB();
              }

              if(cmd.equals("Next"))
              {
              eventNext();
              }
              if(cmd.equals("Prev"))
              {
              eventPrev();
              }
              if(cmd.equals("First"))
              {
              eventFirst();
              }
              if(cmd.equals("Last"))
              {
              eventLast();
              }
              if(cmd.equals("Test"))
              {
              eventTest();
              }

              // eventOk shows its own messages, and its result is not used here; the dialog stays
              // open unless the insert path closes it.
              if(cmd.equals("OK"))
              {
              eventOk();
              }
              else if(cmd.equals("Cancel"))
              {
              editDialog.dispose();
            }else if(cmd.equals("Delete"))
            {

            }else if(cmd.equals("Add"))
            {
              eventAdd(null);
            }else if(cmd.equals("Update"))
            {
              eventUpdate();
            }
            else if (cmd.equals("Close"))
            {
              showDialog.dispose();
            }
        }
    }

    /**
     * Shows the full page name as the list's tooltip for the highlighted row, using
     * pageNameToolTip, which has the same indices as the combo items. Index -1 is the closed
     * combo's display and is skipped.
     */
    class MyComboBoxRenderer extends BasicComboBoxRenderer
    {
      public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
      {
        if (isSelected)
      {
            setBackground(list.getSelectionBackground());
          setForeground(list.getSelectionForeground());
          if (-1 < index)
               list.setToolTipText((String) pageNameToolTip.get(index).toString());
      }
      else
      {
        setBackground(list.getBackground());
        setForeground(list.getForeground());
      }
          setFont(list.getFont());
          setText((value == null) ? "" : value.toString());
          return this;

      }
    }

    /**
     * Same as the page renderer, but takes the URL tooltip from urlToolTip.
     */
    class MyComboBoxRenderer1 extends BasicComboBoxRenderer
    {
      public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
      {
        if (isSelected)
      {
          setBackground(list.getSelectionBackground());
          setForeground(list.getSelectionForeground());
          if (-1 < index)
               list.setToolTipText((String) urlToolTip.get(index).toString());
      }
      else
      {
        setBackground(list.getBackground());
        setForeground(list.getForeground());
      }
          setFont(list.getFont());
          setText((value == null) ? "" : value.toString());
          return this;

      }
    }

    /**
     * Same pattern with tooltips from fileDumpToolTip.
     */
    class MyComboBoxRenderer2 extends BasicComboBoxRenderer
    {
      public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
      {
        if (isSelected)
      {
          setBackground(list.getSelectionBackground());
          setForeground(list.getSelectionForeground());
          if (-1 < index)
               list.setToolTipText((String) fileDumpToolTip.get(index).toString());
      }
      else
      {
        setBackground(list.getBackground());
        setForeground(list.getForeground());
      }
          setFont(list.getFont());
          setText((value == null) ? "" : value.toString());
          return this;

      }
    }

  /**
   * Table model that keeps its rows and headers and makes every cell read-only.
   */
  class MyTableModel extends DefaultTableModel
  {
    private String[] columnName = null;
    private Object[][] data = null;

    public MyTableModel(Object[][] data, String[] columnName)
    {
      super(data, columnName);
      this.data = data;
      this.columnName = columnName;
    }

    public boolean isCellEditable(int row, int col)
    {
      return false;
    }

  }
    /**
     * Cell renderer that centres selected columns and repeats each cell's text as its tooltip.
     */
    class ColumnRenderer extends DefaultTableCellRenderer
    {
    public ColumnRenderer()
    {
      super();

    }

    public Component getTableCellRendererComponent(JTable jtable, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
      Component c = super.getTableCellRendererComponent(jtable, value, isSelected,
                  hasFocus, row, column);
      JLabel label = (JLabel) c;

      // Columns 4 to 9 and 11 are centred and all others left-aligned.
      if(!(column == 4 || column == 7 || column==8 || column== 9||column==5||column==6||column==11))
        label.setHorizontalAlignment(JLabel.LEFT);
      else
        label.setHorizontalAlignment(JLabel.CENTER);
      // The placeholder values "NA" and "-" and the default "Body" are centred in every column.
      if(label.getText().equals("NA") || label.getText().equals("-") || label.getText().equals("Body"))
      {
        label.setHorizontalAlignment(JLabel.CENTER);
      }
     // The tooltip repeats the cell text so a value cut off by the column width can still be read.
     label.setToolTipText(label.getText());
     
     return c;
    }
  }

  public String getStatus()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public String getParameterName() {
        return parameterName;
    }
    public void setParameterName(String parameterName) {
        this.parameterName = parameterName;
    }
    
    
    /**
     * True only after eventOk has completed an insert on this object.
     */
    public boolean isStringInsertStatus() {
      return isStringInsertStatus;
    }

    public void setStringInsertStatus(boolean isStringInsertStatus) {
      this.isStringInsertStatus = isStringInsertStatus;
    }
    
    private String getDumpFilePath()
    {
       return dumpFilePath;
    }
    private void setDumpFilePath(String dumpFilePath)
    {
       this.dumpFilePath = dumpFilePath;
    }
    
    /**
     * Builds the Add Parameter picker for the given LB or RB field. createParameterListPanel must
     * run before the emptiness check because it fills paramMap. With an empty map, building the
     * type list fails inside that method, which returns an empty panel, and the "No Parameters
     * Available" message is shown instead of the dialog.
     */
    private void showParamListDialog(JTextField inputLbOrRb)
    {
      try {
        JOptionPane paramListDialog = new JOptionPane();
        paramListDialog.removeAll();
        paramListDialog.setLayout(new BorderLayout());
        parameterListDialog = paramListDialog.createDialog(ScriptMain.getFrameObj(), "Add Parameter");
        ScriptUtils.calculateLocation(parameterListDialog, 400, 220);
        parameterListDialog.add(createParameterListPanel(inputLbOrRb), BorderLayout.NORTH);
        parameterListDialog.setResizable(true);
        if(!paramMap.isEmpty()){
          parameterListDialog.setVisible(true);
        } else {
          CustomOptionPane.showMessageDialog(null, "No Parameters Available.\n Please Add parameters first." ,"ERROR", JOptionPane.ERROR_MESSAGE);
        }
      } catch (Exception ex) {
        scriptLog.stackTraceLog(className, "showParamListDialog", "", "","Exception in showParamListDialog -- ", ex);
      }
      
    }
    /**
     * Chooses the parameter source: the left pane's filtered map when the static variable pane
     * exists, otherwise a refreshed right-pane map regrouped by type. It then builds a type combo,
     * a name combo filled from the first type, and Add and Cancel buttons. Changing the type
     * rebuilds the name list.
     */
    private JPanel createParameterListPanel(JTextField inputLbOrRb)
    {
      try {
        
        if(scriptMain.scriptLeftPane.scriptStaticVar != null)
        {
            paramMap = scriptMain.scriptLeftPane.scriptStaticVar.filteredParamMap;
        }else
        {
            // Refreshes the right pane's parameter list without a progress bar before that map is
            // read and regrouped.
            scriptMain.scriptRightPane.getCaptureForParamList("NoProgressBar");
            paramMap = (createMapOFparamTypeAsKey(scriptMain.scriptRightPane.getParamMap()));
        }
        if (paramMap == null) 
          paramMap = new HashMap<>();
        // Removes the current parameter name from the previous name list, if one exists, before a
        // new list is built.
        if(allParamList != null)
        {
          if(allParamList.contains(txtVarName.getText())) allParamList.remove(txtVarName.getText());    
        }
        JPanel totalPanelForParameterDialog = new JPanel();
        totalPanelForParameterDialog.setLayout(new GridBagLayout());    
        GridBagConstraints gridBagConstraintsForParameterPanel = new GridBagConstraints();
        JLabel paramListLabel = new JLabel("Paramter Type");
        gridBagConstraintsForParameterPanel.gridx=0;
        gridBagConstraintsForParameterPanel.gridy=0;
        gridBagConstraintsForParameterPanel.anchor =  GridBagConstraints.NORTHWEST;
        gridBagConstraintsForParameterPanel.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraintsForParameterPanel.weightx = 0.3;
        gridBagConstraintsForParameterPanel.insets = new Insets(30, 30,    0, 0);
        totalPanelForParameterDialog.add(paramListLabel,gridBagConstraintsForParameterPanel);
        Vector paramType=new Vector(paramMap.keySet());
        JComboBox<String> paramTypeOptions = new JComboBox<String>(paramType);
        gridBagConstraintsForParameterPanel.gridx=1;
        gridBagConstraintsForParameterPanel.weightx = 0.7;
        gridBagConstraintsForParameterPanel.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraintsForParameterPanel.insets = new Insets(30, 0, 0,    30);
        totalPanelForParameterDialog.add(paramTypeOptions,gridBagConstraintsForParameterPanel);
        JLabel parameterList=new JLabel("Paramter Name");
        gridBagConstraintsForParameterPanel.gridx=0;
        gridBagConstraintsForParameterPanel.gridy=1;
        gridBagConstraintsForParameterPanel.weightx = 0.3;
        gridBagConstraintsForParameterPanel.insets = new Insets(10, 30,    0, 0);
        totalPanelForParameterDialog.add(parameterList,gridBagConstraintsForParameterPanel);
        // The first type in HashMap key order supplies the initial names; an empty map makes
        // get(0) throw, which the catch below turns into an empty panel.
        String firstType = (String) paramType.get(0);
        allParamList = getAllParamList(paramMap,firstType);
        JComboBox<String> paramList = new JComboBox(allParamList); 
        gridBagConstraintsForParameterPanel.gridx=1;

        gridBagConstraintsForParameterPanel.weightx = 0.7;
        gridBagConstraintsForParameterPanel.insets = new Insets(10, 0, 0,    30);
        totalPanelForParameterDialog.add(paramList,gridBagConstraintsForParameterPanel);
        JButton addButtonForParameterList=new JButton("Add");
       
        gridBagConstraintsForParameterPanel.gridx=0;
        gridBagConstraintsForParameterPanel.gridy=2;
        gridBagConstraintsForParameterPanel.weightx = 0.3;
        gridBagConstraintsForParameterPanel.fill=GridBagConstraints.NONE;
        gridBagConstraintsForParameterPanel.anchor =  GridBagConstraints.NORTHEAST;
        gridBagConstraintsForParameterPanel.insets = new Insets(30, 0, 0,    0);
        totalPanelForParameterDialog.add(addButtonForParameterList,gridBagConstraintsForParameterPanel); 
        // Inserts the chosen parameter as "{name}" at the caret position of the LB/RB field
        addButtonForParameterList.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
          try {
            // Index 0 is the placeholder and is refused. Otherwise "{name}" is spliced in at the
            // caret, so "ab" with the caret at 1 and the parameter p becomes "a{p}b".
            if(paramList.getSelectedIndex()!=0){
              int carVal = inputLbOrRb.getCaretPosition();
              int length = inputLbOrRb.getText().length();
              String textBeforeCaretPos = inputLbOrRb.getText(0, carVal);
              String textAfterCaret = inputLbOrRb.getText(carVal , length - carVal);
              inputLbOrRb.setText(textBeforeCaretPos + "{"+paramList.getSelectedItem().toString()+"}" + textAfterCaret);
            } else {
              CustomOptionPane.showMessageDialog(null, "Please Select Parameter" ,"ERROR", JOptionPane.ERROR_MESSAGE , paramList);
              return;
            }
          } catch (BadLocationException ex) {
            ex.printStackTrace();
          }
          // The picker is hidden, not disposed, after a successful add; a refused placeholder
          // returns early and leaves it open.
          parameterListDialog.setVisible(false);
        }
      });
        JButton cancelButtonForParameterList=new JButton("Cancel");
        gridBagConstraintsForParameterPanel.gridx=1;

        gridBagConstraintsForParameterPanel.weightx = 0.7;
        gridBagConstraintsForParameterPanel.insets = new Insets(30, 20, 0,    0);
        gridBagConstraintsForParameterPanel.anchor =  GridBagConstraints.NORTHWEST;
        
        totalPanelForParameterDialog.add(cancelButtonForParameterList,gridBagConstraintsForParameterPanel);
        cancelButtonForParameterList.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
          parameterListDialog.setVisible(false);
        }
      });
        // A new model replaces the name list so it shows only the names of the chosen type, again
        // led by the placeholder.
        paramTypeOptions.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
         String selectedOption = paramTypeOptions.getSelectedItem().toString();
          allParamList = getAllParamList(paramMap , selectedOption);
          
          DefaultComboBoxModel allParamListModel = new DefaultComboBoxModel(allParamList);
          paramList.setModel(allParamListModel);
        
        }
      });
        return totalPanelForParameterDialog;
      } catch(Exception ex) {
        scriptLog.stackTraceLog(className, "createParameterListPanel ", "", "","Exception in creating parameter panel", ex);
      }
      return new JPanel();
      
    }
    /**
     * Turns a map of parameter name to type into a map of type to the list of names. For example
     * {a: Search, b: File, c: Search} becomes {Search: [a, c], File: [b]}, with the order of each
     * list following the HashMap iteration. Any exception is logged and an empty map is returned.
     */
    private HashMap<String, ArrayList<String>> createMapOFparamTypeAsKey(HashMap<String, String> paramMap)
    {
      try {
        HashMap<String, ArrayList<String>> tempMap = new HashMap<>();
        ArrayList eleArr = null;
        for (String param : paramMap.keySet()) {
          if (!tempMap.containsKey(paramMap.get(param))) {
            eleArr = new ArrayList<>();
            eleArr.add(param);
            tempMap.put(paramMap.get(param), eleArr);
          } else {
            eleArr = tempMap.get(paramMap.get(param));
            eleArr.add(param);
            tempMap.put(paramMap.get(param), eleArr);
          } 
        }
        return tempMap;
        
      } catch (Exception ex) {
        scriptLog.stackTraceLog(className, "createMapOFparamTypeAsKey", "", "","Exception in converting hashmap in case of auto correlatio window.", ex);
      }
      return new HashMap<>();
      
    }
    
}
