package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.haibin.calendarview.CalendarView;

public final class CalendarPageBinding extends CalendarBinding {

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362725, 1);
    sViewsWithIds.put(2131361963, 2);
    sViewsWithIds.put(2131361977, 3);
    sViewsWithIds.put(2131362875, 4);
    sViewsWithIds.put(2131362648, 5);
    sViewsWithIds.put(2131362353, 6);
    sViewsWithIds.put(2131362651, 7);
    sViewsWithIds.put(2131362591, 8);
    sViewsWithIds.put(2131362405, 9);
    sViewsWithIds.put(2131361994, 10);
  }

  public long mDirtyFlags = -1L;

  public CalendarPageBinding(View root) {
    this(root, ViewDataBinding.mapBindings(root, 11, sViewsWithIds));
  }
  private CalendarPageBinding(View root, Object[] bindings) {
    super(root, (ImageView) bindings[2],
      (ImageView) bindings[3], (TextView) bindings[6],
      (CalendarView) bindings[9],
      (TextView) bindings[4]
      );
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
