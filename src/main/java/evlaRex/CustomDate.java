/*
 * Keeps a day count beside the Date's milliseconds, so a spinner offset can hold day values that a
 * real calendar date would normalise. getDate and setDate read and write only that count. The
 * inherited time fields still come from the millisecond value, which setDate never changes.
 */
package evlaRex;

import java.util.Calendar;
import java.util.Date;

/**
 * Date used as the value of the date/time offset spinners (SpinnerX, ScriptDateTimeVar). The time
 * of day is the Date's own; the "date" is a plain day count of the offset ("d" in "d.HH:MM:SS"),
 * kept as given by setDate, so 0 and counts above 31 stay what they are instead of rolling the
 * calendar into another month.
 */
public class CustomDate extends Date
{
  private int days;

  public CustomDate()
  {
    super();
    // super.getDate() reads the day of month from the milliseconds, because the overridden getDate
    // would return the field that is not set yet.
    days = super.getDate();
  }

  public CustomDate(Date date)
  {
    super(date.getTime());
    // On a CustomDate, getDate gives the stored count, so a copy keeps the offset day and not the
    // calendar day.
    days = date.getDate();
  }

  /**
   * year is the calendar year and month starts at 0, as in Calendar: (2009, 0, 1, 0, 0, 0) is
   * 1 January 2009, 00:00:00.
   */
  public CustomDate(int year, int month, int date, int hrs, int min, int sec)
  {
    super(0L);
    Calendar cal = Calendar.getInstance();
    cal.clear();
    cal.set(year, month, date, hrs, min, sec);
    setTime(cal.getTimeInMillis());
    days = date;
  }

  @Override
  public int getDate()
  {
    return days;
  }

  @Override
  public void setDate(int date)
  {
    days = date;
  }
}
