package events;

/** EventBus: the calendar lost the last finished to-do of the day of {@code finishTime}. */
public class FinishedTodoDeletedEvent {
    public final long finishTime;

    public FinishedTodoDeletedEvent(long finishTime) {
        this.finishTime = finishTime;
    }
}
