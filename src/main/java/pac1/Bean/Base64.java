/*
 * A static pass-through to the JDK MIME decoder, which skips bytes outside the alphabet where the
 * basic decoder would throw.
 */
package pac1.Bean;

/**
 * Base64 decoding of the controller's texts, such as the public key of the login
 * (ScriptLogin.getPassWordToken). Characters outside the Base64 alphabet (line breaks, and the
 * backslash of a JSON-escaped "\/") are skipped.
 */
public class Base64
{
  public static byte[] decode(byte[] data)
  {
    return java.util.Base64.getMimeDecoder().decode(data);
  }
}
