package syraBex;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class ScriptCommonGUI implements KeyListener, ActionListener
{
  private String className = "ScriptCommonGUI";
  private ScriptLog scriptLog;
  private JPanel LDAPSearchPanel;
  private JPanel LDAPAttributePanelSearch;
  private JPanel LDAPPanel;
  private JPanel LDAPRenamePanel;
  private JPanel LDAPHintPanel;
  private JComboBox LDAPRequestComboBox;
  private JComboBox LDAPScopeComboSearch;
  private JComboBox LDAPModeComboSearch;
  private JCheckBox LDAPDelOldCheckBoxRename;
  private JTextField LDAPDNTxtFieldSearch;
  private JTextField LDAPFilterTxtFieldSearch;
  /**
   * Numeric input is enforced only by the key filter and the removed transfer handler set up in
   * createLDAPSearchPanel.
   */
  private JTextField LDAPTimeoutTxtFieldSearch; //ALLOWS ONLY NUMERIC VALUE FOR THIS TEXT FIELD

private ArrayList<JTextField> LDAPNameTxtListSearch = new ArrayList<JTextField>();

private JTextField LDAPDNTxtFieldRename;
private JTextField LDAPNewDNTxtFieldRename;
  
private JLabel LDAPHintLabel = new JLabel("");


/**
 * Builds the rename form: DN, New DN and a Delete Old check box in a grid, placed at the top of
 * LDAPRenamePanel.
 */
private void createLDAPRenamePanel()
{
  try
  {
    LDAPRenamePanel =  new JPanel();
    LDAPRenamePanel.setLayout(new BorderLayout());
    
    JPanel DNSubPanel = new JPanel();
    DNSubPanel.setLayout(new GridBagLayout());
    
    JLabel LDAPDNLabelRename = new JLabel("DN");
    // One constraints object is reused for every cell, and GridBagLayout copies it on add. Any
    // field set for one cell, such as fill or weightx, carries into later cells unless reset.
    GridBagConstraints gridbagconstraints = new GridBagConstraints();
    // 17 is GridBagConstraints.WEST and fill 2 is HORIZONTAL, so text fields stretch across the
    // column while labels stay left.
    gridbagconstraints.anchor = 17;
    gridbagconstraints.insets = new Insets(0, 10, 0, 50);
    gridbagconstraints.gridy = 0;
    gridbagconstraints.gridx = 0;
    
    DNSubPanel.add(LDAPDNLabelRename, gridbagconstraints);
    
    LDAPDNTxtFieldRename = new JTextField();
    LDAPDNTxtFieldRename.setToolTipText("Entry name");
    LDAPDNTxtFieldRename.addFocusListener(new FocusListener()
    {
      public void focusGained(FocusEvent event)
      {
        // Every focus listener swaps in the field's hint and restores the request hint on focus
        // loss. The hint panel is revalidated because the label's text and size change.
        ScriptCommonGUI.this.LDAPHintLabel.setText(ScriptCommonGUI.this.getLDAPHintStr("DN"));
        ScriptCommonGUI.this.LDAPHintPanel.revalidate();
      }
      
      public void focusLost(FocusEvent event)
      {
        ScriptCommonGUI.this.LDAPHintLabel.setText(ScriptCommonGUI.this.getLDAPHintStr("default"));
        ScriptCommonGUI.this.LDAPHintPanel.revalidate();
      }
    });
    gridbagconstraints.insets = new Insets(0, 5, 5, 15);
    gridbagconstraints.anchor = 17;
    gridbagconstraints.gridy = 0;
    gridbagconstraints.gridx = 1;
    gridbagconstraints.weightx = 0.1D;
    gridbagconstraints.fill = 2;
    DNSubPanel.add(LDAPDNTxtFieldRename, gridbagconstraints);
    
    JLabel LDAPNewDNLabelRename = new JLabel("New DN");
    gridbagconstraints.anchor = 17;
    gridbagconstraints.insets = new Insets(0, 10, 0, 25);
    gridbagconstraints.gridy = 1;
    gridbagconstraints.gridx = 0;
    gridbagconstraints.weightx = 0.0D;
    DNSubPanel.add(LDAPNewDNLabelRename, gridbagconstraints);
    
    LDAPNewDNTxtFieldRename = new JTextField();
    LDAPNewDNTxtFieldRename.setToolTipText("Entry name");
    LDAPNewDNTxtFieldRename.addFocusListener(new FocusListener()
    {
      public void focusGained(FocusEvent event)
      {
        ScriptCommonGUI.this.LDAPHintLabel.setText(ScriptCommonGUI.this.getLDAPHintStr("NewDN"));
        ScriptCommonGUI.this.LDAPHintPanel.revalidate();
      }
      
      public void focusLost(FocusEvent event)
      {
        ScriptCommonGUI.this.LDAPHintLabel.setText(ScriptCommonGUI.this.getLDAPHintStr("default"));
        ScriptCommonGUI.this.LDAPHintPanel.revalidate();
      }
    });
    gridbagconstraints.insets = new Insets(0, 5, 5, 15);
    gridbagconstraints.anchor = 17;
    gridbagconstraints.gridy = 1;
    gridbagconstraints.gridx = 1;
    gridbagconstraints.weightx = 0.1D;
    gridbagconstraints.fill = 2;
    DNSubPanel.add(LDAPNewDNTxtFieldRename, gridbagconstraints);
    
    JLabel LDAPDelOldLabelRename = new JLabel("Delete Old");
    gridbagconstraints.anchor = 17;
    gridbagconstraints.insets = new Insets(0, 10, 0, 10);
    gridbagconstraints.gridy = 2;
    gridbagconstraints.gridx = 0;
    gridbagconstraints.weightx = 0.0D;
    DNSubPanel.add(LDAPDelOldLabelRename, gridbagconstraints);
    
    LDAPDelOldCheckBoxRename = new JCheckBox();
    // Delete Old starts checked.
    LDAPDelOldCheckBoxRename.setSelected(true);
    LDAPDelOldCheckBoxRename.addFocusListener(new FocusListener()
    {
      public void focusGained(FocusEvent event)
      {
        ScriptCommonGUI.this.LDAPHintLabel.setText(ScriptCommonGUI.this.getLDAPHintStr("DelOld"));
        ScriptCommonGUI.this.LDAPHintPanel.revalidate();
      }
      
      public void focusLost(FocusEvent event)
      {
        ScriptCommonGUI.this.LDAPHintLabel.setText(ScriptCommonGUI.this.getLDAPHintStr("default"));
        ScriptCommonGUI.this.LDAPHintPanel.revalidate();
      }
    });
    gridbagconstraints.insets = new Insets(0, 5, 5, 15);
    gridbagconstraints.anchor = 17;
    gridbagconstraints.gridy = 2;
    gridbagconstraints.gridx = 1;
    gridbagconstraints.weightx = 0.1D;
    DNSubPanel.add(LDAPDelOldCheckBoxRename, gridbagconstraints);
    
    LDAPRenamePanel.add(DNSubPanel, "North");
  }
  catch (Exception ex)
  {
    // Build failures are logged through scriptLog rather than rethrown, so a failed build leaves
    // the panel partly built; scriptLog must be set before this runs.
    this.scriptLog.stackTraceLog(this.className, "createLDAPRenamePanel","", "", "Exception in the creating the file : ", ex);
  }
}

/**
 * Builds the search form with Base, Scope, Filter, Timeout and Mode on top and a scrollable
 * Attributes list of Name fields in the center. It adds the first Name field to
 * LDAPNameTxtListSearch and does not clear the list, so the list matches the panel only when this
 * runs once.
 */
private void createLDAPSearchPanel()
{
  try
  {
    this.LDAPSearchPanel = new JPanel();
    this.LDAPSearchPanel.setLayout(new BorderLayout());
    
    JPanel SubPanel = new JPanel();
    SubPanel.setLayout(new GridBagLayout());
    
    JLabel LDAPDNLabelSearch = new JLabel("Base");
    GridBagConstraints gridbagconstraints = new GridBagConstraints();
    gridbagconstraints.anchor = 17;
    gridbagconstraints.insets = new Insets(0, 10, 0, 10);
    gridbagconstraints.gridy = 0;
    gridbagconstraints.gridx = 0;
    SubPanel.add(LDAPDNLabelSearch, gridbagconstraints);
    
    this.LDAPDNTxtFieldSearch = new JTextField();
    this.LDAPDNTxtFieldSearch.setToolTipText("Entry name");
    this.LDAPDNTxtFieldSearch.addFocusListener(new FocusListener()
    {
      public void focusGained(FocusEvent event)
      {
        ScriptCommonGUI.this.LDAPHintLabel.setText(ScriptCommonGUI.this.getLDAPHintStr("DN"));
        ScriptCommonGUI.this.LDAPHintPanel.revalidate();
      }
      
      public void focusLost(FocusEvent event)
      {
        ScriptCommonGUI.this.LDAPHintLabel.setText(ScriptCommonGUI.this.getLDAPHintStr("default"));
        ScriptCommonGUI.this.LDAPHintPanel.revalidate();
      }
    });
    gridbagconstraints.insets = new Insets(0, 5, 5, 15);
    gridbagconstraints.anchor = 17;
    gridbagconstraints.gridy = 0;
    gridbagconstraints.gridx = 1;
    gridbagconstraints.weightx = 0.1D;
    gridbagconstraints.fill = 2;
    SubPanel.add(this.LDAPDNTxtFieldSearch, gridbagconstraints);
    
    JLabel LDAPScopeLabelSearch = new JLabel("Scope");
    gridbagconstraints.anchor = 17;
    gridbagconstraints.insets = new Insets(0, 10, 0, 10);
    gridbagconstraints.gridy = 1;
    gridbagconstraints.gridx = 0;
    gridbagconstraints.weightx = 0.0D;
    SubPanel.add(LDAPScopeLabelSearch, gridbagconstraints);
    
    this.LDAPScopeComboSearch = new JComboBox(new Object[] { "Base", "Onelevel", "Subtree" });
    this.LDAPScopeComboSearch.setToolTipText("Entry name");
    this.LDAPScopeComboSearch.addFocusListener(new FocusListener()
    {
      public void focusGained(FocusEvent event)
      {
        ScriptCommonGUI.this.LDAPHintLabel.setText(ScriptCommonGUI.this.getLDAPHintStr("Scope"));
        ScriptCommonGUI.this.LDAPHintPanel.revalidate();
      }
      
      public void focusLost(FocusEvent event)
      {
        ScriptCommonGUI.this.LDAPHintLabel.setText(ScriptCommonGUI.this.getLDAPHintStr("default"));
        ScriptCommonGUI.this.LDAPHintPanel.revalidate();
      }
    });
    gridbagconstraints.insets = new Insets(0, 5, 5, 15);
    gridbagconstraints.anchor = 17;
    // The ipadx of 100 with fill NONE widens the combo without stretching it. The Filter label
    // resets ipadx to 0 because the shared constraints would carry it on.
    gridbagconstraints.ipadx = 100;
    gridbagconstraints.gridy = 1;
    gridbagconstraints.gridx = 1;
    gridbagconstraints.weightx = 0.1D;
    gridbagconstraints.fill =0;
    SubPanel.add(this.LDAPScopeComboSearch, gridbagconstraints);
    
    
    JLabel LDAPFilterLabelSearch = new JLabel("Filter");
    gridbagconstraints.anchor = 17;
    gridbagconstraints.insets = new Insets(0, 10, 0, 10);
    gridbagconstraints.ipadx = 0;
    gridbagconstraints.gridy = 2;
    gridbagconstraints.gridx = 0;
    gridbagconstraints.weightx = 0.0D;
    SubPanel.add(LDAPFilterLabelSearch, gridbagconstraints);
    
    this.LDAPFilterTxtFieldSearch = new JTextField();
    this.LDAPFilterTxtFieldSearch.setToolTipText("Entry name");
    this.LDAPFilterTxtFieldSearch.addFocusListener(new FocusListener()
    {
      public void focusGained(FocusEvent event)
      {
        ScriptCommonGUI.this.LDAPHintLabel.setText(ScriptCommonGUI.this.getLDAPHintStr("Filter"));
        ScriptCommonGUI.this.LDAPHintPanel.revalidate();
      }
      
      public void focusLost(FocusEvent event)
      {
        ScriptCommonGUI.this.LDAPHintLabel.setText(ScriptCommonGUI.this.getLDAPHintStr("default"));
        ScriptCommonGUI.this.LDAPHintPanel.revalidate();
      }
    });
    gridbagconstraints.insets = new Insets(0, 5, 5, 15);
    gridbagconstraints.anchor = 17;
    gridbagconstraints.gridy = 2;
    gridbagconstraints.gridx = 1;
    gridbagconstraints.weightx = 0.1D;
    gridbagconstraints.fill = 2;
    SubPanel.add(this.LDAPFilterTxtFieldSearch, gridbagconstraints);
    
    JLabel LDAPTimeoutLabelSearch = new JLabel("Timeout(sec)");
    gridbagconstraints.anchor = 17;
    gridbagconstraints.insets = new Insets(0, 10, 0, 2);
    gridbagconstraints.gridy = 3;
    gridbagconstraints.gridx = 0;
    gridbagconstraints.weightx = 0.0D;
    SubPanel.add(LDAPTimeoutLabelSearch, gridbagconstraints);
    
    //ALLOWS ONLY NUMERIC VALUE FOR LDAPTIMEOUTTXTFIELD
    this.LDAPTimeoutTxtFieldSearch = new JTextField();
    // Removing the transfer handler blocks paste and drop, which the key filter below would not
    // see.
    this.LDAPTimeoutTxtFieldSearch.setTransferHandler(null);
    this.LDAPTimeoutTxtFieldSearch.addKeyListener(new KeyListener()
    {
      public void keyPressed(KeyEvent event) {}
      
      public void keyTyped(KeyEvent event)
      {
        // Each typed character is checked on its own; a non-digit is swapped for a newline, a
        // control character the field's default typing action does not insert.
        if (!Pattern.compile("[0-9]*").matcher(event.getKeyChar() + "").matches()) {
          event.setKeyChar('\n');
        }
      }
      
      public void keyReleased(KeyEvent event) {}
    });
    this.LDAPTimeoutTxtFieldSearch.addFocusListener(new FocusListener()
    {
      public void focusGained(FocusEvent event)
      {
        ScriptCommonGUI.this.LDAPHintLabel.setText(ScriptCommonGUI.this.getLDAPHintStr("Timeout"));
        ScriptCommonGUI.this.LDAPHintPanel.revalidate();
      }
      
      public void focusLost(FocusEvent event)
      {
        ScriptCommonGUI.this.LDAPHintLabel.setText(ScriptCommonGUI.this.getLDAPHintStr("default"));
        ScriptCommonGUI.this.LDAPHintPanel.revalidate();
      }
    });
    this.LDAPFilterTxtFieldSearch.setToolTipText("Entry name");
    gridbagconstraints.insets = new Insets(0, 5, 5, 15);
    gridbagconstraints.anchor = 17;
    gridbagconstraints.gridy = 3;
    gridbagconstraints.gridx = 1;
    gridbagconstraints.weightx = 0.1D;
    gridbagconstraints.fill = 2;
    SubPanel.add(this.LDAPTimeoutTxtFieldSearch, gridbagconstraints);
    
    
    JLabel LDAPModeLabelSearch = new JLabel("Mode");
    gridbagconstraints.anchor = 17;
    gridbagconstraints.insets = new Insets(0, 10, 0, 10);
    gridbagconstraints.gridy = 4;
    gridbagconstraints.gridx = 0;
    gridbagconstraints.weightx = 0.0D;
    SubPanel.add(LDAPModeLabelSearch, gridbagconstraints);
    
    
    this.LDAPModeComboSearch = new JComboBox(new Object[] { "Sync", "Async" });
    this.LDAPModeComboSearch.setToolTipText("Entry name");
    this.LDAPModeComboSearch.addFocusListener(new FocusListener()
    {
      public void focusGained(FocusEvent event)
      {
        ScriptCommonGUI.this.LDAPHintLabel.setText(ScriptCommonGUI.this.getLDAPHintStr("Mode"));
        ScriptCommonGUI.this.LDAPHintPanel.revalidate();
      }
      
      public void focusLost(FocusEvent event)
      {
        ScriptCommonGUI.this.LDAPHintLabel.setText(ScriptCommonGUI.this.getLDAPHintStr("default"));
        ScriptCommonGUI.this.LDAPHintPanel.revalidate();
      }
    });
    
    gridbagconstraints.insets = new Insets(0, 5, 5, 15);
    gridbagconstraints.anchor = 17;
    // This ipadx of 115 is never reset, and nothing after it uses these constraints.
    gridbagconstraints.ipadx = 115;
    gridbagconstraints.gridy = 4;
    gridbagconstraints.gridx = 1;
    gridbagconstraints.weightx = 0.1D;
    gridbagconstraints.fill = 0;
    SubPanel.add(LDAPModeComboSearch, gridbagconstraints);
    //*****************LDAP SEARCH PANEL BOTTOM PANEL FOR ATTRIBUTES******************************//
    this.LDAPAttributePanelSearch = new JPanel();
    GridBagLayout attribPanelLayoutSearch = new GridBagLayout();
    // The first three rows keep at least 20 pixels of height even while they are empty.
    attribPanelLayoutSearch.rowHeights = new int[] { 20, 20, 20 };
    this.LDAPAttributePanelSearch.setLayout(attribPanelLayoutSearch);
    
    GridBagConstraints searchGlobalGridBagConst = new GridBagConstraints();
    
    JLabel LDAPNameLabelSearch = new JLabel("Name");
    searchGlobalGridBagConst.insets = new Insets(0, 5, 5, 10);
    // 18 is GridBagConstraints.NORTHWEST, so attribute cells hug the top-left of their rows.
    searchGlobalGridBagConst.anchor = 18;
    searchGlobalGridBagConst.gridy = 0;
    searchGlobalGridBagConst.gridx = 0;
    // A tiny weight on row 0 sets the base for the per-row weights computed in
    // addMoreFieldsLDAPSearch.
    searchGlobalGridBagConst.weighty = 0.000000001D;
    this.LDAPAttributePanelSearch.add(LDAPNameLabelSearch, searchGlobalGridBagConst);
    
    this.LDAPNameTxtListSearch.add(new JTextField(20));
    this.LDAPNameTxtListSearch.get(0).setToolTipText("Enter Name");
    searchGlobalGridBagConst.insets = new Insets(0, 5, 5, 15);
    searchGlobalGridBagConst.anchor = 18;
    searchGlobalGridBagConst.gridy = 0;
    searchGlobalGridBagConst.gridx = 1;
    
    this.LDAPAttributePanelSearch.add(this.LDAPNameTxtListSearch.get(0), searchGlobalGridBagConst);
    
    
    // Remove is created before More so More's listener can capture it and show it once a second
    // name exists.
    final JButton LDAPRemoveSearch = new JButton();
    LDAPRemoveSearch.setText("Remove");
    
    JButton LDAPMoreSearch = new JButton();
    LDAPMoreSearch.setText("More");
    LDAPMoreSearch.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent event)
      {
        ScriptCommonGUI.this.addMoreFieldsLDAPSearch(LDAPRemoveSearch);
        ScriptCommonGUI.this.LDAPAttributePanelSearch.revalidate();
      }
    });
    searchGlobalGridBagConst.anchor = 18;
    searchGlobalGridBagConst.insets = new Insets(0, 5, 5, 5);
    searchGlobalGridBagConst.gridy = 0;
    searchGlobalGridBagConst.gridx = 2;
    searchGlobalGridBagConst.weightx = 0.1D;
    this.LDAPAttributePanelSearch.add(LDAPMoreSearch, searchGlobalGridBagConst);
    
    searchGlobalGridBagConst.anchor = 18;
    searchGlobalGridBagConst.insets = new Insets(0, 5, 5, 5);
    searchGlobalGridBagConst.gridy = 0;
    searchGlobalGridBagConst.gridx = 3;
    // The large weight gives this last column nearly all spare width, so More and Remove stay next
    // to the fields.
    searchGlobalGridBagConst.weightx = 100;
    LDAPRemoveSearch.setVisible(false);
    this.LDAPAttributePanelSearch.add(LDAPRemoveSearch, searchGlobalGridBagConst);
    LDAPRemoveSearch.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent event)
      {
        // The source is always LDAPRemoveSearch, the only component with this listener.
        ScriptCommonGUI.this.deleteAttributesLDAPSearch((JButton)event.getSource());
      }
    });
    
    JScrollPane attribScrollPane = new JScrollPane(this.LDAPAttributePanelSearch);
    // 31 is HORIZONTAL_SCROLLBAR_NEVER, so only vertical scrolling is offered.
    attribScrollPane.setHorizontalScrollBarPolicy(31);
    // The 1 given to createEtchedBorder is EtchedBorder.LOWERED.
    attribScrollPane.setBorder(BorderFactory.createTitledBorder(
        BorderFactory.createEtchedBorder(1), "Attributes"));
    
    
    this.LDAPSearchPanel.add(attribScrollPane, "Center");
    this.LDAPSearchPanel.add(SubPanel, "North");
    
  }
  catch (Exception ex)
  {
    this.scriptLog.stackTraceLog(this.className, "createLDAPSearchPanel", "","", "Exception in the creating the file:", ex);
  }
}

