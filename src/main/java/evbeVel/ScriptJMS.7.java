package evbeVel;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import javax.swing.JCheckBox;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import pac1.Bean.ScriptFlowUtils;

// Builds the generated Java source for the TIBCO JMS producer and consumer scripts,
// based on the values entered in the UI.
public class ScriptJMS implements ActionListener, KeyListener {
    /**
     * This indexes the four-element host, port, user, password and queue arrays, so it must stay
     * within 0..3. Every connection value written into the script comes from the slot it selects.
     */
    private int apiType = 0;
    private JRadioButton radioButtonQueue;
    private JTextField[] userInputHost = new JTextField[4];
    private JTextField[] userInputPort = new JTextField[4];
    private JTextField[] userInputUserId = new JTextField[4];
    private JPasswordField[] userInputPassword = new JPasswordField[4];
    private JTextField[] userInputQueue = new JTextField[4];
    private JCheckBox sslChk;
    private JRadioButton radioButtonProducer;
    private JRadioButton radioButtonConsumer;
    private JTextField userInputPoolSize;
    private JTextField userInputCiphers;
    private JTextField userInputPrivateKeyFile;
    private JTextField userInputTrustedCA;
    private JTextField userInputIssuer;
    private JTextField userInputIdentity;
    private JPasswordField userInputSslPwd;

