/*
 * Finishes one half of the cross-fade that SwipeDeleteAnimator.animateChange starts: kind 0 sits
 * on the outgoing view and any other kind on the incoming one. At start it clears the horizontal
 * offset and sets alpha to where that half begins, 1 for outgoing and 0 for incoming. At end it
 * detaches itself and reports the holder's change as done to the owner.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class DispatchEndListener extends AnimatorListenerAdapter {
    public final int kind;
    public final SwipeDeleteAnimator owner;
    public final View view;
    public final RecyclerView.ViewHolder holder;

    @Override
    public final void onAnimationCancel(Animator animator) {
        switch (kind) {
            case 0:
                super.onAnimationCancel(animator);
                return;
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (kind) {
            case 0:
                super.onAnimationEnd(animator);
                // Detached before dispatching, because the view's reused ViewPropertyAnimator
                // would otherwise call this listener again on its next animation.
                holder.itemView.animate().setListener(null);
                owner.dispatchAnimationFinished(holder);
                return;
            default:
                super.onAnimationEnd(animator);
                holder.itemView.animate().setListener(null);
                owner.dispatchAnimationFinished(holder);
                return;
        }
    }


    @Override
    public final void onAnimationStart(Animator animator) {
        switch (kind) {
            case 0:
                super.onAnimationStart(animator);
                view.setAlpha(1);
                view.setTranslationX(0);
                return;
            default:
                super.onAnimationStart(animator);
                view.setAlpha(0);
                view.setTranslationX(0);
                return;
                
        }
    }

    public DispatchEndListener(SwipeDeleteAnimator animator, View swipeView, RecyclerView.ViewHolder viewHolder, int kind) {
        this.kind = kind;
        this.owner = animator;
        this.view = swipeView;
        this.holder = viewHolder;
    }
}
