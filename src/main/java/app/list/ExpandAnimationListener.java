/*
 * Collapses a FAQ row's container frame by frame, driving both its height and its footer rotation
 * from one shared fraction.
 */
package app.list;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

public final class ExpandAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    
    public final ViewGroup.LayoutParams params;
    public final int targetHeight;
    public final ViewGroup view;
    public final FaqViewHolder holder;

    public ExpandAnimationListener(ViewGroup.LayoutParams params, int targetHeight, ViewGroup view, FaqViewHolder holder) {
        this.params = params;
        this.targetHeight = targetHeight;
        this.view = view;
        this.holder = holder;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // FaqClickListener runs this animator from 0 to 1, so fraction falls from 1 to 0. At a
        // value of 0.25 it is 0.75, giving 75% of targetHeight and a footer rotation of 67.5
        // degrees.
        float fraction = 1.0f - ((Float) animation.getAnimatedValue()).floatValue();

        int h = (int) (this.targetHeight * fraction);
        this.params.height = h;
        // The params are written back and a layout is requested so the new height takes effect on
        // every frame.
        this.view.setLayoutParams(this.params);
        this.view.requestLayout();

        this.holder.footerView.setRotation(fraction * 90);
    }
}
