package events;

import entity.CollectionEntity;

/** EventBus: a collection was filed (archived). */
public class CollectionFiledEvent {
    /**
     * The collection object itself is passed on, not a copy.
     */
    public final CollectionEntity collection;

    public CollectionFiledEvent(CollectionEntity collection) {
        this.collection = collection;
    }
}
