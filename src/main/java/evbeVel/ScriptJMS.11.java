package evbeVel;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import pac1.Bean.ScriptFlowUtils;

/**
 * Dialog handler that turns the JMS form into C script text. It also closes or confirms the dialog
 * from the keyboard.
 */
public class ScriptJMS implements ActionListener, KeyListener
{
	private JDialog JMSDialog;
	/**
	 * Index into the four-element host, port, user, password and queue arrays. It must stay within
	 * 0 to 3, or reading a field throws ArrayIndexOutOfBoundsException. It starts at 0.
	 */
	private int apiType = 0;

	private JRadioButton radioButtonProducer;
	private JRadioButton radioButtonConsumer;

	private JTextField userInputPoolSize;

	private JRadioButton radioButtonQueue;
	/**
	 * All five arrays are indexed by apiType together and must keep the same length.
	 */
	private JTextField[] userInputHost = new JTextField[4];
	private JTextField[] userInputPort = new JTextField[4];
	private JTextField[] userInputUserId = new JTextField[4];
	private JPasswordField[] userInputPassword = new JPasswordField[4];
	private JTextField[] userInputQueue = new JTextField[4];

	private JCheckBox sslChk;
	private JTextField userInputCiphers;
	private JTextField userInputPrivateKeyFile;
	private JTextField userInputTrustedCA;
	private JTextField userInputIssuer;
	private JTextField userInputIdentity;
	private JPasswordField userInputSslPwd;

