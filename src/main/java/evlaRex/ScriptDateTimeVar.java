/*
 * Builds the add and update dialog for a date/time parameter, then writes the resulting
 * nsl_date_var(...) call either into the text of a script.capture file or into the parameter list
 * of a C-type script. showDateTimeWindow is the entry point. It routes to eventAdd/eventUpdate for
 * script.capture or to their C-type variants, which load defaults or row data into shared fields
 * (format, refresh, dayType, index, caretPos) before showEditWindow builds and stores the form
 * panel. eventOk validates the form, registers the name in the parser's variable map and calls
 * insertString or insertstringInCType; both render the call through getDateTimeVarStr and update
 * the parser's stored lines and data list. actionPerformed and a focus-manager listener keep the
 * format combo, format text, sample text and the offset/range panels in step while the user edits.
 */
package evlaRex;

import com.cavisson.netstorm.gui.java.client.common.CustomOptionPane;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EtchedBorder;

import pac1.Bean.Strftime;
import pac1.Bean.rptUtilsBean;

import syraBex.ScriptMain;

import vallaLio.ScriptUtils;

/**
 * Serves as the single ActionListener for the format, day-type and refresh combos, the two radio
 * buttons and both check boxes. actionPerformed tells them apart by source type and action
 * command.
 */
public class ScriptDateTimeVar implements ActionListener{

  /**
   * Passed as the class tag to every scriptLog call in this class.
   */
  private String className = "ScriptDateTimeVar";

  private ScriptMain scriptMain;
  private ScriptLog scriptLog;
  private rptUtilsBean rptUtilBeanObj;
  private boolean isStringInsertStatus = false; //is the string/method inserted in Script.capture
  private String parameterName;

  /**
   * Created by showEditWindow. createUpperPanelForEditWin then sets its title to either the Add or
   * the Update wording.
   */
  private JDialog editDialog;
  /**
   * Created and titled in showDateTimeWindow before the add or update routine runs.
   */
  private JDialog showDialog;
  
  private JTextField txtParamName; //name of the parameter to be used in script
  /**
   * Disabled display of the format rendered for the current time. It is refreshed from the combo
   * entry or from Strftime.
   */
  private JTextField txtSampleName;
  /**
   * Holds the format text that is escaped and written into the Format= argument, so this field,
   * not the combo, is the source of truth.
   */
  private JTextField txtFormatName;
  private JComboBox comboRefresh;
  /**
   * Each entry reads "format(sample)"; the last entry is the plain text "Custom Format".
   */
  private CustomCombo comboFormat;
  private JComboBox comboDayType;
  /**
   * Days plus clock offset, read as "d.HH:MM:SS" through getDateStrFormSpinnerX when Offset is
   * chosen.
   */
  private SpinnerX   offsetPanel;

  private JCheckBox uniqueCheck; //if checked parameter value are distinct
  private JCheckBox priorCheck;//if checked prior to date 

  /**
   * Set by the event* loaders before the form is built, and kept current by actionPerformed.
   * format holds the whole combo entry text, including the sample in parentheses.
   */
  private String format = "mm/dd/yy", refresh = "Session";//combo box selection

  /**
   * Reassigned in several places: showDateTimeWindow sets it, setParameterIndex and eventAdd
   * replace it with a freshly parsed instance. The script.capture path therefore works on the
   * newer object.
   */
  private ScriptParseCapture scriptParseCapture;

  //Height and width variables for the components
  private int BTN_HIGHT = 25, BTN_WIDTH = 100;
  private Font font = new Font("+Body", Font.PLAIN, 12);

  /**
   * Chosen by showEditWindow's status argument. It decides between the add and replace branches in
   * both insert methods, and between the two duplicate-name checks in eventOk.
   */
  private boolean isAdd = false;//add or update method
  /**
   * Row position of the selected name in the parsed data table, found by setParameterIndex and
   * read by eventUpdate.
   */
  private int updateIndex;

  /**
   * Character offset in the right-hand text pane where insertString writes the method. eventAdd
   * sets it for adds; insertString resets it to the old line's start for updates.
   */
  private int caretPos = -1;
  /**
   * Position in the parser's method list of the row being updated in script.capture mode, copied
   * from updateIndex by eventUpdate.
   */
  private int index = -1; 

  /**
   * Display text of the day-type choice. It is preselected in the combo on update and stored into
   * each data row.
   */
  private String dayType = "All Days";
  private JPanel createUpperPanelForEditWin;
  /**
   * Static so that the listener installed by the previous panel can be found and removed before a
   * new one is added.
   */
  private static PropertyChangeListener focusListener;

  /**
   * Returns the panel built by the latest showEditWindow call, or null before the first one.
   */
  public JPanel getCreateUpperPanelForEditWin() {
    return createUpperPanelForEditWin; 
  }


  public void setCreateUpperPanelForEditWin(JPanel createUpperPanelForEditWin) {
    this.createUpperPanelForEditWin = createUpperPanelForEditWin;
  }

  /**
   * Stores the collaborators only; no Swing component exists until a show method runs.
   */
  public ScriptDateTimeVar(ScriptMain scriptMain, ScriptLog scriptLog) {
    this.scriptMain = scriptMain;
    this.scriptLog = scriptLog;
  }
  
  /**
   * Creates the edit dialog and builds the form panel for either a new row (status true, rowData
   * may be null) or an existing row. The panel is only stored through the setter, for a caller to
   * fetch with getCreateUpperPanelForEditWin.
   */
  public void showEditWindow(ScriptDateTimeVarData rowData, boolean status)
  { 
    isAdd = status;
    JOptionPane pane = new JOptionPane();
    pane.removeAll();
    pane.setLayout(new BorderLayout());
    // The title keeps controllerSpecificInformation up to two characters before its last '-'. For
    // example, "Ctrl - x" has its last '-' at index 5, so substring(0, 4) gives "Ctrl". The string
    // must contain a '-', otherwise substring receives a negative end and throws.
    editDialog = pane.createDialog(ScriptMain.getFrameObj(), ((ScriptMain.controllerSpecificInformation.substring(0, ScriptMain.controllerSpecificInformation.lastIndexOf("-") - 1)) + ""));
    ScriptUtils.calculateLocation(editDialog, 640, 320);
    editDialog.setResizable(true);
  
    // Must run after editDialog exists, because the builder sets the dialog title.
    JPanel createUpperPanelForEditWin = createUpperPanelForEditWin(rowData, status);
    setCreateUpperPanelForEditWin(createUpperPanelForEditWin);
  }

  /**
   * Re-parses the capture file into a six-column table and records in updateIndex the first row
   * whose parameter name equals selParamName. Returns false only when the parse yields no table.
   * If no row matches, it still returns true and updateIndex keeps its earlier value.
   */
  private boolean setParameterIndex(String selParamName)
  {
    String[] columnNames = {"Parameter Name", "Format", "DayType", "Offset Parameter By", "Update Value On", "Unique"};
    // Replaces the scriptParseCapture field, including any instance handed to showDateTimeWindow,
    // with a freshly parsed one.
    scriptParseCapture = new ScriptParseCapture(scriptMain, scriptLog, columnNames.length, true);
    String[][] data = scriptParseCapture.getData();

    if(data == null)
      return false;

    for(int i = 0; i < data.length; i++)
    {
      // Column 0 of each row is the parameter name. The loop stops at the first equal name, so a
      // later duplicate is never selected.
      if(data[i][0].equals(selParamName))
      {
        updateIndex = i;
        break;
      }
    }
    return true;

  }

  //Show the Edit Window
  public void showDateTimeWindow(boolean status, String selParamName, ScriptParseCapture scriptParseCapture)
  {
    // The entry point: it opens a host dialog, then routes to one of four routines depending on
    // whether the script file is script.capture and whether this is an add (status true) or an
    // update.
    JOptionPane pane = new JOptionPane();
    pane.removeAll();
    pane.setLayout(new BorderLayout());
    showDialog = pane.createDialog(ScriptMain.getFrameObj(), (ScriptMain.controllerSpecificInformation + "Date/Time Parameters"));
    ScriptUtils.calculateLocation(showDialog, 1000, 300);
    showDialog.setResizable(true);

    this.scriptParseCapture = scriptParseCapture;

    // Read by getUpdateIndex to locate the row by name in the C-type list.
    selectedTreeNode = selParamName;

    // A script file named exactly script.capture is edited as text lines and through the text
    // pane; any other file goes through the C-type parameter list.
    if(scriptMain.scriptData.getFileName().equals("script.capture")) 
    {
      if(status == false)
      {
        // When the capture file yields no table on update, the method returns before any edit form
        // is built.
        if(!setParameterIndex(selParamName))
        {
          return;
        }
      }

      if(status)
       eventAdd();
      else
       eventUpdate();
    }
    else
    {
      if(status)
       eventAddForCtype();
      else
        eventUpdateForCtype();
    }
  }

  /**
   * Formats a CustomDate offset from its day, hour, minute and second parts, with the clock parts
   * passed through getTwoDigitFmt. With withDays false the layout is "d.HH:MM:SS", the form stored
   * in rows and written as Offset=, and an all-zero offset gives "0.00:00:00". With withDays true
   * it builds a readable "d days and HH:MM:SS(HH:MM:SS)" label.
   */
  public String getDateStrFormSpinnerX(CustomDate cDate, boolean withDays)
  {
    String dateStr = "";
    String days = new Integer(cDate.getDate()).toString();
    String hours = ScriptUtils.getTwoDigitFmt(new Integer(cDate.getHours()));
    String mins = ScriptUtils.getTwoDigitFmt(new Integer(cDate.getMinutes()));
    String secs = ScriptUtils.getTwoDigitFmt(new Integer(cDate.getSeconds()));
    if(withDays)
     dateStr = days + " days and " + hours + ":" + mins + ":" + secs + "(HH:MM:SS)";
    else
      dateStr = days + "." + hours + ":" + mins + ":" + secs;

    return dateStr;
  }

