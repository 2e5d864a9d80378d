/*
 * Scenario: turns the output lines of a controller command that failed (the last line is the
 * status line starting with "ERROR") into the message shown to the user: a heading naming the
 * kind of object the command worked on ("script", ...), then the message lines. The status line
 * itself is left out, except for any text after its "ERROR" word.
 */
package pac1.Bean;

import java.util.Vector;

public class Scenario
{
  private static String className = "Scenario";

  public Scenario()
  {
  }

  /**
   * Elements are turned into text with toString, so a null element throws NullPointerException. An
   * empty Vector yields just the heading. Only the last line is tested for ERROR, so an earlier
   * ERROR line is kept whole.
   */
  public StringBuffer getFormattedTestRunMsg(Vector output, String objectType)
  {
    Log.debugLog(className, "getFormattedTestRunMsg", "", "", "Method called. objectType = " + objectType + ", lines = " + output.size());
    StringBuffer msg = new StringBuffer();
    msg.append("Operation on " + objectType + " failed.\n\n");
    for (int i = 0; i < output.size(); i++)
    {
      String line = output.get(i).toString().trim();
      // e.g. a last line of ERROR: file not found becomes file not found, and a bare ERROR becomes
      // empty.
      if (i == output.size() - 1 && line.startsWith("ERROR"))
      {
        // "ERROR", "ERROR: text", "ERROR - text" ...: only the text is kept.
        line = line.substring("ERROR".length()).replaceFirst("^[\\s:\\-]+", "");
      }
      // Blank lines, including an emptied status line, add nothing after the heading.
      if (!line.equals(""))
        msg.append(line + "\n");
    }
    return msg;
  }
}
