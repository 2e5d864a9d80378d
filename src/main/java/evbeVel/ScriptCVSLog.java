/*
 * Shows a modal version-history dialog for one script workspace and lets the user act on chosen
 * entries. It works either through the CVS command helper or, when the gitOption setting is on,
 * through Git operations run by ServletReport. showCVSLogWindow builds the button strip first,
 * reads the current version text, then loads history rows through getData into a table whose first
 * column holds check boxes. Each check-box change reaches tableChanged, which enables or disables
 * buttons by how many rows are checked. actionPerformed routes each button to an event method that
 * reads the checked rows and sends the matching update, delete, diff, file-list or revert request.
 * In Git mode each table row index is paired with an entry of gitCommit_Id, so row order and that
 * list must stay aligned.
 */
package evbeVel;

import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import pac1.Bean.NSColor;
import pac1.Bean.ScriptFlowData;
import pac1.Bean.ScriptNode;
import pac1.Bean.rptUtilsBean;

import pacServletClient.ServletReport;

import syraBex.ScriptMain;
import syraBex.ScriptTabData;

import vallaLio.ScriptUtils;

/**
 * Acts both as the listener for the dialog's buttons and as the listener on the history table
 * model. Both roles read the same table and button fields, so the buttons and the table must exist
 * before either callback can fire.
 */
public class ScriptCVSLog implements ActionListener, TableModelListener
{
  /**
   * Tag passed to every scriptLog call so that log lines name this class.
   */
  private String className = "ScriptCVSLog";
  private ScriptLog scriptLog;
  private ScriptMain scriptMain;
  private JOptionPane optionPane;
  /**
   * Modal dialog created from optionPane in the constructor. Each action that finishes its work
   * disposes it, which ends the blocking setVisible call in showCVSLogWindow.
   */
  private JDialog dialog;
  private JButton   btnUpdate;
  private JButton   btnDiff;
  private JButton   btnDelete;
  private JButton   btnCancel;
  /**
   * Shown and wired only in Git mode. In CVS mode it is created but hidden, and tableChanged still
   * toggles its enabled state.
   */
  private JButton btnModifyFiles;
  
  /**
   * Set by the caller rather than here. It is used as the script path for ScriptComment and in the
   * title of the Git result dialog.
   */
  public String scriptPath;

  private String scriptType;
  private JTable dataTableForSrc;
  private MyTableModel tableModelForSrc;
  
  /**
   * Current version text taken from ScriptVersionInfo, left empty when no version is reported. The
   * row renderer compares cell values with it to grey the current row, so it must be set before
   * the table is built.
   */
  private String verInfo = "";
  /**
   * Versions of the rows checked at the most recent eventDiff; each call replaces it with a new
   * list.
   */
  private ArrayList<String> version;
  
  private ScriptFlowData scriptFlowData;
  
  /**
   * True when the configuration value gitOption equals on, ignoring case. It switches button
   * labels, table columns, renderer alignment and which server command each button sends.
   */
  boolean isForGITOperation = false;
  /**
   * Commit id for each history row in Git mode, filled by getData in row order so that table row i
   * pairs with entry i here. Entries are only appended, so the pairing holds while getData runs
   * once for this object.
   */
  private ArrayList<String> gitCommit_Id = new ArrayList<String>();
  
  /**
   * Workspace-relative script path; the server commands receive it with a leading slash as their
   * target directory.
   */
  private String workspacePath;

  /**
   * Only stores its inputs and prepares the dialog; no server call is made until showCVSLogWindow
   * runs.
   */
  public ScriptCVSLog(ScriptMain scriptMain, ScriptLog scriptLog, String workspacePath, String scriptType, ScriptFlowData scriptFlowData)
  {
    this.scriptLog = scriptLog;
    this.workspacePath = workspacePath;
    this.scriptType = scriptType;
    this.scriptMain = scriptMain;
    this.scriptFlowData = scriptFlowData;
    
    // Requires a gitOption value in scriptConfig, since equalsIgnoreCase is called on it directly.
    if(scriptMain.scriptConfig.getValue("gitOption").equalsIgnoreCase("on"))
        isForGITOperation = true;
    
    optionPane = new JOptionPane();
    // Clearing the option pane removes its default message and button areas, so the custom panels
    // added later fill it alone.
    optionPane.removeAll();
    // Title is the text before the last dash of controllerSpecificInformation, without the
    // character just before that dash. For example, abc - def has its last dash at index 4, so
    // substring(0, 3) gives abc. The text needs a dash after at least one character, or substring
    // throws.
    dialog = optionPane.createDialog(scriptMain.mainFrame, ScriptMain.controllerSpecificInformation.substring(0, ScriptMain.controllerSpecificInformation.lastIndexOf("-") - 1) + "");
    
    
  }

  /**
   * Builds the whole dialog and blocks until it closes. createBaseGUI must run first because the
   * table listener and the enable calls below use the buttons it creates. verInfo must be parsed
   * before the table is built, because both the panel title and the row renderer read it.
   */
  public void showCVSLogWindow()
  {
    createBaseGUI();
    
    verInfo = new ScriptVersionInfo(scriptMain, scriptLog, workspacePath).getVersionInfo();
    // The offset 18 is the length of Current Version : including its trailing space. The value
    // therefore runs from just after that label up to the last line-break marker, so Current
    // Version : 1.5 followed by a break marker gives 1.5.
    if(verInfo.contains("Current Version :"))
      verInfo = verInfo.substring(verInfo.indexOf("Current Version : ") + 18, verInfo.lastIndexOf("<br>"));
    else 
      verInfo = "";
    
    optionPane.add(createUpperPanelForCVSLog(), BorderLayout.CENTER);
  
    ScriptUtils.calculateLocation(dialog, ScriptUtils.getWidth(1100), 530);
    dialog.setResizable(true);
    dialog.setTitle(ScriptMain.controllerSpecificInformation + "Version Control History - " + workspacePath);
    // All action buttons start disabled because no row is checked yet; tableChanged turns them on
    // as rows are checked.
    btnUpdate.setEnabled(false);
    btnDiff.setEnabled(false);
    btnDelete.setEnabled(false);
    btnModifyFiles.setEnabled(false);
    // The dialog comes from JOptionPane.createDialog and is therefore modal, so this call returns
    // only after an action or Cancel disposes it.
    dialog.setVisible(true);
  }

  /*************************** Create Base GUI (Lower panel) Start ******************************************/
  public void createBaseGUI()
  {
    // Must run before the table is built, because tableChanged and showCVSLogWindow call
    // setEnabled on the buttons created here.
    optionPane.setLayout(new BorderLayout(5, 5));

    // The Update button is relabelled Revert in Git mode, and createLowerBtnPanel gives it a
    // matching action command, so actionPerformed can tell the two apart by command alone.
    if(!isForGITOperation)
      btnUpdate = new JButton("Update");
    else 
      btnUpdate = new JButton("Revert");
    btnDiff = new JButton("Diff");
    btnDelete = new JButton("Delete");
    btnCancel = new JButton("Cancel");
    btnModifyFiles = new JButton("Modified Files");

    optionPane.add(createLowerBtnPanel(), BorderLayout.SOUTH);
  }

