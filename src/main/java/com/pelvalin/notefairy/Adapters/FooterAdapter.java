/*
 * Supplies a RecyclerView with exactly one footer row, inflated from the footer layout, and fades
 * that row in each time it is attached to the window.
 */
package com.pelvalin.notefairy.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvalin.notefairy.R;

import viewholders.FooterViewHolder;

public class FooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public FooterAdapter(Context context) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the returned item view to the parent
        // itself.
        return new FooterViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recyclerview_footer_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Alpha is reset to 0 first so a recycled or reattached row replays the one-second fade
        // from fully invisible.
        holder.itemView.setAlpha(0);
        holder.itemView.animate().alpha(1).setDuration(1000).start();
    }
}
