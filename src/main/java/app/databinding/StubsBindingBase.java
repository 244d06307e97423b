/*
 * Holds a root ConstraintLayout and three ViewStubProxy objects for NoteEditorBinding. The
 * constructor stores them in final fields. The subclass then links each proxy to itself and runs
 * each inflated stub's binding from executeBindings.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;


/**
 * Base binding class for a layout with a root {@link ConstraintLayout} and three view stubs.
 */
public abstract class StubsBindingBase extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    /**
     * The proxies are kept in the order the subclass fills them from slots 13, 14 and 15.
     */
    public final ViewStubProxy firstStub;

    public final ViewStubProxy secondStub;

    public final ViewStubProxy thirdStub;

    public StubsBindingBase(View root,
                            ConstraintLayout rootLayout,
                            ViewStubProxy firstStub,
                            ViewStubProxy secondStub,
                            ViewStubProxy thirdStub) {
        super(0, root, null);

        this.rootLayout = rootLayout;

        this.firstStub = firstStub;
        this.secondStub = secondStub;
        this.thirdStub = thirdStub;
    }
}