  /*************************** Create lower panel Start ************************************/
  private JPanel createLowerBtnPanel()
  {
    // Buttons sit in one GridBagLayout row, one per gridx from 0 upward, each with a 10-pixel
    // right inset. Blank labels on the four sides of the outer BorderLayout pad the strip.
    JPanel buttonPanel = new JPanel(new BorderLayout(1, 1));

    JPanel btnPanel = new JPanel();
    buttonPanel.add(btnPanel, BorderLayout.CENTER);
    GridBagLayout gridBagLayout = new GridBagLayout();
    gridBagLayout.columnWidths = new int[] {0, 7};
    btnPanel.setLayout(gridBagLayout);

    if(!isForGITOperation)
      btnUpdate.setActionCommand("Update");
    else
      btnUpdate.setActionCommand("Revert");
    btnUpdate.addActionListener(this);
    GridBagConstraints gbc_test = new GridBagConstraints();
    gbc_test.fill = GridBagConstraints.BOTH;
    gbc_test.insets = new Insets(0, 0, 0, 10);
    gbc_test.gridy = 0;
    gbc_test.gridx = 0;
    btnPanel.add(btnUpdate, gbc_test);

    btnDiff.setActionCommand("Diff");
    btnDiff.addActionListener(this);
    GridBagConstraints gbc_test2 = new GridBagConstraints();
    gbc_test2.fill = GridBagConstraints.BOTH;
    gbc_test2.insets = new Insets(0, 0, 0, 10);
    gbc_test2.gridy = 0;
    gbc_test2.gridx = 1;
    btnPanel.add(btnDiff, gbc_test2);

    btnDelete.setActionCommand("Delete");
    // No need to show delete button in case of GIT.
    if(isForGITOperation)
      btnDelete.setVisible(false);
    
    btnDelete.addActionListener(this);
    GridBagConstraints gbc_test3 = new GridBagConstraints();
    gbc_test3.fill = GridBagConstraints.BOTH;
    gbc_test3.insets = new Insets(0, 0, 0, 10);
    gbc_test3.gridy = 0;
    gbc_test3.gridx = 2;
    btnPanel.add(btnDelete, gbc_test3);

    btnCancel.setActionCommand("Cancel");
    btnCancel.addActionListener(this);
    GridBagConstraints gbc_test4 = new GridBagConstraints();
    gbc_test4.fill = GridBagConstraints.BOTH;
    gbc_test4.insets = new Insets(0, 0, 0, 10);
    gbc_test4.gridy = 0;
    gbc_test4.gridx = 3;
    btnPanel.add(btnCancel, gbc_test4);
    
    // Only Git mode adds this button, at gridx 4; in CVS mode it is hidden and never added to the
    // panel.
    if(isForGITOperation)
    {
      // The command text is Modify Files, unlike the button label, and actionPerformed matches on
      // this command.
      btnModifyFiles.setActionCommand("Modify Files");
      btnModifyFiles.addActionListener(this);
      GridBagConstraints gbc_test5 = new GridBagConstraints();
      gbc_test5.fill = GridBagConstraints.BOTH;
      gbc_test5.insets = new Insets(0, 0, 0, 10);
      gbc_test5.gridy = 0;
      gbc_test5.gridx = 4;
      btnPanel.add(btnModifyFiles, gbc_test5);
    }
    else 
      btnModifyFiles.setVisible(false);

    buttonPanel.add(new JLabel(" "), BorderLayout.SOUTH);
    buttonPanel.add(new JLabel(" "), BorderLayout.WEST);
    buttonPanel.add(new JLabel(" "), BorderLayout.NORTH);
    buttonPanel.add(new JLabel(" "), BorderLayout.EAST);

    return buttonPanel;
  }

/*************************************CVS Log parsing code part Start *******************************************/
  /***************************** Create upper panel start ******************/
  private JPanel createUpperPanelForCVSLog()
  {
    // Help text shown in the Notes box below the table; the html wrapper lets the JLabel break it
    // into lines.
    final String tool = "<Html> 1. Select one version to update script." + "<br><br>" + "  2. Select one or more Version (s) to view difference." + "<br><br>" + "  3. Delete one or more Version except the current version to the specific Script."
        + "<br><br></html>";

    final JPanel mainPanel = new JPanel();
    mainPanel.setLayout(new BorderLayout());
    JPanel sourceVersionPanel = null;
    JLabel selNote = new JLabel(tool);
    JPanel toolTipPanel = new JPanel();
    toolTipPanel.setLayout(new BorderLayout());
    toolTipPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), " Notes "));
    toolTipPanel.add(new JLabel(" "), BorderLayout.WEST);
    toolTipPanel.add(selNote, BorderLayout.CENTER);

    mainPanel.add(new JLabel(" "), BorderLayout.NORTH);
    mainPanel.add(new JLabel(" "), BorderLayout.WEST);
    mainPanel.add(new JLabel(" "), BorderLayout.EAST);
    mainPanel.add(toolTipPanel, BorderLayout.SOUTH);
    // createSourceVersionPanel returns null when no history could be loaded.
    sourceVersionPanel = createSourceVersionPanel();
    mainPanel.add(sourceVersionPanel, BorderLayout.CENTER);

    return mainPanel;
  }

  /*********************** Create Panel for Version Info start ************************/
  private JPanel createSourceVersionPanel()
  {
    JPanel sourcePanel = new JPanel();
    sourcePanel.setLayout(new BorderLayout(5, 7));
    // The border title adds the current version in brackets only when verInfo is non-empty, for
    // example Version Control History(Current version - 1.5).
    sourcePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), "Version Control History" +( verInfo.equals("") ? "" : "(Current version - "+ verInfo.trim() + ")")));
    JPanel dataPanelForSrc = new JPanel(new BorderLayout());
    // A null table means getData failed, and the panel is then not built.
    dataTableForSrc = createTableForCVSLog();
    if(dataTableForSrc == null)
      return null;
    dataPanelForSrc.add(new JScrollPane(dataTableForSrc), BorderLayout.CENTER);
    sourcePanel.add(new JLabel(" "), BorderLayout.EAST);
    sourcePanel.add(new JLabel(" "), BorderLayout.WEST);
    sourcePanel.add(new JLabel(""), BorderLayout.SOUTH);
    sourcePanel.add(new JLabel(""), BorderLayout.NORTH);
    sourcePanel.add(dataPanelForSrc, BorderLayout.CENTER);

    return sourcePanel;

  }

  /****************************** Create table for Cvs Log start ******************/
  private JTable createTableForCVSLog()
  {
    // Git mode has no Version column, so it has four headers against five for CVS.
    String columnNames[] = null;
    Object columnObjectName = null;
    Object rowData[][] = null;
    if(!isForGITOperation)
      columnNames = new String[] {"", "Version", "Date-Time", "Author", "Comments"};
    else 
      columnNames = new String[] {"", "Date-Time", "Author", "Comments"};
    // getData always returns five-wide rows. With four headers, DefaultTableModel trims each row
    // to four cells, so the unset fifth Git cell is dropped.
    rowData = getData();
    if(rowData == null)
    return null;
    tableModelForSrc = new MyTableModel(rowData, columnNames);
    JTable table = createTableModel(tableModelForSrc);
    // The listener is attached after the model is filled, so loading the rows does not call
    // tableChanged.
    tableModelForSrc.addTableModelListener(this);
    return setTableProp(table);
  }

  private JTable createTableModel(MyTableModel tableModelForSrc)
  {
    // Subclasses JTable to show each cell's full text as a tooltip and to draw striped rows with
    // the current version greyed.
    JTable table = new JTable(tableModelForSrc)
    {
      // Row last found to hold verInfo. Once set, that row stays grey on later repaints, even in
      // columns whose value differs.
      int result = -1;

      public String getToolTipText(MouseEvent mouseEvent)
      {

        String tip = null;
        Point point = mouseEvent.getPoint();
        // Outside any row or column the index is -1, so getValueAt throws; the catch logs it and
        // returns null, and no tooltip shows.
        int rowIndex = rowAtPoint(point);
        int colIndex = columnAtPoint(point);

        try
        {
          tip = getValueAt(rowIndex, colIndex).toString();
        }
        catch(RuntimeException e1)
        {
          scriptLog.stackTraceLog(className, "getToolTipText", "", "", "Exception", e1);
        }
        return tip;
      }

      public Component prepareRenderer(TableCellRenderer renderer, int row, int column)
      {

        try
        {
          Component c = super.prepareRenderer(renderer, row, column);
          // Striping and greying apply only to unselected cells, so selected cells keep the
          // selection colours set in setTableProp.
          if(row % 2 == 0 && !isCellSelected(row, column))
          {
            c.setBackground(NSColor.ltableEvenrowcolor());

            // Compares the cell in tableModelForSrc with verInfo; a match in any column marks the
            // whole row through result.
            if(tableModelForSrc.getValueAt(row, column).equals(verInfo) || result == row)
            {
              result = row;
              c.setBackground(Color.LIGHT_GRAY);
            }
          }

          if(row % 2 != 0 && !isCellSelected(row, column))
          {
            c.setBackground(NSColor.ltableOddrowcolor());

            if(tableModelForSrc.getValueAt(row, column).equals(verInfo) || result == row)
            {
              result = row;
              c.setBackground(Color.LIGHT_GRAY);
            }
          }

          return c;
        }
        catch(Exception e)
        {
          scriptLog.stackTraceLog(className, "prepareRenderer", "", "", "Exception", e);
        }
        return null;
      }

    };

    return table;
  }

  /******************* Run Data start **********************/
  private Object[][] getData()
  {
    String cvsLog[][] = null;
    Object[][] tableData = null;
    String errMassage = "";
    ArrayList cvsLogData = null;

    // Both service methods return a list whose first element is a Success or Error marker and
    // whose second is the payload: parsed rows on success, raw output lines on error.
    try
    {
      if(!isForGITOperation)
        cvsLogData = cvsLogService(workspacePath);
      else 
        cvsLogData = getGIT_LogData();
      
      if(cvsLogData != null)
      {
        // Only index 0 decides the outcome. On an error path the services add Error and the raw
        // lines before the Success marker and the rows. result is then Error and cvsLog stays
        // null, so the length read below throws and the catch returns null, leaving no table.
        String result = cvsLogData.get(0).toString();
        if(result.equals("Success"))
          cvsLog = (String[][]) cvsLogData.get(1);
        
        // Handle code for getting error if GIT logs are failed.
        if(result.equals("Error") && isForGITOperation)
        {
          Vector errorResult = (Vector) cvsLogData.get(1);
          StringBuffer errorMsg = new StringBuffer();
          for(int j = 0; j < errorResult.size(); j++)
          { 
            // Each line is followed by a literal backslash and n, not a newline character, in the
            // text passed to the Git error dialog.
            errorMsg.append(errorResult.get(j) + "\\n");
          }
          
          ScriptComment scriptCommentUIObj = new ScriptComment(scriptMain, scriptLog, -1, scriptPath, "");
          scriptCommentUIObj.createGitErrorDialog(errorMsg.toString(), "GIT History");
        }
      }
      // Rows are five wide in both modes; the Git layout leaves the last cell unset.
      tableData = new Object[cvsLog.length][5];
      for(int i = 0; i < cvsLog.length; i++)
      {
        tableData[i][0] = new Boolean(false);
        if(isForGITOperation)
        {
          // Git rows carry the commit id in field 1. It is kept in gitCommit_Id rather than shown,
          // and later looked up by row index.
          gitCommit_Id.add(cvsLog[i][1]); // Save Commit id for future use.
        }
        tableData[i][1] = cvsLog[i][0];
        // Git mode shows field 0 under Date-Time, field 3 (or - when a row has fewer than four
        // fields) under Author, and field 2 under Comments. CVS mode shows fields 0 to 3 as
        // Version, Date-Time, Author and Comments, with - for a missing comment.
        tableData[i][2] = (isForGITOperation ? (cvsLog[i].length < 4 ? "-" : cvsLog[i][3]) : cvsLog[i][1]);
        tableData[i][3] = cvsLog[i][2];
        if(!isForGITOperation)
          tableData[i][4] = cvsLog[i].length < 4 ? "-" : cvsLog[i][3];        
      }
    }
    catch(Exception e1)
    {
       // Any failure, including a row with fewer than three fields, yields null and so no table.
       return null;
    }
    return tableData;
  }
  
  
  public ArrayList cvsLogService(String workspacePath)
  {
    scriptLog.debugLog(className, "cvsLogService", "", "", "Method started");

    // Drops to 0 when the last output line starts with ERROR.
    int resultFromServer = 1;
    ArrayList listToReturn = new ArrayList();
    Vector getCVS_CmdRes = new Vector();
    try
    {
      // Requests the CVS history from the nsi_cvs helper, run by runCmdForCVSScript in the
      // script's workspace directory.
      String cmdName = "nsi_cvs";
      String cmdArgs = "-o history ";
      scriptLog.debugLog(className, "cvsLogService", "", "", "cmdArgs = " + cmdArgs);

      ServletReport servletConnect = new ServletReport();
      StringBuffer cmdResult = new StringBuffer();

      getCVS_CmdRes = servletConnect.runCmdForCVSScript(ScriptMain.urlCodeBase, "../NetstormServlet", cmdName, cmdArgs, "", "/" + workspacePath, 1, scriptMain.userName, null, cmdResult);
      if(getCVS_CmdRes.size() > 0 && ((String) getCVS_CmdRes.lastElement()).startsWith("ERROR"))
        resultFromServer = 0;

      // On error the Error marker and the raw output are added first. The method still goes on to
      // add Success and parse the lines, so callers must read index 0.
      if(resultFromServer == 0)
      {
        scriptLog.debugLog(className, "cvsLogService", "", "", "nsi_cvs history failed");
        listToReturn.add("Error");
        listToReturn.add(getCVS_CmdRes);
      }
      listToReturn.add("Success");

      // The first output entry is dropped before parsing, as eventDelete also does for its command
      // line. An empty result makes this throw, and the catch reports Error.
      getCVS_CmdRes.removeElementAt(0);
      // Each preallocated four-slot row is replaced by the array strToArrayData returns for that
      // line and the pipe separator, so rows can be shorter or longer than four.
      String cvsLog[][] = new String[getCVS_CmdRes.size()][4];

      for(int i = 0; i < getCVS_CmdRes.size(); i++)
      {
        cvsLog[i] = rptUtilsBean.strToArrayData(getCVS_CmdRes.elementAt(i).toString(), "|");
      }
      listToReturn.add(cvsLog);
    }
    catch(Exception e)
    {
      scriptLog.stackTraceLog(className, "cvsLogService", "", "", "Exception - ", e);
      // An exception gives a two-element Error list whose payload is a single Exception line.
      listToReturn.add("Error");
      getCVS_CmdRes = new Vector();
      getCVS_CmdRes.add("Exception: " + e);
      listToReturn.add(getCVS_CmdRes);
    }


    return listToReturn;
  }
  
  /** function to get GIT commit logs. **/
  private ArrayList getGIT_LogData()
  {
    scriptLog.debugLog(className, "getGIT_LogData", "", "", "Method started");

    int resultFromServer = 1;
    ArrayList listToReturn = new ArrayList();
    Vector getCVS_CmdRes = new Vector();
    try
    {
      ServletReport servletConnect = new ServletReport();
      StringBuffer cmdResult = new StringBuffer();

      // GIT LOG is the operation name runGitOperationCmd receives; the workspace path is passed as
      // its target.
      String gitCommand = "GIT LOG";
      
      String product = scriptMain.scriptConfig.getValue("product");
      
      // sshKeyStr selects the credential: 0 uses the password, any other value the passphrase. A
      // non-numeric value throws into the catch, and the method returns Error.
      int sshKeyStr = Integer.parseInt(scriptMain.sshKeyStr);   
      String token = "";
      
      // A token is built from the menu bar's password or passphrase field only when either stored
      // value is empty. When both are stored, the token stays empty.
      if(scriptMain.getStoredPassword().isEmpty() || scriptMain.getStoredPassphrase().isEmpty())
      {
        if(sshKeyStr == 0)
           token = ScriptUtils.getPassWordToken(scriptMain.publicMetaKey, scriptMain.scriptMenuBar.passwordTxt.getText());
        else
           token = ScriptUtils.getPassWordToken(scriptMain.publicMetaKey, scriptMain.scriptMenuBar.passphaseField.getText());
       }
      
      getCVS_CmdRes = servletConnect.runGitOperationCmd(ScriptMain.urlCodeBase, "../NetstormServlet", "/" + workspacePath, scriptMain.scriptConfig.getValue("userName"), gitCommand, cmdResult, " ", product, ScriptMain.profile, sshKeyStr, token);
      if(getCVS_CmdRes.size() > 0 && ((String) getCVS_CmdRes.lastElement()).startsWith("ERROR"))
        resultFromServer = 0;

      if(resultFromServer == 0)
      {
        scriptLog.debugLog(className, "getGIT_LogData", "", "", "failed in getting GIT logs.");
        listToReturn.add("Error");
        listToReturn.add(getCVS_CmdRes);
      }
      // Unlike cvsLogService, no leading line is removed, so every output line becomes a row.
      System.out.println("cmd output - " + getCVS_CmdRes);
      listToReturn.add("Success");

      String cvsLog[][] = new String[getCVS_CmdRes.size()][4];

      for(int i = 0; i < getCVS_CmdRes.size(); i++)
      {
        cvsLog[i] = rptUtilsBean.strToArrayData(getCVS_CmdRes.elementAt(i).toString(), "|");
      }
      listToReturn.add(cvsLog);
    }
    catch(Exception e)
    {
      scriptLog.stackTraceLog(className, "getGIT_LogData", "", "", "Exception - ", e);
      listToReturn.add("Error");
      getCVS_CmdRes = new Vector();
      getCVS_CmdRes.add("Exception: " + e);
      listToReturn.add(getCVS_CmdRes);
    }


    return listToReturn;
  }

  /****************** Create Table for cvs Log table start ****************************/
  private JTable setTableProp(JTable table)
  {
    scriptLog.debugLog(className, "setTableProp", "", "", "Start method");

    table.setBackground(NSColor.leftPanelcolor());
    table.setBorder(BorderFactory.createLineBorder(Color.black));
    table.setFont(NSColor.mediumPlainFont());
    table.setGridColor(NSColor.rightPanelcolor());
    table.setSelectionForeground(NSColor.tableRowSelectionForeGroundColor());
    table.setSelectionBackground(NSColor.tableRowSelectionBackGroundColor());
    JScrollPane scrollPane = JTable.createScrollPaneForTable(table);
    JTableHeader header = table.getTableHeader();
    // Reordering is blocked so view column indexes stay equal to model indexes, which the
    // renderers and tableChanged rely on.
    header.setReorderingAllowed(false);
    DefaultTableCellRenderer dtr = new DefaultTableCellRenderer();
    dtr.setHorizontalAlignment(SwingConstants.CENTER);
    dtr.setBackground(NSColor.tableHeaderColor());
    dtr.setForeground(NSColor.tableHeaderFgColor());
    dtr.setFont(NSColor.mediumFont());
    header.setDefaultRenderer(dtr);
    table.setTableHeader(header);
    header.setPreferredSize(new Dimension(100, 16));

    TableColumn column = null;
    // Every column gets a ColumnRenderer. Column 0 is fixed at 30 and column 1 is fixed at 80 for
    // the CVS Version or 160 for the Git Date-Time. Git column 3 (Comments) prefers 300, column 2
    // and CVS column 3 are fixed at 160, and the remaining CVS Comments column prefers 180.
    for(int i = 0; i < table.getColumnCount(); i++)
    {
      column = table.getColumnModel().getColumn(i);
      column.setCellRenderer(new ColumnRenderer());
      if(i == 0)
      {
        column.setMaxWidth(30);
        column.setMinWidth(30);
      }

      else if(i == 1)
      {
        int setLength = 80;
        if(isForGITOperation)
          setLength = 160;
        
        column.setMaxWidth(setLength);
        column.setMinWidth(setLength);
      }
      else if(isForGITOperation && i == 3)
      {
        column.setPreferredWidth(300);
      }
      else if(i == 2 || i == 3)
      {
        column.setMaxWidth(160);
        column.setMinWidth(160);
      }
      else
        column.setPreferredWidth(180);
    }

    return table;
  }
  
  /****************************ActionPerformed Start ********************************/
  @Override
  public void actionPerformed(ActionEvent ae)
  {
    // Dispatches on the action command set in createLowerBtnPanel. Diff picks the Git or CVS path
    // by mode, and any unknown command just closes the dialog.
    String keyPressed = ae.getActionCommand();
    if(keyPressed.equals("Update"))
    {
      eventUpdate();
    }
    else if(keyPressed.equals("Diff"))
    {
      if(isForGITOperation)
        eventDiffForGIT(dataTableForSrc, false);
      else 
        eventDiff();
    }
    else if(keyPressed.equals("Delete"))
    {
      eventDelete();
    }
    else if(keyPressed.equals("Modify Files"))
    {
      eventShowModifyFile();
    }
    else if(keyPressed.equals("Revert"))
    {
      
      // With both the stored passphrase and password present, the revert starts at once. Otherwise
      // the Git configuration dialog is shown, with eventGITRevert passed as the callback to run.
      if(!scriptMain.getStoredPassphrase().isEmpty() && !scriptMain.getStoredPassword().isEmpty())
         eventGITRevert();
      else{
         scriptMain.scriptMenuBar.showGitConfigUI(scriptMain.getStoredPassword(), scriptMain.getStoredPassphrase(), btnModifyFiles, () -> { eventGITRevert();});
      }
    }
    else if(keyPressed.equals("Cancel"))
    {
        dialog.dispose();
    }
    else
    {
      dialog.dispose();
    }
  }
  
  /***************************** Event Update Start ******************/
  
  private void eventUpdate()
  {
    scriptLog.debugLog(className, "eventUpdate", "", "", "Method started");

    // listToReturn is created once for all checked rows, so the marker read at index 0 is the one
    // from the first update sent.
    ArrayList listToReturn = new ArrayList();
    Vector getCVS_CmdRes = new Vector();
    String errMassage = "";

    // tableChanged enables Update only when one row is checked, so normally a single update runs;
    // the loop itself would send one per checked row.
    for(int i = 0; i < dataTableForSrc.getRowCount(); i++)
    {
      if(((Boolean) dataTableForSrc.getValueAt(i, 0)).booleanValue() == true)
      {
        // Column 1 holds the CVS version in this mode.
        String version = dataTableForSrc.getValueAt(i, 1).toString();
        ServletReport servletConnect = new ServletReport();
        StringBuffer cmdResult = new StringBuffer();

        try
        {
          String cmdName = "nsi_cvs";
          String cmdArgs = "-o update ";
          
          // The -r option is added only for a non-empty version; version 1.3 gives -o update  -r
          // 1.3, with two spaces before -r.
          if(!version.equals(""))
            cmdArgs += " -r " + version;
          
          scriptLog.debugLog(className, "eventUpdate", "", "", "cmdArgs = " + cmdArgs);
          
          int resultFromServer = 1;
          getCVS_CmdRes = servletConnect.runCmdForCVSScript(ScriptMain.urlCodeBase, "../NetstormServlet", cmdName, cmdArgs, "", "/" + workspacePath, 1, scriptMain.userName, null, cmdResult);
          
          // An output whose last line starts with ERROR counts as a failed update.
          if(getCVS_CmdRes.size() > 0 && ((String) getCVS_CmdRes.lastElement()).startsWith("ERROR"))
          resultFromServer = 0;

          if(resultFromServer == 0)
          {
           scriptLog.debugLog(className, "eventUpdate", "", "", "nsi_cvs update failed");
           listToReturn.add("Error");
           listToReturn.add(getCVS_CmdRes);
          }
          listToReturn.add("Success");
          listToReturn.add(getCVS_CmdRes);
        }
        catch(Exception e)
        {
          scriptLog.stackTraceLog(className, "eventUpdate", "", "", "Exception - ", e);
          listToReturn.add("Error");
          getCVS_CmdRes = new Vector();
          getCVS_CmdRes.add("Exception: " + e);
          listToReturn.add(getCVS_CmdRes);
        }
        if(listToReturn != null)
        {
          if(listToReturn.get(0).toString().equals("Error"))
          {
            // Vector.toString wraps the lines in brackets, and substring removes the first and
            // last characters to drop them, so [ERROR x] becomes ERROR x before special characters
            // are replaced for the log.
            scriptLog.debugLog(className, "eventUpdate", "", "", "errMassage= '"+ rptUtilsBean.replaceSpecialCharacter(listToReturn.get(1).toString().substring(1, listToReturn.get(1).toString().length() - 1)) + "'");
            JOptionPane.showMessageDialog(null, "Script '" + workspacePath.substring(workspacePath.lastIndexOf("/") + 1) +"' is not updated with version - '" + version +   "'.", "CVS Update - " + workspacePath, JOptionPane.INFORMATION_MESSAGE);
          }
          else
          {
            // After a successful update, the script's file is closed and opened again below so
            // that the editor loads it anew.
            JOptionPane.showMessageDialog(null, "Script '" + workspacePath.substring(workspacePath.lastIndexOf("/") + 1) + "' is updated with version - '" + version + "'.", "CVS Update - " + workspacePath, JOptionPane.INFORMATION_MESSAGE);
            String projName = "";
            String subProjName = "";
            String scriptName = "";
            String scriptType = "";
            String scriptNameWithExt = "";
            String fullScriptName = "";
            String fileName = "";


            projName = scriptFlowData.getProjName();
            subProjName = scriptFlowData.getSubProjName();
            scriptName = scriptFlowData.getScriptName();
            
            // Call this statement to get workspace name.
            String workProfile = scriptFlowData.getWorkspaceProfilePath().split("/")[1];  

            // The focused tab's file name is reused when its workspace, project, subproject and
            // script all match. Otherwise the name is the first used flow name plus the
            // lower-cased script type, so main and C give main.c.
            ScriptTabData tabData = scriptMain.getCurrentlyFocussedTab();
            if(tabData.getWorkProfileName().equals(workProfile) && tabData.getProjectName().equals(projName) && tabData.getSubProjectName().equals(subProjName) && tabData.getScriptName().equals(scriptName))
              fileName = tabData.getFileName();
            else
              fileName = scriptFlowData.getUsedFlowNames().get(0) + "." + scriptFlowData.getScriptType().toLowerCase();

            // Close file in case it is already opened.
            scriptMain.scriptEventManager.closeOpenedFileOfSelectedScript(workProfile, projName, subProjName, scriptName);

            // Re-open the file
            ScriptNode nodeToOpen = scriptMain.scriptLeftPane.getNodeByName((ScriptNode) scriptMain.scriptLeftPane.getTreeModel().getRoot(), workProfile);
            // The tree is walked one level at a time from the root: workspace, project,
            // subproject, script, then file. The final node is handed to setFileToEditor.
            nodeToOpen = scriptMain.scriptLeftPane.getNodeByName(nodeToOpen, projName);
            nodeToOpen = scriptMain.scriptLeftPane.getNodeByName(nodeToOpen, subProjName);

            nodeToOpen = scriptMain.scriptLeftPane.getNodeByName(nodeToOpen, scriptName);
       
            nodeToOpen = scriptMain.scriptLeftPane.getNodeByName(nodeToOpen, fileName);
            scriptMain.scriptLeftPane.setFileToEditor(null, workProfile, projName, subProjName, scriptName, fileName, false, nodeToOpen);
          }
        }
      }
    }
    // The dialog closes after all checked rows are processed, whatever the outcome.
    dialog.dispose();
  }

  /*****************************Event Delete Start ********************************/
  private void eventDelete()
  {
    scriptLog.debugLog(className, "eventDelete", "", "", "Method started");

    ArrayList listToReturn = new ArrayList();
    Vector getCVS_CmdRes = new Vector();
    String errMassage = "";

    ArrayList verData = new ArrayList();
    String getCurrentVersion = "";
    String versionTable = "";
    String cmdName;
    String cmdArgs;
    getCVS_CmdRes  = new Vector();
    
    // The current version is fetched first because the version in use is kept out of the delete
    // list.
    cmdName = "nsi_cvs";
    cmdArgs = "-o currentversion ";
    ServletReport servletConnect = new ServletReport();
    StringBuffer cmdResult = new StringBuffer();

    getCVS_CmdRes = servletConnect.runCmdForCVSScript(ScriptMain.urlCodeBase, "../NetstormServlet", cmdName, cmdArgs, "", "/" + workspacePath, 1, scriptMain.userName, null, cmdResult);

    if(getCVS_CmdRes.size() > 0)
    {
      getCVS_CmdRes.removeElementAt(0);    //remove cmd.
      if(getCVS_CmdRes.size() > 0)
      {
        // Only the first field of the first remaining line is used; NA means no current version
        // and leaves the string empty.
        String[] getCurVer = rptUtilsBean.split(getCVS_CmdRes.get(0).toString(), "|");
        if(!getCurVer[0].equals("NA"))
        {
          getCurrentVersion = getCurVer[0];
          // A value containing a dash is cut to the first piece rptUtilsBean.split returns for
          // that dash.
          if(getCurrentVersion.indexOf("-") != -1)
            getCurrentVersion =  rptUtilsBean.split(getCurrentVersion, "-")[0];
        }
        else
          getCurrentVersion = "";
      }
    }
    for(int i = 0; i < dataTableForSrc.getRowCount(); i++)
    {
      
      if(((Boolean) dataTableForSrc.getValueAt(i, 0)).booleanValue() == true)
      {
        // The comparison is numeric, so 1.10 and 1.1 count as the same version. An empty or
        // non-numeric current version makes parseFloat throw here, before the try, so nothing is
        // deleted.
        if(Float.parseFloat(getCurrentVersion) == Float.parseFloat(dataTableForSrc.getValueAt(i, 1).toString()))
          versionTable = workspacePath.substring(workspacePath.lastIndexOf("/") + 1) + getCurrentVersion + " is not deleted.";
        else
          verData.add(dataTableForSrc.getValueAt(i, 1).toString());
      }
    }
    
    // One message covers the current version, and the other checked versions are still deleted.
    if(!versionTable.equals(""))
      JOptionPane.showMessageDialog(null, "Script '" + workspacePath.substring(workspacePath.lastIndexOf("/") + 1) + getCurrentVersion + "' is not deleted because it is current used version.", "CVS Delete - " + workspacePath, JOptionPane.INFORMATION_MESSAGE);
   try
   {
    for(int i = 0; i < verData.size(); i++)
    {
      cmdName = "nsi_cvs";
      cmdArgs = "-o delete ";

      if(!verData.equals(""))
        cmdArgs += " -r " + verData.get(i);

      scriptLog.debugLog(className, "eventUpdate", "", "", "cmdArgs = " + cmdArgs);

      int resultFromServer = 1;

      // One delete command is sent per remaining version, each as -o delete  -r followed by the
      // version.
      getCVS_CmdRes = servletConnect.runCmdForCVSScript(ScriptMain.urlCodeBase, "../NetstormServlet", cmdName, cmdArgs, "", "/" + workspacePath, 1, scriptMain.userName, null, cmdResult);

      if(getCVS_CmdRes.size() > 0 && ((String) getCVS_CmdRes.lastElement()).startsWith("ERROR"))
        resultFromServer = 0;

      if(resultFromServer == 0)
      {
        scriptLog.debugLog(className, "eventDelete", "", "", "nsi_cvs delete failed");
        listToReturn.add("Error");
        listToReturn.add(getCVS_CmdRes);
      }
      listToReturn.add("Success");
      listToReturn.add(getCVS_CmdRes);
    }
    // When every checked row was the current version, verData and listToReturn are empty. get(0)
    // then throws into the catch below, and the dialog stays open.
    if(listToReturn != null)
    {
      // As in eventUpdate, only the first command's marker decides the outcome. On success the
      // message lists all deleted versions in list form, for example [1.2, 1.3].
      if(listToReturn.get(0).toString().equals("Error"))
      {
        scriptLog.debugLog(className, "eventDelete", "", "", "errMassage= '"+ rptUtilsBean.replaceSpecialCharacter(listToReturn.get(1).toString().substring(1, listToReturn.get(1).toString().length() - 1)) + "'");
      }
      else
        JOptionPane.showMessageDialog(null, "Script '" + workspacePath.substring(workspacePath.lastIndexOf("/") + 1) + "'  version - '" + verData + "' is deleted.", "CVS Delete - " + workspacePath, JOptionPane.INFORMATION_MESSAGE);
    }
    dialog.dispose();
   }
   catch(Exception e)
   {
     scriptLog.stackTraceLog(className, "eventDelete", "", "", "Exception - ", e);
     listToReturn.add("Error");
     getCVS_CmdRes = new Vector();
     getCVS_CmdRes.add("Exception: " + e);
     listToReturn.add(getCVS_CmdRes );
   }
  }
  /*****************************EventDiff Start *********************************/
  private void eventDiff()
  {

    scriptLog.debugLog(className, "eventDiff", "", "", "Method started");
    
    ArrayList listToReturn = new ArrayList();
    ArrayList arrayData = new ArrayList();
    Vector getCVS_CmdRes = new Vector();
   
    // The path keeps the 6th, 4th, 3rd and last segments counted from the end of workspacePath, so
    // a/b/c/d/e/f/g gives b/d/e/g. Fewer than six segments make an index negative and throw.
    String path = workspacePath.split("/")[workspacePath.split("/").length - 6]+ "/"+ workspacePath.split("/")[workspacePath.split("/").length - 4]+ "/"+ workspacePath.split("/")[workspacePath.split("/").length - 3]+ "/"+ workspacePath.split("/")[workspacePath.split("/").length - 1];
    
    // The version list is replaced on each call, so it holds only this selection.
    setVersion(new ArrayList());
    
    int count = 0;

    for(int i = 0; i < dataTableForSrc.getRowCount(); i++)
    {
      
      if(((Boolean) dataTableForSrc.getValueAt(i, 0)).booleanValue() == true)
      {
        getVersion().add(dataTableForSrc.getValueAt(i, 1).toString());
        count++;
      }
    }
    // The diff request list starts with that path, continues with the checked versions in table
    // order, and goes to the left pane's diff view tagged Version.
    arrayData.add(path);
    arrayData.addAll(getVersion());
    scriptLog.debugLog(className, "eventUpdate", "", "", "Array Data = " + arrayData);
    scriptMain.scriptLeftPane.setScriptDiffNodeAndPanel(arrayData, "Version");
    
    dialog.dispose();
  }
 
 /**  Event Diff for GIT operation - Used CommitId. **/ 
  private void eventDiffForGIT(JTable dataTableForSrc, boolean isFromDiffFiles)
  {
    scriptLog.debugLog(className, "eventDiffForGIT", "", "", "Method started");

    try
    {
      // Called from the history table with isFromDiffFiles false, where ids come from gitCommit_Id
      // by row index. Called from the file table with true, where column 1 of the given table
      // supplies each value.
      Vector commitIds = new Vector();
      for(int i = 0; i < dataTableForSrc.getRowCount(); i++)
      {

        if(((Boolean) dataTableForSrc.getValueAt(i, 0)).booleanValue() == true)
        {
          // If coming from diff of file then get actual commitIds.
          if(isFromDiffFiles)
            commitIds.add(dataTableForSrc.getValueAt(i, 1).toString());
          else // else get from Model Created.
            commitIds.add(gitCommit_Id.get(i));
        }
      }

        if(commitIds.size() == 0 || commitIds.size() > 2)
        {
          JOptionPane.showMessageDialog(null, "User can select at least one entry or not more than two.", "", JOptionPane.INFORMATION_MESSAGE);
          return;
        }
 
      // One entry is sent alone, while two are joined with a comma, so abc and def become abc,def.
      // Any other count was refused above with a message.
      String cmdArgs = commitIds.size() == 1 ? (String)commitIds.get(0) : ((String)commitIds.get(0) + "," + (String)commitIds.get(1));
      
      if(isFromDiffFiles)
        cmdArgs = "/workspace/" + scriptMain.workspace + "/" + ScriptMain.profile + "/" + cmdArgs;  // Add workspace and profile information: /workspace/<workspaceName>/<profile>/<file>.
      
      ServletReport servletConnect = new ServletReport();
      StringBuffer cmdResult = new StringBuffer();

      String gitCommand = "GIT DIFF";

      String product = scriptMain.scriptConfig.getValue("product");
      
      int sshKeyStr = Integer.parseInt(scriptMain.sshKeyStr);
      String token = "";
      
      // When isChecked is set, the stored password or passphrase becomes the token. The next check
      // replaces it with a token from the menu bar fields whenever either stored value is empty.
      if(scriptMain.scriptMenuBar.isChecked)
      {
        if(sshKeyStr == 0)
          token = scriptMain.getStoredPassword();
        else
          token = scriptMain.getStoredPassphrase();
      }
      if(scriptMain.getStoredPassword().isEmpty() || scriptMain.getStoredPassphrase().isEmpty())
      {
         if(sshKeyStr == 0)
           token = ScriptUtils.getPassWordToken(scriptMain.publicMetaKey, scriptMain.scriptMenuBar.passwordTxt.getText());
         else
            token = ScriptUtils.getPassWordToken(scriptMain.publicMetaKey, scriptMain.scriptMenuBar.passphaseField.getText());
      }
      
      Vector getCVS_CmdRes = servletConnect.runGitOperationCmd(ScriptMain.urlCodeBase, "../NetstormServlet", cmdArgs, scriptMain.scriptConfig.getValue("userName"), gitCommand, cmdResult, " ", product, ScriptMain.profile, sshKeyStr, token);
      // An empty output is reported as no diff, and a last line starting with ERROR is reported as
      // a failure.
      if(getCVS_CmdRes != null && getCVS_CmdRes.size() == 0)
      {
        JOptionPane.showMessageDialog(null, "No diff available for - " + cmdArgs, "", JOptionPane.INFORMATION_MESSAGE);
        return;
      }
      else if(getCVS_CmdRes.size() > 0 && ((String) getCVS_CmdRes.lastElement()).startsWith("ERROR"))
      {
        JOptionPane.showMessageDialog(null, "Error in getting GIT diff.", "", JOptionPane.ERROR_MESSAGE);
        return;
      }
      else
      {
        for(int i = 0; i < getCVS_CmdRes.size(); i++)
        {
          // Lines are joined with real newlines after whatever cmdResult already holds from the
          // call, then shown as plain text.
          cmdResult.append(getCVS_CmdRes.get(i) + "\n");
        }
       
        showGITDiffData(cmdResult.toString(), false);
      }
    }
    catch(Exception ex)
    {

    }
  }
  
  /** show GIT command Data. **/
  private void showGITDiffData(String cmdResult, boolean isForDiffFiles)
  {
    // Builds a second modal dialog. With isForDiffFiles false the text goes into a read-only text
    // area; otherwise each line becomes a checkable row of a file table that can itself request a
    // diff.
    JOptionPane gitDiffoptionPane = new JOptionPane();
    gitDiffoptionPane.removeAll();
    final JDialog gitDiffdialog = gitDiffoptionPane.createDialog(ScriptMain.getFrameObj(), ScriptMain.controllerSpecificInformation.substring(0, ScriptMain.controllerSpecificInformation.lastIndexOf("-") - 1) + "");
    
    if(!isForDiffFiles) // show diff data in a text area.
    {
      JTextArea gitDiffDataTxtArea = new JTextArea();
      gitDiffDataTxtArea.setText(cmdResult);
      gitDiffDataTxtArea.setEditable(false);
      gitDiffoptionPane.add(new JScrollPane(gitDiffDataTxtArea), BorderLayout.CENTER);
    }
    else{  // show diff files in table.
      String columnNames[] = {"", "File Name"};

      // Each line is passed with the pipe separator to strToArrayData, and only field 0 is shown
      // as the file name.
      String listOfFiles[] = cmdResult.split("\n");
      Object rowData[][] = new Object[listOfFiles.length][2];
      String fileName[][] =  new String[listOfFiles.length][2];  

      for(int i = 0; i < listOfFiles.length; i++)
      {
        fileName[i] = rptUtilsBean.strToArrayData(listOfFiles[i], "|");
      }

      for(int i = 0; i < fileName.length; i++)
      {
        rowData[i][0] = new Boolean(false);
        rowData[i][1] = fileName[i][0];
      }
      MyTableModel tableModelForGitDiffLog = new MyTableModel(rowData, columnNames);
      // Reuses createTableModel for the tooltip and renderer behaviour. This model gets no
      // tableChanged listener, so its Diff button is never disabled.
      final JTable dataTable = createTableModel(tableModelForGitDiffLog);
      
      
      gitDiffoptionPane.add(new JScrollPane((setGITDiffTableProp(dataTable))), BorderLayout.CENTER);
      
      /********* Create Lower Panel with Diff and Cancel Buttons **************/
      JPanel buttonPanel = new JPanel(new BorderLayout(1, 1));
      
      JPanel btnPanel = new JPanel();
      buttonPanel.add(btnPanel, BorderLayout.CENTER);
      GridBagLayout gridBagLayout = new GridBagLayout();
      gridBagLayout.columnWidths = new int[] {0, 7};
      btnPanel.setLayout(gridBagLayout);
      
      JButton btnUpdate = new JButton("Diff");
      btnUpdate.addActionListener(new ActionListener()
      {
        
        @Override
        public void actionPerformed(ActionEvent e)
        {
          // Sends the checked file rows back through eventDiffForGIT with isFromDiffFiles true,
          // which prefixes the workspace and profile to the argument.
          eventDiffForGIT(dataTable, true);
        }
      });
      GridBagConstraints gbc_test = new GridBagConstraints();
      gbc_test.fill = GridBagConstraints.BOTH;
      gbc_test.insets = new Insets(0, 0, 0, 10);
      gbc_test.gridy = 0;
      gbc_test.gridx = 0;
      btnPanel.add(btnUpdate, gbc_test);
      
      JButton btnCancelDiff = new JButton("Cancel");
      // Reusing gbc_test works because GridBagLayout copies the constraints on add, so changing
      // gridx here affects only the Cancel button.
      gbc_test.gridx = 1;
      btnCancelDiff.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          gitDiffdialog.dispose();
        }
      });
      btnPanel.add(btnCancelDiff, gbc_test);
      
      gitDiffoptionPane.add(buttonPanel, BorderLayout.SOUTH);
    }
    
    ScriptUtils.calculateLocation(gitDiffdialog, ScriptUtils.getWidth(1000), 500);
    gitDiffdialog.setResizable(true);
    // The title uses scriptPath, which only a caller sets.
    gitDiffdialog.setTitle(ScriptMain.controllerSpecificInformation + "Version Control History - " + scriptPath);
   
    // These lines change the main dialog's buttons, not this dialog's. Modified Files is enabled
    // only when the history table has exactly one row.
    btnUpdate.setEnabled(true);
    btnDiff.setEnabled(true);
    btnDelete.setEnabled(false);
    if(dataTableForSrc.getRowCount() == 1)
      btnModifyFiles.setEnabled(true);
    // The dialog is modal, so the calling action waits here until it closes.
    gitDiffdialog.setVisible(true);
  }
  
  /** This method is used to set the properties of the GIT diff files table. **/
  private JTable setGITDiffTableProp(JTable table)
  {
    scriptLog.debugLog(className, "setGITDiffTableProp", "", "", "Start method");

    table.setBackground(NSColor.leftPanelcolor());
    table.setBorder(BorderFactory.createLineBorder(Color.black));
    table.setFont(NSColor.mediumPlainFont());
    table.setGridColor(NSColor.rightPanelcolor());
    table.setSelectionForeground(NSColor.tableRowSelectionForeGroundColor());
    table.setSelectionBackground(NSColor.tableRowSelectionBackGroundColor());
    JTableHeader header = table.getTableHeader();
    header.setReorderingAllowed(false);
    DefaultTableCellRenderer dtr = new DefaultTableCellRenderer();
    dtr.setHorizontalAlignment(SwingConstants.CENTER);
    dtr.setBackground(NSColor.tableHeaderColor());
    dtr.setForeground(NSColor.tableHeaderFgColor());
    dtr.setFont(NSColor.mediumFont());
    header.setDefaultRenderer(dtr);
    table.setTableHeader(header);
    header.setPreferredSize(new Dimension(100, 16));

    TableColumn column = null;
    // Column 0 is fixed at 30 pixels for the check box; every other column prefers 180.
    for(int i = 0; i < table.getColumnCount(); i++)
    {
      column = table.getColumnModel().getColumn(i);
      column.setCellRenderer(new GitColumnRenderer());  // To show check box and align data of table.
      if(i == 0)
      {
        column.setMaxWidth(30);
        column.setMinWidth(30);
      }
      else
        column.setPreferredWidth(180);
      
    }

    return table;
  }
  
  /** Create table with listing of files. **/
  private void eventShowModifyFile()
  {
    scriptLog.debugLog(className, "eventShowModifyFile", "", "", "Method started");

    String commitId = "";
    int count = 0;

    try
    {
      // Counts the checked rows and keeps the id of the last one. In Git mode the id comes from
      // gitCommit_Id by row index, in CVS mode from column 1.
      for(int i = 0; i < dataTableForSrc.getRowCount(); i++)
      {

        if(((Boolean) dataTableForSrc.getValueAt(i, 0)).booleanValue() == true)
        {
          if(!isForGITOperation)
            commitId = dataTableForSrc.getValueAt(i, 1).toString();
          else 
            commitId = gitCommit_Id.get(i); // Get from model created.
          count++;
        }
      }

      // Exactly one checked row with a non-empty id is required.
      if(commitId.equals("") || count != 1)
      {
        JOptionPane.showMessageDialog(null, "Select one entry to check modify files.", "", JOptionPane.INFORMATION_MESSAGE);
        return;
      }

      ServletReport servletConnect = new ServletReport();
      StringBuffer cmdResult = new StringBuffer();

      // The GIT FILE operation receives the commit id as its argument, and its output lines are
      // shown in the file table of showGITDiffData.
      String gitCommand = "GIT FILE";

      String product = scriptMain.scriptConfig.getValue("product");
      int sshKeyStr = Integer.parseInt(scriptMain.sshKeyStr);
      String token = "";
      
      if(scriptMain.scriptMenuBar.isChecked)
      {
        if(sshKeyStr == 0)
          token = scriptMain.getStoredPassword();
        else 
          token = scriptMain.getStoredPassphrase();
      }
      
      if(scriptMain.getStoredPassword().isEmpty() || scriptMain.getStoredPassphrase().isEmpty())
      {
         if(sshKeyStr == 0)
           token = ScriptUtils.getPassWordToken(scriptMain.publicMetaKey, scriptMain.scriptMenuBar.passwordTxt.getText());
         else
            token = ScriptUtils.getPassWordToken(scriptMain.publicMetaKey, scriptMain.scriptMenuBar.passphaseField.getText());
      }
      
      Vector getCVS_CmdRes = servletConnect.runGitOperationCmd(ScriptMain.urlCodeBase, "../NetstormServlet", commitId, scriptMain.scriptConfig.getValue("userName"), gitCommand, cmdResult, " ", product, ScriptMain.profile, sshKeyStr, token);
      // Either ERROR or lowercase error at the start of the last line counts as failure here.
      if(getCVS_CmdRes.size() > 0 && (((String) getCVS_CmdRes.lastElement()).startsWith("ERROR") || ((String) getCVS_CmdRes.lastElement()).startsWith("error")))
      {
        JOptionPane.showMessageDialog(null, "Error in getting GIT modify files.", "", JOptionPane.ERROR_MESSAGE);
        return;
      }
      else
      {
        for(int i = 0; i < getCVS_CmdRes.size(); i++)
        {
          cmdResult.append(getCVS_CmdRes.get(i) + "\n");
        }
        showGITDiffData(cmdResult.toString(), true);
      }
    }

    catch(Exception ex)
    {

    }
  }
  
  private JPanel setMainPanelForCVSDiffOfScript(String verData)
  {
    // Wraps the given text in a read-only, word-wrapped text area with padding labels on all four
    // sides.
    JPanel mainPanel = new JPanel();
    mainPanel.setBackground(NSColor.leftPanelcolor());
    mainPanel.setLayout(new BorderLayout());
    
    JTextArea cvsDiffOfScriptTxtArea = new JTextArea();

    cvsDiffOfScriptTxtArea.setText(verData);
    cvsDiffOfScriptTxtArea.setLineWrap(true);
    cvsDiffOfScriptTxtArea.setWrapStyleWord(true);
    cvsDiffOfScriptTxtArea.setBackground(NSColor.leftPanelcolor());
    cvsDiffOfScriptTxtArea.setEditable(false);
        
    mainPanel.add(new JLabel(" "), BorderLayout.EAST);
    mainPanel.add(new JLabel(" "), BorderLayout.WEST);
    mainPanel.add(new JLabel(""), BorderLayout.SOUTH);
    mainPanel.add(new JLabel(""), BorderLayout.NORTH);
    mainPanel.add(cvsDiffOfScriptTxtArea, BorderLayout.CENTER);

    return mainPanel;
  }
  
  
  /** Handle GIT revert operation. **/
  private void eventGITRevert()
  {
    try{
      String commitId = "";
      int count = 0;

       // Same single-selection rule as eventShowModifyFile; the commit id of the one checked row
       // is used.
       for(int i = 0; i < dataTableForSrc.getRowCount(); i++)
       {

        if(((Boolean) dataTableForSrc.getValueAt(i, 0)).booleanValue() == true)
        {
          if(!isForGITOperation)
            commitId = dataTableForSrc.getValueAt(i, 1).toString();
          else 
            commitId = gitCommit_Id.get(i); // Get from model created.
          count++;
        }
      }

      if(commitId.equals("") || count != 1)
      {
        JOptionPane.showMessageDialog(null, "Select only one commitId for revert.", "", JOptionPane.INFORMATION_MESSAGE);
        return;
      }

      // Script details come from the node selected in the left pane rather than from the
      // scriptFlowData given to the constructor. A null result ends the action silently.
      Vector getCurrentSelectedScriptNodeDetails = scriptMain.getScriptLeftPaneObj().getSelectedNodeName(true);
      if(getCurrentSelectedScriptNodeDetails == null) return;
      
      // workProfileName - 1
      // projectName - 2
      // subprojectName - 3
      // scriptName - 4
      
      String workProfName = getCurrentSelectedScriptNodeDetails.get(1).toString();
      String scriptName = getCurrentSelectedScriptNodeDetails.get(4).toString();
      String projName = getCurrentSelectedScriptNodeDetails.get(2).toString();
      String subProjName = getCurrentSelectedScriptNodeDetails.get(3).toString();
      
      scriptLog.debugLog(className, "eventRefreshScriptFromGIT", "", "", " Method called with sourceScriptName =  " + scriptName + " , projectName = " + projName + " and subProjectName = " + subProjName);
      
      // Get script type from Script Flow Data.
      String workspaceWithProfile = scriptMain.getWorkspaceWithProfilePath(workProfName);
      // The flow data is looked up again for the selected script only to read its script type.
      ScriptFlowData scriptFlowData = scriptMain.getScriptFlowData(workspaceWithProfile, projName, subProjName, scriptName);
      String scrType = scriptFlowData.getScriptType();
      
      String scriptPathDetails = projName + "/" + subProjName + "/" + scriptName;
      // The revert is handed to a ScriptComment dialog, set up as a GIT REVERT request with the
      // chosen commit id and given the path project/subproject/script.
      ScriptComment commentObj = new ScriptComment(scriptMain, scriptLog, 2, scriptPathDetails, scrType);
      commentObj.setRequestForGitOpration(true);
      commentObj.setGitOperationType("GIT REVERT");
      commentObj.setGitCommitId(commitId);
      commentObj.showDialog();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  class ColumnRenderer extends DefaultTableCellRenderer
  {
    /**
     * One check box is shared by all column-0 cells of this renderer; each call sets its state
     * before returning it.
     */
    JCheckBox checkbox = new JCheckBox();

    public ColumnRenderer()
    {
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean focused, int row, int col)
    {
      JComponent component = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, focused, row, col);
      // CVS mode centres Version, Date-Time and Author and left-aligns the rest. Git mode
      // right-aligns Date-Time in column 1 and left-aligns the rest.
      if(!isForGITOperation)
      {
        if(col == 1 || col == 2 || col == 3)
          ((JLabel) component).setHorizontalAlignment(SwingConstants.CENTER);
        else
          ((JLabel) component).setHorizontalAlignment(SwingConstants.LEFT);
      }
      else  // For GIT operation
      {
        if(col == 1)
          ((JLabel) component).setHorizontalAlignment(SwingConstants.RIGHT);
        else
          ((JLabel) component).setHorizontalAlignment(SwingConstants.LEFT);
      }
      // The value in column 0 of a row decides the look of every cell in that row; a checked row
      // gets the selection background.
      if(table.getValueAt(row, 0) instanceof Boolean)
      {
        boolean s = ((Boolean) table.getValueAt(row, 0)).booleanValue();
        if(s == true)
        {
          component.setBackground(table.getSelectionBackground());
        }
        else
        {
          component.setForeground(table.getForeground());
          JLabel label = (JLabel) component;
          label.setBorder(null);
        }
        if(value instanceof Boolean)
        {
          checkbox.setSelected(s);
          checkbox.setHorizontalAlignment(SwingConstants.CENTER);

          if(s == true)
          {
            checkbox.setBackground(table.getSelectionBackground());
            // Rendering a checked box makes that row the table selection, replacing any other, and
            // an unchecked box removes its row from the selection. The selection therefore follows
            // the check boxes as rows repaint.
            table.setRowSelectionInterval(row, row);
          }
          else
          {
            checkbox.setForeground(table.getForeground());
            table.removeRowSelectionInterval(row, row);
          }

          return checkbox;
        }

      }
      return component;
    }
  }
  
  /** This renderer is used for GIT operation. **/
  class GitColumnRenderer extends DefaultTableCellRenderer
  {
    JCheckBox checkbox = new JCheckBox();

    public GitColumnRenderer()
    {
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean focused, int row, int col)
    {
      JComponent component = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, focused, row, col);
      // File names in column 1 are left-aligned and every other column is centred; check-box
      // handling matches ColumnRenderer.
      if(col != 1)
        ((JLabel) component).setHorizontalAlignment(SwingConstants.CENTER);
      else
        ((JLabel) component).setHorizontalAlignment(SwingConstants.LEFT);
      
      if(table.getValueAt(row, 0) instanceof Boolean)
      {
        boolean s = ((Boolean) table.getValueAt(row, 0)).booleanValue();
        if(s == true)
        {
          component.setBackground(table.getSelectionBackground());
        }
        else
        {
          component.setForeground(table.getForeground());
          JLabel label = (JLabel) component;
          label.setBorder(null);
        }
        if(value instanceof Boolean)
        {
          checkbox.setSelected(s);
          checkbox.setHorizontalAlignment(SwingConstants.CENTER);

          if(s == true)
          {
            checkbox.setBackground(table.getSelectionBackground());
            table.setRowSelectionInterval(row, row);
          }
          else
          {
            checkbox.setForeground(table.getForeground());
            table.removeRowSelectionInterval(row, row);
          }

          return checkbox;
        }

      }
      return component;
    }
  }

  class MyTableModel extends DefaultTableModel
  {
    private String[] columnName = null;
    private Object[][] data = null;

    public MyTableModel(Object[][] data, String[] columnName)
    {
      super(data, columnName);
      this.data = data;
      this.columnName = columnName;
    }

    /**
     * Only the check-box column can be edited.
     */
    public boolean isCellEditable(int row, int col)
    {
      if(col == 0)
        return true;
      return false;
    }

    public Class getColumnClass(int c)
    {
      // Column classes come from row 0, so column 0 reports Boolean and JTable uses a check-box
      // editor for it. On an empty model this call throws, since getValueAt(0, c) has no row.
      return getValueAt(0, c).getClass();

    }
  }

  public void tableChanged(TableModelEvent tableModelEvent)
  {
    // Recounts the checked rows on every model change and sets the buttons from that count.
    int counteverTime = 0;
    for(int i = 0; i < dataTableForSrc.getRowCount(); i++)
    {
      if(((Boolean) dataTableForSrc.getValueAt(i, 0)).booleanValue() == true)
      {
        counteverTime++;

        scriptLog.debugLog(className, "tableChanged", "", "", "scriptMain.scriptRightPane.isPermitted= " + scriptMain.scriptRightPane.isPermitted);

        // Without permission only Diff is handled, and it is enabled as soon as a row is checked.
        if(!scriptMain.scriptRightPane.isPermitted)
        {
          if(counteverTime == 0)
          {
            btnDiff.setEnabled(false);
          }
          else
          {
            btnDiff.setEnabled(true);
          }
        }

        else if(counteverTime == 1)
        {
          // One checked row enables all four actions. Two or more allow only Delete and Diff,
          // since Update or Revert and Modified Files act on a single entry.
          btnDelete.setEnabled(true);
          btnUpdate.setEnabled(true);
          btnDiff.setEnabled(true);
          btnModifyFiles.setEnabled(true);
        }
        else if(counteverTime == 2)
        {
          btnDelete.setEnabled(true);
          btnUpdate.setEnabled(false);
          btnDiff.setEnabled(true);
          btnModifyFiles.setEnabled(false);
        }
        else 
        {
          btnDelete.setEnabled(true);
          btnUpdate.setEnabled(false);
          btnDiff.setEnabled(true);
          btnModifyFiles.setEnabled(false);
        }
      }
    }
    // With no checked row, every action is disabled.
    if(counteverTime == 0)
    {
      btnDelete.setEnabled(false);
      btnUpdate.setEnabled(false);
      btnDiff.setEnabled(false);
      btnModifyFiles.setEnabled(false);

    }

    int column = tableModelEvent.getColumn();
    // A single-cell change in column 0 that checks a row writes the last column's value back
    // unchanged. DefaultTableModel.setValueAt then fires a second event for that cell; its column
    // is not 0, so it does not repeat.
    if((tableModelEvent.getFirstRow() == tableModelEvent.getLastRow()) && (column != -1))
    {
      int row = tableModelEvent.getFirstRow();
      if(column == 0)
      {
        Object object = tableModelForSrc.getValueAt(row, column);
        if(object instanceof Boolean)
        {
          boolean checked = ((Boolean) object).booleanValue();
          if(checked)
          {
            if(!isForGITOperation)
              tableModelForSrc.setValueAt(tableModelForSrc.getValueAt(row, 4), row, 4);
            else   // For GIT places last entry is Comments.
              tableModelForSrc.setValueAt(tableModelForSrc.getValueAt(row, 3), row, 3);
          }
        }
      }
    }
    
  }
  /**
   * @return the version
   */
  private ArrayList<String> getVersion()
  {
    // Versions chosen in the latest eventDiff; null until the first call.
    return version;
  }
  /**
   * @param version the version to set
   */
  private void setVersion(ArrayList<String> version)
  {
    this.version = version;
  }
}
