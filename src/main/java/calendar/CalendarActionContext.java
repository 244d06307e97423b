/*
 * Handles a long press on a finished to-do row by showing a three-entry menu (edit, copy, delete)
 * anchored at the row's popupAnchor. Each label from string resources is paired by position with a
 * CollectionTodoActionRunnable numbered 0 to 2 that holds this object. The new menu is stored on
 * the adapter as both attachPopView and popupView before it is shown.
 */
package calendar;

import com.pelvalin.notefairy.R;

import java.util.ArrayList;

import actions.ActionContext;
import app.list.CalendarAdapter;
import app.list.CalendarItemViewHolder;
import app.list.CollectionTodoActionRunnable;
import io.reactivex.rxjava3.functions.Consumer;

/** Long-press handler of a finished to-do in the calendar list or a collection's trace: opens its menu (edit, copy, delete). */
public class CalendarActionContext implements Consumer {
    public final int kind;
    public final Object adapter, item, holder;

    public CalendarActionContext(Object adapter, Object item, Object holder, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void accept(Object unit) {
        CalendarAdapter calendarAdapter = (CalendarAdapter) adapter;
        CalendarItemViewHolder row = (CalendarItemViewHolder) holder;
        // The menu pairs names with actions by index, so both lists must be added to in the same
        // order.
        ArrayList<String> names = new ArrayList<>();
        ArrayList<Runnable> actions = new ArrayList<>();
        names.add(calendarAdapter.context.getString(R.string.edit_record));
        actions.add(new CollectionTodoActionRunnable(this, 0));
        names.add(calendarAdapter.context.getString(R.string.copy_to_clipboard));
        actions.add(new CollectionTodoActionRunnable(this, 1));
        names.add(calendarAdapter.context.getString(R.string.delete_record));
        actions.add(new CollectionTodoActionRunnable(this, 2));
        // The shared popupInfo gets the anchor first, then the menu built by ActionContext.menu
        // takes that same popupInfo.
        calendarAdapter.popupBuilder.popupInfo.atView = row.popupAnchor;
        calendarAdapter.attachPopView = ActionContext.menu(calendarAdapter.context, names, actions, row.popupAnchor);
        calendarAdapter.attachPopView.popupInfo = calendarAdapter.popupBuilder.popupInfo;
        // The adapter keeps the shown menu in popupView.
        calendarAdapter.popupView = calendarAdapter.attachPopView;
        calendarAdapter.popupView.show();
    }
}
