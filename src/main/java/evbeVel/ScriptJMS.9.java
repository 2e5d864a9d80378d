package evbeVel;

import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.util.HashMap;
import javax.swing.JComboBox;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import pac1.Bean.ScriptFlowUtils;

/**
 * Swing form handler that turns the user's JMS settings into script source text. It emits a Java
 * block for Amazon SQS and a C block for IBM MQ, in either a producer or a consumer variant.
 */
public class ScriptJMS implements ActionListener, KeyListener {
    /**
     * Index into the four-slot input arrays below, picking which set of host, port, user, password
     * and queue fields is read. It stays 0 unless changed elsewhere.
     */
    private int apiType = 0;
    private JRadioButton radioButtonProducer;
    private JRadioButton radioButtonConsumer;
    private JTextField userInputPoolSize;

    /**
     * Each array holds one field per API type and is indexed by apiType. Slots that were never
     * assigned are null, and reading one throws.
     */
    private JTextField[] userInputHost = new JTextField[4];
    private JTextField[] userInputPort = new JTextField[4];
    private JTextField[] userInputUserId = new JTextField[4];
    private JPasswordField[] userInputPassword = new JPasswordField[4];
    private JTextField[] userInputQueue = new JTextField[4];
 
    private JTextField userInputChannel;
    private JTextField userInputQueueManager;

    private JRadioButton radioButtonStandard;
    private JRadioButton radioButtonFIFO;

    private JTextField userInputGroupID;

 
    private JComboBox comboBoxRegion;

    private JRadioButton radioButtonAccessKey;
    private JRadioButton radioButtonAccessKeyPath;
    private JTextField userInputAccessKey;
    private JPasswordField userInputSecretAccessKey;
    private JTextField userInputAccessKeyPath;
    private JComboBox userInputProfileCombo;



    /**
     * Maps the region combo's selected item to the region value written into the script. It is
     * null until filled, so it must be set before createAmazonSqsJmsMsgJava runs or the lookup
     * throws NullPointerException.
     */
    private HashMap<String, String> allRegionsMap = null;


