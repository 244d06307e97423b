package bus;

import android.content.Context;
import android.content.Intent;

import com.pelvalin.notefairy.SettingsActivity;

import dialog.DialogBtnClickListener;

/**
 * Listener of the one-time advice to turn on the resident notification, shown on the main screen
 * after new to-dos with a time were added (TaskRunnable case 16, kind 22): confirm opens the
 * settings, where the notification is switched on.
 */
public final class DialogAction implements DialogBtnClickListener {
    public final Context context;
    public final Object dialog;
    public final int kind;

    public DialogAction(Context context, Object dialog, int kind) {
        this.context = context;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onConfirm() {
        context.startActivity(new Intent(context, SettingsActivity.class));
    }

    @Override
    public final void onCancel() {
    }
}
