/*
 * Shows a dialog that lists values in a two-column, read-only table: a 1-based occurrence number
 * and the value's text. The constructor stores the list and title in static fields and then calls
 * `showPageWindowWindow`. That method sizes and centres the dialog, builds the table through
 * `createTable` and `setTableProp`, and adds a Close button handled by `actionPerformed`. Rows
 * alternate background colours. The value column wraps its text and grows each row to the tallest
 * wrapped cell. `main` opens the dialog with nine sample entries.
 */
package evbeVel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import pac1.Bean.NSColor;

import syraBex.ScriptMain;

public class ScriptAutoCorrelationTest implements ActionListener {

  private JTable dataTable;
  private JDialog showDialog;
  /**
   * Static, so every constructor call replaces the list that all instances read in `createTable`.
   */
  static ArrayList arrList = new ArrayList ();
  static String test;
  private MyTableModel tableModel;
  
  
  /**
   * `createDialog` returns a modal dialog, so this constructor returns only after the dialog is
   * closed.
   */
  public ScriptAutoCorrelationTest(ArrayList arr , String test){
    this.arrList = arr;
    this.test=test;
    showPageWindowWindow();
  }

  /**
   * Clamps the width to the screen but not the height. For example, 620x350 on a 1920x1080 screen
   * gives offsets 650 and 365.
   */
  public void  calculateLocation(JDialog jd , int width , int height ) {
    Toolkit tk = Toolkit.getDefaultToolkit();
    Dimension scrnSiz = tk.getScreenSize();
    if (width > scrnSiz.width)
      width = scrnSiz.width;
    // calculate proper size and location of frame
    jd.setSize(new Dimension(width, height));
    int offsetX = (scrnSiz.width - width)/2;
    int offsetY = (scrnSiz.height - height)/2;

    jd.setLocation(offsetX, offsetY);
  }
  

