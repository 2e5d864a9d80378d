/*
 * Lets the user download a selected project, sub project or script node from the server as a
 * .tar.gz archive, or upload a local archive or file to the server. The constructor stores the
 * selected tree paths and the mode flags; createFileChooserDialog is the entry point, showing a
 * native file dialog and then either opening the download options dialog or starting the upload.
 * For download, the OK button reaches eventForDownload, which on a worker thread builds the tar on
 * the server (getCommandTocreateZip with getStringBasedOnNodeLevel), fetches it, then deletes the
 * server copy. For script upload, eventForUpload sends the archive on a worker thread and
 * getCommandToUntarFile unpacks it. Every later step reads the chosen name and folder back from
 * fileChooser, and server paths depend on workprofilePath being set first.
 */
package syraBex;

import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import java.awt.BorderLayout;
import java.awt.FileDialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import pac1.Bean.Log;
import pac1.Bean.ScriptNode;

import pacServletClient.ServletReport;

import vallaLio.ScriptUtils;

public class ScriptFileUploader implements ActionListener{

	/**
	 * Tag passed as the class argument to every log call.
	 */
	private String className = "ScriptFileChooser";
	private boolean isForDownload=true ; //to check whether file chooser is to download file 
	private boolean isForFileUpload=false; //to check whether file chooser is to upload file and not script
	private ScriptMain scriptMain;
	private ScriptLog scriptLog;
	private String scriptName;
	private String projName;
	private String subProjName;
	/**
	 * Native dialog whose getFile and getDirectory stay the source of the chosen name and folder
	 * for every later download, untar and upload step.
	 */
	private FileDialog fileChooser;
	private String fileNameToUpload;
	private String scriptNameToUpload; //name of the script to upload
	private JCheckBox chkBoxScriptFiles;
	private JCheckBox chkBoxDumpFiles;
	private JCheckBox chkBoxTempFiles;
	private JCheckBox chkBoxVersionFiles;
	private JRadioButton radioOverWrite;
	private JRadioButton radioRename;
	private JTextField txtNewScriptName;
	private JButton btnOk;
	private JButton btnCancel;
	/**
	 * Selected tree paths; element 0 decides the node name and level, and with a multi-selection
	 * every element up to the tree's selection count is read.
	 */
	private TreePath[] tempNode;
	private JDialog dialog;
	/**
	 * With isToDownload true the class downloads; otherwise isToUpload true means a plain file
	 * upload and false a script archive upload.
	 */
	private boolean isToDownload = true;
	private boolean isToUpload = false;
	private String str = "";
	/**
	 * Path segment for the work profile, empty until getStringBasedOnNodeLevel or eventForUpload
	 * sets it; it is built into server paths and the -W and -w command arguments.
	 */
	private String workprofilePath = "";
	
	public String getStr() {
		return str;
	}

	public void setStr(String str) {
		this.str = str;
	}

	/**
	 * Stores the selection and mode flags; all three branches build the same FileDialog owned by
	 * the main frame, and the mode and filter are applied later in createFileChooserDialog.
	 */
	public ScriptFileUploader(ScriptMain sm,ScriptLog sl, TreePath[] tempNode, boolean isToDownload, boolean isToUpload) 
	{
		this.scriptMain = sm;
		this.scriptLog = sl;
		this.tempNode = tempNode;
		this.isToDownload = isToDownload;
		this.isToUpload = isToUpload;
	 	if(isToDownload)
			fileChooser=  new FileDialog (scriptMain.mainFrame);
		else{
			if(isToUpload)
				fileChooser=  new FileDialog (scriptMain.mainFrame);
			else
				fileChooser=  new FileDialog (scriptMain.mainFrame);

			}
		// Applies the current look and feel to the dialog before it is first shown.
		SwingUtilities.updateComponentTreeUI(fileChooser);
	}

	/**
	 * @param fileName
	 */
	private  String createScriptNameToUpload(String fileName) {
		// Strips only the last extension, measured on fileNameToUpload, which is the same string
		// at the only caller: "Proj1.tar.gz" has its last dot at index 9, giving "Proj1.tar".
		if( fileName.endsWith(".tar.gz"))
		{
			return fileName.substring(0,fileNameToUpload.lastIndexOf("."));
		}
		// Names without the archive suffix come back unchanged.
		return fileName;
		
	}

