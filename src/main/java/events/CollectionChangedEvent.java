package events;

import entity.CollectionEntity;

/** Another name under which CollectionBgHeightEvent is posted. */
public class CollectionChangedEvent extends event.CollectionBgHeightEvent {
    public CollectionChangedEvent(CollectionEntity collection, boolean updateBackground, boolean refreshList) {
        super(collection, updateBackground, refreshList);
    }

    public CollectionChangedEvent(model.TodoCollection collection, boolean updateBackground, boolean refreshList) {
        this((CollectionEntity) collection, updateBackground, refreshList);
    }
}
