/*
 * Binds an icon layout with one ViewStub, using the same slot layout as the icon row binding.
 * mapBindings fills five slots from sViewsWithIds, and slots 4, 2, 0 and 3 become the leading
 * icon, trailing icon, root layout and stub proxy of IconStubBindingBase. The proxy is told this
 * binding contains it, so the stub's later binding is run from executeBindings after dirtyFlags is
 * cleared.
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


public final class IconStubBinding extends IconStubBindingBase {
    /**
     * Nonzero means pending. -1 at creation becomes 1 in invalidateAll and 0 in executeBindings.
     */
    public long dirtyFlags = -1L;

    public IconStubBinding(View root) {
        this(root, mapBindings(root, 5, sViewsWithIds));
    }

    private IconStubBinding(View root, Object[] bindings) {
        // Slot 3 must be a ViewStub and slot 0 a ConstraintLayout, or a cast fails. Slot 1 is
        // collected but not passed.
        super(root,
                (ImageView) bindings[4],
                (ImageView) bindings[2],
                (ConstraintLayout) bindings[0],
                new ViewStubProxy((ViewStub) bindings[3]));

        this.rowLayout.setTag(null);
        // Read by the proxy when the stub inflates, so the new layout's binding is created with
        // this binding as its container.
        this.overflowStub.mContainingBinding = this;

        // Tags the root so the library can map it back to this binding.
        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.leading_icon_image, 1);
        sViewsWithIds.put(R.id.badge_icon_image, 2);
        sViewsWithIds.put(R.id.secondary_icon_image, 3);
        sViewsWithIds.put(R.id.trailing_icon_image, 4);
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
        final ViewDataBinding overflowBinding = overflowStub.mViewDataBinding;
        // The stub's binding exists only after inflation, so this step does nothing until then.
        if (overflowBinding != null) {
            overflowBinding.executeBindingsInternal();
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }
}
