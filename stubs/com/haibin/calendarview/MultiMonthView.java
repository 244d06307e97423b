// A small stand-in for haibin CalendarView's MultiMonthView (com.haibin.calendarview), which no registry
// serves here: a month grid of several picked days (multi_mode); a picked day joins its picked neighbours.
// onDrawScheme draws the unpicked days that have a scheme, onDrawSelected the picked ones.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class MultiMonthView extends BaseMonthView {
    public MultiMonthView(Context context) {
        super(context);
    }

    /**
     * Unlike the library's onDrawSelected, this one gets no Calendar argument.
     */
    public abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    public abstract void onDrawSelected(Canvas canvas, int x, int y, boolean hasScheme, boolean isSelectedPre, boolean isSelectedNext);

    public abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    final void drawItem(Canvas canvas, Calendar calendar, int x, int y, int index, boolean hasScheme) {
        boolean selected = picked(calendar, 0);
        if (selected) {
            onDrawSelected(canvas, x, y, hasScheme, picked(calendar, -1), picked(calendar, 1));
        } else if (hasScheme) {
            onDrawScheme(canvas, calendar, x, y);
        }
        onDrawText(canvas, calendar, x, y, hasScheme, selected);
    }
}
