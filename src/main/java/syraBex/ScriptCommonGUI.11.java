package syraBex;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import vallaLio.ScriptUtils;

/**
 * Builds the Web URL section of the script dialog and registers itself as action listener on its
 * own buttons, radios and type combo. Each of these carries an action command string, so renaming
 * a label or command changes what this class's handler receives.
 */
public class ScriptCommonGUI implements KeyListener, ActionListener {
    
    private JDialog dialog;
    private JLabel labelPassive;
    private JRadioButton radioYes;
    private JRadioButton radioNo;
    private JButton ftpServerFileBrowse;
    
    private JPanel upperPanel;
    JOptionPane optionPane;
    
    /**
     * Codes returned by getPageApiTypeFromApi for each API name. Renumbering one changes what that
     * method returns for the same name.
     */
    private int WEB_URL_API = 0;
    private int SMTP_SEND_API = 1;
    private int POP_GET_API = 2;
    private int POP_STAT_API = 3;
    private int POP_LIST_API = 4;
    private int FTP_GET_API = 5;
    private int FTP_PUT_API = 6;
    
    private JPanel webURLActionPanel;
    private JPanel webURLAdvancePanel;
    
    private JButton btnWebUrlAdvancedOption;
    private JComboBox webUrlTypeComboBox;
    private JTextField webUrlTextField;
    private JComboBox webUrlMethodComboBox;
    private JTextArea webUrlBODYTextArea;
    private JButton httpServerFileBrowse;
    JRadioButton radioInlineBody; 
    JRadioButton radioFileBody; 
    JRadioButton radioFileBodyWithNoParam; 
    
    private JComboBox webUrlVersionComboBox;
    private JTextField webUrlHeaderTextField;
    private JTextField webUrlPreUrlCallBackTextField;
    private JTextField webUrlPostUrlCallBackTextField;
    private JComboBox webUrlRedirectComboBox;
    private JTextField webUrlLocationTextField;
    private JTextField webUrlReferrerTextField;
    private JTextField webUrlSnapshotTextField;
    
    private JRadioButton radioInlineFirst; 
    private JRadioButton radioInlineMiddle;
    private JRadioButton radioInlineLast;
    
