package app.list;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvalin.notefairy.MyApplication;
import com.pelvalin.notefairy.R;

import actions.ActionContext;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.core.ObservableEmitter;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import events.CalendarDataDeleteEvent;
import model.FinishedTodo;
import ui.TodoUtils;

import java.time.ZonedDateTime;

public final class DeleteTodoHandler implements Consumer, Action, ObservableOnSubscribe {
    public final int action;
    public final ActionContext actionContext;

    public DeleteTodoHandler(ActionContext actionContext, int action) {
        this.action = action;
        this.actionContext = actionContext;
    }

    @Override
    public final void accept(Object obj) {
        switch (action) {
            case 0:
                SearchResultActionRunnable runnable = (SearchResultActionRunnable) actionContext.owner;
                RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) runnable.actionContext.target;
                // The position is read from the holder when the callback fires, so it reflects any
                // moves since the dialog opened. The item is removed from the list before
                // notifyItemRemoved, so the adapter's count already matches when RecyclerView is
                // told.
                int position = viewHolder.getBindingAdapterPosition();
                FinishedTodoSearchAdapter adapter = (FinishedTodoSearchAdapter) runnable.actionContext.owner;
                adapter.items.remove(position);
                adapter.notifyItemRemoved(position);
                FinishedTodo todo = (FinishedTodo) runnable.actionContext.item;
                EventBus.getDefault().postSticky(new CalendarDataDeleteEvent(todo.id, todo.completeTime));
                return;
            default:
                ((Throwable) obj).printStackTrace();
                // The error text comes from the search adapter's context, two owner levels up.
                TodoUtils.showToast(((FinishedTodoSearchAdapter) ((SearchResultActionRunnable) actionContext.owner).actionContext.owner).context.getString(R.string.deleting_error));
                return;
        }
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        try {
            FinishedTodo entity = (FinishedTodo) actionContext.target;
            // updateTime is set to the current epoch milliseconds before the DAO update.
            entity.updateTime = ZonedDateTime.now().toInstant().toEpochMilli();
            ((FinishedTodo) actionContext.target).todoState = -1;
            MyApplication.instance.database.todoFinishedDao().update((FinishedTodo) actionContext.target);
        } catch (Exception e) {
            emitter.onError(e);
        }
        emitter.onNext(1);
        emitter.onComplete();
    }

    @Override
    public final void run() {
        TodoUtils.showToast(((FinishedTodoSearchAdapter) ((SearchResultActionRunnable) actionContext.owner).actionContext.owner).context.getString(R.string.deleting_success));
    }
}
