package com.pelvalin.notefairy.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import databinding.NewTodoPageCatalogButtonBinding;

public class NewTodoPageCatalogButton extends LinearLayout implements View.OnClickListener {

    public final NewTodoPageCatalogButtonBinding binding;

    public NewTodoPageCatalogButton(Context context) {
        super(context, null, 0);

        // Inflated with attachToRoot false and then added explicitly, so the click listener sits
        // on the binding root.
        binding = NewTodoPageCatalogButtonBinding.inflate(LayoutInflater.from(getContext()), this, false);

        binding.getRoot().setOnClickListener(this);

        addView(binding.getRoot());
    }

    @Override
    public void onClick(View view) {
        // Nothing in this class clears the selected state again.
        binding.icon.setSelected(true);
        binding.container.setSelected(true);
        binding.titleText.setSelected(true);
        binding.titleTextOld.setSelected(true);
        binding.subtitleText.setSelected(true);
    }
}
