/*
 * Renders JTable cells as labels that are centred in columns 2 through 6 and left-aligned in every
 * other column, with each cell's own text as its tooltip. The superclass builds the label; this
 * renderer only changes its alignment and tooltip.
 */
package evlaRex;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 ************************************************************************
 *This class is responsible to change the alignment of any column of table 
 *
 *
 *************************************************************************
 */
class ColumnRenderer extends DefaultTableCellRenderer
{
/**
* Constructor of class ColumnRenderer 
*/
  public ColumnRenderer()
  {
  }
 
 
 
  public Component getTableCellRendererComponent(JTable table,Object value, boolean isSelected, boolean hasFocus,
	                                              int row, int column) 
  {
     Component cellComponent = super.getTableCellRendererComponent(table, value, isSelected,hasFocus, row, column);
	  // The cast holds because DefaultTableCellRenderer is itself a JLabel and the super call
	  // returns that same instance.
	  JLabel tRender = (JLabel) cellComponent;
	  if(column==2||column==3||column==4||column==5||column==6)
		  {
		   tRender.setHorizontalAlignment(SwingConstants.CENTER);
		  }
	  else 
	  {
		  // The alignment must be set in both branches because one label instance paints every
		  // cell, so a centred setting would otherwise carry over into the next left column.
		  tRender.setHorizontalAlignment(SwingConstants.LEFT);
	  }
	  		  
	  // Text cut off in a narrow column can still be read on hover.
	  tRender.setToolTipText(tRender.getText());
	  
     return cellComponent;
  }
}