  /**
   * Pushes cDate into the offset spinner that this object created in createUpperPanelForEditWin.
   */
  public void setValueToOffsetPanel(SpinnerX offsetPanel, CustomDate cDate) 
  {
    this.offsetPanel.setValue(cDate);
  }

  /**
   * Reverses the withDays=false form of getDateStrFormSpinnerX. For example, "3.04:05:06" gives
   * date 3, hours 4, minutes 5 and seconds 6. Text without a '.' or with fewer than three ':'
   * parts fails with an index exception, and non-digits throw NumberFormatException.
   */
  public CustomDate getDateForSpinnerX(String dateStr)///"d.HH:MM:SS"
  {
    String[] timeStringArr = rptUtilsBean.strToArrayData(dateStr, ".");
    String days = timeStringArr[0];
    String[] timeStampArr = timeStringArr[1].split(":");
    String hours = timeStampArr[0];
    String mins = timeStampArr[1];
    String secs = timeStampArr[2];
    CustomDate cDate = new CustomDate();
    cDate.setDate(Integer.parseInt(days));
    cDate.setHours(Integer.parseInt(hours));
    cDate.setMinutes(Integer.parseInt(mins));
    cDate.setSeconds(Integer.parseInt(secs));
    return cDate;
  }

  /**
   * Both panels sit in the same grid cell (row 4, column 1). The radio buttons keep exactly one of
   * them visible.
   */
  private JPanel rangePanel;
  private JPanel datePanel;

  private String status;
  /**
   * Name passed to showDateTimeWindow. It locates the row to edit in the C-type list.
   */
  private String selectedTreeNode;

  //This method creates the upper panel of edit dialog
  private JPanel createUpperPanelForEditWin(ScriptDateTimeVarData rowData, boolean status)
  {
    // Lays out rows 0 to 7 of the form: name, format combo with text, sample, Use radios, range or
    // offset panel, day type, update value on, and unique. It then fills the fields from rowData
    // when status is false, or from the first format entry when adding, and installs the focus
    // listener that keeps sample and combo in sync.
    JPanel topPanel = new JPanel();
    topPanel.setBorder(BorderFactory.createTitledBorder
                         (BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), // Border type
                         "")); // Border title

    GridBagLayout gbl_topPanelForEditWin = new GridBagLayout();
    // These arrays set minimum row and column sizes; GridBagLayout still grows cells to fit their
    // components.
    gbl_topPanelForEditWin.rowHeights = new int[] {0, 7, 7, 7};
    gbl_topPanelForEditWin.columnWidths = new int[] {0, 7};
    topPanel.setLayout(gbl_topPanelForEditWin);

    // Wrapper returned to the caller. topPanel takes all horizontal weight in column 0, and an
    // empty label fills column 1.
    JPanel actualPanel = new JPanel(new GridBagLayout());
    GridBagConstraints constraintsTopPanelForEditWin = new GridBagConstraints();
    constraintsTopPanelForEditWin.anchor = GridBagConstraints.WEST;
    constraintsTopPanelForEditWin.fill = GridBagConstraints.BOTH;
    constraintsTopPanelForEditWin.insets = new Insets(5, 5, 5, 0);
    constraintsTopPanelForEditWin.gridy = 0;
    constraintsTopPanelForEditWin.gridx = 0;
    constraintsTopPanelForEditWin.weightx = 1;
    actualPanel.add(topPanel, constraintsTopPanelForEditWin);

    JLabel lbl = new JLabel("");
    GridBagConstraints constraintsTopPanelForEditWin2 = new GridBagConstraints();
    constraintsTopPanelForEditWin2.anchor = GridBagConstraints.EAST;
    constraintsTopPanelForEditWin2.fill = GridBagConstraints.BOTH;
    constraintsTopPanelForEditWin2.insets = new Insets(0, 0, 0, 0);
    constraintsTopPanelForEditWin2.gridy = 0;
    constraintsTopPanelForEditWin2.gridx = 1; 
    actualPanel.add(lbl, constraintsTopPanelForEditWin2);

    //Panel to hold format,sample,combo box panel 
    JPanel subFormatPanel = new JPanel();
    // Holds the format combo, the format text field and a spacer in one row, so that together they
    // occupy the single Format cell of topPanel.
    GridBagLayout gbl_subFormatPanel = new GridBagLayout();
    gbl_topPanelForEditWin.rowHeights = new int[] {0, 7, 7, 7};
    gbl_topPanelForEditWin.columnWidths = new int[] {0, 7};
    subFormatPanel.setLayout(gbl_subFormatPanel);

    GridBagConstraints gbc_topPanelForEditWin = null;

    //Parameter Name :
    JLabel label = new JLabel("Parameter Name");
    label.setFont(font);
    gbc_topPanelForEditWin = new GridBagConstraints();
    gbc_topPanelForEditWin.anchor = GridBagConstraints.WEST;
    gbc_topPanelForEditWin.insets = new Insets(10, 5, 5, 0);// Top, Left, Bottom, Right
    gbc_topPanelForEditWin.gridy = 0;
    gbc_topPanelForEditWin.gridx = 0;
    topPanel.add(label, gbc_topPanelForEditWin);

    // The column count of 4 has no effect on width, because the preferred size set next overrides
    // it.
    txtParamName = new JTextField(4);
    txtParamName.setPreferredSize(new Dimension(ScriptUtils.getWidth(BTN_WIDTH), ScriptUtils.getHeight(BTN_HIGHT)));
    txtParamName.setFont(font);
    txtParamName.setToolTipText("Enter parameter name");
    gbc_topPanelForEditWin = new GridBagConstraints();
    gbc_topPanelForEditWin.anchor = GridBagConstraints.WEST;
    gbc_topPanelForEditWin.insets = new Insets(10, 10, 5, 0);// Top, Left, Bottom, Right
    gbc_topPanelForEditWin.ipadx = 150;
    gbc_topPanelForEditWin.gridy = 0;
    gbc_topPanelForEditWin.gridx = 1;
    gbc_topPanelForEditWin.weightx = 0.5;
    gbc_topPanelForEditWin.fill = GridBagConstraints.WEST;
    topPanel.add(txtParamName, gbc_topPanelForEditWin);

    //Format:
    JLabel lblFormat = new JLabel("Format");
    txtParamName.setFont(font);
    gbc_topPanelForEditWin = new GridBagConstraints();
    gbc_topPanelForEditWin.anchor = GridBagConstraints.WEST;
    gbc_topPanelForEditWin.insets = new Insets(0, 5, 5, 0);// Top, Left, Bottom, Right
    gbc_topPanelForEditWin.gridy = 1;
    gbc_topPanelForEditWin.gridx = 0;
    topPanel.add(lblFormat, gbc_topPanelForEditWin);

    gbc_topPanelForEditWin = new GridBagConstraints();
    gbc_topPanelForEditWin.insets = new Insets(0, 0, 0, 0); //top, left, bottom, right
    gbc_topPanelForEditWin.anchor = GridBagConstraints.WEST;
    gbc_topPanelForEditWin.gridy = 1;
    gbc_topPanelForEditWin.gridx = 1;
    gbc_topPanelForEditWin.fill = GridBagConstraints.HORIZONTAL;
    topPanel.add(subFormatPanel, gbc_topPanelForEditWin);

    rptUtilsBean rptUtilBeanObj = this.rptUtilBeanObj;
    // Each row of the format table pairs a format in column 0 with a sample in column 1. Only
    // column 0 is copied here, and column 1 is read again when building the labels.
    String[][] tempDateFormatArray = rptUtilsBean.getDateFormatArray();
    String tempDateFormatArrayOF[] = new String[tempDateFormatArray.length];

    for(int i=0;i<tempDateFormatArray.length;i++) {
      tempDateFormatArrayOF[i]=tempDateFormatArray[i][0];
    }
    String str[] = tempDateFormatArrayOF;
    String[] parts =  new String[str.length];
    // Builds each label as format plus "(sample)". "%ms" and "%s" show the current epoch
    // milliseconds and seconds instead of a stored sample, so those two labels reflect the moment
    // the form opened.
    for(int i=0; i < str.length; i++ ) {
       if(str[i].equals("%ms"))
        parts[i] = str[i] + "(" + System.currentTimeMillis() +")";
       else if ( str[i].equals("%s") )
         parts[i] = str[i] + "(" + ((long)System.currentTimeMillis()/1000) +")";
       else
        parts[i] = str[i] + "(" + tempDateFormatArray[i][1] + ")";
    }

    // Entries are later split at their first '(' and first ')' by getFormat and getSample, so that
    // parsing depends on the label layout built above.
    comboFormat = new CustomCombo(parts);
    comboFormat.setPreferredSize(new Dimension(ScriptUtils.getWidth(BTN_WIDTH), ScriptUtils.getHeight(BTN_HIGHT)));
    //Setting the font
    comboFormat.setFont(font);
    comboFormat.setToolTipText("Choose format for Date and Time");
    // Added after the listed formats so that it is always the last index. getFormat and getSample
    // treat that index as having empty format and sample.
    comboFormat.addItem("Custom Format");
    comboFormat.setActionCommand("Format");
    comboFormat.addActionListener(this);

