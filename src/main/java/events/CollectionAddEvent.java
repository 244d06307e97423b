package events;

import java.util.List;

/** The same event as posted (it reaches the subscribers of both names). */
public class CollectionAddEvent extends event.CollectionAddEvent {
    public CollectionAddEvent(String collection, List<Long> ids) {
        super(collection, ids);
    }
}
