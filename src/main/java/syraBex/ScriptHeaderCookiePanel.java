/*
 * Builds a Swing dialog where users add and remove HTTP header overrides (URL pattern, header
 * name, value, Replace or Append mode) and cookie name/value pairs, each shown in a read-only
 * table. The constructor links the panel's maps with a ScriptBrowserSettings object, so changes
 * made here land in the maps that the settings object holds. showHeaderUI builds the content
 * through modidyHeaderPanel, which builds the header and cookie sections; each section fills its
 * table from its map. Button clicks come back through actionPerformed, which validates the input,
 * then updates the table row and the backing maps together. When fromRecording is set, the cookie
 * section is left out of the dialog.
 */
package syraBex;

import com.cavisson.netstorm.gui.java.client.common.HeaderData;
import com.cavisson.netstorm.gui.java.client.common.ScriptBrowserSettings;
import com.netstorm.resources.ResourceLoader;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

import pac1.Bean.NSColor;

import vallaLio.ScriptUtils;

import teldaVan.ScriptAutoCompleteCheckBox;

public class ScriptHeaderCookiePanel implements ActionListener{
  private JPanel cookieSettingPanel;
  private JPanel headerSettingPanel;

  private JTextField urlTextField;
  private JComboBox comboHeaderList;
  private JTextField valueTextField1;
  private JComboBox paramComboBox;
  public  JTable table;
  public  JTable cookietable;
  public  DefaultTableModel model;
  public  DefaultTableModel Cookiemodel;
  private JButton cookieDeleteButton;

  public  JDialog headerDialog;
  public  JPanel modifyHeaderPanelNew;
  /**
   * Column indexes into the header table model; they match the column order that setTableProps
   * declares.
   */
  private final int SERIAL_COL = 0;
  private final int URL_COL = 1;
  private final int HEADER_KEY_COL = 2;
  private JButton deleteButton;
  private ScriptBrowserSettings scriptBrowserSettings;
  /**
   * Header overrides keyed by the HeaderData's toString() on add; the table rows mirror its
   * entries.
   */
  public HashMap<String, HeaderData> headerMap = new HashMap<String, HeaderData>();
  /**
   * Cookie name to cookie value; duplicate names are rejected on add.
   */
  public HashMap<String, String> cookieMap = new HashMap<String, String>();
  private final String REPLACE = "Replace";
  private final String APPEND = "Append";
  private JTextField cookieurlTextField;
  private JTextField cookieValueTextField1;
  private JTextField cookieHeaderKeyTextField;
  public  boolean fromRecording = false;//when true only the header panel is shown

  /**
   * Insertion-ordered cookie name to {"Cookie", "true", value}. Only cookies added in this session
   * are put here; updateCookieTable does not copy entries from cookieMap into it.
   */
  LinkedHashMap<String,String[]> headerCookieHashMap = new LinkedHashMap<String, String[]>();

  /**
   * Leaves scriptBrowserSettings null and both maps empty.
   */
  public ScriptHeaderCookiePanel() {
  }//constructor.

