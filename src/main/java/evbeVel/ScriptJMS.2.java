package evbeVel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.util.HashMap;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

/*
 * Builds the Swing configuration panels for JMS destinations, among them the Kafka,
 * Amazon SQS and TIBCO SSL settings.
 */
@SuppressWarnings({ "rawtypes", "unused", "unchecked" })
public class ScriptJMS implements ActionListener, KeyListener  {

    // Builds the Kafka config panel with the common fields, queue, message key, consumer group and
    // user/password rows, in that order.
    private JPanel createKafkaJmsConfigPanel()
     {
          JPanel jmsConfigPanel = null;

          jmsConfigPanel = new JPanel();
          jmsConfigPanel.setBorder(BorderFactory
                    .createTitledBorder(BorderFactory
                              .createEtchedBorder(EtchedBorder.LOWERED),
                              "JMS Config"));

          GridBagLayout gridBagLayout = new GridBagLayout();
          // Only the first row gets an explicit minimum height of 0. The other rows take their
          // height from their components.
          gridBagLayout.rowHeights = new int[] { 0 };
          jmsConfigPanel.setLayout(gridBagLayout);

          // Each helper fills rows from the given index and returns the next free row. The call
          // order therefore sets the vertical order, and each call must get the value the previous
          // one returned.
          int lastRowWithData = commonUserInputJMSType(jmsConfigPanel, ScriptJMSDetail.NS_KAFKA_STRING);

          lastRowWithData = queueUserInputJMSType(jmsConfigPanel, ScriptJMSDetail.NS_KAFKA_STRING, lastRowWithData);

          lastRowWithData = msgKeyInputKafkatype(jmsConfigPanel, ScriptJMSDetail.NS_KAFKA_STRING, lastRowWithData);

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
          // The post-increment puts the field on the label's row and only then advances the
          // counter. If lastRowWithData is 3, label and field sit on row 3 and the user/password
          // rows start at 4.
          gridBagConsGrp.gridy = lastRowWithData++;
          gridBagConsGrp.weightx = 0.9;
          gridBagConsGrp.gridwidth = 3;
          gridBagConsGrp.fill = GridBagConstraints.HORIZONTAL;
          jmsConfigPanel.add(userInputConsumerGroup, gridBagConsGrp);

          // Gets the row after the consumer group. Its return value is not used, because nothing
          // is added below it.
          userIdPwdUserInputJMSType(jmsConfigPanel, ScriptJMSDetail.NS_KAFKA_STRING, lastRowWithData);

          return jmsConfigPanel;
     }

    // Builds the SQS config panel on fixed rows: row 0 queue name, row 1 queue type and group ID,
    // row 2 region.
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


          JLabel labelQName = new JLabel("Queue Name");
          GridBagConstraints gridBagQName = new GridBagConstraints();
          gridBagQName.anchor = GridBagConstraints.WEST;
          gridBagQName.insets = new Insets(0, 0, 5, 0);
          gridBagQName.gridx = 0;
          gridBagQName.gridy = 0;
          gridBagQName.weightx = 0.1;
          jmsConfigPanel.add(labelQName, gridBagQName);

          // Stored in the shared queue array under the SQS slot, next to the queue fields of other
          // destination types.
          userInputQueue[ScriptJMSDetail.NS_AMAZON_SQS] = new JTextField();
          userInputQueue[ScriptJMSDetail.NS_AMAZON_SQS].setToolTipText("Enter Queue Name");
          // GridBagLayout stores a copy of the constraints at add(), so reusing this object is
          // possible. Every field not reset here still carries over, like anchor WEST from the
          // label.
          gridBagQName.insets = new Insets(0, 0, 5, 0);
          gridBagQName.gridx = 1;
          gridBagQName.gridy = 0;
          gridBagQName.weightx = 0.9;
          gridBagQName.gridwidth = 4;
          gridBagQName.fill = GridBagConstraints.HORIZONTAL;
          jmsConfigPanel.add(userInputQueue[ScriptJMSDetail.NS_AMAZON_SQS], gridBagQName);


