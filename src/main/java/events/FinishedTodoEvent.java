package events;

import model.FinishedTodo;

/** The name under which CollectionFinishTraceEvent is posted. */
public class FinishedTodoEvent extends event.CollectionFinishTraceEvent {
    public FinishedTodoEvent(FinishedTodo todo) {
        super(todo);
    }
}
