package app.todo;

import com.pelvalin.notefairy.MyApplication;
import com.pelvalin.notefairy.NewTodoCollectionActivity;
import com.pelvalin.notefairy.components.NewTodoCollectionPageFragment;

import entity.CollectionEntity;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;


/**
 * The new-collection page's callbacks: 0 saves the collection (title and chosen
 * to-dos) off the main thread (TaskRunnable 25 through pages.CollectionPageCallback), 1 is the exit button, 2 hands the saved collection to the activity
 * and closes the page, 3 reports a failed save, 4 the save's end.
 */
public final class FragmentCallback implements ObservableOnSubscribe, Consumer, Action {
    public final NewTodoCollectionPageFragment fragment;
    public final int kind;

    public FragmentCallback(NewTodoCollectionPageFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        // Kind is not checked here; the save work is handed to pages.CollectionPageCallback.
        new pages.CollectionPageCallback(fragment).subscribe(emitter);
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 1:
                // ClickGuard drops rapid repeat taps.
                if (ui.ClickGuard.allowClick()) fragment.confirmExit();
                return;
            case 2:
                ((NewTodoCollectionActivity) fragment.requireActivity()).pageState = value instanceof CollectionEntity ? (CollectionEntity) value : new CollectionEntity((model.TodoCollection) value);
                // The draft is cleared only after a successful save; a failed save (kind 3) only
                // prints the error and keeps it.
                MyApplication.instance.initCollectionDraft();
                fragment.closePage();
                return;
            default:
                ((Throwable) value).printStackTrace();
        }
    }

    /**
     * The save's end (kind 4) needs no work.
     */
    @Override
    public void run() {
    }
}
