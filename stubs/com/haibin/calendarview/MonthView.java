// Stand-in for haibin CalendarView's MonthView (com.haibin.calendarview), not served here: a month
// grid with one picked day (v). Hooks: i = onDrawScheme, j = onDrawSelected (true: draw the scheme
// too), k = onDrawText.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

import v4.CalendarDay;

public abstract class MonthView extends BaseMonthView {
    public MonthView(Context context) {
        super(context);
    }

    public abstract void i(Canvas canvas, CalendarDay calendar, int x, int y);

    public abstract boolean j(Canvas canvas, int x, int y, boolean hasScheme);

    public abstract void k(Canvas canvas, CalendarDay calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    final void drawItem(Canvas canvas, calendar.CalendarDay day, int x, int y, int index, boolean hasScheme) {
        boolean selected = index == v;
        boolean schemeToo = selected && j(canvas, x, y, hasScheme);
        if (hasScheme && (schemeToo || !selected)) i(canvas, (CalendarDay) day, x, y);
        k(canvas, (CalendarDay) day, x, y, hasScheme, selected);
    }
}
