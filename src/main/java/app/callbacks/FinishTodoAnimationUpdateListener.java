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

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (this.mode) {
            case 0:
                float animatedFraction = animation.getAnimatedFraction();
                this.activity.binding.countdownLabel.setAlpha(1 - animatedFraction);
                this.activity.binding.countdownButton.setImageAlpha((int) ((1 - animatedFraction) * 255.0f));
                this.activity.binding.actionLabel.setAlpha(1 - animatedFraction);
                this.activity.binding.actionButton.setImageAlpha((int) ((1 - animatedFraction) * 255.0f));
                this.activity.binding.countdownLabel.setTranslationY(this.activity.sizeDp * animatedFraction);
                this.activity.binding.countdownButton.setTranslationY(this.activity.sizeDp * animatedFraction);
                this.activity.binding.actionLabel.setTranslationY(this.activity.sizeDp * animatedFraction);
                this.activity.binding.actionButton.setTranslationY(this.activity.sizeDp * animatedFraction);
                return;
            case 1:
                float animatedFraction2 = animation.getAnimatedFraction();
                this.activity.binding.overlayView.setAlpha(animatedFraction2);
                this.activity.binding.titleView.setFraction(animatedFraction2);
                this.activity.binding.titleView.invalidate();
                return;
            default:
                float animatedFraction3 = animation.getAnimatedFraction();
                this.activity.binding.countdownLabel.setAlpha(animatedFraction3);
                this.activity.binding.countdownButton.setImageAlpha((int) (animatedFraction3 * 255.0f));
                this.activity.binding.actionLabel.setAlpha(animatedFraction3);
                this.activity.binding.actionButton.setImageAlpha((int) (animatedFraction3 * 255.0f));
                this.activity.binding.countdownLabel.setTranslationY(this.activity.sizeDp * (1 - animatedFraction3));
                this.activity.binding.countdownButton.setTranslationY(this.activity.sizeDp * (1 - animatedFraction3));
                this.activity.binding.actionLabel.setTranslationY(this.activity.sizeDp * (1 - animatedFraction3));
                this.activity.binding.actionButton.setTranslationY(this.activity.sizeDp * (1 - animatedFraction3));
                return;
        }
    }
}
