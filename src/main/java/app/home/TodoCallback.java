package app.home;

import com.pelvalin.notefairy.R;
import app.list.FadeInAdapter;
import app.list.TodayTodoAdapter;
import app.list.TodoViewHolder;

import events.CollectionBgHeightEvent;
import events.CollectionTodoChangeEvent;
import events.HomeCollectionListEvent;

import android.content.Context;
import android.app.Activity;
import android.animation.ValueAnimator;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.service.notification.StatusBarNotification;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvalin.notefairy.FinishTodoActivity;
import com.pelvalin.notefairy.MyApplication;
import com.pelvalin.notefairy.components.CustomDialog;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.rxjava3.functions.Consumer;
import listener.TodoRowListener;
import entity.CollectionEntity;
import entity.TodoItem;
import callbacks.ConfirmCallback;
import jobs.TodoResultTask;
import org.greenrobot.eventbus.EventBus;
import model.RepeatTodoItem;
import androidx.core.app.ActivityOptionsCompat;
import com.lxj.xpopup.core.PopupInfo;
import androidx.core.util.Pair;
import ui.TodoUtils;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * One instance serves one role fixed by kind; each interface method branches on that value, so the
 * same class can back several launchers and listeners of HomeFragment.
 */
public final class TodoCallback implements androidx.activity.result.ActivityResultCallback, TodoRowListener, Consumer {
    /**
     * Role selector set once in the constructor: onEdit and onFinish test for 3, handleResult has
     * cases for 0 and 1, and every other value takes the default branches.
     */
    public final int kind;
    /**
     * Owning fragment, the source of adapters, recycler view, launchers and context; methods that
     * call requireContext need it attached.
     */
    public final HomeFragment homeFragment;

    public TodoCallback(HomeFragment homeFragment, int kind) {
        this.kind = kind;
        this.homeFragment = homeFragment;
    }

    /**
     * Asks the fragment to open the editor for the tapped row; the second argument is 0 when kind
     * is 3 and 1 for any other kind.
     */
    @Override
    public final void onEdit(RecyclerView.ViewHolder holder) {
        switch (kind) {
            case 3:
                homeFragment.openEditTodo(holder, 0);
                return;
            default:
                homeFragment.openEditTodo(holder, 1);
                return;
        }
    }

    /**
     * Error sink for an RxJava stream: obj is cast to Throwable, its stack trace is printed and a
     * short error toast is shown, so only errors may be passed here.
     */
    @Override
    public final void accept(Object obj) {
        ((Throwable) obj).printStackTrace();
        TodoUtils.showToast("数据错误");
    }

    /**
     * All three branches forward to handleResult, which branches on kind itself; the cast requires
     * that the launcher delivers an ActivityResult.
     */
    @Override
    public final void onActivityResult(Object obj) {
        switch (kind) {
            case 0:
                handleResult((androidx.activity.result.ActivityResult) obj);
                return;
            case 1:
                handleResult((androidx.activity.result.ActivityResult) obj);
                return;
            default:
                handleResult((androidx.activity.result.ActivityResult) obj);
                return;
        }
    }

