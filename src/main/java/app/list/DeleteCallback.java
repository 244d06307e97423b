package app.list;

import android.os.Handler;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import actions.ActionContext;
import app.tasks.TaskRunnable;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import com.pelvalin.notefairy.CollectionDetailActivity;
import com.pelvalin.notefairy.MyApplication;
import com.pelvalin.notefairy.R;
import ui.TodoListUtils;
import io.reactivex.rxjava3.core.ObservableEmitter;
import entity.CollectionEntity;
import entity.TodoItem;
import events.CollectionBgHeightEvent;
import events.HomeCollectionEvent;
import events.HomeCollectionListEvent;
import events.HomeTodoListAdapterEvent;
import events.HomeTodoListEvent;
import events.MainActivityReloadEvent;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import ui.TodoUtils;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Set;

public final class DeleteCallback implements Consumer, Action, ObservableOnSubscribe {

    public final int kind;
    public final ActionContext owner;

    public DeleteCallback(ActionContext owner, int kind){
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        TodoUtils.showToast(((TodayTodoAdapter) ((ActionRunnable) owner.owner).context.owner).context.getString(R.string.delete_task_prompt));
    }

    // 标记为已删除并写入数据库
    @Override
    public final void subscribe(ObservableEmitter emitter) {
        try {
            // Epoch milliseconds; converting through an Instant makes the value independent of the
            // system zone.
            long now = ZonedDateTime.now().toInstant().toEpochMilli();
            ((TodoItem) owner.target).updateTime = now;
            // 更新删除状态
            ((TodoItem) owner.target).todoState = -1;
            // 更新数据库
            MyApplication.instance.database.todoDao().updateTodo((TodoItem) owner.target);
        } catch (Exception e) {
            emitter.onError(e);
        }
        // The emitted 1 is not read by accept, which works only from the item and holder held in
        // owner.
        emitter.onNext(1);
        emitter.onComplete();
    }

