/*
 * Answers the warning dialog raised by RepeatChooserFragment's confirm button. Confirm applies the
 * stored type and data to the fragment's button in the same order as the fragment's direct path;
 * cancel only dismisses the dialog.
 */
package app.callbacks;

import com.pelvalin.notefairy.components.RepeatDialog;
import dialog.DialogBtnClickListener;

public final class TaskTypeDialogListener implements DialogBtnClickListener {
    public final int type;
    public final String selectedData;
    public final RepeatDialog dialog;
    public final RepeatChooserFragment fragment;

    public TaskTypeDialogListener(RepeatChooserFragment fragment, int type, String selectedData, RepeatDialog dialog) {
        this.fragment = fragment;
        this.type = type;
        this.selectedData = selectedData;
        this.dialog = dialog;
    }

    @Override
    public final void onConfirm() {
        // Confirm and cancel both do nothing when ui.ClickGuard.allowClick() returns false.
        if (ui.ClickGuard.allowClick()) {
            fragment.taskTypeButton.setTaskType(this.type, this.selectedData);
            fragment.taskTypeButton.refresh();
            fragment.taskTypeComponent.slideOut();
            fragment.taskTypeComponent.currentInfoCardChangeListener.onInfoCardChanged();
        }
    }

    @Override
    public final void onCancel() {
        if (ui.ClickGuard.allowClick()) {
            this.dialog.smartDismiss();
        }
    }

    @Override
    public final void onYearMonthSelected(int year, int month) {
    }
}
