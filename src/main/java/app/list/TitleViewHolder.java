/*
 * Holds a row's title text and the plus view, which MultiTypeAdapter wires to a click listener in
 * title mode.
 */
package app.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvalin.notefairy.R;

public final class TitleViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final View actionView;
    public TitleViewHolder(View view) {
        super(view);
        titleView = (TextView) view.findViewById(R.id.title);
        actionView = view.findViewById(R.id.plus);
    }
}
