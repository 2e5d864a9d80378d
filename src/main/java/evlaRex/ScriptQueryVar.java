/*
 * Lists a script's query-parameter entries in a table window and applies add, update and delete
 * through a second, modal edit dialog. showIndexWindow must run first: createTable builds the
 * parser object, its method list and name map, and sets isCType, and the three buttons then rely
 * on them. Add and Update first store where the change goes (caretPos for a LEGACY add, index for
 * an update), then open the edit dialog. OK checks the typed names against the shared name map,
 * and insertString then writes the change. Every button of both windows reaches actionPerformed,
 * which dispatches on the button text.
 */
package evlaRex;

import com.cavisson.netstorm.gui.java.client.common.CustomOptionPane;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import pac1.Bean.NSColor;
import pac1.Bean.ScriptFlowData;

import pacServletClient.ServletReport;

import syraBex.ScriptMain;

import vallaLio.ScriptUtils;

/**
 * Shows the QUERY_VAR entries parsed from the script in a read-only table and adds, updates or
 * deletes them. For a LEGACY script each change is applied to the editor text (script.capture),
 * the cached line array, the method list and the table together; for other scripts, as in the
 * checkpoint dialog, to the registrations.spec lines, which are then saved. Row i of the table is
 * expected to match entry i of the method list, and delete and update rely on that.
 */
public class ScriptQueryVar implements ActionListener
{
	/**
	 * Tag passed as the class name to every scriptLog call in this class.
	 */
	private String className = "ScriptIndexFileVar";
	private ScriptMain scriptMain;
	private ScriptLog scriptLog;
	/**
	 * Add/update dialog, built again by each showEditWindow call and disposed by OK or Cancel.
	 */
	private JDialog editDialog;
	/**
	 * The list window; Close disposes it.
	 */
	private JDialog showDialog;
	/**
	 * Both fields are created again by createUpperPanelForEditWin for each edit dialog, and are
	 * read by getQueryVarStr, insertString and eventOk.
	 */
	private JTextField txtParamName;
	private JTextField txtVarName;
	private JTable dataTable;
	/**
	 * Replaced on each createTable; its rows are kept in the same order as the parser's method
	 * list.
	 */
	private MyTableModel tableModel;
	/**
	 * Created in createTable, so it is null until showIndexWindow has run.
	 */
	private ScriptParseCapture scriptParseCapture;
	/**
	 * Set by showEditWindow and read by insertString after OK to choose between appending and
	 * replacing.
	 */
	private boolean isAdd = false;
	/**
	 * Editor offset where insertString writes the LEGACY text: set by eventAdd for an add, and by
	 * insertString itself to the old line's offset for an update.
	 */
	private int caretPos = -1;
	/**
	 * Model row chosen by eventUpdate; insertString uses it as the method-list index too, because
	 * row i matches entry i.
	 */
	private int index = -1;
	/**
	 * True for scripts other than LEGACY: the entries are lines of registrations.spec
	 * (scriptParseCapture.arrAllParameterOfRegFile) instead of lines of the editor text.
	 */
	private boolean isCType = false;

	/**
	 * Stores the collaborators only; nothing is read or built until showIndexWindow.
	 */
	public ScriptQueryVar(ScriptMain scriptMain, ScriptLog scriptLog)
	{
		this.scriptMain = scriptMain;
		this.scriptLog = scriptLog;
	}

	/**
	 * Show edit window
	 * @param varName
	 * @param paramName
	 * @param isAdd
	 */
	public void showEditWindow(String varName, String paramName,boolean isAdd) {
		// Kept in the field because insertString, run later from OK, needs to know the mode.
		this.isAdd = isAdd;
		JOptionPane optionPane = new JOptionPane();
		// Clearing the option pane removes its default message and buttons, so it serves only as a
		// container for the two panels.
		optionPane.removeAll();
		optionPane.setLayout(new BorderLayout());
		// The initial title is the text up to two characters before the last "-": for "Tool - X"
		// the last "-" is at 5, so substring(0, 4) gives "Tool". createUpperPanelForEditWin
		// replaces this title right after.
		editDialog = optionPane.createDialog(ScriptMain.getFrameObj(), ScriptMain.controllerSpecificInformation.substring(0, ScriptMain.controllerSpecificInformation.lastIndexOf("-") - 1) + "");
		ScriptUtils.calculateLocation(editDialog, 640, 250);
		editDialog.setResizable(true);

		// The upper panel is built after editDialog exists because createUpperPanelForEditWin sets
		// the dialog's title.
		optionPane.add(createUpperPanelForEditWin(varName, paramName, isAdd), "Center");
		optionPane.add(createLowerPanelForEditWin(), "South");

		// A dialog from JOptionPane.createDialog is modal, so this call returns only once OK or
		// Cancel has disposed it.
		editDialog.setVisible(true);
	}

