/*
 * Serializable holder pairing a code base URL with a command argument array, with plain getters
 * and setters.
 */
package syraBex;

import java.io.Serializable;
import java.net.URL;

class LoginData implements Serializable {

  private URL urlCodeBase;  
  /**
   * The array reference is stored and returned as is, so a change made through one reference is
   * seen through the other.
   */
  private String[] cmdArgs;

  LoginData(URL urlCodeBase, String[] cmdArgs) {
    this.urlCodeBase = urlCodeBase;
    this.cmdArgs = cmdArgs;
  }

  public URL getUrlCodeBase() {
    return urlCodeBase;
  }
  public void setUrlCodeBase(URL urlCodeBase) {
    this.urlCodeBase = urlCodeBase;
  }
  public String[] getCmdArgs() {
    return cmdArgs;
  }
  public void setCmdArgs(String[] cmdArgs) {
    this.cmdArgs = cmdArgs;
  }
}
