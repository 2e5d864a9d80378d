/*
 * Builds the modal dialog that collects what a recording session needs and then starts the
 * matching recorder on scriptMain. In new-script mode it asks for script name, URL, profile,
 * project, subproject and protocol; in flow mode it asks for a URL and a flow name to record into
 * an existing script. showDialog builds the first form and showFlowDialog the second. Clicks,
 * combo changes and Enter in the URL or flow field reach eventOk through actionPerformed and
 * keyPressed. eventOk validates the input, resolves the protocol and sub-type, asks
 * checkUniqInstance whether the target already exists on the server, copies the choices into
 * scriptMain.scriptData and dispatches. The name fields are shared, so eventOk must fill them
 * before checkUniqInstance reads them.
 */
package syraBex;

import com.cavisson.netstorm.gui.java.client.common.CustomOptionPane;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;

import org.apache.commons.io.FileUtils;

import pac1.Bean.NSColor;

import lanbeTix.ScriptHTMLStart;

import pacServletClient.ServletReport;

import vallaLio.ScriptUtils;

/**
 * One instance is the window, action and key listener for every component it builds, so each
 * handler has to tell sources apart by type, action command or button label.
 */
public class ScriptRecorder extends WindowAdapter implements ActionListener, KeyListener {
	/**
	 * Tag passed as the class argument to each scriptLog call.
	 */
	private String className = "ScriptRecorder";
	public JDialog dialog;
	public	JTextField txtScript;
	/**
	 * Created with the object rather than per dialog, so its text lasts between dialogs until
	 * refresh clears it.
	 */
	public	JTextField txtURL = new JTextField(35);
	public  JTextField txtFlow = new JTextField(35);
	public	JComboBox subProjectCombo;
	public	JComboBox comboProtocol;
	public	ScriptPcap scriptPcap ;
	
	private ScriptMain scriptMain;
	private ScriptLog scriptLog;
	
	public JOptionPane optionPane;
	/**
	 * Kept in step with projectCombo by showDialog, updateSubProjectList and eventOk.
	 */
	public String projName = ""; // needed getting path of flow file on server to check uniqueness 

	private String subProjectName = "";
	/**
	 * Non-null once showFlowDialog has stored its argument; in flow mode eventOk reads the
	 * profile, project, subproject and script name from indexes 1 to 4.
	 */
	private Vector scriptDetail = null;
	/**
	 * Starts as "flow", so a path built before the Flow button or the flow field supplies a name
	 * uses "flow".
	 */
	private String flowName = "flow";
	private String scriptName = "";
	
	 /**
	  * Filled from the os.name system property in showDialog; a value containing "linux" widens
	  * the combos.
	  */
	 public String OSName ;
	 
	 private String profileName = "";
	 
	 /**
	  * Held in fields because actionPerformed enables and disables them when the protocol changes;
	  * both are created only by showDialog.
	  */
	 private JButton btnFlow;
     private JButton btnSettings;
	 
	 public JComboBox profileCombo;
	 public JComboBox projectCombo;
	 
	 
	/**
	 * Orders names with String.compareTo, so the sort is case-sensitive: "Zeta" sorts before
	 * "alpha" because uppercase letters come first. A non-String element throws
	 * ClassCastException.
	 */
	class AlphabeticComparator implements Comparator{
	public int compare(Object str1, Object str2){
     return (((String)str1).compareTo(((String)str2)));
     }
    }



	/**
	 * setBrowserType(true, "") seeds the browser type from the script config, so scriptMain's
	 * config and scriptData must already exist when this runs.
	 */
	public ScriptRecorder(ScriptMain scriptMain, ScriptLog scriptLog) {
		this.scriptMain = scriptMain;
		this.scriptLog = scriptLog; 
		
		txtScript = new JTextField(35);
		setBrowserType(true, "");
	}
	
	/**
	 * Clears only the script and URL fields, leaving the flow field as it was; runs on Cancel, on
	 * window closing and after a successful OK.
	 */
	private void refresh(){
		if(txtScript != null)
		txtScript.setText("");
		if(txtURL != null)
			txtURL.setText("");
	}
	public Vector getScriptDetail() {
		return scriptDetail;
	}