    /**
     * Builds one braced Java block that does init, get connection, put or get message, and release
     * on an Amazon SQS queue. Each failing step prints a message and emits "return 0;", so the
     * block must be pasted into a method that returns an int.
     */
    private String createAmazonSqsJmsMsgJava() throws Exception {
        StringBuilder sb = new StringBuilder();
        // Three depths are used: the outer braces at 3, statements at 5 and the bodies of the
        // error branches at 6.
        final String tabIndent = ScriptFlowUtils.appendIndent(3);
        final String stpIndent = ScriptFlowUtils.appendIndent(5);
        final String blkIndent = ScriptFlowUtils.appendIndent(6);
        // Producer mode is chosen only when the producer radio is selected. Any other state,
        // including neither radio selected, produces consumer code.
        final String producerOrConsumer = radioButtonProducer.isSelected() ? "producer" : "consumer";

        sb.append(tabIndent + "{\n");

        sb.append(stpIndent + "NSApi.JMSKey key = null;\n");
        if (radioButtonProducer.isSelected())
            sb.append(stpIndent + "String msgToBeProduce = \"" + getUserMessageStr() + "\";\n");
        else
            sb.append(stpIndent + "String msg=null;\n");
        sb.append(stpIndent + "\n");

        // Profile credentials and explicit keys are mutually exclusive in the output. The
        // unselected option is written as the literal null, so the generated call always receives
        // all four credential arguments.
        sb.append(stpIndent + "String credPath = " + (radioButtonAccessKeyPath.isSelected()? "\"" + userInputAccessKeyPath.getText() + "\"" : "null") + ";\n");
        sb.append(stpIndent + "String credProf = " + (radioButtonAccessKeyPath.isSelected()? "\"" + userInputProfileCombo.getSelectedItem() + "\"" : "null") + ";\n");
        sb.append(stpIndent + "\n");

        sb.append(stpIndent + "String accessKey = " + (radioButtonAccessKey.isSelected()? "\"" + userInputAccessKey.getText() + "\"" : "null") + ";\n");
        // The secret key is passed through encryptPassword before it is embedded, so the script
        // text carries the encrypted form and not the field contents.
        sb.append(stpIndent + "String secretAccessKey = " + (radioButtonAccessKey.isSelected()? "\"" + encryptPassword(userInputSecretAccessKey.getText()) + "\"" : "null") + ";\n");
        sb.append(stpIndent + "\n");
    
        // Any state other than Standard selected is written as FIFO.
        sb.append(stpIndent + "NSApi.AmazonSQSQueueType qType = " + (radioButtonStandard.isSelected()? "NSApi.AmazonSQSQueueType.STANDARD" : "NSApi.AmazonSQSQueueType.FIFO") + ";\n");
        sb.append(stpIndent + "\n");

        sb.append(stpIndent + "// Initializes AmazonSqs " + producerOrConsumer + " with given parameters and connection pool of given pool_size\n");
        sb.append(stpIndent + "// It returns a key (LookUp Table Key + Connection Pool Id) which need to be passed for getting connection from the pool\n");
        sb.append(stpIndent + "// In case of error, error code of value < 0 is returned and error_msg (max 1014) is set with error message\n");
        // The groupId parameter appears only in the producer signature. The consumer call has one
        // argument fewer, and the call below mirrors this.
        sb.append(stpIndent + "// JMSKey ns_amazonsqs_init_" + producerOrConsumer + "( amazonsqs_queue, queueType," + (radioButtonProducer.isSelected()? "groupId," : "") + " credPath, credProf, accessKey, secretAccessKey, region, max_pool_size)\n");

        // The producer gets a quoted group id only for a FIFO queue and null for a standard one. A
        // region missing from allRegionsMap is concatenated as the text "null" inside quotes. The
        // pool size is inserted unquoted, so the field must hold a valid numeric expression.
        sb.append(stpIndent + "if((key = nsApi.ns_amazonsqs_init_" + producerOrConsumer + "(\"" + userInputQueue[apiType].getText() + "\", qType," + (radioButtonProducer.isSelected()? " " +  (radioButtonFIFO.isSelected()? ("\"" + userInputGroupID.getText() + "\"") : "null") + "," : "") + " credPath, credProf, accessKey, secretAccessKey, \"" + allRegionsMap.get(comboBoxRegion.getSelectedItem()) + "\", " + userInputPoolSize.getText() + ")) == null)\n");
        sb.append(stpIndent + "{\n");
        sb.append(blkIndent + "System.out.println(\"Error in initializing amazonsqs " + producerOrConsumer + ". Issue while initialising Look Up Table or with key insertion in it.\");\n");
        sb.append(blkIndent + "return 0;\n");
        sb.append(stpIndent + "}\n");
        sb.append(stpIndent + "\n");

        sb.append(stpIndent + "//Get connection from the connection pool.\n");
        sb.append(stpIndent + "//This method will return connection : First check from Free Pool and return, if not found then make a new connection and return it\n");
        sb.append(stpIndent + "//In case of error, error code of value < 0 is returned and error_msg (max 1014) is set with error message\n" );
        sb.append(stpIndent + "//Few possible errors are:\n");
        sb.append(stpIndent + "// All connections are busy\n");
        sb.append(stpIndent + "// Error in making connection\r\n");
        sb.append(stpIndent + "// If actual connection is made, then transaction is started with name passed if it is not NULL or empty\r\n");
        sb.append(stpIndent + "// If connection fails, then transaction is ended with <TxName>Error<JMSErrorCode>.\n");
        // The transaction name is built from the mode, giving for example
        // "AMAZONSQSProducerConnect" or "AMAZONSQSConsumerConnect".
        sb.append(stpIndent + "if(!nsApi.ns_amazonsqs_get_connection(key, \"AMAZONSQS" + (radioButtonProducer.isSelected()? "Producer" : "Consumer") + "Connect\"))\n");
        sb.append(stpIndent + "{\n");
        sb.append(blkIndent + "System.out.println(\"Error in getting amazonsqs connection. Error code = \" + key.getErrCode() + \", Error Msg = \" + key.getErrMsg() + \"\\n\");\r\n");
        sb.append(blkIndent + "return 0;\n");
        sb.append(stpIndent + "}\n");
        sb.append(stpIndent + "\n");

        sb.append(stpIndent + "//" + (radioButtonProducer.isSelected()? "Put" : "Get") + " message in the JMS queue using connection taken using get connection API\n" );
        sb.append(stpIndent + "//In case of error, error code of value < 0 is returned and error_msg (max 1014) is set with error message\n" );
        sb.append(stpIndent + "// Few possible errors are:\n");
        sb.append(stpIndent + "// Connection closed by JMS server\n");
        sb.append(stpIndent + "// Invalid connection ID passed\n");
        sb.append(stpIndent + "// Transaction is started with name passed if it is not NULL or empty\n");
        sb.append(stpIndent + "// If put fails, then transaction is ended with <TxName>Error<JMSErrorCode>.\n" );


        // The producer sends msgToBeProduce. The consumer assigns the received text to msg and
        // treats a null result as failure.
        if (radioButtonProducer.isSelected()) {
            sb.append(stpIndent + "if(!nsApi.ns_amazonsqs_put_msg(key,  msgToBeProduce, \"AMAZONSQSPutMsg\"))\n");
            sb.append(stpIndent + "{\n");
            sb.append(blkIndent + "System.out.println(\"Error in putting using amazonsqs connection. Error code = \" + key.getErrCode() + \", Error Msg = \" + key.getErrMsg() + \"\\n\");\r\n");
            sb.append(blkIndent + "return 0;\n");
            sb.append(stpIndent + "}\n");
        } else {
            sb.append(stpIndent + "if((msg = nsApi.ns_amazonsqs_get_msg(key, \"AMAZONSQSGetMsg\")) == null)\n");
            sb.append(stpIndent + "{\n");
            sb.append(blkIndent + "System.out.println(\"Error in getting message using amazonsqs connection. Error code = \" + key.getErrCode() + \", Error Msg = \" + key.getErrMsg() + \"\\n\");\r\n");
            sb.append(blkIndent + "return 0;\n");
            sb.append(stpIndent + "}\n");
        }
        sb.append(stpIndent + "\n");

        sb.append(stpIndent + "//This will release the working Connection.\n" );
        sb.append(stpIndent + "//It Implies moving a Connection from Running state to Ready State (Busy -> Free)\n" );
        // Release returns the connection to the pool as free, so the next session can reuse it
        // instead of opening a new one.
        sb.append(stpIndent + "if(!nsApi.ns_amazonsqs_release_connection(key))\r\n" );
        sb.append(stpIndent + "{\n");
        sb.append(blkIndent + "System.out.println(\"Error in Releasing amazonsqs connection. Error code = \" + key.getErrCode() + \", Error Msg = \" + key.getErrMsg() + \"\\n\");\r\n");
        sb.append(blkIndent + "return 0;\n");
        sb.append(stpIndent + "}\n");
        sb.append(stpIndent + "\n");

        // The close step is emitted inside a block comment, so the generated script never runs it.
        // It is kept in the output so the user can enable it.
        sb.append(stpIndent + "/*\n");
        sb.append(stpIndent + "//This API will close the active connection (Free/Busy -> Closed)\n");
        sb.append(stpIndent + "if(!nsApi.ns_amazonsqs_close_connection(key, \"AMAZONSQS" + (radioButtonProducer.isSelected()? "Producer" : "Consumer") + "Close\"))\n");
        sb.append(stpIndent + "{\n");
        sb.append(stpIndent + "System.out.println(\"Error in closing amazonsqs connection. Key = \" + key.getKeyMain() + \" - \" + key.getIdPool() + \"\\n\");\n");
        sb.append(stpIndent + "return 0;\n");
        sb.append(stpIndent + "}\n");
        sb.append(stpIndent + "*/\n");
        sb.append(stpIndent + "\n");

        sb.append(stpIndent + "// Page think time in case of adding delay for next session\n" );
        // A zero think time adds no delay before the next session.
        sb.append(stpIndent + "nsApi.ns_page_think_time(0.0);\n" );

	    sb.append(tabIndent + "}\n");

        return sb.toString();
    }


