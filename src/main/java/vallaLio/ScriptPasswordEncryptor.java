/*
 * Scrambles a password by XOR-ing each character with the repeating PW_KEY characters and
 * Base64-encoding the result, logging each step.
 */
package vallaLio;

import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import org.apache.commons.codec.binary.Base64;

public class ScriptPasswordEncryptor {

  private final String className = "ScriptPasswordEncryptor";
  private String PW_KEY = "PW_KEY_PLACEHOLDER"; 
  private int PW_KEY_LEN = PW_KEY.length(); 
  private int MAX_PASS_LEN = 1024; 
  private ScriptLog scriptLog ;
  
  public ScriptPasswordEncryptor(ScriptLog ScriptLog) {
    scriptLog = ScriptLog;
  }
  
  /*
   * Takes a password as an input and returns the encrypted characters.
   */
  public char[] encryptString(char[] inputPw, boolean isScript) {
    String methodName = "encryptString", message = "";
    
    scriptLog.debugLog(className, methodName, "", "", "Method called.");
  
    char[] encryptedPw = new char[MAX_PASS_LEN + 1], hashedPw;
    
    try {
      hashedPw = new char[inputPw.length];
      char strPwKey[] = PW_KEY.toCharArray();
      
      // The key index wraps with i % PW_KEY_LEN; with a key of length 5, position 7 uses key
      // character 2.
      for (int i = 0; i < inputPw.length && i < MAX_PASS_LEN; i++) {
        hashedPw[i] = (char) (inputPw[i] ^ strPwKey[i % PW_KEY_LEN]);
        
        // Keep the original character where the XOR would yield a null character
        if (hashedPw[i] == 0) {
          hashedPw[i] = inputPw[i];
        }
      }
      
      scriptLog.debugLog(className, methodName, "", "", " String hashed.");
      
      encryptedPw = (Base64.encodeBase64String(new String(hashedPw).getBytes())).toCharArray();
    } catch (Exception e) {
      scriptLog.stackTraceLog(className, methodName, "", "", "Exception in encrypt String - ", e);
    }
    
    message = "String encrypted.";
    
    scriptLog.debugLog(className, methodName, "", "", message);
    
    return encryptedPw;
  }
}