    @Override
    public final void accept(Object o) {
        // The argument is ignored in case 0; in the default branch it must be a Throwable or the
        // cast fails.
        switch (kind) {
            case 0: {
                // 删除 item
                int position = ((RecyclerView.ViewHolder) ((ActionRunnable) owner.owner).context.target).getBindingAdapterPosition();
                // 删除 item、更新视图
                ((TodayTodoAdapter) ((ActionRunnable) owner.owner).context.owner).items.remove(position);
                ((TodayTodoAdapter) ((ActionRunnable) owner.owner).context.owner).notifyItemRemoved(position);

                // Posted for every view mode, before the mode-specific events.
                EventBus.getDefault().post(new HomeTodoListAdapterEvent(-2));

                Set<CollectionEntity> collectionSet = MyApplication.instance.cacheMap.keySet();

                // Modes other than 0, 1 and 2 post no extra events but still reach the alarm
                // cancellation below.
                switch (((TodayTodoAdapter) ((ActionRunnable) owner.owner).context.owner).viewMode) {
                    case 0: {
                        // A collectionId of 0 skips the scan; otherwise an event is posted for
                        // each entry in collections with that id, not only the first.
                        if (((TodoItem) ((ActionRunnable) owner.owner).context.item).collectionId != 0) {

                            for (int i = 0; i < MyApplication.collections.size(); i++) {

                                if (((TodoItem) ((ActionRunnable) owner.owner).context.item).collectionId == MyApplication.collections.get(i).getId()) {

                                    EventBus.getDefault().post(new HomeCollectionListEvent(MyApplication.collections.get(i), (TodoItem) owner.target, -2));

                                }
                            }
                        }

                        // Matches cached collections by id with no zero check, so every cached
                        // collection whose id equals the item's collectionId gets a height
                        // refresh.
                        for (CollectionEntity c : collectionSet) {

                            if (((TodoItem) ((ActionRunnable) owner.owner).context.item).collectionId == c.getId()) {

                                // 更新分类的高度
                                EventBus.getDefault().post(new CollectionBgHeightEvent(c, false, true));
                            }
                        }
                        break;
                    }
                    case 2: {
                        // In mode 2 the adapter's context must be a CollectionDetailActivity with
                        // a non-null fromSource, or this line throws.
                        if (((CollectionDetailActivity) ((TodayTodoAdapter) ((ActionRunnable) owner.owner).context.owner).context).fromSource.equals("Widget")) {

                            // 更新首页分类的数据
                            EventBus.getDefault().post(new HomeCollectionEvent());

                            ArrayList newList = TodoListUtils.getTodos();
                            for (int i = 0; i < newList.size(); i++) {

                                if (((TodoItem) newList.get(i)).id == ((TodoItem) ((ActionRunnable) owner.owner).context.item).id) {

                                    newList.remove(i);
                                    break;
                                }
                            }
                            TodoListUtils.storeTodos(newList);

                            TodoListUtils.updateWidgetList();
                            // Sticky, so a subscriber that registers after this post still
                            // receives the reload event.
                            EventBus.getDefault().postSticky(new MainActivityReloadEvent());

                        } else {

                            for (CollectionEntity c : collectionSet) {

                                if (((TodoItem) ((ActionRunnable) owner.owner).context.item).collectionId == c.getId()) {

                                    // 更新首页分类的数据
                                    EventBus.getDefault().post(new HomeCollectionEvent());

                                    EventBus.getDefault().post(new HomeCollectionListEvent(c, (TodoItem) owner.target, -2));
                                    // 更新收集的高度
                                    EventBus.getDefault().post(new CollectionBgHeightEvent(c, false, true));
                                }
                            }
                            // Posts one event per matching index in todayTodos, each carrying that
                            // index and the item's catalog.
                            for (int i = 0; i < MyApplication.todayTodos.size(); i++) {

                                if (((TodoItem) ((ActionRunnable) owner.owner).context.item).id == MyApplication.todayTodos.get(i).id) {

                                    EventBus.getDefault().post(new HomeTodoListEvent((TodoItem) ((ActionRunnable) owner.owner).context.item, ((TodoItem) ((ActionRunnable) owner.owner).context.item).catalog, i, -2));
                                }
                            }
                        }

                    }
                    break;
                    case 1: {
                        for (int i = 0; i < MyApplication.todayTodos.size(); i++) {

                            if (((TodoItem) ((ActionRunnable) owner.owner).context.item).id == MyApplication.todayTodos.get(i).id) {

                                EventBus.getDefault().post(new HomeTodoListEvent((TodoItem) ((ActionRunnable) owner.owner).context.item, ((TodoItem) ((ActionRunnable) owner.owner).context.item).catalog, i, -2));
                            }
                        }

                        for (CollectionEntity c : collectionSet) {

                            if (((TodoItem) ((ActionRunnable) owner.owner).context.item).collectionId == c.getId()) {

                                // Each matching cached collection gets its own TaskRunnable, run
                                // 400 ms later on the Looper of the thread running accept.
                                new Handler().postDelayed(new TaskRunnable(this, c, 6), 400);
                            }
                        }
                        break;
                    }
                }

                // 取消闹钟
                TodoUtils.cancelAlarm(((TodayTodoAdapter) ((ActionRunnable) owner.owner).context.owner).context, ((TodoItem) ((ActionRunnable) owner.owner).context.item).mesId, "setAlarmNotify");
                // Both alarms use the item's mesId; only the tag string tells them apart.
                TodoUtils.cancelAlarm(((TodayTodoAdapter) ((ActionRunnable) owner.owner).context.owner).context, ((TodoItem) ((ActionRunnable) owner.owner).context.item).mesId, "setAlarmDeadline");

                Log.i(((TodayTodoAdapter) ((ActionRunnable) owner.owner).context.owner).logTag, "取消本任务的闹钟");

                // Runs for every view mode once the row is gone.
                TodoUtils.refreshWidgets(MyApplication.instance, null);
                return;
            }
            default:
                // 删除失败
                ((Throwable) o).printStackTrace();
                // On this error path the stack trace is printed and the row stays in the list.
                TodoUtils.showToast(((TodayTodoAdapter) ((ActionRunnable) owner.owner).context.owner).context.getString(R.string.delete_fail));
        }
    }
}
