package evlaRex;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 **************************************************************************
 *This class is responsible to create table along data and column names 
 *
 *
 **************************************************************************
 */

class MyTableModel extends DefaultTableModel {

	private String[] columnName = null;
	private Object[][] data = null;

	/**
	 * Constructor of class MyTableModel  
	 * @param data Object[][]
	 * @param columnName String[]
	 */
	public MyTableModel(Object[][] data, String[] columnName) {
		super(data, columnName);
		// DefaultTableModel copies the arrays into its own vectors, so edits made through the
		// model do not reach these fields.
		this.data = data;
		this.columnName = columnName;
	}

	/**
	 * removes the table column   
	 * @param columnIndex int
	 */
	public void removeColumn(int columnIndex) {
		// This removes the column identifier and the matching value from each row.
		this.columnIdentifiers.remove(columnIndex);
		for (Object row : this.dataVector) {
			((Vector) row).remove(columnIndex);
		}
		// This tells attached tables to rebuild their columns.
		this.fireTableStructureChanged();
	}

	// To editable all cells
	public boolean isCellEditable(int rowIndex, int mColIndex) {
		return true;
	}

	

	

}
