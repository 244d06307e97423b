/*
 * Binds a card layout with two images and a ViewStub for a hint. mapBindings fills five slots, and
 * the private constructor passes slot 2 as the start image, slot 4 as the end image, slot 0 as the
 * card layout and slot 3, wrapped in a ViewStubProxy, as the hint stub. After dirtyFlags is
 * cleared, executeBindings also runs the hint layout's binding once the stub has inflated.
 */
package app.databinding;

import com.pelvalin.notefairy.R;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;


public final class ImageStubBinding extends ImageStubBindingBase {
    /**
     * -1 makes the binding pending from creation. It becomes 1 in invalidateAll and 0 in
     * executeBindings.
     */
    public long dirtyFlags = -1L;

    public ImageStubBinding(View root) {
        this(root, mapBindings(root, 5, sViewsWithIds));
    }

    private ImageStubBinding(View root, Object[] bindings) {
        // Slot 1, the image_left view, is collected but not passed to the base class.
        super(root, (ImageView) bindings[2], (ImageView) bindings[4], (ConstraintLayout) bindings[0], new ViewStubProxy((ViewStub) bindings[3]));

        // Must be set before the stub can inflate, because the proxy reads it to bind the inflated
        // hint layout.
        this.hintStub.mContainingBinding = this;
        this.cardLayout.setTag(null);

        // Lets the library find this binding from its root view.
        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.image_left, 1);
        sViewsWithIds.put(R.id.placeholder_icon_image, 2);
        sViewsWithIds.put(R.id.hint_image, 3);
        sViewsWithIds.put(R.id.image_right, 4);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }

        // Run the bindings of the stub once it has been inflated.
        final ViewDataBinding hintBinding = hintStub.mViewDataBinding;
        // Null while the hint stub is still uninflated.
        if (hintBinding != null) {
            hintBinding.executeBindingsInternal();
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }
}
