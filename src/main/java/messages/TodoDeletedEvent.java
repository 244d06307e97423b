package messages;

/** The finished-to-do-deleted event as posted (it reaches the subscribers of both other names). */
public class TodoDeletedEvent extends events.TodoRemovedEvent {
    public TodoDeletedEvent(long id, long finishTime) {
        super(id, finishTime);
    }
}