          // gridwidth 4 and fill HORIZONTAL from the queue field still apply to this label.
          // gridwidth goes back to 1 only before the radio buttons.
          JLabel labelQType = new JLabel("Queue Type");
          gridBagQName.anchor = GridBagConstraints.WEST;
          gridBagQName.insets = new Insets(0, 0, 5, 0);
          gridBagQName.gridx = 0;
          // Row 1 holds the queue type buttons and the Group ID label and field. Only gridx
          // changes for them.
          gridBagQName.gridy = 1;
          gridBagQName.weightx = 0.1;
          jmsConfigPanel.add(labelQType, gridBagQName);


          radioButtonStandard = new JRadioButton("Standard");
          radioButtonStandard.setSelected(true);
          radioButtonStandard.addActionListener(this);
          radioButtonStandard.setActionCommand("Standard");

          radioButtonFIFO = new JRadioButton("FIFO");
          radioButtonFIFO.addActionListener(this);
          radioButtonFIFO.setActionCommand("FIFO");


          // The group makes Standard and FIFO mutually exclusive. Standard starts selected, which
          // matches the Group ID field starting disabled.
          ButtonGroup gridBagQTypeBg = new ButtonGroup();
          gridBagQTypeBg.add(radioButtonFIFO);
          gridBagQTypeBg.add(radioButtonStandard);


          gridBagQName.weightx = 0.1;
          // From here on each component takes a single column.
          gridBagQName.gridwidth = 1 ;
          gridBagQName.gridx = 1;
          // The 50-pixel right inset on Standard and the -51 left inset on FIFO pull FIFO back
          // into Standard's cell, so the two buttons sit side by side.
          gridBagQName.insets = new Insets(0, 0, 5, 50);

          jmsConfigPanel.add(radioButtonStandard, gridBagQName);


          gridBagQName.gridx = 2;
          gridBagQName.anchor = GridBagConstraints.FIRST_LINE_START;
          gridBagQName.insets = new Insets(0, -51, 5, 0);
          jmsConfigPanel.add(radioButtonFIFO, gridBagQName);

           gridBagQName.insets = new Insets(0, 0, 5, 0);


           JLabel labelGroupID = new JLabel("Group ID");
           gridBagQName.anchor = GridBagConstraints.WEST;
           gridBagQName.insets = new Insets(0, 0, 5, 20);
           gridBagQName.gridx = 3;
           gridBagQName.weightx = 0.1;
           jmsConfigPanel.add(labelGroupID, gridBagQName);

           userInputGroupID = new JTextField();
           userInputGroupID.setToolTipText("Enter Group ID");
           userInputGroupID.setEnabled(false);
           // The 350-pixel right inset keeps the Group ID field narrow even though weightx is 0.9.
           // The -20 left inset pulls it toward its label.
           gridBagQName.insets = new Insets(0, -20, 5, 350);
           gridBagQName.anchor = GridBagConstraints.WEST;
           gridBagQName.gridx = 4;
           gridBagQName.weightx = 0.9;
           gridBagQName.fill = GridBagConstraints.HORIZONTAL;
           jmsConfigPanel.add(userInputGroupID, gridBagQName);

           JLabel labelRegion = new JLabel("Region");
           gridBagQName.anchor = GridBagConstraints.WEST;
           gridBagQName.insets = new Insets(0, 0, 5, 0);
           gridBagQName.gridx = 0;
           // The region row also keeps fill HORIZONTAL from the Group ID field, so the combo
           // stretches. The -100 right inset lets it extend past its column.
           gridBagQName.gridy = 2;
           gridBagQName.weightx = 0.1;
           jmsConfigPanel.add(labelRegion, gridBagQName);

          // This must run before the combo is built; until then allRegionsMap is null and keySet()
          // would throw.
          createallRegionsMap();
          // The combo lists the display names, and the region code comes from looking the selected
          // name up in allRegionsMap. For example, "US East (Ohio)" gives "us-east-2". HashMap
          // keeps no insertion order, so the list order and the first selected entry are not
          // fixed.
          comboBoxRegion = new JComboBox(allRegionsMap.keySet().toArray());

          gridBagQName.anchor = GridBagConstraints.WEST;
          gridBagQName.insets = new Insets(0, 0, 5, -100);
          gridBagQName.gridx = 1;
          gridBagQName.weightx = 0.1;
          jmsConfigPanel.add(comboBoxRegion, gridBagQName);


