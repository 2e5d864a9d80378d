/*
 * Checks AsymmetricEncryption's RSA token against a key pair made in the test, and
 * EncryptDecryptText's AES password encryption. Each is checked by decrypting with the standard
 * JCE Cipher and comparing the result with the original text.
 */
package pac1.Bean;

import static org.junit.Assert.*;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

/** The login's RSA password token and the JMS password encryption. */
public class AsymmetricEncryptionTest
{
  @Test
  public void passwordTokenIsReadableWithTheControllersPrivateKeyOnly() throws Exception
  {
    KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
    generator.initialize(2048);
    KeyPair pair = generator.generateKeyPair();

    // The key as the controller publishes it: Base64 of X.509, here wrapped and JSON-escaped ("\/").
    String publicMetaKey = java.util.Base64.getMimeEncoder().encodeToString(pair.getPublic().getEncoded()).replace("/", "\\/");
    // Base64 here is this package's own class, given the wrapped and escaped text. It must still
    // produce the original X.509 bytes, or generatePublic fails.
    PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(publicMetaKey.getBytes())));

    String token = new AsymmetricEncryption().encryptText("s3cret-pässword", publicKey);
    // Decrypting with PKCS#1 v1.5 padding returns the UTF-8 text, non-ASCII letter included. This
    // shows the token is Base64 of the RSA output over the password's UTF-8 bytes.
    Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
    cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
    assertEquals("s3cret-pässword", new String(cipher.doFinal(java.util.Base64.getDecoder().decode(token)), StandardCharsets.UTF_8));
    // random padding: the same password never gives the same token twice
    assertNotEquals(token, new AsymmetricEncryption().encryptText("s3cret-pässword", publicKey));
  }

  @Test(expected = IllegalArgumentException.class)
  public void aKeyThatCanNotEncryptIsRefused() throws Exception
  {
    // An AES secret key is not an RSA public key, and encryptText must refuse it with
    // IllegalArgumentException.
    new AsymmetricEncryption().encryptText("x", new SecretKeySpec(new byte[16], "AES"));
  }

  @Test
  public void jmsPasswordIsAesUnderTheTextKey() throws Exception
  {
    String encrypted = new EncryptDecryptText().encryptPassword("queuePass");
    // The AES key is the first 16 bytes of the SHA-256 digest of the key text. Plain AES uses the
    // provider's default mode and padding on both sides.
    byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest("ENC_KEY_PLACEHOLDER".getBytes(StandardCharsets.UTF_8)), 16);
    Cipher cipher = Cipher.getInstance("AES");
    cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
    assertEquals("queuePass", new String(cipher.doFinal(java.util.Base64.getDecoder().decode(encrypted)), StandardCharsets.UTF_8));
  }
}
