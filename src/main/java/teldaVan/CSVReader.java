/*
 * Reads one line per readNext call and scans it character by character, tracking whether it is
 * inside quotes; only an unquoted comma ends a field, and a quote left open at line end pulls in
 * more lines.
 */
package teldaVan;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

/**
 * Splits the argument list of a parameter API line (nsl_search_var, nsl_decl_var, nsl_date_var)
 * into its comma-separated fields. A comma inside double quotes does not split, and the quotes stay
 * in the field: LB="a,b" comes back as the one field LB="a,b". A backslash escapes the character
 * after it, so \" does not open or close a quoted part; the backslash is kept too. Fields are not
 * trimmed. The scanners in ScriptParseCapture take the quotes off themselves.
 */
public class CSVReader
{
  private BufferedReader reader;

  public CSVReader(StringReader in)
  {
    reader = new BufferedReader(in);
  }

  /**
   * Returns the fields of the next record, or null when the input has no more lines. A quoted part
   * that is still open at the end of a line continues on the next line.
   */
  public String[] readNext() throws IOException
  {
    String line = reader.readLine();
    if (line == null)
      return null;

    ArrayList<String> fields = new ArrayList<String>();
    StringBuilder field = new StringBuilder();
    boolean inQuotes = false;
    while (true)
    {
      for (int i = 0; i < line.length(); i++)
      {
        char c = line.charAt(i);
        // A backslash as a line's last character has no partner, so it is kept as an ordinary
        // character.
        if (c == '\\' && i + 1 < line.length())
        {
          field.append(c).append(line.charAt(i + 1));
          i++;
        }
        else if (c == '"')
        {
          inQuotes = !inQuotes;
          field.append(c);
        }
        else if (c == ',' && !inQuotes)
        {
          fields.add(field.toString());
          field.setLength(0);
        }
        else
          field.append(c);
      }
      if (!inQuotes)
        break;
      // quoted part not closed on this line
      line = reader.readLine();
      if (line == null)
        break;
      // The line break inside the quoted part is kept in the field as a newline.
      field.append('\n');
    }
    // The last field has no comma after it, so it is added here: a,"b,c", gives a, "b,c" and an
    // empty field, and an empty line gives one empty field.
    fields.add(field.toString());
    return fields.toArray(new String[fields.size()]);
  }
}