    gbc_topPanelForEditWin = new GridBagConstraints();
    gbc_topPanelForEditWin.anchor = GridBagConstraints.WEST;
    gbc_topPanelForEditWin.insets = new Insets(0, 10, 5, 0);// Top, Left, Bottom, Right
    gbc_topPanelForEditWin.ipadx = 100;
    gbc_topPanelForEditWin.gridy = 0;
    gbc_topPanelForEditWin.gridx = 0;
    gbc_topPanelForEditWin.fill = GridBagConstraints.WEST;
    subFormatPanel.add(comboFormat, gbc_topPanelForEditWin);

    // Free-text format. It is filled from the combo on selection, but the user may type any
    // format, which then counts as custom.
    txtFormatName = new JTextField();
    txtFormatName.setPreferredSize(new Dimension(ScriptUtils.getWidth(BTN_WIDTH), ScriptUtils.getHeight(BTN_HIGHT)));
    txtFormatName.setFont(font);
    txtFormatName.setToolTipText("format");
    gbc_topPanelForEditWin = new GridBagConstraints();
    gbc_topPanelForEditWin.anchor = GridBagConstraints.WEST;
    gbc_topPanelForEditWin.insets = new Insets(0, 5, 5, 0);// Top, Left, Bottom, Right
    gbc_topPanelForEditWin.gridy = 0;
    gbc_topPanelForEditWin.gridx = 1;
    gbc_topPanelForEditWin.fill = GridBagConstraints.WEST;
    subFormatPanel.add(txtFormatName, gbc_topPanelForEditWin);

    // Blank label with weightx 0.5 that absorbs spare width to the right of the format text field.
    JLabel label_2 = new JLabel("                                 ");
    gbc_topPanelForEditWin = new GridBagConstraints();
    gbc_topPanelForEditWin.anchor = GridBagConstraints.EAST;
    gbc_topPanelForEditWin.fill = GridBagConstraints.WEST;
    gbc_topPanelForEditWin.insets = new Insets(0, 0, 0, 0); //top, left, bottom, right
    gbc_topPanelForEditWin.gridy = 0;
    gbc_topPanelForEditWin.gridx = 2;
    gbc_topPanelForEditWin.weightx = 0.5;
    subFormatPanel.add(label_2, gbc_topPanelForEditWin);


    //Sample:
    JLabel lblSample = new JLabel("Sample(Current Date/Time)");
    lblSample.setFont(font);
    gbc_topPanelForEditWin = new GridBagConstraints();
    gbc_topPanelForEditWin.anchor = GridBagConstraints.WEST;
    gbc_topPanelForEditWin.insets = new Insets(0, 5, 5, 0);// Top, Left, Bottom, Right
    gbc_topPanelForEditWin.gridy = 2;
    gbc_topPanelForEditWin.gridx = 0;
    gbc_topPanelForEditWin.anchor = GridBagConstraints.WEST;
    topPanel.add(lblSample, gbc_topPanelForEditWin);


    // Disabled, so the user cannot edit it; it only mirrors the rendered format.
    txtSampleName = new JTextField();
    txtSampleName.setPreferredSize(new Dimension(ScriptUtils.getWidth(BTN_WIDTH), ScriptUtils.getHeight(BTN_HIGHT)));
    txtSampleName.setFont(font);
    txtSampleName.setToolTipText("date");
    txtSampleName.setEnabled(false);
    gbc_topPanelForEditWin = new GridBagConstraints();
    gbc_topPanelForEditWin.anchor = GridBagConstraints.WEST;
    gbc_topPanelForEditWin.insets = new Insets(0, 10, 5, 0);// Top, Left, Bottom, Right
    gbc_topPanelForEditWin.ipadx = 100;
    gbc_topPanelForEditWin.gridy = 2;
    gbc_topPanelForEditWin.gridx = 1;
    gbc_topPanelForEditWin.fill = GridBagConstraints.WEST;
    gbc_topPanelForEditWin.weightx = 0.5;
    topPanel.add(txtSampleName, gbc_topPanelForEditWin);

    //Use:
    JLabel lblUse = new JLabel("Use");
    lblUse.setFont(font);
    gbc_topPanelForEditWin = new GridBagConstraints();
    gbc_topPanelForEditWin.anchor = GridBagConstraints.WEST;
    gbc_topPanelForEditWin.insets = new Insets(0, 5, 5, 0);// Top, Left, Bottom, Right
    gbc_topPanelForEditWin.gridy = 3;
    gbc_topPanelForEditWin.gridx = 0;
    topPanel.add(lblUse, gbc_topPanelForEditWin);


    //Start pControlPanel
    JPanel pControlPanel = new JPanel();

    gbc_topPanelForEditWin = new GridBagConstraints();
    gbc_topPanelForEditWin.anchor = GridBagConstraints.WEST;
    gbc_topPanelForEditWin.insets = new Insets(0, 0, 0, 0);// Top, Left, Bottom, Right
    gbc_topPanelForEditWin.gridy = 3;
    gbc_topPanelForEditWin.gridx = 1;
    topPanel.add(pControlPanel, gbc_topPanelForEditWin);

    // Both radio buttons trigger actionPerformed, which swaps between the range and offset panels
    // by action command.
    rOffSet = new JRadioButton("Offset");
    rOffSet.addActionListener(this);  
    rOffSet.setActionCommand("offSetRadio");
    GridBagConstraints g5 = new GridBagConstraints();
    g5.anchor = GridBagConstraints.EAST;
    g5.gridy = 0;
    g5.gridx = 0;
    pControlPanel.add(rOffSet, g5);

    rRange = new JRadioButton("Range");
    // Range is the default mode, matching rangePanel starting visible and datePanel starting
    // hidden.
    rRange.setSelected(true);
    rRange.addActionListener(this);
    rRange.setActionCommand("rangeRadio");
    GridBagConstraints g6 = new GridBagConstraints();
    g6.anchor = GridBagConstraints.EAST;
    g6.insets = new Insets(0, 50, 0, 0);
    g6.gridy = 0;
    g6.gridx = 1;
    pControlPanel.add(rRange, g6);

    // The group makes the two choices exclusive, which getDateTimeVarStr and insertString rely on
    // when they test each one separately.
    ButtonGroup bg = new ButtonGroup();
    bg.add(rOffSet);
    bg.add(rRange);

    rangePanel =  new JPanel();
    rangePanel.setVisible(true);
    GridBagConstraints g1 = new GridBagConstraints();
    g1.anchor = GridBagConstraints.WEST;
    g1.insets = new Insets(0, 5, 0, 0);// Top, Left, Bottom, Right
    g1.gridy = 4;
    g1.gridx = 1;
    topPanel.add(rangePanel, g1);

    //From: XX To YY
    JLabel lbl_From = new JLabel("From (MinDays)");
    lbl_From.setFont(font);
    GridBagConstraints g11 = new GridBagConstraints();
    g11.anchor = GridBagConstraints.WEST;
    g11.insets = new Insets(0, 5, 5, 0);// Top, Left, Bottom, Right
    g11.gridy = 0;
    g11.gridx = 0;
    rangePanel.add(lbl_From, g11);

    // The spinner accepts 1 to 1000, but eventOk rejects a range outside 1 to 365, so the extra
    // values never reach the file.
    SpinnerNumberModel snmFrom = new SpinnerNumberModel(1,1,1000,1);
    spinnerFrom = new JSpinner(snmFrom);

    // Takes the spinner editor's text field, so the key filter below applies to direct typing.
    fTxtFieldFrom = (((JSpinner.DefaultEditor)spinnerFrom.getEditor()).getTextField());
    fTxtFieldFrom.setEditable(true);

    //addKeyListener on font Textfield
    fTxtFieldFrom.addKeyListener(new KeyAdapter() {        
      public void keyTyped(KeyEvent e)
      {
        // Only the digits 0 to 9 and backspace are accepted. Any other typed character shows an
        // error and is consumed, so it never enters the field.
        if((e.getKeyChar() < '0' || e.getKeyChar() > '9') && (e.getKeyChar() != '\b'))
        {
          JOptionPane.showMessageDialog(null, "Date should always be numeric value.", "ERROR", JOptionPane.ERROR_MESSAGE);
          e.consume();
        }
      }

      public void keyPressed(KeyEvent e)
      {
         // Consuming every Ctrl key press stops Swing's key bindings, such as paste, from
         // inserting non-digit text that keyTyped would not see.
         if(e.isControlDown())
          e.consume();
      }
    });


    //Spinner width depends on the operating system
    String osName = System.getProperty("os.name");

    // Fixed preferred width: 70 pixels when os.name contains "linux" in any letter case, 44
    // otherwise. The height stays as computed.
    Dimension spinnerSize=spinnerFrom.getPreferredSize();
    if(osName.toLowerCase().contains("linux"))
      spinnerSize.width = 70;
    else
      spinnerSize.width = 44;

    spinnerFrom.setPreferredSize(spinnerSize);

    g11 = new GridBagConstraints();
    g11.anchor = GridBagConstraints.WEST;
    g11.insets = new Insets(0, 5, 5, 0); // Top, Left, Bottom, Right
    g11.gridy = 0;
    g11.gridx = 1;
    rangePanel.add(spinnerFrom, g11);

