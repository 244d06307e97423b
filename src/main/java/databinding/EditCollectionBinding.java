// Data binding of layout/activity_edit_collection.
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.pelvalin.notefairy.R;

/**
 * Builds the binding from a root view: mapBindings fills a seven-slot array, and sViewsWithIds
 * says which view id lands in which slot.
 */
public final class EditCollectionBinding extends EditCollectionActivityBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_cancel_edit, 1);
        sViewsWithIds.put(R.id.ec_title_text, 2);
        sViewsWithIds.put(R.id.ec_title_counter, 3);
        sViewsWithIds.put(R.id.ec_todos_button, 4);
        sViewsWithIds.put(R.id.ec_save_button, 5);
        sViewsWithIds.put(R.id.ec_todos_info_stub, 6);
    }

    /**
     * Starting at -1 sets every bit; invalidateAll in the constructor narrows it to 1, and
     * executeBindings clears it to 0.
     */
    public long dirtyFlags = -1L;

    public EditCollectionBinding(View root) {
        this(root, mapBindings(root, 7, sViewsWithIds));
    }

    private EditCollectionBinding(View root, Object[] bindings) {
        super(root, bindings);
        ((View) bindings[0]).setTag(null);
        // Tagging the root with this binding lets data binding find it again from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Held on this, as in hasPendingBindings and executeBindings, so the flag is read and
        // written as one step.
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
        // No variables are bound, so executing only marks the binding clean, and
        // hasPendingBindings then answers false.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
