/*
 * Animates the height of a collection item's background view, and in two of its modes also rotates
 * the arrow icon. Each frame writes the animated height into the shared LayoutParams, reassigns
 * them to the view and requests layout so the new height takes effect.
 */
package app.todo;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.pelvalin.notefairy.components.CollectionItemView;

public final class CollectionHeightAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final CollectionItemView view;
    public final ViewGroup.LayoutParams params;

    public CollectionHeightAnimator(CollectionItemView collectionItemView, ViewGroup.LayoutParams layoutParams, int type) {
        this.type = type;
        this.view = collectionItemView;
        this.params = layoutParams;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.type) {
            case 0:
                // Type 0 changes only the height and expects Integer values.
                this.params.height = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                this.view.binding.bgView.setLayoutParams(this.params);
                this.view.binding.bgView.requestLayout();
                return;
            case 1:
                float animatedFraction = valueAnimator.getAnimatedFraction();
                this.params.height = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                this.view.binding.bgView.setLayoutParams(this.params);
                this.view.binding.bgView.requestLayout();
                // The arrow turns from 180 back to 0 degrees; a fraction of 0.25 gives 135.
                this.view.binding.arrowIcon.setRotation(180.0f - (animatedFraction * 180.0f));
                return;
            default:
                // The default branch expects Float values, and the cast to int truncates, so 120.9
                // becomes a height of 120.
                float height = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                float fraction = valueAnimator.getAnimatedFraction();
                this.params.height = (int) height;
                this.view.binding.bgView.setLayoutParams(this.params);
                this.view.binding.bgView.requestLayout();
                // The arrow turns from 0 to 180 degrees, the reverse of type 1; a fraction of 0.25
                // gives 45.
                this.view.binding.arrowIcon.setRotation(fraction * 180.0f);
                return;
        }
    }
}
