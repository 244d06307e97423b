package app.list;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Entry animation of a row of the finished to-do lists (kind 0: CalendarAdapter, kind 1:
 * FinishedTodoSearchAdapter): when a row starts it becomes the adapter's last animated position,
 * which staggers the rows after it; the row is left in place when it ends.
 */
public class ItemAnimatorListener extends AnimatorListenerAdapter {
    public final RecyclerView.Adapter adapter;
    public final int position;
    public final RecyclerView.ViewHolder holder;
    public final int kind;

    public ItemAnimatorListener(RecyclerView.Adapter adapter, int position, RecyclerView.ViewHolder holder, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        if (kind == 0) ((CalendarAdapter) adapter).lastAnimatedPosition = position;
        else ((FinishedTodoSearchAdapter) adapter).lastAnimatedPosition = position;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        holder.itemView.animate().setListener(null);
        holder.itemView.setAlpha(1.0f);
        holder.itemView.setTranslationY(0.0f);
    }
}