    private JPanel createWebUrlActionPanel() {
        webURLActionPanel = new JPanel();
        webURLActionPanel.setLayout(new BorderLayout());
        
        JPanel webUrlActionPanel = new JPanel();
        GridBagLayout layout = new GridBagLayout();
        // rowHeights only sets a minimum for row 0; every other row takes the preferred height of
        // what it holds.
        layout.rowHeights = new int[] {0};
        webUrlActionPanel.setLayout(layout);
        
        JLabel webUrlURLLabel = new JLabel("URL");
        GridBagConstraints webUrlURLGbc = new GridBagConstraints();
    	 webUrlURLGbc.anchor = GridBagConstraints.WEST;
         webUrlURLGbc.insets = new Insets(0, 5, 5, 0);
         webUrlURLGbc.gridy = 0;
         webUrlURLGbc.gridx = 0;
         webUrlActionPanel.add(webUrlURLLabel,webUrlURLGbc);
  
         webUrlTextField = new JTextField();
         webUrlTextField.setToolTipText("Enter url");
         GridBagConstraints webUrlTextFieldGbc = new GridBagConstraints();
         webUrlTextFieldGbc.insets = new Insets(0, 12, 5, 25);
         webUrlTextFieldGbc.anchor = GridBagConstraints.WEST;
         webUrlTextFieldGbc.gridy = 0;
         webUrlTextFieldGbc.gridx = 1;
         webUrlTextFieldGbc.weightx = 0.1;
         webUrlTextFieldGbc.fill = GridBagConstraints.HORIZONTAL;
         webUrlActionPanel.add(webUrlTextField,webUrlTextFieldGbc);
         
         JLabel webUrlMethodLabel = new JLabel("Method");
         GridBagConstraints webUrlMethodLabelgbc = new GridBagConstraints();
         webUrlMethodLabelgbc.insets = new Insets(0, 5, 5, 10);
         webUrlMethodLabelgbc.fill = GridBagConstraints.HORIZONTAL;
         webUrlMethodLabelgbc.gridy = 1;
         webUrlMethodLabelgbc.gridx = 0;
         webUrlActionPanel.add(webUrlMethodLabel, webUrlMethodLabelgbc);
         
         String[] webUrlMethodList = { "GET", "POST", "HEAD", "DELETE", "PUT", "PATCH" };
         webUrlMethodComboBox = new JComboBox<Object>(webUrlMethodList);
         webUrlMethodComboBox.setToolTipText("Select method for web url");
         GridBagConstraints webUrlMethodComboBoxgbc = new GridBagConstraints();
         webUrlMethodComboBoxgbc.anchor = GridBagConstraints.WEST;
         webUrlMethodComboBoxgbc.insets = new Insets(0, 12, 5, 25);
         // ipadx widens the combo beyond its preferred width by the value ScriptUtils.getWidth(65)
         // returns.
         webUrlMethodComboBoxgbc.ipadx = vallaLio.ScriptUtils.getWidth(65);
         webUrlMethodComboBoxgbc.gridy = 1;
         webUrlMethodComboBoxgbc.gridx = 1;
         webUrlMethodComboBoxgbc.weightx = 0.1;
         webUrlActionPanel.add(webUrlMethodComboBox, webUrlMethodComboBoxgbc);
         
         JLabel webUrlBodyLabel = new JLabel("Body");
         GridBagConstraints webUrlBodygbc = new GridBagConstraints();
         webUrlBodygbc.anchor = GridBagConstraints.WEST;
         webUrlBodygbc.insets = new Insets(0, 5, 5, 5);
         webUrlBodygbc.gridy = 2;
         webUrlBodygbc.gridx = 0;
         webUrlActionPanel.add(webUrlBodyLabel, webUrlBodygbc);
       
         webUrlBODYTextArea = new JTextArea(); 
         webUrlBODYTextArea.setToolTipText("Enter Body for url");
         GridBagConstraints reqbodygbc = new GridBagConstraints();
         reqbodygbc.insets = new Insets(0, 12, 5, 25);
         reqbodygbc.anchor = GridBagConstraints.WEST;
         reqbodygbc.gridy = 2;
         reqbodygbc.gridx = 1;
         reqbodygbc.weightx = 0.1;
         reqbodygbc.fill = GridBagConstraints.HORIZONTAL;
         JScrollPane bodyParamScrollpane = new JScrollPane(webUrlBODYTextArea);
         // Fixes the body's preferred height at 40 px so longer text scrolls inside the pane. The
         // HORIZONTAL fill with weightx 0.1 still lets it grow wider than the getWidth(220)
         // preferred width.
         bodyParamScrollpane.setPreferredSize(new Dimension(vallaLio.ScriptUtils.getWidth(220), 40));	 
         webUrlActionPanel.add(bodyParamScrollpane, reqbodygbc); 
         
         // radio buttons for Body
         
         ButtonGroup groupbodytype = new ButtonGroup();
         radioInlineBody = new JRadioButton("Inline Body");
         // Inline is the default body source, which is why the Browse button below starts
         // disabled.
         radioInlineBody.setSelected(true);
         radioInlineBody.addActionListener(this);
         // The action command is the button's own label, so editing the label text also changes
         // the command delivered to actionPerformed.
         radioInlineBody.setActionCommand(radioInlineBody.getText());
         radioFileBody = new JRadioButton("Body from file");
         radioFileBody.addActionListener(this);
         radioFileBody.setActionCommand(radioFileBody.getText());
         radioFileBodyWithNoParam = new JRadioButton("Body from file with no parameters"); 
         radioFileBodyWithNoParam.addActionListener(this);
         radioFileBodyWithNoParam.setActionCommand(radioFileBodyWithNoParam.getText()); 
         groupbodytype.add(radioInlineBody);
         groupbodytype.add(radioFileBody); 
         groupbodytype.add(radioFileBodyWithNoParam); 
         
         GridBagConstraints radioInlineBodygbc = new GridBagConstraints();
         radioInlineBodygbc.insets = new Insets(0, 10, 5, 15);
         radioInlineBodygbc.anchor = GridBagConstraints.WEST;
         radioInlineBodygbc.gridy = 3;
         radioInlineBodygbc.gridx = 1;
         radioInlineBodygbc.fill = GridBagConstraints.HORIZONTAL;
         webUrlActionPanel.add(radioInlineBody,radioInlineBodygbc);  
         
         GridBagConstraints radioFileBodygbc = new GridBagConstraints();
         radioFileBodygbc.insets = new Insets(0, 10, 5, 15);
         radioFileBodygbc.anchor = GridBagConstraints.WEST;
         radioFileBodygbc.gridy = 4;
         radioFileBodygbc.gridx = 1;
         radioFileBodygbc.fill = GridBagConstraints.HORIZONTAL;
         webUrlActionPanel.add(radioFileBody,radioFileBodygbc);  
         
         GridBagConstraints radioFileBodyNoParamgbc = new GridBagConstraints();
         radioFileBodyNoParamgbc.insets = new Insets(0, 10, 5, 15);
         radioFileBodyNoParamgbc.anchor = GridBagConstraints.WEST;
         radioFileBodyNoParamgbc.gridy = 5;
         radioFileBodyNoParamgbc.gridx = 1;
         radioFileBodyNoParamgbc.fill = GridBagConstraints.HORIZONTAL;
         webUrlActionPanel.add(radioFileBodyWithNoParam, radioFileBodyNoParamgbc);  
         
         httpServerFileBrowse = new JButton("Browse");
  	    // Starts disabled to match the inline default selected above.
  	    httpServerFileBrowse.setEnabled(false);
  	    httpServerFileBrowse.setActionCommand("BrowseBodyHTTP");
  	    httpServerFileBrowse.addActionListener(this);
  	    httpServerFileBrowse.setToolTipText("Browse the file");
  	    
  	    GridBagConstraints httpBrowsegbc = new GridBagConstraints();
  	    httpBrowsegbc.insets = new Insets(0, 10, 5, 15);
  	    httpBrowsegbc.anchor = GridBagConstraints.WEST;
  	    httpBrowsegbc.gridy = 6;
  	    httpBrowsegbc.gridx = 1;
  	    webUrlActionPanel.add(httpServerFileBrowse, httpBrowsegbc);
  	    
  	    JLabel webUrlTypeLabel = new JLabel("URL Type"); 
  	    GridBagConstraints webUrlTypeLabelGbc = new GridBagConstraints();
  	  webUrlTypeLabelGbc.insets = new Insets(0, 5, 5, 10);
  	  webUrlTypeLabelGbc.fill = GridBagConstraints.HORIZONTAL;
  	  webUrlTypeLabelGbc.gridy = 7;
  	  webUrlTypeLabelGbc.gridx = 0;
  	  webUrlActionPanel.add(webUrlTypeLabel, webUrlTypeLabelGbc);
  	  
  	  String[] webUrlTypeList = { "Main", "InLine" };
        webUrlTypeComboBox = new JComboBox(webUrlTypeList);
        // The default is selected before this class is added as listener. JComboBox fires an
        // action event on setSelectedItem, so registering first would run the handler during
        // construction.
        webUrlTypeComboBox.setSelectedItem("Main");
        webUrlTypeComboBox.setToolTipText("Select type of web url");
        webUrlTypeComboBox.addActionListener(this);
        webUrlTypeComboBox.setActionCommand("Url Type");
        GridBagConstraints webUrlTypeComboBoxgbc = new GridBagConstraints();
        webUrlTypeComboBoxgbc.anchor = GridBagConstraints.WEST;
        webUrlTypeComboBoxgbc.insets = new Insets(0, 10, 5, 15);
        webUrlTypeComboBoxgbc.ipadx = vallaLio.ScriptUtils.getWidth(65);
        webUrlTypeComboBoxgbc.gridy = 7;
        webUrlTypeComboBoxgbc.gridx = 1;
        webUrlTypeComboBoxgbc.weightx = 0.1;
        webUrlActionPanel.add(webUrlTypeComboBox, webUrlTypeComboBoxgbc);
        
      //radio buttons for InLINE
        
       ButtonGroup groupinline = new ButtonGroup();
       radioInlineFirst = new JRadioButton("First Inline");
       // The position radios start disabled with First already selected. A disabled radio keeps
       // its selection, so First is in effect as soon as they are enabled.
       radioInlineFirst.setEnabled(false);
       radioInlineFirst.setSelected(true);
       radioInlineMiddle = new JRadioButton("Middle Inline");
       radioInlineMiddle.setEnabled(false);
       radioInlineLast = new JRadioButton("Last Inline"); 
       radioInlineLast.setEnabled(false);
       groupinline.add(radioInlineFirst);
       groupinline.add(radioInlineMiddle); 
       groupinline.add(radioInlineLast); 
       
       GridBagConstraints radioInlineFirstgbc = new GridBagConstraints();
       radioInlineFirstgbc.insets = new Insets(0, 10, 5, 15);
       radioInlineFirstgbc.anchor = GridBagConstraints.WEST;
       radioInlineFirstgbc.gridy = 8;
       radioInlineFirstgbc.gridx = 1;
       radioInlineFirstgbc.fill = GridBagConstraints.HORIZONTAL;
       webUrlActionPanel.add(radioInlineFirst, radioInlineFirstgbc);  
       
       GridBagConstraints radioInlineMiddlegbc = new GridBagConstraints();
       radioInlineMiddlegbc.insets = new Insets(0, 10, 5, 15);
       radioInlineMiddlegbc.anchor = GridBagConstraints.WEST;
       radioInlineMiddlegbc.gridy = 9;
       radioInlineMiddlegbc.gridx = 1;
       radioInlineMiddlegbc.fill = GridBagConstraints.HORIZONTAL;
       webUrlActionPanel.add(radioInlineMiddle, radioInlineMiddlegbc);  
       
       GridBagConstraints radioInlineLastgbc = new GridBagConstraints();
       radioInlineLastgbc.insets = new Insets(0, 10, 5, 15);
       radioInlineLastgbc.anchor = GridBagConstraints.WEST;
       radioInlineLastgbc.gridy = 10;
       radioInlineLastgbc.gridx = 1;
       radioInlineLastgbc.fill = GridBagConstraints.HORIZONTAL;
       webUrlActionPanel.add(radioInlineLast, radioInlineLastgbc); 
       
       // The field grid goes NORTH so it keeps its preferred height; the advanced panel takes
       // CENTER and the toggle button SOUTH.
       webURLActionPanel.add(webUrlActionPanel, BorderLayout.NORTH);
       
       webURLAdvancePanel = createWebUrlAdvancePanel();
       webURLActionPanel.add(webURLAdvancePanel, BorderLayout.CENTER);
       // BorderLayout skips invisible children, so while hidden the advanced panel takes no space
       // and the button panel sits directly under the fields.
       webURLAdvancePanel.setVisible(false);
       
       // The toggle button has its own SOUTH panel so it stays below the advanced options whether
       // they are shown or hidden.
       JPanel panelWebUrlAdvancedOption = new JPanel();
       GridBagLayout layoutAdvOpt = new GridBagLayout();
       layoutAdvOpt.rowHeights = new int[]{0};
       // Four columns are reserved with minimum widths 0, 7, 7 and 7 px; only column 0 holds a
       // component, so columns 1 to 3 add at least 21 px of empty width.
       layoutAdvOpt.columnWidths = new int[]{0,7,7,7};
       panelWebUrlAdvancedOption.setLayout(layoutAdvOpt);
       
       btnWebUrlAdvancedOption = new JButton("Show Advanced Option");
       btnWebUrlAdvancedOption.addActionListener(this);
       btnWebUrlAdvancedOption.setActionCommand("Show_Advanced_Option_Web_Url");
       GridBagConstraints advOption = new GridBagConstraints(); 
       advOption.anchor = GridBagConstraints.WEST;
       advOption.insets = new Insets(0, 0, 5, 0);
       advOption.gridy = 0;
       advOption.gridx = 0;
       advOption.weightx = 1.0;
       panelWebUrlAdvancedOption.add(btnWebUrlAdvancedOption, advOption);
       
       webURLActionPanel.add(panelWebUrlAdvancedOption, BorderLayout.SOUTH);
       
       return webURLActionPanel;
       
    }
    
    
    private JPanel createWebUrlAdvancePanel() {
        JPanel panelWebUrlAdvanced = new JPanel();
        panelWebUrlAdvanced.setLayout(new BorderLayout());
        
        JPanel CenterWest = new JPanel();
        CenterWest.setLayout(new BorderLayout());
        CenterWest.setBorder(BorderFactory.createTitledBorder(
                BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), " Advanced Options ", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, Color.BLACK));
        
