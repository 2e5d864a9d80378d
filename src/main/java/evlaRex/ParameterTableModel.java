package evlaRex;

import javax.swing.table.DefaultTableModel;

class ParameterTableModel extends DefaultTableModel {

	private String[] columnName = null;
	private Object[][] data = null;

	/**
	 *Constructor of class ParameterTableModel   
	 * @param data Object[][]
	 * @param columnName String[]
	 */
	public ParameterTableModel(Object[][] data, String[] columnName) {
		super(data, columnName);
		this.data = data;
		this.columnName = columnName;
	}

	/* JTable uses this method to determine the default renderer/ editor for 
	   * each cell; the class is taken from the value in the first row.
	   */
	public Class getColumnClass(int c) { 
		// The table needs at least one row and a non-null value in row 0 of every column, or this
		// throws.
		return getValueAt(0, c).getClass();
	}

	

	// only the first column is editable
	public boolean isCellEditable(int rowIndex, int mColIndex) {
		// Only the first column can be edited.
		if (mColIndex == 0 )
		return true;
		
		return false;
	}

	
	

}