	private JTable createTable() {
		String columnNames[] = { "Parameter Name", "Query Variable" };
		String[][] data;
		// The script type of the open script decides whether entries come from the editor text or
		// from registrations.spec.
		ScriptFlowData scriptFlowData = scriptMain.getScriptFlowData(scriptMain.getWorkspaceWithProfilePath(scriptMain.scriptLeftPane.getOpenWorkSpaceProfileName()), scriptMain.scriptLeftPane.getOpenProjName(),
				scriptMain.scriptLeftPane.getOpenSubProjName(), scriptMain.scriptLeftPane.getOpenScriptName());
		// The check ignores case, so "legacy" also takes the editor-text path.
		if(scriptFlowData.getScriptType().equalsIgnoreCase("LEGACY"))
		{
			scriptParseCapture = new ScriptParseCapture(scriptMain, scriptLog, ScriptParseCapture.QUERY_VAR);
			// In this path getData supplies the rows directly; a null result ends createTable with
			// null.
			data = scriptParseCapture.getData();
		}
		else
		{
			// As the checkpoint dialog does: registrations.spec is read from the server and its lines
			// are kept, so that a change rewrites the line of the entry and saves the file.
			isCType = true;
			StringBuffer errBuff = new StringBuffer();
			// registrations.spec is fetched through the servlet for the open workspace, project,
			// subproject and script; errBuff is passed along but not read here.
			String regFileData = new ServletReport().getScriptFlowUtils(ScriptMain.urlCodeBase, "../NetstormServlet", scriptMain.getWorkspaceWithProfilePath(scriptMain.scriptLeftPane.getOpenWorkSpaceProfileName()),
					scriptMain.scriptLeftPane.getOpenProjName(), scriptMain.scriptLeftPane.getOpenSubProjName(), scriptMain.scriptLeftPane.getOpenScriptName(), "", "", "", errBuff, true).getRegistrationsSpecFile().toString();
			scriptParseCapture = new ScriptParseCapture(scriptMain, scriptLog, ScriptParseCapture.QUERY_VAR);
			// Parsing fills the method list; each entry's getLine is then an index into the split
			// lines built below.
			scriptParseCapture.getData(regFileData, true, false);
			ArrayList arrAllParamRegFile = new ArrayList();
			// String.split drops trailing empty strings, so a file that ends in blank lines gives
			// fewer list elements than it has lines; each list element is one line, which is the
			// index a later set or remove uses.
			Collections.addAll(arrAllParamRegFile, regFileData.split("\n"));
			scriptParseCapture.setArrAllParameterOfRegFile(arrAllParamRegFile);
			ArrayList methodList = scriptParseCapture.getMethodList();
			// Rows are built from the method list in its own order, giving the row i = entry i
			// match that delete and update use.
			data = new String[methodList.size()][2];
			for (int i = 0; i < methodList.size(); i++)
			{
				data[i][0] = ((ScriptQueryVarData) methodList.get(i)).getParamName();
				data[i][1] = ((ScriptQueryVarData) methodList.get(i)).getVarName();
			}
		}
		// Only the LEGACY path can leave data null; showIndexWindow then returns without showing
		// its dialog.
		if(data == null)
			return null;
		tableModel = null;
		tableModel = new MyTableModel(data, columnNames);
		// Row striping: when not selected, an even row such as 0 or 2 gets the even colour and an
		// odd row such as 3 gets the odd one, while selected cells keep the selection colours set
		// in setTableProp.
		JTable dataTable = new JTable(tableModel) {
			public Component prepareRenderer(TableCellRenderer renderer, int row, int col)
			{
				try
				{
					Component tip = super.prepareRenderer(renderer, row, col);
					if ((row % 2 == 0) && (!isCellSelected(row, col))) {
						tip.setBackground(NSColor.ltableEvenrowcolor());
					}
					if ((row % 2 != 0) && (!isCellSelected(row, col))) {
						tip.setBackground(NSColor.ltableOddrowcolor());
					}
					return tip;
				} catch (Exception e) {
					scriptLog.stackTraceLog(className, "prepareRenderer", "", "", "Exception", e);
					// On a rendering failure the trace is logged and null is returned in place of
					// a component.
					return null;
				}
			}
		};

		return setTableProp(dataTable);
	}

