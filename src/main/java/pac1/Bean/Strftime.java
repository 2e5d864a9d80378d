/*
 * Turns a Date into text by a C strftime pattern, in the default time zone and with English names.
 * format reads the default zone on each call and converts the date to a ZonedDateTime once. append
 * then walks the pattern left to right, copying plain characters and handing each conversion
 * letter to appendConversion. appendConversion writes one field and returns true, or returns false
 * so that append copies the raw sequence. The composite letters (%c, %D, %F, %r, %R, %T, %x, %X)
 * call append again with a fixed sub-pattern. The only state is the pattern string, so one
 * instance can format any number of dates.
 */
package pac1.Bean;

import java.time.ZonedDateTime;
import java.time.temporal.IsoFields;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Formats a date with a C strftime format, as the date/time parameters of a script are written
 * (nsl_date_var Format="..."), in the C locale and the default time zone:
 * %a %A %b %h %B %c %C %d %D %e %F %g %G %H %I %j %k %l %m %M %n %p %P %r %R %s %S %t %T %u %U %V
 * %w %W %x %X %y %Y %z %Z %%, with the E and O modifiers accepted and ignored. %ms is the
 * milliseconds since the epoch, the parameter's millisecond format. Any other "%" sequence is
 * copied as it is.
 */
public class Strftime
{
  /**
   * Ordered Monday first, so the ISO day-of-week value minus one indexes it; %a takes the first
   * three letters.
   */
  private static final String[] DAYS = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};
  private static final String[] MONTHS = {"January", "February", "March", "April", "May", "June", "July", "August",
      "September", "October", "November", "December"};

  /**
   * Never changed after construction; a null pattern makes format throw NullPointerException at
   * the first length check.
   */
  private String format;

  public Strftime(String format)
  {
    this.format = format;
  }

  public String format(Date date)
  {
    // The same TimeZone object drives both the fields and the %Z name, so the two always agree.
    TimeZone timeZone = TimeZone.getDefault();
    ZonedDateTime time = ZonedDateTime.ofInstant(date.toInstant(), timeZone.toZoneId());
    StringBuilder out = new StringBuilder();
    append(out, format, time, date, timeZone);
    return out.toString();
  }

  private void append(StringBuilder out, String fmt, ZonedDateTime time, Date date, TimeZone timeZone)
  {
    int i = 0;
    while (i < fmt.length())
    {
      char ch = fmt.charAt(i);
      // A '%' that is the last character has nothing to convert and is copied as it is: "50%"
      // stays "50%".
      if (ch != '%' || i + 1 >= fmt.length())
      {
        out.append(ch);
        i++;
        continue;
      }
      // start marks the '%', so an unknown sequence is copied whole, modifier included: "%Eq"
      // stays "%Eq".
      int start = i;
      i++;
      char conv = fmt.charAt(i);
      // The modifier is skipped only when a letter follows it; a trailing "%E" keeps 'E' as the
      // letter, which no case handles, so it is copied.
      if ((conv == 'E' || conv == 'O') && i + 1 < fmt.length())
      {
        i++;
        conv = fmt.charAt(i);
      }
      i++;
      // Checked before the switch, so "%ms" always means epoch milliseconds and never month
      // followed by 's'; a Date of 1234 ms gives "1234".
      if (conv == 'm' && i < fmt.length() && fmt.charAt(i) == 's')
      {
        out.append(date.getTime());
        i++;
        continue;
      }
      if (!appendConversion(out, conv, time, date, timeZone))
        out.append(fmt, start, i);
    }
  }

  private boolean appendConversion(StringBuilder out, char conv, ZonedDateTime time, Date date, TimeZone timeZone)
  {
    int dayOfWeek = time.getDayOfWeek().getValue(); // 1 = Monday ... 7 = Sunday
    // Sunday's 7 becomes 0, the C tm_wday numbering that %w and %U need.
    int sundayBased = dayOfWeek % 7;                 // 0 = Sunday ... 6 = Saturday
    // Zero-based like C's tm_yday: the first day of the year is 0, and %j adds the 1 back.
    int yearDay = time.getDayOfYear() - 1;
    // Maps hour 0 to 12, hour 13 to 1, and keeps 12 as 12.
    int hour12 = time.getHour() % 12 == 0 ? 12 : time.getHour() % 12;
    switch (conv)
    {
      case 'a': out.append(DAYS[dayOfWeek - 1], 0, 3); break;
      case 'A': out.append(DAYS[dayOfWeek - 1]); break;
      case 'b':
      case 'h': out.append(MONTHS[time.getMonthValue() - 1], 0, 3); break;
      case 'B': out.append(MONTHS[time.getMonthValue() - 1]); break;
      case 'c': append(out, "%a %b %e %H:%M:%S %Y", time, date, timeZone); break;
      // floorDiv keeps negative years consistent: year 1999 gives 19, year -50 gives -1.
      case 'C': out.append(pad(Math.floorDiv(time.getYear(), 100), 2, '0')); break;
      case 'd': out.append(pad(time.getDayOfMonth(), 2, '0')); break;
      case 'D': append(out, "%m/%d/%y", time, date, timeZone); break;
      // Space padding: day 5 gives " 5".
      case 'e': out.append(pad(time.getDayOfMonth(), 2, ' ')); break;
      case 'F': append(out, "%Y-%m-%d", time, date, timeZone); break;
      // The ISO week-based year, which near the turn of the year can differ from the calendar year
      // used by %y.
      case 'g': out.append(pad(Math.floorMod(time.get(IsoFields.WEEK_BASED_YEAR), 100), 2, '0')); break;
      case 'G': out.append(time.get(IsoFields.WEEK_BASED_YEAR)); break;
      case 'H': out.append(pad(time.getHour(), 2, '0')); break;
      case 'I': out.append(pad(hour12, 2, '0')); break;
      case 'j': out.append(pad(yearDay + 1, 3, '0')); break;
      case 'k': out.append(pad(time.getHour(), 2, ' ')); break;
      case 'l': out.append(pad(hour12, 2, ' ')); break;
      case 'm': out.append(pad(time.getMonthValue(), 2, '0')); break;
      case 'M': out.append(pad(time.getMinute(), 2, '0')); break;
      case 'n': out.append('\n'); break;
      case 'p': out.append(time.getHour() < 12 ? "AM" : "PM"); break;
      case 'P': out.append(time.getHour() < 12 ? "am" : "pm"); break;
      case 'r': append(out, "%I:%M:%S %p", time, date, timeZone); break;
      case 'R': append(out, "%H:%M", time, date, timeZone); break;
      // floorDiv rounds pre-epoch times down: -1 ms gives -1, not 0.
      case 's': out.append(Math.floorDiv(date.getTime(), 1000L)); break;
      case 'S': out.append(pad(time.getSecond(), 2, '0')); break;
      case 't': out.append('\t'); break;
      case 'T': append(out, "%H:%M:%S", time, date, timeZone); break;
      case 'u': out.append(dayOfWeek); break;
      // Weeks start on Sunday, and days before the first Sunday are week 00. For example, yearDay
      // 0 on a Saturday gives (0+7-6)/7 = 0, "00"; yearDay 1, a Sunday, gives (1+7-0)/7 = 1, "01".
      case 'U': out.append(pad((yearDay + 7 - sundayBased) / 7, 2, '0')); break;
      case 'V': out.append(pad(time.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR), 2, '0')); break;
      case 'w': out.append(sundayBased); break;
      // Same rule with Monday first: yearDay 0 on a Monday gives (0+7-0)/7 = 1, "01"; on a Sunday
      // it gives (0+7-6)/7 = 0, "00".
      case 'W': out.append(pad((yearDay + 7 - (dayOfWeek - 1)) / 7, 2, '0')); break;
      case 'x': append(out, "%m/%d/%y", time, date, timeZone); break;
      case 'X': append(out, "%H:%M:%S", time, date, timeZone); break;
      case 'y': out.append(pad(Math.floorMod(time.getYear(), 100), 2, '0')); break;
      case 'Y': out.append(time.getYear()); break;
      case 'z':
        // Offset in whole minutes, with the sign written separately: -5:30 gives -330 minutes,
        // written "-0530".
        int offsetMinutes = time.getOffset().getTotalSeconds() / 60;
        out.append(offsetMinutes < 0 ? '-' : '+');
        out.append(pad(Math.abs(offsetMinutes) / 60, 2, '0')).append(pad(Math.abs(offsetMinutes) % 60, 2, '0'));
        break;
      // Picks the daylight or the standard short name by whether date falls in daylight time for
      // this zone.
      case 'Z': out.append(timeZone.getDisplayName(timeZone.inDaylightTime(date), TimeZone.SHORT, Locale.US)); break;
      case '%': out.append('%'); break;
      // false tells append to copy the sequence unchanged.
      default: return false;
    }
    return true;
  }

  /**
   * Left-pads to width; a longer value is not cut, so pad(123, 2, '0') gives "123".
   */
  private static String pad(int value, int width, char padChar)
  {
    StringBuilder text = new StringBuilder(Integer.toString(value));
    while (text.length() < width)
      text.insert(0, padChar);
    return text.toString();
  }
}
