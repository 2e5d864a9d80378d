package evbeVel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.net.URL;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

import syraBex.ScriptMain;
import vallaLio.ScriptUtils;

public class ScriptJMS implements ActionListener, KeyListener 
{
	private ScriptMain scriptMain;

	private GridBagConstraints gridBagConstraintsArgs;

	private JOptionPane optionPane = null;
	private JDialog JMSDialog = null;
	private JPanel jmsPanel, IBMMQPanel, argPanel; 
	private JLabel labelMsg;	
	private JRadioButton radioButtonProducer, radioButtonConsumer;
	private JTextField userInputPoolSize;
	private JRadioButton radioButtonTopic;
	/**
	 * One message area per JMS type, indexed by apiType, so the ScriptJMSDetail type constants
	 * must stay within 0..3.
	 */
	private JTextArea[] userInputMsg = new JTextArea[4];
	private JTextField userInputCiphers;
	private JTextField userInputPrivateKeyFile;
	private JTextField userInputTrustedCA;
	private JTextField userInputIssuer;
	private JTextField userInputIdentity;
	private JPasswordField userInputSslPwd;
	private JButton btnNote;
	private JCheckBox sslChk;
	JComboBox comboJMSTypeList;
	private JPanel kafkaSSLPanel,TibcoSSLPanel;
	
	private JButton btnTestConn;
	private JPanel KafkaAvroPanel;
	private JCheckBox avrocheck;
	
	private int apiType=0;
	private String scriptType;
	
	/**
	 * The dialog is created once and reused. Its contents are removed and rebuilt on every call,
	 * so the fields come back with their defaults each time the window opens.
	 */
	public void showJMSWindow() 
	{
		if (optionPane == null) 
		{
			optionPane = new JOptionPane();
			BorderLayout layout = new BorderLayout(0, 0);
			optionPane.setLayout(layout);
			JMSDialog = optionPane.createDialog(scriptMain.mainFrame,ScriptMain.controllerSpecificInformation + "Add JMS");
		}
		optionPane.removeAll();
		
		// Placement is computed for 675x650, then the dialog is sized to 800x701; the two sizes
		// are kept separate.
		ScriptUtils.calculateLocation(JMSDialog,675,650);
		
		optionPane.add(createUpperPanel(), BorderLayout.NORTH);
		optionPane.add(createArgumentPanel(), BorderLayout.CENTER);
		
		JMSDialog.setResizable(false);
		JMSDialog.setSize(800,701);
		JMSDialog.setVisible(true);
	}
	
