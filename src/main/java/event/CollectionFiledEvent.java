package event;

import entity.CollectionEntity;

/** The same event as posted (it reaches the subscribers of both names). */
public class CollectionFiledEvent extends events.CollectionFiledEvent {
    public CollectionFiledEvent(CollectionEntity collection) {
        super(collection);
    }
}
