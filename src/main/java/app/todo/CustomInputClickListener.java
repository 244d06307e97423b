/*
 * Click listener for a CustomInputDialog's buttons: type 0 dismisses the dialog with an ActionTask
 * coded 6 and any other type with one coded 7. Each ActionTask receives this listener.
 */
package app.todo;

import android.view.View;

import com.pelvalin.notefairy.components.CustomInputDialog;

import app.home.ActionTask;

public final class CustomInputClickListener implements View.OnClickListener {
    public final int type;
    public final CustomInputDialog dialog;

    public CustomInputClickListener(CustomInputDialog customInputDialog, int type) {
        this.type = type;
        this.dialog = customInputDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.dialog.dismissWith(new ActionTask(6, this));
                return;
            default:
                this.dialog.dismissWith(new ActionTask(7, this));
                return;
        }
    }
}
