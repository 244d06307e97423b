package com.pelvalin.notefairy.components;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.pelvalin.notefairy.R;
import com.bumptech.glide.c_2;
import com.bumptech.glide.e_2;
import com.lxj.xpopup.core.BottomPopupView;

import activity.HostActivity;

import handlers.DialogConsumer;

import app.list.AddWidgetPagerAdapter;

import observers.CallbackObserver;

import ui.TodoUtils;

public class AddWidgetBottomDialog extends BottomPopupView {
    public final Context context;
    public static final int INITIAL_PAGE = 0;
    public ViewPager2 pager;

    public AddWidgetBottomDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_add_widget;
    }

    @Override
    public int getMaxHeight() {
        return TodoUtils.dpToPx(this.context, 700);
    }

    @Override
    public void onCreate() {
        this.pager = findViewById(R.id.add_widget_pager);

        // Initialize the adapter with the fragments
        AddWidgetPagerAdapter adapter = new AddWidgetPagerAdapter(((HostActivity) context).getSupportFragmentManager(), ((HostActivity) context).lifecycle);
        adapter.viewPager = this.pager;
        adapter.dialog = this;

        // Set the adapter to the pager
        this.pager.setAdapter(adapter);
        this.pager.setUserInputEnabled(false);

        e_2 exitClick = c_2.s(findViewById(R.id.close_button));
        exitClick.Q(new CallbackObserver(new DialogConsumer(4, this), e_2.H, e_2.F));
    }
}
