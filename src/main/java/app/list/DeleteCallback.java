package app.list;

import android.os.Handler;
import android.util.Log;

import androidx.recyclerview.widget.p1_2;

import action.ActionContext;
import app.tasks.TaskRunnable;
import bus.EventBus;
import callbacks.ActionListener;
import callbacks.Consumer2;
import com.pelvalin.notefairy.CollectionDetailActivity;
import com.pelvalin.notefairy.MyApplication;
import com.pelvalin.notefairy.R;
import com.bumptech.glide.c_2;
import emitter.Emitter;
import entity.CollectionEntity;
import entity.TodoItem;
import events.CollectionBgHeightEvent;
import events.HomeCollectionEvent;
import events.HomeCollectionListEvent;
import events.HomeTodoListAdapterEvent;
import events.HomeTodoListEvent;
import events.MainActivityReloadEvent;
import loader.LoadTask;
import ui.TodoUtils;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Set;

public final class DeleteCallback implements Consumer2, ActionListener, LoadTask {

    public final int kind;
    public final ActionContext owner;

    public DeleteCallback(ActionContext owner, int kind){
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        TodoUtils.showToast(((TodoListFragment) ((ActionRunnable) owner.target).context.target).activity.getString(R.string.delete_task_prompt));
    }

    // 标记为已删除并写入数据库
    @Override
    public final void subscribe(Emitter emitter) {
        try {
            long s = ZonedDateTime.now().toInstant().toEpochMilli();
            ((TodoItem) owner.second).modifiedTime = s;
            // 更新删除状态
            ((TodoItem) owner.second).status = -1;
            // 更新数据库
            MyApplication.instance.database.todoDao().update((TodoItem) owner.second);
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
                int position = ((p1_2) ((ActionRunnable) owner.target).context.second).d();
                // 删除 item、更新视图
                ((TodoListFragment) ((ActionRunnable) owner.target).context.target).items.remove(position);
                ((TodoListFragment) ((ActionRunnable) owner.target).context.target).j(position);

                EventBus.getDefault().e(new HomeTodoListAdapterEvent(-2));

                Set<CollectionEntity> collectionSet = MyApplication.instance.cacheMap.keySet();

                switch (((TodoListFragment) ((ActionRunnable) owner.target).context.target).viewMode) {
                    case 0: {
                        if (((TodoItem) ((ActionRunnable) owner.target).context.first).collectionId != 0) {

                            for (int i = 0; i < MyApplication.widgetList.size(); i++) {

                                if (((TodoItem) ((ActionRunnable) owner.target).context.first).collectionId == ((CollectionEntity) MyApplication.widgetList.get(i)).getId()) {

                                    EventBus.getDefault().e(new HomeCollectionListEvent((CollectionEntity) MyApplication.widgetList.get(i), (TodoItem) owner.second, -2));

                                }
                            }
                        }

                        for (CollectionEntity c : collectionSet) {

                            if (((TodoItem) ((ActionRunnable) owner.target).context.first).collectionId == c.getId()) {

                                // 更新分类的高度
                                EventBus.getDefault().e(new CollectionBgHeightEvent(c, false, true));
                            }
                        }
                        break;
                    }
                    case 2: {
                        if (((CollectionDetailActivity) ((TodoListFragment) ((ActionRunnable) owner.target).context.target).activity).fromSource.equals("Widget")) {

                            // 更新首页分类的数据
                            EventBus.getDefault().e(new HomeCollectionEvent());

                            ArrayList newList = c_2.D0();
                            for (int i = 0; i < newList.size(); i++) {

                                if (((TodoItem) newList.get(i)).id == ((TodoItem) ((ActionRunnable) owner.target).context.first).id) {

                                    newList.remove(i);
                                    break;
                                }
                            }
                            c_2.r1(newList);

                            c_2.G1();
                            EventBus.getDefault().h(new MainActivityReloadEvent());

                        } else {

                            for (CollectionEntity c : collectionSet) {

                                if (((TodoItem) ((ActionRunnable) owner.target).context.first).collectionId == c.getId()) {

                                    // 更新首页分类的数据
                                    EventBus.getDefault().e(new HomeCollectionEvent());

                                    EventBus.getDefault().e(new HomeCollectionListEvent(c, (TodoItem) owner.second, -2));
                                    // 更新收集的高度
                                    EventBus.getDefault().e(new CollectionBgHeightEvent(c, false, true));
                                }
                            }
                            for (int i = 0; i < MyApplication.todoItems.size(); i++) {

                                if (((TodoItem) ((ActionRunnable) owner.target).context.first).id == ((TodoItem) MyApplication.todoItems.get(i)).id) {

                                    EventBus.getDefault().e(new HomeTodoListEvent((TodoItem) ((ActionRunnable) owner.target).context.first, ((TodoItem) ((ActionRunnable) owner.target).context.first).groupId, i, -2));
                                }
                            }
                        }

                    }
                    break;
                    case 1: {
                        for (int i = 0; i < MyApplication.todoItems.size(); i++) {

                            if (((TodoItem) ((ActionRunnable) owner.target).context.first).id == ((TodoItem) MyApplication.todoItems.get(i)).id) {

                                EventBus.getDefault().e(new HomeTodoListEvent((TodoItem) ((ActionRunnable) owner.target).context.first, ((TodoItem) ((ActionRunnable) owner.target).context.first).groupId, i, -2));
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
                TodoUtils.cancelAlarm(((TodoListFragment) ((ActionRunnable) owner.target).context.target).activity, ((TodoItem) ((ActionRunnable) owner.target).context.first).alarmCode, "setAlarmNotify");
                TodoUtils.cancelAlarm(((TodoListFragment) ((ActionRunnable) owner.target).context.target).activity, ((TodoItem) ((ActionRunnable) owner.target).context.first).alarmCode, "setAlarmDeadline");

                Log.i(((TodoListFragment) ((ActionRunnable) owner.target).context.target).tag, "取消本任务的闹钟");

                TodoUtils.refreshAlarms(MyApplication.instance, null);
                return;
            }
            default:
                // 删除失败
                ((Throwable) o).printStackTrace();
                TodoUtils.showToast(((TodoListFragment) ((ActionRunnable) owner.target).context.target).activity.getString(2131886200));
        }
    }
}
