package app.list;

import androidx.recyclerview.widget.RecyclerView;

/** ItemAnimatorListener under the name FinishedTodoSearchAdapter uses (its rows' entry animation, kind 1). */
public final class AnimationEndListener extends ItemAnimatorListener {
    public AnimationEndListener(RecyclerView.Adapter adapter, int position, RecyclerView.ViewHolder holder, int kind) {
        super(adapter, position, holder, kind);
    }
}
