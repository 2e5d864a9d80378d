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

public class ScriptJMS implements ActionListener, KeyListener {
  private String className = "ScriptJMS";
  private ScriptMain scriptMain;
  private ScriptLog scriptLog;
  private ScriptRightPane scriptRightPane;
  private JOptionPane optionPane;
  private String scriptType;
  private JLabel labelMsg;
  // Jms Type PANEL
  private JPanel IBMMQPanel;
  private JPanel KafkaPanel;
  private JPanel TibcoPanel;
  private JPanel AmazonSqsPanel;
  private JPanel KafkaAvroPanel;
  // PRODUCER - CONSUMER RADIO BUTTONS
  private JRadioButton radioButtonProducer;
  private JRadioButton radioButtonConsumer;
  private JTextField userInputPoolSize;
  private JCheckBox checkNonSSL;
  private boolean nonSSLCheckBoxState = false;
  private JRadioButton radioButtonQueue;
  private JRadioButton radioButtonTopic;
  // Per JMS Type Input Variables
  private JTextField[] userInputHost = new JTextField[4];
  private JTextField[] userInputPort = new JTextField[4];
  private JTextField[] userInputUserId = new JTextField[4];
  private JPasswordField[] userInputPassword = new JPasswordField[4];
  private JTextField[] userInputQueue = new JTextField[4];
  private JTextField[] usermsgKeyInput = new JTextField[4];
  private JTextArea[] userInputMsg = new JTextArea[4];
  private JTextField userInputChannel;
  private JTextField userInputQueueManager;
  private JTextField userInputConsumerGroup;
  private JTextField userInputCiphers;
  private JButton browsetrustedCiphers;
  private JTextField userInputPrivateKeyFile;
  private JButton browsePrivateKeyFile;
  private JTextField userInputTrustedCA;
  private JButton browsetrustedCA;
  private JTextField userInputIssuer;
  private JButton browseIssuer;
  private JTextField userInputIdentity;
  private JButton browseIdentity;
  private JPasswordField userInputSslPwd;

  private ArrayList listPanel = new ArrayList();
  private JDialog JMSDialog;;
  private JPanel jmsPanel;
  private JPanel argPanel;
  private int apiType = 0;
  private ScriptJMSDetail detail;

  // Kafka
  private JComboBox kafkaSecurityPro;
  private JTextField kafkaChipherTxt;
  private JTextField kafkaPrivateKeyFile;
  private JButton kafkaPrivateKeyFileBrowse;
  private JPasswordField kafkaKeyFilePassword;
  private JTextField kafkaCertificateFileTxt;
  private JButton kafkaCertificateFileBrowse;
  private JTextField kafakCACertificateFileTxt;
  private JButton kafkaCACertificateFileBrowse;
  private JTextField kafkaCrlFileTxt;
  private JButton kafkaCrlFileBrowse;
  private JPasswordField kafkatrustedCAFilePassword;
  private JTextField kafkasaslusername;
  private JPasswordField kafkasaslPassword;
  private JTextField kafkasaslmechanism;
  private JLabel demo;
  private JLabel kafkasasluser;
  private JLabel saslPass;
  private JLabel sasl_mechanism;

  // arg panel
  private GridBagConstraints gridBagConstraintsArgs;

