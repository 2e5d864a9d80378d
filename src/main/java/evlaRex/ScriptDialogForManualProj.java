/*
 * Shows a dialog listing every manually created profile, project and subproject from the nested
 * table passed to the constructor. showDialog builds the window and fetches a read-only table from
 * createTableForManuallyAddedProjSubProj. That method turns the nested table into rows through
 * getDataForTable and styles the table through setTableProp. The OK button from
 * createLowerPaneForDialog disposes parentDialog. So showDialog must assign parentDialog before
 * the button can be clicked.
 */
package evlaRex;

import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import pac1.Bean.NSColor;

import syraBex.ScriptMain;

import vallaLio.ScriptUtils;

  //NOTE                  - This class shows the user a dialog listing the manually created projects and subprojects
//Main Objects/Variables - projSubProjHash maps each profile to a table of project -> list of subprojects, displayed to the user on a JDialog
public class ScriptDialogForManualProj 
{
  /**
   * Passed as the class tag to every debug and stack-trace log call in this class.
   */
  private String className = "ScriptDialogForManualProj";  
  private ScriptMain scriptMain;
	private ScriptLog scriptLog;
	/**
	 * Assigned in showDialog and disposed by the OK button's listener.
	 */
	private JDialog parentDialog;
	/**
	 * Raw table keyed by profile name; each value is a Hashtable from project name to an ArrayList
	 * of subprojects. getDataForTable casts to exactly these types and throws ClassCastException
	 * on anything else.
	 */
	private Hashtable projSubProjHash;
	
	/**
	 * Only stores references; nothing is built or shown until showDialog is called.
	 */
	public ScriptDialogForManualProj(ScriptMain scriptMain, ScriptLog scriptLog, Hashtable projSubProjHash)
	{
	 		this.scriptMain = scriptMain;
	 		this.scriptLog = scriptLog;
	 		this.projSubProjHash = projSubProjHash;
	}
	  
	public void showDialog()
	{
		scriptLog.debugLog(className, "showDialog", "", "", "Method called.");										
	  // The JOptionPane serves only as the content container. removeAll strips its default
	  // message, icon and button children so the BorderLayout below holds just this dialog's own
	  // panels.
	  JOptionPane panel = new JOptionPane();
	  panel.removeAll();
	  panel.setLayout(new BorderLayout());
	  // createDialog wraps the pane in a modal dialog owned by the application frame. The title is
	  // prefixed with the controller-specific text.
	  parentDialog = panel.createDialog(ScriptMain.getFrameObj(), ScriptMain.controllerSpecificInformation+"Project and Subproject list");
	  ScriptUtils.calculateLocation(parentDialog, 500, 275);
	  parentDialog.setResizable(true); 
	        
		try 
		{
	     //Setting the System LookAndFeel   
	     //If UIManager is not set then whole UI is displayed with java default theme
	     UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName()); 
	  }
	  catch (Exception e)
	  {
			scriptLog.stackTraceLog(className, "showDialog", "", "", "Exception in UIManager", e);
	  } 
	        
	  JTable table = createTableForManuallyAddedProjSubProj();
	  if(table == null) return;
	        
	  JScrollPane scrPane = new JScrollPane(table);
	  Font newFont = new Font("+Body", Font.PLAIN, 12);
	  
	  JPanel projectSubProjectPanel = new JPanel(new BorderLayout());
	  GridBagLayout gridbag = new GridBagLayout();
	  // Gives the grid two columns with minimum widths 0 and 7 pixels; both labels sit in column
	  // 0.
	  gridbag.columnWidths = new int[]{0, 7};
	  projectSubProjectPanel.setLayout(gridbag);
	  
	  JLabel projectSubProject = new JLabel();
	  projectSubProject.setText("Script Manager UI only displays the scripts which reside under valid project and subproject.");
	  projectSubProject.setFont(newFont);
	  
	  GridBagConstraints gbc = new GridBagConstraints();
	  // A 20-pixel bottom gap under the first label; the second label gets 15 below.
	  gbc.insets = new Insets(0, 0, 20, 0);
	  gbc.gridy = 0;
	  gbc.gridx = 0;
	  projectSubProjectPanel.add(projectSubProject , gbc);
	  
	  JLabel projectSubProjectLabel = new JLabel();
	  projectSubProjectLabel.setText("Following is the list of manually created project(s) and subproject(s).");
	  projectSubProjectLabel.setFont(newFont);
	  
	  gbc.insets = new Insets(0 , 0, 15, 0);
	  gbc.gridy = 1;
	  projectSubProjectPanel.add(projectSubProjectLabel, gbc);
	  
	  // The labels go at the top, the button at the bottom, and the scroll pane in CENTER takes
	  // any extra space when the resizable dialog grows.
	  panel.add(projectSubProjectPanel, BorderLayout.NORTH);
	  panel.add(scrPane, BorderLayout.CENTER);
	  panel.add(createLowerPaneForDialog(), BorderLayout.SOUTH);
	  
