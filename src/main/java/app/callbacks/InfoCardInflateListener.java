/*
 * Runs when a ViewStub inflates an info card or calendar, and wires the new view into the screen
 * that owns it. The mode picks both the type the listener is cast to and which of that screen's
 * fields receives the view: 0–2 target EditFinishTodoActivity, 3–6 EditTodoActivity, 7–9
 * NewTodoFinishedPageFragment, and 10 and above NewTodoPageFragment. Card branches link the card
 * to its activating button and make the screen its change listener. If the button's style differs
 * from the screen's current step, the old step is cleared before the new one is applied. Calendar
 * branches set a start date or a dispatcher-backed state listener instead.
 */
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
import com.pelvalin.notefairy.components.NewTodoPageFragment;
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
    /**
     * Must match the concrete type of listener and button for its branch, or the casts in
     * onInflate throw ClassCastException.
     */
    public final int mode;
    /**
     * Carries the owning screen: an EditFinishTodoCallback, EditTodoCallback,
     * FinishedButtonCallback or NewTodoButtonCallback, depending on mode.
     */
    public final Consumer listener;
    /**
     * Its style is the step to move to, and it is cast per branch to ChooseCatalogButton,
     * ChooseCollectionButton or RemarkButton. Modes 3, 4, 10 and 11 do not read it.
     */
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
                // The component is looked up inside inflatedView and stored on the activity before
                // the local aliases read it back, so every later line sees the new view.
                EditFinishTodoCallback callback = (EditFinishTodoCallback) listener;
                callback.activity.catalogComponent = inflatedView.findViewById(R.id.newTodoCatalogComponent);
                EditFinishTodoActivity activity = callback.activity;
                NewTodoCatalogComponent1 catalogComponent = activity.catalogComponent;
                ChooseCatalogButton button = (ChooseCatalogButton) this.button;
                catalogComponent.setActivateButton(button);
                activity.catalogComponent.setOnCurrentInfoCardChangeListener(activity);
                // If the step is already the button's style, nothing changes. Otherwise the old
                // step's card state is cleared first, then the new step is applied. For example,
                // currentStep 1 and style 2 call clearCardState(1) and then switchStep(activity,
                // 2).
                int oldState = activity.currentStep;
                int newState = button.style;
                if (oldState != newState) {
                    activity.clearCardState(oldState);
                    EditFinishTodoActivity.switchStep(activity, newState);
                }
                break;
            }
            case 1: {
                EditFinishTodoCallback callback = (EditFinishTodoCallback) listener;
                callback.activity.collectionCard = inflatedView.findViewById(R.id.chooseCollectionInfoCardComponent);
                EditFinishTodoActivity activity = callback.activity;
                ChooseCollectionInfoCardComponent infoCardComponent = activity.collectionCard;
                ChooseCollectionButton button = (ChooseCollectionButton) this.button;
                infoCardComponent.setActivateButton(button);
                // A collectionId of 0L skips the lookup entirely.
                if (activity.finishedTodo.collectionId != 0L) {
                    boolean known = false;
                    // Linear search of the loaded collections by id, stopping at the first match.
                    for (CollectionEntity collectionItem : MyApplication.collections) {
                        if (collectionItem.getId() == activity.finishedTodo.collectionId) {
                            known = true;
                            break;
                        }
                    }
                    if (!known) {
                        activity.collectionCard.setFiledCollection(new CollectionEntity(activity.finishedTodo.collectionId, activity.finishedTodo.collectionName));
                    }
                }
                // The step switch below runs whether or not the fallback collection was set.
                activity.collectionCard.setOnCurrentInfoCardChangeListener(activity);
                int oldState = activity.currentStep;
                int newState = button.style;
                if (oldState != newState) {
                    activity.clearCardState(oldState);
                    EditFinishTodoActivity.switchStep(activity, newState);
                }
                break;
            }
            case 2: {
                EditFinishTodoCallback callback = (EditFinishTodoCallback) listener;
                callback.activity.remarkCard = inflatedView.findViewById(R.id.remarkInfoCardComponent);
                EditFinishTodoActivity activity = callback.activity;
                RemarkInfoCardComponent component = activity.remarkCard;
                RemarkButton button = (RemarkButton) this.button;
                component.setActivateButton(button);
                activity.remarkCard.setOnCurrentInfoCardChangeListener(activity);
                // Same clear-then-switch order as modes 0 and 1, here driven by the remark
                // button's style.
                int oldState = activity.currentStep;
                int newState = button.style;
                if (oldState != newState) {
                    activity.clearCardState(oldState);
                    EditFinishTodoActivity.switchStep(activity, newState);
                }
                break;
            }
            case 3: {
                EditTodoCallback callback = (EditTodoCallback) listener;
                // This branch looks the calendar up through the activity's own view hierarchy
                // rather than through inflatedView.
                callback.activity.notifyCalendarComponent = callback.activity.findViewById(R.id.newTodoCalendarComponent);
                // nextActiveDate is epoch milliseconds converted in the device's default zone. For
                // example, 86400000 becomes 1970-01-02T00:00 when the zone is UTC.
                callback.activity.notifyCalendarComponent
                        .setActiveDate(ZonedDateTime.ofInstant(Instant.ofEpochMilli(callback.activity.todo.nextActiveDate), ZoneId.systemDefault()));
                // State changes go through a ListenerDispatcher tagged 27 that holds this
                // listener.
                callback.activity.notifyCalendarComponent.setStateListener(new ListenerDispatcher(27, this));
                break;
            }
            case 4: {
                EditTodoCallback callback = (EditTodoCallback) listener;
                callback.activity.deadlineCalendarComponent = inflatedView.findViewById(R.id.newTodoCalendarComponent2);
                callback.activity.deadlineCalendarComponent
                        .setActiveDate(ZonedDateTime.ofInstant(Instant.ofEpochMilli(callback.activity.todo.nextActiveDate), ZoneId.systemDefault()));
                // Tag 28 separates this calendar's state events from the tag-27 calendar of mode
                // 3.
                callback.activity.deadlineCalendarComponent.setStateListener(new ListenerDispatcher(28, this));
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
                // EditTodoActivity tracks its step as editingState and leaves it through
                // dismissEditingState before switchEditingState applies the new one.
                int oldState = activity.editingState;
                int newState = button.style;
                if (oldState != newState) {
                    activity.dismissEditingState(oldState);
                    EditTodoActivity.switchEditingState(activity, newState);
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
                // Unlike mode 1, no fallback entity is set here for a collection missing from
                // MyApplication.collections.
                activity.collectionInfoCardComponent.setOnCurrentInfoCardChangeListener(activity);
                int oldState = activity.editingState;
                int newState = button.style;
                if (oldState != newState) {
                    activity.dismissEditingState(oldState);
                    EditTodoActivity.switchEditingState(activity, newState);
                }
                break;
            }
            case 7: {
                // Modes 7–9 reach a NewTodoFinishedPageFragment through the callback. The
                // fragment's resetStep and showStep play the roles that clearCardState and
                // switchStep play in the activity.
                FinishedButtonCallback callback = (FinishedButtonCallback) listener;
                callback.fragment.catalogComponent = inflatedView.findViewById(R.id.newTodoCatalogComponent);
                NewTodoFinishedPageFragment fragment = callback.fragment;
                NewTodoCatalogComponent1 component = fragment.catalogComponent;
                ChooseCatalogButton button = (ChooseCatalogButton) this.button;
                component.setActivateButton(button);
                fragment.catalogComponent.setOnCurrentInfoCardChangeListener(fragment);
                int oldState = fragment.currentStep;
                int newState = button.style;
                if (oldState != newState) {
                    // Resetting before showing means the old step's card is cleared before the new
                    // one is shown.
                    fragment.resetStep(oldState);
                    NewTodoFinishedPageFragment.showStep(fragment, newState);
                }
                break;
            }
            case 8: {
                FinishedButtonCallback callback = (FinishedButtonCallback) listener;
                callback.fragment.collectionInfoCard = inflatedView.findViewById(R.id.chooseCollectionInfoCardComponent);
                NewTodoFinishedPageFragment fragment = callback.fragment;
                ChooseCollectionInfoCardComponent component = fragment.collectionInfoCard;
                ChooseCollectionButton button = (ChooseCollectionButton) this.button;
                component.setActivateButton(button);
                fragment.collectionInfoCard.setOnCurrentInfoCardChangeListener(fragment);
                int oldState = fragment.currentStep;
                int newState = button.style;
                if (oldState != newState) {
                    fragment.resetStep(oldState);
                    NewTodoFinishedPageFragment.showStep(fragment, newState);
                }
                break;
            }
            case 9: {
                FinishedButtonCallback callback = (FinishedButtonCallback) listener;
                callback.fragment.remarkInfoCard = inflatedView.findViewById(R.id.remarkInfoCardComponent);
                NewTodoFinishedPageFragment fragment = callback.fragment;
                RemarkInfoCardComponent component = fragment.remarkInfoCard;
                RemarkButton button = (RemarkButton) this.button;
                component.setActivateButton(button);
                fragment.remarkInfoCard.setOnCurrentInfoCardChangeListener(fragment);
                int oldState = fragment.currentStep;
                int newState = button.style;
                if (oldState != newState) {
                    fragment.resetStep(oldState);
                    NewTodoFinishedPageFragment.showStep(fragment, newState);
                }
                break;
            }
            case 10: {
                // Modes 10 and above cast the callback's owner.fragment to NewTodoPageFragment at
                // each use, so that owner must hold one.
                NewTodoButtonCallback callback = (NewTodoButtonCallback) listener;
                ((NewTodoPageFragment) callback.owner.fragment).startCalendar = inflatedView.findViewById(R.id.newTodoCalendarComponent);
                ((NewTodoPageFragment) callback.owner.fragment)
                        .startCalendar.setStateListener(new TaskDispatcher(11, this));
                break;
            }
            case 11: {
                NewTodoButtonCallback callback = (NewTodoButtonCallback) listener;
                ((NewTodoPageFragment) callback.owner.fragment).endCalendar = inflatedView.findViewById(R.id.newTodoCalendarComponent2);
                ((NewTodoPageFragment) callback.owner.fragment).endCalendar.setStateListener(new TaskDispatcher(12, this));
                break;
            }
            case 12: {
                NewTodoButtonCallback callback = (NewTodoButtonCallback) listener;
                ((NewTodoPageFragment) callback.owner.fragment).catalogComponent = inflatedView.findViewById(R.id.newTodoCatalogComponent);
                NewTodoCatalogComponent1 component = ((NewTodoPageFragment) callback.owner.fragment).catalogComponent;
                ChooseCatalogButton button = (ChooseCatalogButton) this.button;
                component.setActivateButton(button);
                ((NewTodoPageFragment) callback.owner.fragment).catalogComponent.setOnCurrentInfoCardChangeListener((NewTodoPageFragment) callback.owner.fragment);
                // Same compare-then-switch rule as the other card branches: resetStep(old) runs
                // only when the step actually changes, followed by applyStep.
                int oldState = ((NewTodoPageFragment) callback.owner.fragment).currentStep;
                int newState = button.style;
                if (oldState != newState) {
                    ((NewTodoPageFragment) callback.owner.fragment).resetStep(oldState);
                    NewTodoPageFragment.applyStep(((NewTodoPageFragment) callback.owner.fragment), newState);
                }
                break;
            }
            // Any mode not matched above, including negatives and values over 12, wires the
            // collection card of a NewTodoPageFragment.
            default: {
                NewTodoButtonCallback callback = (NewTodoButtonCallback) listener;
                ((NewTodoPageFragment) callback.owner.fragment).collectionInfoCard = inflatedView.findViewById(R.id.chooseCollectionInfoCardComponent);
                ChooseCollectionInfoCardComponent infoCardComponent = ((NewTodoPageFragment) callback.owner.fragment).collectionInfoCard;
                ChooseCollectionButton button = (ChooseCollectionButton) this.button;
                infoCardComponent.setActivateButton(button);
                ((NewTodoPageFragment) callback.owner.fragment).collectionInfoCard.setOnCurrentInfoCardChangeListener((NewTodoPageFragment) callback.owner.fragment);
                int oldState = ((NewTodoPageFragment) callback.owner.fragment).currentStep;
                int newState = button.style;
                if (oldState != newState) {
                    ((NewTodoPageFragment) callback.owner.fragment).resetStep(oldState);
                    NewTodoPageFragment.applyStep(((NewTodoPageFragment) callback.owner.fragment), newState);
                }
            }
        }
    }
}
