/*
 * Opens YearMonthDialog for a calendar showing June 2021, turns the year wheel forward two rows
 * and the month wheel back one, then confirms. The listener copies the year and month it receives,
 * which must be 2023 and 5.
 */
package com.pelvalin.notefairy.components;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.aigestudio.wheelpicker.WheelPicker;
import com.haibin.calendarview.CalendarView;
import com.lxj.xpopup.XPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import dialog.DialogBtnClickListener;

/** YearMonthDialog hands back the year and month turned on its wheels when confirmed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class YearMonthDialogTest {
    /**
     * Drags the wheel by the given number of rows, taking one row as 40 dp. A positive count moves
     * the finger up from y = 200 and a negative count moves it down. Only a down event and an up
     * event are sent, with no moves between them.
     */
    private static void turn(WheelPicker wheel, int rows) {
        long now = SystemClock.uptimeMillis();
        float step = 40 * wheel.getResources().getDisplayMetrics().density;
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 200, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 10, 200 - rows * step, 0));
    }

    @Test
    public void handsBackTheYearAndMonthPickedOnItsWheels() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CalendarView calendar = new CalendarView(activity);
        calendar.setMonthView(MyMonthView.class);
        // June 2021 is where the wheels start, so turning +2 years and -1 month gives 2023 and 5.
        calendar.scrollToCalendar(2021, 6, 1, false);
        int[] picked = new int[2];
        YearMonthDialog dialog = new YearMonthDialog(activity);
        dialog.setCalendarView(calendar);
        dialog.setDialogBtnClickListener(new DialogBtnClickListener() {
            @Override
            public void onYearMonthSelected(int year, int month) {
                picked[0] = year;
                picked[1] = month;
            }
        });
        // The dialog is not made through a builder, so it takes default popup settings from a
        // fresh one.
        dialog.popupInfo = new XPopup.Builder(activity).popupInfo;
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        turn(dialog.yearPicker, 2);
        turn(dialog.monthPicker, -1);
        dialog.findViewById(com.pelvalin.notefairy.R.id.yearMonthPickerConfirmButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2023, picked[0]);
        assertEquals(5, picked[1]);
    }
}
