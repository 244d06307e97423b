/*
 * An attach popup that lists rows in a RecyclerView through a MultiTypeAdapter built from items
 * and runnableData. Both must be set before the popup builds, because onCreate reads them only
 * once. When selectable is true, dismissing clears the selected flag on itemBg. onShow resets
 * shouldUnselect to true on each showing, so only a setShouldUnselect(false) call after showing
 * skips that step.
 */
package com.pelvalin.notefairy.components;

import app.list.MultiTypeAdapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.AttachPopupView;

import decoration.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import com.pelvalin.notefairy.R;

public class ListItemAttachPopView extends AttachPopupView {
    public final boolean selectable;
    public List<Runnable> runnableData;
    public final List items;
    public RecyclerView recyclerView;
    public ImageView itemBg;
    public boolean shouldUnselect;

    public ListItemAttachPopView(Context context, ArrayList items, boolean selectable) {
        super(context);
        this.items = items;
        this.selectable = selectable;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_list_item_attach;
    }

    public ImageView getItemBg() {
        return itemBg;
    }

    public void setItemBg(ImageView itemBg) {
        this.itemBg = itemBg;
    }

    @Override
    public final void onShow() {
        super.onShow();
        // Runs on every showing, so a false value from an earlier showing does not carry over.
        shouldUnselect = true;
    }

    @Override
    public final void onDismiss() {
        super.onDismiss();
        // When selectable is true, itemBg must have been set through setItemBg before the dismiss.
        if (this.shouldUnselect && this.selectable) this.itemBg.setSelected(false);
    }

    public List<Runnable> getRunnableData() {
        return runnableData;
    }

    public void setRunnableData(List<Runnable> runnableData) {
        this.runnableData = runnableData;
    }

    public void setShouldUnselect(boolean shouldUnselect) {
        this.shouldUnselect = shouldUnselect;
    }

    @Override
    public final void onCreate() {
        recyclerView = findViewById(R.id.attach_popup_list);
        SpacingItemDecoration decoration = new SpacingItemDecoration(getContext(), 0);
        recyclerView.addItemDecoration(decoration);
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        // The adapter gets the runnableData list by reference as contextOrViews, and the items
        // list is passed the same way on the next line.
        adapter.contextOrViews = runnableData;
        adapter.items = this.items;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }
}
