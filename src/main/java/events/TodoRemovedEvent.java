package events;

/** The same event under the calendar's field names: {@code id}, {@code finishTime}. */
public class TodoRemovedEvent extends event.CalendarDataDeleteEvent {
    public final long id;
    public final long finishTime;

    public TodoRemovedEvent(long id, long finishTime) {
        super(id, finishTime);
        this.id = id;
        this.finishTime = finishTime;
    }
}
