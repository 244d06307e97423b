/*
 * Adapter with one row, inflated from the given layout into a SpacerHolder, which fades in each
 * time it is attached to the window.
 */
package app.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class FadeInAdapter extends RecyclerView.Adapter {

    public final int layoutRes;

    public FadeInAdapter(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    @Override
    public final int getItemCount() {
        // The count is fixed at one, so the single bound position is always 0.
        return 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the single row from the given layout
        View footer = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        
        // Inflating with attachToRoot false lets the RecyclerView add the view itself while the
        // parent's layout params still apply.
        return new SpacerHolder(footer);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Nothing to bind
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        View itemView = holder.itemView;
        // Alpha is reset to 0 first so that a reattached, already visible row fades in again over
        // 300 ms.
        itemView.setAlpha(0.0f);
        itemView.animate().alpha(1.0f).setDuration(300).start();
    }
}
