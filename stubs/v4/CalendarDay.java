// Stand-in for haibin CalendarView's Calendar, not served here: a day of the grid under the name the
// MonthView, RangeMonthView and RangeWeekView subclasses use (v4.CalendarDay); number = its day.
// Every day the grid holds is one of these (so also a calendar.CalendarDay and a v4.b_2).
package v4;

import java.time.LocalDate;

public class CalendarDay extends b_2 {
    public int number;

    public static CalendarDay of(LocalDate date, int shownMonth) {
        CalendarDay c = new CalendarDay();
        c.year = c.a = date.getYear();
        c.month = c.b = date.getMonthValue();
        c.day = c.number = date.getDayOfMonth();
        c.isCurrentDay = date.equals(LocalDate.now());
        c.isCurrentMonth = c.highlighted = c.month == shownMonth;
        return c;
    }
}
