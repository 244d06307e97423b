/*
 * Shows a to-do's task type as an icon and a label, with a second icon and label pair used for a
 * 300 ms transition in which the old content slides 40 dp right and fades out while the new
 * content arrives from 40 dp left. It keeps taskType, its extra data string and lastTaskType, the
 * type whose icon is shown. switchTaskType animates a change and, when the icon changes, clears
 * the notify and deadline date buttons, so setNotifyButton and setDeadlineButton must be called
 * first. setTaskTypeInstant applies a type at once without clearing anything. Type 0 shows the
 * to-do icon and the regular label, and any other type shows the bell icon and the notify label.
 */
package com.pelvalin.notefairy.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import app.databinding.TitledImageBindingBase;

import com.pelvalin.notefairy.R;

import dialog.OnTaskTypeChangeListener;

import ui.TodoUtils;

public class NewTodoPageTaskTypeButton extends ConstraintLayout {
    public final Context context;
    public final ImageView leftIcon;
    public final TextView leftLabel;
    public final ImageView rightIcon;
    public final TextView rightLabel;

    /**
     * Read once from the toolStyle attribute, defaulting to 0.
     */
    public final int styleIndex;
    /**
     * Type whose icon is shown. It changes in setTaskTypeInstant, and in switchTaskType only when
     * the icon swaps.
     */
    public int lastTaskType = 0;
    public int taskType = 0;
    public String taskTypeData;

    public ChooseDateTimeButton notifyButton;
    public ChooseDateTimeButton deadlineButton;

    public NewTodoPageTaskTypeButton(Context context) {
        this(context, null);
    }

    public NewTodoPageTaskTypeButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        this.context = context;
        TitledImageBindingBase binding = DataBindingUtil.inflate(LayoutInflater.from(this.getContext()), R.layout.btn_task_type, this, true);
        this.leftIcon = binding.leftIcon;
        this.rightIcon = binding.rightIcon;
        this.leftLabel = binding.leftLabel;
        this.rightLabel = binding.rightLabel;
        // The styled attributes are read after the layout is inflated and are recycled right after
        // use.
        TypedArray attrs = context.obtainStyledAttributes(attributeSet, R.styleable.NewTodoToolBtn);
        this.styleIndex = attrs.getInteger(R.styleable.NewTodoToolBtn_toolStyle, 0);
        attrs.recycle();
    }

    public int getTaskType() {
        return this.taskType;
    }

    public String getTaskTypeData() {
        return this.taskTypeData;
    }

    /**
     * Puts the views straight into the end state of a switch: the right label and the left icon
     * are visible at rest, while the left label and the right icon sit 40 dp left with alpha 0.
     * Both the type and lastTaskType are set, so a later switch compares against this type.
     */
    public final void setTaskTypeInstant(int type, String extraData) {
        this.lastTaskType = type;
        this.taskType = type;
        this.taskTypeData = extraData;
        this.leftLabel.setText(this.rightLabel.getText());

        if (this.taskType == 0) {
            this.leftIcon.setImageResource(R.drawable.ic_to_do);
            this.rightLabel.setText(this.getContext().getString(R.string.title_regular_task));
        } else {
            this.leftIcon.setImageResource(R.drawable.ic_bell);
            this.rightLabel.setText(this.getContext().getString(R.string.title_notify_task));
        }

        this.leftLabel.setTranslationX(-TodoUtils.dpToPx(this.getContext(), 40.0F));
        this.leftLabel.setAlpha(0.0F);
        this.rightLabel.setTranslationX(0.0F);
        this.rightLabel.setAlpha(1.0F);
        this.rightIcon.setTranslationX(-TodoUtils.dpToPx(getContext(), 40.0F));
        this.rightIcon.setAlpha(0.0F);
        this.leftIcon.setTranslationX(0.0F);
        this.leftIcon.setAlpha(1.0F);
    }

    /**
     * Changes only the field. Nothing is redrawn, and lastTaskType and taskTypeData stay as they
     * were.
     */
    public void setTaskType(int type) {
        this.taskType = type;
    }

    public final void switchTaskType(int type, String extraData) {
        this.taskType = type;
        this.taskTypeData = extraData;
        // The old text moves into leftLabel, which fades out to the right, while rightLabel starts
        // 40 dp left and slides back to 0 with the new text.
        this.leftLabel.setText(this.rightLabel.getText());
        this.leftLabel.setTranslationX(0.0F);
        this.leftLabel.setAlpha(1.0F);
        this.rightLabel.setTranslationX(-TodoUtils.dpToPx(this.getContext(), 40.0F));
        this.rightLabel.setAlpha(0.0F);
        if (this.taskType == 0) {
            this.rightLabel.setText(this.context.getString(R.string.title_regular_task));
        } else {
            this.rightLabel.setText(this.context.getString(R.string.title_notify_task));
        }

        // The icon only changes between a regular task and a non-regular one
        if (Math.abs(this.lastTaskType - this.taskType) == Math.max(this.lastTaskType, this.taskType) && Math.max(this.lastTaskType, this.taskType) != 0) {
            // For non-negative types, the test holds exactly when one of the two types is 0. For
            // example, last 0 and new 2 gives |−2| = 2 = max, so the icon swaps; last 1 and new 2
            // gives 1 ≠ 2, and equal types give 0, so neither swaps.
            this.rightIcon.setImageDrawable(this.leftIcon.getDrawable());
            this.rightIcon.setTranslationX(0.0F);
            this.rightIcon.setAlpha(1.0F);
            if (this.taskType == 0) {
                this.leftIcon.setImageResource(R.drawable.ic_to_do);
            } else {
                this.leftIcon.setImageResource(R.drawable.ic_bell);
            }

            this.leftIcon.setTranslationX(-TodoUtils.dpToPx(this.getContext(), 40.0F));
            this.leftIcon.setAlpha(0.0F);
            this.rightIcon.animate().translationX(TodoUtils.dpToPx(this.getContext(), 40.0F)).setDuration(300L).alpha(0.0F).start();
            this.leftIcon.animate().translationX(0.0F).setDuration(300L).alpha(1.0F).start();
            this.lastTaskType = this.taskType;
            // When the icon swaps, both date buttons are set to 0 and redrawn; they throw if
            // setNotifyButton or setDeadlineButton was never called.
            this.notifyButton.setData(0L);
            this.notifyButton.refreshDisplay();
            this.deadlineButton.setData(0L);
            this.deadlineButton.refreshDisplay();
        }

        this.leftLabel.animate().translationX(TodoUtils.dpToPx(this.getContext(), 40.0F)).setDuration(300L).alpha(0.0F).start();
        this.rightLabel.animate().translationX(0.0F).setDuration(300L).alpha(1.0F).start();
    }

    /** Sets the type and its data; refresh() shows them. */
    public void setTaskType(int type, String data) {
        this.taskType = type;
        this.taskTypeData = data;
    }

    /**
     * Replays switchTaskType with the stored values. The label animation always runs, but the icon
     * swaps only if the type's kind differs from lastTaskType.
     */
    public void refresh() {
        switchTaskType(taskType, taskTypeData);
    }

    public void setTaskData(String data) {
        this.taskTypeData = data;
    }

    public void setNotifyButton(ChooseDateTimeButton button) {
        this.notifyButton = button;
    }

    public void setDeadlineButton(ChooseDateTimeButton button) {
        this.deadlineButton = button;
    }

    public void setCatalogButton(ChooseCatalogButton taskCatalogButton) {
    }

    public void setOnTaskTypeChangeListener(OnTaskTypeChangeListener listener) {
    }

    /**
     * Unselects all four child views; taskType and its data are left unchanged.
     */
    public final void clearSelection() {
        this.leftIcon.setSelected(false);
        this.rightIcon.setSelected(false);
        this.rightLabel.setSelected(false);
        this.leftLabel.setSelected(false);
    }
}
