package messages;

/** The same event as posted (subscribers take events.CollectionInitEvent). */
public class CollectionInitEvent extends events.CollectionInitEvent {
}
