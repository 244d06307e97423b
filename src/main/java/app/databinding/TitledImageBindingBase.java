/*
 * Holds two ImageViews and two TextViews for TitledImageBinding, split into a right and a left
 * pair. The constructor stores them in final fields, so they cannot change after the binding is
 * built.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitledImageBindingBase extends ViewDataBinding {
    public static final int NO_VALUE = 0;

    /**
     * Comes from slot 2 of the subclass's bindings array.
     */
    public final ImageView rightIcon;
    public final ImageView leftIcon;
    public final TextView rightLabel;
    /**
     * Comes from slot 3 of the subclass's bindings array.
     */
    public final TextView leftLabel;

    public TitledImageBindingBase(View root,
                                  ImageView rightIcon,
                                  ImageView leftIcon,
                                  TextView rightLabel,
                                  TextView leftLabel) {
        super(0, root, null);
        this.rightIcon = rightIcon;
        this.leftIcon = leftIcon;
        this.rightLabel = rightLabel;
        this.leftLabel = leftLabel;
    }
}
