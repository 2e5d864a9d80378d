/*
 * One RSA Cipher is created in the constructor and then reused. Each encryptText call
 * re-initialises it with that call's key, so keys may differ between calls, but threads sharing
 * one instance would interleave on that Cipher.
 */
package pac1.Bean;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

/**
 * The client side of the login's RSA: a password is encrypted with the controller's public key
 * (RSA, PKCS#1 v1.5 padding) and sent as the Base64 text of the cipher text, so only the
 * controller, holding the private key, can read it.
 */
public class AsymmetricEncryption
{
  private Cipher cipher;

  public AsymmetricEncryption() throws NoSuchAlgorithmException, NoSuchPaddingException
  {
    // Fails here, before any key is seen, when the platform has no provider for this
    // transformation.
    cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
  }

  /**
   * The Base64 text of plainText (UTF-8) encrypted with key. A key that can not encrypt it (not an
   * RSA public key, or a text too long for the key) throws IllegalArgumentException, which the
   * callers log before they give up the login.
   */
  public String encryptText(String plainText, Key key)
  {
    try
    {
      cipher.init(Cipher.ENCRYPT_MODE, key);
      byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
      // The basic encoder adds padding and no line breaks.
      return java.util.Base64.getEncoder().encodeToString(encrypted);
    }
    catch (GeneralSecurityException e)
    {
      throw new IllegalArgumentException("Can not encrypt with the given key", e);
    }
  }
}
