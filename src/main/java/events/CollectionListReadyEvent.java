package events;

/** EventBus (sticky): the collections are loaded into MyApplication.widgetList. */
public class CollectionListReadyEvent {
}
