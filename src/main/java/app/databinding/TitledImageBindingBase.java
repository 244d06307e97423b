package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitledImageBindingBase extends ViewDataBinding {
    public static final int NO_VALUE = 0;

    public final ImageView primaryImage;
    public final ImageView secondaryImage;
    public final TextView titleText;
    public final TextView captionText;
    // The names NewTodoPageTaskTypeButton reads the same views by.
    public final ImageView leftIcon, rightIcon;
    public final TextView leftLabel, rightLabel;

    public TitledImageBindingBase(View root,
                                  ImageView primaryImage,
                                  ImageView secondaryImage,
                                  TextView titleText,
                                  TextView captionText) {
        super(0, root, null);
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
        this.titleText = titleText;
        this.captionText = captionText;
        leftIcon = secondaryImage;
        rightIcon = primaryImage;
        leftLabel = captionText;
        rightLabel = titleText;
    }
}
