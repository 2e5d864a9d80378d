package evbeVel;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import pac1.Bean.ScriptFlowUtils;

/**
 * Swing listener whose createKafkaJmsMsgJava turns the Kafka form inputs into Java source text for
 * a script block. The form holds the producer/consumer choice, broker address, SSL/SASL settings
 * and Avro options.
 */
public class ScriptJMS implements ActionListener, KeyListener{

	/**
	 * Index into the four-slot host, port, queue and key arrays. It must stay in 0..3 or those
	 * reads throw ArrayIndexOutOfBoundsException.
	 */
	private int apiType = 0;
	private JRadioButton radioButtonProducer;
	private JRadioButton radioButtonConsumer;
	private JTextField  userInputPoolSize;				//size of JMS connection pool
	/**
	 * Host, port, queue and key arrays have four slots each. This class reads only the slot at
	 * apiType.
	 */
	private JTextField[]  userInputHost=new JTextField[4];
	private JTextField[]  userInputPort=new JTextField[4];
	private JTextField[]  userInputQueue=new JTextField[4];	//name of JMS queue/topic
	private JTextField[]  usermsgKeyInput=new JTextField[4];
	private JTextField 	userInputConsumerGroup;
	private JComboBox kafkaSecurityPro;
	private JTextField kafkaChipherTxt;
	private JTextField kafkaPrivateKeyFile;
	private JPasswordField kafkaKeyFilePassword;
	private JTextField kafkaCertificateFileTxt;
	private JTextField kafakCACertificateFileTxt;
	private JTextField kafkaCrlFileTxt;
	private JPasswordField kafkatrustedCAFilePassword;
	private JTextField kafkasaslusername;
	private JPasswordField kafkasaslPassword;
	private JTextField kafkasaslmechanism;
	private JCheckBox 	sslChk;
	private JTextField kafkaAvrouUrl;
	private JCheckBox avrocheck;
	private JRadioButton specific;
	private JRadioButton generic;

	
	/**
	 * Builds a brace-wrapped block of Java source for a Kafka producer when radioButtonProducer is
	 * selected, otherwise for a consumer when radioButtonConsumer is. With neither selected it
	 * returns an empty string. Every failure path in the generated block ends in "return 0;", so
	 * the block must be placed in a method whose return type accepts 0.
	 */
	private String createKafkaJmsMsgJava() throws Exception
	{
		// The outer braces sit at indent 2 and the body lines at indent 4 (javaInnerIndent).
		int startCount =2;
		StringBuilder stp=new StringBuilder();
		String javaInnerIndent=ScriptFlowUtils.appendIndent(4);
		
		if(radioButtonProducer.isSelected() ){
			stp.append(ScriptFlowUtils.appendIndent(startCount)+"{\n");
			stp.append(javaInnerIndent+"NSApi.JMSKey key = null;\n");
			// The Avro choice decides which kind of msgToBeProduce is declared. Generic builds a
			// record from the user schema; specific leaves a placeholder for a generated schema
			// class.
			if((avrocheck.isSelected())){
				if(generic.isSelected()){
				// The user text is pasted between double quotes as a Java string literal, so it
				// must already be valid literal content for the generated source to compile.
				stp.append(javaInnerIndent+"String userSchema = \""+getUserMessageStr()+"\";\n\n");
				stp.append(javaInnerIndent+""+"org.apache.avro.Schema.Parser parser = new org.apache.avro.Schema.Parser();\n");
				stp.append(javaInnerIndent+""+"org.apache.avro.Schema schema = parser.parse(userSchema);\n");
				stp.append(javaInnerIndent+""+"org.apache.avro.generic.GenericRecord avroRecord = new org.apache.avro.generic.GenericData.Record(schema);\n");
               stp.append(javaInnerIndent+"//To create generic record use avroRecord.put(\"Field_Name\", \"Field_Value\");\n");
               stp.append(javaInnerIndent+"//Example: avroRecord.put(\"Customer\",\"Customer name\");\n");
				stp.append(javaInnerIndent+"Object msgToBeProduce = avroRecord;\n\n");}
				else if(specific.isSelected()){
					stp.append(javaInnerIndent+"//To create specific record use SchemaName.newBuilder().setFieldValue(\"someValue\").build(); \n");
					stp.append(javaInnerIndent+"// Assume Customer is your schema having two fields name and id\n");
					stp.append(javaInnerIndent+"//So you can set like :>> Object msgToBeProduce = Customer.newBuilder().setName(\"customer1\").setId(1).build();\n");
					// Concatenating null writes the word null, giving "Object msgToBeProduce =
					// null;". The user has to replace it with a built record.
					stp.append(javaInnerIndent+"Object msgToBeProduce = "+null+";\n\n");
				}
			}else{
				// Without Avro, both the message and its key are emitted as String literals taken
				// from the slot at apiType.
				stp.append(javaInnerIndent+"String msgToBeProduce = \""+getUserMessageStr()+"\";\n\n");
				stp.append(javaInnerIndent+"String msgKey = \""+ usermsgKeyInput[apiType].getText() +"\";\n\n");
			}
			stp.append(javaInnerIndent+"// Initializes kafka producer with given parameters and connection pool of given pool_size\n");
			stp.append(javaInnerIndent+"// It returns a key (LookUp Table Key + Connection Pool Id) which need to be passed for getting connection from the pool\n");
			stp.append(javaInnerIndent+"// In case of error, error code of value < 0 is returned and error_msg (max 1014) is set with error message\n\n");
			stp.append(javaInnerIndent+"// JMSKey ns_kafka_init_producer(kafka_hostname, kafka_port, kafka_topic, max_pool_size,Kafka_schema_registry_url)\n");
			if(avrocheck.isSelected()){
			   // Port and pool size are pasted unquoted, so they must be numeric text. Host, topic
			   // and the schema registry URL are quoted. For example, host b1, port 9092, topic t
			   // and pool 5 give ns_kafka_init_producer("b1",9092,"t" , 5,"<url>").
			   stp.append(javaInnerIndent+"if((key = nsApi.ns_kafka_init_producer(\""+userInputHost[apiType].getText()+"\","+userInputPort[apiType].getText()+",\""+userInputQueue[apiType].getText()+"\" , "+userInputPoolSize.getText()+",\"" + kafkaAvrouUrl.getText() +"\")) == null)\n");
		    }else{
			   // Without Avro, the concatenated null becomes a literal null registry URL argument.
			   stp.append(javaInnerIndent+"if((key = nsApi.ns_kafka_init_producer(\""+userInputHost[apiType].getText()+"\","+userInputPort[apiType].getText()+",\""+userInputQueue[apiType].getText()+"\", "+userInputPoolSize.getText()+","+null+")) == null)\n");
			}	
			stp.append(javaInnerIndent+"{\n");
			stp.append(javaInnerIndent+"  System.out.println(\"Error in initializing kafka producer. Issue while initialising Look Up Table or with key insertion in it.\");\r\n" );
			stp.append(javaInnerIndent+"  return 0;\n");
			stp.append(javaInnerIndent+"}\n\n");
			// The security calls are emitted only when sslChk is selected. They go between init
			// and get_connection so the key is configured before a connection is taken from the
			// pool.
			if(sslChk.isSelected()){
				stp.append(javaInnerIndent+"//This api will initialize kafka security\n");
				stp.append(javaInnerIndent+"//ns_kafka_set_security_protocol(key, security_protocol)\n");
				// The selected combo item's text is used verbatim as the protocol. An empty
				// selection makes getSelectedItem() null and this line throws. Each generated
				// check aborts only when the call returns false and the key also carries a
				// non-zero error code.
				stp.append(javaInnerIndent+"if(!nsApi.ns_kafka_set_security_protocol(key, \"" +kafkaSecurityPro.getSelectedItem().toString()+"\") && key.getErrCode() != 0)\n");
				stp.append(javaInnerIndent+"{\n");
				stp.append(javaInnerIndent+"  System.out.println(\"Error in setting kafka security protocol.  Error code = \" + key.getErrCode() + \", Error Msg = \" + key.getErrMsg() + \"\\n\");\r\n" );
				stp.append(javaInnerIndent+"  return 0;\n");
				stp.append(javaInnerIndent+"}\n\n");
				stp.append(javaInnerIndent+"//SSL config apis are required only if ssl protocol is enabled for kafka\n");
				//ssl APIs
				if(!kafkaChipherTxt.getText().equals("")){
				stp.append(javaInnerIndent+"//This api will initialize kafka ssl ciphers\n");
				stp.append(javaInnerIndent+"//ns_kafka_set_ssl_ciphers(key, ciphers)\n");
				stp.append(javaInnerIndent+"if(!nsApi.ns_kafka_set_ssl_ciphers(key, \"" +kafkaChipherTxt.getText()+"\") && key.getErrCode() != 0)\n");
				stp.append(javaInnerIndent+"{\n");
				stp.append(javaInnerIndent+"  System.out.println(\"Error in setting Kafka ssl ciphers. Error code = \" + key.getErrCode() + \", Error Msg = \" + key.getErrMsg() + \"\\n\");\r\n" );
				stp.append(javaInnerIndent+"  return 0;\n");
				stp.append(javaInnerIndent+"}\n\n");
				}

				if(!kafkaPrivateKeyFile.getText().equals("")){
				stp.append(javaInnerIndent+"//This api will initialize kafka ssl key file path and it's password\n");
				stp.append(javaInnerIndent+"//ns_kafka_set_ssl_key_file(key, keyFilePath, keyPassword)\n");
				// An empty key password selects the two-argument overload. Otherwise the script
				// gets the output of encryptPassword, not the typed password.
				if(kafkaKeyFilePassword.getText().equals(""))
				stp.append(javaInnerIndent+"if(!nsApi.ns_kafka_set_ssl_key_file(key, \"" +kafkaPrivateKeyFile.getText() +"\") && key.getErrCode() != 0)\n");
				else
				stp.append(javaInnerIndent+"if(!nsApi.ns_kafka_set_ssl_key_file(key, \""+kafkaPrivateKeyFile.getText()+"\", \""+encryptPassword(kafkaKeyFilePassword.getText())+"\") && key.getErrCode() != 0)\n");
				stp.append(javaInnerIndent+"{\n");
				stp.append(javaInnerIndent+"  System.out.println(\"Error in setting Kafka ssl key. Error code = \" + key.getErrCode() + \", Error Msg = \" + key.getErrMsg() + \"\\n\");\r\n" );
				stp.append(javaInnerIndent+"  return 0;\n");
				stp.append(javaInnerIndent+"}\n\n");
				}

				if(!kafkaCertificateFileTxt.getText().equals(""))
				{
				stp.append(javaInnerIndent+"//This api will initialize kafka ssl certificate file path\n");
				stp.append(javaInnerIndent+"//ns_kafka_set_ssl_cert_file(key, certificateFilePath)\n");
				stp.append(javaInnerIndent+"if(!nsApi.ns_kafka_set_ssl_cert_file(key, \""+kafkaCertificateFileTxt.getText()+"\") && key.getErrCode() != 0)\n");
				stp.append(javaInnerIndent+"{\n");
				stp.append(javaInnerIndent+"  System.out.println(\"Error in setting Kafka ssl certificate. Error code = \" + key.getErrCode() + \", Error Msg = \" + key.getErrMsg() + \"\\n\");\r\n" );
				stp.append(javaInnerIndent+"  return 0;\n");
				stp.append(javaInnerIndent+"}\n\n");
				}

				// Unlike the other SSL files, the CA file call is always emitted once SSL is on,
				// even when its path field is empty.
				stp.append(javaInnerIndent+"//This api will initialize kafka ssl ca certificate file path\n");
				stp.append(javaInnerIndent+"//ns_kafka_set_ssl_ca_file(key, caCertifcateFilePath)\n");
				// Same overload choice as the key file: the password argument is added only when
				// the CA password field is not empty.
				if(kafkatrustedCAFilePassword.getText().equals(""))
				stp.append(javaInnerIndent+"if(!nsApi.ns_kafka_set_ssl_ca_file(key, \"" +kafakCACertificateFileTxt.getText() +"\") && key.getErrCode() != 0)\n");
				else
				stp.append(javaInnerIndent+"if(!nsApi.ns_kafka_set_ssl_ca_file(key, \""+kafakCACertificateFileTxt.getText()+"\", \""+encryptPassword(kafkatrustedCAFilePassword.getText())+"\") && key.getErrCode() != 0)\n");
				stp.append(javaInnerIndent+"{\n");
				stp.append(javaInnerIndent+"  System.out.println(\"Error in setting Kafka ssl ca certificate. Error code = \" + key.getErrCode() + \", Error Msg = \" + key.getErrMsg() + \"\\n\");\r\n" );
				stp.append(javaInnerIndent+"  return 0;\n");
				stp.append(javaInnerIndent+"}\n\n");

				if(!kafkaCrlFileTxt.getText().equals(""))
				{
				stp.append(javaInnerIndent+"//This api will initialize kafka ssl server certificate file path if verifiy broker is enabled\n");
				stp.append(javaInnerIndent+"//ns_kafka_set_ssl_crl_file(key, crlFilePath)\n");
				stp.append(javaInnerIndent+"if(!nsApi.ns_kafka_set_ssl_crl_file(key, \""+kafkaCrlFileTxt.getText()+"\") && key.getErrCode() != 0)\n");
				stp.append(javaInnerIndent+"{\n");
				stp.append(javaInnerIndent+"  System.out.println(\"Error in setting Kafka ssl certificate. Error code = \" + key.getErrCode() + \", Error Msg = \" + key.getErrMsg() + \"\\n\");\r\n" );
				stp.append(javaInnerIndent+"  return 0;\n");
				stp.append(javaInnerIndent+"}\n\n");
				}

				// SASL is emitted only inside the SSL branch. It also needs the protocol text to
				// equal exactly "sasl_ssl" or "sasl_plaintext" (case-sensitive) and at least one
				// of mechanism or username to be filled in. The password is always passed through
				// encryptPassword, with no empty check.
				if((kafkaSecurityPro.getSelectedItem().toString().equals("sasl_ssl") || kafkaSecurityPro.getSelectedItem().toString().equals("sasl_plaintext")) && (!kafkasaslmechanism.getText().equals("") || !kafkasaslusername.getText().equals("")) ){
				stp.append(javaInnerIndent+"//This api will initialize the kafka sasl properties\n");
				stp.append(javaInnerIndent+"//ns_kafka_set_sasl_properties(JMSKey key, String mechanism, String username, String password)\n");
	        stp.append(javaInnerIndent+"if(!nsApi.ns_kafka_set_sasl_properties(key, \""+kafkasaslmechanism.getText()+"\", \""+kafkasaslusername.getText()+"\", \""+encryptPassword(kafkasaslPassword.getText())+"\") && key.getErrCode() != 0)\n");
				stp.append(javaInnerIndent+"{\n");
				stp.append(javaInnerIndent+"System.out.println(\"Error in setting kafka sasl properties.Error code = \" + key.getErrCode() + \", Error Msg = \" + key.getErrMsg());\r\n" );
				stp.append(javaInnerIndent+"  return 0;\n");
				stp.append(javaInnerIndent+"}\n\n");	

             }
			}

			stp.append(javaInnerIndent+"//Get connection from the connection pool.\n");
			stp.append(javaInnerIndent+"//This method will return connection : First check from Free Pool and return, if not found then make a new connection and return it");
			stp.append(javaInnerIndent+"//In case of error, error code of value < 0 is returned and error_msg (max 1014) is set with error message\n");
			stp.append(javaInnerIndent+"//Few possible errors are:");
			stp.append(javaInnerIndent+"// All connections are busy\n");
			stp.append(javaInnerIndent+"// Error in making connection\n");
			stp.append(javaInnerIndent+"// If actual connection is made, then transaction is started with name passed if it is not NULL or empty\n");
			stp.append(javaInnerIndent+"// If connection fails, then transaction is ended with <TxName>Error<JMSErrorCode>. For example, KAFKAProducerConnectError2012\n");
			// Separate transaction names keep SSL and plain connects apart in the results. Per the
			// emitted comments, a failure ends the transaction as the name plus Error plus the
			// code.
			if(sslChk.isSelected())
				stp.append(javaInnerIndent+"if(!nsApi.ns_kafka_get_connection(key, \"KAFKAProducerSSLConnect\"))\n");
			else
	         stp.append(javaInnerIndent+"if(!nsApi.ns_kafka_get_connection(key, \"KAFKAProducerConnect\"))\n");
			stp.append(javaInnerIndent+"{\n");
			stp.append(javaInnerIndent+"  System.out.println(\"Error in getting Kafka connection. Error code = \" + key.getErrCode() + \", Error Msg = \" + key.getErrMsg() + \"\\n\");\r\n" );
			stp.append(javaInnerIndent+"  return 0;\n");
			stp.append(javaInnerIndent+"}\n\n");
			stp.append(javaInnerIndent+"//Put message in the JMS queue/topic using connection taken using get connection API\n");
			stp.append(javaInnerIndent+"//In case of error, error code of value < 0 is returned and error_msg (max 1014) is set with error message\n");
			stp.append(javaInnerIndent+"//Few possible errors are:");
			stp.append(javaInnerIndent+"// Connection closed by JMS server\n");
			stp.append(javaInnerIndent+"// Invalid connection ID passed\n");
			stp.append(javaInnerIndent+"// Transaction is started with name passed if it is not NULL or empty\n");
			stp.append(javaInnerIndent+"// If put fails, then transaction is ended with <TxName>Error<JMSErrorCode>. For example, KAFKAPutMsgError2012\n");
	      stp.append(javaInnerIndent+"//if(!nsApi.ns_kafka_put_msg(key, \" + \" msgToBeProduce\" +  \",  \"KAFKAPutMsg\"))\n");
	      stp.append(javaInnerIndent+"// new version of api nsApi.ns_kafka_put_msg \n ");
	      // The message goes through put_msg_v2 with a key argument. The older put_msg form above
	      // is emitted only as a comment.
	      stp.append(javaInnerIndent+"if(!nsApi.ns_kafka_put_msg_v2(key,  msgToBeProduce,  msgKey , \"KAFKAPutMsg\"))\n");
			stp.append(javaInnerIndent+"{\n");
			stp.append(javaInnerIndent+"  System.out.println(\"Error in putting using kafka connection. Error code = \" + key.getErrCode() + \", Error Msg = \" + key.getErrMsg() + \"\\n\");\r\n" );
			// A failed put only prints and does not return, so the release call below still runs
			// and the connection goes back to the pool.
			stp.append(javaInnerIndent+"}\n\n");
			stp.append(javaInnerIndent+"//This will release the working Connection.\n");
			stp.append(javaInnerIndent+"//This will release the working Connection.\n");
			stp.append(javaInnerIndent+"if(!nsApi.ns_kafka_release_connection(key))\r\n" );
			stp.append(javaInnerIndent+"{\n");
			stp.append(javaInnerIndent+"  System.out.println(\"Error in Releasing kafka connection. Error code = \" + key.getErrCode() + \", Error Msg = \" + key.getErrMsg() + \"\\n\");\r\n" );
			stp.append(javaInnerIndent+"  return 0;\n");
			stp.append(javaInnerIndent+"}\n\n");
			// The close call is emitted inside a block comment, so the generated script leaves the
			// connection in the pool. The SSL/plain transaction name is still chosen, ready for
			// when the user uncomments it.
			stp.append(javaInnerIndent+"/*\n");
			stp.append(javaInnerIndent+"//This API will close the active connection (Free/Busy -> Closed)\n");
			if(sslChk.isSelected())
			stp.append(javaInnerIndent+"if(!nsApi.ns_kafka_close_connection(key, \"KAFKAProducerSSLClose\"))");
			else
		   stp.append(javaInnerIndent+"if(!nsApi.ns_kafka_close_connection(key, \"KAFKAProducerClose\"))");
			stp.append(javaInnerIndent+"{\n");
			stp.append(javaInnerIndent+"System.out.println(\"Error in closing kafka connection. Key = \" + key.getKeyMain() + \" - \" + key.getIdPool() + \"\\n\");\n");
			stp.append(javaInnerIndent+"  return 0;\n");
			stp.append(javaInnerIndent+"}\n\n");
			stp.append(javaInnerIndent+"*/\n\n");
			stp.append(javaInnerIndent+"// Page think time in case of adding delay for next session\n");
			// A think time of 0.0 adds no delay before the next session. The user can raise it in
			// the script.
			stp.append(javaInnerIndent+"nsApi.ns_page_think_time(0.0);\n\n");
			// Closes the brace opened at the same indent at the start of the producer block.
			stp.append(ScriptFlowUtils.appendIndent(startCount) + "}\n\n");
		}else if(radioButtonConsumer.isSelected()){
			// The consumer block mirrors the producer: init, optional security, get connection,
			// get message, release, and a commented-out close.
			stp.append(ScriptFlowUtils.appendIndent(startCount)+"{\n");
			stp.append(javaInnerIndent+"NSApi.JMSKey key = null;\n");
			// The declared type of msg must match what get_msg returns. The choice here and the
			// one at the get_msg call both key off avrocheck and have to stay in step: HashMap
			// with the Avro flag, String without it.
			if((avrocheck.isSelected())){
				stp.append(javaInnerIndent+" java.util.HashMap msg=null;\n");
			}else{
				stp.append(javaInnerIndent+"String msg=null;\n");
			}
			stp.append(javaInnerIndent+"// Initializes kafka producer with given consumers and connection pool of given pool_size\n");
			stp.append(javaInnerIndent+"// It returns a key (LookUp Table Key + Connection Pool Id) which need to be passed for getting connection from the pool\n");
			stp.append(javaInnerIndent+"// In case of error, error code of value < 0 is returned and error_msg (max 1014) is set with error message\n\n");
			stp.append(javaInnerIndent+"// JMSKey ns_kafka_init_consumer(kafka_hostname, kafka_port, kafka_topic, kafka_consumer_group, max_pool_size,schemaRegistryUrl)\n");
			if(avrocheck.isSelected()){
			   // Unlike the producer, the consumer init also takes the consumer group, which is
			   // quoted. Port and pool size are still pasted unquoted.
			   stp.append(javaInnerIndent+"if((key = nsApi.ns_kafka_init_consumer(\""+userInputHost[apiType].getText()+"\","+userInputPort[apiType].getText()+",\""+userInputQueue[apiType].getText()+"\",\""+userInputConsumerGroup.getText()+"\", "+userInputPoolSize.getText()+",\"" + kafkaAvrouUrl.getText()+"\")) == null)\n");
		    }else{
			   stp.append(javaInnerIndent+"if((key = nsApi.ns_kafka_init_consumer(\""+userInputHost[apiType].getText()+"\","+userInputPort[apiType].getText()+",\""+userInputQueue[apiType].getText()+"\",\""+userInputConsumerGroup.getText()+"\", "+userInputPoolSize.getText()+","+null+")) == null)\n");
			}
			stp.append(javaInnerIndent+"{\n");
			stp.append(javaInnerIndent+"  System.out.println(\"Error in initializing kafka consumer. Issue while initialising Look Up Table or with key insertion in it.\");\r\n" );
			stp.append(javaInnerIndent+"  return 0;\n");
			stp.append(javaInnerIndent+"}\n\n");
			// The security settings and the SASL condition are the same as in the producer branch.
			if(sslChk.isSelected()){
				stp.append(javaInnerIndent+"//This api will initialize kafka security\n");
				stp.append(javaInnerIndent+"//ns_kafka_set_security_protocol(key, security_protocol)\n");
				stp.append(javaInnerIndent+"if(!nsApi.ns_kafka_set_security_protocol(key, \"" +kafkaSecurityPro.getSelectedItem().toString()+"\") && key.getErrCode() != 0)\n");
				stp.append(javaInnerIndent+"{\n");
				stp.append(javaInnerIndent+"  System.out.println(\"Error in setting kafka security protocol.  Error code = \" + key.getErrCode() + \", Error Msg = \" + key.getErrMsg() + \"\\n\");\r\n" );
				stp.append(javaInnerIndent+"  return 0;\n");
				stp.append(javaInnerIndent+"}\n\n");		
				
 
				stp.append(javaInnerIndent+"//SSL config apis are required only if ssl protocol is enabled for kafka\n");
				//ssl APIs
				if(!kafkaChipherTxt.getText().equals("")){
				stp.append(javaInnerIndent+"//This api will initialize kafka ssl ciphers\n");
				stp.append(javaInnerIndent+"//ns_kafka_set_ssl_ciphers(key, ciphers)\n");
				stp.append(javaInnerIndent+"if(!nsApi.ns_kafka_set_ssl_ciphers(key, \"" +kafkaChipherTxt.getText()+"\") && key.getErrCode() != 0)\n");
				stp.append(javaInnerIndent+"{\n");
				stp.append(javaInnerIndent+"  System.out.println(\"Error in setting Kafka ssl ciphers. Error code = \" + key.getErrCode() + \", Error Msg = \" + key.getErrMsg() + \"\\n\");\r\n" );
				stp.append(javaInnerIndent+"  return 0;\n");
				stp.append(javaInnerIndent+"}\n\n");
				}

				if(!kafkaPrivateKeyFile.getText().equals("")){
				stp.append(javaInnerIndent+"//This api will initialize kafka ssl key file path and it's password\n");
				stp.append(javaInnerIndent+"//ns_kafka_set_ssl_key_file(key, keyFilePath, keyPassword)\n");
				if(kafkaKeyFilePassword.getText().equals(""))
				stp.append(javaInnerIndent+"if(!nsApi.ns_kafka_set_ssl_key_file(key, \"" +kafkaPrivateKeyFile.getText() +"\") && key.getErrCode() != 0)\n");
				else
				stp.append(javaInnerIndent+"if(!nsApi.ns_kafka_set_ssl_key_file(key, \""+kafkaPrivateKeyFile.getText()+"\", \""+encryptPassword(kafkaKeyFilePassword.getText())+"\") && key.getErrCode() != 0)\n");
				stp.append(javaInnerIndent+"{\n");
				stp.append(javaInnerIndent+"  System.out.println(\"Error in setting Kafka ssl key. Error code = \" + key.getErrCode() + \", Error Msg = \" + key.getErrMsg() + \"\\n\");\r\n" );
				stp.append(javaInnerIndent+"  return 0;\n");
				stp.append(javaInnerIndent+"}\n\n");
				}

				if(!kafkaCertificateFileTxt.getText().equals(""))
				{
				stp.append(javaInnerIndent+"//This api will initialize kafka ssl certificate file path\n");
				stp.append(javaInnerIndent+"//ns_kafka_set_ssl_cert_file(key, certificateFilePath)\n");
				stp.append(javaInnerIndent+"if(!nsApi.ns_kafka_set_ssl_cert_file(key, \""+kafkaCertificateFileTxt.getText()+"\") && key.getErrCode() != 0)\n");
				stp.append(javaInnerIndent+"{\n");
				stp.append(javaInnerIndent+"  System.out.println(\"Error in setting Kafka ssl certificate. Error code = \" + key.getErrCode() + \", Error Msg = \" + key.getErrMsg() + \"\\n\");\r\n" );
				stp.append(javaInnerIndent+"  return 0;\n");
				stp.append(javaInnerIndent+"}\n\n");
				}


				stp.append(javaInnerIndent+"//This api will initialize kafka ssl ca certificate file path\n");
				stp.append(javaInnerIndent+"//ns_kafka_set_ssl_ca_file(key, caCertifcateFilePath)\n");
				if(kafkatrustedCAFilePassword.getText().equals(""))
				stp.append(javaInnerIndent+"if(!nsApi.ns_kafka_set_ssl_ca_file(key, \"" +kafakCACertificateFileTxt.getText() +"\") && key.getErrCode() != 0)\n");
				else
				stp.append(javaInnerIndent+"if(!nsApi.ns_kafka_set_ssl_ca_file(key, \""+kafakCACertificateFileTxt.getText()+"\", \""+encryptPassword(kafkatrustedCAFilePassword.getText())+"\") && key.getErrCode() != 0)\n");
				stp.append(javaInnerIndent+"{\n");
				stp.append(javaInnerIndent+"  System.out.println(\"Error in setting Kafka ssl ca certificate. Error code = \" + key.getErrCode() + \", Error Msg = \" + key.getErrMsg() + \"\\n\");\r\n" );
				stp.append(javaInnerIndent+"  return 0;\n");
				stp.append(javaInnerIndent+"}\n\n");
				if(!kafkaCrlFileTxt.getText().equals(""))
				{
				stp.append(javaInnerIndent+"//This api will initialize kafka ssl server certificate file path if verifiy broker is enabled\n");
				stp.append(javaInnerIndent+"//ns_kafka_set_ssl_crl_file(key, crlFilePath)\n");
				stp.append(javaInnerIndent+"if(!nsApi.ns_kafka_set_ssl_crl_file(key, \""+kafkaCrlFileTxt.getText()+"\") && key.getErrCode() != 0)\n");
				stp.append(javaInnerIndent+"{\n");
				stp.append(javaInnerIndent+"  System.out.println(\"Error in setting Kafka ssl certificate. Error code = \" + key.getErrCode() + \", Error Msg = \" + key.getErrMsg() + \"\\n\");\r\n" );
				stp.append(javaInnerIndent+"  return 0;\n");
				stp.append(javaInnerIndent+"}\n\n");
				}

				if((kafkaSecurityPro.getSelectedItem().toString().equals("sasl_ssl") || kafkaSecurityPro.getSelectedItem().toString().equals("sasl_plaintext")) && (!kafkasaslmechanism.getText().equals("") || !kafkasaslusername.getText().equals("")) )
				{
				stp.append(javaInnerIndent+"//This api will initialize the kafka sasl properties\n");
				stp.append(javaInnerIndent+"//ns_kafka_set_sasl_properties(JMSKey key, String mechanism, String username, String password)\n");
	        stp.append(javaInnerIndent+"if(!nsApi.ns_kafka_set_sasl_properties(key, \""+kafkasaslmechanism.getText()+"\", \""+kafkasaslusername.getText()+"\", \""+encryptPassword(kafkasaslPassword.getText())+"\") && key.getErrCode() != 0)\n");
				stp.append(javaInnerIndent+"{\n");
				stp.append(javaInnerIndent+"System.out.println(\"Error in setting kafka sasl properties.Error code = \" + key.getErrCode() + \", Error Msg = \" + key.getErrMsg());\r\n" );
				stp.append(javaInnerIndent+"  return 0;\n");
				stp.append(javaInnerIndent+"}\n\n");

             }
			}
			stp.append(javaInnerIndent+"//Get connection from the connection pool.\n");
			stp.append(javaInnerIndent+"//This method will return connection : First check from Free Pool and return, if not found then make a new connection and return it");
			stp.append(javaInnerIndent+"//In case of error, error code of value < 0 is returned and error_msg (max 1014) is set with error message\n");
			stp.append(javaInnerIndent+"//Few possible errors are:");
			stp.append(javaInnerIndent+"// All connections are busy\n");
			stp.append(javaInnerIndent+"// Error in making connection\n");
			stp.append(javaInnerIndent+"// If actual connection is made, then transaction is started with name passed if it is not NULL or empty\n");
			stp.append(javaInnerIndent+"// If connection fails, then transaction is ended with <TxName>Error<JMSErrorCode>. For example, KAFKAConsumeConnectError2012\n");
			// Consumer transaction names differ from the producer ones, so the two roles report
			// separately.
			if(sslChk.isSelected())
         	stp.append(javaInnerIndent+"if(!nsApi.ns_kafka_get_connection(key, \"KAFKAConsumerSSLConnect\"))\n");
         else
				stp.append(javaInnerIndent+"if(!nsApi.ns_kafka_get_connection(key, \"KAFKAConsumerConnect\"))\n");
			stp.append(javaInnerIndent+"{\n");
			stp.append(javaInnerIndent+"  System.out.println(\"Error in getting Kafka connection. Error code = \" + key.getErrCode() + \", Error Msg = \" + key.getErrMsg() + \"\\n\");\r\n" );
			stp.append(javaInnerIndent+"  return 0;\n");
			stp.append(javaInnerIndent+"}\n\n");
			stp.append(javaInnerIndent+"//Get message in the JMS queue/topic using connection taken using get connection API\n");
			stp.append(javaInnerIndent+"//In case of error, error code of value < 0 is returned and error_msg (max 1014) is set with error message\n");
			stp.append(javaInnerIndent+"//Few possible errors are:");
			stp.append(javaInnerIndent+"// Connection closed by JMS server\n");
			stp.append(javaInnerIndent+"// Invalid connection ID passed\n");
			stp.append(javaInnerIndent+"// Transaction is started with name passed if it is not NULL or empty\n");
			stp.append(javaInnerIndent+"// If put fails, then transaction is ended with <TxName>Error<JMSErrorCode>. For example, KAFKAGetMsgError2012\n");
			if(avrocheck.isSelected()){
		       // The extra true argument asks for the Avro form of the message, which is returned
		       // as a map.
		       stp.append(javaInnerIndent+"if((msg = nsApi.ns_kafka_get_msg(key, \"KAFKAGetMsg\",true)) == null)\n");
		    }else{
			   stp.append(javaInnerIndent+"if((msg = nsApi.ns_kafka_get_msg(key, \"KAFKAGetMsg\")) == null)\n");
						   }
			stp.append(javaInnerIndent+"{\n");
			stp.append(javaInnerIndent+"  System.out.println(\"Error in getting message using kafka connection. Error code = \" + key.getErrCode() + \", Error Msg = \" + key.getErrMsg() + \"\\n\");\r\n" );
			// A failed get only prints, so the connection is still released below.
			stp.append(javaInnerIndent+"}\n\n");
			if((avrocheck.isSelected())){
			// The consumed Avro record sits under the "record" key of the returned map, for both
			// specific and generic schemas.
			stp.append(javaInnerIndent+"// To get Avro Record use msg.get(\"record\"). Applicable for both specific and generic.\n");
			stp.append(javaInnerIndent+"// System.out.println(\"Consumed record : \" + msg.get(\"record\"));\n\n");
			}
			stp.append(javaInnerIndent+"//This will release the working Connection.\n");
			stp.append(javaInnerIndent+"//It Implies moving a Connection from Running state to Ready State (Busy -> Free)\n");
			stp.append(javaInnerIndent+"if(!nsApi.ns_kafka_release_connection(key))\r\n" );
			stp.append(javaInnerIndent+"{\n");
			stp.append(javaInnerIndent+"  System.out.println(\"Error in Releasing kafka connection. Error code = \" + key.getErrCode() + \", Error Msg = \" + key.getErrMsg() + \"\\n\");\r\n" );
			stp.append(javaInnerIndent+"  return 0;\n");
			stp.append(javaInnerIndent+"}\n\n");
			stp.append(javaInnerIndent+"/*\n");
			stp.append(javaInnerIndent+"//This API will close the active connection (Free/Busy -> Closed)\n");
			if(sslChk.isSelected())
			stp.append(javaInnerIndent+"if(!nsApi.ns_kafka_close_connection(key, \"KAFKAConsumerSSLClose\"))");
			else
			stp.append(javaInnerIndent+"if(!nsApi.ns_kafka_close_connection(key, \"KAFKAConsumerClose\"))");
			stp.append(javaInnerIndent+"{\n");
			stp.append(javaInnerIndent+"System.out.println(\"Error in closing kafka connection. Key = \" + key.getKeyMain() + \" - \" + key.getIdPool() + \"\\n\");\n");
			stp.append(javaInnerIndent+"  return 0;\n");
			stp.append(javaInnerIndent+"}\n\n");
			
			
			stp.append(javaInnerIndent+"*/\n\n");
			stp.append(javaInnerIndent+"// Page think time in case of adding delay for next session\n");
			stp.append(javaInnerIndent+"nsApi.ns_page_think_time(0.0);\n\n");
			stp.append(ScriptFlowUtils.appendIndent(startCount) + "}\n\n");
		}
		// Empty when neither producer nor consumer is selected.
		return stp.toString();
	}

}