    /**
     * With kind 3, opens the finish screen for the row through a shared-element transition; with
     * any other kind, only a toast is shown and nothing is launched.
     */
    @Override
    public final void onFinish(RecyclerView.ViewHolder holder) {
        switch (kind) {
            case 3: {
                // The same position is put into the bundle and used as an index into
                // MyApplication.todayTodos, so the holder must still be bound and the adapter
                // order must match that list.
                int position = holder.getBindingAdapterPosition();
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                // The id sent to the finish screen comes from the holder, while the transition
                // names below use the id of the list item at the same position.
                bundle.putLong("id", ((TodoViewHolder) holder).itemId);
                bundle.putString("isFrom", "HomeTodo");
                Intent intent = new Intent(homeFragment.getActivity(), FinishTodoActivity.class);
                intent.putExtras(bundle);
                HashMap<String, Object> map = new HashMap<>();
                map.put("active_position", "Home_Todo");
                MobclickAgent.onEventObject(homeFragment.requireContext(), "finishedTodo", map);
                TodoItem todoItem = MyApplication.todayTodos.get(position);
                long id = todoItem.id;
                View itemView = holder.itemView;
                // shared elements for the transition into the finish screen
                Pair itemBg = new Pair(itemView.findViewById(R.id.item_iv_pin), util.CommonUtils.idName(id, "itemBg"));
                Pair unfinishedButton = new Pair(itemView.findViewById(R.id.item_icon), util.CommonUtils.idName(id, "rb_unfinished"));
                Pair todoTitle = new Pair(itemView.findViewById(R.id.item_tv_title), util.CommonUtils.idName(id, "tvTodoTitle"));
                Pair finishedButton = new Pair(itemView.findViewById(R.id.item_icon_second), util.CommonUtils.idName(id, "rbFinished"));
                // number of detail icons shown on the item
                int iconCount;
                // Counts which of notify time, deadline and task type are set. Example: a notify
                // time and a deadline with taskType 0 give 2, so the calendar and alarm slots are
                // shared.
                if (todoItem.notifyTime != 0L) {
                    iconCount = 1;
                } else {
                    iconCount = 0;
                }
                if (todoItem.deadLineTime != 0L) {
                    iconCount++;
                }
                if (todoItem.taskType != 0) {
                    iconCount++;
                }
                ActivityOptionsCompat transitionExtras;
                // Views are chosen by slot count, not by which field is set: with only a deadline
                // the count is 1 and the calendar slot views are still the ones shared.
                if (iconCount == 3) {
                    Pair calendarIcon = new Pair(itemView.findViewById(R.id.todo_iv_calendar), util.CommonUtils.idName(id, "todoList_IC1"));
                    Pair calendarText = new Pair(itemView.findViewById(R.id.todo_tv_calendar), util.CommonUtils.idName(id, "todoList_TV1"));
                    Pair alarmIcon = new Pair(itemView.findViewById(R.id.todo_iv_alarm), util.CommonUtils.idName(id, "todoList_IC2"));
                    Pair alarmText = new Pair(itemView.findViewById(R.id.todo_tv_alarm), util.CommonUtils.idName(id, "todoList_TV2"));
                    Pair repeatIcon = new Pair(itemView.findViewById(R.id.todo_iv_repeat), util.CommonUtils.idName(id, "todoList_IC3"));
                    Pair repeatText = new Pair(itemView.findViewById(R.id.todo_tv_repeat), util.CommonUtils.idName(id, "todoList_TV3"));
                    if (todoItem.collectionId != 0L) {
                        Pair collectionIcon = new Pair(itemView.findViewById(R.id.item_detail_icon), util.CommonUtils.idName(id, "todoList_IC4"));
                        Pair collectionText = new Pair(itemView.findViewById(R.id.item_detail_view), util.CommonUtils.idName(id, "todoList_TV4"));
                        FragmentActivity activity = homeFragment.getActivity();
                        transitionExtras = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, itemBg, unfinishedButton, finishedButton, todoTitle, calendarIcon, calendarText, alarmIcon, alarmText, repeatIcon, repeatText, collectionIcon, collectionText);
                    } else {
                        FragmentActivity activity = homeFragment.getActivity();
                        transitionExtras = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, itemBg, unfinishedButton, finishedButton, todoTitle, calendarIcon, calendarText, alarmIcon, alarmText, repeatIcon, repeatText);
                    }
                } else if (iconCount == 2) {
                    Pair calendarIcon = new Pair(itemView.findViewById(R.id.todo_iv_calendar), util.CommonUtils.idName(id, "todoList_IC1"));
                    Pair calendarText = new Pair(itemView.findViewById(R.id.todo_tv_calendar), util.CommonUtils.idName(id, "todoList_TV1"));
                    Pair alarmIcon = new Pair(itemView.findViewById(R.id.todo_iv_alarm), util.CommonUtils.idName(id, "todoList_IC2"));
                    Pair alarmText = new Pair(itemView.findViewById(R.id.todo_tv_alarm), util.CommonUtils.idName(id, "todoList_TV2"));
                    if (todoItem.collectionId != 0L) {
                        Pair collectionIcon = new Pair(itemView.findViewById(R.id.item_detail_icon), util.CommonUtils.idName(id, "todoList_IC4"));
                        Pair collectionText = new Pair(itemView.findViewById(R.id.item_detail_view), util.CommonUtils.idName(id, "todoList_TV4"));
                        FragmentActivity activity = homeFragment.getActivity();
                        transitionExtras = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, itemBg, unfinishedButton, finishedButton, todoTitle, calendarIcon, calendarText, alarmIcon, alarmText, collectionIcon, collectionText);
                    } else {
                        FragmentActivity activity = homeFragment.getActivity();
                        transitionExtras = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, itemBg, unfinishedButton, finishedButton, todoTitle, calendarIcon, calendarText, alarmIcon, alarmText);
                    }
                } else if (iconCount == 1) {
                    Pair calendarIcon = new Pair(itemView.findViewById(R.id.todo_iv_calendar), util.CommonUtils.idName(id, "todoList_IC1"));
                    Pair calendarText = new Pair(itemView.findViewById(R.id.todo_tv_calendar), util.CommonUtils.idName(id, "todoList_TV1"));
                    if (todoItem.collectionId != 0L) {
                        Pair collectionIcon = new Pair(itemView.findViewById(R.id.item_detail_icon), util.CommonUtils.idName(id, "todoList_IC4"));
                        Pair collectionText = new Pair(itemView.findViewById(R.id.item_detail_view), util.CommonUtils.idName(id, "todoList_TV4"));
                        FragmentActivity activity = homeFragment.getActivity();
                        transitionExtras = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, itemBg, unfinishedButton, finishedButton, todoTitle, calendarIcon, calendarText, collectionIcon, collectionText);
                    } else {
                        transitionExtras = ActivityOptionsCompat.makeSceneTransitionAnimation(homeFragment.getActivity(), itemBg, unfinishedButton, finishedButton, todoTitle, calendarIcon, calendarText);
                    }
                } else if (iconCount == 0) {
                    if (todoItem.collectionId != 0L) {
                        Pair collectionIcon = new Pair(itemView.findViewById(R.id.item_detail_icon), util.CommonUtils.idName(id, "todoList_IC4"));
                        Pair collectionText = new Pair(itemView.findViewById(R.id.item_detail_view), util.CommonUtils.idName(id, "todoList_TV4"));
                        FragmentActivity activity = homeFragment.getActivity();
                        transitionExtras = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, itemBg, unfinishedButton, finishedButton, todoTitle, collectionIcon, collectionText);
                    } else {
                        transitionExtras = ActivityOptionsCompat.makeSceneTransitionAnimation(homeFragment.getActivity(), itemBg, unfinishedButton, finishedButton, todoTitle);
                    }
                } else {
                    transitionExtras = null;
                }
                // Stamps today's epoch day; handleResult compares this with the current day and
                // ignores the returned data when the two differ.
                MyApplication.lastSyncTime = ZonedDateTime.now().toLocalDate().toEpochDay();
                // The fragment's finish launcher starts the screen with the transition options;
                // its result comes back through whichever callback that launcher was registered
                // with.
                homeFragment.finishLauncher.launch(intent, transitionExtras);
                return;
            }
            default:
                TodoUtils.showToast(homeFragment.getString(R.string.not_at_repeat_time));
                return;
        }
    }

    public final void handleResult(androidx.activity.result.ActivityResult result) {
        switch (kind) {
            case 0: {
                // Acts only on a successful result that arrives on the same day as the stamp in
                // MyApplication.lastSyncTime.
                if (result.getResultCode() != Activity.RESULT_OK || MyApplication.lastSyncTime != ZonedDateTime.now().toLocalDate().toEpochDay()) {
                    return;
                }
                Intent intent = result.getData();
                Bundle extras = intent.getExtras();
                // The id defaults to -1 when missing; activateState 0 means the item was found in
                // the today adapter, any other value means the later adapter.
                long id = extras.getLong("id", -1L);
                int activateState = extras.getInt("activateState", 0);
                // Stays -1 when no item with the id is found in the chosen adapter; that value is
                // passed on to the move helpers below.
                int position = -1;
                if (activateState == 0) {
                    int index = 0;
                    while (true) {
                        if (index >= homeFragment.todayAdapter.items.size()) {
                            break;
                        }
                        if (((TodoItem) homeFragment.todayAdapter.items.get(index)).id != id) {
                            index++;
                        } else {
                            position = index;
                            break;
                        }
                    }
                } else {
                    int index = 0;
                    while (true) {
                        if (index >= homeFragment.laterAdapter.items.size()) {
                            break;
                        }
                        if (((TodoItem) homeFragment.laterAdapter.items.get(index)).id != id) {
                            index++;
                        } else {
                            position = index;
                            break;
                        }
                    }
                }
                String todoJson = extras.getString("todoEntityStr", "");
                Long oldCollectionId = extras.getLong("oldCollectionId", 0L);
                TodoItem parsedItem = new Gson().fromJson(todoJson, RepeatTodoItem.class);
                RepeatTodoItem repeatTodoItem = new RepeatTodoItem(parsedItem);
                // The first collection whose id matches supplies the display name; with no match
                // the name is left as parsed.
                if (repeatTodoItem.collectionId != 0L) {
                    Iterator iterator = MyApplication.collections.iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        CollectionEntity collection = (CollectionEntity) iterator.next();
                        if (collection.getId() == parsedItem.collectionId) {
                            repeatTodoItem.collectionName = collection.getTitle();
                            break;
                        }
                    }
                }
                if (oldCollectionId.longValue() != repeatTodoItem.collectionId) {
                    if (repeatTodoItem.collectionId == 0L) {
                        EventBus.getDefault().post(new CollectionTodoChangeEvent(repeatTodoItem, oldCollectionId, new CollectionEntity(0L, ""), false));
                    } else {
                        // This loop has no break, so one event is posted for each collection whose
                        // id matches.
                        for (CollectionEntity collectionEntity : MyApplication.collections) {
                            if (collectionEntity.getId() == repeatTodoItem.collectionId) {
                                EventBus.getDefault().post(new CollectionTodoChangeEvent(repeatTodoItem, oldCollectionId, collectionEntity, false));
                            }
                        }
                    }
                } else if (TodoUtils.dayOffset(repeatTodoItem, ZonedDateTime.now()) == 0) {
                    if (activateState == 0) {
                        for (int index = 0; index < MyApplication.collections.size(); index++) {
                            if (repeatTodoItem.collectionId == MyApplication.collections.get(index).getId()) {
                                EventBus.getDefault().post(new HomeCollectionListEvent(MyApplication.collections.get(index), repeatTodoItem, activateState));
                            }
                        }
                    } else if (repeatTodoItem.collectionId != 0L) {
                        for (int index = 0; index < MyApplication.collections.size(); index++) {
                            if (repeatTodoItem.collectionId == MyApplication.collections.get(index).getId()) {
                                EventBus.getDefault().post(new HomeCollectionListEvent(MyApplication.collections.get(index), repeatTodoItem, 3));
                                EventBus.getDefault().post(new CollectionBgHeightEvent(MyApplication.collections.get(index), false, true));
                            }
                        }
                    }
                } else if (activateState == 0) {
                    if (repeatTodoItem.collectionId != 0L) {
                        for (int index = 0; index < MyApplication.collections.size(); index++) {
                            if (repeatTodoItem.collectionId == MyApplication.collections.get(index).getId()) {
                                EventBus.getDefault().post(new HomeCollectionListEvent(MyApplication.collections.get(index), repeatTodoItem, 4));
                                EventBus.getDefault().post(new CollectionBgHeightEvent(MyApplication.collections.get(index), false, true));
                            }
                        }
                    }
                } else {
                    // Same collection, not due today, edited from the later list: events are
                    // posted with the original activateState for each matching collection.
                    for (int index = 0; index < MyApplication.collections.size(); index++) {
                        if (repeatTodoItem.collectionId == MyApplication.collections.get(index).getId()) {
                            EventBus.getDefault().post(new HomeCollectionListEvent(MyApplication.collections.get(index), repeatTodoItem, activateState));
                            EventBus.getDefault().post(new CollectionBgHeightEvent(MyApplication.collections.get(index), false, true));
                        }
                    }
                }
                // Recomputed so the list move has its own check. Offset 0 with state 0 stays in
                // today, offset 0 with state nonzero moves later to today, state 0 with another
                // offset moves today to later, and the rest stay in later.
                int dayOffset = TodoUtils.dayOffset(repeatTodoItem, ZonedDateTime.now());
                TodayTodoAdapter todayAdapter = homeFragment.todayAdapter;
                if (dayOffset == 0) {
                    if (activateState == 0) {
                        ui.TodoListUtils.moveInToday(position, homeFragment.recyclerView, todayAdapter, repeatTodoItem, MyApplication.todayTodos);
                    } else {
                        ui.TodoListUtils.moveLaterToToday(position, repeatTodoItem, todayAdapter, MyApplication.todayTodos, homeFragment.headerAdapter, homeFragment.headerAdapter.items, homeFragment.laterAdapter, MyApplication.laterTodos, homeFragment.recyclerView, 0);
                    }
                } else if (activateState == 0) {
                    ui.TodoListUtils.moveTodayToLater(position, repeatTodoItem, todayAdapter, MyApplication.todayTodos, homeFragment.headerAdapter, homeFragment.headerAdapter.items, homeFragment.laterAdapter, MyApplication.laterTodos, homeFragment.recyclerView, 0);
                } else {
                    ui.TodoListUtils.moveInLater(position, repeatTodoItem, todayAdapter, homeFragment.laterAdapter, MyApplication.laterTodos, homeFragment.recyclerView, true);
                }
                // suggest the foreground notification once when the todo has a time set
                if (repeatTodoItem.notifyTime != 0L || repeatTodoItem.deadLineTime != 0L) {
                    // The "recommend_open_foreground" flag in the "setting" preferences limits
                    // this suggestion to once.
                    SharedPreferences sharedPreferences = homeFragment.requireContext().getSharedPreferences("setting", Context.MODE_PRIVATE);
                    if (!sharedPreferences.getBoolean("recommend_open_foreground", false)) {
                        StatusBarNotification[] activeNotifications = ((NotificationManager) homeFragment.requireContext()
                                .getSystemService(Context.NOTIFICATION_SERVICE)).getActiveNotifications();
                        boolean found = false;
                        // Scans the active notifications for id 2; the dialog is shown only if
                        // none carries that id.
                        for (int index = 0; index < activeNotifications.length; index++) {
                            if (activeNotifications[index].getId() == 2) {
                                found = true;
                            }
                        }
                        if (!found) {
                            CustomDialog customDialog = new CustomDialog(homeFragment.requireContext());
                            customDialog.titleText = homeFragment.getString(R.string.little_advise_title);
                            customDialog.messageText = homeFragment.getString(R.string.advise_open_foreground);
                            customDialog.firstButtonText = homeFragment.getString(R.string.open);
                            customDialog.secondButtonText = homeFragment.getString(R.string.not_now);
                            // Button clicks go to a ConfirmCallback built with code 21 for this
                            // fragment and dialog.
                            customDialog.dialogBtnClickListener = new ConfirmCallback(homeFragment, customDialog, 21);
                            PopupInfo popupConfig = new XPopup.Builder(homeFragment.requireContext()).popupInfo;
                            popupConfig.popupAnimation = 1;
                            customDialog.popupInfo = popupConfig;
                            customDialog.show();
                            // The flag is set only after the dialog is shown; when the
                            // notification is already active the flag stays false and the check
                            // runs again on the next result.
                            sharedPreferences.edit().putBoolean("recommend_open_foreground", true).apply();
                        }
                    }
                }
                return;
            }
            case 1:
                // Only a successful same-day result rebuilds the item; a successful result from
                // another day skips straight to the widget and empty-state refresh.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    if (MyApplication.lastSyncTime == ZonedDateTime.now().toLocalDate().toEpochDay()) {
                        int position = HomeFragment.onEditResult(homeFragment, result);
                        MyApplication.todayTodos.remove(position);
                        homeFragment.todayAdapter.notifyItemRemoved(position);
                        String todoJson = result.getData().getExtras().getString("todoEntity", "");
                        TodoItem todoItem = new Gson().fromJson(todoJson, RepeatTodoItem.class);
                        CollectionEntity collectionEntity;
                        if (todoItem.collectionId != 0L) {
                            collectionEntity = null;
                            // Every matching collection sets the name and posts code -2, and
                            // collectionEntity ends as the last match, or null if none matched.
                            for (int index = 0; index < MyApplication.collections.size(); index++) {
                                if (todoItem.collectionId == MyApplication.collections.get(index).getId()) {
                                    collectionEntity = MyApplication.collections.get(index);
                                    ((RepeatTodoItem) todoItem).collectionName = MyApplication.collections.get(index).getTitle();
                                    EventBus.getDefault().post(new HomeCollectionListEvent(collectionEntity, todoItem, -2));
                                }
                            }
                        } else {
                            collectionEntity = null;
                        }
                        if (todoItem.taskType != 0) {
                            if (MyApplication.laterTodos.isEmpty()) {
                                homeFragment.laterAdapter.headerAdapter.addBlankItem();
                            }
                            new Handler().post(new TodoResultTask(this, todoItem, collectionEntity, 4));
                        } else if (todoItem.collectionId != 0L) {
                            // The cached lists for the collection are looked up by entity; when
                            // index 0 and index 2 are both empty the user is offered the
                            // collection dialog instead of a widget refresh.
                            List list = (List) MyApplication.instance.cacheMap.get(collectionEntity);
                            if (list != null && ((List) list.get(0)).isEmpty() && ((List) list.get(2)).isEmpty()) {
                                HashMap map = util.CommonUtils.mapOf("active_position", "Auto");
                                MobclickAgent.onEventObject(MyApplication.instance, "Show_Dialog_File_Collection", map);
                                ui.TodoListUtils.offerToFileCollection(homeFragment.requireContext(), collectionEntity);
                            } else {
                                TodoUtils.refreshWidgets(homeFragment.getActivity());
                            }
                        } else {
                            TodoUtils.refreshWidgets(homeFragment.getActivity());
                        }
                        if (collectionEntity != null) {
                            EventBus.getDefault().post(new CollectionBgHeightEvent(collectionEntity, false, true));
                        }
                    }
                } else {
                    // Result not OK: the same row stays in place; the holder one past the returned
                    // position gets setCut(2) and a 500 ms animation ending at 300 drives its
                    // AnimationUpdateListener with code 2.
                    int position = HomeFragment.onEditResult(homeFragment, result);
                    TodoViewHolder viewHolder = (TodoViewHolder) homeFragment.recyclerView.findViewHolderForAdapterPosition(position + 1);
                    // The holder can be null when that row is off screen; the animator still
                    // starts and its listener receives the null holder.
                    if (viewHolder != null) viewHolder.titleView.setCut(2);
                    ValueAnimator valueAnimator = ValueAnimator.ofFloat(300.0F);
                    valueAnimator.addUpdateListener(new AnimationUpdateListener(this, 2, viewHolder));
                    valueAnimator.setDuration(500L).start();
                }
                // Runs for every kind 1 result, whether or not it was OK or same-day.
                TodoUtils.refreshWidgets(homeFragment.requireContext(), null);
                if (MyApplication.todayTodos.isEmpty() && MyApplication.laterTodos.isEmpty() && homeFragment.headerAdapter.items.isEmpty()) {
                    homeFragment.updateAdapter(0);
                } else if (homeFragment.recyclerView.getAdapter() instanceof FadeInAdapter) {
                    homeFragment.updateAdapter(1);
                }
                return;
            default:
                // Same guard as kind 0: successful and on the same day as the stamp.
                if (result.getResultCode() != Activity.RESULT_OK || MyApplication.lastSyncTime != ZonedDateTime.now().toLocalDate().toEpochDay()) {
                    return;
                }
                // The returned collection is read from JSON and only its background height is
                // refreshed through the event; no list is changed here.
                String collectionJson = result.getData().getExtras().getString("collectionEntityStr", "");
                CollectionEntity collectionEntity = new Gson().fromJson(collectionJson, CollectionEntity.class);
                CollectionBgHeightEvent collectionBgHeightEvent = new CollectionBgHeightEvent(collectionEntity, false, true);
                EventBus.getDefault().post(collectionBgHeightEvent);
                return;
        }
    }
}