//ADD MORE BUTTON ACTION IS PERFORMED
private void addMoreFieldsLDAPSearch(JButton Remove)
{
  int currentNumOfNV = this.LDAPNameTxtListSearch.size();
  
  GridBagConstraints searchGlobalGridBagConst = new GridBagConstraints();
  searchGlobalGridBagConst.insets = new Insets(0, 5, 5, 10);
  searchGlobalGridBagConst.anchor = 18;
  searchGlobalGridBagConst.gridx = 0;
  searchGlobalGridBagConst.gridy = currentNumOfNV;
  try
  {
    // Each new row gets ten times the weight of the one above, so nearly all spare height goes to
    // the last row and the rows stay packed at the top. For example, row 2 gets 1e-7 against 1e-8
    // and 1e-9 above it.
    searchGlobalGridBagConst.weighty = 0.000000001D * Math.pow(10.0D, currentNumOfNV);
  }
  catch (Exception e)
  {
    searchGlobalGridBagConst.weighty = 0.000000001D;
  }
  JLabel nameLabel = new JLabel("Name");
  
  this.LDAPAttributePanelSearch.add(nameLabel, searchGlobalGridBagConst);
  this.LDAPNameTxtListSearch.add(new JTextField(20));
  searchGlobalGridBagConst.insets = new Insets(0, 5, 5, 15);
  searchGlobalGridBagConst.gridx = 1;
  searchGlobalGridBagConst.gridy = currentNumOfNV;
  
  this.LDAPAttributePanelSearch.add(this.LDAPNameTxtListSearch.get(
      this.LDAPNameTxtListSearch.size() - 1), searchGlobalGridBagConst);
  // Going from one name to two is the only time Remove is shown; deletion hides it again at one.
  if (currentNumOfNV == 1) {
    Remove.setVisible(true);
  }
}

