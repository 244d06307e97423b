// Stand-in for haibin CalendarView.OnCalendarInterceptListener, not served here: a day it answers
// true for cannot be picked.
package calendar;

public interface DayFilter {
    boolean isOtherDate(CalendarDay calendarDay);
}
