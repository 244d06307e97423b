package app.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;

import com.pelvalin.notefairy.FinishTodoActivity;
import com.pelvalin.notefairy.R;
import com.bumptech.glide.c_2;
import com.bumptech.glide.e_2;
import loader.Scheduler;
import observer.ConsumerObserver;
import operators.IntervalRangeObservable;
import app.registry.HandlerRegistry;
import schedulers.AndroidSchedulers;
import util.KeyboardUtils;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class FinishTodoAnimationEndListener extends AnimatorListenerAdapter {
    public final int mode;
    public final FinishTodoActivity activity;

    public FinishTodoAnimationEndListener(FinishTodoActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        int i = this.mode;
        FinishTodoActivity activity = this.activity;
        switch (i) {
            case 0:
                super.onAnimationEnd(animation);
                e_2 countdownClicks = c_2.s(activity.binding.countdownButton);
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                countdownClicks.U((long) 300, timeUnit)
                        .Q(new ConsumerObserver(new FadeConsumer(this, 0), e_2.H, e_2.F));
                c_2.s(activity.binding.actionButton).U((long) 300, timeUnit)
                        .Q(new ConsumerObserver(new FadeConsumer(this, 1), e_2.H, e_2.F));
                activity.binding.countdownLabel.setAlpha(1);
                activity.binding.countdownButton.setImageAlpha(255);
                activity.binding.actionLabel.setAlpha(1);
                activity.binding.actionButton.setImageAlpha(255);
                activity.binding.countdownLabel.setTranslationY(0);
                activity.binding.countdownButton.setTranslationY(0);
                activity.binding.actionLabel.setTranslationY(0);
                activity.binding.actionButton.setTranslationY(0);
                TimeUnit intervalUnit = TimeUnit.SECONDS;
                Scheduler scheduler = HandlerRegistry.secondaryHandler;
                Objects.requireNonNull(intervalUnit, "unit is null");
                Objects.requireNonNull(scheduler, "scheduler is null");
                new IntervalRangeObservable(6L, Math.max(0L, 0L), Math.max(0L, 1L), intervalUnit, scheduler)
                        .E(AndroidSchedulers.mainThread())
                        .Q(new ConsumerObserver(new FadeConsumer(this, 2), e_2.H, e_2.F));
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
                c_2.s(activity.binding.remarkPanel.findViewById(2131361922)).U(300, TimeUnit.MILLISECONDS)
                        .Q(new ConsumerObserver(new TaskDispatcher(0, this), e_2.H, e_2.F));
                c_2.s(activity.binding.remarkPanel.findViewById(R.id.new_board_remark)).U(300, TimeUnit.MILLISECONDS)
                        .Q(new ConsumerObserver(new RemarkSaveListener(this), e_2.H, e_2.F));
                KeyboardUtils.showKeyboard(activity, (EditText) activity.binding.remarkPanel.findViewById(R.id.new_remarks_content), 0);
                return;
            default:
                super.onAnimationEnd(animation);
                activity.binding.countdownLabel.setText(String.format(activity.getString(2131886143), 5));
                activity.binding.countdownLabel.setAlpha(0);
                activity.binding.countdownButton.setImageAlpha(0);
                activity.binding.actionLabel.setAlpha(0);
                activity.binding.actionButton.setImageAlpha(0);
                activity.binding.countdownLabel.setTranslationY(activity.sizeDp);
                activity.binding.countdownButton.setTranslationY(activity.sizeDp);
                activity.binding.actionLabel.setTranslationY(activity.sizeDp);
                activity.binding.actionButton.setTranslationY(activity.sizeDp);
                ValueAnimator animator = ValueAnimator.ofFloat(300f);
                animator.addUpdateListener(new FinishTodoAnimationUpdateListener(activity, 2));
                animator.addListener(new FinishTodoAnimationEndListener(activity, 0));
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.setDuration(activity.fadeDuration);
                animator.start();
                return;
        }
    }
}
