// A small stand-in for haibin CalendarView (com.haibin.calendarview), which no registry serves here:
// one week row.
package com.haibin.calendarview;

import android.content.Context;

import java.time.LocalDate;

public abstract class BaseWeekView extends BaseView {
    public BaseWeekView(Context context) {
        super(context);
    }

    void setup(LocalDate day, int month) {
        mItems = CalendarUtil.weekItems(day, mDelegate.mWeekStart, month);
        mCurrentItem = mDelegate.mSelectedCalendar == null ? -1 : mItems.indexOf(mDelegate.mSelectedCalendar);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(mItemHeight, heightMeasureSpec));
    }
}
