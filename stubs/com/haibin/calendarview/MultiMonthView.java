// Stand-in for haibin CalendarView's MultiMonthView (com.haibin.calendarview), not served here:
// a month grid of several picked days (multi_mode); a picked day joins its picked neighbours.
// Hooks: j = onDrawScheme (unpicked days), k = onDrawSelected (with the neighbours' state), l = onDrawText.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

import calendar.CalendarDay;

public abstract class MultiMonthView extends BaseMonthView {
    public MultiMonthView(Context context) {
        super(context);
    }

    public abstract void j(Canvas canvas, CalendarDay calendar, int x, int y);

    public abstract void k(Canvas canvas, int x, int y, boolean hasScheme, boolean isSelectedPre, boolean isSelectedNext);

    public abstract void l(Canvas canvas, CalendarDay calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    final void drawItem(Canvas canvas, CalendarDay calendar, int x, int y, int index, boolean hasScheme) {
        boolean selected = picked(calendar, 0);
        if (selected) {
            k(canvas, x, y, hasScheme, picked(calendar, -1), picked(calendar, 1));
        } else if (hasScheme) {
            j(canvas, calendar, x, y);
        }
        l(canvas, calendar, x, y, hasScheme, selected);
    }
}