  private JButton btnNote;
  private JCheckBox sslChk;
  JComboBox comboJMSTypeList;
  private JPanel TibcoSSLPanel;
  private JPanel kafkaSSLPanel;
  private static EncryptDecryptText encryptDecryptPass = null;
  private boolean isCmdFromOK = true;
  private JButton btnTestConn;
  private JRadioButton radioButtonStandard;
  private JRadioButton radioButtonFIFO;
  private JTextField userInputGroupID;
  private JComboBox comboBoxRegion;
  private JRadioButton radioButtonAccessKey;
  private JRadioButton radioButtonAccessKeyPath;
  private JTextField userInputAccessKey;
  private JPasswordField userInputSecretAccessKey;
  private JTextField userInputAccessKeyPath;
  private JButton browseAccessKeyPath;
  private JTextField userInputProfile;
  private JComboBox userInputProfileCombo;
  private JPanel SqsAccessKeySettingsPanel;
  private HashMap<String, String> allRegionsMap = null;
  private JTextField kafkaAvrouUrl;
  private JLabel kafkaAvroSchemaBrowseLabel;
  private JTextField kafkaAvroSchemaTxt;
  private JButton kafkaAvroSchemaBrowse;
  private JButton kafkaAvroSchemaGenerate;
  private JLabel messageLabel;
  private String filepath;
  private String filename;
  private JCheckBox avrocheck;
  private JRadioButton specific;
  private JRadioButton generic;

  public ScriptJMS(ScriptMain scriptMain, ScriptLog scriptLog, ScriptRightPane scriptRightPane) {
    this.scriptMain = scriptMain;
    this.scriptLog = scriptLog;
    this.scriptRightPane = scriptRightPane;
    // scriptType is read once, from the script open in the left pane when this object is built.
    // Switching scripts later does not update it.
    this.scriptType = scriptMain.getScriptFlowData(scriptMain.getWorkspaceWithProfilePath(scriptMain.scriptLeftPane.getOpenWorkSpaceProfileName()),
        scriptMain.scriptLeftPane.getOpenProjName(), scriptMain.scriptLeftPane.getOpenSubProjName(), scriptMain.scriptLeftPane.getOpenScriptName()).getScriptType();
    this.detail = new ScriptJMSDetail();
    initPanels();
  }

