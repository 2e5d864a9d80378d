package syraBex;
import com.cavisson.netstorm.gui.java.client.common.ScriptConfig;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.text.DefaultHighlighter;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import net.infonode.docking.View;
import net.infonode.docking.action.CloseWithAbortWindowAction;
import pac1.Bean.IALParser.PatternMatcher;
import pac1.Bean.ScriptConstants;
import pac1.Bean.ScriptFlowData;
import pac1.Bean.ScriptNode;
import pac1.Bean.ScriptTree;
import lanbeTix.ScriptSaveFile;

/**
 * Left pane for the script tree. It searches nodes, checks the compare-script selection, builds
 * the diff views and toggles registrations.spec tabs.
 */
public class ScriptLeftPane implements MouseListener, ActionListener, ScriptConstants {

private boolean isForDiff;
private JTree tree;
private DefaultTreeModel treeModel;
private ArrayList diffProjSubScriptArr;
private String className = "ScriptLeftPane";
private ScriptLog scriptLog;
private ScriptConfig scriptConfig;
/**
 * Set on a tree click. It decides whether diff file names come from the tree selection and how
 * dashboard paths are built.
 */
public boolean chkMouseClick = false;
private ScriptTree scriptsTree;
private String openFromNameForDiff = "";
private ArrayList<JScrollPane> scriptDiffPanelArr;
private ScriptMain scriptMain;
	private boolean verticalViewFlag;
	
	/**
	 * Cursor state for multipleSelection. A count of 0 means the next call takes a new snapshot.
	 */
	public int countGetSelectionPaths = 0;
	public int currentGetSelectionPath = 0;
	private TreePath[] allSelectedNodes = null;
	
