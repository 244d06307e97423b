/*
 * Draws one week row for range selection with the same shapes as the month range view: day
 * numbers, scheme dots, and a band with round ends across consecutive selected days. A week view
 * is a single row, so every vertical position is measured from 0 and no row offset is added.
 * onPreviewHook caches the dot radius and the dot's vertical position before any drawing. Unlike
 * the month range view, the dot colour follows mCurrentItem rather than the selected range, and
 * the fields belong to each instance.
 */
package com.pelvalin.notefairy.components;

import android.content.Context;
import android.graphics.Canvas;

import ui.TodoUtils;

import com.pelvalin.notefairy.R;
import com.haibin.calendarview.RangeWeekView;

import com.haibin.calendarview.Calendar;

public class MyRangeWeekView extends RangeWeekView {

    public float centerX, centerY;
    /**
     * textBaseline is the absolute y of the scheme dot: text baseline plus the font's bottom
     * extent plus padding. For example, a baseline of 40, a bottom of 8 and 2 dp of padding at 4
     * px give 52. padding also serves as the dot radius.
     */
    public float textBaseline, padding;

    public MyRangeWeekView(Context context) {
        super(context);
    }

    @Override
    public final void onPreviewHook() {
        padding = TodoUtils.dpToPx(getContext(), 2);
        textBaseline = mTextBaseLine + mCurMonthTextPaint.getFontMetrics().bottom + padding;
        mCurMonthTextPaint.setFakeBoldText(false);
    }

    // 标记点颜色
    @Override
    public final void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        centerX = x + mItemWidth / 2f;
        // No offset is added because the week view draws a single row, so textBaseline is already
        // absolute.
        centerY = textBaseline;

        // The on-primary colour requires a non-null mItems and an index equal to mCurrentItem;
        // other days of the current month get the normal colour, and days outside it get the
        // activated colour.
        if (calendar.isCurrentMonth && !(mItems == null || mItems.indexOf(calendar) != mCurrentItem)) {
            mSchemePaint.setColor(getResources().getColor(R.color.colorOnPrimary, null));
        } else if (calendar.isCurrentMonth) {
            mSchemePaint.setColor(getResources().getColor(R.color.colorControlNormal, null));
        } else {
            mSchemePaint.setColor(getResources().getColor(R.color.colorControlActivated, null));
        }

        canvas.drawCircle(centerX, centerY, padding, mSchemePaint);
    }

    // 范围天
    @Override
    public final void onDrawSelected(Canvas canvas, int x, boolean hasScheme, boolean isSelectedPre, boolean isSelectedNext) {
        // The smaller cell side; an equal width and height counts as height-limited in the checks
        // below.
        int diameter = Math.min(mItemHeight, mItemWidth);

        // Range start: a circle plus a band from the centre to the right edge.
        if (!isSelectedPre && isSelectedNext) {
            centerX = mItemWidth / 2f + x;
            centerY = mItemHeight / 2f;
            mSelectedPaint.setColor(getResources().getColor(R.color.colorOutline, null));
            canvas.drawCircle(centerX, centerY, diameter / 2f, mSelectedPaint);
            if (diameter == mItemHeight) {
                canvas.drawRect(centerX, 0,
                        centerX + mItemWidth / 2f,
                        mItemHeight,
                        mSelectedPaint);
            } else {
                // When width is the smaller side, the band is mItemWidth tall and centred on
                // centerY, so its height matches the circle's diameter.
                canvas.drawRect(centerX, centerY - mItemWidth / 2f,
                        x + mItemWidth,
                        centerY + mItemWidth / 2f,
                        mSelectedPaint);
            }
        } else if (isSelectedPre && isSelectedNext) {
            // Middle days: a band across the whole cell with no circle; unlike the month range
            // view, it stops exactly at the right edge.
            centerX = x + mItemWidth / 2f;
            centerY = mItemHeight / 2f;
            mSelectedPaint.setColor(getResources().getColor(R.color.colorOutline, null));
            if (diameter != mItemHeight) {
                canvas.drawRect(x, centerY - mItemWidth / 2f,
                        (x + mItemWidth),
                        centerY + mItemWidth / 2f,
                        mSelectedPaint);
            } else {
                canvas.drawRect(x, 0,
                        (x + mItemWidth),
                        mItemHeight,
                        mSelectedPaint);
            }
        } else if (isSelectedPre && !isSelectedNext) {
            // Range end: a circle plus a band from the left edge to the centre.
            centerX = x + mItemWidth / 2f;
            centerY = mItemHeight / 2f;
            mSelectedPaint.setColor(getResources().getColor(R.color.colorOutline, null));
            canvas.drawCircle(centerX, centerY, diameter / 2f, mSelectedPaint);
            if (diameter != mItemHeight) {
                canvas.drawRect(x, centerY - mItemWidth / 2f,
                        centerX,
                        centerY + mItemWidth / 2f,
                        mSelectedPaint);
            } else {
                canvas.drawRect(x, 0,
                        centerX,
                        mItemHeight,
                        mSelectedPaint);
            }
        } else {
            // An isolated selected day is drawn as the circle alone.
            centerX = x + mItemWidth / 2f;
            centerY = mItemHeight / 2f;
            mSelectedPaint.setColor(getResources().getColor(R.color.colorOutline, null));
            canvas.drawCircle(centerX, centerY, diameter / 2f, mSelectedPaint);
        }

        // centerY is moved back from the cell centre to the dot position before the optional
        // scheme dot is drawn.
        centerX = x + mItemWidth / 2f;
        centerY = textBaseline;
        if (hasScheme) {
            mSchemePaint.setColor(getResources().getColor(R.color.colorOnPrimary, null));
            canvas.drawCircle(centerX, centerY, padding, mSchemePaint);
        }
    }

    @Override
    public final void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        centerX = x + mItemWidth / 2f;
        centerY = mItemHeight / 2f;

        if (calendar.isCurrentMonth && isSelected) {
            mCurMonthTextPaint.setColor(getResources().getColor(R.color.colorOnPrimary, null));
        } else if (calendar.isCurrentMonth) {
            mCurMonthTextPaint.setColor(getResources().getColor(R.color.colorControlNormal, null));
        } else {
            mCurMonthTextPaint.setColor(getResources().getColor(R.color.colorControlActivated, null));
        }

        // mTextBaseLine is used as an absolute y because the row starts at 0.
        canvas.drawText(String.valueOf(calendar.day), centerX, mTextBaseLine, mCurMonthTextPaint);
    }

}