//Removes the last name label and text field; the button is hidden again once only one name is left
private void deleteAttributesLDAPSearch(JButton button)
{
  //************************************WE ARE ASSUMING LDAP
  //SEARCH PANEL HAS ALWAYS 1 NAME ATTR BY DEFAULT*****************//
  int currentNumOfAttr = this.LDAPNameTxtListSearch.size();
  // The attribute panel holds Name label, first field, More and Remove at indices 0 to 3, then a
  // label and field per extra row, so n names give 2n+2 components. The last field sits at 2n+1
  // and its label at 2n; with n = 2 this removes indices 5 and 4. This depends on row 0 adding
  // exactly those four components in that order.
  int i = currentNumOfAttr * 2 + 1;
  for (int count = 0; count < 2; count++) {
    {
      this.LDAPAttributePanelSearch.remove(i);
      i--;
    }
  }
  this.LDAPNameTxtListSearch.remove(this.LDAPNameTxtListSearch.size() - 1);
  if (this.LDAPNameTxtListSearch.size() == 1) {
    button.setVisible(false);
  }
  // LDAPPanel is revalidated and repainted as well, so it must already exist.
  this.LDAPAttributePanelSearch.revalidate();
  this.LDAPPanel.revalidate();
  this.LDAPPanel.repaint();
}