    JLabel lbl_To = new JLabel("To (MaxDays)");
    lbl_To.setFont(font);
    g11 = new GridBagConstraints();
    g11.anchor = GridBagConstraints.WEST;
    g11.insets = new Insets(0, 5, 5, 0);// Top, Left, Bottom, Right
    g11.gridy = 0;
    g11.gridx = 2;
    rangePanel.add(lbl_To, g11);

    // Same 1 to 1000 bounds as the From spinner, with the same 365 limit enforced in eventOk.
    SpinnerNumberModel snmTo = new SpinnerNumberModel(1, 1, 1000, 1);
    spinnerTo = new JSpinner(snmTo);

    spinnerSize=spinnerTo.getPreferredSize();
    if(osName.toLowerCase().contains("linux"))
      spinnerSize.width = 70;
    else
      spinnerSize.width = 44;
    spinnerTo.setPreferredSize(spinnerSize);

    fTxtFieldTo = (((JSpinner.DefaultEditor)spinnerTo.getEditor()).getTextField());
    fTxtFieldTo.setEditable(true);
    fTxtFieldTo.setActionCommand("spinnerTo");
 
    //addKeyListener on font Textfield
    fTxtFieldTo.addKeyListener(new KeyAdapter() {        
      public void keyTyped(KeyEvent e)
      {
        if((e.getKeyChar() < '0' || e.getKeyChar() > '9') && (e.getKeyChar() != '\b'))
        {
          JOptionPane.showMessageDialog(null, "Date should always be numeric value.", "ERROR", JOptionPane.ERROR_MESSAGE);
          e.consume();
        }
      }

      public void keyPressed(KeyEvent e)
      {
         if(e.isControlDown())
          e.consume();
      }
    });

    g11 = new GridBagConstraints();
    g11.anchor = GridBagConstraints.WEST;
    g11.insets = new Insets(0, 5, 5, 0); // Top, Left, Bottom, Right
    g11.gridy = 0;
    g11.gridx = 3;
    rangePanel.add(spinnerTo, g11);

    // Hidden at first because Range is selected by default. The Offset radio or the update-row
    // logic shows it.
    datePanel =  new JPanel();
    datePanel.setVisible(false);
    GridBagLayout gbl_contPanelForEditWin = new GridBagLayout();
    gbl_contPanelForEditWin.rowHeights = new int[] {0};
    gbl_contPanelForEditWin.columnWidths = new int[] {0, 7};
    datePanel.setLayout(gbl_contPanelForEditWin);

    gbc_topPanelForEditWin = new GridBagConstraints();
    gbc_topPanelForEditWin.insets = new Insets(0, 0, 0, 0); //top, left, bottom, right
    gbc_topPanelForEditWin.anchor = GridBagConstraints.WEST;
    gbc_topPanelForEditWin.gridy = 4;
    gbc_topPanelForEditWin.gridx = 1;
    gbc_topPanelForEditWin.weightx = 0.5;
    topPanel.add(datePanel, gbc_topPanelForEditWin);

    // Days-and-time editor whose value becomes Offset=d.HH:MM:SS when Offset is selected.
    offsetPanel = new SpinnerX();
    g1 = new GridBagConstraints();
    g1.insets = new Insets(0, 10, 0, 0); //top, left, bottom, right
    g1.anchor = GridBagConstraints.WEST;
    g1.gridy = 0;
    g1.gridx = 0;
    g1.weightx = 0.1;
    datePanel.add(offsetPanel, g1);

    JLabel lblFormatText = new JLabel("(HH:MM:SS)");
    lblFormatText.setFont(font);
    
    g11 = new GridBagConstraints();
    g11.anchor = GridBagConstraints.WEST;
    g11.insets = new Insets(0, 0, 0, 5);// Top, Left, Bottom, Right
    g11.gridy = 0;
    g11.gridx = 1;
    g11.weightx = 0.4;
    datePanel.add(lblFormatText, g11);

    JLabel lblGap = new JLabel();
    lblGap.setText("  ");
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridy = 0;
    gbc.gridx = 2;
    datePanel.add(lblGap, gbc);

    //End pControlPanel

    priorCheck = new JCheckBox("Prior to date");
    // Width 200 gives room for the label text, unlike the BTN_WIDTH used for the other fields.
    priorCheck.setPreferredSize(new Dimension(ScriptUtils.getWidth(200), ScriptUtils.getHeight(BTN_HIGHT)));
    priorCheck.setFont(font);
    priorCheck.setToolTipText("Check it for negative offset in days and time");

    priorCheck.setSelected(false);
    // A JCheckBox is neither a JComboBox nor a JRadioButton, so actionPerformed ignores its
    // events. The box is only read when the form is submitted.
    priorCheck.addActionListener(this);

    gbc_topPanelForEditWin = new GridBagConstraints();
    // The negative left inset pulls the check box 13 pixels toward the "(HH:MM:SS)" label.
    gbc_topPanelForEditWin.insets = new Insets(0, -13, 0, 5); //top, left, bottom, right
    gbc_topPanelForEditWin.anchor = GridBagConstraints.WEST;
    gbc_topPanelForEditWin.gridy = 0;
    gbc_topPanelForEditWin.gridx = 3;
    gbc_topPanelForEditWin.fill = g11.fill;
    datePanel.add(priorCheck, gbc_topPanelForEditWin);

    //DayType
    JLabel dayTypeLabel = new JLabel("Day Type");
    dayTypeLabel.setFont(font);
    GridBagConstraints gbc_topPanelForEditWinExt = new GridBagConstraints();
    gbc_topPanelForEditWinExt.anchor = GridBagConstraints.WEST;
    gbc_topPanelForEditWinExt.insets = new Insets(0, 5, 0, 0);// Top, Left, Bottom, Right
    gbc_topPanelForEditWinExt.gridy = 5;
    gbc_topPanelForEditWinExt.gridx = 0;

    topPanel.add(dayTypeLabel, gbc_topPanelForEditWinExt);

    // The order must match getDayTypeForCapture, which maps index 0, 1 and 2 to ALL, WORKING and
    // NONWORKING.
    String items[] = {"All Days", "Working Days", "Non Working Days"};
    DefaultComboBoxModel pModel = new DefaultComboBoxModel(items);
    comboDayType = new JComboBox(pModel); 
    comboDayType.setPreferredSize(new Dimension(ScriptUtils.getWidth(BTN_WIDTH), ScriptUtils.getHeight(BTN_HIGHT)));
    comboDayType.setFont(font);
    comboDayType.setToolTipText("Choose the day type");
    // Selection updates the dayType field through actionPerformed, under the "DayType" command set
    // next.
    comboDayType.addActionListener(this);
    comboDayType.setActionCommand("DayType");

    gbc_topPanelForEditWinExt = new GridBagConstraints();
    gbc_topPanelForEditWinExt.insets = new Insets(5, 10, 5, 15);
    gbc_topPanelForEditWinExt.anchor = GridBagConstraints.WEST;
    gbc_topPanelForEditWinExt.ipadx = 100;
    gbc_topPanelForEditWinExt.gridy = 5;
    gbc_topPanelForEditWinExt.gridx = 1;
    gbc_topPanelForEditWinExt.weightx = 0.5;
    topPanel.add(comboDayType, gbc_topPanelForEditWinExt);

    //Parameter update:
    JLabel label_1 = new JLabel("Update Value On");
    label_1.setFont(font);
    gbc_topPanelForEditWinExt = new GridBagConstraints();
    gbc_topPanelForEditWinExt.anchor = GridBagConstraints.WEST;
    gbc_topPanelForEditWinExt.ipadx = 10;
    gbc_topPanelForEditWinExt.insets = new Insets(0, 5, 5, 0);// Top, Left, Bottom, Right
    gbc_topPanelForEditWinExt.gridy = 6;
    gbc_topPanelForEditWinExt.gridx = 0;

    topPanel.add(label_1, gbc_topPanelForEditWinExt);

    // getRefreshStrToFile later turns the selected display text into the file's Refresh value.
    String items2[] = {"Session", "Use"};
    DefaultComboBoxModel pModel2 = new DefaultComboBoxModel(items2);
    comboRefresh = new JComboBox(pModel2); 
    comboRefresh.setPreferredSize(new Dimension(ScriptUtils.getWidth(BTN_WIDTH), ScriptUtils.getHeight(BTN_HIGHT)));
    comboRefresh.setFont(font);
    comboRefresh.setToolTipText("Choose to update the value. In case of Session, then value will be set once for a session. In case of Use, it will be set every time used");
    comboRefresh.addActionListener(this);
    comboRefresh.setActionCommand("Refresh");

    gbc_topPanelForEditWinExt = new GridBagConstraints();
    gbc_topPanelForEditWinExt.insets = new Insets(0, 10, 5, 0);
    gbc_topPanelForEditWinExt.anchor = GridBagConstraints.WEST;
    gbc_topPanelForEditWinExt.ipadx = 100;
    gbc_topPanelForEditWinExt.gridy = 6;
    gbc_topPanelForEditWinExt.gridx = 1;
    gbc_topPanelForEditWinExt.weightx = 0.5;
    topPanel.add(comboRefresh, gbc_topPanelForEditWinExt);

    //Make value unique for each session
    JLabel lblUnique = new JLabel("Unique for each Session");
    lblUnique.setFont(font);
    gbc_topPanelForEditWinExt = new GridBagConstraints();
    gbc_topPanelForEditWinExt.anchor = GridBagConstraints.WEST;
    gbc_topPanelForEditWinExt.insets = new Insets(0, 5, 5, 0);// Top, Left, Bottom, Right
    gbc_topPanelForEditWinExt.gridy = 7;
    gbc_topPanelForEditWinExt.gridx = 0;

