/*
 * Manages the script tree in the editor's left pane. It fetches the profile, project, subproject,
 * script and file hierarchy from the server through ServletReport and reconciles it with the names
 * ScriptMain reports. It renders and searches that tree and turns clicks and popup items into
 * file, runlogic and diff tabs. Tree levels carry meaning: root 0, profile 1, project 2,
 * subproject 3, script 4, files below; test-run trees have no profile level, and dashboard trees
 * have one extra level at the top. Open tabs are found through ScriptMain maps keyed
 * "profile/project/subproject/script/file", which are shared with ScriptDockingWindow's tab
 * tables. Diff mode hangs on isForDiff, chkMouseClick and the diff origin: a list of entries is
 * parsed, one text buffer is read per entry and the buffers are laid out side by side; tree
 * reloads, runlogic opening and the registration toggle run on their own threads.
 */
package syraBex;
import com.cavisson.netstorm.gui.java.client.common.ScriptConfig;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;
import java.awt.dnd.DnDConstants;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import pac1.Bean.NSColor;
import pac1.Bean.ScriptConstants;
import pac1.Bean.ScriptNode;
import pac1.Bean.ScriptTree;

import evlaRex.ScriptDialogForManualProj;
import evlaRex.ScriptParameters;

import pacRunlogic.RunLogic;

import pacServletClient.ServletReport;

import vallaLio.ScriptData;
import com.cavisson.netstorm.gui.java.client.common.CustomOptionPane;
import java.util.function.Predicate;
import pac1.Bean.ScriptFlowData;
import teldaVan.ScriptRenamePage;
import lanbeTix.ScriptOpenFile;
import pac1.Bean.Config;
import java.util.Enumeration;
import java.util.Iterator;
import javax.swing.SwingWorker;
import net.infonode.docking.View;
import java.net.MalformedURLException;
import java.net.URL;
import net.infonode.docking.action.CloseWithAbortWindowAction;
import net.infonode.docking.util.DockingUtil;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.event.MouseAdapter;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import vallaLio.ScriptUtils;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import javax.swing.BorderFactory;
import javax.swing.text.DefaultHighlighter;
import pac1.Bean.IALParser.PatternMatcher;
import lanbeTix.ScriptSaveFile;
import java.awt.Component;
import javax.swing.Icon;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * The pane is the mouse listener of its own tree and the action listener of the popup items it
 * builds; ScriptConstants is implemented, so its constants can be used without qualification.
 */
public class ScriptLeftPane implements MouseListener, ActionListener, ScriptConstants
{
  /**
   * Passed as the first argument of every log call, so all log lines from this pane carry the same
   * class tag.
   */
  private String className = "ScriptLeftPane";
  private JTree tree;
  private DefaultTreeModel treeModel;
  private ScriptConfig scriptConfig;
  private ScriptData scriptData;
  private ScriptLog scriptLog;
  private ScriptMain scriptMain;
  /**
   * Type of the file last opened, using getType's numbering; -2 means nothing is open, matching
   * getNodeType with no selection and getName(-2), which gives "none".
   */
  private int openFileType = -2;
  private ScriptNode selectedScriptNode;
  private String fileName;
  private String trName;
  private String trScriptName;
  /**
   * One scroll pane per diff buffer, at the same index as scriptDiffDataArr; removeAndSetDiffPanel
   * replaces both lists on every call.
   */
  private ArrayList<JScrollPane> scriptDiffPanelArr;
  private ArrayList<StringBuffer> scriptDiffDataArr;
  /**
   * Entries to compare. From the compare menu they are TreePath strings such as "[root, P, A, B,
   * S]"; for Version diffs they are "/"-separated, with the first entry naming profile, project,
   * subproject and script.
   */
  private ArrayList diffProjSubScriptArr;
  /**
   * The last list handed to removeAndSetDiffPanel; Toggle_View rebuilds the layout from it without
   * reading files again.
   */
  private ArrayList shownDiffArr;
  
  //Servlet Request String
  private ServletReport servletReport;

  /**
   * True when the diff was rebuilt from a double click in the tree, which makes the diff code take
   * file names from the clicked node instead of from each script's first used flow; the compare
   * menu and Show All reset it to false.
   */
  public boolean chkMouseClick = false;
  private String[] baseFileData ;
  private String[] comparedFileData;

  /**
   * Script directory of the file opened last; the right pane's parsed pages and parameters are
   * reset only when this changes.
   */
  private String prevScriptPath = "";

  /**
   * Origin of the current diff: "DashBoard", a value starting with "Version", or the openFor
   * setting. getOpenFrom returns it, and the diff methods and the renderer branch on it.
   */
  private String openFromNameForDiff = "";
  //ArrayList for tab panel
  private JPanel closeIconPanel;
  /**
   * A new panel is appended on every removeAndSetDiffPanel call.
   */
  private ArrayList<JPanel> arrDiffPanels = new ArrayList<JPanel>();

  
  /**
   * The tree from the latest createScriptRootNode call; the manual-project dialog, searchNodeList
   * and the TR diff list read it.
   */
  private ScriptTree scriptsTree;

  public ScriptParameters scriptStaticVar = null;
  
  /**
   * Maps each top-level node name of a dashboard tree to a path string for the file to compare;
   * built by intializetrScriptPathHashMap.
   */
  public HashMap trScriptPathHashMap = null;

  /**
   * Selects between the two test-run file layouts: the old one lacks the "scripts" directory after
   * the subproject.
   */
  private boolean isOldTestRun;
  /**
   * scriptName, projName, WorkSpaceProfileName and subProjName name the file open in the editor.
   * All are null before the first open, and eventViewRunLogic tests exactly that.
   */
  private String scriptName;
  private String projName;
  private String WorkSpaceProfileName;
  private String subProjName;
    //Used in DiffTool
  private boolean isForDiff;
  /**
   * Chooses the diff layout: false stacks the panes in rows, true puts them side by side in
   * columns.
   */
  private boolean verticalViewFlag;
  private ArrayList baseScript;
  private ArrayList compareScript;

  //DragDrop

  TreeDragSource ds;
  /**
   * Drag source and drop target stay referenced from these fields for as long as the pane lives.
   */
  TreeDropTarget dt;
  /**
   * Panel of the RunLogic most recently built by eventViewRunLogic; openRunlogicinRightPane places
   * it in a tab.
   */
  public JPanel runlogicPanel;
  private RunLogic runLogic;

  public boolean isOldTestRun() {
    return isOldTestRun;
  }

  public void setOldTestRun(boolean isOldTestRun) {
    this.isOldTestRun = isOldTestRun;
  }

  /**
   * countGetSelectionPaths and currentGetSelectionPath form the cursor of multipleSelection; zero
   * count means a new pass starts on the next call.
   */
  public int countGetSelectionPaths = 0;
  public int currentGetSelectionPath = 0;
  private TreePath[] allSelectedNodes = null;
  /**
   * Selection saved on each single click; in TR mode getSelectedNodeName(true) reads this instead
   * of the current selection.
   */
  private TreePath tempTreePath;


  /**
   * Only stores collaborators; the tree and model stay null until createTree runs.
   */
  public ScriptLeftPane(ScriptConfig scriptConfig, ScriptData scriptData, ScriptLog scriptLog, ScriptMain scriptMain)
  {
    this.scriptConfig = scriptConfig;
    this.scriptData = scriptData;
    this.scriptLog = scriptLog;
    this.scriptMain = scriptMain;
    
    servletReport = new ServletReport();
  }

  /*
   * This method is created for creating root node for left pane
   */
  protected ScriptNode createScriptRootNode(boolean isTrBrowse, String openFor)
  {
    // Returns the root of the whole script tree fetched from the server, or null after telling the
    // user why. It also records whether the test run uses the old layout and gives ScriptMain the
    // project hash tables. In TR diff mode it seeds the diff list and switches the diff origin to
    // DashBoard.
    scriptLog.debugLog(className, "createScriptRootNode", "", "", "Method called openFor = " +openFor);

    StringBuffer errorMessage = new StringBuffer();

    boolean showRegistrations = false;
    // Registration spec files are requested only when this setting is exactly "on"; any other
    // value hides them.
    if (scriptMain.scriptConfig.getValue("netstorm.scripts.showRegistrationsSpecs").equals("on"))
      showRegistrations = true;

    // errorMessage is filled by the servlet call and shown only when the returned tree is null.
    scriptsTree = (ScriptTree) servletReport.getScriptTree(scriptMain.urlCodeBase, "../NetstormServlet", scriptMain.userName, isTrBrowse, openFor, showRegistrations,
          errorMessage, getDiffProjSubScriptArr(),scriptMain.getWorkspace(), scriptMain.profile);

    if (scriptsTree != null)
      setOldTestRun(scriptsTree.isOldTestRun());

    if (scriptsTree == null)
    {
      scriptMain.progressBar.setVisible(false);

      // With basicService set only the error is shown; without it the user is first logged out
      // through ScriptLogin, and the dialog adds a line asking to try again.
      if(scriptMain.basicService != null)
      {
        JOptionPane.showMessageDialog(null, errorMessage.toString(), "ERROR", JOptionPane.ERROR_MESSAGE);
      }
      else
      {
        ScriptLogin scriptLogin = new ScriptLogin(scriptLog);
        scriptLogin.logout();
        JOptionPane.showMessageDialog(null, errorMessage.toString()+ "\n" +"              Try Again", "ERROR", JOptionPane.ERROR_MESSAGE);
      }
      return null;
    }
    ScriptNode scriptNode = scriptsTree.getScriptNode();

    // The hash tables are handed over before the diff and empty-tree checks, so ScriptMain has
    // them even for a tree with no scripts.
    scriptMain.setProjHashTable(scriptsTree.getHashTable());
    scriptMain.setProjHashTableToScript(scriptsTree.getHashTableToScript());

    // An openFor value that starts with TR and ends with _DIFF marks a test-run diff; the project
    // list carried by the tree becomes the list to compare.
    if(scriptConfig.getValue("openFor").startsWith("TR") && scriptConfig.getValue("openFor").endsWith("_DIFF"))
    {
      // Set the list of Project and SubProject for the diff view
      setDiffProjSubScriptArr(scriptsTree.getListProjName());
      setOpenFrom("DashBoard");
    }
    scriptMain.progressBar.setVisible(false);

    // An empty root only raises an information dialog; the node is still returned, so the caller
    // builds an empty tree.
    if (scriptNode.getChildCount() <= 0)
      JOptionPane.showMessageDialog(null, "No Scripts found for user ( " + scriptMain.userName + " ).", "No Scripts", JOptionPane.INFORMATION_MESSAGE);

    return scriptNode;
  }

  /**
   * Returns the first givenlevel nodes of the selected path, root first; e.g. selection [root, P,
   * A, B, S] with givenlevel 3 gives [root, P, A]. A givenlevel larger than the path length fails
   * on the array index.
   */
  public Vector getCurrentLevelPath(int givenlevel) {
    ScriptNode lastSelectedNode = (ScriptNode) tree.getSelectionPath().getLastPathComponent();
    
    if (lastSelectedNode != null) {  //if no node is selected then preventing from giving null pointer error
      Vector v = new Vector();
      TreeNode[] nodes = lastSelectedNode.getPath();
      for (int i = 0; i < givenlevel; i++) {
        v.add(nodes[i]);
      }
      return v;
    } else
      return null;  //if node is not seleced then returning null.

  }
  
   
  /**
   * The dialog appears only when the last fetched tree reported at least one manually created
   * project or subproject; createScriptRootNode must have run first.
   */
  public void openManuallyAddedProjSubProjDialog() {

    if (scriptsTree.tableForManuallyCreatedProjSubProj.size() > 0) {
      new ScriptDialogForManualProj(scriptMain, scriptLog, scriptsTree.tableForManuallyCreatedProjSubProj).showDialog();
    }

  }

  /*
   * This method is created for creating Tree of LeftPane
   */
  protected JTree createTree()
  {
    // Steps run in this order: fetch the root, add configured containers outside TR mode, wrap the
    // root in a model, set the font and icons, then attach listeners and drag and drop. A null
    // root closes the main frame and exits the JVM, since the error has already been shown.
    ScriptNode rootNode = createScriptRootNode(false, scriptMain.scriptConfig.getValue("openFor"));

    if (rootNode == null) // root node could not be created, message already shown to user
    {
      scriptMain.mainFrame.dispose();
      System.exit(0);
    }
    //This method is used to add project node & Profile node.

    if(! scriptMain.scriptConfig.getValue("openFor").startsWith("TR"))
    {
      // Outside test-run mode the server tree is reconciled with the profile, project and
      // subproject names ScriptMain reports, so configured but empty containers still appear.
      this.addProjectInRootNode(rootNode);
    }

    treeModel = new DefaultTreeModel(rootNode);
    tree = new JTree(treeModel);

    tree.setFont(NSColor.editorFont());

    ImageIcon imageIconTestRun = null;
    ImageIcon imageIconScript = null;
    ImageIcon imageIconFile = null;
    ImageIcon imageIconCFile = null;
    ImageIcon imageIconHFile = null;
    ImageIcon imageIconUnknownFile = null;
    ImageIcon imageIconProj = null;
    ImageIcon imageIconSubProj = null;
    ImageIcon imageIconRoot = null;
    ImageIcon imageIconHttpReqBody = null;
    ImageIcon imageIconHttpBodyFile = null;
    ImageIcon imageIconUnknownDir = null;
    ImageIcon imageIconRun = null;
    ImageIcon imageIconDefaultRun = null;
    // Icons load in list order. An ImageIcon built from a null resource URL throws, so when one
    // image is missing the exception is logged and that icon and every later one stay null.
    try {
        imageIconScript = new ImageIcon(this.getClass().getResource("script.png"));
        imageIconFile = new ImageIcon(this.getClass().getResource("file.png"));
        imageIconCFile = new ImageIcon(this.getClass().getResource("c_file.png"));
        imageIconHFile = new ImageIcon(this.getClass().getResource("h_file.png"));
        imageIconUnknownFile = new ImageIcon(this.getClass().getResource("unknown_file.png"));
        imageIconProj = new ImageIcon(this.getClass().getResource("proj.png"));
        imageIconTestRun = new ImageIcon(this.getClass().getResource("test_Run.png"));
        imageIconSubProj = new ImageIcon(this.getClass().getResource("subProj.png"));
        imageIconRoot = new ImageIcon(this.getClass().getResource("root.png"));
        imageIconHttpReqBody = new ImageIcon(this.getClass().getResource("http_req_body.png"));
        imageIconHttpBodyFile = new ImageIcon(this.getClass().getResource("http_body_file.png"));
        imageIconUnknownDir = new ImageIcon(this.getClass().getResource("unKnownDir.png"));
        imageIconRun = new ImageIcon(this.getClass().getResource("run.png"));
        imageIconDefaultRun = new ImageIcon(this.getClass().getResource("defaultRun.png"));
    } catch (java.lang.Exception e) {
        scriptLog.stackTraceLog(className, "getTree", "", "", "Exception in getting the url for icon", e);
    }

    // The test-run icon goes first and the script icon fills the renderer's dir slot, so script
    // directories at level 4 show the script icon; the order must match customTreeCellRenderer's
    // constructor.
    customTreeCellRenderer renderer = new customTreeCellRenderer(imageIconTestRun, imageIconScript, imageIconFile,imageIconCFile,imageIconHFile,imageIconUnknownFile,
        imageIconProj, imageIconSubProj, imageIconRoot, imageIconHttpReqBody, imageIconHttpBodyFile, imageIconUnknownDir,imageIconRun,imageIconDefaultRun);
    tree.setCellRenderer(renderer);

    //Register a mouse listener with the tree
    tree.addMouseListener(this);

    // Default runlogic is set lazily, when a script node is first expanded, so the server is not
    // asked about every script while the tree loads.
    tree.addTreeWillExpandListener(new TreeWillExpandListener()
    {
      //sets the default runlogic of a script node when it is expanded
      @Override
      public void treeWillExpand(TreeExpansionEvent event) throws ExpandVetoException {
        if (isForDiff()) {//in diff mode no default run logic is set
          return;
        }
               
        ScriptNode node = (ScriptNode) event.getPath().getLastPathComponent();
        
        // Script nodes sit at level 4 (root, profile, project, subproject, script), or at level 3
        // in TR mode, which has no profile level.
        boolean hasScript = (node.getLevel() == 4 + (scriptConfig.getValue("openFor").startsWith("TR")?-1:0)); //hasScript to check if it is script or not
        
        // Once setDefaultRlForScript stores a default name on the node, later expansions skip this
        // because getDefaultRunlogic is no longer empty.
        if (node != null && hasScript && node.getDefaultRunlogic().isEmpty()) {
          setDefaultRlForScript(node);
        }
      }

      @Override
      public void treeWillCollapse(TreeExpansionEvent event) throws ExpandVetoException {
      }
    });

    // Dragging from the tree offers copy only; TreeDropTarget gets ScriptMain and the log as well.
    ds = new TreeDragSource(tree, DnDConstants.ACTION_COPY);
    dt = new TreeDropTarget(tree, scriptMain, scriptLog);

    return tree;
  }

  public JTree getTree()
  {
    return tree;
  }


  /*
   * This method will add Project nodes for each Profile in Root node
   */
  private void addProjectInRootNode(ScriptNode rootNode)
  {
    // Reconciles the top levels with ScriptMain's configured names. When the profile counts
    // differ, each missing profile is inserted at its index in the configured list and filled with
    // projects and subprojects. Profiles already present get only their missing projects and
    // subprojects. Names compare by exact, case-sensitive toString.
    scriptLog.debugLog(className, "addProjectInRootNode", "", "", "Method called. the start time = " +System.currentTimeMillis());
    ArrayList projectList = new ArrayList();

    int profileCount = rootNode.getChildCount();
    for(int counter = 0 ; counter < profileCount ; counter++)
    {
      projectList.add(rootNode.getChildAt(counter).toString());
    }
    // e.g. tree profiles [A] and configured [A, B]: the counts differ, A takes the else branch
    // below, and B is inserted at index 1 together with its projects and subprojects.
    ArrayList profileArrayList = new ArrayList(Arrays.asList(scriptMain.getProfileNames()));
    // if the tree and the configured profiles differ, add the missing profile nodes
    if(projectList.size() != profileArrayList.size())
    {
      for(int counterProfile = 0 ; counterProfile < profileArrayList.size() ; counterProfile++)
      {
          if(! projectList.contains(profileArrayList.get(counterProfile).toString()))
          {
            // the profile is in profileArrayList but not in the tree
            scriptLog.debugLog(className, "addProjectInRootNode", "", "", "The profile not present in tree = " + (String)profileArrayList.get(counterProfile));
            String projectNameToAdd = profileArrayList.get(counterProfile).toString();
            ScriptNode projectNewNode = new ScriptNode(projectNameToAdd);
            // Insertion at the configured index puts the new profile in configured order, provided
            // the earlier configured profiles already sit at the same positions in the tree.
            rootNode.insert(projectNewNode, counterProfile);
            /**
             *  Calling here method to add Project in each Profile
             */
            this.addProjectInProFileNode(rootNode, counterProfile);
            //Calling this method to add Sub-Project nodes in each project
            this.addSubProjectInProjectNode(rootNode, counterProfile);
          }
          else
          {
            ArrayList tempArray = new ArrayList();
            // Collects the current project names of this profile so that each configured project
            // can be tested for presence.
            int tempArraySize = rootNode.getChildAt(counterProfile).getChildCount();
            for(int nCounter =0 ; nCounter < tempArraySize ; nCounter++)
            {
              tempArray.add(rootNode.getChildAt(counterProfile).getChildAt(nCounter).toString());
            }

            /**
             * Compare the project nodes in the tree with the configured projects
             * and add the projects that are not present into tree
             */
            ArrayList projectListArr = new ArrayList(Arrays.asList(scriptMain.getProjNames(rootNode.getChildAt(counterProfile).toString())));

            for (int counterTemp = 0 ; counterTemp < projectListArr.size() ; counterTemp ++)
            {
              // check if projectListArr is not present in tempArray then add here
              if(! tempArray.contains(projectListArr.get(counterTemp).toString()))
              {
                String projNameToAdd = projectListArr.get(counterTemp).toString();
                ScriptNode subProjNameNode = new ScriptNode(projNameToAdd);
                ((ScriptNode) rootNode.getChildAt(counterProfile)).insert(subProjNameNode, counterTemp);
                // The subproject pass runs after every configured project, whether present or just
                // added, and each pass walks all projects of the profile.
                addSubProjectInProjectNode(rootNode, counterProfile);
              }
              else
              {
                addSubProjectInProjectNode(rootNode, counterProfile);
              }
            }
          }
      }
    }
    else
    {
      scriptLog.debugLog(className, "addProjectInRootNode", "", "", "No blank project found");
      // Equal counts are taken to mean the same profiles; only projects and subprojects are
      // reconciled, profile by profile.
      for(int counterNode = 0 ; counterNode < projectList.size() ; counterNode++)
      {
        ArrayList tempArray = new ArrayList();
        int tempArraySize = rootNode.getChildAt(counterNode).getChildCount();
        for(int nCounter =0 ; nCounter < tempArraySize ; nCounter++)
        {
          tempArray.add(rootNode.getChildAt(counterNode).getChildAt(nCounter).toString());
        }
        ArrayList projectListArr = new ArrayList(Arrays.asList(scriptMain.getProjNames(rootNode.getChildAt(counterNode).toString())));
        for (int counterTemp = 0 ; counterTemp < projectListArr.size() ; counterTemp ++)
        {
          // check if projectListArr is not present in tempArray then add here
          if(! tempArray.contains(projectListArr.get(counterTemp).toString()))
          {
            String projectNameToAdd = projectListArr.get(counterTemp).toString();
            ScriptNode subProjNameNode = new ScriptNode(projectNameToAdd);
            ((ScriptNode) rootNode.getChildAt(counterNode)).insert(subProjNameNode, counterTemp);
            addSubProjectInProjectNode(rootNode, counterNode);
          }
          else
          {
            addSubProjectInProjectNode(rootNode, counterNode);
          }
        }
      }
    }
    scriptLog.debugLog(className, "addProjectInRootNode", "", "", "Method ended. the end time = " +System.currentTimeMillis());
  }

  /*
   * This method will add SubProject nodes for each Project in Root node
   */
  private void addSubProjectInProjectNode(ScriptNode rootNode, int profileCounter )
  {
    // For every project of the profile at profileCounter, adds configured subprojects missing from
    // the tree, each inserted at its index in the configured list. It does nothing for a project
    // whose subproject count already equals the configured count, even if the names differ.
    scriptLog.debugLog(className, "addSubProjectInProjectNode", "", "", "Method called.");
    int projectCount = rootNode.getChildAt(profileCounter).getChildCount();

    for(int counterProject = 0; counterProject < projectCount; counterProject++)
    {
      ArrayList tempArray = new ArrayList();
      int tempArraySize = rootNode.getChildAt(profileCounter).getChildAt(counterProject).getChildCount();
      int counterNode = 0;
      for(counterNode = 0 ; counterNode < tempArraySize ; counterNode++)
      {
        tempArray.add(rootNode.getChildAt(profileCounter).getChildAt(counterProject).getChildAt(counterNode).toString());
      }
      ArrayList projectListArr = new ArrayList(Arrays.asList(scriptMain.getSubProjNames(rootNode.getChildAt(profileCounter).toString(), rootNode.getChildAt(profileCounter).getChildAt(counterProject).toString())));


      if(tempArray.size() != projectListArr.size())
      {
        for (int counterTemp = 0 ; counterTemp < projectListArr.size() ; counterTemp ++)
        {
          if(! tempArray.contains(projectListArr.get(counterTemp).toString()))
          {
            scriptLog.debugLog(className, "addSubProjectInProjectNode", "", "", "The subproject not present = " + (String)projectListArr.get(counterTemp));
            String subProjNameToAdd = projectListArr.get(counterTemp).toString();
            ScriptNode projNameNode = new ScriptNode(subProjNameToAdd);
            ((ScriptNode) rootNode.getChildAt(profileCounter).getChildAt(counterProject)).insert(projNameNode, counterTemp);
          }
        }
      }
    }
  }
  
  /**
   * Adds configured projects missing under one profile, each at its configured index; as with
   * subprojects, equal counts leave the profile unchanged.
   */
  private void addProjectInProFileNode(ScriptNode rootNode, int profileCounter )
  {
    scriptLog.debugLog(className, "addProjectInProFileNode", "", "", "Method called.");

    ArrayList tempArray = new ArrayList();
    int tempArraySize = rootNode.getChildAt(profileCounter).getChildCount();
    for(int counterNode =0 ; counterNode < tempArraySize ; counterNode++)
    {
      tempArray.add(rootNode.getChildAt(profileCounter).getChildAt(counterNode).toString());
    }
    ArrayList projectListArr = new ArrayList(Arrays.asList(scriptMain.getProjNames(rootNode.getChildAt(profileCounter).toString())));
    if (tempArray.size() != projectListArr.size())
    {
      for (int counterTemp = 0 ; counterTemp < projectListArr.size() ; counterTemp ++)
      {
        // check if projectListArr is not present in tempArray then add here
        if(! tempArray.contains(projectListArr.get(counterTemp).toString()))
        {
          scriptLog.debugLog(className, "addSubProjectInProjectNode", "", "", "The subproject not present = " + (String)projectListArr.get(counterTemp));
          String projNameToAdd = projectListArr.get(counterTemp).toString();
          ScriptNode projNameNode = new ScriptNode(projNameToAdd);
          ((ScriptNode) rootNode.getChildAt(profileCounter)).insert(projNameNode, counterTemp);
        }
      }
    }
  }

  /**
   * Builds the popup menu shown for the tree.
   */
  protected JPopupMenu createPopupMenu(MouseEvent event)
  {
    // Builds a new popup on each trigger: Compare Script when several script nodes are selected,
    // then Edit, Read and Delete for file nodes, then the runlogic items for runlogic nodes. This
    // pane is also registered on each item, but actionPerformed reacts only to "Compare Script"; a
    // JMenuItem's action command defaults to its text, so the other items rely on their own
    // listeners.
    JPopupMenu popup = new JPopupMenu();

    JMenuItem menuItem = new JMenuItem("Compare Script");
    menuItem.addActionListener(this);
    menuItem.setActionCommand("Compare Script");

    /**
     * Here we have set the colour for the menu
     */
    menuItem.setBackground(NSColor.leftPanelcolor());

    if (showCompareScriptMenu())
      popup.add(menuItem);

    addModeMenu(popup, event);
    
    addRlMenu(popup, event);
    
    return popup;
  }
  
