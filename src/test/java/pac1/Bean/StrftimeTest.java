/*
 * Checks Strftime, which formats a Date with C strftime conversions, against one fixed instant.
 * The expected strings hold only in UTC, so each test switches the JVM default zone to UTC and
 * then restores it. The last test checks that every sample in rptUtilsBean's date-format table
 * equals its format applied to the current time.
 */
package pac1.Bean;

import static org.junit.Assert.*;

import java.util.Date;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** C strftime formats of the date/time parameter. */
public class StrftimeTest
{
  private TimeZone oldZone;
  // Sunday 2024-03-03 07:05:09.250 UTC
  private final Date date = new Date(1709449509250L);

  @Before
  public void useUtc()
  {
    // The default zone is JVM-wide, so the old value is kept for @After to put back for later
    // tests.
    oldZone = TimeZone.getDefault();
    TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
  }

  @After
  public void restoreZone()
  {
    TimeZone.setDefault(oldZone);
  }

  @Test
  public void dateAndTimeConversions()
  {
    assertEquals("03/03/2024 07:05:09", new Strftime("%m/%d/%Y %H:%M:%S").format(date));
    assertEquals("Sun Sunday Mar March", new Strftime("%a %A %b %B").format(date));
    assertEquals("Sun Mar  3 07:05:09 2024", new Strftime("%c").format(date));
    assertEquals("03/03/24 2024-03-03 07:05 07:05:09 AM", new Strftime("%D %F %R %r").format(date));
    // %e and %l pad with a space instead of a zero, and %P gives lowercase am/pm.
    assertEquals("063  3 07  7 am 20 24", new Strftime("%j %e %I %l %P %C %y").format(date));
    assertEquals("7 0 09 09 09 2024", new Strftime("%u %w %U %V %W %G").format(date));
    assertEquals("+0000 UTC", new Strftime("%z %Z").format(date));
  }

  @Test
  public void epochLiteralsAndUnknownConversions()
  {
    // %s gives whole seconds since the epoch; %ms on the next line gives milliseconds.
    assertEquals("1709449509", new Strftime("%s").format(date));
    assertEquals("1709449509250", new Strftime("%ms").format(date));
    // %% writes a percent sign, %t a tab and %n a newline.
    assertEquals("100% a\tb\nc", new Strftime("100%% a%tb%nc").format(date));
    // An unknown conversion is written unchanged, the O modifier is ignored (%Od gives 03), and a
    // lone trailing % is kept.
    assertEquals("%q 03 %", new Strftime("%q %Od %").format(date));
  }

  @Test
  public void dateFormatTableSamplesAreTheFormatsAppliedAndHoldNoParenthesis()
  {
    String[][] formats = rptUtilsBean.getDateFormatArray();
    assertTrue(formats.length > 0);
    for (String[] format : formats)
    {
      // Samples may hold no parentheses or commas.
      assertFalse(format[0] + format[1], (format[0] + format[1]).matches(".*[(),].*"));
      // time-of-day formats may tick between the two calls
      if (!format[0].matches(".*%([HIMSsc]|ms).*"))
        assertEquals(new Strftime(format[0]).format(new Date()), format[1]);
    }
  }
}
