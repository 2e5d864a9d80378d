package syraBex;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import pac1.Bean.ScriptFlowUtils;
import pac1.Bean.ScriptHash;
import pac1.Bean.ScriptParsingData;
import pac1.Bean.ScriptUrlInfo;
import pac1.Bean.ScriptUtilsBean;
import vallaLio.ScriptUtils;

/**
 * Swing handler that turns the protocol form fields into the text of one page API call, such as
 * ns_web_url or ns_smtp_send, for either a C or a JAVA script, and records the URL details of that
 * call in pageData.
 */
public class ScriptCommonGUI implements KeyListener, ActionListener 
{
   private String className = "ScriptCommonGUI";
   private ScriptMain scriptMain;
   private ScriptLog scriptLog;
   private JTextField txtInput;
   private String projName;
   private String subProjName;
   private String scriptName;
   private JComboBox protocolCombo;
   private ScriptUrlInfo pageData;
   private JRadioButton radioYes;
   private JRadioButton radioTypeBinary;
  
   /**
    * These codes are compared with the value getPageApiTypeFromApi returns for the selected
    * protocol label, so each must stay distinct.
    */
   private int WEB_URL_API = 0;
   private int SMTP_SEND_API = 1;
   private int POP_GET_API = 2;
   private int POP_STAT_API = 3;
   private int POP_LIST_API = 4;
   private int FTP_GET_API = 5;
   private int FTP_PUT_API = 6;
   private int DNS_QUERY_API = 7;
   
   private JTextField dnsServerIPTextField;
   private JComboBox dnsQueryType;
   private JTextField dnsQueryNameTextField;
   private JTextField dnsQueryAssertRRTypeTextField;
   private JTextField dnsQueryAssertRRDataTextField;
   private JTextField ftpServerTextField;
   private JTextField ftpServerUserIDTextField;
   private JTextField ftpServerPasswordTextField;
   private JTextField ftpServerFileTextField;
   private JTextField smtpServerTextField;
   private JTextField smtpServerUserIDTextField;
   private JTextField smtpServerPasswordTextField;
   private JTextField smtpServerFromEmailTextField;
   private JTextField smtpServerToEmailsTextField;
   private JTextField smtpServerCcEmailsTextField;
   private JTextField smtpServerBccEmailsTextField;
   private JTextField smtpServerSubjectTextField;
   private JTextArea smtpServerBodyTextArea;
   private JTextField smtpServerAttachementTextField;
   private JTextField smtpServerHeaderTextField;
   private JSpinner smtpServerMessageCountSpinner;
   private JTextField webUrlTextField;
   private JComboBox webUrlMethodComboBox;
   private JComboBox webUrlVersionComboBox;
   private JTextField webUrlHeaderTextField;
   private JTextField webUrlPostUrlCallBackTextField;
   private JTextField webUrlPreUrlCallBackTextField; 
   private JTextArea webUrlBODYTextArea;
   private JComboBox webUrlTypeComboBox;
   
   private JRadioButton radioInlineFirst;
   private JRadioButton radioInlineMiddle;
   private JRadioButton radioInlineLast;
   
   private JTextField popServerTextField;
   private JTextField popUserIDTextField;
   private JTextField popPasswordTextField;
   
