package events;

import entity.CollectionEntity;
import entity.TodoItem;

/** EventBus: a to-do moved from collection {@code collectionId} (0 = none) to {@code collection}. */
public class CollectionTodoChangeEvent {
    public final TodoItem todo;
    public final long collectionId;
    public final CollectionEntity collection;
    public final boolean withAdapter;

    public CollectionTodoChangeEvent(TodoItem todo, long collectionId, CollectionEntity collection, boolean withAdapter) {
        this.todo = todo;
        this.collectionId = collectionId;
        this.collection = collection;
        this.withAdapter = withAdapter;
    }

    public CollectionTodoChangeEvent(TodoItem todo, long collectionId, model.TodoCollection collection, boolean withAdapter) {
        this(todo, collectionId, (CollectionEntity) collection, withAdapter);
    }
}
