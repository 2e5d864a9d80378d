/*
 * Handles the script editor's menu and toolbar actions. Each public event method reads the focused
 * tab, its editor and the left-pane tree selection from the shared ScriptMain, checks where the
 * caret is or which file is open, and then does one of three things: asks the remote servlet to
 * run a command (merge, delete, split), opens a dialog class, or rewrites text in the editor.
 * Page-level commands follow one order: parse the editor text with ScriptInfo, save, confirm, run
 * the command, remove the lock file, reload the file and append an audit line. The eventOk*
 * methods are dialog callbacks that insert text at the insert offset held by
 * scriptMain.scriptRightPane.
 */
package miriZo;

import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.BadLocationException;
import javax.swing.tree.TreePath;

import pac1.Bean.NSColor;
import pac1.Bean.ScriptFlowData;
import pac1.Bean.ScriptNode;
import pac1.Bean.rptUtilsBean;

import evbeVel.ScriptAutoCorrelation;
import evbeVel.ScriptCAPI;
import evbeVel.ScriptComment;
import evbeVel.ScriptFormAPI;
import evbeVel.ScriptInlineTransRepeat;
import evbeVel.ScriptJMS;
import evbeVel.ScriptJavaAPI;
import evbeVel.ScriptRepeatedBlock;
import evbeVel.ScriptReplaceWithParameter;

import evlaRex.ScriptParameters;
import evlaRex.ScriptParseCapture;
import evlaRex.ScriptQueryVar;
import evlaRex.ScriptWebFindVar;

import pacServletClient.ServletReport;

import syraBex.ScriptCommonGUI;
import syraBex.ScriptEmbData;
import syraBex.ScriptEncodeGUI;
import syraBex.ScriptInfo;
import syraBex.ScriptMain;
import syraBex.ScriptPageData;
import syraBex.ScriptRightPane;
import syraBex.ScriptTabData;
import syraBex.ScriptUtilityGUI;

import vallaLio.ScriptFindAndReplace;
import vallaLio.ScriptGoToLine;
import vallaLio.ScriptUtils;

/**
 * This class is used for catching different events on menu items
 * present on main frame and other events also.
 * This class is called from different places like tool bar
 * buttons or menu items.
 */
public class ScriptEditorEventManager {
	/**
	 * Tag passed as the class name to every scriptLog call in this class.
	 */
	private final String className = "ScriptEditorEventManager";
	//create reference of ScriptMain
	ScriptMain scriptMain;
	//create reference of ScriptLog
	ScriptLog scriptLog;
	//create refrence of ScriptCAPI
    protected ScriptCAPI scriptCAPI;
    
    //reference of ScriptJavaAPI
    protected ScriptJavaAPI scriptJavaAPI;
	//refrencing variable for ScriptFindAndReplace class
	ScriptFindAndReplace findAndReplace = null;
	/**
	 * find and findAndReplace each hold at most one open dialog. eventFind and eventReplace
	 * dispose the previous dialog before creating a new one, so repeated menu clicks do not stack
	 * windows.
	 */
	ScriptFindAndReplace find = null;


	/**
	 * Constructor - initialise scriptMain and scriptLog object with respective parameter
	 * @param scriptMain
	 * @param scriptLog
	 */
	public ScriptEditorEventManager(ScriptMain scriptMain,ScriptLog scriptLog){
		
		// Only these two references are stored. The tab, editor and tree selection are read again
		// from scriptMain at each event, so every action works on whatever tab has focus when it
		// is called.
		this.scriptMain = scriptMain;
		this.scriptLog = scriptLog;
	    
	}

	/****************** START :: eventMergePage: (For HTTP) **************************/
 
	public void eventMergePage() {
		
		// Merges the page under the caret into the page before it. The steps are: find the page,
		// reject unsuitable pages, save, confirm, run the server merge, remove the lock file and
		// reload. For files other than flow sources it then also asks the server to shift
		// run-logic page indices down.
		scriptLog.debugLog(className,"eventMergePage","","", " Method called");
		
		ScriptTabData sl = null;
		ScriptRightPane rightPane = null;
		
		//get the currently selected tab data
		sl = scriptMain.getCurrentlyFocussedTab();
		
		//get the right pane object
		rightPane = sl.getScriptRightPaneObj();
		
		//get the caret position
		int caretPosi = rightPane.scriptEditorPanel.getCaretPosition();
		
		// ScriptInfo parses the whole editor text together with the caret offset. getPageDataObj
		// returns the page block that holds the caret, or null when the caret is outside every
		// page block.
		ScriptInfo scriptInfo = new ScriptInfo(rightPane.getText(),sl.getOpenFileType(),caretPosi,scriptLog);

		ScriptPageData pageData = scriptInfo.getPageDataObj();
		
		if(pageData == null)
		{
			JOptionPane.showMessageDialog(null,"Cursor is not in any page block.\r\nPlease click on a line of the page block to merge page.","Error",JOptionPane.ERROR_MESSAGE);
			return;
		}
		
        // Only page type 0 gets past the next check; the messages call it a Web URL page. Any
        // other type is named through getProtocolName, so a page of type 5 produces "Merge
        // operation doesn't support FTP Get Protocol".
        scriptLog.debugLog(className,"eventMergePage","","","PageType = "+pageData.getPageType());

		//Merge Option is applicable only for HTTP page.
		if (pageData.getPageType() != 0) {
			JOptionPane.showMessageDialog(null,"Merge operation doesn't support "+getProtocolName(pageData.getPageType())+" Protocol,\r\nPlease try to merge Web URL page.","Error",JOptionPane.ERROR_MESSAGE);
			return;
		}
		
		// pageName identifies the page in the server argument string. checkFileSaved runs on the
		// focused tab before anything is sent to the server.
		String pageName = pageData.getPageName();
				
		//now check for saved file
		scriptMain.scriptRightPane.checkFileSaved(scriptMain.getCurrentlyFocussedTab());
		
		String mergePageName;
		// pageDataVec lists the pages in script order, and getIndexForVec is used as the page's
		// position in it. Entry index-1 is therefore the page to merge into: with the caret in the
		// page at index 3, mergePageName comes from index 2. Page 0 is rejected first because it
		// has no predecessor.
		Vector pageDataVec = scriptInfo.getPageDataVec();
		if(((ScriptPageData)pageDataVec.get(0)).equals(pageData))
		{
			JOptionPane.showMessageDialog(null,"Can not merge first page,\r\nPlease try to merge another page.","Error",JOptionPane.ERROR_MESSAGE);
			return;
		}
		else if(((ScriptPageData)pageDataVec.get(pageData.getIndexForVec()-1)).getPageType() != 0)
		{
			JOptionPane.showMessageDialog(null,"Web URL page cann't merge with "+getProtocolName(((ScriptPageData)pageDataVec.get(pageData.getIndexForVec()-1)).getPageType())+" protocol page,\r\nPlease try to merge Web URL page to Web URL page.","Error",JOptionPane.ERROR_MESSAGE);
			return;
		}
		else	//get name of the previous page to merge with.
			mergePageName = ((ScriptPageData)pageDataVec.get(pageData.getIndexForVec()-1)).getPageName();

		//get the currently selected script name to merge	
		String workspaceProfileName = scriptMain.scriptLeftPane.getOpenWorkSpaceProfileName();
		// These names come from the left pane's open selection. They are reused both for the node
		// lookup and for the server arguments.
		String projName = scriptMain.scriptLeftPane.getOpenProjName();
		String subProjName = scriptMain.scriptLeftPane.getOpenSubProjName();
		String scriptName = scriptMain.scriptLeftPane.getOpenScriptName();
		String fileName = scriptMain.scriptLeftPane.getOpenFileName();
		
		//get the currently selected nodes
		ScriptNode workspaceNode = scriptMain.scriptLeftPane.getNodeByName((ScriptNode) scriptMain.scriptLeftPane.getTreeModel().getRoot(),workspaceProfileName);
		// Each lookup searches under the node found just before it: root, workspace, project,
		// sub-project, script, file. fileNode is handed to setFileToEditor after the merge to
		// reload the same file.
		ScriptNode projNode = scriptMain.scriptLeftPane.getNodeByName(workspaceNode,projName);
		ScriptNode subProjNode = scriptMain.scriptLeftPane.getNodeByName(projNode,subProjName);
		ScriptNode scriptNode = scriptMain.scriptLeftPane.getNodeByName(subProjNode,scriptName);
		ScriptNode fileNode = scriptMain.scriptLeftPane.getNodeByName(scriptNode,fileName);
		
		// The workspace path is resolved from the profile name. The script path is relative, with
		// a fixed scripts segment: project P, sub-project S and script Login give
		// "P/S/scripts/Login".
		String workSpaceNameWithpath = scriptMain.getWorkspaceWithProfilePath(workspaceProfileName);
		String openFileName = projName + "/" + subProjName + "/" + "scripts" + "/" + scriptName;
		String scriptPath = openFileName;
		
		// Any answer other than Yes, including closing the dialog, ends the method with nothing
		// changed on the server.
		int choice = JOptionPane.showConfirmDialog(null,"Page - '" + pageName + "' will be merge with previous page - '" + mergePageName + "'.\r\nAre you sure to merge ?","Merge Page - " + scriptPath,JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);

		if(choice == JOptionPane.YES_OPTION)
		{
			//make the command line for merge page
			String command = "nsu_merge_page";
			// Command arguments are script path, workspace path and page name, e.g. "-s
			// P/S/scripts/Login -w <workspace> -p Page3".
			String strMergeSlider = "-s " + scriptPath + " -w " + workSpaceNameWithpath + " -p " + pageName;
			try{
				ServletReport sc = new ServletReport();
				StringBuffer errorMessage = new StringBuffer();
				Vector replyMessage;
				
				//run nsu executable 
				replyMessage = sc.runCmd(scriptMain.urlCodeBase,"../NetstormServlet", command, strMergeSlider, "", 0, scriptMain.userName,null,errorMessage);
				if(ScriptUtils.chkErrorAndShowAlert(replyMessage,errorMessage)== false)
					return;

			}catch(Exception excp){
				// Any exception from the request ends the method with a generic message that names
				// the relative script path.
				JOptionPane.showMessageDialog(null,"Can not merge page for script - '" + openFileName +"'","Error", JOptionPane.ERROR_MESSAGE);
				return;
			}
			
			// The lock file is removed only after a successful merge, and before the reload that
			// follows.
			deleteLockFile(sl);
			
			//set this file to editor
			scriptMain.scriptLeftPane.setFileToEditor(null, scriptMain.scriptLeftPane.getOpenWorkSpaceProfileName(), scriptMain.scriptLeftPane.getOpenProjName(), scriptMain.scriptLeftPane.getOpenSubProjName(), scriptMain.scriptLeftPane.getOpenScriptName(), fileName, false,fileNode);
			
			String auditLogMsg = "Merging page - '" + pageName + "' done successfully with page - '" + mergePageName + "'.";
			
			// Any .c file except script.capture, and any .java file, stops here with the audit
			// line and a success dialog. Every other file name goes on to the run-logic update.
			if((!fileName.equals("script.capture") && fileName.endsWith(".c")) || fileName.endsWith(".java"))
			{
				scriptMain.scriptUtils.appendToTxtArea(auditLogMsg, scriptMain.scriptData);
				JOptionPane.showMessageDialog(null,"Merging page - '" + pageName + "' done successfully with page - '" + mergePageName + "'.","Merge Page - " + scriptPath,JOptionPane.INFORMATION_MESSAGE);
				return;
			}
			else 
			{
				//now update runlogic
				String command1 = "nsi_update_runlogic";
				String strSlider1 = "";
				String slider1 = "";
				// Builds space-separated arguments: project, sub-project, script, group, the word
				// decrement, and the merged page's index. For example: "P S Login G decrement 3".
				slider1 = projName + " " + subProjName + " " + scriptName + " " + scriptMain.groupName ;
				
				strSlider1 = slider1 + " " + "decrement" + " " + pageData.getIndexForVec();
				StringBuffer errorMessage1 = new StringBuffer();
				Vector replyMessage1 = new Vector();
	
				try{
					ServletReport sc = new ServletReport();
					replyMessage1 = sc.runCmd(scriptMain.urlCodeBase,"../NetstormServlet", command1, strSlider1, "", 0, scriptMain.userName,null,errorMessage1);
					// The merge has already succeeded at this point, so a failed run-logic update
					// only adds a note to the audit text. The success dialog is still shown.
					if(ScriptUtils.checkAndReturnError(replyMessage1,errorMessage1)== false) 
						auditLogMsg += "\r\nBut cannot update runlogic.";
				}catch(Exception excp){
					auditLogMsg += "\r\nBut error in updating runlogic.";
				}
				JOptionPane.showMessageDialog(null,"Merging page - '" + pageName + "' done successfully with page - '" + mergePageName + "'.","Merge Page - " + scriptPath,JOptionPane.INFORMATION_MESSAGE);
	
				// A non-empty error buffer is appended with a hint to use the RunLogic GUI.
				// Otherwise the replies are scanned, and only the first line starting with the
				// "only child of block" notice is appended.
				if(errorMessage1.length() > 0)
					auditLogMsg += "Due to following:\r\n" + errorMessage1 + "\r\nPlease update RunLogic using RunLogic GUI.";
				else{
					for(int i = 0 ; i< replyMessage1.size(); i++)
					{
						String str = replyMessage1.get(i).toString();
						if (str.startsWith("Merged page is the only child of block"))
						{
							auditLogMsg += "\r\n" + str + "\r\nPlease update RunLogic using RunLogic GUI.";
							break;
						}
					}			
				}
				// The audit text, with any run-logic notes, is written to the output area in both
				// outcomes.
				scriptMain.scriptUtils.appendToTxtArea(auditLogMsg, scriptMain.scriptData);
			}
			
		}
		
	}      
	
	/****************** END :: eventMergePage(: For HTTP) **************************/
        
	
/**
 * Remove lock File 
 * @param sl
 */		
public void deleteLockFile(ScriptTabData sl)
{
	// The lock file name is a dot, the tab's file name, then .lock; flow.c gives .flow.c.lock. It
	// is appended directly to the tab's save path under /webapps/.
	StringBuffer errorMessage = new StringBuffer();
	
	String fileName = "." + sl.getFileName() + ".lock";
	String path = "/webapps/" + sl.getFilePathToSave() + fileName;
	boolean del = new ServletReport().deleteFile(scriptMain.urlCodeBase,"../NetstormServlet", path, errorMessage);
	// Audit entries are written only when the server reports the deletion done. A description and
	// activity type left pending on the shared event manager (eventDeletePage sets one) are logged
	// and then cleared, so they are written only once. Otherwise a generic message names the lock
	// file.
	if(del)
	{
		if(scriptMain.scriptEventManager.getDescription()!=null &&
				scriptMain.scriptEventManager.getActivityType()!=null){
		
				scriptMain.scriptEventManager.writeAuditLog(scriptMain.scriptEventManager.getDescription(),scriptMain.scriptEventManager.getActivityType());
				scriptMain.scriptEventManager.setDescription(null);
				scriptMain.scriptEventManager.setActivityType(null);
				
			}else{
				
				scriptMain.scriptEventManager.writeAuditLog("'" + fileName+ "' deleted successfully", "delete");
			}
	}     
}
		
	
/**
 * Remove lock files of given ScriptTabData object
 * @param sl : array of ScriptTabData
 * @param n	 : no of file
 */		
public void deleteLockMultipleFiles(ScriptTabData sl[], int n)
{
	// Uses the first n entries of sl, so n must not exceed its length. All lock paths go to the
	// server in one request, and one audit line lists every lock name.
	StringBuffer errorMessage = new StringBuffer();
	
	String fileName[] = new String[n];		//lock file name
	String fullPathToFile[] = new String[n]; // full path
	String lockFile = "";
	
	ServletReport sc = new ServletReport();
	
	for (int i = 0; i < n; i++) 
	{
		fileName[i] = "." + sl[i].getFileName() + ".lock";
		
		try{
			// Names are joined with single spaces and no trailing space. Two tabs holding a.c and
			// b.c give ".a.c.lock .b.c.lock".
			if(i == (n-1))
				lockFile += fileName[i] ;
			else
				lockFile += fileName[i] + " " ;
		}catch(Exception e){}
		fullPathToFile[i] = "/webapps/" + sl[i].getFilePathToSave() + fileName[i];
	}
	// The audit line is written whatever this request leaves in errorMessage.
	sc.deleteMultipleFiles(scriptMain.urlCodeBase,"../NetstormServlet", fullPathToFile, errorMessage);
	
	scriptMain.scriptEventManager.writeAuditLog("Files '" +lockFile+ "' deleted successfully", "delete");
}     

/****************** START :: getProtocolName: (For HTTP) **************************/

private String getProtocolName(int iProtocol) {
	// Maps page type codes 1 to 7 to display names for error messages. Any other code, 0 included,
	// yields an empty string.
	String strProtocol = "";
	if(iProtocol == 1)
		strProtocol = "SMTP Send";
	else if(iProtocol == 2)
		strProtocol = "POP Get";
	else if(iProtocol == 4)
		strProtocol = "POP List";
	else if(iProtocol == 3)
		strProtocol = "POP Stat";
	else if(iProtocol == 5)
		strProtocol = "FTP Get";
	else if(iProtocol == 6)
		strProtocol = "DNS Query";
	else if(iProtocol == 7)
		strProtocol = "Web Browser";
	return strProtocol;
}

/****************** END :: getProtocolName **************************/

	 
	
