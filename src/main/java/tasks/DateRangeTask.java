/*
 * Loads the finished to-dos completed between from and to and shows them in CalendarActivity's
 * list. subscribe reads them from the database, keeps them in results[0] and emits them once.
 * accept, run with that list, groups them by date and rebuilds the activity's adapter. subscribe
 * expects from and to as ZonedDateTime, while accept stores from as the selected date only for
 * kind 8 when it is a Calendar.
 */
package tasks;

import app.list.CalendarAdapter;
import com.haibin.calendarview.Calendar;
import com.pelvalin.notefairy.CalendarActivity;
import com.pelvalin.notefairy.MyApplication;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import model.FinishedTodo;
import ui.TodoUtils;

/**
 * CalendarActivity.queryRange: kind 9 reads the finished to-dos completed between two times (in the
 * background, into results[0]); kind 8 shows them under their days in the calendar's list.
 */
public class DateRangeTask implements ObservableOnSubscribe<Object>, Consumer<Object> {
    public final CalendarActivity activity;
    public final List[] results;
    public final Object from, to;
    public final int kind;

    public DateRangeTask(CalendarActivity activity, List[] results, Object from, Object to, int kind) {
        this.activity = activity;
        this.results = results;
        this.from = from;
        this.to = to;
        this.kind = kind;
    }

    @Override
    public void subscribe(ObservableEmitter<Object> emitter) {
        // Both ends become epoch milliseconds for findByCompleteTime; the casts throw
        // ClassCastException if from or to is not a ZonedDateTime.
        long start = ((ZonedDateTime) from).toInstant().toEpochMilli();
        long end = ((ZonedDateTime) to).toInstant().toEpochMilli();
        results[0] = MyApplication.instance.database.todoFinishedDao().findByCompleteTime(start, end);
        emitter.onNext(results[0]);
        emitter.onComplete();
    }

    @Override
    public void accept(Object list) {
        // Without eventList there is no list to fill, so nothing on the activity is changed.
        if (activity.eventList == null) return;
        List<FinishedTodo> todos = (List<FinishedTodo>) list;
        // pendingItems keeps its own copy of the flat list, while items holds the grouping by date
        // that the new adapter shows.
        activity.pendingItems = new ArrayList<>(todos);
        activity.items = TodoUtils.groupByDate(todos);
        activity.adapter = new CalendarAdapter(activity, activity.items, activity.eventList, true);
        activity.adapter.resultLauncher = activity.resultLauncher;
        activity.eventList.setAdapter(activity.adapter);
        if (kind == 8 && from instanceof Calendar) activity.selectedDate = (Calendar) from;
    }
}
