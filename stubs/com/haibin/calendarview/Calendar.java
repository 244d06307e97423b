// A small stand-in for haibin CalendarView (com.haibin.calendarview), which no registry serves here:
// one day of the calendar grid.
package com.haibin.calendarview;

import java.time.LocalDate;

public class Calendar implements Comparable<Calendar> {
    public int year;
    public int month;
    public int day;
    public boolean isCurrentMonth;
    public boolean isCurrentDay;

    public Calendar() {
    }

    public static Calendar of(LocalDate date) {
        Calendar c = new Calendar();
        c.year = date.getYear();
        c.month = date.getMonthValue();
        c.day = date.getDayOfMonth();
        c.isCurrentDay = date.equals(LocalDate.now());
        return c;
    }

    /** A day of the grid that shows the given month. */
    public static Calendar of(LocalDate date, int shownMonth) {
        Calendar c = of(date);
        c.isCurrentMonth = c.month == shownMonth;
        return c;
    }

    public LocalDate toLocalDate() {
        return LocalDate.of(year, month, day);
    }

    @Override
    public int compareTo(Calendar o) {
        return toString().compareTo(o.toString());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Calendar && o.toString().equals(toString());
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
