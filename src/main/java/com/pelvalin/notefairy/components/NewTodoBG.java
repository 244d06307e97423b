/*
 * A LinearLayout built only in code: it inflates the fragment_host layout through data binding and
 * adds the layout's root as its one child. It then reads layout width and height from the
 * context's styled attributes, with MATCH_PARENT as the default, and asks the bound image view for
 * its animator.
 */
package com.pelvalin.notefairy.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.pelvalin.notefairy.R;

import app.databinding.FragmentHostBinding;

public class NewTodoBG extends LinearLayout {

    public NewTodoBG(Context context) {
        super(context, null, 0);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // attachToParent is false, so the inflated root comes back unattached and is added on the
        // next line; passing this as the parent still lets the root's layout params be generated
        // for this view.
        FragmentHostBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_host, this, false);
        addView(binding.getRoot());

        TypedArray typedArray = context.obtainStyledAttributes(null, new int[]{
                android.R.attr.layout_width, android.R.attr.layout_height
        });
        typedArray.getLayoutDimension(0, ViewGroup.LayoutParams.MATCH_PARENT);
        typedArray.getLayoutDimension(1, ViewGroup.LayoutParams.MATCH_PARENT);
        // A TypedArray has to be recycled once its values are read.
        typedArray.recycle();

        binding.imageView.animate();
    }
}
