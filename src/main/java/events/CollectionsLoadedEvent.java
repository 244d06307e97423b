package events;

/** EventBus (sticky): the collection being edited is loaded. */
public class CollectionsLoadedEvent {
}
