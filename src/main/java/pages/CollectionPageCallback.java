package pages;

import app.tasks.TaskRunnable;
import com.pelvalin.notefairy.MyApplication;
import com.pelvalin.notefairy.components.NewTodoCollectionPageFragment;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/**
 * Hands the new-collection page to TaskRunnable 25, which builds the collection from it (title and
 * chosen to-dos), attaches the to-dos and stores it, all in one transaction (the save button's source,
 * FragmentCallback 0, runs it off the main thread).
 */
public final class CollectionPageCallback implements ObservableOnSubscribe {
    public final NewTodoCollectionPageFragment fragment;

    public CollectionPageCallback(NewTodoCollectionPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        MyApplication.instance.database.runInTransaction(new TaskRunnable(this, emitter, 25));
    }
}
