package events;

/** EventBus: home rows were added ({@code op} 1, 2) or removed (-1, -2): switch between empty view and list. */
public class HomeTodoListAdapterEvent {
    public final int op;

    public HomeTodoListAdapterEvent(int op) {
        this.op = op;
    }
}
