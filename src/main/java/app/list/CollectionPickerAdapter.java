/*
 * Shows a single row that hosts a nested `RecyclerView`. The nested list joins four adapters: a
 * "no collection" entry, a header gap, the app's collections and a spacer footer. Both collection
 * lists take their selected id from the button's data and share this picker's listener.
 * `pendingCollection` must be set before the row binds to be shown first in the collection list.
 */
package app.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.TaskDispatcher;
import com.pelvalin.notefairy.Adapters.ListEmptyFooterAdapter;
import com.pelvalin.notefairy.MyApplication;
import com.pelvalin.notefairy.R;
import com.pelvalin.notefairy.components.ChooseCollectionButton;
import entity.CollectionEntity;

import java.util.ArrayList;

public final class CollectionPickerAdapter extends RecyclerView.Adapter {

    public final ChooseCollectionButton button;

    public final Context context;

    /**
     * When non-null it is inserted at index 0 of the copied collection list on the next bind.
     */
    public CollectionEntity pendingCollection;

    public final TaskDispatcher listener;

    public CollectionPickerAdapter(ChooseCollectionButton button, TaskDispatcher listener) {
        this.button = button;
        this.listener = listener;
        Context context = button.getContext();
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        // A single row holds the whole nested list. Because the view type equals the position,
        // only type 0 is ever created.
        return 1;
    }

    @Override
    public final int getItemViewType(int position) {
        return position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ArrayList noCollection;
        if (position == 0) {
            noCollection = new ArrayList();
            // Id 0 makes this entry match a `selectedId` of 0 and the `collectionId` 0 that
            // `AlarmCancelTask` treats as no collection.
            noCollection.add(new CollectionEntity(0L, this.context.getString(R.string.Lable_No_Collection)));
            CollectionAdapter noCollectionAdapter = new CollectionAdapter(button.getData(), noCollection);
            noCollectionAdapter.listener = listener;
            TodoAdapter gapAdapter = new TodoAdapter(R.layout.item_todo_header, 0);
            gapAdapter.addAlarmItem();
            // The shared collection list is copied so that inserting the pending collection does
            // not change `MyApplication.collections`.
            ArrayList collections = new ArrayList(MyApplication.collections);
            CollectionEntity pending = this.pendingCollection;
            if (pending != null) {
                collections.add(0, pending);
            }
            CollectionAdapter collectionAdapter = new CollectionAdapter(button.getData(), collections);
            collectionAdapter.listener = listener;
            ListEmptyFooterAdapter footerAdapter = new ListEmptyFooterAdapter(button.getContext());
            // Gives the last collection row extra space below it.
            footerAdapter.setHeight(60);
            // With view types not isolated, child adapters share one view-type space. The two
            // `CollectionAdapter`s both use the default type and can reuse each other's holders,
            // so other children must not return that type for different holders.
            ConcatAdapter.Config config = new ConcatAdapter.Config.Builder()
                    .setIsolateViewTypes(false)
                    .setStableIdMode(ConcatAdapter.Config.StableIdMode.NO_STABLE_IDS)
                    .build();

            ConcatAdapter concatAdapter = new ConcatAdapter(config);
            // The order is fixed: no-collection entry, header gap, collections, then footer.
            concatAdapter.addAdapter(0, noCollectionAdapter);
            concatAdapter.addAdapter(1, gapAdapter);
            concatAdapter.addAdapter(2, collectionAdapter);
            concatAdapter.addAdapter(3, footerAdapter);
            NestedListHolder listHolder = (NestedListHolder) holder;
            // A new layout manager and concat adapter are built on every bind of the row.
            LinearLayoutManager layoutManager = new LinearLayoutManager(button.getContext());
            listHolder.listView.setLayoutManager(layoutManager);
            listHolder.listView.setAdapter(concatAdapter);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new NestedListHolder(inflater.inflate(R.layout.layout_recycler_view, parent, false));
    }
}