	public void setScriptDetail(Vector scriptDetail) {
		this.scriptDetail = scriptDetail;
	}
	/**To Display the FlowName Dialog
	 * @param detail
	 */
	public void showFlowDialog(Vector detail){
		// Builds the flow-recording form: URL and flow fields plus Advance Settings, OK and
		// Cancel. Each call creates a new option pane and dialog and overwrites the optionPane and
		// dialog fields.
		optionPane = new JOptionPane();
		optionPane.removeAll();
		// The title is the controller prefix from ScriptMain followed by "Script Recorder".
		dialog = optionPane.createDialog(scriptMain.mainFrame, ScriptMain.controllerSpecificInformation + "Script Recorder");
		dialog.setResizable(true);

		//  Set Layout Manager for the frame
		optionPane.setLayout(new BorderLayout());
		optionPane.setBackground(NSColor.leftPanelcolor());
		// Closing the window calls windowClosing, which clears the text fields.
		dialog.addWindowListener(this);
		
		// Storing the detail vector makes eventOk take the flow branch, provided scriptData
		// reports isRecordToExistedScript.
		setScriptDetail(detail);
		
		JPanel rightpanel = new JPanel();
		rightpanel.setBackground(NSColor.leftPanelcolor());
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = null;
		gridbag.columnWidths = new int[] {0, 7};
		gridbag.rowHeights = new int[] {7, 7, 7, 7};
		rightpanel.setLayout(gridbag);
		
		JLabel lblURL;
		
		lblURL = new JLabel("URL");
		lblURL.setFont( new Font("Verdana", Font.PLAIN, 13 ));
		c = new GridBagConstraints();
		c.anchor = GridBagConstraints.WEST;
		c.gridy = 0;
		c.gridx = 0;
		c.weightx = .1;
		rightpanel.add(lblURL, c);
		
		txtURL.setToolTipText("Enter initial URL to be recorded. For example, www.shop.example or shop.example");
		// Enter in this field runs keyPressed, which can complete the URL and then calls eventOk.
		txtURL.addKeyListener(this);
		c = new GridBagConstraints();
		c.weighty = .1;
		c.weightx = .9;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(5, 15, 0, 0);
		c.gridy = 0;
		c.gridx = 1;
		rightpanel.add(txtURL, c);
		
		
		JLabel lblFlow = new JLabel("Flow");
		lblFlow.setFont( new Font("Verdana", Font.PLAIN, 13 ));
		c = new GridBagConstraints();
		c.anchor = GridBagConstraints.WEST;
		c.gridy = 1;
		c.gridx = 0;
		c.weightx = .1;
		rightpanel.add(lblFlow, c);
		
		txtFlow.setToolTipText("Enter Flow to be recorded.");
		// Enter in the flow field also goes through keyPressed to eventOk.
		txtFlow.addKeyListener(this);
		c = new GridBagConstraints();
		c.weighty = .1;
		c.weightx = .9;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(5, 15, 0, 0);
		c.gridy = 1;
		c.gridx = 1;
		rightpanel.add(txtFlow, c);
		
		rightpanel.setBackground(NSColor.loginScreenBGColor());
		JPanel fieldPanel = new JPanel();
		fieldPanel.setLayout(new GridBagLayout());
		fieldPanel.setBorder(BorderFactory.createEtchedBorder(BevelBorder.LOWERED));
		
		c = new GridBagConstraints();
		c.weightx = .1;
		c.insets = new Insets(10, 0, 10, 0);
		c.gridx = 1;
		c.gridy = 1;
		fieldPanel.add(rightpanel, c);
		fieldPanel.setBackground(NSColor.loginScreenBGColor());
		JPanel topPanel = new JPanel(new BorderLayout(5,5));
		topPanel.add(new JLabel(" "), BorderLayout.WEST);
		topPanel.add(new JLabel(" "), BorderLayout.NORTH);
		topPanel.add(fieldPanel);
		topPanel.add(new JLabel(" "), BorderLayout.EAST);
		topPanel.setBackground(NSColor.leftPanelcolor());
		JPanel buttonPanel = new JPanel();
		buttonPanel.setBackground(NSColor.leftPanelcolor());
        GridBagLayout grid = new GridBagLayout();
        gridbag.columnWidths = new int[] {0, 7, 7};
        buttonPanel.setLayout(grid);
    
        // actionPerformed matches buttons by label, so this button's text "Advance Settings"
        // selects the settings branch.
        JButton btnSetting = new JButton();
        btnSetting.addActionListener(this);
        btnSetting.setText("Advance Settings"); 
	    GridBagConstraints gbcSetting = new GridBagConstraints();
	    gbcSetting.fill = GridBagConstraints.BOTH;
	    gbcSetting.insets = new Insets(20, 15, 0, 0);
	    gbcSetting.ipadx = 15;
	    gbcSetting.gridx = 0;
	    gbcSetting.gridy = 0;
	    buttonPanel.add(btnSetting, gbcSetting);
	    
	    JButton btnOk = new JButton();
	    btnOk.addActionListener(this);
	    btnOk.setText("OK"); 
	    GridBagConstraints gbcOk = new GridBagConstraints();
	    gbcOk.fill = GridBagConstraints.BOTH;
	    gbcOk.insets = new Insets(20, 15, 0, 0);
	    gbcOk.ipadx = 15;
	    gbcOk.gridx = 1;
	    gbcOk.gridy = 0;
	    buttonPanel.add(btnOk, gbcOk);
	    
	    JButton btnCancel = new JButton();
	    btnCancel.addActionListener(this);
	    btnCancel.setText("Cancel"); 
	    GridBagConstraints gbcCancel = new GridBagConstraints();
	    gbcCancel.fill = GridBagConstraints.BOTH;
	    gbcCancel.insets = new Insets(20, 10, 0, 0);
	    gbcCancel.gridx = 2;
	    gbcCancel.gridy = 0;
	    buttonPanel.add(btnCancel, gbcCancel);
	    
	    JButton btnAdvance = new JButton();
        btnAdvance.addActionListener(this);
        btnAdvance.setText("Advance Settings"); 
	     
        
        //created new  Panel for allignment
        JPanel rightJPanel = new JPanel(new BorderLayout(5,5));
        rightJPanel.add(new JLabel(" "), BorderLayout.SOUTH);
        rightJPanel.setBackground(NSColor.leftPanelcolor());
        rightJPanel.add(buttonPanel);
        
        // Sizes the dialog to 600 by 250 and centres it on the screen.
        calculateLocation(dialog, 600, 250);
        topPanel.add(rightJPanel,BorderLayout.SOUTH);
        scriptMain.scriptData.txtArea.setEditable(false);
        optionPane.add(topPanel,BorderLayout.NORTH);
		// createDialog returns a modal dialog, so this call blocks until eventOk or Cancel
		// disposes it or the user closes the window.
		dialog.setVisible(true);
	}
	 
	
	/**
	 * Passes empty strings, so the alphabetically first profile and the first project are
	 * preselected.
	 */
	public void showDialog() {
		showDialog("" , "" , "" );
	}
	
