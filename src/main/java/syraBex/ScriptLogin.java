/*
 * Shows a Swing login dialog for a controller URL, user name and password, authenticates against
 * that controller, and keeps the resulting command arguments in a LoginData object that can be
 * saved as a serialized file. showLoginPrompt first tries to read the saved file and opens the
 * dialog only when that read fails or remembering is off. On Login, by button or Enter,
 * verifyAndLogIn checks the fields and fetches the controller's product info and public key
 * through getPublicMetaKey and getConnection. It then encrypts the password with that key and
 * calls the servlet client. On success the returned array is stored, and the checkbox decides
 * whether it is saved or the saved file is deleted. The fields controllerUrl, productType and
 * controllerName are shared state: getPublicMetaKey overwrites them before verifyAndLogIn builds
 * the login URL.
 */
package syraBex;

import com.cavisson.netstorm.gui.java.client.common.CustomOptionPane;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.security.spec.X509EncodedKeySpec;
import java.util.zip.GZIPInputStream;

import javax.crypto.NoSuchPaddingException;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import pac1.Bean.AsymmetricEncryption;
import pac1.Bean.Base64;
import pac1.Bean.NSColor;

import vallaLio.ScriptUtils;

/**
 * Contains Logic to show Login Ui
 */

public class ScriptLogin implements ActionListener,KeyListener {
  /**
   * %APPDATA%\recorder\ on Windows; where APPDATA is unset (Linux, macOS), <home>/recorder/.
   */
  private String loginDataFileDir = (System.getenv("APPDATA") != null ? System.getenv("APPDATA") : System.getProperty("user.home")) + File.separator + "recorder" + File.separator;
  /**
   * Joined to loginDataFileDir to form the one path that checkForIsUserLoggedIn reads,
   * saveCmdArgsFile writes and logout deletes.
   */
  private String loginDataFileName = "loginData.obj";
  /**
   * Set after reading the saved file and set to true after a successful login; the local variable
   * of the same name in saveCmdArgsFile shadows it.
   */
  private boolean isSuccess;
  private javax.swing.JOptionPane optionPane;
  private javax.swing.JDialog dialog = null;
  private String recorderObjPath = null;
  private javax.swing.JPasswordField passfield;
  private javax.swing.JTextField useNameField;
  private javax.swing.JTextField controllerURLTxt;
  private boolean flag = false;
  /**
   * Optional prefill for the user name field, read only while the dialog is built.
   */
  private String username = null;
  private String password = null;
  /**
   * Holds the codebase URL and command arguments. It is replaced on each login attempt and on each
   * read of the saved file, and getUrlCodeBase and getCmdArgs dereference it directly, so call
   * them only after one of those has set it.
   */
  private LoginData loginDataObj;
  /**
   * Base64 text of the controller's RSA public key as returned by getPublicMetaKey;
   * getPassWordToken decodes it.
   */
  private String publicMetaKey;
  private ScriptLog scriptLog;
  private String className = "ScriptLogin";
  /**
   * Path segment placed in the login URL; it starts as "netstorm" and is replaced by the
   * productName value the controller reports.
   */
  private String productType="netstorm";
  /**
   * Controller name reported by the server; it is written into slot 19 of the login result array.
   */
  private String controllerName;
  private ScriptMain scriptMain;
  private String controllerUrl;
  private String rememberPass;// to remember user's login
  private static String rememberUrlCodeBase = null;
  private static String rememberUserName = null;
  /**
   * Static, so logout and verifyAndLogIn read the checkbox created by the most recent showLoginUI
   * call; it is null until that method has run, and logout reads it only when no saved file
   * exists.
   */
  private static javax.swing.JCheckBox chkRemember;

  
  public void setUsername(String username)
  {
	  this.username = username;
  }
  
  public void setControllerUrl(String controllerUrl)
  {
	  this.controllerUrl = controllerUrl;
  }
  
  /**
   * Delegates to the current LoginData, which is null until a login or a read of the saved file
   * has set it.
   */
  public java.net.URL getUrlCodeBase() {  
    return loginDataObj.getUrlCodeBase();
  }
  
