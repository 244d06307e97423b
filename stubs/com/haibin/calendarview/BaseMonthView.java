// A small stand-in for haibin CalendarView (com.haibin.calendarview), which no registry serves here:
// a month grid; mYear and mMonth are the year and month it shows.
package com.haibin.calendarview;

import android.content.Context;

public abstract class BaseMonthView extends BaseView {
    public int mYear;
    public int mMonth;

    public BaseMonthView(Context context) {
        super(context);
    }

    void setup(int year, int month) {
        mYear = year;
        mMonth = month;
        mItems = CalendarUtil.monthItems(year, month, mDelegate.mWeekStart);
        mCurrentItem = mDelegate.mSelectedCalendar == null ? -1 : mItems.indexOf(mDelegate.mSelectedCalendar);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(mItems.size() / 7 * mItemHeight, heightMeasureSpec));
    }
}
