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
import messages.CollectionBgHeightEvent;
import messages.CollectionInitEvent;
import androidx.activity.result.ActivityResult;
import kotlin.Unit;
import popup.PopupConfig;
import ui.TodoUtils;

/** @noinspection ALL*/
public final class CollectionDetailHandler implements Consumer, ObservableOnSubscribe, androidx.activity.result.ActivityResultCallback {

    public final int kind;
    public final CollectionDetailActivity activity;

    public CollectionDetailHandler(final CollectionDetailActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    public final void handleAction() {
        switch (kind) {
            case 3 -> {
                if (com.bumptech.glide.e_2.z()) {
                    if (activity.fromSource.equalsIgnoreCase("Widget")) {
                        TodoUtils.backToMain(activity, null);
                    } else {
                        activity.finish();
                    }
                }
            }
            default -> {
                if (com.bumptech.glide.e_2.z()) {
                    // Options menu of the collection, anchored to the more button.
                    final int ignored = CollectionDetailActivity.DEFAULT_VALUE;
                    final ArrayList items = new ArrayList<>();
                    final ArrayList<Runnable> actions = new ArrayList<>();
                    items.add(activity.getString(2131886207));
                    items.add(activity.getString(2131886197));
                    final ListItemAttachPopView view = new ListItemAttachPopView(activity, items, false);
                    view.setRunnableData(actions);
                    final XPopup.Builder builder = new XPopup.Builder(activity);
                    final Boolean disabled = Boolean.FALSE;
                    final PopupConfig config = builder.a;
                    config.dimBackground = disabled;
                    builder.a();
                    config.tintColor = activity.getResources().getColor(2131099698, null);
                    builder.b(activity.binding.moreButton);
                    config.anchorView = activity.binding.moreButton;
                    config.animationType = 1;
                    view.a = config;
                    actions.add(new CollectionMenuAction(activity, view, 1));
                    actions.add(new CollectionMenuAction(activity, view, 2));
                    if (activity.collection.getStatus() == 1) {
                        items.add(activity.getString(2131886114));
                        actions.add(new CollectionMenuAction(activity, view, 3));
                    } else if (activity.collection.getStatus() == 0) {
                        items.add(activity.getString(2131886246));
                        actions.add(new CollectionMenuAction(activity, view, 0));
                    }
                    view.t();
                }
            }
        }
    }

    @Override
    public final void onActivityResult(final Object obj) {
        final ActivityResult result = (ActivityResult) obj;
        if (result.getResultCode() == Activity.RESULT_OK) {
            final String modifiedEntityJson = result.getData().getExtras().getString("collectionEntityStr", "");
            final CollectionEntity returnedCollection =
                    new Gson().fromJson(modifiedEntityJson, CollectionEntity.class);
            activity.collection = returnedCollection;
            EventBus.getDefault().postSticky(new CollectionBgHeightEvent(returnedCollection, false, true));
            activity.binding.collectionTitle.setText(activity.collection.getName());
            EventBus.getDefault().post(new CollectionInitEvent());
        }
    }

    @Override
    public final void accept(final Object obj) {
        switch (kind) {
            case 0 -> {
                final Gson g = new Gson();
                final String json = g.toJson(activity.collection);
                activity.binding.stateLabel.setText(activity.getString(R.string.file_cabinet));
                activity.binding.stateLabel.setTextColor(activity.getColor(R.color.orange));
                activity.tabTitles.add(activity.getString(R.string.collectedTab));
                activity.tabFragments.add(CollectionDetailFragment.newInstance(json));
                activity.setupTabs();
            }
            case 1 -> {
                final Throwable t = (Throwable) obj;
                t.printStackTrace();
            }
            case 3 -> {
                final Unit event = (Unit) obj;
                handleAction();
            }
            default -> {
                final Unit event = (Unit) obj;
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
            emitter.onNext(1);
        } catch (Exception exc) {
            emitter.onError(exc);
        }
    }
}
