package app.tasks;

import events.HomeCollectionListEvent;
import events.CollectionBgHeightEvent;
import events.CollectionFiledEvent;
import events.HomeTodoListAdapterEvent;
import events.CollectionTodoChangeEvent;
import events.HomeTodoListEvent;
import events.MainActivityReloadEvent;

import android.app.Activity;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.service.notification.StatusBarNotification;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvalin.notefairy.CalendarActivity;
import com.pelvalin.notefairy.CollectionDetailActivity;
import com.pelvalin.notefairy.EditCollectionActivity;
import com.pelvalin.notefairy.FiledCollectionActivity;
import com.pelvalin.notefairy.MainActivity;
import com.pelvalin.notefairy.MyApplication;
import com.pelvalin.notefairy.MyBaseActivity;
import com.pelvalin.notefairy.R;
import com.pelvalin.notefairy.Services.ForegroundService;
import com.pelvalin.notefairy.components.CustomDialog;
import com.pelvalin.notefairy.components.NewTodoCollectionPageFragment;
import com.pelvalin.notefairy.components.NewTodoFinishedPageFragment;
import com.pelvalin.notefairy.components.NewTodoPageFragment;
import com.pelvalin.notefairy.widgetProviders.TodoWidgetProvider;
import com.google.gson.Gson;
import com.haibin.calendarview.CalendarView;
import com.lxj.xpopup.XPopup;
import com.umeng.analytics.MobclickAgent;

import pages.CollectionPageCallback;
import app.todo.FinishedTodoCallback;
import app.todo.NewTodoSaveCallback;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.lang.reflect.Method;
import java.time.Instant;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import app.callbacks.ActivityResultHandler;
import app.callbacks.EditCollectionCallback;
import app.callbacks.UndoFinishHandler;
import app.callbacks.ScrollToPositionRunnable;
import app.callbacks.IdMatchFilter;

import app.list.RepeatTodoAdapter;
import app.list.RepeatTodoSubscriber;
import app.list.ActionRunnable;
import app.list.TodayTodoAdapter;
import app.list.TodoAdapter;
import app.list.SkipTodayCallback;
import app.list.TodoActionRunnable;

import app.home.HomeFragment;
import app.home.HomeCollectionFragment;
import app.home.TodoResultCallback;

import bus.DialogAction;
import org.greenrobot.eventbus.EventBus;
import com.haibin.calendarview.Calendar;
import app.todo.dao.CollectionDao;
import dao.FinishedTodoDao;
import app.collection.LongBitSet;
import io.reactivex.rxjava3.core.ObservableEmitter;
import model.RepeatTodoItem;
import model.FinishedTodo;
import entity.TodoItem;
import model.TodoCollection;
import com.lxj.xpopup.core.PopupInfo;
import ui.TodoUtils;
import app.widget.TodoRemoteViewsFactory;

/**
 * Runnable that performs one of several tasks, chosen by {@code kind}.
 */
public final class TaskRunnable implements Runnable {

    /**
     * Picks the switch branch in run; kinds 3 through 28 each have a branch, and every other
     * value, including 0 to 2, falls to the default branch.
     */
    public final int kind;
    /**
     * Input for the chosen task, or the ObservableEmitter that receives its result; its type
     * depends entirely on kind.
     */
    public final Object payload;
    /**
     * Object the task works on, such as an activity, fragment, adapter or callback holder; some
     * kinds ignore it.
     */
    public final Object target;

