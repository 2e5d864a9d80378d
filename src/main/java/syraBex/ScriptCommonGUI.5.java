package syraBex;

import com.cavisson.netstorm.gui.java.client.common.CustomOptionPane;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import pac1.Bean.ScriptFlowUtils;
import vallaLio.ScriptUtils;

public class ScriptCommonGUI implements KeyListener, ActionListener {
  private ArrayList<JCheckBox> scriptLibJarList = new ArrayList<JCheckBox>();

  private String className = "ScriptCommonGUI";

  private ScriptMain scriptMain;

  private ScriptLog scriptLog;

  private String utilityName;

  private JDialog dialog;

  private JTextField txtInput;

  JOptionPane optionPane;
  
  private int pageType = 0;
  private int LDAP_LOGIN_API   = 7;
  private int LDAP_ADD_API     = 8;
  private int LDAP_DELETE_API  = 9;
  private int LDAP_SEARCH_API  = 10; 
  private int LDAP_MODIFY_API  = 11;
  private int LDAP_RENAME_API  = 12;
  private int LDAP_LOGOUT_API  = 13;

  private JTextField webUrlTextField;
  private JComboBox LDAPModeComboSearch;
  private JCheckBox LDAPDelOldCheckBoxRename;

  private JTextField LDAPDNTxtFieldAdd;
  private JTextField LDAPDNTxtFieldDelete;
  private JTextField LDAPDNTxtFieldSearch;
  private JComboBox LDAPScopeComboSearch;
  private JTextField LDAPFilterTxtFieldSearch;
  private JTextField LDAPTimeoutTxtFieldSearch;
  private JTextField LDAPDNTxtFieldRename;
  private JTextField LDAPDNTxtFieldModify;
  private JTextField LDAPUrlTextField;
  private JTextField LDAPNewDNTxtFieldRename;

  private ArrayList<JTextField> LDAPValueTxtListAdd = new ArrayList<JTextField>();
  private ArrayList<JTextField> LDAPValueTxtListModify = new ArrayList<JTextField>();
  private ArrayList<JTextField> LDAPNameTxtListAdd = new ArrayList<JTextField>();
  private ArrayList<JTextField> LDAPNameTxtListSearch = new ArrayList<JTextField>();
  private ArrayList<JTextField> LDAPNameTxtListModify = new ArrayList<JTextField>();
  private ArrayList<JComboBox> LDAPOperationComboListModify = new ArrayList<JComboBox>();
  
