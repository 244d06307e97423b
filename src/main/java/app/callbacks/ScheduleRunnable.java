/*
 * Finishes a save requested by SaveTodoConsumer. Mode 0 saves at once; any other mode first shows
 * the exact alarm dialog while the exact_alarm_dialog_show setting is on, which it is when unset.
 */
package app.callbacks;

import android.content.Context;

import com.pelvalin.notefairy.EditTodoActivity;

public final class ScheduleRunnable implements Runnable {
    public final int mode;
    public final SaveTodoConsumer owner;

    public ScheduleRunnable(SaveTodoConsumer owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                EditTodoActivity.subscribeToFields(owner.activity);
                return;
            default:
                if (owner.activity.getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("exact_alarm_dialog_show", true)) {
                    // ScreenTask 23 is handed to the dialog as its callback.
                    ui.TodoListUtils.showExactAlarmDialog(owner.activity, new tasks.ScreenTask(23, this));
                    return;
                } else {
                    EditTodoActivity.subscribeToFields(owner.activity);
                    return;
                }
        }
    }
}
