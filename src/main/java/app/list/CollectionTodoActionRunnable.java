package app.list;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.pelvalin.notefairy.EditFinishTodoActivity;
import com.pelvalin.notefairy.MyApplication;
import com.pelvalin.notefairy.R;
import com.pelvalin.notefairy.components.CustomDialog;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.umeng.analytics.MobclickAgent;

import androidx.recyclerview.widget.RecyclerView;

import actions.ActionContext;
import androidx.core.app.ActivityOptionsCompat;
import calendar.CalendarActionContext;
import model.FinishedTodo;
import androidx.core.util.Pair;
import text.TextHelper;

import java.util.ArrayList;
import java.util.HashMap;

public final class CollectionTodoActionRunnable implements Runnable {
    public final int action;
    public final CalendarActionContext actionContext;

    public CollectionTodoActionRunnable(CalendarActionContext actionContext, int action) {
        this.action = action;
        this.actionContext = actionContext;
    }

    @Override
    public final void run() {
        // Code 0 edits, 1 copies, and any other value goes to the delete confirmation.
        switch (action) {
            case 0:
                CalendarAdapter adapter = (CalendarAdapter) actionContext.adapter;
                // Edit and copy tell the popup to unselect before dismissing it, while the delete
                // branch passes false instead.
                adapter.attachPopView.setShouldUnselect(true);
                adapter.attachPopView.dismiss();
                HashMap editProperties = new HashMap();
                if (((CalendarAdapter) actionContext.adapter).lastTag == "Collection_Detail") {
                    editProperties.put("active_position", "Collection_Detail");
                } else {
                    editProperties.put("active_position", "Calendar");
                }
                MobclickAgent.onEventObject(MyApplication.instance, "EnterEditFinishedTodo", editProperties);
                Pair[] sharedElements = new Pair[1];
                // The transition name joins id, collectionId and the literal "title", e.g. id 42
                // and collectionId 7 give "427title". It is set on the title view and also sent as
                // an extra, so both sides of the scene transition use the same name.
                String transitionName = "" + ((FinishedTodo) actionContext.item).id
                        + ((FinishedTodo) actionContext.item).collectionId + "title";
                ((CalendarItemViewHolder) actionContext.holder).titleView.setTransitionName(transitionName);
                TextView titleView = ((CalendarItemViewHolder) actionContext.holder).titleView;
                sharedElements[0] = new Pair(titleView, transitionName);
                // makeSceneTransitionAnimation needs an Activity, so the adapter must have been
                // created with an Activity as its context or this cast fails.
                ActivityOptionsCompat extras = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) ((CalendarAdapter) actionContext.adapter).context, sharedElements);
                Intent intent = new Intent(((CalendarAdapter) actionContext.adapter).context, EditFinishTodoActivity.class);
                intent.putExtra("oldCollectionId", ((FinishedTodo) actionContext.item).collectionId);
                intent.putExtra("transitionName", transitionName);
                intent.putExtra("finishedTodo", new Gson().toJson((FinishedTodo) actionContext.item));
                // Launching through the adapter's resultLauncher delivers the edit result to
                // whichever screen registered that launcher.
                adapter.resultLauncher.launch(intent, extras);
                return;
            case 1:
                // The copy runs only when ClickGuard.allowClick returns true; otherwise nothing is
                // logged, dismissed or copied.
                if (ui.ClickGuard.allowClick()) {
                    HashMap copyProperties = new HashMap();
                    if (((CalendarAdapter) actionContext.adapter).lastTag == "Collection_Detail") {
                        copyProperties.put("active_position", "collection_detail_trace_item");
                    } else {
                        copyProperties.put("active_position", "calendar_item");
                    }
                    MobclickAgent.onEventObject(MyApplication.instance, "calendar_btnCopy_click", copyProperties);
                    ((CalendarAdapter) actionContext.adapter).attachPopView.setShouldUnselect(true);
                    ((CalendarAdapter) actionContext.adapter).attachPopView.dismiss();
                    // copyFinishedTodos takes a list, so the single item is wrapped in a
                    // one-element list.
                    ArrayList todos = new ArrayList();
                    todos.add((FinishedTodo) actionContext.item);
                    ui.TodoListUtils.copyFinishedTodos(((CalendarAdapter) actionContext.adapter).context, todos);
                }
                return;
            default:
                CalendarAdapter calendarAdapter = (CalendarAdapter) actionContext.adapter;
                calendarAdapter.attachPopView.setShouldUnselect(false);
                HashMap deleteProperties = new HashMap();
                if (((CalendarAdapter) actionContext.adapter).lastTag == "Collection_Detail") {
                    deleteProperties.put("active_position", "collection_trace");
                } else {
                    deleteProperties.put("active_position", "calendar");
                }
                MobclickAgent.onEventObject(((CalendarAdapter) actionContext.adapter).context, "btn_delete_finished_todo_click", deleteProperties);
                // The dialog works on a new FinishedTodo built from the item, and that instance,
                // not the list's own, is what the confirm listener receives.
                FinishedTodo entity = new FinishedTodo((FinishedTodo) actionContext.item);
                CustomDialog customDialog = new CustomDialog(((CalendarAdapter) actionContext.adapter).context);
                customDialog.setHolder((RecyclerView.ViewHolder) actionContext.holder);
                customDialog.titleText = ((CalendarAdapter) actionContext.adapter).context.getString(R.string.delete_todo_title);
                customDialog.messageText = TextHelper.concat(new StringBuilder("“"), entity.title, "”");
                customDialog.firstButtonText = ((CalendarAdapter) actionContext.adapter).context.getString(R.string.delete);
                customDialog.secondButtonText = ((CalendarAdapter) actionContext.adapter).context.getString(R.string.button_cancel);
                XPopup.Builder popupBuilder = new XPopup.Builder(((CalendarAdapter) actionContext.adapter).context);
                // The button listener's context holds this runnable as owner, the dialog and the
                // new entity, which lets the code behind the button reach the adapter and item
                // through this object.
                customDialog.dialogBtnClickListener = new ActionContext(this, customDialog, entity, 11);
                popupBuilder.popupInfo.popupAnimation = 1;
                customDialog.popupInfo = popupBuilder.popupInfo;
                customDialog.show();
                calendarAdapter.attachPopView.dismiss();
                return;
        }
    }
}