        JPanel panelWebUrlAdvancedOptionsTextField = new JPanel();
        GridBagLayout layAdvOptTextField = new GridBagLayout();
        // Row 1 and column 1 get a minimum of 7 px. Row 2 has no component and no minimum, so it
        // collapses to zero height and the PreUrlCallBack row at gridy 3 sits directly under the
        // Header(s) row.
        layAdvOptTextField.rowHeights = new int[] {0, 7};
        layAdvOptTextField.columnWidths = new int[] {0, 7};
        panelWebUrlAdvancedOptionsTextField.setLayout(layAdvOptTextField);
        
        JLabel webUrlVersionLabel = new JLabel("Version"); 
        GridBagConstraints webUrlVersionLabelgbc = new GridBagConstraints();
        webUrlVersionLabelgbc.insets = new Insets(0, 5, 5, 0);
        webUrlVersionLabelgbc.fill = GridBagConstraints.HORIZONTAL;
        webUrlVersionLabelgbc.gridy = 0;
        webUrlVersionLabelgbc.gridx = 0;
        panelWebUrlAdvancedOptionsTextField.add(webUrlVersionLabel, webUrlVersionLabelgbc);
        
       String[] webUrlVersionList = { "1.0", "1.1" };
       webUrlVersionComboBox = new JComboBox(webUrlVersionList);
       webUrlVersionComboBox.setSelectedItem("1.1");
       webUrlVersionComboBox.setToolTipText("Select version for web url");
       GridBagConstraints webUrlVersionComboBoxgbc = new GridBagConstraints();
       webUrlVersionComboBoxgbc.anchor = GridBagConstraints.WEST;
       webUrlVersionComboBoxgbc.insets = new Insets(0, 10, 5, 15);
       webUrlVersionComboBoxgbc.ipadx = vallaLio.ScriptUtils.getWidth(65);
       webUrlVersionComboBoxgbc.gridy = 0;
       webUrlVersionComboBoxgbc.gridx = 1;
       webUrlVersionComboBoxgbc.weightx = 0.1;
       panelWebUrlAdvancedOptionsTextField.add(webUrlVersionComboBox, webUrlVersionComboBoxgbc);
   