    topPanel.add(lblUnique, gbc_topPanelForEditWinExt);
    //Unique check box
    uniqueCheck = new JCheckBox();
    // Unique maps to the ", Unique=YES" argument in getDateTimeVarStr and to "Yes" or "No" in
    // stored rows.
    uniqueCheck.setPreferredSize(new Dimension(ScriptUtils.getWidth(BTN_WIDTH), ScriptUtils.getHeight(BTN_HIGHT)));
    uniqueCheck.setFont(font);
    uniqueCheck.setToolTipText("Check to make date and time parameter value unique for each session");

    uniqueCheck.setSelected(false);
    // Like priorCheck, its events fall through actionPerformed unhandled; its state is read only
    // at submit.
    uniqueCheck.addActionListener(this);

    gbc_topPanelForEditWinExt = new GridBagConstraints();
    gbc_topPanelForEditWinExt.insets = new Insets(0, 5, 5, 0);
    gbc_topPanelForEditWinExt.anchor = GridBagConstraints.WEST;
    gbc_topPanelForEditWinExt.ipadx = 10;
    gbc_topPanelForEditWinExt.gridy = 7;
    gbc_topPanelForEditWinExt.gridx = 1;
    gbc_topPanelForEditWinExt.weightx = 0.5;
    topPanel.add(uniqueCheck, gbc_topPanelForEditWinExt);

    // Update mode copies the stored row into the form. Combo selections here fire actionPerformed,
    // because the listeners are already attached, so the order of the statements below matters.
    if(status == false)
    { 
      int maxDate = rowData.getMaxDate();

      String offSetInRow = rowData.getOffsetName();
      txtParamName.setText(rowData.getParamName());

      String tempFormat = rowData.getFormatName();
      tempFormat = scriptMain.scriptUtils.unEscapeStr(tempFormat);

      priorCheck.setSelected(rowData.getIsPrior());
      // Any letter case of "yes", such as "Yes" or "YES", checks the box; every other value leaves
      // it clear.
      uniqueCheck.setSelected(rowData.getIsUnique().equalsIgnoreCase("yes") ? true : false);

      // dayType was loaded from the row by eventUpdate or eventUpdateForCtype before this panel
      // was built.
      comboDayType.setSelectedItem(dayType.toString());
      // The stored offset must be in "d.HH:MM:SS" form, otherwise getDateForSpinnerX throws and
      // the form is never built.
      CustomDate cDate = getDateForSpinnerX(rowData.getOffsetName());
      setValueToOffsetPanel(offsetPanel, cDate);

      spinnerFrom.setValue(rowData.getMinDate());
      spinnerTo.setValue(rowData.getMaxDate());

      // The row opens on Range when maxDate exceeds 1 and the row was not saved in offset mode. A
      // row saved in offset mode opens on Offset. A row with maxDate of exactly 1 also opens on
      // Offset.
      if((maxDate > 1) && !rowData.getOffsetSelected())//Range is used
      {
        rOffSet.setSelected(false);
        rangePanel.setVisible(true);
        rRange.setSelected(true);

        datePanel.setVisible(false);
      } 
      else if((!offSetInRow.equals("0:00:00:00") && offSetInRow.equals("0:00:00:00")) || rowData.getOffsetSelected()) {
        rOffSet.setSelected(true);
        rangePanel.setVisible(false);
        rRange.setSelected(false);

        datePanel.setVisible(true);
      }
      else if(maxDate == 1) {
        rOffSet.setSelected(true);
        rangePanel.setVisible(false);
        rRange.setSelected(false);

        datePanel.setVisible(true);
      }

      // Looks up the stored format among the combo entries; -1 means it matches none, so the row
      // uses a custom format.
      int rowIndex = getIndexOfDateField(rowData.getFormatName());
      if(rowIndex == -1) {
        // Selecting "Custom Format" fires the Format action, which blanks both text fields. The
        // sample is then re-rendered from the stored format.
        comboFormat.setSelectedItem("Custom Format");
        String strFormat = new Strftime(tempFormat).format(new Date());
        txtSampleName.setText(strFormat);
      } else {
        // This selection fires the Format action, which writes the entry's sample and format into
        // the text fields. The next lines overwrite them with the stored values.
        comboFormat.setSelectedIndex(rowIndex);
        txtSampleName.setText(rowData.getSampleName());
      }
      // Written last so that the unescaped stored format wins over any text the combo action
      // placed in the field.
      txtFormatName.setText(tempFormat);

      // refresh was loaded from the row in the event* routine. Selecting it fires the Refresh
      // action, which stores the same value again.
      comboRefresh.setSelectedItem(refresh.toString());
      editDialog.setTitle((ScriptMain.controllerSpecificInformation + "" + "Update Date/Time Parameter"));
    }
    else
    {
      // A new row starts on combo index 0 with that entry's format and sample, while the combo
      // itself already shows index 0.
      txtFormatName.setText(comboFormat.getFormat(0));
      txtSampleName.setText(comboFormat.getSample(0));
      editDialog.setTitle((ScriptMain.controllerSpecificInformation + "" + "Add Date/Time Parameter"));
    }

    //Refresh the sample and the format selection when a text field gets the focus
    KeyboardFocusManager mgr = KeyboardFocusManager.getCurrentKeyboardFocusManager();
    // The listener is on the application-wide focus manager. It runs whenever any JTextField gains
    // permanent focus, not only fields in this dialog. Every opening builds a new object, so the
    // listener is kept in a static field and the previous panel's one is removed first.
    if(focusListener != null)
      mgr.removePropertyChangeListener("permanentFocusOwner", focusListener);
    // Runs each time a JTextField gains permanent focus. It re-renders the sample from the current
    // format text and points the combo at the matching entry, or at "Custom Format" when there is
    // no match.
    focusListener = new PropertyChangeListener() {
      public void propertyChange(PropertyChangeEvent e) {
        // Any JTextField in the application triggers this, including the spinner editors here,
        // since JFormattedTextField is a JTextField.
        if ((e.getNewValue() instanceof JTextField))
        {
          JTextField textField = (JTextField)e.getNewValue();

          // Strftime renders the typed format against the current time. For a custom format this
          // becomes the new sample.
          String strFormat = new Strftime(txtFormatName.getText()).format(new Date());
          int rowIndex = getIndexOfDateField(txtFormatName.getText());
          if(rowIndex == -1)
          {
            txtSampleName.setText(strFormat);
            // Index 0 is the one listener this class registered. Detaching it while "Custom
            // Format" is selected keeps the Format action from blanking the typed format and the
            // sample just set.
            ActionListener l = comboFormat.getActionListeners()[0];
            comboFormat.removeActionListener(l);
            comboFormat.setSelectedIndex(comboFormat.getItemCount()-1);
            comboFormat.addActionListener(l);
          }
          else
          {
            // Here the listener stays attached, so the Format action rewrites both text fields
            // from the matching entry.
            comboFormat.setSelectedIndex(rowIndex);
          }
        }
      }
    };
    mgr.addPropertyChangeListener("permanentFocusOwner", focusListener);

