/*
 * Shows a window with a table of the parameters declared for the script open in the left pane.
 * createFrame builds the frame around createTable, which reads the parameter lines through
 * getDescriptionData, maps type keywords to labels with createParameterMap, and turns both into
 * rows with ScriptUtils.getArrayForAllParamType. The lines come from registrations.spec fetched
 * through ServletReport, unless that file is the focused tab, in which case the editor's text is
 * used. getParamListForEncodedFileType follows the same path to collect names from File-type rows
 * whose entries end in ":E".
 */
package evlaRex;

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
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import pac1.Bean.NSColor;

import pacServletClient.ServletReport;

import syraBex.ScriptMain;

import vallaLio.ScriptUtils;

public class ScriptParametersView extends JFrame{
	private ScriptMain scriptMain;
	private ScriptLog scriptLog;
	private String className = "ScriptParametersView";

	/**
	 * The window actually displayed is this separate frame, not the enclosing JFrame. createFrame
	 * sets it, and closing the window or pressing Close disposes it and sets it back to null.
	 */
	private JFrame tableFrame = null;
	private JTable table = null;
	/**
	 * Rebuilt by createParameterMap before each conversion, so both callers see the same
	 * keyword-to-label table.
	 */
	private HashMap paramTypeMap;

	public ScriptParametersView(ScriptMain scriptMain, ScriptLog scriptLog){
		this.scriptMain = scriptMain;
		this.scriptLog = scriptLog;
	}

