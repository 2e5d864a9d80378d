package syraBex;

import com.cavisson.netstorm.gui.java.client.common.CustomOptionPane;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import java.awt.BorderLayout;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FilenameFilter;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;
import javax.swing.tree.TreePath;

import pac1.Bean.ScriptFlowData;
import pac1.Bean.ScriptNode;

import pacServletClient.ServletReport;

import vallaLio.ScriptUtils;

import teldaVan.ScriptDelete;

/*----------------------------------------------------------------------------------------------------------
 * Name    :  ScriptFileChooser.java
 * Purpose : This class provides a user-interface for uploading/downloading script zip file
----------------------------------------------------------------------------------------------------------*/
public class ScriptFileChooser implements ActionListener
{

  //Variable for the class name
  private String className = "ScriptFileChooser";
  //Variable to track whether file chooser is for download or not
  private boolean isForDownload = true;
  /**
   * True only together with a false isForDownload. It means a single file is uploaded into the
   * script's temp directory instead of a script zip being unzipped.
   */
  private boolean isForFileUpload = false;
  private ScriptMain scriptMain;
  private ScriptLog scriptLog;
  //Variable to store the corresponding script name
  private String scriptName;
  //Variable to store project name
  private String projName;
  private String subProjName;
  //FIleChooser object
  private FileDialog fileChooser;
  //Variables to store the file Name and script name of the uploaded file name
  private String fileNameToUpload;
  private String scriptNameToUpload;
  //JCheckBox objects
  private JCheckBox chkBoxScriptFiles;
  private JCheckBox chkBoxDumpFiles;
  private JCheckBox chkBoxTempFiles;
  private JCheckBox chkBoxVersionFiles;
  //JRadioButton objects
  private JRadioButton radioOverWrite;
  private JRadioButton radioRename;
  //JTextField objects
  private JTextField txtNewScriptName;
  //JButton objects
  private JButton btnOk;
  private JButton btnCancel;
  //JDialog object
  private JDialog dialog;
  private String profileName = "";

  /*------------------------------------------------------------------------------------------------------
   * Method Name  :  Constructor
   * Purpose      :  To initialize the variables
   *   Parameters   :
   *       scriptMain     -- Main class object
   *       pr_name        -- project name
   *       sub_pr_name    -- subproject name
   *       script_name    -- script name
   *       isForDownload  -- isForDownload = true for 'Download'
                           & isForDownload = false for 'Upload'
   * ---------------------------------------------------------------------------------------------------*/
  public ScriptFileChooser(ScriptMain scriptMain, ScriptLog scriptLog, String profileName, String script_name, String pr_name, String sub_pr_name, boolean isForDownload)
  {
    this.scriptName = script_name;
    this.projName = pr_name;
    this.profileName = profileName;
    this.subProjName = sub_pr_name;
    this.scriptMain = scriptMain;
    this.scriptLog = scriptLog;
    this.isForDownload = isForDownload;

    // One FileDialog is made per chooser and reused on every retry, so the directory and file set
    // on it carry over between attempts.
    fileChooser = new FileDialog(this.scriptMain.mainFrame);
    SwingUtilities.updateComponentTreeUI(fileChooser);
  }
  
  public ScriptFileChooser(ScriptMain scriptMain, ScriptLog scriptLog, String profileName, String script_name, String pr_name, String sub_pr_name, boolean isForDownload, boolean isForFileUpload)
  {
    // The seven-argument constructor leaves isForFileUpload false, so only this form selects a
    // single-file upload.
    this(scriptMain, scriptLog, profileName, script_name, pr_name, sub_pr_name, isForDownload);
    this.isForFileUpload = isForFileUpload;
  }

  /*------------------------------------------------------------------------------------------------------
   * Method Name : createScriptNameToUpload
   * Purpose     : Method to get script name from the file name
   * ---------------------------------------------------------------------------------------------------*/
  private String createScriptNameToUpload(String fileName)
  {
    //If file name ends with the 'zip' extension, strip the extension
    if (fileName.toUpperCase().endsWith(".ZIP"))
      return  fileName.substring(0, fileNameToUpload.lastIndexOf("."));
    // A name without a ".zip" suffix (checked case-insensitively) is used unchanged; "Login.ZIP"
    // gives "Login".
    return fileName;
  }

