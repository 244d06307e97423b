// Stand-in for haibin CalendarView's RangeMonthView (com.haibin.calendarview), not served here:
// a month grid whose picked days (a range, or the multi-selection) join their picked neighbours.
// Hooks: j = onDrawScheme (unpicked days), k = onDrawSelected (with the neighbours' state), l = onDrawText.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

import v4.CalendarDay;

public abstract class RangeMonthView extends BaseMonthView {
    public RangeMonthView(Context context) {
        super(context);
    }

    public abstract void j(Canvas canvas, CalendarDay calendar, int x, int y);

    public abstract void k(Canvas canvas, int x, int y, boolean hasScheme, boolean isSelectedPre, boolean isSelectedNext);

    public abstract void l(Canvas canvas, CalendarDay calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    final void drawItem(Canvas canvas, calendar.CalendarDay day, int x, int y, int index, boolean hasScheme) {
        boolean selected = picked(day, 0);
        if (selected) {
            k(canvas, x, y, hasScheme, picked(day, -1), picked(day, 1));
        } else if (hasScheme) {
            j(canvas, (CalendarDay) day, x, y);
        }
        l(canvas, (CalendarDay) day, x, y, hasScheme, selected);
    }
}