    /**
     * Sets the same three final fields as the other constructor; the two differ only in parameter
     * order.
     */
    public TaskRunnable(Object payload, int kind, Object target) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Target comes first here; otherwise identical to the constructor above.
     */
    public TaskRunnable(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Each case ends in its own return, so no branch falls through into the next.
        switch (kind) {
            case 3: {
                RepeatTodoSubscriber listener = (RepeatTodoSubscriber) target;
                TodoItem activatedTodo = (TodoItem) payload;
                ((RepeatTodoAdapter) listener.owner.state.owner).todayList.addItem(activatedTodo);
                Set collectionKeys = MyApplication.instance.cacheMap.keySet();
                TodoActionRunnable controller = listener.owner;
                RepeatTodoAdapter adapter = (RepeatTodoAdapter) controller.state.owner;
                // viewMode 0, 1 and 2 each notify different views; any other value posts nothing,
                // though widgets are still refreshed after the switch.
                switch (adapter.viewMode) {
                    case 0:
                        // A collectionId of 0 skips the collection lookup entirely.
                        if (((TodoItem) controller.state.item).collectionId != 0L) {
                            // The loop does not break, so every collection with a matching id
                            // receives its own event.
                            for (int j = 0; j < MyApplication.collections.size(); j++) {
                                if (((TodoItem) controller.state.item).collectionId == ((TodoCollection) MyApplication.collections.get(j)).getId()) {
                                    // Event code 3 marks an activation; the skip task under kind 5
                                    // sends 4 for the same event type.
                                    EventBus.getDefault().post(new HomeCollectionListEvent((TodoCollection) MyApplication.collections.get(j), activatedTodo, 3));
                                }
                            }
                        }

                        for (Object object : collectionKeys) {
                            TodoCollection collection = (TodoCollection) object;
                            if (((TodoItem) controller.state.item).collectionId == (collection.getId())) {
                                EventBus.getDefault().post(new CollectionBgHeightEvent(collection, false, true));
                            }
                        }
                        break;
                    case 1:
                        for (Object object : collectionKeys) {
                            TodoCollection collection = (TodoCollection) object;
                            if (((TodoItem) controller.state.item).collectionId == (collection.getId())) {
                                EventBus.getDefault().post(new CollectionBgHeightEvent(collection, true, false));
                            }
                        }

                        for (int j = 0; j < MyApplication.laterTodos.size(); j++) {
                            if (((TodoItem) controller.state.item).id == (((TodoItem) MyApplication.laterTodos.get(j)).id)) {
                                EventBus.getDefault().post(new HomeTodoListEvent(((TodoItem) controller.state.item),
                                        ((TodoItem) controller.state.item).taskType, j, -1));
                            }
                        }
                        break;
                    case 2:
                        // When the collection screen was opened from the widget, the stored widget
                        // list is rewritten directly instead of posting list events.
                        if (((CollectionDetailActivity) adapter.context).fromSource.equals("Widget")) {
                            ArrayList itemList = ui.TodoListUtils.getTodos();
                            // Replaces only the first entry whose id matches; if none matches, the
                            // list is stored back unchanged.
                            for (int i = 0; i < itemList.size(); i++) {
                                if (((TodoItem) itemList.get(i)).id == activatedTodo.id) {
                                    itemList.set(i, activatedTodo);
                                    break;
                                }
                            }
                            ui.TodoListUtils.storeTodos(itemList);
                            ui.TodoListUtils.updateWidgetList();
                            // Sticky, so a subscriber that registers later still receives the
                            // reload request.
                            EventBus.getDefault().postSticky(new MainActivityReloadEvent());
                        } else {
                            // Outside the widget case this repeats the viewMode 0 events and adds
                            // the later-list lookup from viewMode 1.
                            if (((TodoItem) controller.state.item).collectionId != 0L) {
                                for (int j = 0; j < MyApplication.collections.size(); j++) {
                                    if (((TodoItem) controller.state.item).collectionId == ((TodoCollection) MyApplication.collections.get(j)).getId()) {
                                        EventBus.getDefault().post(new HomeCollectionListEvent((TodoCollection) MyApplication.collections.get(j), activatedTodo, 3));
                                    }
                                }
                            }

                            for (Object object : collectionKeys) {
                                TodoCollection collection = (TodoCollection) object;
                                if (((TodoItem) controller.state.item).collectionId == (collection.getId())) {
                                    EventBus.getDefault().post(new CollectionBgHeightEvent(collection, false, true));
                                }
                            }

                            for (int j = 0; j < MyApplication.laterTodos.size(); j++) {
                                if (((TodoItem) controller.state.item).id == (((TodoItem) MyApplication.laterTodos.get(j)).id)) {
                                    EventBus.getDefault().post(new HomeTodoListEvent(((TodoItem) controller.state.item),
                                            ((TodoItem) controller.state.item).taskType, j, -1));
                                }
                            }
                        }
                        break;
                }

                // Runs for every viewMode, after all events have been posted.
                TodoUtils.refreshWidgets(MyApplication.instance, null);
                return;
            }

            // Kinds 4, 6 and 12 all post the same event for the collection given as payload.
            case 4:
                EventBus.getDefault().post(new CollectionBgHeightEvent((TodoCollection) payload, true, false));
                return;

            case 5: {
                SkipTodayCallback listener = (SkipTodayCallback) target;
                TodoItem skippedTodo = (TodoItem) payload;
                ((TodayTodoAdapter) listener.owner.context.owner).laterList.addItem(skippedTodo);
                ActionRunnable controller = listener.owner;

                if (((TodoItem) controller.context.item).collectionId != 0L) {
                    Set collectionKeys = MyApplication.instance.cacheMap.keySet();
                    TodayTodoAdapter adapter = (TodayTodoAdapter) controller.context.owner;

                    switch (adapter.viewMode) {
                        case 0:
                            if (((TodoItem) controller.context.item).collectionId != 0L) {
                                for (int j = 0; j < MyApplication.collections.size(); j++) {
                                    if (((TodoItem) controller.context.item).collectionId == ((TodoCollection) MyApplication.collections.get(j)).getId()) {
                                        // For each matching collection both the list event, with
                                        // code 4, and the height event are posted.
                                        EventBus.getDefault().post(new HomeCollectionListEvent((TodoCollection) MyApplication.collections.get(j), skippedTodo, 4));
                                        EventBus.getDefault().post(new CollectionBgHeightEvent((TodoCollection) MyApplication.collections.get(j), false, true));
                                    }
                                }
                            }
                            break;
                        case 1:
                            // Searches the global today list, not the later list, and tags the
                            // found index with -2.
                            for (int j = 0; j < MyApplication.todayTodos.size(); j++) {
                                if (((TodoItem) controller.context.item).id == (((TodoItem) MyApplication.todayTodos.get(j)).id)) {
                                    EventBus.getDefault().post(new HomeTodoListEvent(((TodoItem) controller.context.item),
                                            ((TodoItem) controller.context.item).taskType, j, -2));
                                }
                            }

                            for (Object object : collectionKeys) {
                                TodoCollection collection = (TodoCollection) object;
                                if (((TodoItem) controller.context.item).collectionId == (collection.getId())) {
                                    EventBus.getDefault().post(new CollectionBgHeightEvent(collection, true, false));
                                }
                            }
                            break;
                        case 2:
                            // Same widget rewrite as kind 3: replace the first matching entry,
                            // store, refresh the widget list and request a main reload.
                            if (((CollectionDetailActivity) adapter.context).fromSource.equals("Widget")) {
                                ArrayList itemList = ui.TodoListUtils.getTodos();
                                for (int i = 0; i < itemList.size(); i++) {
                                    if (((TodoItem) itemList.get(i)).id == skippedTodo.id) {
                                        itemList.set(i, skippedTodo);
                                        break;
                                    }
                                }
                                ui.TodoListUtils.storeTodos(itemList);
                                ui.TodoListUtils.updateWidgetList();
                                EventBus.getDefault().postSticky(new MainActivityReloadEvent());
                            } else {
                                if (((TodoItem) controller.context.item).collectionId != 0L) {
                                    for (int j = 0; j < MyApplication.collections.size(); j++) {
                                        if (((TodoItem) controller.context.item).collectionId == ((TodoCollection) MyApplication.collections.get(j)).getId()) {
                                            EventBus.getDefault().post(new HomeCollectionListEvent((TodoCollection) MyApplication.collections.get(j), skippedTodo, 4));
                                            EventBus.getDefault().post(new CollectionBgHeightEvent((TodoCollection) MyApplication.collections.get(j), false, true));
                                        }
                                    }
                                }

                                for (int j = 0; j < MyApplication.todayTodos.size(); j++) {
                                    if (((TodoItem) controller.context.item).id == (((TodoItem) MyApplication.todayTodos.get(j)).id)) {
                                        EventBus.getDefault().post(new HomeTodoListEvent(((TodoItem) controller.context.item),
                                                ((TodoItem) controller.context.item).taskType, j, -2));
                                    }
                                }
                            }
                            break;
                    }
                }

                TodoUtils.refreshWidgets(MyApplication.instance, null);
                return;
            }

            case 6:
                EventBus.getDefault().post(new CollectionBgHeightEvent((TodoCollection) payload, true, false));
                return;

            case 7:
                // Payload must be a Context; it is used only to resolve the toast text.
                TodoUtils.showToast(((Context) payload).getString(R.string.add_widget_to_launcher_success));
                return;

            // Kind 8: selects a single day on the calendar screen from the date in payload.
            case 8: {
                CalendarView calendarView = ((CalendarActivity) target).calendarView;
                ZonedDateTime time = (ZonedDateTime) payload;
                int year = time.getYear();
                // getMonthValue yields 1 to 12, which is assigned straight into the calendar's
                // month field.
                int month = time.getMonthValue();
                int day = time.getDayOfMonth();
                int endYear = time.getYear();
                int endMonth = time.getMonthValue();
                int endDay = time.getDayOfMonth();
                // Selects the given day as both start and end of the range.
                if (calendarView.mDelegate.mSelectMode == 2) {
                    // Start and end are two distinct Calendar objects carrying the same year,
                    // month and day, so a date of 5 March selects 5 March to 5 March.
                    Calendar start = new Calendar();
                    start.year = year;
                    start.month = month;
                    start.day = day;
                    Calendar end = new Calendar();
                    end.year = endYear;
                    end.month = endMonth;
                    end.day = endDay;
                    calendarView.setSelectCalendarRange(start, end);
                }
                return;
            }

            case 9: {
                EditCollectionCallback task = (EditCollectionCallback) target;
                // cacheMap holds three lists per collection, read by position: 0 today, 1 footer,
                // 2 later; if the collection has no entry the activity keeps its current lists.
                List list = (List) MyApplication.instance.cacheMap.get(task.activity.collection);
                EditCollectionActivity activity = task.activity;
                if (list != null) {
                    activity.todayTodos = ((List) list.get(0));
                    activity.footerItems = ((List) list.get(1));
                    activity.laterTodos = ((List) list.get(2));
                }

                if (activity.removedTodos != null) {
                    for (int i = 0; i < activity.removedTodos.size(); i++) {
                        TodoItem item = (TodoItem) activity.removedTodos.get(i);
                        // A fresh timestamp per item is shared by the database write and the
                        // in-memory updateTime, so both carry the same value.
                        activity.updateTime = ZonedDateTime.now().toInstant().toEpochMilli();

                        MyApplication.instance.database.todoDao().moveTodoToCollection(item.id, 0L,
                                activity.updateTime);

                        item.collectionId = 0L;
                        ((RepeatTodoItem) item).collectionName = "";
                        item.updateTime = activity.updateTime;

                        activity.todayTodos.removeIf(new IdMatchFilter(this, 1, item));

                        // Removes only the first later entry with the same id, passing no adapter,
                        // so no view is notified here.
                        for (int k = 0; k < activity.laterTodos.size(); k++) {
                            if (((TodoItem) activity.laterTodos.get(k)).id == item.id) {
                                TodoUtils.removeItem(k, activity.laterTodos, false, null);
                                break;
                            }
                        }
                        EventBus.getDefault().postSticky(new HomeTodoListEvent(item, item.taskType, -1, 0));
                    }
                }

                if (!activity.collection.getTitle().equals(activity.originalTitle)) {
                    for (int i = 0; i < MyApplication.todayTodos.size(); i++) {
                        TodoItem todo = (TodoItem) MyApplication.todayTodos.get(i);

                        if (todo.collectionId == activity.collectionId) {
                            ((RepeatTodoItem) todo).collectionName = activity.collection.getTitle();
                            EventBus.getDefault().postSticky(new HomeTodoListEvent(todo, todo.taskType, -1, 0));
                        }
                    }
                    for (int i = 0; i < MyApplication.laterTodos.size(); i++) {
                        TodoItem todo = (TodoItem) MyApplication.laterTodos.get(i);

                        if (todo.collectionId == activity.collectionId) {
                            ((RepeatTodoItem) todo).collectionName = activity.collection.getTitle();
                            EventBus.getDefault().postSticky(new HomeTodoListEvent(todo, todo.taskType, -1, 0));
                        }
                    }
                }

                List addedTodos = activity.addedTodos;
                if (addedTodos != null) {
                    for (TodoItem item : (List<TodoItem>) addedTodos) {
                        activity.updateTime = ZonedDateTime.now().toInstant().toEpochMilli();
                        MyApplication.instance.database.todoDao().moveTodoToCollection(item.id,
                                activity.collection.getId(), activity.updateTime);

                        item.collectionId = activity.collection.getId();
                        RepeatTodoItem todoItem = (RepeatTodoItem) item;
                        todoItem.collectionName = activity.collection.getTitle();
                        item.updateTime = activity.updateTime;

                        if (TodoUtils.dayOffset(item, ZonedDateTime.now()) == 0) {
                            int index = TodoUtils.findInsertIndex(item, activity.todayTodos);
                            // The list receives the result of RepeatTodoItem.copy, not item
                            // itself, while the event below carries item.
                            activity.todayTodos.add(index, RepeatTodoItem.copy(todoItem));
                        } else {
                            TodoUtils.insertItem(TodoUtils.findInsertIndex(item, activity.laterTodos), RepeatTodoItem.copy(todoItem), activity.laterTodos, false, null);
                        }
                        EventBus.getDefault().postSticky(new HomeTodoListEvent(item, item.taskType, -1, 0));
                    }
                }

                boolean canFile = false;
                for (TodoItem item : (List<TodoItem>) activity.laterTodos) {
                    if (item.id > 0L) {
                        canFile = true;
                    }
                }
                activity.footerItems.clear();
                if (canFile) {
                    activity.footerItems.add(new RepeatTodoItem());
                }

                MyApplication.instance.database.collectionDao().updateCollection(activity.collection);

                // Emits 1 and completes only after every write above has returned.
                ObservableEmitter sink = (ObservableEmitter) payload;
                sink.onNext(1);
                sink.onComplete();
                return;
            }

            // Kind 10: puts a newly filed collection at the top of the list and tells the adapter
            // about row 0.
            case 10: {
                FiledCollectionActivity activity = (FiledCollectionActivity) target;
                activity.collections.add(0, ((CollectionFiledEvent) payload).collection);
                activity.collectionAdapter.notifyItemInserted(0);
                return;
            }

            case 11:
                try {
                    MyApplication.instance.database.todoFinishedDao().updateFinishedTodos(((UndoFinishHandler) target).parent.activity.finishedTodos);
                    MyApplication.instance.database.todoDao().updateTodos(((UndoFinishHandler) target).parent.activity.todayTodos);
                } catch (Exception e) {
                    ((ObservableEmitter) payload).onError(e);
                }

                ((ObservableEmitter) payload).onNext(1);
                return;

            case 12:
                EventBus.getDefault().post(new CollectionBgHeightEvent((TodoCollection) payload, true, false));
                return;

            case 13: {
                TodoItem todo = (TodoItem) payload;
                TodoResultCallback listener = (TodoResultCallback) target;

                int p = TodoUtils.findInsertIndex(todo, listener.fragment.laterAdapter.items);
                var fragment = listener.fragment;
                RepeatTodoAdapter adapter = fragment.laterAdapter;

                // The true flag together with the adapter lets insertItem notify the view of the
                // new row.
                TodoUtils.insertItem(p, todo, adapter.items, true, adapter);

                EventBus.getDefault().post(new HomeTodoListEvent(1, todo));

                // No break, so the height event and widget refresh run once per collection whose
                // id matches.
                for (int i = 0; i < MyApplication.collections.size(); i++) {
                    if (todo.collectionId == ((TodoCollection) MyApplication.collections.get(i)).getId()) {
                        EventBus.getDefault().post(new CollectionBgHeightEvent((TodoCollection) MyApplication.collections.get(i), true, false));
                        TodoUtils.refreshWidgets(fragment.getActivity());
                    }
                }
                return;
            }

            // Kind 14: refreshes the row of the collection named in the event; the index in
            // MyApplication.collections is used as the adapter position, so the adapter must list
            // collections in that same order, and only the first match is refreshed.
            case 14:
                for (int i = 0; i < MyApplication.collections.size(); i++) {
                    if (((HomeCollectionListEvent) payload).collection.getId() == ((TodoCollection) MyApplication.collections.get(i)).getId()) {
                        ((HomeCollectionFragment) target).collectionListAdapter.notifyItemChanged(i);
                        break;
                    }
                }
                return;

            // Kind 15: records an analytics event with the auto trigger, then offers to file the
            // collection given as payload.
            case 15: {
                HashMap map = util.CommonUtils.mapOf("active_position", "Auto");
                MobclickAgent.onEventObject(MyApplication.instance, "Show_Dialog_File_Collection", map);
                ui.TodoListUtils.offerToFileCollection(((HomeFragment) target).requireContext(), (TodoCollection) payload);
                return;
            }

            case 16: {
                // Arrays.asList gives a fixed-size list, which is only iterated here.
                List newTodos = Arrays.asList(new Gson().fromJson((String) payload, RepeatTodoItem[].class));
                ActivityResultHandler task = (ActivityResultHandler) target;
                SharedPreferences sharedPreferences = task.activity.getSharedPreferences(
                        "setting", Context.MODE_PRIVATE);

                // Midnight at the start of today in the system zone, used as the base for each day
                // offset.
                ZonedDateTime startOfToday = ZonedDateTime.of
                        (ZonedDateTime.now().toLocalDate(), LocalTime.MIN, ZoneId.
                                systemDefault());

                EventBus.getDefault().post(new HomeTodoListAdapterEvent(1));

                for (TodoItem item : (List<TodoItem>) newTodos) {
                    // Each new id is recorded in pendingList; kind 23 removes ids from the same
                    // list.
                    MyApplication.instance.pendingList.add(Long.valueOf(item.id));

                    int dayOffset = TodoUtils.dayOffset(item, startOfToday);
                    MainActivity activity = task.activity;
                    // Captured before the insert and handed to the scroll task together with the
                    // new position.
                    int firstVisiblePosition = ((LinearLayoutManager) activity.homeFragment.recyclerView.
                            getLayoutManager()).findFirstVisibleItemPosition();

                    // The copy is what enters the lists; its collectionName is filled from the
                    // matching collection title, first match only.
                    RepeatTodoItem todoCopy = new RepeatTodoItem(item);

                    if (todoCopy.collectionId != 0L) {
                        for (Object object : MyApplication.collections) {
                            TodoCollection collection = (TodoCollection) object;
                            if (collection.getId() == item.collectionId) {
                                todoCopy.collectionName = collection.getTitle();
                                break;
                            }
                        }
                    }

                    Handler handler;
                    ScrollToPositionRunnable scrollTask;
                    if (dayOffset == 0) {
                        int position = TodoUtils.findInsertIndex(item, MyApplication.todayTodos);
                        MyApplication.todayTodos.add(position, todoCopy);
                        activity.homeFragment.todayAdapter.notifyItemInserted(position);

                        TodoUtils.refreshWidgets(MyApplication.instance, null);

                        // new Handler() binds to the current thread's Looper, so the scroll runs
                        // on this thread 150 ms later, after the insert has been notified.
                        handler = new Handler();
                        scrollTask = new ScrollToPositionRunnable(this, position, firstVisiblePosition, 0);
                    } else {
                        int position = TodoUtils.findInsertIndex(item, MyApplication.laterTodos);
                        // If the later list was empty before this insert, the header adapter is
                        // reset to hold only its alarm item.
                        if (MyApplication.laterTodos.isEmpty()) {
                            activity.homeFragment.laterAdapter.headerAdapter.items.clear();
                            activity.homeFragment.laterAdapter.headerAdapter.addAlarmItem();
                        }
                        // The true flag and adapter make insertItem notify the later adapter of
                        // the new row.
                        TodoUtils.insertItem(position, todoCopy, MyApplication.laterTodos, true, activity.homeFragment.laterAdapter);
                        handler = new Handler();
                        scrollTask = new ScrollToPositionRunnable(this, position, firstVisiblePosition, 1);
                    }
                    handler.postDelayed(scrollTask, 150L);

                    if (item.collectionId != 0L) {
                        for (Object object : MyApplication.collections) {
                            TodoCollection collection = (TodoCollection) object;
                            if (collection.getId() == item.collectionId) {
                                EventBus.getDefault().post(new CollectionTodoChangeEvent(item, 0L, collection, false));
                                break;
                            }
                        }
                    }

                    if (item.notifyTime == 0L && item.deadLineTime == 0L
                            || sharedPreferences.getBoolean("recommend_open_foreground",
                            false)) {
                        continue;
                    }
                    NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
                    StatusBarNotification[] notifications = notificationManager.getActiveNotifications();
                    boolean hasNotification = false;
                    // Looks for an active notification with id 2; the loop keeps scanning but only
                    // ever sets the flag to true.
                    for (int i = 0; i < notifications.length; i++) {
                        if (notifications[i].getId() == 2) {
                            hasNotification = true;
                        }
                    }
                    if (!hasNotification) {
                        CustomDialog customDialog = new CustomDialog(activity);
                        customDialog.titleText = activity.getString(R.string.little_advise_title);
                        customDialog.messageText = activity.getString(R.string.advise_open_foreground);
                        customDialog.firstButtonText = activity.getString(R.string.open);
                        customDialog.secondButtonText = activity.getString(R.string.not_now);
                        // Kind 22 decides what the dialog's buttons do.
                        customDialog.dialogBtnClickListener = new DialogAction(activity, customDialog, 22);
                        PopupInfo popupSettings = new XPopup.Builder(activity).popupInfo;
                        popupSettings.popupAnimation = 1;
                        customDialog.popupInfo = popupSettings;
                        customDialog.show();
                        sharedPreferences.edit().putBoolean("recommend_open_foreground", true).commit();
                    }
                }
                return;
            }

            // Kind 17: starts the foreground service; if starting it throws, the
            // ResidentNotification setting in the payload preferences is turned off.
            case 17:
                try {
                    MyApplication.instance.startForegroundService(new Intent(MyApplication.instance,
                            ForegroundService.class));
                } catch (Exception e) {
                    SharedPreferences.Editor editor = ((SharedPreferences) payload).edit();
                    editor.putBoolean("ResidentNotification", false);
                    editor.apply();
                }
                return;

            case 18:
                MobclickAgent.onEventObject((MyBaseActivity) target, "todoCount", (HashMap) payload);
                return;

            case 19:
                try {
                    LongBitSet action = (LongBitSet) target;
                    // The collection is copied into a new object before its time and state are
                    // set, and that copy is what gets written.
                    TodoCollection updatedCollection = new TodoCollection((TodoCollection) action.next);
                    updatedCollection.setUpdateTime(action.bits);
                    updatedCollection.setState(-1);
                    MyApplication.instance.database.collectionDao().updateCollection(updatedCollection);
                    MyApplication.instance.database.todoDao().clearTodosFromCollection(((TodoCollection) action.next).getId(), action.bits);
                    MyApplication.instance.database.todoFinishedDao().updateByCollection(((TodoCollection) action.next).getId(), action.bits);
                    ((ObservableEmitter) payload).onNext(1);
                } catch (Exception e) {
                    ((ObservableEmitter) payload).onError(e);
                }
                return;

            case 20: {
                LongBitSet action = (LongBitSet) target;
                MyApplication.instance.database.todoDao().clearTodosFromCollection(((TodoCollection) action.next).getId(),
                        action.bits);

                CollectionDao collectionDao = MyApplication.instance.database.collectionDao();
                long collectionId = ((TodoCollection) action.next).getId();
                long time = action.bits;
                ((RoomDatabase) collectionDao.database).assertNotSuspendingTransaction();
                SharedSQLiteStatement sharedStatement = (SharedSQLiteStatement) collectionDao.resetStatement;
                SupportSQLiteStatement statement = sharedStatement.acquire();
                // Five positional arguments are bound in order: 1, the time, the string [], the
                // time again, and the collection id.
                statement.bindLong(1, 1);
                statement.bindLong(2, time);
                statement.bindString(3, "[]");
                statement.bindLong(4, time);
                statement.bindLong(5, collectionId);
                // The outer finally releases the shared statement even if the update throws; the
                // inner finally always ends the transaction, which is committed only if
                // setTransactionSuccessful ran first.
                try {
                    ((RoomDatabase) collectionDao.database).beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        ((RoomDatabase) collectionDao.database).setTransactionSuccessful();
                    } finally {
                        ((RoomDatabase) collectionDao.database).endTransaction();
                    }
                } finally {
                    sharedStatement.release(statement);
                }

                ((ObservableEmitter) payload).onNext(1);
                return;
            }

            // Kind 21: deletes the collection held in next, using bits as the time value, and
            // reports 1 or the error.
            case 21:
                try {
                    MyApplication.instance.database.collectionDao().deleteSingleCollection
                            (((TodoCollection) ((LongBitSet) target).next).getId(), ((LongBitSet) target).bits);

                    ((ObservableEmitter) payload).onNext(1);
                } catch (Exception e) {
                    ((ObservableEmitter) payload).onError(e);
                }
                return;

            // Kind 22: focuses the field, asks for the soft keyboard, and puts the caret after the
            // last character.
            case 22: {
                EditText editText = (EditText) payload;
                editText.requestFocus();

                InputMethodManager imm = (InputMethodManager) ((Activity) target).
                        getSystemService(Context.INPUT_METHOD_SERVICE);

                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                editText.setSelection(editText.getText().length());
                return;
            }

            // Kind 23: drops the first item from the payload list and its id from pendingList; the
            // list must not be empty, or get(0) throws.
            case 23: {
                ArrayList pendingList = MyApplication.instance.pendingList;
                List items = (List) payload;
                // Boxed to Long so remove(Object) deletes the matching id value rather than the
                // element at that index.
                pendingList.remove(Long.valueOf(((TodoItem) items.get(0)).id));
                items.remove(0);
                RecyclerView.Adapter adapter = (TodoAdapter) target;
                // A null target still removes the item from the data; only the view notification
                // is skipped.
                if (adapter != null) {
                    adapter.notifyItemRemoved(0);
                }
                return;
            }

            // Kind 24: swaps the static list the widget factory reads, then tells every instance
            // of the widget that its list data changed.
            case 24: {
                TodoRemoteViewsFactory.items = (List) payload;

                ComponentName thisWidget = new ComponentName((Context) target,
                        TodoWidgetProvider.class);
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance((Context) target);

                // Ids of every placed instance of this widget provider; each one reloads the list
                // view.
                int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);

                appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.lv_toDo);
                return;
            }

            case 25: {
                TodoCollection newCollection = null;
                try {
                    NewTodoCollectionPageFragment fragment = ((CollectionPageCallback) target).fragment;
                    // Each CR or LF becomes a space, so "Buy\nmilk" gives "Buy milk" and a CRLF
                    // pair gives two spaces.
                    String title = fragment.inputField.getText().toString().replaceAll("\\r|\\n"
                            , " ");
                    List<Long> selectedTodoIds = fragment.addTodosButton.getData();
                    newCollection = new TodoCollection(title, selectedTodoIds);
                    NewTodoCollectionPageFragment.updateTodoCollections(((CollectionPageCallback) target).fragment, newCollection);
                } catch (Exception e) {
                    ((ObservableEmitter) payload).onError(e);
                    // After onError the method returns, so neither onNext nor onComplete follows
                    // an error.
                    return;
                }
                ObservableEmitter sink = (ObservableEmitter) payload;
                sink.onNext(newCollection);
                sink.onComplete();
                return;
            }

            case 26: {
                NewTodoFinishedPageFragment fragment = ((FinishedTodoCallback) target).fragment;
                String title = fragment.contentInput.getText().toString().replaceAll("\\r|\\n", " ");
                long now = Instant.now().toEpochMilli();

                String remark = fragment.remarkButton.getData();
                long parentCollectionId = fragment.collectionButton.getData();

                String catalogLabel = fragment.catalogButton.getData();

                TodoItem todo = new TodoItem(now, title, ui.TodoListUtils.catalogCode(MyApplication.instance, catalogLabel), now, parentCollectionId);

                FinishedTodo finishedTodo = new FinishedTodo(todo, remark);

                FinishedTodoDao finishedTodoDao = MyApplication.instance.database.todoFinishedDao();
                RoomDatabase database = (RoomDatabase) finishedTodoDao.database;
                // Begins only after Room's check; endTransaction in finally commits the insert
                // only if setTransactionSuccessful was reached.
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    ((EntityInsertionAdapter) finishedTodoDao.insertAdapter).insert(finishedTodo);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }

                ((ObservableEmitter) payload).onNext(finishedTodo);
                return;
            }

            case 27:
                try {
                    RepeatTodoItem newTodo = NewTodoPageFragment.buildTodo(((NewTodoSaveCallback) target).fragment);

                    ZonedDateTime now = ZonedDateTime.ofInstant(Instant.now(),
                            ZoneId.systemDefault());

                    ZonedDateTime startOfDay = ZonedDateTime.of(now.getYear(),
                            now.getMonthValue(), now.getDayOfMonth(), 0, 0, 0, 0,
                            ZoneId.systemDefault());

                    // taskType 0 is saved as built; any other type is first advanced from midnight
                    // of today.
                    if (newTodo.taskType != 0) {
                        newTodo = TodoUtils.advanceRepeatingTodo(startOfDay, newTodo, true);
                    }

                    NewTodoPageFragment.saveTodo(((NewTodoSaveCallback) target).fragment, newTodo);

                    ((ObservableEmitter) payload).onNext(newTodo);
                } catch (Exception e) {
                    ((ObservableEmitter) payload).onError(e);
                }
                return;

            // Kind 28: lowers the current thread to background priority, then runs the payload
            // Runnable on this same thread; the priority is not restored afterwards.
            case 28:
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                ((Runnable) payload).run();
                return;

            // Any kind without its own case only hands payload to closeIfCloseable.
            default:
                util.CommonUtils.closeIfCloseable(payload);
                return;
        }
    }
}
