package com.pelvalin.notefairy;

import app.list.CalendarAdapter;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.activity.DelayedRunnable;
import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import calendar.CalendarDay;

import app.callbacks.CalendarListener;
import app.callbacks.IdMatchFilter;
import app.callbacks.ResetItemConsumer;

import com.bumptech.glide.Observable;
import com.bumptech.glide.Observables;
import com.gyf.immersionbar.StatusBarConfig;
import com.haibin.calendarview.CalendarView;

import contracts.StartActivityContract;

import eventbus.EventBus;
import eventbus.Subscribe;

import events.CollectionDeletedEvent;
import events.CollectionUpdatedEvent;
import events.FinishedTodoDeletedEvent;
import events.FinishedTodoEditedEvent;
import events.TodoRemovedEvent;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import observables.TaskObservable;

import observers.ConsumerObserver;

import org.greenrobot.eventbus.ThreadMode;

import app.tasks.TaskRunnable;

import app.registry.HandlerRegistry;

import tasks.DateRangeTask;

import todo.FinishedTodo;

import uithread.AndroidSchedulers;

public class CalendarActivity extends MyBaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public TextView yearText;
    public CalendarView calendarView;
    public TextView monthText;
    public CalendarDay selectedDate;
    public RecyclerView eventList;
    public List items;
    public View fab;
    public List pendingItems;
    public CalendarAdapter adapter;
    public ActivityResultLauncher resultLauncher;
    public HashMap schemeDates = new HashMap<>();
    public ArrayList dataList;

    public static void queryRange(CalendarActivity q, CalendarDay contactDateTime, CalendarDay sharedDateTime) {

        ZonedDateTime zonedDateTime = ZonedDateTime.of(contactDateTime.year, contactDateTime.month, contactDateTime.day, 0, 0, 0, 0, ZoneId.systemDefault());

        ZonedDateTime zonedDateTime1 = ZonedDateTime.of(sharedDateTime.year, sharedDateTime.month, sharedDateTime.day, 23, 59, 59, 0, ZoneId.systemDefault());

        final List[] results = new List[]{null};
        DateRangeTask t = new DateRangeTask(q, results, zonedDateTime, zonedDateTime1, 9);

        TaskObservable a = new TaskObservable(1, t);

        Observable o = a.subscribeOn(HandlerRegistry.secondaryHandler).observeOn(AndroidSchedulers.mainThread());
        DateRangeTask t1 = new DateRangeTask(q, results, contactDateTime, sharedDateTime, 8);

        o.subscribe(new ConsumerObserver(t1, Observable.emptyAction, Observable.emptyError));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteCollection(CollectionDeletedEvent event) {


        this.items.stream().filter(new IdMatchFilter(this, 0, event)).forEach(new ResetItemConsumer(this));

    }

    @Override
    public final void finish() {
        super.finish();
        this.overridePendingTransition(0, R.anim.fade_out);
    }

    @Override
    public final void onBackPressed() {
        this.finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.calendar);
        StatusBarConfig s = StatusBarConfig.create(this);
        s.setDarkFont(true);
        s.init();
        s.setNavColor(R.color.bgC);
        s.setStatusColor(R.color.bgC);
        s.apply();
        this.calendarView = this.findViewById(R.id.calendarView);
        this.eventList = this.findViewById(R.id.calendarEvents);
        this.eventList.setLayoutManager(new LinearLayoutManager(this));
        this.fab = this.findViewById(R.id.fabAddEvent);
        final Integer j = 1;
        Objects.requireNonNull(j, "item is null");
        final Observable observable = (new TaskObservable(2,
                j)).observeOn(HandlerRegistry.secondaryHandler);
        observable.subscribe(new ConsumerObserver(new CalendarListener(this, 1),
                Observable.emptyAction, Observable.emptyError));
        this.yearText = this.findViewById(R.id.tvTodayYear);
        this.yearText.setText(String.valueOf(this.calendarView.getCurYear()));
        this.monthText = this.findViewById(R.id.tvTodayDate);
        this.monthText.setText(String.valueOf(this.calendarView.getCurMonth()));
        this.calendarView.setOnMonthChangeListener(new CalendarListener(this, 2));
        this.calendarView.setOnCalendarRangeSelectListener(new CalendarListener(this, 3));
        ZonedDateTime date = ZonedDateTime.now();
        this.calendarView.post(new TaskRunnable(this, date, 8));
        Observables.wrap(this.findViewById(R.id.todayDateFrame)).subscribe(new ConsumerObserver(new CalendarListener(this, 4), Observable.emptyAction, Observable.emptyError));
        Observables.wrap(this.findViewById(R.id.btNextMonth)).subscribe(new ConsumerObserver(new CalendarListener(this, 5), Observable.emptyAction, Observable.emptyError));
        Observables.wrap(this.findViewById(R.id.btnPreviousMonth)).subscribe(new ConsumerObserver(new CalendarListener(this, 6), Observable.emptyAction, Observable.emptyError));
        Observables.wrap(this.findViewById(R.id.fabAddEvent)).subscribe(new ConsumerObserver(new CalendarListener(this, 7), Observable.emptyAction, Observable.emptyError));
        Observables.wrap(this.findViewById(R.id.plusBtn)).subscribe(new ConsumerObserver(new CalendarListener(this, 8), Observable.emptyAction, Observable.emptyError));
        StartActivityContract c = new StartActivityContract();
        this.resultLauncher = this.registerForResult(new CalendarListener(this, 0), c);
    }

    @Override
    public final void onDestroy() {

        super.onDestroy();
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
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveCalendarDataDeleteMes(TodoRemovedEvent event) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof FinishedTodo && ((FinishedTodo) items.get(i)).id == event.id
                    && ((FinishedTodo) items.get(i)).finishTime == event.finishTime) {
                FinishedTodo d = (FinishedTodo) items.get(i);
                items.remove(i);
                adapter.removeAt(i);
                // a date header left without entries is removed as well
                if ((i - 1) != items.size() - 1) {
                    if ((items.get(i - 1) instanceof LocalDate) && (items.get(i) instanceof LocalDate)) {
                        int idx = i - 1;
                        items.remove(idx);
                        adapter.removeAt(idx);
                        EventBus.getDefault().post(new FinishedTodoDeletedEvent(d.finishTime));
                    }
                } else if ((i - 1) == items.size() - 1) {
                    if (items.get(i - 1) instanceof LocalDate) {
                        int idx = i - 1;
                        items.remove(idx);
                        adapter.removeAt(idx);
                        EventBus.getDefault().post(new FinishedTodoDeletedEvent(d.finishTime));
                    }
                }
                return;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEditFinishedTodoMes(FinishedTodoEditedEvent event) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof FinishedTodo) {
                FinishedTodo edup = (FinishedTodo) items.get(i);
                if (edup.id == event.todo.id
                        && edup.finishTime == event.todo.finishTime) {
                    items.set(i, event.todo);
                    adapter.refreshAt(i);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivedFiledCollectionEditMes(CollectionUpdatedEvent event) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof FinishedTodo
                    && ((FinishedTodo) items.get(i)).collectionId == event.collection.getId()) {
                ((FinishedTodo) items.get(i)).collectionName = event.collection.getName();
                adapter.refreshAt(i);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivedFinishedTodoDeleteMes(FinishedTodoDeletedEvent event) {

        ZonedDateTime d = ZonedDateTime.ofInstant(Instant.ofEpochMilli(event.finishTime), ZoneId.systemDefault());

        CalendarDay calendarDay = new CalendarDay();
        calendarDay.year = d.getYear();
        calendarDay.month = d.getMonthValue();
        calendarDay.day = d.getDayOfMonth();

        this.schemeDates.remove(calendarDay.toString());

        this.calendarView.setSchemeDate(schemeDates);

        (new Handler()).postDelayed(new DelayedRunnable(14, this), 200);
    }
}