  private JPanel setViewOfDiffInPanel(JPanel diffViewPanel,JScrollPane endUserDiffPanel,String openedScriptPaneCount , int countColumHorizontal, String openedScriptPathForDiff ){

 
    JPanel panelCheck = new JPanel(); // Created panel to show Diff file
    panelCheck.setName(openedScriptPaneCount);
   // editorPro:: TO set the diff location path and file loaction
		String[] counter = openedScriptPathForDiff.split("/");		
    int j = counter.length;
    // The title keeps only some segments of a path that starts with "/". With 9 entries (entry 0
    // empty) it shows entries 2, 4, 5, 7 and 8, so "/a/b/c/d/e/f/g/h" is titled "b/d/e/g/h". With
    // 11 entries it shows 2, 4, 5, 7, 8, 9 and 10. Any other depth shows the whole path.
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
    // An empty panel means this is the first diff. The button bar goes in row 0 and the diff panel
    // in row countColumHorizontal, which must be at least 1 so they do not share a cell. This
    // first panel always goes in column 0, whatever the orientation.
    if (diffViewPanel.getComponentCount() == 0) { // Execute at first diff
      // time.
      gridBagConstraintsDiffViewPanel.insets = new Insets(1, 0, 0, 5);
      gridBagConstraintsDiffViewPanel.anchor = GridBagConstraints.EAST;
      gridBagConstraintsDiffViewPanel.gridx = 0;
      gridBagConstraintsDiffViewPanel.gridy = 0;
      // Row weights of 0.01 here and 0.99 for the diff panel give about 99 percent of extra height
      // to the diff.
      gridBagConstraintsDiffViewPanel.weighty = 0.01;
      gridBagConstraintsDiffViewPanel.weightx = 1.0;
      gridBagConstraintsDiffViewPanel.gridwidth = 1;
    
      GridBagConstraints gridBagConstraintsLeftDiffButtons = new GridBagConstraints();
      JPanel scriptDiffViewGroupButtons = new JPanel();
     
      // Dashboard diffs get an empty button bar, which still takes row 0.
      if (!getOpenFrom().equals("DashBoard")) { // Diff from dash board shows no view buttons,
				// otherwise the toggle view and show all
				// buttons are added
        gridBagConstraintsLeftDiffButtons.gridx = 0;
        gridBagConstraintsLeftDiffButtons.gridy = 0;
        if(getVerticalViewFlag()) { //Changing View From Horizontal to Vertical and vice-versa.
						// In vertical view the button bar moves to the column given by the number
						// of panels in scriptDiffPanelArr.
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
        // Vertical view puts later panels side by side in row 1, one column per
        // countColumHorizontal. Horizontal view stacks them in column 0, one row each.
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

	private String[] getProjSubProDiffScript(String tempSelecteScriptName, int mulitScriptCheck) {
		scriptLog.debugLog(className, "getProjSubProDiffScript","","","tmpSelNode="+tempSelecteScriptName+", index = " +mulitScriptCheck);
		// Result slots are 0 label, 1 profile, 2 project, 3 subproject, 4 script with an optional
		// "(version)" and 5 file name.
		String []scriptDetails = new String[10];
		if (getOpenFrom().equals("DashBoard")) {
			String[] details = tempSelecteScriptName.split("/"); 
			scriptDetails[0] = "Avalable Scripts"; 
			scriptDetails[1] = ""; 
			scriptDetails[2] = ""; 
			scriptDetails[3] = ""; 
			scriptDetails[4] = tempSelecteScriptName; 
			// A dashboard name supplies a file name only when it splits into exactly five parts.
			// Slots 1 to 3 stay empty.
			if(details.length == 5)
				scriptDetails[5] = details[4];
			else
				scriptDetails[5] = "";
			return scriptDetails;
		}
		if (getOpenFrom().startsWith("Version")) {// program comes here when diff is by ms table
			ArrayList tempOpenFromNameForDiffArr = getDiffProjSubScriptArr(); // Geting all projSubScripts selected from MS Table
			// Only the first entry supplies profile, project, subproject and script, so it needs
			// at least four "/"-separated parts. Every compared version shares them.
			String []profileProjSubScrVersion=tempOpenFromNameForDiffArr.get(0).toString().split("/");
			String profile = profileProjSubScrVersion[0];
			String project = profileProjSubScrVersion[1];
			String subProject = profileProjSubScrVersion[2];
			String script = profileProjSubScrVersion[3];
			scriptDetails[0] = "Avalable Scripts";
			scriptDetails[1] = profile; // Here profile is profile name
			scriptDetails[2] = project; // project
			scriptDetails[3] = subProject; // sub project
			// With three or more entries, the entry at mulitScriptCheck becomes the version in
			// "script(entry)". With fewer, the passed name is added as the version only when it
			// contains a ".".
			if (tempOpenFromNameForDiffArr.size() >= 3) { // program comes here if we have multiple diff selected from MS table
				String tempSelectScriptPath = tempOpenFromNameForDiffArr.get(mulitScriptCheck).toString(); // check script number and select it if we have multiple files
				scriptDetails[4] = script + "(" + tempSelectScriptPath + ")"; // checking multiple script from MS table
			} else {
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
				// Without a tree click, the file is the first used flow plus the lower-cased
				// script type. For example, flow "main" with type "JAVA" gives "main.java". The
				// flow list must not be empty.
				scriptDetails[5] = scriptFlowDataObj.getUsedFlowNames().get(0).toString() + "." + scriptFlowDataObj.getScriptType().toLowerCase(); // first used flow name with script type as extension
			}

		} else { //Program comes here when diff is selected from Available Profile
			// Takes the text from the first "[" up to, but not including, the last "]", then
			// splits it on commas. So "x[p,q,r]" gives "[p", "q", "r", with the bracket kept on
			// the first entry. The name must have "[" before a later "]", and the result has one
			// entry per part, not ten.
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
		String path;
		String baseScriptPath = scriptMain.getRealtivePathToScript(profileName, projectName, subProjectName, scriptName);
		
		if (getOpenFrom().equals("DashBoard")) {
			if (chkMouseClick) {
				// With a mouse selection the name is split at its first "/" and rejoined, so it
				// must contain a "/". The result is the name itself, and fileName is not used.
				String[] words = scriptName.split("/", 2);
				path = words[0] + "/" + words[1];
			} else {
				path = scriptName + "/" + fileName;
			}
		} else if (scriptName.contains("(")) {
			// The version is the text between the first "(" and the final character, so
			// "login(v3)" reads from the login script path plus "/.version/v3/" and fileName. This
			// expects ")" to be the last character.
			String version = scriptName.substring(scriptName.indexOf("(") + 1,scriptName.length() - 1);
			String scriptNameWithOutVersion = scriptName.substring(0,scriptName.indexOf("("));
			String subScriptPathVersion = scriptMain.getRealtivePathToScript(profileName, projectName, subProjectName, scriptNameWithOutVersion);
			path = subScriptPathVersion + "/.version/" + version + "/" + fileName;

		} else {
			path = baseScriptPath + "/" + fileName;
		}
		return path;
	}
  
  private JTextArea getUpperDiffPanelTextArea(JTextArea upperDiffPanelTextArea,
																							StringBuffer scriptBufferContent1,StringBuffer scriptBufferContent2) {
    try {
      upperDiffPanelTextArea.setText(scriptBufferContent1.toString());
      // The caret goes to 0 so the area opens at the top of the first text.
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
      // A line of the first text is highlighted only when no line of the second text equals it
      // exactly. Order and counts are ignored, so one copy in the second text clears every copy in
      // the first. Lines of the second text that are a single space never match. The index i is
      // used as the text area line number, which holds while the area shows buf1.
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
    // Message lines shown in place of file text are never highlighted. They are matched by prefix
    // after trimming.
    if(line.trim().startsWith("File Not Present") || line.trim().startsWith("Empty File") || line.trim().startsWith("Script Directory")) {
    }
		else {
      try{
        // A line number past the last line throws and is only printed, and other highlights stay
        // in place.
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
		String pathToRead = pathForInfoFile.trim();
		String version ;
		String openScriptFrom = getOpenFrom();
		scriptLog.debugLog(className, "getFilePathToReadFile","","","pathForInfoFile = " + pathToRead +", openFrom = "+openScriptFrom);
		// Version, User and USER sources, or any source containing "/", map to "/webapps/" plus
		// the trimmed path. This test runs first, and "DashBoard" reaches the next branch only
		// because it has no "/".
		if (openScriptFrom.startsWith("Version") || openScriptFrom.startsWith("User") || openScriptFrom.startsWith("USER") || openScriptFrom.indexOf("/") != -1) { 
			// Program comes here if the compare script is from ms table
			version = pathToRead;
			pathToRead = "/webapps/" + version;
		} else if (getOpenFrom().equals("DashBoard")) {
			// "prof/a/b" becomes "/webapps/logs/prof/scripts/a/b", so the path must contain "/".
			// Other sources get the trimmed path back unchanged.
			String profile_name = pathToRead.substring(0, pathToRead.indexOf("/"));
			String script_name = pathToRead.substring((pathToRead.indexOf("/") + 1), pathToRead.length());
			pathToRead = "/webapps/logs/" + profile_name + "/scripts/" + script_name;
		}
		return pathToRead;
	} 
					
  private String getOpenFrom(){
      return openFromNameForDiff;
	}
  
  private void setOpenFrom(String openFrom){
		openFromNameForDiff = openFrom;
	}

//*open registrations.spec file *//
	public void eventShowRegstration(final boolean state) {
	 Runnable showRegistration=new Runnable(){
	 	 @Override
	 	 public void run(){
		 	// A null selection sets the menu check box back to its prior state and returns before
		 	// the setting is stored.
		 	Vector scriptFlowNodeName = getSelectedNodeName(true);
		 	if(scriptFlowNodeName == null){
			 	scriptMain.scriptMenuBar.showRegistrationMenuItem.setSelected(!state);
			 	return;
		 	}
		 	
	 		scriptMain.scriptConfig.addConfigParam("netstorm.scripts.showRegistrationsSpecs", (state) ? "on" : "off");
	
			String openFileName = null;
			String openScriptName = null;
	 		String openProjName = null;
			String openSubProjName = null;
		  String openProfileName = null;
			
		  // Slots 1 to 4 of the selection hold profile, project, subproject and script.
		  openScriptName = scriptFlowNodeName.get(4).toString();
		  openProjName = scriptFlowNodeName.get(2).toString();
		  openSubProjName = scriptFlowNodeName.get(3).toString();
		  openProfileName = scriptFlowNodeName.get(1).toString();
			openFileName = scriptMain.populateFileToOpen(openProfileName , openProjName, openSubProjName, openScriptName);
	 		
			scriptMain.progressBar.setLabelMsg("Synchronizing tree...");
			scriptMain.progressBar.setVisible(true);
			scriptMain.scriptMenuBar.itemFileSave.setEnabled(false);
			scriptMain.scriptToolBar.btnSave.setEnabled(false);	
				
			// In diff mode the root is rebuilt under the open source plus "_DIFF", and the tree
			// model and tabs are left as they are.
			if (isForDiff()) {
				String tempFromName = getOpenFrom() + "_DIFF";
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
				
				// Turning the option off closes every open registrations.spec tab before focus
				// moves.
				if(!state && scriptMain.busyTabPoolList.size() > 0){
					closeRegistrationSpecTab();
				}
		
				//Activate the first busy Script Editor Tab
				if (scriptMain.busyTabPoolList.size() > 0) {
					int tabNo = scriptMain.busyTabPoolList.get(0).intValue();
					ScriptTabData scriptTabDataObj = (ScriptTabData) scriptMain.scriptDockingWindow.tabListHashMap.get(tabNo);
					setOpenFileName(scriptTabDataObj.getFileName());
					setOpenProjName(scriptTabDataObj.getProjectName());
					setOpenSubProjName(scriptTabDataObj.getSubProjectName());
					setOpenScriptName(scriptTabDataObj.getScriptName());
					View selectedViewObj = scriptTabDataObj.getViewObject();
					selectedViewObj.restoreFocus();
					scriptMain.scriptDockingWindow.rootWindow.setFocusedView(selectedViewObj);
					TreePath temp = new TreePath(getTreeModel().getPathToRoot(scriptMain.scriptDockingWindow.getNewTreePath(scriptTabDataObj.getTreeSelectionPath())));
					getTree().setSelectionPath(temp);
					getTree().scrollPathToVisible(temp);	
				}
	 		}
			}
		};
	// Runs on its own thread, so the caller returns at once.
	Thread thread = new Thread(showRegistration,"ShowRegistrationThread");
	thread.start();
	}
	
	/*
	 *To close the registrations.spec tabs
	 * */	
	private void closeRegistrationSpecTab() {
	 // Matching names are gathered first, so the view map is not iterated while views are closed.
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
		// Marked saved so the close treats the tab as having no pending changes.
		tempScriptTabDataObj.getScriptRightPaneObj().isSaved = true;
		
	  CloseWithAbortWindowAction.INSTANCE.perform(tempView);
	 }
	}
  
  /*
   *Check that the Node selected is script level name or others
   */
  private boolean chekScriptAndItsNodeSelect() {
		TreePath tempPath=null;
		TreePath[] tmpSelectedNodes=tree.getSelectionPaths();
		for(int i=0;i<tmpSelectedNodes.length;i++){
			tempPath =tmpSelectedNodes[i];
			// True only when every selected path has exactly five components, root plus four
			// levels. This is the same depth that searchNodeList matches with getLevel() == 4.
			if((tempPath.getPathCount())>5||(tempPath.getPathCount())<5){
				return false;
			}
		}
	
		return true;
	}
  
  /**
   * This is a cursor over the selection. The first call snapshots the selected paths and returns
   * null, and later calls return them in order. The call after the last one returns null and
   * resets, so two selected paths give null, p0, p1, null. Selection changes are not seen until
   * the reset.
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
		TreePath tempPath=null;
		TreePath[] tmpSelectedNodes=tree.getSelectionPaths();
	  try {
	  	// When nothing is selected the selection is null, so reading its length throws into the
	  	// catch. No selection and a single selection give the same message.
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
			Vector getNodeName = getSelectedNodeName(tempPath, true);
			if (getNodeName == null )
				return false;
		}
		
		return true;
	}
    /*
     *Shows the diff of the scripts selected in the tree
     */
    public void showScriptDiff(){
			try{  
				// Needs two or more selected nodes, all at script level.
				boolean scriptCheck = checkOnlyFilesSelected();
				if(!scriptCheck) 
					return;
			
				TreePath tmpSelectedNodes[] = null;                   
				if((tmpSelectedNodes = tree.getSelectionPaths()) == null) {
					JOptionPane.showMessageDialog(null,"Please select node for script diff.");
					return;
				}
			
				// Cleared so each compared file name comes from the script's first used flow, not
				// the tree selection.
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
				if (e.getActionCommand().equals("Compare Script"))
					showScriptDiff();
		}
		
  public void getSearchNode (String searchNodeName){
			try {
					if (searchNodeName.trim().equals("")) {
							JOptionPane.showMessageDialog(null,"Search field can not be blank.", "Message", JOptionPane.ERROR_MESSAGE);
							return;
					}
					ArrayList searchResult = searchNodeList(searchNodeName);
					// An empty result still clears the selection before the message is shown.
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
		
  public ArrayList<TreePath> searchNodeList (String start) {
		ArrayList<TreePath> searchResultNodes = new ArrayList<TreePath> ();
		try{
			ScriptNode tempNode ;
			PatternMatcher scriptNodes = new PatternMatcher(start);
			Enumeration scriptTreeNames = scriptsTree.getScriptNode().breadthFirstEnumeration();
			while (scriptTreeNames.hasMoreElements()) {
				tempNode =(ScriptNode) scriptTreeNames.nextElement();
				// Only level-4 nodes, the script level, are matched. Breadth-first order returns
				// them grouped by parent in tree order. On an exception the matches found so far
				// are returned.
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
		 // Returns whatever ScriptSaveFile.saveFile reports.
		 return ( new ScriptSaveFile(profileName,projName,subProjName,fileName,scriptLog,scriptMain.scriptUtils,scriptMain.scriptConfig).saveFile());
  }
}
