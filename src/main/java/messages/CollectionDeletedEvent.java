package messages;

import entity.CollectionEntity;

/** EventBus: a collection was deleted ({@code field} is the same collection). */
public class CollectionDeletedEvent {
    public final CollectionEntity collection;
    public final CollectionEntity field;

    public CollectionDeletedEvent(CollectionEntity collection) {
        this.collection = collection;
        this.field = collection;
    }
}
