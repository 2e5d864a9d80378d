/*
 * Runs a Swing window for listing, adding, editing and deleting the parameters of the script open
 * in the focused tab. The left pane shows a tree built from allParamMap, which maps a type label
 * to its list of names. That map is filled from the ScriptParseCapture data objects and drawn in
 * group or standard view, optionally filtered by type. Clicking a node opens a
 * ScriptParameterPanel on the right, and OK or Save pass its result through eventOk, which updates
 * allParamMap and redraws the tree; File parameters first upload their data file through a
 * SwingWorker. Deletions edit the editor text when the open file is script.capture, and otherwise
 * edit the parsed registration lines and write them back. A second window lists every parameter in
 * a checkbox table whose checked rows can also be deleted.
 */
package evlaRex;

import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import java.awt.BorderLayout;
import java.awt.Color;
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ExecutionException;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.text.Position;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import pac1.Bean.FileDataDto;
import pac1.Bean.KryoCompression;
import pac1.Bean.NSColor;
import pac1.Bean.ScriptConstants;
import pac1.Bean.ScriptNode;

import pacServletClient.ServletReport;

import syraBex.ScriptMain;

import vallaLio.ScriptUtils;

/**
 * Handles every button and combo of both windows through actionPerformed, keyed on action command
 * strings, and clicks on the left tree through mouseClicked. A new control therefore needs its
 * command string handled in actionPerformed.
 */
public class ScriptParameters extends JFrame implements ActionListener, MouseListener, ScriptConstants{
   /**
    * Type labels for the right-hand type combo and, after an added "All" entry, for the left
    * filter combo. They are compared by string equality with the keys of allParamMap,
    * paramMapWithItsDataObj and the type node labels, so all of these must spell the same labels.
    */
   private Object[] paramTypeObj = 
    {"File", "Search", "Index File", "XML", "Declare", "DateTime", "Random String", "Random Number", "Unique Number", "Declare Array", "Json", "Unique Range", "SQL"};
   
  /**
   * Model of the left tree; every insert and removal goes through it so the JTree is notified.
   */
  private DefaultTreeModel treeModel;
  private JTree jTree;
  /**
   * Root node of the left tree, labelled "Parameter(s)". In group view, type nodes sit directly
   * under it; in standard view, nodes labelled like "p1 (File)" sit directly under it.
   */
  private ScriptParameterTreeNode Level;
  private ScriptParseCapture scriptParseCapture;
  private ScriptParameterPanel scriptparameterPanel;
  /**
   * Maps a type label such as "Index File" to the simple class name of its data object;
   * eventDeleteAllParamForCtype switches on that name to pick the typed list to edit.
   */
  private HashMap paramMapWithItsDataObj;
  private String className = "ScriptParameters";
  private ScriptMain scriptMain;
  private ScriptLog scriptLog;
  private JButton btnDeleteFromTable;
  private JComboBox parameterTypeCombo;
  private JComboBox parameterTypeRightCombo; 
  public JComboBox parameterTypeRightComboArr;
  /**
   * Holds the last parameter node created by one of the draw methods; it is only written there.
   */
  private DefaultMutableTreeNode NodeName;
  /**
   * False until the Standard View button is pressed, so the tree starts in group view. Standard
   * view labels look like "p1 (File)", and mouseClicked, eventNew, eventUpdate,
   * deleteParamFromTree and reDrawTreeAfterAddParameter cut them apart when this flag is set.
   */
  private boolean standardViewSelected;
  public final JFrame frame; 
  /**
   * Set true by eventUpdate when a parameter is opened for editing and false when a fresh add
   * panel is opened; messageForAddUpdate uses it to choose between the "added" and "updated"
   * wording.
   */
  private boolean updateCheck = false;
  private boolean isNewPanel = true;
  /**
   * True when the Save button was pressed last and false after OK; actionPerformed passes it to
   * eventOk as the isFromSave flag.
   */
  private boolean isSave = true;
  /**
   * Becomes false after a change made with OK, so the Close button asks whether to write the
   * registration file. Save, or a completed upload that started from Save, sets it back to true.
   */
  private boolean isParamSave = true;
  /**
   * True when the right panel was opened by clicking a tree node; reDrawTreeAfterAddParameter then
   * takes the old name from the clicked label instead of addParameterName.
   */
  private boolean isTreeNodeSelect = false;
  /**
   * Window opened by the "...." button; it is null while no such window is open, and only then
   * does "...." open a new one.
   */
  private JFrame tableFrame = null;
  /**
   * Maps each parameter name to a "<Type> Parameter" string, built by getMapOfParamMap;
   * modifyRealMap drops deleted names from it.
   */
  private HashMap scriptRightPaneParamMap;
  /**
   * Holds at most one type and its names after getParamtersByType, but holds every type right
   * after getParamDataFromServer; its lists are the same ArrayList objects held by allParamMap.
   */
  public HashMap filteredParamMap;
  private String paramType;
  private String treeSeletedNode;
  private String []lines;
  private JButton deleteBtn;
  private JButton addBtn;
  private boolean paramDeleteStatus;
  private JPanel righUpperPane;
  private JPanel righLowerPane;
  private JScrollPane jscrollane;
  private JSplitPane splitPane;
  /**
   * Path under the last mouse click on the tree; null clicks return early in mouseClicked.
   */
  private TreePath tp;
  private int nodex;
  private int nodey;
  private JTable table = null;
  /**
   * Name written by the last add or rename, used to find the entry to rename when no tree node was
   * clicked.
   */
  private String addParameterName;
  /**
   * Maps lower-case type keywords such as "random string" to the display labels; createTable
   * passes it to ScriptUtils.getArrayForAllParamType to fill the table.
   */
  private HashMap paramTypeMap;
  private int BTN_HIGHT = 25;
  private int BTN_WIDTH = 90; 
  private Font font = new Font("+Body", 0, 12);
  /**
   * Order of the type groups in the tree. The draw methods walk it from the last entry to the
   * first and insert at the top, so the tree shows the types in this order.
   */
  String[] parmTreeViewOrder = 
    {"File", "Search", "Index File", "XML", "Declare", "DateTime", "Random String", "Random Number", "Unique Number", "Declare Array", "Json", "Unique Range", "SQL"};
  /**
   * Master map of type label to list of parameter names that every tree draw reads. The add,
   * delete and redraw methods all keep it in step with the script.
   */
  private HashMap allParamMap;
  private JScrollPane tree;
  /**
   * Error text buffer shared by the upload worker of this window; ServletReport calls write into
   * it and done() shows it when the upload or rename fails.
   */
  StringBuffer errMsg_th = new StringBuffer();
  /**
   * Static, so it is shared by every window of this class; the Close button clears it.
   */
  public static ArrayList<String>customSqlParamDriverList = new ArrayList<String>();

    private String projectName = "";
    private String subProjectName = "";
    private String scriptName = "";
    private String profileName = "";
    private JLabel selectDataDirlbl;
    private ScriptParameterTreeNode selectedTreeNode;
  /**
   * Set of type labels used by mouseClicked to tell a type node from a parameter node in group
   * view.
   */
  Set<String> paramSet = new HashSet<>(Arrays.asList(parmTreeViewOrder));
  /**
   * Label of the clicked parameter's type node in group view, or "" for a type node, the root, or
   * any click in standard view; getParameterTypeName depends on it.
   */
  private String parentName= "";
  
  /**
   * Copies the tab's profile, project, subproject and script names, builds and positions the
   * frame, fills both lookup maps and then builds the components. The maps are filled before
   * createComponent because later table and delete paths look types up in them.
   */
  public ScriptParameters(ScriptMain scriptMain, ScriptLog scriptLog, String paramType, ScriptParseCapture scriptParseCapture)
  {
    scriptLog.debugLog(this.className, "ScriptParameters", "", "", "Constructor called");
    this.scriptMain = scriptMain;
    this.scriptLog = scriptLog;
    this.paramType = paramType;
    this.scriptParseCapture = scriptParseCapture;
    setProfileName(scriptMain.getCurrentlyFocussedTab().getWorkProfileName());
    setProjectName(scriptMain.getCurrentlyFocussedTab().getProjectName());
    setSubProjectName(scriptMain.getCurrentlyFocussedTab().getSubProjectName());
    setScriptName(scriptMain.getCurrentlyFocussedTab().getScriptName());
    
    // The title starts with ScriptMain.controllerSpecificInformation, the same prefix used for the
    // table window.
    this.frame = new JFrame(ScriptMain.controllerSpecificInformation + "Parameter List");
    URL url = null;
    try {
        
        // The icon URL is relative to the code base; if it cannot be built the exception is
        // printed and url stays null.
        url = new URL(ScriptMain.urlCodeBase + "../images/logo_TitleIcon.png");
    } catch (Exception e) {
        e.printStackTrace();
    }
    this.frame.setIconImage(Toolkit.getDefaultToolkit().getImage(url));
    
    
    frameVisibleLocation(this.frame, 1335, 720);
    
    this.frame.setLayout(new BorderLayout());
    
     // Closing from the title bar clears the left pane's scriptStaticVar reference and disposes
     // the frame without the save prompt that the Close button shows.
     this.frame.addWindowListener(new WindowAdapter() {
        public void windowClosing(WindowEvent e) {
            scriptMain.scriptLeftPane.scriptStaticVar = null;
          frame.dispose();
        }
      });
    // Both lookup maps must exist before any component is built.
    matchedParamTypesWithItsDataObj();
    matchedParameterTypes();
    
    createComponent(this.frame);
  }
  
  /**
   * Fills paramTypeMap; its values are the same labels as paramTypeObj, so table rows and tree
   * groups name types identically.
   */
  private void matchedParameterTypes() {
    paramTypeMap = new HashMap<>();
    paramTypeMap.put("static", "File");
    paramTypeMap.put("search", "Search");
    paramTypeMap.put("declare", "Declare");
    paramTypeMap.put("xml", "XML");
    paramTypeMap.put("index", "Index File");
    paramTypeMap.put("date", "DateTime");
    paramTypeMap.put("random string", "Random String");
    paramTypeMap.put("random number", "Random Number");
    paramTypeMap.put("unique", "Unique Number");
    paramTypeMap.put("declare array", "Declare Array");
    paramTypeMap.put("json", "Json");
    paramTypeMap.put("unique range", "Unique Range");
    paramTypeMap.put("sql", "SQL");
  }
  
  /**
   * Sets a screen-scaled preferred size and centres the frame with the unscaled sizes. On a 1920
   * by 1080 screen with 1335 by 720 the location is (585/2, 360/2) = (292, 180) after integer
   * division. Both scaled dimensions go through ScriptUtils.getWidth.
   */
  private void frameVisibleLocation(JFrame jframe, int i, int j)
  {
    Dimension localDimension = Toolkit.getDefaultToolkit().getScreenSize();
    jframe.setPreferredSize(new Dimension(ScriptUtils.getWidth(i), ScriptUtils.getWidth(j)));
    jframe.setLocation((localDimension.width-i)/2, (localDimension.height-j)/2);
  }
  
  /**
   * Builds the panels, packs and shows the frame, and hides the main progress bar from a new
   * thread named "MyThread" rather than the thread that called the constructor.
   */
  private void createComponent(final JFrame frame)
  {
    this.scriptLog.debugLog(this.className, "createComponent", "", "", "Method called");
    Runnable local2 = new Runnable()
    {
      public void run()
      {
        // The upper panel must be built first: its left pane creates allParamMap, which the bottom
        // panel does not read but later handlers do.
        frame.add(createFrameUpperPanel(), "Center");
        frame.add(createFrameBottomPanel(), "South");
        
        frame.pack();
        frame.setVisible(true);
        scriptMain.progressBar.setVisible(false);
      }
    };
    Thread local3 = new Thread(local2, "MyThread");
    local3.start();
  }
  
  /**
   * Builds a horizontal split with the tree pane on the left and the parameter editor on the
   * right. Any exception is printed and the panel is returned without the split.
   */
  private JPanel createFrameUpperPanel()
  {
    this.scriptLog.debugLog(this.className, "createTopPanel", "", "", "Method called");
    JPanel localJPanel = new JPanel(new BorderLayout());
    
    try
    {
      // Orientation 1 is JSplitPane.HORIZONTAL_SPLIT; the left pane is created first because it
      // builds allParamMap, which the right pane's type checks read.
      this.splitPane = new JSplitPane(1, createLeftPaneOfUpperPanel(), createRightPane());
      // The combo listener is attached by now, and JComboBox fires an action event on every
      // setSelectedItem call, so this runs the "parameterTypeRightCombo" branch of
      // actionPerformed. That branch replaces component 2 of righUpperPane with a fresh add panel
      // for paramType.
      this.parameterTypeRightCombo.setSelectedItem(this.paramType);
    
      this.splitPane.setDividerSize(6);
      this.splitPane.setOneTouchExpandable(true);
      // The left pane starts 220 pixels wide; the one-touch arrows let the user collapse either
      // side.
      this.splitPane.setDividerLocation(220);
      
      localJPanel.add(this.splitPane);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    
    return localJPanel;
  }
  
  private boolean isNewPanel()
  {
    return this.isNewPanel;
  }
  
  private void setNewPanel(boolean paramBoolean)
  {
    this.isNewPanel = paramBoolean;
  }
  
  private boolean isSave()
  {
    return this.isSave;
  }
  
  private void setSave(boolean paramBoolean)
  {
    this.isSave = paramBoolean;
  }
  
  private boolean isTreeNodeSelect()
  {
    return this.isTreeNodeSelect;
  }
  
  private void setTreeNodeSelect(boolean paramBoolean)
  {
    this.isTreeNodeSelect = paramBoolean;
  }
  
  private String getAddParameterName()
  {
    return this.addParameterName;
  }
  
  private void setAddParameterName(String paramString)
  {
    this.addParameterName = paramString;
  }
  
  /**
   * Builds the OK, Save and Close row; all three send their action command to actionPerformed.
   */
  private JPanel createFrameBottomPanel()
  {
    this.scriptLog.debugLog(this.className, "createBottomPanel", "", "", "Method called");
    JPanel localJPanel = new JPanel(new FlowLayout());
    localJPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(1), ""));
    
    JButton localJButton1 = new JButton("OK");
    localJButton1.setPreferredSize(new Dimension(ScriptUtils.getWidth(this.BTN_WIDTH), ScriptUtils.getHeight(this.BTN_HIGHT)));
    localJButton1.setFont(this.font);
    localJButton1.setActionCommand("Ok");
    localJButton1.addActionListener(this);
    localJPanel.add(localJButton1);
    
    JButton localJButton2 = new JButton("Save");
    localJButton2.setPreferredSize(new Dimension(ScriptUtils.getWidth(this.BTN_WIDTH), ScriptUtils.getHeight(this.BTN_HIGHT)));
    localJButton2.setFont(this.font);
    localJButton2.setToolTipText("Save Parameter");
    localJButton2.setActionCommand("Save");
    
    // Save is disabled for script.capture, where changes go straight into the editor text instead
    // of a registration file.
    if (this.scriptMain.scriptData.getFileName().equals("script.capture")) {
      localJButton2.setEnabled(false);
    }
    localJButton2.addActionListener(this);
    localJPanel.add(localJButton2);
    
    JButton localJButton3 = new JButton("Close");
    localJButton3.setPreferredSize(new Dimension(ScriptUtils.getWidth(this.BTN_WIDTH), ScriptUtils.getHeight(this.BTN_HIGHT)));
    localJButton3.setFont(this.font);
    localJButton3.setToolTipText("Close Window");
    localJButton3.setActionCommand("Close");
    localJButton3.addActionListener(this);
    
    localJButton3.setToolTipText("Close Parameter Window");
    localJPanel.add(localJButton3);
    
