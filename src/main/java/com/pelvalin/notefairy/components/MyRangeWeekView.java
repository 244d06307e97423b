package com.pelvalin.notefairy.components;

import android.content.Context;
import android.graphics.Canvas;

import b6.TodoUtils;

import com.pelvalin.notefairy.R;
import com.haibin.calendarview.RangeWeekView;

import v4.CalendarDay;

public class MyRangeWeekView extends RangeWeekView {

    public float centerX, centerY;
    public float textBaseline, padding;

    public MyRangeWeekView(Context context) {
        super(context);
    }

    @Override
    public final void g() {
        padding = TodoUtils.dpToPx(getContext(), 2);
        textBaseline = r + b.getFontMetrics().bottom + padding;
        b.setFakeBoldText(false);
    }

    // 标记点颜色
    @Override
    public final void i(Canvas canvas, CalendarDay calendar, int x) {
        centerX = x + q / 2f;
        centerY = textBaseline;

        if (calendar.isCurrentMonth && !(o == null || o.indexOf(calendar) != v)) {
            h.setColor(getResources().getColor(R.color.colorOnPrimary, null));
        } else if (calendar.isCurrentMonth) {
            h.setColor(getResources().getColor(R.color.colorControlNormal, null));
        } else {
            h.setColor(getResources().getColor(R.color.colorControlActivated, null));
        }

        canvas.drawCircle(centerX, centerY, padding, h);
    }

    // 范围天
    @Override
    public final void j(Canvas canvas, int x, boolean hasScheme, boolean isSelectedPre, boolean isSelectedNext) {
        int diameter = Math.min(p, q);

        if (!isSelectedPre && isSelectedNext) {
            centerX = q / 2f + x;
            centerY = p / 2f;
            i.setColor(getResources().getColor(R.color.colorOutline, null));
            canvas.drawCircle(centerX, centerY, diameter / 2f, i);
            if (diameter == p) {
                canvas.drawRect(centerX, 0,
                        centerX + q / 2f,
                        p,
                        i);
            } else {
                canvas.drawRect(centerX, centerY - q / 2f,
                        x + q,
                        centerY + q / 2f,
                        i);
            }
        } else if (isSelectedPre && isSelectedNext) {
            centerX = x + q / 2f;
            centerY = p / 2f;
            i.setColor(getResources().getColor(R.color.colorOutline, null));
            if (diameter != p) {
                canvas.drawRect(x, centerY - q / 2f,
                        (x + q),
                        centerY + q / 2f,
                        i);
            } else {
                canvas.drawRect(x, 0,
                        (x + q),
                        p,
                        i);
            }
        } else if (isSelectedPre && !isSelectedNext) {
            centerX = x + q / 2f;
            centerY = p / 2f;
            i.setColor(getResources().getColor(R.color.colorOutline, null));
            canvas.drawCircle(centerX, centerY, diameter / 2f, i);
            if (diameter != p) {
                canvas.drawRect(x, centerY - q / 2f,
                        centerX,
                        centerY + q / 2f,
                        i);
            } else {
                canvas.drawRect(x, 0,
                        centerX,
                        p,
                        i);
            }
        } else {
            centerX = x + q / 2f;
            centerY = p / 2f;
            i.setColor(getResources().getColor(R.color.colorOutline, null));
            canvas.drawCircle(centerX, centerY, diameter / 2f, i);
        }

        centerX = x + q / 2f;
        centerY = textBaseline;
        if (hasScheme) {
            h.setColor(getResources().getColor(R.color.colorOnPrimary, null));
            canvas.drawCircle(centerX, centerY, padding, h);
        }
    }

    @Override
    public final void k(Canvas canvas, CalendarDay calendar, int x, boolean hasScheme, boolean isSelected) {
        centerX = x + q / 2f;
        centerY = p / 2f;

        if (calendar.isCurrentMonth && isSelected) {
            b.setColor(getResources().getColor(R.color.colorOnPrimary, null));
        } else if (calendar.isCurrentMonth) {
            b.setColor(getResources().getColor(R.color.colorControlNormal, null));
        } else {
            b.setColor(getResources().getColor(R.color.colorControlActivated, null));
        }

        canvas.drawText(String.valueOf(calendar.number), centerX, r, b);
    }

}