  /*------------------------------------------------------------------------------------------------------
   * Method Name : createFileChooserDialog
   * Purpose     : Method to create a file dialog for both the cases , Download script as well as a zip
                  upzip and deploy scriprt
   * ---------------------------------------------------------------------------------------------------*/
  public void createFileChooserDialog()
  {
    String title = "Choose file to upload";
    // Every chooser opens in the Desktop folder under the user's home directory.
    fileChooser.setDirectory(System.getProperty("user.home") + "/Desktop");

    //If file is selected for download
    if (isForDownload)
    {
      title = "Select directory to download - " + projName + "/" + subProjName + "/" + scriptName;
      fileChooser.setMode(FileDialog.SAVE);
      // The suggested save name is the script name plus ".zip".
      fileChooser.setFile(scriptName + ".zip");
      // Same filter as for script upload; it only narrows the listing where the platform supports
      // filters.
      fileChooser.setFilenameFilter(new FilenameFilter()
      {
        public boolean accept(File dir, String name)
        {
          if (name.toUpperCase().endsWith("ZIP"))
            return true;
          else
            return false;
        }
      });
    }
    else// If file is selected for upload
    {
      // A single-file upload names the script as its target; a script upload names only the
      // project and subproject.
      title = "Select file to upload in - " + projName + "/" + subProjName + "/" + scriptName;
      if(isForFileUpload == false)
        title = "Select script to upload in - " + projName + "/" + subProjName;
      fileChooser.setMode(FileDialog.LOAD);
      if(isForFileUpload == false)
      {
      // AWT FileDialog ignores filename filters on some platforms, so the zip test is repeated
      // after selection. The filter matches "ZIP" without the dot, so "BACKUPZIP" also passes it.
      fileChooser.setFilenameFilter(new FilenameFilter()
      {
        public boolean accept(File dir, String name)
        {
          if (name.toUpperCase().endsWith("ZIP"))
            return true;
          else
            return false;
        }
      });
      }
    }
    fileChooser.setTitle(ScriptMain.controllerSpecificInformation + title);
    fileChooser.show();
    String fName = fileChooser.getFile();
    // For a script zip, from here on getFile() returns the chosen name with ".zip" appended unless
    // it already ends in ".zip" in any letter case, so "Login" becomes "Login.zip" and "Login.ZIP"
    // is kept. fName keeps the name as picked, but every later getFile() call sees the
    // appended form, including the existence check, the zip check and the transfer paths. A single
    // file keeps its own name.
    if(fName != null && !isForFileUpload && !fName.toUpperCase().endsWith(".ZIP"))fileChooser.setFile(fName +".zip");
    //proceed further if file is selected
    if (fName != null)
    {
      String s = fileChooser.getDirectory().toString() + fileChooser.getFile();
      scriptLog.debugLog(className, "createFileChooserDialog", "", "", "selectedFile = " +s);
      if (!isForDownload)
      {
        //If selected file does not exist, show error popup and start again from the file chooser dialog
        if(!new File(s).exists())
        {
          JOptionPane.showMessageDialog(scriptMain.mainFrame, "File '" + fileChooser.getFile() + "' not found.\r\n" +
              "Check the file name and try again.", "ERROR", JOptionPane.ERROR_MESSAGE);
          // Each retry opens the chooser again by calling this method recursively. The return
          // keeps the rejected selection from being used once the user has chosen again.
          createFileChooserDialog();
          return;
        }
        fileNameToUpload = fileChooser.getFile();
        // Only a script upload derives a script name. A single file is uploaded at once into the
        // script's temp directory, unless a file of that name is already there.
        if(isForFileUpload == false)
          scriptNameToUpload = createScriptNameToUpload(fileNameToUpload);
        else if(!checkUniqeInsatnce())
          eventForUpload(false);
        // Script upload accepts only zip files containing script files
        if(isForFileUpload == false)
        {
          if (!fileNameToUpload.toUpperCase().endsWith(".ZIP"))
          {
            JOptionPane.showMessageDialog(scriptMain.mainFrame, "Only zip can be uploaded as script", "ERROR",
              JOptionPane.ERROR_MESSAGE);
            createFileChooserDialog();
            return;
          }
          //If selected file is not a valid zip file, show error popup and start again from the file chooser dialog
          if (!ScriptUtils.isValidZipFileOfScript(fileChooser.getDirectory() + "/" +
              fileChooser.getFile()))
          {
            JOptionPane.showMessageDialog(scriptMain.mainFrame, "Script files not found in the zip file - '" + fileChooser.getFile() + "'", "ERROR",
              JOptionPane.ERROR_MESSAGE);
            createFileChooserDialog();
            return;
          }

          //Show upload dialog, telling it whether the script already exists on the server
          createUploadDialog(checkUniqeInsatnce());
        }
      }
      else
      //Show download dialog
        createDownloadDialog();

    }
    else
      scriptLog.debugLog(className, "createFileChooserDialog", "", "", "No Selection");
  }