	private JTable setTableProp(JTable jTable) {
		scriptLog.debugLog(className, "setTableProp", "", "", "Start method");

		jTable.setBackground(NSColor.leftPanelcolor());
		jTable.setBorder(BorderFactory.createLineBorder(Color.black));
		jTable.setFont(NSColor.mediumPlainFont());
		jTable.setGridColor(NSColor.rightPanelcolor());
		jTable.setSelectionForeground(NSColor.tableRowSelectionForeGroundColor());
		jTable.setSelectionBackground(NSColor.tableRowSelectionBackGroundColor());

		jTable.createScrollPaneForTable(jTable);
		JTableHeader header = jTable.getTableHeader();

		DefaultTableCellRenderer hr = new DefaultTableCellRenderer();
		hr.setHorizontalAlignment(SwingConstants.CENTER);
		hr.setBackground(NSColor.tableHeaderColor());
		hr.setForeground(NSColor.tableHeaderFgColor());
		hr.setFont(NSColor.mediumFont());
		header.setDefaultRenderer(hr);
		jTable.setTableHeader(header);

		//setting height to tableheader
		Dimension d = new Dimension(100, 16);
		header.setPreferredSize(d);

		TableColumn column = null;
		// Each column gets a ColumnRenderer. With the two columns built here, i is 0 and 1, so
		// neither of the first two branches matches and both get a preferred width of 140.
		for (int i = 0; i < jTable.getColumnCount(); i++)
		{
			column = null;
			column = jTable.getColumnModel().getColumn(i);
			column.setCellRenderer(new ColumnRenderer());
			if (i == 3 || i == 4 || i == 5)
				column.setPreferredWidth(3);
			else if (i == 2 || i == 3)
				column.setPreferredWidth(50);
			else
				column.setPreferredWidth(140);
		}
		return jTable;
	}

	public void showIndexWindow()
	{
		// Built the same way as the edit dialog: an emptied option pane in a modal dialog.
		JOptionPane optionPane = new JOptionPane();
		optionPane.removeAll();
		optionPane.setLayout(new BorderLayout());
		showDialog = optionPane.createDialog(ScriptMain.getFrameObj(), ScriptMain.controllerSpecificInformation + "Query Parameter");
		ScriptUtils.calculateLocation(showDialog, 1150, 275);
		showDialog.setResizable(true);

		// The table is built after the dialog is created; on null the method returns and the
		// created dialog is never shown.
		dataTable = createTable();
		if (dataTable == null)
			return;

		// The scroll pane also shows the table header.
		optionPane.add(new JScrollPane(dataTable), "Center");
		// The button texts are their action commands, so actionPerformed can dispatch on them.
		optionPane.add(createLowerPaneForQueryWin(), "South");

		showDialog.setVisible(true);
	}

	private JPanel createLowerPaneForQueryWin()
	{
		// Four buttons sit in row 0, at columns 0 to 3, with a blank label in row 1 giving space
		// below them.
		JPanel lowerPanel = new JPanel();

		GridBagLayout gridBagLayout1 = new GridBagLayout();
		gridBagLayout1.rowHeights = new int[] { 0, 7 };
		gridBagLayout1.columnWidths = new int[] { 0, 7, 7 };
		lowerPanel.setLayout(gridBagLayout1);

		JButton buttonAdd = new JButton();
		buttonAdd.setText("Add");
		buttonAdd.setToolTipText("Add new index file parameter");
		buttonAdd.addActionListener(this);
		GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
		gridBagConstraints12.insets = new Insets(10, 0, 0, 5);
		// A negative ipady makes each button 5 pixels shorter than its minimum height.
		gridBagConstraints12.ipady = -5;
		// Add has no gridx or gridy, so the RELATIVE defaults put it in the first cell, before
		// Delete at gridx 1.
		lowerPanel.add(buttonAdd, gridBagConstraints12);

		JButton buttonDelete = new JButton();
		buttonDelete.addActionListener(this);
		buttonDelete.setText("Delete");
		buttonDelete.setToolTipText("Delete selected index file parameter(s)");
		GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
		gridBagConstraints11.ipady = -5;
		gridBagConstraints11.insets = new Insets(10, 10, 0, 10);
		gridBagConstraints11.gridy = 0;
		gridBagConstraints11.gridx = 1;
		lowerPanel.add(buttonDelete, gridBagConstraints11);

		JButton buttonUpdate = new JButton();
		buttonUpdate.setText("Update");
		buttonUpdate.setToolTipText("Update selected index file parameter");
		buttonUpdate.addActionListener(this);
		GridBagConstraints gridBagConstraints111 = new GridBagConstraints();
		gridBagConstraints111.ipady = -5;
		gridBagConstraints111.insets = new Insets(10, 5, 0, 0);
		gridBagConstraints111.gridy = 0;
		gridBagConstraints111.gridx = 2;
		lowerPanel.add(buttonUpdate, gridBagConstraints111);

		JButton buttonClose = new JButton();
		buttonClose.setText("Close");
		buttonClose.setToolTipText("Close this window");
		buttonClose.addActionListener(this);
		GridBagConstraints gridBagConstraints_7 = new GridBagConstraints();
		gridBagConstraints_7.ipady = -5;
		gridBagConstraints_7.insets = new Insets(10, 15, 0, 0);
		gridBagConstraints_7.gridy = 0;
		gridBagConstraints_7.gridx = 3;
		lowerPanel.add(buttonClose, gridBagConstraints_7);

		// The single-space label keeps row 1 from collapsing, so it leaves a gap under the
		// buttons.
		JLabel label1 = new JLabel();
		label1.setText(" ");
		GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
		gridBagConstraints15.gridy = 1;
		gridBagConstraints15.gridx = 0;
		lowerPanel.add(label1, gridBagConstraints15);

		return lowerPanel;
	}

