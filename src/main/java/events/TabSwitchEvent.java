package events;

/** EventBus: switch the home page to tab {@code tab} (0 to-dos, 1 collections). */
public class TabSwitchEvent {
    /**
     * Only 0 and 1 have a meaning. Other values are not checked here.
     */
    public final int tab;

    public TabSwitchEvent(int tab) {
        this.tab = tab;
    }
}
