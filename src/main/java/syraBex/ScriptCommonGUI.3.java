package syraBex;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.tree.TreeNode;
import vallaLio.ScriptUtils;

/**
 * Builds the upper input panels for flows, page (protocol) actions and LDAP steps. This instance
 * listens to the combos and buttons it creates, and each source gets its own action command
 * string.
 */
public class ScriptCommonGUI implements KeyListener, ActionListener {
    
    private ScriptMain scriptMain;
    
    private JTextField txtInput; 

    private JComboBox profileCombo;
    private JComboBox projCombo;
   
   private JComboBox subProjCombo;
   
   private String profileName;
   private String projName;  
   
   private JComboBox protocolCombo;
   String[] protocolList = {"Web URL", "SMTP Send", "POP Get", "POP Stat", "POP List", "FTP Get","FTP Put", "DNS Query"};

    private JPanel upperPanel;
    private JPanel webURLActionPanel;
    
    private JPanel LDAPPanel;
    private JPanel LDAPHintPanel;
    private JComboBox LDAPRequestComboBox;
    private JTextField LDAPUrlTextField;
    
   
    private JLabel LDAPHintLabel = new JLabel("");
    
   private JComboBox scriptCombo;
   
   /**
    * Builds the flow form: a name field plus profile, project, subproject and script combos, each
    * placed in a grid row from 0 to 4. Selections are seeded from the node currently selected in
    * the left tree.
    */
   private JPanel createFlowUpperPanel() {
        // returns flow upper panel
        String selectedScriptName = "";
        String selectedProfileName = "";
        String selectedProjName = "";
        String selectedSubProjName = "";
        
        // When the list is non-null it must hold at least five entries. Index 1 is the profile, 2
        // the project, 3 the subproject and 4 the script; index 0 is not read. When it is null,
        // every selected name stays empty.
        Vector nodeNames = scriptMain.getScriptLeftPaneObj().getSelectedNodeName(true);        
        if ( nodeNames != null ) {
            selectedScriptName  = nodeNames.get(4).toString();
            selectedProfileName = nodeNames.get(1).toString();
            selectedProjName    = nodeNames.get(2).toString();
            selectedSubProjName = nodeNames.get(3).toString();   
        }
        // This local hides the upperPanel field, so the flow panel is only returned, never stored.
        // Its BorderLayout is replaced by the GridBagLayout set below.
        JPanel upperPanel = new JPanel(new BorderLayout());
       
       // upperPanel Content
       final GridBagLayout layout = new GridBagLayout();
       // GridBagLayout treats these arrays as minimums: row 0 is at least 7 px high and column 1
       // at least 7 px wide.
       layout.rowHeights = new int[] {7};
       layout.columnWidths = new int[] {0, 7};
       upperPanel.setLayout(layout);
       
       
       // Flow Name Label
       JLabel lblName = new JLabel();
       lblName.setText("Flow Name");
       GridBagConstraints gridBagConstraints = new GridBagConstraints();
       gridBagConstraints.anchor = GridBagConstraints.WEST;
       gridBagConstraints.insets = new Insets(0, 0, 0, 10);
       gridBagConstraints.gridy = 0;
       gridBagConstraints.gridx = 0;
       upperPanel.add(lblName, gridBagConstraints);
       
       // Flow Name Text Input      
       txtInput = new JTextField();
       txtInput.setToolTipText("Enter flow name to be created");
       GridBagConstraints gridBagConstraints_1 = new GridBagConstraints();
       gridBagConstraints_1.insets = new Insets(0, 5, 5, 15);
       // ipadx adds 190 px to the field's own minimum width. Horizontal fill then lets it grow
       // with the spare width given by weightx.
       gridBagConstraints_1.ipadx = 190;
       gridBagConstraints_1.gridy = 0;
       gridBagConstraints_1.gridx = 1;
       gridBagConstraints_1.weightx = 0.1;
       gridBagConstraints_1.fill = GridBagConstraints.HORIZONTAL;
       gridBagConstraints_1.anchor = GridBagConstraints.WEST;       
       upperPanel.add(txtInput, gridBagConstraints_1);

       // Profile Name Label
       JLabel lblProjectName = new JLabel();
       lblProjectName.setText("Profile Name");
       GridBagConstraints gridBagConstraints_4 = new GridBagConstraints();
       gridBagConstraints_4.anchor = GridBagConstraints.WEST;
       gridBagConstraints_4.insets = new Insets(0, 0, 0, 10);
       gridBagConstraints_4.gridy = 1;
       gridBagConstraints_4.gridx = 0;
       upperPanel.add(lblProjectName, gridBagConstraints_4);
       
       // Profile Name Combo Box
       Object [] profiles = scriptMain.getProfileNames();       
       profileCombo = new JComboBox(profiles);
       // A non-editable JComboBox ignores setSelectedItem for a value that is not in its list. An
       // empty profile array makes profiles[0] throw. profileName is assigned only on the
       // tree-selection path.
       if (!selectedProfileName.equals("")) {
           profileName = selectedProfileName;
           profileCombo.setSelectedItem(selectedProfileName);
       } else {
           profileCombo.setSelectedItem(profiles[0]);
       }
       
       // The listener is attached after the initial selection, so building the panel does not run
       // this class's action handler.
       profileCombo.addActionListener(this);
       profileCombo.setActionCommand("profile_combo");       
       // Preferred and minimum sizes pin the combo width under GridBagLayout, which does not
       // consult the maximum size.
       profileCombo.setPreferredSize(new Dimension(ScriptUtils.getWidth(220),20));
       profileCombo.setMaximumSize(new Dimension(ScriptUtils.getWidth(220),20));
       profileCombo.setMinimumSize(new Dimension(ScriptUtils.getWidth(220),20));
       GridBagConstraints gridBagConstraints_5 = new GridBagConstraints();
       gridBagConstraints_5.insets = new Insets(0, 5, 5, 0);
       gridBagConstraints_5.anchor = GridBagConstraints.WEST;
       gridBagConstraints_5.gridy = 1;
       gridBagConstraints_5.gridx = 1;
       upperPanel.add(profileCombo, gridBagConstraints_5);

       // Project Name Label
       JLabel lblProjectName_1 = new JLabel();
       lblProjectName_1.setText("Project Name");
       GridBagConstraints gridBagConstraints_2 = new GridBagConstraints();
       gridBagConstraints_2.anchor = GridBagConstraints.WEST;
       gridBagConstraints_2.gridx = 0;
       gridBagConstraints_2.gridy = 2;
       upperPanel.add(lblProjectName_1, gridBagConstraints_2);
       
       // Project Name Combo Box
       Object [] projs = scriptMain.getProjNames(selectedProfileName);       
       projCombo = new JComboBox(projs);
       if (!selectedProjName.equals("")) {
           projCombo.setSelectedItem(selectedProjName);
       } else {
           // projs must be non-empty here, otherwise projs[0] throws.
           projCombo.setSelectedItem(projs[0]);
       }
       
       projCombo.addActionListener(this);
       projCombo.setActionCommand("proj_combo");       
       projCombo.setPreferredSize(new Dimension(ScriptUtils.getWidth(220),20));
       projCombo.setMaximumSize(new Dimension(ScriptUtils.getWidth(220),20));
       projCombo.setMinimumSize(new Dimension(ScriptUtils.getWidth(220),20));
       GridBagConstraints gridBagConstraints_21 = new GridBagConstraints();
       gridBagConstraints_21.insets = new Insets(0, 5, 5, 0);
       gridBagConstraints_21.anchor = GridBagConstraints.WEST;
       gridBagConstraints_21.gridy = 2;
       gridBagConstraints_21.gridx = 1;
       upperPanel.add(projCombo, gridBagConstraints_21);
       
       // Sub Project Name Label
       JLabel lblProjectName_2 = new JLabel();
       lblProjectName_2.setText("Subproject Name");
       GridBagConstraints gridBagConstraints_2_1 = new GridBagConstraints();
       gridBagConstraints_2_1.anchor = GridBagConstraints.WEST;
       gridBagConstraints_2_1.gridx = 0;
       gridBagConstraints_2_1.gridy = 3;
       upperPanel.add(lblProjectName_2, gridBagConstraints_2_1);
       
       // Sub Project Name Combo Box
       Object [] subProjs = scriptMain.getSubProjNames(selectedProfileName, selectedProjName);

       subProjCombo = new JComboBox(subProjs);
       if (!selectedSubProjName.equals("")) {
           subProjCombo.setSelectedItem(selectedSubProjName);                      
       } else {
           // subProjs must be non-empty here, otherwise subProjs[0] throws.
           subProjCombo.setSelectedItem(subProjs[0]);
       }
       subProjCombo.addActionListener(this);
       subProjCombo.setActionCommand("subProjCombo");       

       GridBagConstraints gridBagConstraints_21_1 = new GridBagConstraints();
       gridBagConstraints_21_1.insets = new Insets(0, 5, 5, 0);
       gridBagConstraints_21_1.anchor = GridBagConstraints.WEST;
       gridBagConstraints_21_1.gridy = 3;
       gridBagConstraints_21_1.gridx = 1;
       subProjCombo.setPreferredSize(new Dimension(ScriptUtils.getWidth(220),20));
       subProjCombo.setMaximumSize(new Dimension(ScriptUtils.getWidth(220),20));
       subProjCombo.setMinimumSize(new Dimension(ScriptUtils.getWidth(220),20));
       upperPanel.add(subProjCombo, gridBagConstraints_21_1);
       
       // Script Name Label
       JLabel lblProjectName_3 = new JLabel();
       lblProjectName_3.setText("Script Name");
       GridBagConstraints gridBagConstraints_2_2 = new GridBagConstraints();
       gridBagConstraints_2_2.anchor = GridBagConstraints.WEST;
       gridBagConstraints_2_2.gridx = 0;
       gridBagConstraints_2_2.gridy = 4;
       upperPanel.add(lblProjectName_3, gridBagConstraints_2_2);
       
       // Script Name Combo Box
       Object [] scripts = scriptMain.getScriptNames(selectedProfileName+"/"+selectedProjName+"/"+selectedSubProjName);               
       scriptCombo = new JComboBox(scripts);
       // Unlike the combos above there is no explicit fallback. A JComboBox built from a non-empty
       // array already shows its first item.
       if (!selectedScriptName.equals("")) {
           scriptCombo.setSelectedItem(selectedScriptName);
       }
       GridBagConstraints gridBagConstraints_21_2 = new GridBagConstraints();
       gridBagConstraints_21_2.insets = new Insets(0, 5, 5, 0);
       gridBagConstraints_21_2.anchor = GridBagConstraints.WEST;
       gridBagConstraints_21_2.gridy = 4;
       gridBagConstraints_21_2.gridx = 1;
       scriptCombo.setPreferredSize(new Dimension(ScriptUtils.getWidth(220),20));
       scriptCombo.setMaximumSize(new Dimension(ScriptUtils.getWidth(220),20));
       scriptCombo.setMinimumSize(new Dimension(ScriptUtils.getWidth(220),20));
       upperPanel.add(scriptCombo, gridBagConstraints_21_2);
       
       
       return upperPanel;
   }
   
