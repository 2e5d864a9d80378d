/*
 * Builds the Swing dialogs that add or update one nsl_json_var search parameter, then writes the
 * generated line into either the open script.capture text or a parameter-line list that
 * ScriptParseCapture keeps for other script files. showJsonWindow picks the path from the file
 * name and the add flag. eventAdd, eventUpdate and their Ctype variants then reset or load the
 * shared fields (saveOffset, saveLength, pageSelVec and a fresh ScriptCommanComponent) and call
 * showEditWindow, whose builders create the controls that later code reads. eventOk validates the
 * form, copies offset and length from the spinners, registers the name, and calls insertString or
 * insertStringInCType. Both of those turn the form into text with getSearchStr and store a
 * ScriptJsonVarData entry. Typing a dot in the object path opens a small modal dialog that splices
 * an array index, a name=value condition or a plain dot in at the caret.
 */
package evlaRex;

import com.cavisson.netstorm.gui.java.client.common.CustomOptionPane;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import java.awt.BorderLayout;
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
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EtchedBorder;
import javax.swing.plaf.basic.BasicComboBoxRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.Document;

import syraBex.ScriptMain;
import syraBex.ScriptTabData;

import vallaLio.ScriptFindAndReplace;
import vallaLio.ScriptUtils;

/**
 * One instance holds the state of one add or update dialog. The Swing components, the offset and
 * length values and the page selection all live in fields: the builder methods create them, and
 * eventOk, getSearchStr and the insert methods read them afterwards. The instance is also the
 * ActionListener for the occurrence combo, the ORD index combo and the two checkboxes, so
 * actionPerformed keeps those fields in step while the form is open.
 */
public class ScriptJsonVar implements ActionListener 
{
  /**
   * Class name passed as the first argument of every debug and stack-trace log call.
   */
  private String className = "ScriptJsonVar";
  private String selectedText = null;
  private int pos = 0;
  private int lastIndex = 0;
  private int indexValue = 0;

  /**
   * Dialog made in showEditWindow. Its title is replaced in createUpperPanelForEditWin with the
   * add or update caption, and a "Cancel" action command disposes it.
   */
  private JDialog editDialog;

  /**
   * Dialog made in showJsonWindow; a "Close" action command disposes it.
   */
  private JDialog showDialog;

  /**
   * Editable ORD index combo from createOrdCombo. It is shown only while the occurrence combo is
   * on INDEX, and each of its action events copies the selection into scriptCommanComponent's ORD
   * value.
   */
  private JComboBox tempBox;
  private JRadioButton tempIndexRadio, tempAllRadio,tempAnyRadio;
  
  /**
   * Text area scanned by searchTextIndexPos for occurrences of selectedText.
   */
  private JTextArea textArea; 
  
  private String RetainPreValue="\"YES\"";  

  /**
   * Parameter name and JSON object path inputs, both created by createUpperPanelOfSearch. The path
   * field starts as "root." and gets index, condition and dot segments spliced in at the caret.
   */
  private JTextField txtVarName, txtObjectPath;
  private JLabel occurrenceCountordLabel;
  /**
   * Offset and length spinners with range 0 to 100; each stays disabled while its checkbox ("From
   * the begining" or "Till the end") is ticked.
   */
  private JSpinner spinOffset, spinLength;  
 
  private JCheckBox completeLenRadio;  
  private int BTN_HIGHT = 25;
  private int BTN_WIDTH = 90;

  private Font font = new Font("+Body",Font.PLAIN,12);
  
  private ScriptMain scriptMain;
  private ScriptLog scriptLog;

  private ScriptParseCapture scriptParseCapture;
  
  /**
   * Start offsets collected by searchTextIndexPos, appended in search order.
   */
  ArrayList arrPrePos = new ArrayList();

  /**
   * Page names the parameter searches. eventOk replaces the content with the single entry "*" when
   * all pages are chosen, and both add paths join the entries with commas into the stored page
   * name.
   */
  private Vector pageSelVec;

  /**
   * Offset saved with the value; 0 means from the beginning and is written as SaveOffset=0 only
   * while the checkbox is ticked.
   */
  private int saveOffset = 0;  
  /**
   * Saved length; -1 means till the end and drops the SaveLen clause from the generated line.
   */
  private int saveLength = -1;

  /**
   * True while the dialog adds a new parameter, false while it updates one. showEditWindow sets
   * it; the builders, the duplicate check and the insert methods read it.
   */
  private boolean isAdd= false;

  static StringBuffer stringBufer = new StringBuffer();  
  /**
   * Document offset where insertString places the generated text. eventAdd sets it to the start of
   * the line after the last search method; the update path sets it to the old line's offset.
   */
  private int caretPos = -1;
  private String status;
  /**
   * Position in the method list of the parameter being updated on the script.capture path, copied
   * from updateIndex by eventUpdate.
   */
  private int index = -1;
  private JPanel upperPanel;
  private JPanel ordPanel;
  /**
   * Rows from ScriptParseCapture.getData; setParameterIndex matches column 0 against the selected
   * tree node.
   */
  private String[][] data; 
  /**
   * Name the parameter had when the update form was filled. eventOk leaves it out of the duplicate
   * check, so keeping the same name is accepted.
   */
  private String paramName;
  ScriptCommanComponent scriptCommanComponent;
  /**
   * Conversion, redirection depth, action-on-not-found and search-in combos. Their item positions
   * map to stored numbers, so the item order must stay as built in createLastPanelForSearch.
   */
  private JComboBox comboConvert, comboRedirectionDepth, comboActionOnNotFound, comboSearchIn ;
  /**
   * Ticked means offset 0; unticking enables spinOffset.
   */
  private JCheckBox fromBegningChk;  
  /**
   * Occurrence mode combo with items INDEX, ALL, ANY and LAST, in that order.
   */
  private JComboBox occ_Count_Combo ;
  //below panel is main panel for Edit window 
  private JPanel upperPanelForEditWin;
  /**
   * Variable list shown only while "Variable" is picked in comboSearchIn; its selection becomes
   * the Var clause and the stored search-in variable.
   */
  private JComboBox comboSearchInVariable =null;
  private JPanel panelForSearchInVars =null;
  private JPanel panelForCustomCombo =null;
  private JPanel panelForSearch =null;
  
   /**
    * Number of occurrences searchTextIndexPos looks for.
    */
   private int checkHighlightedWord;
   private int countHighlightedWord = 0;
   /**
    * Tooltip texts the two renderers read by row index, so each list needs at least as many
    * entries as the rows of the combo it serves.
    */
   private ArrayList<String> pageNameToolTip = new ArrayList();
   private ArrayList<String> urlToolTip = new ArrayList();

   /**
    * Page-to-dump-file map given to the three-argument constructor; the two-argument constructor
    * passes null.
    */
   HashMap pageNameAndDumpFileNameList = new HashMap();
   /**
    * Row of data whose name equals the selected tree node. setParameterIndex finds it and
    * eventUpdate uses it.
    */
   private int updateIndex;
   /**
    * Set true by eventOk once validation passes and an insert method has run.
    */
   private boolean isStringInsertStatus = false;
   private String parameterName ;
  /**
   * Name of the tree node being edited; setParameterIndex and getUpdateIndex look entries up by
   * it.
   */
  private String selectedTreeNode ;
  
  /**
   * Index/condition dialog and its inputs, rebuilt each time createComponentForIndexWhere runs.
   * The radio listeners and applyForIndCon read these fields.
   */
  JDialog dialogForWhereIndex;
  JLabel labelIndexVal,labelWhereName,labelWhereVal;
  JTextField txtWhereName,txtWhereVal,txtIndexVal;
  private JRadioButton buttonIndex,buttonWhere, buttonIgnore;


  /**
   * Same as the three-argument constructor, with no page-to-dump-file map.
   */
  public  ScriptJsonVar(ScriptMain scriptMain, ScriptLog scriptLog)     
  {
      this(scriptMain, scriptLog, null);
  }

  /**
   * Only stores collaborators; no component is built until showJsonWindow runs. The isAdd logged
   * here is still the field's default, false.
   */
  public  ScriptJsonVar(ScriptMain scriptMain, ScriptLog scriptLog, HashMap pageNameAndDumpFileNameList)     
  {
    scriptLog.debugLog(className,"ScriptJsonVar","","","isAdd ="+isAdd);
    this.pageNameAndDumpFileNameList = pageNameAndDumpFileNameList;
    this.scriptMain = scriptMain;    
    this.scriptLog = scriptLog;  
  }

  /**
   * Builds the add or update form in a dialog over the main frame. data is null when adding and is
   * read only on the update branch of createUpperPanelForEditWin. The fields this reads
   * (scriptCommanComponent, pageSelVec, saveOffset, saveLength) must already be set by eventAdd,
   * eventAddForCtype, eventUpdate or eventUpdateForCtype.
   */
  public void showEditWindow(ScriptJsonVarData data, boolean isAdd)
  {
    scriptLog.debugLog(className,"showEditWindow","","","isAdd ="+isAdd);
    this.isAdd = isAdd;
    JOptionPane optionPane = new JOptionPane();
    optionPane.removeAll();

    // The title is the controller text cut just before the character that precedes its last
    // hyphen, so "Ctrl - Main" gives "Ctrl". Text without a hyphen makes substring(0, -2) throw
    // StringIndexOutOfBoundsException.
    editDialog = optionPane.createDialog(ScriptMain.getFrameObj(), ScriptMain.controllerSpecificInformation.substring(0,ScriptMain.controllerSpecificInformation.lastIndexOf("-")-1)+"");
    editDialog.setResizable(true);
    ScriptUtils.calculateLocation(editDialog,850, 680);
    
    optionPane.setLayout(new BorderLayout());
    // Must run after the caller has set scriptCommanComponent, because the ORD combo, page panel
    // and encode panel all come from it.
    upperPanelForEditWin = createUpperPanelForEditWin(data);
    setUpperPanelForEditWin(upperPanelForEditWin);
    // Hides the main progress bar while the form is shown.
    scriptMain.progressBar.setVisible(false);
  }

  /**
   * Entry point: chooses the script.capture or other-file path and the add or update variant.
   * scriptParseCapture and selectedTreeNode are stored first because the Ctype variants and
   * getUpdateIndex read them.
   */
  public void showJsonWindow(boolean isAdd ,String selectedTreeNode, ScriptParseCapture scriptParseCapture)
  {
    scriptLog.debugLog(className,"showJsonWindow","","","The isAdd value = "+isAdd);
    JOptionPane optionPane = new JOptionPane();
    optionPane.removeAll();
    optionPane.setLayout(new BorderLayout());
    showDialog = optionPane.createDialog(ScriptMain.getFrameObj(), ScriptMain.controllerSpecificInformation+"Search Parameters");
    ScriptUtils.calculateLocation(showDialog,1130, 275);
    // The script.capture add and update paths replace this instance with a fresh
    // ScriptParseCapture (in eventAdd and setParameterIndex); the Ctype paths keep the one passed
    // in.
    this.scriptParseCapture = scriptParseCapture;
    this.selectedTreeNode = selectedTreeNode;
    showDialog.setResizable(true);
     
    // Only a file named exactly script.capture is edited through the line array and the editor
    // pane; any other file goes to the Ctype methods.
    if( scriptMain.scriptData.getFileName().equals("script.capture")){
          if(!isAdd){
             // setParameterIndex must run before eventUpdate, which reads updateIndex. When
             // getData returns null, the method returns before any form is built.
             if (!setParameterIndex(selectedTreeNode)) return; //no parameter data, nothing to update
          }

          if(isAdd)
            eventAdd();
          else
            eventUpdate();
          
     }else{
          // The Ctype update finds its entry by name with getUpdateIndex, not with updateIndex.
          if(isAdd)
        	  eventAddForCtype();
      else
          eventUpdateForCtype();
     }
  }

  /* When user select parameter name in JTreeNode and hit update button, we need to give parameter array Index */
  private boolean  setParameterIndex(String selectedTreeNode){
    // Finds updateIndex by a linear scan of data for the first row whose column 0 equals
    // selectedTreeNode. It returns false only when getData returns null. When no row matches it
    // still returns true, and updateIndex keeps its earlier value.
    scriptLog.debugLog(className,"setParameterIndex","","","The selectedTreeNode value = "+selectedTreeNode);

    // Replaces the instance given to showJsonWindow, so eventUpdate works on this freshly parsed
    // one.
    scriptParseCapture = new ScriptParseCapture(scriptMain, scriptLog, 1, true);
    data = scriptParseCapture.getData();
    if(data == null ){
      return false;
    }
    // Stops at the first match, so with duplicate names the earliest row wins.
    for(int i = 0; i < data.length; i++){
      if( data[i][0].equals(selectedTreeNode) ){
          this.updateIndex = i;
          break;
      }
    }
    return true;
  }
  
