package evbeVel;

import com.cavisson.netstorm.gui.java.client.common.ScriptLog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import pac1.Bean.EncryptDecryptText;
import pac1.Bean.ScriptFlowUtils;
import vallaLio.ScriptPasswordEncryptor;

public class ScriptJMS implements ActionListener, KeyListener {

  private ScriptLog scriptLog;
  private int apiType = 0;
  private String scriptType;

  private JTextArea[] userInputMsg = new JTextArea[4];

  private static EncryptDecryptText encryptDecryptPass = null;

  @Override
  public void keyReleased(KeyEvent e) {
  }

  @Override
  public void keyTyped(KeyEvent e) {
  }

  private String getUserMessageStr() throws Exception {
    // apiType selects one of the four input areas and must stay within 0 to 3.
    String userInput = userInputMsg[apiType].getText();
    userInput = userInput.replace("\"", "\\\"");
    StringBuilder sb = new StringBuilder(userInput);
    // Quotes are already escaped so the text fits in a string literal; JAVA scripts keep the
    // message on one line, with newlines written as \n escapes.
    if (scriptType.equals("JAVA")) {
      userInput = userInput.replace("\n", "\\n");
      return userInput;
    }
    // Split the message into indented, concatenated string literals, one per line
    String message[] = sb.toString().split("\n");
    String tab = ScriptFlowUtils.appendIndent(16);
    sb.setLength(0);
    sb.append(message[0]);
    // Each later line closes the previous literal with \n" and opens a new one indented 16, so
    // "a\nb" becomes a\n", newline, indent, "b.
    for (int i = 1; i < message.length; i++)
      sb.append("\\n\"\n" + tab + "\"" + message[i]);
    return sb.toString();
  }

  private String encryptPassword(String plaintext) throws InvalidKeyException, NoSuchAlgorithmException, 
      NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException
  {
    // One encryptor is shared by all instances and is created even when the input is empty.
    if (encryptDecryptPass == null)
      encryptDecryptPass = new EncryptDecryptText();
    if (plaintext == null || plaintext.equals(""))
      return "";
    return encryptDecryptPass.encryptPassword(plaintext);
  }

  private String getEncryptPassByTool(String plainText) {

    // Null or empty input yields the script code "" rather than an ns_decrypt call.
    String encPassword = "\"\"";
    if (!(plainText == null || plainText.equals(""))) {
      ScriptPasswordEncryptor passwordEncryptor = new ScriptPasswordEncryptor(scriptLog);
      char[] encrypted = passwordEncryptor.encryptString(plainText.toCharArray(), true);
      encPassword =  "ns_decrypt(\"" + new String(encrypted) + "\")";
    }
    return encPassword;
  }

  private void showErrorMessage(String error) {
    // The error text goes inside HTML, so any markup in it is rendered.
    String errorMsg = "<html>" + "<b>Error in generating schema file.</b><br><br>" + error + "</html>";
    JLabel label = new JLabel(errorMsg);
    label.setFont(new Font("serif", Font.PLAIN, 14));
    JScrollPane pane = new JScrollPane(label);
    pane.setPreferredSize(new Dimension(300, 150));
    pane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    JOptionPane.showMessageDialog(null, pane, "Error Detail", JOptionPane.ERROR_MESSAGE);
  }
}
