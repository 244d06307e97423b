package events;

import entity.TodoItem;

/** The same event as posted (subscribers take events.HomeTodoListEvent). */
public class TodoChangedEvent extends events.HomeTodoListEvent {
    public TodoChangedEvent(int type, TodoItem item) {
        super(type, item);
    }

    public TodoChangedEvent(TodoItem item, int groupViewMode, int position, int type) {
        super(item, groupViewMode, position, type);
    }

    public TodoChangedEvent(model.Todo item, int groupViewMode, int position, int type) {
        this((TodoItem) item, groupViewMode, position, type);
    }

    public TodoChangedEvent(int type, model.Todo item) {
        this(type, (TodoItem) item);
    }
}
