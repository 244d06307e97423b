/*
 * Binds the host-content layout. It maps two ids plus the root into a three-slot array and passes
 * the views to FragmentHostBinding. One dirty flag tracks pending rebinds: invalidateAll sets it
 * and executeBindings clears it.
 */
package app.databinding;

import com.pelvalin.notefairy.R;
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
    sViewsWithIds.put(R.id.new_todo_bg_image, 1);
    sViewsWithIds.put(R.id.new_todo_bg_container, 2);
  }

  public long mDirtyFlags = -1L;

  public FragmentHostContentBinding(View root) {
    this(root, ViewDataBinding.mapBindings(root, 3, sViewsWithIds));
  }
  private FragmentHostContentBinding(View root, Object[] bindings) {
    // Slot 2 is new_todo_bg_container, slot 1 is new_todo_bg_image, and slot 0 is the root
    // ConstraintLayout, which becomes layout.
    super(root, (FragmentContainerView) bindings[2],
      (ImageView) bindings[1], (ConstraintLayout) bindings[0]
      );
    // Clears the root's plain tag; the binding itself is kept under the separate R.id.dataBinding
    // key.
    this.layout.setTag(null);
    // tags the root view with this binding
    root.setTag(R.id.dataBinding, this);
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
