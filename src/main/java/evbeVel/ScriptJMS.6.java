package evbeVel;

import com.cavisson.netstorm.gui.java.client.common.CustomOptionPane;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import pac1.Bean.ScriptFlowUtils;

import syraBex.ScriptMain;

public class ScriptJMS implements ActionListener, KeyListener
{
  private ScriptMain scriptMain;
  private JDialog JMSDialog;
  private int apiType = 0;
  private String scriptType;
  
  private JRadioButton radioButtonProducer;
  private JRadioButton radioButtonConsumer;
  private JTextField userInputPoolSize;
  private JRadioButton radioButtonQueue;
  /**
   * These arrays are indexed by apiType, so apiType must stay within 0..3. Each API type keeps its
   * own host, port, credentials, queue and message fields.
   */
  private JTextField []userInputHost = new JTextField[4];
  private JTextField []userInputPort = new JTextField[4];
  private JTextField [] userInputUserId = new JTextField[4];
  private JPasswordField []userInputPassword = new JPasswordField[4];
  private JTextField[] userInputQueue = new JTextField[4];
  private JTextArea[] userInputMsg = new JTextArea[4];
  
  //Channel name & Queue manager parameters
  private JTextField userInputChannel;
  private JTextField userInputQueueManager;
  //Kafka
  private JTextField userInputConsumerGroup;
  //Tibco
  private JTextField userInputTrustedCA;
  private JTextField userInputIdentity;
  private JPasswordField userInputSslPwd;
  private JComboBox kafkaSecurityPro;
  private JTextField kafkaPrivateKeyFile;
  private JPasswordField kafkaKeyFilePassword;
  private JTextField kafakCACertificateFileTxt;
  private JTextField kafkasaslusername;
  private JPasswordField kafkasaslPassword;
  
  private JCheckBox sslChk;

  /**
   * true: eventOk adds the JMS code to the flow and closes the dialog. false: it runs a connection
   * test instead, and the message checks are skipped.
   */
  private boolean isCmdFromOK = true;

  // Amazon SQS JMS
  private JRadioButton radioButtonAccessKey;  
  private JRadioButton radioButtonAccessKeyPath;   
  private JTextField userInputAccessKey;
  private JPasswordField userInputSecretAccessKey;
  private JTextField userInputAccessKeyPath;
  //Kafka Avro
   private JTextField kafkaAvrouUrl;
   private JCheckBox avrocheck;
   private JRadioButton generic;
   