  /*-----------------------------------------------------------------------------------------------------
   * Method Name : createDownloadDialog
   * Purpose     : Method to create a JDialog for download
   * ---------------------------------------------------------------------------------------------------*/
  private void createDownloadDialog()
  {
    dialog = new JDialog(scriptMain.mainFrame, "Download Script");
    ScriptUtils.calculateLocation(dialog, 350, 250);
    
    dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    dialog.setLayout(new BorderLayout());
    dialog.setModal(true);

    JPanel mainPanel = new JPanel(new GridBagLayout());
    //Checkbox to download the script files, checked(selected) by default
    chkBoxScriptFiles = new JCheckBox("Download script files");
    GridBagConstraints grid1 = new GridBagConstraints();
    grid1.gridx = 0;
    grid1.gridy = 0;
    grid1.insets = new Insets(0,0,0,0);
    grid1.anchor = GridBagConstraints.WEST;
    chkBoxScriptFiles.setSelected(true);
    mainPanel.add(chkBoxScriptFiles, grid1);

    //Checkbox to download the dump files
    chkBoxDumpFiles = new JCheckBox("Download dump files (if exist)");
    GridBagConstraints grid2 = new GridBagConstraints();
    grid2.gridx = 0;
    grid2.gridy = 1;
    grid2.anchor = GridBagConstraints.WEST;
    grid2.insets = new Insets(2,0,0,0);
    mainPanel.add(chkBoxDumpFiles, grid2);

    //Checkbox to download the temp files
    chkBoxTempFiles = new JCheckBox("Download temp files (if exist)");
    GridBagConstraints grid3 = new GridBagConstraints();
    grid3.gridx = 0;
    grid3.gridy = 2;
    grid3.anchor = GridBagConstraints.WEST;
    grid3.insets = new Insets(2,0,0,0);
    mainPanel.add(chkBoxTempFiles, grid3);

    //Checkbox to download the version files
    chkBoxVersionFiles = new JCheckBox("Download version(s) files (if exist)");
    GridBagConstraints grid4 = new GridBagConstraints();
    grid4.gridx = 0;
    grid4.gridy = 3;
    grid4.anchor = GridBagConstraints.WEST;
    grid4.insets = new Insets(2,0,0,0);
    mainPanel.add(chkBoxVersionFiles, grid4);

    dialog.add(mainPanel);

    dialog.add(createLowerBtnPanel(), "South");
    dialog.setVisible(true);
  }