	private JPanel createLowerPanelForEditWin()
	{
		// OK and Cancel report to this same object, and actionPerformed tells them apart by their
		// text.
		JPanel lowerPanel = new JPanel();

		GridBagLayout gridBagLayout1 = new GridBagLayout();
		gridBagLayout1.rowHeights = new int[] { 0, 7 };
		gridBagLayout1.columnWidths = new int[] { 0, 7 };
		lowerPanel.setLayout(gridBagLayout1);

		JButton buttonOK = new JButton();
		buttonOK.setText("OK");
		buttonOK.addActionListener(this);
		GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
		gridBagConstraints12.ipady = -5;
		lowerPanel.add(buttonOK, gridBagConstraints12);

		JButton buttonCancel = new JButton();
		buttonCancel.setText("Cancel");
		buttonCancel.addActionListener(this);
		GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
		gridBagConstraints11.ipady = -5;
		gridBagConstraints11.insets = new Insets(0, 10, 0, 0);
		gridBagConstraints11.gridy = 0;
		gridBagConstraints11.gridx = 1;
		lowerPanel.add(buttonCancel, gridBagConstraints11);

		JLabel label1 = new JLabel();
		label1.setText(" ");
		GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
		gridBagConstraints15.gridy = 1;
		gridBagConstraints15.gridx = 0;
		lowerPanel.add(label1, gridBagConstraints15);

		return lowerPanel;
	}
	
	/**
	 * Create upper panel of edit window
	 * @param varName
	 * @param paramName
	 * @param isAdd
	 * @return
	 */
	private JPanel createUpperPanelForEditWin(final String varName, final String paramName,boolean isAdd)
	{
		JPanel upperPanel = new JPanel();

		GridBagLayout gridBagLayout1 = new GridBagLayout();
		gridBagLayout1.rowHeights = new int[] { 0, 7, 7, 7 };
		gridBagLayout1.columnWidths = new int[] { 0, 7 };
		upperPanel.setLayout(gridBagLayout1);

		JLabel labelParamName = new JLabel("Parameter Name");
		GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
		gridBagConstraints11.anchor = GridBagConstraints.WEST;
		gridBagConstraints11.insets = new Insets(0, 5, 5, 10);
		gridBagConstraints11.gridy = 0;
		gridBagConstraints11.gridx = 0;
		upperPanel.add(labelParamName, gridBagConstraints11);

		// A new field replaces the old one for each dialog; the column count of 4 plus ipadx 410
		// and horizontal fill give the width.
		txtParamName = new JTextField(4);
		txtParamName.setToolTipText("Enter parameter name");
		GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
		gridBagConstraints12.anchor = GridBagConstraints.WEST;
		gridBagConstraints12.insets = new Insets(0, 10, 5, 0);
		gridBagConstraints12.ipadx = 410;
		gridBagConstraints12.gridy = 0;
		gridBagConstraints12.gridx = 1;
		gridBagConstraints12.weightx = 0.1;
		gridBagConstraints12.fill = GridBagConstraints.HORIZONTAL;
		upperPanel.add(txtParamName, gridBagConstraints12);

		JLabel labelVariable = new JLabel("Query Name");
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.anchor = GridBagConstraints.WEST;
		gridBagConstraints1.insets = new Insets(0, 5, 0, 10);
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.gridx = 0;
		upperPanel.add(labelVariable, gridBagConstraints1);

		txtVarName = new JTextField(4);
		txtVarName.setToolTipText("Enter file name which will contain the parameter value, "
				+ "It can be with absolute path OR relative path");
		GridBagConstraints gridBagConstraints_4 = new GridBagConstraints();
		gridBagConstraints_4.anchor = GridBagConstraints.WEST;
		gridBagConstraints_4.insets = new Insets(0, 10, 5, 0);
		gridBagConstraints_4.ipadx = 410;
		gridBagConstraints_4.gridy = 1;
		gridBagConstraints_4.gridx = 1;
		gridBagConstraints_4.weightx = 0.1;
		gridBagConstraints_4.fill = GridBagConstraints.HORIZONTAL;
		upperPanel.add(txtVarName, gridBagConstraints_4);

		// For an update the fields start with the entry's current values; for an add they start
		// empty. Either way the title set in showEditWindow is replaced.
		if (!isAdd)
		{
			txtParamName.setText(paramName);
			txtVarName.setText(varName);
			editDialog.setTitle(ScriptMain.controllerSpecificInformation + "Update Query Parameter");
		}
		else
			editDialog.setTitle(ScriptMain.controllerSpecificInformation + "Add Query Parameter");

		return upperPanel;
	}

