// A small stand-in for haibin CalendarView (com.haibin.calendarview), which no registry serves here:
// the date arithmetic of the month and week grids.
package com.haibin.calendarview;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

public final class CalendarUtil {
    private CalendarUtil() {
    }

    public static int getMonthDaysCount(int year, int month) {
        return YearMonth.of(year, month).lengthOfMonth();
    }

    /** Grid rows spanned from the first day to the second, weeks starting on weekStart (1 Sun, 2 Mon, 7 Sat). */
    public static int getWeekCountBetweenBothCalendar(int y1, int m1, int d1, int y2, int m2, int d2, int weekStart) {
        LocalDate start = weekStartOf(LocalDate.of(y1, m1, d1), weekStart);
        return (int) (ChronoUnit.DAYS.between(start, LocalDate.of(y2, m2, d2)) / 7) + 1;
    }

    static LocalDate weekStartOf(LocalDate date, int weekStart) {
        return date.minusDays((date.getDayOfWeek().getValue() % 7 - (weekStart - 1) + 7) % 7);
    }

    /** The days of the rows that hold the month, the neighbour months' days included. */
    static List<Calendar> monthItems(int year, int month, int weekStart) {
        int rows = getWeekCountBetweenBothCalendar(year, month, 1, year, month, getMonthDaysCount(year, month), weekStart);
        return days(weekStartOf(LocalDate.of(year, month, 1), weekStart), rows * 7, month);
    }

    static List<Calendar> weekItems(LocalDate date, int weekStart, int month) {
        return days(weekStartOf(date, weekStart), 7, month);
    }

    private static List<Calendar> days(LocalDate from, int count, int month) {
        List<Calendar> items = new ArrayList<>();
        for (int n = 0; n < count; n++) items.add(Calendar.of(from.plusDays(n), month));
        return items;
    }
}