	/**
	 * Builds the new-script form. A non-empty proName, projectName or subProject preselects that
	 * entry in its combo; an empty one falls back to the first sorted entry.
	 */
	public void showDialog(String proName , String projectName , String subProject) {
		optionPane = new JOptionPane();
		optionPane.removeAll();
		dialog = optionPane.createDialog(scriptMain.mainFrame, ScriptMain.controllerSpecificInformation + "Script Recorder");
		optionPane.setLayout(new BorderLayout());
		optionPane.setBackground(NSColor.leftPanelcolor());
		dialog.addWindowListener(this);
		
	    JPanel rightpanel = new JPanel();
		rightpanel.setBackground(NSColor.leftPanelcolor());
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = null;
		gridbag.columnWidths = new int[] {0, 7};
		gridbag.rowHeights = new int[] {7, 7, 7, 7};
		rightpanel.setLayout(gridbag);
		
		JLabel lblScript;
		
		lblScript = new JLabel("Script Name");
		lblScript.setFont( new Font("Verdana", Font.PLAIN, 13 ));
		c = new GridBagConstraints();
		c.anchor = GridBagConstraints.WEST;
		c.gridx = 0;
		c.gridy = 0;
		c.weightx = .1;
		rightpanel.add(lblScript, c);
		
		JLabel lblURL;
		
		lblURL = new JLabel("URL");
		lblURL.setFont( new Font("Verdana", Font.PLAIN, 13 ));
		c = new GridBagConstraints();
		c.anchor = GridBagConstraints.WEST;
		c.gridy = 1;
		c.gridx = 0;
		c.weightx = .1;
		rightpanel.add(lblURL, c);
		
		// The tooltip states the naming limits; eventOk rejects an empty name itself and then
		// defers to ScriptUtils.isValidName.
		txtScript.setToolTipText("Enter script name to be recorded. Script name is of maximum 64 characters. First character must be Alpha. Other characters are Alpha, Numeric or Underscore");
		c = new GridBagConstraints();
		c.weighty = .1;
		c.weightx = .9;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridx = 1;
		c.gridy = 0;
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(0, 15, 0, 0);
		rightpanel.add(txtScript, c);
		
		txtURL.setToolTipText("Enter initial URL to be recorded. For example, www.shop.example or shop.example");
		txtURL.addKeyListener(this);
		c = new GridBagConstraints();
		c.weighty = .1;
		c.weightx = .9;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(5, 15, 0, 0);
		c.gridy = 1;
		c.gridx = 1;
		rightpanel.add(txtURL, c);
		
		rightpanel.setBackground(NSColor.loginScreenBGColor());
		
		JPanel fieldPanel = new JPanel();
		
		fieldPanel.setLayout(new GridBagLayout());
		fieldPanel.setBorder(BorderFactory.createEtchedBorder(BevelBorder.LOWERED));
		
		c = new GridBagConstraints();
		c.weightx = .1;
		c.insets = new Insets(10, 0, 10, 0);
		c.gridx = 1;
		c.gridy = 1;
		fieldPanel.add(rightpanel, c);
		fieldPanel.setBackground(NSColor.loginScreenBGColor());
		
		JPanel topPanel = new JPanel(new BorderLayout(5,5));
		topPanel.add(new JLabel(" "), BorderLayout.WEST);
		topPanel.add(new JLabel(" "), BorderLayout.NORTH);
		topPanel.add(fieldPanel);
		topPanel.add(new JLabel(" "), BorderLayout.EAST);
		topPanel.setBackground(NSColor.leftPanelcolor());
	    JPanel buttonPanel = new JPanel();
	    buttonPanel.setBackground(NSColor.leftPanelcolor());
        GridBagLayout grid = new GridBagLayout();
        gridbag.columnWidths = new int[] {0, 7, 7};
        
        JLabel lblProfile;
        lblProfile = new JLabel("Profile");
        lblProfile.setFont( new Font("Verdana", Font.PLAIN, 13 ));
		c = new GridBagConstraints();
		c.anchor = GridBagConstraints.WEST;
		c.gridy = 2;
		c.gridx = 0;
		c.weightx = .1;
		rightpanel.add(lblProfile, c);
		
		// When proName is empty, element 0 of the sorted array becomes the selection and
		// profileName, so the array needs at least one entry.
		Object profileNames[] = scriptMain.getProfileNames();
		Arrays.sort(profileNames,new AlphabeticComparator());
		 profileCombo = new JComboBox(profileNames);
		 if(!"".equals(proName))
		 {
			 profileCombo.setSelectedItem(proName);
			 profileName = proName;
		 }
		 else
		 {
			 profileCombo.setSelectedItem(profileNames[0]);
			 profileName = (String) profileNames[0];
		 }
		 // The listener is attached after the initial selection, so setting it does not run
		 // actionPerformed.
		 profileCombo.addActionListener(this);
		 profileCombo.setActionCommand("profile_combo");
		 c = new GridBagConstraints();
		 c.insets = new Insets(5, 15, 0, 0);
		 c.anchor = GridBagConstraints.WEST;
		 c.gridy = 2;
		 c.gridx = 1;
		 c.weightx = .9;
		 profileCombo.setPreferredSize(new Dimension(ScriptUtils.getWidth(150), 20));
		 rightpanel.add(profileCombo, c);
		 
	    
		JLabel lblProject;
		
		lblProject = new JLabel("Project Name");
		lblProject.setFont( new Font("Verdana", Font.PLAIN, 13 ));
		c = new GridBagConstraints();
		c.anchor = GridBagConstraints.WEST;
		c.gridy = 3;
		c.gridx = 0;
		c.weightx = .1;
		rightpanel.add(lblProject, c);
		
		Object projNames[] = scriptMain.getProjNames(proName);
		Arrays.sort(projNames,new AlphabeticComparator());
		projectCombo = new JComboBox(projNames);
		 if(!projectName.equals(""))
			 projectCombo.setSelectedItem(projectName);
		 else
			 projectCombo.setSelectedItem(projNames[0]);
		 
		 // Linux gets combos sized from getWidth(210); other systems get getWidth(150).
		 OSName = System.getProperty("os.name") ;
		 if(OSName.toLowerCase().contains("linux"))
		    projectCombo.setPreferredSize(new Dimension(ScriptUtils.getWidth(210), 20));
		 else
		   projectCombo.setPreferredSize(new Dimension(ScriptUtils.getWidth(150), 20));
		// projName takes the initial selection so that checkUniqInstance and eventOk have a
		// project before any combo change.
		projName =(String) projectCombo.getSelectedItem().toString();
		 // Attached after the initial selection for the same reason as the profile combo.
		 projectCombo.addActionListener(this);
		 projectCombo.setActionCommand("proj_combo");
		 c = new GridBagConstraints();
		 c.insets = new Insets(5, 15, 0, 0);
		 c.anchor = GridBagConstraints.WEST;
		 c.gridy = 3;
		 c.gridx = 1;
		 c.weightx = .9;
		 rightpanel.add(projectCombo, c);
	
		JLabel lblSubProject;
		
		lblSubProject = new JLabel("Subproject Name");
		lblSubProject.setFont( new Font("Verdana", Font.PLAIN, 13 ));
		c = new GridBagConstraints();
		c.anchor = GridBagConstraints.WEST;
		c.gridy = 4;
		c.gridx = 0;
		c.weightx = .1;
		rightpanel.add(lblSubProject, c);
		
		Object subProjnames[] = null;
		// With no project given, subprojects come from the first profile and first project, the
		// same pair the combos default to.
		if(projectName.equals(""))
			 subProjnames = scriptMain.getSubProjNames((String)profileNames[0], (String)projNames[0]);
		else
		subProjnames = scriptMain.getSubProjNames(proName, projectName);
		
		Arrays.sort(subProjnames,new AlphabeticComparator());
		subProjectCombo = new JComboBox(subProjnames);
		// With no subproject given, the combo keeps the first item that JComboBox selects when
		// built from a non-empty array.
		if(!subProject.equals(""))
			subProjectCombo.setSelectedItem(subProject);
		 OSName = System.getProperty("os.name") ;
		 if(OSName.toLowerCase().contains("linux"))
		    subProjectCombo.setPreferredSize(new Dimension(ScriptUtils.getWidth(210), 20));
		 else
		    subProjectCombo.setPreferredSize(new Dimension(ScriptUtils.getWidth(150), 20));
		 subProjectCombo.addActionListener(this);
		 subProjectCombo.setActionCommand("sub_proj_combo");
		c = new GridBagConstraints();
		c.insets = new Insets(5, 15, 0, 0);
		c.anchor = GridBagConstraints.WEST;
		c.gridy = 4;
		c.gridx = 1;
		c.weightx = .9;
		rightpanel.add(subProjectCombo, c);
	
		JLabel lblProtocol;
		
		lblProtocol = new JLabel("Protocol Category");
		lblProtocol.setFont( new Font("Verdana", Font.PLAIN, 13 ));
		c = new GridBagConstraints();
		c.anchor = GridBagConstraints.WEST;
		c.gridy = 5;
		c.gridx = 0;
		c.weightx = .1;
		rightpanel.add(lblProtocol, c);
	
		String protocols[] = null;
		
		//If security mode is ON, WebService option will be dissabled from Protocol Category 
		if(scriptMain.scriptConfig.getValue("securityMode").equalsIgnoreCase("0"))
		{
			 String temp[] = {"WebC(HTTP/HTML)", "WebJava(HTTP/HTML)", "WebClickAndScript", "WebClickAndScript(JAVA)", "RealDeviceTesting(RDT)", "WebService"};
     		 protocols = temp;
		}
		else // security mode is turned ON
		{
			 String temp[] = {"WebC(HTTP/HTML)", "WebJava(HTTP/HTML)", "WebClickAndScript", "WebClickAndScript(JAVA)", "RealDeviceTesting(RDT)"};
			 protocols = temp;
		}
		
		
		comboProtocol = new JComboBox(protocols);
		
		// An isJavaTypeMode of "java" preselects index 1, "WebJava(HTTP/HTML)"; anything else
		// preselects index 0, "WebC(HTTP/HTML)".
		if(scriptMain.scriptConfig.getValue("isJavaTypeMode").equalsIgnoreCase("java"))
			comboProtocol.setSelectedIndex(1);
		else
			comboProtocol.setSelectedIndex(0);	
		
		 OSName = System.getProperty("os.name") ;
		 if(OSName.toLowerCase().contains("linux"))
		    comboProtocol.setPreferredSize(new Dimension(ScriptUtils.getWidth(210), 20));
		  else
		comboProtocol.setPreferredSize(new Dimension(ScriptUtils.getWidth(150), 20));
		// Attached after setSelectedIndex so the preselection does not run the protocol branch of
		// actionPerformed.
		comboProtocol.addActionListener(this);
		comboProtocol.setActionCommand("protocol");
		c = new GridBagConstraints();
		c.insets = new Insets(5, 15, 0, 0);
		c.anchor = GridBagConstraints.WEST;
		c.gridy = 5;
		c.gridx = 1;
		c.weightx = .9;
		rightpanel.add(comboProtocol, c);
	
	
		
        
        buttonPanel.setLayout(grid);
	    
	    // Column 0 of the button row; the row is Advance Settings, Flow, OK and Cancel in columns
	    // 0 to 3.
	    btnSettings = new JButton();
        btnSettings.addActionListener(this);
        btnSettings.setText("Advance Settings"); 
	    btnSettings.setEnabled(true);
	    GridBagConstraints gbcSettings = new GridBagConstraints();
	    gbcSettings.fill = GridBagConstraints.BOTH;
	    gbcSettings.insets = new Insets(20, 15, 0, 0);
	    gbcSettings.ipadx = 0;
	    gbcSettings.gridx = 0;
	    gbcSettings.gridy = 0;
	    buttonPanel.add(btnSettings, gbcSettings);
	    
	    // Kept in a field so actionPerformed can disable it when "WebLegacy(HTTP/HTML)" is
	    // selected.
	    btnFlow = new JButton();
        btnFlow.addActionListener(this);
        btnFlow.setText("Flow"); 
	     
	    GridBagConstraints gbcFlow = new GridBagConstraints();
	    gbcFlow.fill = GridBagConstraints.BOTH;
	    gbcFlow.insets = new Insets(20, 15, 0, 0);
	    gbcFlow.ipadx = 5;
	    gbcFlow.gridx = 1;
	    gbcFlow.gridy = 0;
	    buttonPanel.add(btnFlow, gbcFlow);
	    
	      
	    JButton btnOk = new JButton();
	    btnOk.addActionListener(this);
	    btnOk.setText("OK"); 
	    GridBagConstraints gbcOk = new GridBagConstraints();
	    gbcOk.fill = GridBagConstraints.BOTH;
	    gbcOk.insets = new Insets(20, 15, 0, 0);
	    gbcOk.ipadx = 5;
	    gbcOk.gridx = 2;
	    gbcOk.gridy = 0;
	    buttonPanel.add(btnOk, gbcOk);
	    
	    JButton btnCancel = new JButton();
	    btnCancel.addActionListener(this);
	    btnCancel.setText("Cancel"); 
	    GridBagConstraints gbcCancel = new GridBagConstraints();
	    gbcCancel.fill = GridBagConstraints.BOTH;
	    gbcCancel.insets = new Insets(20, 10, 0, 0);
	    gbcCancel.gridx = 3;
	    gbcCancel.gridy = 0;
	    buttonPanel.add(btnCancel, gbcCancel);
        
        //  Bottom Panel Data
        JPanel centerPanel = new JPanel(new BorderLayout(5,5));
		centerPanel.add(new JLabel(" "), BorderLayout.SOUTH);
		centerPanel.setBackground(NSColor.leftPanelcolor());
		centerPanel.add(buttonPanel);
		
		// Linux gets a 700 by 300 dialog and other systems 556 by 300, matching the wider Linux
		// combos.
		if(System.getProperty("os.name").toLowerCase().contains("linux"))
		  calculateLocation(dialog, 700, 300);
		else
			calculateLocation(dialog, 556, 300);
		topPanel.add(centerPanel,BorderLayout.SOUTH);
		
        scriptMain.scriptData.txtArea.setEditable(false);
		optionPane.add(topPanel,BorderLayout.NORTH);
		// Components built before this call keep their current UI delegates, and the new look and
		// feel applies to ones created later. A failure is printed and the dialog still opens.
		try
         {
          //
          // Set System L&F
          //
          UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } 
        catch (Exception e) 
        {
           e.printStackTrace() ;
        }
		dialog.setResizable(true);	

		dialog.setVisible(true);
	}
	