  /**
   * Builds the row with the parameter name and object path fields. It creates txtVarName and
   * txtObjectPath, which the rest of the class reads, so createUpperPanelForEditWin calls it
   * before filling or reading them.
   */
  public JPanel createUpperPanelOfSearch()
  {
    scriptLog.debugLog(className,"createUpperPanelOfSearch","",""," method called.");
    JPanel upperPanel = new JPanel();
    upperPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), ""));
    upperPanel.setLayout(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.anchor = GridBagConstraints.NORTH;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.insets = new Insets(0, 2, 0, 0);
    gbc.gridy = 0;
    gbc.gridx = 0;
    gbc.weightx = 1;
    
    JPanel varNamePanel = new JPanel();
    varNamePanel.setLayout(new GridBagLayout());
    JLabel varLabel = new JLabel();
    varLabel.setText("Parameter Name");
    varLabel.setFont(font);
    GridBagConstraints varLabGbc = new GridBagConstraints();
    varLabGbc.insets = new Insets(5, 5, 5, 5);
    varLabGbc.anchor = GridBagConstraints.WEST ;
    varLabGbc.gridy = 0;
    varLabGbc.gridx = 0;
    varNamePanel.add(varLabel, varLabGbc);

    txtVarName = new JTextField();
    // Sizes come from ScriptUtils scaling of the shared button width and height.
    txtVarName.setPreferredSize(new Dimension(ScriptUtils.getWidth(BTN_WIDTH),ScriptUtils.getHeight(BTN_HIGHT)));
    txtVarName.setFont(font);
    txtVarName.setToolTipText("Enter parameter name");

    GridBagConstraints txtVarGbc = new GridBagConstraints();
    txtVarGbc.anchor = GridBagConstraints.WEST ;
    txtVarGbc.insets = new Insets(0, 0, 0, 0);
    // ipadx 300 widens the field well past its preferred width.
    txtVarGbc.ipadx = 300;
    txtVarGbc.gridy = 0;
    txtVarGbc.gridx = 1;
    txtVarGbc.weightx = 0.1;
    varNamePanel.add(txtVarName, txtVarGbc);

    JLabel lbParam = new JLabel();
    lbParam.setFont(font);
    lbParam.setText("Object path");
    GridBagConstraints lbParamGbc = new GridBagConstraints();
    lbParamGbc.insets = new Insets(5, 50, 5, 5);
    lbParamGbc.anchor = GridBagConstraints.WEST ;
    lbParamGbc.gridy = 0;
    lbParamGbc.gridx = 2;
    varNamePanel.add(lbParam, lbParamGbc);

    txtObjectPath = new JTextField();
    txtObjectPath.setPreferredSize(new Dimension(ScriptUtils.getWidth(BTN_WIDTH),ScriptUtils.getHeight(BTN_HIGHT)));
    txtObjectPath.setFont(font);
    txtObjectPath.setToolTipText("Enter Object path");   
    // New paths start at the root object.
    txtObjectPath.setText("root.");
    GridBagConstraints lbHdrGbc = new GridBagConstraints();
    lbHdrGbc.anchor = GridBagConstraints.WEST ;
    lbHdrGbc.insets = new Insets(0, 0, 0, 80);
    lbHdrGbc.ipadx = 300;
    lbHdrGbc.gridy = 0;
    lbHdrGbc.gridx = 3;
    lbHdrGbc.weightx = 0.1;
    // Every typed dot is consumed. A dot only reaches the path through setValueToTextField after
    // the index/condition dialog closes, so each path step ends with something like "[n].",
    // "[name=value]." or a plain dot.
    txtObjectPath.addKeyListener(new KeyAdapter() { // for not putting more than one DOT(.) in row
              public void keyTyped(KeyEvent ev){
                    JTextField txtBox = (JTextField)ev.getSource();
                    if((ev.getKeyChar()+"").equals(".")){ //checking if DOT(.) is typed
                          ev.consume();
                          try{
                              // An empty field is rejected, so a path cannot begin with a dot.
                              if( txtBox.getText().length() == 0 ) { // checking if it is first charactor
                                  JOptionPane.showMessageDialog(null,"Enter atleast one character before dot(.)","ERROR", JOptionPane.ERROR_MESSAGE);
                                  return;
                                  }
                              
                              // Rejects two dots in a row. With the caret at 0 in non-empty text,
                              // charAt(-1) throws; the catch only prints the trace, and the dialog
                              // still opens.
                              if(  txtBox.getText().charAt(txtBox.getCaretPosition() -1) == '.' )  {// checking if immideate charactor is DOt
                                    JOptionPane.showMessageDialog(null,"The immediate character is a dot(.)","ERROR", JOptionPane.ERROR_MESSAGE);
                                    return;
                                    }
                          }catch(Exception e){
                              e.printStackTrace();
                          }
                            // JOptionPane.createDialog makes a modal dialog, so this call returns
                            // only after it closes, with the path text already updated.
                            createComponentForIndexWhere();
                            return;
                    }
              }
        });
    varNamePanel.add(txtObjectPath, lbHdrGbc);
    JLabel tempLabel  = new JLabel("");
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridy = 2;
    gridBagConstraints.gridx = 2;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    varNamePanel.add(tempLabel, gridBagConstraints);
    
    upperPanel.add(varNamePanel, gbc);
   
    String note = "<Html><b>Note:</b> In LB and RB, use \\n, \\r and \\t for " +
                                  "new line, carriage return and tab respectively." +
                                  "All other backslash must be escaped using another backslash.<Html>";
    JLabel noteLabel = new JLabel(note);                              
    noteLabel.setFont(font);                              
    GridBagConstraints gbc_lbNote = new GridBagConstraints();
    gbc_lbNote.anchor = gbc_lbNote.WEST;
    gbc_lbNote.fill = gbc_lbNote.BOTH;
    gbc_lbNote.insets = new Insets(5, 2, 0, 0);
    gbc_lbNote.gridy = 3;
    gbc_lbNote.gridx = 0;
    
    return upperPanel;
  } //end method createUpperPanelOfSearch

  /**
   * Shows a modal chooser for what follows the typed dot: an array index, a name=value condition,
   * or nothing. Index starts selected with its field shown, and the radio listeners swap which
   * inputs are visible. OK validates and applies; Cancel and the window close button both act as
   * Ignore.
   */
  private void createComponentForIndexWhere(){
    scriptLog.debugLog(className,"createComponentForIndexWhere","",""," method called.");
    JOptionPane optionPane = new JOptionPane();
    optionPane.removeAll();
    dialogForWhereIndex = optionPane.createDialog(ScriptMain.getFrameObj(), ScriptMain.controllerSpecificInformation+"Select Value");
    dialogForWhereIndex.setLayout(new GridBagLayout());
    JPanel panelForRadioAndText = new JPanel();
    panelForRadioAndText.setLayout(new GridBagLayout());
    buttonIndex = new JRadioButton("Index");
    GridBagConstraints  gbcIndex = new GridBagConstraints();
    // Index is the default and createNamePanel hides the condition inputs, so the first view
    // matches this choice.
    buttonIndex.setSelected(true);
    buttonIndex.addActionListener(new ActionListener(){ public void actionPerformed (ActionEvent evt){ //if index radio is selected then only index value components are visible
        labelWhereName.setVisible(false);
        txtWhereName.setVisible(false);
        labelWhereVal.setVisible(false);
        txtWhereVal.setVisible(false);
        labelIndexVal.setVisible(true);
        txtIndexVal.setVisible(true);
      }});
    gbcIndex.gridx = 0;
    gbcIndex.gridy = 0;
    gbcIndex.weighty = 1.0;
    gbcIndex.weightx = 1.0;
    gbcIndex.anchor = GridBagConstraints.WEST;
    panelForRadioAndText.add(buttonIndex, gbcIndex);

    labelIndexVal = new JLabel("Index value");
    gbcIndex.gridy = 1;
    gbcIndex.weightx = 0.0;
    // Negative top insets pull the inputs up under their radio buttons.
    gbcIndex.insets = new Insets(-25, 30, 0, 0);
    panelForRadioAndText.add(labelIndexVal, gbcIndex);

    txtIndexVal = new JTextField();
    gbcIndex.gridx = 1;
    gbcIndex.ipadx = 100;
    gbcIndex.weightx = 1.0;
    gbcIndex.insets = new Insets(-25, -150, 0, 0);
    // Typed keys other than digits and backspace are dropped; validateIndConData still parses the
    // text.
    txtIndexVal.addKeyListener(new KeyAdapter() {
              public void keyTyped(KeyEvent ev){
                    if(((ev.getKeyChar()<'0') || (ev.getKeyChar()>'9'))&&(ev.getKeyChar()!='\b')) {
                          ev.consume();
                    }
              }
        });
    panelForRadioAndText.add(txtIndexVal, gbcIndex);

    buttonWhere = new JRadioButton("Condition");

    buttonWhere.addActionListener(new ActionListener(){ public void actionPerformed (ActionEvent evt){ //if condition radio is selected then only name and value components are visible
        labelWhereName.setVisible(true);
        txtWhereName.setVisible(true);
        labelWhereVal.setVisible(true);
        txtWhereVal.setVisible(true);
        labelIndexVal.setVisible(false);
        txtIndexVal.setVisible(false);
      }});
    gbcIndex.gridy = 2;
    gbcIndex.gridx = 0;
    gbcIndex.insets = new Insets(-25, 0, 0, 0);
    gbcIndex.weightx = 0.0;
    gbcIndex.ipadx = 0;
    panelForRadioAndText.add(buttonWhere, gbcIndex);
    gbcIndex.gridy = 3;
    gbcIndex.gridx = 0;
    gbcIndex.ipadx = 0;
    gbcIndex.gridwidth = 2;
    gbcIndex.insets = new Insets(-60, 30, 0, 0);
    // The condition inputs must exist before any radio listener can fire, so they are built here,
    // before the dialog is shown.
    panelForRadioAndText.add(createNamePanel(), gbcIndex);  // this method create new panel containing name and value and their text box
    buttonIgnore = new JRadioButton("Ignore");
    buttonIgnore.addActionListener(new ActionListener(){ public void actionPerformed (ActionEvent evt){ //if ignore radio is selected then hide all other components
        labelWhereName.setVisible(false);
        txtWhereName.setVisible(false);
        labelWhereVal.setVisible(false);
        txtWhereVal.setVisible(false);
        labelIndexVal.setVisible(false);
        txtIndexVal.setVisible(false);
      }});
    gbcIndex.gridy = 4;
    gbcIndex.gridx = 0;
    gbcIndex.ipadx = 0;
    // A gridwidth of 0 is GridBagConstraints.REMAINDER, so the Ignore button ends its row.
    gbcIndex.gridwidth = 0;
    gbcIndex.insets = new Insets(-95, 0, 0, 0);
    panelForRadioAndText.add(buttonIgnore, gbcIndex);
    gbcIndex.gridy = 5;
    gbcIndex.gridx = 0;
    JLabel labelBlank = new JLabel("");
    panelForRadioAndText.add(labelBlank, gbcIndex);

    // Grouping makes the three options exclusive, and since Index starts selected, one option is
    // always selected.
    ButtonGroup bg = new ButtonGroup();
    bg.add(buttonIgnore);
    bg.add(buttonIndex);
    bg.add(buttonWhere);
    JPanel mainPanel = new JPanel();
    mainPanel.setLayout(new GridBagLayout());
    GridBagConstraints gbcMain = new GridBagConstraints();
    gbcMain.gridx = 0;
    gbcMain.gridy = 0;
    gbcMain.anchor = GridBagConstraints.WEST;
    gbcMain.weightx = 1.0;
    gbcMain.fill = GridBagConstraints.BOTH;
    gbcMain.weighty = 0.9;
    mainPanel.add(panelForRadioAndText, gbcMain);
    gbcMain.gridx = 0;
    gbcMain.gridy = 1;
    gbcMain.weighty = 0.1;
    mainPanel.add(createLowerPanel(), gbcMain);
    GridBagConstraints gbcMainDialog = new GridBagConstraints();
    gbcMainDialog.anchor = GridBagConstraints.WEST;
    gbcMainDialog.gridx = 0;
    gbcMainDialog.gridy = 0;
    gbcMainDialog.weightx = 1.0;
    gbcMainDialog.weighty = 1.0;
    gbcMainDialog.fill=GridBagConstraints.BOTH;
    dialogForWhereIndex.add(mainPanel,gbcMainDialog);
    
    // Closing with the title-bar button puts back the dot, just as Ignore would. A dispose from OK
    // or Cancel fires windowClosed, not windowClosing, so this does not run a second time.
    dialogForWhereIndex.addWindowListener(new  WindowAdapter(){ public void windowClosing(WindowEvent evt) {applyForIgnoreCase();} });
    // 30% of the screen width by 40% of its height.
    setScreenSize(30,40,dialogForWhereIndex);
    dialogForWhereIndex.setVisible(true);
  } //end method createComponentForIndexWhere
  
   /**
    * Sizes the dialog to x percent of the screen width and y percent of its height, centres it,
    * then shifts it 40 pixels right. On a 1920x1080 screen with 30 and 40, the size is 576x432,
    * the centred origin is (672, 324) and the final location is (712, 324); integer division
    * truncates.
    */
   private void setScreenSize(int x, int y, JDialog dialog){
    scriptLog.debugLog(className,"setScreenSize","",""," method called.");
    Dimension size = Toolkit.getDefaultToolkit().getScreenSize();
    int appWidth  = (size.width*x)/100;
    int appHeight = (size.height*y)/100;
    int appTransX = (size.width - appWidth)/2;
    int appTransY = (size.height - appHeight)/2;
    dialog.setSize(appWidth,appHeight);
    dialog.setLocation(appTransX + 40,appTransY );
    }

  /**
   * Holds the Name and Value inputs for a condition, all hidden until the Condition radio is
   * picked.
   */
  private JPanel createNamePanel(){
    scriptLog.debugLog(className,"createNamePanel","",""," method called.");
    JPanel panelNmVl = new JPanel();
    panelNmVl.setLayout(new GridBagLayout());
    GridBagConstraints gbcName = new GridBagConstraints();

    labelWhereName = new JLabel("Name");
    labelWhereName.setVisible(false);
    gbcName.gridy = 0;
    gbcName.gridx = 0;
    gbcName.weightx = 0.0;
    panelNmVl.add(labelWhereName, gbcName);

    txtWhereName = new JTextField();
    txtWhereName.setVisible(false);

    gbcName.gridx = 1;
    gbcName.ipadx = 100;
    gbcName.insets = new Insets(0, 5, 0, 0);
    panelNmVl.add(txtWhereName, gbcName);

    labelWhereVal = new JLabel("Value");
    labelWhereVal.setVisible(false);
    gbcName.gridx = 2;
    gbcName.ipadx = 0;
    panelNmVl.add(labelWhereVal, gbcName);

    txtWhereVal = new JTextField();
    txtWhereVal.setVisible(false);

    gbcName.gridx = 3;
    gbcName.weightx = 1.0;
    gbcName.ipadx = 100;
    panelNmVl.add(txtWhereVal, gbcName);
    return panelNmVl;
    }

  /**
   * OK applies only when validation passes; otherwise the dialog stays open, because
   * applyForIndCon does the dispose. Cancel inserts the dot like Ignore before disposing.
   */
  private JPanel createLowerPanel(){
    scriptLog.debugLog(className,"createLowerPanel","",""," method called.");
    JPanel lowerPanel = new JPanel();
    lowerPanel.setLayout(new GridBagLayout());    
    GridBagConstraints gbcLB = new GridBagConstraints();
    JButton okButton = new JButton("Ok");
    gbcLB.gridy = 5;
    gbcLB.gridx = 0;
    gbcLB.anchor = GridBagConstraints.CENTER;
    gbcLB.insets = new Insets(0, 0, 0, 0);
    okButton.addActionListener(new ActionListener(){ public void actionPerformed (ActionEvent evt){
        if(validateIndConData()){ applyForIndCon();  } //if all data is valid then apply for user response
    }});
    lowerPanel.add(okButton, gbcLB);
    JButton cancelButton = new JButton("Cancel");
    gbcLB.gridx = 1;
    gbcLB.weighty = 1.0;
    gbcLB.insets = new Insets(0, 5, 0, 0);
    cancelButton.addActionListener(new ActionListener(){ public void actionPerformed (ActionEvent evt){
        applyForIgnoreCase();
        dialogForWhereIndex.dispose();
    }});
    lowerPanel.add(cancelButton, gbcLB);
    return lowerPanel;
  }

  /**
   * Checks only the inputs of the selected option, so Ignore always passes. Commas are refused in
   * the condition name and value.
   */
  private boolean validateIndConData(){
    scriptLog.debugLog(className, "validateIndConData","",""," method called.");
    if(buttonIndex.isSelected()){
        if(txtIndexVal.getText().equals("")){ JOptionPane.showMessageDialog(null, "Enter Index value.", "ERROR", JOptionPane.ERROR_MESSAGE); return false;}
        try{
          // The parsed number is discarded; parseInt only checks the text, and "99999999999" fails
          // it because it overflows int.
          int indValue = Integer.parseInt(txtIndexVal.getText().trim());
        }catch(Exception e){JOptionPane.showMessageDialog(null,"Enter a valid Index value.","ERROR", JOptionPane.ERROR_MESSAGE);return false;}
    }
    if(buttonWhere.isSelected()){
        if(txtWhereName.getText().equals("")) { JOptionPane.showMessageDialog(null, "Enter condition name.", "ERROR", JOptionPane.ERROR_MESSAGE); return false;}
              if(txtWhereName.getText().contains(",")) { JOptionPane.showMessageDialog(null, "Comma(,) is not allowed in condition name.", "ERROR", JOptionPane.ERROR_MESSAGE); return false;}
        if(txtWhereVal.getText().equals("")) { JOptionPane.showMessageDialog(null, "Enter condition value.", "ERROR", JOptionPane.ERROR_MESSAGE); return false;}
        if(txtWhereVal.getText().contains(",")) { JOptionPane.showMessageDialog(null, "Comma(,) is not allowed in condition value.", "ERROR", JOptionPane.ERROR_MESSAGE); return false;}
    }
    return true;
    }
  /**
   * Splices the chosen segment in at the caret of the path, adding a trailing dot unless the
   * character at the caret is already a dot. With "root.a" and the caret at the end, index 2 gives
   * "root.a[2].". With "root.a.b" and the caret before ".b", condition id=5 gives
   * "root.a[id=5].b". The dialog is disposed in every case.
   */
  private void applyForIndCon(){
    scriptLog.debugLog(className,"applyForIndCon","",""," method called.");
    if(buttonIndex.isSelected()){
        // The caret is inside the text only when the length exceeds the caret position; otherwise
        // charAt would be out of range.
        if( txtObjectPath.getText().length()  >  txtObjectPath.getCaretPosition()){
              if (txtObjectPath.getText().charAt(txtObjectPath.getCaretPosition()) ==  '.' ) //if a dot follows the caret then no dot is put after the index
                    setValueToTextField("[" + txtIndexVal.getText() + "]");
            else
                setValueToTextField("[" + txtIndexVal.getText() + "].");
            }
        else  //caret at the end of the text, so a dot is appended
            setValueToTextField("[" + txtIndexVal.getText() + "].");
    }
    // Condition segments put name=value inside the brackets.
    if(buttonWhere.isSelected()){ //if condition is selected from create index window
        if( txtObjectPath.getText().length()  >  txtObjectPath.getCaretPosition()){ //caret is inside the object path text
            if (txtObjectPath.getText().charAt(txtObjectPath.getCaretPosition()) ==  '.' )
                    setValueToTextField("[" + txtWhereName.getText() + "=" + txtWhereVal.getText() + "]");
            else
                setValueToTextField("[" +txtWhereName.getText()+"="+txtWhereVal.getText()+"].");
            }
        else  //caret at the end of the text, so a dot is appended
            setValueToTextField("[" + txtWhereName.getText()+"="+txtWhereVal.getText()+"].");
    }
    // Ignore inserts only the typed dot.
    if(buttonIgnore.isSelected()){ //if ignore is selected from create index window
           applyForIgnoreCase();
    }
    dialogForWhereIndex.dispose(); //after all condition done, now dispose create index window
  }

  /**
   * Restores the consumed dot at the caret, or inserts nothing when a dot already follows the
   * caret, so no ".." forms.
   */
  private void applyForIgnoreCase(){
    scriptLog.debugLog(className,"applyForIgnoreCase","",""," method called."); // when ignore option is selected from create index window
    if( txtObjectPath.getText().length()  >  txtObjectPath.getCaretPosition()){  //caret is inside the object path text
           if (txtObjectPath.getText().charAt(txtObjectPath.getCaretPosition()) ==  '.' )
               setValueToTextField("");
           else
               setValueToTextField(".");
             }
    else //caret is at the end of the text
        setValueToTextField(".");
  }

  /**
   * Inserts the segment at the caret by splitting the text into the part before and the part after
   * it. Text of length 0 or 1 is left unchanged, so a segment typed after a single character is
   * not added.
   */
  private void setValueToTextField(String strIdxValue){
    scriptLog.debugLog(className,"setValueToTextField","",""," method called.");
    String originalXpath = txtObjectPath.getText();
    int currentCahracterPosition = txtObjectPath.getCaretPosition();
    if(originalXpath.length() > 1 ){
        String before = originalXpath.substring(0, currentCahracterPosition);
        String after = originalXpath.substring(currentCahracterPosition);
        String finalXpath = before + strIdxValue + after;
        txtObjectPath.setText(finalXpath);
        }
    }

  /**
   * Builds the ORD row (occurrence combo plus index combo) and the offset/length row. It needs
   * scriptCommanComponent, which supplies the index combo. This instance listens to the occurrence
   * combo, the index combo and both checkboxes.
   */
  private JPanel createOrdPanelForSearch()
  {
    scriptLog.debugLog(className,"createOrdPanelForSearch","",""," method called.");

    ordPanel = new JPanel();
    GridBagLayout gbl = new GridBagLayout();
    // columnWidths {0, 7} sets minimum widths for the first two columns only.
    int[] temp = new int[2];
    temp[0] = 0;
    temp[1] = 7;
    gbl.columnWidths = temp;
    ordPanel.setLayout(gbl);

    
    occurrenceCountordLabel = new JLabel();
    occurrenceCountordLabel.setFont(font);
    occurrenceCountordLabel.setText("Occurrence count (ORD)");
    GridBagConstraints occurrenceOrdlabelGbc = new GridBagConstraints();
    occurrenceOrdlabelGbc.anchor = GridBagConstraints.WEST;
    occurrenceOrdlabelGbc.fill = GridBagConstraints.WEST;
    occurrenceOrdlabelGbc.insets = new Insets(5, 5, 0, 20);
    occurrenceOrdlabelGbc.ipadx = 2;
    occurrenceOrdlabelGbc.gridy = 0;
    occurrenceOrdlabelGbc.gridx = 0;      
    ordPanel.add(occurrenceCountordLabel, occurrenceOrdlabelGbc);
    
    // createUpperPanelForEditWin selects these by position (1 ALL, 2 ANY, 3 LAST, otherwise 0), so
    // reordering them breaks restored values.
    occ_Count_Combo = new JComboBox(new String[]{"INDEX","ALL","ANY","LAST"});
    
    occ_Count_Combo.setActionCommand("OCCURENCE_COMBO");// for INDEX, ALL, ANY and LAST
    // Changes reach actionPerformed under OCCURENCE_COMBO, which hides or shows tempBox and
    // updates the ORD value.
    occ_Count_Combo.addActionListener(this);  
   
    occ_Count_Combo.setPreferredSize(new Dimension(110,25));
    GridBagConstraints occurrenceOrdComboGbc = new GridBagConstraints();
    occurrenceOrdComboGbc.anchor = GridBagConstraints.EAST;
    occurrenceOrdComboGbc.fill = GridBagConstraints.NONE;
    occurrenceOrdComboGbc.insets = new Insets(10, 0, 0, 0);
    occurrenceOrdComboGbc.gridy = 0;
    occurrenceOrdComboGbc.gridx = 1;
    occurrenceOrdComboGbc.weightx = 0.0;
    ordPanel.add(occ_Count_Combo, occurrenceOrdComboGbc);
    
    
    tempBox = scriptCommanComponent.createOrdCombo(isAdd,false);
    tempBox.setPreferredSize(new Dimension(ScriptUtils.getWidth(BTN_WIDTH),ScriptUtils.getHeight(BTN_HIGHT)));
    tempBox.setFont(font);
    tempBox.setActionCommand("tempBox");
    tempBox.addActionListener(this);   

    // A non-digit key shows an error and is consumed. Consuming key presses made with Ctrl held
    // stops Ctrl shortcuts, such as paste, from reaching the editor's key bindings.
    tempBox.getEditor().getEditorComponent().addKeyListener(new KeyAdapter() {
          public void keyTyped(KeyEvent ev) {
            if( ((ev.getKeyChar() < '0') || (ev.getKeyChar() > '9')) && (ev.getKeyChar() != '\b') ) {
              JOptionPane.showMessageDialog(null,"Index should always be numeric value.","ERROR", JOptionPane.ERROR_MESSAGE);
              ev.consume();
            }
          }public void keyPressed(KeyEvent ev){ if(ev.isControlDown())ev.consume(); }
    } );
    GridBagConstraints comboGbc = new GridBagConstraints();
    comboGbc.ipadx = 20;
    comboGbc.anchor = GridBagConstraints.WEST;
    comboGbc.fill = GridBagConstraints.WEST;
    comboGbc.insets = new Insets(10, 10, 0, 0);
    comboGbc.gridy = 0;
    comboGbc.gridx = 2;
    ordPanel.add(tempBox, comboGbc);
    
 
    
    //second row starts here
    JLabel lbOffset = new JLabel();
    lbOffset.setPreferredSize(new Dimension(ScriptUtils.getWidth(BTN_WIDTH),ScriptUtils.getHeight(BTN_HIGHT)));
    lbOffset.setFont(font);
    lbOffset.setText("Start Offset");
    lbOffset.setToolTipText("Start offset of the searched string for saving value");
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.fill =GridBagConstraints.BOTH;
    gbc.anchor = GridBagConstraints.WEST ;
    gbc.insets = new Insets(5, 5, 5, 0);
    gbc.ipadx = 10 ;
    gbc.gridy = 1;
    gbc.gridx = 0;
    ordPanel.add(lbOffset, gbc);

    // Initial value 0, minimum 0, maximum 100, step 1.
    SpinnerNumberModel offSetMod = new SpinnerNumberModel(0, 0, 100, 1);
    spinOffset = new JSpinner(offSetMod);
    spinOffset.setPreferredSize(new Dimension(ScriptUtils.getWidth(BTN_WIDTH),ScriptUtils.getHeight(BTN_HIGHT)));
    spinOffset.setFont(font);
    // Disabled because "From the begining" starts ticked.
    spinOffset.setEnabled(false);
    spinOffset.setToolTipText("Start offset of the searched string for saving value");
    ((JSpinner.DefaultEditor)spinOffset.getEditor()).getTextField().setTransferHandler(null);

    ((JSpinner.DefaultEditor)spinOffset.getEditor()).getTextField().addKeyListener(new KeyAdapter() {
          public void keyTyped(KeyEvent ev) {
            if( ((ev.getKeyChar() < '0') || (ev.getKeyChar() > '9')) && (ev.getKeyChar() != '\b') ) {
              ev.consume();
            }
          }
    });
    GridBagConstraints spinGbc = new GridBagConstraints();
    spinGbc.anchor = GridBagConstraints.WEST;
    spinGbc.insets = new Insets(0, 8, 5, 0);
    spinGbc.ipadx = 20 ;
    spinGbc.gridy = 1;
    spinGbc.gridx = 1;
    ordPanel.add(spinOffset, spinGbc);

    // Starts ticked, matching the saveOffset of 0 set by init and eventAddForCtype.
    fromBegningChk = new JCheckBox("From the begining");
    fromBegningChk.setFont(font);
    fromBegningChk.setActionCommand("frmBegning");
    fromBegningChk.addActionListener(this);
    fromBegningChk.setSelected(true);
    GridBagConstraints frmBeignGbc = new GridBagConstraints();
    frmBeignGbc.anchor = GridBagConstraints.WEST;
    frmBeignGbc.insets = new Insets(5, 5, 5, 0);
    frmBeignGbc.gridy = 1;
    frmBeignGbc.gridx = 2;
    ordPanel.add(fromBegningChk, frmBeignGbc);

    JLabel lbMxLngth = new JLabel("Maximum Length");
    lbMxLngth.setFont(font);
    GridBagConstraints lbMxLngthGbc = new GridBagConstraints();
    lbMxLngthGbc.anchor = GridBagConstraints.WEST;
    lbMxLngthGbc.insets = new Insets(5, 15, 5, 0);
    lbMxLngthGbc.gridy = 1;
    lbMxLngthGbc.gridx = 3;
    ordPanel.add(lbMxLngth, lbMxLngthGbc);

    // Same 0 to 100 range as the offset; disabled because "Till the end" starts ticked.
    SpinnerNumberModel spinLenMod = new SpinnerNumberModel(0, 0, 100, 1);
    spinLength = new JSpinner(spinLenMod);
    spinLength.setPreferredSize(new Dimension(ScriptUtils.getWidth(BTN_WIDTH),ScriptUtils.getHeight(BTN_HIGHT)));
    spinLength.setFont(font);
    spinLength.setEnabled(false);
    ((JSpinner.DefaultEditor)spinLength.getEditor()).getTextField().setTransferHandler(null);

    ((JSpinner.DefaultEditor)spinLength.getEditor()).getTextField().addKeyListener(new KeyAdapter() {
          public void keyTyped(KeyEvent ev) {
            if( ((ev.getKeyChar() < '0') || (ev.getKeyChar() > '9')) && (ev.getKeyChar() != '\b') ) {
              ev.consume();
            }
          }
    });
    GridBagConstraints  maxLengthGbc = new GridBagConstraints();
    // The spinner has not been laid out yet, so getWidth returns 0 and the padding is 3.
    maxLengthGbc.ipadx = spinLength.getWidth() + 3 ;
    maxLengthGbc.anchor = GridBagConstraints.WEST;
    maxLengthGbc.insets = new Insets(0, 15, 5, 0);
    maxLengthGbc.gridy = 1;
    maxLengthGbc.gridx = 4;
    ordPanel.add(spinLength, maxLengthGbc);

    // Ticked means saveLength -1; unticking enables spinLength through the comLen action command.
    completeLenRadio = new JCheckBox("Till the end");
    completeLenRadio.setPreferredSize(new Dimension(ScriptUtils.getWidth(200),ScriptUtils.getHeight(BTN_HIGHT)));
    completeLenRadio.setFont(font);
    completeLenRadio.setSelected(true);
    GridBagConstraints  completeLenRGbc = new GridBagConstraints();
    completeLenRadio.setActionCommand("comLen");
    completeLenRadio.addActionListener(this);
    completeLenRGbc.fill = GridBagConstraints.BOTH;
    completeLenRGbc.anchor = GridBagConstraints.WEST;
    completeLenRGbc.insets = new Insets(5, 35, 5, 0);
    completeLenRGbc.gridy = 1;
    completeLenRGbc.gridx = 5;
    ordPanel.add( completeLenRadio, completeLenRGbc);
    return ordPanel;
  }//end createOrdPanelForSearch

  /**
   * Assembles the full form top to bottom and, on update, fills it from data. Order matters: the
   * name/path row, page panel, ORD panel and option combos must exist before the update branch
   * writes into them. data may be null only when isAdd is true.
   */
  private JPanel createUpperPanelForEditWin(ScriptJsonVarData data){
    scriptLog.debugLog(className,"createUpperPanelForEditWin","",""," method called.");
    upperPanel = new JPanel();
    upperPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), ""));
    GridBagLayout gbl = new GridBagLayout();
    upperPanel.setLayout(gbl);
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.anchor = GridBagConstraints.NORTH;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.insets = new Insets(0, 2, 0, 0);
    gbc.gridy = 0;
    gbc.gridx = 0;
    gbc.weightx = 1;
    // Creates txtVarName and txtObjectPath.
    upperPanel.add(createUpperPanelOfSearch(), gbc);

    GridBagConstraints spGbc = new GridBagConstraints();
    spGbc.anchor = GridBagConstraints.WEST;
    spGbc.fill = GridBagConstraints.BOTH;
    spGbc.insets = new Insets(5, 2, 0, 0);
    spGbc.gridy = 2;
    spGbc.gridx = 0;
    // Page list panel bound to pageSelVec, which eventOk reads afterwards.
    upperPanel.add(scriptCommanComponent.createPagePanel(isAdd,pageSelVec," Search text in page response ",false), spGbc);


    // This local wrapper shadows the ordPanel field, which createOrdPanelForSearch sets to the
    // inner panel.
    JPanel ordPanel = new JPanel();
    ordPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), ""));
    ordPanel.setLayout(new BorderLayout());
    ordPanel .setMinimumSize( new Dimension(790,70));
    GridBagConstraints ordPanelGbc = new GridBagConstraints();
    ordPanelGbc.anchor = GridBagConstraints.WEST;
    ordPanelGbc.fill = GridBagConstraints.HORIZONTAL;
    ordPanelGbc.insets = new Insets(5, 2, 0, 0);
    ordPanelGbc.gridy = 3;
    ordPanelGbc.gridx = 0;
    ordPanel.add(createOrdPanelForSearch(), BorderLayout.WEST);
    upperPanel.add(ordPanel, ordPanelGbc);

    GridBagConstraints lpGbc = new GridBagConstraints();
    GridBagConstraints lowerPanelGbc = new GridBagConstraints();
    lowerPanelGbc.anchor = GridBagConstraints.WEST;
    lowerPanelGbc.fill = GridBagConstraints.HORIZONTAL;
    lowerPanelGbc.insets = new Insets(5, 2, 0, 0);
    lowerPanelGbc.ipady = 15;
    lowerPanelGbc.gridy = 4;
    lowerPanelGbc.gridx = 0;
    upperPanel.add(createLastPanelForSearch(data), lowerPanelGbc);
    JLabel lbFiller = new JLabel();
    GridBagConstraints  gbcSearch = new GridBagConstraints();
    gbcSearch.gridy = 5;
    gbcSearch.gridx = 0;
    gbcSearch.weightx = 0.5;
    upperPanel.add(lbFiller, gbcSearch);
    String chkEncodeLabel = "Do not encode special characters";
    String tool_tip_label = "+";
    
    GridBagConstraints gridBagConstraints = new GridBagConstraints();    
    gridBagConstraints.anchor = GridBagConstraints.WEST;    
    gridBagConstraints.insets = new Insets(0, 0, 5, 0);
    gridBagConstraints.gridy = 6;
    gridBagConstraints.gridx = 0;
    gridBagConstraints.weightx = 1;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    upperPanel.add(scriptCommanComponent.createEncodePanel(chkEncodeLabel,tool_tip_label), gridBagConstraints);
    // Update: copies stored values into the controls. saveOffset and saveLength were already
    // loaded by eventUpdate or eventUpdateForCtype.
    if(!isAdd)
    {
      String parameterName = data.getVarName();
      String objectPath = data.getObjectPath();
      boolean isLb = data.getIsLb();
      // Replaces the title set in showEditWindow.
      editDialog.setTitle(ScriptMain.controllerSpecificInformation + "Update Search Parameter");
      // Kept so eventOk can drop the old name from its duplicate check.
      paramName = parameterName;
      txtVarName.setText(parameterName);
      String objPthTxt = "";
      String ordName = data.getORDName();
      // The stored path is unescaped and shown only when isLb is set; otherwise the field becomes
      // empty, replacing the "root." default.
      if(isLb)
                  objPthTxt = scriptMain.scriptUtils.unEscapeQuotes(objectPath);
      txtObjectPath.setText(objPthTxt);

      String ordIndex ="";
      // ALL, ANY and LAST map to combo positions 1 to 3; any other ORD name is taken as a numeric
      // index under INDEX.
      if(ordName.equals("ALL"))
      {
                  occ_Count_Combo.setSelectedIndex(1);
      }
      else if (ordName.equals("ANY"))
      {
                  occ_Count_Combo.setSelectedIndex(2);
      } 
      else if (ordName.equals("LAST"))
      {
                  occ_Count_Combo.setSelectedIndex(3);
      }
      else
      {
                  // INDEX is selected before the index is restored into tempBox.
                  occ_Count_Combo.setSelectedIndex(0);
                  try{
                        String index = ordName;
                        int index_ = Integer.parseInt(index);
                        
                        // Stored indexes above 50, for example "75", are added as a new item
                        // before being selected; "3" is simply selected. A non-numeric name makes
                        // parseInt throw, which is logged and leaves tempBox unchanged.
                        if(index_ > 50  ){
                              tempBox.addItem(index);
                        }
                        
                        tempBox.setSelectedItem(index);
                        
                  }catch(Exception e){
                        scriptLog.stackTraceLog(className,"createUpperPanelForEditWin","","","Exception in getting the ordValue",e);
                  }
      }

      // A positive offset unticks "From the begining" and shows the value; 0 keeps the default
      // ticked state.
      if( saveOffset > 0 ){ //a saved offset enables the offset spinner
                  spinOffset.setEnabled(true);
                  spinOffset.setValue(new Integer(saveOffset));
                  fromBegningChk.setSelected(false);
      }    
      else{
                  spinOffset.setEnabled(false);
      }
			
      // -1 keeps "Till the end" ticked, and a positive length unticks it and shows the value. A
      // stored 0 also leaves the box ticked and the spinner disabled.
      if(saveLength == -1){
                  completeLenRadio.setSelected(true);
      }else if(saveLength > 0) {
                  spinLength.setEnabled(true);
                  completeLenRadio.setSelected(false);
                  spinLength.setValue(new Integer(saveLength));
      }
      // The stored conversion, depth and action are read back into the three combos below.
      int  convertVal       =       data.getConvertValue();
      String RedirectionVal = data.getRedirectionDepth();
      int ActionVal         =       data.getActionOnNotFound();
    
			// -1 leaves "None"; values 1 to 8 select the convertItems entry at that same position,
			// so 7 selects TextToBase64. Other values also leave "None".
			if( convertVal == -1 ){

			}
			else{
				
			if(convertVal == 1)
				comboConvert.setSelectedIndex(1);
			else if(convertVal == 2)
				comboConvert.setSelectedIndex(2);
			else if(convertVal == 3)
				comboConvert.setSelectedIndex(3);
			else if(convertVal == 4)
				comboConvert.setSelectedIndex(4);
			else if(convertVal == 5)
				comboConvert.setSelectedIndex(5);  
			else if(convertVal == 6)
				comboConvert.setSelectedIndex(6); 
			else if(convertVal == 7)
				comboConvert.setSelectedIndex(7); 
			else if(convertVal == 8)
				comboConvert.setSelectedIndex(8); 
			}
			// "Last", in any letter case, keeps item 0.
			if( RedirectionVal.toUpperCase().equals("Last".toUpperCase())){
      
      }      
      else{
            // An "All" value selects position 1. Other depths are selected as items; since the
            // combo is not editable, a value not among "Last" and "1" to "32" leaves the selection
            // unchanged.
            if( RedirectionVal.toUpperCase().equals("All".toUpperCase())  ) comboRedirectionDepth.setSelectedIndex(1) ;
      
                        else comboRedirectionDepth.setSelectedItem( RedirectionVal );
						
			}
			
      
			// 0 is Warning and 1 is Error; -1 and any other value leave the default, Warning.
			if( ActionVal == -1 ){

			}
			else{
     	 
				// Positions match the Warning/Error order built in createLastPanelForSearch.
				if(ActionVal == 0 )
					comboActionOnNotFound.setSelectedIndex(0);
				else if (ActionVal == 1) 
					comboActionOnNotFound.setSelectedIndex(1);
			}
			//select the index of combo box of search in var among varible, on the basis of search in
			if(data.getSearchIn() == 3) {
				// Search-in 3 selects the Variable item and its variable, and the comboSearchIn
				// listener then shows the variable panel. Search-in 1 selects Header; 0 leaves
				// Body.
				comboSearchIn.setEnabled(true);
				comboSearchIn.setSelectedIndex(2);
				comboSearchInVariable.setSelectedItem(data.getVariableNameForSearchIn());
			}
			else if(data.getSearchIn() == 1) {
				comboSearchIn.setEnabled(true);
				comboSearchIn.setSelectedIndex(1);
				comboSearchInVariable.setVisible(true);
			}  
		
    // Restores the encode options through the common component.
    scriptCommanComponent.setEncodeValue(data.getEncodeChar());
    scriptCommanComponent.setEncodeSpaceValue(data.getEncodeSpaceBy());
    scriptCommanComponent.setCharToEncodeToTextBox(data.getCharToEncode())   ;     
    } 
    else{ editDialog.setTitle(ScriptMain.controllerSpecificInformation + "Add Search Parameter");
    }
    upperPanel.setVisible(true);
    return upperPanel; 
  }  //end method createUpperPanelForEditWin
  
   /**
    * Builds the conversion, action-on-not-found and redirection-depth combos in one grid row, plus
    * the search-in controls. It reads scriptParseCapture.getMapVars, so scriptParseCapture must be
    * set; data is read only on update.
    */
   private JPanel createLastPanelForSearch(ScriptJsonVarData data) {
    scriptLog.debugLog(className, "createLastPanelForSearch", "", "", " method called.");  
    JPanel bottomPanel = new JPanel();
    bottomPanel.setLayout(new BorderLayout());
    GridBagLayout gbl = new GridBagLayout();
    // rowHeights {0, 7} sets minimum heights for the first two rows.
    int[] temp = new int[2];
    temp[0] = 0;
    temp[1] = 7;
    gbl.rowHeights = temp;
    panelForCustomCombo = new JPanel(gbl);
    
    panelForCustomCombo.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), ""));
    JLabel lbConVer = new JLabel("Conversion");
    lbConVer.setFont(font);
    panelForCustomCombo.add(lbConVer);

    // Selected positions are passed to getStrValueOfConvert, and stored positions are restored by
    // index, so this order must match both.
    String convertItems[] = {"None", "HTMLToURL", "HTMLToText", "TextToUrl", "UrlToText", "UrlToHtml" ,"TextToHtml","TextToBase64","Base64ToText" };
    comboConvert = new JComboBox(convertItems);
    comboConvert.setPreferredSize(new Dimension(ScriptUtils.getWidth(BTN_WIDTH),ScriptUtils.getHeight(BTN_HIGHT)));
    comboConvert.setFont(font);
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(5, 5, 0, 0);
    gridBagConstraints.ipadx = 10;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridx = 1;
    panelForCustomCombo.add(comboConvert, gridBagConstraints);
    
    String strExample = "";
    String strValue  = "Last" ;
    JLabel lbRedirLevel;
    
    lbRedirLevel = new JLabel("Redirection Depth");
    // Screens up to 800 pixels wide get a wider label.
    if (((int)Toolkit.getDefaultToolkit().getScreenSize().getWidth()) <=800 )
        lbRedirLevel.setPreferredSize(new Dimension(ScriptUtils.getWidth(170),ScriptUtils.getHeight(BTN_HIGHT)));
    else
        lbRedirLevel.setPreferredSize(new Dimension(ScriptUtils.getWidth(100),ScriptUtils.getHeight(BTN_HIGHT)));
    lbRedirLevel.setFont(font);
    GridBagConstraints gbcRedirLevel = new GridBagConstraints();
    gbcRedirLevel.anchor = GridBagConstraints.WEST ;
    gbcRedirLevel.insets = new Insets(5, 30, 0, 0);
    gbcRedirLevel.gridy = 0;
    gbcRedirLevel.gridx = 4;
    panelForCustomCombo.add(lbRedirLevel, gbcRedirLevel);
    
    // Position 0 is "Last", which adds no clause to the line; positions 1 to 32 hold the depths
    // "1" to "32".
    String strRedirectionDepth[] = { "Last", "1", "2", "3", "4", "5", "6", "7", "8", "9",
                                                       "10", "11", "12", "13", "14", "15", "16" , "17", "18", "19", "20",
                                                       "21", "22", "23", "24", "25", "26", "27", "28", "29", "30",
                                                       "31", "32" };
    comboRedirectionDepth = new JComboBox(strRedirectionDepth);
    comboRedirectionDepth.setPreferredSize(new Dimension(ScriptUtils.getWidth(BTN_WIDTH),ScriptUtils.getHeight(BTN_HIGHT)));
    comboRedirectionDepth.setFont(font);
    GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.anchor = GridBagConstraints.WEST;
    gridBagConstraints2.insets = new Insets(5, 5, 0, 0);
    gridBagConstraints2.ipadx = 10;
    gridBagConstraints2.gridy = 0;
    gridBagConstraints2.gridx = 5;
    gridBagConstraints2.weightx = 1.0;
    panelForCustomCombo.add(comboRedirectionDepth, gridBagConstraints2);
    
    JLabel lbActionOnNotFound = new JLabel("Action On Not Found");
    lbActionOnNotFound.setFont(font);
    GridBagConstraints gbcActionOnNotFound = new GridBagConstraints();
    gbcActionOnNotFound.anchor = GridBagConstraints.WEST ;
    gbcActionOnNotFound.insets = new Insets(5, 30, 0, 0);
    gbcActionOnNotFound.gridy = 0;
    gbcActionOnNotFound.gridx = 2;
    panelForCustomCombo.add(lbActionOnNotFound, gbcActionOnNotFound);

    // Warning at position 0 is the default and adds no clause; the selected position is passed to
    // getStrValueOfActionOnNotFound.
    comboActionOnNotFound = new JComboBox(new Object[] {"Warning", "Error"});
    comboActionOnNotFound.setPreferredSize(new Dimension(ScriptUtils.getWidth(BTN_WIDTH),ScriptUtils.getHeight(BTN_HIGHT)));
    comboActionOnNotFound.setFont(font);
    GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
    gridBagConstraints3.anchor = GridBagConstraints.WEST ;
    gridBagConstraints3.insets = new Insets(5, 5, 0, 0);
    gridBagConstraints3.ipadx =25;
    gridBagConstraints3.gridy = 0;
    gridBagConstraints3.gridx = 3;
    panelForCustomCombo.add(comboActionOnNotFound, gridBagConstraints3);
    
    panelForSearch = new JPanel(new GridBagLayout());
    JLabel lbSearchIn = new JLabel("Search In");
    lbSearchIn.setFont(font);
    GridBagConstraints gridB = new GridBagConstraints();
    gridB.insets  = new Insets(10, 0, 0, 0);
    gridB.gridy = 0;
    gridB.gridx = 0;
    panelForSearch.add(lbSearchIn , gridB); 
			 
    // Positions are 0 Body, 1 Header and 2 Variable; getSearchStr and the insert methods test
    // these positions.
    comboSearchIn = new JComboBox(new Object[] {"Body", "Header", "Variable"});
    comboSearchIn.setPreferredSize(new Dimension(ScriptUtils.getWidth(BTN_WIDTH),ScriptUtils.getHeight(BTN_HIGHT)));
    comboSearchIn.setFont(font);
    
    //this panel will contain combo box of variables which are shown when user select variable option in comboSearchIn combo. 
    panelForSearchInVars = new JPanel(new GridBagLayout());
    panelForSearchInVars.setSize(30,30);
    // Known variable names. The Variable option is removed when there are none; on update the
    // parameter's own name is dropped so it cannot search in itself.
    Vector vec = new Vector(scriptParseCapture.getMapVars().keySet());
    if(vec.size() < 1 )comboSearchIn.removeItemAt(2);
    if(!isAdd){
      vec.remove(data.getVarName());
      // The item count check avoids removing another item when the test above has already removed
      // Variable.
      if(vec.size() == 0 && comboSearchIn.getItemCount() == 3)
        comboSearchIn.removeItemAt(2);
    }
    comboSearchInVariable = new JComboBox(scriptParseCapture.getParameterList(vec));
    comboSearchInVariable.setPreferredSize(new Dimension(ScriptUtils.getWidth(BTN_WIDTH),ScriptUtils.getHeight(BTN_HIGHT)));
    comboSearchInVariable.setFont(font);
    GridBagConstraints gridBagConstraintsForPageNameData = new GridBagConstraints();
    // Not laid out yet, so getWidth is 0 and the padding is 40.
    gridBagConstraintsForPageNameData.ipadx = comboSearchInVariable.getWidth() + 40;
    panelForSearchInVars.add(comboSearchInVariable,gridBagConstraintsForPageNameData);
    //set invisible by default
    panelForSearchInVars.setVisible(false);	
    GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
    gridBagConstraints4.insets  = new Insets(10, 5, 0, 0);			       
    gridBagConstraints4.anchor = GridBagConstraints.WEST;
    gridBagConstraints4.ipadx = 15;
    gridBagConstraints4.gridy = 0;
    gridBagConstraints4.gridx = 1;
    panelForSearch.add(comboSearchIn , gridBagConstraints4);
    
    GridBagConstraints gridBagConPForSearchInVariable = new GridBagConstraints();
    gridBagConPForSearchInVariable.insets  = new Insets(10, 10, 0, 0);			       
    gridBagConPForSearchInVariable.anchor = GridBagConstraints.WEST;
    gridBagConPForSearchInVariable.gridy = 0;
    gridBagConPForSearchInVariable.gridx = 2;
    panelForSearch.add(panelForSearchInVars,gridBagConPForSearchInVariable);
    
    GridBagConstraints panelForSearchInVar = new GridBagConstraints();  
    panelForSearchInVar.insets = new Insets(0, 30, 5, 0);
    panelForSearchInVar.anchor = GridBagConstraints.WEST;
    panelForSearchInVar.fill = GridBagConstraints.WEST;
    panelForSearchInVar.weightx = 0.6; 
    panelForSearchInVar.gridy = 0;
    panelForSearchInVar.gridx = 6;
    // The variable panel follows the selected text, so switching back to Body or Header hides it
    // again.
    comboSearchIn.addActionListener(new ActionListener(){//variable combo is shown only when Variable is selected
          public void actionPerformed(ActionEvent ev){
            if(((JComboBox)ev.getSource()).getSelectedItem().toString().equals("Variable") ){
              	 	panelForSearchInVars.setVisible(true);
            }             
            else
              	 	panelForSearchInVars.setVisible(false);       
          }
    });

    // The combo row fills the centre of the returned panel.
    bottomPanel.add(panelForCustomCombo,BorderLayout.CENTER);
    return bottomPanel;
   }
 
  /**
   * Builds the nsl_json_var(...) line from the form. Clauses come in a fixed order: name, PAGE,
   * OBJECT_PATH, ORD, SaveOffset, SaveLen, Convert, RedirectionDepth, ActionOnNotFound,
   * Search/Var, RETAINPREVALUE, then the encode string; options left at their defaults are
   * omitted. Example: name id, all pages, path root.items[0].id, INDEX 1, from the beginning, till
   * the end, other defaults gives nsl_json_var(id, PAGE=*, OBJECT_PATH="root.items[0].id", ORD=1,
   * SaveOffset=0, RETAINPREVALUE="YES" followed by the encode string and ");".
   */
  private String getSearchStr(){
    scriptLog.debugLog(className, "getSearchStr","","","Method called.");
    String str = "";
    // Quotes in the path are escaped before it goes inside the quoted OBJECT_PATH value.
    String objPath = scriptMain.scriptUtils.escapeQuotes(txtObjectPath.getText());
    String strFrOffset="",ord="",page;
    String conversion      = "";
    String RedDepth        = ", RedirectionDepth=";
    String onNotFound      = "";
    // Every generated line carries RETAINPREVALUE="YES".
    String retainPreValue = ", RETAINPREVALUE=\"YES\"";//retain pre value
 
    // "None" adds no Convert clause; otherwise getStrValueOfConvert turns the selected position
    // into its name.
    if(! comboConvert.getSelectedItem().toString().equals("None") )
      conversion = ", Convert=" + scriptParseCapture.getStrValueOfConvert( comboConvert.getSelectedIndex() ) ;
    
    // "Last" is the default depth and adds no clause; "3" gives ", RedirectionDepth=3".
    if(comboRedirectionDepth.getSelectedItem().toString().equals("Last")){
       RedDepth = "";
   }else{
       RedDepth    +=  comboRedirectionDepth.getSelectedItem();
    }
      
     // Warning is the default and adds no clause.
     if( ! comboActionOnNotFound.getSelectedItem().toString().equals("Warning") )
         onNotFound = ", ActionOnNotFound=" + scriptParseCapture.getStrValueOfActionOnNotFound( comboActionOnNotFound.getSelectedIndex() );

    // An empty path adds no OBJECT_PATH clause.
    if(!objPath.equals("")){
      objPath = ", " + "OBJECT_PATH=\"" + objPath + "\"";
    }
    
    // A nonzero offset is always written; offset 0 is written only while "From the begining" is
    // ticked.
    if( saveOffset != 0 ){
      strFrOffset = ", SaveOffset=" + saveOffset;
    } else{
      if(fromBegningChk.isSelected()) /* if from the begining check box is selected and offset value is not add then offset should be save with value zero.*/
        strFrOffset = ", SaveOffset=" + saveOffset;
    }
	
    // INDEX writes the common component's ORD value, such as ORD=2; the other modes write their
    // own name.
    if(occ_Count_Combo.getSelectedItem().toString().equals("INDEX"))  
          ord =", ORD="+ scriptCommanComponent.getOrdValue().trim();
    else if(occ_Count_Combo.getSelectedItem().toString().equals("ALL"))
          ord =", ORD="+"ALL";
    else if(occ_Count_Combo.getSelectedItem().toString().equals("ANY"))
          ord =", ORD="+"ANY";          
    else
    ord =", ORD="+"LAST";
    
 
    // Both branches give ", PAGE=*" for all pages; otherwise the common component's page string is
    // used.
    if( ! scriptCommanComponent.getPageStr().equals("PAGE=*") ) { page =", " + scriptCommanComponent.getPageStr(); }
    else{page=", PAGE=*";  }
      String searchPart = "";
      // Position 2 adds Search=Variable with the chosen variable, position 1 adds Search=Header,
      // and Body adds nothing.
      if(comboSearchIn.getSelectedIndex()==2 ){
          searchPart = ", Search=Variable" + ", Var=" + comboSearchInVariable.getSelectedItem();
      }
      if(comboSearchIn.getSelectedIndex() == 1){
          searchPart = ", Search=Header";
      }
    // SaveLen is written only when a length was set, that is, when saveLength is not -1.
    if (saveLength == -1 ) {
    str = "nsl_json_var("+txtVarName.getText().trim()	+ page +objPath+ord+strFrOffset+conversion+RedDepth+onNotFound+searchPart+retainPreValue+scriptCommanComponent.getEncodeString()+");";
    }else{
    str = "nsl_json_var("+txtVarName.getText().trim()	+ page +objPath+ord+strFrOffset+ ", SaveLen=" + saveLength+conversion+RedDepth+onNotFound+searchPart+retainPreValue + scriptCommanComponent.getEncodeString()+");";
    }
    return str;
  }
  /**
   * Writes the generated line into script.capture. Adding appends a new ScriptJsonVarData to the
   * method list and inserts the line into the lines array and into the editor at caretPos.
   * Updating rewrites the entry at index, replaces its line in the array and swaps the old editor
   * text for the new. Any exception shows an error and returns false.
   */
  private boolean insertString()
  {
    scriptLog.debugLog(className, "insertString","",""," method called.");
    // Any exception below, including one from getSearchStr, is reported as an insert or update
    // failure.
    try{
        String searchText = getSearchStr(); 
        String parameterName = txtVarName.getText().trim();
        String objectPath= txtObjectPath.getText();
        String defSearchIn         = "Body";
        String encodeChar          = "";
        String encodeSpaceBy       = "";
        String charToEncodeToTextBox = "";
        String convertValue        = "-";
        String RedirectDepth = "Last";
        String strActionOnNotFound = "-";
        
        encodeChar = scriptCommanComponent.getEncodeValue();
        charToEncodeToTextBox=scriptCommanComponent.getCharToEncodeFromTextBox();
        encodeSpaceBy = scriptCommanComponent.getEncodeSpaceValue();      
        // convertValue stays "-" when None is chosen, and strActionOnNotFound stays "-" for
        // Warning; the getIntValueOf helpers convert both into the stored numbers later.
        if( ! comboConvert.getSelectedItem().toString().equals("None") )
            convertValue = scriptParseCapture.getStrValueOfConvert( comboConvert.getSelectedIndex() ) ;
      
        if( ! comboRedirectionDepth.getSelectedItem().toString().equals("Last") )
            RedirectDepth = comboRedirectionDepth.getSelectedItem() + "";
      
        if( ! comboActionOnNotFound.getSelectedItem().toString().equals("Warning") )
            strActionOnNotFound = scriptParseCapture.getStrValueOfActionOnNotFound( comboActionOnNotFound.getSelectedIndex() );
      
        ScriptJsonVarData data;
        // Add path: the new entry gets its line number from the method list.
        if(isAdd) {
              scriptLog.debugLog(className, "getSearchStr","","","Adding new method.");
              data = new ScriptJsonVarData();
              data.setSearchIn(0);        
              // An empty path is stored as "-" with isLb false.
              if( objectPath.equals("")) {objectPath = "-";data.setIsLb (false);}
              ArrayList searchParamLineList = scriptParseCapture.getMethodList();
              int listLength = searchParamLineList.size();
              int lineNumber = -1;
              // The new line goes right after the last search method, or right after the start
              // line when there is none.
              if(listLength == 0 ) {
                scriptLog.debugLog(className, "insertString", "", "", "ArrayList is empty.");
                lineNumber = scriptParseCapture.getStartLine() + 1;
              } else {
                scriptLog.debugLog(className, "insertString", "", "", "ArrayList is not empty.");
                ScriptJsonVarData searchDataObj = (ScriptJsonVarData) searchParamLineList.get(listLength -1);
                lineNumber = searchDataObj.getLine() + 1;
              }
              scriptLog.debugLog(className, "insertString", "", "", "Add method to line = "+lineNumber);
              data.setLine(lineNumber);
              data.setVarName(parameterName);
              data.setObjectPath(scriptMain.scriptUtils.escapeQuotes(objectPath));
              data.setEncodeChar(encodeChar);
              data.setEncodeSpaceBy(encodeSpaceBy);
              data.setCharToEncode(charToEncodeToTextBox);
              String urlVecAsStr = "";
              // Joins the selected pages with commas: ["p1","p2"] gives "p1,p2" and ["*"] gives
              // "*".
              for(int i = 0; i < pageSelVec.size(); i++) {
                if(i == 0){
                    urlVecAsStr = pageSelVec.get(i).toString();
                }else
                    urlVecAsStr += ("," + pageSelVec.get(i).toString());
              }
              data.setPageName(urlVecAsStr);
              data.setORDName(scriptCommanComponent.getOrdValue()+ "");
              data.setSaveoffSet(saveOffset);
              data.setSaveLength(saveLength);
              // This branch, not the setter above, sets the final ORDName.
              if(occ_Count_Combo.getSelectedItem().toString().equals("INDEX"))  
                  data.setORDName(scriptCommanComponent.getOrdValue());
              else if(occ_Count_Combo.getSelectedItem().toString().equals("ALL"))
                  data.setORDName("ALL");
              else if(occ_Count_Combo.getSelectedItem().toString().equals("ANY"))
                  data.setORDName("ANY");
              else
              data.setORDName("LAST");

              String [] linesArr = scriptParseCapture.getLinesArr();
              // Padding: two newlines when the line at the insert index has text, one when only
              // the line after it has text, two otherwise. With an empty line at the index
              // followed by "b", one newline is added.
              if(( lineNumber < linesArr.length && ! linesArr[lineNumber].equals("") ) ) 
                            searchText += "\n\n";
              else if((lineNumber +1 ) < linesArr.length && ! linesArr[lineNumber + 1].equals("")) 
                            searchText+="\n";
              else searchText+="\n\n";
              // Inserting shifts every later line down by one, keeping the array aligned with the
              // editor.
              Vector v1 = new Vector(Arrays.asList(linesArr));
              v1.add(lineNumber,searchText);
              linesArr = (String [])v1.toArray(new String[v1.size()]);
              scriptParseCapture.setLinesArr(linesArr);
              // The new entry goes to the end of the method list, matching its place after the
              // last method.
              searchParamLineList.add(data);
              scriptParseCapture.setMethodList(searchParamLineList);
              String header = "";
              String lenthVal = "";
              if( saveLength == -1)
                lenthVal="NA";
              else
              lenthVal=saveLength+"";

              if(urlVecAsStr.equals("*"))
                header = "All Pages";
            
              data.setConvertValue( scriptParseCapture.getIntValueOfConvert( convertValue  ) );
              data.setRedirectionDepth(RedirectDepth);
              data.setActionOnNotFound( scriptParseCapture.getIntValueOfActionOnNotFound( strActionOnNotFound ) );
           
              // Stored search-in values are 3 for Variable with its name, 1 for Header, and 0 (set
              // above) for Body.
              if(comboSearchIn.getSelectedIndex() == 2) {
                    String searchIn = "Variable(" + comboSearchInVariable.getSelectedItem() + ")" ;
                    data.setSearchIn(3);
                    data.setVariableNameForSearchIn(comboSearchInVariable.getSelectedItem().toString());
              }else{
                if(comboSearchIn.getSelectedIndex() ==1){
                    data.setSearchIn(1);
                }
              }
                
          }else{
              scriptLog.debugLog(className, "getSearchStr","","","Updating method.");
              // Update path: index was set by eventUpdate.
              data = (ScriptJsonVarData)scriptParseCapture.getMethodList().get(index);
              data.setSearchIn(0); 
              if( objectPath.equals(""))  {objectPath = "-";data.setIsLb (false);}
              // The line keeps its position; only its text is replaced.
              int lineNumber = data.getLine();
              data.setVarName(parameterName);
              
              data.setObjectPath( scriptMain.scriptUtils.escapeQuotes(objectPath) );
              data.setPageName(scriptCommanComponent.pageVecToStr());
              data.setORDName(scriptCommanComponent.getOrdValue());
              data.setSaveoffSet(saveOffset);
              data.setSaveLength(saveLength);
              data.setEncodeChar(encodeChar);
              data.setEncodeSpaceBy(encodeSpaceBy);
              data.setCharToEncode(charToEncodeToTextBox);     
             
              if(occ_Count_Combo.getSelectedItem().toString().equals("INDEX"))  
                data.setORDName(scriptCommanComponent.getOrdValue());
              else if(occ_Count_Combo.getSelectedItem().toString().equals("ALL"))
                  data.setORDName("ALL");
              else if(occ_Count_Combo.getSelectedItem().toString().equals("ANY"))
                  data.setORDName("ANY");
              else
                  data.setORDName("LAST");

              if(comboSearchIn.getSelectedIndex()==2 ){
                    String searchIn = "Variable(" + comboSearchInVariable.getSelectedItem() + ")" ;
                    data.setSearchIn(3);
                    data.setVariableNameForSearchIn(comboSearchInVariable.getSelectedItem().toString());
              }else{
                if(comboSearchIn.getSelectedIndex() == 1){    //check that if other option of search is selected then search should be save
                    data.setSearchIn(1);
                }
              }
               
              String [] linesArr = scriptParseCapture.getLinesArr();
              //this offSet contains the total number of bytes in parameter file from start upto the line from which we have to update values
              int offSet = scriptParseCapture.getOffSetOfLine(lineNumber);
              // Only the old line's characters are removed, not its line break, and the new text
              // goes in at the same offset. A 40-character line at offset 120 loses characters 120
              // to 159, and the new line starts at 120.
              String tempString = linesArr[lineNumber];
              int length = tempString.length();
              // The shared insertion point moves to the old line's offset.
              caretPos = offSet;
              linesArr[lineNumber] = searchText ;
              scriptParseCapture.setLinesArr(linesArr);
              scriptLog.debugLog(className, "insertString", "", "", "lineNumber = "+lineNumber+ ", offSet = " +offSet+", length = "+length);
                try{
                 // If the editor removal fails, the method returns false and no text is inserted.
                 scriptMain.scriptRightPane.remove(offSet, length);
                }catch(Exception e){
                  scriptLog.stackTraceLog(className,"eventDelete","","","Exception in deleting methods",e);
                  JOptionPane.showMessageDialog(null,"Can not update search parameter.", "ERROR", JOptionPane.ERROR_MESSAGE);
                  return false;
                }
                String header = "";
                if(data.getPageName().equals("*"))
                    header = "All Pages";
      }
      // Both paths store conversion, depth and action the same way.
      data.setConvertValue( scriptParseCapture.getIntValueOfConvert( convertValue  ) );
      data.setRedirectionDepth(RedirectDepth);
      data.setActionOnNotFound( scriptParseCapture.getIntValueOfActionOnNotFound( strActionOnNotFound ) );
      // caretPos came from eventAdd when adding, or from the old line's offset when updating.
      scriptMain.scriptRightPane.insertString(caretPos, searchText, null);
    }catch(Exception e){
        // The error message names the action that failed.
        String action = "update";
        if(isAdd) action = "insert";
        scriptLog.stackTraceLog(className, "insertString", "", "", "Exception in inserting line", e);
        JOptionPane.showMessageDialog(null,"Can not "+action+" search parameter, may be wrong cursor position.", "ERROR", JOptionPane.ERROR_MESSAGE);    
        return false;
      }
      return true;
    } 
   /**
    * Ctype variant: keeps the line in scriptParseCapture.arrAllParameterOfRegFile instead of the
    * editor, and the entry in the JSON parameter list. Adding appends both. Updating finds the
    * entry by name with getUpdateIndex and replaces its line at the stored index. Any exception
    * shows an error and returns false.
    */
   private boolean insertStringInCType() {
      scriptLog.debugLog(className, "insertStringInCType","",""," method called.");
      try{
            String searchText = getSearchStr(); 
            String parameterName = txtVarName.getText().trim();
            String objectPath= txtObjectPath.getText();
            String defSearchIn         = "Body";
            String encodeChar          = "";
            String encodeSpaceBy       = "";
            String charToEncodeToTextBox = "";
            String convertValue        = "-";
            String RedirectDepth = "Last";
            String strActionOnNotFound = "-";
            
            encodeChar = scriptCommanComponent.getEncodeValue();
            charToEncodeToTextBox=scriptCommanComponent.getCharToEncodeFromTextBox();
            encodeSpaceBy = scriptCommanComponent.getEncodeSpaceValue();      
            if( ! comboConvert.getSelectedItem().toString().equals("None") )
                convertValue = scriptParseCapture.getStrValueOfConvert( comboConvert.getSelectedIndex() ) ;
          
            if( ! comboRedirectionDepth.getSelectedItem().toString().equals("Last") )
                RedirectDepth = comboRedirectionDepth.getSelectedItem() + "";
          
            if( ! comboActionOnNotFound.getSelectedItem().toString().equals("Warning") )
                strActionOnNotFound = scriptParseCapture.getStrValueOfActionOnNotFound( comboActionOnNotFound.getSelectedIndex() );
          
            if(isAdd) {
                  scriptLog.debugLog(className, "getSearchStr","","","Adding new method.");
                  ScriptJsonVarData data = new ScriptJsonVarData();
                  data.setSearchIn(0);        
                  // Here a non-empty path also sets isLb true, which createUpperPanelForEditWin
                  // needs to show the path again on update.
                  if( objectPath.equals("")) {objectPath = "-";data.setIsLb (false);}
                  else data.setIsLb(true); 
                  // Entries live in the JSON parameter list; lines live in
                  // arrAllParameterOfRegFile.
                  ArrayList searchParamLineList = scriptParseCapture.getArrJsonParamtersDataObj();
                  // The new line number is the current list size, so the line is appended at the
                  // end.
                  int listLength = scriptParseCapture.arrAllParameterOfRegFile.size();
                  int lineNumber = listLength;
                  scriptLog.debugLog(className, "insertString", "", "", "Add method to line = "+listLength);
                  data.setLine(lineNumber);
                  data.setVarName(parameterName);
                  data.setObjectPath(scriptMain.scriptUtils.escapeQuotes(objectPath));
                  data.setEncodeChar(encodeChar);
                  data.setEncodeSpaceBy(encodeSpaceBy);
                  data.setCharToEncode(charToEncodeToTextBox);

                  if(occ_Count_Combo.getSelectedItem().toString().equals("INDEX"))  
                        data.setORDName(scriptCommanComponent.getOrdValue());
                  else if(occ_Count_Combo.getSelectedItem().toString().equals("ALL"))
                        data.setORDName("ALL");
                  else if(occ_Count_Combo.getSelectedItem().toString().equals("ANY"))
                        data.setORDName("ANY");
                  else
                  data.setORDName("LAST");
                  
                  String urlVecAsStr = "";
                  for(int i = 0; i < pageSelVec.size(); i++) {
                        if(i == 0){
                              urlVecAsStr = pageSelVec.get(i).toString();
                          }else{
                              urlVecAsStr += ("," + pageSelVec.get(i).toString());
                          }
                    }
                  data.setPageName(urlVecAsStr);
                  // Overrides the branch above: the stored ORDName is getOrdValue, which
                  // actionPerformed keeps equal to ALL, ANY, LAST or the chosen index.
                  data.setORDName(scriptCommanComponent.getOrdValue()+ "");
                  data.setSaveoffSet(saveOffset);
                  data.setSaveLength(saveLength);


                  searchParamLineList.add(data);
                  scriptParseCapture.setArrJsonParamtersDataObj(searchParamLineList);
                  String header = "";
                  String lenthVal = "";
              
                  if( saveLength == -1)
                        lenthVal="NA";
                else
                        lenthVal=saveLength+"";
                  if(urlVecAsStr.equals("*"))
                        header = "All Pages";
                  // This path stores the conversion as the combo position directly.
                  data.setConvertValue( comboConvert.getSelectedIndex() );
                  data.setRedirectionDepth(RedirectDepth);
                  data.setActionOnNotFound( scriptParseCapture.getIntValueOfActionOnNotFound( strActionOnNotFound ) );
                  
                  if(comboSearchIn.getSelectedIndex() == 2) {
                        String searchIn = "Variable(" + comboSearchInVariable.getSelectedItem() + ")" ;
                        data.setSearchIn(3);
                        data.setVariableNameForSearchIn(comboSearchInVariable.getSelectedItem().toString());
                  }else if(comboSearchIn.getSelectedIndex() ==1){
                        data.setSearchIn(1);
                    }
                    // Adding at index size appends.
                    scriptParseCapture.arrAllParameterOfRegFile.add(lineNumber,searchText);
              }else{
                  scriptLog.debugLog(className, "getSearchStr","","","Updating method.");
                  // Found by name, not by updateIndex.
                  int indUpdated = getUpdateIndex();
                  ArrayList ArrJsonParamtersDataObj = scriptParseCapture.getArrJsonParamtersDataObj();
                  // The entry is changed in place, and the list is set back below.
                  ScriptJsonVarData data = (ScriptJsonVarData)ArrJsonParamtersDataObj.get(indUpdated);
                  data.setSearchIn(0); 
                  if( objectPath.equals(""))  {objectPath = "-";data.setIsLb (false);}
                  int lineNumber = data.getLine();
                  data.setVarName(parameterName);
                  
                  data.setObjectPath( scriptMain.scriptUtils.escapeQuotes(objectPath) );
                  data.setPageName(scriptCommanComponent.pageVecToStr());
                  data.setORDName(scriptCommanComponent.getOrdValue());
                  data.setSaveoffSet(saveOffset);
                  data.setSaveLength(saveLength);
                  data.setEncodeChar(encodeChar);
                  data.setEncodeSpaceBy(encodeSpaceBy);
                  data.setCharToEncode(charToEncodeToTextBox);     
                
                    if(occ_Count_Combo.getSelectedItem().toString().equals("INDEX"))  
                      data.setORDName(scriptCommanComponent.getOrdValue());
                  else if(occ_Count_Combo.getSelectedItem().toString().equals("ALL"))
                        data.setORDName("ALL");
                  else if(occ_Count_Combo.getSelectedItem().toString().equals("ANY"))
                        data.setORDName("ANY");
                  else
                  data.setORDName("LAST");

                  if(comboSearchIn.getSelectedIndex()==2 ){
                        String searchIn = "Variable(" + comboSearchInVariable.getSelectedItem() + ")" ;
                        data.setSearchIn(3);
                        data.setVariableNameForSearchIn(comboSearchInVariable.getSelectedItem().toString());
                  }else if(comboSearchIn.getSelectedIndex() == 1){    //check that if other option of search is selected then search should be save
                        data.setSearchIn(1);
                    }

                  String urlVecAsStr = "";
                  if(data.getPageName().equals("*"))
                        urlVecAsStr = "All Pages";
                       
                    // Unlike the Ctype add path, the update path converts the conversion through
                    // getIntValueOfConvert.
                    data.setConvertValue( scriptParseCapture.getIntValueOfConvert( convertValue  ) );
                    data.setRedirectionDepth(RedirectDepth);
                    data.setActionOnNotFound( scriptParseCapture.getIntValueOfActionOnNotFound( strActionOnNotFound ) );
                    scriptParseCapture.setArrJsonParamtersDataObj(ArrJsonParamtersDataObj);
                    // Removing and then adding at the same index replaces the old line in place.
                    scriptParseCapture.arrAllParameterOfRegFile.remove(lineNumber);
                    scriptParseCapture.arrAllParameterOfRegFile.add(lineNumber,searchText);
            }
      }catch(Exception e){
              e.printStackTrace();
              String action = "update";
              if(isAdd) action = "insert";
              scriptLog.stackTraceLog(className, "insertString", "", "", "Exception in inserting line", e);
              JOptionPane.showMessageDialog(null, "Can not "+action+" search parameter, may be wrong cursor position.", "ERROR", JOptionPane.ERROR_MESSAGE);
              return false;
        }
        return true;
      }
    /**
     * Linear search of the JSON parameter list for the first entry named selectedTreeNode. It
     * returns 0 when none matches, so the first entry is used in that case. eventOk also passes
     * its result to isDuplicateVar when adding in C or JAVA projects.
     */
    private int getUpdateIndex(){
        scriptLog.debugLog(className, 
        "getUpdateIndex","","","Method called.");
        ArrayList ArrJsonParamtersDataObj = scriptParseCapture.getArrJsonParamtersDataObj();
        for(int indexForObj = 0; indexForObj <  ArrJsonParamtersDataObj.size(); indexForObj++){
            ScriptJsonVarData obj =  (ScriptJsonVarData)ArrJsonParamtersDataObj.get(indexForObj);
            if( obj.getVarName().equals(selectedTreeNode)){
                return  indexForObj;
            }
        }
      return 0;
      }
  /**
   * Replaces the editor selection in the focused tab with the name in braces, so "id" becomes
   * "{id}", then opens find-and-replace with the parameter name and selectedText.
   */
  private void addParameterInScript(String name)
  {
    scriptLog.debugLog(className, "addParameterInScript","",""," method called.");
    ScriptTabData stData = scriptMain.getCurrentlyFocussedTab();
    String param = "{"+name+"}";
    stData.getScriptRightPaneObj().scriptEditorPanel.setSelectedText(param);
    new ScriptFindAndReplace(scriptMain.mainFrame,true,scriptMain,scriptLog,stData.getFileName(),txtVarName.getText(),selectedText).setResizable(false);
  }

  /**
   * Restores the page, offset and length defaults (no pages, 0 and -1).
   */
  private void init()
  {
    scriptLog.debugLog(className, "init","",""," method called.");
    // initLinesArr runs on whichever scriptParseCapture is current when init is called.
    scriptParseCapture.initLinesArr();
    pageSelVec = new Vector();
    saveOffset = 0;
    saveLength = -1;
  }

  /**
   * Script.capture add: builds a fresh parse, finds the line of the last search method (or the
   * start line), places caretPos after it, then builds the form. A last line at offset 200 with
   * length 30 gives caretPos 231, the start of the next line; insertString uses the matching array
   * index, lineNumber + 1.
   */
  public void eventAdd()
  {
    scriptLog.debugLog(className, "eventAdd","",""," method called.");
    init();// PageVec is initialized empty and offset and length are set to default values
    // Replaces the parse that init worked on, so the new line positions come from this fresh
    // parse.
    scriptParseCapture = new ScriptParseCapture(scriptMain, scriptLog, 11, true);
    data = scriptParseCapture.getData();
    ArrayList searchData = scriptParseCapture.getMethodList();
    int size = searchData.size();
    int listIndex = -1;
    int lineNumber = -1;
    // With no methods yet, the start line is the reference line.
    if(size == 0){
      lineNumber = scriptParseCapture.getStartLine();
    } else{
      ScriptJsonVarData searchDataObj = (ScriptJsonVarData) searchData.get(size -1);
      lineNumber = searchDataObj.getLine();
    }
    // Must exist before showEditWindow builds the ORD, page and encode panels.
    scriptCommanComponent = new ScriptCommanComponent(scriptMain, scriptLog, scriptParseCapture, scriptMain.scriptRightPane.getPageVector() );
    int lineLength = scriptParseCapture.getLinesArr()[lineNumber].length();
    caretPos = scriptParseCapture.getOffSetOfLine(lineNumber) + lineLength +1; // +1 for the line break after the previous line
    scriptLog.debugLog(className, "eventAdd", "", "", "lineNumber = "+ lineNumber+", caretPos = "+caretPos+", lineLength = "+lineLength);
    showEditWindow(null,true); //passed null because there is no data when adding
  } 
  /**
   * Ctype add: resets the same defaults as init but keeps the scriptParseCapture given to
   * showJsonWindow. It sets no caretPos, because insertStringInCType appends to a list.
   */
  public void eventAddForCtype(){    
    scriptLog.debugLog(className,"eventAddForCtype","",""," method called.");
    pageSelVec = new Vector();
    saveOffset = 0;
    saveLength = -1;
    scriptCommanComponent = new ScriptCommanComponent(scriptMain,scriptLog,scriptParseCapture,scriptMain.scriptRightPane.getPageVector());
      showEditWindow(null,true); //passed null because there is no data when adding
  }
  
  /**
   * Records the start offsets of the first checkHighlightedWord occurrences of selectedText in
   * arrPrePos, after moving the caret to 0. For the text "ab ab ab" with selectedText "ab" and a
   * count of 2, it adds 0 and 3. Exceptions are only logged.
   */
  public void searchTextIndexPos(){
    scriptLog.debugLog(className, "searchTextIndexPos","",""," method called.");
    Document doc=null;
    try{
              doc=textArea.getDocument();
              textArea.setCaretPosition(0);
              int pos1=0;
              int pos2=0;
              String readWholeText=doc.getText(0,doc.getLength());
              // Each pass searches from just after the previous match, so overlapping matches are
              // skipped: "aaa" with "aa" and a count of 2 adds 0 and then -1. A miss adds -1, and
              // the next search restarts at selectedText.length() - 1.
              for(int i=0;i<checkHighlightedWord;i++){
                  pos1=readWholeText.indexOf(selectedText, pos2);
                  arrPrePos.add(pos1);
                  pos2=pos1+selectedText.length();
              }
    }catch(Exception e){
      scriptLog.debugLog(className,"searchTextIndexPos","","",""+e);
    }
  }

   /**
    * Validates the form, then stores and inserts. The checks run in this order: encode characters,
    * empty name, reserved name Json, duplicate name, name format, pages, offset, length, ORD
    * index, redirection depth. The first failure shows a message and returns false. If a later
    * check fails, offset and length are already stored in saveOffset and saveLength.
    */
   public boolean  eventOk()
    {
      scriptLog.debugLog(className, "eventOk","","","event call ");
      String varName = txtVarName.getText();
      int len       = 0;
      String              encodeValue = "";
      // Records the typed name even when validation later fails.
      setParameterName(varName);
    encodeValue=scriptCommanComponent.getEncodeValue();
    // The "Specified" encode mode needs characters to encode.
    if(scriptCommanComponent.getCharToEncodeFromTextBox().equals("") && encodeValue.equals("Specified")){
      JOptionPane.showMessageDialog(null, "Enter Characters To Encode.", "ERROR", JOptionPane.ERROR_MESSAGE);
      return false;
    }
      
      if(varName.equals("")){ //in can not be blank
          CustomOptionPane.showMessageDialog(null, "Enter parameter name.", "ERROR", JOptionPane.ERROR_MESSAGE,txtVarName);
          return false;
      }
      
    // Only the exact text Json is refused here.
    if(varName.equals("Json")){
         CustomOptionPane.showMessageDialog(null, "Search Parameter Name can not be 'Json'", "ERROR", JOptionPane.ERROR_MESSAGE,txtVarName);
        return false;
    }
    // Known variable names; on update the old name is removed so that keeping it does not count as
    // a duplicate.
    Vector vec = new Vector(scriptParseCapture.getMapVars().keySet());
    if(!isAdd){
      vec.remove(paramName);
    }
    // The script type comes from the workspace, project, subproject and script names open in the
    // left pane.
    String projType = scriptMain.getScriptFlowData(scriptMain.getWorkspaceWithProfilePath(scriptMain.scriptLeftPane.getOpenWorkSpaceProfileName()), scriptMain.scriptLeftPane.getOpenProjName(), scriptMain.scriptLeftPane.getOpenSubProjName(), scriptMain.scriptLeftPane.getOpenScriptName()).getScriptType();
    // C and JAVA projects that are adding use isDuplicateVar; every other case checks the variable
    // map and the editor's parameter map.
    if((projType.equals("C")||projType.equals("JAVA")) && isAdd){
         if(scriptParseCapture.isDuplicateVar(varName,isAdd,getUpdateIndex()) ){
           CustomOptionPane.showMessageDialog(null, "Parameter name - '"+varName+"' is already exist in "+scriptParseCapture.getDuplicateVar()+".", "ERROR", JOptionPane.ERROR_MESSAGE ,txtVarName);
           return false;
         }
    }else if(vec.contains(varName) || scriptMain.scriptRightPane.getParamMap().containsKey(varName))   {
        CustomOptionPane.showMessageDialog(null, "Parameter name - '" + varName + "' is already exist in "+scriptParseCapture.getMapVars().get(varName)+".", "ERROR", JOptionPane.ERROR_MESSAGE,txtVarName);
          return false;
    }
    
    // isValidName reports its own error, naming the field type "json parameter".
    if( ! scriptParseCapture.isValidName(txtVarName,varName,"json parameter"))return false;
    // Specified pages need at least one page; all pages turns pageSelVec into the single entry
    // "*".
    if(!scriptCommanComponent.isAllPage()){//Here it checks the select page for the search is null or not
      if(pageSelVec.size()<=0) {
        JOptionPane.showMessageDialog(null, "Specified pages is selected.\r\nAdd page(s) to the list.", "ERROR", JOptionPane.ERROR_MESSAGE);
        return false;
      }
    }else{//if it is ALl page then create vector for add '*' to it
      pageSelVec.removeAllElements();
      pageSelVec.add("*");
    }
    // The offset is 0 while the box is ticked, otherwise the spinner value; a non-numeric value is
    // reported and stops the save.
    try{
      if( fromBegningChk.isSelected() )
        saveOffset = 0;
    else
        saveOffset = Integer.parseInt(spinOffset.getValue().toString());
    }catch(Exception e){
          scriptLog.stackTraceLog(className,"eventOk","","","Exception in getting offset value",e);
          JOptionPane.showMessageDialog(null,"Allowed value for save offset is numeric.", "ERROR", JOptionPane.ERROR_MESSAGE);
          return false;
    }

    // A disabled spinner means "Till the end", stored as -1.
    if(spinLength.isEnabled()){
          try{                  
                saveLength = Integer.parseInt(spinLength.getValue().toString());
          }catch(Exception e){
                scriptLog.stackTraceLog(className,"eventOk","","","Exception in getting length value",e);
                JOptionPane.showMessageDialog(null,"Allowed value for save length is numeric.", "ERROR", JOptionPane.ERROR_MESSAGE);
                return false;
          }
    }else{//save length disabled means till the end
          saveLength = -1;
    }
   
    if(occ_Count_Combo.getSelectedItem().toString().equals("INDEX")) {//ord value is validated only when index is selected
        if(!scriptCommanComponent.isValidOrd()){
            return false;
        }
    }     

    // Depth "Last" needs no check; anything else must pass isValidRedirectionDepth.
    if( ! comboRedirectionDepth.getSelectedItem().toString().equals("Last") && ! scriptParseCapture.isValidRedirectionDepth( comboRedirectionDepth.getSelectedItem() + "" ) ) {
          scriptLog.errorLog(className, "eventOk","","","Invalid redirection depth");
          JOptionPane.showMessageDialog(null, "Allowed value for redirection depth are 'All', 'Last' OR any integer value one OR more ; seprated between 1 and 32.", "ERROR", JOptionPane.ERROR_MESSAGE);
          return false;
      }     
    // The name is registered before the line is written. The insert methods' results are not
    // checked, and true is returned once validation passes.
    scriptParseCapture.getMapVars().put(varName, "Json Parameter");
    // script.capture is written through the editor; any other file goes to the Ctype list.
    if( ! scriptMain.scriptData.getFileName().equals("script.capture"))
        insertStringInCType();
    else
        insertString();
    // Marks that a line was written so isStringInsertStatus reports it.
    setStringInsertStatus(true);
      return true;
      }

    /**
     * This method is used for updating contents of an already existing search parameter
     */
    protected void eventUpdate()
    {
      // Script.capture update: reloads the lines array, takes the entry at updateIndex from the
      // method list, and copies its pages, ORD, offset and length into the shared fields before
      // showEditWindow reads them. index keeps that position for insertString.
      scriptLog.debugLog(className, "eventUpdate","","","Method called.");
      int ind = updateIndex;
      scriptParseCapture.initLinesArr();
      ArrayList searchData = scriptParseCapture.getMethodList();
      index = ind;
      scriptCommanComponent = new ScriptCommanComponent(scriptMain, scriptLog, scriptParseCapture, scriptMain.scriptRightPane.getPageVector());
      
      // Read from the current parse's method list at position updateIndex.
      ScriptJsonVarData data = (ScriptJsonVarData)searchData.get(ind);
      pageSelVec = scriptCommanComponent.pageStrToVec(data.getPageName());
      scriptCommanComponent.setOrdValue( data.getORDName() );
      saveOffset = data.getSaveoffSet();
      saveLength = data.getSaveLength();
      showEditWindow(data,false); //for show the content when this panel open for update
    }

   /**
    * Ctype update: loads the same fields as eventUpdate, but finds the entry by name through
    * getUpdateIndex in the JSON parameter list and does not reload the lines array.
    */
   protected void eventUpdateForCtype(){      
    scriptLog.debugLog(className,"eventUpdate","","","Method called.") ; 
    int indUpdated = getUpdateIndex();
    ArrayList ArrJsonParamtersDataObj = scriptParseCapture.getArrJsonParamtersDataObj();
    scriptCommanComponent = new ScriptCommanComponent(scriptMain, scriptLog, scriptParseCapture,scriptMain.scriptRightPane.getPageVector());
    ScriptJsonVarData data = (ScriptJsonVarData)ArrJsonParamtersDataObj.get(indUpdated);
   
    pageSelVec = scriptCommanComponent.pageStrToVec(data.getPageName());
    scriptCommanComponent.setOrdValue( data.getORDName() );
    saveOffset = data.getSaveoffSet();
    saveLength = data.getSaveLength();
    showEditWindow(data,false); //for show the content when this panel open for update
  
  }

    public JPanel getUpperPanelForEditWin(){
      return upperPanelForEditWin;
      }

    public void setUpperPanelForEditWin(JPanel newPanel){
      this.upperPanelForEditWin = newPanel;
      } 

	
    /**
     * Dispatches by source type and action command. The occurrence combo shows tempBox only for
     * INDEX and copies the mode or index into the common component's ORD value. Each checkbox
     * enables its spinner when unticked, and resets saveLength to -1 or saveOffset to 0 when
     * ticked. Button commands OK, Cancel, Add, Update and Close run eventOk, close the edit
     * dialog, start an add or update, or close the search dialog.
     */
    public void  actionPerformed(ActionEvent evt)
    {
      Object source = evt.getSource();

      // Combo events come from occ_Count_Combo and tempBox.
      if(source instanceof JComboBox)
      {
	  String evName = evt.getActionCommand();
       if( evName.equals("OCCURENCE_COMBO")){                
                  
                  if(occ_Count_Combo.getSelectedItem().toString().equals("INDEX")){
                        tempBox.setVisible(true);
                        tempBox.setEnabled(true);
                        String selectedVal = tempBox.getSelectedItem().toString().trim();
                        scriptCommanComponent.setOrdValue( selectedVal );
                        // A blank index falls back to the first item of tempBox.
                        if( selectedVal.equals("") ) tempBox.setSelectedIndex(0);
                  }else if(occ_Count_Combo.getSelectedItem().toString().equals("ALL")){                                 
                        tempBox.setVisible(false);
                        // The hidden index is cleared, and the mode name becomes the ORD value.
                        tempBox.setSelectedItem("");
                        scriptCommanComponent.setOrdValue( "ALL" );
                  }else if(occ_Count_Combo.getSelectedItem().toString().equals("ANY")){                                 
                        tempBox.setVisible(false);
                        tempBox.setSelectedItem("");
                        scriptCommanComponent.setOrdValue( "ANY" );
                  }else if(occ_Count_Combo.getSelectedItem().toString().equals("LAST")){                                 
                        tempBox.setVisible(false);
                        tempBox.setSelectedItem("");
                        scriptCommanComponent.setOrdValue( "LAST" );
                        
                  }
                  
            }
            // Each index change updates the ORD value directly.
            if(evName.equals("tempBox") ) { //if tempBox call than set ordvalue
                scriptCommanComponent.setOrdValue( tempBox.getSelectedItem().toString() );
            }
		
      }
      // Checkbox events arrive under comLen and frmBegning.
      if(source instanceof JCheckBox)
      {
        String evName = evt.getActionCommand();
        if(evName.equals("comLen")){

          // Ticking resets the shared value at once; unticking leaves the value to eventOk, which
          // reads the spinner.
          if( ! completeLenRadio.isSelected() )	 	
            spinLength.setEnabled(true);
          else {
            spinLength.setEnabled(false);
            saveLength = -1;
          }                  
      }
      if(evName.equals("frmBegning")){                  //this check box check, that save offset shoul be zero or not
        if( ! fromBegningChk.isSelected() )	 	
            spinOffset.setEnabled(true);
          else {
            spinOffset.setEnabled(false);
            saveOffset = 0;
          }                  
      }
      }
        
      else if(source instanceof JButton)
      {
        String evName = evt.getActionCommand();
        if(evName.equals("OK"))
        {
          try{	
                // Exceptions from eventOk are only logged; eventOk itself does not dispose
                // editDialog.
                eventOk();
          }catch(Exception e){scriptLog.stackTraceLog(className,"insertString","","","Exception in inserting line",e);}
        } 
        else if(evName.equals("Cancel")) 
        {
                  editDialog.dispose();
        } 
        else if(evName.equals("Add")){
          eventAdd();
        }
        else if(evName.equals("Update")){
          eventUpdate();
        }
        else if(evName.equals("Close")){
          showDialog.dispose();
        }
      }   
    }
       
        /**
         * Renders combo rows and, for the highlighted row, sets the list tooltip from
         * pageNameToolTip at that row. Index -1, the closed combo's own display, is skipped, and a
         * null value shows as empty text.
         */
        class MyComboBoxRenderer extends BasicComboBoxRenderer{
  public Component getListCellRendererComponent (JList list, Object value, int index, boolean isSelected, boolean cellHasFocus){
			if(isSelected){
          setBackground(list.getSelectionBackground());
          setForeground(list.getSelectionForeground());
          if(-1 < index){
            list.setToolTipText(pageNameToolTip.get(index).toString());
        }
      }else{
          setBackground(list.getBackground());
          setForeground(list.getForeground());
      }
      setFont(list.getFont());
      setText((value == null) ? "" : value.toString());
      return this;
      }
      }
      //renderer showing the url as tooltip of the selected entry
      class MyComboBoxRenderer1 extends BasicComboBoxRenderer{
  /**
   * Works like the renderer above, but its tooltips come from urlToolTip at the highlighted row.
   */
  public Component getListCellRendererComponent (JList list, Object value, int index, boolean isSelected, boolean cellHasFocus){
			
			if(isSelected){
          setBackground(list.getSelectionBackground());
          setForeground(list.getSelectionForeground());
          if(-1 < index){
            list.setToolTipText(urlToolTip.get(index).toString());
        }
      }else{
          setBackground(list.getBackground());
          setForeground(list.getForeground());
      }
			
			
      setFont(list.getFont());
      setText((value == null) ? "" : value.toString());
      return this;
      }
      }
      
      

	  
  /**
   * Table model whose cells the user cannot edit.
   */
  class MyTableModel extends DefaultTableModel {
private String[] columnName = null;
private Object[][] data = null;

public MyTableModel(Object[][] data, String [] columnNames) {
super(data,columnNames);
this.data = data;
columnName = columnNames;
}

public boolean isCellEditable(int rowIndex, int columnIndex) {
      return false;
      }
}

    public String getStatus() {
      return status;
    }

    public void setStatus(String status) {
      this.status = status;
    }



    /**
     * Name stored by eventOk at the start of validation.
     */
    public String getParameterName() {
      return parameterName;
    }

    public void setParameterName(String parameterName) {
      this.parameterName = parameterName;
    }

    /**
     * True once eventOk has passed validation and run an insert method, so other code can tell
     * whether the dialog wrote a line.
     */
    public boolean isStringInsertStatus(){
      return isStringInsertStatus;
    }

    public void setStringInsertStatus(boolean isStringInsertStatus){
      this.isStringInsertStatus = isStringInsertStatus;
    }

}
