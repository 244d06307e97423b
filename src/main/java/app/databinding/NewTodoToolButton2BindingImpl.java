/*
 * Binds a layout that has several root views. The constructor collects the bound views of all
 * roots into one eight-slot array, passes views[0] and slots 0 to 7 to NewTodoToolButton2Binding,
 * clears the tags of four of those views, and tags every root with this binding. dirtyFlags
 * follows the usual cycle: invalidateAll sets it and requests a rebind, and executeBindings clears
 * it.
 */
package app.databinding;

import com.pelvalin.notefairy.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public final class NewTodoToolButton2BindingImpl extends NewTodoToolButton2Binding {
    /**
     * -1 keeps the binding pending from creation until the first executeBindings sets it to 0.
     */
    public long dirtyFlags = -1L;

    public NewTodoToolButton2BindingImpl(View[] views) {
        this(views, mapBindings(views));
    }

    private NewTodoToolButton2BindingImpl(View[] views, Object[] bindings) {
        // An empty views array fails at views[0]. Slots 7 down to 4 are passed as the four
        // TextViews.
        super(views[0],
                (FrameLayout) bindings[0],
                (ImageView) bindings[2],
                (ImageView) bindings[3],
                (FrameLayout) bindings[1],
                (TextView) bindings[7],
                (TextView) bindings[6],
                (TextView) bindings[5],
                (TextView) bindings[4]);

        // Slots 0 to 3 have no entry in sViewsWithIds. These four views are the ones whose tags
        // are cleared here.
        this.leftFrame.setTag(null);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.rightFrame.setTag(null);

        // Every root gets the tag, so a lookup from any of them finds this binding.
        for (View view : views) {
            view.setTag(R.id.dataBinding, this);
        }

        invalidateAll();
    }

    // Collects the bound views of every root view into one array.
    private static Object[] mapBindings(View[] views) {
        // Eight slots cover index 7, the highest value in sViewsWithIds. Every root's call writes
        // into this shared array.
        Object[] bindings = new Object[8];

        for (int i = 0; i < views.length; i++) {
            // true marks each view passed as a root of the layout.
            mapBindings(views[i], bindings, sViewsWithIds, true);
        }

        return bindings;
    }

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.item_title_view, 4);
        sViewsWithIds.put(R.id.item_subtitle_view, 5);
        sViewsWithIds.put(R.id.schedule_view, 6);
        sViewsWithIds.put(R.id.last_edit_view, 7);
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