       JLabel webUrlHeaderLabel = new JLabel("Header(s)");
       GridBagConstraints webUrlHeaderLabelgbc = new GridBagConstraints();
       webUrlHeaderLabelgbc.anchor = GridBagConstraints.WEST;
       webUrlHeaderLabelgbc.insets = new Insets(0, 5, 5, 0);
       webUrlHeaderLabelgbc.gridy = 1;
       webUrlHeaderLabelgbc.gridx = 0;
       panelWebUrlAdvancedOptionsTextField.add(webUrlHeaderLabel,webUrlHeaderLabelgbc);
       
       webUrlHeaderTextField = new JTextField();	
       webUrlHeaderTextField.setToolTipText("Enter Header(s)");
       GridBagConstraints webUrlHeaderTextFieldGbc = new GridBagConstraints();
       webUrlHeaderTextFieldGbc.insets = new Insets(0, 10, 5, 15);
       webUrlHeaderTextFieldGbc.anchor = GridBagConstraints.WEST;
       webUrlHeaderTextFieldGbc.gridy = 1;
       webUrlHeaderTextFieldGbc.gridx = 1;
       webUrlHeaderTextFieldGbc.weightx = 0.1;
       webUrlHeaderTextFieldGbc.fill = GridBagConstraints.HORIZONTAL;
       panelWebUrlAdvancedOptionsTextField.add(webUrlHeaderTextField,webUrlHeaderTextFieldGbc);
       
