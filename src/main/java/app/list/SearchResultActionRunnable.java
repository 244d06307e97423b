package app.list;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvalin.notefairy.EditFinishTodoActivity;
import com.pelvalin.notefairy.MyApplication;
import com.pelvalin.notefairy.R;
import com.pelvalin.notefairy.components.CustomDialog;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.umeng.analytics.MobclickAgent;

import actions.ActionContext;
import androidx.core.app.ActivityOptionsCompat;
import model.FinishedTodo;
import androidx.core.util.Pair;
import text.TextHelper;

import java.util.ArrayList;
import java.util.HashMap;

public final class SearchResultActionRunnable implements Runnable {
    public final int action;
    public final ActionContext actionContext;

    public SearchResultActionRunnable(ActionContext actionContext, int action) {
        this.action = action;
        this.actionContext = actionContext;
    }

    @Override
    public final void run() {
        // Code 0 edits, 1 copies, and any other value goes to the delete confirmation.
        switch (action) {
            case 0:
                FinishedTodoSearchAdapter adapter = (FinishedTodoSearchAdapter) actionContext.owner;
                adapter.attachPopView.setShouldUnselect(true);
                adapter.attachPopView.dismiss();
                HashMap<String, Object> editProperties = new HashMap<>();
                editProperties.put("active_position", "Search_Result");
                MobclickAgent.onEventObject(MyApplication.instance, "EnterEditFinishedTodo", editProperties);
                Pair[] sharedElements = new Pair[1];
                // The transition name joins id, collectionId and "title", e.g. id 42 and
                // collectionId 7 give "427title". The title view and the intent extra must carry
                // the same name for the transition to match.
                String transitionName = "" + ((FinishedTodo) actionContext.item).id
                        + ((FinishedTodo) actionContext.item).collectionId + "title";
                ((FinishedTodoViewHolder) actionContext.target).titleView.setTransitionName(transitionName);
                TextView titleView = ((FinishedTodoViewHolder) actionContext.target).titleView;
                sharedElements[0] = new Pair(titleView, transitionName);
                // The adapter's context is cast to Activity because makeSceneTransitionAnimation
                // requires one.
                ActivityOptionsCompat extras = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) adapter.context, sharedElements);
                Intent intent = new Intent(adapter.context, EditFinishTodoActivity.class);
                intent.putExtra("oldCollectionId", ((FinishedTodo) actionContext.item).collectionId);
                intent.putExtra("transitionName", transitionName);
                intent.putExtra("finishedTodo", new Gson().toJson((FinishedTodo) actionContext.item));
                adapter.resultLauncher.launch(intent, extras);
                return;
            case 1:
                // Unless ClickGuard allows the click, nothing happens, not even the popup
                // dismissal.
                if (ui.ClickGuard.allowClick()) {
                    // mapOf builds the one-entry event property map.
                    HashMap copyProperties = util.CommonUtils.mapOf("active_position", "search_result_item");
                    MobclickAgent.onEventObject(MyApplication.instance, "calendar_btnCopy_click", copyProperties);
                    ((FinishedTodoSearchAdapter) actionContext.owner).attachPopView.setShouldUnselect(true);
                    ((FinishedTodoSearchAdapter) actionContext.owner).attachPopView.dismiss();
                    ArrayList<FinishedTodo> todos = new ArrayList<>();
                    todos.add((FinishedTodo) actionContext.item);
                    ui.TodoListUtils.copyFinishedTodos(((FinishedTodoSearchAdapter) actionContext.owner).context, todos);
                }
                return;
            default:
                ((FinishedTodoSearchAdapter) actionContext.owner).attachPopView.setShouldUnselect(false);
                HashMap<String, Object> deleteProperties = new HashMap<>();
                deleteProperties.put("active_position", "search_result");
                MobclickAgent.onEventObject(((FinishedTodoSearchAdapter) actionContext.owner).context, "btn_delete_finished_todo_click", deleteProperties);
                // A new FinishedTodo is built from the item, and that instance is the one the
                // dialog and its listener receive.
                FinishedTodo entity = new FinishedTodo((FinishedTodo) actionContext.item);
                CustomDialog customDialog = new CustomDialog(((FinishedTodoSearchAdapter) actionContext.owner).context);
                customDialog.setHolder((RecyclerView.ViewHolder) actionContext.target);
                customDialog.titleText = ((FinishedTodoSearchAdapter) actionContext.owner).context.getString(R.string.delete_todo_title);
                customDialog.messageText = TextHelper.concat(new StringBuilder("“"), entity.title, "”");
                customDialog.firstButtonText = ((FinishedTodoSearchAdapter) actionContext.owner).context.getString(R.string.delete);
                customDialog.secondButtonText = ((FinishedTodoSearchAdapter) actionContext.owner).context.getString(R.string.button_cancel);
                XPopup.Builder popupBuilder = new XPopup.Builder(((FinishedTodoSearchAdapter) actionContext.owner).context);
                // The listener context holds this runnable as owner, the dialog as item and the
                // new entity as target.
                customDialog.dialogBtnClickListener = new ActionContext(this, customDialog, entity, 16);
                popupBuilder.popupInfo.popupAnimation = 1;
                customDialog.popupInfo = popupBuilder.popupInfo;
                customDialog.show();
                ((FinishedTodoSearchAdapter) actionContext.owner).attachPopView.dismiss();
                return;
        }
    }
}
