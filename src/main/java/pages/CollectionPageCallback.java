package pages;

import com.pelvalin.notefairy.components.NewTodoCollectionPageFragment;

/** Hands the new-collection page to TaskRunnable 25, which builds the collection from it. */
public final class CollectionPageCallback {
    public final NewTodoCollectionPageFragment fragment;

    public CollectionPageCallback(NewTodoCollectionPageFragment fragment) {
        this.fragment = fragment;
    }
}
