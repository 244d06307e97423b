package events;

/** The same event as posted (subscribers take a2.TabSwitchEvent; EventBus delivers subclasses to them). */
public class TabSwitchEvent extends a2.TabSwitchEvent {
    public TabSwitchEvent(int tab) {
        super(tab);
    }
}
