package app.todo;

import android.graphics.Rect;
import android.view.View;

import com.pelvalin.notefairy.components.CustomDialog;
import com.pelvalin.notefairy.components.YearMonthDialog;
import com.google.android.material.navigation.NavigationBarItemView;

public final class LayoutChangeHandler implements View.OnLayoutChangeListener {
    public final int type;
    public final Object target;

    public LayoutChangeHandler(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        boolean z = false;
        switch (this.type) {
            case 0:
                CustomDialog customDialog = (CustomDialog) this.target;
                // centered when the message fits on one line, left-aligned otherwise
                customDialog.messageView.setGravity(customDialog.messageView.getLineCount() == 1 ? 17 : 3);
                return;
            case 1:
                YearMonthDialog yearMonthDialog = (YearMonthDialog) this.target;
                com.haibin.calendarview.Calendar calendar = (com.haibin.calendarview.Calendar) yearMonthDialog.calendarView.getCurrentMonthCalendars().get(21);
                yearMonthDialog.yearPicker.setSelectedYear(calendar.year);
                yearMonthDialog.monthPicker.setSelectedMonth(calendar.month);
                return;
            default:
                return;
        }
    }
}