	/**
	 * Entry point. After an error message it calls itself again so the user can choose once more;
	 * each retry is a nested call that returns through this one.
	 */
	public void createFileChooserDialog()
	{
		scriptLog.debugLog(className, "createFileChooserDialog", "", "", "method called");
		
		// Name of the first selected node, used as the default file name for a download.
		String scriptName = ((ScriptNode)tempNode[0].getLastPathComponent()).getName();
		String title = "Choose Node to upload" ;
		
		//default to the user's Desktop
		fileChooser.setDirectory(System.getProperty("user.home")+"/Desktop");
		
		 // Download uses SAVE mode so the user types a target name, prefilled with the node name;
		 // the filter shows only names without a dot, so "Proj1" is listed and "a.txt" is not.
		 if(isToDownload)
		{
			title = "Select directory to download";
			fileChooser.setMode(FileDialog.SAVE); //to choose the location to save to
			fileChooser.setFile(scriptName);
			fileChooser.setFilenameFilter(new FilenameFilter() {
				
				@Override
				public boolean accept(File dir, String name) {
					if(!name.contains("."))
					{
						return true;
					}
					else
						return false;
				}
				
			});
		}else{ //for Script File Upload 
			title = "Select Node to upload in - "+projName+"/"+subProjName+"/"+this.scriptName;
			
			 // Plain file upload opens with no filter; script upload lists only names ending in
			 // .tar.gz in any case, so "A.TAR.GZ" is shown.
			 if(isToUpload)
			{
				fileChooser.setMode(FileDialog.LOAD); // to select only files
			}else{
				title = "Select Node to upload  ";
				fileChooser.setMode(FileDialog.LOAD); // to select only files
				fileChooser.setFilenameFilter(new FilenameFilter() {
				
				@Override
				public boolean accept(File dir, String name) {
					if(name.toUpperCase().endsWith(".TAR.GZ"))
					{
						return true;
					}
					else
						return false;
				}
				
				});
		 	}
		}
		// Every title carries the ScriptMain.controllerSpecificInformation prefix.
		fileChooser.setTitle(ScriptMain.controllerSpecificInformation+title);
		// FileDialog is modal, so this returns only after the user picks a file or cancels;
		// getFile is null on cancel.
		fileChooser.show();
		

		// Except in plain file upload, any chosen name without the ".tar.gz" suffix gets it appended.
		// For example, a download named Proj1 becomes Proj1.tar.gz, and a script upload must then
		// exist under the suffixed name.
		String toolchk = fileChooser.getFile(); 
		if(toolchk != null && (isToDownload || !isToUpload) && !toolchk.endsWith(".tar.gz"))
		 fileChooser.setFile(toolchk+".tar.gz");
		
		// A null name means the dialog was cancelled and only a debug line is logged.
		if(fileChooser.getFile() != null)
		{
			String selectedFile = fileChooser.getDirectory().toString() +fileChooser.getFile();
			scriptLog.debugLog(className, "createFileChooserDialog", "", "", "selectedFile = "+selectedFile);
			
			// Both upload modes first check that the chosen path exists on the local disk; a
			// missing file shows an error and reopens the chooser.
			if( isToDownload != true )
			{ 
				 
				if(!new File(selectedFile).exists())
				{
					JOptionPane.showMessageDialog(scriptMain.mainFrame,"File '"+fileChooser.getFile()+"' not found.\r\nCheck the file name and try again.", "ERROR", JOptionPane.ERROR_MESSAGE);
					createFileChooserDialog();
					return;
				}

				// Holds only the file name without its folder; the upload thread rebuilds the full
				// path from fileChooser.
				fileNameToUpload = fileChooser.getFile();	
				
				 // Only script upload derives scriptNameToUpload from the chosen file name.
				 if (!isToUpload )
				{
					
					scriptNameToUpload = createScriptNameToUpload(fileNameToUpload);
				
				}
				
				// For script upload the suffix was appended above, so the name reaching this check
				// already ends in .tar.gz.
				if( isToUpload != true)
				{
					// check if it is a tar file
					if(!fileNameToUpload.endsWith(".tar.gz"))
					{
						JOptionPane.showMessageDialog(scriptMain.mainFrame,"Only .tar can be uploaded as script","ERROR",JOptionPane.ERROR_MESSAGE);
						createFileChooserDialog();
						return;
					}else
					{
						// Returns at once; the transfer runs on the thread started by
						// eventForUpload.
						eventForUpload();
					}
				}
			}
			else if(isToDownload==true)
			{
				// Same path as selectedFile, checked so an existing local file is not silently
				// replaced.
				String localPath = fileChooser.getDirectory()+fileChooser.getFile();
	
				 if( new File(localPath).exists())
				{
					int result = JOptionPane.showConfirmDialog(null, "File already exist !\nDo you want to Override ?",                  
					   "Confirm", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
					   // Declining cancels the download. Closing the box returns CLOSED_OPTION and
					   // the download still proceeds.
					   if(result==JOptionPane.NO_OPTION)
						   return; 
				 }
					
					// Opens the modal options dialog; the download itself starts only from its OK
					// button.
					createDownloadDialog();
			}
			
		}else
		{
			scriptLog.debugLog(className, "createFileChooserDialog", "", "", "No Selection");
		}

	}

	/**
	 * For Download Scripts
	 */
	private void createDownloadDialog()
	{
		scriptLog.debugLog(className, "createDownloadDialog", "", "", "method called");
		String scriptName = ((ScriptNode)tempNode[0].getLastPathComponent()).getName();
		
		// The title names the first selected node, matching the default file name offered in the
		// chooser.
		dialog = new JDialog(scriptMain.mainFrame, "Download "+scriptName);
		ScriptUtils.calculateLocation(dialog, 350, 250);
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		dialog.setLayout(new BorderLayout());
		// Modal, so setVisible below blocks until OK or Cancel disposes the dialog; the four check
		// boxes are fields read later by actionPerformed and getCommandTocreateZip.
		dialog.setModal(true);
		
	
		//---------------------- JPanel Center for scr, dump and temp file--------//
		JPanel jpCenter = new JPanel(new GridBagLayout());
		
		// Only this box starts selected, so by default the archive is built with the -e flag
		// alone.
		chkBoxScriptFiles = new JCheckBox("Download script files");
	  	
		// The boxes sit in one column at rows 0 to 3, left aligned, with a 2 pixel top gap from
		// the second row on.
		GridBagConstraints gridBagConstraintsTxtScriptName = new GridBagConstraints();
		gridBagConstraintsTxtScriptName.gridx = 0;
		gridBagConstraintsTxtScriptName.gridy = 0;
		gridBagConstraintsTxtScriptName.insets = new Insets(0,0,0,0);
		gridBagConstraintsTxtScriptName.anchor = GridBagConstraints.WEST;
		
		chkBoxScriptFiles.setSelected(true);
		jpCenter.add(chkBoxScriptFiles, gridBagConstraintsTxtScriptName);
		
		//Check box for Dump File
		chkBoxDumpFiles = new JCheckBox("Download dump files (if exist)");
		
		GridBagConstraints gridBagConstraintsTxtDump = new GridBagConstraints();
		gridBagConstraintsTxtDump.gridx = 0;
		gridBagConstraintsTxtDump.gridy = 1;
		
		gridBagConstraintsTxtDump.anchor = GridBagConstraints.WEST;
		gridBagConstraintsTxtDump.insets = new Insets(2,0,0,0);
		jpCenter.add(chkBoxDumpFiles, gridBagConstraintsTxtDump);
		
		//Check box for Temp Files
		chkBoxTempFiles = new JCheckBox("Download temp files (if exist)");

		GridBagConstraints gridBagConstraintsTxtTemp = new GridBagConstraints();
		gridBagConstraintsTxtTemp.gridx = 0;
		gridBagConstraintsTxtTemp.gridy = 2;
	
		gridBagConstraintsTxtTemp.anchor = GridBagConstraints.WEST;
		gridBagConstraintsTxtTemp.insets = new Insets(2,0,0,0);
		jpCenter.add(chkBoxTempFiles, gridBagConstraintsTxtTemp);
		
		//Check box for Version Files
		chkBoxVersionFiles = new JCheckBox("Download version(s) files (if exist)");

		GridBagConstraints gridBagConstraintsVersion = new GridBagConstraints();
		gridBagConstraintsVersion.gridx = 0;
		gridBagConstraintsVersion.gridy = 3;
	
		gridBagConstraintsVersion.anchor = GridBagConstraints.WEST;
		gridBagConstraintsVersion.insets = new Insets(2,0,0,0);
		jpCenter.add(chkBoxVersionFiles, gridBagConstraintsVersion);
		
		dialog.add(jpCenter);
		
		
		dialog.add(createLowerBtnPanel(), BorderLayout.SOUTH);
		
		// Blocks here until the dialog is disposed.
		dialog.setVisible(true);
	}


	/**
	 * Creates the panel holding the OK and Cancel buttons
	 * @return
	 */
	private JPanel createLowerBtnPanel() {
		
		// Blank labels on the south, west and east sides pad the centred button row.
		JPanel jp=new JPanel(new BorderLayout(1, 1));
		
		JPanel jPanel=new JPanel();

		jp.add(jPanel,BorderLayout.CENTER);
		
		GridBagLayout gridBagLayout = new GridBagLayout();
		gridBagLayout.columnWidths = new int[] {0, 7};
		jPanel.setLayout(gridBagLayout);
		{
			
			btnOk = new JButton("OK");
			// Only OK gets the "ok" command; Cancel keeps its label as its command and falls to
			// the else branch of actionPerformed.
			btnOk.setActionCommand("ok");
			btnOk.addActionListener(this);
			GridBagConstraints gbc_btnOk = new GridBagConstraints();
			// Negative ipady makes each button shorter than its preferred height.
			gbc_btnOk.ipady = -5;
			gbc_btnOk.fill = GridBagConstraints.BOTH;
			gbc_btnOk.insets = new Insets(0, 0, 0, 10);
			jPanel.add(btnOk, gbc_btnOk);
		}
		{
			
			btnCancel = new JButton("Cancel");
			btnCancel.addActionListener(this);
			GridBagConstraints gbc_btnCancel2 = new GridBagConstraints();
			gbc_btnCancel2.fill = GridBagConstraints.BOTH;
			gbc_btnCancel2.ipady = -10;
			gbc_btnCancel2.gridy = 0;
			gbc_btnCancel2.gridx = 1;
			jPanel.add(btnCancel, gbc_btnCancel2);
		}
		JLabel jlSouth =new JLabel(" ");
		jp.add(jlSouth,BorderLayout.SOUTH);
		JLabel jlWest =new JLabel(" ");
		jp.add(jlWest,BorderLayout.WEST);
		
		JLabel jlEast =new JLabel(" ");
		jp.add(jlEast,BorderLayout.EAST);
		
		return jp;
	}
	
	/**
	 * check for uniqueness of file for uploading 
	 * @return
	 */
	private boolean checkUniqeInsatnce()
	{
		scriptLog.debugLog(className, "checkUniqeInsatnce", "", "", "Method Called. fileName = "+fileChooser.getFile());
		
		try
		{
			// Returns true to block the upload when the server reports the path exists, reports an
			// error, or the check throws; false only when the server says the path is absent.
			ServletReport res = new ServletReport();
			StringBuffer stringBuffer = new StringBuffer();
			Boolean fileAvailOnServer = null;
			String fileNameToCheck = fileChooser.getFile();
			String msg = "";
			String fileOrScript = "Script";

			String fileCheckPath = "";
			//check for uniquess of the file/script
			if(isForFileUpload == false){
				// With isForFileUpload false the check looks for a script directory; when true,
				// for the file name under the script's temp folder.
				fileCheckPath = "/webapps/scripts/"+projName+"/"+subProjName+"/"+scriptNameToUpload+"/";
			}else{// for uploading other file
				fileCheckPath =  "/webapps/scripts/"+projName+"/"+subProjName+"/"+scriptName+"/temp/"+fileNameToUpload;
				fileOrScript = "File";
			}
			// The server answer has three states; null means the request failed and the reason was
			// written to stringBuffer.
			fileAvailOnServer = res.isFileAvailOnServer(ScriptMain.urlCodeBase,"../NetstormServlet", fileCheckPath, stringBuffer);

			if(fileAvailOnServer==null) //error occured
			{
				JOptionPane.showMessageDialog(null, stringBuffer.toString(),"ERROR", JOptionPane.ERROR_MESSAGE);
				return true;
				
			}
			else if(fileAvailOnServer==true)
			{
				JOptionPane.showMessageDialog(null,  fileOrScript+" already exist on the server","ERROR",JOptionPane.ERROR_MESSAGE);
				return true;
			}
			else
			{
				return false;
			}

		}catch (Exception e) {
			// Any exception is treated like an existing file so the upload does not go ahead.
			scriptLog.stackTraceLog(className, "checkUniqeInsatnce", "", "", "Exception in checking the availabilty of file on the server", e);
			scriptLog.errorLog(className,"checkUniqeInsatnce", "","","can not check for the same file on the server");
			return true;
		}
	}
	
	/**
	 * To download the selected project/subProject/Script
	 */
	public void eventForDownload()
	{
		scriptLog.debugLog(className, "eventForDownload", "", "", "method called");
		// The server calls run on a separate thread. The progress bar is hidden on every exit path.
		Runnable r = new Runnable() {
		      public void run() {
		       
					ServletReport res = new ServletReport(); //for making connection on servlet
					StringBuffer stringBufEx = new StringBuffer();
					
					try{
						
		 				// Name of the first selected node, used in the success message.
		 				String scriptName = ((ScriptNode)tempNode[0].getLastPathComponent()).getName();
		 		
		 		   		// This call also shows the progress bar and, through
		 		   		// getStringBasedOnNodeLevel, sets workprofilePath, so removeFilePath must
		 		   		// be built after it.
		 		   		Vector commandvector = getCommandTocreateZip(res); //Run command at server to create the tar
		 		   		String removeFilePath = "/webapps/workspace/"+workprofilePath+"/cavisson/"+fileChooser.getFile();
						scriptLog.debugLog(className, "eventForDownload", "", "", "baseDir -"+removeFilePath);
						
		 		   		// Null comes back when building the command or running it threw.
		 		   		if(commandvector == null)
		 				{
		 					Log.errorLog(className,"getCommandTocreateZip","","","Error in getting tar");
		 					scriptMain.progressBar.setVisible(false);
		 					JOptionPane.showMessageDialog(scriptMain.mainFrame,"Error in creating tar.\r\nPlease check error log for more detail.", "ERROR", JOptionPane.ERROR_MESSAGE);
		 					return ;
		 				}else if(commandvector.size()>0 &&((String)commandvector.lastElement()).startsWith("ERROR"))
		 				{
		 					for(int index=0;index<commandvector.size()-1;index++) //ignore last ERROR element from vector
		 						stringBufEx.append(commandvector.elementAt(index).toString() + "\n");
		 					scriptMain.progressBar.setVisible(false);
		 					JOptionPane.showMessageDialog(scriptMain.mainFrame,stringBufEx.toString()+"\r\nPlease check error log for more detail.", "ERROR", JOptionPane.ERROR_MESSAGE);
		 					return ;
		 				}else{
		 		   		
		 		   			String destDirPath = "../../workspace/"+workprofilePath+"/cavisson";
		 		   			// Fetches the archive named as the user chose into the chosen local
		 		   			// folder; failure text is appended to stringBufEx.
		 		   			Boolean result = res.downloadZipFileFromServer(ScriptMain.urlCodeBase,destDirPath,fileChooser.getFile(),fileChooser.getDirectory()+"/"+fileChooser.getFile(),stringBufEx);
		 		   			scriptLog.debugLog(className, "eventForDownload", "", "", "result -"+result);
		 				
		 		   			// A null or false result stops here, leaving the archive on the
		 		   			// server.
		 		   			if(result == null || result == false)
							{
								scriptMain.progressBar.setVisible(false);
								JOptionPane.showMessageDialog(scriptMain.mainFrame,stringBufEx.toString()+"\r\nPlease check error log for more detail.", "ERROR", JOptionPane.ERROR_MESSAGE);
								return;
							}
		 		   		
			 				//Delete File from Server
			 				res.deleteFile(ScriptMain.urlCodeBase,"../NetstormServlet", removeFilePath, stringBufEx);
			 				
			 				//Hide ProgressBar
			 				scriptMain.progressBar.setVisible(false);
			 				// The server copy was removed just before; its delete result is not
			 				// checked.
			 				JOptionPane.showMessageDialog(scriptMain.mainFrame, scriptName+" Downloaded Successfully","INFO",JOptionPane.INFORMATION_MESSAGE);
		 				}
		 			}catch (Exception e){
		 				scriptMain.progressBar.setVisible(false);
		 				e.printStackTrace();
		 				scriptLog.stackTraceLog(className,"run", "", "", "Exception :", e);
		 				JOptionPane.showMessageDialog(scriptMain.mainFrame,"Error in downloading script.", "ERROR", JOptionPane.ERROR_MESSAGE);
		 			}
		 		}};
		 		
		 		// The method returns as soon as the thread starts, so actionPerformed disposes the
		 		// options dialog while the download is still running.
		 		Thread downloadThread = new Thread(r, "ThreadForDownloadSelectedNode");
		 		downloadThread.start();
		 		
	}
	
	/**
	 * Method will run command for creating the script tar
	 * @param res - servlet reference
	 * @return
	 */
	public Vector getCommandTocreateZip(ServletReport res) {

		scriptLog.debugLog(className, "getCommandTocreateZip", "", "", "method called");
		
		String scriptName = ((ScriptNode)tempNode[0].getLastPathComponent()).getName();
		// The bar is shown here and hidden by eventForDownload on each of its exits.
		scriptMain.progressBar.setLabelMsg(new StringBuilder("Downloading ").append(scriptName).append("...").toString());
		scriptMain.progressBar.setVisible(true);
 		
 		Vector vecCmd =null;
		try{
			// Must run before the -W argument is built, because it sets workprofilePath.
			String toolPath = getStringBasedOnNodeLevel();
			String toolName = fileChooser.getFile();
			
			StringBuffer stringBuffer = new StringBuffer();
			
			String arg = "nsu_make_script_tar";
			// Each value is quoted; with the defaults a project download gives "-F 'P1@@ALL@@ALL'
			// -f 'P1.tar.gz' -W '<path>' -e", where dump adds -d, temp -t and version -v.
			String toolArg = "-F "+quoteArg(toolPath);
			
			toolArg += " -f " + quoteArg(toolName);
			
			toolArg += " -W "+quoteArg(workprofilePath);
			
			
			// append the optional flags
			if(chkBoxDumpFiles.isSelected())
				toolArg += " -d";
			if(chkBoxTempFiles.isSelected())
				toolArg += " -t";
			if(chkBoxVersionFiles.isSelected())
				toolArg += " -v";
			if(chkBoxScriptFiles.isSelected())
				toolArg += " -e";
		
			// Runs nsu_make_script_tar on the server and returns its output lines as a Vector; on
			// exception vecCmd stays null.
			vecCmd = res.runCmd(ScriptMain.urlCodeBase,"../NetstormServlet", arg, toolArg, "", 0, "root", null, stringBuffer);
			scriptLog.debugLog(className, "getCommandTocreateZip", "", "", "command executed output vecCmd -"+vecCmd);
			
		}catch (Exception e){
			scriptLog.stackTraceLog(className, "getCommandTocreateZip", "", "", "Exception :", e);
		}
		
		return vecCmd ;
	}
	
	/**
	 * Method will run commad for unzipping/untar script 
	 * @param res - servlet reference
	 * @return
	 */
	public Vector getCommandToUntarFile(ServletReport res) {

		scriptLog.debugLog(className, "getCommandToUntarFile", "", "", "method called");
		
 		Vector vecCmd =null;
		try{
			String toolName = fileChooser.getFile();
			
			StringBuffer stringBuffer = new StringBuffer();
			
			String arg = "nsu_make_script_untar";
			// The untar command gets the archive name with -f and the work profile path with -w,
			// both quoted.
			String toolArg = " -f " +quoteArg(toolName) + " -w "+quoteArg(workprofilePath);
		
			// The first pass adds "-o 1"; its output is searched for the message listing scripts
			// already present.
			vecCmd = res.runCmd(ScriptMain.urlCodeBase,"../NetstormServlet", arg, toolArg + " -o 1", "", 0, "root", null, stringBuffer);
			
			if(vecCmd.toString().contains("Following scripts already present on current machine"))
			{
				int result = JOptionPane.showConfirmDialog(null, "File already exist !\nDo you want to Override ?",                  
						   "Confirm", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
				   // On No, the uploaded archive and tar_convention.txt are deleted from the
				   // server folder, the bar is hidden, the chooser reopens, and the delete result
				   // is returned as a Vector.
				   if(result == JOptionPane.NO_OPTION)
				   {
					   String listOfDirToBeDeleted[] = new String [2];
					   listOfDirToBeDeleted[0] = "/webapps/workspace/"+workprofilePath+"/cavisson/"+ toolName;
					   listOfDirToBeDeleted[1] = "/webapps/workspace/"+workprofilePath+"/cavisson/tar_convention.txt";
					   
					   ArrayList arrayList = (ArrayList) res.deleteMultipleFiles(ScriptMain.urlCodeBase, "../NetstormServlet", listOfDirToBeDeleted, stringBuffer);
					   scriptMain.progressBar.setVisible(false);
					   createFileChooserDialog();
					   return  new Vector(arrayList);
				   }
				   else
				   {
					   // Yes, or closing the box, re-runs the command without "-o 1".
					   vecCmd = res.runCmd(ScriptMain.urlCodeBase,"../NetstormServlet", arg, toolArg, "", 0, "root", null, stringBuffer);
				   }
			}
			scriptLog.debugLog(className, "getCommandToUntarFile", "", "", "command executed output vecCmd -"+vecCmd);
			
			// Same convention as download: null output or a last "ERROR" line gives null, and the
			// collected messages stay in the local buffer.
			if(vecCmd == null)
			{
				Log.errorLog(className,"getCommandToUntarFile","","","Error in getting tar");
				return null;
			}else if(vecCmd.size()>0 && ((String)vecCmd.lastElement()).startsWith("ERROR"))
			{
				for(int index=0;index<vecCmd.size()-1;index++) //ignore last ERROR element from vector
					stringBuffer.append(vecCmd.elementAt(index).toString() + "\n");
				return null;
			}else{
				return vecCmd ;
			}
		}catch (Exception e){
			// Any exception also yields null.
			Log.errorLog(className,"getCommandToUntarFile","","","Error in creating tar");
			return null;
		}
		
	}
	
	/**
	 * To upload the selected project/subProject/Script
	 */
	public void eventForUpload()
	{
		scriptLog.debugLog(className, "getCommandToUntarFile", "", "", "method called");
		Runnable r = new Runnable() {
		      public void run() {
		       
					ServletReport res = new ServletReport(); //for making connection on servlet
					
					StringBuffer stringBufEx = new StringBuffer();
					String destDirPath = "";

				try{
					
					String userId = "";
					// Element 1 of the left pane's selection list is used as the work profile name
					// and resolved into workprofilePath before any path is built.
					String projName = scriptMain.getScriptLeftPaneObj().getSelectedNodeName(true,1,"workProfile").get(1).toString();
					workprofilePath = scriptMain.getWorkspaceWithProfilePath(projName);
					scriptMain.progressBar.setLabelMsg("Uploading '"+fileChooser.getFile()+"' ... to workprofile "+ projName);
					scriptMain.progressBar.setVisible(true);
					// Server folder receiving the archive; getCommandToUntarFile reads the same
					// workprofilePath field.
					destDirPath = "/webapps/workspace/"+workprofilePath+"/cavisson/";
					//send file to server with servlet call
					Boolean result = res.uploadTarFileForProjSubProj(ScriptMain.urlCodeBase,"../NetstormServlet",fileChooser.getDirectory()+"/"+fileChooser.getFile(),destDirPath,fileChooser.getFile(), scriptMain.scriptConfig.getValue("userName"),stringBufEx);
					
					scriptLog.debugLog(className, "getCommandToUntarFile", "", "", "boolresult is--"+result);

					// A null result makes this unboxing throw, which reaches the catch block and
					// shows the generic upload error.
					if(result)
					{
	 					// A null return from the untar step makes the toString call below throw,
	 					// which also reaches the catch block.
	 					Vector cmdOpVector = getCommandToUntarFile(res);
	 					// If the output text contains "true" the thread ends quietly after hiding
	 					// the bar; otherwise a success message asks the user to synchronize.
	 					if(cmdOpVector.toString().contains("true"))
	 					{
	 						scriptMain.progressBar.setVisible(false);
	 						return ;
	 					}
	 					else
	 						JOptionPane.showMessageDialog(scriptMain.mainFrame, "File Uploaded Successfully\r\nPlease Synchronize the Script","INFO",JOptionPane.INFORMATION_MESSAGE);
	 				}
					
					// A false result shows the server's reason collected in stringBufEx.
					if(result == null || result == false)
					{
						
						JOptionPane.showMessageDialog(scriptMain.mainFrame,stringBufEx.toString()+"\r\nPlease check error log for more detail.", "ERROR", JOptionPane.ERROR_MESSAGE);
						scriptMain.progressBar.setVisible(false);
						return;
					}
					
					
						
				}catch (Exception e){
					scriptMain.progressBar.setVisible(false);
					scriptLog.stackTraceLog(className,"run", "", "", "Exception :", e);
					JOptionPane.showMessageDialog(scriptMain.mainFrame,"Error in uploading script.", "ERROR", JOptionPane.ERROR_MESSAGE);
				}

				// Reached after the success message; hides the bar.
				scriptMain.progressBar.setVisible(false);
		 		
			}};
		 		
		 		Thread uploadThread = new Thread(r, "ThreadForUploadScript");
		 		uploadThread.start();
	}
	
	/**
	 * Wraps a value in single quotes so it is passed to the command as one argument
	 * @param value
	 * @return
	 */
	private static String quoteArg(String value)
	{
		// Null becomes an empty quoted argument ''.
		if(value == null)
			value = "";
		// Each single quote closes the quoting, adds an escaped quote and reopens it, so ab'c
		// becomes 'ab'\''c'.
		return "'" + value.replace("'", "'\\''") + "'";
	}
	
	/**
	 * To return the node selection string used in the tar command args
	 * @return
	 */
	private String getStringBasedOnNodeLevel()
	{
		scriptLog.debugLog(className, "getStringBasedOnNodeLevel", "", "", "method called");
		
		try{
			JTree tree = scriptMain.scriptLeftPane.getTree();
			int[] rows = null;
			
			// The tree selection is used only for its count while names come from tempNode, so
			// tempNode needs at least that many elements; otherwise the exception is caught and ""
			// is returned.
			TreePath[] selectedNodes = tree.getSelectionPaths();
			String selectedNdeString = "";
			ScriptNode userObject = (ScriptNode)tempNode[0].getLastPathComponent();
			// Level 2 is a project, 3 a sub project and 4 a script; any other level returns "" and
			// leaves workprofilePath as it was.
			int cur_level = userObject.getLevel();
			scriptLog.debugLog(className, "getStringBasedOnNodeLevel", "", "", "level of selected node-"+cur_level);

			// A project P1 gives "P1@@ALL@@ALL", and the work profile is its parent.
			if(cur_level ==2)
			{
				// project node, parent is the work profile
				selectedNdeString = userObject.getName()+"@@ALL@@ALL";
				
				String workProfileName = ((ScriptNode)userObject.getParent()).getName(); 
				workprofilePath = scriptMain.getWorkspaceWithProfilePath(workProfileName);
				
			}
			if(cur_level ==3)
			{
				// sub project node
				ScriptNode parentNode = (ScriptNode)userObject.getParent(); //based on ProjName
				selectedNdeString = parentNode.getName()+"@@";
				
				// Sub projects S1 and S2 under P1 give "P1@@S1|S2@@ALL"; the project name comes
				// from the first node's parent only.
				if(selectedNodes.length>1){ //more than one selected node
					for(int i = 0; i<selectedNodes.length ;i++){
						ScriptNode userObject1 = (ScriptNode)tempNode[i].getLastPathComponent();
						if(i == 0)
							selectedNdeString += userObject1.getName();
						else
							selectedNdeString += "|"+userObject1.getName();
					}
					
					selectedNdeString += "@@ALL";
				}
				else //single node selection
					selectedNdeString += userObject.getName()+"@@ALL";
				
				String workProfileName = ((ScriptNode)parentNode.getParent()).getName(); 
				workprofilePath = scriptMain.getWorkspaceWithProfilePath(workProfileName);
				
			}
			
			// Scripts a and b under P1/S1 give "P1@@S1@@a|b", with no trailing ALL part.
			if(cur_level ==4) 
			{
				// script node
				ScriptNode  projNode= (ScriptNode)((ScriptNode)userObject.getParent()).getParent();
				
				selectedNdeString = projNode.getName()+"@@"; //Set ProjName
				selectedNdeString += ((ScriptNode)userObject.getParent()).getName()+"@@"; //Set SubProjName
				
				if(selectedNodes.length>1){ //more than one selected node
					for(int i = 0; i<selectedNodes.length ;i++){
						ScriptNode userObject1 = (ScriptNode)tempNode[i].getLastPathComponent();
						if(i == 0)
							selectedNdeString += userObject1.getName();
						else
							selectedNdeString += "|"+userObject1.getName();
					}
				}
				else
					selectedNdeString += userObject.getName(); //To Set Script Name
				
				// The work profile is the project's parent, two levels above the first script.
				String workProfileName = ((ScriptNode)projNode.getParent()).getName(); 
				workprofilePath = scriptMain.getWorkspaceWithProfilePath(workProfileName);
				
			}

			scriptLog.debugLog(className, "getStringBasedOnNodeLevel", "", "", "String for getcommandTOcreateZip-"+selectedNdeString );
			
			return selectedNdeString;
		}catch (Exception e) {
			scriptLog.stackTraceLog(className, "getStringBasedOnNodeLevel", "", "", "Exception :", e);
			return "";
		}
	}
	
	
	@Override
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		String command = e.getActionCommand();

		if (source instanceof JButton) 
		{
			// OK in download mode needs at least one box checked, then starts the download thread
			// and disposes the dialog.
			if(command.equals("ok"))
			{
				if(isToDownload==true)
				{
					if(chkBoxDumpFiles.isSelected() == false &&  chkBoxTempFiles.isSelected() == false
						&& chkBoxScriptFiles.isSelected() == false && chkBoxVersionFiles.isSelected()== false	
							){
						JOptionPane.showMessageDialog(scriptMain.mainFrame,"Please select atleast one check to download.","ERROR",JOptionPane.ERROR_MESSAGE);
						return;
					}
					else{
						eventForDownload();
						dialog.dispose();
					}
				}
			}
			else
			{
				// Any other button, which here is Cancel, just closes the dialog.
				dialog.dispose();
			}
		}
	}
}
