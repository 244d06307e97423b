package event;

/** EventBus: the finished to-do {@code todoId} finished at {@code instanceKey} (its completeTime) was deleted. */
public class CalendarDataDeleteEvent {
    public final long todoId;
    public final long instanceKey;

    public CalendarDataDeleteEvent(long todoId, long instanceKey) {
        this.todoId = todoId;
        this.instanceKey = instanceKey;
    }
}
