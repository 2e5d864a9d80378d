/*
 * Checks how HttpRequsetBodyFormatter writes a recorded request body into script text. A body is
 * written inline between BODY_BEGIN and BODY_END, as ITEMDATA name/value pairs for form bodies
 * when that option is on, or as an include line naming a file under http_request_body when it is
 * too large or binary. Each test uses a script folder and a log folder inside the temporary
 * directory, so body files and logs stay there. The header text passed in, with its content type,
 * helps decide between pairs and a body.
 */
package pacRecorderUtils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.cavisson.netstorm.gui.java.client.common.ScriptConfig;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import static pac1.Bean.ScriptFlowUtils.appendIndent;

/** Recorded request bodies are written in the forms the script editor reads and converts. */
public class HttpRequsetBodyFormatterTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private ScriptLog log;
  private File scriptDir;

  @Before
  public void setUp() throws Exception
  {
    // The log path is set before any formatter is built, so anything it logs goes to the temporary
    // folder.
    log = new ScriptLog("d.log", "e.log", new ScriptConfig());
    log.setLogFilePath(tmp.newFolder("logs").getPath());
    scriptDir = tmp.newFolder("s1");
  }

  @Test
  public void bodyBlockHoldsTheBodyBetweenItsQuotes()
  {
    // The last argument is the size limit; 10240 is large enough to keep these bodies inline.
    HttpRequsetBodyFormatter f = new HttpRequsetBodyFormatter(log, scriptDir.getPath(), "flow1", "c", 10240.0);
    String body = "{\"a\":\"b\"}";
    // The last two numbers and the flag choose main or inline URL: true gives the main URL layout,
    // indented 4 with the body at 8.
    String text = f.formatReqBody(",\n        \"HEADER=Content-Type:application/json\"", body.getBytes(), "login", 0, 0, true).toString();

    // The body is written unchanged between its quotes, so its own quotes stay unescaped.
    assertEquals(appendIndent(4) + "BODY_BEGIN,\n" + appendIndent(8) + "\"" + body + "\",\n" + appendIndent(4) + "BODY_END", text);
    // the editor takes the body from the first to the last quote
    assertEquals(body, text.substring(text.indexOf('"') + 1, text.lastIndexOf('"')));

    // Java main url: the recorder prints one default indentation before the block
    String java = new HttpRequsetBodyFormatter(log, scriptDir.getPath(), "flow1", "java", 10240.0).formatReqBody("", body.getBytes(), "login", 0, 0, true).toString();
    // For Java the block keeps indent 4, but the body line gets 12 instead of 8.
    assertTrue(java.startsWith(appendIndent(4) + "BODY_BEGIN,\n" + appendIndent(12) + "\""));
  }

  @Test
  public void nameValuePairsSplitFormBodiesOnly()
  {
    HttpRequsetBodyFormatter f = new HttpRequsetBodyFormatter(log, scriptDir.getPath(), "flow1", "c", 10240.0);
    // Pairs are turned on, and bodies starting with '{' or '[' stay bodies.
    f.setEnableDisableNameValuePair(true);
    f.setnameValueEscapeChars("{[");

    String text = f.formatReqBody(",\n        \"HEADER=Content-Type:application/x-www-form-urlencoded\"", "user=a+b&pw=x%26%22y&flag".getBytes(), "login", 0, 0, true).toString();
    // '+' is decoded to a space and %26 to '&', a quote is escaped, and a field without '=' gets
    // an empty value.
    assertEquals(appendIndent(4) + "ITEMDATA,\n"
                 + appendIndent(8) + "\"Name=user\", \"Value=a b\",\n"
                 + appendIndent(8) + "\"Name=pw\", \"Value=x&\\\"y\",\n"
                 + appendIndent(8) + "\"Name=flag\", \"Value=\",\n"
                 + appendIndent(4) + "ITEMDATA_END", text);

    // a body starting with an escape character, or markup, stays a body
    assertTrue(f.formatReqBody("", "{\"a\":1}".getBytes(), "login", 0, 0, true).toString().contains("BODY_BEGIN"));
    // Markup stays a body even though it contains '='.
    assertTrue(f.formatReqBody("", "<a>b=c</a>".getBytes(), "login", 0, 0, true).toString().contains("BODY_BEGIN"));
  }

  @Test
  public void largeAndBinaryBodiesGoToBodyFiles() throws Exception
  {
    // A limit of 8 sends the 10-byte body to a file.
    HttpRequsetBodyFormatter f = new HttpRequsetBodyFormatter(log, scriptDir.getPath(), "flow1", "c", 8.0);

    String text = f.formatReqBody("", "0123456789".getBytes(), "home", 1, 3, false).toString();
    // An inline URL uses indents 8 and 12, and its file is named from the page and the inline id.
    assertEquals(appendIndent(8) + "BODY_BEGIN,\n" + appendIndent(12) + "\"$CAVINCLUDE$=http_request_body/home_inline_url_3.body\",\n" + appendIndent(8) + "BODY_END", text);
    assertEquals("0123456789", new String(Files.readAllBytes(new File(scriptDir, "http_request_body/home_inline_url_3.body").toPath())));

    byte[] binary = {0, (byte) 0xff, 'A'};
    // Binary bytes go to a file even though the body is only 3 bytes. Their file is named for the
    // main URL and referenced with the NOPARAM include form.
    text = f.formatReqBody("", binary, "home", 1, 0, true).toString();
    assertTrue(text.contains("\"$CAVINCLUDE_NOPARAM$=http_request_body/home_main_url.body\""));
    assertArrayEquals(binary, Files.readAllBytes(new File(scriptDir, "http_request_body/home_main_url.body").toPath()));
  }
}