    /**
     * Mirrors the tree selection into the combos. Path index 0 is the root, 1 the profile, 2 the
     * project and 3 the subproject. A root-only path changes nothing. Paths deeper than four nodes
     * use only the first three levels below the root. Each level is set from the top down, before
     * the level beneath it.
     */
    private void setProjSubProj() {
        TreeNode[] nodes = scriptMain.scriptLeftPane.getSelectedNode().getPath();
        
        if (nodes.length < 2) {
            return;
        }
        
        if (nodes.length == 2) {
            String pn = nodes[1].toString();            
            profileCombo.setSelectedItem(pn);
            return;
        } 
        
        if (nodes.length == 3) {
            String pn = nodes[1].toString();
            String pnj = nodes[2].toString();
            profileCombo.setSelectedItem(pn);
            projCombo.setSelectedItem(pnj);
            return;
        }
        
        if (nodes.length > 3) {
            String pn  = nodes[1].toString();
            String pnj = nodes[2].toString();
            String sp  = nodes[3].toString();
            profileCombo.setSelectedItem(pn);
            projCombo.setSelectedItem(pnj);
            subProjCombo.setSelectedItem(sp);
            return;
        }
    }
    
   /**
    * Builds the protocol action form: a name row and a protocol row on top, webURLActionPanel in
    * the centre and a Preview button at the bottom.
    */
   private JPanel createPageAPIUpperPanel() {
       // returns action upper panel
       upperPanel = new JPanel(new BorderLayout());
       upperPanel.setBorder( BorderFactory.createTitledBorder( BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), 
               "Action API"));
       
