/*
 * Binds the note-editing layout. The static table places fifteen views into a sixteen-slot array.
 * The constructor passes them to EditFinishTodoBinding and wraps three ViewStubs in ViewStubProxy
 * objects. One dirty flag records pending work. executeBindings clears the flag and then flushes
 * any binding that an inflated stub has produced, so nested layouts update along with this one.
 */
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
import com.pelvalin.notefairy.components.ChooseCollectionButton;
import com.pelvalin.notefairy.components.RemarkButton;

import databinding.EditFinishTodoBinding;


public final class NoteEditBinding extends EditFinishTodoBinding {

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
    sViewsWithIds.put(R.id.edit_note_button, 9);
    sViewsWithIds.put(R.id.edit_catalog_button, 10);
    sViewsWithIds.put(R.id.edit_collection_button, 11);
    sViewsWithIds.put(R.id.edit_remark_button, 12);
    sViewsWithIds.put(R.id.stub_repeat, 13);
    sViewsWithIds.put(R.id.stub_note, 14);
    sViewsWithIds.put(R.id.stub_remark, 15);
  }

  public long mDirtyFlags = -1L;

  public NoteEditBinding(View root) {
    this(root, ViewDataBinding.mapBindings(root, 16, sViewsWithIds));
  }
  private NoteEditBinding(View root, Object[] bindings) {
    // The stubs sit in slots 13 to 15 (stub_repeat, stub_note, stub_remark). They are wrapped in
    // ViewStubProxy objects so they can still be reached after inflation replaces them in the view
    // tree.
    super(root,
      (ChooseCollectionButton) bindings[11], (ChooseCatalogButton) bindings[10],
      (RemarkButton) bindings[12], (ImageView) bindings[7],
      (ConstraintLayout) bindings[0], (EditText) bindings[5], (TextView) bindings[6],
      new ViewStubProxy((ViewStub) bindings[13]), new ViewStubProxy((ViewStub) bindings[14]),
      new ViewStubProxy((ViewStub) bindings[15]));
    this.frontNote.setTag(null);
    // Links each proxy back to this binding as its containing binding.
    this.repeatStub.mContainingBinding = this;
    this.noteStub.mContainingBinding = this;
    this.remarkStub.mContainingBinding = this;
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
        // The flag is cleared under the lock before the child work. A rebind request that arrives
        // meanwhile therefore sets it again instead of being lost.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
        // mViewDataBinding stays null while a stub is uninflated, so only stubs already inflated
        // are flushed. The order is repeat, then note, then remark.
        ViewDataBinding repeatBinding = repeatStub.mViewDataBinding;
        if (repeatBinding != null) {
            repeatBinding.executePendingBindings();
        }
        ViewDataBinding noteBinding = noteStub.mViewDataBinding;
        if (noteBinding != null) {
            noteBinding.executePendingBindings();
        }
        ViewDataBinding remarkBinding = remarkStub.mViewDataBinding;
        if (remarkBinding != null) {
            remarkBinding.executePendingBindings();
        }
  }
}
