package callbacks;

import android.animation.ValueAnimator;
import android.widget.ImageView;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * MainActivity.animateIconTint: the animated colour tints {@code icon} while {@code target} turns by
 * 45 degrees (from 45 to 90 when the top bar comes, from 0 to 45 when it goes).
 */
public class IconTintUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ImageView icon;
    public final boolean reversed;
    public final ImageView target;

    public IconTintUpdateListener(ImageView icon, boolean reversed, ImageView target) {
        this.icon = icon;
        this.reversed = reversed;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int color = (Integer) animation.getAnimatedValue();
        float progress = animation.getAnimatedFraction();
        if (icon.getDrawable() != null) DrawableCompat.setTint(icon.getDrawable().mutate(), color);
        target.setRotation(!reversed ? 45 + progress * 45 : progress * 45);
    }
}
