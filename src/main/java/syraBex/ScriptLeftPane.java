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

public class ScriptLeftPane implements MouseListener, ActionListener, ScriptConstants
{
  private String className = "ScriptLeftPane";
  private JTree tree;
  private DefaultTreeModel treeModel;
  private ScriptConfig scriptConfig;
  private ScriptData scriptData;
  private ScriptLog scriptLog;
  private ScriptMain scriptMain;
  /**
   * The value -2 holds until a file type is assigned.
   */
  private int openFileType = -2;
  private ScriptNode selectedScriptNode;
  private String fileName;
  private String trName;
  private String trScriptName;
  private ArrayList<JScrollPane> scriptDiffPanelArr;
  private ArrayList<StringBuffer> scriptDiffDataArr;
  private ArrayList diffProjSubScriptArr;
  
  //Servlet Request String
  private ServletReport servletReport;

  public boolean chkMouseClick = false;
  private String[] baseFileData ;
  private String[] comparedFileData;

  private String prevScriptPath = "";

  private String openFromNameForDiff = "";
  //ArrayList for tab panel
  private JPanel closeIconPanel;
  private ArrayList<JPanel> arrDiffPanels = new ArrayList<JPanel>();

  
  private ScriptTree scriptsTree;

  public ScriptParameters scriptStaticVar = null;
  
  public HashMap trScriptPathHashMap = null;

  private boolean isOldTestRun;
  private String scriptName;
  private String projName;
  private String WorkSpaceProfileName;
  private String subProjName;
  private boolean isForDiff;
  private boolean verticalViewFlag;
  private ArrayList baseScript;
  private ArrayList compareScript;

  //DragDrop

  TreeDragSource ds;
  TreeDropTarget dt;
  public JPanel runlogicPanel;
  private RunLogic runLogic;

  public boolean isOldTestRun() {
    return isOldTestRun;
  }

  public void setOldTestRun(boolean isOldTestRun) {
    this.isOldTestRun = isOldTestRun;
  }

  public int countGetSelectionPaths = 0;
  public int currentGetSelectionPath = 0;
  private TreePath[] allSelectedNodes = null;
  private TreePath tempTreePath;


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
    // Fetches the whole tree from the servlet. Returns null after telling the user when the fetch
    // fails, and callers must handle that null.
    scriptLog.debugLog(className, "createScriptRootNode", "", "", "Method called openFor = " +openFor);

    StringBuffer errorMessage = new StringBuffer();

    boolean showRegistrations = false;
    // Registration specs are requested only when the setting equals exactly "on".
    if (scriptMain.scriptConfig.getValue("netstorm.scripts.showRegistrationsSpecs").equals("on"))
      showRegistrations = true;

    scriptsTree = (ScriptTree) servletReport.getScriptTree(scriptMain.urlCodeBase, "../NetstormServlet", scriptMain.userName, isTrBrowse, openFor, showRegistrations,
          errorMessage, getDiffProjSubScriptArr(),scriptMain.getWorkspace(), scriptMain.profile);

    if (scriptsTree != null)
      setOldTestRun(scriptsTree.isOldTestRun());

    if (scriptsTree == null)
    {
      scriptMain.progressBar.setVisible(false);

      // Without basicService the user is logged out before the error is shown, and asked to try
      // again.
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

    scriptMain.setProjHashTable(scriptsTree.getHashTable());
    scriptMain.setProjHashTableToScript(scriptsTree.getHashTableToScript());

    // Diff mode applies only when openFor both starts with "TR" and ends with "_DIFF". In that
    // case the project and subproject list is kept for the next fetch.
    if(scriptConfig.getValue("openFor").startsWith("TR") && scriptConfig.getValue("openFor").endsWith("_DIFF"))
    {
      // Set the list of Project and SubProject for the diff view
      setDiffProjSubScriptArr(scriptsTree.getListProjName());
      setOpenFrom("DashBoard");
    }
    scriptMain.progressBar.setVisible(false);

    // An empty tree is still returned and used. The user only gets an information message.
    if (scriptNode.getChildCount() <= 0)
      JOptionPane.showMessageDialog(null, "No Scripts found for user ( " + scriptMain.userName + " ).", "No Scripts", JOptionPane.INFORMATION_MESSAGE);

    return scriptNode;
  }

