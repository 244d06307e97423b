package event;

import model.FinishedTodo;

/** A name under which FinishedTodoEditedEvent is posted. */
public class FinishedTodoUpdateEvent extends events.FinishedTodoEditedEvent {
    public FinishedTodoUpdateEvent(FinishedTodo todo) {
        super(todo);
    }
}
