package evbeVel;

import com.cavisson.netstorm.gui.java.client.common.CustomOptionPane;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Vector;
import javax.swing.DefaultComboBoxModel;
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

import pacServletClient.ServletReport;

import syraBex.ScriptMain;

import vallaLio.FileAndDirChooser;

/**
 * Action and key listener for the JMS script dialog. It swaps the per-type settings panel and
 * enables or disables fields according to type, role, SSL and Avro choices.
 */
public class ScriptJMS implements ActionListener, KeyListener {

  private String className = "ScriptJMS";
  private ScriptMain scriptMain;
  private ScriptLog scriptLog;

  private ArrayList listPanel = new ArrayList();

  private JOptionPane         optionPane;
  private JDialog 	          JMSDialog;
  private JPanel              jmsPanel;  
  private JPanel 	          argPanel;
  private GridBagConstraints  gridBagConstraintsArgs;
  /**
   * apiType indexes both listPanel and the per-type field arrays, so it must stay below their size
   * of 4. Its start value 0 matches the first panel.
   */
  private int                 apiType = 0;
  private ScriptJMSDetail     detail;
  private String              scriptType;
  private JRadioButton        radioButtonProducer;	//Selected Producer or Consumer
  private JRadioButton        radioButtonConsumer;	//Selected Producer or Consumer
  private JRadioButton        radioButtonQueue;	//Selected Queue
  private JRadioButton        radioButtonTopic;	//Selected Topic
  
  //declare array of JTextFields for different type of JMS type, IBM, KAFKA..
  //If new JMS needs to support then increase array size accordingly 
  private JTextField          userInputHost[] = new JTextField[4];
  private JTextField          userInputPort[] = new JTextField[4];
  private JTextField          userInputUserId[] = new JTextField[4];
  private JPasswordField      userInputPassword[] = new JPasswordField[4];
  private JTextField          userInputQueue[] = new JTextField[4];
  private JTextField          usermsgKeyInput[] = new JTextField[4];
  private JTextArea           userInputMsg[] = new JTextArea[4];
  private JTextField          userInputChannel;
  private JTextField          userInputQueueManager;
  private JTextField          userInputConsumerGroup;

  private JTextField          userInputCiphers;
  private JButton 	      browsetrustedCiphers;

  private JTextField          userInputPrivateKeyFile;
  private JButton 	      browsePrivateKeyFile;

  private JTextField          userInputTrustedCA;
  private JButton 	      browsetrustedCA;

  private JTextField          userInputIssuer;
  private JButton 	      browseIssuer;

  private JTextField          userInputIdentity;
  private JButton 	      browseIdentity;
  
  private JPasswordField      userInputSslPwd;

  //Kafka SSL
  private JTextField          kafkaChipherTxt;
  private JTextField 	      kafkaPrivateKeyFile;
  private JButton 	      kafkaPrivateKeyFileBrowse;
  private JPasswordField      kafkaKeyFilePassword;
  private JTextField          kafkaCertificateFileTxt;
  private JButton 	      kafkaCertificateFileBrowse;
  private JTextField          kafakCACertificateFileTxt;
  private JButton 	      kafkaCACertificateFileBrowse;
  private JTextField          kafkaCrlFileTxt;
  private JButton 	      kafkaCrlFileBrowse;
  private JPasswordField      kafkatrustedCAFilePassword;

  private JCheckBox	      sslChk;
  
  JComboBox	comboJMSTypeList;
  private JPanel TibcoSSLPanel;
  private JPanel kafkaSSLPanel;
  
  private boolean isCmdFromOK = true;
  private JButton btnTestConn;

  //AWS
  private JTextField          userInputGroupID;
  private JTextField          userInputAccessKey;
  private JPasswordField      userInputSecretAccessKey;

  private JTextField          userInputAccessKeyPath;
  private JButton 	      browseAccessKeyPath;

