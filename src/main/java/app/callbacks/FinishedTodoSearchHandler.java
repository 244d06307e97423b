package app.callbacks;

import android.app.Activity;

import callbacks.Consumer2;
import com.pelvalin.notefairy.FinishedTodoSearchActivity;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import entity.todo.FinishedTodo;
import event.FinishedTodoUpdateEvent;
import model.ActionEvent;
import util.KeyboardUtils;

import java.util.HashMap;

public final class FinishedTodoSearchHandler implements Consumer2, androidx.activity.result.c_2 {
    public final FinishedTodoSearchActivity activity;
    public final int mode;

    public FinishedTodoSearchHandler(final FinishedTodoSearchActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void accept(final Object obj) {
        switch (mode) {
            case 0:
                ActionEvent event = (ActionEvent) obj;
                performAction();
                break;
            case 1:
                ActionEvent event1 = (ActionEvent) obj;
                performAction();
                break;
            default:
                ((Throwable) obj).printStackTrace();
        }
    }

    @Override
    public final void b(Object obj) {
        androidx.activity.result.b_2 result = (androidx.activity.result.b_2) obj;
        if (result.a == -1) {
            String todoJson = result.b.getExtras().getString("finishedTodo", null);
            FinishedTodo updated = (new Gson()).fromJson(todoJson, FinishedTodo.class);
            for (int i = 0; i < activity.todoList.size(); i++) {
                Object t = activity.todoList.get(i);
                if (t instanceof FinishedTodo) {
                    FinishedTodo f = (FinishedTodo) t;
                    if (f.id == (updated.id) && f.timestamp == (updated.timestamp)) {
                        activity.todoList.set(i, updated);
                        activity.todoAdapter.notifyItemChanged(i);
                        n6.e_2.b().e(new FinishedTodoUpdateEvent(updated));
                    }
                }
            }
        }
    }

    public final void performAction() {
        switch (mode) {
            case 0:
                activity.finishAfterTransition();
                break;
            default:
                HashMap<String, Object> map = new HashMap<>();
                map.put("active_position", "search_btn");
                MobclickAgent.onEventObject(activity, "search_finished_todo", map);
                FinishedTodoSearchActivity.searchTodos(activity, activity.searchInput.getText().toString());
                KeyboardUtils.hideKeyboard((Activity) activity.searchInput.getContext());
        }
    }
}