	/*
	 * Removes the local copy of the script/flow if present, then asks the servlet
	 * whether it already exists on the server.
	 * Returns true (stop recording) if it exists on the server or the check failed,
	 * false if recording can go on.
	 */
	public boolean checkUniqInstance(String fileName, String val) {
		// Logs the local path being checked before anything is deleted.
		scriptLog.debugLog(className, "checkUniqInstance", "", "", "Method called. fileName = " + fileName);
		File file = null;
		
		//check for the same script on Dump function call
    	file = new File(fileName);
		// A flow path ends in the bare flow name. If that is not a directory, the check and the
		// delete move to its parent, the script folder: ".../scripts/<rel>/flow" becomes
		// ".../scripts/<rel>".
		if(val.equals("Flow") && !file.isDirectory()){
			file = file.getParentFile();
		}
    	if (file.exists()) {
			scriptLog.debugLog(className, "onSessionStart", "", "", val + " already exist on the client. script name = " + scriptMain.scriptData.getScriptName());
			try {
				// A failed delete is only logged, and the server check still runs.
				FileUtils.deleteDirectory(file);
			} catch (Exception e) {
				scriptLog.debugLog(className, "onSessionStart", "", "", "Unable to delete Dump -" + file.getPath());
			}
	    }
    	
		//check for the on server 
		try{
			ServletReport sr = new ServletReport();
			
			StringBuffer error1 = new StringBuffer();
			String path = "";
			// Lowercased so that a script type "JAVA" gives the extension ".java".
			String tempScriptType = scriptMain.scriptData.getScriptType().toLowerCase();
			if (val.equalsIgnoreCase("Script")){
				// The script path comes straight from the subproject combo and script field, not
				// from the subProjectName and scriptName fields.
				path = scriptMain.getRealtivePathToScript(profileName, projName, subProjectCombo.getSelectedItem().toString(), txtScript.getText().trim());
				// Wrapped as "/webapps/<relative path>/", so the servlet checks for the script
				// directory.
				path = "/webapps/" + path +"/";		

				} else if (val.equalsIgnoreCase("Flow")){
				path = scriptMain.getRealtivePathToScript(profileName, projName, subProjectName, scriptName);
				// A flow named "login" gives "/webapps/<rel>/login.c" when the script type is
				// empty and "/webapps/<rel>/login.java" when it is "JAVA".
				path = "/webapps/" + path + "/" + flowName +(tempScriptType.isEmpty()?".c":("." + tempScriptType));
			}
			
			// Three outcomes: null means the check failed and error1 holds the message, FALSE
			// means the path is free, and TRUE means it already exists.
			Boolean svrMsg = sr.isFileAvailOnServer(ScriptMain.urlCodeBase,"../NetstormServlet", path, error1);

			// This null test has to come before the comparison with false, because unboxing a null
			// Boolean throws NullPointerException.
			if (svrMsg == null){

				JOptionPane.showMessageDialog(null,error1.toString(),"ERROR",JOptionPane.ERROR_MESSAGE);
				return true ;
		    } else if (svrMsg == false){ // everything is OK
				return false; 

		    } else { // script/flow already exist on server
				if (val.equalsIgnoreCase("Script"))
					CustomOptionPane.showMessageDialog(null, val+" already exist on the server", "ERROR", JOptionPane.ERROR_MESSAGE, txtScript);
				else if(val.equalsIgnoreCase("Flow")){
					CustomOptionPane.showMessageDialog(null, val+" already exist on the server", "ERROR", JOptionPane.ERROR_MESSAGE, txtFlow);
				}
				return true ;
			}
		}catch (Exception ex) {
		    scriptLog.stackTraceLog(className, "onSessionStart", "", "", "Exception in checking the availabilty of script on the server", ex);
		    scriptLog.errorLog(className, "onSessionStart", "", "", "can not check for the same script on the server");
			return true ;
		}
			
	}
	
