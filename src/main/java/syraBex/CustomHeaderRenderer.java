/*
 * Table renderer that hands every cell to the table header's default renderer, so any cell
 * rendered with it looks like a header cell.
 */
package syraBex;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

//Define the CustomHeaderRenderer class
class CustomHeaderRenderer implements TableCellRenderer {

    //return a default renderer component
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // No state is kept; the result is whatever component the header renderer returns for these
        // same arguments.
        return table.getTableHeader().getDefaultRenderer().getTableCellRendererComponent(table,
        value, isSelected, hasFocus, row, column);
    }

}
