package app.callbacks;

import android.app.Activity;

import io.reactivex.rxjava3.functions.Consumer;
import com.pelvalin.notefairy.FinishedTodoSearchActivity;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import model.FinishedTodo;
import events.FinishedTodoEditedEvent;
import androidx.activity.result.ActivityResult;
import util.KeyboardUtils;

import java.util.HashMap;

public final class FinishedTodoSearchHandler implements Consumer, androidx.activity.result.ActivityResultCallback {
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
                performAction();
                break;
            case 1:
                performAction();
                break;
            // Modes other than 0 and 1 act as error consumers: obj must be a Throwable.
            default:
                ((Throwable) obj).printStackTrace();
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        if (result.getResultCode() == Activity.RESULT_OK) {
            // Only RESULT_OK is handled; getData() and the "finishedTodo" JSON extra are then
            // expected to be present, and Gson parses the JSON back into a FinishedTodo.
            String todoJson = result.getData().getExtras().getString("finishedTodo", null);
            FinishedTodo updated = new Gson().fromJson(todoJson, FinishedTodo.class);
            for (int i = 0; i < activity.todoList.size(); i++) {
                Object entry = activity.todoList.get(i);
                if (entry instanceof FinishedTodo) {
                    FinishedTodo shown = (FinishedTodo) entry;
                    // A shown entry matches on both id and completeTime; each match is replaced in
                    // place, its row redrawn, and a sticky FinishedTodoEditedEvent posted so
                    // subscribers that register later still receive it. Entries that are not
                    // FinishedTodo are skipped.
                    if (shown.id == updated.id && shown.completeTime == updated.completeTime) {
                        activity.todoList.set(i, updated);
                        activity.todoAdapter.notifyItemChanged(i);
                        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new FinishedTodoEditedEvent(updated));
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
            // Any mode other than 0 searches; the keyboard is hidden through the Activity that
            // owns the input's context.
            default:
                HashMap<String, Object> map = new HashMap<>();
                map.put("active_position", "search_btn");
                MobclickAgent.onEventObject(activity, "search_finished_todo", map);
                FinishedTodoSearchActivity.searchTodos(activity, activity.searchInput.getText().toString());
                KeyboardUtils.hideKeyboard((Activity) activity.searchInput.getContext());
        }
    }
}
