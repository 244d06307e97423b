// Stand-in for haibin CalendarView.OnCalendarRangeSelectListener, not served here, under the name
// the app uses: told the start (isEnd false) and then the end (isEnd true) of a picked range.
package calendar;

public interface OnCalendarSelectListener {
    void setSelectedDate(CalendarDay calendar, boolean isEnd);
}