  /**
   * Validates the dialog fields in a fixed order. The first failure shows an error dialog, is
   * given the offending field, and returns, so nothing is added or tested.
   */
  public void eventOk()  {
   
    try {
      String reqUserId;
      String reqPassword;
      
      reqUserId = "";
      reqPassword = "";
      
      try {
        // Out-of-range values throw the same exception as non-numeric text, so both share one
        // error dialog and return.
        int  pool = Integer.parseInt(userInputPoolSize.getText());
        if(pool<ScriptJMSDetail.minLimit || pool>ScriptJMSDetail.maxLimit)
        {
          throw new NumberFormatException();
        }
      } catch (NumberFormatException e) {
        CustomOptionPane.showMessageDialog(null, "Pool Size can not be empty or String type. It must be a Non-Negative Integer ranging from " + ScriptJMSDetail.minLimit + " to " + ScriptJMSDetail.maxLimit, "ERROR", JOptionPane.ERROR_MESSAGE, userInputPoolSize);
        return;
      }
      // Trims the queue or topic name and also removes every inner space. For example, " my queue
      // " becomes "myqueue".
      String reqQueue = userInputQueue[apiType].getText().trim().replace(" ", "");
      // Double quotes are escaped so the message can sit inside a quoted string literal in the
      // script. For example, say "hi" becomes say \"hi\".
      String reqMsg = userInputMsg[apiType].getText().replace("\"", "\\\"");

      String tmpupdatedHost;
      
      //Check for Server Ip / Host & Port No field 
      if(apiType != ScriptJMSDetail.NS_AMAZON_SQS) // Amazon doesn't have Host Ip , Port Number
      {
        String reqHost = userInputHost[apiType].getText();
        try {
          int  tmpPort = Integer.parseInt(userInputPort[apiType].getText());
          if(tmpPort<ScriptJMSDetail.minLimit || tmpPort>ScriptJMSDetail.maxLimit)
          {
            throw new NumberFormatException();
          }
        } catch (NumberFormatException e) {
          CustomOptionPane.showMessageDialog(null, "Port Number can not be empty or String type. It must be a Non-Negative Integer ranging from " + ScriptJMSDetail.minLimit + " to " + ScriptJMSDetail.maxLimit, "ERROR", JOptionPane.ERROR_MESSAGE, userInputPort[apiType]);
          return;
        }

        reqUserId = userInputUserId[apiType].getText();
        reqPassword = userInputPassword[apiType].getText();
      
        if(reqHost.equals(""))
        {
          CustomOptionPane.showMessageDialog(null, "Server IP / Host Name can not be empty.", "ERROR", JOptionPane.ERROR_MESSAGE, userInputHost[apiType]);
          return;
        }
        else 
        {
          tmpupdatedHost ="\"" + getTcpSsl(reqHost) + reqHost + "\"";
        }
      }
      
      //Queue Name can not be empty
      if(reqQueue.equals(""))
      {
        // An empty queue or topic name is always rejected. Only the wording differs: "Queue" for
        // IBM MQ, Tibco in queue mode and SQS, "Topic" for everything else, including Tibco in
        // topic mode.
        if((apiType == ScriptJMSDetail.NS_IBMMQ_STRING) || ((apiType == ScriptJMSDetail.NS_TIBCO_STRING) && radioButtonQueue.isSelected()))
        // For Tibco in case of Queue also we have to check weather NULL
        {
          CustomOptionPane.showMessageDialog(null, "Queue Name can not be empty.", "ERROR", JOptionPane.ERROR_MESSAGE, userInputQueue[apiType]);
          return;
        }
        else if (apiType == ScriptJMSDetail.NS_AMAZON_SQS) // Amazon SQS, Queue
        {
          CustomOptionPane.showMessageDialog(null, "Queue Name can not be empty.", "ERROR", JOptionPane.ERROR_MESSAGE, userInputQueue[apiType]);
          return;
        }
        else //Kafka
        {
          CustomOptionPane.showMessageDialog(null, "Topic Name can not be empty.", "ERROR", JOptionPane.ERROR_MESSAGE, userInputQueue[apiType]);
          return;
        }
      }
      else
      {
        // The quotes make the name a string literal for the generated script.
        reqQueue = "\"" + reqQueue + "\"";
      }
      
      //Message can not be empty
      if(isCmdFromOK) {
    	  System.out.println("msg "+reqMsg);
          System.out.println("comprare : " + "Enter Your "+((avrocheck.isSelected()) ? "Schema":"Message")+" Here !");
    	  // The placeholder wording follows the Avro checkbox: "Enter Your Schema Here !" with
    	  // Avro, "Enter Your Message Here !" without. Any message that contains the placeholder
    	  // is treated as empty.
    	  if(reqMsg.contains("Enter Your "+((avrocheck.isSelected()) ? "Schema":"Message")+" Here !")) {
    	      reqMsg="";
    	  }
          System.out.println("Msg "+reqMsg);
          // An empty message is rejected only for a producer, and with Avro only when generic is
          // selected. An empty Avro non-generic producer message stays unquoted "", while an empty
          // consumer message becomes a quoted "".
          if (reqMsg.equals("") && radioButtonProducer.isSelected() && avrocheck.isSelected()==false)
          {
            CustomOptionPane.showMessageDialog(null, "Message can not be empty.", "ERROR", JOptionPane.ERROR_MESSAGE, userInputMsg[apiType]);
            return;
          }
          else if (reqMsg.equals("") && radioButtonProducer.isSelected() && avrocheck.isSelected())
          {
            if(generic.isSelected())
            {
              CustomOptionPane.showMessageDialog(null, "Message can not be empty.", "ERROR", JOptionPane.ERROR_MESSAGE, userInputMsg[apiType]); 
              return;
            }
          }
          else
          {
            reqMsg = "\"" + reqMsg + "\"";
          }
      }

      //Validation for For IBMMQ & Kafka
       String reqChannel;
       String reqQueueManager;
      String reqConsumerGrp;
      // For IBM MQ, channel and queue manager are required, with all spaces removed before the
      // emptiness check.
      if(apiType == ScriptJMSDetail.NS_IBMMQ_STRING)
      {
        reqChannel = userInputChannel.getText().trim().replace(" ", "");
        reqQueueManager = userInputQueueManager.getText().trim().replace(" ", "");

        if(reqChannel.equals("")) 
        {
          CustomOptionPane.showMessageDialog(null, "Channel Name can not be empty.", "ERROR", JOptionPane.ERROR_MESSAGE, userInputChannel);
          return;
        }
        else
        {
          reqChannel = "\""+reqChannel+"\"";
        }
        
        if(reqQueueManager.equals("")) 
        {
          CustomOptionPane.showMessageDialog(null, "Queue Manager can not be empty.", "ERROR", JOptionPane.ERROR_MESSAGE, userInputQueueManager);
          return;
        }
        else
        {
          reqQueueManager = "\""+reqQueueManager+"\"";
        }
      }
      else if (apiType == ScriptJMSDetail.NS_KAFKA_STRING)
      {  
        // A consumer group is required only when Kafka runs as consumer.
        if(radioButtonConsumer.isSelected())
        {  
          reqConsumerGrp= userInputConsumerGroup.getText();
            if(reqConsumerGrp == null || reqConsumerGrp.equals("")) 
            {
              CustomOptionPane.showMessageDialog(null, "Consumer group cannot be empty.", "ERROR", JOptionPane.ERROR_MESSAGE, userInputConsumerGroup);
              return;
            }
         }
          // The SSL checks run only when the checkbox exists and is selected.
          if(sslChk!= null && sslChk.isSelected())
          {   
             // A key password without a key file is rejected. A key file without a password is
             // allowed.
             if(!kafkaKeyFilePassword.getText().equals("") && kafkaPrivateKeyFile.getText().equals(""))
             {
               CustomOptionPane.showMessageDialog(null, "Private Key password has been entered by user. Please enter Private key file path also.", "ERROR", JOptionPane.ERROR_MESSAGE, kafkaPrivateKeyFile);
                return;
         
             }
           // A trusted CA file is required for every selected protocol except sasl_plaintext.
           if(!(kafkaSecurityPro.getSelectedItem().toString().equals("sasl_plaintext"))&&(kafakCACertificateFileTxt.getText().equals("") ))
           { 
             CustomOptionPane.showMessageDialog(null, "Trusted CA can not be empty", "ERROR", JOptionPane.ERROR_MESSAGE, kafakCACertificateFileTxt);
             return;  
           }
           // For both SASL protocols, a SASL password requires a SASL username. A username alone
           // is allowed.
           if((kafkaSecurityPro.getSelectedItem().toString()).equals("sasl_ssl")||(kafkaSecurityPro.getSelectedItem().toString()).equals("sasl_plaintext"))
           {
            if(!kafkasaslPassword.getText().equals("") && kafkasaslusername.getText().equals(""))
             {
                CustomOptionPane.showMessageDialog(null, "If Password is given ,then sasl username cannot be empty", "ERROR", JOptionPane.ERROR_MESSAGE, kafkasaslusername);
                 return;
         
             }    
           }    
        }  
      // The schema registry URL is required whenever Avro is checked, whether or not SSL is on.
      if(avrocheck.isSelected() && kafkaAvrouUrl.getText().equals(""))
        { 
            CustomOptionPane.showMessageDialog(null, "Schema Registry Url cannot be empty", "ERROR", JOptionPane.ERROR_MESSAGE, kafkaAvrouUrl);
            return;  
        } 
      }  
      
      //Tibco
      else if(apiType == ScriptJMSDetail.NS_TIBCO_STRING)
      {
        if(sslChk!= null && sslChk.isSelected())
        {   
         // The Tibco identity path and SSL/PK password must be given together or both left empty.
         // This check and the next one enforce that pairing.
         if(!userInputSslPwd.getText().equals("") && userInputIdentity.getText().equals(""))
         {
           CustomOptionPane.showMessageDialog(null, "SSl/Pk Password has been entered by user. Please enter Identity file path also.", "ERROR", JOptionPane.ERROR_MESSAGE, userInputIdentity);
            return;
         
         }
         if(!userInputIdentity.getText().equals("") && userInputSslPwd.getText().equals(""))
         {
         
           CustomOptionPane.showMessageDialog(null, "Identity path has been entered by user. Please provide SSL/PK password also", "ERROR", JOptionPane.ERROR_MESSAGE, userInputSslPwd);
            return;      
         
         }  
         // The trusted CA is mandatory only when the script type is JAVA.
         if(userInputTrustedCA.getText().equals("") && scriptType.equals("JAVA"))
         {
        
            CustomOptionPane.showMessageDialog(null, "Trusted CA can not be empty", "ERROR", JOptionPane.ERROR_MESSAGE, userInputTrustedCA);
            return;
       
         }  
         
        } 
     }
    // Amazon SQS JMS
    if(apiType == ScriptJMSDetail.NS_AMAZON_SQS) //Only For amazon SQS
    {
      // SQS credentials follow the selected radio button. An access key pair needs both key and
      // secret; the key-path option needs only the path.
      if(radioButtonAccessKey.isSelected())
      {
        if(userInputAccessKey.getText().isEmpty())
        {
          CustomOptionPane.showMessageDialog(null, "AccessKey cannot be Empty", "ERROR", JOptionPane.ERROR_MESSAGE, userInputAccessKey);
          return;
        }
        else if(userInputSecretAccessKey.getText().isEmpty())
        {
          CustomOptionPane.showMessageDialog(null, "Secret AccessKey cannot be Empty", "ERROR", JOptionPane.ERROR_MESSAGE, userInputSecretAccessKey);
          return;
        }
      }
      if(radioButtonAccessKeyPath.isSelected())
      {
        if(userInputAccessKeyPath.getText().isEmpty())
        {
          CustomOptionPane.showMessageDialog(null, "AccessKeyPath cannot be Empty", "ERROR", JOptionPane.ERROR_MESSAGE, userInputAccessKeyPath);
          return;
        }
      }
    }

      if (reqUserId.equals("")){
    	  if (scriptType.equals("JAVA"))
          tmpupdatedHost ="null";
    	  else
    	    tmpupdatedHost ="NULL";  
      }
      
      else
      {
        tmpupdatedHost ="\"" + reqUserId + "\"";
      }
      
      if (reqPassword.equals("")) 
      {
    	  if (scriptType.equals("JAVA"))
    		reqUserId ="null";
    	  else
    	   reqUserId ="NULL";  
      }
      else
      {
        reqUserId ="\"" + reqPassword + "\"";
      }
      
      
    
      // The dialog is disposed only after adding to the flow. A connection test leaves it open.
      if(isCmdFromOK)
      {
        addJmsStringToFlow();
        JMSDialog.dispose();
      }
      else
      {
        eventTestConnection();
      }
    }
    catch (Exception ex)
    {
      // Any exception is only printed, and the dialog stays open.
      ex.printStackTrace();
    }
  }