	/**
	 * Each call builds a new frame and replaces the reference in tableFrame.
	 */
	public void createFrame() {
		scriptLog.debugLog(className, "createFrame", "", "","Method called");

		tableFrame = new JFrame();
		
		String openProjName = scriptMain.scriptLeftPane.getOpenProjName();
		String openSubProjName = scriptMain.scriptLeftPane.getOpenSubProjName();
		String openScriptName = scriptMain.scriptLeftPane.getOpenScriptName();
		
		tableFrame.setTitle(ScriptMain.controllerSpecificInformation + " " + openProjName + "/" + openSubProjName + "/" + openScriptName + " - Parameters");
		tableFrame.setLayout(new BorderLayout());
		
		// createTable returns null when getArrayForAllParamType produces no row array.
		table = createTable();
		JScrollPane pane = new JScrollPane(table);

		tableFrame.setLayout(new BorderLayout());
		tableFrame.add(pane, BorderLayout.CENTER);
		tableFrame.add(table.getTableHeader(), BorderLayout.NORTH);
     	tableFrame.add(createLowerPaneForRenameWin(), BorderLayout.SOUTH);
     	tableFrame.setSize(new Dimension(1100, 450));

		// Closing through the title bar disposes the frame and clears the field, the same as the
		// Close button does.
		tableFrame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
				tableFrame.dispose();
				tableFrame = null; 
                }
        });
        tableFrame.setLocation(50,269);
		tableFrame.setVisible(true);
	}
	
	private JTable createTable() {
		scriptLog.debugLog(className, "createTable", "", "","Method called");

		Object [][] tableData = null; 
		String [] colNames = { "", "Name", "Type", "Specification" };
		ArrayList list = getDescriptionData();
		createParameterMap();
		tableData = ScriptUtils.getArrayForAllParamType(list, paramTypeMap);
		if(null == tableData)
			return null;
		ParameterTableModel tableModel = new ParameterTableModel(tableData, colNames);

		JTable table = new JTable(tableModel){
			// Gives unselected cells alternating backgrounds: row 0 gets the even-row colour and
			// row 1 the odd-row colour. Selected cells keep the selection colours, and any
			// exception makes the renderer return null.
			public Component prepareRenderer(TableCellRenderer renderer, int rowIndex, int vColIndex) {
				try{
					Component c = super.prepareRenderer(renderer, rowIndex, vColIndex);
					//  Alternate row colors for unselected cells
					if (rowIndex % 2 == 0 && !isCellSelected(rowIndex, vColIndex)) 
					{
						c.setBackground(NSColor.ltableEvenrowcolor());
					}
					if (rowIndex % 2 != 0 && !isCellSelected(rowIndex, vColIndex)) 
					{
						c.setBackground(NSColor.ltableOddrowcolor());
					}
					return c;
				}catch(Exception ex){
					return null;
				}
			}
		};
		// Column 1 gets the Boolean editor and renderer here, but setTableProp later installs
		// ColumnRenderer on every column, so only the editor stays.
		TableColumn column = table.getColumnModel().getColumn(1);		
		column.setCellEditor(table.getDefaultEditor(Boolean.class));
		column.setCellRenderer(table.getDefaultRenderer(Boolean.class));
		// JTable.getDefaultRenderer(null) returns null, so this column's header falls back to the
		// header renderer that setTableProp installs.
		column.setHeaderRenderer(table.getDefaultRenderer(null));
			
		table = setTableProp(table);
		return table;
	}

	private JTable setTableProp(JTable table){
		table.setBackground(NSColor.leftPanelcolor());
		table.setBorder(BorderFactory.createLineBorder(Color.black));
		table.setFont(NSColor.mediumPlainFont());
		table.setGridColor(NSColor.rightPanelcolor());
		table.setSelectionForeground(NSColor.tableRowSelectionForeGroundColor());
		table.setSelectionBackground(NSColor.tableRowSelectionBackGroundColor());
		JTable.createScrollPaneForTable(table);

		/*Making Table Header*/
		JTableHeader thead = table.getTableHeader();
		DefaultTableCellRenderer dtc = new DefaultTableCellRenderer();
		dtc.setHorizontalAlignment(JLabel.CENTER);
		dtc.setBackground(NSColor.tableHeaderColor());
		dtc.setForeground(NSColor.tableHeaderFgColor());

		dtc.setFont(NSColor.mediumFont());

		thead.setDefaultRenderer(dtc);
		thead.setBackground(NSColor.tableHeaderColor());
		thead.setForeground(NSColor.tableHeaderFgColor());
		table.setTableHeader(thead);
		
		thead.setReorderingAllowed(false);                                                     
		thead.setPreferredSize(new Dimension(100,16));

		TableColumn column = null;

		/* For Hiding First Column Of Table*/                          
		table.getColumnModel().getColumn(0).setWidth(0);
		table.getColumnModel().getColumn(0).setMinWidth(0);
		table.getColumnModel().getColumn(0).setMaxWidth(0);

		// Every column gets ColumnRenderer. Name and Type are fixed at 180 pixels, so the
		// Specification column takes the remaining width.
		for(int i = 0; i < table.getColumnCount(); i++) {
			column = table.getColumnModel().getColumn(i);              
			
			column.setCellRenderer(new ColumnRenderer());
			if(i == 1 || i == 2) {
				// fixed width for the Name and Type columns
				column.setMaxWidth(180);                                           
				column.setMinWidth(180);
			}//if
		}//for

		return table;
	}

	/**
	 * Centres the cell text and sets the tooltip to that same text, so values cut off in the
	 * 180-pixel columns can still be read in full.
	 */
	class ColumnRenderer extends DefaultTableCellRenderer {

		public ColumnRenderer() {
		}

		public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
			Component c = super.getTableCellRendererComponent (table, value,
					isSelected, hasFocus, row, column);

			JLabel label = (JLabel) c;
			label.setHorizontalAlignment(JLabel.CENTER);
			label.setToolTipText(label.getText());
			return c;
		}
	}

	/**
	 * Keys are the lowercase type keywords and some contain a space, for example "random string"
	 * and "unique range". Values are the labels shown in the Type column and compared in
	 * getParamListForEncodedFileType.
	 */
	private void createParameterMap(){
		paramTypeMap = new HashMap();
		paramTypeMap.put("static", "File");
		paramTypeMap.put("search", "Search");
		paramTypeMap.put("declare", "Declare");
		paramTypeMap.put("xml", "XML");
		paramTypeMap.put("index", "Index File");
		paramTypeMap.put("date", "DateTime");
		paramTypeMap.put("random string", "Random String");
		paramTypeMap.put("random number","Random Number");
		paramTypeMap.put("unique", "Unique Number");
		paramTypeMap.put("declare array", "Declare Array");
		paramTypeMap.put("json", "Json");
		paramTypeMap.put("unique range", "Unique Range");
		paramTypeMap.put("sql", "SQL");
	}

	/**
	 * Returns the non-comment lines of the parameter spec, trimmed, in file order. If any step
	 * throws, the exception is logged and an empty list is returned.
	 */
	private ArrayList getDescriptionData(){

		scriptLog.debugLog(className, "getDescriptionData", "", "","Method called");
		StringBuffer errBuf = new StringBuffer();
		String paramDescription = "";
		
		try{
			String openProjName = scriptMain.scriptLeftPane.getOpenProjName();
			String openSubProjName = scriptMain.scriptLeftPane.getOpenSubProjName();
			String openScriptName = scriptMain.scriptLeftPane.getOpenScriptName();
			String wsProfileName = scriptMain.scriptLeftPane.getOpenWorkSpaceProfileName();

			ServletReport servletReport = new ServletReport();
				
			/*When parameter view table will open with self file it will fetch data from parameter tab and show always.
			Also when parameter view table will open with registration it will show from textPane */
			if(!scriptMain.getCurrentlyFocussedTab().getFileName().equals("registrations.spec")){
				// Fetches the saved spec for the open project, subproject and script in the
				// selected workspace profile. errBuf collects any error text from the request.
				paramDescription =  servletReport.getScriptFlowUtils(ScriptMain.urlCodeBase, "../NetstormServlet", scriptMain.getWorkspaceWithProfilePath(wsProfileName), openProjName, openSubProjName, openScriptName, "", "", "", errBuf, true).getRegistrationsSpecFile().toString();
			}else
				paramDescription = scriptMain.getCurrentlyFocussedTab().getScriptRightPaneObj().scriptEditorPanel.getText();

			// Lines are split on "\n" only, so a trailing "\r" stays until trim removes it.
			String[] paramDescriptionArray = paramDescription.split("\n");
			ArrayList list = new ArrayList();
			for(String desc : paramDescriptionArray){
				// The checks run before trim. "// note", "" and "nsl_web_find(...)" are dropped,
				// but an indented "  // note" is kept and added as "// note".
				if(!desc.startsWith("//")  && !desc.equals("") && !desc.startsWith("nsl_web_find") && !desc.equals(""))
					list.add(desc.trim());
			}
			return list;
		}catch(Exception e){
			scriptLog.stackTraceLog(className, "getDescriptionData", "", "", "Exception in getting the parameter's description data.", e);
			e.printStackTrace();
		}
		return new ArrayList();
	}

	private JPanel createLowerPaneForRenameWin() {
		JPanel panel = new JPanel();

		GridBagLayout gridBag = new GridBagLayout();
		// Two rows and three columns; the Close button sits in column 2 with a 10-pixel top inset
		// and a 15-pixel left inset.
		gridBag.rowHeights = new int[] {0, 7};
		gridBag.columnWidths = new int[] {0, 7, 7};
		panel.setLayout(gridBag);

		JButton cancel_btn = new JButton();
		cancel_btn.setText("Close");
		cancel_btn.setToolTipText("Close this window");
		cancel_btn.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent ae){
				tableFrame.dispose();
				tableFrame = null;
			}
		});
	
		GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
 		gridBagConstraints4.insets = new Insets(10, 15, 0, 0);
		gridBagConstraints4.gridy = 0;
		gridBagConstraints4.gridx = 2;
		panel.add(cancel_btn, gridBagConstraints4);
  
		return panel;
	}
	
	/**
	 * Builds rows the same way as createTable without creating any window. Any exception,
	 * including from an empty or null row array, is logged and an empty list is returned.
	 */
	public ArrayList<String> getParamListForEncodedFileType(){
		scriptLog.debugLog(className, "getParamListForEncodedFileType", "", "","Method Started");
		try{
			HashMap map = new HashMap();
			ArrayList paramNameList = null;
			ArrayList list = getDescriptionData();
	
			createParameterMap();
			Object [][] table_info = ScriptUtils.getArrayForAllParamType(list, paramTypeMap);
			paramNameList = new ArrayList<>();
			for(int i = 0; i < table_info.length; i++){
				// Index 2 holds the Type label and index 1 the Name cell, matching the column
				// order used by createTable.
				String type = table_info[i][2].toString();
				String details = table_info[i][1].toString();
				if(type.equals("File")){
					// A Name cell of "a:E, b, c:E" splits into "a:E", " b" and " c:E". The ":E"
					// check runs on the untrimmed part, and the text before the first colon is
					// trimmed, so the result is "a" and "c".
					String[] details_arr = details.split(",");
					for(int j = 0; j < details_arr.length; j++){
						if(details_arr[j].endsWith(":E"))
							paramNameList.add(details_arr[j].substring(0, details_arr[j].indexOf(":")).trim());
					}
				}
			}
			return paramNameList;
		}catch(Exception e){
			scriptLog.stackTraceLog(className, "getParamListForEncodedFileType", "", "", "Exception Occured", e);
		}
		return new ArrayList<>();
	}
}//End of class ScriptParametersView
