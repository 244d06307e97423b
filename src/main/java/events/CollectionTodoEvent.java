package events;

import entity.CollectionEntity;
import entity.TodoItem;

/** The same event as posted (subscribers take event.HomeCollectionListEvent). */
public class CollectionTodoEvent extends event.HomeCollectionListEvent {
    public CollectionTodoEvent(CollectionEntity collection, TodoItem todo, int action) {
        super(collection, todo, action);
    }

    public CollectionTodoEvent(CollectionEntity collection, TodoItem todo, int section, int action) {
        super(collection, todo, section, action);
    }

    public CollectionTodoEvent(model.TodoCollection collection, model.Todo todo, int action) {
        this((CollectionEntity) collection, (TodoItem) todo, action);
    }
}
