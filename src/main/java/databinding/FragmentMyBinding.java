// Data binding of layout/fragment_my.
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import app.databinding.MyFragmentBinding;

import com.pelvalin.notefairy.R;

/**
 * Binding of the My tab's layout: fourteen view ids map to slots 1 to 14 of a fifteen-slot array
 * that MyFragmentBinding reads.
 */
public final class FragmentMyBinding extends MyFragmentBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.my_pending_view, 1);
        sViewsWithIds.put(R.id.my_in_progress_view, 2);
        sViewsWithIds.put(R.id.my_completed_view, 3);
        sViewsWithIds.put(R.id.my_cancelled_view, 4);
        sViewsWithIds.put(R.id.my_status_image, 5);
        sViewsWithIds.put(R.id.my_market_card, 6);
        sViewsWithIds.put(R.id.my_market_button, 7);
        sViewsWithIds.put(R.id.my_add_widget_card, 8);
        sViewsWithIds.put(R.id.my_new_todo_button, 9);
        sViewsWithIds.put(R.id.my_new_collection_button, 10);
        sViewsWithIds.put(R.id.my_list_button, 11);
        sViewsWithIds.put(R.id.my_collection_button, 12);
        sViewsWithIds.put(R.id.my_settings_button, 13);
        sViewsWithIds.put(R.id.my_about_button, 14);
    }

    public long dirtyFlags = -1L;

    public FragmentMyBinding(View root) {
        // 15 is one more than the highest slot in sViewsWithIds; a new id needs both its put and a
        // larger count, or its slot falls outside the array.
        this(root, mapBindings(root, 15, sViewsWithIds));
    }

    private FragmentMyBinding(View root, Object[] bindings) {
        super(root, bindings);
        ((View) bindings[0]).setTag(null);
        // Tagging the root with this binding lets data binding find it again from the view.
        root.setTag(R.id.dataBinding, this);
        // Marks the binding dirty at once, so a rebind is requested as soon as it is built.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 1 is used, as there are no bound variables to track on their own.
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
        synchronized (this) {
            // Clearing the flag is the whole rebind, since nothing in the layout is bound.
            dirtyFlags = 0L;
        }
    }
}
