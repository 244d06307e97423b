/*
 * Binds the task detail layout without keeping any child views. mapBindings still resolves
 * nineteen ids into a twenty-slot array, but only slot 0, the root, is touched. The dirty flag
 * works as in the sibling bindings: invalidateAll sets it, hasPendingBindings reports it, and
 * executeBindings clears it.
 */
package app.databinding;

import com.pelvalin.notefairy.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class TaskDetailSimpleBinding extends SimpleBinding {

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.finish_item_layout, 1);
    sViewsWithIds.put(R.id.finish_remark_panel, 2);
    sViewsWithIds.put(R.id.finish_separator, 3);
    sViewsWithIds.put(R.id.finish_item_bg, 4);
    sViewsWithIds.put(R.id.finish_done_button, 5);
    sViewsWithIds.put(R.id.finish_title, 6);
    sViewsWithIds.put(R.id.finish_rb_finished, 7);
    sViewsWithIds.put(R.id.dateText, 8);
    sViewsWithIds.put(R.id.finish_tv3, 9);
    sViewsWithIds.put(R.id.finish_ic3, 10);
    sViewsWithIds.put(R.id.finish_tv2, 11);
    sViewsWithIds.put(R.id.finish_ic2, 12);
    sViewsWithIds.put(R.id.finish_countdown_button, 13);
    sViewsWithIds.put(R.id.finish_action_button, 14);
    sViewsWithIds.put(R.id.finish_status_text, 15);
    sViewsWithIds.put(R.id.finish_action_label, 16);
    sViewsWithIds.put(R.id.finish_overlay, 17);
    sViewsWithIds.put(R.id.finish_ic4, 18);
    sViewsWithIds.put(R.id.finish_countdown_label, 19);
  }

  /**
   * Starts at -1, so it is nonzero even before the constructor's invalidateAll sets it to 1.
   */
  public long mDirtyFlags = -1L;

  public TaskDetailSimpleBinding(View root) {
    // The array size is one more than the largest slot number, here 19 + 1 = 20, since slot 0
    // holds the root.
    this(root, ViewDataBinding.mapBindings(root, 20, sViewsWithIds));
  }
  private TaskDetailSimpleBinding(View root, Object[] bindings) {
    // SimpleBinding takes only the root, so the mapped child views are not stored in any field.
    super(root);
    ((ConstraintLayout) bindings[0]).setTag(null);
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
