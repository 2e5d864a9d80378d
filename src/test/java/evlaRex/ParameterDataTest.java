package evlaRex;

import static org.junit.Assert.*;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

/**
 * The day count of the date/time offset.
 */
public class ParameterDataTest
{
  @Test
  public void offsetDayCountIsKeptAsGivenAndTheTimeOfDayFromTheDate()
  {
    CustomDate date = new CustomDate(2009, 0, 1, 13, 14, 15);
    Calendar cal = Calendar.getInstance();
    cal.setTime(date);
    assertEquals(2009, cal.get(Calendar.YEAR));
    assertEquals(13, date.getHours());
    date.setDate(0);
    assertEquals(0, date.getDate());
    date.setDate(45);
    assertEquals(45, date.getDate());
    assertEquals(13, date.getHours());
    assertEquals(14, date.getMinutes());

    CustomDate copy = new CustomDate((Date) date);
    assertEquals(45, copy.getDate());
    assertEquals(15, copy.getSeconds());
    // the offset "0.00:00:00" as ScriptDateTimeVar builds it
    CustomDate zero = new CustomDate();
    zero.setDate(0);
    zero.setHours(0);
    assertEquals(0, zero.getDate());
  }
}
