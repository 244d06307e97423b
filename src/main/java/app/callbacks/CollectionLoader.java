package app.callbacks;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvalin.notefairy.FiledCollectionActivity;
import com.pelvalin.notefairy.MyApplication;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import decoration.SpacingItemDecoration;
import sort.LatestFirstComparator;

public final class CollectionLoader implements Consumer, ObservableOnSubscribe {
    public final int mode;
    public final FiledCollectionActivity activity;

    public CollectionLoader(FiledCollectionActivity filedCollectionActivity, int i) {
        this.mode = i;
        this.activity = filedCollectionActivity;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                FiledCollectionActivity filedCollectionActivity = this.activity;
                filedCollectionActivity.collections.sort(new LatestFirstComparator(4, this));
                RecyclerView recyclerView = (RecyclerView) filedCollectionActivity.findViewById(2131362474);
                filedCollectionActivity.recyclerView = recyclerView;
                recyclerView.setLayoutManager(new LinearLayoutManager(filedCollectionActivity));
                SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration(filedCollectionActivity, 10);
                filedCollectionActivity.recyclerView.addItemDecoration(spacingItemDecoration);
                filedCollectionActivity.showAdapterMode((!filedCollectionActivity.collections.isEmpty()) ? 1 : 0);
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
            emitter.onNext(1);
        } catch (Exception e) {
            emitter.onError(e);
        }
    }
}
