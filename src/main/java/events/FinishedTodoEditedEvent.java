package events;

import model.FinishedTodo;

/** EventBus: a finished to-do was edited. */
public class FinishedTodoEditedEvent {
    public final FinishedTodo todo;
    /** The change posted sticky before this one that no screen has taken yet (a stopped screen gets only the last one). */
    public final FinishedTodoEditedEvent earlier = org.greenrobot.eventbus.EventBus.getDefault().getStickyEvent(getClass());

    /**
     * earlier is taken at construction. Build this just before posting it sticky so that no update
     * slips in between.
     */
    public FinishedTodoEditedEvent(FinishedTodo todo) {
        this.todo = todo;
    }
}
