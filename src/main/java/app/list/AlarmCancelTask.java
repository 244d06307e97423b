package app.list;

import android.os.Handler;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import actions.ActionContext;
import app.tasks.TaskRunnable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import com.pelvalin.notefairy.CollectionDetailActivity;
import com.pelvalin.notefairy.MyApplication;
import com.pelvalin.notefairy.R;
import ui.TodoListUtils;
import io.reactivex.rxjava3.core.ObservableEmitter;
import entity.CollectionEntity;
import entity.TodoItem;
import events.HomeCollectionEvent;
import events.HomeCollectionListEvent;
import events.HomeTodoListAdapterEvent;
import events.HomeTodoListEvent;
import events.MainActivityReloadEvent;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import org.greenrobot.eventbus.EventBus;
import ui.TodoUtils;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public final class AlarmCancelTask implements Consumer, Action, ObservableOnSubscribe {
    /**
     * Only `accept` reads this: 0 selects the success branch, and every other value takes the
     * error branch.
     */
    public final int kind;
    public final ActionContext context;

    public AlarmCancelTask(ActionContext owner, int kind) {
        this.kind = kind;
        this.context = owner;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                // The position is read from the view holder when the callback fires, so it
                // reflects the adapter's current layout rather than the layout at the time of the
                // click.
                int position = ((RecyclerView.ViewHolder) ((TodoActionRunnable) this.context.owner).state.target).getAdapterPosition();
                ActionContext actionContext = ((TodoActionRunnable) this.context.owner).state;
                RepeatTodoAdapter repeatTodoAdapter = (RepeatTodoAdapter) actionContext.owner;
                repeatTodoAdapter.cancelAlarm(position, ((TodoItem) actionContext.item));
                EventBus.getDefault().post(new HomeTodoListAdapterEvent(-2));
                // These keys are cast to `CollectionEntity` in the `viewMode` 1 and 2 branches, so
                // the cache map must be keyed by collections.
                Set keys = MyApplication.instance.cacheMap.keySet();

                // Mode 0 posts a list event for the item's collection. Mode 1 schedules
                // per-collection work and updates the later list. Mode 2 handles the collection
                // detail screen. Any other mode stops after the alarm cancel and the adapter event
                // above.
                int viewMode = repeatTodoAdapter.viewMode;
                if (viewMode != 0) {
                    if (viewMode != 1) {
                        if (viewMode == 2) {
                            if (((CollectionDetailActivity) repeatTodoAdapter.context).fromSource.equals("Widget")) {
                                EventBus.getDefault().post(new HomeCollectionEvent());
                                ArrayList widgetTodos = TodoListUtils.getTodos();
                                // Only the first entry with a matching id is removed, because the
                                // loop breaks after one `remove`, which also avoids skipping
                                // elements after the index shift.
                                for (int j = 0; j < widgetTodos.size(); j++) {
                                    if (((TodoItem) widgetTodos.get(j)).id == ((TodoItem) actionContext.item).id) {
                                        widgetTodos.remove(j);
                                        break;
                                    }
                                }
                                TodoListUtils.storeTodos(widgetTodos);
                                TodoListUtils.updateWidgetList();
                                EventBus.getDefault().postSticky(new MainActivityReloadEvent());
                            } else {
                                // Each cached collection whose id equals the item's `collectionId`
                                // gets both a collection refresh event and a list event with -1.
                                Iterator collections = keys.iterator();

                                while (collections.hasNext()) {
                                    CollectionEntity collectionEntity = (CollectionEntity) collections.next();

                                    if (((TodoItem) actionContext.item).collectionId == collectionEntity.getId()) {
                                        EventBus.getDefault().post(new HomeCollectionEvent());
                                        EventBus.getDefault().post(new HomeCollectionListEvent(collectionEntity, (TodoItem) this.context.target, -1));
                                    }
                                }
                                // Every index in `laterTodos` holding the same id gets its own
                                // event carrying that index, so duplicate entries each produce an
                                // event.
                                for (int j = 0; j < MyApplication.laterTodos.size(); j++) {
                                    if (((TodoItem) actionContext.item).id == MyApplication.laterTodos.get(j).id) {
                                        EventBus.getDefault().post(new HomeTodoListEvent((TodoItem) actionContext.item, ((TodoItem) actionContext.item).todoState, j, -1));
                                    }
                                }
                            }
                            // The notify alarm and the deadline alarm are both cancelled by
                            // `mesId` in the widget and non-widget cases, and then the widgets are
                            // refreshed.
                            TodoUtils.cancelAlarm(((RepeatTodoAdapter) actionContext.owner).context, ((TodoItem) actionContext.item).mesId, "setAlarmNotify");
                            TodoUtils.cancelAlarm(((RepeatTodoAdapter) actionContext.owner).context, ((TodoItem) actionContext.item).mesId, "setAlarmDeadline");
                            Log.i(((RepeatTodoAdapter) actionContext.owner).tag, "取消本任务的闹钟");
                            TodoUtils.refreshWidgets(MyApplication.instance, null);
                            return;
                        }
                        return;
                    }
                    Iterator collections = keys.iterator();

                    while (collections.hasNext()) {
                        CollectionEntity collectionEntity = (CollectionEntity) collections.next();
                        if (((TodoItem) actionContext.item).collectionId == collectionEntity.getId()) {
                            // Each matching collection gets a `TaskRunnable` of kind 4, run 350 ms
                            // later on a `Handler` bound to the current thread's looper.
                            new Handler().postDelayed(new TaskRunnable(this, collectionEntity, 4), 350L);
                        }
                    }
                    for (int j = 0; j < MyApplication.laterTodos.size(); j++) {
                        if (((TodoItem) actionContext.item).id == MyApplication.laterTodos.get(j).id) {
                            EventBus.getDefault().post(new HomeTodoListEvent((TodoItem) actionContext.item, ((TodoItem) actionContext.item).todoState, j, -1));
                        }
                    }
                    return;
                }
                // A `collectionId` of 0 is the id of the "no collection" entry built in
                // `CollectionPickerAdapter`, so there is no collection list to update.
                if (((TodoItem) actionContext.item).collectionId == 0L) {
                    return;
                }
                for (int j = 0; j < MyApplication.collections.size(); j++) {
                    if (((TodoItem) actionContext.item).collectionId == MyApplication.collections.get(j).getId()) {
                        EventBus.getDefault().post(new HomeCollectionListEvent(MyApplication.collections.get(j), (TodoItem) this.context.target, -1));
                    }
                }
                return;
            // In the error branch `obj` is the `Throwable` delivered to the error callback; its
            // stack trace is printed before the toast is shown.
            default:
                ((Throwable) obj).printStackTrace();
                TodoUtils.showToast(((RepeatTodoAdapter) ((TodoActionRunnable) this.context.owner).state.owner).context.getString(R.string.TIPS_Dialog_Set_Alarm_Err));
                return;
        }
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        // The update time is stored as epoch milliseconds, and state -1 is written before
        // `updateTodo`, so the database row carries both changes.
        try {
            ((TodoItem) this.context.target).updateTime = ZonedDateTime.now().toInstant().toEpochMilli();
            ((TodoItem) this.context.target).todoState = -1;
            MyApplication.instance.database.todoDao().updateTodo((TodoItem) this.context.target);
        } catch (Exception e) {
            emitter.onError(e);
        }
        emitter.onNext(1);
        emitter.onComplete();
    }

    @Override
    public final void run() {
        // As the `Action` callback this only shows a toast and reaches the adapter's context
        // through the same `owner.state.owner` chain as the error branch.
        TodoUtils.showToast(((RepeatTodoAdapter) ((TodoActionRunnable) this.context.owner).state.owner).context.getString(R.string.TIPS_Dialog_Alarm_Cancel_Already));
    }
}
