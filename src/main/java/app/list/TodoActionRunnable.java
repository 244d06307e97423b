package app.list;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvalin.notefairy.R;
import com.pelvalin.notefairy.components.CustomDialog;
import com.lxj.xpopup.XPopup;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import entity.TodoItem;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import model.RepeatTodoItem;
import com.lxj.xpopup.core.PopupInfo;
import io.reactivex.rxjava3.schedulers.Schedulers;
import actions.ActionContext;
import io.reactivex.rxjava3.core.Observable;

public final class TodoActionRunnable implements Runnable {
public final ActionContext state;
public final int kind;

public TodoActionRunnable(ActionContext state, int kind) {
    this.kind = kind;
    this.state = state;
}

@Override
public void run() {
    switch (kind) {
        case 0: {
            HashMap<String, Object> params = new HashMap<>();
            int viewMode = ((RepeatTodoAdapter) state.owner).viewMode;
            // The entry-point label follows the adapter's viewMode: 0 and 1 map to named home
            // screens, and any other value maps to a generic label.
            params.put("active_position",
                    viewMode == 0 ? "HomePage_todo" :
                    viewMode == 1 ? "HomePage_collection" :
                    "Other"
            );
            MobclickAgent.onEventObject(((RepeatTodoAdapter) state.owner).context, "BTN_ACTIVATE_REPEAT_TODO_CLICK", params);
            ((RepeatTodoAdapter) state.owner).attachPopView.dismiss();
            // With kind 2 the subscriber acts as the Observable source. Kind 0 handles the result
            // and kind 1 handles the error.
            Observable source = Observable.create(new RepeatTodoSubscriber(this, 2));
            source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RepeatTodoSubscriber(this, 0), new RepeatTodoSubscriber(this, 1));
            return;
        }
        default: {
            HashMap<String, Object> params = new HashMap<>();
            int viewMode = ((RepeatTodoAdapter) state.owner).viewMode;
            params.put("active_position",
                    viewMode == 0 ? "Home_Todo_Future" :
                    viewMode == 1 ? "Home_Collection_Future" :
                    "Other_Future"
            );
            MobclickAgent.onEventObject(((RepeatTodoAdapter) state.owner).context, "BTN_DELETE_TODO_CLICK", params);
            ((RepeatTodoAdapter) state.owner).attachPopView.setShouldUnselect(false);
            // The item is copied before the dialog opens and handed, together with the dialog, to
            // the button handler.
            RepeatTodoItem deleteItem = RepeatTodoItem.copy((RepeatTodoItem) state.item);
            CustomDialog customDialog = new CustomDialog(((RepeatTodoAdapter) state.owner).recyclerView.getContext());
            customDialog.setHolder((RecyclerView.ViewHolder) state.target);
            customDialog.titleText = ((RepeatTodoAdapter) state.owner).context.getString(R.string.is_to_delete_swipe_todo);
            customDialog.messageText = ((TodoItem) state.item).title;
            customDialog.firstButtonText = ((RepeatTodoAdapter) state.owner).context.getString(R.string.delete);
            customDialog.secondButtonText = ((RepeatTodoAdapter) state.owner).context.getString(R.string.cancel);
            customDialog.dialogBtnClickListener = new ActionContext(this, customDialog, deleteItem, 12);
            PopupInfo config = new XPopup.Builder(((RepeatTodoAdapter) state.owner).context).popupInfo;
            // Only the new builder's PopupInfo is kept: its popupAnimation is set to 1 and it
            // becomes the dialog's config.
            config.popupAnimation = 1;
            customDialog.popupInfo = config;
            customDialog.show();
            ((RepeatTodoAdapter) state.owner).attachPopView.dismiss();
            return;
        }
    }
}
}
