package evbeVel;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Vector;
import java.util.regex.Pattern;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

import syraBex.ScriptMain;
import syraBex.ScriptTabData;

/**
 * Builds the Kafka Avro and security panels. Both start hidden, and their radio buttons and Browse
 * buttons report to this object.
 */
public class ScriptJMS implements ActionListener,KeyListener {
	private JPanel kafkaSSLPanel;
	private String scriptType;
	private JComboBox kafkaSecurityPro;
	private JTextField kafkaChipherTxt; 
	private JTextField kafkaPrivateKeyFile;
	private JButton kafkaPrivateKeyFileBrowse;
	private JPasswordField kafkaKeyFilePassword;
	private JTextField kafkaCertificateFileTxt;
	private JButton kafkaCertificateFileBrowse;
	private JTextField kafakCACertificateFileTxt;
	private JButton kafkaCACertificateFileBrowse;
	private JTextField kafkaCrlFileTxt;
	private JButton kafkaCrlFileBrowse;
	private JPasswordField kafkatrustedCAFilePassword;
	private JTextField kafkasaslusername;
	private JPasswordField kafkasaslPassword;
	private JTextField kafkasaslmechanism;
	private JLabel demo;
	private JLabel kafkasasluser;
	private JLabel saslPass;
	private JLabel sasl_mechanism;
	private JPanel KafkaAvroPanel;
	private JTextField kafkaAvrouUrl;
	private JLabel kafkaAvroSchemaBrowseLabel;
	private JTextField kafkaAvroSchemaTxt;
	private JButton kafkaAvroSchemaBrowse;
	private JButton kafkaAvroSchemaGenerate;
	private String filepath;
	private String filename;
	private JRadioButton specific;
	private JRadioButton generic;
	
	private ScriptMain scriptMain;

