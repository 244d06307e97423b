package app.callbacks;

import android.view.View;

import com.pelvalin.notefairy.components.RepeatDialog;
import com.lxj.xpopup.XPopup;
import events.ConfirmCallback;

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
                TaskTypeFragment taskTypeFragment = this.fragment;
                if (taskTypeFragment.i().getSharedPreferences("setting", 0).getBoolean("task_type_change_dialog_show", true) && (taskTypeFragment.taskTypeComponent.getNotifyButton().getData().longValue() != 0 || taskTypeFragment.taskTypeComponent.getDeadlineButton().getData().longValue() != 0) && taskTypeFragment.taskTypeButton.getTaskType() != 0) {
                    RepeatDialog repeatDialog = new RepeatDialog(taskTypeFragment.i(), "task_type_change_dialog_show");
                    repeatDialog.title = taskTypeFragment.i().getString(2131886301);
                    repeatDialog.hint = taskTypeFragment.requireContext().getString(2131886495);
                    repeatDialog.subtitle = taskTypeFragment.requireContext().getString(2131886176);
                    repeatDialog.description = taskTypeFragment.requireContext().getString(2131886152);
                    repeatDialog.dialogBtnClickListener = new ConfirmCallback(this, repeatDialog, 24);
                    XPopup.Builder builder = new XPopup.Builder(taskTypeFragment.i());
                    builder.a.r = 1;
                    repeatDialog.a = builder.a;
                    repeatDialog.t();
                    return;
                }
                taskTypeFragment.taskTypeButton.setTaskType(0, "");
                taskTypeFragment.taskTypeComponent.resetButtons();
                taskTypeFragment.taskTypeButton.updateView();
                taskTypeFragment.updateTaskTypeViews(); // the single option shows as the chosen one
                taskTypeFragment.taskTypeComponent.optionsView.reset();
                taskTypeFragment.updateSummary("");
                return;
        }
    }

    /** The task-type change was confirmed in its dialog (events.ConfirmCallback 24): the to-do becomes a single one again. */
    public final void resetTaskType() {
        TaskTypeFragment taskTypeFragment = this.fragment;
        taskTypeFragment.taskTypeButton.setTaskType(0, "");
        taskTypeFragment.taskTypeComponent.resetButtons();
        taskTypeFragment.taskTypeButton.updateView();
        taskTypeFragment.updateTaskTypeViews(); // the single option shows as the chosen one
        taskTypeFragment.taskTypeComponent.optionsView.reset();
        taskTypeFragment.updateSummary("");
    }
}
