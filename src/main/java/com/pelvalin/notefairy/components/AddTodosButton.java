package com.pelvalin.notefairy.components;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class AddTodosButton extends CreatePageBaseButton<List<Long>> {
    public List<Long> todos = new ArrayList<>();

    public AddTodosButton(Context context) {
        super(context);
    }
    public AddTodosButton(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    public List<Long> getData() {
        return todos;
    }

    @Override
    public void setData(List<Long> data) {
        // Keeps the caller's list itself, so later changes through either reference are shared.
        // Passing null makes getData return null.
        todos = data;
    }
}
