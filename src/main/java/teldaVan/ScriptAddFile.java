/*
 * Runs a modal dialog that asks for a name and a choice between file and directory, then adds a
 * matching node under the node selected in the script tree. showDialog must run first, because it
 * builds the text field, the radio buttons and the dialog that eventOk, keyPressed and
 * actionPerformed read or dispose. eventOk picks the target node and rejects empty, duplicate,
 * reserved and malformed names, with isValidFileName doing the character checks. It then inserts
 * the node and updates the shared scriptMain state. New files are written by a ScriptSaveFile on
 * its own thread, while new directories are created through a ServletReport call before the
 * success message.
 */
package teldaVan;

import com.cavisson.netstorm.gui.java.client.common.CustomOptionPane;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

import pac1.Bean.ScriptNode;

import lanbeTix.ScriptSaveFile;

import pacServletClient.ServletReport;

import syraBex.ScriptMain;

import vallaLio.ScriptUtils;

/**
 * Serves as the listener for its own OK and Cancel buttons and for key presses in the name field,
 * so every dialog event arrives in this one object.
 */
public class ScriptAddFile implements ActionListener, KeyListener
{
  /**
   * Passed to scriptLog as the source name in debug and stack-trace entries.
   */
  private String className = "ScriptAddFile";
  private  ScriptMain     scriptMain;
  private  ScriptLog      scriptLog;
  /**
   * Set by showDialog and disposed by Escape, Cancel or a successful OK; a failed check leaves it
   * open so the user can correct the name.
   */
  private  JDialog        dialog;
  private JTextField      txtFileName;
  private  JRadioButton   radioFile, radioDirectory;
  /**
   * The current selection of this tree decides where the new node goes, so it must have a
   * selection when eventOk runs.
   */
  private JTree tree;

  public ScriptAddFile(JTree tree, ScriptMain scriptMain, ScriptLog scriptLog)
  {
    this.tree       = tree;
    this.scriptMain = scriptMain;
    this.scriptLog  = scriptLog;
  }

  /**
   * Builds a two-row grid with the label and name field on row 0 and the File and Directory radio
   * buttons on row 1; the ButtonGroup makes the radios exclusive, with File preselected, which
   * eventOk reads as the default type.
   */
  private JPanel createUpperPanel()
  {
    JPanel jPanelUpperPanel = new JPanel(new BorderLayout());
    
    GridBagLayout gridBagLayout = new GridBagLayout();
    // columnWidths sets minimum widths of 0 and 7 pixels for the two grid columns.
    int[] intWidths = {0,7};
    gridBagLayout.columnWidths = intWidths;
    jPanelUpperPanel.setLayout(gridBagLayout);

    JLabel jLabelName = new JLabel();
    jLabelName.setText("File/Directory Name");

    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.insets  = new Insets(0, 0, 0, 10);
    gridBagConstraints.gridy   = 0;
    gridBagConstraints.gridx   = 0;
    jPanelUpperPanel.add(jLabelName, gridBagConstraints);

    GridBagConstraints gridBagConstraints0 = new GridBagConstraints();
    gridBagConstraints0.insets   = new Insets(0, 0, 0, 15);
    // ipadx adds 190 pixels to the preferred width of the field, which is near zero while it is
    // empty.
    gridBagConstraints0.ipadx    = 190;
    gridBagConstraints0.gridy    = 0;
    gridBagConstraints0.gridx    = 1;
    txtFileName   = new JTextField();
    // Lets Enter and Escape in the field act like OK and Cancel through keyPressed.
    txtFileName.addKeyListener(this);
    jPanelUpperPanel.add(txtFileName, gridBagConstraints0);

    GridBagConstraints gridBagConstraints1       = new GridBagConstraints();
    gridBagConstraints1.insets                   = new Insets(0, 0, 0, 15);
    gridBagConstraints1.anchor                   = GridBagConstraints.NORTHWEST;
    gridBagConstraints1.gridy                    = 1;
    gridBagConstraints1.gridx                    = 0;

    radioFile                        = new JRadioButton("File");
    radioFile.setSelected(true);
    jPanelUpperPanel.add(radioFile, gridBagConstraints1);

    GridBagConstraints gridBagConstraints2       = new GridBagConstraints();
    gridBagConstraints2.insets                   = new Insets(0, 0, 0, 15);
    gridBagConstraints2.anchor                   = GridBagConstraints.NORTHWEST;
    gridBagConstraints2.gridy                    = 1;
    gridBagConstraints2.gridx                    = 1;

    radioDirectory = new JRadioButton("Directory");
    jPanelUpperPanel.add(radioDirectory, gridBagConstraints2);

    ButtonGroup grp = new ButtonGroup();
    grp.add(radioFile);
    grp.add(radioDirectory);

    return jPanelUpperPanel;
  }

