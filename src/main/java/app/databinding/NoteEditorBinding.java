/*
 * Binds the note editor layout, whose root ConstraintLayout holds three ViewStubs. mapBindings
 * fills sixteen slots. The private constructor keeps only slot 0 and slots 13 to 15, wrapping each
 * stub in a ViewStubProxy whose containing binding is this one. executeBindings clears dirtyFlags
 * and then runs the bindings of whichever stubs have inflated, in the order first, second, third.
 * A stub that is still uninflated is skipped without affecting the others.
 */
package app.databinding;

import com.pelvalin.notefairy.R;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;


public final class NoteEditorBinding extends StubsBindingBase {
    /**
     * -1 leaves the binding pending from creation. invalidateAll sets it to 1 and executeBindings
     * to 0, both under the instance lock.
     */
    public long dirtyFlags = -1L;

    public NoteEditorBinding(View root) {
        // Sixteen slots cover index 15, the highest value in sViewsWithIds.
        this(root, mapBindings(root, 16, sViewsWithIds));
    }

    private NoteEditorBinding(View root, Object[] bindings) {
        // Slots 13, 14 and 15 must be ViewStubs, namely tags_button_stub, reminder_button_stub and
        // save_button_stub. Slots 1 to 12 are collected but not kept.
        super(root, (ConstraintLayout) bindings[0], new ViewStubProxy((ViewStub) bindings[13]),
                new ViewStubProxy((ViewStub) bindings[14]), new ViewStubProxy((ViewStub) bindings[15]));

        this.rootLayout.setTag(null);
        // Each proxy reads its containing binding when its stub inflates, so all three are set
        // before any can inflate.
        this.firstStub.mContainingBinding = this;
        this.secondStub.mContainingBinding = this;
        this.thirdStub.mContainingBinding = this;

        // Lets the library find this binding from the root view.
        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    /**
     * Slot 0, the root ConstraintLayout, has no entry here.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar_layout, 1);

        sViewsWithIds.put(R.id.the_entire_note_layout, 2);
        sViewsWithIds.put(R.id.title_field_layout, 3);
        sViewsWithIds.put(R.id.magic_fairy, 4);
        sViewsWithIds.put(R.id.title_field, 5);
        sViewsWithIds.put(R.id.description_fields, 6);
        sViewsWithIds.put(R.id.description, 7);
        sViewsWithIds.put(R.id.suggestion_button, 8);
        sViewsWithIds.put(R.id.separator, 9);
        sViewsWithIds.put(R.id.entire_footer_layout, 10);
        sViewsWithIds.put(R.id.reminder_badge, 11);

        sViewsWithIds.put(R.id.footer_layout, 12);
        sViewsWithIds.put(R.id.tags_button_stub, 13);
        sViewsWithIds.put(R.id.reminder_button_stub, 14);
        sViewsWithIds.put(R.id.save_button_stub, 15);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }

        // Runs after the lock is released.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }

        // Run the bindings of every stub that has been inflated.
        final ViewDataBinding firstBinding = firstStub.mViewDataBinding;
        // Null until the first stub has inflated a layout with a binding.
        if (firstBinding != null) {
            firstBinding.executeBindingsInternal();
        }

        final ViewDataBinding secondBinding = secondStub.mViewDataBinding;
        // Checked independently of the first stub, so stubs can inflate in any order.
        if (secondBinding != null) {
            secondBinding.executeBindingsInternal();
        }

        final ViewDataBinding thirdBinding = thirdStub.mViewDataBinding;
        if (thirdBinding != null) {
            thirdBinding.executeBindingsInternal();
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }
}
