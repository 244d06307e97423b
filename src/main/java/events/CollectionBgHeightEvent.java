package events;

import entity.CollectionEntity;

/** The same event as posted (subscribers take event.CollectionBgHeightEvent). */
public class CollectionBgHeightEvent extends event.CollectionBgHeightEvent {
    public CollectionBgHeightEvent(CollectionEntity collection, boolean updateBackground, boolean refreshList) {
        super(collection, updateBackground, refreshList);
    }
}
