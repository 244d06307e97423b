package callbacks;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.ActivityCompat;

import com.pelvalin.notefairy.CollectionDetailActivity;
import com.pelvalin.notefairy.MyApplication;
import com.pelvalin.notefairy.R;
import com.pelvalin.notefairy.SettingsActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import app.list.FaqSettingsClickListener;
import app.list.RepeatTodoAdapter;
import app.list.TodayTodoAdapter;
import dialog.DialogBtnClickListener;
import entity.TodoItem;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Confirmations and clicks, chosen by {@code kind}:
 * 13 the FAQ's "notifications denied" dialog (retry asks again);
 * 14, 15 a click on the collection name of a to-do row (later list, today list) opens the collection;
 * 18, 19, 21 the one-time advice to turn on the resident notification (confirm opens the settings).
 * 17 the collection detail's "activate" dialog (CollectionMenuAction.activateCollection).
 * 24 the repeat chooser's warning before a repeating to-do becomes single (confirm makes it single).
 * {@code owner} is the object that made it, {@code item} the row's to-do or the dialog.
 */
public class ConfirmCallback implements Consumer, DialogBtnClickListener {
    public final int kind;
    public final Object owner;
    public final Object item;

    public ConfirmCallback(Object owner, Object item, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void accept(Object unit) {
        if (!ui.ClickGuard.allowClick()) return;
        Context context = kind == 14 ? ((RepeatTodoAdapter) owner).context : ((TodayTodoAdapter) owner).context;
        long collectionId = ((TodoItem) item).collectionId;
        int position = 0;
        // Keeps the last index whose id matches; if none matches, position stays 0.
        for (int i = 0; i < MyApplication.collections.size(); i++) {
            if (MyApplication.collections.get(i).getId() == collectionId) position = i;
        }
        HashMap<String, Object> params = new HashMap<>();
        // The analytics event records which home list the click came from.
        params.put("active_position", kind == 14 ? "home_todo_future" : "home_todo");
        MobclickAgent.onEventObject(MyApplication.instance, "enter_collection_detail", params);
        Intent intent = new Intent(context, CollectionDetailActivity.class);
        intent.putExtra("collectionId", collectionId);
        intent.putExtra("position", position);
        context.startActivity(intent);
        // The slide animation applies only when the context is an Activity.
        if (context instanceof Activity) ((Activity) context).overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    @Override
    public final void onConfirm() {
        switch (kind) {
            case 13:
                // Request code 0; the answer goes to that activity's permission callback.
                ActivityCompat.requestPermissions((Activity) ((FaqSettingsClickListener) owner).adapter.context,
                        new String[]{Manifest.permission.POST_NOTIFICATIONS}, 0);
                return;
            case 17:
                ((app.callbacks.CollectionMenuAction) owner).activateCollection(this);
                return;
            case 24:
                ((app.callbacks.TaskTypeClickListener) owner).resetTaskType();
                return;
            case 18:
            case 19:
            case 21: {
                Context context = ((androidx.fragment.app.Fragment) owner).requireContext();
                context.startActivity(new Intent(context, SettingsActivity.class));
                return;
            }
            default:
        }
    }

    @Override
    public final void onCancel() {
    }
}
