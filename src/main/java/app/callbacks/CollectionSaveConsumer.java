/*
 * Validates and saves the edits on the collection edit screen when a save event arrives. An empty
 * title is rejected with a toast, and an over-limit title with a shake. Otherwise it diffs the
 * chosen to-do ids and the cleaned title against the stored collection, recording which of them
 * changed for analytics. Changed fields are written back into the activity's collection object. An
 * Observable built on EditCollectionCallback kind 1 then saves on the io scheduler, and kinds 7, 8
 * and 0 handle the result, the error and completion on the main thread.
 */
package app.callbacks;

import com.pelvalin.notefairy.EditCollectionActivity;
import com.pelvalin.notefairy.MyApplication;
import com.pelvalin.notefairy.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.umeng.analytics.MobclickAgent;

import app.home.EntityMatchPredicate;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.functions.Consumer;
import entity.CollectionEntity;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.internal.functions.Functions;
import ui.TodoUtils;
import util.KeyboardUtils;

import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

public final class CollectionSaveConsumer implements Consumer {
    public final EditCollectionActivity activity;

    public CollectionSaveConsumer(EditCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object value) {
        if (KeyboardUtils.isEmpty(this.activity.binding.titleText)) {
            TodoUtils.showToast(this.activity.getString(R.string.new_todo_edit_hint));
        } else if (!KeyboardUtils.isWithinLimit(this.activity.binding.titleCounter)) {
            // Shakes the counter for 300 ms instead of saving, to point at the length limit.
            YoYo.with(Techniques.Shake)
                    .duration(300)
                    .playOn(this.activity.binding.titleCounter);
        } else {
            boolean shouldUpdate = false;
            var old = this.activity.collection;
            var copy = new CollectionEntity(old);
            HashMap<String, Object> trackingProperties = new HashMap<>();
            List<Long> items = this.activity.binding.todosButton.getData();

            if (!old.getTodos().equals(items)) {
                trackingProperties.put("Add_Todos", "Add_Todos");
                shouldUpdate = true;

                // Splits the change into two id lists: old ids filtered by ListFilterPredicate 0
                // against the new selection, and new ids filtered by EntityMatchPredicate 2
                // against the old collection.
                var removeIds = (List) old.getTodos()
                        .stream()
                        .filter(new ListFilterPredicate(0, items))
                        .collect(Collectors.toList());
                var addIds = (List) items
                        .stream()
                        .filter(new EntityMatchPredicate(2, old))
                        .collect(Collectors.toList());
                // The activity's matchedItems are filtered against each id list. The results are
                // stored both as savedItems/draftItems and as the removedTodos/addedTodos fields
                // that the save reads.
                this.activity.savedItems = (List) this.activity.matchedItems
                        .stream()
                        .filter(new ListFilterPredicate(1, removeIds))
                        .collect(Collectors.toList());
                this.activity.draftItems = (List) this.activity.matchedItems
                        .stream()
                        .filter(new ListFilterPredicate(2, addIds))
                        .collect(Collectors.toList());
                // TaskRunnable 9 writes these moves to the database from removedTodos and addedTodos
                this.activity.removedTodos = this.activity.savedItems;
                this.activity.addedTodos = this.activity.draftItems;
                copy.setTodos(items);
            }

            // Line breaks become spaces before the comparison, so a title typed as "a", newline,
            // "b" is saved as "a b".
            String titleText = this.activity.binding.titleText.getText().toString().replaceAll("\\r|\\n", " ");
            if (!this.activity.collectionName.equals(titleText)) {
                trackingProperties.put("Edit_Collection_Title", "Edit_Collection_Title");
                shouldUpdate = true;
                copy.setTitle(titleText);
            }

            // Copies each field from the edited copy back into the activity's own collection
            // object, which the save task and the callbacks read.
            if (shouldUpdate) {
                old.setFileTime(copy.getFileTime());
                old.setId(copy.getId());
                old.setUpdateTime(this.activity.pendingCollectionId);
                old.setTitle(copy.getTitle());
                old.setTodos(copy.getTodos());
                old.setUpdateTime(copy.getUpdateTime());
                old.setState(copy.getState());

                MobclickAgent.onEventObject(MyApplication.instance, "Edit_Collection", trackingProperties);
            }

            // Reached whether or not anything changed, so the save below runs in both cases.
            this.activity.collection = old;

            var saveTask = new EditCollectionCallback(this.activity, 1);
            // subscribeOn runs the database transaction on an io thread; observeOn brings the
            // callbacks back to the main thread, where they touch views and show toasts.
            Observable saveObservable = Observable.create(saveTask)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());

            // LambdaObserver takes onNext, onError, onComplete and onSubscribe in that order. Kind
            // 7 updates the shared list, kind 8 shows the save_fail toast, and kind 0 returns the
            // result and finishes.
            saveObservable.subscribe(
                    new LambdaObserver(
                            new EditCollectionCallback(this.activity, 7),
                            new EditCollectionCallback(this.activity, 8),
                            new EditCollectionCallback(this.activity, 0), Functions.emptyConsumer()
                    )
            );
        }
    }
}
