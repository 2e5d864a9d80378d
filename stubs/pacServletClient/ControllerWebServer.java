/*
 * Stand-in for the controller's web server (the part of a controller the program reaches by URL
 * itself, not through ServletReport). Its own program, serving the loopback address only:
 *
 *   java -cp target/classes pacServletClient.ControllerWebServer <port> <controller root>
 *
 * It serves
 *   /ProductUI/productSummary/SummaryWebService/getProductName
 *       one gzip JSON line {"controllerName":..,"productName":..,"publicMetaKey":..,"status":..} (as
 *       syraBex.ScriptLogin reads it); publicMetaKey is the Base64 X.509 public key of an RSA key pair
 *       made when the server starts (the program encrypts the password with it; nothing here needs
 *       to decrypt it). controllerName is the root folder's name, productName the setting
 *       "productName" of controller.conf (default "product").
 *   /DashboardServer/acl/user/validateProductKey   the product-key check: always refuses
 *   /DashboardServer/acl/auditLog/logsOfUserActivity   the audit log: accepted and appended to
 *       <root>/logs/audit.log
 *   everything else: the files under <root>/webapps (webapps/workspace, webapps/scripts and
 *       webapps/logs being the root's workspace, scripts and logs), folders as a plain listing;
 *       pages (.jsp, such as <product>/recorder/recProcedure.jsp) as they are, as HTML.
 */
package pacServletClient;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class ControllerWebServer
{
  static final String PRODUCT_NAME_PATH = "/ProductUI/productSummary/SummaryWebService/getProductName";
  static final String PRODUCT_KEY_PATH = "/DashboardServer/acl/user/validateProductKey";
  static final String AUDIT_LOG_PATH = "/DashboardServer/acl/auditLog/logsOfUserActivity";

  private final ControllerRoot root;
  private final String publicMetaKey;
  private HttpServer server;

  public ControllerWebServer(ControllerRoot root) throws Exception
  {
    this.root = root;
    KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
    generator.initialize(2048);
    KeyPair keyPair = generator.generateKeyPair();
    this.publicMetaKey = Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded());
  }

  public static void main(String[] args) throws Exception
  {
    if(args.length != 2)
    {
      System.err.println("Usage: java -cp target/classes pacServletClient.ControllerWebServer <port> <controller root folder>");
      System.exit(2);
    }
    Path rootDir = Paths.get(args[1]);
    if(!Files.isDirectory(rootDir))
    {
      System.err.println("Not a folder: " + rootDir);
      System.exit(2);
    }
    ControllerWebServer web = new ControllerWebServer(new ControllerRoot(rootDir));
    int port = web.start(Integer.parseInt(args[0]));
    System.out.println("Controller stand-in '" + web.root.getControllerName() + "' serving " + web.root.getRoot() + " on http://127.0.0.1:" + port + "/");
    System.out.println("Start the program with -D" + ControllerRoot.ROOT_PROPERTY + "=" + web.root.getRoot());
  }

  /** Starts serving on 127.0.0.1 (port 0: any free port); answers the port. */
  public int start(int port) throws IOException
  {
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/", this::handle);
    server.start();
    return server.getAddress().getPort();
  }

  public void stop()
  {
    if(server != null)
      server.stop(0);
  }

  private void handle(HttpExchange ex) throws IOException
  {
    try
    {
      String path = ex.getRequestURI().getRawPath();
      if(path.equals(PRODUCT_NAME_PATH))
        productName(ex);
      else if(path.equals(PRODUCT_KEY_PATH))
        send(ex, 200, "application/json", "{\"status\":\"Failure\",\"message\":\"The product key is not valid.\"}\n".getBytes(StandardCharsets.UTF_8));
      else if(path.equals(AUDIT_LOG_PATH))
        auditLog(ex);
      else
        staticFile(ex, path);
    }
    catch(Exception e)
    {
      System.err.println("Error in answering " + ex.getRequestURI() + ": " + e);
      send(ex, 500, "text/plain", ("Error: " + e.getMessage() + "\n").getBytes(StandardCharsets.UTF_8));
    }
    finally
    {
      ex.close();
    }
  }

  private void productName(HttpExchange ex) throws IOException
  {
    String json = "{\"controllerName\":\"" + root.getControllerName() + "\",\"productName\":\"" + root.setting("productName", "product")
        + "\",\"publicMetaKey\":\"" + publicMetaKey + "\",\"status\":\"Success\"}\n";
    java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
    try (GZIPOutputStream gz = new GZIPOutputStream(body))
    {
      gz.write(json.getBytes(StandardCharsets.UTF_8));
    }
    ex.getResponseHeaders().set("Content-Encoding", "gzip");
    send(ex, 200, "application/json", body.toByteArray());
  }

  private void auditLog(HttpExchange ex) throws IOException
  {
    String query = ex.getRequestURI().getRawQuery();
    StringBuilder line = new StringBuilder(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
    if(query != null)
      for(String pair : query.split("&"))
      {
        int eq = pair.indexOf('=');
        String key = eq < 0 ? pair : pair.substring(0, eq);
        String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
        if(!key.equals("productKey"))
          line.append(" | ").append(key).append('=').append(value);
      }
    Path log = root.resolve("logs/audit.log");
    Files.createDirectories(log.getParent());
    Files.write(log, (line + "\n").getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    send(ex, 200, "application/json", "{\"status\":\"Success\"}\n".getBytes(StandardCharsets.UTF_8));
  }

  private void staticFile(HttpExchange ex, String rawPath) throws IOException
  {
    Path file = root.resolveWebPath(rawPath);
    if(Files.isRegularFile(file))
    {
      String type = URLConnection.guessContentTypeFromName(file.getFileName().toString());
      if(type == null && file.getFileName().toString().endsWith(".jsp"))
        type = "text/html; charset=UTF-8";
      send(ex, 200, type == null ? "application/octet-stream" : type, "HEAD".equals(ex.getRequestMethod()) ? null : Files.readAllBytes(file));
    }
    else if(Files.isDirectory(file))
    {
      StringBuilder html = new StringBuilder("<html><body><h3>" + escape(rawPath) + "</h3><ul>\n");
      List<String> dirs = ControllerScripts.dirNames(file);
      for(String d : dirs)
        html.append("<li><a href=\"").append(escape(d)).append("/\">").append(escape(d)).append("/</a></li>\n");
      for(String f : ControllerScripts.fileNames(file))
        html.append("<li><a href=\"").append(escape(f)).append("\">").append(escape(f)).append("</a></li>\n");
      html.append("</ul></body></html>\n");
      send(ex, 200, "text/html; charset=UTF-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }
    else
      send(ex, 404, "text/plain", ("Not found: " + rawPath + "\n").getBytes(StandardCharsets.UTF_8));
  }

  private static String escape(String s)
  {
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException
  {
    ex.getResponseHeaders().set("Content-Type", type);
    if(body == null)
    {
      ex.sendResponseHeaders(status, -1);
      return;
    }
    ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
    try (OutputStream out = ex.getResponseBody())
    {
      out.write(body);
    }
  }
}