  /*
   * Builds the ns_ldap_* call text for the selected LDAP page; returns null when validation fails.
   */
  private String getLDAPArgumentStr() {
    String str = "";
    String sessionName = txtInput.getText();
    String url = LDAPUrlTextField.getText();
    int count = 0;
    if (!ScriptUtils.isValidName(sessionName, "LDAP"))
    {
      txtInput.requestFocus();
      return null;
    }
    if(!url.startsWith("ldap://"))
    {  
      url = "ldap://" + url;
    }
    if(url.substring(7).equals(""))
    {
      LDAPUrlTextField.requestFocus();
      CustomOptionPane.showMessageDialog(null, "Enter valid URL \n Check at bottom for URL format", "error", JOptionPane.ERROR_MESSAGE);
      return null;
    }

    // A pageType that matches no constant (the initial 0 included) produces an empty string rather
    // than null.
    if(pageType ==  LDAP_LOGIN_API)
    {
      str += "ns_ldap_login(\"" + sessionName + "\",";
      str += "\n" + ScriptFlowUtils.appendIndent(ScriptFlowUtils.indent) + "\"URL="+url+"\"";
      str += "\n" + ScriptFlowUtils.appendIndent(0) + ");";
    }
    else if(pageType ==  LDAP_ADD_API)
    {
      str += "ns_ldap_add(\"" + sessionName + "\",";
      str += "\n" + ScriptFlowUtils.appendIndent(ScriptFlowUtils.indent) + "\"URL="+url+"\",";
      // The DN is validated before it is read because validateDNLDAP may strip one trailing comma
      // from the field. The getText() on the next line then picks up the trimmed text.
      if(!validateDNLDAP(LDAPDNTxtFieldAdd)) return null;
      str+= "\n" + ScriptFlowUtils.appendIndent(ScriptFlowUtils.indent) +"\"DN="+LDAPDNTxtFieldAdd.getText()+"\",";
      str+= "\n" + ScriptFlowUtils.appendIndent(ScriptFlowUtils.indent) +"ATTR_LIST_BEGIN,";
      for(int i = 0; i < LDAPNameTxtListAdd.size(); i++)
      {
        // Every row must have a name. The else-if below is the exact negation of this test, so any
        // blank name row rejects the whole call. Rows are never skipped.
        if(!LDAPNameTxtListAdd.get(i).getText().trim().equals(""))
        {
          if(LDAPValueTxtListAdd.get(i).getText().trim().equals(""))
          {
            LDAPValueTxtListAdd.get(i).requestFocus();
            CustomOptionPane.showMessageDialog(null, "Please specify attribute value","ERROR",JOptionPane.ERROR_MESSAGE);
            return null;
          }
          else
          {
            str += "\n" + ScriptFlowUtils.appendIndent(2*ScriptFlowUtils.indent) + "\"NAME="+LDAPNameTxtListAdd.get(i).getText()+", VALUE="+LDAPValueTxtListAdd.get(i).getText()+"\",";
            count++;
          }
        }
        else if(LDAPNameTxtListAdd.get(i).getText().trim().equals(""))
        {
          LDAPNameTxtListAdd.get(i).requestFocus();
          CustomOptionPane.showMessageDialog(null, "Please specify attribute name","ERROR",JOptionPane.ERROR_MESSAGE);
          return null;
        }
      }
      if(count == 0)
      {
        CustomOptionPane.showMessageDialog(null, "Enter at least one attribute ", "ERROR", JOptionPane.ERROR_MESSAGE);
        LDAPNameTxtListAdd.get(0).requestFocus();
        return null;
      }
      str+= "\n" + ScriptFlowUtils.appendIndent(ScriptFlowUtils.indent) +"ATTR_LIST_END";
      str += "\n" + ScriptFlowUtils.appendIndent(0) + ");";
    }
    else if(pageType ==  LDAP_DELETE_API)
    {
      str += "ns_ldap_delete(\"" + sessionName + "\",";
      str += "\n" + ScriptFlowUtils.appendIndent(ScriptFlowUtils.indent) + "\"URL="+url+"\",";
      if(!validateDNLDAP(LDAPDNTxtFieldDelete)) return null;
      str += "\n" + ScriptFlowUtils.appendIndent(ScriptFlowUtils.indent) + "\"DN="+LDAPDNTxtFieldDelete.getText()+"\"";
      str += "\n" + ScriptFlowUtils.appendIndent(0) + ");";      
    }
    else if(pageType ==  LDAP_SEARCH_API)
    {
      str += "ns_ldap_search(\"" + sessionName + "\",";
      str += "\n" + ScriptFlowUtils.appendIndent(ScriptFlowUtils.indent) + "\"URL="+url+"\",";
      if(!validateDNLDAP(LDAPDNTxtFieldSearch)) return null;
      str += "\n" + ScriptFlowUtils.appendIndent(ScriptFlowUtils.indent) + "\"BASE="+LDAPDNTxtFieldSearch.getText()+"\",";
      str += "\n" + ScriptFlowUtils.appendIndent(ScriptFlowUtils.indent) + "\"SCOPE="+LDAPScopeComboSearch.getSelectedItem()+"\",";
      // The filter text is wrapped in parentheses here, so the user types it without the outer
      // pair.
      str += "\n" + ScriptFlowUtils.appendIndent(ScriptFlowUtils.indent) + "\"FILTER=("+LDAPFilterTxtFieldSearch.getText()+")\",";
      // A blank timeout becomes 60. Non-blank text is inserted untrimmed and is not checked to be
      // numeric.
      if(!LDAPTimeoutTxtFieldSearch.getText().trim().equals(""))
        str += "\n" + ScriptFlowUtils.appendIndent(ScriptFlowUtils.indent) + "\"TIME_OUT="+LDAPTimeoutTxtFieldSearch.getText()+"\",";  
      else
        str += "\n" + ScriptFlowUtils.appendIndent(ScriptFlowUtils.indent) + "\"TIME_OUT=60\",";
      
      str += "\n" + ScriptFlowUtils.appendIndent(ScriptFlowUtils.indent) + "\"MODE="+LDAPModeComboSearch.getSelectedItem().toString().toUpperCase()+"\",";  
      for(int i =0; i < LDAPNameTxtListSearch.size(); i++)
      {
        // Search attribute names are optional and blank rows are skipped. The MODE line always
        // ends in a comma, so the trim below always has a comma to drop.
        if(!LDAPNameTxtListSearch.get(i).getText().trim().equals(""))
        {  
          str += "\n" + ScriptFlowUtils.appendIndent(ScriptFlowUtils.indent) + "\"ATTR_NAME="+LDAPNameTxtListSearch.get(i).getText()+"\",";
          count++;
        }  
      }
      // drop the trailing comma of the last argument
      str = str.substring(0, str.length()-1);
      str += "\n" + ScriptFlowUtils.appendIndent(0) + ");";      
    }
    else if(pageType ==  LDAP_MODIFY_API)
    {
      str += "ns_ldap_modify(\"" + sessionName + "\",";
      str += "\n" + ScriptFlowUtils.appendIndent(ScriptFlowUtils.indent) + "\"URL="+url+"\",";
      if(!validateDNLDAP(LDAPDNTxtFieldModify)) return null;
      str+= "\n" + ScriptFlowUtils.appendIndent(ScriptFlowUtils.indent) +"\"DN="+LDAPDNTxtFieldModify.getText()+"\",";
      str+= "\n" + ScriptFlowUtils.appendIndent(ScriptFlowUtils.indent) +"ATTR_LIST_BEGIN,";
      for(int i = 0; i < LDAPNameTxtListModify.size(); i++)
      {
        // Unlike search, modify rejects a blank name in any row.
        if(LDAPNameTxtListModify.get(i).getText().trim().equals(""))
        {
          LDAPNameTxtListModify.get(i).requestFocus();
          CustomOptionPane.showMessageDialog(null, "Please specify attribute name","ERROR",JOptionPane.ERROR_MESSAGE);
          return null;
        }
        else if(LDAPValueTxtListModify.get(i).getText().trim().equals(""))
        {
          if(LDAPOperationComboListModify.get(i).getSelectedItem().equals("DELETE"))
          {
            int answer = CustomOptionPane.showConfirmDialog(null, "Value field empty!! \n All values will be deleted","WARNING",JOptionPane.OK_CANCEL_OPTION);
            // These match JOptionPane.CANCEL_OPTION (2) and CLOSED_OPTION (-1). Only OK keeps the
            // row with an empty value.
            if(answer == 2 || answer == -1)
            {
              LDAPValueTxtListModify.get(i).requestFocus();
              return null;
            }
          }
          else if(LDAPOperationComboListModify.get(i).getSelectedItem().equals("ADD") || LDAPOperationComboListModify.get(i).getSelectedItem().equals("MODIFY"))
          {
            LDAPValueTxtListModify.get(i).requestFocus();
            CustomOptionPane.showMessageDialog(null, "Value should not be empty","ERROR",JOptionPane.ERROR_MESSAGE);
            return null;
          }
        }
        // Every validated row is emitted, so the row count equals the list size.
        str += "\n" + ScriptFlowUtils.appendIndent(2*ScriptFlowUtils.indent) + "\"OPERATION="+LDAPOperationComboListModify.get(i).getSelectedItem()+", ATTR_NAME="+LDAPNameTxtListModify.get(i).getText()+", VALUE="+LDAPValueTxtListModify.get(i).getText()+"\",";
        count++;
      }
      
      if(count == 0)
      {
        CustomOptionPane.showMessageDialog(null, "Enter at least one attribute ", "ERROR", JOptionPane.ERROR_MESSAGE);
        LDAPNameTxtListModify.get(0).requestFocus();
        return null;
      }
      str+= "\n" + ScriptFlowUtils.appendIndent(ScriptFlowUtils.indent) +"ATTR_LIST_END";
      str += "\n" + ScriptFlowUtils.appendIndent(0) + ");";
    }
    else if(pageType ==  LDAP_RENAME_API)
    {
      str += "ns_ldap_rename(\"" + sessionName + "\",";
      str += "\n" + ScriptFlowUtils.appendIndent(ScriptFlowUtils.indent) + "\"URL="+url+"\",";
      if(!validateDNLDAP(LDAPDNTxtFieldRename)) return null;
      // The new RDN goes through the same name=value check as the DN. A bare value with no '=' is
      // rejected.
      if(!validateDNLDAP(LDAPNewDNTxtFieldRename)) return null;
      
      str += "\n" + ScriptFlowUtils.appendIndent(ScriptFlowUtils.indent) + "\"DN="+LDAPDNTxtFieldRename.getText()+"\",";
      str += "\n" + ScriptFlowUtils.appendIndent(ScriptFlowUtils.indent) + "\"NEW_RDN="+LDAPNewDNTxtFieldRename.getText()+"\",";
      // The checkbox state is written as 1 or 0.
      str += "\n" + ScriptFlowUtils.appendIndent(ScriptFlowUtils.indent) + "\"DEL_OLD="+(LDAPDelOldCheckBoxRename.isSelected()?1:0)+"\"";
      str += "\n" + ScriptFlowUtils.appendIndent(0) + ");";
    }
    else if(pageType ==  LDAP_LOGOUT_API)
    {
      str += "ns_ldap_logout(\"" + sessionName + "\",";
      str += "\n" + ScriptFlowUtils.appendIndent(ScriptFlowUtils.indent) + "\"URL="+url+"\"";
      str += "\n" + ScriptFlowUtils.appendIndent(0) + ");";
    }
    return str;
  }