	/**
	 * Builds the C source for one producer or consumer block from the dialog fields. Only fields
	 * at index apiType of the per-type arrays are read. Returns an empty string when neither the
	 * producer nor the consumer radio button is selected. Any exception from the helpers
	 * propagates and nothing is returned.
	 */
	private String createTibcoJmsC() throws Exception
	{
		StringBuilder ret = new StringBuilder();
		String tabBlock4 = ScriptFlowUtils.appendIndent(4);
		if (radioButtonProducer.isSelected())
		{
			// The outer braces open a C block, so the variables declared below are scoped to it
			// and do not clash with other declarations in the same function.
			ret.append(ScriptFlowUtils.appendIndent(2) + "{\n");
			ret.append(tabBlock4 + "int jpid;                              //JMS Pool Id\n");
			ret.append(tabBlock4 + "int jcid;                              //JMS Connection Id\n");
			// The extra byte leaves room for the terminator after a 1024-character message.
			ret.append(tabBlock4 + "char error_msg[1024 + 1];              // Error string. Must be 1024 size\n");
			ret.append(tabBlock4 + "int ret;                               // Error code\n");
			// The user message is placed between quotes in the C literal, and msg_len below is
			// computed from it at run time with strlen.
			ret.append(tabBlock4 + "char *msg = \""+ getUserMessageStr() +"\";            // Message to be produced\n");
			ret.append(tabBlock4 + "int msg_len = strlen(msg);             // Message Length\n\n");
			ret.append(tabBlock4 + "// Initialize Tibco producer with given parameters and connection pool of pool_size\n");
			ret.append(tabBlock4 + "// It returns JMS Pool ID which need to be passed for getting connection from the pool\n");
			ret.append(tabBlock4 + "// In case of error, error code of value < 0 is returned and error_msg (max 1014) is set with error message\n");
			ret.append(tabBlock4 + "// (int ns_tibco_init_producer(tibco_hostname, tibco_port, tibco_topic_or_queue, topic_or_queue_name, tibco_userId, tibco_password, max_pool_size, error_msg))\n");
  			// The third init argument is 2 when the queue button is selected and 1 otherwise, so
  			// every non-queue choice is emitted as 1. Port and pool size are pasted without quotes
  			// and must already be valid C numbers. Host, queue name and user id go between quotes,
  			// so a double quote or backslash in them changes the C string literal.
  			if (radioButtonQueue.isSelected())		
				ret.append(tabBlock4 + "if((jpid = ns_tibco_init_producer(\"" +getTcpSsl(userInputHost[apiType].getText()) + "\", " + userInputPort[apiType].getText() + ", 2, \"" + userInputQueue[apiType].getText() + "\", \"" + userInputUserId[apiType].getText() + "\", " + getEncryptPassByTool(userInputPassword[apiType].getText()) + ", " + userInputPoolSize.getText() +", error_msg)) < 0)\n");
			else
				ret.append(tabBlock4 + "if((jpid = ns_tibco_init_producer(\"" + getTcpSsl(userInputHost[apiType].getText()) + "\", " + userInputPort[apiType].getText() + ", 1, \"" + userInputQueue[apiType].getText() + "\", \"" + userInputUserId[apiType].getText() + "\", " + getEncryptPassByTool(userInputPassword[apiType].getText()) + ", " + userInputPoolSize.getText() +", error_msg)) < 0)\n");
			
			ret.append(tabBlock4 + "{\n");
			ret.append(tabBlock4 + "  fprintf(stderr, \"Error in initializing Tibco producer. Error code = %d, Error Msg = %s\", jpid, error_msg);\n");
			ret.append(tabBlock4 + "  return;\n");
			ret.append(tabBlock4 + "}\n\n");
			
			// SSL setup is emitted only when the box is checked. Each option gets its own call
			// only when its field is non-empty, so any subset may appear. All of them sit after
			// pool init and before the connection is taken.
			if (sslChk.isSelected())
			{
				if (!userInputCiphers.getText().equals(""))
				{
					ret.append(tabBlock4 + "//This api will initialize tibco ssl ciphers\n");
					ret.append(tabBlock4 + "//ns_tibco_set_ssl_ciphers(jcid, ciphers, error_msg)\n");
					ret.append(tabBlock4 + "if((ret = ns_tibco_set_ssl_ciphers(jcid, \"" + userInputCiphers.getText() +"\", error_msg)) < 0)\n");
					ret.append(tabBlock4 + "{\n");
					ret.append(tabBlock4 + "  fprintf(stderr, \"Error in setting tibco ssl ciphers. Error code = %d, Error Msg = %s\", ret, error_msg);\n");
					ret.append(tabBlock4 + "  return;\n");
					ret.append(tabBlock4 + "}\n\n");
				}
				if (!userInputPrivateKeyFile.getText().equals(""))
				{
					ret.append(tabBlock4 + "//This api will initialize tibco ssl pvtKey File path\n");
					ret.append(tabBlock4 + "//(ns_tibco_set_ssl_pvt_key_file(jcid, pvtKeyFilePath, error_msg)\n");
					ret.append(tabBlock4 + "if((ret = ns_tibco_set_ssl_pvt_key_file(jcid, \"" + userInputPrivateKeyFile.getText() + "\", error_msg)) < 0)\n");
					ret.append(tabBlock4 + "{\n");
					ret.append(tabBlock4 + "  fprintf(stderr, \"Error in setting tibco ssl pvt key. Error code = %d, Error Msg = %s\", ret, error_msg);\n");
					ret.append(tabBlock4 + "  return;\n");
					ret.append(tabBlock4 + "}\n\n");
				}
				if (!userInputTrustedCA.getText().equals(""))
				{
					ret.append(tabBlock4 + "//This api will initialize tibco ssl trustedCA certificate file path\n");
					ret.append(tabBlock4 + "//(ns_tibco_set_ssl_trusted_ca(jcid, trustedCACertFilePath, error_msg)\n");
					ret.append(tabBlock4 + "if((ret = ns_tibco_set_ssl_trusted_ca(jcid, \"" + userInputTrustedCA.getText() + "\", error_msg)) < 0)\n");
					ret.append(tabBlock4 + "{\n");
					ret.append(tabBlock4 + "  fprintf(stderr, \"Error in setting tibco ssl trustedCA. Error code = %d, Error Msg = %s\", ret, error_msg);\n");
					ret.append(tabBlock4 + "  return;\n");
					ret.append(tabBlock4 + "}\n\n");
				}				
				if (!userInputIssuer.getText().equals(""))
				{
					ret.append(tabBlock4 + "//This api will initialize tibco ssl issuer certificatefile path\n");
					ret.append(tabBlock4 + "//ns_tibco_set_ssl_issuer(jpid, issuerCertFilePath, error_msg)\n");
					ret.append(tabBlock4 + "if((jcid = ns_tibco_set_ssl_issuer(jpid, \"" + userInputIssuer.getText() +"\", error_msg)) < 0)\n");
					ret.append(tabBlock4 + "{\n");
					ret.append(tabBlock4 + "  fprintf(stderr, \"Error in setting tibco ssl issuer. Error code = %d, Error Msg = %s\", ret, error_msg);\n");
					ret.append(tabBlock4 + "  return;\n");
					ret.append(tabBlock4 + "}\n\n");
				}
				if (!userInputIdentity.getText().equals(""))
				{
					ret.append(tabBlock4 + "//This api will initialize tibco ssl identity file path and password\n");
					ret.append(tabBlock4 + "//(ns_tibco_set_ssl_identity(jcid, identityFilePath, ssl_pwd, error_msg)\n");
					// The SSL password goes through the same helper as the connection password and
					// is likewise inserted without added quotes.
					ret.append(tabBlock4 + "if((ns_tibco_set_ssl_identity(jcid, \"" + userInputIdentity.getText() + "\", " + getEncryptPassByTool(userInputSslPwd.getText())+ ", error_msg)) < 0)\n");
					ret.append(tabBlock4 + "{\n");
					ret.append(tabBlock4 + "  fprintf(stderr, \"Error in setting tibco ssl identity. Error code = %d, Error Msg = %s\", ret, error_msg);\n");
					ret.append(tabBlock4 + "  return;\n");
					ret.append(tabBlock4 + "}\n\n");
				}
			}
			ret.append(tabBlock4 + "// Get connection from the connection pool.\n");
			ret.append(tabBlock4 + "// This method will return connection is free or make new connection and return it.\n");
			ret.append(tabBlock4 + "// In case of error, error code of value < 0 is returned and error_msg (max 1014) is set with error message\n");
			ret.append(tabBlock4 + "// Few possible errors are:\n");
			ret.append(tabBlock4 + "// All connections are busy\n");
			ret.append(tabBlock4 + "// Error in making connection\n");
			ret.append(tabBlock4 + "// If actual connection is made, then transaction is started with name passed if it is not NULL or empty\n");
			ret.append(tabBlock4 + "// If connection fails, then transaction is ended with <TxName>Error<JMSErrorCode>. For example, TIBCOProducerConnectError2012\n\n");
			// The transaction name carries "SSL" when the box is checked. Renaming either literal
			// changes the transaction name reported for the generated script.
			if (sslChk.isSelected())
			{
			ret.append(tabBlock4 + "if((jcid = ns_tibco_get_connection(jpid, \"TIBCOProducerSSLConnect\", error_msg)) < 0)\n");
			}
			else
			{
			ret.append(tabBlock4 + "if((jcid = ns_tibco_get_connection(jpid, \"TIBCOProducerConnect\", error_msg)) < 0)\n");
			}
			ret.append(tabBlock4 + "{\n");
			ret.append(tabBlock4 + "  fprintf(stderr, \"Error in getting Tibco connention. Error code = %d, Error Msg = %s\", jcid, error_msg);\n");
			ret.append(tabBlock4 + "  return;\n");
			ret.append(tabBlock4 + "}\n\n");
			// The custom header hint is emitted only for SSL producers, and only as a
			// commented-out example.
			if (sslChk.isSelected())
			{			
				ret.append(tabBlock4 + "//This api will set any custom header in message\n");
				ret.append(tabBlock4 + "//ns_tibco_set_custom_header(jcid, error_msg, header_name, value_type, header_value);\n");
			}
			ret.append(tabBlock4 + "// Put message in the JMS queue/topic using connection taken using get connection API\n");
			ret.append(tabBlock4 + "// In case of error, error code of value < 0 is returned and error_msg (max 1014) is set with error message\n");
 			ret.append(tabBlock4 + "// Few possible errors are:\n");
			ret.append(tabBlock4 + "// Connection closed by JMS server\n");
			ret.append(tabBlock4 + "// Invalid connection ID passed\n");
			ret.append(tabBlock4 + "// Transaction is started with name passed if it is not NULL or empty\n");
			ret.append(tabBlock4 + "// If put fails, then transaction is ended with <TxName>Error<JMSErrorCode>. For example, TIBCOPutMsgError2012\n");
			// This error block has no return, so a failed put still reaches the release call
			// below. The release comment says it should run every time.
			ret.append(tabBlock4 + "if((ret = ns_tibco_put_msg(jcid, msg, msg_len, \"TIBCOPutMsg\", error_msg)) < 0)\n");
			ret.append(tabBlock4 + "{\n");
			ret.append(tabBlock4 + "  fprintf(stderr, \"Error in putting message using Tibco connention. Error code = %d, Error Msg = %s\", ret, error_msg);\n");
			ret.append(tabBlock4 + "}\n\n");

			ret.append(tabBlock4 + "//This api will release the  connection from connection pool and it should be called every time so that another user can reuse it.\n");
			ret.append(tabBlock4 + "if((ret = ns_tibco_release_connection(jcid, error_msg)) < 0)\n");
			ret.append(tabBlock4 + "{\n");
			ret.append(tabBlock4 + "  fprintf(stderr, \"Error in releasing Tibco connection.Error code = %d, Error Msg = %s\", ret, error_msg);\n");
			ret.append(tabBlock4 + "  return;\n");
			ret.append(tabBlock4 + "}\n\n");
			// The close call is wrapped in a C block comment. It appears in the script but does
			// not run until the user removes the markers at the end of the test.
			ret.append(tabBlock4 + "/*\n");
			ret.append(tabBlock4 + "//This api will close connection with Tibco server and it should not be called every time as it will impact performance. It should be called at the end of test.\n");
			// Close transaction names follow the same SSL and non-SSL split as the connect names.
			if (sslChk.isSelected())
			{
				ret.append(tabBlock4 + "if((ret = ns_tibco_close_connection(jcid, \"TIBCOProducerSSLClose\" , error_msg)) < 0)\n");
			}
			else
			{
				ret.append(tabBlock4 + "if((ret = ns_tibco_close_connection(jcid, \"TIBCOProducerClose\" , error_msg)) < 0)\n");
			}
			ret.append(tabBlock4 + "{\n");
			ret.append(tabBlock4 + "  fprintf(stderr, \"Error in closing Tibco  connection %d\", ret);\n");
			ret.append(tabBlock4 + "  return;\n");
			ret.append(tabBlock4 + "}\n\n");
			ret.append(tabBlock4 + "*/\n");
			ret.append(tabBlock4 + "// Page think time in case of adding delay for next session\n");
			// The think time is emitted as 0.0 and left for the user to edit.
			ret.append(tabBlock4 +"ns_page_think_time(0.0);\n");
			// Closes the block opened at indent 2. Opening and closing braces must stay paired in
			// both branches.
			ret.append(ScriptFlowUtils.appendIndent(2) + "}\n");
		}
		else if (radioButtonConsumer.isSelected())
		{
			ret.append(ScriptFlowUtils.appendIndent(2) + "{\n");
			ret.append(tabBlock4 + "int jpid;                              //JMS Pool Id\n");
			ret.append(tabBlock4 + "int jcid;                              //JMS Connection Id\n");
			// The header buffer has no extra byte, while msg below has 1024 + 1 with msg_len 1024,
			// leaving one byte after the largest message.
			ret.append(tabBlock4 + "char header[1024];                     //message to be recieved\n");
			ret.append(tabBlock4 + "int header_len = 1024;                 //message length\n");
			ret.append(tabBlock4 + "char error_msg[1024 + 1];              // Error string. Must be 1024 size\n");
			ret.append(tabBlock4 + "int ret;                               // Error code\n");
			ret.append(tabBlock4 + "int msg_len = 1024;\n");
			ret.append(tabBlock4 + "char msg[1024 + 1];");
			ret.append(tabBlock4 + "// Initialize Tibco consumer with given parameters and connection pool of pool_size\n");
			ret.append(tabBlock4 + "// It returns JMS Pool ID which need to be passed for getting connection from the pool\n");
			ret.append(tabBlock4 + "// In case of error, error code of value < 0 is returned and error_msg (max 1014) is set with error message\n");
			ret.append(tabBlock4 + "// (int ns_tibco_init_consumer(tibco_hostname, tibco_port, tibco_topic_or_queue, topic/queue_name, tibco_userId, tibco_password, max_pool_size))\n");
			// Same rule as the producer: 2 for queue, otherwise 1. The consumer init call likewise
			// passes error_msg last.
			if (radioButtonQueue.isSelected())
			{
				ret.append(tabBlock4 + "if((jpid = ns_tibco_init_consumer(\"" + getTcpSsl(userInputHost[apiType].getText())+ "\", " + userInputPort[apiType].getText()+ ", 2, \"" + userInputQueue[apiType].getText() +"\", \"" + userInputUserId[apiType].getText() + "\", " + getEncryptPassByTool(userInputPassword[apiType].getText()) + ", " + userInputPoolSize.getText() +",error_msg)) < 0)\n");
			}
			else
			{
			ret.append(tabBlock4 + "if((jpid = ns_tibco_init_consumer(\"" + getTcpSsl(userInputHost[apiType].getText()) + "\", " + userInputPort[apiType].getText() + ", 1, \"" + userInputQueue[apiType].getText() + "\", \"" + userInputUserId[apiType].getText() + "\", " + getEncryptPassByTool(userInputPassword[apiType].getText()) + ", " + userInputPoolSize.getText() +",error_msg)) < 0)\n");
			}
			ret.append(tabBlock4 + "{\n");
			ret.append(tabBlock4 + " fprintf(stderr, \"Error in initializing Tibco consumer. Error code = %d, Error Msg = %s\", jpid, error_msg);\n");
			ret.append(tabBlock4 + " return;\n");
			ret.append(tabBlock4 + "}\n\n");
	  		// Consumer SSL options mirror the producer ones in order and in their empty-field
	  		// checks. An edit to one branch usually needs the same edit in the other.
	  		if (sslChk.isSelected())
			{
				if (!userInputCiphers.getText().equals(""))
				{
					ret.append(tabBlock4 + "//This api will initialize tibco ssl ciphers\n");
					ret.append(tabBlock4 + "//ns_tibco_set_ssl_ciphers(jcid, ciphers, error_msg) \n");
					ret.append(tabBlock4 + "if((ret = ns_tibco_set_ssl_ciphers(jcid, \"" + userInputCiphers.getText() + "\", error_msg)) < 0)\n");
					ret.append(tabBlock4 + "{\n");
					ret.append(tabBlock4 + " fprintf(stderr, \"Error in setting tibco ssl ciphers. Error code = %d, Error Msg = %s\", ret, error_msg);\n");
					ret.append(tabBlock4 + " return;\n");
					ret.append(tabBlock4 + "}\n\n");
				}
				if (!userInputPrivateKeyFile.getText().equals(""))
				{
					ret.append(tabBlock4 + "//This api will initialize tibco ssl pvtKey File path\n");
					ret.append(tabBlock4 + "//(ns_tibco_set_ssl_pvt_key_file(jcid, pvtKeyFilePath, error_msg)\n");
					ret.append(tabBlock4 + "if((ret = ns_tibco_set_ssl_pvt_key_file(jcid, \"" + userInputPrivateKeyFile.getText() + "\", error_msg)) < 0)\n");
					ret.append(tabBlock4 + "{\n");
					ret.append(tabBlock4 + "  fprintf(stderr, \"Error in setting tibco ssl pvt key. Error code = %d, Error Msg = %s\", ret, error_msg);\n");
					ret.append(tabBlock4 + "  return;\n");
					ret.append(tabBlock4 + "}\n\n");
				}
				if (!userInputTrustedCA.getText().equals(""))
				{
					ret.append(tabBlock4 + "//This api will initialize tibco ssl trustedCA certificate file path\n");
					ret.append(tabBlock4 + "//(ns_tibco_set_ssl_trusted_ca(jcid, trustedCACertFilePath, error_msg)\n");
					ret.append(tabBlock4 + "if((ret = ns_tibco_set_ssl_trusted_ca(jcid, \"" + userInputTrustedCA.getText() + "\", error_msg)) < 0)\n");
					ret.append(tabBlock4 + "{\n");
					ret.append(tabBlock4 + "  fprintf(stderr, \"Error in setting tibco ssl trustedCA. Error code = %d, Error Msg = %s\", ret, error_msg);\n");
					ret.append(tabBlock4 + "  return;\n");
					ret.append(tabBlock4 + "}\n\n");
				}				
				if (!userInputIssuer.getText().equals(""))
				{
					ret.append(tabBlock4 + "//This api will initialize tibco ssl issuer certificatefile path\n");
					ret.append(tabBlock4 + "//ns_tibco_set_ssl_issuer(jpid, issuerCertFilePath, error_msg)\n");
					ret.append(tabBlock4 + "if((jcid = ns_tibco_set_ssl_issuer(jpid, \"" + userInputIssuer.getText() +"\", error_msg)) < 0)\n");
					ret.append(tabBlock4 + "{\n");
					ret.append(tabBlock4 + "  fprintf(stderr, \"Error in setting tibco ssl issuer. Error code = %d, Error Msg = %s\", ret, error_msg);\n");
					ret.append(tabBlock4 + "  return;\n");
					ret.append(tabBlock4 + "}\n\n");
				}
				if (!userInputIdentity.getText().equals(""))
				{
					ret.append(tabBlock4 + "//This api will initialize tibco ssl identity file path and password\n");
					ret.append(tabBlock4 + "//(ns_tibco_set_ssl_identity(jcid, identityFilePath, ssl_pwd, error_msg)\n");
					ret.append(tabBlock4 + "if((ns_tibco_set_ssl_identity(jcid, \"" + userInputIdentity.getText() + "\", " + getEncryptPassByTool(userInputSslPwd.getText())+ ", error_msg)) < 0)\n");
					ret.append(tabBlock4 + "{\n");
					ret.append(tabBlock4 + "  fprintf(stderr, \"Error in setting tibco ssl identity. Error code = %d, Error Msg = %s\", ret, error_msg);\n");
					ret.append(tabBlock4 + "  return;\n");
					ret.append(tabBlock4 + "}\n\n");
				}
			}
			ret.append(tabBlock4 + "// Get connection from the connection pool.\n");
			ret.append(tabBlock4 + "// This method will return connection is free or make new connection and return it.\n");
			ret.append(tabBlock4 + "// In case of error, error code of value < 0 is returned and error_msg (max 1014) is set with error message\n");
			ret.append(tabBlock4 + "// Few possible errors are:\n");
			ret.append(tabBlock4 + "// All connections are busy\n");
			ret.append(tabBlock4 + "// Error in making connection\n");
			ret.append(tabBlock4 + "// If actual connection is made, then transaction is started with name passed if it is not NULL or empty\n");
			ret.append(tabBlock4 + "// If connection fails, then transaction is ended with <TxName>Error<JMSErrorCode>. For example, TIBCOConsumerConnectError2012\n\n");
			// The consumer connect transaction names mirror the producer ones, with "Consumer" in
			// place of "Producer".
			if (sslChk.isSelected())
			{
			ret.append(tabBlock4 + "if((jcid = ns_tibco_get_connection(jpid, \"TIBCOConsumerSSLConnect\", error_msg)) < 0)\n");
			}
			else
			{
			ret.append(tabBlock4 + "if((jcid = ns_tibco_get_connection(jpid, \"TIBCOConsumerConnect\", error_msg)) < 0)\n");
			}
			ret.append(tabBlock4 + "{\n");
			ret.append(tabBlock4 + "  fprintf(stderr, \"Error in getting Tibco connention. Error code = %d, Error Msg = %s\", jcid, error_msg);\n");
			ret.append(tabBlock4 + "  return;\n");
			ret.append(tabBlock4 + "}\n\n");
			ret.append(tabBlock4 + "// Get message from JMS queue/topic using connection taken using get connection API\n");
			ret.append(tabBlock4 + "// In case of error, error code of value < 0 is returned and error_msg (max 1014) is set with error message\n");
 			ret.append(tabBlock4 + "// Few possible errors are:\n");
			ret.append(tabBlock4 + "// Connection closed by JMS server\n");
			ret.append(tabBlock4 + "// Invalid connection ID passed\n");
			ret.append(tabBlock4 + "// Transaction is started with name passed if it is not NULL or empty\n");
			ret.append(tabBlock4 + "// If put fails, then transaction is ended with <TxName>Error<JMSErrorCode>. For example, TIBCOGetMsgError2012\n\n");
			// Like the producer put, a failed get has no return, so the connection is still
			// released afterwards.
			ret.append(tabBlock4 + "if((ret = ns_tibco_get_msg(jcid, msg, msg_len, header, header_len, \"TIBCOGetMsg\", error_msg)) < 0)\n");
			ret.append(tabBlock4 + "{\n");
			ret.append(tabBlock4 + "  fprintf(stderr, \"Error in getting message using Tibco connention. Error code = %d, Error Msg = %s\", ret, error_msg);\n");
			ret.append(tabBlock4 + "}\n\n");

			ret.append(tabBlock4 + "//This api will release the  connection from connection pool and it should be called every time so that another user can reuse it.\n");
			ret.append(tabBlock4 + "if((ret = ns_tibco_release_connection(jcid, error_msg)) < 0)\n");
			ret.append(tabBlock4 + "{\n");
			ret.append(tabBlock4 + "  fprintf(stderr, \"Error in releasing Tibco connection.Error code = %d, Error Msg = %s\", ret, error_msg);\n");
			ret.append(tabBlock4 + "  return;\n");
			ret.append(tabBlock4 + "}\n\n");
			ret.append(tabBlock4 + "/*\n");
			ret.append(tabBlock4 + "//This api will close connection with Tibco server and it should not be called every time as it will impact performance. It should be called at the end of test.\n");
			if (sslChk.isSelected())
			{
				ret.append(tabBlock4 + "if((ret = ns_tibco_close_connection(jcid, \"TIBCOConsumerSSLClose\" , error_msg)) < 0)\n");
			}			
			else
			{
				ret.append(tabBlock4 + "if((ret = ns_tibco_close_connection(jcid, \"TIBCOConsumerClose\" , error_msg)) < 0)\n");
			}
			ret.append(tabBlock4 + "{\n");
			ret.append(tabBlock4 + "  fprintf(stderr, \"Error in closing Tibco  connection %d\", ret);\n");
			ret.append(tabBlock4 + "  return;\n");
			ret.append(tabBlock4 + "}\n\n");
			ret.append(tabBlock4 + "*/\n");
			ret.append(tabBlock4 + "// Page think time in case of adding delay for next session\n");
			ret.append(tabBlock4 +"ns_page_think_time(0.0);\n");
			ret.append(ScriptFlowUtils.appendIndent(2) + "}\n");
		}

		// Each branch appends one complete block, so the result is either one block or empty.
		return ret.toString() ;
	}
	
	@Override
	public void keyPressed(KeyEvent event)
	{
		// Escape disposes the dialog without generating anything.
		if (event.getKeyCode() == KeyEvent.VK_ESCAPE)
		{
			JMSDialog.dispose();
		}
		else if (event.getKeyCode() == KeyEvent.VK_ENTER)
		{
			// Enter calls eventOk, the same path the OK action takes.
			eventOk();
		}
	}
}
