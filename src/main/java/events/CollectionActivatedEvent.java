package events;

import entity.CollectionEntity;

/** EventBus: a filed collection was activated again. */
public class CollectionActivatedEvent {
    public final CollectionEntity collection;

    public CollectionActivatedEvent(CollectionEntity collection) {
        this.collection = collection;
    }
}
