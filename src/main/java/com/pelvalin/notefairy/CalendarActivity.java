package com.pelvalin.notefairy;

import app.list.CalendarAdapter;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import tasks.ScreenTask;
import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.Calendar;

import app.callbacks.CalendarListener;
import app.callbacks.IdMatchFilter;
import app.callbacks.ResetItemConsumer;

import io.reactivex.rxjava3.core.Observable;
import com.gyf.immersionbar.ImmersionBar;
import com.haibin.calendarview.CalendarView;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import events.CollectionDeletedEvent;
import events.CollectionUpdatedEvent;
import events.FinishedTodoDeletedEvent;
import events.FinishedTodoEditedEvent;
import events.CalendarDataDeleteEvent;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


import com.jakewharton.rxbinding4.view.RxView;

import org.greenrobot.eventbus.ThreadMode;

import app.tasks.TaskRunnable;

import io.reactivex.rxjava3.schedulers.Schedulers;

import tasks.DateRangeTask;

import model.FinishedTodo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class CalendarActivity extends MyBaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public TextView yearText;
    public CalendarView calendarView;
    public TextView monthText;
    public Calendar selectedDate;
    public RecyclerView eventList;
    /**
     * The adapter's backing list; handlers edit it by index and must notify the adapter for each
     * insert, removal or change so positions stay in step.
     */
    public List items;
    public View fab;
    public List pendingItems;
    public CalendarAdapter adapter;
    public ActivityResultLauncher resultLauncher;
    /**
     * Calendar marks keyed by a Calendar's toString(); removing a key and passing the map back to
     * setSchemeDate clears that day's mark.
     */
    public HashMap schemeDates = new HashMap<>();
    public ArrayList dataList;

    /**
     * Widens the two picked days to whole days in the device zone, from 00:00:00 on the first to
     * 23:59:59 on the last. Both tasks get the same one-element array, so a result can be
     * exchanged across the thread hop between them.
     */
    public static void queryRange(CalendarActivity activity, Calendar from, Calendar to) {

        ZonedDateTime start = ZonedDateTime.of(from.year, from.month, from.day, 0, 0, 0, 0, ZoneId.systemDefault());

        ZonedDateTime end = ZonedDateTime.of(to.year, to.month, to.day, 23, 59, 59, 0, ZoneId.systemDefault());

        final List[] results = new List[]{null};
        DateRangeTask loadTask = new DateRangeTask(activity, results, start, end, 9);

        Observable source = Observable.create(loadTask);

        // subscribeOn puts the source's work on an io thread; observeOn moves delivery to the main
        // thread, where views may be touched.
        Observable observable = source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        DateRangeTask showTask = new DateRangeTask(activity, results, from, to, 8);

        observable.subscribe(showTask);
    }

    /**
     * Sticky, so a deletion posted while this screen was stopped is still delivered when onStart
     * registers again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void deleteCollection(CollectionDeletedEvent event) {
        // taken, not consumed: Main's collection list, under this screen, consumes it


        this.items.stream().filter(new IdMatchFilter(this, 0, event)).forEach(new ResetItemConsumer(this));

    }

    @Override
    public final void finish() {
        super.finish();
        this.overridePendingTransition(0, R.anim.fade_out);
    }

    @Override
    public final void onBackPressed() {
        // Back goes straight to finish(), which applies the fade-out.
        this.finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // changes posted sticky before this screen was opened are in the data it loads
        for (Class<?> posted : new Class<?>[]{events.CalendarDataDeleteEvent.class, events.FinishedTodoEditedEvent.class, events.CollectionUpdatedEvent.class})
            EventBus.getDefault().removeStickyEvent(posted);
        this.setContentView(R.layout.calendar);
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.statusBarDarkFont(true);
        statusBar.fitsSystemWindows(true);
        statusBar.navigationBarColor(R.color.bgC);
        statusBar.statusBarColor(R.color.bgC);
        statusBar.init();
        this.calendarView = this.findViewById(R.id.calendarView);
        this.eventList = this.findViewById(R.id.calendarEvents);
        this.eventList.setLayoutManager(new LinearLayoutManager(this));
        this.fab = this.findViewById(R.id.fabAddEvent);
        // The listener with code 1 receives the single item on an io thread, so its work runs off
        // the main thread during creation.
        Observable.just(1).observeOn(Schedulers.io()).subscribe(new CalendarListener(this, 1));
        this.yearText = this.findViewById(R.id.tvTodayYear);
        this.yearText.setText(String.valueOf(this.calendarView.getCurYear()));
        this.monthText = this.findViewById(R.id.tvTodayDate);
        this.monthText.setText(String.valueOf(this.calendarView.getCurMonth()));
        this.calendarView.setOnMonthChangeListener(new CalendarListener(this, 2));
        this.calendarView.setOnCalendarRangeSelectListener(new CalendarListener(this, 3));
        ZonedDateTime date = ZonedDateTime.now();
        // post queues the task on the view's message queue, so it runs after onCreate returns
        // rather than during it; it is given the current date.
        this.calendarView.post(new TaskRunnable(this, date, 8));
        RxView.clicks(this.findViewById(R.id.todayDateFrame)).subscribe(new CalendarListener(this, 4));
        RxView.clicks(this.findViewById(R.id.btNextMonth)).subscribe(new CalendarListener(this, 5));
        RxView.clicks(this.findViewById(R.id.btnPreviousMonth)).subscribe(new CalendarListener(this, 6));
        RxView.clicks(this.findViewById(R.id.fabAddEvent)).subscribe(new CalendarListener(this, 7));
        RxView.clicks(this.findViewById(R.id.plusBtn)).subscribe(new CalendarListener(this, 8));
        StartActivityForResult contract = new StartActivityForResult();
        // registerForActivityResult has to be called before the activity is started, which is why
        // it happens here in onCreate.
        this.resultLauncher = this.registerForActivityResult(contract, new CalendarListener(this, 0));
    }

    @Override
    public final void onDestroy() {

        super.onDestroy();
        // Drops view, adapter and list references once the activity is destroyed.
        this.schemeDates = null;
        this.monthText = null;
        this.calendarView = null;
        this.eventList = null;
        this.fab = null;
        this.adapter = null;
        this.items = null;
        this.pendingItems = null;
        this.dataList = null;
        this.selectedDate = null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registration spans onStart to onStop, so events arrive only while the screen is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN_ORDERED)
    public void receiveCalendarDataDeleteMes(CalendarDataDeleteEvent event) {
        // ordered: a sticky one comes after this screen has registered, so that it takes the day's FinishedTodoDeletedEvent
        EventBus.getDefault().removeStickyEvent(event);
        // The event is removed as sticky before anything else so it is not delivered again on the
        // next register; the chained earlier events are then handled first, oldest first, before
        // this one.
        if (event.earlier != null) receiveCalendarDataDeleteMes(event.earlier);
        // An entry matches only when both its id and its completion time equal the event's; only
        // the first match is removed, and the method then returns.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof FinishedTodo && ((FinishedTodo) items.get(i)).id == event.todoId
                    && ((FinishedTodo) items.get(i)).completeTime == event.finishTime) {
                FinishedTodo removed = (FinishedTodo) items.get(i);
                items.remove(i);
                adapter.notifyItemRemoved(i);
                // a date header left without entries is removed as well
                if ((i - 1) != items.size() - 1) {
                    if ((items.get(i - 1) instanceof LocalDate) && (items.get(i) instanceof LocalDate)) {
                        int idx = i - 1;
                        items.remove(idx);
                        adapter.notifyItemRemoved(idx);
                        // The event is posted only when a header was dropped, meaning the day has
                        // no entries left, so its mark on the calendar can be cleared.
                        EventBus.getDefault().post(new FinishedTodoDeletedEvent(removed.completeTime));
                    }
                } else if ((i - 1) == items.size() - 1) {
                    if (items.get(i - 1) instanceof LocalDate) {
                        int idx = i - 1;
                        items.remove(idx);
                        adapter.notifyItemRemoved(idx);
                        EventBus.getDefault().post(new FinishedTodoDeletedEvent(removed.completeTime));
                    }
                }
                return;
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEditFinishedTodoMes(FinishedTodoEditedEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (event.earlier != null) receiveEditFinishedTodoMes(event.earlier);
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof FinishedTodo) {
                FinishedTodo shown = (FinishedTodo) items.get(i);
                if (shown.id == event.todo.id
                        && shown.completeTime == event.todo.completeTime) {
                    items.set(i, event.todo);
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receivedFiledCollectionEditMes(CollectionUpdatedEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (event.earlier != null) receivedFiledCollectionEditMes(event.earlier);
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof FinishedTodo
                    && ((FinishedTodo) items.get(i)).collectionId == event.collection.getId()) {
                ((FinishedTodo) items.get(i)).collectionName = event.collection.getTitle();
                adapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * Not sticky, so it is received only while this screen is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivedFinishedTodoDeleteMes(FinishedTodoDeletedEvent event) {

        // The finish time is in epoch milliseconds and is turned into a local calendar day; for
        // example, a time falling on 5 March in the device zone gives year, month 3 and day 5 as
        // the key to remove.
        ZonedDateTime finishTime = ZonedDateTime.ofInstant(Instant.ofEpochMilli(event.finishTime), ZoneId.systemDefault());

        Calendar calendarDay = new Calendar();
        calendarDay.year = finishTime.getYear();
        calendarDay.month = finishTime.getMonthValue();
        calendarDay.day = finishTime.getDayOfMonth();

        this.schemeDates.remove(calendarDay.toString());

        this.calendarView.setSchemeDate(schemeDates);

        (new Handler()).postDelayed(new ScreenTask(14, this), 200);
    }
}
