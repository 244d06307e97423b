package app.databinding;

import com.pelvalin.notefairy.R;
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

  /**
   * Slots 16 to 20 hold the stubs; slots 10 and 11 hold the two buttons stored after the super
   * call.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.edit_toolbar, 1);
    sViewsWithIds.put(R.id.edit_title_layout, 2);
    sViewsWithIds.put(R.id.edit_title_bg, 3);
    sViewsWithIds.put(R.id.edit_options_layout, 4);
    sViewsWithIds.put(R.id.edit_title_input, 5);
    sViewsWithIds.put(R.id.edit_title_counter, 6);
    sViewsWithIds.put(R.id.edit_save_button, 7);
    sViewsWithIds.put(R.id.edit_separator, 8);
    sViewsWithIds.put(R.id.edit_task_type_button, 9);
    sViewsWithIds.put(R.id.edit_repeat_button, 10);
    sViewsWithIds.put(R.id.edit_note_button, 11);
    sViewsWithIds.put(R.id.edit_end_date_button, 12);
    sViewsWithIds.put(R.id.edit_start_date_button, 13);
    sViewsWithIds.put(R.id.edit_catalog_button, 14);
    sViewsWithIds.put(R.id.edit_collection_button, 15);
    sViewsWithIds.put(R.id.stub_task_type, 16);
    sViewsWithIds.put(R.id.stub_notify, 17);
    sViewsWithIds.put(R.id.stub_deadline, 18);
    sViewsWithIds.put(R.id.stub_repeat, 19);
    sViewsWithIds.put(R.id.stub_note, 20);
  }

  public long mDirtyFlags = -1L;

  public TodoTaskBinding(View root) {
    this(root, ViewDataBinding.mapBindings(root, 21, sViewsWithIds));
  }
  private TodoTaskBinding(View root, Object[] bindings) {
    // deadlineButton takes slot 13 (edit_start_date_button) and notifyButton takes slot 12
    // (edit_end_date_button). The proxies are passed in the order repeat 19, note 20, deadline 18,
    // notify 17, task type 16.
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
    // Clears the root's plain tag; the binding itself is stored under the R.id.dataBinding key
    // below.
    this.rootLayout.setTag(null);
    // Sets this binding as the containing binding of every proxy before invalidateAll runs, so
    // each stub has its parent binding when it is inflated.
    this.repeatStub.mContainingBinding = this;
    this.noteStub.mContainingBinding = this;
    this.deadlineStub.mContainingBinding = this;
    this.notifyStub.mContainingBinding = this;
    this.taskTypeStub.mContainingBinding = this;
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
        // Clearing before the child flushes means a rebind requested during them marks the binding
        // dirty again rather than being dropped.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
        // Each null check skips a stub that has not yet been inflated with a binding. The flush
        // order is repeat, note, deadline, notify, task type.
        ViewDataBinding repeatBinding = repeatStub.mViewDataBinding;
        if (repeatBinding != null) {
            repeatBinding.executePendingBindings();
        }
        ViewDataBinding noteBinding = noteStub.mViewDataBinding;
        if (noteBinding != null) {
            noteBinding.executePendingBindings();
        }
        ViewDataBinding deadlineBinding = deadlineStub.mViewDataBinding;
        if (deadlineBinding != null) {
            deadlineBinding.executePendingBindings();
        }
        ViewDataBinding notifyBinding = notifyStub.mViewDataBinding;
        if (notifyBinding != null) {
            notifyBinding.executePendingBindings();
        }
        ViewDataBinding taskTypeBinding = taskTypeStub.mViewDataBinding;
        if (taskTypeBinding != null) {
            taskTypeBinding.executePendingBindings();
        }
  }
}
