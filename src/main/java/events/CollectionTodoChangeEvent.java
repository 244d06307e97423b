package events;

import entity.CollectionEntity;
import entity.TodoItem;

/** The same event as posted (subscribers take event.CollectionTodoChangeEvent). */
public class CollectionTodoChangeEvent extends event.CollectionTodoChangeEvent {
    public CollectionTodoChangeEvent(TodoItem todo, long collectionId, CollectionEntity collection, boolean withAdapter) {
        super(todo, collectionId, collection, withAdapter);
    }
}
