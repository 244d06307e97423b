/*
 * Handles the task-type controls of TaskTypeFragment. Mode 0 moves the pager to page 1. Any other
 * mode switches the task type back to 0, the single option. A warning dialog asks first when three
 * things hold: the stored "task_type_change_dialog_show" flag is on, the notify or deadline button
 * holds data, and the current type is not already 0. Its confirmation ends in resetTaskType;
 * otherwise the same reset runs at once.
 */
package app.callbacks;

import android.content.Context;
import android.view.View;

import com.pelvalin.notefairy.components.RepeatDialog;
import com.pelvalin.notefairy.R;
import com.lxj.xpopup.XPopup;
import callbacks.ConfirmCallback;

public final class TaskTypeClickListener implements View.OnClickListener {
    public final int mode;
    public final TaskTypeFragment fragment;

    public TaskTypeClickListener(TaskTypeFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                this.fragment.pager.setCurrentItem(1);
                return;
            default:
                // The flag counts as true when it was never stored. For example, type 2 with
                // notify data 0 and deadline data 5 shows the dialog, while type 0, or both data
                // at 0, skips it.
                if (fragment.requireContext().getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("task_type_change_dialog_show", true) && (fragment.taskTypeComponent.getNotifyButton().getData().longValue() != 0 || fragment.taskTypeComponent.getDeadlineButton().getData().longValue() != 0) && fragment.taskTypeButton.getTaskType() != 0) {
                    // The dialog gets the same preference key that gates it here.
                    RepeatDialog repeatDialog = new RepeatDialog(fragment.requireContext(), "task_type_change_dialog_show");
                    repeatDialog.title = fragment.requireContext().getString(R.string.little_notification_title);
                    repeatDialog.hint = fragment.requireContext().getString(R.string.task_type_change_clean_data_warning);
                    repeatDialog.subtitle = fragment.requireContext().getString(R.string.confirm);
                    repeatDialog.description = fragment.requireContext().getString(R.string.cancel);
                    repeatDialog.dialogBtnClickListener = new ConfirmCallback(this, repeatDialog, 24);
                    XPopup.Builder builder = new XPopup.Builder(fragment.requireContext());
                    builder.popupInfo.popupAnimation = 1;
                    repeatDialog.popupInfo = builder.popupInfo;
                    repeatDialog.show();
                    return;
                }
                // Sets the type, resets the component's buttons, redraws the type button and
                // updates the views, then clears the repeat options and empties the summary.
                fragment.taskTypeButton.setTaskType(0, "");
                fragment.taskTypeComponent.resetButtons();
                fragment.taskTypeButton.refresh();
                fragment.updateTaskTypeViews(); // the single option shows as the chosen one
                fragment.taskTypeComponent.repeatOptions.reset();
                fragment.updateSummary("");
                return;
        }
    }

    /** The task-type change was confirmed in its dialog (callbacks.ConfirmCallback 24): the to-do becomes a single one again. */
    public final void resetTaskType() {
        // Runs the same steps as the direct path in onClick, so both routes leave the fragment in
        // the same state.
        fragment.taskTypeButton.setTaskType(0, "");
        fragment.taskTypeComponent.resetButtons();
        fragment.taskTypeButton.refresh();
        fragment.updateTaskTypeViews(); // the single option shows as the chosen one
        fragment.taskTypeComponent.repeatOptions.reset();
        fragment.updateSummary("");
    }
}