	private JPanel createUpperPanel()
	{
		jmsPanel = new JPanel();	
		jmsPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED),"JMS Type"));
		GridBagLayout gridBagLayout = new GridBagLayout();
		gridBagLayout.rowHeights = new int[]{0};
		jmsPanel.setLayout(gridBagLayout);
		
		Object[] options;
		if (scriptType.equals("JAVA"))	
			options = new Object[] { "IBMMQ", "Kafka", "Tibco", "Amazon SQS" };
		else
			options = new Object[] { "IBMMQ", "Kafka", "Tibco"};			// Amazon SQS is offered only for JAVA scripts
				
		comboJMSTypeList =new JComboBox(options);	
		comboJMSTypeList.setActionCommand("comboJMSType");
		GridBagConstraints gridBagConstraints;

		gridBagConstraints = new GridBagConstraints();
	    gridBagConstraints.insets = new Insets(0, 10, 0, 5);

		comboJMSTypeList.setPreferredSize(new Dimension(ScriptUtils.getWidth(220),ScriptUtils.getHeight(20)));
		
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.weightx = 0.8;
		gridBagConstraints.gridwidth = 1;
		jmsPanel.add(comboJMSTypeList, gridBagConstraints);
		comboJMSTypeList.addActionListener(this);

		gridBagConstraints.weightx = 0.1;
		JLabel blankLabel=new JLabel();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.insets = new Insets(0, -50, 0, 5);
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
	    jmsPanel.add(blankLabel,gridBagConstraints);
		    
	    URL url = null;
		// A failure to build the icon URL is ignored and leaves url null.
		try{ url = new URL(ScriptMain.urlCodeBase + "../images/question.png");}catch(Exception e){}
	    Font font = new Font("+Body", Font.PLAIN, 4);

	    btnNote = new JButton(new ImageIcon(url));
	    btnNote.setBorder(null);
	    btnNote.setPreferredSize(new Dimension(ScriptUtils.getWidth(30),ScriptUtils.getHeight(18))); 		// set icon Button Size 
	    btnNote.setFont(font); 
	    btnNote.addActionListener(this);
	    btnNote.setActionCommand("Help");
	    btnNote.setToolTipText("Help ?");
	    gridBagConstraints.gridx = 2;
	    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
	    gridBagConstraints.anchor = GridBagConstraints.EAST;
	    gridBagConstraints.weightx = 0.1;
	    gridBagConstraints.insets = new Insets(0, 0, 0, 0);
	    jmsPanel.add(btnNote, gridBagConstraints);
	    
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.weightx =0.9;
	    gridBagConstraints.insets = new Insets(0, 10, 0, 5);		
		
		radioButtonProducer=new JRadioButton("Producer");
		radioButtonProducer.setSelected(true);
		radioButtonProducer.addActionListener(this);   		
		radioButtonProducer.setActionCommand("Producer Script");	
		radioButtonConsumer=new JRadioButton("Consumer");	
		radioButtonConsumer.addActionListener(this);
		radioButtonConsumer.setActionCommand("Consumer Script");	
		ButtonGroup radiogroup = new ButtonGroup();
		radiogroup.add(radioButtonProducer);
		radiogroup.add(radioButtonConsumer);
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridx = 0;
		// Producer and Consumer share cell (0,1) and are kept apart only by their WEST and CENTER
		// anchors.
		jmsPanel.add(radioButtonProducer, gridBagConstraints);
			
		gridBagConstraints.anchor = GridBagConstraints.CENTER;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridx = 0;
		jmsPanel.add(radioButtonConsumer, gridBagConstraints);
			
		// A new combo box selects its first item, IBMMQ, so this filler label is always added
		// while the panel is being built.
		if(comboJMSTypeList.getSelectedItem().toString().equals("IBMMQ"))	
		{
			JLabel blankLabel2=new JLabel("");
			gridBagConstraints.gridx = 1;
			gridBagConstraints.weightx = 0.9;
			jmsPanel.add(blankLabel2,gridBagConstraints);
		}
		gridBagConstraints.gridx = 1;	
		gridBagConstraints.weightx = 0.1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		avrocheck = new JCheckBox("Avro");
		avrocheck.setVisible(false);
		// Avro only affects Kafka. Unchecking restores the message prompt, editable only for a
		// producer. Checking shows the schema panel and locks the text area. Test Connection stays
		// disabled while Avro is checked.
		avrocheck.addActionListener(new ActionListener()
		{
			@Override
 			public void actionPerformed(ActionEvent e)
			{
 				btnTestConn.setEnabled(!avrocheck.isSelected());
 				if(apiType == ScriptJMSDetail.NS_KAFKA_STRING)
 				{
	 				if(avrocheck.isSelected()==false)
	 				{
	 					KafkaAvroPanel.setVisible(false);
	 					userInputMsg[apiType].setText("\n\n\n\n\nEnter Your Message Here !");	
	 					if (radioButtonProducer.isSelected())
	 						userInputMsg[apiType].setEnabled(true);	 
	 					else
	 						userInputMsg[apiType].setEnabled(false);	 
	 				}
	 				else
	 				{
	 					KafkaAvroPanel.setVisible(true);
	 					userInputMsg[apiType].setText("\n\n\n\n\nEnter Your Schema Here !");	
	 					userInputMsg[apiType].setToolTipText("Enter Your Schema Here !");
	 					userInputMsg[apiType].setEnabled(false);	 
	 				}
 				}
 			}
		});
		// Avro and security checkboxes share column 1 and start hidden, with WEST and EAST anchors
		// keeping them apart when both are shown.
		jmsPanel.add(avrocheck, gridBagConstraints);
		gridBagConstraints.gridx = 1;	
		gridBagConstraints.weightx = 0.1;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		sslChk = new JCheckBox("Enable Security");
		sslChk.setVisible(false);
		// Test Connection stays disabled while security is enabled. Only Kafka and Tibco have an
		// SSL panel to toggle; other types just get the button change.
		sslChk.addActionListener(new ActionListener()
		{
		@Override
		public void actionPerformed(ActionEvent e) {
				btnTestConn.setEnabled(!sslChk.isSelected());

				if(apiType == ScriptJMSDetail.NS_KAFKA_STRING)
 				{
	 				if(sslChk.isSelected()==false) 			
	 					kafkaSSLPanel.setVisible(false);	
	 				else
	 					kafkaSSLPanel.setVisible(true);	
 				}
	 			else if(apiType == ScriptJMSDetail.NS_TIBCO_STRING)
				{
	 				if(sslChk.isSelected()==false)
	 					TibcoSSLPanel.setVisible(false);
	 				else
	 					TibcoSSLPanel.setVisible(true);					
				}
			}
		});
		jmsPanel.add(sslChk, gridBagConstraints);
		
		JLabel labelPool = new JLabel("Pool Size");
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.gridx = 2;
		gridBagConstraints.weightx = 0.1;
        jmsPanel.add(labelPool, gridBagConstraints);
        userInputPoolSize =new JTextField();
        userInputPoolSize.setToolTipText("Enter Pool Size Max Limit");
        // Pool size defaults to 1 and is stored as free text; nothing here checks that it is a
        // number.
        userInputPoolSize.setText("1");   
		gridBagConstraints.anchor = GridBagConstraints.WEST;	
		gridBagConstraints.insets = new Insets(0, 0, 0, 0);
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.weightx = 0.9;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		jmsPanel.add(userInputPoolSize,gridBagConstraints);
		return jmsPanel;
	}

	private JPanel createArgumentPanel()
	{
		argPanel = new JPanel();
		GridBagLayout gridBagLayout = new GridBagLayout();
		gridBagLayout.rowHeights = new int[]{0};
		argPanel.setLayout(gridBagLayout);

		gridBagConstraintsArgs = new GridBagConstraints();
		gridBagConstraintsArgs.anchor = GridBagConstraints.WEST;
		gridBagConstraintsArgs.insets = new Insets(5, 5, 5, 5);
		gridBagConstraintsArgs.gridy = 1;
		gridBagConstraintsArgs.gridx = 0;
		gridBagConstraintsArgs.weightx = 1;
		gridBagConstraintsArgs.weighty = 1;
		gridBagConstraintsArgs.fill = GridBagConstraints.BOTH;
		// IBMMQPanel must already be built before this runs. Row 1 takes all spare space in both
		// directions; the button row below only stretches horizontally.
		argPanel.add(IBMMQPanel,gridBagConstraintsArgs);

		GridBagConstraints gridBagConstraintsLabel = new GridBagConstraints();
		gridBagConstraintsLabel.anchor = GridBagConstraints.WEST;
		gridBagConstraintsLabel.insets = new Insets(5, 5, 5, 5);
		gridBagConstraintsLabel.gridy = 2;
		gridBagConstraintsLabel.gridx = 0;
		gridBagConstraintsLabel.weightx = 1;
		gridBagConstraintsLabel.fill = GridBagConstraints.HORIZONTAL;
		argPanel.add(createLowerPanel(),gridBagConstraintsLabel);		

		return argPanel;
	}
	
	private JPanel createLowerPanel()
	{
		JPanel lowerPanel = new JPanel();															
		GridBagLayout gridBagLayout1 = new GridBagLayout();			//Lower Panel
		gridBagLayout1.rowHeights = new int[]{0};
		lowerPanel.setLayout(gridBagLayout1);
								
		btnTestConn = new JButton();
		btnTestConn.setText("Test Connection");
		btnTestConn.setActionCommand("Test Connection");
		btnTestConn.addActionListener(this);
		GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
		// A negative ipady makes the buttons 5 pixels shorter than their preferred height.
		gridBagConstraints4.ipady = -5;
		gridBagConstraints4.gridx = 0;
		gridBagConstraints4.gridy = 0;
		lowerPanel.add(btnTestConn, gridBagConstraints4);		
					
		// OK and Cancel have no explicit action command, so Swing reports their button text, "OK"
		// and "Cancel", to actionPerformed.
		JButton btnOK = new JButton();
		btnOK.setText("OK");
		btnOK.addActionListener(this);
		gridBagConstraints4.ipady = -5;
		gridBagConstraints4.gridx = 1;
		gridBagConstraints4.gridy = 0;
		gridBagConstraints4.insets = new Insets(0, 10, 0, 0);
		lowerPanel.add(btnOK, gridBagConstraints4);
		
		// Cancel button
		JButton btnCancel = new JButton();
		btnCancel.setText("Cancel");
		btnCancel.addActionListener(this);
		gridBagConstraints4.ipady = -5;
		gridBagConstraints4.insets = new Insets(0, 10, 0, 0);
		gridBagConstraints4.gridy = 0;
		gridBagConstraints4.gridx = 2;
		lowerPanel.add(btnCancel, gridBagConstraints4);
		return lowerPanel;
	}
	
	/**
	 * Help text lists the Java API signatures for JAVA scripts and the C-style calls otherwise.
	 * The HTML wrapper lets the label wrap lines at <br>.
	 */
	private JPanel createMsgPanel()
	{
		JPanel jpHelp = new JPanel(new BorderLayout());
		
	    jpHelp.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED)," Help "));
		
		labelMsg = new JLabel("");
		String textLabel="";
		String tempLabelText1 = "";
		String tempLabelText2 = "";
		String tempLabelText3 = "";
		String tempLabelText4 = "";
		if(scriptType.equals("JAVA"))
		{
			tempLabelText1 = "Configure : public void ns_ibm_mq_configure(String hostname ,int port, String userId, String password, String channel, String queueMgrName, String putQueueName)";
			tempLabelText2 = "<br><br>Producer Puts Message : public void ns_ibm_mq_putmsg(String msg)";
			tempLabelText3 = "<br><br>Consumer Gets Message : public String ns_ibm_mq_get_msg()";
			tempLabelText4 = "<br><br>Close Connection : public void ns_ibm_mq_closeConnection()";
		}
		else
		{
			tempLabelText1 = "Configure : ns_ibmmq_make_connection(&ibmmq_put_ptr, ibmmq_queue_manager, channel_name, queue_or_topic_name, server_ip)";
			tempLabelText2 = "<br><br>Producer Puts Message : ns_ibmmq_put(&ibmmq_put_ptr, msg)";
			tempLabelText3 = "<br><br>Consumer Gets Message : ns_ibmmq_get(&ibmmq_get_ptr, msg)";
			tempLabelText4 = "<br><br>Close Connection : ns_ibmmq_close_connection(&ibmmq_put_ptr)";
		}
		textLabel = "<Html>" + tempLabelText1 + tempLabelText2 + tempLabelText3 + tempLabelText4 
					+ "<br><br>Note : All Fields are necessary to Enter except Password(null will be sent in case password not entered).<br>For Consumer, Message part will be disbled as its not relevant for Consumer type<br><br>";
		
		labelMsg.setText(textLabel+"</Html>");				
		JPanel jpHelpLabel=new JPanel(new BorderLayout());
		jpHelpLabel.add(labelMsg,BorderLayout.NORTH);
		JScrollPane userInputMsgScroll = new JScrollPane(jpHelpLabel);
		jpHelp.setSize(50,50);
		userInputMsgScroll.setBorder(null);
		jpHelp.add(userInputMsgScroll,BorderLayout.CENTER);
 		return jpHelp;
	}

	/**
	 * Maps a combo box label to its ScriptJMSDetail type. Any label not listed falls back to 0,
	 * the same as apiType's initial value.
	 */
	private int getApiTypeFromJMSType(String choice)
	{
		int tempApiType = 0;
		if(choice.equals("IBMMQ")) 
			tempApiType = ScriptJMSDetail.NS_IBMMQ_STRING;
		else if(choice.equals("Kafka"))
			tempApiType = ScriptJMSDetail.NS_KAFKA_STRING;
		else if(choice.equals("Tibco")) 
			tempApiType = ScriptJMSDetail.NS_TIBCO_STRING;	
		else if(choice.equals("Amazon SQS")) 
			tempApiType = ScriptJMSDetail.NS_AMAZON_SQS;	
		return tempApiType;
	}
	
	/**
	 * radioButtonTopic must be created before this is called.
	 */
	private String getTopicQueue()
	{
		if(radioButtonTopic.isSelected())
			return "NS_TIBCO_USE_TOPIC";
		else
			return "NS_TIBCO_USE_QUEUE";
	}
	
	private String getTcpSsl(String hostString)
	{
		if(apiType != ScriptJMSDetail.NS_TIBCO_STRING) return "";
		if(hostString.startsWith("ssl://") || hostString.startsWith("tcp://")) 	return(hostString);
		boolean allFieldsEmpty = false;
		
		// Exact empty-string comparison, so a field holding only spaces counts as filled and
		// selects ssl.
		if(userInputCiphers.getText().equals("") && userInputPrivateKeyFile.getText().equals("") &&
			userInputTrustedCA.getText().equals("") && userInputIssuer.getText().equals("") &&
			userInputIdentity.getText().equals("") && userInputSslPwd.getText().equals(""))
			allFieldsEmpty = true;
		
		// plain tcp unless security is enabled with at least one SSL field filled
		if((!sslChk.isSelected()) || (sslChk.isSelected() && allFieldsEmpty))
			return "tcp://"+hostString;					
		else
			return "ssl://"+hostString;					
	}
}
