/*
 * Builds and runs the Swing dialog that adds or updates a file parameter, which is written out as
 * an nsl_static_var(...) line. showStaticWindow chooses the path from the open script's file name:
 * script.capture goes through eventAdd or eventUpdate, and any other file goes through the Ctype
 * variants. Each path resets the mode, refresh and save-use-once fields, creates a fresh
 * ScriptCommanComponent and calls showEditWindow to build the panels. The OK action (eventOk)
 * validates names, indexes, file name, header and delimiter, then calls insertString to edit the
 * script's line array, method list and right-pane text, or insertStringInCType to edit the
 * registration parameter list; both write getStaticVarStr's text built from the current widget
 * state. Extra parameter rows are counted by muiltCount and kept in parallel lists whose entry k-1
 * belongs to row k, so addMultipleParameters and deleteParameter must keep those lists and the
 * panel's components in step.
 */
package evlaRex;

import com.cavisson.netstorm.gui.java.client.common.CustomOptionPane;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import pac1.Bean.FileDataDto;
import pac1.Bean.KryoCompression;
import pac1.Bean.ScriptFlowUtils;
import pac1.Bean.rptUtilsBean;

import pacServletClient.ServletReport;

import syraBex.ScriptMain;

import vallaLio.ScriptUtils;

/**
 * Listens to its own buttons, combo boxes and the first-data-line spinner; actionPerformed
 * dispatches first on the source's class and then on the action command string.
 */
public class ScriptStaticVar implements ActionListener, ChangeListener
{
  /**
   * Passed as the first argument to every scriptLog call so log entries name this class.
   */
  private String className = "ScriptStaticVar";

  private ScriptMain scriptMain; // main class variable
  private ScriptLog scriptLog;
  /**
   * Created by showEditWindow, moved and resized by addMultipleParameters, deleteParameter and
   * eventHideAdvancedOption, and disposed by the Cancel action.
   */
  private JDialog editDialog; // TO show edit parameter dialog

  /**
   * Created by showStaticWindow with "File Parameters" appended to the title and disposed by the
   * Close action.
   */
  private JDialog showDialog;//For showing ShowStaticWindow

  /**
   * Name of the first parameter row; public, and replaceable through setTxtVarName.
   */
  public JTextField txtVarName; // TextField for displaying VarName

  /**
   * Column index of the first parameter; it starts at "1", and its key listener lets through only
   * digits and backspace.
   */
  public JTextField txtVarIndex;

  private JTextField txtColumnDelimiter;// TextBox for Column Delimiter

  private JTable dataTable;//JTable for showing TableData

  public MyTableModel tableModel;//Model for showing Table Data

  private JCheckBox varValueCheck; // CheckBox for VarValue Option

  /**
   * Items Value, File and File_Param sit at indexes 0, 1 and 2, which is how
   * createUpperPanelForEditWin restores a stored VAR_VALUE; the combo stays hidden until the
   * advanced options are shown.
   */
  private JComboBox varParameterValueCheck; // ComboBox for value type option

  private JLabel fleOptionParam;

  /**
   * When ticked, ":E" is appended to the first name in the strings that insertString and
   * getStaticVarStr build.
   */
  private JCheckBox varIsEncodeChk; // CheckBox for encrypt option

  // Variables required for the static var command
  private String mode = "Sequential"; //  has to enter a value in combo

  /**
   * Holds the Update Value On combo's display text; getRefreshStrToFile turns it into the keyword
   * written to the file, and each add or update path resets or reloads it.
   */
  private String refresh = "Session"; // has to enter a value in combo

  /**
   * Display text of the save-use-once combo, "Every" by default; actionPerformed stores here the
   * item of any combo whose command is not Mode, Refresh or delimiter.
   */
  private String saveUseOnceOption = "Every";

  /**
   * Range 0 to 9999; 0 means getStaticVarStr emits no HeaderLine clause.
   */
  private JSpinner spinnerHeader; // to set the header line

  /**
   * Range 1 to 10000 with a start of 2; its change listener copies each new value into
   * scriptCommanComponent.firstDataLine.
   */
  private JSpinner spinnerFirstDataLine; // to set the first data line

  private JLabel labelSaveUseOnceOption;
  private JLabel labelUseOnceWithinTest;
  /**
   * Item order Sequential, Random, Weighted Random, Unique, Use Once gives indexes 0 to 4, the
   * same numbers mapFileExtWithModeIndex returns for .seq, .ran, .wtr, .unq and .use.
   */
  private JComboBox comboMode;
  private JComboBox comboSaveUseOnceOption;
  /**
   * Shared No/Yes combo: in Use Once mode its choice is written as UseOnceWithinTest, and in
   * Unique mode as RemoveDupRecords.
   */
  private JComboBox comboUseOnceWithinTest;
   private JLabel labelUse;

  /**
   * Holds the parsed script lines, method list and registration parameter list; it is replaced by
   * the argument to showStaticWindow, or by a new instance in setParameterIndex and eventAdd.
   */
  private ScriptParseCapture scriptParseCapture;

  /**
   * Its visibility decides the dialog height used when rows are added and whether new rows show
   * their value-type label and combo.
   */
  private JPanel encodePanel; // advanced encoding options panel

  private JButton btnAdvancedOption; // button to maintain visibility of Encoding panel

  /**
   * Number of extra parameter rows below the first one; eventAdd, eventUpdate and their Ctype
   * variants set it to 0 before building, and addMultipleParameters adds one per row.
   */
  private int muiltCount = 1;

  /**
   * Name fields of the extra rows; entry k-1 belongs to row k, and the same holds for the index,
   * value-type, label and Encrypt lists below.
   */
  private ArrayList<JTextField> paramText = new ArrayList<JTextField>();

  private ArrayList<JTextField> paramIndexText = new ArrayList<JTextField>();

  private ArrayList<JComboBox> paramCheck = new ArrayList<JComboBox>();

  private ArrayList<JLabel> paramLabel = new ArrayList<JLabel>();

  private ArrayList<JCheckBox> encodeCheck = new ArrayList<JCheckBox>();

  /**
   * Its preferred height is recomputed as 38 plus the per-row increment whenever rows are added,
   * deleted or the advanced options are toggled.
   */
  private JScrollPane editScrollPane; // scroll pane holding upperParameterNamePanel

  private JButton btnMore; // button to add new variable

  /**
   * Shown only while at least one extra row exists; its action command is "DELETE".
   */
  JButton btnDelete; // button to delete added variable

  /**
   * Set to the file name of the parameter being edited, and cleared by eventOk when the file name
   * entered in the dialog equals it.
   */
  public static String leftPaneFileNameNode = "";
  private JPanel mainPanel;
  private JComboBox comboRefresh;
  private JComboBox comboColumnDelimiter;

  /**
   * Reset at the start of eventOk and set when an extra row's name starts the joined name list.
   */
  private boolean firstTextBoxUsed = false;

  /**
   * Allocated with muiltCount + 1 slots in eventOk; it records, in order, the 1-based numbers of
   * the extra rows whose text was added to the name list.
   */
  private int[] arrTextBoxWhichHasValue;

  /**
   * Names that passed the last isValidParameters call; it is cleared at the start of every call.
   */
  private HashMap tempMapVars = new HashMap();

  /**
   * Trimmed name list of the parameter being updated, and "" when adding.
   */
  String TempUpdateValue = "";

  /**
   * Row of getData whose first column matched the selected tree node; eventUpdate uses it as the
   * method list position, and it keeps its previous value when no row matches.
   */
  private int updateIndex; // we have to know at which position parameter should be  updated in linesArr

  private String status;

  /**
   * Comma-separated list of "name:index" entries set by eventOk; isValidParameters uses it in the
   * duplicate check and insertStringInCType stores it as the parameter's name.
   */
  private String parameterName;

  /**
   * Height handed to ScriptUtils.getHeight for the More.. button and the value-type combo.
   */
  private int BTN_HIGHT = 25;
  private int BTN_WIDTH = 90;

  private Font font = new Font("+Body", Font.PLAIN, 12);

  /**
   * Read by createUpperPanelForEditWin, isValidParameters and both insert methods to choose
   * between adding a new entry and replacing an existing one.
   */
  private boolean isAdd = false; // true means insert, false means update

  /**
   * Set to true by eventOk after validation passes and the write method has been called.
   */
  public boolean isStringInsertStatus = false; // set once the parameter line has been inserted

  /**
   * GridBag grid whose row 0 holds the first parameter plus the More.. and Delete buttons, and
   * whose row k holds extra row k; deleteParameter relies on the order in which the components are
   * added.
   */
  private JPanel upperParameterNamePanel; // have to add components in this panel of variable names

  /**
   * Recreated by every add or update entry point before showEditWindow, because
   * createUpperPanelForEditWin and createServerPanel build several of its panels.
   */
  ScriptCommanComponent scriptCommanComponent;

  /**
   * Either "" or ", IgnoreInvalidData=YES", and appended as-is to the built line.
   */
  private String ignoreInvalidData = "";

  /**
   * Offset in the right pane where insertString writes: just past the last method line when
   * adding, or the old line's offset when updating.
   */
  private int caretPos = -1; // to get caretPos while using Add option

  /**
   * Method list position of the parameter being updated on the script.capture path, set by
   * eventUpdate and read by insertString.
   */
  private int index = -1;

  /**
   * Name that getUpdateIndex compares with each stored parameter name and that setParameterIndex
   * compares with each data row.
   */
  private String selectedTreeNode;

  ScriptStaticVarData selectedStaticVar = null;

  private JLabel labeOnUseOnceError; // label for on use once error option

  /**
   * Items at indexes 0 to 3 are written as ABORTSESSION, ABORTPAGE, ABORTTEST and ABORTUSER by
   * getStaticVarStr.
   */
  private JComboBox onUseOnceErrorCombo; // combo for on use once error option

  JPanel upperPanel;

  /**
   * Set to false only by the file-loading worker when the server result says the file cannot be
   * displayed.
   */
  private boolean isAbleToDisplayFile = true; // whether the loaded file can be displayed

  public static boolean isToDisplayLargeFile = false;
  
  public ScriptParseCapture getScriptParseCapture () {
    return scriptParseCapture;
  }
  
  /**
   * Panel built by the last showEditWindow call; showEditWindow only stores it here and does not
   * itself add it to editDialog or show the dialog.
   */
  public JPanel getUpperPanel () {
    return upperPanel;
  }

  public void setUpperPanel (JPanel upperPanel) {
    this.upperPanel = upperPanel;
  }

  // Constructor
  public ScriptStaticVar(ScriptMain scriptMain, ScriptLog scriptLog)
  {
    // Only stores references; every widget field stays null until showEditWindow builds the
    // panels, so nothing else may run first.
    this.scriptMain = scriptMain;
    this.scriptLog = scriptLog;
  }

  // To show Edit parameter Dialog
  public void showEditWindow (ScriptStaticVarData data, boolean isAdd)
  {
    // Recorded before building because createUpperPanelForEditWin and later the insert methods
    // read isAdd.
    this.isAdd = isAdd;

    // The pane is emptied and given a BorderLayout so that the dialog created from it starts
    // without the default option-pane contents.
    JOptionPane jpane = new JOptionPane();
    jpane.removeAll();
    jpane.setLayout(new BorderLayout());
    // Initial title is the controller text cut just before its last '-' minus one more character,
    // so "Ctrl - X" gives "Ctrl"; the text must contain a '-' or the end index is negative and
    // substring throws, and createUpperPanelForEditWin later replaces the title.
    editDialog = jpane.createDialog(ScriptMain.getFrameObj(), ScriptMain.controllerSpecificInformation.substring(0, ScriptMain.controllerSpecificInformation.lastIndexOf("-") - 1) + "");
    // 900 by 475 is the base size that the add, delete and advanced-option height calculations
    // start from.
    ScriptUtils.calculateLocation(editDialog, 900, 475);
    
    editDialog.setResizable(true);

    setUpperPanel(createUpperPanelForEditWin(data, isAdd));
  }

  /**
   * Reparses the script and finds the data row whose first column equals varName; it returns false
   * only when parsing fails, and leaves updateIndex unchanged when no row matches.
   */
  private boolean setParameterIndex (String varName) 
  {
    // Replaces whatever ScriptParseCapture showStaticWindow received with a fresh one, so the data
    // read below reflects the current script.
    scriptParseCapture = new ScriptParseCapture(scriptMain, scriptLog, 0, true);

    //getData method is responsible to fill data in scriptParseCapture objects
    String[][] data = scriptParseCapture.getData();

    // A null table is how getData signals a parse error; showStaticWindow then returns without
    // opening anything.
    if (data == null) { //means error occurs when parsing data
      return false;
    }
    // The first matching row wins, so a repeated name resolves to its earliest occurrence.
    for (int i = 0; i < data.length; i++) {
      if ((data[i][0]).equals(varName)) {
        updateIndex = i;
        break;
      }
    }
    return true;
  }
  

  /**
   * Entry point from outside: it creates the "File Parameters" dialog, stores the parse state and
   * tree node, and then opens the add or update edit window.
   */
  public void showStaticWindow (boolean isAdd, String selectedTreeNode, ScriptParseCapture scriptParseCapture)
  {

    JOptionPane jpane = new JOptionPane();
    jpane.removeAll();
    jpane.setLayout(new BorderLayout());
    showDialog = jpane.createDialog(ScriptMain.getFrameObj(), ScriptMain.controllerSpecificInformation + "File Parameters");
    ScriptUtils.calculateLocation(showDialog, 1100, 275);
    
    showDialog.setResizable(true);

    this.scriptParseCapture = scriptParseCapture;
    this.selectedTreeNode = selectedTreeNode;

    // Only a script file named exactly script.capture uses the line-based path; any other file
    // uses the registration-list path.
    if (scriptMain.scriptData.getFileName().equals("script.capture")) {
      if (!isAdd) {
        // On update the index must be found before eventUpdate reads updateIndex; a parse failure
        // ends here with no message.
        if (!setParameterIndex(selectedTreeNode)) {
          return;
        }
      }
      if (isAdd) {
        eventAdd();
      } else {
        eventUpdate();      
      }
    } else {
      if (isAdd) {
        eventAddForCtype();
      } else {
        eventUpdateForCtype();
      }
    }
  }

