/*
 * Checks the app's month view inside a CalendarView opened on February 2024 and laid out as a 700
 * x 500 grid of 100 x 100 cells. setUp builds, measures, lays out and draws the month page. The
 * tests then drive it with synthetic taps through tap(), which turns a row and column into the
 * centre of a cell. A cell's index is row * 7 + column, so a tap and an index into
 * getCurrentMonthCalendars name the same day.
 */
package com.pelvalin.notefairy.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.haibin.calendarview.CalendarView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.haibin.calendarview.Calendar;

/** A CalendarView showing February 2024 through the app's MyMonthView: its days, a tapped day, a tapped range. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CalendarMonthViewTest {
    private CalendarView calendar;
    private View month;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        calendar = new CalendarView(activity);
        calendar.setMonthView(MyMonthView.class);
        // Month 2 is February, and false asks for no smooth scroll, so the page is in place at
        // once.
        calendar.scrollToCalendar(2024, 2, 1, false);
        activity.setContentView(calendar);
        // Exact 700 x 500 specs make each of the 7 columns and 5 rows 100 px, which tap() and the
        // pixel check rely on.
        calendar.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        calendar.layout(0, 0, 700, 500);
        // The tests use the pager's first child as the month page they tap and draw.
        month = calendar.mMonthPager.getChildAt(0);
        // Draws the page once into an off-screen bitmap, as a frame would, before any test taps it
        // or reads from it.
        month.draw(new Canvas(Bitmap.createBitmap(700, 500, Bitmap.Config.ARGB_8888)));
    }

    /** Taps the day in the given row and column of the 7 x 5 grid (100 x 100 cells). */
    private void tap(int row, int column) {
        long now = SystemClock.uptimeMillis();
        // Centre of the cell: tap(2, 3) gives x = 350 and y = 250.
        float x = column * 100 + 50, y = row * 100 + 50;
        month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void showsTheDaysOfTheMonthAndReportsAPickedDay() {
        List<Calendar> days = calendar.getCurrentMonthCalendars();
        assertEquals(35, days.size());
        // The grid opens on Sunday 28 January, so 1 February is at index 4 and day n of February
        // is at index n + 3.
        assertEquals("20240128", days.get(0).toString());
        assertTrue(days.get(4).isCurrentMonth && days.get(4).day == 1);
        assertEquals(29, days.stream().filter(d -> d.isCurrentMonth).count());

        List<Calendar> picked = new ArrayList<>();
        calendar.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar day) {
            }

            @Override
            public void onCalendarSelect(Calendar day, boolean isClick) {
                if (isClick) picked.add(day);
            }
        });
        // Row 2, column 3 is index 17, which is 14 February by that rule.
        tap(2, 3);
        assertEquals("20240214", picked.get(0).toString());
        assertEquals(17, ((MyMonthView) month).mCurrentItem);
    }

    /**
     * Native graphics make the bitmap hold real pixels, so getPixel can see the drawn dot.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void marksADayWithASchemeByADotUnderItsNumber() {
        Calendar marked = calendar.getCurrentMonthCalendars().get(17);
        calendar.setSchemeDate(Map.of(marked.toString(), marked));
        Bitmap drawn = Bitmap.createBitmap(700, 500, Bitmap.Config.ARGB_8888);
        month.draw(new Canvas(drawn));
        // Samples the centre column of the 14 February cell, textBaseline below the top of row 2.
        int dot = drawn.getPixel(3 * 100 + 50, (int) (2 * 100 + ((MyMonthView) month).textBaseline));
        assertEquals(month.getResources().getColor(com.pelvalin.notefairy.R.color.colorControlNormal, null), dot);
    }

    @Test
    public void reportsAPickedRange() {
        calendar.setSelectRangeMode();
        List<String> reports = new ArrayList<>();
        calendar.setOnCalendarRangeSelectListener((day, isEnd) -> reports.add(day + (isEnd ? " end" : " start")));
        // These taps hit index 8 and index 12, which are 5 and 9 February. The range counts both
        // ends, so it holds 5 days.
        tap(1, 1);
        tap(1, 5);
        assertEquals(List.of("20240205 start", "20240209 end"), reports);
        assertEquals(5, calendar.getSelectCalendarRange().size());
    }
}
