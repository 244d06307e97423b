package app.home;

import android.animation.ValueAnimator;

/** Fades a returning row's strike-through; the same R8 lambda group as AnimationUpdateListener (the name TodoCallback uses). */
public final class HomeAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final AnimationUpdateListener listener;

    public HomeAnimatorListener(Object extra, int kind, Object target) {
        listener = new AnimationUpdateListener(extra, kind, target);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        listener.onAnimationUpdate(animator);
    }
}
