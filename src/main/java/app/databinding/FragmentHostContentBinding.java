package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public final class FragmentHostContentBinding extends FragmentHostBinding {

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362285, 1);
    sViewsWithIds.put(2131362145, 2);
  }

  public long mDirtyFlags = -1L;

  public FragmentHostContentBinding(View root) {
    this(root, ViewDataBinding.mapBindings(root, 3, sViewsWithIds));
  }
  private FragmentHostContentBinding(View root, Object[] bindings) {
    super(root, (FragmentContainerView) bindings[2],
      (ImageView) bindings[1], (ConstraintLayout) bindings[0]
      );
    this.layout.setTag(null);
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
