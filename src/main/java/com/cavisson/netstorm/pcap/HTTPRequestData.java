/*
 * HTTPRequestData: one HTTP request read from the client side of a TCP connection: the request
 * line ("GET /a?b=1 HTTP/1.1"), its method, the absolute URL (http://<Host header><target>, or the
 * target itself when it is already absolute), the header lines after the request line as captured
 * ("Name: value", joined with CRLF) and the body (de-chunked when sent chunked).
 */
package com.cavisson.netstorm.pcap;

public class HTTPRequestData
{
  private String requestLine;
  private String method;
  private String url;
  private String reqHeaders;
  private byte[] body;

  /**
   * Package-private and without setters, so the values stay as the parser built them; the body is
   * an empty array, not null, when the request had none.
   */
  HTTPRequestData(String requestLine, String method, String url, String reqHeaders, byte[] body)
  {
    this.requestLine = requestLine;
    this.method = method;
    this.url = url;
    this.reqHeaders = reqHeaders;
    this.body = body;
  }

  public String getRequestLine()
  {
    return requestLine;
  }

  public String getMethod()
  {
    return method;
  }

  public String getURL()
  {
    return url;
  }

  public String getReqHeaders()
  {
    return reqHeaders;
  }

  /**
   * The array itself, not a copy: changing its bytes changes this request.
   */
  public byte[] getBody()
  {
    return body;
  }
}
