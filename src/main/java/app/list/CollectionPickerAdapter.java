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
        return 1;
    }

    @Override
    public final int getItemViewType(int position) {
        return position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ArrayList arrayList;
        CollectionAdapter collectionAdapter;
        if (position == 0) {
            arrayList = new ArrayList();
            arrayList.add(new CollectionEntity(0L, this.context.getString(R.string.Lable_No_Collection)));
            CollectionAdapter collectionAdapter2 = new CollectionAdapter(button.getData(), arrayList);
            collectionAdapter2.listener = listener;
            TodoAdapter todoAdapter = new TodoAdapter(R.layout.item_todo_header, 0);
            todoAdapter.addAlarmItem();
            ArrayList arrayList2 = new ArrayList(MyApplication.collections);
            CollectionEntity collectionEntity = this.pendingCollection;
            if (collectionEntity != null) {
                arrayList2.add(0, collectionEntity);
            }
            CollectionAdapter collectionAdapter3 = new CollectionAdapter(button.getData(), arrayList2);
            collectionAdapter3.listener = listener;
            collectionAdapter = collectionAdapter3;
            ListEmptyFooterAdapter listEmptyFooterAdapter = new ListEmptyFooterAdapter(button.getContext());
            listEmptyFooterAdapter.setHeight(60);
            ConcatAdapter.Config config = new ConcatAdapter.Config.Builder()
                    .setIsolateViewTypes(false)
                    .setStableIdMode(ConcatAdapter.Config.StableIdMode.NO_STABLE_IDS)
                    .build();

            ConcatAdapter concatAdapter = new ConcatAdapter(config);
            concatAdapter.addAdapter(0, collectionAdapter2);
            concatAdapter.addAdapter(1, todoAdapter);
            concatAdapter.addAdapter(2, collectionAdapter);
            concatAdapter.addAdapter(3, listEmptyFooterAdapter);
            NestedListHolder nestedListHolder = (NestedListHolder) holder;
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(button.getContext());
            nestedListHolder.listView.setLayoutManager(linearLayoutManager);
            nestedListHolder.listView.setAdapter(concatAdapter);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        return new NestedListHolder(from.inflate(R.layout.layout_recycler_view, parent, false));
    }
}
