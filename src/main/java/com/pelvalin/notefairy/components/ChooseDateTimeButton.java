package com.pelvalin.notefairy.components;

import android.content.Context;
import android.util.AttributeSet;

public class ChooseDateTimeButton extends CreatePageBaseButton<Long> {
    /**
     * 0 means no date or time chosen. refreshDisplay compares against it, so a null value throws
     * NullPointerException when unboxed there.
     */
    public Long dateTime = 0L;

    public ChooseDateTimeButton(Context context) {
        super(context);
    }

    public ChooseDateTimeButton(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    public Long getData() {
        return dateTime;
    }

    /** Shows the empty button again once its date or time was cleared. */
    public void refreshDisplay() {
        if (dateTime == 0L) resetState();
    }

    @Override
    public void setData(Long dateTime) {
        this.dateTime = dateTime;
    }
}
