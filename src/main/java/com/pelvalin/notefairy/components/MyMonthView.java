package com.pelvalin.notefairy.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import b6.TodoUtils;

import com.pelvalin.notefairy.R;
import com.haibin.calendarview.CalendarUtil;
import com.haibin.calendarview.MonthView;

import v4.CalendarDay;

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
    public final void h() {
        int parentHeight = ((View) getParent()).getHeight();
        int countWeek = CalendarUtil.getWeekCount(x, y, 1,
                x, y, CalendarUtil.getMonthDaysCount(x, y), getWeekStartWith());

        if (countWeek == 5) {
            p = parentHeight / 5;
            Paint.FontMetrics metricsText = b.getFontMetrics();
            float textHeight = metricsText.bottom - metricsText.top;
            float baseLine = p / 2 - metricsText.descent + textHeight / 2;
            r = baseLine;
        } else {
            p = parentHeight / 6;
        }

        textBaseline = r + b.getFontMetrics().bottom
                + TodoUtils.dpToPx(getContext(), 3);

        b.setFakeBoldText(false);
    }

    // 选择的圆圈颜色
    @Override
    public final void i(Canvas canvas, CalendarDay calendar, int x, int y) {
        centerX = x + q / 2f;
        centerY = y + textBaseline;

        if (calendar.isCurrentMonth && !(o == null || o.indexOf(calendar) != v)) {
            h.setColor(getResources().getColor(R.color.colorOnPrimary, null));
        } else if (calendar.isCurrentMonth) {
            h.setColor(getResources().getColor(R.color.colorControlNormal, null));
        } else {
            h.setColor(getResources().getColor(R.color.colorControlActivated, null));
        }
        canvas.drawCircle(centerX, centerY, TodoUtils.dpToPx(getContext(), 2), h);
    }

    // 选中天
    @Override
    public final boolean j(Canvas canvas, int x, int y, boolean hasScheme) {
        centerX = x + q / 2f;
        centerY = y + p / 2f;

        i.setColor(getResources().getColor(R.color.colorOutline, null));
        canvas.drawCircle(centerX, centerY, Math.min(p, q) / 2f, i);
        return hasScheme;
    }

    // 天的数字
    @Override
    public final void k(Canvas canvas, CalendarDay calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        centerX = x + q / 2f;
        centerY = y + p / 2f;

        if (calendar.isCurrentMonth && isSelected) {
            b.setColor(getResources().getColor(R.color.colorOnPrimary, null));
        } else if (calendar.isCurrentMonth) {
            b.setColor(getResources().getColor(R.color.colorControlNormal, null));
        } else {
            b.setColor(getResources().getColor(R.color.colorControlActivated, null));
        }

        canvas.drawText(String.valueOf(calendar.number), centerX, y + r, b);
    }

    // 本月内所有天
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
