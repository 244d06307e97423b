/*
 * Sets the remark panel's height on each animation frame.
 */
package app.callbacks;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.pelvalin.notefairy.FinishTodoActivity;

/** @noinspection ALL*/
public final class ListHeightAnimator implements ValueAnimator.AnimatorUpdateListener {
	
	public final FinishTodoActivity activity;
	public final int targetHeight;
	
	public ListHeightAnimator(final FinishTodoActivity activity, final int targetHeight) {
		this.activity = activity;
		this.targetHeight = targetHeight;
	}
	
	@Override
	public final void onAnimationUpdate(final ValueAnimator animation) {
		final float fraction = animation.getAnimatedFraction();
		final ViewGroup.LayoutParams lp = activity.containerLayoutParams;
		// Height is the animated share of targetHeight added to activity.counter; with
		// targetHeight 300, counter 100 and fraction 0.5 it is 250.
		lp.height = (int) (targetHeight * fraction + activity.counter);
		// Re-applying the params makes the panel lay out at the new height.
		activity.binding.remarkPanel.setLayoutParams(lp);
	}
}
