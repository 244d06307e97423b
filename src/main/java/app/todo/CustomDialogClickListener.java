/*
 * Click listener for a CustomDialog's buttons: type 0 dismisses the dialog with an ActionTask
 * coded 4 and any other type with one coded 5. Each ActionTask receives this listener.
 */
package app.todo;

import android.view.View;

import com.pelvalin.notefairy.components.CustomDialog;

import app.home.ActionTask;

public final class CustomDialogClickListener implements View.OnClickListener {
    public final int type;
    public final CustomDialog dialog;

    public CustomDialogClickListener(CustomDialog customDialog, int type) {
        this.type = type;
        this.dialog = customDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.dialog.dismissWith(new ActionTask(4, this));
                return;
            default:
                this.dialog.dismissWith(new ActionTask(5, this));
                return;
        }
    }
}
