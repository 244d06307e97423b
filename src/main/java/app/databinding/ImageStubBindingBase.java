/*
 * Holds the typed views of a card layout for ImageStubBinding: a start and an end ImageView, the
 * card's ConstraintLayout and a ViewStubProxy for an optional hint. The constructor stores them in
 * final fields in a different order from the parameters, which has no effect on the result.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;


/**
 * Base binding class for a layout with two {@link ImageView}s and an optional view stub.
 */
public abstract class ImageStubBindingBase extends ViewDataBinding {
    public final ImageView startImage;
    public final ImageView endImage;
    public final ConstraintLayout cardLayout;
    /**
     * Proxy for the hint ViewStub. ImageStubBinding forwards executeBindings to its inflated
     * binding.
     */
    public final ViewStubProxy hintStub;

    public ImageStubBindingBase(View root,
                                ImageView startImage,
                                ImageView endImage,
                                ConstraintLayout cardLayout,
                                ViewStubProxy hintStub) {
        super(0, root, null);

        this.startImage = startImage;
        this.endImage = endImage;
        this.hintStub = hintStub;
        this.cardLayout = cardLayout;
    }
}
