package app.databinding;

import com.pelvalin.notefairy.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SettingsBinding extends ExpandedCarouselBindingBase {
    public long dirtyFlags = -1L;

    public SettingsBinding(View root) {
        this(root, mapBindings(root, 17, sViewsWithIds));
    }

    private SettingsBinding(View root, Object[] bindings) {
        super(root, (ImageView) bindings[14], (View) bindings[2], (View) bindings[1],
                (ImageView) bindings[16], (ImageView) bindings[15], (View) bindings[5], (View) bindings[6],
                (View) bindings[8], (View) bindings[7], (TextView) bindings[13], (TextView) bindings[9],
                (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[12]);

        ((ConstraintLayout) bindings[0]).setTag(null);

        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.header_divider, 1);
        sViewsWithIds.put(2131361966, 2);
        sViewsWithIds.put(2131362184, 3);

        sViewsWithIds.put(R.id.content_panel, 4);
        sViewsWithIds.put(R.id.last_edit_image, 5);
        sViewsWithIds.put(R.id.action_panel, 6);
        sViewsWithIds.put(2131362403, 7);
        sViewsWithIds.put(2131362402, 8);

        sViewsWithIds.put(R.id.footer_divider, 9);
        sViewsWithIds.put(R.id.title_text_view, 10);
        sViewsWithIds.put(R.id.subtitle_text_view, 11);
        sViewsWithIds.put(R.id.desc_text_view, 12);
        sViewsWithIds.put(2131362719, 13);
        sViewsWithIds.put(2131361878, 14);
        sViewsWithIds.put(2131362176, 15);
        sViewsWithIds.put(2131362175, 16);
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
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }
}
