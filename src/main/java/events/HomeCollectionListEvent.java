package events;

import entity.CollectionEntity;
import entity.TodoItem;

/** The same event as posted (subscribers take event.HomeCollectionListEvent). */
public class HomeCollectionListEvent extends event.HomeCollectionListEvent {
    public HomeCollectionListEvent(CollectionEntity collection, TodoItem todo, int action) {
        super(collection, todo, action);
    }

    public HomeCollectionListEvent(CollectionEntity collection, TodoItem todo, int section, int action) {
        super(collection, todo, section, action);
    }
}
