/*
 * Handles the finish screen's two buttons and its countdown ticks. All three share the activity's
 * finishRequested flag, so only the first of them to act leaves the screen or opens the remark
 * panel. Kinds 0 and 2 leave through finishWithResult. Kind 1 starts a fade animator driven by
 * FinishTodoAnimationUpdateListener mode 0, ending in FinishTodoAnimationEndListener mode 1, and
 * fades in the remark panel, whose end goes to mode 2.
 */
package app.callbacks;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.pelvalin.notefairy.FinishTodoActivity;
import com.pelvalin.notefairy.R;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * The finish screen after the tick (FinishTodoAnimationEndListener case 0): kind 0 is its back-home
 * button (leave now), kind 1 its remark button (stop the countdown, fade the buttons out and open the
 * remark panel), kind 2 each second of the 5-s countdown (0..5), which leaves the screen at its end.
 */
public final class FadeConsumer implements Consumer {
    /**
     * Gives access to the activity that each kind reads and changes.
     */
    public final FinishTodoAnimationEndListener owner;
    public final int kind;

    public FadeConsumer(FinishTodoAnimationEndListener owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void accept(Object obj) {
        FinishTodoActivity activity = owner.activity;
        switch (kind) {
            case 0:
                // Once the flag is set, a repeated tap or a later tick does nothing.
                if (!activity.finishRequested) {
                    activity.finishRequested = true;
                    FinishTodoActivity.finishWithResult(activity);
                }
                return;
            case 1:
                if (activity.finishRequested) {
                    return;
                }
                // The flag is set before animating, so later ticks neither change the label nor
                // leave the screen while the remark panel opens.
                activity.finishRequested = true;
                ValueAnimator fadeOut = ValueAnimator.ofFloat(0f, 1f);
                fadeOut.addUpdateListener(new FinishTodoAnimationUpdateListener(activity, 0));
                fadeOut.addListener(new FinishTodoAnimationEndListener(activity, 1));
                fadeOut.setInterpolator(new AccelerateDecelerateInterpolator());
                fadeOut.setDuration(activity.fadeDuration);
                fadeOut.start();
                View panel = activity.binding.remarkPanel;
                // Alpha is set to 0 before the panel turns visible, so it does not appear fully
                // drawn before it fades in.
                panel.setAlpha(0f);
                panel.setVisibility(View.VISIBLE);
                panel.animate().alpha(1f).setDuration(activity.fadeDuration)
                        .setListener(new FinishTodoAnimationEndListener(activity, 2));
                return;
            default:
                if (activity.finishRequested) {
                    return;
                }
                // obj is the tick number as a Long. Tick 2 shows 3, and tick 5 shows 0 and leaves.
                // Any tick above 5 also leaves, because left <= 0.
                long left = 5 - (Long) obj;
                activity.binding.countdownLabel.setText(String.format(activity.getString(R.string.back_home_count_down), left));
                if (left <= 0) {
                    activity.finishRequested = true;
                    FinishTodoActivity.finishWithResult(activity);
                }
        }
    }
}
