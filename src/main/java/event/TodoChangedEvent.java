package event;

import model.FinishedTodo;

/** A name under which FinishedTodoEditedEvent is posted. */
public class TodoChangedEvent extends events.FinishedTodoEditedEvent {
    public TodoChangedEvent(FinishedTodo todo) {
        super(todo);
    }
}
