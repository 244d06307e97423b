// Stand-in for haibin CalendarView's RangeWeekView (com.haibin.calendarview), not served here:
// a week row of the range. Hooks: i = onDrawScheme, j = onDrawSelected (with the neighbours' state),
// k = onDrawText.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

import v4.CalendarDay;

public abstract class RangeWeekView extends BaseWeekView {
    public RangeWeekView(Context context) {
        super(context);
    }

    public abstract void i(Canvas canvas, CalendarDay calendar, int x);

    public abstract void j(Canvas canvas, int x, boolean hasScheme, boolean isSelectedPre, boolean isSelectedNext);

    public abstract void k(Canvas canvas, CalendarDay calendar, int x, boolean hasScheme, boolean isSelected);

    @Override
    final void drawItem(Canvas canvas, calendar.CalendarDay day, int x, int y, int index, boolean hasScheme) {
        boolean selected = picked(day, 0);
        if (selected) {
            j(canvas, x, hasScheme, picked(day, -1), picked(day, 1));
        } else if (hasScheme) {
            i(canvas, (CalendarDay) day, x);
        }
        k(canvas, (CalendarDay) day, x, hasScheme, selected);
    }
}
