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
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import pac1.Bean.ScriptFlowUtils;
import pac1.Bean.rptUtilsBean;

import pacServletClient.ServletReport;

import syraBex.ScriptMain;

import vallaLio.ScriptUtils;

public class ScriptSQLParam implements ActionListener, ChangeListener
{
  /**
   * Tag passed as the class argument of every scriptLog call in this class.
   */
  private String className = "ScriptSQLParam";
  private ScriptMain scriptMain;
  private ScriptLog scriptLog;
  /**
   * editDialog holds the add/update form; showDialog is created by showStaticWindow and disposed
   * by the "Close" command.
   */
  private JDialog editDialog;
  private JDialog showDialog;
  
  /**
   * First parameter row: name and 1-based index. Extra rows live in paramText and paramIndexText,
   * and all rows are joined as "name:index" entries separated by commas.
   */
  public JTextField txtVarName;
  public JTextField txtVarIndex;
  private JTextField textServerFilePath;
  private JTextField txtHost;
  private JTextField txtPort;
  private JTextField txtUserName;
  private JTextField txtPassword;
  private JTextField txtDataBase;
  private JComboBox driversBox;
  private JTextField txtQuery;
  private JTextField txtColumnDelimiter;
  /**
   * GUI strings for the selection mode and refresh policy. actionPerformed keeps them in step with
   * their combos, the event methods reset or load them, and getSQLVarStr and the insert methods
   * convert them through scriptParseCapture before writing.
   */
  private String mode = "Sequential";
  private String refresh = "Session";
  private String saveUseOnceOption = "Every";
  private JSpinner spinnerHeader;
  private JSpinner spinnerFirstDataLine;
  private JLabel labelSaveUseOnceOption;

  private JComboBox comboMode;
  private JComboBox comboSaveUseOnceOption;
  private JCheckBox chkCopyFileToTestRun;
  private JCheckBox chkIsSaveFile;

  private JLabel labelUse;
 
  /**
   * Supplies the parsed script lines and the parameter lists that the insert methods edit.
   * showStaticWindow stores the instance it receives, but setParameterIndex and eventAdd replace
   * it with a freshly parsed one.
   */
  private ScriptParseCapture scriptParseCapture;

  private JPanel encodePanel;
  
  private static final Object[] Object = null;
  
  /**
   * Number of parameter rows beyond the first. Extra row k (1-based) is held at index k-1 of
   * paramText and paramIndexText, so both lists must grow and shrink with this count.
   */
  private int muiltCount = 1;
  private ArrayList<JTextField> paramText = new ArrayList<>();
  private ArrayList<JTextField> paramIndexText = new ArrayList<>();
  private ArrayList<JCheckBox> paramCheck = new ArrayList<>();
  private JScrollPane editScrollPane;
  private JButton btnMore;
  JButton btnDelete;
  /**
   * Shared across instances. eventOk clears it when it equals the data file path computed from the
   * form.
   */
  public static String leftPaneFileNameNode = "";
  private JPanel mainPanel;
  private JComboBox comboRefresh;
  private JComboBox comboColumnDelimiter;
  
  /**
   * Reset at the start of eventOk; set when an extra row becomes the first entry in the joined
   * variable string.
   */
  private boolean firstTextBoxUsed = false;
  /**
   * Sized muiltCount+1 in eventOk; records, in order, the 1-based numbers of the extra rows
   * appended to the variable string.
   */
  private int[] arrTextBoxWhichHasValue;
  /**
   * Cleared and refilled by isValidParameters with each parameter entry that passes validation.
   */
  private HashMap tempMapVars = new HashMap();
  String TempUpdateValue = "";
  
  /**
   * Row in ScriptParseCapture.getData whose first column matched the selected tree node; set by
   * setParameterIndex and read by eventUpdate.
   */
  private int updateIndex;
  private String status;
  /**
   * Full joined variable string, for example "a:1, b:2", set by eventOk just before validation. It
   * is used in the duplicate check and as the stored name in the registration path.
   */
  private String parameterName;
  
  /**
   * Base height that ScriptUtils.getHeight scales for the More button.
   */
  private int BTN_HIGHT = 25;
  private int BTN_WIDTH = 90;
  
  private Font font = new Font("+Body", Font.PLAIN, 12);
  /**
   * Selects the add or update branch in createUpperPanelForEditWin, in both insert methods and in
   * the duplicate check.
   */
  private boolean isAdd = false;
  public boolean isStringInsertStatus = false;
  
  private JPanel upperParameterNamePanel;

  /**
   * Recreated by every event method before showEditWindow. It has to exist before the form is
   * built, because createUpperPanelForEditWin asks it for the encode panel and later reads the
   * encode settings back from it.
   */
  ScriptCommanComponent scriptCommanComponent;
  
  /**
   * Document offset in scriptRightPane where insertString writes. eventAdd sets it to the start of
   * the line after the anchor; the update branch of insertString sets it to the start of the line
   * being replaced.
   */
  private int caretPos = -1;
  /**
   * Position in the method list of the entry being updated, copied from updateIndex by eventUpdate
   * and read by insertString.
   */
  private int index = -1;
  /**
   * Name of the parameter chosen in the tree; setParameterIndex and getUpdateIndex look it up by
   * exact string match.
   */
  private String selectedTreeNode;

  ScriptSQLParamData selectedSQLParam = null;
  
  JPanel upperPanel;
  
  private HashMap<String, String> driversList = new HashMap<String, String>();
  /**
   * Driver names offered by driversBox: the five built-in names merged with
   * ScriptParameters.customSqlParamDriverList, then sorted.
   */
  private ArrayList<String> driversArrList = new ArrayList<String>();
  
  /**
   * When true, validateData also requires a query. The "Test connection" branch of actionPerformed
   * clears it for its own check and sets it again afterwards.
   */
  private boolean isCmdFromOK = true;
  public JPanel getUpperPanel()
  {
    return upperPanel;
  }

  public void setUpperPanel(JPanel upperPanel)
  {
    this.upperPanel = upperPanel;
  }
  
  /**
   * Only stores the collaborators. No UI exists until an event method calls showEditWindow.
   */
  public ScriptSQLParam(ScriptMain scriptMain, ScriptLog scriptLog)
  {
    this.scriptMain = scriptMain;
    this.scriptLog = scriptLog;
  }
  
  /**
   * Builds a dialog from a fresh JOptionPane whose own children are removed, so the form can take
   * its place under a BorderLayout. The first title keeps controllerSpecificInformation up to two
   * characters before its last hyphen: "ab - x" has its hyphen at 3, so the title becomes "ab".
   * That string needs a hyphen at index 2 or later, or substring throws.
   * createUpperPanelForEditWin overwrites the title anyway. The built panel is only stored through
   * setUpperPanel; this method does not add it to the dialog or show the dialog.
   */
  public void showEditWindow(ScriptSQLParamData selectedSQLParam, boolean isAdd)
  {
    this.isAdd = isAdd;
    JOptionPane optionPane = new JOptionPane();
    optionPane.removeAll();
    optionPane.setLayout(new BorderLayout());
    editDialog = optionPane.createDialog(ScriptMain.getFrameObj(), (ScriptMain.controllerSpecificInformation.substring(0,ScriptMain.controllerSpecificInformation.lastIndexOf("-")-1)) + "");
    // 900x475 is the base size; addMultipleParameters and deleteParameter call calculateLocation
    // again with a taller height as rows are added or removed.
    ScriptUtils.calculateLocation(editDialog, 900, 475);
    editDialog.setResizable(true);
    setUpperPanel(createUpperPanelForEditWin(selectedSQLParam, isAdd));
  }
  
   /**
    * Reparses the script with a new ScriptParseCapture (replacing the field), then scans the first
    * column of each data row for varName. For rows [["p1",…],["p2",…]] and varName "p2",
    * updateIndex becomes 1. If nothing matches, updateIndex keeps its previous value and the
    * method still returns true; it returns false only when getData gives null.
    */
   private boolean setParameterIndex(String varName)
  {
    scriptParseCapture = new ScriptParseCapture(scriptMain, scriptLog, 0, true);
    String[][] listOfVarName = scriptParseCapture.getData();
    if (listOfVarName == null)
    {
      return false;
    }
    else
    {
      for (int i = 0; i < listOfVarName.length; i++)
      {
        if (listOfVarName[i][0].equals(varName))
        {
          updateIndex = i;
          break;
        }
      }
      return true;
    }   
  }
  
  /**
   * showDialog is only created and sized here. For a script.capture update, the entry's row is
   * located first, and if the script cannot be parsed the method returns without opening the form.
   * Only the registration path keeps the ScriptParseCapture passed in; the script.capture path
   * replaces it in setParameterIndex or eventAdd.
   */
  public void showStaticWindow(boolean isAdd, String selectedTreeNode, ScriptParseCapture scriptParseCapture)
  {
    JOptionPane optionPane = new JOptionPane();
    optionPane.removeAll();
    optionPane.setLayout(new BorderLayout());
    showDialog = optionPane.createDialog(ScriptMain.getFrameObj(),ScriptMain.controllerSpecificInformation + "File Parameters");
    ScriptUtils.calculateLocation(showDialog, 1100, 275);
    showDialog.setResizable(true);
    this.scriptParseCapture =scriptParseCapture;
    this.selectedTreeNode = selectedTreeNode;
    if(scriptMain.scriptData.getFileName().equals("script.capture"))
    {
      if(!isAdd)
      {
        if(!setParameterIndex(selectedTreeNode))
          return;
      }
      if (isAdd)
        eventAdd();
      else
        eventUpdate();
    }
    else
    {
      if(isAdd){
        eventAddForCtype();
      }
      else
      {
        eventUpdateForCtype();
      }
    }
  }
  
