/*
 * Finishes each stage of the to-do completion screen's animations, with the work chosen by mode.
 * Mode 0 ends a fade-in: it wires throttled clicks on the countdown and action buttons, snaps the
 * four controls fully visible in place and starts the countdown. Mode 1 ends a fade-out by
 * snapping them hidden and shifted down by sizeDp. Mode 2 wires the remark panel's buttons and
 * raises the keyboard. Any other mode hides the controls, resets the label and runs a fade-in
 * whose end comes back here as mode 0.
 */
package app.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;

import com.pelvalin.notefairy.FinishTodoActivity;
import com.pelvalin.notefairy.R;
import com.jakewharton.rxbinding4.view.RxView;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import util.KeyboardUtils;

import java.util.concurrent.TimeUnit;

public final class FinishTodoAnimationEndListener extends AnimatorListenerAdapter {
    public final int mode;
    public final FinishTodoActivity activity;

    public FinishTodoAnimationEndListener(FinishTodoActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Each branch calls super first and then sets the views' final values outright, so they
        // end exactly in their final state whatever the last update frame left.
        switch (mode) {
            case 0:
                super.onAnimationEnd(animation);
                // throttleFirst(300 ms) passes the first click and drops any others within the
                // next 300 ms, so a double tap reaches FadeConsumer once; FadeConsumer modes 0 and
                // 1 tell the two buttons apart.
                RxView.clicks(activity.binding.countdownButton).throttleFirst(300, TimeUnit.MILLISECONDS)
                        .subscribe(new FadeConsumer(this, 0), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
                RxView.clicks(activity.binding.actionButton).throttleFirst(300, TimeUnit.MILLISECONDS)
                        .subscribe(new FadeConsumer(this, 1), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
                activity.binding.countdownLabel.setAlpha(1);
                activity.binding.countdownButton.setImageAlpha(255);
                activity.binding.actionLabel.setAlpha(1);
                activity.binding.actionButton.setImageAlpha(255);
                activity.binding.countdownLabel.setTranslationY(0);
                activity.binding.countdownButton.setTranslationY(0);
                activity.binding.actionLabel.setTranslationY(0);
                activity.binding.actionButton.setTranslationY(0);
                // intervalRange(0, 6, 0, 1 s) emits 0, 1, 2, 3, 4, 5: the first at once, then one
                // per second. It ticks on the computation scheduler but is delivered on the main
                // thread, so FadeConsumer mode 2 can touch views; the disposable is kept in
                // activity.countdown.
                activity.countdown = Observable.intervalRange(0L, 6L, 0L, 1L, TimeUnit.SECONDS, Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new FadeConsumer(this, 2), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
                return;
            case 1:
                super.onAnimationEnd(animation);
                activity.binding.countdownLabel.setAlpha(0);
                activity.binding.countdownButton.setImageAlpha(0);
                activity.binding.actionLabel.setAlpha(0);
                activity.binding.actionButton.setImageAlpha(0);
                activity.binding.countdownLabel.setTranslationY(activity.sizeDp);
                activity.binding.countdownButton.setTranslationY(activity.sizeDp);
                activity.binding.actionLabel.setTranslationY(activity.sizeDp);
                activity.binding.actionButton.setTranslationY(activity.sizeDp);
                return;
            case 2:
                super.onAnimationEnd(animation);
                // Cancel goes to TaskDispatcher mode 0 and save goes to RemarkSaveListener, each
                // limited to one click per 300 ms.
                RxView.clicks(activity.binding.remarkPanel.findViewById(R.id.remark_cancel_button)).throttleFirst(300, TimeUnit.MILLISECONDS)
                        .subscribe(new TaskDispatcher(0, this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
                RxView.clicks(activity.binding.remarkPanel.findViewById(R.id.new_board_remark)).throttleFirst(300, TimeUnit.MILLISECONDS)
                        .subscribe(new RemarkSaveListener(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
                // Focuses the remark text field and shows the soft keyboard once the panel has
                // finished animating.
                KeyboardUtils.showKeyboard(activity, activity.binding.remarkPanel.findViewById(R.id.new_remarks_content), 0);
                return;
            default:
                super.onAnimationEnd(animation);
                // The countdown label is reset to show 5 before the controls fade back in.
                activity.binding.countdownLabel.setText(String.format(activity.getString(R.string.back_home_count_down), 5));
                activity.binding.countdownLabel.setAlpha(0);
                activity.binding.countdownButton.setImageAlpha(0);
                activity.binding.actionLabel.setAlpha(0);
                activity.binding.actionButton.setImageAlpha(0);
                activity.binding.countdownLabel.setTranslationY(activity.sizeDp);
                activity.binding.countdownButton.setTranslationY(activity.sizeDp);
                activity.binding.actionLabel.setTranslationY(activity.sizeDp);
                activity.binding.actionButton.setTranslationY(activity.sizeDp);
                // Only one value is given; FinishTodoAnimationUpdateListener mode 2 reads the
                // animated fraction, not the value, so the 0-to-1 fraction drives the fade-in over
                // fadeDuration.
                ValueAnimator animator = ValueAnimator.ofFloat(300f);
                animator.addUpdateListener(new FinishTodoAnimationUpdateListener(activity, 2));
                // Chains to mode 0, so when this fade-in ends the buttons are wired again and the
                // countdown restarts.
                animator.addListener(new FinishTodoAnimationEndListener(activity, 0));
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.setDuration(activity.fadeDuration);
                animator.start();
                return;
        }
    }
}
