// Stand-in for haibin CalendarView (com.haibin.calendarview), not served here: one week row;
// g() is the onPreviewHook called before each drawing.
package com.haibin.calendarview;

import android.content.Context;

import java.time.LocalDate;

public abstract class BaseWeekView extends BaseView {
    public BaseWeekView(Context context) {
        super(context);
    }

    public void g() {
    }

    @Override
    final void preview() {
        g();
    }

    void setup(LocalDate day, int month) {
        o = CalendarUtil.weekItems(day, a.weekStart, month);
        v = a.selected == null ? -1 : o.indexOf(a.selected);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(p, heightMeasureSpec));
    }
}
