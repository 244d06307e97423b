package messages;

import entity.TodoItem;

/** The same event as posted (subscribers take events.HomeTodoListEvent). */
public class HomeTodoListEvent extends events.HomeTodoListEvent {
    public HomeTodoListEvent(int type, TodoItem item) {
        super(type, item);
    }

    public HomeTodoListEvent(TodoItem item, int groupViewMode, int position, int type) {
        super(item, groupViewMode, position, type);
    }
}
