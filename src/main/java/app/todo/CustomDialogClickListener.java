package app.todo;

import android.view.View;

import com.pelvalin.notefairy.components.CustomDialog;

import actions.PendingAction;

public final class CustomDialogClickListener implements View.OnClickListener {
    public final int type;
    public final CustomDialog dialog;

    public CustomDialogClickListener(CustomDialog customDialog, int i) {
        this.type = i;
        this.dialog = customDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.dialog.dismissWith(new PendingAction(4, this));
                return;
            default:
                this.dialog.dismissWith(new PendingAction(5, this));
                return;
        }
    }
}
