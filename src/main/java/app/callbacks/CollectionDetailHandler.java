/*
 * Drives the collection detail screen through one class whose kind selects the role. As an
 * observable source it loads the collection with activity.collectionId from Room into
 * activity.collection and emits 1; kind 0 then builds one file cabinet tab from that collection as
 * JSON, and kind 1 prints a failure. Other kinds run handleAction: kind 3 leaves the screen, any
 * other value opens the collection's options menu. An OK result from the edit screen replaces the
 * collection, updates the title and posts two EventBus events.
 */
package app.callbacks;

import android.app.Activity;

import com.pelvalin.notefairy.CollectionDetailActivity;
import com.pelvalin.notefairy.MyApplication;
import com.pelvalin.notefairy.R;
import com.pelvalin.notefairy.components.ListItemAttachPopView;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;

import app.home.CollectionDetailFragment;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.core.ObservableEmitter;
import entity.CollectionEntity;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import events.CollectionBgHeightEvent;
import events.CollectionInitEvent;
import androidx.activity.result.ActivityResult;
import com.lxj.xpopup.core.PopupInfo;
import ui.TodoUtils;

/** @noinspection ALL*/
public final class CollectionDetailHandler implements Consumer, ObservableOnSubscribe, androidx.activity.result.ActivityResultCallback {

    /**
     * Selects the role: 0 and 1 as success and error consumers, 3 the back action, any other value
     * the options menu.
     */
    public final int kind;
    public final CollectionDetailActivity activity;

    public CollectionDetailHandler(final CollectionDetailActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    public final void handleAction() {
        switch (kind) {
            case 3 -> {
                if (ui.ClickGuard.allowClick()) {
                    if (activity.fromSource.equalsIgnoreCase("Widget")) {
                        TodoUtils.backToMain(activity, null);
                    } else {
                        activity.finish();
                    }
                }
            }
            default -> {
                if (ui.ClickGuard.allowClick()) {
                    // Options menu of the collection, anchored to the more button.
                    final ArrayList items = new ArrayList<>();
                    final ArrayList<Runnable> actions = new ArrayList<>();
                    items.add(activity.getString(R.string.edit));
                    items.add(activity.getString(R.string.delete));
                    final ListItemAttachPopView popup = new ListItemAttachPopView(activity, items, false);
                    popup.setRunnableData(actions);
                    final XPopup.Builder builder = new XPopup.Builder(activity);
                    final PopupInfo config = builder.popupInfo;
                    config.hasShadowBg = Boolean.FALSE;
                    builder.isDestroyOnDismiss(true);
                    config.shadowBgColor = activity.getResources().getColor(R.color.collectionPopupShadow, null);
                    builder.watchView(activity.binding.moreButton);
                    config.atView = activity.binding.moreButton;
                    config.popupAnimation = 1;
                    popup.popupInfo = config;
                    actions.add(new CollectionMenuAction(activity, popup, 1));
                    actions.add(new CollectionMenuAction(activity, popup, 2));
                    // State 1 adds an activate entry with action 3, state 0 a file entry with
                    // action 0; any other state leaves only edit and delete.
                    if (activity.collection.getState() == 1) {
                        items.add(activity.getString(R.string.activated));
                        actions.add(new CollectionMenuAction(activity, popup, 3));
                    } else if (activity.collection.getState() == 0) {
                        items.add(activity.getString(R.string.file));
                        actions.add(new CollectionMenuAction(activity, popup, 0));
                    }
                    popup.show();
                }
            }
        }
    }

    @Override
    public final void onActivityResult(final Object obj) {
        final ActivityResult result = (ActivityResult) obj;
        if (result.getResultCode() == Activity.RESULT_OK) {
            // A missing key yields an empty string rather than null.
            final String modifiedEntityJson = result.getData().getExtras().getString("collectionEntityStr", "");
            final CollectionEntity returnedCollection =
                    new Gson().fromJson(modifiedEntityJson, CollectionEntity.class);
            // The collection is replaced before the title is set, so the title shown is the
            // returned one.
            activity.collection = returnedCollection;
            // Posted sticky, so a subscriber that registers later still receives the latest event.
            EventBus.getDefault().postSticky(new CollectionBgHeightEvent(returnedCollection, false, true));
            activity.binding.collectionTitle.setText(activity.collection.getTitle());
            EventBus.getDefault().post(new CollectionInitEvent());
        }
    }

    @Override
    public final void accept(final Object obj) {
        switch (kind) {
            case 0 -> {
                final Gson gson = new Gson();
                // Relies on subscribe having already stored activity.collection; obj, the emitted
                // 1, is ignored.
                final String json = gson.toJson(activity.collection);
                activity.binding.titleView.setText(activity.getString(R.string.file_cabinet));
                activity.binding.titleView.setTextColor(activity.getColor(R.color.orange));
                activity.tabTitles.add(activity.getString(R.string.collectedTab));
                // Title and fragment are added in step so tabTitles and tabFragments stay
                // index-aligned before setupTabs.
                activity.tabFragments.add(CollectionDetailFragment.newInstance(json));
                activity.setupTabs();
            }
            case 1 -> {
                final Throwable t = (Throwable) obj;
                t.printStackTrace();
            }
            case 3 -> {
                handleAction();
            }
            default -> {
                handleAction();
            }
        }
    }

    @Override
    public final void subscribe(final ObservableEmitter emitter) {
		/* Look up the collection and keep it in the activity.
		 * Any exception is passed on to the emitter. */
        try {
            activity.collection =
                    MyApplication.instance.database.collectionDao()
                            .getCollectionById(activity.collectionId);
            // The emitted value is only a signal to the success consumer.
            emitter.onNext(1);
        } catch (Exception exc) {
            emitter.onError(exc);
        }
    }
}
