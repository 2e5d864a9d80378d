/*
 * Renders data cells as labels, centred in columns 1 to 3 and left-aligned elsewhere. When column
 * 0 of the row holds a Boolean, that flag shades the row, and a Boolean cell becomes a radio
 * button that keeps the table's row selection in step with the flag.
 */
package vallaLio;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

@SuppressWarnings("serial")
class ColumnRenderer extends DefaultTableCellRenderer{
	/**
	 * One button is reused for every Boolean cell, so its state is reset on each call.
	 */
	JRadioButton checkBox = new JRadioButton();
	public ColumnRenderer(){
	}


	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column){

		// The superclass returns this renderer as a JLabel already set with the value's text and
		// colours.
		JLabel label = (JLabel)super.getTableCellRendererComponent(table,value,isSelected,hasFocus,row,column);
		
		if((column == 1) || (column == 2) || (column == 3)) {
			label.setHorizontalAlignment(SwingConstants.CENTER);
		}else{
			label.setHorizontalAlignment(SwingConstants.LEFT);
		}
		if(table.getValueAt(row,0) instanceof Boolean){
			boolean flag = (Boolean)table.getValueAt(row,0);
			if(flag){
				label.setBackground(table.getSelectionBackground());
				}else{
					label.setForeground(table.getForeground());
					//added for showing alternate row.
					label.setBorder(null);
				}
			

			if(value instanceof Boolean){
				checkBox.setSelected(flag);
				checkBox.setHorizontalAlignment(SwingConstants.CENTER);
				if(flag){
					// A true flag selects the row and a false one deselects it, so the selection
					// mirrors column 0.
					table.setRowSelectionInterval(row, row);
				}else{
					checkBox.setForeground(table.getForeground());
					table.removeRowSelectionInterval(row,row);
				}

				return checkBox;

			}
		}
		return label;
	}

}
