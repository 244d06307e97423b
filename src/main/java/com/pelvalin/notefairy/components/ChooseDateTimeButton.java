package com.pelvalin.notefairy.components;

import android.content.Context;
import android.util.AttributeSet;

public class ChooseDateTimeButton extends CreatePageBaseButton<Long> {
    public Long dateTime = 0L;

    public ChooseDateTimeButton(Context context) {
        super(context);
    }

    public ChooseDateTimeButton(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    public Long getData() {
        return dateTime;
    }

    @Override
    public void setData(Long dateTime) {
        this.dateTime = dateTime;
    }
}
