/*
 * Builds HTML help text explaining how to set up producer and consumer scripts for four messaging
 * types, chosen by an integer index. getMsg compares that index with the static index constants
 * and builds a body for the matching type. For two of the types it appends a JAVA or C form of the
 * message-header API. The body is placed after a shared introduction and closed as one html
 * document. No instance state takes part: the static fields hold only the indices, a type count
 * and a numeric range, and the result depends only on the two arguments.
 */
package evbeVel;

/**
 * Instances have no fields, so every instance returns the same text for the same arguments, and
 * creating one has no side effects.
 */
public class ScriptJMSDetail
{

  /**
   * Equals the number of index constants declared below, which take the values 0 through 3, so a
   * loop from 0 to this value minus one reaches each type once.
   */
  public final static int  NS_TOTAL_JMS_STRING = 4;
  /**
   * getMsg compares its argument against these fields' current values on every call, because they
   * are not final; the values 0, 1, 2 and 3 are what the else-if chain is ordered around.
   */
  public static int        NS_IBMMQ_STRING = 0;
  public static int        NS_KAFKA_STRING = 1;
  /**
   * getMsg never compares against this constant: its text comes from the final else branch, so 2
   * and also any out-of-range index such as -1 or 4 produce the same help text.
   */
  public static int        NS_TIBCO_STRING = 2;
  public static int        NS_AMAZON_SQS = 3;

  /**
   * minLimit and maxLimit are not read inside this class; maxLimit equals the 65535 pool-size
   * maximum quoted in each help text below, but that number is written into the strings, so
   * changing this field does not change the displayed text.
   */
  public static int        minLimit = 1;
  public static int        maxLimit = 65535;

