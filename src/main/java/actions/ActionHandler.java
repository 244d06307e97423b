package actions;

/** calendar.CalendarActionContext under the name CalendarAdapter uses. */
public final class ActionHandler extends calendar.CalendarActionContext {
    public ActionHandler(Object adapter, Object item, Object calendarHolder, Object holder, int kind) {
        super(adapter, item, calendarHolder, holder, kind);
    }
}
