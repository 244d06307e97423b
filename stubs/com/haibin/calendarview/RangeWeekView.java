// A small stand-in for haibin CalendarView's RangeWeekView (com.haibin.calendarview), which no registry
// serves here: a week row of the range. onDrawScheme draws the unpicked days that have a scheme,
// onDrawSelected the picked ones.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class RangeWeekView extends BaseWeekView {
    public RangeWeekView(Context context) {
        super(context);
    }

    /**
     * Unlike the library's onDrawSelected, this one gets no Calendar argument.
     */
    public abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    public abstract void onDrawSelected(Canvas canvas, int x, boolean hasScheme, boolean isSelectedPre, boolean isSelectedNext);

    public abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

    @Override
    final void drawItem(Canvas canvas, Calendar day, int x, int y, int index, boolean hasScheme) {
        boolean selected = picked(day, 0);
        if (selected) {
            onDrawSelected(canvas, x, hasScheme, picked(day, -1), picked(day, 1));
        } else if (hasScheme) {
            onDrawScheme(canvas, day, x);
        }
        onDrawText(canvas, day, x, hasScheme, selected);
    }
}