  /**
   * Chooses a generator by apiType and script language: JAVA uses the Java generator, anything
   * else uses the C generator. SQS always uses its Java generator.
   */
  private void addJmsStringToFlow()
  {
    try
    {
    
    int tmpLan = 0;
    String script = "";
    if(scriptType.equals("JAVA"))
    tmpLan = 1;
    if(apiType == ScriptJMSDetail.NS_IBMMQ_STRING)
    {
      if (tmpLan!=0)
        script = createIbmqJmsJavaMsg();
      else
        script = createIbmqJmsC();  
    }
    //For Kafka
    else if(apiType == ScriptJMSDetail.NS_KAFKA_STRING)
    {
      if (tmpLan!=0)
        script = createKafkaJmsMsgJava();
      else
        script = createKafkaJmsC();  
    }
    //For Tibco
    else if(apiType == ScriptJMSDetail.NS_TIBCO_STRING)
    {
      if (tmpLan!=0)
        script = createTibcoJmsMsgJava();
      else
        script = createTibcoJmsC();  
    
    }
    
    else if(apiType == ScriptJMSDetail.NS_AMAZON_SQS)
    {
        script = createAmazonSqsJmsMsgJava();    
    }
    // An unmatched apiType still reaches here, and an empty script is passed on.
    scriptMain.getScriptEditorEventManagerObj().eventOkJMSType(script);
    }

    catch(Exception e){
    e.printStackTrace();
    }
   }
  
