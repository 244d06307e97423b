package events;

/** EventBus (sticky): the home lists changed behind its back: reload them. */
public class MainActivityReloadEvent {
}
