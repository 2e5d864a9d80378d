package evbeVel;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import pac1.Bean.ScriptFlowUtils;

public class ScriptJMS implements ActionListener, KeyListener
{

	/**
	 * Index into the four-slot per-API input arrays below; it must stay within 0..3 or the getText
	 * lookups throw ArrayIndexOutOfBoundsException.
	 */
	private int apiType = 0;
	// Objects
	private JRadioButton radioButtonProducer;
	private JRadioButton radioButtonConsumer;
	
	/**
	 * One slot per API type; the Kafka generator reads only the slot at apiType from each of these
	 * arrays.
	 */
	private JTextField userInputHost[] = new JTextField[4];
	private JTextField userInputPort[]= new JTextField[4];
	private JTextField userInputQueue[]= new JTextField[4];
	private JTextField userInputPoolSize;
	private JTextField usermsgKeyInput[] = new JTextField[4];
	private JTextField userInputConsumerGroup;
	private JComboBox  kafkaSecurityPro;
	private JTextField kafkaChipherTxt;
	private JTextField kafkaPrivateKeyFile;
	private JPasswordField kafkaKeyFilePassword;
	private JTextField kafkaCertificateFileTxt;
	private JTextField kafakCACertificateFileTxt;
	private JTextField kafkaCrlFileTxt;
	
	private JTextField kafkasaslusername;
	private JPasswordField kafkasaslPassword;
	private JTextField kafkasaslmechanism;
	
	/**
	 * Gates the whole security section of the generated code, SASL included, so SASL settings are
	 * never emitted while this is unchecked.
	 */
	private JCheckBox sslChk;
	
