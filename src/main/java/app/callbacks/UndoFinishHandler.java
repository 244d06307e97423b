package app.callbacks;

import android.util.Log;

import com.pelvalin.notefairy.FinishTodoActivity;
import com.pelvalin.notefairy.MyApplication;
import com.pelvalin.notefairy.R;
import com.umeng.analytics.MobclickAgent;

import app.tasks.TaskRunnable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import ui.TodoUtils;

/** @noinspection ALL*/
public final class UndoFinishHandler implements Consumer, ObservableOnSubscribe {

    public final int kind;
    /**
     * Gives access to the finish screen through parent.activity.
     */
    public final FinishTodoHandler parent;

    public UndoFinishHandler(final FinishTodoHandler parent, final int kind) {
        this.kind = kind;
        this.parent = parent;
    }

    @Override
    public final void accept(final Object obj) {

        final FinishTodoActivity activity = parent.activity;
        switch (kind) {
            case 0 -> {

                // When opened from the widget, the To Do is put back into the saved list.
                final boolean calledByWidgetActivity = activity.source.equalsIgnoreCase("Widget");
                if (calledByWidgetActivity) {
                    // findInsertIndex places the to-do at its position in todayTodos instead of
                    // appending it.
                    int index = TodoUtils.findInsertIndex(activity.todo, activity.todayTodos);
                    activity.todayTodos.add(index, activity.todo);
                    ui.TodoListUtils.updateWidgetList();
                }

                final long notifyTime = activity.todo.notifyTime;
                // A time of 0 means no alarm of that type, so none is set.
                if (notifyTime != 0) {
                    TodoUtils.setAlarm(activity, notifyTime, activity.todo.mesId,
                            "setAlarmNotify");
                    Log.i(activity.tag, "执行了设置通知闹钟");
                }
                final long deadlineTime = activity.todo.deadLineTime;
                if (deadlineTime != 0) {
                    TodoUtils.setAlarm(activity, deadlineTime, activity.todo.mesId,
                            "setAlarmDeadline");
                    Log.i(activity.tag, "执行了设置截止闹钟");
                }

                // Called last, after the list and alarms are restored.
                FinishTodoActivity.finishCancelled(activity);

            }
            default -> {
                ((Throwable) obj).printStackTrace();
                TodoUtils.showToast(activity.getString(R.string.failed_to_save_todo));
            }
        }
    }

    @Override
    public final void subscribe(final ObservableEmitter emitter) {
        MobclickAgent.onEvent(parent.activity, "redraw_todo");

        // the undo: the to-do is stored again as it was before the tick, and its finished record is marked
        // deleted (TaskRunnable 11 stores activity.finishedTodos with today's to-dos)
        final FinishTodoActivity activity = parent.activity;
        MyApplication.instance.database.todoDao().updateTodo(activity.todo);
        // State -1 keeps this record out of the calendar's day marks, whose query skips that
        // state.
        activity.finishedTodo.todoState = -1;
        activity.finishedTodos.add(activity.finishedTodo);
        MyApplication.instance.database.runInTransaction(new TaskRunnable(this, emitter, 11));
    }

}