       JLabel webUrlPreUrlCallBackLabel = new JLabel("PreUrlCallBack");
       GridBagConstraints webUrlPreUrlCallBackLabelgbc = new GridBagConstraints();
       webUrlPreUrlCallBackLabelgbc.anchor = GridBagConstraints.WEST;
       webUrlPreUrlCallBackLabelgbc.insets = new Insets(0, 5, 5, 0);
       webUrlPreUrlCallBackLabelgbc.gridy = 3;
       webUrlPreUrlCallBackLabelgbc.gridx = 0;
       panelWebUrlAdvancedOptionsTextField.add(webUrlPreUrlCallBackLabel,webUrlPreUrlCallBackLabelgbc);
       
       webUrlPreUrlCallBackTextField = new JTextField();	
       webUrlPreUrlCallBackTextField.setToolTipText("Enter PreUrlCallBack for web url");
       GridBagConstraints webUrlPreUrlCallBackTextFieldgbc = new GridBagConstraints();
       webUrlPreUrlCallBackTextFieldgbc.insets = new Insets(0, 10, 5, 15);
       webUrlPreUrlCallBackTextFieldgbc.anchor = GridBagConstraints.WEST;
       webUrlPreUrlCallBackTextFieldgbc.gridy = 3;
       webUrlPreUrlCallBackTextFieldgbc.gridx = 1;
       webUrlPreUrlCallBackTextFieldgbc.weightx = 0.1;
       webUrlPreUrlCallBackTextFieldgbc.fill = GridBagConstraints.HORIZONTAL;
       panelWebUrlAdvancedOptionsTextField.add(webUrlPreUrlCallBackTextField,webUrlPreUrlCallBackTextFieldgbc);
       
