package events;

import model.FinishedTodo;

/** EventBus: a to-do of the shown collection was finished ({@code todo}, or null to just redraw the trace). */
public class CollectionFinishTraceEvent {
    /**
     * May be null when only a redraw is wanted. Receivers must check before reading it.
     */
    public final FinishedTodo todo;

    public CollectionFinishTraceEvent(FinishedTodo todo) {
        this.todo = todo;
    }
}