  /**
   * Checks that the field is non-blank and that each comma-separated part is exactly one
   * name=value pair. On failure it shows an error, focuses the field and returns false. On success
   * it may rewrite the field text.
   */
  private boolean validateDNLDAP(JTextField objArr)
  {
    String[] DNValueArr = null;
    String DNValue = objArr.getText();
    // String.split drops trailing empty strings, so "cn=a,dc=b," splits into two parts and passes.
    DNValueArr = DNValue.split(",");
    if(objArr.getText().trim().equals(""))
    {
      CustomOptionPane.showMessageDialog(null, "Please specify DN name","ERROR",JOptionPane.ERROR_MESSAGE);
      objArr.requestFocus();
      return false;
    }
    else
    {
      for(int i =0; i < DNValueArr.length; i++)
      {
        // "cn==a" splits into 3 parts and "cn=" into 1, so both fail the length test. "cn=a="
        // splits into ["cn","a"] and is caught only by the endsWith test.
        if((DNValueArr[i].split("=").length != 2) || DNValueArr[i].endsWith("="))
        {
          CustomOptionPane.showMessageDialog(null, "Please specify DN name in correct format","ERROR",JOptionPane.ERROR_MESSAGE);
          objArr.requestFocus();
          return false;
        }
      }   
    }
    // Only one trailing comma is removed, so "cn=a,," passes and is left as "cn=a,".
    if(objArr.getText().endsWith(","))
    {
      objArr.setText(objArr.getText().substring(0,objArr.getText().length()-1));
    }
    return true;
  }