       JLabel webUrlPostUrlCallBackLabel = new JLabel("PostUrlCallBack");
       GridBagConstraints webUrlPostUrlCallBackLabelgbc = new GridBagConstraints();
       webUrlPostUrlCallBackLabelgbc.anchor = GridBagConstraints.WEST;
       webUrlPostUrlCallBackLabelgbc.insets = new Insets(0, 5, 5, 0);
       webUrlPostUrlCallBackLabelgbc.gridy = 4;
       webUrlPostUrlCallBackLabelgbc.gridx = 0;
       panelWebUrlAdvancedOptionsTextField.add(webUrlPostUrlCallBackLabel,webUrlPostUrlCallBackLabelgbc);
       
       webUrlPostUrlCallBackTextField = new JTextField();	
       webUrlPostUrlCallBackTextField.setToolTipText("Enter PostUrlCallBack for web url");
       GridBagConstraints webUrlPostUrlCallBackTextFieldgbc = new GridBagConstraints();
       webUrlPostUrlCallBackTextFieldgbc.insets = new Insets(0, 10, 5, 15);
       webUrlPostUrlCallBackTextFieldgbc.anchor = GridBagConstraints.WEST;
       webUrlPostUrlCallBackTextFieldgbc.gridy = 4;
       webUrlPostUrlCallBackTextFieldgbc.gridx = 1;
       webUrlPostUrlCallBackTextFieldgbc.weightx = 0.1;
       webUrlPostUrlCallBackTextFieldgbc.fill = GridBagConstraints.HORIZONTAL;
       panelWebUrlAdvancedOptionsTextField.add(webUrlPostUrlCallBackTextField,webUrlPostUrlCallBackTextFieldgbc);
       
       // The remaining options below are created but not added to the panel
       
       JLabel webUrlRedirectLabel = new JLabel("Redirect");
       GridBagConstraints webUrlRedirectLabelgbc = new GridBagConstraints();
       webUrlRedirectLabelgbc.anchor = GridBagConstraints.WEST;
       webUrlRedirectLabelgbc.insets = new Insets(0, 5, 5, 0);
       webUrlRedirectLabelgbc.gridy = 5;
       webUrlRedirectLabelgbc.gridx = 0;
      
       String[] webUrlRedirectList = { "YES", "NO" };
       webUrlRedirectComboBox = new JComboBox(webUrlRedirectList);
       webUrlRedirectComboBox.setSelectedItem("no");
       webUrlRedirectComboBox.setToolTipText("Enter YES or NO for redirection");
       GridBagConstraints webUrlRedirectComboBoxgbc = new GridBagConstraints();
       webUrlRedirectComboBoxgbc.insets = new Insets(0, 10, 5, 15);
       webUrlRedirectComboBoxgbc.anchor = GridBagConstraints.WEST;
       webUrlRedirectComboBoxgbc.ipadx = vallaLio.ScriptUtils.getWidth(65);
       webUrlRedirectComboBoxgbc.gridy = 5;
       webUrlRedirectComboBoxgbc.gridx = 1;
       webUrlRedirectComboBoxgbc.weightx = 0.1;
       
       JLabel webUrlLocationLabel = new JLabel("Location");
       GridBagConstraints webUrlLocationLabelgbc = new GridBagConstraints();
       webUrlLocationLabelgbc.anchor = GridBagConstraints.WEST;
       webUrlLocationLabelgbc.insets = new Insets(0, 5, 5, 0);
       webUrlLocationLabelgbc.gridy = 6;
       webUrlLocationLabelgbc.gridx = 0;
     
