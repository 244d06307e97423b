/*
 * Binds a layout with two images and two text labels under a ConstraintLayout root. mapBindings
 * fills five slots, and the private constructor passes slots 2, 1, 4 and 3 to
 * TitledImageBindingBase as the right icon, left icon, right label and left label. dirtyFlags
 * follows the cycle of -1 at creation, 1 after invalidateAll and 0 after executeBindings.
 */
package app.databinding;

import com.pelvalin.notefairy.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class TitledImageBinding extends TitledImageBindingBase {
    public long dirtyFlags = -1L;

    public TitledImageBinding(View root) {
        // Five slots cover index 4, the highest value in sViewsWithIds.
        this(root, mapBindings(root, 5, sViewsWithIds));
    }

    private TitledImageBinding(View root, Object[] bindings) {
        // For example, slot 2 (embedded_image) becomes rightIcon and slot 4
        // (subtitle_header_text_view) becomes rightLabel.
        super(root, (ImageView) bindings[2], (ImageView) bindings[1], (TextView) bindings[4], (TextView) bindings[3]);

        ((ConstraintLayout) bindings[0]).setTag(null);

        // Lets the library map the root view back to this binding.
        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.leading_image, 1);
        sViewsWithIds.put(R.id.embedded_image, 2);
        sViewsWithIds.put(R.id.title_header_text_view, 3);
        sViewsWithIds.put(R.id.subtitle_header_text_view, 4);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }

        // Runs outside the lock, after the flag is set.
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