  /**
   * Leaves scriptMain null; exception paths still log through the given scriptLog.
   */
  public ScriptLogin(ScriptLog scriptLog){
    this.scriptLog = scriptLog;
  }
  
  public ScriptLogin(ScriptLog scriptLog, ScriptMain scriptMain){
    this.scriptLog = scriptLog;
    this.scriptMain = scriptMain;
  }
  
  public LoginData getLoginDataObj() {
    return loginDataObj;
  }

  public void setLoginDataObj(LoginData loginDataObj) {
    this.loginDataObj = loginDataObj;
  }
  
  /**
   * Standalone entry that uses the saved login if it can be read and otherwise shows the dialog;
   * it passes a null ScriptLog.
   */
  public static void main(String args[]){
    ScriptLogin scriptLogin = new ScriptLogin(null);
    scriptLogin.showLoginPrompt(true);
  }
      
  /**
   * checkForIsUserLoggedIn runs first even when remeber is false, so a readable saved file still
   * loads into loginDataObj. With false the dialog then always opens; with true it opens only when
   * the file is missing or unreadable.
   */
  public void showLoginPrompt(boolean remeber){
    
    if(!checkForIsUserLoggedIn() || !remeber)
    showLoginUI();
    
  }
  
  public void showLoginUI() {

    try {
      
      // The JOptionPane serves only as a container: its default content is removed and replaced by
      // the field panel and the button panel below.
      optionPane = new javax.swing.JOptionPane();
      optionPane.removeAll();
      // createDialog returns a modal dialog, so setVisible(true) at the end blocks until the
      // dialog is disposed by a successful login or by Cancel.
      dialog  = optionPane.createDialog("Script Manager Login");
      URL url = null;

      try{
        // The icon is looked up on the classpath next to this class first, then under images
        // relative to ScriptMain.urlCodeBase; a failure is printed and the icon is set from
        // whatever url holds, possibly null.
        url = getClass().getResource("logo_TitleIcon.png");
        
        if(url == null)
          url = new URL(ScriptMain.urlCodeBase + "../images/logo_TitleIcon.png");
       
      } catch(Exception e){e.printStackTrace();}
      dialog.setIconImage(java.awt.Toolkit.getDefaultToolkit().getImage(url));
      
      // Closing the window ends the JVM, like Cancel, so a caller never resumes without a
      // completed login.
      dialog.addWindowListener(new java.awt.event.WindowAdapter() {
        public void windowClosing(java.awt.event.WindowEvent e) {
          java.lang.System.exit(0);
        }
      });

      optionPane.setLayout(new java.awt.BorderLayout());
      optionPane.setBackground(NSColor.leftPanelcolor());

      // The system look and feel is applied to components created after this call; the pane and
      // dialog above were built before it.
      javax.swing.UIManager.setLookAndFeel(javax.swing.UIManager.getSystemLookAndFeelClassName());
      javax.swing.JPanel loginPanel = new javax.swing.JPanel();

      loginPanel.setBackground(NSColor.leftPanelcolor());
      // Two-column grid: labels in column 0 with weightx 0.1 and inputs in column 1 with weightx
      // 0.9, while rows 0 to 3 hold the URL, user name, password and the checkbox.
      java.awt.GridBagLayout gridBagLayout1 = new java.awt.GridBagLayout();
      gridBagLayout1.columnWidths = new int[] { 0, 7 };
      gridBagLayout1.rowHeights = new int[] { 7, 7, 7, 7 };
      loginPanel.setLayout(gridBagLayout1);

      java.awt.Font loginLabel = new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12);

      javax.swing.JLabel controllerURLlabel = new javax.swing.JLabel("Controller URL");
      java.awt.GridBagConstraints gridBagConstraints12 = new java.awt.GridBagConstraints();

      gridBagConstraints12.anchor = GridBagConstraints.WEST;
      gridBagConstraints12.gridy = 0;
      gridBagConstraints12.gridx = 0;
      gridBagConstraints12.weightx = 0.1D;
      controllerURLlabel.setFont(loginLabel);
      loginPanel.add(controllerURLlabel, gridBagConstraints12);

      controllerURLTxt = new javax.swing.JTextField();
      controllerURLTxt.setToolTipText("Enter Controller URL. e.g.: protocol://ip:port (http://x.x.x.x:p)");
      controllerURLTxt.setPreferredSize(new java.awt.Dimension(ScriptUtils.getWidth(325), 20));
      // Prefills the value given to setControllerUrl; a login attempt may later rewrite this text.
      if (controllerUrl != null)
        controllerURLTxt.setText(controllerUrl);
      // Every input field reports its key presses to this object, so Enter in any of them runs
      // keyPressed and starts a login attempt.
      controllerURLTxt.addKeyListener(this);
      
      java.awt.GridBagConstraints gridBagConstraints13 = new java.awt.GridBagConstraints();
      gridBagConstraints13.weighty = 0.1D;
      gridBagConstraints13.weightx = 0.9D;
      gridBagConstraints13.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints13.anchor = GridBagConstraints.WEST;
      gridBagConstraints13.insets = new Insets(5, 15, 0, 0);
      gridBagConstraints13.gridy = 0;
      gridBagConstraints13.gridx = 1;
      loginPanel.add(controllerURLTxt, gridBagConstraints13);

      javax.swing.JLabel usernamelabel = new javax.swing.JLabel("User Name");
      java.awt.GridBagConstraints gridBagConstraints22 = new java.awt.GridBagConstraints();

      gridBagConstraints22.anchor = GridBagConstraints.WEST;
      gridBagConstraints22.gridy = 1;
      gridBagConstraints22.gridx = 0;
      gridBagConstraints22.weightx = 0.1D;
      usernamelabel.setFont(loginLabel);
      loginPanel.add(usernamelabel, gridBagConstraints22);

      useNameField = new javax.swing.JTextField();
      useNameField.setToolTipText("Enter User Name");
      useNameField.setPreferredSize(new java.awt.Dimension(ScriptUtils.getWidth(325), 20));


      if(username != null) {
        useNameField.setText(username);
      }


      useNameField.addKeyListener(this);
      java.awt.GridBagConstraints gridBagConstraints23 = new java.awt.GridBagConstraints();
      gridBagConstraints23.weighty = 0.1D;
      gridBagConstraints23.weightx = 0.9D;
      gridBagConstraints23.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints23.anchor = GridBagConstraints.WEST;
      gridBagConstraints23.insets = new Insets(7, 15, 0, 0);
      gridBagConstraints23.gridy = 1;
      gridBagConstraints23.gridx = 1;
      loginPanel.add(useNameField, gridBagConstraints23);

      javax.swing.JLabel passwordLabel = new javax.swing.JLabel("Password");
      java.awt.GridBagConstraints gridBagConstraints32 = new java.awt.GridBagConstraints();

      gridBagConstraints32.anchor = GridBagConstraints.WEST;
      gridBagConstraints32.gridy = 2;
      gridBagConstraints32.gridx = 0;
      gridBagConstraints32.weightx = 0.1D;
      passwordLabel.setFont(loginLabel);
      loginPanel.add(passwordLabel, gridBagConstraints32);

      passfield = new javax.swing.JPasswordField();
      passfield.setToolTipText("Enter PassWord");
      passfield.setPreferredSize(new java.awt.Dimension(ScriptUtils.getWidth(325), 20));
      passfield.addKeyListener(this);

      java.awt.GridBagConstraints gridBagConstraints33 = new java.awt.GridBagConstraints();
      gridBagConstraints33.weighty = 0.1D;
      gridBagConstraints33.weightx = 0.9D;
      gridBagConstraints33.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints33.anchor = GridBagConstraints.WEST;
      gridBagConstraints33.insets = new Insets(7, 15, 0, 0);
      gridBagConstraints33.gridy = 2;
      gridBagConstraints33.gridx = 1;
      loginPanel.add(passfield, gridBagConstraints33);

      // Each dialog gets a new, unticked checkbox that replaces the static one, so remembering has
      // to be chosen again at every login.
      chkRemember = new javax.swing.JCheckBox("Remember me");
      chkRemember.setSelected(false);
      chkRemember.setFont(loginLabel);

      java.awt.GridBagConstraints gridBagConstraints34 = new java.awt.GridBagConstraints();
      gridBagConstraints34.anchor = GridBagConstraints.WEST;
      gridBagConstraints34.gridy = 3;
      gridBagConstraints34.gridx = 1;
      gridBagConstraints34.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints34.insets = new Insets(7, 12, 0, 0);//top,left,bottom,right
      gridBagConstraints34.weightx = .4D;
      loginPanel.add(chkRemember, gridBagConstraints34);

      chkRemember.setBackground(NSColor.loginScreenBGColor());
      loginPanel.setBackground(NSColor.loginScreenBGColor());

      final javax.swing.JPanel jPanel = new javax.swing.JPanel();
      jPanel.setBackground(NSColor.leftPanelcolor());
      java.awt.GridBagLayout gridBagLayout = new java.awt.GridBagLayout();
      gridBagLayout1.columnWidths = new int[] { 0, 7, 7 };
      
      jPanel.setLayout(gridBagLayout);

      java.awt.Font loginButton = new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 14);