       // upperRow1Panel
       JPanel upperRow1Panel = new JPanel();       
       final GridBagLayout layout = new GridBagLayout();
       layout.rowHeights = new int[] {7};
       layout.columnWidths = new int[] {0, 7};
       upperRow1Panel.setLayout(layout);
       
       
       // Page Name Label
       JLabel lblName = new JLabel();
       lblName.setText("Page Name");
       GridBagConstraints gridBagConstraints = new GridBagConstraints();
       gridBagConstraints.anchor = GridBagConstraints.WEST;
       gridBagConstraints.insets = new Insets(0, 0, 0, 10);
       gridBagConstraints.gridy = 0;
       gridBagConstraints.gridx = 0;
       upperRow1Panel.add(lblName, gridBagConstraints);
       
       // Page Name Text Input      
       txtInput = new JTextField();
       txtInput.addKeyListener(this);
       txtInput.setToolTipText("Enter Action/Task name.");
       GridBagConstraints gridBagConstraints_1 = new GridBagConstraints();
       gridBagConstraints_1.insets = new Insets(0, 10, 5, 15);
       gridBagConstraints_1.ipadx = 190;
       gridBagConstraints_1.gridy = 0;
       gridBagConstraints_1.gridx = 1;
       gridBagConstraints_1.weightx = 0.1;
       gridBagConstraints_1.fill = GridBagConstraints.HORIZONTAL;
       gridBagConstraints_1.anchor = GridBagConstraints.WEST;       
       upperRow1Panel.add(txtInput, gridBagConstraints_1);

