package events;

import entity.CollectionEntity;
import entity.TodoItem;

/** The same event as posted (subscribers take event.CollectionTodoChangeEvent). */
public class TodoAddedEvent extends event.CollectionTodoChangeEvent {
    public TodoAddedEvent(TodoItem todo, long collectionId, CollectionEntity collection, boolean withAdapter) {
        super(todo, collectionId, collection, withAdapter);
    }

    public TodoAddedEvent(model.Todo todo, long collectionId, model.TodoCollection collection, boolean withAdapter) {
        this((TodoItem) todo, collectionId, (CollectionEntity) collection, withAdapter);
    }
}
