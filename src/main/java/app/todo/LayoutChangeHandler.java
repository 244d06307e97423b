/*
 * Reacts to layout changes for dialog views, and the type decides how the target is cast. Type 0
 * re-aligns a CustomDialog's message, type 1 syncs a YearMonthDialog's year and month wheels with
 * its calendar, and other types do nothing. A TextView's line count is only reliable after layout,
 * which is why the alignment check runs in this callback.
 */
package app.todo;

import android.view.Gravity;
import android.graphics.Rect;
import android.view.View;

import com.pelvalin.notefairy.components.CustomDialog;
import com.pelvalin.notefairy.components.YearMonthDialog;
import com.google.android.material.navigation.NavigationBarItemView;

public final class LayoutChangeHandler implements View.OnLayoutChangeListener {
    public final int type;
    public final Object target;

    public LayoutChangeHandler(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.type) {
            case 0:
                CustomDialog customDialog = (CustomDialog) this.target;
                // centered when the message fits on one line, left-aligned otherwise
                customDialog.messageView.setGravity(customDialog.messageView.getLineCount() == 1 ? Gravity.CENTER : Gravity.LEFT);
                return;
            case 1:
                YearMonthDialog yearMonthDialog = (YearMonthDialog) this.target;
                // Takes entry 21 of the current month's calendars, so the list must hold more than
                // 21 entries or get throws.
                com.haibin.calendarview.Calendar calendar = (com.haibin.calendarview.Calendar) yearMonthDialog.calendarView.getCurrentMonthCalendars().get(21);
                // The chosen entry's year and month are copied into the two wheels.
                yearMonthDialog.yearPicker.setSelectedYear(calendar.year);
                yearMonthDialog.monthPicker.setSelectedMonth(calendar.month);
                return;
            default:
                return;
        }
    }
}
