package app.tasks;

import events.CollectionChangedEvent;
import events.CollectionFiledEvent;
import events.CollectionTodoEvent;
import events.RefreshEvent;
import events.TodoAddedEvent;
import events.TodoChangedEvent;
import events.WidgetRefreshEvent;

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
import androidx.recyclerview.widget.n0_2;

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
import com.pelvalin.notefairy.components.NewTodoPageFragment1;
import com.pelvalin.notefairy.widgetProviders.TodoWidgetProvider;
import com.google.gson.Gson;
import com.haibin.calendarview.CalendarView;
import com.lxj.xpopup.XPopup;
import com.umeng.analytics.MobclickAgent;

import pages.CollectionPageCallback;
import pages.FinishedPageCallback;
import pages.TodoPageCallback;

import storage.DatabaseCore;
import storage.InsertAdapter;

import statements.SharedStatement;
import sqlite.SqlStatement;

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

import listeners.AddTodosTask;
import listeners.SaveCollectionTask;
import listeners.SaveSettingsTask;
import listeners.ScrollTask;
import listeners.TodoIdMatcher;

import adapters.CollectionTodoAdapter;
import adapters.CompleteTodoListener;
import adapters.FinishedRowController;
import adapters.FinishedTodoAdapter;
import adapters.PendingTodoAdapter;
import adapters.RestoreTodoListener;
import adapters.TodoRowController;

import home.CollectionListFragment;
import home.CollectionTodoFragment;
import home.TodoAddedListener;

import bus.DialogAction;
import bus.EventDispatcher;
import calendar.CalendarDate;
import app.todo.dao.CollectionDao;
import dao.FinishedTodoDao;
import dialogs.CollectionAction;
import emitters.ResultSink;
import items.TodoItem;
import model.FinishedTodo;
import model.Todo;
import model.TodoCollection;
import popup.PopupSettings;
import results.ResultEmitter;
import utils.TodoUtils;
import widget.WidgetData;

/**
 * Runnable that performs one of several tasks, chosen by {@code kind}.
 */
public final class TaskRunnable implements Runnable {

    public final int kind;
    public final Object payload;
    public final Object target;

