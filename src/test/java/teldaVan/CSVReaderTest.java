/*
 * Feeds CSVReader single strings through a StringReader and checks each record that readNext()
 * returns. Commas split fields only outside double quotes, and quotes, backslashes and spaces stay
 * in the field. A quoted line break joins two lines into one record, and null follows the last
 * record.
 */
package teldaVan;

import static org.junit.Assert.*;

import java.io.StringReader;

import org.junit.Test;

/** Splitting of parameter API argument lists as the search, declare and date scanners read them. */
public class CSVReaderTest
{
  @Test
  public void quotedCommasAndQuotesStayInTheFieldWhichIsNotTrimmed() throws Exception
  {
    CSVReader reader = new CSVReader(new StringReader("id, PAGE=p1, LB=\"a,b\", RB=\"</x>\",RETAINPREVALUE=\"YES\""));
    assertArrayEquals(new String[]{"id", " PAGE=p1", " LB=\"a,b\"", " RB=\"</x>\"", "RETAINPREVALUE=\"YES\""}, reader.readNext());
    assertNull(reader.readNext());
  }

  @Test
  public void escapedQuoteDoesNotCloseAndBackslashIsKept() throws Exception
  {
    // In this input, x\",y inside quotes is one field because the backslash keeps the quote open,
    // while the \\ before the closing quote of CharsToEncode lets that quote end the field.
    CSVReader reader = new CSVReader(new StringReader("v,DefaultValue=\"x\\\",y\",CharsToEncode=\"' \\\"<>\\\\\",EncodeSpaceBy=%20"));
    assertArrayEquals(new String[]{"v", "DefaultValue=\"x\\\",y\"", "CharsToEncode=\"' \\\"<>\\\\\"", "EncodeSpaceBy=%20"}, reader.readNext());
  }

  @Test
  public void recordsAreLinesAndAnOpenQuoteContinuesOnTheNextLine() throws Exception
  {
    CSVReader reader = new CSVReader(new StringReader("a,\"b\nc\",d\ne,,f"));
    assertArrayEquals(new String[]{"a", "\"b\nc\"", "d"}, reader.readNext());
    assertArrayEquals(new String[]{"e", "", "f"}, reader.readNext());
    assertNull(reader.readNext());
  }
}
