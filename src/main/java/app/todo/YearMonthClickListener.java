/*
 * Click listener for a YearMonthDialog: type 0 calls smartDismiss, and any other type dismisses
 * the dialog with an ActionTask coded 15 that receives this listener.
 */
package app.todo;

import android.view.View;

import com.pelvalin.notefairy.components.YearMonthDialog;

import app.home.ActionTask;

public final class YearMonthClickListener implements View.OnClickListener {
    public final int type;
    public final YearMonthDialog dialog;

    public YearMonthClickListener(YearMonthDialog yearMonthDialog, int type) {
        this.type = type;
        this.dialog = yearMonthDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.dialog.smartDismiss();
                return;
            default:
                this.dialog.dismissWith(new ActionTask(15, this));
                return;
        }
    }
}