  // Builds the HTML help text for the given JMS type; lang selects the JAVA or C header API description
  public String getMsg(int jmsName, String lang)
  {
    // The introduction is shared by every branch and opens the html element that only the return
    // statement closes; it names all four types itself, so adding or removing a type means editing
    // this string as well as the branches.
    String introMsg = "<html>Java Message Service (JMS) is an API that provides the facility to create, send, and read messages from one application to other.<br> Examplecorp supports JMS APIs (IBMMQ, Kafka, Tibco, and AmazonSQS) producer and consumer scripts through NetStorm Script Manager.<br> The configuration set via JMS API window is reflected in the flow file of the script. <br><br>Here, the user can add IBMMQ, Kafka,Tibco and AmazonSQS APIs by selecting the same from JMS type drop-down list. Each JMS type is further  <br> categorized into Producer and Consumer type script. Producer / Consumers are the virtual users,which produces or consumes the <br> messages by using a queue.<br><br>";
    // Every path of the if/else chain assigns msg because the last branch is an unconditional
    // else, which is what lets the return use it without an initial value.
    String msg;

    // Branches are tested in the order 0, 1, 3, with everything else falling to the last block;
    // for example jmsName 3 skips the first two tests and takes the third branch.
    if (jmsName == NS_IBMMQ_STRING)
    {
      // This branch ignores lang entirely, so both language values give identical text; its
      // spacing uses the "&nbsp;" entity with semicolons, while the other branches write the
      // entity without the semicolon.
      msg = "<b>IBMMQ</b><br>On selecting this JMS API, the user can create an <b>IBMMQ</b> Producer / Consumer script. The user needs to provide the following inputs:<br>&nbsp;&nbsp;<b>Producer:</b> &nbsp;It is used to send the message. Select this option to create a Producer type script.<br>&nbsp;&nbsp;<b>Consumer:</b> &nbsp;It is used to receive messages from a topic or a queue. Select this option to create a Consumer type script.<br>&nbsp;&nbsp;<b>Pool Size:</b> &nbsp;It is the maximum number of connections. The user can specify a maximum of 65535 connections.<br>&nbsp;&nbsp;<b>Message:</b> &nbsp;It is the message that a user needs to provide while creating a Producer type script.<br><br>The user needs to provide the following inputs within the JMS Configuration section:<br><br>&nbsp;&nbsp;<b>Server Name/ IP:</b> &nbsp;It is the IBM MQ Server IP / Host name. It is a mandatory field.<br>&nbsp;&nbsp;<b>Port:</b> &nbsp;It is the port where IBM MQ is listening. It is a mandatory field.<br>&nbsp;&nbsp;<b>Queue Manager:</b> &nbsp;It manages the resources associated with a queue that it owns. It is a mandatory field.<br>&nbsp;&nbsp;<b>Channel:</b> &nbsp;It is the element used to transfer messages between queues. It is a mandatory field.<br>&nbsp;&nbsp;<b>Queue:</b> &nbsp;It is responsible to hold the message until the receiver is ready. It is a mandatory field.<br>&nbsp;&nbsp;<b>User ID / Password:</b> &nbsp;It is the User ID and password for IBM MQ by which the user can have the monitoring access. It is an optional field, which depends on server.";
    }
    else if (jmsName == NS_KAFKA_STRING)
    {
      // Holds the header-API signature that is appended as the final piece of the Kafka body, so
      // it must be set before the concatenation below.
      String headerApiKafka;
      // The test is an exact, case-sensitive match: "JAVA" selects the Java signature returning
      // boolean, while "Java", "C" or an empty string all select the C signature returning
      // integer. A null lang throws NullPointerException here because equals is called on it.
      if (lang.equals("JAVA"))
        headerApiKafka = "&nbsp&nbsp&nbsp&nbsp&nbsp ns_kafka_set_message_header(JMSKey key, String header_name, Object header_value)<br>&nbsp&nbsp&nbsp&nbsp&nbsp and return type is boolean <br>";
      else
        headerApiKafka = "&nbsp&nbsp&nbsp&nbsp&nbsp ns_kafka_set_message_header(int jcid, char *error_msg, char *header_name, char *header_value)<br>&nbsp&nbsp&nbsp&nbsp&nbsp and return type is integer<br>";

      // The body is four concatenated literals followed by headerApiKafka; the signature therefore
      // ends the Kafka text directly before the closing html tag is added. For getMsg(1, "JAVA")
      // the result ends with the ns_kafka_set_message_header Java signature and its boolean return
      // note.
      msg = "<b>Kafka</b><br>On selecting this JMS API, the user can create a <b>Kafka</b> Producer / Consumer script. The user needs to provide the following inputs: <br>&nbsp&nbsp&nbsp&nbsp&nbsp<b>Producer:</b> It is used to create objects that are required to send the message. Select this option to create a Producer type script.<br>&nbsp&nbsp&nbsp&nbsp&nbsp<b>Consumer:</b> It is used to receive messages from a topic or a queue. Select this option to create a Consumer type script.<br>&nbsp&nbsp&nbsp&nbsp&nbsp<b>Pool Size:</b> It is the maximum number of connections. The user can specify a maximum of 65535 connections.<br>&nbsp&nbsp&nbsp&nbsp&nbsp<b>Message:</b> It is the message that a user needs to provide while creating a Producer type script.<br>"
          + "The user needs to provide the following inputs within JMS Configuration:<br>&nbsp&nbsp&nbsp&nbsp&nbsp<b>Server IP/ Host Name:</b> It is the Kafka Server IP / Host name. It is a mandatory field.<br>&nbsp&nbsp&nbsp&nbsp&nbsp<b>Port:</b> It is the port where Kafka is listening. It is a mandatory field.<br>&nbsp&nbsp&nbsp&nbsp&nbsp<b>Topic:</b> It is used as a message oriented middleware that is responsible to hold and deliver messages. It is a mandatory field.<br>&nbsp&nbsp&nbsp&nbsp&nbsp<b>Consumer Group:</b> It is a multi-threaded or multi-machine consumption from Kafka topics. It provides Kafka the flexibility to have the advantages of both message queuing and publish-subscribe models. A consumer group has a unique id. Each consumer group is a subscriber to one or more Kafka topics. It is a mandatory field on selecting \u2018Consumer\u2019 option.<br>&nbsp&nbsp&nbsp&nbsp&nbsp<b>User ID / Password:</b> It is the User ID and password for Kafka by which user can have the monitoring access. It is an optional field, which depends on server.<br>"
          + "To enable SSL script, the user needs to select the <b>SSL</b> check box. On selecting that, the user is required to provide the following details within <b>Advanced Settings for SSL</b>:<br>&nbsp&nbsp&nbsp&nbsp&nbsp<b>Security Protocol:</b> Kafka supports following security protocols for scripting:<br>&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp<b>plaintext:</b> It is a simple username/password authentication mechanism that is typically used with TLS for encryption to implement secure authentication.<br>&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp<b>ssl:</b> It is a security protocol, which ensures that the communication is encrypted and authenticated using SSL.<br>&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp<b>sasl_plaintext:</b> It is used if SSL encryption is not enabled.<br>&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp<b>sasl_ssl:</b> It is used if SSL encryption is enabled (SSL encryption should always be used if SASL mechanism is PLAIN). All broker/client communication use sasl_ssl security protocol, which ensures that the communication is encrypted and authenticated using sasl/plain.<br>"
          + "&nbsp&nbsp&nbsp&nbsp&nbsp<b>Ciphers:</b> It is the cipher suite names. The user can either browse the file path or enter the file path manually. The user can provide multiple ciphers separated by colon.<br>&nbsp&nbsp&nbsp&nbsp&nbsp<b>Key File:</b> These are openssl generated keys with the crypto toolkit and saved into files with the .key or .pem extension.<br>&nbsp&nbsp&nbsp&nbsp&nbsp<b>Password:</b> It is the password of the .key file.<br>&nbsp&nbsp&nbsp&nbsp&nbsp<b>Certificate File:</b> These are small data files that digitally bind a cryptographic key to an organization\u2019s details.<br>&nbsp&nbsp&nbsp&nbsp&nbsp<b>CA Certificate File:</b> It is a digital certificate file that certifies the ownership of a public key by the named subject of the certificate.<br>&nbsp&nbsp&nbsp&nbsp&nbsp<b>CRT File:</b> It is used to verify a secure website's authenticity, distributed by certificate authority (CA) companies.<br><br><b>Note: Adding Message Header</b><br>To add the message header for Kafka in a script file, the user is required to write the following API<br>"
          + headerApiKafka;
    }
    else if (jmsName == NS_AMAZON_SQS)
    {
      // Unlike the Kafka and fallback branches, this one does not look at lang: the single header
      // signature and value-type list are fixed, so "JAVA" and any other value give the same
      // output.
      msg = "<b>AmazonSQS</b><br>On selecting this JMS API, the user can create a <b>AmazonSQS</b> Producer / Consumer script. The user needs to provide the following inputs: <br>&nbsp&nbsp&nbsp&nbsp&nbsp <b>Producer:</b> It is used to create objects that are required to send the message. Select this option to create a Producer type script.<br>&nbsp&nbsp&nbsp&nbsp&nbsp <b>Consumer:</b> It is used to receive messages from a topic or a queue. Select this option to create a Consumer type script.<br>&nbsp&nbsp&nbsp&nbsp&nbsp <b>Pool Size:</b> It is the maximum number of connections. The user can specify a maximum of 65535 connections.<br>&nbsp&nbsp&nbsp&nbsp&nbsp <b>Message:</b> It is the message that a user needs to provide while creating a \u2018Producer\u2019 type script.<br><br>"
          + "The user needs to provide the following inputs within JMS Configuration:<br>&nbsp&nbsp&nbsp&nbsp&nbsp <b>Queue:</b> Queue is responsible to hold the message until receiver is ready.<br>&nbsp&nbsp&nbsp&nbsp&nbsp <b>Queue Type:</b> Types of Queue <br>&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp <b>Standard:</b> It is the default queue type. Standard queues support a nearly unlimited number of transactions per second (TPS) per API action<br> &nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp (SendMessage, ReceiveMessage, or DeleteMessage). Standard queues support at-least-once message delivery.<br>&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp  <b>FIFO:</b> FIFO queues have all the capabilities of the standard queue.FIFO queues provide exactly-once processing but have a limited number of<br>&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp transactions per second (TPS)<br>&nbsp&nbsp&nbsp&nbsp&nbsp <b>Group Id:</b> The tag that specifies that a message belongs to a specific message group. Messages that belong to the same message group are always <br>&nbsp&nbsp&nbsp&nbsp&nbsp processed one by one, in a strict order relative to the message group. This option is only availabe in FIFO type Queue selection in producer script<br>&nbsp&nbsp&nbsp&nbsp&nbsp <b>Regions:</b> Specifies the default AWS Region to send requests to for commands requested.<br><br>"
          + " The user is required to provide the following details within <b>Access Key Settings</b:<br><br>&nbsp&nbsp&nbsp&nbsp&nbsp <b>Access Key:</b> Specifies the AWS access key used as part of the credentials to authenticate the command request. <br>&nbsp&nbsp&nbsp&nbsp&nbsp <b>Secret Access Key:</b> Specifies the AWS secret key used as part of the credentials to authenticate the command request. <br>&nbsp&nbsp&nbsp&nbsp&nbsp <b>Access Key Path:</b> It is the path to the credential file. A credentials file is a plaintext file that contains your access keys<br>&nbsp&nbsp&nbsp&nbsp&nbsp <b>Profile:</b> A profile is used to select a specific set of access key and secret access key .<br><br><b>Note: Adding Message Header</b><br>To add the message header for Tibco in a script file, the user is required to write the following API<br>"
          + "&nbsp&nbsp&nbsp&nbsp&nbsp ns_amazonsqs_set_message_header(JMSKey key, String header_name, String value_type, Object header_value)<br> &nbsp&nbsp&nbsp&nbsp&nbsp and return type is boolean <br><b>Header Value Format (any one of these)</b><br>&nbsp&nbsp&nbsp&nbsp&nbsp NS_BOOLEAN <br>&nbsp&nbsp&nbsp&nbsp&nbsp NS_BYTE <br>&nbsp&nbsp&nbsp&nbsp&nbsp NS_DOUBLE<br>&nbsp&nbsp&nbsp&nbsp&nbsp NS_FLOAT <br>&nbsp&nbsp&nbsp&nbsp&nbsp NS_INTEGER <br>&nbsp&nbsp&nbsp&nbsp&nbsp NS_LONG<br>&nbsp&nbsp&nbsp&nbsp&nbsp NS_SHORT <br>&nbsp&nbsp&nbsp&nbsp&nbsp NS_STRING<br>&nbsp&nbsp&nbsp&nbsp&nbsp NS_OBJECT<br>";
    }
    else
    {
      //Add headers for JAVA as well as C JMS..
      String headerApiTibco;
      // Same exact-match rule as the Kafka branch: only "JAVA" yields the Java signature with the
      // NS_ value types ending in NS_OBJECT; any other string yields the C signature whose type
      // list uses the NS_TIBCO_ prefix and ends with a char type instead. A null lang throws
      // NullPointerException on this call.
      if (lang.equals("JAVA"))
        headerApiTibco = "&nbsp&nbsp&nbsp&nbsp&nbsp ns_tibco_set_message_header(JMSKey key, String header_name, Object header_value_type, String header_value)<br> &nbsp&nbsp&nbsp&nbsp&nbsp and return type is boolean <br><b>Header Value Format (any one of these)</b><br>&nbsp&nbsp&nbsp&nbsp&nbsp NS_BOOLEAN <br>&nbsp&nbsp&nbsp&nbsp&nbsp NS_BYTE <br>&nbsp&nbsp&nbsp&nbsp&nbsp NS_DOUBLE<br>&nbsp&nbsp&nbsp&nbsp&nbsp NS_FLOAT <br>&nbsp&nbsp&nbsp&nbsp&nbsp NS_INTEGER <br>&nbsp&nbsp&nbsp&nbsp&nbsp NS_LONG<br>&nbsp&nbsp&nbsp&nbsp&nbsp NS_SHORT <br>&nbsp&nbsp&nbsp&nbsp&nbsp NS_STRING<br>&nbsp&nbsp&nbsp&nbsp&nbsp NS_OBJECT<br>";
      else
        headerApiTibco = "&nbsp&nbsp&nbsp&nbsp&nbsp ns_tibco_set_message_header(int jcid, char error_msg, char header_name,  header_value_type, header_value) <br>&nbsp&nbsp&nbsp&nbsp&nbsp and return type is integer<br><b>Header Value Format (any one of these)</b><br>&nbsp&nbsp&nbsp&nbsp&nbsp NS_TIBCO_BOOLEAN <br>&nbsp&nbsp&nbsp&nbsp&nbsp NS_TIBCO_BYTE <br>&nbsp&nbsp&nbsp&nbsp&nbsp NS_TIBCO_DOUBLE<br>&nbsp&nbsp&nbsp&nbsp&nbsp NS_TIBCO_FLOAT <br>&nbsp&nbsp&nbsp&nbsp&nbsp NS_TIBCO_INTEGER <br>&nbsp&nbsp&nbsp&nbsp&nbsp NS_TIBCO_LONG<br>&nbsp&nbsp&nbsp&nbsp&nbsp NS_TIBCO_SHORT <br>&nbsp&nbsp&nbsp&nbsp&nbsp NS_TIBCO_STRING<br>&nbsp&nbsp&nbsp&nbsp&nbsp NS_TIBCO_CHAR <br>";

      // The fallback body is built like the Kafka one, with the chosen header-API string appended
      // last, so the language-dependent part always ends this section.
      msg = "<b>Tibco</b><br>On selecting this JMS API, the user can create a <b>Tibco</b> Producer / Consumer script. The user needs to provide the following inputs: <br>&nbsp&nbsp&nbsp&nbsp&nbsp <b>Producer:</b> It is used to create objects that are required to send the message. Select this option to create a Producer type script.<br>&nbsp&nbsp&nbsp&nbsp&nbsp <b>Consumer:</b> It is used to receive messages from a topic or a queue. Select this option to create a Consumer type script.<br>&nbsp&nbsp&nbsp&nbsp&nbsp <b>Pool Size:</b> It is the maximum number of connections. The user can specify a maximum of 65535 connections.<br>&nbsp&nbsp&nbsp&nbsp&nbsp <b>Message:</b> It is the message that a user needs to provide while creating a \u2018Producer\u2019 type script.<br>"
          + "The user needs to provide the following inputs within JMS Configuration:<br>&nbsp&nbsp&nbsp&nbsp&nbsp <b>Server IP / Host Name:</b> It is the Tibco Server IP / Host name. It is a mandatory field.<br>&nbsp&nbsp&nbsp&nbsp&nbsp <b>Port:</b> It is the port where Tibco is listening. It is a mandatory field.<br>&nbsp&nbsp&nbsp&nbsp&nbsp <b>Topic / Queue:</b> Queue is responsible to hold the message until receiver is ready. Topic is used as a message oriented middleware that is responsible to hold and deliver messages. The user can either select \u2018Topic\u2019 or \u2018Queue\u2019.<br>&nbsp&nbsp&nbsp&nbsp&nbsp <b>User ID / Password:</b> It is the User ID and password for Tibco by which the user can have the monitoring access. It is an optional field, which depends on server.<br><br>"
          + "To enable SSL script, the user needs to select the <b>SSL</b>check box. On selecting that, the user is required to provide the following details within <b>Advanced Settings for SSL</b:<br>&nbsp&nbsp&nbsp&nbsp&nbsp <b>SSL:</b> It is used to decrypt client identity and is required if identity file is set.<br>&nbsp&nbsp&nbsp&nbsp&nbsp <b>Ciphers:</b> It is an algorithm for encrypting and decrypting data. The user can either browse the file path or enter the file path manually. The user can provide multiple ciphers separated by colon.<br>&nbsp&nbsp&nbsp&nbsp&nbsp <b>Private Key File:</b> It is a separate file that is used in the encryption/decryption of data sent between server and the connecting clients. The user can either browse the file path or enter the file path manually.<br>&nbsp&nbsp&nbsp&nbsp&nbsp <b>PK Password:</b> It is the password of the primary key file.<br>&nbsp&nbsp&nbsp&nbsp&nbsp <b>Trusted CA:</b> It is the trusted certificates, which are data files used to cryptographically link an entity with a public key. The user can either browse the file path or enter the file path manually.<br>&nbsp&nbsp&nbsp&nbsp&nbsp <b>Issuer:</b> It is the client issuer file. The user can either browse the file path or enter the file path manually.<br>&nbsp&nbsp&nbsp&nbsp&nbsp <b>Identity:</b> It is the client identity file. The user can either browse the file path or enter the file path manually.<br><br><b>Note: Adding Message Header</b><br>To add the message header for Tibco in a script file, the user is required to write the following API<br>"
          + headerApiTibco;
    }
    // Joins the introduction, two newline characters and the selected body, then appends the
    // closing html tag that matches the one opening the introduction; an html renderer treats the
    // newlines as ordinary whitespace, so line breaks in the display come only from the br tags.
    // For getMsg(3, "C") the result is the introduction, the newlines, the third branch's text and
    // the closing tag.
    return introMsg + "\n\n" + msg + "</html>";
  }
}
