package com.pelvalin.notefairy.components;

import android.content.Context;
import android.graphics.Canvas;

import b6.TodoUtils;

import com.pelvalin.notefairy.CalendarActivity;
import com.pelvalin.notefairy.R;
import com.haibin.calendarview.RangeMonthView;

import java.util.List;

import v4.CalendarDay;

public class MyRangeMonthView extends RangeMonthView {

    public List selectedRange;

    public static float centerX, centerY, textBaseline, padding;

    public MyRangeMonthView(Context context) {
        super(context);
    }

    @Override
    public final void h() {
        padding = TodoUtils.dpToPx(getContext(), 2);
        textBaseline = r + b.getFontMetrics().bottom + padding;
        b.setFakeBoldText(false);

        selectedRange = ((CalendarActivity) getContext()).calendarView.getSelectCalendarRange();
    }

    @Override
    public final void j(Canvas canvas, CalendarDay calendar, int x, int y) {
        centerX = x + q / 2f;
        centerY = y + textBaseline;

        if (calendar.isCurrentMonth && selectedRange.contains(calendar)) {
            h.setColor(getResources().getColor(R.color.colorOnPrimary, null));
        } else if (calendar.isCurrentMonth) {
            h.setColor(getResources().getColor(R.color.colorControlNormal, null));
        } else {
            h.setColor(getResources().getColor(R.color.colorControlActivated, null));
        }

        canvas.drawCircle(centerX, centerY, padding, h);
    }

    // selected day & range
    @Override
    public final void k(Canvas canvas, int x, int y, boolean hasScheme, boolean isSelectedPre, boolean isSelectedNext) {
        int diameter = Math.min(p, q);

        if (!isSelectedPre && isSelectedNext) {
            centerX = x + q / 2f;
            centerY = y + p / 2f;

            i.setColor(getResources().getColor(R.color.colorOutline, null));
            canvas.drawCircle(centerX, centerY, diameter / 2f, i);

            if (diameter == p) {
                canvas.drawRect(centerX, y,
                        centerX + q / 2f,
                        y + p, i);
            } else {
                canvas.drawRect(centerX, centerY - q / 2f,
                        x + q,
                        centerY + q / 2f, i);
            }

        } else if (isSelectedPre && isSelectedNext) {
            centerX = x + q / 2f;
            centerY = y + p / 2f;

            i.setColor(getResources().getColor(R.color.colorOutline, null));
            if (diameter != p) {
                canvas.drawRect(x, centerY - q / 2f,
                        (x + q + 5),
                        centerY + q / 2f, i);
            } else {
                canvas.drawRect(x, y,
                        (x + q + 5),
                        y + p, i);
            }
        } else if (isSelectedPre && !isSelectedNext) {
            centerX = x + q / 2f;
            centerY = y + p / 2f;

            i.setColor(getResources().getColor(R.color.colorOutline, null));
            canvas.drawCircle(centerX, centerY, diameter / 2f, i);

            if (diameter != p) {
                canvas.drawRect(x, centerY - q / 2f,
                        centerX,
                        centerY + q / 2f, i);
            } else {
                canvas.drawRect(x, y,
                        centerX,
                        y + p, i);
            }
        } else {
            centerX = x + q / 2f;
            centerY = y + p / 2f;
            i.setColor(getResources().getColor(R.color.colorOutline, null));
            canvas.drawCircle(centerX, centerY, diameter / 2f, i);
        }

        centerX = x + q / 2f;
        centerY = y + textBaseline;

        // scheme dot below the day
        if (hasScheme) {
            h.setColor(getResources().getColor(R.color.colorOnPrimary, null));
            canvas.drawCircle(centerX, centerY, padding, h);
        }
    }

    @Override
    public final void l(Canvas canvas, CalendarDay calendar, int x, int y, boolean hasScheme, boolean isSelected) {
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

}
