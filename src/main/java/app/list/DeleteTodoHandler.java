package app.list;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvalin.notefairy.MyApplication;
import com.pelvalin.notefairy.R;

import actions.ActionContext;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.core.ObservableEmitter;
import entity.TodoEntity;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import messages.TodoDeletedEvent;
import model.FinishedTodo;
import ui.TodoUtils;

import java.time.ZonedDateTime;

public final class DeleteTodoHandler implements Consumer, Action, ObservableOnSubscribe {
    public final int action;
    public final ActionContext owner;

    public DeleteTodoHandler(ActionContext owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void accept(Object obj) {
        int action = this.action;
        ActionContext actionContext = owner;
        switch (action) {
            case 0:
                SearchResultActionRunnable owner = (SearchResultActionRunnable) actionContext.owner;
                RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) owner.owner.target;
                int position = viewHolder.getBindingAdapterPosition();
                FinishedTodoSearchAdapter adapter = (FinishedTodoSearchAdapter) owner.owner.owner;
                adapter.items.remove(position);
                adapter.notifyItemRemoved(position);
                FinishedTodo todo = (FinishedTodo) owner.owner.item;
                EventBus.getDefault().postSticky(new TodoDeletedEvent(todo.id, todo.completeTime));
                return;
            default:
                ((Throwable) obj).printStackTrace();
                TodoUtils.showToast(((FinishedTodoSearchAdapter) ((SearchResultActionRunnable) actionContext.owner).owner.owner).context.getString(R.string.deleting_error));
                return;
        }
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        ActionContext actionContext = owner;
        try {
            TodoEntity entity = (TodoEntity) actionContext.target;
            entity.deletedTime = ZonedDateTime.now().toInstant().toEpochMilli();
            ((TodoEntity) actionContext.target).status = -1;
            MyApplication.instance.database.dao().update((TodoEntity) actionContext.target);
        } catch (Exception e) {
            emitter.onError(e);
        }
        emitter.onNext(1);
        emitter.onComplete();
    }

    @Override
    public final void run() {
        ActionContext actionContext = owner;
        TodoUtils.showToast(((FinishedTodoSearchAdapter) ((SearchResultActionRunnable) actionContext.owner).owner.owner).context.getString(R.string.deleting_success));
    }
}
