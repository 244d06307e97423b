package events;

import entity.CollectionEntity;

/** EventBus: a collection was edited. */
public class CollectionUpdatedEvent {
    public final CollectionEntity collection;
    /** The change posted sticky before this one that no screen has taken yet (a stopped screen gets only the last one). */
    public final CollectionUpdatedEvent earlier = org.greenrobot.eventbus.EventBus.getDefault().getStickyEvent(getClass());

    /**
     * earlier is taken at construction. Build this just before posting it sticky so that no update
     * slips in between.
     */
    public CollectionUpdatedEvent(CollectionEntity collection) {
        this.collection = collection;
    }
}
