/*
 * Shows a Swing dialog that gathers a page, a form name and an input-field-and-value string, then
 * writes form-handling calls into the script open in the focused tab. showWindow first fetches the
 * flow's pages through a server command and returns without showing anything when that yields null
 * or no pages. On OK, eventOk derives the SP and DP parameter names and makes three edits in a
 * fixed order: a braced placeholder at the caret, an ns_set_form_body call before the enclosing
 * page block, and nsl_decl_var/nsl_search_var lines appended to registrations.spec. The dialog
 * field is shared, and Cancel or a finished OK disposes it.
 */
package evbeVel;

import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import pac1.Bean.ScriptFlowUtils;

import pacServletClient.ServletReport;

import syraBex.ScriptInfo;
import syraBex.ScriptMain;
import syraBex.ScriptPageData;
import syraBex.ScriptRightPane;
import syraBex.ScriptTabData;

import vallaLio.ScriptUtils;

public class ScriptFormAPI implements ActionListener 
{
	/**
	 * Passed as the class argument of every debug and stack-trace log call.
	 */
	private String className = "ScriptFormAPI";
	private JLabel pageName = null;
	private JLabel formName = null;
	private JLabel inputFieldAndValue = null;
	
	private JTextField txtBoxFormName = null;
	private JTextField txtBoxInputFieldAndValue = null;
	/**
	 * Holds the page names returned by getPagesForFlow; its selection becomes the PAGE argument of
	 * nsl_search_var.
	 */
	private JComboBox comboBoxInputFieldAndValue = null;
	
	private JButton btnOk = null;
	private JButton btnCancel = null;
	
	/**
	 * Created in showWindow; actionPerformed, eventOk and setScreenSize use it, so they only work
	 * once showWindow has reached the dialog creation step.
	 */
	private JDialog dialog = null;
	private ScriptLog scriptLog;
	private ScriptMain scriptMain;
	
	/**
	 * These three values are only used to build the arguments of the page-listing command.
	 */
	private String scriptPath = null;
	private String flowName = null;
	private String workspaceWithProfile = null;
	
	public ScriptFormAPI(ScriptMain scriptMain, ScriptLog scriptLog, String workspaceWithProfile, String scriptPath, String flowName )
	{
		scriptLog.debugLog(className, "ScriptFormAPI", "", "", "constructor called.");
		this.scriptLog = scriptLog;
		this.scriptMain = scriptMain;
		this.scriptPath = scriptPath;
		this.flowName = flowName;
		this.workspaceWithProfile = workspaceWithProfile;
		
		// The extra spaces are padding only; actionPerformed trims the label before comparing it
		// with "OK".
		btnOk = new JButton("  OK  ");
		btnCancel = new JButton("Cancel");
	}
	
	/**
	 * Sets up only the two buttons, so scriptLog, scriptMain and the path fields stay null.
	 */
	public ScriptFormAPI()
	{
		btnOk = new JButton("   OK   ");
		btnCancel = new JButton("Cancel");
	}

