package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;


/**
 * Base binding class for a layout with a root {@link ConstraintLayout} and three view stubs.
 */
public abstract class StubsBindingBase extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    public final CollectionDao firstStub;

    public final CollectionDao secondStub;

    public final CollectionDao thirdStub;

    public StubsBindingBase(View root,
                            ConstraintLayout rootLayout,
                            CollectionDao firstStub,
                            CollectionDao secondStub,
                            CollectionDao thirdStub) {
        super(0, root, null);

        this.rootLayout = rootLayout;

        this.firstStub = firstStub;
        this.secondStub = secondStub;
        this.thirdStub = thirdStub;
    }
}
