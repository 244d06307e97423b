package app.list;

import android.os.Handler;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import app.tasks.TaskRunnable;
import io.reactivex.rxjava3.functions.Consumer;
import com.pelvalin.notefairy.MyApplication;
import com.pelvalin.notefairy.R;
import io.reactivex.rxjava3.core.ObservableEmitter;
import entity.TodoItem;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import model.RepeatTodoItem;
import ui.TodoUtils;

import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;

public final class SkipTodayCallback implements Consumer, ObservableOnSubscribe {
    public final int kind;
    public final ActionRunnable owner;

    public SkipTodayCallback(ActionRunnable owner, int kind){
        this.kind = kind;
        this.owner = owner;
    }

    // 计算任务的下一次提醒并写入数据库
    @Override
    public final void subscribe(ObservableEmitter emitter) {
        int viewMode = ((TodayTodoAdapter) owner.context.owner).viewMode;
        TodoItem item = RepeatTodoItem.copy((RepeatTodoItem) owner.context.item);

        ZonedDateTime baseDateTime = ZonedDateTime.now();
        ZonedDateTime baseDateTimeStartOfDay = ZonedDateTime.of(baseDateTime.toLocalDate(), LocalTime.MIN, ZoneId.systemDefault());
        try {
            item = TodoUtils.advanceRepeatingTodo(baseDateTimeStartOfDay, item, false);
            item.updateTime = baseDateTime.toInstant().toEpochMilli();
            MyApplication.instance.database.todoDao().updateTodo(item);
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

                int currentPosition = ((RecyclerView.ViewHolder) owner.context.target).getBindingAdapterPosition();
                if (currentPosition != RecyclerView.NO_POSITION) { // a row already gone has nothing to take out
                    ((TodayTodoAdapter) owner.context.owner).items.remove(currentPosition);
                    ((TodayTodoAdapter) owner.context.owner).notifyItemRemoved(currentPosition);
                }
                TodoUtils.cancelAlarm(((TodayTodoAdapter) owner.context.owner).context, ((TodoItem) owner.context.item).mesId, "setAlarmNotify");
                TodoUtils.cancelAlarm(((TodayTodoAdapter) owner.context.owner).context, ((TodoItem) owner.context.item).mesId, "setAlarmDeadline");

                Log.i(((TodayTodoAdapter) owner.context.owner).logTag, "取消本任务的闹钟");

                new Handler().postDelayed(new TaskRunnable(this, updateItem, 5), 150);
                return;
            }
            default:
                // 跳过失败
                ((Throwable) o).printStackTrace();

                TodoUtils.showToast(((TodayTodoAdapter) owner.context.owner).context.getString(R.string.task_skip_failed));
        }
    }
}
