/*
 * Draws each cell of a month grid for the haibin calendar library: the day number centred in the
 * cell, a filled circle behind the selected day, and a small dot under the number for days that
 * carry a scheme. onPreviewHook runs before the cells are drawn. It sizes the rows to the parent's
 * height, recomputes the text baseline for five-week months, and stores textBaseline, which
 * onDrawScheme then uses to place the dot. Colours depend on whether the day belongs to the shown
 * month and whether it is the current item.
 */
package com.pelvalin.notefairy.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import ui.TodoUtils;

import com.pelvalin.notefairy.R;
import com.haibin.calendarview.CalendarUtil;
import com.haibin.calendarview.MonthView;

import com.haibin.calendarview.Calendar;

public class MyMonthView extends MonthView {

    /**
     * 标记点相对格子顶部的纵向偏移
     */
    public float textBaseline = 0;

    public float centerX, centerY;

    public MyMonthView(Context context) {
        super(context);
    }

    @Override
    public final void onPreviewHook() {
        // Row height is taken from the parent view, so the parent must already be laid out; a
        // parent height of 0 gives rows of height 0.
        int parentHeight = ((View) getParent()).getHeight();
        // Counts the week rows from day 1 to the last day of the month for the configured week
        // start; for example, a 28-day month that begins on the first weekday fills exactly 4
        // rows.
        int countWeek = CalendarUtil.getWeekCountBetweenBothCalendar(mYear, mMonth, 1,
                mYear, mMonth, CalendarUtil.getMonthDaysCount(mYear, mMonth), getWeekStartWith());

        if (countWeek == 5) {
            // Integer division: a 600 px parent over 5 weeks gives 120 px rows, and any remainder
            // pixels are dropped.
            mItemHeight = parentHeight / 5;
            Paint.FontMetrics metricsText = mCurMonthTextPaint.getFontMetrics();
            float textHeight = metricsText.bottom - metricsText.top;
            // Centres the digits vertically: half the row height, minus the descent, plus half the
            // full text height; with row 120, top -30, bottom 8 and descent 7 this gives 60 - 7 +
            // 19 = 72.
            float baseLine = mItemHeight / 2 - metricsText.descent + textHeight / 2;
            mTextBaseLine = baseLine;
        } else {
            // Six-row months keep the baseline the library already computed; only the row height
            // changes.
            mItemHeight = parentHeight / 6;
        }

        textBaseline = mTextBaseLine + mCurMonthTextPaint.getFontMetrics().bottom
                + TodoUtils.dpToPx(getContext(), 3);

        mCurMonthTextPaint.setFakeBoldText(false);
    }

    // 选择的圆圈颜色
    @Override
    public final void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        centerX = x + mItemWidth / 2f;
        centerY = y + textBaseline;

        // The on-primary dot is used only when the day is in this month, mItems is non-null and
        // the day's index equals mCurrentItem; a null mItems falls through to the plain
        // current-month colour.
        if (calendar.isCurrentMonth && !(mItems == null || mItems.indexOf(calendar) != mCurrentItem)) {
            mSchemePaint.setColor(getResources().getColor(R.color.colorOnPrimary, null));
        } else if (calendar.isCurrentMonth) {
            mSchemePaint.setColor(getResources().getColor(R.color.colorControlNormal, null));
        } else {
            mSchemePaint.setColor(getResources().getColor(R.color.colorControlActivated, null));
        }
        canvas.drawCircle(centerX, centerY, TodoUtils.dpToPx(getContext(), 2), mSchemePaint);
    }

    // 选中天
    @Override
    public final boolean onDrawSelected(Canvas canvas, int x, int y, boolean hasScheme) {
        centerX = x + mItemWidth / 2f;
        centerY = y + mItemHeight / 2f;

        mSelectedPaint.setColor(getResources().getColor(R.color.colorOutline, null));
        // The radius is half the smaller cell side, so the circle always fits inside the cell; the
        // return value mirrors hasScheme, so the scheme dot is still drawn on a selected day that
        // has one.
        canvas.drawCircle(centerX, centerY, Math.min(mItemHeight, mItemWidth) / 2f, mSelectedPaint);
        return hasScheme;
    }

    // 天的数字
    @Override
    public final void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        centerX = x + mItemWidth / 2f;
        centerY = y + mItemHeight / 2f;

        if (calendar.isCurrentMonth && isSelected) {
            mCurMonthTextPaint.setColor(getResources().getColor(R.color.colorOnPrimary, null));
        } else if (calendar.isCurrentMonth) {
            mCurMonthTextPaint.setColor(getResources().getColor(R.color.colorControlNormal, null));
        } else {
            mCurMonthTextPaint.setColor(getResources().getColor(R.color.colorControlActivated, null));
        }

        // Every day number shares one baseline offset from the row top, so its height does not
        // change with selection or scheme.
        canvas.drawText(String.valueOf(calendar.day), centerX, y + mTextBaseLine, mCurMonthTextPaint);
    }

    // 本月内所有天
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
