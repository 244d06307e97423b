/*
 * Wraps one inflated RecyclerView row and keeps its collection item view, found once by id when
 * the holder is built.
 */
package app.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvalin.notefairy.R;
import com.pelvalin.notefairy.components.CollectionItemView;

public final class CollectionItemHolder extends RecyclerView.ViewHolder {
    public final CollectionItemView collectionItem;

    public CollectionItemHolder(View view) {
        super(view);

        collectionItem = view.findViewById(R.id.collection_item);
    }
}
