package events;

import entity.CollectionEntity;

/** The same event (it reaches the subscribers of all three names). */
public class CollectionDeletedEvent extends messages.CollectionDeletedEvent {
    public CollectionDeletedEvent(CollectionEntity collection) {
        super(collection);
    }
}
