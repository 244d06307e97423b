/*
 * Reacts to one item view's animation in one of two ways, fixed by the constructor that built it.
 * Kind 0 is owned by a SwipeDeleteAnimator. At start it records the row's position and item id in
 * MyApplication.instance, where animateAdd reads them to stagger later delays. At end it reports
 * the finished add and detaches itself. Kind 1 is owned by a RecyclerView: at start it records the
 * same values and blocks list touch, and at end it restores the view and may release touch again.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvalin.notefairy.MyApplication;
import ui.ClickGuard;

import app.list.TextViewHolder;
import touch.ListTouchListener;

public final class AnimationEndListener extends AnimatorListenerAdapter {
    /**
     * Either 0 or 1, and only the constructors set it; it decides which type owner is cast to, so
     * the two must stay paired.
     */
    public final int kind;
    public final RecyclerView.ViewHolder holder;
    public final Object owner;
    public final int position;
    public final long itemId;
    public static final int DEBUG_FLAG = 0;

    @Override
    public final void onAnimationCancel(Animator animator) {
        switch (kind) {
            case 0:
                super.onAnimationCancel(animator);
                return;
            case 1:
                super.onAnimationCancel(animator);
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int lastVisibleItemPosition;
        switch (kind) {
            case 0:
                super.onAnimationEnd(animator);
                ((SwipeDeleteAnimator) owner).dispatchAnimationFinished(holder);
                // A view's ViewPropertyAnimator is reused for every later animate() call and keeps
                // its listener, so the listener is cleared here to stop it firing for the next
                // animation.
                holder.itemView.animate().setListener(null);
                return;
            case 1:
                super.onAnimationEnd(animator);
                // Restores what an interrupted slide-in could leave behind and drops any staggered
                // start delay, so a reused view starts from a neutral state.
                holder.itemView.setAlpha(1.0F);
                holder.itemView.setTranslationX(0.0F);
                holder.itemView.animate().setStartDelay(0);
                lastVisibleItemPosition = ((LinearLayoutManager) ((RecyclerView) owner).getLayoutManager()).findLastVisibleItemPosition();
                // Touch is released only while needRefresh is false, and only when this row's
                // position equals the three lists' combined size (3 today, 2 later, 1 empty gives
                // 6) or is at or past the last visible row. Setting needRefresh keeps later rows
                // from repeating it.
                if (!MyApplication.needRefresh && (position == MyApplication.todayTodos.size() + MyApplication.laterTodos.size() + MyApplication.emptyList.size() || position >= lastVisibleItemPosition)) {
                    MyApplication.needRefresh = true;
                    ((RecyclerView) owner).setOnTouchListener(new ListTouchListener(0));
                    ClickGuard.listTouchEnabled = true;
                }
                return;
        }
    }


    @Override
    public final void onAnimationStart(Animator animator) {
        switch (kind) {
            case 0:
                super.onAnimationStart(animator);
                if (!(holder instanceof TextViewHolder)) {
                    // TextViewHolder rows are skipped, so they never become the reference row for
                    // the stagger in animateAdd.
                    MyApplication.instance.lastStartedPosition = position;
                    MyApplication.instance.lastStartedItemId = itemId;
                }
                return;
            case 1:
                super.onAnimationStart(animator);
                if (!(holder instanceof TextViewHolder)) {
                    MyApplication.instance.lastStartedPosition = position;
                    MyApplication.instance.lastStartedItemId = itemId;
                    // The touch listener stays unchanged when every system animation scale is zero
                    boolean animationsOn = true;
                    try {
                        // A missing setting leaves animationsOn true; the other two scales are
                        // read only when this one is exactly zero.
                        float duration = Settings.Global.getFloat(MyApplication.instance.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE);
                        Log.d("动画开关测试:动画时长_", "" + duration);
                        animationsOn = duration != 0f;
                    } catch (Settings.SettingNotFoundException e) {
                        e.printStackTrace();
                    }
                    if (!animationsOn) {
                        try {
                            float duration = Settings.Global.getFloat(MyApplication.instance.getContentResolver(), Settings.Global.TRANSITION_ANIMATION_SCALE);
                            animationsOn = duration != 0f;
                        } catch (Settings.SettingNotFoundException e) {
                            e.printStackTrace();
                            animationsOn = true;
                        }
                        if (!animationsOn) {
                            try {
                                float duration = Settings.Global.getFloat(MyApplication.instance.getContentResolver(), Settings.Global.WINDOW_ANIMATION_SCALE);
                                animationsOn = duration != 0f;
                            } catch (Settings.SettingNotFoundException e) {
                                e.printStackTrace();
                                animationsOn = true;
                            }
                            if (!animationsOn) {
                                return;
                            }
                        }
                    }
                    ((RecyclerView) owner).setOnTouchListener(new ListTouchListener(1));
                    // List touch stays blocked from here until a kind-1 onAnimationEnd meets its
                    // release condition.
                    ClickGuard.listTouchEnabled = false;
                }
                return;
        }
    }

    /**
     * Kind 0: owner is the animator to notify when the add finishes.
     */
    public AnimationEndListener(SwipeDeleteAnimator animator, RecyclerView.ViewHolder viewHolder, int position, long itemId) {
        kind = 0;
        owner = animator;
        holder = viewHolder;
        this.position = position;
        this.itemId = itemId;
    }

    /**
     * Kind 1: owner is the list whose touch listener is swapped.
     */
    public AnimationEndListener(RecyclerView.ViewHolder viewHolder, int position, long itemId, RecyclerView recyclerView) {
        kind = 1;
        holder = viewHolder;
        this.position = position;
        this.itemId = itemId;
        owner = recyclerView;
    }
}
