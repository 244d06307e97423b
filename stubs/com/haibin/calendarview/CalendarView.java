// Stand-in for haibin CalendarView (com.haibin.calendarview.CalendarView), not served here.
// Shows one month through the month view class the layout names (app:month_view, or setMonthView),
// or one week through app:week_view when no month view is set; app:select_mode picks how a tap
// selects (default/single day, range, multi). Fields under their R8 names: a the state
// (calendar.CalendarDelegate), b the month view holder, c the week view holder.
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pelvalin.notefairy.R;

import calendar.CalendarDay;
import calendar.CalendarDelegate;
import calendar.DayFilter;
import calendar.OnYearMonthChangeListener;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends FrameLayout {
    /** Told the day picked in default or single mode (isClick false when scrollToCalendar picked it). */
    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(CalendarDay calendar);

        void onCalendarSelect(CalendarDay calendar, boolean isClick);
    }

    public final CalendarDelegate a = new CalendarDelegate();
    public final FrameLayout b;
    public final FrameLayout c;
    private BaseMonthView monthView;
    private BaseWeekView weekView;
    private int year = LocalDate.now().getYear();
    private int month = LocalDate.now().getMonthValue();

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(b = new FrameLayout(context));
        addView(c = new FrameLayout(context));
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.CalendarView);
        a.d = t.getInt(R.styleable.CalendarView_select_mode, CalendarDelegate.SELECT_MODE_DEFAULT);
        a.weekStart = t.getInt(R.styleable.CalendarView_week_start_with, 1);
        String monthClass = t.getString(R.styleable.CalendarView_month_view);
        String weekClass = t.getString(R.styleable.CalendarView_week_view);
        t.recycle();
        try {
            setMonthView(monthClass == null ? null : Class.forName(monthClass));
            setWeekView(weekClass == null ? null : Class.forName(weekClass));
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void setMonthView(Class<?> cls) {
        monthView = (BaseMonthView) attach(b, cls);
        c.setVisibility(monthView == null ? VISIBLE : GONE);
        update();
    }

    public void setWeekView(Class<?> cls) {
        weekView = (BaseWeekView) attach(c, cls);
        update();
    }

    private BaseView attach(FrameLayout holder, Class<?> cls) {
        holder.removeAllViews();
        if (cls == null) return null;
        try {
            BaseView view = (BaseView) cls.getConstructor(Context.class).newInstance(getContext());
            view.a = a;
            view.host = this;
            holder.addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            return view;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** A tap on a day: picks it as the select mode says and tells the listeners. */
    void pick(CalendarDay day) {
        if (a.interceptListener != null && a.interceptListener.isOtherDate(day)) return;
        if (a.d == CalendarDelegate.SELECT_MODE_RANGE) {
            if (a.rangeStart == null || a.rangeEnd != null || day.compareTo(a.rangeStart) <= 0) {
                a.rangeStart = day;
                a.rangeEnd = null;
            } else {
                a.rangeEnd = day;
            }
            if (a.rangeListener != null) a.rangeListener.setSelectedDate(day, a.rangeEnd != null);
        } else if (a.d == CalendarDelegate.SELECT_MODE_MULTI) {
            if (a.selectedCalendars.remove(day.toString()) == null) a.selectedCalendars.put(day.toString(), day);
        } else {
            a.selected = day;
            if (a.selectListener != null) a.selectListener.onCalendarSelect(day, true);
        }
        showMonth(day.year, day.month);
    }

    private void showMonth(int y, int m) {
        boolean changed = y != year || m != month;
        year = y;
        month = m;
        update();
        if (!changed) return;
        if (a.monthListener != null) a.monthListener.showYearMonth(y, m);
        if (a.monthChangeListener != null) a.monthChangeListener.a(y, m);
    }

    /** Shows the month |months| after (or before) the one shown. */
    public void scrollBy(int months) {
        YearMonth next = YearMonth.of(year, month).plusMonths(months);
        showMonth(next.getYear(), next.getMonthValue());
    }

    public void scrollToNext() {
        scrollBy(1);
    }

    public void scrollToPre() {
        scrollBy(-1);
    }

    /** Shows the day's month; in default and single mode the day becomes the picked one. */
    public void scrollToCalendar(int y, int m, int d, boolean smoothScroll) {
        if (a.d == CalendarDelegate.SELECT_MODE_DEFAULT || a.d == CalendarDelegate.SELECT_MODE_SINGLE) {
            a.selected = CalendarDay.of(LocalDate.of(y, m, d));
            if (a.selectListener != null) a.selectListener.onCalendarSelect(a.selected, false);
        }
        showMonth(y, m);
    }

    public void d(int y, int m, int d, boolean smoothScroll) {
        scrollToCalendar(y, m, d, smoothScroll);
    }

    public void setDate(int y, int m, int d, boolean smoothScroll) {
        scrollToCalendar(y, m, d, smoothScroll);
    }

    /** Picks the range in range mode and tells the range listener its start, then its end. */
    public void setSelectCalendarRange(CalendarDay start, CalendarDay end) {
        if (a.d != CalendarDelegate.SELECT_MODE_RANGE || start == null || end == null || start.compareTo(end) > 0) return;
        a.rangeStart = start;
        a.rangeEnd = end;
        if (a.rangeListener != null) {
            a.rangeListener.setSelectedDate(start, false);
            a.rangeListener.setSelectedDate(end, true);
        }
        showMonth(start.year, start.month);
    }

    public void e(CalendarDay start, CalendarDay end) {
        setSelectCalendarRange(start, end);
    }

    /** Redraws the shown month (and week) after the picked or marked days changed. */
    public void update() {
        if (monthView != null) monthView.setup(year, month);
        if (weekView != null) {
            CalendarDay focus = a.selected != null ? a.selected : a.rangeStart;
            LocalDate today = LocalDate.now();
            LocalDate day = focus != null ? focus.toLocalDate()
                    : YearMonth.from(today).equals(YearMonth.of(year, month)) ? today : LocalDate.of(year, month, 1);
            weekView.setup(day, month);
        }
    }

    public void f() {
        update();
    }

    public void setSchemeDate(Map<String, CalendarDay> schemes) {
        a.schemes = schemes == null ? new HashMap<>() : schemes;
        update();
    }

    public void setSelectSingleMode() {
        a.d = CalendarDelegate.SELECT_MODE_SINGLE;
        update();
    }

    public void setSelectRangeMode() {
        a.d = CalendarDelegate.SELECT_MODE_RANGE;
        update();
    }

    public void setSelectMultiMode() {
        a.d = CalendarDelegate.SELECT_MODE_MULTI;
        update();
    }

    public void setOnCalendarInterceptListener(DayFilter listener) {
        a.interceptListener = listener;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        a.selectListener = listener;
    }

    public void setOnCalendarRangeSelectListener(calendar.OnCalendarSelectListener listener) {
        a.rangeListener = listener;
    }

    public void setOnMonthChangeListener(OnYearMonthChangeListener listener) {
        a.monthListener = listener;
    }

    public void setOnMonthChangeListener(v4.o_2 listener) {
        a.monthChangeListener = listener;
    }

    public void setMonthViewScrollable(boolean scrollable) {
        a.monthScrollable = scrollable;
    }

    public CalendarDay getSelectedCalendar() {
        return a.selected;
    }

    /** The days of the picked range, start to end; empty while the range has no end. */
    public List<CalendarDay> getSelectCalendarRange() {
        List<CalendarDay> days = new ArrayList<>();
        if (a.rangeStart == null || a.rangeEnd == null) return days;
        for (LocalDate d = a.rangeStart.toLocalDate(); !d.isAfter(a.rangeEnd.toLocalDate()); d = d.plusDays(1)) {
            days.add(CalendarDay.of(d));
        }
        return days;
    }

    public List<CalendarDay> getMultiSelectCalendars() {
        List<CalendarDay> days = new ArrayList<>(a.selectedCalendars.values());
        Collections.sort(days);
        return days;
    }

    /** The days the shown month's grid holds, the neighbour months' days included. */
    public List<CalendarDay> getCurrentMonthCalendars() {
        return monthView != null ? monthView.o : CalendarUtil.monthItems(year, month, a.weekStart);
    }

    public int getCurYear() {
        return LocalDate.now().getYear();
    }

    public int getCurMonth() {
        return LocalDate.now().getMonthValue();
    }

    public int getCurDay() {
        return LocalDate.now().getDayOfMonth();
    }
}
