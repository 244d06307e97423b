package g0;

import org.greenrobot.eventbus.EventBus;

import app.home.CollectionFragment;
import app.home.TodoListCallbacks;
import entity.TodoItem;
import event.CollectionFinishTraceEvent;
import model.FinishedTodo;

/**
 * R8 lambda group of a posted Runnable: id 3 is a repeating to-do finished on the collection page,
 * which goes back into the collection's later list at its next date, while the finish is recorded
 * in the collection's trace.
 */
public final class a_2 implements Runnable {
    public final Object owner;
    public final Object todo;
    public final Object finished;
    public final int id;

    public a_2(Object owner, Object todo, Object finished, int id) {
        this.owner = owner;
        this.todo = todo;
        this.finished = finished;
        this.id = id;
    }

    @Override
    public void run() {
        CollectionFragment fragment = ((TodoListCallbacks) owner).fragment;
        fragment.laterAdapter.addItem((TodoItem) todo);
        EventBus.getDefault().post(new CollectionFinishTraceEvent((FinishedTodo) finished));
    }
}
