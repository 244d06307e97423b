/*
 * Binds a layout of ImageViews laid out in a grid. mapBindings fills eleven slots from
 * sViewsWithIds, and the private constructor passes slots 3 to 6, in that order, to
 * QuadImageBindingBase as the top-left, top-right, bottom-left and bottom-right images. No
 * expressions are bound, so executeBindings only clears dirtyFlags, which invalidateAll sets
 * before requesting a rebind.
 */
package app.databinding;

import com.pelvalin.notefairy.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class QuadImageBinding extends QuadImageBindingBase {
    /**
     * -1 marks the binding pending until the first executeBindings sets it to 0.
     */
    public long dirtyFlags = -1L;

    public QuadImageBinding(View root) {
        // Eleven slots cover index 10, the highest value in sViewsWithIds.
        this(root, mapBindings(root, 11, sViewsWithIds));
    }

    private QuadImageBinding(View root, Object[] bindings) {
        // Slots 1, 2 and 7 to 10 are collected but not kept. Slots 3 to 6 must be ImageViews or a
        // cast fails.
        super(root, (ImageView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[5], (ImageView) bindings[6]);

        ((ConstraintLayout) bindings[0]).setTag(null);

        // Lets the library look up this binding from its root view.
        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.top_left_layout, 1);
        sViewsWithIds.put(R.id.top_left_main_image, 2);
        sViewsWithIds.put(R.id.top_left_second_image, 3);
        sViewsWithIds.put(R.id.top_left_third_image, 4);
        sViewsWithIds.put(R.id.top_left_fourth_image, 5);

        sViewsWithIds.put(R.id.bottom_left_layout, 6);
        sViewsWithIds.put(R.id.bottom_left_main_image, 7);
        sViewsWithIds.put(R.id.bottom_left_second_image, 8);
        sViewsWithIds.put(R.id.bottom_left_third_image, 9);
        sViewsWithIds.put(R.id.bottom_left_fourth_image, 10);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }

        // Called after the lock is released.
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
