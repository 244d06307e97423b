/*
 * A plain RecyclerView holder that only wraps the given view, with no fields.
 */
package app.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacerHolder extends RecyclerView.ViewHolder {
    protected SpacerHolder() {
        super(null);
    }

    public SpacerHolder(View view) {
        super(view);
    }
}
