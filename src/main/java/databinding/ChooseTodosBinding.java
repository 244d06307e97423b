// Data binding of layout/choose_todos.
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.pelvalin.notefairy.R;

public final class ChooseTodosBinding extends ChooseTodosInfoCardBinding {
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so mapBindings is
     * asked for 4 slots.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.choose_todos_primary_button, 1);
        sViewsWithIds.put(R.id.choose_todos_secondary_button, 2);
        sViewsWithIds.put(R.id.choose_todos_list, 3);
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 1.
     */
    public long dirtyFlags = -1L;

    public ChooseTodosBinding(View root) {
        this(root, mapBindings(root, 4, sViewsWithIds));
    }

    private ChooseTodosBinding(View root, Object[] bindings) {
        super(root, bindings);
        ((View) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Marks the binding dirty and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void executeBindings() {
        // The layout has no binding expressions, so executing only clears the pending flag.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
