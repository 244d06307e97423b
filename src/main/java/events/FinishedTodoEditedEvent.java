package events;

import model.FinishedTodo;

/** The same event (it reaches the subscribers of both names). */
public class FinishedTodoEditedEvent extends event.FinishedTodoEditedEvent {
    public FinishedTodoEditedEvent(FinishedTodo todo) {
        super(todo);
    }
}