   /**
    * Returns the generated call text, or null when the name is rejected, the argument map is null
    * or empty, or the mandatory arguments are missing. Every null return leaves the script
    * unchanged.
    */
   private String getPageArgumentStr()
   {
      String str = "";
      String urlArgument = "";
      String jniParam = "";
      String scriptType = scriptMain.scriptData.getScriptType();
      String protocol = protocolCombo.getSelectedItem().toString();
      String API_NAME = txtInput.getText();

      // Inline web URLs skip the action name check; every other call must pass
      // ScriptUtils.isValidName first.
      if(protocol.equals("Web URL") && webUrlTypeComboBox.getSelectedItem().equals("InLine"))
      {
        scriptLog.debugLog(className, "getPageArgumentStr", "", "", "Inline API check for page name is not applied");
      }
      else if(!ScriptUtils.isValidName(API_NAME, "Action"))
        return null;

      // pageData is rebuilt on every call, so nothing from a previous page is carried over.
      pageData = new ScriptUrlInfo();
      pageData.setPageName(API_NAME);
      pageData.setUrlType(true);
      pageData.setInlineUrlId(0);

      if(protocol.equals("Web URL") && webUrlTypeComboBox.getSelectedItem().equals("Main")) {
        // JAVA output starts on a new line as "status = nsApi.<api>(" at indent 4, while C output
        // is the bare call, so the two script types need separate prefixes.
        if(scriptType.equalsIgnoreCase("JAVA"))
          str += ("\n" + ScriptFlowUtils.appendIndent(4) + "status = nsApi.ns_web_url(\"" +  API_NAME + "\"");
        else str += "ns_web_url(\"" +  API_NAME + "\"";
      }
      else if(protocol.equals("Web URL") && webUrlTypeComboBox.getSelectedItem().equals("InLine") && radioInlineFirst.isSelected()) {
        // The first inline URL opens the INLINE_URLS block. JAVA gets one more indent level than C
        // to match its deeper call.
        if(scriptType.equalsIgnoreCase("C"))
          str += ScriptFlowUtils.appendIndent() + "INLINE_URLS,\n" +  ScriptFlowUtils.appendIndent(2 * ScriptFlowUtils.indent);
        else str += ScriptFlowUtils.appendIndent(4) + "INLINE_URLS,\n" +  ScriptFlowUtils.appendIndent(3 * ScriptFlowUtils.indent);
      }
      else if(protocol.equals("Web URL")  && webUrlTypeComboBox.getSelectedItem().equals("InLine") && (radioInlineMiddle.isSelected() || radioInlineLast.isSelected())){
        // Middle and last inline URLs only add indentation, because the block was already opened
        // by the first one.
        if(scriptType.equalsIgnoreCase("JAVA"))
          str += ScriptFlowUtils.appendIndent(2 * ScriptFlowUtils.indent);
        else str += ScriptFlowUtils.appendIndent(ScriptFlowUtils.indent);
      }
      else if (protocol.equals("SMTP Send")) {
        if(scriptType.equalsIgnoreCase("JAVA"))
          str += ("\n" + ScriptFlowUtils.appendIndent(4) + "status = nsApi.ns_smtp_send(\"" +  API_NAME + "\"");
        else str += "ns_smtp_send(\"" + API_NAME + "\"";
      }
      else if (protocol.equals("POP Get")) {
        if(scriptType.equalsIgnoreCase("JAVA"))
          str += ("\n" + ScriptFlowUtils.appendIndent(4) + "status = nsApi.ns_pop_get(\"" +  API_NAME + "\"");
        else str += "ns_pop_get(\"" +  API_NAME + "\"";
      }
      else if (protocol.equals("POP Stat")) {
        if(scriptType.equalsIgnoreCase("JAVA"))
          str += ("\n" + ScriptFlowUtils.appendIndent(4) + "status = nsApi.ns_pop_stat(\"" +  API_NAME + "\"");
        else str += "ns_pop_stat(\"" +  API_NAME + "\"";
      }
      else if (protocol.equals("POP List")) {
        if(scriptType.equalsIgnoreCase("JAVA"))
          str += ("\n" + ScriptFlowUtils.appendIndent(4) + "status = nsApi.ns_pop_list(\"" +  API_NAME + "\"");
        else str += "ns_pop_list(\"" +  API_NAME + "\"";
      }
      else if (protocol.equals("FTP Get")) {
        if(scriptType.equalsIgnoreCase("JAVA"))
          str += ("\n" + ScriptFlowUtils.appendIndent(4) + "status = nsApi.ns_ftp_get(\"" +  API_NAME + "\"");
        else str += "ns_ftp_get(\"" +  API_NAME + "\"";
      }
      else if (protocol.equals("FTP Put")) {
        if(scriptType.equalsIgnoreCase("JAVA"))
          str += ("\n" + ScriptFlowUtils.appendIndent(4) + "status = nsApi.ns_ftp_put(\"" +  API_NAME + "\"");
        else str += "ns_ftp_put(\"" +  API_NAME + "\"";
      }
      else if (protocol.equals("DNS Query")) {
        if(scriptType.equalsIgnoreCase("JAVA"))
          str += ("\n" + ScriptFlowUtils.appendIndent(4) + "status = nsApi.ns_dns_query(\"" +  API_NAME + "\"");
        else str += "ns_dns_query(\"" +  API_NAME + "\"";
      }

      String label = null;
      String value = null;
      LinkedHashMap allArguments = new LinkedHashMap();
      // The map's insertion order sets the order of the arguments in the generated call.
      allArguments = getArgumentMapForPageAPI(protocol);
      if (allArguments == null)
      {
        scriptLog.debugLog(className, "getPageArgumentStr", "", "", "Argument list is null, Hence returning.");
        return null;
      } else if (allArguments.isEmpty())
      {
        scriptLog.debugLog(className, "getPageArgumentStr", "", "", "Argument list is empty, Hence returning.");
        return null;
      }

      Iterator it = allArguments.entrySet().iterator();
      while (it.hasNext()) {
        Map.Entry pairs = (Map.Entry) it.next();
        value = (String) pairs.getValue();
        // Empty values are skipped. This is how defaults such as GET, version 1.1 and a zero
        // message count are left out of the call.
        if ((value == null) || (value.equals("")))
          continue;
        label = (String) pairs.getKey();
        // Inline entries are written as "LABEL=VALUE", each followed by ", " on the same line
        // rather than a leading ",\n" like main calls.
        if(protocol.equals("Web URL") && webUrlTypeComboBox != null && webUrlTypeComboBox.getSelectedItem().equals("InLine")) {
           // BODY is wrapped in BODY_BEGIN/BODY_END with the value quoted on its own line, one
           // indent level deeper than the markers.
           if(label.equals("BODY")) {
              if(scriptType.equals("C"))
                str += "\n" + ScriptFlowUtils.appendIndent(2 * ScriptFlowUtils.indent) + "BODY_BEGIN,"
                       + "\n" + ScriptFlowUtils.appendIndent(3 * ScriptFlowUtils.indent) + "\"" + value + "\",\n"
                       + ScriptFlowUtils.appendIndent(2 * ScriptFlowUtils.indent) + "BODY_END,\n" + ScriptFlowUtils.appendIndent(2 * ScriptFlowUtils.indent);
              else  
                str += "\n" +  ScriptFlowUtils.appendIndent(3 * ScriptFlowUtils.indent) + "BODY_BEGIN," 
                + "\n" +  ScriptFlowUtils.appendIndent(4 * ScriptFlowUtils.indent) + "\"" + value + "\",\n"
                +  ScriptFlowUtils.appendIndent(3 * ScriptFlowUtils.indent) + "BODY_END,\n" +  ScriptFlowUtils.appendIndent(3 * ScriptFlowUtils.indent);
           }
          else str += "\"" + label + "=" + value + "\", ";
        } else
        if(scriptType.equals("C"))
        {
          if(label.equals("BODY"))
          {
            str += ",\n" + ScriptFlowUtils.appendIndent(ScriptFlowUtils.indent)  + "BODY_BEGIN," + ScriptFlowUtils.appendIndent(2 * ScriptFlowUtils.indent) + "\n" + ScriptFlowUtils.appendIndent(2 * ScriptFlowUtils.indent) + "\"" + value + "\",\n" + ScriptFlowUtils.appendIndent(ScriptFlowUtils.indent) + "BODY_END";
          }
          else {
             str += ",\n" +  ScriptFlowUtils.appendIndent(ScriptFlowUtils.indent) + "\"" + label + "=" + value + "\"";
         }
      } else {
        if(label.equals("BODY"))
        {
            str += ",\n" + ScriptFlowUtils.appendIndent(2 * ScriptFlowUtils.indent)  + "BODY_BEGIN," + ScriptFlowUtils.appendIndent(2 * ScriptFlowUtils.indent) + "\n" + ScriptFlowUtils.appendIndent(3 * ScriptFlowUtils.indent) + "\"" + value + "\",\n" + ScriptFlowUtils.appendIndent(2 * ScriptFlowUtils.indent) + "BODY_END";
        }
        else {
           str += ",\n" + ScriptFlowUtils.appendIndent(2 * ScriptFlowUtils.indent) + "\"" + label + "=" + value + "\"";
        }
      }
    // This matches URL and every *_SERVER label, and also DNS_SERVER_IP. For each match, pageData
    // is updated after the argument has been appended.
    if(label.equals("URL") || label.contains("SERVER")) {
        if (!(value.startsWith("http://") || value.startsWith("https://"))) {
          pageData.setUrl(value);
          pageData.setUrlFilePath(value);
        } else {
          URL url = null;
          try {
            url = new URL(value);

          } catch (MalformedURLException e) {
            scriptLog.stackTraceLog(className, "getPageArgumentStr", "", "", "Exception in the creating the URL:", e);
          }

          //Get the work directory
          String wdir = scriptMain.scriptConfig.getValue("NS_WDIR");
          //Check whether wdir is set if not get the wdir from path
          if (wdir == null || wdir.equals("")) {
            wdir = scriptMain.scriptData.getWorkPath();
            scriptLog.debugLog(className, "getPageArgumentStr", "", "", "Setting the wdir = " + wdir);
          }

          //Parsing the url
          ScriptParsingData parsingData = ScriptUtilsBean.parseFileNameAndPath(url.toString(),
                                                                               wdir + "scripts/" + projName + "/" + subProjName + "/" +
                                                                               scriptName + "/dump/" +
                                                                               (scriptMain.scriptLeftPane.getOpenFileName()).substring(0,
                                                                                                                                       (scriptMain.scriptLeftPane.getOpenFileName()).length() -
                                                                                                                                       2) + "/",
                                                                               API_NAME, new HashMap(), false);
          ScriptHash scriptHash = new ScriptHash();
          scriptHash.setRootPath(parsingData.getUnParsedPath());
          pageData.setRootPath(scriptHash.getRootPath());
          pageData.setUrl(url.toString());
          // When the unparsed path is empty, a "/" is put between the parsed path and the file
          // name, and the dump path becomes "/".
          pageData.setUrlFilePath(parsingData.getParsedPath() +
                                  (parsingData.getUnParsedPath().equals("") ? "/" : "") +
                                  parsingData.getParsedFileName());
          pageData.setDumpPath(parsingData.getUnParsedPath().equals("") ? "/" : parsingData.getUnParsedPath());
          pageData.setHost(url.getHost().toString() + (url.getPort() > 0 ? (":" + url.getPort()) : ""));
        }
      }
    }
      // Mandatory arguments are checked against the finished argument text, not the map.
      boolean isValidateArg = validateArgs(protocol, str);

      if(isValidateArg == false) {
        JOptionPane.showMessageDialog(null, "Mendatory Arguments not found for \'" + protocolCombo.getSelectedItem().toString() +"\'.", "ERROR", 0);
        return null;
      }

      // A middle inline URL ends with "END_INLINE," so that the next inline entry can follow.
      // First and last end without the comma.
      if(protocol.equals("Web URL") && webUrlTypeComboBox != null && webUrlTypeComboBox.getSelectedItem().equals("InLine") && radioInlineMiddle.isSelected())
      {
         str = str + "END_INLINE,";
      }else   if(protocol.equals("Web URL") && webUrlTypeComboBox != null && webUrlTypeComboBox.getSelectedItem().equals("InLine") && radioInlineFirst.isSelected())
      {
         if(scriptType.equalsIgnoreCase("c"))
           str = str + "END_INLINE";
         else
           str = str + "END_INLINE";
      }else  if(protocol.equals("Web URL") && webUrlTypeComboBox != null && webUrlTypeComboBox.getSelectedItem().equals("InLine") && radioInlineLast.isSelected())
      {
         str = str + "END_INLINE";
      }else
      if(scriptType.equalsIgnoreCase("c")){
        // Non-inline calls close with ");" on a new line, at the default indent for C and at
        // indent 4 for JAVA.
        str = str + "\n" + ScriptFlowUtils.appendIndent() + ");";
      } else
        str = str + "\n" + ScriptFlowUtils.appendIndent(4) + ");";

      return str;
   }
   /**
    * Despite its name, the parameter holds the protocol label, such as "SMTP Send". Returns null
    * after showing an error dialog for invalid email input. Returns an empty map when the web URL
    * check fails or the label matches no code, and the caller treats that as a stop as well.
    */
   private LinkedHashMap getArgumentMapForPageAPI(String API_NAME)
   {
    int argApiName = getPageApiTypeFromApi(API_NAME);
    LinkedHashMap allArguments = new LinkedHashMap();

    if (argApiName == WEB_URL_API)
    {
      boolean returnType = validateWebUrlArgument();

      if(returnType)
      {
      allArguments.put("URL", webUrlTextField.getText());

      // GET is stored as empty so the METHOD argument is left out.
      if(webUrlMethodComboBox.getSelectedItem().toString().trim().equals("GET"))
        allArguments.put("METHOD", "");
      else
        allArguments.put("METHOD", webUrlMethodComboBox.getSelectedItem());

      // Version 1.1 is stored as empty so the VERSION argument is left out.
      if (webUrlVersionComboBox.getSelectedItem().toString().trim().equals("1.1"))
        allArguments.put("VERSION", "");
      else
        allArguments.put("VERSION", webUrlVersionComboBox.getSelectedItem());

      allArguments.put("HEADER", webUrlHeaderTextField.getText());
      allArguments.put("PREURLCALLBACK", webUrlPreUrlCallBackTextField.getText());
      allArguments.put("POSTURLCALLBACK", webUrlPostUrlCallBackTextField.getText());
      allArguments.put("BODY", webUrlBODYTextArea.getText());
    }
    } else if (argApiName == SMTP_SEND_API)
    {
      allArguments.put("SMTP_SERVER", smtpServerTextField.getText());
      // To addresses are required, and are checked with the list flag set and "," as the
      // separator. From is checked with the list flag cleared.
      if (scriptMain.scriptUtils.isValidEmail(smtpServerToEmailsTextField.getText(), true, ","))
        allArguments.put("TO_EMAILS", smtpServerToEmailsTextField.getText());
      else {
        JOptionPane.showMessageDialog(null, "To Email(s) are not in proper format. Please give proper format as per the syntax.\n<local-part>@<domain> e.g., abc@mail.example ", "ERROR", 0);
        return null;
      }

      if (scriptMain.scriptUtils.isValidEmail(smtpServerFromEmailTextField.getText(), false, ","))
        allArguments.put("FROM_EMAIL", smtpServerFromEmailTextField.getText());
      else {
        JOptionPane.showMessageDialog(null, "From Email is not in proper format. Please give proper format as per the syntax.\n<local-part>@<domain> e.g., abc@mail.example ", "ERROR", 0);
        return null;
      }
      allArguments.put("USER_ID", smtpServerUserIDTextField.getText());
      allArguments.put("PASSWORD", smtpServerPasswordTextField.getText());
      if (scriptMain.scriptUtils.isValidEmail(smtpServerCcEmailsTextField.getText(), true, ","))
        allArguments.put("CC_EMAILS", smtpServerCcEmailsTextField.getText());
      else {
        // CC is optional: an empty field is only logged, but a non-empty invalid value stops
        // generation.
        if (!smtpServerCcEmailsTextField.getText().equals(""))
          {
          JOptionPane.showMessageDialog(null, "CC Email(s) are not in proper format. Please give proper format as per the syntax.\n<local-part>@<domain> e.g., abc@mail.example ", "ERROR", 0);
          return null;
        }
        scriptLog.debugLog(className, "getArgumentMapForPageAPI", "", "", "CC Emails are empty.");
      }
      if (scriptMain.scriptUtils.isValidEmail(smtpServerBccEmailsTextField.getText(), true, ","))
        allArguments.put("BCC_EMAILS", smtpServerBccEmailsTextField.getText());
      else {
        // BCC follows the same rule as CC.
        if (!smtpServerBccEmailsTextField.getText().equals(""))
        {
          JOptionPane.showMessageDialog(null, "BCC Email(s) are not in proper format. Please give proper format as per the syntax.\n<local-part>@<domain> e.g., abc@mail.example ", "ERROR", 0);
          return null;
        }
        scriptLog.debugLog(className, "getArgumentMapForPageAPI", "", "", "BCC Emails are empty.");
      }
      allArguments.put("SUBJECT", smtpServerSubjectTextField.getText());
      allArguments.put("HEADER", smtpServerHeaderTextField.getText());
      allArguments.put("ATTACHMENT", smtpServerAttachementTextField.getText());
      // A count of zero is stored as empty, so MESSAGE_COUNT is omitted.
      if (Integer.parseInt(smtpServerMessageCountSpinner.getValue().toString()) == 0) {
        allArguments.put("MESSAGE_COUNT", "");
      } else {
        allArguments.put("MESSAGE_COUNT", smtpServerMessageCountSpinner.getValue().toString());
      }
      allArguments.put("BODY", smtpServerBodyTextArea.getText());
    } else if ((argApiName == POP_GET_API) || (argApiName == POP_STAT_API) ||
               (argApiName == POP_LIST_API))
    {
      allArguments.put("POP_SERVER", popServerTextField.getText());
      allArguments.put("USER_ID", popUserIDTextField.getText());
      allArguments.put("PASSWORD", popPasswordTextField.getText());
    } else if (argApiName == FTP_GET_API)
    {
      allArguments.put("FTP_SERVER", ftpServerTextField.getText());
      allArguments.put("USER_ID", ftpServerUserIDTextField.getText());
      allArguments.put("PASSWORD", ftpServerPasswordTextField.getText());

      // TYPE is never empty, so FTP calls always carry it: "I" when the binary radio is selected,
      // otherwise "A".
      if (radioTypeBinary.isSelected())
        allArguments.put("TYPE", "I");
      else {
        allArguments.put("TYPE", "A");
      }

      allArguments.put("FILE", ftpServerFileTextField.getText());
    } else if (argApiName == FTP_PUT_API)
    {
      allArguments.put("FTP_SERVER", ftpServerTextField.getText());
      allArguments.put("USER_ID", ftpServerUserIDTextField.getText());
      allArguments.put("PASSWORD", ftpServerPasswordTextField.getText());

      if (radioTypeBinary.isSelected())
        allArguments.put("TYPE", "I");
      else {
        allArguments.put("TYPE", "A");
      }

      // PASSIVE is likewise always emitted for FTP Put, as "Y" or "N".
      if (radioYes.isSelected())
        allArguments.put("PASSIVE", "Y");
      else {
        allArguments.put("PASSIVE", "N");
      }

      allArguments.put("FILE", ftpServerFileTextField.getText());
    } else if (argApiName == DNS_QUERY_API)
    {
      allArguments.put("DNS_SERVER_IP", dnsServerIPTextField.getText());
      // The DNS query type is stored as the combo's selected item.
      allArguments.put("TYPE", dnsQueryType.getSelectedItem());
      allArguments.put("ASSERT_RR_TYPE", dnsQueryAssertRRTypeTextField.getText());
      allArguments.put("NAME", dnsQueryNameTextField.getText());
      allArguments.put("ASSERT_RR_DATA", dnsQueryAssertRRDataTextField.getText());
    }

    return allArguments;
  }
}
