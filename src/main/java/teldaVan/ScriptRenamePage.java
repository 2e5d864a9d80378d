/*
 * Shows a dialog that lists a script's page names next to an editable "New Page Name" column, and
 * renames the chosen pages on the server. showPageWindowWindow gets the current names through
 * getPageData (server command nsu_get_page) and builds the table. The Change button runs
 * eventChange, which reads and checks the typed names and builds command arguments with getArgs.
 * It then runs nsu_change_page_name, reopens the capture file and rewrites PAGE= references in an
 * open registrations.spec editor tab. vecOldPage keeps the listed names in table row order, and
 * getArgs must run before the spec rewrite because it fills the two vectors that replacePageNames
 * reads.
 */
package teldaVan;

import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

import net.infonode.docking.View;
import net.infonode.docking.action.CloseWithAbortWindowAction;

import pac1.Bean.NSColor;
import pac1.Bean.ProgressBar;
import pac1.Bean.ScriptNode;
import pac1.Bean.rptUtilsBean;

import pacServletClient.ServletReport;

import syraBex.ScriptEditorPanel;
import syraBex.ScriptMain;
import syraBex.ScriptTabData;

import vallaLio.ScriptUtils;

/**
 * Acts as the ActionListener for all three buttons and dispatches on each button's text, which
 * Swing uses as the action command.
 */
public class ScriptRenamePage implements ActionListener
{
    private String className = "ScriptRenamePage";
    private ScriptLog scriptLog;
    private JTable dataTable;
    private JDialog showDialog;
    private MyTableModel tableModel;
    private ScriptMain scriptMain;
    private String scriptPath;
    /**
     * Page names from the server, where index i matches table row i; validateNewPageNames and
     * getArgs index the new-name vector by this vector's size.
     */
    private Vector vecOldPage = null;
    /**
     * Old names of the rows that actually get renamed (non-blank new name), index-aligned with
     * vecNewPageInRegSpec; both are rebuilt by getArgs on each Change.
     */
    private Vector vecOldPageInRegSpec = null;
    private Vector vecNewPageInRegSpec = null;
    private ScriptNode captureNode = null;
    private String workSpacePath;
  /**
   * When true, getPageData drops the "-f" file filter so every page of the script is listed; set
   * by Show All Pages and never reset.
   */
  private boolean showAll = false;

    public ScriptRenamePage(ScriptMain scriptMain, ScriptLog scriptLog,String workSpacePath, String scriptPath, ScriptNode captureNode)
    {
        this.scriptMain = scriptMain;
        this.scriptLog = scriptLog;
        this.scriptPath = scriptPath;
        this.captureNode = captureNode;
        this.workSpacePath = workSpacePath;
    }

