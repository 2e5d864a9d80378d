/*
 * Four public mutable static strings shared by the whole JVM, which any class reads or overwrites
 * directly because there are no accessors.
 */
package pac1.Bean;

/**
 * The HTTP proxy that the session was launched with ("ip|port|user|password",
 * ScriptMain.checkProxyCredentials). Empty until a launch argument sets them.
 */
public class HTTPProxy
{
  public static String PROXY_IP = "";
  public static String PROXY_PORT = "";
  public static String USERNAME = "";
  public static String PASSWORD = "";
}
