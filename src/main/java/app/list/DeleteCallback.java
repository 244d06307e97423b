package app.list;

import android.os.Handler;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import action.ActionContext;
import app.tasks.TaskRunnable;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import com.pelvalin.notefairy.CollectionDetailActivity;
import com.pelvalin.notefairy.MyApplication;
import com.pelvalin.notefairy.R;
import com.bumptech.glide.c_2;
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
        TodoUtils.showToast(((TodayTodoAdapter) ((ActionRunnable) owner.target).context.target).context.getString(R.string.delete_task_prompt));
    }

    // 标记为已删除并写入数据库
    @Override
    public final void subscribe(ObservableEmitter emitter) {
        try {
            long now = ZonedDateTime.now().toInstant().toEpochMilli();
            ((TodoItem) owner.second).updateTime = now;
            // 更新删除状态
            ((TodoItem) owner.second).todoState = -1;
            // 更新数据库
            MyApplication.instance.database.todoDao().updateTodo((TodoItem) owner.second);
        } catch (Exception e) {
            emitter.onError(e);
        }
        emitter.onNext(1);
        emitter.onComplete();
    }

    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 0: {
                // 删除 item
                int position = ((RecyclerView.ViewHolder) ((ActionRunnable) owner.target).context.second).getBindingAdapterPosition();
                // 删除 item、更新视图
                ((TodayTodoAdapter) ((ActionRunnable) owner.target).context.target).items.remove(position);
                ((TodayTodoAdapter) ((ActionRunnable) owner.target).context.target).notifyItemRemoved(position);

                EventBus.getDefault().post(new HomeTodoListAdapterEvent(-2));

                Set<CollectionEntity> collectionSet = MyApplication.instance.cacheMap.keySet();

                switch (((TodayTodoAdapter) ((ActionRunnable) owner.target).context.target).viewMode) {
                    case 0: {
                        if (((TodoItem) ((ActionRunnable) owner.target).context.first).collectionId != 0) {

                            for (int i = 0; i < MyApplication.widgetList.size(); i++) {

                                if (((TodoItem) ((ActionRunnable) owner.target).context.first).collectionId == ((CollectionEntity) MyApplication.widgetList.get(i)).getId()) {

                                    EventBus.getDefault().post(new HomeCollectionListEvent((CollectionEntity) MyApplication.widgetList.get(i), (TodoItem) owner.second, -2));

                                }
                            }
                        }

                        for (CollectionEntity c : collectionSet) {

                            if (((TodoItem) ((ActionRunnable) owner.target).context.first).collectionId == c.getId()) {

                                // 更新分类的高度
                                EventBus.getDefault().post(new CollectionBgHeightEvent(c, false, true));
                            }
                        }
                        break;
                    }
                    case 2: {
                        if (((CollectionDetailActivity) ((TodayTodoAdapter) ((ActionRunnable) owner.target).context.target).context).fromSource.equals("Widget")) {

                            // 更新首页分类的数据
                            EventBus.getDefault().post(new HomeCollectionEvent());

                            ArrayList newList = c_2.D0();
                            for (int i = 0; i < newList.size(); i++) {

                                if (((TodoItem) newList.get(i)).id == ((TodoItem) ((ActionRunnable) owner.target).context.first).id) {

                                    newList.remove(i);
                                    break;
                                }
                            }
                            c_2.r1(newList);

                            c_2.G1();
                            EventBus.getDefault().postSticky(new MainActivityReloadEvent());

                        } else {

                            for (CollectionEntity c : collectionSet) {

                                if (((TodoItem) ((ActionRunnable) owner.target).context.first).collectionId == c.getId()) {

                                    // 更新首页分类的数据
                                    EventBus.getDefault().post(new HomeCollectionEvent());

                                    EventBus.getDefault().post(new HomeCollectionListEvent(c, (TodoItem) owner.second, -2));
                                    // 更新收集的高度
                                    EventBus.getDefault().post(new CollectionBgHeightEvent(c, false, true));
                                }
                            }
                            for (int i = 0; i < MyApplication.todoItems.size(); i++) {

                                if (((TodoItem) ((ActionRunnable) owner.target).context.first).id == ((TodoItem) MyApplication.todoItems.get(i)).id) {

                                    EventBus.getDefault().post(new HomeTodoListEvent((TodoItem) ((ActionRunnable) owner.target).context.first, ((TodoItem) ((ActionRunnable) owner.target).context.first).catalog, i, -2));
                                }
                            }
                        }

                    }
                    break;
                    case 1: {
                        for (int i = 0; i < MyApplication.todoItems.size(); i++) {

                            if (((TodoItem) ((ActionRunnable) owner.target).context.first).id == ((TodoItem) MyApplication.todoItems.get(i)).id) {

                                EventBus.getDefault().post(new HomeTodoListEvent((TodoItem) ((ActionRunnable) owner.target).context.first, ((TodoItem) ((ActionRunnable) owner.target).context.first).catalog, i, -2));
                            }
                        }

                        for (CollectionEntity c : collectionSet) {

                            if (((TodoItem) ((ActionRunnable) owner.target).context.first).collectionId == c.getId()) {

                                new Handler().postDelayed(new TaskRunnable(this, c, 6), 400);
                            }
                        }
                        break;
                    }
                }

                // 取消闹钟
                TodoUtils.cancelAlarm(((TodayTodoAdapter) ((ActionRunnable) owner.target).context.target).context, ((TodoItem) ((ActionRunnable) owner.target).context.first).mesId, "setAlarmNotify");
                TodoUtils.cancelAlarm(((TodayTodoAdapter) ((ActionRunnable) owner.target).context.target).context, ((TodoItem) ((ActionRunnable) owner.target).context.first).mesId, "setAlarmDeadline");

                Log.i(((TodayTodoAdapter) ((ActionRunnable) owner.target).context.target).logTag, "取消本任务的闹钟");

                TodoUtils.refreshAlarms(MyApplication.instance, null);
                return;
            }
            default:
                // 删除失败
                ((Throwable) o).printStackTrace();
                TodoUtils.showToast(((TodayTodoAdapter) ((ActionRunnable) owner.target).context.target).context.getString(R.string.delete_fail));
        }
    }
}
