/*
 * Builds a Swing dialog that collects connection settings for one of four messaging types (IBMMQ,
 * Kafka, Tibco, Amazon SQS) and turns them into a block of generated script code, in Java or C
 * depending on the open script's type. The constructor builds one panel per type and stores them
 * in listPanel; showJMSWindow rebuilds the upper and argument panels around them and shows the
 * dialog. actionPerformed swaps panels when the type changes, toggles fields, and sends OK and
 * Test Connection into eventOk. eventOk validates, then either generates code through
 * addJmsStringToFlow or tests through eventTestConnection. apiType is the shared index into panels
 * and field arrays.
 */
package evbeVel;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.HashMap;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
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

import pac1.Bean.EncryptDecryptText;

import syraBex.ScriptMain;
import syraBex.ScriptRightPane;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.Vector;
import java.util.regex.Pattern;
import syraBex.ScriptTabData;
import java.awt.BorderLayout;
import java.awt.Font;
import java.net.URL;
import javax.swing.ImageIcon;
import vallaLio.ScriptUtils;
import com.cavisson.netstorm.gui.java.client.common.CustomOptionPane;
import javax.swing.DefaultComboBoxModel;
import pacServletClient.ServletReport;
import vallaLio.FileAndDirChooser;
import pac1.Bean.ScriptFlowUtils;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import vallaLio.ScriptPasswordEncryptor;

public class ScriptJMS implements ActionListener, KeyListener {
  /**
   * Tag passed to scriptLog.stackTraceLog when the browse handler catches an exception, so log
   * lines can be traced back to this dialog.
   */
  private String className = "ScriptJMS";
  /**
   * Editor host object; supplies the main frame, the focused tab, the script configuration, the
   * event manager that receives the generated text, and the left pane that gets new nodes after
   * schema generation.
   */
  private ScriptMain scriptMain;
  /**
   * Logger used by the browse handler and handed to ScriptPasswordEncryptor when C passwords are
   * encrypted.
   */
  private ScriptLog scriptLog;
  private ScriptRightPane scriptRightPane;
  private JOptionPane optionPane;
  /**
   * Script language read once in the constructor. It is compared with "JAVA" and "C" to pick the
   * generator language, to decide whether Amazon SQS and the Avro option are offered, and to
   * change which fields eventOk requires.
   */
  private String scriptType;
  private JLabel labelMsg;
  // Jms Type PANEL
  private JPanel IBMMQPanel;
  /**
   * Each type panel is built once in initPanels and reused by every showJMSWindow call, so values
   * typed into its fields stay there after the dialog is closed and opened again.
   */
  private JPanel KafkaPanel;
  private JPanel TibcoPanel;
  private JPanel AmazonSqsPanel;
  /**
   * Avro options panel nested in the Kafka panel. It starts hidden and the Avro checkbox listener
   * shows or hides it only while apiType is Kafka.
   */
  private JPanel KafkaAvroPanel;
  // PRODUCER - CONSUMER RADIO BUTTONS
	// Objects
  private JRadioButton radioButtonProducer;
  /**
   * Producer and Consumer buttons are recreated by createUpperPanel on every showJMSWindow. Every
   * generator checks them to decide whether to emit the put branch or the get branch.
   */
  private JRadioButton radioButtonConsumer;
  /**
   * Pool size text, default "1". eventOk requires it to parse as an int within
   * ScriptJMSDetail.minLimit..maxLimit, and the generators paste the text unchanged into the
   * emitted init call as the maximum pool size.
   */
  private JTextField userInputPoolSize;
  private JCheckBox checkNonSSL;
  private boolean nonSSLCheckBoxState = false;
  /**
   * Tibco-only choice between queue and topic. Topic starts selected; the Java generators turn the
   * choice into "NS_TIBCO_USE_QUEUE" or "NS_TIBCO_USE_TOPIC" and the C generator into 2 or 1.
   */
  private JRadioButton radioButtonQueue;
  private JRadioButton radioButtonTopic;
  // Per JMS Type Input Variables
  //declare array of JTextFields for different type of JMS type, IBM, KAFKA..
  //If new JMS needs to support then increase array size accordingly 
  private JTextField[] userInputHost = new JTextField[4];
  /**
   * Every per-type array is indexed by apiType. A slot stays null when that type's builder never
   * creates the field: Amazon SQS has no host, port, user or password entry, and only the Kafka
   * builder fills usermsgKeyInput.
   */
  private JTextField[] userInputPort = new JTextField[4];
  private JTextField[] userInputUserId = new JTextField[4];
  private JPasswordField[] userInputPassword = new JPasswordField[4];
  /**
   * Queue or topic name per type. eventOk strips all spaces from it before checking that it is not
   * empty, but the generators read the raw text again.
   */
  private JTextField[] userInputQueue = new JTextField[4];
  /**
   * Kafka message key. The Java producer emits it as msgKey for ns_kafka_put_msg_v2, and the C
   * producer emits it as key with key_length.
   */
  private JTextField[] usermsgKeyInput = new JTextField[4];
  /**
   * Message text area per type. It starts with placeholder text that the key listener, the Avro
   * listener and eventOk all compare by exact or partial string, so the wording must stay the same
   * in every place.
   */
  private JTextArea[] userInputMsg = new JTextArea[4];
  //Channel name & Queue manager parameters
  private JTextField userInputChannel;
  /**
   * IBMMQ-only fields. eventOk rejects them when they are empty after all spaces are removed, and
   * both IBMMQ generators paste them in as the queue manager and channel arguments.
   */
  private JTextField userInputQueueManager;
  //Kafka
  private JTextField userInputConsumerGroup;
  /**
   * Despite the Kafka heading above, userInputCiphers, userInputPrivateKeyFile and
   * browsePrivateKeyFile are built on the Tibco SSL panel and read only by the Tibco generators;
   * Kafka has its own kafka* fields further down.
   */
  private JTextField userInputCiphers;
  private JButton browsetrustedCiphers;
  private JTextField userInputPrivateKeyFile;
  private JButton browsePrivateKeyFile;
  //Tibco
  private JTextField userInputTrustedCA;
  private JButton browsetrustedCA;
  private JTextField userInputIssuer;
  private JButton browseIssuer;
  private JTextField userInputIdentity;
  private JButton browseIdentity;
  /**
   * Tibco SSL / private key password. eventOk requires it and the identity path to be both filled
   * or both empty, and the generators pass it encrypted with the identity call.
   */
  private JPasswordField userInputSslPwd;

  /**
   * Type panels in the order IBMMQ, Kafka, Tibco, Amazon SQS. listPanel.get(apiType) in the combo
   * handler works only because the ScriptJMSDetail type constants match these list positions.
   */
  private ArrayList listPanel = new ArrayList();
  /**
   * Dialog created once, together with optionPane, on the first showJMSWindow call and reused
   * afterwards; OK, Cancel and a successful generation close it with dispose.
   */
  private JDialog JMSDialog;;
  /**
   * Upper panel with the type combo, help button, producer/consumer buttons, Avro and security
   * checkboxes and pool size; rebuilt on every showJMSWindow.
   */
  private JPanel jmsPanel;
  /**
   * Centre panel that holds the current type panel in the cell described by
   * gridBagConstraintsArgs, plus the button row below it; the combo handler removes and adds
   * panels here.
   */
  private JPanel argPanel;
  /**
   * Index of the type currently shown. It is reset to IBMMQ by showJMSWindow and changed only by
   * the type combo handler; every field array, listPanel lookup and generator choice reads it.
   */
  private int apiType = 0;
  /**
   * Supplies the type index constants, the min/max limits used for pool size and port, and the
   * help text for each type and language.
   */
  private ScriptJMSDetail detail;

  // Kafka
  private JComboBox kafkaSecurityPro;
  //Kafka SSL
  private JTextField kafkaChipherTxt;
  /**
   * Kafka security fields, read only when Enable Security is ticked. Empty ones are left out of
   * the generated code, except the trusted CA call, which the Java generator always emits.
   */
  private JTextField kafkaPrivateKeyFile;
  private JButton kafkaPrivateKeyFileBrowse;
  /**
   * Private key password. eventOk rejects a password without a key file path, and the Java
   * generator switches to the three-argument ns_kafka_set_ssl_key_file call when this is
   * non-empty.
   */
  private JPasswordField kafkaKeyFilePassword;
  private JTextField kafkaCertificateFileTxt;
  private JButton kafkaCertificateFileBrowse;
  /**
   * Trusted CA path. eventOk requires it whenever security is on and the protocol is not
   * sasl_plaintext.
   */
  private JTextField kafakCACertificateFileTxt;
  private JButton kafkaCACertificateFileBrowse;
  private JTextField kafkaCrlFileTxt;
  private JButton kafkaCrlFileBrowse;
  /**
   * Trusted CA password; createKafkaSSLPanel hides it for non-JAVA scripts, and only the Java
   * generator reads it.
   */
  private JPasswordField kafkatrustedCAFilePassword;
  /**
   * SASL credentials; the security protocol combo listener enables them only for sasl_ssl and
   * sasl_plaintext. The generators emit the SASL call only when the mechanism or the user name is
   * filled.
   */
  private JTextField kafkasaslusername;
  private JPasswordField kafkasaslPassword;
  private JTextField kafkasaslmechanism;
  /**
   * Label with no text in the SASL row; the protocol listener toggles it together with the other
   * SASL components.
   */
  private JLabel demo;
  private JLabel kafkasasluser;
  private JLabel saslPass;
  private JLabel sasl_mechanism;

  // arg panel
  private GridBagConstraints gridBagConstraintsArgs;

  /**
   * Help button in the upper panel; its "Help" command shows detail.getMsg for the current apiType
   * and scriptType in a scrolling dialog.
   */
  private JButton btnNote;
  /**
   * Enable Security checkbox. It is hidden for IBMMQ and Amazon SQS, shows the Kafka or Tibco
   * security panel for the current type, is cleared when the type changes, and decides whether the
   * generators emit SSL and SASL calls.
   */
  private JCheckBox sslChk;
  /**
   * Type combo. Its labels "IBMMQ", "Kafka", "Tibco" and "Amazon SQS" are matched as strings by
   * getApiTypeFromJMSType, the combo handler and eventTestConnection, so renaming an option means
   * changing all three.
   */
  JComboBox comboJMSTypeList;
  /**
   * Tibco security panel, hidden until Enable Security is ticked while Tibco is selected.
   */
  private JPanel TibcoSSLPanel;
  /**
   * Kafka security panel, hidden until Enable Security is ticked while Kafka is selected.
   */
  private JPanel kafkaSSLPanel;
  /**
   * Static, so every instance shares one encryptor; encryptPassword creates it the first time a
   * Java password needs encrypting.
   */
  private static EncryptDecryptText encryptDecryptPass = null;
  /**
   * Set to true by OK and to false by Test Connection just before eventOk runs. eventOk uses it to
   * decide whether to check the message and write the flow, or to skip the message check and test
   * the connection.
   */
  private boolean isCmdFromOK = true;
  /**
   * Test Connection button; it is disabled for Amazon SQS and while Avro or Enable Security is
   * ticked, because eventTestConnection sends only the basic host, port, user and queue values.
   */
  private JButton btnTestConn;
  /**
   * Amazon SQS queue type. Standard starts selected, with Group ID disabled; the FIFO event
   * enables Group ID only when Consumer is not selected.
   */
  private JRadioButton radioButtonStandard;
  private JRadioButton radioButtonFIFO;
  //AWS
  private JTextField userInputGroupID;
  /**
   * Region combo whose items are allRegionsMap display names; the SQS generator maps the selected
   * name to its region code through the same map.
   */
  private JComboBox comboBoxRegion;
  // Amazon SQS JMS
  private JRadioButton radioButtonAccessKey;
  /**
   * Chooses between typed access keys and a credentials file plus profile; Access Key is selected
   * first, so the path field, its Browse button and the profile combo start disabled.
   */
  private JRadioButton radioButtonAccessKeyPath;
  private JTextField userInputAccessKey;
  private JPasswordField userInputSecretAccessKey;
  /**
   * Credentials file path, filled by the Browse handler after it has parsed the file's profile
   * sections into userInputProfileCombo.
   */
  private JTextField userInputAccessKeyPath;
  private JButton browseAccessKeyPath;
  private JTextField userInputProfile;
  /**
   * Profile names read from the credentials file. It starts with the single item "<EMPTY>" until a
   * file is browsed; in path mode its selected item becomes credProf in the generated code.
   */
  private JComboBox userInputProfileCombo;
  /**
   * Kept as a field so the Browse handler can add the refilled profile combo to it again.
   */
  private JPanel SqsAccessKeySettingsPanel;
  /**
   * Display name to region code. Because it is a HashMap, the region combo lists names in hash
   * order rather than in the order they are inserted.
   */
  private HashMap<String, String> allRegionsMap = null;
  //Kafka Avro
  private JTextField kafkaAvrouUrl;
  private JLabel kafkaAvroSchemaBrowseLabel;
  /**
   * Schema file path shown after Browse; it is filled from filepath.
   */
  private JTextField kafkaAvroSchemaTxt;
  private JButton kafkaAvroSchemaBrowse;
  /**
   * Runs the schema code generation command. Browse enables it only when the chosen path contains
   * ".avsc"; success, the Consumer button and the generic/specific events disable it again.
   */
  private JButton kafkaAvroSchemaGenerate;
  /**
   * Holds the Message label from the most recent msgUserInputJMSType call, since every call
   * replaces it.
   */
  private JLabel messageLabel;
  /**
   * filepath is the path returned by the schema upload, and filename is its last path segment; the
   * Generate listener passes filename to the command with -f.
   */
  private String filepath;
  private String filename;
  /**
   * Avro checkbox. It is visible only for Kafka in non-C scripts, and switches the Kafka
   * generators between plain string messages and Avro records with a schema registry URL.
   */
  private JCheckBox avrocheck;
  /**
   * Avro record style. Specific is selected first; generic makes the message area hold a schema
   * string that the generated Java code parses.
   */
  private JRadioButton specific;
  private JRadioButton generic;

  /**
   * scriptType has to be read before initPanels runs, because createKafkaSSLPanel compares it with
   * "JAVA" while the panels are being built.
   */
  public ScriptJMS(ScriptMain scriptMain, ScriptLog scriptLog, ScriptRightPane scriptRightPane) {
    this.scriptMain = scriptMain;
    this.scriptLog = scriptLog;
    this.scriptRightPane = scriptRightPane;
    // Looks up the flow data of the script currently open in the left pane (workspace profile,
    // project, sub-project, script name) and keeps only its script type.
    this.scriptType = scriptMain.getScriptFlowData(scriptMain.getWorkspaceWithProfilePath(scriptMain.scriptLeftPane.getOpenWorkSpaceProfileName()),
        scriptMain.scriptLeftPane.getOpenProjName(), scriptMain.scriptLeftPane.getOpenSubProjName(), scriptMain.scriptLeftPane.getOpenScriptName()).getScriptType();
    // detail must exist before initPanels, because every panel builder reads its type constants.
    this.detail = new ScriptJMSDetail();
    // Builds all four type panels now, so that switching type later only swaps existing panels
    // instead of building them again.
    initPanels();
  }

  /**
   * Creates the four type panels and registers them in listPanel. If any builder throws, the stack
   * trace is printed, and that panel and every later one stay unbuilt and unlisted.
   */
  private void initPanels() {
    try {
      // Builder order does not matter for layout, but each builder fills its own slots in the
      // shared field arrays.
      createIBMMQPanel();
      createKafkaPanel();
      createTibcoPanel();
      createAmazonSqsPanel();
      // The add order defines the list positions that listPanel.get(apiType) relies on: IBMMQ,
      // Kafka, Tibco, Amazon SQS.
      listPanel.add(IBMMQPanel);
      listPanel.add(KafkaPanel);
      listPanel.add(TibcoPanel);
      listPanel.add(AmazonSqsPanel);

    } catch (Exception e) {
      // Failures are only printed; the constructor still returns, and a later panel swap can then
      // fail on a missing list entry.
      e.printStackTrace();
    }
  }

  /**
   * Adds the host and port row at grid row 0 of the given panel and stores the two fields in the
   * slot JMSType of the arrays. It returns 1, the next free row, which callers pass on to the next
   * row builder.
   */
  private int commonUserInputJMSType(JPanel panel, int JMSType) {
    // Row counter; the port field's gridy = index++ uses 0 and leaves 1 to be returned.
    int index = 0;
    // One constraints object is changed between adds; this works because GridBagLayout keeps its
    // own copy of the constraints at each add.
    JLabel hostLabel = new JLabel("Server Name / IP");
    GridBagConstraints gbc_hostLabel = new GridBagConstraints();
    gbc_hostLabel.anchor = GridBagConstraints.WEST;
    gbc_hostLabel.gridy = index;
    gbc_hostLabel.gridx = 0;
    gbc_hostLabel.weightx = 0.1;
    panel.add(hostLabel, gbc_hostLabel);
    // The host field stretches horizontally with weight 0.9, against 0.1 for the labels, so the
    // text fields take most of the width.
    userInputHost[JMSType] = new JTextField();
    userInputHost[JMSType].setToolTipText("Enter Server IP / Host Name");
    gbc_hostLabel.insets = new Insets(0, 0, 5, 0);
    gbc_hostLabel.anchor = GridBagConstraints.WEST;
    gbc_hostLabel.gridy = index;
    gbc_hostLabel.gridx = 1;
    gbc_hostLabel.weightx = 0.9;
    gbc_hostLabel.fill = GridBagConstraints.HORIZONTAL;
    panel.add(userInputHost[JMSType], gbc_hostLabel);
    JLabel portLabel = new JLabel("Port");
    gbc_hostLabel.anchor = GridBagConstraints.CENTER;
    gbc_hostLabel.insets = new Insets(0, 5, 5, 0);
    gbc_hostLabel.gridy = index;
    gbc_hostLabel.gridx = 2;
    gbc_hostLabel.weightx = 0.1;
    panel.add(portLabel, gbc_hostLabel);
    userInputPort[JMSType] = new JTextField();
    userInputPort[JMSType].setToolTipText("Enter Port Number");
    // Default ports by type: IBMMQ gets 1414, Kafka gets 9092, and any other caller gets 7222,
    // which covers Tibco since Amazon SQS never calls this method.
    if (JMSType == detail.NS_IBMMQ_STRING) {
      userInputPort[JMSType].setText("1414");
    } else if (JMSType == detail.NS_KAFKA_STRING) {
      userInputPort[JMSType].setText("9092");
    } else {
      userInputPort[JMSType].setText("7222");
    }
    gbc_hostLabel.insets = new Insets(0, 0, 5, 0);
    gbc_hostLabel.anchor = GridBagConstraints.WEST;
    // Post-increment: the port field goes in row 0 and the method returns 1.
    gbc_hostLabel.gridy = index++;
    gbc_hostLabel.gridx = 3;
    gbc_hostLabel.weightx = 0.5;
    gbc_hostLabel.fill = GridBagConstraints.HORIZONTAL;
    panel.add(userInputPort[JMSType], gbc_hostLabel);
    return index;
  }

  /**
   * Adds a labelled queue or topic field in row index and returns index + 1. Only the IBMMQ and
   * Kafka builders call it; the label reads "Queue" for IBMMQ and "Topic" for Kafka.
   */
  private int queueUserInputJMSType(JPanel panel, int JMSType, int index) {
    JLabel queueLabel = null;
    GridBagConstraints gbc_queueLabel = new GridBagConstraints();
    // Tibco and Amazon SQS build their own queue rows, so only these two label cases are covered.
    if (JMSType == detail.NS_IBMMQ_STRING) {
      queueLabel = new JLabel("Queue");
    } else if (JMSType == detail.NS_KAFKA_STRING) {
      queueLabel = new JLabel("Topic");
    }
    gbc_queueLabel.anchor = GridBagConstraints.WEST;
    gbc_queueLabel.insets = new Insets(0, 0, 5, 0);
    gbc_queueLabel.gridy = index;
    gbc_queueLabel.gridx = 0;
    gbc_queueLabel.weightx = 0.1;
    panel.add(queueLabel, gbc_queueLabel);
    userInputQueue[JMSType] = new JTextField();
    if (JMSType == detail.NS_IBMMQ_STRING) {
      userInputQueue[JMSType].setToolTipText("Enter Queue Name");
    } else if (JMSType == detail.NS_KAFKA_STRING) {
      userInputQueue[JMSType].setToolTipText("Enter Topic Name");
    }
    gbc_queueLabel.insets = new Insets(0, 0, 5, 0);
    gbc_queueLabel.anchor = GridBagConstraints.WEST;
    // The field uses row index and the method returns index + 1; for IBMMQ that is row 2 in, 3
    // out.
    gbc_queueLabel.gridy = index++;
    gbc_queueLabel.gridx = 1;
    // Spanning three columns lines the field up from the host field's column to the port field's
    // column in the row above.
    gbc_queueLabel.gridwidth = 3;
    gbc_queueLabel.weightx = 1; // 1.0
    gbc_queueLabel.fill = GridBagConstraints.HORIZONTAL;
    panel.add(userInputQueue[JMSType], gbc_queueLabel);
    return index;
  }

  /**
   * Adds the User Id and Password row in row index, stores both fields in the JMSType slot, and
   * returns index + 1. IBMMQ, Kafka and Tibco call it as their last config row.
   */
  private int userIdPwdUserInputJMSType(JPanel panel, int JMSType, int index) {
    GridBagConstraints gbc_userLabel = new GridBagConstraints();
    JLabel userIdLabel = new JLabel("User Id");
    gbc_userLabel.anchor = GridBagConstraints.WEST;
    gbc_userLabel.insets = new Insets(0, 0, 5, 0);
    gbc_userLabel.gridy = index;
    gbc_userLabel.gridx = 0;
    gbc_userLabel.weightx = 0.1;
    panel.add(userIdLabel, gbc_userLabel);
    userInputUserId[JMSType] = new JTextField();
    userInputUserId[JMSType].setToolTipText("Enter User Id / User Name");
    gbc_userLabel.insets = new Insets(0, 0, 5, 0);
    gbc_userLabel.anchor = GridBagConstraints.WEST;
    gbc_userLabel.gridy = index;
    gbc_userLabel.gridx = 1;
    gbc_userLabel.weightx = 0.9;
    gbc_userLabel.fill = GridBagConstraints.HORIZONTAL;
    panel.add(userInputUserId[JMSType], gbc_userLabel);
    JLabel passwordLabel = new JLabel("Password");
    gbc_userLabel.anchor = GridBagConstraints.WEST;
    gbc_userLabel.insets = new Insets(0, 5, 5, 0);
    gbc_userLabel.gridy = index;
    gbc_userLabel.gridx = 2;
    gbc_userLabel.weightx = 0.1;
    panel.add(passwordLabel, gbc_userLabel);
    userInputPassword[JMSType] = new JPasswordField();
    userInputPassword[JMSType].setToolTipText("Enter Password (If Applicable)");
    gbc_userLabel.insets = new Insets(0, 0, 5, 0);
    gbc_userLabel.anchor = GridBagConstraints.WEST;
    // Post-increment places the password field in row index and returns the next row.
    gbc_userLabel.gridy = index++;
    gbc_userLabel.gridx = 3;
    gbc_userLabel.weightx = 0.9;
    gbc_userLabel.fill = GridBagConstraints.HORIZONTAL;
    panel.add(userInputPassword[JMSType], gbc_userLabel);
    return index;
  }
  
  /**
   * Adds the Kafka Message Key row in row index and returns index + 1; only the Kafka config
   * builder calls it.
   */
  private int msgKeyInputKafkatype(JPanel panel, int JMSType, int index) {
    JLabel msgKeyLabel = null;
    GridBagConstraints gbc_queueLabel = new GridBagConstraints();
    if (JMSType == detail.NS_KAFKA_STRING) {
      msgKeyLabel = new JLabel("Message Key");
    }
    gbc_queueLabel.anchor = GridBagConstraints.WEST;
    gbc_queueLabel.insets = new Insets(0, 0, 5, 0);
    gbc_queueLabel.gridy = index;
    gbc_queueLabel.gridx = 0;
    gbc_queueLabel.weightx = 0.1;
    // msgKeyLabel is set only for Kafka, which matches the only caller.
    panel.add(msgKeyLabel, gbc_queueLabel);
    usermsgKeyInput[JMSType] = new JTextField();
    if (JMSType == detail.NS_KAFKA_STRING) {
      usermsgKeyInput[JMSType].setToolTipText("Enter message key");
    } 
    gbc_queueLabel.insets = new Insets(0, 0, 5, 0);
    gbc_queueLabel.anchor = GridBagConstraints.WEST;
    gbc_queueLabel.gridy = index++;
    gbc_queueLabel.gridx = 1;
    gbc_queueLabel.gridwidth = 3;
    gbc_queueLabel.weightx = 1; // 1.0
    gbc_queueLabel.fill = GridBagConstraints.HORIZONTAL;
    panel.add(usermsgKeyInput[JMSType], gbc_queueLabel);
    return index;
  }

