package com.pelvalin.notefairy.components;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A count on the "my" page (MyFragmentBinding): set its number with setText, then startRolling() rolls the shown
 * number up from 0 to it, setSpeeds(n) times as fast.
 */
public class NumberRollingView extends AppCompatTextView {
    /**
     * Divisor for the roll duration; setSpeeds keeps it at least 1.
     */
    private int speeds = 1;

    public NumberRollingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpeeds(int speeds) {
        this.speeds = Math.max(1, speeds);
    }

    /** Starts rolling up to the number the view holds. */
    public void startRolling() {
        int target;
        try {
            // Text that is not a whole number leaves the view as it is, with no roll.
            target = Integer.parseInt(getText().toString().trim());
        } catch (NumberFormatException e) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(0, target);
        // 40 ms per unit, capped at 1200 ms, then divided by speeds: 10 gives 400 ms, 50 gives
        // 1200 ms, 10 at speeds 2 gives 200 ms.
        animator.setDuration(Math.min(1200L, 40L * target) / speeds);
        animator.addUpdateListener(a -> setText(String.valueOf(a.getAnimatedValue())));
        animator.start();
    }
}
