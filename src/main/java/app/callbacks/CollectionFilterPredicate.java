package app.callbacks;

import com.pelvalin.notefairy.EditCollectionActivity;
import entity.TodoItem;

import java.util.function.Predicate;

public final class CollectionFilterPredicate implements Predicate {
    public final int mode;
    public final EditCollectionActivity activity;

    public CollectionFilterPredicate(final EditCollectionActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean test(final Object o) {
        switch (mode) {
            case 0 -> {
                TodoItem item = (TodoItem) o;
                // Mode 0 keeps items already in this collection or whose collectionId is 0.
                return (item.collectionId == activity.collection.getId()) || (item.collectionId == 0L);
            }
            case 1 -> {
                TodoItem item = (TodoItem) o;
                // Mode 1 also requires id > 0, so items with id 0 or below are dropped even when
                // their collection matches.
                return (item.id > 0L) && ((item.collectionId == activity.collection.getId()) || (item.collectionId == 0L));
            }
        }
        TodoItem item = (TodoItem) o;
        return activity.collection.getTodos().contains(item.id);
    }
}
