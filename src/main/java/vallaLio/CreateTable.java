package vallaLio;

import java.awt.Color;
import java.awt.Component;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import pac1.Bean.NSColor;

@SuppressWarnings("serial")
class CreateTable extends JFrame {

	  public DefaultTableModel dtm= new DefaultTableModel();
	  private ButtonGroup bg;
	  private JTable table;
	  private JScrollPane jsp;

	  /**
	   * Each row's column 0 must hold a JRadioButton. The empty first header is what getColumn("")
	   * uses below to find that column.
	   */
	  public CreateTable(Object rowData[][])
	  {
		super();
	    dtm.setDataVector(rowData,new Object[] {"","TestRun","Status","Owner","Scenario"});
	    
	 
	     table = new JTable(dtm) {     

	        // Only the radio-button column is editable.
	        public boolean isCellEditable(int row, int column) {
	            if(column==0)
	            	
	            	return true;
	            else
	                 return false;

	        }
	        // To change colour of alternate rows
	        int currentVersionRow = -1;
	        public Component prepareRenderer(TableCellRenderer renderer, int row, int column)
	        {
	        try
	        {
	            // renderer is a CellRenderer implementation (per column)
	            Component component = super.prepareRenderer(renderer, row, column);

	            // only alter the colors if the row is not selected:
	            if (row % 2 == 0 && !isCellSelected(row, column)) {
	            	// even row
	            	component.setBackground(NSColor.ltableEvenrowcolor());
	            	// check if the current row should be highlighted:
	            	if (currentVersionRow == row) {
	            		// always keep track of row in the view:
	            		currentVersionRow = row;
	            		component.setBackground(Color.LIGHT_GRAY);
	            	}
	            }
	            if (row % 2 != 0 && !isCellSelected(row, column)) {
	            	// odd row
	            	component.setBackground(NSColor.ltableOddrowcolor());
	            	// check if the current row should be highlighted:
	            	if (currentVersionRow == row) {
	            		// always keep track of row in the view:
	            		currentVersionRow = row;
	            		component.setBackground(Color.LIGHT_GRAY);
	            	}
	            }
	            return component;
	        	}catch(Exception e){
	        	// Any exception while preparing a cell yields a null component instead of
	        	// propagating.
	        	return null;
	        	}
	        }

	        /**Repaints the table whenever the model changes.
	         * */
	        public void tableChanged(TableModelEvent e)
	        {
	            // The superclass updates the table state, and the explicit repaint then redraws
	            // all rows after any model change.
	            super.tableChanged(e);
	            repaint();
	        }


	    };
	    bg = new ButtonGroup();

	    // Group the radio buttons of the first column so only one can be selected.
	    for(int i=0;i<rowData.length;i++){
	    	// Grouping makes the radio buttons mutually exclusive. The cast fails if column 0
	    	// holds anything but a JRadioButton.
	    	bg.add((JRadioButton)dtm.getValueAt(i,0));
	    }
	    table.getColumn("").setCellRenderer(new CellRenderer());
	    // The JCheckBox only satisfies the DefaultCellEditor constructor. Editing hands back the
	    // cell's own radio button.
	    table.getColumn("").setCellEditor(new RadioButtonEditor(new JCheckBox()));

	 
	  }

	public JTable getTable()
	{
		return table;
	}

}
