/*
 * Checks the help data behind the C and Java API insert dialogs. ScriptCAPI.getApiCodeMap maps
 * each function name to the code of its help entry. getApiCall turns a help message into call
 * text, naming the arguments after the syntax or, failing that, the example. A ScriptLog writing
 * into a temporary folder is made before each test for the API objects.
 */
package evbeVel;

import static org.junit.Assert.*;

import com.cavisson.netstorm.gui.java.client.common.ScriptConfig;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import java.util.HashSet;
import java.util.TreeMap;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The API lists of the Insert C API / Java API dialogs and the calls they insert. */
public class ScriptCAPITest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private ScriptLog scriptLog;

  @Before
  public void createLog() throws Exception
  {
    // The log writes into the temporary folder, so the tests leave no log files behind.
    scriptLog = new ScriptLog("debug.log", "error.log", new ScriptConfig());
    scriptLog.setLogFilePath(tmp.newFolder("logs").getPath());
  }

  @Test
  public void everyHelpCodeIsListedOnceUnderTheFunctionItDocuments()
  {
    ScriptCAPI cApi = new ScriptCAPI(null, scriptLog, null);
    TreeMap<String, Integer> cMap = ScriptCAPI.getApiCodeMap(ScriptAPIDetail.class, cApi);
    // 99 names and 99 distinct codes: no code is listed under two names, and no two names share a
    // code.
    assertEquals(99, cMap.size());
    assertEquals(99, new HashSet<Integer>(cMap.values()).size());
    // Names come from the help text, which need not match the constant's name, as ns_chk_strcpy
    // for NS_CHECK_COPY_STRING shows.
    assertEquals(Integer.valueOf(ScriptAPIDetail.NS_CHECK_COPY_STRING), cMap.get("ns_chk_strcpy"));
    assertEquals(Integer.valueOf(ScriptAPIDetail.NS_PROTO_BUF_ENCODE), cMap.get("ns_protobuf_encode"));

    ScriptJavaAPI javaApi = new ScriptJavaAPI(null, scriptLog, null);
    TreeMap<String, Integer> javaMap = ScriptCAPI.getApiCodeMap(ScriptJavaApiDetails.class, javaApi);
    assertEquals(155, javaMap.size());
    assertEquals(155, new HashSet<Integer>(javaMap.values()).size());
    // no help text: the constant's name
    assertEquals(Integer.valueOf(ScriptJavaApiDetails.NS_GET_SESSION_STATUS), javaMap.get("ns_get_session_status"));
  }

  @Test
  public void callTakesTheArgumentNamesOfTheSyntaxOrOfTheExample()
  {
    ScriptAPIDetail detail = new ScriptAPIDetail();
    // The last argument is put before the name; C calls pass an empty prefix.
    assertEquals("ns_save_string(variable_value, variable_name);", ScriptCAPI.getApiCall("ns_save_string", detail.getMsg(ScriptAPIDetail.NS_SAVE_STRING), ""));
    // A variadic syntax keeps its ... as the last argument.
    assertEquals("ns_param_sprintf(paramName, encode_flag, format, ...);", ScriptCAPI.getApiCall("ns_param_sprintf", detail.getMsg(ScriptAPIDetail.NS_PARAM_SPRINTF), ""));
    assertEquals("ns_string_split(buf, fields, token, max_flds);", ScriptCAPI.getApiCall("ns_string_split", detail.getMsg(ScriptAPIDetail.NS_STRING_SPLIT), ""));
    assertEquals("ns_is_rampdown_user();", ScriptCAPI.getApiCall("ns_is_rampdown_user", detail.getMsg(ScriptAPIDetail.NS_IS_RAMPDOWN_USER), ""));
    // syntax without arguments: those of the example
    assertEquals("ns_cassdb_connect(host, port, user, pass);", ScriptCAPI.getApiCall("ns_cassdb_connect", detail.getMsg(ScriptAPIDetail.NS_CASSDB_CONNECT), ""));

    ScriptJavaApiDetails javaDetail = new ScriptJavaApiDetails();
    assertEquals("nsApi.ns_advance_param(paramName);", ScriptCAPI.getApiCall("ns_advance_param", javaDetail.getMsg(ScriptJavaApiDetails.NS_ADVANCE_PARAM), "nsApi."));
    // An empty help message gives an empty argument list.
    assertEquals("nsApi.ns_get_cookie_val();", ScriptCAPI.getApiCall("ns_get_cookie_val", "", "nsApi."));
  }
}
