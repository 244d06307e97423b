/*
 * Checks the edit form before a save and starts the save only when the input passes. An empty
 * title gives a hint toast, an over-limit title shakes its counter, and a deadline that is not
 * after the reminder is refused. When any time is set and the system does not allow exact alarms,
 * the save goes through the alarm-check path of ScheduleRunnable.
 */
package app.callbacks;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Build;

import com.pelvalin.notefairy.EditTodoActivity;
import com.pelvalin.notefairy.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import io.reactivex.rxjava3.functions.Consumer;
import ui.TodoUtils;
import util.KeyboardUtils;

public final class SaveTodoConsumer implements Consumer {
    public final EditTodoActivity activity;

    public SaveTodoConsumer(EditTodoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        String message = "";
        if (KeyboardUtils.isEmpty(activity.binding.titleInput)) {
            message = activity.getString(R.string.new_todo_edit_hint);
        } else if (!KeyboardUtils.isWithinLimit(activity.binding.titleCounter)) {
            // Only the shake signals this case; message stays empty, so no toast follows.
            YoYo.with(Techniques.Shake).duration(300).playOn(activity.binding.titleCounter);
        } else {
            long deadline = activity.binding.deadlineButton.getData();
            long reminder = activity.binding.notifyButton.getData();
            // Both times set: the deadline has to come after the reminder.
            if (deadline != 0 && reminder != 0 && deadline <= reminder) {
                message = activity.getString(R.string.deadline_must_late);
            } else if (reminder != 0 || deadline != 0) {
                ScheduleRunnable saveNow = new ScheduleRunnable(this, 0);
                ScheduleRunnable saveAfterAlarmCheck = new ScheduleRunnable(this, 1);
                // Below Android 12 (API S) exact alarms need no check, so the save runs at once.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).canScheduleExactAlarms()) {
                    saveNow.run();
                } else {
                    saveAfterAlarmCheck.run();
                }
            } else {
                // With no reminder and no deadline the save starts straight away.
                EditTodoActivity.subscribeToFields(activity);
            }
        }
        if (message.length() != 0) {
            TodoUtils.showToast(message);
        }
    }
}
