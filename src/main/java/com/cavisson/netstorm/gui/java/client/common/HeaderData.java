/*
 * An immutable header or cookie rule: both constructors set the fields once and nothing changes
 * them afterwards. toString joins the URL pattern and key with @@, so two rules with the same
 * pattern and key share one identity whatever their values or modes. The two-argument form keeps
 * urlPattern as '' and mode as REPLACE, so new HeaderData("v", "k").toString() is "@@k".
 */
package com.cavisson.netstorm.gui.java.client.common;

/**
 * One header rule of the recorder's Modify Headers settings: for requests whose URL matches
 * urlPattern, the header headerKey gets headerValue, either replacing the header (REPLACE) or
 * appended to it (APPEND). The two-argument form is a cookie (value, name) with no URL pattern.
 * toString() is the rule's identity, "urlPattern@@headerKey", the key that ScriptHeaderCookiePanel
 * stores the rules under and removes them by.
 */
public class HeaderData
{
  public static int REPLACE = 0;
  public static int APPEND = 1;

  private String urlPattern = "";
  private String headerValue;
  private String headerKey;
  private int mode = REPLACE;

  public HeaderData(String headerValue, String headerKey)
  {
    this.headerValue = headerValue;
    this.headerKey = headerKey;
  }

  public HeaderData(String urlPattern, String headerValue, String headerKey, int mode)
  {
    this.urlPattern = urlPattern;
    this.headerValue = headerValue;
    this.headerKey = headerKey;
    this.mode = mode;
  }

  public String getHeaderKey()
  {
    return headerKey;
  }

  public String getHeaderValue()
  {
    return headerValue;
  }

  public int getMode()
  {
    return mode;
  }

  public String getUrlPattern()
  {
    return urlPattern;
  }

  public String toString()
  {
    return urlPattern + "@@" + headerKey;
  }
}
