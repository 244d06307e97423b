package events;

/** The name under which HomeTodoListAdapterEvent is posted when to-dos are added. */
public class RefreshEvent extends HomeTodoListAdapterEvent {
    public RefreshEvent(int op) {
        super(op);
    }
}
