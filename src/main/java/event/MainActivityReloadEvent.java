package event;

/** The same event as posted (it reaches the subscribers of events.MainActivityReloadEvent). */
public class MainActivityReloadEvent extends events.MainActivityReloadEvent {
}