          return jmsConfigPanel;
	}


    // Stays null until createallRegionsMap runs.
    private HashMap<String, String> allRegionsMap = null;

     // Builds a new map on every call, replacing the previous one. Keys are the names shown to the
     // user and values the region codes, so each display name must be unique.
     void createallRegionsMap() {
     allRegionsMap = new HashMap();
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



     // Builds the SQS credentials panel: row 0 access key and secret key, row 1 key path, Browse
     // and profile. The panel is also kept in a field.
     private JPanel createAmazonSqsAccessKeySettingsPanel() {

          SqsAccessKeySettingsPanel = new JPanel();
          SqsAccessKeySettingsPanel.setBorder(BorderFactory
                    .createTitledBorder(BorderFactory
                              .createEtchedBorder(EtchedBorder.LOWERED),
                              "Access Key Settings"));

          GridBagLayout gridBagLayout = new GridBagLayout();
          gridBagLayout.rowHeights = new int[] { 0 };
          SqsAccessKeySettingsPanel.setLayout(gridBagLayout);

          GridBagConstraints gridBagQName = new GridBagConstraints();



          radioButtonAccessKey = new JRadioButton("Access Key");
          // Access Key starts selected, so the path field, Browse button and profile combo below
          // all start disabled.
          radioButtonAccessKey.setSelected(true);
          radioButtonAccessKey.addActionListener(this);
          radioButtonAccessKey.setActionCommand("Access Key");

          radioButtonAccessKeyPath = new JRadioButton("Access Key Path");
          radioButtonAccessKeyPath.addActionListener(this);
          radioButtonAccessKeyPath.setActionCommand("Access Key Path");


          // The two credential sources exclude each other, and this panel is the ActionListener
          // for both buttons.
          ButtonGroup gridBagQTypeBg = new ButtonGroup();
          gridBagQTypeBg.add(radioButtonAccessKey);
          gridBagQTypeBg.add(radioButtonAccessKeyPath);


          gridBagQName.anchor = GridBagConstraints.WEST;
          gridBagQName.insets = new Insets(0, 0, 5, 0);
          gridBagQName.gridx = 0;
          gridBagQName.gridy = 0;
          gridBagQName.weightx = 0.1;
          SqsAccessKeySettingsPanel.add(radioButtonAccessKey, gridBagQName);

          userInputAccessKey = new JTextField();
          userInputAccessKey.setToolTipText("Enter Access Key");
          // The negative right inset lets the field reach into the next column.
          gridBagQName.insets = new Insets(0, 0, 5, -70);
          gridBagQName.anchor = GridBagConstraints.WEST;
          gridBagQName.gridx = 1;
          gridBagQName.weightx = 0.9;
          gridBagQName.gridwidth = 1;
          gridBagQName.fill = GridBagConstraints.HORIZONTAL;
          SqsAccessKeySettingsPanel.add(userInputAccessKey, gridBagQName);



          gridBagQName.gridwidth = 1;

          JLabel labelSecretAccessKey = new JLabel("Secret Access Key");
          // PAGE_END anchors the label to the bottom of its cell. The 50-pixel left inset here and
          // the -50 on the field keep label and field close.
          gridBagQName.anchor = GridBagConstraints.PAGE_END;
          gridBagQName.insets = new Insets(0, 50, 10, 0);
          gridBagQName.gridx = 3;
          gridBagQName.weightx = 0.7;



          SqsAccessKeySettingsPanel.add(labelSecretAccessKey, gridBagQName);



          userInputSecretAccessKey = new JPasswordField();
          userInputSecretAccessKey.setToolTipText("Enter Secret Access Key");
          gridBagQName.insets = new Insets(0, -50, 5, 0);
          gridBagQName.anchor = GridBagConstraints.PAGE_END;
          gridBagQName.gridx = 4;
          gridBagQName.weightx = 0.2;

          SqsAccessKeySettingsPanel.add(userInputSecretAccessKey, gridBagQName);

          gridBagQName.anchor = GridBagConstraints.WEST;
          gridBagQName.insets = new Insets(0, 0, 5, 0);
          gridBagQName.gridx = 0;
          // Every component before this shares row 0, because gridy was set only once. This starts
          // the second row.
          gridBagQName.gridy = 1;
          gridBagQName.weightx = 0.1;
          SqsAccessKeySettingsPanel.add(radioButtonAccessKeyPath, gridBagQName);

          userInputAccessKeyPath = new JTextField();
          userInputAccessKeyPath.setToolTipText("Enter Access Key Path");
          userInputAccessKeyPath.setEnabled(false);
          gridBagQName.insets = new Insets(0, 0, 5, -70);
          gridBagQName.anchor = GridBagConstraints.WEST;
          gridBagQName.gridx = 1;
          gridBagQName.weightx = 0.9;
          gridBagQName.fill = GridBagConstraints.HORIZONTAL;
          SqsAccessKeySettingsPanel.add(userInputAccessKeyPath, gridBagQName);

          browseAccessKeyPath = new JButton("Browse");
          browseAccessKeyPath.addActionListener(this);
          browseAccessKeyPath.setActionCommand("Browse");
          browseAccessKeyPath.setEnabled(false);
          gridBagQName.gridx = 2;
          gridBagQName.weightx = 0.1;
          // NONE keeps the button at its preferred size. fill is set back to HORIZONTAL right
          // after the add, so later fields still stretch.
          gridBagQName.fill = GridBagConstraints.NONE;
          gridBagQName.insets = new Insets(0, 75, 5, -15);
          SqsAccessKeySettingsPanel.add(browseAccessKeyPath, gridBagQName);
          gridBagQName.fill = GridBagConstraints.HORIZONTAL;

          JLabel lblProfile = new JLabel("Profile");
          gridBagQName.anchor = GridBagConstraints.PAGE_END;
          gridBagQName.insets = new Insets(0, 50, 10, 0);

          gridBagQName.gridx = 3;
          gridBagQName.weightx = 0.7;
          SqsAccessKeySettingsPanel.add(lblProfile, gridBagQName);


          // The single placeholder entry keeps the combo from being empty before any profiles are
          // loaded.
          Object[] listTemp = {"<EMPTY>"};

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


    // Builds the TIBCO SSL panel in a field, five columns wide: label, field spanning 1 to 3, and
    // Browse in column 4 where there is one.
    private JPanel createTibcoSLLPanel()
     {
          TibcoSSLPanel = new JPanel();
          TibcoSSLPanel.setBorder(BorderFactory
                    .createTitledBorder(BorderFactory
                              .createEtchedBorder(EtchedBorder.LOWERED),
                              "Advanced Settings for SSL"));

          // The SSL panel starts hidden and has to be made visible before its fields can be seen.
          TibcoSSLPanel.setVisible(false);

          GridBagLayout gridBagLayout = new GridBagLayout();
          gridBagLayout.rowHeights = new int[] { 0 };
          TibcoSSLPanel.setLayout(gridBagLayout);

          // Rows run 0 SSL password, 1 ciphers, 2 private key, 3 trusted CA, 4 issuer, 5 identity.
          // Each field's post-increment moves to the next row.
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

          browsePrivateKeyFile = new JButton("Browse");
          browsePrivateKeyFile.addActionListener(this);
          // All Browse buttons here and in the SQS panel share the "Browse" command, so a handler
          // can only tell them apart by event source.
          browsePrivateKeyFile.setActionCommand("Browse");
          // gridy still holds the row from before rowCnt++, so the Browse button lands on the path
          // field's row in column 4, just past the field's columns 1 to 3.
          gridBagPrivateKeyFile.gridx = 4;
          gridBagPrivateKeyFile.weightx = 0.1;
          gridBagPrivateKeyFile.insets = new Insets(0, 0, 5, 0);
          TibcoSSLPanel.add(browsePrivateKeyFile, gridBagPrivateKeyFile);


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

          return TibcoSSLPanel;
     }


    // Indexed by ScriptJMSDetail namespace constants such as NS_AMAZON_SQS, so every index used
    // must be below 4.
    private JTextField userInputQueue[] = new JTextField[4];
    private JTextField userInputConsumerGroup;
    private JTextField userInputCiphers;

    private JTextField userInputPrivateKeyFile;
    private JButton browsePrivateKeyFile;
    private JTextField userInputTrustedCA;
    private JButton browsetrustedCA;
    private JTextField userInputIssuer;
    private JButton browseIssuer;
    private JTextField userInputIdentity;
    private JButton browseIdentity;
    private JPasswordField userInputSslPwd;
    private JPanel TibcoSSLPanel;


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
    private JComboBox userInputProfileCombo;

    private JPanel SqsAccessKeySettingsPanel;


    JScrollPane js = new JScrollPane();
}
