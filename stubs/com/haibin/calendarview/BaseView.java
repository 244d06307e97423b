// Stand-in for haibin CalendarView (com.haibin.calendarview), not served here: the drawing and touch
// base of month and week views. The app's views use the fields under their R8 names:
// a delegate, b day-text Paint, h scheme Paint, i selected Paint, o items, p item height, q item width,
// r text baseline, v current (picked) item.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import calendar.CalendarDay;
import calendar.CalendarDelegate;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseView extends View {
    public CalendarDelegate a;
    public final Paint b = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint h = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint i = new Paint(Paint.ANTI_ALIAS_FLAG);
    public List<CalendarDay> o = new ArrayList<>();
    public int p;
    public int q;
    public float r;
    public int v = -1;
    CalendarView host;
    private float downX;

    public BaseView(Context context) {
        super(context);
        float dp = context.getResources().getDisplayMetrics().density;
        b.setTextSize(15 * dp);
        b.setTextAlign(Paint.Align.CENTER);
        b.setColor(0xFF333333);
        h.setColor(0xFFFF6F00);
        i.setColor(0x80B0B0B0);
        p = (int) (56 * dp);
        Paint.FontMetrics metrics = b.getFontMetrics();
        r = p / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
    }

    public int getWeekStartWith() {
        return a.weekStart;
    }

    /** The month views' h() and the week views' g(): onPreviewHook. */
    abstract void preview();

    abstract void drawItem(Canvas canvas, CalendarDay calendar, int x, int y, int index, boolean hasScheme);

    /** Whether a day (or its neighbour, days away) is picked: the range, the multi-selection or the single day. */
    final boolean picked(CalendarDay day, int days) {
        if (days != 0) day = CalendarDay.of(day.toLocalDate().plusDays(days));
        if (a.d == CalendarDelegate.SELECT_MODE_RANGE) return a.inRange(day);
        if (a.d == CalendarDelegate.SELECT_MODE_MULTI) return a.selectedCalendars.containsKey(day.toString());
        return day.equals(a.selected);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        q = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7;
        preview();
        for (int d = 0; d < o.size(); d++) {
            CalendarDay day = o.get(d);
            drawItem(canvas, day, d % 7 * q + getPaddingLeft(), d / 7 * p, d, a.schemes.containsKey(day.toString()));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            if (this instanceof BaseMonthView && a.monthScrollable && Math.abs(dx) > getWidth() / 4f) {
                host.scrollBy(dx < 0 ? 1 : -1);
                return true;
            }
            int width = q > 0 ? q : Math.max(1, (getWidth() - getPaddingLeft() - getPaddingRight()) / 7);
            int col = (int) ((event.getX() - getPaddingLeft()) / width);
            int index = (int) (event.getY() / p) * 7 + col;
            if (col >= 0 && col < 7 && index >= 0 && index < o.size()) {
                performClick();
                host.pick(o.get(index));
            }
        }
        return true;
    }
}