	/**
	 * Builds the C block that drives the Kafka pool API from the current form values. The producer
	 * branch wins if its radio is selected; if neither radio is selected the result is an empty
	 * string.
	 */
	private String createKafkaJmsC() throws Exception
	{
		StringBuilder data = new StringBuilder();

		// The body is indented 4 while the enclosing braces use 2, so the block nests inside the
		// surrounding script.
		String indent = ScriptFlowUtils.appendIndent(4);

		if(radioButtonProducer.isSelected())
		{
			data.append(ScriptFlowUtils.appendIndent(2) +"{\n");
			data.append(indent +  "int jpid;                              //JMS Pool Id\n");
			data.append(indent +  "int jcid;                              //JMS Connection Id\n");
			data.append(indent +  "char error_msg[1024 + 1];              // Error string. Must be 1024 size\n");
			data.append(indent +  "int ret;                               // Error code\n");
			data.append(indent +  "char *msg = \"" + getUserMessageStr() + "\";            // Message to be produced\n");
			data.append(indent +  "int msg_len = strlen(msg);             // Message Length\n");
			// An empty key field still emits a key string; the generated strlen then gives
			// key_length 0.
			data.append(indent +  "char *key = \"" + usermsgKeyInput[apiType].getText() + "\";            // Message Key\n");
			data.append(indent +  "int key_length = strlen(key);             // Message Length\n");
			
			data.append(indent + "\n");
			data.append(indent +  "// Initialize KAFKA Consumer with given parameters and connection pool of pool_size\n");
			data.append(indent +  "// It returns JMS Pool ID which need to be passed for getting connection from the pool\n");
			data.append(indent +  "// In case of error, error code of value < 0 is returned and error_msg (max 1014) is set with error messag\n");
			data.append(indent +  "// ((int ns_kafka_init_producer(kafka_hostname, kafka_port, kafka_topic, max_pool_size, error_msg)) \n");
			// Host and topic are quoted as C strings, but port and pool size are pasted bare as C
			// integer arguments, so their text must be numeric for the generated call to compile.
			data.append(indent +  "if((jpid = ns_kafka_init_producer(" + '"' + userInputHost[apiType].getText() + '"' + ", " + userInputPort[apiType].getText() + ", " + '"' + userInputQueue[apiType].getText() + '"' + "," + userInputPoolSize.getText() + ", " + "error_msg" + ")) < 0)" + "\n");
			data.append(indent +  "{\n");
			data.append(indent +  "  fprintf(stderr, \"Error in initializing Kafka producer. Error code = %d, Error Msg = %s\", jpid, error_msg);\n");
			data.append(indent +  "  return;\n");
			data.append(indent +  "}\n\n");
			
			// The security calls all take jpid, so they can only follow the pool init call. They
			// are emitted before get_connection so the pool is configured before any connection is
			// taken.
			if(sslChk.isSelected())
			{
				//ns_kafka_set_security_protocol
				data.append(indent + "//This api will initialize kafka security protocol\n");
				data.append(indent + "//ns_kafka_set_security_protocol(jpid, security_protocol, error_msg)\n");
				// Assumes the combo has a selection; a null selected item throws
				// NullPointerException here.
				data.append(indent + "if((ret = ns_kafka_set_security_protocol(jpid, " + '"' + kafkaSecurityPro.getSelectedItem().toString() + '"' + ", error_msg)) < 0)\n");
				data.append(indent + "{\n");
				data.append(indent + "  fprintf(stderr, \"Error in setting Kafka security protocol. Error code = %d, Error Msg = %s\", ret, error_msg);\n");
				data.append(indent + "  return;\n");
				data.append(indent + "}\n\n");
				
				data.append(indent + "//SSL config apis are required only if ssl protocol is enabled for kafka\n");
				// Each optional SSL call is emitted only when its field is non-empty. The check is
				// against "" only, so whitespace-only text still emits the call.
				if(!kafkaChipherTxt.getText().equals(""))
				{
					data.append(indent + "//This api will initialize kafka ssl ciphers\n");
					data.append(indent + "//ns_kafka_set_ssl_ciphers(key, ciphers, error_msg)\n");
					data.append(indent + "if((ret = ns_kafka_set_ssl_ciphers(jpid, " + '"' + kafkaChipherTxt.getText() + '"' + ", error_msg)) < 0)\n");
					data.append(indent + "{\n");
					data.append(indent + " fprintf(stderr, \"Error in setting Kafka ssl ciphers. Error code = %d, Error Msg = %s\", ret, error_msg);\n");
					data.append(indent + " return;\n");
					data.append(indent + "}\n\n");
				}
				
				if(!kafkaPrivateKeyFile.getText().equals(""))
				{
					data.append(indent + "//This api will initialize kafka ssl key file path and it's password\n");
					data.append(indent + "//ns_kafka_set_ssl_key_file(key, keyFilePath, keyPassword, error_msg)\n");
					// The value from getEncryptPassByTool is emitted with no surrounding quotes,
					// so its text goes into the C argument exactly as returned.
					data.append(indent + "if((ret = ns_kafka_set_ssl_key_file(jpid, " + '"' + kafkaPrivateKeyFile.getText() + '"' + "," + getEncryptPassByTool(kafkaKeyFilePassword.getText()) + ", error_msg)) < 0)\n");
					data.append(indent + "{\n");
					data.append(indent + " fprintf(stderr, \"Error in setting Kafka ssl key.Error code = %d, Error Msg = %s\", ret, error_msg);\n");
					data.append(indent + " return;\n");
					data.append(indent + "}\n\n");
				}
				
				if(!kafkaCertificateFileTxt.getText().equals(""))
				{
					data.append(indent + "//This api will initialize kafka ssl certificate file path\n");
					data.append(indent + "//ns_kafka_set_ssl_cert_file(key, certificateFilePath, error_msg)\n");
					data.append(indent + "if((ret = ns_kafka_set_ssl_cert_file(jpid, " + '"' + kafkaCertificateFileTxt.getText() + '"' + ", error_msg)) < 0)\n");
					data.append(indent + "{\n");
					data.append(indent + "fprintf(stderr, \"Error in setting Kafka ssl certificate. Error code = %d, Error Msg = %s\", ret, error_msg);\n");
					data.append(indent + " return;\n");
					data.append(indent + "}\n\n");
				}
				
				if(!kafakCACertificateFileTxt.getText().equals(""))
				{
					data.append(indent + "//This api will initialize kafka ssl ca certificate file path\n");
					data.append(indent + "//ns_kafka_set_ssl_ca_file(key, caCertifcateFilePath, error_msg)\n");
					data.append(indent + "if((ret = ns_kafka_set_ssl_ca_file(jpid, " + '"' + kafakCACertificateFileTxt.getText() + '"' + ", error_msg)) < 0)\n");
					data.append(indent + "{\n");
					data.append(indent + "  fprintf(stderr, \"Error in setting Kafka ssl ca certificate.Error code = %d, Error Msg = %s\", ret, error_msg);\n");
					data.append(indent + "  return;\n");
					data.append(indent + "}\n\n");
				}
				
				if(!kafkaCrlFileTxt.getText().equals(""))
				{
					data.append(indent + "//This api will initialize kafka ssl server certificate file path if verifiy broker is enabled\n");
					data.append(indent + "//ns_kafka_set_ssl_crl_file(key, crlFilePath, error_msg)\n");
					data.append(indent + "if((ret = ns_kafka_set_ssl_crl_file(jpid, " + '"' + kafkaCrlFileTxt.getText() + '"' + ", error_msg)) < 0)\n");
					data.append(indent + "{\n");
					data.append(indent + "  fprintf(stderr, \"Error in setting Kafka ssl certificate.Error code = %d, Error Msg = %s\", ret, error_msg);\n");
					data.append(indent + "  return;\n");
					data.append(indent + "}\n\n");
				}
				
				// SASL needs the protocol to be exactly "sasl_ssl" or "sasl_plaintext"
				// (case-sensitive) and a mechanism or a username. A password alone does not
				// trigger this call.
				if((kafkaSecurityPro.getSelectedItem().toString().equals("sasl_ssl") || kafkaSecurityPro.getSelectedItem().toString().equals("sasl_plaintext")) && ( !kafkasaslmechanism.getText().equals("") || !kafkasaslusername.getText().equals("")))
				{
					data.append(indent + "//This api will initialize the kafka sasl properties\n");
					data.append(indent + "//ns_kafka_set_sasl_properties(int jpid, char *sasl_mechanism, char *sasl_username,char *sasl_password, char *error_msg)\n");
					String s1 = "if((ret = ns_kafka_set_sasl_properties(jpid, " + '"' + kafkasaslmechanism.getText() + '"' + ", \"" + kafkasaslusername.getText() + '"' + ", " + getEncryptPassByTool(kafkasaslPassword.getText()) + ", error_msg)) < 0)\n";
					data.append(indent + s1);
					data.append(indent + "{\n");
					data.append(indent + "  fprintf(stderr, \"Error in setting Kafka sasl properties.Error code = %d, Error Msg = %s\", ret, error_msg);\n");
					data.append(indent + "  return;\n");
					data.append(indent + "}\n\n");
				}
			}
			
			data.append(indent +  "// Get connection from the connection pool.\n");
			data.append(indent +  "// This method will return connection is free or make new connection and return it.\n");
			data.append(indent +  "// In case of error, error code of value < 0 is returned and error_msg (max 1014) is set with error message\n");
			data.append(indent +  "// Few possible errors are:\n");
			data.append(indent +  "// All connections are busy\n");
			data.append(indent +  "// Error in making connection\n");
			data.append(indent +  "// If actual connection is made, then transaction is started with name passed if it is not NULL or empty\n");
			data.append(indent +  "// If connection fails, then transaction is ended with <TxName>Error<JMSErrorCode>. For example, KAFKAProducerConnectError2012\n");

			// SSL and plain connects use different transaction names, so they are reported
			// separately. On failure the name becomes <TxName>Error<code>, for example
			// KAFKAProducerSSLConnectError2012.
			if(sslChk.isSelected()){
				data.append(indent +  "if((jcid = ns_kafka_get_connection(jpid, \"KAFKAProducerSSLConnect\", error_msg)) < 0)\n");
			}
			else{
				data.append(indent +  "if((jcid = ns_kafka_get_connection(jpid, \"KAFKAProducerConnect\", error_msg)) < 0)\n");
			}
			
			data.append(indent +  "{\n");
			data.append(indent +  "  fprintf(stderr, \"Error in getting Kafka connention. Error code = %d, Error Msg = %s\", jcid, error_msg);\n");
			data.append(indent +  "  return;\n");
			data.append(indent +  "}\n\n");
			
			data.append(indent +  "// Put message in the JMS queue/topic using connection taken using get connection API\n");
			data.append(indent +  "// In case of error, error code of value < 0 is returned and error_msg (max 1014) is set with error message\n");
			data.append(indent +  "// Few possible errors are:\n");
			data.append(indent +  "// Connection closed by JMS server\n");
			data.append(indent +  "// Invalid connection ID passed\n");
			data.append(indent +  "// Transaction is started with name passed if it is not NULL or empty\n");
			data.append(indent +  "// If put fails, then transaction is ended with <TxName>Error<JMSErrorCode>. For example, KAFKAPutMsgError2012\n");
			data.append(indent +  "//if((ret = ns_kafka_put_msg(jcid, msg, msg_len, \"KAFKAPutMsg\", error_msg)) < 0)\n");
			data.append(indent +  "//new version v2 of put_msg api\n");
			// Unlike the other error branches, a failed put does not return. This lets the release
			// call below still run, so the connection goes back to the pool even after a failed
			// put.
			data.append(indent +  "if((ret = ns_kafka_put_msg_v2(jcid, msg, msg_len, key, key_length, \"KAFKAPutMsg\", error_msg)) < 0)\n");
			data.append(indent +  "{\n");
			data.append(indent +  "  fprintf(stderr, \"Error in putting message using Kafka connention. Error code = %d, Error Msg = %s\", ret, error_msg);\n");
			data.append(indent +  "}\n\n");
			
			
			data.append(indent +  "//This api will release the Producer connection from connection pool and it should be called every time so that another user can reuse it.\n");
			// Release is emitted for every run so the pooled connection can be reused by the next
			// user.
			data.append(indent +  "if((ret = ns_kakfa_release_connection(jcid, error_msg)) < 0)\n");
			data.append(indent +  "{\n");
			data.append(indent +  "  fprintf(stderr, " + "\"Error in releasing Kafka connection.Error code = %d, Error Msg = %s\", " + "ret, error_msg);\n");
			data.append(indent +  "  return;\n");
			data.append(indent +  "}\n\n");
			
			data.append(indent +  "/*\n");
			data.append(indent +  "//This api will close connection with Kafka server and it should not be called every time as it will impact performance. It should be called at the end of test.\n");
			// The close transaction name also differs for SSL, matching the connect naming.
			if(sslChk.isSelected()) { data.append(indent +  "if((ret = ns_kakfa_close_connection(jcid, \"KAFKAProducerSSLClose\" ,error_msg)) < 0 )\n"); }
			else                    { data.append(indent +  "if((ret = ns_kakfa_close_connection(jcid, \"KAFKAProducerClose\" ,error_msg)) < 0 )\n"); }
			data.append(indent +  "{\n");
			data.append(indent +  "  fprintf(stderr, " + "\"Error in closing Kafka connection %d\"," + "ret);\n");
			data.append(indent +  "  return;\n");
			data.append(indent +  "}\n\n");
			data.append(indent +  "*/\n");
			
			data.append(indent +  "// Page think time in case of adding delay for next session\n");
			// A zero think time means no delay before the next session unless the user edits it.
			data.append(indent +  "ns_page_think_time(0.0);\n");
			// The producer block ends without a trailing newline, while the consumer block ends
			// with one.
			data.append(indent +  "}");			
		}
		else if(radioButtonConsumer.isSelected())
		{
			data.append(ScriptFlowUtils.appendIndent(2) + "{\n");
			data.append(indent +  "int jpid;                              //JMS Pool Id\n");
			data.append(indent +  "int jcid;                              //JMS Connection Id\n");
			data.append(indent +  "char error_msg[1024 + 1];              // Error string. Must be 1024 size\n");
			data.append(indent +  "int ret;                               // Error code\n");
			// The buffers are 1024 + 1 = 1025 bytes while the lengths passed are 1024, leaving one
			// byte for the terminating NUL.
			data.append(indent +  "int msg_len = 1024;\n");
			data.append(indent +  "char msg[1024 + 1];");
			data.append(indent +  "int hdr_len = 1024;\n");
			data.append(indent +  "char header[1024 + 1];");
			
			data.append(indent + "\n");
			data.append(indent +  "// Initialize KAFKA Consumer with given parameters and connection pool of pool_size\n");
			data.append(indent +  "// It returns JMS Pool ID which need to be passed for getting connection from the pool\n");
			data.append(indent +  "// In case of error, error code of value < 0 is returned and error_msg (max 1014) is set with error messag\n");
			data.append(indent +  "// (int ns_kafka_init_consumer(kafka_hostname, kafka_port, kafka_topic, consumer_group, max_pool_size, error_msg)) \n");
			// The consumer init takes the consumer group as an extra quoted argument before the
			// bare pool size. The rules for host, port, topic and pool size are the same as for
			// the producer.
			data.append(indent +  "if((jpid = ns_kafka_init_consumer(" + '"' + userInputHost[apiType].getText() + '"' + ", " + userInputPort[apiType].getText() + ", " + '"' + userInputQueue[apiType].getText() + '"' + ", " + '"' + userInputConsumerGroup.getText() + '"' + ", " + userInputPoolSize.getText() + ", " + "error_msg" + ")) < 0)" + "\n");
			data.append(indent +  "{\n");
			data.append(indent +  "  fprintf(stderr, \"Error in initializing Kafka Consumer. Error code = %d, Error Msg = %s\", jpid, error_msg);\n");
			data.append(indent +  "  return;\n");
			data.append(indent +  "}\n\n");

			// Same security sequence as the producer branch. The protocol call comes first, then
			// each optional file call only when its field is non-empty, then SASL.
			if(sslChk.isSelected())
			{
				//ns_kafka_set_security_protocol
				data.append(indent + "//This api will initialize kafka security protocol\n");
				data.append(indent + "//ns_kafka_set_security_protocol(jpid, security_protocol, error_msg)\n");
				data.append(indent + "if((ret = ns_kafka_set_security_protocol(jpid, " + '"' + kafkaSecurityPro.getSelectedItem().toString() + '"' + ", error_msg)) < 0)\n");
				data.append(indent + "{\n");
				data.append(indent + "fprintf(stderr, \"Error in setting Kafka security protocol. Error code = %d, Error Msg = %s\", ret, error_msg);\n");
				data.append(indent + "return;\n");
				data.append(indent + "}\n\n");
				
				data.append(indent + "//SSL config apis are required only if ssl protocol is enabled for kafka\n");
				if(!kafkaChipherTxt.getText().equals(""))
				{
					data.append(indent + "//This api will initialize kafka ssl ciphers\n");
					data.append(indent + "//ns_kafka_set_ssl_ciphers(key, ciphers, error_msg)\n");
					data.append(indent + "if((ret = ns_kafka_set_ssl_ciphers(jpid, " + '"' + kafkaChipherTxt.getText() + '"' + ", error_msg)) < 0)\n");
					data.append(indent + "{\n");
					data.append(indent + "fprintf(stderr, \"Error in setting Kafka ssl ciphers. Error code = %d, Error Msg = %s\", ret, error_msg);\n");
					data.append(indent + "return;\n");
					data.append(indent + "}\n\n");
				}
				
				if(!kafkaPrivateKeyFile.getText().equals(""))
				{
					data.append(indent + "//This api will initialize kafka ssl key file path and it's password\n");
					data.append(indent + "//ns_kafka_set_ssl_key_file(key, keyFilePath, keyPassword, error_msg)\n");
					// The key password goes through getEncryptPassByTool and is emitted unquoted,
					// as in the producer branch.
					data.append(indent + "if((ret = ns_kafka_set_ssl_key_file(jpid, " + '"' + kafkaPrivateKeyFile.getText() + '"' + ", " + getEncryptPassByTool(kafkaKeyFilePassword.getText()) + ", error_msg)) < 0)\n");
					data.append(indent + "{\n");
					data.append(indent + "fprintf(stderr, \"Error in setting Kafka ssl key.Error code = %d, Error Msg = %s\", ret, error_msg);\n");
					data.append(indent + "return;\n");
					data.append(indent + "}\n\n");
				}
				
				if(!kafkaCertificateFileTxt.getText().equals(""))
				{
					data.append(indent + "//This api will initialize kafka ssl certificate file path\n");
					data.append(indent + "//ns_kafka_set_ssl_cert_file(key, certificateFilePath, error_msg)\n");
					data.append(indent + "if((ret = ns_kafka_set_ssl_cert_file(jpid, " + '"' + kafkaCertificateFileTxt.getText() + '"' + ", error_msg)) < 0)\n");
					data.append(indent + "{\n");
					data.append(indent + "fprintf(stderr, \"Error in setting Kafka ssl certificate. Error code = %d, Error Msg = %s\", ret, error_msg);\n");
					data.append(indent + "return;\n");
					data.append(indent + "}\n\n");
				
					data.append(indent + "//This api will initialize kafka ssl ca certificate file path\n");
				}
				
				if(!kafakCACertificateFileTxt.getText().equals(""))
				{
					data.append(indent + "//ns_kafka_set_ssl_ca_file(key, caCertifcateFilePath, error_msg)\n");
					data.append(indent + "if((ret = ns_kafka_set_ssl_ca_file(jpid, " + '"' + kafakCACertificateFileTxt.getText() + '"' + ", error_msg)) < 0)\n");
					data.append(indent + "{\n");
					data.append(indent + "fprintf(stderr, \"Error in setting Kafka ssl ca certificate.Error code = %d, Error Msg = %s\", ret, error_msg);\n");
					data.append(indent + "return;\n");
					data.append(indent + "}\n\n");
				}
				
				if(!kafkaCrlFileTxt.getText().equals(""))
				{
					data.append(indent + "//This api will initialize kafka ssl server certificate file path if verifiy broker is enabled\n");
					data.append(indent + "//ns_kafka_set_ssl_crl_file(key, crlFilePath, error_msg)\n");
					data.append(indent + "if((ret = ns_kafka_set_ssl_crl_file(jpid, " + '"' + kafkaCrlFileTxt.getText() + '"' + ", error_msg)) < 0)\n");
					data.append(indent + "{\n");
					data.append(indent + "fprintf(stderr, \"Error in setting Kafka ssl certificate.Error code = %d, Error Msg = %s\", ret, error_msg);\n");
					data.append(indent + "return;\n");
					data.append(indent + "}\n\n");
				}
				
				// The SASL condition is identical to the producer's: a sasl_* protocol plus a
				// mechanism or a username.
				if((kafkaSecurityPro.getSelectedItem().toString().equals("sasl_ssl") || kafkaSecurityPro.getSelectedItem().toString().equals("sasl_plaintext")) && ( !kafkasaslmechanism.getText().equals("") || !kafkasaslusername.getText().equals("")))
				{
					data.append(indent + "//This api will initialize the kafka sasl properties\n");
					data.append(indent + "//ns_kafka_set_sasl_properties(int jpid, char *sasl_mechanism, char *sasl_username,char *sasl_password, char *error_msg)\n");
					String s1 = "if((ret = ns_kafka_set_sasl_properties(jpid, " + '"' + kafkasaslmechanism.getText() + '"' + ", \"" + kafkasaslusername.getText() + '"' + ", " + getEncryptPassByTool(kafkasaslPassword.getText()) + ", error_msg)) < 0)\n";
					data.append(indent + s1);
					data.append(indent + "{\n");
					data.append(indent + "  fprintf(stderr, \"Error in setting Kafka sasl properties.Error code = %d, Error Msg = %s\", ret, error_msg);\n");
					data.append(indent + "  return;\n");
					data.append(indent + "}\n\n");
				}
			}
			
			data.append(indent +  "// Get connection from the connection pool.\n");
			data.append(indent +  "// This method will return connection is free or make new connection and return it.\n");
			data.append(indent +  "// In case of error, error code of value < 0 is returned and error_msg (max 1014) is set with error message.\n");
			data.append(indent +  "// Few possible errors are:\n");
			data.append(indent +  "// All connections are busy\n");
			data.append(indent +  "// Error in making connection\n");
			data.append(indent +  "// If actual connection is made, then transaction is started with name passed if it is not NULL or empty\n");
			data.append(indent +  "// If connection fails, then transaction is ended with <TxName>Error<JMSErrorCode>. For example, KAFKAConsumerConnectError2012\n");
			
			// Consumer connects use their own transaction names, SSL or plain, separate from the
			// producer's.
			if(sslChk.isSelected()){
				data.append(indent +  "if((jcid = ns_kafka_get_connection(jpid, \"KAFKAConsumerSSLConnect\", error_msg)) < 0)\n");
			}
			else{
				data.append(indent +  "if((jcid = ns_kafka_get_connection(jpid, \"KAFKAConsumerConnect\", error_msg)) < 0)\n");
			}
			
			data.append(indent +  "{\n");
			data.append(indent +  "  fprintf(stderr, \"Error in getting Kafka connention. Error code = %d, Error Msg = %s\", jcid, error_msg);\n");
			data.append(indent +  "  return;\n");
			data.append(indent +  "}\n\n");

			data.append(indent +  "// Get message from JMS queue/topic using connection taken using get connection API\n");
			data.append(indent +  "// In case of error, error code of value < 0 is returned and error_msg (max 1014) is set with error message\n");
			data.append(indent +  "// Few possible errors are:\n");
			data.append(indent +  "// Connection closed by JMS server\n");
			data.append(indent +  "// Invalid connection ID passed\n");
			data.append(indent +  "// Transaction is started with name passed if it is not NULL or empty\n");
			data.append(indent +  "// If put fails, then transaction is ended with <TxName>Error<JMSErrorCode>. For example, KAFKAGetMsgError2012\n");
			// A failed get does not return, so the release below still runs and the connection is
			// not left checked out.
			data.append(indent +  "if((ret = ns_kafka_get_msg(jcid, msg, msg_len, header, hdr_len, \"KAFKAGetMsg\", error_msg)) < 0)\n");
			data.append(indent +  "{\n");
			data.append(indent +  "  fprintf(stderr, \"Error in Receiving message using Kafka connention. Error code = %d, Error Msg = %s\", ret, error_msg);\n");
			data.append(indent +  "}\n\n");
			
			data.append(indent +  "//This api will release the Producer connection from connection pool and it should be called every time so that another user can reuse it.\n");
			data.append(indent +  "if((ret = ns_kakfa_release_connection(jcid, error_msg)) < 0)\n");
			data.append(indent +  "{\n");
			data.append(indent +  "  fprintf(stderr, " + "\"Error in releasing Kafka connection.Error code = %d, Error Msg = %s\", " + "ret, error_msg);\n");
			data.append(indent +  "  return;\n");
			data.append(indent +  "}\n\n");
			
			data.append(indent +  "/*\n");
			data.append(indent +  "//This api will close connection with Kafka server and it should not be called every time as it will impact performance. It should be called at the end of test.\n");
			// The commented-out close uses consumer-specific transaction names, SSL or plain.
			if(sslChk.isSelected()) { data.append(indent +  "if((ret = ns_kakfa_close_connection(jcid, \"KAFKAConsumerSSLClose\" , error_msg)) < 0)\n"); }
			else                    { data.append(indent +  "if((ret = ns_kakfa_close_connection(jcid, \"KAFKAConsumerClose\" , error_msg)) < 0)\n"); }
			data.append(indent +  "{\n");
			data.append(indent +  "fprintf(stderr, " + "\"Error in closing Kafka connection %d\"," + " ret);\n");
			data.append(indent +  "return;\n");
			data.append(indent +  "}\n\n");
			data.append(indent +  "*/\n");
			
			data.append(indent +  "// Page think time in case of adding delay for next session\n");
			data.append(indent +  "ns_page_think_time(0.0);\n");
			data.append(indent +  "}\n");
		}
		return data.toString(); 
	}
}
