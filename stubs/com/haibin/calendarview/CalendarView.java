// A small stand-in for haibin CalendarView (com.haibin.calendarview), which no registry serves here.
// Shows one month through the month view class the layout names (app:month_view, or setMonthView),
// or one week through app:week_view when no month view is set; app:select_mode picks how a tap
// selects (default/single day, range, multi). mDelegate holds the state, mMonthPager the month view
// and mWeekPager the week view.
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pelvalin.notefairy.R;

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
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    /** Told the start (isEnd false) and then the end (isEnd true) of a picked range. */
    public interface OnCalendarRangeSelectListener {
        void onCalendarRangeSelect(Calendar calendar, boolean isEnd);
    }

    /** A day it answers true for cannot be picked. */
    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);
    }

    /** Told the year and month the calendar shows after it changes. */
    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public final CalendarViewDelegate mDelegate = new CalendarViewDelegate();
    public final FrameLayout mMonthPager;
    public final FrameLayout mWeekPager;
    private BaseMonthView monthView;
    private BaseWeekView weekView;
    private int year = LocalDate.now().getYear();
    private int month = LocalDate.now().getMonthValue();

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(mMonthPager = new FrameLayout(context));
        addView(mWeekPager = new FrameLayout(context));
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.CalendarView);
        mDelegate.mSelectMode = t.getInt(R.styleable.CalendarView_select_mode, CalendarViewDelegate.SELECT_MODE_DEFAULT);
        mDelegate.mWeekStart = t.getInt(R.styleable.CalendarView_week_start_with, 1);
        String monthClass = t.getString(R.styleable.CalendarView_month_view);
        String weekClass = t.getString(R.styleable.CalendarView_week_view);
        t.recycle();
        try {
            // Without app:month_view no month view is made here and the week view shows; the
            // library falls back to its default month view.
            setMonthView(monthClass == null ? null : Class.forName(monthClass));
            setWeekView(weekClass == null ? null : Class.forName(weekClass));
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void setMonthView(Class<?> cls) {
        monthView = (BaseMonthView) attach(mMonthPager, cls);
        mWeekPager.setVisibility(monthView == null ? VISIBLE : GONE);
        update();
    }

    public void setWeekView(Class<?> cls) {
        weekView = (BaseWeekView) attach(mWeekPager, cls);
        update();
    }

    private BaseView attach(FrameLayout holder, Class<?> cls) {
        holder.removeAllViews();
        if (cls == null) return null;
        try {
            BaseView view = (BaseView) cls.getConstructor(Context.class).newInstance(getContext());
            view.mDelegate = mDelegate;
            view.host = this;
            holder.addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            return view;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** A tap on a day: picks it as the select mode says and tells the listeners. */
    void pick(Calendar day) {
        if (mDelegate.mCalendarInterceptListener != null && mDelegate.mCalendarInterceptListener.onCalendarIntercept(day)) return;
        if (mDelegate.mSelectMode == CalendarViewDelegate.SELECT_MODE_RANGE) {
            if (mDelegate.mSelectedStartRangeCalendar == null || mDelegate.mSelectedEndRangeCalendar != null
                    || day.compareTo(mDelegate.mSelectedStartRangeCalendar) <= 0) {
                mDelegate.mSelectedStartRangeCalendar = day;
                mDelegate.mSelectedEndRangeCalendar = null;
            } else {
                mDelegate.mSelectedEndRangeCalendar = day;
            }
            if (mDelegate.mCalendarRangeSelectListener != null) {
                mDelegate.mCalendarRangeSelectListener.onCalendarRangeSelect(day, mDelegate.mSelectedEndRangeCalendar != null);
            }
        } else if (mDelegate.mSelectMode == CalendarViewDelegate.SELECT_MODE_MULTI) {
            // No listener hears of a multi-mode tap here, while the library calls its multi-select
            // listener.
            if (mDelegate.mSelectedCalendars.remove(day.toString()) == null) mDelegate.mSelectedCalendars.put(day.toString(), day);
        } else {
            mDelegate.mSelectedCalendar = day;
            if (mDelegate.mCalendarSelectListener != null) mDelegate.mCalendarSelectListener.onCalendarSelect(day, true);
        }
        showMonth(day.year, day.month);
    }

    private void showMonth(int y, int m) {
        boolean changed = y != year || m != month;
        year = y;
        month = m;
        update();
        if (!changed) return;
        if (mDelegate.mMonthChangeListener != null) mDelegate.mMonthChangeListener.onMonthChange(y, m);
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
        // smoothScroll is ignored here; the library animates the page change when it is true.
        if (mDelegate.mSelectMode == CalendarViewDelegate.SELECT_MODE_DEFAULT || mDelegate.mSelectMode == CalendarViewDelegate.SELECT_MODE_SINGLE) {
            mDelegate.mSelectedCalendar = Calendar.of(LocalDate.of(y, m, d));
            if (mDelegate.mCalendarSelectListener != null) mDelegate.mCalendarSelectListener.onCalendarSelect(mDelegate.mSelectedCalendar, false);
        }
        showMonth(y, m);
    }

    /** Picks the range in range mode and tells the range listener its start, then its end. */
    public void setSelectCalendarRange(Calendar start, Calendar end) {
        if (mDelegate.mSelectMode != CalendarViewDelegate.SELECT_MODE_RANGE || start == null || end == null || start.compareTo(end) > 0) return;
        mDelegate.mSelectedStartRangeCalendar = start;
        mDelegate.mSelectedEndRangeCalendar = end;
        if (mDelegate.mCalendarRangeSelectListener != null) {
            mDelegate.mCalendarRangeSelectListener.onCalendarRangeSelect(start, false);
            mDelegate.mCalendarRangeSelectListener.onCalendarRangeSelect(end, true);
        }
        showMonth(start.year, start.month);
    }

    /** Redraws the shown month (and week) after the picked or marked days changed. */
    public void update() {
        if (monthView != null) monthView.setup(year, month);
        if (weekView != null) {
            Calendar focus = mDelegate.mSelectedCalendar != null ? mDelegate.mSelectedCalendar : mDelegate.mSelectedStartRangeCalendar;
            LocalDate today = LocalDate.now();
            LocalDate day = focus != null ? focus.toLocalDate()
                    : YearMonth.from(today).equals(YearMonth.of(year, month)) ? today : LocalDate.of(year, month, 1);
            weekView.setup(day, month);
        }
    }

    public void setSchemeDate(Map<String, Calendar> schemes) {
        mDelegate.mSchemeDatesMap = schemes == null ? new HashMap<>() : schemes;
        update();
    }

    public void setSelectRangeMode() {
        mDelegate.mSelectMode = CalendarViewDelegate.SELECT_MODE_RANGE;
        update();
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        mDelegate.mCalendarInterceptListener = listener;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mDelegate.mCalendarSelectListener = listener;
    }

    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener listener) {
        mDelegate.mCalendarRangeSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mDelegate.mMonthChangeListener = listener;
    }

    public void setMonthViewScrollable(boolean scrollable) {
        // This only stores the flag, because this stub has no swiping between months, unlike the
        // library's pager.
        mDelegate.mMonthViewScrollable = scrollable;
    }

    public Calendar getSelectedCalendar() {
        return mDelegate.mSelectedCalendar;
    }

    /** The days of the picked range, start to end; empty while the range has no end. */
    public List<Calendar> getSelectCalendarRange() {
        List<Calendar> days = new ArrayList<>();
        if (mDelegate.mSelectedStartRangeCalendar == null || mDelegate.mSelectedEndRangeCalendar == null) return days;
        for (LocalDate d = mDelegate.mSelectedStartRangeCalendar.toLocalDate(); !d.isAfter(mDelegate.mSelectedEndRangeCalendar.toLocalDate()); d = d.plusDays(1)) {
            days.add(Calendar.of(d));
        }
        return days;
    }

    public List<Calendar> getMultiSelectCalendars() {
        List<Calendar> days = new ArrayList<>(mDelegate.mSelectedCalendars.values());
        Collections.sort(days);
        return days;
    }

    /** The days the shown month's grid holds, the neighbour months' days included. */
    public List<Calendar> getCurrentMonthCalendars() {
        return monthView != null ? monthView.mItems : CalendarUtil.monthItems(year, month, mDelegate.mWeekStart);
    }

    public int getCurYear() {
        return LocalDate.now().getYear();
    }

    public int getCurMonth() {
        return LocalDate.now().getMonthValue();
    }
}
