/*
 * ScriptAutoCorrelationDTO: result of the controller's auto-correlation scan of a script's dump
 * files for a text: whether the text was found (status), the contents of the first dump file it
 * was found in, the script's registrations.spec, and the map page name -> (URL -> dump file paths,
 * String[]) of every dump that holds it.
 */
package pac1.Bean;

import java.util.HashMap;

public class ScriptAutoCorrelationDTO
{
  /**
   * False until the scan reports a find, so an unfilled DTO reads as not found.
   */
  private boolean status = false;
  /**
   * Starts as an empty buffer, not null; the getter returns the held buffer itself, so appending
   * to it changes this DTO.
   */
  private StringBuffer dumpFileContents = new StringBuffer();
  /**
   * Same rules as dumpFileContents: starts empty, and the buffer is shared with callers rather
   * than copied.
   */
  private StringBuffer registrationSpecContents = new StringBuffer();
  /**
   * Raw type: values come back as Object, so callers cast both the inner map and its String[]
   * values. The map is empty, not null, when nothing was set.
   */
  private HashMap pageUrlDumpMap = new HashMap();

  public ScriptAutoCorrelationDTO()
  {
  }

  public boolean isStatus()
  {
    return status;
  }

  public void setStatus(boolean status)
  {
    this.status = status;
  }

  public StringBuffer getDumpFileContents()
  {
    return dumpFileContents;
  }

  public void setDumpFileContents(StringBuffer dumpFileContents)
  {
    this.dumpFileContents = dumpFileContents;
  }

  public StringBuffer getRegistrationSpecContents()
  {
    return registrationSpecContents;
  }

  public void setRegistrationSpecContents(StringBuffer registrationSpecContents)
  {
    this.registrationSpecContents = registrationSpecContents;
  }

  public HashMap getPageUrlDumpMap()
  {
    return pageUrlDumpMap;
  }

  public void setPageUrlDumpMap(HashMap pageUrlDumpMap)
  {
    this.pageUrlDumpMap = pageUrlDumpMap;
  }
}
