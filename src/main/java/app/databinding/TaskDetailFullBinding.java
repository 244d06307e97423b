/*
 * Binds the full task detail layout. 22 ids map into a 23-slot array, and every slot is used: 19
 * go to TaskDetailBinding in its parameter order, three fill the extra fields, and slot 0 is the
 * root. A dirty flag tracks pending rebinds, which executeBindings only clears.
 */
package app.databinding;

import com.pelvalin.notefairy.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pelvalin.notefairy.components.TitleTextView;

public final class TaskDetailFullBinding extends TaskDetailBinding {

  /**
   * Ids 1 to 19 match those in TaskDetailSimpleBinding; rbUnfinished, finish_ic1 and finish_tv4
   * add slots 20 to 22.
   */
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
    sViewsWithIds.put(R.id.rbUnfinished, 20);
    sViewsWithIds.put(R.id.finish_ic1, 21);
    sViewsWithIds.put(R.id.finish_tv4, 22);
  }

  public long mDirtyFlags = -1L;

  public TaskDetailFullBinding(View root) {
    this(root, ViewDataBinding.mapBindings(root, 23, sViewsWithIds));
  }
  private TaskDetailFullBinding(View root, Object[] bindings) {
    // Each slot follows the id table. For example, countdownButton takes slot 13
    // (finish_countdown_button), leftIcon slot 4 (finish_item_bg), rightIcon slot 7
    // (finish_rb_finished) and lockIcon slot 20 (rbUnfinished).
    super(root,
      (ImageView) bindings[13], (ImageView) bindings[14],
      (TextView) bindings[19], (ImageView) bindings[4],
      (ImageView) bindings[7], (ImageView) bindings[12],
      (ImageView) bindings[10], (ImageView) bindings[21],
      (ImageView) bindings[20], (ImageView) bindings[18],
      (ImageView) bindings[5], (TextView) bindings[8],
      (TextView) bindings[11], (TextView) bindings[9],
      (TextView) bindings[22], (TextView) bindings[16],
      (TextView) bindings[15], (TitleTextView) bindings[6],
      (View) bindings[3]
      );
    // Assigned after super returns, because TaskDetailBinding's constructor leaves these three
    // fields unset.
    itemLayout = (View) bindings[1];
    remarkPanel = (View) bindings[2];
    overlayView = (View) bindings[17];
    ((ConstraintLayout) bindings[0]).setTag(null);
    // tags the root view with this binding
    root.setTag(R.id.dataBinding, this);
    // Marks the binding dirty and requests a rebind, so hasPendingBindings returns true until the
    // first executeBindings.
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
