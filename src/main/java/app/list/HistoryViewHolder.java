/*
 * Holds the two text views of one history row for MultiTypeAdapter and wires the row's delete
 * button to an ItemClickListener built with this holder, code 2 and the adapter.
 */
package app.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvalin.notefairy.R;

public final class HistoryViewHolder extends RecyclerView.ViewHolder {
    public final MultiTypeAdapter adapter;
    /**
     * itemId and position are 0 until assigned; this constructor does not set them.
     */
    public long itemId;
    public final TextView primaryText;
    public final TextView secondaryText;
    public int position;

    public HistoryViewHolder(MultiTypeAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.primaryText = (TextView) itemView.findViewById(R.id.primaryText);
        this.secondaryText = (TextView) itemView.findViewById(R.id.secondaryText);
        itemView.findViewById(R.id.deleteButton).setOnClickListener(new ItemClickListener(this, 2, adapter));
    }
}
