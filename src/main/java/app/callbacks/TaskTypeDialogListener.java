package app.callbacks;

import com.pelvalin.notefairy.components.RepeatDialog;
import dialog.DialogBtnClickListener;

public final class TaskTypeDialogListener implements DialogBtnClickListener {
    public final int type;
    public final String selectedData;
    public final RepeatDialog dialog;
    public final TaskTypeFragment2 taskTypeFragment;

    public TaskTypeDialogListener(TaskTypeFragment2 taskTypeFragment2, int i, String str, RepeatDialog repeatDialog) {
        this.taskTypeFragment = taskTypeFragment2;
        this.type = i;
        this.selectedData = str;
        this.dialog = repeatDialog;
    }

    @Override
    public final void onConfirm() {
        if (ui.ClickGuard.allowClick()) {
            TaskTypeFragment2 taskTypeFragment2 = this.taskTypeFragment;
            taskTypeFragment2.taskTypeButton.setTaskType(this.type, this.selectedData);
            taskTypeFragment2.taskTypeButton.refresh();
            taskTypeFragment2.taskTypeView.slideOut();
            taskTypeFragment2.taskTypeView.currentInfoCardChangeListener.onInfoCardChanged();
        }
    }

    @Override
    public final void onCancel() {
        if (ui.ClickGuard.allowClick()) {
            this.dialog.smartDismiss();
        }
    }

    @Override
    public final void onYearMonthSelected(int i, int i2) {
    }
}
