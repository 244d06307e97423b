/*
 * Binds the calendar page layout. The static id table drives ViewDataBinding.mapBindings, and the
 * resulting array supplies the CalendarBinding fields. A single dirty flag records whether a
 * rebind is pending; executeBindings only clears it and binds no values.
 */
package app.databinding;

import com.pelvalin.notefairy.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.haibin.calendarview.CalendarView;

public final class CalendarPageBinding extends CalendarBinding {

  /**
   * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is left for the
   * root, so ten ids need an array of 11.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.card_date_title, 1);
    sViewsWithIds.put(R.id.card_date_back, 2);
    sViewsWithIds.put(R.id.card_date_year_month, 3);
    sViewsWithIds.put(R.id.card_date_days_title, 4);
    sViewsWithIds.put(R.id.card_date_week_bar, 5);
    sViewsWithIds.put(R.id.card_date_month_text, 6);
    sViewsWithIds.put(R.id.card_date_divider, 7);
    sViewsWithIds.put(R.id.card_date_header, 8);
    sViewsWithIds.put(R.id.card_date_calendar, 9);
    sViewsWithIds.put(R.id.card_date_confirm, 10);
  }

  public long mDirtyFlags = -1L;

  public CalendarPageBinding(View root) {
    this(root, ViewDataBinding.mapBindings(root, 11, sViewsWithIds));
  }
  private CalendarPageBinding(View root, Object[] bindings) {
    // Slots are passed in constructor order. So yearText gets card_date_month_text (slot 6), and
    // monthText gets card_date_days_title (slot 4).
    super(root, (ImageView) bindings[2],
      (ImageView) bindings[3], (TextView) bindings[6],
      (CalendarView) bindings[9],
      (TextView) bindings[4]
      );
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