  /*------------------------------------------------------------------------------------------------------
   * Method Name : createUploadDialog
   * Purpose     : Method to create a JDialog for upload with options
                   to create a new script or overwrite the existing one
   * ---------------------------------------------------------------------------------------------------*/
  private void createUploadDialog(boolean exists)
  {
    dialog = new JDialog(scriptMain.mainFrame, "Upload Script - " + fileChooser.getFile());

    int vgap = 20, height = 200;
    dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    dialog.setModal(true);
    // An existing script adds a warning line at the top, so the gap shrinks and the dialog grows
    // from 200 to 230 pixels.
    if (exists)
    {
      vgap = 10; height = 230;
    }
    ScriptUtils.calculateLocation(dialog, 350, height);
    dialog.setLayout(new BorderLayout(20, vgap));

    JPanel choicePanel = new JPanel(new GridBagLayout());
    
    choicePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), " Select an action "));

    //Add radio button and its title as 'Overwrite'(replaces the existing script)
    radioOverWrite = new JRadioButton("Overwrite");
    radioOverWrite.addActionListener(this);
    if (!exists)
      radioOverWrite.setEnabled(false);
    GridBagConstraints grid1 = new GridBagConstraints();
    grid1.gridx = 0;
    grid1.gridy = 0;
    grid1.insets = new Insets(0,0,0,0);
    grid1.anchor = GridBagConstraints.WEST;
    // Overwrite starts selected; when the script is not on the server, the branch below moves the
    // selection to Rename.
    radioOverWrite.setSelected(true);
    choicePanel.add(radioOverWrite, grid1);

    //Add radio button and its title as 'Rename the script'(provides user to input the name of the script)
    radioRename= new JRadioButton("Rename");
    radioRename.addActionListener(this);
    GridBagConstraints grid2 = new GridBagConstraints();
    grid2.gridx = 0;
    grid2.gridy = 1;
    grid2.anchor = GridBagConstraints.WEST;
    grid2.insets = new Insets(1,0,0,0);
    choicePanel.add(radioRename, grid2);

    ButtonGroup bg = new ButtonGroup();
    bg.add(radioOverWrite);
    bg.add(radioRename);

    //textField for entering the script name by the user
    txtNewScriptName = new JTextField("New Script name");

    GridBagConstraints grid4 = new GridBagConstraints();
    grid4.gridx = 1;
    grid4.gridy = 1;
    grid4.ipadx = 150;
    grid4.anchor = GridBagConstraints.WEST;
    grid4.insets = new Insets(1,2,0,0);
    // Prefilled with the name taken from the zip, which replaces the placeholder text before the
    // dialog is shown.
    txtNewScriptName.setText(scriptNameToUpload);
    choicePanel.add(txtNewScriptName, grid4);
    // Disabled to match the default Overwrite choice. It is re-enabled below when the script does
    // not exist, and by actionPerformed when Rename is clicked.
    txtNewScriptName.setEnabled(false);

    //If the script does not exists of the name, radio button having option rename will be enabled by default
    if (!exists)
    {
      radioRename.setSelected(true);
      txtNewScriptName.setEnabled(true);

      JLabel blank = new JLabel(" ");
      dialog.add(blank, BorderLayout.NORTH);
    }
    else
    {
      JPanel panel = new JPanel(new BorderLayout(20,0));
      panel.add(new JLabel(" "), BorderLayout.NORTH);
      panel.add(new JLabel(" "), BorderLayout.SOUTH);
      panel.add(new JLabel(" "), BorderLayout.WEST);
      panel.add(new JLabel(" "), BorderLayout.EAST);

      JLabel message = new JLabel(" Script already exist on the server!!!");
      message.setFont(new Font("Times New Roman", Font.BOLD, 12));
      panel.add(message);
      dialog.add(panel, BorderLayout.NORTH);
    }
    JLabel blankEast = new JLabel(" ");
    dialog.add(blankEast, BorderLayout.EAST);

    JLabel blankWest = new JLabel(" ");
    dialog.add(blankWest, BorderLayout.WEST);

    dialog.add(choicePanel);

    dialog.add(createLowerBtnPanel(), "South");
    dialog.setVisible(true);

  }

  /*------------------------------------------------------------------------------------------------------
   * Method Name : createLowerBtnPanel
   * Purpose     : Method to create lower buttons panel (containing OK and Cancel button),
                   which would be used in both 'upload' and 'download' cases.
   * ---------------------------------------------------------------------------------------------------*/
  private JPanel createLowerBtnPanel()
  {
    JPanel btnPanel = new JPanel(new BorderLayout(1, 1));

    JPanel aPanel = new JPanel();
    btnPanel.add(aPanel);

    GridBagLayout aLayout = new GridBagLayout();
    aLayout.columnWidths = new int[] { 0, 7 };
    aPanel.setLayout(aLayout);

    //Button for OK
    btnOk = new JButton("OK");
    // Only OK sets a command. Cancel keeps its label as the command, so any button event other
    // than "ok" just closes the dialog.
    btnOk.setActionCommand("ok");
    btnOk.addActionListener(this);

    GridBagConstraints grid1 = new GridBagConstraints();
    // Negative ipady shrinks the buttons below their preferred height; Cancel is shrunk by 10
    // pixels, OK by 5.
    grid1.ipady=-5;

    grid1.fill = GridBagConstraints.BOTH;
    grid1.insets = new Insets(0,0,0,10);
    aPanel.add(btnOk, grid1);

    //Add button for Cancel
    btnCancel = new JButton("Cancel");
    btnCancel.addActionListener(this);

    GridBagConstraints grid2 = new GridBagConstraints();
    grid2.fill = GridBagConstraints.BOTH;
    grid2.ipady = -10;
    grid2.gridy = 0;
    grid2.gridx = 1;
    aPanel.add(btnCancel, grid2);

    btnPanel.add(new JLabel(" "), BorderLayout.SOUTH);
    btnPanel.add(new JLabel(" "), BorderLayout.WEST);
    btnPanel.add(new JLabel(" "), BorderLayout.EAST);

    return btnPanel;
  }

  /*------------------------------------------------------------------------------------------------------
   * Method Name : checkUniqeInsatnce
   * Purpose     : Method to decide whether the name of the script already exists on the server or not
   * ---------------------------------------------------------------------------------------------------*/
  private boolean checkUniqeInsatnce()
  {
    // Returns true when the name is taken and also when the check cannot be made, whether from a
    // null reply or an exception. Callers therefore never treat a name as free unless the server
    // clearly said it is not there.
    scriptLog.debugLog(className, "checkUniqeInsatnce", "", "", "Method Called. fileName = " + fileChooser.getFile());

    try
    {
      ServletReport objServletReport = new ServletReport();
      StringBuffer result = new StringBuffer();
      String fName = fileChooser.getFile();
      String temp = "";
      String type = "Script";
      // A script is checked by its directory under scriptNameToUpload. A single file is checked
      // inside the temp directory of the current script, under scriptName.
      if(isForFileUpload == false) // Script
        fName = "webapps/" + scriptMain.getRealtivePathToScript(profileName, projName, subProjName, scriptNameToUpload);
      else // File
      {
        fName = "webapps/" + scriptMain.getRealtivePathToScript(profileName, projName, subProjName, scriptName) + "/temp/" + fileNameToUpload ;
        type = "File";
      }
      Boolean b = objServletReport.isFileAvailOnServer(ScriptMain.urlCodeBase, "../NetstormServlet",
        fName, result);
      // A null reply means the request itself failed; result then holds the server message, which
      // is shown before answering true.
      if (b == null)
      {
        JOptionPane.showMessageDialog(null, result.toString(), "ERROR",
          JOptionPane.ERROR_MESSAGE);
        return true;
      }
      else if (b.booleanValue())
      {
        JOptionPane.showMessageDialog(null, type + " already exist on the server", "ERROR",
          JOptionPane.ERROR_MESSAGE);
        return true;
      }
      else
        return false;
    }
    catch (Exception e)
    {
      scriptLog.stackTraceLog(className, "checkUniqeInsatnce", "", "", "Exception in checking the availabilty of file on the server", e);
      scriptLog.errorLog(className, "checkUniqeInsatnce", "", "", "can not check for the same file on the server");
      return true;
    }

  }

  /*------------------------------------------------------------------------------------------------------
   * Method Name : eventForDownload
   * Purpose     : Method to perform an event for 'Download' button selected
   * ---------------------------------------------------------------------------------------------------*/
  public void eventForDownload()
  {
    // The transfer runs on its own thread so the dialog returns at once. The progress bar is
    // hidden on every exit path, including the exception path.
    Runnable ThreadForDownloadScript = new Runnable() {
    /*------------------------------------------------------------------------------------------------------
     * Method Name : run
     * Purpose     : Method to run a thread to download the script
     * ---------------------------------------------------------------------------------------------------*/
    public void run()
        {
          ServletReport objServletReport = new ServletReport();
          StringBuffer buff = new StringBuffer();

          try
          {
            String workspace;
            // The server path depends on "openFor". A value ending in "_DIFF" uses the logs under
            // the profile, one starting with "TR" uses the logs under that value itself, and
            // anything else uses the normal script path. The "_DIFF" test runs first, so
            // "TR1_DIFF" takes the profile branch.
            if(scriptMain.scriptConfig.getValue("openFor").endsWith("_DIFF"))
              workspace = "webapps/logs/" + profileName + "/scripts/" + projName + "/" +
                                                subProjName + "/scripts/";
            else if(scriptMain.scriptConfig.getValue("openFor").startsWith("TR"))
             workspace = "webapps/logs/" + scriptMain.scriptConfig.getValue("openFor") + "/scripts/" + projName + "/" +
                                                subProjName + "/scripts/";
            else
              workspace = scriptMain.getRealtivePathToScript(profileName, projName, subProjName, "");

            // Names collected here are left out of the zip. Each unticked box adds its entries,
            // and script files are left out by name only for the "legacy" and "c" types, so other
            // types keep their script files even when that box is unticked.
            Vector tempVector = new Vector();
            ScriptFlowData scriptFlowData = scriptMain.scriptUtils.getScriptFlowDataFromServer(scriptMain.getWorkspaceWithProfilePath(profileName), projName, subProjName, scriptName);
            String scriptType = scriptFlowData.getScriptType();

            scriptMain.progressBar.setLabelMsg("Downloading '" + scriptName + "' ...");
            scriptMain.progressBar.setVisible(true);

            // Build the list of files excluded from the zip
            if (!chkBoxDumpFiles.isSelected())
              tempVector.add("dump");
            if (!chkBoxTempFiles.isSelected())
              tempVector.add("temp");
            if (!chkBoxVersionFiles.isSelected())
              tempVector.add(".version");
            if (!chkBoxScriptFiles.isSelected())
            {
              if (scriptType.equalsIgnoreCase("legacy"))
              {
                tempVector.add("script.c");
                tempVector.add("script.detail");
                tempVector.add("script.capture");
                tempVector.add("script.h");
                tempVector.add(".runlogic.c");
              }
              else if (scriptType.equalsIgnoreCase("c"))
              {
                tempVector.add("init_script.c");
                tempVector.add("exit_script.c");
                tempVector.add("user_test_init.c");
                tempVector.add("user_test_exit.c");
                tempVector.add("runlogic.c");
                tempVector.add("registrations.spec.c");
                tempVector.addAll(scriptFlowData.getAllFlowNames());
              }
            }
            // Zip Logic
            Boolean b = objServletReport.createZipFileOnServer(ScriptMain.urlCodeBase, "../NetstormServlet", "/" + workspace, scriptName, tempVector, buff);
            // A null reply means the request failed; buff then holds the server message shown to
            // the user.
            if (b == null || !b)
            {
              scriptLog.errorLog(className, "run", "", "", "Zip file " + workspace + "/" + scriptName + ".zip" + " cannot be created successfully on server, check error log for details.");
              scriptMain.progressBar.setVisible(false);
              JOptionPane.showMessageDialog(scriptMain.mainFrame, buff.toString() +
                "\r\nPlease check error log for more detail.",
                "ERROR", JOptionPane.ERROR_MESSAGE);
              return ;
            }

            //api to download the file from server, it takes url, zip file name, script name as well as download location name
            String url_downloadCompressFileFolder ="";
            // This must follow the same three branches as the workspace above, so the zip fetched
            // is the one just created; only the prefix differs, "../../" here against "webapps/"
            // there.
            if(scriptMain.scriptConfig.getValue("openFor").endsWith("_DIFF"))
              url_downloadCompressFileFolder = "../../logs/" + profileName + "/scripts/" + projName + "/" +
                                                subProjName + "/scripts/";
            else if(scriptMain.scriptConfig.getValue("openFor").startsWith("TR"))
              url_downloadCompressFileFolder = "../../logs/" + scriptMain.scriptConfig.getValue("openFor") + "/scripts/" + projName + "/" +
                                                subProjName + "/scripts/";
            else
              url_downloadCompressFileFolder = "../../" + workspace;

            b = objServletReport.downloadZipFileFromServer(ScriptMain.urlCodeBase, url_downloadCompressFileFolder, scriptName + ".zip" , fileChooser.getDirectory() + "/" + fileChooser.getFile(), buff);

            // On a failed download the method returns before the server-side zip is deleted below.
            if (b == null || !b)
            {
              scriptLog.errorLog(className, "run", "", "", "Zip file " + workspace + "/" + scriptName + ".zip" + " can not be downloaded successfully, check error log for details.");
              scriptMain.progressBar.setVisible(false);
              JOptionPane.showMessageDialog(scriptMain.mainFrame, buff.toString() +
                "\r\nPlease check error log for more detail.",
                "ERROR", JOptionPane.ERROR_MESSAGE);
              return;
            }

            //delete the zip from server
            objServletReport.deleteFile(ScriptMain.urlCodeBase, "../NetstormServlet", "/" + workspace + "/" + scriptName + ".zip", buff);
            scriptMain.progressBar.setVisible(false);
          }
          catch (Exception e)
          {
            scriptMain.progressBar.setVisible(false);
            scriptLog.stackTraceLog(className, "run", "", "", "Exception :", e);
            JOptionPane.showMessageDialog(scriptMain.mainFrame, "Error in downloading script.", "ERROR", JOptionPane.ERROR_MESSAGE);
          }
      }
    };

    Thread trd= new Thread(ThreadForDownloadScript, "ThreadForDownloadScript");
    trd.start();
  }

  /*------------------------------------------------------------------------------------------------------
   * Method Name : eventForUpload
   * Purpose     : Method to perform an event for 'Upload' button selected
   * ---------------------------------------------------------------------------------------------------*/
  public void eventForUpload(boolean delete)
  {
    final boolean shouldDeleteExistingScript = delete;
    Runnable ThreadForUploadScript = new Runnable()
    {
      /*------------------------------------------------------------------------------------------------------
       * Method Name : run
       * Purpose     : Method to run a thread to upload the script
       * ---------------------------------------------------------------------------------------------------*/
      public void run()
      {
          ServletReport objServletReport = new ServletReport();
          StringBuffer buff = new StringBuffer();
          
          // Deleting script 
          if(shouldDeleteExistingScript)
          {
            // The tree is walked profile, project, subproject, then script, and the script node is
            // selected before the delete.
            ScriptNode profileNode = scriptMain.scriptLeftPane.findNode(profileName, (ScriptNode) scriptMain.scriptLeftPane.getTreeModel().getRoot());
            ScriptNode projNode = scriptMain.scriptLeftPane.findNode(projName, profileNode);
            ScriptNode subProjNode = scriptMain.scriptLeftPane.findNode(subProjName, projNode);
            
            ScriptNode scriptNode = scriptMain.scriptLeftPane.findNode(scriptNameToUpload, subProjNode);
          
            scriptMain.scriptLeftPane.getTree().setSelectionPath(new TreePath(scriptNode.getPath()));
            
            // run() is called directly, not on a new thread, so the old script is fully deleted
            // before the upload below starts on this thread.
            new ScriptDelete(scriptMain, profileName, projName, subProjName, scriptNameToUpload, scriptLog, null).run();
            // Mark the right pane as saved after the script files have been deleted
            scriptMain.scriptRightPane.isSaved = true;
          }
          
          try
          {
            scriptMain.progressBar.setLabelMsg("Uploading '" + fileChooser.getFile() + "' ...");
            scriptMain.progressBar.setVisible(true);
            // A single file is sent straight into the temp directory of the current script. A
            // script zip is first staged in the shared netstorm temp directory and then unzipped
            // into the directory of scriptNameToUpload, so a renamed upload lands under the new
            // name while the zip keeps its own file name.
            String workspace = "";
            // Passing in case of FIle upload that relative path
            if(isForFileUpload)
              workspace = "/webapps/" + scriptMain.getRealtivePathToScript(profileName, projName, subProjName, scriptName) + "/temp/" +  fileNameToUpload; // Target
            else
              workspace = "/webapps/netstorm/temp/" + fileNameToUpload;

            Boolean b = objServletReport.FileUpload(ScriptMain.urlCodeBase, "../NetstormServlet", fileChooser.getDirectory() + "/" + fileChooser.getFile(), workspace, "USERNAME_PLACEHOLDER", "PASSWORD_PLACEHOLDER", "664", "FILE", buff);
            if (b == null || !b.booleanValue())
            {
              JOptionPane.showMessageDialog(scriptMain.mainFrame, buff.toString() +
                "\r\nPlease check error log for more detail.",
                "ERROR", JOptionPane.ERROR_MESSAGE);
              scriptMain.progressBar.setVisible(false);
              return;
            }
            else
            {
              // In case of script upload we need to unzip
              if(isForFileUpload == false)
              {
                // The target directory uses scriptNameToUpload, which the Rename option may have
                // replaced after the file was chosen.
                b = objServletReport.unZipDirAndFiles(ScriptMain.urlCodeBase, "../NetstormServlet", workspace, "/" + scriptMain.getRealtivePathToScript(profileName, projName, subProjName, scriptNameToUpload), "USERNAME_PLACEHOLDER", "PASSWORD_PLACEHOLDER", true, buff);
                if (b == null || !b.booleanValue())
                {
                  JOptionPane.showMessageDialog(scriptMain.mainFrame, buff.toString() +
                    "\r\nPlease check error log for more detail.",
                    "ERROR", JOptionPane.ERROR_MESSAGE);
                    scriptMain.progressBar.setVisible(false);
                  return;
                }
                // The tree gets the new node only after a successful unzip; a single-file upload
                // adds nothing to the tree.
                scriptMain.scriptLeftPane.addScriptNode(projName, subProjName, scriptNameToUpload, profileName, 0, true);
              }
            }
          }
          catch (Exception e)
          {
            scriptMain.progressBar.setVisible(false);
            scriptLog.stackTraceLog(className, "run", "", "", "Exception :", e);
            JOptionPane.showMessageDialog(scriptMain.mainFrame, "Error in uploading script.", "ERROR", JOptionPane.ERROR_MESSAGE);
          }

          scriptMain.progressBar.setVisible(false);
      }
    };

    Thread trd= new Thread(ThreadForUploadScript,"ThreadForUploadScript");
    trd.start();
  }

  /*------------------------------------------------------------------------------------------------------
   * Method Name : actionPerformed
   * Purpose     : Override the actionPerformed interface defined in the file
   * ---------------------------------------------------------------------------------------------------*/
  public void actionPerformed(ActionEvent ae)
  {
    Object obj = ae.getSource();
    String strCmd = ae.getActionCommand();

    // JRadioButton is not a JButton, so radio clicks take the else branch and only toggle the name
    // field.
    if (obj instanceof JButton)
    {
      //If 'OK' button of download case is selected
      if (strCmd.equals("ok"))
      {
        if (isForDownload)
        {
          // The version-files box is not part of this check, so at least one of the other three
          // boxes must be ticked.
          if (!chkBoxDumpFiles.isSelected() && !chkBoxTempFiles.isSelected() && !chkBoxScriptFiles.isSelected())
          {
            JOptionPane.showMessageDialog(scriptMain.mainFrame, "Please select atleast one check to download.", "ERROR",
              JOptionPane.ERROR_MESSAGE);
            return;
          }
          dialog.dispose();
          eventForDownload();
        }
        else //if 'OK' button of upload case is selected
        {
          //If 'rename' radio button is not selected, it means overwrite is selected
          if (radioRename.isSelected())
          {
            String newScriptName = txtNewScriptName.getText();
            // Only an exactly empty string is rejected here; other name rules are left to
            // isValidName.
            if (newScriptName.equals(""))
            {
              CustomOptionPane.showMessageDialog(scriptMain.mainFrame, "Script name cannot be empty.", "ERROR", JOptionPane.ERROR_MESSAGE, txtNewScriptName);
              return;
            }

            if (ScriptUtils.isValidName(newScriptName, "script", txtNewScriptName))
            {
                scriptNameToUpload = newScriptName;
                // A taken name, or a failed check, leaves the dialog open so another name can be
                // entered.
                if (!checkUniqeInsatnce())
                {
                  dialog.dispose();
                  eventForUpload(false);
                }
            }
          }
          else
          {
            dialog.dispose();
            // Overwrite deletes the existing script before uploading. It is only selectable when
            // the existence check returned true, because the dialog disables it otherwise.
            eventForUpload(true);
          }
        }
      }
      else
      {
        dialog.dispose(); //else 'Cancel' button is selected
      }
    }
    //Else one of the two rdio button is selected
    else
    {
      if (radioRename.isSelected())// In case of 'Rename' selected, enable the textField for script name
      {
        txtNewScriptName.setEnabled(true);
      }
      else//Else disable the textfield for entering the script name
        txtNewScriptName.setEnabled(false);
    }
  }
}
