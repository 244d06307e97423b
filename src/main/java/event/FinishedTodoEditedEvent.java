package event;

import model.FinishedTodo;

/** EventBus: a finished to-do was edited. */
public class FinishedTodoEditedEvent {
    public final FinishedTodo todo;

    public FinishedTodoEditedEvent(FinishedTodo todo) {
        this.todo = todo;
    }
}
