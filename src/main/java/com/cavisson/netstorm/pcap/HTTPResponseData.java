/*
 * HTTPResponseData: one HTTP response read from the server side of a TCP connection: the status
 * line ("HTTP/1.1 200 OK"), the status code as text, the header lines after the status line as
 * captured ("Name: value", joined with CRLF) and the content: de-chunked, unpacked when the
 * Content-Encoding is gzip or deflate, and turned into text with the charset of the Content-Type
 * (the platform charset when none is given, so that getBytes() gives the bytes back).
 */
package com.cavisson.netstorm.pcap;

public class HTTPResponseData
{
  private String responseLine;
  private String statusCode;
  private String respHeader;
  private String respContent;

  /**
   * Package-private and without setters; the parser passes every value non-null.
   */
  HTTPResponseData(String responseLine, String statusCode, String respHeader, String respContent)
  {
    this.responseLine = responseLine;
    this.statusCode = statusCode;
    this.respHeader = respHeader;
    this.respContent = respContent;
  }

  public String getResponseLine()
  {
    return responseLine;
  }

  /**
   * The three-digit code as text, such as 200; Integer.parseInt gives the number for range checks.
   */
  public String getStstusCode()
  {
    return statusCode;
  }

  public String getRespHeader()
  {
    return respHeader;
  }

  /**
   * Already text, so binary bodies arrive as decoded characters; for a body the capture cut short,
   * it holds only what was captured.
   */
  public String getRespContent()
  {
    return respContent;
  }
}
