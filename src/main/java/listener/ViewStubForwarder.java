package listener;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

/**
 * Hands an inflated ViewStub's card to its owner, which is the listener itself: 1 EditCollectionCallback
 * (the to-dos card of the edit-collection screen), 2 EditTodoCallback (the repeat card of the edit-to-do
 * screen). Kind 0 (CollectionDao's listener) does nothing.
 */
public final class ViewStubForwarder implements ViewStub.OnInflateListener {
    public final int kind;
    public final Object owner;

    public ViewStubForwarder(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onInflate(ViewStub stub, View inflated) {
        // Kind 0 and owners that are not inflate listeners are ignored. The owner gets the same
        // stub and inflated view.
        if (kind != 0 && owner instanceof ViewStub.OnInflateListener) {
            ((ViewStub.OnInflateListener) owner).onInflate(stub, inflated);
        }
    }

    /** The inflated card itself, or the first view of that class inside it. */
    public static <T extends View> T find(View view, Class<T> type) {
        // Depth-first: the view itself wins first, then the first match in child order. Returns
        // null when nothing matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
