/*
 * Handles a RepeatDialog's two buttons: type 0 dismisses the dialog with an ActionTask coded 13
 * and any other type with one coded 14. In both cases, if the dialog's checkbox is ticked, false
 * is written under the dialog's label key in the private "setting" preferences.
 */
package app.todo;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.pelvalin.notefairy.components.RepeatDialog;

import app.home.ActionTask;

public final class RepeatDialogClickListener implements View.OnClickListener {
    public final int type;
    public final RepeatDialog dialog;

    public RepeatDialogClickListener(RepeatDialog repeatDialog, int type) {
        this.type = type;
        this.dialog = repeatDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                dialog.dismissWith(new ActionTask(13, this));
                // The preference is written after dismissWith is called, using commit, which
                // writes synchronously on the calling thread.
                if (dialog.checkBox.isChecked()) {
                    SharedPreferences.Editor edit = dialog.getContext().getSharedPreferences("setting", Context.MODE_PRIVATE).edit();
                    edit.putBoolean(dialog.label, false);
                    edit.commit();
                    return;
                }
                return;
            default:
                dialog.dismissWith(new ActionTask(14, this));
                if (dialog.checkBox.isChecked()) {
                    SharedPreferences.Editor edit = dialog.getContext().getSharedPreferences("setting", Context.MODE_PRIVATE).edit();
                    edit.putBoolean(dialog.label, false);
                    edit.commit();
                    return;
                }
                return;
        }
    }
}
