package lanbeTix;

import com.jacob.activeX.ActiveXComponent;
import com.jacob.com.ComThread;
import com.jacob.com.Dispatch;
import com.jacob.com.Variant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Demo that drives the HTTP Analyzer browser add-ons over COM through JACOB. It appends what it
 * reads to body_sample.txt in the working directory.
 */
public class DemoHA {
  
  public static final String CN_URL = "http://www.google.com";

  /* Analyzer and Print HTTP Log for IE
   */
  public static void analyzerAndPrintHTTPLogForIE(Dispatch log) {
    // webpages is a collection of web page object
    Dispatch pages = Dispatch.get(log, "webpages").toDispatch();
    // Number of pages in the log
    int pageCount = Dispatch.get(pages, "Count").getInt();

    // Enumerate pages collection
    for (int pi = 0; pi < pageCount; pi++) {
      // Get one page by index
      Dispatch page = Dispatch.call(pages, "Item", new Object[] { new Variant(pi) }).toDispatch();
      // GET How many url item in this page
      int urlCount = Dispatch.get(page, "Count").toInt();

      // Enumerate urls on this page
      for (int u = 0; u < (urlCount); u++) {
        Dispatch urlItem = Dispatch.call(page, "item", new Object[] { new Variant(u) })
            .toDispatch();
        
        String postParam = "";
        String str = "";
        
        String method = Dispatch.get(urlItem, "Method").toString();
        Dispatch content = Dispatch.get(urlItem, "Request").toDispatch();
        // Only POST requests are written, with their URL and body.
        if(method.equalsIgnoreCase("POST")) {
          String url = Dispatch.get(urlItem, "URL").getString();
          try {
            // The post body arrives as a byte SAFEARRAY and is decoded with the platform default
            // charset. A RuntimeException is logged, and the loop goes on to the next URL.
            byte[] bytearray = Dispatch.get(content, "PostData").toSafeArray(false).toByteArray();
            String line = new String(bytearray);
            writeToFile("URL:\n" + url + "\nBody:\n" + line);
          } catch(RuntimeException re) {
            writeToFile("Exception - " + re);
          }
        }
      }
    }
  }

  /* analyzer and print http log for firefox
   */
  public static void analyzerAndPrintHTTPLogForFireFox(Dispatch log) {
    // Any exception ends the whole walk. The stack trace is written to the file instead of being
    // thrown.
    try {

      // webpages is a collection of web page object
      Dispatch pages = Dispatch.get(log, "webpages").toDispatch();
      // Number of pages in the log
      int pageCount = Dispatch.get(pages, "Count").getInt();

      (new File("body_sample.txt")).delete();

      // body_sample.txt was deleted just above, so each Firefox run starts a fresh file, while the
      // IE path only appends.
      writeToFile("Total Web Page Count = " + pageCount);

      // Enumerate pages collection
      for (int pi = 0; pi < pageCount; pi++) {

        // Get one page by index
        Dispatch page = Dispatch.call(pages, "Item", new Object[] { new Variant(pi) }).toDispatch();
        // GET How many url item in this page
        int urlCount = Dispatch.get(page, "Count").toInt();
        String pageName = Dispatch.get(page, "Title").getString();
        writeToFile("\n\n--------\nWeb Page Title = " + pageName + ", Total URLs in this web page = "
            + urlCount + "\n--------");
        // Enumerate urls on this page
        for (int u = 0; u < (urlCount); u++) {

          Dispatch urlItem = Dispatch.call(page, "item", new Object[] { new Variant(u) }).toDispatch();
          Dispatch response = Dispatch.get(urlItem, "Content").toDispatch();
          
          String urlStr = Dispatch.get(urlItem, "URL").getString();
          // The cache flag is read from the Content object of each URL item.
          boolean isCache = Dispatch.get(response, "IsFromCache").getBoolean();
          writeToFile("\nURL Index = " + u + ", URL = " + urlStr + ", IsFromCache = " + isCache);
          
        }
      }
    } catch (Exception ex) {
      StringWriter sw = new StringWriter();
      PrintWriter pw = new PrintWriter(sw, true);
      ex.printStackTrace(pw);
      writeToFile("Error found due to:\n" + sw.toString());
      pw.flush();
      sw.flush();
    }
  }
  
