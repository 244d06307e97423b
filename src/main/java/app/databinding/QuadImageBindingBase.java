/*
 * Holds four ImageViews for QuadImageBinding, named by grid corner. The constructor stores them in
 * final fields, so each corner's view is fixed for the life of the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Keeps no bindable variables. Its subclass only tracks a dirty flag.
 */
public abstract class QuadImageBindingBase extends ViewDataBinding {
    public final ImageView topLeftImage;
    public final ImageView topRightImage;
    public final ImageView bottomLeftImage;
    public final ImageView bottomRightImage;

    public QuadImageBindingBase(View root,
                                ImageView topLeftImage,
                                ImageView topRightImage,
                                ImageView bottomLeftImage,
                                ImageView bottomRightImage) {
        super(0, root, null);
        this.topLeftImage = topLeftImage;
        this.topRightImage = topRightImage;
        this.bottomLeftImage = bottomLeftImage;
        this.bottomRightImage = bottomRightImage;
    }
}
