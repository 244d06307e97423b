/*
 * Binds a list of collection entities as selectable rows. The row whose id equals `selectedId` is
 * marked selected and its view is remembered. Each holder stores its collection id for the click
 * listener it creates with this adapter.
 */
package app.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.TaskDispatcher;
import com.pelvalin.notefairy.R;
import entity.CollectionEntity;

import java.util.ArrayList;
import java.util.List;

public final class CollectionAdapter extends RecyclerView.Adapter {

    public final List items;

    /**
     * Set by the creator after construction. `CollectionPickerAdapter` assigns it right after
     * building each instance.
     */
    public TaskDispatcher listener;

    public long selectedId;

    /**
     * The view of the most recently bound selected row. It stays null until a row matching
     * `selectedId` binds, and it is not cleared when that row is recycled.
     */
    public View selectedView = null;

    public CollectionAdapter(long selectedId, ArrayList items) {
        this.items = items;
        this.selectedId = selectedId;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CollectionViewHolder collectionHolder = (CollectionViewHolder) holder;
        // The row is selected by id, not by position. With `selectedId` 0, the "no collection"
        // entry (id 0) shows as selected.
        if (((CollectionEntity) items.get(position)).getId() == this.selectedId) {
            View view = collectionHolder.selectionView;
            view.setSelected(true);
            this.selectedView = view;
        } else {
            collectionHolder.selectionView.setSelected(false);
        }
        // Stored so the click listener can tell which collection the recycled holder currently
        // shows.
        collectionHolder.collectionId = ((CollectionEntity) items.get(position)).getId();
        collectionHolder.nameView.setText(((CollectionEntity) items.get(position)).getTitle());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new CollectionViewHolder(this, inflater.inflate(R.layout.collection_dropdown_item, parent, false));
    }
}
