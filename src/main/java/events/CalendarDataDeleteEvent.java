package events;

/** EventBus (sticky): the finished to-do {@code todoId} finished at {@code finishTime} (its completeTime) was deleted. */
public class CalendarDataDeleteEvent {
    public final long todoId;
    public final long finishTime;
    /** The change posted sticky before this one that no screen has taken yet (a stopped screen gets only the last one). */
    public final CalendarDataDeleteEvent earlier = org.greenrobot.eventbus.EventBus.getDefault().getStickyEvent(getClass());

    /**
     * earlier is read while this object is built. Post it sticky right after building it, or
     * events posted in between drop out of the chain.
     */
    public CalendarDataDeleteEvent(long todoId, long finishTime) {
        this.todoId = todoId;
        this.finishTime = finishTime;
    }
}
