package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pelvalin.notefairy.components.TitleTextView;

public final class TaskDetailFullBinding extends TaskDetailBinding {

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
    sViewsWithIds.put(2131362281, 20);
    sViewsWithIds.put(2131362172, 21);
    sViewsWithIds.put(2131362695, 22);
  }

  public long mDirtyFlags = -1L;

  public TaskDetailFullBinding(View root) {
    this(root, ViewDataBinding.P1(root, 23, sViewsWithIds));
  }
  private TaskDetailFullBinding(View root, Object[] bindings) {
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
    itemLayout = (View) bindings[1];
    remarkPanel = (View) bindings[2];
    overlayView = (View) bindings[17];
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
