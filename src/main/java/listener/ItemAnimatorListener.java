/*
 * Finishes a row's remove animation: it detaches itself from the view's animator, restores the
 * view's alpha and horizontal offset so a reused view appears normally, then reports the holder as
 * finished to the item animator.
 */
package listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.recyclerview.widget.RecyclerView;

/** End of SwipeDeleteAnimator's remove animation (kind 1): the row is done, the animator is told so. */
public final class ItemAnimatorListener extends AnimatorListenerAdapter {
    public final RecyclerView.ItemAnimator animator;
    public final int kind;
    public final RecyclerView.ViewHolder holder;

    public ItemAnimatorListener(RecyclerView.ItemAnimator animator, int kind, RecyclerView.ViewHolder holder) {
        this.animator = animator;
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Clearing the listener first keeps this end callback from running again on later
        // animations of the same view.
        holder.itemView.animate().setListener(null);
        holder.itemView.setAlpha(1.0f);
        holder.itemView.setTranslationX(0.0f);
        // Reported only after the view is reset, so RecyclerView can reuse the holder as it is.
        animator.dispatchAnimationFinished(holder);
    }
}
