package jobs;

import org.greenrobot.eventbus.EventBus;

import app.home.CollectionFragment;
import app.home.TodoListCallbacks;
import entity.TodoItem;
import events.CollectionFinishTraceEvent;
import model.FinishedTodo;

/**
 * Posted step of the collection page; id 3: a repeating to-do finished on the collection page goes back
 * into the collection's later list at its next date, while the finish is recorded in the collection's trace.
 */
public final class CollectionTodoResultTask implements Runnable {
    public final Object owner;
    public final Object todo;
    public final Object finished;
    public final int id;

    public CollectionTodoResultTask(Object owner, Object todo, Object finished, int id) {
        this.owner = owner;
        this.todo = todo;
        this.finished = finished;
        this.id = id;
    }

    @Override
    public void run() {
        CollectionFragment fragment = ((TodoListCallbacks) owner).fragment;
        // The later list gets the to-do back before the trace hears of the finish.
        fragment.laterAdapter.addItem((TodoItem) todo);
        EventBus.getDefault().post(new CollectionFinishTraceEvent((FinishedTodo) finished));
    }
}
