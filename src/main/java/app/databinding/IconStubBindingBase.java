/*
 * Holds the typed views of an icon layout for IconStubBinding: a leading and a trailing ImageView,
 * the root ConstraintLayout and a ViewStubProxy. The constructor only assigns them to final
 * fields, so they cannot be swapped after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;


/**
 * Base binding class for a row with two icons and an optional view stub.
 */
public abstract class IconStubBindingBase extends ViewDataBinding {
    public final ImageView leadingIcon;
    public final ImageView trailingIcon;
    public final ConstraintLayout rowLayout;
    /**
     * Proxy for the optional ViewStub. IconStubBinding runs the bindings of its inflated layout.
     */
    public final ViewStubProxy overflowStub;

    public IconStubBindingBase(View root,
                               ImageView leadingIcon,
                               ImageView trailingIcon,
                               ConstraintLayout rowLayout,
                               ViewStubProxy overflowStub) {
        super(0, root, null);
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.rowLayout = rowLayout;
        this.overflowStub = overflowStub;
    }
}
