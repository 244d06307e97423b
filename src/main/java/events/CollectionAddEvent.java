package events;

import java.util.List;

/** EventBus: a collection was made; its to-dos now show its title. */
public class CollectionAddEvent {
    /** The new collection's title. */
    public final String collection;
    public final List<Long> ids;

    public CollectionAddEvent(String collection, List<Long> ids) {
        this.collection = collection;
        this.ids = ids;
    }
}
