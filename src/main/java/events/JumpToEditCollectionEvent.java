package events;

import androidx.core.app.ActivityOptionsCompat;

/** EventBus: open the edit page of the collection at {@code position}, with a shared-element transition. */
public class JumpToEditCollectionEvent {
    public final int position;
    public final long collectionId;
    public final ActivityOptionsCompat options;

    /**
     * position is the card's place in the list, and collectionId names the collection itself.
     */
    public JumpToEditCollectionEvent(int position, long collectionId, ActivityOptionsCompat options) {
        this.position = position;
        this.collectionId = collectionId;
        this.options = options;
    }
}