    /**
     * Builds the IBM MQ Java block in this order: init, get connection, put or get, release, a
     * commented-out close, then think time. The producer or consumer radio button selects which
     * block is built.
     */
    private String createIbmqJmsJavaMsg() throws Exception{
  StringBuilder javaMsg = new StringBuilder();
  String tab = ScriptFlowUtils.appendIndent(4);
  String tab1 = ScriptFlowUtils.appendIndent(2);

  
  javaMsg.append(tab1 + "{\n");    
  javaMsg.append(tab + "NSApi.JMSKey key = null;\n");
  javaMsg.append("\n");

  if(radioButtonProducer.isSelected())
  {
    // The user message is embedded in a Java string literal through getUserMessageStr.
    javaMsg.append(tab + "String msgToBeProduce =  \"" + getUserMessageStr() + "\" ; //User Given input is shown here\n");
    javaMsg.append("\n");
    javaMsg.append(tab + "// Initializes IBMMQ producer with given parameters and connection pool of given pool_size\n");
    javaMsg.append(     tab + "// It returns a key (LookUp Table Key + Connection Pool Id) which need to be passed for getting connection from the pool\n");
    javaMsg.append(     tab + "// In case of error, error code of value < 0 is returned and error_msg (max 1014) is set with error message\n");
    javaMsg.append(     tab + "// JMSKey ns_ibmmq_init_producer(ibmmq_hostname, ibmmq_port, queue_manager, channel, ibmmq_queue, ibmmq_userId, ibmmq_password, max_pool_size)\n");
    // The raw field text is written here, not the trimmed and quoted values from eventOk, so the
    // queue keeps any spaces the user typed. Port and pool size go in unquoted as int literals,
    // which relies on eventOk having parsed them first. The password is passed through
    // encryptPassword before it is written.
    String temp = "if((key = nsApi.ns_ibmmq_init_producer(\"" + userInputHost[apiType].getText() + "\", " + userInputPort[apiType].getText() + ", \"" + userInputQueueManager.getText() + "\", \"" + userInputChannel.getText() + "\", \"" + userInputQueue[apiType].getText() + "\", \"" + userInputUserId[apiType].getText() + "\", \"" + encryptPassword(userInputPassword[apiType].getText()) + "\", " + userInputPoolSize.getText() + ")) == null)\n"
        + tab + "{\n"
        + tab + "  System.out.println(\"Error in initializing ibmmq producer. Issue while initialising Look Up Table or with key insertion in it.\");\n"
        + tab + "  return 0; \n"
        + tab + "}\n\n";
    javaMsg.append(tab + temp + "\n");
    javaMsg.append(tab + "// Get connection from the connection pool.\n" +
            tab + "// This method will return connection : First check from Free Pool and return, if not found then make a new connection and return it\n" +
            tab + "// In case of error, error code of value < 0 is returned and error_msg (max 1014) is set with error message \n" +
            tab + "// Few possible errors are:\n" +
            tab + "// All connections are busy\n" +
            tab + "// Error in making connection\n" +
            tab + "// If actual connection is made, then transaction is started with name passed if it is not NULL or empty\n" +
            tab + "// If connection fails, then transaction is ended with <TxName>Error<JMSErrorCode>. For example, IBMMIBMMQucerConnectError2012\n");
    temp = "if(!nsApi.ns_ibmmq_get_connection(key,\"IBMMQProducerConnect\"))\n"
        + tab + "{\n"
        + tab + "  System.out.println(\"Error in getting IBMMQ connection. Error code = \" + key.getErrCode() + \", Error Msg = \" + key.getErrMsg() + \"\\n\"); \n"
        + tab + "  return 0; \n"
        + tab + "}\n\n";
    javaMsg.append(tab + temp + "\n");
    javaMsg.append(tab + "// Put message in the JMS queue/topic using connection taken using get connection API\n" +
            tab + "// In case of error, error code of value < 0 is returned and error_msg (max 1014) is set with error message\n" +
            tab + "// Few possible errors are:\n" +
            tab + "// Connection closed by JMS server\n" +
            tab + "// Invalid connection ID passed\n" +
            tab + "// Transaction is started with name passed if it is not NULL or empty\n" +
            tab + "// If put fails, then transaction is ended with <TxName>Error<JMSErrorCode>. For example, IBMMQPutMsgError2012\n");
    // A failed put only prints and does not return, so the release below still runs for the same
    // key.
    temp = "if(!nsApi.ns_ibmmq_put_msg(key,  msgToBeProduce, \"IBMMQPutMsg\"))\n"
        + tab + "{\n"
        + tab + "  System.out.println(\"Error in Putting message using IBMMQ connection. Error code = \" + key.getErrCode() + \", Error Msg = \" + key.getErrMsg() + \"\\n\");\n"
        + tab + "}\n";
    javaMsg.append(tab + temp + "\n");
    
    javaMsg.append(tab + "//This will release the working Connection.\n" +
            tab + "//It Implies moving a Connection from Running state to Ready State (Busy -> Free)\n");

    temp ="if(!nsApi.ns_ibmmq_release_connection(key))\n"
        + tab + "{\n"
        + tab + "  System.out.println(\"Error in releasing IBMMQ connection.Error code = \" + key.getErrCode() + \", Error Msg = \" + key.getErrMsg() + \"\\n\");\n"
        + tab + "  return 0; \n"
        + tab + "}\n";
    javaMsg.append(tab + temp + "\n");
   
    // The close call is emitted inside a block comment, so the generated script contains it but
    // leaves the pooled connection open.
    javaMsg.append(tab + "/* \n" + tab + "//This API will close the active connection (Free/Busy -> Closed)\n");
    temp ="if(!nsApi.ns_ibmmq_close_connection(key, \"IBMMQProducerClose\"))" + 
        tab + "{\n" + 
        tab + "  System.out.println(\"Error in closing Ibmmq connection. Key = \" + key.getKeyMain() + \" - \" + key.getIdPool() + \"\\n\");\n" +  
        tab + "  return 0;\n" +
        tab + "}\n";
    javaMsg.append(tab + temp + "\n");
    javaMsg.append(tab + "*/\n");
    
    javaMsg.append(tab + "// Page think time in case of adding delay for next session\n");
    // A think time of 0.0 adds no delay before the next session.
    temp = "nsApi.ns_page_think_time(0.0);\n";
    javaMsg.append(tab + temp);
    
    javaMsg.append(ScriptFlowUtils.appendIndent(4) +"}\n");
 
  }
  else if(radioButtonConsumer.isSelected())
  {
    // Holds the consumed message, or null when the get fails.
    javaMsg.append(tab +"String msg=null;\n");
    javaMsg.append(tab + "// Initializes IBMMQ consumer with given parameters and connection pool of given pool_size\n" +
                  tab + "// It returns a key (LookUp Table Key + Connection Pool Id) which need to be passed for getting connection from the pool\n" +
                  tab + "// In case of error, error code of value < 0 is returned and error_msg (max 1014) is set with error message\n" +
                  tab + "// JMSKey ns_ibmmq_init_consumer(ibmmq_hostname, ibmmq_port, queue_manager, channel, ibmmq_queue, ibmmq_userId, ibmmq_password, max_pool_size)\n");
    
    String temp="";
    javaMsg.append(tab + "if((key = nsApi.ns_ibmmq_init_consumer(\"" + userInputHost[apiType].getText() + "\", " + userInputPort[apiType].getText() + ", \"" + userInputQueueManager.getText() + "\", \"" + userInputChannel.getText() + "\", \"" + userInputQueue[apiType].getText() + "\", \"" + userInputUserId[apiType].getText() + "\", \"" + encryptPassword(userInputPassword[apiType].getText()) + "\", " + userInputPoolSize.getText() + ")) == null)\n"
        + tab + "{\n"
        + tab + "  System.out.println(\"Error in initializing ibmmq producer. Issue while initialising Look Up Table or with key insertion in it.\");\n"
        + tab + "  return 0;\n"
        + tab + "}\n"
        + "\n");
    
    javaMsg.append(tab + "// Get connection from the connection pool.\n" );
      javaMsg.append(tab + "// This method will return connection : First check from Free Pool and return, if not found then make a new connection and return it\n");
      javaMsg.append(tab + "// In case of error, error code of value < 0 is returned and error_msg (max 1014) is set with error message\n");
      javaMsg.append(tab + "// Few possible errors are:\n" );
      javaMsg.append(tab + "// All connections are busy\n" );
      javaMsg.append(tab + "// Error in making connection\n");
      javaMsg.append(tab + "// If actual connection is made, then transaction is started with name passed if it is not NULL or empty\n" );
      javaMsg.append(tab + "// If connection fails, then transaction is ended with <TxName>Error<JMSErrorCode>. For example, IBMMQConsumerConnectError2012\n" );
    javaMsg.append(tab + "if(!nsApi.ns_ibmmq_get_connection(key, \"IBMMQConsumerConnect\"))\n"
        + tab + "{\n"
        + tab + "  System.out.println(\"Error in getting IBMMQ connection. Error code = \" + key.getErrCode() + \", Error Msg = \" + key.getErrMsg() + \"\\n\");\n"
        + tab + "  return 0;\n"
        + tab + "}\n"
        + "\n");
    javaMsg.append(tab + "// Get message from the JMS queue/topic using connection taken using get connection API\n" );
    javaMsg.append(tab + "// In case of error, error code of value < 0 is returned and error_msg (max 1014) is set with error message\n" );
    javaMsg.append(tab + "// Few possible errors are:\n"  );
    javaMsg.append(tab + "// Connection closed by JMS server\n" );
    javaMsg.append(tab + "// Invalid connection ID passed\n" );
    javaMsg.append(tab + "// Transaction is started with name passed if it is not NULL or empty\n" );
    javaMsg.append(tab + "// If get fails, then transaction is ended with <TxName>Error<JMSErrorCode>. For example, IBMMQGetMsgError2012\n\n" );
    // A failed get only prints and does not return, so msg stays null and the release below still
    // runs.
    javaMsg.append(tab + "if((msg = nsApi.ns_ibmmq_get_msg(key, \"IBMMQGetMsg\")) == null)\n"
        + tab + "{\n"
        + tab + "  System.out.println(\"Error in Getting message using IBMMQ connention. Error code = \" + key.getErrCode() + \", Error Msg = \" + key.getErrMsg() + \"\\n\");\n"
        + tab + "}\n"
        + "\n");
    javaMsg.append(tab + "//This will release the working Connection.\n");
    javaMsg.append(tab + "//It Implies moving a Connection from Running state to Ready State (Busy -> Free)\n" );
      javaMsg.append(tab + "if(!nsApi.ns_ibmmq_release_connection(key))\n"
            + tab + "{\n"
            + tab + "  System.out.println(\"Error in releasing IBMMQ connection.Error code = \" + key.getErrCode() + \", Error Msg = \" + key.getErrMsg() + \"\\n\");\n"
            + tab + "  return 0;\n"
            + tab + "}\n"
            + "\n");

      
      javaMsg.append(tab +"/*\n");
    javaMsg.append(tab + "//This API will close the active connection (Free/Busy -> Closed)\n" );
    javaMsg.append(tab + "if(!nsApi.ns_ibmmq_close_connection(key, \"IBMMQConsumerClose\"))\n");
      javaMsg.append(tab + "{\n");
      javaMsg.append(tab + "  System.out.println(\"Error in closing Ibmmq connection. Key = \" + key.getKeyMain() + \" - \" + key.getIdPool() + \"\\n\");\n");
      javaMsg.append(tab + "  return 0;\n"); 
      javaMsg.append(tab + "}\n"
        + "\n");  
    javaMsg.append(tab + "*/\n");
    
    javaMsg.append(tab + "// Page think time in case of adding delay for next session\n");
    temp = "nsApi.ns_page_think_time(0.0);\n";
    javaMsg.append(tab + temp);
    
    javaMsg.append(ScriptFlowUtils.appendIndent(2) + "}\n");
    javaMsg.append("\n");
  }
  
  return javaMsg.toString();
    }

}
