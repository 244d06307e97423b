package event;

import entity.CollectionEntity;

/** EventBus: a collection was edited. */
public class CollectionUpdatedEvent {
    public final CollectionEntity collection;

    public CollectionUpdatedEvent(CollectionEntity collection) {
        this.collection = collection;
    }
}
