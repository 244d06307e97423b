/*
 * Animates list rows in one of two modes fixed at construction: mode 0 defers every animation to
 * DefaultItemAnimator, while mode 1 drives each row's ViewPropertyAnimator directly. In mode 1 an
 * added row slides in from the left while fading in, with start delays staggered through timing
 * state shared in MyApplication.instance. A removed row slides off to the right while fading out,
 * and a changed row cross-fades old into new. Added and changed rows report completion through
 * AnimationEndListener and DispatchEndListener, which call dispatchAnimationFinished.
 */
package app.animation;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvalin.notefairy.MyApplication;

import entity.TodoItem;
import app.list.NoteItemHolder;
import app.list.PlaceholderHolder;
import app.list.TextViewHolder;
import app.list.TodoViewHolder;
import listener.ItemAnimatorListener;

import java.time.ZonedDateTime;
import java.util.Objects;

public final class SwipeDeleteAnimator extends DefaultItemAnimator {
    public final int mode;

    public final void initAddDuration() {
        switch (mode) {
            case 0:
                setAddDuration(300);
                return;
            case 1:
                setAddDuration(300);
                return;
        }
    }

    public final void initRemoveDuration() {
        switch (mode) {
            case 0:
                setRemoveDuration(300);
                return;
            case 1:
                setRemoveDuration(300);
                return;
        }
    }

    /**
     * Mode 1 sets add, change and remove to 300 ms and leaves the move duration at the
     * DefaultItemAnimator default.
     */
    public SwipeDeleteAnimator() {
        this.mode = 1;
        initAddDuration();
        initChangeDuration();
        initRemoveDuration();
    }

    public final void initChangeDuration() {
        switch (mode) {
            case 0:
                setChangeDuration(300);
                return;
            case 1:
                setChangeDuration(300);
                return;
        }
    }

    /**
     * The argument is not read; this constructor selects mode 0 and also sets the move duration to
     * 300 ms.
     */
    public SwipeDeleteAnimator(int i) {
        this.mode = 0;
        initAddDuration();
        setMoveDuration(300);
        initRemoveDuration();
        initChangeDuration();
    }

    @Override
    public final void endAnimation(RecyclerView.ViewHolder viewHolder) {
        switch (mode) {
            case 0:
                super.endAnimation(viewHolder);
                return;
            case 1:
                super.endAnimation(viewHolder);
                // Mode 1 also undoes its own setup: it detaches the listener and resets alpha,
                // offset and start delay, so a row cut short mid-slide is not left hidden or off
                // screen.
                View view = viewHolder.itemView;
                view.animate().setListener(null);
                view.setAlpha(1.0F);
                view.setTranslationX(0.0F);
                view.animate().setStartDelay(0);
                return;
        }
    }

    @Override
    public final boolean animateAdd(final RecyclerView.ViewHolder viewHolder) {
        switch (mode) {
            case 0:
                super.animateAdd(viewHolder);
                return true;
            case 1:
                break;
        }
        // The loop body runs once; every path through it returns.
        while (true) {
            int position = viewHolder.getAbsoluteAdapterPosition();
            int index = viewHolder.getBindingAdapterPosition();
            View view = viewHolder.itemView;
            TodoItem item = null;
            if (viewHolder instanceof TodoViewHolder) {
                item = MyApplication.todayTodos.get(index);
            } else if (!(viewHolder instanceof NoteItemHolder) && !(viewHolder instanceof TextViewHolder)) {
                if (!(viewHolder instanceof PlaceholderHolder)) {
                    dispatchAddFinished(viewHolder);
                    return false;
                }
                item = MyApplication.emptyList.get(index);
            } else {
                item = MyApplication.laterTodos.get(index);
            }
            final long itemId = item.id;
            // Only ids already in pendingList slide in; an id seen for the first time is shown
            // directly and recorded below, so its next add animates.
            if (MyApplication.instance.pendingList.contains(Long.valueOf(itemId))) {
                // Starts one screen width to the left and fully transparent, then moves into place
                // over refreshInterval milliseconds.
                view.setTranslationX(-MyApplication.instance.getResources().getDisplayMetrics().widthPixels);
                view.setAlpha(0.0F);
                view.animate().translationX(0.0F).alpha(1.0F).setDuration(MyApplication.instance.refreshInterval);
                view.animate().setListener(new AnimationEndListener(this, viewHolder, position, itemId));
                if (!(viewHolder instanceof TextViewHolder)) {
                    final long now = ZonedDateTime.now().toInstant().toEpochMilli();
                    // Items added in quick succession are delayed by their distance from the last started one
                    if (now - MyApplication.instance.pendingTime > MyApplication.instance.fadeDuration) {
                        // More than fadeDuration after pendingTime, a new batch begins: the list
                        // holds only this id, and it starts without delay.
                        MyApplication.instance.staggeredItemIds.clear();
                        MyApplication.instance.staggeredItemIds.add(itemId);
                        MyApplication.instance.pendingTime = now;
                        MyApplication.instance.lastQueuedItemId = itemId;
                        view.animate().setStartDelay(0);
                    } else {
                        if (!(viewHolder instanceof TextViewHolder)) {
                            MyApplication.instance.staggeredItemIds.add(itemId);
                            MyApplication.instance.lastQueuedItemId = itemId;
                        }
                        // Delay is fadeDuration times the index gap to lastStartedItemId: with
                        // fadeDuration 100, list [a, b, c] and a last started, adding c waits 200
                        // ms and sets pendingTime to now + 200. An absent last-started id gives
                        // indexOf -1, so c would wait 300 ms.
                        view.animate().setStartDelay(MyApplication.instance.fadeDuration * Math.abs(MyApplication.instance.staggeredItemIds.indexOf(itemId) - MyApplication.instance.staggeredItemIds.indexOf(MyApplication.instance.lastStartedItemId)));
                        MyApplication.instance.pendingTime = MyApplication.instance.fadeDuration * Math.abs(MyApplication.instance.staggeredItemIds.indexOf(itemId) - MyApplication.instance.staggeredItemIds.indexOf(MyApplication.instance.lastStartedItemId)) + now;
                    }
                }
            }
            view.animate().start();
            if (!MyApplication.instance.pendingList.contains(Long.valueOf(itemId))) {
                dispatchAddFinished(viewHolder); // shown at once: no animation to wait for
                MyApplication.instance.pendingList.add(itemId);
            }
            // False tells RecyclerView nothing is queued for runPendingAnimations; any animation
            // is already running.
            return false;
        }
    }