      javax.swing.JButton login_jButton = new javax.swing.JButton();
      login_jButton.setText("Login");
      // "login" and "cancel" are the two commands actionPerformed dispatches on.
      login_jButton.setActionCommand("login");
      login_jButton.addActionListener(this);
      login_jButton.setFont(loginButton);
      jPanel.add(login_jButton);

      java.awt.GridBagConstraints gridBagConstraints42 = new java.awt.GridBagConstraints();
      gridBagConstraints42.fill = GridBagConstraints.BOTH ;
      gridBagConstraints42.insets = new Insets(20, 15, 0, 0);;//top,left,bottom,right
      gridBagConstraints42.ipadx = 15;
      gridBagConstraints42.gridy = 0;
      gridBagConstraints42.gridx = 0;
      jPanel.add(login_jButton, gridBagConstraints42);

      javax.swing.JButton cancelButton = new javax.swing.JButton();
      cancelButton.setText("Cancel");
      cancelButton.setActionCommand("cancel");
      cancelButton.addActionListener(this);
      cancelButton.setFont(loginButton);
      jPanel.add(cancelButton);

      java.awt.GridBagConstraints gridBagConstraints43 = new java.awt.GridBagConstraints();
      gridBagConstraints43.fill = GridBagConstraints.BOTH ;
      gridBagConstraints43.insets = new Insets(20, 10, 0, 0);//top,left,bottom,right
      gridBagConstraints33.anchor = GridBagConstraints.WEST;
      gridBagConstraints43.gridy = 0;
      gridBagConstraints43.gridx = 1;
      jPanel.add(cancelButton, gridBagConstraints43);

