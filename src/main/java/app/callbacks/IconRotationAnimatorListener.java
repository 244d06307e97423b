/*
 * Per-frame update for an animator whose values are colour ints: each frame tints icon with the
 * current colour and rotates target by the elapsed fraction.
 */
package app.callbacks;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.drawable.DrawableCompat;

public final class IconRotationAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final ImageView icon;
    public final boolean reversed;
    public final View target;

    public IconRotationAnimatorListener(ImageView icon, boolean reversed, ImageView target) {
        this.icon = icon;
        this.reversed = reversed;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animated value must be an Integer, as from an ARGB or int animator, or the cast
        // fails.
        int color = (Integer) animation.getAnimatedValue();
        float progress = animation.getAnimatedFraction();
        DrawableCompat.setTint(icon.getDrawable(), color);
        // Not reversed turns from 45° to 90°, reversed from 0° to 45°; at fraction 0.5 that is
        // 67.5° or 22.5°.
        target.setRotation(!reversed ? 45 + progress * 45 : progress * 45);
    }
}
