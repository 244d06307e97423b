package app.home;

import com.pelvalin.notefairy.R;
import android.content.Context;
import android.app.Activity;
import android.animation.ValueAnimator;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.service.notification.StatusBarNotification;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.util.Pair;
import androidx.core.app.ActivityOptionsCompat;

import app.list.TodayTodoAdapter;
import app.list.TodoViewHolder;

import com.pelvalin.notefairy.FinishTodoActivity;
import com.pelvalin.notefairy.MyApplication;
import com.pelvalin.notefairy.components.CustomDialog;
import ui.TodoListUtils;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.umeng.analytics.MobclickAgent;

import listener.TodoRowListener;

import entity.CollectionEntity;
import entity.TodoItem;

import events.CollectionBgHeightEvent;
import events.CollectionTodoChangeEvent;
import events.CollectionFinishTraceEvent;
import events.HomeCollectionEvent;
import events.HomeCollectionListEvent;
import events.HomeTodoListEvent;
import events.MainActivityReloadEvent;

import model.FinishedTodo;
import model.RepeatTodoItem;

import org.greenrobot.eventbus.EventBus;
import callbacks.ConfirmCallback;

import ui.TodoUtils;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements both the row listener (onEdit, onFinish) and the result callback, so one object can
 * serve an adapter and a launcher; its mode decides which path each call takes.
 */
public final class TodoListCallbacks implements ActivityResultCallback, TodoRowListener {
    public final int mode;
    /**
     * Owner screen whose lists, adapters, recyclerView, source and launchers are read and changed
     * directly; it must stay attached while callbacks run, since requireContext is called on it.
     */
    public final CollectionFragment fragment;

