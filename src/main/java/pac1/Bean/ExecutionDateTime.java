/*
 * Formats an epoch-millisecond instant with a given pattern in a given time zone, building a new
 * SimpleDateFormat on each call so that no formatter state is shared.
 */
package pac1.Bean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Date and time texts of test executions.
 */
public class ExecutionDateTime
{
  /**
   * The instant timeStamp (milliseconds since the epoch) as seen in timeZone, in the
   * SimpleDateFormat pattern given (e.g. "MM/dd/yyyy HH:mm:ss").
   */
  public static String convertDateTimeStampToFormattedString(long timeStamp, String pattern, TimeZone timeZone)
  {
    SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
    // Without this the JVM's default zone would be used; with UTC, timeStamp 0 and MM/dd/yyyy
    // HH:mm:ss give 01/01/1970 00:00:00.
    dateFormat.setTimeZone(timeZone);
    return dateFormat.format(new Date(timeStamp));
  }
}