  private boolean validateWebUrlArgument() {
    if (webUrlTextField.getText().equals("")) {
      JOptionPane.showMessageDialog(null, "Url can not be empty.", "ERROR", JOptionPane.ERROR_MESSAGE);
      return false;
    }
    if (!validateURL(webUrlTextField.getText())) {
      JOptionPane
          .showMessageDialog(
              null,
              "Url is not in correct format. Please give correct format as per the syntax.\n"
                  + " protocol://domain:<port>/path<?query_string#fragment_id>" + " e.g., http://www.shop.example",
              "ERROR", JOptionPane.ERROR_MESSAGE);
      return false;
    }
    return true;
  }
  
  /**
   * java.net.URL rejects a missing or unknown protocol. It does not require a host, so "http:x" is
   * accepted.
   */
  private boolean validateURL(String URL){
    try {
      new URL(URL);
      return true;
    } catch (MalformedURLException e) {
      return false;
    } 
  }
  
  /**
   * Checks only that each key appears as a substring, not that it has a value. An unknown type
   * returns false.
   */
  private boolean validateArgs(String type, String arguments) {
    if (type.equals("Web URL")) {
      return (arguments.contains("URL"));
    }
    if (type.equals("SMTP Send")) {
      // SMTP accepts USER_ID and PASSWORD both present or both absent. Exactly one of them fails.
      if (!arguments.contains("USER_ID") && !arguments.contains("PASSWORD") && arguments.contains("SMTP_SERVER")
          && arguments.contains("FROM_EMAIL") && arguments.contains("TO_EMAILS") && arguments.contains("BODY")) {
        return true;
      } else if (arguments.contains("USER_ID") && arguments.contains("PASSWORD") && arguments.contains("SMTP_SERVER")
          && arguments.contains("FROM_EMAIL") && arguments.contains("TO_EMAILS") && arguments.contains("BODY")) {
        return true;
      }
      return false;
    }
    if (type.equals("POP Get")||type.equals("POP Stat")||type.equals("POP List")) {
      return (arguments.contains("POP_SERVER") && arguments.contains("USER_ID") && arguments.contains("PASSWORD"));
    }
    if (type.equals("FTP Get")) {
      return (arguments.contains("FTP_SERVER") && arguments.contains("USER_ID") && arguments.contains("PASSWORD")&& arguments.contains("FILE") );
    }
    if (type.equals("FTP Put")) {
      return (arguments.contains("FTP_SERVER") && arguments.contains("USER_ID") && arguments.contains("PASSWORD") && arguments.contains("FILE"));
    }
    if (type.equals("DNS Query")) {
      return (arguments.contains("DNS_SERVER_IP") && arguments.contains("TYPE")&& arguments.contains("NAME"));
    }
    return false;
  }
  
