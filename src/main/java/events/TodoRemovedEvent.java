package events;

/** The same event under the calendar's field names: {@code id}, {@code finishTime}. */
public class TodoRemovedEvent extends event.CalendarDataDeleteEvent {
    public final long id;
    public final long finishTime;
    /** The change posted sticky before this one that no screen has taken yet (a stopped screen gets only the last one). */
    public final TodoRemovedEvent earlier = org.greenrobot.eventbus.EventBus.getDefault().getStickyEvent(getClass());

    public TodoRemovedEvent(long id, long finishTime) {
        super(id, finishTime);
        this.id = id;
        this.finishTime = finishTime;
    }
}
