package app.callbacks;

import android.app.AlarmManager;
import android.os.Build;

import com.pelvalin.notefairy.EditTodoActivity;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.Unit;
import ui.TodoUtils;
import util.KeyboardUtils;

public final class SaveTodoConsumer implements Consumer {
    public final EditTodoActivity activity;

    public SaveTodoConsumer(EditTodoActivity editTodoActivity) {
        this.activity = editTodoActivity;
    }

    @Override
    public final void accept(Object obj) {
        Unit actionEvent = (Unit) obj;
        EditTodoActivity editTodoActivity = this.activity;
        String str = "";
        if (KeyboardUtils.isEmpty(editTodoActivity.binding.titleInput)) {
            str = editTodoActivity.getString(2131886411);
        } else if (!KeyboardUtils.isWithinLimit(editTodoActivity.binding.contentInput)) {
            YoYo.with(Techniques.Shake).duration(300).playOn(editTodoActivity.binding.contentInput);
        } else {
            long data = editTodoActivity.binding.deadlineButton.getData();
            long data2 = editTodoActivity.binding.notifyButton.getData();
            // Both times set: the deadline has to come after the reminder.
            if (data != 0 && data2 != 0 && data <= data2) {
                str = editTodoActivity.getString(2131886193);
            } else if (data2 != 0 || data != 0) {
                ScheduleRunnable scheduleRunnable = new ScheduleRunnable(this, 0);
                ScheduleRunnable scheduleRunnable2 = new ScheduleRunnable(this, 1);
                if (Build.VERSION.SDK_INT < 31 || ((AlarmManager) editTodoActivity.getSystemService("alarm")).canScheduleExactAlarms()) {
                    scheduleRunnable.run();
                } else {
                    scheduleRunnable2.run();
                }
            } else {
                EditTodoActivity.subscribeToFields(editTodoActivity);
            }
        }
        if (str.length() != 0) {
            TodoUtils.showToast(str);
        }
    }
}
