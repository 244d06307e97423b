package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class TaskDetailSimpleBinding extends SimpleBinding {

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362264, 1);
    sViewsWithIds.put(2131362811, 2);
    sViewsWithIds.put(2131362806, 3);
    sViewsWithIds.put(2131362133, 4);
    sViewsWithIds.put(2131362456, 5);
    sViewsWithIds.put(2131362789, 6);
    sViewsWithIds.put(2131362169, 7);
    sViewsWithIds.put(2131362692, 8);
    sViewsWithIds.put(2131362694, 9);
    sViewsWithIds.put(2131362171, 10);
    sViewsWithIds.put(2131362693, 11);
    sViewsWithIds.put(2131362170, 12);
    sViewsWithIds.put(2131361912, 13);
    sViewsWithIds.put(2131361921, 14);
    sViewsWithIds.put(2131362703, 15);
    sViewsWithIds.put(2131362696, 16);
    sViewsWithIds.put(2131362592, 17);
    sViewsWithIds.put(2131362455, 18);
    sViewsWithIds.put(2131361988, 19);
  }

  public long mDirtyFlags = -1L;

  public TaskDetailSimpleBinding(View root) {
    this(root, ViewDataBinding.mapBindings(root, 20, sViewsWithIds));
  }
  private TaskDetailSimpleBinding(View root, Object[] bindings) {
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
