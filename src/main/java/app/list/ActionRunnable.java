/*
 * Runs one of two row actions for a TodayTodoAdapter, chosen by kind, using the adapter, holder
 * and item carried in the ActionContext. Kind 0 records a skip-today analytics event and dismisses
 * the attached popup. It then runs the skip work on an I/O thread and delivers the result on the
 * main thread through SkipTodayCallback instances. Any other kind records a delete analytics event
 * and shows a confirmation dialog with the item's title. That dialog's button listener carries
 * this runnable, the dialog and a copy of the item.
 */
package app.list;

import androidx.recyclerview.widget.RecyclerView;

import actions.ActionContext;
import com.pelvalin.notefairy.R;
import com.pelvalin.notefairy.components.CustomDialog;
import com.lxj.xpopup.XPopup;
import com.umeng.analytics.MobclickAgent;
import entity.TodoItem;
import com.lxj.xpopup.core.PopupInfo;
import io.reactivex.rxjava3.schedulers.Schedulers;
import model.RepeatTodoItem;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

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
                HashMap<String, Object> skipProperties = new HashMap<>();
                int skipTaskViewMode = ((TodayTodoAdapter) context.owner).viewMode;
                // Maps viewMode to the analytics position: 0 gives "HomePage_Todo", 1 gives
                // "HomePage_Collection", and any other value, such as 2, gives "Other".
                String skipTaskActivePosition = skipTaskViewMode == 0 ? "HomePage_Todo" :
                        skipTaskViewMode == 1 ? "HomePage_Collection" : "Other";
                skipProperties.put("active_position", skipTaskActivePosition);
                MobclickAgent.onEventObject(((TodayTodoAdapter) context.owner).context, "BTN_SKIP_TODAY_CLICK", skipProperties);

                ((TodayTodoAdapter) context.owner).attachPopView.dismiss();

                // 后台计算下一次提醒，主线程更新列表
                Observable skipToday = Observable.create(new SkipTodayCallback(this, 2));
                // One SkipTodayCallback class plays three roles, told apart by kind: 2 is the
                // source, 0 receives the value and 1 receives the error. subscribeOn moves the
                // source to the I/O scheduler, while observeOn brings both callbacks back to the
                // main thread.
                skipToday.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SkipTodayCallback(this, 0), new SkipTodayCallback(this, 1));
                break;
            default:
                // 删除任务前弹出确认框
                ((TodayTodoAdapter) context.owner).attachPopView.setShouldUnselect(false);

                HashMap<String, Object> deleteProperties = new HashMap<>();
                int deleteTaskViewMode = ((TodayTodoAdapter) context.owner).viewMode;
                // The delete branch uses different labels from the skip branch: 0 gives
                // "Home_Todo_Today", 1 gives "Home_Collection_Today" and anything else gives
                // "Other_Today".
                String deleteTaskActivePosition = deleteTaskViewMode == 0 ? "Home_Todo_Today" :
                        deleteTaskViewMode == 1 ? "Home_Collection_Today" : "Other_Today";
                deleteProperties.put("active_position", deleteTaskActivePosition);
                MobclickAgent.onEventObject(((TodayTodoAdapter) context.owner).context, "BTN_DELETE_TODO_CLICK", deleteProperties);

                // context.item must be a RepeatTodoItem here or the cast throws; the dialog
                // listener gets the result of copy, not context.item itself.
                RepeatTodoItem deleteItem = RepeatTodoItem.copy((RepeatTodoItem) context.item);

                CustomDialog dialog = new CustomDialog(((TodayTodoAdapter) context.owner).recyclerView.getContext());
                dialog.setHolder((RecyclerView.ViewHolder) context.target);
                dialog.titleText = ((TodayTodoAdapter) context.owner).context.getString(R.string.delete_task);
                // Wraps the title in left and right double quotation marks.
                dialog.messageText = "\u201c" + ((TodoItem) context.item).title + "\u201d";
                dialog.firstButtonText = ((TodayTodoAdapter) context.owner).context.getString(R.string.hereinafter);
                dialog.secondButtonText = ((TodayTodoAdapter) context.owner).context.getString(R.string.cancel);
                dialog.dialogBtnClickListener = new ActionContext(this, dialog, deleteItem, 14);

                PopupInfo popupInfo = new XPopup.Builder(((TodayTodoAdapter) context.owner).context).popupInfo;
                popupInfo.popupAnimation = 1;
                dialog.popupInfo = popupInfo;
                // The dialog is shown first, and the attached popup is dismissed only afterwards.
                dialog.show();

                ((TodayTodoAdapter) context.owner).attachPopView.dismiss();
        }

    }
}