       // Protocol Combo Box Label       
       JLabel lblAction = new JLabel();
       lblAction.setText("Protocol");
       GridBagConstraints gridBagConstraints_2 = new GridBagConstraints();
       gridBagConstraints_2.anchor = GridBagConstraints.WEST;
       gridBagConstraints_2.gridx = 0;
       gridBagConstraints_2.gridy = 1;
       upperRow1Panel.add(lblAction, gridBagConstraints_2);
       
       // Protocol Combo Box
       protocolCombo = new JComboBox(protocolList);
       // A JComboBox built from a non-empty array starts on its first entry, so this is never
       // null. projName is given "Web URL" before the listener is attached.
       projName = protocolCombo.getSelectedItem().toString();
       protocolCombo.addActionListener(this);
       protocolCombo.setActionCommand("protocol_combo");       
       protocolCombo.setPreferredSize(new Dimension(ScriptUtils.getWidth(220),20));
       protocolCombo.setMaximumSize(new Dimension(ScriptUtils.getWidth(220),20));
       protocolCombo.setMinimumSize(new Dimension(ScriptUtils.getWidth(220),20));
       GridBagConstraints gridBagConstraints_21 = new GridBagConstraints();
       gridBagConstraints_21.insets = new Insets(0, 10, 5, 0);
       gridBagConstraints_21.anchor = GridBagConstraints.WEST;
       gridBagConstraints_21.gridy = 1;
       gridBagConstraints_21.gridx = 1;
       upperRow1Panel.add(protocolCombo, gridBagConstraints_21);
       
              
       // upperRow2Panel
       GridBagConstraints upperRow2PanelGrid = new GridBagConstraints();   
       upperRow2PanelGrid.insets = new Insets(0, 5, 5, 0);
       upperRow2PanelGrid.gridy = 2;
       upperRow2PanelGrid.gridx = 1;
       upperRow2PanelGrid.ipadx = 1;
       
        
       // upperRow3Panel - Preview Button
       JPanel upperRow3Panel = new JPanel();       
       final GridBagLayout layout1 = new GridBagLayout();
       layout1.rowHeights = new int[] {7};
       layout1.columnWidths = new int[] {0, 7};
       upperRow3Panel.setLayout(layout1);
       JButton previewButton = new JButton("Preview");
       previewButton.setActionCommand("Preview");
       previewButton.addActionListener(this);
       previewButton.setHorizontalTextPosition(SwingConstants.RIGHT);
       GridBagConstraints gridBagConstraints_3 = new GridBagConstraints();
       gridBagConstraints_3.insets = new Insets(0, 5, 5, 0);
       gridBagConstraints_3.anchor = GridBagConstraints.WEST;
       gridBagConstraints_3.gridy = 0;
       gridBagConstraints_3.gridx = 0;
       upperRow3Panel.add(previewButton, gridBagConstraints_3);
       

       upperPanel.add(upperRow1Panel, BorderLayout.NORTH);
       // webURLActionPanel must already be built. Adding a null component to a container throws.
       upperPanel.add(webURLActionPanel, BorderLayout.CENTER);       
       upperPanel.add(upperRow3Panel, BorderLayout.SOUTH);
       
