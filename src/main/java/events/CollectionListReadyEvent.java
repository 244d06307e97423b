package events;

/** EventBus (sticky): the collections are loaded into MyApplication.collections. */
public class CollectionListReadyEvent {
}