  private JComboBox 	      userInputProfileCombo;
  private JPanel 	      SqsAccessKeySettingsPanel;
  private JTextField	      kafkaAvroSchemaTxt;
  private JButton	      kafkaAvroSchemaBrowse;
  private JButton	      kafkaAvroSchemaGenerate;
  private JLabel 	      messageLabel;
  private JCheckBox 	      avrocheck;
  private JRadioButton                    specific;
  private JRadioButton                    generic;

  public void actionPerformed(ActionEvent ae) {
    String event = ae.getActionCommand();

    // Dispatch compares the exact class name, so events from a subclass of JComboBox, JRadioButton
    // or JCheckBox skip these branches and fall through to the command checks further down.
    if (ae.getSource().getClass().toString().equals("class javax.swing.JComboBox")) {
      JComboBox source = (JComboBox)ae.getSource();
      if (event.equals("comboJMSType")) {
        String cmd = "";
        try {
          int oldApiType = apiType;
	  if((comboJMSTypeList.getSelectedItem().equals("IBMMQ")) || (comboJMSTypeList.getSelectedItem().equals("Amazon SQS"))) {
	     sslChk.setVisible(false);
	  }else{
	     sslChk.setVisible(true);
	  }
		 
	// The Avro option appears only for types other than IBMMQ, Amazon SQS and Tibco, and never for
	// script type "C".
	if((comboJMSTypeList.getSelectedItem().equals("IBMMQ")) || (comboJMSTypeList.getSelectedItem().equals("Amazon SQS")) || (comboJMSTypeList.getSelectedItem().equals("Tibco")) || (scriptType.equals("C"))) {
	     avrocheck.setVisible(false);
	   }else{
	     avrocheck.setVisible(true);
	   }
           // Amazon SQS has no test connection. eventTestConnection builds no command for it.
           if (comboJMSTypeList.getSelectedItem().equals("Amazon SQS"))
              btnTestConn.setEnabled(false);
           else
              btnTestConn.setEnabled(true);
             
          // The old panel must be removed while apiType still holds the previous index; reading
          // the new type first would remove the wrong panel and leave the old one showing.
          argPanel.remove((JPanel)listPanel.get(apiType)); 
	  apiType = getApiTypeFromJMSType(source.getSelectedItem().toString());

          // The SSL box is cleared only when the type really changes. Reselecting the same type
          // keeps the user's SSL choice.
          if (oldApiType != apiType) 
             sslChk.setSelected(false);

          // Both SSL panels are hidden whenever SSL is unchecked, whichever type is now selected.
          if (!sslChk.isSelected())  {
	    TibcoSSLPanel.setVisible(false);
            kafkaSSLPanel.setVisible(false);
          }
          detail.getMsg(apiType, scriptType);
          argPanel.revalidate(); 
          argPanel.add((JPanel)listPanel.get(apiType), gridBagConstraintsArgs);
	  argPanel.repaint();
          argPanel.revalidate();
          jmsPanel.repaint(); 
          jmsPanel.revalidate();
          optionPane.revalidate();
          optionPane.repaint();          
	  // A consumer sends no message, so the message area of the newly shown type is disabled. The
	  // consumer group is enabled only in this branch.
	  if(radioButtonConsumer.isSelected())
	  {
            userInputMsg[apiType].setEnabled(false);
            userInputConsumerGroup.setEnabled(true);
	  }else
          {
            userInputConsumerGroup.setEnabled(false);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }	
      }
    } else if (ae.getSource().getClass().toString().equals("class javax.swing.JRadioButton")) {
      if (event.equals("Producer Script")) {
        radioButtonProducer.setSelected(true);
        userInputMsg[apiType].setEnabled(true);
        userInputConsumerGroup.setEnabled(false);
	userInputGroupID.setEnabled(true);
        // The Kafka message area is enabled first so that the Avro checks below can disable it
        // again; keep this order.
        userInputMsg[ScriptJMSDetail.NS_KAFKA_STRING].setEnabled(true);
	usermsgKeyInput[apiType].setEnabled(true);

   // With Avro "specific" the message comes from the schema file, so the message area stays
   // disabled and the schema inputs are enabled.
   if(specific.isSelected() && avrocheck.isSelected()){
	   kafkaAvroSchemaBrowse.setEnabled(true);
	   kafkaAvroSchemaTxt.setEnabled(true);
	   kafkaAvroSchemaTxt.setEnabled(true);
	   userInputMsg[ScriptJMSDetail.NS_KAFKA_STRING].setEnabled(false);
   }
   if(generic.isSelected() && avrocheck.isSelected()){
		   kafkaAvroSchemaBrowse.setEnabled(false);
		   kafkaAvroSchemaTxt.setEnabled(false);
		   userInputMsg[ScriptJMSDetail.NS_KAFKA_STRING].setEnabled(true);
	   }
      } else if (event.equals("Consumer Script")) {
        radioButtonConsumer.setSelected(true); 
        userInputMsg[apiType].setEnabled(false);
        userInputConsumerGroup.setEnabled(true);
	userInputGroupID.setEnabled(false);
	kafkaAvroSchemaBrowse.setEnabled(false);
				kafkaAvroSchemaTxt.setEnabled(false);
				kafkaAvroSchemaGenerate.setEnabled(false);
	usermsgKeyInput[apiType].setEnabled(false);
     
      } else if (event.equals("Topic")) {
        radioButtonTopic.setSelected(true);
        userInputQueue[ScriptJMSDetail.NS_TIBCO_STRING].setToolTipText("Enter Topic Name");
      } else if (event.equals("Queue")) {
        radioButtonQueue.setSelected(true); 
        userInputQueue[ScriptJMSDetail.NS_TIBCO_STRING].setToolTipText("Enter Queue Name");
      } else if (event.equals("Standard")) {
	 userInputGroupID.setEnabled(false);
      } else if (event.equals("FIFO")) {
	// A group id applies only to a producer on a FIFO queue, so a consumer keeps it disabled.
	if (!radioButtonConsumer.isSelected())
 	   userInputGroupID.setEnabled(true);
      } else if (event.equals("Access Key")) {
        userInputAccessKey.setEnabled(true);
	userInputSecretAccessKey.setEnabled(true);

	userInputAccessKeyPath.setEnabled(false);
	browseAccessKeyPath.setEnabled(false);
        userInputProfileCombo.setEnabled(false);
      } else if (event.equals("Access Key Path")){
        userInputAccessKey.setEnabled(false);
	userInputSecretAccessKey.setEnabled(false);

	userInputAccessKeyPath.setEnabled(true);
	userInputProfileCombo.setEnabled(true);
	browseAccessKeyPath.setEnabled(true);
      } else if (event.equals("specific")) {
		if(!radioButtonConsumer.isSelected()) {
			kafkaAvroSchemaBrowse.setEnabled(true);
			kafkaAvroSchemaTxt.setEnabled(true);
			
			messageLabel.paintImmediately(messageLabel.getVisibleRect());
			
			userInputMsg[ScriptJMSDetail.NS_KAFKA_STRING].setEnabled(false);
		}
		else {
			kafkaAvroSchemaBrowse.setEnabled(false);
			
			kafkaAvroSchemaGenerate.setEnabled(false);
			
			kafkaAvroSchemaTxt.setEnabled(false);
			messageLabel.paintImmediately(messageLabel.getVisibleRect());
			userInputMsg[ScriptJMSDetail.NS_KAFKA_STRING].setEnabled(false);
		}
      } else if (event.equals("generic")) {
		  kafkaAvroSchemaBrowse.setEnabled(false);
			kafkaAvroSchemaTxt.setEnabled(false);
			kafkaAvroSchemaGenerate.setEnabled(false);
			
			messageLabel.setText("Schema");
			if(radioButtonProducer.isSelected())
			{
				userInputMsg[ScriptJMSDetail.NS_KAFKA_STRING].setEnabled(true);
				messageLabel.setText("Schema");
			}
			else {
				messageLabel.setText("Schema");
				userInputMsg[ScriptJMSDetail.NS_KAFKA_STRING].setEnabled(false);
			}
	  }
    } else if (ae.getSource().getClass().toString().equals("class javax.swing.JCheckBox")) {	
      
	     // This branch reacts to any JCheckBox event but reads only sslChk. Checking it disables
	     // every Tibco and Kafka SSL input, and unchecking enables them again.
	     if (sslChk.isSelected()) {

	        userInputCiphers.setEnabled(false);

	        userInputPrivateKeyFile.setEnabled(false);
	        browsePrivateKeyFile.setEnabled(false);

	        userInputTrustedCA.setEnabled(false);
	        browsetrustedCA.setEnabled(false);

	        userInputIssuer.setEnabled(false);
	        browseIssuer.setEnabled(false);

	        userInputIdentity.setEnabled(false);
	        browseIdentity.setEnabled(false);

		//kafka
                kafkaChipherTxt.setEnabled(false);

	        kafkaPrivateKeyFile.setEnabled(false);
	        kafkaPrivateKeyFileBrowse.setEnabled(false);
		kafkaKeyFilePassword.setEnabled(false);

	        kafkaCertificateFileTxt.setEnabled(false);
	        kafkaCertificateFileBrowse.setEnabled(false);

	        kafakCACertificateFileTxt.setEnabled(false);
	        kafkaCACertificateFileBrowse.setEnabled(false);

	        kafkaCrlFileTxt.setEnabled(false);
	        kafkaCrlFileBrowse.setEnabled(false);

		kafkatrustedCAFilePassword.setEnabled(false);

	        userInputSslPwd.setEnabled(false);
	      
	   } else {

	        userInputCiphers.setEnabled(true);

	        userInputPrivateKeyFile.setEnabled(true);
	        browsePrivateKeyFile.setEnabled(true);

	        userInputTrustedCA.setEnabled(true);
	        browsetrustedCA.setEnabled(true);

	        userInputIssuer.setEnabled(true);
	        browseIssuer.setEnabled(true);

	        userInputIdentity.setEnabled(true);
	        browseIdentity.setEnabled(true);

			//kafka
                kafkaChipherTxt.setEnabled(true);

	        kafkaPrivateKeyFile.setEnabled(true);
	        kafkaPrivateKeyFileBrowse.setEnabled(true);
		kafkaKeyFilePassword.setEnabled(true);

	        kafkaCertificateFileTxt.setEnabled(true);
	        kafkaCertificateFileBrowse.setEnabled(true);

	        kafakCACertificateFileTxt.setEnabled(true);
	        kafkaCACertificateFileBrowse.setEnabled(true);

	        kafkaCrlFileTxt.setEnabled(true);
	        kafkaCrlFileBrowse.setEnabled(true);

		kafkatrustedCAFilePassword.setEnabled(true);

	        userInputSslPwd.setEnabled(true);
	    }
    } else if (event.equals("Help")) {
      String msg = detail.getMsg(apiType, scriptType);
      JLabel label = new JLabel(msg);
      label.setFont(new Font("serif", Font.PLAIN, 14));
      JScrollPane scrollPane = new JScrollPane(label);
      scrollPane.setPreferredSize(new Dimension(800, 450));
      scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
      JOptionPane.showMessageDialog(null, scrollPane, "Help?", JOptionPane.INFORMATION_MESSAGE);
    } else if (event.equals("Test Connection")) {
      // The flag is set before eventOk runs so that it can tell a Test Connection request from an
      // OK.
      isCmdFromOK = false;
      eventOk(); 
    } else if (event.equals("Browse")) {
      try {
        // The chooser receives browsePath and fills it. The button that raised the event decides
        // which text field gets the path.
        StringBuffer browsePath = new StringBuffer();
        String workPath;
        workPath = "/home/appuser/"+scriptMain.scriptConfig.getValue("controllerInfo");
        FileAndDirChooser dirchoose = new FileAndDirChooser(null, browsePath, workPath, "F");
        if(ae.getSource() == browsetrustedCiphers) {
	  userInputCiphers.setText(browsePath.toString());
	} else if(ae.getSource() == browsePrivateKeyFile) {
	  userInputPrivateKeyFile.setText(browsePath.toString());
	} else if(ae.getSource() == browsetrustedCA) { 
	  userInputTrustedCA.setText(browsePath.toString());
	} else if(ae.getSource() == browseIssuer) { 
	  userInputIssuer.setText(browsePath.toString());
	} else if(ae.getSource() == browseIdentity) { 
	  userInputIdentity.setText(browsePath.toString());
	} else if(ae.getSource() == kafkaPrivateKeyFileBrowse) {
	  kafkaPrivateKeyFile.setText(browsePath.toString());
	} else if(ae.getSource() == kafkaCertificateFileBrowse) { 
	  kafkaCertificateFileTxt.setText(browsePath.toString());
	} else if(ae.getSource() == kafkaCACertificateFileBrowse) { 
	  kafakCACertificateFileTxt.setText(browsePath.toString());
	} else if(ae.getSource() == kafkaCrlFileBrowse) { 
	  kafkaCrlFileTxt.setText(browsePath.toString());
	} else if(ae.getSource() == browseAccessKeyPath) {
   	  ServletReport report = new ServletReport();		
	  ArrayList<String> profileList = new ArrayList<String>();
 	  StringBuffer fileContent = new StringBuffer();
	  // The credential file is read through the servlet, not from the local disk, and its content
	  // is split on "\n".
	  String file = report.readFile(ScriptMain.urlCodeBase, "../NetstormServlet", browsePath.toString(),fileContent).toString();
	  String []lines =  file.split("\n");
	  // Collect the [profile] section names of the credential file
	  if((lines != null) && (lines.length >= 0)  && (!lines[0].isEmpty())){
	    for (int i = 0;i < lines.length;i++) {
	      // A trimmed line such as "  [dev] " becomes profile "dev", and "[profile x]" becomes
	      // "profile x". Every bracket is removed, and a repeated name is kept once, in first-seen
	      // order.
	      int indexOfOpenBracket = lines[i].indexOf("[");
	      if(indexOfOpenBracket != -1) {
		String profileLine = lines[i].trim();
		if(profileLine.startsWith("[") && profileLine.endsWith("]")){
		  String profileName = profileLine.replace("[", "").replace("]","");
		  if(!profileList.contains(profileName)){
			profileList.add(profileName);
		  } 		
		}	
	      } 
	    } 
	    DefaultComboBoxModel cb = (DefaultComboBoxModel) userInputProfileCombo.getModel();
	    cb.removeAllElements();
	    // When the file has no bracketed section, "default" is the only profile offered.
	    if (profileList.size() == 0)
	        profileList.add("default");
	    for(int i = 0; i < profileList.size(); i++) {
	      cb.addElement(profileList.toArray()[i]);
	    }
	    userInputProfileCombo.setModel(cb);
            // The combo is added again on every browse. Adding a component to a container removes
            // it from its old parent, so it is moved, not duplicated. The negative left inset
            // pulls it 50 pixels toward the previous column.
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.insets = new Insets(0,-50, 5, 0);
            gridBagConstraints.anchor = GridBagConstraints.PAGE_END;
            gridBagConstraints.gridx = 4;
            gridBagConstraints.weightx = .9;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            SqsAccessKeySettingsPanel.add(userInputProfileCombo, gridBagConstraints);
	    userInputAccessKeyPath.setText(browsePath.toString());
	  } else	{
	        	      
	     CustomOptionPane.showMessageDialog(null, "Error while reading credential file", "ERROR", JOptionPane.ERROR_MESSAGE, browseAccessKeyPath);
	  }
        } 
      } catch (Exception e) {
        // Failures are only logged here; the user sees no dialog.
        scriptLog.stackTraceLog(className, "browse Certificate Event", "", "", "Exception Occurred", e);
      }
    } else {
      // Any other command, such as a cancel, closes the dialog without saving.
      if (event.equals("OK")) {
        isCmdFromOK = true;
        eventOk(); 
      }
      else
        JMSDialog.dispose();
    }
  }

  /**
   * This builds a space-separated key=value command for the selected type and sends it to the
   * servlet. Field index 0 is IBMMQ, 1 is Kafka and 2 is Tibco, fixed here rather than taken from
   * apiType.
   */
  public void eventTestConnection() {
    String servletCmd = "nsu_db_test_connection";
    String cmd = "";
    String prodOrCon = "";
    String pubOrSubType = "";		//topic
    String kafkaNewOldGrpId = "";
    String awsEndPointAdd = "";

    if (radioButtonProducer.isSelected())
      prodOrCon = "producer";
    else
      prodOrCon = "consumer";

    // Tibco receives queueOrTopic=true for a topic and false for a queue.
    if (radioButtonTopic.isSelected())
      pubOrSubType = "true";
    else
      pubOrSubType = "false";

    // For any type not listed here, cmd stays empty and is still sent.
    if (comboJMSTypeList.getSelectedItem().equals("IBMMQ"))
    {
      cmd = "JmsType="+comboJMSTypeList.getSelectedItem().toString()+" hostName=" + userInputHost[0].getText() + " port=" + userInputPort[0].getText() + " userName=" + userInputUserId[0].getText() + " password=" + userInputPassword[0].getText() + " queueName=" +  userInputQueue[0].getText() + " queueMngr=" + userInputQueueManager.getText() + " channel=" + userInputChannel.getText() + " debugFlag=" + scriptMain.scriptConfig.getValue("debugFlag");
    }
    else if (comboJMSTypeList.getSelectedItem().equals("Kafka"))
    {
      cmd = "JmsType="+ comboJMSTypeList.getSelectedItem().toString() + " hostName=" + userInputHost[1].getText() + " port=" + userInputPort[1].getText() + " userName=" + userInputUserId[1].getText() + " password=" + userInputPassword[1].getText() +  " prodOrCon=" + prodOrCon +  " queueName=" + userInputQueue[1].getText() + " consumerGroup=" + userInputConsumerGroup.getText() + " debugFlag=" + scriptMain.scriptConfig.getValue("debugFlag");
    }
    else if (comboJMSTypeList.getSelectedItem().equals("Tibco")) 
    {
      cmd = "JmsType="+comboJMSTypeList.getSelectedItem().toString()+" hostName=" + userInputHost[2].getText() + " port=" + userInputPort[2].getText() + " userName=" + userInputUserId[2].getText() + " password=" + userInputPassword[2].getText() +  " prodOrCon=" + prodOrCon + " queueOrTopic=" + pubOrSubType + " queueName=" + userInputQueue[2].getText() + " debugFlag=" + scriptMain.scriptConfig.getValue("debugFlag");
    }
    ServletReport report = new ServletReport();
    StringBuffer strbuff = new StringBuffer();
    Vector result = report.runCmd(ScriptMain.urlCodeBase, "../NetstormServlet", servletCmd, cmd, "", 0, scriptMain.userName, scriptMain.userType,strbuff);
    System.out.println(result);
    // Success means only that the text "ERROR" is absent from the result; any other output counts
    // as connected.
    if(result.toString().indexOf("ERROR") != -1)
      JOptionPane.showMessageDialog(null, "Error while establish connection", "Error", JOptionPane.ERROR_MESSAGE);    
    else
      JOptionPane.showMessageDialog(null, "Connection establish successfully.", "", JOptionPane.INFORMATION_MESSAGE);    
  }
}
