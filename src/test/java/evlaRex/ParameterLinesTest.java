/*
 * Drives ScriptParseCapture's search and query line scanners directly and checks what they record.
 * The setup builds a parser whose log writes into a temporary folder. It then swaps in a map the
 * test keeps a handle on and gives the parser an empty parameter-line list. Each test then calls a
 * scanner by name through scan and reads the results back from getMethodList and that map.
 */
package evlaRex;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.cavisson.netstorm.gui.java.client.common.ScriptConfig;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

/**
 * How the scanners read the lines the search and query parameter dialogs write.
 */
public class ParameterLinesTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private ScriptParseCapture spc;
  /**
   * Shared with the parser in parser(), so the test can see every name a scanner registers and the
   * kind it is registered as.
   */
  private HashMap mapVars = new HashMap();

  @Before
  public void parser() throws Exception
  {
    ScriptLog scriptLog = new ScriptLog("debug.log", "error.log", new ScriptConfig());
    scriptLog.setLogFilePath(tmp.newFolder("logs").getPath());
    spc = new ScriptParseCapture(null, scriptLog, ScriptParseCapture.QUERY_VAR, true);
    Field f = ScriptParseCapture.class.getDeclaredField("mapVars");
    f.setAccessible(true);
    f.set(spc, mapVars);
    spc.paramLinesArr = new ArrayList();
  }

  private boolean scan(String scanner, String line, int lineNumber) throws Exception
  {
    // Both scanners share one signature (line, line number, flag, spec file name), so one lookup
    // by name serves them both. The result is the scanner's own boolean answer.
    Method m = ScriptParseCapture.class.getDeclaredMethod(scanner, String.class, int.class, boolean.class, String.class);
    m.setAccessible(true);
    return (Boolean)m.invoke(spc, line, lineNumber, true, "registrations.spec");
  }

  @Test
  public void searchLineKeepsRegularExpressionAndRetainPreviousValueApart() throws Exception
  {
    assertTrue(scan("scanLineForSearchVar", "nsl_search_var(Sid, PAGE=*,RE=\"sid=([0-9]+)\", ORD=1, GROUP=0, SaveOffset=0, RETAINPREVALUE=\"YES\", EncodeMode=None);", 3));
    ScriptSearchVarData data = (ScriptSearchVarData)spc.getMethodList().get(0);
    assertEquals("sid=([0-9]+)", data.getRegularExpression());
    assertTrue(data.isRegularExpression());
    assertEquals("\"YES\"", data.getVariableRetainPreValue());
    assertEquals(3, data.getLine());
  }

  @Test
  public void queryLineGivesTheQueryNameAndRegistersItsParameters() throws Exception
  {
    // A declaration line also returns true from this scanner, but it adds nothing to the method
    // list, as the size check below shows.
    assertTrue(scan("scanLineForQueryVar", "nsl_decl_var(Other);", 0));
    assertTrue(scan("scanLineForQueryVar", "QUERY_VAR  search term, page", 1));
    // A QUERY_VAR line with a name but no parameters is rejected and adds nothing, so the list
    // still holds one entry.
    assertFalse(scan("scanLineForQueryVar", "QUERY_VAR search", 2));
    assertEquals(1, spc.getMethodList().size());
    ScriptQueryVarData data = (ScriptQueryVarData)spc.getMethodList().get(0);
    assertEquals(1, data.getLine());
    assertEquals("search", data.getParamName());
    assertEquals("term, page", data.getVarName());
    // The parameter names after the query name are registered one by one, split on the comma. The
    // query name itself is not registered.
    assertEquals("Query Parameter", mapVars.get("term"));
    assertEquals("Query Parameter", mapVars.get("page"));
    assertFalse(mapVars.containsKey("search"));
  }
}
