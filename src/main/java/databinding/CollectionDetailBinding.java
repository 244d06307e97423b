// Data binding of layout/activity_collection_detail.
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import com.flyco.tablayout.SlidingTabLayout;

import androidx.databinding.ViewDataBinding;

import com.pelvalin.notefairy.R;

/** A collection's screen. */
public class CollectionDetailBinding extends ViewDataBinding {
    /**
     * Slot 0 of the bindings array is the root and slots 1 to 6 hold these ids, which is why
     * mapBindings is called with size 7.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cd_collection_title, 1);
        sViewsWithIds.put(R.id.cd_title_view, 2);
        sViewsWithIds.put(R.id.cd_click_target, 3);
        sViewsWithIds.put(R.id.cd_more_button, 4);
        sViewsWithIds.put(R.id.cd_tab_layout, 5);
        sViewsWithIds.put(R.id.cd_view_pager, 6);
    }

    public final TextView collectionTitle;
    public final TextView titleView;
    public final View clickTarget;
    public final ImageView moreButton;
    public final SlidingTabLayout tabLayout;
    public final ViewPager2 viewPager;
    public long dirtyFlags = -1L;

    public CollectionDetailBinding(View root) {
        this(root, mapBindings(root, 7, sViewsWithIds));
    }

    private CollectionDetailBinding(View root, Object[] bindings) {
        super(0, root, null);
        // The casts depend on the layout using these view types for the mapped ids; a different
        // type throws ClassCastException here.
        collectionTitle = (TextView) bindings[1];
        titleView = (TextView) bindings[2];
        clickTarget = (View) bindings[3];
        moreButton = (ImageView) bindings[4];
        tabLayout = (SlidingTabLayout) bindings[5];
        viewPager = (ViewPager2) bindings[6];
        ((View) bindings[0]).setTag(null);
        // Tagging the root with this binding under R.id.dataBinding lets the binding be found
        // again from the root view.
        root.setTag(R.id.dataBinding, this);
        // Sets the dirty flag to 1, so hasPendingBindings stays true until executeBindings runs.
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
        // Nothing in this layout is bound to data, so executing only clears the flag.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
