package events;

/** EventBus: a to-do left a collection: the collection page checks whether it is now empty. */
public class HomeCollectionEvent {
}