  /* Append the given text to body_sample.txt
   */
  private static void writeToFile(String str) {

    try {
      // Opens in append mode and closes after every write, so each call adds to the existing
      // content. Failures go to stderr and are not rethrown.
      FileOutputStream fout = new FileOutputStream("body_sample.txt", true);
      PrintStream p = new PrintStream(fout);
      p.print(str);
      p.close();
    } catch (Exception e) {
      System.err.println("Error writing to file");
      e.printStackTrace();
    }
  }
  
  /* Open Internet Explorer and Load the Page */
  public static void openIE() {
    // The argument is the progid and class name
    ActiveXComponent ie = new ActiveXComponent("IEHTTPAnalyzer.HTTPAnalyzerAddOn");
    System.out.println("\r\nHTTP Analyzer IE Add-on Automation Java Demo");
    System.out.println("\r\nLoad page " + CN_URL);
    Dispatch httpAnalyzerAddOn = ie.getObject();
    // The IE object behind the add-on is made visible before recording starts.
    Dispatch HttpAnalyzer = Dispatch.get(httpAnalyzerAddOn, "IE").toDispatch();

    // Make IE visible
    Dispatch.put(HttpAnalyzer, "Visible", new Variant(true));

    // Start must come before NavigateAndWait so the page load is recorded.
    Dispatch.call(httpAnalyzerAddOn, "Start");

    // Load the page,and wait until it completed
    Dispatch.call(httpAnalyzerAddOn, "NavigateAndWait", new Object[] { CN_URL });

    // Get HTTP Log
    Dispatch log = Dispatch.get(httpAnalyzerAddOn, "Log").toDispatch();

    try {
      // 2 * 3 * 60 * 1000 = 360000 ms, a six-minute wait before the log is read.
      Thread.sleep(2 * 3 * 60 * 1000);
    } catch (Exception e) {
      e.printStackTrace();
    }

    // analyzer and print HTTP Log.
    analyzerAndPrintHTTPLogForIE(log);

    // Clear Log
    Dispatch.call(httpAnalyzerAddOn, "Clear");

    // Stop HTTP Analyzer recording
    Dispatch.call(httpAnalyzerAddOn, "Stop");

    System.out.println("\r\nExit ");
    ie = null;
    // Called last, after Clear and Stop, to release COM for this thread.
    ComThread.Release();
  }

  /* Open Fire Fox and Load the Page */
  public static void openFireFox() {

    // The argument is the progid and class name
    ActiveXComponent ff = new ActiveXComponent("HTTPAnalyzerFF.HttpAnalyzerFirefox");
    System.out.println("\r\nHTTP Analyzer Firefox Add-on Automation Java Demo");
    System.out.println("\r\nLoad page " + CN_URL);
    Dispatch httpAnalyzerAddOn = ff.getObject();

    // Start Firefox
    Dispatch.call(httpAnalyzerAddOn, "Start");

    // Load the page,and wait until it completed
    Dispatch.call(httpAnalyzerAddOn, "NavigateAndWait", new Object[] { CN_URL, -1 });

    // Get HTTP Log
    Dispatch log = Dispatch.get(httpAnalyzerAddOn, "Log").toDispatch();

    try {
      // 2 * 60 * 1000 = 120000 ms, a two-minute wait before the log is read.
      Thread.sleep(2 * 60 * 1000);
    } catch (Exception e) {
      e.printStackTrace();
    }
    // analyzer and print HTTP Log.
    analyzerAndPrintHTTPLogForFireFox(log);

    // Clear Log
    Dispatch.call(httpAnalyzerAddOn, "Clear");

    // Stop HTTP Analyzer recording
    Dispatch.call(httpAnalyzerAddOn, "Stop");

    ComThread.Release();
  }

  /**
   * Runs only the IE demo.
   */
  public static void main(String[] args) {
    openIE();
  }
}