	/**
	 * To create the QUERY_VAR line from the parameter name and query name fields
	 * @return
	 */
	private String getQueryVarStr()
	{
		// Both fields are trimmed and joined by single spaces: parameter "p1" and query "q" give
		// "QUERY_VAR p1 q".
		String queryLine = "QUERY_VAR " + txtParamName.getText().trim() + " " + txtVarName.getText().trim();

		return queryLine;
	}

	/**
	 * TO insert data
	 */
	private boolean insertString()
	{
		scriptLog.debugLog(className, "insertString", "", "", "Method " + "called.");
		try
		{
			String lineToInsert;
			// The query name is trimmed but the parameter name is not, so " p1" is stored in the
			// bean and table with its space while the written line holds "p1".
			String varName = txtVarName.getText().trim();
			String paramName = txtParamName.getText();
			lineToInsert = getQueryVarStr();
			if (isCType)
			{
				// A new entry is appended to the registrations lines; an update replaces the line of
				// the entry. The file is then saved as the checkpoint dialog saves it.
				ScriptQueryVarData scriptQueryVarData;
				// An appended line gets the current list size as its index: with 10 lines the new
				// line is 10, the index it takes after the add.
				if (isAdd)
				{
					scriptQueryVarData = new ScriptQueryVarData();
					scriptQueryVarData.setLine(scriptParseCapture.arrAllParameterOfRegFile.size());
					scriptParseCapture.arrAllParameterOfRegFile.add(lineToInsert);
					scriptParseCapture.getMethodList().add(scriptQueryVarData);
					tableModel.addRow(new Object[] { paramName, varName });
				}
				else
				{
					// For an update, the line at the bean's index is replaced, and the table row
					// at index gets the new values.
					scriptQueryVarData = (ScriptQueryVarData) scriptParseCapture.getMethodList().get(index);
					scriptParseCapture.arrAllParameterOfRegFile.set(scriptQueryVarData.getLine(), lineToInsert);
					tableModel.setValueAt(paramName, index, 0);
					tableModel.setValueAt(varName, index, 1);
				}
				scriptQueryVarData.setParamName(paramName);
				scriptQueryVarData.setVarName(varName);
				// The file is saved once, after the lists, the bean and the table all hold the
				// change.
				saveRegFile();
				return true;
			}
			if (isAdd)
			{
				ScriptQueryVarData scriptQueryVarData = new ScriptQueryVarData();
				scriptQueryVarData.setParamName(paramName);
				ArrayList methodList = scriptParseCapture.getMethodList();
				int methodSize = methodList.size();
				int lineNo = -1;
				if (methodSize == 0)
				{
					scriptLog.debugLog(className, "insertString", "", "", "ArrayList is empty.");
					lineNo = scriptParseCapture.getStartLine() + 1;
				}
				else
				{
					scriptLog.debugLog(className, "insertString", "", "", "ArrayList is not empty.");
					ScriptQueryVarData alBean = (ScriptQueryVarData) methodList.get(methodSize - 1);
					lineNo = alBean.getLine();
					lineNo = lineNo + 1;
				}
				scriptLog.debugLog(className, "insertString", "", "", "Add method to line = " + lineNo);
				scriptQueryVarData.setLine(lineNo);
				scriptQueryVarData.setVarName(varName);

				String linesArr[];
				linesArr = scriptParseCapture.getLinesArr();

				// The trailing newlines depend on the lines after the insert point: if line lineNo
				// holds text, two newlines are added; if it is empty but lineNo + 1 holds text,
				// one is added; if both are empty or past the end, two are added.
				if (lineNo < linesArr.length && !linesArr[lineNo].equals(""))
					lineToInsert += "\n\n";
				else 
					if (lineNo + 1 < linesArr.length && !linesArr[lineNo + 1].equals(""))
						lineToInsert += "\n";
					else
						lineToInsert += "\n\n";

				// The text is put into the cached line array at lineNo so that later lines move
				// down by one, as they do in the editor when the text is inserted at caretPos; the
				// array element keeps its newlines.
				Vector<String> v = new Vector<String>(Arrays.asList(linesArr));
				v.add(lineNo, lineToInsert);
				linesArr = v.toArray(new String[v.size()]);
				scriptParseCapture.setLinesArr(linesArr);

				// The bean goes last in the method list, matching the table row appended just
				// below.
				methodList.add(scriptQueryVarData);
				scriptParseCapture.setMethodList(methodList);

				Object[] rowContent = { paramName, varName};
				tableModel.addRow(rowContent);
			}
			else
			{
				ScriptQueryVarData alBean = (ScriptQueryVarData) scriptParseCapture.getMethodList().get(index);

				int lineNumber = alBean.getLine();
				alBean.setVarName(varName);

				alBean.setParamName(paramName);

				String linesArr[] = scriptParseCapture.getLinesArr();
				// The offset of the old line is read before the array is changed, and caretPos is
				// set to it so that the shared insert below writes the new text where the old text
				// is removed.
				int offSet = scriptParseCapture.getOffSetOfLine(lineNumber);
				int lineLength = linesArr[lineNumber].length();
				caretPos = offSet;
				linesArr[lineNumber] = lineToInsert;
				scriptParseCapture.setLinesArr(linesArr);

				scriptLog.debugLog(className, "insertString", "", "", "lineNumber = " + lineNumber + ", offSet = " + offSet
						+ ", length = " + lineLength);
				try {
					// Only the line's characters are removed, not its newline, so the new text
					// takes its place on the same line.
					scriptMain.scriptRightPane.remove(offSet, lineLength);
				} catch (Exception e) {
					scriptLog.stackTraceLog(className, "insertString", "", "", "Exception in deleting methods", e);
					JOptionPane.showMessageDialog(null, "Can not update file parameter.", "ERROR", JOptionPane.ERROR_MESSAGE);
					return false;
				}

				tableModel.setValueAt(paramName, index, 0);
				tableModel.setValueAt(varName, index, 1);
			}
			// Shared last step of a LEGACY add or update: the text is written into the editor at
			// caretPos, which eventAdd set for an add and the lines above set for an update.
			scriptMain.scriptRightPane.insertString(caretPos, lineToInsert, null);

			return true;
		}
		catch (Exception e)
		{
			// The message names the action from isAdd: insert for an add, update otherwise.
			String action = "update";
			if(isAdd)
				action = "insert";
			scriptLog.stackTraceLog(className, "insertString", "", "", "Exception in inserting line", e);
			JOptionPane.showMessageDialog(null, "Can not " + action + " query parameter, may be wrong cursor position.", "ERROR", JOptionPane.ERROR_MESSAGE);

			return false;
		}
	}

