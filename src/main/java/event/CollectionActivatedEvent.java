package event;

import entity.CollectionEntity;

/** The same event as posted (it reaches the subscribers of both names). */
public class CollectionActivatedEvent extends events.CollectionActivatedEvent {
    public CollectionActivatedEvent(CollectionEntity collection) {
        super(collection);
    }
}