    public TaskRunnable(Object payload, int kind, Object target) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    public TaskRunnable(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                try {
                    Method stopWithReason = RecreationHelper.stopWithReason;
                    if (stopWithReason != null) {
                        stopWithReason.invoke(target, payload, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        RecreationHelper.stopWithoutReason.invoke(target, payload, Boolean.FALSE);
                    }
                } catch (RuntimeException e) {
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) {
                        throw e;
                    }
                } catch (Throwable e) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e);
                }
                return;

            case 3: {
                CompleteTodoListener listener = (CompleteTodoListener) target;
                Todo completedTodo = (Todo) payload;
                ((CollectionTodoAdapter) listener.owner.row.adapter).completeHandler.handle(completedTodo);
                Set originalKey = MyApplication.instance.cacheMap.keySet();
                TodoRowController controller = listener.owner;
                CollectionTodoAdapter adapter = (CollectionTodoAdapter) controller.row.adapter;
                switch (adapter.mode) {
                    case 0:
                        if (((Todo) controller.row.todo).collectionId != 0L) {
                            for (int j = 0; j < MyApplication.widgetList.size(); j++) {
                                if (((Todo) controller.row.todo).collectionId == ((TodoCollection) MyApplication.widgetList.get(j)).getId()) {
                                    EventDispatcher.getDefault().post(new CollectionTodoEvent((TodoCollection) MyApplication.widgetList.get(j), completedTodo, 3));
                                }
                            }
                        }

                        for (Object object : originalKey) {
                            TodoCollection collection = (TodoCollection) object;
                            if (((Todo) controller.row.todo).collectionId == (collection.getId())) {
                                EventDispatcher.getDefault().post(new CollectionChangedEvent(collection, false, true));
                            }
                        }
                        break;
                    case 1:
                        for (Object object : originalKey) {
                            TodoCollection collection = (TodoCollection) object;
                            if (((Todo) controller.row.todo).collectionId == (collection.getId())) {
                                EventDispatcher.getDefault().post(new CollectionChangedEvent(collection, true, false));
                            }
                        }

                        for (int j = 0; j < MyApplication.todoItemsCopy.size(); j++) {
                            if (((Todo) controller.row.todo).id == (((Todo) MyApplication.todoItemsCopy.get(j)).id)) {
                                EventDispatcher.getDefault().post(new TodoChangedEvent(((Todo) controller.row.todo),
                                        ((Todo) controller.row.todo).repeatType, j, -1));
                            }
                        }
                        break;
                    case 2:
                        if (((CollectionDetailActivity) adapter.activity).source.equals("Widget")) {
                            ArrayList itemList = com.bumptech.glide.c_2.D0();
                            for (int i = 0; i < itemList.size(); i++) {
                                if (((Todo) itemList.get(i)).id == completedTodo.id) {
                                    itemList.set(i, completedTodo);
                                    break;
                                }
                            }
                            com.bumptech.glide.c_2.r1(itemList);
                            com.bumptech.glide.c_2.G1();
                            EventDispatcher.getDefault().postSticky(new WidgetRefreshEvent());
                        } else {
                            if (((Todo) controller.row.todo).collectionId != 0L) {
                                for (int j = 0; j < MyApplication.widgetList.size(); j++) {
                                    if (((Todo) controller.row.todo).collectionId == ((TodoCollection) MyApplication.widgetList.get(j)).getId()) {
                                        EventDispatcher.getDefault().post(new CollectionTodoEvent((TodoCollection) MyApplication.widgetList.get(j), completedTodo, 3));
                                    }
                                }
                            }

                            for (Object object : originalKey) {
                                TodoCollection collection = (TodoCollection) object;
                                if (((Todo) controller.row.todo).collectionId == (collection.getId())) {
                                    EventDispatcher.getDefault().post(new CollectionChangedEvent(collection, false, true));
                                }
                            }

                            for (int j = 0; j < MyApplication.todoItemsCopy.size(); j++) {
                                if (((Todo) controller.row.todo).id == (((Todo) MyApplication.todoItemsCopy.get(j)).id)) {
                                    EventDispatcher.getDefault().post(new TodoChangedEvent(((Todo) controller.row.todo),
                                            ((Todo) controller.row.todo).repeatType, j, -1));
                                }
                            }
                        }
                        break;
                }

                TodoUtils.refreshReminders(MyApplication.instance, null);
                return;
            }

            case 4:
                EventDispatcher.getDefault().post(new CollectionChangedEvent((TodoCollection) payload, true, false));
                return;

            case 5: {
                RestoreTodoListener listener = (RestoreTodoListener) target;
                Todo restoredTodo = (Todo) payload;
                ((FinishedTodoAdapter) listener.owner.row.adapter).restoreHandler.handle(restoredTodo);
                FinishedRowController controller = listener.owner;

                if (((Todo) controller.row.todo).collectionId != 0L) {
                    Set originalKey = MyApplication.instance.cacheMap.keySet();
                    FinishedTodoAdapter adapter = (FinishedTodoAdapter) controller.row.adapter;

                    switch (adapter.mode) {
                        case 0:
                            if (((Todo) controller.row.todo).collectionId != 0L) {
                                for (int j = 0; j < MyApplication.widgetList.size(); j++) {
                                    if (((Todo) controller.row.todo).collectionId == ((TodoCollection) MyApplication.widgetList.get(j)).getId()) {
                                        EventDispatcher.getDefault().post(new CollectionTodoEvent((TodoCollection) MyApplication.widgetList.get(j), restoredTodo, 4));
                                        EventDispatcher.getDefault().post(new CollectionChangedEvent((TodoCollection) MyApplication.widgetList.get(j), false, true));
                                    }
                                }
                            }
                            break;
                        case 1:
                            for (int j = 0; j < MyApplication.todoItems.size(); j++) {
                                if (((Todo) controller.row.todo).id == (((Todo) MyApplication.todoItems.get(j)).id)) {
                                    EventDispatcher.getDefault().post(new TodoChangedEvent(((Todo) controller.row.todo),
                                            ((Todo) controller.row.todo).repeatType, j, -2));
                                }
                            }

                            for (Object object : originalKey) {
                                TodoCollection collection = (TodoCollection) object;
                                if (((Todo) controller.row.todo).collectionId == (collection.getId())) {
                                    EventDispatcher.getDefault().post(new CollectionChangedEvent(collection, true, false));
                                }
                            }
                            break;
                        case 2:
                            if (((CollectionDetailActivity) adapter.activity).source.equals("Widget")) {
                                ArrayList itemList = com.bumptech.glide.c_2.D0();
                                for (int i = 0; i < itemList.size(); i++) {
                                    if (((Todo) itemList.get(i)).id == restoredTodo.id) {
                                        itemList.set(i, restoredTodo);
                                        break;
                                    }
                                }
                                com.bumptech.glide.c_2.r1(itemList);
                                com.bumptech.glide.c_2.G1();
                                EventDispatcher.getDefault().postSticky(new WidgetRefreshEvent());
                            } else {
                                if (((Todo) controller.row.todo).collectionId != 0L) {
                                    for (int j = 0; j < MyApplication.widgetList.size(); j++) {
                                        if (((Todo) controller.row.todo).collectionId == ((TodoCollection) MyApplication.widgetList.get(j)).getId()) {
                                            EventDispatcher.getDefault().post(new CollectionTodoEvent((TodoCollection) MyApplication.widgetList.get(j), restoredTodo, 4));
                                            EventDispatcher.getDefault().post(new CollectionChangedEvent((TodoCollection) MyApplication.widgetList.get(j), false, true));
                                        }
                                    }
                                }

                                for (int j = 0; j < MyApplication.todoItems.size(); j++) {
                                    if (((Todo) controller.row.todo).id == (((Todo) MyApplication.todoItems.get(j)).id)) {
                                        EventDispatcher.getDefault().post(new TodoChangedEvent(((Todo) controller.row.todo),
                                                ((Todo) controller.row.todo).repeatType, j, -2));
                                    }
                                }
                            }
                            break;
                    }
                }

                TodoUtils.refreshReminders(MyApplication.instance, null);
                return;
            }

            case 6:
                EventDispatcher.getDefault().post(new CollectionChangedEvent((TodoCollection) payload, true, false));
                return;

            case 7:
                TodoUtils.showToast(((Context) payload).getString(2131886126));
                return;

            case 8: {
                CalendarView calendarView = ((CalendarActivity) target).calendarView;
                ZonedDateTime time = (ZonedDateTime) payload;
                int year = time.getYear();
                int month = time.getMonthValue();
                int day = time.getDayOfMonth();
                int endYear = time.getYear();
                int endMonth = time.getMonthValue();
                int endDay = time.getDayOfMonth();
                // Selects the given day as both start and end of the range.
                if (calendarView.a.d == 2) {
                    CalendarDate start = new CalendarDate();
                    start.year = year;
                    start.month = month;
                    start.day = day;
                    CalendarDate end = new CalendarDate();
                    end.year = endYear;
                    end.month = endMonth;
                    end.day = endDay;
                    calendarView.e(start, end);
                }
                return;
            }

            case 9: {
                SaveCollectionTask task = (SaveCollectionTask) target;
                List list = (List) MyApplication.instance.cacheMap.get(task.activity.collection);
                EditCollectionActivity activity = task.activity;
                if (list != null) {
                    activity.todayTodos = ((List) list.get(0));
                    activity.footerItems = ((List) list.get(1));
                    activity.laterTodos = ((List) list.get(2));
                }

                if (activity.removedTodos != null) {
                    for (int i = 0; i < activity.removedTodos.size(); i++) {
                        Todo item = (Todo) activity.removedTodos.get(i);
                        activity.updateTime = ZonedDateTime.now().toInstant().toEpochMilli();

                        MyApplication.instance.database.getTodoDao().moveToCollection(item.id, 0L,
                                activity.updateTime);

                        item.collectionId = 0L;
                        ((TodoItem) item).collectionTitle = "";
                        item.updateTime = activity.updateTime;

                        activity.todayTodos.removeIf(new TodoIdMatcher(this, 1, item));

                        for (int k = 0; k < activity.laterTodos.size(); k++) {
                            if (((Todo) activity.laterTodos.get(k)).id == item.id) {
                                TodoUtils.removeItem(k, activity.laterTodos, false, null);
                                break;
                            }
                        }
                        EventDispatcher.getDefault().post(new TodoChangedEvent(item, item.repeatType, -1, 0));
                    }
                }

                if (!activity.collection.getTitle().equals(activity.originalTitle)) {
                    for (int i = 0; i < MyApplication.todoItems.size(); i++) {
                        Todo todo = (Todo) MyApplication.todoItems.get(i);

                        if (todo.collectionId == activity.collectionId) {
                            ((TodoItem) todo).collectionTitle = activity.collection.getTitle();
                            EventDispatcher.getDefault().post(new TodoChangedEvent(todo, todo.repeatType, -1, 0));
                        }
                    }
                    for (int i = 0; i < MyApplication.todoItemsCopy.size(); i++) {
                        Todo todo = (Todo) MyApplication.todoItemsCopy.get(i);

                        if (todo.collectionId == activity.collectionId) {
                            ((TodoItem) todo).collectionTitle = activity.collection.getTitle();
                            EventDispatcher.getDefault().post(new TodoChangedEvent(todo, todo.repeatType, -1, 0));
                        }
                    }
                }

                List addedTodos = activity.addedTodos;
                if (addedTodos != null) {
                    for (Todo item : (List<Todo>) addedTodos) {
                        activity.updateTime = ZonedDateTime.now().toInstant().toEpochMilli();
                        MyApplication.instance.database.getTodoDao().moveToCollection(item.id,
                                activity.collection.getId(), activity.updateTime);

                        item.collectionId = activity.collection.getId();
                        TodoItem temp = (TodoItem) item;
                        temp.collectionTitle = activity.collection.getTitle();
                        item.updateTime = activity.updateTime;

                        if (TodoUtils.getDaySection(item, ZonedDateTime.now()) == 0) {
                            int p1 = TodoUtils.findTodayIndex(item, activity.todayTodos);
                            activity.todayTodos.add(p1, TodoItem.copyOf(temp));
                        } else {
                            TodoUtils.insertItem(TodoUtils.findSortedIndex(item, activity.laterTodos), TodoItem.copyOf(temp), activity.laterTodos, false, null);
                        }
                        EventDispatcher.getDefault().post(new TodoChangedEvent(item, item.repeatType, -1, 0));
                    }
                }

                boolean canFile = false;
                for (Todo item : (List<Todo>) activity.laterTodos) {
                    if (item.id > 0L) {
                        canFile = true;
                    }
                }
                activity.footerItems.clear();
                if (canFile) {
                    activity.footerItems.add(new TodoItem());
                }

                MyApplication.instance.database.getCollectionDao().updateCollection(activity.collection);

                ResultSink sink = (ResultSink) (ResultEmitter) payload;
                sink.emit(1);
                sink.complete();
                return;
            }

            case 10: {
                FiledCollectionActivity activity = (FiledCollectionActivity) target;
                activity.collections.add(0, ((CollectionFiledEvent) payload).collection);
                activity.adapter.i(0);
                return;
            }

            case 11:
                try {
                    MyApplication.instance.database.getTodoDao2().updateFinishedTodos(((SaveSettingsTask) target).owner.host.finishedTodos);
                    MyApplication.instance.database.getTodoDao().updateTodos(((SaveSettingsTask) target).owner.host.todos);
                } catch (Exception e) {
                    ((ResultSink) (ResultEmitter) payload).fail(e);
                }

                ((ResultSink) (ResultEmitter) payload).emit(1);
                return;

            case 12:
                EventDispatcher.getDefault().post(new CollectionChangedEvent((TodoCollection) payload, true, false));
                return;

            case 13: {
                Todo todo = (Todo) payload;
                TodoAddedListener listener = (TodoAddedListener) target;

                int p = TodoUtils.findSortedIndex(todo, listener.fragment.todoAdapter.items);
                CollectionTodoFragment fragment = listener.fragment;
                CollectionTodoAdapter adapter = fragment.todoAdapter;

                TodoUtils.insertItem(p, todo, adapter.items, true, adapter);

                EventDispatcher.getDefault().post(new TodoChangedEvent(1, todo));

                for (int i = 0; i < MyApplication.widgetList.size(); i++) {
                    if (todo.collectionId == ((TodoCollection) MyApplication.widgetList.get(i)).getId()) {
                        EventDispatcher.getDefault().post(new CollectionChangedEvent((TodoCollection) MyApplication.widgetList.get(i), true, false));
                        TodoUtils.updateWidgets(fragment.g());
                    }
                }
                return;
            }

            case 14:
                for (int i = 0; i < MyApplication.widgetList.size(); i++) {
                    if (((CollectionTodoEvent) payload).collection.getId() == ((TodoCollection) MyApplication.widgetList.get(i)).getId()) {
                        ((CollectionTodoFragment) target).collectionAdapter.h(i);
                        break;
                    }
                }
                return;

            case 15: {
                HashMap map = androidx.activity.e_2.p("active_position", "Auto");
                MobclickAgent.onEventObject(MyApplication.instance, "Show_Dialog_File_Collection", map);
                com.bumptech.glide.c_2.E1(((CollectionListFragment) target).i(), (TodoCollection) payload);
                return;
            }

            case 16: {
                List repeatedList = Arrays.asList(new Gson().fromJson((String) payload, TodoItem[].class));
                AddTodosTask task = (AddTodosTask) target;
                SharedPreferences sharedPreferences = task.activity.getSharedPreferences(
                        "setting", 0);

                ZonedDateTime todayTime = ZonedDateTime.of
                        (ZonedDateTime.now().toLocalDate(), LocalTime.MIN, ZoneId.
                                systemDefault());

                EventDispatcher.getDefault().post(new RefreshEvent(1));

                for (Todo item : (List<Todo>) repeatedList) {
                    MyApplication.instance.pendingList.add(Long.valueOf(item.id));

                    int positionType = TodoUtils.getDaySection(item, todayTime);
                    MainActivity activity = task.activity;
                    int layoutCount = ((LinearLayoutManager) activity.homeView.todayRecycler.
                            getLayoutManager()).P0();

                    TodoItem todoCopy = new TodoItem(item);

                    if (todoCopy.collectionId != 0L) {
                        for (Object object : MyApplication.widgetList) {
                            TodoCollection collection = (TodoCollection) object;
                            if (collection.getId() == item.collectionId) {
                                todoCopy.collectionTitle = collection.getTitle();
                                break;
                            }
                        }
                    }

                    Handler handler;
                    ScrollTask scrollTask;
                    if (positionType == 0) {
                        int position = TodoUtils.findTodayIndex(item, MyApplication.todoItems);
                        MyApplication.todoItems.add(position, todoCopy);
                        activity.homeView.todayAdapter.i(position);

                        TodoUtils.refreshReminders(MyApplication.instance, null);

                        handler = new Handler();
                        scrollTask = new ScrollTask(this, position, layoutCount, 0);
                    } else {
                        int position = TodoUtils.findSortedIndex(item, MyApplication.todoItemsCopy);
                        if (MyApplication.todoItemsCopy.isEmpty()) {
                            activity.homeView.upcomingAdapter.groupAdapter.items.clear();
                            activity.homeView.upcomingAdapter.groupAdapter.refresh();
                        }
                        TodoUtils.insertItem(position, todoCopy, MyApplication.todoItemsCopy, true, activity.homeView.upcomingAdapter);
                        handler = new Handler();
                        scrollTask = new ScrollTask(this, position, layoutCount, 1);
                    }
                    handler.postDelayed(scrollTask, 150L);

                    if (item.collectionId != 0L) {
                        for (Object object : MyApplication.widgetList) {
                            TodoCollection collection = (TodoCollection) object;
                            if (collection.getId() == item.collectionId) {
                                EventDispatcher.getDefault().post(new TodoAddedEvent(item, 0L, collection, false));
                                break;
                            }
                        }
                    }

                    if (item.remindTime == 0L && item.deadline == 0L
                            || sharedPreferences.getBoolean("recommend_open_foreground",
                            false)) {
                        continue;
                    }
                    NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
                    StatusBarNotification[] notifications = notificationManager.getActiveNotifications();
                    boolean hasNotification = false;
                    for (int i = 0; i < notifications.length; i++) {
                        if (notifications[i].getId() == 2) {
                            hasNotification = true;
                        }
                    }
                    if (!hasNotification) {
                        CustomDialog customDialog = new CustomDialog(activity);
                        customDialog.title = activity.getString(2131886299);
                        customDialog.content = activity.getString(2131886128);
                        customDialog.cancelText = activity.getString(2131886427);
                        customDialog.confirmText = activity.getString(2131886416);
                        customDialog.confirmListener = new DialogAction(activity, customDialog, 22);
                        PopupSettings popupSettings = new XPopup.Builder(activity).a;
                        popupSettings.displayMode = 1;
                        customDialog.a = popupSettings;
                        customDialog.t();
                        sharedPreferences.edit().putBoolean("recommend_open_foreground", true).commit();
                    }
                }
                return;
            }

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
                    CollectionAction action = (CollectionAction) target;
                    TodoCollection updatedCollection = new TodoCollection((TodoCollection) action.collection);
                    updatedCollection.setUpdateTime(action.time);
                    updatedCollection.setStatus(-1);
                    MyApplication.instance.database.getCollectionDao().updateCollection(updatedCollection);
                    MyApplication.instance.database.getTodoDao().updateByCollection(((TodoCollection) action.collection).getId(), action.time);
                    MyApplication.instance.database.getTodoDao2().updateByCollection(((TodoCollection) action.collection).getId(), action.time);
                    ((ResultSink) (ResultEmitter) payload).emit(1);
                } catch (Exception e) {
                    ((ResultSink) (ResultEmitter) payload).fail(e);
                }
                return;

            case 20: {
                CollectionAction action = (CollectionAction) target;
                MyApplication.instance.database.getTodoDao().updateByCollection(((TodoCollection) action.collection).getId(),
                        action.time);

                CollectionDao collectionDao = MyApplication.instance.database.getCollectionDao();
                long collectionId = ((TodoCollection) action.collection).getId();
                long time = action.time;
                ((DatabaseCore) collectionDao.database).checkThread();
                SharedStatement sharedStatement = (SharedStatement) collectionDao.resetStatement;
                SqlStatement statement = sharedStatement.acquire();
                statement.bindLong(1, 1);
                statement.bindLong(2, time);
                statement.bindString(3, "[]");
                statement.bindLong(4, time);
                statement.bindLong(5, collectionId);
                try {
                    ((DatabaseCore) collectionDao.database).beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        ((DatabaseCore) collectionDao.database).markSuccessful();
                    } finally {
                        ((DatabaseCore) collectionDao.database).endTransaction();
                    }
                } finally {
                    sharedStatement.release(statement);
                }

                ((ResultSink) (ResultEmitter) payload).emit(1);
                return;
            }

            case 21:
                try {
                    MyApplication.instance.database.getCollectionDao().deleteSingleCollection
                            (((TodoCollection) ((CollectionAction) target).collection).getId(), ((CollectionAction) target).time);

                    ((ResultSink) (ResultEmitter) payload).emit(1);
                } catch (Exception e) {
                    ((ResultSink) (ResultEmitter) payload).fail(e);
                }
                return;

            case 22: {
                EditText editText = (EditText) payload;
                editText.requestFocus();

                InputMethodManager imm = (InputMethodManager) ((Activity) target).
                        getSystemService(Context.INPUT_METHOD_SERVICE);

                imm.showSoftInput(editText, 1);
                editText.setSelection(editText.getText().length());
                return;
            }

            case 23: {
                ArrayList pendingList = MyApplication.instance.pendingList;
                List items = (List) payload;
                pendingList.remove(Long.valueOf(((Todo) items.get(0)).id));
                items.remove(0);
                n0_2 adapter = (PendingTodoAdapter) target;
                if (adapter != null) {
                    adapter.j(0);
                }
                return;
            }

            case 24: {
                WidgetData.items = (List) payload;

                ComponentName thisWidget = new ComponentName((Context) target,
                        TodoWidgetProvider.class);
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance((Context) target);

                int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);

                appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.widget_lv);
                return;
            }

            case 25: {
                TodoCollection newCollection = null;
                try {
                    NewTodoCollectionPageFragment fragment = ((CollectionPageCallback) target).fragment;
                    String title = fragment.titleInput.getText().toString().replaceAll("\\r|\\n"
                            , " ");
                    List<Long> selectedTrigger = fragment.triggerPicker.getData();
                    newCollection = new TodoCollection(title, selectedTrigger);
                    NewTodoCollectionPageFragment.applyCollection(((CollectionPageCallback) target).fragment, newCollection);
                } catch (Exception e) {
                    ((ResultSink) (ResultEmitter) payload).fail(e);
                }
                ResultSink sink = (ResultSink) (ResultEmitter) payload;
                sink.emit(newCollection);
                sink.complete();
                return;
            }

            case 26: {
                NewTodoFinishedPageFragment fragment = ((FinishedPageCallback) target).fragment;
                String title = fragment.titleInput.getText().toString().replaceAll("\\r|\\n", " ");
                long todayTime = Instant.now().toEpochMilli();

                String serializedCollection = fragment.detailPicker.getData();
                long parentCollectionId = fragment.collectionPicker.getData();

                String selectedCollectionTitle = fragment.categoryPicker.getData();

                Todo newFinishedTodo = new Todo(todayTime, title, com.bumptech.glide.c_2.V(MyApplication.instance, selectedCollectionTitle), todayTime, parentCollectionId);

                FinishedTodo newCompletedTodo = new FinishedTodo(newFinishedTodo, serializedCollection);

                FinishedTodoDao finishedTodoDao = MyApplication.instance.database.getTodoDao2();
                DatabaseCore database = (DatabaseCore) finishedTodoDao.database;
                database.checkThread();
                database.beginTransaction();
                try {
                    ((InsertAdapter) finishedTodoDao.insertAdapter).insert(newCompletedTodo);
                    database.markSuccessful();
                } finally {
                    database.endTransaction();
                }

                ((ResultSink) (ResultEmitter) payload).emit(newCompletedTodo);
                return;
            }

            case 27:
                try {
                    TodoItem newTodo = NewTodoPageFragment1.buildTodo(((TodoPageCallback) target).fragment);

                    ZonedDateTime virtualTime = ZonedDateTime.ofInstant(Instant.now(),
                            ZoneId.systemDefault());

                    ZonedDateTime finishTime = ZonedDateTime.of(virtualTime.getYear(),
                            virtualTime.getMonthValue(), virtualTime.getDayOfMonth(), 0, 0, 0, 0,
                            ZoneId.systemDefault());

                    if (newTodo.repeatType != 0) {
                        newTodo = TodoUtils.advanceRepeat(finishTime, newTodo, true);
                    }

                    NewTodoPageFragment1.saveTodo(((TodoPageCallback) target).fragment, newTodo);

                    ((ResultSink) (ResultEmitter) payload).emit(newTodo);
                } catch (Exception e) {
                    ((ResultSink) (ResultEmitter) payload).fail(e);
                }
                return;

            case 28:
                android.os.Process.setThreadPriority(10);
                ((Runnable) payload).run();
                return;

            default:
                androidx.activity.e_2.s(payload);
                return;
        }
    }
}
