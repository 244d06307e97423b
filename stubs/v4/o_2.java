// Stand-in for haibin CalendarView.OnMonthChangeListener under its R8 name (YearMonthPickerListener).
package v4;

public interface o_2 {
    void a(int year, int month);
}
