package event;

import entity.CollectionEntity;

/** The same event as posted (it reaches the subscribers of all three names). */
public class CollectionDeletedEvent extends events.CollectionDeletedEvent {
    public CollectionDeletedEvent(CollectionEntity collection) {
        super(collection);
    }
}