	public void showWindow()
	{
		scriptLog.debugLog(className, "showWindow", "", "", "method called.");
		JPanel panel = null;
		panel = new JPanel();
		GridBagLayout gridBagLayout;
		GridBagConstraints gridBagConstraints;
		gridBagLayout = new GridBagLayout();
		gridBagLayout.rowHeights = new int[] {0};
		panel.setLayout(gridBagLayout);
		
		// The page list is fetched before any component is built, so a failed or empty lookup
		// leaves no dialog behind.
		Vector pages = getPagesForFlow();
		if(pages == null)
			return;
		
		if(pages.size() == 0)
		{
			return;
		}
		
		//pageName label
		pageName = new JLabel("Page Name");
	  	gridBagConstraints = new GridBagConstraints();
	  	gridBagConstraints.anchor = GridBagConstraints.WEST;
	  	gridBagConstraints.insets = new Insets(0, 5, 5, 0);
	  	gridBagConstraints.gridy = 0;
	  	gridBagConstraints.gridx = 0;
	  	panel.add(pageName, gridBagConstraints);
	  	
		// Because an empty list returns above, the combo box always has a selected item, which
		// eventOk reads without a null check.
		comboBoxInputFieldAndValue =  new JComboBox(pages);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		comboBoxInputFieldAndValue.setToolTipText("Select Page Name");
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        gridBagConstraints.ipadx = 175; 
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridx = 1;
		panel.add(comboBoxInputFieldAndValue, gridBagConstraints);
		
		//formName label
		formName = new JLabel("Form Name");
	  	gridBagConstraints = new GridBagConstraints();
	  	gridBagConstraints.anchor = GridBagConstraints.WEST;
	  	gridBagConstraints.insets = new Insets(0, 5, 5, 0);
	  	gridBagConstraints.gridy = 1;
	  	gridBagConstraints.gridx = 0;
	  	panel.add(formName, gridBagConstraints);
	  	
		txtBoxFormName = new JTextField();
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		txtBoxFormName.setToolTipText("Enter Form Name");
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        gridBagConstraints.ipadx = 350; 
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		panel.add(txtBoxFormName, gridBagConstraints);
		
		//inputFieldAndValue label
		inputFieldAndValue= new JLabel("Input Field And Value ");
	  	gridBagConstraints = new GridBagConstraints();
	  	gridBagConstraints.anchor = GridBagConstraints.WEST;
	  	gridBagConstraints.insets = new Insets(0, 5, 5, 0);
	  	gridBagConstraints.gridx = 0;
	  	gridBagConstraints.gridy = 2;
	  	panel.add(inputFieldAndValue, gridBagConstraints);
	  	
		txtBoxInputFieldAndValue = new JTextField();
		txtBoxInputFieldAndValue.setToolTipText("Enter input field and value");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        gridBagConstraints.ipadx = 350; 
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		panel.add(txtBoxInputFieldAndValue, gridBagConstraints);
		
		//Ok button
		btnOk.addActionListener(this);
		btnCancel.addActionListener(this);
		//button for ok and cancel
		gridBagConstraints = new GridBagConstraints();
	  	gridBagConstraints.insets = new Insets(15, 10, 0, 0);
	  	gridBagConstraints.gridx = 1;
	  	gridBagConstraints.gridy = 3;
	  	gridBagConstraints.weightx = .5;
	  	panel.add(btnCancel, gridBagConstraints);
	  	
	  	gridBagConstraints = new GridBagConstraints();
	  	gridBagConstraints.anchor = GridBagConstraints.WEST;
	  	gridBagConstraints.insets = new Insets(15, 60, 0, 0);
	  	gridBagConstraints.gridx = 1;
	  	gridBagConstraints.gridy = 3;
	  	gridBagConstraints.weightx = .5;
	  	panel.add(btnOk, gridBagConstraints);
	  	
	  	JOptionPane optionPane = new JOptionPane();
	  	// Clears the option pane's default message and button components so that only the custom
	  	// panel is displayed.
	  	optionPane.removeAll();
    	dialog = optionPane.createDialog(null, ScriptMain.controllerSpecificInformation + " Form Parameter ");
    	dialog.setResizable(true);
    	optionPane.add(panel, BorderLayout.CENTER);
    	setScreenSize(40, 30);
    	// The dialog from JOptionPane.createDialog is modal, so this call blocks until Cancel or
    	// OK disposes the dialog; the two calls after it run only after that.
    	dialog.setVisible(true);
    	dialog.setFocusable(true);
		dialog.setResizable(true);
	}
	
	/**
	 * Takes width and height as percentages of the screen and centres the dialog. Example: on a
	 * 1920x1080 screen with 40 and 30, the size is 768x324 and the position is (576, 378).
	 */
	private void setScreenSize(int width, int height)
	{
		scriptLog.debugLog(className, "setScreenSize", "", "", "method called.");
		Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize(); // getting screen size using getDefaultToolKit()
		int frameWidth = (dimension.width * width / 100); // getting screen width as per device                       
		int frameHeight = (dimension.height * height / 100);
		int frameX = (dimension.width - frameWidth) / 2; // set frame x,y cord. according to frame size                    
		int frameY = (dimension.height - frameHeight) / 2;
		dialog.setSize(frameWidth, frameHeight); // setting frame size according to device                                        
		dialog.setLocation(frameX, frameY); // setting frame in center of screen
	}