    public TodoListCallbacks(CollectionFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    /**
     * Opens the editor for the tapped row; mode 2 passes 0 as the second argument and every other
     * mode passes 1.
     */
    @Override
    public final void onEdit(RecyclerView.ViewHolder viewHolder) {
        switch (mode) {
            case 2:
                fragment.openTodoEditor(viewHolder, 0);
                return;
            default:
                fragment.openTodoEditor(viewHolder, 1);
                return;
        }
    }

    /**
     * Entry point from the ActivityResult API; the result is cast to ActivityResult, so this
     * callback must only be registered with launchers whose contract yields that type, such as
     * StartActivityForResult. Both branches do the same thing.
     */
    @Override
    public final void onActivityResult(Object result) {
        switch (mode) {
            case 0:
                handleResult((androidx.activity.result.ActivityResult) result);
                return;
            default:
                handleResult((androidx.activity.result.ActivityResult) result);
                return;
        }
    }

    /**
     * In mode 2, launches FinishTodoActivity for the tapped row with a scene transition sharing
     * the row background, both check icons, the title and up to three icon/text pairs; any other
     * mode only shows a toast and launches nothing.
     */
    @Override
    public final void onFinish(RecyclerView.ViewHolder viewHolder) {
        switch (mode) {
            case 2: {
                TodoItem item;
                // Adapter-relative position; it both travels in the extras and indexes the
                // adapter's items below, so the row must still be bound when this runs.
                int position = viewHolder.getBindingAdapterPosition();
                Bundle extras = new Bundle();
                extras.putInt("position", position);
                extras.putLong("id", ((TodoViewHolder) viewHolder).itemId);
                extras.putString("isFrom", "Collection");
                extras.putLong("collectionId", fragment.collection.getId());
                // Reports a finishedTodo analytics event tagged active_position=Other; nothing
                // below reads its outcome.
                HashMap<String, Object> properties = new HashMap<>();
                properties.put("active_position", "Other");
                MobclickAgent.onEventObject(fragment.requireContext(), "finishedTodo", properties);
                // The intent is built from fragment.getActivity(), so the fragment must be
                // attached to an activity at this point.
                Intent intent = new Intent(fragment.getActivity(), FinishTodoActivity.class);
                intent.putExtras(extras);

                item = (TodoItem) ((TodayTodoAdapter) viewHolder.getBindingAdapter()).items.get(position);
                long id = item.id;

                // Shared element pairs; each transition name combines the todo id and the view's name
                View itemBgView = viewHolder.itemView.findViewById(R.id.item_iv_pin);
                String itemBgName = util.CommonUtils.idName(id, "itemBg");
                Pair itemBg = new Pair(itemBgView, itemBgName);

                View unfinishedView = viewHolder.itemView.findViewById(R.id.item_icon);
                String unfinishedName = util.CommonUtils.idName(id, "rb_unfinished");
                Pair unfinishedButton = new Pair(unfinishedView, unfinishedName);

                View titleView = viewHolder.itemView.findViewById(R.id.item_tv_title);
                String titleName = util.CommonUtils.idName(id, "tvTodoTitle");
                Pair todoTitle = new Pair(titleView, titleName);

                View finishedView = viewHolder.itemView.findViewById(R.id.item_icon_second);
                String finishedName = util.CommonUtils.idName(id, "rbFinished");
                Pair finishedButton = new Pair(finishedView, finishedName);

                int iconCount = item.notifyTime != 0L ? 1 : 0;

                if (item.deadLineTime != 0L) {
                    iconCount++;
                }

                if (item.taskType != 0) {
                    iconCount++;
                }

                // Stays null only for a count outside 0..3, which the three increments above
                // cannot produce; launch accepts null options and then runs without a transition.
                ActivityOptionsCompat transitionExtras = null;
                // All three set: the calendar, alarm and repeat views, icon and text each, are
                // shared on top of the four base elements, ten pairs in total.
                if (iconCount == 3) {
                    View calendarIconView = viewHolder.itemView.findViewById(R.id.todo_iv_calendar);
                    String calendarIconName = util.CommonUtils.idName(id, "todoList_IC1");
                    Pair calendarIcon = new Pair(calendarIconView, calendarIconName);

                    View calendarTextView = viewHolder.itemView.findViewById(R.id.todo_tv_calendar);
                    String calendarTextName = util.CommonUtils.idName(id, "todoList_TV1");
                    Pair calendarText = new Pair(calendarTextView, calendarTextName);

                    View alarmIconView = viewHolder.itemView.findViewById(R.id.todo_iv_alarm);
                    String alarmIconName = util.CommonUtils.idName(id, "todoList_IC2");
                    Pair alarmIcon = new Pair(alarmIconView, alarmIconName);

                    View alarmTextView = viewHolder.itemView.findViewById(R.id.todo_tv_alarm);
                    String alarmTextName = util.CommonUtils.idName(id, "todoList_TV2");
                    Pair alarmText = new Pair(alarmTextView, alarmTextName);

                    View repeatIconView = viewHolder.itemView.findViewById(R.id.todo_iv_repeat);
                    String repeatIconName = util.CommonUtils.idName(id, "todoList_IC3");
                    Pair repeatIcon = new Pair(repeatIconView, repeatIconName);

                    View repeatTextView = viewHolder.itemView.findViewById(R.id.todo_tv_repeat);
                    String repeatTextName = util.CommonUtils.idName(id, "todoList_TV3");
                    Pair repeatText = new Pair(repeatTextView, repeatTextName);

                    transitionExtras = ActivityOptionsCompat.makeSceneTransitionAnimation(
                            fragment.getActivity(),
                            itemBg,
                            unfinishedButton,
                            finishedButton,
                            todoTitle,
                            calendarIcon,
                            calendarText,
                            alarmIcon,
                            alarmText,
                            repeatIcon,
                            repeatText);
                } else {
                    // Two set: the calendar and alarm slots join, eight pairs, and the repeat
                    // views are left out.
                    if (iconCount == 2) {
                        View calendarIconView = viewHolder.itemView.findViewById(R.id.todo_iv_calendar);
                        String calendarIconName = util.CommonUtils.idName(id, "todoList_IC1");
                        Pair calendarIcon = new Pair(calendarIconView, calendarIconName);

                        View calendarTextView = viewHolder.itemView.findViewById(R.id.todo_tv_calendar);
                        String calendarTextName = util.CommonUtils.idName(id, "todoList_TV1");
                        Pair calendarText = new Pair(calendarTextView, calendarTextName);

                        View alarmIconView = viewHolder.itemView.findViewById(R.id.todo_iv_alarm);
                        String alarmIconName = util.CommonUtils.idName(id, "todoList_IC2");
                        Pair alarmIcon = new Pair(alarmIconView, alarmIconName);

                        View alarmTextView = viewHolder.itemView.findViewById(R.id.todo_tv_alarm);
                        String alarmTextName = util.CommonUtils.idName(id, "todoList_TV2");
                        Pair alarmText = new Pair(alarmTextView, alarmTextName);

                        transitionExtras = ActivityOptionsCompat.makeSceneTransitionAnimation(
                                fragment.getActivity(),
                                itemBg,
                                unfinishedButton,
                                finishedButton,
                                todoTitle,
                                calendarIcon,
                                calendarText,
                                alarmIcon,
                                alarmText);
                    } else if (iconCount == 1) {
                        // One set: only the calendar slot joins, six pairs, whichever of the three
                        // fields it was.
                        View calendarIconView = viewHolder.itemView.findViewById(R.id.todo_iv_calendar);
                        String calendarIconName = util.CommonUtils.idName(id, "todoList_IC1");
                        Pair calendarIcon = new Pair(calendarIconView, calendarIconName);

                        View calendarTextView = viewHolder.itemView.findViewById(R.id.todo_tv_calendar);
                        String calendarTextName = util.CommonUtils.idName(id, "todoList_TV1");
                        Pair calendarText = new Pair(calendarTextView, calendarTextName);

                        transitionExtras = ActivityOptionsCompat.makeSceneTransitionAnimation(
                                fragment.getActivity(),
                                itemBg,
                                unfinishedButton,
                                finishedButton,
                                todoTitle,
                                calendarIcon,
                                calendarText);
                    } else if (iconCount == 0) {
                        // None set: only the background, both check icons and the title are
                        // shared.
                        transitionExtras = ActivityOptionsCompat.makeSceneTransitionAnimation(
                                fragment.getActivity(),
                                itemBg,
                                unfinishedButton,
                                finishedButton,
                                todoTitle);
                    }
                }

                // Stamps today's epoch day just before launching; handleResult compares against
                // it, so if the stamp is day 19000 and the result returns on day 19001 the OK
                // result changes no list.
                MyApplication.lastSyncTime = ZonedDateTime.now().toLocalDate().toEpochDay();
                // The result returns through whatever callback the fragment registered for
                // finishLauncher; transitionExtras may be null.
                fragment.finishLauncher.launch(intent, transitionExtras);
                return;
            }
            default:
                // Modes other than 2 refuse to finish the row and only show the not_at_repeat_time
                // message.
                TodoUtils.showToast(fragment.getString(R.string.not_at_repeat_time));
                return;
        }
    }

    /** @noinspection DataFlowIssue*/
    public final void handleResult(androidx.activity.result.ActivityResult result) {
        switch (mode) {
            case 0: {
                // Anything but RESULT_OK, such as RESULT_CANCELED, leaves everything untouched in
                // this mode.
                if (result.getResultCode() != Activity.RESULT_OK)
                    return;

                // Day guard against lastSyncTime; a result arriving after the epoch day moved on
                // is discarded whole, with no list, event, dialog or widget update.
                if (MyApplication.lastSyncTime != ZonedDateTime.now().toLocalDate().toEpochDay())
                    return;

                Intent intent = result.getData();

                BaseBundle extras = intent.getExtras();
                long todoId = extras.getLong("id", -1L);
                int activateState = extras.getInt("activateState", 0);

                // Stays -1 if the id is not found, and that -1 is still handed to the events and
                // move helpers below.
                int todoIndex = -1;

                // Only the list chosen by activateState is searched, and the first matching id
                // wins.
                if (activateState == 0) {
                    for (int i = 0; i < fragment.todayTodos.size(); i++) {
                        if (fragment.todayTodos.get(i).id == todoId) {
                            todoIndex = i;
                            break;
                        }
                    }
                } else {
                    for (int i = 0; i < fragment.laterTodos.size(); i++) {
                        if (fragment.laterTodos.get(i).id == todoId) {
                            todoIndex = i;
                            break;
                        }
                    }
                }

                // Must be present: Gson returns null for an empty string, and entity is
                // dereferenced right below.
                String entityJson = extras.getString("todoEntityStr", "");
                // Defaults to 0, the same value the branch below pairs with a placeholder
                // CollectionEntity(0, "").
                Long oldCollectionId = extras.getLong("oldCollectionId", 0L);

                TodoItem entity =
                        new Gson().fromJson(entityJson, RepeatTodoItem.class);

                // Both come from RepeatTodoItem.copy of the parsed entity; the cast holds because
                // Gson was asked for RepeatTodoItem. newItem and oldItem feed events, while entity
                // is what gets stored and moved.
                RepeatTodoItem newItem = RepeatTodoItem.copy((RepeatTodoItem) entity);
                RepeatTodoItem oldItem = RepeatTodoItem.copy((RepeatTodoItem) entity);

                if (oldCollectionId != entity.collectionId) {
                    if (fragment.source.equals("Widget")) {
                        ArrayList<TodoItem> list = TodoListUtils.getTodos();

                        for (int i = 0; i < list.size(); i++) {
                            TodoItem item = list.get(i);
                            if (item.id == entity.id) {
                                list.set(i, entity);
                                break;
                            }
                        }

                        // Widget list changed — save & refresh
                        TodoListUtils.storeTodos(list);
                        TodoListUtils.updateWidgetList();

                        EventBus.getDefault()
                                .postSticky(new MainActivityReloadEvent());
                    } else {
                        // collectionId 0 is announced with the placeholder collection; any other
                        // id is looked up in MyApplication.collections.
                        if (entity.collectionId == 0L) {
                            EventBus.getDefault().post(
                                    new CollectionTodoChangeEvent(
                                            newItem,
                                            oldCollectionId,
                                            new CollectionEntity(0L, ""),
                                            false));
                        } else {
                            // Posts once per collection with a matching id, so nothing is posted
                            // for an unknown id and several events if ids repeat.
                            for (CollectionEntity collection : MyApplication.collections) {
                                if (collection.getId() == entity.collectionId) {
                                    EventBus.getDefault().post(
                                            new CollectionTodoChangeEvent(
                                                    newItem,
                                                    oldCollectionId,
                                                    collection,
                                                    false));
                                }
                            }
                        }

                        if (TodoUtils.dayOffset(entity, ZonedDateTime.now()) == 0) {
                            if (activateState != 0) {
                                EventBus.getDefault().post(
                                        new HomeTodoListEvent(2, entity));

                                // Sync the home todo list as well
                                for (int i = 0;
                                        i < MyApplication.laterTodos.size();
                                        i++) {

                                    // Posts for each index in the app-wide later list whose id
                                    // matches, passing that index with -1.
                                    if (entity.id == MyApplication.laterTodos.get(i).id) {
                                        EventBus.getDefault().post(
                                                new HomeTodoListEvent(
                                                        entity,
                                                        entity.taskType,
                                                        i,
                                                        -1));
                                    }
                                }
                            } else {
                                EventBus.getDefault().post(
                                        new HomeTodoListEvent(
                                                oldItem,
                                                activateState,
                                                -1,
                                                0));
                            }
                        } else {
                            if (activateState == 0) {
                                EventBus.getDefault().post(
                                        new HomeTodoListEvent(1, entity));

                                // Sync the home todo list as well
                                for (int i = 0;
                                        i < MyApplication.todayTodos.size();
                                        i++) {

                                    if (entity.id == MyApplication.todayTodos.get(i).id) {
                                        EventBus.getDefault().post(
                                                new HomeTodoListEvent(
                                                        entity,
                                                        entity.taskType,
                                                        i,
                                                        -2));
                                    }
                                }
                            } else {
                                EventBus.getDefault().post(
                                        new HomeTodoListEvent(
                                                oldItem,
                                                activateState,
                                                -1,
                                                0));
                            }
                        }
                    }


                    if (activateState == 0) {
                        for (int i = 0; i < fragment.todayTodos.size(); i++) {
                            if (fragment.todayTodos.get(i).id == entity.id) {
                                fragment.todayTodos.remove(i);
                                fragment.todoAdapter.notifyItemRemoved(i);
                                break;
                            }
                        }
                    } else {
                        for (int i = 0; i < fragment.laterTodos.size(); i++) {
                            if (fragment.laterTodos.get(i).id == entity.id) {
                                TodoUtils.removeItem(
                                        i,
                                        fragment.laterTodos,
                                        true,
                                        fragment.laterAdapter);

                                // If that emptied the later list while a header row exists, the
                                // first header row goes too and its id leaves pendingList; for
                                // example laterTodos [A] with headerTodos [H] ends as two empty
                                // lists.
                                if (fragment.laterTodos.isEmpty()
                                        && !fragment.headerTodos.isEmpty()) {

                                    MyApplication.instance.pendingList.remove(
                                            Long.valueOf(fragment.headerTodos.get(0).id));
                                    fragment.headerTodos.remove(0);
                                    fragment.headerAdapter.notifyItemRemoved(0);
                                }
                                break;
                            }
                        }
                    }

                    // Runs ScreenTask with code 28 on this callback 300 ms later; the no-argument
                    // Handler binds to the calling thread's Looper, which for result callbacks is
                    // the main thread.
                    new Handler().postDelayed(
                            new tasks.ScreenTask(28, this),
                            300L);

                } else if (TodoUtils.dayOffset(entity, ZonedDateTime.now()) == 0) {
                    // Due today. Still in today (activateState 0): the row is re-placed within
                    // today; coming from later: it is moved across with moveLaterToToday.
                    if (activateState == 0) {
                        if (fragment.source.equals("Widget")) {
                            // Widget list: update existing entry
                            ArrayList<TodoItem> list = TodoListUtils.getTodos();

                            for (int i = 0; i < list.size(); i++) {
                                TodoItem item = list.get(i);
                                if (item.id == entity.id) {
                                    list.set(i, entity);
                                    break;
                                }
                            }

                            // Widget list changed — save & refresh
                            TodoListUtils.storeTodos(list);
                            TodoListUtils.updateWidgetList();

                            EventBus.getDefault()
                                    .postSticky(new MainActivityReloadEvent());
                        } else {
                            for (int i = 0; i < MyApplication.collections.size(); i++) {
                                CollectionEntity collection = MyApplication.collections.get(i);
                                if (entity.collectionId == collection.getId()) {
                                    EventBus.getDefault().post(
                                            new HomeCollectionListEvent(
                                                    collection,
                                                    newItem,
                                                    activateState));
                                }
                            }

                            EventBus.getDefault().post(
                                    new HomeTodoListEvent(
                                            oldItem,
                                            activateState,
                                            todoIndex,
                                            0));
                        }

                        TodoListUtils.moveInToday(
                                todoIndex,
                                fragment.recyclerView,
                                fragment.todoAdapter,
                                entity,
                                fragment.todoAdapter.items);
                    } else {
                        if (fragment.source.equals("Widget")) {
                            ArrayList<TodoItem> list = TodoListUtils.getTodos();

                            for (int i = 0; i < list.size(); i++) {
                                TodoItem item = list.get(i);
                                if (item.id == entity.id) {
                                    list.set(i, entity);
                                    break;
                                }
                            }

                            TodoListUtils.storeTodos(list);
                            TodoListUtils.updateWidgetList();

                            EventBus.getDefault()
                                    .postSticky(new MainActivityReloadEvent());
                        } else {
                            // Later-to-today announcements: collection event code 3 with entity,
                            // home event code 2, then per-index events from
                            // MyApplication.laterTodos with -1.
                            for (int i = 0; i < MyApplication.collections.size(); i++) {
                                CollectionEntity collection = MyApplication.collections.get(i);
                                if (entity.collectionId == collection.getId()) {
                                    EventBus.getDefault().post(
                                            new HomeCollectionListEvent(
                                                    collection,
                                                    entity,
                                                    3));
                                }
                            }

                            EventBus.getDefault().post(new HomeTodoListEvent(2, entity));

                            // sync the home todo list
                            for (int i = 0;
                                    i < MyApplication.laterTodos.size();
                                    i++) {

                                if (entity.id == MyApplication.laterTodos.get(i).id) {
                                    EventBus.getDefault().post(
                                            new HomeTodoListEvent(
                                                    entity,
                                                    entity.taskType,
                                                    i,
                                                    -1));
                                }
                            }
                        }

                        // Moves the row from the later section into today across the three
                        // adapters; the trailing 2 is passed unchanged to the helper.
                        TodoListUtils.moveLaterToToday(
                                todoIndex,
                                entity,
                                fragment.todoAdapter,
                                fragment.todoAdapter.items,
                                fragment.headerAdapter,
                                fragment.headerAdapter.items,
                                fragment.laterAdapter,
                                fragment.laterAdapter.items,
                                fragment.recyclerView,
                                2);
                    }
                } else {
                    // No longer due today. Coming from today: moved to later with
                    // moveTodayToLater; already later: re-placed within later.
                    if (activateState == 0) {
                        if (fragment.source.equals("Widget")) {
                            ArrayList<TodoItem> list = TodoListUtils.getTodos();

                            for (int i = 0; i < list.size(); i++) {
                                TodoItem item = list.get(i);
                                if (item.id == entity.id) {
                                    list.set(i, entity);
                                    break;
                                }
                            }

                            TodoListUtils.storeTodos(list);
                            TodoListUtils.updateWidgetList();

                            EventBus.getDefault()
                                    .postSticky(new MainActivityReloadEvent());
                        } else {
                            // collectionId 0 skips the collection lookup here; the home events
                            // below are still posted.
                            if (entity.collectionId != 0L) {
                                for (int i = 0; i < MyApplication.collections.size(); i++) {
                                    CollectionEntity collection = MyApplication.collections.get(i);
                                    if (entity.collectionId == collection.getId()) {
                                        EventBus.getDefault().post(
                                                new HomeCollectionListEvent(
                                                        collection,
                                                        entity,
                                                        4));
                                    }
                                }
                            }

                            EventBus.getDefault().post(
                                    new HomeTodoListEvent(1, entity));

                            for (int i = 0;
                                    i < MyApplication.todayTodos.size();
                                    i++) {

                                if (entity.id == MyApplication.todayTodos.get(i).id) {
                                    EventBus.getDefault().post(
                                            new HomeTodoListEvent(
                                                    entity,
                                                    entity.taskType,
                                                    i,
                                                    -2));
                                }
                            }
                        }

                        TodoListUtils.moveTodayToLater(
                                todoIndex,
                                entity,
                                fragment.todoAdapter,
                                fragment.todoAdapter.items,
                                fragment.headerAdapter,
                                fragment.headerAdapter.items,
                                fragment.laterAdapter,
                                fragment.laterAdapter.items,
                                fragment.recyclerView,
                                2);
                    } else {
                        if (fragment.source.equals("Widget")) {
                            ArrayList<TodoItem> list = TodoListUtils.getTodos();

                            for (int i = 0; i < list.size(); i++) {
                                TodoItem item = list.get(i);
                                if (item.id == entity.id) {
                                    list.set(i, entity);
                                    break;
                                }
                            }

                            TodoListUtils.storeTodos(list);
                            TodoListUtils.updateWidgetList();

                            EventBus.getDefault()
                                    .postSticky(new MainActivityReloadEvent());
                        } else {
                            for (int i = 0; i < MyApplication.collections.size(); i++) {
                                CollectionEntity collection = MyApplication.collections.get(i);
                                if (entity.collectionId == collection.getId()) {
                                    EventBus.getDefault().post(
                                            new HomeCollectionListEvent(
                                                    collection,
                                                    newItem,
                                                    activateState));

                                    EventBus.getDefault().post(
                                            new CollectionBgHeightEvent(
                                                    collection,
                                                    true,
                                                    false));
                                }
                            }

                            EventBus.getDefault().post(
                                    new HomeTodoListEvent(
                                            oldItem,
                                            activateState,
                                            todoIndex,
                                            0));
                        }

                        TodoListUtils.moveInLater(
                                todoIndex,
                                entity,
                                fragment.todoAdapter,
                                fragment.laterAdapter,
                                fragment.laterAdapter.items,
                                fragment.recyclerView,
                                true);
                    }
                }

                if (entity.notifyTime != 0L || entity.deadLineTime != 0L) {
                    SharedPreferences preferences =
                            fragment.requireContext().getSharedPreferences("setting", Context.MODE_PRIVATE);

                    // The "setting" preference recommend_open_foreground is false by default and
                    // set right after the dialog shows, so the prompt appears at most once while
                    // it stays set.
                    if (!preferences.getBoolean("recommend_open_foreground", false)) {
                        NotificationManager notificationManager =
                                (NotificationManager)
                                        fragment.requireContext().getSystemService(Context.NOTIFICATION_SERVICE);

                        // getActiveNotifications lists this app's own posted notifications;
                        // finding one with id 2 suppresses the prompt.
                        StatusBarNotification[] notifications = notificationManager.getActiveNotifications();
                        boolean hasForegroundNotification = false;

                        for (int j = 0; j < notifications.length; j++) {
                            // Keeps scanning after a match; the flag only ever moves from false to
                            // true.
                            if (notifications[j].getId() == 2) {
                                hasForegroundNotification = true;
                            }
                        }

                        if (!hasForegroundNotification) {
                            CustomDialog dialog = new CustomDialog(fragment.requireContext());

                            dialog.titleText = fragment.getString(R.string.little_advise_title);

                            dialog.messageText = fragment.getString(R.string.advise_open_foreground);

                            dialog.secondButtonText = fragment.getString(R.string.open);

                            dialog.firstButtonText = fragment.getString(R.string.not_now);

                            // Button clicks go to ConfirmCallback with code 18, which holds the
                            // fragment and the dialog.
                            dialog.dialogBtnClickListener =
                                    new ConfirmCallback(fragment, dialog, 18);

                            // Takes the PopupInfo a fresh XPopup.Builder creates and sets its
                            // animation to 1 before handing it to the dialog.
                            com.lxj.xpopup.core.PopupInfo popupInfo =
                                    new XPopup.Builder(
                                            fragment.requireContext()).popupInfo;
                            popupInfo.popupAnimation = 1;
                            dialog.popupInfo = popupInfo;

                            dialog.show();

                            // apply writes to disk asynchronously but updates the in-memory
                            // preference at once, so an immediate second result already reads
                            // true.
                            preferences.edit()
                                    .putBoolean(
                                            "recommend_open_foreground",
                                            true)
                                    .apply();
                        }
                    }
                }

                if (fragment.source.equals("Widget")) {
                    ArrayList<TodoItem> list = TodoListUtils.getTodos();

                    for (int i = 0; i < list.size(); i++) {
                        TodoItem item = list.get(i);
                        if (item.id == entity.id) {
                            list.set(i, entity);
                            break;
                        }
                    }

                    // Widget list changed — save & refresh
                    TodoListUtils.storeTodos(list);
                    TodoListUtils.updateWidgetList();

                    EventBus.getDefault()
                            .postSticky(new MainActivityReloadEvent());
                }

                return;
            }
            default:
                if (result.getResultCode() == Activity.RESULT_OK) {
                    // Same day guard as mode 0, except that a stale OK result still reaches the
                    // widget refresh at the end.
                    if (MyApplication.lastSyncTime
                            == ZonedDateTime.now().toLocalDate().toEpochDay()) {

                        // The returned index is used directly to remove from todayTodos and notify
                        // the adapter, so it must be in range.
                        int index = CollectionFragment.handleEditResult(fragment, result);

                        fragment.todayTodos.remove(index);
                        fragment.todoAdapter.notifyItemRemoved(index);

                        Intent data = result.getData();
                        BaseBundle resultExtras = data.getExtras();

                        int homeTodoPosition =
                                resultExtras.getInt("homeTodoPosition", -1);

                        String todoEntityStr =
                                resultExtras.getString("todoEntity", "");

                        String finishedTodoEntityStr =
                                resultExtras.getString("finishedTodoEntityStr", "");

                        TodoItem todo =
                                new Gson().fromJson(todoEntityStr, RepeatTodoItem.class);

                        FinishedTodo finishedEntity =
                                new Gson().fromJson(
                                        finishedTodoEntityStr,
                                        FinishedTodo.class);

                        // Rebuilds the finished record bound to this fragment's collection; it is
                        // what the result task and the trace event receive.
                        FinishedTodo finishedTodo =
                                new FinishedTodo(
                                        finishedEntity,
                                        fragment.collection);

                        if (fragment.source.equals("Widget")) {

                            ArrayList<TodoItem> list =
                                    TodoListUtils.getTodos();

                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).id == todo.id) {
                                    list.remove(i);
                                    break;
                                }
                            }

                            TodoListUtils.storeTodos(list);
                            TodoListUtils.updateWidgetList();

                            EventBus.getDefault()
                                    .postSticky(new MainActivityReloadEvent());

                        } else {
                            EventBus.getDefault().postSticky(
                                    new HomeTodoListEvent(
                                            todo,
                                            todo.taskType,
                                            homeTodoPosition,
                                            -2));
                        }

                        // taskType other than 0 hands the rest to CollectionTodoResultTask on a
                        // later turn of the main loop; taskType 0 posts the collection and trace
                        // events directly.
                        if (todo.taskType != 0) {
                            // When the later list is empty, a blank item is added to the later
                            // adapter's header before the task runs.
                            if (fragment.laterTodos.isEmpty()) {
                                fragment.laterAdapter
                                        .headerAdapter
                                        .addBlankItem();
                            }

                            new Handler().post(
                                    new jobs.CollectionTodoResultTask(
                                            this,
                                            todo,
                                            finishedTodo,
                                            3));
                        } else {
                            // HomeCollectionEvent is posted for both sources; widget screens then
                            // search, store and refresh the widget list again, others post sticky
                            // events for matchedCollection.
                            if (fragment.source.equals("Widget")) {

                                EventBus.getDefault()
                                        .post(new HomeCollectionEvent());

                                ArrayList<TodoItem> list =
                                        TodoListUtils.getTodos();

                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(i).id == todo.id) {
                                        list.remove(i);
                                        break;
                                    }
                                }

                                TodoListUtils.storeTodos(list);
                                TodoListUtils.updateWidgetList();

                                EventBus.getDefault()
                                        .postSticky(
                                                new MainActivityReloadEvent());

                            } else {

                                EventBus.getDefault()
                                        .post(new HomeCollectionEvent());

                                EventBus.getDefault().postSticky(
                                        new HomeCollectionListEvent(
                                                fragment.matchedCollection,
                                                todo,
                                                -2));

                                EventBus.getDefault().postSticky(
                                        new CollectionBgHeightEvent(
                                                fragment.matchedCollection,
                                                false,
                                                true));
                            }

                            // Trace event with the finished record, posted for both sources when
                            // taskType is 0.
                            EventBus.getDefault().post(
                                    new CollectionFinishTraceEvent(finishedTodo));
                        }
                    }
                } else {

                    int index =
                            CollectionFragment.handleEditResult(fragment, result);

                    // The returned index maps to adapter position index + 1, so index 0 looks up
                    // position 1; the holder is null when that position has no laid-out view.
                    TodoViewHolder holder =
                            (TodoViewHolder) fragment.recyclerView
                                    .findViewHolderForAdapterPosition(index + 1);

                    // The title cut is set to 2 only when the holder exists; the animator below
                    // still starts and receives the holder even when it is null.
                    if (holder != null) holder.titleView.setCut(2);

                    // Single-value ofFloat animates toward 300 over 500 ms, each frame handled by
                    // AnimationUpdateListener with code 0 on this callback.
                    ValueAnimator animator =
                            ValueAnimator.ofFloat(300.0F);

                    animator.addUpdateListener(
                            new AnimationUpdateListener(this, 0, holder));

                    animator.setDuration(500L).start();

                    // Trace event posted with no finished record.
                    EventBus.getDefault().post(
                            new CollectionFinishTraceEvent(null));
                }

                // Widget refresh runs for every result that reaches this branch: OK on the same
                // day, OK from another day, and non-OK.
                TodoUtils.refreshWidgets(fragment.requireContext(), null);

                return;
        }
    }
}