	/****************** START :: eventSplitPage **************************/
        
        public void eventSplitPage() 
        {
		
		// Opens the split-page window for the embedded URL under the caret. The caret must be
		// inside a page block and inside one of that page's embedded URL blocks; both failures
		// show the same message.
		scriptLog.debugLog("ScriptEditorEventManager","eventSplitPage","","", " Method called");
		
		ScriptTabData sl = null;
		ScriptRightPane rightPane = null;
		ScriptEmbData scriptEmbData;
		
		//get the currently selected tab data
		sl = scriptMain.getCurrentlyFocussedTab();
		
		//get the right pane object
		rightPane = sl.getScriptRightPaneObj();
		
		/***** BEGIN :: get the embedded URL num of caret position  ******/
		//get the caret position
		int caretPosi = rightPane.scriptEditorPanel.getCaretPosition();
		
		ScriptInfo scriptInfo = new ScriptInfo(rightPane.getText(),sl.getOpenFileType(),caretPosi,scriptLog);
		
		ScriptPageData pageData = scriptInfo.getPageDataObj();
		
		if(pageData == null)
		{
			JOptionPane.showMessageDialog(null,"Cursor is not in any embedded URL block.\r\nPlease click on a line of embedded URL block to split page.","Error",JOptionPane.ERROR_MESSAGE);
			return;
		}
		String pageName = pageData.getPageName();
		 
		String projName = scriptMain.scriptLeftPane.getOpenProjName();
		String subProjName = scriptMain.scriptLeftPane.getOpenSubProjName();
		
		String scriptName = scriptMain.scriptLeftPane.getOpenScriptName();
		String fileName = scriptMain.scriptLeftPane.getOpenFileName();
		
		// Finds the embedded URL block within the page that holds the caret. It is null when the
		// caret sits on the page's own lines rather than on an embedded URL.
		scriptEmbData = scriptInfo.getEmbDataObj(pageData);
			
		if(scriptEmbData == null)		//If embedded data object is null.
		{
			JOptionPane.showMessageDialog(null,"Cursor is not in any embedded URL block.\r\nPlease click on a line of embedded URL block to split page.","Error",JOptionPane.ERROR_MESSAGE);
			return;
		}
        
		//simply show the split gui
		scriptMain.scriptRightPane.checkFileSaved(sl);
		
		 // The script directory has the same project/sub-project/scripts/script form that the
		 // merge uses.
		 String scriptDirectory = scriptMain.scriptLeftPane.getOpenProjName() + "/" + scriptMain.scriptLeftPane.getOpenSubProjName() + "/" + "scripts" + "/" + scriptMain.scriptLeftPane.getOpenScriptName();
		 
		 ScriptUtilityGUI scriptUtilityGUI = new ScriptUtilityGUI(scriptMain.scriptRightPane,scriptLog,scriptDirectory,scriptMain);
		 // The window receives the script name, page name, page position and embedded URL number.
		 // The actual split happens inside that window.
		 scriptUtilityGUI.showSplitWindow(scriptMain.scriptLeftPane.getOpenScriptName(),pageName,pageData.getIndexForVec(),scriptEmbData.getEmbURLNum());
		
	}  		
	
	/****************** END :: eventSplitPage()**************************/
	
	
	