	/**
	 * Builds the Avro panel hidden. One GridBagConstraints is reused for every component, so any
	 * field not reassigned carries over to the next add.
	 */
	private JPanel createKafkaAvroPanel(){

		KafkaAvroPanel = new JPanel();
		
		KafkaAvroPanel.setBorder( BorderFactory.createTitledBorder( BorderFactory.createEtchedBorder( EtchedBorder.LOWERED), "Avro Config"));
		KafkaAvroPanel.setVisible(false);

		
		GridBagLayout gridbag = new GridBagLayout();
		gridbag.rowHeights = new int [] {0};
		
		 
		KafkaAvroPanel.setLayout( gridbag);
		 
		GridBagConstraints constraint = new GridBagConstraints();
	
  /** Record type */
		
		JLabel kafkaAvroRecordType = new JLabel(  "Record Type" );
		constraint.anchor = GridBagConstraints.WEST;
		constraint.gridy = 0;
		constraint.gridx = 0;
		constraint.weightx = 0.10;
		constraint.gridwidth = 1;
		KafkaAvroPanel.add( kafkaAvroRecordType, constraint );
		
		generic = new JRadioButton("Generic");
		constraint.anchor = GridBagConstraints.WEST;
		constraint.gridy = 0;
		constraint.gridx = 1;
		constraint.weightx = 0.10;
		constraint.gridwidth = 1;
		generic.setActionCommand("generic");
		// Generic and Specific report to this object under the commands "generic" and "specific".
		generic.addActionListener(this);
		KafkaAvroPanel.add( generic, constraint);
		
		specific = new JRadioButton("Specific");
		// Occupies the same cell (1,0) as Generic; only the CENTER versus WEST anchor separates
		// the two.
		constraint.anchor = GridBagConstraints.CENTER;
		constraint.gridy = 0;
		constraint.gridx = 1;
		constraint.weightx = 0.10;
		constraint.gridwidth = 1;
		specific.setActionCommand("specific");
		specific.addActionListener(this);
		KafkaAvroPanel.add( specific, constraint);
		
		ButtonGroup group = new ButtonGroup();
		group.add(generic);
		group.add(specific);
		// The ButtonGroup makes Generic and Specific exclusive, with Specific as the default.
		specific.setSelected(true);
		
	    /** Schema Reg Url **/
		
		
		JLabel kafakSegRegUrl = new JLabel(  "Schema Registry Url" );
		constraint.anchor = GridBagConstraints.WEST;
		constraint.gridy = 1;
		constraint.gridx = 0;
		constraint.weightx = 0.10;
		constraint.gridwidth = 1;
		KafkaAvroPanel.add( kafakSegRegUrl, constraint );
		
		this.kafkaAvrouUrl = new JTextField();
		kafkaAvrouUrl.setEnabled(true);
		kafkaAvrouUrl.setPreferredSize(new Dimension(265,21));
		kafkaAvrouUrl.setToolTipText("Enter URL");
		constraint.gridx = 1;
		constraint.anchor = GridBagConstraints.WEST;
		KafkaAvroPanel.add(kafkaAvrouUrl, constraint);
		
		
	    /** Schema Browse file  **/

		kafkaAvroSchemaBrowseLabel = new JLabel("Schema Files");
		constraint.anchor = GridBagConstraints.WEST;
		constraint.gridy = 2;
		constraint.gridx = 0;
		constraint.weightx = 0.10;
		constraint.gridwidth = 1;
		KafkaAvroPanel.add(kafkaAvroSchemaBrowseLabel, constraint);
		
		kafkaAvroSchemaTxt = new JTextField();
		kafkaAvroSchemaTxt.setPreferredSize(new Dimension(265,21));
		kafkaAvroSchemaTxt.setToolTipText("Upload Schema File");
		constraint.anchor = GridBagConstraints.WEST;
		constraint.gridx = 1;
		constraint.weightx = 0.60;
		constraint.gridwidth = 3;
		KafkaAvroPanel.add( kafkaAvroSchemaTxt, constraint );
		
		kafkaAvroSchemaBrowse = new JButton("Browse");
		kafkaAvroSchemaBrowse.setActionCommand("Browse");
	
		// The gridwidth 3 and weightx 0.60 set for the text field still apply. The left inset of
		// -95 pulls the button back over the field's span.
		constraint.insets = new Insets(0,-95,5,0);
		constraint.gridx = 2;
		KafkaAvroPanel.add( kafkaAvroSchemaBrowse, constraint );
		
		kafkaAvroSchemaGenerate = new JButton("Generate Specific File");
		kafkaAvroSchemaGenerate.setEnabled(false);
		// This listener never reads the action command, so sharing "Browse" with the Browse button
		// has no effect here.
		kafkaAvroSchemaGenerate.setActionCommand("Browse");
		
		// Resets the inset so Generate does not inherit the -95 pull.
		constraint.insets = new Insets(0,0,5,0);
		constraint.gridx = 3;
		KafkaAvroPanel.add( kafkaAvroSchemaGenerate, constraint );
		
		kafkaAvroSchemaBrowse.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent event) {
				
				if(event.getActionCommand().equals("Browse")){
					// The returned path is shown as is and split below to get the bare file name.
					filepath = scriptMain.getScriptEventManagerObj().eventUploadSchema();
					kafkaAvroSchemaTxt.setText(filepath);	
					// This is a substring test, so "a.avsc.bak" also enables Generate. This
					// listener only ever enables the button.
					if(filepath.contains(".avsc"))
					kafkaAvroSchemaGenerate.setEnabled(true);
					String regex = Pattern.quote(System.getProperty("file.separator"));
					String[] split = filepath.split(regex);
					filename = split[split.length-1];					
					
				}
			}
		});
		
		kafkaAvroSchemaGenerate.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent event) {
				// Names come from whichever tab has focus when Generate is pressed, not the one
				// open at Browse time.
				ScriptTabData activeObj = scriptMain.getCurrentlyFocussedTab();
				String project = activeObj.getProjectName();
				String subProject = activeObj.getSubProjectName();
				String scrName = activeObj.getScriptName();
				
				String commandName = "nsu_gen_avro_schema_file";
				// Generate is enabled only after a Browse, so filename is set by then. For
				// example, script "s1", project "p", subproject "sp" and file "user.avsc" give "
				// -s s1 -p p/sp -f user.avsc".
				String commandArgs = " -s "+scrName +" "+ "-p "+project+"/"+subProject +" "+"-f "+filename;			
				
				/** running nsu_gen_avro_schema_file command  **/
                Vector genAvroCmdReslt =  scriptMain.scriptEditorEventManager.runCommand(commandName, commandArgs);
     			StringBuffer errorMsg = new StringBuffer();
     			
     			ArrayList<String> computeGeneratedFiles = new ArrayList<String>();
     			if(genAvroCmdReslt.size() > 0){
     				
     				for(Object line : genAvroCmdReslt){
     					// The first line containing "Error" or "Exception" stops parsing and puts
     					// the whole output, not just that line, into the message.
     					if((  ((String)line).contains("Error")) || ((String)line).contains("Exception")){
     						errorMsg.append(genAvroCmdReslt.toString());
     						break;
     					}
     					
     					else if(((String)line).startsWith("List of generated files")){
     						// The piece holding the header is dropped, so names must follow a
     						// comma. For example, "List of generated files, A.java, B.java" gives
     						// [A.java, B.java], while "List of generated files: A.java" gives
     						// nothing.
     						String[] splitStr = ((String)line).split(",");
     						for(String str : splitStr){
     							if(!str.contains("List of generated files")){
     								computeGeneratedFiles.add(str.trim());
     							}
     						}
     					}
     				}
     			}
     			
     			// Empty command output also counts as success and adds an empty file list.
     			if(errorMsg.toString().isEmpty()){//nsu_gen_avro_schema_file ran successfully
     				scriptMain.scriptLeftPane.addGenScriptNode(computeGeneratedFiles, project, subProject, scrName);
     			JOptionPane.showMessageDialog(scriptMain.mainFrame,"File generated Successfully");
     			// After a success a fresh Browse of an .avsc file is needed before Generate works
     			// again.
     			kafkaAvroSchemaGenerate.setEnabled(false);
     		}
     		else
     			showErrorMessage(errorMsg.toString().replace("<","&lt;").replace(">", "&gt;").replace(",", "<br>"));
				
			}
		});
		
			return KafkaAvroPanel;
	}

	/**
	 * Builds the security panel hidden. scriptType must be non-null before this runs, because it
	 * is read at the end.
	 */
	private JPanel createKafkaSSLPanel() {
		
		kafkaSSLPanel = new JPanel();
		
		kafkaSSLPanel.setBorder( BorderFactory.createTitledBorder( BorderFactory.createEtchedBorder( EtchedBorder.LOWERED),"Advanced Settings for Security"));
		kafkaSSLPanel.setVisible(false);
		
		GridBagLayout gridbag = new GridBagLayout();
		gridbag.rowHeights = new int [] {0};
		
		 
		kafkaSSLPanel.setLayout( gridbag);
		 
		GridBagConstraints constraint = new GridBagConstraints();
	
    
   /** Security protocol **/	
		
		JLabel kafkaSecurityProtocol = new JLabel( "Security Protocol" );
		constraint.anchor = GridBagConstraints.WEST;
		constraint.insets = new Insets(0,0,5,0);
		constraint.gridy = 0;
		constraint.gridx = 0;
		constraint.weightx = 0.10;
		constraint.gridwidth = 1;
		kafkaSSLPanel.add( kafkaSecurityProtocol, constraint );

		// "ssl" is selected first, which matches the SASL fields starting disabled. The listener
		// below runs only on later selections.
		kafkaSecurityPro = new JComboBox((new Object[] {"ssl","sasl_plaintext", "sasl_ssl"}));
		kafkaSecurityPro.setPreferredSize(new Dimension(280,21));
		constraint.anchor = GridBagConstraints.WEST;
		constraint.insets = new Insets(0,23,5,100);
		constraint.gridx = 1;
		constraint.weightx = 0.90;
		constraint.gridwidth = 6;
		kafkaSSLPanel.add(kafkaSecurityPro, constraint);
		
		
	/** sasl_ssl/sasl_plainTextUserInfo configuration **/
		
		demo = new JLabel();
		demo.setEnabled(false);
		constraint.gridx = 0;
		constraint.gridy = 1;
		constraint.weightx = 0.20;
		constraint.gridwidth = 1;
		constraint.insets = new Insets(0,0,5,0);
		kafkaSSLPanel.add(demo, constraint);
		
		kafkasasluser = new JLabel("User");
		kafkasasluser.setEnabled(false);
		constraint.insets = new Insets(0,23,5,0);
		constraint.gridx = 1;
		constraint.weightx = 0;
		kafkaSSLPanel.add(kafkasasluser, constraint);
		
		kafkasaslusername = new JTextField();
		kafkasaslusername.setEnabled(false);
		constraint.insets = new Insets(0,5,5,0);
		kafkasaslusername.setPreferredSize(new Dimension(140,21));
		kafkasaslusername.setToolTipText("Enter user name");
		constraint.gridx = 2;
		constraint.anchor = GridBagConstraints.WEST;
		kafkaSSLPanel.add(kafkasaslusername, constraint);
		
		saslPass = new JLabel("Password");
		saslPass.setEnabled(false);
		constraint.insets = new Insets(0,-20,5,8);;
		constraint.weightx = 0;
		constraint.gridx = 3;
		kafkaSSLPanel.add(saslPass, constraint);
		
		kafkasaslPassword = new JPasswordField();
		kafkasaslPassword.setPreferredSize(new Dimension(100, 21));
		constraint.insets = new Insets(0,-40,5,5);
		kafkasaslPassword.setEnabled(false);
		kafkasaslPassword.setToolTipText("Enter Password");
		constraint.gridx = 4;
		constraint.weightx = 0;
		kafkaSSLPanel.add(kafkasaslPassword, constraint);
		
		sasl_mechanism = new JLabel("Mechanism");
		constraint.insets = new Insets(0,7,5,0);
		sasl_mechanism.setEnabled(false);
		constraint.gridx = 5;
		kafkaSSLPanel.add(sasl_mechanism, constraint);
		
		kafkasaslmechanism = new JTextField();
		kafkasaslmechanism.setPreferredSize(new Dimension(100, 21));
		kafkasaslmechanism.setEnabled(false);
		kafkasaslmechanism.setToolTipText("Enter Mechanism");
		constraint.gridx = 6;
		kafkaSSLPanel.add(kafkasaslmechanism, constraint);
		
		// SASL fields are only editable for the SASL protocols
		kafkaSecurityPro.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent event) {
				// These strings must match the combo items exactly, or the SASL fields stay
				// disabled.
				if( kafkaSecurityPro.getSelectedItem().toString().equals("sasl_ssl")|| kafkaSecurityPro.getSelectedItem().toString().equals("sasl_plaintext")){
					demo.setEnabled(true);
					kafkasasluser.setEnabled(true);
					kafkasaslusername.setEnabled(true);
				 	saslPass.setEnabled(true);
					kafkasaslPassword.setEnabled(true);
					sasl_mechanism.setEnabled(true);
					kafkasaslmechanism.setEnabled(true);
				}
				else{
					demo.setEnabled(false);
					kafkasasluser.setEnabled(false);	
					kafkasaslusername.setEnabled(false);
					saslPass.setEnabled(false);
					kafkasaslPassword.setEnabled(false);
					sasl_mechanism.setEnabled(false);
					kafkasaslmechanism.setEnabled(false);
				}
			
				
			}
		});

	    /** Ciphers **/

		JLabel kafkaphers = new JLabel( "Ciphers" );
		// gridwidth is still 1 and anchor still WEST from the SASL row.
		constraint.insets = new Insets(0,0,5,0);
		constraint.gridy = 2;    //2
		constraint.gridx = 0;
		constraint.weightx = 0.10;
		kafkaSSLPanel.add( kafkaphers, constraint );
		
		kafkaChipherTxt = new JTextField();
		kafkaChipherTxt.setPreferredSize(new Dimension(280,21));
		kafkaChipherTxt.setToolTipText("Enter Ciphers String");
		constraint.insets = new Insets(0,23,5,0);
		constraint.gridx = 1;
		constraint.weightx = 0.90;
		constraint.gridwidth = 6;
		kafkaSSLPanel.add( kafkaChipherTxt, constraint );    
 
	    /** Private key string **/
		
		JLabel kafkaPrivateKeyLbl = new JLabel( "Key File" );
		constraint.anchor = GridBagConstraints.WEST;
		constraint.insets = new Insets(0,0,5,0);
		constraint.gridy = 3;     //3
		constraint.gridx = 0;
		constraint.weightx = 0.10;
		constraint.gridwidth = 1;
		kafkaSSLPanel.add( kafkaPrivateKeyLbl, constraint );
		
	    kafkaPrivateKeyFile = new JTextField();
		kafkaPrivateKeyFile.setPreferredSize(new Dimension(280,21));
		constraint.insets = new Insets(0,23,5,-10);
		kafkaPrivateKeyFile.setToolTipText("Enter Key Path");
		constraint.anchor = GridBagConstraints.WEST;
		constraint.gridx = 1;
		constraint.weightx = 0.60;
		constraint.gridwidth = 3;
		kafkaSSLPanel.add( kafkaPrivateKeyFile, constraint );
		
		kafkaPrivateKeyFileBrowse = new JButton("Browse");
		// The four SSL Browse buttons all go to this object's handler under the same "Browse"
		// command, so the command alone does not tell them apart.
		kafkaPrivateKeyFileBrowse.addActionListener(this);
		kafkaPrivateKeyFileBrowse.setActionCommand( "Browse" );
		constraint.anchor = GridBagConstraints.EAST;
		// The EAST anchor and right inset of -145 push the button out of cell 2 toward the
		// password columns. The same offsets are repeated for each Browse row.
		constraint.insets = new Insets(0,0,5,-145);
		constraint.gridx = 2;
		constraint.weightx = 0.10;
		constraint.gridwidth = 1;
		kafkaSSLPanel.add( kafkaPrivateKeyFileBrowse, constraint );
		
		JLabel KeyFilePassword = new JLabel( "Password" );
		// The label and password field use right insets of -125 and -165 to line up with the
		// Browse button above.
		constraint.insets = new Insets(0,0,5,-125);
		constraint.gridx = 3;
		kafkaSSLPanel.add( KeyFilePassword, constraint );
		
		kafkaKeyFilePassword = new JPasswordField();
		kafkaKeyFilePassword.setPreferredSize(new Dimension(100,21));
		kafkaKeyFilePassword.setToolTipText("Enter Private Key Path Password");
		constraint.insets = new Insets(0,0,5,-165);
		constraint.gridwidth = 1;
		constraint.gridx = 4;
		constraint.weightx = 0.3;
		kafkaSSLPanel.add( kafkaKeyFilePassword, constraint );
		
	    /** Certificate string  path **/
		
		JLabel kafkaCertFile = new JLabel( "Certificate File" );
		constraint.anchor = GridBagConstraints.WEST;
		constraint.insets = new Insets(0,0,5,0);
		constraint.gridy = 4;    // 4
		constraint.gridx = 0;
		constraint.weightx = 0;
		constraint.weightx = 0.10;
		constraint.gridwidth = 1;
		kafkaSSLPanel.add( kafkaCertFile, constraint );
		
		kafkaCertificateFileTxt = new JTextField();
		kafkaCertificateFileTxt.setToolTipText("Enter Certificate");
		kafkaCertificateFileTxt.setPreferredSize(new Dimension(280,21));
		constraint.insets = new Insets(0,23,5,0);
		constraint.gridx = 1;
		constraint.weightx = 0.80;
		constraint.gridwidth = 5;
		kafkaSSLPanel.add( kafkaCertificateFileTxt, constraint );
		
		kafkaCertificateFileBrowse = new JButton("Browse");
		kafkaCertificateFileBrowse.addActionListener(this);
		kafkaCertificateFileBrowse.setActionCommand( "Browse" );
		constraint.anchor = GridBagConstraints.EAST;
		constraint.insets = new Insets(0,0,5,-145);
		constraint.gridx = 2;
		constraint.gridwidth = 1;
		constraint.weightx = 0.10;
		kafkaSSLPanel.add( kafkaCertificateFileBrowse, constraint );
		
		 /** Trusted CA file path **/
		
			
			JLabel kafkaCACertificateFileTxt = new JLabel( "Trusted CA File" );
			constraint.anchor = GridBagConstraints.WEST;
			// The insets of -145 and gridwidth 1 from the certificate Browse button still apply to
			// this label.
			constraint.gridy = 5;   // 5
			constraint.gridx = 0;
			constraint.weightx = 0.10;
			kafkaSSLPanel.add( kafkaCACertificateFileTxt, constraint );
			
			this.kafakCACertificateFileTxt = new JTextField();
			kafakCACertificateFileTxt.setToolTipText("Enter Trusted CA File");
			kafakCACertificateFileTxt.setPreferredSize(new Dimension(280,21));
			constraint.insets = new Insets(0,23,5,-4);
			constraint.anchor = GridBagConstraints.WEST;
			constraint.gridx = 1;
			constraint.weightx = 0.60;
			constraint.gridwidth = 3;
			kafkaSSLPanel.add( kafakCACertificateFileTxt, constraint );
			
			constraint.fill = GridBagConstraints.NONE;
			this.kafkaCACertificateFileBrowse = new JButton("Browse");
			kafkaCACertificateFileBrowse.addActionListener(this);
			kafkaCACertificateFileBrowse.setActionCommand( "Browse" );
			constraint.anchor = GridBagConstraints.EAST;
			constraint.insets = new Insets(0,0,5,-145);
			constraint.gridx = 2;
			constraint.weightx = 0.10;
			constraint.gridwidth = 1;
			kafkaSSLPanel.add( kafkaCACertificateFileBrowse, constraint );
			
			JLabel CrtfilePass = new JLabel("Password");
			constraint.insets = new Insets(0,0,5,-125);
			constraint.gridx = 3;
			kafkaSSLPanel.add(CrtfilePass,constraint);
			
			kafkatrustedCAFilePassword = new JPasswordField();
			kafkatrustedCAFilePassword.setToolTipText("Enter trusted CA Path Password");
			kafkatrustedCAFilePassword.setPreferredSize(new Dimension(100,21));
			constraint.insets = new Insets(0,0,5,-165);
			constraint.gridx = 4;
			constraint.weightx = 0.3;
			constraint.gridwidth = 1;
			kafkaSSLPanel.add(kafkatrustedCAFilePassword,constraint);
			
		   /** CRL file path **/
		
			
			JLabel kafkaCrlFile = new JLabel( "CRL File" );
			constraint.anchor = GridBagConstraints.WEST;
			constraint.gridy = 6;    // 6
			constraint.insets = new Insets(0,0,5,0);
			constraint.gridx = 0;
			constraint.weightx = 0.10;
			// The insets are reset here, so the CRL label does not inherit the -165 right inset
			// from the password field.
			kafkaSSLPanel.add( kafkaCrlFile, constraint );
			
			this.kafkaCrlFileTxt = new JTextField();
			kafkaCrlFileTxt.setToolTipText("Enter CRL File Path");
			kafkaCrlFileTxt.setPreferredSize(new Dimension(280,21));
			constraint.insets = new Insets(0,23,5,0);
			constraint.anchor = GridBagConstraints.WEST;
			constraint.gridx = 1;
			constraint.weightx = 0.80;
			constraint.gridwidth = 5;
			constraint.fill = GridBagConstraints.NONE;
			kafkaSSLPanel.add( kafkaCrlFileTxt, constraint );
			
			this.kafkaCrlFileBrowse = new JButton("Browse");
			kafkaCrlFileBrowse.addActionListener(this);
			kafkaCrlFileBrowse.setActionCommand( "Browse" );
			constraint.anchor = GridBagConstraints.EAST;
			constraint.insets = new Insets(0,0,5,-145);
			constraint.gridx = 2;
			constraint.gridwidth = 1;
			constraint.weightx = 0.10;
			kafkaSSLPanel.add( kafkaCrlFileBrowse, constraint );
			 

	        // the trusted CA password is only used by JAVA scripts
	        if(!scriptType.equals("JAVA")){
	        	CrtfilePass.setVisible(false);
				kafkatrustedCAFilePassword.setVisible(false);
	        }
	     	 return kafkaSSLPanel;
	}

}
