package androidx.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

/**
 * R8 lambda group of ViewStub inflate listeners. The app's cases hand the inflated card to their owner,
 * which is the listener itself: 1 EditCollectionCallback (the to-dos card of the edit-collection screen),
 * 2 EditTodoCallback (the repeat card of the edit-to-do screen). Case 0 was the databinding runtime's own
 * ViewStubProxy listener (CollectionDao's merged copy): nothing to do here.
 */
public final class f_2 implements ViewStub.OnInflateListener {
    public final int kind;
    public final Object owner;

    public f_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onInflate(ViewStub stub, View inflated) {
        if (kind != 0 && owner instanceof ViewStub.OnInflateListener) {
            ((ViewStub.OnInflateListener) owner).onInflate(stub, inflated);
        }
    }

    /** The inflated card itself, or the first view of that class inside it. */
    public static <T extends View> T find(View view, Class<T> type) {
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
