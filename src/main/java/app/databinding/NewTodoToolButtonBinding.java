package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the frame and icon views of the tool button.
 */
public abstract class NewTodoToolButtonBinding extends ViewDataBinding {
    public final FrameLayout containerFrame;

    public final ImageView iconImage;

    public final FrameLayout contentFrame;

    /**
     * Argument order must match what NewTodoToolButtonBindingImpl passes.
     */
    public NewTodoToolButtonBinding(View root,
                            FrameLayout containerFrame,
                            ImageView iconImage,
                            FrameLayout contentFrame) {
        super(0, root, null);
        this.containerFrame = containerFrame;
        this.iconImage = iconImage;
        this.contentFrame = contentFrame;
    }
}
