// A small stand-in for aigestudio WheelYearPicker (com.aigestudio.wheelpicker.widgets), which no registry
// serves here: a wheel of the years mYearStart to mYearEnd; updateYears() rebuilds them.
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

public class WheelYearPicker extends WheelPicker {
    public int mYearStart = 1000;
    public int mYearEnd = 3000;
    public int mSelectedYear = LocalDate.now().getYear();

    public WheelYearPicker(Context context) {
        this(context, null);
    }

    public WheelYearPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateYears();
        setSelectedYear(mSelectedYear);
    }

    /** Rebuilds the years from mYearStart to mYearEnd. */
    public void updateYears() {
        List<Integer> years = new ArrayList<>();
        for (int year = mYearStart; year <= mYearEnd; year++) years.add(year);
        setData(years);
    }

    public int getSelectedYear() {
        return mSelectedYear;
    }

    public void setSelectedYear(int year) {
        mSelectedYear = year;
        setSelectedItemPosition(year - mYearStart);
    }

    /** The year the wheel is on now. */
    public int getCurrentYear() {
        return (Integer) getData().get(getCurrentItemPosition());
    }
}
