/*
 * A plain RecyclerView holder around an inflated view, adding no fields of its own.
 */
package app.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PlaceholderHolder extends RecyclerView.ViewHolder {
    protected PlaceholderHolder() {
        super(null);
    }

    public PlaceholderHolder(View view) {
        super(view);
    }
}
