/*
 * Binds the card_time layout, keeping only the root. Nine ids map into a ten-slot array, and the
 * constructor reads only slot 0. A dirty flag tracks pending rebinds.
 */
package app.databinding;

import com.pelvalin.notefairy.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class WheelPickerBinding extends SimpleBinding {

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.card_time_title, 1);
    sViewsWithIds.put(R.id.card_time_divider, 2);
    sViewsWithIds.put(R.id.card_time_hour_label, 3);
    sViewsWithIds.put(R.id.card_time_hour_wheel, 4);
    sViewsWithIds.put(R.id.card_time_minute_wheel, 5);
    sViewsWithIds.put(R.id.card_time_minute_label, 6);
    sViewsWithIds.put(R.id.card_time_cancel, 7);
    sViewsWithIds.put(R.id.card_time_clear, 8);
    sViewsWithIds.put(R.id.card_time_confirm, 9);
  }

  public long mDirtyFlags = -1L;

  public WheelPickerBinding(View root) {
    // Ten slots: the nine mapped ids at 1 to 9, plus the root at 0.
    this(root, ViewDataBinding.mapBindings(root, 10, sViewsWithIds));
  }
  private WheelPickerBinding(View root, Object[] bindings) {
    super(root);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // tags the root view with this binding
    root.setTag(R.id.dataBinding, this);
    // Leaves the flag at 1 and schedules a rebind. executeBindings later resets it to 0, after
    // which hasPendingBindings returns false until the next invalidateAll.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }
}
