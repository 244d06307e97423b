package app.list;

import androidx.recyclerview.widget.p1_2;

import action.ActionContext;
import com.pelvalin.notefairy.R;
import com.pelvalin.notefairy.components.CustomDialog;
import com.lxj.xpopup.XPopup$Builder;
import com.umeng.analytics.MobclickAgent;
import entity.TodoItem;
import popup.PopupConfig;
import app.registry.HandlerRegistry;
import repeat.RepeatTodoItem;
import schedulers.AndroidSchedulers;
import stream.TaskObservable;

import java.util.HashMap;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final ActionContext context;

    public ActionRunnable(ActionContext context, int kind){
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // 跳过今天
                HashMap<String, Object> cancelTaskMap = new HashMap<>();
                int skipTaskViewMode = ((TodoListFragment) context.target).viewMode;
                String skipTaskActivePosition = skipTaskViewMode == 0 ? "HomePage_Todo" :
                        skipTaskViewMode == 1 ? "HomePage_Collection" : "Other";
                cancelTaskMap.put("active_position", skipTaskActivePosition);
                MobclickAgent.onEventObject(((TodoListFragment) context.target).activity, "BTN_SKIP_TODAY_CLICK", cancelTaskMap);

                ((TodoListFragment) context.target).menuLayout.close();

                // 后台计算下一次提醒，主线程更新列表
                TaskObservable observableCancel = new TaskObservable(1, new AlarmCancelCallback(this, 2));
                observableCancel.subscribeOn(HandlerRegistry.backgroundScheduler)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new AlarmCancelCallback(this, 0), new AlarmCancelCallback(this, 1));
                break;
            default:
                // 删除任务前弹出确认框
                ((TodoListFragment) context.target).menuLayout.setShouldUnselect(false);

                HashMap<String, Object> deleteTaskMap = new HashMap<>();
                int deleteTaskViewMode = ((TodoListFragment) context.target).viewMode;
                String deleteTaskActivePosition = deleteTaskViewMode == 0 ? "Home_Todo_Today" :
                        deleteTaskViewMode == 1 ? "Home_Collection_Today" : "Other_Today";
                deleteTaskMap.put("active_position", deleteTaskActivePosition);
                MobclickAgent.onEventObject(((TodoListFragment) context.target).activity, "BTN_DELETE_TODO_CLICK", deleteTaskMap);

                RepeatTodoItem deleteItem = RepeatTodoItem.copy((RepeatTodoItem) context.first);

                CustomDialog dialog = new CustomDialog(((TodoListFragment) context.target).recyclerView.getContext());
                dialog.setHolder((p1_2) context.second);
                dialog.titleText = ((TodoListFragment) context.target).activity.getString(R.string.delete_task);
                dialog.messageText = "\u201c" + ((TodoItem) context.first).title + "\u201d";
                dialog.firstButtonText = ((TodoListFragment) context.target).activity.getString(R.string.hereinafter);
                dialog.secondButtonText = ((TodoListFragment) context.target).activity.getString(2131886152);
                dialog.clickListener = new ActionContext(this, dialog, deleteItem, 14);

                PopupConfig builder = new XPopup$Builder(((TodoListFragment) context.target).activity).a;
                builder.popupMode = 1;
                dialog.a = builder;
                dialog.t();

                ((TodoListFragment) context.target).menuLayout.close();
        }

    }
}
