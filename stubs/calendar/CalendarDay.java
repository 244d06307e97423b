// Stand-in for haibin CalendarView's Calendar (com.haibin.calendarview.Calendar), not served here:
// one day of the calendar grid, under the name the app's callers use (calendar.CalendarDay).
package calendar;

import java.time.LocalDate;

public class CalendarDay implements Comparable<CalendarDay> {
    public int year;
    public int month;
    public int day;
    public boolean isCurrentMonth;
    /** isCurrentMonth under the name TaskTypeMonthView reads. */
    public boolean highlighted;
    public boolean isCurrentDay;

    public CalendarDay() {
    }

    public static CalendarDay of(LocalDate date) {
        CalendarDay c = new CalendarDay();
        c.year = date.getYear();
        c.month = date.getMonthValue();
        c.day = date.getDayOfMonth();
        c.isCurrentDay = date.equals(LocalDate.now());
        return c;
    }

    public LocalDate toLocalDate() {
        return LocalDate.of(year, month, day);
    }

    @Override
    public int compareTo(CalendarDay o) {
        return toString().compareTo(o.toString());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CalendarDay && o.toString().equals(toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    /** yyyyMMdd, the key of scheme and selection maps. */
    @Override
    public String toString() {
        return String.format("%04d%02d%02d", year, month, day);
    }
}
