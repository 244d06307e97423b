package events;

import entity.CollectionEntity;

/** EventBus: a collection was filed (archived) ({@code field} is the same collection). */
public class CollectionFiledEvent {
    public final CollectionEntity collection;
    public final CollectionEntity field;

    public CollectionFiledEvent(CollectionEntity collection) {
        this.collection = collection;
        this.field = collection;
    }
}
