package events;

import java.util.List;

/** EventBus: a collection was made; its to-dos now show its title. */
public class CollectionAddEvent {
    /** The new collection's title. */
    public final String title;
    /**
     * The ids of the to-dos in the new collection. The list is held, not copied.
     */
    public final List<Long> ids;

    public CollectionAddEvent(String title, List<Long> ids) {
        this.title = title;
        this.ids = ids;
    }
}
