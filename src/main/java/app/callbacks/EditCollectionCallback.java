package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewStub;

import com.pelvalin.notefairy.EditCollectionActivity;
import com.pelvalin.notefairy.MyApplication;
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
import kotlin.Unit;
import ui.TodoUtils;
import util.KeyboardUtils;

public final class EditCollectionCallback implements Action, ObservableOnSubscribe, Consumer, ViewStub.OnInflateListener {
    public final EditCollectionActivity activity;
    public final int kind;

    public EditCollectionCallback(EditCollectionActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    public void updateChooseTodosCard() {
        switch (kind) {
            case 5 -> {
                if (com.bumptech.glide.e_2.z()) {
                    try {
                        if (activity.todosInfoCard == null) {
                            ViewStub viewStub = (ViewStub) activity.binding.todosInfoStub.a;
                            viewStub.setOnInflateListener(new androidx.databinding.f_2(1, this));
                            viewStub.inflate();
                        } else {
                            if (activity.currentStep != activity.binding.todoSelector.style) {
                                if (activity.currentStep == 5) {
                                    activity.todosInfoCard.slideOut();
                                }
                                activity.currentStep = 0;
                                if (activity.binding.todoSelector.style == 5) {
                                    activity.todosInfoCard.refreshSelection();
                                    activity.todosInfoCard.slideIn();
                                    activity.currentStep = 5;
                                }
                            }
                        }
                        activity.binding.todoSelector.applySelectedState();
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
                activity.collection = (CollectionEntity) event;
                EventBus.getDefault().post(new CollectionsLoadedEvent());
            }
            case 3 -> handleError((Throwable) event);
            case 5 -> {
                Unit clickEvent = (Unit) event;
                updateChooseTodosCard();
            }
            case 6 -> {
                Unit clickEvent = (Unit) event;
                updateChooseTodosCard();
            }
            case 7 -> {
                if (activity.collection.getStatus() == 0) {
                    for (int i = 0; i < MyApplication.widgetList.size(); i++) {
                        if (((CollectionEntity) MyApplication.widgetList.get(i)).getId() == activity.collectionId) {
                            MyApplication.widgetList.set(i, activity.collection);
                            break;
                        }
                    }
                }
                EventBus.getDefault().postSticky(new CollectionUpdatedEvent(activity.collection));
            }
            default -> handleError((Throwable) event);
        }
    }

    public void handleError(Throwable error) {
        switch (kind) {
            case 3 -> error.printStackTrace();
            default -> {
                error.printStackTrace();
                TodoUtils.showToast(activity.getString(2131886470));
            }
        }
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        switch (kind) {
            case 1 -> {
                try {
                    MyApplication.instance
                            .database
                            .execute(new TaskRunnable(this, emitter, 9));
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
        bundle.putInt("position", activity.position);
        var jsonStr = new Gson().toJson(activity.collection);
        bundle.putString("collectionEntityStr", jsonStr);
        intent.putExtras(bundle);
        activity.setResult(Activity.RESULT_OK, intent);
        KeyboardUtils.hideKeyboard(activity);
        new Handler().postDelayed(() -> activity.finish(), 50);
    }

    /** Kind 5: the to-dos card's ViewStub is inflated (androidx.databinding.f_2 1): wire it to the to-dos button and open it. */
    @Override
    public void onInflate(ViewStub stub, android.view.View inflated) {
        activity.todosInfoCard = androidx.databinding.f_2.find(inflated, com.pelvalin.notefairy.components.ChooseTodosInfoCardComponent.class);
        activity.todosInfoCard.setActivateButton(activity.binding.todoSelector);
        activity.todosInfoCard.setCollection(activity.collection);
        // the to-dos it may hold: those in no collection and its own (ComponentPredicate 0, 1)
        activity.todosInfoCard.setData(1);
        activity.todosInfoCard.setOnCurrentInfoCardChangeListener(activity);
        activity.todosInfoCard.refreshSelection();
        activity.todosInfoCard.slideIn();
        activity.currentStep = 5;
    }
}
