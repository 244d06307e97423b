// A small stand-in for aigestudio WheelDayPicker (com.aigestudio.wheelpicker.widgets), which no registry
// serves here: a wheel of the days of a month (31 until setYearAndMonth says otherwise).
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

public class WheelDayPicker extends WheelPicker {
    private int selectedDay = 1;

    public WheelDayPicker(Context context) {
        this(context, null);
    }

    public WheelDayPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This starts on 31 days and day 1; the library starts on the current month and today.
        setDays(31);
    }

    private void setDays(int count) {
        List<Integer> days = new ArrayList<>();
        for (int day = 1; day <= count; day++) days.add(day);
        setData(days);
    }

    public void setYearAndMonth(int year, int month) {
        setDays(YearMonth.of(year, month).lengthOfMonth());
    }

    public void setSelectedDay(int day) {
        selectedDay = day;
        setSelectedItemPosition(day - 1);
    }

    /** The day the wheel is on now. */
    public int getCurrentDay() {
        return (Integer) getData().get(getCurrentItemPosition());
    }
}
