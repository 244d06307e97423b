// A small stand-in for aigestudio WheelMonthPicker (com.aigestudio.wheelpicker.widgets), which no registry
// serves here: a wheel of the months 1 to 12.
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

public class WheelMonthPicker extends WheelPicker {
    private int selectedMonth;

    public WheelMonthPicker(Context context) {
        this(context, null);
    }

    public WheelMonthPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        List<Integer> months = new ArrayList<>();
        for (int month = 1; month <= 12; month++) months.add(month);
        setData(months);
        setSelectedMonth(LocalDate.now().getMonthValue());
    }

    public int getSelectedMonth() {
        return selectedMonth;
    }

    public void setSelectedMonth(int month) {
        selectedMonth = month;
        setSelectedItemPosition(month - 1);
    }

    /** The month the wheel is on now. */
    public int getCurrentMonth() {
        return (Integer) getData().get(getCurrentItemPosition());
    }
}