    /**
     * This method returns the body of the generated script as text. Each generated call is
     * followed by a check that prints the error and returns 0. That means the generated code must
     * sit inside a method returning a numeric type.
     */
    private String createTibcoJmsMsgJava() throws Exception {
        StringBuilder userInputJmsMsg = new StringBuilder();
        String indent = ScriptFlowUtils.appendIndent(4);

        // The producer is checked first, so it wins if both radio buttons report selected. When
        // neither is selected, no block is built and the method returns an empty string.
        if(radioButtonProducer.isSelected()) {
            // Body lines use the indent from appendIndent(4), and the block's own braces use
            // appendIndent(2).
            userInputJmsMsg.append(ScriptFlowUtils.appendIndent(2) + "{\n");
            userInputJmsMsg.append(indent + "NSApi.JMSKey key = null;\n");
            // The user message is placed inside a string literal exactly as getUserMessageStr
            // returns it.
            userInputJmsMsg.append(indent + "String msgToBeProduce = \"" + getUserMessageStr() + "\";  //User Given input is shown here\n\n");
            userInputJmsMsg.append(indent + "// Initializes tibco producer with given parameters and connection pool of given pool_size\n");
            userInputJmsMsg.append(indent + "// It returns a key (LookUp Table Key + Connection Pool Id) which need to be passed for getting connection from the pool\n");
            userInputJmsMsg.append(indent + "// In case of error, error code of value < 0 is returned and error_msg (max 1014) is set with error message\n");
            userInputJmsMsg.append(indent + "// JMSKey ns_tibco_init_producer(tibco_hostname, tibco_port, tibco_use_topic_or_queue, tibco_topic_or_queue, tibco_userId, tibco_password, max_pool_size)\n");
            String str = "";
            // Queue and topic differ only in the constant passed. The same queue field supplies
            // the topic name when topic is chosen.
            if(radioButtonQueue.isSelected()) {
                // Port and pool size are inserted without quotes, so the generated call compiles
                // only when those fields hold numeric literal text. Host, queue and user go inside
                // string literals as their methods return them. The password is written as
                // whatever encryptPassword returns, not as the field text.
                str = "if((key = nsApi.ns_tibco_init_producer(\"" + getTcpSsl(userInputHost[apiType].getText()) + "\", " + userInputPort[apiType].getText() + ", \"NS_TIBCO_USE_QUEUE\", \"" + userInputQueue[apiType].getText() + "\", \"" + userInputUserId[apiType].getText() + "\", \"" + encryptPassword(userInputPassword[apiType].getText()) + "\", " + userInputPoolSize.getText() + ")) == null)\n";
            } else {
                str = "if((key = nsApi.ns_tibco_init_producer(\"" + getTcpSsl(userInputHost[apiType].getText()) + "\", " + userInputPort[apiType].getText() + ", \"NS_TIBCO_USE_TOPIC\", \"" + userInputQueue[apiType].getText() + "\", \"" + userInputUserId[apiType].getText() + "\", \"" + encryptPassword(userInputPassword[apiType].getText()) + "\", " + userInputPoolSize.getText() + ")) == null)\n";
            }
            userInputJmsMsg.append(indent + str);
            userInputJmsMsg.append(indent + "{\n");
            userInputJmsMsg.append(indent + "  System.out.println(\"Error in initializing tibco producer. Issue while initialising Look Up Table or with key insertion in it.\");\r\n");
            userInputJmsMsg.append(indent + "  return 0;\n");
            userInputJmsMsg.append(indent + "}\n\n");

            // The SSL setters are emitted after init because they need the key it returns. They
            // also come before get_connection, so they are in place when the connection is opened.
            if(sslChk.isSelected()) {
                // Ciphers, private key, issuer and identity are written only when their field is
                // non-empty. The ns_tibco_set_ssl_trusted_ca call has no such check and is always
                // written when SSL is on, even with an empty path.
                if(!userInputCiphers.getText().equals(""))
                {
                    userInputJmsMsg.append(indent + "//This api will initialize tibco ssl ciphers\n");
                    userInputJmsMsg.append(indent + "//ns_tibco_set_ssl_ciphers(key, ciphers)\n");
                    // The generated script treats a false return as a failure only when the key
                    // also carries a nonzero error code.
                    str = "if(!nsApi.ns_tibco_set_ssl_ciphers(key, \"" + userInputCiphers.getText() + "\") && key.getErrCode() != 0)\n";
                    userInputJmsMsg.append(indent + str);
                    userInputJmsMsg.append(indent + "{\n");
                    userInputJmsMsg.append(indent + "  System.out.println(\"Error in setting tibco ssl ciphers. Error code = \" + key.getErrCode() + \", Error Msg = \" + key.getErrMsg() + \"\\n\");\r\n");
                    userInputJmsMsg.append(indent + "  return 0;\n");
                    userInputJmsMsg.append(indent + "}\n\n");
                }

                if(!userInputPrivateKeyFile.getText().equals(""))
                {
                    userInputJmsMsg.append(indent + "//This api will initialize tibco ssl pvtKey File path\n");
                    userInputJmsMsg.append(indent + "//(ns_tibco_set_ssl_pvt_key_file(key, pvtKeyFilePath)\n");
                    str = "if(!nsApi.ns_tibco_set_ssl_pvt_key_file(key, \"" + userInputPrivateKeyFile.getText() + "\") && key.getErrCode() != 0)\n";
                    userInputJmsMsg.append(indent + str);
                    userInputJmsMsg.append(indent + "{\n");
                    userInputJmsMsg.append(indent + "  System.out.println(\"Error in setting tibco ssl pvt key. Error code = \" + key.getErrCode() + \", Error Msg = \" + key.getErrMsg() + \"\\n\");\r\n");
                    userInputJmsMsg.append(indent + "  return 0;\n");
                    userInputJmsMsg.append(indent + "}\n\n");
                }

                userInputJmsMsg.append(indent + "//This api will initialize tibco ssl trustedCA certificate file path\n");
                userInputJmsMsg.append(indent + "//(ns_tibco_set_ssl_trusted_ca(key, trustedCACertFilePath)\n");
                str = "if(!nsApi.ns_tibco_set_ssl_trusted_ca(key, \"" + userInputTrustedCA.getText() + "\") && key.getErrCode() != 0)\n";
                userInputJmsMsg.append(indent + str);
                userInputJmsMsg.append(indent + "{\n");
                userInputJmsMsg.append(indent + "  System.out.println(\"Error in setting tibco ssl trustedCA. Error code = \" + key.getErrCode() + \", Error Msg = \" + key.getErrMsg() + \"\\n\");\r\n");
                userInputJmsMsg.append(indent + "  return 0;\n");
                userInputJmsMsg.append(indent + "}\n\n");


                if(!userInputIssuer.getText().equals(""))
                {
                    userInputJmsMsg.append(indent + "//This api will initialize tibco ssl issuer certificatefile path\n");
                    userInputJmsMsg.append(indent + "//ns_tibco_set_ssl_issuer(key, issuerCertFilePath)\n");
                    str = "if(!nsApi.ns_tibco_set_ssl_issuer(key, \"" + userInputIssuer.getText() + "\") && key.getErrCode() != 0)\n";
                    userInputJmsMsg.append(indent + str);
                    userInputJmsMsg.append(indent + "{\n");
                    userInputJmsMsg.append(indent + "  System.out.println(\"Error in setting tibco ssl issuer. Error code = \" + key.getErrCode() + \", Error Msg = \" + key.getErrMsg() + \"\\n\");\r\n");
                    userInputJmsMsg.append(indent + "  return 0;\n");
                    userInputJmsMsg.append(indent + "}\n\n");
                }

                if(!userInputIdentity.getText().equals(""))
                {
                    userInputJmsMsg.append(indent + "//This api will initialize tibco ssl identity file path and password\n");
                    userInputJmsMsg.append(indent + "//(ns_tibco_set_ssl_identity(key, identityFilePath, ssl_pwd)\n");
                    // The SSL password goes through encryptPassword like the login password. It is
                    // written only when an identity file is given.
                    str = "if(!nsApi.ns_tibco_set_ssl_identity(key, \"" + userInputIdentity.getText() + "\", \"" + encryptPassword(userInputSslPwd.getText()) + "\") && key.getErrCode() != 0)\n";
                    userInputJmsMsg.append(indent + str);
                    userInputJmsMsg.append(indent + "{\n");
                    userInputJmsMsg.append(indent + "  System.out.println(\"Error in setting tibco ssl identity. Error code = \" + key.getErrCode() + \", Error Msg = \" + key.getErrMsg() + \"\\n\");\r\n");
                    userInputJmsMsg.append(indent + "  return 0;\n");
                    userInputJmsMsg.append(indent + "}\n\n");
                }
            }
            userInputJmsMsg.append(indent + "//Get connection from the connection pool\n");
            userInputJmsMsg.append(indent + "//This method will return connection : First check from Free Pool and return, if not found then make a new connection and return it\n");
            userInputJmsMsg.append(indent + "// In case of error, error code of value < 0 is returned and error_msg (max 1014) is set with error message\n");
            userInputJmsMsg.append(indent + "// Few possible errors are:\n");
            userInputJmsMsg.append(indent + "// All connections are busy\n");
            userInputJmsMsg.append(indent + "// Error in making connection\n");
            userInputJmsMsg.append(indent + "// If actual connection is made, then transaction is started with name passed if it is not NULL or empty\n");
            userInputJmsMsg.append(indent + "// If connection fails, then transaction is ended with <TxName>Error<JMSErrorCode>. For example, TIBCOProducerConnectError2012\n");
            // SSL and plain connections get different transaction names, so their failures stay
            // separate. For example, a failure shows as TIBCOProducerSSLConnectError2012 rather
            // than TIBCOProducerConnectError2012.
            if(sslChk.isSelected()) {
                str = "if(!nsApi.ns_tibco_get_connection(key, \"TIBCOProducerSSLConnect\"))\n";
            } else {
                str = "if(!nsApi.ns_tibco_get_connection(key, \"TIBCOProducerConnect\"))\n";
            }
            userInputJmsMsg.append(indent + str);
            userInputJmsMsg.append(indent + "{\n");
            userInputJmsMsg.append(indent + "  System.out.println(\"Error in getting tibco connection. Error code = \" + key.getErrCode() + \", Error Msg = \" + key.getErrMsg());\r\n");
            userInputJmsMsg.append(indent + "  return 0;\n");
            userInputJmsMsg.append(indent + "}\n\n");

            if(sslChk.isSelected()) {

                userInputJmsMsg.append(indent + "//This api will set any custom header in message");
                userInputJmsMsg.append(indent + "//ns_tibco_set_custom_header(key, header_name, header_value, value_type)");
            }

            userInputJmsMsg.append(indent + "//Put message in the JMS queue/topic using connection taken using get connection API\n");
            userInputJmsMsg.append(indent + "//In case of error, error code of value < 0 is returned and error_msg (max 1014) is set with error message\n");
            userInputJmsMsg.append(indent + "// Few possible errors are:\n");
            userInputJmsMsg.append(indent + "// Connection closed by JMS server\n");
            userInputJmsMsg.append(indent + "// Invalid connection ID passed\n");
            userInputJmsMsg.append(indent + "// Transaction is started with name passed if it is not NULL or empty\n");
            userInputJmsMsg.append(indent + "// If put fails, then transaction is ended with <TxName>Error<JMSErrorCode>. For example, TIBCOPutMsgError2012\n");
            // A failed put only prints and does not return. The release below therefore still
            // runs, and the connection goes back to the free pool.
            userInputJmsMsg.append(indent + "if(!nsApi.ns_tibco_put_msg(key, msgToBeProduce, \"TIBCOPutMsg\"))\n");
            userInputJmsMsg.append(indent + "{\n");
            userInputJmsMsg.append(indent + "  System.out.println(\"Error in Putting message using tibco connection. Error code = \" + key.getErrCode() + \", Error Msg = \" + key.getErrMsg());\r\n");
            userInputJmsMsg.append(indent + "}\n\n");
            userInputJmsMsg.append(indent + "//This will release the working Connection.\n");
            userInputJmsMsg.append(indent + "//(It Implies moving a Connection from Running state to Ready State (Busy -> Free)\n");
            // Release must follow put or get. It moves the connection from busy to free so the
            // next session can take it from the pool.
            userInputJmsMsg.append(indent + "if(!nsApi.ns_tibco_release_connection(key))\r\n");
            userInputJmsMsg.append(indent + "{\n");
            userInputJmsMsg.append(indent + "  System.out.println(\"Error in releasing tibco connection.Error code = \" + key.getErrCode() + \", Error Msg = \" + key.getErrMsg());\r\n");
            userInputJmsMsg.append(indent + "  return 0;\n");
            userInputJmsMsg.append(indent + "}\n\n");
            // The close call is written inside a block comment, so the generated script only
            // releases the connection. Uncommenting it closes the connection instead of returning
            // it to the pool. The closing marker is appended after the close block.
            userInputJmsMsg.append(indent + "/*\n");
            userInputJmsMsg.append(indent + "//This API will close the active connection (Free/Busy -> Closed)\n");
            // The close transaction name follows the same SSL split as the connect name.
            if(sslChk.isSelected()) {
                userInputJmsMsg.append(indent + "if(!nsApi.ns_tibco_close_connection(key, \"TIBCOProducerSSLClose\"))");
            } else {
                userInputJmsMsg.append(indent + "if(!nsApi.ns_tibco_close_connection(key, \"TIBCOProducerClose\"))");
            }
            userInputJmsMsg.append(indent + "{\n");
            userInputJmsMsg.append(indent + "  System.out.println(\"Error in closing tibco connection. Key = \" + key.getKeyMain() + \" - \" + key.getIdPool() + \"\\n\");\n");
            userInputJmsMsg.append(indent + "  return 0;\n");
            userInputJmsMsg.append(indent + "}\n\n");

            userInputJmsMsg.append(indent + "*/\n\n");

            userInputJmsMsg.append(indent + "// Page think time in case of adding delay for next session\n");
            // Zero think time means the next session starts with no added delay.
            userInputJmsMsg.append(indent + "nsApi.ns_page_think_time(0.0);\n\n");
            userInputJmsMsg.append(ScriptFlowUtils.appendIndent(2) + "}\n\n");
        } else if(radioButtonConsumer.isSelected()) {
            // The consumer flow mirrors the producer: init, optional SSL setup, get connection,
            // get message, release, then a commented-out close.
            userInputJmsMsg.append("{\n");
            userInputJmsMsg.append(indent + "NSApi.JMSKey key = null;\n");
            userInputJmsMsg.append(indent + "String msg=null;\n");
            userInputJmsMsg.append(indent + "// Initializes tibco producer with given consumers and connection pool of given pool_size\n");
            userInputJmsMsg.append(indent + "// It returns a key (LookUp Table Key + Connection Pool Id) which need to be passed for getting connection from the pool\n");
            userInputJmsMsg.append(indent + "// In case of error, error code of value < 0 is returned and error_msg (max 1014) is set with error message\n\n");
            userInputJmsMsg.append(indent + "// JMSKey ns_tibco_init_consumer(tibco_hostname, tibco_port, tibco_use_topic_or_queue, tibco_topic_or_queue, tibco_userId, tibco_password, max_pool_size)\n");
            String str = "";
            if(radioButtonQueue.isSelected()) {
                // The same rules as for the producer hold here. Port and pool size are unquoted,
                // the password goes through encryptPassword, and only the constant separates queue
                // from topic.
                str = "if((key = nsApi.ns_tibco_init_consumer(\"" + getTcpSsl(userInputHost[apiType].getText()) + "\", " + userInputPort[apiType].getText() + ", \"NS_TIBCO_USE_QUEUE\", \"" + userInputQueue[apiType].getText() + "\", \"" + userInputUserId[apiType].getText() + "\", \"" + encryptPassword(userInputPassword[apiType].getText()) + "\", " + userInputPoolSize.getText() + ")) == null)\n";
            } else {
                str = "if((key = nsApi.ns_tibco_init_consumer(\"" + getTcpSsl(userInputHost[apiType].getText()) + "\", " + userInputPort[apiType].getText() + ", \"NS_TIBCO_USE_TOPIC\", \"" + userInputQueue[apiType].getText() + "\", \"" + userInputUserId[apiType].getText() + "\", \"" + encryptPassword(userInputPassword[apiType].getText()) + "\", " + userInputPoolSize.getText() + ")) == null)\n";
            }
            userInputJmsMsg.append(indent + str);
            userInputJmsMsg.append(indent + "{\n");
            userInputJmsMsg.append(indent + "  System.out.println(\"Error in initializing tibco consumer. Issue while initialising Look Up Table or with key insertion in it.\");\r\n");
            userInputJmsMsg.append(indent + "  return 0;\n");
            userInputJmsMsg.append(indent + "}\n\n");

            // The SSL setup follows the same order and emptiness rules as for the producer. It
            // sits between init and get_connection, and the ns_tibco_set_ssl_trusted_ca call is
            // always written.
            if(sslChk.isSelected()) {
                if(!userInputCiphers.getText().equals(""))
                {
                    userInputJmsMsg.append(indent + "//This api will initialize tibco ssl ciphers\n");
                    userInputJmsMsg.append(indent + "//ns_tibco_set_ssl_ciphers(key, ciphers)\n");
                    // Failure again requires both a false return and a nonzero error code on the
                    // key.
                    str = "if(!nsApi.ns_tibco_set_ssl_ciphers(key, \"" + userInputCiphers.getText() + "\") && key.getErrCode() != 0)\n";
                    userInputJmsMsg.append(indent + str);
                    userInputJmsMsg.append(indent + "{\n");
                    userInputJmsMsg.append(indent + "  System.out.println(\"Error in setting tibco ssl ciphers. Error code = \" + key.getErrCode() + \", Error Msg = \" + key.getErrMsg() + \"\\n\");\r\n");
                    userInputJmsMsg.append(indent + "  return 0;\n");
                    userInputJmsMsg.append(indent + "}\n\n");
                }

                if(!userInputPrivateKeyFile.getText().equals(""))
                {
                    userInputJmsMsg.append(indent + "//This api will initialize tibco ssl pvtKey File path\n");
                    userInputJmsMsg.append(indent + "//(ns_tibco_set_ssl_pvt_key_file(key, pvtKeyFilePath)\n");
                    str = "if(!nsApi.ns_tibco_set_ssl_pvt_key_file(key, \"" + userInputPrivateKeyFile.getText() + "\") && key.getErrCode() != 0)\n";
                    userInputJmsMsg.append(indent + str);
                    userInputJmsMsg.append(indent + "{\n");
                    userInputJmsMsg.append(indent + "  System.out.println(\"Error in setting tibco ssl pvt key. Error code = \" + key.getErrCode() + \", Error Msg = \" + key.getErrMsg() + \"\\n\");\r\n");
                    userInputJmsMsg.append(indent + "  return 0;\n");
                    userInputJmsMsg.append(indent + "}\n\n");
                }

                userInputJmsMsg.append(indent + "//This api will initialize tibco ssl trustedCA certificate file path\n");
                userInputJmsMsg.append(indent + "//(ns_tibco_set_ssl_trusted_ca(key, trustedCACertFilePath)\n");
                str = "if(!nsApi.ns_tibco_set_ssl_trusted_ca(key, \"" + userInputTrustedCA.getText() + "\") && key.getErrCode() != 0)\n";
                userInputJmsMsg.append(indent + str);
                userInputJmsMsg.append(indent + "{\n");
                userInputJmsMsg.append(indent + "  System.out.println(\"Error in setting tibco ssl trustedCA. Error code = \" + key.getErrCode() + \", Error Msg = \" + key.getErrMsg() + \"\\n\");\r\n");
                userInputJmsMsg.append(indent + "  return 0;\n");
                userInputJmsMsg.append(indent + "}\n\n");


                if(!userInputIssuer.getText().equals(""))
                {
                    userInputJmsMsg.append(indent + "//This api will initialize tibco ssl issuer certificatefile path\n");
                    userInputJmsMsg.append(indent + "//ns_tibco_set_ssl_issuer(key, issuerCertFilePath)\n");
                    str = "if(!nsApi.ns_tibco_set_ssl_issuer(key, \"" + userInputIssuer.getText() + "\") && key.getErrCode() != 0)\n";
                    userInputJmsMsg.append(indent + str);
                    userInputJmsMsg.append(indent + "{\n");
                    userInputJmsMsg.append(indent + "  System.out.println(\"Error in setting tibco ssl issuer. Error code = \" + key.getErrCode() + \", Error Msg = \" + key.getErrMsg() + \"\\n\");\r\n");
                    userInputJmsMsg.append(indent + "  return 0;\n");
                    userInputJmsMsg.append(indent + "}\n\n");
                }

                if(!userInputIdentity.getText().equals(""))
                {
                    userInputJmsMsg.append(indent + "//This api will initialize tibco ssl identity file path and password\n");
                    userInputJmsMsg.append(indent + "//(ns_tibco_set_ssl_identity(key, identityFilePath, ssl_pwd)\n");
                    // The identity call carries the SSL password through encryptPassword and is
                    // written only for a non-empty identity path.
                    str = "if(!nsApi.ns_tibco_set_ssl_identity(key, \"" + userInputIdentity.getText() + "\", \"" + encryptPassword(userInputSslPwd.getText()) + "\") && key.getErrCode() != 0)\n";
                    userInputJmsMsg.append(indent + str);
                    userInputJmsMsg.append(indent + "{\n");
                    userInputJmsMsg.append(indent + "  System.out.println(\"Error in setting tibco ssl identity. Error code = \" + key.getErrCode() + \", Error Msg = \" + key.getErrMsg() + \"\\n\");\r\n");
                    userInputJmsMsg.append(indent + "  return 0;\n");
                    userInputJmsMsg.append(indent + "}\n\n");
                }
            }
            userInputJmsMsg.append(indent + "//Get connection from the connection pool\n");
            userInputJmsMsg.append(indent + "//This method will return connection : First check from Free Pool and return, if not found then make a new connection and return it\n");
            userInputJmsMsg.append(indent + "// In case of error, error code of value < 0 is returned and error_msg (max 1014) is set with error message\n");
            userInputJmsMsg.append(indent + "// Few possible errors are:\n");
            userInputJmsMsg.append(indent + "// All connections are busy\n");
            userInputJmsMsg.append(indent + "// Error in making connection\n");
            userInputJmsMsg.append(indent + "// If actual connection is made, then transaction is started with name passed if it is not NULL or empty\n");
            userInputJmsMsg.append(indent + "// If connection fails, then transaction is ended with <TxName>Error<JMSErrorCode>. For example, TIBCOConsumerConnectError2012\n");
            // Consumer transaction names also split on SSL, giving TIBCOConsumerSSLConnect or
            // TIBCOConsumerConnect.
            if(sslChk.isSelected()) {
                str = "if(!nsApi.ns_tibco_get_connection(key, \"TIBCOConsumerSSLConnect\"))\n";
            } else {
                str = "if(!nsApi.ns_tibco_get_connection(key, \"TIBCOConsumerConnect\"))\n";
            }
            userInputJmsMsg.append(indent + str);
            userInputJmsMsg.append(indent + "{\n");
            userInputJmsMsg.append(indent + "  System.out.println(\"Error in getting tibco connection. Error code = \" + key.getErrCode() + \", Error Msg = \" + key.getErrMsg());\r\n");
            userInputJmsMsg.append(indent + "  return 0;\n");
            userInputJmsMsg.append(indent + "}\n\n");


            userInputJmsMsg.append(indent + "//get message in the JMS queue/topic using connection taken using get connection API\n");
            userInputJmsMsg.append(indent + "//In case of error, error code of value < 0 is returned and error_msg (max 1014) is set with error message\n");
            userInputJmsMsg.append(indent + "// Few possible errors are:\n");
            userInputJmsMsg.append(indent + "// Connection closed by JMS server\n");
            userInputJmsMsg.append(indent + "// Invalid connection ID passed\n");
            userInputJmsMsg.append(indent + "// Transaction is started with name passed if it is not NULL or empty\n");
            userInputJmsMsg.append(indent + "// If get fails, then transaction is ended with <TxName>Error<JMSErrorCode>. For example, TIBCOPutMsgError2012\n");
            // A null message counts as a failure. As with the put, it prints without returning, so
            // the release still runs.
            userInputJmsMsg.append(indent + "if((msg = nsApi.ns_tibco_get_msg(key, \"TIBCOGetMsg\")) == null)\r\n");
            userInputJmsMsg.append(indent + "{\n");
            userInputJmsMsg.append(indent + "  System.out.println(\"Error in Getting message using Tibco connection. Error code = \" + key.getErrCode() + \", Error Msg = \" + key.getErrMsg() + \"\\n\");\r\n");
            userInputJmsMsg.append(indent + "}\n\n");
            userInputJmsMsg.append(indent + "//This will release the working Connection.\n");
            userInputJmsMsg.append(indent + "//It Implies moving a Connection from Running state to Ready State (Busy -> Free)\n");
            // Releasing returns the connection to the free pool for the next session whether or
            // not a message arrived.
            userInputJmsMsg.append(indent + "if(!nsApi.ns_tibco_release_connection(key))\r\n");
            userInputJmsMsg.append(indent + "{\n");
            userInputJmsMsg.append(indent + "  System.out.println(\"Error in Releasing tibco connection. Error code = \" + key.getErrCode() + \", Error Msg = \" + key.getErrMsg() + \"\\n\");\r\n");
            userInputJmsMsg.append(indent + "  return 0;\n");
            userInputJmsMsg.append(indent + "}\n\n");

            // As for the producer, the close is emitted commented out, so only the release takes
            // effect in the generated script.
            userInputJmsMsg.append(indent + "/*\n");
            userInputJmsMsg.append(indent + "//This API will close the active connection (Free/Busy -> Closed)\n");
            if(sslChk.isSelected()) {
                userInputJmsMsg.append(indent + "if(!nsApi.ns_tibco_close_connection(key, \"TIBCOConsumerSSLClose\"))");
            } else {
                userInputJmsMsg.append(indent + "if(!nsApi.ns_tibco_close_connection(key, \"TIBCOConsumerClose\"))");
            }
            userInputJmsMsg.append(indent + "{\n");
            userInputJmsMsg.append(indent + "System.out.println(\"Error in closing tibco connection. Key = \" + key.getKeyMain() + \" - \" + key.getIdPool() + \"\\n\");\n");
            userInputJmsMsg.append(indent + "  return 0;\n");
            userInputJmsMsg.append(indent + "}\n\n");
            userInputJmsMsg.append(indent + "*/\n\n");
            userInputJmsMsg.append(indent + "// Page think time in case of adding delay for next session\n");
            // Zero think time leaves no delay before the next session.
            userInputJmsMsg.append(indent + "nsApi.ns_page_think_time(0.0);\n\n");
            userInputJmsMsg.append(ScriptFlowUtils.appendIndent(2) + "}\n\n");
        }

        return userInputJmsMsg.toString();
    }
}
