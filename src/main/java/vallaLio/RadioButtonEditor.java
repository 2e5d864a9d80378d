/*
 * Edits a cell whose value is a JRadioButton by returning that button as the editor. A click
 * changes its item state, which stops editing, and the button comes back as the cell's value.
 */
package vallaLio;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JRadioButton;
import javax.swing.JTable;

@SuppressWarnings("serial")
class RadioButtonEditor extends DefaultCellEditor implements ItemListener {
	private JRadioButton button;
	public RadioButtonEditor(JCheckBox checkBox) {
		super(checkBox);
	}
	public Component getTableCellEditorComponent(JTable table, Object value,boolean isSelected, int row, int column) {
		if(value== null) 
			return null;
		button = (JRadioButton)value;
		button.addItemListener(this);
		return (Component)value;
	}
	
	public Object getCellEditorValue() {
		// Removing the listener keeps repeated edits from stacking listeners on the same button.
		button.removeItemListener(this);
		return button;
	}
	
	public void itemStateChanged(ItemEvent e) {
		super.fireEditingStopped();
	}

}