  /************************************************************************
   * Shows the occurrences of the value in a dialog
   ************************************************************************/
  public void showPageWindowWindow()
  {
    // Emptying the option pane and giving it a `BorderLayout` lets the table and button panel
    // replace its default message and buttons. The dialog is created around the pane before that
    // content is added.
    JOptionPane jOptPane = new JOptionPane() ;

    jOptPane.removeAll() ;
    jOptPane.setLayout(new BorderLayout()) ;
    // set this dialog in the center of screen.

    showDialog = jOptPane.createDialog(ScriptMain.controllerSpecificInformation +"Occurence For - "+ test);

    //Size of the occurrence window
    int windowSizeWidth = 620;
    int windowSizeHeight = 350;
    calculateLocation(showDialog , windowSizeWidth  , windowSizeHeight );
    showDialog.setResizable(true);

    dataTable = createTable() ;
    if (dataTable == null)
      return ;
    // adding the panels to optionPane
    jOptPane.add(new JScrollPane(dataTable), BorderLayout.CENTER) ;
    jOptPane.add(createLowerPaneForRenameWin(), BorderLayout.SOUTH) ;

    showDialog.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
      }
    }) ;
    showDialog.setVisible(true);
  }

  /************************************************************************
   * Creates the lower panel holding the Close button
   ************************************************************************/
  private  JPanel createLowerPaneForRenameWin()
  {
    JPanel jp = new JPanel() ;
    GridBagLayout gridBagLayout = new GridBagLayout();
    // Grid layout with column widths 0,7,7 and the button placed at `gridx` 2, with a 10-pixel top
    // and left inset.
    gridBagLayout.rowHeights = new int[] {0,7};
    gridBagLayout.columnWidths = new int[] {0,7,7};
    jp.setLayout(gridBagLayout) ;
    JButton closeButton = new JButton();
    closeButton.setText("Close") ;
    closeButton.setToolTipText("Close this window") ;
    // A `JButton`'s action command defaults to its text, which is what `actionPerformed` compares
    // against "Close".
    closeButton.addActionListener(this) ;
    GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.insets = new Insets(10, 10, 0, 0);
    gridBagConstraints2.gridy = 0;
    gridBagConstraints2.gridx = 2;
    jp.add(closeButton, gridBagConstraints2) ;
    return jp ;
  }

  /************************************************************************
   * Function for creating JTable and passing its properties also
   ************************************************************************/
  private JTable createTable()
  {

    JTable table = null;
    // Columns names
    String columnNames[] = {
      "Occurence Count" ,
      "Value"};

    // One row per list element. A list of three values gives rows {"1",v0}, {"2",v1}, {"3",v2}.
    // Each value is shown through `toString`.
    String dataValues[][] = new String[arrList.size()][2];

    for (int i = 0; i < arrList.size(); i++)
    {
      dataValues[i][0] = String.valueOf(i+1);
      dataValues[i][1] = arrList.get(i).toString();
    }
    tableModel = null;

    tableModel = new MyTableModel(dataValues,columnNames);
    table = new JTable(tableModel)
    {
      int currentVersionRow = -1;

      public Component prepareRenderer(TableCellRenderer renderer, int row, int column)
      {
        try
        {
          Component comp = super.prepareRenderer(renderer, row, column);

          // Unselected even rows use the even-row colour and odd rows the odd-row colour. Selected
          // cells are left alone so the selection colours set in `setTableProp` show through.
          if(row % 2 == 0 && !isCellSelected(row, column))
          {
            comp.setBackground(NSColor.ltableEvenrowcolor());
            if (currentVersionRow == row)
            {
              currentVersionRow = row;
              comp.setBackground(Color.LIGHT_GRAY);
            }
          }

          if(row % 2 != 0 && !isCellSelected(row, column))
          {
            comp.setBackground(NSColor.ltableOddrowcolor());
            if (currentVersionRow == row)
            {
              currentVersionRow = row;
              comp.setBackground(Color.LIGHT_GRAY);
            }
          }
          return comp;
        }
        catch(Exception locex)
        {
          return null ;
        }
      }
    };
    table = setTableProp(table);
    return table;
  }

  /************************************************************************
   * this function sets some title and properties pertaining to table
   ************************************************************************/
  private JTable setTableProp(JTable table)
  {
	  table.setBackground(NSColor.leftPanelcolor());
	  table.setBorder(BorderFactory.createLineBorder(Color.black));
	  table.setFont(NSColor.mediumPlainFont());
	  table.setGridColor(NSColor.rightPanelcolor());
	  table.setSelectionForeground(NSColor.tableRowSelectionForeGroundColor());
	  table.setSelectionBackground(NSColor.tableRowSelectionBackGroundColor());
	  table.createScrollPaneForTable(table);
	  JTableHeader header = table.getTableHeader();
	  header.setReorderingAllowed(false);
	  DefaultTableCellRenderer tableHeaderRenderer = new DefaultTableCellRenderer();
	  tableHeaderRenderer.setHorizontalAlignment(JLabel.CENTER);
	  tableHeaderRenderer.setBackground(NSColor.tableHeaderColor());
	  tableHeaderRenderer.setForeground(NSColor.tableHeaderFgColor());
	  tableHeaderRenderer.setFont(NSColor.mediumFont());
	  header.setDefaultRenderer(tableHeaderRenderer);
	  table.setTableHeader(header);
	  // Fixes the header height at 16 pixels; the width is decided by the columns.
	  header.setPreferredSize(new Dimension(100,16));

	  TableColumn col = null;
	  // Column 0 gets a centred renderer. Column 1 is widened to 300 and gets the wrapping
	  // renderer that drives row heights.
	  for(int i = 0; i < table.getColumnCount(); i++)
	  {
	    col = table.getColumnModel().getColumn(i);
        if(i==0)
           col.setCellRenderer(new ColumnRendererForZeroCol()) ;
	    if(i==1)
	    {
	      col.setPreferredWidth(300);
	      col.setCellRenderer(new ColumnRenderer());
	    }

	  }
	  return table ;
  }

  /*****************************************************************
   * Function actionPerformed of interface ActionListener is defined
   * Depending upon the action command appropriate action will be taken
   *****************************************************************/
  public void actionPerformed(ActionEvent ae) {

    String actionCommand = ae.getActionCommand();
    if (actionCommand.equals("Close")) {
      // Closing the modal dialog lets the constructor return.
      showDialog.dispose();
    }

  }

  
  public static void main(String[] args) {
    ArrayList list = new ArrayList();
    list.add("Person A");
    list.add("Person B");
    list.add("Person C");
    list.add("Person D");
    list.add("Person E");
    list.add("Person F");
    list.add("Person G");
    list.add("Person H");
    list.add("Person I");
    new ScriptAutoCorrelationTest(list,"Test");
  }

  /**
   * Every cell is read-only, and column types are taken from the data itself.
   */
  class MyTableModel extends DefaultTableModel {
    private String[] columnName = null;
    private Object[][] data = null;

    public MyTableModel (Object[][] data , String[] columnName) {
      super(data, columnName);
      this.data = data;
      this.columnName = columnName;
    }

    public boolean isCellEditable(int row, int col)
    {
      return false;
    }

    /**
     * All cells are Strings, so both columns report String. This reads row 0, so it relies on at
     * least one row being present.
     */
    public Class getColumnClass(int c)
    {
      return getValueAt(0, c).getClass();
    } 
  }

  /**
   * Centres the occurrence number and repeats it as the tooltip.
   */
  class ColumnRendererForZeroCol extends DefaultTableCellRenderer {

    public ColumnRendererForZeroCol (){
        super();
    }
  
    public Component 	getTableCellRendererComponent(
            JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
                    super.getTableCellRendererComponent(table, value, isSelected,hasFocus, row, column);
      
                    // `DefaultTableCellRenderer` is itself a `JLabel`, so the configured renderer
                    // is returned directly.
                    JLabel label = (JLabel)this;
                    label.setHorizontalAlignment(JLabel.CENTER); 
                    label.setToolTipText(label.getText());
                    return this;
                }
        } 

    /**
     * A text-area renderer that word-wraps the value. It records each cell's wrapped height in
     * `cellSizes` and sets the row height to the largest recorded height across the row's wrapping
     * columns.
     */
    public class ColumnRenderer
    extends JTextArea
    implements TableCellRenderer
{
// This class stores the various row and column heights
    private final DefaultTableCellRenderer CellRender = new DefaultTableCellRenderer();
    /**
     * Nested maps: table, then row index, then column index, then the preferred height in pixels.
     */
    private final Map cellSizes = new HashMap();
    
    
    public ColumnRenderer()
    {
        super();
      
        setLineWrap(true);
        setWrapStyleWord(true);
    }

    public Component getTableCellRendererComponent(
        JTable table, Object value, boolean isSelected,
        boolean hasFocus, int row, int column)
      {
        // The plain renderer is configured first so its selection-aware colours, border and font
        // can be copied onto the text area.
        CellRender.getTableCellRendererComponent(table, value, isSelected,
                 hasFocus, row, column);
        
        setForeground(CellRender.getForeground());
        setBackground(CellRender.getBackground());
        setBorder(CellRender.getBorder());
        setFont(CellRender.getFont());
        setText(CellRender.getText());
        
        setToolTipText(CellRender.getText()); 

        // Fixing the width to the column width and allowing a huge height makes `getPreferredSize`
        // report the wrapped text height for that width.
        setSize(table.getColumnModel().getColumn(column).getWidth(), 100000);
        addRowSize(table, row, column, (int)getPreferredSize().getHeight());
        
        int height = getTotalRowHeight(table, row);
        // Resetting only on a change keeps every paint from re-requesting the row layout.
        if (height != table.getRowHeight(row)) 
        {
            table.setRowHeight(row, height);
        }
        
        JLabel label = (JLabel)CellRender.getTableCellRendererComponent(table, value, 
                                                   isSelected, hasFocus, row, column);
        label.setHorizontalAlignment(JLabel.CENTER); 
        
        return this;
    }

    private void addRowSize(JTable table, int row, int column, int height)
    {
        Map rows = (Map)cellSizes.get(table);
        if (rows == null) 
            cellSizes.put(table, rows = new HashMap());

        // Row and column indexes are boxed as map keys, and a missing level is created on first
        // use.
        Map cols = (Map)rows.get(new Integer(row));
        if (cols == null) 
            rows.put(new Integer(row), cols = new HashMap());

        cols.put(new Integer(column), new Integer(height));
    }

    /**
     * Takes the maximum over the columns whose renderer is a `ColumnRenderer`. For example,
     * recorded cell heights of 16 and 48 give 48. If no such column exists, the result is 0.
     */
    private int getTotalRowHeight(JTable table, int row)
    {
        final Enumeration cols = table.getColumnModel().getColumns();
        int maxHeight = 0;
        while(cols.hasMoreElements())
        {
            final TableCellRenderer r = ((TableColumn)cols.nextElement()).getCellRenderer();
            if (r instanceof ColumnRenderer)
            {
                // We need the biggest height of the cell of all the columns 
                maxHeight = Math.max(maxHeight, ((ColumnRenderer)r).getMaxRowHeight(table, row));
            }
        }

        return maxHeight;
    }

    /**
     * Returns 0 when nothing has been recorded for this table or row. Otherwise it returns the
     * largest height stored for any column of that row.
     */
    private int getMaxRowHeight(JTable table, int row)
    {
        final Map rows = (Map)cellSizes.get(table);
        if (rows == null) return 0;

        final Map cols = (Map)rows.get(new Integer(row));
        if (cols == null) return 0;
        
        int maxHeight = 0;
        final Iterator it = cols.entrySet().iterator();
        while(it.hasNext())
        {
            final Map.Entry e = (Map.Entry)it.next();
            maxHeight = Math.max(maxHeight, ((Integer)e.getValue()).intValue());
        }

        return maxHeight;
    }
}
  
}
