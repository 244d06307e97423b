package events;

import entity.CollectionEntity;
import entity.TodoItem;

/**
 * EventBus (sticky): change a to-do row on a collection card. {@code action}: 2 add, 1 add to the later part,
 * 0 update, 3 finished, 4 current again, -1 remove from the later part, -2 remove;
 * {@code section} (for updates) 0 today part, 1 later part.
 */
public class HomeCollectionListEvent {
    public final CollectionEntity collection;
    public final TodoItem todo;
    public final int section;
    public final int action;
    /** The change posted sticky before this one that no screen has taken yet (a stopped screen gets only the last one). */
    public final HomeCollectionListEvent earlier = org.greenrobot.eventbus.EventBus.getDefault().getStickyEvent(getClass());

    /**
     * Sets section 0, the today part. Only update actions read the section.
     */
    public HomeCollectionListEvent(CollectionEntity collection, TodoItem todo, int action) {
        this(collection, todo, 0, action);
    }

    /**
     * Build right before posting sticky: earlier is read from the sticky slot at construction.
     */
    public HomeCollectionListEvent(CollectionEntity collection, TodoItem todo, int section, int action) {
        this.collection = collection;
        this.todo = todo;
        this.section = section;
        this.action = action;
    }

    public HomeCollectionListEvent(model.TodoCollection collection, TodoItem todo, int action) {
        this((CollectionEntity) collection, todo, action);
    }
}
