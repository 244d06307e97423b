package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.pelvalin.notefairy.components.ChooseCatalogButton;
import com.pelvalin.notefairy.components.CreatePageBaseButton;
import com.pelvalin.notefairy.components.ChooseCollectionButton;
import com.pelvalin.notefairy.components.ChooseDateTimeButton;
import com.pelvalin.notefairy.components.NewTodoPageTaskTypeButton;


public final class TodoTaskBinding extends TodoEditBinding {

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362263, 1);
    sViewsWithIds.put(2131362218, 2);
    sViewsWithIds.put(2131362256, 3);
    sViewsWithIds.put(2131362192, 4);
    sViewsWithIds.put(2131362119, 5);
    sViewsWithIds.put(2131362780, 6);
    sViewsWithIds.put(2131361990, 7);
    sViewsWithIds.put(2131362634, 8);
    sViewsWithIds.put(2131361997, 9);
    sViewsWithIds.put(2131362237, 10);
    sViewsWithIds.put(2131362166, 11);
    sViewsWithIds.put(2131361976, 12);
    sViewsWithIds.put(2131361974, 13);
    sViewsWithIds.put(2131361972, 14);
    sViewsWithIds.put(2131361933, 15);
    sViewsWithIds.put(2131362846, 16);
    sViewsWithIds.put(2131362844, 17);
    sViewsWithIds.put(2131362842, 18);
    sViewsWithIds.put(2131362837, 19);
    sViewsWithIds.put(2131362839, 20);
  }

  public long mDirtyFlags = -1L;

  public TodoTaskBinding(View root) {
    this(root, ViewDataBinding.P1(root, 21, sViewsWithIds));
  }
  private TodoTaskBinding(View root, Object[] bindings) {
    super(root,
      (ChooseCollectionButton) bindings[15], (ChooseCatalogButton) bindings[14],
      (ChooseDateTimeButton) bindings[13], (ChooseDateTimeButton) bindings[12],
      (ImageView) bindings[7], (NewTodoPageTaskTypeButton) bindings[9],
      (ConstraintLayout) bindings[0], (EditText) bindings[5], (TextView) bindings[6],
      new ViewStubProxy((ViewStub) bindings[19]), new ViewStubProxy((ViewStub) bindings[20]),
      new ViewStubProxy((ViewStub) bindings[18]), new ViewStubProxy((ViewStub) bindings[17]),
      new ViewStubProxy((ViewStub) bindings[16]));
    repeatButton = (CreatePageBaseButton) bindings[10];
    noteButton = (CreatePageBaseButton) bindings[11];
    this.rootLayout.setTag(null);
    this.repeatStub.containingBinding = this;
    this.noteStub.containingBinding = this;
    this.deadlineStub.containingBinding = this;
    this.notifyStub.containingBinding = this;
    this.taskTypeStub.containingBinding = this;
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
        ViewDataBinding repeatStub_binding = ((ViewDataBinding) repeatStub.binding);
        if (repeatStub_binding != null) {
            (repeatStub_binding).executePendingBindings();
        }
        ViewDataBinding noteStub_binding = ((ViewDataBinding) noteStub.binding);
        if (noteStub_binding != null) {
            (noteStub_binding).executePendingBindings();
        }
        ViewDataBinding deadlineStub_binding = ((ViewDataBinding) deadlineStub.binding);
        if (deadlineStub_binding != null) {
            (deadlineStub_binding).executePendingBindings();
        }
        ViewDataBinding notifyStub_binding = ((ViewDataBinding) notifyStub.binding);
        if (notifyStub_binding != null) {
            (notifyStub_binding).executePendingBindings();
        }
        ViewDataBinding taskTypeStub_binding = ((ViewDataBinding) taskTypeStub.binding);
        if (taskTypeStub_binding != null) {
            (taskTypeStub_binding).executePendingBindings();
        }
  }
}