    public void showPageWindowWindow()
    {
        JOptionPane pane = new JOptionPane();
        pane.removeAll();
        pane.setLayout(new BorderLayout());
        showDialog = pane.createDialog(scriptMain.mainFrame,(ScriptMain.controllerSpecificInformation + "View/Change page name(s) for - '" + scriptPath + "'"));
        pane.setToolTipText("View/Change page name(s) for - '" + scriptPath + "'");
        ScriptUtils.calculateLocation(showDialog, 620, 350);
        showDialog.setResizable(true);
        dataTable = createTable();
        if(dataTable == null) return;
        pane.add(new JScrollPane(dataTable), BorderLayout.CENTER);
        pane.add(createLowerPaneForRenameWin(), BorderLayout.SOUTH);
        // Closing the frame reopens the capture file through openFile, the same as the Close
        // button does.
        showDialog.addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent event)
            {
              openFile();
            }
        });
        showDialog.setVisible(true);
    }

    private JPanel createLowerPaneForRenameWin()
    {
        JPanel panel = new JPanel();
        GridBagLayout layout = new GridBagLayout();
        // These are minimum sizes: row 1 and columns 1 and 2 get at least 7 px, which spaces the
        // buttons apart.
        layout.rowHeights = new int[] { 0, 7};
        layout.columnWidths = new int[] { 0, 7, 7};
        panel.setLayout(layout);

        JButton changeNameButton = new JButton();
        // The button text is also its action command, so changing "Change", "Close" or "Show All
        // Pages" here also requires changing actionPerformed.
        changeNameButton.setText("Change");
        changeNameButton.setToolTipText("Change given page(s) name");
        changeNameButton.addActionListener(this);
        GridBagConstraints c1 = new GridBagConstraints();
        c1.insets = new Insets(10, 0, 0, 5);
        c1.gridy = 0;
        c1.gridx = 0;
        panel.add(changeNameButton, c1);

        JButton closeButton = new JButton();
        closeButton.setText("Close");
        closeButton.setToolTipText("Close this window");
        closeButton.addActionListener(this);
        GridBagConstraints c2 = new GridBagConstraints();
        c2.insets = new Insets(10, 15, 0, 0);
        c2.gridy = 0;
        c2.gridx = 2;
        panel.add(closeButton, c2);
     JButton showAllPages = new JButton();
      showAllPages.setText("Show All Pages");
      showAllPages.setToolTipText("Show All Pages of Script");
      showAllPages.addActionListener(this);
      showAllPages.setRequestFocusEnabled(false);
           // gridx 1 places this button between Change (gridx 0) and Close (gridx 2), though it is
           // added last.
           GridBagConstraints c3 = new GridBagConstraints();
      c3.insets = new Insets(10, 15, 0, 0);
      c3.gridy = 0;
      c3.gridx = 1;
      panel.add(showAllPages, c3);
      
        // An empty label in row 1 gives the button row some space below it.
        JLabel panelTextLabel = new JLabel();
        panelTextLabel.setText(" ");
        GridBagConstraints c4 = new GridBagConstraints();
        c4.gridy = 1;
        c4.gridx = 0;
        panel.add(panelTextLabel, c4);
        return panel;
    }

    private JTable createTable()
    {
        String[] cols = {"Old Page Name", "New Page Name"};
        String[][] data = getPageData();        
        tableModel = null;
        tableModel = new MyTableModel(data, cols);
        // Stripes the rows by index parity (even rows one colour, odd rows another), skipping
        // selected cells so they keep the selection colours; any exception is logged and null is
        // returned.
        return setTableProp(new JTable(tableModel)
        {
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column)
            {
                try
                {
                    Component component = super.prepareRenderer(renderer, row, column);
                    if(row % 2 == 0 && !isCellSelected(row, column)) component.setBackground(NSColor.ltableEvenrowcolor());
                    if(row % 2 != 0 && !isCellSelected(row, column)) component.setBackground(NSColor.ltableOddrowcolor());  
                    return component;
                }catch(Exception ex) { scriptLog.stackTraceLog(className, "prepareRenderer", "", "", "Exception", ex);  }
                return null;
            }
        });
    }
    // setting the parameter of table as per the design
    private JTable setTableProp(JTable dataTable)
    {
        scriptLog.debugLog(className, "setTableProp", "", "", "Start method");
        dataTable.setBackground(NSColor.leftPanelcolor());
        dataTable.setBorder(BorderFactory.createLineBorder(Color.black));
        dataTable.setFont(NSColor.mediumPlainFont());
        dataTable.setGridColor(NSColor.rightPanelcolor());
        dataTable.setSelectionForeground(NSColor.tableRowSelectionForeGroundColor());
        dataTable.setSelectionBackground(NSColor.tableRowSelectionBackGroundColor());
        
        JTable.createScrollPaneForTable(dataTable);
        JTableHeader TableHeading = dataTable.getTableHeader();
        DefaultTableCellRenderer cellRenderer = new DefaultTableCellRenderer();
        cellRenderer.setHorizontalAlignment(SwingConstants.CENTER);
        cellRenderer.setBackground(NSColor.tableHeaderColor());
        cellRenderer.setForeground(NSColor.tableHeaderFgColor());
        cellRenderer.setFont(NSColor.mediumFont());
        TableHeading.setDefaultRenderer(cellRenderer);
        dataTable.setTableHeader(TableHeading);
        // Fixes the header height at 16 px whatever the font.
        TableHeading.setPreferredSize(new Dimension(100, 16));
        TableCellRenderer renderer = null;
        // Each column gets a ColumnRenderer for centred text and a tooltip; refreshTable repeats
        // this because setModel rebuilds the columns.
        for(int i=0 ; i<dataTable.getColumnCount();i++)
        {
          dataTable.getColumnModel().getColumn(i).setCellRenderer(new ColumnRenderer());
        }
        return dataTable;
    }
    /**
     * Collects the trimmed "New Page Name" of each row in row order; an empty string means that
     * page keeps its name.
     */
    private Vector getNewPageNames()
    {
        String newPageName;
        Vector vecNewPage = new Vector();
        // Ends an open cell edit so the value still being typed is saved to the model; without
        // this, the last name typed before clicking Change would be lost.
        if(dataTable.isEditing()) dataTable.getCellEditor().stopCellEditing();
        for(int i=0; i < tableModel.getRowCount(); i++)
        {
           newPageName = dataTable.getValueAt(i,1).toString();
           if(newPageName == null) newPageName = "";
           vecNewPage.add(newPageName.trim());
        }
        return vecNewPage;
    }
    /**
     * Each row's effective name is its new name, or its old name if blank; every effective name
     * must be unique and pass ScriptUtils.isValidName, and at least one row must have a new name.
     * Example: old [home, login], new ["login", ""] gives effective names login, login and fails
     * as a duplicate, so two pages cannot be swapped in one step. Any exception returns false with
     * no message.
     */
    private boolean validateNewPageNames(Vector vecNewPage)
    {
        try
        {
            String pageName;
            boolean isNewNamePresent = false;
            Vector vecUniqPage = new Vector();
            for(int i=0; i < vecOldPage.size(); i++)
            {
                pageName = vecNewPage.get(i).toString();
                if(pageName.equals("")) pageName = vecOldPage.get(i).toString().trim();
                else isNewNamePresent = true;
                if(vecUniqPage.contains(pageName))
                {
                    JOptionPane.showMessageDialog(null, "Page name - '" + pageName + "' already exist.", "ERROR", JOptionPane.ERROR_MESSAGE);
                    return false;
                }
                /***** Check for valid page Name *****/               
 
                if(!ScriptUtils.isValidName(pageName,"page")) return false;                    
 
                if(!vecUniqPage.add(pageName))
                {
                    JOptionPane.showMessageDialog(null, "Page name - '" + pageName + "' already exist.", "ERROR", JOptionPane.ERROR_MESSAGE);
                    return false;
                }
            }
            if(!isNewNamePresent)
            {
                JOptionPane.showMessageDialog(null, "No new page name found.", "ERROR", JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }
        catch(Exception ex) { return false; }
        return true;
    }
    /**
     * Builds the nsu_change_page_name arguments from rows with a non-blank new name, keeping old
     * and new lists in the same order. Example: old [home, login, cart], new ["", "signin",
     * "basket"] gives "-s <script> -w <workspace> -p login,cart -n signin,basket".
     */
    private String getArgs(Vector vecNewPage)
    {
        String strOldPage = "", strNewPage = "";
        vecOldPageInRegSpec = new Vector();
        vecNewPageInRegSpec = new Vector();

        for(int i=0; i < vecOldPage.size(); i++)
        {
            // The first included row starts the "-p" and "-n" lists, and later rows are added with
            // commas.
            if(vecNewPage.get(i).toString().trim().equals("")) continue;
            if(strNewPage.equals(""))
            {   
                strOldPage = "-p " + vecOldPage.get(i).toString();
                strNewPage = "-n " + vecNewPage.get(i).toString();
                vecOldPageInRegSpec.add(vecOldPage.get(i));
                vecNewPageInRegSpec.add(vecNewPage.get(i));
            }
            else
            {
                strOldPage = strOldPage + "," + vecOldPage.get(i).toString();
                strNewPage = strNewPage + "," + vecNewPage.get(i).toString();
                vecOldPageInRegSpec.add(vecOldPage.get(i)); 
                vecNewPageInRegSpec.add(vecNewPage.get(i));
            }
        }
        return "-s " + scriptPath +" -w " + workSpacePath + " " + strOldPage + " " + strNewPage ;
    }

    /**
     * Fetches the current page names with nsu_get_page and turns each returned element into a row
     * with an empty new-name cell. Returns null when chkErrorAndShowAlert rejects the result, when
     * the call throws (after an error dialog), or when no pages come back.
     */
    private String[][] getPageData()
    {
        String cmdName = "nsu_get_page";
        ServletReport servletReport = new ServletReport();
        String args = "-s " + scriptPath+" -w "+ workSpacePath;
        // for node type 9, list only the pages of this file unless all pages were requested
       if (captureNode.getType() == 9 && !showAll)
        {
         // Passes only the node name before its first dot. For example, "login.xyz" gives "-f
         // login".
         String logFileName = "-f " + captureNode.getName().split("\\.")[0];
         args = args + " " + logFileName;
        }
        StringBuffer sb = new StringBuffer();
        try
        {
            // The result vector and sb are both handed to chkErrorAndShowAlert, which decides
            // whether the call succeeded.
            vecOldPage = servletReport.runCmd(scriptMain.urlCodeBase, "../NetstormServlet", cmdName, args, "", 0, scriptMain.userName, null, sb);

            if(!ScriptUtils.chkErrorAndShowAlert(vecOldPage,sb)) return null;
        }
        catch(Exception ex) { JOptionPane.showMessageDialog(null, "Can not get page(s) of script - '" + args + "'", "Error", JOptionPane.ERROR_MESSAGE); return null; }
        String[][] data = new String[vecOldPage.size()][2];
        boolean isPagePresent = false;

        for(int i=0; i < vecOldPage.size(); i++)
        {
            data[i][0] = vecOldPage.get(i).toString();
            data[i][1] = "";
            isPagePresent = true;
        }
        // isPagePresent is set only inside the loop, so null is returned exactly when the server
        // listed zero pages.
        if(!isPagePresent) return null;
        return data;
    }
   
   /**
    * Reopens the capture node's file in the editor. scriptPath parts 0, 1 and 3 are passed as
    * project, subproject and script, and workSpacePath part 1 as the workspace, so scriptPath
    * needs at least four "/" parts and workSpacePath at least two. If the free tab pool is empty,
    * the view of the first busy tab is closed first to free a tab. The file's lock file is deleted
    * before the reopen.
    */
   public void openFile()
   {
    String[] scriptPathArray = rptUtilsBean.strToArrayData(scriptPath,"/");
    String[] workSpaceArray = rptUtilsBean.strToArrayData(workSpacePath, "/");

    if(scriptMain.freeTabPoolList.size() == 0)
    {
      int varid= (Integer)(scriptMain.busyTabPoolList.get(0));
      View v = ((ScriptTabData)scriptMain.scriptDockingWindow.tabListHashMap.get(varid)).getViewObject();
      CloseWithAbortWindowAction.INSTANCE.perform(v);
    }
    deleteLockFile(scriptPathArray[0], scriptPathArray[1], scriptPathArray[3], captureNode.getName());
    scriptMain.scriptLeftPane.setFileToEditor(null,workSpaceArray[1],scriptPathArray[0],scriptPathArray[1],scriptPathArray[3],captureNode.getName(),false,(ScriptNode)captureNode);
   }
   
   /**
    * The lock file sits in the script directory as "." + logName + ".lock". For example, logName
    * "a.txt" gives ".a.txt.lock". The server response in the buffer is not checked.
    */
   public void deleteLockFile(String projName, String subProjName, String scriptName, String logName)
   {
      StringBuffer response = new StringBuffer();
      String filePath = logName; 
      String watchFile = "." + filePath +".lock";
      String[] workSpaceArray = rptUtilsBean.strToArrayData(workSpacePath, "/");
      String path = "/" + scriptMain.getRealtivePathToScript(workSpaceArray[1],projName,subProjName,scriptName) + "/" + watchFile;
      ServletReport servletReport = new ServletReport();
      servletReport.deleteFile(scriptMain.urlCodeBase, "../NetstormServlet", path, response);
   }
   
    /**
     * Order: read names, validate, build args (which also fills the RegSpec vectors), check the
     * user's permission for the project and subproject taken from scriptPath parts 0 and 1, then
     * run the rename. Failing validation or permission returns with the dialog still open.
     */
    public void eventChange()
    {
        Vector vecNewPage = getNewPageNames();
        if(!validateNewPageNames(vecNewPage)) return;

        String cmdName = "nsu_change_page_name";
        String args = getArgs(vecNewPage);
        
        String strRp[] = scriptPath.split("/");
        if(!ScriptUtils.isPermissionForProjSubOroj(scriptMain.scriptLeftPane.getSelectedNode(), strRp[0], strRp[1]))//validation of project and subproject
          return ;
        
        StringBuffer sb = new StringBuffer();
        ServletReport servletReport = new ServletReport();
        try
        {
            // The elapsed time of the server call, in ms, goes to the debug log.
            long startTimeForCall = System.currentTimeMillis();
            new ProgressBar(showDialog, -1L, "Changing page name(s) of " + captureNode.getName() + " Please wait ...", "");            
            Vector vecResult = servletReport.runCmd(scriptMain.urlCodeBase, "../NetstormServlet", cmdName, args, "", 0, scriptMain.userName, null, sb);
            long endTimeForCall = System.currentTimeMillis();
            scriptLog.debugLog(className, "eventChange ", "", "", " Time taken to get the data from server - "+ (endTimeForCall - startTimeForCall));
            boolean isRenamed = ScriptUtils.chkErrorAndShowAlert(vecResult,sb);
            if(isRenamed)
            {
                showDialog.dispose();
                vecOldPage = vecResult;
                JOptionPane.showMessageDialog(null, "Changing of page name(s) done successfully of script - '" + scriptPath + "'.", ("Change Page Name(s) - " + scriptPath), JOptionPane.INFORMATION_MESSAGE);
            } 
            // openFile runs whether or not the server reported an error. Only on success is the
            // dialog closed, vecOldPage replaced and the open registrations spec tab updated.
            openFile();
            if(isRenamed) changePageNameInOpenedRegSpecTab();
        }
        catch(Exception ex) { JOptionPane.showMessageDialog(null, "Can not rename page for script - '" + scriptPath + "'", "Error", JOptionPane.ERROR_MESSAGE); return; }
    }

    /**
     * Only acts when the script's registrations.spec is open in a tab. Its key is
     * workspace/project/subproject/script/registrations.spec, and the editor is found through View
     * → tab id → ScriptTabData → editor panel.
     */
    private void changePageNameInOpenedRegSpecTab()
    {
        String [] arrScriptPath = rptUtilsBean.strToArrayData(scriptPath, "/");
        String [] arrWorkSpace = rptUtilsBean.strToArrayData(workSpacePath, "/");
        String registrationSpecFileName = arrWorkSpace[1] + "/" + arrScriptPath[0] + "/" + arrScriptPath[1] + "/" + arrScriptPath[3]  + "/registrations.spec";
         if(scriptMain.getViewObjBasedOnProjSubProj.containsKey(registrationSpecFileName))
         {
          View view = (View)scriptMain.getViewObjBasedOnProjSubProj.get(registrationSpecFileName);
          int tabId  = (scriptMain.scriptDockingWindow.newTabListHashMap.get(view)).intValue();
          ScriptEditorPanel scriptEditorPanel = ((ScriptTabData)scriptMain.scriptDockingWindow.tabListHashMap.get(tabId)).getScriptRightPaneObj().scriptEditorPanel;         
          replacePageNameInRegistrationSpec(scriptEditorPanel.getText().split("\n"), scriptEditorPanel);        
         }
}
    
    /**
     * Only lines starting with one of the four nsl_ calls are changed. Each "PAGE=<old>" whose
     * whole page name matches a renamed pair is replaced with "PAGE=<new>" in one pass. Lines are rejoined with
     * "\n", so the editor text always ends with a newline.
     */
    private void replacePageNameInRegistrationSpec(String[] lines, ScriptEditorPanel scriptEditorPanel)
    {
      String line = "";
      String editorText = "";
      for(int i=0; i<lines.length; i++)
      {
       line = lines[i];
       if(line.startsWith("nsl_search_var(") || line.startsWith("nsl_xml_var(") || line.startsWith("nsl_web_find(") || line.startsWith("nsl_json_var("))
       {
        line = replacePageNames(line);
       }       
       editorText += line + "\n";
      }
      scriptEditorPanel.setText(editorText);
    }

    /**
     * Scans left to right. After each "PAGE=", it takes the longest run of letters, digits, '_'
     * and '-' as the name and swaps it only on an exact match with a renamed old name. Example
     * with login→signin: "PAGE=login,PAGE=login2" becomes "PAGE=signin,PAGE=login2". Each name is
     * replaced once, so with a→b and b→c, "PAGE=a" becomes "PAGE=b", not "PAGE=c". A character
     * such as '.' ends the name early, so only the part before it is compared.
     */
    private String replacePageNames(String line)
    {
      StringBuffer sbLine = new StringBuffer();
      int i = 0;
      while(i < line.length())
      {
        if(line.startsWith("PAGE=", i))
        {
          int end = i + 5;
          while(end < line.length() && (Character.isLetterOrDigit(line.charAt(end)) || line.charAt(end) == '_' || line.charAt(end) == '-')) end++;
          String name = line.substring(i + 5, end);
          // The first matching pair wins, so if an old name appears twice only its first new name
          // is used.
          for(int j=0; j<vecOldPageInRegSpec.size(); j++)
          {
            if(vecOldPageInRegSpec.get(j).toString().equals(name)) { name = vecNewPageInRegSpec.get(j).toString(); break; }
          }
          sbLine.append("PAGE=").append(name);
          i = end;
        }
        else sbLine.append(line.charAt(i++));
      }
      return sbLine.toString();
    }
    
    /**
     * Reloads the rows from the server, using the current showAll, and discards any new names
     * typed so far.
     */
    private void refreshTable()
    {
        String[] cols = {"Old Page Name", "New Page Name"};
        tableModel = new MyTableModel(getPageData(), cols);
        dataTable.setModel(tableModel);
    // Renderers are set again because setModel rebuilds the columns from the new model and drops
    // the ones installed by setTableProp.
    TableCellRenderer renderer = null;
    for(int i=0 ; i<dataTable.getColumnCount();i++)
    {
    dataTable.getColumnModel().getColumn(i).setCellRenderer(new ColumnRenderer());
    }
    }
    public void actionPerformed(ActionEvent event)
    {
        String command = event.getActionCommand();
        if(command.equals("Change"))
        {
            eventChange();
        }
        else if(command.equals("Close"))
        {
            // The dialog is closed before the editor reopens the capture file.
            showDialog.dispose(); 
            openFile();
        }
    else if(command.equals("Show All Pages"))
        {
         // Because showAll stays true, every later fetch in this dialog also lists all pages.
         showAll = true;
         refreshTable();
        }
    }

    /**
     * Only column 1 ("New Page Name") can be edited; old names stay read-only.
     */
    class MyTableModel extends DefaultTableModel
    {
        private String columnName[] = null;
        private Object[][] data=null;

        public MyTableModel(Object[][] data,String columnName[])
        {
            super(data,columnName);
            this.data=data;
            this.columnName=columnName;
        }
        public boolean isCellEditable(int row,int column)
        {
            if(column == 1) return true;
            else            return false;
        }
    }
    /**
     * Centres every cell and sets its text as the tooltip, so long page names cut off in a narrow
     * column can still be read.
     */
    class ColumnRenderer extends DefaultTableCellRenderer
    {
      public ColumnRenderer()
      {
      
      }

      public Component getTableCellRendererComponent(JTable dataTable, Object value, boolean isSelected, boolean hasFocus, int rowIndex, int vColIndex)
      {
        Component renderer = super.getTableCellRendererComponent(dataTable, value, isSelected, hasFocus, rowIndex, vColIndex);
        JLabel renderer1 = (JLabel) renderer;
        // JTable.CENTER_ALIGNMENT is 0.5f, so the int cast gives 0, the value of
        // SwingConstants.CENTER.
        renderer1.setHorizontalAlignment((int)JTable.CENTER_ALIGNMENT);
        renderer1.setToolTipText(renderer1.getText());
        return renderer;
      }
    }  
}
