// Stand-in for aigestudio WheelYearPicker (com.aigestudio.wheelpicker.widgets), not served here:
// a wheel of the years g0 (start) to h0 (end); i0 is the selected year, h() rebuilds the years.
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

public class WheelYearPicker extends WheelPicker {
    public int g0 = 1000;
    public int h0 = 3000;
    public int i0 = LocalDate.now().getYear();

    public WheelYearPicker(Context context) {
        this(context, null);
    }

    public WheelYearPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        h();
        setSelectedYear(i0);
    }

    /** Rebuilds the years from g0 to h0. */
    public void h() {
        List<Integer> years = new ArrayList<>();
        for (int year = g0; year <= h0; year++) years.add(year);
        setData(years);
    }

    public void setYearFrame(int start, int end) {
        g0 = start;
        h0 = end;
        i0 = getCurrentYear();
        h();
        setSelectedYear(i0);
    }

    public void setYearStart(int start) {
        setYearFrame(start, h0);
    }

    public void setYearEnd(int end) {
        setYearFrame(g0, end);
    }

    public int getSelectedYear() {
        return i0;
    }

    public void setSelectedYear(int year) {
        i0 = year;
        setSelectedItemPosition(year - g0);
    }

    /** The year the wheel is on now. */
    public int getCurrentYear() {
        return (Integer) getData().get(getCurrentItemPosition());
    }
}
