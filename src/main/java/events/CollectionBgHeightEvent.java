package events;

import entity.CollectionEntity;

/** EventBus: the rows of a collection card changed: rebind it, resize its background, refresh it. */
public class CollectionBgHeightEvent {
    public final CollectionEntity collection;
    /**
     * updateBackground resizes the card's background, and refreshList refreshes its rows.
     */
    public final boolean updateBackground;
    public final boolean refreshList;

    public CollectionBgHeightEvent(CollectionEntity collection, boolean updateBackground, boolean refreshList) {
        this.collection = collection;
        this.updateBackground = updateBackground;
        this.refreshList = refreshList;
    }

    /**
     * The cast throws ClassCastException unless the object really is a CollectionEntity.
     */
    public CollectionBgHeightEvent(model.TodoCollection collection, boolean updateBackground, boolean refreshList) {
        this((CollectionEntity) collection, updateBackground, refreshList);
    }
}