  /**
   * Builds every panel up front. The adds come only after all four creates, so an exception in any
   * create leaves listPanel empty. The add order fixes each panel's index in listPanel: IBM MQ 0,
   * Kafka 1, Tibco 2, Amazon SQS 3.
   */
  private void initPanels() {
    try {
      createIBMMQPanel();
      createKafkaPanel();
      createTibcoPanel();
      createAmazonSqsPanel();
      listPanel.add(IBMMQPanel);
      listPanel.add(KafkaPanel);
      listPanel.add(TibcoPanel);
      listPanel.add(AmazonSqsPanel);

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Lays out host and port on row 0 and returns the next free row, which is always 1. The single
   * constraints object is reused, so every field that is not reset carries over to the next add.
   */
  private int commonUserInputJMSType(JPanel panel, int JMSType) {
    int index = 0;
    JLabel hostLabel = new JLabel("Server Name / IP");
    GridBagConstraints gbc_hostLabel = new GridBagConstraints();
    gbc_hostLabel.anchor = GridBagConstraints.WEST;
    gbc_hostLabel.gridy = index;
    gbc_hostLabel.gridx = 0;
    gbc_hostLabel.weightx = 0.1;
    panel.add(hostLabel, gbc_hostLabel);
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
    // Default port by type. IBM MQ gets 1414 and Kafka gets 9092. Every other type, Tibco
    // included, falls through to 7222.
    if (JMSType == detail.NS_IBMMQ_STRING) {
      userInputPort[JMSType].setText("1414");
    } else if (JMSType == detail.NS_KAFKA_STRING) {
      userInputPort[JMSType].setText("9092");
    } else {
      userInputPort[JMSType].setText("7222");
    }
    gbc_hostLabel.insets = new Insets(0, 0, 5, 0);
    gbc_hostLabel.anchor = GridBagConstraints.WEST;
    // Post-increment puts the port field on the current row and moves index to the next row, which
    // is what the method returns.
    gbc_hostLabel.gridy = index++;
    gbc_hostLabel.gridx = 3;
    gbc_hostLabel.weightx = 0.5;
    gbc_hostLabel.fill = GridBagConstraints.HORIZONTAL;
    panel.add(userInputPort[JMSType], gbc_hostLabel);
    return index;
  }

  /**
   * Puts a label and a field spanning columns 1 to 3 on row index and returns index + 1. Only IBM
   * MQ and Kafka get a label and tooltip here.
   */
  private int queueUserInputJMSType(JPanel panel, int JMSType, int index) {
    JLabel queueLabel = null;
    GridBagConstraints gbc_queueLabel = new GridBagConstraints();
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
    gbc_queueLabel.gridy = index++;
    gbc_queueLabel.gridx = 1;
    // A width of 3 covers the columns used by the host field, the port label and the port field on
    // the row above.
    gbc_queueLabel.gridwidth = 3;
    gbc_queueLabel.weightx = 1; // 1.0
    gbc_queueLabel.fill = GridBagConstraints.HORIZONTAL;
    panel.add(userInputQueue[JMSType], gbc_queueLabel);
    return index;
  }

  /**
   * Puts User Id in columns 0 and 1 and Password in columns 2 and 3 on a single row, then returns
   * index + 1.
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
    gbc_userLabel.gridy = index++;
    gbc_userLabel.gridx = 3;
    gbc_userLabel.weightx = 0.9;
    gbc_userLabel.fill = GridBagConstraints.HORIZONTAL;
    panel.add(userInputPassword[JMSType], gbc_userLabel);
    return index;
  }
  
  /**
   * Same layout as the queue row, with a message-key field spanning columns 1 to 3. It returns
   * index + 1.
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
   * Puts the Message label on row index and the text area on the next row, then returns index + 1.
   * For example, index 2 places the label on row 2 and the area on row 3, and the method returns
   * 3.
   */
  private int msgUserInputJMSType(JPanel panel, int JMSType, int index) {
    JScrollPane scrollPaneMsg = null;
    GridBagConstraints gbc_previousProjectLabel = new GridBagConstraints();

    // Each call overwrites this field. After initPanels it refers to the label on the Amazon SQS
    // panel, the last panel built.
    messageLabel = new JLabel("Message");
    gbc_previousProjectLabel.anchor = GridBagConstraints.CENTER;
    gbc_previousProjectLabel.insets = new Insets(0, 0, 5, 0);
    gbc_previousProjectLabel.gridy = index++;
    gbc_previousProjectLabel.gridx = 0;
    gbc_previousProjectLabel.weightx = 0.9;
    gbc_previousProjectLabel.gridwidth = 5;
    panel.add(messageLabel, gbc_previousProjectLabel);

    userInputMsg[JMSType] = new JTextArea();
    userInputMsg[JMSType].setToolTipText("Enter Message");
    // The five leading newlines are part of the placeholder. The clear check below compares
    // against the exact string.
    userInputMsg[JMSType].setText("\n\n\n\n\nEnter Your Message Here !");

    // Clears the placeholder text on the first key press
    userInputMsg[JMSType].addKeyListener(new KeyListener() {
      public void keyTyped(KeyEvent event) {}

      public void keyReleased(KeyEvent event) {}

      public void keyPressed(KeyEvent event) {
        // The expected placeholder switches to "Schema" when avrocheck is selected at key time.
        // The text is cleared only on an exact match, so any edited text is left alone.
        if (userInputMsg[JMSType].getText().equals("\n\n\n\n\nEnter Your " + (avrocheck.isSelected() ? "Schema" : "Message") + " Here !"))
          userInputMsg[JMSType].setText("");
      }
    });
    // gridwidth 5 and weightx 0.9 carry over from the label, so the scroll pane spans the same
    // columns.
    gbc_previousProjectLabel.insets = new Insets(0, 0, 5, 0);
    gbc_previousProjectLabel.gridy = index;
    gbc_previousProjectLabel.gridx = 0;
    scrollPaneMsg = new JScrollPane(userInputMsg[JMSType]);
    scrollPaneMsg.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    // A weighty of 1 gives the message area all extra vertical space when the dialog grows.
    gbc_previousProjectLabel.weighty = 1;// 1.0
    gbc_previousProjectLabel.fill = GridBagConstraints.BOTH;

    panel.add(scrollPaneMsg, gbc_previousProjectLabel);
    return index;
  }

  /**
   * Row 0 holds the JMS config, row 1 the access-key settings, and the message rows start at 2.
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
    AmazonSqsPanel.add(createAmazonSqsJmsConfigPanel(), gridBagConstraintsJMS);
    gridBagConstraintsJMS.gridy = 1;
    gridBagConstraintsJMS.gridx = 0;
    gridBagConstraintsJMS.weightx = 1.0;
    gridBagConstraintsJMS.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraintsJMS.fill = GridBagConstraints.BOTH;
    AmazonSqsPanel.add(createAmazonSqsAccessKeySettingsPanel(), gridBagConstraintsJMS);
    msgUserInputJMSType(AmazonSqsPanel, detail.NS_AMAZON_SQS, 2);
  }

  /**
   * Row 0 holds the config panel, so the message rows start at 1.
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
    msgUserInputJMSType(IBMMQPanel, detail.NS_IBMMQ_STRING, 1);
  }

  /**
   * Rows come from gridy, not from add order. The Avro panel (row 1) therefore shows above the SSL
   * panel (row 2), even though SSL is added first.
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
    KafkaPanel.add(createKafkaJmsConfigPanel(), gridBagConstraintsJMS);
    gridBagConstraintsJMS.gridy = 2;
    gridBagConstraintsJMS.gridx = 0;
    gridBagConstraintsJMS.weightx = 1.0;
    // REMAINDER and BOTH stay set on the shared constraints for the Avro panel added next.
    gridBagConstraintsJMS.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraintsJMS.fill = GridBagConstraints.BOTH;
    KafkaPanel.add(createKafkaSSLPanel(), gridBagConstraintsJMS);
    gridBagConstraintsJMS.gridy = 1;
    gridBagConstraintsJMS.gridx = 0;
    gridBagConstraintsJMS.weightx = 1.0;
    gridBagConstraintsJMS.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraintsJMS.fill = GridBagConstraints.BOTH;
    KafkaPanel.add(createKafkaAvroPanel(), gridBagConstraintsJMS);
    msgUserInputJMSType(KafkaPanel, detail.NS_KAFKA_STRING, 2);
  }

  /**
   * Row 0 holds the JMS config and row 1 the SSL panel. The second add keeps fill BOTH from the
   * first.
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
    gridBagConstraintsJMS.gridy = 1;
    gridBagConstraintsJMS.gridx = 0;
    gridBagConstraintsJMS.weightx = 1.0;
    gridBagConstraintsJMS.gridwidth = GridBagConstraints.REMAINDER;
    TibcoPanel.add(createTibcoSLLPanel(), gridBagConstraintsJMS);
    msgUserInputJMSType(TibcoPanel, detail.NS_TIBCO_STRING, 2);
  }

  /**
   * Row layout: host and port on row 0, queue manager and channel on row 1, queue on row 2, user
   * and password on row 3. The final index is not needed.
   */
  private JPanel createIbmqJmsConfiguration() {

    JPanel ibmJMSPanel = new JPanel();
    ibmJMSPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), "JMS Config"));
    GridBagLayout gblJMSPanel = new GridBagLayout();
    gblJMSPanel.rowHeights = new int[] { 0 };
    ibmJMSPanel.setLayout(gblJMSPanel);
    int index = commonUserInputJMSType(ibmJMSPanel, detail.NS_IBMMQ_STRING);
    JLabel queueManagerLabel = new JLabel("Queue Manager");
    GridBagConstraints gbc_queueLabel = new GridBagConstraints();
    gbc_queueLabel.anchor = GridBagConstraints.WEST;
    gbc_queueLabel.insets = new Insets(0, 0, 5, 0);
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
    // Post-increment leaves the channel field on this row and advances index for the queue row.
    gbc_queueLabel.gridy = index++;
    gbc_queueLabel.gridx = 3;
    gbc_queueLabel.weightx = 0.9;
    gbc_queueLabel.fill = GridBagConstraints.HORIZONTAL;
    ibmJMSPanel.add(userInputChannel, gbc_queueLabel);
    index = queueUserInputJMSType(ibmJMSPanel, detail.NS_IBMMQ_STRING, index);
    index = userIdPwdUserInputJMSType(ibmJMSPanel, detail.NS_IBMMQ_STRING, index);
    return ibmJMSPanel;
  }
  
  /**
   * Row layout: host and port on row 0, the Topic/Queue choice and its name field on row 1, user
   * and password on row 2. The name field is built here instead of through queueUserInputJMSType,
   * because the radio buttons take the place of the label.
   */
  private JPanel createTibcoJmsConfiguration() {
    JPanel tibcoJmsPanel = new JPanel();
    tibcoJmsPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), "JMS Config"));
    GridBagLayout gblJMSPanel = new GridBagLayout();
    gblJMSPanel.rowHeights = new int[] { 0 };
    tibcoJmsPanel.setLayout(gblJMSPanel);
    int index = commonUserInputJMSType(tibcoJmsPanel, detail.NS_TIBCO_STRING);
    radioButtonTopic = new JRadioButton("Topic");
    // Topic starts selected, which matches the "Enter Topic Name" tooltip set on the name field
    // below.
    radioButtonTopic.setSelected(true);
    radioButtonTopic.addActionListener(this);
    // These action commands are what this class's actionPerformed receives for the two buttons.
    radioButtonTopic.setActionCommand("Topic");
    radioButtonQueue = new JRadioButton("Queue");
    radioButtonQueue.addActionListener(this);
    radioButtonQueue.setActionCommand("Queue");

    // The group makes Topic and Queue mutually exclusive.
    ButtonGroup groupTibco = new ButtonGroup();
    groupTibco.add(radioButtonTopic);
    groupTibco.add(radioButtonQueue);
    GridBagConstraints gridBagConstraintsRadioTibco = new GridBagConstraints();
    gridBagConstraintsRadioTibco.anchor = GridBagConstraints.WEST;
    gridBagConstraintsRadioTibco.gridy = index;
    gridBagConstraintsRadioTibco.gridx = 0;
    tibcoJmsPanel.add(radioButtonTopic, gridBagConstraintsRadioTibco);
    // Both buttons share cell (0, index). Anchoring one WEST and the other EAST keeps them side by
    // side instead of on top of each other.
    gridBagConstraintsRadioTibco.anchor = GridBagConstraints.EAST;
    gridBagConstraintsRadioTibco.gridy = index;
    gridBagConstraintsRadioTibco.gridx = 0;
    tibcoJmsPanel.add(radioButtonQueue, gridBagConstraintsRadioTibco);
    userInputQueue[detail.NS_TIBCO_STRING] = new JTextField();
    userInputQueue[detail.NS_TIBCO_STRING].setToolTipText("Enter Topic Name");
    GridBagConstraints gbc_queueLabel = new GridBagConstraints();
    gbc_queueLabel.insets = new Insets(0, 0, 5, 0);
    gbc_queueLabel.anchor = GridBagConstraints.WEST;
    // Post-increment keeps the name field on the radio-button row and moves index to the
    // user/password row.
    gbc_queueLabel.gridy = index++;
    gbc_queueLabel.gridx = 1;
    gbc_queueLabel.weightx = 0.9;
    gbc_queueLabel.gridwidth = 3;
    gbc_queueLabel.fill = GridBagConstraints.HORIZONTAL;
    tibcoJmsPanel.add(userInputQueue[detail.NS_TIBCO_STRING], gbc_queueLabel);
    index = userIdPwdUserInputJMSType(tibcoJmsPanel, detail.NS_TIBCO_STRING, index);
    return tibcoJmsPanel;
  }
}
