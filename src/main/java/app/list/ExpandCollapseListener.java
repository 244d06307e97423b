/*
 * Opens or closes the tapped FAQ row frame by frame. Mode 0 opens it and any other mode closes it.
 * Each frame it resizes the container of the owner's holder and records on the adapter's
 * selectedPosition which row is open.
 */
package app.list;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

public final class ExpandCollapseListener implements ValueAnimator.AnimatorUpdateListener {
    
    public final FaqClickListener owner;
    public final ViewGroup.LayoutParams params;
    public final int targetHeight;
    public final int mode;

    public ExpandCollapseListener(FaqClickListener owner, ViewGroup.LayoutParams params, int targetHeight, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.params = params;
        this.targetHeight = targetHeight;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {

        // Mode 0 uses the animated fraction, 0 to 1, to grow the height from 0 to targetHeight.
        // For example, half way through on a 200 px target gives 100 px, and the footer turns
        // toward 90 degrees.
        switch (mode) {
            case 0:
                float fraction = animation.getAnimatedFraction();
                params.height = (int) (targetHeight * fraction);
                ((FaqViewHolder) owner.holder).container.setLayoutParams(params);
                
                FaqViewHolder holder = (FaqViewHolder) owner.holder;
                holder.container.requestLayout();
                
                holder.footerView.setRotation(fraction * 90.0f);
                // This is rewritten on every frame, so the adapter sees this row as open from the
                // first update on.
                owner.adapter.selectedPosition = owner.position;
                break; // case 0: Expand
                
            default:
                // FaqClickListener supplies this value falling from 1 to 0, so the height shrinks
                // to 0. The footer rotation is not touched in this mode.
                float value = (Float) animation.getAnimatedValue();
                params.height = (int) (targetHeight * value);
                
                ViewGroup container = ((FaqViewHolder) owner.holder).container;
                container.setLayoutParams(params);
                container.requestLayout();
                
                // -1 means no row is open, the value FaqClickListener tests before folding a
                // previous row.
                owner.adapter.selectedPosition = -1;
        }
    }
}