    return localJPanel;
  }

  /**
   * Stacks filter controls, tree and New/Delete buttons. Order matters: createLeftCenterPanel
   * creates allParamMap, and createLeftBottomPanel's enableDisable reads it.
   */
  private JPanel createLeftPaneOfUpperPanel()
  {
    this.scriptLog.debugLog(this.className, "createLeftPanel", "", "", "Method called");
    JPanel localJPanel = new JPanel(new BorderLayout());
    localJPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(1), ""));
    localJPanel.add(createLeftTopPanel(), "North");
    localJPanel.add(createLeftCenterPanel(), "Center");
    localJPanel.add(createLeftBottomPanel(), "South");
    return localJPanel;
  }
  
  /**
   * Clears filteredParamMap and puts only the named type's list into it, the same list object held
   * by allParamMap. For a type with no entry, such as "All", it returns null and leaves
   * filteredParamMap empty.
   */
  public HashMap getParamtersByType(String paramString)
  {
    this.scriptLog.debugLog(this.className, "getParamtersByType", "", "", "Method called");
    this.filteredParamMap.clear();
    if (this.allParamMap.get(paramString) == null) {
      return null;
    }
    this.filteredParamMap.put(paramString, this.allParamMap.get(paramString));
    
    return this.filteredParamMap;
  }
  
  /**
   * Walks every inner list of scriptParseCapture.allParamDataObjArr and maps each parameter name
   * to a "<Type> Parameter" string by the object's class. Objects of other classes are skipped. A
   * name that appears twice keeps the type of the later object because HashMap.put overwrites.
   */
  private HashMap getMapOfParamMap()
  {
    HashMap localHashMap = new HashMap();
    
    ArrayList localArrayList1 = this.scriptParseCapture.allParamDataObjArr;
    for (int i = 0; i < localArrayList1.size(); i++)
    {
      ArrayList localArrayList2 = (ArrayList)localArrayList1.get(i);
      for (int j = 0; j < localArrayList2.size(); j++)
      {
        Object localObject = localArrayList2.get(j);
        if ((localObject instanceof ScriptStaticVarData))
        {
          ScriptStaticVarData localScriptStaticVarData = (ScriptStaticVarData)localObject;
          localHashMap.put(localScriptStaticVarData.getVarName(), "File Parameter");
        }
        else if ((localObject instanceof ScriptSearchVarData))
        {
          ScriptSearchVarData localScriptSearchVarData = (ScriptSearchVarData)localObject;
          localHashMap.put(localScriptSearchVarData.getVarName(), "Search Parameter");
        }
        else if ((localObject instanceof ScriptDeclareVarData))
        {
          ScriptDeclareVarData localScriptDeclareVarData = (ScriptDeclareVarData)localObject;
          localHashMap.put(localScriptDeclareVarData.getVarName(), "Declare Parameter");
        }
        else if ((localObject instanceof ScriptXmlVarData))
        {
          ScriptXmlVarData localScriptXmlVarData = (ScriptXmlVarData)localObject;
          localHashMap.put(localScriptXmlVarData.getVarName(), "XML Parameter");
        }
        else if ((localObject instanceof ScriptIndexFileVarData))
        {
          ScriptIndexFileVarData localScriptIndexFileVarData = (ScriptIndexFileVarData)localObject;
          localHashMap.put(localScriptIndexFileVarData.getVarName(), "Index File Parameter");
        }
        else if ((localObject instanceof ScriptDateTimeVarData))
        {
          ScriptDateTimeVarData locsb = (ScriptDateTimeVarData)localObject;
          localHashMap.put(locsb.getParamName(), "DateTime Parameter");
        }
        else if ((localObject instanceof ScriptRandomStringVarData))
        {
          ScriptRandomStringVarData locsb = (ScriptRandomStringVarData)localObject;
          localHashMap.put(locsb.getParamName(), "Random String Parameter");
        }
        else if ((localObject instanceof ScriptRandomNumberVarData))
        {
          ScriptRandomNumberVarData locsb = (ScriptRandomNumberVarData)localObject;
          localHashMap.put(locsb.getParamName(), "Random Number Parameter");
        }
        else if ((localObject instanceof ScriptUniqueNumberVarData))
        {
          ScriptUniqueNumberVarData locsb = (ScriptUniqueNumberVarData)localObject;
          localHashMap.put(locsb.getParamName(), "Unique Number Parameter");
        }
        else if ((localObject instanceof ScriptDeclareArrayVarData))
        {
          ScriptDeclareArrayVarData locsb = (ScriptDeclareArrayVarData)localObject;
          localHashMap.put(locsb.getVarName(), "Declare Array Parameter");
        }
        else if ((localObject instanceof ScriptJsonVarData))
        {
          ScriptJsonVarData locsb = (ScriptJsonVarData)localObject;
          localHashMap.put(locsb.getVarName(), "Json Parameter");
        }
         else if ((localObject instanceof ScriptUniqueRangeVarData))
        {
          ScriptUniqueRangeVarData locsb = (ScriptUniqueRangeVarData)localObject;
          localHashMap.put(locsb.getParamName(), "Unique Range Parameter");
        }
        else if ((localObject instanceof ScriptSQLParamData))
        {
          ScriptSQLParamData locsb = (ScriptSQLParamData)localObject;
          localHashMap.put(locsb.getVarName(), "SQL Parameter");
        }
      }
    }
    return localHashMap;
  }
  
  /**
   * Groups the name-to-type map from getMapOfParamMap into type-to-names lists, built from the
   * local parse data. The same lists end up in both filteredParamMap and allParamMap. Names within
   * a type follow HashMap iteration order, not script order.
   */
  private HashMap getParamDataFromServer()
  {
    this.scriptLog.debugLog(this.className, "getParamtersByType", "", "", "Method called");
    String str1 = "";
    String str2 = "";
    
    this.scriptRightPaneParamMap =getMapOfParamMap();
    
    this.filteredParamMap = new HashMap();
    this.allParamMap = new HashMap();
    
   ArrayList localArrayList1 = null;
    for (Object localObject1 = this.scriptRightPaneParamMap.entrySet().iterator(); ((Iterator)localObject1).hasNext();)
    {
      Map.Entry localEntry = (Map.Entry)((Iterator)localObject1).next();
      // Cuts the type label out of the value: "Index File Parameter" gives "Index File" after
      // trimming.
      str1 = localEntry.getValue().toString().substring(0, localEntry.getValue().toString().indexOf("Parameter")).trim();
      // The first name of a type starts a new list under that type; later names of the same type
      // are appended to it.
      if ((!this.filteredParamMap.keySet().contains(str1)) || (this.filteredParamMap.size() == 0))
      {
        localArrayList1 = new ArrayList();
        localArrayList1.add(localEntry.getKey());
        str1 = localEntry.getValue().toString().substring(0, localEntry.getValue().toString().indexOf("Parameter")).trim();
        
        this.filteredParamMap.put(str1, localArrayList1);
      }
      else
      {
        str2 = localEntry.getValue().toString().substring(0, localEntry.getValue().toString().indexOf("Parameter")).trim();
        
        if (this.filteredParamMap.keySet().contains(str2))
        {
          str2 = localEntry.getValue().toString().substring(0, localEntry.getValue().toString().indexOf("Parameter"));
          
          ((ArrayList)this.filteredParamMap.get(str2.trim())).add(localEntry.getKey());
        } else {
          localArrayList1.add(localEntry.getKey());
        }
      }
    }
    // putAll copies references, so allParamMap and filteredParamMap share the same ArrayList
    // objects; editing a list through one map changes it in the other.
    this.allParamMap.putAll(this.filteredParamMap);
    return this.filteredParamMap;
  }
  
  /**
   * The two buttons send "Standard View" and "Group Type View", which actionPerformed handles by
   * redrawing the tree.
   */
  private JToolBar createViewsToolBar()
  {
    JToolBar jtb = new JToolBar();
    jtb.setFloatable(false);
    jtb.setRollover(true);
    jtb.setBackground(NSColor.leftPanelcolor());
    jtb.add(makeImageButton("StdView.png", "Standard View", "Show Standard View of Parameters"));
    jtb.add(makeImageButton("GroupView.png", "Group Type View", "Show Group Type View of Parameters"));
    
    return jtb;
  }
  
  /**
   * Loads the icon from "images/" under the code base; a bad URL is logged and the button is still
   * created. The second argument becomes the action command.
   */
  private JButton makeImageButton(String paramString1, String paramString2, String paramString3)
  {
    String str1 = ScriptMain.urlCodeBase.toString();
    String str2 = str1 + "images/" + paramString1;
    
    this.scriptLog.debugLog(this.className, "makeNavigationButton", "", "", "imagePath = " + str2);
    
    URL url = null;
    try
    {
      url = new URL(str2);
    }
    catch (Exception ex)
    {
      this.scriptLog.stackTraceLog(this.className, "makeNavigationButton", "", "", "Exception in getting the image", ex);
    }
    ImageIcon localImageIcon = new ImageIcon(url);
    JButton jb = new JButton();
    
    jb.setPreferredSize(new Dimension(30, 22));
    jb.setActionCommand(paramString2);
    jb.setToolTipText(paramString3);
    jb.addActionListener(this);
    jb.setIcon(localImageIcon);
    jb.setEnabled(true);
    return jb;
  }
  
  /**
   * Lays out the Show label and filter combo on row 0 and the view toolbar and "...." button on
   * row 1.
   */
  private JPanel createLeftTopPanel()
  {
    this.scriptLog.debugLog(this.className, "createLeftTopPanel", "", "", "Method called");
    JPanel localJPanel = new JPanel();
    
    GridBagLayout localGridBagLayout = new GridBagLayout();
    localGridBagLayout.rowHeights = new int[] { 0, 7 };
    localJPanel.setLayout(localGridBagLayout);
    localJPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(1), ""));
    GridBagConstraints localGridBagConstraints = new GridBagConstraints();
    // Anchor 17 is GridBagConstraints.WEST; 10, used for the combo below, is CENTER.
    localGridBagConstraints.anchor = 17;
    localGridBagConstraints.gridy = 1;
    localGridBagConstraints.gridx = 0;
    localJPanel.add(createViewsToolBar(), localGridBagConstraints);
    
    JButton localJButton = new JButton("....");
    localJButton.setPreferredSize(new Dimension(ScriptUtils.getWidth(50), ScriptUtils.getHeight(25)));
    localJButton.setFont(this.font);
    localJButton.setActionCommand("....");
    localJButton.addActionListener(this);
    localJButton.setToolTipText("Show Parameter Description");
    GridBagConstraints localGridBagConstraints1 = new GridBagConstraints();
    localGridBagConstraints1.insets = new Insets(5, 82, 0, 0);
    localGridBagConstraints1.ipadx = -4;
    localGridBagConstraints1.ipady = 2;
    localGridBagConstraints1.anchor = 17;
    localGridBagConstraints1.gridy = 1;
    localGridBagConstraints1.gridx = 1;
    localJPanel.add(localJButton, localGridBagConstraints1);
    
    JLabel localJLabel = new JLabel("Show ");
    localJLabel.setToolTipText("Show feltered view.");
    localJLabel.setFont(new Font("+Body", 0, 13));
    GridBagConstraints localGridBagConstraints2 = new GridBagConstraints();
    localGridBagConstraints2.insets = new Insets(5, 2, 0, 0);
    localGridBagConstraints2.anchor = 17;
    localGridBagConstraints2.gridy = 0;
    localGridBagConstraints2.gridx = 0;
    localJPanel.add(localJLabel, localGridBagConstraints2);
    
    // Builds the filter items as "All" followed by the 13 type labels, 14 entries in all, with
    // "All" selected first.
    Object[] arrayOfObject = new Object[paramTypeObj.length + 1];
    arrayOfObject[0] = "All";
    for (int i = 0; i < paramTypeObj.length; i++) {
      arrayOfObject[(i + 1)] = paramTypeObj[i];
    }
    this.parameterTypeCombo = new JComboBox(arrayOfObject);
    this.parameterTypeCombo.setFont(this.font);
    this.parameterTypeCombo.setPreferredSize(new Dimension(ScriptUtils.getWidth(122), ScriptUtils.getHeight(22)));
    
    this.parameterTypeCombo.setFont(this.font);
    // The "parameterTypeCombo" command makes actionPerformed redraw the tree for the chosen
    // filter.
    this.parameterTypeCombo.setActionCommand("parameterTypeCombo");
    this.parameterTypeCombo.addActionListener(this);
    GridBagConstraints localGridBagConstraints3 = new GridBagConstraints();
    localGridBagConstraints3.insets = new Insets(5, 0, 0, 2);
    localGridBagConstraints3.anchor = 10;
    localGridBagConstraints3.gridy = 0;
    localGridBagConstraints3.gridx = 1;
    localJPanel.add(this.parameterTypeCombo, localGridBagConstraints3);
    
    return localJPanel;
  }

  /**
   * Builds the New and Delete buttons, wider on screens 800 pixels wide or less, and leaves
   * enableDisable to decide whether they start enabled.
   */
  private JPanel createLeftBottomPanel()
  {
    this.scriptLog.debugLog(this.className, "createLeftBottomPanel", "", "", "Method called");
    JPanel localJPanel = new JPanel(new FlowLayout());
    
    this.addBtn = new JButton("New");
    Dimension localDimension = Toolkit.getDefaultToolkit().getScreenSize();
    if ((int)localDimension.getWidth() <= 800) {
      this.addBtn.setPreferredSize(new Dimension(ScriptUtils.getWidth(150), ScriptUtils.getHeight(25)));
    }else{
    this.addBtn.setPreferredSize(new Dimension(ScriptUtils.getWidth(this.BTN_WIDTH), ScriptUtils.getHeight(25)));
    }
    this.addBtn.setFont(this.font);
    this.addBtn.setToolTipText("Add New Parameter");
    this.addBtn.setActionCommand("New");
    this.addBtn.setEnabled(false);
    this.addBtn.addActionListener(this);
    this.addBtn.setToolTipText("Add New Parameter");
    localJPanel.add(this.addBtn);
    
    this.deleteBtn = new JButton("Delete");
    if ((int)localDimension.getWidth() <= 800) {
      this.deleteBtn.setPreferredSize(new Dimension(ScriptUtils.getWidth(150), ScriptUtils.getHeight(25)));
    }else{
        this.deleteBtn.setPreferredSize(new Dimension(ScriptUtils.getWidth(this.BTN_WIDTH), ScriptUtils.getHeight(25)));
    }
    this.deleteBtn.setFont(this.font);
    this.deleteBtn.setToolTipText("Delete Parameter");
    this.deleteBtn.setActionCommand("Delete");
    this.deleteBtn.setEnabled(false);
    this.deleteBtn.addActionListener(this);
    this.deleteBtn.setToolTipText("Delete Parameter");
    localJPanel.add(this.deleteBtn);
    
    enableDisable();
    
    return localJPanel;
  }
  
  /**
   * Enables New and Delete only while allParamMap has at least one type; called after tree builds
   * and deletions.
   */
  private void enableDisable()
  {
    if (!this.allParamMap.isEmpty())
    {
      this.deleteBtn.setEnabled(true);
      this.addBtn.setEnabled(true);
    }
    else
    {
      this.deleteBtn.setEnabled(false);
      this.addBtn.setEnabled(false);
    }
  }
  
  /**
   * Creates the root and model, fills the tree in group view from the parsed data, installs the
   * icon renderer and listens for clicks.
   */
  private JScrollPane createLeftCenterPanel()
  {
    this.scriptLog.debugLog(this.className, "createLeftCenterPanel", "", "", "Method called");
    this.Level = new ScriptParameterTreeNode("Parameter(s)");
    this.treeModel = new DefaultTreeModel(this.Level);
    this.jTree = new JTree(this.treeModel);
this.jTree.setFont(NSColor.editorFont());
    
    // This call also creates allParamMap and filteredParamMap, so nothing may read them before
    // this point.
    drawListOfParamGroupByView(getParamDataFromServer());
    
    ImageIcon localImageIcon1 = null;
    ImageIcon localImageIcon2 = null;
    ImageIcon localImageIcon3 = null;
    ImageIcon localImageIcon4 = null;
    ImageIcon localImageIcon5 = null;
    ImageIcon localImageIcon6 = null;
    ImageIcon localImageIcon7 = null;
    ImageIcon localImageIcon8 = null;
    ImageIcon localImageIcon9 = null;
    ImageIcon localImageIcon10 = null;
    ImageIcon localImageIcon11 = null;
    ImageIcon localImageIcon12 = null;
    ImageIcon localImageIcon13 = null;
    try
    {
      localImageIcon1 = new ImageIcon(new URL(ScriptMain.urlCodeBase + "images/root.png"));
      localImageIcon2 = new ImageIcon(new URL(ScriptMain.urlCodeBase + "images/Parameter.png"));
      
      localImageIcon3 = new ImageIcon(new URL(ScriptMain.urlCodeBase + "images/file_ico.png"));
      localImageIcon4 = new ImageIcon(new URL(ScriptMain.urlCodeBase + "images/Search.png"));
      localImageIcon5 = new ImageIcon(new URL(ScriptMain.urlCodeBase + "images/Declare.png"));
      localImageIcon6 = new ImageIcon(new URL(ScriptMain.urlCodeBase + "images/XML.png"));
      localImageIcon7 = new ImageIcon(new URL(ScriptMain.urlCodeBase + "images/indexFile.png"));
      localImageIcon8 = new ImageIcon(new URL(ScriptMain.urlCodeBase + "images/DateTime.png"));
      localImageIcon9 = new ImageIcon(new URL(ScriptMain.urlCodeBase + "images/Random.png"));
      localImageIcon10 = new ImageIcon(new URL(ScriptMain.urlCodeBase + "images/Random.png"));
      localImageIcon11 = new ImageIcon(new URL(ScriptMain.urlCodeBase + "images/UniqueNumber.png"));
      localImageIcon12 = new ImageIcon(new URL(ScriptMain.urlCodeBase + "images/DeclareArray.png"));
      localImageIcon13 = new ImageIcon(new URL(ScriptMain.urlCodeBase + "images/Json.png"));
      
      // Passes eleven type icons followed by the root and Parameter icons. If any icon URL fails,
      // the exception is logged and the tree keeps its default renderer.
      CustomCellRenderer localCustomCellRenderer = new CustomCellRenderer(localImageIcon3, localImageIcon4, localImageIcon5, localImageIcon6, localImageIcon7, localImageIcon8, localImageIcon9, localImageIcon10, localImageIcon11, localImageIcon12, localImageIcon13, localImageIcon1, localImageIcon2);
      this.jTree.setCellRenderer(localCustomCellRenderer);
    }
    catch (Exception localException)
    {
      this.scriptLog.stackTraceLog(this.className, "getTree", "", "", "Exception in getting the url for icon", localException);
    }
    this.tree = new JScrollPane(this.jTree);
    this.jTree.addMouseListener(this);
    
    return this.tree;
  }
  
  /**
   * Redraws the tree in group view: one node per type present in paramMap, with its names as
   * children. Nothing is drawn while allParamMap is empty, so drawTreeAccToView clears the tree
   * itself in that case.
   */
  private void drawListOfParamGroupByView(HashMap paramMap)
  {
    this.scriptLog.debugLog(this.className, "drawListOfParamGroupByView", "", "", "Method called");
    String str1 = null;
    ScriptParameterTreeNode localObject2 = null;
    
    ArrayList localArrayList1 = null;
    try
    {
      if (!this.allParamMap.isEmpty())
      {
        deleteAll();
        
        // Walking the order from last to first and always inserting at index 0 leaves the first
        // label of parmTreeViewOrder on top. For example, "SQL" is inserted, then "Unique Range"
        // above it, and finally "File" above everything.
        for (int i = this.parmTreeViewOrder.length - 1; i >= 0; i--)
        {
          if (!paramMap.containsKey(this.parmTreeViewOrder[i].toString()))
          {
            continue;
          }
          // After deleteAll the root has no children, so each present type gets a new node;
          // isParameterExistInTree also moves the tree selection when it finds a match.
          if (!isParameterExistInTree(this.parmTreeViewOrder[i].toString()))
          {
            str1 = this.parmTreeViewOrder[i].toString();
            localObject2 = new ScriptParameterTreeNode(str1);
            this.treeModel.insertNodeInto(localObject2, this.Level, 0);
          }
          localArrayList1 = (ArrayList)paramMap.get(this.parmTreeViewOrder[i].toString());
          if (localArrayList1 != null) {
            for (int j = 0; j < localArrayList1.size(); j++)
            {
              String namenew = localArrayList1.get(j).toString();
              this.NodeName = new ScriptParameterTreeNode(localArrayList1.get(j).toString());
              // The node shows the name without ":index" parts, so "a:1, b:2" is displayed as
              // "a,b".
              String namefinal  =  removeIndexFromFileParameterLeftPane(namenew);
              this.NodeName.setUserObject(namefinal);
              
              this.treeModel.insertNodeInto(this.NodeName, localObject2, j);
            }
          }
        }
        expandAll(this.jTree, new TreePath(this.Level));
      }
    }
    catch (Exception localException)
    {
      this.scriptLog.errorLog(this.className, "drawListOfParamGroupByView", "", "", "Exception = " + localException.getMessage());
    }
  }

  // Drops the ":index" suffix of every comma separated name shown in the left pane.
  private String removeIndexFromFileParameterLeftPane(String name) {
    String names = "";
    if (!name.contains(":")) {
      names = name;
    } else {
      String []nameArr = name.split(",");
      for (int nameIndex = 0; nameIndex < nameArr.length; nameIndex++) {
        String []nameParts = nameArr[nameIndex].trim().split(":");
        if (names.equals("")) {
          names = names + nameParts[0];
        } else {
          names = names + "," + nameParts[0];
        }
      }
    }
    return names;
  }

  /**
   * Captures the child count before the loop and always removes child 0, since the indexes shift
   * after each removal.
   */
  private void deleteAll()
  {
    int childCount = this.treeModel.getChildCount(this.Level);
    for (int k =0; k < childCount; k++)
    {
      this.treeModel.removeNodeFromParent((MutableTreeNode)this.treeModel.getChild(this.Level, 0));
    }
  }
  
  /**
   * Refreshes the tree, then expands and selects the type node above the last clicked parameter
   * node. selectedTreeNode must have been set by a click and must have a parent.
   */
  public void highlightParamTypeNode()
  {
    this.jTree.updateUI();
   
    this.jTree.expandPath(new TreePath(((ScriptParameterTreeNode)this.selectedTreeNode.getParent()).getPath()));
    this.jTree.setSelectionPath(new TreePath(((ScriptParameterTreeNode)this.selectedTreeNode.getParent()).getPath()));
  }
  
  /**
   * Recurses depth first, expanding each child's subtree before expanding the node itself, so
   * every node under the given path ends up expanded.
   */
  private void expandAll(JTree paramJTree, TreePath paramTreePath)
  {
   
    TreeNode localTreeNode = (TreeNode)paramTreePath.getLastPathComponent();
    if (localTreeNode.getChildCount() >= 0) {
      for (Enumeration localEnumeration = localTreeNode.children(); localEnumeration.hasMoreElements();)
      {
        TreeNode localObject = (TreeNode)localEnumeration.nextElement();
        TreePath localTreePath = paramTreePath.pathByAddingChild(localObject);
        expandAll(paramJTree, localTreePath);
      }
    }
    paramJTree.expandPath(paramTreePath);
  }
  
  /**
   * Redraws the tree in standard view: every name sits directly under the root, labelled with its
   * type in brackets. Types are walked from last to first and their names inserted from index 0,
   * so earlier types push later ones down and File names end up on top.
   */
  private void drawListOfParamStanderdView(HashMap paramHashMap)
  {
    this.scriptLog.debugLog(this.className, "drawListOfParamStanderdView", "", "", "Method called");
    ArrayList localArrayList = null;
    try
    {
      if (!this.allParamMap.isEmpty())
      {
        deleteAll();
        for (int i = this.parmTreeViewOrder.length - 1; i >= 0; i--)
        {
          if (!paramHashMap.containsKey(this.parmTreeViewOrder[i].toString()))
          {
            continue;
          }
          String name = null;
          name = this.parmTreeViewOrder[i].toString();
          
          localArrayList = (ArrayList)paramHashMap.get(this.parmTreeViewOrder[i].toString());
          if (localArrayList != null) {
            for (int j = 0; j < localArrayList.size(); j++)
            {
              String namenew = localArrayList.get(j).toString();
              // The label format "name (Type)" is what the standard-view parsing in other methods
              // expects.
              this.NodeName = new ScriptParameterTreeNode(localArrayList.get(j).toString() + " (" + name + ")");
              String namefinal  =  removeIndexFromFileParameterLeftPane(namenew);
              this.NodeName.setUserObject(namefinal+ " (" + name + ")");
              
              this.treeModel.insertNodeInto(this.NodeName, this.Level, j);
            }
          }
        }
        expandAll(this.jTree, new TreePath(this.Level));
      }
    }
    catch (Exception localException)
    {
      this.scriptLog.errorLog(this.className, "drawListOfParamStanderdView", "", "", "Exception = " + localException.getMessage());
    }
  }
  
  /**
   * JTree.getNextMatch looks for a visible row whose text starts with paramString, ignoring case.
   * The search starts at row 0 because localTreePath is always null at that point. A match counts
   * only when its text equals paramString; it is then also selected and scrolled into view, which
   * changes the tree selection.
   */
  private boolean isParameterExistInTree(String paramString)
  {
    this.scriptLog.debugLog(this.className, "isParameterExistInTree", "", "", "Method called");
    TreePath localTreePath = null;
    
    int i = localTreePath == null ? 0 : this.jTree.getRowForPath(localTreePath);
    
    localTreePath = this.jTree.getNextMatch(paramString, i, Position.Bias.Forward);
    if (localTreePath == null || !localTreePath.getLastPathComponent().toString().equals(paramString)) {
      return false;
    }
    this.jTree.scrollPathToVisible(localTreePath);
    this.jTree.setSelectionPath(localTreePath);
    
    return localTreePath != null;
  }

  /**
   * righUpperPane ends up with three components: the type panel at index 0, the separator at index
   * 1 and the scroll pane with the parameter editor at index 2. reSetParameterPanel relies on
   * index 2.
   */
  private JPanel createRightPane()
  {
    this.scriptLog.debugLog(this.className, "createRightPane", "", "", "Method called");
    this.righUpperPane = new JPanel(new BorderLayout());
    
    this.righUpperPane.add(createRightTopPanel(), "First");
    
    JSeparator jSeparator = new JSeparator();
    this.righUpperPane.add(jSeparator, "North");
    this.righLowerPane = new JPanel(new BorderLayout());
    this.righLowerPane.add(createRightBottomPanel(this.paramType, true), BorderLayout.WEST);
    
    // 20 and 30 are ScrollPaneConstants VERTICAL_SCROLLBAR_AS_NEEDED and
    // HORIZONTAL_SCROLLBAR_AS_NEEDED.
    this.jscrollane = new JScrollPane(this.righLowerPane, 20, 30);
    this.righUpperPane.add(this.jscrollane, BorderLayout.WEST);
    
    return this.righUpperPane;
  }
  
  /**
   * Creates the first editor panel in add mode with no parameter text and keeps it in
   * scriptparameterPanel, which eventOk reads.
   */
  private JPanel createRightBottomPanel(String paramString, boolean paramBoolean)
  {
    this.scriptLog.debugLog(this.className, "createRightBottomPanel", "", "", "Method called paramType = " + paramString + ", isAdd = " + paramBoolean);
    this.scriptparameterPanel = new ScriptParameterPanel(this.scriptMain, this.scriptLog, paramString, paramBoolean, null, this.scriptParseCapture);
    
    return this.scriptparameterPanel.getParamPanel();
  }

  /**
   * Builds the "Parameter Type" combo and the data directory combo. The directory combo and its
   * label are shown only for File and Index File types.
   */
  private JPanel createRightTopPanel()
  {
    this.scriptLog.debugLog(this.className, "createRightTopPanel", "", "", "Method called");
    JPanel localJPanel = new JPanel();
    localJPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(1), ""));
    
    GridBagLayout localGridBagLayout = new GridBagLayout();
    // Row heights give a zero-height first row and a 1-pixel second row; the real height comes
    // from the 27-pixel top insets.
    localGridBagLayout.rowHeights = new int[] { 0, 1 };
    localJPanel.setLayout(localGridBagLayout);
    
    JLabel localJLabel1 = new JLabel("Parameter Type : ");
    localJLabel1.setFont(this.font);
    GridBagConstraints localGridBagConstraints = new GridBagConstraints();
    localGridBagConstraints.insets = new Insets(27, 2, 10, 0);
    localGridBagConstraints.anchor = 17;
    localGridBagConstraints.gridy = 0;
    localGridBagConstraints.gridx = 0;
    localJPanel.add(localJLabel1, localGridBagConstraints);
    
    this.parameterTypeRightCombo = new JComboBox(this.paramTypeObj);
    this.parameterTypeRightCombo.setFont(this.font);
    Dimension localDimension = Toolkit.getDefaultToolkit().getScreenSize();
    if ((int)localDimension.getWidth() <= 800) {
      this.parameterTypeRightCombo.setPreferredSize(new Dimension(ScriptUtils.getWidth(200), ScriptUtils.getHeight(25)));
    }else{
    this.parameterTypeRightCombo.setPreferredSize(new Dimension(ScriptUtils.getWidth(122), ScriptUtils.getHeight(25)));
    }								
    this.parameterTypeRightCombo.setActionCommand("parameterTypeRightCombo");
    
    
    GridBagConstraints localGridBagConstraints2 = new GridBagConstraints();
    localGridBagConstraints2.insets = new Insets(27, 5, 10, 0);
    localGridBagConstraints2.anchor = 17;
    localGridBagConstraints2.weightx = 0.5D;
    localGridBagConstraints2.gridy = 0;
    localGridBagConstraints2.gridx = 1;
    localJPanel.add(this.parameterTypeRightCombo, localGridBagConstraints2);
    
    // The listener is added after this first selection, so no panel is built while the right pane
    // is still being built (that panel stayed beside the one in use, and reSetParameterPanel then
    // removed the separator instead of the old panel).
    this.parameterTypeRightCombo.setSelectedItem(this.paramType);
    this.parameterTypeRightCombo.addActionListener(this);
    this.parameterTypeRightCombo.getSelectedItem().toString();
                              
    this.selectDataDirlbl = new JLabel("Select datadir : ");
    this.selectDataDirlbl.setFont(this.font);
    GridBagConstraints localGridBagConstraints3 = new GridBagConstraints();
    localGridBagConstraints3.insets = new Insets(27, 2, 10, 0);
    localGridBagConstraints3.anchor = 17;
    localGridBagConstraints3.gridy = 0;
    localGridBagConstraints3.gridx = 2;
    localJPanel.add(this.selectDataDirlbl, localGridBagConstraints3);
    
    // getDir fills the directory combo; entry 0 always stands for the script's own directory.
    Object[] arrayOfObject2 = getDir();
    this.parameterTypeRightComboArr = new JComboBox(arrayOfObject2);
    this.parameterTypeRightComboArr.setFont(this.font);
    if ((int)localDimension.getWidth() <= 800) {
     this.parameterTypeRightComboArr.setPreferredSize(new Dimension(ScriptUtils.getWidth(250), ScriptUtils.getHeight(25)));
    }else{
     this.parameterTypeRightComboArr.setPreferredSize(new Dimension(ScriptUtils.getWidth(152), ScriptUtils.getHeight(25))); 
    }
    this.parameterTypeRightComboArr.setActionCommand("SelectDataDir");
    this.parameterTypeRightComboArr.addActionListener(this);
    // The data directory choice only matters for types backed by a data file, so it is hidden for
    // all others.
    if (this.paramType.equals("File")) {
      this.parameterTypeRightComboArr.setVisible(true);
      this.selectDataDirlbl.setVisible(true);
    } else if (this.paramType.equals("Index File")) {
      this.parameterTypeRightComboArr.setVisible(true);
      this.selectDataDirlbl.setVisible(true);
    } else {
      this.parameterTypeRightComboArr.setVisible(false);
      this.selectDataDirlbl.setVisible(false);
    }
    GridBagConstraints localGridBagConstraints4 = new GridBagConstraints();
    // The 400-pixel right inset keeps the directory combo near the left of the row.
    localGridBagConstraints4.insets = new Insets(27, 5, 10, 400);
    localGridBagConstraints4.anchor = 17;
    localGridBagConstraints4.weightx = 0.5D;
    localGridBagConstraints4.gridy = 0;
    localGridBagConstraints4.gridx = 3;
    localJPanel.add(this.parameterTypeRightComboArr, localGridBagConstraints4);
    
    this.parameterTypeRightComboArr.setSelectedItem(arrayOfObject2);
    return localJPanel;
  }
  