  /**
   * Adds the Message label in row index and a scrolling text area in row index + 1, stores the
   * area in userInputMsg[JMSType], and returns index + 1. Every type panel calls it last; the
   * returned value is not used.
   */
  private int msgUserInputJMSType(JPanel panel, int JMSType, int index) {
    JScrollPane scrollPaneMsg = null;
    GridBagConstraints gbc_previousProjectLabel = new GridBagConstraints();

    // Replaces the shared messageLabel field, so each call leaves it pointing at the label of the
    // panel built most recently.
    messageLabel = new JLabel("Message");
    gbc_previousProjectLabel.anchor = GridBagConstraints.CENTER;
    gbc_previousProjectLabel.insets = new Insets(0, 0, 5, 0);
    // The label takes row index and spans five columns; index is then incremented so the scroll
    // pane goes one row lower.
    gbc_previousProjectLabel.gridy = index++;
    gbc_previousProjectLabel.gridx = 0;
    gbc_previousProjectLabel.weightx = 0.9;
    gbc_previousProjectLabel.gridwidth = 5;
    panel.add(messageLabel, gbc_previousProjectLabel);

    // The text area is created again on every call, so each type keeps its own message text when
    // the user switches between types.
    userInputMsg[JMSType] = new JTextArea();
    userInputMsg[JMSType].setToolTipText("Enter Message");
    // Five leading newlines push the hint down inside the empty area. Every comparison elsewhere
    // uses this exact string, or the Schema variant that the Avro listener sets.
    userInputMsg[JMSType].setText("\n\n\n\n\nEnter Your Message Here !");

    // Clears the placeholder text on the first key press
    userInputMsg[JMSType].addKeyListener(new KeyListener() {
      public void keyTyped(KeyEvent event) {}

      public void keyReleased(KeyEvent event) {}

      public void keyPressed(KeyEvent event) {
        // avrocheck is built later, in createUpperPanel, but no key can be pressed before the
        // dialog is shown, so it always exists when this listener runs. The comparison picks the
        // Schema or Message wording to match whatever the Avro listener last wrote.
        if (userInputMsg[JMSType].getText().equals("\n\n\n\n\nEnter Your " + (avrocheck.isSelected() ? "Schema" : "Message") + " Here !"))
          userInputMsg[JMSType].setText("");
      }
    });
    gbc_previousProjectLabel.insets = new Insets(0, 0, 5, 0);
    gbc_previousProjectLabel.gridy = index;
    gbc_previousProjectLabel.gridx = 0;
    // The text area is wrapped in a scroll pane so long messages scroll instead of growing the
    // dialog.
    scrollPaneMsg = new JScrollPane(userInputMsg[JMSType]);
    scrollPaneMsg.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    // weighty 1 with fill BOTH gives the message area all the vertical space left over in the
    // panel.
    gbc_previousProjectLabel.weighty = 1;// 1.0
    gbc_previousProjectLabel.fill = GridBagConstraints.BOTH;

    panel.add(scrollPaneMsg, gbc_previousProjectLabel);
    return index;
  }

  /**
   * Amazon SQS panel: config sub-panel in row 0, access key settings in row 1, and the message
   * label and area in rows 2 and 3. No host or port row is built, which is why eventOk skips those
   * checks for this type.
   */
  private void createAmazonSqsPanel() {
    AmazonSqsPanel = new JPanel();
    GridBagLayout gblJMSPanel = new GridBagLayout();
    gblJMSPanel.rowHeights = new int[] { 0 };
    AmazonSqsPanel.setLayout(gblJMSPanel);
    GridBagConstraints gridBagConstraintsJMS = new GridBagConstraints();
    gridBagConstraintsJMS.fill = GridBagConstraints.BOTH;
    gridBagConstraintsJMS.gridy = 0;
    gridBagConstraintsJMS.gridx = 0;
    gridBagConstraintsJMS.weightx = 1.0;
    // fill BOTH and weightx 1.0 let the titled sub-panel stretch to the full dialog width.
    AmazonSqsPanel.add(createAmazonSqsJmsConfigPanel(), gridBagConstraintsJMS);
    gridBagConstraintsJMS.gridy = 1;
    gridBagConstraintsJMS.gridx = 0;
    gridBagConstraintsJMS.weightx = 1.0;
    gridBagConstraintsJMS.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraintsJMS.fill = GridBagConstraints.BOTH;
    // gridwidth REMAINDER makes the access key panel the last cell in its row, spanning the width.
    AmazonSqsPanel.add(createAmazonSqsAccessKeySettingsPanel(), gridBagConstraintsJMS);
    // Starts the message at row 2, directly below the two sub-panels.
    msgUserInputJMSType(AmazonSqsPanel, detail.NS_AMAZON_SQS, 2);
  }

  /**
   * IBMMQ panel: the config sub-panel in row 0, and the message label and area in rows 1 and 2.
   */
  private void createIBMMQPanel() {
    IBMMQPanel = new JPanel();
    GridBagLayout gblJMSPanel = new GridBagLayout();
    gblJMSPanel.rowHeights = new int[] { 0 };
    IBMMQPanel.setLayout(gblJMSPanel);
    GridBagConstraints gridBagConstraintsJMS = new GridBagConstraints();
    gridBagConstraintsJMS.fill = GridBagConstraints.BOTH;
    gridBagConstraintsJMS.gridy = 0;
    gridBagConstraintsJMS.gridx = 0;
    gridBagConstraintsJMS.weightx = 1.0;
    IBMMQPanel.add(createIbmqJmsConfiguration(), gridBagConstraintsJMS);
    // Row 1 puts the message directly under the config box.
    msgUserInputJMSType(IBMMQPanel, detail.NS_IBMMQ_STRING, 1);
  }

  /**
   * Kafka panel with the config sub-panel at the top plus the Avro and security sub-panels. Both
   * of those start hidden and are revealed by the Avro and Enable Security checkboxes.
   */
  private void createKafkaPanel() {
    KafkaPanel = new JPanel();
    GridBagLayout gblJMSPanel = new GridBagLayout();
    gblJMSPanel.rowHeights = new int[] { 0 };
    KafkaPanel.setLayout(gblJMSPanel);
    GridBagConstraints gridBagConstraintsJMS = new GridBagConstraints();
    gridBagConstraintsJMS.fill = GridBagConstraints.BOTH;
    gridBagConstraintsJMS.gridy = 0;
    gridBagConstraintsJMS.gridx = 0;
    gridBagConstraintsJMS.weightx = 1.0;
    // The security panel is added before the Avro panel, but each one's gridy decides where it
    // appears, not the order of the add calls.
    KafkaPanel.add(createKafkaJmsConfigPanel(), gridBagConstraintsJMS);
    gridBagConstraintsJMS.gridy = 2;
    gridBagConstraintsJMS.gridx = 0;
    gridBagConstraintsJMS.weightx = 1.0;
    gridBagConstraintsJMS.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraintsJMS.fill = GridBagConstraints.BOTH;
    KafkaPanel.add(createKafkaSSLPanel(), gridBagConstraintsJMS);
    // Avro options sit at row 1, directly under the config box, when they are shown.
    gridBagConstraintsJMS.gridy = 1;
    gridBagConstraintsJMS.gridx = 0;
    gridBagConstraintsJMS.weightx = 1.0;
    gridBagConstraintsJMS.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraintsJMS.fill = GridBagConstraints.BOTH;
    KafkaPanel.add(createKafkaAvroPanel(), gridBagConstraintsJMS);
    // The message area is passed row 2.
    msgUserInputJMSType(KafkaPanel, detail.NS_KAFKA_STRING, 2);
  }

  /**
   * Tibco panel: config in row 0, the hidden SSL panel in row 1, and the message label and area
   * from row 2.
   */
  private void createTibcoPanel() {
    TibcoPanel = new JPanel();
    GridBagLayout gblJMSPanel = new GridBagLayout();
    gblJMSPanel.rowHeights = new int[] { 0 };
    TibcoPanel.setLayout(gblJMSPanel);
    GridBagConstraints gridBagConstraintsJMS = new GridBagConstraints();
    gridBagConstraintsJMS.fill = GridBagConstraints.BOTH;
    gridBagConstraintsJMS.gridy = 0;
    gridBagConstraintsJMS.gridx = 0;
    gridBagConstraintsJMS.weightx = 1.0;
    TibcoPanel.add(createTibcoJmsConfiguration(), gridBagConstraintsJMS);
    // The SSL sub-panel takes row 1 even while hidden; GridBagLayout gives a hidden component no
    // size, so the message moves up until the panel is shown.
    gridBagConstraintsJMS.gridy = 1;
    gridBagConstraintsJMS.gridx = 0;
    gridBagConstraintsJMS.weightx = 1.0;
    gridBagConstraintsJMS.gridwidth = GridBagConstraints.REMAINDER;
    TibcoPanel.add(createTibcoSLLPanel(), gridBagConstraintsJMS);
    // Message rows start at 2, below the SSL panel.
    msgUserInputJMSType(TibcoPanel, detail.NS_TIBCO_STRING, 2);
  }

  /**
   * IBMMQ config box. Rows: 0 host/port, 1 queue manager/channel, 2 queue, 3 user/password, which
   * are exactly the inputs the IBMMQ generators and test command read.
   */
  private JPanel createIbmqJmsConfiguration() {

    JPanel ibmJMSPanel = new JPanel();
    ibmJMSPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), "JMS Config"));
    GridBagLayout gblJMSPanel = new GridBagLayout();
    gblJMSPanel.rowHeights = new int[] { 0 };
    ibmJMSPanel.setLayout(gblJMSPanel);
    // Returns 1, so the queue manager row goes in row 1.
    int index = commonUserInputJMSType(ibmJMSPanel, detail.NS_IBMMQ_STRING);
    JLabel queueManagerLabel = new JLabel("Queue Manager");
    GridBagConstraints gbc_queueLabel = new GridBagConstraints();
    gbc_queueLabel.anchor = GridBagConstraints.WEST;
    gbc_queueLabel.insets = new Insets(0, 0, 5, 0);
    // Queue manager and channel share row 1 and use the same 0.1/0.9 label/field weights as the
    // host row, so their columns line up.
    gbc_queueLabel.gridy = index;
    gbc_queueLabel.gridx = 0;
    gbc_queueLabel.weightx = 0.1;
    ibmJMSPanel.add(queueManagerLabel, gbc_queueLabel);
    userInputQueueManager = new JTextField();
    userInputQueueManager.setToolTipText("Enter Queue Manager Name");
    gbc_queueLabel.insets = new Insets(0, 0, 5, 0);
    gbc_queueLabel.anchor = GridBagConstraints.WEST;
    gbc_queueLabel.gridy = index;
    gbc_queueLabel.gridx = 1;
    gbc_queueLabel.weightx = 0.9;
    gbc_queueLabel.fill = GridBagConstraints.HORIZONTAL;
    ibmJMSPanel.add(userInputQueueManager, gbc_queueLabel);
    JLabel channelLabel = new JLabel("Channel");
    gbc_queueLabel.anchor = GridBagConstraints.WEST;
    gbc_queueLabel.insets = new Insets(0, 5, 5, 0);
    gbc_queueLabel.gridy = index;
    gbc_queueLabel.gridx = 2;
    gbc_queueLabel.weightx = 0.1;
    ibmJMSPanel.add(channelLabel, gbc_queueLabel);
    userInputChannel = new JTextField();
    userInputChannel.setToolTipText("Enter Channel Name");
    gbc_queueLabel.insets = new Insets(0, 0, 5, 0);
    gbc_queueLabel.anchor = GridBagConstraints.WEST;
    // Post-increment moves index to 2 for the queue row.
    gbc_queueLabel.gridy = index++;
    gbc_queueLabel.gridx = 3;
    gbc_queueLabel.weightx = 0.9;
    gbc_queueLabel.fill = GridBagConstraints.HORIZONTAL;
    ibmJMSPanel.add(userInputChannel, gbc_queueLabel);
    // Queue row at 2 returns 3.
    index = queueUserInputJMSType(ibmJMSPanel, detail.NS_IBMMQ_STRING, index);
    // The user/password row at 3 is the last one, so its return value is ignored.
    index = userIdPwdUserInputJMSType(ibmJMSPanel, detail.NS_IBMMQ_STRING, index);
    return ibmJMSPanel;
  }
  
  /**
   * Tibco config box: host/port in row 0, Topic/Queue buttons with the name field in row 1,
   * user/password in row 2.
   */
  private JPanel createTibcoJmsConfiguration() {
    JPanel tibcoJmsPanel = new JPanel();
    tibcoJmsPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), "JMS Config"));
    GridBagLayout gblJMSPanel = new GridBagLayout();
    gblJMSPanel.rowHeights = new int[] { 0 };
    tibcoJmsPanel.setLayout(gblJMSPanel);
    // Returns 1 for the Topic/Queue row.
    int index = commonUserInputJMSType(tibcoJmsPanel, detail.NS_TIBCO_STRING);
    // Both buttons report to actionPerformed, which only updates the name field's tooltip;
    // generators read the buttons directly.
    radioButtonTopic = new JRadioButton("Topic");
    radioButtonTopic.setSelected(true);
    radioButtonTopic.addActionListener(this);
    radioButtonTopic.setActionCommand("Topic");
    radioButtonQueue = new JRadioButton("Queue");
    radioButtonQueue.addActionListener(this);
    radioButtonQueue.setActionCommand("Queue");

    // The ButtonGroup makes Topic and Queue mutually exclusive, so each generator only has to test
    // radioButtonQueue.
    ButtonGroup groupTibco = new ButtonGroup();
    groupTibco.add(radioButtonTopic);
    groupTibco.add(radioButtonQueue);
    GridBagConstraints gridBagConstraintsRadioTibco = new GridBagConstraints();
    gridBagConstraintsRadioTibco.anchor = GridBagConstraints.WEST;
    gridBagConstraintsRadioTibco.gridy = index;
    gridBagConstraintsRadioTibco.gridx = 0;
    tibcoJmsPanel.add(radioButtonTopic, gridBagConstraintsRadioTibco);
    // Both buttons share column 0 of the same row; WEST and EAST anchors place them at the two
    // sides of that cell instead of in separate columns.
    gridBagConstraintsRadioTibco.anchor = GridBagConstraints.EAST;
    gridBagConstraintsRadioTibco.gridy = index;
    gridBagConstraintsRadioTibco.gridx = 0;
    tibcoJmsPanel.add(radioButtonQueue, gridBagConstraintsRadioTibco);
    // The name field is built here rather than by queueUserInputJMSType, which has no label case
    // for Tibco; the buttons take the label's place.
    userInputQueue[detail.NS_TIBCO_STRING] = new JTextField();
    userInputQueue[detail.NS_TIBCO_STRING].setToolTipText("Enter Topic Name");
    GridBagConstraints gbc_queueLabel = new GridBagConstraints();
    gbc_queueLabel.insets = new Insets(0, 0, 5, 0);
    gbc_queueLabel.anchor = GridBagConstraints.WEST;
    // Post-increment: row 1 for the name field, then 2 for the user/password row.
    gbc_queueLabel.gridy = index++;
    gbc_queueLabel.gridx = 1;
    gbc_queueLabel.weightx = 0.9;
    gbc_queueLabel.gridwidth = 3;
    gbc_queueLabel.fill = GridBagConstraints.HORIZONTAL;
    tibcoJmsPanel.add(userInputQueue[detail.NS_TIBCO_STRING], gbc_queueLabel);
    // The last row, so the returned index is not used.
    index = userIdPwdUserInputJMSType(tibcoJmsPanel, detail.NS_TIBCO_STRING, index);
    return tibcoJmsPanel;
  }

