/*
 * Draws month cells for range selection: the day number, a dot for scheme days, and a band that
 * joins consecutive selected days, with round caps where a range starts and ends. onPreviewHook
 * caches the dot radius, the dot's vertical offset and the selected range read from the hosting
 * CalendarActivity's calendar view, so the view's context must be that activity. onDrawSelected
 * chooses one of four shapes from whether the previous and next days are selected. The coordinate
 * and size fields are static, so every instance of this view shares them and overwrites them.
 */
package com.pelvalin.notefairy.components;

import android.content.Context;
import android.graphics.Canvas;

import ui.TodoUtils;

import com.pelvalin.notefairy.CalendarActivity;
import com.pelvalin.notefairy.R;
import com.haibin.calendarview.RangeMonthView;

import java.util.List;

import com.haibin.calendarview.Calendar;

public class MyRangeMonthView extends RangeMonthView {

    /**
     * Refreshed on every preview pass; onDrawScheme reads it without a null check, so
     * onPreviewHook must run before any scheme dot is drawn.
     */
    public List selectedRange;

    public static float centerX, centerY, textBaseline, padding;

    public MyRangeMonthView(Context context) {
        super(context);
    }

    @Override
    public final void onPreviewHook() {
        // The same 2 dp value serves as the gap below the text and as the radius of the scheme
        // dot.
        padding = TodoUtils.dpToPx(getContext(), 2);
        textBaseline = mTextBaseLine + mCurMonthTextPaint.getFontMetrics().bottom + padding;
        mCurMonthTextPaint.setFakeBoldText(false);

        // The cast throws ClassCastException if this view is hosted by any context other than
        // CalendarActivity.
        selectedRange = ((CalendarActivity) getContext()).calendarView.getSelectCalendarRange();
    }

    @Override
    public final void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        centerX = x + mItemWidth / 2f;
        centerY = y + textBaseline;

        // Days of this month that lie inside the selected range get the on-primary dot, which
        // contrasts with the band behind them; membership is decided by the list's contains, that
        // is, by Calendar equality.
        if (calendar.isCurrentMonth && selectedRange.contains(calendar)) {
            mSchemePaint.setColor(getResources().getColor(R.color.colorOnPrimary, null));
        } else if (calendar.isCurrentMonth) {
            mSchemePaint.setColor(getResources().getColor(R.color.colorControlNormal, null));
        } else {
            mSchemePaint.setColor(getResources().getColor(R.color.colorControlActivated, null));
        }

        canvas.drawCircle(centerX, centerY, padding, mSchemePaint);
    }

    // selected day & range
    @Override
    public final void onDrawSelected(Canvas canvas, int x, int y, boolean hasScheme, boolean isSelectedPre, boolean isSelectedNext) {
        // diameter is the smaller cell side; comparing it with mItemHeight shows which side limits
        // the circle, and a square cell counts as height-limited.
        int diameter = Math.min(mItemHeight, mItemWidth);

        // Start of a range (next selected, previous not): a full circle plus a rectangle from the
        // centre to the right edge, so the band carries on into the next cell.
        if (!isSelectedPre && isSelectedNext) {
            centerX = x + mItemWidth / 2f;
            centerY = y + mItemHeight / 2f;

            mSelectedPaint.setColor(getResources().getColor(R.color.colorOutline, null));
            canvas.drawCircle(centerX, centerY, diameter / 2f, mSelectedPaint);

            // Height-limited cells get a full-height rectangle; otherwise the band is mItemWidth
            // tall and centred on centerY so it matches the circle. For a cell 100 wide and 80
            // tall, the rectangle runs from x+50 to x+100 over the full 80 px.
            if (diameter == mItemHeight) {
                canvas.drawRect(centerX, y,
                        centerX + mItemWidth / 2f,
                        y + mItemHeight, mSelectedPaint);
            } else {
                canvas.drawRect(centerX, centerY - mItemWidth / 2f,
                        x + mItemWidth,
                        centerY + mItemWidth / 2f, mSelectedPaint);
            }

        } else if (isSelectedPre && isSelectedNext) {
            // Middle of a range: no circle, only a band across the whole cell that extends 5 px
            // past its right edge.
            centerX = x + mItemWidth / 2f;
            centerY = y + mItemHeight / 2f;

            mSelectedPaint.setColor(getResources().getColor(R.color.colorOutline, null));
            if (diameter != mItemHeight) {
                canvas.drawRect(x, centerY - mItemWidth / 2f,
                        (x + mItemWidth + 5),
                        centerY + mItemWidth / 2f, mSelectedPaint);
            } else {
                canvas.drawRect(x, y,
                        (x + mItemWidth + 5),
                        y + mItemHeight, mSelectedPaint);
            }
        } else if (isSelectedPre && !isSelectedNext) {
            // End of a range: a full circle plus a rectangle from the left edge to the centre,
            // which joins the band coming from the previous cell.
            centerX = x + mItemWidth / 2f;
            centerY = y + mItemHeight / 2f;

            mSelectedPaint.setColor(getResources().getColor(R.color.colorOutline, null));
            canvas.drawCircle(centerX, centerY, diameter / 2f, mSelectedPaint);

            if (diameter != mItemHeight) {
                canvas.drawRect(x, centerY - mItemWidth / 2f,
                        centerX,
                        centerY + mItemWidth / 2f, mSelectedPaint);
            } else {
                canvas.drawRect(x, y,
                        centerX,
                        y + mItemHeight, mSelectedPaint);
            }
        } else {
            // Neither neighbour selected: a single-day selection is drawn as the circle alone.
            centerX = x + mItemWidth / 2f;
            centerY = y + mItemHeight / 2f;
            mSelectedPaint.setColor(getResources().getColor(R.color.colorOutline, null));
            canvas.drawCircle(centerX, centerY, diameter / 2f, mSelectedPaint);
        }

        // The branches above moved centerY to the cell centre, so it is set back to the dot
        // position under the text.
        centerX = x + mItemWidth / 2f;
        centerY = y + textBaseline;

        // scheme dot below the day
        if (hasScheme) {
            // A selected day with a scheme always gets the on-primary dot so it stands out on the
            // band.
            mSchemePaint.setColor(getResources().getColor(R.color.colorOnPrimary, null));
            canvas.drawCircle(centerX, centerY, padding, mSchemePaint);
        }
    }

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

        canvas.drawText(String.valueOf(calendar.day), centerX, y + mTextBaseLine, mCurMonthTextPaint);
    }

}