	/**
	 * To check parameter names inserted by user are valid or not
	 * @param paramNames
	 * @return
	 */
	private boolean isValidParameters(String paramNames)
	{
		// check the first or last char of text field
		if (!paramNames.startsWith(",") && !paramNames.endsWith(","))
		{
			// Each name is checked in turn and recorded in the name map once it passes. For
			// "a,,b", "a" is recorded, the empty second name is refused and forgetNames removes
			// "a".
			String[] arrOfParamName = paramNames.split(",");
			for (int i = 0; i < arrOfParamName.length; i++)
			{
				// The empty check comes before trimming, so a name of spaces only reaches
				// isValidName as an empty string.
				if (arrOfParamName[i].equals(""))
				{
					JOptionPane.showMessageDialog(null, "One of the parameter name is empty.", "ERROR",
							JOptionPane.ERROR_MESSAGE);
					forgetNames(arrOfParamName, i);
					return false;
				}
				arrOfParamName[i] = arrOfParamName[i].trim();
				if (!scriptParseCapture.isValidName(txtVarName, arrOfParamName[i], "parameter"))
				{
					forgetNames(arrOfParamName, i);
					return false;
				}

				// A name already in the map is refused, and the message gives the map's value for
				// that name.
				if (scriptParseCapture.getMapVars().containsKey(arrOfParamName[i]))
				{
					JOptionPane.showMessageDialog(null, "Parameter name - '" + arrOfParamName[i]
							+ "' is already exist in " + scriptParseCapture.getMapVars().get(arrOfParamName[i]) + ".",
							"ERROR", JOptionPane.ERROR_MESSAGE);
					forgetNames(arrOfParamName, i);
					return false;
				}
				// Names are recorded as they pass, so a repeat within one list such as "a,a" is
				// refused at its second occurrence.
				scriptParseCapture.getMapVars().put(arrOfParamName[i], " Query Parameter");
			}
		}
		else
		{
			JOptionPane.showMessageDialog(null, "One of the parameter name is empty.", "ERROR", JOptionPane.ERROR_MESSAGE);
			return false;
		}

		return true;
	}

	/**
	 * Frees the names this check registered before a later name of the list was refused, so that
	 * they can be entered again.
	 */
	private void forgetNames(String[] names, int count)
	{
		// Only the names before the refused one were recorded; they were trimmed in place at the
		// time, so they match the map's keys.
		for (int j = 0; j < count; j++)
			scriptParseCapture.getMapVars().remove(names[j]);
	}

