package app.callbacks;

import android.view.View;
import android.view.ViewStub;

import com.pelvalin.notefairy.EditFinishTodoActivity;
import com.pelvalin.notefairy.EditTodoActivity;
import com.pelvalin.notefairy.MyApplication;
import com.pelvalin.notefairy.R;
import com.pelvalin.notefairy.components.ChooseCatalogButton;
import com.pelvalin.notefairy.components.ChooseCollectionButton;
import com.pelvalin.notefairy.components.ChooseCollectionInfoCardComponent;
import com.pelvalin.notefairy.components.CreatePageBaseButton;
import com.pelvalin.notefairy.components.NewTodoCatalogComponent1;
import com.pelvalin.notefairy.components.NewTodoFinishedPageFragment;
import com.pelvalin.notefairy.components.NewTodoPageFragment1;
import com.pelvalin.notefairy.components.RemarkButton;
import com.pelvalin.notefairy.components.RemarkInfoCardComponent;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;

import app.todo.FinishedButtonCallback;
import app.todo.NewTodoButtonCallback;
import io.reactivex.rxjava3.functions.Consumer;
import dispatch.ListenerDispatcher;
import entity.CollectionEntity;

public final class InfoCardInflateListener implements ViewStub.OnInflateListener {
    public final int mode;
    public final Consumer listener;
    public final CreatePageBaseButton button;

    public InfoCardInflateListener(Consumer listener, CreatePageBaseButton button, int mode) {
        this.mode = mode;
        this.listener = listener;
        this.button = button;
    }

