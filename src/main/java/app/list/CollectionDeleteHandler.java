package app.list;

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

public final class CollectionDeleteHandler implements Consumer, Action, ObservableOnSubscribe {
    public final int action;
    public final ActionContext actionContext;

    public CollectionDeleteHandler(ActionContext actionContext, int action) {
        this.action = action;
        this.actionContext = actionContext;
    }

    @Override
    public final void accept(Object obj) {
        switch (action) {
            case 0:
                FinishedTodo todo = (FinishedTodo) ((CollectionTodoActionRunnable) actionContext.owner).actionContext.item;
                // Posting sticky keeps the event available to subscribers that register later; it
                // carries the id and completion time of the item the owning runnable acted on.
                EventBus.getDefault().postSticky(new CalendarDataDeleteEvent(todo.id, todo.completeTime));
                return;
            default:
                ((Throwable) obj).printStackTrace();
                // The error message is resolved through the calendar adapter's context, reached
                // through the owning runnable's context.
                TodoUtils.showToast(((CalendarAdapter) ((CollectionTodoActionRunnable) actionContext.owner).actionContext.adapter).context.getString(R.string.deleting_error));
                return;
        }
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        try {
            FinishedTodo entity = (FinishedTodo) actionContext.target;
            // updateTime is refreshed to the current epoch milliseconds before the DAO update, so
            // the stored row records when the state change was made.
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
        TodoUtils.showToast(((CalendarAdapter) ((CollectionTodoActionRunnable) actionContext.owner).actionContext.adapter).context.getString(R.string.deleting_success));
    }
}
