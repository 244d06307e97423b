/*
 * Binds the main screen's layout, which has no binding expressions. The public constructor has
 * ViewDataBinding.mapBindings collect the layout's views into a 17-slot array, and the private one
 * passes fifteen of those slots to the ActivityMainBinding superclass as typed fields.
 * Construction ends with invalidateAll, which marks the binding dirty and asks the library to
 * schedule executeBindings. executeBindings only clears the flag, so hasPendingBindings just
 * reports whether a rebind request is still outstanding.
 */
package app.databinding;

import com.pelvalin.notefairy.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ActivityMainBindingImpl extends ActivityMainBinding {
    /**
     * Starts at -1, with every bit set, so a binding is pending from creation. invalidateAll sets
     * it to 1 and executeBindings sets it to 0, always under the instance lock.
     */
    public long dirtyFlags = -1L;

    public ActivityMainBindingImpl(View root) {
        // Each view whose id is a key in sViewsWithIds lands at the slot given by its value.
        this(root, mapBindings(root, 17, sViewsWithIds));
    }

    private ActivityMainBindingImpl(View root, Object[] bindings) {
        // Casts follow the slots in sViewsWithIds. For example, slot 14 is the main_touch_icon
        // view and slot 9 is the footer_divider view, passed as a TextView. Slots 3 and 4 are
        // filled but not passed on.
        super(root, (ImageView) bindings[14], (View) bindings[2], (View) bindings[1],
                (ImageView) bindings[16], (ImageView) bindings[15], (View) bindings[5], (View) bindings[6],
                (View) bindings[8], (View) bindings[7], (TextView) bindings[13], (TextView) bindings[9],
                (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[12]);

        ((ConstraintLayout) bindings[0]).setTag(null);

        // Lets the library find this binding again from its root view.
        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    /**
     * Maps a view id to its slot in the bindings array. Slot 0, read as the root ConstraintLayout,
     * has no entry here.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.header_divider, 1);
        sViewsWithIds.put(R.id.main_left_tab, 2);
        sViewsWithIds.put(R.id.main_tab_bar, 3);

        sViewsWithIds.put(R.id.content_panel, 4);
        sViewsWithIds.put(R.id.last_edit_image, 5);
        sViewsWithIds.put(R.id.action_panel, 6);
        sViewsWithIds.put(R.id.main_shadow_view, 7);
        sViewsWithIds.put(R.id.main_selection_overlay, 8);

        sViewsWithIds.put(R.id.footer_divider, 9);
        sViewsWithIds.put(R.id.title_text_view, 10);
        sViewsWithIds.put(R.id.subtitle_text_view, 11);
        sViewsWithIds.put(R.id.desc_text_view, 12);
        sViewsWithIds.put(R.id.main_title_text, 13);
        sViewsWithIds.put(R.id.main_touch_icon, 14);
        sViewsWithIds.put(R.id.main_right_tab_icon, 15);
        sViewsWithIds.put(R.id.main_left_tab_icon, 16);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending. requestRebind runs only after the lock is
            // released.
            dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }
}