  private JPanel flowUpperPanel() {
    JPanel upperJpnl = new JPanel(new BorderLayout());
    GridBagLayout gbLayout = new GridBagLayout();
    gbLayout.rowHeights = new int[] { 7 };
    gbLayout.columnWidths = new int[] { 0, 7 };

    upperJpnl.setLayout(gbLayout);

    JLabel lblTestcaseName = new JLabel();
    lblTestcaseName.setText("Flow Name");
    GridBagConstraints gbc_lblTestcaseName = new GridBagConstraints();
    gbc_lblTestcaseName.anchor = GridBagConstraints.WEST;
    gbc_lblTestcaseName.insets = new Insets(0, 0, 0, 10);
    gbc_lblTestcaseName.gridy = 0;
    gbc_lblTestcaseName.gridx = 0;
    upperJpnl.add(lblTestcaseName, gbc_lblTestcaseName);

    // txtInput is created here and read by getLDAPArgumentStr as the session name. This panel must
    // be built before any LDAP call text is generated.
    txtInput = new JTextField();
    txtInput.addKeyListener(this);

    GridBagConstraints gbc_txtInput = new GridBagConstraints();
    gbc_txtInput.insets = new Insets(0, 5, 5, 15);
    gbc_txtInput.ipadx = 190;
    gbc_txtInput.gridy = 0;
    gbc_txtInput.gridx = 1;
    gbc_txtInput.weightx = 0.1;
    gbc_txtInput.fill = GridBagConstraints.HORIZONTAL;
    gbc_txtInput.anchor = GridBagConstraints.WEST;
    upperJpnl.add(txtInput, gbc_txtInput);
    return upperJpnl;
  }
  
  private JPanel createLowerBtnPanel() {

    JPanel lowerJpnl = new JPanel(new BorderLayout(1, 1));
    JPanel lowerBtnJpnl = new JPanel();
    lowerJpnl.add(lowerBtnJpnl);
    GridBagLayout gbLayout = new GridBagLayout();
    gbLayout.columnWidths = new int[] { 0, 7 };
    lowerBtnJpnl.setLayout(gbLayout);
    JButton okBtn ;
    // "Encode File" gets a distinct action command so the listener can tell it apart from the
    // plain OK.
    if(!utilityName.equals("Encode File")){
       okBtn = new JButton("OK");
      okBtn.addActionListener(this);
      okBtn.setActionCommand("ok");
    }else{
      okBtn = new JButton("Encode");
      okBtn.addActionListener(this);
      okBtn.setActionCommand("Encode File Command");
    }
    
    GridBagConstraints gbc_btnOk = new GridBagConstraints();
    gbc_btnOk.ipady = -5;
    gbc_btnOk.fill = GridBagConstraints.BOTH;    
    gbc_btnOk.insets = new Insets(0, 0, 0, 10);
    lowerBtnJpnl.add(okBtn, gbc_btnOk);

    new GridBagConstraints();
    // the preview and cancel buttons reuse the OK button's constraints
    GridBagConstraints gbc_cancelBtn = gbc_btnOk;
    gbc_cancelBtn.fill = GridBagConstraints.BOTH;    
    gbc_cancelBtn.ipady = -10;
    gbc_cancelBtn.gridy = 0;
    gbc_cancelBtn.gridx = 1;
    if(utilityName.equals("LDAP API"))
    {
      JButton previewBtn = new JButton("Preview");
      previewBtn.setActionCommand("Preview");
      previewBtn.addActionListener(this);
      lowerBtnJpnl.add(previewBtn, gbc_cancelBtn);
    }
    gbc_cancelBtn.gridx = 2;
    // No action command is set, so Swing reports the button label "Cancel" as its command.
    JButton cancelBtn = new JButton("Cancel");
    cancelBtn.addActionListener(this);
    lowerBtnJpnl.add(cancelBtn, gbc_cancelBtn);
    lowerJpnl.add(new JLabel(" "), BorderLayout.SOUTH);
    lowerJpnl.add(new JLabel(" "), BorderLayout.WEST);
    lowerJpnl.add(new JLabel(" "), BorderLayout.EAST);

    return lowerJpnl;
  }
  
