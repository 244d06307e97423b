/*
 * Holds a to-do, the id of the collection it left and the collection it joined, plus a withAdapter
 * flag for subscribers.
 */
package events;

import entity.CollectionEntity;
import entity.TodoItem;

/** EventBus: a to-do moved from collection {@code oldCollectionId} (0 = none) to {@code collection}. */
public class CollectionTodoChangeEvent {
    public final TodoItem todo;
    public final long oldCollectionId;
    public final CollectionEntity collection;
    public final boolean withAdapter;

    public CollectionTodoChangeEvent(TodoItem todo, long oldCollectionId, CollectionEntity collection, boolean withAdapter) {
        this.todo = todo;
        this.oldCollectionId = oldCollectionId;
        this.collection = collection;
        this.withAdapter = withAdapter;
    }

    public CollectionTodoChangeEvent(TodoItem todo, long oldCollectionId, model.TodoCollection collection, boolean withAdapter) {
        this(todo, oldCollectionId, (CollectionEntity) collection, withAdapter);
    }
}
