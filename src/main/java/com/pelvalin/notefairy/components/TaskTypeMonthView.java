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

import calendar.CalendarDay;

public class TaskTypeMonthView extends MultiMonthView {
    public float schemeOffsetY;
    public float centerX;
    public float centerY;

    public TaskTypeMonthView(Context context) {
        super(context);
    }
    @Override
    public final void h() {
        int parentHeight = ((View) this.getParent()).getHeight();
        int weekCount = CalendarUtil.getWeekCount(this.x, this.y, 1, this.x, this.y, CalendarUtil.getMonthDaysCount(this.x, this.y), this.getWeekStartWith());
        if (weekCount == 5) {
            this.p = parentHeight / 5;
            Paint.FontMetrics metrics = this.b.getFontMetrics();
            this.r = this.p / 2 - metrics.descent + (metrics.bottom - metrics.top) / 2f;
        } else {
            this.p = parentHeight / 6;
        }
        schemeOffsetY = r + this.b.getFontMetrics().bottom + TodoUtils.dpToPx(getContext(), 3);
        this.b.setFakeBoldText(false);
    }
    @Override
    public final void j(Canvas canvas, CalendarDay calendar, int x, int y) {

    }

    @Override
    public final void k(Canvas canvas, int x, int y, boolean hasScheme, boolean isSelected, boolean isInRange) {
        int padding = Math.min(this.p, this.q);
        Paint paint = this.i;
        int height;
        if (!isSelected && isInRange) {
            centerX = x + q / 2f;
            centerY = y + p / 2f;
            paint.setColor(getResources().getColor(R.color.touchArea, null));
            canvas.drawCircle(centerX, centerY, padding / 2f, paint);
            height = p;
            if (padding == height) {
                canvas.drawRect(centerX, y, centerX + q / 2f, y + height, paint);
            } else {
                canvas.drawRect(centerX, centerY - q / 2f, x + q, centerY + q / 2f, paint);
            }
        } else if (isSelected && isInRange) {
            centerX = x + q / 2f;
            centerY = y + p / 2f;
            paint.setColor(getResources().getColor(R.color.touchArea, null));
            height = p;
            if (padding == height) {
                canvas.drawRect(x, y, x + q + 5, y + height, paint);
            } else {
                canvas.drawRect(x, centerY - q / 2f, x + q + 5, centerY + q / 2f, paint);
            }

        } else if (isSelected && !isInRange) {
            centerX = x + q / 2f;
            centerY = y + p / 2f;
            paint.setColor(getResources().getColor(R.color.touchArea, null));
            canvas.drawCircle(centerX, centerY, padding / 2f, paint);
            height = p;
            if (padding == height) {
                canvas.drawRect(x, y, centerX, y + height, paint);
            } else{
                canvas.drawRect(x, centerY - q / 2f, centerX, centerY + q / 2f, paint);
            }
        } else {
            centerX = x + q / 2f;
            centerY = y + p / 2f;
            paint.setColor(getResources().getColor(R.color.touchArea, null));
            canvas.drawCircle(centerX, centerY, padding / 2f, paint);
        }
        centerX = x + q / 2f;
        centerY = y + schemeOffsetY;
        if (hasScheme) {
            Paint pa = this.h;
            pa.setColor(getResources().getColor(R.color.taskTypeSelected, null));
            canvas.drawCircle(centerX, centerY, TodoUtils.dpToPx(getContext(), 2), pa);
        }
    }

    @Override
    public final void l(Canvas canvas, CalendarDay calendar, int x, int y, boolean isHoliday, boolean hasScheme) {
        centerX = x + q / 2f;
        centerY = y + p / 2f;
        if (calendar.year == 2023 && calendar.month == 10) {
            if (calendar.highlighted) {
                if (hasScheme) {
                    this.b.setColor(getResources().getColor(R.color.taskTypeSelected, null));
                } else {
                    this.b.setColor(getResources().getColor(R.color.normalTextColor, null));
                }
            } else {
                this.b.setColor(getResources().getColor(R.color.otherMonthTextColor, null));
            }
            String content = String.valueOf(calendar.day);
            canvas.drawText(content, centerX, y + r, this.b);
        }
        this.b.setColor(Color.TRANSPARENT);
        String content = String.valueOf(calendar.day);
        canvas.drawText(content, centerX, y + r, this.b);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
