// Stand-in for haibin CalendarView.OnMonthChangeListener, not served here: told the year and month
// the calendar shows after it changes.
package calendar;

public interface OnYearMonthChangeListener {
    void showYearMonth(int year, int month);
}
