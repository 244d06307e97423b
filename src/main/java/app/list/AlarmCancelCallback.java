package app.list;

import android.os.Handler;
import android.util.Log;

import androidx.recyclerview.widget.p1_2;

import app.tasks.TaskRunnable;
import callbacks.Consumer2;
import com.pelvalin.notefairy.MyApplication;
import com.pelvalin.notefairy.R;
import emitter.Emitter;
import entity.TodoItem;
import loader.LoadTask;
import repeat.RepeatTodoItem;
import ui.TodoUtils;

import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;

public final class AlarmCancelCallback implements Consumer2, LoadTask {
    public final int kind;
    public final ActionRunnable owner;

    public AlarmCancelCallback(ActionRunnable owner, int kind){
        this.kind = kind;
        this.owner = owner;
    }

    // 计算任务的下一次提醒并写入数据库
    @Override
    public final void subscribe(Emitter emitter) {
        int viewMode = ((TodoListFragment) owner.context.target).viewMode;
        TodoItem item = RepeatTodoItem.copy((RepeatTodoItem) owner.context.first);

        ZonedDateTime baseDateTime = ZonedDateTime.now();
        ZonedDateTime baseDateTimeStartOfDay = ZonedDateTime.of(baseDateTime.toLocalDate(), LocalTime.MIN, ZoneId.systemDefault());
        try {
            item = TodoUtils.calculateNextAlarm(baseDateTimeStartOfDay, item, false);
            item.modifiedTime = baseDateTime.toInstant().toEpochMilli();
            MyApplication.instance.database.todoDao().update(item);
        } catch (Exception e) {
            emitter.onError(e);
        }
        emitter.onNext(item);
    }

    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 0: {
                // 跳过成功：移除 item 并取消本任务的闹钟
                TodoItem updateItem = (TodoItem) o;

                int currentPosition = ((p1_2) owner.context.second).d();
                ((TodoListFragment) owner.context.target).items.remove(currentPosition);
                ((TodoListFragment) owner.context.target).j(currentPosition);
                TodoUtils.cancelAlarm(((TodoListFragment) owner.context.target).activity, ((TodoItem) owner.context.first).alarmCode, "setAlarmNotify");
                TodoUtils.cancelAlarm(((TodoListFragment) owner.context.target).activity, ((TodoItem) owner.context.first).alarmCode, "setAlarmDeadline");

                Log.i(((TodoListFragment) owner.context.target).tag, "取消本任务的闹钟");

                new Handler().postDelayed(new TaskRunnable(this, updateItem, 5), 150);
                return;
            }
            default:
                // 跳过失败
                ((Throwable) o).printStackTrace();

                TodoUtils.showToast(((TodoListFragment) owner.context.target).activity.getString(R.string.task_skip_failed));
        }
    }
}