  public ScriptHeaderCookiePanel(ScriptBrowserSettings scriptBrowserSettings)
  {
    this.scriptBrowserSettings = scriptBrowserSettings;

    // If the settings object already holds a header map, the panel adopts it. Otherwise the
    // panel's own empty map is given to the settings object, so both refer to the same map from
    // then on. The cookie map below follows the same rule.
    if(scriptBrowserSettings.getModifiedHeaderMap() !=null)
      this.headerMap = scriptBrowserSettings.getModifiedHeaderMap();
    else
      scriptBrowserSettings.setModifiedHeaderMap(headerMap);
    if(scriptBrowserSettings.getModifiedCookieMap() !=null)
      this.cookieMap = scriptBrowserSettings.getModifiedCookieMap();
    else
      scriptBrowserSettings.setModifiedCookieMap(cookieMap);
    // Registered unconditionally, so any earlier header/cookie map in the settings object is
    // replaced by this panel's new, empty one.
    scriptBrowserSettings.setHeaderMap(headerCookieHashMap);

  }
  public JDialog showHeaderUI()
  {
    // Reuses a dialog that is still open instead of opening a second one. A closed or hidden
    // dialog is rebuilt from scratch, with tables refilled from the maps.
    if (headerDialog != null && headerDialog.isVisible()) {
      headerDialog.requestFocus();

      return headerDialog;
    }
    int height=725;
    headerDialog = new JDialog();
    headerDialog.setTitle("Add Header(s)");
    headerDialog.setIconImage(ResourceLoader.loadIcon("h_file.png").getImage());
    // modidyHeaderPanel also stores fromRecording, so the flag's value at this moment decides both
    // the content and the height below.
    headerDialog.setContentPane(modidyHeaderPanel(fromRecording));
    if(!fromRecording)
      ScriptUtils.calculateLocation(headerDialog,1000,height);
    else
    {
      // With no cookie section, the dialog is shortened from 725 to 400 pixels.
      height=400;
      ScriptUtils.calculateLocation(headerDialog,1000,height);
    }
    headerDialog.setVisible(true);
    return headerDialog;
  }
  public JPanel modidyHeaderPanel(boolean fromRecording)
  {
    try
    {
      this.fromRecording =fromRecording;
      GridBagLayout gbl_modifyHeaderPanelNew2 = new GridBagLayout();
      modifyHeaderPanelNew= new JPanel(gbl_modifyHeaderPanelNew2);
      modifyHeaderPanelNew.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), ""));
      GridBagConstraints gbc_modifyHeader1 = new GridBagConstraints();
      gbc_modifyHeader1.fill = GridBagConstraints.BOTH;
     gbc_modifyHeader1.anchor = GridBagConstraints.NORTHWEST;
      ((GridBagLayout)modifyHeaderPanelNew.getLayout()).rowHeights = new int[]{0,20};
      gbc_modifyHeader1.weighty =1;
      gbc_modifyHeader1.weightx=1.0;
      gbc_modifyHeader1.gridx = 0;
      gbc_modifyHeader1.gridy = 0;
      JScrollPane sc = new JScrollPane(createHeaderSettingPanel());
      modifyHeaderPanelNew.add(sc, gbc_modifyHeader1);

      gbc_modifyHeader1.gridx = 0;
      gbc_modifyHeader1.gridy = 1;
     // The cookie section is always built, so cookietable and Cookiemodel exist even when it is
     // not added to the dialog.
     JScrollPane sc1 = new JScrollPane(createCookieSettingPanel());
     if(!fromRecording)
      modifyHeaderPanelNew.add(sc1,gbc_modifyHeader1);
    }catch(Exception ex){ex.printStackTrace();}

    return modifyHeaderPanelNew;
  }

  private JPanel createHeaderSettingPanel() {
    headerSettingPanel = new JPanel(new GridBagLayout());
    String[] headerName = {"A-IM", "Accept-Charset", "Accept-Encoding", "Accept-Language","Accept-Datetime",
                           "Access-Control-Request-Method", "Access-Control-Request-Headers", "Content-MD5", "Content-Type", "Cookie", "Date", "Expect", "Forwarded", "From", "If-Match", "If-Unmodified-Since", "Max-Forwards", "Origin",
                           "Prefer", "Range", "Referer", "TE", "Trailer", "User-Agent", "Upgrade", "Upgrade-Insecure-Requests", "Via", "Warning", "X-Requested-With", "X-Forwarded-For", "X-Forwarded-Host", "X-Forwarded-Proto",
                           "Front-End-Https", "X-Http-Method-Override", "X-ATT-DeviceId", "X-Wap-Profile", "Proxy-Connection",
                           "X-UIDH", "X-Csrf-Token", "X-Request-ID", "X-Correlation-ID"
    };
    headerSettingPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), "Header Setting"));
    // setConstraints(2, 2, ...) below means gridwidth 2 and fill 2, which is
    // GridBagConstraints.HORIZONTAL; the later (2, 1, ...) calls use fill 1, which is BOTH.
    headerSettingPanel.setLayout(setGridLayout(new int[] {0, 0, 0, 0},new int[] {0, 0, 0},new double[] {1.0, 1.0, 0.0, Double.MIN_VALUE}, new double[] {0.0, 1.0, Double.MIN_VALUE} ));
    JPanel row1Panel = new JPanel();

    headerSettingPanel.add(row1Panel, setConstraints(2, 2, 0, 0, GridBagConstraints.NORTH, new Insets(0, 0, 5, 5)));
    row1Panel.setLayout(setGridLayout(new int[] {0, 0, 0},new int[] {0, 0}, new double[] {0.0, 1.0, Double.MIN_VALUE}, new double[] {0.0, Double.MIN_VALUE}));

    JLabel urlLabel = new JLabel("URL Pattern");

    row1Panel.add(urlLabel, setConstraints(null, null, 0, 0, GridBagConstraints.WEST, new Insets(0, 0, 0, 5)));

    urlTextField = new JTextField();
    // Built by hand rather than through setConstraints, and reused only for the header-name combo
    // at gridx 3.
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.insets = new Insets(0, 0, 0, 5);
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    row1Panel.add(urlTextField, setConstraints(null, GridBagConstraints.HORIZONTAL, 1, 0, GridBagConstraints.WEST, new Insets(0, 0, 0, 5)));

    JLabel HeaderKey = new JLabel("Key");
    row1Panel.add(HeaderKey, setConstraints(null, GridBagConstraints.HORIZONTAL, 2, 0, GridBagConstraints.WEST, new Insets(0, 0, 0, 5)));

    // Sorted in natural String order before the combo is filled, so index 0, which eventAddRow
    // resets to, is the first name alphabetically.
    Arrays.sort(headerName);
    comboHeaderList = new JComboBox(headerName);
    new ScriptAutoCompleteCheckBox(comboHeaderList);
    // No branch in actionPerformed matches "comboHeaderName", so picking a header name has no
    // effect there.
    comboHeaderList.setActionCommand("comboHeaderName");
    comboHeaderList.addActionListener(this);
    comboHeaderList.setPreferredSize(new Dimension(ScriptUtils.getWidth(220), ScriptUtils.getHeight(20)));
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 0;
    row1Panel.add(comboHeaderList, gridBagConstraints);

    JLabel valueLabel = new JLabel("Value");
    row1Panel.add(valueLabel, setConstraints(null, GridBagConstraints.HORIZONTAL, 4, 0, GridBagConstraints.WEST, new Insets(0, 0, 0, 5)));

    valueTextField1 = new JTextField(10);
    row1Panel.add(valueTextField1, setConstraints(null, GridBagConstraints.HORIZONTAL, 5, 0, GridBagConstraints.WEST, new Insets(0, 0, 0, 5)));
    row1Panel.add(createHeaderComboBox(), setConstraints(null, GridBagConstraints.HORIZONTAL, 6, 0, GridBagConstraints.WEST, new Insets(0, 0, 0, 5)));

    JButton addHeader = new JButton("Add");
    addHeader.setActionCommand("Add Header");
    addHeader.addActionListener(this);
    row1Panel.add(addHeader, setConstraints(null, null, 7, 0, GridBagConstraints.WEST, new Insets(0, 0, 0, 5)));

    JPanel row2Panel = new JPanel();
    headerSettingPanel.add(row2Panel, setConstraints(2, 1, 0, 1, null, new Insets(0, 0, 0, 5)));
    row2Panel.setLayout(setGridLayout(new int[] {0, 0},new int[] {0, 0}, new double[] {1.0, Double.MIN_VALUE}, new double[] {1.0, Double.MIN_VALUE}));
    JScrollPane headerList = new JScrollPane();
    row2Panel.add(headerList, setConstraints(null, GridBagConstraints.BOTH, 0, 0, null, null));

    JPanel row3Panel = new JPanel();
    headerSettingPanel.add(row3Panel, setConstraints(2, 1, 0, 2, null, new Insets(0, 0, 0, 5)));

    deleteButton = new JButton("Delete");
    deleteButton.setActionCommand("Delete");
    deleteButton.setEnabled(false);
    deleteButton.addActionListener(this);
    row3Panel.add(deleteButton, setConstraints(null, GridBagConstraints.BOTH, 1, 1, null, null));

     // Always rebuilds the table and its model, so each call starts from an empty model that
     // updateTable then fills.
     table = null;
    if (table == null)
     table = setTableProps();
    updateTable();
    // The row sorter lets view row indexes differ from model indexes; the delete methods convert
    // between them.
    table.setAutoCreateRowSorter(true);
    addListenersToTable();
    headerList.setViewportView(table);
    headerList.setPreferredSize(new Dimension(400, 50));
    return headerSettingPanel;
  }//end of createHeaderSettingPanel.

 public void updateTable()
 {
   // Adds one row per HeaderData in headerMap's iteration order. The mode label is "Replace" only
   // when getMode() equals HeaderData.REPLACE; every other mode shows "Append". Note the argument
   // order: value, URL pattern, key, mode.
   headerMap.keySet().stream().map(key -> headerMap.get(key)).forEach(h -> addRowInTable(h.getHeaderValue(), h.getUrlPattern(), h.getHeaderKey(), h.getMode() == HeaderData.REPLACE ? "Replace" : "Append"));
 }

  private JPanel createCookieSettingPanel()
  {
    cookieSettingPanel = new JPanel(new GridBagLayout());
    cookieSettingPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), "Cookie Setting"));
    cookieSettingPanel.setLayout(setGridLayout(new int[] {0, 0, 0, 0},new int[] {0, 0, 0},new double[] {1.0, 1.0, 0.0, Double.MIN_VALUE}, new double[] {0.0, 1.0, Double.MIN_VALUE} ));
    JPanel row1Panel = new JPanel();

    cookieSettingPanel.add(row1Panel, setConstraints(2, 2, 0, 0, GridBagConstraints.NORTH, new Insets(0, 0, 5, 5)));
    row1Panel.setLayout(setGridLayout(new int[] {0, 0, 0},new int[] {0, 0}, new double[] {0.0, 1.0, Double.MIN_VALUE}, new double[] {0.0, Double.MIN_VALUE}));
    JLabel HeaderKey = new JLabel("Key");

    row1Panel.add(HeaderKey, setConstraints(null, GridBagConstraints.HORIZONTAL, 0, 0, GridBagConstraints.WEST, new Insets(0, 0, 0, 5)));
    row1Panel.add(createCookieKeyField(), setConstraints(null, GridBagConstraints.HORIZONTAL, 1, 0, GridBagConstraints.WEST, new Insets(0, 0, 0, 5)));

    JLabel valueLabel = new JLabel("Value");
    row1Panel.add(valueLabel, setConstraints(null, GridBagConstraints.HORIZONTAL, 2, 0, GridBagConstraints.WEST, new Insets(0, 0, 0, 5)));

    cookieValueTextField1 = new JTextField(40);
    row1Panel.add(cookieValueTextField1, setConstraints(null, GridBagConstraints.HORIZONTAL, 3, 0, GridBagConstraints.WEST, new Insets(0, 0, 0, 5)));
    JButton addHeader = new JButton("Add");
    addHeader.setActionCommand("Add Cookie");
    addHeader.addActionListener(this);
    row1Panel.add(addHeader, setConstraints(null, null, 4, 0, GridBagConstraints.WEST, new Insets(0, 0, 0, 5)));

    JPanel row2Panel = new JPanel();
    cookieSettingPanel.add(row2Panel, setConstraints(2, 1, 0, 1, null, new Insets(0, 0, 0, 5)));
    row2Panel.setLayout(setGridLayout(new int[] {0, 0},new int[] {0, 0}, new double[] {1.0, Double.MIN_VALUE}, new double[] {1.0, Double.MIN_VALUE}));
    JScrollPane cookieList = new JScrollPane();
    row2Panel.add(cookieList, setConstraints(null, GridBagConstraints.BOTH, 0, 0, null, null));

    JPanel row3Panel = new JPanel();
    cookieSettingPanel.add(row3Panel, setConstraints(2, 1, 0, 2, null, new Insets(0, 0, 0, 5)));

    cookieDeleteButton = new JButton("Delete");
    cookieDeleteButton.setActionCommand("Delete Cookie");
    cookieDeleteButton.setEnabled(false);
    cookieDeleteButton.addActionListener(this);
    row3Panel.add(cookieDeleteButton, setConstraints(null, GridBagConstraints.BOTH, 1, 1, null, null));

    cookietable = null;
    if (cookietable == null)
      cookietable = setTablePropsForCookie();
    // Unlike the header table, the sorter is installed before the rows are loaded.
    cookietable.setAutoCreateRowSorter(true);
    updateCookieTable();
    addListenersToTableForCookie();
    cookieList.setViewportView(cookietable);
    cookieList.setPreferredSize(new Dimension(400, 50));
    return cookieSettingPanel;
  }
  public void updateCookieTable()
  {
    // Adds one table row per cookie in cookieMap's iteration order, with serial numbers assigned
    // in that order.
    for(Map.Entry<String,String> entry: cookieMap.entrySet())
    {
      addRowInTableForCookie(entry.getValue().toString(),entry.getKey());
    }
  }

  /**
   * Builds constraints and overrides only the fields whose argument is non-null; a null keeps the
   * GridBagConstraints default (for example fill NONE, anchor CENTER, zero insets).
   */
  GridBagConstraints setConstraints(Integer gridWidth, Integer fill, Integer gridX, Integer gridY, Integer anchor, Insets insets)
  {
    GridBagConstraints temp = new GridBagConstraints();
    if(insets!=null)
      temp.insets = insets;
    if(gridWidth!=null)
      temp.gridwidth = gridWidth;
    if(fill!=null)
      temp.fill = fill;
    if(gridX!=null)
      temp.gridx = gridX;
    if(gridY!=null)
      temp.gridy = gridY;
    if(anchor!=null)
      temp.anchor = anchor;

    return temp;
  }
  /**
   * Any null array leaves that GridBagLayout field at its default, so the layout computes those
   * sizes or weights itself.
   */
  GridBagLayout setGridLayout(int[] columnWidths, int[] rowHeights, double[] columnWeights, double[] rowWeights) {
    GridBagLayout temp =new GridBagLayout();
    if(columnWidths!=null)
    temp.columnWidths =columnWidths;
    if(rowHeights!=null)
    temp.rowHeights =rowHeights;
    if(columnWeights!=null)
    temp.columnWeights = columnWeights;
    if(rowWeights!=null)
    temp.rowWeights = rowWeights;
    return temp;
  }

  private Component createHeaderComboBox()
  {
    // The mode text chosen here is compared with the literal "Replace" in eventAddRow, which
    // equals REPLACE, to pick HeaderData.REPLACE or HeaderData.APPEND.
    String[] params = {REPLACE, APPEND};
    this.paramComboBox = new JComboBox(params);
    return paramComboBox;
  }

  void addListenersToTableForCookie() {
    cookietable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
      @Override
      public void valueChanged(ListSelectionEvent e) {
        // getSelectedRow returns -1 when nothing is selected; the button is only ever enabled here
        // and stays enabled afterwards.
        if (cookietable.getSelectedRow() != -1)
          cookieDeleteButton.setEnabled(true);

      }
    });
  }

  void addListenersToTable() {
    table.getModel().addTableModelListener(new TableModelListener() {
      @Override
      public void tableChanged(TableModelEvent e) {
        int column = e.getColumn();
        int type = e.getType();
        if (e.getType() == TableModelEvent.UPDATE) {
        }
      }
    });
    table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
      @Override
      public void valueChanged(ListSelectionEvent e) {
        if (table.getSelectedRow() != -1)
          deleteButton.setEnabled(true);

      }
    });
  }
  private JTable setTableProps(){
    // Cells cannot be edited, so rows change only through the add and delete handlers. Column
    // order: 0 serial, 1 URL pattern, 2 header name, 3 value, 4 mode.
    model = new DefaultTableModel(new Object[][]{}, new String[]{"SNo.", "URL Pattern", "Name", "Value", "Mode"}) {
      public boolean isCellEditable(int row, int column) {
        return false;
      }
    };
    table = new JTable(model) {
      // The tooltip shows the full text of the cell under the pointer, which helps with long
      // values in narrow columns.
      public String getToolTipText(MouseEvent e) {
        String tip = null;
        Point p = e.getPoint();
        Object value = this.getValueAt(this.rowAtPoint(p), this.columnAtPoint(p));
        return value.toString();
      }
    };
    table.setBackground(NSColor.leftPanelcolor());
    table.setBorder(BorderFactory.createLineBorder(Color.black));
    table.setFont(NSColor.mediumPlainFont());
    table.setGridColor(NSColor.rightPanelcolor());
    table.setSelectionForeground(NSColor.tableRowSelectionForeGroundColor());
    table.setSelectionBackground(NSColor.tableRowSelectionBackGroundColor());
    // With single selection, each Delete removes exactly one row.
    table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    DefaultTableCellRenderer headerRenderer = new DefaultTableCellRenderer();
    headerRenderer.setBackground(NSColor.tableHeaderColor());
    headerRenderer.setForeground(NSColor.tableHeaderFgColor());
    headerRenderer.setFont(NSColor.mediumFont());
    table.getTableHeader().setDefaultRenderer(headerRenderer);
   table.getTableHeader().setReorderingAllowed(false);
   ((JLabel)table.getTableHeader().getDefaultRenderer()).setHorizontalAlignment(JLabel.CENTER);
    return table;
  }

  private JTable setTablePropsForCookie(){
    // Cookie columns are 0 serial, 1 name and 2 value; eventDeleteCookie reads the name from
    // column 1.
    Cookiemodel = new DefaultTableModel(new Object[][]{}, new String[]{"SNo.", "Name", "Value"}) {
      public boolean isCellEditable(int row, int column) {
        return false;
      }
    };
    cookietable = new JTable(Cookiemodel) {
      public String getToolTipText(MouseEvent e) {
        String tip = null;
        Point p = e.getPoint();
        Object value = this.getValueAt(this.rowAtPoint(p), this.columnAtPoint(p));
        return value.toString();
      }
    };
    cookietable.setBackground(NSColor.leftPanelcolor());
    cookietable.setBorder(BorderFactory.createLineBorder(Color.black));
    cookietable.setFont(NSColor.mediumPlainFont());
    cookietable.setGridColor(NSColor.rightPanelcolor());
    cookietable.setSelectionForeground(NSColor.tableRowSelectionForeGroundColor());
    cookietable.setSelectionBackground(NSColor.tableRowSelectionBackGroundColor());
    cookietable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    DefaultTableCellRenderer headerRenderer = new DefaultTableCellRenderer();
    headerRenderer.setBackground(NSColor.tableHeaderColor());
    headerRenderer.setForeground(NSColor.tableHeaderFgColor());
    headerRenderer.setFont(NSColor.mediumFont());
    cookietable.getTableHeader().setDefaultRenderer(headerRenderer);
    cookietable.getTableHeader().setReorderingAllowed(false);
    ((JLabel) cookietable.getTableHeader().getDefaultRenderer()).setHorizontalAlignment(JLabel.CENTER);
    return cookietable;
  }
  private JTextField createCookieKeyField ()
  {
    cookieHeaderKeyTextField = new JTextField(15);
    cookieHeaderKeyTextField.setToolTipText("Enter key for cookie");
    return cookieHeaderKeyTextField ;
  }

  private JTextField createCookieValueField ()
  {
    JTextField cookieValueTextField1 = new JTextField(40);
    cookieValueTextField1.setToolTipText("Enter value for cookie");
    return cookieValueTextField1 ;
  }

  private void eventDeleteHeader(int rowNo) {
    // The sorter may show rows in a different order, so the view index is mapped to the model
    // index before any read or removal.
    rowNo = table.convertRowIndexToModel(rowNo);
    String url = (String) model.getValueAt(rowNo,URL_COL);
    String headerKey = (String) model.getValueAt(rowNo, HEADER_KEY_COL);
    // The map key is rebuilt from the row as URL pattern + "@@" + header name.
    headerMap.remove(url + "@@" + headerKey);
    int sno = Integer.parseInt(model.getValueAt(rowNo, SERIAL_COL).toString());
    model.removeRow(rowNo);

    // renumber the rows following the removed one
    for (int i = rowNo; i < model.getRowCount(); i++) {
      // Renumbers each later row to the serial number the row before it had. Example: deleting
      // serial 2 from rows 1 to 4 gives sno = 2, and the old rows 3 and 4 (now model indexes 1 and
      // 2) become "2" and "3". rowNo and sno step forward together; i only bounds the loop.
      model.setValueAt(sno + "", rowNo, SERIAL_COL);
      rowNo++;
      sno++;
    }
  }

  public void eventDeleteCookie(int rowNo) {
    rowNo = cookietable.convertRowIndexToModel(rowNo);
    String cookieKey = (String) Cookiemodel.getValueAt(rowNo,1);
    // The cookie is removed under its name from both maps, so the settings object no longer sees
    // it in either one.
    cookieMap.remove(cookieKey);
    headerCookieHashMap.remove(cookieKey);
    int sno = Integer.parseInt(Cookiemodel.getValueAt(rowNo, SERIAL_COL).toString());
    Cookiemodel.removeRow(rowNo);

    // Same renumbering as in eventDeleteHeader, applied to the cookie model.
    for (int i = rowNo; i < Cookiemodel.getRowCount(); i++) {
      Cookiemodel.setValueAt(sno + "", rowNo, SERIAL_COL);
      rowNo++;
      sno++;
    }
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {String command=e.getActionCommand();
    // Commands come from the setActionCommand calls in the panel builders. They are all distinct,
    // so at most one branch runs per event.
    if (command.equals("Add Header")) {
      eventAddRow();
      }
     if (command.equals("Delete")) {
      int rownum = table.getSelectedRow();
      // Guards against an empty selection, since the Delete buttons stay enabled after the first
      // selection.
      if (rownum < 0) {
        showMessage("Cannot Delete any Row", "ERROR", JOptionPane.ERROR_MESSAGE, cookieurlTextField);
        return;
      }
      eventDeleteHeader(rownum);
    }
    if (command.equals("Add Cookie")) {
      eventAddRowForCookie();
    }
    if (command.equals("Delete Cookie")) {
      int rownum = cookietable.getSelectedRow();
      if (rownum < 0) {
        showMessage("Cannot Delete any Row", "ERROR", JOptionPane.ERROR_MESSAGE, cookieurlTextField);
        return;
      }
      eventDeleteCookie(rownum);
    }
  }

  public void eventAddRowForCookie()
  {
    String cookieHeaderKey = cookieHeaderKeyTextField.getText();
    String cookieValue = cookieValueTextField1.getText();
    // Only an exactly empty string is rejected; whitespace-only text is accepted as a name or
    // value.
    if (cookieHeaderKey.equals("")) {
      showMessage("Please Enter Header Key", "ERROR", JOptionPane.ERROR_MESSAGE, cookieHeaderKeyTextField);
      return;
    }
    if (cookieValue.equals("")) {
      showMessage("Please Enter Header Value", "ERROR", JOptionPane.ERROR_MESSAGE, cookieValueTextField1);
      return;
    }
    // The two-argument HeaderData is created here only to carry the value and name into the maps
    // below.
    HeaderData header = new HeaderData(cookieValue,cookieHeaderKey);

    // Duplicates are found by cookie name only, so re-adding a name with a new value is rejected
    // rather than overwriting it.
    if(cookieMap.containsKey(header.getHeaderKey()))
    {
      showMessage("Cookie is already Added", "ERROR", JOptionPane.ERROR_MESSAGE, urlTextField);
      return;
    }
    // The table row is added first, then both maps, keeping the table, cookieMap and
    // headerCookieHashMap in step.
    addRowInTableForCookie(cookieValue,cookieHeaderKey);
    cookieMap.put(header.getHeaderKey(), header.getHeaderValue());
    String[] cookieDetails = new String[3];
    cookieDetails[0] = "Cookie";
    cookieDetails[1] = "true";
    cookieDetails[2] = header.getHeaderValue();
    headerCookieHashMap.put(header.getHeaderKey(),cookieDetails);
    cookieHeaderKeyTextField.setText("");
    cookieValueTextField1.setText("");
  }

  public void eventAddRow()
  {
    String headerValue = valueTextField1.getText();
    String urlPattern = urlTextField.getText();
    // The combo is backed by a fixed, sorted array, so some item is always selected here.
    String headerKey = comboHeaderList.getSelectedItem().toString();
    int mode = paramComboBox.getSelectedItem().toString().equals("Replace") ? HeaderData.REPLACE : HeaderData.APPEND;

    // The value is checked before the URL pattern, so with both empty only the value error
    // appears.
    if (headerValue.equals("")) {
      showMessage("Please Enter Header Value", "ERROR", JOptionPane.ERROR_MESSAGE, valueTextField1);
      return;
    }
    if (urlPattern.equals("")) {
      showMessage("Please Enter URL Pattern", "ERROR", JOptionPane.ERROR_MESSAGE, urlTextField);
      return;
    }

    HeaderData header = new HeaderData(urlPattern, headerValue, headerKey, mode);
    // Duplicates are detected by header.toString(), the same key used by the put below.
    if(headerMap.containsKey(header.toString()))
    {
      showMessage("Headers are already Added", "ERROR", JOptionPane.ERROR_MESSAGE, urlTextField);
      return;
    }
    addRowInTable(header.getHeaderValue(), header.getUrlPattern(), header.getHeaderKey(),paramComboBox.getSelectedItem().toString());
    headerMap.put(header.toString(), header);
    valueTextField1.setText("");
    urlTextField .setText("");
    // Fields are cleared and the combo reset only after a successful add, so rejected input stays
    // for correction.
    comboHeaderList.setSelectedIndex(0);
  }

  private void addRowInTable(String headerValue,String urlPattern, String headerKey,String mode)
  {
    // The serial number is the row count plus one, for example "4" when three rows exist. It is
    // stored as a String and parsed back by the delete handlers.
    int sno = model.getRowCount()+1;
    String[] data = {sno + "", urlPattern,headerKey, headerValue,mode};//0-serial no,1.url pattern,2.key,3.value,4.mode(replace/append)
    model.addRow(data);
  }
  private void addRowInTableForCookie(String cookieValue,String cookieHeaderKey)
  {
    // Same numbering as addRowInTable: for example, the second cookie row gets "2".
    int sno = Cookiemodel.getRowCount()+1;
    String[] data = {sno + "", cookieHeaderKey, cookieValue};//0-serial no,1.key,2.value
    Cookiemodel.addRow(data);
  }
  public static void main(String[] args) {
    // Built with the no-argument constructor, so no settings object is attached and both maps
    // start empty.
    ScriptHeaderCookiePanel sH = new ScriptHeaderCookiePanel();
    sH.showHeaderUI();
  }//end of main


  public void showMessage(String message, String title, int type, Component focusComponent)
  {
    // showMessageDialog blocks until the dialog is dismissed, so focus moves to the component only
    // after the user closes the message; a null component is skipped.
    JOptionPane.showMessageDialog(null,message,title,type);
    if(focusComponent != null)
      focusComponent.requestFocus();
    return;
  }

}
