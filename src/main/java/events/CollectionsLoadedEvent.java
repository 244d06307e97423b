package events;

/** The same event as posted (subscribers take event.CollectionsLoadedEvent). */
public class CollectionsLoadedEvent extends event.CollectionsLoadedEvent {
}
