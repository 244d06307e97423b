// Stand-in for haibin CalendarView's CalendarViewDelegate, not served here: the calendar's state
// (select mode, picked days, marked days, listeners), as CalendarView.a.
package calendar;

import com.haibin.calendarview.CalendarView;

import java.util.HashMap;
import java.util.Map;

public class CalendarDelegate {
    public static final int SELECT_MODE_DEFAULT = 0, SELECT_MODE_SINGLE = 1, SELECT_MODE_RANGE = 2, SELECT_MODE_MULTI = 3;
    /** select mode */
    public int d;
    /** 1 = weeks start on Sunday, 2 = Monday, 7 = Saturday */
    public int weekStart = 1;
    public boolean monthScrollable = true;
    public final Map<String, CalendarDay> selectedCalendars = new HashMap<>();
    public Map<String, CalendarDay> schemes = new HashMap<>();
    public CalendarDay selected, rangeStart, rangeEnd;
    public DayFilter interceptListener;
    public OnCalendarSelectListener rangeListener;
    public CalendarView.OnCalendarSelectListener selectListener;
    public OnYearMonthChangeListener monthListener;
    public v4.o_2 monthChangeListener;

    public boolean inRange(CalendarDay c) {
        if (rangeStart == null) return false;
        if (rangeEnd == null) return c.equals(rangeStart);
        return c.compareTo(rangeStart) >= 0 && c.compareTo(rangeEnd) <= 0;
    }
}
