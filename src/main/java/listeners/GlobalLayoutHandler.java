package listeners;

import android.animation.ValueAnimator;
import android.view.ViewTreeObserver;

import app.callbacks.FinishTodoAnimationEndListener;
import app.callbacks.FinishTodoAnimationUpdateListener;
import com.pelvalin.notefairy.FinishTodoActivity;

/**
 * Kind 2: once FinishTodoActivity's card is laid out, the finishing animation runs (the card's
 * progress fills); at its end the countdown with its undo and remark buttons comes in.
 */
public class GlobalLayoutHandler implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final FinishTodoActivity activity;

    public GlobalLayoutHandler(int kind, FinishTodoActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        if (activity.binding == null) return;
        activity.binding.leftIcon.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new FinishTodoAnimationUpdateListener(activity, 1));
        animator.addListener(new FinishTodoAnimationEndListener(activity, 3));
        animator.setDuration(activity.animationDuration);
        animator.start();
    }
}