/**
 * Lists the data directories for the profile selected in the left pane. Item 0 is "Script
 * (<script>)", which uploadFileToserver reads as index 0 meaning the script's own directory.
 * Directory entries come from ServletReport.getListOfFileAndDir. On a null listing only item 0 is
 * returned, and on an exception whatever was collected so far, possibly nothing.
 */
public Object[] getDir() {
    this.scriptLog.debugLog(this.className, "getDir", "", "", "Method called");
    ArrayList al = new ArrayList();
    try{
    String directory="";
    Object[][] list = null;
    ServletReport req = new ServletReport();
    StringBuffer errMsg = new StringBuffer();
    // Elements 1 to 4 of the selected node path are profile, project, subproject and script, the
    // same indexes used in deletetingFileFromServer.
    String profileName =  this.scriptMain.scriptLeftPane.getSelectedNodeName(true).get(1).toString();
    String projName =  this.scriptMain.scriptLeftPane.getSelectedNodeName(true).get(2).toString();
    String subProjName =  this.scriptMain.scriptLeftPane.getSelectedNodeName(true).get(3).toString();
    String script =  this.scriptMain.scriptLeftPane.getSelectedNodeName(true).get(4).toString();
    directory = "workspace" + "/" + this.scriptMain.getWorkspaceWithProfilePath(profileName) + "/" + "cavisson"+ "/data";
    String scriptRealativePath = "workspace" + this.scriptMain.getRealtivePathToScript(profileName, projName, subProjName, script);
    list = req.getListOfFileAndDir(ScriptMain.urlCodeBase, "../NetstormServlet", directory, true, errMsg);
    al.add("Script ("+script+")");
      if (list == null) {
          return al.toArray();

      }
      int k = 1;
      for (Object[] obj : list) {
          // Only entries flagged "D" count as directories, and the "..." entry is skipped.
          if (obj[0].equals("D") && !obj[1].equals("...")) {
              String name = (String)obj[1];
              al.add(name);
          }
      }
    }catch(Exception ex){
        scriptLog.stackTraceLog(className, "getDir", "", "", "Excption in getting data dir", ex);
    }
      return al.toArray();
 }
  /**
   * Points the directory combo back at the script directory for File and Index File, builds a new
   * editor panel for paramType, and swaps it into righUpperPane in place of the old one. isAdd
   * true opens an empty add form; false opens the parameter named by text for editing.
   */
  private void reSetParameterPanel(String paramType, boolean isAdd, String text)
  {
    this.scriptLog.debugLog(this.className, "reSetParameterPanel", "", "", "Method called");
    if (this.parameterTypeRightComboArr != null) {
      if (paramType.equals("File")) {
        this.parameterTypeRightComboArr.setSelectedIndex(0);
        this.parameterTypeRightComboArr.setVisible(true);
        this.selectDataDirlbl.setVisible(true);
      } else if (paramType.equals("Index File")) {
        this.parameterTypeRightComboArr.setSelectedIndex(0);
        this.parameterTypeRightComboArr.setVisible(true);
        this.selectDataDirlbl.setVisible(true);
      } else {
        this.parameterTypeRightComboArr.setVisible(false);
        this.selectDataDirlbl.setVisible(false);
      }
    }
    this.scriptparameterPanel = new ScriptParameterPanel(this.scriptMain, this.scriptLog, paramType, isAdd, text,this.scriptParseCapture);
    // Index 2 is the scroll pane of the current editor. The count check leaves the first build,
    // with only two components, without a removal.
    if (this.righUpperPane.getComponentCount() > 2) {
      this.righUpperPane.remove(2);
    }
    this.righUpperPane.revalidate();
     // The new scroll pane is added without a constraint, so it goes to the BorderLayout centre.
     JScrollPane js=new JScrollPane(this.scriptparameterPanel.getParamPanel(),20,30);
    this.righUpperPane.add(js);
    this.righUpperPane.revalidate();
    this.righUpperPane.repaint();
    setNewPanel(isAdd);
  }
  
  private static void main(String[] paramArrayOfString) {}
  
  /**
   * Opens an add panel for the type of the selected tree node. In group view a parameter node
   * yields its parent type, and getParameterTypeName also highlights that type node. Without a
   * type known to allParamMap the user is told to pick a type node first.
   */
  private void eventNew()
  {
    String str1 = getParameterTypeName();
    if (this.standardViewSelected) {
      // lastIndexOf("") returns the string length, so this keeps the text between "(" and the
      // final character. For example, "p1 (File)" gives "File".
      str1 = str1.substring(str1.indexOf("(") + 1, str1.lastIndexOf("") - 1);
    }
    if (this.allParamMap.containsKey(str1))
    {
      // setSelectedItem fires the combo's action event, whose handler builds an add panel and may
      // redirect to File through isCheckVarExist. The following reset then builds the add panel
      // again for this type.
      this.parameterTypeRightCombo.setSelectedItem(str1);
      reSetParameterPanel(str1, true, null);
    }
    else
    {
      JOptionPane.showMessageDialog(ScriptMain.getFrameObj(), "Select 'Parameter Type' from left pane tree to add new parameter.", "Add New Parameter", 1);
    }
    this.updateCheck = false;
  }
  
  /**
   * Rebuilds allParamMap without the deleted name. If the type's list held only that name, the
   * type is dropped from the map and its node disappears on the next draw. Afterwards
   * modifyRealMap removes the name from scriptRightPaneParamMap.
   */
  private void reDrawTreeAfterDeleteParameter(String paramString1, String paramString2)
  {
    Object localEntry = new HashMap();
    for (Object localObject1 = this.allParamMap.entrySet().iterator(); ((Iterator)localObject1).hasNext();)
    {
      Map.Entry localEntry2 = (Map.Entry)((Iterator)localObject1).next();
      if (localEntry2.getKey().equals(paramString1))
      {
        Object localObject2 = (ArrayList)localEntry2.getValue();
        // A list of size 1 falls through without a put, which is how a type loses its last
        // parameter.
        if (((ArrayList)localObject2).size() != 1)
        {
          // File and SQL names can carry ":index" parts, so each stored name is reduced with
          // getChangeParamName before comparing. The tree supplies names without those parts, for
          // example "a:1, b:2" compared as "a,b".
          if ((!paramString1.equalsIgnoreCase("FILE")) && (!paramString1.equalsIgnoreCase("SQL"))) {
            for (int i = 0; i < ((ArrayList)localObject2).size(); i++) {
              ((ArrayList)localObject2).remove(paramString2);
            }
          }
          else
          {
            for (int i = 0; i < ((ArrayList)localObject2).size(); i++) {
              if (getChangeParamName(((ArrayList)localObject2).get(i).toString()).equalsIgnoreCase(paramString2)) {
                ((ArrayList)localObject2).remove(i);
              }
            }
          }
          ((HashMap)localEntry).put(localEntry2.getKey(), localObject2);
        }
      }
      else {
        ((HashMap)localEntry).put(localEntry2.getKey(), localEntry2.getValue());
      }
    }
   
    this.allParamMap.clear();
    this.allParamMap.putAll((Map)localEntry);
    modifyRealMap(paramString2);
  }
  
  /**
   * Records an added or renamed parameter in allParamMap, redraws the tree, shows the add or
   * update message, and reopens the right panel in edit mode on the saved name. An empty map or a
   * new type gets a one-name list; an existing type is edited as described below.
   */
  private void reDrawTreeAfterAddParameter(String paramString1, String paramString2)
  {
    if (this.allParamMap.isEmpty())
    {
      ArrayList localArrayList = new ArrayList();
      setAddParameterName(paramString2);
      localArrayList.add(paramString2);
      this.allParamMap.put(paramString1, localArrayList);
      reDrawTree();
      messageForAddUpdate(this.parameterTypeRightCombo.getSelectedItem().toString(), this.isParamSave);
      eventUpdate(paramString2, paramString1, false);
      return;
    }
    Object localObject1 = this.allParamMap.entrySet().iterator();
    HashMap localHashMap = new HashMap();
    
    try
    {
      if (this.allParamMap.keySet().contains(paramString1))
      {
        while (((Iterator)localObject1).hasNext())
        {
          Map.Entry localEntry = (Map.Entry)((Iterator)localObject1).next();
          if (localEntry.getKey().equals(paramString1))
          {
            ArrayList localArrayList = (ArrayList)localEntry.getValue();
            ArrayList localArrayList1 = new ArrayList();
            // The static ScriptParameterPanel.isAdd flag is false when the panel was editing an
            // existing parameter; the old name is then replaced in place. When it is true the name
            // is appended to a copy of the list.
            if (!ScriptParameterPanel.isAdd) {
              if (isTreeNodeSelect())
              {
                // With a tree node clicked, the old name is the clicked label, and in standard
                // view the part before the first space, so "p1 (File)" gives "p1".
                String str = getTreeSeletedNode();
                if (this.standardViewSelected) {
                  str = str.substring(0, str.indexOf(" "));
                }
                // If the old name is not in the list, indexOf gives -1, set throws, and the catch
                // below prints the exception before the tree is redrawn anyway.
                localArrayList.set(localArrayList.indexOf(str), paramString2);
                setAddParameterName(paramString2);
                localHashMap.put(localEntry.getKey(), localArrayList);
              }
              else
              {
                // Without a click, the name written by the previous add or rename is replaced.
                // eventUpdate at the end of this method clears the tree-select flag, so a second
                // OK on the reopened panel lands here.
                localArrayList.set(localArrayList.indexOf(getAddParameterName()), paramString2);
                setAddParameterName(paramString2);
                localHashMap.put(localEntry.getKey(), localArrayList);
              }
            }
            else
            {
              for (int i = 0; i < localArrayList.size(); i++) {
                localArrayList1.add(localArrayList.get(i).toString());
              }
              setAddParameterName(paramString2);
              localArrayList1.add(paramString2);
              
              localHashMap.put(localEntry.getKey(), localArrayList1);
            }
          }
          else
          {
            localHashMap.put(localEntry.getKey(), localEntry.getValue());
          }
        }
        this.allParamMap.clear();
        this.allParamMap.putAll(localHashMap);
      }
      else
      {
        ArrayList localArrayList = new ArrayList();
        
        setAddParameterName(paramString2);
        localArrayList.add(paramString2);

        this.allParamMap.put(paramString1, localArrayList);
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    reDrawTree();
    messageForAddUpdate(this.parameterTypeRightCombo.getSelectedItem().toString(), this.isParamSave);
    // Reopens the saved parameter for editing with the tree-select flag cleared, which also sets
    // updateCheck so the next message says "updated".
    eventUpdate(paramString2, paramString1, false);
  }
  
  private void reDrawTree()
    {drawTreeAccToView();

  }
  
  /**
   * Saves the editor if it has unsaved changes, reparses its text into a fresh ScriptParseCapture,
   * and returns that parse's parameter lines for the table.
   */
  private ArrayList getScriptCaptureAPI()
  {
    if (!this.scriptMain.scriptRightPane.isSaved) {
      this.scriptMain.scriptRightPane.eventSaveFile();
    }
    ScriptParseCapture localScriptParseCapture = new ScriptParseCapture(this.scriptMain, this.scriptLog, -1, true);
    localScriptParseCapture.getData(this.scriptMain.scriptRightPane.getText(), false, true);
    
    return localScriptParseCapture.getParamLinesArr();
  }
  
  private int getOffSetOfLine(int paramInt)
  {
    this.scriptLog.debugLog(this.className, "getOffSetOfLine", "", "", "Method Called. lineNum = " + paramInt);
    int i = 0;
    for (int j = 0; j < paramInt; j++) {}
    return i;
  }
  
  /**
   * Deletes parameters from a script.capture editor. The names and types lists are parallel. The
   * editor text is reparsed into a fresh ScriptParseCapture, and for each name the line of the
   * matching data object is cut from the editor and the parse data. The window's own
   * scriptParseCapture is not changed here.
   */
  public void eventDeleteAllParam(ArrayList paramArrayList1, ArrayList paramArrayList2, boolean paramBoolean)
  {
    try
    {
      ScriptParseCapture localScriptParseCapture = new ScriptParseCapture(this.scriptMain, this.scriptLog, -1, true);
      
      localScriptParseCapture.getData(this.scriptMain.scriptRightPane.getText(), false, true);
      
      ArrayList localArrayList = localScriptParseCapture.getMethodList();
      
      this.lines = localScriptParseCapture.getLinesArr();
      // For each name the inner loop scans every data object; when several match, the last match's
      // line wins. When none match, m, n and i1 stay 0 and remove is called with 0 and 0.
      for (int k = 0; k < paramArrayList2.size(); k++)
      {
        int m = 0;
        int n = 0;
        int i1 = 0;
        for (int i2 = 0; i2 < localArrayList.size(); i2++)
        {
          Object localObject = localArrayList.get(i2);
          if ((localObject instanceof ScriptStaticVarData))
          {
            ScriptStaticVarData localScriptStaticVarData = (ScriptStaticVarData)localObject;
            // File and SQL names are compared after getChangeParamName on both sides, so names
            // from the tree without ":index" parts still match.
            if (getChangeParamName(paramArrayList2.get(k).toString()).equals(getChangeParamName(localScriptStaticVarData.getVarName())))
            {
              m = localScriptStaticVarData.getLine();
              n = localScriptParseCapture.getOffSetOfLine(m);
              i1 = this.lines[m].length();
              localScriptParseCapture.getMapVars().remove(localScriptStaticVarData.getVarName());
            }
          }
          if ((localObject instanceof ScriptSearchVarData))
          {
            ScriptSearchVarData localScriptSearchVarData = (ScriptSearchVarData)localObject;
            if (paramArrayList2.get(k).equals(localScriptSearchVarData.getVarName()))
            {
              m = localScriptSearchVarData.getLine();
              n = localScriptParseCapture.getOffSetOfLine(m);
              i1 = this.lines[m].length();
              localScriptParseCapture.getMapVars().remove(localScriptSearchVarData.getVarName());
            }
          }
          if ((localObject instanceof ScriptDeclareVarData))
          {
            ScriptDeclareVarData localScriptDeclareVarData = (ScriptDeclareVarData)localObject;
            if (paramArrayList2.get(k).equals(localScriptDeclareVarData.getVarName()))
            {
              m = localScriptDeclareVarData.getLine();
              n = localScriptParseCapture.getOffSetOfLine(m);
              i1 = this.lines[m].length();
              localScriptParseCapture.getMapVars().remove(localScriptDeclareVarData.getVarName());
            }
          }
          if ((localObject instanceof ScriptXmlVarData))
          {
            ScriptXmlVarData localScriptXmlVarData = (ScriptXmlVarData)localObject;
            if (paramArrayList2.get(k).equals(localScriptXmlVarData.getVarName()))
            {
              m = localScriptXmlVarData.getLine();
              n = localScriptParseCapture.getOffSetOfLine(m);
              i1 = this.lines[m].length();
              localScriptParseCapture.getMapVars().remove(localScriptXmlVarData.getVarName());
            }
          }
          if ((localObject instanceof ScriptIndexFileVarData))
          {
            ScriptIndexFileVarData localScriptIndexFileVarData = (ScriptIndexFileVarData)localObject;
            if (paramArrayList2.get(k).equals(localScriptIndexFileVarData.getVarName()))
            {
              m = localScriptIndexFileVarData.getLine();
              n = localScriptParseCapture.getOffSetOfLine(m);
              i1 = this.lines[m].length();
              localScriptParseCapture.getMapVars().remove(localScriptIndexFileVarData.getVarName());
            }
          }
          if ((localObject instanceof ScriptDateTimeVarData))
          {
            ScriptDateTimeVarData localScriptDateTimeVarData = (ScriptDateTimeVarData)localObject;
            if (paramArrayList2.get(k).equals(localScriptDateTimeVarData.getParamName()))
            {
              m = localScriptDateTimeVarData.getLine();
              n = localScriptParseCapture.getOffSetOfLine(m);
              i1 = this.lines[m].length();
              localScriptParseCapture.getMapVars().remove(localScriptDateTimeVarData.getParamName());
            }
          }
          if ((localObject instanceof ScriptRandomStringVarData))
          {
            ScriptRandomStringVarData localScriptRandomStringVarData = (ScriptRandomStringVarData)localObject;
            if (paramArrayList2.get(k).equals(localScriptRandomStringVarData.getParamName()))
            {
              m = localScriptRandomStringVarData.getLine();
              n = localScriptParseCapture.getOffSetOfLine(m);
              i1 = this.lines[m].length();
              localScriptParseCapture.getMapVars().remove(localScriptRandomStringVarData.getParamName());
            }
          }
          if ((localObject instanceof ScriptRandomNumberVarData))
          {
            ScriptRandomNumberVarData localScriptRandomNumberVarData = (ScriptRandomNumberVarData)localObject;
            if (paramArrayList2.get(k).equals(localScriptRandomNumberVarData.getParamName()))
            {
              m = localScriptRandomNumberVarData.getLine();
              n = localScriptParseCapture.getOffSetOfLine(m);
              i1 = this.lines[m].length();
              localScriptParseCapture.getMapVars().remove(localScriptRandomNumberVarData.getParamName());
            }
          }
          if ((localObject instanceof ScriptUniqueNumberVarData))
          {
            ScriptUniqueNumberVarData localScriptUniqueNumberVarData = (ScriptUniqueNumberVarData)localObject;
            if (paramArrayList2.get(k).equals(localScriptUniqueNumberVarData.getParamName()))
            {
              m = localScriptUniqueNumberVarData.getLine();
              n = localScriptParseCapture.getOffSetOfLine(m);
              i1 = this.lines[m].length();
              localScriptParseCapture.getMapVars().remove(localScriptUniqueNumberVarData.getParamName());
            }
          }
          
          if ((localObject instanceof ScriptDeclareArrayVarData))
          {
            ScriptDeclareArrayVarData localScriptDeclareArrayVarData = (ScriptDeclareArrayVarData)localObject;
            if (paramArrayList2.get(k).equals(localScriptDeclareArrayVarData.getVarName()))
            {
              m = localScriptDeclareArrayVarData.getLine();
              n = localScriptParseCapture.getOffSetOfLine(m);
              i1 = this.lines[m].length();
              localScriptParseCapture.getMapVars().remove(localScriptDeclareArrayVarData.getVarName());
            }
          }
          
          if ((localObject instanceof ScriptJsonVarData))
          {
            ScriptJsonVarData localscriptJsonDataObj = (ScriptJsonVarData)localObject;
            if (paramArrayList2.get(k).equals(localscriptJsonDataObj.getVarName()))
            {
              m = localscriptJsonDataObj.getLine();
              n = localScriptParseCapture.getOffSetOfLine(m);
              i1 = this.lines[m].length();
              localScriptParseCapture.getMapVars().remove(localscriptJsonDataObj.getVarName());
            }
          }
          
           if ((localObject instanceof ScriptSQLParamData))
        {
          ScriptSQLParamData localScriptSQLParamData = (ScriptSQLParamData) localObject;
          if (getChangeParamName(paramArrayList2.get(k).toString()).equals(getChangeParamName(localScriptSQLParamData.getVarName()))) {
            m = localScriptSQLParamData.getLine();
            n = localScriptParseCapture.getOffSetOfLine(m);
            i1 = this.lines[m].length();
            localScriptParseCapture.getMapVars().remove(localScriptSQLParamData.getVarName());
          }
        }
        }
        this.scriptMain.scriptRightPane.remove(n, i1);
        // The line is blanked rather than removed, so the line numbers held by the other data
        // objects still index the same entries of lines.
        this.lines[m] = "";
        localScriptParseCapture.setMethodList(localArrayList);
        localScriptParseCapture.setLinesArr(this.lines);
      }
      // True only when the call comes from the table window, whose checked rows are then removed
      // as well.
      if (paramBoolean) {
        removeSelectedRows(this.table);
      }
      // Updates allParamMap before the redraw and button refresh that follow.
      redrawTreeAfterDeleteParam(paramArrayList1, paramArrayList2);
      
      drawTreeAccToView();
      enableDisable();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * Fills paramMapWithItsDataObj; the keys must match the type labels passed in as types by the
   * delete paths.
   */
  public void matchedParamTypesWithItsDataObj()
  {
    this.paramMapWithItsDataObj = new HashMap();
    this.paramMapWithItsDataObj.put("File", "ScriptStaticVarData");
    this.paramMapWithItsDataObj.put("Search", "ScriptSearchVarData");
    this.paramMapWithItsDataObj.put("Declare", "ScriptDeclareVarData");
    this.paramMapWithItsDataObj.put("XML", "ScriptXmlVarData");
    this.paramMapWithItsDataObj.put("Index File", "ScriptIndexFileVarData");
    this.paramMapWithItsDataObj.put("DateTime", "ScriptDateTimeVarData");
    this.paramMapWithItsDataObj.put("Random String", "ScriptRandomStringVarData");
    this.paramMapWithItsDataObj.put("Random Number", "ScriptRandomNumberVarData");
    this.paramMapWithItsDataObj.put("Unique Number", "ScriptUniqueNumberVarData");
    this.paramMapWithItsDataObj.put("Declare Array", "ScriptDeclareArrayVarData");
    this.paramMapWithItsDataObj.put("Json", "ScriptJsonVarData");
      this.paramMapWithItsDataObj.put("Unique Range", "ScriptUniqueRangeVarData");
    this.paramMapWithItsDataObj.put("SQL", "ScriptSQLParamData");
  }
  
  /**
   * Keeps the registration lines that are not "//" comments, empty, or nsl_web_find lines;
   * createTable turns them into table rows.
   */
  private ArrayList getDescriptionData()
  {
    ArrayList localArrayList1 = this.scriptParseCapture.arrAllParameterOfRegFile;
    ArrayList localArrayList2 = new ArrayList();
    for (int i = 0; i < localArrayList1.size(); i++)
    {
      String str = localArrayList1.get(i).toString();
      if ((!str.startsWith("//")) && (!str.equals("")) && 
        (!str.startsWith("nsl_web_find")) && 
        (!str.equals(""))) {
        localArrayList2.add(str);
      }
    }
    return localArrayList2;
  }
  
  private void reSetLineNumInParamDataObj(int paramInt)
  {
    ArrayList localArrayList1 = this.scriptParseCapture.allParamDataObjArr;
    for (int i = 0; i < localArrayList1.size(); i++)
    {
      ArrayList localArrayList2 = (ArrayList)localArrayList1.get(i);
      for (int j = 0; j < localArrayList2.size(); j++)
      {
        Object localObject = localArrayList2.get(j);
        if ((localObject instanceof ScriptStaticVarData))
        {
          ScriptStaticVarData localScriptStaticVarData = (ScriptStaticVarData)localObject;
          int k = localScriptStaticVarData.getLine();
          if (paramInt < k) {
            localScriptStaticVarData.setLine(k - 1);
          }
        }
        else
        {
          if ((localObject instanceof ScriptSearchVarData))
          {
            ScriptSearchVarData localScriptSearchVarData = (ScriptSearchVarData)localObject;
            int k = localScriptSearchVarData.getLine();
            
            if (paramInt < k) {
              localScriptSearchVarData.setLine(k - 1);
            }
          }
          else if ((localObject instanceof ScriptDeclareVarData))
          {
            ScriptDeclareVarData localScriptDeclareVarData = (ScriptDeclareVarData)localObject;
            int k = localScriptDeclareVarData.getLine();
            
            if (paramInt < k) {
              localScriptDeclareVarData.setLine(k - 1);
            }
          }
          else if ((localObject instanceof ScriptXmlVarData))
          {
            ScriptXmlVarData localObject1 = (ScriptXmlVarData)localObject;
            int k = ((ScriptXmlVarData)localObject1).getLine();
            
            if (paramInt < k) {
              ((ScriptXmlVarData)localObject1).setLine(k - 1);
            }
          }
          else if ((localObject instanceof ScriptIndexFileVarData))
          {
            ScriptIndexFileVarData localObject2 = (ScriptIndexFileVarData)localObject;
            int k = ((ScriptIndexFileVarData)localObject2).getLine();
            
            if (paramInt < k) {
              ((ScriptIndexFileVarData)localObject2).setLine(k - 1);
            }
          }
          else if ((localObject instanceof ScriptDateTimeVarData))
          {
            ScriptDateTimeVarData localObject3 = (ScriptDateTimeVarData)localObject;
            int k = ((ScriptDateTimeVarData)localObject3).getLine();
            
            if (paramInt < k) {
              ((ScriptDateTimeVarData)localObject3).setLine(k - 1);
            }
          }
          else if ((localObject instanceof ScriptRandomStringVarData))
          {
            ScriptRandomStringVarData localObject4 = (ScriptRandomStringVarData)localObject;
            int k = ((ScriptRandomStringVarData)localObject4).getLine();
            
            if (paramInt < k) {
              ((ScriptRandomStringVarData)localObject4).setLine(k - 1);
            }
          }
          else if ((localObject instanceof ScriptRandomNumberVarData))
          {
            ScriptRandomNumberVarData localObject5 = (ScriptRandomNumberVarData)localObject;
            int k = ((ScriptRandomNumberVarData)localObject5).getLine();
            
            if (paramInt < k) {
              ((ScriptRandomNumberVarData)localObject5).setLine(k - 1);
            }
          }
          else if ((localObject instanceof ScriptUniqueNumberVarData))
          {
            ScriptUniqueNumberVarData localObject6 = (ScriptUniqueNumberVarData)localObject;
            int k = ((ScriptUniqueNumberVarData)localObject6).getLine();
            
            if (paramInt < k) {
              ((ScriptUniqueNumberVarData)localObject6).setLine(k - 1);
            }
          }
          else if ((localObject instanceof ScriptWebFindVarData))
          {
            ScriptWebFindVarData localObject7 = (ScriptWebFindVarData)localObject;
            int k = ((ScriptWebFindVarData)localObject7).getLine();
            
            if (paramInt < k) {
              ((ScriptWebFindVarData)localObject7).setLine(k - 1);
            }
          }
          else if ((localObject instanceof ScriptDeclareArrayVarData))
          {
            ScriptDeclareArrayVarData localObject8 = (ScriptDeclareArrayVarData)localObject;
            int k = ((ScriptDeclareArrayVarData)localObject8).getLine();
            
            if (paramInt < k) {
              ((ScriptDeclareArrayVarData)localObject8).setLine(k - 1);
            }
          }
          else if ((localObject instanceof ScriptJsonVarData))
          {
            ScriptJsonVarData localObject9 = (ScriptJsonVarData)localObject;
            int k = ((ScriptJsonVarData)localObject9).getLine();
            
            if (paramInt < k) {
              ((ScriptJsonVarData)localObject9).setLine(k - 1);
            }
          }
          else if ((localObject instanceof ScriptUniqueRangeVarData))
          {
            ScriptUniqueRangeVarData localObject10 = (ScriptUniqueRangeVarData)localObject;
            int k = ((ScriptUniqueRangeVarData)localObject10).getLine();
            
            if (paramInt < k) {
              ((ScriptUniqueRangeVarData)localObject10).setLine(k - 1);
            }
          }
          else if ((localObject instanceof ScriptSQLParamData))
          {
            ScriptSQLParamData localObject11 = (ScriptSQLParamData)localObject;
            int k = ((ScriptSQLParamData)localObject11).getLine();
            
            if (paramInt < k) {
              ((ScriptSQLParamData)localObject11).setLine(k - 1);
            }
          }
        }
      }
    }
  }
  
  /**
   * Deletes parameters for registration files, where types and names are parallel lists. Each
   * name's line is removed from arrAllParameterOfRegFile and its data object from the typed list,
   * and later line numbers are shifted. The name is then removed from the variable map, the tree
   * and buttons are refreshed, and the lines are written back to the file.
   */
  public void eventDeleteAllParamForCtype(ArrayList paramArrayList1, ArrayList paramArrayList2, boolean paramBoolean)
  {
    String regExp = "";
    try
    {
     
      for (int j = 0; j < paramArrayList2.size(); j++)
      {
        // Builds a quoted list of every name without ":index" parts. For example, names "a:0, b:1"
        // and "c" give "'a', 'b', 'c', " before the trim below.
        String arr[] = paramArrayList2.get(j).toString().split(",");
        for (int k = 0; k < arr.length; k++) {
          regExp = regExp + "'" + arr[k].trim().split(":")[0] + "', ";
        }
      }
      // Drops the trailing ", ". An empty names list makes this substring call throw into the
      // outer catch, so nothing is deleted.
      regExp = regExp.substring(0, regExp.length() - 2);
      
      for (int j = 0; j < paramArrayList1.size(); j++)
      {
        String paramName = paramArrayList1.get(j).toString();
        // "Date Time" becomes "DateTime", the key used in paramMapWithItsDataObj; other labels
        // must already match its keys.
        if (paramName.equals("Date Time")) {
          paramName = paramName.replace(" ", "");
        }
        String paramClassName = this.paramMapWithItsDataObj.get(paramName).toString();
        
        if (paramClassName.equals("ScriptStaticVarData"))
        {
          ArrayList localArrayList = this.scriptParseCapture.getArrFileParametersDataObj();
          ScriptStaticVarData localScriptStaticVarData = null;
          for (int k = 0; k < localArrayList.size(); k++)
          {
            localScriptStaticVarData = (ScriptStaticVarData)localArrayList.get(k);
            // File names are compared after getChangeParamName on both sides, like SQL below; the
            // other types compare the full name.
            if (getChangeParamName(paramArrayList2.get(j).toString()).equals(getChangeParamName(localScriptStaticVarData.getVarName())))
            {
              int m = localScriptStaticVarData.getLine();
              
              // The line is removed from arrAllParameterOfRegFile before
              // reSetLineNumInParamDataObj shifts the numbers of the remaining objects, so later
              // deletions in this call find their lines at the new positions.
              this.scriptParseCapture.arrAllParameterOfRegFile.remove(m);
              localArrayList.remove(k);
              this.scriptParseCapture.setArrFileParametersDataObj(localArrayList);
              
              reSetLineNumInParamDataObj(m);
            }
          }
        }
        else
        {
          if (paramClassName.equals("ScriptSearchVarData"))
          {
            ArrayList localArrayList = this.scriptParseCapture.getArrSearchParamtersDataObj();
             ScriptSearchVarData localObject2 = null;
            for (int k = 0; k < localArrayList.size(); k++)
            {
              localObject2 = (ScriptSearchVarData)localArrayList.get(k);
              if (paramArrayList2.get(j).equals(((ScriptSearchVarData)localObject2).getVarName()))
              {
                int m = ((ScriptSearchVarData)localObject2).getLine();
                this.scriptParseCapture.arrAllParameterOfRegFile.remove(m);
                localArrayList.remove(k);
                this.scriptParseCapture.setArrSearchParamtersDataObj(localArrayList);
                reSetLineNumInParamDataObj(m);
              }
            }
          }
          else if (paramClassName.equals("ScriptDeclareVarData"))
          {
            ArrayList localArrayList = this.scriptParseCapture.getArrDeclarePointsDataObj();
             ScriptDeclareVarData localObject3 = null;
            for (int k = 0; k < localArrayList.size(); k++)
            {
              localObject3 = (ScriptDeclareVarData)localArrayList.get(k);
              if (paramArrayList2.get(j).equals(((ScriptDeclareVarData)localObject3).getVarName()))
              {
                int m = ((ScriptDeclareVarData)localObject3).getLine();
                this.scriptParseCapture.arrAllParameterOfRegFile.remove(m);
                
                localArrayList.remove(k);
                this.scriptParseCapture.setArrDeclarePointsDataObj(localArrayList);
                reSetLineNumInParamDataObj(m);
              }
            }
          }
          else if (paramClassName.equals("ScriptXmlVarData"))
          {
            ArrayList localArrayList = this.scriptParseCapture.getArrXmlParamtersDataObj();
            ScriptXmlVarData localObject4 = null;
            for (int k = 0; k < localArrayList.size(); k++)
            {
              localObject4 = (ScriptXmlVarData)localArrayList.get(k);
              if (paramArrayList2.get(j).equals(((ScriptXmlVarData)localObject4).getVarName()))
              {
                int m = ((ScriptXmlVarData)localObject4).getLine();
                this.scriptParseCapture.arrAllParameterOfRegFile.remove(m);
                localArrayList.remove(k);
                this.scriptParseCapture.setArrXmlParamtersDataObj(localArrayList);
                reSetLineNumInParamDataObj(m);
              }
            }
          }
          else if (paramClassName.equals("ScriptIndexFileVarData"))
          {
            ArrayList localArrayList = this.scriptParseCapture.getArrIndexFileParamtersDataObj();
            ScriptIndexFileVarData localObject5 = null;
            for (int k = 0; k < localArrayList.size(); k++)
            {
              localObject5 = (ScriptIndexFileVarData)localArrayList.get(k);
              if (paramArrayList2.get(j).equals(((ScriptIndexFileVarData)localObject5).getVarName()))
              {
                int m = ((ScriptIndexFileVarData)localObject5).getLine();
                this.scriptParseCapture.arrAllParameterOfRegFile.remove(m);
                localArrayList.remove(k);
                this.scriptParseCapture.setArrIndexFileParamtersDataObj(localArrayList);
                reSetLineNumInParamDataObj(m);
              }
            }
          }
          else if (paramClassName.equals("ScriptDateTimeVarData"))
          {
            ArrayList localArrayList = this.scriptParseCapture.getArrDateTimeParamtersDataObj();
            ScriptDateTimeVarData localObject6 = null;
            for (int k = 0; k < localArrayList.size(); k++)
            {
              localObject6 = (ScriptDateTimeVarData)localArrayList.get(k);
              if (paramArrayList2.get(j).equals(((ScriptDateTimeVarData)localObject6).getParamName()))
              {
                int m = ((ScriptDateTimeVarData)localObject6).getLine();
                this.scriptParseCapture.arrAllParameterOfRegFile.remove(m);
                localArrayList.remove(k);
                this.scriptParseCapture.setArrDateTimeParamtersDataObj(localArrayList);
                reSetLineNumInParamDataObj(m);
              }
            }
          }
          else if (paramClassName.equals("ScriptRandomStringVarData"))
          {
            ArrayList localArrayList = this.scriptParseCapture.getArrRandomStringPointsDataObj();
            ScriptRandomStringVarData localObject7 = null;
            for (int k = 0; k < localArrayList.size(); k++)
            {
              localObject7 = (ScriptRandomStringVarData)localArrayList.get(k);
              if (paramArrayList2.get(j).equals(((ScriptRandomStringVarData)localObject7).getParamName()))
              {
                int m = ((ScriptRandomStringVarData)localObject7).getLine();
                this.scriptParseCapture.arrAllParameterOfRegFile.remove(m);
                localArrayList.remove(k);
                this.scriptParseCapture.setArrRandomStringPointsDataObj(localArrayList);
                reSetLineNumInParamDataObj(m);
              }
            }
          }
          else if (paramClassName.equals("ScriptRandomNumberVarData"))
          {
            ArrayList localArrayList = this.scriptParseCapture.getArrRandomNumberPointsDataObj();
            ScriptRandomNumberVarData localObject8 = null;
            for (int k = 0; k < localArrayList.size(); k++)
            {
              localObject8 = (ScriptRandomNumberVarData)localArrayList.get(k);
              if (paramArrayList2.get(j).equals(((ScriptRandomNumberVarData)localObject8).getParamName()))
              {
                int m = ((ScriptRandomNumberVarData)localObject8).getLine();
                this.scriptParseCapture.arrAllParameterOfRegFile.remove(m);
                localArrayList.remove(k);
                this.scriptParseCapture.setArrRandomNumberPointsDataObj(localArrayList);
                reSetLineNumInParamDataObj(m);
              }
            }
          }
          else if (paramClassName.equals("ScriptUniqueNumberVarData"))
          {
            ArrayList localArrayList = this.scriptParseCapture.getArrUniquParamtersDataObj();
            ScriptUniqueNumberVarData localObject9 = null;
            for (int k = 0; k < localArrayList.size(); k++)
            {
              localObject9 = (ScriptUniqueNumberVarData)localArrayList.get(k);
              if (paramArrayList2.get(j).equals(((ScriptUniqueNumberVarData)localObject9).getParamName()))
              {
                int m = ((ScriptUniqueNumberVarData)localObject9).getLine();
                this.scriptParseCapture.arrAllParameterOfRegFile.remove(m);
                localArrayList.remove(k);
                this.scriptParseCapture.setArrUniquParamtersDataObj(localArrayList);
                reSetLineNumInParamDataObj(m);
              }
            }
          }
          else if (paramClassName.equals("ScriptDeclareArrayVarData"))
          {
            ArrayList localArrayList = this.scriptParseCapture.getArrDeclareArrayVarDataObj();
            ScriptDeclareArrayVarData localObject10 = null;
            for (int k = 0; k < localArrayList.size(); k++)
            {
              localObject10 = (ScriptDeclareArrayVarData)localArrayList.get(k);
              if (paramArrayList2.get(j).equals(((ScriptDeclareArrayVarData)localObject10).getVarName()))
              {
                int m = ((ScriptDeclareArrayVarData)localObject10).getLine();
                this.scriptParseCapture.arrAllParameterOfRegFile.remove(m);
                localArrayList.remove(k);
                this.scriptParseCapture.setArrDeclareArrayVarDataObj(localArrayList);
                reSetLineNumInParamDataObj(m);
              }
            }
          }
          else if (paramClassName.equals("ScriptJsonVarData"))
          {
            ArrayList localArrayList = this.scriptParseCapture.getArrJsonParamtersDataObj();
            ScriptJsonVarData localObject10 = null;
            for (int k = 0; k < localArrayList.size(); k++)
            {
              localObject10 = (ScriptJsonVarData)localArrayList.get(k);
              if (paramArrayList2.get(j).equals(((ScriptJsonVarData)localObject10).getVarName()))
              {
                int m = ((ScriptJsonVarData)localObject10).getLine();
                this.scriptParseCapture.arrAllParameterOfRegFile.remove(m);
                localArrayList.remove(k);
                this.scriptParseCapture.setArrJsonParamtersDataObj(localArrayList);
                reSetLineNumInParamDataObj(m);
              }
            }
          }
        else if (paramClassName.equals("ScriptUniqueRangeVarData"))
          {
            ArrayList localArrayList = this.scriptParseCapture.getArrUniqueRangeVarDataObj();
            ScriptUniqueRangeVarData localObject10 = null;
            for (int k = 0; k < localArrayList.size(); k++)
            {
              localObject10 = (ScriptUniqueRangeVarData)localArrayList.get(k);
              if (paramArrayList2.get(j).equals(((ScriptUniqueRangeVarData)localObject10).getParamName()))
              {
                int m = ((ScriptUniqueRangeVarData)localObject10).getLine();
                this.scriptParseCapture.arrAllParameterOfRegFile.remove(m);
                localArrayList.remove(k);
                this.scriptParseCapture.setArrUniqueRangeDataObj(localArrayList);
                reSetLineNumInParamDataObj(m);
              }
            }
          }
          else if (paramClassName.equals("ScriptSQLParamData"))
        {
          ArrayList localArrayList = this.scriptParseCapture.getArrSQLParamDataObj();
          ScriptSQLParamData localObject11 = null;
          for (int k = 0; k < localArrayList.size(); k++)
          {
            localObject11 = (ScriptSQLParamData) localArrayList.get(k);
            if (getChangeParamName(paramArrayList2.get(j).toString()).equals(getChangeParamName(localObject11.getVarName())))
            {
              int m = localObject11.getLine();
              this.scriptParseCapture.arrAllParameterOfRegFile.remove(m);
              localArrayList.remove(k);
              this.scriptParseCapture.setArrSQLParamDataObj(localArrayList);
              reSetLineNumInParamDataObj(m);
            }
          }
        }
        }
        // Records the full quoted list of names as the change description, once for each processed
        // name.
        this.scriptMain.scriptEventManager.setDescription("Parameter", "deleted", regExp, "");
        String paramNameSlpit = paramArrayList2.get(j).toString();
        // Multi-part names are split on commas and each trimmed part is removed from the variable
        // map as it stands, ":index" part included.
        if (paramNameSlpit.contains(":"))
        {
          String regNameSlpit[] = paramNameSlpit.split(",");
          for (int k = 0; k < regNameSlpit.length; k++) {
            this.scriptParseCapture.getMapVars().remove(regNameSlpit[k].trim());
          }
        }
        else
        {
          this.scriptParseCapture.getMapVars().remove(paramNameSlpit);
        }
      }
      if (paramBoolean) {
        removeSelectedRows(this.table);
      }
      redrawTreeAfterDeleteParam(paramArrayList1, paramArrayList2);
      drawTreeAccToView();
      enableDisable();
      // With registrations.spec open in the editor, the data goes through
      // saveParamDataInRegisFile; otherwise the in-memory lines are written to the registration
      // file.
      if (this.scriptMain.scriptLeftPane.getOpenFileName().equals("registrations.spec")) {
        this.scriptMain.scriptEventManager.saveParamDataInRegisFile(this.scriptParseCapture.addArrayListDataInStringBuffer());
      } else {
        this.scriptParseCapture.writeMemoryFileInRegisFile();
      }
    }
    catch (Exception localException1)
    {
      localException1.printStackTrace();
    }
  }
  
  /**
   * Strips ":index" parts from a comma separated name list and rejoins the parts with commas, so
   * "a:1, b:2" gives "a,b" and "x:3" gives "x". It returns null only when an exception is caught.
   */
  private String getChangeParamName(String paramString)
  {
    this.scriptLog.debugLog(this.className, "getChangeParamName", "", "", "Start method");
    String names = "";
    try
    {
      if (paramString.contains(","))
      {
        String[] arrayOfString = paramString.split(",");
        for (int i = 0; i < arrayOfString.length; i++)
        {
          String[] arrayOfString2 = arrayOfString[i].split(":");
          if (i == arrayOfString.length - 1) {
            names = names + arrayOfString2[0].trim();
          } else {
            names = names + arrayOfString2[0].trim() + ",";
          }
        }
      }
      else
      {
        String name = paramString.split(":")[0];
        names = name.trim();
      }
      return names;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      this.scriptLog.stackTraceLog(this.className, "getChangeParamName", "", "", "Exception", localException);
    }
    return null;
  }
  
  /**
   * Calls reDrawTreeAfterDeleteParameter for each position, so both lists must have the same
   * length and be aligned by index.
   */
  private void redrawTreeAfterDeleteParam(ArrayList paramArrayList1, ArrayList paramArrayList2)
  {
    for (int i = 0; i < paramArrayList2.size(); i++) {
      reDrawTreeAfterDeleteParameter(paramArrayList1.get(i).toString(), paramArrayList2.get(i).toString());
    }
  }
  
  /**
   * Builds the parameter table: a checkbox column followed by name, type and specification. Rows
   * come from the reparsed editor text for script.capture and from the registration lines
   * otherwise. It returns null when ScriptUtils finds no rows.
   */
  private JTable createTable()
  {
    String[] columnNames = 
      {"", "Name", "Type", "Specification"};
    ArrayList localArrayList = null;
    if (this.scriptMain.scriptData.getFileName().equals("script.capture")) {
      localArrayList = getScriptCaptureAPI();
    } else {
      localArrayList = getDescriptionData();
    }
    Object[][] arrayOfObject = (Object[][])null;
    arrayOfObject = ScriptUtils.getArrayForAllParamType(localArrayList, this.paramTypeMap);
    if (arrayOfObject == null) {
      return null;
    }
    MyTableModel localMyTableModel = new MyTableModel(arrayOfObject, columnNames);
    
    JTable localJTable = new JTable(localMyTableModel)
    {
      // Colours even and odd rows differently unless the cell is selected. On an exception the
      // error is logged and null is returned as the component.
      public Component prepareRenderer(TableCellRenderer paramAnonymousTableCellRenderer, int paramAnonymousInt1, int paramAnonymousInt2)
      {
        try
        {
          Component tabRenderer = super.prepareRenderer(paramAnonymousTableCellRenderer, paramAnonymousInt1, paramAnonymousInt2);
          if ((paramAnonymousInt1 % 2 == 0) && 
            (!isCellSelected(paramAnonymousInt1, paramAnonymousInt2))) {
            tabRenderer.setBackground(NSColor.ltableEvenrowcolor());
          }
          if ((paramAnonymousInt1 % 2 != 0) && 
            (!isCellSelected(paramAnonymousInt1, paramAnonymousInt2))) {
            tabRenderer.setBackground(NSColor.ltableOddrowcolor());
          }
          return tabRenderer;
        }
        catch (Exception localException)
        {
          ScriptParameters.this.scriptLog.stackTraceLog(ScriptParameters.this.className, "prepareRenderer", "", "", "Exception", localException);
        }
        return null;
      }
    };
    // Column 0 holds Booleans, so it gets the Boolean editor and a checkbox header that ticks or
    // clears every row; setTableProp later replaces the cell renderer with ColumnRenderer.
    TableColumn localTableColumn = localJTable.getColumnModel().getColumn(0);
    localTableColumn.setCellEditor(localJTable.getDefaultEditor(Boolean.class));
    localTableColumn.setCellRenderer(localJTable.getDefaultRenderer(Boolean.class));
    localTableColumn.setHeaderRenderer(new CheckBoxHeader(new MyItemListener()));
    return setTableProp(localJTable);
  }
  
  /**
   * Header renderer that is itself a checkbox and also listens to mouse events on the header,
   * turning a click over its column into a checkbox toggle.
   */
  class CheckBoxHeader extends JCheckBox implements TableCellRenderer, MouseListener
  {
    protected CheckBoxHeader rendererComponent = this;
    protected int column;
    protected boolean mousePressed = false;
    
    public CheckBoxHeader(ItemListener paramItemListener)
    {
      this.rendererComponent.addItemListener(paramItemListener);
    }
    
    /**
     * Colours the checkbox and registers it as a mouse listener on the table header, then records
     * which view column it is painting.
     */
    public Component getTableCellRendererComponent(JTable paramJTable, Object paramObject, boolean paramBoolean1, boolean paramBoolean2, int paramInt1, int paramInt2)
    {
      if (paramJTable != null)
      {
        JTableHeader localJTableHeader = paramJTable.getTableHeader();
        if (localJTableHeader != null)
        {
          this.rendererComponent.setForeground(NSColor.ltableEvenrowcolor());
          this.rendererComponent.setBackground(NSColor.ltableEvenrowcolor());
          localJTableHeader.addMouseListener(this.rendererComponent);
        }
      }
      setColumn(paramInt2);
      return this.rendererComponent;
    }
    
    protected void setColumn(int paramInt)
    {
      this.column = paramInt;
    }
    
    public int getColumn()
    {
      return this.column;
    }
    
    /**
     * Only a press followed by a click counts. The click must land on this renderer's column, be a
     * single click and map to a real model column; doClick then toggles the box and fires the item
     * listener.
     */
    protected void handleClickEvent(MouseEvent paramMouseEvent)
    {
      if (this.mousePressed)
      {
        this.mousePressed = false;
        JTableHeader localJTableHeader = (JTableHeader)paramMouseEvent.getSource();
        JTable localJTable = localJTableHeader.getTable();
        int i = localJTable.getColumnModel().getColumnIndexAtX(paramMouseEvent.getX());
        int j = localJTable.convertColumnIndexToModel(i);
        if ((i == this.column) && (paramMouseEvent.getClickCount() == 1) && (j != -1)) {
          doClick();
        }
      }
    }
    
    public void mouseClicked(MouseEvent paramMouseEvent)
    {
      handleClickEvent(paramMouseEvent);
      ((JTableHeader)paramMouseEvent.getSource()).repaint();
    }
    
    public void mousePressed(MouseEvent paramMouseEvent)
    {
      this.mousePressed = true;
    }
    
    public void mouseReleased(MouseEvent paramMouseEvent) {}
    
    public void mouseEntered(MouseEvent paramMouseEvent) {}
    
    public void mouseExited(MouseEvent paramMouseEvent) {}
  }
  
  /**
   * Copies the header checkbox state into column 0 of every row of the current table.
   */
  class MyItemListener
    implements ItemListener
  {
    MyItemListener() {}
    
    public void itemStateChanged(ItemEvent paramItemEvent)
    {
      Object localObject = paramItemEvent.getSource();
      if (!(localObject instanceof AbstractButton)) {
        return;
      }
      // State change 1 is ItemEvent.SELECTED, so ticking the header ticks all rows and clearing it
      // clears them.
      boolean bool = paramItemEvent.getStateChange() == 1;
      int j = ScriptParameters.this.table.getRowCount();
      for (int k = 0; k < j; k++) {
        ScriptParameters.this.table.setValueAt(new Boolean(bool), k, 0);
      }
    }
  }
  
  /**
   * Applies colours, fonts and a centred header renderer with a fixed 16-pixel height, turns off
   * column reordering, and fixes the column widths: the checkbox column at 21 pixels and name and
   * type at 180.
   */
  private JTable setTableProp(JTable paramJTable)
  {
    this.scriptLog.debugLog(this.className, "setTableProp", "", "", "Start method");
    paramJTable.setBackground(NSColor.leftPanelcolor());
    paramJTable.setBorder(BorderFactory.createLineBorder(Color.black));
    paramJTable.setFont(NSColor.mediumPlainFont());
    paramJTable.setGridColor(NSColor.rightPanelcolor());
    paramJTable.setSelectionForeground(NSColor.tableRowSelectionForeGroundColor());
    paramJTable.setSelectionBackground(NSColor.tableRowSelectionBackGroundColor());
    JTable.createScrollPaneForTable(paramJTable);
    
    JTableHeader localJTableHeader = paramJTable.getTableHeader();
    DefaultTableCellRenderer localDefaultTableCellRenderer = new DefaultTableCellRenderer();
   
    localDefaultTableCellRenderer.setHorizontalAlignment(0);
    localDefaultTableCellRenderer.setBackground(NSColor.tableHeaderColor());
    localDefaultTableCellRenderer.setForeground(NSColor.tableHeaderFgColor());
    localDefaultTableCellRenderer.setFont(NSColor.mediumFont());
    
    localJTableHeader.setDefaultRenderer(localDefaultTableCellRenderer);
    localJTableHeader.setBackground(NSColor.tableHeaderColor());
    localJTableHeader.setForeground(NSColor.tableHeaderFgColor());
    
    paramJTable.setTableHeader(localJTableHeader);
    localJTableHeader.setReorderingAllowed(false);
    localJTableHeader.setPreferredSize(new Dimension(100, 16));
    TableColumn localTableColumn = null;
    for (int i = 0; i < paramJTable.getColumnCount(); i++)
    {
      localTableColumn = paramJTable.getColumnModel().getColumn(i);
      // ColumnRenderer goes on every column, including column 0, replacing the Boolean renderer
      // set in createTable; it draws Boolean cells itself as a checkbox.
      localTableColumn.setCellRenderer(new ColumnRenderer());
      if (i == 0)
      {
        localTableColumn.setMaxWidth(21);
        localTableColumn.setMinWidth(21);
      }
      else if ((i == 1) || (i == 2))
      {
        localTableColumn.setMaxWidth(180);
        localTableColumn.setMinWidth(180);
      }
    }
    return paramJTable;
  }
  
  /**
   * Removes the deleted name from scriptRightPaneParamMap and recomputes filteredParamMap for the
   * left filter's selection, which leaves it empty for "All".
   */
  private void modifyRealMap(String paramString)
  {
    this.scriptRightPaneParamMap.remove(paramString);
    getParamtersByType(this.parameterTypeCombo.getSelectedItem().toString());
  }
  
  /**
   * Turns the selected tree paths into parallel name and type lists, asks for confirmation,
   * records the change description and hands the lists to the delete method for the open file
   * kind. In group view, selecting only type nodes deletes every parameter of those types, and
   * mixing type and parameter nodes is refused.
   */
  public void deleteParamFromTree(TreePath[] paramArrayOfTreePath)
  {
    ArrayList nameList = new ArrayList();
    ArrayList typeList = new ArrayList();
    int namesFound = 0;
   
    if (this.standardViewSelected)
    {
      for (int i = 0; i < paramArrayOfTreePath.length; i++)
      {
        String j = paramArrayOfTreePath[i].getLastPathComponent().toString();
        
        // A standard-view label "p1 (File)" gives type "File" and name "p1", the text before the
        // first space.
        typeList.add(j.substring(j.indexOf("(") + 1, j.lastIndexOf(")")));
        nameList.add(j.substring(0, j.indexOf(" ")));
      }
      namesFound = 1;
    }
    else
    {
      int j = checkOnlyParameterTypeSelected(paramArrayOfTreePath);
      if (j == 0)
      {
        eventDeleteOnlyParameterTyps(paramArrayOfTreePath);
      }
      else if (j == 1)
      {
        for (int i = 0; i < paramArrayOfTreePath.length; i++)
        {
          nameList.add(paramArrayOfTreePath[i].getLastPathComponent().toString());
          // In group view the type is the label of the parameter's parent node.
          typeList.add(paramArrayOfTreePath[i].getParentPath().getLastPathComponent());
        }
        namesFound = 1;
      }
      else
      {
         JOptionPane.showMessageDialog(null, "'Parameter Type' and 'Parameter Name' node can not be deleted simultaneously.", "INFO", 1);
      }
    }
    if (namesFound != 0)
    {
      int k = JOptionPane.showConfirmDialog(null, "Do you want to delete selected parameter(s)?", "Confirm", 0, 3);
      if (k == 0)
      {
        String str;
        if (nameList.size() == 1)
        {
          this.scriptMain.scriptEventManager.setDescription("Parameter", "deleted", nameList.get(0).toString(), typeList.get(0).toString());
        }
        else if (nameList.size() > 1)
        {
          str = "";
          for (int m = 0; m < nameList.size(); m++) {
            if (nameList.size() - 1 == m) {
              str = str + nameList.get(m);
            } else {
              str = str + nameList.get(m) + ", ";
            }
          }
          this.scriptMain.scriptEventManager.setDescription("Parameters", "deleted", str, "");
        }
        // script.capture edits the editor text; every other file edits the parsed registration
        // lines.
        if (this.scriptMain.scriptData.getFileName().equals("script.capture")) {
          eventDeleteAllParam(typeList, nameList, false);
        } else {
          eventDeleteAllParamForCtype(typeList, nameList, false);
        }
      }
      else
      {
        // On cancel the tree is reloaded and fully expanded.
        this.treeModel.reload();
        expandAll(this.jTree, new TreePath(this.Level));
      }
    }
  }
  
  /**
   * After one confirmation, collects every name stored in allParamMap under each selected type
   * node, deletes them, and redraws the tree.
   */
  private void eventDeleteOnlyParameterTyps(TreePath[] paramArrayOfTreePath)
  {
    try
    {
      ArrayList nameList = new ArrayList();
      ArrayList typeList = new ArrayList();
      int answer = JOptionPane.showConfirmDialog(null, "Do you want to delete all selected parameter(s)?", "Confirm", 0, 3);
      if (answer == 0)
      {
        for (int i = 0; i < paramArrayOfTreePath.length; i++)
        {
          String j = paramArrayOfTreePath[i].getLastPathComponent().toString();
          // Each selected label must be a key of allParamMap; the tree only shows types that are
          // keys.
          ArrayList localArrayList2 = (ArrayList)this.allParamMap.get(j);
          for (int k = 0; k < localArrayList2.size(); k++)
          {
            typeList.add(j);
            nameList.add(localArrayList2.get(k));
          }
        }
        if (nameList.size() == 1)
        {
          this.scriptMain.scriptEventManager.setDescription("Parameter", "deleted", nameList.get(0).toString(), typeList.get(0).toString());
        }
        else if (nameList.size() > 1)
        {
          String str = "";
          for (int m = 0; m < nameList.size(); m++) {
            if (nameList.size() - 1 == m) {
              str = str + nameList.get(m);
            } else {
              // Names in the description are joined with " , " here and with ", " in
              // deleteParamFromTree.
              str = str + nameList.get(m) + " , ";
            }
          }
          this.scriptMain.scriptEventManager.setDescription("Parameters", "deleted", str, "");
        }
        if (this.scriptMain.scriptData.getFileName().equals("script.capture")) {
          eventDeleteAllParam(typeList, nameList, false);
        } else {
          eventDeleteAllParamForCtype(typeList, nameList, false);
        }
        reDrawTree();
      }
    }
    catch (Exception localException2)
    {
      localException2.printStackTrace();
    }
  }
  
  // Returns 0 when only type nodes are selected, 1 when only parameter nodes are selected, 2 for a mix.
  private int checkOnlyParameterTypeSelected(TreePath[] paramArrayOfTreePath)
  {
    boolean bool1 = true;boolean bool2 = true;
    for (int i = 0; i < paramArrayOfTreePath.length; i++)
    {
      String paramName = paramArrayOfTreePath[i].getLastPathComponent().toString();
      // Labels not in this list, such as the root "Parameter(s)", count as parameter nodes.
      if ((paramName.equals("File")) || (paramName.equals("Search")) || (paramName.equals("Declare")) || (paramName.equals("XML")) || (paramName.equals("DateTime")) || (paramName.equals("Index File")) || (paramName.equals("Random String")) || (paramName.equals("Random Number")) || (paramName.equals("Unique Number")) || (paramName.equals("Declare Array")) || (paramName.equals("Json")) || (paramName.equals("Unique Range")) || (paramName.equals("SQL")))
      {
        bool2 = false;
        if (bool1 == false) {
          break;
        }
      }
      else
      {
        bool1 = false;
        if (bool2 == false) {
          break;
        }
      }
    }
    if (bool1) {
      return 0;
    }
    if (bool2) {
      return 1;
    }
    return 2;
  }
  
  /**
   * Deletes the selected tree nodes, then resets the right panel to an empty File form and
   * refreshes New and Delete. With nothing selected it only shows a message.
   */
  private void eventDelete()
  {
    setParamDeleteStatus(true);
    this.scriptMain.progressBar.setVisible(false);
    TreePath[] arrayOfTreePath = this.jTree.getSelectionPaths();
    if (arrayOfTreePath == null)
    {
      JOptionPane.showMessageDialog(this, "Please select parameter node to delete parameter.");
      return;
    }
    deleteParamFromTree(arrayOfTreePath);
    
    setFileParamPanel();
    
    enableDisable();
  }
  
  /**
   * setSelectedItem fires the combo listener, which builds an add panel; the explicit reset then
   * builds the File add panel again.
   */
  private void setFileParamPanel()
  {
    this.parameterTypeRightCombo.setSelectedItem("File");
    reSetParameterPanel("File", true, null);
  }
  
  /**
   * Opens the parameter table window, 1100 by 450 at (50, 269), with the Delete and Close row
   * underneath. Closing it from the title bar nulls tableFrame so "...." can open it again.
   */
  private void showAllParametersTable()
  {
    try
    {
      this.tableFrame = new JFrame();
      this.tableFrame.setTitle(ScriptMain.controllerSpecificInformation + "Parameters");
      this.tableFrame.setLayout(new BorderLayout());
      this.table = null;
      this.table = createTable();
      JScrollPane localJScrollPane = new JScrollPane(this.table);
     this.tableFrame.setLayout(new BorderLayout());
     this.tableFrame.add(localJScrollPane, "Center");
      // The header is added separately at the north as well.
      this.tableFrame.add(this.table.getTableHeader(), "North");
      this.tableFrame.add(createLowerPaneForRenameWin(), "South");
      URL localURL = null;
      try
      {
        localURL = new URL(ScriptMain.urlCodeBase + "../images/logo_TitleIcon.png");
      }
      catch (Exception localException1)
      {
        this.scriptLog.stackTraceLog(this.className, "", "", "", "Exception", localException1);
      }
      this.tableFrame.setIconImage(Toolkit.getDefaultToolkit().getImage(localURL));
      
      this.tableFrame.setSize(new Dimension(1100, 450));
      this.tableFrame.addWindowListener(new WindowAdapter()
      {
        public void windowClosing(WindowEvent paramAnonymousWindowEvent)
        {
          ScriptParameters.this.tableFrame.dispose();
          ScriptParameters.this.tableFrame = null;
        }
      });
      this.tableFrame.setLocation(50, 269);
    }
    catch (Exception localException2)
    {
      localException2.printStackTrace();
    }
   this.tableFrame.setVisible(true);
  }
  
  /**
   * Reports whether at least one row of the table has its checkbox ticked.
   */
  private boolean isParamSelectedInTable()
  {
    boolean bool = false;
    int i = 0;
    for (int j = 0; j < this.table.getRowCount(); j++) {
      if (((Boolean)this.table.getValueAt(j, 0)).booleanValue())
      {
        i = 1;
        bool = true;
      }
    }
    if (i < 1) {
      return false;
    }
    return true;
  }
  
  /**
   * Uploads or renames the data file of a File parameter, then finishes the add in the worker's
   * done step. A relative name is placed under the chosen data directory or the script directory,
   * and missing parent directories are created first. Without an old file name the content is
   * compressed and uploaded; with one the old server file is renamed to the new path.
   */
  private void uploadFileToserver(ScriptStaticVar ssvd, final boolean isFromSave, final boolean isStringInsert, final String paramName)
  {
    this.scriptLog.debugLog(this.className, "uploadFileToServer", "", "", "Method called.");
    ServletReport req = new ServletReport();
    new Boolean("true");
    String data = "";
    String filename = ssvd.scriptCommanComponent.getFileNameToServerTextBox().trim();
    String path = filename;
    final boolean isFileExist;
    String oldFileName = "";
    ScriptCommanComponent sccp = ssvd.scriptCommanComponent;
     // A non-empty fileGreaterThanCapacity holds the old server file name and switches the worker
     // from upload to rename.
     final String oldServerFile = sccp.fileGreaterThanCapacity;
    StringBuffer errpath = new StringBuffer();
    if (!filename.startsWith("/")) {
      String projName = this.scriptMain.scriptLeftPane.getOpenProjName();
      String subProjName = this.scriptMain.scriptLeftPane.getOpenSubProjName();
      String script = this.scriptMain.scriptLeftPane.getOpenScriptName();
      String profileName = this.scriptMain.scriptLeftPane.getOpenWorkSpaceProfileName();
      // The directory combo is read through the left pane's scriptStaticVar reference. Index 0 is
      // the script directory; any other index names a directory under the profile's data
      // directory.
      if (this.scriptMain.scriptLeftPane.scriptStaticVar.parameterTypeRightComboArr.getSelectedIndex() != 0) {
          path = "workspace" + "/" + this.scriptMain.workspace + "/" + ScriptMain.profile + "/cavisson" + "/data/" + this.scriptMain.scriptLeftPane.scriptStaticVar.parameterTypeRightComboArr.getSelectedItem().toString() + "/" + filename;
      } else {
        String scriptRealativePath = this.scriptMain.getRealtivePathToScript(profileName, projName, subProjName, script);
        path = scriptRealativePath + "/" + filename;
       
      }
      // Creates the parent directories of the target on the server before any upload or rename.
      req.createDirs(ScriptMain.urlCodeBase,"../NetstormServlet", "/" + new File(path).getParent().replace("\\", "/"), this.scriptMain.userName, this.scriptMain.groupName);
    }
    if(filename.startsWith("/")){
        JOptionPane.showMessageDialog(ScriptMain.getFrameObj(), "It is recommended to use relative path of the data file \n so that you can use data directory selection from the scenario.","WARNING", JOptionPane.WARNING_MESSAGE);
    }
    boolean chkStatus1 = false;
    // The flag tells isFileAvailOnServer whether the path is absolute.
    if (filename.startsWith("/")) {
      chkStatus1 = req.isFileAvailOnServer(ScriptMain.urlCodeBase,"../NetstormServlet", path, true, errpath);
    } else {
      chkStatus1 = req.isFileAvailOnServer(ScriptMain.urlCodeBase,"../NetstormServlet", path, false, errpath);
    }
    // Content comes from the text area or the table editor. The placeholder messages shown for a
    // missing file count as empty content.
    if (!sccp.isTableEnable) {
      if (sccp.getFileDataFromTextArea().equals("File does not exist. TO create,click Create.To upload from local machine, click upload from Local.")) {
        data = "";
      } else {
        data = sccp.getFileDataFromTextArea();
      }
    } else if (sccp.getNewFileData().toString().trim().equals("File does not exist.")) {
      data = "";
    } else {
      data = sccp.getNewFileData().toString();
    }
    // With the file already on the server and no rename pending, empty content is refused.
    // Replacing existing content needs confirmation only when the text differs from the saved and
    // viewed data.
    if ((chkStatus1) && (oldServerFile.equals(""))) {
      if (data.trim().equals("")) {
        JOptionPane.showMessageDialog(null, "Empty file can not be created.", "ERROR", 0);
        sccp.requestFocus();
        return;
      }
      if ((!data.trim().equals(sccp.saveDataOnCreate.trim())) && (!sccp.getFileDataFromTextArea().equals("")) && (!sccp.getFileDataFromTextArea().equals(sccp.getDataAtFileView())))
      {
        int localObject = JOptionPane.showConfirmDialog(null, "File already exists.Do you want to replace file.", "Confirm", 0, 3);
        if (localObject != 0) {
          return;
        }
      }
      isFileExist = true;
    } else {
      // A new file or a rename also refuses empty content.
      if (data.trim().equals("")) {
        JOptionPane.showMessageDialog(ScriptMain.getFrameObj(), "Empty file can not be created.", "ERROR", 0);
        sccp.requestFocus();
        return;
      }
      isFileExist = false;
    }
    // Final copies so the anonymous SwingWorker can read them.
    final String destPath = path;
    final boolean fileExist = isFileExist;
    final String filename1 = filename;
    FileDataDto file = new FileDataDto();
    try {
        // The text is encoded as UTF-8 bytes and serialized with KryoCompression before it leaves
        // this method.
        file.setByteArr(data.getBytes("UTF-8"));
    } catch (UnsupportedEncodingException e1) {
        e1.printStackTrace();
    }
KryoCompression kryopObj = new KryoCompression();
final byte[] cmpByte = kryopObj.serializeDTOObjectWithKryo(file);
    // doInBackground does the network work off the event thread; done() runs on the event dispatch
    // thread after it and updates the tree and maps.
    new SwingWorker<Boolean, Void>() {
      protected Boolean doInBackground() throws Exception {
          String _oldFile = "";
        ServletReport req = new ServletReport();
        
        Boolean status = false;
        
        
        // A plain upload sends the compressed bytes with file mode "664" and the configured user
        // and group.
        if (oldServerFile.equals("")) {
             status = req.FileUpload(ScriptMain.urlCodeBase,"../NetstormServlet","",destPath, scriptMain.scriptConfig.getValue("userName"), scriptMain.scriptConfig.getValue("groupName"), "664", "FILE_COMPRESSION", false, errMsg_th,cmpByte);
        } else {
           
          if (!oldServerFile.startsWith("/")) {
            // A relative old name replaces the new name inside the target path. For example,
            // destPath ".../scr/a.csv" with filename "a.csv" and old name "b.csv" gives
            // ".../scr/b.csv".
            _oldFile = destPath.replace(filename, oldServerFile);

          }else{
          
          _oldFile = oldServerFile;
          }
           status = req.renameFile(ScriptMain.urlCodeBase,"../NetstormServlet", _oldFile, destPath,filename.startsWith("/"), scriptMain.scriptConfig.getValue("userName"), errMsg_th);
            if (status) {
              try{
                String[] oldFileNamelist = null;
                String[] newFileNamelist = null;
                if (_oldFile.contains("/")) {
                    oldFileNamelist = _oldFile.split("/");
                }
                if (destPath.contains("/")) {
                    newFileNamelist = destPath.split("/");
                }
                // When the last path segments differ, the script tree node carrying the old file
                // name is removed.
                if (!oldFileNamelist[oldFileNamelist.length-1].equals(newFileNamelist[newFileNamelist.length-1])) {
                  ScriptNode selectedNode = (ScriptNode)scriptMain.scriptLeftPane.getTree().getSelectionPath().getLastPathComponent();
                  int treeLevel = selectedNode.getLevel();
                  // Climbs from the selected node to its ancestor at tree level 4. A node at level
                  // 6 climbs two steps; a node at level 4 or above stays where it is.
                  int start = 4;
                  ScriptNode selectNode = selectedNode;
                  while(start<treeLevel){
                    selectNode = (ScriptNode)selectNode.getParent();
                    start++;
                  }
                    for (int cnt = 0; cnt < selectNode.getChildCount(); cnt++) {
                      if (selectNode.getChildAt(cnt).toString().equals(oldFileNamelist[oldFileNamelist.length-1])) {
                        scriptMain.scriptLeftPane.deleteHttpReqNode(selectNode, oldFileNamelist[oldFileNamelist.length-1]);
                      }
                    }
                }
               
              }catch(Exception ex){
                  scriptLog.stackTraceLog(className, "", "", "","Exception", ex);
           
              }
            }else {
                return false;
            }
        }
       
        return status;
      }
      
      protected void done()
      {
        Object getData = null;
        try
        {
          getData = get();
          // A null or false result shows the collected error text and stops, so the tree and maps
          // are left unchanged.
          if(getData == null || !((Boolean)getData).booleanValue())
          {
            JOptionPane.showMessageDialog(ScriptMain.getFrameObj(), errMsg_th.toString(), "ERROR", 0);
            return;
          }

          if (!filename1.startsWith("/")) {
            // A new file in the script directory gets a node under the level-4 ancestor of the
            // selected left-pane node, unless one with that name is already there.
            if ((scriptMain.scriptLeftPane.scriptStaticVar.parameterTypeRightComboArr.getSelectedIndex() == 0) && (!fileExist)) {
              ScriptNode node = ScriptUtils.createNode(filename1);
              if (node != null) {
                ScriptNode treeNode = null;
                ScriptNode selectedNode = null;
                TreePath path = scriptMain.scriptLeftPane.getTree().getSelectionPath();
                selectedNode = (ScriptNode)path.getLastPathComponent();
                treeNode = selectedNode;
                int treeLevel = treeNode.getLevel();
                int start = 4;
                while(start<treeLevel){
                treeNode = (ScriptNode)treeNode.getParent();
                start++;
                }
                int nodeCount = treeNode.getChildCount();
                
                boolean isNodeAvailable = ScriptUtils.isNodeAvailableInTree(treeNode, node);
                if(!isNodeAvailable){
                treeNode.add(node);
                scriptMain.scriptLeftPane.getTree().updateUI();
                scriptMain.scriptLeftPane.getTree().expandPath(new TreePath(treeNode.getPath()));
                }
              }
            }
          }
          // Mirrors the flag handling in eventOk, which for File parameters returns before setting
          // it.
          if (isFromSave) {
            isParamSave = true;
          } else {
            isParamSave = false;
          }
          // Only when the File panel reported a string insert does the parameter get added to
          // allParamMap and the tree.
          if (isStringInsert)
          {
            reDrawTreeAfterAddParameter(parameterTypeRightCombo.getSelectedItem().toString(), paramName);
          
            enableDisable();
          }
          // A save started from Save writes the registration file here, after the upload, because
          // eventOk returned false and eventSave stopped early.
          if (isFromSave)
          {
            if (!scriptMain.scriptData.getFileName().equals("script.capture"))
            {
              if (scriptMain.scriptLeftPane.getOpenFileName().equals("registrations.spec")) {
                scriptMain.scriptEventManager.saveParamDataInRegisFile(scriptParseCapture.addArrayListDataInStringBuffer());
              } else {
                scriptParseCapture.writeMemoryFileInRegisFile();
              }
              JOptionPane.showMessageDialog(ScriptMain.getFrameObj(), " Parameter saved successfully.");
            }
            isParamSave = true;
          }
        }
        catch (InterruptedException localInterruptedException)
        {
          localInterruptedException.printStackTrace();
        }
        catch (ExecutionException localExecutionException)
        {
          localExecutionException.printStackTrace();
        }
      }
    }.execute();
  }
  
  
  /**
   * Validates the current editor panel, dispatching on the class of its object, and records the
   * result. It returns true only when a non-File parameter reported a string insert and was added
   * to the tree. A false return makes eventSave stop before writing.
   */
  private boolean eventOk(boolean isFromSave)
  {
    String paramName = null;
   
    boolean isStringInsert = false;
    this.scriptMain.progressBar.setVisible(false);
    
    // File parameters need their data file on the server first, so the rest of their handling runs
    // in the upload worker.
    if ((this.scriptparameterPanel.getClassObject() instanceof ScriptStaticVar))
    {
      ScriptStaticVar localObject = (ScriptStaticVar)this.scriptparameterPanel.getClassObject();
      if (!((ScriptStaticVar)localObject).eventOk()) {
        return false;
      }
      paramName = ((ScriptStaticVar)localObject).getParameterName();
      
      uploadFileToserver((ScriptStaticVar)localObject, isFromSave, ((ScriptStaticVar)localObject).isStringInsertStatus(), paramName);
      String str1 = "";
      if (ScriptParameterPanel.isAdd) {
        str1 = "created";
      } else {
        str1 = "updated";
      }
      
      String paramString1 = "";
      String paramSlpit[] = paramName.split(",");
      for (int i = 0; i < paramSlpit.length; i++) {
        if (paramSlpit.length - 1 == i) {
          paramString1 = paramString1 + "'" + paramSlpit[i].trim().split(":")[0] + "' ";
        } else {
          paramString1 = paramString1 + "'" + paramSlpit[i].trim().split(":")[0] + "', ";
        }
      }
      paramString1 = paramString1.substring(0, paramString1.length() - 2);
      
      this.scriptMain.scriptEventManager.setDescription("Parameter", str1, paramString1, this.parameterTypeRightCombo.getSelectedItem().toString());
      // Always false for File, so eventSave does not write now; the upload worker's done step
      // writes when the call came from Save.
      return false;
    }
    if ((this.scriptparameterPanel.getClassObject() instanceof ScriptSearchVar))
    {
      ScriptSearchVar localObject = (ScriptSearchVar)this.scriptparameterPanel.getClassObject();
      if (!((ScriptSearchVar)localObject).eventOk()) {
        return false;
      }
      paramName = ((ScriptSearchVar)localObject).getParameterName();
      
      isStringInsert = ((ScriptSearchVar)localObject).isStringInsertStatus();
    }
    else if ((this.scriptparameterPanel.getClassObject() instanceof ScriptDeclareVar))
    {
      ScriptDeclareVar localObject = (ScriptDeclareVar)this.scriptparameterPanel.getClassObject();
      if (!((ScriptDeclareVar)localObject).eventOk()) {
        return false;
      }
      paramName = ((ScriptDeclareVar)localObject).getParameterName();
      
      isStringInsert = ((ScriptDeclareVar)localObject).isStringInsertStatus();
    }
    else if ((this.scriptparameterPanel.getClassObject() instanceof ScriptXmlVar))
    {
      ScriptXmlVar localObject = (ScriptXmlVar)this.scriptparameterPanel.getClassObject();
      if (!((ScriptXmlVar)localObject).eventOk()) {
        return false;
      }
      paramName = ((ScriptXmlVar)localObject).getParameterName();
      
      isStringInsert = ((ScriptXmlVar)localObject).isStringInsertStatus();
    }
    else if ((this.scriptparameterPanel.getClassObject() instanceof ScriptIndexFileVar))
    {
      ScriptIndexFileVar localObject = (ScriptIndexFileVar)this.scriptparameterPanel.getClassObject();
      if (!((ScriptIndexFileVar)localObject).eventOk()) {
        return false;
      }
      paramName = ((ScriptIndexFileVar)localObject).getParameterName();
      
      isStringInsert = ((ScriptIndexFileVar)localObject).isStringInsertStatus();
    }
    else if ((this.scriptparameterPanel.getClassObject() instanceof ScriptDateTimeVar))
    {
      ScriptDateTimeVar localObject = (ScriptDateTimeVar)this.scriptparameterPanel.getClassObject();
      if (!((ScriptDateTimeVar)localObject).eventOk()) {
        return false;
      }
      paramName = ((ScriptDateTimeVar)localObject).getParameterName();
      isStringInsert = ((ScriptDateTimeVar)localObject).isStringInsertStatus();
    }
    else if ((this.scriptparameterPanel.getClassObject() instanceof ScriptRandomStringVar))
    {
      ScriptRandomStringVar localObject = (ScriptRandomStringVar)this.scriptparameterPanel.getClassObject();
      if (!((ScriptRandomStringVar)localObject).eventOk()) {
        return false;
      }
      paramName = ((ScriptRandomStringVar)localObject).getParameterName();
      isStringInsert = ((ScriptRandomStringVar)localObject).isStringInsertStatus();
    }
    else if ((this.scriptparameterPanel.getClassObject() instanceof ScriptRandomNumberVar))
    {
      ScriptRandomNumberVar localObject = (ScriptRandomNumberVar)this.scriptparameterPanel.getClassObject();
      if (!((ScriptRandomNumberVar)localObject).eventOk()) {
        return false;
      }
      paramName = ((ScriptRandomNumberVar)localObject).getParameterName();
      isStringInsert = ((ScriptRandomNumberVar)localObject).isStringInsertStatus();
    }
    else if ((this.scriptparameterPanel.getClassObject() instanceof ScriptUniqueNumberVar))
    {
      ScriptUniqueNumberVar localObject = (ScriptUniqueNumberVar)this.scriptparameterPanel.getClassObject();
      if (!((ScriptUniqueNumberVar)localObject).eventOk()) {
        return false;
      }
      paramName = ((ScriptUniqueNumberVar)localObject).getParameterName();
      isStringInsert = ((ScriptUniqueNumberVar)localObject).isStringInsertStatus();
    }
    else if ((this.scriptparameterPanel.getClassObject() instanceof ScriptDeclareArrayVar))
    {
      ScriptDeclareArrayVar localObject = (ScriptDeclareArrayVar)this.scriptparameterPanel.getClassObject();
      if (!((ScriptDeclareArrayVar)localObject).eventOk()) {
        return false;
      }
      paramName = ((ScriptDeclareArrayVar)localObject).getParameterName();
      isStringInsert = ((ScriptDeclareArrayVar)localObject).isStringInsertStatus();
    }
    else if ((this.scriptparameterPanel.getClassObject() instanceof ScriptJsonVar))
    {
      ScriptJsonVar localObject = (ScriptJsonVar)this.scriptparameterPanel.getClassObject();
      if (!((ScriptJsonVar)localObject).eventOk()) {
        return false;
      }
      paramName = ((ScriptJsonVar)localObject).getParameterName();
      isStringInsert = ((ScriptJsonVar)localObject).isStringInsertStatus();
    }
      else if ((this.scriptparameterPanel.getClassObject() instanceof ScriptUniqueRangeVar))
      {
        ScriptUniqueRangeVar localObject = (ScriptUniqueRangeVar)this.scriptparameterPanel.getClassObject();
        if (!((ScriptUniqueRangeVar)localObject).eventOk()) {
          return false;
        }
        paramName = ((ScriptUniqueRangeVar)localObject).getParameterName();
        isStringInsert = ((ScriptUniqueRangeVar)localObject).isStringInsertStatus();
      }
      
      else if ((this.scriptparameterPanel.getClassObject() instanceof ScriptSQLParam))
    {
      ScriptSQLParam localObject = (ScriptSQLParam) this.scriptparameterPanel.getClassObject();
      if (!((ScriptSQLParam) localObject).eventOk()) {
        return false;
      }
      paramName = ((ScriptSQLParam) localObject).getParameterName();
      String paramString1 = "";
      String paramSlpit[] = paramName.split(",");
      for (int i = 0; i < paramSlpit.length; i++) {
        if (paramSlpit.length - 1 == i) {
          paramString1 = paramString1 + "'" + paramSlpit[i].trim().split(":")[0] + "' ";
        } else {
          paramString1 = paramString1 + "'" + paramSlpit[i].trim().split(":")[0] + "', ";
        }
      }
      isStringInsert = ((ScriptSQLParam) localObject).isStringInsertStatus();
      String str = "";
      if (ScriptParameterPanel.isAdd) {
        str = "created";
      } else {
        str = "updated";
      }
      this.scriptMain.scriptEventManager.setDescription("Parameter", str, paramString1, this.parameterTypeRightCombo.getSelectedItem().toString());

    }
     // An OK leaves the change unsaved, so Close will ask to save it.
     if(isFromSave) {
      this.isParamSave = true;
    } else {
      this.isParamSave = false;
    }
     // Without a string insert nothing is added to the tree and false is returned.
     if(isStringInsert)
    {
        String str = "";
        if (ScriptParameterPanel.isAdd) {
          str = "created";
        } else {
          str = "updated";
        }
        this.scriptMain.scriptEventManager.setDescription("Parameter", str, paramName, this.parameterTypeRightCombo.getSelectedItem().toString());
              
      reDrawTreeAfterAddParameter(this.parameterTypeRightCombo.getSelectedItem().toString(), paramName);
      enableDisable();
      return true;
    }
    return false;
   
  }
  
  /**
   * Runs deletetingFileFromServer on a new thread so the servlet call does not block the caller;
   * exceptions from starting the thread are logged.
   */
  private void startThreadForDeletingFile(final String delFileName)
  {
    try {
      this.scriptLog.debugLog(this.className, "startThreadForDeletingFile", "", "", "Method started, delfileName -" + delFileName);
      
      new Thread(new Runnable() {
        public void run() {
          ScriptParameters.this.deletetingFileFromServer(delFileName);
        }
      }).start();
    }
    catch (Exception e)
    {
      this.scriptLog.errorLog(this.className, "startThreadForDeletingFile", "", "", "Exception-" + e);
    }
  }
  
  /**
   * Builds the file path from the selected left-pane node's path elements and asks ServletReport
   * to delete it; any exception is logged instead of thrown.
   */
  private void deletetingFileFromServer(String paramString)
  {
    this.scriptLog.debugLog(this.className, "deletetingFileFromServer", "", "", "Method started");
    try
    {
      Vector localVector = this.scriptMain.getScriptLeftPaneObj().getSelectedNodeName(false);
      String projName = localVector.get(2).toString();
      String subProjName = localVector.get(3).toString();
      String profileName = localVector.get(1).toString();
      String script = localVector.get(4).toString();
      String fileNameFullPath = projName + "/" + subProjName + "/" + profileName + "/" + paramString;
      String fileNameRelativePath = this.scriptMain.getRealtivePathToScript(script, projName, subProjName, profileName) + "/" + paramString;
      ServletReport req = new ServletReport();
      StringBuffer errMsg = new StringBuffer();

      req.deleteFile(ScriptMain.urlCodeBase,"../NetstormServlet", fileNameRelativePath, errMsg);
    }
    catch (Exception localException)
    {
      this.scriptLog.errorLog(this.className, "deletetingFileFromServer", "", "", "can not delete file , exception- " + localException);
    }
  }
  
  /**
   * Shows a message only for changes made with OK, since Save shows its own. New parameters are
   * reported as saved for script.capture and as "added in list" with a reminder to Save otherwise;
   * edits are reported as updated.
   */
  private void messageForAddUpdate(String paramString, boolean paramBoolean)
  {
    if (!paramBoolean)
    {
      if (!this.updateCheck)
      {
        if (this.scriptMain.scriptLeftPane.getOpenFileName().equals("script.capture")) {
          JOptionPane.showMessageDialog(ScriptMain.getFrameObj(), paramString + " Parameter saved successfully.");
        } else if (!paramBoolean) {
          JOptionPane.showMessageDialog(ScriptMain.getFrameObj(), paramString + " Parameter is added successfully in list. Click on 'Save' to  save permanently in file.");
        }
      }
      else
      {
        JOptionPane.showMessageDialog(ScriptMain.getFrameObj(), paramString + " parameter successfully updated.");
      }
    }
  }

  /**
   * Refuses the Index File type when the nine checked parse lists and allParamMap are all empty.
   * It then shows a message, switches the combo back to File and opens a File add panel. Any other
   * combination returns true.
   */
  private boolean isCheckVarExist()
  {
    if ((this.scriptParseCapture.getArrFileParametersDataObj().isEmpty()) && (this.scriptParseCapture.getArrSearchParamtersDataObj().isEmpty()) && (this.scriptParseCapture.getArrDeclarePointsDataObj().isEmpty()) && (this.scriptParseCapture.getArrIndexFileParamtersDataObj().isEmpty()) && (this.scriptParseCapture.getArrXmlParamtersDataObj().isEmpty()) && (this.scriptParseCapture.getArrDateTimeParamtersDataObj().isEmpty()) && (this.scriptParseCapture.getArrRandomStringPointsDataObj().isEmpty()) && (this.scriptParseCapture.getArrRandomNumberPointsDataObj().isEmpty()) && (this.scriptParseCapture.getArrUniquParamtersDataObj().isEmpty()) && (this.parameterTypeRightCombo.getSelectedItem().toString().equals("Index File")) && (this.allParamMap.size() <= 0))
    {
      this.scriptMain.getScriptFlowData(this.scriptMain.getWorkspaceWithProfilePath(this.scriptMain.scriptLeftPane.getOpenWorkSpaceProfileName()), this.scriptMain.scriptLeftPane.getOpenProjName(), this.scriptMain.scriptLeftPane.getOpenSubProjName(), this.scriptMain.scriptLeftPane.getOpenScriptName()).getScriptType();
      JOptionPane.showMessageDialog(ScriptMain.getFrameObj(), "Cannot found any 'Index Variable', please add atleast one parameter.", "No Index Variable", 1);
      
      this.scriptLog.errorLog(this.className, "getDataFromFile", "", "", "Cannot found any 'Index Variable', please add atleast one parameter.");
      // This selection fires the combo listener again; with File selected the check passes there.
      this.parameterTypeRightCombo.setSelectedItem("File");
      reSetParameterPanel(this.parameterTypeRightCombo.getSelectedItem().toString(), true, null);
      return false;
    }
    return true;
  }
  
  /**
   * Saving runs eventOk in save mode; when it returns true and the file is not script.capture, the
   * in-memory registration lines are written and a message shown.
   */
  private void eventSave()
  {
    if (!eventOk(true)) {
      return;
    }
    if (!this.scriptMain.scriptData.getFileName().equals("script.capture"))
    {
      this.scriptParseCapture.writeMemoryFileInRegisFile();
      JOptionPane.showMessageDialog(ScriptMain.getFrameObj(), " Parameter saved successfully.");
    }
    this.isParamSave = true;
  }
  
  /**
   * Opens an empty add panel for the current type and marks the window as saved.
   */
  private void addMoreParam()
  {
    int i =0;
    reSetParameterPanel(this.parameterTypeRightCombo.getSelectedItem().toString(), true, null);
    this.isParamSave = true;
  }
  
  /**
   * Builds the table window's Delete and Close buttons in columns 0 and 2, with a blank label on
   * the row below for spacing. Delete starts disabled when allParamMap is empty.
   */
  private JPanel createLowerPaneForRenameWin()
  {
    JPanel localJPanel = new JPanel();
    GridBagLayout localGridBagLayout = new GridBagLayout();
    localGridBagLayout.rowHeights = new int[] { 0, 7 };
    localGridBagLayout.columnWidths = new int[] { 0, 7, 7 };
    localJPanel.setLayout(localGridBagLayout);
    
    this.btnDeleteFromTable = new JButton();
    this.btnDeleteFromTable.setText("Delete");
    this.btnDeleteFromTable.setToolTipText("Delete Parameter");
    this.btnDeleteFromTable.setActionCommand("DeleteParamFromTable");
    this.btnDeleteFromTable.addActionListener(this);
    GridBagConstraints localGridBagConstraints1 = new GridBagConstraints();
    localGridBagConstraints1.insets = new Insets(10, 0, 0, 5);
    localGridBagConstraints1.gridy = 0;
    localGridBagConstraints1.gridx = 0;
    if (this.allParamMap.size() == 0) {
      this.btnDeleteFromTable.setEnabled(false);
    }
    localJPanel.add(this.btnDeleteFromTable, localGridBagConstraints1);
    
    JButton localJButton = new JButton();
    localJButton.setText("Close");
    localJButton.setToolTipText("Close this window");
    localJButton.setActionCommand("Close_Table");
    localJButton.addActionListener(this);
    GridBagConstraints localGridBagConstraints2 = new GridBagConstraints();
    localGridBagConstraints2.insets = new Insets(10, 15, 0, 0);
    localGridBagConstraints2.gridy = 0;
    localGridBagConstraints2.gridx = 2;
    localJPanel.add(localJButton, localGridBagConstraints2);
    
    JLabel localJLabel = new JLabel();
    localJLabel.setText(" ");
    GridBagConstraints localGridBagConstraints3 = new GridBagConstraints();
    localGridBagConstraints3.gridy = 1;
    localGridBagConstraints3.gridx = 0;
    localJPanel.add(localJLabel, localGridBagConstraints3);
    
    return localJPanel;
  }
  
  /**
   * Opens the right panel in edit mode for a parameter. It takes the name and type from a
   * standard-view label or uses the given type, then selects that type in the combo and marks the
   * next message as an update.
   */
  private void eventUpdate(String paramString1,String paramString2 , boolean isTreeNodeSelect)
  {
    if (standardViewSelected && paramString1.contains("(")) {
      // "p1 (File)" gives type "File" from the text between "(" and the last character, and name
      // "p1" from the text before the space that precedes "(".
      paramType = paramString1.substring(paramString1.indexOf("(") + 1, paramString1.lastIndexOf("") - 1);
      paramString1 = paramString1.substring(0, paramString1.indexOf("(") - 1);
    }else{
        this.paramType = paramString2;
    }
    // setSelectedItem fires the combo listener, which opens an add panel and clears updateCheck.
    // It must come before the edit reset below, or that add panel would replace the edit panel.
    this.parameterTypeRightCombo.setSelectedItem(paramType);
    reSetParameterPanel(paramType, false, paramString1);
    setTreeNodeSelect(isTreeNodeSelect);
    this.updateCheck = true;
  }
  
  
  
  /**
   * Returns a two-element list: index 0 holds the names and index 1 the types of the ticked rows,
   * which the caller passes in reverse order as types and names.
   */
  private ArrayList parameterNamesFromTable()
  {
    this.scriptLog.debugLog(this.className, "eventUpdateTable", "", "", "Method started");
    ArrayList<ArrayList> arrayMainList = new ArrayList();
    ArrayList nameList = new ArrayList();
    ArrayList typeList = new ArrayList();
    String name = "";
    try
    {
      for (int i = 0; i < this.table.getRowCount(); i++) {
        if (((Boolean)this.table.getValueAt(i, 0)).booleanValue())
        {
          nameList.add(this.table.getValueAt(i, 1));
          typeList.add(this.table.getValueAt(i, 2));
        }
      }
      arrayMainList.add(nameList);
      arrayMainList.add(typeList);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return arrayMainList;
  }
  
  /**
   * Counts ticked rows in the table.
   */
  private int tableSelectedRowCount()
  {
    int count=0;
    for (int i = 0; i < this.table.getRowCount(); i++) {
      if (((Boolean)this.table.getValueAt(i, 0)).booleanValue()) {
          count++;
      }
    }
    return count;
  }
  
  /**
   * Removes the first ticked row and calls itself again until none is left. For example, with rows
   * 1 and 3 ticked, the first call removes row 1, the second finds the former row 3 at index 2,
   * and the third finds nothing.
   */
  private void removeSelectedRows(JTable paramJTable2)
  {
    boolean remove = false;
    DefaultTableModel model = (DefaultTableModel)this.table.getModel();
    for (int i = 0; i < paramJTable2.getRowCount(); i++) {
      if (((Boolean)paramJTable2.getValueAt(i, 0)).booleanValue())
      {
        model.removeRow(i);
        remove = true;
        break;
      }
    }
    if (remove) {
      removeSelectedRows(paramJTable2);
    }
  }
  
  /**
   * Each command is tested with its own if, so exactly one block runs for any known command and
   * unknown commands do nothing.
   */
  public void actionPerformed(ActionEvent paramActionEvent)
  {
    String cmd = paramActionEvent.getActionCommand();
    if (cmd.equals("New")) {
      eventNew();
    }
    // A second table window is not opened while one is already open.
    if ((cmd.equals("....")) && (this.tableFrame == null)) {
      showAllParametersTable();
    }
    if (cmd.equals("Delete"))
    {
      eventDelete();
    }
    // Deletes the ticked table rows after confirmation. Whenever some row is ticked, the right
    // panel is reset to a File add form afterwards, even when the user declines.
    if (cmd.equals("DeleteParamFromTable")) {
      this.scriptMain.progressBar.setVisible(false);
      if (isParamSelectedInTable())
      {
        int flag = JOptionPane.showConfirmDialog(null, "Do you want to delete selected parameter(s)?", "Confirm", 0, 3);
        if (flag == 0) {
          try
          {
            ArrayList valueArrObj = parameterNamesFromTable();
            if (this.scriptMain.scriptData.getFileName().equals("script.capture")) {
              eventDeleteAllParam((ArrayList)valueArrObj.get(1), (ArrayList)valueArrObj.get(0), true);
            } else {
              eventDeleteAllParamForCtype((ArrayList)valueArrObj.get(1), (ArrayList)valueArrObj.get(0), true);
            }
            // The table's Delete button is disabled once no parameter remains.
            if (this.allParamMap.size() == 0) {
              this.btnDeleteFromTable.setEnabled(false);
            }
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }
        }
      }
      else
      {
        JOptionPane.showMessageDialog(this, "Please select row(s) to delete.");
        return;
      }
      setFileParamPanel();
    }
    if (cmd.equals("Save"))
    {
      setSave(true);
      long startTime = System.currentTimeMillis();
      eventSave();
      long endTime = System.currentTimeMillis();
      this.scriptLog.debugLog(this.className, "createComponent", "", "", "Total time taken in saving parameter = " + (endTime - startTime));
    }
    if (cmd.equals("Ok"))
    {
      setSave(false);
      long startTime = System.currentTimeMillis();
      eventOk(this.isSave);
      long endTime = System.currentTimeMillis();
      this.scriptLog.debugLog(this.className, "createComponent", "", "", "Total time taken in saving parameter = " + (endTime - startTime));
    }
    // Asks to save unsaved OK changes for registration files. Declining clears the pending
    // description and activity type. In every case the left pane's reference is cleared, the
    // shared SQL driver list emptied and the frame disposed.
    if (cmd.equals("Close")) {
      if ((!this.isParamSave) && (!this.scriptMain.scriptData.getFileName().equals("script.capture"))) {
        int result = JOptionPane.showConfirmDialog(null, "Save changes in registrations.spec file?", "Confirm", 0, 3);
        if (result == 0) {
          if (this.scriptMain.scriptLeftPane.getOpenFileName().equals("registrations.spec")) {
            this.scriptMain.scriptEventManager.saveParamDataInRegisFile(this.scriptParseCapture.addArrayListDataInStringBuffer());
          } else {
            this.scriptParseCapture.writeMemoryFileInRegisFile();
          }
        } else {
          this.scriptMain.scriptEventManager.setDescription(null);
          this.scriptMain.scriptEventManager.setActivityType(null);
        }
      }
      this.scriptMain.scriptLeftPane.scriptStaticVar = null;
      customSqlParamDriverList.clear();
      this.frame.dispose();
    }
    if (cmd.equals("Close_Table"))
    {
      this.tableFrame.dispose();
      this.tableFrame = null;
    }
    // Redraws in standard view, from allParamMap for "All" or from filteredParamMap for a specific
    // filter.
    if (cmd.equals("Standard View"))
    {
      this.standardViewSelected = true;
      if (this.parameterTypeCombo.getSelectedItem().toString().equals("All")) {
        drawListOfParamStanderdView(this.allParamMap);
      } else {
        drawListOfParamStanderdView(this.filteredParamMap);
      }
    }
    // Redraws in group view with the same choice of map.
    if (cmd.equals("Group Type View"))
    {
      this.standardViewSelected = false;
      
      if (this.parameterTypeCombo.getSelectedItem().toString().equals("All")) {
        drawListOfParamGroupByView(this.allParamMap);
      } else {
        drawListOfParamGroupByView(this.filteredParamMap);
      }
    }
    // Opens an add panel for the chosen type unless isCheckVarExist redirects to File; updateCheck
    // is cleared so the next message says "added".
    if (cmd.equals("parameterTypeRightCombo")) {
      try
      {
        String paramType = this.parameterTypeRightCombo.getSelectedItem().toString();
        if (!isCheckVarExist()) {
          return;
        }
        reSetParameterPanel(paramType, true, null);
        this.updateCheck = false;
      }
      catch (Exception e2)
      {
        e2.printStackTrace();
      }
    }
    //for the Parameter Type
    if (cmd.equals("parameterTypeCombo")) {
     drawTreeAccToView();
    }
  }
  
  /**
   * Redraws the tree for the current filter and view. The draw methods do nothing while
   * allParamMap is empty, so the tree is cleared here first when the map to draw is empty.
   */
  private void drawTreeAccToView()
  {
      if (this.parameterTypeCombo.getSelectedItem().toString().equals("All")) {
        if (this.allParamMap.isEmpty()) {
          deleteAll();
        }
        if (this.standardViewSelected) {
          drawListOfParamStanderdView(this.allParamMap);
        } else {
          drawListOfParamGroupByView(this.allParamMap);
        }
      } else {
        getParamtersByType(this.parameterTypeCombo.getSelectedItem().toString());
        if (this.filteredParamMap.isEmpty()) {
          deleteAll();
        }
        if (this.standardViewSelected) {
          drawListOfParamStanderdView(this.filteredParamMap);
        } else {
          drawListOfParamGroupByView(this.filteredParamMap);
        }
      }  
  }
  
  /**
   * Opens the clicked parameter for editing. It records the click position, clicked node and its
   * label, and works out the type: from the brackets in standard view, or from the parent node in
   * group view. Clicks outside any node and, in group view, clicks on the root return early.
   */
  public void mouseClicked(MouseEvent paramMouseEvent)
  {
   
    this.tp = this.jTree.getPathForLocation(paramMouseEvent.getX(), paramMouseEvent.getY());
    if (this.tp == null) {
      return;
    }
    setNodex(paramMouseEvent.getX());
    setNodey(paramMouseEvent.getY());
    this.selectedTreeNode = (ScriptParameterTreeNode)this.tp.getLastPathComponent();
    String selectedTreeNodeName = selectedTreeNode.getParameterName();
    setTreeSeletedNode(selectedTreeNodeName);
    String parentTypeName;
    if (standardViewSelected)
    {
        parentName = "";
        // For a label like "p1 (File)" the type is the text between the brackets, "File".
        parentTypeName = selectedTreeNodeName.substring(selectedTreeNodeName.indexOf("(") + 1, selectedTreeNodeName.indexOf(")"));
    }
    else{
        // Only parameter nodes get a parentName; type nodes and the root leave it empty, so
        // getParameterTypeName then returns the clicked label itself.
        if (!paramSet.contains(selectedTreeNodeName) && !selectedTreeNodeName.equals("Parameter(s)"))
        {
            parentName = ((ScriptParameterTreeNode)this.selectedTreeNode.getParent()).getParameterName();
        }
        else{
            parentName = "";
        }
        if (this.tp.getParentPath() == null) {
            return;
        }
        parentTypeName = this.jTree.getPathForLocation(paramMouseEvent.getX(), paramMouseEvent.getY()).getParentPath().getLastPathComponent().toString();        
    }
    eventUpdate(selectedTreeNodeName,parentTypeName ,true);
  }
  
  public void mouseEntered(MouseEvent paramMouseEvent) {}
  
  public void mouseExited(MouseEvent paramMouseEvent) {}
  
  public void mousePressed(MouseEvent e)
  {
  }
  
  public void mouseReleased(MouseEvent paramMouseEvent) {}
  
  /**
   * Table model whose column classes come from the first row and where only the checkbox column
   * can be edited.
   */
  class MyTableModel
    extends DefaultTableModel
  {
    private String[] columnName = null;
    private Object[][] data = (Object[][])null;
    
    public MyTableModel(Object[][] paramArrayOfObject, String[] paramArrayOfString)
    {
      super(paramArrayOfObject, paramArrayOfString);
      this.data = paramArrayOfObject;
      this.columnName = paramArrayOfString;
    }
    
    /**
     * The class is read from row 0, so a Boolean in column 0 gets the checkbox editor; it needs at
     * least one row to read.
     */
    public Class getColumnClass(int paramInt)
    {
      return getValueAt(0, paramInt).getClass();
    }
    
    public boolean isCellEditable(int paramInt1, int paramInt2)
    {
      if (paramInt2 == 0) {
        return true;
      }
      return false;
    }
  }
  
  /**
   * Renderer for every table column that centres the text, uses it as the tooltip, and draws
   * Boolean values as one shared checkbox.
   */
  class ColumnRenderer
    extends DefaultTableCellRenderer
  {
    JCheckBox checkBox = new JCheckBox();
    
    public ColumnRenderer() {}
    
    public Component getTableCellRendererComponent(JTable paramJTable, Object paramObject, boolean paramBoolean1, boolean paramBoolean2, int paramInt1, int paramInt2)
    {
      Component localComponent = super.getTableCellRendererComponent(paramJTable, paramObject, paramBoolean1, paramBoolean2, paramInt1, paramInt2);
      JLabel localJLabel = (JLabel)localComponent;
      localJLabel.setHorizontalAlignment(0);
      localJLabel.setToolTipText(localJLabel.getText());
      // The checkbox is reused for every Boolean cell, so its state is set on each call before it
      // is returned.
      if ((paramObject instanceof Boolean))
      {
        boolean bool = ((Boolean)paramObject).booleanValue();
        checkBox.setSelected(bool);
        checkBox.setHorizontalAlignment(0);
        
        return checkBox;
      }

      boolean flagName = ((Boolean)paramJTable.getValueAt(paramInt1, 0)).booleanValue();
      
      return localComponent;
    }
  }
  
  private int getNodex()
  {
    return this.nodex;
  }
  
  private void setNodex(int paramInt)
  {
    this.nodex = paramInt;
  }
  
  private int getNodey()
  {
    return this.nodey;
  }
  
  private void setNodey(int paramInt)
  {
    this.nodey = paramInt;
  }
  
  /**
   * Returns the type label for eventNew. It is the clicked label when parentName is empty;
   * otherwise it is the clicked parameter's parent type, after expanding and selecting that type
   * node.
   */
  public String getParameterTypeName()
  {

      if(parentName.isEmpty())
      {
          return getTreeSeletedNode();
      }
      highlightParamTypeNode();
          return parentName;
      
  }
  
  public String getTreeSeletedNode()
  {
    return this.treeSeletedNode;
  }
  
  private void setTreeSeletedNode(String paramString)
  {
    this.treeSeletedNode = paramString;
  }
  
  private boolean getParamDeleteStatus()
  {
    return this.paramDeleteStatus;
  }
  
  private void setParamDeleteStatus(boolean paramBoolean)
  {
    this.paramDeleteStatus = paramBoolean;
  }
  
  public String getProfileName()
  {
      return profileName;
  }

  public void setProfileName(String profileName)
  {
      this.profileName = profileName;
  }
    
    
    public String getProjectName()
  {
      return projectName;
  }

  public void setProjectName(String projectName)
  {
      this.projectName = projectName;
  }


  public String getSubProjectName()
  {
      return subProjectName;
  }

  public void setSubProjectName(String subProjectName)
  {
      this.subProjectName = subProjectName;
  }
  
  
  
  public String getScriptName()
  {
      return scriptName;
  }

  public void setScriptName(String scriptName)
  {
      this.scriptName = scriptName;
  }

  
}