  /**
   * Lays out the edit form as GridBag rows 0 to 6: names, server settings, file text, upload, mode
   * combos, encoding panel and the advanced toggle. When updating, it also looks up the file on
   * the server, loads its content in a background worker and fills every widget from the stored
   * ScriptStaticVarData.
   */
  private JPanel createUpperPanelForEditWin(ScriptStaticVarData scriptStaticVarData, boolean isAdd) {
    // getSize is overridden to return the live width and height; the child panels'
    // getPreferredSize methods size themselves from it.
    mainPanel = new JPanel()
    {
      public Dimension getSize ()
      {
        return new Dimension(getWidth(), getHeight());
      }
    };

    mainPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), ""));

    GridBagLayout gridBagLayout = new GridBagLayout();

    mainPanel.setLayout(gridBagLayout);

    // The parameter rows sit inside a scroll pane whose preferred height addMultipleParameters and
    // deleteParameter change as rows come and go.
    editScrollPane = new JScrollPane(createUpperParameterNamePanel());
    GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new Insets(10, 2, 5, 0);
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.weightx = 1.0;
    mainPanel.add(editScrollPane, gridBagConstraints1);

    GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.anchor = GridBagConstraints.WEST;
    gridBagConstraints2.insets = new Insets(10, 2, 5, 0);
    gridBagConstraints2.gridy = 1;
    gridBagConstraints2.gridx = 0;
    gridBagConstraints2.weightx = 1.0;
    gridBagConstraints2.fill = GridBagConstraints.BOTH;
    mainPanel.add(createServerPanel(), gridBagConstraints2);

    // Constraints for the file text area at row 2 and the upload panel at row 3; both panels are
    // added only after the file lookup below, because their content depends on it.
    GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
    gridBagConstraints3.anchor = GridBagConstraints.WEST;
    gridBagConstraints3.insets = new Insets(0, 2, 3, 0);
    gridBagConstraints3.gridy = 2;
    gridBagConstraints3.gridx = 0;
    gridBagConstraints3.weightx = 0.9;
    gridBagConstraints3.fill = GridBagConstraints.BOTH;

    GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
    gridBagConstraints8.anchor = GridBagConstraints.WEST;
    gridBagConstraints8.insets = new Insets(0, 2, 5, 0);
    gridBagConstraints8.gridy = 3;
    gridBagConstraints8.gridx = 0;
    gridBagConstraints8.weightx = 0.6;
    gridBagConstraints8.fill = GridBagConstraints.BOTH;
    
    // Defaults for a new parameter: no file name, empty content, encode "All" and space encoded as
    // "+".
    StringBuffer jMacroContent = new StringBuffer();
    String fileName_th = "";
    String encodeChar = "All";
    String encodeSpaceByChar = "+";
    Boolean fileNameExist = null;
    String fileNameWithPath = "";
    StringBuffer outstatusCode = new StringBuffer();
    ServletReport servlet = new ServletReport();
    if (!isAdd) {
      // The data directory combo on the left pane is set to the stored DataDir, or to its first
      // item when none was stored; the path building below depends on this selection.
      if (scriptStaticVarData.getDataDir() != null && !scriptStaticVarData.getDataDir().isEmpty()) {
        scriptMain.scriptLeftPane.scriptStaticVar.parameterTypeRightComboArr.setSelectedItem(scriptStaticVarData.getDataDir());
      } else {
        scriptMain.scriptLeftPane.scriptStaticVar.parameterTypeRightComboArr.setSelectedIndex(0);
      }
      fileName_th = scriptStaticVarData.getFileName();
      leftPaneFileNameNode = fileName_th;
      encodeChar = scriptStaticVarData.getEncodeChar();
      encodeSpaceByChar = scriptStaticVarData.getEncodeSpaceBy();
      scriptStaticVarData.getIgnoreInvalidData();

      // build the path used to look up the file on the server
      if (!scriptStaticVarData.getFileName().startsWith("/")) {
        String currentprojectName = scriptMain.scriptLeftPane.getOpenProjName();
        String currentsubProject = scriptMain.scriptLeftPane.getOpenSubProjName();
        String currentScriptName = scriptMain.scriptLeftPane.getOpenScriptName();
        String openWorkSpaceProfileName = scriptMain.scriptLeftPane.getOpenWorkSpaceProfileName();
        if (scriptMain.scriptLeftPane.scriptStaticVar.parameterTypeRightComboArr.getSelectedIndex() != 0) {
          fileName_th = "workspace/" + scriptMain.workspace + "/" + ScriptMain.profile + "/" + "cavisson" + "/data/"
            + scriptMain.scriptLeftPane.scriptStaticVar.parameterTypeRightComboArr.getSelectedItem().toString() + "/" + fileName_th;
        } else {
          String realtivePath = scriptMain.getRealtivePathToScript(openWorkSpaceProfileName, currentprojectName, currentsubProject, currentScriptName);
          fileName_th = realtivePath + "/" + fileName_th;
        }

        // The boolean argument is false for a resolved relative name and true for a name that
        // already starts with '/'.
        fileNameExist = servlet.isFileAvailOnServer(ScriptMain.urlCodeBase, "../" + "NetstormServlet", fileName_th, false, outstatusCode);
      } else {
        fileNameExist = servlet.isFileAvailOnServer(ScriptMain.urlCodeBase, "../" + "NetstormServlet", fileName_th, true, outstatusCode);
      }

      // A null answer is treated as "file not found".
      if (fileNameExist == null) {
        fileNameExist = new Boolean("false");
      }
      
      // The notice is raised from a SwingWorker's background method, so execute returns at once
      // and building the form goes on without waiting for the message to be closed.
      if (!fileNameExist)
      {
        SwingWorker<byte[], Void> worker = new SwingWorker<byte[], Void>() {

          protected byte[] doInBackground () throws Exception {
            JOptionPane.showMessageDialog(null, "'" + scriptStaticVarData.getFileName() + "' File does not exist. ", "INFORMATION", JOptionPane.INFORMATION_MESSAGE);
            return null;
          }
        };
        worker.execute();
      }

      // For an update the text area starts empty; the loading worker below fills it later.
      scriptMain.progressBar.setVisible(false);
      jMacroContent = new StringBuffer("");
    }
    
    mainPanel.add(scriptCommanComponent.createTextAreaPanelForFileParameter(fileName_th, jMacroContent, isAdd), gridBagConstraints3);

    mainPanel.add(scriptCommanComponent.createUploadPanelForFileParameter(fileName_th, jMacroContent, isAdd), gridBagConstraints8);

    // Loads the file only when updating and the file exists; when adding, fileNameExist stays null
    // and the && short-circuits before it would be unboxed.
    if (!isAdd && fileNameExist) {

      // Final copy of the resolved path so that the anonymous worker can capture it.
      final String c = fileName_th; //parameter file name

      SwingWorker<byte[], Void> worker = new SwingWorker<byte[], Void>() {

        // Runs off the event thread: it shows the progress bar and reads the compressed file bytes
        // from the server.
        protected byte[] doInBackground () throws Exception {
          scriptMain.progressBar.setLabelMsg("Populating data, please wait....");
          scriptMain.progressBar.setVisible(true);
          ServletReport servlet = new ServletReport();
          StringBuffer outstatusCode = new StringBuffer();
          byte[] filedatabyte = servlet.readCompressedFile(ScriptMain.urlCodeBase, "../" + "NetstormServlet", c, outstatusCode, true);
          return filedatabyte;
        }

        // Runs on the event thread after the read: it deserializes the FileDataDto and pushes its
        // text into the common component's text area.
        protected void done () {
          byte[] filedatabyte;
          try {
            filedatabyte = get();
            if (filedatabyte != null) {
              KryoCompression kryoCompression = new KryoCompression();
              FileDataDto fileDataDto = (FileDataDto) kryoCompression.deSerializeFileDataDTO(filedatabyte);
              // Reset for each load and then set to the path when the server marks the file as
              // large; eventOk uses a non-empty value to allow empty text-area content.
              scriptCommanComponent.fileGreaterThanCapacity = "";

              if (fileDataDto.getIsForLargeFile()) {
                scriptCommanComponent.fileGreaterThanCapacity = c;
              }

              // Only a false value is copied, so this worker can switch display off but never back
              // on.
              if (!fileDataDto.getIsAbleToDisplayFile()) {
                isAbleToDisplayFile = fileDataDto.getIsAbleToDisplayFile();
              }

              // A null byte array is replaced by the size-limit message, which is then shown as
              // the file text.
              filedatabyte = (fileDataDto.getByteArr() != null) ? fileDataDto.getByteArr()
                : "File exceeds size limit(More than 1,00,000 characters in a single line).".getBytes();
              String fileContent = new String(filedatabyte, StandardCharsets.UTF_8);
              scriptCommanComponent.setFileDataToTextArea(fileContent);
              scriptCommanComponent.setFileDataTxtAreaDisable(isAbleToDisplayFile);
              scriptMain.progressBar.setVisible(false);
            }
          } catch (Exception e1) {
            e1.printStackTrace();
          }
        }
      };

      // execute returns immediately; the file text arrives later through done.
      worker.execute();
      // The flag is read as it stands when execute returns; after the notice it is put back to
      // true so the next file starts out displayable.
      if (!isAbleToDisplayFile) {
        JOptionPane.showMessageDialog(null, "Unable to display file.", "INFORMATION", JOptionPane.INFORMATION_MESSAGE);
        isAbleToDisplayFile = true;//When again the file is opened in parameterization file it should be able to.
      }
    }

    GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
    gridBagConstraints4.insets = new Insets(5, 2, 0, 0);
    gridBagConstraints4.gridy = 4;
    gridBagConstraints4.gridx = 0;
    gridBagConstraints4.fill = GridBagConstraints.BOTH;
    mainPanel.add(createlowerPanelForCombo(), gridBagConstraints4);

    JPanel encodePanelBtn = new JPanel(new BorderLayout());

    GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
    gridBagConstraints5.insets = new Insets(0, 2, 2, 0);
    gridBagConstraints5.gridy = 5;
    gridBagConstraints5.gridx = 0;
    gridBagConstraints5.fill = GridBagConstraints.BOTH;

    // The encoding panel is built with the stored or default encode settings and kept hidden;
    // eventHideAdvancedOption toggles it.
    encodePanel = scriptCommanComponent.createEncodePanel(encodeChar, encodeSpaceByChar, true); // By default is hide
    mainPanel.add(encodePanel, gridBagConstraints5);
    encodePanel.setVisible(false);

    btnAdvancedOption = new JButton("Show Advanced Option");
    // On screens 800 pixels wide or less the button gets a wider base width of 280 instead of 200.
    if ((int) Toolkit.getDefaultToolkit().getScreenSize().getWidth() <= 800)
      btnAdvancedOption.setPreferredSize(new Dimension(ScriptUtils.getWidth(280), ScriptUtils.getHeight(25)));
    else
      btnAdvancedOption.setPreferredSize(new Dimension(ScriptUtils.getWidth(200), ScriptUtils.getHeight(25)));
    btnAdvancedOption.setFont(font);
    // No action command is set, so JButton sends its label; actionPerformed matches "Show Advanced
    // Option" and "Hide Advanced Option".
    btnAdvancedOption.addActionListener(this);
    encodePanelBtn.add(btnAdvancedOption, BorderLayout.WEST);

    // The row-5 constraints object is reused for row 6, with a 100-pixel bottom inset under the
    // toggle button.
    gridBagConstraints5.fill = GridBagConstraints.BOTH;
    gridBagConstraints5.insets = new Insets(0, 2, 100, 0);
    gridBagConstraints5.gridy = 6;
    gridBagConstraints5.gridx = 0;

    mainPanel.add(encodePanelBtn, gridBagConstraints5);

    if (!isAdd) {
      // This local shadows the field of the same name and only drives the checkbox below.
      String ignoreInvalidData = scriptStaticVarData.getIgnoreInvalidData();

      String varName = scriptStaticVarData.getVarName();

      // Stored names are comma-separated, each "name", "name:index" or "name:index:E".
      String[] varNameArr = varName.split(",");

      // Adds one extra row for each name after the first; because muiltCount was reset to 0,
      // afterwards it equals varNameArr.length - 1.
      if (varNameArr.length > 1) {
        for (int i = 1; i < varNameArr.length; i++) {
          addMultipleParameters();
        }
      }

      if (muiltCount > 0) {
        // Stored entry i fills list entry i-1; the name and index texts set here are overwritten
        // by the mode-specific pass further down.
        for (int i = 1; i <= muiltCount; i++) {
          if (varNameArr[i].contains(":") && ((String[]) varNameArr[i].split(":")).length < 2) {
            String[] varValueStr = (varNameArr[i].trim()).split(":");
            paramText.get(i - 1).setText(varValueStr[0]);
            paramIndexText.get(i - 1).setText(varValueStr[1]);

          } else if (varNameArr[i].contains(":") && ((String[]) varNameArr[i].split(":")).length > 2) {
            String[] varValueStr = (varNameArr[i].trim()).split(":");
            paramText.get(i - 1).setText(varValueStr[0]);
            paramIndexText.get(i - 1).setText(varValueStr[1]);
            encodeCheck.get(i - 1).setSelected(true);

          } else {
            paramText.get(i - 1).setText(varNameArr[i]);
            paramIndexText.get(i - 1).setText(i + "");
          }
        }
      }

      // The first name is handled the same way, and three colon parts tick the main Encrypt box.
      String varNameArr1[] = varNameArr[0].split(":");
      if (varNameArr[0].contains(":") && ((String[]) varNameArr[0].split(":")).length < 2) {
        txtVarName.setText(varNameArr1[0]);
        txtVarIndex.setText(varNameArr1[1]);
      } else if (varNameArr[0].contains(":") && ((String[]) varNameArr[0].split(":")).length > 2) {
        txtVarName.setText(varNameArr1[0]);
        txtVarIndex.setText(varNameArr1[1]);
        varIsEncodeChk.setSelected(true);
      } else {
        txtVarName.setText(varNameArr1[0]);
        txtVarIndex.setText("1");
      }

      // The stored file name and encode settings are copied into the common component's widgets.
      scriptCommanComponent.setFileNameToTextBox(scriptStaticVarData.getFileName());
      scriptCommanComponent.setFileNameToServerTextBox(scriptStaticVarData.getFileName());
      scriptCommanComponent.setEncodeValue(scriptStaticVarData.getEncodeChar());
      scriptCommanComponent.setEncodeSpaceValue(scriptStaticVarData.getEncodeSpaceBy());
      scriptCommanComponent.setCharToEncodeToTextBox(scriptStaticVarData.getCharToEncode());
      // The Copy to test run option is enabled only for files given by an absolute path.
      if (scriptStaticVarData.getFileName().startsWith("/")) {
        scriptCommanComponent.comboCopyToTestRun.setEnabled(true);
        scriptCommanComponent.labelCopy.setEnabled(true);
      }

      scriptCommanComponent.comboCopyToTestRun.setSelectedItem(scriptStaticVarData.getCopyToTestRun());
      // Delimiter, header line and first data line come straight from the stored data; mode and
      // refresh come from the fields that the update entry point converted to display labels.
      comboColumnDelimiter.setSelectedItem(scriptStaticVarData.getColumnDelimiter().toString());
      spinnerHeader.setValue(scriptStaticVarData.getHeaderLine());
      spinnerFirstDataLine.setValue(scriptStaticVarData.getFirstDataLine());
      comboMode.setSelectedItem(mode.toString());
      comboRefresh.setSelectedItem(refresh.toString());

      // Use Once shows the use-once row and restores UseOnceWithinTest, the save option and the
      // on-error choice.
      if (mode.equals("Use Once")) {
        labelUseOnceWithinTest.setVisible(true);
        comboUseOnceWithinTest.setSelectedItem(scriptStaticVarData.getUseOnceWithinTest());
        comboUseOnceWithinTest.setVisible(true);
        comboSaveUseOnceOption.setSelectedItem(saveUseOnceOption.toString());
        onUseOnceErrorCombo.setVisible(true);
        labeOnUseOnceError.setVisible(true);
        labelUse.setVisible(true);
        labelSaveUseOnceOption.setVisible(true);
        comboSaveUseOnceOption.setVisible(true);
        onUseOnceErrorCombo.setSelectedItem(scriptStaticVarData.getOnUseOnceError());
      }
      // Unique reuses the UseOnceWithinTest combo to show RemoveDupRecords.
      if (mode.equals("Unique")) {
        labelUseOnceWithinTest.setVisible(true);
        comboUseOnceWithinTest.setSelectedItem(scriptStaticVarData.getRemoveDupRecords());
        comboUseOnceWithinTest.setVisible(true);
      }

      // Without explicit indexes, Weighted Random numbers the columns from 2, so "a,b,c" gives
      // a:2, b:3, c:4; the else branch below gives a:1, b:2, c:3. Explicit "name:index" entries
      // keep their stored index.
      if (mode.equals("Weighted Random")) { // index 1 is reserved in this mode
        if (varNameArr[0].contains(":")) {
          txtVarName.setText(varNameArr1[0]);
          txtVarIndex.setText(varNameArr1[1]);
        } else {
          txtVarName.setText(varNameArr[0]);
          txtVarIndex.setText("2");
        }
        if (muiltCount > 0) {
          for (int i = 1; i <= muiltCount; i++) {
            if (varNameArr[i].contains(":")) {
              String[] varValueStr = (varNameArr[i].trim()).split(":");
              paramText.get(i - 1).setText(varValueStr[0]);
              paramIndexText.get(i - 1).setText(varValueStr[1]);
            } else {
              paramText.get(i - 1).setText(varNameArr[i]);
              paramIndexText.get(i - 1).setText(i + 2 + "");
            }
          }
        }
      } else {
        if (varNameArr[0].contains(":")) {
          txtVarName.setText(varNameArr1[0]);
          txtVarIndex.setText(varNameArr1[1]);
        } else {
          txtVarName.setText(varNameArr[0]);
          txtVarIndex.setText("1");
        }

        if (muiltCount > 0) {
          for (int i = 1; i <= muiltCount; i++) {
            if (varNameArr[i].contains(":")) {
              String[] varValueStr = (varNameArr[i].trim()).split(":");
              paramText.get(i - 1).setText(varValueStr[0]);
              paramIndexText.get(i - 1).setText(varValueStr[1]);
            } else {
              paramText.get(i - 1).setText(varNameArr[i]);
              paramIndexText.get(i - 1).setText(i + 1 + "");
            }
          }
        }
      }

      // VAR_VALUE looks like "F1=value;F2=file_param": the character at position 3 is the first
      // letter after "Fn=", 'f' means file or file_param, and file_param is told apart by
      // substring; for example "F2=file_param" selects index 2.
      try {
        if (!scriptStaticVarData.getVarValue().equals("")) {
          String[] varTypeStr = (scriptStaticVarData.getVarValue()).split(";");
          if (varTypeStr[0].charAt(3) == 'f') {
            if (varTypeStr[0].indexOf("file_param") == -1)
              varParameterValueCheck.setSelectedIndex(1);
            else
              varParameterValueCheck.setSelectedIndex(2); // for File Parameter
          } else {
            varParameterValueCheck.setSelectedIndex(0);
          }

          if (muiltCount > 0) {
            for (int i = 1; i <= muiltCount; i++) {
              if (varTypeStr[i].charAt(3) == 'f') {
                if (varTypeStr[i].indexOf("file_param") == -1)
                  paramCheck.get(i - 1).setSelectedIndex(1);
                else
                  paramCheck.get(i - 1).setSelectedIndex(2); // for File Parameter
              } else {
                paramCheck.get(i - 1).setSelectedIndex(0);
              }
            }
          }
        }
      } catch (Exception e) {
        // malformed value type string, keep the default selections
      }

      // A stored "YES" in any letter case ticks Ignore Invalid Data.
      if (ignoreInvalidData.equalsIgnoreCase("YES")) {
        scriptCommanComponent.ignoreInvalidData.setSelected(true);
      }

      // The encoding panel was hidden at creation, so this call shows it when the stored settings
      // use any advanced option.
      if (isAdvancedOptionUsed()) {
        eventHideAdvancedOption();
      }

      // The title is set only here and in the else branch, replacing the one showEditWindow set.
      editDialog.setTitle(ScriptMain.controllerSpecificInformation + "Update File Parameter");
    } else {
      editDialog.setTitle(ScriptMain.controllerSpecificInformation + "Add File Parameter");
    }
    return mainPanel;
  }

  //panel to show Combo box on add/udate windows
  private JPanel createlowerPanelForCombo()
  {
    // Preferred size tracks mainPanel: wider than 802 gives 90% of the width and 10% of the
    // height, wider than 471 gives 60% and 10%, otherwise 60% and 14%; a 1000 by 600 form gives
    // 900 by 60.
    JPanel lowerPanelForCombo = new JPanel(new FlowLayout(FlowLayout.LEFT)) {
      public Dimension getPreferredSize ()
      {
        Dimension d = mainPanel.getSize();

        if(d.width > 802) {
          return new Dimension((int)(d.width * .9), (int)(d.height * .1));
        } else if (d.width > 471) {
          return new Dimension((int)(d.width * .6), (int)(d.height * .1));
        } else {
          return new Dimension((int)(d.width * .6), (int)(d.height * .14));
        }
      }
    };

    lowerPanelForCombo.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), ""));

    JLabel labelRefresh;
    // Header line spinner: start 0, range 0 to 9999, step 1.
    SpinnerNumberModel spinnerNumberModelHeader = new SpinnerNumberModel(0, 0, 9999, 1);
    spinnerHeader = new JSpinner(spinnerNumberModelHeader);
    spinnerHeader.setFont(font);
    spinnerHeader.setToolTipText("Specify the numbers of line that should be commented");
    ((JSpinner.DefaultEditor) spinnerHeader.getEditor()).getTextField().setEditable(true);

    // The FlowLayout passed to the constructor is replaced here, so the GridBag constraints below
    // take effect.
    lowerPanelForCombo.setLayout(new GridBagLayout());

    ////// First panel for combobox

    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;

    JPanel panelForMode = new JPanel(new FlowLayout(FlowLayout.LEFT));
    panelForMode.setLayout(new GridBagLayout());
    GridBagConstraints gridBagConstraints2 = new GridBagConstraints();

    gridBagConstraints2.gridy = 0;
    // Created without text; actionPerformed sets it to UseOnceWithinTest or RemoveDupRecords
    // according to the mode.
    labelUseOnceWithinTest = new JLabel();
    labelRefresh = new JLabel("Update Value On  ");
    labelRefresh.setFont(font);
    gridBagConstraints2.anchor = GridBagConstraints.WEST;
    gridBagConstraints2.weightx = 0.01;
    gridBagConstraints2.insets = new Insets(3, 5, 0, 0);
    gridBagConstraints2.gridx = 0;
    panelForMode.add(labelRefresh, gridBagConstraints2);

    // These display labels become the refresh field and are converted for the file by
    // getRefreshStrToFile.
    comboRefresh = new JComboBox(new Object[]{"Session", "Use", "New VUser"});
    comboRefresh.setFont(font);
    comboRefresh.setToolTipText("<html> <b>Session</b>: Value will be set only once for a session. Then, for the entire script, the same value will be used.<br>" +
        "<b>Use</b>: Value is selected from the data file for each use of the File Parameter. For example, if File Parameter is used 20 times in a script, then for every reference, a new data value is picked.<br>" +
        "<b>New VUser</b>: Value is selected on the basis of the user. Same data will be used in all the sessions until the user is changed.</html>");

    comboRefresh.addActionListener(this);
    comboRefresh.setActionCommand("Refresh");
    gridBagConstraints2.gridx = 1;
    gridBagConstraints2.weightx = 0.0;
    panelForMode.add(comboRefresh, gridBagConstraints2);

    JLabel labelMode = new JLabel("  Selection Mode  ");

    labelMode.setFont(font);
    gridBagConstraints2.gridx = 2;
    gridBagConstraints2.insets = new Insets(3, 10, 0, 0);
    panelForMode.add(labelMode, gridBagConstraints2);

    // The item order fixes the index used by eventOk's extension check and by
    // mapModeIndexWithFileExt.
    comboMode = new JComboBox(new Object[]{"Sequential", "Random", "Weighted Random", "Unique", "Use Once"});
    comboMode.setFont(font);
    comboMode.setToolTipText("Choose the mode of row selection in data file");

    comboMode.setActionCommand("Mode");
    comboMode.addActionListener(this);

    gridBagConstraints2.gridx = 3;
    gridBagConstraints2.insets = new Insets(3, 5, 0, 0);
    panelForMode.add(comboMode, gridBagConstraints2);

    labelUseOnceWithinTest.setFont(font);
    labelUseOnceWithinTest.setVisible(false);
    gridBagConstraints2.anchor = GridBagConstraints.WEST;
    gridBagConstraints2.gridx = 4;
    gridBagConstraints2.insets = new Insets(3, 10, 0, 0);
    panelForMode.add(labelUseOnceWithinTest, gridBagConstraints2);

    comboUseOnceWithinTest = new JComboBox(new Object[]{"No", "Yes"});
    comboUseOnceWithinTest.setFont(font);
    comboUseOnceWithinTest.setVisible(false);
    gridBagConstraints2.gridx = 5;
    gridBagConstraints2.insets = new Insets(3, 5, 0, 0);
    panelForMode.add(comboUseOnceWithinTest, gridBagConstraints2);


    // Row 0 holds the refresh and mode controls; the filler label with weight 1 takes the spare
    // width to its right.
    lowerPanelForCombo.add(panelForMode, gridBagConstraints);

    JLabel label = new JLabel(" ");
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.gridx = 1;

    lowerPanelForCombo.add(label, gridBagConstraints);

    // Row 1 holds the save-use-once and on-error controls, all hidden until the mode becomes Use
    // Once.
    JPanel panelForLastUseOnce = new JPanel(new FlowLayout(FlowLayout.LEFT));
    panelForLastUseOnce.setLayout(new GridBagLayout());
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
    gridBagConstraints8.gridy = 0;

    labelSaveUseOnceOption = new JLabel("Save Last Used Data After ");
    labelSaveUseOnceOption.setFont(font);
    labelSaveUseOnceOption.setVisible(false);
    gridBagConstraints8.insets = new Insets(5,0,0,0);
    gridBagConstraints8.gridx = 0;
    panelForLastUseOnce.add(labelSaveUseOnceOption, gridBagConstraints8);

    // Editable, so a count above 20 can be typed; its command "SaveUseOnceOption" falls into
    // actionPerformed's last combo branch, which stores the text in saveUseOnceOption.
    comboSaveUseOnceOption = new JComboBox(new Object[]{"Every", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20"});
    comboSaveUseOnceOption.setFont(font);
    comboSaveUseOnceOption.setToolTipText("Choose No. of use after that Row ID saved. It should not repeat in same test");
    comboSaveUseOnceOption.setEditable(true);
    // The os.name property decides the size: 90 by 30 on Linux and 60 by 20 elsewhere.
    if (System.getProperty("os.name").toLowerCase().contains("linux")) // condition for modifying combobox size in linux
      comboSaveUseOnceOption.setPreferredSize(new Dimension(90, 30));
    else
      comboSaveUseOnceOption.setPreferredSize(new Dimension(60, 20));

    comboSaveUseOnceOption.setVisible(false);

    comboSaveUseOnceOption.addActionListener(this);
    comboSaveUseOnceOption.setActionCommand("SaveUseOnceOption");
    gridBagConstraints8.gridx = 1;
    gridBagConstraints8.insets = new Insets(7, 5, 0, 0);
    panelForLastUseOnce.add(comboSaveUseOnceOption, gridBagConstraints8);

    labelUse = new JLabel("Use");
    labelUse.setFont(font);
    labelUse.setVisible(false);
    gridBagConstraints8.insets = new Insets(5, 3, 0, 0);
    gridBagConstraints8.gridx = 2;
    panelForLastUseOnce.add(labelUse, gridBagConstraints8);

    labeOnUseOnceError = new JLabel(" After All Parameters Are Used ");
    labeOnUseOnceError.setFont(font);
    labeOnUseOnceError.setVisible(false);
    gridBagConstraints8.gridx = 3;
    gridBagConstraints8.insets = new Insets(5, 10, 0, 0);
    panelForLastUseOnce.add(labeOnUseOnceError, gridBagConstraints8);

    // The item order must match the index-to-keyword mapping in getStaticVarStr.
    onUseOnceErrorCombo = new JComboBox(new Object[]{"Abort Session", "Abort Page", "Abort Test", "Abort User"});
    onUseOnceErrorCombo.setFont(font);
    onUseOnceErrorCombo.setSelectedIndex(0);
    onUseOnceErrorCombo.setVisible(false);
    gridBagConstraints8.gridx = 4;
    gridBagConstraints8.insets = new Insets(5, 5, 0, 0);
    panelForLastUseOnce.add(onUseOnceErrorCombo, gridBagConstraints8);

    JLabel label2 = new JLabel("        ");
    gridBagConstraints8.gridx = 5;
    gridBagConstraints8.weightx = 1.0;
    gridBagConstraints8.insets = new Insets(5, 0, 0, 36);
    panelForLastUseOnce.add(label2, gridBagConstraints8);

    gridBagConstraints.weightx = 0.0;
    lowerPanelForCombo.add(panelForLastUseOnce, gridBagConstraints);

    return lowerPanelForCombo;
  }


  //panel with parameter name, index, value type and encrypt fields
  private JPanel createUpperParameterNamePanel()
  {
    // Row 0 columns are: 0 label, 1 name, 2 index label, 3 index, 4 value-type label, 5 value-type
    // combo, 6 Encrypt, 7 More.., 8 Delete; these nine components come first in the panel's
    // component list.
    upperParameterNamePanel = new JPanel();
    GridBagLayout gridBagLayout = new GridBagLayout();
    upperParameterNamePanel.setLayout(gridBagLayout);

    JLabel varNameLabel = new JLabel("Parameter Name");
    varNameLabel.setFont(font);
    GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.anchor = GridBagConstraints.WEST;
    gridBagConstraints2.insets = new Insets(0, 5, 0, 65);
    gridBagConstraints2.gridy = 0;
    gridBagConstraints2.gridx = 0;
    upperParameterNamePanel.add(varNameLabel, gridBagConstraints2);

    txtVarName = new JTextField();
    txtVarName.setToolTipText("Enter parameter name");
    txtVarName.setFont(font);
    GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
    gridBagConstraints3.anchor = GridBagConstraints.WEST;
    gridBagConstraints3.insets = new Insets(5, 10, 5, 0);
    gridBagConstraints3.gridy = 0;
    gridBagConstraints3.gridx = 1;
    gridBagConstraints3.weightx = 1.0;
    gridBagConstraints3.fill = GridBagConstraints.BOTH;
    upperParameterNamePanel.add(txtVarName, gridBagConstraints3);

    JLabel varIndexLabel = new JLabel("Index");
    varIndexLabel.setFont(font);
    GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
    gridBagConstraints4.anchor = GridBagConstraints.WEST;
    gridBagConstraints4.insets = new Insets(0, 5, 0, 0);
    gridBagConstraints4.gridy = 0;
    gridBagConstraints4.gridx = 2;
    upperParameterNamePanel.add(varIndexLabel, gridBagConstraints4);

    txtVarIndex = new JTextField();
    txtVarIndex.setFont(font);
    txtVarIndex.setText("1");
    // Removing the transfer handler blocks paste and drop, so the key filter below is the only way
    // text gets in.
    txtVarIndex.setTransferHandler(null);
    txtVarIndex.addKeyListener(new KeyAdapter() {

      // Any typed character other than 0-9 or backspace is consumed and never reaches the field.
      public void keyTyped (KeyEvent e)
      {
        // only digits and backspace are allowed
        if ((e.getKeyChar() >= '0') && (e.getKeyChar() <= '9') || e.getKeyChar() == KeyEvent.VK_BACK_SPACE)
          ;
        else
          e.consume();
      }
    });

    GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
    gridBagConstraints5.anchor = GridBagConstraints.WEST;
    gridBagConstraints5.insets = new Insets(5, 10, 5, 0);
    gridBagConstraints5.gridy = 0;
    gridBagConstraints5.gridx = 3;
    gridBagConstraints5.weightx = 0.04;
    gridBagConstraints5.fill = GridBagConstraints.BOTH;
    upperParameterNamePanel.add(txtVarIndex, gridBagConstraints5);

    // The label doubles as the action command "More.." that actionPerformed matches.
    btnMore = new JButton("More..");
    if ((int) Toolkit.getDefaultToolkit().getScreenSize().getWidth() <= 800)
      btnMore.setPreferredSize(new Dimension(ScriptUtils.getWidth(150), ScriptUtils.getHeight(BTN_HIGHT)));
    else
      btnMore.setPreferredSize(new Dimension(ScriptUtils.getWidth(100), ScriptUtils.getHeight(BTN_HIGHT)));
    btnMore.setFont(font);
    btnMore.setToolTipText("Add Multiple File Parameter");
    btnMore.addActionListener(this);
    GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
    gridBagConstraints7.anchor = GridBagConstraints.WEST;
    gridBagConstraints7.insets = new Insets(0, 0, 0, 0);
    gridBagConstraints7.gridy = 0;
    gridBagConstraints7.gridx = 7;
    upperParameterNamePanel.add(btnMore, gridBagConstraints7);

    btnDelete = new JButton("Delete");
    btnDelete.setFont(font);
    btnDelete.setToolTipText("Delete parameter row");
    // Upper-case "DELETE" is the command that removes a row; the "Delete" branch in
    // actionPerformed does nothing.
    btnDelete.setActionCommand("DELETE");
    btnDelete.addActionListener(this);
    GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
    gridBagConstraints8.anchor = GridBagConstraints.WEST;
    gridBagConstraints8.gridy = 0;
    gridBagConstraints8.gridx = 8;
    btnDelete.setVisible(false);
    upperParameterNamePanel.add(btnDelete, gridBagConstraints8);


    fleOptionParam = new JLabel("Value Type ");
    fleOptionParam.setFont(font);
    fleOptionParam.setVisible(false);
    GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
    gridBagConstraints12.insets = new Insets(0, 5, 0, 5);
    gridBagConstraints12.gridy = 0;
    gridBagConstraints12.gridx = 4;

    upperParameterNamePanel.add(fleOptionParam, gridBagConstraints12);

    // Hidden until the advanced options are shown; isAdvancedOptionUsed reads its selection.
    varParameterValueCheck = new JComboBox(new Object[]{"Value", "File", "File_Param"});
    varParameterValueCheck.setFont(font);
    varParameterValueCheck.setVisible(false);
    GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
    gridBagConstraints9.insets = new Insets(0, 5, 0, 5);
    gridBagConstraints9.gridy = 0;
    gridBagConstraints9.gridx = 5;

    upperParameterNamePanel.add(varParameterValueCheck, gridBagConstraints9);

    varIsEncodeChk = new JCheckBox("Encrypt");
    varIsEncodeChk.setFont(font);
    varIsEncodeChk.setSelected(false);
    varIsEncodeChk.setHorizontalTextPosition(SwingConstants.LEFT);
    GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
    gridBagConstraints10.insets = new Insets(0, 0, 0, 0);
    gridBagConstraints10.gridy = 0;
    gridBagConstraints10.gridx = 6;

    upperParameterNamePanel.add(varIsEncodeChk, gridBagConstraints10);

    return upperParameterNamePanel;
  }


  /**
   * Creates an unticked Encrypt box and inserts it at list index muiltCount, so it must run before
   * addMultipleParameters increments the count.
   */
  private JCheckBox createEncodeChkBox()
  {
    JCheckBox encodevarIsEncodeChk = new JCheckBox("Encrypt");
    encodevarIsEncodeChk.setFont(font);
    encodevarIsEncodeChk.setSelected(false);
    encodevarIsEncodeChk.setHorizontalTextPosition(SwingConstants.LEFT);
    encodeCheck.add(muiltCount, encodevarIsEncodeChk);    
    return encodeCheck.get(muiltCount);
  }

  //panel with server file fields, first data line and column delimiter
  private JPanel createServerPanel()
  {
    // This local panel shadows the mainPanel field, which is reached as
    // ScriptStaticVar.this.mainPanel; its height is 13.5% of the form when the encoding panel is
    // visible and the width is 876 or less, 11% when the width is over 875, and 16% otherwise, at
    // 90% of the width.
    JPanel mainPanel = new JPanel(new FlowLayout(FlowLayout.LEFT)) {
      public Dimension getPreferredSize () {
        Dimension d = ScriptStaticVar.this.mainPanel.getSize();
        if (encodePanel.isVisible() && d.width <= 876) {
            return new Dimension((int)(d.width * .9), (int)(d.height * .135));
        } else if (d.width > 875) {
          return new Dimension((int)(d.width * .9), (int)(d.height * .11));
        } else {
          return new Dimension((int)(d.width * .9), (int)(d.height * .16));
        }        
        
      }
    };
    mainPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), ""));
    // The common component's server-path panel goes first and receives the outer form so it can
    // size itself from it.
    mainPanel.add(scriptCommanComponent.createServerPanel(ScriptStaticVar.this.mainPanel));
    
    JLabel firstDataLineLabel = new JLabel("First Data Line");
    firstDataLineLabel.setFont(font);
    // The panel uses a FlowLayout, which ignores these constraints, so the components simply
    // follow each other left to right.
    GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
    gridBagConstraints8.anchor = GridBagConstraints.WEST;
    gridBagConstraints8.insets = new Insets(-5, 5, 0, 5);
    gridBagConstraints8.gridy = 0;
    gridBagConstraints8.gridx = 0;
    mainPanel.add(firstDataLineLabel, gridBagConstraints8);

    // First data line spinner: start 2, range 1 to 10000, step 1.
    SpinnerNumberModel spinnerNumberModel = new SpinnerNumberModel(2, 1, 10000, 1);
    spinnerFirstDataLine = new JSpinner(spinnerNumberModel);
    spinnerFirstDataLine.setFont(font);
    spinnerFirstDataLine.setToolTipText("Specify the line no. from the data should be read");
    spinnerFirstDataLine.addChangeListener(this);
    ((JSpinner.DefaultEditor) spinnerFirstDataLine.getEditor()).getTextField().setEditable(true);
    GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
    gridBagConstraints9.anchor = GridBagConstraints.WEST;
    gridBagConstraints9.insets = new Insets(-5, 5, 0, 5);
    gridBagConstraints9.gridy = 0;
    gridBagConstraints9.gridx = 1;
    mainPanel.add(spinnerFirstDataLine, gridBagConstraints9);

    JLabel columnDelimiter = new JLabel("Column Delimiter");
    columnDelimiter.setFont(font);
    GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
    gridBagConstraints10.anchor = GridBagConstraints.WEST;
    gridBagConstraints10.insets = new Insets(-5, 5, 0, 5);
    gridBagConstraints10.gridy = 0;
    gridBagConstraints10.gridx = 2;
    mainPanel.add(columnDelimiter, gridBagConstraints10);

    // Eight preset single-character delimiters, with editing allowed for others.
    comboColumnDelimiter = new JComboBox(new Object[]{",", ";", ":", "|", "#","$","/","-"});
    if (System.getProperty("os.name").toLowerCase().contains("linux")) // condition for modifying combobox size in linux
      comboColumnDelimiter.setPreferredSize(new Dimension(60, 30));
    else
      comboColumnDelimiter.setPreferredSize(new Dimension(50, 22));
    comboColumnDelimiter.setFont(font);
    comboColumnDelimiter.setToolTipText("Enter column delimiter.");
    comboColumnDelimiter.setActionCommand("delimiter");
    comboColumnDelimiter.addActionListener(this);
    comboColumnDelimiter.setEditable(true);
    GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
    gridBagConstraints11.anchor = GridBagConstraints.WEST;
    gridBagConstraints11.insets = new Insets(-5, 5, 0, 0);
    gridBagConstraints11.gridy = 0;
    gridBagConstraints11.gridx = 3;
    mainPanel.add(comboColumnDelimiter, gridBagConstraints11);
    // Once the editor holds any text, every further typed key is consumed with an error message,
    // and text longer than one character is cleared; typing therefore only works in an empty
    // field.
    comboColumnDelimiter.getEditor().getEditorComponent().addKeyListener(new KeyAdapter() {

      public void keyTyped (KeyEvent e) {
        // only one character is allowed as delimiter
        if (comboColumnDelimiter.getEditor().getItem().toString().length() > 0) {
          e.consume();
          CustomOptionPane.showMessageDialog(null, "Only one character is allowed in Column Delimiter.", "ERROR", JOptionPane.ERROR_MESSAGE, comboColumnDelimiter);
          if (comboColumnDelimiter.getEditor().getItem().toString().length() > 1) {
            comboColumnDelimiter.setSelectedItem("");
          }
        }
      }
    });

    return mainPanel;
  }


  //adds a row for one more parameter and its index
  public void addMultipleParameters()
  {
    // Height grows per existing row plus the new one: with the encoding panel visible it is 29
    // pixels for at most 5 rows on a 630 base, otherwise 26 pixels for at most 10 rows on a 475
    // base. Adding a third row with the panel hidden gives i = 78, a 900 by 553 dialog and a
    // scroll height of 116.
    if (encodePanel.isVisible()) {
      int i = 0;
      for (int k = 1; k <= (muiltCount + 1); k++) //get hight of more
      {
        if (k == 6) // height stops growing after a fixed number of rows
          break;
        i = i + 29;//after adding encrypt panel
      }
      ScriptUtils.calculateLocation(editDialog,900,(630 + i));//adjust screen size    
      editScrollPane.setPreferredSize(new Dimension(0, 38 + i));
    } else {
      int i = 0;
      for (int k = 1; k <= (muiltCount + 1); k++) //get hight of more
      {
        if (k == 11) // height stops growing after a fixed number of rows
          break;
        i = i + 26;

      }
      ScriptUtils.calculateLocation(editDialog,900,(475 + i));//adjust screen size    
      editScrollPane.setPreferredSize(new Dimension(0, 38 + i));
    }
    editScrollPane.revalidate();
    editScrollPane.repaint();
    mainPanel.revalidate();
    JLabel parameterLabel = new JLabel("Parameter Name  ");
    parameterLabel.setFont(font);
    parameterLabel.setVisible(true);
    GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.anchor = GridBagConstraints.WEST;
    gridBagConstraints2.insets = new Insets(3, 5, 3, 1);
    // Grid row muiltCount + 1 because row 0 belongs to the first parameter.
    gridBagConstraints2.gridy = muiltCount + 1;
    gridBagConstraints2.gridx = 0;
    gridBagConstraints2.weightx = 0.0;
    upperParameterNamePanel.add(parameterLabel, gridBagConstraints2);
    //parameter text field enterd by user
    txtVarName.setFont(font);
    GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
    gridBagConstraints3.anchor = GridBagConstraints.WEST;
    gridBagConstraints3.insets = new Insets(0, 10, 5, 0);
    gridBagConstraints3.gridy = muiltCount + 1;
    gridBagConstraints3.gridx = 1;
    gridBagConstraints3.weightx = 1.0;
    gridBagConstraints3.fill = GridBagConstraints.BOTH;
    upperParameterNamePanel.add(createTextBox(), gridBagConstraints3);
    //parameter label index
    JLabel indexLabel = new JLabel("Index  ");
    indexLabel.setFont(font);
    indexLabel.setVisible(true);
    GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
    gridBagConstraints4.anchor = GridBagConstraints.WEST;
    gridBagConstraints4.insets = new Insets(3, 5, 3, 1);
    gridBagConstraints4.gridy = muiltCount + 1;
    gridBagConstraints4.gridx = 2;
    gridBagConstraints4.weightx = 0.0;
    upperParameterNamePanel.add(indexLabel, gridBagConstraints4);
    //parameter index text field enterd by user
    txtVarIndex.setFont(font);
    GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
    gridBagConstraints5.anchor = GridBagConstraints.WEST;
    gridBagConstraints5.insets = new Insets(0, 10, 5, 0);
    gridBagConstraints5.gridy = muiltCount + 1;
    gridBagConstraints5.gridx = 3;
    gridBagConstraints5.weightx = 0.01;
    gridBagConstraints5.fill = GridBagConstraints.BOTH;
    // rowNumber is the new row's position, used for the default index when the row above has a
    // blank index.
    upperParameterNamePanel.add(createIndexTextBox(muiltCount+1), gridBagConstraints5);
    //created for file lable
    GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
    gridBagConstraints8.anchor = GridBagConstraints.WEST;
    gridBagConstraints8.insets = new Insets(3, 5, 3, 1);
    gridBagConstraints8.gridy = muiltCount + 1;
    gridBagConstraints8.gridx = 4;
    gridBagConstraints8.weightx = 0.0;
    // The value-type label and combo start visible only if the encoding panel is showing.
    upperParameterNamePanel.add(createFileOptionParam(), gridBagConstraints8);
    //Creating Value Type DropDown.
    GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
    gridBagConstraints9.anchor = GridBagConstraints.WEST;
    gridBagConstraints9.insets = new Insets(3, 5, 3, 5);
    gridBagConstraints9.gridy = muiltCount + 1;
    gridBagConstraints9.gridx = 5;
    gridBagConstraints9.weightx = 0.0;
    upperParameterNamePanel.add(createComboBox(), gridBagConstraints9);
    //create encodecheck box.
    GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
    gridBagConstraints7.anchor = GridBagConstraints.WEST;
    gridBagConstraints7.insets = new Insets(3, 0, 3, 0);
    gridBagConstraints7.gridy = muiltCount + 1;
    gridBagConstraints7.gridx = 6;
    gridBagConstraints7.weightx = 0.0;   
    // Each create helper inserts at index muiltCount; only after all seven components of the row
    // are added is the count raised, so lists and rows stay aligned.
    upperParameterNamePanel.add(createEncodeChkBox(), gridBagConstraints7);
    muiltCount++;
    if (muiltCount > 0) {
      btnDelete.setVisible(true);
    }
    upperParameterNamePanel.revalidate();
    upperParameterNamePanel.repaint();
  }

  //To delete the last added parameter row
  public void deleteParameter()
  {
    // Row 0 holds nine components and each extra row seven, so the last row starts at muiltCount *
    // 7 + 2; with two rows that is 16, and removing index 16 seven times removes components 16 to
    // 22 as the later ones shift down.
    int cnt = muiltCount * 7 + 2; //each added parameter row has 7 components
    for (int i = 0; i < 7; i++)//delete each components/controls on pressing delete
    {
      upperParameterNamePanel.remove(cnt);
    }
    muiltCount--;
    // The last entries of the name, index and Encrypt lists are dropped to match the removed row.
    paramIndexText.remove(paramIndexText.get(paramIndexText.size() - 1));
    paramText.remove(paramText.get(paramText.size() - 1));
    encodeCheck.remove(encodeCheck.get(encodeCheck.size() - 1));  

    if (muiltCount == 0) { //delete button is visible only when parmeter are more than 1
      btnDelete.setVisible(false);
    }

    // The remaining height is recomputed with the 26-pixel, 475-base figures, for at most 10 rows.
    int i = 0;
    for (int k = 1; k <= (muiltCount); k++) //get hight of more
    {
      if (k == 11) // height stops growing after a fixed number of rows
        break;
      i = i + 26;

    }
    ScriptUtils.calculateLocation(editDialog,900,(475 + i));//adjust screen size    
    editScrollPane.setPreferredSize(new Dimension(0, 38 + i));

    mainPanel.revalidate();
  }
  
  //index field for multiparameters
  private JTextField createIndexTextBox(int rowNumber)
  {
    // Three columns wide, with the same digits-only filter and blocked paste as the main index
    // field.
    JTextField indexField = new JTextField(3);
    indexField.setTransferHandler(null);
    indexField.addKeyListener(new KeyAdapter() {

      public void keyTyped (KeyEvent e)
      {
        // only digits and backspace are allowed
        if ((e.getKeyChar() >= '0') && (e.getKeyChar() <= '9') || e.getKeyChar() == KeyEvent.VK_BACK_SPACE)
          ;
        else
          e.consume();
      }
    });
    // The default index follows the row above: after a main index "3" the first extra row gets 4
    // and the next 5; if the row above is blank, rowNumber + 1 is used.
    if (paramIndexText.size() == 0) {
      if (txtVarIndex.getText().equals("")) {
        indexField.setText("" + (rowNumber + 1));
      } else {        
          indexField.setText("" + (Integer.parseInt(txtVarIndex.getText()) + 1));
      }
    } else {
      if (paramIndexText.get(paramIndexText.size() - 1).getText().equals("")) {
        indexField.setText(String.valueOf((rowNumber + 1)));
      } else {
      indexField.setText(String.valueOf(Integer.parseInt(paramIndexText.get(paramIndexText.size() - 1).getText()) + 1));
      }
    }
    // Inserted at muiltCount so that entry k-1 belongs to row k.
    paramIndexText.add(muiltCount, indexField);
     return paramIndexText.get(muiltCount);
  }
  
  //text field for multiparameters
  private JTextField createTextBox()
  {
    // This local shadows the txtVarName field; only the new row's field is stored in paramText.
    JTextField txtVarName = new JTextField(23);
    txtVarName.setToolTipText("Enter parameter name");
    paramText.add(muiltCount, txtVarName);

    return paramText.get(muiltCount);
  }

  //value type label for multiparameters
  private JLabel createFileOptionParam ()
  {
    // Visible only when the encoding panel already shows, so a new row matches the current
    // advanced-option state.
    JLabel valueType = new JLabel("Value Type ");
    valueType.setFont(font);
    if (encodePanel.isVisible()) {
      valueType.setVisible(true);
    } else {
      valueType.setVisible(false);
    }
    paramLabel.add(muiltCount, valueType);
    return paramLabel.get(muiltCount);
  }
  
  //value type combo for multiparameters
  private JComboBox createComboBox()
  {
    // New rows start at "Value", which adds nothing to VAR_VALUE unless another entry is a file
    // type.
    JComboBox varParameterValueCkh = new JComboBox(new Object[]{"Value","File","File_Param"});
    varParameterValueCkh.setPreferredSize(new Dimension(ScriptUtils.getWidth(100), ScriptUtils.getHeight(22)));
    varParameterValueCkh.setFont(font);
    varParameterValueCkh.setSelectedIndex(0);
    if (encodePanel.isVisible()) {
      varParameterValueCkh.setVisible(true);
    } else {
      varParameterValueCkh.setVisible(false);
    }

    paramCheck.add(muiltCount, varParameterValueCkh);

    return paramCheck.get(muiltCount);
  }


  // Builds the nsl_static_var line
  private String getStaticVarStr()
  {
    // The field is refreshed from the checkbox first, so callers such as insertStringInCType see
    // the current choice afterwards.
    if (scriptCommanComponent.ignoreInvalidData.isSelected()) {
      ignoreInvalidData = ", IgnoreInvalidData=YES";
    } else {
      ignoreInvalidData = "";
    }

    String staticVarStr = "";
    String index = "1";
    String saveIterStr = "";
    String refreshStr = "";
    String removeDupRecordsStr = "";
    String headerLineStr = "";
    String firstDataLineStr = "";
    String columnDelimiterStr = "";
    String varValueStr = "";
    String tempVar = "";
    boolean valueOptionUsed = false;

    // Builds the name list as "name:index", plus ":E" when Encrypt is ticked, for the first
    // parameter.
    tempVar = txtVarName.getText().trim();

    // The VAR_VALUE entry for the first parameter is added only when its name is non-empty.
    if (!tempVar.equals("")) {

      if (varParameterValueCheck.getSelectedItem().toString().equals("File")) { //if file option is checked for main param
        varValueStr = "F1=file;";
        valueOptionUsed = true;
      } else if (varParameterValueCheck.getSelectedItem().toString().equals("File_Param")) {
        varValueStr = "F1=file_param;";
        valueOptionUsed = true;
      } else {
        varValueStr = "F1=value;";
      }
    }
    tempVar = tempVar + ":" + txtVarIndex.getText().trim();
    if (varIsEncodeChk.isSelected()) tempVar += ":E" ;

    // Extra rows are numbered after F1, and blank rows take no number: first "a", rows "b" (File),
    // blank and "c" give F1=value;F2=file;F3=value, because count-- and count++ cancel out for the
    // blank row.
    if (muiltCount > 0) {
      int count = 1;
      if (!tempVar.equals("")) count = 2;
      for (int i = 1; i <= muiltCount; i++) {
        if (!paramText.get(i - 1).getText().trim().equals("")) {
          if (paramCheck.get(i - 1).getSelectedItem().toString().equals("File")) { //if file option is checked for multiple paramaeters
            varValueStr += "F" + count + "=file;";
            valueOptionUsed = true;
          } else if (paramCheck.get(i - 1).getSelectedItem().toString().equals("File_Param")) { //if file option is checked for multiple paramaeters
            varValueStr += "F" + count + "=file_param;";
            valueOptionUsed = true;
          } else {
            varValueStr += "F" + count + "=value;";
          }
        } else {
          count--;
        }
        count++;
      }
    }
    // The VAR_VALUE clause is written only when some entry is file or file_param, and the trailing
    // ';' is cut, as in ", VAR_VALUE=F1=value;F2=file;F3=value".
    if (!varValueStr.equals("") && valueOptionUsed)
    {
      varValueStr = ", VAR_VALUE=" + varValueStr;
      varValueStr = varValueStr.substring(0, varValueStr.length() - 1);
    } else {
      varValueStr = "";
    }
    
    // Display labels are turned into the file keywords by scriptParseCapture.
    refreshStr  = ", Refresh="  + scriptParseCapture.getRefreshStrToFile(refresh);
    String modeStr = ", Mode=" + scriptParseCapture.getModeStrToFile(mode);

    // SaveUseOnceOption is written only when the converted value is not EVERY_USE and the mode
    // combo shows Use Once.
    if (!scriptParseCapture.getSaveUseOnceOptionStrToFile(saveUseOnceOption).equals("EVERY_USE"))
    {
      if(comboMode.getSelectedItem().toString().equals("Use Once"))
      {
        saveIterStr = ", SaveUseOnceOption=" + scriptParseCapture.getSaveUseOnceOptionStrToFile(saveUseOnceOption);
      }
    }

    // In Use Once mode the on-error combo index picks one of four keywords; in other modes nothing
    // is added.
    if (onUseOnceErrorCombo.getSelectedIndex() == 0 && mode.equals("Use Once")) {
      saveIterStr += ", OnUseOnceError=ABORTSESSION";
    } else if (onUseOnceErrorCombo.getSelectedIndex() == 1 && mode.equals("Use Once")) {
      saveIterStr += ", OnUseOnceError=ABORTPAGE";
    } else if (onUseOnceErrorCombo.getSelectedIndex() == 2 && mode.equals("Use Once")) {
      saveIterStr += ", OnUseOnceError=ABORTTEST";
    } else if (onUseOnceErrorCombo.getSelectedIndex() == 3 && mode.equals("Use Once")) {
      saveIterStr += ", OnUseOnceError=ABORTUSER";
    }

    if (comboMode.getSelectedItem().toString().equals("Use Once"))
      saveIterStr += ", UseOnceWithinTest=" + comboUseOnceWithinTest.getSelectedItem().toString();

    if (comboMode.getSelectedItem().toString().equals("Unique"))
      removeDupRecordsStr = ", RemoveDupRecords=" + comboUseOnceWithinTest.getSelectedItem().toString();

    // Defaults are left out of the line: HeaderLine only when not 0, FirstDataLine only when not
    // 1, ColumnDelimiter only when not ",".
    if (((Integer) spinnerHeader.getValue()).intValue() != 0) {
      headerLineStr = ", HeaderLine=" + ((Integer) spinnerHeader.getValue()).intValue();
    }

    if (((Integer) spinnerFirstDataLine.getValue()).intValue() != 1) {
      firstDataLineStr = ", FirstDataLine=" + ((Integer) spinnerFirstDataLine.getValue()).intValue();
    }
    if (!comboColumnDelimiter.getSelectedItem().toString().equals(",")) {
      columnDelimiterStr = ", ColumnDelimiter=" + comboColumnDelimiter.getSelectedItem().toString();
    }

    // Extra rows with text are appended as ",name:index", each with ":E" when its Encrypt box is
    // ticked.
    if (muiltCount > 0) {
      for (int i = 1; i <= muiltCount; i++) {
        if (!paramText.get(i-1).getText().trim().equals("")) {
          if (!tempVar.equals(""))
          {
            tempVar += "," + paramText.get(i - 1).getText().trim() + ":" + paramIndexText.get(i - 1).getText().trim();
          }
          else
          {
            tempVar = paramText.get(i - 1).getText().trim() + ":" + txtVarIndex.getText().trim();
          }
          if(encodeCheck.get(i-1).isSelected()) tempVar += ":E";
          
        }
      }
    }

    if (scriptCommanComponent.ignoreInvalidData.isSelected()) {
      ignoreInvalidData = ", IgnoreInvalidData=YES";
    }

    // DATADIR is written with the left-pane combo's text unless that text starts with "Script (".
    String dataDir = ", DATADIR="+ scriptMain.scriptLeftPane.scriptStaticVar.parameterTypeRightComboArr.getSelectedItem().toString();

    if(scriptMain.scriptLeftPane.scriptStaticVar.parameterTypeRightComboArr.getSelectedItem().toString().startsWith("Script (")) {
      dataDir = "";
    }
    
    // Clause order: names, DATADIR, File, Refresh, Mode, FirstDataLine, ColumnDelimiter,
    // HeaderLine, VAR_VALUE, encode settings, RemoveDupRecords, use-once options,
    // IgnoreInvalidData; for example nsl_static_var(a:1,b:2, File=x.seq, Refresh=…, Mode=…,
    // FirstDataLine=2…);
    staticVarStr = "nsl_static_var(" + tempVar + dataDir +", File=" + scriptCommanComponent.getFileNameToServerTextBox().trim() +
        refreshStr + modeStr + firstDataLineStr + columnDelimiterStr + headerLineStr +
        varValueStr + scriptCommanComponent.getEncodeString() + removeDupRecordsStr + saveIterStr + ignoreInvalidData + ");";
    return staticVarStr;
  }

  //Method to Insert the static_var string into file
 
  private boolean insertString()
  {
    // Used by eventOk for script.capture: it updates the parsed line array and method list, then
    // edits the right-pane text at caretPos. It returns false after showing an error when anything
    // fails.
    scriptLog.debugLog(className, "insertString", "", "", "Method called.");
    try {
      int lineNumber = -1;
      boolean lineInserted = true;
      
      // Unlike the written line, the stored name list has no indexes, only names with ":E"
      // markers, as in "a:E,b".
      String tempVar = txtVarName.getText().trim();
      if(varIsEncodeChk.isSelected()) tempVar+= ":E";

      if (muiltCount > 0) {
        for (int i = 1; i <= muiltCount; i++) {
          if (!paramText.get(i - 1).getText().trim().equals("")) {
            if (!tempVar.equals(""))
              tempVar += "," + paramText.get(i - 1).getText().trim();
            else
              tempVar = paramText.get(i - 1).getText().trim();

            if(encodeCheck.get(i-1).isSelected()) tempVar+= ":E";
          }
        }
      }

      String fileNameStr = scriptCommanComponent.getFileNameToServerTextBox().trim();
      String encode = scriptCommanComponent.getEncodeValue();
      String characterToEncode = scriptCommanComponent.getCharToEncodeFromTextBox();
      String encodeSpaceBy = scriptCommanComponent.getEncodeSpaceValue();
      String copyToTestRun = scriptCommanComponent.comboCopyToTestRun.getSelectedItem().toString();
      String dataDirStr = scriptMain.scriptLeftPane.scriptStaticVar.parameterTypeRightComboArr.getSelectedItem().toString();
      String varValueStr = "";

      // The value-type string is built with the same numbering as getStaticVarStr, but it is
      // stored even when every entry is "value".
      if (!tempVar.equals("")) {
        if (varParameterValueCheck.getSelectedItem().toString().equals("File")) {
          varValueStr = "F1=file;";
        } else if (varParameterValueCheck.getSelectedItem().toString().equals("File_Param")) {
          varValueStr = "F1=file_param;";
        } else {
          varValueStr = "F1=value;";
        }
      }

      if (muiltCount > 0) {
        int count = 1;
        if (!tempVar.equals("")) count = 2;
        for (int i = 1; i <= muiltCount; i++) {
          if (!paramText.get(i - 1).getText().trim().equals("")) {
            if (paramCheck.get(i - 1).getSelectedItem().toString().equals("File")) { //if file option is checked for multiple paramaeters
              varValueStr += "F" + count + "=file;";
            } else if (paramCheck.get(i - 1).getSelectedItem().toString().equals("File_Param")) {
              varValueStr += "F" + count + "=file_param;";
            } else {
              varValueStr += "F" + count + "=value;";
            }
          } else {
            count--;
          }
          count++;
        }
      }
      // Cuts the trailing ';'; this needs at least one entry, because substring on an empty string
      // with end -1 throws and the outer catch reports the failure.
      varValueStr = varValueStr.substring(0, varValueStr.length() - 1);
      int headerLine = ScriptUtils.getIntValueFromSpinner(spinnerHeader);
      int firstDataLine = ScriptUtils.getIntValueFromSpinner(spinnerFirstDataLine);
      String columnDelimiter = comboColumnDelimiter.getSelectedItem().toString();
      if (columnDelimiter == "") {
        columnDelimiter = ",";
      }
      
      // Writes the trimmed file name back into the server path box.
      scriptCommanComponent.setFileNameToServerTextBox(fileNameStr);

      String varStr = getStaticVarStr();

      if (isAdd) {//when add perform

        ScriptStaticVarData statusvardata = new ScriptStaticVarData();
        
        statusvardata.setFileName(fileNameStr);

        // A new parameter goes just after the last existing method's line, or at startLine + 1
        // when the method list is empty.
        ArrayList methodList = scriptParseCapture.getMethodList();
        int methodListSize = methodList.size();
        int position = -1;
        if (methodListSize == 0) {
          scriptLog.debugLog(className, "insertString", "", "", "ArrayList is empty.");
          position = scriptParseCapture.getStartLine();
          lineNumber = position + 1;
        } else {
          scriptLog.debugLog(className, "insertString", "", "", "ArrayList is not empty.");
          lineNumber = ((ScriptStaticVarData) methodList.get(methodListSize - 1)).getLine() + 1;
        }
        scriptLog.debugLog(className, "insertString", "", "", "Add method to line = " + lineNumber);

        statusvardata.setLine(lineNumber);

        statusvardata.setModeName(scriptParseCapture.getModeStrToFile(mode));
        statusvardata.setSaveUseOnceOption(scriptParseCapture.getSaveUseOnceOptionStrToFile(saveUseOnceOption));
        statusvardata.setRefreshName(scriptParseCapture.getRefreshStrToFile(refresh));

        statusvardata.setVarName(tempVar);

        statusvardata.setHeaderLine(headerLine);
        statusvardata.setFirstDataLine(firstDataLine);
        statusvardata.setColumnDelimiter(columnDelimiter);
        statusvardata.setVarValue(varValueStr);
        statusvardata.setEncodeChar(encode);
        statusvardata.setEncodeSpaceBy(encodeSpaceBy);
        statusvardata.setCharToEncode(characterToEncode);
        statusvardata.setCopyToTestRun(copyToTestRun);
        statusvardata.setDataDir(dataDirStr);
        if (comboMode.getSelectedItem().equals("Use Once"))
          statusvardata.setUseOnceWithinTest(comboUseOnceWithinTest.getSelectedItem().toString().trim());
        if (comboMode.getSelectedItem().equals("Unique"))
          statusvardata.setRemoveDupRecords(comboUseOnceWithinTest.getSelectedItem().toString());

        String linesArr[] = scriptParseCapture.getLinesArr();

        // The separator depends on the neighbouring lines: a non-empty target line gives "\n\n",
        // else a non-empty next line gives "\n", else "\n\n".
        if (lineNumber < linesArr.length && !(linesArr[lineNumber].equals(""))) {
          varStr = varStr + "\n\n";
        } else if ((lineNumber + 1) < linesArr.length && !(linesArr[lineNumber + 1].equals(""))) {
          varStr = varStr + "\n";
        } else {
          varStr = varStr + "\n\n";
        }

        // The array is copied into a Vector, the new text is inserted at lineNumber and the array
        // is rebuilt, so the later lines move down by one.
        Vector linestoInserts = new Vector(Arrays.asList(linesArr));
        linestoInserts.add(lineNumber, varStr);
        String newLinesArr[] = new String[linestoInserts.size()];
        newLinesArr = (String[]) linestoInserts.toArray(newLinesArr);

        scriptParseCapture.setLinesArr(newLinesArr);

        // The new entry is appended to the method list, which stays ordered by line because it
        // went after the last one.
        methodList.add(statusvardata);

        scriptParseCapture.setMethodList(methodList);

      } else {//if its not insert means its a update

        ScriptStaticVarData statusvardata = null;
        ArrayList methodList = scriptParseCapture.getMethodList();
        // The entry comes from the method list position that eventUpdate stored in index.
        statusvardata = (ScriptStaticVarData) methodList.get(index);

        lineNumber = statusvardata.getLine();

        statusvardata.setVarName(tempVar);
        statusvardata.setFileName(fileNameStr);
        statusvardata.setModeName(scriptParseCapture.getModeStrToFile(mode));
        statusvardata.setSaveUseOnceOption(scriptParseCapture.getSaveUseOnceOptionStrToFile(saveUseOnceOption));
        statusvardata.setRefreshName(scriptParseCapture.getRefreshStrToFile(refresh));
        statusvardata.setVarValue(varValueStr);
        statusvardata.setHeaderLine(headerLine);
        statusvardata.setFirstDataLine(firstDataLine);
        statusvardata.setCharToEncode(characterToEncode);
        statusvardata.setCopyToTestRun(copyToTestRun);
        if (comboMode.getSelectedItem().equals("Use Once"))
          statusvardata.setUseOnceWithinTest(comboUseOnceWithinTest.getSelectedItem().toString().trim());
        if (comboMode.getSelectedItem().equals("Unique"))
          statusvardata.setRemoveDupRecords(comboUseOnceWithinTest.getSelectedItem().toString());
        if (columnDelimiter == "") {
          columnDelimiter = ",";
        }
        statusvardata.setColumnDelimiter(columnDelimiter);
        statusvardata.setEncodeChar(encode);
        statusvardata.setEncodeSpaceBy(encodeSpaceBy);
        statusvardata.setDataDir(dataDirStr);

        String linesArr[] = scriptParseCapture.getLinesArr();

        // The old line's text in the pane starts at this offset; it is removed and the new text is
        // inserted at the same place through caretPos, so the update appears where the old line
        // was.
        int offset = scriptParseCapture.getOffSetOfLine(lineNumber); // this is the real offset of line in string

        int lineLength = linesArr[lineNumber].length(); // getting length of line
        caretPos = offset;

        linesArr[lineNumber] = varStr;
        scriptParseCapture.setLinesArr(linesArr);

        /*
           Note:
           Here we have to delete the old parameter then add new parameter because in debug area
           we have to show the updated parameter at the same position where the old parameter exists.
         */
        scriptLog.debugLog(className, "insertString", "", "", "lineNumber = " + lineNumber
            + ", offSet = " + offset + ", length = " + lineLength);

        try {
          scriptMain.scriptRightPane.remove(offset, lineLength);
        } catch (Exception e) {
          scriptLog.stackTraceLog(className, "insertString", "", "", "Exception in deleting methods", e);
          JOptionPane.showMessageDialog(null, "Can not update file parameter.", "ERROR", JOptionPane.ERROR_MESSAGE);
          return false;
        }
      }
      // One insert serves both cases: for add, caretPos comes from eventAdd; for update, it is the
      // offset just set.
      scriptMain.scriptRightPane.insertString(caretPos, varStr, null);
      return lineInserted;
    } catch (Exception e) {
      String operation = "update";
      if (isAdd) operation = "insert";
      scriptLog.stackTraceLog(className, "insertString", "", "", "Exception in inserting line", e);
      JOptionPane.showMessageDialog(null, "Can not " + operation + "  file parameter, may be wrong cursor position.", "ERROR", JOptionPane.ERROR_MESSAGE);
      return false;
    }
  }

  //code for check the varaiable is valid
  public boolean isValidName (Component component, String name, String type)
  {
    // Rules: the first character must not be '-', '_' or '.', and the name must end in one or more
    // letters or digits, so it needs at least two characters: "ab" passes, while "a" and "ab_"
    // fail.
    name = name.trim();
    String regex = "^[^-_.][a-zA-Z0-9-_.]*[a-zA-Z0-9]+$";
    if (!Pattern.compile(regex).matcher(name).matches()) {
      CustomOptionPane.showMessageDialog(null, "Please enter valid " + type + " parameter name.\r\nFirst character must be Alpha.\r\nParameter name should start with alphabet and can contain alphanumeric characters, underscore, hyphen and dot", "ERROR", JOptionPane.ERROR_MESSAGE, component);
      return false;
    } else if (name.length() >= 4 && name.substring(0, 4).equalsIgnoreCase("file")) {
      CustomOptionPane.showMessageDialog(null, "Parameter name should not start from \"file\".", "ERROR", JOptionPane.ERROR_MESSAGE, component);
      return false;
    }

    return true;
  }

  /**
   * Method is use to check valid variable/Parameter Name by Regular expression
   */
  public boolean isValidNameAfterOk (Component component, String name, String type)
  {
    // Checks the joined "name:index" entries after OK: the closing run of up to 65 letters, digits
    // or ':' lets "xyz:1" and "xyz" both pass, and a single character also passes here.
    name = name.trim();

    //This regex extpression used to check both case like 
    //(a)xyz:1
    //(b)xyz
    String regex = "^[^-_.][a-zA-Z0-9-_.]*[a-zA-Z0-9:]{0,65}$";

    if (!Pattern.compile(regex).matcher(name).matches()) {
      CustomOptionPane.showMessageDialog(null, "Please enter valid " + type + " name.\r\n" +
          name + " name is of maximum 64 characters.\r\nFirst character must be Alpha.\r\nParameter name should start with alphabet and can contain alphanumeric characters, underscore, hyphen and dot", "ERROR", JOptionPane.ERROR_MESSAGE, component);
      return false;
    }

    return true;
  }

  /* Method to check valid Index
     Its can only take numbers
     Its can not start from  0
   */
  public boolean isValidIndex (Component component, String textComponentText, String type)
  {
    // Only digits, and not zero, so "007" is accepted as 7; a digit string beyond int range passes
    // the regex but makes parseInt throw NumberFormatException.
    textComponentText = textComponentText.trim();
    String regex = "^[0-9]+$";
    if (!Pattern.compile(regex).matcher(textComponentText).matches()) {
      CustomOptionPane.showMessageDialog(null, "Please enter valid " + type + " parameter Index.\r\n you can only enter integer", "ERROR", JOptionPane.ERROR_MESSAGE, component);
      return false;
    } else if (Integer.parseInt(textComponentText) == 0) {
      CustomOptionPane.showMessageDialog(null, "Please enter valid " + type + " parameter Index.\r\n you can not enter 0 as a index", "ERROR", JOptionPane.ERROR_MESSAGE, component);
      return false;
    } else {
      // In Weighted Random an index of 1 shifts every index up by one and returns false so the
      // user sees the change: main "1" with rows "2" and "3" becomes 2, 3 and 4. currentIndex is
      // read before the loop, so the checked field ends at its old value plus one even though it
      // is also one of the shifted fields.
      if (comboMode.getSelectedItem().equals("Weighted Random")) {
        int i = 0;
        if (Integer.parseInt(textComponentText) == 1) { //index 1 is reserved for weighted random, so all indexes are shifted by 1
          String currentIndex = ((JTextField) component).getText();
          String variableIndex = txtVarIndex.getText();
          CustomOptionPane.showMessageDialog(null, "File Parameter index 1 is reserved for Weighted Random mode \r\nSo auto increament of all index of file parameter by 1.",
              "WARNING", JOptionPane.WARNING_MESSAGE, component);
          txtVarIndex.setText(Integer.parseInt(variableIndex) + 1 + "");
          for (i = 0; i < paramIndexText.size(); i++) {
            try {
              // Rows whose index text is empty or not a number keep their text.
              paramIndexText.get(i).setText((Integer.parseInt(paramIndexText.get(i).getText().trim()) + 1) + "");
            } catch (Exception e) {
              //Exception occurs because if text field is empty.
            }
          }
          ((JTextField) component).setText(Integer.parseInt(currentIndex) + 1 + "");
          return false;
        }
      }
    }
    return true;
  }



  //checks whether parameter name is valid or not
  private boolean isValidParameters(String varName)
  {
    // A leading or trailing comma means an empty name; inner empty entries such as "a,,b" are
    // caught in the loop.
    if(varName.startsWith(",") || varName.endsWith(","))
    {
      CustomOptionPane.showMessageDialog(null, "One of the parameter name is empty.", "ERROR", JOptionPane.ERROR_MESSAGE, txtVarName);
      return false;
    }
    tempMapVars.clear();
      String[] varArr = varName.split(",");
      
      for (int i = 0; i < varArr.length; i++) {
      if (varArr[i].equals(""))
      {
        CustomOptionPane.showMessageDialog(null, "One of the parameter name is empty.", "ERROR", JOptionPane.ERROR_MESSAGE, txtVarName);
        return false;
      }
        varArr[i] = varArr[i].trim();
        if (!isValidNameAfterOk(txtVarName, varArr[i], "parameter")) {
          return false;
        }//check for dublicate parameter
        else if (scriptParseCapture.isDuplicateVar(varArr[i], isAdd, getUpdateIndex()) || scriptParseCapture.isDuplicateVar(getParameterName(), isAdd, getUpdateIndex())) {
          CustomOptionPane.showMessageDialog(null, "Parameter name - '" + varArr[i] + "' is already exist in " + scriptParseCapture.getDuplicateVar() + ".", "ERROR", JOptionPane.ERROR_MESSAGE, txtVarName);
          firstTextBoxUsed = false;
          return false;
        }
        tempMapVars.put(varArr[i], "File Parameter");
      }
      // Names go into the shared variable map only after every one of them has passed.
      for (int i = 0; i < varArr.length; i++) {
    scriptParseCapture.getMapVars().put(varArr[i], "File Parameter");
      }
   
    return true;
  }


  //event for pressing ok button
  public boolean eventOk()
  {
    // Builds "name:index", plus ":E" when Encrypt is ticked; splitting it on ':' gives one part
    // only when the index is empty and Encrypt is off, as with "a:".
    String vareiableWithIndex = txtVarName.getText() + ":" + txtVarIndex.getText();
    if(varIsEncodeChk.isSelected()) vareiableWithIndex += ":E";
    String varArr[] = vareiableWithIndex.split(":");
    if (varArr.length == 1) {
      CustomOptionPane.showMessageDialog(null, "Enter parameter Index", "ERROR", JOptionPane.ERROR_MESSAGE, txtVarIndex);
      return false;
    }

    //Checking if user has changed the mode then corresponding extension should be changed.
    String fileName = scriptCommanComponent.getFileNameToServerTextBox().trim();//get enterd file name
    // The mode index is compared with the extension's mode: "data.seq" with Random selected asks
    // about changing .seq to .ran, and No aborts. Yes only continues; the name in the box is not
    // changed here. getFileExt starts at the first dot, so "a.b.seq" gives ".b.seq", which maps to
    // -1 and asks nothing.
    int mode = comboMode.getSelectedIndex();//for getting selected mode
    String fileExtActual = getFileExt(fileName); //get the actual file extension entered by the user
    if (mapFileExtWithModeIndex(fileExtActual) != mode && mapFileExtWithModeIndex(fileExtActual) != -1) {
      int n = JOptionPane.showConfirmDialog(null, "Do you want to change the extension of the data file from " + fileExtActual + " to " + mapModeIndexWithFileExt(mode), "Warning", JOptionPane.YES_NO_OPTION ); //show the options yes and No
      if (n == JOptionPane.NO_OPTION) { //on No do not create files
        return false;
      }
    }

    // A matching name clears the left-pane marker set when the update form was built.
    if (!leftPaneFileNameNode.equals("")) {
      //If the file on the login screen is equal to the one in the leftpane
      if (leftPaneFileNameNode.equals(fileName)) {
        //Then remove the key to highlight the file.
        leftPaneFileNameNode = "";
      }
    }

    String strVar = "";
    if (varParameterValueCheck.getSelectedItem().toString().equals("File") || varParameterValueCheck.getSelectedItem().toString().equals("File_Param")) {
      strVar = txtVarName.getText();
    }

    if (scriptCommanComponent.ignoreInvalidData.isSelected()) {
      ignoreInvalidData = ", IgnoreInvalidData=YES";
    }

    // One slot more than the number of extra rows.
    arrTextBoxWhichHasValue = new int[(muiltCount + 1)];

    int i = -1;
    String variableName = "";
    String dataLine = "";
    String varValueStr = "";
    String addParameter = "";
    String charToEncode = scriptCommanComponent.getCharToEncodeFromTextBox();
    String encode = scriptCommanComponent.getEncodeValue();
    String fileServerPath = fileName;
    firstTextBoxUsed = false;

    int headerLine = ScriptUtils.getIntValueFromSpinner(spinnerHeader);
    int firstDataLine = ScriptUtils.getIntValueFromSpinner(spinnerFirstDataLine);
    String columnDelimiter = comboColumnDelimiter.getSelectedItem().toString();
    ServletReport servlet = new ServletReport();
    StringBuffer outstatusCode = new StringBuffer();

    if (!fileName.startsWith("/")) {
       
      String currentprojectName = scriptMain.scriptLeftPane.getOpenProjName();
      String currentsubProject = scriptMain.scriptLeftPane.getOpenSubProjName();
      String currentScriptName = scriptMain.scriptLeftPane.getOpenScriptName();
      String openWorkSpaceProfileName = scriptMain.scriptLeftPane.getOpenWorkSpaceProfileName();
      String realtivePath = scriptMain.getRealtivePathToScript(openWorkSpaceProfileName, currentprojectName, currentsubProject, currentScriptName);
      String relativeFileName = realtivePath + "/" + fileName;
    }
    
    // "Specified" encoding needs at least one character to encode.
    if (charToEncode.equals("") && encode.equals("Specified")) {
      JOptionPane.showMessageDialog(null, "Enter Characters To Encode.", "ERROR", JOptionPane.ERROR_MESSAGE);
      return false;
    }
    
    scriptCommanComponent.getFileDataFromTextArea();

    String fileContentData = "";
    
    // Content comes from the text area when the table is not enabled, unless it holds the
    // not-found placeholder, or otherwise from getNewFileData unless that reads "File does not
    // exist.".
    if (!scriptCommanComponent.isTableEnable)
       { //condition for local uploading.
      String fileData = scriptCommanComponent.getFileDataFromTextArea();
      if (!fileData.equals("File does not exist. TO create,click Create.To upload from local machine, click upload from Local."))
      {
        fileContentData = scriptCommanComponent.getFileDataFromTextArea();
      }
     
    }
    else if (!scriptCommanComponent.getNewFileData().toString().trim().equals("File does not exist.")) {
      fileContentData = scriptCommanComponent.getNewFileData().toString();
    }

    // Empty content is refused unless the loader recorded the file as large, in which case the
    // text area does not hold the file's full content.
    if (scriptCommanComponent.fileGreaterThanCapacity.equals("") && fileContentData.trim().equals(""))
    {
      JOptionPane.showMessageDialog(null, "Empty file can not be created.", "ERROR", JOptionPane.ERROR_MESSAGE);
      scriptCommanComponent.requestFocus();
      return false;
    }
    
    //below code is used to get name of file for verifying the file extension of files
    String file = "";
    //get the file name from filename string
    if(fileName.startsWith("/")) {
      int index = fileName.lastIndexOf("/");
      if(index != -1){
        file = fileName.substring(index + 1, fileName.length());
      }
    }
    else {
      file = fileName;
    }
    
    int fileType = scriptMain.scriptLeftPane.getType(file); ///Check for csv/zip/gdf file extension
    
    if (!ScriptFlowUtils.validateFileName(fileType)) {
      scriptCommanComponent.setFileNameToServerTextBox("");
      scriptCommanComponent.textServerFilePath.requestFocus();
      return false;
    }

    // Server paths under this home directory prefix are refused.
    if(scriptCommanComponent.textServerFilePath.getText().trim().startsWith("/home/netstorm")){
      //files under the netstorm home path can not be uploaded
      CustomOptionPane.showMessageDialog(null,"User can't upload file from path - '/home/netstorm' ", "ERROR", JOptionPane.ERROR_MESSAGE, scriptCommanComponent.textServerFilePath);
      return false;
    }
    
    // vareiableWithIndex always holds at least ":", so this branch depends on the first name being
    // non-empty; ":1" ends in "Enter parameter name.".
    if (!vareiableWithIndex.equals("") && !varArr[0].equals("")) {

      boolean fileExtResult = ScriptUtils.isValidFileNameForParameter(fileName, true);
      //this condition to check extension for files
      if (fileExtResult == false) {
        scriptCommanComponent.setFileNameToServerTextBox("");
        scriptCommanComponent.textServerFilePath.requestFocus();
        return false;
      }//this condition satisfy for .h or .c  files
      else if ((fileType == 9 || file.endsWith(".h"))) {
        JOptionPane.showMessageDialog(null, ".h and .c file extension are reserved, use another file extension.", "ERROR", JOptionPane.ERROR_MESSAGE);
        return false;
      }
    
      if ((varParameterValueCheck.getSelectedItem().toString().equals("File") || varParameterValueCheck.getSelectedItem().toString().equals("File_Param")) && txtVarName.getText().trim().equals("")) { //check if both static file parameter and its value are blank
        CustomOptionPane.showMessageDialog(null, "Enter parameter value.", "ERROR", JOptionPane.ERROR_MESSAGE, txtVarName);
        return false;
      }
      // The header line must be above the first data line; on failure the spinners go back to 0
      // and 1.
      if (!(headerLine < firstDataLine)) {
        JOptionPane.showMessageDialog(null, "Header line cannot be equal OR more than data line.", "ERROR", JOptionPane.ERROR_MESSAGE);
        spinnerHeader.setValue(new Integer(0));//HeaderLine
        spinnerFirstDataLine.setValue(new Integer(1));//FirstDataLine
        return false;
      }
      // The delimiter must be exactly one character.
      if (columnDelimiter.equals("")) {
        CustomOptionPane.showMessageDialog(null, "Column Delimiter value can not be empty.", "ERROR", JOptionPane.ERROR_MESSAGE, comboColumnDelimiter);
        return false;
      } else if (columnDelimiter.length() > 1) {
        CustomOptionPane.showMessageDialog(null, "Only one character is allowed in Column Delimiter.", "ERROR", JOptionPane.ERROR_MESSAGE, comboColumnDelimiter);
        return false;
      } else {
      }

      int arrCount = rptUtilsBean.strToArrayData(vareiableWithIndex, ",").length;
      if (!isValidName(txtVarName, txtVarName.getText(), "file")) {
        txtVarName.setText("");
        txtVarName.requestFocus();
        return false;
      }
      if (!isValidIndex(txtVarIndex, txtVarIndex.getText(), "file")) {
        return false;
      }

      int arrForUseOnceCount = 0;
      if (muiltCount > 0) {
        // Every extra row is validated, because addParameter always contains ':' and is never "",
        // so a blank row fails the name check and gets focus.
        for (i = 1; i <= muiltCount; i++) {
          addParameter = paramText.get(i - 1).getText() + ":" + paramIndexText.get(i - 1).getText();
          if (paramCheck.get(i - 1).getSelectedItem().toString().equals("File") || paramCheck.get(i - 1).getSelectedItem().toString().equals("File_Param")) {
            variableName = paramText.get(i - 1).getText();
          }

          if ((paramCheck.get(i - 1).getSelectedItem().toString().equals("File") || paramCheck.get(i - 1).getSelectedItem().toString().equals("File_Param")) && paramText.get(i - 1).getText().trim().equals("")) { //check if both static file parameter and its value are blank
            CustomOptionPane.showMessageDialog(null, "Enter parameter value.", "ERROR", JOptionPane.ERROR_MESSAGE, paramText.get(i - 1));
            return false;
          }

          //method will check data in multiple paramter textboxes
          if (!addParameter.equals("")) {
            if (!isValidName(paramText.get(i-1), paramText.get(i - 1).getText(), "file")) {
              paramText.get(i - 1).setText("");
              paramText.get(i - 1).requestFocus();
              return false;
            } else if (!isValidIndex(paramIndexText.get(i - 1), paramIndexText.get(i - 1).getText(), "file")) {
              paramIndexText.get(i - 1).requestFocus();
              return false;
            }
          }
         
          arrCount += rptUtilsBean.strToArrayData(addParameter, ",").length;

          if (!addParameter.equals("")) {
            // Rows are joined with ", " into the list that becomes parameterName, and the row
            // number is recorded in arrTextBoxWhichHasValue.
            if (!vareiableWithIndex.equals("")) {
              vareiableWithIndex += ", " + paramText.get(i - 1).getText() + ":" + paramIndexText.get(i - 1).getText();
              arrTextBoxWhichHasValue[arrForUseOnceCount] = i;
              arrForUseOnceCount++;
            } else {
              vareiableWithIndex = addParameter;
              firstTextBoxUsed = true;
              arrTextBoxWhichHasValue[arrForUseOnceCount] = i;
              arrForUseOnceCount++;
            }
          }

          // A row with Encrypt ticked gets ":e" after its entry in this list.
          if (encodeCheck.get(i-1).isSelected()) {
            vareiableWithIndex += ":e";    
          }
        }
      }
      if (!vareiableWithIndex.equals("")) {
        // every parameter must have an index
        String arr1[] = vareiableWithIndex.split(",");
        for (int j = 0; j < arr1.length; j++) {
          if (arr1[j].trim().split(":").length == 1) {
            CustomOptionPane.showMessageDialog(null, "Enter Index Number", "ERROR", JOptionPane.ERROR_MESSAGE, paramIndexText.get(j - 1));
            return false;
          }
        }
      }


      // Must come before isValidParameters, which reads parameterName for its duplicate check.
      setParameterName(vareiableWithIndex);
      boolean isParamValid = isValidParameters(vareiableWithIndex);

      // The write path follows the same file-name test as showStaticWindow; after the write call
      // the insert status is set and true is returned.
      if (isParamValid) { // condtion to execute if variables are valid. To check and get the value.
        if (scriptMain.scriptData.getFileName().equals("script.capture")) {
          insertString();
        } else {
          insertStringInCType();
        }
   
        setStringInsertStatus(true);
        return true;
      } else {
        txtVarName.setFocusable(true);
        return false;
      }

    } else {
      CustomOptionPane.showMessageDialog(null, "Enter parameter name.", "ERROR", JOptionPane.ERROR_MESSAGE, txtVarName);
      return false;
    }
    
  }

  /* Returns the extension of the file name starting at the first dot.
   The extension is compared with the selected mode, and the user is warned if they differ.
   */
  private String getFileExt (String fileName)
  {
    // The extension starts at the first dot and is empty when there is no dot or the dot is the
    // first character: "data.seq" gives ".seq" and ".seq" gives "".
    String ext = "";
    if (fileName.indexOf(".") > 0) {
      ext = fileName.substring(fileName.indexOf("."));
    }

    return ext;
  }

  /*(.seq)=sequential
   (.ran)=random
   (.wtr)=weighted random
   (.unq)=unique
   (.use)=use once*/
  private int mapFileExtWithModeIndex (String ext)
  {
    // The returned numbers match comboMode's item order; any other extension gives -1, which
    // eventOk treats as no mode to compare.
    if (ext.trim().equals(".seq")) {
      return 0;
    } else if (ext.trim().equals(".ran")) {
      return 1;
    } else if (ext.trim().equals(".wtr")) {
      return 2;
    } else if (ext.trim().equals(".unq")) {
      return 3;
    } else if (ext.trim().equals(".use")) {
      return 4;
    } else {
      return -1;
    }
  }


  private String mapModeIndexWithFileExt (int mode)
  {
    // The reverse of mapFileExtWithModeIndex; any mode outside 0 to 4 gives "".
    if (mode == 0) {
      return ".seq";
    } else if (mode == 1) {
      return ".ran";
    } else if (mode == 2) {
      return ".wtr";
    } else if (mode == 3) {
      return ".unq";
    } else if (mode == 4) {
      return ".use";
    } else {
      return "";
    }
  }

  private String getFileNameWithoutExt (String fileName)
  {
    // Strips only the five mode extensions, at the last dot; "x.ran" becomes "x" and "x.csv" stays
    // as it is.
    if ((fileName.endsWith(".seq")) || (fileName.endsWith(".ran")) || (fileName.endsWith(".wtr")) || (fileName.endsWith(".unq")) || (fileName.endsWith(".use"))) {
      fileName = fileName.substring(0, fileName.lastIndexOf("."));

      return fileName;
    } else {
      return fileName;
    }

  }

  private String getFileNameWithExt (String fileName, int mode)
  {
    // Replaces any mode extension with the one for the given mode, so "x.ran" with mode 0 gives
    // "x.seq"; a mode outside 0 to 4 gives "".
    String newFileName = "";
    fileName = getFileNameWithoutExt(fileName.trim());

    switch (mode) {
      case 0:
        newFileName = fileName + ".seq";
        break;

      case 1:
        newFileName = fileName + ".ran";
        break;

      case 2:
        newFileName = fileName + ".wtr";
        break;

      case 3:
        newFileName = fileName + ".unq";
        break;

      case 4:
        newFileName = fileName + ".use";
        break;
    }

    return newFileName;
  }

  // To store the parameter line in the list of registration file parameters
  private boolean insertStringInCType()
  {
    // Ctype counterpart of insertString: it edits scriptParseCapture's registration parameter list
    // and data objects instead of the pane text, and logs under the name "insertString".
    scriptLog.debugLog(className, "insertString", "", "", "Method called.");
    try {
      int lineNumber = -1;
      boolean lineInserted = true;

      // The name list and value-type string are built exactly as in insertString.
      String tempVar = txtVarName.getText().trim();
      if(varIsEncodeChk.isSelected()) tempVar+= ":E";

      if (muiltCount > 0) {
        for (int i = 1; i <= muiltCount; i++) {
          if (!paramText.get(i - 1).getText().trim().equals("")) {
            if (!tempVar.equals(""))
              tempVar += "," + paramText.get(i - 1).getText().trim();
            else
              tempVar = paramText.get(i - 1).getText().trim();

            if(encodeCheck.get(i-1).isSelected()) tempVar+= ":E";
          }
        }
      }

      String fileNameStr = scriptCommanComponent.getFileNameToServerTextBox().trim();
      String encode = scriptCommanComponent.getEncodeValue();
      String characterToEncode = scriptCommanComponent.getCharToEncodeFromTextBox();
      String encodeSpaceBy = scriptCommanComponent.getEncodeSpaceValue();
      String copyToTestRun = scriptCommanComponent.comboCopyToTestRun.getSelectedItem().toString();
      String dataDirStr = scriptMain.scriptLeftPane.scriptStaticVar.parameterTypeRightComboArr.getSelectedItem().toString();

      String varValueStr = "";

      if (!tempVar.equals("")) {
        if (varParameterValueCheck.getSelectedItem().toString().equals("File")) {
          varValueStr = "F" + 1 + "=file;";
        } else if (varParameterValueCheck.getSelectedItem().toString().equals("File_Param")) {
          varValueStr = "F" + 1 + "=file_param;";
        } else {
          varValueStr = "F" + 1 + "=value;";
        }
      }

      if (muiltCount > 0) {
        int count = 1;
        if (!tempVar.equals("")) count = 2;
        for (int i = 1; i <= muiltCount; i++) {
          if (!paramText.get(i - 1).getText().trim().equals("")) {
            if (paramCheck.get(i - 1).getSelectedItem().toString().equals("File")) { //if file option is checked for multiple paramaeters
              varValueStr += "F" + count + "=file;";
            } else if (paramCheck.get(i - 1).getSelectedItem().toString().equals("File_Param")) {
              varValueStr += "F" + count + "=file_param;";
            } else {
              varValueStr += "F" + count + "=value;";
            }
          } else {
            count--;
          }
          count++;
        }
      }
      varValueStr = varValueStr.substring(0, varValueStr.length() - 1);
      int headerLine = ScriptUtils.getIntValueFromSpinner(spinnerHeader);
      int firstDataLine = ScriptUtils.getIntValueFromSpinner(spinnerFirstDataLine);
      String columnDelimiter = comboColumnDelimiter.getSelectedItem().toString();
      if (columnDelimiter == "") {
        columnDelimiter = ",";
      }

      scriptCommanComponent.setFileNameToServerTextBox(fileNameStr);

      String varStr = getStaticVarStr();

      if (isAdd) {//when add perform

        ScriptStaticVarData statusvardata = new ScriptStaticVarData();
        statusvardata.setFileName(fileNameStr);

        ArrayList<ScriptStaticVarData> arrFileParametersDataObj = scriptParseCapture.getArrFileParametersDataObj();
   
        scriptLog.debugLog(className, "insertString", "", "", "ArrayList is not empty.");
        // The new entry's line is the current list size, so the text is appended at the end and
        // its stored Line is that position.
        lineNumber = scriptParseCapture.arrAllParameterOfRegFile.size();
        
        scriptLog.debugLog(className, "insertString", "", "", "Add method to line = " + lineNumber);

        statusvardata.setLine(lineNumber);

        statusvardata.setModeName(scriptParseCapture.getModeStrToFile(mode));
        statusvardata.setSaveUseOnceOption(scriptParseCapture.getSaveUseOnceOptionStrToFile(saveUseOnceOption));
        statusvardata.setRefreshName(scriptParseCapture.getRefreshStrToFile(refresh));

        // The stored name is the full "name:index" list that eventOk saved, not the index-free
        // list built above.
        statusvardata.setVarName(getParameterName());

        statusvardata.setHeaderLine(headerLine);
        statusvardata.setFirstDataLine(firstDataLine);
        statusvardata.setColumnDelimiter(columnDelimiter);
        statusvardata.setVarValue(varValueStr);
        statusvardata.setEncodeChar(encode);
        statusvardata.setEncodeSpaceBy(encodeSpaceBy);
        statusvardata.setCharToEncode(characterToEncode);
        statusvardata.setCopyToTestRun(copyToTestRun);
        // The on-error choice is stored as its display text.
        statusvardata.setOnUseOnceError(onUseOnceErrorCombo.getSelectedItem().toString());
        statusvardata.setDataDir(dataDirStr);
        if (comboMode.getSelectedItem().equals("Use Once"))
          statusvardata.setUseOnceWithinTest(comboUseOnceWithinTest.getSelectedItem().toString().trim());
        if (comboMode.getSelectedItem().equals("Unique"))
          statusvardata.setRemoveDupRecords(comboUseOnceWithinTest.getSelectedItem().toString());
        // getStaticVarStr refreshed this field from the checkbox just before, so it reflects the
        // current choice.
        if (!ignoreInvalidData.equals("")) {
          statusvardata.setIgnoreInvalidData("YES");

        } else {
          statusvardata.setIgnoreInvalidData("");

        }
        arrFileParametersDataObj.add(statusvardata);
        scriptParseCapture.setArrFileParametersDataObj(arrFileParametersDataObj);
        scriptParseCapture.arrAllParameterOfRegFile.add(lineNumber, varStr);
      } else {//if its not insert means its a update

        ScriptStaticVarData statusvardata = null;

        ArrayList<ScriptStaticVarData> arrFileParametersDataObj = scriptParseCapture.getArrFileParametersDataObj();
        // The entry comes from getUpdateIndex, which falls back to 0 when no stored name matches
        // the tree node.
        statusvardata = arrFileParametersDataObj.get(getUpdateIndex());

        lineNumber = statusvardata.getLine();

        statusvardata.setVarName(getParameterName());
        statusvardata.setFileName(fileNameStr);
        statusvardata.setModeName(scriptParseCapture.getModeStrToFile(mode));
        statusvardata.setSaveUseOnceOption(scriptParseCapture.getSaveUseOnceOptionStrToFile(saveUseOnceOption));
        statusvardata.setRefreshName(scriptParseCapture.getRefreshStrToFile(refresh));
        statusvardata.setVarValue(varValueStr);
        statusvardata.setHeaderLine(headerLine);
        statusvardata.setFirstDataLine(firstDataLine);
        statusvardata.setCharToEncode(characterToEncode);
        statusvardata.setCopyToTestRun(copyToTestRun);
        statusvardata.setOnUseOnceError(onUseOnceErrorCombo.getSelectedItem().toString());
        statusvardata.setDataDir(dataDirStr);
        if (scriptCommanComponent.ignoreInvalidData.isSelected()) {
          statusvardata.setIgnoreInvalidData("YES");

        } else {
          statusvardata.setIgnoreInvalidData("");
        }

        if (comboMode.getSelectedItem().equals("Use Once"))
          statusvardata.setUseOnceWithinTest(comboUseOnceWithinTest.getSelectedItem().toString().trim());
        if (comboMode.getSelectedItem().equals("Unique"))
          statusvardata.setRemoveDupRecords(comboUseOnceWithinTest.getSelectedItem().toString());
        if (columnDelimiter == "") {
          columnDelimiter = ",";
        }
        statusvardata.setColumnDelimiter(columnDelimiter);
        statusvardata.setEncodeChar(encode);
        statusvardata.setEncodeSpaceBy(encodeSpaceBy);

        try {
          // The old text is replaced in place, at the same position, by removing it and inserting
          // the new text.
          scriptParseCapture.arrAllParameterOfRegFile.remove(lineNumber);
          scriptParseCapture.arrAllParameterOfRegFile.add(lineNumber, varStr);
        } catch (Exception e) {
          scriptLog.stackTraceLog(className, "insertString", "", "", "Exception in deleting methods", e);
          JOptionPane.showMessageDialog(null, "Can not update file parameter.", "ERROR", JOptionPane.ERROR_MESSAGE);
          return false;
        }
      }

      scriptCommanComponent.setFileNameToServerTextBox(fileNameStr);
      return lineInserted;
    } catch (Exception e) {
      String operation = "update";
      if (isAdd) operation = "insert";
      scriptLog.stackTraceLog(className, "insertString", "", "", "Exception in inserting line", e);
      JOptionPane.showMessageDialog(null, "Can not " + operation + "  file parameter, may be wrong cursor position.", "ERROR", JOptionPane.ERROR_MESSAGE);
      return false;
    }
  }


  //add parameter
  private void eventAdd()
  {
    // Reparses the script so the insertion point is computed from its current text.
    scriptParseCapture = new ScriptParseCapture(scriptMain, scriptLog, 0, true);

    //get data from file
    String[][] data = scriptParseCapture.getData();

    // A new parameter starts from the default mode, refresh and save options.
    mode = "Sequential";
    refresh = "Session";
    saveUseOnceOption = "Every";
    TempUpdateValue = "";

    // initLinesArr must run before getLinesArr and getOffSetOfLine are used below.
    scriptParseCapture.initLinesArr();
    ArrayList methodList = scriptParseCapture.getMethodList();
    int methodListSize = 0;
    if (methodList.isEmpty()) {
      methodListSize = 0;
    } else {
      methodListSize = methodList.size();
    }
    int position = -1;
    int lineNumber = -1;

    // this is the line number

    if (methodListSize == 0) {
      lineNumber = scriptParseCapture.getStartLine();
    } else {
      lineNumber = ((ScriptStaticVarData) methodList.get(methodListSize - 1)).getLine();
    }

    ServletReport servlet = new ServletReport();
    Vector vecAllVarName = new Vector();
    scriptCommanComponent = new ScriptCommanComponent(scriptMain, scriptLog, scriptParseCapture, vecAllVarName);

    int lineLength = scriptParseCapture.getLinesArr()[lineNumber].length(); // getting length of line
    // Offset of the line's start plus its length plus 1 is just past that line's newline; offset
    // 120 and length 30 give 151.
    caretPos = scriptParseCapture.getOffSetOfLine(lineNumber) + lineLength + 1;
    scriptLog.debugLog(className, "eventAdd", "", "", "lineNumber = " + lineNumber + ", caretPos = " + caretPos + ", lineLength = " + lineLength);

    selectedStaticVar = null;
    // Reset before building so that the extra-row lists start aligned with the new grid.
    muiltCount = 0;
    showEditWindow(selectedStaticVar, true);
  }

  //add parameter for ctype
  private void eventAddForCtype ()
  {

    // Uses the ScriptParseCapture that showStaticWindow stored, with no reparse and no caret
    // position, since insertStringInCType never edits the pane.
    mode = "Sequential";
    refresh = "Session";
    saveUseOnceOption = "Every";
    TempUpdateValue = "";

    Vector vecAllVarName = new Vector();
    scriptCommanComponent = new ScriptCommanComponent(scriptMain, scriptLog, scriptParseCapture, vecAllVarName);

    selectedStaticVar = null;
    muiltCount = 0;
    showEditWindow(selectedStaticVar, true);
  }

  //Method to check whether advanced option is used or not.
  public boolean isAdvancedOptionUsed()
  {
    // True when any value type is File or File_Param, either of the two non-default encode choices
    // is selected, or spaces are encoded by something other than "+".
    if (varParameterValueCheck.getSelectedItem().toString().equals("File") || varParameterValueCheck.getSelectedItem().toString().equals("File_Param")) {
      return true;
    } else if (scriptCommanComponent.comboEncode.getSelectedItem().toString().equals("Encode only specified characters")) {
      return true;
    } else if (scriptCommanComponent.comboEncode.getSelectedItem().toString().equals("Do not encode special characters")) {
      return true;
    } else if (!scriptCommanComponent.getEncodeSpaceValue().trim().equals("+")) {
      return true;
    } else {
      if (muiltCount > 0) {
        for (int i = 1; i <= muiltCount; i++) {
          if (paramCheck.get(i - 1).getSelectedItem().toString().equals("File") || paramCheck.get(i - 1).getSelectedItem().toString().equals("File_Param")) {
            return true;
          }
        }
      }
    }
    return false;
  }

  // To return the parameters name as string sep by comma(,)
  public String getParameterName()
  {
    return parameterName;
  }

  // To set the string which has variable names
  public void setParameterName(String parameterName)
  {
    this.parameterName = parameterName;
  }
  
  //shows or hides the advanced option panel
  private void eventHideAdvancedOption ()
  {
    scriptLog.debugLog(className, "eventHideAdvancedOption", "", "", "Method called.");
    // Hiding is refused while advanced options are in use; otherwise the height is recomputed with
    // the 26-pixel, 475-base figures for up to 10 rows.
    if (encodePanel.isVisible()) {
      if (isAdvancedOptionUsed()) {
        JOptionPane.showMessageDialog(null, "You can not hide advanced option, because its in use.", "Advanced Option", JOptionPane.INFORMATION_MESSAGE);
        return;
      }
      int i = 0;
      for (int k = 1; k <= (muiltCount); k++) //get hight of more
      {
        if (k == 11) // height stops growing after a fixed number of rows
          break;
        i = i + 26;
      }
    ScriptUtils.calculateLocation(editDialog,900,(475 + i));//adjust screen size
    editScrollPane.setPreferredSize(new Dimension(0, 38 + i));
    mainPanel.revalidate();
      editDialog.setResizable(true);
      encodePanel.setVisible(false);
      varParameterValueCheck.setVisible(false);
      fleOptionParam.setVisible(false);
      btnAdvancedOption.setText("Show Advanced Option");
      // The value-type combos and labels of every extra row follow the main ones.
      if (muiltCount>0)
      {
      for(int k=1;k<=muiltCount;k++)
        {
        paramCheck.get(k - 1).setVisible(false);
        paramLabel.get(k-1).setVisible(false);
        }
      }
      
    } else {
      // Showing uses 29 pixels per row for up to 5 rows on a 630 base; two rows give i = 58 and a
      // 900 by 688 dialog.
      int i = 0;
      for (int k = 1; k <= (muiltCount); k++) //get hight of more
      {
        if (k == 6) // height stops growing after a fixed number of rows
          break;
        i = i + 29;
        }
      ScriptUtils.calculateLocation(editDialog,900,(630 +i));//adjust screen size
      editScrollPane.setPreferredSize(new Dimension(0, 38 + i));
       mainPanel.revalidate();
      editDialog.setResizable(true);  
      encodePanel.setVisible(true);
      if((int)Toolkit.getDefaultToolkit().getScreenSize().getWidth()<=800)
      varParameterValueCheck.setPreferredSize(new Dimension(ScriptUtils.getWidth(100), ScriptUtils.getHeight(BTN_HIGHT)));
      else
      varParameterValueCheck.setPreferredSize(new Dimension(ScriptUtils.getWidth(100), ScriptUtils.getHeight(BTN_HIGHT)));
      
      varParameterValueCheck.setVisible(true);
      fleOptionParam.setVisible(true);
      btnAdvancedOption.setText("Hide Advanced Option");
      if (muiltCount>0)
      {
      for(int k=1;k<=muiltCount;k++)
        {
        paramCheck.get(k - 1).setVisible(true);
        paramLabel.get(k-1).setVisible(true);
        }
      }
    }
  }

  //Returns the index of the file parameter matching the selected tree node, 0 if none matches.
  private int getUpdateIndex ()
  {
    // Compares the whole stored name string with selectedTreeNode, so the node text must equal the
    // complete stored name list.
    ArrayList<ScriptStaticVarData> arrFileParametersDataObj = scriptParseCapture.getArrFileParametersDataObj();

    for (int i = 0; i < arrFileParametersDataObj.size(); i++) {
      if(arrFileParametersDataObj.get(i).getVarName().equals(selectedTreeNode)) {
        return i;
      }
    }
    
    return 0;
  }
  
  
  //To execute the Update window  for ctype
  private void eventUpdateForCtype ()
  {
    scriptLog.debugLog(className, "eventUpdate", "", "", "Method called.");

    // Update target on the registration path: the entry whose stored name equals the selected tree
    // node.
    int varUpdateIndex = getUpdateIndex();
    
    selectedStaticVar = (ScriptStaticVarData) scriptParseCapture.getArrFileParametersDataObj().get(varUpdateIndex);

    Vector vecAllVarName = new Vector();

    scriptCommanComponent = new ScriptCommanComponent(scriptMain, scriptLog, scriptParseCapture, vecAllVarName);

    // Stored file keywords are turned back into display labels so createUpperPanelForEditWin can
    // select them in the combos.
    mode = scriptParseCapture.getModeStrToGui(selectedStaticVar.getModeName());
    saveUseOnceOption = scriptParseCapture.getSaveUseOnceOptionStrToGui(selectedStaticVar.getSaveUseOnceOption());
    refresh = scriptParseCapture.getRefreshStrToGui(selectedStaticVar.getRefreshName());
    TempUpdateValue = selectedStaticVar.getVarName().trim();
    String varNameArr[] = selectedStaticVar.getVarName().split(",");

    // Reset so that createUpperPanelForEditWin adds exactly one row for each stored name after the
    // first.
    muiltCount = 0;
  
    showEditWindow(selectedStaticVar, false);
  }
 

  public void eventUpdate()
  {
    scriptLog.debugLog(className, "eventUpdate", "", "", "Method called.");
    // Treats the data row found by setParameterIndex as the method list position.
    int varUpdateIndex = updateIndex;

    // The line array is rebuilt before the entry is read, so the line numbers and offsets used
    // later match the current script.
    scriptParseCapture.initLinesArr();
    ArrayList methodList = scriptParseCapture.getMethodList();
    // Saved for insertString, which reads the same method list position when writing.
    index = varUpdateIndex;

    selectedStaticVar = (ScriptStaticVarData) methodList.get(index);

    Vector vecAllVarName = new Vector();
    scriptCommanComponent = new ScriptCommanComponent(scriptMain, scriptLog, scriptParseCapture, vecAllVarName);

    mode = scriptParseCapture.getModeStrToGui(selectedStaticVar.getModeName());
    saveUseOnceOption = scriptParseCapture.getSaveUseOnceOptionStrToGui(selectedStaticVar.getSaveUseOnceOption());
    refresh = scriptParseCapture.getRefreshStrToGui(selectedStaticVar.getRefreshName());
    TempUpdateValue = selectedStaticVar.getVarName().trim();
    String varNameArr[] = selectedStaticVar.getVarName().split(",");

    muiltCount = 0;
    showEditWindow(selectedStaticVar, false);
  }


  public boolean isStringInsertStatus()
  {
    return isStringInsertStatus;
  }

  public void setStringInsertStatus(boolean isStringInsertStatus)
  {
    this.isStringInsertStatus = isStringInsertStatus;
  }

  
  public String getStatus()
  {
    return status;
  }

  public void setStatus(String status)
  {
    this.status = status;
  }

  public JTextField getTxtVarName ()  // this is used for showing substring dialog
  {
    return txtVarName;
  }

  public void setTxtVarName (JTextField txtVarName) // this is used for showing substring dialog
  {
    this.txtVarName = txtVarName;
  }

  //listener method to pass the first data line to the common component
  public void stateChanged (ChangeEvent ce)
  {

    // Copies the spinner's current value into scriptCommanComponent.firstDataLine on every change.
    if (ScriptUtils.getIntValueFromSpinner(spinnerFirstDataLine) == 1) {
      scriptCommanComponent.firstDataLine = 1;
    } else {
      scriptCommanComponent.firstDataLine = ScriptUtils.getIntValueFromSpinner(spinnerFirstDataLine);
    }

  }

  //here is the event selected
  public void actionPerformed (ActionEvent ae)
  {
    // Only sources whose runtime class is exactly JComboBox take this branch; commands are then
    // told apart by their strings.
    if (ae.getSource().getClass().toString().equals("class javax.swing.JComboBox")) {
      String actionCommand = ae.getActionCommand();
      JComboBox temp = (JComboBox) ae.getSource();

      // The mode choice sets which extra controls are visible: Use Once shows all of them, Unique
      // shows only the RemoveDupRecords pair, and the others hide everything.
      if (actionCommand.equals("Mode")) {
        mode = temp.getSelectedItem().toString();
        if (mode.equals("Use Once")) {
          labelUseOnceWithinTest.setText("UseOnceWithinTest");
          labelUseOnceWithinTest.setVisible(true);
          comboUseOnceWithinTest.setVisible(true);
          labelSaveUseOnceOption.setVisible(true);
          comboSaveUseOnceOption.setVisible(true);
          labelUse.setVisible(true);
          labeOnUseOnceError.setVisible(true);
          onUseOnceErrorCombo.setVisible(true);
        } else if (mode.equals("Unique")) {
          labelUseOnceWithinTest.setText("RemoveDupRecords");
          labelUseOnceWithinTest.setVisible(true);
          comboUseOnceWithinTest.setVisible(true);
          labelSaveUseOnceOption.setVisible(false);
          // Leaving Use Once puts the save option back to its first item, "Every".
          comboSaveUseOnceOption.setSelectedIndex(0);
          comboSaveUseOnceOption.setVisible(false);
          labelUse.setVisible(false);
          labeOnUseOnceError.setVisible(false);
          onUseOnceErrorCombo.setVisible(false);
        } else 
        {
          labelUseOnceWithinTest.setVisible(false);
          comboUseOnceWithinTest.setVisible(false);
          labelSaveUseOnceOption.setVisible(false);
          comboSaveUseOnceOption.setSelectedIndex(0);
          comboSaveUseOnceOption.setVisible(false);
          labelUse.setVisible(false);
          labeOnUseOnceError.setVisible(false);
          onUseOnceErrorCombo.setVisible(false);
        }
      } else if (actionCommand.equals("Refresh")) {
        refresh = temp.getSelectedItem().toString();
      } else if (actionCommand.equals("delimiter")) {
        // The chosen delimiter is mirrored into the common component.
        scriptCommanComponent.columnDelimiter = comboColumnDelimiter.getSelectedItem().toString();
      } else {
        // Any other combo command, here SaveUseOnceOption, stores its selected text in
        // saveUseOnceOption.
        saveUseOnceOption = temp.getSelectedItem().toString();
      }
    }
    else if (ae.getSource() instanceof JCheckBox) {
    
      JCheckBox temp = (JCheckBox) ae.getSource();

      txtVarName.setText("");
      
    } else {
      //For ok,cancel or add option
      String message = ae.getActionCommand();
      // Buttons are matched by action command, which for JButton defaults to the label text.
      if (message.equals("OK")) {
        eventOk();
      } else if (message.equals("Cancel")) {
        // Cancel resets the row count before disposing, so the next open starts with no extra
        // rows.
        muiltCount = 0;
        editDialog.dispose();
      } else if (message.equals("Delete")) {
        // nothing to do
      } else if (message.equals("Add")) {
        eventAdd();
      } else if (message.equals("Update")) {
        eventUpdate();
      } else if (message.equals("Show Advanced Option")) {
        eventHideAdvancedOption();
      } else if (message.equals("Hide Advanced Option")) {
        eventHideAdvancedOption();
      } else if (message.equals("Close")) {
        showDialog.dispose();
      } else if (message.equals("More..")) {
        // The More.. button adds one row; the "DELETE" command removes the last one.
        addMultipleParameters();
      } else if (message.equals("DELETE")) {
        deleteParameter();
      }  
    }
  }
}
