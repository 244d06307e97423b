// Stand-in for haibin CalendarView's Calendar, not served here: the same day class under the other
// name a caller uses (TaskRunnable builds the range it selects with it).
package calendar;

public class CalendarDate extends CalendarDay {
}