       // A Swing component has only one parent. Wrapping makes the scroll pane's viewport the
       // parent of upperPanel, and any container that later receives upperPanel takes it away from
       // this viewport.
       JScrollPane scrollPane = new JScrollPane(upperPanel);
       scrollPane.setVerticalScrollBarPolicy( ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
       
       JPanel testJPanel = new JPanel();
       testJPanel.setLayout(new GridBagLayout());
       GridBagConstraints gbc = new GridBagConstraints();
       gbc.gridx = 0;
       gbc.gridy = 0;
       gbc.weightx = 1.0;
       gbc.weighty = 1.0;
       gbc.fill = GridBagConstraints.BOTH;
       gbc.anchor = GridBagConstraints.NORTHWEST;
       gbc.insets = new Insets(0, 0, 0, 0);
       testJPanel.add(scrollPane, gbc);
       
       // on Linux the scrollable wrapper is returned instead of the bare panel
       if (System.getProperty ("os.name").toLowerCase().contains("linux"))
       {
           return testJPanel;
       }
       
       return upperPanel;
   }
   
   
   
    /**
     * Builds the LDAP form: step name, operation and URL rows, LDAPPanel in the centre and a Help
     * hint panel at the bottom.
     */
    private JPanel createLDAPAPIUpperPanel() {
       // returns LDAP upper panel
       upperPanel = new JPanel(new BorderLayout());
       upperPanel.setBorder( BorderFactory.createTitledBorder( BorderFactory.createEtchedBorder(EtchedBorder.LOWERED),
               "LDAP API"));
       JPanel panel = new JPanel();     
       
       final GridBagLayout layout = new GridBagLayout();
       layout.rowHeights = new int[] {7};
       layout.columnWidths = new int[] {0, 7};
       panel.setLayout(layout);
       
       // Step Name Label
       JLabel lblName = new JLabel();
       lblName.setText("Step Name");
       GridBagConstraints gridBagConstraints = new GridBagConstraints();
       gridBagConstraints.anchor = GridBagConstraints.WEST;
       gridBagConstraints.insets = new Insets(0, 10, 0, 10);
       gridBagConstraints.gridy = 0;
       gridBagConstraints.gridx = 0;
       panel.add(lblName, gridBagConstraints);
       
       // Step Name Text Input      
       txtInput = new JTextField();
       txtInput.addKeyListener(this);
       // The hint listeners read the LDAPHintPanel field when an event fires. That field is only
       // assigned further down this method, so it exists by the time any focus or selection event
       // arrives.
       txtInput.addFocusListener(new FocusListener() {

        public void focusGained(FocusEvent e) {
            LDAPHintLabel.setText(getLDAPHintStr("default"));
            LDAPHintPanel.revalidate();
         }

        public void focusLost(FocusEvent e) {
        }
       });
       txtInput.setToolTipText("Enter Action/Task name.");
       GridBagConstraints gridBagConstraints_1 = new GridBagConstraints();
       gridBagConstraints_1.insets = new Insets(0, 5, 5, 15);
       gridBagConstraints_1.ipadx = 190;
       gridBagConstraints_1.gridy = 0;
       gridBagConstraints_1.gridx = 1;
       gridBagConstraints_1.weightx = 0.1;
       gridBagConstraints_1.fill = GridBagConstraints.HORIZONTAL;
       gridBagConstraints_1.anchor = GridBagConstraints.WEST;       
       panel.add(txtInput, gridBagConstraints_1);
         
       // Request Type Label       
       JLabel lblRequestType = new JLabel();
       lblRequestType.setText("Operation");
       GridBagConstraints gridBagConstraints_2 = new GridBagConstraints();
       gridBagConstraints_2.anchor = GridBagConstraints.WEST;
       gridBagConstraints_2.insets = new Insets(0, 10, 0, 10);
       gridBagConstraints_2.gridy = 1;
       gridBagConstraints_2.gridx = 0;
       panel.add(lblRequestType, gridBagConstraints_2);
       
       // Request Type Box
       LDAPRequestComboBox = new JComboBox(new Object[]{                    
               "ADD",
               "DELETE",
               "SEARCH",
               "MODIFY",
               "RENAME",
               "LOGIN",
               "LOGOUT",
           });
       LDAPRequestComboBox.setActionCommand("Request Type");
       LDAPRequestComboBox.addActionListener(this);
       // This second listener runs beside this class's handler for the same selection and only
       // resets the hint text.
       LDAPRequestComboBox.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                LDAPHintLabel.setText(getLDAPHintStr("default"));
                LDAPHintPanel.revalidate();
            }
        });
       LDAPRequestComboBox.setToolTipText("Select LDAP Request Type");
       GridBagConstraints gridBagConstraints_3 = new GridBagConstraints();
       gridBagConstraints_3.insets = new Insets(0, 5, 5, 15);
       gridBagConstraints_3.ipadx = 100;
       gridBagConstraints_3.gridy = 1;
       gridBagConstraints_3.gridx = 1;
       gridBagConstraints_3.weightx = 0.1;
       gridBagConstraints_3.anchor = GridBagConstraints.WEST;       
       panel.add(LDAPRequestComboBox, gridBagConstraints_3);
       
       
       JLabel lblUrl = new JLabel();
       lblUrl.setText("URL");
       GridBagConstraints lblUrl_gridBagConstraints_2 = new GridBagConstraints();
       lblUrl_gridBagConstraints_2.anchor = GridBagConstraints.WEST;
       lblUrl_gridBagConstraints_2.insets = new Insets(0, 10, 0, 10);
       lblUrl_gridBagConstraints_2.gridy = 2;
       lblUrl_gridBagConstraints_2.gridx = 0;
       panel.add(lblUrl, lblUrl_gridBagConstraints_2);       
       
       // LDAP URL Text Input      
       LDAPUrlTextField = new JTextField();
       LDAPUrlTextField.setToolTipText("Enter Url");
       LDAPUrlTextField.addFocusListener(new FocusListener() {

           public void focusGained(FocusEvent e) {
            // pre-fill the scheme when the field is empty
            if (LDAPUrlTextField.getText().equals("")){
                LDAPUrlTextField.setText("ldap://");
            }
            LDAPHintLabel.setText(getLDAPHintStr("URL"));
            LDAPHintPanel.revalidate();
            
            }

           // Leaving the URL field restores the default hint, so the URL hint shows only while the
           // field has focus.
           public void focusLost(FocusEvent e) {
               LDAPHintLabel.setText(getLDAPHintStr("default"));
               LDAPHintPanel.revalidate();
           }
          });

       GridBagConstraints Grid_lblUrl = new GridBagConstraints();
       Grid_lblUrl.insets = new Insets(0, 5, 5, 15);
       Grid_lblUrl.ipadx = 190;
       Grid_lblUrl.gridy = 2;
       Grid_lblUrl.gridx = 1;
       Grid_lblUrl.weightx = 0.1;
       Grid_lblUrl.fill = GridBagConstraints.HORIZONTAL;
       Grid_lblUrl.anchor = GridBagConstraints.WEST;       
       panel.add(LDAPUrlTextField, Grid_lblUrl);
       
              
        
       // Preview Button Panel
       GridBagConstraints gridBagConstraints_4 = new GridBagConstraints();
       gridBagConstraints_4.insets = new Insets(0, 5, 5, 0);
       gridBagConstraints_4.gridy = 3;
       gridBagConstraints_4.gridx = 0;
       gridBagConstraints_4.ipadx = 1;
       
       JPanel panel_1 = new JPanel();       
       final GridBagLayout layout_1 = new GridBagLayout();
       layout_1.rowHeights = new int[] {7};
       layout_1.columnWidths = new int[] {0, 7};
       panel_1.setLayout(layout_1);
       JButton previewButton = new JButton("Preview");
       previewButton.setActionCommand("Preview");
       previewButton.addActionListener(this);
       previewButton.setHorizontalTextPosition(SwingConstants.RIGHT);
       GridBagConstraints gridBagConstraints_5 = new GridBagConstraints();
       gridBagConstraints_5.insets = new Insets(0, 5, 5, 0);
       gridBagConstraints_5.anchor = GridBagConstraints.WEST;
       gridBagConstraints_5.gridy = 0;
       gridBagConstraints_5.gridx = 0;
       panel_1.add(previewButton, gridBagConstraints_5);
       
       LDAPHintPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
       
       LDAPHintPanel.setBorder(BorderFactory.createTitledBorder
        (BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), "Help"));
       
       // LDAPHintLabel is one shared instance. Each call to this method moves it into the newly
       // created hint panel.
       LDAPHintPanel.add(LDAPHintLabel);

       upperPanel.add(panel, BorderLayout.NORTH);
       // LDAPPanel must already be built, because adding a null component throws.
       upperPanel.add(LDAPPanel, BorderLayout.CENTER);       
       upperPanel.add(LDAPHintPanel, BorderLayout.SOUTH);
       
       return upperPanel;
   }

}
