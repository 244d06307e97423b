package com.pelvalin.notefairy.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import databinding.NewTodoPageDeadLineButtonBinding;

public class NewTodoPageDeadLineButton extends LinearLayout {
    public NewTodoPageDeadLineButton(Context context) {
        super(context, null, 0);

        // The binding is kept only as a local, so the inflated views are not reachable through
        // this class.
        NewTodoPageDeadLineButtonBinding binding = NewTodoPageDeadLineButtonBinding.inflate(LayoutInflater.from(getContext()), this, false);

        addView(binding.getRoot());
    }
}
