package teldaVan;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * The settings a test run gets when only users and sessions are set (the net test start), which
 * ScriptTest turns into scenario keywords: they are those of the untouched Test Script dialog.
 */
public class ScriptUserIterationDTOTest
{
  @Test
  public void defaultsAreTheDialogsStartStateAndTheStringsScriptTestReadsAreSet()
  {
    ScriptUserIterationDTO dto = new ScriptUserIterationDTO();
    // ScriptTest calls isEmpty/equals on these and tests the others for null
    assertEquals("", dto.getRunlogicName());
    assertEquals("", dto.getHttpProxy());
    assertEquals("", dto.getHttpPort());
    assertEquals("", dto.getHttpsProxy());
    assertEquals("", dto.getHttpsPort());
    assertNull(dto.getScenarioProfPath());
    assertNull(dto.getJavaClassPath());
    // keep recorded think time, no G_PAGE_THINK_TIME
    assertEquals(-1, dto.getValOverrideThinkTime());
    assertEquals(1, dto.getValSimulateUser());
    assertFalse(dto.isDebugerModeOn());
  }
}
