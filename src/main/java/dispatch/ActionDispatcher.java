package dispatch;

import app.callbacks.CalendarListener;
import app.callbacks.TaskDispatcher;
import dialog.DialogBtnClickListener;

/**
 * The year-and-month dialog's listener on the calendar screen (CalendarListener 5, id 26): the picked
 * month is shown, as app.callbacks.TaskDispatcher.onYearMonthSelected does it.
 */
public final class ActionDispatcher implements DialogBtnClickListener {
    public final int kind;
    public final CalendarListener owner;

    public ActionDispatcher(int kind, CalendarListener owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onYearMonthSelected(int year, int month) {
        new TaskDispatcher(kind, owner).onYearMonthSelected(year, month);
    }
}
