/*
 * Carries the deleted collection to EventBus subscribers in one final field.
 */
package events;

import entity.CollectionEntity;

/** EventBus: a collection was deleted. */
public class CollectionDeletedEvent {
    public final CollectionEntity collection;

    public CollectionDeletedEvent(CollectionEntity collection) {
        this.collection = collection;
    }
}
