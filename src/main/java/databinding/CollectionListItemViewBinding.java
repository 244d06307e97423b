// Data binding of layout/collection_list_item_view.
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.pelvalin.notefairy.R;

public final class CollectionListItemViewBinding extends CollectionItemBinding {
    /**
     * Puts these ids into slots 1 to 7 in the same order that CollectionItemBinding's constructor
     * reads them.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.collection_item_bg, 1);
        sViewsWithIds.put(R.id.collection_item_title, 2);
        sViewsWithIds.put(R.id.collection_item_menu, 3);
        sViewsWithIds.put(R.id.collection_item_arrow, 4);
        sViewsWithIds.put(R.id.collection_item_toggle, 5);
        sViewsWithIds.put(R.id.collection_item_add, 6);
        sViewsWithIds.put(R.id.collection_item_list, 7);
    }

    /**
     * Starts with all bits set; invalidateAll in the constructor replaces this with 1.
     */
    public long dirtyFlags = -1L;

    public CollectionListItemViewBinding(View root) {
        // Size 8 covers the root at slot 0 plus the seven mapped views.
        this(root, mapBindings(root, 8, sViewsWithIds));
    }

    private CollectionListItemViewBinding(View root, Object[] bindings) {
        super(root, bindings);
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root under R.id.dataBinding.
        root.setTag(R.id.dataBinding, this);
        // Requests the first rebind; the dirty flag stays set until executeBindings runs.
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
        // There are no expressions to evaluate, so executing only clears the flag.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
