// A small stand-in for haibin CalendarView's MonthView (com.haibin.calendarview), which no registry serves
// here: a month grid with one picked day (mCurrentItem). onDrawSelected answers true when the day's scheme
// is to be drawn too.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class MonthView extends BaseMonthView {
    public MonthView(Context context) {
        super(context);
    }

    /**
     * Unlike the library's onDrawSelected, this one gets no Calendar argument.
     */
    public abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    public abstract boolean onDrawSelected(Canvas canvas, int x, int y, boolean hasScheme);

    public abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    final void drawItem(Canvas canvas, Calendar day, int x, int y, int index, boolean hasScheme) {
        boolean selected = index == mCurrentItem;
        boolean schemeToo = selected && onDrawSelected(canvas, x, y, hasScheme);
        if (hasScheme && (schemeToo || !selected)) onDrawScheme(canvas, day, x, y);
        onDrawText(canvas, day, x, y, hasScheme, selected);
    }
}