    /**
     * Builds a C block for IBM MQ with the same sequence: init pool, get connection, put or get,
     * release. It returns an empty string when neither the producer nor the consumer radio is
     * selected.
     */
    private String createIbmqJmsC() throws Exception {
        StringBuilder sb = new StringBuilder();
        final String stpIndent = ScriptFlowUtils.appendIndent(4);
        // Nested lines use stpIndent plus blkIndent, which gives depth 6 under statements at depth
        // 4.
        final String blkIndent = ScriptFlowUtils.appendIndent(2);

      if (radioButtonProducer.isSelected())
        {
            sb.append("{\n");
            sb.append(stpIndent + "int jpid;                              // JMS Pool Id\n");
            sb.append(stpIndent + "int jcid;                              // JMS Connection Id\n");
            sb.append(stpIndent + "char error_msg[1024 + 1];              // Error string. Must be 1024 size\n");
            sb.append(stpIndent + "int ret;                               // Error code\n");
            // The message length is computed in the generated code with strlen, so the message
            // cannot contain an embedded NUL.
            sb.append(stpIndent + "char *msg = \"" + getUserMessageStr() + "\";          // Message to be produced\n");
            sb.append(stpIndent + "int msg_len = strlen(msg);             // Message Length\n");
            sb.append(stpIndent + "\n");
            sb.append(stpIndent + "// Initialize IBMMQ producer with given parameters and connection pool of pool_size\n");
            sb.append(stpIndent + "// It returns JMS Pool ID which need to be passed for getting connection from the pool\n");
            sb.append(stpIndent + "//In case of error, error code of value < 0 is returned and error_msg (max 1014) is set with error message\n");           
            sb.append(stpIndent + "//int ns_ibmmq_init_producer(ibmmq_hostname, ibmmq_port, queue_manager, channel, ibmmq_queue, ibmmq_userId, ibmmq_password, max_pool_size, error_msg)\n");
            // The producer embeds the result of getEncryptPassByTool with no surrounding quotes,
            // unlike the consumer branch. That result must therefore already be a valid C argument
            // expression.
            sb.append(stpIndent + "if((jpid = ns_ibmmq_init_producer(\"" + userInputHost[apiType].getText() + "\", " + userInputPort[apiType].getText() + ", \"" + userInputQueueManager.getText() + "\", \"" + userInputChannel.getText() + "\", \"" + userInputQueue[apiType].getText() + "\", \"" + userInputUserId[apiType].getText() + "\", " + getEncryptPassByTool(userInputPassword[apiType].getText()) + ", " + userInputPoolSize.getText() + ", error_msg)) < 0)\n");
            sb.append(stpIndent + "{\n" + blkIndent + stpIndent + "fprintf(stderr, \"Error in initializing IBMMQ producer. Error code = %d, Error Msg = %s\", jpid, error_msg);\n" + stpIndent + blkIndent + "return;\n" + stpIndent + "}\n " + "\n"); 
            sb.append(stpIndent + "// Get connection from the connection pool.\n"); 
            sb.append(stpIndent + "// This method will return connection is free or make new connection and return it.\n");
            sb.append(stpIndent + "// In case of error, error code of value < 0 is returned and error_msg (max 1014) is set with error message\n");
            sb.append(stpIndent + "// Few possible errors are:\n");
            sb.append(stpIndent + "// All connections are busy\n");
            sb.append(stpIndent + "// Error in making connection\n");
            sb.append(stpIndent + "// If actual connection is made, then transaction is started with name passed if it is not NULL or empty\n");
            sb.append(stpIndent + "// If connection fails, then transaction is ended with <TxName>Error<JMSErrorCode>. For example, IBMMQProducerConnectError2012\n");
            sb.append(stpIndent + "if((jcid = ns_ibmmq_get_connection(jpid, \"IBMMQProducerConnect\", error_msg)) < 0)\n");
            sb.append(stpIndent + "{\n" + stpIndent + blkIndent + "fprintf(stderr, \"Error in getting IBMMQ connention. Error code = %d, Error Msg = %s\", jcid, error_msg);\n" + stpIndent + blkIndent + "return;\n" + stpIndent + "}\n "+ "\n"); 
            sb.append(stpIndent + "// Put message in the JMS queue/topic using connection taken using get connection API\n");
            sb.append(stpIndent + "// In case of error, error code of value < 0 is returned and error_msg (max 1014) is set with error message\n");
            sb.append(stpIndent + "// Few possible errors are:\n");
            sb.append(stpIndent + "// Connection closed by JMS server\n");
            sb.append(stpIndent + "// Invalid connection ID passed\n");
            sb.append(stpIndent + "// Transaction is started with name passed if it is not NULL or empty\n");
            sb.append(stpIndent + "// If put fails, then transaction is ended with <TxName>Error<JMSErrorCode>. For example, IBMMQPutMsgError2012\n");
            // A failed put only logs and does not return, so the release below still runs and the
            // connection goes back to the pool.
            sb.append(stpIndent + "if((ret = ns_ibmmq_put_msg(jcid, msg, msg_len, \"IBMMQPutMsg\", error_msg)) < 0)\n");
            sb.append(stpIndent + "{\n");
            sb.append(stpIndent + blkIndent + "fprintf(stderr, \"Error in putting message using IBMMQ connention. Error code = %d, Error Msg = %s\", ret, error_msg);\n");
            sb.append(stpIndent + "}\n " + "\n"); 
            sb.append(stpIndent + "//This api will release the  connection from connection pool and it should be called every time so that another user can reuse it.\n");  
            sb.append(stpIndent + "if((ret = ns_ibmmq_release_connection(jcid, error_msg)) < 0)\n");
            sb.append(stpIndent + "{\n");
            sb.append(stpIndent + blkIndent + "fprintf(stderr, \"Error in releasing IBMMQ connection.Error code = %d, Error Msg = %s\", ret, error_msg);\n");
            sb.append(stpIndent + blkIndent + "return;\n");
            sb.append(stpIndent + "}\n " + "\n ");
            // The close call is emitted commented out, as in the SQS block, so connections are
            // released to the pool rather than closed per session.
            sb.append(stpIndent + "/*\n" );
            sb.append(stpIndent + "\n");
            sb.append(stpIndent + "if((ret = ns_ibmmq_close_connection(jcid, \"IBMMQProducerClose\", error_msg)) < 0)\n");
            sb.append(stpIndent + "{\n");
            sb.append(stpIndent + blkIndent + "fprintf(stderr, \"Error in closing Ibmmq connection %d\", ret);\n");
            sb.append(stpIndent + blkIndent + "return;\n");
            sb.append(stpIndent + "}\n " + "\n");
            sb.append(stpIndent + "*/\n " + "\n");
            sb.append(stpIndent + "// Page think time in case of adding delay for next session\n" );
            sb.append(stpIndent + "ns_page_think_time(0.0);\n" );
            sb.append(stpIndent + "}\n" );
        }

        else if (radioButtonConsumer.isSelected())
        {       
            sb.append("{\n");
            sb.append(stpIndent + "int jpid;                              // JMS Pool Id\n");
            sb.append(stpIndent + "int jcid;                              // JMS Connection Id\n");
            sb.append(stpIndent + "char error_msg[1024 + 1];              // Error string. Must be 1024 size\n");
            sb.append(stpIndent + "int ret;                               // Error code\n");
            // The receive buffer has 1024 + 1 bytes while msg_len passes 1024, leaving one byte
            // for a terminator.
            sb.append(stpIndent + "int msg_len = 1024;\n"); 
            sb.append(stpIndent + "char msg[1024 + 1];");                                                            
            sb.append(stpIndent + "\n");
            sb.append(stpIndent + "// Initialize IBMMQ consumer with given parameters and connection pool of pool_size\n");
            sb.append(stpIndent + "// It returns JMS Pool ID which need to be passed for getting connection from the pool\n");
            sb.append(stpIndent + "// In case of error, error code of value < 0 is returned and error_msg (max 1014) is set with error message\n");
            sb.append(stpIndent + " // int ns_ibmmq_init_consumer(ibmmq_hostname, ibmmq_port, queue_manager, channel, ibmmq_queue, ibmmq_userId, ibmmq_password, max_pool_size, error_msg)\n");
            // The consumer quotes the encryptPassword result itself, so that value is treated as
            // plain text to wrap in a C string literal.
            sb.append(stpIndent + "if((jpid = ns_ibmmq_init_consumer(\"" + userInputHost[apiType].getText() + "\", " + userInputPort[apiType].getText() + ", \"" + userInputQueueManager.getText() + "\", \"" + userInputChannel.getText() + "\", \"" + userInputQueue[apiType].getText() + "\", \"" + userInputUserId[apiType].getText() + "\", \"" + encryptPassword(userInputPassword[apiType].getText()) + "\", " + userInputPoolSize.getText() + ", error_msg)) < 0)\n");
            sb.append(stpIndent + "{\n" + blkIndent);
            sb.append(stpIndent + "fprintf(stderr, \"Error in initializing IBMMQ consumer. Error code = %d, Error Msg = %s\", jpid, error_msg);\n" );
            sb.append(stpIndent + blkIndent + "return;\n" 
            );
       sb.append(stpIndent + "}\n"); 
       sb.append(stpIndent + "\n");   
       sb.append(stpIndent + "// Get connection from the connection pool.\n"); 
       sb.append(stpIndent + "// This method will return connection is free or make new connection and return it.\n");       
       sb.append(stpIndent + "// In case of error, error code of value < 0 is returned and error_msg (max 1014) is set with error message\n");
       sb.append(stpIndent + "// Few possible errors are:\n");
       sb.append(stpIndent + "// All connections are busy\n");
       sb.append(stpIndent + "// Error in making connection\n");
       sb.append(stpIndent + "// If actual connection is made, then transaction is started with name passed if it is not NULL or empty\n");
       sb.append(stpIndent + "// If connection fails, then transaction is ended with <TxName>Error<JMSErrorCode>. For example, IBMMQConsumerConnectError2012\n");
       sb.append(stpIndent + "if((jcid = ns_ibmmq_get_connection(jpid, \"IBMMQConsumerConnect\", error_msg)) < 0)\n");
       sb.append(stpIndent + "{\n");
       sb.append(stpIndent + blkIndent + "fprintf(stderr, \"Error in getting IBMMQ connention. Error code = %d, Error Msg = %s\", jcid, error_msg);\n");
       sb.append(stpIndent + blkIndent + " return;\n");
         sb.append(stpIndent + "}\n");
               sb.append(stpIndent + "\n");   
         sb.append(stpIndent + "// Get message from the JMS queue/topic using connection taken using get connection API\n");
         sb.append(stpIndent + "// In case of error, error code of value < 0 is returned and error_msg (max 1014) is set with error message\n");
        sb.append(stpIndent + "// Few possible errors are:\n");
        sb.append(stpIndent + "// Connection closed by JMS server\n");
        sb.append(stpIndent + "// Invalid connection ID passed\n");
        sb.append(stpIndent + "// Transaction is started with name passed if it is not NULL or empty\n");
        sb.append(stpIndent + "// If get fails, then transaction is ended with <TxName>Error<JMSErrorCode>. For example, IBMMQGetMsgError2012\n");
          // A failed get only logs and falls through to release, so the connection is still
          // returned to the pool.
          sb.append(stpIndent + "if((ret = ns_ibmmq_get_msg(jcid, msg, msg_len, \"IBMMQGetMsg\", error_msg)) < 0)\n");
        sb.append(stpIndent + "{\n");
        sb.append(stpIndent + blkIndent + "fprintf(stderr, \"Error in gettting message using IBMMQ connention. Error code = %d, Error Msg = %s\", ret, error_msg);\n");
        sb.append(stpIndent + "}\n");
        sb.append(stpIndent + "\n");  
        sb.append(stpIndent + " //This api will release the Consumer connection from connection pool and it should be called every time so that another user can reuse it.\n" );
        sb.append(stpIndent + "\n");  
        sb.append(stpIndent + "if((ret = ns_ibmmq_release_connection(jcid, error_msg)) < 0)\n");
        sb.append(stpIndent + "{\n");
        sb.append(stpIndent + blkIndent + "fprintf(stderr, \"Error in releasing IBMMQ connection.Error code = %d, Error Msg = %s\\n\", ret, error_msg);\n");
        sb.append(stpIndent + blkIndent + "return;\n");
        sb.append(stpIndent + "}\n" );
        sb.append(stpIndent + "\n");  
        sb.append(stpIndent + "/*\n" );
        sb.append(stpIndent + "\n");  
        // The close is emitted commented out. The generated comment directs that it be called only
        // at the end of the test.
        sb.append(stpIndent + "//This api will close connection with Ibmmq server and it should not be called every time as it will impact performance. It should be called at the end of test.\n" );
        sb.append(stpIndent + "if((ret = ns_ibmmq_close_connection(jcid, \"IBMMQConsumerClose\" , error_msg)) < 0)\n");    
        sb.append(stpIndent + "{\n" );
        sb.append(stpIndent + blkIndent + "fprintf(stderr, \"Error in closing Ibmmq connection %d\", ret);\n");
        sb.append(stpIndent + blkIndent + "return;\n");
        sb.append(stpIndent + "}\n");
        sb.append(stpIndent + "\n");  
        sb.append(stpIndent + "*/\n " + "\n");
             sb.append(stpIndent + "// Page think time in case of adding delay for next session\n" );
              sb.append(stpIndent + "ns_page_think_time(0.0);\n" );
                 sb.append(stpIndent + "}\n" );
      
      
        }
        // When neither radio is selected, sb is still empty and an empty string is returned.
        return sb.toString();

    }

}
