/*
 * Notify option that inflates the same button layout as NewTodoPageBaseButton into a LinearLayout,
 * without styled attributes or state methods.
 */
package com.pelvalin.notefairy.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import databinding.NewTodoPageButtonBinding;

public class NewTodoPageNotifyButton extends LinearLayout {
    public NewTodoPageNotifyButton(Context context) {
        super(context, null, 0);

        NewTodoPageButtonBinding binding = NewTodoPageButtonBinding.inflate(LayoutInflater.from(getContext()), this, false);

        addView(binding.getRoot());
    }
}