  /**
   * Stacks the form in a single GridBagLayout column: the name rows in a scroll pane (row 0), the
   * server file panel (1), connection and query (2), refresh/mode/checkbox panel (4) and encode
   * panel (5). Row 6 is an empty panel with weighty 1 that takes up spare height. In update mode
   * the stored values are then copied into the controls. The stored name is parsed as a
   * comma-separated list of "name" or "name:index" entries.
   */
  private JPanel createUpperPanelForEditWin(ScriptSQLParamData selectedSQLParam, boolean isAdd)
  {
    // The server panels read this panel's size during layout to scale their preferred sizes.
    final JPanel mainPanel = new JPanel()
    {
      @Override
      public Dimension getSize()
      {
        return new Dimension(getWidth(), getHeight());
      }
    };
    // The field must be set before createServerPanel runs, because both server panels compute
    // their preferred sizes from mainPanel.
    this.mainPanel = mainPanel;
    mainPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), ""));
    GridBagLayout mainPanelLayout = new GridBagLayout();
    mainPanel.setLayout(mainPanelLayout);
    
    JPanel headerPanel = createUpperParameterNamePanel();
    editScrollPane = new JScrollPane(headerPanel);
    GridBagConstraints gc = new GridBagConstraints();
    gc.anchor = GridBagConstraints.NORTHWEST;
    gc.fill = GridBagConstraints.BOTH;
    gc.insets = new Insets(10, 2, 5, 0);
    gc.gridy = 0;
    gc.gridx = 0;
    gc.weightx=1.0;
    mainPanel.add(editScrollPane, gc);
    
    GridBagConstraints gc1 = new GridBagConstraints();
    gc1.anchor = GridBagConstraints.WEST;
    gc1.insets = new Insets(10, 2, 5, 0);
    gc1.gridy = 1;
    gc1.gridx = 0;
    gc1.weightx=1.0;
    gc1.fill = GridBagConstraints.BOTH;
    mainPanel.add(createServerPanel(), gc1);

    GridBagConstraints gcat2 = new GridBagConstraints();
    gcat2.anchor = GridBagConstraints.WEST;
    gcat2.insets = new Insets(0, 2, 3, 0);
    gcat2.gridy = 2;
    gcat2.gridx = 0;
    gcat2.weightx=0.9;
    gcat2.fill = GridBagConstraints.BOTH;
    
    GridBagConstraints gcatAuth = new GridBagConstraints();
    gcatAuth.anchor = GridBagConstraints.WEST;
    gcatAuth.insets = new Insets(0, 2, 5, 0);
    gcatAuth.gridy = 3;
    gcatAuth.gridx = 0;
    gcatAuth.weightx=0.6;
    gcatAuth.fill = GridBagConstraints.BOTH;
    mainPanel.add(createSqlQueryPanel(),gcat2);
    // Initial encode settings handed to createEncodePanel; update mode replaces them from the data
    // object below.
    String encodeChar = "All";
    String charToEncodeText = "+";
    String ignoreInvalidVal = "";
    new ServletReport();

    GridBagConstraints gcat3 = new GridBagConstraints();
    gcat3.insets = new Insets(5, 2, 0, 0);
    gcat3.gridy = 4;
    gcat3.gridx = 0;
    gcat3.fill = GridBagConstraints.BOTH;
    mainPanel.add(createlowerPanelForCombo(), gcat3);
    
    GridBagConstraints g2 = new GridBagConstraints();
    g2.insets = new Insets(0, 2, 2, 0);
    g2.gridy = 5;
    g2.gridx = 0;
    g2.fill = GridBagConstraints.BOTH;
    // encodePanel must exist before the update branch calls addMultipleParameters, which reads its
    // visibility to choose a row height.
    encodePanel =  scriptCommanComponent.createEncodePanel(encodeChar, charToEncodeText, false);
    
    mainPanel.add(encodePanel, g2);

    editDialog.setResizable(true);
    JPanel pnlForBtn = new JPanel();
    pnlForBtn.setLayout(new GridBagLayout());
    GridBagConstraints g5 = new GridBagConstraints();
    g5.insets = new Insets(0, 2, 2, 0);
    g5.gridy = 6;
    g5.gridx = 0;
    g5.fill = GridBagConstraints.BOTH;
    g5.weighty = 1;
    mainPanel.add(pnlForBtn, g5);
    // Example: a stored name "a:1,b:3,c" has three entries, so two extra rows are added, and the
    // top row gets "a" with index "1".
    if (!isAdd) {
        String varName = selectedSQLParam.getVarName();
        String[] varnamearr = varName.split(",");
        if(varnamearr.length > 1)
       {
        // addMultipleParameters raises muiltCount each time, so the rows line up with the entries
        // only because the event methods reset muiltCount to 0 first.
        for (int i = 1; i < varnamearr.length; i++) {
          addMultipleParameters();
        }
      } 
        
        // Without a colon, entry i takes i as its index here. The second pass further down writes
        // the same rows again with i+1 as the fallback, so its values are the ones left in the
        // fields.
        if (muiltCount > 0) {
          for (int i = 1; i <= muiltCount; i++) {    
            if(!varnamearr[i].contains(":"))            
            {
              paramText.get(i-1).setText(varnamearr[i]);
              paramIndexText.get(i-1).setText((i)+"");
            }
            else
            {
            String []varNames = varnamearr[i].trim().split(":");
            paramText.get(i-1).setText(varNames[0]);
            paramIndexText.get(i-1).setText((varNames[1]));
            }
          }
        }
        // A top entry without a colon gets the default index "1".
        String []VarNamePAndi = varnamearr[0].split(":");
        if(varnamearr[0].contains(":"))
        {
          txtVarName.setText(VarNamePAndi[0]);
          txtVarIndex.setText(VarNamePAndi[1]);
        }
        else
        {
          txtVarName.setText(VarNamePAndi[0]);
          txtVarIndex.setText("1");
        }
        if(textServerFilePath.isEnabled())
        {
          selectedSQLParam.setServerFilePath(textServerFilePath.getText());
        }
        scriptCommanComponent.setEncodeValue(selectedSQLParam.getEncodeChar());
        scriptCommanComponent.setEncodeSpaceValue(selectedSQLParam.getEncodeSpaceBy());
        scriptCommanComponent.setCharToEncodeToTextBox(selectedSQLParam.getCharToEncode());
        // Stored delimiter must be non-null; toString is called on it directly.
        comboColumnDelimiter.setSelectedItem(selectedSQLParam.getColumnDelimiter().toString());

        spinnerHeader.setValue(selectedSQLParam.getHeaderLine());
        spinnerFirstDataLine.setValue(selectedSQLParam.getFirstDataLine());

        txtHost.setText(selectedSQLParam.getHostName());
        txtPort.setText(selectedSQLParam.getPort());
        txtUserName.setText(selectedSQLParam.getUserName());
        txtPassword.setText(selectedSQLParam.getPassword());
        txtDataBase.setText(selectedSQLParam.getDataBase());
        // Matched ignoring case because the insert methods store "yes" or "No". Ticking the
        // checkbox also fires its item listener, which enables the path field.
        if(selectedSQLParam.getIsSaveInToFile().equalsIgnoreCase("Yes"))
        {
          chkIsSaveFile.setSelected(true);
          textServerFilePath.setEnabled(true);
          textServerFilePath.setText(selectedSQLParam.getFileName());
        }
        else
        {
          chkIsSaveFile.setSelected(false);
        }
        // Stored as "YES" or "NO" by the insert methods.
        if(selectedSQLParam.getCopyToTestRun().toString().equalsIgnoreCase("YES"))
        {
          chkCopyFileToTestRun.setSelected(true);
        }
        else
        {
          chkCopyFileToTestRun.setSelected(false);
        }
        txtQuery.setText(selectedSQLParam.getQuery());

        // A driver that is in neither list is added to the static custom list as well as to this
        // combo, so createSqlQueryPanel offers it in later dialogs too.
        if(!driversArrList.contains(selectedSQLParam.getDrivers()) && !(ScriptParameters.customSqlParamDriverList).contains(selectedSQLParam.getDrivers()))
        {
          DefaultComboBoxModel driverModel = (DefaultComboBoxModel)driversBox.getModel();
          ScriptParameters.customSqlParamDriverList.add(selectedSQLParam.getDrivers());
          driverModel.addElement(selectedSQLParam.getDrivers());
          driversBox.setModel(driverModel);
        }
        driversBox.setSelectedItem(selectedSQLParam.getDrivers());
        // mode and refresh were loaded by the event method. Selecting the items also reaches
        // actionPerformed, which writes mode and refresh back and shows or hides the Use Once
        // controls.
        comboMode.setSelectedItem(mode.toString());
        comboRefresh.setSelectedItem(refresh.toString());
        // Only Use Once mode carries a save option, so its label, combo and trailing "Use" label
        // are shown only here.
        if (mode.equals("Use Once")) {
          comboSaveUseOnceOption.setSelectedItem(selectedSQLParam.getSaveUseOnceOption());
          labelUse.setVisible(true);
          labelSaveUseOnceOption.setVisible(true);
          comboSaveUseOnceOption.setVisible(true);
        }
        
        // Final pass over the name rows. With "a:1,b:3,c": b gets index 3 from its entry, c has no
        // colon and gets i+1 = 3.
        if(varnamearr[0].contains(":"))
        {
          txtVarName.setText(VarNamePAndi[0]);
          txtVarIndex.setText(VarNamePAndi[1]);
        }
        else
        {
          txtVarName.setText(varnamearr[0]);
          txtVarIndex.setText("1");
        }
        if (muiltCount > 0) {
          for (int i = 1; i <= muiltCount; i++) {    
            if(!varnamearr[i].contains(":"))            
            {
              paramText.get(i-1).setText(varnamearr[i]);
              paramIndexText.get(i-1).setText((i+1)+"");
            }
            else
            {
            String []varNames = varnamearr[i].trim().split(":");
            paramText.get(i-1).setText(varNames[0]);
            paramIndexText.get(i-1).setText((varNames[1]));
            }
          }
        }
        // The stored value is split on ";", and extra row i is ticked when the fourth character of
        // entry i is 'f'. Any exception, such as a short entry or a missing check box, is
        // swallowed so the form still opens.
        try {
            if (!selectedSQLParam.getVarValue().equals("")) {
              String[] var = selectedSQLParam.getVarValue().split(";");
              if (muiltCount > 0) {
                for (int i = 1; i <= muiltCount; i++) {
                  if (var[i].charAt(3) == 'f') {
                    paramCheck.get(i-1).setSelected(true);
                  }
                  else
                  paramCheck.get(i-1).setSelected(false);
                }
              }
            }
        } catch (Exception e) {}
        if(ignoreInvalidVal.equalsIgnoreCase("YES"))
        {
          scriptCommanComponent.ignoreInvalidData.setSelected(true);
        }
        editDialog.setTitle(ScriptMain.controllerSpecificInformation +"Update File Parameter");
    }
    else
    {
      editDialog.setTitle(ScriptMain.controllerSpecificInformation + "Add File Parameter");
    } 
    
    return mainPanel;
  }
  
  /**
   * Row 0 holds the refresh combo, the mode combo and the hidden Use Once controls; row 1 holds
   * the two checkboxes. Components added without a constraints argument get GridBagLayout's
   * defaults instead of gb.
   */
  private JPanel createlowerPanelForCombo()
  {
    JPanel panel1 = new JPanel(new GridBagLayout());
    panel1.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), ""));

    GridBagConstraints gb = new GridBagConstraints();

    // 0 to 9999, default 0. getSQLVarStr writes a HeaderLine clause only when the value is not 0.
    SpinnerNumberModel numberModelForHeaderLine = new SpinnerNumberModel(0, 0, 9999, 1);
    spinnerHeader = new JSpinner(numberModelForHeaderLine);
    spinnerHeader.setFont(font);
    spinnerHeader.setToolTipText("Specify the numbers of line that should be commented");
    ((JSpinner.DefaultEditor) spinnerHeader.getEditor()).getTextField().setEditable(true);
    
    JLabel updateValueOn = new JLabel("Update Value On");
    updateValueOn.setFont(font);

    gb.anchor = GridBagConstraints.WEST;
    gb.fill = GridBagConstraints.NONE;
    gb.insets = new Insets(3, 10, 0, 0);
    gb.gridy = 0;
    gb.gridx = 0;
    gb.gridwidth = 1;
    gb.weightx = 0.01;
    panel1.add(updateValueOn);
    comboRefresh = new JComboBox(new Object[] 
    { "Session", "Use" });
    comboRefresh.setFont(font);
    comboRefresh.setToolTipText("Choose to update the value. In case of Session, then value will be set once for a session. In case of Use, it will be set every time used");
    comboRefresh.addActionListener(this);
    comboRefresh.setActionCommand("Refresh");
    gb.anchor = GridBagConstraints.WEST;
    gb.fill = GridBagConstraints.NONE;
    gb.insets = new Insets(3, 0, 0, 0);
    gb.gridx = 1;
    panel1.add(comboRefresh);

    JLabel label = new JLabel("  Selection Mode  ");
    label.setFont(font);

    gb.fill = GridBagConstraints.NONE;
    gb.gridwidth = 1;
    gb.gridx = 2;
    gb.insets = new Insets(4, 15, 0, 0);
    panel1.add(label);

    // Item order is the mode index used by mapFileExtWithModeIndex, mapModeIndexWithFileExt and
    // getFileNameWithExt: 0 .seq, 1 .ran, 2 .unq, 3 .use.
    comboMode = new JComboBox(new Object[] { "Sequential", "Random", "Unique", "Use Once" });
    comboMode.setFont(font);
    comboMode.setToolTipText("Choose the mode of row selection in data file");
    comboMode.setActionCommand("Mode");
    comboMode.addActionListener(this);
    gb.anchor = GridBagConstraints.WEST;
    gb.fill = GridBagConstraints.NONE;
    gb.insets = new Insets(4, 0, 0, 0);
    gb.gridx = 3;
    panel1.add(comboMode);
    labelSaveUseOnceOption = new JLabel("  Save Last Used Data After  ");
    labelSaveUseOnceOption.setFont(font);
    gb.gridx = 4;
    labelSaveUseOnceOption.setVisible(false);
    panel1.add(labelSaveUseOnceOption);
    // Editable: "Every" or a count from 1 to 20. Index 0 ("Every") is restored whenever the mode
    // leaves Use Once.
    comboSaveUseOnceOption = new JComboBox(new Object[]{"Every", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14",
                                            "15", "16", "17", "18", "19", "20"});
    comboSaveUseOnceOption.setFont(font);
    gb.gridx = 5;
    comboSaveUseOnceOption.setToolTipText("Choose No. of use after that Row ID saved. It should not repeat in same test");
    comboSaveUseOnceOption.setEditable(true);
    comboSaveUseOnceOption.setPreferredSize(new Dimension(60, 20));
    comboSaveUseOnceOption.setVisible(false);
    comboSaveUseOnceOption.addActionListener(this);
    comboSaveUseOnceOption.setActionCommand("SaveUseOnceOption");
    panel1.add(comboSaveUseOnceOption);
    
    labelUse = new JLabel("Use");
    labelUse.setFont(font);
    gb.gridx = 6;
    gb.weightx = 1.0;
    labelUse.setVisible(false);
    panel1.add(labelUse, gb);
    
    chkIsSaveFile = new JCheckBox("is Save To File");
    chkIsSaveFile.setFont(font);

    // The checkbox only toggles the path field. getSQLVarStr and the insert methods decide whether
    // to write a file name from the field's enabled state.
    chkIsSaveFile.addItemListener(new ItemListener()
    {

      @Override
      public void itemStateChanged(ItemEvent e)
      {
        if (e.getStateChange() == ItemEvent.SELECTED)
        {
          textServerFilePath.setEnabled(true);
        }
        else 
        {
          textServerFilePath.setEnabled(false);
        } 
      }
    });
    gb.weightx = .005;
    gb.insets = new Insets(5, 5, 0, 0);
    gb.gridx = 0;
    gb.gridy = 1;
    panel1.add(chkIsSaveFile, gb);
    
     chkCopyFileToTestRun = new JCheckBox("Copy File To TestRun");
     chkCopyFileToTestRun.setFont(font);
    gb.insets = new Insets(5, 0, 0, 0);
    gb.weightx = 0.995;
    gb.gridx = 1;
    gb.gridwidth = 6;
    panel1.add(chkCopyFileToTestRun, gb);
    return panel1;
  }
  
  /**
   * Row 0 is label, name, index label, index field, More.. and a hidden Delete, so six components
   * take container indexes 0 to 5. addMultipleParameters appends four per extra row, and
   * deleteParameter computes its removal index from this layout.
   */
  private JPanel createUpperParameterNamePanel()
  {
    upperParameterNamePanel = new JPanel();
    
      GridBagLayout gblUpperPanel = new GridBagLayout();
      upperParameterNamePanel.setLayout(gblUpperPanel);
      JLabel parameterName = new JLabel("Parameter Name");
      parameterName.setFont(font);

      GridBagConstraints gb = new GridBagConstraints();
      gb.anchor = GridBagConstraints.WEST;
      gb.insets = new Insets(0, 5, 0, 65);
      gb.gridy = 0;
      gb.gridx = 0;
      upperParameterNamePanel.add(parameterName,gb);
      
      
      txtVarName = new JTextField();
      txtVarName.setToolTipText("Enter parameter name");
      txtVarName.setFont(font);
      GridBagConstraints gb1 = new GridBagConstraints();
      gb1.anchor = GridBagConstraints.WEST;
      gb1.insets = new Insets(5, 10, 5, 0);
      gb1.gridy = 0;
      gb1.gridx = 1;
      gb1.weightx=1;
      gb1.fill =GridBagConstraints.BOTH;
      upperParameterNamePanel.add(txtVarName,gb1);
    
      JLabel parameterIndex = new JLabel("Index");
      parameterIndex.setFont(font);

      GridBagConstraints gbParaIndex = new GridBagConstraints();
      gbParaIndex.anchor = GridBagConstraints.WEST;
      gbParaIndex.insets = new Insets(0, 5, 0, 0);
      gbParaIndex.gridy = 0;
      gbParaIndex.gridx = 2;
      upperParameterNamePanel.add(parameterIndex,gbParaIndex);
      
      txtVarIndex = new JTextField();
      txtVarIndex.setFont(font);
      // New forms start at index 1; createIndexTextBox continues from here.
      txtVarIndex.setText("1");
      // Removing the transfer handler blocks pasting, so only keystrokes that pass the filter
      // reach the field.
      txtVarIndex.setTransferHandler(null);

      // Only digits and backspace are accepted
      txtVarIndex.addKeyListener(new KeyAdapter()
      {

        @Override
        public void keyTyped(KeyEvent e)
        {

          if (((e.getKeyChar() < 48) || (e.getKeyChar() > 57)) && (e.getKeyChar() != KeyEvent.VK_BACK_SPACE))
            e.consume();
        }
      });
      GridBagConstraints gbIndexName = new GridBagConstraints();
      gbIndexName.anchor = GridBagConstraints.WEST;
      gbIndexName.insets = new Insets(5, 10, 5, 0);
      gbIndexName.gridy = 0;
      gbIndexName.gridx = 3;
      gbIndexName.weightx=.04;
      gbIndexName.fill =GridBagConstraints.BOTH;
      upperParameterNamePanel.add(txtVarIndex,gbIndexName);

      
      btnMore = new JButton("More..");
      // Screens 800 pixels wide or less get a wider base width (150 instead of 100) before
      // ScriptUtils.getWidth scales it.
      if((int)Toolkit.getDefaultToolkit().getScreenSize().getWidth()<=800)
      {
        btnMore.setPreferredSize(new Dimension(ScriptUtils.getWidth(150), ScriptUtils.getHeight(BTN_HIGHT)));
      }
      else
      {
        btnMore.setPreferredSize(new Dimension(ScriptUtils.getWidth(100), ScriptUtils.getHeight(BTN_HIGHT)));
      }
      btnMore.setFont(font);
      btnMore.setToolTipText("Add Multiple File Parameter");
      // No action command is set, so Swing uses the button text "More..", which is what
      // actionPerformed matches.
      btnMore.addActionListener(this);
      GridBagConstraints gbMoreBtn = new GridBagConstraints();
      gbMoreBtn.anchor = GridBagConstraints.WEST;
      gbMoreBtn.insets = new Insets(0, 0, 0, 0);
      gbMoreBtn.gridy = 0;
      gbMoreBtn.gridx = 5;
      upperParameterNamePanel.add(btnMore,gbMoreBtn);
      
      btnDelete  = new JButton("Delete");
      btnDelete.setFont(font);
      btnDelete.setToolTipText("Delete parameter row");
      // "DELETE" is kept apart from the "Delete" command, which actionPerformed handles
      // separately.
      btnDelete.setActionCommand("DELETE");
      btnDelete.addActionListener(this);
      GridBagConstraints gbDeleteBtn = new GridBagConstraints();
      gbDeleteBtn.anchor = GridBagConstraints.WEST;
      gbDeleteBtn.gridy = 0;
      gbDeleteBtn.gridx = 6;
      // Stays hidden until addMultipleParameters creates an extra row.
      btnDelete.setVisible(false);
      upperParameterNamePanel.add(btnDelete,gbDeleteBtn); 

      return upperParameterNamePanel;
    }
  
  /**
   * A FlowLayout panel sized from mainPanel: 90% of its width, and height 13.5% when the encode
   * panel is visible and the width is at most 876, 11% when the width is above 875, otherwise 16%.
   * For an 876x600 panel with encode shown, that gives 788x81. FlowLayout ignores the
   * GridBagConstraints passed below, so the children are laid out left to right in the order they
   * are added.
   */
  private JPanel createServerPanel()
  {
    JPanel fp = new JPanel(new FlowLayout(FlowLayout.LEFT))
    {
      @Override
      public Dimension getPreferredSize()
      {
        Dimension dim = mainPanel.getSize();
        if(encodePanel.isVisible() && dim.width <=876)
        {
          return new Dimension((int) (dim.width * 0.90), (int) (dim.height * 0.135));
        }
        else if(dim.width > 875)
        {
          return new Dimension((int) (dim.width * 0.90), (int) (dim.height * 0.11));
        }
        else
        {
          return new Dimension((int) (dim.width * 0.90), (int) (dim.height * 0.160));
        }
      }
    };
    
    String title = "";
    
    fp.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), title));
    // Adds the path row built by the overload, sized from the current mainPanel field.
    fp.add(createServerPanel(mainPanel));
    JLabel firstDataLine = new JLabel("First Data Line");
    firstDataLine.setFont(font);
    GridBagConstraints gc = new GridBagConstraints();
    gc.anchor = GridBagConstraints.WEST;
    gc.insets = new Insets(-5, 5, 0, 5);
    gc.gridy = 0;
    gc.gridx = 0;
    fp.add(firstDataLine,gc);
    
    // 1 to 10000, default 2. stateChanged copies the value into scriptCommanComponent, and
    // getSQLVarStr writes a FirstDataLine clause only when the value is not 1.
    SpinnerNumberModel dataLine = new SpinnerNumberModel(2, 1, 10000, 1);
    spinnerFirstDataLine = new JSpinner(dataLine);
    spinnerFirstDataLine.setFont(font);
    spinnerFirstDataLine.setToolTipText("Specify the line no. from the data should be read");
    spinnerFirstDataLine.addChangeListener(this);
    ((JSpinner.DefaultEditor)spinnerFirstDataLine.getEditor()).getTextField().setEditable(true);
    gc = new GridBagConstraints();
    gc.anchor = GridBagConstraints.WEST;
    gc.insets = new Insets(-5, 5, 0, 5);
    gc.gridy = 0;
    gc.gridx = 1;
    fp.add(spinnerFirstDataLine,gc);

    JLabel columnDelimiter = new JLabel("Column Delimiter");
    columnDelimiter.setFont(font);
    gc = new GridBagConstraints();
    gc.anchor = GridBagConstraints.WEST;
    gc.insets = new Insets(-5, 5, 0, 5);
    gc.gridy = 0;
    gc.gridx = 2;
    fp.add(columnDelimiter,gc);
    
    // Editable so other single characters can be typed. The default "," is left out of the
    // generated statement.
    comboColumnDelimiter = new JComboBox(new Object[] {",", ";", ":","|","#","$","/","-"});
    comboColumnDelimiter.setPreferredSize(new Dimension(50,22));
    comboColumnDelimiter.setFont(font);
    comboColumnDelimiter.setToolTipText("Enter column delimiter.");
    comboColumnDelimiter.setActionCommand("delimiter");
    comboColumnDelimiter.addActionListener(this);
    comboColumnDelimiter.setEditable(true);
    
    // The delimiter may hold a single character only
    comboColumnDelimiter.getEditor().getEditorComponent().addKeyListener(new KeyAdapter()
    {
      @Override
      public void keyTyped(KeyEvent e)
      {
        // Once the editor holds any text, each typed key is consumed and an error is shown, and
        // text longer than one character is cleared.
        if (comboColumnDelimiter.getEditor().getItem().toString().length() > 0)
        {
          e.consume();
          CustomOptionPane.showMessageDialog(null, "Only one character is allowed in Column Delimiter.", "ERROR", JOptionPane.ERROR_MESSAGE, comboColumnDelimiter);
          if(comboColumnDelimiter.getEditor().getItem().toString().length() > 1)
          {
             comboColumnDelimiter.setSelectedItem("");
          }
        }
          
      }
    });
    gc = new GridBagConstraints();
    gc.anchor = GridBagConstraints.WEST;
    gc.insets = new Insets(-5, 5, 0, 0);
    gc.gridy = 0;
    gc.gridx = 3;
    fp.add(comboColumnDelimiter,gc);
    return fp;
  }
  
  /**
   * Path label and an 80-column field, preferred size 60% by 8% of the given panel; 900x600 gives
   * 540x48. The field starts disabled until the save-to-file box is ticked, and typed spaces are
   * discarded.
   */
  public JPanel createServerPanel(final JPanel mainPanel)
  {
    JPanel tempPanel = new JPanel(new GridBagLayout())
    {
      @Override
      public Dimension getPreferredSize()
      {
        Dimension dim = mainPanel.getSize();
        return new Dimension((int) (dim.width * 0.60), (int) (dim.height * 0.08));
      }
    };
    GridBagConstraints gc = new GridBagConstraints();
    JLabel lblFileNamOnSes64 = new JLabel("File path on NetStorm Server");
    lblFileNamOnSes64.setFont(new Font("+Body",Font.PLAIN,12));
    gc.anchor = GridBagConstraints.WEST;
    gc.insets = new Insets(1, 0, 0, 0);
    gc.gridy = 0;
    gc.gridx = 0;
    tempPanel.add(lblFileNamOnSes64,gc);
    
    textServerFilePath = new JTextField(80);
    textServerFilePath.setEnabled(false);
    textServerFilePath.setFont(new Font("+Body",Font.PLAIN,12));
    textServerFilePath.setToolTipText("Fetch the file path on NetStorm Server");
    textServerFilePath.addKeyListener(new KeyAdapter()
    {
      @Override
      public void keyTyped(KeyEvent e)
      {
        if (e.getKeyChar() == ' ')
          e.consume();
      }
    });
    gc = new GridBagConstraints();
    gc.anchor = GridBagConstraints.WEST;
    gc.insets = new Insets(0, 10, 0, 0);
    gc.gridy = 0;
    gc.gridx = 1;
    gc.weightx=1;
    gc.fill =GridBagConstraints.BOTH;
    tempPanel.add(textServerFilePath,gc);
    
    return tempPanel;
  }
 
  /**
   * Grid rows: host and port, user and password, database and driver, then the query field with
   * the test button. Port accepts digits and backspace only.
   */
  public JPanel createSqlQueryPanel()
  {
    JLabel label;
    JPanel mainPanel = new JPanel();

    mainPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), ""));

    mainPanel.setLayout(new GridBagLayout());

    GridBagConstraints gbc = new GridBagConstraints();

    label = new JLabel("Host");
    label.setFont(font);

    gbc.anchor = GridBagConstraints.WEST;
    gbc.fill = GridBagConstraints.NONE;
    gbc.insets = new Insets(3, 5, 0, 0);
    gbc.gridy = 0;
    gbc.gridx = 0;
    gbc.weightx=.001;
    mainPanel.add(label, gbc);
    txtHost = new JTextField(20);
    txtHost.setFont(font);
    txtHost.setToolTipText("Enter host....");
    gbc.gridx = 1;
    gbc.insets = new Insets(3, 10, 0, 0);
    gbc.anchor = GridBagConstraints.WEST;
    gbc.weightx = .01;
    mainPanel.add(txtHost, gbc);

    label = new JLabel("Port");
    label.setFont(font);
    gbc.anchor = GridBagConstraints.WEST;
    gbc.fill = GridBagConstraints.NONE;
    gbc.insets = new Insets(3, 5, 0, 0);
    gbc.gridx = 2;
    gbc.weightx = .001;
    mainPanel.add(label, gbc);

    txtPort = new JTextField(18);
    txtPort.setFont(font);
    txtPort.setToolTipText("Enter port....");
    gbc.gridwidth = 2;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.fill = GridBagConstraints.NONE;
    gbc.gridx = 3;
    gbc.weightx = .07;
    gbc.insets = new Insets(3, 17, 0, 0);
    // Only digits and backspace are accepted
    txtPort.addKeyListener(new KeyAdapter()
    {
      public void keyTyped(KeyEvent evt)
      {
        char c = evt.getKeyChar();
        if ( (c < '0' || c > '9') && c != '\b') 
        {
          evt.consume();
        }
      }
    });
    mainPanel.add(txtPort, gbc);

    label = new JLabel("UserName");
    gbc.anchor = GridBagConstraints.WEST;
    gbc.gridwidth = 1;
    gbc.gridy = 1;
    gbc.gridx = 0;
    gbc.weightx=.001;
    gbc.insets = new Insets(3, 5, 0, 0);
    mainPanel.add(label, gbc);
    txtUserName = new JTextField(20);
    txtUserName.setFont(font);
    txtUserName.setToolTipText("Enter UserName");
    gbc.gridx = 1;
    gbc.insets = new Insets(3, 10, 0, 0);
    mainPanel.add(txtUserName, gbc);
    
    label = new JLabel("Password");
    gbc.gridx = 2;
    gbc.insets = new Insets(3, 5, 0, 0);
    mainPanel.add(label, gbc);
    
    txtPassword = new JTextField(18);
    txtPassword.setFont(font);
    gbc.gridwidth = 2;
    txtPassword.setToolTipText("Enter Password");
    gbc.gridx = 3;
    gbc.insets = new Insets(3, 17, 0, 0);
    mainPanel.add(txtPassword, gbc);

    label = new JLabel("DataBase");
    gbc.anchor = GridBagConstraints.WEST;
    gbc.gridwidth = 1;
    gbc.gridy = 2;
    gbc.gridx = 0;
    gbc.insets = new Insets(3, 5, 3, 0);
    mainPanel.add(label, gbc);

    txtDataBase = new JTextField(20);
    txtDataBase.setFont(font);
    txtDataBase.setToolTipText("Enter data....");
    gbc.gridx = 1;
    gbc.insets = new Insets(3, 10, 3, 0);
    mainPanel.add(txtDataBase, gbc);
    
    label = new JLabel("Driver");
    gbc.gridx = 2;
    gbc.insets = new Insets(3, 5, 3, 0);
    mainPanel.add(label, gbc);

    // The custom names are first removed and then appended so that none appears twice, then
    // everything is sorted. Natural String order gives DB2 App, DB2 Net, MYSQL, Oracle, Postgre.
    String[] driversList ={"MYSQL","Oracle","DB2 App","DB2 Net","Postgre"};
    Collections.addAll(driversArrList, driversList);
    driversArrList.removeAll(ScriptParameters.customSqlParamDriverList);
    driversArrList.addAll(ScriptParameters.customSqlParamDriverList);
    Collections.sort(driversArrList);
    
    DefaultComboBoxModel DriversModel = new DefaultComboBoxModel(driversArrList.toArray(new String[0]));
    driversBox = new JComboBox();
    driversBox.setModel(DriversModel);
    // Editable so a driver outside the list can be typed. Such a value is saved with the parameter
    // and merged into the list when the entry is next loaded.
    driversBox.setEditable(true);
    driversBox.setFont(font);
    driversBox.setToolTipText("Enter driver");
    gbc.gridx = 3;
    gbc.insets = new Insets(3, 17, 3, 0);
    driversBox.setActionCommand("OtherDriver");
    driversBox.addActionListener(this);
    mainPanel.add(driversBox, gbc);
    
    label = new JLabel("Query");
    label.setFont(font);
    gbc.gridx = 0;
    gbc.gridy = 3;
    gbc.insets = new Insets(0, 5, 3, 0);
    gbc.weightx = .005;
    mainPanel.add(label, gbc);
    
    txtQuery = new JTextField(51);
    txtQuery.setFont(font);
    gbc.gridx = 1;
    gbc.gridwidth = 5;
    gbc.weightx = .095;
    gbc.insets = new Insets(0, 9, 3, 0);
    txtDataBase.setToolTipText("Enter Qurey");
    mainPanel.add(txtQuery, gbc);
    
    JButton button = new JButton("Test connection");
    button.setActionCommand("Test connection");
    button.addActionListener(this);
    button.setToolTipText("Test connection with database");
    gbc.anchor = GridBagConstraints.WEST;
    gbc.fill = GridBagConstraints.NONE;
    // The 300-pixel left inset pushes the button past the driver column on the same row.
    gbc.insets = new Insets(0, 300, 3, 0);
    gbc.gridx = 2;
    gbc.weightx = .001;
    mainPanel.add(button, gbc);

    return mainPanel;
  }

  /**
   * Grows the dialog, then appends one row at gridy muiltCount+1. With the encode panel shown,
   * each row up to five adds 29 pixels; otherwise each row up to ten adds 26. Example: encode
   * shown and muiltCount 2, the loop counts 3 rows, giving 87 pixels, a 900x717 dialog and a
   * 125-pixel scroll pane. Without encode and muiltCount 12, the count stops at 10, giving 260 and
   * 735.
   */
  public void addMultipleParameters()
  {
    int panelHeight = 0;
    if(encodePanel.isVisible())
    {
      int rowNoForAddParam = 1;
      int count=0;
      for(rowNoForAddParam=1;rowNoForAddParam<=muiltCount+1;rowNoForAddParam++)
      {
        if(rowNoForAddParam==6)
        {
          break; 
        }
        count++;
      }
      for(int i=0;i<count;i++)
      {
        panelHeight =panelHeight+29;
      }
      ScriptUtils.calculateLocation(editDialog, 900, 630+panelHeight);
      editScrollPane.setPreferredSize(new Dimension(0, 38+panelHeight));
    }
    else
    {
      int rowNoForAddParam = 1;
      int count=0;
      for(rowNoForAddParam=1;rowNoForAddParam<=muiltCount+1;rowNoForAddParam++)
      {
        if(rowNoForAddParam==11)
        {
          break; 
        }
        count++;
      }
      for(int i=0;i<count;i++)
      {
        panelHeight = panelHeight+26;
      }
      ScriptUtils.calculateLocation(editDialog, 900, 475+panelHeight);
      editScrollPane.setPreferredSize(new Dimension(0, 38+panelHeight));
    }
    editScrollPane.revalidate();
    editScrollPane.repaint();
    mainPanel.revalidate();
    JLabel parameterName = new JLabel("Parameter Name  ");
    parameterName.setFont(font);
    parameterName.setVisible(true);
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.anchor = GridBagConstraints.WEST;
    gbc.insets = new Insets(3, 5, 3, 1);
    gbc.gridy = muiltCount + 1;
    gbc.gridx = 0;
    gbc.weightx=0.0;
    this.upperParameterNamePanel.add(parameterName, gbc);
    txtVarName.setFont(font);
    gbc = new GridBagConstraints();
    gbc.anchor = GridBagConstraints.WEST;
    gbc.insets = new Insets(0, 10, 5, 0);
    gbc.gridy = muiltCount + 1;
    gbc.gridx = 1;
    gbc.weightx = 1;
    gbc.fill=GridBagConstraints.BOTH;
    // createTextBox and createIndexTextBox insert at position muiltCount before it is incremented
    // below, so each list gains exactly one entry for this row.
    this.upperParameterNamePanel.add(createTextBox(), gbc);
    
    JLabel parameterIndex = new JLabel("Index  ");
    parameterIndex.setFont(font);
    parameterIndex.setVisible(true);
    GridBagConstraints gbcParaIndex = new GridBagConstraints();
    gbcParaIndex.anchor = GridBagConstraints.WEST;
    gbcParaIndex.insets = new Insets(3, 5, 3, 1);
    gbcParaIndex.gridy = muiltCount + 1;
    gbcParaIndex.gridx = 2;
    gbcParaIndex.weightx=0.0;
    this.upperParameterNamePanel.add(parameterIndex, gbcParaIndex);
    txtVarIndex.setFont(font);
    GridBagConstraints gbcIndex = new GridBagConstraints();
    gbcIndex.anchor = GridBagConstraints.WEST;
    gbcIndex.insets = new Insets(0, 10, 5, 0);
    gbcIndex.gridy = muiltCount + 1;
    gbcIndex.gridx = 3;
    gbcIndex.weightx =.01;
    gbcIndex.fill=GridBagConstraints.BOTH;
    this.upperParameterNamePanel.add(createIndexTextBox(muiltCount+1), gbcIndex);
    // Incremented only after both fields are stored, so the next row's list position and gridy
    // follow on.
    muiltCount++;
    if(muiltCount > 0)
      btnDelete.setVisible(true);
    this.upperParameterNamePanel.revalidate();
    this.upperParameterNamePanel.repaint();
  }
  /**
   * Removes the last extra row. Extra row k starts at container index 4k+2, so with muiltCount 2
   * the removal index is 10; removing there four times deletes components 10 to 13 as the later
   * ones shift down. Delete is visible only while muiltCount is above 0. The new height always
   * uses 26 pixels per remaining row, capped at ten rows. Any exception is printed and ignored.
   */
  public void deleteParameter()
  {
    try
    {
      int panelHeight = 0;
      // Each extra row holds four components: name label, name field, index label, index field
      int index = (muiltCount*4)+2;
      for(int i=0;i<4;i++)
      {
        upperParameterNamePanel.remove(index);
      } 
      muiltCount--;
      // Trims both lists from the end so they stay aligned with the remaining rows.
      paramIndexText.remove(paramIndexText.get(paramIndexText.size()-1));
      paramText.remove(paramText.get(paramText.size()-1));
      if(muiltCount ==0)
      {
        btnDelete.setVisible(false);
      } 
      int rowNoForAddParam = 1;
      int count=0;
      for(rowNoForAddParam=1;rowNoForAddParam<=muiltCount;rowNoForAddParam++)
      {
        if(rowNoForAddParam==11)
        {
          break; 
        }
        count++;
      }
      for(int i=0;i<count;i++)
      {
        panelHeight = panelHeight+26;
      }
      ScriptUtils.calculateLocation(editDialog, 900, 475+panelHeight);
      editScrollPane.setPreferredSize(new Dimension(0, 38+panelHeight));
      mainPanel.revalidate();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Proposes the next index: the first extra row gets the top index plus one, and each later row
   * gets the previous row's index plus one. A blank previous index falls back to rowNumber+1.
   * Example: top index "4" gives 5, then 6. Digits beyond int range make parseInt throw out of
   * addMultipleParameters.
   */
  private JTextField createIndexTextBox(final int rowNumber)
  {
    JTextField indexTextFilde = new JTextField(3);
    indexTextFilde.setTransferHandler(null);
    indexTextFilde.addKeyListener(new KeyAdapter()
    {

      @Override
      public void keyTyped(KeyEvent e)
      {

        if (((e.getKeyChar() < 48) || (e.getKeyChar() > 57)) && (e.getKeyChar() != KeyEvent.VK_BACK_SPACE))
          e.consume();
      }
    });
    if(paramIndexText.size() == 0)
    {
      if(txtVarIndex.getText().equals(""))
        indexTextFilde.setText(""+(rowNumber+1));
      else
        indexTextFilde.setText(""+(Integer.parseInt(txtVarIndex.getText())+1));
    }
    else
    {
      if(paramIndexText.get(paramIndexText.size()-1).getText().equals(""))
        indexTextFilde.setText(String.valueOf(rowNumber+1));
      else
        indexTextFilde.setText(String.valueOf((Integer.parseInt(paramIndexText.get(paramIndexText.size()-1).getText()))+1));
    }

    // muiltCount equals the list size here, because rows are only added at the end and removed
    // from the end.
    paramIndexText.add(muiltCount, indexTextFilde);

    return paramIndexText.get(muiltCount);
  }
  private JTextField createTextBox()
  {
    JTextField textFilde = new JTextField(23);
    textFilde.setToolTipText("Enter parameter name");
    paramText.add(muiltCount, textFilde);

    return paramText.get(muiltCount);
  }
  /**
   * Builds one declaration string of the form nsl_sql_var(entries, DRIVER, HOST, PORT, USER,
   * PASSWORD, DATABASE, QUERY, REFRESH, Mode, IsSaveInToFile, optional FILE, CopyFileToTR,
   * optional clauses, encode clauses);. Example: top row "acct" index "1" plus extra row "id"
   * index "2" starts the string "nsl_sql_var(acct:1,id:2, DRIVER = MYSQL, HOST = …". Optional
   * clauses appear only when their value differs from its default.
   */
  private String getSQLVarStr()
  {
    String str = "";
    String strVar = "";
    String strFirstDataLine = "";
    String strServerFileName = "";
    String strCopyFileToTranRun = "";
    String strSaveInToFile = "";
    String strUseOnceOption = "";
    String strHeaderLine = "";
    String strDelimiter = "";
    // Stays empty; encoding clauses come only from scriptCommanComponent.getEncodeString at the
    // end.
    String strCharsTOEncode = "";

    strVar += txtVarName.getText().trim() +":"+ txtVarIndex.getText().trim();
    String strHost = ", HOST = " + txtHost.getText().toString();
    // Parsed as int, so "03306" is written as 3306; a blank or non-numeric port throws, and
    // eventOk's validateData rules out a blank port first.
    String strPort = ", PORT = " + Integer.parseInt(txtPort.getText());
    String strUserName = ", USER = " + txtUserName.getText();
    String strPassword = ", PASSWORD = " + txtPassword.getText();
    String strDataBase = ", DATABASE = " + txtDataBase.getText();
    String strDrivers = ", DRIVER = " + driversBox.getSelectedItem().toString().trim();
    String strQuery = ", QUERY = \"" + txtQuery.getText() + "\"";
    String strRefresh = ", REFRESH=" + scriptParseCapture.getRefreshStrToFile(refresh);
    String strMode = ", Mode=" + scriptParseCapture.getModeStrToFile(mode);
    if(chkIsSaveFile.isSelected())
    {
      strSaveInToFile = ", IsSaveInToFile = Yes";
    }
    else
    {
      strSaveInToFile = ", IsSaveInToFile = No" ;
    }
    // The insert methods replace the field text with the extension-corrected name before calling
    // this method, so FILE gets the corrected name.
    if(textServerFilePath.isEnabled())
    {
      strServerFileName = ", FILE = " + textServerFilePath.getText();
    }
    if(chkCopyFileToTestRun.isSelected())
    {
      strCopyFileToTranRun = ", CopyFileToTR = YES" ;
    }
    else
    {
      strCopyFileToTranRun = ", CopyFileToTR = NO";
    }
    
    // The combo is visible only in Use Once mode, so only that mode writes a SaveUseOnceOption
    // clause.
    if (comboSaveUseOnceOption.isVisible())
      strUseOnceOption = ", SaveUseOnceOption = " + comboSaveUseOnceOption.getSelectedItem().toString();
    if((Integer)spinnerHeader.getValue()!=0)
      strHeaderLine = ", HeaderLine="+(Integer)spinnerHeader.getValue();
    if ((Integer)spinnerFirstDataLine.getValue() != 1)
      strFirstDataLine = ", FirstDataLine="+(Integer)spinnerFirstDataLine.getValue();
    if (!comboColumnDelimiter.getSelectedItem().toString().equals(","))
      strDelimiter = ", ColumnDelimiter="+comboColumnDelimiter.getSelectedItem().toString();
  
    // Extra rows with blank names are skipped; each kept row adds ",name:index" with no space.
    if (muiltCount > 0)
    {
      for (int i = 1; i <=muiltCount; i++)
      {
        if(!paramText.get(i-1).getText().trim().equals(""))
        {
          if(!strVar.equals(""))
            strVar = strVar + "," + paramText.get(i-1).getText().trim()+":"+paramIndexText.get(i-1).getText().trim();
          else
            strVar = paramText.get(i-1).getText().trim() + ":" +txtVarIndex.getText().trim();
        }
      }
    }

    str = "nsl_sql_var(" + strVar + strDrivers + strHost + strPort+ strUserName 
            + strPassword + strDataBase + strQuery + strRefresh + strMode  
            + strSaveInToFile + strServerFileName+strCopyFileToTranRun +strUseOnceOption + strFirstDataLine 
            + strDelimiter+strCharsTOEncode + strHeaderLine + scriptCommanComponent.getEncodeString()+");";

    return str;
  }
  /**
   * Writes the declaration into the script.capture text. The data object keeps the names without
   * indexes: rows a:1 and b:2 store "a,b", while the written line carries "a:1,b:2". In add mode
   * the line is inserted after the last method, or after the start line when there is none, and
   * the method list grows. In update mode the old line is replaced in the line array and in
   * scriptRightPane. Returns true on success; on an exception it shows an error and returns false.
   */
  private boolean insertString()
  {
    scriptLog.debugLog(className, "insertString", "", "", "Method called.");
    try
    {
      String strVar = "";
      String strServerFileName = "";
      String strCharsTOEncode = "";
      String strEncodeBy = "";
      String strEncodeSpaceBy = "";
      strVar = txtVarName.getText().trim();
      if (muiltCount > 0)
      {
        for (int i = 1; i <=muiltCount; i++)
        {
          if(!paramText.get(i-1).getText().trim().equals(""))
          {
            if(!strVar.equals(""))
              strVar = strVar + "," +paramText.get(i-1).getText().trim();
            else
              strVar = paramText.get(i-1).getText().trim();
          }
        }
      }
      if (textServerFilePath.isEnabled())
      {
        // Normalizes the extension to the selected mode, for example "data.ran" in Sequential mode
        // becomes "data.seq".
        strServerFileName = getFileNameWithExt(textServerFilePath.getText(), comboMode.getSelectedIndex());
      }
      
      strEncodeBy = scriptCommanComponent.getEncodeValue();
      strCharsTOEncode = scriptCommanComponent.getCharToEncodeFromTextBox();
      strEncodeSpaceBy = scriptCommanComponent.getEncodeSpaceValue();
      String value = "";
      String insertLine;
      int headerLine = ScriptUtils.getIntValueFromSpinner(spinnerHeader);
      int headerDataline = ScriptUtils.getIntValueFromSpinner(spinnerFirstDataLine);
      String columnDelimiter = comboColumnDelimiter.getSelectedItem().toString();
      if (columnDelimiter == "")
        columnDelimiter = ",";
      if (isAdd)
      {
        ScriptSQLParamData sqlVarData = new ScriptSQLParamData();
        if(textServerFilePath.isEnabled())
        {
          sqlVarData.setFileName(strServerFileName);
          // Putting the corrected name into the field before getSQLVarStr makes its FILE clause
          // match the stored file name.
          textServerFilePath.setText(strServerFileName);
        }
        String sqlVarStr = getSQLVarStr();
        ArrayList arrAllNode = scriptParseCapture.getMethodList();
        int size = arrAllNode.size();
        int line = -1;
        if (size == 0)
        {
          scriptLog.debugLog(className, "insertString", "", "", "ArrayList is empty.");
          // The new line's number is one past the anchor that eventAdd used, which matches
          // caretPos being the start of the line after that anchor.
          line = scriptParseCapture.getStartLine() + 1;
        }
        else
        {
          scriptLog.debugLog(className, "insertString", "", "", "ArrayList is not empty.");
          line = ((ScriptSQLParamData) arrAllNode.get(size - 1)).getLine() + 1;
        }
        scriptLog.debugLog(className, "insertString", "", "", "Add method to line = " + line);
        sqlVarData.setLine(line);
        sqlVarData.setModeName(scriptParseCapture.getModeStrToFile(mode));
        if(comboMode.getSelectedItem().toString().equalsIgnoreCase("Use Once"))
          sqlVarData.setSaveUseOnceOption(comboSaveUseOnceOption.getSelectedItem().toString());
        sqlVarData.setRefreshName(scriptParseCapture.getRefreshStrToFile(refresh));
        sqlVarData.setVarName(strVar);
        sqlVarData.setHeaderLine(headerLine);
        sqlVarData.setFirstDataLine(headerDataline);
        sqlVarData.setColumnDelimiter(columnDelimiter);
        sqlVarData.setVarValue(value);
        sqlVarData.setEncodeChar(strEncodeBy);
        sqlVarData.setEncodeSpaceBy(strEncodeSpaceBy);
        sqlVarData.setCharToEncode(strCharsTOEncode);
        if(chkCopyFileToTestRun.isSelected())
        {
          sqlVarData.setCopyToTestRun("YES");
        }
        else
        {
          sqlVarData.setCopyToTestRun("NO");
        }
        sqlVarData.setHostName(txtHost.getText());
        sqlVarData.setPort(txtPort.getText());
        sqlVarData.setUserName(txtUserName.getText());
        sqlVarData.setPassword(txtPassword.getText());
        sqlVarData.setDataBase(txtDataBase.getText());
        sqlVarData.setDrivers(driversBox.getSelectedItem().toString());
        sqlVarData.setQuery(txtQuery.getText());
        if(chkIsSaveFile.isSelected())
        {
          sqlVarData.setIsSaveInToFile("yes");
        }
        else
        {
          sqlVarData.setIsSaveInToFile("No");
        }

        String[] linesArr = scriptParseCapture.getLinesArr();  

        // Chooses the trailing newlines. A non-empty line at the insertion index gets two; an
        // empty one followed by a non-empty line gets one; otherwise two. Example: linesArr[line]
        // "" and linesArr[line+1] "foo" ends the statement with a single newline.
        if (line < linesArr.length && !linesArr[line].equals("")) 
        {
          insertLine = sqlVarStr + "\n\n";
        }
        else if ((line + 1) < linesArr.length && !linesArr[line + 1].equals(""))
        {
          insertLine = sqlVarStr + "\n";
        }
        else 
        {
          insertLine = sqlVarStr + "\n\n";
        }
        
        Vector<String> vecTmp1 = new Vector<String>(Arrays.asList(linesArr));
        // Inserting into a Vector shifts later lines down by one, keeping the line array in step
        // with the text written to the pane below.
        vecTmp1.add(line, insertLine);
        String[] linesArrTmp1 = vecTmp1.toArray(new String[vecTmp1.size()]);
        scriptParseCapture.setLinesArr(linesArrTmp1);

        arrAllNode.add(sqlVarData);
        scriptParseCapture.setMethodList(arrAllNode);
      }
      else
      {
        ScriptSQLParamData sqlParamDataObj = null;
        ArrayList vecMethodList = scriptParseCapture.getMethodList();
        
        // index was set by eventUpdate from the row found in setParameterIndex.
        sqlParamDataObj = (ScriptSQLParamData) vecMethodList.get(index);
        int deleteLine = sqlParamDataObj.getLine();
        sqlParamDataObj.setVarName(strVar);
        // Stores an empty file name when the path field is disabled.
        sqlParamDataObj.setFileName(strServerFileName);
        if(textServerFilePath.isEnabled())
        {
          textServerFilePath.setText(strServerFileName);
        }
        
        insertLine = getSQLVarStr();
        sqlParamDataObj.setModeName(scriptParseCapture.getModeStrToFile(mode));
        if(comboMode.getSelectedItem().toString().equalsIgnoreCase("Use Once"))
          sqlParamDataObj.setSaveUseOnceOption(comboSaveUseOnceOption.getSelectedItem().toString());
        sqlParamDataObj.setRefreshName(scriptParseCapture.getRefreshStrToFile(refresh));
        sqlParamDataObj.setVarValue(value);
        sqlParamDataObj.setHeaderLine(headerLine);
        sqlParamDataObj.setFirstDataLine(headerDataline);
        sqlParamDataObj.setCharToEncode(strCharsTOEncode);
        if(chkCopyFileToTestRun.isSelected())
        {
          sqlParamDataObj.setCopyToTestRun("YES");
        }
        else
        {
          sqlParamDataObj.setCopyToTestRun("NO");
        }
        sqlParamDataObj.setHostName(txtHost.getText());
        sqlParamDataObj.setPort(txtPort.getText());
        sqlParamDataObj.setUserName(txtUserName.getText());
        sqlParamDataObj.setPassword(txtPassword.getText());
        sqlParamDataObj.setDataBase(txtDataBase.getText());
        sqlParamDataObj.setDrivers(driversBox.getSelectedItem().toString());
        sqlParamDataObj.setQuery(txtQuery.getText());
        if(chkIsSaveFile.isSelected())
        {
          sqlParamDataObj.setIsSaveInToFile("yes");
        }
        else
        {
          sqlParamDataObj.setIsSaveInToFile("No");
        }
        
        if (columnDelimiter == "")
          columnDelimiter = ",";
        sqlParamDataObj.setColumnDelimiter(columnDelimiter);
        sqlParamDataObj.setEncodeChar(strEncodeBy);
        sqlParamDataObj.setEncodeSpaceBy(strEncodeSpaceBy);

        String[] linesArr = scriptParseCapture.getLinesArr();
        // Offset and length are taken from the old line before it is overwritten, so the removal
        // below deletes exactly the old statement.
        int offSet = scriptParseCapture.getOffSetOfLine(deleteLine);
        int len = linesArr[deleteLine].length();

        caretPos = offSet;
        linesArr[deleteLine] = insertLine;
        scriptParseCapture.setLinesArr(linesArr);

        scriptLog.debugLog(className, "insertString", "", "", "lineNumber = " + deleteLine + ", offSet = " + offSet + ", length = " + len);
        try
        {
          // Removal must come first: the new text is then inserted at the same offset, taking the
          // old line's place.
          scriptMain.scriptRightPane.remove(offSet, len);
        }
        catch (Exception ee)
        {
          scriptLog.stackTraceLog(className, "insertString", "", "", "Exception in deleting methods", ee);
          JOptionPane.showMessageDialog(null, "Can not update file parameter.", "ERROR", JOptionPane.ERROR_MESSAGE);
          return false;
        }
      }

      // Shared by both branches. In add mode caretPos comes from eventAdd; in update mode it is
      // the replaced line's offset.
      scriptMain.scriptRightPane.insertString(caretPos, insertLine, null);
      return true;
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
      String eventName = "update";
      if (isAdd)
        eventName = "insert";
      scriptLog.stackTraceLog(className, "insertString", "", "", "Exception in inserting line", ex);
      JOptionPane.showMessageDialog(null, "Can not "+eventName+"  file parameter, may be wrong cursor position.", "ERROR", JOptionPane.ERROR_MESSAGE);
    }
    return false;
  }
 
  /**
   * Checks a name before the index is attached. The first character may not be '-', '_' or '.',
   * the middle may hold letters, digits, '-', '_' and '.', and the name must end in at least one
   * letter or digit, so at least two characters are needed: "x" and "ab_" fail, "ab" passes. Names
   * of four or more characters that start with "file" in any case are also rejected, for example
   * "FileX1".
   */
  public boolean isValidName(Component comp, String name, String type)
  {
    String str = name.trim();

    Pattern pattern = null;
    pattern = Pattern.compile("^[^-_.][a-zA-Z0-9-_.]*[a-zA-Z0-9]+$");
    Matcher matcher = pattern.matcher(str.trim());

    if (!matcher.matches())
    {
      CustomOptionPane.showMessageDialog(null, "Please enter valid " + type + " parameter name.\r\nFirst character must be Alpha.\r\nParameter name should start with alphabet and can contain alphanumeric characters, underscore, hyphen and dot", "ERROR", JOptionPane.ERROR_MESSAGE, comp);
      return false;
    }

    // Parameter name should not start with "file"
    String result = "";
    
    if(str.length() >= 4)
    {
      result = str.substring(0,4);
    }
    if(result.equalsIgnoreCase("file"))
    {
      CustomOptionPane.showMessageDialog(null, "Parameter name should not start from \"file\".", "ERROR", JOptionPane.ERROR_MESSAGE,comp);
      return false;
    }
    return true;
  }

  /**
   * Checks a joined "name:index" entry, so the trailing group also allows ':'. "acct:2" passes
   * because the tail ":2" matches that group; ".acct" fails on its first character.
   */
  public boolean isValidNameAfterOk(Component comp, String name, String type)
  {
    String str = name.trim();

    Pattern pattern = null;
    pattern = Pattern.compile("^[^-_.][a-zA-Z0-9-_.]*[a-zA-Z0-9:]{0,65}$");
    Matcher matcher = pattern.matcher(str.trim());     
    if (!matcher.matches()) 
    {
      CustomOptionPane.showMessageDialog(null, "Please enter valid " + type + " name.\r\n" + str + " name is of maximum 64 characters.\r\nFirst character must be Alpha.\r\nParameter name should start with alphabet and can contain alphanumeric characters, underscore, hyphen and dot", "ERROR", JOptionPane.ERROR_MESSAGE, comp);
      return false;
    }

    return true;
  }
  
  /**
   * Digits only, and the value must not be zero: "007" passes as 7, while "0", "00" and "" fail. A
   * digit string beyond int range makes parseInt throw NumberFormatException, which eventOk does
   * not catch.
   */
  public boolean isValidIndex(Component comp, String name, String type)
  {
    String str = name.trim();

    Pattern pattern = null;
    pattern = Pattern.compile("^[0-9]+$");
    Matcher matcher = pattern.matcher(str.trim());

    if (!matcher.matches())
    {
      CustomOptionPane.showMessageDialog(null, "Please enter valid " + type + " parameter Index.\r\n you can only enter integer", "ERROR", JOptionPane.ERROR_MESSAGE, comp);
      return false;
    }
    if(Integer.parseInt(str) == 0)
    {
      CustomOptionPane.showMessageDialog(null, "Please enter valid " + type + " parameter Index.\r\n you can not enter 0 as a index", "ERROR", JOptionPane.ERROR_MESSAGE, comp);
      return false;
    }
    return true;
  }
  
  /**
   * Takes the joined string, for example "a:1, b:2". It rejects a leading or trailing comma and
   * empty entries such as the middle one in "a:1,,b:2". Each trimmed entry is checked with
   * isValidNameAfterOk and for duplicates, both on its own and as the whole parameterName, through
   * getUpdateIndex. Entries are added to the shared map only after all of them pass. An exception
   * is printed and the method still returns true.
   */
  private boolean isValidParameters(String varName)
  {
    try 
    {
      if(varName.startsWith(",") == true || varName.endsWith(",") == true)
      {
          CustomOptionPane.showMessageDialog(null,"One of the parameter name is empty.", "ERROR",JOptionPane.ERROR_MESSAGE,txtVarName);
          return false;
      }
      else
      {
          tempMapVars.clear();
          String[] varParam = varName.split(",");
          for(int i=0; i< varParam.length; i++)
          {
              if(varParam[i].equals(""))
              {
                CustomOptionPane.showMessageDialog(null,"One of the parameter name is empty.", "ERROR",JOptionPane.ERROR_MESSAGE,txtVarName);
                return false;
              }
              else
              {
                varParam[i] = varParam[i].trim();
                if(isValidNameAfterOk(txtVarName, varParam[i], "parameter") == false)
                    return false;
                  
                // getDuplicateVar names the place where the clash was found and is used in the
                // message.
                if(scriptParseCapture.isDuplicateVar(varParam[i], isAdd, getUpdateIndex())||scriptParseCapture.isDuplicateVar(getParameterName(),isAdd,getUpdateIndex()))
                {
                  CustomOptionPane.showMessageDialog(null,"Parameter name - '" + varParam[i] + "' is already exist in " + scriptParseCapture.getDuplicateVar()+ ".", "ERROR",JOptionPane.ERROR_MESSAGE,txtVarName);
                  firstTextBoxUsed = false;
                  return false;
                }
                else
                tempMapVars.put(varParam[i], "SQL Parameter");  
              }
          }
          for (int i = 0; i < varParam.length; i++)
          {
            scriptParseCapture.getMapVars().put(varParam[i], "SQL Parameter");
          }
      }
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    return true;
  }
  
  /**
   * Checks in order host, port, user, password, database, then query when isCmdFromOK is set, and
   * stops at the first empty one. Every message is anchored to the user-name field.
   */
  private boolean validateData()
  {
    if(txtHost.getText().equals(""))
    {
      JOptionPane.showMessageDialog(txtUserName, "Host can not be empty.");
      return false;
    }
    if(txtPort.getText().isEmpty())
    {
      JOptionPane.showMessageDialog(txtUserName, "Port can not be empty.");
      return false;
    }
    if(txtUserName.getText().equals(""))
    {
      JOptionPane.showMessageDialog(txtUserName, "UserName can not be empty.");
      return false;
    }
    if(txtPassword.getText().equals(""))
    {
      JOptionPane.showMessageDialog(txtUserName, "Password can not be empty.");
      return false;
    }
    if(txtDataBase.getText().equals(""))
    {
      JOptionPane.showMessageDialog(txtUserName, "DataBase can not be empty.");
      return false;
    }
    if(isCmdFromOK)
    {
      if(txtQuery.getText().equals(""))
      {
        JOptionPane.showMessageDialog(txtUserName, "Query can not be empty.");
        return false;
      }
    }
    return true;
  }

  /**
   * Validates the whole form, then writes the declaration. The steps are: the index is present,
   * the file extension matches the mode, the file name is allowed, the top row is filled, and the
   * save path, the header and data lines and the delimiter are checked. Then the names and indexes
   * of every row, the connection fields, index presence and duplicates are checked. Only a
   * HeadlessException is caught here; other exceptions leave the method.
   */
  public boolean eventOk()
  {
    try
    {
      String variables = txtVarName.getText() + ":" + txtVarIndex.getText();
      // Name "a" with a blank index gives "a:", which splits to a single element and stops here; a
      // blank name with index "1" gives ":1", which passes this check and is stopped later by the
      // empty first element.
      String[] arrData = variables.split(":");
      if (arrData.length == 1)
      {
        CustomOptionPane.showMessageDialog(null, "Enter parameter Index", "ERROR", JOptionPane.ERROR_MESSAGE, txtVarIndex);
        return false;
      }
      
      String strFileExt = textServerFilePath.getText().trim();
      int modeIndex = comboMode.getSelectedIndex();
      String ext = getFileExt(strFileExt);

      // The extension is taken from the first dot. "data.ran" with Sequential (0) maps to 1, so
      // the user is asked about changing to .seq, and No aborts. An unknown extension maps to -1
      // and skips the question; "a.b.seq" yields ".b.seq", which is unknown.
      if ((mapFileExtWithModeIndex(ext) != modeIndex) && (mapFileExtWithModeIndex(ext) != -1))
      {
        if (JOptionPane.showConfirmDialog(null, "Do you want to change the extension of the data file from " + ext + " to " + mapModeIndexWithFileExt(modeIndex), "Warning", JOptionPane.YES_NO_OPTION) == JOptionPane.NO_OPTION)
        {
          return false;
        }
      }

      // Drops a known extension and appends the one for the selected mode: "data.ran" with mode 0
      // becomes "data.seq".
      String filePath = getFileNameWithExt(strFileExt, modeIndex);
      if (!leftPaneFileNameNode.equals(""))
      {
        if (leftPaneFileNameNode.equals(filePath))
        {
          leftPaneFileNameNode = "";
        }
      }

      arrTextBoxWhichHasValue = new int[muiltCount+1];

      String servrFilePathReal = filePath;
      firstTextBoxUsed = false;
      int headerLine = ScriptUtils.getIntValueFromSpinner(spinnerHeader);
      int headerDataline = ScriptUtils.getIntValueFromSpinner(spinnerFirstDataLine);
      String columnDelimiter = comboColumnDelimiter.getSelectedItem().toString();
      new ServletReport();
      String charToEncodeFromTextBox = scriptCommanComponent.getCharToEncodeFromTextBox();
      String encodeVariable = scriptCommanComponent.getEncodeValue();
        
      String strFileName = servrFilePathReal;
      if (!strFileName.startsWith("/"))
      {
        String strProjectName = scriptMain.scriptLeftPane.getOpenProjName();
        String strSubProjectName = scriptMain.scriptLeftPane.getOpenSubProjName();
        String strScriptName = scriptMain.scriptLeftPane.getOpenScriptName();
        String strProfileName = scriptMain.scriptLeftPane.getOpenWorkSpaceProfileName();
        String tempFilePath = scriptMain.getRealtivePathToScript(strProfileName, strProjectName, strSubProjectName, strScriptName)+"/"+servrFilePathReal;
      }
       // The "Specified" encode option needs a non-empty character list.
       if(charToEncodeFromTextBox.equals("") && encodeVariable.equals("Specified"))
      {
        JOptionPane.showMessageDialog(null, "Enter Characters To Encode.", "ERROR", JOptionPane.ERROR_MESSAGE);
        return false;
       }
        
      String strFileNameOnly = "";
      // An absolute path keeps only its last component, for example "/x/y/data.seq" becomes
      // "data.seq"; a relative value is used whole.
      if (strFileName.startsWith("/"))
      {
        int pos = strFileName.lastIndexOf("/");
        if (pos != -1)
          strFileNameOnly = strFileName.substring(pos + 1, strFileName.length());
      }
      else
      {
        strFileNameOnly = strFileName;
      }
      int extIndex = scriptMain.scriptLeftPane.getType(strFileNameOnly);
      boolean extStatus = ScriptFlowUtils.validateFileName(extIndex);
        
      // A rejected file type clears the server file box of scriptCommanComponent and focuses it.
      if (!extStatus)
      {
        scriptCommanComponent.setFileNameToServerTextBox("");
        scriptCommanComponent.textServerFilePath.requestFocus();
        return false;
      }
      // arrData[0] is the top row's name.
      if (!variables.equals("") && arrData.length > 0 && !arrData[0].equals("")) 
      {
        // Criteria files (type 9) and .h files are reserved
        if (!(extIndex == 9 || strFileNameOnly.endsWith(".h"))) 
        {

          if (txtVarName.getText().trim().equals(""))
          {
            CustomOptionPane.showMessageDialog(null, "Enter parameter value.", "ERROR", JOptionPane.ERROR_MESSAGE, txtVarName);
            return false;
          }
          if(chkIsSaveFile.isSelected() && textServerFilePath.getText().equals(""))
          {
            JOptionPane.showMessageDialog(txtUserName, "File Path can not be empty.");
            return false;
          }
          if(headerLine >= headerDataline)
          {
            JOptionPane.showMessageDialog(null, "Header line cannot be equal OR more than data line.", "ERROR", JOptionPane.ERROR_MESSAGE);
            spinnerHeader.setValue(new Integer(0));
            spinnerFirstDataLine.setValue(new Integer(1));
            return false;
          }
          if(columnDelimiter.equals(""))
          {
            CustomOptionPane.showMessageDialog(null, "Column Delimiter value can not be empty.", "ERROR", JOptionPane.ERROR_MESSAGE, comboColumnDelimiter);
            return false;
          }
          if(columnDelimiter.length() > 1)
          {
            CustomOptionPane.showMessageDialog(null, "Only one character is allowed in Column Delimiter.", "ERROR", JOptionPane.ERROR_MESSAGE, comboColumnDelimiter);
            return false;
          }
          
          int parmLength = rptUtilsBean.strToArrayData(variables, ",").length;

          if(!isValidName(txtVarName, txtVarName.getText(), "file"))
          {
            txtVarName.setText("");
            txtVarName.requestFocus();
            return false;
          }
          if(!isValidIndex(txtVarIndex, txtVarIndex.getText(), "file"))
          {
            return false;
          }
          int arrayCount = 0;
          if(muiltCount > 0)
          {
            // var always contains the colon, so every extra row is checked, and a blank extra row
            // stops the OK with the name message.
            for (int i = 1; i <=muiltCount; i++) 
            {
              String var = paramText.get(i-1).getText()+":"+paramIndexText.get(i-1).getText();
              if(!var.equals(""))
              {
                if(!isValidName(paramText.get(i-1), paramText.get(i-1).getText(), "file"))
                {
                  paramText.get(i-1).setText("");
                  paramText.get(i-1).requestFocus();
                  return false;
                }
                if(!isValidIndex(paramIndexText.get(i-1), paramIndexText.get(i-1).getText(), "file"))
                {
                  paramIndexText.get(i-1).requestFocus();
                  return false;
                }
              }
              parmLength = rptUtilsBean.strToArrayData(var, ",").length;
              if (!var.equals(""))
              {
                if (!variables.equals(""))
                {
                  // Extra rows are appended with ", ", so the result reads like "a:1, b:2";
                  // isValidParameters trims each entry.
                  variables = variables + ", " + paramText.get(i-1).getText()+":"+paramIndexText.get(i-1).getText();
                  arrTextBoxWhichHasValue[arrayCount] = i;
                  arrayCount++;
                }
                else
                {
                  variables = var;
                  firstTextBoxUsed = true;
                  arrTextBoxWhichHasValue[arrayCount] = i;
                  arrayCount++;
                }
              }
            }
          }

          boolean isValid = validateData();
        
          if(!isValid)
            return false;
          
          try
          {
            if(!variables.equals(""))
            {
              String varParam[] = variables.split(",");
              for(int i=0; i< varParam.length; i++)
              {
                String varIndex[] = varParam[i].trim().split(":");
                if(varIndex.length == 1)
                {
                  CustomOptionPane.showMessageDialog(null,"Enter Index Number", "ERROR",JOptionPane.ERROR_MESSAGE,paramIndexText.get(i-1));
                  return false;
                }
              }
            }
            
           }catch(Exception e)
           {
             e.printStackTrace();
           }
          // Must be set before isValidParameters, which checks it for duplicates, and before
          // insertStringInCType, which stores it as the name.
          setParameterName(variables);
          boolean validVar = isValidParameters(variables);
          if(validVar)
          {
            // The insert call's boolean result is not checked; the status flag is set and true is
            // returned either way.
            if(scriptMain.scriptData.getFileName().equals("script.capture"))
            {
              insertString();
            }
            else
            {
              insertStringInCType();
            }
            setStringInsertStatus(true); 
            return true;
          }
          
          else
          {
            
            txtVarName.setFocusable(true);
          
            return false;
          }
        }
        else
        {
          JOptionPane.showMessageDialog(null, ".h and .c file extension are reserved, use another file extension.", "ERROR", JOptionPane.ERROR_MESSAGE);
          return false;
        }
      }
      else
      {
        CustomOptionPane.showMessageDialog(null, "Enter parameter name.", "ERROR", JOptionPane.ERROR_MESSAGE, txtVarName);
        return false;
      }
    }
    catch(HeadlessException e)
    {
      e.printStackTrace();
    }
    return false;
  }

  /**
   * Returns the text from the first dot on. "data.seq" gives ".seq", while ".seq" and "data" give
   * "" because the dot must be past index 0.
   */
  private String getFileExt(String filePath)
  {
    if (filePath.indexOf(".") > 0)
      return filePath.substring(filePath.indexOf("."));
    else
      return "";
  }

  /**
   * Inverse of mapModeIndexWithFileExt; -1 marks an extension that matches no mode.
   */
  private int mapFileExtWithModeIndex(String ext)
  {
    if (ext.trim().equals(".seq"))
      return 0;
    else if (ext.trim().equals(".ran"))
      return 1;
    else if (ext.trim().equals(".unq"))
      return 2;
    else if (ext.trim().equals(".use"))
      return 3;
    else
      return -1;
  }

  private String mapModeIndexWithFileExt(int index)
  {
    if (index == 0)
      return ".seq";
    else if (index == 1)
      return ".ran";
    else if (index == 2)
      return ".unq";
    else if (index == 3)
      return ".use";
    else
      return "";
  }

  /**
   * Strips only the known data extensions (including .wtr, which has no mode); "data.csv" is
   * returned unchanged and so becomes "data.csv.seq" in getFileNameWithExt.
   */
  private String getFileNameWithoutExt(String filePath)
  {
    if (filePath.endsWith(".seq") || filePath.endsWith(".ran") || filePath.endsWith(".wtr") || filePath.endsWith(".unq") || filePath.endsWith(".use"))
    {
      return filePath.substring(0, filePath.lastIndexOf("."));
    }
    else
    {
      return filePath;
    }
  }

  /**
   * A mode index outside 0 to 3 yields an empty string.
   */
  private String getFileNameWithExt(String filePath, int index)
  {
    filePath = getFileNameWithoutExt(filePath.trim());
    String result = "";

    switch (index)
    {
      case 0:
        result = filePath + ".seq";
        break;
      case 1:
        result = filePath + ".ran";
        break;
      case 2:
        result = filePath + ".unq";
        break;
      case 3:
        result = filePath + ".use";
        break;
    }

    return result;
  }
  /**
   * Writes the declaration into the registration entries instead of the script text;
   * scriptRightPane is not touched. Here the data object's name is the full joined string with
   * indexes from getParameterName. In add mode the entry goes at the end: with three registration
   * entries the new line number is 3. In update mode the entry at the data object's line is
   * replaced. Returns true on success and false after showing an error.
   */
  private boolean insertStringInCType()
  { 
    scriptLog.debugLog(className, "insertString", "", "", "Method called.");
    try
    {
      String strVar = "";
      String strServerFileName = "";
      String strCharsTOEncode = "";
      String strEncodeBy = "";
      String strEncodeSpaceBy = "";
      strVar = txtVarName.getText().trim();
      
        try
        {
            if (muiltCount > 0)
            {
              for (int i = 1; i <=muiltCount; i++)
              {
                if(!paramText.get(i-1).getText().trim().equals(""))
                {
                  if(!strVar.equals(""))
                    strVar = strVar + "," +paramText.get(i-1).getText().trim();
                  else
                    strVar = paramText.get(i-1).getText().trim();
                }
              }
            }
        }
        catch(Exception e)
        {
          e.printStackTrace();
        }
      
      if (textServerFilePath.isEnabled())
      {
        // Same extension normalization as insertString, applied to the trimmed path.
        strServerFileName = getFileNameWithExt(textServerFilePath.getText().trim(), comboMode.getSelectedIndex());
      }
      
      strEncodeBy = scriptCommanComponent.getEncodeValue();
      strCharsTOEncode = scriptCommanComponent.getCharToEncodeFromTextBox();
      strEncodeSpaceBy = scriptCommanComponent.getEncodeSpaceValue();
      String value = "";
      int headerLine = ScriptUtils.getIntValueFromSpinner(spinnerHeader);
      int headerDataline = ScriptUtils.getIntValueFromSpinner(spinnerFirstDataLine);
      String columnDelimiter = comboColumnDelimiter.getSelectedItem().toString();
      if (columnDelimiter == "")
        columnDelimiter = ",";
      if (isAdd)
      {
        ScriptSQLParamData sqlVarData = new ScriptSQLParamData();
        if(textServerFilePath.isEnabled())
        {
          sqlVarData.setFileName(strServerFileName);
          // The corrected name goes into the field before getSQLVarStr so its FILE clause matches.
          textServerFilePath.setText(strServerFileName);
        }
        String sqlVarStr = getSQLVarStr();
        ArrayList arrAllNode = scriptParseCapture.getArrSQLParamDataObj();
        
          scriptLog.debugLog(className, "insertString", "", "", "ArrayList is not empty.");
          int arrAllParameterSize = scriptParseCapture.arrAllParameterOfRegFile.size();
          // New parameter is appended after all existing registration entries
          int line = arrAllParameterSize ;
        scriptLog.debugLog(className, "insertString", "", "", "Add method to line = " + line);
        sqlVarData.setLine(line);
        sqlVarData.setModeName(scriptParseCapture.getModeStrToFile(mode));
        if(comboMode.getSelectedItem().toString().equalsIgnoreCase("Use Once"))
          sqlVarData.setSaveUseOnceOption(comboSaveUseOnceOption.getSelectedItem().toString());
        sqlVarData.setRefreshName(scriptParseCapture.getRefreshStrToFile(refresh));
        sqlVarData.setVarName(getParameterName());
        sqlVarData.setHeaderLine(headerLine);
        sqlVarData.setFirstDataLine(headerDataline);
        sqlVarData.setColumnDelimiter(columnDelimiter);
        sqlVarData.setVarValue(value);
        sqlVarData.setEncodeChar(strEncodeBy);
        sqlVarData.setEncodeSpaceBy(strEncodeSpaceBy);
        sqlVarData.setCharToEncode(strCharsTOEncode);
        if(chkCopyFileToTestRun.isSelected())
        {
          sqlVarData.setCopyToTestRun("YES");
        }
        else
        {
          sqlVarData.setCopyToTestRun("NO");
        }
        sqlVarData.setHostName(txtHost.getText());
        sqlVarData.setPort(txtPort.getText());
        sqlVarData.setUserName(txtUserName.getText());
        sqlVarData.setPassword(txtPassword.getText());
        sqlVarData.setDataBase(txtDataBase.getText());
        sqlVarData.setDrivers(driversBox.getSelectedItem().toString());
        sqlVarData.setQuery(txtQuery.getText());
        if(chkIsSaveFile.isSelected())
        {
          sqlVarData.setIsSaveInToFile("yes");
        }
        else
        {
          sqlVarData.setIsSaveInToFile("No");
        }

        arrAllNode.add(sqlVarData);
        scriptParseCapture.setArrSQLParamDataObj(arrAllNode);
        // The data object's line is the index of this string in the registration list, which the
        // update branch uses to replace it.
        scriptParseCapture.arrAllParameterOfRegFile.add(line, sqlVarStr);
      }
      else
      {
        ScriptSQLParamData selectedSQLParam = null;
        ArrayList vecMethodList = scriptParseCapture.getArrSQLParamDataObj();
        
        // getUpdateIndex finds the entry by name and falls back to 0.
        selectedSQLParam = (ScriptSQLParamData) vecMethodList.get(getUpdateIndex());
        int deleteLine = selectedSQLParam.getLine();
        selectedSQLParam.setVarName(getParameterName());
        selectedSQLParam.setFileName(strServerFileName);
        
        if(textServerFilePath.isEnabled())
        {
          textServerFilePath.setText(strServerFileName);
        }
        
        String insertLine = getSQLVarStr();
        selectedSQLParam.setModeName(scriptParseCapture.getModeStrToFile(mode));
        if(comboMode.getSelectedItem().toString().equalsIgnoreCase("Use Once"))
          selectedSQLParam.setSaveUseOnceOption(comboSaveUseOnceOption.getSelectedItem().toString());
        selectedSQLParam.setRefreshName(scriptParseCapture.getRefreshStrToFile(refresh));
        selectedSQLParam.setVarValue(value);
        selectedSQLParam.setHeaderLine(headerLine);
        selectedSQLParam.setFirstDataLine(headerDataline);
        selectedSQLParam.setCharToEncode(strCharsTOEncode);
        if(chkCopyFileToTestRun.isSelected())
        {
          selectedSQLParam.setCopyToTestRun("YES");
        }
        else
        {
          selectedSQLParam.setCopyToTestRun("NO");
        }
        selectedSQLParam.setHostName(txtHost.getText());
        selectedSQLParam.setPort(txtPort.getText());
        selectedSQLParam.setUserName(txtUserName.getText());
        selectedSQLParam.setPassword(txtPassword.getText());
        selectedSQLParam.setDataBase(txtDataBase.getText());
        selectedSQLParam.setDrivers(driversBox.getSelectedItem().toString());
        selectedSQLParam.setQuery(txtQuery.getText());
        if(chkIsSaveFile.isSelected())
        {
          selectedSQLParam.setIsSaveInToFile("yes");
        }
        else
        {
          selectedSQLParam.setIsSaveInToFile("No");
        }
        
        if (columnDelimiter == "")
          columnDelimiter = ",";
        selectedSQLParam.setColumnDelimiter(columnDelimiter);
        selectedSQLParam.setEncodeChar(strEncodeBy);
        selectedSQLParam.setEncodeSpaceBy(strEncodeSpaceBy);

        try
        {
          // Removing and re-adding at the same index keeps every other entry's position, so their
          // stored line numbers stay valid.
          scriptParseCapture.arrAllParameterOfRegFile.remove(deleteLine);
          scriptParseCapture.arrAllParameterOfRegFile.add(deleteLine, insertLine);
        }
        catch (Exception ee)
        {
          scriptLog.stackTraceLog(className, "insertString", "", "", "Exception in deleting methods", ee);
          JOptionPane.showMessageDialog(null, "Can not update file parameter.", "ERROR", JOptionPane.ERROR_MESSAGE);
          return false;
        }
      }

      return true;
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
      String eventName = "update";
      if (isAdd)
        eventName = "insert";
      scriptLog.stackTraceLog(className, "insertString", "", "", "Exception in inserting line", ex);
      JOptionPane.showMessageDialog(null, "Can not "+eventName+"  file parameter, may be wrong cursor position.", "ERROR", JOptionPane.ERROR_MESSAGE);
    }
    return false;
  }
  
  /**
   * Reparses the script, resets the form defaults and picks the anchor line: the line of the last
   * method if that method is SQL parameter data, otherwise the start line. caretPos becomes the
   * anchor's offset plus its length plus one, the start of the next line: offset 120 with length
   * 30 gives 151. scriptCommanComponent and muiltCount are reset before showEditWindow builds the
   * form.
   */
  private void eventAdd()
  {
    int line = -1;
    
    scriptParseCapture = new ScriptParseCapture(scriptMain, scriptLog, 13, true);
    scriptParseCapture.getData();
    mode = "Sequential";
    refresh = "Session";
    saveUseOnceOption = "Every";
    TempUpdateValue = "";
    scriptParseCapture.initLinesArr();
    ArrayList arrAllNode = scriptParseCapture.getMethodList();
    int size = arrAllNode.size();
    // A last method of another type counts as no SQL parameters, so the start line is used.
    if(size > 0 && !(arrAllNode.get(size - 1) instanceof ScriptSQLParamData))
      size = 0;
    line = -1;
    if (size == 0)
    {
      line = scriptParseCapture.getStartLine();
    }
    else
    {
      line = ((ScriptSQLParamData) arrAllNode.get(size - 1)).getLine();
    }
    
    new ServletReport();
    Vector vecFileNameToCompare = new Vector();
    scriptCommanComponent = new ScriptCommanComponent(scriptMain, scriptLog, scriptParseCapture, vecFileNameToCompare);
    
    String[] linesArr = scriptParseCapture.getLinesArr();
    int lineLength = linesArr[line].length();
    caretPos = scriptParseCapture.getOffSetOfLine(line) + lineLength + 1;
    scriptLog.debugLog(className, "eventAdd", "", "", "lineNumber = " + line + ", caretPos = " + caretPos + ", lineLength = " + lineLength);
    
    selectedSQLParam = null;
    muiltCount =0;
    
    showEditWindow(selectedSQLParam, true);
  }

  /**
   * Keeps the ScriptParseCapture handed to showStaticWindow. No line or caret is computed, because
   * insertStringInCType appends to the registration list.
   */
  private void eventAddForCtype()
  {
    mode = "Sequential";
    refresh = "Session";
    saveUseOnceOption = "Every";
    TempUpdateValue = "";
    
    Vector vecFileNameToCompare = new Vector();
    scriptCommanComponent = new ScriptCommanComponent(scriptMain, scriptLog, scriptParseCapture, vecFileNameToCompare);
    selectedSQLParam = null;
    muiltCount = 0;
    
    showEditWindow(selectedSQLParam, true);
  }

  public String getParameterName()
  {
    return parameterName;
  }

  public void setParameterName(String parameterName)
  {
    this.parameterName = parameterName;
  }
  /**
   * Returns the first SQL parameter object whose name equals selectedTreeNode exactly. With no
   * match it returns 0, so the first entry is the one used.
   */
  private int getUpdateIndex()
  {
    ArrayList arrAllNode = scriptParseCapture.getArrSQLParamDataObj();
    for(int i=0; i< arrAllNode.size() ;i++)
    {
      if(((ScriptSQLParamData) arrAllNode.get(i)).getVarName().equals(selectedTreeNode))
        return i;
    }
    return 0;
  }
  
  /**
   * Loads the selected object and converts its stored mode, save option and refresh names into GUI
   * strings, which showEditWindow then applies to the combos.
   */
  private void eventUpdateForCtype()
  {
    scriptLog.debugLog(className, "eventUpdate", "", "", "Method called.");
    int updateIndex = getUpdateIndex();
    selectedSQLParam = (ScriptSQLParamData) scriptParseCapture.getArrSQLParamDataObj().get(updateIndex);
    Vector vecFileNameToCompare = new Vector();
    scriptCommanComponent = new ScriptCommanComponent(scriptMain, scriptLog, scriptParseCapture, vecFileNameToCompare);
    mode = scriptParseCapture.getModeStrToGui(selectedSQLParam.getModeName());
    saveUseOnceOption = scriptParseCapture.getSaveUseOnceOptionStrToGui(selectedSQLParam.getSaveUseOnceOption());
    refresh = scriptParseCapture.getRefreshStrToGui(selectedSQLParam.getRefreshName());
    TempUpdateValue = selectedSQLParam.getVarName().trim();
    muiltCount = 0;
    
    showEditWindow(selectedSQLParam, false);
  }
  /**
   * Uses updateIndex from setParameterIndex to index the method list, so it relies on the rows
   * from getData and the entries of getMethodList sharing the same order. Copying it into index
   * lets insertString replace the same entry.
   */
  public void eventUpdate()
  {
    scriptLog.debugLog(className, "eventUpdate", "", "", "Method called.");
    int updateIndex = this.updateIndex;
    scriptParseCapture.initLinesArr();
    ArrayList arrAllNode = scriptParseCapture.getMethodList();

    index = updateIndex;
    selectedSQLParam = (ScriptSQLParamData) arrAllNode.get(index);
    Vector vecFileNameToCompare = new Vector();
    scriptCommanComponent = new ScriptCommanComponent(scriptMain, scriptLog, scriptParseCapture, vecFileNameToCompare);
    mode = scriptParseCapture.getModeStrToGui(selectedSQLParam.getModeName());
    saveUseOnceOption = scriptParseCapture.getSaveUseOnceOptionStrToGui(selectedSQLParam.getSaveUseOnceOption());
    refresh = scriptParseCapture.getRefreshStrToGui(selectedSQLParam.getRefreshName());
    // Original name of the entry being edited.
    TempUpdateValue = selectedSQLParam.getVarName().trim();
    muiltCount = 0;
    
    showEditWindow(selectedSQLParam, false);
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

  public JTextField getTxtVarName()
  {
    return txtVarName;
  }

  public void setTxtVarName(JTextField txtVarName)
  {
    this.txtVarName = txtVarName;
  }
  
  /**
   * Sends the connection fields and the debugFlag setting as space-separated key=value pairs with
   * the operation nsu_db_test_connection through ServletReport.runCmd. A reply whose text contains
   * "ERROR" anywhere counts as failure; any other reply counts as success.
   */
  public void eventTestConnection()
  {
    ServletReport sr = new ServletReport();
    String operation = "nsu_db_test_connection";
    String inputArgForServer = "hostName=" + txtHost.getText() +" port=" + txtPort.getText()+ " userName=" + txtUserName.getText()+ " password=" + txtPassword.getText()+ " dbName="+
                                txtDataBase.getText()+ " driverName=" + driversBox.getSelectedItem().toString() + " debugFlag=" + scriptMain.scriptConfig.getValue("debugFlag");    
    StringBuffer sbClientToServer = new StringBuffer();

    Vector vecReplyFromServer = sr.runCmd(ScriptMain.urlCodeBase, "../NetstormServlet", operation, inputArgForServer, "", 0,scriptMain.userName, scriptMain.userType, sbClientToServer);
    System.out.println(vecReplyFromServer);
    if(vecReplyFromServer.toString().indexOf("ERROR") != -1)    
      JOptionPane.showMessageDialog(null, "Error while establish connection", "Error", JOptionPane.ERROR_MESSAGE);
    else    
      JOptionPane.showMessageDialog(null, "Connection establish successfully.", "", JOptionPane.INFORMATION_MESSAGE);
  }
  /**
   * Keeps scriptCommanComponent.firstDataLine equal to the spinner value; both branches store the
   * same number.
   */
  @Override
  public void stateChanged(ChangeEvent e)
  {
    if(ScriptUtils.getIntValueFromSpinner(spinnerFirstDataLine) == 1)
      scriptCommanComponent.firstDataLine = 1;
    else
      scriptCommanComponent.firstDataLine = ScriptUtils.getIntValueFromSpinner(spinnerFirstDataLine);
  }

  /**
   * Dispatches by source. Sources of exactly class JComboBox are told apart by action command; a
   * JCheckBox clears the name field; everything else goes by command string, including the
   * "More.." and "DELETE" buttons and "Test connection".
   */
  public void actionPerformed(ActionEvent e)
  {
    if(e.getSource().getClass().toString().equals("class javax.swing.JComboBox"))
    {
      String commandName = e.getActionCommand();
      JComboBox comboBox = (JComboBox) e.getSource();
      if (commandName.equals("Mode"))
      {
        mode = comboBox.getSelectedItem().toString();
        if(mode.equals("Use Once"))
        {
          labelSaveUseOnceOption.setVisible(true);
          comboSaveUseOnceOption.setVisible(true);
          labelUse.setVisible(true);
        }
        else
        {
          labelSaveUseOnceOption.setVisible(false);
          // Resetting to index 0 fires this listener again with "SaveUseOnceOption", which falls
          // to the final else and sets saveUseOnceOption to "Every".
          comboSaveUseOnceOption.setSelectedIndex(0);
          comboSaveUseOnceOption.setVisible(false);
          labelUse.setVisible(false);
        }
      }
      else if(commandName.equals("Refresh"))
          refresh = comboBox.getSelectedItem().toString();
      else if(commandName.equals("delimiter"))
          scriptCommanComponent.columnDelimiter = comboColumnDelimiter.getSelectedItem().toString();
      else
         saveUseOnceOption= comboBox.getSelectedItem().toString();
    }
    else if(e.getSource() instanceof JCheckBox)
    {
      JCheckBox chkBox = (JCheckBox) e.getSource();
    
      txtVarName.setText("");
    }
    else
    {
      String commandName = e.getActionCommand();
      if (commandName.equals("OK"))
      {
        eventOk();
      }
      else if (commandName.equals("Cancel"))
      {
       // Resets the row count so the next form starts with no extra rows.
       muiltCount = 0;
       editDialog.dispose();
      }
      else if (commandName.equals("Delete"))
      {
        
      }
      else if (commandName.equals("Add"))
      {
        eventAdd();
      }
      else if (commandName.equals("Update"))
      {
        eventUpdate();
      }
      else if (commandName.equals("Close"))
      {
        showDialog.dispose();
      }
      else if (commandName.equals("More.."))
      {
        addMultipleParameters();
      }
      else if (commandName.equals("DELETE"))
      {
        deleteParameter();
      }
      else if (commandName.equals("Test connection"))
      {
        // The test needs only the connection fields, so the query check is switched off for this
        // validation.
        isCmdFromOK = false;
        if(validateData())
        {
          eventTestConnection();
        }
        // OK and Save check the query again.
        isCmdFromOK = true;
      }
    }
  }
}
