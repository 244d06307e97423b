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
    }
}
