package events;

/** EventBus (sticky): the open collection's to-dos must be reloaded (a new day began). */
public class CollectionReloadEvent {
}
