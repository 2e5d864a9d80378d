package vallaLio;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import pac1.Bean.NSColor;

/**
 * Renders column 0 by returning the cell value itself, so values must be Components (here
 * JRadioButtons). The first call styles the table; every call reapplies the header and column widths.
 */
class CellRenderer implements TableCellRenderer {
	private static final Border TABLE_BORDER = BorderFactory.createLineBorder(Color.black);
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		

		// Cell and row selection are switched off on every render; ColumnRenderer then drives row
		// selection itself.
		table.setCellSelectionEnabled(false);
		table.setRowSelectionAllowed(false);
		// A null cell gives no renderer component.
		if(value == null) return null; 

		// The font, grid and selection setters repaint the table, which renders again, so the
		// styling is applied only while the table lacks this renderer's border.
		if (table.getBorder() != TABLE_BORDER) {
			table.setBackground(NSColor.leftPanelcolor());
			table.setBorder(TABLE_BORDER);
			table.setFont(NSColor.mediumPlainFont());
			table.setGridColor(NSColor.rightPanelcolor());
			table.setSelectionForeground(NSColor.tableRowSelectionForeGroundColor());
			table.setSelectionBackground(NSColor.tableRowSelectionBackGroundColor());
		}

	

		JTableHeader thead = table.getTableHeader();
		thead.setReorderingAllowed(false);
		
		
		DefaultTableCellRenderer headerLabel = new DefaultTableCellRenderer();
		headerLabel.setHorizontalAlignment(SwingConstants.CENTER);
		headerLabel.setBackground(NSColor.tableHeaderColor());
		headerLabel.setForeground(NSColor.tableHeaderFgColor());
		headerLabel.setFont(NSColor.mediumFont());
	    thead.setDefaultRenderer(headerLabel);
	    table.setTableHeader(thead);
		thead.setPreferredSize(new Dimension(100, 16));

		RadioButtonEditor buttonEditor = null;
		// The loop starts at 1 so column 0 keeps this renderer. Column 1 gets a preferred width of
		// 400 and every later column 700.
		for(int i=1;i<table.getColumnCount();i++){
			TableColumn tableColumn = table.getColumnModel().getColumn(i);
			tableColumn.setCellRenderer(new ColumnRenderer());
			if(i==1){
			tableColumn.setPreferredWidth(400);
			}
			else
			tableColumn.setPreferredWidth(700);
		}
		return (Component)value;



	}


}
