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
    public final int kind;
    public final ActionContext context;

    public AlarmCancelTask(ActionContext actionContext, int i) {
        this.kind = i;
        this.context = actionContext;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                int position = ((RecyclerView.ViewHolder) ((TodoActionRunnable) ((ActionContext) this.context).owner).state.target).getAdapterPosition();
                ActionContext actionContext = ((TodoActionRunnable) ((ActionContext) this.context).owner).state;
                RepeatTodoAdapter repeatTodoAdapter = (RepeatTodoAdapter) actionContext.owner;
                repeatTodoAdapter.cancelAlarm(position, ((TodoItem) actionContext.item));
                EventBus.getDefault().post(new HomeTodoListAdapterEvent(-2));
                Set keys = MyApplication.instance.cacheMap.keySet();

                ActionContext tempActionContext = ((TodoActionRunnable) ((ActionContext) this.context).owner).state;
                RepeatTodoAdapter tempRepeatTodoAdapter = (RepeatTodoAdapter) tempActionContext.owner;
                int i = tempRepeatTodoAdapter.viewMode;
                if (i != 0) {
                    if (i != 1) {
                        if (i == 2) {
                            if (((CollectionDetailActivity) tempRepeatTodoAdapter.context).fromSource.equals("Widget")) {
                                EventBus.getDefault().post(new HomeCollectionEvent());
                                ArrayList widgetTodos = TodoListUtils.getTodos();
                                for (int i2 = 0; i2 < widgetTodos.size(); i2++) {
                                    if (((TodoItem) widgetTodos.get(i2)).id == ((TodoItem) tempActionContext.item).id) {
                                        widgetTodos.remove(i2);
                                        break;
                                    }
                                }
                                TodoListUtils.storeTodos(widgetTodos);
                                TodoListUtils.updateWidgetList();
                                EventBus.getDefault().postSticky(new MainActivityReloadEvent());
                            } else {
                                Iterator it = keys.iterator();

                                while (it.hasNext()) {
                                    CollectionEntity collectionEntity = (CollectionEntity) it.next();

                                    if (((TodoItem) tempActionContext.item).collectionId == collectionEntity.getId()) {
                                        EventBus.getDefault().post(new HomeCollectionEvent());
                                        EventBus.getDefault().post(new HomeCollectionListEvent(collectionEntity, (TodoItem) ((ActionContext) this.context).target, -1));
                                    }
                                }
                                for (int i3 = 0; i3 < MyApplication.laterTodos.size(); i3++) {
                                    if (((TodoItem) tempActionContext.item).id == ((TodoItem) MyApplication.laterTodos.get(i3)).id) {
                                        EventBus.getDefault().post(new HomeTodoListEvent((TodoItem) tempActionContext.item, ((TodoItem) tempActionContext.item).todoState, i3, -1));
                                    }
                                }
                            }
                            TodoUtils.cancelAlarm(((RepeatTodoAdapter) tempActionContext.owner).context, ((TodoItem) tempActionContext.item).mesId, "setAlarmNotify");
                            TodoUtils.cancelAlarm(((RepeatTodoAdapter) tempActionContext.owner).context, ((TodoItem) tempActionContext.item).mesId, "setAlarmDeadline");
                            Log.i(((RepeatTodoAdapter) tempActionContext.owner).tag, "取消本任务的闹钟");
                            TodoUtils.refreshWidgets(MyApplication.instance, null);
                            return;
                        }
                        return;
                    }
                    Iterator it2 = keys.iterator();

                    while (it2.hasNext()) {
                        CollectionEntity collectionEntity2 = (CollectionEntity) it2.next();
                        if (((TodoItem) tempActionContext.item).collectionId == collectionEntity2.getId()) {
                            new Handler().postDelayed(new TaskRunnable(this, collectionEntity2, 4), 350L);
                        }
                    }
                    for (int i4 = 0; i4 < MyApplication.laterTodos.size(); i4++) {
                        if (((TodoItem) tempActionContext.item).id == ((TodoItem) MyApplication.laterTodos.get(i4)).id) {
                            EventBus.getDefault().post(new HomeTodoListEvent((TodoItem) tempActionContext.item, ((TodoItem) tempActionContext.item).todoState, i4, -1));
                        }
                    }
                    return;
                }
                if (((TodoItem) tempActionContext.item).collectionId == 0L) {
                    return;
                }
                for (int i5 = 0; i5 < MyApplication.collections.size(); i5++) {
                    if (((TodoItem) tempActionContext.item).collectionId == ((CollectionEntity) MyApplication.collections.get(i5)).getId()) {
                        EventBus.getDefault().post(new HomeCollectionListEvent((CollectionEntity) MyApplication.collections.get(i5), (TodoItem) ((ActionContext) this.context).target, -1));
                    }
                }
                return;
            default:
                ((Throwable) obj).printStackTrace();
                TodoUtils.showToast(((RepeatTodoAdapter) ((TodoActionRunnable) ((ActionContext) this.context).owner).state.owner).context.getString(R.string.TIPS_Dialog_Set_Alarm_Err));
                return;
        }
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        try {
            ((TodoItem) ((ActionContext) this.context).target).updateTime = ZonedDateTime.now().toInstant().toEpochMilli();
            ((TodoItem) ((ActionContext) this.context).target).todoState = -1;
            MyApplication.instance.database.todoDao().update((TodoItem) ((ActionContext) this.context).target);
        } catch (Exception e) {
            emitter.onError(e);
        }
        emitter.onNext(1);
        emitter.onComplete();
    }

    @Override
    public final void run() {
        TodoUtils.showToast(((RepeatTodoAdapter) ((TodoActionRunnable) ((ActionContext) this.context).owner).state.owner).context.getString(R.string.TIPS_Dialog_Alarm_Cancel_Already));
    }
}
