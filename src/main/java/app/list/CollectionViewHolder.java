/*
 * Holds one collection row's name and selection views. The click listener is created once per
 * holder, with kind 1 and the owning adapter. It reads `collectionId`, which is set on each bind.
 */
package app.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvalin.notefairy.R;

public final class CollectionViewHolder extends RecyclerView.ViewHolder {

    public final CollectionAdapter adapter;

    /**
     * Rewritten by `CollectionAdapter.onBindViewHolder` every time the holder is reused for
     * another row.
     */
    public long collectionId;

    public final TextView nameView;
    public final View selectionView;

    public CollectionViewHolder(CollectionAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        nameView = (TextView) itemView.findViewById(R.id.item_content);
        selectionView = itemView.findViewById(R.id.item_selected);

        itemView.setOnClickListener(new ItemClickListener(this, 1, adapter));
    }
}