	@Override
	public void actionPerformed(ActionEvent e) 
	{
		scriptLog.debugLog(className, "actionPerformed", "", "", "method called.");
		// The comparison uses the exact runtime class name, so only plain JButton sources are
		// handled and a JButton subclass would be ignored.
		if (e.getSource().getClass().toString().equals("class javax.swing.JButton")) 
		{
			JButton button = (JButton) e.getSource();
			if (button.getText().trim().equals("Cancel")) 
			{
				dialog.dispose();
			} 
			else if (button.getText().trim().equals("OK")) 
			{
				eventOk();
			}
		}
	}

	private void eventOk()
	{
		scriptLog.debugLog(className, "eventOk", "", "", "method called.");
		// The values are read before any edit, and the two text fields are trimmed.
		String pageName = comboBoxInputFieldAndValue.getSelectedItem().toString();
		String formName = txtBoxFormName.getText().trim();
		String inputFieldAndValue = txtBoxInputFieldAndValue.getText().trim();
		
		// The parameter map is used right after this call to make the SP and DP names unique.
		scriptMain.scriptRightPane.getCaptureForParamList();
		scriptMain.progressBar.setVisible(false);
		// Both names start from the form name plus a fixed suffix, for example "login" gives the
		// base names "loginSP" and "loginDP" before getUniqueName checks them against the
		// parameter map.
		String sp_paramName = scriptMain.scriptUtils.getUniqueName(scriptMain.scriptRightPane.getParamMap(), formName + "SP", 1);
		String dp_paramName = scriptMain.scriptUtils.getUniqueName(scriptMain.scriptRightPane.getParamMap(), formName + "DP", 1);
		
		// This runs first because it inserts at the current caret; insertFormAPIFunction then
		// moves the caret to the start of the page block, so running it first would put the
		// placeholder there instead of where the user clicked.
		insertDeclareVarOfFormAPIInFlowFile(dp_paramName);
		insertFormAPIFunction(sp_paramName,dp_paramName,inputFieldAndValue);
		insertSearchAndDeclareParameter(pageName,formName,sp_paramName,dp_paramName);
		
		dialog.dispose();
	}
	
	/**
	 * Returns the command's result vector, or null when the command throws or chkErrorAndShowAlert
	 * rejects the result, so callers must check for null as showWindow does.
	 */
	private Vector<String> getPagesForFlow()
	{
		scriptLog.debugLog(className, "getPagesForFlow", "", "", "method called.");
		Vector pages = null;
		String command = "nsu_get_page";
		ServletReport servletReport = new ServletReport();
		StringBuffer returnValueSB = null;
		String arguments = "-w " + workspaceWithProfile + " -s " + scriptPath;
		// Drops the last two characters of the flow name, so "main.c" becomes "main". The flow
		// name must be at least two characters long; this line runs outside the try, so a shorter
		// name throws to the caller. Example arguments: "-w W -s S -f main".
		arguments = arguments + " -f " + flowName.substring(0, flowName.length() - 2);
		StringBuffer msgSB = new StringBuffer();
		try 
		{
			pages = servletReport.runCmd(ScriptMain.urlCodeBase, "../NetstormServlet", command, arguments, "",0, scriptMain.userName, scriptMain.userType, msgSB);
			if (!ScriptUtils.chkErrorAndShowAlert(pages, msgSB)) 
			{
				 pages = null;
			}
		}
		catch (Exception e) 
		{
			JOptionPane.showMessageDialog(null, "Can not get page(s) of script - " + "'" + arguments + "'", "Error", JOptionPane.ERROR_MESSAGE);
			pages = null;
		}	
		return pages;
	}

