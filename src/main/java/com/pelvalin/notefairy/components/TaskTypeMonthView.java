/*
 * Draws a month grid for the calendar library's multi-select month view, with rows sized to the
 * parent's height and selections painted as circles joined by bands. onPreviewHook runs before
 * drawing and sets the row height, the text baseline and the vertical offset of the scheme dot.
 * onDrawSelected and onDrawText then reuse centerX and centerY as scratch coordinates for each
 * cell. onDrawScheme draws nothing, so the scheme dot is drawn only inside onDrawSelected.
 */
package com.pelvalin.notefairy.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import ui.TodoUtils;

import com.pelvalin.notefairy.R;
import com.haibin.calendarview.CalendarUtil;
import com.haibin.calendarview.MultiMonthView;

import com.haibin.calendarview.Calendar;

public class TaskTypeMonthView extends MultiMonthView {
    public float schemeOffsetY;
    public float centerX;
    public float centerY;

    public TaskTypeMonthView(Context context) {
        super(context);
    }
    @Override
    public final void onPreviewHook() {
        // The parent must be a View that has already been measured, because row height comes from
        // its height.
        int parentHeight = ((View) this.getParent()).getHeight();
        int weekCount = CalendarUtil.getWeekCountBetweenBothCalendar(this.mYear, this.mMonth, 1, this.mYear, this.mMonth, CalendarUtil.getMonthDaysCount(this.mYear, this.mMonth), this.getWeekStartWith());
        // Rows split the parent height by integer division. For example, a parent 300px tall gives
        // 60px rows for a five-week month and 50px rows otherwise. Only the five-row case
        // recomputes the baseline: half the row height, minus the font descent, plus half the
        // font's full height, which centers the text. The six-row case keeps the library's
        // baseline.
        if (weekCount == 5) {
            this.mItemHeight = parentHeight / 5;
            Paint.FontMetrics metrics = this.mCurMonthTextPaint.getFontMetrics();
            this.mTextBaseLine = this.mItemHeight / 2 - metrics.descent + (metrics.bottom - metrics.top) / 2f;
        } else {
            this.mItemHeight = parentHeight / 6;
        }
        // Puts the dot 3dp below the bottom of the day number's font box, measured from the top of
        // the cell.
        schemeOffsetY = mTextBaseLine + this.mCurMonthTextPaint.getFontMetrics().bottom + TodoUtils.dpToPx(getContext(), 3);
        this.mCurMonthTextPaint.setFakeBoldText(false);
    }
    @Override
    public final void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {

    }

    @Override
    public final void onDrawSelected(Canvas canvas, int x, int y, boolean hasScheme, boolean isSelected, boolean isInRange) {
        // The circle diameter is the cell's shorter side. In a cell 60 wide and 50 tall it is 50,
        // which equals mItemHeight, so bands span the full cell height. In a cell 40 wide and 50
        // tall it is 40, so bands are 40 tall and centered on the cell to line up with the circle.
        int diameter = Math.min(this.mItemHeight, this.mItemWidth);
        Paint paint = this.mSelectedPaint;
        int height;
        // With only isInRange set, the circle is joined by a band from its center to the cell's
        // right edge.
        if (!isSelected && isInRange) {
            centerX = x + mItemWidth / 2f;
            centerY = y + mItemHeight / 2f;
            paint.setColor(getResources().getColor(R.color.touchArea, null));
            canvas.drawCircle(centerX, centerY, diameter / 2f, paint);
            height = mItemHeight;
            if (diameter == height) {
                canvas.drawRect(centerX, y, centerX + mItemWidth / 2f, y + height, paint);
            } else {
                canvas.drawRect(centerX, centerY - mItemWidth / 2f, x + mItemWidth, centerY + mItemWidth / 2f, paint);
            }
        } else if (isSelected && isInRange) {
            centerX = x + mItemWidth / 2f;
            centerY = y + mItemHeight / 2f;
            paint.setColor(getResources().getColor(R.color.touchArea, null));
            height = mItemHeight;
            if (diameter == height) {
                canvas.drawRect(x, y, x + mItemWidth + 5, y + height, paint);
            } else {
                canvas.drawRect(x, centerY - mItemWidth / 2f, x + mItemWidth + 5, centerY + mItemWidth / 2f, paint);
            }

        } else if (isSelected && !isInRange) {
            centerX = x + mItemWidth / 2f;
            centerY = y + mItemHeight / 2f;
            paint.setColor(getResources().getColor(R.color.touchArea, null));
            canvas.drawCircle(centerX, centerY, diameter / 2f, paint);
            height = mItemHeight;
            if (diameter == height) {
                canvas.drawRect(x, y, centerX, y + height, paint);
            } else{
                canvas.drawRect(x, centerY - mItemWidth / 2f, centerX, centerY + mItemWidth / 2f, paint);
            }
        } else {
            centerX = x + mItemWidth / 2f;
            centerY = y + mItemHeight / 2f;
            paint.setColor(getResources().getColor(R.color.touchArea, null));
            canvas.drawCircle(centerX, centerY, diameter / 2f, paint);
        }
        // The dot is centered across the cell at schemeOffsetY from its top, with a 2dp radius,
        // drawn over the selection shape.
        centerX = x + mItemWidth / 2f;
        centerY = y + schemeOffsetY;
        if (hasScheme) {
            Paint schemePaint = this.mSchemePaint;
            schemePaint.setColor(getResources().getColor(R.color.taskTypeSelected, null));
            canvas.drawCircle(centerX, centerY, TodoUtils.dpToPx(getContext(), 2), schemePaint);
        }
    }

    @Override
    public final void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean isHoliday, boolean hasScheme) {
        // Text is anchored at the cell's horizontal center and at the baseline set in
        // onPreviewHook.
        centerX = x + mItemWidth / 2f;
        centerY = y + mItemHeight / 2f;
        if (calendar.year == 2023 && calendar.month == 10) {
            if (calendar.isCurrentMonth) {
                if (hasScheme) {
                    this.mCurMonthTextPaint.setColor(getResources().getColor(R.color.taskTypeSelected, null));
                } else {
                    this.mCurMonthTextPaint.setColor(getResources().getColor(R.color.normalTextColor, null));
                }
            } else {
                this.mCurMonthTextPaint.setColor(getResources().getColor(R.color.otherMonthTextColor, null));
            }
            String content = String.valueOf(calendar.day);
            canvas.drawText(content, centerX, y + mTextBaseLine, this.mCurMonthTextPaint);
        }
        this.mCurMonthTextPaint.setColor(Color.TRANSPARENT);
        String content = String.valueOf(calendar.day);
        canvas.drawText(content, centerX, y + mTextBaseLine, this.mCurMonthTextPaint);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
