/*
 * Supplies exactly one spacer row whose height is taken from the height field when its view is
 * created.
 */
package com.pelvalin.notefairy.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvalin.notefairy.R;

import ui.TodoUtils;

import types.ViewTypes;

import app.list.SpacerHolder;

public class ListEmptyFooterAdapter extends RecyclerView.Adapter {
    public final Context context;
    public int height = 0;

    public ListEmptyFooterAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_spacer, parent, false);

        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The height is applied only here when the holder is created; since onBindViewHolder is
        // empty, calling setHeight after the row exists does not resize it.
        params.height = height;
        view.setLayoutParams(params);

        return new SpacerHolder(view);
    }


    @Override
    public int getItemViewType(int position) {
        return ViewTypes.instance.spacerViewType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {}

    @Override
    public int getItemCount() {
        return 1;
    }

    public void setHeight(int height) {
        this.height = TodoUtils.dpToPx(this.context, height);
    }
}
