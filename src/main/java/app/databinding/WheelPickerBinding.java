package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class WheelPickerBinding extends SimpleBinding {

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362785, 1);
    sViewsWithIds.put(2131362623, 2);
    sViewsWithIds.put(2131362779, 3);
    sViewsWithIds.put(2131362863, 4);
    sViewsWithIds.put(2131362864, 5);
    sViewsWithIds.put(2131362258, 6);
    sViewsWithIds.put(2131362189, 7);
    sViewsWithIds.put(2131362188, 8);
    sViewsWithIds.put(2131362191, 9);
  }

  public long mDirtyFlags = -1L;

  public WheelPickerBinding(View root) {
    this(root, ViewDataBinding.mapBindings(root, 10, sViewsWithIds));
  }
  private WheelPickerBinding(View root, Object[] bindings) {
    super(root);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // tags the root view with this binding
    root.setTag(2131362065, this);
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