  public Vector getCurrentLevelPath(int givenlevel) {
    // A selection must exist. The result holds the first givenlevel nodes from the root, so
    // givenlevel must not exceed the selected path length. Example: givenlevel 2 returns the root
    // and the profile node.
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
  
   
  public void openManuallyAddedProjSubProjDialog() {

    // scriptsTree is set by createScriptRootNode, so this method needs that fetch to have run
    // first. The dialog opens only when some manually created project or subproject exists.
    if (scriptsTree.tableForManuallyCreatedProjSubProj.size() > 0) {
      new ScriptDialogForManualProj(scriptMain, scriptLog, scriptsTree.tableForManuallyCreatedProjSubProj).showDialog();
    }

  }

  /*
   * This method is created for creating Tree of LeftPane
   */
  protected JTree createTree()
  {
    ScriptNode rootNode = createScriptRootNode(false, scriptMain.scriptConfig.getValue("openFor"));

    // Without a root node the frame is disposed and the whole JVM exits. There is no retry from
    // here.
    if (rootNode == null) // root node could not be created, message already shown to user
    {
      scriptMain.mainFrame.dispose();
      System.exit(0);
    }
    //This method is used to add project node & Profile node.

    if(! scriptMain.scriptConfig.getValue("openFor").startsWith("TR"))
    {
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
    // The icons load in order. The first missing resource ends the loading, so that icon and all
    // later ones stay null and are passed to the renderer as null.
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

    customTreeCellRenderer renderer = new customTreeCellRenderer(imageIconTestRun, imageIconScript, imageIconFile,imageIconCFile,imageIconHFile,imageIconUnknownFile,
        imageIconProj, imageIconSubProj, imageIconRoot, imageIconHttpReqBody, imageIconHttpBodyFile, imageIconUnknownDir,imageIconRun,imageIconDefaultRun);
    tree.setCellRenderer(renderer);

    //Register a mouse listener with the tree
    tree.addMouseListener(this);

    tree.addTreeWillExpandListener(new TreeWillExpandListener()
    {
      //sets the default runlogic of a script node when it is expanded
      @Override
      public void treeWillExpand(TreeExpansionEvent event) throws ExpandVetoException {
        // In diff mode, expanding a node never triggers a default runlogic lookup.
        if (isForDiff()) {//in diff mode no default run logic is set
          return;
        }
               
        ScriptNode node = (ScriptNode) event.getPath().getLastPathComponent();
        
        // A script node sits at level 4 (root 0, profile 1, project 2, subproject 3, script 4).
        // When openFor starts with "TR" there is no profile level, so a script sits at level 3.
        boolean hasScript = (node.getLevel() == 4 + (scriptConfig.getValue("openFor").startsWith("TR")?-1:0)); //hasScript to check if it is script or not
        
        // A default runlogic is looked up only once per script. Once getDefaultRunlogic() is
        // non-empty, later expansions skip the call.
        if (node != null && hasScript && node.getDefaultRunlogic().isEmpty()) {
          setDefaultRlForScript(node);
        }
      }

      @Override
      public void treeWillCollapse(TreeExpansionEvent event) throws ExpandVetoException {
      }
    });

    // Drag from the tree is limited to copying, and the source nodes stay in place.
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
    scriptLog.debugLog(className, "addProjectInRootNode", "", "", "Method called. the start time = " +System.currentTimeMillis());
    ArrayList projectList = new ArrayList();

    int profileCount = rootNode.getChildCount();
    for(int counter = 0 ; counter < profileCount ; counter++)
    {
      projectList.add(rootNode.getChildAt(counter).toString());
    }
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
            // Inserting at the configured index keeps the tree in configured order. Example: tree
            // [A, C], configured [A, B, C]. B goes in at index 1, giving [A, B, C], so C is then
            // found at index 2.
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
                // Both branches call this, so every configured project triggers a pass over all
                // projects of the profile.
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
    scriptLog.debugLog(className, "addSubProjectInProjectNode", "", "", "Method called.");
    // profileCounter must index an existing child of rootNode. Each project under that profile is
    // filled from the configured subproject names.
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


      // When the counts match, the subprojects are assumed complete and nothing is inserted, even
      // if the names differ.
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
   * This adds the configured projects that are missing under one profile node. It does not add
   * their subprojects.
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
    // Matching counts are treated as matching contents, and the loop is skipped.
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
    JPopupMenu popup = new JPopupMenu();

    // The action command is set explicitly so that actionPerformed can tell this item apart from
    // the others.
    JMenuItem menuItem = new JMenuItem("Compare Script");
    menuItem.addActionListener(this);
    menuItem.setActionCommand("Compare Script");

    /**
     * Here we have set the colour for the menu
     */
    menuItem.setBackground(NSColor.leftPanelcolor());

    // The compare item is built every time but added only when showCompareScriptMenu() allows it.
    if (showCompareScriptMenu())
      popup.add(menuItem);

    // Mode items come before runlogic items, so the runlogic entries always appear last.
    addModeMenu(popup, event);
    
    addRlMenu(popup, event);
    
    return popup;
  }
  
  private void addRlMenu(JPopupMenu popup, MouseEvent event) {
    // Only add Runlogic menu if the node selected is of node type 13
    ScriptNode node = (ScriptNode) tree.getLastSelectedPathComponent();
    // Only nodes whose type is 13 get the runlogic items. For any other node the popup keeps just
    // the compare and mode entries.
    if(node.getType() != 13) return;
    
    //Default runlogic options are enabled only when the parent of the selected node is not at level 4
    boolean canAddDefRl = ((ScriptNode)node.getParent()).getLevel() != 4;
    
    // Check if default runlogic is available for the script or not
    // If default runlogic is available then the delete, default and rename items are disabled
    boolean hasdefaultRl = !node.getDefaultRunlogic().isEmpty();
    
    // Each item is also registered with this class as a listener, so actionPerformed here receives
    // the item text as its command, in addition to the item's own handler.
    JMenuItem menu = new JMenuItem("Delete Runlogic");
    menu.addActionListener(this);
    menu.setBackground(NSColor.leftPanelcolor());
    
    //Add icon for delete Runlogic menu item
    try {
      // If the icon resource is missing, the exception is swallowed and the item is shown without
      // an icon.
      menu.setIcon(new ImageIcon(this.getClass().getResource("deleteFile.png")));
    } catch (Exception e) {
    }
    
    menu.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        
        // The vector's layout depends on the mode. With "TR", indexes 1 to 3 are project,
        // subproject and script. Otherwise indexes 1 to 4 are profile, project, subproject and
        // script. A size of 7 means a runlogic node is selected, and its name is at index 6.
        Vector ProfileProjectSubProjAndScriptNames = getSelectedNodeName(true); //pass true to get runlogic name also if runlogic node is selected
        String profileName = "";
        String projName = "";
        String subProjName = "";
        String scriptName = "";
        // The fallback name "runlogic" is used in TR mode, and whenever the selected vector has no
        // index 6.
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
        
        // Example: profile "p", project "a", subproject "b", script "s" with no runlogic at index
        // 6 gives "p/a/b/s/runlogic". In TR mode profileName stays empty, so the path starts with
        // "/".
        String runlogicPath = profileName+"/"+projName+"/"+subProjName+"/"+scriptName+"/"+runlogicName;
        performAdvanceOperationRunlogic(runlogicPath, "DELETE", profileName, projName, subProjName, scriptName,runlogicName);
        
      }
    });
    //disable delete option if the script has a default runlogic, the parent is at level 4 or opened for TR
    menu.setEnabled(!hasdefaultRl && canAddDefRl && ! scriptConfig.getValue("openFor").startsWith("TR")); 
    popup.add(menu);
    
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
        
        // Same index layout as the delete handler: TR mode reads indexes 1 to 3, other modes read
        // 1 to 4 plus index 6 when the size is 7.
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
        
        // Same index layout as the delete handler. The operation sent is "DEFAULT" instead of
        // "DELETE".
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
        
        // Same index layout as the delete handler. The operation sent is "RENAME".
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
        performAdvanceOperationRunlogic(runlogicPath, "RENAME", profileName, projName, subProjName, scriptName,runlogicName);
        
      }
    });
    //disable rename option if the script has a default runlogic, the parent is at level 4 or opened for TR
    rename.setEnabled(!hasdefaultRl && canAddDefRl && ! scriptConfig.getValue("openFor").startsWith("TR")); 
    popup.add(rename);
  }



}