       webUrlLocationTextField = new JTextField();	
       webUrlLocationTextField.setToolTipText("Enter redirect location for web url");
       GridBagConstraints webUrlLocationTextFieldgbc = new GridBagConstraints();
       webUrlLocationTextFieldgbc.insets = new Insets(0, 10, 5, 15);
       webUrlLocationTextFieldgbc.anchor = GridBagConstraints.WEST;
       webUrlLocationTextFieldgbc.gridy = 6;
       webUrlLocationTextFieldgbc.gridx = 1;
       webUrlLocationTextFieldgbc.weightx = 0.1;
       webUrlLocationTextFieldgbc.fill = GridBagConstraints.HORIZONTAL;
       
       JLabel webUrlReferrerLabel = new JLabel("Referrer");
       GridBagConstraints webUrlReferrerLabelgbc = new GridBagConstraints();
       webUrlReferrerLabelgbc.anchor = GridBagConstraints.WEST;
       webUrlReferrerLabelgbc.insets = new Insets(0, 5, 5, 0);
       webUrlReferrerLabelgbc.gridy = 7;
       webUrlReferrerLabelgbc.gridx = 0;
       
       webUrlReferrerTextField = new JTextField();	
       webUrlReferrerTextField.setToolTipText("Enter referrer");
       GridBagConstraints webUrlReferrerTextFieldgbc = new GridBagConstraints();
       webUrlReferrerTextFieldgbc.insets = new Insets(0, 10, 5, 15);
       webUrlReferrerTextFieldgbc.anchor = GridBagConstraints.WEST;
       webUrlReferrerTextFieldgbc.gridy = 7;
       webUrlReferrerTextFieldgbc.gridx = 1;
       webUrlReferrerTextFieldgbc.weightx = 0.1;
       webUrlReferrerTextFieldgbc.fill = GridBagConstraints.HORIZONTAL;
       
       JLabel webUrlSnapshotLabel = new JLabel("Url Snapshot");
       GridBagConstraints webUrlSnapshotLabelgbc = new GridBagConstraints();
       webUrlSnapshotLabelgbc.anchor = GridBagConstraints.WEST;
       webUrlSnapshotLabelgbc.insets = new Insets(0, 5, 5, 0);
       webUrlSnapshotLabelgbc.gridy = 8;
       webUrlSnapshotLabelgbc.gridx = 0;
       
       webUrlSnapshotTextField = new JTextField();	
       webUrlSnapshotTextField.setToolTipText("Enter SnapShot");
       GridBagConstraints webUrlSnapshotTextFieldgbc = new GridBagConstraints();
       webUrlSnapshotTextFieldgbc.insets = new Insets(0, 10, 5, 15);
       webUrlSnapshotTextFieldgbc.anchor = GridBagConstraints.WEST;
       webUrlSnapshotTextFieldgbc.gridy = 8;
       webUrlSnapshotTextFieldgbc.gridx = 1;
       webUrlSnapshotTextFieldgbc.weightx = 0.1;
       webUrlSnapshotTextFieldgbc.fill = GridBagConstraints.HORIZONTAL;
       
       // The empty labels have no text or icon, so they add no height above or below the options
       // grid.
       CenterWest.add(new JLabel(),BorderLayout.NORTH);
       CenterWest.add(panelWebUrlAdvancedOptionsTextField, BorderLayout.CENTER);
       CenterWest.add(new JLabel(),BorderLayout.SOUTH);
               
