// Stand-in for haibin CalendarView's Calendar under its R8 name (v4.b_2), not served here: a day of the
// grid with a = its year and b = its month, as LayoutChangeHandler reads them.
package v4;

public class b_2 extends calendar.CalendarDay {
    public int a;
    public int b;
}
