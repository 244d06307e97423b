package app.callbacks;

import com.pelvalin.notefairy.EditTodoActivity;

public final class ScheduleRunnable implements Runnable {
    public final int mode;
    public final SaveTodoConsumer owner;

    public ScheduleRunnable(SaveTodoConsumer saveTodoConsumer, int i) {
        this.mode = i;
        this.owner = saveTodoConsumer;
    }

    @Override
    public final void run() {
        int i = this.mode;
        SaveTodoConsumer saveTodoConsumer = this.owner;
        switch (i) {
            case 0:
                EditTodoActivity.subscribeToFields(saveTodoConsumer.activity);
                return;
            default:
                if (saveTodoConsumer.activity.getSharedPreferences("setting", 0).getBoolean("exact_alarm_dialog_show", true)) {
                    ui.TodoListUtils.showExactAlarmDialog(saveTodoConsumer.activity, new tasks.ScreenTask(23, this));
                    return;
                } else {
                    EditTodoActivity.subscribeToFields(saveTodoConsumer.activity);
                    return;
                }
        }
    }
}
