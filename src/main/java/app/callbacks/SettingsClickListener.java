/*
 * Handles clicks on the settings screen by mode. Mode 0 opens an input dialog for the resident
 * to-do alarm text, prefilled from MyApplication.foregroundContent and offering Save and Cancel
 * buttons. Any other mode closes the screen.
 */
package app.callbacks;

import android.view.View;

import com.pelvalin.notefairy.MyApplication;
import com.pelvalin.notefairy.R;
import com.pelvalin.notefairy.SettingsActivity;
import com.pelvalin.notefairy.components.CustomInputDialog;
import com.lxj.xpopup.XPopup;

public final class SettingsClickListener implements View.OnClickListener {
    public final int mode;
    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                CustomInputDialog customInputDialog = new CustomInputDialog(activity);
                customInputDialog.titleText = activity.getString(R.string.resident_todo_alarm);
                customInputDialog.inputText = MyApplication.foregroundContent;
                customInputDialog.firstButtonText = activity.getString(R.string.save);
                customInputDialog.secondButtonText = activity.getString(R.string.cancel);
                // Button presses in the dialog go to TaskDispatcher mode 5, which receives this
                // listener.
                customInputDialog.dialogBtnClickListener = new TaskDispatcher(5, this);
                XPopup.Builder builder = new XPopup.Builder(activity);
                builder.popupInfo.popupAnimation = 1;
                // The dialog takes the builder's popupInfo directly, so the animation setting
                // above applies when show() runs.
                customInputDialog.popupInfo = builder.popupInfo;
                customInputDialog.show();
                return;
            default:
                activity.finish();
                return;
        }
    }
}
