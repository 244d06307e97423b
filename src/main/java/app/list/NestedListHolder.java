/*
 * Holds a row whose layout contains a single `RecyclerView`. `CollectionPickerAdapter` fills that
 * list on bind.
 */
package app.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvalin.notefairy.R;

public final class NestedListHolder extends RecyclerView.ViewHolder {

    public final RecyclerView listView;

    public NestedListHolder(View itemView) {
        super(itemView);
        listView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
    }
}