	/**
	 * On clicking ok button on edit window
	 */
	public void eventOk()
	{
		// The comma-separated list that is validated is the Query Name field's text; the Parameter
		// Name field is only checked for being empty.
		String paramNames = txtVarName.getText();
		if (txtParamName.getText().equals(""))
		{
			CustomOptionPane.showMessageDialog(null, "Enter query parameter name.", "ERROR", JOptionPane.ERROR_MESSAGE, txtParamName);
			return;
		}
		if (paramNames.equals(""))
		{
			CustomOptionPane.showMessageDialog(null, "Enter parameter name.", "ERROR", JOptionPane.ERROR_MESSAGE, txtVarName);
			return;
		}
		// After validation the dialog is closed whatever insertString returns; on a validation
		// failure it stays open for correction.
		if (isValidParameters(paramNames))
		{
			insertString();
			editDialog.dispose();
		}
		else
			txtParamName.setFocusable(true);
	}

	/**
	 * On clicking delete button
	 */
	public void eventDelete()
	{
		scriptLog.debugLog(className, "eventDelete", "", "", "Method Called.");
		// getSelectedRows returns rows in ascending order, which the index shift below relies on.
		int[] rows = dataTable.getSelectedRows();
		if (rows == null || rows.length == 0)
		{
			JOptionPane.showMessageDialog(null, "Select row(s) to delete.", "ERROR", JOptionPane.ERROR_MESSAGE);
			return;
		}
		int retVal = JOptionPane.showConfirmDialog(null, "Do you want to delete selected index file parameter(s)?", "Confirm", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
		if (retVal != JOptionPane.YES_OPTION)
			return;

		// Each removal moves the later rows up by one, so the i-th selected row is lowered by i:
		// selecting 2 and 5 removes row 2, then row 4.
		for (int i = 0; i < rows.length; i++)
		{
			ArrayList methodList = scriptParseCapture.getMethodList();
			String linesArr[] = scriptParseCapture.getLinesArr();
			if (i != 0)
				rows[i] = rows[i] - i;
			ScriptQueryVarData alBean = (ScriptQueryVarData) methodList.get(rows[i]);
			int lineNumber = alBean.getLine();
			if (isCType)
			{
				// The registrations line is removed, so the entries below it move up by one.
				scriptParseCapture.arrAllParameterOfRegFile.remove(lineNumber);
				for (int j = 0; j < methodList.size(); j++)
					if (((ScriptQueryVarData) methodList.get(j)).getLine() > lineNumber)
						((ScriptQueryVarData) methodList.get(j)).setLine(((ScriptQueryVarData) methodList.get(j)).getLine() - 1);
				// The entry's comma-separated names leave the name map so they can be used again.
				String names[] = alBean.getVarName().split(",");
				for (int j = 0; j < names.length; j++)
					scriptParseCapture.getMapVars().remove(names[j].trim());
				// The table row and the method entry are removed together to keep row i matched
				// with entry i.
				tableModel.removeRow(rows[i]);
				methodList.remove(rows[i]);
				continue;
			}
			// For LEGACY, the text of the line is removed from the editor, but its newline stays.
			int offSet = scriptParseCapture.getOffSetOfLine(lineNumber);
			int lineLength = linesArr[lineNumber].length();

			scriptLog.debugLog(className, "eventDelete", "", "", "lineNumber = " + lineNumber + ", offSet = " + offSet
					+ ", length = " + lineLength);
			try {
				scriptMain.scriptRightPane.remove(offSet, lineLength);
			} catch (Exception e) {
				scriptLog.stackTraceLog(className, "eventDelete", "", "", "Exception in deleting methods", e);
				JOptionPane.showMessageDialog(null, "Index File parameter can not be deleted", "ERROR",
						JOptionPane.ERROR_MESSAGE);
				// A failed editor removal stops the loop; rows handled before it stay removed.
				return;
			}

			String names[] = alBean.getVarName().split(",");
			for(int j =0; j<names.length;j++)
				scriptParseCapture.getMapVars().remove(names[j].trim());
			tableModel.removeRow(rows[i]);
			methodList.remove(rows[i]);
			// The array slot is emptied instead of removed, so it matches the empty line left in
			// the editor and the other entries' line numbers stay valid.
			linesArr[lineNumber] = "";
			scriptParseCapture.setMethodList(methodList);
			scriptParseCapture.setLinesArr(linesArr);
		}
		// For registrations.spec the file is saved once, after all selected rows are removed.
		if (isCType)
			saveRegFile();
	}

	/**
	 * Saves the registrations lines by the two routes the checkpoint dialog uses: into the open
	 * registrations.spec tab when that is the open file, else to the server.
	 */
	private void saveRegFile()
	{
		// If registrations.spec is the open file, the lines are written into that tab; otherwise
		// the parser writes them to the file.
		if (scriptMain.scriptLeftPane.getOpenFileName().equals("registrations.spec"))
			scriptMain.scriptEventManager.saveParamDataInRegisFile(scriptParseCapture.addArrayListDataInStringBuffer());
		else
			scriptParseCapture.writeMemoryFileInRegisFile();
	}

	/**
	 * On clicking add button
	 */
	private void eventAdd()
	{
		// registrations.spec entries are appended to its lines; no caret is needed.
		if (isCType)
		{
			showEditWindow(null, null, true);
			return;
		}
		//TO get max line to write method
		scriptParseCapture.initLinesArr();
		ArrayList methodList = scriptParseCapture.getMethodList();

		int methodSize = methodList.size();
		int lineNo = -1;
		// The anchor is the start line when there are no entries, else the last entry's line;
		// insertString then places the new entry one line below the same anchor.
		if (methodSize == 0)
			lineNo = scriptParseCapture.getStartLine();
		else
		{
			ScriptQueryVarData alBean = (ScriptQueryVarData) methodList.get(methodSize - 1);
			lineNo = alBean.getLine();
		}

		int lineLength = scriptParseCapture.getLinesArr()[lineNo].length();
		// The caret goes to the start of the line after the anchor: offset 120 and length 20 give
		// 121 + 20 = 141, the extra 1 being the newline.
		caretPos = scriptParseCapture.getOffSetOfLine(lineNo) + lineLength + 1;//adding for end of line /n
		scriptLog.debugLog(className, "eventAdd", "", "", "lineNumber = " + lineNo + ", caretPos = " + caretPos
				+ ", lineLength = " + lineLength);

		showEditWindow(null, null, true);
	}

	/**
	 * On clicking update button
	 */
	private void eventUpdate()
	{
		scriptLog.debugLog(className, "eventUpdate", "", "", "Method " + "called.");
		// An update needs exactly one selected row; none or several is refused with a message.
		int[] rows = dataTable.getSelectedRows();
		if (rows == null || rows.length == 0) {
			JOptionPane.showMessageDialog(null, "Select row to update.", "ERROR", JOptionPane.ERROR_MESSAGE);
			return;
		}
		if (rows.length > 1) {
			JOptionPane.showMessageDialog(null, "Only one row can be selected.", "ERROR", JOptionPane.ERROR_MESSAGE);
			return;
		}
		// Only the LEGACY path reads the editor's line array; registrations entries are located in
		// the stored registrations lines.
		if (!isCType)
			scriptParseCapture.initLinesArr();
		ArrayList methodList = scriptParseCapture.getMethodList();
		// Kept in the field because insertString, run after OK, updates this entry and this table
		// row.
		index = rows[0];
		String names[];
		ScriptQueryVarData alBean = (ScriptQueryVarData) methodList.get(index);
		String agrsName = alBean.getVarName();
		String attributeName = alBean.getParamName();

		names = agrsName.split(",");
		// The entry's current names leave the name map first, so keeping them unchanged does not
		// fail the duplicate check in isValidParameters.
		for(int i =0;i<names.length;i++)
			scriptParseCapture.getMapVars().remove(names[i].trim());
		// The Query Name field is filled from getVarName and the Parameter Name field from
		// getParamName.
		showEditWindow(agrsName, attributeName,false);
	}

	// event change listener for various buttons
	public void actionPerformed(ActionEvent event)
	{
		// One listener serves both windows, dispatching on the clicked button's text.
		String commandName = event.getActionCommand();
		if (commandName.equals("OK"))
		{
			eventOk();
		}
		else if (commandName.equals("Cancel"))
		{
			editDialog.dispose();
		}
		else if (commandName.equals("Delete"))
		{
			eventDelete();
		}
		else if (commandName.equals("Add"))
		{
			eventAdd();
		}
		else if (commandName.equals("Update"))
		{
			eventUpdate();
		}
		else if (commandName.equals("Close"))
		{
			showDialog.dispose();
		}
	}

	class ColumnRenderer extends DefaultTableCellRenderer
	{
		public ColumnRenderer()
		{
			super();
		}

		public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean focused,
				int row, int column)
		{
			Component cell = super.getTableCellRendererComponent(table, value, selected, focused, row, column);
			JLabel label = (JLabel) cell;
			if (column == 2 || column == 3 || column == 4 || column == 5)
				label.setHorizontalAlignment(SwingConstants.CENTER);
			else
				label.setHorizontalAlignment(SwingConstants.LEFT);

			//setting tooltip
			label.setToolTipText(label.getText());
			return cell;
		}
	}

	/**
	 * Editing is disabled for every cell, so each change goes through the edit dialog and reaches
	 * the method list and the script text as well as the table.
	 */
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

		@Override
		public boolean isCellEditable(int modelRow, int modelColumn)
		{
			return false;
		}
	}
}