	/****************** START :: eventSplitFlow **************************/
	public void eventSplitFlow() {
		// The whole body sits in a try, so an unexpected exception prints a stack trace instead of
		// reaching the menu handler. Steps: find the page, check the file, save, reject the first
		// page, ask for a flow name, confirm, split on the server, reload, and add the new flow
		// node to the tree.
		try {
			
			scriptLog.debugLog(className,"eventSplitFlow","","", " Method called");
			
			ScriptTabData sl = null;
			ScriptRightPane rightPane = null;
			
			//get the currently selected tab data
			sl = scriptMain.getCurrentlyFocussedTab();
			
			//get the right pane object
			rightPane = sl.getScriptRightPaneObj();
			
			//get the caret position
			int caretPosition = rightPane.scriptEditorPanel.getCaretPosition();
			
			ScriptInfo scriptInfo = new ScriptInfo(rightPane.getText(),sl.getOpenFileType(),caretPosition,scriptLog);

			ScriptPageData pageDataObj = scriptInfo.getPageDataObj();

			if(pageDataObj == null)
			{
				JOptionPane.showMessageDialog(null,"Please select a valid page.","Error",JOptionPane.ERROR_MESSAGE);
				return;
			}
				
			String projName = scriptMain.scriptLeftPane.getOpenProjName();
			String subProjName = scriptMain.scriptLeftPane.getOpenSubProjName();
			String scriptName = scriptMain.scriptLeftPane.getOpenScriptName();
			String workspaceProfileName = scriptMain.scriptLeftPane.getOpenWorkSpaceProfileName();
			String tempFlowName = "";
			String scriptType = "";
			String fileName = sl.getFileName();
			
			//	get the currently selected nodes
			ScriptNode workspaceNode = scriptMain.scriptLeftPane.getNodeByName((ScriptNode) scriptMain.scriptLeftPane.getTreeModel().getRoot(),workspaceProfileName);
			ScriptNode projNode = scriptMain.scriptLeftPane.getNodeByName(workspaceNode,projName);
			ScriptNode subProjNode = scriptMain.scriptLeftPane.getNodeByName(projNode,subProjName);
			ScriptNode scriptNode = scriptMain.scriptLeftPane.getNodeByName(subProjNode,scriptName);
			ScriptNode fileNode = scriptMain.scriptLeftPane.getNodeByName(scriptNode,fileName);
			
			
			
			scriptMain.getScriptFlowData(scriptMain.getWorkspaceWithProfilePath(workspaceProfileName), projName, subProjName, scriptName).getAllFlowNames();
			// The script type is lowercased and used both as the -t argument and as the new flow
			// file's extension. For example, type C with flow name checkout adds the tree node
			// "checkout.c".
			scriptType = scriptMain.getScriptFlowData(scriptMain.getWorkspaceWithProfilePath(workspaceProfileName), projName, subProjName, scriptName).getScriptType().toLowerCase();
			System.out.println("script Type - " + scriptType) ;
					
			// Any name ending in .c is accepted. A .java name is accepted unless it is
			// exit_script.java, runlogic.java or init_script.java. Every other name is rejected.
			if(!(fileName.endsWith(".c") || ( fileName.endsWith(".java") && !fileName.equals("exit_script.c") && !fileName.equals("runlogic.c")  && !fileName.equals("init_script.c") && !fileName.equals("exit_script.java") && !fileName.equals("runlogic.java")  && !fileName.equals("init_script.java")) ) )
			{
				JOptionPane.showMessageDialog(null, "Please select flow file to perform Operation.","ERROR", JOptionPane.ERROR_MESSAGE);
				return;
			}
					
			String pageName = pageDataObj.getPageName();
			System.out.println("pageName is - " + pageName) ;
					
			
			
			//now check for saved file
			scriptMain.scriptRightPane.checkFileSaved(scriptMain.getCurrentlyFocussedTab());
			
			Vector pageDataVec = scriptInfo.getPageDataVec();
			// A flow cannot be split off from the first page of the file.
			if(((ScriptPageData)pageDataVec.get(0)).equals(pageDataObj))
			{
				JOptionPane.showMessageDialog(null,"Can not split flow from first page.,\r\nPlease try to split from another page.","Error",JOptionPane.ERROR_MESSAGE);
				return;
			}
					
			String workSpaceNameWithpath = scriptMain.getWorkspaceWithProfilePath(workspaceProfileName);
			// Unlike the merge path, this joins the absolute workspace path with project,
			// sub-project and script, with no scripts segment.
			String openFileName = workSpaceNameWithpath + "/" + projName + "/" + subProjName + "/" + scriptName;
					
			// An empty string means the name dialog was cancelled or closed, so the method ends
			// without asking for confirmation.
			String flowName = getFlowNameFromUser();
			if(flowName.equals(""))
				return;
			
			int choice = JOptionPane.showConfirmDialog(null,"Are you sure to Split flow ?","From page - " + pageName,JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
			
			if(choice == JOptionPane.YES_OPTION)
			{
				//make the command line for split flow page
				String command = "nsu_split_flow";
				// Example arguments: "-s <workspace>/P/S/Login -p Page2 -f flow.c -n checkout -t
				// c".
				String strSlider = "-s " + openFileName + " -p " + pageName + " -f " + fileName + " -n " + flowName + " -t " + scriptType;
				
				String auditLogMsg = "Splitting " + fileName + " file...................";
				scriptMain.scriptUtils.appendToTxtArea(auditLogMsg, scriptMain.scriptData);
				
				try{
					ServletReport sc = new ServletReport();
					StringBuffer errorMessage = new StringBuffer();
					Vector replyMessage;
					
					//run nsu executable
					replyMessage = sc.runCmd(scriptMain.urlCodeBase,"../NetstormServlet", command, strSlider, "", 0, scriptMain.userName,null,errorMessage);
					// The first reply line that starts with ERROR is appended again in upper case
					// before the error check. Only one such copy is ever added because the loop
					// breaks.
					for(int i = 0; i < replyMessage.size(); i++){
						String errorMsgStartswith = replyMessage.get(i).toString();
						if(errorMsgStartswith.startsWith("ERROR")){
							replyMessage.add(replyMessage.get(i).toString().toUpperCase());
							break;
						}
					}
					// On a reported error, only a failure line is written to the audit area, and
					// the file is not reloaded.
					if(ScriptUtils.chkErrorAndShowAlert(replyMessage,errorMessage)== false){
						scriptMain.scriptUtils.appendToTxtArea("Error in splitting flow file.", scriptMain.scriptData);
						return;
					}
					
					
					auditLogMsg = fileName + " has been split successfully.";
					//write the information to Audit Log
					scriptMain.scriptUtils.appendToTxtArea(auditLogMsg, scriptMain.scriptData);
				
					//now set this file to editor
					scriptMain.scriptLeftPane.setFileToEditor(null, workspaceProfileName, projName, subProjName, scriptName, fileName, false,fileNode);
					
					scriptMain.scriptData.setTempScriptNode(scriptNode);
					
					scriptMain.scriptLeftPane.addFlowNode(flowName + "." + scriptType);
					
				}catch(Exception excp){
					// An exception at any step of the request or reload shows an error naming the
					// absolute script path.
					auditLogMsg = "Error in splitting flow file.";
					JOptionPane.showMessageDialog(null,"Can not split flow - '" + openFileName +"'","Error", JOptionPane.ERROR_MESSAGE);
					scriptMain.scriptUtils.appendToTxtArea(auditLogMsg, scriptMain.scriptData);
				}
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}

	}
	
	

	/**
	 * Popup to take flow name from user
	 * (flow name to be splitted)  
	 * @return String : Entered Flow name
	 */
	private String getFlowNameFromUser()
	{
		// The result travels through a final list because the anonymous listeners cannot assign a
		// local variable. Only element 0 is ever read.
		final ArrayList newFlowName = new ArrayList();
	  final JOptionPane pane;
		try {
		
		
		pane = new JOptionPane();
		// removeAll clears the option pane's default message and buttons, so the dialog shows only
		// the custom panel added below.
		pane.removeAll();
		final JDialog dialog = pane.createDialog(ScriptMain.getFrameObj(), ScriptMain.controllerSpecificInformation + "Script Recorder");
		dialog.setResizable(true);
		// The dialog is 630 pixels wide when the OS name contains "mac", 450 otherwise, and 140
		// high in both cases.
		if((System.getProperty("os.name")).toLowerCase().contains("mac"))
			ScriptUtils.calculateLocation(dialog, 630, 140);					
		else
			ScriptUtils.calculateLocation(dialog, 450, 140);
		pane.setLayout(new BorderLayout());
		pane.setBackground(NSColor.leftPanelcolor());
		
		final JPanel panel = new JPanel();
		panel.setBackground(NSColor.leftPanelcolor());
		panel.setLayout(new GridBagLayout());
		GridBagConstraints g = new GridBagConstraints();
		
		JLabel lblName = new JLabel("Flow Name");
		lblName.setFont(new Font("Verdana", Font.PLAIN, 13));
		// The label sits at column 0, row 0. The 0.10 and 0.90 weights share extra width between
		// the label and the text field.
		g.anchor = GridBagConstraints.NORTHWEST;
		g.gridy = 0;
		g.gridx = 0;
		g.weightx = 0.10;
		
		panel.add(lblName,g);
		final JTextField txtFlow = new JTextField(40);
		txtFlow.setToolTipText("Enter flow Name");
		txtFlow.addKeyListener(new KeyListener(){

			@Override
			public void keyPressed(KeyEvent e) {
				//Enter key
				if(e.getKeyCode() == 10)
				{
					String strFlowName = txtFlow.getText();
					if(strFlowName.equals(""))
					{
						JOptionPane.showMessageDialog(ScriptMain.getFrameObj(),"Flow Name can not be empty.", "Error", JOptionPane.ERROR_MESSAGE);
						return;
					}
					if(!ScriptUtils.isValidName(strFlowName,"flow",txtFlow))
						return ;
					
					// Storing the name and disposing the dialog releases the modal wait in the
					// caller.
					newFlowName.add(0,strFlowName);	
					dialog.dispose();	
				}
			}

			@Override
			public void keyReleased(KeyEvent e) {
			}

			@Override
			public void keyTyped(KeyEvent e) {
			}
			
		});
    	// The same constraints object is reused, so every field set for an earlier component
    	// carries over unless it is reset. The text field keeps row 0 and anchor NORTHWEST, and
    	// changes only the column, weight and inset.
    	g.gridx = 1;
		g.weightx = 0.90;
		g.insets = new Insets(0,10,0,0);
    	panel.add(txtFlow,g);
		 //buttons
    	JButton ok = new JButton();
        		
		ok.setText("  OK  ");
		g.anchor = GridBagConstraints.WEST;
		g.gridy = 1;
		g.weightx = 0.10;
		// OK spans the rest of row 1 from column 0, placed by a 130-pixel left inset. Cancel later
		// resets gridwidth to 1 so it takes column 1 only.
		g.gridwidth = GridBagConstraints.REMAINDER;
		g.gridx = 0;
		g.insets = new Insets(30,130,0,0);
		panel.add(ok,g);
		
		ok.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) {
				String strFlowName = txtFlow.getText();
				
				if(strFlowName.equals(""))
				{
					JOptionPane.showMessageDialog(ScriptMain.getFrameObj(),"Flow Name can not be empty.", "Error", JOptionPane.ERROR_MESSAGE);
					return;
				}
				if(!ScriptUtils.isValidName(strFlowName,"flow",txtFlow))
					return ;
				
				newFlowName.add(0,strFlowName);		
				dialog.dispose();		
			}
			
		});
	  
		
		//cancel Button
		JButton cancel = new JButton();
		g.gridx = 1;
		g.weightx = 0.90;
		g.gridwidth = 1;
		cancel.setText("Cancel");
		g.insets = new Insets(30,120,0,0);
		panel.add(cancel, g);
		
		cancel.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) {
					// Cancel disposes without storing anything, so the method returns "".
					dialog.dispose();		
			}
			
		});
		pane.add(panel);
		dialog.add(pane);
		// createDialog builds a modal dialog, so setVisible blocks here until Enter, OK or Cancel
		// disposes it.
		dialog.setVisible(true);
		}catch(Exception e) {
			e.printStackTrace();
		}
		
		
		
		// An empty list after the dialog closes, from Cancel, window close or an exception, gives
		// "".
		if(newFlowName.size()>0) 
			return newFlowName.get(0).toString();
		else
			return "";
	}
   /****************** END :: eventSplitFlow**************************/

    /** Method is called when user select some text from script editior and want to replace
	 * using parameter
	 * 
	 */
	public void eventReplaceWithParameter() {
		// Groups the file's parameters by type and opens the replace-with-parameter dialog. When
		// there are no parameters, the progress bar is hidden and an error is shown instead.
		scriptLog.debugLog(className, "eventReplaceWithParameter", "", "", " Method called. ");
		try {
			//get the curently focus tab data
			ScriptTabData tabData = scriptMain.getCurrentlyFocussedTab();
			
			ScriptRightPane rightPaneObj = tabData.getScriptRightPaneObj();
			//get the vector for capture for param specification for get the capture for param till the beginning iteration
			rightPaneObj.getCaptureForParamList();
			
			HashMap paramNameHash = getParameterNameBasedOnParameterType(rightPaneObj.getParamMap());
			
			//instantiate the ScriptReplaceWithParameter class
			ScriptReplaceWithParameter replaceWithParameterObj = new ScriptReplaceWithParameter(scriptMain,scriptLog,paramNameHash);
			if(paramNameHash.size() == 0){
				scriptMain.progressBar.setVisible(false);
				JOptionPane.showMessageDialog(null, "No Parameter exist in this File", "ERROR",JOptionPane.ERROR_MESSAGE);
				return;
			}
			//createDialogForReplaceSelectedText
			replaceWithParameterObj.createDialogForReplaceSelectedText();
			
			scriptLog.debugLog(className, "createDialogForReplaceSelectedText", "", "", " Method called. ");
		} catch (Exception e) {
			// Failures are only logged; the user sees no message.
			scriptLog.errorLog(className, "eventReplaceWithParameter", "", "", "Exception = " + e);
		}
	}
	
	/**
	* This method is used for create whole parameters with respect to there type
	* Structure created is : Key = Parameter Type 
	*                        Value = set of the parameter which come in
	*                                this category
	* @param paramNameHash
	* @return
	*/
	public HashMap<String,Vector<String>> getParameterNameBasedOnParameterType(HashMap<String,String> paramNameHash) {
		// Turns a map from parameter key to type into a map from type to names. A key keeps only
		// its text before the first colon. For example, {user:1=File, pass=File, id:2=Random}
		// becomes {File=[user, pass], Random=[id]}, with order following HashMap iteration. Names
		// are not de-duplicated: user:1 and user:2 of one type give [user, user].
		scriptLog.debugLog(className, "getParameterNameBasedOnParameterType", "", "", " Method called. ");
		HashMap<String,Vector<String>> parameterTypeHash = new HashMap<String,Vector<String>>();
		
		try {
			String paramNameWithNum; 
			String paramName[];
			String paramType;
			Vector paramSet;
			//get the key set from the hash
			for (Iterator iterator = paramNameHash.keySet().iterator(); iterator
			.hasNext();) {
				paramNameWithNum = (String) iterator.next();
				paramName = paramNameWithNum.split(":");
				//get the parameter type
				paramType = (String) paramNameHash.get(paramNameWithNum);
				//find out the paramName set for specific parameter type
				paramSet = (Vector) parameterTypeHash.get(paramType);
				
				if(paramSet == null) {
					//create new paramSet
					paramSet = new Vector<String>();
					
					// When a key has no colon, split returns the whole key as element 0. The
					// new-list branch and the existing-list branch therefore store the same name.
					if(paramNameWithNum.contains(":"))
						paramSet.add(paramName[0]);
					else
						paramSet.add(paramNameWithNum);
					parameterTypeHash.put(paramType, paramSet);
				} else {
					paramSet.add(paramName[0]);
				}
			}
		} catch (Exception e) {
			// An exception partway through returns the map as filled so far.
			scriptLog.errorLog(className, "getParameterNameBasedOnParameterType", "", "", "Exception = " + e);
		}
		return parameterTypeHash;
	}
	
	/**
	 * This method is used for deleting page from file 
	 * store in editor
	 */
	public void eventDeletePage() {
		
		// Deletes the page under the caret on the server, then deletes the request body file the
		// page includes, if any. It then removes the lock file and reloads the editor. For files
		// other than flow sources it also shifts run-logic page indices.
		scriptLog.debugLog(className,"eventDeletePage","","", " Method called");
		
		ScriptTabData sl = null;
		ScriptRightPane rightPane = null;
		
		//get the currently selected tab data
		sl = scriptMain.getCurrentlyFocussedTab();
		
		//get the right pane object
		rightPane = sl.getScriptRightPaneObj();
		
		//get the caret position
		int caretPosi = rightPane.scriptEditorPanel.getCaretPosition();
		
		ScriptInfo scriptInfo = new ScriptInfo(rightPane.getText(),sl.getOpenFileType(),caretPosi,scriptLog);

		ScriptPageData pageData = scriptInfo.getPageDataObj();
		
		if(pageData == null)
		{
			JOptionPane.showMessageDialog(null,"Cursor is not in any page block.\r\nPlease click on a line of the page block to delete.","Error",JOptionPane.ERROR_MESSAGE);
			return;
		}
		
		String pageName = pageData.getPageName();
		
		scriptLog.debugLog(className,"eventDeletePage","","", " The page name to be deleted = "+pageName);
		
		
		//now check for saved file
		
		scriptMain.scriptRightPane.checkFileSaved(scriptMain.getCurrentlyFocussedTab());
		
		String workspaceName;
		String projName;
		String subProjName;
		String scriptName;
		String fileName;
		//	get the currently selected script name
		projName = scriptMain.scriptLeftPane.getOpenProjName();
		subProjName = scriptMain.scriptLeftPane.getOpenSubProjName();
		scriptName = scriptMain.scriptLeftPane.getOpenScriptName();
		fileName = scriptMain.scriptLeftPane.getOpenFileName();
        workspaceName = scriptMain.scriptLeftPane.getOpenWorkSpaceProfileName();
        
        String workspace = scriptMain.getWorkspaceWithProfilePath(workspaceName);

        //get the currently selected nodes
		ScriptNode workspaceNode = scriptMain.scriptLeftPane.getNodeByName((ScriptNode) scriptMain.scriptLeftPane.getTreeModel().getRoot(),workspaceName);
		ScriptNode projNode = scriptMain.scriptLeftPane.getNodeByName(workspaceNode,projName);
		ScriptNode subProjNode = scriptMain.scriptLeftPane.getNodeByName(projNode,subProjName);
		ScriptNode scriptNode = scriptMain.scriptLeftPane.getNodeByName(subProjNode,scriptName);
		ScriptNode fileNode = scriptMain.scriptLeftPane.getNodeByName(scriptNode,fileName);
		
		
		// No, or closing the dialog, leaves the file and server unchanged.
		int choice = JOptionPane.showConfirmDialog(null,"Are you sure Page - '" + pageName + "' is to be Deleted ","",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
		if(choice ==JOptionPane.YES_OPTION){
		
		String command = "nsu_delete_page";        
		
		// Example arguments: "-s P/S/scripts/Login -w <workspace> -p Page3".
		String strSlider = "-s " + projName + "/" + subProjName + "/" + "scripts" + "/" + scriptName + " -w " + workspace + " -p " + pageName ;

        StringBuffer errorMessage = new StringBuffer();         
        
		try{
			 ServletReport sc = new ServletReport();
			 Vector replyMessage = sc.runCmd(scriptMain.urlCodeBase,"../NetstormServlet", command, strSlider, "", 0, scriptMain.userName, null, errorMessage);
		     
			 
			 // On success a pending "Page deleted" description is stored on the shared event
			 // manager. deleteLockFile later logs that description instead of its generic
			 // lock-file message, so this call must come before deleteLockFile.
			 if(ScriptUtils.chkErrorAndShowAlert(replyMessage,errorMessage)== false)
		    	return;
			 	scriptMain.scriptEventManager.setDescription("Page","deleted", pageName, "");
        }catch(Exception excp){
			JOptionPane.showMessageDialog(null, "Can not be delete page in script - '" + scriptName +"'","Error", JOptionPane.ERROR_MESSAGE);
			return;
		}
		//now check and delete the Body file if found
        String bodyFileName = checkForBodyFile(scriptInfo,pageName);
          if(!bodyFileName.equals("")){
            scriptLog.debugLog(className,"eventDeletePage","","", " The body file name  = "+bodyFileName);
        	StringBuffer errMsg = new StringBuffer();
        	ServletReport servRepObj = new ServletReport();
        	//now delete the files
        	String bodyFilePath = "/webapps/scripts/" +projName +"/"+subProjName+"/"+scriptName+"/"+"http_request_body"+"/"+bodyFileName;
        	servRepObj.deleteFile(scriptMain.urlCodeBase,"../NetstormServlet", bodyFilePath, errMsg);

        	// Removes the body file's node, found by name under the current tree selection path.
        	scriptMain.scriptLeftPane.deleteNode(scriptMain.scriptLeftPane.getTree().getSelectionPath(),bodyFileName);
        	
        }
        
		deleteLockFile(sl);
	
		//set this file to editor
		scriptMain.scriptLeftPane.setFileToEditor(null, scriptMain.scriptLeftPane.getOpenWorkSpaceProfileName(), scriptMain.scriptLeftPane.getOpenProjName(), scriptMain.scriptLeftPane.getOpenSubProjName(), scriptMain.scriptLeftPane.getOpenScriptName(), fileName, false,fileNode);
		String auditLogMsg = "Delete page - '" + pageName + "' done successfully ";
		
		// Same file-type split as the merge: .c files other than script.capture, and .java files,
		// skip the run-logic update.
		if((!fileName.equals("script.capture") && fileName.endsWith(".c")) || fileName.endsWith(".java"))
		{
			scriptMain.scriptUtils.appendToTxtArea(auditLogMsg, scriptMain.scriptData);
			
			JOptionPane.showMessageDialog(null,"Delete page - '" + pageName + "' done successfully","",JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		else 
		{
			//now update runlogic
			String command1 = "nsi_update_runlogic";
			String strSlider1 = "";
			String slider1 = "";
			slider1 = projName + " " + subProjName + " " + scriptName + " " + scriptMain.groupName ;
			
			// Uses the deleted page's index with decrement, e.g. "P S Login G decrement 3".
			strSlider1 = slider1 + " " + "decrement" + " " + pageData.getIndexForVec();
			StringBuffer errorMessage1 = new StringBuffer();
			Vector replyMessage1 = new Vector();

			try{
				ServletReport sc = new ServletReport();
				replyMessage1 = sc.runCmd(scriptMain.urlCodeBase,"../NetstormServlet", command1, strSlider1, "", 0, scriptMain.userName,null,errorMessage1);
				if(ScriptUtils.checkAndReturnError(replyMessage1,errorMessage1)== false)
					auditLogMsg += "\r\nBut cannot update runlogic.";
			}catch(Exception excp){
				auditLogMsg += "\r\nBut error in updating runlogic.";
			}
			JOptionPane.showMessageDialog(null,"Delete page - '" + pageName + "' done successfully'","",JOptionPane.INFORMATION_MESSAGE);

			if(errorMessage1.length() > 0)
				auditLogMsg += "Due to following:\r\n" + errorMessage1 + "\r\nPlease update RunLogic using RunLogic GUI.";
			else{
				for(int i = 0 ; i< replyMessage1.size(); i++)
				{
					String str = replyMessage1.get(i).toString();
					// The notice looked for after a delete starts with "delete page is the only
					// child of block". The merge looks for a different prefix.
					if (str.startsWith("delete page is the only child of block"))
					{
						auditLogMsg += "\r\n" + str + "\r\nPlease update RunLogic using RunLogic GUI.";
						break;
					}
				}			
			}
			scriptMain.scriptUtils.appendToTxtArea(auditLogMsg, scriptMain.scriptData);
		}		
		}		
	}
	
	
	   /**************** START :: Check For Body FIle ***************/
	   
	   private String checkForBodyFile(ScriptInfo scriptInfo,String pageName)
	   {
		// Scans the parsed lines for the ns_web_url call that opens the page, with or without a
		// space before the parenthesis. Inside that call it returns the first included body file
		// name. It returns "" when the page has no include, or when a line ending in ");" closes
		// the call first.
		scriptLog.debugLog(className,"checkForBodyFile","","", " Method called");
		 	String[] allLines = scriptInfo.dataLines; //get all the lines
		 	int webUrlBlock=0;
		 	String bodyFileName = ""; 
		 	String tempStr="";
		 	for(int i=0;i<allLines.length;i++){
		 		if(allLines[i].contains("ns_web_url (\""+pageName) || allLines[i].contains("ns_web_url(\""+pageName)){
		 	    	  webUrlBlock = 1 ;
		 		}else if(webUrlBlock!=0 && allLines[i].trim().endsWith(");")){
		 	    	  break;
		 		}else if(webUrlBlock!=0 && (allLines[i].contains("$CAVINCLUDE$=") || allLines[i].contains("$CAVINCLUDE_NOPARAM$="))){ 
		 	    	  tempStr = allLines[i].toString().trim();
		 	    	  // The name starts 18 characters past the start of http_request_body, the
		 	    	  // 17-letter word plus one separator, and runs through .body. For example,
		 	    	  // "BODY=$CAVINCLUDE$=http_request_body/login.body" yields "login.body".
		 	    	  bodyFileName = tempStr.substring(tempStr.indexOf("http_request_body")+18,tempStr.indexOf(".body")+5);
		 	    	  return bodyFileName;
	               }
	             
		 	   }
	 	 return bodyFileName;
	   }
	   
	   /****************** END :: CheckForBody File **************************/
	
	   /****************** START :: Convert to Body Format **************************/
	 
	   		public void eventNameValueToBodyFormat() {
			
			// Replaces the ITEMDATA name/value block around the caret with one BODY_BEGIN/BODY_END
			// block. The block is URL-encoded when the request above it is form-urlencoded.
			scriptLog.debugLog(className, "eventNameValueToBodyFormat", "", "", "method called");
			
			int startTagLineNum = -1;
			int endTagLineNum = -1;
			int nameValueStartOffset = -1;
			int nameValueEndOffset = -1;
			
			boolean headerEncodedFlag;
			//getting handle to the current tab data
			ScriptTabData scriptTabData = scriptMain.getCurrentlyFocussedTab();
			String itemDataDataStr = "";
			//getting handle to the RightPane data
			ScriptRightPane scriptRightPane = scriptTabData.getScriptRightPaneObj();

			/*
			 * step 1st = find the absolute position of caret within script editor panel
			 * step 2nd = find the line number where caret currently exists
			 * step 3rd = find out the lines of the ITEMDATA and ITEMDATA_END tags
			 * 
			 * then copy the string between the ITEMDATA and ITEMDATA_END tags,
			 * convert it into body format and replace the tag block with it
			 */
			try {
				//this gives the absoulte position of caret 
				int caretPosition = scriptRightPane.scriptEditorPanel.getCaretPosition();
				
				//this will give the current focused line 
				int lineNum = scriptRightPane.scriptEditorPanel.syntaxTextArea.getLineOfOffset(caretPosition);
				
				//first move upward to find out if the item data is header encoded
				headerEncodedFlag = isBodyDecoded(lineNum);
				
				//get the item data beginning line num
				startTagLineNum = getlineNumOfStartOrEndTagOfNameValueAndBody(lineNum,true,"ITEMDATA,");
				
				//get the item data ending line num
				endTagLineNum = getlineNumOfStartOrEndTagOfNameValueAndBody(lineNum,false,"ITEMDATA_END");
				
				//get the start offset of the line with the start tag
				nameValueStartOffset = scriptRightPane.scriptEditorPanel.syntaxTextArea.getLineStartOffset(startTagLineNum);

				//get the end offset of the line with the end tag
				nameValueEndOffset = scriptRightPane.scriptEditorPanel.syntaxTextArea.getLineEndOffset(endTagLineNum);

				//get the name value data from to the syntax text area
				itemDataDataStr = scriptRightPane.scriptEditorPanel.syntaxTextArea.getText(nameValueStartOffset, (nameValueEndOffset - nameValueStartOffset));

				//contains end separator or not
				boolean endSeparator = itemDataDataStr.contains("ITEMDATA_END,");
				
				//get the indent space present at the beginning of the ITEMDATA line
				String indentSpace =  itemDataDataStr.substring(0,itemDataDataStr.indexOf("ITEMDATA"));
				
				scriptLog.debugLog(className, "eventNameValueToBodyFormat", "", "", "ItemData = " + itemDataDataStr);

				//name value data lies between the tag lines
				int startOffsetOfBody = scriptRightPane.scriptEditorPanel.syntaxTextArea.getLineStartOffset(startTagLineNum + 1);
				int endOffsetOfBody = scriptRightPane.scriptEditorPanel.syntaxTextArea.getLineEndOffset(endTagLineNum - 1);
				
				if(startOffsetOfBody == -1 || endOffsetOfBody == -1) {
					JOptionPane.showMessageDialog(null, "Please click on Item Data body.", "ERROR", JOptionPane.ERROR_MESSAGE);
					return;
				}
					
				//call method for formatting of body	
				String body = formatBody(startOffsetOfBody,endOffsetOfBody,headerEncodedFlag,endSeparator,indentSpace);

				scriptLog.debugLog(className, "eventNameValueToBodyFormat", "", "", "body = " + body);
				
				// An empty result means no inner line held both Name and Value, or reading the
				// text failed.
				if(body.equals("")) {
					JOptionPane.showMessageDialog(null, "Item data body can not format correctly.","ERROR", JOptionPane.ERROR_MESSAGE);
					return;
				}
				
				//set the selection for replacing the old data
				scriptRightPane.scriptEditorPanel.syntaxTextArea.setSelectionStart(nameValueStartOffset);
				scriptRightPane.scriptEditorPanel.syntaxTextArea.setSelectionEnd(nameValueEndOffset);
				
				//replace the old text with new one
				scriptRightPane.scriptEditorPanel.setSelectedText(body);
				
				
			}catch (BadLocationException e) {
				JOptionPane.showMessageDialog(null, "Please click with in ItemData section to convert to Body.","ERROR", JOptionPane.ERROR_MESSAGE);
				scriptLog.errorLog(className, "eventNameValueToBodyFormat", "", "", "Exception = " + e);
			}
		}
	   		
		/**
		 * method is used for checking, moving upward, whether the request is form url encoded
		 * @return
		 * @throws BadLocationException
		 */
		private boolean isBodyDecoded(int lineNum) throws BadLocationException {
			scriptLog.debugLog(className, "isBodyDecoded", "", "", " Method called");
			
			ScriptTabData scriptTabData = scriptMain.getCurrentlyFocussedTab();
			ScriptRightPane scriptRightPane = scriptTabData.getScriptRightPaneObj();
			
			String lineStr;
			int endOffset = scriptRightPane.scriptEditorPanel.syntaxTextArea.getLineEndOffset(lineNum);
			int startOffset = scriptRightPane.scriptEditorPanel.syntaxTextArea.getLineStartOffset(lineNum);
			lineStr = scriptRightPane.scriptEditorPanel.syntaxTextArea.getText(startOffset, (endOffset - startOffset));
			
			if(lineStr.contains("END_INLINE") || lineStr.contains("ns_web_url")) {
				return false;
			} else if(lineStr.contains("x-www-form-urlencoded")) {
				return true;
			} else {
				return(isBodyDecoded(lineNum - 1));
			}
		}
	/**
	 * method is used for getting line number of the start or end tag of name value data or body
	 * @param lineNum
	 * @param startOrEnd
	 * @param searchString
	 * @return
	 * @throws BadLocationException
	 */
	private int getlineNumOfStartOrEndTagOfNameValueAndBody(int lineNum, boolean startOrEnd, String searchString) throws BadLocationException {
			
			scriptLog.debugLog(className, "getlineNumOfStartOrEndTagOfNameValueAndBody", "", "", " Method called. The lineNum = " + lineNum + ", The startOrEnd = " + startOrEnd + ", The tag = " + searchString);
			
			ScriptTabData scriptTabData = scriptMain.getCurrentlyFocussedTab();
			ScriptRightPane scriptRightPane = scriptTabData.getScriptRightPaneObj();
			
			String lineStr;
			int endOffset;
			int startOffset;
			endOffset = scriptRightPane.scriptEditorPanel.syntaxTextArea.getLineEndOffset(lineNum);
			startOffset = scriptRightPane.scriptEditorPanel.syntaxTextArea.getLineStartOffset(lineNum);
			lineStr = scriptRightPane.scriptEditorPanel.syntaxTextArea.getText(startOffset, (endOffset - startOffset));
			
			// startOrEnd true searches upward and false searches downward. Both return -1 on the
			// first line holding "END_INLINE" or "ns_web_url", the downward one also on the last
			// line. The tag is tested first, so a tag on the same line as such a marker is still found.
			if(startOrEnd) {
				
				if(lineStr.contains(searchString)) {
					return lineNum;
				}
				else if(lineStr.contains("END_INLINE") || lineStr.contains("ns_web_url")) {
					return -1;
				}
				else {
					return(getlineNumOfStartOrEndTagOfNameValueAndBody(lineNum - 1, startOrEnd, searchString));
				}
				
			}
			else {
				if(lineStr.contains(searchString)) {
					return lineNum;
				}
				
				else if(lineStr.contains("END_INLINE") || lineStr.contains("ns_web_url") || lineNum == scriptRightPane.scriptEditorPanel.syntaxTextArea.getLineCount() - 1) {
					return -1;
				}
				else {
					return(getlineNumOfStartOrEndTagOfNameValueAndBody(lineNum + 1, startOrEnd, searchString));
				}
				
			}
			
		}

	   /**
	 * method is used for formatting name value pairs into body, url encoding them if the header is url encoded
	 * @param startOffsetOfBody
	 * @param endOffsetOfBody
	 * @param headerEncodedFlag
	 * @param endSeperator
	 * @param indentSpace
	 * @return
	 */
	private String formatBody(int startOffsetOfBody, int endOffsetOfBody, boolean headerEncodedFlag, boolean endSeperator, String indentSpace) {
			// Turns the inner ITEMDATA lines into one BODY_BEGIN/BODY_END block. Each pair becomes
			// name=value, joined by &. Escaped quotes are unescaped, and both parts are
			// URL-encoded when headerEncodedFlag is set.
			scriptLog.debugLog(className, "formatBody", "", "", "startOffsetOfBody = " + startOffsetOfBody + ", endOffsetOfBody = " + endOffsetOfBody + ", headerEncodedFlag = " + headerEncodedFlag + ", endSeperator = " + endSeperator + ", indentSpace = " + indentSpace);
			StringBuilder bodyData = new StringBuilder();
			
			ScriptRightPane scriptRightPaneObj = scriptMain.getCurrentlyFocussedTab().getScriptRightPaneObj();
			
			String []eachItemDataSet;
			String nameStr;
			String valueStr;
			String itemDataBodyStr;
			String start = "BODY_BEGIN,";
			String end = "BODY_END";	
			
			try {
				itemDataBodyStr = scriptRightPaneObj.scriptEditorPanel.syntaxTextArea.getText(startOffsetOfBody, (endOffsetOfBody - startOffsetOfBody));
				scriptLog.debugLog(className, "formatBody", "", "", "body = " + itemDataBodyStr);
				eachItemDataSet = itemDataBodyStr.split("\n");
				for (int i = 0; i < eachItemDataSet.length; i++) {
					// Lines without both words are logged and skipped, e.g. blank lines.
					if(eachItemDataSet[i].contains("Name") && eachItemDataSet[i].contains("Value")) {
						// The name runs from after Name= to the first quote-comma, and the value
						// from after Value= to the last quote-comma. So "Name=user", "Value=a b",
						// gives user and a b, or user=a+b once encoded.
						nameStr = eachItemDataSet[i].substring(eachItemDataSet[i].indexOf("Name=") + 5,eachItemDataSet[i].indexOf("\","));
						valueStr = eachItemDataSet[i].substring(eachItemDataSet[i].indexOf("Value=") + 6,eachItemDataSet[i].lastIndexOf("\","));
						nameStr = rptUtilsBean.replace(nameStr, "\\\"","\"");
						valueStr = rptUtilsBean.replace(valueStr, "\\\"","\"");
						// The single-argument URLEncoder.encode uses the platform default charset
						// and turns spaces into +.
						nameStr = headerEncodedFlag ? URLEncoder.encode(nameStr) : nameStr;
						valueStr = headerEncodedFlag ? URLEncoder.encode(valueStr) : valueStr;
						
						bodyData.append(nameStr).append('=').append(valueStr).append('&');
					} else {
						scriptLog.debugLog(className, "formatBody", "", "", "Name value pair data = " + eachItemDataSet[i]);
					}
				}
				
				// With no pairs the result stays "", which the caller reports as an error.
				// Otherwise the trailing & is dropped and the text is wrapped. Indent "  " with
				// pairs a=1 and b=2 gives "  BODY_BEGIN,", then "      "a=1&b=2",", then "
				// BODY_END" plus the separator.
				if(bodyData.length() != 0) {
					//remove the ampersand character
					bodyData.deleteCharAt(bodyData.length() - 1);
					bodyData.insert(0, indentSpace +  start + "\n" + indentSpace + "    \"");
					bodyData.append("\",\n" + indentSpace + end);
					//checking whether end seperator required or not 
					if(endSeperator) {
						bodyData.append(",\n");
					} else {
						bodyData.append("\n");
					}
				}
			} catch (BadLocationException e) {
				scriptLog.errorLog(className, "formatBody", "", "", "Exception in formatting of body : " + e);
				return "";
			}
			return bodyData.toString();
		}
	   
	   /**************** END :: Convert to Body Format ***************/
	   
	   /****************** START :: Convert to Name Value Pair Format **************************/
	 
		public void eventBodyFormatToNameValue() {
			
			// Replaces the body around the caret with an ITEMDATA block. It accepts either a
			// BODY_BEGIN/BODY_END block or the older single "BODY=..." string, and URL-decodes
			// when the request is form-urlencoded.
			scriptLog.debugLog(className, "eventBodyFormatToNameValue", "", "", "method called");
			
			int startTagLineNum = -1;
			int endTagLineNum = -1;
			int nameValueStartOffset = -1;
			int nameValueEndOffset = -1;
			
			boolean headerEncodedFlag;
			
			ScriptTabData scriptTabData = scriptMain.getCurrentlyFocussedTab();
			ScriptRightPane scriptRightPane = scriptTabData.getScriptRightPaneObj();
			
			try {
				boolean endSeparator;
				int caretPosition = scriptRightPane.scriptEditorPanel.getCaretPosition();
				
				int lineNum = scriptRightPane.scriptEditorPanel.syntaxTextArea.getLineOfOffset(caretPosition);
				
				//first move upward to find out if the item data is header encoded
				headerEncodedFlag = isBodyDecoded(lineNum);
				
				// BODY_BEGIN is searched with its comma, so BODY_END lines never match the start.
				startTagLineNum = getlineNumOfStartOrEndTagOfNameValueAndBody(lineNum,true,"BODY_BEGIN,");

				endTagLineNum = getlineNumOfStartOrEndTagOfNameValueAndBody(lineNum,false,"BODY_END");

				int bodyEndOffset =  -1;
				String bodyStr = "";
				String indentSpace = "";
				int startOffsetOfValue =  0;
				// Only when both tags are missing is the old format assumed. If just one tag is
				// found, the -1 for the other makes getLineStartOffset throw, which ends in the
				// catch's message.
				if(startTagLineNum == -1 && endTagLineNum == -1){
					//old body format "BODY=..."
					nameValueStartOffset = scriptRightPane.scriptEditorPanel.syntaxTextArea.getLineStartOffset(getOldBodyStartAndEnd(lineNum,true));
					nameValueEndOffset = scriptRightPane.scriptEditorPanel.syntaxTextArea.getLineEndOffset(getOldBodyStartAndEnd(lineNum,false));
					//get the body data
					bodyStr = scriptRightPane.scriptEditorPanel.syntaxTextArea.getText(nameValueStartOffset, (nameValueEndOffset - nameValueStartOffset));
					endSeparator = bodyStr.contains("\",");
					indentSpace = bodyStr.substring(0, bodyStr.indexOf("\"BODY="));
					scriptLog.debugLog(className, "eventBodyFormatToNameValue", "", "", "bodyData = " + bodyStr);
					
					// Skips the indent and the six characters of the quote followed by BODY=. An
					// indent of 4 at offset 100 puts the value at offset 110.
					startOffsetOfValue = nameValueStartOffset + indentSpace.length() + 6;
					// Backs off the closing characters: quote, comma and line break (3) when a
					// separator exists, otherwise quote and line break (2).
					bodyEndOffset = endSeparator ? nameValueEndOffset - 3:  nameValueEndOffset - 2;
					
				}else{
					nameValueStartOffset = scriptRightPane.scriptEditorPanel.syntaxTextArea.getLineStartOffset(startTagLineNum);
					nameValueEndOffset = scriptRightPane.scriptEditorPanel.syntaxTextArea.getLineEndOffset(endTagLineNum);
					//get the body data
					bodyStr = scriptRightPane.scriptEditorPanel.syntaxTextArea.getText(nameValueStartOffset, (nameValueEndOffset - nameValueStartOffset));
					
					// New format: the comma after BODY_END decides the separator, and the text
					// before BODY_BEGIN gives the indent.
					endSeparator = bodyStr.contains("BODY_END,");
					indentSpace = bodyStr.substring(0, bodyStr.indexOf("BODY_BEGIN,"));
					scriptLog.debugLog(className, "eventBodyFormatToNameValue", "", "", "bodyData = " + bodyStr);
					
					// The value lines lie strictly between the two tag lines.
					startOffsetOfValue = scriptRightPane.scriptEditorPanel.syntaxTextArea.getLineStartOffset(startTagLineNum + 1);
					bodyEndOffset = scriptRightPane.scriptEditorPanel.syntaxTextArea.getLineEndOffset(endTagLineNum - 1);
				}
				
				if(startOffsetOfValue == -1 || bodyEndOffset == -1){
					JOptionPane.showMessageDialog(null, "Please click with in body data.","ERROR", JOptionPane.ERROR_MESSAGE);
					return ;	
				}
				
				
				bodyStr = formatBodyInNameValue(startOffsetOfValue, bodyEndOffset,headerEncodedFlag, endSeparator, indentSpace);

				scriptLog.debugLog(className, "eventBodyFormatToNameValue", "", "", "body = " + bodyStr);
				
				if(bodyStr.equals("")) {
					JOptionPane.showMessageDialog(null, "Body can not be converted into Item Data, please check the format.", "ERROR", JOptionPane.ERROR_MESSAGE);
					return;
				}
				scriptRightPane.scriptEditorPanel.syntaxTextArea.setSelectionStart(nameValueStartOffset);
				scriptRightPane.scriptEditorPanel.syntaxTextArea.setSelectionEnd(nameValueEndOffset);
				
				// The whole old body is replaced, tag lines or BODY= line included.
				scriptRightPane.scriptEditorPanel.setSelectedText(bodyStr);
				
			}catch (BadLocationException e) {
				JOptionPane.showMessageDialog(null, "Please select within Body Section to convert to ItemData.", "ERROR", JOptionPane.ERROR_MESSAGE);
				scriptLog.errorLog(className, "eventNameValueToBodyFormat", "", "", "Exception = " + e);
			}
		}

	private String formatBodyInNameValue(int startOffsetOfBody, int endOffsetOfBodyInt, boolean headerEncodedFlag, boolean endSeperator, String indentSpace) {
			
			scriptLog.debugLog(className, "formatBodyInNameValue", "", "", "startOffsetOfBody = " + startOffsetOfBody + ", endOffsetOfBody = " + endOffsetOfBodyInt + ", headerEncodedFlag = " + headerEncodedFlag + ", endSeperator = " + endSeperator + ", indentSpace = " + indentSpace);
			StringBuilder updatedBody = new StringBuilder();
			
			String []eachItemDataSet;						
			
			ScriptRightPane scriptRightPaneObj = scriptMain.getCurrentlyFocussedTab().getScriptRightPaneObj();
			
			try {
				String body = scriptRightPaneObj.scriptEditorPanel.syntaxTextArea.getText(startOffsetOfBody, (endOffsetOfBodyInt - startOffsetOfBody));
				
				// A trimmed body starting with a quote and then a configured escape character, or
				// with quote-<, quote-> or quote-$CAVINCLUDE$, returns "". The caller then reports
				// it as not convertible.
				String escapechar = scriptMain.scriptConfig.getValue("netstorm.scripts.nameValueEscapeChars");
				String trimmedBody = body.trim();
				
				for (int j = 0; j < escapechar.length(); j++) {
					if(trimmedBody.startsWith("\"" + escapechar.charAt(j)) || trimmedBody.startsWith("\"<") || trimmedBody.startsWith("\">") || trimmedBody.startsWith("\"$CAVINCLUDE$")) {
						return "";
					}
				}
				
				// Keeps the text between the first and last quotes. The line "a=1&b=2", becomes
				// a=1&b=2; text without quotes is kept as is.
				if(body.indexOf("\"") != -1) 
					body = body.substring(body.indexOf("\"") + 1, body.lastIndexOf("\""));
				scriptLog.debugLog(className, "formatBodyInNameValue", "", "", "body = " + body);
				// Pairs split on &, then on the first = only, so values may contain =. For
				// example, q=a=b gives name q and value a=b.
				eachItemDataSet = body.split("&");
				String[] eachItemDataNameValuePair;
				String nameStr;
				String valueStr;
				for (int i = 0; i < eachItemDataSet.length; i++) {
					eachItemDataNameValuePair = eachItemDataSet[i].split("=", 2);
					nameStr = "";
					valueStr = "";
					// A piece with no = keeps its name and logs the missing index, leaving the
					// value "". So flag becomes Name=flag with an empty Value.
					try {
						// The single-argument URLDecoder.decode uses the platform default charset
						// and turns + into a space.
						nameStr = headerEncodedFlag ? URLDecoder.decode(eachItemDataNameValuePair[0]): eachItemDataNameValuePair[0];
						valueStr = headerEncodedFlag ? URLDecoder.decode(eachItemDataNameValuePair[1]): eachItemDataNameValuePair[1];
					} catch (ArrayIndexOutOfBoundsException e) {
						scriptLog.errorLog(className, "formatBody", "", "", "Exception in name and value pair " + e);
					}
					// Quotes are escaped again because each name and value sits inside a quoted
					// string in the output.
					nameStr = rptUtilsBean.replace(nameStr, "\"","\\\"");
					valueStr = rptUtilsBean.replace(valueStr, "\"","\\\"");
					nameStr = indentSpace + "    \"Name=" + nameStr + "\", ";
					valueStr = "\"Value=" + valueStr + "\",\n";						
					updatedBody.append(nameStr).append(valueStr);
				}
				
				// An empty body still yields one empty Name/Value line, because splitting an empty
				// string gives one empty element. So this wrapper is applied in every case that
				// gets this far.
				if(updatedBody.length() != 0) {
					updatedBody.insert(0, indentSpace +  "ITEMDATA,\n");
					updatedBody.append(indentSpace + "ITEMDATA_END");
					
					//checking whether end seperator required or not 
					if(endSeperator) {
						updatedBody.append(",\n");
					} else {
						updatedBody.append("\n");
					}
				}
			} catch (BadLocationException e) {
				scriptLog.errorLog(className, "formatBody", "", "", "Exception in formatting of body : " + e);
				return "";
			}
			return updatedBody.toString();
		}
		
		/**
		 * method is used for getting line number of two quotation mark in body between BODY= and " (Inside)
		 * @param lineNum
		 * @param startOrEnd
		 * @return
		 * @throws BadLocationException
		 */
		private int getOldBodyStartAndEnd(int lineNum, boolean startOrEnd) throws BadLocationException {
			// Upward mode returns the first line at or above lineNum that holds "BODY=; downward
			// mode returns the first line at or below it that holds any quote. Both return -1 at
			// an END_INLINE or ns_web_url line. The downward walk has no last-line stop, so
			// running past the end throws BadLocationException.
			scriptLog.debugLog(className, "getlineNumOfStartOrEndTagOfNameValueAndBody", "", "", " Method called. The lineNum = " + lineNum + ", The sstartOrEnd  = " + startOrEnd);
			ScriptTabData scriptTabData = scriptMain.getCurrentlyFocussedTab();
			ScriptRightPane scriptRightPane = scriptTabData.getScriptRightPaneObj();
			String lineStr;
			int endOffset = scriptRightPane.scriptEditorPanel.syntaxTextArea.getLineEndOffset(lineNum);
			int startOffset = scriptRightPane.scriptEditorPanel.syntaxTextArea.getLineStartOffset(lineNum);
			lineStr = scriptRightPane.scriptEditorPanel.syntaxTextArea.getText(startOffset, (endOffset - startOffset));
			
			if(startOrEnd) {
				if(lineStr.contains("\"BODY=")) {
					return lineNum;
				}
				else if(lineStr.contains("END_INLINE") || lineStr.contains("ns_web_url")) {
					return -1;
				}
				else {
					return(getOldBodyStartAndEnd(lineNum - 1, startOrEnd));
				}
				
			}
			else {
				if(lineStr.contains("\"")) {
					return lineNum;
				}
				
				else if(lineStr.contains("END_INLINE") || lineStr.contains("ns_web_url")) {
					return -1;
				}
				else {
					return(getOldBodyStartAndEnd(lineNum + 1, startOrEnd));
				}
				
			}
			
		}
		
	   
	   
	   /****************** END :: Convert to Name Value Pair Format **************************/
	   
	   
	   
	    /****************** START :: eventShowJAVAApiDialog **************************/
        
        public void eventShowJAVAApiDialog()
        {
		// The editor must have recorded a mouse click before an insert dialog opens. The parameter
		// map and script type are refreshed first, so the dialog and the later insert use the
		// current script's values.
		scriptLog.debugLog(className,"eventShowApiDialog","","", " Method called. ");
		ScriptRightPane scriptRightPane = scriptMain.getCurrentlyFocussedTab().getScriptRightPaneObj();
		//now get the mouse position just to get the caret position to insert JAVA API string.but if there is no position exist
		//means left click  by mouse is not perform then a alert dialog is pop up
		if(scriptRightPane.scriptEditorPanel.mouseEvent == null)
		{
			JOptionPane.showMessageDialog(null, "Cannot find location to insert JAVA API, please click on editor to insert at that position.","Error", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		
		scriptMain.scriptRightPane.setParamMap();
		setScriptType();	// the insert is indented for the type of this script

		// A new dialog object is made on every call; the field keeps only the latest one.
		scriptJavaAPI= new ScriptJavaAPI(scriptMain,scriptLog,scriptRightPane);
		scriptMain.progressBar.setVisible(false);
		scriptJavaAPI.showJAVAAPIWindow();
		
	}      

        /****************** END :: eventShowJAVAApiDialog() **************************/
	
        
        

	
	/****************** START :: eventShowApiDialog **************************/
        
        public void eventShowApiDialog()
        {
		scriptLog.debugLog(className,"eventShowApiDialog","","", " Method called. ");
		ScriptRightPane scriptRightPane = scriptMain.getCurrentlyFocussedTab().getScriptRightPaneObj();
		//now get the mouse position just to get the caret position to insert C API string.but if there is no position exist
		//means left click  by mouse is not perform then a alert dialog is pop up
		if(scriptRightPane.scriptEditorPanel.mouseEvent == null)
		{
			JOptionPane.showMessageDialog(null, "Cannot find location to insert C API, please click on editor to insert at that position.","Error", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		// Same order as the Java API dialog: refresh the parameter map, set the script type, build
		// the dialog, hide the progress bar, show it.
		scriptMain.scriptRightPane.setParamMap();
		setScriptType();	// the insert is indented for the type of this script
		scriptCAPI = new ScriptCAPI(scriptMain,scriptLog,scriptRightPane);
		scriptMain.progressBar.setVisible(false);
		scriptCAPI.showAPIWindow();
	}      

        /****************** END :: eventShowApiDialog() **************************/
	
        /****************** START :: eventShowPageApiDialog **************************/
        public void eventShowPageAPIDialog()
        {
        	scriptLog.debugLog(className,"eventShowPageApiDialog","","", " Method called. ");
        	ScriptTabData sl = scriptMain.getCurrentlyFocussedTab();
    		ScriptRightPane scriptRightPane = sl.getScriptRightPaneObj();
    		
    		//now get the mouse position just to get the caret position to insert C API string.but if there is no position exist
    		//means left click  by mouse is not perform then a alert dialog is pop up
    		if(scriptRightPane.scriptEditorPanel.mouseEvent == null)
    		{
    			JOptionPane.showMessageDialog(null, "Cannot find location to insert C API, please click on editor to insert at that position.","Error", JOptionPane.INFORMATION_MESSAGE);
    			return;
    		}
    		
    		ScriptCommonGUI scriptBaseGui = new ScriptCommonGUI("Action API",scriptMain,scriptLog);
    		
    	    // The script type is the file name's part after the first dot, upper-cased: flow.c
    	    // gives C and Flow.java gives JAVA. With more dots only the second part is used, so
    	    // a.b.c gives B.
    	    String[] strScript = (scriptMain.scriptLeftPane.getOpenFileName().split("\\."));
    	    
    	    scriptMain.scriptData.setScriptType(strScript[1].toUpperCase());
    	    
    	    scriptMain.progressBar.setVisible(false);
    	    
    	    scriptBaseGui.showDialog();
        }
        
        
        /****************** END :: eventShowPageApiDialog() **************************/
    
        
       /****************** START :: eventShowInlineTransRepeatDialog **************************/
        
        public void eventShowInlineTransRepeatDialog(String searchStr)
        {
		try {
			ScriptTabData sl = scriptMain.getCurrentlyFocussedTab();
			ScriptRightPane scriptRightPane = sl.getScriptRightPaneObj();
					
			// Reads the full text of the caret's line. The dialog opens only when that line
			// contains END_INLINE, and it receives the caret, line number, line offsets and line
			// text.
			int CaretPosi = scriptRightPane.scriptEditorPanel.getCaretPosition();
			int lineNum = scriptRightPane.scriptEditorPanel.syntaxTextArea.getLineOfOffset(CaretPosi);
			int endOffset = scriptRightPane.scriptEditorPanel.syntaxTextArea.getLineEndOffset(lineNum);
			int startOffset = scriptRightPane.scriptEditorPanel.syntaxTextArea.getLineStartOffset(lineNum);
			String lineStr = scriptRightPane.scriptEditorPanel.syntaxTextArea.getText(startOffset, (endOffset - startOffset));
			
			if(!lineStr.contains("END_INLINE")) {
				JOptionPane.showMessageDialog(scriptMain.mainFrame, "Click on an inline URL.", "Dialog", JOptionPane.INFORMATION_MESSAGE);
				return;
			}
			
			ScriptInlineTransRepeat obj = new ScriptInlineTransRepeat(scriptMain, scriptLog, scriptRightPane, searchStr);
			obj.showInlineTransRepeatDialog(searchStr, CaretPosi, lineNum, startOffset, endOffset, lineStr);
		}catch(Exception ex) {
			// Any failure, including bad offsets, is logged with its stack trace and no message is
			// shown.
			scriptLog.stackTraceLog(className,"showInlineTransRepeatDialog","","","Exception occurs while opening gui.",ex);
		}
        }
        
        
        /****************** END :: eventShowInlineTransRepeatDialog() **************************/
    
        
        
        
        /****************** START :: eventShowJMSDialog **************************/
        
        public void eventShowJMSDialog()
        {
		scriptLog.debugLog(className,"eventShowJMSDialog","","", " Method called. ");
		ScriptRightPane scriptRightPane = scriptMain.getCurrentlyFocussedTab().getScriptRightPaneObj();
		//now get the mouse position just to get the caret position to insert JMS API string.but if there is no position exist
		//means left click  by mouse is not perform then a alert dialog is pop up
		if(scriptRightPane.scriptEditorPanel.mouseEvent == null)
		{
			JOptionPane.showMessageDialog(null, "Cannot find location to insert JMS API, please click on editor to insert at that position.","Error", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		// The script type is set so the inserted JMS text is indented for this script's type.
		setScriptType();	// the insert is indented for the type of this script
		ScriptJMS scriptJMS= new ScriptJMS(scriptMain,scriptLog,scriptRightPane);
		scriptMain.progressBar.setVisible(false);
		scriptJMS.showJMSWindow();
		
	}      

        /****************** END :: eventShowJMSDialog() **************************/
	
        /****************** START :: eventShowLDAPAPIDialog**************************/
        
        public void eventShowLDAPAPIDialog()
        {
		scriptLog.debugLog(className,"eventShowLDAPAPIDialog","","", " Method called");
		ScriptTabData sl = scriptMain.getCurrentlyFocussedTab();
		ScriptRightPane scriptRightPane = sl.getScriptRightPaneObj();
		
		//now get the mouse position just to get the caret position to insert LDAP API string.but if there is no position exist
		//means left click  by mouse is not perform then a alert dialog is pop up
		if(scriptRightPane.scriptEditorPanel.mouseEvent == null)
		{
			JOptionPane.showMessageDialog(null, "Cannot find location to insert LDAP API, please click on editor to insert at that position.","Error", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		
		ScriptCommonGUI scriptBaseGui = new ScriptCommonGUI("LDAP API",scriptMain,scriptLog);
		// As in the page API dialog, the script type is the upper-cased part after the first dot
		// of the open file name.
		String[] strScript = (scriptMain.scriptLeftPane.getOpenFileName().split("\\."));
		scriptMain.scriptData.setScriptType(strScript[1].toUpperCase());
		
		scriptMain.progressBar.setVisible(false);
		scriptBaseGui.showDialog();

		}
        
        /****************** END :: eventShowLDAPAPIDialog**************************/
  
        
        
        
        /****************** BEGIN :: eventShowFormAPIDialog **************************/
        
        public void eventShowFormAPIDialog()
        {
		scriptLog.debugLog(className,"eventShowFormAPIDialog","","", "Method called.");
		ScriptTabData sl = scriptMain.getCurrentlyFocussedTab();
		ScriptRightPane scriptRightPane = sl.getScriptRightPaneObj();
				
		//get the mouse position just to get the caret position to insert web submit data string.
		//but if there is no position exist  means left click  by mouse is not perform then a alert dialog is pop up
		if(scriptRightPane.scriptEditorPanel.mouseEvent == null)
		{
			JOptionPane.showMessageDialog(null, "Cannot find location to insert Form API, please click on editor to insert at that position.","Error", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		scriptMain.scriptRightPane.checkFileSaved(sl);

		// The selection vector gives: element 1 the workspace profile, 2 the project, 3 the
		// sub-project, 4 the name used as the script directory, and 5 the flow name.
		Vector vecResults = scriptMain.scriptLeftPane.getSelectedNodeName(false,5,"Flow",false,null);
		if(vecResults == null) return;		//check for session expire.
		
		String fileName = vecResults.get(4).toString();
		String projName = vecResults.get(2).toString();
		String subProjName = vecResults.get(3).toString();
		String slideName = vecResults.get(5).toString();
		String wsProfile = vecResults.get(1).toString();
		
		// The script path has the form project/sub-project/scripts/<element 4>, and the flow name
		// goes to the form dialog separately.
		String scriptName = projName+"/"+subProjName+"/"+"scripts"+"/"+fileName;
		String wsName = scriptMain.getWorkspaceWithProfilePath(wsProfile);
	
		ScriptFormAPI scriptFormAPI = new ScriptFormAPI(scriptMain,scriptLog, wsName, scriptName, slideName);
		scriptFormAPI.showWindow();		
		}

        /****************** END :: eventShowFormAPIDialog() **************************/

        /****************** Begin :: setScriptType method **************************/

		private void setScriptType() {
			// Copies the open script's type from its flow data into scriptData. The transaction
			// string builders and the insert dialogs read it there, so this must run before they
			// do.
			scriptLog.debugLog(className,"setScriptType","","", " Method called. ");
			
			//now get the current proj, subproj and script name to get the script type
			String projName = scriptMain.scriptLeftPane.getOpenProjName();
			String subProjName = scriptMain.scriptLeftPane.getOpenSubProjName();
			String scriptName = scriptMain.scriptLeftPane.getOpenScriptName();
			String workspaceProfileName = scriptMain.scriptLeftPane.getOpenWorkSpaceProfileName();
			String wsName = scriptMain.getWorkspaceWithProfilePath(workspaceProfileName);

			String type = this.scriptMain.getScriptFlowData(
					wsName, 
					projName,
					subProjName,
					scriptName).getScriptType();

				scriptMain.scriptData.setScriptType(type);
		}
		
        /****************** End :: setScriptType method **************************/


	/****************** START :: eventShowDefineTranDialog **************************/
        
        public void eventShowDefineTranDialog()
        {
		
	    scriptLog.debugLog(className,"eventShowDefineTranDialog","","", " Method called. ");
		
	    setScriptType();	// get script type before opening dialog
		
		ScriptRightPane scriptRightPane = scriptMain.getCurrentlyFocussedTab().getScriptRightPaneObj();
		//if left click by mouse is not performed in editor then a alert dialog is pop up
		
		if( (scriptRightPane.scriptEditorPanel.mouseEvent != null) && (scriptMain.busyTabPoolList.size() != 0)) {
			scriptRightPane.scriptTransactionDialog.showTransationDialog("Add define transaction",0);	
		}
		else {
			JOptionPane.showMessageDialog(null, "Cannot find location to insert define transaction, please click on editor to insert at that position.","Error", JOptionPane.INFORMATION_MESSAGE);
		}
	}      

        /****************** END :: eventShowDefineTranDialog() **************************/
	
	
	/****************** START :: eventShowStartTranDialog **************************/
        
        public void eventShowStartTranDialog()
        {
		
	    scriptLog.debugLog(className,"eventShowStartTranDialog","","", " Method called. ");
		
	    setScriptType();	// get script type before opening dialog
	     
		ScriptRightPane scriptRightPane = scriptMain.getCurrentlyFocussedTab().getScriptRightPaneObj();
		//if left click by mouse is not performed in editor then a alert dialog is pop up
		if((scriptRightPane.scriptEditorPanel.mouseEvent == null) || (scriptMain.busyTabPoolList.size() == 0))
		{
			JOptionPane.showMessageDialog(null, "Cannot find location to insert start transaction, please click on editor to insert at that position.","Error", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		scriptRightPane.scriptTransactionDialog.showTransationDialog("Add start transaction",1);
		
	}      

        /****************** END :: eventShowStartTranDialog() **************************/
	
	
	/****************** START :: eventShowEndTranDialog **************************/
        
        public void eventShowEndTranDialog()
        {
		
	    scriptLog.debugLog(className,"eventShowEndTranDialog","","", " Method called. ");
		
	    setScriptType();	// get script type before opening dialog
		
		ScriptRightPane scriptRightPane = scriptMain.getCurrentlyFocussedTab().getScriptRightPaneObj();
		//if left click by mouse is not performed in editor then a alert dialog is pop up
		if(scriptRightPane.scriptEditorPanel.mouseEvent == null || scriptMain.busyTabPoolList.size() == 0)
		{
			JOptionPane.showMessageDialog(null, "Cannot find location to insert end transaction, please click on editor to insert at that position.","Error", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		scriptRightPane.scriptTransactionDialog.showTransationDialog("Add end transaction",2);
		
	}      

        /****************** END :: eventShowEndTranDialog() **************************/
	

        /****************** START :: eventShowCheckPointVarDialog **************************/
        
        public void eventShowCheckPointVarDialog()
        {
		   scriptLog.debugLog(className,"eventShowCheckPointVarDialog","","", " Method called. ");
		    // Opens the checkpoint window with no caret or tab checks.
		    new ScriptWebFindVar(scriptMain,scriptLog).showWebFindWindow();
	    }      

        /****************** END :: eventShowCheckPointVarDialog() **************************/
	
        
        
        
        /****************** START :: eventShowCommentDialog **************************/
        
        public void eventShowCommentDialog()
        {
		// The dialog opens only when neither threadHTMLStart nor threadStart exists in state 1 or
		// 2. Otherwise the call does nothing and shows no message. It also needs a selected file,
		// a recorded click and an enabled text area.
		scriptLog.debugLog(className,"eventShowCommentDialog","","", " Method called. ");
		
		//file should be free for commenting, till then dont open gui
		if(((scriptMain.threadHTMLStart == null) || (scriptMain.threadHTMLStart.getThreadState() != 2 && (scriptMain.threadHTMLStart.getThreadState() != 1))) && ((scriptMain.threadStart == null) || (scriptMain.threadStart.getThreadState() != 2 && (scriptMain.threadStart.getThreadState() != 1)))){
			
		//get the open file name from LeftPane
		Vector vecResults = scriptMain.scriptLeftPane.getSelectedNodeName(false,5,"File",false,null);
		
		if(vecResults == null) return;		//check for session expire.
		
		ScriptRightPane scriptRightPane = scriptMain.getCurrentlyFocussedTab().getScriptRightPaneObj();
		//if left click by mouse is not performed in editor then a alert dialog is pop up
		if(scriptRightPane.scriptEditorPanel.mouseEvent == null || !scriptRightPane.scriptEditorPanel.syntaxTextArea.isEnabled())
		{
			JOptionPane.showMessageDialog(null, "Cannot find location to insert comments, please click on editor to insert at that position.","Error", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		// Mode 1 is passed to ScriptComment; eventExtLib uses mode 3.
		new ScriptComment(scriptMain,scriptLog,1).showDialog();
		
		}
		
	}      

        /****************** END :: eventShowCommentDialog() **************************/
	
        public void eventShowListParam(String extraString)
        {
        	try{
        		
        		scriptLog.debugLog(className,"eventShowCheckPointVarDialog","","", " Method called. ");
        		
        		//get the selected elements from workspace
        		Vector vecResults = scriptMain.scriptLeftPane.getSelectedNodeName(false);
        		
        		if(vecResults == null) return;		//check for session expire.
        		
        		String projName = scriptMain.scriptLeftPane.getOpenProjName();
        		String subProjName = scriptMain.scriptLeftPane.getOpenSubProjName();
        		String scriptName = scriptMain.scriptLeftPane.getOpenScriptName();
        		String workspaceProfileName = scriptMain.scriptLeftPane.getOpenWorkSpaceProfileName();
        		
        		String type = scriptMain.getScriptFlowData(
        				scriptMain.getWorkspaceWithProfilePath(workspaceProfileName), 
        				projName,
        				subProjName,
        				scriptName).getScriptType();
        		// LEGACY scripts parse their capture data locally. Other types fetch the flow data
        		// from the server and parse the registrations spec text instead.
        		if(type.equals("LEGACY")){
        			
        			ScriptParseCapture scriptParseCapture = new ScriptParseCapture(scriptMain,scriptLog,-1);
        			scriptParseCapture.getData();
        			if(scriptMain.scriptLeftPane.scriptStaticVar==null)
        				scriptMain.scriptLeftPane.scriptStaticVar = new ScriptParameters(scriptMain,scriptLog,extraString,scriptParseCapture);
        			
        		}else{
        			StringBuffer errorMessage = new StringBuffer();
        			
        			scriptMain.getScriptFlowData(
        					scriptMain.getWorkspaceWithProfilePath(workspaceProfileName), 
        					projName,
        					subProjName,
        					scriptName
        			);
        			
        			ServletReport sc = new ServletReport();
        			ScriptFlowData scriptFlowData = sc.getScriptFlowUtils(scriptMain.urlCodeBase,"../NetstormServlet",scriptMain.getWorkspaceWithProfilePath(workspaceProfileName), projName, subProjName, scriptName, "", "", "",errorMessage,true);

        			Vector scriptParseCaptureVector = this.scriptMain.scriptRightPane.writeRegFileDataInArray(scriptFlowData.getRegistrationsSpecFile().toString());

        			// Element 0 is either the string Error, for a spec syntax error, or the parsed
        			// ScriptParseCapture. On error only a log line is written.
        			if(scriptParseCaptureVector.get(0).equals("Error")){

        				scriptLog.errorLog(className,"eventShowListParam","","","Syntax error in registrations.spec file.");
        			}else{

        				ScriptParseCapture spc = (ScriptParseCapture)scriptParseCaptureVector.get(0);
        				// A parameter window object is created only when scriptStaticVar is null.
        				// Later calls keep the existing one and ignore the new extraString.
        				if(scriptMain.scriptLeftPane.scriptStaticVar==null)
        					scriptMain.scriptLeftPane.scriptStaticVar = new ScriptParameters(scriptMain,scriptLog,extraString,spc);
        			}
        			}
        	}catch(Exception ex){
        		
        		ex.printStackTrace();
        	}
        }



		/****************** START :: eventShowQueryVarDialog **************************/
        
        public void eventShowQueryVarDialog()
        {
		scriptLog.debugLog(className,"eventShowQueryVarDialog","","", " Method called. ");
		// Opens the query variable window with no caret or tab checks.
		new ScriptQueryVar(scriptMain,scriptLog).showIndexWindow();
	}      

        /****************** END :: eventShowQueryVarDialog() **************************/
	
        /****************** START :: eventExtLib **************************/
        
		public void eventExtLib() {
			scriptLog.debugLog(className,"eventExtLib","","", " Method called. ");
		//get the open file name from LeftPane
		Vector vecResults = scriptMain.getScriptLeftPaneObj().getSelectedNodeName(true);
		
		if(vecResults == null) return;		//check for session expire.
		
		String fileName = vecResults.get(4).toString();
		String projName = vecResults.get(2).toString();
		String subProjName = vecResults.get(3).toString();
		String wsProfile = vecResults.get(1).toString();
		
		String wsName = scriptMain.getWorkspaceWithProfilePath(wsProfile);
		
		String scriptType = scriptMain.getScriptFlowData(wsName,projName,subProjName,fileName).getScriptType();
				
		// The comment object is built for every type but shown only when the type is not JAVA.
		ScriptComment comment = new ScriptComment(scriptMain,scriptLog,3,scriptMain.getRealtivePathToScript(wsProfile, projName, subProjName, fileName),scriptType);
		
		if(scriptType.equals("JAVA")){

			scriptMain.getScriptEventManagerObj().AddThirdPartyLibrary();
		}else
			comment.showDialog();

		
	}      

        /****************** END :: eventExtLib() **************************/
	
        /****************** START :: eventGoToLine **************************/
        		
	public void eventGoToLine(){
		scriptLog.debugLog(className,"eventGoToLine","","", " Method called. ");
		
		// Go to line, Find and Replace share this guard. At least one tab must be open, and the
		// tree's selected path must equal, as a string, the path stored with the focused tab.
		if(scriptMain.busyTabPoolList.size() <= 0){
			JOptionPane.showMessageDialog(null,"No file is opened. Please open a file.", "ERROR", JOptionPane.ERROR_MESSAGE);
			return;
		}
		ScriptTabData scriptTabData = scriptMain.getCurrentlyFocussedTab();
		TreePath treePath = scriptTabData.getTreeSelectionPath(); //get the tree path of currently focused tab(data) 
		if( !(scriptMain.scriptLeftPane.getTree().getSelectionPath().toString().equals(treePath.toString()))){
			
			JOptionPane.showMessageDialog(null,"The file opened in right pane is not selected in left pane.", "ERROR", JOptionPane.ERROR_MESSAGE);
			return;
		}

		new ScriptGoToLine(scriptLog,scriptMain,scriptMain.userName).showGoToLineDialog();		
	}
        
        /****************** END :: eventGoToLine **************************/


        /****************** START :: eventReplace **************************/
        
		public void eventReplace(){
			
			scriptLog.debugLog(className,"eventReplace","","", " Method called.");
			
		if(scriptMain.busyTabPoolList.size() <= 0){
			JOptionPane.showMessageDialog(null,"No file is opened. Please open a file.", "ERROR", JOptionPane.ERROR_MESSAGE);
			return;
		}
		ScriptTabData scriptTabData = scriptMain.getCurrentlyFocussedTab();
		TreePath treePath = scriptTabData.getTreeSelectionPath(); //get the tree path of currently focused tab(data) 
		if( !(scriptMain.scriptLeftPane.getTree().getSelectionPath().toString().equals(treePath.toString()))){
			
			JOptionPane.showMessageDialog(null,"The file opened in right pane is not selected in left pane.", "ERROR", JOptionPane.ERROR_MESSAGE);
			return;
		}
		
		// Closes the previous replace dialog before building a new one. The true argument selects
		// replace mode; eventFind passes false.
		if(findAndReplace != null)
			findAndReplace.dispose();

		findAndReplace = new ScriptFindAndReplace(scriptMain.mainFrame,true,scriptMain,scriptLog,scriptMain.scriptData.getFileName());
		findAndReplace.setResizable(false);

	    }
        
        /****************** END :: eventReplace **************************/
	
		   
	     /****************** START :: eventFind **************************/
	        
			public void eventFind(){
				scriptLog.debugLog(className,"eventFind","","", " Method called. ");
				
			if(scriptMain.busyTabPoolList.size() <= 0){
				JOptionPane.showMessageDialog(null,"No file is opened. Please open a file.", "ERROR", JOptionPane.ERROR_MESSAGE);
				return;
			}
			ScriptTabData scriptTabData = scriptMain.getCurrentlyFocussedTab();
			TreePath treePath = scriptTabData.getTreeSelectionPath(); //get the tree path of currently focused tab(data) 
			if( !(scriptMain.scriptLeftPane.getTree().getSelectionPath().toString().equals(treePath.toString()))){
				
				JOptionPane.showMessageDialog(null,"The file opened in right pane is not selected in left pane.", "ERROR", JOptionPane.ERROR_MESSAGE);
				return;
			}
			if(find != null)
				find.dispose();
			
			find = new ScriptFindAndReplace(scriptMain.mainFrame,false,scriptMain,scriptLog,scriptMain.scriptData.getFileName());
			find.setResizable(false);
			    }
	        
	        /****************** END :: eventFind **************************/
	     
	     
	     
	        /****************** START :: eventShowAutoCorrelationVarDialog **************************/
        
			public void eventShowAutoCorrelationVarDialog() {
				scriptLog.debugLog(className,"eventShowAutoCorrelationVarDialog","","", " Method called. ");
				
				// The selection vector is fetched before the null check, and elements 1 to 4 give
				// profile, project, sub-project and script name.
				Vector vecResults = scriptMain.getScriptLeftPaneObj().getSelectedNodeName(false);
				ScriptTabData scriptTabData = scriptMain.getCurrentlyFocussedTab();
				ScriptRightPane scriptRightPaneObj = scriptTabData.getScriptRightPaneObj();
				
				if(vecResults == null) return;		//check for session expire.
				
				String fileName = vecResults.get(4).toString();
				String projName = vecResults.get(2).toString();
				String subProjName = vecResults.get(3).toString();
				
				String wsProfile = vecResults.get(1).toString();
				
				// A true result stops the action, so nothing is correlated while that script's
				// dump is reported as uploading.
				if(scriptMain.checkDumpUploadingStatus(wsProfile,projName,subProjName,fileName))
					return;
							
				//cursor must be inside a page block
				int caretPosi = scriptRightPaneObj.getEditor().getCaretPosition();
				ScriptInfo scriptInfo = new ScriptInfo(scriptRightPaneObj.getText(),scriptTabData.getOpenFileType(),caretPosi,scriptLog);
				ScriptPageData pageDataObj = scriptInfo.getPageDataObj();
				if(pageDataObj == null){
					JOptionPane.showMessageDialog(null,"Cursor is not in any page block.\r\nPlease click on a line of the page block to Auto Correlate.","Error",JOptionPane.ERROR_MESSAGE);
					return;
				}
				
				ScriptAutoCorrelation scriptAutoCorrelation = new ScriptAutoCorrelation(scriptMain,scriptLog);				
				// An empty string is passed as the search argument once the caret is known to be
				// in a page block.
				scriptAutoCorrelation.searchAutoCorrelationData("");		
		    }      
	
			
	        /****************** END :: eventShowAutoCorrelationVarDialog() **************************/
		
	        /****************** START :: eventShowRepeatedBlockVarDialog **************************/
			   		    
			public void eventShowRepeatedBlockVarDialog() { 
				scriptLog.debugLog(className, "eventShowRepeatedBlockVarDialog", "", "", " Method called. ");
				try {
						//get the parseCapture object
						ScriptParseCapture scriptParseCapture = new  ScriptParseCapture(scriptMain, this.scriptLog, -1);
						
						scriptParseCapture = getScriptParseCapObj();
						scriptMain.progressBar.setLabelMsg("Please wait while Repeatable Api is in process ....");

						// The progress bar is shown before the dialog is built. The catch hides it
						// again on any exception.
						scriptMain.progressBar.setVisible(true);

						//instantiate the object
						ScriptRepeatedBlock  scriptRepeatedBlock = new ScriptRepeatedBlock(scriptMain, scriptLog, scriptParseCapture);
						
						//alert the dialog for repeated block
						scriptRepeatedBlock.createDialogForRepeatedBlock();
				}
				catch (Exception e) {
					scriptMain.progressBar.setVisible(false);

					JOptionPane.showMessageDialog(null, "Repeatable Api Dialog can not open ", "ERROR", JOptionPane.ERROR_MESSAGE);
					scriptLog.errorLog(className, "scriptRightPane", "", "", "Exception" + e);
				}
			}

			
	        /**
	         * Create the parseCaptureObj
	         */
	        private ScriptParseCapture getScriptParseCapObj(){
				// Same source split as eventShowListParam: LEGACY scripts parse locally, and
				// others parse the registrations spec fetched from the server. It returns null
				// when the spec has a syntax error or when any exception is logged.
				scriptLog.debugLog(className,"getScriptParseCapObj","","","Method called.");
				ScriptParseCapture spc = null;
			
				try{
					//	get the currently selected script name
					String projName = scriptMain.scriptLeftPane.getOpenProjName();
					String subProjName = scriptMain.scriptLeftPane.getOpenSubProjName();
					String scriptName = scriptMain.scriptLeftPane.getOpenScriptName();
					String workspaceProfileName = scriptMain.scriptLeftPane.getOpenWorkSpaceProfileName();
					String type = scriptMain.getScriptFlowData(
							scriptMain.getWorkspaceWithProfilePath(workspaceProfileName), 
							projName,
							subProjName,
							scriptName).getScriptType();
					if(type.equals("LEGACY")){
						
						spc = new ScriptParseCapture(scriptMain,scriptLog,-1);
						spc.getData();

					}else{
							StringBuffer errorMessage = new StringBuffer();
							
							ServletReport sc = new ServletReport();
							ScriptFlowData scriptFlowData = sc.getScriptFlowUtils(scriptMain.urlCodeBase,"../NetstormServlet",scriptMain.getWorkspaceWithProfilePath(workspaceProfileName), projName, subProjName, scriptName, "", "", "",errorMessage,true);
							Vector spcVec = scriptMain.scriptRightPane.writeRegFileDataInArray(scriptFlowData.getRegistrationsSpecFile().toString());

							if(spcVec.get(0).equals("Error")){
								scriptLog.errorLog(className,"getScriptParseCapObj","","","Syntax error in registrations.spec file.");
								return spc;
								
							}else{
								spc = (ScriptParseCapture)spcVec.get(0);
								return spc;																
							}
								
							
						}
					}catch(Exception e){
						scriptLog.stackTraceLog(className,"getScriptParseCapObj","","","Exception in returning scriptParseCapture object",e);
					}
					return spc;
	        }
	        /***********END :: eventShowRepeatedBlockVarDialog ************************/
			
	        /****************** START :: eventOkTrans **************************/

	        /**
	         * Insert the define, start or end transaction string at the insert caret position
	         * @param optionType : 0 = define, 1 = start, 2 = end transaction
	         */
	        public void eventOkTrans(int optionType)
	        {
	        	// optionType 0, 1 and 2 come from the transaction dialogs opened above; any other
	        	// value does nothing. Each branch moves the caret to the stored insert offset,
	        	// builds the string and replaces the selection there.
	        	scriptLog.debugLog(className,"eventOkTrans","","","Method called. The optionType = " + optionType);
	        	ScriptRightPane scriptRightPane = scriptMain.getCurrentlyFocussedTab().getScriptRightPaneObj();
	        	
	        	if(optionType == 0)
	        	{
	        		try{
	        			int caretPosi = scriptRightPane.scriptEditorPanel.getCaretPosition();
	        			int caretToInsert = scriptMain.scriptRightPane.getCaretToInsert();
	        			if(caretToInsert != -1)
	        				caretPosi = caretToInsert;
	        			// An insert offset outside the document makes setCaretPosition throw. The
	        			// branch's catch turns that into the "wrong cursor position" message.
	        			scriptRightPane.scriptEditorPanel.setCaretPosition(caretToInsert);
	        			String transStr = getDefineTransStr();
	        			if(transStr != null)
	        				scriptRightPane.scriptEditorPanel.setSelectedText(transStr);
	        		}catch(Exception e){
	        			scriptLog.stackTraceLog(className,"eventInsertStartTran","","","",e);
	        			JOptionPane.showMessageDialog(null, "Can not insert start transaction, may be wrong cursor position", "ERROR", JOptionPane.ERROR_MESSAGE);
	        		}
	        	}
	        	else if(optionType == 1)
	        	{
	        		try{
	        			int caretPosi = scriptRightPane.scriptEditorPanel.getCaretPosition();
	        			int caretToInsert = scriptMain.scriptRightPane.getCaretToInsert();
	        			if(caretToInsert != -1)
	        				caretPosi = caretToInsert;
	        			scriptRightPane.scriptEditorPanel.setCaretPosition(caretToInsert);
	        			String transStr = getStartTransStr();
	        			if(transStr != null)
	        				scriptRightPane.scriptEditorPanel.setSelectedText(transStr);
	        		}catch(Exception e){
	        			scriptLog.stackTraceLog(className,"eventInsertStartTran","","","",e);
	        			JOptionPane.showMessageDialog(null, "Can not insert start transaction, may be wrong cursor position", "ERROR", JOptionPane.ERROR_MESSAGE);
	        		}
	        	}
	        	else if(optionType == 2)
	        	{
	        		try{
	        			int caretPosi = scriptRightPane.scriptEditorPanel.getCaretPosition();
	        			int caretToInsert = scriptMain.scriptRightPane.getCaretToInsert();
	        			if(caretToInsert != -1)
	        				caretPosi = caretToInsert;
	        			scriptRightPane.scriptEditorPanel.setCaretPosition(caretToInsert);
	        			String transStr = getEndTransStr();
	        			if(transStr != null)
	        				scriptRightPane.scriptEditorPanel.setSelectedText(transStr);
	        		}catch(Exception e){
	        			scriptLog.stackTraceLog(className,"eventInsertEndTran","","","",e);
	        			JOptionPane.showMessageDialog(null, "Can not insert end transaction, may be wrong cursor position", "ERROR", JOptionPane.ERROR_MESSAGE);
	        		}
	        	}
	        }

	        /**
	         * Build the define transaction API string for the current script type
	         */
	        private String getDefineTransStr()
	        {
	        	scriptLog.debugLog(className,"getDefineTransStr","","","Method called.");
	        	ScriptRightPane scriptRightPane = scriptMain.getCurrentlyFocussedTab().getScriptRightPaneObj();
	        	
	        	// Java scripts call the API through nsApi and keep the status. A C script with
	        	// name Login gets ns_define_transaction("Login"); before indenting.
	        	String apiStr = scriptMain.scriptData.getScriptType().equalsIgnoreCase("java") ? "status = nsApi.ns_define_transaction(\"" : "ns_define_transaction(\"";
	        	String transStr = apiStr + scriptRightPane.scriptTransactionDialog.getTrpName() + "\");";
	        	return scriptMain.scriptRightPane.getStrToIndent(transStr);
	        }

	        /**
	         * Build the start transaction API string for the current script type
	         */
	        private String getStartTransStr()
	        {
	        	scriptLog.debugLog(className,"getStartTransStr","","","Method called.");
	        	ScriptRightPane scriptRightPane = scriptMain.getCurrentlyFocussedTab().getScriptRightPaneObj();
	        	
	        	// Quoting rules: with the name radio chosen and the start box unticked, the name
	        	// is quoted as "Login". With the box ticked it is left as typed. With the other
	        	// radio it becomes "{Login}".
	        	String trName = scriptRightPane.scriptTransactionDialog.getTrName();
	        	//plain name is quoted, variable name is quoted in braces
	        	if(scriptRightPane.scriptTransactionDialog.radioGroup.getSelection().getActionCommand().equals("Transaction Name") && !scriptRightPane.scriptTransactionDialog.getStartTransChecked())
	        		trName = "\"" + trName + "\"";
	        	else if(!scriptRightPane.scriptTransactionDialog.radioGroup.getSelection().getActionCommand().equals("Transaction Name"))
	        		trName = "\"{" + trName + "}\"";
	        	
	        	// A Java script with the variable radio gives status =
	        	// nsApi.ns_start_transaction("{tx}"); before indenting.
	        	String apiStr = scriptMain.scriptData.getScriptType().equalsIgnoreCase("java") ? "status = nsApi.ns_start_transaction(" : "ns_start_transaction(";
	        	String transStr = apiStr + trName + ");";
	        	return scriptMain.scriptRightPane.getStrToIndent(transStr);
	        }

	        /**
	         * Build the end transaction (or end transaction as) API string for the current script type
	         */
	        private String getEndTransStr()
	        {
	        	scriptLog.debugLog(className,"getEndTransStr","","","Method called.");
	        	ScriptRightPane scriptRightPane = scriptMain.getCurrentlyFocussedTab().getScriptRightPaneObj();
	        	
	        	String trName = scriptRightPane.scriptTransactionDialog.getTrName();
	        	// The end name follows the same three quoting rules, using transactionNameRadio
	        	// and getTransChecked.
	        	if(scriptRightPane.scriptTransactionDialog.transactionNameRadio.isSelected() && !scriptRightPane.scriptTransactionDialog.getTransChecked())
	        		trName = "\"" + trName + "\"";
	        	else if(!scriptRightPane.scriptTransactionDialog.transactionNameRadio.isSelected())
	        		trName = "\"{" + trName + "}\"";
	        	
	        	String transStr;
	        	boolean isJava = scriptMain.scriptData.getScriptType().equalsIgnoreCase("java");
	        	// With the "as" option ticked, the end-as form adds a third argument. That name is
	        	// quoted, braced or left raw by the same rules. C with status 0 gives
	        	// ns_end_transaction_as("Login", 0, "LoginOK");.
	        	if(scriptRightPane.scriptTransactionDialog.getChecked())
	        	{
	        		String asTrName = scriptRightPane.scriptTransactionDialog.getAsTrName();
	        		if(!scriptRightPane.scriptTransactionDialog.nsVariableRadioEndTransaction1.isSelected() && !scriptRightPane.scriptTransactionDialog.getEndChecked())
	        			asTrName = "\"" + asTrName + "\"";
	        		else if(scriptRightPane.scriptTransactionDialog.nsVariableRadioEndTransaction1.isSelected())
	        			asTrName = "\"{" + asTrName + "}\"";
	        		
	        		transStr = (isJava ? "status = nsApi.ns_end_transaction_as(" : "ns_end_transaction_as(") + trName + ", " + scriptRightPane.scriptTransactionDialog.getStatus() + ", " + asTrName + ");";
	        	}
	        	else
	        	{
	        		transStr = (isJava ? "status = nsApi.ns_end_transaction(" : "ns_end_transaction(") + trName + ", " + scriptRightPane.scriptTransactionDialog.getStatus() + ");";
	        	}
	        	return scriptMain.scriptRightPane.getStrToIndent(transStr);
	        }

	        /****************** END :: eventOkTrans **************************/

	        /**
	         * Insert the C API string at the insert caret position
	         */
	        public void eventOkCAPI(String apiStr)
	        {
	        	scriptLog.debugLog(className,"eventOkCAPI","","","Method called.");
	        	ScriptRightPane scriptRightPane = scriptMain.getCurrentlyFocussedTab().getScriptRightPaneObj();
	        	// The caret is moved to the stored offset and the indented text is inserted at
	        	// that same offset. A null from getStrToIndent inserts nothing.
	        	int caretToInsert = scriptMain.scriptRightPane.getCaretToInsert();
	        	scriptRightPane.scriptEditorPanel.setCaretPosition(caretToInsert);
	        	String strToIndent = scriptMain.scriptRightPane.getStrToIndent(apiStr);
	        	try{
	        		if(strToIndent != null)
	        			scriptRightPane.insertString(caretToInsert, strToIndent, null);
	        	}catch(Exception e){
	        		scriptLog.stackTraceLog(className,"eventoKCAPI","","","",e);
	        		JOptionPane.showMessageDialog(null, "Can not insert C API, may be wrong cursor position", "ERROR", JOptionPane.ERROR_MESSAGE);
	        	}
	        }

	        /**
	         * Insert the Java API string at the insert caret position
	         */
	        public void eventOkJavaAPI(String apiStr)
	        {
	        	scriptLog.debugLog(className,"eventOkJavaAPI","","","Method called.");
	        	ScriptRightPane scriptRightPane = scriptMain.getCurrentlyFocussedTab().getScriptRightPaneObj();
	        	// Same steps as the C API insert, with a Java-specific error message.
	        	int caretToInsert = scriptMain.scriptRightPane.getCaretToInsert();
	        	scriptRightPane.scriptEditorPanel.setCaretPosition(caretToInsert);
	        	String strToIndent = scriptMain.scriptRightPane.getStrToIndent(apiStr);
	        	try{
	        		if(strToIndent != null)
	        			scriptRightPane.insertString(caretToInsert, strToIndent, null);
	        	}catch(Exception e){
	        		scriptLog.stackTraceLog(className,"eventoKCAPI","","","",e);
	        		JOptionPane.showMessageDialog(null, "Can not insert Java API, may be wrong cursor position", "ERROR", JOptionPane.ERROR_MESSAGE);
	        	}
	        }

	        /**
	         * Insert the JMS API string at the insert caret position
	         */
	        public void eventOkJMSType(String apiStr)
	        {
	        	scriptLog.debugLog(className,"eventOkJMSType","","","Method called.");
	        	ScriptRightPane scriptRightPane = scriptMain.getCurrentlyFocussedTab().getScriptRightPaneObj();
	        	int caretToInsert = scriptMain.scriptRightPane.getCaretToInsert();
	        	scriptRightPane.scriptEditorPanel.setCaretPosition(caretToInsert);
	        	// Unlike the other inserts, a failure here is only logged and no message is shown.
	        	String strToIndent = scriptMain.scriptRightPane.getStrToIndent(apiStr);
	        	try{
	        		if(strToIndent != null)
	        			scriptRightPane.insertString(caretToInsert, strToIndent, null);
	        	}catch(Exception e){
	        		scriptLog.stackTraceLog(className,"eventOkJMSType","","","",e);
	        	}
	        }

	        /**
	         * Insert the LDAP API string at the insert caret position
	         */
	        public void eventOkLDAPAPI(String apiStr)
	        {
	        	scriptLog.debugLog(className,"eventOkCAPI","","","Method called.");
	        	ScriptRightPane scriptRightPane = scriptMain.getCurrentlyFocussedTab().getScriptRightPaneObj();
	        	// Same steps as the C API insert, with an LDAP-specific error message.
	        	int caretToInsert = scriptMain.scriptRightPane.getCaretToInsert();
	        	scriptRightPane.scriptEditorPanel.setCaretPosition(caretToInsert);
	        	String strToIndent = scriptMain.scriptRightPane.getStrToIndent(apiStr);
	        	try{
	        		if(strToIndent != null)
	        			scriptRightPane.insertString(caretToInsert, strToIndent, null);
	        	}catch(Exception e){
	        		scriptLog.stackTraceLog(className,"eventoKLDAPAPI","","","",e);
	        		JOptionPane.showMessageDialog(null, "Can not insert LDAP API, may be wrong cursor position", "ERROR", JOptionPane.ERROR_MESSAGE);
	        	}
	        }

	        /**
	         * Insert the comment at the end of the caret line
	         */
	        public void eventOkComment(String commentStr)
	        {
	        	scriptLog.debugLog(className,"eventOkComment","","","method called.");
	        	ScriptRightPane scriptRightPane = scriptMain.getCurrentlyFocussedTab().getScriptRightPaneObj();
	        	try{
	        		// The caret is moved to the end offset of its own line, so the comment goes
	        		// there, not at the click point. A null comment inserts nothing.
	        		int caretLine = scriptRightPane.scriptEditorPanel.getCaretLine();
	        		int lineEndOffset = scriptRightPane.scriptEditorPanel.getLineEndOffset(caretLine);
	        		scriptRightPane.scriptEditorPanel.setCaretPosition(lineEndOffset);
	        		scriptLog.debugLog(className,"eventOkComment","","","Comment Line=" + commentStr);
	        		if(commentStr != null)
	        			scriptRightPane.scriptEditorPanel.setSelectedText(commentStr);
	        	}catch(Exception e){
	        		scriptLog.stackTraceLog(className,"eventOkComment","","","",e);
	        		JOptionPane.showMessageDialog(null, "Can not insert comment, may be wrong cursor position", "ERROR", JOptionPane.ERROR_MESSAGE);
	        	}
	        }

	        /**
	         * Insert an inline url in the web url API block at the caret position
	         * @param inlineUrlStr : inline url string to insert
	         * @param urlPosition : First_URL, Middle_URL or Last_URL
	         * @return true if inserted
	         */
	        public boolean insertInlineUrlInWebUrlApi(String inlineUrlStr, String urlPosition)
	        {
	        	scriptLog.debugLog(className,"insertInlineUrlInWebUrlApi","","","Method called.");
	        	ScriptRightPane scriptRightPane = scriptMain.getCurrentlyFocussedTab().getScriptRightPaneObj();
	        	// Parses the editor text with the left pane's file type and the caret. Only a page
	        	// of type 0 can take an inline URL; any other case reaches the final error.
	        	ScriptInfo scriptInfo = new ScriptInfo(scriptRightPane.getText(),scriptMain.scriptLeftPane.getOpenFileType(),scriptRightPane.scriptEditorPanel.getCaretPosition(),scriptLog);
	        	ScriptPageData pageData = scriptInfo.getPageDataObj();
	        	
	        	if(pageData != null && pageData.getPageType() == 0)
	        	{
	        		ScriptEmbData scriptEmbData = scriptInfo.getEmbDataObj(pageData);
	        		// First_URL needs the caret outside every embedded URL and getNumEmbUrls to
	        		// report -1. Middle_URL needs the caret in an embedded URL whose number
	        		// differs from getNumEmbUrls. Last_URL needs it in the one whose number equals
	        		// getNumEmbUrls. Any other position string skips these checks.
	        		if(urlPosition.equals("First_URL"))
	        		{
	        			if(scriptEmbData != null || pageData.getNumEmbUrls() != -1)
	        			{
	        				JOptionPane.showMessageDialog(null, "Can not insert first Inline Url may be wrong cursor position.", "ERROR", JOptionPane.ERROR_MESSAGE);
	        				return false;
	        			}
	        		}
	        		else if(urlPosition.equals("Middle_URL"))
	        		{
	        			if(scriptEmbData == null || scriptEmbData.getEmbURLNum() == pageData.getNumEmbUrls())
	        			{
	        				JOptionPane.showMessageDialog(null, "Can not insert middle Inline Url may be wrong cursor position.", "ERROR", JOptionPane.ERROR_MESSAGE);
	        				return false;
	        			}
	        		}
	        		else if(urlPosition.equals("Last_URL") && (scriptEmbData == null || scriptEmbData.getEmbURLNum() != pageData.getNumEmbUrls()))
	        		{
	        			JOptionPane.showMessageDialog(null, "Can not insert last Inline Url may be wrong cursor position.", "ERROR", JOptionPane.ERROR_MESSAGE);
	        			return false;
	        		}
	        		
	        		// The caret moves to the chosen insert offset so that the line read next is
	        		// the one the URL joins.
	        		int caretToInsert = getCaretToInsertInlineForWebUrlApi(urlPosition);
	        		scriptRightPane.scriptEditorPanel.setCaretPosition(caretToInsert);
	        		int caretLine = scriptRightPane.scriptEditorPanel.getCaretLine();
	        		int lineStartOffset = scriptRightPane.scriptEditorPanel.getLineStartOffset(caretLine);
	        		String lineStr = scriptRightPane.scriptEditorPanel.getText(lineStartOffset, scriptRightPane.scriptEditorPanel.getLineEndOffset(caretLine) - scriptRightPane.scriptEditorPanel.getLineStartOffset(caretLine));
	        		String strToInsert;
	        		//separator needed if the previous inline does not end with comma
	        		if(!lineStr.contains("END_INLINE,"))
	        			strToInsert = ", \n    " + inlineUrlStr;
	        		else
	        			strToInsert = "\n    " + inlineUrlStr;
	        		
	        		try{
	        			if(strToInsert == null)
	        				return false;
	        			scriptRightPane.insertString(caretToInsert, strToInsert, null);
	        			return true;
	        		}catch(Exception e){
	        			scriptLog.stackTraceLog(className,"insertInlineUrlInWebUrlApi","","","",e);
	        			JOptionPane.showMessageDialog(null, "Can not insert Inline Url may be wrong cursor position", "ERROR", JOptionPane.ERROR_MESSAGE);
	        			return false;
	        		}
	        	}
	        	JOptionPane.showMessageDialog(null, "Cursor is not in any Web URL action API block.\r\nPlease click on a line of the Web URL action API block to insert Inline.", "Error", JOptionPane.ERROR_MESSAGE);
	        	return false;
	        }

	        /**
	         * Get the caret position where inline url is to be inserted
	         */
	        private int getCaretToInsertInlineForWebUrlApi(String urlPosition)
	        {
	        	scriptLog.debugLog(className,"getCaretToInsertInlineForWebUrlApi","","","Method called.");
	        	ScriptRightPane scriptRightPane = scriptMain.getCurrentlyFocussedTab().getScriptRightPaneObj();
	        	// When the caret is at the start of its line, or only whitespace precedes it,
	        	// Last_URL uses the current line and every other position uses the previous line.
	        	// A caret with text before it always uses the current line.
	        	int caretPosi = scriptRightPane.scriptEditorPanel.getCaretPosition();
	        	int caretLine = scriptRightPane.scriptEditorPanel.getCaretLine();
	        	int lineStartOffset = scriptRightPane.scriptEditorPanel.getLineStartOffset(caretLine);
	        	int lineEndOffset = scriptRightPane.scriptEditorPanel.getLineEndOffset(caretLine);
	        	
	        	if(caretPosi == lineStartOffset)
	        	{
	        		if(urlPosition.equals("Last_URL"))
	        			return lineEndOffset - 1;
	        		return scriptRightPane.scriptEditorPanel.getLineEndOffset(caretLine - 1) - 1;
	        	}
	        	
	        	if(scriptRightPane.scriptEditorPanel.getText(lineStartOffset, caretPosi - lineStartOffset).trim().equals(""))
	        	{
	        		if(urlPosition.equals("Last_URL"))
	        			return lineEndOffset - 1;
	        		return scriptRightPane.scriptEditorPanel.getLineEndOffset(caretLine - 1) - 1;
	        	}
	        	return lineEndOffset - 1;
	        }
    

    /**
     * This method is used for calling the execution of NS command from script editor
     * @param runcommand
     * @param displayCmd
     * @return
     */
    public Vector runCommand(String runcommand, String displayCmd){
    	// Errors are collected in a local buffer that is not returned, so callers see only the
    	// reply lines.
    	ServletReport sc = new ServletReport();
		StringBuffer error = new StringBuffer();
		return sc.runCmd(scriptMain.urlCodeBase,"../NetstormServlet", runcommand, displayCmd, "", 0, scriptMain.userName, null, error);
    }

		/**
		 * Show encode selected text dialog in script ui
		 */
		public void eventShowEncodeSelectedTextVarDialog() 
		{
			scriptLog.debugLog(className, "eventShowEncodeSelectedTextVarDialog","","", "method Started");
			// Opens the encode dialog with no caret or selection checks.
			new ScriptEncodeGUI(scriptMain, scriptLog).createDialogForEncodeSelectedTextDialog();
			
		}//end of eventShowEncodeSelectedTextDialog 

		/**
		 * This method is used to show the value of variable trough which the execution is being done
		 * */
		public void eventDebuggerViewVariableData() {
			try {
				scriptLog.debugLog(className, "eventDebuggerViewVariableData",
						"", "", "method Started ");

				// The selection's start and end must be on the same line; otherwise "Invalid
				// Variable Selection" is shown.
				int selectionStart = scriptMain.getCurrentlyFocussedTab()
						.getScriptRightPaneObj().getEditor().getSelectionStart();
				int selectionEnd = scriptMain.getCurrentlyFocussedTab()
						.getScriptRightPaneObj().getEditor().getSelectionEnd();
				if (scriptMain.getCurrentlyFocussedTab()
						.getScriptRightPaneObj().getEditor().syntaxTextArea
						.getLineOfOffset(selectionStart) == scriptMain
						.getCurrentlyFocussedTab().getScriptRightPaneObj()
						.getEditor().syntaxTextArea.getLineOfOffset(selectionEnd)) {
					
					String hText = scriptMain.getCurrentlyFocussedTab()
					.getScriptRightPaneObj().scriptEditorPanel.getSelectedText();
					
					ServletReport sc = new ServletReport();
					StringBuffer err = new StringBuffer();
					
					// The selected text is sent to the debugger as a print request for the
					// transaction now running. The reply is returned as text.
					String dd = sc.debuggerCommands(scriptMain.urlCodeBase, "../NetstormServlet", 
							"DEBUGGER_PRINT_CMD", scriptMain.currentRunningTr, hText, err).toString();
					
						
					// A reply without the debugger's "No symbol ... in current context" notice is
					// appended to the output area. With that notice, the variable is reported as
					// not declared.
					if(dd != null && dd.indexOf("No symbol \"" + hText + "\" in current context") == -1) {
						
						scriptMain.scriptUtils.appendToTxtArea(dd.toString().trim()+"\n", scriptMain.scriptData);
					}else{
						scriptLog.debugLog(className, "eventDebuggerViewVariableData", "", "", "output data --" + dd);
						JOptionPane.showMessageDialog(null,"Variable name \""
								+ hText + "\" is not declared.");

					}
				}else {
					JOptionPane.showMessageDialog(null,"Invalid Variable Selection.");
				}
			} catch (Exception e) {
				scriptLog.stackTraceLog(className,"eventDebuggerViewVariableData","","","",e);
			}

		}
		public void removeAutoCorreleateStr(boolean isUndo) {
			try{
				// Returns at once when the dump for the open script is reported as uploading.
				if(scriptMain.checkDumpUploadingStatus(scriptMain.scriptLeftPane.getOpenWorkSpaceProfileName(),scriptMain.scriptLeftPane.getOpenProjName(),scriptMain.scriptLeftPane.getOpenSubProjName(),scriptMain.scriptLeftPane.getOpenScriptName()))
					return;
				ScriptTabData sl = scriptMain.getCurrentlyFocussedTab();
				ScriptRightPane scriptRightPane = sl.getScriptRightPaneObj();
				String selectedText = scriptRightPane.scriptEditorPanel.getSelectedText();
				String workSpaceName = scriptMain.getRealtivePathToScript(scriptMain.scriptLeftPane.getOpenWorkSpaceProfileName(),scriptMain.scriptLeftPane.getOpenProjName(),scriptMain.scriptLeftPane.getOpenSubProjName(),scriptMain.scriptLeftPane.getOpenScriptName());
				// The selection must start with { and end with }, as in {userId}. Anything else,
				// or no selection, shows "Please select a valid parameter".
				if(selectedText!=null && selectedText.charAt(0) == '{' && selectedText.charAt(selectedText.length()-1) == '}'){
					// The key is file name, selection and selection again, joined by colons, e.g.
					// flow.c:{userId}:{userId}. Both reads take the same editor selection.
					String selectedVar=scriptMain.scriptLeftPane.getOpenFileName()+":"+selectedText+":" +
							""+scriptMain.getCurrentlyFocussedTab().getScriptRightPaneObj().getEditor().getSelectedText();
					Vector inputs = new Vector();
					inputs.add("REVERT_AUTOCORRELATE_DATA");
					inputs.add(workSpaceName);
					inputs.add(selectedVar);
					
					StringBuffer err = new StringBuffer();
					ServletReport sc = new ServletReport();
					String delFlag = sc.revertNwriteAutocorrelate(scriptMain.urlCodeBase, "../NetstormServlet", inputs, err);
					// A null reply, or one starting with Error or null, means the server found no
					// autocorrelated string for that key.
					if(delFlag == null || delFlag.startsWith("Error") || delFlag.startsWith("null")){
						JOptionPane.showMessageDialog(null, "Autocorrelated String not found", "Error", JOptionPane.ERROR_MESSAGE);
						return;
					}
					// Any other reply opens a replace dialog preloaded with the server's reply and
					// the selected parameter text.
					ScriptFindAndReplace revertFind = new ScriptFindAndReplace(scriptMain.mainFrame,true,scriptMain,scriptLog,sl.getFileName(),delFlag,selectedText, true);
					revertFind.setResizable(false);
					
					
				}else{
					JOptionPane.showMessageDialog(null, "Please select a valid parameter.", "Error", JOptionPane.ERROR_MESSAGE);
				}
			}catch(Exception ex){
				scriptLog.stackTraceLog(className,"removeAutoCorreleateStr","","","",ex);
			}


		}

		    
}