	/**
	 * Builds a C-style function fill_<formName> whose body calls ns_set_form_body with
	 * formName+"SP" and formName+"DP" and returns 0, then puts it at the end of the editor text
	 * and saves. Example: "login" gives "int fill_login()".
	 */
	private void setFormFunctionInFlowFile(String formName,String inputFieldAndValue)
	{
		scriptLog.debugLog(className, "getPagesForFlow", "", "", "method called.");
		String selectedFlowData = "\n";
		selectedFlowData += "int fill_" + formName + "()"+"\n";
		selectedFlowData += "{"+"\n";
		selectedFlowData += ScriptFlowUtils.appendIndent() + "ns_set_form_body(\"" + formName + "SP\"," + " " + "\"" + formName + "DP\"," + " " + 1 + "," + " " + 1+ "," + " " + "\"" + inputFieldAndValue + "\");"+"\n";
		selectedFlowData += ScriptFlowUtils.appendIndent() + "return 0;"+"\n";
		selectedFlowData += "}"+"\n"; 
		
		int position = 0 ;
		try
		{
			int line = scriptMain.scriptRightPane.scriptEditorPanel.getLineCount();
			// The end offset of the last line is the end of the document text, so the function
			// lands after all existing content.
			position = scriptMain.scriptRightPane.scriptEditorPanel.getLineEndOffset(line-1);
			scriptMain.scriptRightPane.scriptEditorPanel.setCaretPosition(position);
			scriptLog.debugLog(className, "setFormFunctionInFlowFile", "", "", "Line=" + line);
			scriptMain.scriptRightPane.scriptEditorPanel.setSelectedText(selectedFlowData);
			scriptMain.scriptRightPane.eventSaveFile();
		}
		catch(Exception exception)
		{
			scriptLog.stackTraceLog(className, "setFormFunctionInFlowFile", "", "", "", exception);
			JOptionPane.showMessageDialog(null,"Can not insert Form Function in flow file, may be wrong cursor position", "ERROR", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Wraps the DP name in braces and puts it at the current caret, for example "loginDP" becomes
	 * "{loginDP}". A null name leaves the text unchanged.
	 */
	private void insertDeclareVarOfFormAPIInFlowFile(String dp_param)
	{
		scriptLog.debugLog(className, "insertDeclareVarOfFormAPIInFlowFile", "", "", "method called.");
		ScriptTabData selectedTab = scriptMain.getCurrentlyFocussedTab();
		ScriptRightPane rightPane = selectedTab.getScriptRightPaneObj();
			
		int position = 0;
		try
		{
			position = rightPane.scriptEditorPanel.getCaretPosition();
			rightPane.scriptEditorPanel.setCaretPosition(position);
			scriptLog.debugLog(className, "insertDeclareVarOfFormAPIInFlowFile", "", "","position ="+position);
			if (dp_param != null)
			{
				dp_param = "{"+dp_param+"}";
				rightPane.scriptEditorPanel.setSelectedText(dp_param);
			}
		}
		catch(Exception exception)
		{
			scriptLog.stackTraceLog(className, "insertDeclareVarOfFormAPIInFlowFile", "", "", "", exception);
			JOptionPane.showMessageDialog(null,"Can not insert declare var in flow file, may be wrong cursor position", "ERROR", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Returns true once the file is saved, and false after showing an error dialog.
	 */
	private boolean insertSearchAndDeclareParameter(String pageName, String formName, String sp_param, String dp_param)
	{
		ScriptTabData selectedTab = scriptMain.getCurrentlyFocussedTab();
			
		scriptLog.debugLog(className, "insertDeclareVarOfFormAPIInFlowFile", "", "", "method called.");
		StringBuffer stringBuffer = new StringBuffer();
		String strBuff = "\n";
		strBuff = strBuff + "nsl_decl_var("+dp_param+");" + "\n";
		// For page "index", form "login", SP "loginSP" and DP "loginDP", this produces
		// nsl_decl_var(loginDP); and nsl_search_var(loginSP, PAGE=index, LB="<form
		// name=\"login\"", RB="</form>");, each on its own line.
		strBuff = strBuff + "nsl_search_var("+sp_param+", PAGE="+pageName+","+" LB=\"<form name=\\\""+formName+"\\\"\","+" RB=\"</form>\");"+"\n";
		stringBuffer.append(strBuff);
		
		try
		{
			// The new lines are appended after the text from readFileFromServer, so existing
			// declarations stay in place and the new ones end up last.
			StringBuffer stringBuffer1 = scriptMain.scriptRightPane.readFileFromServer();
			stringBuffer1.append(stringBuffer);
			String data = stringBuffer1.toString();
			String path = selectedTab.getFilePathToSave();
			String workPath = scriptMain.scriptData.getWorkPath();
			
			scriptLog.debugLog(className, "insertDeclareVarOfFormAPIInFlowFile", "", "","path = "+path+", workPath = "+workPath);
			
			// The combined text is saved under the fixed name registrations.spec, using the
			// focused tab's save path and the script work path.
			scriptMain.scriptRightPane.saveFileData(data, "registrations.spec", path,workPath);
			scriptMain.progressBar.setVisible(false);
			
			 return true;
		 }
		 catch(Exception exception) 
		 {
			  scriptLog.stackTraceLog(className, "insertSearchAndDeclareParameter", "", "", "Exception in inserting declare and search var", exception);
			  JOptionPane.showMessageDialog(null,"Can not insert search and declare parameter, may be wrong cursor position.", "ERROR", JOptionPane.ERROR_MESSAGE);
			  return false;
		 }
	}
	
	/**
	 * Works out which page block contains the caret from the focused tab's text, caret position
	 * and file type, and refuses to insert when no block is found or the block's page type is not
	 * 0.
	 */
	private void insertFormAPIFunction(String sp,String dp,String inputFieldAndValue)
	{
		scriptLog.debugLog(className, "insertFormAPIFunction", "", "", "Method called.");
		ScriptTabData selectedTab = scriptMain.getCurrentlyFocussedTab();
		ScriptRightPane rightPane = selectedTab.getScriptRightPaneObj();
		String text = rightPane.getText();
		int caretPos = rightPane.scriptEditorPanel.getCaretPosition();
		int openFileType = selectedTab.getOpenFileType();
		ScriptInfo scriptInfo = new ScriptInfo(text, openFileType, caretPos, scriptLog);
		ScriptPageData pageDataObj = scriptInfo.getPageDataObj();
		if (pageDataObj == null) 
		{
			JOptionPane.showMessageDialog(null, "Cursor is not in any Web URL action API block." + "\r\n" + "Please click on a line of the Web URL action API block to insert Inline.", "Error", JOptionPane.ERROR_MESSAGE);
			return;
		}
		else if (pageDataObj.getPageType() != 0)     // only page type 0 accepts the form body call
		{
			JOptionPane.showMessageDialog(null, "Cursor is not in any Web URL action API block." + "\r\n" + "Please click on a line of the Web URL action API block to insert Inline.", "Error", JOptionPane.ERROR_MESSAGE);
			return;
		}
		else 
		{
			// Moves the insertion point to the start of the block's first line, so the call goes
			// directly before the page block and is followed by a blank line. Example:
			// ns_set_form_body("loginSP", "loginDP", 1, 1, "user=abc");
			caretPos = rightPane.scriptEditorPanel.getLineStartOffset(pageDataObj.getStartLineNum());
			rightPane.scriptEditorPanel.setCaretPosition(caretPos);
			try 
			{	
				rightPane.insertString(caretPos,ScriptFlowUtils.appendIndent() + "ns_set_form_body(\"" + sp + "\","+ " " + "\"" + dp + "\"," + " " + 1 + "," + " " + 1 + "," + " " + "\"" + inputFieldAndValue + "\")" + ";" + "\n" + "\n", null);
				scriptMain.scriptRightPane.eventSaveFile();
			}
			catch(Exception exception)
			{
				scriptLog.stackTraceLog(className, "insertFormAPIFunction", "", "", "", exception);
				JOptionPane.showMessageDialog(null,"Can not insert caling of Form API function may be wrong cursor position", "ERROR", JOptionPane.ERROR_MESSAGE);				
			}
		}
	}
	
	/**
	 * Creates the dialog through the no-argument constructor, so the logger, script context and
	 * path fields it would use are all null.
	 */
	public static void main(String[] args) {
		ScriptFormAPI scriptFormAPI = new ScriptFormAPI();
		scriptFormAPI.showWindow();
	}
	
}
