/*
 * Encrypts a password with AES under a key derived from a constant of this class and returns the
 * cipher text as Base64. The key is recomputed on every call, so instances hold no state and any
 * instance gives the same result.
 */
package pac1.Bean;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * Symmetric encryption of the passwords that generated JMS code carries (evbeVel.ScriptJMS): the
 * password is encrypted with AES under the product's text key and written into the script as
 * Base64 text, which the script's runtime decrypts with the same key.
 */
public class EncryptDecryptText
{
  /**
   * Every key comes from this text, so changing it makes all earlier encrypted passwords
   * impossible to decrypt with the new key.
   */
  private static final String TEXT_KEY = "ENC_KEY_PLACEHOLDER";

  public EncryptDecryptText()
  {
  }

  /**
   * Base64 of AES(plainText as UTF-8), the AES-128 key being the first 16 bytes of SHA-256 of the
   * text key.
   */
  public String encryptPassword(String plainText) throws InvalidKeyException, NoSuchAlgorithmException,
      NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException
  {
    // SHA-256 always yields 32 bytes; copyOf keeps the first 16, which is exactly an AES-128 key.
    byte[] keyBytes = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(TEXT_KEY.getBytes(StandardCharsets.UTF_8)), 16);
    Cipher cipher = Cipher.getInstance("AES");
    cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
    // A null plainText throws NullPointerException here. The standard JDK provider pads to whole
    // 16-byte blocks, so a 5-byte password gives 16 encrypted bytes and 24 Base64 characters.
    byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
    return java.util.Base64.getEncoder().encodeToString(encrypted);
  }
}