  /**
   * Wraps the OK and Cancel buttons in a BorderLayout panel whose blank labels on the south, west
   * and east sides act as margins.
   */
  private JPanel createLowerBtnPanel()
  {
    JPanel panel = new JPanel(new BorderLayout(1, 1));
    JPanel jPanelLowerPanel = new JPanel();
    panel.add(jPanelLowerPanel);

    GridBagLayout gridBagLayout = new GridBagLayout();
    int[] intWidths = {0,7};
    gridBagLayout.columnWidths = intWidths;
    jPanelLowerPanel.setLayout(gridBagLayout);
        
    JButton ok               = new JButton("OK");
    ok.addActionListener(this);
    // actionPerformed tests this command; Cancel keeps its default command, which is its label
    // text, so it falls to the dispose branch.
    ok.setActionCommand("ok");
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    // A negative ipady makes the button shorter than its preferred height.
    gridBagConstraints.ipady  = -5;
    gridBagConstraints.fill   = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(0, 0, 0, 10);
    jPanelLowerPanel.add(ok,gridBagConstraints);

    GridBagConstraints gridBagConstraints0 = new GridBagConstraints();
    gridBagConstraints0.fill    = GridBagConstraints.BOTH;
    gridBagConstraints0.ipady   = -10;
    gridBagConstraints0.gridy   = 0;
    gridBagConstraints0.gridx   = 1;
    JButton btnCancel           = new JButton("Cancel");
    btnCancel.addActionListener(this);
    jPanelLowerPanel.add(btnCancel, gridBagConstraints0);

    panel.add(new JLabel(" "), BorderLayout.SOUTH);
    panel.add(new JLabel(" "), BorderLayout.WEST);
    panel.add(new JLabel(" "), BorderLayout.EAST);

    return panel;
  }

  /**
   * Builds the dialog from a JOptionPane and adds the two custom panels; the dialog from
   * createDialog is modal, so setVisible(true) blocks until the dialog is disposed.
   */
  public void showDialog()
  {
    JOptionPane optionPane = new JOptionPane();
    // Clears the message and button components the option pane creates by default, so only the
    // custom panels appear.
    optionPane.removeAll();
    dialog = optionPane.createDialog(scriptMain.mainFrame, ScriptMain.controllerSpecificInformation + "Add new file");
    ScriptUtils.calculateLocation(dialog, 400, 180);
    dialog.setResizable(false);
    optionPane.setLayout(new BorderLayout(1, 1));
    optionPane.add(createUpperPanel(), BorderLayout.CENTER);
    optionPane.add(createLowerBtnPanel(), BorderLayout.SOUTH);
    dialog.setVisible(true);
  }