	/**
	 * Reads and validates the form and resolves the protocol and sub-type, then checks uniqueness
	 * and permission. Only then does it copy everything into scriptData and start the recorder
	 * matching the protocol. Any failed check returns early and leaves the dialog open.
	 */
	public void eventOk() {
		
		String clickandscript = "";
		String subType = "";
		String url = txtURL.getText().trim();
		
		Vector vecScriptDetail = getScriptDetail();
		
		/*
		 * Check Blank Script Name and URL if scriptMain is not for flow and multiple flow selected
		 */
		//If not for flow option
		if (vecScriptDetail == null || (vecScriptDetail != null && !(scriptMain.scriptData.isRecordToExistedScript() )))
		{
			scriptName = txtScript.getText().trim();
			subProjectName = subProjectCombo.getSelectedItem().toString();
			projName = projectCombo.getSelectedItem().toString();
			profileName = profileCombo.getSelectedItem().toString();
			clickandscript = comboProtocol.getSelectedItem().toString();
		
			// Maps the combo text to a sub-type: "WebClickAndScript(JAVA)" gives
			// "CLICK_AND_SCRIPT(JAVA)". "WebC(HTTP/HTML)" and "WebJava(HTTP/HTML)" match no branch
			// and leave subType empty.
			if (clickandscript.equals("WebClickAndScript") || clickandscript.equals("WebClickAndScript(JAVA)"))
			{
				if(clickandscript.equals("WebClickAndScript(JAVA)")){
					subType = "CLICK_AND_SCRIPT(JAVA)";
				}
				else{
					subType = "CLICK_AND_SCRIPT";
				}
			} 
			else if(clickandscript.equals("WebService")) 
				subType = "WebService";
			else if(clickandscript.equals("WebBrowser")) 
				subType = "WebBrowser";
			else if(clickandscript.equals("Java Over HTTP") )
				subType = "Java Over HTTP" ;
			else if(clickandscript.equals("Java RMI"))
				subType = "Java RMI" ;
			else if(clickandscript.equals("Java RMI(Java)"))
				subType = "Java RMI(Java)" ;
			else if(clickandscript.equals("RealDeviceTesting(RDT)"))
				subType = "RealDeviceTesting(RDT)" ;
			
			// Runs before the URL check because that check reads the browser type, and type 3
			// makes the URL optional.
			setBrowserType(false, clickandscript);
			
			//To validate Script Name
			if (scriptName.equals("")) {
				CustomOptionPane.showMessageDialog(null, "Script Name can not be empty.", "ERROR", 0, txtScript);
				return;
			}
			
			//To validate URL
			if (url.equals("")&&!(clickandscript.equals("WebService"))&&!(clickandscript.equals("Java Over HTTP"))&&!(clickandscript.equals("Java RMI"))&&!(clickandscript.equals("Java RMI(Java)"))&&scriptMain.scriptData.getBrowserType() != 3) {
				CustomOptionPane.showMessageDialog(null, "URL can not be empty.", "ERROR", 0, txtURL);
				return;
			}
				
			// A false result from isValidName stops here.
			boolean flag = ScriptUtils.isValidName(scriptName, "script", txtScript);
			if (flag == false) {
				return;
			}
		}
		else//recording a new flow into an existing script
		{
			// The detail vector's layout: index 1 profile, 2 project, 3 subproject, 4 script name.
			scriptName = vecScriptDetail.get(4).toString();
			projName = vecScriptDetail.get(2).toString();
			subProjectName = vecScriptDetail.get(3).toString();
			profileName = vecScriptDetail.get(1).toString();
			
			subType = scriptMain.scriptData.getScriptSubType();
			String scriptType = scriptMain.scriptData.getScriptType();
			// Sub-type tests run before script-type tests, and anything unmatched becomes
			// "WebC(HTTP/HTML)". For example, an empty sub-type with script type "java" gives
			// "WebJava(HTTP/HTML)".
			if(subType.equals("CLICK_AND_SCRIPT"))
				clickandscript = "WebClickAndScript";
			else if(subType.equals("CLICK_AND_SCRIPT(JAVA)"))
				clickandscript = "WebClickAndScript(JAVA)";
			else if(subType.equals("WEB_BROWSER"))
				clickandscript = "WebBrowser";
			else if(subType.equals("RealDeviceTesting(RDT)"))
				clickandscript = "RealDeviceTesting(RDT)";
			else if(scriptType.equalsIgnoreCase("JAVA"))
				clickandscript = "WebJava(HTTP/HTML)";
			else if(scriptType.equalsIgnoreCase("Java Over HTTP"))
				clickandscript = "Java Over HTTP";
			else if(scriptType.equalsIgnoreCase("Java RMI"))
				clickandscript = "Java RMI";
			else if(scriptType.equalsIgnoreCase("Java RMI(Java)"))
				clickandscript = "Java RMI(Java)";
			else
				clickandscript = "WebC(HTTP/HTML)";
			
			setBrowserType(false, clickandscript);
			
			//To validate URL
			if (url.equals("") && scriptMain.scriptData.getBrowserType() != 3) {
				CustomOptionPane.showMessageDialog(null, "URL can not be empty.", "ERROR", 0, txtURL);
				return;
			}
			
			//To get the value of flow name
			if(txtFlow.getText().trim().equals("")){
				CustomOptionPane.showMessageDialog(null, "Flow Name can not be empty.", "ERROR", 0, txtFlow);
				return;
			}
			flowName = txtFlow.getText().trim();
			boolean flag = ScriptUtils.isValidName(flowName, "flow", txtFlow);
			if (flag == false) {
				return;
			}
			
			//To check, if recording engine in MOZILLA then it'll work only on Windows with 32 bit jvm
			if(scriptMain.scriptData.getNSRecordingEngineType().equals("Mozilla")){
				if (!(System.getProperty("sun.arch.data.model").equals("32") && System.getProperty("os.name").contains("Windows")))
					if(scriptMain.scriptData.getBrowserType() == ScriptHTMLStart.NS_BROWSER){
					  JOptionPane.showMessageDialog(null,"Mozilla engine supported only on Windows with 32 bit jvm","ERROR",JOptionPane.ERROR_MESSAGE);
					  return;
					}
			}
			//To validate if Flow name entered by user is not a reserved script file type 
			int scriptTypeIndex = scriptMain.scriptLeftPane.getType(flowName);
			if(scriptTypeIndex == 1 || scriptTypeIndex == 4 || scriptTypeIndex == 2 || scriptTypeIndex == 3 || scriptTypeIndex == 7 || scriptTypeIndex == 8 || scriptTypeIndex == 5) {
				CustomOptionPane.showMessageDialog(null, "This file name is reserved, use another file name.", "ERROR", 0, txtFlow);
				return;
			}
		}
		
		// This test looks only at the detail vector, so whenever one is present the flow path
		// ".../scripts/<rel>/<flowName>" is checked, even if the names came from the form.
		if(vecScriptDetail == null){//means for a new script
				if(checkUniqInstance(scriptMain.scriptData.getWorkPath()+"/scripts/" +scriptMain.getRealtivePathToScript(profileName, projName, subProjectCombo.getSelectedItem().toString(), txtScript.getText().trim()), "Script") == true){
					return;
				}
		} else {//means for flow option
			if( checkUniqInstance(scriptMain.scriptData.getWorkPath()+"/scripts/" +scriptMain.getRealtivePathToScript(profileName, projName, subProjectName, scriptName) + "/" + flowName, "Flow") == true){
				return;
			} 
		}
		
			
		//Legacy scripts can not be recorded when Netstorm Browser is selected
			if(scriptMain.scriptData.getBrowserType() == ScriptHTMLStart.NS_BROWSER && clickandscript.equalsIgnoreCase("WebLegacy(HTTP/HTML)"))
			{
				JOptionPane.showMessageDialog(null, "NetStorm Browser does not support recording of Legacy Scripts.\n Please change Advance Settings or record C type Scripts.","ERROR",JOptionPane.ERROR_MESSAGE);
				return;
			}	
		// Permission is checked against the node selected in the left pane with the project and
		// subproject just resolved; a refusal returns without a message from this method.
		if (!ScriptUtils.isPermissionForProjSubOroj(scriptMain.scriptLeftPane.getSelectedNode(), projName, subProjectName))
			return ;
		
		if(scriptMain.scriptData.getBrowserType() == ScriptHTMLStart.NS_BROWSER && clickandscript.equalsIgnoreCase("WebLegacy(HTTP/HTML)"))
		{
			JOptionPane.showMessageDialog(null, "NetStorm Browser does not support recording of Legacy Scripts.\n Please change Advance Settings or record C type Scripts.","ERROR",JOptionPane.ERROR_MESSAGE);
			return;
		}
		
		//SET the data ,filename and script type 
		scriptMain.scriptData.setScriptName(scriptName);
		scriptMain.scriptData.setUrlValue(url);
		scriptMain.scriptData.setProjectName(projName);
		scriptMain.scriptData.setSubProjectName(subProjectName);
		scriptMain.scriptData.setProtocol(clickandscript);
		scriptMain.scriptData.setScriptSubType(subType);
		scriptMain.scriptData.setProfileName(profileName);
		// flowName starts as "flow", so unless it was cleared the flow file is always set,
		// including in new-script mode.
		if(!flowName.equals(""))
			scriptMain.scriptData.setFlowFile(flowName);
		int choosenBrowser = -1;
		choosenBrowser = scriptMain.scriptData.getBrowserType();
		// With YES_NO_OPTION, YES is 0 and NO is 1. Starting at 1 means browsers are closed only
		// when the prompt is shown and answered Yes.
		int value = 1;
		if(clickandscript.equals("WebLegacy(HTTP/HTML)")){
			value =JOptionPane.showConfirmDialog(null,"It is recommended to close all browser windows before recording is started.\r\nDo you want to close these windows?","Confirm",JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
		} else if((clickandscript.equals("WebC(HTTP/HTML)") || clickandscript.equals("WebJava(HTTP/HTML)")) && scriptMain.scriptData.getBrowserType() != ScriptHTMLStart.NS_BROWSER && scriptMain.scriptData.getBrowserType() != 3){
			value =JOptionPane.showConfirmDialog(null,"It is recommended to close all browser windows before recording is started.\r\nDo you want to close these windows?","Confirm",JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
		}
		if (value == 0) { //to close all the previous opened browser
		// Browser type 0 runs the first kill method and every other type the second.
		if (choosenBrowser == 0) {
			scriptMain.scriptUtils.killIEProcess();
		}
		else
			scriptMain.scriptUtils.killFireFoxProcess();
		}

		// "WebC(HTTP/HTML)" is split by browser type: type 3 goes to eventStartClassic and any
		// other type to eventStartRecording below.
		if(clickandscript.equals("WebService") || (clickandscript.equals("WebC(HTTP/HTML)") && scriptMain.scriptData.getBrowserType() == 3)) 
		{
			 scriptMain.eventStartClassic(false);
		}
		if(clickandscript.equals("WebLegacy(HTTP/HTML)") || clickandscript.equals("WebJava(HTTP/HTML)") 
				|| (clickandscript.equals("WebC(HTTP/HTML)") && (scriptMain.scriptData.getBrowserType() != 3))
				|| clickandscript.equals("WebClickAndScript")|| clickandscript.equals("WebClickAndScript(JAVA)") || clickandscript.equals("WebBrowser")
				|| clickandscript.equals("RealDeviceTesting(RDT)"))
		{
			 scriptMain.eventStartRecording(choosenBrowser, scriptMain.scriptBrowserSettings.isClearCache(), scriptMain.scriptBrowserSettings.isClearCookie());			
		}
		if(clickandscript.equals("Java Over HTTP")) 
		{
			 // Only a java.version starting with "1.6" passes. The capture file goes under
			 // user.home, for example "<home>\Desktop\recorder\scripts\P\S\A\flow.pcap" for
			 // project P, subproject S, script A and flow "flow".
			 if (!System.getProperty("java.version").startsWith("1.6"))
			{
				JOptionPane.showMessageDialog(dialog, "Java Over HTTP is only supported on Java 6");
				return;
			}
			scriptMain.eventStartHTTPRecording(System.getProperty("user.home") + "\\Desktop\\recorder\\scripts\\"+projName+"\\"+ subProjectName + "\\" +scriptName+"\\"+flowName+".pcap");
		}
		if(clickandscript.equals("Java RMI")) 
		{
			if (!System.getProperty("java.version").startsWith("1.6"))
			{
				JOptionPane.showMessageDialog(dialog, "Java RMI is only supported on Java 6");
				return;
			}
			scriptMain.eventStartRMIRecording(System.getProperty("user.home") + "\\Desktop\\recorder\\scripts\\"+projName+"\\"+ subProjectName + "\\" +scriptName+"\\"+flowName+".pcap");
		}
		if(clickandscript.equals("Java RMI(Java)")) 
		{
			// This protocol has no version check and no capture path, unlike the two above.
			scriptMain.eventStartRMIRecordingForJavaType();
		}
		
		// Reached only when no check returned early, so the fields are cleared and the dialog
		// closes after the recorder has started.
		refresh();
		dialog.dispose();
	}

	/**
	 * With isTrue set, the config key decides: exactly "false" gives type 0 and any other value
	 * gives NS_BROWSER. Otherwise the protocol may override the current type, and protocols that
	 * match no branch keep it.
	 */
	private void setBrowserType(boolean isTrue, String protocol) {
		scriptLog.debugLog(className, "setBrowserType", "", "", "isDefaultBrowser = " + isTrue + ", protocal = " + protocol);
		if(isTrue){//To set default browser type from the script config
			String browserType =  scriptMain.scriptConfig.getValue("netstorm.script.useNSBrowser");
			if(browserType.equals("false")) {
				scriptLog.debugLog(className, "eventOk", "", "", "Getting value from Config useNSBrowser = " + browserType);
				scriptMain.scriptData.setBrowserType(0);
				
			} else {//otherwise set netstorm browser
				scriptLog.debugLog(className, "eventOk", "", "", "Getting value from Config useNSBrowser = " + browserType);
				scriptMain.scriptData.setBrowserType(ScriptHTMLStart.NS_BROWSER);
				
			}
		}
		else{//To reset browser type according to the propocol selected in dialog
			// Exact comparisons, so "WebClickAndScript(JAVA)" does not force NS_BROWSER.
			if(protocol.equals("WebClickAndScript"))
				scriptMain.scriptData.setBrowserType(ScriptHTMLStart.NS_BROWSER);
			else if(protocol.equals("WebBrowser"))
				scriptMain.scriptData.setBrowserType(ScriptHTMLStart.NS_BROWSER);
			else if(protocol.equalsIgnoreCase("WebLegacy(HTTP/HTML)") && scriptMain.scriptData.getBrowserType() == ScriptHTMLStart.NS_BROWSER)
				//WebLegacy can not be recorded when Netstorm Browser is selected
				scriptMain.scriptData.setBrowserType(0);
		} 
		
	}
	
	/**
	 * Escape cancels through scriptMain only while the toolbar's cancel button is enabled. Enter
	 * runs eventOk while the start button is enabled and otherwise reports that recording is
	 * running.
	 */
	public void keyPressed(KeyEvent ek) {
			if ((ek.getKeyCode() == KeyEvent.VK_ESCAPE)&& scriptMain.scriptToolBar.btnCancel.isEnabled())
			{
				scriptMain.eventCancel();
			} else if(ek.getKeyCode() == KeyEvent.VK_ENTER){
				if(scriptMain.scriptToolBar.btnStart.isEnabled()){
						// if you press ctrl+enter then www.<text>.com will be appended 
						// if you press shift+enter then www.<text>.net will be appended 
				if(ek.isControlDown())
						{
							String dotcom = txtURL.getText().trim();
							if(!dotcom.startsWith("www")&& !dotcom.endsWith("com") && !dotcom.equals("")){
							dotcom = "www."+dotcom+".com";
							}
							txtURL.setText(dotcom);
							scriptMain.scriptData.setUrlValue(dotcom);
						} 
						else if(ek.isShiftDown())
						{
							String dotcom = txtURL.getText().trim();
							if(!dotcom.startsWith("www")&& !dotcom.endsWith("net") && !dotcom.equals("")){
							dotcom = "www."+dotcom+".net";
							}
							txtURL.setText(dotcom);
							scriptMain.scriptData.setUrlValue(dotcom);
						}
						
				eventOk();
				} else{
					JOptionPane.showMessageDialog(null, "Recording is already running.", "ERROR", JOptionPane.ERROR_MESSAGE);
				}
			}

	}
	
	
	
	
	public void keyReleased(KeyEvent ke) {}

	
	public void keyTyped(KeyEvent ke) {}

	
	/**
	 * Combos are told apart by their action command and buttons by their label text. Both "Advance
	 * Settings" buttons therefore share one branch, and every combo event first re-enables the
	 * settings button.
	 */
	public void actionPerformed(ActionEvent e) 
	{
		Object obj = e.getSource();
		
		if (obj instanceof JComboBox){
		
			JComboBox jcombo = (JComboBox)obj;
			String command = jcombo.getActionCommand();
			btnSettings.setEnabled(true);
			if (command.equals("profile_combo")){
				updateProjectList();
			} 
			if (command.equals("proj_combo")){
				updateSubProjectList();
			}else if(command.equals("protocol")){
				// WebService disables the settings button; any other protocol enables it.
				if(comboProtocol.getSelectedItem().toString().equals("WebService")== true){
					btnSettings.setEnabled(false);
				}
				else {
					btnSettings.setEnabled(true);
				}
				
				// Choosing WebService clears and disables the URL field, which eventOk accepts
				// because its URL check exempts that protocol.
				if (jcombo.getSelectedItem().toString().equals("WebService")){
						txtURL.setText("");
						txtURL.setEnabled(false);
				    	btnSettings.setEnabled(false);
				} else {
					txtURL.setEnabled(true);
				}
				
				// The Flow button is disabled only for "WebLegacy(HTTP/HTML)".
				if(!(jcombo.getSelectedItem().toString().equals("WebLegacy(HTTP/HTML)"))) 
				{
					btnFlow.setEnabled(true);
				}
				else
				{
					btnFlow.setEnabled(false);
				}
			
				
			}
		
		} else {	
	        //From here event of Ok/Cancel button is catched
			String label = ((JButton)obj).getLabel();
		
			if (label.equals("OK"))
			{
				eventOk();
			} 
		
			else if (label.equals("Cancel")) 
			{
				refresh();
				dialog.dispose();
			}
			
			else if (label.equals("Flow")) 
			{
				// flowName takes whatever the flow dialog returns. In flow mode eventOk later
				// replaces it with the flow field's text.
				ScriptFlow flow = new ScriptFlow(scriptMain, scriptLog);
				flow.showDialog();
				flowName = flow.getFlowName();
			}
			else if (label.equals("Advance Settings")) 
			{
				// In flow mode the protocol comes from the script's sub-type: "CLICK_AND_SCRIPT"
				// gives WebClickAndScript, "WEB_BROWSER" gives WebBrowser and anything else gives
				// WebC. Otherwise it comes from the protocol combo.
				if(scriptDetail != null && scriptMain.scriptData.isRecordToExistedScript())
				{
					String projectType = scriptMain.scriptData.getScriptSubType();
					scriptMain.scriptData.setProtocol(projectType.equals("CLICK_AND_SCRIPT")?
							"WebClickAndScript" : 
								projectType.equals("WEB_BROWSER")? "WebBrowser":
										"WebC(HTTP/HTML)");
					
				}
				else
					scriptMain.scriptData.setProtocol(comboProtocol.getSelectedItem().toString());
				scriptMain.getScriptEventManagerObj().eventViewSplitLimit();
			}
		}
	}

	/**
	 * Refills the project combo for the selected profile, then the subproject combo. Exceptions
	 * are logged, not thrown.
	 */
	private void updateProjectList()
	{
		try
		{
				profileName = profileCombo.getSelectedItem().toString();
				// The listener is removed first so that clearing and refilling the combo does not
				// fire actionPerformed for each change; it is re-added once the list is full.
				projectCombo.removeActionListener(this);
				projectCombo.removeAllItems();
				Object projNames[] = scriptMain.getProjNames(profileName);
				// With no projects, the subproject combo is emptied as well and a message is
				// shown.
				if (projNames.length <= 0)
				{
					tempdisableActionListn(subProjectCombo);
					JOptionPane.showMessageDialog(null, "Subprojects is not available in the project - " + projName, "ERROR", 0);
					return;
				}
				for (int i=0; i < projNames.length; i++) {
					projectCombo.addItem(projNames[i]);
				}
				projectCombo.addActionListener(this);
				// Called explicitly because the combo was rebuilt with its listener detached.
				updateSubProjectList();
		}
		catch(Exception  e)
		{
			scriptLog.stackTraceLog(className, "updateProjectList", "", "", "Exception Occurred", e);
		}
	}
	
	/**
	 * Empties a combo without its item changes reaching actionPerformed, then reattaches the
	 * listener.
	 */
	private void tempdisableActionListn(JComboBox temp)
	{
		temp.removeActionListener(this);
		temp.removeAllItems();
		temp.addActionListener(this);
	}

	private void updateSubProjectList()
	{
		try
		{
			projName = projectCombo.getSelectedItem().toString();
			subProjectCombo.removeActionListener(this);
			subProjectCombo.removeAllItems();
			
			// Looks up profile, then project, in the nested hashProjSubproj tables. A missing key
			// gives null, and the resulting NullPointerException is caught and logged below.
			ArrayList subProjectList = (ArrayList)((Hashtable)scriptMain.hashProjSubproj.get(profileName)).get(projName);
				if(subProjectList.size() <= 0)
				{
					JOptionPane.showMessageDialog(null, "Subprojects is not available in the project - " + projName, "ERROR", 0);
					return;
				}
				for (int i = 0; i < subProjectList.size(); i++)
					subProjectCombo.addItem(subProjectList.get(i));
			subProjectCombo.addActionListener(this);
		}
		catch(Exception  e)
		{
			scriptLog.stackTraceLog(className, "updateSubProjectList", "", "", "Exception Occurred", e);
		}
	}
	
	
	/**
	 * Only clears the text fields; the dialog is not disposed here.
	 */
	public void windowClosing(WindowEvent e) {
		refresh();
	}
	
	/**
	 * Centres the dialog: on a 1920 by 1080 screen a 600 by 250 dialog is placed at x = (1920 −
	 * 600) / 2 = 660 and y = (1080 − 250) / 2 = 415.
	 */
	private void calculateLocation(JDialog scriptDialog, int w, int h) {
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();  //getting screen size
		Dimension frameSize = new Dimension(w, h);
		scriptDialog.setSize(frameSize);
		scriptDialog.setLocation((screenSize.width - frameSize.width) / 2,
				(screenSize.height - frameSize.height) / 2);
	}

}
