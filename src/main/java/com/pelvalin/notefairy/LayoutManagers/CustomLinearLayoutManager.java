/*
 * Vertical LinearLayoutManager whose C0 override runs a smooth scroll through a j0_2 scroller
 * instead of the parent's behaviour.
 */
package com.pelvalin.notefairy.LayoutManagers;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.j0_2;

public class CustomLinearLayoutManager extends LinearLayoutManager {

    public final int scrollSpeed = 100;

    public CustomLinearLayoutManager(Context context) {
        // This constructor fixes the orientation to vertical; the context argument is not passed
        // on.
        super(RecyclerView.VERTICAL);
    }

    public CustomLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context,attrs,defStyleAttr,defStyleRes);
    }

    @Override
    public void C0(RecyclerView recyclerView, int position) {
        LinearSmoothScroller smoothScroller = new j0_2(this, recyclerView.getContext(), 1);
        smoothScroller.a = position;
        startSmoothScroll(smoothScroller);
    }
}