  /**
   * Handles OK and Enter; each failed check shows an error tied to the name field and returns with
   * the dialog still open, and only the fully successful path disposes it.
   */
  public void eventOk()
  {
    ScriptNode projectRootNode = (ScriptNode) tree.getSelectionPath().getLastPathComponent();
    // A leaf of type 0, the type given to new directories below, is an empty directory and stays
    // the target.
    if (projectRootNode.isLeaf())
    {
      int selectedNodeType = projectRootNode.getType();
      ScriptNode parentRootNode = projectRootNode;
      // a selected leaf that is not a directory is replaced by its parent
      if (selectedNodeType != 0)
      {
        projectRootNode = (ScriptNode) projectRootNode.getParent();
      }
    }

    String fileType = "file";
    if(radioDirectory.isSelected())
      fileType = "directory";

    String fileName = txtFileName.getText().trim();
    // Names of the target's current children, used for the duplicate checks.
    ArrayList arrChilds = scriptMain.scriptLeftPane.getChildList(projectRootNode);
    if (fileName.equals(""))
    {
      CustomOptionPane.showMessageDialog(null, "Enter " + fileType + " name.", "ERROR", JOptionPane.ERROR_MESSAGE, txtFileName);
      return;
    }
    else if(arrChilds.contains(fileName) && fileType.equals("file"))
    {
      CustomOptionPane.showMessageDialog(null, "File already exist!", "ERROR", JOptionPane.ERROR_MESSAGE, txtFileName);
      return;
    } 
    else if(fileType.equals("directory"))
    {
      // For a directory the three reserved names are appended, so a single contains test rejects
      // both an existing child and a reserved name, under the same message.
      arrChilds.add("dump");
      arrChilds.add("temp");
      arrChilds.add("http_request_body");
      if(arrChilds.contains(fileName))
      {
        CustomOptionPane.showMessageDialog(null, "Directory name is reserved, use another Directory name !", "ERROR", JOptionPane.ERROR_MESSAGE, txtFileName);
        return;
      }
    }
    
    if(isValidFileName(fileName, fileType))
    {
      // getType maps the name to a number; results 1 to 4 are refused for both kinds, as is
      // http_request_body, and any other value becomes the new file node's type.
      int fileTypenumber = scriptMain.scriptLeftPane.getType(fileName);
      if (fileTypenumber == 1 || 
          fileTypenumber == 4 ||
          fileTypenumber == 2 ||
          fileTypenumber == 3 ||
          fileName.equals("http_request_body")) 
      {
        CustomOptionPane.showMessageDialog(null, "This " + fileType + " name is reserved, use another file name.", "ERROR", JOptionPane.ERROR_MESSAGE, txtFileName);
        return;
      }

      scriptMain.scriptRightPane.setText("");
      ScriptNode node = new ScriptNode(fileName);
      if(fileType.equals("file"))
      {
        node.setType(fileTypenumber);
      }
    
      else
      {
        // Directories get type 0, the value the leaf check above treats as a directory, and are
        // marked writable and deletable.
        node.setType(0);
 
        //for gui permission entry
        node.setIsPermSet(true);
        node.setCanWrite(true);
        node.setCanDelete(true);        
      }

      projectRootNode.add(node);
      // Refreshes the tree and expands the target so the new child exists in the visible tree
      // before the file branch selects it.
      tree.updateUI();
      tree.expandPath(new TreePath(projectRootNode.getPath()));

      // Example: workspace w1 and node path a/b give workspace/w1/a/b/; a directory is then
      // created at a slash plus this path plus its name.
      String filePathToSave = "workspace/" + scriptMain.getWorkspace() + "/" + scriptMain.scriptLeftPane.getNodePath(true) + "/";
      String workPath = scriptMain.scriptData.getWorkPath();

      scriptMain.scriptData.setFilePathToSave(filePathToSave);
      scriptMain.scriptData.setFileName(fileName);
      scriptMain.mainFrame.setTitle(ScriptMain.controllerSpecificInformation + projectRootNode.toString() + "/" + fileName);

      if(fileType.equals("file"))
      {
        scriptMain.scriptLeftPane.getTree().setSelectionPath(new TreePath(node.getPath()));
        // The target must lie at least three levels below the root, since the profile, project and
        // sub-project names come from its great-grandparent, grandparent and parent.
        scriptMain.scriptLeftPane.setOpenWorkSpaceProfileName(projectRootNode.getParent().getParent().getParent().toString());
        scriptMain.scriptLeftPane.setOpenProjName(projectRootNode.getParent().getParent().toString());
        scriptMain.scriptLeftPane.setOpenSubProjName(projectRootNode.getParent().toString());
        scriptMain.scriptLeftPane.setOpenScriptName(projectRootNode.toString());
        scriptMain.scriptLeftPane.setOpenFileName(fileName);

        ScriptSaveFile nssf = new ScriptSaveFile("",
                                                 fileName,
                                                 filePathToSave,
                                                 workPath,
                                                 this.scriptLog,
                                                 scriptMain.scriptUtils,
                                                 scriptMain.scriptConfig);
        // The save runs on a separate thread, so the audit entry and the dispose below happen
        // without waiting for the write to finish.
        Thread addFile = new Thread(nssf);
        addFile.start();
      }
      else{
        
        scriptLog.debugLog(className, "eventOk", "", "", "path" + filePathToSave + ", directory Name = " + fileName);
        ServletReport servletReport = new ServletReport();
        String fPath = "/" + filePathToSave;
        // Unlike the file branch, the directory is created by a servlet call on this thread before
        // the success message appears.
        servletReport.createDirs(ScriptMain.urlCodeBase, "../NetstormServlet", fPath + fileName, scriptMain.userName, scriptMain.groupName);
        CustomOptionPane.showMessageDialog(null, "This " + fileType + fileName + " created successfully", "SUCCESS", JOptionPane.INFORMATION_MESSAGE);
      }
      scriptMain.scriptEventManager.writeAuditLog("'" + fileName + "' added successfully", "modify");
      dialog.dispose();
    }
  }