       panelWebUrlAdvanced.add(CenterWest, BorderLayout.CENTER);
       return panelWebUrlAdvanced;
    }
    
    /**
     * Returns true as soon as any listed field holds text; because || short-circuits, the fields
     * after the first non-empty one are not read. The body text area sits on the main panel, so a
     * non-empty body alone also makes this true. If a field has not been created yet, the
     * NullPointerException is caught and the result stays false.
     */
    public boolean isAdvancedOptionUsedForWebUrl() {
        boolean isAdvOpt = false; 
        try {
        if ((!webUrlHeaderTextField.getText().equals("")) 
                || (!webUrlPostUrlCallBackTextField.getText().equals("")) 
                || (!webUrlPreUrlCallBackTextField.getText().equals("")) 
                || (!webUrlLocationTextField.getText().equals("")) 
                || (!webUrlReferrerTextField.getText().equals(""))
                || (!webUrlBODYTextArea.getText().equals(""))
                || (!webUrlSnapshotTextField.getText().equals(""))) 
                {
            isAdvOpt = true;
        }
    }
     catch (NullPointerException e) {
        // fields not created yet: no advanced option in use
    }
        return isAdvOpt;
    }
    
    /**
     * Toggles the advanced panel both ways, despite the name. When it is visible it is hidden and
     * 620 by 550 is passed to ScriptUtils.calculateLocation; otherwise it is shown with 620 by
     * 700. dialog, optionPane and upperPanel must be assigned before the first toggle, or this
     * throws NullPointerException.
     */
    private void eventHideAdvancedOptionForWebUrl() {
        if (webURLAdvancePanel.isVisible() == true) {
            
            optionPane.revalidate();
            dialog.setResizable(true);
            upperPanel.revalidate();
            webURLActionPanel.revalidate();
            webURLAdvancePanel.setVisible(false);
            vallaLio.ScriptUtils.calculateLocation(dialog, 620, 550);
            // The button text always names the next action, so it must flip together with the
            // panel's visibility.
            btnWebUrlAdvancedOption.setText("Show Advanced Option");
        }
        else {
            optionPane.revalidate();
            upperPanel.revalidate();
            dialog.setResizable(true);
            webURLActionPanel.revalidate();
            webURLAdvancePanel.setVisible(true);
            vallaLio.ScriptUtils.calculateLocation(dialog, 620, 700);
            btnWebUrlAdvancedOption.setText("Hide Advanced Option");
        }
    }
    
    /**
     * Maps a display name to its numeric API code with exact, case-sensitive matches. A name
     * matching none of the branches returns 0, the same code as "Web URL", so an unknown name
     * cannot be told apart from a Web URL. A null apiName throws NullPointerException because
     * equals is called on it.
     */
    private int getPageApiTypeFromApi(String apiName) {
        int i = 0;
        if (apiName.equals("Web URL")) {
            i = WEB_URL_API;
        }
        else if (apiName.equals("SMTP Send")) {
            i = SMTP_SEND_API;
        }
        else if (apiName.equals("POP Get")) {
            i = POP_GET_API;
        }
        else if (apiName.equals("POP Stat")) {
            i = POP_STAT_API;
        }
        else if (apiName.equals("POP List")) {
            i = POP_LIST_API;
        }
        else if (apiName.equals("FTP Get")) {
            i = FTP_GET_API;
        }
        else if (apiName.equals("FTP Put")) {
            i = FTP_PUT_API;
        }
        
        else if (apiName.equals("DNS Query")) {
            i = DNS_QUERY_API;
        }
        
        else if (apiName.equals("ADD")) {
			i = LDAP_ADD_API;
		} else if (apiName.equals("DELETE")) {
			i = LDAP_DELETE_API;
		} else if (apiName.equals("SEARCH")) {
			i = LDAP_SEARCH_API;
		} else if (apiName.equals("MODIFY")) {
			i = LDAP_MODIFY_API;
		} else if (apiName.equals("RENAME")) {
			i = LDAP_RENAME_API;
		} else if (apiName.equals("LOGIN")) {
			i = LDAP_LOGIN_API;
		} else if (apiName.equals("LOGOUT")) {
			i = LDAP_LOGOUT_API;
		}
		
        return i;
    }   
    
    /**
     * These codes are declared after the method that reads them. Instance fields are all
     * initialised at construction, so their place in the file does not affect the values
     * getPageApiTypeFromApi returns.
     */
    private int DNS_QUERY_API = 7;
    private int LDAP_LOGIN_API = 7;	
    private int LDAP_ADD_API = 8;
    private int LDAP_DELETE_API = 9;
	private int LDAP_SEARCH_API = 10;
	private int LDAP_MODIFY_API = 11;
	private int LDAP_RENAME_API = 12;
	private int LDAP_LOGOUT_API = 13;


	/**
	 * Shows or hides the FTP passive label, both passive radios and the Browse button as one
	 * group. It then passes 700 by 350 to ScriptUtils.calculateLocation for either value of b. All
	 * four controls and dialog must be non-null.
	 */
	private void enableDisableForFtp(boolean b) {
			labelPassive.setVisible(b);
	        radioYes.setVisible(b);
	        radioNo.setVisible(b);
	        ftpServerFileBrowse.setVisible(b);
	        vallaLio.ScriptUtils.calculateLocation(dialog,700,350);
		}
    
}
