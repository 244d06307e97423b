/*
 * Binds a layout with several root views. collectBindings gathers the bound views of every root
 * into one seven-slot array, and the private constructor passes views[0] with slots 0, 2 and 1 to
 * NewTodoToolButtonBinding as the container frame, icon and content frame. Each root is then
 * tagged with this binding, and invalidateAll marks it dirty for the first executeBindings.
 */
package app.databinding;

import com.pelvalin.notefairy.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public final class NewTodoToolButtonBindingImpl extends NewTodoToolButtonBinding {
    /**
     * -1 means pending until executeBindings first sets it to 0.
     */
    public long dirtyFlags = -1L;

    public NewTodoToolButtonBindingImpl(View[] views) {
        this(views, collectBindings(views));
    }

    private NewTodoToolButtonBindingImpl(View[] views, Object[] bindings) {
        // An empty views array fails at views[0]. Slots 3 to 6 are filled from sViewsWithIds but
        // not passed on.
        super(views[0],
                (FrameLayout) bindings[0],
                (ImageView) bindings[2],
                (FrameLayout) bindings[1]);

        // These three views fill slots 0 to 2, none of which has an entry in sViewsWithIds.
        this.containerFrame.setTag(null);
        this.iconImage.setTag(null);
        this.contentFrame.setTag(null);

        // Tagging every root lets the binding be found from any of them.
        for (View row : views) {
            row.setTag(R.id.dataBinding, this);
        }

        invalidateAll();
    }

    // Collects the bound views of every root view into one array.
    private static Object[] collectBindings(View[] root) {
        // Seven slots cover index 6, the highest value in sViewsWithIds.
        Object[] binds = new Object[7];

        for (int i = 0; i < root.length; i++) {
            // true tells the library that each view is a root of the layout.
            mapBindings(root[i], binds, sViewsWithIds, true);
        }

        return binds;
    }

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.item_title_view, 3);
        sViewsWithIds.put(R.id.item_subtitle_view, 4);
        sViewsWithIds.put(R.id.schedule_view, 5);
        sViewsWithIds.put(R.id.last_edit_view, 6);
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

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }

        requestRebind();
    }
}