    return actualPanel;
  }

  /**
   * Returns the first combo index whose format part equals formatName, or -1 when none does.
   * Because getFormat returns "" for the last entry, an empty formatName maps to the "Custom
   * Format" index.
   */
  public int getIndexOfDateField(String formatName)
  {
    for(int i = 0; i < comboFormat.getItemCount(); i++)
    {
      if(comboFormat.getFormat(i).equals(formatName))
        return i;
    }
    return -1;
  }


  
  
  /**
   * Maps the combo position to the DayType value written into the file. Any position other than 1
   * or 2, including none selected (-1), falls back to ALL.
   */
  private String getDayTypeForCapture()
  {
    if(comboDayType.getSelectedIndex() == 0)//All Days
      return "ALL";
    else if(comboDayType.getSelectedIndex() == 1)//Working Days
      return "WORKING";
    else if(comboDayType.getSelectedIndex() == 2)//Non Working Days
      return "NONWORKING";
    else//default is All Days
      return "ALL";
  }
  
  //Returns the Date Time variable string, that will be inserted into Script.capture
  private String getDateTimeVarStr()
  {
    String faltuCode = ""; //Unused variable
    String unique = ""; //Variable Str for Unique
    String prior = ""; //Variable Str for Prior
    String offset = ""; //Variable Str for Offset
    String maxOffset = "";//Variable Str for maxDay, in capturing 'nsl_date_var' method
    String minOffset = ""; //Variable Str for minDay, in capturing 'nsl_date_var' method
    String daytype = ""; //Variable Str for Day Type

    //Handling of "Day Type"
    if(comboDayType.getSelectedIndex() != 0)//if index is 0,then default is 'ALL', so not saving it
      daytype = ", DayType=" + getDayTypeForCapture(); 

    //Handling of "Unique for each Session"
    if(uniqueCheck.isSelected())
      unique = ", Unique=YES";

    //Handling of "Offset Parameter"
    if(rOffSet.isSelected())
    {
      // Offset mode: the spinner value becomes "d.HH:MM:SS". A zero offset adds no Offset argument
      // at all, so a checked Prior box has no effect in that case.
      String offs = getDateStrFormSpinnerX(offsetPanel.getValue(), false);

      if(offs.equals("0.00:00:00"))
        offset = "";
      else
      {
        if(priorCheck.isSelected()) {
          prior = "-";
        }
        // The Prior box turns the offset negative. For example, 1 day 2 hours with Prior checked
        // gives ", Offset=-1.02:00:00".
        offset = ", Offset=" + prior + offs;
      }
      //As range is not selected
      minOffset = "";
      maxOffset = "";
    }

    //Handling of "Range Parameter" (Min Days -- Max Days)
    if(rRange.isSelected())
    {
      // Range mode writes both bounds and clears any offset. For example, From 2 and To 5 give ",
      // MinDays=2, MaxDays=5".
      int min = (Integer) spinnerFrom.getValue();
      int max = (Integer) spinnerTo.getValue();
      //As offset is not selected
      minOffset = ", MinDays=" + min;
      maxOffset = ", MaxDays=" + max;
      offset = "";
    }

    //Handling of "Update Value On"
    String refresh1 = ", Refresh=" + scriptParseCapture.getRefreshStrToFile(refresh);

    // The arguments always come in a fixed order: name, Format, then optional Unique, DayType,
    // Offset or MinDays/MaxDays, and finally Refresh. For example: nsl_date_var(MyDate,
    // Format="%d", Unique=YES, MinDays=2, MaxDays=5, Refresh=...); only the format text is
    // escaped, while the name is just trimmed.
    return "nsl_date_var(" + txtParamName.getText().trim() + ", Format=\"" + scriptMain.scriptUtils.escapeStr(txtFormatName.getText().trim()) + "\"" + unique + daytype + offset + minOffset + maxOffset + refresh1 + ");";
  }

  /**
   * Holds the name typed at the last eventOk call, set before validation, so it may be a name that
   * was rejected.
   */
  public  String getParameterName()
  {
    return this.parameterName;
  }

  public  void setParameterName(String parameterName)
  {
    this.parameterName = parameterName;
  }

  /**
   * True once eventOk has accepted the form and run an insert method.
   */
  public boolean isStringInsertStatus()
  {
    return isStringInsertStatus;
  }

  public void setStringInsertStatus(boolean isStringInsertStatus)
  {
    this.isStringInsertStatus = isStringInsertStatus;
  }

  /**
   * Reads a spinner value that may be held as Long or Integer. A Long is narrowed with intValue.
   * Any other value type fails the Integer cast.
   */
  public int getIntValueFromSpinner(JSpinner spinner)
  {
     Object ob = spinner.getValue();
     int iVal = -1;
     if(ob instanceof Long)
     {
       Long lVal = (Long)ob;
       iVal = (int)lVal.intValue();
       return iVal;
     }
     iVal = (Integer)ob;
     return iVal;
  }

  /**
   * script.capture mode. It renders the method, stores the form state in a data row, and either
   * inserts a new line after the last date/time method or replaces the row's existing line. It
   * then writes the same text into the right-hand pane at caretPos. Any exception shows an error
   * and returns false.
   */
  private boolean insertString()//Insert the method
  {  
    scriptLog.debugLog(className, "insertString", "", "", "Method called.");
    try {

      // Must run before the branches below, because the same rendered text goes into linesArr and
      // into the text pane.
      String method = getDateTimeVarStr();
      String paramName = txtParamName.getText().trim();
      String sampleName = txtSampleName.getText().trim();
      String formatName = txtFormatName.getText().trim();

      // The spinners hold Integer values here; the casts rely on the SpinnerNumberModel built with
      // int bounds.
      boolean isPrior = priorCheck.isSelected();
      int minDate = (Integer) spinnerFrom.getValue();
      int maxDate = (Integer) spinnerTo.getValue();
      boolean isOffsetSelected = rOffSet.isSelected();
      boolean isRangeSelected = rRange.isSelected();

      String tempPrior = "";
      CustomDate formatDate = offsetPanel.getValue();

      String unique = "No";
      if(uniqueCheck.isSelected())
        unique = "Yes";

      if(priorCheck.isSelected())
        tempPrior = "(Prior to date)";

      //If type of the method is add then set line number where to insert method in file
      if(isAdd)
      {
        // Fills a new row that mirrors the form, so that a later update can reload it through
        // eventUpdate.
        ScriptDateTimeVarData data = new ScriptDateTimeVarData();
        data.setParamName(paramName);

        int lineNumber;

        // The parser's list of existing date/time methods, in file order. The last one decides
        // where the new line goes.
        ArrayList dptList = scriptParseCapture.getMethodList();
        int size = dptList.size();
        if( size == 0)
        {
          scriptLog.debugLog(className, "insertString", "", "", "ArrayList is empty.");
          // With no existing method, the new line goes right after the parser's start line.
          lineNumber = scriptParseCapture.getStartLine() + 1;
        }
        else
        {
          scriptLog.debugLog(className, "insertString", "", "", "ArrayList is not empty.");
          ScriptDateTimeVarData lastdata = (ScriptDateTimeVarData) dptList.get(size - 1);
          lineNumber = lastdata.getLine() + 1;
        }

        scriptLog.debugLog(className, "insertString", "", "", "Add method to line = " + lineNumber);

        // Recorded so that later adds append after this row, and updates replace exactly this
        // line.
        data.setLine(lineNumber);
        data.setRefreshName(scriptParseCapture.getRefreshStrToFile(refresh));
        data.setComboFormatName(format);
        data.setIsUnique(unique);
        data.setDayType(dayType);
        data.setIsPrior(isPrior);
        data.setFormatName(formatName);
        data.setSampleName(sampleName);

        data.setOffsetName(getDateStrFormSpinnerX(formatDate, false));
        data.setMinDate(minDate);
        data.setMaxDate(maxDate);
        data.setOffsetSelected(isOffsetSelected);
        data.setRangeSelected(isRangeSelected);

        String[] linesArr = scriptParseCapture.getLinesArr();

        // Adds trailing line breaks so the new method stays separated. A non-empty target line
        // gets a blank line after the method. An empty target followed by a non-empty line needs
        // only one break. Otherwise two breaks are added, as in the first case.
        if(lineNumber < linesArr.length && !linesArr[lineNumber].equals(""))
        {
          method = method + "\n\n";//Added \n if line(in script.capture) is not empty
        }
        else if(lineNumber + 1 < linesArr.length && !linesArr[lineNumber + 1].equals(""))
        {
          method = method + "\n";//Added \n if next line(in script.capture) is not empty
        }
        else
        {
          method = method + "\n\n";
        }

        // The array is copied into a Vector so the method can be inserted at lineNumber, shifting
        // later lines down by one.
        Vector vect = new Vector(Arrays.asList(linesArr));
        vect.add(lineNumber, method);
        linesArr = (String[])(String[])vect.toArray(new String[vect.size()]);
        scriptParseCapture.setLinesArr(linesArr);

        // Appended at the end, which keeps the list's last element the newest method for the next
        // add.
        dptList.add(data);
        scriptParseCapture.setMethodList(dptList);

        Object rowData[] = {paramName, formatName, dayType, getDateStrFormSpinnerX(formatDate, true) + tempPrior , refresh, unique};
      }
      else
      {
        // Update path: it uses the index field set by eventUpdate and rewrites that row in place.
        ArrayList dptList  = scriptParseCapture.getMethodList();
        ScriptDateTimeVarData data = (ScriptDateTimeVarData)dptList.get(index);

        int lineNumber = data.getLine();
        data.setParamName(paramName);
        data.setIsUnique(unique);
        data.setDayType(dayType);
        data.setSampleName(sampleName);
        data.setIsPrior(isPrior);
        data.setFormatName(formatName);
        data.setComboFormatName(format);
        data.setRefreshName(scriptParseCapture.getRefreshStrToFile(refresh));
        data.setOffsetName(getDateStrFormSpinnerX(formatDate, false));
        data.setMinDate(minDate);
        data.setMaxDate(maxDate);
        data.setOffsetSelected(isOffsetSelected);
        data.setRangeSelected(isRangeSelected);

        // The line's start offset and old length are read before the line is replaced, because
        // both describe the text still shown in the pane.
        String[] linesArr = scriptParseCapture.getLinesArr();
        int offSet = scriptParseCapture.getOffSetOfLine(lineNumber);
        int lineLength = linesArr[lineNumber].length();
        caretPos = offSet;
        linesArr[lineNumber] = method;

        scriptParseCapture.setLinesArr(linesArr);

        scriptLog.debugLog(className, "insertString", "", "", "lineNumber = " + lineNumber + ", offSet = " + offSet + ", length = " + lineLength);
        //Remove the line from the right pane.
        try
        {
          // Deletes the old line's characters (not its line break) from the pane, so the insert
          // below at the same offset swaps in the new text.
          scriptMain.scriptRightPane.remove(offSet, lineLength);
        } catch(Exception ex) {
          JOptionPane.showMessageDialog(null, "Can not update date/time parameter.", "ERROR", JOptionPane.ERROR_MESSAGE);
          return false;
        }
      }
      // Both paths end here: for an add, caretPos was set by eventAdd; for an update, it is the
      // old line's start offset.
      scriptMain.scriptRightPane.insertString(caretPos, method, null);
    } catch(Exception e) {
      // The message verb follows isAdd, so the user sees "insert" or "update".
      String act = "update";
      if(isAdd)
        act = "insert";
      scriptLog.stackTraceLog(className, "insertString", "", "", "Exception in inserting line", e);
      JOptionPane.showMessageDialog(null, "Can not " + act + "  date/time parameter, may be wrong cursor position.","ERROR", JOptionPane.ERROR_MESSAGE);
      return false;
    }
    return true;
  }

  //For flow type as customized
  private boolean insertstringInCType()//Insert the method
  {  
    // C-type mode. It keeps the rendered method in the parser's arrAllParameterOfRegFile list and
    // the row in the date/time data list, without touching the text pane. Any exception shows an
    // error and returns false.
    scriptLog.debugLog(className, "insertString", "", "", "Method called.");
    try {

      String unique;
      String prior;

      String method = getDateTimeVarStr();
      String paramName = txtParamName.getText().trim();
      String sampleName = txtSampleName.getText().trim();
      String formatName = txtFormatName.getText().trim();

      boolean isPrior = priorCheck.isSelected();
      int minDate = (Integer) spinnerFrom.getValue();
      int maxDate = (Integer) spinnerTo.getValue();

      boolean isOffsetSelected = rOffSet.isSelected();
      boolean isRangeSelected = rRange.isSelected();

      prior = "";
      CustomDate formatDate = offsetPanel.getValue();
      unique = "No";
      if(uniqueCheck.isSelected())
        unique = "Yes";
      if(priorCheck.isSelected())
        prior = "(Prior to date)";

      //If type of the method is add then set line number where to insert method in file
      if(isAdd)
      {
        ScriptDateTimeVarData data = new ScriptDateTimeVarData();
        data.setParamName(paramName);

        int lineNumber;
        // The C-type list of date/time rows, separate from the script.capture method list.
        ArrayList dptList = scriptParseCapture.getArrDateTimeParamtersDataObj();
        int size = dptList.size();
        if(size == 0)
        {
          scriptLog.debugLog(className, "insertString", "", "", "ArrayList is empty.");
          // With no date/time rows yet, the method goes at the end of the whole parameter list.
          // For example, 4 parameters give index 4.
          lineNumber = scriptParseCapture.arrAllParameterOfRegFile.size();//get paramter size
        }
        else
        {
          scriptLog.debugLog(className, "insertString", "", "", "ArrayList is not empty.");
          ScriptDateTimeVarData lastdata = (ScriptDateTimeVarData) dptList.get(size - 1);//Last index
          // Otherwise it goes right after the last date/time row's stored position.
          lineNumber = lastdata.getLine() + 1;
        }

        scriptLog.debugLog(className, "insertString", "", "", "Add method to line = " + lineNumber);

        data.setLine(lineNumber);
        data.setRefreshName(scriptParseCapture.getRefreshStrToFile(refresh));
        data.setComboFormatName(format);
        data.setIsUnique(unique);
        data.setDayType(dayType);
        data.setIsPrior(isPrior);
        data.setFormatName(formatName);
        data.setSampleName(sampleName);
        data.setOffsetName(getDateStrFormSpinnerX(formatDate, false));
        data.setMinDate(minDate);
        data.setMaxDate(maxDate);
        data.setOffsetSelected(isOffsetSelected);
        data.setRangeSelected(isRangeSelected);

        dptList.add(data);//add in List
        scriptParseCapture.setArrDateTimeParamtersDataObj(dptList);
        // The method text is inserted at lineNumber, shifting any later parameters one place down.
        scriptParseCapture.arrAllParameterOfRegFile.add(lineNumber, method);
      }
      else
      {
        ArrayList dptList = scriptParseCapture.getArrDateTimeParamtersDataObj();
        // Finds the row by the name held in selectedTreeNode. The first match is used, or 0 when
        // nothing matches.
        int index = getUpdateIndex();
        ScriptDateTimeVarData data = (ScriptDateTimeVarData)dptList.get(index);

        int lineNumber = data.getLine();
        data.setParamName(paramName);
        data.setIsUnique(unique);
        data.setDayType(dayType);
        data.setSampleName(sampleName);
        data.setIsPrior(isPrior);
        data.setFormatName(formatName);
        data.setComboFormatName(format);
        data.setRefreshName(scriptParseCapture.getRefreshStrToFile(refresh));
        data.setOffsetName(getDateStrFormSpinnerX(formatDate, false));
        data.setMinDate(minDate);
        data.setMaxDate(maxDate);
        data.setOffsetSelected(isOffsetSelected);
        data.setRangeSelected(isRangeSelected);

        scriptParseCapture.setArrDateTimeParamtersDataObj(dptList);
        // The remove followed by an add at the same index replaces the entry, so the other entries
        // keep their positions.
        scriptParseCapture.arrAllParameterOfRegFile.remove(lineNumber);
        scriptParseCapture.arrAllParameterOfRegFile.add(lineNumber, method);
      }

    } catch(Exception e) {
      String act = "update";
      if(isAdd)
        act = "insert";
      scriptLog.stackTraceLog(className, "insertString", "", "", "Exception in inserting line", e);
      JOptionPane.showMessageDialog(null, "Can not " + act + "  date/time parameter, may be wrong cursor position.","ERROR", JOptionPane.ERROR_MESSAGE);
      return false;
    }
    return true;
  }




  //For the Ok event of the edit dialog
  public boolean eventOk()
  {
    // Validates the form and, once every check passes, registers the name and writes the method.
    // The checks run in this order: name present, name not "DateTime", format present, no Prior
    // with a zero offset, then in range mode max not below min, both within 1 to 365, and min not
    // equal to max. It returns false at the first failure.
    String paramName = txtParamName.getText();
    String sampleName = txtSampleName.getText();
    String formatName = txtFormatName.getText();
    String comboFormatName = (String)comboFormat.getSelectedItem();

    String refresh = (String) comboRefresh.getSelectedItem();
    int minDate = (Integer) spinnerFrom.getValue();
    int maxDate = (Integer) spinnerTo.getValue();
   
    // Recorded before any check, so getParameterName reflects the last typed name even when
    // validation fails.
    setParameterName(paramName);
   
    // The name and format are tested untrimmed here, although insertString later trims them.
    if(paramName.equals(""))
    {
      CustomOptionPane.showMessageDialog(null, "Enter parameter name.", "ERROR", JOptionPane.ERROR_MESSAGE, txtParamName);
      return false;
    }
    else if(paramName.equals("DateTime"))
    {
      CustomOptionPane.showMessageDialog(null, "Date Time Parameter Name can not be 'DateTime'", "ERROR", JOptionPane.ERROR_MESSAGE, txtParamName);
      return false;
    }
    else if(formatName.equals(""))
    {
      CustomOptionPane.showMessageDialog(null, "Enter Date Format.", "ERROR", JOptionPane.ERROR_MESSAGE, txtFormatName);
      return false;
    }

    //If Prior to date is selected but offset have default value
    String offS = getDateStrFormSpinnerX(offsetPanel.getValue(), false);
    // Prior only makes sense with a non-zero offset. This check runs in range mode too, where the
    // offset is not written.
    if(offS.equals("0.00:00:00") && priorCheck.isSelected()) {
      JOptionPane.showMessageDialog(null, "Prior to date cannot be checked when offset have its default value [0.00:00:00].", "ERROR", JOptionPane.ERROR_MESSAGE);
      return false;
    }
 
    if(rRange.isSelected())
    {
       // The checks are ordered. For example, min 3 and max 2 hit the first message, min 400 and
       // max 500 the second, and min 5 and max 5 the third.
       if (maxDate <  minDate)
         {
           CustomOptionPane.showMessageDialog(null, "Max date can not be less than Min date", "ERROR", JOptionPane.ERROR_MESSAGE);
           return false;
         }
       else if(minDate < 1 || (minDate > 365) || maxDate < 1 || (maxDate > 365))
         {
           CustomOptionPane.showMessageDialog(null, "Invalid date can not be less than 1 and greater than 365", "ERROR", JOptionPane.ERROR_MESSAGE);
           return false;
         }
       else if(minDate == maxDate)
         {
           CustomOptionPane.showMessageDialog(null, "MinDays can not be equal to MaxDays", "ERROR", JOptionPane.ERROR_MESSAGE);
           return false;
         }
     
    }

    // The name must pass the parser's own validity check before any duplicate test. On failure,
    // the method falls through to return false.
    if(scriptParseCapture.isValidName(txtParamName, paramName, "date/Time"))
    {
      //if C type flow at the time of add then check the name among the other parameters
      if((scriptMain.getScriptFlowData(scriptMain.getWorkspaceWithProfilePath(scriptMain.scriptLeftPane.getOpenWorkSpaceProfileName()), scriptMain.scriptLeftPane.getOpenProjName(), scriptMain.scriptLeftPane.getOpenSubProjName(), scriptMain.scriptLeftPane.getOpenScriptName()).getScriptType().equals("C")) && (isAdd))
      {
        // For a C-type add, the duplicate test goes through isDuplicateVar, using the row found
        // for selectedTreeNode.
        if(scriptParseCapture.isDuplicateVar(paramName, isAdd, getUpdateIndex())) //name already exist
        {
          CustomOptionPane.showMessageDialog(null, "Parameter name - '" + paramName + "' is already exist in " + scriptParseCapture.getDuplicateVar() + "." , "ERROR", JOptionPane.ERROR_MESSAGE,  txtParamName); 
          return false;
        }
      }
      else
      {
        // Every other case uses the variable map. On update, the name is removed first so that
        // keeping a row's own name is not reported as a duplicate.
        if(!isAdd)
          scriptParseCapture.getMapVars().remove(paramName); //On update, remove the name from map and insert here.
        if(scriptParseCapture.getMapVars().containsKey(paramName)) //name already exist 
        {
          CustomOptionPane.showMessageDialog(null, "Parameter name - '" + paramName + "' is already exist in " + scriptParseCapture.getMapVars().get(paramName) + "." , "ERROR", JOptionPane.ERROR_MESSAGE,  txtParamName); 
          return false;
        }
      }
      // Registers the accepted name before writing it, so later checks treat it as taken.
      scriptParseCapture.getMapVars().put(paramName, "Date/Time Parameter");

      // The same file-name test as in showDateTimeWindow picks the matching insert method.
      if(scriptMain.scriptData.getFileName().equals("script.capture"))
        insertString();
      else
        insertstringInCType();
   
      setStringInsertStatus(true);//should be at last of method
      return true;
    }
    // Reached only when isValidName rejects the name.
    txtParamName.setFocusable(true);
    return false;
  }


  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  /**
   * Prepares an add in script.capture mode. It re-parses the file, resets format and refresh to
   * their defaults, and works out caretPos as the offset just past the line of the last date/time
   * method (or the start line when there is none). It then builds the form.
   */
  private void eventAdd()
  {
    String[] columnNames = { "Parameter Name", "Format", "DayType", "Offset Parameter By", "Update Value On", "Unique"};
    
    // A fresh parse guarantees that linesArr and the method list match the current file before any
    // offsets are computed.
    scriptParseCapture = new ScriptParseCapture(scriptMain, scriptLog, columnNames.length, true);
    scriptParseCapture.getData();
    scriptParseCapture.initLinesArr();

    format = "mm/dd/yy";
    refresh = "Session";

    ArrayList dptList = scriptParseCapture.getMethodList();
    int size = dptList.size();
    int lineNumber = -1;
    if( size == 0)
    {      
      lineNumber = scriptParseCapture.getStartLine();
    }
    else
    {      
      ScriptDateTimeVarData lastdata = (ScriptDateTimeVarData) dptList.get(size - 1);
      lineNumber = lastdata.getLine();
    }

    int lineLength = scriptParseCapture.getLinesArr()[lineNumber].length();
    // End of the anchor line plus one for its line break. For example, a 40-character line
    // starting at offset 300 gives caretPos 341, the start of the next line, which is where
    // insertString places the new method.
    caretPos = scriptParseCapture.getOffSetOfLine(lineNumber) + lineLength + 1;

    scriptLog.debugLog(className, "eventAdd", "", "", "lineNumber = " + lineNumber + ", caretPos = " + caretPos + ", lineLength = " + lineLength);

    // A null row is allowed because status true skips every rowData read in the builder.
    showEditWindow(null, true);
  }

  /**
   * C-type add: it keeps the parser passed to showDateTimeWindow and only resets the defaults
   * before building the form.
   */
  private void eventAddForCtype() {

    format = "mm/dd/yy";
    refresh = "Session";

    showEditWindow(null, true);
  }

  /**
   * Returns the position of the first C-type row whose name equals selectedTreeNode, or 0 when
   * none matches. eventOk, eventUpdateForCtype and insertstringInCType all rely on it.
   */
  private int getUpdateIndex()
  { 
    int uptId = 0;
    ArrayList dptList = scriptParseCapture.getArrDateTimeParamtersDataObj();

    for(int i = 0; i < dptList.size(); i++)
    {
      if(((ScriptDateTimeVarData) dptList.get(i)).getParamName().equals(selectedTreeNode))
      {
        uptId = i;
        break;
      }
    }
    return uptId;
  }



  //EventUpdate for C type flow 
  protected void eventUpdateForCtype()
  {  scriptLog.debugLog(className, "eventUpdate", "", "", "Method called.");

    // C-type update: it loads format, day type and refresh display text from the selected row into
    // the shared fields, which the builder then uses to preselect the combos.
    int index = getUpdateIndex();

    ArrayList dptList = scriptParseCapture.getArrDateTimeParamtersDataObj();
    ScriptDateTimeVarData data = (ScriptDateTimeVarData) dptList.get(index);

    // The stored combo text becomes the initial format, until the builder's combo selection
    // overwrites it through actionPerformed.
    format = data.getComboFormatName();
    dayType = data.getDayType();//Day type 
    refresh = scriptParseCapture.getRefreshStrToGui(data.getRefreshName()); 

    String[] paramName = data.getParamName().split(",");

    // Builds the form in update mode with this row's values.
    showEditWindow(data, false);
  }

  /**
   * script.capture update. It refreshes the line array, takes the row found by setParameterIndex,
   * loads its display values into the shared fields, and frees the row's name or names in the
   * variable map before building the form.
   */
  protected void eventUpdate()
  {
    scriptLog.debugLog(className, "eventUpdate", "", "", "Method called.");

    scriptParseCapture.initLinesArr();
    // updateIndex must already be set by setParameterIndex, which showDateTimeWindow calls first
    // on this path.
    int rowIndex = updateIndex;
    
    scriptParseCapture.initLinesArr();

    ArrayList dptList = scriptParseCapture.getMethodList();
    // Copied into the index field, which insertString reads when it writes the update.
    index = rowIndex;
    ScriptDateTimeVarData data = (ScriptDateTimeVarData) dptList.get(index);

    String pName = data.getParamName();
    String pSample = data.getSampleName();
    String pFormat = data.getFormatName();
    String pOffset = data.getOffsetName();

    format = data.getComboFormatName();

    dayType = data.getDayType(); //Day type 

    refresh = scriptParseCapture.getRefreshStrToGui(data.getRefreshName());

    String[] paramName = data.getParamName().split(",");
   // The stored name may hold several comma-separated names. Each one is trimmed and removed, so
   // none of them counts as a duplicate in eventOk.
   for(int i = 0; i < paramName.length; i++)
      scriptParseCapture.getMapVars().remove(paramName[i].trim());
  
     // Must come last, because the builder reads the format, dayType and refresh fields set above.
     showEditWindow(data, false);
  }
  
  /**
   * Created in createUpperPanelForEditWin and read by eventOk and both insert methods, so they are
   * null until a form has been built.
   */
  private JSpinner spinnerFrom;
  private JSpinner spinnerTo;
  private JRadioButton rOffSet;
  private JRadioButton rRange;
  private JFormattedTextField fTxtFieldTo;
  private JFormattedTextField fTxtFieldFrom;

  /**
   * Handles the combos by action command: Format fills the two text fields and toggles the
   * day-type combo, DayType sets dayType, and any other combo sets refresh. It handles the radio
   * buttons by swapping panels. Check box events match neither type and are ignored.
   */
  public void actionPerformed(ActionEvent ae)
  {  
    Object objName = ae.getSource();
    if(objName instanceof JComboBox)
    {
      JComboBox cb = (JComboBox) objName;
      String object = cb.getActionCommand();
      if(object.equals("Format"))
      {
        // Stores the whole entry label, for example a format followed by its sample in
        // parentheses. This label, not just the format, is what rows keep as their combo format
        // name.
        format = cb.getSelectedItem().toString();
        int rowIndex = cb.getSelectedIndex();
        // Selecting "Custom Format" gives index count-1, for which getSample and getFormat return
        // "", so both fields are cleared for typing.
        txtSampleName.setText(comboFormat.getSample(rowIndex));
        txtFormatName.setText(comboFormat.getFormat(rowIndex));

        // Day type is disabled for "%ms" and "%s", the epoch-count formats, and enabled for every
        // other entry, including the custom one.
        if((comboFormat.getFormat(rowIndex).equals("%ms")) || (comboFormat.getFormat(rowIndex).equals("%s")))
          comboDayType.setEnabled(false);
        else
          comboDayType.setEnabled(true);
      }
      else if(object.equals("DayType"))
        dayType = cb.getSelectedItem().toString();
      else
      refresh = cb.getSelectedItem().toString();
      
      cb.validate();
      cb.repaint();
    }
    else if(objName instanceof JRadioButton)
    {
      // "offSetRadio" shows the offset editor and hides the range spinners. The range radio does
      // the reverse.
      if(ae.getActionCommand().equals("offSetRadio"))
      {  
        rangePanel.setVisible(false);
        datePanel.setVisible(true);
      }
      else
      {
        rangePanel.setVisible(true);
        datePanel.setVisible(false);
      }
    } 
  } 
 
  /**
   * Combo whose entries follow the "format(sample)" layout, with a final "Custom Format" entry. It
   * splits each entry into its two parts on request.
   */
  class CustomCombo extends JComboBox
  {
    public CustomCombo(String[] items)
    {
      super(items);
    }

    /**
     * Returns the text before the first '(' of the entry, for example "%d" from "%d(07)". A
     * negative index or the last index returns "".
     */
    public String getFormat(int index)
    {
      String strGetFormatValue = "";

      // The last index is treated as "Custom Format" regardless of its text, so that entry must
      // stay at the end.
      if((index < 0) || (getItemCount() - 1 == index)) //Custom Format
        return strGetFormatValue;

      String data = getItemAt(index).toString();      
      int idx = data.indexOf("(");
      strGetFormatValue = data.substring(0, idx);
      return strGetFormatValue;
    }

    /**
     * Returns the text between the first '(' and the first ')', for example "07" from "%d(07)". A
     * negative index or the last index returns "".
     */
    public String getSample(int index)
    {
      String strGetSampleValue = "";

      if((index < 0) || (getItemCount() - 1 == index)) //Custom Format
        return strGetSampleValue;

      String data = getItemAt(index).toString();      
      int idx1 = data.indexOf("(");
      int idx2 = data.indexOf(")");

      // A sample containing ')' would be cut at that character, since only the first ')' is used.
      strGetSampleValue = data.substring(idx1+1, idx2);
      return strGetSampleValue;
    }
  }

}