    @Override
    public void onInflate(ViewStub stub, View inflatedView) {
        switch (mode) {
            case 0: {
                FinishTodoCallback finishTodoCallback = (FinishTodoCallback) listener;
                finishTodoCallback.activity.catalogComponent = inflatedView.findViewById(R.id.newTodoCatalogComponent);
                EditFinishTodoActivity activity = finishTodoCallback.activity;
                NewTodoCatalogComponent1 catalogComponent = activity.catalogComponent;
                ChooseCatalogButton button = (ChooseCatalogButton) this.button;
                catalogComponent.setActivateButton(button);
                activity.catalogComponent.setOnCurrentInfoCardChangeListener(activity);
                int oldState = activity.currentStep;
                int newState = button.style;
                if (oldState != newState) {
                    activity.clearCardState(oldState);
                    EditFinishTodoActivity.switchStep(activity, newState);
                }
                break;
            }
            case 1: {
                FinishTodoCallback finishTodoCallback = (FinishTodoCallback) listener;
                finishTodoCallback.activity.collectionCard = inflatedView.findViewById(R.id.chooseCollectionInfoCardComponent);
                EditFinishTodoActivity activity = finishTodoCallback.activity;
                ChooseCollectionInfoCardComponent infoCardComponent = activity.collectionCard;
                ChooseCollectionButton button = (ChooseCollectionButton) this.button;
                infoCardComponent.setActivateButton(button);
                if (activity.finishedTodo.collectionId != 0L) {
                    boolean flag = false;
                    for (CollectionEntity collectionItem : MyApplication.widgetList) {
                        if (collectionItem.getId() == activity.finishedTodo.collectionId) {
                            flag = true;
                            break;
                        }
                    }
                    if (!flag) {
                        activity.collectionCard.setFiledCollection(new CollectionEntity(activity.finishedTodo.collectionId, activity.finishedTodo.collectionName));
                    }
                }
                activity.collectionCard.setOnCurrentInfoCardChangeListener(activity);
                int i = activity.currentStep;
                int j = button.style;
                if (i != j) {
                    activity.clearCardState(i);
                    EditFinishTodoActivity.switchStep(activity, j);
                }
                break;
            }
            case 2: {
                FinishTodoCallback finishTodoCallback = (FinishTodoCallback) listener;
                finishTodoCallback.activity.remarkCard = inflatedView.findViewById(R.id.remarkInfoCardComponent);
                EditFinishTodoActivity activity = finishTodoCallback.activity;
                RemarkInfoCardComponent component = activity.remarkCard;
                RemarkButton button = (RemarkButton) this.button;
                component.setActivateButton(button);
                activity.remarkCard.setOnCurrentInfoCardChangeListener(activity);
                int i = activity.currentStep;
                int j = button.style;
                if (i != j) {
                    activity.clearCardState(i);
                    EditFinishTodoActivity.switchStep(activity, j);
                }
                break;
            }
            case 3: {
                EditTodoCallback callback = (EditTodoCallback) listener;
                callback.activity.firstCalendarComponent = callback.activity.findViewById(R.id.newTodoCalendarComponent);
                callback.activity.firstCalendarComponent
                        .setActiveDate(ZonedDateTime.ofInstant(Instant.ofEpochMilli(callback.activity.todo.nextActiveDate), ZoneId.systemDefault()));
                callback.activity.firstCalendarComponent.setmWpListener(new ListenerDispatcher(27, this));
                break;
            }
            case 4: {
                EditTodoCallback callback = (EditTodoCallback) listener;
                callback.activity.secondCalendarComponent = inflatedView.findViewById(R.id.newTodoCalendarComponent2);
                callback.activity.secondCalendarComponent
                        .setActiveDate(ZonedDateTime.ofInstant(Instant.ofEpochMilli(callback.activity.todo.nextActiveDate), ZoneId.systemDefault()));
                callback.activity.secondCalendarComponent.setmWpListener(new ListenerDispatcher(28, this));
                break;
            }
            case 5: {
                EditTodoCallback callback = (EditTodoCallback) listener;
                callback.activity.catalogComponent = inflatedView.findViewById(R.id.newTodoCatalogComponent);
                EditTodoActivity activity = callback.activity;
                NewTodoCatalogComponent1 catalogComponent = activity.catalogComponent;
                ChooseCatalogButton button = (ChooseCatalogButton) this.button;
                catalogComponent.setActivateButton(button);
                activity.catalogComponent.setOnCurrentInfoCardChangeListener(activity);
                int i = activity.editingState;
                int j = button.style;
                if (i != j) {
                    activity.dismissEditingState(i);
                    EditTodoActivity.switchEditingState(activity, j);
                }
                break;
            }
            case 6: {
                EditTodoCallback callback = (EditTodoCallback) listener;
                callback.activity.collectionInfoCardComponent = inflatedView.findViewById(R.id.chooseCollectionInfoCardComponent);
                EditTodoActivity activity = callback.activity;
                ChooseCollectionInfoCardComponent infoCardComponent = activity.collectionInfoCardComponent;
                ChooseCollectionButton button = (ChooseCollectionButton) this.button;
                infoCardComponent.setActivateButton(button);
                activity.collectionInfoCardComponent.setOnCurrentInfoCardChangeListener(activity);
                int i = activity.editingState;
                int j = button.style;
                if (i != j) {
                    activity.dismissEditingState(i);
                    EditTodoActivity.switchEditingState(activity, j);
                }
                break;
            }
            case 7: {
                FinishedButtonCallback callback = (FinishedButtonCallback) listener;
                callback.fragment.catalogComponent = inflatedView.findViewById(R.id.newTodoCatalogComponent);
                NewTodoFinishedPageFragment fragment = callback.fragment;
                NewTodoCatalogComponent1 component = fragment.catalogComponent;
                ChooseCatalogButton button = (ChooseCatalogButton) this.button;
                component.setActivateButton(button);
                fragment.catalogComponent.setOnCurrentInfoCardChangeListener(fragment);
                int i = fragment.currentStep;
                int j = button.style;
                if (i != j) {
                    fragment.clearCardState(i);
                    NewTodoFinishedPageFragment.switchStep(fragment, j);
                }
                break;
            }
            case 8: {
                FinishedButtonCallback callback = (FinishedButtonCallback) listener;
                callback.fragment.collectionCard = inflatedView.findViewById(R.id.chooseCollectionInfoCardComponent);
                NewTodoFinishedPageFragment fragment = callback.fragment;
                ChooseCollectionInfoCardComponent component = fragment.collectionCard;
                ChooseCollectionButton button = (ChooseCollectionButton) this.button;
                component.setActivateButton(button);
                fragment.collectionCard.setOnCurrentInfoCardChangeListener(fragment);
                int i = fragment.currentStep;
                int j = button.style;
                if (i != j) {
                    fragment.clearCardState(i);
                    NewTodoFinishedPageFragment.switchStep(fragment, j);
                }
                break;
            }
            case 9: {
                FinishedButtonCallback finishedButtonCallback = (FinishedButtonCallback) listener;
                finishedButtonCallback.fragment.remarkCard = inflatedView.findViewById(R.id.remarkInfoCardComponent);
                NewTodoFinishedPageFragment fragment = finishedButtonCallback.fragment;
                RemarkInfoCardComponent component = fragment.remarkCard;
                RemarkButton button = (RemarkButton) this.button;
                component.setActivateButton(button);
                fragment.remarkCard.setOnCurrentInfoCardChangeListener(fragment);
                int i = fragment.currentStep;
                int j = button.style;
                if (i != j) {
                    fragment.clearCardState(i);
                    NewTodoFinishedPageFragment.switchStep(fragment, j);
                }
                break;
            }
            case 10: {
                NewTodoButtonCallback adapter = (NewTodoButtonCallback) listener;
                ((NewTodoPageFragment1) adapter.owner.b).firstCalendarComponent = inflatedView.findViewById(R.id.newTodoCalendarComponent);
                ((NewTodoPageFragment1) adapter.owner.b)
                        .firstCalendarComponent.setmWpListener(new TaskDispatcher(11, this));
                break;
            }
            case 11: {
                NewTodoButtonCallback adapter = (NewTodoButtonCallback) listener;
                ((NewTodoPageFragment1) adapter.owner.b).secondCalendarComponent = inflatedView.findViewById(R.id.newTodoCalendarComponent2);
                ((NewTodoPageFragment1) adapter.owner.b).secondCalendarComponent.setmWpListener(new TaskDispatcher(12, this));
                break;
            }
            case 12: {
                NewTodoButtonCallback adapter = (NewTodoButtonCallback) listener;
                ((NewTodoPageFragment1) adapter.owner.b).catalogComponent = inflatedView.findViewById(R.id.newTodoCatalogComponent);
                NewTodoCatalogComponent1 component = ((NewTodoPageFragment1) adapter.owner.b).catalogComponent;
                ChooseCatalogButton button = (ChooseCatalogButton) this.button;
                component.setActivateButton(button);
                ((NewTodoPageFragment1) adapter.owner.b).catalogComponent.setOnCurrentInfoCardChangeListener((NewTodoPageFragment1) adapter.owner.b);
                int i = ((NewTodoPageFragment1) adapter.owner.b).editingState;
                int j = button.style;
                if (i != j) {
                    ((NewTodoPageFragment1) adapter.owner.b).dismissEditingState(i);
                    NewTodoPageFragment1.switchEditingState(((NewTodoPageFragment1) adapter.owner.b), j);
                }
                break;
            }
            default: {
                NewTodoButtonCallback adapter = (NewTodoButtonCallback) listener;
                ((NewTodoPageFragment1) adapter.owner.b).collectionInfoCardComponent = inflatedView.findViewById(R.id.chooseCollectionInfoCardComponent);
                ChooseCollectionInfoCardComponent infoCardComponent = ((NewTodoPageFragment1) adapter.owner.b).collectionInfoCardComponent;
                ChooseCollectionButton button = (ChooseCollectionButton) this.button;
                infoCardComponent.setActivateButton(button);
                ((NewTodoPageFragment1) adapter.owner.b).collectionInfoCardComponent.setOnCurrentInfoCardChangeListener((NewTodoPageFragment1) adapter.owner.b);
                int i = ((NewTodoPageFragment1) adapter.owner.b).editingState;
                int j = button.style;
                if (i != j) {
                    ((NewTodoPageFragment1) adapter.owner.b).dismissEditingState(i);
                    NewTodoPageFragment1.switchEditingState(((NewTodoPageFragment1) adapter.owner.b), j);
                }
            }
        }
    }
}