    @Override
    public final boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromLeft, int fromTop, int toLeft, int toTop) {
        switch (mode) {
            case 0:
                return super.animateChange(oldHolder, newHolder, fromLeft, fromTop, toLeft, toTop);
            case 1:
                oldHolder.getAbsoluteAdapterPosition();
                int index = oldHolder.getBindingAdapterPosition();
                TodoItem item = null;
                if (oldHolder instanceof TodoViewHolder) {
                    item = MyApplication.todayTodos.get(index);
                } else if (!(oldHolder instanceof NoteItemHolder) && !(oldHolder instanceof TextViewHolder)) {
                    item = MyApplication.emptyList.get(index);
                } else {
                    item = MyApplication.laterTodos.get(index);
                }
                // Throws NullPointerException when the looked-up slot holds null, before either
                // view is touched.
                Objects.requireNonNull(item);
                View view = oldHolder.itemView;
                // The old view fades to 0 and the new one from 0 to 1 over the change duration;
                // each has its own DispatchEndListener, so each holder is reported separately.
                view.animate().setListener(new DispatchEndListener(this, view, oldHolder, 0));
                view.animate().alpha(0).setDuration(getChangeDuration()).start();
                view = newHolder.itemView;
                view.setAlpha(0.0F);
                view.animate().setListener(new DispatchEndListener(this, view, newHolder, 1));
                view.animate().alpha(1).setDuration(getChangeDuration()).start();
                return true;
            default:
                return super.animateChange(oldHolder, newHolder, fromLeft, fromTop, toLeft, toTop);
        }
    }

    @Override
    public final boolean animateMove(RecyclerView.ViewHolder viewHolder, int fromX, int fromY, int toX, int toY) {
        switch (mode) {
            case 0:
                return super.animateMove(viewHolder, fromX, fromY, toX, toY);
            case 1:
                return super.animateMove(viewHolder, fromX, fromY, toX, toY);
        }
        return super.animateMove(viewHolder, fromX, fromY, toX, toY);
    }

    @Override
    public final boolean animateRemove(RecyclerView.ViewHolder viewHolder) {
        switch (mode) {
            case 0:
                super.animateRemove(viewHolder);
                return true;
            case 1:
                View view = viewHolder.itemView;
                view.setTranslationX(0.0F);
                view.setAlpha(1.0f);
                // Slides the row one screen width to the right while fading it out over
                // refreshInterval, starting from a reset offset and full opacity.
                view.animate().translationX(MyApplication.instance.getResources().getDisplayMetrics().widthPixels).alpha(0.0F).setDuration(MyApplication.instance.refreshInterval);
                view.animate().setListener(new ItemAnimatorListener(this, 1, viewHolder));
                view.animate().start();
                return false;
        }
        return false;
    }

}