  /**
   * Escape closes the dialog without changes and Enter runs the same checks as OK; other keys do
   * nothing.
   */
  public void keyPressed(KeyEvent keyE)
  {
    if (keyE.getKeyCode() == KeyEvent.VK_ESCAPE)
      dialog.dispose();

    else if (keyE.getKeyCode() == KeyEvent.VK_ENTER)
      eventOk();
  }

  public void keyReleased(KeyEvent arg0){}
  public void keyTyped(KeyEvent arg0){}


  /**
   * Returns true only if every check passes, and shows its own error dialog before each false.
   * eventOk rejects empty names first, so charAt(0) below has a character; any exception is logged
   * and also yields false.
   */
  public boolean isValidFileName(String fileName, String fileType)
  {
    scriptLog.debugLog(className, "isValidFileName", "", "", "Method called. filename = " + fileName);

    try
    {
      // Capitalises the first letter, so file becomes File, for use in the messages.
      String typeName = fileType.substring(0, 1).toUpperCase() + fileType.substring(1, fileType.length());
      String msg = "Please enter valid " + fileType + "  name.\r\n" +
      typeName + " name is of maximum 64 characters.\r\nInvalid character are - %,\\,/,:,?,\",<,>,|,',^,#,;,$,&,*,!,(,)";

      if(fileName.equals("."))
      {
        msg =          "Please enter valid " + fileType + "  name, only '.' not allowed.\r\n" +
                       typeName + " name is of maximum 64 characters.\r\nInvalid character are - %,\\,/,:,?,\",<,>,|,',^,#,;,$,&,*,!";
        CustomOptionPane.showMessageDialog(null, msg, "ERROR", JOptionPane.ERROR_MESSAGE, txtFileName);
        return false;
      }
      else if(fileName.length() > 64)
      {
        CustomOptionPane.showMessageDialog(null, msg, "ERROR", JOptionPane.ERROR_MESSAGE, txtFileName);
        return false;
      }

      // A delimiter between two other characters splits the name into two or more tokens: a#b
      // gives a and b, count 2, and is rejected. A delimiter only at the start or end leaves one
      // token and goes on to the first- and last-character checks.
      String delims = "!~`%/\\:?\"<>|'^#;\\$&*()";
      StringTokenizer st = new StringTokenizer(fileName,delims);
      int count = st.countTokens();
      if (count>1)
      {
        CustomOptionPane.showMessageDialog(null, msg, "ERROR", JOptionPane.ERROR_MESSAGE, txtFileName);
        return false;
      }

      // Used on one character at a time, so it matches when that character is in the class; ##
      // gives zero tokens above and fails here on its first character.
      Pattern p = Pattern.compile("^[!~`%/\\:\\?\"<>\\|'\\^#;\\$&\\*\\(\\)]*$");

      Matcher matcher = p.matcher(fileName.charAt(0)+"");
      if (matcher.matches())
      {
        CustomOptionPane.showMessageDialog(null, msg, "ERROR", JOptionPane.ERROR_MESSAGE, txtFileName);
        return false;
      }
      matcher = p.matcher(fileName.charAt(fileName.length()-1)+"");
      if (matcher.matches())
      {
        CustomOptionPane.showMessageDialog(null, msg, "ERROR", JOptionPane.ERROR_MESSAGE, txtFileName);
        return false;
      }
    }
    catch(Exception excptn)
    {
      scriptLog.stackTraceLog(className, "isValidFileName", "", "", "Exception in validaing new file name", excptn);
      JOptionPane.showMessageDialog (null, "Error in validating file name.", "ERROR", JOptionPane.ERROR_MESSAGE);
      return false;
    }
    return true;
  }

  /**
   * Only the OK button sets the ok command; every other action, including Cancel, disposes the
   * dialog.
   */
  public void actionPerformed(ActionEvent actionE)
  {
    if(actionE.getActionCommand().equals("ok"))
      eventOk();
    else
      dialog.dispose();
  }
}