/**
 * Returns the HTML hint for a field key, or for the current request type when the key is not a
 * field.
 */
private String getLDAPHintStr(String key)
{
  String retStr = "";
  if (key.equals("URL"))
  {
    retStr = 
      
      "<html><pre><font size='4'><b>URL</b></font><br><font size='4'>URL of LDAP server</font><br><font size='3'>Format:  ldap://[username]:[password]@[server]:[port]</font></pre></html>";
  }
  else if (key.equals("DN"))
  {
    retStr = 
      "<html><pre><font size='4'><b>DN</b></font><br><font size='4'>A distinguished entry name</font><br><font size='3'>ex:  DN=CN=Peter Parker,OU=Accounting,DC=Fabricam,DC=COM</font></pre></html>";
  }
  else if (key.equals("NewDN"))
  {
    retStr = 
      "<html><pre><font size='4'><b>New DN</b></font><br><font size='4'>New distinguished entry Name </font><br><font size='3'>ex:  DN=CN=Peter Parker,OU=Accounting,DC=Fabricam,DC=COM</pre></html>";
  }
  else if (key.equals("DelOld"))
  {
    retStr = 
      "<html><pre><font size='4'><b>Delete Old</b></font><br><font size='4'>Whether to delete or keep old entry</font></pre></html>";
  }
  else if (key.equals("Scope"))
  {
    retStr = 
      "<html><pre><font size='4'><b>Search Scope</b></font><br><font size='4'>The scope of the search</font><br><font size='3'>The scope can be the base itlsef(Base),<br>one level beneath (OneLevel), or all levels beneath the base (Subtree)</font></pre></html>";
  }
  else if (key.equals("Filter"))
  {
    retStr = 
      "<html><pre><font size='4'><b>Search Filter</b></font><br><font size='4'>The name of attribute, by which to filter the search</font><br><font size='3'>Use following format : Attribute_name=value<br>indicate a specific value or a wildcard,*,to retreive<br> all values of that attribute</font></pre></html>";
  }
  else if (key.equals("Timeout"))
  {
    retStr = 
      "<html><pre><font size='4'><b>Search Timeout</b></font><br><font size='4'>The timeout in seconds</font><br><font size='3'>After the timeout is reached, the search is aborted</font></pre></html>";
  }
  else if (key.equals("Mode"))
  {
    retStr = 
      "<html><pre><font size='4'><b>Search Mode</b></font><br><font size='4'>Use synchronous(Sync) or asynchronous(Async)</font></pre></html>";
  }
  else
  {
    // Any key not listed above, such as "default", shows the hint for the selected request type.
    // This needs LDAPRequestComboBox to exist and have a selection. An unknown request type yields
    // an empty hint.
    String op = this.LDAPRequestComboBox.getSelectedItem().toString();
    if (op.equals("ADD"))
    {
      retStr = 
        "<html><pre><font size='4'><b>LDAP ADD Operation</b></font><br><font size='4'>Adds an entry to LDAP directory</font></pre></html>";
    }
    else if (op.equals("DELETE"))
    {
      retStr = 
        "<html><pre><font size='4'><b>LDAP DELETE Operation</b></font><br><font size='4'>Deletes an entry for specific session</font></pre></html>";
    }
    else if (op.equals("MODIFY"))
    {
      retStr = 
        "<html><pre><font size='4'><b>LDAP MODIFY Operation</b></font><br><font size='4'>Modifies an entry's attribute value for a specific session</font></pre></html>";
    }
    else if (op.equals("SEARCH"))
    {
      retStr = 
        "<html><pre><font size='4'><b>LDAP SEARCH Operation</b></font><br><font size='4'>Searches in LDAP directory </font></pre></html>";
    }
    else if (op.equals("RENAME"))
    {
      retStr = 
        "<html><pre><font size='4'><b>LDAP RENAME Operation</b></font><br><font size='4'>Renames an entry for specific session</font></pre></html>";
    }
    else if (op.equals("LOGIN"))
    {
      retStr = 
        "<html><pre><font size='4'><b>LDAP LOGIN Operation<b></font><br><font size='4'>Login to an LDAP server</font></pre></html>";
    }
    else if (op.equals("LOGOUT"))
    {
      retStr = 
        "<html><pre><font size='4'><b>LDAP LOGOUT Operation</b></font><br><font size='4'>Logout form an LDAP server</font></pre></html>";
    }
  }
  return retStr;
}
}
