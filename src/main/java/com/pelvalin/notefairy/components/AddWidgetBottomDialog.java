/*
 * Bottom popup holding a ViewPager2 of fragments for adding a widget, with its height capped at
 * 700dp. When the popup is created, the pager is given an AddWidgetPagerAdapter that holds both
 * the pager and the dialog, and clicks on the close button go to a DialogConsumer.
 */
package com.pelvalin.notefairy.components;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.pelvalin.notefairy.R;
import com.lxj.xpopup.core.BottomPopupView;
import com.jakewharton.rxbinding4.view.RxView;
import io.reactivex.rxjava3.core.Observable;
import kotlin.Unit;

import androidx.fragment.app.FragmentActivity;

import handlers.DialogConsumer;

import app.list.AddWidgetPagerAdapter;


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
        // Caps the popup at 700dp, converted to pixels for this device.
        return TodoUtils.dpToPx(this.context, 700);
    }

    @Override
    public void onCreate() {
        this.pager = findViewById(R.id.add_widget_pager);

        // Initialize the adapter with the fragments
        AddWidgetPagerAdapter adapter = new AddWidgetPagerAdapter(((FragmentActivity) context).getSupportFragmentManager(), ((FragmentActivity) context).getLifecycle());
        adapter.viewPager = this.pager;
        adapter.dialog = this;

        // Set the adapter to the pager
        this.pager.setAdapter(adapter);
        // Swiping is turned off, so pages change only through code; the adapter was given the
        // pager and the dialog above so it can move between pages and close the dialog.
        this.pager.setUserInputEnabled(false);

        Observable<Unit> exitClick = RxView.clicks(findViewById(R.id.close_button));
        // Each click on the close button is passed to DialogConsumer with selector 4 and this
        // dialog.
        exitClick.subscribe(new DialogConsumer(4, this));
    }
}
