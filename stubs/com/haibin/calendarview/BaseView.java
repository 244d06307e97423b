// A small stand-in for haibin CalendarView (com.haibin.calendarview), which no registry serves here:
// the drawing and touch base of month and week views.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseView extends View {
    public CalendarViewDelegate mDelegate;
    /** The day numbers. */
    public final Paint mCurMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The marks of days that have something. */
    public final Paint mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The background of picked days. */
    public final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The days drawn, row by row. */
    public List<Calendar> mItems = new ArrayList<>();
    public int mItemHeight;
    public int mItemWidth;
    public float mTextBaseLine;
    /** The index of the picked day in mItems, or -1. */
    public int mCurrentItem = -1;
    CalendarView host;
    private float downX;

    public BaseView(Context context) {
        super(context);
        float dp = context.getResources().getDisplayMetrics().density;
        mCurMonthTextPaint.setTextSize(15 * dp);
        mCurMonthTextPaint.setTextAlign(Paint.Align.CENTER);
        mCurMonthTextPaint.setColor(0xFF333333);
        mSchemePaint.setColor(0xFFFF6F00);
        mSelectedPaint.setColor(0x80B0B0B0);
        mItemHeight = (int) (56 * dp);
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
    }

    public int getWeekStartWith() {
        return mDelegate.mWeekStart;
    }

    /** Called before each drawing. */
    public void onPreviewHook() {
    }

    abstract void drawItem(Canvas canvas, Calendar calendar, int x, int y, int index, boolean hasScheme);

    /** Whether a day (or its neighbour, days away) is picked: the range, the multi-selection or the single day. */
    final boolean picked(Calendar day, int days) {
        if (days != 0) day = Calendar.of(day.toLocalDate().plusDays(days));
        if (mDelegate.mSelectMode == CalendarViewDelegate.SELECT_MODE_RANGE) return mDelegate.inRange(day);
        if (mDelegate.mSelectMode == CalendarViewDelegate.SELECT_MODE_MULTI) return mDelegate.mSelectedCalendars.containsKey(day.toString());
        return day.equals(mDelegate.mSelectedCalendar);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mItemWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7;
        onPreviewHook();
        for (int d = 0; d < mItems.size(); d++) {
            Calendar day = mItems.get(d);
            drawItem(canvas, day, d % 7 * mItemWidth + getPaddingLeft(), d / 7 * mItemHeight, d,
                    mDelegate.mSchemeDatesMap.containsKey(day.toString()));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            // A swipe over a quarter of the width turns the month at once here; in the library the
            // month pager scrolls it.
            if (this instanceof BaseMonthView && mDelegate.mMonthViewScrollable && Math.abs(dx) > getWidth() / 4f) {
                host.scrollBy(dx < 0 ? 1 : -1);
                return true;
            }
            int width = mItemWidth > 0 ? mItemWidth : Math.max(1, (getWidth() - getPaddingLeft() - getPaddingRight()) / 7);
            int col = (int) ((event.getX() - getPaddingLeft()) / width);
            int index = (int) (event.getY() / mItemHeight) * 7 + col;
            if (col >= 0 && col < 7 && index >= 0 && index < mItems.size()) {
                performClick();
                host.pick(mItems.get(index));
            }
        }
        return true;
    }
}
