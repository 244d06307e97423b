package events;

/** The name under which MainActivityReloadEvent is posted after the widget list changed. */
public class WidgetRefreshEvent extends MainActivityReloadEvent {
}