  /**
   * removeAll clears the option pane's default message and buttons, so only the panels added below
   * are shown.
   */
  public void showDialog() {
    optionPane = new JOptionPane();
    optionPane.removeAll();
    dialog = optionPane.createDialog(scriptMain.mainFrame, ScriptMain.controllerSpecificInformation + utilityName);
    dialog.setResizable(true);
    // The "Encode File" dialog keeps the default placement from createDialog.
    if(!utilityName.equals("Encode File")){
    ScriptUtils.calculateLocation(dialog, 450, 288);    
    }
    optionPane.setLayout(new BorderLayout(1, 1));
    optionPane.add(createUpperPanel(), BorderLayout.CENTER);
    optionPane.add(createLowerBtnPanel(), BorderLayout.SOUTH);
    dialog.setVisible(true);
  }
  
  /*
   * dialog for add jar files
   */
  
  public void showDialog(String[] jarList) {
    optionPane = new JOptionPane();
    optionPane.removeAll();
    dialog = optionPane.createDialog(scriptMain.mainFrame, ScriptMain.controllerSpecificInformation + "Add Third Party Library");
    dialog.setResizable(true);
    ScriptUtils.calculateLocation(dialog, 450, 265);
    optionPane.setLayout(new BorderLayout(1, 1));
    // For any other utility name the dialog is created with no panels.
    if (utilityName.equals("Create Add Third Party Library")) {
      optionPane.add(createAddLibUpperPanel(jarList), BorderLayout.CENTER);
      optionPane.add(createAddLibLowerPanel(), BorderLayout.SOUTH);
    }
    // When the checkbox list is empty the dialog is never shown, and the user is pointed to the
    // upload menu instead.
    if(scriptLibJarList.size()<1)
    {
      JOptionPane
      .showMessageDialog(
          scriptMain.mainFrame,
          "Add Libraries From Action Menu \n" + 
          "->"+" Upload \n"+
          "->"+"Third Party Library "
          );
    }else{
    dialog.setVisible(true);
    }
  }
  
  public void showUploadDialog() {
    // Any exception while building the dialog is logged and swallowed, so callers get no signal.
    try{
    scriptLog.debugLog(className, "showUploadDialog", "", "", "Method Started");
    optionPane = new JOptionPane();
    optionPane.removeAll();
    dialog = optionPane.createDialog(scriptMain.mainFrame, ScriptMain.controllerSpecificInformation + utilityName);
    dialog.setResizable(true);
    ScriptUtils.calculateLocation(dialog, 600, 280);
    optionPane.setLayout(new BorderLayout(1, 1));
    optionPane.add(fileUploadPanel(), BorderLayout.NORTH);
    optionPane.add(createFileUploadLowerPanel(), BorderLayout.SOUTH);
    dialog.setVisible(true);
    }catch(Exception e){
      scriptLog.stackTraceLog(className, "showUploadDialog", "", "", "Exception Occurred", e);
    }
  }

  public void eventPreview(String flowPath)
  {
    // These locals shadow the fields, so a preview does not replace the dialog that
    // getLDAPArgumentStr and the buttons belong to.
    JOptionPane optionPane = new JOptionPane();
    optionPane.removeAll();
    JDialog dialog = optionPane.createDialog(scriptMain.mainFrame, ScriptMain.controllerSpecificInformation + "Preview");
    optionPane.setLayout(new BorderLayout());
    dialog.setResizable(true);
    ScriptUtils.calculateLocation(dialog, 650, 300);
    JTextArea textAreaComment = new JTextArea();
    textAreaComment.setEditable(false);
    textAreaComment.setText(flowPath.toString());
    optionPane.add(new JScrollPane(textAreaComment));
    dialog.setVisible(true);
  }
  
  public void eventOk() {
    // These tests are independent ifs, but each utility name matches at most one of them.
    if (utilityName.equals("Create Script") || utilityName.equals("Create Script with WSDL")) {
      eventCreateScript();
    }
    if(utilityName.equals("Create Flow"))
    {
     eventCreateFlow(); 
    }
    if(utilityName.equals("Create Script From Pcap"))
    {
     eventCreateScriptFromPcap(); 
    }
    if(utilityName.equals("Action API"))
    {
     eventAddPage(); 
    }
    if(utilityName.equals("LDAP API"))
    {
     eventAddLDAPAPI();
    }
  }
}