  /**
   * Adds Delete, Copy, Default and Rename items for a runlogic node. Each item rebuilds the key
   * profile/project/subproject/script/runlogic from the selected path and passes it, with the
   * operation name, to performAdvanceOperationRunlogic.
   */
  private void addRlMenu(JPopupMenu popup, MouseEvent event) {
    // Only add Runlogic menu if the node selected is of node type 13
    ScriptNode node = (ScriptNode) tree.getLastSelectedPathComponent();
    if(node.getType() != 13) return;
    
    //Default runlogic options are enabled only when the parent of the selected node is not at level 4
    boolean canAddDefRl = ((ScriptNode)node.getParent()).getLevel() != 4;
    
    // Check if default runlogic is available for the script or not
    // If default runlogic is available then the delete, default and rename items are disabled
    boolean hasdefaultRl = !node.getDefaultRunlogic().isEmpty();
    
    JMenuItem menu = new JMenuItem("Delete Runlogic");
    menu.addActionListener(this);
    menu.setBackground(NSColor.leftPanelcolor());
    
    //Add icon for delete Runlogic menu item
    try {
      // A missing image makes the ImageIcon constructor throw; the empty catch leaves the item
      // without an icon.
      menu.setIcon(new ImageIcon(this.getClass().getResource("deleteFile.png")));
    } catch (Exception e) {
    }
    
    menu.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        
        // Index layout outside TR: 0 root, 1 profile, 2 project, 3 subproject, 4 script, 5
        // runlogic folder, 6 runlogic file. TR paths lack the profile, so project sits at 1 and
        // the profile stays empty.
        Vector ProfileProjectSubProjAndScriptNames = getSelectedNodeName(true); //pass true to get runlogic name also if runlogic node is selected
        String profileName = "";
        String projName = "";
        String subProjName = "";
        String scriptName = "";
        String runlogicName="runlogic";
        
        if(scriptConfig.getValue("openFor").startsWith("TR")){
          projName = ProfileProjectSubProjAndScriptNames.get(1).toString();
          subProjName = ProfileProjectSubProjAndScriptNames.get(2).toString();
          scriptName = ProfileProjectSubProjAndScriptNames.get(3).toString();
        }else{
          projName = ProfileProjectSubProjAndScriptNames.get(2).toString();
          subProjName = ProfileProjectSubProjAndScriptNames.get(3).toString();
          scriptName = ProfileProjectSubProjAndScriptNames.get(4).toString();
          profileName = ProfileProjectSubProjAndScriptNames.get(1).toString();
          // Only a seven-entry path, a file inside the runlogic folder, names the runlogic; a
          // runlogic file directly under the script keeps the name "runlogic".
          if(ProfileProjectSubProjAndScriptNames.size()==7)
            runlogicName = ProfileProjectSubProjAndScriptNames.get(6).toString();
          else
            runlogicName="runlogic";
        }
        
        // e.g. profile P, project A, subproject B, script S and runlogic main give "P/A/B/S/main",
        // the key under which openRunlogicinRightPane registers an open runlogic tab.
        String runlogicPath = profileName+"/"+projName+"/"+subProjName+"/"+scriptName+"/"+runlogicName;
        performAdvanceOperationRunlogic(runlogicPath, "DELETE", profileName, projName, subProjName, scriptName,runlogicName);
        
      }
    });
    //disable delete option if the script has a default runlogic, the parent is at level 4 or opened for TR
    menu.setEnabled(!hasdefaultRl && canAddDefRl && ! scriptConfig.getValue("openFor").startsWith("TR")); 
    popup.add(menu);
    
    // Copy, unlike Delete, Default and Rename, stays enabled for the default runlogic and for a
    // runlogic directly under the script; it is disabled only in TR mode.
    JMenuItem copy = new JMenuItem("Copy Runlogic");
    copy.addActionListener(this);
    copy.setBackground(NSColor.leftPanelcolor());
    
    //Add icon for copy Runlogic menu item
    try {
        copy.setIcon(new ImageIcon(this.getClass().getResource("copyRunlogic.png"))); 
    } catch (Exception e) {
    }
    
    copy.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        
        Vector ProfileProjectSubProjAndScriptNames = getSelectedNodeName(true); //pass true to get runlogic name also if runlogic node is selected
        String profileName = "";
        String projName = "";
        String subProjName = "";
        String scriptName = "";
        String runlogicName="runlogic";
        
        if(scriptConfig.getValue("openFor").startsWith("TR")){
          projName = ProfileProjectSubProjAndScriptNames.get(1).toString();
          subProjName = ProfileProjectSubProjAndScriptNames.get(2).toString();
          scriptName = ProfileProjectSubProjAndScriptNames.get(3).toString();
        }else{
          projName = ProfileProjectSubProjAndScriptNames.get(2).toString();
          subProjName = ProfileProjectSubProjAndScriptNames.get(3).toString();
          scriptName = ProfileProjectSubProjAndScriptNames.get(4).toString();
          profileName = ProfileProjectSubProjAndScriptNames.get(1).toString();
          if(ProfileProjectSubProjAndScriptNames.size()==7)
            runlogicName = ProfileProjectSubProjAndScriptNames.get(6).toString();
          else
            runlogicName="runlogic";
        }
        
        String runlogicPath = profileName+"/"+projName+"/"+subProjName+"/"+scriptName+"/"+runlogicName;
        // The copy listener differs from the delete listener only in the operation name passed on.
        performAdvanceOperationRunlogic(runlogicPath, "COPY", profileName, projName, subProjName, scriptName,runlogicName);
        
      }
    });
    //disable copy option if opened for TR
    copy.setEnabled(!scriptConfig.getValue("openFor").startsWith("TR")); 
    popup.add(copy);

    JMenuItem defaultRl = new JMenuItem("Default Runlogic");
    defaultRl.addActionListener(this);
    defaultRl.setBackground(NSColor.leftPanelcolor());
    
    //Add icon for default Runlogic menu item
    try {
      defaultRl.setIcon(new ImageIcon(this.getClass().getResource("defaultRunlogic.png"))); 
    } catch (Exception e) {
    }
    
    defaultRl.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        
        Vector ProfileProjectSubProjAndScriptNames = getSelectedNodeName(true); //pass true to get runlogic name also if runlogic node is selected
        String profileName = "";
        String projName = "";
        String subProjName = "";
        String scriptName = "";
        String runlogicName="runlogic";
        
        if(scriptConfig.getValue("openFor").startsWith("TR")){
          projName = ProfileProjectSubProjAndScriptNames.get(1).toString();
          subProjName = ProfileProjectSubProjAndScriptNames.get(2).toString();
          scriptName = ProfileProjectSubProjAndScriptNames.get(3).toString();
        }else{
          projName = ProfileProjectSubProjAndScriptNames.get(2).toString();
          subProjName = ProfileProjectSubProjAndScriptNames.get(3).toString();
          scriptName = ProfileProjectSubProjAndScriptNames.get(4).toString();
          profileName = ProfileProjectSubProjAndScriptNames.get(1).toString();
          if(ProfileProjectSubProjAndScriptNames.size()==7)
            runlogicName = ProfileProjectSubProjAndScriptNames.get(6).toString();
          else
            runlogicName="runlogic";
        }
        
        String runlogicPath = profileName+"/"+projName+"/"+subProjName+"/"+scriptName+"/"+runlogicName;
        // DEFAULT makes this runlogic the script's default through the runlogic toolbar's button.
        performAdvanceOperationRunlogic(runlogicPath, "DEFAULT", profileName, projName, subProjName, scriptName,runlogicName);
        
      }
    });
    //disable default option if the script has a default runlogic, the parent is at level 4 or opened for TR
    defaultRl.setEnabled(!hasdefaultRl && canAddDefRl && ! scriptConfig.getValue("openFor").startsWith("TR")); 
    popup.add(defaultRl);
    
    JMenuItem rename = new JMenuItem("Rename Runlogic");
    rename.addActionListener(this);
    rename.setBackground(NSColor.leftPanelcolor());
    
    //Add icon for rename Runlogic menu item
    try {
      rename.setIcon(new ImageIcon(this.getClass().getResource("renameRunlogic.png"))); 
    } catch (Exception e) {
    }
    
    rename.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        
        Vector ProfileProjectSubProjAndScriptNames = getSelectedNodeName(true); //pass true to get runlogic name also if runlogic node is selected
        String profileName = "";
        String projName = "";
        String subProjName = "";
        String scriptName = "";
        String runlogicName="runlogic";
        
        if(scriptConfig.getValue("openFor").startsWith("TR")){
          projName = ProfileProjectSubProjAndScriptNames.get(1).toString();
          subProjName = ProfileProjectSubProjAndScriptNames.get(2).toString();
          scriptName = ProfileProjectSubProjAndScriptNames.get(3).toString();
        }else{
          projName = ProfileProjectSubProjAndScriptNames.get(2).toString();
          subProjName = ProfileProjectSubProjAndScriptNames.get(3).toString();
          scriptName = ProfileProjectSubProjAndScriptNames.get(4).toString();
          profileName = ProfileProjectSubProjAndScriptNames.get(1).toString();
          if(ProfileProjectSubProjAndScriptNames.size()==7)
            runlogicName = ProfileProjectSubProjAndScriptNames.get(6).toString();
          else
            runlogicName="runlogic";
        }
        
        String runlogicPath = profileName+"/"+projName+"/"+subProjName+"/"+scriptName+"/"+runlogicName;
        // RENAME goes through the runlogic toolbar's rename button, like the other operations.
        performAdvanceOperationRunlogic(runlogicPath, "RENAME", profileName, projName, subProjName, scriptName,runlogicName);
        
      }
    });
    //disable rename option if the script has a default runlogic, the parent is at level 4 or opened for TR
    rename.setEnabled(!hasdefaultRl && canAddDefRl && ! scriptConfig.getValue("openFor").startsWith("TR")); 
    popup.add(rename);
  }

  /**
   * Method showCompareScriptMenu
   * Returns true only if more than one node is selected in the left tree
   * and every selected node is at level 3.
   * @return boolean
   */

  private boolean showCompareScriptMenu()
{
    // Returns true only when at least two paths are selected and each ends at level 3. The
    // single-path test sits inside the loop, so with one selected path the first pass already
    // yields false.
    TreePath[] paths = tree.getSelectionPaths();
    boolean showMenu = true;
    for (int i = 0; i < paths.length; i++){
      if (paths.length <= 1) {
        showMenu = false;
        break;
      }
      ScriptNode scriptNode = (ScriptNode)paths[i].getLastPathComponent();
      int nodeLevel = scriptNode.getLevel();
      if (nodeLevel != 3) {
        showMenu = false;
        break; 
      }
    }
    return showMenu;
  }

  /**
   * Method showModeMenu
   * @param TreePath path
   */
  private boolean showModeMenu(TreePath path)
  {
    // Mode menu is shown only for nodes that are neither directories (type 0) nor runlogic (type 13).
    boolean showModeMenu = false;
    // A click outside any row gives a null path and so no mode menu.
    if (path != null) {
      ScriptNode scriptNode = (ScriptNode)path.getLastPathComponent();
      if (scriptNode.getType() != 0 && scriptNode.getType() != 13) {
        showModeMenu = true;
      }
    }
    return showModeMenu;
  }

  /*
    Adds Edit Mode / Read Mode / Delete items for a file node below script level,
    or only Delete when more than one node is selected.
    @param JPopupMenu, instance
    @param MouseEvent
  */

  private void addModeMenu(JPopupMenu mainMenu,final MouseEvent e)
  {
    JMenuItem item;
    // The selection decides which items appear and the clicked row decides whether any appear: one
    // selected path gives Edit Mode, Read Mode and Delete, several give Delete alone. In both
    // cases the first selected path must have at least five components, a node at level 4 or
    // deeper, and the clicked node must be neither a directory nor a runlogic.
    final TreePath[] paths = tree.getSelectionPaths();
    TreePath clickedPath =  tree.getPathForLocation(e.getX(),e.getY());
    boolean showModeMenu = false;
    // One node is selected and clicked also.
    if (paths.length < 2) {
      // paths[0] assumes a non-empty selection; getSelectionPaths returns null when nothing is
      // selected.
      if ((paths[0].getPathCount() >= 5)) {
        showModeMenu = showModeMenu(clickedPath);
        if (showModeMenu) {
          // The clicked row becomes the selection, so later actions that read the selection act on
          // the row the user right-clicked.
          if (clickedPath != null) tree.setSelectionPath(clickedPath);

          item = new JMenuItem("Edit Mode");
          item.addActionListener(this);
          item.setBackground(NSColor.leftPanelcolor());

          //Setting mouse event object final
          item.addActionListener(new ActionListener (){
            @Override
            public void actionPerformed(ActionEvent paramActionEvent) {
              // The final MouseEvent is kept so setFileToEditor can find the row at the click
              // position when the item is chosen. The fixed mode string bypasses the
              // permission-based choice of the eight-argument overload.
              setFileToEditor(e, null, null, null, null, null, true, null, "Edit Mode");
            }
          });
          mainMenu.add(item);

          item = new JMenuItem("Read Mode");
          item.addActionListener(this);
          item.setBackground(NSColor.leftPanelcolor());
          //Setting mouse event object final
          item.addActionListener(new ActionListener (){
            @Override
            public void actionPerformed(ActionEvent paramActionEvent) {
              setFileToEditor(e, null, null, null, null, null, true, null, "Read Mode");
            }
          });
          mainMenu.add(item);
          item = new JMenuItem("Delete");
          item.addActionListener(this);
          item.setBackground(NSColor.leftPanelcolor());
          item.addActionListener(new ActionListener (){

            @Override
            public void actionPerformed(ActionEvent paramActionEvent) {
              // Deletion itself is delegated to ScriptMain's event manager.
              scriptMain.getScriptEventManagerObj().eventDeleteFile();
            }
          });
          mainMenu.add(item);
        }
      }
    } else {
      if ((paths[0].getPathCount() >= 5)) {
        showModeMenu = showModeMenu(clickedPath);
        if (showModeMenu) {
          item = new JMenuItem("Delete");
          item.addActionListener(this);
          item.setBackground(NSColor.leftPanelcolor());
          item.addActionListener(new ActionListener (){

 @Override
 public void actionPerformed(ActionEvent paramActionEvent) {
   scriptMain.getScriptEventManagerObj().eventDeleteFile();
 }
});
          mainMenu.add(item);
      
        }
      }
    }
  }

  public DefaultTreeModel getTreeModel()
{
    return treeModel;
  }

    public String getOpenScriptName(){
        return scriptName;
    }

    public String getOpenProjName(){
        return projName;
    }

    public String getOpenSubProjName(){
        return subProjName;
    }

    public String getOpenFileName(){
        return fileName;
    }

    public void setOpenScriptName(String scriptNamePara){
        scriptName = scriptNamePara;
    }

    public void setOpenProjName(String projNamePara){
        projName = projNamePara;
    }

    public void setOpenWorkSpaceProfileName(String workSpaceProfileNamePara){
        WorkSpaceProfileName  = workSpaceProfileNamePara;
    }

    public String getOpenWorkSpaceProfileName(){
        return WorkSpaceProfileName;
    }

    public void setOpenSubProjName(String subProjNamePara){
        subProjName = subProjNamePara;
    }

    public void setOpenFileName(String fileNamePara){
        fileName = fileNamePara;
    }


  /**
   * Replaces the tree reference and refreshes the new tree; the model field, mouse listener and
   * drag-and-drop objects set up by createTree are not carried over.
   */
  public void setTree(JTree tree)
{
    this.tree = null;
    this.tree = tree ;
    this.tree.updateUI();
    this.tree.revalidate();
  }
   private String getTrName()
{
      return trName;
    }

    private void setTrName(String trName)
{
          this.trName  = trName;
    }
    private String getTrScriptName()
{
              return trScriptName;
      }

    private void setTrScriptName(String trScriptName)
{
                  this.trScriptName  = trScriptName;
      }

  /*
  * Method getScriptsNode
  * Builds the tree node for the directory at paramPath from the remote file listing.
  * @param String paramPath
  */
  public ScriptNode getScriptsNode(String paramPath)
{
    // Lists the directory on the server, skips housekeeping entries and asks isDir about each
    // entry, recursing into subdirectories. Leaves are typed with getType; entries in a runlogic
    // directory become type 13 with their extension removed. Returns null when the listing or a
    // directory check fails, and any exception is logged and also gives null.
    scriptLog.debugLog(className,"getScriptNode","", "","Method called." +" path = "+ paramPath);

    String strPath  = "/webapps";
    String[] strList ;
    ScriptNode scriptNode;
    ScriptNode scNode = null;
    String defaultRunlogic = "";
    boolean isRunlogic = false;
    try
{
      try{
        // split takes a regular expression, and the part after the last match is used as the
        // script path; with no match the whole path is used. The default runlogic name is then
        // read from that script.
        String scriptName = paramPath.split("recorder/../../")[paramPath.split("recorder/../../").length - 1];
        // A failed read is ignored and leaves the default empty, so no node below gets marked as
        // default.
        defaultRunlogic  = getDefaultRlForScript(scriptName );
      }catch(Exception e){
        
      }

      // A directory named runlogic holds one file per runlogic; this flag changes how every entry
      // below is typed and stops recursion into its subdirectories.
      if(paramPath.endsWith("/runlogic")){
        isRunlogic = true;
      }
      
      // The node label is the last path segment; e.g. ".../scripts/S" gives "S".
      String name = paramPath.substring(paramPath.lastIndexOf("/")+1, paramPath.length());
      scriptNode = new ScriptNode(name);
      StringBuffer strBuf = new StringBuffer();
      
      strList = servletReport.getList(ScriptMain.urlCodeBase,"../NetstormServlet",strPath,paramPath,strBuf);

      if(strList == null){
        scriptMain.progressBar.setVisible(false);
        JOptionPane.showMessageDialog(null,"Scripts directory not found.","ERROR",JOptionPane.ERROR_MESSAGE);
        return null;
      }
      // runlogic entries are sorted to the end
      Predicate<String> sortHaving = name1 -> name1.equals("runlogic") || name1.equals("runlogic.c") || name1.equals("runlogic.java") ;
      // e.g. [b, runlogic, a] sorts to [a, b, runlogic]; the runlogic entries go last, so their
      // nodes are added after the flows.
      Arrays.sort(strList, (name1, name2) -> {
          if(sortHaving.test(name1)) return 1;
          else if(sortHaving.test(name2)) return -1;
          else
            return name1.compareTo(name2);
      });

      for(int i = 0; i < strList.length; i++)
{

          // Skipped entries: WEB-INF, dump, temp, hidden dot files, names ending in "~", names
          // starting with "#" or "Snapshots", and registrations.spec unless the show setting is
          // "on".
          if(strList[i].equals("WEB-INF")){
            continue;
          }

          if(strList[i].equals("dump")){
            continue;
          }

          if(strList[i].equals("temp")){
            continue;
          }

          if(strList[i].startsWith(".")){
            continue;
          }

          if(strList[i].endsWith("~")){
            continue;
          }

          if(strList[i].startsWith("#")){
            continue;
          }

          if(strList[i].startsWith("Snapshots")){
            continue;
          }

          if(strList[i].equals("registrations.spec") && !scriptMain.scriptConfig.getValue("netstorm.scripts.showRegistrationsSpecs").equals("on")){
            continue;
          }


        
          String path = paramPath + "/" + strList[i];

          StringBuffer sbErrStr = new StringBuffer();

          // isDir gives a Boolean where null means the server gave no answer. The check is retried
          // once after a 5000 ms sleep on the calling thread, and a second null aborts the whole
          // build with the servlet's error text.
          Boolean flag = servletReport.isDir(ScriptMain.urlCodeBase,"../NetstormServlet",strPath,path,sbErrStr);
          if(flag == null){
            // retry once after a pause
            Thread.sleep(5000);

            flag = servletReport.isDir(ScriptMain.urlCodeBase,"../NetstormServlet",strPath,path,sbErrStr);
            if(flag == null){
              JOptionPane.showMessageDialog(null,sbErrStr.toString(),"ERROR",JOptionPane.ERROR_MESSAGE);
              return null;
            }
          }

          scriptLog.debugLog(className,"getScriptNode","", "","Method called. strList[i] = " + strList[i]);
          // Subdirectories are built recursively and typed 0 (directory). Inside a runlogic
          // directory even subdirectories take the file branch.
          if(flag && !isRunlogic){
            scNode = getScriptsNode(path);
            if (scNode!= null) {
              scNode.setType(0);
            }
          }else{
            if(isRunlogic){
              // Inside the runlogic directory, "main.java" becomes "main". Splitting on the
              // escaped dot keeps the text before the first dot, so "a.b.c" becomes "a".
              strList[i] = strList[i].split("\\.")[0];
            }

            scriptMain.progressBar.setLabelMsg("Loading " + strList[i] + "...");

            boolean isRunlogicFile = false;

            // A runlogic.java or runlogic.c file directly in the script directory shows as one
            // type-13 node named "runlogic", the single-runlogic layout.
            if(!isRunlogic && (strList[i].equals("runlogic.java") || strList[i].equals("runlogic.c"))){
              isRunlogicFile = true;
            }

            String str = isRunlogicFile? strList[i].split("\\.")[0] : strList[i];

            scNode = new ScriptNode(str);
            if (scNode != null) {
               int nodeType = isRunlogic ? 13 : getType(strList[i]);
               scNode.setType(isRunlogicFile ? 13 : nodeType);
              // When the name equals the default read from the script's type file, both the
              // runlogic node and this directory node record it; the renderer then shows the
              // default-runlogic icon.
              if(scNode.getType() == 13 && scNode.getName().equals(defaultRunlogic )){
                scNode.setDefaultRunlogic(scNode.toString());
                scriptNode.setDefaultRunlogic(scNode.toString());
              }
            }
          }
          if (scNode != null) {
            scriptNode.add(scNode);
          }
          scNode.setCanDelete(true);
          scNode.setCanRead(true);
          scNode.setCanWrite(true);
        }

        // Every node built by this method gets read, write and delete set to true.
        scriptNode.setCanDelete(true);
        scriptNode.setCanRead(true);
        scriptNode.setCanWrite(true);

        return scriptNode;
      }catch(Exception e){
        scriptLog.stackTraceLog(className, "getScriptsNode","", "", "Exception in getting the scriptNode" ,e);
        return null;
      }

    }

  /**
   * Method addScriptNode
   */
  public void addScriptNode(String projNamePara,String subProjNamePara, String scriptNamePara, String profileNamePara , int index, boolean addAlph)
  {
    // Chooses which file of a newly created script to open, then delegates. Legacy scripts open
    // script.capture; others open their first used flow with the lowercased script type as
    // extension, e.g. flow "main" with type "C" gives "main.c", or runlogic.c when no flow is in
    // use.
    String profileSource = scriptMain.getWorkspaceWithProfilePath(profileNamePara);
    ScriptFlowData scriptFlowData = scriptMain.getScriptFlowData(profileSource, projNamePara ,subProjNamePara, scriptNamePara );
    String scriptType = scriptFlowData.getScriptType();
    if(scriptType.equalsIgnoreCase("Legacy")){
      addScriptNode(projNamePara, subProjNamePara, scriptNamePara, profileNamePara, index, addAlph, "script.capture", true);
    }else{
      String selectedFileName = "runlogic.c";

      // Open the first used flow if there is one
      Vector flowNames = scriptFlowData.getUsedFlowNames();

      if(flowNames.size() > 0){
        String flowName = (String)flowNames.get(0);
        selectedFileName = flowName + "." + scriptType.toLowerCase();
      }
      scriptLog.debugLog(className,"addScriptNode", "", "","Method called. fileToBeOpened = " + selectedFileName);
      addScriptNode(projNamePara, subProjNamePara, scriptNamePara, profileNamePara, index, addAlph, selectedFileName, true);
    }
  }

  public void addScriptNode(String projNamePara,String subProjNamePara, String scriptNamePara, String profileNamePara , int index, boolean addAlph, String fileToBeOpened, boolean toOpenPageWindow)
{
    // Fetches the script's subtree from the server, finds or creates its project and subproject
    // nodes and inserts the script through the model. It records the script in ScriptMain's
    // subproject-to-scripts map, then opens fileToBeOpened. Nothing is inserted when the server
    // fetch returns null.
    ScriptNode scriptNd = null;
    scriptLog.debugLog(className,"addScriptNode","", "","Method called." +
                       " name = "+ scriptNamePara +
                       ", profileName = " + profileNamePara +
                       ", checkIndex = " + addAlph);
    String relPath = scriptMain.getRealtivePathToScript(profileNamePara, projNamePara, subProjNamePara ,scriptNamePara);
    String path = ScriptMain.urlCodeBase + "../../" + relPath;

    scriptNd = getScriptsNode(path);
    if(scriptNd == null){
      scriptLog.errorLog(className,"addScriptNode","", "","getScriptsNode() is return null");

      return;
    }

    ScriptNode scriptTreeRoot = (ScriptNode)scriptMain.scriptLeftPane.getTreeModel().getRoot();

    // findNode searches breadth-first below its root, so the profile can be found at any depth,
    // and the project is then searched below that profile.
    ScriptNode projNode = findNode(profileNamePara, scriptTreeRoot);

    projNode = findNode(projNamePara, projNode);

    ScriptNode subProjNode = null;
    // A missing project is appended directly under the root, with the subproject as its first
    // child; insertNodeInto fires the model events that show the new nodes.
    if(projNode == null){
      scriptLog.debugLog(className,"addScriptNode","", "","Can not find project node");

      ScriptNode projectNode = new ScriptNode(projNamePara);

      int projChild = scriptTreeRoot.getChildCount();

      treeModel.insertNodeInto(projectNode, scriptTreeRoot, projChild );

      subProjNode = new ScriptNode(subProjNamePara);
      treeModel.insertNodeInto(subProjNode, projectNode, 0); // So that after the insertIntoNode, if we expand the tree, the scripts inside subProj will be open.
    }else{
      subProjNode = findNode(subProjNamePara, projNode);
      if(subProjNode == null){
        subProjNode = new ScriptNode(subProjNamePara);
        int projChild = projNode.getChildCount();

        treeModel.insertNodeInto(subProjNode, projNode, projChild);

      }
    }


    try
{
      scriptNd.setIsPermSet(true);
      scriptNd.setCanWrite(true);
      scriptNd.setCanDelete(true);

      // addAlph false appends the script after the last child; true inserts it at index. An index
      // outside the child range throws, which the catch reports in a dialog.
      if (!addAlph)
      {
        treeModel.insertNodeInto(scriptNd, subProjNode, subProjNode.getChildCount());
      }else{
        treeModel.insertNodeInto(scriptNd, subProjNode, index);
      }
    }
    catch(Exception e)
{
      scriptLog.stackTraceLog(className,"addScriptNode","", "","Exception in inserting node. node = " +scriptNd.toString(),e);
      JOptionPane.showMessageDialog(null,"Script can not be added to the tree.","ERROR",JOptionPane.ERROR_MESSAGE);
      return;
    }

    // The key is the trimmed "profile/project/subproject", e.g. "P/A/B". The script name is
    // appended to that key's list, which is created on first use; names are not checked for
    // duplicates.
    String mapKey = profileNamePara.trim() + "/" + projNamePara.trim() + "/" + subProjNamePara.trim();
    String scriptName = scriptNd.toString();

    if (scriptMain.hashProjSubProjToScript.containsKey(mapKey)){
      ArrayList<String> alSubProjScriptMapping = (ArrayList<String>) scriptMain.hashProjSubProjToScript.get(mapKey);
      alSubProjScriptMapping.add(scriptName);
    }else{
        //add node in scriptNames list.
        ArrayList <String> alSubProjScriptMapping = new ArrayList<String>();
        alSubProjScriptMapping.add(scriptName);
        scriptMain.hashProjSubProjToScript.put(mapKey, alSubProjScriptMapping);
    }

    String projectPath = scriptMain.getWorkspaceWithProfilePath(profileNamePara);
    // e.g. project A, subproject B and script S give "A/B/scripts/S".
    String workPath = projNamePara + "/" + subProjNamePara + "/" + "scripts" + "/" + scriptName;

    // open the requested file of the new script
    try
{

         // getNodeByName returns the script node itself when no child has that name, and an
         // inserted script sits at level 4, so level 4 here means the file was not found.
         if(getNodeByName(scriptNd, fileToBeOpened).getLevel() == 4){
           CustomOptionPane.showMessageDialog(null, "File " + fileToBeOpened + " not found", "ERROR", JOptionPane.ERROR_MESSAGE);
           return;
         }

         ScriptRenamePage rename = new ScriptRenamePage(scriptMain, scriptLog, projectPath, workPath, getNodeByName(scriptNd,fileToBeOpened));
        // true shows the page window for the file; false only opens the file.
        if(toOpenPageWindow){
          scriptLog.debugLog(className,"addScriptNode", "", "","Going to open Rename/View Page Window for script=" + workPath);
          rename.showPageWindowWindow();
        }else{
          scriptLog.debugLog(className,"addScriptNode", "", "","Going to open file for script=" + workPath);
          rename.openFile();
        }
      }catch(Exception e)
{
        scriptLog.stackTraceLog(className,"addScriptNode","", "","Exception Occurred",e);
        return;
      }
  }

    /**
     * Method addGenScriptNode
     * @param flowName
     */

  public void addGenScriptNode(ArrayList<String> flowName,String projNamePara,String subProjNamePara, String scriptNamePara)
  {
    // Adds nodes for generated flow files under the script found by name from the root down
    // through project and subproject. Names already present are skipped, and every new node takes
    // the type of the list's first name, so the list must not be empty.
    scriptLog.debugLog(className,"addGenScriptNode", "", "","Method called. flow name = " + flowName);
    // getNodeByName returns the node it was given when no child matches, so the lookup chain stays
    // at the last node it could find.
    ScriptNode projNode = scriptMain.scriptLeftPane.getNodeByName((ScriptNode)scriptMain.scriptLeftPane.getTreeModel().getRoot(), projNamePara);
    ScriptNode subProjNode = scriptMain.scriptLeftPane.getNodeByName(projNode, subProjNamePara);
    ScriptNode scriptNode = scriptMain.scriptLeftPane.getNodeByName(subProjNode, scriptNamePara);
    ScriptNode myNode = scriptNode;

    scriptLog.debugLog(className,"addGenScriptNode", "", "","Method called. name = " + flowName + ", file as parent node");

    int myType = scriptMain.scriptLeftPane.getType(flowName.get(0));

    //Climb up to the script level node
    int lastPathComponenet = myNode.getLevel();
    // Climbs level − 4 times; e.g. a node at level 6 goes up twice to reach its script at level 4,
    // while a node at level 4 or less stays where it is.
    for(int i=4; i<lastPathComponenet; i++){
      myNode = (ScriptNode)myNode.getParent();
    }

    ArrayList<String> flowNodeList = scriptMain.scriptLeftPane.getChildList(myNode);

    for (String name: flowName){
      if(flowNodeList.contains(name)){
        scriptLog.debugLog(className, "addGenScriptNode", "", "", "Method called. name = " + name + ",file is child from last path component");
      }else{
        scriptLog.debugLog(className,"addGenScriptNode", "", "","Method called. name = " + name + ", create node at client side and then store it with file type = "+ myType);
        ScriptNode flowNameNode = new ScriptNode(name);
        flowNameNode.setType(myType);
        myNode.add(flowNameNode);
      }
    }

    // The nodes were added with add, which notifies no model listener, so updateUI is needed to
    // show them.
    tree.updateUI();
    tree.expandPath(new TreePath(myNode.getPath()));
  }

 /**
  * Method addFlowNode
  * @param name
  */
  public void addFlowNode(String name)
{
    // Adds a new flow file under the script that holds ScriptData's temporary node and refuses a
    // name that already exists. It then points ScriptData's save path and file name at the file,
    // selects it, records it as the open file and opens its page window.
    scriptLog.debugLog(className,"addFlowNode","", "","Method called. flow name = " + name);

    ScriptNode myNode = scriptMain.scriptData.getTempScriptNode();

    //Climb up to the script level node
    int lastPathComponenet = myNode.getLevel();
    for(int i=4 ; i<lastPathComponenet; i++){
      myNode = (ScriptNode)myNode.getParent();
    }

    ArrayList<String> flowNodeList = scriptMain.scriptLeftPane.getChildList(myNode);

    ScriptNode flowNameNode;
    if(flowNodeList.contains(name)){
      scriptLog.debugLog(className, "addFlowNode", "", "", "Method called. name = " + name + ", flow file is child from last path component");
      CustomOptionPane.showMessageDialog(null,"File already exist!","ERROR",JOptionPane.ERROR_MESSAGE);
      return;
    }else{
      scriptLog.debugLog(className,"addFlowNode", "", "","Method called. name = " + name + ", file as parent node");

      int myType = scriptMain.scriptLeftPane.getType(name);

      scriptLog.debugLog(className,"addFlowNode", "", "","Method called. name = " + name + ", create node at client side and then store it with file type = "+ myType);
      flowNameNode = new ScriptNode(name);
      flowNameNode.setType(myType);
      myNode.add(flowNameNode);
      tree.updateUI();
      tree.expandPath(new TreePath(myNode.getPath()));
    }

    // getNodePath(true) reads the current selection, which moves to the new node only a few steps
    // later; the save path is therefore the directory of the selection at the time of the call.
    String filePathToSave = "workspace/" + scriptMain.workspace + "/" + scriptMain.scriptLeftPane.getNodePath(true) + "/";
    scriptMain.scriptData.getWorkPath();
    scriptMain.scriptData.setFilePathToSave(filePathToSave);
    scriptMain.scriptData.setFileName(name);

    // The window title becomes the controller information followed by "script/flow".
    scriptMain.mainFrame.setTitle(ScriptMain.controllerSpecificInformation + myNode.toString() + "/" + name);

    scriptMain.scriptLeftPane.getTree().setSelectionPath(new TreePath(flowNameNode.getPath()));

    // Going up from the script node: parent is the subproject, grandparent the project,
    // great-grandparent the profile.
    scriptMain.scriptLeftPane.setOpenProjName(myNode.getParent().getParent().toString());
    scriptMain.scriptLeftPane.setOpenSubProjName(myNode.getParent().toString());
    scriptMain.scriptLeftPane.setOpenScriptName(myNode.toString());
    scriptMain.scriptLeftPane.setOpenFileName(name);
    scriptMain.scriptLeftPane.setOpenWorkSpaceProfileName(myNode.getParent().getParent().getParent().toString());

    String profileSource = scriptMain.getWorkspaceWithProfilePath(myNode.getParent().getParent().getParent().toString());
    String workPath = myNode.getParent().getParent().toString() + "/" + myNode.getParent().toString() + "/" + "scripts" + "/" + myNode.toString();
    new ScriptRenamePage(scriptMain, scriptLog, profileSource, workPath, getNodeByName(myNode, name)).showPageWindowWindow();
  }
  
  public void addHttpRequestBodyNode()
  {
    // Syncs the http_request_body folder of the temporary node's script with the server. It adds
    // the folder node when the server lists the folder and the tree lacks it, then lets
    // addHttpReqFileNode add missing files; when the server has no such folder nothing changes.
    scriptLog.debugLog(className,"addHttpRequestBodyNode", "", "","Method called.");
    ScriptNode myNode = scriptData.getTempScriptNode();
    int lastPathComponenet = myNode.getLevel();
    for(int i=4; i<lastPathComponenet; i++){
      myNode = (ScriptNode)myNode.getParent();
    }

    // Here list all the children, and then find out the leaf which is not in the list;
    ArrayList<String> leaves = new ArrayList<>();
    int childCount = myNode.getChildCount();
    for (int i=0; i<childCount; i++){
      leaves.add(myNode.getChildAt(i).toString());
    }

    final StringBuffer strBuf = new StringBuffer();
    String path = ScriptMain.urlCodeBase +"../../"+ scriptMain.getRealtivePathToScript(myNode.getParent().getParent().getParent().toString(), myNode.getParent().getParent().toString(),myNode.getParent().toString() , myNode.toString());
    String []strList = servletReport.getList(ScriptMain.urlCodeBase,"../NetstormServlet","/webapps",path,strBuf);
    ArrayList<String> body = new ArrayList<String>(Arrays.asList(strList));
    if(body.contains("http_request_body") && !leaves.contains("http_request_body")){
      scriptLog.debugLog(className, "addHttpRequestBodyNode", "", "","http_request_body is added to the node");
      ScriptNode httpNode = new ScriptNode("http_request_body");
      // add bypasses the model, so the updateUI at the end is what shows the new nodes.
      myNode.add(httpNode);
      //set the type of http_request_body node as Dir
      httpNode.setType(0);
      // Check if there are files in http_request_node
      addHttpReqFileNode(myNode);
    }else if (leaves.contains("http_request_body")){
      // Check if there are files in http_request_node
      addHttpReqFileNode(myNode);
    }
    tree.updateUI();
  }

  /**
   * Processes only the first http_request_body child and then stops. Server files missing from the
   * tree are appended, except names ending in ".lock".
   */
  private void addHttpReqFileNode(ScriptNode node)
{
    scriptLog.debugLog(className,"addHttpRequestBodyNode", "", "","Method called.");

    int nodeCount = node.getChildCount();
    for(int i=0; i<nodeCount; i++){
      if(node.getChildAt(i).toString().equals("http_request_body")){
        ArrayList<String> leaves = new ArrayList<>();
        ScriptNode httpReq = (ScriptNode)node.getChildAt(i);
        int count = httpReq.getChildCount();
        for (int j=0; j<count; j++){
          leaves.add(httpReq.getChildAt(j).toString());
        }
        final StringBuffer strBuf = new StringBuffer();
        // Going up from http_request_body: script, subproject, project, profile; these feed the
        // relative script path.
        String htmpPath = ScriptMain.urlCodeBase + "../../" + scriptMain.getRealtivePathToScript(httpReq.getParent().getParent().getParent().getParent().toString(), httpReq.getParent().getParent().getParent().toString(),httpReq.getParent().getParent().toString() , httpReq.getParent().toString()) + "/http_request_body";
        String []strFileList = servletReport.getList(ScriptMain.urlCodeBase,"../NetstormServlet","/webapps",htmpPath,strBuf);
        // The counts are compared first, so equal counts skip the sync even when the names differ.
        if (strFileList.length != leaves.size()){
          for (int j=0; j<strFileList.length; j++){
            if (!(leaves.contains(strFileList[j])) && !(strFileList[j].endsWith(".lock"))){
              scriptLog.debugLog(className, "addHttpRequestBodyNode", "", "","The body added = " + strFileList[j]);
              ScriptNode newFile = new ScriptNode(strFileList[j]);
              newFile.setType(getType(newFile.toString()));
              httpReq.insert(newFile, httpReq.getChildCount());
            }
          }
        }
        break;
      }
    }
  }

  /**
   * Searches only direct children, comparing getName exactly. When none matches it returns node
   * itself, and callers compare the result with the node they passed to learn whether the child
   * exists; e.g. getNodeByName(S, "runlogic") == S means S has no such child.
   */
  public ScriptNode getNodeByName(ScriptNode node, String thisName)
  {
    ScriptNode returnNode = null;
    boolean foundNode = false;
    for (int i=0; i<node.getChildCount(); i++){
      returnNode = (ScriptNode)node.getChildAt(i);
      if (returnNode.getName().equals(thisName)){
        foundNode = true;
        break;
      }
    }

    if (foundNode){
      return returnNode;
    }else{
      return node;
    }
  }

    /**
     * Removes the selected node through the model, or with removeParent an ancestor. From a
     * directory other than http_request_body it climbs to the script at level 4; from a leaf it
     * goes one level up, or two for a ".body" file in http_request_body. e.g. selected
     * P/A/B/S/main.c with removeParent removes S.
     */
    public void deleteNode(boolean removeParent) {
        TreePath s = tree.getSelectionPath();
        if (s == null) {
            return;
        } //null
        ScriptNode tempNode = (ScriptNode) (s.getLastPathComponent());
        if (!tempNode.isLeaf() && !(s.getLastPathComponent().toString().equals("http_request_body"))) {
            if (removeParent) {
                // climb up to the script name node
                while (tempNode.getLevel() != 4) {
                    tempNode = (ScriptNode) tempNode.getParent();
                }
            } 
        } else {
            if (removeParent) {
                if((tempNode.getParent().toString().equals("http_request_body")) && (s.getLastPathComponent().toString().endsWith(".body"))) {
                    tempNode = (ScriptNode) (tempNode.getParent().getParent());    
                } else {
                    tempNode = (ScriptNode) (tempNode.getParent());
                }
                 
            }    
        }    
        // Removal goes through the model, so listeners learn of it before the repaint.
        treeModel.removeNodeFromParent(tempNode);
        tree.updateUI();
    }

    /**
     * Removes one file node from the script's http_request_body folder. When the folder is then
     * empty, the directory is deleted on the server and, if that succeeds, the folder node is
     * removed too.
     */
    public void deleteNode(TreePath s, String deleteFile) {
        scriptLog.debugLog(className, "deleteNode", "", "", "Method called. The delete file name = " + deleteFile);
        if (s == null) {
            return;
        } //null

        ScriptNode tempNode = (ScriptNode) (s.getLastPathComponent());
        int level = tempNode.getLevel();
        // Climbs level − 4 times to reach the script node, as addGenScriptNode does.
        for (int i = 4; i < level; i++) {
            tempNode = (ScriptNode) tempNode.getParent();
        }

        int childCount = tempNode.getChildCount();

        for (int i = 0; i < childCount; i++) {
            if (tempNode.getChildAt(i).toString().equals("http_request_body")) {
                try {
                    ScriptNode tempNode1 = (ScriptNode) tempNode.getChildAt(i);  //http_request_body node got
                    deleteHttpReqNode(tempNode1, deleteFile);
                    if (tempNode1.getChildCount() == 0) {
                        scriptLog.debugLog(className, "deleteHttpReqNode", "", "", "Now the http_request_body has no child. so remove it");
                        // tempNode becomes the script node, the parent of http_request_body.
                        tempNode = (ScriptNode) tempNode1.getParent();

                        StringBuffer output = new StringBuffer();
                        // The server path holds project, subproject and script but no profile,
                        // e.g. "/webapps/scripts/A/B/S/http_request_body".
                        String relative = "/webapps/scripts/" + tempNode.getParent().getParent().toString() + "/" + tempNode.getParent().toString() + "/" + tempNode.toString() + "/" +"http_request_body" ;
                       
                        // On success deleteHttpReqNode is reused to remove the folder node from
                        // the script by its name.
                        if(servletReport.deleteDirectory(ScriptMain.urlCodeBase, "../NetstormServlet", relative, output))
                            deleteHttpReqNode(tempNode, "http_request_body");
                    }
                    break;
                } catch (Exception e) {
                    scriptLog.stackTraceLog(className, "deleteNode", "", "", "Excption in getting the file", e);
                }
            }
        }
        tree.updateUI();
    }
    
    /**
     * Removes the first direct child whose label equals deleteFile and returns; with no match
     * nothing changes. The node is changed directly, so callers repaint with updateUI.
     */
    public void deleteHttpReqNode(ScriptNode childNode, String deleteFile) {
        scriptLog.debugLog(className, "deleteHttpReqNode", "", "", "Method called. The delete file name = " + deleteFile);
        int childCount = childNode.getChildCount();

        for (int i = 0; i < childCount; i++) {
            if (childNode.getChildAt(i).toString().equals(deleteFile)) {
                try {
                    childNode.remove(i);
                    return;
                } catch (Exception e) {
                    scriptLog.stackTraceLog(className, "deleteHttpReqNode", "", "", "Excption in getting the file", e);
                }
            }
        }
    }
    
  /**
   * Maps a file name to the node type used everywhere in this pane. The exact names are tested
   * first, ignoring case; then any name ending in ".c" or ".java" gives 9, registrations.spec 10,
   * anything else -1. e.g. "Script.C" gives 1, "runlogic.java" 5, "login.java" 9 and "notes.txt"
   * -1. The suffix test is case-sensitive, unlike the name tests.
   */
  public int getType(String name)
  {
    if (name.equalsIgnoreCase("script.c"))
    {
      return 1;
    }
    else if (name.equalsIgnoreCase("script.capture"))
    {
      return 2;
    }
    else if (name.equalsIgnoreCase("script.detail"))
    {
      return 3;
    }
    else if (name.equalsIgnoreCase("script.h"))
    {
      return 4;
    }
    else if ((name.equalsIgnoreCase("runlogic.c")) || (name.equalsIgnoreCase("runlogic.java")) || (name.equalsIgnoreCase("runlogic")))
    {
      return 5;
    }
    else if (name.equalsIgnoreCase("script.lib"))
    {
      return 6;
    }
    else if (name.equalsIgnoreCase("init_script.c") || (name.equalsIgnoreCase("init_script.java")))
    {
      return 7;
    }
    else if (name.equalsIgnoreCase("exit_script.c") || (name.equalsIgnoreCase("exit_script.java")))
    {
      return 8;
    }
    else if (name.equalsIgnoreCase("user_test_init.c"))
    {
      return 11;
    }
    else if (name.equalsIgnoreCase("user_test_exit.c"))
    {
      return 12;
    }
    else if(name.endsWith(".c") || name.endsWith(".java"))
    {
      return 9;
    }
    else if (name.equalsIgnoreCase("registrations.spec"))
    {
      return 10;
    }
    else if (name.equalsIgnoreCase("script.lib"))
    {
      return 6;
    }
    else
     return -1;

  }

  /**
   * Reverse mapping for part of the types. 5 gives runlogic.c even for Java scripts, and 9, 11, 12
   * and -1 give "unknown", so getName(getType(n)) returns n only for some names; -2 gives "none".
   */
  public String getName(int type)
  {
    if(type == 1)
      return "script.c";
    else if(type == 2)
      return "script.capture";
    else if(type == 3)
      return "script.detail";
    else if(type == 4)
      return "script.h";
    else if(type == 5)
      return "runlogic.c";
    else if(type == 7)
      return "init_script.c";
    else if(type == 8)
      return "exit_script.c";
    else if(type == 10)
      return "registrations.spec";
    else if(type == 6)
      return "script.lib";
    else if (type == -2)
      return "none";
    else
      return "unknown";
  }

  /**
   * Returns -2 when nothing is selected, the same code used for "no file open".
   */
  public int getNodeType()
  {
    scriptLog.debugLog(className, "getNodeType", "", "", "Method called.");

    TreePath s = tree.getSelectionPath();
    if(s == null)
      return -2;
    else
    {
      ScriptNode node = (ScriptNode)(s.getLastPathComponent());
      return node.getType();
    }
  }

  /**
   * Builds a relative path from the selected node without the root: level 1 adds a fixed directory
   * after the profile, level 3 adds "scripts" after the subproject, and deeper levels are appended
   * as they are. e.g. a selected leaf P/A/B/S/main.c with getParent true uses the path up to S and
   * gives "P/<fixed>/A/B/scripts/S".
   */
  public String getNodePath(boolean getParent)
  {
    scriptLog.debugLog(className, "getNodePath", "", "", "Method called. getParent = " + getParent);

    TreePath s = tree.getSelectionPath();
    if (s == null) {
      return null;
    } //null
    else 
    {
      ScriptNode node = (ScriptNode) s.getLastPathComponent();
      // Only a leaf is replaced by its parent; a selected directory is used as it is.
      if (node.isLeaf() && getParent) {
        s = s.getParentPath();
      }
      String path = "";
      Object pathList[] = s.getPath();
      String openFor = scriptMain.scriptConfig.getValue("openFor");
      for (int i = 1; i < pathList.length; i++) 
      {
        switch(i)
        {
            case 1: 
            {
                // In TR mode the level-1 part is dropped, so the result starts with "/".
                if(openFor.startsWith("TR"))
                    path = "";
                else
                    path = path + pathList[i] + "/" + "cavisson";
                break;
            }
            
            case 2: 
            {
                path = path + "/" +pathList[i];
                break;
            }
            
            case 3: 
            {
                path = path + "/" + pathList[i] + "/" + "scripts";
                break;
            }
            
            default: 
            {
                path = path + "/" + pathList[i];           
            }
        
        }
      }

      return path;
    }
  }

  /**
   * Labels of the direct children in child order, taken through getName; duplicates are kept.
   */
  public ArrayList getChildList(ScriptNode parentNode)
  {
    scriptLog.debugLog(className, "getChildList", "", "", "Method called. node = " + parentNode.toString());

    ArrayList childList = new ArrayList();
    int total = parentNode.getChildCount();
    for(int i = 0; i < total; i++)
    {
      childList.add(((ScriptNode)parentNode.getChildAt(i)).getName());
    }
    return childList;
  }
  
  /**
   * Picks Edit or Read Mode, then calls the nine-argument overload. TR mode always starts in Read
   * Mode; otherwise Edit Mode holds only while the relevant node allows writing or deleting.
   */
  public void setFileToEditor(MouseEvent e, String workSpace, String projName, String subProjName, String scriptName, String filName, boolean singleClicked, ScriptNode file)
  {
    String mode;
    String openFor = scriptMain.scriptConfig.getValue("openFor");
     if (openFor.startsWith("TR")) {
        mode = "Read Mode";
    } else {
        mode = "Edit Mode";
    }
    // A click needs a non-null event and a row at its position. The parent's permissions are
    // worked out only once, guarded by isPermSet.
    if (singleClicked) {
        TreePath path = tree.getPathForLocation(e.getX(), e.getY());
        ScriptNode tempNode = (ScriptNode) path.getLastPathComponent();
        // When the method is reached from a tree click the names are still null, so this path
        // matters only through the "http_request_body/" test below.
        String filePath = "webapps/workspace/" + scriptMain.getWorkspaceWithProfilePath(workSpace)
                + "/" + projName + "/" + subProjName + "/" + "scripts" + "/" + scriptName + "/";
        selectedScriptNode = (ScriptNode) tempNode.getParent();
        if (!selectedScriptNode.getIsPermSet()) {
            selectedScriptNode.setIsPermSet(true);
            int level = tempNode.getLevel();
            scriptLog.debugLog(className, "setFileInEditor", "", "", "tempNode = " + tempNode.getName() + ", selectedScriptNode " + selectedScriptNode.getName() + ", level = " + level + ", tempNode.getType() = " + tempNode.getType());
            // Write and delete are granted when the path ends in http_request_body/, or when the
            // clicked node is at level 4 or deeper and its parent is a directory.
            if (filePath.endsWith("http_request_body/") || (level >= 4 && (selectedScriptNode.getType() == 0))) {
                selectedScriptNode.setCanWrite(true);
                selectedScriptNode.setCanDelete(true);
            }
            
        }
        if (selectedScriptNode.getCanDelete() || selectedScriptNode.getCanWrite()) {

        } else {
            mode = "Read Mode";
        }
    } //end of singleClicked
    
    // A script name node itself is not opened in the editor; in a test run the tree has one level less
    if (file != null && (file.getLevel() == 4 + (openFor.startsWith("TR") ? -1 : 0))) {
        return;
    }
        if (file != null && !singleClicked) {
            ScriptNode tempNode = file;
            // Climbs from the file to its script node, stopping at level 4, or 3 in TR mode; e.g.
            // a file at P/A/B/S/runlogic/main stops at S.
            while (tempNode.getParent() != null) {
                tempNode = (ScriptNode) tempNode.getParent();
                if(scriptMain.scriptConfig.getValue("openFor").startsWith("TR")) {

                    if (tempNode.getLevel() == 3 ) { //check for script name node
                       break;
                    }
                } else {
                    if (tempNode.getLevel() == 4 ) { //check for script name node
                      break;
                    }
                }
                
            }
            /*Overwrite the uper permission of the file. It can not be writtable if its sub parent ar enot writtable.*/
            if ((tempNode.getCanDelete() || tempNode.getCanWrite())) {
                
            }else{
                mode = "Read Mode";
            }
        }
     
    setFileToEditor(e, workSpace, projName, subProjName, scriptName, filName, singleClicked, file, mode);  
  }

  /**
   * Opens a file in an editor tab, or focuses the tab already open for it. For a click, the names
   * come from the clicked node's ancestors; otherwise they come from the arguments and the file
   * node. It updates the open-file fields, the right pane's parameter state, the tree selection
   * and the toolbar permissions.
   */
  public void setFileToEditor(MouseEvent e, String workSpace, String projName, String subProjName, String scriptName, String filName, boolean singleClicked, ScriptNode file, String mode)
  {
    scriptLog.debugLog(className, "setFileToEditor", "", "", "Method called.");

    TreePath path = null;
    ScriptNode tempNode = null;
    String scriptPath = "";
    boolean isFile = true;
    // A call without a click starts at 2 and takes the file's type at the end of the method.
    openFileType = 2;

    if(singleClicked) {
      path = tree.getPathForLocation(e.getX(), e.getY());
      if (path == null) {
        return;
      } //null
      else {
          tempNode = (ScriptNode) path.getLastPathComponent();
          // Clicking a directory opens nothing.
          if (tempNode.getType() == 0) 
          {
              return;
          }
          // For a node below the script level the script path comes from the selection; a
          // script-level node keeps it empty.
          if(tempNode.getLevel() > 4)
            scriptPath = getNodePath(true);

          selectedScriptNode = (ScriptNode) tempNode.getParent();

          // The names assume the file is a direct child of its script: parent is the script, then
          // subproject, project and profile further up.
          scriptName = selectedScriptNode.toString();
          subProjName = ((ScriptNode) tempNode.getParent()).getParent().toString();
          projName = ((ScriptNode) tempNode.getParent().getParent().getParent()).toString();
          workSpace = ((ScriptNode) tempNode.getParent().getParent().getParent().getParent()).toString();
          filName = tempNode.getName();
          isFile = tempNode.isLeaf();
          openFileType = tempNode.getType();
      }
    }
    
    if(!singleClicked)
      scriptPath = workSpace +"/" + "cavisson" + "/" + projName + "/" + subProjName + "/" + "scripts" + "/" + scriptName;
    
    this.projName = projName;
    this.subProjName = subProjName;
    this.scriptName = scriptName;
    this.WorkSpaceProfileName = workSpace;
    
    // Parsed pages and parameters are reset only when another script is opened; e.g. going from
    // main.c to login.c in the same script keeps them. A switch clears them and reparses only when
    // the new file is of type 1; reopening a type-2 file in the same script just clears the
    // parameters.
    if(!prevScriptPath.equals(scriptPath)) //when different test case file is opened
    {
        scriptMain.scriptRightPane.setisParsedAllVars(false);
        scriptMain.scriptRightPane.getPageVector().removeAllElements();
        scriptMain.scriptRightPane.getParamMap().clear();
        if(openFileType == 1)   //if selected file is script file only then parsed page names and respective page parameters from script.c file otherwise do not populate them
        {
            scriptMain.scriptRightPane.setParamMap();  //set param value in hash map just when page is changed               
        }
    
        prevScriptPath = scriptPath;
    }
    else if(openFileType == 2) 
        scriptMain.scriptRightPane.getParamMap().clear();
        
    fileName = filName;

    String relativeFilePath = scriptPath + "/" + filName;
    String pathForFile = "";
    Boolean openFile = true;

    try 
    {     
      pathForFile = scriptMain.workspace  + "/" + relativeFilePath;
      // Spaces become %20 so the path can be used in a URL.
      pathForFile = scriptMain.scriptUtils.replace(pathForFile, " ", "%20");

      if (isFile) 
      {
        StringBuffer output = new StringBuffer();
        String dirRelativePath = "/webapps";
        scriptLog.debugLog(className, "setFileToEditor", "", "", "dirRelativePath = " + dirRelativePath + ", pathForFile = " + pathForFile);
        // A clicked file that already has a tab, keyed "profile/project/subproject/script/file",
        // only gets its tab focused.
        if (singleClicked && scriptMain.getViewObjBasedOnProjSubProj.containsKey(WorkSpaceProfileName + "/" + this.projName + "/" + this.subProjName + "/" + this.scriptName + "/" + this.fileName))//true indicate same test case is previously open 
        {
            focusPrevOpenedTab(workSpace,projName,subProjName,scriptName,filName);
            return;
        }
        
        if (openFile)
        {
          if(!singleClicked)
          {
             // An open started from code first expands the parent and selects the file so that the
             // tree shows it.
             tree.expandPath(new TreePath(((ScriptNode)file.getParent()).getPath()));
             tree.setSelectionPath(new TreePath(file.getPath()));
          }
          
          /*check for test run*/
          if(scriptMain.scriptConfig.getValue("openFor").startsWith("TR"))
          {
              // The old test-run layout has no "/scripts" after the subproject; the new one has.
              if(isOldTestRun())
                pathForFile = "logs/" + scriptMain.scriptConfig.getValue("openFor") + "/scripts" + "/" + projName + "/" + subProjName  + "/" + scriptName + "/" + filName;
              else
                pathForFile = "logs/" + scriptMain.scriptConfig.getValue("openFor") + "/scripts" + "/" + projName + "/" + subProjName + "/scripts" + "/" + scriptName + "/" + filName;
          }
          // run() is an ordinary call here, so the file opens on the current thread before the
          // permissions below are applied.
          new ScriptOpenFile(scriptMain, scriptLog, filName ,relativeFilePath, workSpace, projName, subProjName ,scriptName ,pathForFile, mode).run();
        }

        if (singleClicked) {
            // For a file inside http_request_body the parent name is that folder, so this path
            // ends in "http_request_body/" and write and delete are granted.
            String filePath = "webapps/scripts/" + projName + "/" + subProjName + "/" + scriptName + "/";
            if (!selectedScriptNode.getIsPermSet()) {
                selectedScriptNode.setIsPermSet(true);
                int level = tempNode.getLevel();
                scriptLog.debugLog(className, "setFileInEditor", "", "", "tempNode = " + tempNode.getName() + ", selectedScriptNode " + selectedScriptNode.getName() + ", level = " + level + ", tempNode.getType() = " + tempNode.getType());
                if (filePath.endsWith("http_request_body/") || (level >= 4 && (selectedScriptNode.getType() == 0))) {
                    selectedScriptNode.setCanWrite(true);
                    selectedScriptNode.setCanDelete(true);
                }
            }
            // Toolbar state follows the parent node's permissions and the clicked file's type.
            scriptMain.enableDisableAsPerPermission(selectedScriptNode.getCanWrite(), selectedScriptNode.getCanDelete(), tempNode.getType());
            
        } else {
            scriptLog.debugLog(className, "setFileToEditor", "", "", "file type is." + file.getType());
            // A file opened from code gets full permissions on the toolbar, and its parent becomes
            // the open script node.
            scriptMain.enableDisableAsPerPermission(true, true, file.getType());
            selectedScriptNode= (ScriptNode)file.getParent();
        }
      }
      
    } catch (Exception ex) {
      scriptLog.stackTraceLog(className, "setFileToEditor", "", "", "Excption in getting the file", ex);
      JOptionPane.showMessageDialog(null, "File not found. path = " + pathForFile, "ERROR",JOptionPane.ERROR_MESSAGE);
    }
    
    if(!singleClicked)
      openFileType = file.getType();
  }
  
   /**
    * Asks the client permission object about objectName with the two fixed codes shown; output
    * receives any message from that check.
    */
   private boolean isScriptPermitted(String objectName) {
        StringBuffer output = new StringBuffer();

        return scriptMain.userPermisson_client.isObjectPermitted("d", "w", objectName, output);
    }
   
    /**
     * e.g. "a/b/c.txt" gives "/webapps/a/b/"; a path without "/" gives "/webapps/".
     */
    private String getDestPath(String path) {
        scriptLog.debugLog(className, "getDestPath", "", "", "Method called. fullPath = " + path);
        return "/webapps/" + path.substring(0,path.lastIndexOf("/") + 1);
    }

    public int getOpenFileType(){
    return openFileType;
  }
  
  public ScriptNode getOpenScriptNode(){
    return selectedScriptNode;
  }

  /**
   * Resets the insert and parameter menu items for a file type: all go off and Comment goes on,
   * then the type's items go on. Type 1 gets transactions, C API and JMS; 2 and 10 get the
   * parameter items; 7, 8 and 9 get the API, page, transaction, checkpoint, JMS and Java items.
   * The declare-array and JSON items stay off for every type, and any other type leaves only
   * Comment.
   */
  public void enableDisable(int type)
  {
    scriptLog.debugLog(className, "enableDisable", "", "", "Method called. nodeType = " + type);

    scriptMain.scriptMenuBar.itemInsertEndTrans.setEnabled(false);
    scriptMain.scriptMenuBar.itemInsertStartTrans.setEnabled(false);
    scriptMain.scriptMenuBar.itemInsertDefineTrans.setEnabled(false);
    scriptMain.scriptMenuBar.itemInsertCAPI.setEnabled(false);
    scriptMain.scriptMenuBar.itemInsertJMS.setEnabled(false);
    scriptMain.scriptMenuBar.itemInsertJavaAPI.setEnabled(false);
    scriptMain.scriptMenuBar.itemInsertAddPageAPI.setEnabled(false);

    scriptMain.scriptMenuBar.itemFileParamVar.setEnabled(false);
    scriptMain.scriptMenuBar.itemFileParamSearchVar.setEnabled(false);
    scriptMain.scriptMenuBar.itemIndexFileParamVar.setEnabled(false);
    scriptMain.scriptMenuBar.itemParamXml.setEnabled(false);
    scriptMain.scriptMenuBar.itemFileParamDeclareVar.setEnabled(false);
    scriptMain.scriptMenuBar.itemInsertCheckPoint.setEnabled(false);
    scriptMain.scriptMenuBar.itemQueryParamVar.setEnabled(false);
    scriptMain.scriptMenuBar.itemDateTimeParamVar.setEnabled(false);
    scriptMain.scriptMenuBar.itemRandomStringParamVar.setEnabled(false);
    scriptMain.scriptMenuBar.itemRandomNumberParamVar.setEnabled(false);
    scriptMain.scriptMenuBar.itemUniqueNumberParamVar.setEnabled(false);
    scriptMain.scriptMenuBar.itemDeclareArrayParamVar.setEnabled(false);

    /*File and Parameter options*/
    scriptMain.scriptMenuBar.itemJsonParamVar.setEnabled(false);

    //default
    scriptMain.scriptMenuBar.itemInsertComment.setEnabled(true);

    switch (type)
    {
      case 0:
      {
        break;
      }

      case 1:
      {
        scriptMain.scriptMenuBar.itemInsertComment.setEnabled(true);
        scriptMain.scriptMenuBar.itemInsertEndTrans.setEnabled(true);
        scriptMain.scriptMenuBar.itemInsertStartTrans.setEnabled(true);
        scriptMain.scriptMenuBar.itemInsertDefineTrans.setEnabled(true);
        scriptMain.scriptMenuBar.itemInsertCAPI.setEnabled(true);
        scriptMain.scriptMenuBar.itemInsertJMS.setEnabled(true);
        scriptMain.scriptMenuBar.itemInsertJavaAPI.setEnabled(false);
        break;
      }

      case 2:
      {
        scriptMain.scriptMenuBar.itemInsertComment.setEnabled(true);

        scriptMain.scriptMenuBar.itemFileParamVar.setEnabled(true);
        scriptMain.scriptMenuBar.itemIndexFileParamVar.setEnabled(true);
        scriptMain.scriptMenuBar.itemFileParamSearchVar.setEnabled(true);
        scriptMain.scriptMenuBar.itemParamXml.setEnabled(true);
        scriptMain.scriptMenuBar.itemFileParamDeclareVar.setEnabled(true);
        scriptMain.scriptMenuBar.itemInsertCheckPoint.setEnabled(true);
        scriptMain.scriptMenuBar.itemQueryParamVar.setEnabled(true);
        scriptMain.scriptMenuBar.itemDateTimeParamVar.setEnabled(true);
        scriptMain.scriptMenuBar.itemRandomStringParamVar.setEnabled(true);
        scriptMain.scriptMenuBar.itemRandomNumberParamVar.setEnabled(true);
        scriptMain.scriptMenuBar.itemUniqueNumberParamVar.setEnabled(true);
        break;
      }

      case 7:
      case 8:
      case 9:
      {
        scriptMain.scriptMenuBar.itemInsertCAPI.setEnabled(true);
        scriptMain.scriptMenuBar.itemInsertAddPageAPI.setEnabled(true);
        scriptMain.scriptMenuBar.itemInsertEndTrans.setEnabled(true);
        scriptMain.scriptMenuBar.itemInsertStartTrans.setEnabled(true);
        scriptMain.scriptMenuBar.itemInsertDefineTrans.setEnabled(true);
        scriptMain.scriptMenuBar.itemInsertCheckPoint.setEnabled(true);
        scriptMain.scriptMenuBar.itemInsertJMS.setEnabled(true);
        scriptMain.scriptMenuBar.itemInsertJavaAPI.setEnabled(true);
        break;
      }

      case 10:
      {
        scriptMain.scriptMenuBar.itemFileParamVar.setEnabled(true);
        scriptMain.scriptMenuBar.itemIndexFileParamVar.setEnabled(true);
        scriptMain.scriptMenuBar.itemFileParamSearchVar.setEnabled(true);
        scriptMain.scriptMenuBar.itemParamXml.setEnabled(true);
        scriptMain.scriptMenuBar.itemFileParamDeclareVar.setEnabled(true);
        scriptMain.scriptMenuBar.itemInsertCheckPoint.setEnabled(true);
        scriptMain.scriptMenuBar.itemQueryParamVar.setEnabled(true);
        scriptMain.scriptMenuBar.itemDateTimeParamVar.setEnabled(true);
        scriptMain.scriptMenuBar.itemRandomStringParamVar.setEnabled(true);
        scriptMain.scriptMenuBar.itemRandomNumberParamVar.setEnabled(true);
        scriptMain.scriptMenuBar.itemUniqueNumberParamVar.setEnabled(true);
        break;
      }

      default:
      {
        scriptMain.scriptMenuBar.itemInsertComment.setEnabled(true);
        break;
      }
    }
  }

  /**
   * Switches menus and toolbar between two fixed states. true leaves run, compile, new, save,
   * comment and runlogic usable and turns the rest off. false restores normal editing with stop,
   * pause, resume and cancel off, the save button off, and the classic recorder on only when
   * securityMode is "0".
   */
  public void enableDisableScriptForPartialScript(boolean runtestForPartialScript)
  {
    scriptLog.debugLog(className, "enableDisableScriptForPartialScript",
                           "", "", "Method called.");
    if(runtestForPartialScript)
    {
      //File   
      scriptMain.scriptMenuBar.itemFileNew.setEnabled(false);
      scriptMain.scriptMenuBar.itemFileSave.setEnabled(false);
      scriptMain.scriptMenuBar.itemFileClose.setEnabled(false);
      scriptMain.scriptMenuBar.CVSMenu.setEnabled(false);
                            
      //Edit                
      scriptMain.scriptMenuBar.itemEditCopy.setEnabled(false);
      scriptMain.scriptMenuBar.itemPcapScript.setEnabled(false);
      scriptMain.scriptMenuBar.itemEditDel.setEnabled(false); 
      scriptMain.scriptMenuBar.itemEditFlow.setEnabled(false);
      scriptMain.scriptMenuBar.itemRenameFlow.setEnabled(false);
      scriptMain.scriptMenuBar.itemEditAppendPage.setEnabled(false);
      scriptMain.scriptMenuBar.itemEditPage.setEnabled(false);
      scriptMain.scriptMenuBar.itemEditOption.setEnabled(false);
      scriptMain.scriptMenuBar.itemEditFilter.setEnabled(false);
      scriptMain.scriptMenuBar.itemEditDownload.setEnabled(false);  
      scriptMain.scriptMenuBar.itemEditUploadScript.setEnabled(false);
      
      //View                
      scriptMain.scriptMenuBar.itemViewRun.setEnabled(true);
      scriptMain.scriptMenuBar.itemCompile.setEnabled(true);

      scriptMain.scriptMenuBar.itemViewDebug.setEnabled(false);
      scriptMain.scriptMenuBar.itemViewError.setEnabled(false);
      scriptMain.scriptMenuBar.itemViewRecordingDetail.setEnabled(false);
      scriptMain.scriptMenuBar.itemViewSnap.setEnabled(false);
      scriptMain.scriptMenuBar.itemViewScript.setEnabled(false);
      scriptMain.scriptMenuBar.itemViewTest.setEnabled(false);

      //Action              
      scriptMain.scriptMenuBar.itemActionStart.setEnabled(false);
      scriptMain.scriptMenuBar.itemActionStop.setEnabled(false);
      scriptMain.scriptMenuBar.itemActionPause.setEnabled(false);
      scriptMain.scriptMenuBar.itemActionResume.setEnabled(false);
      scriptMain.scriptMenuBar.itemActionCancel.setEnabled(false);
      scriptMain.scriptMenuBar.itemActionEnableLog.setEnabled(false);
      scriptMain.scriptMenuBar.itemActionClassicRecorder.setEnabled(false);
      scriptMain.scriptMenuBar.itemActionRelease.setEnabled(false);
      scriptMain.scriptMenuBar.itemActionGCForJacob.setEnabled(false);
  
      //ToolBar               
      scriptMain.scriptToolBar.btnStart.setEnabled(false);
      scriptMain.scriptToolBar.btnStop.setEnabled(false);
      scriptMain.scriptToolBar.btnCancel.setEnabled(false);       
      scriptMain.scriptToolBar.btnComment.setEnabled(true);
      scriptMain.scriptToolBar.btnNew.setEnabled(true);
      scriptMain.scriptToolBar.btnSave.setEnabled(true);
      scriptMain.scriptToolBar.btnCopy.setEnabled(false);
      scriptMain.scriptToolBar.btnDownLoadScript.setEnabled(false);
      scriptMain.scriptToolBar.btnUploadScript.setEnabled(false);
      scriptMain.scriptToolBar.btnRunLogic.setEnabled(true);
      scriptMain.scriptToolBar.btnDel.setEnabled(false);
      scriptMain.scriptToolBar.btnSnapShot.setEnabled(false);
      scriptMain.scriptToolBar.btnCompile.setEnabled(true);
      scriptMain.scriptToolBar.btnTestScript.setEnabled(false);
  
      scriptMain.scriptToolBar.btnCommit.setEnabled(false);
      scriptMain.scriptToolBar.btnCVSLog.setEnabled(false);
      scriptMain.scriptToolBar.btnViewScript.setEnabled(false);
  
      scriptMain.scriptToolBar.syncTree.setEnabled(false);   
      scriptMain.scriptToolBar.btnClose.setEnabled(false);
      
      scriptMain.scriptToolBar.btnPauseScript.setEnabled(false);
      scriptMain.scriptToolBar.btnResumeScript.setEnabled(false); 
    }
    else
    {
      //File  
      scriptMain.scriptMenuBar.itemFileNew.setEnabled(true);
      scriptMain.scriptMenuBar.itemFileSave.setEnabled(true);
      scriptMain.scriptMenuBar.itemFileClose.setEnabled(true);
      scriptMain.scriptMenuBar.CVSMenu.setEnabled(true);

      //Edit                
      scriptMain.scriptMenuBar.itemEditCopy.setEnabled(true);
      scriptMain.scriptMenuBar.itemPcapScript.setEnabled(true);
      scriptMain.scriptMenuBar.itemEditDel.setEnabled(true);  
      scriptMain.scriptMenuBar.itemEditFlow.setEnabled(true);
      scriptMain.scriptMenuBar.itemRenameFlow.setEnabled(true);
      scriptMain.scriptMenuBar.itemEditAppendPage.setEnabled(true);
      scriptMain.scriptMenuBar.itemEditPage.setEnabled(true);
      scriptMain.scriptMenuBar.itemEditOption.setEnabled(true);
      scriptMain.scriptMenuBar.itemEditFilter.setEnabled(true);
      scriptMain.scriptMenuBar.itemEditDownload.setEnabled(true);   
      scriptMain.scriptMenuBar.itemEditUploadScript.setEnabled(true);
      
      //View             
      scriptMain.scriptMenuBar.itemViewDebug.setEnabled(true);
      scriptMain.scriptMenuBar.itemViewError.setEnabled(true);
      scriptMain.scriptMenuBar.itemViewRecordingDetail.setEnabled(true);
      scriptMain.scriptMenuBar.itemViewSnap.setEnabled(true);
      scriptMain.scriptMenuBar.itemViewScript.setEnabled(true);
      scriptMain.scriptMenuBar.itemViewTest.setEnabled(true);

      //Action              
      scriptMain.scriptMenuBar.itemActionStart.setEnabled(true);
      scriptMain.scriptMenuBar.itemActionStop.setEnabled(false);
      scriptMain.scriptMenuBar.itemActionPause.setEnabled(false);
      scriptMain.scriptMenuBar.itemActionResume.setEnabled(false);
      scriptMain.scriptMenuBar.itemActionCancel.setEnabled(false);
      scriptMain.scriptMenuBar.itemActionEnableLog.setEnabled(true);
      scriptMain.scriptMenuBar.itemActionClassicRecorder.setEnabled(scriptMain.scriptConfig.getValue("securityMode").equalsIgnoreCase("0"));
      scriptMain.scriptMenuBar.itemActionRelease.setEnabled(true);
      //For JACOB
      scriptMain.scriptMenuBar.itemActionGCForJacob.setEnabled(true);
      
      //ToolBar 
      scriptMain.scriptToolBar.btnStart.setEnabled(true);
      scriptMain.scriptToolBar.btnStop.setEnabled(false);
      scriptMain.scriptToolBar.btnCancel.setEnabled(false);
      scriptMain.scriptToolBar.btnComment.setEnabled(true);
      scriptMain.scriptToolBar.btnNew.setEnabled(true);
      scriptMain.scriptToolBar.btnSave.setEnabled(false);
      scriptMain.scriptToolBar.btnCopy.setEnabled(true);
      scriptMain.scriptToolBar.btnDownLoadScript.setEnabled(true);
      scriptMain.scriptToolBar.btnUploadScript.setEnabled(true);
      scriptMain.scriptToolBar.btnRunLogic.setEnabled(true);
      scriptMain.scriptToolBar.btnDel.setEnabled(true);
      scriptMain.scriptToolBar.btnSnapShot.setEnabled(true);
      scriptMain.scriptToolBar.btnCompile.setEnabled(true);
      scriptMain.scriptToolBar.btnTestScript.setEnabled(true);
      scriptMain.scriptToolBar.btnCommit.setEnabled(true);
      scriptMain.scriptToolBar.btnCVSLog.setEnabled(true);
      scriptMain.scriptToolBar.btnViewScript.setEnabled(true);

      scriptMain.scriptToolBar.syncTree.setEnabled(true);   
      scriptMain.scriptToolBar.btnClose.setEnabled(true);

      scriptMain.scriptToolBar.btnPauseScript.setEnabled(false);
      scriptMain.scriptToolBar.btnResumeScript.setEnabled(false);
    }
  }

  /**
   * A single click highlights or focuses; a double click opens the file, runlogic or diff.
   */
  @Override
  public void mouseClicked(MouseEvent e)
  {
    if (e.getClickCount() == 1) // for HighLight/Display
    {
       
      // The single-click selection is kept for getSelectedNodeName(true) in TR mode.
      tempTreePath = tree.getSelectionPath();
      // Compile is offered on single click only at level 4 or deeper, scripts and their files, and
      // never in TR mode.
      if(((ScriptNode)tempTreePath.getLastPathComponent()).getLevel() > 3)
      { 
        //if openFor is for TR so do not enable compile option.
        if(!scriptConfig.getValue("openFor").startsWith("TR"))
        {
          scriptMain.scriptToolBar.btnCompile.setEnabled(true);
        }
        else
        {
          scriptMain.scriptToolBar.btnCompile.setEnabled(false);
        }
      }
      else
      {
        scriptMain.scriptToolBar.btnCompile.setEnabled(false);
      }
                              
      highlightOpenedTab(e);
    }
    else if (e.getClickCount() == 2) // for Display
    {
      // In diff mode, or with a dashboard origin, a double-clicked leaf re-runs the diff for that
      // file; directories do nothing.
      if(isForDiff() || getOpenFrom().equals("DashBoard"))
      {
        if(!(((ScriptNode)tree.getSelectionPaths()[0].getLastPathComponent()).isLeaf()))
          return;
        
        setDiffInRightPane();
        return;
      }
                                        
      TreePath treePath = tree.getSelectionPath();
      if (treePath != null)
      {
        ScriptNode node =(ScriptNode)treePath.getLastPathComponent();
        // A double click enables Compile from level 3 down, one level higher than a single click
        // does.
        if(node.getLevel() <= 2) 
        {
          scriptMain.scriptToolBar.btnCompile.setEnabled(false);
        }
        else
        {
          scriptMain.scriptToolBar.btnCompile.setEnabled(true);
        }
        // Runlogic nodes open the runlogic view. In debug mode highlightOpenedTab only focuses an
        // open tab or shows the debug-mode message; otherwise the file opens.
        if(node.getType() == 13)
        {
          //Show the selected runlogic
          eventViewRunLogic();
        }
        else if(scriptMain.isTestInDebugMode)
        {
          highlightOpenedTab(e);
        }
        else
        {
          setFileToEditor(e, null, null, null, null, null, true,null);
        }
      }
      else
      {
        setFileToEditor(e, null, null, null, null, null, true,null);
      }
    }
  }

  /**
   * Marks runlogicName as the default on the flowName node and on the runlogic node in its
   * runlogic folder, walking root, projName, subProj, scriptName and flowName by direct-child
   * names. The identity checks stop it when flowName has no runlogic child or that child lacks
   * runlogicName, and exceptions are swallowed.
   */
  public void setDefaultRlNode(String projName, String subProj, String scriptName, String flowName, String runlogicName)
  {
    try
    {
                           
      ScriptNode rootNode = (ScriptNode) getTreeModel().getRoot();
                           
      ScriptNode currentProjNode = getNodeByName(rootNode, projName);                   
      ScriptNode  currentSubPrjoNode = getNodeByName(currentProjNode, subProj);     
      ScriptNode currentScriptNode = getNodeByName(currentSubPrjoNode, scriptName);
      ScriptNode currentFlowNode = getNodeByName(currentScriptNode, flowName);
      ScriptNode runlogicsNode = getNodeByName(currentFlowNode, "runlogic");
      ScriptNode runlogicNode = null;

      if(runlogicsNode == currentFlowNode) // no runlogic folder
        return;
                           
      runlogicNode = getNodeByName(runlogicsNode, runlogicName);
      if(runlogicNode == runlogicsNode)
        return;

      currentFlowNode.setDefaultRunlogic(runlogicName);
      runlogicNode.setDefaultRunlogic(runlogicName);
    }
    catch(Exception ex)
    {
    }
  }

  /**
   * Makes an expanded script node show its default runlogic. It reads the default name from the
   * script's type file and drops a single-file runlogic node, deleting its files on another
   * thread. It then marks the named runlogic in the runlogic folder; if that one is missing,
   * outside TR it makes the folder's first runlogic the default, or creates the named runlogic on
   * the server and in the tree.
   */
  public void setDefaultRlForScript(ScriptNode scriptNode)
  {
    // getUserObjectPath is root first; entries 1 to 4 fill projName, subProj, scriptName and
    // flowName, each empty when the path is shorter. For a non-TR script these hold profile,
    // project, subproject and script.
    Object o[] = scriptNode.getUserObjectPath();
    
    String projName = o.length <= 1? "" : o[1].toString();
    String subProj = o.length <= 2? "" : o[2].toString();
    String scriptName = o.length <= 3? "" : o[3].toString();
    String flowName = o.length <= 4? "" : o[4].toString();
                           
    String path = "";
    if(scriptConfig.getValue("openFor").startsWith("TR"))
    {
      // e.g. o = [root, A, B, S] in test run TR12 gives "logs/TR12/scripts/A/B/scripts/S"; entries
      // 1 to 3 are read here without length checks.
      path = "logs/" + scriptConfig.getValue("openFor") + "/scripts/" + o[1].toString() + "/" + o[2].toString() + "/scripts/"+ o[3].toString(); 
    }
    else
    {
      path = scriptMain.getRealtivePathToScript(projName, subProj, scriptName, flowName);
    }
                           
    String rlName = getDefaultRlForScript(path);
                           
    boolean f = false; // flag means default runlogic is found.
    ScriptNode runlogicsNode = null;
    ScriptNode defaultRlNode = null;
    ScriptFlowData sfd = null;
    StringBuffer err = new StringBuffer();
                           
    // An empty name means the type file has no usable RUNLOGIC line, and the node is left
    // unchanged.
    if(!rlName.isEmpty())
    {
      // Walks children from the last down to index 1; for each role the match seen last, the one
      // with the lowest index, wins.
      for(int i = scriptNode.getChildCount() - 1; i > 0 ; i--)
      {
        ScriptNode child = (ScriptNode) scriptNode.getChildAt(i);
        if(child.getType() == 13)
          runlogicsNode = child;
                                
        if(child.getName().equals("runlogic") && child.getType() == 0)
          defaultRlNode = child;
      }
                                
      if(runlogicsNode != null)
      {
        scriptNode.remove(runlogicsNode);
                                
        // The single-file runlogic files are removed on a new thread; the node is already gone
        // from the tree, and nothing waits for the deletion.
        Thread t = new Thread(() -> 
                                  {
                                    ScriptFlowData sfdata = servletReport.getScriptFlowUtils(ScriptMain.urlCodeBase, 
                                                                                        "../NetstormServlet",
                                                                                        scriptMain.getWorkspaceWithProfilePath(projName), subProj,
                                                                                        scriptName, flowName, "", "", "", err, true);
                                  
                                    RunLogic rl = new RunLogic(scriptMain);
                                    rl.setScriptFlowData(sfdata);
                                    rl.getRlAction().deleteRlFles("runlogic", "/");
                                  });
                                
        t.start();
      }
                                
      if(defaultRlNode != null)
      {
        ScriptNode defaultRlNode1 = getNodeByName(defaultRlNode, rlName);
        // getNodeByName returns defaultRlNode itself when rlName is absent, so a different node
        // means the named runlogic exists.
        if(defaultRlNode1 != defaultRlNode)  // means node exists
        {
          f = true;
          defaultRlNode1.setDefaultRunlogic(rlName);
          scriptNode.setDefaultRunlogic(rlName);
          getTree().updateUI();
          getTree().expandPath(new TreePath(scriptNode.getPath()));
        }
      }
                                
      if(!f) // if not found
      {   
        if(scriptConfig.getValue("openFor").startsWith("TR")) // opened for TR script
          return;
                                    
        if(sfd == null)
        {
          sfd = servletReport.getScriptFlowUtils(ScriptMain.urlCodeBase, 
                                                                                        "../NetstormServlet",
                                                                                        scriptMain.getWorkspaceWithProfilePath(projName), subProj,
                                                                                        scriptName, flowName, "", "", "", err, true);
        } 
                                
        // These five values go into the shared Config before any RunLogic below is built;
        // migrateScript, performAdvanceOperationRunlogic and eventViewRunLogic publish the same
        // five.
        Config.addConfigParam("debugFlag", scriptConfig.getValue("debugFlag"));
        Config.addConfigParam("userName", scriptMain.userName);
        Config.addConfigParam("groupName", scriptMain.groupName);
        Config.addConfigParam("controllerSpecificInformation", ScriptMain.controllerSpecificInformation);
        Config.addConfigParam("userType", scriptMain.userType);
              
                                
        // e.g. default "main" is missing but the folder holds "alt": after an information dialog,
        // alt becomes the default on the server and in the tree.
        if(defaultRlNode != null &&  defaultRlNode.getChildCount() > 0) // default runlogic folder is there
        {
          ScriptNode child = (ScriptNode) defaultRlNode.getChildAt(0);
                                  
          CustomOptionPane.showMessageDialog(null, 
                                "Default runlogic '" + rlName + "'  does not exist. So making default runlogic to  " + child.getName() + ".", "INFO", JOptionPane.INFORMATION_MESSAGE);
                                  
          RunLogic rl = new RunLogic(scriptMain, child.getName());
          rl.getRlAction().setDefaultRunlogic(child.getName(), path);
          child.setDefaultRunlogic(child.getName());
          scriptNode.setDefaultRunlogic(child.getName());
          getTree().updateUI();
          getTree().expandPath(new TreePath(scriptNode.getPath()));
        }
        else
        {
          CustomOptionPane.showMessageDialog(null, 
                                "Default runlogic '" + rlName + "'  does not exist. So creating new default runlogic.", "INFO", JOptionPane.INFORMATION_MESSAGE);
                                  
          // No runlogic exists: the named one is copied into place and set as default, and a
          // runlogic folder node is created first when needed.
          RunLogic rl = new RunLogic(scriptMain, rlName);
          rl.init(ScriptMain.urlCodeBase, scriptMain.progressBar, sfd);
          rl.getRlAction().copyRunlogic(rlName);
          rl.getRlAction().setDefaultRunlogic(rlName, path);
                                
          if(defaultRlNode == null)
          {
            // "/runlogic/" with its slashes removed is "runlogic", the folder name used
            // throughout.
            defaultRlNode = new ScriptNode(("/runlogic/".replace("/", "")));
            defaultRlNode.setType(0);
            defaultRlNode.setCanWrite(true);
            defaultRlNode.setCanDelete(true);
            defaultRlNode.setCanRead(true);
            scriptNode.add(defaultRlNode);
          }
                                
          ScriptNode defaultNode = new ScriptNode(rlName);
          defaultNode.setType(13);
          defaultNode.setCanWrite(true);
          defaultNode.setCanDelete(true);
          defaultNode.setCanRead(true);
          defaultRlNode.add(defaultNode);
          defaultNode.setDefaultRunlogic(rlName);
          scriptNode.setDefaultRunlogic(rlName);
          getTree().updateUI();
          getTree().expandPath(new TreePath(scriptNode.getPath()));
        }
      }
    }
  }
                           
  /**
   * Reads "<scriptPath>/.script.type" and returns the value of its first RUNLOGIC= line, or ""
   * when the file is unreadable, empty or has no such line. e.g. a file with "TYPE=C" and
   * "RUNLOGIC=main" gives "main"; "RUNLOGIC=a=b" splits into three parts, so "" is returned.
   */
  public String getDefaultRlForScript(String scriptPath)
  {
    String ruleFile = scriptPath+ "/"+ ".script.type";
    ServletReport servletReport = new ServletReport();
    StringBuffer err = new StringBuffer();
                        
    // readFile returns the content buffer, which reuses the err variable.
    err = servletReport.readFile(ScriptMain.urlCodeBase, "../NetstormServlet", ruleFile, err);
    String rlName="";
    if(err != null && !err.toString().isEmpty())
    {
      //get runlogic name from rl file
      String rl[] = err.toString().split("\n");
                                                
      for(int i=0;i<rl.length;i++)
      {
        String row = rl[i];
        if(!row.startsWith("RUNLOGIC="))
          continue;
                    
        String kv[] = row.split("=");
        if(kv.length == 2)
          rlName = kv[1];
                    
        break;
      }
      return rlName;
    }
    return rlName;
  }

  //Migrates the runlogic of the given script in the background.
  public void migrateScript(final ScriptNode scriptNode, final String profileName,final String projectName, final String subProject, final String scriptName) {
    // Migrates a script's runlogic on a SwingWorker. It rewrites the Java package declarations on
    // the server, copies a runlogic if the script lacks one, and sets "runlogic" as default. It
    // removes the single-file runlogic node, adds a runlogic node inside a runlogic folder and
    // refreshes the default marks. done() reports success only when setDefaultRunlogic returned
    // true.
    final String scriptPath = scriptMain.getRealtivePathToScript(profileName, projectName, subProject, scriptName);

    final SwingWorker<Boolean, Void> worker = new SwingWorker<Boolean, Void>() {

      protected Boolean doInBackground() throws Exception {
        boolean isSWFIgnored = false;
        

        try {           
          scriptMain.progressBar.setLabelMsg("Script Migration is in progress. Please Wait ...!");
          scriptMain.progressBar.setVisible(true);
          
      String nsAction = "find";
      // quoteShellArg keeps the script directory one find argument even with spaces or quotes in
      // it. The rest of the command runs sed in place on every .java file, replacing the package
      // prefix in each declaration.
      String findMigrationCmd = quoteShellArg("/home/appuser/"+ scriptMain.scriptConfig.getValue("controllerInfo")+"/"+scriptPath) + " -type f -name '*.java' -exec sed -i -r 's/package com.cavisson.scripts./package /g' {} \\;";
      servletReport.runCmd(scriptMain.urlCodeBase, "../NetstormServlet", nsAction, findMigrationCmd, "", 1, scriptMain.userName, null, new StringBuffer());
          
        StringBuffer filter = new StringBuffer();
          ScriptFlowData scriptFlowUtils = servletReport.getScriptFlowUtils(scriptMain.urlCodeBase,"../NetstormServlet",scriptMain.getWorkspaceWithProfilePath(profileName), projectName, subProject, scriptName, "", "", "", filter,true);   
          // The check looks for runlogic/runlogic.c for C scripts and runlogic/runlogic.java for
          // any other type.
          boolean flag = servletReport.isFileAvailOnServer(scriptMain.urlCodeBase, "../NetstormServlet", scriptPath + "/runlogic/runlogic."+ (scriptFlowUtils.getScriptType().equalsIgnoreCase("C") ? "c" : "java"), isSWFIgnored, new StringBuffer());
    Config.addConfigParam("debugFlag", scriptConfig.getValue("debugFlag"));
    Config.addConfigParam("userName", scriptMain.userName);
    Config.addConfigParam("groupName", scriptMain.groupName);
    Config.addConfigParam("controllerSpecificInformation", scriptMain.controllerSpecificInformation);
    Config.addConfigParam("userType", scriptMain.userType);
    RunLogic runlogicInstant = new RunLogic(scriptMain);
    runlogicInstant.init(scriptMain.urlCodeBase,scriptMain.progressBar, scriptFlowUtils);
    // A failed copy returns false, which done() reports as an error.
    if(!flag){
      if(!runlogicInstant.getRlAction().copyRunlogic("runlogic")){
        return false;
      }
    } 
   // The boolean from setDefaultRunlogic becomes the worker's result, unless an exception
   // interrupts the work.
   isSWFIgnored  = runlogicInstant.getRlAction().setDefaultRunlogic("runlogic", scriptPath);
   if(isSWFIgnored){
     //Delete the old runlogic files
    runlogicInstant.getRlAction().deleteRlFles(runlogicInstant.getCurrentRunlogicName(),"/");
     
    //Removal of old Runlogic Node from ScriptNode (type 13)
   int n = scriptNode.getChildCount();
   // Only the first type-13 direct child is removed before the loop stops, so the indexes shifted
   // by the removal are never used.
   for (int i = 0; i < n; i++)
   {
     if (((ScriptNode)scriptNode.getChildAt(i)).getType() == 13)
     {
         scriptNode.remove(i);
         break;
     }
   }
  }

    ScriptNode runlogicNode = runlogicInstant.scriptMain.scriptLeftPane.getNodeByName(scriptNode, "/runlogic/".replace("/", ""));
    // A runlogic folder exists only when the child named runlogic is not itself a runlogic file.
    // If the child is a file, or is absent so that getNodeByName returned scriptNode, a new folder
    // node is added.
    if((runlogicNode.getType() == 13)||(runlogicNode == scriptNode)){      
     ScriptNode tempScriptNode = new ScriptNode("/runlogic/".replace("/", ""));
     tempScriptNode.setType(0);
     tempScriptNode.setCanWrite(true);                       
     tempScriptNode.setCanDelete(true);
     tempScriptNode.setCanRead(true);
     scriptNode.add(tempScriptNode);
     runlogicNode = tempScriptNode;    
    }
    ScriptNode fileScriptNode = new ScriptNode("runlogic");
    fileScriptNode.setType(13);
    fileScriptNode.setCanWrite(true);                       
    fileScriptNode.setCanDelete(true);
    fileScriptNode.setCanRead(true); 
    runlogicNode.add(fileScriptNode);
    // setDefaultRlForScript then reads the type file and marks the default under the folder.
    setDefaultRlForScript(scriptNode);

    scriptMain.progressBar.setVisible(false);
    } catch (Exception ex) {
    ex.printStackTrace();
    }
        return isSWFIgnored;
      }

      protected void done() {
        try {
          // get() throws when doInBackground threw; that lands in the catch and shows the same
          // error as a false result.
          boolean flag = get();
          if (flag == true) {
            showInfoMessage("Script migration completed");
            scriptMain.progressBar.setVisible(false);       
          } else {
            scriptMain.progressBar.setVisible(false); 
            showErrorMessage("Error while migrating script runlogic.");
          }
        } catch (Exception e) {
          scriptMain.progressBar.setVisible(false); 
          showErrorMessage("Error while migrating script runlogic.");
          e.printStackTrace();
        }
      }
    };
    worker.execute();
  }
  /**
   * Runs DELETE, DEFAULT, RENAME or COPY on a runlogic. If a tab is open under Key, it focuses
   * that tab, reselects its tree path and clicks the matching button on that tab's runlogic
   * toolbar. Otherwise it builds a RunLogic for the script and runs the operation there. It
   * returns false only for an unknown operation name.
   */
  public boolean performAdvanceOperationRunlogic(String Key, String operationStr, String profileName, String projectName, String subProject, String scriptName, String runlogicScriptName){
    RunLogic runlogicInstant;
     if(scriptMain.getViewObjBasedOnProjSubProj.containsKey(Key)){
      View currentOpenView = (View) scriptMain.getViewObjBasedOnProjSubProj.get(Key);
      // newTabListHashMap maps a View to its tab number and tabListHashMap maps the number to its
      // ScriptTabData; both must hold entries for every open view.
      int tabNo = (Integer)scriptMain.scriptDockingWindow.newTabListHashMap.get(currentOpenView);
      ScriptTabData scriptTabData = (ScriptTabData) scriptMain.scriptDockingWindow.tabListHashMap.get(tabNo);
      currentOpenView.restoreFocus();
    //access runlogic panel    
   scriptMain.scriptToolBar.btnRunLogic.setEnabled(true);    
   getTree().setSelectionPath(scriptTabData.getTreeSelectionPath());
   getTree().scrollPathToVisible(scriptTabData.getTreeSelectionPath());
   if(operationStr.equals("DELETE")){
    scriptTabData.getScriptRightPaneObj().runLogic.rlToolBar.deleteRunlogicBtn.doClick();
   }else if(operationStr.equals("DEFAULT")){  
    scriptTabData.getScriptRightPaneObj().runLogic.rlToolBar.setDefaultRunlogicBtn.doClick();
   }else if(operationStr.equals("RENAME")){  
    scriptTabData.getScriptRightPaneObj().runLogic.rlToolBar.renameRunlogicBtn.doClick();
   }else if(operationStr.equals("COPY")){  
    scriptTabData.getScriptRightPaneObj().runLogic.rlToolBar.copyRunlogicBtn.doClick();
   }else {
    return false;
   }
   return true;
  }else {
     StringBuffer filter = new StringBuffer();    
     ScriptFlowData scriptFlowUtils = servletReport.getScriptFlowUtils(scriptMain.urlCodeBase,"../NetstormServlet",scriptMain.getWorkspaceWithProfilePath(profileName), projectName, subProject, scriptName, "", "", "", filter,true);   
    Config.addConfigParam("debugFlag", scriptConfig.getValue("debugFlag"));
    Config.addConfigParam("userName", scriptMain.userName);
    Config.addConfigParam("groupName", scriptMain.groupName);
    Config.addConfigParam("controllerSpecificInformation", scriptMain.controllerSpecificInformation);
    Config.addConfigParam("userType", scriptMain.userType);
    runlogicInstant = new RunLogic(scriptMain,runlogicScriptName);
    
    String scriptPath = scriptMain.getRealtivePathToScript(profileName, projectName, subProject, scriptName);
    // This holds the default runlogic name rather than a path; an empty value marks the script as
    // using the old runlogic.
    String defaultScriptPath=getDefaultRlForScript(scriptPath);
    
    // DELETE needs no init: flow data and the progress bar are set and the runlogic is deleted
    // directly. The other operations init first because they click buttons on the runlogic
    // toolbar.
    if(operationStr.equals("DELETE")){
     runlogicInstant.setScriptFlowData(scriptFlowUtils);
     runlogicInstant.setProgressBar(scriptMain.progressBar);
     runlogicInstant.getRlAction().deleteRunlogic(runlogicScriptName);
     return true;
    }else{
    //No default runlogic means the script still uses the old runlogic
    runlogicInstant.getRlAction().setOldRunlogic(defaultScriptPath.isEmpty());
    runlogicInstant.init(scriptMain.urlCodeBase, scriptMain.progressBar, scriptFlowUtils);    
    
   
   if(operationStr.equals("DEFAULT")){  
    runlogicInstant.rlToolBar.setDefaultRunlogicBtn.doClick();
   }else if(operationStr.equals("RENAME")){  
    runlogicInstant.rlToolBar.renameRunlogicBtn.doClick();
   }else if(operationStr.equals("COPY")){  
    runlogicInstant.rlToolBar.copyRunlogicBtn.doClick();
   }else {
    return false;
   }
   return true;
 }
 }
 }

  //Wraps a value in single quotes so the shell passes it as one literal argument.
  private static String quoteShellArg(String value) {
    // POSIX shell quoting: e.g. a'b becomes 'a'\''b', which closes the quote, adds an escaped
    // quote and reopens it.
    return "'" + value.replace("'", "'\\''") + "'";
  }

  /**
   * Error dialog with no parent window, used by the migration worker.
   */
  public void showErrorMessage(String msg) {
    CustomOptionPane.showMessageDialog(null, msg, "ERROR", JOptionPane.ERROR_MESSAGE);
  }
  
  public void showInfoMessage(String msg) {
    CustomOptionPane.showMessageDialog(null, msg, "INFO", JOptionPane.INFORMATION_MESSAGE);
    
  }
  
  /**
   * On a file click, focuses its tab when one is open under
   * "profile/project/subproject/script/file". When no tab is open, only a double click in debug
   * mode does anything, and that shows a message.
   */
  private void highlightOpenedTab(MouseEvent click)
  {
    scriptLog.debugLog(className , "highlightOpenedTab " , "", "", "Method called.");
    ScriptNode node = null;
    ScriptNode tempScriptNode = null;
    
    String newScriptType = "";
    int operationType = 1;
    // Reset to 2 on every call, before the click is examined.
    openFileType = 2;
    
    TreePath treePath = tree.getPathForLocation(click.getX(), click.getY());
    if(treePath == null)
      return;
    
    ScriptNode scriptNode = (ScriptNode)treePath.getLastPathComponent();
    //Directory nodes (type 0) are ignored
    if(scriptNode.getType() == 0)
      return;

    String scriptName = scriptNode.getName();

    // Going up from the file: currentProjectName holds the parent, currentSubProject the
    // grandparent, currentProject the next level and currentWorkSpace the one above that.
    String currentProjectName = scriptNode.getParent().toString();
    String currentSubProject = ((ScriptNode)scriptNode.getParent().getParent()).toString();
    String currentProject = ((ScriptNode)scriptNode.getParent().getParent().getParent()).toString();
    String currentWorkSpace = ((ScriptNode)scriptNode.getParent().getParent().getParent().getParent()).toString();

    String scriptShortName = currentProject + "/" + currentSubProject + "/" + currentProjectName + "/" + scriptName;
    
    if(scriptMain.getViewObjBasedOnProjSubProj.containsKey(currentWorkSpace + "/" + currentProject + "/" + currentSubProject + "/" + currentProjectName + "/" + scriptName)) // script tab is already opened so focus that tab.
    {
      scriptLog.debugLog(className , "highlightOpenedTab " , "", "", currentProject + "/" + currentSubProject + "/" + currentProjectName + "/" + scriptName + " is already opened so focus the tab.");
      focusPrevOpenedTab(currentWorkSpace, currentProject, currentSubProject, currentProjectName, scriptName);
    }
    else  // script tab is not opened now ready for opening new tab
    {
      //Restricted user while in debugging mode
      if(scriptMain.isTestInDebugMode && click.getClickCount() == 2)
      {
        JOptionPane.showMessageDialog(null, "Cannot open file. Test is running in debug mode.", "Script Manager ", JOptionPane.INFORMATION_MESSAGE); 
        return;
      }
    }
  }

  /**
   * Looks up the open View by the five-part key, records the names as the open file and focuses
   * the view. Outside debug mode the toolbar follows the tab's isLocked value, used for both write
   * and delete, and the file's type.
   */
  public void focusPrevOpenedTab(String workSpaceProfileName, String projectName, String subProjectName,String scriptName, String fileName){
    scriptLog.debugLog(className , "focusPrevOpenedTab " , "", "" , "ProjectName = " + projectName + " SubProjName = " + subProjectName + " ScriptName = " + scriptName + " FileName = " + fileName);
  
    View currentOpenView = (View) scriptMain.getViewObjBasedOnProjSubProj.get(workSpaceProfileName + "/" + projectName + "/" + subProjectName + "/" + scriptName + "/" + fileName);

    setOpenFileName(fileName);
    setOpenProjName(projectName);
    setOpenSubProjName(subProjectName);
    setOpenScriptName(scriptName);
    setOpenWorkSpaceProfileName(workSpaceProfileName);

    int tabNo = (Integer)scriptMain.scriptDockingWindow.newTabListHashMap.get(currentOpenView);

    ScriptTabData scriptTabData = (ScriptTabData) scriptMain.scriptDockingWindow.tabListHashMap.get(tabNo);

    int scriptNodeType = getType(fileName);

    scriptMain.scriptDockingWindow.setFocusedView(currentOpenView);
    if(!scriptMain.isTestInDebugMode) {
        scriptMain.enableDisableAsPerPermission(scriptTabData.getScriptRightPaneObj().isLocked, scriptTabData.getScriptRightPaneObj().isLocked, scriptNodeType);
    }
    currentOpenView.restoreFocus();
    
    scriptLog.debugLog(className , "focusPrevOpenedTab " , "", "" , "The corresponding tab is focussed.");
  }
  
  //Function to get script name .
  public String getScriptNameOnClick(String mainScriptClick)
  {
    // e.g. "a, b, c, d" gives "c"; a string with fewer than three comma-separated parts throws.
    String fileName[] = mainScriptClick.split(",");
    scriptLog.debugLog(className , "getScriptNameOnClick", "", "" , "Script Name = " + fileName[2].trim());
    return fileName[2].trim();
  }
  
 
  //Function : To return Filtered and Unique Arraylist.
  private ArrayList filterdProjSubArr(ArrayList ProJSubScript){
    // Returns filterTrScript's list, one entry per first path segment.
    scriptLog.debugLog(className , "filterdProjSubArr" ,"", "", "ProJSubScript = " + ProJSubScript );
    ArrayList filterArr = filterTrScript(ProJSubScript);//Filter Array for same project and Sub-Project
    scriptLog.debugLog(className , "filterdProjSubArr" ,"", "", "Filter Array  = " + filterArr);
    ArrayList modifyArr = new ArrayList();
    for(int i = 0 ; i< filterArr.size();i++){
      String projSubPro[] = filterArr.get(i).toString().split("/");
      modifyArr.add(projSubPro[0] + "/" + getTrScriptName() + "/"+ projSubPro[2]) ;
    }
    scriptLog.debugLog(className , "filterdProjSubArr" ,"", "", "modifyArr Array  = " + modifyArr);
    return filterArr ;
  }
  
  /**
   * Re-runs the diff for the file double-clicked while in diff mode. A dashboard origin selects
   * the same file in every test-run subtree and diffs those copies; a Version origin reuses the
   * stored list; any other origin pairs each stored script with the clicked file name.
   */
  private void setDiffInRightPane()
  {
    try
    {   
        TreePath[] path = null;
        
        path = tree.getSelectionPaths();
        
        // Only nodes at level 3 or deeper are diffed.
        if(path == null || path[0].getPathCount() <= 3)
          return;
       
        String openNodeName = path[0].getLastPathComponent().toString().trim();
        scriptLog.debugLog(className, "setDiffInRightPane", "", "", "select Node Name: " + path[0].toString());
        
        ArrayList modifyArray = new ArrayList();

        // Setting this makes the diff code take file names from entry field 5 instead of each
        // script's first used flow.
        chkMouseClick = true;
        if(getOpenFrom().equals("DashBoard")){
            
            
            ScriptNode selectedNode = (ScriptNode)path[0].getLastPathComponent();
            ScriptNode parentNode = null;
            ScriptNode subProjParentNode = null;
            ScriptNode projParentNode = null;
            ScriptNode category = null;
            ScriptNode clientInfo = null;
            ScriptNode clientNode = null;
            ScriptNode rootNode = (ScriptNode)getTree().getModel().getRoot();
            
            // In the dashboard tree a level-6 node is a file inside a folder of the script, e.g.
            // runlogic/main, and a level-5 node a file directly in it; the ancestors are read to
            // match, and clientNode is the root at either depth.
            if(selectedNode.getLevel() == 6){
              parentNode = (ScriptNode)selectedNode.getParent();
              subProjParentNode = (ScriptNode)selectedNode.getParent().getParent();
              projParentNode = (ScriptNode)selectedNode.getParent().getParent().getParent();
              category = (ScriptNode)selectedNode.getParent().getParent().getParent().getParent();
              clientInfo = (ScriptNode)selectedNode.getParent().getParent().getParent().getParent().getParent();
              clientNode = (ScriptNode)selectedNode.getParent().getParent().getParent().getParent().getParent().getParent();
            }else{
               subProjParentNode = (ScriptNode)selectedNode.getParent();
              clientInfo = (ScriptNode)selectedNode.getParent().getParent().getParent().getParent();
              projParentNode = (ScriptNode)selectedNode.getParent().getParent();
              category = (ScriptNode)selectedNode.getParent().getParent().getParent();
              clientNode = (ScriptNode)selectedNode.getParent().getParent().getParent().getParent().getParent();
            }
            
            String ScriptFileName = selectedNode.getName();
            String subProjName = subProjParentNode.getName();
            String projName = projParentNode.getName();
            String categName = category.getName();
            String clientName = clientNode.getName();
            String infoName = clientInfo.getName();
            String fullProjPath = clientName+"/"+categName+"/"+projName+"/"+subProjName;
            String newKey = null;
            if(selectedNode.getLevel() == 6){
                newKey = parentNode.getName()+"/"+ScriptFileName;
            }else{
                newKey = ScriptFileName;
            }
            // The map entry is overwritten only when clientName is already a key.
            if(trScriptPathHashMap.containsKey(clientName)){
                trScriptPathHashMap.put(clientName, fullProjPath);
            }
            Iterator itr = trScriptPathHashMap.keySet().iterator();
            ArrayList tempArr = new ArrayList();
            while(itr.hasNext()){                
                // One entry per map key; e.g. key T1, category C, project P, subproject B and file
                // main.c give "T1/C/P/scripts/B/main.c".
                tempArr.add(itr.next()+"/"+categName+"/"+projName+"/"+"scripts"+"/"+subProjName+"/"+newKey);
            }
            
            // One selection slot per top-level node; slots whose subtree lacks the file stay null.
            TreePath p[] = new TreePath[rootNode.getChildCount()];          

            // Under each top-level node, finds category, project, subproject and the file, going
            // through its folder for level 6, so every compared copy ends up selected.
            for(int i=0;i<rootNode.getChildCount();i++){
                ScriptNode projNode = findNode(categName,(ScriptNode)rootNode.getChildAt(i));
                
                if(projNode != null){
                    ScriptNode patchNode  = findNode(projName,projNode);
                    if(patchNode != null){
                        ScriptNode scriptParentNode = findNode(subProjName, patchNode);
                        
                        if(scriptParentNode != null){
                            ScriptNode runlogic = null;
                            ScriptNode rlNode = null;
                            int childCount  = -1;
                            int rlCount  = -1;

                            if(selectedNode.getLevel() == 6){                
                                 runlogic = findNode(parentNode.getName(), scriptParentNode);
                                 if(runlogic == null){
                                     continue;
                                 }
                                 rlNode = findNode(selectedNode.getName(), runlogic);
                                if (rlNode == null){
                                    continue;
                                }  
                                childCount = scriptParentNode.getIndex(runlogic);
                                rlCount = runlogic.getIndex(rlNode);
                            }else
                            {
                                rlNode  = findNode(ScriptFileName,scriptParentNode);

                                if (rlNode == null){
                                    continue;
                                }
                                rlCount = scriptParentNode.getIndex(rlNode) ;
                            }                        
                           
                            int projCount = rootNode.getChildAt(i).getIndex(projNode);
                            int patchCount = projNode.getIndex(patchNode);
                            int scriptCount = patchNode.getIndex(scriptParentNode);
                            
                            if(selectedNode.getLevel() == 6){
                                // The path is rebuilt by child indexes from the root, so the
                                // selected node is the one reached from this top-level child.
                                ScriptNode l = (ScriptNode) rootNode.getChildAt(i).getChildAt(projCount).getChildAt(patchCount).getChildAt(scriptCount).getChildAt(childCount).getChildAt(rlCount);
                                p[i] = new TreePath(l.getPath());
                            }else{                                
                                ScriptNode l = (ScriptNode) rootNode.getChildAt(i).getChildAt(projCount).getChildAt(patchCount).getChildAt(scriptCount).getChildAt(rlCount);
                                p[i] = new TreePath(l.getPath());
                            }
                        }
                    }
                }

            }

            tree.setSelectionPaths(p);
            scriptLog.debugLog(className, "setDiffInRightPane", "", "", "Modifyed Array = " + modifyArray);
            removeAndSetDiffPanel(tempArr);
        }else if(getOpenFrom().startsWith("Version")){
            
            // Version diffs reuse the stored list unchanged; getProjSubProDiffScript takes the
            // clicked file name from the selection.
            removeAndSetDiffPanel(getDiffProjSubScriptArr());
        }else{
             //Filter Array for diff Tool
        for(int i = 0; i < getDiffProjSubScriptArr().size(); i++){
          scriptLog.debugLog(className, "setDiffInRightPane", "", "", "Line = " + getDiffProjSubScriptArr().get(i).toString());
          String line = getDiffProjSubScriptArr().get(i).toString();
          // e.g. "[root, P, A, B, S]" splits into "[root", " P", " A", " B", " S]"; S is cut at
          // "]" and, if main.c was clicked, the entry becomes "[Available Scripts,P,A,B,S,
          // main.c]".
          String locations[] = line.split(",");
          String projectName = locations[1].trim();
          String subProjectName = locations[2].trim();
          String scriptPath = locations[3].trim();
          String scriptName = locations[4].trim();
          scriptName = scriptName.substring(0, scriptName.indexOf("]"));
          
          modifyArray.add("[Available Scripts"+","+ projectName + "," + subProjectName + "," + scriptPath + "," + scriptName + ", " + openNodeName + "]" );
        }

        removeAndSetDiffPanel(modifyArray);
      }
      
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
  } 
  
  /**
   * Returns root's own path when the node at its end has a label equal to name, ignoring case, and
   * at least one child; otherwise, or on an exception, it returns null.
   */
  private TreePath findPath( TreePath root, String name) {
   try{
    TreePath tp = null;
    TreeNode node = (TreeNode) root.getLastPathComponent();
    if (node.getChildCount() >= 0 ) {
        for ( Enumeration e = node.children(); e.hasMoreElements(); )   {
            TreeNode n = (TreeNode) e.nextElement();            
            if(node.toString().equalsIgnoreCase(name)){
              tp = (new TreePath(root.getPath()));                   
              break;
            }
        }
    }
    return tp;
    }catch(Exception ex){
      ex.printStackTrace();
    }
    return null;
  } 
  
  public void mouseEntered(MouseEvent e) {
  }

  /**
   * Swing fires the popup trigger on press on some platforms and on release on others, so both
   * handlers show the menu. It appears only when openFor is USER or contains "/", and never in
   * diff mode.
   */
  public void mouseReleased(MouseEvent event)
  {
    TreePath[] path = null;
       
    path = tree.getSelectionPaths();
    
    if(isForDiff())
    return;

    if (event.isPopupTrigger()) 
    {
     String openFor = scriptMain.scriptConfig.getValue("openFor");

     if((openFor.equalsIgnoreCase("USER") && !isForDiff()) || (openFor.indexOf("/") != -1))
     {
        createPopupMenu(event).show(tree, event.getX(), event.getY());
     }     
    }
  }

  public void mouseExited(MouseEvent event) 
  {

  }
  /**
   * Same popup logic as mouseReleased, for platforms whose trigger comes on press.
   */
  public void mousePressed(MouseEvent event)
  {
    TreePath[] path = null;
       
    path = tree.getSelectionPaths();
    
    if(isForDiff())
      return;

    if (event.isPopupTrigger()) 
    {
    String openFor = scriptMain.scriptConfig.getValue("openFor");

     if((openFor.equalsIgnoreCase("USER") && !isForDiff()) || (openFor.indexOf("/") != -1))
     {
        createPopupMenu(event).show(tree, event.getX(), event.getY());
     }    
    }
      
  }
  
  /**
   * The second flag is passed on as flowRequire, with level 4 and the title "Script".
   */
  public Vector getSelectedNodeName(boolean isRightclick, boolean removeExtention){
    return getSelectedNodeName(isRightclick, 4, "Script", removeExtention, null);
  }

  /**
   * Uses the current selection with flowRequire off.
   */
  public Vector getSelectedNodeName(boolean isRightclick, int lvl, String itemTitle){
    return getSelectedNodeName(isRightclick, lvl, itemTitle, false, null);
  }
  
  //Function to return the Selected Node.
  public Vector getSelectedNodeName(boolean isRightclick) {
   
    // TR trees have no profile level, so scripts sit at level 3, and the path saved by the last
    // single click is used instead of the current selection.
    int lvl = 4;
    String itemTitle = "Script";
    
    if(scriptMain.scriptConfig.getValue("openFor").startsWith("TR")){
      lvl = 3;
      return getSelectedNodeName(isRightclick, lvl, itemTitle, false, tempTreePath);
    }
    return getSelectedNodeName(isRightclick, lvl, itemTitle);
  }

  /**
   * Uses the given path at script level 4, with flowRequire off.
   */
  public Vector getSelectedNodeName(TreePath val, boolean isRightClick) {
   
    int lvl = 4;
    String itemTitle = "Script";
    return getSelectedNodeName(isRightClick, lvl, itemTitle, false, val);
  }

  /**
   * Returns the nodes of the chosen path, root first, or null after telling the user why. A file
   * node, any type other than 0, always yields its full path. A directory yields its path only at
   * maxLevel or deeper; above that an error appears, or with flowRequire a confirm dialog. Without
   * getParent and flowRequire every directory is refused.
   */
  public Vector getSelectedNodeName(boolean getParent, int maxLevel, String realType,boolean flowRequire, TreePath treePath) 
  {    
    scriptLog.debugLog(className, "getSelectedNodeName", "", "", "Method called. getParent = " + getParent);
    TreePath selPath;
    if(treePath == null)
      selPath = tree.getSelectionPath();
    else
      selPath = treePath;

    if (selPath != null) 
    {   
      ScriptNode node = (ScriptNode)(selPath.getLastPathComponent());    
      Vector h = new Vector();  
      int nodeLevel = node.getLevel();//Getting the node level
      TreeNode[] array;
      if(node.getType() != 0) 
       {
        array = node.getPath();//getting the path of the selectd node
        for (int j = 0; j < array.length; j++)
        {
          h.add(array[j]);
        }
      }
      else 
      {
        if(!getParent && !flowRequire ) 
        {
          if(realType.equalsIgnoreCase("Flow"))
            JOptionPane.showMessageDialog(null, "Please select " + realType + " file to perform Operation.", "ERROR", JOptionPane.ERROR_MESSAGE);
          else
            JOptionPane.showMessageDialog(null, "Please select file.", "ERROR", JOptionPane.ERROR_MESSAGE);          
          return null;
        }
        else
        {
          if(nodeLevel == 1 && nodeLevel < maxLevel)
          {
            if(flowRequire)
            {
              // showConfirmDialog gives 1 for No and -1 when closed, which return the one-entry
              // vector ["No"]; Yes, 0, returns the directory's path so the caller can go on with
              // it.
              int opt = JOptionPane.showConfirmDialog(null, "Please select " + realType + " to record a flow in an existing Script.\r\n Do you want to record a new script?","Confirm",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
              if(opt == 1 || opt == -1)
              {//this is for not open the record flow wizard, because user said to open new script wizard(opt == 1) or cancel the wizard(opt==-1) 
                h = new Vector();
                h.add("No");//adding No to know the case of record flow wizard (No meanes no need to open the record flow wizard)
              }
              else
              {//user said yes, it means to open the record flow wizard and said to select the profile 
                array = node.getPath();//getting the path of the selectd node
                for (int j = 0; j < array.length; j++)
                {
                  h.add(array[j]);
                }                 
              }
              return h;
            }
            else
              JOptionPane.showMessageDialog(null, "Operation can not be performed on profile.\r\nPlease select " + realType + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
              
            return null;
          }
          else if(nodeLevel == 2 && nodeLevel < maxLevel)
          {
            if(flowRequire)
            {
              int opt = JOptionPane.showConfirmDialog(null, "Please select " + realType + " to record a flow in an existing Script.\r\n Do you want to record a new script?","Confirm",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
              if(opt == 1 || opt == -1)
              {//this is for not open the record flow wizard, because user said to open new script wizard(opt == 1) or cancel the wizard(opt==-1)              
                h = new Vector();
                h.add("No");//adding No to know the case of record flow wizard (No meanes no need to open the record flow wizard)
              }
              else
              {//user said yes, it means to open the record flow wizard and said to select the subproject
                array = node.getPath();//getting the path of the selectd node
                for (int j = 0; j < array.length; j++)
                {
                  h.add(array[j]);
                }                 
              }
              return h;
            }
            else
              JOptionPane.showMessageDialog(null, "Operation can not be performed on project.\r\nPlease select " + realType + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
            return null;
          }
          else if(nodeLevel == 3 && nodeLevel < maxLevel)
          {
            if(flowRequire)
            {
              int opt = JOptionPane.showConfirmDialog(null, "Please select " + realType + " to record a flow in an existing Script.\r\n Do you want to record a new script?","Confirm",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
              if(opt == 1 || opt == -1)
              {//this is for not open the record flow wizard, because user said to open new script wizard(opt == 1) or cancel the wizard(opt==-1)              
                h = new Vector();
                h.add("No");//adding No to know the case of record flow wizard (No meanes no need to open the record flow wizard)
              }
              else
              {//user said yes, it means to open the record flow wizard and said to select the script
                array = node.getPath();//getting the path of the selectd node
                for (int j = 0; j < array.length; j++)
                {
                  h.add(array[j]);
                }                 
              }
              return h;
            }
            else
              JOptionPane.showMessageDialog(null, "Operation can not be performed on subproject.\r\nPlease select script.", "ERROR", JOptionPane.ERROR_MESSAGE);
            return null;
          }
          else if(nodeLevel == 0 && nodeLevel < maxLevel)
          {
            // For the root with flowRequire, a Yes adds nothing and falls through to return null.
            if(flowRequire)
            {
              int opt = JOptionPane.showConfirmDialog(null, "Please select " + realType + " to record a flow in an existing Script.\r\n Do you want to record a new script?","Confirm",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
              if(opt == 1 || opt == -1)
              {//this is for not open the record flow wizard, because user said to open new script wizard(opt == 1) or cancel the wizard(opt==-1)              
                h = new Vector();
                h.add("No");//adding No to know the case of record flow wizard (No meanes no need to open the record flow wizard)
                return h;
              }
            }
            else
              JOptionPane.showMessageDialog(null, "Please select " + realType + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
            return null;
          }
          else
          {
            array = node.getPath();//getting the path of the selectd node  
            for (int j = 0; j < array.length; j++)
            {
              h.add(array[j]);
            }        
          }
        }      
      }
      return h;
    } 
    else 
    {
      if(!flowRequire)
        JOptionPane.showMessageDialog(null, "Please select " + realType + ".", "ERROR", JOptionPane.ERROR_MESSAGE);
      return null;
    }
  }

  /**
   * Node at the end of the current selection, or null with nothing selected.
   */
  public ScriptNode getSelectedNode() 
  {
    scriptLog.debugLog(className, "getSelectedNode", "", "", "Method called.");
    TreePath selPath = tree.getSelectionPath();   
    if (selPath != null)
      return (ScriptNode)(selPath.getLastPathComponent());
    else
      return null;  
  }

  /**
   * Breadth-first search below rootObj for the first node whose toString equals fileName, skipping
   * rootObj; nearer matches win, e.g. "A" at depths 1 and 3 gives the one at depth 1. Returns null
   * when nothing matches.
   */
  public ScriptNode findNode(String fileName, ScriptNode rootObj) 
  {
    //rootObj is root object so we have to go to next node
    scriptLog.debugLog(className, "findNode", "", "", "Method called.");
    Enumeration enumeration = rootObj.breadthFirstEnumeration();
    while (enumeration.hasMoreElements()) 
    {
      ScriptNode node = (ScriptNode) enumeration.nextElement();
      if (node.toString().equals(fileName) && (node.equals(rootObj) == false)) 
        return node;
    }
    return null;
  }

  /**
   * On a thread named SyncTreeThread: clears the editor, marks it saved and disables save,
   * refetches the root and reconciles configured names. It then swaps the model root, resets title
   * and menus to "nothing open" (-2) and opens the default file.
   */
  private void reloadTree(boolean flag, String openFrom) 
  {
    final boolean flag2 = flag;
    final String openFrom_final = openFrom;
    
    try 
    {
      Runnable syncTreeThread = new Runnable() 
      {
        public void run() 
        {
          scriptMain.progressBar.setLabelMsg("Synchronizing tree...");
          scriptMain.progressBar.setVisible(true);
          // The text is cleared while holding the editor's AWT tree lock, the component-hierarchy
          // lock of java.awt.Component.
          synchronized(scriptMain.scriptRightPane.getEditor().getTreeLock())
          {
            scriptMain.scriptRightPane.setText(""); 
            scriptMain.scriptRightPane.getEditor().setEnabled(false);
          } 
          scriptMain.scriptRightPane.isSaved = true;
          scriptMain.scriptMenuBar.itemFileSave.setEnabled(false);//disabling the save button
          scriptMain.scriptToolBar.btnSave.setEnabled(false);
          
          ScriptNode rootNode = createScriptRootNode(flag2, openFrom_final);
     
          // Diff trees get openForDiff "true" from setScriptDiffNodeAndPanel and so keep only the
          // server's nodes.
          if(!scriptMain.scriptConfig.getValue("openForDiff").equals("true"))
            addProjectInRootNode(rootNode);

          if (rootNode == null) 
            return;

          // setRoot followed by reload tells listeners the whole structure changed.
          treeModel.setRoot(rootNode);
          treeModel.reload((ScriptNode) treeModel.getRoot());
          // After the yield the title is cut one character before the last "-", e.g. "abc - x"
          // becomes "abc".
          try 
          {
            Thread.yield();
          } 
          catch (Exception ex) {}

          //Setting the frame title
          scriptMain.mainFrame.setTitle(ScriptMain.controllerSpecificInformation.substring(0, ScriptMain.controllerSpecificInformation.lastIndexOf("-") - 1));
      
          openFileType = -2;
          enableDisable(openFileType);
          scriptMain.scriptRightPane.enableDisable(openFileType);
          
          // The default file opens last, after menus and the open type are reset.
          scriptMain.openDefaultFile();
        }
      };
      Thread theThread = new Thread(syncTreeThread, "SyncTreeThread");
      theThread.start();        
    } 
    catch (Exception ex) 
    {
      scriptLog.stackTraceLog(className, "eventSyncTree", "", "", "Exception in synchronizing tree", ex);      
      scriptMain.progressBar.setVisible(false);
    }
  }

  /**
   * Index of the first child, under rootNode's child at position project, whose label equals name;
   * e.g. children [x, y, z] and name y give 1. No match gives the last index, 2 here, and no
   * children give -1.
   */
  int countIndexSubproject(ScriptNode rootNode, int project, String name) 
  {
    Enumeration e = rootNode.getChildAt(project).children();
    int k = -1;
    
    while (e.hasMoreElements()) 
    {
      k++;
      Object nd = e.nextElement();
      if (nd.toString().equals(name)) 
        break;
    }
    return k;
  }

  /**
   * Same counting as countIndexSubproject, one level deeper.
   */
  int countIndexScript(ScriptNode rootNode, int project, int subproject, String name) 
  {
    Enumeration e = rootNode.getChildAt(project).getChildAt(subproject).children();
    int k = -1;
    
    while (e.hasMoreElements()) 
    {
      k++;
      Object nd = e.nextElement();
      if (nd.toString().equals(name)) 
        break;
    }
    return k;
  }
  
  /**
   * Closes every open view whose key starts with Str, e.g. "A/B/" closes all tabs of subproject B.
   * Keys are collected first, so the map is not iterated while views close.
   */
  public void forClosingWindowOfSelectedDir(String Str)
  {
    Iterator itr = scriptMain.getViewObjBasedOnProjSubProj.keySet().iterator();
    ArrayList <String> al = new ArrayList<String>();
    while(itr.hasNext())
    {
      String st = (String) itr.next();
      if(st.startsWith(Str))
        al.add(st);
    }
    
    for(int i=0; i<al.size(); i++)
    {
      View openView = (View)scriptMain.getViewObjBasedOnProjSubProj.get((Object)al.get(i));
      scriptMain.scriptDockingWindow.newTabListHashMap.get(openView).intValue();
      CloseWithAbortWindowAction.INSTANCE.perform(openView);
    }
  }
 
 /**
  * Prepares the pane as reloadTree does, then fetches only the subtree at nodeLevel and swaps it
  * in: level 3 replaces a subproject, 4 a script and deeper levels a flow, closing the tabs open
  * below it. Runs on a thread named SyncTreeParticularThread.
  */
 private void reloadTreeForSelectedNode(final boolean flag, final String openFrom, final int nodeLevel) 
 {
    try
    {
      Runnable syncParticularTreeThread = new Runnable()
      {
        public void run() 
        {      
          scriptMain.progressBar.setLabelMsg("Synchronizing Scripts...");
          scriptMain.progressBar.setVisible(true);
          synchronized(scriptMain.scriptRightPane.getEditor().getTreeLock())
          {
            scriptMain.scriptRightPane.setText(""); 
            scriptMain.scriptRightPane.getEditor().setEnabled(false);
          }
          scriptMain.scriptRightPane.isSaved = true;
          scriptMain.scriptMenuBar.itemFileSave.setEnabled(false);//disabling the save button
          scriptMain.scriptToolBar.btnSave.setEnabled(false);

          // The first nodeLevel nodes of the selection tell the server which subtree to send and
          // give the names used here: index 1 project, 2 subproject, 3 script, 4 flow.
          Vector pathVector = getCurrentLevelPath(nodeLevel);
          StringBuffer contentBuf = new StringBuffer();
          boolean showRegistrationsSpecs = false;
          if(scriptMain.scriptConfig.getValue("netstorm.scripts.showRegistrationsSpecs").equals("on"))
            showRegistrationsSpecs = true;
          ScriptNode scriptNode = null;
           
          try
          {
            scriptNode = (ScriptNode)servletReport.getScriptForSelectedNode(ScriptMain.urlCodeBase, "../NetstormServlet", scriptMain.userName, flag, openFrom, showRegistrationsSpecs, contentBuf, getDiffProjSubScriptArr(), pathVector, scriptMain.getWorkspaceWithProfilePath(ScriptMain.profile)); 
          }
          catch(Exception e)
          {
            scriptLog.stackTraceLog(className, "eventSyncTreeParticular", "", "", "Exception in getting rootNode", e);
          }
          // The TR diff list is taken from scriptsTree, the last full fetch, not from this partial
          // one.
          if (scriptConfig.getValue("openFor").startsWith("TR") && scriptConfig.getValue("openFor").endsWith("_DIFF"))
          {
            setDiffProjSubScriptArr(scriptsTree.getListProjName());
            setOpenFrom("DashBoard");
          } 
          
          scriptMain.progressBar.setVisible(false); 
          if(scriptNode == null)
          {
            JOptionPane.showMessageDialog(null,"No Scripts found for user ( " + scriptMain.userName + " ).", "No Scripts", JOptionPane.INFORMATION_MESSAGE);
            return;
          }

          ScriptNode rootNode = (ScriptNode)treeModel.getRoot();
          //level 3 is the subproject level
          if(nodeLevel == 3)
          {
            String subproject = pathVector.get(2).toString();
            String project = pathVector.get(1).toString();
            
            ScriptNode rootNodeSync = findNode(project , rootNode);
            ScriptNode fileNodeSync = findNode(subproject, rootNodeSync);
            // Inserting before removing puts the new subtree at the old one's index, since the old
            // node moves one place down before it is removed.
            int index = rootNodeSync.getIndex(fileNodeSync);
            try
            {
              forClosingWindowOfSelectedDir(project+"/"+subproject+"/");
              treeModel.insertNodeInto(scriptNode, rootNodeSync, index);
              treeModel.removeNodeFromParent(fileNodeSync);
            }
            catch(Exception e)
            {
               scriptLog.stackTraceLog(className, "eventSyncTreeParticular", "", "", "Exception in synchronizingProject", e);
            }
            tree.updateUI();
          }
          //level 4 is the script level
          else if(nodeLevel == 4)
          {
            String project = pathVector.get(1).toString();
            String subproject = pathVector.get(2).toString();
            String script = pathVector.get(3).toString();
            ScriptNode rootNodeSync1 = findNode(project, rootNode);
            ScriptNode subprojectNode = findNode(subproject, rootNodeSync1);
            int index1Main = rootNodeSync1.getIndex(subprojectNode);
            // countIndexSubproject on the project node with the subproject's index yields the
            // script's index within that subproject.
            int index = countIndexSubproject(rootNodeSync1, index1Main, script);
            
            try
            {
              forClosingWindowOfSelectedDir(project+"/"+subproject+"/"+script+"/");
              // Here the old node goes first and the new one is inserted at the freed index.
              treeModel.removeNodeFromParent(findNode(script, subprojectNode));
              treeModel.insertNodeInto(scriptNode, subprojectNode, index);
            }
            catch(Exception e)
            {
              scriptLog.stackTraceLog(className, "eventSyncTreeParticular", "", "", "Exception in synchronizingSubProject", e);
            }
            tree.updateUI();
          }
          else 
          {
            String script1 = pathVector.get(3).toString();
            String subproject1 = pathVector.get(2).toString();
            String project1 = pathVector.get(1).toString();
            String flow = pathVector.get(4).toString();
            
            ScriptNode rootNodeSync1 = findNode(project1, rootNode);
            ScriptNode subprojectNode = findNode(subproject1 , rootNodeSync1);
            ScriptNode scriptNodeSync = findNode(script1 , subprojectNode);
            
            int index1Main = rootNodeSync1.getIndex(subprojectNode);
            int indexMain = countIndexSubproject(rootNodeSync1, index1Main, script1);

            int index = countIndexScript(rootNodeSync1, index1Main,indexMain, flow);
            
            try
            {
              treeModel.removeNodeFromParent(findNode(flow, scriptNodeSync));
              treeModel.insertNodeInto(scriptNode, scriptNodeSync, index);
            }
            catch(Exception e)
            {
              scriptLog.stackTraceLog(className, "eventSyncTreeParticular", "", "", "Exception in synchronizing Script ", e);
              e.printStackTrace();
            }
            // At flow level the tabs are closed after the swap.
            forClosingWindowOfSelectedDir(project1+"/"+subproject1+"/"+script1+"/"+flow+"/"); 
            
            tree.updateUI();
          }
          try 
          {
            Thread.yield();
          } 
          catch (Exception ex) {}
        }
      };
      Thread theThread = new Thread(syncParticularTreeThread, "SyncTreeParticularThread");
      theThread.start();        
    } 
    catch (Exception ex) 
    {
      scriptLog.stackTraceLog(className, "eventSyncTreeParticular", "", "", "Exception in synchronizingParticular tree", ex);
      scriptMain.progressBar.setVisible(false);
    }
  } 

  /**
   * Renames a flow in the tree and in the script's flow lists, then reopens it under the new name.
   * When the flow is in use, the name is also rewritten in each runlogic file and its mirror.
   */
  public void renameFlowNode(String realtivePathToScript, String project, String subproject, String scrName, String name, String newName, TreePath path1) 
  {
    scriptLog.debugLog(className, "renameFlowNode", "", "", "Method called. old flow name = " + name + ", newFlowName = " + newName);
    TreePath path;
    if(path1 != null)
      path = path1;
    else
      path = tree.getSelectionPath();//getting the tree path of the selected node
   
    ScriptNode node = (ScriptNode)path.getLastPathComponent();
    if(node.isLeaf())
    {
      scriptLog.debugLog(className, "renameFlowNode", "", "", "Method called. flow name = " + name + "selected last path component is leaf");
    }
    ScriptFlowData flowConfig = scriptMain.getScriptFlowData(realtivePathToScript, project, subproject, scrName);
    
    String realType = flowConfig.getScriptType();
    
    if(flowConfig.getAllFlowNames().contains(name))
    {
      flowConfig.getAllFlowNames().remove(name);
      flowConfig.getAllFlowNames().add(newName);
    }
    
    scriptLog.debugLog(className, "renameFlowNode", "", "", "Method called. name = " + name);
    
    // The label becomes the new name plus the lowercased script type, e.g. "login" with type JAVA
    // gives "login.java".
    node.setUserObject(newName + "." + realType.toLowerCase());
    node.setName(newName + "." + realType.toLowerCase());
    tree.updateUI();
    // The reopen reads profile, project, subproject and script from the node's ancestors, so the
    // flow must be a direct child of its script.
    scriptMain.scriptLeftPane.setFileToEditor(null, node.getParent().getParent().getParent().getParent().toString(), node.getParent().getParent().getParent().toString(), node.getParent().getParent().toString(), node.getParent().toString(), newName + "." + realType.toLowerCase(), false, node);    
    if(flowConfig.getUsedFlowNames().contains(name))
    {
      scriptLog.debugLog(className, "renameFlowNode", "", "", "flow is used and old flow name = " + name + ", newFlowName = " + newName);
      int position = flowConfig.getUsedFlowNames().indexOf(name);
      // Inserting before removing keeps the position: used [a, old, b] becomes [a, new, old, b],
      // then [a, new, b].
      flowConfig.getUsedFlowNames().add(position, newName);
      flowConfig.getUsedFlowNames().remove(name);     
      
      //Changing flow name in runlogic files
      RunLogic runLogicObj = new RunLogic();
      
      String[] flowArr = realtivePathToScript.split("/");
      // The second "/" segment of the relative script path, e.g. "x/P/y" gives "P", is passed on
      // as the profile name.
      String relativePathFromProfName = flowArr[1];
      
      String relPathUpFlowDir = "/" + scriptMain.getRealtivePathToScript(relativePathFromProfName, project, subproject, scrName);

      try
      {
        // RunLogic.urlCodeBase is static, so this sets the code base for every RunLogic object.
        if(scriptMain.basicService != null)
          RunLogic.urlCodeBase = new URL(scriptMain.basicService.getCodeBase() + "../RunLogic/");
        else 
         RunLogic.urlCodeBase = ScriptMain.urlCodeBase ;
      }
      catch (MalformedURLException ex)
      {
        scriptLog.stackTraceLog(className, "renameFlowNode", "", "", "Exception in url = " , ex);
      }

      Vector<String> runlogicArr = getAvailableRunlogicArr();
      
      // With no runlogic folder or an empty one, the files directly in the script directory are
      // rewritten: runlogic.<ext> and .mirror.runlogic. Otherwise each runlogic in the folder is
      // rewritten, e.g. main gives main.java and .mirror.main.
      if(runlogicArr.isEmpty())
      {
        renameFlowInRunlogic(relPathUpFlowDir, name, newName, realType, runLogicObj, "runlogic", ".mirror.runlogic");
      }
      else//multiple runlogic
      {
       for(String runlogicName: runlogicArr) 
       {
        renameFlowInRunlogic((relPathUpFlowDir + "/runlogic/"), name, newName, realType, runLogicObj, runlogicName, ".mirror." + runlogicName);
       }
      }
    }
  }
  
  /**
   * Climbs from the selection to its level-4 script and lists the type-13 names anywhere below its
   * runlogic folder, breadth-first. The list is empty when the script has no child named runlogic
   * or that child is a single runlogic file.
   */
  public Vector<String> getAvailableRunlogicArr()
  {
    ScriptNode selectedNode = scriptMain.getScriptLeftPaneObj().getSelectedNode();
    Vector <String> al = new  Vector <String>();
    while(selectedNode.getLevel() != 4)
      selectedNode = (ScriptNode)selectedNode.getParent();
    
    ScriptNode runLogicNode = scriptMain.getScriptLeftPaneObj().getNodeByName(selectedNode, "runlogic");
    //type 13 is a runlogic file node
    if(runLogicNode != selectedNode && runLogicNode.getType() != 13)
    {
      Enumeration e = runLogicNode.breadthFirstEnumeration();
      while(e.hasMoreElements())
      {
        ScriptNode node = (ScriptNode) e.nextElement();
        //selecting only runlogic file
        if(node.getType() == 13)
          al.add(node.getName());
      }
      
    }
    return al;
  }

  //This is for renameing the flow in the respective runlogic of the script
  public void renameFlowInRunlogic(String relPathUpFlowDir, String name, String newFlowName, String realType, RunLogic runLogicObj, String runlogicName, String mirrorRunlogicName)
  {
    // Applies the rename to the runlogic source, e.g. runlogic main with type C gives main.c, and
    // then to its mirror file.
    runLogicObj.renameFlowNameInRunLogicFiles(relPathUpFlowDir, name, newFlowName, runlogicName + "." +realType.toLowerCase());
    runLogicObj.renameFlowNameInRunLogicFiles(relPathUpFlowDir, name, newFlowName, mirrorRunlogicName);  
  }

  //Opens the default runlogic of the selected script, or the runlogic view when the script has none
  public void openDefaultRunlogic()
  {
    // A null result means the selection was refused and the user already told why.
    Vector nameArr = getSelectedNodeName(true);
    if(nameArr == null)
      return;

    // Entries 1 to 4 of the selected path feed the script path. Entries below the script are
    // dropped and positions 5 and 6 appended, so the Vector must hold at least five entries.
    String rlName = getDefaultRlForScript(scriptMain.getRealtivePathToScript(nameArr.get(1).toString(), nameArr.get(2).toString(), nameArr.get(3).toString(), nameArr.get(4).toString()));
    if(rlName != null && !rlName.isEmpty())
    {
      // e.g. [root, P, A, B, S, main.c] is cut to five entries and becomes [root, P, A, B, S,
      // runlogic, rl], which eventViewRunLogic reads as a selected runlogic node.
      nameArr.setSize(5);
      nameArr.add(5, "runlogic");
      nameArr.add(6, rlName);
      scriptMain.scriptLeftPane.eventViewRunLogic(nameArr);
    }
    else
      eventViewRunLogic();
  }

  /**
   * Opens the runlogic view for the current tree selection.
   */
  public void eventViewRunLogic() 
  {
    eventViewRunLogic(null);
  }  
  
  /**
   * Opens a runlogic tab on a new thread: it focuses an already open tab, or builds a right pane
   * and RunLogic, fetches flow data (from the test-run directory in TR mode), fills the parameter
   * list, checks pages for Legacy scripts and inits the RunLogic. Its panel then goes to
   * openRunlogicinRightPane. The toolbar button is re-enabled on each early exit.
   */
  public void eventViewRunLogic(Vector nodeNames)
  {
    scriptLog.debugLog(className, "eventViewRunLogic", "", "", " Method called.");
    
    scriptMain.scriptToolBar.btnRunLogic.setEnabled(true);
    
    new Thread()
    {
       @Override
      public void run()
      {
        scriptLog.debugLog(className,"eventViewRunLogic ", "", "","View runlogic method started. Start time = " + System.currentTimeMillis());
        long startTimeBeforeInit = System.currentTimeMillis();
        long endTime = 0;        
        
        //If nodeNames is null, take the selected node names from the tree
        Vector selectedNodeNames = (nodeNames == null)? getSelectedNodeName(true) : nodeNames;
        
        if(selectedNodeNames == null) //If null vector is found, then return
        {
          //Enable the run logic button
          scriptMain.scriptToolBar.btnRunLogic.setEnabled(true);
          return;
        }
        String projName = "", subProjName = "", scriptName = "", workProfileName = "", runlogicName = "runlogic";

        // test run mode
        if(scriptConfig.getValue("openFor").startsWith("TR"))
        {
          projName = selectedNodeNames.get(1).toString();
          subProjName = selectedNodeNames.get(2).toString();
          scriptName = selectedNodeNames.get(3).toString();
          
          if(selectedNodeNames.size() > 5)//More than five node names means a runlogic node was selected, so get its name
          {
            runlogicName = selectedNodeNames.get(5).toString();
          }
        }
        else
        {
          projName = selectedNodeNames.get(2).toString();
          subProjName = selectedNodeNames.get(3).toString();
          scriptName = selectedNodeNames.get(4).toString();
          
          workProfileName = selectedNodeNames.get(1).toString();
          
          if(selectedNodeNames.size() == 7)//Seven node names means a runlogic node was selected, so get its name
          {
            runlogicName = selectedNodeNames.get(6).toString();
          }
        }
          
          //If this runlogic is already open, focus its tab
          String openScriptKey = workProfileName + "/" + projName + "/" + subProjName + "/" + scriptName + "/" + runlogicName ;
          // The key is profile/project/subproject/script/runlogic, the one openRunlogicinRightPane
          // registers; the profile part is empty in TR mode.
          if(scriptMain.getViewObjBasedOnProjSubProj.containsKey(openScriptKey))
          {    
            View viewObject = (View)scriptMain.getViewObjBasedOnProjSubProj.get(openScriptKey);
            int tabNo = scriptMain.scriptDockingWindow.newTabListHashMap.get(viewObject);
            ScriptTabData openptTabData = (ScriptTabData)scriptMain.scriptDockingWindow.tabListHashMap.get(tabNo);   
            
            viewObject.restoreFocus();     
            scriptMain.scriptToolBar.btnRunLogic.setEnabled(true);
            
            //Get tree selection path from tab data
            getTree().setSelectionPath(openptTabData.getTreeSelectionPath());    
            getTree().scrollPathToVisible(openptTabData.getTreeSelectionPath());
            
            return;
          }
        
        ScriptRightPane scriptRightPaneObj = new ScriptRightPane(scriptLog, scriptMain.scriptUtils, scriptMain);
        // A RunLogic named after the runlogic is built when node names were passed in or the
        // selected node sits in the runlogic folder; otherwise, and when that check throws, the
        // unnamed constructor is used.
        try
        {
          //Use the runlogic name when node names were passed in or the selected node's parent is 'runlogic'
          if((nodeNames != null) || ((ScriptNode)((ScriptNode)tree.getLastSelectedPathComponent()).getParent()).getName().equals("runlogic"))
          {
            scriptRightPaneObj.runLogic = new RunLogic(scriptMain, runlogicName);
          }
          else
          {
            scriptRightPaneObj.runLogic = new RunLogic(scriptMain);
          }
        }
        catch(Exception e)
        {
          scriptRightPaneObj.runLogic = new RunLogic(scriptMain);
        }
                
        scriptRightPaneObj.runLogic.setModifiedFlag(false);
        
        int runlogicIndex = 0;

        Vector paramList = new Vector(); 
        // Index 0 is a prompt entry; the script's parameters are appended after it.
        paramList.add(0, "Select parameter from list");

          ScriptFlowData scriptFlowUtils;
          try
          {
            scriptFlowUtils = new ScriptFlowData();
           
            StringBuffer error = new StringBuffer();  
            
            if(scriptConfig.getValue("openFor").startsWith("TR"))
            {
              scriptMain.progressBar.setLabelMsg("Fetching file - " + scriptName + "/" + "runlogic");
              scriptMain.progressBar.setVisible(true);
              
              boolean isAllDir = true;
             
              Config.addConfigParam("openFor", scriptConfig.getValue("openFor"));
              String path = "";
              // 1 means test run is in project/subproject mode
              if(scriptMain.scriptConfig.getValue("isTestRunInProjSubProjMode").equals("1"))
              {
                // Project/subproject mode has "/scripts/" after the subproject unless the test run
                // uses the old layout; other test runs use the flat form
                // "<run>/scripts/<script>/".
                path = ((!isOldTestRun()) ? (scriptConfig.getValue("openFor") + "/scripts/" + projName + "/" + subProjName + "/scripts/" + scriptName + "/") :
                       (scriptConfig.getValue("openFor") + "/scripts/" + projName + "/" + subProjName + "/" + scriptName + "/"));
              }
              else
                path = scriptConfig.getValue("openFor") + "/scripts/" + scriptName + "/";

              scriptFlowUtils = servletReport.getScriptFlowUtils(scriptMain.urlCodeBase, "../NetstormServlet",scriptMain.getWorkspaceWithProfilePath(workProfileName), path, isAllDir, error);              
            }
            else if((getOpenWorkSpaceProfileName() == null) && (getOpenProjName() == null) 
                 && (getOpenSubProjName() == null) && (getOpenScriptName() == null))
            {              
              // Nothing open yet: this runlogic's script becomes the open script and its
              // parameters are loaded.
              setOpenProjName(projName);
              setOpenScriptName(scriptName);
              setOpenSubProjName(subProjName);
              setOpenWorkSpaceProfileName(workProfileName);
              
              //flow parser data
              scriptFlowUtils = servletReport.getScriptFlowUtils(scriptMain.urlCodeBase, "../NetstormServlet",scriptMain.getWorkspaceWithProfilePath(workProfileName), projName, subProjName, scriptName,"","","", error,true);              

              long startTimeParamPane = System.currentTimeMillis();

              //set param map for project, sub project and script so that its parameters are available in the runlogic
              scriptMain.scriptRightPane.setParamMapSelection(projName, subProjName, scriptName, scriptFlowUtils);              
    
              long endTime1 = System.currentTimeMillis();
              scriptLog.debugLog(className, "eventViewRunlogic ", "", "","The setparam selection start time = " + startTimeParamPane +  " End time = " + endTime1 + " Total time = " + (endTime1 - startTimeParamPane));

              paramList.addAll(scriptMain.scriptRightPane.getParamListRunlogic());
            }
            else if((getOpenWorkSpaceProfileName().equals(workProfileName)) && (getOpenProjName().equals(projName)) 
                 && (getOpenSubProjName().equals(subProjName)) && (getOpenScriptName().equals(scriptName)))
            {
                scriptLog.debugLog(className,"eventViewRunlogic ", "", "","Fetching the parameter list started3. Start time = " + System.currentTimeMillis());
  
                // Same script as the open one: flow data is reloaded using the open names, the
                // parameter map is keyed "project/subproject/script/runlogic", and ScriptMain
                // receives the flow data as current.
                scriptFlowUtils = servletReport.getScriptFlowUtils(scriptMain.urlCodeBase, "../NetstormServlet",scriptMain.getWorkspaceWithProfilePath(workProfileName), getOpenProjName(), getOpenSubProjName(), getOpenScriptName(),"","","", error,true);               

                scriptMain.scriptRightPane.setParamMapForRunLogic(getOpenProjName() + "/" + getOpenSubProjName() + "/" + getOpenScriptName() + "/runlogic", scriptFlowUtils);                     

                scriptLog.debugLog(className,"eventViewRunlogic ", "", "","Fetching the parameter list ended. End time = " + System.currentTimeMillis());

                paramList.addAll(scriptMain.scriptRightPane.getParamListRunlogic());
                
                scriptMain.setScriptFlowData( scriptFlowUtils );
            }
            else
            {
              // A different script: its parameters are loaded but the open names stay as they
              // were.
              scriptLog.debugLog(className,"eventViewRunlogic ", "", "","Fetching the parameter list started2. Start time = " + System.currentTimeMillis());
              //flow parser data
              scriptFlowUtils = servletReport.getScriptFlowUtils(scriptMain.urlCodeBase, "../NetstormServlet",scriptMain.getWorkspaceWithProfilePath(workProfileName), projName, subProjName, scriptName,"","","", error,true);              

              //set param map for project, sub project and script so that its parameters are available in the runlogic
              scriptMain.scriptRightPane.setParamMapSelection(projName, subProjName, scriptName, scriptFlowUtils);              
             
              scriptLog.debugLog(className,"eventViewRunlogic ", "", "","Fetching the parameter list ended. End time = " + System.currentTimeMillis());

              paramList.addAll(scriptMain.scriptRightPane.getParamListRunlogic());
            }
            scriptFlowUtils.setParamList(paramList);
            
            // Legacy scripts outside TR mode need at least one page; with none the thread stops
            // after an error dialog.
            if (scriptFlowUtils.getScriptType().equalsIgnoreCase("LEGACY") && (!scriptConfig.getValue("openFor").startsWith("TR")))
            {
              Vector allPageNames = scriptMain.scriptUtils.getPageNames(projName, subProjName, scriptName,scriptMain.userName);
              scriptFlowUtils.setAllPageNames(allPageNames);
              if(allPageNames.size() <= 0)
              {
                scriptLog.errorLog(className, "eventRunLogic", "", "","Page(s) not found for script '" + projName + "/" + subProjName + "/" + scriptName + "'.");
                JOptionPane.showMessageDialog(null, "Page name not found for script - " + projName + "/" + subProjName + "/" + scriptName, "ERROR", JOptionPane.ERROR_MESSAGE);
                return;
              }
            }  
             
            Config.addConfigParam("debugFlag", scriptConfig.getValue("debugFlag"));
            Config.addConfigParam("userName", scriptMain.userName);
            Config.addConfigParam("groupName", scriptMain.groupName);
            Config.addConfigParam("controllerSpecificInformation", scriptMain.controllerSpecificInformation);
            Config.addConfigParam("userType", scriptMain.userType);
                        
            //Init the Run Logic panel
            long endTimeBeforeInit = System.currentTimeMillis();
            scriptLog.debugLog(className,"eventViewRunLogic ", "", "","Total time taken before init = " + startTimeBeforeInit +  " End time =" + endTimeBeforeInit + " Total time = " + (endTimeBeforeInit - startTimeBeforeInit));
            // A false init stops here and leaves no tab open.
            if(scriptRightPaneObj.runLogic.init(scriptMain.urlCodeBase, scriptMain.progressBar, scriptFlowUtils) == false)
            {
              scriptMain.progressBar.setVisible(false);
              scriptMain.scriptToolBar.btnRunLogic.setEnabled(true);
              return;
            }
             
            // The panel is kept in a field because openRunlogicinRightPane reads it from there.
            endTime = System.currentTimeMillis();  
             
            //Run Logic Panel
            runlogicPanel = scriptRightPaneObj.runLogic.getRunlogicPanel();
            
            long t1 = System.currentTimeMillis();
            openRunlogicinRightPane(workProfileName, projName, subProjName, scriptName, runlogicName, scriptRightPaneObj);
              
            long t2 = System.currentTimeMillis();
            System.out.println("Runlogic opening time = " + (t2-t1) + " milliseconds");
            scriptLog.debugLog(className,"eventViewRunLogic ", "", "","Open runlogic in right pane time  =  " + (t2 - t1));    
          }
          catch(Exception ex)
          {
            scriptLog.stackTraceLog(className, "eventRunLogic", "", "","Exception in calling init method", ex);
            JOptionPane.showMessageDialog(null, "Run logic for this script can not be shown.", "ERROR", JOptionPane.ERROR_MESSAGE);
            
            //Enable the run logic button
            scriptMain.scriptToolBar.btnRunLogic.setEnabled(true);
            return;
          }
          scriptMain.progressBar.setVisible(false);
          
          long endTimeAfterInit = System.currentTimeMillis();
          scriptLog.debugLog(className,"eventViewRunLogic ", "", "","Total time taken after init = " + endTime +  " End time =" + endTimeAfterInit + " Total time = " + (endTimeAfterInit - endTime));
          scriptLog.debugLog(className,"eventViewRunLogic ", "", "","The start time for open = " + startTimeBeforeInit + " End time =" + endTimeAfterInit + " Total time = " + (endTimeAfterInit - startTimeBeforeInit));
      }
    }.start();
  }
  
  /**
   * Places the runlogic panel in a pooled tab, selects the runlogic node and registers the tab
   * under its five-part key and title. With 50 or more busy tabs it only asks the user to close
   * one.
   */
  private void openRunlogicinRightPane(String workProfileName, String projName, String subProjName, String scriptName,String runlogicName, ScriptRightPane scriptRightPaneObj)
  {
    try
    {
      // The first free tab number moves to the busy list and its view receives the panel.
      if(scriptMain.busyTabPoolList.size() < 50)
      {
         //Get first free tab from pool list
        int tabNo = scriptMain.freeTabPoolList.get(0);
        
        //Add into busy list
        scriptMain.busyTabPoolList.add(scriptMain.freeTabPoolList.get(0));
        
        //Remove from free list
        scriptMain.freeTabPoolList.remove(0);
            
        //Get tab data from tablist
        ScriptTabData openptTabData = (ScriptTabData)scriptMain.scriptDockingWindow.tabListHashMap.get(tabNo);
            
        //Get view object 
        View viewObject = openptTabData.getViewObject();
        
        //Set the run logic panel into the view
        viewObject.setComponent(runlogicPanel);
     
        getTree().setScrollsOnExpand(true);
        
        //Get tree node based on profile, project, sub project and script name
        ScriptNode workProfileNode = getNodeByName((ScriptNode)getTreeModel().getRoot(), workProfileName);
        ScriptNode pngNode = getNodeByName(workProfileNode, projName);
        ScriptNode psnNode = getNodeByName(pngNode, subProjName);
        ScriptNode scriptNode = getNodeByName(psnNode, scriptName);
        ScriptNode selectedScriptNode = getNodeByName(scriptNode, runlogicName);
        
        // node type 13: take the last child of the script node with the runlogic name
        if(selectedScriptNode.getType() == 13) 
        {
          // getNodeByName found a runlogic file directly under the script, the single-file layout;
          // the search from the end picks the last direct child with that name.
          for(int i = scriptNode.getChildCount()-1; i >= 0; i--) 
          {      
            if(scriptNode.getChildAt(i).toString().equals(runlogicName)) 
            {
              selectedScriptNode = (ScriptNode)scriptNode.getChildAt(i);
              break;
            }
          }
        }
        else
        {
          // Otherwise the runlogic is looked up inside the script's runlogic folder.
          String scriptName1 = "/" + "runlogic" + "/";    
          ScriptNode runLogicFolderNode = getNodeByName(scriptNode, scriptName1.replace("/", ""));
          
          ScriptNode runLogicNode = getNodeByName(runLogicFolderNode, runlogicName);
          selectedScriptNode = runLogicNode;
        }
        
        // getPathToRoot builds the path from the node's own ancestors, so the selection matches
        // the node found.
        TreePath treeSelectionPath = new TreePath(getTreeModel().getPathToRoot(selectedScriptNode));
        
        //Cause tree to update its selection path node
        getTree().setSelectionPath(treeSelectionPath);       
        getTree().scrollPathToVisible(treeSelectionPath);           

        //Set tree selection path in tab data
        openptTabData.setTreeSelectionPath(treeSelectionPath);
        
        //Set other mapping data also in tab data
        openptTabData.setWorkProfileName(workProfileName);
        openptTabData.setProjectName(projName);
        openptTabData.setSubProjectName(subProjName);
        openptTabData.setScriptName(scriptName);
        // 5 is getType's value for runlogic files.
        openptTabData.setOpenFileType(5);
        
        //Set right pane object into tab data
        openptTabData.setScriptRightPaneObj(scriptRightPaneObj);
    
        //Put view Object based on project sub project
        scriptMain.getViewObjBasedOnProjSubProj.put(workProfileName + "/" + projName + "/" + subProjName + "/" + scriptName + "/" + runlogicName, viewObject);
        
        //Put project sub project name based on view Object
        scriptMain.getProjSubprojBasedOnViewObj.put(viewObject, workProfileName + "/" + projName + "/" + subProjName + "/" + scriptName + "/" + runlogicName);
          
        //Rename the title of window
        viewObject.getViewProperties().setTitle(workProfileName + "/" + projName + "/" + subProjName + "/" + scriptName + "/" + runlogicName);
            
        //Add window into root
        DockingUtil.addWindow(viewObject, scriptMain.scriptDockingWindow.rootWindow);
      }
      else
      {
        JOptionPane.showMessageDialog(null, "No more tabbedpane is available for opening the runlogic. Please close one tab and try again.", "ERROR", JOptionPane.ERROR_MESSAGE);
        
      }
    }
    catch(Exception ex)
    {
      scriptLog.stackTraceLog(className,"openRunlogicinRightPane", "", "","Exception-",ex);
    }
  } 

  /**
   * Reloads the tree for the current mode. Normal mode shows the editor panel and reloads unless
   * the origin is DashBoard; diff mode reloads with the origin plus "_DIFF" and then restores the
   * origin.
   */
  public void eventSyncTree()
  {
    scriptLog.debugLog(className,"eventSyncTree", "", "","the check file save is called from here");
    scriptMain.scriptDockingWindow.flagForSync = false;
    if(!scriptMain.switchProfile)
    {
      // Unless a profile switch is under way, the server's current profile replaces
      // ScriptMain.profile when they differ, and git settings are updated for it.
      String currProfile = scriptMain.getProfileFromServer(); 
      if(!currProfile.equals(ScriptMain.profile))
      {
        ScriptMain.profile = currProfile;
        scriptMain.scriptEventManager.updateGitSettings();    
      }
    }
    if(scriptMain.basicService == null)
      scriptMain.scriptToolBar.btnLogout.setVisible(false);
   
    scriptMain.scriptToolBar.btnHelp.setVisible(false);
    scriptMain.scriptToolBar.coboProfile.setVisible(false);
    scriptMain.scriptToolBar.profileDropDown();
       
    // this is for normal
    if(!isForDiff())
    {
     
      scriptMain.setEditorPanelIntoRightPanel();
      if(!getOpenFrom().equals("DashBoard"))
        eventShowAllScripts(false, scriptMain.scriptConfig.getValue("openFor"));
    }
    else
    {
      
      String openForName = getOpenFrom();
      
      String fullFormatOfDiff = openForName + "_DIFF";
      // e.g. origin "Version" reloads as "Version_DIFF" and is then cut back at the first "_".
      if(fullFormatOfDiff.startsWith("User") || fullFormatOfDiff.startsWith("USER") ||  fullFormatOfDiff.indexOf("/") != -1 || fullFormatOfDiff.startsWith("Version"))
      {   
        eventShowAllScripts(false, fullFormatOfDiff);
      }
      else if(fullFormatOfDiff.startsWith("TR"))
      {
        eventShowAllScripts(false, fullFormatOfDiff);
      }
      // Origins matching none of the prefixes, e.g. "DashBoard", reload nothing but still get cut
      // back: "DashBoard_DIFF" becomes "DashBoard".
      setOpenFrom(fullFormatOfDiff.substring(0, fullFormatOfDiff.indexOf("_")));      
    }
  }
 /**
  * Same mode handling as eventSyncTree, but only the selected level is reloaded, with no profile
  * check, toolbar change or editor panel switch.
  */
 public void eventSyncSelectedNode(int nodeType)
 {
    scriptLog.debugLog(className,"eventSyncSelectedNode", "", "","the check file save is called from here");
    scriptMain.scriptDockingWindow.flagForSync = false;
   
    // this is for normal
    if(!isForDiff())
    {
      if(!getOpenFrom().equals("DashBoard"))
        eventShowSelectedScripts(false, scriptMain.scriptConfig.getValue("openFor"), nodeType);
    }
    else
    {
      
      String openForName = getOpenFrom();
      
      String fullFormatOfDiff = openForName + "_DIFF";
      if(fullFormatOfDiff.startsWith("User") || fullFormatOfDiff.startsWith("USER") ||  fullFormatOfDiff.indexOf("/") != -1 || fullFormatOfDiff.startsWith("Version"))
      {   
        eventShowSelectedScripts(false, fullFormatOfDiff, nodeType);
      }
      else if(fullFormatOfDiff.startsWith("TR"))
      {
        eventShowSelectedScripts(false, fullFormatOfDiff, nodeType);
      }
      setOpenFrom(fullFormatOfDiff.substring(0, fullFormatOfDiff.indexOf("_")));      
    }
  }
  /**
   * Full reload; the work runs on reloadTree's thread.
   */
  public void eventShowAllScripts(boolean isForNetstorm, String openFor)
  {
    reloadTree(isForNetstorm, openFor);
  }
  
  /**
   * Partial reload at syncNodeType; the work runs on its own thread.
   */
  public void eventShowSelectedScripts(boolean isForNetstorm, String openFor, int syncNodeType)
  {
    reloadTreeForSelectedNode(isForNetstorm, openFor, syncNodeType);
  }

  public boolean isForDiff()
  {
    return isForDiff;
  }
  
  public void setForDiff(boolean isForDiff)
  {
    this.isForDiff = isForDiff;
  }
  
  public void setVerticalViewFlag(boolean verticalViewFlag)
  {
    this.verticalViewFlag = verticalViewFlag;
  }
  
  public boolean getVerticalViewFlag()
  {
    return verticalViewFlag;
  }

  /**
   * Each entry is TreePath.toString, which brackets the path's labels and separates them with ",
   * ", e.g. "[root, P, A, B, S]".
   */
  private ArrayList getProjSubScriptFromTree(TreePath[] treePathObj)
  {
    ArrayList projSubScriptArr = new ArrayList();
    String projSubScriptName = "";
    for(int i = 0; i < treePathObj.length; i++)
    {
      projSubScriptName = treePathObj[i].toString();
      projSubScriptArr.add(treePathObj[i].toString());
    }
    return projSubScriptArr;
  }
  
  /**
   * Order matters: diff flag and list first, then openForDiff "true" so reloadTree keeps only
   * server nodes, permissions off, the origin, the reload, and finally the panels.
   */
  public void setScriptDiffNodeAndPanel(ArrayList diffProjSubScript, String openForName)
  {
    setForDiff(true);
    setDiffProjSubScriptArr(diffProjSubScript);
    scriptMain.scriptConfig.addConfigParam("openForDiff", "true");
    scriptMain.enableDisableAsPerPermission(false, false, -2);
    setOpenFrom(openForName);
    eventSyncTree();
    removeAndSetDiffPanel(diffProjSubScript);
  }
  
  private ArrayList getDiffProjSubScriptArr()
  {
    return diffProjSubScriptArr;
  }
  
  private void setDiffProjSubScriptArr(ArrayList diffProjSubScriptArr)
  {
    this.diffProjSubScriptArr = diffProjSubScriptArr;
  }

  /**
   * This method is used to read the data of a file and add it (or an error message) to scriptDiffDataArr
   * @param fileName : fileName that want to diff
   * @param scriptName
   * @param pathForFile
   * @param scriptUtils
   */
  private void createArrayOfFilesData(String fileName, String scriptName, String pathForFile, ScriptUtils scriptUtils) {
    // Appends one text buffer for a compared file: its content, an "Empty File" notice, a "File
    // Not Present" notice with the path, or, for dashboard diffs, a notice when the script
    // directory is missing.
    scriptLog.debugLog(className, "createArrayOfFilesData", "", "", "fileName = " + fileName + ", scriptName = " + scriptName + ", pathForFile = " + pathForFile);
    boolean isFileRead = false, bool = true;
    try {
      StringBuffer arrScriptData = new StringBuffer();
      String tempPathForFile = this.getFilePathToReadFile(pathForFile.trim());
      if(getOpenFrom().equals("DashBoard")) {
        // Dashboard diffs check the script directory under logs first; when it is missing the
        // buffer holds only that notice and no file is read.
        bool = checkDirExist(getTrName(), scriptName.trim());
        scriptLog.debugLog(className, "createArrayOfFilesData", "", "", "Script Directory = " + scriptName + ", found = " + bool);
        if(!bool)
          arrScriptData.append("\n\n\n\n\n\t\t\t\t Script Directory Not Present.....");
        else{
          isFileRead = scriptUtils.getDataFormFile(fileName.trim(), scriptName.trim(), tempPathForFile, arrScriptData, this.scriptMain.progressBar);
        }
      }
      else
        isFileRead = scriptUtils.getDataFormFile(fileName.trim(), scriptName.trim(), tempPathForFile, arrScriptData, this.scriptMain.progressBar);
      scriptMain.progressBar.setVisible(false);
      if (isFileRead) {
        if (arrScriptData.length() > 0) {
          scriptDiffDataArr.add(arrScriptData);
        } else {
          arrScriptData.append("\n\n\n\n\n\t\t\t\t Empty File......");
          scriptDiffDataArr.add(arrScriptData);
        }
      } else {
        String notFound = "";
        if(bool) {
          String tempPath = pathForFile.trim();
          // e.g. pathForFile "T1/a/b.c" gives "T1/scripts/a/b.c"; the path must contain a "/".
          String tempTr = tempPath.substring(0, tempPath.indexOf("/"));
          String tempScript = tempPath.substring(tempPath.indexOf("/") + 1, tempPath.length());
          String tempStartPath = tempTr + "/scripts/";
          notFound = tempStartPath + tempScript;
          arrScriptData.append("\n\n\n\n\n\t\t\t\t File Not Present on path = " + notFound);
        }
        // Every path through the try adds one buffer, keeping buffers aligned with the compared
        // entries.
        scriptDiffDataArr.add(arrScriptData);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  /**
   * This method is used to check that script directory on disk is present or not; If present return true else return false
   * @param trName
   * @param trDirPath
   * @return
   */
  private boolean checkDirExist(String trName, String trDirPath){
    // Only the first two segments are used: e.g. "T1/S/x" checks logs/T1/scripts/S under the code
    // base.
    scriptLog.debugLog(className, "trScriptDirectoryPath", "", "", "trDirPath = " + trDirPath + ", openFrom = " + trName);
    String [] getValues = trDirPath.split("/");
    String tr = getValues[0];
    String script = getValues[1];
    String scriptDirPath = ScriptMain.urlCodeBase + "../../logs/" + tr + "/scripts/" + script;
    scriptDirPath = scriptMain.scriptUtils.replace(scriptDirPath, " ", "%20");

    StringBuffer msg = new StringBuffer();
    String  dirRelativePath = "/webapps";
      scriptLog.debugLog(className, "trScriptDirectoryPath", "", "", "dirRelativePath = " + dirRelativePath + ", pathForFile = " + scriptDirPath);
     
    Boolean bool = servletReport.isDir(ScriptMain.urlCodeBase, "../NetstormServlet", dirRelativePath, scriptDirPath, msg);
    scriptLog.debugLog(className, "trScriptDirectoryPath", "", "", "bool = " + bool);

    if(bool){
      return true;
    }else{
      return false;
    }
  }

  /**
   *  This method is used to filter the array of project/subproj/pro/script, keeping only the first entry
   *  for each project name
   * @param getTempTrScript: array of TR script
   * @return: updated arraylist with one project name from same project 
   */
  public ArrayList filterTrScript(ArrayList getTempTrScript) {
    // Keeps the first entry for each first "/" segment; e.g. ["T1/a/x", "T1/b/y", "T2/a/z"] gives
    // ["T1/a/x", "T2/a/z"].
    String[] arrForTrScript;
    boolean found = false;
    ArrayList trScriptList = new ArrayList();
    for (int i = 0; i < getTempTrScript.size(); i++) {
      arrForTrScript = getTempTrScript.get(i).toString().split("/");
      if (trScriptList.size() > 0) {
        found = false;
        for (int j = 0; j < trScriptList.size(); j++) {
          if (trScriptList.get(j).toString().split("/")[0].equals(arrForTrScript[0])) {
            found = true;
          }
        }
        if (found == false) {
          trScriptList.add(getTempTrScript.get(i).toString());
        }
      }
      else {
        trScriptList.add(getTempTrScript.get(i).toString());
      }
    }
    return trScriptList;
  }

  /**
   * This method is used to fill trScriptPathHashMap with TR name as key and TR/project/subProject/scripts/scriptName as value.
   * The project/subProject/script part is taken from the first children of the first TR node that has them.
   */
  public void intializetrScriptPathHashMap(){
    // Finds the first top-level node whose first child has children and reads the path of first
    // children below it. Every top-level node is then mapped to its own name followed by that
    // path; e.g. T1 empty and T2 holding P/G/S give T1 → "T1/P/G/scripts/S" and T2 →
    // "T2/P/G/scripts/S".
    try{
      //get the TR/project/subProject/group/scripts
      trScriptPathHashMap = new HashMap();
      String TrScriptName = "";
      ScriptNode rootNode = ((ScriptNode)getTree().getModel().getRoot());
      int trCount, TrIndex;
      // find the first TR node whose first child has children
      for (trCount = 0; trCount < rootNode.getChildCount(); trCount++) {
        ScriptNode trNode = (ScriptNode) rootNode.getChildAt(trCount);
        {
          if ((trNode.getChildCount() >= 1) && (((ScriptNode) trNode.getChildAt(0)).getChildCount() >= 1)) {
            break;
          }
        }
      }
      // When no top-level node qualifies, TrIndex equals the child count and getChildAt below
      // throws; the catch prints it and the map stays empty.
      TrIndex = trCount;
      //traverse whole tree. Get TR>Project>SubProject>Group>Script
      for (trCount = 0; trCount < rootNode.getChildCount(); trCount++) {
        ScriptNode trNode = (ScriptNode) rootNode.getChildAt(trCount);

        //Get First script/ leaf node of first child( tr/project/subProject/group)
        ScriptNode subProjectNode = (ScriptNode) ((ScriptNode) rootNode.getChildAt(TrIndex)).getChildAt(0);
        ScriptNode groupNode      = (ScriptNode) subProjectNode.getChildAt(0);
        ScriptNode scriptNode     = (ScriptNode) groupNode.getChildAt(0);
        TrScriptName = trNode.getName() + "/" + subProjectNode.getName() + "/" + groupNode.getName() + "/" + "scripts" + "/" + scriptNode.getName();
          trScriptPathHashMap.put(trNode.getName(), TrScriptName); 
        }
    }
    catch(Exception e){
      e.printStackTrace();
    }
  }
  /**
   * This method is used to show diff panel from dash board
   */
  public void showDiffPanelFromDeshBoard(){
    // Builds the path map and diffs every mapped path, one pane per top-level node.
    scriptLog.debugLog(className, "showDiffPanelFromDeshBoard", "", "", "Method call");
    ArrayList arr = new ArrayList();
    intializetrScriptPathHashMap();
    Iterator iterator = trScriptPathHashMap.keySet().iterator();
    while(iterator.hasNext()){
      arr.add(trScriptPathHashMap.get(iterator.next()));
    }
    removeAndSetDiffPanel(arr);
  }
  
  /**
   * This method is used to get script name/file data from server and display on diff panel
   * @param selectedProjSubProjScriptName
   */
  public void removeAndSetDiffPanel(ArrayList selectedProjSubProjScriptName) {
    // Reads one buffer per entry, highlights each against another buffer, links the panes' scroll
    // bars and lays them out with setPanelInRightPane.
    scriptLog.debugLog(className, "removeAndSetDiffPanel", "", "", "Method call " + selectedProjSubProjScriptName);
    String diffFileName = "", pathForFile = "";
    shownDiffArr = selectedProjSubProjScriptName;

    try {
      ScriptUtils scriptUtils = new ScriptUtils(scriptConfig, scriptLog, className);

      // Each call appends a new panel to arrDiffPanels.
      arrDiffPanels.add(new JPanel(new GridBagLayout()));
      scriptDiffDataArr = new ArrayList<StringBuffer>();
      scriptDiffPanelArr = new ArrayList<JScrollPane>();
      String[] scriptPathOfTreeItem;

      // Firstly get the script data than show to user on diff screen
      int versionIndex = 0, k;
      // For Version diffs with more than two entries, entry 0 names the script and the comparison
      // starts at entry 1.
      if (getOpenFrom().startsWith("Version") && selectedProjSubProjScriptName.size() > 2) {
    	  versionIndex = 1;
      }

      for (k = versionIndex; k < selectedProjSubProjScriptName.size(); k++) {
        scriptPathOfTreeItem = getProjSubProDiffScript(selectedProjSubProjScriptName.get(k).toString(), k);

        String projSelected = scriptPathOfTreeItem[1].trim();
        String subProjSelected = scriptPathOfTreeItem[2].trim();
        String proSelected = scriptPathOfTreeItem[3].trim();
        String scriptNameSelected = scriptPathOfTreeItem[4].trim();
        ScriptFlowData  scriptFlowUtils = null;
        // With no click and no Version origin, each script's file is chosen from its type:
        // script.capture for Legacy, otherwise the first used flow with .java or .c.
        if (!chkMouseClick && !getOpenFrom().startsWith("Version")) {
          StringBuffer sb = new StringBuffer();
          if (this.getOpenFrom().equals("DashBoard")) {
            scriptLog.debugLog(className, "removeAndSetDiffPanel", "", "", "TR = " + scriptNameSelected.substring(0, scriptNameSelected.indexOf("/")) + ", ScriptName = " + scriptNameSelected.substring(scriptNameSelected.indexOf("/") + 1, scriptNameSelected.length()));
            // Dashboard flow data comes from the test-run directory, e.g. "T1/S" becomes
            // "T1/scripts/S/".
            scriptFlowUtils = servletReport.getScriptFlowUtils(ScriptMain.urlCodeBase,"../NetstormServlet","", scriptNameSelected.substring(0, scriptNameSelected.indexOf("/")) + "/" + "scripts" + "/" + scriptNameSelected.substring(scriptNameSelected.indexOf("/") + 1, scriptNameSelected.length()) + "/", true, sb);
            this.setTrName(scriptNameSelected.substring(0, scriptNameSelected.indexOf("/")));
            this.setTrScriptName(scriptNameSelected.substring(scriptNameSelected.lastIndexOf("/") + 1, scriptNameSelected.length()));
            scriptLog.debugLog(className, "removeAndSetDiffPanel", "", "", "ScriptName = " + scriptNameSelected);
          } else {
            scriptFlowUtils = scriptMain.getScriptFlowData(scriptMain.getWorkspaceWithProfilePath(projSelected), subProjSelected, proSelected, scriptNameSelected);
          }
          if (scriptFlowUtils.getScriptType().equalsIgnoreCase("LEGACY")) {
            diffFileName = "script.capture";
          } else if (scriptFlowUtils.getScriptType().equalsIgnoreCase("JAVA")) {
            diffFileName = scriptFlowUtils.getUsedFlowNames().get(0).toString() + ".java";
          } else
            diffFileName = scriptFlowUtils.getUsedFlowNames().get(0).toString() + ".c";
          // Set Selected node path (a test-run tree only: its root holds the TR nodes, and its
          // entries are "/"-separated paths; the entries of the profile tree are tree paths)
          if (this.getOpenFrom().equals("DashBoard")) {
          ScriptNode rootNode = ((ScriptNode) getTree().getModel().getRoot());

          TreePath[] tp = new TreePath[rootNode.getChildCount()];
          for (int i = 0; i < rootNode.getChildCount(); i++) {
            // e.g. "T1/P/G/scripts/S" gives P at 1, G at 2 and S at 4; these are searched under
            // every top-level node, so each copy of the file is selected and its script expanded.
            String arr[] = ((String) selectedProjSubProjScriptName.get(0)).split("/");
            String tr = arr[1];
            String ProjSelected = arr[1];
            String subProjSelected1 = arr[2];
            String scriptNameSelected1 = arr[4];
            ScriptNode projNode = findNode(ProjSelected, (ScriptNode) rootNode.getChildAt(i));
            if(projNode != null){
              ScriptNode subProjNode = findNode(subProjSelected1, projNode);
            if (subProjNode != null) {
              ScriptNode scriptNode = findNode(scriptNameSelected1, subProjNode);
              if (scriptNode != null) {
                ScriptNode fileNode = findNode(diffFileName, scriptNode);
                if (fileNode != null) {
                int a = ((ScriptNode) rootNode.getChildAt(i)).getIndex(projNode);
                int b = projNode.getIndex(subProjNode);
                int c = subProjNode.getIndex(scriptNode);
                int d = scriptNode.getIndex(fileNode);
                tree.expandPath(new TreePath(((ScriptNode) rootNode.getChildAt(i).getChildAt(a).getChildAt(b).getChildAt(c)).getPath()));
                tp[i] = new TreePath(((ScriptNode) rootNode.getChildAt(i).getChildAt(a).getChildAt(b).getChildAt(c).getChildAt(d)).getPath());
              }
              }
            }
          }
        }
          tree.setSelectionPaths(tp);
          }
        } else {
          // After a click, or for a Version diff, the file name is field 5 of the parsed entry.
          diffFileName = scriptPathOfTreeItem[5].trim();
        }

        pathForFile = this.getPathForReadFile(projSelected, subProjSelected, proSelected, scriptNameSelected, diffFileName);
        scriptLog.debugLog(className, "removeAndSetDiffPanel", "", "", "fileName = " + diffFileName + "scriptName = " + scriptNameSelected + ", pathForFile = " + pathForFile + ", scriptUtils = " + scriptUtils);

        if(getOpenFrom().equals("DashBoard")){
          setTrName(scriptNameSelected.substring(0, scriptNameSelected.indexOf("/")));
          // An entry of more than two segments loses its last one; the run name is the first
          // segment and the script name the new last segment.
          if((scriptNameSelected.split("/")).length > 2){
            scriptNameSelected = scriptNameSelected.substring(0, scriptNameSelected.lastIndexOf("/"));
          }
          setTrScriptName(scriptNameSelected.substring(scriptNameSelected.lastIndexOf("/") + 1, scriptNameSelected.length()));
        }
        createArrayOfFilesData(diffFileName, scriptNameSelected, pathForFile, scriptUtils);
      }

      // The first buffer is compared with the second, and every other buffer with the first; e.g.
      // three buffers compare 0 with 1, 1 with 0 and 2 with 0.
      for (k = 0; k < scriptDiffDataArr.size(); k++) {
        JTextArea diffPanelTextArea = new JTextArea();
        diffPanelTextArea.setEditable(false);
        StringBuffer dataBuffer = scriptDiffDataArr.get(k);

        // Send one more script buffer for comparision such as get first data and second line and diff it and get color code
        int count = 0;
        if (k == 0) {
          count = 1;
        }
        diffPanelTextArea = getUpperDiffPanelTextArea(diffPanelTextArea, dataBuffer, scriptDiffDataArr.get(count));
        JScrollPane diffScrollPanel1 = new JScrollPane(diffPanelTextArea);
        // store all scrolled pane into the arraylist
        scriptDiffPanelArr.add(diffScrollPanel1);
      }// end of for loop

      if (scriptDiffPanelArr.size() > 1) {
        // One Synchronizer is added to every vertical and horizontal scroll bar, linking the
        // panes.
        Synchronizer Sync = new Synchronizer(scriptDiffPanelArr);
        for (int i = 0; i < scriptDiffPanelArr.size(); i++) {
          scriptDiffPanelArr.get(i).getVerticalScrollBar().addAdjustmentListener(Sync);
          scriptDiffPanelArr.get(i).getHorizontalScrollBar().addAdjustmentListener(Sync);
        }
      }
      // Every rebuild starts in the stacked, horizontal layout.
      setVerticalViewFlag(false);
      setPanelInRightPane(selectedProjSubProjScriptName);
    } catch (Exception e) {
      scriptLog.errorLog(className, "removeAndSetDiffPanel", "", "", "Exception :" + e.getMessage());
      e.printStackTrace();
    }
  }

  /**
   * This method is used to set panel in Rightpane
   * @param selectedProjSubProjScriptName
   */
  public void setPanelInRightPane(ArrayList selectedProjSubProjScriptName){
      // Wraps each diff pane in a titled panel and shows the group in a tab whose key is the
      // joined script paths. An existing tab with that key only gets its content replaced;
      // otherwise the busy tabs are closed and a free tab becomes the "ScriptDiff" view.
      String[] scriptPathOfTreeItem;
      String diffFileName = "", pathForFile = "";
      JPanel subPanel = new JPanel();
      subPanel.setLayout(new GridBagLayout());
      int versionIndex = 0;
      String viewTitle = "";
      if (getOpenFrom().startsWith("Version") && selectedProjSubProjScriptName.size() > 2) {
        versionIndex = 1;
      }
      for (int i = 0; i < scriptDiffPanelArr.size(); i++) {
        // Entry i is parsed with index versionIndex, which runs one ahead of i for Version diffs
        // with more than two entries.
        scriptPathOfTreeItem = getProjSubProDiffScript(selectedProjSubProjScriptName.get(i).toString(), versionIndex);
        versionIndex++;
        
        String projSelected = scriptPathOfTreeItem[1].trim();
        String subProjSelected = scriptPathOfTreeItem[2].trim();
        String proSelected = scriptPathOfTreeItem[3].trim();
        String scriptNameSelected = scriptPathOfTreeItem[4].trim();
        // The title grows by "/profile/project/subproject/script/" per pane and serves as the
        // view's key.
        viewTitle = viewTitle + "/" + projSelected + "/" + subProjSelected + "/" + proSelected + "/" + scriptNameSelected + "/";
        ScriptFlowData  scriptFlowUtils = null;
        if (!chkMouseClick && !getOpenFrom().startsWith("Version")) {
          StringBuffer sb = new StringBuffer();
          if (this.getOpenFrom().equals("DashBoard")) {
            scriptLog.debugLog(className, "removeAndSetDiffPanel.", "", "", "TR = " + scriptNameSelected.substring(0, scriptNameSelected.indexOf("/")) + ", ScriptName = " + scriptNameSelected.substring(scriptNameSelected.indexOf("/") + 1, scriptNameSelected.length()));
            scriptFlowUtils = servletReport.getScriptFlowUtils(ScriptMain.urlCodeBase,"../NetstormServlet","", scriptNameSelected.substring(0, scriptNameSelected.indexOf("/")) + "/" + "scripts" + "/" + scriptNameSelected.substring(scriptNameSelected.indexOf("/") + 1, scriptNameSelected.length()) + "/", true, sb);
            scriptNameSelected = scriptNameSelected.substring(scriptNameSelected.indexOf("/") + 1, scriptNameSelected.length());
            scriptLog.debugLog(className, "removeAndSetDiffPanel.", "", "", "ScriptName = " + scriptNameSelected);
          } else {
            scriptFlowUtils = scriptMain.getScriptFlowData(scriptMain.getWorkspaceWithProfilePath(projSelected), subProjSelected, proSelected, scriptNameSelected);
          }
          if (scriptFlowUtils.getScriptType().equalsIgnoreCase("LEGACY")) {
            diffFileName = "script.capture";
          } else 
            diffFileName = scriptFlowUtils.getUsedFlowNames().get(0).toString() + "." + scriptFlowUtils.getScriptType().toLowerCase();
        }else{  
          diffFileName = scriptPathOfTreeItem[5].trim();
        }
        pathForFile = this.getPathForReadFile(projSelected, subProjSelected, proSelected, scriptPathOfTreeItem[4].trim(), diffFileName);
        JScrollPane diffPane = scriptDiffPanelArr.get(i);
        diffPane.setPreferredSize(new Dimension(0, 200));
        setViewOfDiffInPanel(subPanel, diffPane, "Test", i + 1, pathForFile);
      }
      try{
          if (scriptMain.getViewObjBasedOnProjSubProj.containsKey(viewTitle)) {
            View selectedView = (View) scriptMain.getViewObjBasedOnProjSubProj.get(viewTitle);
            selectedView.setComponent(subPanel);
          } else if (scriptMain.busyTabPoolList.size() >= 0) {
            int maxTab = scriptMain.busyTabPoolList.size();
            for (int i = 0; i < maxTab; i++) {
                CloseWithAbortWindowAction.INSTANCE.perform(scriptMain.scriptDockingWindow.views[scriptMain.busyTabPoolList.get(0)]);
            }
            int freeTabNo = scriptMain.freeTabPoolList.get(0);
            scriptMain.busyTabPoolList.add(scriptMain.freeTabPoolList.get(0));
            scriptMain.freeTabPoolList.remove(0);
            ScriptTabData tabListObj = (ScriptTabData) scriptMain.scriptDockingWindow.tabListHashMap.get(freeTabNo);
            ScriptRightPane scriptRightPaneObj = new ScriptRightPane(scriptLog, scriptMain.scriptUtils, scriptMain);
            View leftView = tabListObj.getViewObject();
            tabListObj.setScriptRightPaneObj(scriptRightPaneObj);
            // The tab records the joined title as its project name.
            tabListObj.setProjectName(viewTitle);
            leftView.setComponent(subPanel);
            leftView.getViewProperties().setTitle("ScriptDiff");
            DockingUtil.addWindow(leftView, scriptMain.scriptDockingWindow.rootWindow);
            scriptMain.getViewObjBasedOnProjSubProj.put(viewTitle, leftView);
            scriptMain.getProjSubprojBasedOnViewObj.put(leftView, viewTitle);
          
          }
      }catch(Exception e){
        e.printStackTrace();
      }

  }

  /**
   * This method is used to make Navigation button
   * @param imageName
   * @param action
   * @param cap
   * @return
   */
  private JLabel makeNavigationButton(String imageName, String action, String cap, boolean enabled) {
    // Create and initialize the button.
    JLabel button = null;
    // The icon comes from images/ under the code base; a malformed URL is logged and leaves
    // imageURL null.
    String imgLocation = ScriptMain.urlCodeBase.toString() + "images/"  + imageName;
    scriptLog.debugLog(className, "makeNavigationButton", "", "", "imagePath = " + imgLocation);
    URL imageURL = null;
    try{
      imageURL = new URL(imgLocation);
    } catch(Exception ex){
      scriptLog.stackTraceLog(className, "makeNavigationButton", "", "", "Exception in getting the image", ex);
    }
    button = new JLabel();
    button.setIcon(new ImageIcon(imageURL));
    button.setToolTipText(cap);
    if(action.equals("Show_All_Node")){
      button.addMouseListener(new MouseAdapter()
      {
        public void mouseClicked(MouseEvent e)
        {
          // Leaves diff mode: openForDiff becomes "false", the full tree reloads, permissions and
          // buttons return and chkMouseClick is reset.
          setForDiff(false);
          scriptMain.scriptConfig.addConfigParam("openForDiff", "false");
          eventSyncTree();
          scriptMain.enableDisableAsPerPermission(true, true, -2);
          scriptMain.scriptToolBar.btnDelFile.setEnabled(true);
          scriptMain.scriptToolBar.btnStart.setEnabled(true);
          scriptMain.scriptMenuBar.itemCompScript.setEnabled(true);
          chkMouseClick = false;
        }
      });
    } 
    else if(action.equals("Toggle_View")){
      button.addMouseListener(new MouseAdapter()
      {
        public void mouseClicked(MouseEvent e)
      {
        // Switch between vertical and horizontal view
        if(getVerticalViewFlag()){
          // The flag flips on each click, so the layout alternates between rows and columns.
          setVerticalViewFlag(false);
        }else{
          setVerticalViewFlag(true);
        }
        // After the flag flips, the right pane is rebuilt for the diff list last shown.
        setPanelInRightPane(shownDiffArr);
        }
      });
    }
    
    return button;
  }

  /**
   * Adds one titled pane to diffViewPanel. The first pane on an empty panel also adds the button
   * bar at row 0; later panes go to row countColumHorizontal, or to that column in vertical view.
   */
  private JPanel setViewOfDiffInPanel(JPanel diffViewPanel,JScrollPane endUserDiffPanel,String openedScriptPaneCount , int countColumHorizontal, String openedScriptPathForDiff ){

 
    JPanel panelCheck = new JPanel(); // Created panel to show Diff file
    panelCheck.setName(openedScriptPaneCount);
   // editorPro:: TO set the diff location path and file loaction
		String[] counter = openedScriptPathForDiff.split("/");		
    int j = counter.length;
    // For a path of 11 segments the title joins indexes 2, 4, 5, 7, 8, 9 and 10, for 9 segments
    // indexes 2, 4, 5, 7 and 8; other lengths show the whole path.
    if (j == 11) {
    	 panelCheck.setBorder(BorderFactory.createTitledBorder(counter[j - 9] + "/" + counter[j - 7] + "/" + counter[j - 6] + "/"+ counter[j - 4] + "/" + counter[j - 3]  + "/" + counter[j - 2] + "/" + counter[j - 1]));
    } else if (j == 9) {       
       panelCheck.setBorder(BorderFactory.createTitledBorder(counter[j - 7] + "/" + counter[j - 5] + "/" + counter[j - 4] + "/"+ counter[j - 2] + "/" + counter[j - 1]));		
		} else {
	  			panelCheck.setBorder(BorderFactory.createTitledBorder(openedScriptPathForDiff));
		}
    //editorPro:: TO set the diff location path and file loaction close
    panelCheck.setLayout(new GridBagLayout()); 
    int sizeOfPanel = scriptDiffPanelArr.size();

    GridBagConstraints gridBagConstraintsLocalChild = new GridBagConstraints();
    gridBagConstraintsLocalChild.insets = new Insets(2, 0, 0, 0);
    gridBagConstraintsLocalChild.gridx = 0;
    gridBagConstraintsLocalChild.gridy = 0;
    gridBagConstraintsLocalChild.weightx = 1.0;
    gridBagConstraintsLocalChild.weighty = 1.0;
    gridBagConstraintsLocalChild.fill = GridBagConstraints.BOTH;
    panelCheck.add(endUserDiffPanel, gridBagConstraintsLocalChild);
    GridBagConstraints gridBagConstraintsDiffViewPanel = new GridBagConstraints();
    // Panes start at countColumHorizontal = i + 1, so row 0 stays free for the button bar.
    if (diffViewPanel.getComponentCount() == 0) { // Execute at first diff
      // time.
      gridBagConstraintsDiffViewPanel.insets = new Insets(1, 0, 0, 5);
      gridBagConstraintsDiffViewPanel.anchor = GridBagConstraints.EAST;
      gridBagConstraintsDiffViewPanel.gridx = 0;
      gridBagConstraintsDiffViewPanel.gridy = 0;
      gridBagConstraintsDiffViewPanel.weighty = 0.01;
      gridBagConstraintsDiffViewPanel.weightx = 1.0;
      gridBagConstraintsDiffViewPanel.gridwidth = 1;
    
      GridBagConstraints gridBagConstraintsLeftDiffButtons = new GridBagConstraints();
      JPanel scriptDiffViewGroupButtons = new JPanel();
     
      if (!getOpenFrom().equals("DashBoard")) { // Diff from dash board shows no view buttons,
				// otherwise the toggle view and show all
				// buttons are added
        gridBagConstraintsLeftDiffButtons.gridx = 0;
        gridBagConstraintsLeftDiffButtons.gridy = 0;
        if(getVerticalViewFlag()) { //Changing View From Horizontal to Vertical and vice-versa.
						gridBagConstraintsDiffViewPanel.gridx = sizeOfPanel;
	    			gridBagConstraintsDiffViewPanel.gridwidth = 1;
	    			scriptDiffViewGroupButtons.add(makeNavigationButton("horizontal.png", "Toggle_View", "Show Horizontal View", true),gridBagConstraintsLeftDiffButtons);
	  	  }
	  	  else
	  	  	scriptDiffViewGroupButtons.add(makeNavigationButton("vertical.png", "Toggle_View", "Show Vertical View", true),gridBagConstraintsLeftDiffButtons);
	
        gridBagConstraintsLeftDiffButtons.gridx = 1;
        gridBagConstraintsLeftDiffButtons.gridy = 0;
      
        scriptDiffViewGroupButtons.add(makeNavigationButton("showAllNode.jpg", "Show_All_Node", "Show All Scripts", true),gridBagConstraintsLeftDiffButtons);
      }
      diffViewPanel.add(scriptDiffViewGroupButtons,gridBagConstraintsDiffViewPanel);
      GridBagConstraints gridBagConstraintsRightDiffPanels = new GridBagConstraints();
      gridBagConstraintsRightDiffPanels.gridx = 0; // starts from 0
      gridBagConstraintsRightDiffPanels.gridy = countColumHorizontal;
      gridBagConstraintsRightDiffPanels.weightx = 1.0;
      gridBagConstraintsRightDiffPanels.weighty = 0.99;
      gridBagConstraintsRightDiffPanels.fill = GridBagConstraints.BOTH;
      diffViewPanel.add(panelCheck, gridBagConstraintsRightDiffPanels);
    } 
    else {
				//program comes here when diff view panel has atleast one diff selected		
    		if(verticalViewFlag) { 
				// When verticalViewFlag is true, the diff panel will be displayed verticaly.
        GridBagConstraints verticalGridBagConstraintsRightDiffPanels = new GridBagConstraints();
        // Vertical view puts panes in row 1 with one column each; horizontal view puts them in
        // column 0 with one row each.
        verticalGridBagConstraintsRightDiffPanels.gridy = 1; // starts from 1
        verticalGridBagConstraintsRightDiffPanels.gridx =	countColumHorizontal;
        verticalGridBagConstraintsRightDiffPanels.weightx = 1.0;
        verticalGridBagConstraintsRightDiffPanels.weighty = 1.0;
        verticalGridBagConstraintsRightDiffPanels.fill = GridBagConstraints.BOTH;
        diffViewPanel.add(panelCheck, verticalGridBagConstraintsRightDiffPanels);
      }
    	else {
    		GridBagConstraints horizontalGridBagConstraintsRightDiffPanels = new GridBagConstraints();
      	horizontalGridBagConstraintsRightDiffPanels.gridx = 0;
      	horizontalGridBagConstraintsRightDiffPanels.gridy = countColumHorizontal;
      	horizontalGridBagConstraintsRightDiffPanels.weightx = 1.0;
      	horizontalGridBagConstraintsRightDiffPanels.weighty = 1.0;
      	horizontalGridBagConstraintsRightDiffPanels.fill = GridBagConstraints.BOTH;
      	diffViewPanel.add(panelCheck, horizontalGridBagConstraintsRightDiffPanels);
      }
    }
  
    return diffViewPanel;
  }

	/**
	 * Returns the fields profile (1), project (2), subproject (3), script (4) and file (5) for an
	 * entry, parsed by origin.
	 */
	private String[] getProjSubProDiffScript(String tempSelecteScriptName, int mulitScriptCheck) {
		scriptLog.debugLog(className, "getProjSubProDiffScript","","","tmpSelNode="+tempSelecteScriptName+", index = " +mulitScriptCheck);
		String []scriptDetails = new String[10];
		if (getOpenFrom().equals("DashBoard")) {
			// Dashboard entries fill only field 4, the whole entry, and field 5, the fifth segment
			// when the entry has exactly five.
			String[] details = tempSelecteScriptName.split("/"); 
			scriptDetails[0] = "Avalable Scripts"; 
			scriptDetails[1] = ""; 
			scriptDetails[2] = ""; 
			scriptDetails[3] = ""; 
			scriptDetails[4] = tempSelecteScriptName; 
			if(details.length == 5)
				scriptDetails[5] = details[4];
			else
				scriptDetails[5] = "";
			return scriptDetails;
		}
		if (getOpenFrom().startsWith("Version")) {// program comes here when diff is by ms table
			ArrayList tempOpenFromNameForDiffArr = getDiffProjSubScriptArr(); // Geting all projSubScripts selected from MS Table
			// The first stored entry is "profile/project/subproject/script"; e.g. the list
			// ["P/A/B/S", "v1", "v2"] with index 1 gives the script field "S(v1)".
			String []profileProjSubScrVersion=tempOpenFromNameForDiffArr.get(0).toString().split("/");
			String profile = profileProjSubScrVersion[0];
			String project = profileProjSubScrVersion[1];
			String subProject = profileProjSubScrVersion[2];
			String script = profileProjSubScrVersion[3];
			scriptDetails[0] = "Avalable Scripts";
			scriptDetails[1] = profile; // Here profile is profile name
			scriptDetails[2] = project; // project
			scriptDetails[3] = subProject; // sub project
			if (tempOpenFromNameForDiffArr.size() >= 3) { // program comes here if we have multiple diff selected from MS table
				String tempSelectScriptPath = tempOpenFromNameForDiffArr.get(mulitScriptCheck).toString(); // check script number and select it if we have multiple files
				scriptDetails[4] = script + "(" + tempSelectScriptPath + ")"; // checking multiple script from MS table
			} else {
				// With fewer than three entries the script gets a version suffix only when the
				// passed name contains a dot.
				if (!tempSelecteScriptName.contains(".")) {
					scriptDetails[4] = script;
				} else
					scriptDetails[4] = script + "(" + tempSelecteScriptName + ")";
			}
			// setting name of sub script file name to scriptDetails[5]
			// if the tree node is selected then it is taken directly,
			// otherwise the first used flow of the script is taken.
			if (chkMouseClick) {
				scriptDetails[5] = tree.getSelectionPaths()[0].getLastPathComponent().toString().trim();
			} else {
			  //editorPro::getting the parent node for file to diff
				ScriptFlowData scriptFlowDataObj = scriptMain.getScriptFlowData("", project, subProject, script);				
				scriptDetails[5] = scriptFlowDataObj.getUsedFlowNames().get(0).toString() + "." + scriptFlowDataObj.getScriptType().toLowerCase(); // first used flow name with script type as extension
			}

		} else { //Program comes here when diff is selected from Available Profile
			// Takes the text between the first "[" and the last "]" and splits it on ","; e.g.
			// "[root, P, A, B, S]" gives ["[root", " P", " A", " B", " S"], so field 5 exists only
			// in entries built by setDiffInRightPane.
			String scriptDetailsToLong[] = tempSelecteScriptName.substring(tempSelecteScriptName.indexOf("["), tempSelecteScriptName.lastIndexOf("]")).split(",");
			scriptDetails = scriptDetailsToLong;
		}
		return scriptDetails;
	}

	/*
	 *To make the path of the file attached to scripts for reading 
	 * */
	private String getPathForReadFile(String profileName, String projectName, String subProjectName,String scriptName, String fileName) {
		/*
		 * if scriptName contains version then scriptName =
		 * script_name(version) and fileName is reqruied
		 */
		scriptLog.debugLog(className, "getPathForReadFile","","","Method called ProfileName = " +profileName+ ", ProjectName = " +projectName+ ", subProjectName = " +subProjectName+ ", scriptName = " +scriptName+ ", fileName = " +fileName);
		// Path of a file to read for the diff. A name with a version suffix, e.g. "S(v2)" with
		// file main.c, maps to the script path of S followed by "/.version/v2/main.c".
		String path;
		String baseScriptPath = scriptMain.getRealtivePathToScript(profileName, projectName, subProjectName, scriptName);
		
		// With a click, splitting on "/" into two parts and joining them again leaves scriptName
		// unchanged; otherwise the file name is appended.
		if (getOpenFrom().equals("DashBoard")) {
			if (chkMouseClick) {
				String[] words = scriptName.split("/", 2);
				path = words[0] + "/" + words[1];
			} else {
				path = scriptName + "/" + fileName;
			}
		} else if (scriptName.contains("(")) {
			String version = scriptName.substring(scriptName.indexOf("(") + 1,scriptName.length() - 1);
			String scriptNameWithOutVersion = scriptName.substring(0,scriptName.indexOf("("));
			String subScriptPathVersion = scriptMain.getRealtivePathToScript(profileName, projectName, subProjectName, scriptNameWithOutVersion);
			path = subScriptPathVersion + "/.version/" + version + "/" + fileName;

		} else {
			path = baseScriptPath + "/" + fileName;
		}
		return path;
	}
  
  /**
   * Fills the text area from the first buffer, moves the caret to the start and highlights lines
   * missing from the second buffer.
   */
  private JTextArea getUpperDiffPanelTextArea(JTextArea upperDiffPanelTextArea,
																							StringBuffer scriptBufferContent1,StringBuffer scriptBufferContent2) {
    try {
      upperDiffPanelTextArea.setText(scriptBufferContent1.toString());
      upperDiffPanelTextArea.setCaretPosition(0);
      highLightDiffText(upperDiffPanelTextArea, scriptBufferContent1,
          scriptBufferContent2);
    } catch (Exception e) {
			e.printStackTrace();
    }
    return upperDiffPanelTextArea;
  }

	/*
	 *Text highlighting in text area
	 * */
  private void highLightDiffText(JTextArea diffPanelTextArea,StringBuffer buf1, StringBuffer buf2) {
    try {
      String[] lineOfFirstText = buf1.toString().split("\n");
      String[] lineOfSecondText = buf2.toString().split("\n");
      for (int i = 0; i < lineOfFirstText.length; i++) {
        boolean flag = false;
        for (int j = 0; j < lineOfSecondText.length; j++) {
          if (!lineOfSecondText[j].toString().equals(" ")) { // if not equal to
						// blank then
						// only...
            if (lineOfFirstText[i].toString().equals(
                lineOfSecondText[j].toString())) {
              flag = true;
              break;
            }
          }
        }
        // if line found is not there than for loop then Highlight that line
        if (!flag) {
          highlight(diffPanelTextArea, lineOfFirstText[i].toString(), i);
        }
      }
    } catch (Exception e) {
			e.printStackTrace();
    }
  }
  
  /*
   *Highlights the given line of the text area, skipping message lines.
   */
	public static void highlight(JTextArea diffPanelTextArea, String line,int lineNumber) {    
    // Placeholder notice lines stay plain. Any other line gets a fixed highlight color from its
    // start offset to its end offset, the JTextArea line bounds for lineNumber.
    if(line.trim().startsWith("File Not Present") || line.trim().startsWith("Empty File") || line.trim().startsWith("Script Directory")) {
    }
		else {
      try{
        int start = diffPanelTextArea.getLineStartOffset(lineNumber);        
        int end = diffPanelTextArea.getLineEndOffset(lineNumber);    
        DefaultHighlighter.DefaultHighlightPainter painter = new DefaultHighlighter.DefaultHighlightPainter(new Color(200, 200, 255)); //painter for diff 
        diffPanelTextArea.getHighlighter().addHighlight(start, end, painter);
      }catch(Exception e){
				e.printStackTrace();
      }    
    }  
  }

	/*
	 * To give the script name for showing the diff info having the
	 * which are selected for the getting information
	 * */
	private String getFilePathToReadFile(String pathForInfoFile) {
		// Turns a stored diff path into a server path: e.g. "P/x/y" under a Version or user origin
		// becomes "/webapps/P/x/y", and dashboard "T1/a/b" becomes "/webapps/logs/T1/scripts/a/b".
		String pathToRead = pathForInfoFile.trim();
		String version ;
		String openScriptFrom = getOpenFrom();
		scriptLog.debugLog(className, "getFilePathToReadFile","","","pathForInfoFile = " + pathToRead +", openFrom = "+openScriptFrom);
		if (openScriptFrom.startsWith("Version") || openScriptFrom.startsWith("User") || openScriptFrom.startsWith("USER") || openScriptFrom.indexOf("/") != -1) { 
			// Program comes here if the compare script is from ms table
			version = pathToRead;
			pathToRead = "/webapps/" + version;
		} else if (getOpenFrom().equals("DashBoard")) {
			String profile_name = pathToRead.substring(0, pathToRead.indexOf("/"));
			String script_name = pathToRead.substring((pathToRead.indexOf("/") + 1), pathToRead.length());
			pathToRead = "/webapps/logs/" + profile_name + "/scripts/" + script_name;
		}
		return pathToRead;
	} 
					
  /**
   * The diff origin held in openFromNameForDiff.
   */
  private String getOpenFrom(){
      return openFromNameForDiff;
	}
  
  private void setOpenFrom(String openFrom){
		openFromNameForDiff = openFrom;
	}

//*open registrations.spec file *//
	public void eventShowRegstration(final boolean state) {
	 // On a thread named ShowRegistrationThread: stores the registration setting, rebuilds the
	 // tree, closes registrations.spec tabs when turning it off, and refocuses the first busy tab.
	 Runnable showRegistration=new Runnable(){
	 	 @Override
	 	 public void run(){
		 	Vector scriptFlowNodeName = getSelectedNodeName(true);
		 	if(scriptFlowNodeName == null){
			 	// Without a usable selection the menu check box is flipped back, so it shows the
			 	// unchanged setting.
			 	scriptMain.scriptMenuBar.showRegistrationMenuItem.setSelected(!state);
			 	return;
		 	}
		 	
	 		// The setting is stored before the rebuild because createScriptRootNode reads the same
	 		// key.
	 		scriptMain.scriptConfig.addConfigParam("netstorm.scripts.showRegistrationsSpecs", (state) ? "on" : "off");
	
			String openFileName = null;
			String openScriptName = null;
	 		String openProjName = null;
			String openSubProjName = null;
		  String openProfileName = null;
			
		  openScriptName = scriptFlowNodeName.get(4).toString();
		  openProjName = scriptFlowNodeName.get(2).toString();
		  openSubProjName = scriptFlowNodeName.get(3).toString();
		  openProfileName = scriptFlowNodeName.get(1).toString();
			openFileName = scriptMain.populateFileToOpen(openProfileName , openProjName, openSubProjName, openScriptName);
	 		
			scriptMain.progressBar.setLabelMsg("Synchronizing tree...");
			scriptMain.progressBar.setVisible(true);
			scriptMain.scriptMenuBar.itemFileSave.setEnabled(false);
			scriptMain.scriptToolBar.btnSave.setEnabled(false);	
				
			if (isForDiff()) {
				String tempFromName = getOpenFrom() + "_DIFF";
	 			// Diff mode only fetches a tree with the origin plus "_DIFF".
	 			createScriptRootNode(false, tempFromName);
	 		}else {
	 			ScriptNode rootNode = createScriptRootNode(false,scriptMain.scriptConfig.getValue("openFor"));
	 			if(rootNode == null)
	 				return;
	 			
	 			treeModel.setRoot(rootNode);
				treeModel.reload((ScriptNode) treeModel.getRoot());
				
				ScriptNode projectNode = getNodeByName((ScriptNode)(getTreeModel().getRoot()), openProjName);
				ScriptNode subProjectNode = getNodeByName(projectNode, openSubProjName);
				ScriptNode scriptNode = getNodeByName(subProjectNode, openScriptName);
				getNodeByName(scriptNode, openFileName);
				
				// Turning the setting off closes every open registrations.spec tab.
				if(!state && scriptMain.busyTabPoolList.size() > 0){
					closeRegistrationSpecTab();
				}
		
				//Activate the first busy Script Editor Tab
				if (scriptMain.busyTabPoolList.size() > 0) {
					// The tab's stored path goes through getNewTreePath before it is selected in
					// the rebuilt tree.
					int tabNo = scriptMain.busyTabPoolList.get(0).intValue();
					ScriptTabData scriptTabDataObj = (ScriptTabData) scriptMain.scriptDockingWindow.tabListHashMap.get(tabNo);
					setOpenFileName(scriptTabDataObj.getFileName());
					setOpenProjName(scriptTabDataObj.getProjectName());
					setOpenSubProjName(scriptTabDataObj.getSubProjectName());
					setOpenScriptName(scriptTabDataObj.getScriptName());
					View selectedViewObj = scriptTabDataObj.getViewObject();
					selectedViewObj.restoreFocus();
					scriptMain.scriptDockingWindow.setFocusedView(selectedViewObj);
					TreePath temp = new TreePath(getTreeModel().getPathToRoot(scriptMain.scriptDockingWindow.getNewTreePath(scriptTabDataObj.getTreeSelectionPath())));
					getTree().setSelectionPath(temp);
					getTree().scrollPathToVisible(temp);	
				}
	 		}
			}
		};
	Thread thread = new Thread(showRegistration,"ShowRegistrationThread");
	thread.start();
	}
	
	/*
	 *To close the registrations.spec tabs
	 * */	
	private void closeRegistrationSpecTab() {
	 // Collects the keys containing registrations.spec, marks each tab's right pane saved, then
	 // closes its view.
	 ArrayList<String> listOfRegsSpec = new  ArrayList<String>();
	 Iterator itrProjSubProj = scriptMain.getViewObjBasedOnProjSubProj.keySet().iterator();
	 while(itrProjSubProj.hasNext()){
		String tabName = (String)itrProjSubProj.next();
  	if (tabName.contains("registrations.spec")){
	   listOfRegsSpec.add(tabName);
	  }
	 }
	 for(int i=0; i<listOfRegsSpec.size(); i++) {
	  View tempView = (View)scriptMain.getViewObjBasedOnProjSubProj.get(listOfRegsSpec.get(i));
		int tempTabNO = scriptMain.scriptDockingWindow.newTabListHashMap.get(tempView).intValue();
		ScriptTabData tempScriptTabDataObj = (ScriptTabData)scriptMain.scriptDockingWindow.tabListHashMap.get(tempTabNO);
		tempScriptTabDataObj.getScriptRightPaneObj().isSaved = true;
		
	  CloseWithAbortWindowAction.INSTANCE.perform(tempView);
	 }
	}
  
  /*
   *Check that the Node selected is script level name or others
   */
  private boolean chekScriptAndItsNodeSelect() {
		// True only when every selected path has exactly five components, i.e. all selections are
		// level-4 script nodes.
		TreePath tempPath=null;
		TreePath[] tmpSelectedNodes=tree.getSelectionPaths();
		for(int i=0;i<tmpSelectedNodes.length;i++){
			tempPath =tmpSelectedNodes[i];
			if((tempPath.getPathCount())>5||(tempPath.getPathCount())<5){
				return false;
			}
		}
	
		return true;
	}
  
  /**
   * Iterates the selection across calls: the first call captures it and returns null, the next
   * ones return each path, and one more returns null and resets. e.g. two paths give null, p0, p1,
   * null.
   */
  public TreePath multipleSelection(){   
  	if(countGetSelectionPaths == 0) {
  		allSelectedNodes = tree.getSelectionPaths();
			countGetSelectionPaths = allSelectedNodes.length;
			return null;
		}
  	else {
      if(currentGetSelectionPath < countGetSelectionPaths)
      	return allSelectedNodes[currentGetSelectionPath++];
      else {
				countGetSelectionPaths = 0;
				currentGetSelectionPath = 0;
				return null;
			}
    }      
  }
  
  /*
   * Check that only proper scripts are selected
   */
  private boolean checkOnlyFilesSelected() {
		// One selected path is refused with a message; a null selection throws on length and is
		// reported by the same message. Then all paths must be scripts, and each must pass
		// getSelectedNodeName.
		TreePath tempPath=null;
		TreePath[] tmpSelectedNodes=tree.getSelectionPaths();
	  try {
	  	if(tmpSelectedNodes.length == 1) { // if only single file is selected print message
				JOptionPane.showMessageDialog(null,"Select two or more scripts for compare script.","ERROR",JOptionPane.ERROR_MESSAGE);
				return false;
	    }  
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null,"Select two or more scripts for compare script.","ERROR",JOptionPane.ERROR_MESSAGE);
			return false;
		}
		
		boolean checkNodeSameLevel = chekScriptAndItsNodeSelect();
		if(!checkNodeSameLevel)	{
			JOptionPane.showMessageDialog(null,"Compare script can be performed only on two or more scripts.\n\rSo Please select two or more scripts.","ERROR",JOptionPane.ERROR_MESSAGE);
			return false;
		}
	
		for(int i=0;i<tmpSelectedNodes.length;i++) {
			tempPath =tmpSelectedNodes[i];
			Vector nodeNames = getSelectedNodeName(tempPath, true);
			if (nodeNames == null )
				return false;
		}
		
		return true;
	}
    /*
     *Shows the diff of the scripts selected in the tree
     */
    public void showScriptDiff(){
			// Validates the selection, clears chkMouseClick and starts a diff of the selected
			// scripts, using openFor as the origin.
			try{  
				boolean scriptCheck = checkOnlyFilesSelected();
				if(!scriptCheck) 
					return;
			
				TreePath tmpSelectedNodes[] = null;                   
				if((tmpSelectedNodes = tree.getSelectionPaths()) == null) {
					JOptionPane.showMessageDialog(null,"Please select node for script diff.");
					return;
				}
			
				chkMouseClick=false;
        ArrayList projSubScriptArr =  getProjSubScriptFromTree(tmpSelectedNodes);
				String tmpOpenFrom=scriptMain.scriptConfig.getValue("openFor");
				setScriptDiffNodeAndPanel(projSubScriptArr,tmpOpenFrom);
			} 
			catch (Exception e) {
				e.printStackTrace();        
			}
		}
    
		@Override
		public void actionPerformed(ActionEvent e) {
				// Only the Compare Script command is handled here; the other items use their own
				// listeners.
				if (e.getActionCommand().equals("Compare Script"))
					showScriptDiff();
		}
		
  /**
   * Selects every script node matching the pattern and scrolls to the first; a blank pattern or no
   * match gives a message.
   */
  public void getSearchNode (String searchNodeName){
			try {
					if (searchNodeName.trim().equals("")) {
							JOptionPane.showMessageDialog(null,"Search field can not be blank.", "Message", JOptionPane.ERROR_MESSAGE);
							return;
					}
					ArrayList searchResult = searchNodeList(searchNodeName);
					TreePath[] nodes = (TreePath [])(searchResult.toArray(new TreePath[searchResult.size()]));  
					tree.setSelectionPaths(nodes);
					if(nodes.length == 0){
						JOptionPane.showMessageDialog(null, "No search Results found for pattern " + "\"" + searchNodeName + "\" ", "Message", JOptionPane.ERROR_MESSAGE);
					}
					if(nodes.length > 0){
						tree.scrollPathToVisible(nodes[0]);
					}
					tree.updateUI();
			}
			catch(Exception e){
				scriptLog.stackTraceLog(className, "getSearchNode", "","","Exception in getting the search Node",e);
			}
		}
		
  /**
   * Scans the last fetched tree breadth-first and keeps level-4 nodes that PatternMatcher accepts;
   * an exception returns the matches found so far.
   */
  public ArrayList<TreePath> searchNodeList (String start) {
		ArrayList<TreePath> searchResultNodes = new ArrayList<TreePath> ();
		try{
			ScriptNode tempNode ;
			PatternMatcher scriptNodes = new PatternMatcher(start);
			Enumeration scriptTreeNames = scriptsTree.getScriptNode().breadthFirstEnumeration();
			while (scriptTreeNames.hasMoreElements()) {
				tempNode =(ScriptNode) scriptTreeNames.nextElement();
				if (tempNode.getLevel() == 4) {
					if(scriptNodes.scriptMatches(tempNode.getName().toString())) {						
						searchResultNodes.add(new TreePath (treeModel.getPathToRoot(tempNode)));
					}
				}
			}
		} catch (Exception e){
			scriptLog.stackTraceLog(className, "searchNodeList", "","","Exception in getting the search node list",e);
		}
		
		return searchResultNodes;
	}
	
	/**
	 *To save the file on profileName ,projName ,subProjName and fileName
	 */	
  public boolean saveFile(String profileName,String projName,String subProjName,String fileName) {
		 // Delegates to ScriptSaveFile with the config and utilities of ScriptMain and returns its
		 // result.
		 return ( new ScriptSaveFile(profileName,projName,subProjName,fileName,scriptLog,scriptMain.scriptUtils,scriptMain.scriptConfig).saveFile());
  }

	/*
	 * Tree cell renderer that picks an icon for each node of the script tree,
	 * based on the node's type and level.
	 */
	class customTreeCellRenderer extends DefaultTreeCellRenderer{
		/**
		 * Icons chosen by node type and level; the set is fixed at construction.
		 */
		Icon tr, dir, file, cFile,hFile;
		Icon unknownFile, proj, subProj, root, reqBody, httpFile, unknownDir, runlogicNode, defaultRunlogicNode;;

		/**
		 * The icon passed as dir shows for directories at the script level.
		 */
		public customTreeCellRenderer(Icon tr,Icon dir, Icon file, Icon cFile, Icon hFile, Icon unknownFile, Icon proj, Icon subProj, Icon root, Icon reqBody,
				Icon httpFile, Icon unknownDir, Icon runlogic,Icon defaultRunlogicNode) {
			this.dir = dir;
			this.file = file;
			this.cFile = cFile;
			this.hFile = hFile;
			this.unknownFile = unknownFile;
			this.proj = proj;
			this.subProj = subProj;
			this.root = root;
			this.reqBody = reqBody;
			this.httpFile = httpFile;
			this.unknownDir = unknownDir;
			this.runlogicNode = runlogic;
			this.tr = tr;
			this.defaultRunlogicNode = defaultRunlogicNode;
		}

		@Override
		public void setToolTipText(String text) {
			super.setToolTipText(text); 
		}

		@Override
		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
				boolean leaf, int row, boolean hasFocus) {
			// The superclass call sets text and selection colors; the branches below only replace
			// the icon.
			super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
			ScriptNode node = (ScriptNode) value;
			int type = node.getType();
			int level = node.getLevel();
			// Directory icons depend on the level; dashboard trees are one level deeper than the
			// others.
			if (type == 0) {
				// When opened from the dashboard the tree has one extra level at the top
				if (getOpenFrom().equals("DashBoard")) {
					if (level == 2) {
						setIcon(tr);						
					} else if (level == 3) {
						setIcon(proj);
					} else if (level == 4) {
						setIcon(subProj);
					} else if (level == 0) {
						setIcon(root);
					} else if (level == 5) {
						setIcon(dir);
					} else if (level == 6 && node.toString().equals("http_request_body")) {
						setIcon(reqBody);
					} else {
						setIcon(unknownDir);
					}
					
				} else {
					if (level == 2) {
						setIcon(proj);
					} else if (level == 3) {
						setIcon(subProj);
					} else if (level == 0) {
						setIcon(root);
					} else if (level == 4) {
						setIcon(dir);
					} else if (level == 5 && node.toString().equals("http_request_body")) {
						setIcon(reqBody);
					} else {
						setIcon(unknownDir);
					}
					try {
					// Outside the dashboard a directory named runlogic always takes the
					// unknown-directory icon, overriding the level-based choice.
					if(node.getName().equals("runlogic")) 
						setIcon(unknownDir);
					}
					catch(Exception e) {
						
					}
				}
			}else if (type == 1) {
				setIcon(cFile);
			} else if (type == 4) {
				setIcon(hFile);
			}
			else if (type == 13 && !node.getDefaultRunlogic().isEmpty()) {
				setToolTipText("Hello World");
				// A runlogic marked as default gets its own icon.
				setIcon(defaultRunlogicNode);
			}
			else if (type == 13) {
				// Any other runlogic node gets the plain runlogic icon.
				setIcon(runlogicNode);
			} 
			else if (type == 2 || type == 3 || type == 7 || type == 8 || type == 9
					|| type == 10) {
				setIcon(file);
			} else {
				// A ".body" file at level 6 sits inside http_request_body and gets the HTTP body
				// icon.
				if (level == 6 && node.toString().endsWith(".body")) {
					setIcon(httpFile);
				} else {
					setIcon(unknownFile);
				}
			}
			return this;
		}
	}
}
