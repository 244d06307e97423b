/*
 * Sets the frame-by-frame look of the to-do completion screen from the animator's fraction, chosen
 * by mode. Mode 0 fades the countdown and action controls out while sliding them down by up to
 * sizeDp. Mode 1 fades in the overlay and advances the title view. Any other mode fades the
 * controls in while sliding them up into place.
 */
package app.callbacks;

import android.animation.ValueAnimator;

import com.pelvalin.notefairy.FinishTodoActivity;

public final class FinishTodoAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final FinishTodoActivity activity;

    public FinishTodoAnimationUpdateListener(FinishTodoActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (this.mode) {
            case 0:
                // At fraction 0.5 the labels get alpha 0.5, the buttons get image alpha (int)127.5
                // = 127, and every control is moved down by half of sizeDp.
                float fadeOutFraction = animation.getAnimatedFraction();
                this.activity.binding.countdownLabel.setAlpha(1 - fadeOutFraction);
                this.activity.binding.countdownButton.setImageAlpha((int) ((1 - fadeOutFraction) * 255.0f));
                this.activity.binding.actionLabel.setAlpha(1 - fadeOutFraction);
                this.activity.binding.actionButton.setImageAlpha((int) ((1 - fadeOutFraction) * 255.0f));
                this.activity.binding.countdownLabel.setTranslationY(this.activity.sizeDp * fadeOutFraction);
                this.activity.binding.countdownButton.setTranslationY(this.activity.sizeDp * fadeOutFraction);
                this.activity.binding.actionLabel.setTranslationY(this.activity.sizeDp * fadeOutFraction);
                this.activity.binding.actionButton.setTranslationY(this.activity.sizeDp * fadeOutFraction);
                return;
            case 1:
                float overlayFraction = animation.getAnimatedFraction();
                this.activity.binding.overlayView.setAlpha(overlayFraction);
                this.activity.binding.titleView.setFraction(overlayFraction);
                // invalidate() schedules a redraw so the title is drawn with the new fraction.
                this.activity.binding.titleView.invalidate();
                return;
            default:
                // Mirrors mode 0. At fraction 0.25 the image alpha is (int)63.75 = 63, and the
                // controls sit 0.75 × sizeDp below their resting place.
                float fadeInFraction = animation.getAnimatedFraction();
                this.activity.binding.countdownLabel.setAlpha(fadeInFraction);
                this.activity.binding.countdownButton.setImageAlpha((int) (fadeInFraction * 255.0f));
                this.activity.binding.actionLabel.setAlpha(fadeInFraction);
                this.activity.binding.actionButton.setImageAlpha((int) (fadeInFraction * 255.0f));
                this.activity.binding.countdownLabel.setTranslationY(this.activity.sizeDp * (1 - fadeInFraction));
                this.activity.binding.countdownButton.setTranslationY(this.activity.sizeDp * (1 - fadeInFraction));
                this.activity.binding.actionLabel.setTranslationY(this.activity.sizeDp * (1 - fadeInFraction));
                this.activity.binding.actionButton.setTranslationY(this.activity.sizeDp * (1 - fadeInFraction));
                return;
        }
    }
}