/*
 * Builds the Swing configuration panels for JMS destinations, among them the Kafka,
 * Amazon SQS and TIBCO SSL settings.
 */
    // Builds the Kafka config panel with the common fields, queue, message key, consumer group and
    // user/password rows, in that order.
    private JPanel createKafkaJmsConfigPanel()
     {
          JPanel jmsConfigPanel = null;

          // Titled "JMS Config" like the other types' boxes, so every type panel shows the same
          // heading.
          jmsConfigPanel = new JPanel();
          jmsConfigPanel.setBorder(BorderFactory
                    .createTitledBorder(BorderFactory
                              .createEtchedBorder(EtchedBorder.LOWERED),
                              "JMS Config"));

          GridBagLayout gridBagLayout = new GridBagLayout();
          gridBagLayout.rowHeights = new int[] { 0 };
          jmsConfigPanel.setLayout(gridBagLayout);

          // Row trace: the common row uses 0 and returns 1, the topic row uses 1 and returns 2,
          // and the message key row uses 2 and returns 3.
          int lastRowWithData = commonUserInputJMSType(jmsConfigPanel, ScriptJMSDetail.NS_KAFKA_STRING);

          // The label reads "Topic" because queueUserInputJMSType chooses it for the Kafka index.
          lastRowWithData = queueUserInputJMSType(jmsConfigPanel, ScriptJMSDetail.NS_KAFKA_STRING, lastRowWithData);

          lastRowWithData = msgKeyInputKafkatype(jmsConfigPanel, ScriptJMSDetail.NS_KAFKA_STRING, lastRowWithData);

          // Consumer group row at 3. eventOk requires this value only when Consumer is selected,
          // and the consumer generators pass it to ns_kafka_init_consumer.
          JLabel labelCnsmrGrp = new JLabel("Consumer Group");
          GridBagConstraints gridBagConsGrp = new GridBagConstraints();
          gridBagConsGrp.anchor = GridBagConstraints.WEST;
          gridBagConsGrp.insets = new Insets(0, 0, 5, 0);
          gridBagConsGrp.gridx = 0;
          gridBagConsGrp.gridy = lastRowWithData;
          gridBagConsGrp.weightx = 0.1;
          jmsConfigPanel.add(labelCnsmrGrp, gridBagConsGrp);

          userInputConsumerGroup = new JTextField();
          userInputConsumerGroup.setToolTipText("Enter Consumer Group Name");
          gridBagConsGrp = new GridBagConstraints();
          gridBagConsGrp.insets = new Insets(0, 0, 5, 0);
          gridBagConsGrp.anchor = GridBagConstraints.WEST;
          gridBagConsGrp.gridx = 1;
          // Post-increment places the field in row 3 and moves the user/password row to 4.
          gridBagConsGrp.gridy = lastRowWithData++;
          gridBagConsGrp.weightx = 0.9;
          gridBagConsGrp.gridwidth = 3;
          gridBagConsGrp.fill = GridBagConstraints.HORIZONTAL;
          jmsConfigPanel.add(userInputConsumerGroup, gridBagConsGrp);

          // The user/password row is last, so its returned index is ignored.
          userIdPwdUserInputJMSType(jmsConfigPanel, ScriptJMSDetail.NS_KAFKA_STRING, lastRowWithData);

          return jmsConfigPanel;
     }

    /**
     * Amazon SQS config box. Row 0 holds the queue name, row 1 the Standard/FIFO buttons with the
     * Group ID field, and row 2 the region combo. There is no host, port or user row, because
     * credentials come from the access key panel.
     */
    private JPanel createAmazonSqsJmsConfigPanel() {

		JPanel jmsConfigPanel = null;

          jmsConfigPanel = new JPanel();
          jmsConfigPanel.setBorder(BorderFactory
                    .createTitledBorder(BorderFactory
                              .createEtchedBorder(EtchedBorder.LOWERED),
                              "JMS Config"));

          GridBagLayout gridBagLayout = new GridBagLayout();
          gridBagLayout.rowHeights = new int[] { 0 };
          jmsConfigPanel.setLayout(gridBagLayout);


          // Queue name row 0; eventOk rejects an empty name for this type with a "Queue Name"
          // message.
          JLabel labelQName = new JLabel("Queue Name");
          GridBagConstraints gridBagQName = new GridBagConstraints();
          gridBagQName.anchor = GridBagConstraints.WEST;
          gridBagQName.insets = new Insets(0, 0, 5, 0);
          gridBagQName.gridx = 0;
          gridBagQName.gridy = 0;
          gridBagQName.weightx = 0.1;
          jmsConfigPanel.add(labelQName, gridBagQName);

          userInputQueue[ScriptJMSDetail.NS_AMAZON_SQS] = new JTextField();
          userInputQueue[ScriptJMSDetail.NS_AMAZON_SQS].setToolTipText("Enter Queue Name");
          gridBagQName.insets = new Insets(0, 0, 5, 0);
          gridBagQName.gridx = 1;
          gridBagQName.gridy = 0;
          gridBagQName.weightx = 0.9;
          // Spans four columns so the name field reaches the Group ID field's column below.
          gridBagQName.gridwidth = 4;
          gridBagQName.fill = GridBagConstraints.HORIZONTAL;
          jmsConfigPanel.add(userInputQueue[ScriptJMSDetail.NS_AMAZON_SQS], gridBagQName);


          JLabel labelQType = new JLabel("Queue Type");
          gridBagQName.anchor = GridBagConstraints.WEST;
          gridBagQName.insets = new Insets(0, 0, 5, 0);
          gridBagQName.gridx = 0;
          gridBagQName.gridy = 1;
          gridBagQName.weightx = 0.1;
          jmsConfigPanel.add(labelQType, gridBagQName);


          // Standard starts selected, which is why Group ID below starts disabled; the generator
          // emits NSApi.AmazonSQSQueueType.STANDARD or FIFO from these buttons.
          radioButtonStandard = new JRadioButton("Standard");
          radioButtonStandard.setSelected(true);
          radioButtonStandard.addActionListener(this);
          radioButtonStandard.setActionCommand("Standard");

          // FIFO reports to actionPerformed, which enables Group ID only when Consumer is not
          // selected.
          radioButtonFIFO = new JRadioButton("FIFO");
          radioButtonFIFO.addActionListener(this);
          radioButtonFIFO.setActionCommand("FIFO");


          // The grouping makes the buttons exclusive, so the generator only tests
          // radioButtonStandard.
          ButtonGroup gridBagQTypeBg = new ButtonGroup();
          gridBagQTypeBg.add(radioButtonFIFO);
          gridBagQTypeBg.add(radioButtonStandard);


          // gridwidth is reset to 1 because the queue field above left it at 4 on this shared
          // constraints object.
          gridBagQName.weightx = 0.1;
          gridBagQName.gridwidth = 1 ;
          gridBagQName.gridx = 1;
          gridBagQName.insets = new Insets(0, 0, 5, 50);

          jmsConfigPanel.add(radioButtonStandard, gridBagQName);


          // FIFO sits in column 2; its negative left inset pulls it back toward the Standard
          // button in column 1.
          gridBagQName.gridx = 2;
          gridBagQName.anchor = GridBagConstraints.FIRST_LINE_START;
          gridBagQName.insets = new Insets(0, -51, 5, 0);
          jmsConfigPanel.add(radioButtonFIFO, gridBagQName);

           gridBagQName.insets = new Insets(0, 0, 5, 0);


           // Group ID label and field share row 1 to the right of the queue type buttons.
           JLabel labelGroupID = new JLabel("Group ID");
           gridBagQName.anchor = GridBagConstraints.WEST;
           gridBagQName.insets = new Insets(0, 0, 5, 20);
           gridBagQName.gridx = 3;
           gridBagQName.weightx = 0.1;
           jmsConfigPanel.add(labelGroupID, gridBagQName);

           // The producer generator passes this value only when FIFO is selected, and null
           // otherwise.
           userInputGroupID = new JTextField();
           userInputGroupID.setToolTipText("Enter Group ID");
           // Disabled at start to match the Standard default; Standard, FIFO, Producer and
           // Consumer events toggle it.
           userInputGroupID.setEnabled(false);
           gridBagQName.insets = new Insets(0, -20, 5, 350);
           gridBagQName.anchor = GridBagConstraints.WEST;
           gridBagQName.gridx = 4;
           gridBagQName.weightx = 0.9;
           gridBagQName.fill = GridBagConstraints.HORIZONTAL;
           jmsConfigPanel.add(userInputGroupID, gridBagQName);

           // Region row 2 reuses the constraints, so its fill and width are whatever the Group ID
           // field left behind.
           JLabel labelRegion = new JLabel("Region");
           gridBagQName.anchor = GridBagConstraints.WEST;
           gridBagQName.insets = new Insets(0, 0, 5, 0);
           gridBagQName.gridx = 0;
           gridBagQName.gridy = 2;
           gridBagQName.weightx = 0.1;
           jmsConfigPanel.add(labelRegion, gridBagQName);

          // Must run before the combo is built, because the combo takes its items from the map
          // keys.
          createallRegionsMap();
          // The combo holds display names; the SQS generator looks up the selected name to emit
          // the region code, e.g. "US East (Ohio)" becomes "us-east-2".
          comboBoxRegion = new JComboBox(allRegionsMap.keySet().toArray());

          gridBagQName.anchor = GridBagConstraints.WEST;
          gridBagQName.insets = new Insets(0, 0, 5, -100);
          gridBagQName.gridx = 1;
          gridBagQName.weightx = 0.1;
          jmsConfigPanel.add(comboBoxRegion, gridBagQName);


          return jmsConfigPanel;
	}


     /**
      * Rebuilds allRegionsMap from scratch with 22 display-name-to-region-code pairs. Adding a
      * region here is enough for it to appear in the combo and in the generated code.
      */
     void createallRegionsMap() {
     // A new map replaces any earlier one, so repeated calls do not accumulate entries.
     allRegionsMap = new HashMap();
     // Keys are what the user sees in the combo, and values are what the generated code receives.
     allRegionsMap.put("AWS GovCloud (US)", "us-gov-west-1");
     allRegionsMap.put("AWS GovCloud (US-East)", "us-gov-east-1");
     allRegionsMap.put("US East (N. Virginia)", "us-east-1");
     allRegionsMap.put("US East (Ohio)", "us-east-2");
     allRegionsMap.put("US West (N. California)", "us-west-1");
     allRegionsMap.put("US West (Oregon)", "us-west-2");
     allRegionsMap.put("EU (Ireland)", "eu-west-1");
     allRegionsMap.put("EU (London)", "eu-west-2");
     allRegionsMap.put("EU (Paris)", "eu-west-3");
     allRegionsMap.put("EU (Frankfurt)", "eu-central-1");
     allRegionsMap.put("EU (Stockholm)", "eu-north-1");
     allRegionsMap.put("Asia Pacific (Hong Kong)", "ap-east-1");
     allRegionsMap.put("Asia Pacific (Mumbai)", "ap-south-1");
     allRegionsMap.put("Asia Pacific (Singapore)", "ap-southeast-1");
     allRegionsMap.put("Asia Pacific (Sydney)", "ap-southeast-2");
     allRegionsMap.put("Asia Pacific (Tokyo)", "ap-northeast-1");
     allRegionsMap.put("Asia Pacific (Seoul)", "ap-northeast-2");
     allRegionsMap.put("South America (Sao Paulo)", "sa-east-1");
     allRegionsMap.put("China (Beijing)", "cn-north-1");
     allRegionsMap.put("China (Ningxia)", "cn-northwest-1");
     allRegionsMap.put("Canada (Central)", "ca-central-1");
     allRegionsMap.put("Middle East (Bahrain)", "me-south-1");


    }



     /**
      * Access key box with two rows: the Access Key button with key and secret fields, then the
      * Access Key Path button with path field, Browse button and profile combo. The buttons switch
      * which set is enabled, and the generator emits only the selected set, passing null for the
      * other.
      */
     private JPanel createAmazonSqsAccessKeySettingsPanel() {

          SqsAccessKeySettingsPanel = new JPanel();
          SqsAccessKeySettingsPanel.setBorder(BorderFactory
                    .createTitledBorder(BorderFactory
                              .createEtchedBorder(EtchedBorder.LOWERED),
                              "Access Key Settings"));

          GridBagLayout gridBagLayout = new GridBagLayout();
          gridBagLayout.rowHeights = new int[] { 0 };
          SqsAccessKeySettingsPanel.setLayout(gridBagLayout);

          // One constraints object serves every component; each add changes only the properties it
          // needs.
          GridBagConstraints gridBagQName = new GridBagConstraints();



          // Selected first, so the typed-key fields are the ones enabled at start.
          radioButtonAccessKey = new JRadioButton("Access Key");
          radioButtonAccessKey.setSelected(true);
          radioButtonAccessKey.addActionListener(this);
          radioButtonAccessKey.setActionCommand("Access Key");

          // Reports "Access Key Path" to actionPerformed, which enables the path field, Browse
          // button and profile combo.
          radioButtonAccessKeyPath = new JRadioButton("Access Key Path");
          radioButtonAccessKeyPath.addActionListener(this);
          radioButtonAccessKeyPath.setActionCommand("Access Key Path");


          // The grouping keeps exactly one credential mode selected, so the generator tests one
          // button for each pair of values.
          ButtonGroup gridBagQTypeBg = new ButtonGroup();
          gridBagQTypeBg.add(radioButtonAccessKey);
          gridBagQTypeBg.add(radioButtonAccessKeyPath);


          gridBagQName.anchor = GridBagConstraints.WEST;
          gridBagQName.insets = new Insets(0, 0, 5, 0);
          gridBagQName.gridx = 0;
          gridBagQName.gridy = 0;
          gridBagQName.weightx = 0.1;
          SqsAccessKeySettingsPanel.add(radioButtonAccessKey, gridBagQName);

          // The access key is emitted as plain text; only the secret key goes through
          // encryptPassword.
          userInputAccessKey = new JTextField();
          userInputAccessKey.setToolTipText("Enter Access Key");
          gridBagQName.insets = new Insets(0, 0, 5, -70);
          gridBagQName.anchor = GridBagConstraints.WEST;
          gridBagQName.gridx = 1;
          gridBagQName.weightx = 0.9;
          gridBagQName.gridwidth = 1;
          gridBagQName.fill = GridBagConstraints.HORIZONTAL;
          SqsAccessKeySettingsPanel.add(userInputAccessKey, gridBagQName);



          gridBagQName.gridwidth = 1;

          // Secret key label and field sit in columns 3 and 4 of row 0.
          JLabel labelSecretAccessKey = new JLabel("Secret Access Key");
          gridBagQName.anchor = GridBagConstraints.PAGE_END;
          gridBagQName.insets = new Insets(0, 50, 10, 0);
          gridBagQName.gridx = 3;
          gridBagQName.weightx = 0.7;



          SqsAccessKeySettingsPanel.add(labelSecretAccessKey, gridBagQName);



          // A password field, so the secret is masked on screen; eventOk rejects it when empty in
          // Access Key mode.
          userInputSecretAccessKey = new JPasswordField();
          userInputSecretAccessKey.setToolTipText("Enter Secret Access Key");
          gridBagQName.insets = new Insets(0, -50, 5, 0);
          gridBagQName.anchor = GridBagConstraints.PAGE_END;
          gridBagQName.gridx = 4;
          gridBagQName.weightx = 0.2;

          SqsAccessKeySettingsPanel.add(userInputSecretAccessKey, gridBagQName);

          // Row 1 starts with the path mode button in column 0.
          gridBagQName.anchor = GridBagConstraints.WEST;
          gridBagQName.insets = new Insets(0, 0, 5, 0);
          gridBagQName.gridx = 0;
          gridBagQName.gridy = 1;
          gridBagQName.weightx = 0.1;
          SqsAccessKeySettingsPanel.add(radioButtonAccessKeyPath, gridBagQName);

          // Disabled until Access Key Path is chosen; eventOk requires it to be non-empty in that
          // mode.
          userInputAccessKeyPath = new JTextField();
          userInputAccessKeyPath.setToolTipText("Enter Access Key Path");
          userInputAccessKeyPath.setEnabled(false);
          gridBagQName.insets = new Insets(0, 0, 5, -70);
          gridBagQName.anchor = GridBagConstraints.WEST;
          gridBagQName.gridx = 1;
          gridBagQName.weightx = 0.9;
          gridBagQName.fill = GridBagConstraints.HORIZONTAL;
          SqsAccessKeySettingsPanel.add(userInputAccessKeyPath, gridBagQName);

          // Shares the "Browse" command with the SSL browse buttons; the handler tells them apart
          // by comparing the event source with each button field.
          browseAccessKeyPath = new JButton("Browse");
          browseAccessKeyPath.addActionListener(this);
          browseAccessKeyPath.setActionCommand("Browse");
          // Disabled with the path field until path mode is chosen.
          browseAccessKeyPath.setEnabled(false);
          gridBagQName.gridx = 2;
          gridBagQName.weightx = 0.1;
          gridBagQName.fill = GridBagConstraints.NONE;
          gridBagQName.insets = new Insets(0, 75, 5, -15);
          SqsAccessKeySettingsPanel.add(browseAccessKeyPath, gridBagQName);
          gridBagQName.fill = GridBagConstraints.HORIZONTAL;

          // Profile label and combo mirror the secret key's columns 3 and 4, one row lower.
          JLabel lblProfile = new JLabel("Profile");
          gridBagQName.anchor = GridBagConstraints.PAGE_END;
          gridBagQName.insets = new Insets(0, 50, 10, 0);

          gridBagQName.gridx = 3;
          gridBagQName.weightx = 0.7;
          SqsAccessKeySettingsPanel.add(lblProfile, gridBagQName);


          // Single start item, replaced when a credentials file is browsed and parsed.
          Object[] listTemp = {"<EMPTY>"};

          // Starts disabled together with the other path mode controls.
          userInputProfileCombo = new JComboBox(listTemp);
          userInputProfileCombo.setToolTipText("Enter Profile");
           userInputProfileCombo.setEnabled(false);
          gridBagQName.insets = new Insets(0, -50, 5, 0);
          gridBagQName.anchor = GridBagConstraints.PAGE_END;
          gridBagQName.gridx = 4;
          gridBagQName.weightx = 0.9;
          gridBagQName.fill = GridBagConstraints.HORIZONTAL;
          SqsAccessKeySettingsPanel.add(userInputProfileCombo, gridBagQName);



          return SqsAccessKeySettingsPanel;

     }


    /**
     * Tibco SSL box, hidden at first. Rows: 0 SSL/PK password, 1 ciphers, 2 private key file, 3
     * trusted CA, 4 issuer, 5 identity, with a Browse button at column 4 for each file path.
     * Values are read only when Enable Security is ticked.
     */
    private JPanel createTibcoSLLPanel()
     {
          // Kept in a field so the Enable Security listener and the type combo handler can show
          // and hide it.
          TibcoSSLPanel = new JPanel();
          TibcoSSLPanel.setBorder(BorderFactory
                    .createTitledBorder(BorderFactory
                              .createEtchedBorder(EtchedBorder.LOWERED),
                              "Advanced Settings for SSL"));

          // Hidden until Enable Security is ticked with Tibco selected.
          TibcoSSLPanel.setVisible(false);

          GridBagLayout gridBagLayout = new GridBagLayout();
          gridBagLayout.rowHeights = new int[] { 0 };
          TibcoSSLPanel.setLayout(gridBagLayout);

          // Row counter; each field's gridy = rowCnt++ uses the current row and moves on to the
          // next.
          int rowCnt = 0;
          JLabel labelSslPasswd = new JLabel("SSL / PK Password");
          GridBagConstraints gridBagssl = new GridBagConstraints();
          gridBagssl.anchor = GridBagConstraints.WEST;
          gridBagssl.insets = new Insets(0, 0, 5, 0);
          gridBagssl.gridx = 0;
          gridBagssl.gridy = rowCnt;
          gridBagssl.weightx = 0.1;
          TibcoSSLPanel.add(labelSslPasswd, gridBagssl);

          userInputSslPwd = new JPasswordField();
          userInputSslPwd.setToolTipText("Enter SSL Password / PK Password");
          gridBagssl = new GridBagConstraints();
          gridBagssl.insets = new Insets(0, 0, 5, 0);
          gridBagssl.anchor = GridBagConstraints.WEST;
          gridBagssl.gridx = 1;
          // Post-increment: the password field is in row 0 and ciphers go to row 1.
          gridBagssl.gridy = rowCnt++;
          gridBagssl.weightx = 0.9;
          gridBagssl.gridwidth = 3;
          gridBagssl.fill = GridBagConstraints.HORIZONTAL;
          TibcoSSLPanel.add(userInputSslPwd, gridBagssl);


          JLabel labelCiphers = new JLabel("Ciphers");
          GridBagConstraints gridBagCiphers = new GridBagConstraints();
          gridBagCiphers.anchor = GridBagConstraints.WEST;
          gridBagCiphers.insets = new Insets(0, 0, 5, 0);
          gridBagCiphers.gridx = 0;
          gridBagCiphers.gridy = rowCnt;
          gridBagCiphers.weightx = 0.1;
          TibcoSSLPanel.add(labelCiphers, gridBagCiphers);

          userInputCiphers = new JTextField();
          userInputCiphers.setToolTipText("Enter Ciphers String");
          gridBagCiphers = new GridBagConstraints();
          gridBagCiphers.insets = new Insets(0, 0, 5, 0);
          gridBagCiphers.anchor = GridBagConstraints.WEST;
          gridBagCiphers.gridx = 1;
          gridBagCiphers.gridy = rowCnt++;
          gridBagCiphers.weightx = 0.9;
          gridBagCiphers.gridwidth = 3;
          gridBagCiphers.fill = GridBagConstraints.HORIZONTAL;
          TibcoSSLPanel.add(userInputCiphers, gridBagCiphers);

          // Private key row 2; the Tibco generators emit ns_tibco_set_ssl_pvt_key_file only when
          // this is not empty.
          JLabel labelPrivateKeyFile = new JLabel("Private Key File");
          GridBagConstraints gridBagPrivateKeyFile = new GridBagConstraints();
          gridBagPrivateKeyFile.anchor = GridBagConstraints.WEST;
          gridBagPrivateKeyFile.insets = new Insets(0, 0, 5, 0);
          gridBagPrivateKeyFile.gridx = 0;
          gridBagPrivateKeyFile.gridy = rowCnt;
          gridBagPrivateKeyFile.weightx = 0.1;
          TibcoSSLPanel.add(labelPrivateKeyFile, gridBagPrivateKeyFile);

          userInputPrivateKeyFile = new JTextField();
          userInputPrivateKeyFile.setToolTipText("Enter Private Key Path");
          gridBagPrivateKeyFile = new GridBagConstraints();
          gridBagPrivateKeyFile.insets = new Insets(0, 0, 5, 0);
          gridBagPrivateKeyFile.anchor = GridBagConstraints.WEST;
          gridBagPrivateKeyFile.gridx = 1;
          gridBagPrivateKeyFile.gridy = rowCnt++;
          gridBagPrivateKeyFile.weightx = 0.9;
          gridBagPrivateKeyFile.gridwidth = 3;
          gridBagPrivateKeyFile.fill = GridBagConstraints.HORIZONTAL;
          TibcoSSLPanel.add(userInputPrivateKeyFile, gridBagPrivateKeyFile);

          // The Browse button reuses the field's constraints object with only gridx and weightx
          // changed, so it keeps the field's row, which rowCnt++ had set before incrementing.
          browsePrivateKeyFile = new JButton("Browse");
          browsePrivateKeyFile.addActionListener(this);
          browsePrivateKeyFile.setActionCommand("Browse");
          // Column 4 follows the field's three columns starting at column 1.
          gridBagPrivateKeyFile.gridx = 4;
          gridBagPrivateKeyFile.weightx = 0.1;
          gridBagPrivateKeyFile.insets = new Insets(0, 0, 5, 0);
          TibcoSSLPanel.add(browsePrivateKeyFile, gridBagPrivateKeyFile);


          // Trusted CA row 3. eventOk requires it for JAVA scripts when security is on; the Java
          // Tibco generators always emit the trusted CA call, while the C one emits it only when
          // the field is filled.
          JLabel labelTrustedCA = new JLabel("Trusted CA");
          GridBagConstraints gridBagTrustedCA = new GridBagConstraints();
          gridBagTrustedCA.anchor = GridBagConstraints.WEST;
          gridBagTrustedCA.insets = new Insets(0, 0, 5, 0);
          gridBagTrustedCA.gridx = 0;
          gridBagTrustedCA.gridy = rowCnt;
          gridBagTrustedCA.weightx = 0.1;
          TibcoSSLPanel.add(labelTrustedCA, gridBagTrustedCA);

          userInputTrustedCA = new JTextField();
          userInputTrustedCA.setToolTipText("Enter Trusted CA Path");
          gridBagTrustedCA = new GridBagConstraints();
          gridBagTrustedCA.insets = new Insets(0, 0, 5, 0);
          gridBagTrustedCA.anchor = GridBagConstraints.WEST;
          gridBagTrustedCA.gridx = 1;
          gridBagTrustedCA.gridy = rowCnt++;
          gridBagTrustedCA.weightx = 0.9;
          gridBagTrustedCA.gridwidth = 3;
          gridBagTrustedCA.fill = GridBagConstraints.HORIZONTAL;
          TibcoSSLPanel.add(userInputTrustedCA, gridBagTrustedCA);

          browsetrustedCA = new JButton("Browse");
          browsetrustedCA.addActionListener(this);
          browsetrustedCA.setActionCommand("Browse");
          gridBagTrustedCA.gridx = 4;
          gridBagTrustedCA.weightx = 0.1;
          gridBagTrustedCA.insets = new Insets(0, 0, 5, 0);
          TibcoSSLPanel.add(browsetrustedCA, gridBagTrustedCA);




          // Issuer row 4; its call is emitted only when the path is filled.
          JLabel labelIssuer = new JLabel("Issuer");
          GridBagConstraints gridBagIssuer = new GridBagConstraints();
          gridBagIssuer.anchor = GridBagConstraints.WEST;
          gridBagIssuer.insets = new Insets(0, 0, 5, 0);
          gridBagIssuer.gridx = 0;
          gridBagIssuer.gridy = rowCnt;
          gridBagIssuer.weightx = 0.1;
          TibcoSSLPanel.add(labelIssuer, gridBagIssuer);

          userInputIssuer = new JTextField();
          userInputIssuer.setToolTipText("Enter Issuer Path");
          gridBagIssuer = new GridBagConstraints();
          gridBagIssuer.insets = new Insets(0, 0, 5, 0);
          gridBagIssuer.anchor = GridBagConstraints.WEST;
          gridBagIssuer.gridx = 1;
          gridBagIssuer.gridy = rowCnt++;
          gridBagIssuer.weightx = 0.9;
          gridBagIssuer.gridwidth = 3;
          gridBagIssuer.fill = GridBagConstraints.HORIZONTAL;
          TibcoSSLPanel.add(userInputIssuer, gridBagIssuer);

          browseIssuer = new JButton("Browse");
          browseIssuer.addActionListener(this);
          browseIssuer.setActionCommand("Browse");
          gridBagIssuer.gridx = 4;
          gridBagIssuer.weightx = 0.1;
          gridBagIssuer.insets = new Insets(0, 0, 5, 0);
          TibcoSSLPanel.add(browseIssuer, gridBagIssuer);

          // Identity row 5; eventOk requires identity and SSL password together, and the
          // generators pass both to ns_tibco_set_ssl_identity.
          JLabel labelIdentity = new JLabel("Identity");
          GridBagConstraints gridBagIdentity = new GridBagConstraints();
          gridBagIdentity.anchor = GridBagConstraints.WEST;
          gridBagIdentity.insets = new Insets(0, 0, 5, 0);
          gridBagIdentity.gridx = 0;
          gridBagIdentity.gridy = rowCnt;
          gridBagIdentity.weightx = 0.1;
          TibcoSSLPanel.add(labelIdentity, gridBagIdentity);

          userInputIdentity = new JTextField();
          userInputIdentity.setToolTipText("Enter Identity Path");
          gridBagIdentity = new GridBagConstraints();
          gridBagIdentity.insets = new Insets(0, 0, 5, 0);
          gridBagIdentity.anchor = GridBagConstraints.WEST;
          gridBagIdentity.gridx = 1;
          gridBagIdentity.gridy = rowCnt++;
          gridBagIdentity.weightx = 0.9;
          gridBagIdentity.gridwidth = 3;
          gridBagIdentity.fill = GridBagConstraints.HORIZONTAL;
          TibcoSSLPanel.add(userInputIdentity, gridBagIdentity);

          browseIdentity = new JButton("Browse");
          browseIdentity.addActionListener(this);
          browseIdentity.setActionCommand("Browse");
          gridBagIdentity.gridx = 4;
          gridBagIdentity.weightx = 0.1;
          gridBagIdentity.insets = new Insets(0, 0, 5, 0);
          TibcoSSLPanel.add(browseIdentity, gridBagIdentity);

          // Returned after the field is set, so createTibcoPanel adds the same instance that the
          // listeners show and hide.
          return TibcoSSLPanel;
     }


    JScrollPane js = new JScrollPane();

	/**
	 * Avro options box inside the Kafka panel. Row 0 holds the Generic/Specific record type, row 1
	 * the schema registry URL, and row 2 the schema file field with Browse and Generate buttons.
	 * Browse and Generate have their own listeners instead of actionPerformed.
	 */
	private JPanel createKafkaAvroPanel(){

		// Stored in the field so the Avro checkbox listener can show or hide it.
		KafkaAvroPanel = new JPanel();
		
		KafkaAvroPanel.setBorder( BorderFactory.createTitledBorder( BorderFactory.createEtchedBorder( EtchedBorder.LOWERED), "Avro Config"));
		// Hidden until the Avro checkbox is ticked with Kafka selected.
		KafkaAvroPanel.setVisible(false);

		
		GridBagLayout gridbag = new GridBagLayout();
		gridbag.rowHeights = new int [] {0};
		
		 
		KafkaAvroPanel.setLayout( gridbag);
		 
		GridBagConstraints constraint = new GridBagConstraints();
	
  /** Record type */
		
		JLabel kafkaAvroRecordType = new JLabel(  "Record Type" );
		// The same constraints object is changed for each component; GridBagLayout copies the
		// values on each add.
		constraint.anchor = GridBagConstraints.WEST;
		constraint.gridy = 0;
		constraint.gridx = 0;
		constraint.weightx = 0.10;
		constraint.gridwidth = 1;
		KafkaAvroPanel.add( kafkaAvroRecordType, constraint );
		
		// Generic reports "generic" to actionPerformed, which makes the message area the place for
		// the schema text.
		generic = new JRadioButton("Generic");
		constraint.anchor = GridBagConstraints.WEST;
		constraint.gridy = 0;
		constraint.gridx = 1;
		constraint.weightx = 0.10;
		constraint.gridwidth = 1;
		generic.setActionCommand("generic");
		generic.addActionListener(this);
		KafkaAvroPanel.add( generic, constraint);
		
		// Both buttons are in column 1 of row 0; WEST and CENTER anchors keep them from
		// overlapping in the shared cell.
		specific = new JRadioButton("Specific");
		constraint.anchor = GridBagConstraints.CENTER;
		constraint.gridy = 0;
		constraint.gridx = 1;
		constraint.weightx = 0.10;
		constraint.gridwidth = 1;
		specific.setActionCommand("specific");
		specific.addActionListener(this);
		KafkaAvroPanel.add( specific, constraint);
		
		// Grouping makes Generic and Specific exclusive, so the generators and eventOk test one
		// button at a time.
		ButtonGroup group = new ButtonGroup();
		group.add(generic);
		group.add(specific);
		// Specific is the default; with it, an empty message is accepted on OK, because the record
		// comes from generated classes.
		specific.setSelected(true);
		
	    /** Schema Reg Url **/
		
		
		JLabel kafakSegRegUrl = new JLabel(  "Schema Registry Url" );
		// Registry URL row 1; eventOk requires it whenever Avro is ticked, and both Kafka Java
		// init calls pass it as the last argument.
		constraint.anchor = GridBagConstraints.WEST;
		constraint.gridy = 1;
		constraint.gridx = 0;
		constraint.weightx = 0.10;
		constraint.gridwidth = 1;
		KafkaAvroPanel.add( kafakSegRegUrl, constraint );
		
		// A fixed preferred size keeps the URL field the same width as the schema field below.
		this.kafkaAvrouUrl = new JTextField();
		kafkaAvrouUrl.setEnabled(true);
		kafkaAvrouUrl.setPreferredSize(new Dimension(265,21));
		kafkaAvrouUrl.setToolTipText("Enter URL");
		constraint.gridx = 1;
		constraint.anchor = GridBagConstraints.WEST;
		KafkaAvroPanel.add(kafkaAvrouUrl, constraint);
		
		
	    /** Schema Browse file  **/

		kafkaAvroSchemaBrowseLabel = new JLabel("Schema Files");
		// Schema file row 2, used only with Specific records.
		constraint.anchor = GridBagConstraints.WEST;
		constraint.gridy = 2;
		constraint.gridx = 0;
		constraint.weightx = 0.10;
		constraint.gridwidth = 1;
		KafkaAvroPanel.add(kafkaAvroSchemaBrowseLabel, constraint);
		
		// Shows the path chosen by Browse; the generation command uses only the file name taken
		// from it.
		kafkaAvroSchemaTxt = new JTextField();
		kafkaAvroSchemaTxt.setPreferredSize(new Dimension(265,21));
		kafkaAvroSchemaTxt.setToolTipText("Upload Schema File");
		constraint.anchor = GridBagConstraints.WEST;
		constraint.gridx = 1;
		constraint.weightx = 0.60;
		constraint.gridwidth = 3;
		KafkaAvroPanel.add( kafkaAvroSchemaTxt, constraint );
		
		// The "Browse" command here is seen only by the anonymous listener below, because this
		// button is not registered with actionPerformed.
		kafkaAvroSchemaBrowse = new JButton("Browse");
		// The same command string as the SSL browse buttons, but since the listener is separate
		// there is no conflict.
		kafkaAvroSchemaBrowse.setActionCommand("Browse");
	
		constraint.insets = new Insets(0,-95,5,0);
		constraint.gridx = 2;
		KafkaAvroPanel.add( kafkaAvroSchemaBrowse, constraint );
		
		// Starts disabled; Browse enables it when the chosen path contains ".avsc".
		kafkaAvroSchemaGenerate = new JButton("Generate Specific File");
		kafkaAvroSchemaGenerate.setEnabled(false);
		// The command string is not read by the Generate listener, which acts on any click.
		kafkaAvroSchemaGenerate.setActionCommand("Browse");
		
		constraint.insets = new Insets(0,0,5,0);
		constraint.gridx = 3;
		KafkaAvroPanel.add( kafkaAvroSchemaGenerate, constraint );
		
		// Uploads a schema through the editor's event manager, shows the returned path, and keeps
		// its file name for the Generate step.
		kafkaAvroSchemaBrowse.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent event) {
				
				// Always true for this button, since its command is set to "Browse" above.
				if(event.getActionCommand().equals("Browse")){
					// The returned path is stored in filepath so that filename can be derived from
					// it below.
					filepath = scriptMain.getScriptEventManagerObj().eventUploadSchema();
					kafkaAvroSchemaTxt.setText(filepath);	
					// Uses contains, so ".avsc" anywhere in the path enables Generate; a path
					// without it leaves the button in its previous state.
					if(filepath.contains(".avsc"))
					kafkaAvroSchemaGenerate.setEnabled(true);
					// The separator is quoted because String.split takes a regular expression and
					// a backslash separator would otherwise be read as an escape.
					String regex = Pattern.quote(System.getProperty("file.separator"));
					String[] split = filepath.split(regex);
					// The last segment is the file name, e.g. "schemas/Customer.avsc" with a "/"
					// separator gives "Customer.avsc".
					filename = split[split.length-1];					
					
				}
			}
		});
		
		// Runs the schema generation command for the focused script, collects the generated file
		// names from its output, and either adds them to the left pane or shows the output as an
		// error.
		kafkaAvroSchemaGenerate.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent event) {
				// Project, sub-project and script come from the currently focused editor tab, not
				// from the script read in the constructor.
				ScriptTabData activeObj = scriptMain.getCurrentlyFocussedTab();
				String project = activeObj.getProjectName();
				String subProject = activeObj.getSubProjectName();
				String scrName = activeObj.getScriptName();
				
				// Command name and arguments are passed separately to runCommand.
				String commandName = "nsu_gen_avro_schema_file";
				// For script "S1", project "P", sub-project "SP" and file "Customer.avsc" this
				// gives " -s S1 -p P/SP -f Customer.avsc".
				String commandArgs = " -s "+scrName +" "+ "-p "+project+"/"+subProject +" "+"-f "+filename;			
				
				/** running nsu_gen_avro_schema_file command  **/
                Vector genAvroCmdReslt =  scriptMain.scriptEditorEventManager.runCommand(commandName, commandArgs);
     			// Collects the error text; an empty buffer after the scan means success.
     			StringBuffer errorMsg = new StringBuffer();
     			
     			// File names parsed from the command's output, handed to addGenScriptNode on
     			// success.
     			ArrayList<String> computeGeneratedFiles = new ArrayList<String>();
     			// An empty result vector skips the scan and is treated as success with no
     			// generated files.
     			if(genAvroCmdReslt.size() > 0){
     				
     				// Each entry is cast to String, so runCommand is expected to return only lines
     				// of text.
     				for(Object line : genAvroCmdReslt){
     					// The first line mentioning Error or Exception stops the scan, and the
     					// whole output vector, not just that line, becomes the error text.
     					if((  ((String)line).contains("Error")) || ((String)line).contains("Exception")){
     						errorMsg.append(genAvroCmdReslt.toString());
     						break;
     					}
     					
     					else if(((String)line).startsWith("List of generated files")){
     						// Splits the listing line on commas, e.g. "List of generated
     						// files,Customer.java, Address.java" gives the heading piece and then
     						// the two names.
     						String[] splitStr = ((String)line).split(",");
     						for(String str : splitStr){
     							// Drops the piece that still holds the heading and keeps the
     							// trimmed names, here "Customer.java" and "Address.java".
     							if(!str.contains("List of generated files")){
     								computeGeneratedFiles.add(str.trim());
     							}
     						}
     					}
     				}
     			}
     			
     			// On failure the error text is escaped for the HTML label: < and > become entities
     			// so the text shows literally, and every comma becomes a line break.
     			if(errorMsg.toString().isEmpty()){//nsu_gen_avro_schema_file ran successfully
     				// Adds the generated file names as nodes under the project, sub-project and
     				// script that were used for the command.
     				scriptMain.scriptLeftPane.addGenScriptNode(computeGeneratedFiles, project, subProject, scrName);
     			JOptionPane.showMessageDialog(scriptMain.mainFrame,"File generated Successfully");
     			// Stays disabled until Browse picks another .avsc file.
     			kafkaAvroSchemaGenerate.setEnabled(false);
     		}
     		else
     			showErrorMessage(errorMsg.toString().replace("<","&lt;").replace(">", "&gt;").replace(",", "<br>"));
				
			}
		});
		
			// Returns the field instance so createKafkaPanel places the same panel the Avro
			// listener shows and hides.
			return KafkaAvroPanel;
	}

	/**
	 * Kafka security box, hidden at first. Rows: 0 protocol, 1 SASL user/password/mechanism, 2
	 * ciphers, 3 key file with Browse and password, 4 certificate with Browse, 5 trusted CA with
	 * Browse and password, 6 CRL with Browse. Its values are read only when Enable Security is
	 * ticked.
	 */
	private JPanel createKafkaSSLPanel() {
		
		// Kept in a field so the Enable Security listener and the type combo handler can show and
		// hide it.
		kafkaSSLPanel = new JPanel();
		
		kafkaSSLPanel.setBorder( BorderFactory.createTitledBorder( BorderFactory.createEtchedBorder( EtchedBorder.LOWERED),"Advanced Settings for Security"));
		// Hidden until Enable Security is ticked with Kafka selected.
		kafkaSSLPanel.setVisible(false);
		
		GridBagLayout gridbag = new GridBagLayout();
		gridbag.rowHeights = new int [] {0};
		
		 
		kafkaSSLPanel.setLayout( gridbag);
		 
		GridBagConstraints constraint = new GridBagConstraints();
	
    
   /** Security protocol **/	
		
		JLabel kafkaSecurityProtocol = new JLabel( "Security Protocol" );
		// One constraints object serves the whole panel, so each component sets or overrides the
		// properties that the previous one left behind.
		constraint.anchor = GridBagConstraints.WEST;
		constraint.insets = new Insets(0,0,5,0);
		constraint.gridy = 0;
		constraint.gridx = 0;
		constraint.weightx = 0.10;
		constraint.gridwidth = 1;
		kafkaSSLPanel.add( kafkaSecurityProtocol, constraint );

		// "ssl" is the first item and so the default, matching the SASL fields, which start
		// disabled.
		kafkaSecurityPro = new JComboBox((new Object[] {"ssl","sasl_plaintext", "sasl_ssl"}));
		kafkaSecurityPro.setPreferredSize(new Dimension(280,21));
		constraint.anchor = GridBagConstraints.WEST;
		constraint.insets = new Insets(0,23,5,100);
		constraint.gridx = 1;
		constraint.weightx = 0.90;
		constraint.gridwidth = 6;
		// Spanning six columns lines the combo up with the SASL row below.
		kafkaSSLPanel.add(kafkaSecurityPro, constraint);
		
		
	/** sasl_ssl/sasl_plainTextUserInfo configuration **/
		
		demo = new JLabel();
		// Every SASL component starts disabled to match the default "ssl" protocol.
		demo.setEnabled(false);
		constraint.gridx = 0;
		constraint.gridy = 1;
		constraint.weightx = 0.20;
		constraint.gridwidth = 1;
		constraint.insets = new Insets(0,0,5,0);
		kafkaSSLPanel.add(demo, constraint);
		
		// SASL row 1, columns 1 to 6: user label, user field, password label, password field,
		// mechanism label, mechanism field.
		kafkasasluser = new JLabel("User");
		kafkasasluser.setEnabled(false);
		constraint.insets = new Insets(0,23,5,0);
		constraint.gridx = 1;
		constraint.weightx = 0;
		kafkaSSLPanel.add(kafkasasluser, constraint);
		
		// Emitted as the SASL user name; eventOk refuses a SASL password without it.
		kafkasaslusername = new JTextField();
		kafkasaslusername.setEnabled(false);
		constraint.insets = new Insets(0,5,5,0);
		kafkasaslusername.setPreferredSize(new Dimension(140,21));
		kafkasaslusername.setToolTipText("Enter user name");
		constraint.gridx = 2;
		constraint.anchor = GridBagConstraints.WEST;
		kafkaSSLPanel.add(kafkasaslusername, constraint);
		
		// Negative left insets from here on pull each label toward the field before it in the row.
		saslPass = new JLabel("Password");
		saslPass.setEnabled(false);
		constraint.insets = new Insets(0,-20,5,8);;
		constraint.weightx = 0;
		constraint.gridx = 3;
		kafkaSSLPanel.add(saslPass, constraint);
		
		// Encrypted before it is emitted: encryptPassword for Java and getEncryptPassByTool for C.
		kafkasaslPassword = new JPasswordField();
		kafkasaslPassword.setPreferredSize(new Dimension(100, 21));
		constraint.insets = new Insets(0,-40,5,5);
		kafkasaslPassword.setEnabled(false);
		kafkasaslPassword.setToolTipText("Enter Password");
		constraint.gridx = 4;
		constraint.weightx = 0;
		kafkaSSLPanel.add(kafkasaslPassword, constraint);
		
		// Mechanism label and field share the enable toggle with the rest of the SASL row.
		sasl_mechanism = new JLabel("Mechanism");
		constraint.insets = new Insets(0,7,5,0);
		sasl_mechanism.setEnabled(false);
		constraint.gridx = 5;
		kafkaSSLPanel.add(sasl_mechanism, constraint);
		
		// The SASL call is emitted only when the mechanism or user name is filled and the protocol
		// is one of the two SASL values.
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
				// Compares the selected item's text, so the strings here must match the combo
				// items exactly; any other item disables the row.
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
					// Disabling only changes editability; the values stay in the fields, but the
					// generators skip them because the protocol check fails.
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
		// Ciphers row 2 spans six columns like the protocol combo; its call is emitted only when
		// the text is not empty.
		constraint.insets = new Insets(0,0,5,0);
		constraint.gridy = 2;    //2
		constraint.gridx = 0;
		constraint.weightx = 0.10;
		kafkaSSLPanel.add( kafkaphers, constraint );
		
		// The typed cipher string is pasted unchanged into the generated call.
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
		// Key file row 3: path field over columns 1 to 3, Browse in column 2 with a negative right
		// inset, then the password label and field.
		constraint.anchor = GridBagConstraints.WEST;
		constraint.insets = new Insets(0,0,5,0);
		constraint.gridy = 3;     //3
		constraint.gridx = 0;
		constraint.weightx = 0.10;
		constraint.gridwidth = 1;
		kafkaSSLPanel.add( kafkaPrivateKeyLbl, constraint );
		
	    // eventOk refuses a key password when this path is empty.
	    kafkaPrivateKeyFile = new JTextField();
		kafkaPrivateKeyFile.setPreferredSize(new Dimension(280,21));
		constraint.insets = new Insets(0,23,5,-10);
		kafkaPrivateKeyFile.setToolTipText("Enter Key Path");
		constraint.anchor = GridBagConstraints.WEST;
		constraint.gridx = 1;
		constraint.weightx = 0.60;
		constraint.gridwidth = 3;
		kafkaSSLPanel.add( kafkaPrivateKeyFile, constraint );
		
		// Registered with actionPerformed, which matches it by source to write the chosen path
		// into kafkaPrivateKeyFile.
		kafkaPrivateKeyFileBrowse = new JButton("Browse");
		kafkaPrivateKeyFileBrowse.addActionListener(this);
		kafkaPrivateKeyFileBrowse.setActionCommand( "Browse" );
		constraint.anchor = GridBagConstraints.EAST;
		constraint.insets = new Insets(0,0,5,-145);
		constraint.gridx = 2;
		constraint.weightx = 0.10;
		constraint.gridwidth = 1;
		kafkaSSLPanel.add( kafkaPrivateKeyFileBrowse, constraint );
		
		// Password label and field for the key file; the negative right insets pull them back into
		// the visible area next to the Browse button.
		JLabel KeyFilePassword = new JLabel( "Password" );
		constraint.insets = new Insets(0,0,5,-125);
		constraint.gridx = 3;
		kafkaSSLPanel.add( KeyFilePassword, constraint );
		
		// Empty means the Java generator uses the two-argument key file call; otherwise the
		// encrypted password is added as a third argument.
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
		// Certificate row 4; the weightx value set just before is overwritten at once, so 0.10 is
		// the one that applies.
		constraint.anchor = GridBagConstraints.WEST;
		constraint.insets = new Insets(0,0,5,0);
		constraint.gridy = 4;    // 4
		constraint.gridx = 0;
		constraint.weightx = 0;
		constraint.weightx = 0.10;
		constraint.gridwidth = 1;
		kafkaSSLPanel.add( kafkaCertFile, constraint );
		
		// Certificate path; its call is emitted only when the field is filled.
		kafkaCertificateFileTxt = new JTextField();
		kafkaCertificateFileTxt.setToolTipText("Enter Certificate");
		kafkaCertificateFileTxt.setPreferredSize(new Dimension(280,21));
		constraint.insets = new Insets(0,23,5,0);
		constraint.gridx = 1;
		constraint.weightx = 0.80;
		constraint.gridwidth = 5;
		kafkaSSLPanel.add( kafkaCertificateFileTxt, constraint );
		
		// Browse writes the chosen path into kafkaCertificateFileTxt.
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
			// Trusted CA row 5, laid out like the key row with its own password pair.
			constraint.anchor = GridBagConstraints.WEST;
			constraint.gridy = 5;   // 5
			constraint.gridx = 0;
			constraint.weightx = 0.10;
			kafkaSSLPanel.add( kafkaCACertificateFileTxt, constraint );
			
			// Required by eventOk unless the protocol is sasl_plaintext; the Java generators
			// always emit the CA call, the C ones only when the field is filled.
			this.kafakCACertificateFileTxt = new JTextField();
			kafakCACertificateFileTxt.setToolTipText("Enter Trusted CA File");
			kafakCACertificateFileTxt.setPreferredSize(new Dimension(280,21));
			constraint.insets = new Insets(0,23,5,-4);
			constraint.anchor = GridBagConstraints.WEST;
			constraint.gridx = 1;
			constraint.weightx = 0.60;
			constraint.gridwidth = 3;
			kafkaSSLPanel.add( kafakCACertificateFileTxt, constraint );
			
			// From here fill stays NONE for the rest of the panel, so the later fields keep their
			// preferred widths.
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
			
			// The password label and field are hidden below for non-JAVA scripts, since only the
			// Java generator reads the password.
			JLabel CrtfilePass = new JLabel("Password");
			constraint.insets = new Insets(0,0,5,-125);
			constraint.gridx = 3;
			kafkaSSLPanel.add(CrtfilePass,constraint);
			
			// Non-empty switches the Java CA call to its three-argument form with the encrypted
			// password.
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
			// CRL row 6; its call is emitted only when the path is filled.
			constraint.anchor = GridBagConstraints.WEST;
			constraint.gridy = 6;    // 6
			constraint.insets = new Insets(0,0,5,0);
			constraint.gridx = 0;
			constraint.weightx = 0.10;
			kafkaSSLPanel.add( kafkaCrlFile, constraint );
			
			// CRL file path, filled by typing or by its Browse button.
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
			
			// Browse writes the chosen path into kafkaCrlFileTxt.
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
	     	 // Returns the field instance that the security listeners toggle.
	     	 return kafkaSSLPanel;
	}

	/**
	 * Shows the modal Add JMS dialog. The option pane and dialog are created once; every call
	 * clears them, resets apiType to IBMMQ, and rebuilds the upper and argument panels, so the
	 * type controls start fresh while the type panels keep their earlier input.
	 */
	public void showJMSWindow() 
	{
		// Created lazily on first use and kept for later calls.
		if (optionPane == null) 
		{
			// A BorderLayout on the option pane lets the upper panel go NORTH and the argument
			// panel CENTER.
			optionPane = new JOptionPane();
			BorderLayout layout = new BorderLayout(0, 0);
			optionPane.setLayout(layout);
			// The title starts with the controller-specific prefix from ScriptMain.
			JMSDialog = optionPane.createDialog(scriptMain.mainFrame,ScriptMain.controllerSpecificInformation + "Add JMS");
		}
		// Clears the panels added last time before new ones are added.
		optionPane.removeAll();
		// Must agree with the new type combo, whose first item is IBMMQ; the combo handler removes
		// listPanel.get(apiType), so a stale index would remove the wrong panel.
		apiType = ScriptJMSDetail.NS_IBMMQ_STRING;
		
		// Positions the dialog from a 675 by 650 size before the larger final size is set below.
		ScriptUtils.calculateLocation(JMSDialog,675,650);
		
		// The upper panel has to be built before the argument panel, because createLowerPanel's
		// button and the checkbox listeners refer to each other through fields.
		optionPane.add(createUpperPanel(), BorderLayout.NORTH);
		optionPane.add(createArgumentPanel(), BorderLayout.CENTER);
		
		// Fixed size, not resizable; the type panels and the message area fill the 800 by 701
		// frame.
		JMSDialog.setResizable(false);
		JMSDialog.setSize(800,701);
		JMSDialog.setVisible(true);
	}
	
	/**
	 * Builds the upper box. Row 0 holds the type combo, a blank spacer and the help button; row 1
	 * holds Producer/Consumer, the Avro and Enable Security checkboxes, and pool size. All of
	 * these are recreated on each showJMSWindow, along with their listeners.
	 */
	private JPanel createUpperPanel()
	{
		// Stored so the combo handler can repaint and revalidate it after swapping panels.
		jmsPanel = new JPanel();	
		jmsPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED),"JMS Type"));
		GridBagLayout gridBagLayout = new GridBagLayout();
		gridBagLayout.rowHeights = new int[]{0};
		jmsPanel.setLayout(gridBagLayout);
		
		Object[] options;
		// The option list depends on the script type, so addJmsStringToFlow never needs a C
		// generator for Amazon SQS.
		if (scriptType.equals("JAVA"))	
			options = new Object[] { "IBMMQ", "Kafka", "Tibco", "Amazon SQS" };
		else
			options = new Object[] { "IBMMQ", "Kafka", "Tibco"};			// Amazon SQS is offered only for JAVA scripts
				
		// A fresh combo starts on its first item, IBMMQ, which agrees with the apiType reset in
		// showJMSWindow.
		comboJMSTypeList =new JComboBox(options);	
		// actionPerformed matches this command string to run the panel swap.
		comboJMSTypeList.setActionCommand("comboJMSType");
		GridBagConstraints gridBagConstraints;

		gridBagConstraints = new GridBagConstraints();
	    gridBagConstraints.insets = new Insets(0, 10, 0, 5);

		// Width and height go through ScriptUtils scaling helpers rather than raw pixel values.
		comboJMSTypeList.setPreferredSize(new Dimension(ScriptUtils.getWidth(220),ScriptUtils.getHeight(20)));
		
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.weightx = 0.8;
		gridBagConstraints.gridwidth = 1;
		jmsPanel.add(comboJMSTypeList, gridBagConstraints);
		// The listener is attached after the combo is built, so it only reacts to later user
		// changes.
		comboJMSTypeList.addActionListener(this);

		gridBagConstraints.weightx = 0.1;
		JLabel blankLabel=new JLabel();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.insets = new Insets(0, -50, 0, 5);
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
	    jmsPanel.add(blankLabel,gridBagConstraints);
		    
	    // The icon URL is relative to the code base; a malformed URL leaves url null.
	    URL url = null;
		// The exception is ignored, so a bad URL is only seen when the ImageIcon is created.
		try{ url = new URL(ScriptMain.urlCodeBase + "../images/question.png");}catch(Exception e){}
	    Font font = new Font("+Body", Font.PLAIN, 4);

	    // A border-less icon button; its "Help" command opens the help dialog for the current
	    // type.
	    btnNote = new JButton(new ImageIcon(url));
	    btnNote.setBorder(null);
	    btnNote.setPreferredSize(new Dimension(ScriptUtils.getWidth(30),ScriptUtils.getHeight(18))); 		// set icon Button Size 
	    btnNote.setFont(font); 
	    btnNote.addActionListener(this);
	    // The command string is what actionPerformed tests to show help.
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
		
		// Producer is selected first, so message areas start enabled and the consumer group starts
		// unused.
		radioButtonProducer=new JRadioButton("Producer");
		radioButtonProducer.setSelected(true);
		radioButtonProducer.addActionListener(this);   		
		radioButtonProducer.setActionCommand("Producer Script");	
		// Consumer reports "Consumer Script", which disables message input and enables the
		// consumer group.
		radioButtonConsumer=new JRadioButton("Consumer");	
		radioButtonConsumer.addActionListener(this);
		radioButtonConsumer.setActionCommand("Consumer Script");	
		// Grouping keeps exactly one role selected, so generators test one button and treat the
		// other as the else case.
		ButtonGroup radiogroup = new ButtonGroup();
		radiogroup.add(radioButtonProducer);
		radiogroup.add(radioButtonConsumer);
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridx = 0;
		jmsPanel.add(radioButtonProducer, gridBagConstraints);
			
		// Producer and Consumer share column 0 of row 1; WEST and CENTER anchors separate them
		// inside the cell.
		gridBagConstraints.anchor = GridBagConstraints.CENTER;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridx = 0;
		jmsPanel.add(radioButtonConsumer, gridBagConstraints);
			
		// This holds on every call, since the combo was just created on IBMMQ, so the blank spacer
		// label is always added.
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
		// Hidden at first because IBMMQ is the starting type; the combo handler shows it for Kafka
		// in non-C scripts.
		avrocheck = new JCheckBox("Avro");
		// The listener reacts to both user clicks and the doClick the combo handler uses to untick
		// it.
		avrocheck.setVisible(false);
		avrocheck.addActionListener(new ActionListener()
		{
			@Override
 			public void actionPerformed(ActionEvent e)
			{
 				// Test Connection is blocked while Avro is ticked, since the test command carries
 				// no Avro settings.
 				btnTestConn.setEnabled(!avrocheck.isSelected());
 				// Only the Kafka panel has Avro parts; for other types only the Test Connection
 				// state changes.
 				if(apiType == ScriptJMSDetail.NS_KAFKA_STRING)
 				{
	 				// Unticked: hide the Avro box, restore the message placeholder, and enable the
	 				// area only for producers.
	 				if(avrocheck.isSelected()==false)
	 				{
	 					KafkaAvroPanel.setVisible(false);
	 					// Replaces any typed text with the message placeholder, so switching Avro
	 					// off discards a schema typed into the area.
	 					userInputMsg[apiType].setText("\n\n\n\n\nEnter Your Message Here !");	
	 					if (radioButtonProducer.isSelected())
	 						userInputMsg[apiType].setEnabled(true);	 
	 					else
	 						userInputMsg[apiType].setEnabled(false);	 
	 				}
	 				else
	 				{
	 					// Ticked: show the Avro box and change the area to the schema placeholder.
	 					KafkaAvroPanel.setVisible(true);
	 					// The Schema wording is what the key listener and eventOk compare against
	 					// while Avro is ticked.
	 					userInputMsg[apiType].setText("\n\n\n\n\nEnter Your Schema Here !");	
	 					userInputMsg[apiType].setToolTipText("Enter Your Schema Here !");
	 					// Disabled for any role; the Generic event re-enables it for producers so
	 					// a schema can be typed.
	 					userInputMsg[apiType].setEnabled(false);	 
	 				}
 				}
 			}
		});
		jmsPanel.add(avrocheck, gridBagConstraints);
		gridBagConstraints.gridx = 1;	
		gridBagConstraints.weightx = 0.1;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		// Hidden at first because IBMMQ has no security panel; the combo handler shows it for
		// Kafka and Tibco.
		sslChk = new JCheckBox("Enable Security");
		sslChk.setVisible(false);
		sslChk.addActionListener(new ActionListener()
		{
		@Override
		public void actionPerformed(ActionEvent e) {
				// Test Connection is blocked while security is ticked, since the test command
				// carries no SSL settings.
				btnTestConn.setEnabled(!sslChk.isSelected());

				// Shows or hides the security panel of the current type only; the panel of the
				// other type keeps its state until the type changes.
				if(apiType == ScriptJMSDetail.NS_KAFKA_STRING)
 				{
	 				if(sslChk.isSelected()==false) 			
	 					kafkaSSLPanel.setVisible(false);	
	 				else
	 					kafkaSSLPanel.setVisible(true);	
 				}
	 			else if(apiType == ScriptJMSDetail.NS_TIBCO_STRING)
				{
	 				// Tibco branch; Amazon SQS and IBMMQ never reach here because the checkbox is
	 				// hidden for them.
	 				if(sslChk.isSelected()==false)
	 					TibcoSSLPanel.setVisible(false);
	 				else
	 					TibcoSSLPanel.setVisible(true);					
				}
			}
		});
		jmsPanel.add(sslChk, gridBagConstraints);
		
		// Pool size label and field in row 1 to the right of the checkboxes.
		JLabel labelPool = new JLabel("Pool Size");
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.gridx = 2;
		gridBagConstraints.weightx = 0.1;
        jmsPanel.add(labelPool, gridBagConstraints);
        // Default "1"; eventOk enforces the allowed range before any code is generated.
        userInputPoolSize =new JTextField();
        userInputPoolSize.setToolTipText("Enter Pool Size Max Limit");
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

	/**
	 * Builds the centre panel with the IBMMQ type panel in row 1 and the button row in row 2. The
	 * type panel's constraints are kept in a field so the combo handler can put the next type
	 * panel into the same cell.
	 */
	private JPanel createArgumentPanel()
	{
		argPanel = new JPanel();
		GridBagLayout gridBagLayout = new GridBagLayout();
		gridBagLayout.rowHeights = new int[]{0};
		argPanel.setLayout(gridBagLayout);

		// Stored so the combo handler reuses the same cell settings (row 1, weights 1, fill BOTH)
		// for every panel it adds.
		gridBagConstraintsArgs = new GridBagConstraints();
		gridBagConstraintsArgs.anchor = GridBagConstraints.WEST;
		gridBagConstraintsArgs.insets = new Insets(5, 5, 5, 5);
		gridBagConstraintsArgs.gridy = 1;
		gridBagConstraintsArgs.gridx = 0;
		gridBagConstraintsArgs.weightx = 1;
		gridBagConstraintsArgs.weighty = 1;
		gridBagConstraintsArgs.fill = GridBagConstraints.BOTH;
		// IBMMQ first, matching the apiType reset in showJMSWindow.
		argPanel.add(IBMMQPanel,gridBagConstraintsArgs);

		GridBagConstraints gridBagConstraintsLabel = new GridBagConstraints();
		gridBagConstraintsLabel.anchor = GridBagConstraints.WEST;
		gridBagConstraintsLabel.insets = new Insets(5, 5, 5, 5);
		// Button row 2, stretched horizontally only, so the type panel above keeps all the spare
		// height.
		gridBagConstraintsLabel.gridy = 2;
		gridBagConstraintsLabel.gridx = 0;
		gridBagConstraintsLabel.weightx = 1;
		gridBagConstraintsLabel.fill = GridBagConstraints.HORIZONTAL;
		argPanel.add(createLowerPanel(),gridBagConstraintsLabel);		

		return argPanel;
	}
	
	/**
	 * Builds the row with Test Connection, OK and Cancel, all reported to actionPerformed.
	 */
	private JPanel createLowerPanel()
	{
		JPanel lowerPanel = new JPanel();															
		GridBagLayout gridBagLayout1 = new GridBagLayout();			//Lower Panel
		gridBagLayout1.rowHeights = new int[]{0};
		lowerPanel.setLayout(gridBagLayout1);
								
		// Kept in a field so the combo handler and checkbox listeners can enable and disable it.
		btnTestConn = new JButton();
		btnTestConn.setText("Test Connection");
		btnTestConn.setActionCommand("Test Connection");
		btnTestConn.addActionListener(this);
		GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.ipady = -5;
		gridBagConstraints4.gridx = 0;
		gridBagConstraints4.gridy = 0;
		lowerPanel.add(btnTestConn, gridBagConstraints4);		
					
		// No action command is set, so Swing uses the button text "OK", which is what
		// actionPerformed checks.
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
		// Its command defaults to "Cancel", which falls through to the final else in
		// actionPerformed and disposes the dialog.
		btnCancel.setText("Cancel");
		btnCancel.addActionListener(this);
		gridBagConstraints4.ipady = -5;
		gridBagConstraints4.insets = new Insets(0, 10, 0, 0);
		gridBagConstraints4.gridy = 0;
		gridBagConstraints4.gridx = 2;
		lowerPanel.add(btnCancel, gridBagConstraints4);
		return lowerPanel;
	}
	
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
	 * Maps a combo label to its type index; an unknown label gives 0.
	 */
	private int getApiTypeFromJMSType(String choice)
	{
		// 0 is the fallback for a label matching none of the four names.
		int tempApiType = 0;
		if(choice.equals("IBMMQ")) 
			tempApiType = ScriptJMSDetail.NS_IBMMQ_STRING;
		else if(choice.equals("Kafka"))
			tempApiType = ScriptJMSDetail.NS_KAFKA_STRING;
		else if(choice.equals("Tibco")) 
			tempApiType = ScriptJMSDetail.NS_TIBCO_STRING;	
		else if(choice.equals("Amazon SQS")) 
			tempApiType = ScriptJMSDetail.NS_AMAZON_SQS;	
		// Example: "Kafka" returns ScriptJMSDetail.NS_KAFKA_STRING, the list position of the Kafka
		// panel.
		return tempApiType;
	}
	
	private String getTopicQueue()
	{
		if(radioButtonTopic.isSelected())
			return "NS_TIBCO_USE_TOPIC";
		else
			return "NS_TIBCO_USE_QUEUE";
	}
	
	private String getTcpSsl(String hostString)
	{
		// Returns an empty string for every other type, so only Tibco gets a scheme.
		if(apiType != ScriptJMSDetail.NS_TIBCO_STRING) return "";
		if(hostString.startsWith("ssl://") || hostString.startsWith("tcp://")) 	return(hostString);
		// Becomes true only when all six Tibco SSL inputs, including the password, are empty.
		boolean allFieldsEmpty = false;
		
		// Checks the cipher, private key, trusted CA, issuer, identity and SSL password fields in
		// turn.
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

  /**
   * Single handler for most controls. It branches first on the exact class of the event source
   * (type combo, radio buttons), then on the command string (Help, Test Connection, Browse), and
   * sends OK to eventOk and any other command to dispose.
   */
  public void actionPerformed(ActionEvent ae) {
    // The command string tells apart buttons that share a class; the Browse branch also compares
    // event sources, because several buttons share "Browse".
    String event = ae.getActionCommand();

    // Compares the class name text, so only a plain JComboBox matches, not a subclass.
    if (ae.getSource().getClass().toString().equals("class javax.swing.JComboBox")) {
      // Cast so the new selection can be read from the event source itself.
      JComboBox source = (JComboBox)ae.getSource();
      // Only the type combo registers this listener with that command.
      if (event.equals("comboJMSType")) {
        String cmd = "";
        try {
          // The previous type is kept to decide below whether the security checkbox has to be
          // cleared.
          int oldApiType = apiType;
	  // Enable Security is hidden for types without a security panel.
	  if((comboJMSTypeList.getSelectedItem().equals("IBMMQ")) || (comboJMSTypeList.getSelectedItem().equals("Amazon SQS"))) {
	     sslChk.setVisible(false);
	  }else{
	     sslChk.setVisible(true);
	  }
		 
	// Avro is offered only for Kafka and never for C scripts.
	if((comboJMSTypeList.getSelectedItem().equals("IBMMQ")) || (comboJMSTypeList.getSelectedItem().equals("Amazon SQS")) || (comboJMSTypeList.getSelectedItem().equals("Tibco")) || (scriptType.equals("C"))) {
	     // doClick runs the Avro listener while apiType still holds the old type, so leaving Kafka
	     // hides its Avro box and restores the message placeholder before the swap.
	     if (avrocheck.isSelected())
	        avrocheck.doClick();
	     // Hidden after being unticked so no Avro state carries over to a type that cannot use it.
	     avrocheck.setVisible(false);
	   }else{
	     avrocheck.setVisible(true);
	   }
           // The test command has no Amazon SQS form, so the button is disabled for that type.
           if (comboJMSTypeList.getSelectedItem().equals("Amazon SQS"))
              btnTestConn.setEnabled(false);
           else
              btnTestConn.setEnabled(true);
             
          // The old panel is removed using the old apiType; this has to come before apiType
          // changes.
          argPanel.remove((JPanel)listPanel.get(apiType)); 
	  // From here on every field array lookup refers to the newly selected type.
	  apiType = getApiTypeFromJMSType(source.getSelectedItem().toString());

          // A new type starts with security off, so the SSL panel of the previous type is not
          // carried over.
          if (oldApiType != apiType) 
             sslChk.setSelected(false);

          // With the box unticked, both security panels are hidden, so neither shows under the new
          // type.
          if (!sslChk.isSelected())  {
	    TibcoSSLPanel.setVisible(false);
            kafkaSSLPanel.setVisible(false);
          }
          detail.getMsg(apiType, scriptType);
          argPanel.revalidate(); 
          // Puts the new panel in the cell the old one used, then the repaint and revalidate calls
          // refresh every container up to the option pane.
          argPanel.add((JPanel)listPanel.get(apiType), gridBagConstraintsArgs);
	  // Repaint and revalidate run on argPanel, jmsPanel and optionPane so the dialog lays out the
	  // new panel's size.
	  argPanel.repaint();
          argPanel.revalidate();
          jmsPanel.repaint(); 
          jmsPanel.revalidate();
          optionPane.revalidate();
          optionPane.repaint();          
	  // Applies the current role to the new type: a consumer cannot type a message but uses the
	  // consumer group field.
	  if(radioButtonConsumer.isSelected())
	  {
            userInputMsg[apiType].setEnabled(false);
            // The consumer group field belongs to Kafka, but it is toggled here for every type.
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
      // Producer: enables the message areas and the message key, disables the consumer group, then
      // adjusts the Avro schema controls for the selected record style.
      if (event.equals("Producer Script")) {
        // The ButtonGroup already holds the selection; setting it again keeps the state explicit.
        radioButtonProducer.setSelected(true);
        userInputMsg[apiType].setEnabled(true);
        userInputConsumerGroup.setEnabled(false);
	userInputGroupID.setEnabled(true);
        // The Kafka message area is enabled even when another type is shown, so it is ready on a
        // switch back.
        userInputMsg[ScriptJMSDetail.NS_KAFKA_STRING].setEnabled(true);
	// The message key exists only for producers, since only the put call takes a key.
	usermsgKeyInput[ScriptJMSDetail.NS_KAFKA_STRING].setEnabled(true);

   // Specific Avro records come from generated classes, so schema Browse is enabled and the
   // message area is locked.
   if(specific.isSelected() && avrocheck.isSelected()){
	   kafkaAvroSchemaBrowse.setEnabled(true);
	   kafkaAvroSchemaTxt.setEnabled(true);
	   kafkaAvroSchemaTxt.setEnabled(true);
	   userInputMsg[ScriptJMSDetail.NS_KAFKA_STRING].setEnabled(false);
   }
   // Generic Avro records are built from a schema string, so the message area is opened to type it
   // and the file controls are locked.
   if(generic.isSelected() && avrocheck.isSelected()){
		   kafkaAvroSchemaBrowse.setEnabled(false);
		   kafkaAvroSchemaTxt.setEnabled(false);
		   userInputMsg[ScriptJMSDetail.NS_KAFKA_STRING].setEnabled(true);
	   }
      } else if (event.equals("Consumer Script")) {
        // Consumer: disables the message area, message key, group ID and schema file controls, and
        // enables the consumer group.
        radioButtonConsumer.setSelected(true); 
        // Consumers only read messages, so the message area of the current type is locked.
        userInputMsg[apiType].setEnabled(false);
        userInputConsumerGroup.setEnabled(true);
	// Group ID is used only by the SQS producer call, so consumers have it disabled whatever the
	// queue type.
	userInputGroupID.setEnabled(false);
	// Schema upload and generation apply to producers only.
	kafkaAvroSchemaBrowse.setEnabled(false);
				kafkaAvroSchemaTxt.setEnabled(false);
				kafkaAvroSchemaGenerate.setEnabled(false);
	// Consumers send no key, so the key field is locked.
	usermsgKeyInput[ScriptJMSDetail.NS_KAFKA_STRING].setEnabled(false);
     
      } else if (event.equals("Topic")) {
        // Topic: only the name field's tooltip changes; generators read the button state directly.
        radioButtonTopic.setSelected(true);
        // The tooltip changes to describe what the shared name field now holds.
        userInputQueue[ScriptJMSDetail.NS_TIBCO_STRING].setToolTipText("Enter Topic Name");
      } else if (event.equals("Queue")) {
        // Queue: switches the tooltip; the generators then emit the queue constant or value 2.
        radioButtonQueue.setSelected(true); 
        userInputQueue[ScriptJMSDetail.NS_TIBCO_STRING].setToolTipText("Enter Queue Name");
      } else if (event.equals("Standard")) {
	 // Standard queues take no group ID, so the field is locked.
	 userInputGroupID.setEnabled(false);
      } else if (event.equals("FIFO")) {
	// FIFO enables group ID only for producers, because the consumer init call has no group ID
	// argument.
	if (!radioButtonConsumer.isSelected())
 	   userInputGroupID.setEnabled(true);
      } else if (event.equals("Access Key")) {
        // Typed key mode: key and secret fields are enabled, and the file path controls are
        // disabled.
        userInputAccessKey.setEnabled(true);
	userInputSecretAccessKey.setEnabled(true);

	userInputAccessKeyPath.setEnabled(false);
	browseAccessKeyPath.setEnabled(false);
        // The profile combo is relevant only when credentials come from a file.
        userInputProfileCombo.setEnabled(false);
      } else if (event.equals("Access Key Path")){
        // File mode: the typed key fields are locked, and the path, Browse and profile controls
        // are enabled.
        userInputAccessKey.setEnabled(false);
	userInputSecretAccessKey.setEnabled(false);

	// The path field accepts typing as well as Browse; eventOk only checks that it is not empty.
	userInputAccessKeyPath.setEnabled(true);
	userInputProfileCombo.setEnabled(true);
	browseAccessKeyPath.setEnabled(true);
      } else if (event.equals("specific")) {
		// Specific records: producers get schema file Browse and a locked message area; consumers
		// get every schema control locked.
		if(!radioButtonConsumer.isSelected()) {
			kafkaAvroSchemaBrowse.setEnabled(true);
			kafkaAvroSchemaTxt.setEnabled(true);
			
			// Repaints the label at once instead of waiting for the next paint cycle.
			messageLabel.paintImmediately(messageLabel.getVisibleRect());
			
			// Specific records carry no message text, so the area is locked for producers too.
			userInputMsg[ScriptJMSDetail.NS_KAFKA_STRING].setEnabled(false);
		}
		else {
			// Consumer branch: schema file controls stay off because consumers generate no
			// records.
			kafkaAvroSchemaBrowse.setEnabled(false);
			
			kafkaAvroSchemaGenerate.setEnabled(false);
			
			kafkaAvroSchemaTxt.setEnabled(false);
			messageLabel.paintImmediately(messageLabel.getVisibleRect());
			userInputMsg[ScriptJMSDetail.NS_KAFKA_STRING].setEnabled(false);
		}
      } else if (event.equals("generic")) {
		  // Generic records use a typed schema instead of a file, so every file-related control is
		  // locked.
		  kafkaAvroSchemaBrowse.setEnabled(false);
			kafkaAvroSchemaTxt.setEnabled(false);
			kafkaAvroSchemaGenerate.setEnabled(false);
			
			// Relabels the message area as the schema input; set in all paths so the label matches
			// whichever role is selected.
			messageLabel.setText("Schema");
			// Only a producer can type the schema; a consumer's area stays locked.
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
      // Help text is chosen by the current type and script language, so it follows the combo
      // selection.
      String msg = detail.getMsg(apiType, scriptType);
      JLabel label = new JLabel(msg);
      label.setFont(new Font("serif", Font.PLAIN, 14));
      JScrollPane scrollPane = new JScrollPane(label);
      // A fixed 800 by 450 viewport with a permanent vertical scroll bar keeps long help text
      // readable.
      scrollPane.setPreferredSize(new Dimension(800, 450));
      scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
      // A null parent centres the help dialog on the screen rather than on the JMS dialog.
      JOptionPane.showMessageDialog(null, scrollPane, "Help?", JOptionPane.INFORMATION_MESSAGE);
    } else if (event.equals("Test Connection")) {
      // Marks this run of eventOk as a connection test, so the message check is skipped and
      // nothing is written to the flow.
      isCmdFromOK = false;
      // Validation runs first; eventTestConnection is reached only if every check passes.
      eventOk(); 
    } else if (event.equals("Browse")) {
      try {
        // The chooser is given this buffer, and its text is then copied into the field that
        // matches the clicked button.
        StringBuffer browsePath = new StringBuffer();
        String workPath;
        // The chooser starts from a fixed home directory joined with the configured controller
        // name.
        workPath = "/home/appuser/"+scriptMain.scriptConfig.getValue("controllerInfo");
        // "F" is passed as the chooser mode; the selected path ends up in browsePath.
        FileAndDirChooser dirchoose = new FileAndDirChooser(null, browsePath, workPath, "F");
        // Several buttons share the "Browse" command, so the event source decides which field gets
        // the path.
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
   	  // The credentials file is read through the servlet from the chosen path, so the profiles
   	  // listed are those of the file at that location.
   	  ServletReport report = new ServletReport();		
	  ArrayList<String> profileList = new ArrayList<String>();
 	  StringBuffer fileContent = new StringBuffer();
	  // readFile also receives fileContent; only its return value is split into lines here.
	  String file = report.readFile(ScriptMain.urlCodeBase, "../NetstormServlet", browsePath.toString(),fileContent).toString();
	  // Splitting on "\n" leaves any "\r" at the line ends, which the trim below removes.
	  String []lines =  file.split("\n");
	  // Collect the [profile] section names of the credential file
	  if((lines != null) && (lines.length >= 0)  && (!lines[0].isEmpty())){
	    // Example: lines "[default]", "key=value" and "[dev]" give the profiles "default" and
	    // "dev"; "key=[x]" is skipped because, once trimmed, it does not start with "[".
	    for (int i = 0;i < lines.length;i++) {
	      // A quick check before trimming, so lines without any bracket are passed over cheaply.
	      int indexOfOpenBracket = lines[i].indexOf("[");
	      if(indexOfOpenBracket != -1) {
		String profileLine = lines[i].trim();
		// Only a line that is a bracketed name from start to end counts as a section header.
		if(profileLine.startsWith("[") && profileLine.endsWith("]")){
		  // All brackets are removed, so "[dev]" gives "dev".
		  String profileName = profileLine.replace("[", "").replace("]","");
		  // Duplicates are dropped, so a section repeated in the file appears once in the combo.
		  if(!profileList.contains(profileName)){
			profileList.add(profileName);
		  } 		
		}	
	      } 
	    } 
	    // Refills the existing model in place, replacing the "<EMPTY>" item or the earlier
	    // profiles.
	    DefaultComboBoxModel cb = (DefaultComboBoxModel) userInputProfileCombo.getModel();
	    // Cleared first so profiles from a previously browsed file do not remain.
	    cb.removeAllElements();
	    // A file without any section header still offers "default" as the profile.
	    if (profileList.size() == 0)
	        profileList.add("default");
	    // Items go in file order after the duplicates are removed.
	    for(int i = 0; i < profileList.size(); i++) {
	      cb.addElement(profileList.toArray()[i]);
	    }
	    // The same model object is set back; this has no further effect.
	    userInputProfileCombo.setModel(cb);
            // These constraints match the combo's original ones, so adding it again keeps it in
            // column 4.
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.insets = new Insets(0,-50, 5, 0);
            gridBagConstraints.anchor = GridBagConstraints.PAGE_END;
            gridBagConstraints.gridx = 4;
            gridBagConstraints.weightx = .9;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            // Adding a component to its current parent removes it and adds it back with the new
            // constraints.
            SqsAccessKeySettingsPanel.add(userInputProfileCombo, gridBagConstraints);
	    // The path is written only after the file has parsed, so a failed read leaves the old path
	    // in place.
	    userInputAccessKeyPath.setText(browsePath.toString());
	  } else	{
	        	      
	     // An empty first line, which includes an empty file, is reported as a read error and the
	     // combo is left unchanged.
	     CustomOptionPane.showMessageDialog(null, "Error while reading credential file", "ERROR", JOptionPane.ERROR_MESSAGE, browseAccessKeyPath);
	  }
        } 
      } catch (Exception e) {
        // Any failure in the chooser, the read or the parse is logged instead of being shown to
        // the user.
        scriptLog.stackTraceLog(className, "browse Certificate Event", "", "", "Exception Occurred", e);
      }
    } else {
      // Marks this run as the final OK, so eventOk checks the message and writes the generated
      // code.
      if (event.equals("OK")) {
        // Set before the call so eventOk takes the OK path.
        isCmdFromOK = true;
        eventOk(); 
      }
      else
        JMSDialog.dispose();
    }
  }

  /**
   * Tests the connection for IBMMQ, Kafka or Tibco. It builds a space-separated key=value argument
   * string from the entered fields, runs the servlet command with it, and reports failure if the
   * output contains "ERROR".
   */
  public void eventTestConnection() {
    // The same servlet command serves all types; JmsType inside the arguments tells them apart.
    String servletCmd = "nsu_db_test_connection";
    String cmd = "";
    String prodOrCon = "";
    String pubOrSubType = "";		//topic
    String kafkaNewOldGrpId = "";
    String awsEndPointAdd = "";

    // Kafka and Tibco tests send the role as prodOrCon.
    if (radioButtonProducer.isSelected())
      prodOrCon = "producer";
    else
      prodOrCon = "consumer";

    // Tibco's queueOrTopic flag is "true" when Topic is selected.
    if (radioButtonTopic.isSelected())
      pubOrSubType = "true";
    else
      pubOrSubType = "false";

    // Amazon SQS matches none of the branches, which is why the button is disabled for that type.
    if (comboJMSTypeList.getSelectedItem().equals("IBMMQ"))
    {
      // Reads slot 0 of the arrays directly, relying on IBMMQ's index being 0; the values are
      // joined without quoting, e.g. "hostName=mqhost port=1414".
      cmd = "JmsType="+comboJMSTypeList.getSelectedItem().toString()+" hostName=" + userInputHost[0].getText() + " port=" + userInputPort[0].getText() + " userName=" + userInputUserId[0].getText() + " password=" + userInputPassword[0].getText() + " queueName=" +  userInputQueue[0].getText() + " queueMngr=" + userInputQueueManager.getText() + " channel=" + userInputChannel.getText() + " debugFlag=" + scriptMain.scriptConfig.getValue("debugFlag");
    }
    else if (comboJMSTypeList.getSelectedItem().equals("Kafka"))
    {
      // Kafka reads slot 1 and also sends the role and consumer group.
      cmd = "JmsType="+ comboJMSTypeList.getSelectedItem().toString() + " hostName=" + userInputHost[1].getText() + " port=" + userInputPort[1].getText() + " userName=" + userInputUserId[1].getText() + " password=" + userInputPassword[1].getText() +  " prodOrCon=" + prodOrCon +  " queueName=" + userInputQueue[1].getText() + " consumerGroup=" + userInputConsumerGroup.getText() + " debugFlag=" + scriptMain.scriptConfig.getValue("debugFlag");
    }
    else if (comboJMSTypeList.getSelectedItem().equals("Tibco")) 
    {
      // Tibco reads slot 2 and also sends the role and the queue-or-topic flag; the host is sent
      // without a scheme.
      cmd = "JmsType="+comboJMSTypeList.getSelectedItem().toString()+" hostName=" + userInputHost[2].getText() + " port=" + userInputPort[2].getText() + " userName=" + userInputUserId[2].getText() + " password=" + userInputPassword[2].getText() +  " prodOrCon=" + prodOrCon + " queueOrTopic=" + pubOrSubType + " queueName=" + userInputQueue[2].getText() + " debugFlag=" + scriptMain.scriptConfig.getValue("debugFlag");
    }
    // A fresh report object is used for each test.
    ServletReport report = new ServletReport();
    StringBuffer strbuff = new StringBuffer();
    // Runs under the logged-in user's name and type; strbuff is passed to the call and is not read
    // afterwards.
    Vector result = report.runCmd(ScriptMain.urlCodeBase, "../NetstormServlet", servletCmd, cmd, "", 0, scriptMain.userName, scriptMain.userType,strbuff);
    System.out.println(result);
    // Any "ERROR" in the printed output counts as failure; there is no other check of the result.
    if(result.toString().indexOf("ERROR") != -1)
      JOptionPane.showMessageDialog(null, "Error while establish connection", "Error", JOptionPane.ERROR_MESSAGE);    
    else
      JOptionPane.showMessageDialog(null, "Connection establish successfully.", "", JOptionPane.INFORMATION_MESSAGE);    
  }

  /**
   * Validates in a fixed order: pool size, then host and port, then queue name, message (OK only),
   * type-specific fields, and SQS credentials. The first failure shows an error dialog and
   * returns. When all pass it either writes the generated code and closes the dialog, or runs the
   * connection test.
   */
  public void eventOk()  {
   
    // Any unexpected exception is printed and the dialog stays open.
    try {
      String reqUserId;
      String reqPassword;
      
      reqUserId = "";
      reqPassword = "";
      
      try {
        // An empty or non-numeric value throws NumberFormatException, and the range check below
        // throws the same, so a single catch covers all three cases.
        int  pool = Integer.parseInt(userInputPoolSize.getText());
        // The pool size uses the same limits as the port check below.
        if(pool<ScriptJMSDetail.minLimit || pool>ScriptJMSDetail.maxLimit)
        {
          throw new NumberFormatException();
        }
      } catch (NumberFormatException e) {
        // The message names the allowed range from ScriptJMSDetail, so changing the limits there
        // updates the message too.
        CustomOptionPane.showMessageDialog(null, "Pool Size can not be empty or String type. It must be a Non-Negative Integer ranging from " + ScriptJMSDetail.minLimit + " to " + ScriptJMSDetail.maxLimit, "ERROR", JOptionPane.ERROR_MESSAGE, userInputPoolSize);
        return;
      }
      // Every space is removed before the empty check, so "my queue" is checked as "myqueue"; the
      // generators still use the original text.
      String reqQueue = userInputQueue[apiType].getText().trim().replace(" ", "");
      // Quotes are escaped for the message check below; the generators escape the raw text again
      // through getUserMessageStr.
      String reqMsg = userInputMsg[apiType].getText().replace("\"", "\\\"");

      String tmpupdatedHost;
      
      //Check for Server Ip / Host & Port No field 
      if(apiType != ScriptJMSDetail.NS_AMAZON_SQS) // Amazon doesn't have Host Ip , Port Number
      {
        // The host is checked as typed; it is not trimmed.
        String reqHost = userInputHost[apiType].getText();
        try {
          // The port must parse as an int within the same limits as pool size; an empty field
          // fails the same way as text.
          int  tmpPort = Integer.parseInt(userInputPort[apiType].getText());
          if(tmpPort<ScriptJMSDetail.minLimit || tmpPort>ScriptJMSDetail.maxLimit)
          {
            throw new NumberFormatException();
          }
        } catch (NumberFormatException e) {
          CustomOptionPane.showMessageDialog(null, "Port Number can not be empty or String type. It must be a Non-Negative Integer ranging from " + ScriptJMSDetail.minLimit + " to " + ScriptJMSDetail.maxLimit, "ERROR", JOptionPane.ERROR_MESSAGE, userInputPort[apiType]);
          return;
        }

        // User and password are read only here, for types that have them; Amazon SQS leaves both
        // empty.
        reqUserId = userInputUserId[apiType].getText();
        reqPassword = userInputPassword[apiType].getText();
      
        // Only an empty host is rejected here.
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
        // IBMMQ, and Tibco in queue mode, get the "Queue Name" wording.
        if((apiType == ScriptJMSDetail.NS_IBMMQ_STRING) || ((apiType == ScriptJMSDetail.NS_TIBCO_STRING) && radioButtonQueue.isSelected()))
        // For Tibco in case of Queue also we have to check weather NULL
        {
          CustomOptionPane.showMessageDialog(null, "Queue Name can not be empty.", "ERROR", JOptionPane.ERROR_MESSAGE, userInputQueue[apiType]);
          return;
        }
        else if (apiType == ScriptJMSDetail.NS_AMAZON_SQS) // Amazon SQS, Queue
        {
          // Amazon SQS has only queues, so its message names the queue.
          CustomOptionPane.showMessageDialog(null, "Queue Name can not be empty.", "ERROR", JOptionPane.ERROR_MESSAGE, userInputQueue[apiType]);
          return;
        }
        else //Kafka
        {
          // Kafka, and Tibco in topic mode, get the "Topic Name" wording; every empty name stops
          // here.
          CustomOptionPane.showMessageDialog(null, "Topic Name can not be empty.", "ERROR", JOptionPane.ERROR_MESSAGE, userInputQueue[apiType]);
          return;
        }
      }
      else
      {
        // The quoted form is built but not used later in this method.
        reqQueue = "\"" + reqQueue + "\"";
      }
      
      //Message can not be empty
      if(isCmdFromOK) {
    	  System.out.println("msg "+reqMsg);
          System.out.println("comprare : " + "Enter Your "+((avrocheck.isSelected()) ? "Schema":"Message")+" Here !");
    	  // Placeholder text still in the area counts as no message; contains is used, so a
    	  // message that includes the placeholder is also emptied.
    	  if(reqMsg.contains("Enter Your "+((avrocheck.isSelected()) ? "Schema":"Message")+" Here !")) {
    	      reqMsg="";
    	  }
          System.out.println("Msg "+reqMsg);
          // A plain producer must have a message; consumers never need one.
          if (reqMsg.equals("") && radioButtonProducer.isSelected() && avrocheck.isSelected()==false)
          {
            CustomOptionPane.showMessageDialog(null, "Message can not be empty.", "ERROR", JOptionPane.ERROR_MESSAGE, userInputMsg[apiType]);
            return;
          }
          else if (reqMsg.equals("") && radioButtonProducer.isSelected() && avrocheck.isSelected())
          {
            // With Avro on, only Generic needs text, since its schema is typed into the area;
            // Specific may leave it empty.
            if(generic.isSelected())
            {
              CustomOptionPane.showMessageDialog(null, "Message can not be empty.", "ERROR", JOptionPane.ERROR_MESSAGE, userInputMsg[apiType]); 
              return;
            }
          }
          else
          {
            // A non-empty message is quoted, which is not used later in this method.
            reqMsg = "\"" + reqMsg + "\"";
          }
      }

      //Validation for For IBMMQ & Kafka
       String reqChannel;
       String reqQueueManager;
      String reqConsumerGrp;
      // IBMMQ needs a channel and a queue manager; both are checked after all spaces are removed.
      if(apiType == ScriptJMSDetail.NS_IBMMQ_STRING)
      {
        // Example: " CH 1 " becomes "CH1" for the check.
        reqChannel = userInputChannel.getText().trim().replace(" ", "");
        reqQueueManager = userInputQueueManager.getText().trim().replace(" ", "");

        // An empty channel stops here, before the queue manager is checked.
        if(reqChannel.equals("")) 
        {
          CustomOptionPane.showMessageDialog(null, "Channel Name can not be empty.", "ERROR", JOptionPane.ERROR_MESSAGE, userInputChannel);
          return;
        }
        else
        {
          reqChannel = "\""+reqChannel+"\"";
        }
        
        // The queue manager is checked only after the channel has passed.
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
        // A Kafka consumer must name its consumer group.
        if(radioButtonConsumer.isSelected())
        {  
          reqConsumerGrp= userInputConsumerGroup.getText();
            // The group is checked as typed, so only an empty field fails.
            if(reqConsumerGrp == null || reqConsumerGrp.equals("")) 
            {
              CustomOptionPane.showMessageDialog(null, "Consumer group cannot be empty.", "ERROR", JOptionPane.ERROR_MESSAGE, userInputConsumerGroup);
              return;
            }
         }
          // The security checks run only when Enable Security is ticked.
          if(sslChk!= null && sslChk.isSelected())
          {   
             // A key password makes sense only with a key file, so the password alone is rejected.
             if(!kafkaKeyFilePassword.getText().equals("") && kafkaPrivateKeyFile.getText().equals(""))
             {
               CustomOptionPane.showMessageDialog(null, "Private Key password has been entered by user. Please enter Private key file path also.", "ERROR", JOptionPane.ERROR_MESSAGE, kafkaPrivateKeyFile);
                return;
         
             }
           // Every protocol except sasl_plaintext needs a trusted CA file.
           if(!(kafkaSecurityPro.getSelectedItem().toString().equals("sasl_plaintext"))&&(kafakCACertificateFileTxt.getText().equals("") ))
           { 
             CustomOptionPane.showMessageDialog(null, "Trusted CA can not be empty", "ERROR", JOptionPane.ERROR_MESSAGE, kafakCACertificateFileTxt);
             return;  
           }
           // The SASL pair check applies only to the two SASL protocols.
           if((kafkaSecurityPro.getSelectedItem().toString()).equals("sasl_ssl")||(kafkaSecurityPro.getSelectedItem().toString()).equals("sasl_plaintext"))
           {
            // A SASL password requires a user name; a user name without a password is accepted.
            if(!kafkasaslPassword.getText().equals("") && kafkasaslusername.getText().equals(""))
             {
                CustomOptionPane.showMessageDialog(null, "If Password is given ,then sasl username cannot be empty", "ERROR", JOptionPane.ERROR_MESSAGE, kafkasaslusername);
                 return;
         
             }    
           }    
        }  
      // Avro needs a schema registry URL for both roles, because both Kafka init calls pass it.
      if(avrocheck.isSelected() && kafkaAvrouUrl.getText().equals(""))
        { 
            CustomOptionPane.showMessageDialog(null, "Schema Registry Url cannot be empty", "ERROR", JOptionPane.ERROR_MESSAGE, kafkaAvrouUrl);
            return;  
        } 
      }  
      
      //Tibco
      else if(apiType == ScriptJMSDetail.NS_TIBCO_STRING)
      {
        // Tibco checks run only when security is ticked.
        if(sslChk!= null && sslChk.isSelected())
        {   
         // The identity file and SSL password go into one call, so each one requires the other.
         if(!userInputSslPwd.getText().equals("") && userInputIdentity.getText().equals(""))
         {
           CustomOptionPane.showMessageDialog(null, "SSl/Pk Password has been entered by user. Please enter Identity file path also.", "ERROR", JOptionPane.ERROR_MESSAGE, userInputIdentity);
            return;
         
         }
         // The reverse case: an identity path without its password is rejected too.
         if(!userInputIdentity.getText().equals("") && userInputSslPwd.getText().equals(""))
         {
         
           CustomOptionPane.showMessageDialog(null, "Identity path has been entered by user. Please provide SSL/PK password also", "ERROR", JOptionPane.ERROR_MESSAGE, userInputSslPwd);
            return;      
         
         }  
         // The trusted CA is required only for JAVA scripts; the C generator emits it only when
         // filled.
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
      // Amazon SQS credential checks follow the selected mode: both keys in typed mode, the path
      // in file mode.
      if(radioButtonAccessKey.isSelected())
      {
        // The access key is checked before the secret key, so an empty access key is reported
        // first.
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
      // In file mode only the path is required; the profile combo always has at least one item.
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
      
      
    
      // OK writes the generated block into the flow and closes the dialog; Test Connection keeps
      // the dialog open.
      if(isCmdFromOK)
      {
        // Any exception during generation is caught inside addJmsStringToFlow, so the dialog is
        // still disposed.
        addJmsStringToFlow();
        JMSDialog.dispose();
      }
      else
      {
        // Reached only with isCmdFromOK false, i.e. from the Test Connection button.
        eventTestConnection();
      }
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  /**
   * Chooses a generator by type and script language and passes the resulting text to the script
   * editor's event manager, which adds it to the flow.
   */
  private void addJmsStringToFlow()
  {
    try
    {
    
    // 1 means JAVA, 0 means any other script type, which gets the C generators.
    int tmpLan = 0;
    String script = "";
    // Only the exact string "JAVA" selects the Java generators.
    if(scriptType.equals("JAVA"))
    tmpLan = 1;
    // Each type branch picks its Java or C generator from tmpLan.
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
      // Kafka has both generators; only the Java one handles Avro.
      if (tmpLan!=0)
        script = createKafkaJmsMsgJava();
      else
        script = createKafkaJmsC();  
    }
    //For Tibco
    else if(apiType == ScriptJMSDetail.NS_TIBCO_STRING)
    {
      // Tibco has both generators; both use getTcpSsl for the host.
      if (tmpLan!=0)
        script = createTibcoJmsMsgJava();
      else
        script = createTibcoJmsC();  
    
    }
    
    else if(apiType == ScriptJMSDetail.NS_AMAZON_SQS)
    {
        // Amazon SQS has only a Java generator, which matches its being offered only in JAVA
        // scripts.
        script = createAmazonSqsJmsMsgJava();    
    }
    // An unmatched apiType would pass an empty string here.
    scriptMain.getScriptEditorEventManagerObj().eventOkJMSType(script);
    }

    catch(Exception e){
    e.printStackTrace();
    }
   }
  
    /**
     * Builds the Java block for IBMMQ: a producer that puts the typed message, or a consumer that
     * reads one. The password is encrypted with encryptPassword, and the close call is emitted
     * inside a block comment.
     */
    private String createIbmqJmsJavaMsg() throws Exception{
  StringBuilder javaMsg = new StringBuilder();
  // Statements inside the block get four indent units, and the braces two.
  String tab = ScriptFlowUtils.appendIndent(4);
  // The opening brace uses the shorter indent so the block sits one level inside the script
  // method.
  String tab1 = ScriptFlowUtils.appendIndent(2);

  
  // Both roles share this opening and the key declaration.
  javaMsg.append(tab1 + "{\n");    
  javaMsg.append(tab + "NSApi.JMSKey key = null;\n");
  javaMsg.append("\n");

  // Producer and consumer each emit a complete block, so exactly one branch runs.
  if(radioButtonProducer.isSelected())
  {
    // The message comes from getUserMessageStr, which escapes quotes and turns newlines into \n
    // for Java.
    javaMsg.append(tab + "String msgToBeProduce =  \"" + getUserMessageStr() + "\" ; //User Given input is shown here\n");
    javaMsg.append("\n");
    javaMsg.append(tab + "// Initializes IBMMQ producer with given parameters and connection pool of given pool_size\n");
    javaMsg.append(     tab + "// It returns a key (LookUp Table Key + Connection Pool Id) which need to be passed for getting connection from the pool\n");
    javaMsg.append(     tab + "// In case of error, error code of value < 0 is returned and error_msg (max 1014) is set with error message\n");
    javaMsg.append(     tab + "// JMSKey ns_ibmmq_init_producer(ibmmq_hostname, ibmmq_port, queue_manager, channel, ibmmq_queue, ibmmq_userId, ibmmq_password, max_pool_size)\n");
    // Example result: ns_ibmmq_init_producer("mqhost", 1414, "QM1", "CH1", "Q1", "user",
    // "<encrypted>", 1). The port and pool size are pasted without quotes, which is why eventOk
    // checks them as integers first.
    String temp = "if((key = nsApi.ns_ibmmq_init_producer(\"" + userInputHost[apiType].getText() + "\", " + userInputPort[apiType].getText() + ", \"" + userInputQueueManager.getText() + "\", \"" + userInputChannel.getText() + "\", \"" + userInputQueue[apiType].getText() + "\", \"" + userInputUserId[apiType].getText() + "\", \"" + encryptPassword(userInputPassword[apiType].getText()) + "\", " + userInputPoolSize.getText() + ")) == null)\n"
        + tab + "{\n"
        + tab + "  System.out.println(\"Error in initializing ibmmq producer. Issue while initialising Look Up Table or with key insertion in it.\");\n"
        + tab + "  return 0; \n"
        + tab + "}\n\n";
    // The emitted init returns 0 from the script on a null key, so nothing after it runs without a
    // pool.
    javaMsg.append(tab + temp + "\n");
    javaMsg.append(tab + "// Get connection from the connection pool.\n" +
            tab + "// This method will return connection : First check from Free Pool and return, if not found then make a new connection and return it\n" +
            tab + "// In case of error, error code of value < 0 is returned and error_msg (max 1014) is set with error message \n" +
            tab + "// Few possible errors are:\n" +
            tab + "// All connections are busy\n" +
            tab + "// Error in making connection\n" +
            tab + "// If actual connection is made, then transaction is started with name passed if it is not NULL or empty\n" +
            tab + "// If connection fails, then transaction is ended with <TxName>Error<JMSErrorCode>. For example, IBMMIBMMQucerConnectError2012\n");
    // Connection and put use fixed transaction names, IBMMQProducerConnect and IBMMQPutMsg.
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
    // A failed put only prints; the block still goes on to release the connection.
    temp = "if(!nsApi.ns_ibmmq_put_msg(key,  msgToBeProduce, \"IBMMQPutMsg\"))\n"
        + tab + "{\n"
        + tab + "  System.out.println(\"Error in Putting message using IBMMQ connection. Error code = \" + key.getErrCode() + \", Error Msg = \" + key.getErrMsg() + \"\\n\");\n"
        + tab + "}\n";
    javaMsg.append(tab + temp + "\n");
    
    javaMsg.append(tab + "//This will release the working Connection.\n" +
            tab + "//It Implies moving a Connection from Running state to Ready State (Busy -> Free)\n");

    // Release returns the connection to the pool for the next session.
    temp ="if(!nsApi.ns_ibmmq_release_connection(key))\n"
        + tab + "{\n"
        + tab + "  System.out.println(\"Error in releasing IBMMQ connection.Error code = \" + key.getErrCode() + \", Error Msg = \" + key.getErrMsg() + \"\\n\");\n"
        + tab + "  return 0; \n"
        + tab + "}\n";
    javaMsg.append(tab + temp + "\n");
   
    javaMsg.append(tab + "/* \n" + tab + "//This API will close the active connection (Free/Busy -> Closed)\n");
    temp ="if(!nsApi.ns_ibmmq_close_connection(key, \"IBMMQProducerClose\"))" + 
        tab + "{\n" + 
        tab + "  System.out.println(\"Error in closing Ibmmq connection. Key = \" + key.getKeyMain() + \" - \" + key.getIdPool() + \"\\n\");\n" +  
        tab + "  return 0;\n" +
        tab + "}\n";
    javaMsg.append(tab + temp + "\n");
    javaMsg.append(tab + "*/\n");
    
    // The emitted think time is 0.0, so the script continues without delay until the user edits
    // it.
    javaMsg.append(tab + "// Page think time in case of adding delay for next session\n");
    temp = "nsApi.ns_page_think_time(0.0);\n";
    javaMsg.append(tab + temp);
    
    javaMsg.append(ScriptFlowUtils.appendIndent(4) +"}\n");
 
  }
  else if(radioButtonConsumer.isSelected())
  {
    // Consumer branch: declares msg to receive the result of ns_ibmmq_get_msg.
    javaMsg.append(tab +"String msg=null;\n");
    javaMsg.append(tab + "// Initializes IBMMQ consumer with given parameters and connection pool of given pool_size\n" +
                  tab + "// It returns a key (LookUp Table Key + Connection Pool Id) which need to be passed for getting connection from the pool\n" +
                  tab + "// In case of error, error code of value < 0 is returned and error_msg (max 1014) is set with error message\n" +
                  tab + "// JMSKey ns_ibmmq_init_consumer(ibmmq_hostname, ibmmq_port, queue_manager, channel, ibmmq_queue, ibmmq_userId, ibmmq_password, max_pool_size)\n");
    
    String temp="";
    // The same arguments as the producer init, with the encrypted password and the pool size.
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
    // The consumer uses its own transaction names, IBMMQConsumerConnect and IBMMQGetMsg.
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
    // A null message is reported but does not end the script, so release still runs.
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

      
      // The consumer's close call is commented out in the generated code, as the producer's is.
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
  
  // Returns an empty string if neither role button is selected.
  return javaMsg.toString();
    }

// Builds the generated Java source for the TIBCO JMS producer and consumer scripts,
// based on the values entered in the UI.
    private String createTibcoJmsMsgJava() throws Exception {
        // Built in full as text; nothing is validated here, since eventOk has already checked the
        // inputs.
        StringBuilder userInputJmsMsg = new StringBuilder();
        // Four indent units for statements inside the generated block.
        String indent = ScriptFlowUtils.appendIndent(4);

        // Producer: init, optional SSL calls, connect, put, release, commented close, think time.
        if(radioButtonProducer.isSelected()) {
            // The producer block opens at two indent units.
            userInputJmsMsg.append(ScriptFlowUtils.appendIndent(2) + "{\n");
            userInputJmsMsg.append(indent + "NSApi.JMSKey key = null;\n");
            // Java escaping from getUserMessageStr keeps the message on one source line.
            userInputJmsMsg.append(indent + "String msgToBeProduce = \"" + getUserMessageStr() + "\";  //User Given input is shown here\n\n");
            userInputJmsMsg.append(indent + "// Initializes tibco producer with given parameters and connection pool of given pool_size\n");
            userInputJmsMsg.append(indent + "// It returns a key (LookUp Table Key + Connection Pool Id) which need to be passed for getting connection from the pool\n");
            userInputJmsMsg.append(indent + "// In case of error, error code of value < 0 is returned and error_msg (max 1014) is set with error message\n");
            userInputJmsMsg.append(indent + "// JMSKey ns_tibco_init_producer(tibco_hostname, tibco_port, tibco_use_topic_or_queue, tibco_topic_or_queue, tibco_userId, tibco_password, max_pool_size)\n");
            String str = "";
            if(radioButtonQueue.isSelected()) {
                str = "if((key = nsApi.ns_tibco_init_producer(\"" + getTcpSsl(userInputHost[apiType].getText()) + "\", " + userInputPort[apiType].getText() + ", \"NS_TIBCO_USE_QUEUE\", \"" + userInputQueue[apiType].getText() + "\", \"" + userInputUserId[apiType].getText() + "\", \"" + encryptPassword(userInputPassword[apiType].getText()) + "\", " + userInputPoolSize.getText() + ")) == null)\n";
            } else {
                str = "if((key = nsApi.ns_tibco_init_producer(\"" + getTcpSsl(userInputHost[apiType].getText()) + "\", " + userInputPort[apiType].getText() + ", \"NS_TIBCO_USE_TOPIC\", \"" + userInputQueue[apiType].getText() + "\", \"" + userInputUserId[apiType].getText() + "\", \"" + encryptPassword(userInputPassword[apiType].getText()) + "\", " + userInputPoolSize.getText() + ")) == null)\n";
            }
            userInputJmsMsg.append(indent + str);
            userInputJmsMsg.append(indent + "{\n");
            userInputJmsMsg.append(indent + "  System.out.println(\"Error in initializing tibco producer. Issue while initialising Look Up Table or with key insertion in it.\");\r\n");
            userInputJmsMsg.append(indent + "  return 0;\n");
            userInputJmsMsg.append(indent + "}\n\n");

            // SSL calls are emitted only with security ticked; each one ends the script when it
            // returns false while the key holds a non-zero error code.
            if(sslChk.isSelected()) {
                // Ciphers are emitted only when the field is filled.
                if(!userInputCiphers.getText().equals(""))
                {
                    userInputJmsMsg.append(indent + "//This api will initialize tibco ssl ciphers\n");
                    userInputJmsMsg.append(indent + "//ns_tibco_set_ssl_ciphers(key, ciphers)\n");
                    str = "if(!nsApi.ns_tibco_set_ssl_ciphers(key, \"" + userInputCiphers.getText() + "\") && key.getErrCode() != 0)\n";
                    userInputJmsMsg.append(indent + str);
                    userInputJmsMsg.append(indent + "{\n");
                    userInputJmsMsg.append(indent + "  System.out.println(\"Error in setting tibco ssl ciphers. Error code = \" + key.getErrCode() + \", Error Msg = \" + key.getErrMsg() + \"\\n\");\r\n");
                    userInputJmsMsg.append(indent + "  return 0;\n");
                    userInputJmsMsg.append(indent + "}\n\n");
                }

                // The private key file call is emitted only when a path is given.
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

                // The trusted CA call is emitted for any SSL setup, even with an empty path, which
                // eventOk rejects for JAVA scripts.
                userInputJmsMsg.append(indent + "//This api will initialize tibco ssl trustedCA certificate file path\n");
                userInputJmsMsg.append(indent + "//(ns_tibco_set_ssl_trusted_ca(key, trustedCACertFilePath)\n");
                str = "if(!nsApi.ns_tibco_set_ssl_trusted_ca(key, \"" + userInputTrustedCA.getText() + "\") && key.getErrCode() != 0)\n";
                userInputJmsMsg.append(indent + str);
                userInputJmsMsg.append(indent + "{\n");
                userInputJmsMsg.append(indent + "  System.out.println(\"Error in setting tibco ssl trustedCA. Error code = \" + key.getErrCode() + \", Error Msg = \" + key.getErrMsg() + \"\\n\");\r\n");
                userInputJmsMsg.append(indent + "  return 0;\n");
                userInputJmsMsg.append(indent + "}\n\n");


                // Issuer is optional and emitted only when filled.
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

                // Identity is sent with the encrypted SSL password in the same call.
                if(!userInputIdentity.getText().equals(""))
                {
                    userInputJmsMsg.append(indent + "//This api will initialize tibco ssl identity file path and password\n");
                    userInputJmsMsg.append(indent + "//(ns_tibco_set_ssl_identity(key, identityFilePath, ssl_pwd)\n");
                    // The SSL password goes through encryptPassword, so an empty one is emitted as
                    // "".
                    str = "if(!nsApi.ns_tibco_set_ssl_identity(key, \"" + userInputIdentity.getText() + "\", \"" + encryptPassword(userInputSslPwd.getText()) + "\") && key.getErrCode() != 0)\n";
                    userInputJmsMsg.append(indent + str);
                    userInputJmsMsg.append(indent + "{\n");
                    userInputJmsMsg.append(indent + "  System.out.println(\"Error in setting tibco ssl identity. Error code = \" + key.getErrCode() + \", Error Msg = \" + key.getErrMsg() + \"\\n\");\r\n");
                    userInputJmsMsg.append(indent + "  return 0;\n");
                    userInputJmsMsg.append(indent + "}\n\n");
                }
            }
            // Connection comes after every SSL setting, so the pool is fully configured before the
            // first connection.
            userInputJmsMsg.append(indent + "//Get connection from the connection pool\n");
            userInputJmsMsg.append(indent + "//This method will return connection : First check from Free Pool and return, if not found then make a new connection and return it\n");
            userInputJmsMsg.append(indent + "// In case of error, error code of value < 0 is returned and error_msg (max 1014) is set with error message\n");
            userInputJmsMsg.append(indent + "// Few possible errors are:\n");
            userInputJmsMsg.append(indent + "// All connections are busy\n");
            userInputJmsMsg.append(indent + "// Error in making connection\n");
            userInputJmsMsg.append(indent + "// If actual connection is made, then transaction is started with name passed if it is not NULL or empty\n");
            userInputJmsMsg.append(indent + "// If connection fails, then transaction is ended with <TxName>Error<JMSErrorCode>. For example, TIBCOProducerConnectError2012\n");
            // Transaction names get an SSL infix when security is on, e.g.
            // TIBCOProducerSSLConnect.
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

            // The custom header API is offered only as comment text, and only when security is on.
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
            // The put uses the msgToBeProduce variable declared at the top of the block.
            userInputJmsMsg.append(indent + "if(!nsApi.ns_tibco_put_msg(key, msgToBeProduce, \"TIBCOPutMsg\"))\n");
            userInputJmsMsg.append(indent + "{\n");
            userInputJmsMsg.append(indent + "  System.out.println(\"Error in Putting message using tibco connection. Error code = \" + key.getErrCode() + \", Error Msg = \" + key.getErrMsg());\r\n");
            userInputJmsMsg.append(indent + "}\n\n");
            userInputJmsMsg.append(indent + "//This will release the working Connection.\n");
            userInputJmsMsg.append(indent + "//(It Implies moving a Connection from Running state to Ready State (Busy -> Free)\n");
            // Release hands the connection back to the pool.
            userInputJmsMsg.append(indent + "if(!nsApi.ns_tibco_release_connection(key))\r\n");
            userInputJmsMsg.append(indent + "{\n");
            userInputJmsMsg.append(indent + "  System.out.println(\"Error in releasing tibco connection.Error code = \" + key.getErrCode() + \", Error Msg = \" + key.getErrMsg());\r\n");
            userInputJmsMsg.append(indent + "  return 0;\n");
            userInputJmsMsg.append(indent + "}\n\n");
            // The close call is placed inside a block comment in the generated code.
            userInputJmsMsg.append(indent + "/*\n");
            userInputJmsMsg.append(indent + "//This API will close the active connection (Free/Busy -> Closed)\n");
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

            // Think time 0.0 is emitted as a starting value for the user to change.
            userInputJmsMsg.append(indent + "// Page think time in case of adding delay for next session\n");
            userInputJmsMsg.append(indent + "nsApi.ns_page_think_time(0.0);\n\n");
            userInputJmsMsg.append(ScriptFlowUtils.appendIndent(2) + "}\n\n");
        } else if(radioButtonConsumer.isSelected()) {
            // Consumer: the same sequence, with get instead of put and a String msg to receive it.
            userInputJmsMsg.append("{\n");
            userInputJmsMsg.append(indent + "NSApi.JMSKey key = null;\n");
            userInputJmsMsg.append(indent + "String msg=null;\n");
            userInputJmsMsg.append(indent + "// Initializes tibco producer with given consumers and connection pool of given pool_size\n");
            userInputJmsMsg.append(indent + "// It returns a key (LookUp Table Key + Connection Pool Id) which need to be passed for getting connection from the pool\n");
            userInputJmsMsg.append(indent + "// In case of error, error code of value < 0 is returned and error_msg (max 1014) is set with error message\n\n");
            userInputJmsMsg.append(indent + "// JMSKey ns_tibco_init_consumer(tibco_hostname, tibco_port, tibco_use_topic_or_queue, tibco_topic_or_queue, tibco_userId, tibco_password, max_pool_size)\n");
            String str = "";
            // The consumer init takes the same argument order as the producer init.
            if(radioButtonQueue.isSelected()) {
                str = "if((key = nsApi.ns_tibco_init_consumer(\"" + getTcpSsl(userInputHost[apiType].getText()) + "\", " + userInputPort[apiType].getText() + ", \"NS_TIBCO_USE_QUEUE\", \"" + userInputQueue[apiType].getText() + "\", \"" + userInputUserId[apiType].getText() + "\", \"" + encryptPassword(userInputPassword[apiType].getText()) + "\", " + userInputPoolSize.getText() + ")) == null)\n";
            } else {
                str = "if((key = nsApi.ns_tibco_init_consumer(\"" + getTcpSsl(userInputHost[apiType].getText()) + "\", " + userInputPort[apiType].getText() + ", \"NS_TIBCO_USE_TOPIC\", \"" + userInputQueue[apiType].getText() + "\", \"" + userInputUserId[apiType].getText() + "\", \"" + encryptPassword(userInputPassword[apiType].getText()) + "\", " + userInputPoolSize.getText() + ")) == null)\n";
            }
            userInputJmsMsg.append(indent + str);
            userInputJmsMsg.append(indent + "{\n");
            userInputJmsMsg.append(indent + "  System.out.println(\"Error in initializing tibco consumer. Issue while initialising Look Up Table or with key insertion in it.\");\r\n");
            userInputJmsMsg.append(indent + "  return 0;\n");
            userInputJmsMsg.append(indent + "}\n\n");

            // SSL calls follow the same rules as in the producer branch.
            if(sslChk.isSelected()) {
                if(!userInputCiphers.getText().equals(""))
                {
                    userInputJmsMsg.append(indent + "//This api will initialize tibco ssl ciphers\n");
                    userInputJmsMsg.append(indent + "//ns_tibco_set_ssl_ciphers(key, ciphers)\n");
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

                // Trusted CA is emitted for every SSL consumer too.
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
            // Consumer connections are named TIBCOConsumerConnect, or TIBCOConsumerSSLConnect with
            // security.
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
            // A null message is reported, and release still follows.
            userInputJmsMsg.append(indent + "if((msg = nsApi.ns_tibco_get_msg(key, \"TIBCOGetMsg\")) == null)\r\n");
            userInputJmsMsg.append(indent + "{\n");
            userInputJmsMsg.append(indent + "  System.out.println(\"Error in Getting message using Tibco connection. Error code = \" + key.getErrCode() + \", Error Msg = \" + key.getErrMsg() + \"\\n\");\r\n");
            userInputJmsMsg.append(indent + "}\n\n");
            userInputJmsMsg.append(indent + "//This will release the working Connection.\n");
            userInputJmsMsg.append(indent + "//It Implies moving a Connection from Running state to Ready State (Busy -> Free)\n");
            userInputJmsMsg.append(indent + "if(!nsApi.ns_tibco_release_connection(key))\r\n");
            userInputJmsMsg.append(indent + "{\n");
            userInputJmsMsg.append(indent + "  System.out.println(\"Error in Releasing tibco connection. Error code = \" + key.getErrCode() + \", Error Msg = \" + key.getErrMsg() + \"\\n\");\r\n");
            userInputJmsMsg.append(indent + "  return 0;\n");
            userInputJmsMsg.append(indent + "}\n\n");

            // Close is emitted inside a block comment here as well.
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
            userInputJmsMsg.append(indent + "nsApi.ns_page_think_time(0.0);\n\n");
            userInputJmsMsg.append(ScriptFlowUtils.appendIndent(2) + "}\n\n");
        }

        // An empty string comes back when neither role is selected.
        return userInputJmsMsg.toString();
    }

	/**
	 * Builds the Java block for Kafka. A producer sends a plain string or an Avro record with a
	 * message key through ns_kafka_put_msg_v2; a consumer reads into a String, or a HashMap when
	 * Avro is on. Security settings are added only when Enable Security is ticked.
	 */
	private String createKafkaJmsMsgJava() throws Exception
	{
		// Indent units for the block braces; the statements use four.
		int startCount =2;
		StringBuilder stp=new StringBuilder();
		// Indent for every statement inside the generated block.
		String javaInnerIndent=ScriptFlowUtils.appendIndent(4);
		
		// Producer branch; the record or string variable and the key are declared before init.
		if(radioButtonProducer.isSelected() ){
			stp.append(ScriptFlowUtils.appendIndent(startCount)+"{\n");
			stp.append(javaInnerIndent+"NSApi.JMSKey key = null;\n");
			// Avro on: the message variable becomes an Object holding a record instead of a
			// String.
			if((avrocheck.isSelected())){
				// Generic: the message area holds a schema string that the generated code parses
				// into a GenericRecord.
				if(generic.isSelected()){
				// The schema text is escaped like a message, so quotes in the JSON schema stay
				// valid inside the Java literal.
				stp.append(javaInnerIndent+"String userSchema = \""+getUserMessageStr()+"\";\n\n");
				stp.append(javaInnerIndent+""+"org.apache.avro.Schema.Parser parser = new org.apache.avro.Schema.Parser();\n");
				stp.append(javaInnerIndent+""+"org.apache.avro.Schema schema = parser.parse(userSchema);\n");
				stp.append(javaInnerIndent+""+"org.apache.avro.generic.GenericRecord avroRecord = new org.apache.avro.generic.GenericData.Record(schema);\n");
               stp.append(javaInnerIndent+"//To create generic record use avroRecord.put(\"Field_Name\", \"Field_Value\");\n");
               stp.append(javaInnerIndent+"//Example: avroRecord.put(\"Customer\",\"Customer name\");\n");
				// The generated record is empty; the emitted comments show how to fill it with put
				// calls.
				stp.append(javaInnerIndent+"Object msgToBeProduce = avroRecord;\n\n");}
				else if(specific.isSelected()){
					stp.append(javaInnerIndent+"//To create specific record use SchemaName.newBuilder().setFieldValue(\"someValue\").build(); \n");
					stp.append(javaInnerIndent+"// Assume Customer is your schema having two fields name and id\n");
					stp.append(javaInnerIndent+"//So you can set like :>> Object msgToBeProduce = Customer.newBuilder().setName(\"customer1\").setId(1).build();\n");
					// Specific: the record is left as null for the user to build from generated
					// classes, as the emitted example shows.
					stp.append(javaInnerIndent+"Object msgToBeProduce = "+null+";\n\n");
				}
				// The message key is emitted as typed, with no escaping.
				stp.append(javaInnerIndent+"String msgKey = \""+ usermsgKeyInput[apiType].getText() +"\";\n\n");
			}else{
				// Without Avro the message is a plain String literal from getUserMessageStr.
				stp.append(javaInnerIndent+"String msgToBeProduce = \""+getUserMessageStr()+"\";\n\n");
				stp.append(javaInnerIndent+"String msgKey = \""+ usermsgKeyInput[apiType].getText() +"\";\n\n");
			}
			stp.append(javaInnerIndent+"// Initializes kafka producer with given parameters and connection pool of given pool_size\n");
			stp.append(javaInnerIndent+"// It returns a key (LookUp Table Key + Connection Pool Id) which need to be passed for getting connection from the pool\n");
			stp.append(javaInnerIndent+"// In case of error, error code of value < 0 is returned and error_msg (max 1014) is set with error message\n\n");
			stp.append(javaInnerIndent+"// JMSKey ns_kafka_init_producer(kafka_hostname, kafka_port, kafka_topic, max_pool_size,Kafka_schema_registry_url)\n");
			// The last init argument is the registry URL in quotes with Avro, and a bare null
			// without it.
			if(avrocheck.isSelected()){
			   // Example: ns_kafka_init_producer("broker",9092,"topic" , 1,"http-url-from-field").
			   stp.append(javaInnerIndent+"if((key = nsApi.ns_kafka_init_producer(\""+userInputHost[apiType].getText()+"\","+userInputPort[apiType].getText()+",\""+userInputQueue[apiType].getText()+"\" , "+userInputPoolSize.getText()+",\"" + kafkaAvrouUrl.getText() +"\")) == null)\n");
		    }else{
			   // Without Avro the emitted call ends with ,null).
			   stp.append(javaInnerIndent+"if((key = nsApi.ns_kafka_init_producer(\""+userInputHost[apiType].getText()+"\","+userInputPort[apiType].getText()+",\""+userInputQueue[apiType].getText()+"\", "+userInputPoolSize.getText()+","+null+")) == null)\n");
			}	
			stp.append(javaInnerIndent+"{\n");
			stp.append(javaInnerIndent+"  System.out.println(\"Error in initializing kafka producer. Issue while initialising Look Up Table or with key insertion in it.\");\r\n" );
			stp.append(javaInnerIndent+"  return 0;\n");
			stp.append(javaInnerIndent+"}\n\n");
			// Security on: emits the protocol call, then optional ciphers, key file, certificate,
			// the CA call, optional CRL, and SASL properties.
			if(sslChk.isSelected()){
				stp.append(javaInnerIndent+"//This api will initialize kafka security\n");
				stp.append(javaInnerIndent+"//ns_kafka_set_security_protocol(key, security_protocol)\n");
				// The protocol is the combo text, e.g. "sasl_ssl".
				stp.append(javaInnerIndent+"if(!nsApi.ns_kafka_set_security_protocol(key, \"" +kafkaSecurityPro.getSelectedItem().toString()+"\") && key.getErrCode() != 0)\n");
				stp.append(javaInnerIndent+"{\n");
				stp.append(javaInnerIndent+"  System.out.println(\"Error in setting kafka security protocol.  Error code = \" + key.getErrCode() + \", Error Msg = \" + key.getErrMsg() + \"\\n\");\r\n" );
				stp.append(javaInnerIndent+"  return 0;\n");
				stp.append(javaInnerIndent+"}\n\n");
				// The SSL-specific calls follow regardless of the protocol chosen.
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

				// The key file call is emitted only when a path is given.
				if(!kafkaPrivateKeyFile.getText().equals("")){
				stp.append(javaInnerIndent+"//This api will initialize kafka ssl key file path and it's password\n");
				stp.append(javaInnerIndent+"//ns_kafka_set_ssl_key_file(key, keyFilePath, keyPassword)\n");
				// Empty password gives the two-argument form; otherwise the encrypted password is
				// passed as a third argument.
				if(kafkaKeyFilePassword.getText().equals(""))
				stp.append(javaInnerIndent+"if(!nsApi.ns_kafka_set_ssl_key_file(key, \"" +kafkaPrivateKeyFile.getText() +"\") && key.getErrCode() != 0)\n");
				else
				stp.append(javaInnerIndent+"if(!nsApi.ns_kafka_set_ssl_key_file(key, \""+kafkaPrivateKeyFile.getText()+"\", \""+encryptPassword(kafkaKeyFilePassword.getText())+"\") && key.getErrCode() != 0)\n");
				stp.append(javaInnerIndent+"{\n");
				stp.append(javaInnerIndent+"  System.out.println(\"Error in setting Kafka ssl key. Error code = \" + key.getErrCode() + \", Error Msg = \" + key.getErrMsg() + \"\\n\");\r\n" );
				stp.append(javaInnerIndent+"  return 0;\n");
				stp.append(javaInnerIndent+"}\n\n");
				}

				// The certificate call is emitted only when a path is given.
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

				// The CA call is emitted for every security setup, since eventOk requires the path
				// except under sasl_plaintext.
				stp.append(javaInnerIndent+"//This api will initialize kafka ssl ca certificate file path\n");
				stp.append(javaInnerIndent+"//ns_kafka_set_ssl_ca_file(key, caCertifcateFilePath)\n");
				// The CA password switches the call to its three-argument form, as with the key
				// file.
				if(kafkatrustedCAFilePassword.getText().equals(""))
				stp.append(javaInnerIndent+"if(!nsApi.ns_kafka_set_ssl_ca_file(key, \"" +kafakCACertificateFileTxt.getText() +"\") && key.getErrCode() != 0)\n");
				else
				stp.append(javaInnerIndent+"if(!nsApi.ns_kafka_set_ssl_ca_file(key, \""+kafakCACertificateFileTxt.getText()+"\", \""+encryptPassword(kafkatrustedCAFilePassword.getText())+"\") && key.getErrCode() != 0)\n");
				stp.append(javaInnerIndent+"{\n");
				stp.append(javaInnerIndent+"  System.out.println(\"Error in setting Kafka ssl ca certificate. Error code = \" + key.getErrCode() + \", Error Msg = \" + key.getErrMsg() + \"\\n\");\r\n" );
				stp.append(javaInnerIndent+"  return 0;\n");
				stp.append(javaInnerIndent+"}\n\n");

				// The CRL call is emitted only when a path is given.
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

				// SASL properties need a SASL protocol and at least a mechanism or a user name.
				if((kafkaSecurityPro.getSelectedItem().toString().equals("sasl_ssl") || kafkaSecurityPro.getSelectedItem().toString().equals("sasl_plaintext")) && (!kafkasaslmechanism.getText().equals("") || !kafkasaslusername.getText().equals("")) ){
				stp.append(javaInnerIndent+"//This api will initialize the kafka sasl properties\n");
				stp.append(javaInnerIndent+"//ns_kafka_set_sasl_properties(JMSKey key, String mechanism, String username, String password)\n");
	        // The SASL password is encrypted; an empty one is emitted as "".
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
			// SSL connections use the KAFKAProducerSSLConnect transaction name.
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
	      // The older put call is kept only as comment text in the output.
	      stp.append(javaInnerIndent+"//if(!nsApi.ns_kafka_put_msg(key, \" + \" msgToBeProduce\" +  \",  \"KAFKAPutMsg\"))\n");
	      stp.append(javaInnerIndent+"// new version of api nsApi.ns_kafka_put_msg \n ");
	      // The v2 put sends both the record and msgKey.
	      stp.append(javaInnerIndent+"if(!nsApi.ns_kafka_put_msg_v2(key,  msgToBeProduce,  msgKey , \"KAFKAPutMsg\"))\n");
			stp.append(javaInnerIndent+"{\n");
			stp.append(javaInnerIndent+"  System.out.println(\"Error in putting using kafka connection. Error code = \" + key.getErrCode() + \", Error Msg = \" + key.getErrMsg() + \"\\n\");\r\n" );
			stp.append(javaInnerIndent+"}\n\n");
			stp.append(javaInnerIndent+"//This will release the working Connection.\n");
			stp.append(javaInnerIndent+"//This will release the working Connection.\n");
			stp.append(javaInnerIndent+"if(!nsApi.ns_kafka_release_connection(key))\r\n" );
			stp.append(javaInnerIndent+"{\n");
			stp.append(javaInnerIndent+"  System.out.println(\"Error in Releasing kafka connection. Error code = \" + key.getErrCode() + \", Error Msg = \" + key.getErrMsg() + \"\\n\");\r\n" );
			stp.append(javaInnerIndent+"  return 0;\n");
			stp.append(javaInnerIndent+"}\n\n");
			// Close stays commented out in the generated code.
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
			stp.append(javaInnerIndent+"nsApi.ns_page_think_time(0.0);\n\n");
			stp.append(ScriptFlowUtils.appendIndent(startCount) + "}\n\n");
		}else if(radioButtonConsumer.isSelected()){
			// Consumer block, built in the same order as the producer minus the message and key.
			stp.append(ScriptFlowUtils.appendIndent(startCount)+"{\n");
			stp.append(javaInnerIndent+"NSApi.JMSKey key = null;\n");
			// With Avro the consumer result is a HashMap, and the emitted comment says
			// msg.get("record") holds the record.
			if((avrocheck.isSelected())){
				stp.append(javaInnerIndent+" java.util.HashMap msg=null;\n");
			}else{
				stp.append(javaInnerIndent+"String msg=null;\n");
			}
			stp.append(javaInnerIndent+"// Initializes kafka producer with given consumers and connection pool of given pool_size\n");
			stp.append(javaInnerIndent+"// It returns a key (LookUp Table Key + Connection Pool Id) which need to be passed for getting connection from the pool\n");
			stp.append(javaInnerIndent+"// In case of error, error code of value < 0 is returned and error_msg (max 1014) is set with error message\n\n");
			stp.append(javaInnerIndent+"// JMSKey ns_kafka_init_consumer(kafka_hostname, kafka_port, kafka_topic, kafka_consumer_group, max_pool_size,schemaRegistryUrl)\n");
			// The consumer init adds the consumer group before the pool size; the registry URL or
			// null comes last, as for the producer.
			if(avrocheck.isSelected()){
			   stp.append(javaInnerIndent+"if((key = nsApi.ns_kafka_init_consumer(\""+userInputHost[apiType].getText()+"\","+userInputPort[apiType].getText()+",\""+userInputQueue[apiType].getText()+"\",\""+userInputConsumerGroup.getText()+"\", "+userInputPoolSize.getText()+",\"" + kafkaAvrouUrl.getText()+"\")) == null)\n");
		    }else{
			   stp.append(javaInnerIndent+"if((key = nsApi.ns_kafka_init_consumer(\""+userInputHost[apiType].getText()+"\","+userInputPort[apiType].getText()+",\""+userInputQueue[apiType].getText()+"\",\""+userInputConsumerGroup.getText()+"\", "+userInputPoolSize.getText()+","+null+")) == null)\n");
			}
			stp.append(javaInnerIndent+"{\n");
			stp.append(javaInnerIndent+"  System.out.println(\"Error in initializing kafka consumer. Issue while initialising Look Up Table or with key insertion in it.\");\r\n" );
			stp.append(javaInnerIndent+"  return 0;\n");
			stp.append(javaInnerIndent+"}\n\n");
			// Consumer security calls match the producer's, including the unconditional CA call.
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
				// CA password handling matches the producer branch.
				if(kafkatrustedCAFilePassword.getText().equals(""))
				stp.append(javaInnerIndent+"if(!nsApi.ns_kafka_set_ssl_ca_file(key, \"" +kafakCACertificateFileTxt.getText() +"\") && key.getErrCode() != 0)\n");
				else
				stp.append(javaInnerIndent+"if(!nsApi.ns_kafka_set_ssl_ca_file(key, \""+kafakCACertificateFileTxt.getText()+"\", \""+encryptPassword(kafkatrustedCAFilePassword.getText())+"\") && key.getErrCode() != 0)\n");
				stp.append(javaInnerIndent+"{\n");
				stp.append(javaInnerIndent+"  System.out.println(\"Error in setting Kafka ssl ca certificate. Error code = \" + key.getErrCode() + \", Error Msg = \" + key.getErrMsg() + \"\\n\");\r\n" );
				stp.append(javaInnerIndent+"  return 0;\n");
				stp.append(javaInnerIndent+"}\n\n");
				// The CRL call is again emitted only when a path is given.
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

				// The SASL condition is the same as in the producer branch.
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
			// The extra true argument is emitted only with Avro and selects the Avro get call.
			if(avrocheck.isSelected()){
		       stp.append(javaInnerIndent+"if((msg = nsApi.ns_kafka_get_msg(key, \"KAFKAGetMsg\",true)) == null)\n");
		    }else{
			   stp.append(javaInnerIndent+"if((msg = nsApi.ns_kafka_get_msg(key, \"KAFKAGetMsg\")) == null)\n");
						   }
			stp.append(javaInnerIndent+"{\n");
			stp.append(javaInnerIndent+"  System.out.println(\"Error in getting message using kafka connection. Error code = \" + key.getErrCode() + \", Error Msg = \" + key.getErrMsg() + \"\\n\");\r\n" );
			stp.append(javaInnerIndent+"}\n\n");
			// Avro consumers also get a commented example that prints the record.
			if((avrocheck.isSelected())){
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
		return stp.toString();
	}

    /**
     * Builds the Java block for Amazon SQS. It emits credential variables for the selected mode,
     * the queue type and region, then the init, connect, put or get, release, commented close, and
     * think time sequence.
     */
    private String createAmazonSqsJmsMsgJava() throws Exception {
        StringBuilder sb = new StringBuilder();
        // The SQS block uses three indent units for the braces, five for statements and six inside
        // if-blocks.
        final String tabIndent = ScriptFlowUtils.appendIndent(3);
        final String stpIndent = ScriptFlowUtils.appendIndent(5);
        final String blkIndent = ScriptFlowUtils.appendIndent(6);
        // "producer" or "consumer" is spliced into API names, comments and error text, e.g.
        // ns_amazonsqs_init_producer.
        final String producerOrConsumer = radioButtonProducer.isSelected() ? "producer" : "consumer";

        // The producer and consumer share one block; branches inside differ only where the APIs
        // differ.
        sb.append(tabIndent + "{\n");

        sb.append(stpIndent + "NSApi.JMSKey key = null;\n");
        // The producer declares the message literal; the consumer declares msg to receive one.
        if (radioButtonProducer.isSelected())
            sb.append(stpIndent + "String msgToBeProduce = \"" + getUserMessageStr() + "\";\n");
        else
            sb.append(stpIndent + "String msg=null;\n");
        sb.append(stpIndent + "\n");

        // File mode emits the quoted path and profile, typed mode emits null for both.
        sb.append(stpIndent + "String credPath = " + (radioButtonAccessKeyPath.isSelected()? "\"" + userInputAccessKeyPath.getText() + "\"" : "null") + ";\n");
        sb.append(stpIndent + "String credProf = " + (radioButtonAccessKeyPath.isSelected()? "\"" + userInputProfileCombo.getSelectedItem() + "\"" : "null") + ";\n");
        sb.append(stpIndent + "\n");

        // Typed mode emits the access key as plain text and the secret key through
        // encryptPassword; file mode emits null for both.
        sb.append(stpIndent + "String accessKey = " + (radioButtonAccessKey.isSelected()? "\"" + userInputAccessKey.getText() + "\"" : "null") + ";\n");
        // An empty secret cannot get here in typed mode, since eventOk rejects it.
        sb.append(stpIndent + "String secretAccessKey = " + (radioButtonAccessKey.isSelected()? "\"" + encryptPassword(userInputSecretAccessKey.getText()) + "\"" : "null") + ";\n");
        sb.append(stpIndent + "\n");
    
        // Standard or FIFO is emitted as an NSApi.AmazonSQSQueueType constant.
        sb.append(stpIndent + "NSApi.AmazonSQSQueueType qType = " + (radioButtonStandard.isSelected()? "NSApi.AmazonSQSQueueType.STANDARD" : "NSApi.AmazonSQSQueueType.FIFO") + ";\n");
        sb.append(stpIndent + "\n");

        sb.append(stpIndent + "// Initializes AmazonSqs " + producerOrConsumer + " with given parameters and connection pool of given pool_size\n");
        sb.append(stpIndent + "// It returns a key (LookUp Table Key + Connection Pool Id) which need to be passed for getting connection from the pool\n");
        sb.append(stpIndent + "// In case of error, error code of value < 0 is returned and error_msg (max 1014) is set with error message\n");
        // The emitted signature comment includes groupId only for producers, matching the call
        // below.
        sb.append(stpIndent + "// JMSKey ns_amazonsqs_init_" + producerOrConsumer + "( amazonsqs_queue, queueType," + (radioButtonProducer.isSelected()? "groupId," : "") + " credPath, credProf, accessKey, secretAccessKey, region, max_pool_size)\n");

        // Example producer call on a FIFO queue: ns_amazonsqs_init_producer("q1", qType, "g1",
        // credPath, credProf, accessKey, secretAccessKey, "us-east-2", 1). With Standard the group
        // ID is null.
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
        // The transaction name is AMAZONSQSProducerConnect or AMAZONSQSConsumerConnect.
        sb.append(stpIndent + "if(!nsApi.ns_amazonsqs_get_connection(key, \"AMAZONSQS" + (radioButtonProducer.isSelected()? "Producer" : "Consumer") + "Connect\"))\n");
        sb.append(stpIndent + "{\n");
        sb.append(blkIndent + "System.out.println(\"Error in getting amazonsqs connection. Error code = \" + key.getErrCode() + \", Error Msg = \" + key.getErrMsg() + \"\\n\");\r\n");
        sb.append(blkIndent + "return 0;\n");
        sb.append(stpIndent + "}\n");
        sb.append(stpIndent + "\n");

        // The leading comment switches between Put and Get to match the role.
        sb.append(stpIndent + "//" + (radioButtonProducer.isSelected()? "Put" : "Get") + " message in the JMS queue using connection taken using get connection API\n" );
        sb.append(stpIndent + "//In case of error, error code of value < 0 is returned and error_msg (max 1014) is set with error message\n" );
        sb.append(stpIndent + "// Few possible errors are:\n");
        sb.append(stpIndent + "// Connection closed by JMS server\n");
        sb.append(stpIndent + "// Invalid connection ID passed\n");
        sb.append(stpIndent + "// Transaction is started with name passed if it is not NULL or empty\n");
        sb.append(stpIndent + "// If put fails, then transaction is ended with <TxName>Error<JMSErrorCode>.\n" );


        // Unlike the other Java generators, a failed put or get here returns 0 and skips the
        // release.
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
        sb.append(stpIndent + "if(!nsApi.ns_amazonsqs_release_connection(key))\r\n" );
        sb.append(stpIndent + "{\n");
        sb.append(blkIndent + "System.out.println(\"Error in Releasing amazonsqs connection. Error code = \" + key.getErrCode() + \", Error Msg = \" + key.getErrMsg() + \"\\n\");\r\n");
        sb.append(blkIndent + "return 0;\n");
        sb.append(stpIndent + "}\n");
        sb.append(stpIndent + "\n");

        // Close is emitted inside a block comment.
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
        sb.append(stpIndent + "nsApi.ns_page_think_time(0.0);\n" );

	    // The closing brace matches the three-unit opening indent.
	    sb.append(tabIndent + "}\n");

        return sb.toString();
    }


    /**
     * Builds the C block for IBMMQ. The generated code works with a pool id (jpid), a connection
     * id (jcid) and a 1025-byte error buffer; every call's negative return is checked against
     * them.
     */
    private String createIbmqJmsC() throws Exception {
        StringBuilder sb = new StringBuilder();
        // Four indent units for statements and two for the extra level inside error blocks.
        final String stpIndent = ScriptFlowUtils.appendIndent(4);
        final String blkIndent = ScriptFlowUtils.appendIndent(2);

      // Producer and consumer each emit a full block.
      if (radioButtonProducer.isSelected())
        {
            // The producer block opens with no indent.
            sb.append("{\n");
            sb.append(stpIndent + "int jpid;                              // JMS Pool Id\n");
            sb.append(stpIndent + "int jcid;                              // JMS Connection Id\n");
            sb.append(stpIndent + "char error_msg[1024 + 1];              // Error string. Must be 1024 size\n");
            sb.append(stpIndent + "int ret;                               // Error code\n");
            // The message literal comes from getUserMessageStr, which in C mode splits it into
            // adjacent string literals, one per line.
            sb.append(stpIndent + "char *msg = \"" + getUserMessageStr() + "\";          // Message to be produced\n");
            // msg_len is computed at run time with strlen, so the emitted length follows the final
            // literal.
            sb.append(stpIndent + "int msg_len = strlen(msg);             // Message Length\n");
            sb.append(stpIndent + "\n");
            sb.append(stpIndent + "// Initialize IBMMQ producer with given parameters and connection pool of pool_size\n");
            sb.append(stpIndent + "// It returns JMS Pool ID which need to be passed for getting connection from the pool\n");
            sb.append(stpIndent + "//In case of error, error code of value < 0 is returned and error_msg (max 1014) is set with error message\n");           
            sb.append(stpIndent + "//int ns_ibmmq_init_producer(ibmmq_hostname, ibmmq_port, queue_manager, channel, ibmmq_queue, ibmmq_userId, ibmmq_password, max_pool_size, error_msg)\n");
            // The producer embeds the result of getEncryptPassByTool with no surrounding quotes,
            // as the consumer branch does. That result must therefore already be a valid C argument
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
            // The put takes the connection id, the message pointer and its length.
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
            // Close is inside a comment block in the generated C.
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
            // Consumer block with fixed 1024-byte message buffers.
            sb.append("{\n");
            sb.append(stpIndent + "int jpid;                              // JMS Pool Id\n");
            sb.append(stpIndent + "int jcid;                              // JMS Connection Id\n");
            sb.append(stpIndent + "char error_msg[1024 + 1];              // Error string. Must be 1024 size\n");
            sb.append(stpIndent + "int ret;                               // Error code\n");
            // msg_len tells ns_ibmmq_get_msg the buffer capacity, one byte less than the array
            // size.
            sb.append(stpIndent + "int msg_len = 1024;\n"); 
            // No newline is appended after this declaration, so the next line starts on the same
            // output line.
            sb.append(stpIndent + "char msg[1024 + 1];");                                                            
            sb.append(stpIndent + "\n");
            sb.append(stpIndent + "// Initialize IBMMQ consumer with given parameters and connection pool of pool_size\n");
            sb.append(stpIndent + "// It returns JMS Pool ID which need to be passed for getting connection from the pool\n");
            sb.append(stpIndent + "// In case of error, error code of value < 0 is returned and error_msg (max 1014) is set with error message\n");
            sb.append(stpIndent + " // int ns_ibmmq_init_consumer(ibmmq_hostname, ibmmq_port, queue_manager, channel, ibmmq_queue, ibmmq_userId, ibmmq_password, max_pool_size, error_msg)\n");
            // The consumer embeds the getEncryptPassByTool result with no surrounding quotes, as
            // the producer does.
            sb.append(stpIndent + "if((jpid = ns_ibmmq_init_consumer(\"" + userInputHost[apiType].getText() + "\", " + userInputPort[apiType].getText() + ", \"" + userInputQueueManager.getText() + "\", \"" + userInputChannel.getText() + "\", \"" + userInputQueue[apiType].getText() + "\", \"" + userInputUserId[apiType].getText() + "\", " + getEncryptPassByTool(userInputPassword[apiType].getText()) + ", " + userInputPoolSize.getText() + ", error_msg)) < 0)\n");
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
          // The get fills msg up to msg_len and reports failure with a negative ret.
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
        return sb.toString();

    }

	/**
	 * Builds the C block for Kafka. The producer sends the message with a key through
	 * ns_kafka_put_msg_v2; the consumer reads a message and header into fixed buffers. Security
	 * calls go on the pool id before the connection is taken.
	 */
	private String createKafkaJmsC() throws Exception
	{
		StringBuilder data = new StringBuilder();

		// Four indent units for every statement; the block braces use two.
		String indent = ScriptFlowUtils.appendIndent(4);

		if(radioButtonProducer.isSelected())
		{
			// Producer block: pool, connection, error and message declarations first.
			data.append(ScriptFlowUtils.appendIndent(2) +"{\n");
			data.append(indent +  "int jpid;                              //JMS Pool Id\n");
			data.append(indent +  "int jcid;                              //JMS Connection Id\n");
			data.append(indent +  "char error_msg[1024 + 1];              // Error string. Must be 1024 size\n");
			data.append(indent +  "int ret;                               // Error code\n");
			// The message is embedded as C literals produced by getUserMessageStr.
			data.append(indent +  "char *msg = \"" + getUserMessageStr() + "\";            // Message to be produced\n");
			data.append(indent +  "int msg_len = strlen(msg);             // Message Length\n");
			// The key is emitted as typed, and its length is computed with strlen at run time.
			data.append(indent +  "char *key = \"" + usermsgKeyInput[apiType].getText() + "\";            // Message Key\n");
			data.append(indent +  "int key_length = strlen(key);             // Message Length\n");
			
			data.append(indent + "\n");
			data.append(indent +  "// Initialize KAFKA Consumer with given parameters and connection pool of pool_size\n");
			data.append(indent +  "// It returns JMS Pool ID which need to be passed for getting connection from the pool\n");
			data.append(indent +  "// In case of error, error code of value < 0 is returned and error_msg (max 1014) is set with error messag\n");
			data.append(indent +  "// ((int ns_kafka_init_producer(kafka_hostname, kafka_port, kafka_topic, max_pool_size, error_msg)) \n");
			// The C init takes no registry URL, since Avro is never offered for C scripts.
			data.append(indent +  "if((jpid = ns_kafka_init_producer(" + '"' + userInputHost[apiType].getText() + '"' + ", " + userInputPort[apiType].getText() + ", " + '"' + userInputQueue[apiType].getText() + '"' + "," + userInputPoolSize.getText() + ", " + "error_msg" + ")) < 0)" + "\n");
			data.append(indent +  "{\n");
			data.append(indent +  "  fprintf(stderr, \"Error in initializing Kafka producer. Error code = %d, Error Msg = %s\", jpid, error_msg);\n");
			data.append(indent +  "  return;\n");
			data.append(indent +  "}\n\n");
			
			// Security on: emits the protocol call, then the optional SSL calls and SASL
			// properties, each applied to jpid.
			if(sslChk.isSelected())
			{
				//ns_kafka_set_security_protocol
				data.append(indent + "//This api will initialize kafka security protocol\n");
				data.append(indent + "//ns_kafka_set_security_protocol(jpid, security_protocol, error_msg)\n");
				// The protocol string from the combo is passed as a C literal.
				data.append(indent + "if((ret = ns_kafka_set_security_protocol(jpid, " + '"' + kafkaSecurityPro.getSelectedItem().toString() + '"' + ", error_msg)) < 0)\n");
				data.append(indent + "{\n");
				data.append(indent + "  fprintf(stderr, \"Error in setting Kafka security protocol. Error code = %d, Error Msg = %s\", ret, error_msg);\n");
				data.append(indent + "  return;\n");
				data.append(indent + "}\n\n");
				
				data.append(indent + "//SSL config apis are required only if ssl protocol is enabled for kafka\n");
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
					// The key password passes through getEncryptPassByTool, so an empty password
					// becomes "" and a set one becomes an ns_decrypt call.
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
				
				// Unlike the Java generator, the C CA call is emitted only when a path is given.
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
				
				// SASL properties need a SASL protocol and a mechanism or user name, as in Java.
				if((kafkaSecurityPro.getSelectedItem().toString().equals("sasl_ssl") || kafkaSecurityPro.getSelectedItem().toString().equals("sasl_plaintext")) && ( !kafkasaslmechanism.getText().equals("") || !kafkasaslusername.getText().equals("")))
				{
					data.append(indent + "//This api will initialize the kafka sasl properties\n");
					data.append(indent + "//ns_kafka_set_sasl_properties(int jpid, char *sasl_mechanism, char *sasl_username,char *sasl_password, char *error_msg)\n");
					// The SASL password is emitted as an ns_decrypt expression, or "" when empty.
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
			// The v2 put passes the message, key and both lengths.
			data.append(indent +  "if((ret = ns_kafka_put_msg_v2(jcid, msg, msg_len, key, key_length, \"KAFKAPutMsg\", error_msg)) < 0)\n");
			data.append(indent +  "{\n");
			data.append(indent +  "  fprintf(stderr, \"Error in putting message using Kafka connention. Error code = %d, Error Msg = %s\", ret, error_msg);\n");
			data.append(indent +  "}\n\n");
			
			
			data.append(indent +  "//This api will release the Producer connection from connection pool and it should be called every time so that another user can reuse it.\n");
			// The release function name is emitted exactly as written; generated scripts depend on
			// it matching the runtime library.
			data.append(indent +  "if((ret = ns_kakfa_release_connection(jcid, error_msg)) < 0)\n");
			data.append(indent +  "{\n");
			data.append(indent +  "  fprintf(stderr, " + "\"Error in releasing Kafka connection.Error code = %d, Error Msg = %s\", " + "ret, error_msg);\n");
			data.append(indent +  "  return;\n");
			data.append(indent +  "}\n\n");
			
			// Close is commented out in the generated C.
			data.append(indent +  "/*\n");
			data.append(indent +  "//This api will close connection with Kafka server and it should not be called every time as it will impact performance. It should be called at the end of test.\n");
			if(sslChk.isSelected()) { data.append(indent +  "if((ret = ns_kakfa_close_connection(jcid, \"KAFKAProducerSSLClose\" ,error_msg)) < 0 )\n"); }
			else                    { data.append(indent +  "if((ret = ns_kakfa_close_connection(jcid, \"KAFKAProducerClose\" ,error_msg)) < 0 )\n"); }
			data.append(indent +  "{\n");
			data.append(indent +  "  fprintf(stderr, " + "\"Error in closing Kafka connection %d\"," + "ret);\n");
			data.append(indent +  "  return;\n");
			data.append(indent +  "}\n\n");
			data.append(indent +  "*/\n");
			
			data.append(indent +  "// Page think time in case of adding delay for next session\n");
			data.append(indent +  "ns_page_think_time(0.0);\n");
			data.append(indent +  "}");			
		}
		else if(radioButtonConsumer.isSelected())
		{
			// Consumer block; declares message and header buffers for ns_kafka_get_msg.
			data.append(ScriptFlowUtils.appendIndent(2) + "{\n");
			data.append(indent +  "int jpid;                              //JMS Pool Id\n");
			data.append(indent +  "int jcid;                              //JMS Connection Id\n");
			data.append(indent +  "char error_msg[1024 + 1];              // Error string. Must be 1024 size\n");
			data.append(indent +  "int ret;                               // Error code\n");
			// Both buffers are 1025 bytes, with lengths of 1024 passed as capacities.
			data.append(indent +  "int msg_len = 1024;\n");
			data.append(indent +  "char msg[1024 + 1];");
			// The header buffer receives the message header alongside the body.
			data.append(indent +  "int hdr_len = 1024;\n");
			data.append(indent +  "char header[1024 + 1];");
			
			data.append(indent + "\n");
			data.append(indent +  "// Initialize KAFKA Consumer with given parameters and connection pool of pool_size\n");
			data.append(indent +  "// It returns JMS Pool ID which need to be passed for getting connection from the pool\n");
			data.append(indent +  "// In case of error, error code of value < 0 is returned and error_msg (max 1014) is set with error messag\n");
			data.append(indent +  "// (int ns_kafka_init_consumer(kafka_hostname, kafka_port, kafka_topic, consumer_group, max_pool_size, error_msg)) \n");
			// The consumer init adds the consumer group in quotes after the topic.
			data.append(indent +  "if((jpid = ns_kafka_init_consumer(" + '"' + userInputHost[apiType].getText() + '"' + ", " + userInputPort[apiType].getText() + ", " + '"' + userInputQueue[apiType].getText() + '"' + ", " + '"' + userInputConsumerGroup.getText() + '"' + ", " + userInputPoolSize.getText() + ", " + "error_msg" + ")) < 0)" + "\n");
			data.append(indent +  "{\n");
			data.append(indent +  "  fprintf(stderr, \"Error in initializing Kafka Consumer. Error code = %d, Error Msg = %s\", jpid, error_msg);\n");
			data.append(indent +  "  return;\n");
			data.append(indent +  "}\n\n");

			// Consumer security calls mirror the producer's.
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
					// The key password is encrypted by the tool, or "" when empty.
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
				
					// This CA comment line is emitted inside the certificate block, so it appears
					// only when a certificate path is set.
					data.append(indent + "//This api will initialize kafka ssl ca certificate file path\n");
				}
				
				// The CA call itself is emitted only when a CA path is set.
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
				
				if((kafkaSecurityPro.getSelectedItem().toString().equals("sasl_ssl") || kafkaSecurityPro.getSelectedItem().toString().equals("sasl_plaintext")) && ( !kafkasaslmechanism.getText().equals("") || !kafkasaslusername.getText().equals("")))
				{
					data.append(indent + "//This api will initialize the kafka sasl properties\n");
					data.append(indent + "//ns_kafka_set_sasl_properties(int jpid, char *sasl_mechanism, char *sasl_username,char *sasl_password, char *error_msg)\n");
					// SASL properties use the same encryption and condition as the producer
					// branch.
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
			// The get fills msg and header up to their lengths.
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

	/**
	 * Builds the C block for Tibco. The host passes through getTcpSsl, queue or topic becomes the
	 * integer 2 or 1, passwords become ns_decrypt expressions, and each optional SSL call is
	 * emitted only when its field is filled.
	 */
	private String createTibcoJmsC() throws Exception
	{
		StringBuilder ret = new StringBuilder();
		// Four indent units for statements, two for the braces.
		String tabBlock4 = ScriptFlowUtils.appendIndent(4);
		if (radioButtonProducer.isSelected())
		{
			// Producer block opening.
			ret.append(ScriptFlowUtils.appendIndent(2) + "{\n");
			ret.append(tabBlock4 + "int jpid;                              //JMS Pool Id\n");
			ret.append(tabBlock4 + "int jcid;                              //JMS Connection Id\n");
			ret.append(tabBlock4 + "char error_msg[1024 + 1];              // Error string. Must be 1024 size\n");
			ret.append(tabBlock4 + "int ret;                               // Error code\n");
			// The message literal from getUserMessageStr, with msg_len from strlen.
			ret.append(tabBlock4 + "char *msg = \""+ getUserMessageStr() +"\";            // Message to be produced\n");
			ret.append(tabBlock4 + "int msg_len = strlen(msg);             // Message Length\n\n");
			ret.append(tabBlock4 + "// Initialize Tibco producer with given parameters and connection pool of pool_size\n");
			ret.append(tabBlock4 + "// It returns JMS Pool ID which need to be passed for getting connection from the pool\n");
			ret.append(tabBlock4 + "// In case of error, error code of value < 0 is returned and error_msg (max 1014) is set with error message\n");
			ret.append(tabBlock4 + "// (int ns_tibco_init_producer(tibco_hostname, tibco_port, tibco_topic_or_queue, topic_or_queue_name, tibco_userId, tibco_password, max_pool_size, error_msg))\n");
  			// Queue mode passes 2 and topic mode 1 as the third argument.
  			if (radioButtonQueue.isSelected())		
				ret.append(tabBlock4 + "if((jpid = ns_tibco_init_producer(\"" +getTcpSsl(userInputHost[apiType].getText()) + "\", " + userInputPort[apiType].getText() + ", 2, \"" + userInputQueue[apiType].getText() + "\", \"" + userInputUserId[apiType].getText() + "\", " + getEncryptPassByTool(userInputPassword[apiType].getText()) + ", " + userInputPoolSize.getText() +", error_msg)) < 0)\n");
			else
				ret.append(tabBlock4 + "if((jpid = ns_tibco_init_producer(\"" + getTcpSsl(userInputHost[apiType].getText()) + "\", " + userInputPort[apiType].getText() + ", 1, \"" + userInputQueue[apiType].getText() + "\", \"" + userInputUserId[apiType].getText() + "\", " + getEncryptPassByTool(userInputPassword[apiType].getText()) + ", " + userInputPoolSize.getText() +", error_msg)) < 0)\n");
			
			ret.append(tabBlock4 + "{\n");
			ret.append(tabBlock4 + "  fprintf(stderr, \"Error in initializing Tibco producer. Error code = %d, Error Msg = %s\", jpid, error_msg);\n");
			ret.append(tabBlock4 + "  return;\n");
			ret.append(tabBlock4 + "}\n\n");
			
			// SSL calls apply to jpid and are emitted only with security ticked.
			if (sslChk.isSelected())
			{
				if (!userInputCiphers.getText().equals(""))
				{
					ret.append(tabBlock4 + "//This api will initialize tibco ssl ciphers\n");
					ret.append(tabBlock4 + "//ns_tibco_set_ssl_ciphers(jcid, ciphers, error_msg)\n");
					ret.append(tabBlock4 + "if((ret = ns_tibco_set_ssl_ciphers(jpid, \"" + userInputCiphers.getText() +"\", error_msg)) < 0)\n");
					ret.append(tabBlock4 + "{\n");
					ret.append(tabBlock4 + "  fprintf(stderr, \"Error in setting tibco ssl ciphers. Error code = %d, Error Msg = %s\", ret, error_msg);\n");
					ret.append(tabBlock4 + "  return;\n");
					ret.append(tabBlock4 + "}\n\n");
				}
				if (!userInputPrivateKeyFile.getText().equals(""))
				{
					ret.append(tabBlock4 + "//This api will initialize tibco ssl pvtKey File path\n");
					ret.append(tabBlock4 + "//(ns_tibco_set_ssl_pvt_key_file(jcid, pvtKeyFilePath, error_msg)\n");
					ret.append(tabBlock4 + "if((ret = ns_tibco_set_ssl_pvt_key_file(jpid, \"" + userInputPrivateKeyFile.getText() + "\", error_msg)) < 0)\n");
					ret.append(tabBlock4 + "{\n");
					ret.append(tabBlock4 + "  fprintf(stderr, \"Error in setting tibco ssl pvt key. Error code = %d, Error Msg = %s\", ret, error_msg);\n");
					ret.append(tabBlock4 + "  return;\n");
					ret.append(tabBlock4 + "}\n\n");
				}
				// The trusted CA is optional in C, while the Java Tibco generators always emit it.
				if (!userInputTrustedCA.getText().equals(""))
				{
					ret.append(tabBlock4 + "//This api will initialize tibco ssl trustedCA certificate file path\n");
					ret.append(tabBlock4 + "//(ns_tibco_set_ssl_trusted_ca(jcid, trustedCACertFilePath, error_msg)\n");
					ret.append(tabBlock4 + "if((ret = ns_tibco_set_ssl_trusted_ca(jpid, \"" + userInputTrustedCA.getText() + "\", error_msg)) < 0)\n");
					ret.append(tabBlock4 + "{\n");
					ret.append(tabBlock4 + "  fprintf(stderr, \"Error in setting tibco ssl trustedCA. Error code = %d, Error Msg = %s\", ret, error_msg);\n");
					ret.append(tabBlock4 + "  return;\n");
					ret.append(tabBlock4 + "}\n\n");
				}				
				if (!userInputIssuer.getText().equals(""))
				{
					ret.append(tabBlock4 + "//This api will initialize tibco ssl issuer certificatefile path\n");
					ret.append(tabBlock4 + "//ns_tibco_set_ssl_issuer(jpid, issuerCertFilePath, error_msg)\n");
					ret.append(tabBlock4 + "if((ret = ns_tibco_set_ssl_issuer(jpid, \"" + userInputIssuer.getText() +"\", error_msg)) < 0)\n");
					ret.append(tabBlock4 + "{\n");
					ret.append(tabBlock4 + "  fprintf(stderr, \"Error in setting tibco ssl issuer. Error code = %d, Error Msg = %s\", ret, error_msg);\n");
					ret.append(tabBlock4 + "  return;\n");
					ret.append(tabBlock4 + "}\n\n");
				}
				if (!userInputIdentity.getText().equals(""))
				{
					ret.append(tabBlock4 + "//This api will initialize tibco ssl identity file path and password\n");
					ret.append(tabBlock4 + "//(ns_tibco_set_ssl_identity(jcid, identityFilePath, ssl_pwd, error_msg)\n");
					// Identity and its SSL password go in one call; the password is encrypted by
					// the tool.
					ret.append(tabBlock4 + "if((ret = ns_tibco_set_ssl_identity(jpid, \"" + userInputIdentity.getText() + "\", " + getEncryptPassByTool(userInputSslPwd.getText())+ ", error_msg)) < 0)\n");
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
			// SSL connections are named TIBCOProducerSSLConnect.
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
			// The custom header API is offered only as comment text.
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
			// The put reports failure but the block still releases the connection.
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
			ret.append(tabBlock4 + "/*\n");
			ret.append(tabBlock4 + "//This api will close connection with Tibco server and it should not be called every time as it will impact performance. It should be called at the end of test.\n");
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
			ret.append(tabBlock4 +"ns_page_think_time(0.0);\n");
			ret.append(ScriptFlowUtils.appendIndent(2) + "}\n");
		}
		else if (radioButtonConsumer.isSelected())
		{
			// Consumer block with message and header buffers.
			ret.append(ScriptFlowUtils.appendIndent(2) + "{\n");
			ret.append(tabBlock4 + "int jpid;                              //JMS Pool Id\n");
			ret.append(tabBlock4 + "int jcid;                              //JMS Connection Id\n");
			// The header buffer is 1024 bytes, and header_len is its full size.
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
			// The consumer init uses 2 for queue and 1 for topic, like the producer.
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
	  		// SSL calls follow the producer's rules.
	  		if (sslChk.isSelected())
			{
				if (!userInputCiphers.getText().equals(""))
				{
					ret.append(tabBlock4 + "//This api will initialize tibco ssl ciphers\n");
					ret.append(tabBlock4 + "//ns_tibco_set_ssl_ciphers(jcid, ciphers, error_msg) \n");
					ret.append(tabBlock4 + "if((ret = ns_tibco_set_ssl_ciphers(jpid, \"" + userInputCiphers.getText() + "\", error_msg)) < 0)\n");
					ret.append(tabBlock4 + "{\n");
					ret.append(tabBlock4 + " fprintf(stderr, \"Error in setting tibco ssl ciphers. Error code = %d, Error Msg = %s\", ret, error_msg);\n");
					ret.append(tabBlock4 + " return;\n");
					ret.append(tabBlock4 + "}\n\n");
				}
				if (!userInputPrivateKeyFile.getText().equals(""))
				{
					ret.append(tabBlock4 + "//This api will initialize tibco ssl pvtKey File path\n");
					ret.append(tabBlock4 + "//(ns_tibco_set_ssl_pvt_key_file(jcid, pvtKeyFilePath, error_msg)\n");
					ret.append(tabBlock4 + "if((ret = ns_tibco_set_ssl_pvt_key_file(jpid, \"" + userInputPrivateKeyFile.getText() + "\", error_msg)) < 0)\n");
					ret.append(tabBlock4 + "{\n");
					ret.append(tabBlock4 + "  fprintf(stderr, \"Error in setting tibco ssl pvt key. Error code = %d, Error Msg = %s\", ret, error_msg);\n");
					ret.append(tabBlock4 + "  return;\n");
					ret.append(tabBlock4 + "}\n\n");
				}
				// The trusted CA is again emitted only when filled.
				if (!userInputTrustedCA.getText().equals(""))
				{
					ret.append(tabBlock4 + "//This api will initialize tibco ssl trustedCA certificate file path\n");
					ret.append(tabBlock4 + "//(ns_tibco_set_ssl_trusted_ca(jcid, trustedCACertFilePath, error_msg)\n");
					ret.append(tabBlock4 + "if((ret = ns_tibco_set_ssl_trusted_ca(jpid, \"" + userInputTrustedCA.getText() + "\", error_msg)) < 0)\n");
					ret.append(tabBlock4 + "{\n");
					ret.append(tabBlock4 + "  fprintf(stderr, \"Error in setting tibco ssl trustedCA. Error code = %d, Error Msg = %s\", ret, error_msg);\n");
					ret.append(tabBlock4 + "  return;\n");
					ret.append(tabBlock4 + "}\n\n");
				}				
				if (!userInputIssuer.getText().equals(""))
				{
					ret.append(tabBlock4 + "//This api will initialize tibco ssl issuer certificatefile path\n");
					ret.append(tabBlock4 + "//ns_tibco_set_ssl_issuer(jpid, issuerCertFilePath, error_msg)\n");
					ret.append(tabBlock4 + "if((ret = ns_tibco_set_ssl_issuer(jpid, \"" + userInputIssuer.getText() +"\", error_msg)) < 0)\n");
					ret.append(tabBlock4 + "{\n");
					ret.append(tabBlock4 + "  fprintf(stderr, \"Error in setting tibco ssl issuer. Error code = %d, Error Msg = %s\", ret, error_msg);\n");
					ret.append(tabBlock4 + "  return;\n");
					ret.append(tabBlock4 + "}\n\n");
				}
				if (!userInputIdentity.getText().equals(""))
				{
					ret.append(tabBlock4 + "//This api will initialize tibco ssl identity file path and password\n");
					ret.append(tabBlock4 + "//(ns_tibco_set_ssl_identity(jcid, identityFilePath, ssl_pwd, error_msg)\n");
					ret.append(tabBlock4 + "if((ret = ns_tibco_set_ssl_identity(jpid, \"" + userInputIdentity.getText() + "\", " + getEncryptPassByTool(userInputSslPwd.getText())+ ", error_msg)) < 0)\n");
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
			// The get fills msg and header; failure is printed and release still runs.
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

		return ret.toString() ;
	}
	
	@Override
	public void keyPressed(KeyEvent event)
	{
		if (event.getKeyCode() == KeyEvent.VK_ESCAPE)
		{
			JMSDialog.dispose();
		}
		else if (event.getKeyCode() == KeyEvent.VK_ENTER)
		{
			eventOk();
		}
	}

  @Override
  public void keyReleased(KeyEvent e) {
  }

  @Override
  public void keyTyped(KeyEvent e) {
  }

  /**
   * Turns the current type's message text into the body of a string literal for the script
   * language. Quotes are always escaped. JAVA gets one line with \n escapes; other languages get
   * one literal per line, joined across lines for C-style literal concatenation.
   */
  private String getUserMessageStr() throws Exception {
    // Reads the area of the current apiType, so it has to be called after apiType is set for the
    // type being generated.
    String userInput = userInputMsg[apiType].getText();
    // Example: say "hi" becomes say \"hi\", so the quotes survive inside the emitted literal.
    userInput = userInput.replace("\"", "\\\"");
    StringBuilder sb = new StringBuilder(userInput);
    // For Java, a newline becomes the two characters \n, keeping the literal on one source line.
    if (scriptType.equals("JAVA")) {
      // Example: "a" newline "b" becomes a\nb inside the generated quotes.
      userInput = userInput.replace("\n", "\\n");
      return userInput;
    }
    // Split the message into indented, concatenated string literals, one per line
    String message[] = sb.toString().split("\n");
    // Sixteen indent units line up the continuation literals under the first one.
    String tab = ScriptFlowUtils.appendIndent(16);
    // The builder is cleared and reused for the joined result.
    sb.setLength(0);
    // The first line has no leading quote, because the caller writes the opening quote.
    sb.append(message[0]);
    // Each later line closes the previous literal with \n", then starts a new indented literal.
    // "a" newline "b" becomes a\n" newline, indent, "b, and the caller's closing quote completes
    // it.
    for (int i = 1; i < message.length; i++)
      sb.append("\\n\"\n" + tab + "\"" + message[i]);
    // An empty message gives an empty string, since splitting "" yields one empty piece.
    return sb.toString();
  }

  /**
   * Encrypts a password for the Java generators with a shared EncryptDecryptText. Null or empty
   * input gives "", so the generated call receives an empty string literal.
   */
  private String encryptPassword(String plaintext) throws InvalidKeyException, NoSuchAlgorithmException, 
      NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException
  {
    // Created on first use and shared by all instances through the static field.
    if (encryptDecryptPass == null)
      encryptDecryptPass = new EncryptDecryptText();
    // Empty input is returned as "" without calling the encryptor.
    if (plaintext == null || plaintext.equals(""))
      return "";
    // The encryptor's checked exceptions pass to the generator and are finally caught in
    // addJmsStringToFlow.
    return encryptDecryptPass.encryptPassword(plaintext);
  }

  /**
   * Produces a C argument expression for a password: the literal "" when it is empty, otherwise
   * ns_decrypt("...") wrapping the text encrypted by ScriptPasswordEncryptor. Callers insert the
   * result without adding quotes.
   */
  private String getEncryptPassByTool(String plainText) {

    // The default is the two-character C empty string literal, including its quotes.
    String encPassword = "\"\"";
    // Null and empty are treated alike and both keep the empty literal.
    if (!(plainText == null || plainText.equals(""))) {
      ScriptPasswordEncryptor passwordEncryptor = new ScriptPasswordEncryptor(scriptLog);
      char[] encrypted = passwordEncryptor.encryptString(plainText.toCharArray(), true);
      // The encrypted characters are embedded in an ns_decrypt call, so the generated script
      // decrypts them at run time.
      encPassword =  "ns_decrypt(\"" + new String(encrypted) + "\")";
    }
    // Either a quoted empty literal or an ns_decrypt call, both ready to paste in as a C argument.
    return encPassword;
  }

  /**
   * Shows the schema generation error in a fixed-size scrolling HTML label under a bold heading;
   * the caller has already escaped angle brackets and turned commas into line breaks.
   */
  private void showErrorMessage(String error) {
    // The error text is inserted as HTML, which is why the caller escapes < and > first.
    String errorMsg = "<html>" + "<b>Error in generating schema file.</b><br><br>" + error + "</html>";
    JLabel label = new JLabel(errorMsg);
    label.setFont(new Font("serif", Font.PLAIN, 14));
    JScrollPane pane = new JScrollPane(label);
    pane.setPreferredSize(new Dimension(300, 150));
    pane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    JOptionPane.showMessageDialog(null, pane, "Error Detail", JOptionPane.ERROR_MESSAGE);
  }
}
