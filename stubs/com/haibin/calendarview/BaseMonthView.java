// Stand-in for haibin CalendarView (com.haibin.calendarview), not served here: a month grid;
// x, y are the year and month it shows, h() the onPreviewHook called before each drawing.
package com.haibin.calendarview;

import android.content.Context;

public abstract class BaseMonthView extends BaseView {
    public int x;
    public int y;

    public BaseMonthView(Context context) {
        super(context);
    }

    public void h() {
    }

    @Override
    final void preview() {
        h();
    }

    void setup(int year, int month) {
        x = year;
        y = month;
        o = CalendarUtil.monthItems(year, month, a.weekStart);
        v = a.selected == null ? -1 : o.indexOf(a.selected);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(o.size() / 7 * p, heightMeasureSpec));
    }
}
