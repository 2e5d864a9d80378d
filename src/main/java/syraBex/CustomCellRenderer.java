/*
 * Renders table body cells with the table header's renderer, adds a tooltip holding the cell text,
 * and alternates row colours for unselected rows.
 */
package syraBex;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class CustomCellRenderer extends DefaultTableCellRenderer {
     public Component getTableCellRendererComponent(JTable table,
     Object value, boolean isSelected, boolean hasFocus, int row,
     int column)
    {
       // Borrowing the header's renderer gives body cells the header look; the cast expects that
       // renderer to return a JLabel.
       JLabel c = (JLabel)table.getTableHeader().getDefaultRenderer().getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
       c.setToolTipText(c.getText());
       // Selected rows keep the colour the header renderer gave them. Unselected even rows, such
       // as row 0, are light blue and odd rows are white.
       if (!isSelected) {
       c.setBackground(getBackground());
        // Alternate row colours
        if (row % 2 == 0)
         c.setBackground(new Color(217, 226, 243));
         else
         c.setBackground( new Color(255,255,255));
       }
       return c;
    }
}
