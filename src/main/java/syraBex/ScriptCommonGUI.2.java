package syraBex;

import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.net.URI;
import java.net.URL;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;
import vallaLio.ScriptUtils;

/** This class defines GUI for the Create Script utilities, such as from Pcap or with WSDL */
public class ScriptCommonGUI implements KeyListener, ActionListener {
	private JTextField txtInput;
	private JComboBox profileCombo;
	private JComboBox projCombo;
	/**
	 * These hold the selections read from the combos while the panel is built. The project list
	 * depends on profileName, and the subproject list depends on both.
	 */
	private String projName;
    private String profileName;
    private JComboBox subProjCombo;
	private ButtonGroup bgForProxy;
	private JTextField txtHost;
	private JCheckBox proxyCheckBox;
	private JTextField txtUserName;
	private JTextField txtPassword;
	private JTextField txtPort;
	private JTextField pathFile;
	private JTextField pcappathFile;
	private JComboBox scriptTypeCombo;
	private ScriptMain scriptMain;
	private JDialog dialog;
	private String utilityName;

	/** Creates Upper panel of the Panel to input details of script to be created */
	private JPanel createScriptUpperPanel(){
		//setting first panel		
		JPanel upperPanel = new JPanel(new BorderLayout());
		GridBagLayout gblFirst = new GridBagLayout();
		// rowHeights and columnWidths set minimum sizes: row 0 is at least 7 pixels high and
		// column 1 at least 7 pixels wide, with no minimum for column 0.
		gblFirst.rowHeights = new int[]{7};
		gblFirst.columnWidths = new int[]{0, 7};
		upperPanel.setLayout(gblFirst);

		JLabel nameLabel = new JLabel();
		nameLabel.setText("Script Name");
		GridBagConstraints nameLabelConstraint = new GridBagConstraints();
		nameLabelConstraint.anchor = GridBagConstraints.WEST;
		nameLabelConstraint.insets = new java.awt.Insets(0,0,0,10);
		nameLabelConstraint.gridy = 0;
		nameLabelConstraint.gridx = 0;
		upperPanel.add(nameLabel, nameLabelConstraint);

		txtInput = new JTextField();
		txtInput.addKeyListener(this);
		GridBagConstraints txtInputConstraint = new GridBagConstraints();
		txtInputConstraint.insets = new java.awt.Insets(0,5,5,15);
		// ipadx adds 190 pixels to the field's minimum width, so the empty field starts wide
		// enough to type in.
		txtInputConstraint.ipadx = 190;
		txtInputConstraint.gridy = 0;
		txtInputConstraint.gridx = 1;
		txtInputConstraint.weightx = 0.1;
		txtInputConstraint.fill = GridBagConstraints.HORIZONTAL;
		txtInputConstraint.anchor = GridBagConstraints.WEST;
		upperPanel.add(txtInput, txtInputConstraint);

		JLabel profileNameLabel = new JLabel();
		profileNameLabel.setText("Profile Name");
		GridBagConstraints profNameLabelConstraint = new GridBagConstraints();
		profNameLabelConstraint.anchor = GridBagConstraints.WEST;
		profNameLabelConstraint.insets = new java.awt.Insets(0,0,0,10);
		profNameLabelConstraint.gridy = 1;
		profNameLabelConstraint.gridx = 0;
		upperPanel.add(profileNameLabel, profNameLabelConstraint);

		Object [] list_profile = scriptMain.getProfileNames();
		profileCombo = new JComboBox(list_profile);
		// The combo starts with the first array entry selected, so getProfileNames must return at
		// least one item. With an empty array getSelectedItem is null and toString throws.
		profileName = profileCombo.getSelectedItem().toString();
		// The listener is attached only after the initial selection is read, so building the combo
		// does not send a "profile_combo" action to actionPerformed.
		profileCombo.addActionListener(this);
		// The action command tells the shared actionPerformed which combo changed.
		profileCombo.setActionCommand("profile_combo");
		
		profileCombo.setPreferredSize(new Dimension(ScriptUtils.getWidth(220), 20));
		profileCombo.setMaximumSize(new Dimension(ScriptUtils.getWidth(220), 20));
		profileCombo.setMinimumSize(new Dimension(ScriptUtils.getWidth(220), 20));
		GridBagConstraints c22 = new GridBagConstraints();
		c22.insets = new java.awt.Insets(0,5,5,0);
		c22.anchor = GridBagConstraints.WEST;
		c22.gridy = 1;
		c22.gridx = 1;
		upperPanel.add(profileCombo, c22);

		JLabel subFeatureLabel2 = new JLabel();
		subFeatureLabel2.setText("Project Name");
		GridBagConstraints c8 = new GridBagConstraints();
		c8.anchor = GridBagConstraints.WEST;
		c8.gridx = 0;
		c8.gridy = 2;
		upperPanel.add(subFeatureLabel2, c8);

		// profileName must already hold the selected profile here, because the project list is
		// fetched for it. Likewise projName is read before the subproject list is fetched for the
		// pair.
		Object [] list = scriptMain.getProjNames(profileName);
		projCombo = new JComboBox(list);
		// Same rule as the profile combo: the project list must not be empty.
		projName = projCombo.getSelectedItem().toString();
		projCombo.addActionListener(this);
		projCombo.setActionCommand("proj_combo");
		
		projCombo.setPreferredSize(new Dimension(ScriptUtils.getWidth(220), 20));
		projCombo.setMaximumSize(new Dimension(ScriptUtils.getWidth(220), 20));
		projCombo.setMinimumSize(new Dimension(ScriptUtils.getWidth(220), 20));
		GridBagConstraints c23 = new GridBagConstraints();
		c23.insets = new java.awt.Insets(0,5,5,0);
		c23.anchor = GridBagConstraints.WEST;
		c23.gridy = 2;
		c23.gridx = 1;
		upperPanel.add(projCombo, c23);

		JLabel subFeatureLabel22 = new JLabel();
		subFeatureLabel22.setText("Subproject Name");
		GridBagConstraints c18 = new GridBagConstraints();
		c18.anchor = GridBagConstraints.WEST;
		c18.gridx = 0;
		c18.gridy = 3;
		upperPanel.add(subFeatureLabel22, c18);

		Object [] list1 = scriptMain.getSubProjNames(profileName,projName);
		subProjCombo = new JComboBox(list1);
		GridBagConstraints c24 = new GridBagConstraints();
		c24.insets = new java.awt.Insets(0,5,5,0);
		c24.anchor = GridBagConstraints.WEST;
		c24.gridy = 3;
		c24.gridx = 1;
		subProjCombo.setPreferredSize(new Dimension(ScriptUtils.getWidth(220), 20));
		subProjCombo.setMaximumSize(new Dimension(ScriptUtils.getWidth(220), 20));
		subProjCombo.setMinimumSize(new Dimension(ScriptUtils.getWidth(220), 20));
		upperPanel.add(subProjCombo, c24);
		
		String osName = System.getProperty("os.name");

		JLabel labelScriptType = new JLabel();
		labelScriptType.setText("Script Type");
		GridBagConstraints scriptTypeLabelConstraint = new GridBagConstraints();
		scriptTypeLabelConstraint.anchor = GridBagConstraints.WEST;
		scriptTypeLabelConstraint.gridx = 0;
		scriptTypeLabelConstraint.gridy = 4;
		upperPanel.add(labelScriptType, scriptTypeLabelConstraint);

		Object [] scriptTypes = new Object[] {"WebC(HTTP/HTML)", "WebJava(HTTP/HTML)"};
		scriptTypeCombo = new JComboBox(scriptTypes);
		GridBagConstraints c25 = new GridBagConstraints();
		c25.insets = new java.awt.Insets(0,5,5,0);
		c25.anchor = GridBagConstraints.WEST;
		c25.gridy = 4;
		c25.gridx = 1;
		
		scriptTypeCombo.setPreferredSize(new Dimension(ScriptUtils.getWidth(220), 20));
		scriptTypeCombo.setMaximumSize(new Dimension(ScriptUtils.getWidth(220), 20));
		scriptTypeCombo.setMinimumSize(new Dimension(ScriptUtils.getWidth(220), 20));
		
		// utilityName must be set before this method runs. The names are compared exactly, so any
		// other value gets the Script Type row and none of the Pcap or WSDL controls.
		if (utilityName.equals("Create Script From Pcap")){
			labelScriptType.setVisible(false);
			scriptTypeCombo.setVisible(false);
		}
		// Script Type and Pcap Path share row 4. The utilityName checks leave only one of them
		// visible, and GridBagLayout gives no space to hidden components. "Create Script From
		// Pcap" shows Pcap Path in this row; every other utility shows Script Type.
		upperPanel.add(scriptTypeCombo, c25); 
		
		JLabel pcapPathLabel = new JLabel("Pcap Path");
		if (!utilityName.equals("Create Script From Pcap"))
			pcapPathLabel.setVisible(false);
		GridBagConstraints pcapPathLabelConstraint = new GridBagConstraints();
		pcapPathLabelConstraint.anchor = GridBagConstraints.WEST;
		pcapPathLabelConstraint.insets = new java.awt.Insets(0,0,0,10);
		pcapPathLabelConstraint.gridy = 4;
		pcapPathLabelConstraint.gridx = 0;
		upperPanel.add(pcapPathLabel, pcapPathLabelConstraint);

		pcappathFile = new JTextField();
		if (!utilityName.equals("Create Script From Pcap"))
			pcappathFile.setVisible(false);
		pcappathFile.addKeyListener(this);
		GridBagConstraints pcappathFileConstraint = new GridBagConstraints();
		pcappathFileConstraint.insets = new java.awt.Insets(0,5,5,15);
		pcappathFileConstraint.ipadx = 190;
		pcappathFileConstraint.gridy = 4;
		pcappathFileConstraint.gridx = 1;
		pcappathFileConstraint.weightx = 0.1;
		pcappathFileConstraint.fill = GridBagConstraints.HORIZONTAL;
		pcappathFileConstraint.anchor = GridBagConstraints.WEST;
		upperPanel.add(pcappathFile, pcappathFileConstraint);
		
		JLabel pathLabel = new JLabel("WSDL Path");
		if (!utilityName.equals("Create Script with WSDL"))
			pathLabel.setVisible(false);
		GridBagConstraints pathLabelConstraint = new GridBagConstraints();
		pathLabelConstraint.anchor = GridBagConstraints.WEST;
		pathLabelConstraint.insets = new java.awt.Insets(0,0,0,10);
		pathLabelConstraint.gridy = 5;
		pathLabelConstraint.gridx = 0;
		upperPanel.add(pathLabel, pathLabelConstraint);
		
		//New panel for proxy settings
		
		JPanel proxypanel = new JPanel(new GridBagLayout());
		JRadioButton radioProxy1 = new JRadioButton("No Proxy");
		radioProxy1.setSelected(true);
		GridBagConstraints gbc1 = new GridBagConstraints();
		gbc1.anchor = GridBagConstraints.NORTHWEST;
		gbc1.gridx = 0;
		gbc1.gridy = 0;
		gbc1.weighty=0.5;
		gbc1.fill = GridBagConstraints.HORIZONTAL;

		proxypanel.add(radioProxy1, gbc1);
		
		JRadioButton radioProxy2 = new JRadioButton("System Proxy");
		GridBagConstraints gbc2 = new GridBagConstraints();
		gbc2.anchor = GridBagConstraints.NORTHWEST;
		gbc2.gridwidth = 2;
		gbc2.gridx = 1;
		gbc2.gridy = 0;
		gbc2.weighty=0.5;

		proxypanel.add(radioProxy2, gbc2);
		
		JRadioButton radioProxy3 = new JRadioButton("Manual Proxy");
		GridBagConstraints gbc3 = new GridBagConstraints();
		gbc3.anchor = GridBagConstraints.NORTHWEST;
		// On Linux the left inset is 120 instead of 90, and the proxy text fields below are 35
		// pixels high instead of 20.
		if (osName.toLowerCase().contains("linux"))
			gbc3.insets = new java.awt.Insets(0,120,0,0);
		else
			gbc3.insets = new java.awt.Insets(0,90,0,0);
		// Manual Proxy sits in the same cell as System Proxy, which spans two columns. Its left
		// inset pushes it to the right of that button.
		gbc3.gridx = 1;
		gbc3.gridy = 0;
		gbc3.weightx=0.9;
		gbc3.weighty=0.5;

		proxypanel.add(radioProxy3, gbc3);
		
		bgForProxy = new ButtonGroup();
		bgForProxy.add(radioProxy1);
		bgForProxy.add(radioProxy2);
		bgForProxy.add(radioProxy3);
		
		JLabel hostLabel = new JLabel("Host");
		hostLabel.setVisible(false);
		GridBagConstraints hostLabelConstraint = new GridBagConstraints();
		hostLabelConstraint.anchor = GridBagConstraints.WEST; 
		hostLabelConstraint.gridx = 0;
		hostLabelConstraint.gridy = 1;
		hostLabelConstraint.weightx=0.1;
		proxypanel.add(hostLabel, hostLabelConstraint);
		
		txtHost = new JTextField();
		txtHost.setVisible(false);
		if (osName.toLowerCase().contains("linux"))
			txtHost.setPreferredSize(new Dimension(160, 35));
		else
			txtHost.setPreferredSize(new Dimension(160, 20));
		GridBagConstraints txtHostConstraint = new GridBagConstraints();
		txtHostConstraint.gridx = 1;
		txtHostConstraint.gridy = 1;
		txtHostConstraint.weightx=0.1;
		txtHostConstraint.insets = new java.awt.Insets(0,5,5,15);
		txtHostConstraint.fill = GridBagConstraints.HORIZONTAL;
		txtHostConstraint.anchor = GridBagConstraints.WEST;
		proxypanel.add(txtHost,txtHostConstraint);
		
		JLabel portLabel = new JLabel("Port");
		portLabel.setVisible(false);
		GridBagConstraints portLabelConstraint = new GridBagConstraints();
		portLabelConstraint.anchor = GridBagConstraints.WEST;
		portLabelConstraint.gridx = 2;
		portLabelConstraint.gridy = 1;
		portLabelConstraint.weightx=0.1;
		portLabelConstraint.insets = new java.awt.Insets(0,0,0,40);
		proxypanel.add(portLabel, portLabelConstraint);
		
		txtPort = new JTextField();
		txtPort.setVisible(false);
		if (osName.toLowerCase().contains("linux"))
			txtPort.setPreferredSize(new Dimension(80, 35));
		else
			txtPort.setPreferredSize(new Dimension(80, 20));
		GridBagConstraints txtPortConstraint = new GridBagConstraints();
		txtPortConstraint.gridx = 3;
		txtPortConstraint.gridy = 1;
		txtPortConstraint.weightx=0.9;
		txtPortConstraint.fill = GridBagConstraints.HORIZONTAL;
		txtPortConstraint.anchor= GridBagConstraints.WEST;
		proxypanel.add(txtPort,txtPortConstraint);
		txtPort.addKeyListener(new KeyAdapter() {
			     public void keyTyped(KeyEvent e) {
			         // Only digits and backspace get through keyTyped; any other typed character
			         // is consumed before it reaches the field.
			         if (((e.getKeyChar() < '0') || (e.getKeyChar() > '9')) && (e.getKeyChar() != KeyEvent.VK_BACK_SPACE)) {

			        	 e.consume();  // ignore event
					 }
			         else if(e.getKeyChar() == '%' || e.getKeyChar() == '\'' )
		        		 e.consume();
			      }
			    });
		
		GridBagConstraints proxyCheckBoxConstraint = new GridBagConstraints();
		proxyCheckBox = new JCheckBox("Proxy Authentication Credentials",false);
		
		// The proxy detail rows start hidden and appear only while Manual Proxy is selected.
		proxyCheckBox.setVisible(false);
		proxyCheckBoxConstraint.insets = new java.awt.Insets(0,0,5,15);
		proxyCheckBoxConstraint.anchor = GridBagConstraints.WEST;
		proxyCheckBoxConstraint.gridy = 2;
		proxyCheckBoxConstraint.gridx = 0;
		proxyCheckBoxConstraint.gridwidth = 2;
		proxyCheckBoxConstraint.weightx = 0.1;
				
		proxypanel.add(proxyCheckBox, proxyCheckBoxConstraint);
		
		JLabel userNameLabel = new JLabel("User Name");
		userNameLabel.setVisible(false);
		GridBagConstraints userNameLabelConstraint = new GridBagConstraints();
		userNameLabelConstraint.anchor = GridBagConstraints.WEST;
		userNameLabelConstraint.gridx = 0; 
		userNameLabelConstraint.gridy = 3;
		proxypanel.add(userNameLabel, userNameLabelConstraint);
		
		
		txtUserName = new JTextField();
		txtUserName.setVisible(false);
		// The credential fields stay disabled until the authentication check box is ticked.
		// Unticking disables them again without clearing their text.
		txtUserName.setEnabled(false);
		if (osName.toLowerCase().contains("linux"))
			txtUserName.setPreferredSize(new Dimension(160, 35));
		else
			txtUserName.setPreferredSize(new Dimension(160, 20));
		GridBagConstraints userNameTextConstraint = new GridBagConstraints();
		userNameTextConstraint.gridx = 1;
		userNameTextConstraint.gridy = 3;
		userNameTextConstraint.weightx=0.5;
		userNameTextConstraint.insets = new java.awt.Insets(0,5,5,15);
		userNameTextConstraint.fill = GridBagConstraints.HORIZONTAL;
		userNameTextConstraint.anchor = GridBagConstraints.WEST;
		proxypanel.add(txtUserName,userNameTextConstraint);
		
		JLabel passwordLabel = new JLabel("Password");
		passwordLabel.setVisible(false);
		GridBagConstraints passwordLabelConstraint = new GridBagConstraints();
		passwordLabelConstraint.anchor = GridBagConstraints.WEST;
		passwordLabelConstraint.gridx = 2;
		passwordLabelConstraint.gridy = 3;
		passwordLabelConstraint.insets = new java.awt.Insets(0,0,0,25);
		proxypanel.add(passwordLabel, passwordLabelConstraint);
		
		txtPassword = new JTextField();
		txtPassword.setVisible(false);
		txtPassword.setEnabled(false);
		if (osName.toLowerCase().contains("linux"))
			txtPassword.setPreferredSize(new Dimension(80, 35));
		else
			txtPassword.setPreferredSize(new Dimension(80, 20));
		GridBagConstraints passwordTextConstraint = new GridBagConstraints();
		passwordTextConstraint.gridx = 3;
		passwordTextConstraint.gridy = 3;
		passwordTextConstraint.weightx=0.5;
		passwordTextConstraint.fill = GridBagConstraints.HORIZONTAL;
		passwordTextConstraint.anchor = GridBagConstraints.WEST;
		proxypanel.add(txtPassword,passwordTextConstraint);
		
		proxyCheckBox.addItemListener(new ItemListener()
		{
			@Override
			public void itemStateChanged(ItemEvent ie)
			{
				if(ie.getStateChange() == ItemEvent.SELECTED)
				{
					txtUserName.setEnabled(true);
					txtPassword.setEnabled(true);
				}
				else
				{
					txtUserName.setEnabled(false);
					txtPassword.setEnabled(false);
				}
				
			}
		});
		
		//proxy panel is only shown for the WSDL utility
		if (!utilityName.equals("Create Script with WSDL"))
			proxypanel.setVisible(false);
		
		GridBagConstraints proxypanelConstraint = new GridBagConstraints();
		proxypanelConstraint.anchor = GridBagConstraints.WEST; 
		proxypanelConstraint.fill = GridBagConstraints.BOTH;
		proxypanelConstraint.gridwidth = 3;
		proxypanelConstraint.weighty=0.5;
		proxypanelConstraint.gridx = 0;
		// Rows follow gridy, not the order of add calls. The WSDL path is row 5, Browse is row 6
		// and this panel is row 7, although the panel is added before the other two.
		proxypanelConstraint.gridy = 7;
		upperPanel.add(proxypanel, proxypanelConstraint);
		
		// The anonymous listener below can only capture final locals, so the labels and check box
		// are copied into final variables.
		final JLabel tempLabelHost = hostLabel;
		final JLabel tempLabelPort = portLabel;
		final JLabel tempUserLabel = userNameLabel;
		final JLabel tempPasswordLabel = passwordLabel;
		final JCheckBox tempCheckBox = proxyCheckBox;
		radioProxy3.addItemListener(new ItemListener()
		{
			@Override
			public void itemStateChanged(ItemEvent event)
			{
				// This fires when Manual Proxy is chosen and also when it loses the selection to
				// another button in the group. In that second case the else branch hides the
				// fields and shrinks the dialog again. dialog must be assigned before the user can
				// click.
				if(radioProxy3.isSelected())
				{
					tempLabelHost.setVisible(true);
					txtHost.setVisible(true);
					tempLabelPort.setVisible(true);
					txtPort.setVisible(true);
					tempCheckBox.setVisible(true);
					tempUserLabel.setVisible(true);
					txtUserName.setVisible(true);
					tempPasswordLabel.setVisible(true);
					txtPassword.setVisible(true);
					String OS_name = System.getProperty("os.name");
					if(OS_name.toLowerCase().contains("linux")) {
		    			// Linux gets a larger dialog to fit the 35-pixel-high fields set above.
		    			// Other systems use 450x370, or 450x288 once the manual fields are hidden.
		    			dialog.setSize(550, 380);
		    		}
					else 
						dialog.setSize(450, 370);
				}
				else {
					tempLabelHost.setVisible(false);
					txtHost.setVisible(false);
					tempLabelPort.setVisible(false);
					txtPort.setVisible(false);
					tempCheckBox.setVisible(false);
					tempUserLabel.setVisible(false);
					txtUserName.setVisible(false);
					tempPasswordLabel.setVisible(false);
					txtPassword.setVisible(false);
					dialog.setSize(450, 288);
				}
			}
			
		});

		pathFile = new JTextField();
		if (!utilityName.equals("Create Script with WSDL"))
			pathFile.setVisible(false);
		pathFile.addKeyListener(this);
		GridBagConstraints pathFileConstraint = new GridBagConstraints();
		pathFileConstraint.insets = new java.awt.Insets(0,5,5,15);
		pathFileConstraint.ipadx = 190;
		pathFileConstraint.gridy = 5;
		pathFileConstraint.gridx = 1;
		pathFileConstraint.gridwidth = 1;
		pathFileConstraint.weightx = 0.9;
		pathFileConstraint.fill = GridBagConstraints.HORIZONTAL;
		pathFileConstraint.anchor = GridBagConstraints.WEST;
		upperPanel.add(pathFile, pathFileConstraint);

		//Browse button: opens a URL in the browser, otherwise lets the user pick a .wsdl file
		JButton browse = new JButton("Browse");
		
		browse.setPreferredSize(new Dimension(-110, 20));
		browse.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				String bPath = null;
				// A URL in the path field is opened in the desktop browser as a preview; any other
				// text opens a file chooser. When the desktop has no browse support, clicking with
				// a URL does nothing.
				if (ScriptUtils.isURL(pathFile.getText())) {
					Desktop desktop = Desktop.isDesktopSupported() ? Desktop.getDesktop() : null;
					if (desktop != null && desktop.isSupported(Desktop.Action.BROWSE))
					{
						try
						{
							URI uri = new URL(pathFile.getText()).toURI();
							desktop.browse(uri);
						} 
						catch (Exception e2)
						{
							// Both a malformed URL and a failed browser launch end here.
							JOptionPane.showMessageDialog(null, "WSDL Preview not available", "ERROR",
									JOptionPane.ERROR_MESSAGE);
							e2.printStackTrace();
						}
					}
				}
				
				else {
					JFileChooser fc = new JFileChooser();
					fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
					// With the accept-all filter turned off, the WSDL filter is the only choice.
					fc.setAcceptAllFileFilterUsed(false);
					fc.addChoosableFileFilter(new FileFilter() {
						
						@Override
						public boolean accept(File f) {
							// Directories must be accepted so the user can navigate into them.
							// Files match only by a case-sensitive ".wsdl" suffix.
							if (f.isDirectory())
								return true;
							else
								return f.getName().endsWith(".wsdl");
						}
						
						@Override
						public String getDescription() {
							return "WSDL files";
						}
					});
					if (fc.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
						bPath = fc.getSelectedFile().toString();
						pathFile.setText(bPath);
					}
				}
			}
		});
		if (!utilityName.equals("Create Script with WSDL"))
			browse.setVisible(false);
		browse.addKeyListener(this);
		// GridBagLayout keeps its own copy of the constraints passed to add, so reusing
		// pathFileConstraint for the Browse button leaves the WSDL path field's placement
		// unchanged.
		pathFileConstraint.anchor = GridBagConstraints.EAST;
		pathFileConstraint.fill = GridBagConstraints.NONE;
		pathFileConstraint.weightx = 0.9;
		pathFileConstraint.gridx = 1;
		pathFileConstraint.gridy = 6;
		pathFileConstraint.gridwidth = 1;
		pathFileConstraint.insets = new java.awt.Insets(0,5,0,15);
		upperPanel.add(browse, pathFileConstraint);

		// setProjSubProj runs last, after every combo and field above exists.
		setProjSubProj();

		return upperPanel;
	}

}
