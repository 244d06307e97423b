package event;

/** The same event as posted (subscribers take events.CollectionReloadEvent). */
public class CollectionReloadEvent extends events.CollectionReloadEvent {
}
