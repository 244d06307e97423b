package events;

/** EventBus: the collection detail page's open to-dos must be loaded again. */
public class CollectionInitEvent {
}