      jPanel.setBackground(NSColor.loginScreenBGColor());


      // Centers a 500 by 210 dialog; on a 1920 by 1080 screen its top-left corner lands at (710,
      // 435).
      calculateLocation(dialog, 500, 210);

      // Buttons go to the SOUTH of the pane's BorderLayout and the field grid to the NORTH.
      optionPane.add(jPanel, java.awt.BorderLayout.SOUTH);

      optionPane.add(loginPanel, java.awt.BorderLayout.NORTH);
      optionPane.setBackground(NSColor.loginScreenBGColor());
      dialog.setResizable(false);
      // Blocks here while the modal dialog is open.
      dialog.setVisible(true);

    } catch (Exception e) {
      
      // An exception while building the dialog is logged, and the method returns without showing
      // it.
      scriptLog.stackTraceLog(className, "showLoginUI", "", "", "Exception -", e);
    }

  }
  
  /**
   * Sizes the dialog, then places it so that its center matches the screen center; integer
   * division rounds an odd leftover down.
   */
  private void calculateLocation(javax.swing.JDialog dialog, int width, int height){
    java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
    dialog.setSize(new java.awt.Dimension(width, height));
    dialog.setLocation((screenSize.width - width) / 2, (screenSize.height - height )/ 2);
  }
  
  /**
   * True only when the saved file exists and deserializes; as a side effect the object read is
   * kept in loginDataObj.
   */
  private boolean checkForIsUserLoggedIn(){
    File obj = new File(loginDataFileDir + loginDataFileName);
    if(obj.exists()){
      isSuccess = deserializeFileObj(obj);
      return isSuccess;
    }
    return false;
  }
  
  /**
   * Reads a single LoginData object. A missing class, a corrupt file or a failed cast is logged
   * and yields false, leaving loginDataObj as it was.
   */
  private boolean deserializeFileObj(File file){
    try{
      FileInputStream fileInputStream = new FileInputStream(file);
      ObjectInputStream objInputStream = new ObjectInputStream(fileInputStream);
      loginDataObj = (LoginData)objInputStream.readObject();
      objInputStream.close();
      fileInputStream.close();
      return true;
    }catch(Exception e ){
      scriptLog.stackTraceLog(className, "deserializeFileObj", "", "", "Exception "+file.getAbsolutePath()+"- ", e);
    }
    return false;
  }
  
  /**
   * If the saved file exists, it is deleted and the result of the delete is returned. With no
   * file, the result is false when Remember me is ticked and true otherwise.
   */
  public boolean logout(){
    //to save record in the obj file we need to check this flag
    try{
      File logoutFile = new File(loginDataFileDir + loginDataFileName);
      if(logoutFile.exists()){
        return logoutFile.delete();
      }
      if(chkRemember.isSelected()){
        return false;
      }
      return true;
    }catch(Exception ex){
      ex.printStackTrace();
      return false;
    }
  }
  
  /**
   * Creates the directory if needed and writes loginDataObj as one serialized object; any failure
   * is logged and returns false.
   */
  public boolean saveCmdArgsFile(){
    boolean isSuccess=false;
    try{
      Path path = FileSystems.getDefault().getPath(loginDataFileDir,loginDataFileName);
      File dirCreate=new File(loginDataFileDir);
      if(!dirCreate.exists())
        dirCreate.mkdirs();
        
      // Clearing the hidden flag before the stream opens and setting it again after the write
      // leaves the saved file hidden between runs.
      setHidden(false, path);
      
      FileOutputStream fileOutStream = new FileOutputStream(loginDataFileDir+loginDataFileName);
      ObjectOutputStream ooStream = new ObjectOutputStream(fileOutStream);
      ooStream.writeObject(loginDataObj);
      ooStream.close();
      fileOutStream.close();
      setHidden(true, path);
      isSuccess = true;  
    }catch(Exception e){
      isSuccess = false;
      scriptLog.stackTraceLog(className, "saveCmdArgsFile", "", "", "Exception at path :" + loginDataFileDir+loginDataFileName + "-- ", e);
    }
      return isSuccess;
  }
  
  /**
   * Applies the DOS hidden attribute only to an existing file; where the file system has no dos
   * view, Files.setAttribute throws, the exception is only logged, and the caller carries on.
   */
  void setHidden(boolean hidden, Path path){
    try{
      if(path.toFile().exists()){
        Files.setAttribute(path, "dos:hidden", hidden);
      }
    }catch(Exception e){
      scriptLog.stackTraceLog(className, "setHidden", "", "", "Exception ", e);
    }
  }

  public boolean isSuccess() {
    return isSuccess;
  }

  private void setSuccess(boolean isSuccess) {
    this.isSuccess = isSuccess;
  }
  
  /**
   * Command array stored by the last successful login or read from the saved file.
   */
  public String[] getCmdArgs(){
    return loginDataObj.getCmdArgs();
  }
  
  
  /**
   * Cancel disposes the dialog and then exits the JVM, so nothing after showLoginUI runs in that
   * case.
   */
  public void actionPerformed(java.awt.event.ActionEvent actionevt) {
    String actionCommand = actionevt.getActionCommand();

    if (actionCommand.equals("login")) {
      verifyAndLogIn();

    } else if (actionCommand.equals("cancel")) {
      dialog.dispose();
      java.lang.System.exit(0);
    }

  }
  
  /**
   * Any exception thrown after validation is logged by the outer catch, which then shows an error
   * message while the dialog stays open.
   */
  public void verifyAndLogIn(){
    try{
      controllerUrl = controllerURLTxt.getText();

      if(controllerUrl == null || controllerUrl.equals("")) {
        CustomOptionPane.showMessageDialog(null,"Please enter Controller Url","ERROR", javax.swing.JOptionPane.ERROR_MESSAGE, controllerURLTxt);
        return;
      }
      
      // isUrlValid shows its own error message before returning false.
      if(!isUrlValid(controllerUrl))
        return;
    
      if ((useNameField.getText() == null) || (useNameField.getText().equals("")))
      {
        CustomOptionPane.showMessageDialog(null,"Please enter user name", "ERROR",javax.swing.JOptionPane.ERROR_MESSAGE, useNameField );
        return;
      }

      if ((passfield.getText() == null) || (passfield.getText().equals("")))
      {
        CustomOptionPane.showMessageDialog(null, "Please enter password", "ERROR",javax.swing.JOptionPane.ERROR_MESSAGE, passfield );
        return;
      }
      if(!controllerUrl.endsWith("/")) {
        controllerUrl = controllerUrl + "/";
      }
      // This call also rewrites controllerUrl, controllerName and productType from the server's
      // reply. If it fails it returns null after its own message, getPassWordToken then returns
      // null, and the attempt stops below.
      publicMetaKey = getPublicMetaKey(controllerUrl);
      String passwordToken = getPassWordToken(passfield.getText());
      if(passwordToken == null)
        return;

      StringBuffer cmdToServlet = new StringBuffer();

      URL url = new URL(controllerUrl + productType + "/recorder/");
      
      // A fresh LoginData replaces any earlier one before the result of the login is known.
      loginDataObj = new LoginData(url, null);
      
      pacServletClient.ServletReport servletReport = new pacServletClient.ServletReport();
      String[] resultArr = null; 
      try{
        URL tempUrl = new URL(controllerURLTxt.getText());
        String fullUrl = controllerUrl + tempUrl.getPath();
        controllerURLTxt.setText(fullUrl);
      }catch(Exception e){
        scriptLog.stackTraceLog(className, "verifyLogin", "", "", "Exception ", e);
      }
      
      // The servlet client receives the codebase URL, a servlet path relative to it, the rewritten
      // field text, the user name and the encrypted password token.
      resultArr = servletReport.authenticateLogin(url, "../NetstormServlet", controllerURLTxt.getText(), useNameField.getText(), passwordToken, cmdToServlet);
      
      // A one-element array carries an error message, and any other length is treated as success;
      // index 19 is overwritten, so a success array needs at least 20 entries.
      if(resultArr.length != 1){
        isSuccess = true;
        resultArr[19] = controllerName;
        loginDataObj.setCmdArgs(resultArr);
        // With the box ticked the result is saved; otherwise any earlier saved file is removed.
        if(chkRemember.isSelected()){
          saveCmdArgsFile();
        }else{
          logout();
        }
        // Disposing the dialog ends the modal wait in showLoginUI.
        dialog.dispose();
      }else
        CustomOptionPane.showMessageDialog(null, resultArr[0], "ERROR",javax.swing.JOptionPane.ERROR_MESSAGE, passfield );

    }catch(Exception e){
      scriptLog.stackTraceLog(className, "verifyAndLogIn", "", "", "Exception ", e);
      CustomOptionPane.showMessageDialog(null, "Error in login", "ERROR", javax.swing.JOptionPane.ERROR_MESSAGE, passfield);
    }
  }
  
  /**
   * Decodes the Base64 X.509 bytes in publicMetaKey into an RSA public key and encrypts the
   * password with it; any failure, including a null key, is printed and the method returns null.
   */
  private String getPassWordToken(String password){
    String encryptedText = null;
    try{
      AsymmetricEncryption aSymEncryption = new AsymmetricEncryption();
      byte[] publicBytes = publicMetaKey.getBytes();
      X509EncodedKeySpec keySpec = new X509EncodedKeySpec(Base64.decode(publicBytes));
      KeyFactory keyFactory = KeyFactory.getInstance("RSA");
      PublicKey publicKey = keyFactory.generatePublic(keySpec);
      
      encryptedText = aSymEncryption.encryptText(password, publicKey);
    }catch(NoSuchAlgorithmException ex){
         ex.printStackTrace();
    }catch (NoSuchPaddingException ex) {
         ex.printStackTrace();
    }catch(Exception ex){
      ex.printStackTrace();
    }
    return encryptedText;
  }
  
 /**
  * Only checks that java.net.URL can parse the string, so a known protocol is required while the
  * host and path are not checked.
  */
 private boolean isUrlValid(String url){
    try{
      URL controlURL = new URL(url);
    }catch(MalformedURLException e){
      CustomOptionPane.showMessageDialog(null, "Please enter Valid Controller Url", "ERROR", javax.swing.JOptionPane.ERROR_MESSAGE, controllerURLTxt);
      return false;
    }
    return true;
 }

  /**
   * Finds a value by text search in single-line JSON. For {"a":"x","controllerName":"c1","b":"y"}
   * with key controllerName, the cut up to the next comma is controllerName":"c1", and removing
   * the key prefix and the quotes leaves c1. The key must occur and be followed by a comma;
   * otherwise substring throws.
   */
  public static String GetJSONValue(String strVal, String key)
  {
    String val = strVal.substring(strVal.indexOf(key), strVal.indexOf(",", strVal.indexOf(key)));
    val = val.replace(key + "\":\"", "");
    val = val.replace("\"", "");
    val = val.replace(",", "");
    return val;
  }
  
  private String getPublicMetaKey(String url){
    String protocol = null;;
    try { 
       URL testController = new URL(url);
       
       // getPort returns -1 when the URL names no port, so the protocol's default port is left
       // implied.
       if(testController.getPort() != -1)
         protocol = testController.getProtocol() + "://" + testController.getHost() + ":" + testController.getPort() + "/";
       else
         protocol = testController.getProtocol() + "://" + testController.getHost() + "/";

       protocol = protocol + "ProductUI/productSummary/SummaryWebService/getProductName";
       HttpURLConnection connection = getConnection(new URL(protocol));
        
      // A null connection from getConnection throws NullPointerException here, which reaches the
      // last catch and shows the generic connection error.
      if(connection.getResponseCode() != 200) {
         throw new RuntimeException("Failed : HTTP error code : "+connection.getResponseCode());
      }

      BufferedReader br = new BufferedReader(new InputStreamReader(new GZIPInputStream(connection.getInputStream())));
      String output = br.readLine();
      URL urlProto = connection.getURL();
      if(urlProto.getPort() != -1)
        controllerUrl = urlProto.getProtocol() + "://" + urlProto.getHost() + ":" + urlProto.getPort() + "/" ;
      else
        controllerUrl = urlProto.getProtocol() + "://" + urlProto.getHost() + "/" ;
        
      controllerName= GetJSONValue(output,"controllerName");
      // This value replaces the default product segment used in the login URL.
      productType = GetJSONValue(output,"productName");
      
      return GetJSONValue(output,"publicMetaKey");
    }catch (MalformedURLException e) {
      // Each catch shows a message chosen by the exception type, and the method then returns null.
      CustomOptionPane.showMessageDialog(null, "Url is invalid.", "ERROR", javax.swing.JOptionPane.ERROR_MESSAGE, controllerURLTxt);
    }catch (ProtocolException ex) {
      CustomOptionPane.showMessageDialog(null, "Protocol is invalid.", "ERROR", javax.swing.JOptionPane.ERROR_MESSAGE, controllerURLTxt);
    }catch (IOException iox) {
      if (iox instanceof UnknownHostException) {
        CustomOptionPane.showMessageDialog(null, "Unknown Host", "ERROR", javax.swing.JOptionPane.ERROR_MESSAGE, controllerURLTxt);
      } else if (iox instanceof ConnectException) {
        CustomOptionPane.showMessageDialog(null, "Connection Refused or Timeout.\nPlease try again", "ERROR", javax.swing.JOptionPane.ERROR_MESSAGE, controllerURLTxt);
      } else {
        CustomOptionPane.showMessageDialog(null,"Error in connecting server","ERROR",javax.swing.JOptionPane.ERROR_MESSAGE, controllerURLTxt);
      }
    }catch (Exception e) {
      if (e instanceof RuntimeException) {
        CustomOptionPane.showMessageDialog(null,"Error in connecting server","ERROR",javax.swing.JOptionPane.ERROR_MESSAGE, controllerURLTxt);
      }
      scriptLog.stackTraceLog(className, "getPublicMetaKey", "", "", "Exception ", e);
    }
    return null;
  }
  
  /**
   * Opens a connection with automatic redirects turned off and follows 301, 302 and 303 itself
   * through recursion. It returns the final connection, or null after showing an error message.
   */
  private HttpURLConnection getConnection(URL url){
     try{
     HttpURLConnection conn = (HttpURLConnection) url.openConnection();
     conn.setInstanceFollowRedirects( false );     
     // Browser-like User-Agent and Accept-Language headers are sent with every request.
     conn.setRequestProperty("User-Agent","Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/62.0.3202.94 Safari/537.36");
     conn.addRequestProperty("Accept-Language", "en-US,en;q=0.8");
     conn.connect();
     int responseCode = conn.getResponseCode();
     // follow redirects manually
     if(responseCode == HttpURLConnection.HTTP_SEE_OTHER || responseCode == HttpURLConnection.HTTP_MOVED_PERM || responseCode == HttpURLConnection.HTTP_MOVED_TEMP){
        String location = conn.getHeaderField("Location");
        // A relative Location is resolved against the current URL, so the current protocol, host
        // and port are kept.
        if(location.startsWith("/")) 
           location = new URL(url, location).toString();  
        return getConnection(new URL(location));
     }
     return conn;
     }catch(java.io.IOException iox){
      if (iox instanceof UnknownHostException) {
        CustomOptionPane.showMessageDialog(null, "Unknown Host", "ERROR", javax.swing.JOptionPane.ERROR_MESSAGE, controllerURLTxt);
      } else if (iox instanceof ConnectException) {
        CustomOptionPane.showMessageDialog(null, "Connection Refused or Timeout.\nPlease try again", "ERROR", javax.swing.JOptionPane.ERROR_MESSAGE, controllerURLTxt);
      } else {
        CustomOptionPane.showMessageDialog(null,"Error in connecting server","ERROR", javax.swing.JOptionPane.ERROR_MESSAGE, controllerURLTxt);
      }
     } catch(Exception iox){
          // Exceptions other than I/O ones are only printed, and null is returned.
          System.out.println(iox.getMessage());
      }
     return null;
  }

  /**
   * Installs, for all later HttpsURLConnections in the JVM, a socket factory from an SSLContext
   * built on the trust managers of the default trust store, which init with a null KeyStore
   * selects.
   */
  public static void trustManager(){
    try{
      TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      tmf.init((KeyStore) null);
      TrustManager[] trustManagers = tmf.getTrustManagers();

        SSLContext sc = SSLContext.getInstance("SSL");
        sc.init(null, trustManagers, new java.security.SecureRandom());
        HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * Empty body; required by KeyListener.
   */
  public void keyTyped(KeyEvent kevt) {
    }
  
  /**
   * Enter in any field that has this listener starts a login attempt, exactly as the Login button
   * does.
   */
  public void keyPressed(KeyEvent kevt) {
    if(kevt.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {
      verifyAndLogIn();
    }
  }

  /**
   * Empty body; required by KeyListener.
   */
  public void keyReleased(KeyEvent kevt) {
    }

  /**
   * Calls the validateProductKey endpoint with a URL-encoded user name and key. String.valueOf
   * turns a null user name into "null". The result is true only when the first response line
   * contains "status":"Success".
   */
  public boolean validateProductKey(String controllerURL, String userName, String productKey){
    try{
      String productKeyURL = controllerURL + "/DashboardServer/acl/user/validateProductKey?userName=" + URLEncoder.encode(String.valueOf(userName), "UTF-8") +
              "&requestFromSAML=false&oktaGroupList=&productKey="+URLEncoder.encode(productKey, "UTF-8");
      HttpURLConnection conn = getConnection(new URL(productKeyURL));
      // getConnection has already shown an error message when it returns null.
      if(conn == null) return false;
      BufferedReader br = new BufferedReader(new InputStreamReader((conn.getInputStream())));
      String strResponse = br.readLine();          
      br.close();
      // A plain text match, with no JSON parsing; an empty body gives a null line, which throws
      // here and is logged, so the method returns false.
      if(!strResponse.contains("\"status\":\"Success\"")){
        return false;
      }
    }catch(Exception ex){
      scriptLog.stackTraceLog(className, "validateProductKey ", "", "", "Exception - ", ex);
      return false;
    }
    return true;
  }
}
