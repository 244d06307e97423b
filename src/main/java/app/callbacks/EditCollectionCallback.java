/*
 * Serves the collection edit screen in several callback roles at once, and kind picks the
 * behaviour of each instance. As an ObservableOnSubscribe it either saves inside a database
 * transaction (kind 1) or loads the collection by id. As a Consumer it stores loaded data, reports
 * errors, handles the to-dos button and close clicks, or publishes the saved collection. As an
 * Action it hands the saved collection back to the caller and closes the screen.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewStub;

import com.pelvalin.notefairy.EditCollectionActivity;
import com.pelvalin.notefairy.MyApplication;
import com.pelvalin.notefairy.R;
import com.google.gson.Gson;

import app.tasks.TaskRunnable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.rxjava3.core.ObservableEmitter;
import entity.CollectionEntity;
import events.CollectionUpdatedEvent;
import events.CollectionsLoadedEvent;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import ui.TodoUtils;
import util.KeyboardUtils;

public final class EditCollectionCallback implements Action, ObservableOnSubscribe, Consumer, ViewStub.OnInflateListener {
    public final EditCollectionActivity activity;
    public final int kind;

    public EditCollectionCallback(EditCollectionActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Kind 5 toggles the to-dos card; every other kind hides the keyboard and finishes the
     * activity 50 ms later.
     */
    public void handleClick() {
        switch (kind) {
            case 5 -> {
                // ClickGuard decides whether this click is handled at all.
                if (ui.ClickGuard.allowClick()) {
                    try {
                        // The card is created lazily: the first click inflates the stub, and
                        // onInflate finishes the setup and opens the card.
                        if (activity.todosInfoCard == null) {
                            ViewStub viewStub = activity.binding.todosInfoStub.mViewStub;
                            viewStub.setOnInflateListener(new listener.ViewStubForwarder(1, this));
                            viewStub.inflate();
                        } else {
                            // currentStep is 5 while the to-dos card is open and 0 otherwise;
                            // nothing changes when it already equals the button's style. Example:
                            // step 5 with style 0 slides the card out and leaves step 0, while
                            // step 0 with style 5 refreshes, slides in and sets step 5.
                            if (activity.currentStep != activity.binding.todosButton.style) {
                                if (activity.currentStep == 5) {
                                    activity.todosInfoCard.slideOut();
                                }
                                activity.currentStep = 0;
                                if (activity.binding.todosButton.style == 5) {
                                    activity.todosInfoCard.refreshSelection();
                                    activity.todosInfoCard.slideIn();
                                    activity.currentStep = 5;
                                }
                            }
                        }
                        activity.binding.todosButton.applySelectedState();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            default -> {
                KeyboardUtils.hideKeyboard(activity);
                new Handler().postDelayed(() -> activity.finish(), 50);
            }
        }
    }

    @Override
    public void accept(Object event) {
        switch (kind) {
            case 2 -> {
                // Kind 2 is the load result: the fetched collection replaces the activity's copy
                // before listeners are told the data is loaded.
                activity.collection = (CollectionEntity) event;
                EventBus.getDefault().post(new CollectionsLoadedEvent());
            }
            case 3 -> handleError((Throwable) event);
            case 5 -> {
                handleClick();
            }
            // Kind 6 reaches the default branch of handleClick and closes the screen.
            case 6 -> {
                handleClick();
            }
            case 7 -> {
                // Only a collection in state 0 is written to MyApplication.collections, and only
                // the first entry with a matching id is replaced.
                if (activity.collection.getState() == 0) {
                    for (int i = 0; i < MyApplication.collections.size(); i++) {
                        if (MyApplication.collections.get(i).getId() == activity.collectionId) {
                            MyApplication.collections.set(i, activity.collection);
                            break;
                        }
                    }
                }
                // Posted as sticky so that a subscriber registering after this point still
                // receives the updated collection.
                EventBus.getDefault().postSticky(new CollectionUpdatedEvent(activity.collection));
            }
            default -> handleError((Throwable) event);
        }
    }

    /**
     * Kind 3 only logs; every other kind also shows the save_fail toast.
     */
    public void handleError(Throwable error) {
        switch (kind) {
            case 3 -> error.printStackTrace();
            default -> {
                error.printStackTrace();
                TodoUtils.showToast(activity.getString(R.string.save_fail));
            }
        }
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        switch (kind) {
            // Kind 1 is the save: TaskRunnable 9 runs inside one database transaction with the
            // emitter, and any exception from it becomes onError.
            case 1 -> {
                try {
                    MyApplication.instance
                            .database
                            .runInTransaction(new TaskRunnable(this, emitter, 9));
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
            default -> {
                try {
                    var collection = MyApplication.instance
                            .database
                            .collectionDao()
                            .getCollectionById(activity.collectionId);
                    // On success only onNext is emitted here.
                    emitter.onNext(collection);
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        }
    }

    @Override
    public void run() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The caller gets back the list position and the collection as Gson JSON under
        // "collectionEntityStr".
        bundle.putInt("position", activity.position);
        var jsonStr = new Gson().toJson(activity.collection);
        bundle.putString("collectionEntityStr", jsonStr);
        intent.putExtras(bundle);
        activity.setResult(Activity.RESULT_OK, intent);
        KeyboardUtils.hideKeyboard(activity);
        new Handler().postDelayed(() -> activity.finish(), 50);
    }

    /** Kind 5: the to-dos card's ViewStub is inflated (listener.ViewStubForwarder 1): wire it to the to-dos button and open it. */
    @Override
    public void onInflate(ViewStub stub, android.view.View inflated) {
        activity.todosInfoCard = listener.ViewStubForwarder.find(inflated, com.pelvalin.notefairy.components.ChooseTodosInfoCardComponent.class);
        activity.todosInfoCard.setActivateButton(activity.binding.todosButton);
        activity.todosInfoCard.setCollection(activity.collection);
        // the to-dos it may hold: those in no collection and its own (ComponentPredicate 0, 1)
        activity.todosInfoCard.setData(1);
        activity.todosInfoCard.setOnCurrentInfoCardChangeListener(activity);
        activity.todosInfoCard.refreshSelection();
        activity.todosInfoCard.slideIn();
        // Records the to-dos card as open, so the next click on its button takes the slide-out
        // path in handleClick.
        activity.currentStep = 5;
    }
}