	  // The dialog is modal, so this call blocks until OK disposes it or the user closes it.
	  parentDialog.setVisible(true);
	}
	  
	/**
	 * Builds a non-editable three-column table with one row per subproject, then applies
	 * setTableProp's styling.
	 */
	private JTable createTableForManuallyAddedProjSubProj()
	{
		scriptLog.debugLog(className, "createTableForManuallyAddedProjSubProj", "", "", "Method called.");										
	  final String[] COLUMN_NAME = {"Profile","Project", "SubProject"};
	  final String[][] DATA = getDataForTable();
	        
	  MyTableModel model = new MyTableModel(DATA,COLUMN_NAME);
	  JTable table = new JTable(model)
	  {
	  	// Stripes rows: even rows (0, 2, …) get the even-row colour and odd rows the odd-row
	  	// colour. Selected cells keep the selection background that super.prepareRenderer already
	  	// set. If rendering throws, the error is logged and null is returned.
	  	public Component prepareRenderer (TableCellRenderer renderer, int row, int column) 
	                { 
	                	try 
		                { 
	                    Component comp = super.prepareRenderer(renderer, row, column); 
	                    if (row % 2 == 0) 
	                    { 
	                       if (!isCellSelected(row, column)) 
	                       comp.setBackground(NSColor.ltableEvenrowcolor()); 
	                    }
	                  
	                    if (row % 2 != 0) 
	                    { 
	                       if (!isCellSelected(row, column)) 
	                       comp.setBackground(NSColor.ltableOddrowcolor());  
	                    } 
	             		 
	                	  return comp;  
	                	}
	                	catch(Exception e)
	                	{
	                		scriptLog.stackTraceLog(className, "prepareRenderer", "", "", "Exception", e);    
	                		return null;   
	                	}
	                }  
   };
   
   return setTableProp(table); 
   }
	  
  /**
   * Table model whose isCellEditable returns false for every cell, so the grid is display-only.
   */
  class MyTableModel extends DefaultTableModel 
  {
    private String[] columnName = null;
    private Object[][] data	= null;

    public MyTableModel (Object[][] data, String[] columnName)
    {
    	super(data, columnName);
      this.data = data;
      this.columnName = columnName;
    }
		
    public boolean isCellEditable(int row, int col)
    {
    	return false;
    }
  }
  
  /**
   * Builds a panel holding a 60x25 OK button with a 10-pixel top gap; clicking it disposes
   * parentDialog.
   */
  private JPanel createLowerPaneForDialog()
  {
  	scriptLog.debugLog(className, "createLowerPaneForWebFindWin", "", "", "Method called.");										
  	JPanel okPanel = new JPanel(new BorderLayout());
    
    GridBagLayout gridbag = new GridBagLayout();
    gridbag.columnWidths = new int[]{0, 7};
    okPanel.setLayout(gridbag); 
    
    JButton okButton = new JButton("OK");
  	okButton.addActionListener(new ActionListener()
    {
  		public void actionPerformed(ActionEvent e)
      {
  			parentDialog.dispose();
      }
    });
  	
  	GridBagConstraints gbc = new GridBagConstraints();
  	gbc.insets = new Insets(10, 0, 0, 0);
	  gbc.gridy = 0;
	  gbc.gridx = 0;
    okButton.setPreferredSize(new Dimension(60, 25)); 
    okPanel.add(okButton, gbc);
    
    return okPanel;
  }
  
  // Builds rows of profile, project and subproject from the profile -> project -> subproject list table
  private String[][] getDataForTable()
  {
  	scriptLog.debugLog(className, "getDataForTable", "", "", "Method called.");										
  	// Accumulates one "profile##project##subproject," entry per subproject. For example, profile P
  	// with project A mapped to [s1, s2] gives "P##A##s1,P##A##s2,". A project with an empty list
  	// contributes no entry, and row order follows Hashtable key iteration, which is unspecified.
  	String tempStr = "";
  	for(String profile : (Set<String>) projSubProjHash.keySet())
  	{
  		Hashtable projectTable = ((Hashtable)(projSubProjHash.get(profile)));
  		
  		for(String project : (Set<String>) projectTable.keySet())
  	  {
  	  	if(projectTable.containsKey(project))
  	  	{
  	  		ArrayList subProject = ((ArrayList)(projectTable.get(project)));
  	  	  for(int j = 0; j < subProject.size(); j++)
  	  	  {
  	  	  	tempStr += profile+"##"+project+"##"+subProject.get(j).toString()+",";
  	  	  }
  	  	}
  	  }
  	}
  	
  	// split drops trailing empty strings, so the final comma adds no row. With no subprojects at
  	// all, tempStr is "" and no rows are built.
  	String[] tempArray = tempStr.isEmpty() ? new String[0] : tempStr.split(",");
  	// Each entry splits on "##" into exactly three cells, e.g. "P##A##s1" becomes {"P", "A",
  	// "s1"}.
  	String[][] finalArray = new String[tempArray.length][3];
  	for(int i = 0; i < tempArray.length; i++)
  	{
  		String tempRowArray[] = tempArray[i].toString().split("##");
  		finalArray[i][0] = tempRowArray[0];
  		finalArray[i][1] = tempRowArray[1];
  		finalArray[i][2] = tempRowArray[2];
  	}
  	return finalArray; 
  }

  /**
   * Adds a black border and the medium plain font. Sets a centred header renderer in the header
   * colour with height 16, and gives every column a ColumnRenderer. Each column's preferred width
   * is 10, so the table's default auto-resize shares the viewport width evenly among the three
   * columns.
   */
  private JTable setTableProp(JTable table)
  {
    scriptLog.debugLog(className, "setTableProp", "", "", "Start method");                                                            
    table.setBorder(BorderFactory.createLineBorder(Color.black));
    table.setFont(NSColor.mediumPlainFont());
    JTableHeader theHeader = table.getTableHeader();
    DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
    renderer.setHorizontalAlignment(SwingConstants.CENTER);
    renderer.setBackground(NSColor.tableHeaderColor());
    theHeader.setDefaultRenderer(renderer);
    table.setTableHeader(theHeader);
    theHeader.setPreferredSize(new Dimension(120, 16));
    TableColumn scrPathCol = null;
	
    for(int i =0 ; i < table.getColumnCount(); i++) 
    {
      scrPathCol = table.getColumnModel().getColumn(i);
      scrPathCol.setCellRenderer(new ColumnRenderer());
      scrPathCol.setPreferredWidth(10);
    } 
    return table;
  } 
}
