/*
 * Renders a header cell by returning the header value itself, so every value must be a JComponent.
 */
package vallaLio;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

class JComponentTableHeaderRenderer implements TableCellRenderer
{
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col)
	{
		return (JComponent)value;
	}
}
