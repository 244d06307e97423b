package app.list;

import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvalin.notefairy.MyApplication;

import java.time.ZonedDateTime;

import io.reactivex.rxjava3.core.ObservableEmitter;
import entity.TodoItem;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import model.RepeatTodoItem;
import actions.ActionContext;
import app.tasks.TaskRunnable;
import ui.TodoUtils;

public final class RepeatTodoSubscriber implements Consumer, ObservableOnSubscribe {
    public final TodoActionRunnable owner;
    public final int kind;

    public RepeatTodoSubscriber(TodoActionRunnable owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @SuppressWarnings("DataFlowIssue")
    @Override
    public void accept(Object o) {
        switch (kind) {
            case 0: {
                TodoItem item = (TodoItem) o;
                // The position is read from the holder now, because the row may have moved while
                // the update ran.
                int position = ((RecyclerView.ViewHolder) owner.state.target).getBindingAdapterPosition();
                ActionContext action = owner.state;
                ((RepeatTodoAdapter) action.owner).refreshItem(position, (TodoItem) action.item);
                // Handler() binds to the calling thread's looper, which is the main thread here
                // because the caller uses observeOn(mainThread).
                new Handler().postDelayed(new TaskRunnable(this, item, 3), 300);
                break;
            }
            default: {
                ((Throwable) o).printStackTrace();
                TodoUtils.showToast("数据错误");
                break;
            }
        }
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public void subscribe(ObservableEmitter emitter) {
        ActionContext action = owner.state;
        int mode = ((RepeatTodoAdapter) action.owner).viewMode;
        RepeatTodoItem oldEntity = (RepeatTodoItem) action.item;
        RepeatTodoItem todoItem = RepeatTodoItem.copy(oldEntity);
        try {
            TodoUtils.updateRepeatTime(todoItem, ZonedDateTime.now());
            MyApplication.instance.database.todoDao().updateTodo(todoItem);
        }
        catch (Exception e) {
            emitter.onError(e);
        }
        emitter.onNext(todoItem);
    }
}
