/*
 * Runs one entry of the collection options menu, chosen by kind: 0 files the collection, 1 opens
 * the edit screen, 2 asks to delete, and any other value shows a confirm dialog to activate it.
 * Each branch first logs an analytics event with active_position Collection_Detail and ends by
 * dismissing the menu popup. A confirmed activation comes back to activateCollection, which writes
 * the new time to Room on an io thread and hands the result to the main thread.
 */
package app.callbacks;

import android.content.Intent;

import com.pelvalin.notefairy.CollectionDetailActivity;
import com.pelvalin.notefairy.EditCollectionActivity;
import com.pelvalin.notefairy.MyApplication;
import com.pelvalin.notefairy.R;
import com.pelvalin.notefairy.components.CustomDialog;
import com.pelvalin.notefairy.components.ListItemAttachPopView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

import androidx.core.app.ActivityOptionsCompat;
import callbacks.ConfirmCallback;
import com.lxj.xpopup.core.PopupInfo;

public final class CollectionMenuAction implements Runnable {

    /**
     * Set by CollectionDetailHandler to 0, 1, 2 or 3, matching the menu labels it adds.
     */
    public final int kind;
    public final CollectionDetailActivity activity;
    /**
     * The menu this action belongs to; each branch dismisses it after starting its work.
     */
    public final BasePopupView popup;

    public CollectionMenuAction(final CollectionDetailActivity activity, final ListItemAttachPopView popup, final int kind) {
        this.kind = kind;
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> {
                final HashMap map = util.CommonUtils.mapOf("active_position", "Collection_Detail");
                MobclickAgent.onEventObject(MyApplication.instance, "Show_Dialog_File_Collection", map);
                // The cache entry for the collection must hold at least two lists; the collection
                // counts as empty only when both are, so for [[], [a]] hasNoTodos is false.
                final List todoLists = (List) MyApplication.instance.cacheMap.get(activity.collection);
                final boolean hasNoTodos = ((List) todoLists.get(0)).isEmpty() && ((List) todoLists.get(1)).isEmpty();
                ui.TodoListUtils.askToFileCollection(activity, activity.collection, hasNoTodos);
                popup.dismiss();
            }
            case 1 -> {
                final HashMap map = util.CommonUtils.mapOf("active_position", "Collection_Detail");
                MobclickAgent.onEventObject(MyApplication.instance, "Enter_Edit_Collection", map);

                final Intent intent = new Intent(activity, EditCollectionActivity.class);
                intent.putExtra("position", activity.startPosition);
                intent.putExtra("collectionId", activity.collectionId);
                // The title view and the transition options use the same name, for id 12 the
                // string 12collectionText, so the title is the shared element; the options are
                // also kept in activity.transitionOptions.
                activity.binding.collectionTitle.setTransitionName(activity.collectionId + "collectionText");
                final ActivityOptionsCompat options = activity.transitionOptions =
                        ActivityOptionsCompat.makeSceneTransitionAnimation(activity, activity.binding.collectionTitle,
                                activity.collectionId + "collectionText");
                // Launched through resultLauncher so the edit screen's result comes back to this
                // screen.
                activity.resultLauncher.launch(intent, options);
                popup.dismiss();
            }
            case 2 -> {
                final HashMap map = util.CommonUtils.mapOf("active_position", "Collection_Detail");
                MobclickAgent.onEventObject(MyApplication.instance, "Show_Dialog_Delete_Collection", map);
                // Two CollectionDetailFinishRunnable objects, kinds 0 and 1, are handed to the
                // dialog as its follow-up actions.
                ui.TodoListUtils.askToDeleteCollection(activity,
                        activity.collection, new CollectionDetailFinishRunnable(this, 0),
                        new CollectionDetailFinishRunnable(this, 1)
                );
                popup.dismiss();
            }
            default -> {
                final HashMap map = util.CommonUtils.mapOf("active_position", "Collection_Detail");
                MobclickAgent.onEventObject(MyApplication.instance, "Show_Dialog_Activate_Collection", map);

                final CustomDialog customDialog = new CustomDialog(activity, 0);
                customDialog.titleText = activity.getString(R.string.download_collection_title);
                customDialog.messageText = String.format(activity.getString(R.string.download_collection_confirm_message),
                        activity.collection.getTitle());
                customDialog.firstButtonText = activity.getString(R.string.save);
                customDialog.secondButtonText = activity.getString(R.string.Cancel);
                customDialog.dialogBtnClickListener = new ConfirmCallback(this, customDialog, 17);
                final PopupInfo config = new XPopup.Builder(activity).popupInfo;
                config.popupAnimation = 1;
                customDialog.popupInfo = config;
                customDialog.show();
                popup.dismiss();
            }
        }
    }

    /**
     * The activation was confirmed in its dialog (callbacks.ConfirmCallback 17): the collection is active again
     * in the database (CollectionDao.updateCollectionTimes), then on the home tab (CollectionListsUpdater 1);
     * a toast tells how it went.
     */
    public final void activateCollection(ConfirmCallback holder) {
        // Collection and time are read once on the calling thread so the database write and
        // CollectionListsUpdater get the same values.
        final entity.CollectionEntity collection = activity.collection;
        final long time = java.time.Instant.now().toEpochMilli();
        // An exception thrown by the update reaches ErrorCallback with ToastRunnable kind 1;
        // success goes to CollectionListsUpdater with ToastRunnable kind 0.
        io.reactivex.rxjava3.core.Observable.create(emitter -> {
                    MyApplication.instance.database.collectionDao().updateCollectionTimes(collection.getId(), time);
                    emitter.onNext(1);
                    emitter.onComplete();
                })
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new app.collection.CollectionListsUpdater(collection, time, new ToastRunnable(holder, 0), 1),
                        new app.collection.ErrorCallback(new ToastRunnable(holder, 1), 0));
    }
}
