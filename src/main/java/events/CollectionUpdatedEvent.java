package events;

import entity.CollectionEntity;

/** The same event as posted (it reaches the subscribers of both names). */
public class CollectionUpdatedEvent extends event.CollectionUpdatedEvent {
    public CollectionUpdatedEvent(CollectionEntity collection) {
        super(collection);
    }
}
