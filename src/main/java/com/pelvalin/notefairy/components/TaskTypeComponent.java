/*
 * Hosts a task-type card whose content is a ViewPager2 filled by a TaskTypePagerAdapter. The
 * adapter gets references back to the pager and to this component, so its pages can change pages
 * and reach the card. Only the two-argument constructor inflates the layout and builds the pager;
 * with the one-argument constructor, viewPager and adapter stay null. The card slides in from the
 * right and out to the left, recording 1 or 0 in state. Both slides share the animator listener
 * attached once in the constructor.
 */
package com.pelvalin.notefairy.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import animation.ExitAnimationListener;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.pelvalin.notefairy.R;

import dialog.InfoCardChangeListener;

import app.list.TaskTypePagerAdapter;

public class TaskTypeComponent extends ConstraintLayout {
    public int state;
    public InfoCardChangeListener currentInfoCardChangeListener = null;
    public ChooseDateTimeButton deadlineButton, notifyButton;
    public TaskTypePagerAdapter adapter;
    public ViewPager2 viewPager;
    /** The repeat options page (weekly / monthly days / yearly), reset when the task turns single. */
    public final Options repeatOptions = new Options();

    public final class Options {
        public void reset() {
            // Each link is checked because the adapter is null when the layout was never inflated,
            // and the repeat fragment or its weekday page may not exist yet. Tab 0 is selected
            // only when all three are present.
            if (adapter != null && adapter.repeatChooserFragment != null && adapter.repeatChooserFragment.weekdayPage != null) {
                adapter.repeatChooserFragment.selectTab(0);
            }
        }
    }

    /** Clears the reminder and deadline buttons (a task switching between single and repeating loses both). */
    public final void resetButtons() {
        // Either button may be unset, because both are linked in from outside through the setters.
        // Null entries are skipped.
        for (ChooseDateTimeButton button : new ChooseDateTimeButton[]{notifyButton, deadlineButton}) {
            if (button != null) {
                // 0L is the cleared value, and refreshDisplay is called so the button shows it.
                button.setData(0L);
                button.refreshDisplay();
            }
        }
    }

    public TaskTypeComponent(Context context) {
        super(context);
    }

    public TaskTypeComponent(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        View v = LayoutInflater.from(context).inflate(R.layout.view_task_type_infocard, this, true);
        viewPager = v.findViewById(R.id.task_type_infocard_viewpager);
        // Swiping is off, so pages change only through code, such as the pager reference handed to
        // the adapter.
        viewPager.setUserInputEnabled(false);
        viewPager.setOffscreenPageLimit(1);
        // The context must be a FragmentActivity, whose fragment manager and lifecycle own the
        // pager's fragments.
        adapter = new TaskTypePagerAdapter(((FragmentActivity) context).getSupportFragmentManager(), ((FragmentActivity) context).getLifecycle());
        adapter.viewPager = viewPager;
        adapter.taskTypeComponent = this;
        viewPager.setAdapter(adapter);
        // A view keeps a single ViewPropertyAnimator, so this listener also receives the
        // animations that slideOut and slideIn start later.
        animate().setListener(new ExitAnimationListener(7, this));
    }

    //==================================infocard action==========================

    public final void slideOut() {
        // state is set before the animation runs, so it changes at once and does not wait for the
        // card to finish moving.
        this.state = 0;
        // Position and opacity are reset, so the card always leaves from the shown spot; it then
        // moves left by its own width while fading out over 300ms.
        setTranslationX(0f);
        setAlpha(1f);

        animate()
                .translationX(-getWidth())
                .alpha(0f)
                .setDuration(300)
                .start();
    }

    public final void slideIn() {
        this.state = 1;
        // Made visible in case it was hidden, then placed one screen width to the right and slid
        // back to its resting position at full opacity.
        setVisibility(VISIBLE);
        setTranslationX(getContext().getResources().getDisplayMetrics().widthPixels);
        setAlpha(1f);
        animate()
                .translationX(0f)
                .setDuration(300)
                .start();
    }

    //=============================getter/setter===============================

    public void setActiveBtn(NewTodoPageTaskTypeButton button) {
        activeButton = button;
        button.getTaskType();
        button.getTaskTypeData();
    }

    public NewTodoPageTaskTypeButton activeButton = null;

    public ChooseDateTimeButton getDeadlineButton() {
        return deadlineButton;
    }

    public void setDeadlineButton(ChooseDateTimeButton deadlineButton) {
        this.deadlineButton = deadlineButton;
    }

    public ChooseDateTimeButton getNotifyButton() {
        return notifyButton;
    }

    public void setNotifyButton(ChooseDateTimeButton notifyButton) {
        this.notifyButton = notifyButton;
    }

    public void setOnCurrentInfoCardChangeListener(InfoCardChangeListener currentInfoCardChangeListener) {
        this.currentInfoCardChangeListener = currentInfoCardChangeListener;
    }
}
