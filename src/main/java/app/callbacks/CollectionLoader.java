/*
 * Loads completed collections into the filed collection screen as an RxJava source and consumer
 * pair. subscribe queries the database, stores the list on the activity and emits a token value. A
 * mode 0 instance then sorts that list and sets up the list view, while any other mode serves as
 * the error consumer. subscribe must finish before the mode 0 accept runs, since accept reads the
 * list it stored.
 */
package app.callbacks;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvalin.notefairy.FiledCollectionActivity;
import com.pelvalin.notefairy.MyApplication;
import com.pelvalin.notefairy.R;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import decoration.SpacingItemDecoration;
import sort.LatestFirstComparator;

public final class CollectionLoader implements Consumer, ObservableOnSubscribe {
    public final int mode;
    public final FiledCollectionActivity activity;

    public CollectionLoader(FiledCollectionActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                activity.collections.sort(new LatestFirstComparator(4, this));
                activity.recyclerView = activity.findViewById(R.id.filed_collection_list);
                activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                activity.recyclerView.addItemDecoration(new SpacingItemDecoration(activity, 10));
                // Adapter mode 1 shows the list; mode 0 shows the empty state.
                activity.showAdapterMode((!activity.collections.isEmpty()) ? 1 : 0);
                return;
            default:
                ((Throwable) obj).printStackTrace();
                return;
        }
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        try {
            this.activity.collections = MyApplication.instance.database.collectionDao().getCompletedCollections();
            // The emitted value is not read; accept works from activity.collections instead.
            emitter.onNext(1);
        } catch (Exception e) {
            emitter.onError(e);
        }
    }
}
