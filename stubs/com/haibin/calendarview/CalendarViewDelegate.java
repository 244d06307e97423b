// A small stand-in for haibin CalendarView (com.haibin.calendarview), which no registry serves here:
// the calendar's state (select mode, picked days, marked days, listeners).
package com.haibin.calendarview;

import java.util.HashMap;
import java.util.Map;

public class CalendarViewDelegate {
    public static final int SELECT_MODE_DEFAULT = 0, SELECT_MODE_SINGLE = 1, SELECT_MODE_RANGE = 2, SELECT_MODE_MULTI = 3;
    public int mSelectMode;
    /** 1 = weeks start on Sunday, 2 = Monday, 7 = Saturday */
    public int mWeekStart = 1;
    public boolean mMonthViewScrollable = true;
    public final Map<String, Calendar> mSelectedCalendars = new HashMap<>();
    public Map<String, Calendar> mSchemeDatesMap = new HashMap<>();
    public Calendar mSelectedCalendar, mSelectedStartRangeCalendar, mSelectedEndRangeCalendar;
    public CalendarView.OnCalendarInterceptListener mCalendarInterceptListener;
    public CalendarView.OnCalendarRangeSelectListener mCalendarRangeSelectListener;
    public CalendarView.OnCalendarSelectListener mCalendarSelectListener;
    public CalendarView.OnMonthChangeListener mMonthChangeListener;

    public boolean inRange(Calendar c) {
        if (mSelectedStartRangeCalendar == null) return false;
        if (mSelectedEndRangeCalendar == null) return c.equals(mSelectedStartRangeCalendar);
        return c.compareTo(mSelectedStartRangeCalendar) >= 0 && c.compareTo(mSelectedEndRangeCalendar) <= 0;
    }
}
